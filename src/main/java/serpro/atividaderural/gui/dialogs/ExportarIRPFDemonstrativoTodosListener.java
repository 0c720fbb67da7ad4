package serpro.atividaderural.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExportarIRPFDemonstrativoTodosListener implements ActionListener {
    private PainelExportarIRPFDemonstrativo painel;
    
    ExportarIRPFDemonstrativoTodosListener(final PainelExportarIRPFDemonstrativo _painel) {
        painel = _painel;
    }
    
    @Override
    public final void actionPerformed(final ActionEvent arg0) {
        painel.btnTodosActionPerformed(arg0);
    }
}
