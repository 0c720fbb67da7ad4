/*
 * Keeps the Ok button of PainelAbrirDeclaracao enabled only while its declaration table has at
 * least one selected row.
 */
package serpro.atividaderural.gui.dialogs;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class AbrirDeclaracaoSelecaoListener implements ListSelectionListener {

	private PainelAbrirDeclaracao declaracao;
	
	AbrirDeclaracaoSelecaoListener(final PainelAbrirDeclaracao _declaracao) 
	{
		this.declaracao = _declaracao;
	}
	
	
	/**
	 * Evento acionado quando houver uma mudança de linha selecionada na tabela
	 */
	@Override
	public final void valueChanged(final ListSelectionEvent e) 
	{
		// The panel's current selection count decides, not the event's indices, so clearing the
		// selection disables Ok again.
		if (this.declaracao.edtTableDecs.getSelectedRowCount() > 0) 
		{
			this.declaracao.btnOk.setEnabled(true);
		} 
		else 
		{
			this.declaracao.btnOk.setEnabled(false);
		}
	}
}
