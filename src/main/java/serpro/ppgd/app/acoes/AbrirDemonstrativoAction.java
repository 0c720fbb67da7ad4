/*
 * Shows the panel for opening a declaration in a dialog whose title comes from the message key
 * AbrirDeclaracao. Because isFecharDemonstrativoExigido returns true, ActionAb must first close
 * any open demonstrative.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.atividaderural.gui.dialogs.PainelAbrirDeclaracao;
import serpro.atividaderural.gui.util.SwingDialogs;
import serpro.atividaderural.util.MensagensUtil;

public class AbrirDemonstrativoAction extends ActionAb {

    private static final long serialVersionUID = 1L;

    public AbrirDemonstrativoAction() {
    }

    @Override
    public void executarAcao(ActionEvent e) {
        PainelAbrirDeclaracao painel = new PainelAbrirDeclaracao();
        SwingDialogs.showComponentDialog(painel, true, MensagensUtil.getMensagem("AbrirDeclaracao"), false);
    }

    @Override
    public boolean isFecharDemonstrativoExigido() {
        return true;
    }

    @Override
    protected String getChaveMensagemConfirmaFecharDemonstrativo() {
        // This message key replaces the base default for this action.
        return "ConfirmarFecharDemonstrativoAbrir";
    }
}
