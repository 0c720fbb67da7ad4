package serpro.atividaderural.gui.livrocaixa.planocontas;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener responsável por cancelar a seleção, desta forma a janela
 * irá ser fechada e o valor selecionado pelo usuário será 'nulo'
 */
final class CancelarSelecaoListener implements ActionListener {

    private PainelSelecaoTipoConta painel;

    /**
     * Construtor da classe.
     *
     * @param painel o painel onde foi criado o listener.
     */
    CancelarSelecaoListener(PainelSelecaoTipoConta painel) {
        this.painel = painel;
    }

    /**
     * Quando o usuário cancela a seleção, seu código é executado. O código
     * seta o atributo <code>tipoConta</code> do painel como nulo
     * e oculta o painel.
     *
     * @param evt o evento que causou a chamada do método.
     */
    @Override
    public final void actionPerformed(ActionEvent evt) {
        // The value is cleared before hiding, so code reading tipoConta after the panel closes
        // sees null.
        this.painel.tipoConta = null;
        this.painel.setVisible(false);
    }
}
