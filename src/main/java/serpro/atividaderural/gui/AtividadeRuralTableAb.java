/*
 * A Swing table base class that edits values from an AtividadeRuralTableModelAb. The constructor
 * runs a fixed sequence of setup steps: tooltip, header, model, layout, renderers, editors, key
 * listeners. The model is installed by the abstract iniciaModelVazio, and the editors are attached
 * to the columns that model creates. Column 0 gets a JComponentCellEditor; every other column
 * shares one PPGDDefaultEditor, which carries the action and focus listeners. prepareEditor fills
 * the editor with the cell's formatted content taken from the model. The inner Aviso class is a
 * borderless frame that shows a message and exposes it to assistive technology as a label.
 */
package serpro.atividaderural.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.ToolTipManager;
import javax.swing.event.ChangeEvent;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumnModel;
import javax.swing.text.JTextComponent;

import serpro.atividaderural.gui.table.JComponentCellEditor;
import serpro.atividaderural.gui.table.JPPGDTable;
import serpro.atividaderural.gui.table.editors.CampoCellEditor;
import serpro.atividaderural.gui.table.editors.PPGDDefaultEditor;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

abstract public class AtividadeRuralTableAb extends JPPGDTable {

	private static final long serialVersionUID = 1L;
	char veioDoKeyListener = ' ';
	private PPGDDefaultEditor editorDefault = null;
	public String[] accessibleRowHeader;
	public String[] accessibleColumnHeader;
	private KeyAdapter defaultKeyAdapter;
	private FocusAdapter defaultFocusAdapter;

	/**
	 * Subclasses must install the model here. It must be an AtividadeRuralTableModelAb, because
	 * setObjetoNegocio and prepareEditor cast to that type.
	 */
	abstract protected void iniciaModelVazio();

	public AtividadeRuralTableAb() {
		super();
		// In design mode none of the setup runs, so defaultKeyAdapter and defaultFocusAdapter stay
		// null and no editors are attached.
		if (!PlataformaPPGD.isEmDesign()) {
			this.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
			configurarToolTip();
			configuraLayoutHeader();
			// The model must exist before preparaEditores runs, because that method attaches
			// editors only to the columns present in the column model at that moment.
			iniciaModelVazio();
			configuraLayout();
			setaDefaultRenderers();
			preparaEditores();
			configurarKeyListenerEditor();
			
			// The adapter is kept in a field so that getDefaultKeyAdapter can hand it out and
			// setDefaultKeyAdapter can replace the stored reference.
			this.addKeyListener(defaultKeyAdapter = new DefaultKeyAdapter(this));

		}
	}

	public FocusAdapter getDefaultFocusAdapter() {
		return defaultFocusAdapter;
	}

	protected void configurarKeyListenerEditor() {
		this.addKeyListener(new EditorKeyListener(this));
	}

	protected boolean hasToolTip() {
		return true;
	}

	/**
	 * When hasToolTip is overridden to return false, the table is neither registered with the
	 * shared ToolTipManager nor given the mouse-motion listener.
	 */
	protected void configurarToolTip() {
		if (hasToolTip()) {
			ToolTipManager.sharedInstance().registerComponent(this);
			this.addMouseMotionListener(new ToolTipMouseMotionListener(this));
		}
	}

	protected void setaDefaultRenderers() {

	}

	@Override
	public boolean getScrollableTracksViewportHeight() {
		return false;
	}

	public void preparaEditores() {
		TableColumnModel cm = this.getColumnModel();
		// One PPGDDefaultEditor is built here and shared by every column except 0, so the
		// listeners added below apply to all of those columns. It starts editing on a single click
		// and uses the default JLabel font.
		JEditValor edtValor = new JEditValor(new Valor());

		setEditorDefault(new PPGDDefaultEditor(edtValor));
		getEditorDefault().setClickCountToStart(1);
		Font fonte = new JLabel().getFont();
		getEditorDefault().getEditCampo().getComponenteEditor()
		.setFont(fonte);
		((JTextField) (getEditorDefault().getComponent()))
		.addActionListener(new EditorActionListener(this));
		// The focus listener is stored at the moment it is added; until this line runs,
		// getDefaultFocusAdapter returns null.
		getEditorDefault().getComponent().addFocusListener(
				defaultFocusAdapter = new CellEditorFocusListener(this));

		for (int i = 0; i < cm.getColumnCount(); i++) {
			getColumnModel().getColumn(i).setCellEditor(instanciaCellEditor(i));
		}
	}

	protected TableCellEditor instanciaCellEditor(int coluna) {

		TableCellEditor editor;

		// Column 0 is the only column that gets its own editor instance. For example, a
		// three-column model gives column 0 a JComponentCellEditor, while columns 1 and 2 share
		// the default editor.
		if (coluna == 0) {
			editor = new JComponentCellEditor();
		} else {
			editor = getEditorDefault();
		}

		return editor;
	}

	/**
	 * The parameters come in the order column, then row, which is the reverse of editarCelula.
	 * Both selections are set to a single index.
	 */
	public void selecionaCelula(int coluna, int linha) {

		this.setRowSelectionInterval(linha, linha);
		this.setColumnSelectionInterval(coluna, coluna);
	}

	public void editarCelula(int linha, int coluna) {

		// After editing starts, keyboard focus is moved to the editor's inner component. This
		// requires the column's editor to be a CampoCellEditor.
		this.editCellAt(linha, coluna);
		((CampoCellEditor) getColumnModel().getColumn(coluna).getCellEditor()).getEditCampo().getComponenteEditor()
				.requestFocusInWindow();

	}

	// Inibe o enter se houver evento a ser disparado neste modo no caso ACTION
	// de "pressionar" enter
	@Override
	protected boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed) {

		// Enter is reported as already handled, so the table runs none of its Enter bindings.
		// Every other key still goes through the normal binding lookup.
		if (ks.getKeyCode() == KeyEvent.VK_ENTER) {
			return true;
		} else {
			return super.processKeyBinding(ks, e, condition, pressed);
		}

	}

	/**
	 * The cast requires the installed model to be an AtividadeRuralTableModelAb.
	 */
	public void setObjetoNegocio(ObjetoNegocio objetoNegocio) {
		((AtividadeRuralTableModelAb) this.getModel())
		.setObjetoNegocio(objetoNegocio);
	}

	/* (non-Javadoc)
	 * @see javax.swing.JTable#editingStopped(javax.swing.event.ChangeEvent)
	 */
	@Override
	public void editingStopped(ChangeEvent e) {
		// After the normal stop handling, the whole table is repainted rather than only the edited
		// cell.
		super.editingStopped(e);
		this.repaint();
	}

	/**
	 * The editor's text is replaced with the formatted content of the model's Informacao at that
	 * cell. This requires the editor component to be a JTextComponent.
	 */
	@Override
	public Component prepareEditor(TableCellEditor editor, int row, int column) {
		// Preenche o editor com o conteudo formatado da celula
		JTextComponent campoEdicao = (JTextComponent) super.prepareEditor(editor, row, column);

		AtividadeRuralTableModelAb tm = (AtividadeRuralTableModelAb) this.getModel();

		campoEdicao.setText(tm.getInformacaoAt(row, column).getConteudoFormatado());

		return campoEdicao;
	}

	public void setEditorDefault(PPGDDefaultEditor editorDefault) {
		this.editorDefault = editorDefault;
	}

	public PPGDDefaultEditor getEditorDefault() {
		return editorDefault;
	}

	protected void executaValidacaoAposEdicao(int column, int row) {
		;
	}

	protected void executaValidacaopreEdicao(int column, int row) {
		;
	}

	protected void configuraLayoutHeader() {

		JTableHeader header = this.getTableHeader();
		// Columns cannot be dragged into a new order, so view column indices stay equal to the
		// model indices used by instanciaCellEditor and getInformacaoAt.
		header.setReorderingAllowed(false);

		header.setForeground(new Color(0, 76, 119));
		header.setFont(header.getFont().deriveFont(Font.BOLD));

	}

	protected void configuraLayout() {

		this.setShowGrid(true);
		this.setRowHeight(20);
	}

	public void proximaCelula(int linha, int coluna) {
		return;
	}

	public KeyAdapter getDefaultKeyAdapter() {
		return defaultKeyAdapter;
	}

	public KeyAdapter setDefaultKeyAdapter(KeyAdapter defaultKeyAdapter) {
		this.defaultKeyAdapter = defaultKeyAdapter;
		return this.defaultKeyAdapter;
	}

	/**
	 * A borderless frame showing texto in a white panel with a black line border. It is centred on
	 * the screen and made visible and focused from inside its own constructor. close hides it and
	 * then releases its resources.
	 */
	class Aviso extends JFrame implements Accessible {

		String texto;

		Aviso(String texto) {
			super();
			this.texto = texto;
			JPanel panel = new JPanel();
			panel.setBackground(Color.WHITE);
			panel.setBorder(BorderFactory.createLineBorder(Color.BLACK));
			panel.add(new JLabel(texto), BorderLayout.CENTER);
			this.getContentPane().add(panel);
			addKeyListener(new AvisoKeyListener(this));
			this.addMouseListener(new AvisoMouseListener(this));
			this.addFocusListener(new AvisoFocusListener(this));
			this.setUndecorated(true);
			this.setLocationRelativeTo(null);
			this.pack();
			this.setVisible(true);
			this.requestFocusInWindow();
		}

		final void close() {
			this.setVisible(false);
			dispose();
		}

		/* (non-Javadoc)
		 * @see javax.accessibility.Accessible#getAccessibleContext()
		 */
		@Override
		public AccessibleContext getAccessibleContext() {

			// The accessible context is created on first request and reused after that.
			if (accessibleContext == null) {
				accessibleContext = new AccessibleAviso();
			}
			return accessibleContext;
		}

		public class AccessibleAviso extends JFrame.AccessibleJFrame {

			protected AccessibleAviso() {
			}

			@Override
			public String getAccessibleName() {
				return texto;
			}

			@Override
			public AccessibleRole getAccessibleRole() {
				// Reporting the LABEL role together with texto as the accessible name lets
				// assistive technology read the notice as plain text.
				return AccessibleRole.LABEL;
			}

		}

	}
}
