/*
 * Keeps the Ok button of PainelImprimirSelecionarDeclaracao enabled only while its table has at
 * least one selected row.
 */
package serpro.atividaderural.gui.dialogs;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelecaoHabilitaOkListener implements ListSelectionListener {

	private PainelImprimirSelecionarDeclaracao painel;
	
	SelecaoHabilitaOkListener(final PainelImprimirSelecionarDeclaracao _painel) 
	{
		super();
		this.painel = _painel;
	}

	
	/**
	 * Evento acionado quando houver uma mudança de linha selecionada na tabela
	 */
	@Override
	public final void valueChanged(final ListSelectionEvent e) 
	{
		// The panel's current selection count decides, not the event's indices, so clearing the
		// selection disables Ok again.
		if (this.painel.edtTableDecs.getSelectedRowCount() > 0) 
		{
			this.painel.btnOk.setEnabled(true);
		} 
		else 
		{
			this.painel.btnOk.setEnabled(false);
		}
	}
}
