package serpro.atividaderural.gui.dialogs;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * =================================================== Classe de listener ============================================ */
final class ExportarIRPFDemonstrativoSelecaoListener implements ListSelectionListener {

	private PainelExportarIRPFDemonstrativo painel;
	
	
	ExportarIRPFDemonstrativoSelecaoListener(final PainelExportarIRPFDemonstrativo _painel)
	{
		this.painel = _painel;
	}
	
	
	/**
	 * Evento acionado quando houver uma mudança de estado de uma linha selecionada na tabela.
	 */
	@Override
	public final void valueChanged(final ListSelectionEvent e) {
		// Runs on every selection event, including those fired while the selection is still
		// adjusting, so the button state follows each change.
		this.painel.atualizaBotoes();
	}
}
