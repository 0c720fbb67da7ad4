/*
 * Non-null check for the declaration CPF that changes only the failure message: 000070 with "CPF"
 * when the name is filled, 000075 when the name is empty. The severidade argument is ignored and
 * ERRO is always used.
 */
package serpro.atividaderural.entidades;

import serpro.atividaderural.util.MensagensUtil;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNaoNulo;

final class ValidadorCpfNaoNulo extends ValidadorNaoNulo {
    private IdDeclaracaoAtividadeRural idDeclaracao;
    ValidadorCpfNaoNulo (IdDeclaracaoAtividadeRural idDecAtividadeRural, byte severidade) {
        super(ValidadorDefault.ERRO);
        idDeclaracao = idDecAtividadeRural;
    }
    
    @Override
    public final RetornoValidacao validarImplementado() {
        RetornoValidacao retorno = super.validarImplementado();
        
        // A null result means the CPF is filled, and it is passed on unchanged.
        if (retorno != null) {
            if (!idDeclaracao.getNome().isVazio()) {
                retorno.setMensagemValidacao(MensagensUtil.getMensagemComParametros("000070", new String[]{"CPF"}));
            }
            else {
                retorno.setMensagemValidacao(MensagensUtil.getMensagem("000075"));
            }
        }
        
        return retorno;
    }
}
