/* Substituto do serpro.ppgd.negocio.CPF da plataforma PPGD: número de CPF, guardado só com os dígitos
 * e formatado "000.000.000-00". */
package serpro.ppgd.negocio;


public class CPF extends Informacao<String> {

	public CPF() {
		super();
	}

	public CPF(ObjetoNegocio dono, String nomeCampo) {
		super(dono, nomeCampo);
	}

	protected String normaliza(String s) {
		return apenasDigitos(s);
	}

	public String getConteudoFormatado() {
		return formataCPF(conteudo);
	}

	static String formataCPF(String d) {
		if (d.length() != 11) {
			return d;
		}
		return d.substring(0, 3) + "." + d.substring(3, 6) + "." + d.substring(6, 9) + "-" + d.substring(9);
	}

	/** Dígitos verificadores de CPF (11 dígitos, não todos iguais). */
	public static boolean isCPFValido(String cpf) {
		String d = apenasDigitos(cpf);
		if (d.length() != 11 || d.chars().distinct().count() == 1) {
			return false;
		}
		return d.charAt(9) == digito(d, 9) && d.charAt(10) == digito(d, 10);
	}

	private static char digito(String d, int n) {
		int soma = 0;
		for (int i = 0; i < n; i++) {
			soma += (d.charAt(i) - '0') * (n + 1 - i);
		}
		int r = 11 - soma % 11;
		return (char) ('0' + (r >= 10 ? 0 : r));
	}
}
