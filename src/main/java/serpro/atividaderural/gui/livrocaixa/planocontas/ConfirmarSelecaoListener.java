package serpro.atividaderural.gui.livrocaixa.planocontas;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Confirm button listener. It copies the item the tree last recorded into the panel, then hides
 * the panel.
 */
final class ConfirmarSelecaoListener implements ActionListener {

    private PainelSelecaoTipoConta painel;

    /**
     * Construtor da classe.
     *
     * @param painel o painel onde foi criado o listener.
     */
    ConfirmarSelecaoListener(PainelSelecaoTipoConta painel) {
        this.painel = painel;
    }

    /**
     * Quando o usuário confirma a seleção, seu código é executado. O código
     * seta o atributo <code>tipoConta</code> do painel
     * para referenciar o item do plano de conta selecionado na 
     * árvore pelo usuário e oculta o painel.
     * 
     * @param evt o evento que causou a chamada do método.
     */
    @Override
    public final void actionPerformed(ActionEvent evt) {
        // This is null when no eligible node has been clicked. It is read before hiding, so it is
        // in place when the panel closes.
        this.painel.tipoConta = painel.treeSelecaoTipoConta.getTipoContaSelecionado();
        this.painel.setVisible(false);
    }
}
