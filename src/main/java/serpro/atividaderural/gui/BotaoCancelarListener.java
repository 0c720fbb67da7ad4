package serpro.atividaderural.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Trata o botão Cancelar do PainelEdicaoItemQuadroAuxiliar.
 */
final class BotaoCancelarListener implements ActionListener {

	/**
	 * Referência externa para PainelEdicaoItemQuadroAuxiliar
	 */
	private PainelEdicaoItemQuadroAuxiliar painel;

	/**
	 * Construtor padrão
	 */
	BotaoCancelarListener(PainelEdicaoItemQuadroAuxiliar painel) {
		this.painel = painel;
	}

	/**
	 * Manipulador deste evento no Painel
	 */
	public final void actionPerformed(ActionEvent evento) {
		// Only forwards the event; all cancel handling lives in the panel's
		// btnCancelarActionPerformed.
		painel.btnCancelarActionPerformed(evento);
	}
}
