/* Substituto do serpro.ppgd.negocio.Data da plataforma PPGD: data guardada como "ddMMaaaa" (só dígitos)
 * e formatada "dd/MM/aaaa". */
package serpro.ppgd.negocio;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Data extends Informacao<String> {

	public Data(ObjetoNegocio dono, String nomeCampo) {
		super(dono, nomeCampo);
	}

	protected String normaliza(String s) {
		return apenasDigitos(s);
	}

	public String getConteudoFormatado() {
		if (conteudo.length() != 8) {
			return conteudo;
		}
		return conteudo.substring(0, 2) + "/" + conteudo.substring(2, 4) + "/" + conteudo.substring(4);
	}

	/** A data (dia ou mês fora do calendário avançam, como no Calendar), ou null quando não há os 8 dígitos. */
	public Date asDate() {
		if (conteudo.length() != 8) {
			return null;
		}
		SimpleDateFormat f = new SimpleDateFormat("ddMMyyyy");
		try {
			return f.parse(conteudo);
		} catch (ParseException e) {
			return null;
		}
	}

	private String parte(int ini, int fim) {
		return conteudo.length() >= fim ? conteudo.substring(ini, fim) : "";
	}

	public String getDia() {
		return parte(0, 2);
	}

	public String getMes() {
		return parte(2, 4);
	}

	public String getAno() {
		return parte(4, 8);
	}

	public int compareTo(Object o) {
		Date a = asDate(), b = ((Data) o).asDate();
		if (a == null || b == null) {
			return a == null ? (b == null ? 0 : -1) : 1;
		}
		return a.compareTo(b);
	}
}
