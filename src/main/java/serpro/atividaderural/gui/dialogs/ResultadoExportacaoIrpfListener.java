/*
 * Delegates the button's action event to PainelResultadoExportacaoIRPF.jButton1ActionPerformed,
 * keeping only a reference to that panel.
 */
package serpro.atividaderural.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResultadoExportacaoIrpfListener implements ActionListener {

	private PainelResultadoExportacaoIRPF painel;
	
	
	ResultadoExportacaoIrpfListener(final PainelResultadoExportacaoIRPF _painel) 
	{
		this.painel = _painel;
	}
	
	
	@Override
	public final void actionPerformed(final ActionEvent e) 
	{
		this.painel.jButton1ActionPerformed(e);
	}
}
