package serpro.atividaderural.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Trata o botão do PainelQuadroAuxiliarListaAb.
 *
 * @see PainelQuadroAuxiliarListaAb
 */
final class BotaoListaListener implements ActionListener {

	/**
	 * Referência externa para PainelQuadroAuxiliarListaAb
	 */
	private PainelQuadroAuxiliarListaAb painel;

	/**
	 * Construtor padrão
	 */
	BotaoListaListener(PainelQuadroAuxiliarListaAb painel) {
		this.painel = painel;
	}

	/**
	 * Manipulador deste evento no Painel
	 */
	public final void actionPerformed(ActionEvent evento) {
		// Only forwards the event; what the list button does is decided by the panel's
		// jButton1ActionPerformed.
		painel.jButton1ActionPerformed(evento);
	}
}
