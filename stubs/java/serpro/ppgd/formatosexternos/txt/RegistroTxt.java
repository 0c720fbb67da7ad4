/* Substituto do serpro.ppgd.formatosexternos.txt.RegistroTxt da plataforma PPGD: uma linha de arquivo TXT
 * com os campos de largura fixa que o leiaute do tipo de arquivo dá para o tipo de registro. */
package serpro.ppgd.formatosexternos.txt;

import java.util.ArrayList;
import java.util.List;

import serpro.ppgd.formatosexternos.txt.excecao.GeracaoTxtException;

public class RegistroTxt {

	private final String tipo;
	private final LayoutTxt.DefRegistro def;
	private final List<CampoTXT> campos = new ArrayList<CampoTXT>();

	public RegistroTxt(String tipoArquivo, String tipoRegistro) {
		this.tipo = tipoRegistro;
		this.def = LayoutTxt.get(tipoArquivo).registro(tipoRegistro);
		for (LayoutTxt.DefCampo c : def.campos) {
			campos.add(new CampoTXT(c));
		}
	}

	LayoutTxt.DefRegistro getDef() {
		return def;
	}

	List<CampoTXT> getCampos() {
		return campos;
	}

	public CampoTXT fieldByName(String nome) {
		for (CampoTXT c : campos) {
			if (c.getDef().nome.equals(nome)) {
				return c;
			}
		}
		throw new GeracaoTxtException("Campo " + nome + " inexistente no registro " + tipo);
	}

	/** Reparte a linha nos campos (linha curta é completada com brancos). */
	public void setLinha(String linha) {
		int pos = 0;
		for (CampoTXT c : campos) {
			int fim = pos + c.getDef().tamanho;
			String parte = pos >= linha.length() ? "" : linha.substring(pos, Math.min(fim, linha.length()));
			c.set(parte);
			pos = fim;
		}
	}

	public String getLinha() {
		StringBuilder sb = new StringBuilder();
		for (CampoTXT c : campos) {
			sb.append(c.linha());
		}
		return sb.toString();
	}

	public String getTipo() {
		return tipo;
	}
}
