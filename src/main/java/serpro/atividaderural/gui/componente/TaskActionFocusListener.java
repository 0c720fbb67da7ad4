/*
 * Gives a JTaskAction a visible focus mark: gaining keyboard focus sets
 * JTaskAction.DEFAULT_FOCUS_BORDER and losing it restores JTaskAction.DEFAULT_EMPTY_BORDER.
 */
package serpro.atividaderural.gui.componente;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class TaskActionFocusListener implements FocusListener {

    private JTaskAction action;

    TaskActionFocusListener(JTaskAction action) {
        this.action = action;
    }

    @Override
    public final void focusLost(FocusEvent evt) {
        action.setBorder(JTaskAction.DEFAULT_EMPTY_BORDER);
    }

    @Override
    public final void focusGained(FocusEvent evt) {
        action.setBorder(JTaskAction.DEFAULT_FOCUS_BORDER);
    }
}
