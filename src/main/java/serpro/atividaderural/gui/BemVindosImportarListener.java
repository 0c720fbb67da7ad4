/*
 * Forwards each action event, unchanged, to btnImportarDadosActionPerformed on the
 * AtividadeRuralBemVindos passed to the constructor.
 */
package serpro.atividaderural.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BemVindosImportarListener implements ActionListener {

    private AtividadeRuralBemVindos bemVindos;

    BemVindosImportarListener(AtividadeRuralBemVindos bemVindos) {
		this.bemVindos = bemVindos;
	}

	public final void actionPerformed(ActionEvent evt) {
		this.bemVindos.btnImportarDadosActionPerformed(evt);
	}

}
