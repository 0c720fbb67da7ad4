/*
 * Shows the notice panel for exporting to IRPF once the open demonstrative is closed; beta builds
 * refuse it with a warning.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.atividaderural.gui.dialogs.PainelExportarIRPFAviso;
import serpro.atividaderural.gui.util.SwingDialogs;
import serpro.atividaderural.util.AppInfo;

public class ExportarIRPFAction extends ActionAb {

    private static final long serialVersionUID = 1L;

    public ExportarIRPFAction() {
    }

    @Override
    public void executarAcao(ActionEvent e) {
        // The title names the year after the exercise year: exercise year N gives the suffix N+1,
        // appended right after "IRPF" with no space.
        String irpfARFuturo = String.valueOf(AppInfo.getExerciseYear() + 1);
        PainelExportarIRPFAviso painel = new PainelExportarIRPFAviso();
        SwingDialogs.showComponentDialog(painel, true, "Exportação para o IRPF" + irpfARFuturo, false);
    }

    @Override
    public boolean isFecharDemonstrativoExigido() {
        return true;
    }

    @Override
    protected String getChaveMensagemConfirmaFecharDemonstrativo() {
        return "ConfirmarFecharDemonstrativoGravarEntrega";
    }

    @Override
    public boolean isDesabilitadoVersaoBeta() {
        return true;
    }
}
