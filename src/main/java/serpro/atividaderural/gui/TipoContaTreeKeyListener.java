/*
 * Handles keys released on the account-type tree. Escape disposes the dialog without applying
 * anything. Enter applies the selected leaf code through the opener and disposes the dialog only
 * when that call returns true.
 */
package serpro.atividaderural.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class TipoContaTreeKeyListener extends KeyAdapter {
	
	private TipoContaTreeOpener tipoContaTreeOpener;
	
	TipoContaTreeKeyListener(TipoContaTreeOpener editor) {
		this.tipoContaTreeOpener = editor;
	}
	
	@Override
	public final void keyReleased(KeyEvent e) {
		super.keyReleased(e);
		switch (e.getKeyCode()) {
			case KeyEvent.VK_ESCAPE:
				tipoContaTreeOpener.tipoContaEditor.frame.dispose();
				return;
			case KeyEvent.VK_ENTER:
				if (TipoContaTreeOpener.aplicaCodigoSelecionado(tipoContaTreeOpener, tipoContaTreeOpener.tipoContaEditor.tree))
					tipoContaTreeOpener.tipoContaEditor.frame.dispose();
				break;
			default:
				break;
		}
	}
	
}
