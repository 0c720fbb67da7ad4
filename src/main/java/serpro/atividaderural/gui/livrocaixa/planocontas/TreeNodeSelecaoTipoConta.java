/*
 * Tree node for the account-type selection tree, holding an ItemPlanoContas as its user object or
 * nothing for the root. Children are loaded on demand: explore adds them once and marks the node
 * explored, while atualiza removes them and rebuilds them from the current chart of accounts. The
 * root is filled with the root account types; the 100000 and 200000 groups take their subtypes
 * from the declaration's plan of accounts, and other groups ask for subtypes of that item at this
 * node's depth.
 */
package serpro.atividaderural.gui.livrocaixa.planocontas;

import java.util.Iterator;

import javax.swing.tree.DefaultMutableTreeNode;

import serpro.atividaderural.entidades.livrocaixa.escrituracao.Conta;
import serpro.atividaderural.entidades.livrocaixa.planocontas.ItemPlanoContas;
import serpro.atividaderural.gui.NavegadorAtividadeRural;

/**
 * Representação gráfica de um nó da arvore de seleção de contas
 *
 */
public class TreeNodeSelecaoTipoConta extends DefaultMutableTreeNode {
	/**
	 * Set after the children have been added, so explore does not add them a second time.
	 */
	private boolean explored = false;

	/**
	 * @param conta conta associada ao nó
	 */
	public TreeNodeSelecaoTipoConta(ItemPlanoContas conta) {
		// With null the node becomes the root, which every other method detects through a null
		// user object.
		if (conta != null) {
			setUserObject(conta);
		}
	}

	public boolean getAllowsChildren() {
		// The root always accepts children; other nodes do so only if their account is not a leaf.
		if (getUserObject() == null) {
			return true;
		} else if (isLeaf()) {
			return false;
		} else {
			return true;
		}
	}

	public boolean isLeaf() {
		// A node's leaf status is taken from its account, not from whether children have been
		// loaded yet, so unexplored groups still show an expand handle.
		if (getUserObject() == null) {
			return false;
		} else {
			return getTipoConta().isLeaf();
		}
	}

	/**
	 * @return true caso o nó já foi explorado, false de outra forma
	 */
	public boolean isExplored() {
		// The root always reports itself as explored.
		if (getUserObject() == null) {
			return true;
		} else {
			return explored;
		}
	}

	/**
	 * @return a conta associada a este nó
	 */
	public ItemPlanoContas getTipoConta() {
		if (getUserObject() != null) {
			return (ItemPlanoContas) getUserObject();
		} else {
			return null;
		}
	}

	public String toString() {
		// A node is labelled "code-subtitle"; the root has an empty label.
		if (getUserObject() == null) {
			return "";
		} else {
			return getTipoConta().getCodigo() + "-" + getTipoConta().getSubTitulo2();
		}
	}

	/**
	 * Exibe os nós filhos relacionados a este na arvore.
	 */
	public void explore() {
		// Depth in the tree, passed to getSubTipos to choose which level of subtypes to load.
		int level = getLevel();
		// Root: its children are the root account types; unlike the branch below, this runs even
		// if the node is already explored.
		if (getUserObject() == null) {
			explored = true;
			for (Iterator i = TreeSelecaoTipoConta.getPlanoContas().getTiposContaRaiz().iterator(); i.hasNext();) {
				add(new TreeNodeSelecaoTipoConta((ItemPlanoContas) i.next()));
			}

		} else if (isLeaf()) {

		} else if (!isExplored()) {
            Iterator iterator;
			// The 100000 and 200000 groups get their subtypes from the declaration's plan of
			// accounts; any other group asks the tree's plan for subtypes at this depth.
			if (getTipoConta().getCodigo().asString().equals(Conta.COD_TIPO_CONTA_100000)) {
				iterator = NavegadorAtividadeRural.getDeclaracao().getEscrituracao().getColecaoPlanoContas()
                        .getSubTipos100000().iterator();
			} else if (getTipoConta().getCodigo().asString().equals(Conta.COD_TIPO_CONTA_200000)) {
                NavegadorAtividadeRural.getDeclaracao().getEscrituracao().getColecaoPlanoContas().getSubTipos200000();
				iterator = NavegadorAtividadeRural.getDeclaracao().getEscrituracao().getColecaoPlanoContas()
						.getSubTipos200000().iterator();
			} else {
				 iterator = TreeSelecaoTipoConta.getPlanoContas().getSubTipos(getTipoConta(), level).iterator();
			}
			while (iterator.hasNext()) {
				TreeNodeSelecaoTipoConta temp = new TreeNodeSelecaoTipoConta((ItemPlanoContas) iterator.next());
				add(temp);
			}
			// Marked only after every child is added.
			explored = true;
		}
	}

    /**
     * Atualiza os filhos
     */
    public void atualiza() {
        int level = getLevel();
        if (getUserObject() == null) {
            explored = true;
            // Unlike explore, atualiza always removes the existing children first, so it can be
            // called again to reflect changes in the chart of accounts.
            this.removeAllChildren();
            for (Iterator i = TreeSelecaoTipoConta.getPlanoContas().getTiposContaRaiz().iterator(); i.hasNext();) {
                add(new TreeNodeSelecaoTipoConta((ItemPlanoContas) i.next()));
            }

        } else if (isLeaf()) {

        } else {
            this.removeAllChildren();
            Iterator iterator;
            if (getTipoConta().getCodigo().asString().equals(Conta.COD_TIPO_CONTA_100000)) {
                iterator = NavegadorAtividadeRural.getDeclaracao().getEscrituracao().getColecaoPlanoContas()
                        .getSubTipos100000().iterator();
            } else if (getTipoConta().getCodigo().asString().equals(Conta.COD_TIPO_CONTA_200000)) {
                NavegadorAtividadeRural.getDeclaracao().getEscrituracao().getColecaoPlanoContas().getSubTipos200000();
                iterator = NavegadorAtividadeRural.getDeclaracao().getEscrituracao().getColecaoPlanoContas()
                        .getSubTipos200000().iterator();
            } else {
                 iterator = TreeSelecaoTipoConta.getPlanoContas().getSubTipos(getTipoConta(), level).iterator();
            }
            while (iterator.hasNext()) {
                TreeNodeSelecaoTipoConta temp = new TreeNodeSelecaoTipoConta((ItemPlanoContas) iterator.next());
                this.add(temp);
            }
            // After rebuilding, the node counts as explored, so a later explore will not add a
            // second copy of the children.
            explored = true;
        }
    }
	/**
	 * Seta explored para true/false
	 */
	public void setExplored(boolean b) {
		// Setting false lets the next explore add the children again; it does not remove the ones
		// already there.
		explored = b;
	}
}
