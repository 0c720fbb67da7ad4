/*
 * Requires the account's date to be filled in, including a non-blank day part.
 */
package serpro.atividaderural.entidades.livrocaixa.escrituracao;

import serpro.atividaderural.util.MensagensUtil;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNaoNulo;

final class ValidadorDataPreenchida extends ValidadorNaoNulo {
	private Conta conta;
	ValidadorDataPreenchida(Conta conta, byte severidade) {
		super(ValidadorDefault.ERRO);
		this.conta = conta;
	}
	public final RetornoValidacao validarImplementado(){
		// Passes only when the date is not empty and its day is non-null and not blank; any other
		// case returns message 200002 at this validator's severity.
		if (!conta.data.isVazio() && conta.data.getDia()!=null && !conta.data.getDia().trim().isEmpty())
			return null;
		return new RetornoValidacao(MensagensUtil.getMensagem("200002"),this.getSeveridade());
	}
}
