package serpro.atividaderural.impressao;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

/**
 * Traz a janela do relatorio para frente na primeira vez que ela perde o foco.
 *
 */


final class RazaoFocusListener implements WindowFocusListener {

    private boolean window_no_focus = true;

    /**
     * The report argument is not kept. The flag is the only state.
     */
    RazaoFocusListener(RazaoReport report) {
    }

    @Override
    final public void windowGainedFocus(WindowEvent e) { 
     }

    @Override
    final public void windowLostFocus(WindowEvent e) {
        // Only the first focus loss brings the window to the front. Later losses are ignored.
        if (window_no_focus) {
           e.getWindow().toFront();
           window_no_focus = false;
        }
    }

}
