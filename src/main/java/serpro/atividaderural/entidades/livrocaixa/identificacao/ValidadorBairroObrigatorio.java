/*
 * Warns when the bairro of the linked Identificacao is empty.
 */
package serpro.atividaderural.entidades.livrocaixa.identificacao;

import serpro.atividaderural.util.MensagensUtil;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNaoNulo;

/**
 * O bairro não pode ser vazio.
 */
final class ValidadorBairroObrigatorio extends ValidadorNaoNulo {

	private Identificacao identificacao;

	ValidadorBairroObrigatorio (Identificacao identificacao, byte severidade) {
		super(severidade);
		this.identificacao = identificacao;
	}
	
	/**
	 * Reads bairro through the Identificacao instead of the validated value. Null means valid, and
	 * an empty bairro returns message 100020.
	 */
	@Override
	public final RetornoValidacao validarImplementado() {
		if (identificacao.getBairro().isVazio()) {
			return new RetornoValidacao(MensagensUtil.getMensagem("100020"));
		} else {
			return null;
		}
	}

}
