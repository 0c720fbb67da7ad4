package serpro.atividaderural.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Trata o botão Ok do PainelEdicaoItemQuadroAuxiliar.
 *
 * @see PainelEdicaoItemQuadroAuxiliar
 */
final class BotaoOkListener implements ActionListener {

	/**
	 * Referência externa para PainelEdicaoItemQuadroAuxiliar
	 */
	private PainelEdicaoItemQuadroAuxiliar painel;

	/**
	 * Construtor padrão
	 */
	BotaoOkListener(PainelEdicaoItemQuadroAuxiliar painel) {
		this.painel = painel;
	}

	/**
	 * Manipulador deste evento no Painel
	 */
	public final void actionPerformed(ActionEvent evento) {
		// Only forwards the event; all handling of the Ok button is in the panel's
		// btnOkActionPerformed.
		painel.btnOkActionPerformed(evento);
	}
}
