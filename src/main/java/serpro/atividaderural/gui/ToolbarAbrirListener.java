/*
 * Forwards every action event it receives to the toolbar's jButtonAbrirActionPerformed, so the
 * handling itself stays in AtividadeRuralToolbar.
 */
package serpro.atividaderural.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToolbarAbrirListener implements ActionListener {
	
	private AtividadeRuralToolbar toolbar;
	
	ToolbarAbrirListener(AtividadeRuralToolbar toolbar) {
		this.toolbar = toolbar;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		toolbar.jButtonAbrirActionPerformed(e);
	}
}
