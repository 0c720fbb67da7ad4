/* Substituto do serpro.ppgd.negocio.Inteiro da plataforma PPGD: número inteiro. */
package serpro.ppgd.negocio;

public class Inteiro extends Informacao<Integer> {

	public Inteiro() {
		super();
	}

	protected String normaliza(String s) {
		String t = s == null ? "" : s.trim();
		boolean negativo = t.startsWith("-");
		String d = apenasDigitos(t);
		if (d.length() == 0) {
			return "";
		}
		return String.valueOf(Integer.parseInt(negativo ? "-" + d : d));
	}

	public void setConteudo(int i) {
		setConteudo(String.valueOf(i));
	}

	/** O número (0 quando vazio). */
	public int getConteudoInteiro() {
		return conteudo.length() == 0 ? 0 : Integer.parseInt(conteudo);
	}

	public String getConteudoFormatado() {
		return conteudo;
	}

	public int compareTo(Object o) {
		return Integer.compare(getConteudoInteiro(), ((Inteiro) o).getConteudoInteiro());
	}
}
