/*
 * Base for list screens. It builds a table from the model, sort column and sortable columns that
 * the subclass supplies, places it in a bordered scroll area with the New/Edit/Delete toolbar
 * below, and links the two. The toolbar listens to the table's selection and reports its buttons
 * back to this panel. A left double-click on a selected row acts like the open button. Before each
 * showing the table model is refreshed. Going back opens the screen class that the subclass names.
 */
package serpro.atividaderural.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.negocio.Colecao;

/**
 * Tela de lista: uma tabela ({@link TableLista}) com a barra Novo/Editar/Excluir.
 * As subclasses informam o modelo, a ordenação e o tamanho das colunas.
 */
public abstract class PainelListaAb extends PainelPrincipalAb {

	private static final long serialVersionUID = 1L;

	private Colecao colecao;
	private TableLista tabela;
	private AtividadeRuralToolbar barraFerramentas;

	public PainelListaAb() {
		// This panel has no collection; getColecao returns null.
		this(null);
	}

	/** A coleção fica guardada antes de criar a tabela, pois o modelo pode lê-la. */
	protected PainelListaAb(Colecao colecao) {
		super();
		this.colecao = colecao;
		// The abstract hooks run here, during construction, before any subclass field
		// initializers, so they may rely on getColecao but not on subclass instance fields.
		initComponents();
		// Column sizes are set only after initComponents, because the table is created there.
		configurarTamanhoColunas();
		// A help ID is registered only when the screen has help and the ID is non-empty.
		if (isTelaComAjuda() && getButtonHelpID() != null && getButtonHelpID().length() > 0) {
			PlataformaPPGD.getPlataforma().setHelpID(this, getButtonHelpID());
		}
	}

	private void initComponents() {
		barraFerramentas = new AtividadeRuralToolbar();
		tabela = instanciarTabela(getTableModel(), getColunaOrdenacao(), getColunasOrdenaveis());
		tabela.getSelectionModel().addListSelectionListener(barraFerramentas);
		barraFerramentas.addToolBarListener(this);
		tabela.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// The click must be a left double-click with a row selected; the open handler then
				// receives a null event.
				if (e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e) && tabela.getSelectedRow() >= 0) {
					onBtnAbrirClick(null);
				}
			}
		});

		JScrollPane painelRolagem = new JScrollPane(tabela);
		painelRolagem.setBorder(new LineBorder(new Color(234, 234, 234), 1, true));
		painelRolagem.getViewport().setBackground(Color.WHITE);

		JPanel painelTabela = new JPanel(new BorderLayout());
		painelTabela.setBackground(Color.WHITE);
		painelTabela.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createLineBorder(new Color(211, 222, 232)),
				BorderFactory.createEmptyBorder(10, 10, 10, 10)));
		painelTabela.add(painelRolagem, BorderLayout.CENTER);

		setBackground(new Color(241, 245, 249));
		setBorder(BorderFactory.createEmptyBorder(10, 10, 4, 10));
		setLayout(new BorderLayout(0, 4));
		add(painelTabela, BorderLayout.CENTER);
		add(barraFerramentas, BorderLayout.SOUTH);
	}

	protected Colecao getColecao() {
		return colecao;
	}

	@Override
	public TableLista getTabela() {
		return tabela;
	}

	public AtividadeRuralToolbar getARToolBar() {
		return barraFerramentas;
	}

	@Override
	public JComponent getDefaultFocus() {
		return barraFerramentas.getBtnNovo();
	}

	@Override
	public String getHelpID() {
		return getButtonHelpID();
	}

	/** Ao voltar, abre a tela indicada pela subclasse. */
	@Override
	public void executaVoltar() {
		// A null class name leaves the screen as it is.
		String classe = getClassePainelNavegacao();
		if (classe != null) {
			NavegadorAtividadeRural.abrePainelPorClasse(classe);
		}
	}

	@Override
	public void preExibir() {
		((AtividadeRuralTableModelAb) tabela.getModel()).refresh();
	}

	protected abstract void configurarTamanhoColunas();

	protected abstract TableLista instanciarTabela(TableListaModel modelo, int colunaOrdenacao, Integer[] colunasOrdenaveis);

	protected abstract String getClassePainelNavegacao();

	protected abstract String getButtonHelpID();

	protected abstract TableListaModel getTableModel();

	protected abstract int getColunaOrdenacao();

	protected abstract Integer[] getColunasOrdenaveis();

	@Override
	public abstract boolean isTelaComAjuda();
}
