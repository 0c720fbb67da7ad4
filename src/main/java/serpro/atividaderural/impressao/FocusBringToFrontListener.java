package serpro.atividaderural.impressao;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

/**
 * Keeps its flag per instance, so each viewer window needs its own listener to be raised once.
 */
final class FocusBringToFrontListener implements WindowFocusListener {
	private boolean pendente = true;
	
	FocusBringToFrontListener(DemonstrativoViewer viewer) {}
	
	@Override
	public final void windowGainedFocus(WindowEvent e) {}
	
	// Traz a janela para a frente apenas na primeira perda de foco
	@Override
	public final void windowLostFocus(WindowEvent e) {
		if(pendente) {
			e.getWindow().toFront();
			this.pendente = false;
		} // pendente
	} // windowLostFocus
} // FocusBringToFrontListener
