/*
 * ActionListener that keeps the PainelImprimirDemonstrativo it was built with and passes each
 * action event, unchanged, to that panel's btnCancelarActionPerformed method.
 */
package serpro.atividaderural.gui.imprimir;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DemonstrativoCancelarListener
implements ActionListener {
	private PainelImprimirDemonstrativo demonstrativo;

	DemonstrativoCancelarListener(PainelImprimirDemonstrativo pImprimir) {
		demonstrativo = pImprimir;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		demonstrativo.btnCancelarActionPerformed(e);
	}
}
