/* Substituto do serpro.ppgd.negocio.NI da plataforma PPGD: número de identificação (CPF ou CNPJ) ou
 * número só de dígitos; guardado sem máscara, formatado conforme o tamanho. */
package serpro.ppgd.negocio;


public class NI extends Informacao<String> {

	public NI() {
		super();
	}

	public NI(ObjetoNegocio dono, String nomeCampo) {
		super(dono, nomeCampo);
	}

	protected String normaliza(String s) {
		return apenasDigitos(s);
	}

	public String getConteudoFormatado() {
		if (conteudo.length() == 11) {
			return CPF.formataCPF(conteudo);
		}
		if (conteudo.length() == 14) {
			String d = conteudo;
			return d.substring(0, 2) + "." + d.substring(2, 5) + "." + d.substring(5, 8) + "/" + d.substring(8, 12) + "-" + d.substring(12);
		}
		return conteudo;
	}

	/** CPF com dígitos válidos ou CNPJ com dígitos válidos. */
	public boolean isNIValido() {
		return conteudo.length() == 11 ? CPF.isCPFValido(conteudo) : conteudo.length() == 14 && isCNPJValido(conteudo);
	}

	public static boolean isCNPJValido(String cnpj) {
		String d = apenasDigitos(cnpj);
		if (d.length() != 14 || d.chars().distinct().count() == 1) {
			return false;
		}
		return d.charAt(12) == digito(d, 12) && d.charAt(13) == digito(d, 13);
	}

	private static char digito(String d, int n) {
		int soma = 0, peso = n - 7;
		for (int i = 0; i < n; i++) {
			soma += (d.charAt(i) - '0') * peso;
			peso = peso == 2 ? 9 : peso - 1;
		}
		int r = soma % 11;
		return (char) ('0' + (r < 2 ? 0 : 11 - r));
	}
}
