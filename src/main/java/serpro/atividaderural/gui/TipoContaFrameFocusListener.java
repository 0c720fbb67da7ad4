/*
 * Closes the account-type tree dialog as soon as it loses window focus, by disposing the dialog
 * that the editor holds, which it reaches through the opener.
 */
package serpro.atividaderural.gui;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

final class TipoContaFrameFocusListener implements WindowFocusListener {
	
	private TipoContaTreeOpener tipoContaTreeOpener;
	
	TipoContaFrameFocusListener(TipoContaTreeOpener editor) {
		this.tipoContaTreeOpener = editor;
	}
	
	@Override
	public final void windowGainedFocus(WindowEvent e) {}

	@Override
	public final void windowLostFocus(WindowEvent e) {
		tipoContaTreeOpener.tipoContaEditor.frame.dispose();
	}
}
