/* Substituto do serpro.ppgd.negocio.DataHora da plataforma PPGD: data e hora guardadas e formatadas
 * como "dd/MM/aaaa HH:mm:ss". */
package serpro.ppgd.negocio;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DataHora extends Informacao<String> {

	private static final String FORMATO = "dd/MM/yyyy HH:mm:ss";

	public DataHora(ObjetoNegocio dono, String nomeCampo) {
		super(dono, nomeCampo);
	}

	/** Aceita "dd/MM/aaaa HH:mm:ss", "dd/MM/aaaa HH:mm", "dd/MM/aaaa" ou os mesmos só em dígitos. */
	protected String normaliza(String s) {
		String d = apenasDigitos(s);
		if (d.length() == 8) {
			d += "000000";
		} else if (d.length() == 12) {
			d += "00";
		}
		if (d.length() != 14) {
			return s == null ? "" : s.trim();
		}
		return d.substring(0, 2) + "/" + d.substring(2, 4) + "/" + d.substring(4, 8) + " " + d.substring(8, 10) + ":"
				+ d.substring(10, 12) + ":" + d.substring(12);
	}

	public void setConteudo(Date data) {
		setConteudo(data == null ? "" : new SimpleDateFormat(FORMATO).format(data));
	}

	public String getConteudoFormatado() {
		return conteudo;
	}

	/** A data e hora, ou null quando vazia ou inválida. */
	public Date asDate() {
		SimpleDateFormat f = new SimpleDateFormat(FORMATO);
		f.setLenient(false);
		try {
			return conteudo.length() == 0 ? null : f.parse(conteudo);
		} catch (ParseException e) {
			return null;
		}
	}

	public int compareTo(Object o) {
		Date a = asDate(), b = ((DataHora) o).asDate();
		if (a == null || b == null) {
			return a == null ? (b == null ? 0 : -1) : 1;
		}
		return a.compareTo(b);
	}
}
