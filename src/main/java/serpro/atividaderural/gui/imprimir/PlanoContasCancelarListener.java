/*
 * ActionListener that passes each action event to btnCancelarActionPerformed of the
 * PainelImprimirPlanoContas it was built with, which hides that panel's root window.
 */
package serpro.atividaderural.gui.imprimir;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PlanoContasCancelarListener
implements ActionListener {
	private PainelImprimirPlanoContas contas;

	PlanoContasCancelarListener(PainelImprimirPlanoContas pImprimir) {
		contas = pImprimir;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		contas.btnCancelarActionPerformed(e);
	}
}
