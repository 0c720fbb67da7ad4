/*
 * ActionListener that keeps the PainelImprimirPlanoContas it was built with and passes each action
 * event, unchanged, to that panel's btnAjudaActionPerformed method.
 */
package serpro.atividaderural.gui.imprimir;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PlanoContasAjudaListener
implements ActionListener {
	private PainelImprimirPlanoContas contas;

	PlanoContasAjudaListener(PainelImprimirPlanoContas pImprimir) {
		contas = pImprimir;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		contas.btnAjudaActionPerformed(e);
	}
}
