package ml.options;

import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

/**
 * Validação de datas (dia, mês e ano).
 */
public final class DataUtil {

	/**
	 * February is listed with 28 days; validarData raises it to 29 in leap years.
	 */
	private static final int[] DIAS_MES = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };

	private DataUtil() {
	}

	/** Retorna null quando a data é válida, senão o retorno de erro (severidade 3). */
	public static RetornoValidacao validarData(int dia, int mes, int ano) {
		// Rejects the range errors first, so mes - 1 below is always a valid index from 0 to 11.
		if (ano < 1 || ano > 9999 || mes < 1 || mes > 12 || dia < 1) {
			return new RetornoValidacao("Data inválida.", ValidadorDefault.ERRO);
		}
		int maximo = DIAS_MES[mes - 1];
		// Gregorian rule: 2000 and 2024 are leap years, 1900 is not.
		if (mes == 2 && ((ano % 4 == 0 && ano % 100 != 0) || ano % 400 == 0)) {
			maximo = 29;
		}
		if (dia > maximo) {
			return new RetornoValidacao("Data inválida.", ValidadorDefault.ERRO);
		}
		return null;
	}
}
