package serpro.atividaderural.gui.livrocaixa.planocontas;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;

/**
 * Draws every node as a fresh opaque label. A selected node is yellow with a black border, others
 * are white, and the text color follows the code's first character.
 */
final class TipoContaCellRenderer implements TreeCellRenderer {

    private TreeSelecaoTipoConta arvore;

    /**
     * Construtor da classe.
     *
     * @param arvore a tree onde será utilizado o renderizador.
     */
    TipoContaCellRenderer(TreeSelecaoTipoConta arvore) {
        this.arvore = arvore;
    }

    /**
     * Retorna o componente que será renderizado como um nó da árvore.
     * @param tree a árvore onde o renderizador foi criado.
     * @param value o nó da árvore que guarda o objeto a ser apresentado na tela.
     * @param selected identifica se um nó foi selecionado.
     * @param expanded identifica se o nó está expandido ou não.
     * @param leaf identifica se o nó é uma folha.
     * @param row a linha que corresponde ao nó
     * @param hasFocus identifica se o nó possui o foco.
     */
    @Override
    public final Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {

        // A new label is made on each call, so no state carries over from one cell to the next.
        JLabel label = new JLabel();
        TreeNodeSelecaoTipoConta node;

        // Unselected cells get a white line border, so they are as large as selected ones and the
        // text does not shift on selection.
        label.setBorder(BorderFactory.createLineBorder(Color.WHITE));

        if (selected) {
            label.setBackground(Color.YELLOW);
            label.setBorder(BorderFactory.createLineBorder(Color.BLACK));
        } else {
            label.setBackground(Color.WHITE);
        }

        // Without opaque, the background color set above would not be painted.
        label.setOpaque(true);
        node = (TreeNodeSelecaoTipoConta) value;
        // A node without an item, such as the root, shows empty text.
        if (node.getUserObject() == null) {
            label.setText("");
        } else {
            // The text reads " code-subtitle ", with one space on each side.
            label.setText(" "
                    + node.getTipoConta().getCodigo().getConteudoFormatado()
                    + "-" + node.getTipoConta().getSubTitulo2().getConteudoFormatado() + " ");

            // Only the first character counts: 2 green, 3 red, 4 blue, 5 purple, anything else
            // black.
            if (node.getTipoConta().getCodigo().getConteudoFormatado().startsWith("2")) {
                label.setForeground(new Color(0, 128, 0));
            } else if (node.getTipoConta().getCodigo().getConteudoFormatado().startsWith("3")) {
                label.setForeground(Color.RED);
            } else if (node.getTipoConta().getCodigo().getConteudoFormatado().startsWith("4")) {
                label.setForeground(new Color(0, 0, 255));
            } else if (node.getTipoConta().getCodigo().getConteudoFormatado().startsWith("5")) {
                label.setForeground(new Color(128, 0, 128));
            } else {
                label.setForeground(Color.BLACK);
            }
        }

        // The icon follows the node's own isLeaf, not the leaf argument Swing passes in.
        if (node.isLeaf() == true) {
            label.setIcon(arvore.leafIcon);
        } else if (expanded == true) {
            label.setIcon(arvore.openedFolderIcon);
        } else {
            label.setIcon(arvore.closedFolderIcon);
        }

        return label;
    }
}
