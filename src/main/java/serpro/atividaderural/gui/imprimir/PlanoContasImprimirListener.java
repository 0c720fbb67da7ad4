/*
 * ActionListener that passes each action event to btnImprimirActionPerformed of the
 * PainelImprimirPlanoContas it was built with, which hides the window and then runs the print
 * action.
 */
package serpro.atividaderural.gui.imprimir;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PlanoContasImprimirListener
implements ActionListener {
	private PainelImprimirPlanoContas contas;

	PlanoContasImprimirListener(PainelImprimirPlanoContas pImprimir) {
		contas = pImprimir;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		contas.btnImprimirActionPerformed(e);
	}
}
