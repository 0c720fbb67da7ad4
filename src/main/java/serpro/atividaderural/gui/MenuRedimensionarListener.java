/*
 * Forwards clicks, entries and exits on the menu resize label to the matching handlers of the main
 * window, so the window itself holds the logic that collapses and expands the menu.
 */
package serpro.atividaderural.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Trata o rótulo que retrai e expande o menu lateral da janela principal.
 */
final class MenuRedimensionarListener extends MouseAdapter {

	private final JanelaPrincipalAtividadeRural janela;

	MenuRedimensionarListener(JanelaPrincipalAtividadeRural janela) {
		this.janela = janela;
	}

	@Override
	public void mouseClicked(MouseEvent evento) {
		janela.jLabelRedimensionarMouseClicked(evento);
	}

	@Override
	public void mouseEntered(MouseEvent evento) {
		janela.jLabelRedimensionarMouseEntered(evento);
	}

	@Override
	public void mouseExited(MouseEvent evento) {
		janela.jLabelRedimensionarMouseExited(evento);
	}
}
