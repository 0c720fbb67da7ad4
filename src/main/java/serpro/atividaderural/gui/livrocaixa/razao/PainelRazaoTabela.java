/*
 * Builds a collapsible box showing one account's ledger entries as a table. The constructor takes
 * a "code - description" label, keeps the text before the first " - " as the account code, and
 * initComponents loads that account's entries for all months through AtividadeRuralFacade into a
 * TableModelRazao wrapped by TableLista. After that the constructor sets row height and column
 * widths, paints the viewport white, and installs RazaoTableCellRenderer for Informacao cells.
 * Clicks on the header label flip painelBox1Aberto while hiding or showing the table area.
 */
package serpro.atividaderural.gui.livrocaixa.razao;

import java.awt.Color;
import java.awt.Container;
import java.awt.event.MouseEvent;

import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JViewport;
import javax.swing.LayoutStyle;
import javax.swing.table.TableColumnModel;

import serpro.atividaderural.AtividadeRuralFacade;
import serpro.atividaderural.entidades.ColecaoContaRazao;
import serpro.atividaderural.gui.AtividadeRuralTableAb;
import serpro.atividaderural.gui.PainelTela;
import serpro.atividaderural.gui.TableLista;
import serpro.atividaderural.gui.TableListaModel;
import serpro.atividaderural.gui.util.SwingDialogs;
import serpro.ppgd.negocio.Informacao;

/**
 * Painel com a tabela do razao de uma conta, dentro de uma caixa que pode ser recolhida.
 *
 */
public class PainelRazaoTabela extends JPanel
{
	/**
	 * Account code taken from the label, e.g. "101 - MILHO" gives "101"; it drives both the data
	 * query and the renderer's colour.
	 */
	private String codigo;
	/**
	 * Full label shown in the box header.
	 */
	private String titulo;
	private javax.swing.JPanel jPanel10;
	private javax.swing.JLabel lblBox1;
	private javax.swing.JPanel panelExternoBox1;
	private javax.swing.JPanel panelInternoBox1;
	private javax.swing.JScrollPane scrollPane;
	/**
	 * Assigned by instanciarTabela during initComponents and returned by getTabela.
	 */
	private TableLista tableLista;

	/**
	 * Painel pai que contem a tabela
	 */
	private PainelTela painelPai;

	/**
	 * Verificao de estado da caixa
	 */
	private boolean painelBox1Aberto = true;

	/**
	 * Construtor.
	 * @param painelPai
	 * @param titulo codigo e descricao da conta, separados por " - "
	 */
	public PainelRazaoTabela(PainelTela painelPai, String titulo)
	{
		this.painelPai = painelPai;
		// Must be set before initComponents, whose getTableModel call queries entries by this
		// code; a label without " - " yields the whole label as the code.
		this.codigo = titulo.split("\\ - ")[0];
		this.titulo = titulo;
		initComponents();

		// ----------------- tamanho das columnas
		this.getTabela().setRowHeight(30);
		// Runs after initComponents because it needs the table's column model to already hold its
		// four columns.
		configurarTamanhoColunas();

		// After setViewportView the table's parent is the scroll pane's viewport, and painting it
		// white covers the area left below the last row.
		Container viewPort = tableLista.getParent(); // precisa escolher a cor do scrollPane
		if (viewPort instanceof JViewport)
		{
			viewPort.setBackground(Color.white);
		}

		// ----------------- seleciona uma celula caso haja resultado
		if (this.getTabela().getModel().getRowCount() > 0)
		{
			this.getTabela().selecionaCelula(1, 0);
		}

		// setando o renderer para colorir conforme o tipo da conta
		this.getTabela().setDefaultRenderer(Informacao.class, new RazaoTableCellRenderer(codigo));

	}

	/**
	 * True while the table area is visible; it starts true, matching the minus icon set in
	 * initComponents.
	 */
	public boolean isPainelBox1Aberto()
	{
		return painelBox1Aberto;
	}

	public void setPainelBox1Aberto(boolean painelBox1Aberto)
	{
		this.painelBox1Aberto = painelBox1Aberto;
	}

	/**
	 * faz a criacao do Model que ira conter uma lista de dados
	 *
	 * @return
	 */
	public TableListaModel getTableModel()
	{
		// Queries the bookkeeping with codigo at call time, so it reflects data as it stands when
		// initComponents builds the table.
		ColecaoContaRazao conta = AtividadeRuralFacade.getInstancia().getDeclaracao().getEscrituracao().obterContasDeTodosMesesPorCodigo(codigo, true);

		return new TableModelRazao(conta);
	}

	/**
	 * Responsavel por instanciar a coluna possivel de ser ordenada
	 *
	 * @return
	 */
	public int getColunaOrdenacao()
	{
		// Column 0 is handed to TableLista as the initial sort column.
		return 0;
	}

	/**
	 * Responsavel por instanciar uma lista de colunas ordenaveis
	 *
	 * @return
	 */
	public Integer[] getColunasOrdenaveis()
	{
		// Null is passed straight to TableLista as the sortable-columns argument.
		return null;
	}

	/**
	 * Instancia a tabela com o modelo e as colunas de ordenacao informados
	 */
	public TableLista instanciarTabela(TableListaModel model,
			int colunaOrdenacao, Integer[] colunasOrdenaveis)
	{
		// Accessible header names are assigned immediately after construction, before the table is
		// placed into the scroll pane.
		tableLista = new TableLista(model, colunaOrdenacao, colunasOrdenaveis);

		// --------- associando a string do cabecalho
		tableLista.accessibleColumnHeader = new String[]
		{ "Data", "Conta", "Histórico", "Valor" };
		return tableLista;

	}

	/**
	 * retorna a tabela atual
	 */
	public AtividadeRuralTableAb getTabela()
	{
		// Null until initComponents has run instanciarTabela.
		return tableLista;
	}

	/**
	 * Configura o tamanho das colunas
	 */
	public void configurarTamanhoColunas()
	{
		// Indexes 0 to 3 follow TableModelRazao's four columns; the preferred widths total 80 +
		// 320 + 90 + 90 = 580 pixels, with 320 going to the history.
		TableColumnModel colModel = getTabela()
				.getColumnModel();

		colModel.getColumn(0).setPreferredWidth(80); // data
		colModel.getColumn(1).setPreferredWidth(320); // historico
		colModel.getColumn(2).setPreferredWidth(90); // valor
		colModel.getColumn(3).setPreferredWidth(90); // saldo

	}

	private void initComponents()
	{// GEN-BEGIN:initComponents
		panelExternoBox1 = new javax.swing.JPanel();
		jPanel10 = new javax.swing.JPanel();
		lblBox1 = new javax.swing.JLabel();
		panelInternoBox1 = new javax.swing.JPanel();
		scrollPane = new javax.swing.JScrollPane();

		// The table is created first because scrollPane.setViewportView below needs it; this is
		// also the point where getTableModel loads the data.
		tableLista = this.instanciarTabela(this.getTableModel(), this
				.getColunaOrdenacao(), this.getColunasOrdenaveis());

		setBackground(new java.awt.Color(255, 255, 255));

		panelExternoBox1.setBorder(new javax.swing.border.LineBorder(
				new java.awt.Color(195, 195, 195), 1, true));

		jPanel10.setBackground(new java.awt.Color(205, 224, 239));

		lblBox1.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 11));
		lblBox1.setForeground(new java.awt.Color(0, 74, 106));
		// Starts with the minus icon to match painelBox1Aberto being true initially.
		lblBox1.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/icones/menos.png")));
		lblBox1.setText(titulo);
		lblBox1.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
		// Clicks on the header label are routed to lblBox1MouseClicked, which toggles the box.
		lblBox1.addMouseListener(new LblBox1MouseListener(this));

		GroupLayout jPanel10Layout = new GroupLayout(jPanel10);
		jPanel10.setLayout(jPanel10Layout);
		jPanel10Layout.setHorizontalGroup(jPanel10Layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				jPanel10Layout.createSequentialGroup().addComponent(lblBox1)
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		jPanel10Layout.setVerticalGroup(jPanel10Layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addComponent(lblBox1));

		// Holds only the scroll pane, so hiding it in lblBox1MouseClicked collapses the box to its
		// header strip.
		panelInternoBox1.setOpaque(false);
		panelInternoBox1.setLayout(new BoxLayout(panelInternoBox1,
				BoxLayout.LINE_AXIS));

		scrollPane.setBackground(new java.awt.Color(255, 255, 255));
		scrollPane.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0,
				0, 0));
		scrollPane.setOpaque(false);
		scrollPane.setViewportView(tableLista);

		panelInternoBox1.add(scrollPane);

		GroupLayout panelExternoBox1Layout = new GroupLayout(panelExternoBox1);
		panelExternoBox1.setLayout(panelExternoBox1Layout);
		panelExternoBox1Layout.setHorizontalGroup(panelExternoBox1Layout
				.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jPanel10,
						GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
						Short.MAX_VALUE).addComponent(panelInternoBox1,
						GroupLayout.DEFAULT_SIZE, 450, Short.MAX_VALUE));
		// Header keeps its preferred height; the inner panel prefers 219 pixels and grows with
		// spare space.
		panelExternoBox1Layout
				.setVerticalGroup(panelExternoBox1Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								panelExternoBox1Layout
										.createSequentialGroup()
										.addComponent(jPanel10,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(panelInternoBox1,
												GroupLayout.DEFAULT_SIZE, 219,
												Short.MAX_VALUE)));

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addComponent(panelExternoBox1,
				GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
				Short.MAX_VALUE));
		// The outer box stays at its preferred height and a zero-minimum gap absorbs extra space,
		// so a collapsed box shrinks rather than stretching.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup().addComponent(
								panelExternoBox1, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE).addGap(0, 0,
								Short.MAX_VALUE)));

	}// GEN-END:initComponents

	/**
	 * Chooses by the current state: when open it shows the plus icon and hides the table,
	 * otherwise it restores the minus icon and shows it; only then is the flag inverted.
	 */
	final void lblBox1MouseClicked(MouseEvent evt)
	{
		// se esta aberto fechar
		if (isPainelBox1Aberto())
		{
			lblBox1.setIcon(SwingDialogs.getIcon("/icones/mais.png"));
			panelInternoBox1.setVisible(false);
		}
		// se esta fechado abrir
		else
		{
			lblBox1.setIcon(SwingDialogs.getIcon("/icones/menos.png"));
			panelInternoBox1.setVisible(true);
		}
		// trocando status do painel
		setPainelBox1Aberto(!isPainelBox1Aberto());
	}

}
