/* Substituto do serpro.ppgd.negocio.Codigo da plataforma PPGD: código escolhido numa lista de
 * ElementoTabela. O conteúdo é a coluna 0 do elemento escolhido; as outras colunas do elemento
 * (p.ex. a descrição, coluna 1) saem de getConteudoAtual(coluna). Trocar a lista dispara "ComboReiniciado"
 * (antigo null, novo = o código atual). */
package serpro.ppgd.negocio;

import java.util.ArrayList;
import java.util.List;

public class Codigo extends Informacao<String> {

	public static final String COMBO_REINICIADO = "ComboReiniciado";

	private List<ElementoTabela> colecaoElementoTabela = new ArrayList<ElementoTabela>();
	private int colunaFiltro;

	public Codigo(String nomeCampo) {
		super(null, nomeCampo);
	}

	public Codigo(ObjetoNegocio dono, String nomeCampo, List colecaoElementoTabela) {
		super(dono, nomeCampo);
		if (colecaoElementoTabela != null) {
			this.colecaoElementoTabela = colecaoElementoTabela;
		}
	}

	protected String normaliza(String s) {
		return s == null ? "" : s.trim();
	}

	/** O código (coluna 0 do elemento escolhido). */
	public String getConteudoFormatado() {
		return conteudo;
	}

	/** Coluna do elemento escolhido; vazio quando nenhum elemento da lista tem o código atual. */
	public String getConteudoAtual(int coluna) {
		ElementoTabela e = getElementoTabela();
		return e == null ? "" : e.getConteudo(coluna);
	}

	public List<ElementoTabela> getColecaoElementoTabela() {
		return colecaoElementoTabela;
	}

	/** Troca a lista; o código atual é mantido se estiver na nova lista, senão o campo é limpo. */
	public void setColecaoElementoTabela(List colecao) {
		colecaoElementoTabela = colecao == null ? new ArrayList<ElementoTabela>() : colecao;
		if (!isVazio() && getElementoTabela() == null) {
			clear();
		}
		getObservadores().firePropertyChange(new java.beans.PropertyChangeEvent(this, COMBO_REINICIADO, null, conteudo));
	}

	/** Coluna dos elementos pela qual o editor filtra a lista. */
	public void setColunaFiltro(int coluna) {
		colunaFiltro = coluna;
	}

	/** O elemento cujo código (coluna 0) é o conteúdo atual, ou null. */
	public ElementoTabela getElementoTabela() {
		for (ElementoTabela e : colecaoElementoTabela) {
			if (e.getConteudo(0).equals(conteudo)) {
				return e;
			}
		}
		return null;
	}

	/** O elemento na posição dada da lista, ou null fora dela. */
	public ElementoTabela getElementoTabela(int indice) {
		return indice >= 0 && indice < colecaoElementoTabela.size() ? colecaoElementoTabela.get(indice) : null;
	}
}
