package serpro.atividaderural.gui.livrocaixa.planocontas;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener that does nothing. The panel passed to the constructor is not kept.
 */
final class EmptyActionListener implements ActionListener {

    /**
     * Construtor da classe.
     *
     * @param painel o painel onde foi criado o listener.
     */
    EmptyActionListener(PainelSelecaoTipoConta painel) {
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
    }
}
