/*
 * Forwards each action event, unchanged, to btnCriarNovaDeclaracaoActionPerformed on the
 * AtividadeRuralBemVindos given at construction, which must be non-null when an event arrives.
 */
package serpro.atividaderural.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BemVindosNovaDeclaracaoListener implements ActionListener {

    private AtividadeRuralBemVindos bemVindos;

    BemVindosNovaDeclaracaoListener(AtividadeRuralBemVindos bemVindos) {
		this.bemVindos = bemVindos;
	}

	public final void actionPerformed(ActionEvent event) {
        this.bemVindos.btnCriarNovaDeclaracaoActionPerformed(event);
    }
}
