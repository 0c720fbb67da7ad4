/*
 * Delegates the Cancelar button's action event to
 * PainelImprimirSelecionarDeclaracao.btnCancelarActionPerformed, holding no state beyond that
 * panel.
 */
package serpro.atividaderural.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelarActionListener implements ActionListener {

	private PainelImprimirSelecionarDeclaracao painel;
	
	CancelarActionListener(final PainelImprimirSelecionarDeclaracao _painel) 
	{
		this.painel = _painel; 
	}

	
	@Override
	public final void actionPerformed(final ActionEvent e) 
	{
		this.painel.btnCancelarActionPerformed(e);
	}
}
