/*
 * Prints a demonstrative in two dialog steps after ActionAb has closed the open one: a selection
 * panel picks a declaration, then a print panel is built for that id.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.atividaderural.entidades.IdDeclaracaoAtividadeRural;
import serpro.atividaderural.gui.NavegadorAtividadeRural;
import serpro.atividaderural.gui.dialogs.PainelImprimirSelecionarDeclaracao;
import serpro.atividaderural.gui.imprimir.PainelImprimirDemonstrativo;
import serpro.atividaderural.gui.util.SwingDialogs;

public class ImprimirDemonstrativoAction extends ActionAb {

    private static final long serialVersionUID = 1L;

    @Override
    public void executarAcao(ActionEvent e) {
        try {
            // The selection panel is created with false here, while the chart-of-accounts print
            // passes true.
            PainelImprimirSelecionarDeclaracao selecionarDeclaracao = new PainelImprimirSelecionarDeclaracao(false);
            SwingDialogs.showComponentDialog(selecionarDeclaracao, true, "Imprimir Demonstrativo", false);

            // A null id from the selection panel ends the action without showing the print dialog.
            IdDeclaracaoAtividadeRural id = selecionarDeclaracao.getIdSelecionado();
            if (id == null) {
                return;
            }
            PainelImprimirDemonstrativo imprimirDemonstrativo = new PainelImprimirDemonstrativo(id);
            SwingDialogs.showComponentDialog(imprimirDemonstrativo, true, "Imprimir Demonstrativo", false);
        } catch (Exception erro) {
            NavegadorAtividadeRural.tratarErro(erro);
        }
    }

    @Override
    public boolean isFecharDemonstrativoExigido() {
        return true;
    }

    @Override
    protected String getChaveMensagemConfirmaFecharDemonstrativo() {
        return "ConfirmarFecharDemonstrativoImprimir";
    }
}
