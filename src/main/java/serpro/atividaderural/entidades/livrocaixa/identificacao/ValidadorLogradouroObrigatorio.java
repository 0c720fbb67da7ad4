/*
 * Checked on the logradouro field, and fails only when logradouro and complemento are both empty.
 */
package serpro.atividaderural.entidades.livrocaixa.identificacao;

import serpro.atividaderural.util.MensagensUtil;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNaoNulo;

/**
 * Logradouro e complemento não podem estar ambos vazios.
 */
final class ValidadorLogradouroObrigatorio extends ValidadorNaoNulo {

	private Identificacao identificacao;

	ValidadorLogradouroObrigatorio (Identificacao identificacao, byte severidade) {
		super(severidade);
		this.identificacao = identificacao;
	}

	@Override
	public final RetornoValidacao validarImplementado() {
		// Complemento "Lote 3" with an empty logradouro passes. ValidadorComplementoObrigatorio
		// tests the same pair but uses message 100014.
		if (identificacao.getLogradouro().isVazio() && identificacao.getComplemento().isVazio()) {
			return new RetornoValidacao(MensagensUtil.getMensagem("100013"));
		} else {
			return null;
		}
	}

}
