package serpro.atividaderural.gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Trata a troca de abas do PainelComAbasAb.
 *
 * @see PainelComAbasAb
 */
final class TabbedPaneChangeListener implements ChangeListener {

	/**
	 * Referência externa para PainelComAbasAb
	 */
	private PainelComAbasAb painel;

	/**
	 * Construtor padrão
	 */
	TabbedPaneChangeListener(PainelComAbasAb painel) {
		this.painel = painel;
	}

	/**
	 * Manipulador deste evento na PainelComAbasAb
	 */
	public final void stateChanged(ChangeEvent evento) {
		// Called on every selection change, including changes made from code, not only user
		// clicks.
		painel.tratarMudancaTabbedPane();
	}
}
