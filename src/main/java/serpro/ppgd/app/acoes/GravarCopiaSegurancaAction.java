/*
 * Saves a backup copy of a declaration. After ActionAb closes the open demonstrative, it shows an
 * information message and then the backup panel in a dialog; beta builds refuse it.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.atividaderural.gui.dialogs.PainelGravarCopiaSegurancaDeclaracao;
import serpro.atividaderural.gui.util.SwingDialogs;
import serpro.atividaderural.util.MensagensUtil;
import serpro.ppgd.negocio.ConstantesGlobais;

public class GravarCopiaSegurancaAction extends ActionAb {

    private static final long serialVersionUID = 1L;

    public GravarCopiaSegurancaAction() {
    }

    @Override
    public void executarAcao(ActionEvent e) {
        // The info message is filled with ConstantesGlobais.EXERCICIO_POSTERIOR and shown before
        // the backup panel is built.
        SwingDialogs.showInfoFormatted("000024", new String[]{ConstantesGlobais.EXERCICIO_POSTERIOR});
        PainelGravarCopiaSegurancaDeclaracao painel = new PainelGravarCopiaSegurancaDeclaracao();
        SwingDialogs.showComponentDialog(painel, true, MensagensUtil.getMensagem("TituloGravarCopiaSeguranca"), false);
    }

    @Override
    public boolean isFecharDemonstrativoExigido() {
        return true;
    }

    @Override
    protected String getChaveMensagemConfirmaFecharDemonstrativo() {
        return "ConfirmarFecharDemonstrativoGravarCopia";
    }

    @Override
    public boolean isDesabilitadoVersaoBeta() {
        return true;
    }
}
