/*
 * A right-aligned panel with three buttons: Novo, Editar and Excluir. A click on any of them is
 * forwarded to every registered AtividadeRuralToolBarListener, in the order they were added, with
 * a glass pane shown during the dispatch. As a ListSelectionListener, the panel enables Editar and
 * Excluir only while the observed selection is not empty; both start disabled. The listener list
 * is created on the first add and set back to null when the last listener is removed.
 */
package serpro.atividaderural.gui;

import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import classes.AtividadeRuralToolBarListener;
import serpro.atividaderural.gui.util.SwingDialogs;

public class AtividadeRuralToolbar extends javax.swing.JPanel implements ListSelectionListener {

	private static final long serialVersionUID = 1L;

	/**
	 * This field is null while no listeners are registered. An ArrayList allows duplicates, so a
	 * listener added twice is called twice.
	 */
	private List<AtividadeRuralToolBarListener> listaEscutadores;

	/** Cria a barra de ferramentas */
	public AtividadeRuralToolbar() {
		initComponents();
		inibirEnterNavegacaoFocoBotoes();					
	}

	/**
	* Define apenas TAB como tecla de avanco de foco nos botoes da toolbar.
	**/
	private void inibirEnterNavegacaoFocoBotoes() {
		
		// A single set holding only TAB is shared by all three buttons. It replaces their default
		// forward traversal keys, so no other key moves focus forward from them.
		Set<KeyStroke> keyStrokes = new HashSet<KeyStroke>();
	    keyStrokes.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
		
		jButtonNovo.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, keyStrokes);
		jButtonAbrir.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, keyStrokes);
		jButtonExcluir.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, keyStrokes);

	}

	private void dispatchOnBtnAbrirClick(ActionEvent ev) {
		
		// The glass pane is hidden only after every listener has returned normally.
		SwingDialogs.showGlassPane();
		
		if (listaEscutadores != null) {

			for (AtividadeRuralToolBarListener ouvinte : listaEscutadores) {
				ouvinte.onBtnAbrirClick(ev);
			}

		}
		
		SwingDialogs.hideGlassPane();
		
	}

	private void dispatchOnBtnExcluirClick(ActionEvent ev) {
		
		 SwingDialogs.showGlassPane();
		 
		if (listaEscutadores != null) {

			for (AtividadeRuralToolBarListener ouvinte : listaEscutadores) {
				ouvinte.onBtnExcluirClick(ev);
			}

		}
		
		SwingDialogs.hideGlassPane();
		
	}

	private void dispatchOnBtnNovoClick(ActionEvent ev) {
		
		SwingDialogs.showGlassPane();
		
		if (listaEscutadores != null) {
			
			for (AtividadeRuralToolBarListener ouvinte : listaEscutadores) {
				ouvinte.onBtnNovoClick(ev);
			}
			
		}
		
		SwingDialogs.hideGlassPane();
	}

	public void addToolBarListener(AtividadeRuralToolBarListener ouvinte) {

		// The list is created lazily on the first listener. remove takes out only the first
		// matching entry.
		if (listaEscutadores == null) {
			listaEscutadores = new ArrayList<AtividadeRuralToolBarListener>();
		}

		listaEscutadores.add(ouvinte);

	}

	public void removeToolBarListener(AtividadeRuralToolBarListener ouvinte) {
		
		if (listaEscutadores != null) {

			listaEscutadores.remove(ouvinte);

			// Setting the field back to null matches the empty state that the dispatch methods
			// check for.
			if (listaEscutadores.isEmpty()) {
				listaEscutadores = null;
			}
			
		}

	}

	public JButton getBtnAbrir() {
		return this.jButtonAbrir;
	}

	public JButton getBtnNovo() {
		return this.jButtonNovo;
	}

	public JButton getBtnExcluir() {
		return this.jButtonExcluir;
	}

	/** Cria e configura os botoes da barra. */
	private void initComponents() {
		jButtonNovo = new javax.swing.JButton();
		jButtonAbrir = new javax.swing.JButton();
		jButtonExcluir = new javax.swing.JButton();

		setBorder(null);
		setOpaque(false);
		setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

		jButtonNovo.setMnemonic('n');
		jButtonNovo.setText("Novo");
		jButtonNovo.setToolTipText("Novo");
		jButtonNovo.setPreferredSize(new Dimension(90, 25));
		jButtonNovo.addActionListener(new ToolbarNovoListener(this));
		this.add(jButtonNovo);

		jButtonAbrir.setMnemonic('e');
		jButtonAbrir.setText("Editar");
		jButtonAbrir.setToolTipText("Editar");
		// Editar and Excluir stay disabled until a selection event reports a non-empty selection.
		jButtonAbrir.setEnabled(false);
		jButtonAbrir.setPreferredSize(new Dimension(90, 25));
		jButtonAbrir.addActionListener(new ToolbarAbrirListener(this));
		this.add(jButtonAbrir);

		jButtonExcluir.setMnemonic('x');
		jButtonExcluir.setText("Excluir");
		jButtonExcluir.setToolTipText("Excluir");
		jButtonExcluir.setEnabled(false);
		jButtonExcluir.setPreferredSize(new Dimension(90, 25));
		jButtonExcluir.addActionListener(new ToolbarExcluirListener(this));
		this.add(jButtonExcluir);

	}

	final void jButtonNovoActionPerformed(ActionEvent evt) {
		dispatchOnBtnNovoClick(evt);
	}

	final void jButtonAbrirActionPerformed(ActionEvent evt) {
		dispatchOnBtnAbrirClick(evt);
	}

	final void jButtonExcluirActionPerformed(ActionEvent evt) {
		dispatchOnBtnExcluirClick(evt);
	}

	/**
	 * The event source must be a ListSelectionModel, so this panel has to be registered on a
	 * selection model rather than on the table itself.
	 */
	public void valueChanged(ListSelectionEvent e) {

		ListSelectionModel lsm = (ListSelectionModel) e.getSource();
		jButtonAbrir.setEnabled(!lsm.isSelectionEmpty());
		jButtonExcluir.setEnabled(!lsm.isSelectionEmpty());
	}

	private javax.swing.JButton jButtonAbrir;
	private javax.swing.JButton jButtonExcluir;
	private javax.swing.JButton jButtonNovo;
	
}
