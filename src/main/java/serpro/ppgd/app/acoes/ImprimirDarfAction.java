/*
 * executarAcao does nothing, so triggering this action only runs ActionAb's close check, which
 * closes the open demonstrative under the printing key.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

public class ImprimirDarfAction extends ActionAb {

    private static final long serialVersionUID = 1L;

    public ImprimirDarfAction() {
    }

    @Override
    public void executarAcao(ActionEvent e) {
        /* nao faz nada */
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
