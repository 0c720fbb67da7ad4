/*
 * Validates the field's formatted date with Validador.validarData, passing the exercise constant
 * plus one as the year argument. A null result means valid; any failure has its message replaced
 * by 200001.
 */
package serpro.atividaderural.entidades.livrocaixa.escrituracao;

import serpro.atividaderural.util.MensagensUtil;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.util.Validador;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorData;

final class ValidadorDataExercicio extends ValidadorData {
	ValidadorDataExercicio(Conta conta, byte severidade) {
		super(ValidadorDefault.ERRO);
	}
	public final RetornoValidacao validarImplementado(){
		RetornoValidacao rv = Validador.validarData(getInformacao().getConteudoFormatado(), Integer.parseInt(ConstantesGlobais.EXERCICIO)+1);
		if (rv!=null){
			rv.setMensagemValidacao(MensagensUtil.getMensagem("200001"));
		}
		return rv;
	}
}
