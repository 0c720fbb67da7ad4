package serpro.atividaderural.gui.livrocaixa.planocontas;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.tree.DefaultMutableTreeNode;

import serpro.atividaderural.entidades.livrocaixa.planocontas.ItemPlanoContas;

/**
 * Listener that records the account type clicked in the tree. Items whose code ends in "000" are
 * never recorded.
 */
final class ArvoreMouseListener implements MouseListener {
    private TreeSelecaoTipoConta arvore;

    /**
     * Construtor da classe.
     *
     * @param arvore a árvore onde o listener será utilizado.
     */
    ArvoreMouseListener(TreeSelecaoTipoConta arvore) {
        this.arvore = arvore;
    }

    /**
     * Quando o usuário clica no nó (tipo de conta) da árvore, seu código é executado.
     * Se o código do tipo de conta clicado não terminar em "000", a variável
     * <code>tipoContaSelecionado</code> será associada ao tipo de conta; num
     * clique duplo a árvore também é notificada da seleção. Caso contrário, não faz nada.
     * @param evt o evento que causou a chamada do método, neste caso,
     * o clique no nó da árvore.
     */
    @Override
    public final void mouseClicked(MouseEvent evt) {
        DefaultMutableTreeNode arvoreNode;
        ItemPlanoContas tipoConta;

        // This reads the tree's current selection, not the node under the cursor. A click that
        // does not change the selection acts on the node already selected.
        arvoreNode = (DefaultMutableTreeNode) arvore.getLastSelectedPathComponent();
        
        // Nothing is selected, or the node has no item, as with the root: the click is ignored.
        if (arvoreNode == null || arvoreNode.getUserObject() == null) {
            return;
        }
        tipoConta = (ItemPlanoContas) arvoreNode.getUserObject();

        if (!tipoConta.getCodigo().asString().endsWith("000")) {
            // A double click stores the item first, then notifies the tree through selected().
            if (evt.getClickCount() == 2) {
                arvore.tipoContaSelecionado = tipoConta;
                arvore.selected(arvore.tipoContaSelecionado);
                return;
            }

            if (evt.getClickCount() == 1) {
                arvore.tipoContaSelecionado = tipoConta;
            }
        }
    }

    @Override
    public final void mousePressed(MouseEvent e) {
    }

    @Override
    public final void mouseReleased(MouseEvent e) {
    }

    @Override
    public final void mouseEntered(MouseEvent e) {
    }

    @Override
    public final void mouseExited(MouseEvent e) {
    }
}
