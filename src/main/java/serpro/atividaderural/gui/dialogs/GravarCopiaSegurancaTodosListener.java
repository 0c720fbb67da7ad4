package serpro.atividaderural.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class GravarCopiaSegurancaTodosListener implements ActionListener {
    
    private PainelGravarCopiaSegurancaDeclaracao painel;
    
    GravarCopiaSegurancaTodosListener(final PainelGravarCopiaSegurancaDeclaracao exportar_dados_prog) {
        painel = exportar_dados_prog;
    }
    
    @Override
    public final void actionPerformed(final ActionEvent arg0) {
        painel.btnTodosActionPerformed(arg0);
    }
}
