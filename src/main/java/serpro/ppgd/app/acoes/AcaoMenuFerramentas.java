/*
 * Swing action whose handler reads the event's action command and does nothing else.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class AcaoMenuFerramentas extends AbstractAction {

    @Override
    public void actionPerformed(ActionEvent e) {
        e.getActionCommand();
    }
}
