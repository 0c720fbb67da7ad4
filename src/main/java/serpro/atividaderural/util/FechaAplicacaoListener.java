package serpro.atividaderural.util;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Listener que encerra a aplicação
 */
final class FechaAplicacaoListener extends WindowAdapter {

    /**
     * Fecha a aplicação
     */
    public final void windowClosing(final WindowEvent event) {
        // Ends the whole JVM with status 0, without any confirmation or save.
        System.exit(0);
    }

}
