/*
 * Delegates the Não button's action event to PainelExportarIRPFAviso.btnNaoActionPerformed,
 * keeping only the panel reference.
 */
package serpro.atividaderural.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExportarIRPFAvisoNaoListener implements ActionListener {

	private PainelExportarIRPFAviso painel;
	
	
	ExportarIRPFAvisoNaoListener(final PainelExportarIRPFAviso _painel) 
	{
		this.painel = _painel;
	}
	
	
	@Override
	public final void actionPerformed(final ActionEvent e) 
	{
		this.painel.btnNaoActionPerformed(e);
	}
}
