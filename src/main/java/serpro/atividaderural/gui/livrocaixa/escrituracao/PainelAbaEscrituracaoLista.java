/*
 * Swing panel for one month tab of the rural-activity cash-book entries. It shows that month's
 * entries in a table, five read-only monthly totals in a collapsible box, and the balance carried
 * from earlier months. Every month lookup goes through siglaMes, which resolves a MesEscrituracao
 * from the declaration. That object feeds both the TableModelEscrituracao rows and the total
 * editors. The toolbar sends its button events back to this panel through the listener registered
 * in the constructor. The New, Open and Delete handlers change the month's entry list and switch
 * to PainelAbaEscrituracaoDetalhe through NavegadorAtividadeRural. preExibir removes blank records
 * and refreshes the balance labels each time the panel is about to be shown.
 */
package serpro.atividaderural.gui.livrocaixa.escrituracao;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.LineBorder;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.atividaderural.AtividadeRuralFacade;
import serpro.atividaderural.entidades.livrocaixa.escrituracao.Conta;
import serpro.atividaderural.entidades.livrocaixa.escrituracao.Escrituracao;
import serpro.atividaderural.entidades.livrocaixa.escrituracao.MesEscrituracao;
import serpro.atividaderural.gui.AtividadeRuralTableModelAb;
import serpro.atividaderural.gui.AtividadeRuralToolbar;
import serpro.atividaderural.gui.NomeAbaProvider;
import serpro.atividaderural.gui.PainelPrincipalAb;
import serpro.atividaderural.gui.PainelTela;
import serpro.atividaderural.gui.TableLista;
import serpro.atividaderural.gui.TableListaModel;
import serpro.atividaderural.gui.NavegadorAtividadeRural;
import serpro.atividaderural.gui.util.AjustadorTabela;
import serpro.atividaderural.gui.util.SwingDialogs;
import serpro.atividaderural.util.AppInfo;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;

/**
 * Implements NomeAbaProvider so the tab is named by the month code held in siglaMes.
 */
public class PainelAbaEscrituracaoLista extends PainelPrincipalAb implements NomeAbaProvider {
    
    @Override
     public String getHelpID() {
        // Same help path that the month-aware constructor also registers with PlataformaPPGD.
        return "Instruções de Preenchimento/Fichas do Programa/Fichas do Livro Caixa/Escrituração";
    }

    /**
     * Set only by the collection constructor and read back by getColecao; no other method here
     * reads it, since the table works on the month object instead.
     */
    private Colecao colecao;

    /**
     * Month code of this tab, such as "JAN", which preExibir tests for. getTableModel, the header
     * label, the total bindings, new entries and the tab name all depend on it, so it must be set
     * before initComponents runs.
     */
    private String siglaMes;
    
    /**
     * Owning screen, returned by getPainelPai; the collection constructor never assigns it, so it
     * stays null there.
     */
    private PainelTela painelPai;
      
    // painel box 1 aberto ?
    private boolean painelBox1Aberto = true;
    
    // painel box 2 aberto ?
    private boolean painelBox2Aberto = true;  
    
    // painel box 3 aberto ?
    private boolean painelBox3Aberto = true;    
   
    /**
     * Editors for the five monthly totals, laid out in panelInternoBox1 and bound by
     * associarInformacao to the month's total Informacao objects.
     */
    private JEditValor edtCampo1;
    private JEditValor edtCampo2;
    private JEditValor edtCampo3;
    private JEditValor edtCampo4;
    private JEditValor edtCampo5;
    
    /**
     * Shared toolbar: it listens to table selection, and its button clicks come back to the onBtn*
     * methods of this panel.
     */
    private AtividadeRuralToolbar irpfToolbar;
    private JLabel lblBox1;
    private JLabel lblCampo1;
    private JLabel lblCampo2;
    private JLabel lblCampo3;
    private JLabel lblCampo4;
    private JLabel lblCampo5;
    private JPanel panelExternoBox1;
    private JPanel panelInternoBox1;
    private JScrollPane jScrollPane1;
    /**
     * Caption and value of the accumulated balance row above the table; preExibir sets their text
     * and visibility per month.
     */
    private JLabel lblTextSaldo;
    private JLabel lblSaldo;
    
    /**
     * Built through instanciarTabela during initComponents, so it is null until initComponents has
     * run.
     */
    private TableLista tableLista;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel10;
    
    /**
     * Month-aware constructor. The order matters: initComponents must create the table and toolbar
     * before any getTabela call, and the toolbar is wired both ways so selection changes reach it
     * and its clicks reach this panel.
     */
    public PainelAbaEscrituracaoLista(PainelTela painelPai, String siglaMes) {
        this.painelPai = painelPai;
        this.siglaMes = siglaMes;
        this.colecao = null;

        initComponents();
        // Taller rows are set before the column widths and AjustadorTabela, so the adjuster works
        // with the final row height.
        getTabela().setRowHeight(30);
        // Needs the model to expose at least six columns, because configurarTamanhoColunas
        // addresses indexes 0 to 5.
        configurarTamanhoColunas();
        
        AjustadorTabela.ajustar(this.getTabela(), this);
        this.getTabela().getSelectionModel().addListSelectionListener(irpfToolbar);
        irpfToolbar.addToolBarListener(this);

        // Asks the table to select cell (1, 0) whenever the model has at least one row at
        // construction time.
        if(getTabela().getModel().getRowCount() > 0) {
            getTabela().selecionaCelula(1, 0);
        }
        
        // All cells whose class is Informacao are drawn by the escrituracao renderer instead of
        // the table's default.
        getTabela().setDefaultRenderer(Informacao.class, new EscrituracaoTableCellRenderer(1));
        // Binding comes before disabling; both act on the same total objects of the month.
        associarInformacao();
        desabilitarCamposTotais();

        PlataformaPPGD.getPlataforma().setHelpID(this, "Instruções de Preenchimento/Fichas do Programa/Fichas do Livro Caixa/Escrituração");

        SwingDialogs.bindTabKeyToButtons(this);
    }

    /**
     * Collection constructor: it stores the collection but leaves siglaMes and painelPai at their
     * default null. initComponents and getTableModel still resolve the month through siglaMes.
     * Unlike the other constructor, it registers no help ID.
     */
    public PainelAbaEscrituracaoLista(Colecao colecao) {
       
        this.colecao = colecao;
        
        initComponents();

        getTabela().setRowHeight(30);
        configurarTamanhoColunas();
        
        AjustadorTabela.ajustar(this.getTabela(), this);
        this.getTabela().getSelectionModel().addListSelectionListener(irpfToolbar);
        irpfToolbar.addToolBarListener(this);

        if(getTabela().getModel().getRowCount() > 0) {
            getTabela().selecionaCelula(1, 0);
        }
        
        getTabela().setDefaultRenderer(Informacao.class, new EscrituracaoTableCellRenderer(1));
        associarInformacao();
        desabilitarCamposTotais();

        SwingDialogs.bindTabKeyToButtons(this);
    }
    
    /**
     * Creates every component, styles them and nests them with the swing-layout GroupLayout. The
     * outer panel holds jPanel1 above the toolbar. jPanel1 holds the balance row, the scrolling
     * table and jPanel2 ("Totais"). jPanel2 holds panelExternoBox1, whose header strip jPanel10
     * carries the clickable lblBox1, and whose body panelInternoBox1 holds the five label/editor
     * rows.
     */
    private void initComponents() {
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        panelExternoBox1 = new JPanel();
        jPanel10 = new JPanel();
        lblBox1 = new JLabel();
        panelInternoBox1 = new JPanel();
        edtCampo1 = new JEditValor();
        lblCampo1 = new JLabel();
        edtCampo2 = new JEditValor();
        lblCampo2 = new JLabel();
        edtCampo3 = new JEditValor();
        lblCampo3 = new JLabel();
        lblCampo4 = new JLabel();
        edtCampo4 = new JEditValor();
        edtCampo5 = new JEditValor();
        lblCampo5 = new JLabel();
        jScrollPane1 = new JScrollPane();
        // The table is made through overridable getters, so getTableModel, getColunaOrdenacao and
        // getColunasOrdenaveis are called before the constructor body finishes.
        tableLista = this.instanciarTabela(this.getTableModel(), this.getColunaOrdenacao(), this.getColunasOrdenaveis());
        lblTextSaldo = new JLabel();
        lblSaldo = new JLabel();
        irpfToolbar = new AtividadeRuralToolbar();

        setBackground(new java.awt.Color(241, 245, 249));

        jPanel1.setBackground(java.awt.Color.white);
        jPanel1.setBorder(BorderFactory.createLineBorder(new java.awt.Color(211, 222, 232)));

        jPanel2.setBackground(new java.awt.Color(255, 255, 255));
        jPanel2.setBorder(BorderFactory.createTitledBorder(null, "Totais", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 11), new java.awt.Color(0, 74, 106)));

        panelExternoBox1.setBackground(new java.awt.Color(255, 255, 255));
        panelExternoBox1.setBorder(BorderFactory.createLineBorder(new java.awt.Color(195, 195, 195)));

        jPanel10.setBackground(new java.awt.Color(205, 224, 239));


        lblBox1.setFont(new java.awt.Font("Arial", 1, 11));
        lblBox1.setForeground(new java.awt.Color(0, 74, 106));
        lblBox1.setIcon(new ImageIcon(getClass().getResource("/icones/menos.png")));
        // Header text names the month in full, found from the month number of the MesEscrituracao
        // matching siglaMes.
        lblBox1.setText("Totais dos lançamentos no mês de " + MesEscrituracao.obterNomeMesExtenso(NavegadorAtividadeRural.getDeclaracao().getEscrituracao().obterMesEscrituracaoAbaSelecionada(siglaMes).getNumMes()));


        lblBox1.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        // The header label acts as the collapse toggle for the totals box; ListaClickListener
        // receives this panel.
        lblBox1.addMouseListener(new ListaClickListener(this));


        GroupLayout jPanel10Layout = new GroupLayout(jPanel10);
        jPanel10.setLayout(jPanel10Layout);
        jPanel10Layout.setHorizontalGroup(
            jPanel10Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel10Layout.createSequentialGroup()
                .add(lblBox1)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel10Layout.setVerticalGroup(
            jPanel10Layout.createParallelGroup(GroupLayout.LEADING)
            .add(lblBox1)
        );

        panelInternoBox1.setBackground(new java.awt.Color(255, 255, 255));

        // All five total editors accept negative values, so a month whose totals net below zero
        // can still be displayed.
        edtCampo1.setAceitaNumerosNegativos(true);

        lblCampo1.setFont(new java.awt.Font("Arial", 0, 11));
        lblCampo1.setForeground(new java.awt.Color(89, 89, 89));
        lblCampo1.setText("1.00.000 - Receita da Atividade Rural");
        lblCampo1.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

        edtCampo2.setAceitaNumerosNegativos(true);

        lblCampo2.setFont(new java.awt.Font("Arial", 0, 11));
        lblCampo2.setForeground(new java.awt.Color(89, 89, 89));
        lblCampo2.setText("2.00.000 - Despesas de Custeio e Investimentos");
        lblCampo2.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

        edtCampo3.setAceitaNumerosNegativos(true);

        lblCampo3.setFont(new java.awt.Font("Arial", 0, 11));
        lblCampo3.setForeground(new java.awt.Color(89, 89, 89));
        lblCampo3.setText("3.00.000 - Despesas Não Dedutíveis");
        lblCampo3.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

        lblCampo4.setFont(new java.awt.Font("Arial", 0, 11));
        lblCampo4.setForeground(new java.awt.Color(89, 89, 89));
        lblCampo4.setText("4.00.000 - Adiantamentos de Recursos Financeiros - Produtos Entregues no Ano");
        lblCampo4.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

        edtCampo4.setAceitaNumerosNegativos(true);

        edtCampo5.setAceitaNumerosNegativos(true);

        lblCampo5.setFont(new java.awt.Font("Arial", 0, 11));
        lblCampo5.setForeground(new java.awt.Color(89, 89, 89));
        lblCampo5.setText("5.00.000 - Adiantamentos Recebidos por Conta de Vendas para Entrega Futura");
        lblCampo5.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

        GroupLayout panelInternoBox1Layout = new GroupLayout(panelInternoBox1);
        panelInternoBox1.setLayout(panelInternoBox1Layout);
        // Labels share one stretching column. The editors sit in a non-resizable (false) parallel
        // group beside them, and edtCampo4 and edtCampo5 prefer a width of 164.
        panelInternoBox1Layout.setHorizontalGroup(
            panelInternoBox1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(panelInternoBox1Layout.createSequentialGroup()
                .addContainerGap()
                .add(panelInternoBox1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(lblCampo1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(lblCampo2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(lblCampo3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(lblCampo4, GroupLayout.DEFAULT_SIZE, 462, Short.MAX_VALUE)
                    .add(lblCampo5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelInternoBox1Layout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(edtCampo5, GroupLayout.DEFAULT_SIZE, 164, Short.MAX_VALUE)
                    .add(panelInternoBox1Layout.createParallelGroup(GroupLayout.LEADING, false)
                        .add(edtCampo4, GroupLayout.DEFAULT_SIZE, 164, Short.MAX_VALUE)
                        .add(edtCampo3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(edtCampo1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(edtCampo2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Each row pairs one label with its editor, aligned on the trailing edge, with
        // unrelated-size gaps between rows and free space below the fifth row.
        panelInternoBox1Layout.setVerticalGroup(
            panelInternoBox1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(panelInternoBox1Layout.createSequentialGroup()
                .add(panelInternoBox1Layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(lblCampo1)
                    .add(edtCampo1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(panelInternoBox1Layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(edtCampo2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(lblCampo2))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(panelInternoBox1Layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(lblCampo3)
                    .add(edtCampo3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(panelInternoBox1Layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(edtCampo4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(lblCampo4))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(panelInternoBox1Layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(lblCampo5)
                    .add(edtCampo5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout panelExternoBox1Layout = new GroupLayout(panelExternoBox1);
        panelExternoBox1.setLayout(panelExternoBox1Layout);
        panelExternoBox1Layout.setHorizontalGroup(
            panelExternoBox1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel10, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(panelExternoBox1Layout.createSequentialGroup()
                .add(panelInternoBox1, GroupLayout.DEFAULT_SIZE, 
                      GroupLayout.DEFAULT_SIZE,
                      Short.MAX_VALUE)
                .add(12, 12, 12))
        );
        // Header strip and inner box are stacked at preferred height, so hiding panelInternoBox1
        // shrinks the box to its header.
        panelExternoBox1Layout.setVerticalGroup(
            panelExternoBox1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(panelExternoBox1Layout.createSequentialGroup()
                .add(jPanel10, GroupLayout.PREFERRED_SIZE, 
                                GroupLayout.DEFAULT_SIZE, 
                                GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelInternoBox1, GroupLayout.PREFERRED_SIZE, 
                                       GroupLayout.DEFAULT_SIZE, 
                                       GroupLayout.PREFERRED_SIZE))
        );

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(panelExternoBox1, GroupLayout.DEFAULT_SIZE, 
                                   GroupLayout.DEFAULT_SIZE, 
                                   Short.MAX_VALUE)
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .add(panelExternoBox1, GroupLayout.PREFERRED_SIZE, 
                                       GroupLayout.DEFAULT_SIZE,
                                       GroupLayout.PREFERRED_SIZE)
                .add(0, 10, Short.MAX_VALUE))
        );

        jScrollPane1.setBorder(new LineBorder(new java.awt.Color(234, 234, 234), 1, true));

        jScrollPane1.setViewportView(tableLista);

        lblTextSaldo.setFont(new java.awt.Font("Arial", 0, 11));
        lblTextSaldo.setForeground(new java.awt.Color(89, 89, 89));
        lblTextSaldo.setText("Saldo Acumulado até o Mês Anterior:");
        lblTextSaldo.setAlignmentY(0.0F);


        lblSaldo.setFont(new java.awt.Font("Arial", 1, 11));
        lblSaldo.setForeground(new java.awt.Color(89, 89, 89));
        // Initial text only; preExibir replaces it for every month except JAN and hides it for
        // JAN.
        lblSaldo.setText("R$ 500,00");
        lblSaldo.setAlignmentY(0.0F);


        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(GroupLayout.TRAILING, jScrollPane1, 
                                       GroupLayout.DEFAULT_SIZE, 676, 
                                       Short.MAX_VALUE)
                    .add(jPanel2, GroupLayout.DEFAULT_SIZE, 
                                  GroupLayout.DEFAULT_SIZE, 
                                  Short.MAX_VALUE)
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(lblTextSaldo)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(lblSaldo)
                        .add(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // The scroll pane is the only stretching part of the column (preferred 250 pixels), so
        // extra height goes to the table, not to the totals box.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(lblTextSaldo)
                    .add(lblSaldo))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 
                                   250, 
                                   Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel2, GroupLayout.PREFERRED_SIZE, 
                              GroupLayout.DEFAULT_SIZE, 
                              GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // The toolbar is aligned to the trailing edge under jPanel1 and keeps its preferred size.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                        .addContainerGap()
                        .add(layout.createParallelGroup(GroupLayout.LEADING)
                        .add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(GroupLayout.TRAILING, irpfToolbar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                        .addContainerGap()
                        .add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(irpfToolbar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
    }

    // evento clique do mouse no cabeçalho do box1
    final void lblBox1MouseClicked(java.awt.event.MouseEvent evt) {                                       
        
        // Toggles the totals box from the flag, not from the panel's visibility. Collapsed shows
        // mais.png, expanded shows menos.png, which matches the initial icon for painelBox1Aberto
        // = true. The flag is flipped last, so the test above always reads the state before the
        // click.
        if(this.isPainelBox1Aberto()) {
            this.lblBox1.setIcon(SwingDialogs.getIcon("/icones/mais.png"));     
            this.panelInternoBox1.setVisible(false);
        }
        else {
            this.lblBox1.setIcon(SwingDialogs.getIcon("/icones/menos.png"));
            this.panelInternoBox1.setVisible(true);
        }
        
        this.setPainelBox1Aberto(!this.isPainelBox1Aberto());        
    }                                      

    /**
     * Returns the table created in initComponents; every handler and setup step reaches the table
     * only through this getter.
     */
    @Override
    public TableLista getTabela() {
        return this.tableLista;
    }

    /**
     * Each editor is bound to the matching total Informacao of the month. The month is looked up
     * again from siglaMes for each field, so all five read the same MesEscrituracao as long as the
     * declaration does not change in between.
     */
    private void associarInformacao() {
        edtCampo1.setInformacao(AtividadeRuralFacade.getInstancia().getDeclaracao().getEscrituracao().obterMesEscrituracaoAbaSelecionada(this.siglaMes).getTotalReceitaDaAtividadeRural());
        edtCampo2.setInformacao(AtividadeRuralFacade.getInstancia().getDeclaracao().getEscrituracao().obterMesEscrituracaoAbaSelecionada(this.siglaMes).getTotalDespesaCusteioInvestimentos());
        edtCampo3.setInformacao(AtividadeRuralFacade.getInstancia().getDeclaracao().getEscrituracao().obterMesEscrituracaoAbaSelecionada(this.siglaMes).getTotalDespesasNaoDedutiveis());
        edtCampo4.setInformacao(AtividadeRuralFacade.getInstancia().getDeclaracao().getEscrituracao().obterMesEscrituracaoAbaSelecionada(this.siglaMes).getTotalAdiantamentoRecursosFinanceiros());
        edtCampo5.setInformacao(AtividadeRuralFacade.getInstancia().getDeclaracao().getEscrituracao().obterMesEscrituracaoAbaSelecionada(this.siglaMes).getTotalAdiantamentoRecebidoContaVenda());
    }

    /**
     * Makes the five totals read-only and disabled on the Informacao objects held by the month,
     * not on the editors. The state therefore travels with the data wherever those objects are
     * bound.
     */
    private void desabilitarCamposTotais() {
        AtividadeRuralFacade.getInstancia().getDeclaracao().getEscrituracao().obterMesEscrituracaoAbaSelecionada(this.siglaMes).getTotalReceitaDaAtividadeRural().setReadOnly(true);
        AtividadeRuralFacade.getInstancia().getDeclaracao().getEscrituracao().obterMesEscrituracaoAbaSelecionada(this.siglaMes).getTotalReceitaDaAtividadeRural().setHabilitado(false);

        AtividadeRuralFacade.getInstancia().getDeclaracao().getEscrituracao().obterMesEscrituracaoAbaSelecionada(this.siglaMes).getTotalDespesaCusteioInvestimentos().setReadOnly(true);
        AtividadeRuralFacade.getInstancia().getDeclaracao().getEscrituracao().obterMesEscrituracaoAbaSelecionada(this.siglaMes).getTotalDespesaCusteioInvestimentos().setHabilitado(false);

        AtividadeRuralFacade.getInstancia().getDeclaracao().getEscrituracao().obterMesEscrituracaoAbaSelecionada(this.siglaMes).getTotalDespesasNaoDedutiveis().setReadOnly(true);
        AtividadeRuralFacade.getInstancia().getDeclaracao().getEscrituracao().obterMesEscrituracaoAbaSelecionada(this.siglaMes).getTotalDespesasNaoDedutiveis().setHabilitado(false);

        AtividadeRuralFacade.getInstancia().getDeclaracao().getEscrituracao().obterMesEscrituracaoAbaSelecionada(this.siglaMes).getTotalAdiantamentoRecursosFinanceiros().setReadOnly(true);
        AtividadeRuralFacade.getInstancia().getDeclaracao().getEscrituracao().obterMesEscrituracaoAbaSelecionada(this.siglaMes).getTotalAdiantamentoRecursosFinanceiros().setHabilitado(false);

        AtividadeRuralFacade.getInstancia().getDeclaracao().getEscrituracao().obterMesEscrituracaoAbaSelecionada(this.siglaMes).getTotalAdiantamentoRecebidoContaVenda().setReadOnly(true);
        AtividadeRuralFacade.getInstancia().getDeclaracao().getEscrituracao().obterMesEscrituracaoAbaSelecionada(this.siglaMes).getTotalAdiantamentoRecebidoContaVenda().setHabilitado(false);
    }

    
    /**
     * Preferred widths follow the header order set in instanciarTabela: Data 80, Conta 100,
     * Histórico 180, Valor, Saída and Saldo 110 each, 690 pixels in all. A model with fewer than
     * six columns would make getColumn fail.
     */
    public void configurarTamanhoColunas() {
        TableColumnModel tabelaColModel = this.getTabela().getColumnModel();        
        tabelaColModel.getColumn(0).setPreferredWidth(80);
        tabelaColModel.getColumn(1).setPreferredWidth(100);
        tabelaColModel.getColumn(2).setPreferredWidth(180);
        tabelaColModel.getColumn(3).setPreferredWidth(110);
        tabelaColModel.getColumn(4).setPreferredWidth(110);
        tabelaColModel.getColumn(5).setPreferredWidth(110);
    }
    
    /**
     * Called from initComponents with the values of getTableModel, getColunaOrdenacao and
     * getColunasOrdenaveis. The six accessible header names must stay in column order.
     */
    public TableLista instanciarTabela(TableListaModel model, int colunaOrdenacao,
        Integer[] colunasOrdenaveis) {
        
        TableLista tabela = new TableLista(model, colunaOrdenacao, colunasOrdenaveis);
        tabela.accessibleColumnHeader = new String[]{"Data", "Conta", "Histórico", "Valor", "Saída", "Saldo"};
        
        return tabela;
    }
    
    /**
     * Names the detail panel class used for navigation from this list.
     */
    public String getClassePainelNavegacao() {    
        return PainelAbaEscrituracaoDetalhe.class.getName();
    }

    /**
     * Builds a new model over the month's MesEscrituracao on every call. onBtnExcluirClick relies
     * on this to replace the table model after a removal.
     */
    public TableListaModel getTableModel() {        
        return new TableModelEscrituracao(AtividadeRuralFacade.getInstancia().getDeclaracao().getEscrituracao().obterMesEscrituracaoAbaSelecionada(this.siglaMes));
    }

    /**
     * Column 0 (Data) is the initial sort column given to TableLista.
     */
    public int getColunaOrdenacao() {
        return 0;
    }

    /**
     * Passes null as the sortable-column list, leaving its handling to TableLista.
     */
    public Integer[] getColunasOrdenaveis() {
        return null;
    }

    /**
     * Runs before the panel is shown. Blank records are first removed from the collection behind
     * the model, and then the model is refreshed so removed rows disappear before the balance is
     * recalculated.
     */
    @Override
    public void preExibir() {        
        // The same business object is cast to Colecao here and to MesEscrituracao in the Open and
        // Delete handlers, so it must be of both types.
        Colecao colecao = (Colecao)((AtividadeRuralTableModelAb) getTabela().getModel()).getObjetoNegocio();
        colecao.excluirRegistrosEmBranco();
        ((AtividadeRuralTableModelAb) getTabela().getModel()).refresh();
        
        // JAN shows no carried balance, so both labels are hidden; any other code shows them.
        if(siglaMes.equals("JAN")) {
            lblTextSaldo.setVisible(false);
            lblSaldo.setVisible(false);
        }    
        else {        
            lblTextSaldo.setVisible(true);
            lblSaldo.setVisible(true);
            
            int numMes = NavegadorAtividadeRural.getDeclaracao().getEscrituracao().obterMesEscrituracaoAbaSelecionada(this.siglaMes).getNumMes();
            
            // The balance comes from getSaldoAcumuladoAteMes for this tab's month number. When the
            // declaration's country content is "105", it is shown with an "R$ " prefix. Otherwise
            // the caption says local currency and the value has no prefix.
            if(NavegadorAtividadeRural.getDeclaracao().getIdentificadorDeclaracao().getPais().getConteudoAtual(0).equals("105")) {
                lblTextSaldo.setText("Saldo Acumulado até o Mês Anterior:");
                lblSaldo.setText("R$ " + NavegadorAtividadeRural.getDeclaracao().getEscrituracao().getSaldoAcumuladoAteMes(numMes).formatado());
            }
            else {
                lblTextSaldo.setText("Saldo Acumulado até o Mês Anterior (Moeda Local):");
                lblSaldo.setText(NavegadorAtividadeRural.getDeclaracao().getEscrituracao().getSaldoAcumuladoAteMes(numMes).formatado());
            }
        }
    }

    /**
     * Initial focus goes to the toolbar's New button.
     */
    @Override
    public javax.swing.JComponent getDefaultFocus() {
        return this.irpfToolbar.getBtnNovo();
    }

    public AtividadeRuralToolbar getIrpfToolbar() {
        return this.irpfToolbar;
    }

    public Colecao getColecao() {
        return colecao;
    }
    
    /**
     * Adds an empty entry to this month and opens it in the detail panel with the true flag. The
     * Conta takes the declaration's country and this tab's code. Its value field is locked and
     * disabled. Its date is "01/", then the month text from obterNumMesPorAba, then "/" and the
     * exercise; for a month text of "03" that is 01/03/ followed by the exercise.
     */
    @Override
    public void onBtnNovoClick(java.awt.event.ActionEvent evt) {
        TableModelEscrituracao model = ((TableModelEscrituracao)this.getTabela().getModel());
        
        Conta conta = new Conta();
        conta.getPais().setConteudo(AtividadeRuralFacade.getInstancia().getDeclaracao().getIdentificadorDeclaracao().getPais().naoFormatado());
        conta.getValor().setReadOnly(true);
        conta.getValor().setHabilitado(false);
        conta.getNomeAbaConta().setConteudo(this.siglaMes);
        AtividadeRuralFacade.getInstancia().getDeclaracao().getEscrituracao();
        String numMesTexto = Escrituracao.obterNumMesPorAba(this.siglaMes);
        conta.getData().setConteudo("01/" + numMesTexto + "/" + AppInfo.getExercise());
        // The entry is appended to the month's list before the detail panel opens, so the
        // refreshed table model already contains it.
        AtividadeRuralFacade.getInstancia().getDeclaracao().getEscrituracao().obterMesEscrituracaoAbaSelecionada(this.siglaMes).recuperarLista().add(conta);
        
        NavegadorAtividadeRural.trocaPainel(new PainelAbaEscrituracaoDetalhe(conta, this.siglaMes, true));
        model.refresh();
        // The date is cleared on the shared Conta only after the detail panel has been built with
        // the first-of-month date.
        conta.getData().clear();
        
        // The main window is notified only when this addition leaves exactly one entry across the
        // whole escrituracao.
        if (NavegadorAtividadeRural.getDeclaracao().getEscrituracao().getQuantidadeTotalLancamentos() == 1) {
            NavegadorAtividadeRural.getJanelaPrincipal().existeRegistroDeEscrituracao(false);
        }    
    }

    @Override
    public void onBtnAbrirClick(java.awt.event.ActionEvent evt) {
        // Any selected row index outside 0 to rowCount-1, including -1 when nothing is selected,
        // shows the select-an-item warning and stops.
        if ((this.getTabela().getSelectedRow() < 0) || (this.getTabela().getSelectedRow() >= this.getTabela().getRowCount())) {
            SwingDialogs.showWarningKey("ErroSelecioneItem");
            return;
        }

        int linhaDestaTabela = this.getTabela().getSelectedRow();
        TableRowSorter sorter = (TableRowSorter)this.getTabela().getRowSorter();

        // índice real da tabela
        int linhaDoModelo = sorter.convertRowIndexToModel(linhaDestaTabela);

        AtividadeRuralTableModelAb tabModel = (AtividadeRuralTableModelAb)this.getTabela().getModel();
        MesEscrituracao mesEscrituracao = (MesEscrituracao)tabModel.getObjetoNegocio();
        Conta conta = mesEscrituracao.recuperarLista().get(linhaDoModelo);

        // Tags the entry with this tab's month before opening it in the detail panel with the
        // false flag, unlike the true flag used for a new entry.
        conta.getNomeAbaConta().setConteudo(this.siglaMes);
        NavegadorAtividadeRural.trocaPainel(new PainelAbaEscrituracaoDetalhe(conta, this.siglaMes, false));
    }


    /**
     * Deletes the selected entry after the user confirms. The selection is checked the same way as
     * in onBtnAbrirClick, and the list is indexed by the model row, not the view row.
     */
    @Override
    public void onBtnExcluirClick(java.awt.event.ActionEvent evt) {
        TableLista lista = this.getTabela();

        if ((lista.getSelectedRow() < 0) || (lista.getSelectedRow() >= lista.getRowCount())) {
            SwingDialogs.showWarningKey("ErroSelecioneItem");
            return;
        }

        int linhaDestaTabela = lista.getSelectedRow();
        TableRowSorter sorter = (TableRowSorter)lista.getRowSorter();

        // índice real da tabela
        int linhaDoModelo = sorter.convertRowIndexToModel(linhaDestaTabela);

        TableListaModel tabModel = (TableListaModel)lista.getModel();

        MesEscrituracao objetoNegocio = (MesEscrituracao)tabModel.getObjetoNegocio();

        if (SwingDialogs.confirmFormatted("ConfirmaExcluirItens1", new String[] {"lançamento"})) {
            objetoNegocio.recuperarLista().remove(linhaDoModelo);
            // A new model is installed so the table reads the shortened list. tabModel still
            // refers to the model captured before setModel, and the deleted-row event is raised on
            // it with the view index. Sorting is then set up again on column 0.
            lista.setModel(this.getTableModel());
            tabModel.fireTableRowsDeleted(linhaDestaTabela, linhaDestaTabela);
            lista.configuraOrdenacao(0, null);
        }
    }
    
    /**
     * Left with no statements.
     */
    public void aposCriarAbas() {
    }

    @Override
    public String getNomeAba() {  
        return this.siglaMes;
    }
    
    /**
     * Title is the escrituracao panel title plus " - País: " and the country name with code from
     * the declaration.
     */
    @Override
    public String getTituloPainel() {
        return PainelDadosEscrituracao.TITULO_PAINEL + 
                " - País: " + 
                AtividadeRuralFacade.getPaisComCodigo(NavegadorAtividadeRural.getDeclaracao().getIdentificadorDeclaracao().getPais().asString());
    }
    
    public PainelTela getPainelPai() {
        return painelPai;
    }
     

    public boolean isPainelBox1Aberto() {
        return painelBox1Aberto;
    }
     
    public void setPainelBox1Aberto(boolean painelBox1Aberto) {
        this.painelBox1Aberto = painelBox1Aberto;
    } 
    
    /**
     * The box 2 and box 3 flags are only read and written through these accessors; no code here
     * acts on them.
     */
    public boolean isPainelBox2Aberto() {
        return painelBox2Aberto;
    }
     
    public void setPainelBox2Aberto(boolean painelBox2Aberto) {
        this.painelBox2Aberto = painelBox2Aberto;
    }       
    
    public boolean isPainelBox3Aberto() {
        return painelBox3Aberto;
    }
     
    public void setPainelBox3Aberto(boolean painelBox3Aberto) {
        this.painelBox3Aberto = painelBox3Aberto;
    }           	
}
