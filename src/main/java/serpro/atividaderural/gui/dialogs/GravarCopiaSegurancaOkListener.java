/*
 * Forwards the OK button's action event to btnOkActionPerformed of the
 * PainelGravarCopiaSegurancaDeclaracao it holds; the double-click adapter calls the same handler
 * with null.
 */
package serpro.atividaderural.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class GravarCopiaSegurancaOkListener implements ActionListener {
    private PainelGravarCopiaSegurancaDeclaracao painel;
    
    GravarCopiaSegurancaOkListener(final PainelGravarCopiaSegurancaDeclaracao _painel) {
        painel = _painel;
    }
    
    @Override
    public final void actionPerformed(final ActionEvent arg0) {
        painel.btnOkActionPerformed(arg0);
    }
}
