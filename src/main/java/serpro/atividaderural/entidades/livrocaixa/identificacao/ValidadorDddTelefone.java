/*
 * Warns when the DDD of the telephone on the linked Identificacao is empty.
 */
package serpro.atividaderural.entidades.livrocaixa.identificacao;

import serpro.atividaderural.util.MensagensUtil;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNaoNulo;

/**
 * Validação simples: DDD do telefone não pode ser vazio.   
 */
final class ValidadorDddTelefone extends ValidadorNaoNulo {

	/**
	 * Built once in the constructor and returned on every failure. Its message is set again on
	 * each call and its severity never changes.
	 */
	private RetornoValidacao retornoValidacao;

	private Identificacao identificacao;

	ValidadorDddTelefone (Identificacao identificacao, byte severidade) {
		super(severidade);
		// getSeveridade is called after super(severidade), so it holds the severity passed in.
		retornoValidacao = new RetornoValidacao(getSeveridade());
		this.identificacao = identificacao;
	}
	
	@Override
	public final RetornoValidacao validarImplementado() {
		// Reads the package-private field directly. A null return means valid.
		if (identificacao.dddTelefone.isVazio()) {
			retornoValidacao.setMensagemValidacao(MensagensUtil.getMensagem("100015"));
			return retornoValidacao;
		} else {
			return null;
		}
	}

}
