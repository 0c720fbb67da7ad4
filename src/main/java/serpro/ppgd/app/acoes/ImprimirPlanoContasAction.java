/*
 * Prints the chart of accounts in two dialogs after ActionAb closes the open demonstrative. The
 * selection panel, built with true, yields a declaration id, and a print panel is then shown for
 * that id.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.atividaderural.entidades.IdDeclaracaoAtividadeRural;
import serpro.atividaderural.gui.NavegadorAtividadeRural;
import serpro.atividaderural.gui.dialogs.PainelImprimirSelecionarDeclaracao;
import serpro.atividaderural.gui.imprimir.PainelImprimirPlanoContas;
import serpro.atividaderural.gui.util.SwingDialogs;

public class ImprimirPlanoContasAction extends ActionAb {

    private static final long serialVersionUID = 1L;

    public ImprimirPlanoContasAction() {
    }

    @Override
    public void executarAcao(ActionEvent e) {
        try {
            PainelImprimirSelecionarDeclaracao selecionarDeclaracao = new PainelImprimirSelecionarDeclaracao(true);
            SwingDialogs.showComponentDialog(selecionarDeclaracao, true, "Imprimir Plano de Contas", false);

            // Without a selected id the action stops, and no print panel is built.
            IdDeclaracaoAtividadeRural id = selecionarDeclaracao.getIdSelecionado();
            if (id == null) {
                return;
            }
            PainelImprimirPlanoContas painelImprimirPlanoContas = new PainelImprimirPlanoContas(id);
            SwingDialogs.showComponentDialog(painelImprimirPlanoContas, true, "Imprimir Plano de Contas", false);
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
        // Uses the same printing key as the other print actions.
        return "ConfirmarFecharDemonstrativoImprimir";
    }
}
