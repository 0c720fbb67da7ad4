/*
 * Splits the account's formatted date into day, month and year digits and hands them to
 * DataUtil.validarData, whose result decides validity.
 */
package serpro.atividaderural.entidades.livrocaixa.escrituracao;

import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorData;

final class ValidadorMesAno extends ValidadorData {
	private Conta conta;
	ValidadorMesAno(Conta conta, byte severidade) {
		super(ValidadorDefault.ERRO);
		this.conta = conta;
	}
	public final RetornoValidacao validarImplementado(){

		// Slashes and spaces are removed first, so the length of the remaining digit string tells
		// which parts are present.
		String data = conta.getData().getConteudoFormatado().replace("/","").replace(" ", "");

		int dia = 0;
		int mes = 0;
		int ano = 0;

		// Six digits are read as MMyyyy, and the day stays 0.
		if (data.length() == 6) {
			mes = Integer.valueOf(data.substring(0, 2));
			ano = Integer.valueOf(data.substring(2, data.length()));
		}

		else if (data.length() == 7) {
			// Seven digits are read as a one-digit day followed by MMyyyy.
			dia = Integer.valueOf(data.substring(0, 1));
			mes = Integer.valueOf(data.substring(1, 3));
			ano = Integer.valueOf(data.substring(3, data.length()));
		}

		else if (data.length() == 8) {
			// Eight digits are read as ddMMyyyy; any other length leaves day, month and year all
			// at 0.
			dia = Integer.valueOf(data.substring(0, 2));
			mes = Integer.valueOf(data.substring(2, 4));
			ano = Integer.valueOf(data.substring(4, data.length()));
		}

		return ml.options.DataUtil.validarData(dia, mes, ano);
	}
}
