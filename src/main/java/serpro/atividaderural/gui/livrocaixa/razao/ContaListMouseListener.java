package serpro.atividaderural.gui.livrocaixa.razao;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;

/**
 * Toggles the checkbox of the clicked row through the item's own flag, not the JList selection,
 * then re-evaluates the OK button.
 */
final class ContaListMouseListener extends MouseAdapter
{
	private PainelRazaoLista lista;

	ContaListMouseListener(PainelRazaoLista lista)
	{
		super();
		this.lista = lista;
	}

	/**
	 * Marca ou desmarca o item clicado da lista
	 */
	@Override
	public final void mouseClicked(MouseEvent evt)
	{
		// locationToIndex returns the nearest cell, so a click below the last row toggles the last
		// item. It gives -1 only when the list is empty.
		JList list = (JList) evt.getSource();
		// Get index of item clicked
		int index = list.locationToIndex(evt.getPoint());
		// no item under the click (empty list)
		if (index < 0)
		{
			return;
		}
		// The model holds only CheckListItem entries, built by
		// PainelRazaoLista.obterContasUtilizadas.
		CheckListItem item = (CheckListItem) list.getModel().getElementAt(
				index);
		// Toggle selected state
		item.setSelecionado(!item.isSelecionado());
		// Repaint cell
		list.repaint(list.getCellBounds(index, index));

		// update button
		lista.atualizaEstadoBotao();
	}
}
