/*
 * Forwards mouse click, enter and exit events on the toggle icon of MensagemPanel to the panel's
 * package-private handlers; the other mouse events keep the empty defaults of MouseAdapter.
 */
package serpro.atividaderural.gui.componente;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MensagemPanelMouseListener extends MouseAdapter {

    private MensagemPanel panel;

    MensagemPanelMouseListener(MensagemPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void mouseClicked(MouseEvent evt) {
        panel.lblIconeExpandirRecolherMouseClicked(evt);
    }

    @Override
    public final void mouseEntered(MouseEvent evt) {
        panel.lblIconeExpandirRecolherMouseEntered(evt);
    }

    @Override
    public final void mouseExited(MouseEvent evt) {
        panel.lblIconeExpandirRecolherMouseExited(evt);
    }
}
