/* Substituto do campo de registro TXT da plataforma PPGD (tipo devolvido por RegistroTxt.fieldByName):
 * campo de largura fixa; alfanumérico alinhado à esquerda com brancos, numérico à direita com zeros. */
package serpro.ppgd.formatosexternos.txt;

import serpro.ppgd.formatosexternos.txt.excecao.GeracaoTxtException;

public class CampoTXT {

	private final LayoutTxt.DefCampo def;
	private String valor = "";

	CampoTXT(LayoutTxt.DefCampo def) {
		this.def = def;
		if (def.valor != null) {
			valor = def.valor;
		}
	}

	LayoutTxt.DefCampo getDef() {
		return def;
	}

	/** O conteúdo sem os brancos de preenchimento. */
	public String asString() {
		return valor.trim();
	}

	/** O conteúdo como está (ou estará) no arquivo, sem os brancos que completam os campos alfanuméricos. */
	public String asTxt() {
		String linha = linha();
		return def.numerico ? linha : linha.replaceAll("\\s+$", "");
	}

	/** O conteúdo como está (ou estará) no arquivo, na largura do campo. */
	String linha() {
		String v = valor.replace('\r', ' ').replace('\n', ' ').replace('\t', ' ').trim();
		int n = def.tamanho;
		if (!def.numerico) {
			StringBuilder sb = new StringBuilder(v.length() > n ? v.substring(0, n) : v);
			while (sb.length() < n) {
				sb.append(' ');
			}
			return sb.toString();
		}
		boolean negativo = v.startsWith("-");
		String digitos = negativo ? v.substring(1) : v;
		int largura = negativo ? n - 1 : n;
		if (digitos.length() > largura) {
			throw new GeracaoTxtException("Valor " + v + " não cabe no campo " + def.nome);
		}
		StringBuilder sb = new StringBuilder();
		while (sb.length() + digitos.length() < largura) {
			sb.append('0');
		}
		return (negativo ? "-" : "") + sb + digitos;
	}

	public void set(String valor) {
		this.valor = valor == null ? "" : valor;
	}
}
