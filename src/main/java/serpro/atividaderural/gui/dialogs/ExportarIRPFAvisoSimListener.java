package serpro.atividaderural.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExportarIRPFAvisoSimListener implements ActionListener {
    private PainelExportarIRPFAviso painel;
    
    ExportarIRPFAvisoSimListener(final PainelExportarIRPFAviso exportar_irpf_usuario) {
        painel = exportar_irpf_usuario;
    }
    
    @Override
    public final void actionPerformed(final ActionEvent arg0) {
        painel.btnSimActionPerformed(arg0);
    }
}
