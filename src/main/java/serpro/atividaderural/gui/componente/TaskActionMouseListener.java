/*
 * Makes a JTaskAction act like a link under the mouse: hovering underlines its HTML text and sets
 * a hand cursor on the main window's glass pane, leaving undoes both, and a click focuses it and
 * runs its action.
 */
package serpro.atividaderural.gui.componente;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import serpro.atividaderural.gui.NavegadorAtividadeRural;

final class TaskActionMouseListener extends MouseAdapter {

    private JTaskAction action;

    TaskActionMouseListener(JTaskAction action) {
        this.action = action;
    }

    @Override
    public final void mouseClicked(MouseEvent evt) {
        // Focus is requested before the action runs, so the focus border appears on the clicked
        // item as it does for keyboard use.
        action.requestFocusInWindow();
        action.actionPerformed();
    }

    @Override
    public final void mouseEntered(MouseEvent evt) {
        JTaskAction lbl = action;

        // Only text wrapped in html tags changes; for example <html>Abrir</html> becomes
        // <html><u>Abrir</u></html>, while plain text has no match and stays as it is.
        String sublinhar =
                lbl
                        .getText()
                        .replaceAll("<html>", "<html><u>")
                        .replaceAll("</html>", "</u></html>");

        lbl.setText(sublinhar);

        NavegadorAtividadeRural
                .getJanelaPrincipal()
                .getGlassPane()
                .setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    @Override
    public final void mouseExited(MouseEvent evt) {
        JTaskAction lbl = action;

        // Removes exactly the tags that mouseEntered inserted.
        String desfazerSublinhar =
                lbl
                        .getText()
                        .replaceAll("<html><u>", "<html>")
                        .replaceAll("</u></html>", "</html>");

        lbl.setText(desfazerSublinhar);

        NavegadorAtividadeRural
                .getJanelaPrincipal()
                .getGlassPane()
                .setCursor(Cursor.getDefaultCursor());
    }
}
