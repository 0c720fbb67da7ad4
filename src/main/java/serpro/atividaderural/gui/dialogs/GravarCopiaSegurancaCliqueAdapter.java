/*
 * Treats a double click on the backup panel's declarations table as a press of the OK button,
 * provided at least one row is selected.
 */
package serpro.atividaderural.gui.dialogs;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class GravarCopiaSegurancaCliqueAdapter extends MouseAdapter {
    private PainelGravarCopiaSegurancaDeclaracao painel;
    
    GravarCopiaSegurancaCliqueAdapter(final PainelGravarCopiaSegurancaDeclaracao _painel) {
        painel = _painel;
    }
    
    @Override
    public final void mouseClicked(final MouseEvent arg0) {
        if (arg0.getClickCount() == 2) {
            if (painel.edtTableDecs.getSelectedRowCount() > 0) {
                // The event argument is null here, so the OK handler has to work without one.
                painel.btnOkActionPerformed(null);
            }
        }
    }
}
