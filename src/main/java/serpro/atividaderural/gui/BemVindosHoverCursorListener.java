/*
 * Switches the main window's glass-pane cursor to a hand while the pointer is over the listened
 * component, and back to the default cursor when it leaves.
 */
package serpro.atividaderural.gui;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import serpro.ppgd.infraestrutura.PlataformaPPGD;

final class BemVindosHoverCursorListener extends MouseAdapter {

    BemVindosHoverCursorListener(AtividadeRuralBemVindos bemVindos) {
    }

    public final void mouseEntered(MouseEvent e) {
        PlataformaPPGD.getPlataforma().getJanelaPrincipal().getGlassPane().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    public final void mouseExited(MouseEvent e) {
        PlataformaPPGD.getPlataforma().getJanelaPrincipal().getGlassPane().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
}
