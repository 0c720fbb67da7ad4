package serpro.atividaderural.gui.livrocaixa.planocontas;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Loads a node's children lazily, only on the first expansion of that node.
 */
final class ExpansaoArvoreListener implements TreeExpansionListener {

    private TreeSelecaoTipoConta arvore;

    /**
     * Construtor da classe.
     *
     * @param arvore a tree onde será utilizado o listener.
     */
    ExpansaoArvoreListener(TreeSelecaoTipoConta arvore) {
        this.arvore = arvore;
    }

    @Override
    public final void treeCollapsed(TreeExpansionEvent evt) {
    }

    /**
     * Quando o usuário abre um diretório (tipo de conta) da árvore, seu código
     * é executado. O código recupera o nó (tipo de conta) e solicita que o nó
     * realize sua auto-exploração.
     *
     * @param evt o evento que causou a chamada do método, neste caso,
     * o clique no nó da árvore.
     */
    @Override
    public final void treeExpanded(TreeExpansionEvent evt) {
        TreePath path;
        TreeNodeSelecaoTipoConta node;
        DefaultTreeModel treeModel;

        try {
            path = evt.getPath();
            node = (TreeNodeSelecaoTipoConta) path.getLastPathComponent();

            // Once a node is explored, later expansions reuse its existing children instead of
            // loading them again.
            if (node.isExplored()) {
                return;
            }

            treeModel = (DefaultTreeModel) arvore.getModel();
            node.explore();
            // Tells the model the node's children changed, so the tree shows the newly loaded
            // ones.
            treeModel.nodeStructureChanged(node);
        } catch (Exception e) {
            return;
        }
    }
}
