/*
 * Forwards the Cancelar button's action event unchanged to btnCancelarActionPerformed of the
 * PainelGravarCopiaSegurancaDeclaracao it was built with.
 */
package serpro.atividaderural.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class GravarCopiaSegurancaCancelarListener implements ActionListener {
    private PainelGravarCopiaSegurancaDeclaracao painel;
    
    GravarCopiaSegurancaCancelarListener(final PainelGravarCopiaSegurancaDeclaracao _painel) {
        painel = _painel;
    }
    
    @Override
    public final void actionPerformed(final ActionEvent arg0) {
        painel.btnCancelarActionPerformed(arg0);
    }
}
