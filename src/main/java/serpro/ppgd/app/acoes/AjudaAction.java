/*
 * Opens the PDF help at a topic id given at construction, through the platform's help utility; the
 * default topic is "Índice".
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.infraestrutura.PlataformaPPGD;

public class AjudaAction extends ActionAb {

    private String helpId;

    public AjudaAction() {
        this("Índice");
    }

    public AjudaAction(String algoAjuda) {
        this.helpId = algoAjuda;
    }

    @Override
    public void executarAcao(ActionEvent e) {
        PlataformaPPGD plataforma = PlataformaPPGD.getPlataforma();
        plataforma.getPDFHelpUtil().acionaAjuda(helpId);
    }

    @Override
    public boolean isDesabilitadoVersaoBeta() {
        return false;
    }
}
