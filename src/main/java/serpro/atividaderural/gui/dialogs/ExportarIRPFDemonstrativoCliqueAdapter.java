/*
 * Treats a double click on the export panel's declarations table as a press of the OK button, but
 * only while at least one row is selected.
 */
package serpro.atividaderural.gui.dialogs;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ExportarIRPFDemonstrativoCliqueAdapter extends MouseAdapter {
    private PainelExportarIRPFDemonstrativo painel;
    
    ExportarIRPFDemonstrativoCliqueAdapter(final PainelExportarIRPFDemonstrativo _painel) {
        painel = _painel;
    }
    
    @Override
    public final void mouseClicked(final MouseEvent arg0) {
        if (arg0.getClickCount() == 2) {
            /* Quando selecionado click duplo, chama o botao Ok */
            if (painel.edtTableDecs.getSelectedRowCount() > 0) {
                // The event passed is null, so btnOkActionPerformed must not depend on its
                // argument.
                painel.btnOkActionPerformed(null);
            }
        }
    }
}
