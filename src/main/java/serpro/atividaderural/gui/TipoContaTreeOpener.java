/*
 * On the first action, builds a dialog holding a tree of account codes grouped by natureza and
 * then by tipo, and shows it again on every action. The dialog, the tree and the chosen value live
 * on the shared JEditTipoConta editor, which the key, mouse and focus listeners reach through this
 * opener. Enter or a double-click calls aplicaCodigoSelecionado, and a true result tells the
 * listener to dispose the dialog.
 */
package serpro.atividaderural.gui;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeSelectionModel;

import serpro.atividaderural.entidades.livrocaixa.escrituracao.Conta;
import serpro.atividaderural.gui.util.SwingDialogs;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ElementoTabela;

final class TipoContaTreeOpener implements ActionListener {
	
	/**
	 * Its frame and tree fields stay set after dispose, so later actions reuse the tree that is
	 * already built.
	 */
	JEditTipoConta tipoContaEditor;
	
	TipoContaTreeOpener(JEditTipoConta editor) {
		this.tipoContaEditor = editor;
	}

	@Override
	public final void actionPerformed(ActionEvent e) { // Gera a árvore de tipos de contas
		if (tipoContaEditor.frame == null) { // Inicializa dados da árvore, caso a árvore ainda não exista
			tipoContaEditor.frame = new JDialog();
			tipoContaEditor.frame.setIconImage(SwingDialogs.getIcon("/icones/png16px/Icon_barraTitulo_16px.png").getImage());
			tipoContaEditor.frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			DefaultMutableTreeNode top = new DefaultMutableTreeNode(JEditTipoConta.TITULO_TIPOS_CONTAS); // Raiz da árvore
			Codigo info = (Codigo) tipoContaEditor.getInformacao();
			Vector<ElementoTabela> codigos = new Vector<ElementoTabela>(info.getColecaoElementoTabela()); // Códigos dos tipos de contas
			// Needs at least one element, and entries with equal natureza and tipo must be
			// adjacent. Columns 0 to 5 hold the code, tipo, natureza and the three descriptions.
			ElementoTabela elemento = codigos.get(0);
			String natureza = elemento.getConteudo(2), tipo = elemento.getConteudo(1), codigo = elemento.getConteudo(0);
			String naturezaDescricao = elemento.getConteudo(3), tipoDescricao = elemento.getConteudo(4), codigoDescricao = elemento.getConteudo(5);
			int index = 0;
			// i is the index of the next element to load. Each inner pass adds the current element
			// as a leaf and loads element i. A change of tipo ends the inner loop, and a change of
			// natureza then ends the middle loop.
			for (int i = 1; i <= codigos.size(); i++) {
				String naturezaBackup = natureza;
				DefaultMutableTreeNode dmtn = new DefaultMutableTreeNode(natureza + '-' + naturezaDescricao); // Cria nó da natureza
				top.add(dmtn);
				while (naturezaBackup.equals(elemento.getConteudo(2))) {
					String tipoBackup = tipo;
					DefaultMutableTreeNode dmtn2 = new DefaultMutableTreeNode(tipo + '-' + tipoDescricao); // Cria nó do tipo de conta
					dmtn.add(dmtn2);
					while (tipoBackup.equals(elemento.getConteudo(1))) {
						DefaultMutableTreeNode dmtn3 = new DefaultMutableTreeNode(codigo + '-' + codigoDescricao); // Cria nó
						dmtn2.add(dmtn3);
						index = i;
						if (!(i < codigos.size())) // Verifica se ainda existe elemento
							break;
						elemento = codigos.get(i);
						natureza = elemento.getConteudo(2);
						tipo = elemento.getConteudo(1);
						codigo = elemento.getConteudo(0);
						naturezaDescricao = elemento.getConteudo(3);
						tipoDescricao = elemento.getConteudo(4);
						codigoDescricao = elemento.getConteudo(5);
						++i;
					}
					if (i == codigos.size())
						break;
				}
				// If the last loaded element is not yet placed, this cancels the for loop's
				// increment. For example, with A and B in one tipo and C in another natureza, i is
				// 3 after C loads, drops to 2 here, and the next pass opens C's natureza with i
				// back at 3.
				if (index < i)
					--i;
			}
			tipoContaEditor.tree = new JTree(top);
			tipoContaEditor.tree.setCellRenderer(new TipoContaTreeCellRenderer(this));
			tipoContaEditor.tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
			tipoContaEditor.tree.addKeyListener(new TipoContaTreeKeyListener(this));
			tipoContaEditor.tree.addMouseListener(new TipoContaTreeMouseListener(this));
			JScrollPane treeView = new JScrollPane(tipoContaEditor.tree);
			tipoContaEditor.frame.getContentPane().add(treeView);
			tipoContaEditor.frame.addWindowFocusListener(new TipoContaFrameFocusListener(this));
		}
		// Runs on every action, so a reopened dialog is again sized 700x400 and centred on screen.
		tipoContaEditor.frame.setSize(new Dimension(700, 400));
		tipoContaEditor.frame.setLocationRelativeTo(null);
		tipoContaEditor.frame.setVisible(true);
	}
	
	/**
	 * Aplica ao editor o código selecionado na árvore; retorna verdadeiro se a janela deve ser fechada
	 */
	static boolean aplicaCodigoSelecionado(TipoContaTreeOpener opener, JTree tree) {
		boolean fechaJanela = false;
		DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
		if (selectedNode != null) {
			String nodo = (String) selectedNode.getUserObject();
			int aux = nodo.indexOf('-');
			// For example, 12345678-Descricao gives aux 8, code 12345678 and description
			// Descricao. Any other hyphen position is ignored.
			if (aux == 8) { // Verifica se o nó não foi do tipo Natureza ou do tipo Conta
				String codigo = nodo.substring(0, aux), descricao = nodo.substring(++aux, nodo.length());
				// The content is set while the editor's observer is off, and validation runs
				// before the observer is turned back on.
				opener.tipoContaEditor.setObservadorAtivo(false);
				if (selectedNode.getLevel() == 3) { // O nível 3 é (Tipo de Conta -> Código de Tipo de Conta -> Descrição de Tipo de Conta)
					if (Conta.isCodTipoContaSelecaoValido(codigo)) {
						opener.tipoContaEditor.getInformacao().setConteudo(codigo);
						opener.tipoContaEditor.labelCodigo.setText(codigo);
						opener.tipoContaEditor.label.setText(descricao);
						fechaJanela = true;
						opener.tipoContaEditor.chamaValidacao();
						opener.tipoContaEditor.setObservadorAtivo(true);
						opener.tipoContaEditor.setAccessibleName(codigo, descricao);
						opener.tipoContaEditor.owner.atualizarInterface();
					}
				}
			}
		}
		return fechaJanela;
	}
	
}
