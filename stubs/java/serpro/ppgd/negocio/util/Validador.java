/* Substituto do serpro.ppgd.negocio.util.Validador da plataforma PPGD: validações de texto e de data. */
package serpro.ppgd.negocio.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

public class Validador {

	/** O texto casa inteiro com a expressão regular. */
	public static boolean validarString(String valor, String padraoRegex) {
		return valor != null && valor.matches(padraoRegex);
	}

	/** null quando data é "dd/MM/aaaa" existente no calendário e de ano anterior a anoLimite; senão um retorno de erro. */
	public static RetornoValidacao validarData(String data, int anoLimite) {
		String d = data == null ? "" : data.trim();
		if (d.matches("\\d{2}/\\d{2}/\\d{4}")) {
			SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
			f.setLenient(false);
			try {
				Date dt = f.parse(d);
				Calendar c = Calendar.getInstance();
				c.setTime(dt);
				if (c.get(Calendar.YEAR) < anoLimite) {
					return null;
				}
			} catch (ParseException e) {
				// data inexistente: cai no retorno de erro
			}
		}
		return new RetornoValidacao("Data inválida.", ValidadorDefault.ERRO);
	}
}
