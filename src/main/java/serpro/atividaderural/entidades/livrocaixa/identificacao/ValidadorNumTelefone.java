/*
 * Warns when the telephone number on the linked Identificacao is empty.
 */
package serpro.atividaderural.entidades.livrocaixa.identificacao;

import serpro.atividaderural.util.MensagensUtil;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNaoNulo;

/**
 * Validador simples. Telefone não pode ser vazio. 
 */
final class ValidadorNumTelefone extends ValidadorNaoNulo {

	/**
	 * Built once in the constructor and reused on every failure. Only its message is set again,
	 * with its severity fixed at construction.
	 */
	private RetornoValidacao retornoValidacao;

	private Identificacao identificacao;

	ValidadorNumTelefone (Identificacao identificacao, byte severidade) {
		super(severidade);
		retornoValidacao = new RetornoValidacao(getSeveridade());
		this.identificacao = identificacao;
	}
	
	@Override
	public final RetornoValidacao validarImplementado() {
		// Reads the package-private numTelefone field directly. An empty number returns message
		// 100016, otherwise null.
		if (identificacao.numTelefone.isVazio()) {
			retornoValidacao.setMensagemValidacao(MensagensUtil.getMensagem("100016"));
			return retornoValidacao;
		} else {
			return null;
		}
	}

}
