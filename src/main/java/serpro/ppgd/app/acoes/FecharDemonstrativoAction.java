/*
 * Closes the open demonstrative. executarAcao does nothing, so all the work is the close check
 * that ActionAb runs because isFecharDemonstrativoExigido returns true.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

public class FecharDemonstrativoAction extends ActionAb {

    private static final long serialVersionUID = 1L;

    public FecharDemonstrativoAction() {
    }

    @Override
    public void executarAcao(ActionEvent e) {
        /* nao faz nada */
    }

    @Override
    public boolean isFecharDemonstrativoExigido() {
        return true;
    }
}
