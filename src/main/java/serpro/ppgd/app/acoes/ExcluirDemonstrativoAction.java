/*
 * Shows the panel for deleting a declaration in a dialog titled "Excluir Demonstrativo".
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.atividaderural.gui.dialogs.PainelExcluirDeclaracao;
import serpro.atividaderural.gui.util.SwingDialogs;

public class ExcluirDemonstrativoAction extends ActionAb {

    private static final long serialVersionUID = 1L;

    public ExcluirDemonstrativoAction() {
    }

    @Override
    public void executarAcao(ActionEvent e) {
        PainelExcluirDeclaracao painel = new PainelExcluirDeclaracao();
        SwingDialogs.showComponentDialog(painel, true, "Excluir Demonstrativo", false);
    }

    @Override
    public boolean isFecharDemonstrativoExigido() {
        return true;
    }

    @Override
    protected String getChaveMensagemConfirmaFecharDemonstrativo() {
        return "ConfirmarFecharDemonstrativoExcluir";
    }
}
