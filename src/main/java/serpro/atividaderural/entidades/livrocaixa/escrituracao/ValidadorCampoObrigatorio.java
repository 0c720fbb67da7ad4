/*
 * Non-null check at ERRO severity that sets message 200001 before delegating to the
 * ValidadorNaoNulo check, whose result it returns.
 */
package serpro.atividaderural.entidades.livrocaixa.escrituracao;

import serpro.atividaderural.util.MensagensUtil;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNaoNulo;

final class ValidadorCampoObrigatorio extends ValidadorNaoNulo {
	ValidadorCampoObrigatorio(Conta conta, byte severidade) {
		super(ValidadorDefault.ERRO);
	}
	public final RetornoValidacao validarImplementado(){
		this.setMensagemValidacao(MensagensUtil.getMensagem("200001"));
		return super.validarImplementado();
	}
}
