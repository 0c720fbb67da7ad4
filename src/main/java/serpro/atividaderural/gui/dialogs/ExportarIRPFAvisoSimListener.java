/*
 * Forwards the Sim button's action event unchanged to btnSimActionPerformed of the
 * PainelExportarIRPFAviso it was built with, so the handling logic stays in the panel.
 */
package serpro.atividaderural.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExportarIRPFAvisoSimListener implements ActionListener {
    private PainelExportarIRPFAviso painel;
    
    ExportarIRPFAvisoSimListener(final PainelExportarIRPFAviso _painel) {
        painel = _painel;
    }
    
    @Override
    public final void actionPerformed(final ActionEvent arg0) {
        painel.btnSimActionPerformed(arg0);
    }
}
