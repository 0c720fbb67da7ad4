/*
 * Rejects an account value of zero, and rejects a negative value unless the type code starts with
 * the first character of COD_TIPO_CONTA_500000.
 */
package serpro.atividaderural.entidades.livrocaixa.escrituracao;

import serpro.atividaderural.util.MensagensUtil;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNaoNulo;

final class ValidadorValorConta extends ValidadorNaoNulo {
	private Conta conta;
	ValidadorValorConta(Conta conta, byte severidade) {
		super(ValidadorDefault.ERRO);
		this.conta = conta;
	}
	public final RetornoValidacao validarImplementado(){
		if(this.conta.valor.comparacao("=", "0")){
	    	return new RetornoValidacao(MensagensUtil.getMensagem("300022"), ValidadorDefault.ERRO);
    	}
    	else if(this.conta.valor.comparacao("<", "0") && !this.conta.getCodTipoContaSelecao().getConteudoFormatado().startsWith(Conta.COD_TIPO_CONTA_500000.substring(0, 1))){
    		return new RetornoValidacao(MensagensUtil.getMensagem("300023"), ValidadorDefault.ERRO);
    	}
		return null;
	}
}
