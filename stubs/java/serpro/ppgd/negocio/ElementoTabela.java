/* Substituto do serpro.ppgd.negocio.ElementoTabela da plataforma PPGD: uma linha de tabela básica,
 * com uma coluna de texto por posição. */
package serpro.ppgd.negocio;

import java.util.ArrayList;
import java.util.List;

public class ElementoTabela {

	private final List<String> colunas = new ArrayList<String>();

	public ElementoTabela() {
	}

	/** Conteúdo da coluna; coluna inexistente dá texto vazio. */
	public String getConteudo(int coluna) {
		return coluna >= 0 && coluna < colunas.size() ? colunas.get(coluna) : "";
	}

	public void setConteudo(int coluna, String conteudo) {
		while (colunas.size() <= coluna) {
			colunas.add("");
		}
		colunas.set(coluna, conteudo == null ? "" : conteudo);
	}

	public int size() {
		return colunas.size();
	}

	public String toString() {
		return colunas.size() > 1 ? getConteudo(0) + " - " + getConteudo(1) : getConteudo(0);
	}
}
