/*
 * On any action event, moves focus to the name field of PainelNovaDeclaracao by calling
 * setaFoco(false) on it.
 */
package serpro.atividaderural.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NomeSetaFocoListener implements ActionListener {

	private PainelNovaDeclaracao painel;
	
	
	NomeSetaFocoListener(final PainelNovaDeclaracao _painel) 
	{
		this.painel = _painel;
	}
	
	
	@Override
	public final void actionPerformed(final ActionEvent e) 
	{
		this.painel.edtNome.setaFoco(false);
	}
}
