/*
 * Bridges a name validator to IdDeclaracaoAtividadeRural.validarNomeCompleto, always validating
 * the formatted content of that identifier's own name. A failure gets this validator's severity,
 * which is always ERRO because the severidade argument is ignored.
 */
package serpro.atividaderural.entidades;

import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNome;

final class ValidadorNomeCompletoRural extends ValidadorNome{

    private IdDeclaracaoAtividadeRural idDeclaracao;
    ValidadorNomeCompletoRural(IdDeclaracaoAtividadeRural idDecAtividadeRural, byte severidade) {
        super(ValidadorDefault.ERRO);
        idDeclaracao = idDecAtividadeRural;
    }

    public final RetornoValidacao validarImplementado() {
        RetornoValidacao retorno = idDeclaracao.validarNomeCompleto (idDeclaracao.getNome().getConteudoFormatado());
        
        if (retorno != null) {
            retorno.setSeveridade(getSeveridade());
            // A blank message keeps the word-specific message from validarNome; a non-blank one
            // replaces it.
            if (getMensagemValidacao().trim().length() > 0) {
                retorno.setMensagemValidacao(getMensagemValidacao());
            }
        }
        return retorno;
    }
}
