/*
 * Brings the viewer window to the front the first time it loses focus, then ignores every later
 * focus change.
 */
package serpro.atividaderural.impressao;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

final class WindowFrontListener implements WindowFocusListener {
	private boolean trazerFrente = true;
	WindowFrontListener(LivroCaixaPrintReport relatorio) {
	}
	@Override
	public final void windowLostFocus(WindowEvent e) {
		if(trazerFrente) {
			Window janela = e.getWindow();
			janela.toFront();
			trazerFrente = false;
		}
	}
	@Override
	public final void windowGainedFocus(WindowEvent e) {
	}
}
