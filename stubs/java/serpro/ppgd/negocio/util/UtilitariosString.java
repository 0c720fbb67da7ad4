/* Substituto do serpro.ppgd.negocio.util.UtilitariosString da plataforma PPGD: tratamentos de texto. */
package serpro.ppgd.negocio.util;

import java.text.Normalizer;

public class UtilitariosString {

	/** Quebra o texto em linhas de até tamanhoLinha caracteres (nos espaços, quando possível), unidas por quebra. */
	public static String insereQuebraDeLinha(String texto, int tamanhoLinha, String quebra) {
		if (texto == null || tamanhoLinha <= 0 || texto.length() <= tamanhoLinha) {
			return texto;
		}
		StringBuilder sb = new StringBuilder();
		String resto = texto;
		while (resto.length() > tamanhoLinha) {
			int corte = resto.lastIndexOf(' ', tamanhoLinha);
			if (corte <= 0) {
				corte = tamanhoLinha;
			}
			sb.append(resto, 0, corte).append(quebra);
			resto = resto.substring(corte).replaceFirst("^ ", "");
		}
		return sb.append(resto).toString();
	}

	/** Deixa só letras, dígitos e espaços (sem acentos). */
	public static String retiraCaracteresEspeciais(String s) {
		return s == null ? "" : removeAcentos(s).replaceAll("[^A-Za-z0-9 ]", "");
	}

	public static String removeAcentos(String s) {
		if (s == null) {
			return null;
		}
		return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
	}

	/** Retira os caracteres de máscara (tudo o que não é letra nem dígito). */
	public static String retiraMascara(String s) {
		return s == null ? "" : s.replaceAll("[^\\p{L}0-9]", "");
	}

	/** Envolve o texto em <html>...</html> (se já não estiver). */
	public static String strToHtml(String s) {
		if (s == null) {
			return null;
		}
		return s.trim().toLowerCase().startsWith("<html>") ? s : "<html>" + s + "</html>";
	}
}
