/*
 * Lets the keyboard trigger a JTaskAction: a press of Enter or Space, delivered while it has
 * focus, calls its actionPerformed; every other key is ignored.
 */
package serpro.atividaderural.gui.componente;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class TaskActionKeyListener extends KeyAdapter {

    private JTaskAction action;

    TaskActionKeyListener(JTaskAction action) {
        this.action = action;
    }

    @Override
    public final void keyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER ||
                evt.getKeyCode() == KeyEvent.VK_SPACE) {
            action.actionPerformed();
        }
    }
}
