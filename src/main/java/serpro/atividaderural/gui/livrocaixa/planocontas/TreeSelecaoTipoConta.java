/*
 * Shows the plan of accounts as a single-selection Swing tree. Its root node holds no account and
 * is hidden, and its nodes are TreeNodeSelecaoTipoConta instances loaded through explore(). The
 * constructor wires three helpers: a renderer, an expansion listener that explores a node the
 * first time it opens, and a mouse listener that stores the clicked account in
 * tipoContaSelecionado and, on a double click, passes it to selected(). Every traversal here
 * starts from getModel().getRoot(), so it acts on whichever model is installed at the time.
 */
package serpro.atividaderural.gui.livrocaixa.planocontas;

import java.util.Enumeration;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import serpro.atividaderural.entidades.livrocaixa.planocontas.ColecaoPlanoContas;
import serpro.atividaderural.entidades.livrocaixa.planocontas.ItemPlanoContas;
import serpro.atividaderural.gui.NavegadorAtividadeRural;
import serpro.ppgd.negocio.util.UtilitariosArquivo;

public class TreeSelecaoTipoConta extends JTree implements TreeSelectionListener {
    protected String rootNode = null;
    protected ImageIcon openedFolderIcon = new ImageIcon(UtilitariosArquivo.localizaArquivoEmClasspath("/icones/png20px/MN_abrir.png"));
    protected ImageIcon closedFolderIcon = new ImageIcon(UtilitariosArquivo.localizaArquivoEmClasspath("/icones/png20px/MN_fechar.png"));
    protected ImageIcon leafIcon = new ImageIcon(UtilitariosArquivo.localizaArquivoEmClasspath("/icones/tpContaSelecionavel.png"));
    /**
     * Filled by ArvoreMouseListener on single and double clicks of accounts whose code does not
     * end in "000"; it is null until the first such click.
     */
    protected ItemPlanoContas tipoContaSelecionado = null;

    public TreeSelecaoTipoConta() {
        super(criaModel());
        this.setRootVisible(false);
        // Expansion toggles on a double click, the same click count on which ArvoreMouseListener
        // reports the account through selected().
        this.setToggleClickCount(2);
        this.addTreeSelectionListener(this);
        this.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

        this.setCellRenderer(new TipoContaCellRenderer(this));
        this.addTreeExpansionListener(new ExpansaoArvoreListener(this));
        this.addMouseListener(new ArvoreMouseListener(this));
    }

    public void atualiza() {
        DefaultTreeModel modelo = criaModel();
        setModel(modelo);
        // setModel must run first, because exploraTodosNos walks whatever getModel() returns; the
        // notification that follows makes the view reload the explored structure.
        exploraTodosNos();
        modelo.nodeStructureChanged((TreeNode) modelo.getRoot());        
    }
    
    public static DefaultTreeModel criaModel() {
        TreeNodeSelecaoTipoConta raiz = new TreeNodeSelecaoTipoConta(null);

        raiz.explore();

        return new DefaultTreeModel(raiz);
    }

    /**
     * Encontra o nó (tipo de conta) na tree que contém o objeto passado como
     * parâmetro.
     *
     * @param item o objeto que se procura como nó da árvore (tipo de conta)
     * @return o caminho do nó correspondente na tree ou null se não encontrado
     */
    public TreePath encontrarObjetoNaTree(ItemPlanoContas item) {
        Enumeration e;
        TreeNodeSelecaoTipoConta nodeTree;

        // Everything is explored first so that accounts under branches never opened are reachable
        // by the preorder walk.
        exploraTodosNos();
        e = ((DefaultMutableTreeNode) this.getModel().getRoot()).preorderEnumeration();

        while (e.hasMoreElements()) {
            nodeTree = (TreeNodeSelecaoTipoConta) e.nextElement();
            if (nodeTree.getUserObject() != null) {
                ItemPlanoContas itemDoNo = (ItemPlanoContas) nodeTree.getUserObject();
                // Matching is by formatted code, not identity, so any ItemPlanoContas with the
                // same code finds the node; the first match in preorder wins.
                if (itemDoNo.getCodigo().getConteudoFormatado().equals(item.getCodigo().getConteudoFormatado())) {
                    return new TreePath(nodeTree.getPath());
                }
            }
        }

        return null;
    }

    /**
     * Força a exploração de todos os nós da tree.
     */
    public TreePath forcaExplorarTodosNos() {
        Enumeration e;
        TreeNodeSelecaoTipoConta nodeTree;

        e = ((DefaultMutableTreeNode) this.getModel().getRoot()).preorderEnumeration();

        while (e.hasMoreElements()) {
            nodeTree = (TreeNodeSelecaoTipoConta) e.nextElement();
            if (nodeTree.isLeaf() == false) {
                // Unlike exploraTodosNos, every inner node is refreshed through atualiza(),
                // whether or not it was explored before.
                nodeTree.atualiza();
            }
        }

        return null;
    }

    /**
     * Força a exploração de todos os nós da tree que ainda não tenha sido
     * explorado.
     */
    public TreePath exploraTodosNos() {
        Enumeration e;
        TreeNodeSelecaoTipoConta nodeTree;

        e = ((DefaultMutableTreeNode) this.getModel().getRoot()).preorderEnumeration();

        while (e.hasMoreElements()) {
            nodeTree = (TreeNodeSelecaoTipoConta) e.nextElement();
            // Leaves and nodes already explored are skipped, so repeated calls run explore() only
            // on nodes not yet explored.
            if (nodeTree.isLeaf() == false && nodeTree.isExplored() == false) {
                nodeTree.explore();
            }
        }

        return null;
    }

    /**
     * Registered as its own selection listener in the constructor but does nothing; the chosen
     * account comes from tipoContaSelecionado, which the mouse listener fills in.
     */
    @Override
    public void valueChanged(TreeSelectionEvent event) {
    }

    public static ColecaoPlanoContas getPlanoContas() {
        return NavegadorAtividadeRural.getDeclaracao().getEscrituracao().getColecaoPlanoContas();
    }

    public void clear() {
        ((DefaultMutableTreeNode) getModel().getRoot()).removeAllChildren();
        ((DefaultTreeModel) getModel()).nodeStructureChanged((DefaultMutableTreeNode) getModel().getRoot());
    }

    /**
     * Método que é executado quando o usuário seleciona um tipo de conta na
     * árvore.
     */
    protected void selected(ItemPlanoContas tipoConta) {
    }

    /**
     * Retorna a conta que foi selecionada na árvore.
     */
    public ItemPlanoContas getTipoContaSelecionado() {
        // Keeps the last qualifying account even after a click on a code ending in "000", because
        // such clicks leave the field unchanged.
        return tipoContaSelecionado;
    }
}
