/*
 * Delegates the Ok action event to PainelImprimirSelecionarDeclaracao.btnOkActionPerformed;
 * DuploCliqueListener reaches the same handler on double click.
 */
package serpro.atividaderural.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OkActionListener implements ActionListener {

	private PainelImprimirSelecionarDeclaracao painel;
	
	OkActionListener(final PainelImprimirSelecionarDeclaracao _painel) 
	{
		this.painel = _painel;	
	}

	
	@Override
	public final void actionPerformed(final ActionEvent e) 
	{
		this.painel.btnOkActionPerformed(e);
	}
}
