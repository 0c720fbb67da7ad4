/* Substituto do serpro.ppgd.negocio.NIRF da plataforma PPGD: número do imóvel rural na Receita
 * (8 dígitos, o último verificador), formatado "0.000.000-0". */
package serpro.ppgd.negocio;


public class NIRF extends Informacao<String> {

	public NIRF(ObjetoNegocio dono, String nomeCampo) {
		super(dono, nomeCampo);
	}

	protected String normaliza(String s) {
		return apenasDigitos(s);
	}

	public String getConteudoFormatado() {
		String d = conteudo;
		if (d.length() != 8) {
			return d;
		}
		return d.substring(0, 1) + "." + d.substring(1, 4) + "." + d.substring(4, 7) + "-" + d.substring(7);
	}

	/** Dígito verificador: pesos 8 a 2 sobre os 7 primeiros dígitos, módulo 11. */
	public static boolean isNIRFValido(String nirf) {
		String d = apenasDigitos(nirf);
		if (d.length() != 8 || d.equals("00000000")) {
			return false;
		}
		int soma = 0;
		for (int i = 0; i < 7; i++) {
			soma += (d.charAt(i) - '0') * (8 - i);
		}
		int r = soma % 11;
		int dv = r < 2 ? 0 : 11 - r;
		return d.charAt(7) - '0' == dv;
	}
}
