/*
 * Treats a double click on the table of PainelExcluirDeclaracao as pressing Ok, but only while a
 * row is selected. It passes a null event because no action event exists.
 */
package serpro.atividaderural.gui.dialogs;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ExcluirDeclaracaoMouseListener extends MouseAdapter {

	private PainelExcluirDeclaracao declaracao;
	
	
	ExcluirDeclaracaoMouseListener(final PainelExcluirDeclaracao _declaracao) 
	{
		super();
		this.declaracao = _declaracao;
	}

	
	@Override
	public final void mouseClicked(final MouseEvent e) 
	{
		if ((e.getClickCount() == 2) && (this.declaracao.edtTableDecs.getSelectedRowCount() > 0)) 
		{
			this.declaracao.btnOkActionPerformed(null);
		}
	}
}
