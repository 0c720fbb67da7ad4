/*
 * Carries one ChangeEvent so a ProgressDialog's stateChanged call can be passed and run later as a
 * Runnable.
 */
package serpro.atividaderural.gui.util;

import javax.swing.event.ChangeEvent;


final class ProgressStateRunner implements Runnable {

    private ProgressDialog dialog;
    private final ChangeEvent event;
    
    ProgressStateRunner(ProgressDialog dialog, ChangeEvent event) {
        this.dialog = dialog;
        this.event = event;
    }
    
    @Override
    public final void run() {
        dialog.stateChanged(event);
    }
}
