package serpro.atividaderural.gui.livrocaixa.planocontas;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

import serpro.atividaderural.entidades.livrocaixa.planocontas.ItemPlanoContas;
import serpro.ppgd.gui.ConstantesGlobaisGUI;

final class SelecaoArvoreListener implements TreeSelectionListener {

    private PainelSelecaoTipoConta painel;

    /**
     * Construtor da classe.
     *
     * @param painel o painel onde foi criado o listener.
     */
    SelecaoArvoreListener(PainelSelecaoTipoConta painel) {
        this.painel = painel;
    }

    /**
     * Quando o usuário clica num nó (tipo de conta) da árvore, o seu código
     * é executado. O botão <code>btnSelecionar</code> só fica habilitado
     * quando o tipo de conta clicado é uma folha.
     * @param evt o evento que causou a chamada do método, neste caso,
     * o clique no nó da árvore.
     */
    @Override
    public final void valueChanged(TreeSelectionEvent evt) {
        TreePath path = evt.getPath();
        TreeNodeSelecaoTipoConta node;

        node = (TreeNodeSelecaoTipoConta) path.getLastPathComponent();

        // Only a node whose item reports isLeaf enables the button. The root, which has no item,
        // and any branch disable it.
        if (node.getUserObject() != null
                && ((ItemPlanoContas) node.getUserObject()).isLeaf() == true) {
            this.painel.btnSelecionar.setEnabled(true);
        } else {
            this.painel.btnSelecionar.setEnabled(false);
            // The foreground is reset to black only when disabling. Enabling leaves the current
            // color.
            this.painel.btnSelecionar.setForeground(ConstantesGlobaisGUI.COR_PRETO);
        }
    }
}
