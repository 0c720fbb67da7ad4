package serpro.atividaderural.gui;

import serpro.ppgd.gui.xbeans.JEditCampo;

/**
 * Task que passa o foco para o campo.
 */
final class FocoCampoTask implements Runnable {

	/**
	 * Referência para o campo em questão
	 */
	private final JEditCampo campo;

	/**
	 * Construtor padrão
	 */
	FocoCampoTask(PainelEdicaoItemQuadroAuxiliar painel,
			final JEditCampo campo) {
		// The panel argument is not kept; only the field is needed to request focus.
		this.campo = campo;
	}

	/**
	 * Solicita o foco para o campo
	 */
	public final void run() {
		campo.requestFocusInWindow();
	}
}
