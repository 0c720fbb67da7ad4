/*
 * On a double-click in the account-type tree, applies the selected code and disposes the dialog
 * only when the opener reports that a valid leaf code was applied.
 */
package serpro.atividaderural.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class TipoContaTreeMouseListener extends MouseAdapter {
	
	private TipoContaTreeOpener tipoContaTreeOpener;
	
	TipoContaTreeMouseListener(TipoContaTreeOpener editor) {
		this.tipoContaTreeOpener = editor;
	}
	
	@Override
	public final void mousePressed(MouseEvent me) {
		if (me.getClickCount() == 2
				&& TipoContaTreeOpener.aplicaCodigoSelecionado(tipoContaTreeOpener, tipoContaTreeOpener.tipoContaEditor.tree)) {
			tipoContaTreeOpener.tipoContaEditor.frame.dispose();
		}
	}
	
}
