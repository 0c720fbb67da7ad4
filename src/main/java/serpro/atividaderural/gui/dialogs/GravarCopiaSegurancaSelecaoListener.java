/*
 * Keeps the backup panel's OK button enabled only while the declarations table has at least one
 * selected row.
 */
package serpro.atividaderural.gui.dialogs;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class GravarCopiaSegurancaSelecaoListener implements
        ListSelectionListener {
    private PainelGravarCopiaSegurancaDeclaracao painel;
    
    GravarCopiaSegurancaSelecaoListener(final PainelGravarCopiaSegurancaDeclaracao _painel) {
        painel = _painel;
    }
    
    @Override
    public final void valueChanged(final ListSelectionEvent arg0) {
        // Selection is checked again on every event, including intermediate adjusting ones, so the
        // button follows each change.
        if (painel.edtTableDecs.getSelectedRowCount() > 0) {
            this.painel.btnOk.setEnabled(true);
        } else {
            this.painel.btnOk.setEnabled(false);
        }
    }
    
}
