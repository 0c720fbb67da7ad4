/*
 * Presents a Colecao as a Swing list model by reading its current list on every call, so the size
 * and elements always follow the collection; validate asks views to repaint one row.
 */
package serpro.atividaderural.gui.livrocaixa.identificacao;

import javax.swing.AbstractListModel;

import serpro.ppgd.negocio.Colecao;

/**
 * ListModel para uma collection de inscrições estaduais
 */
public class ListModelInscricoesEstaduais extends AbstractListModel {
	private Colecao inscricoesEstaduais = null;

	/**
	 * Construtor
	 * @param inscricoesEstaduais lista de inscrições estaduais
	 */
	public ListModelInscricoesEstaduais(Colecao inscricoesEstaduais) {
		this.inscricoesEstaduais = inscricoesEstaduais;
	}

	public int getSize() {
		// Nothing is cached: size and elements are read from recuperarLista() each time, so views
		// only see changes after an event such as the one sent by validate.
		return inscricoesEstaduais.recuperarLista().size();
	}

	public Object getElementAt(int index) {
		return inscricoesEstaduais.recuperarLista().get(index);
	}

	/**
	 * Sends a change event covering only the given index, so listening lists redraw that single
	 * row.
	 */
	public void validate(int index) {
		fireContentsChanged(this, index, index);
	}
}
