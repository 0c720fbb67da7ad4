/*
 * Shows a viewer for the declaration ids listed by the facade. It keeps the base defaults, so no
 * demonstrative is closed first and beta builds allow it.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.atividaderural.AtividadeRuralFacade;
import serpro.atividaderural.entidades.ColecaoIdDeclaracaoAtividadeRural;
import serpro.atividaderural.impressao.DemonstrativoViewer;

public class ImprimirListaDeclaracoesAction extends ActionAb {

    @Override
    public void executarAcao(ActionEvent e) {
        ColecaoIdDeclaracaoAtividadeRural listaIdDeclaracoes = AtividadeRuralFacade.getListaIdDeclaracoes();
        DemonstrativoViewer viewer = new DemonstrativoViewer(listaIdDeclaracoes);
        viewer.exibir();
    }
}
