/*
 * Delegates the Sim button's action event to PainelExcluirDeclaracao.btnSimActionPerformed; the
 * listener holds no state beyond the panel it was built with.
 */
package serpro.atividaderural.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConfirmaExclusaoSimListener implements ActionListener {

	private PainelExcluirDeclaracao exclusao;
	
	
	ConfirmaExclusaoSimListener(final PainelExcluirDeclaracao _exclusao) 
	{
		this.exclusao = _exclusao;
	}
	
	
	@Override
	public final void actionPerformed(final ActionEvent evt) 
	{
		this.exclusao.btnSimActionPerformed(evt);
	}
}
