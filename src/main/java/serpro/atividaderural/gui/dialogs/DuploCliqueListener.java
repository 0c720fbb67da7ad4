/*
 * Treats a double click on the table of PainelImprimirSelecionarDeclaracao as pressing Ok, but
 * only while a row is selected. It passes a null event because no action event exists.
 */
package serpro.atividaderural.gui.dialogs;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class DuploCliqueListener extends MouseAdapter {

	private PainelImprimirSelecionarDeclaracao painel;
	
	
	DuploCliqueListener(final PainelImprimirSelecionarDeclaracao _painel) 
	{
		this.painel = _painel;
	}
	
	
	@Override
    public final void mouseClicked(final MouseEvent e) 
    {
        if ((e.getClickCount() == 2) && (this.painel.edtTableDecs.getSelectedRowCount() > 0)) 
        {
        	this.painel.btnOkActionPerformed(null);
        }
    }
}
