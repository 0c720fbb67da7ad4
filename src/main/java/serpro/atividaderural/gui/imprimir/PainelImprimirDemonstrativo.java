/*
 * Loads one rural activity declaration from its XML file and shows a form for choosing which
 * reports to produce from it: the consolidation statement, the cash book for chosen months, and
 * the ledger ("Razão"). The identifier constructor reads the declaration and fills the CPF field.
 * It then builds the twelve-entry month arrays and disables each month whose bookkeeping has no
 * records left. One listener, itemStateChanged, keeps the "all months" box, the month boxes and
 * the Imprimir button in step, and records the choices in the shared selecaoAtual array. When the
 * user confirms, acaoImprimir turns the chosen radio button into an operation type and builds one
 * report object per ticked section.
 */
package serpro.atividaderural.gui.imprimir;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;
import javax.swing.border.TitledBorder;
import javax.swing.text.JTextComponent;

import serpro.atividaderural.AtividadeRuralFacade;
import serpro.atividaderural.entidades.DeclaracaoAtividadeRural;
import serpro.atividaderural.entidades.IdDeclaracaoAtividadeRural;
import serpro.atividaderural.entidades.livrocaixa.escrituracao.MesEscrituracao;
import serpro.atividaderural.entidades.livrocaixa.planocontas.ItemPlanoContas;
import serpro.atividaderural.exception.AplicacaoException;
import serpro.atividaderural.gui.util.SwingDialogs;
import serpro.atividaderural.impressao.LivroCaixaPrintReport;
import serpro.atividaderural.impressao.RazaoReport;
import serpro.atividaderural.impressao.ReportDispatcher;
import serpro.ppgd.app.ConstantesIf;
import serpro.ppgd.gui.xbeans.JEditCPF;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.negocio.util.FabricaTratamentoErro;
import serpro.ppgd.negocio.util.FabricaUtilitarios;
import serpro.ppgd.persistenciagenerica.HashInvalidoException;
import serpro.ppgd.persistenciagenerica.RepositorioXMLDefault;
import serpro.ppgd.repositorio.repositorioXML.RepositorioXMLException;

/**
 * The panel registers itself as the ItemListener of every check box, so a single handler sees each
 * change and can recompute the button state from the whole form.
 */
public class PainelImprimirDemonstrativo extends JPanel implements ItemListener {
    /**
     * Identifier of the declaration being printed. It supplies the file path used to load the
     * declaration and the CPF, country and name written into the report headers.
     */
    private IdDeclaracaoAtividadeRural idDec;
    /**
     * Declaration read from the XML file in the identifier constructor. Its bookkeeping is pruned
     * of blank records there, and it is then handed to the cash book and ledger reports.
     */
    private DeclaracaoAtividadeRural dec;
    /**
     * Month check boxes in calendar order, so index 0 is January and index 11 is December. This
     * order must match infoMeses, the first twelve entries of selecaoAtual, and the order of the
     * month list walked in inicializaMesesComLivroCaixa.
     */
    private JCheckBox[] meses;
    /**
     * Thirteen flags. Entries 0 to 11 mirror the month boxes and entry 12 mirrors chkTodos. The
     * whole array is passed to the cash book report, so the position of each flag carries its
     * meaning.
     */
    private boolean[] selecaoAtual;
    /**
     * Set only while itemStateChanged unticks chkTodos on its own. The chkTodos branch checks this
     * flag so that the uncheck does not also clear every month.
     */
    private boolean isProcessandoSelecao = false;
    /**
     * Information labels, one per month, in the same order as meses. All of them are hidden when
     * the identifier constructor runs.
     */
    private JLabel[] infoMeses;

    private JButton btnAjuda;
    private JButton btnCancelar;
    private JButton btnImprimir;
    /**
     * Holds the three output-mode radio buttons, so at most one is selected at a time. Visualizar
     * starts selected in initComponents.
     */
    private ButtonGroup buttonGroup1;
    private JCheckBox cbxAbr;
    private JCheckBox cbxAgo;
    private JCheckBox cbxDez;
    private JCheckBox cbxFev;
    private JCheckBox cbxJan;
    private JCheckBox cbxJul;
    private JCheckBox cbxJun;
    private JCheckBox cbxMai;
    private JCheckBox cbxMar;
    private JCheckBox cbxNov;
    private JCheckBox cbxOut;
    private JCheckBox cbxSet;
    /**
     * Selects the consolidation statement report. Ticking it alone is enough to enable the
     * Imprimir button.
     */
    private JCheckBox chkConsolidacao;
    /**
     * Selects the ledger report. It is disabled when the declaration has no bookkeeping entries at
     * all.
     */
    private JCheckBox chkRazao;
    /**
     * Selects every enabled month at once. When checked, it also sets entry 12 of selecaoAtual,
     * which the cash book report receives.
     */
    private JCheckBox chkTodos;
    /**
     * Shows the declaration's CPF. Its editor is made read-only in the identifier constructor.
     */
    private JEditCPF edtCpf;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JLabel lblInfoAbr;
    private JLabel lblInfoAgo;
    private JLabel lblInfoDez;
    private JLabel lblInfoFev;
    private JLabel lblInfoJan;
    private JLabel lblInfoJul;
    private JLabel lblInfoJun;
    private JLabel lblInfoMai;
    private JLabel lblInfoMar;
    private JLabel lblInfoNov;
    private JLabel lblInfoOut;
    private JLabel lblInfoSet;
    /**
     * The three output modes map to the TIPO_OPERACAO constants in acaoImprimir, in the order
     * Visualizar, then PDF, then Imprimir.
     */
    private JRadioButton rdbImprimir;
    private JRadioButton rdbPdf;
    private JRadioButton rdbVisualizar;

    /**
     * Builds the widgets and listens to the three non-month boxes. The month boxes get their
     * listener only in the identifier constructor, because the meses array does not exist until
     * then.
     */
    public PainelImprimirDemonstrativo() {
        this.initComponents();
        this.chkTodos.addItemListener(this);
        this.chkConsolidacao.addItemListener(this);
        this.chkRazao.addItemListener(this);

        // The same help topic is attached to the panel and to the Ajuda button, so help from
        // either one opens the same page.
        PlataformaPPGD.getPlataforma().setHelpID(this, "Como Fazer Para/Imprimir Demonstrativos");

        PlataformaPPGD.getPlataforma().setHelpID(this.btnAjuda, "Como Fazer Para/Imprimir Demonstrativos");

        // Runs after initComponents so that the buttons it binds already exist.
        SwingDialogs.bindTabKeyToButtons(this);
    }

    /**
     * Calls the no-argument constructor first, so that every widget referenced below has already
     * been created.
     */
    public PainelImprimirDemonstrativo(IdDeclaracaoAtividadeRural idDec) {
        this();

        this.idDec = idDec;
        // A fresh declaration object is built from the identifier and then filled from the file at
        // the identifier's path.
        this.dec = new DeclaracaoAtividadeRural(idDec);
        try {
            new RepositorioXMLDefault().preencheObjeto(this.dec, idDec.getPathArquivo(), false);
        } catch (HashInvalidoException e) {
            SwingDialogs.showErrorFormatted("impressao_hash_xml_invalido", new String[]{"demonstrativo"});
            throw e;
        } catch (RepositorioXMLException erro) {
            throw new AplicacaoException("erro_leitura_demonstrativo", new String[]{idDec.getCpf().getConteudoFormatado(),
                    AtividadeRuralFacade.getPaisComCodigo(idDec.getPais().naoFormatado())}, erro);
        }

        this.edtCpf.setInformacao(idDec.getCpf());
        ((JTextComponent)this.edtCpf.getComponenteEditor()).setEditable(false);

        // The array literals fix the index-to-month mapping that every loop in this class relies
        // on, so entries must not be reordered.
        this.meses = new JCheckBox[]{ this.cbxJan, this.cbxFev, this.cbxMar, this.cbxAbr,
                                      this.cbxMai, this.cbxJun, this.cbxJul, this.cbxAgo,
                                      this.cbxSet, this.cbxOut, this.cbxNov, this.cbxDez };
        this.infoMeses = new JLabel[]{ this.lblInfoJan, this.lblInfoFev, this.lblInfoMar, this.lblInfoAbr,
                                       this.lblInfoMai, this.lblInfoJun, this.lblInfoJul, this.lblInfoAgo,
                                       this.lblInfoSet, this.lblInfoOut, this.lblInfoNov, this.lblInfoDez };
        // The array has thirteen slots rather than twelve because slot 12 carries the chkTodos
        // state; the loop only touches slots 0 to 11.
        this.selecaoAtual = new boolean[13];
        for (int indice = 0; indice < this.meses.length; indice++) {
            this.selecaoAtual[indice] = false;
            // The listener is attached only after both arrays are filled, because itemStateChanged
            // indexes meses on every event.
            this.meses[indice].addItemListener(this);
            this.infoMeses[indice].setVisible(false);
        }
        this.selecaoAtual[12] = false;

        // This must run after meses is assigned, because disableChkMes indexes that array by month
        // position.
        this.inicializaMesesComLivroCaixa();

        // With nothing ticked yet the button starts disabled. itemStateChanged turns it on once a
        // month, the consolidation box or the ledger box is selected.
        this.btnImprimir.setEnabled(false);

        // For example, a declaration with zero bookkeeping entries leaves the ledger box disabled,
        // so it can never be ticked.
        this.chkRazao.setEnabled(habilitarRelatorioRazao(this.dec));

        AtividadeRuralFacade.getInstancia().limpaCacheDeclaracoes();
    }

    /**
     * Returns false only when the total entry count is exactly zero. Any other count, including a
     * negative one, enables the ledger option.
     */
    public boolean habilitarRelatorioRazao(DeclaracaoAtividadeRural dec) {
        if (dec.getEscrituracao().getQuantidadeTotalLancamentos() == 0) {
            return false;
        }

        return true;
    }

    /**
     * Walks the bookkeeping month list in order and uses its position as the month index. Blank
     * records are removed from each month before it is counted, so a month holding only blank rows
     * counts as empty. This pruning changes the loaded declaration that the reports later receive.
     * For example, if the third month's list is empty after pruning, mes is 2 and cbxMar is
     * disabled.
     */
    public void inicializaMesesComLivroCaixa() {
        int mes = 0;
        List<?> listaMeses = this.dec.getEscrituracao().getColecaoEscrituracao().recuperarLista();
        for (Iterator<?> it = listaMeses.iterator(); it.hasNext();) {
            MesEscrituracao mesEscrituracao = (MesEscrituracao) it.next();
            mesEscrituracao.excluirRegistrosEmBranco();

            if (mesEscrituracao.recuperarLista().size() == 0) {
                this.disableChkMes(mes);
            }
            mes++;
        }
    }

    /**
     * Disables one month box and, if it was the last enabled one, disables chkTodos too. For a
     * declaration with all twelve months empty, the twelfth call is the one that disables
     * chkTodos.
     */
    public void disableChkMes(int mes) {
        this.meses[mes].setEnabled(false);

        if (this.todosMesesDesabilitados())
            this.chkTodos.setEnabled(false);
    }

    /**
     * Handles every box change in three steps. First it applies a change of chkTodos to the
     * months, then it recounts the selection and sets the button, and finally it unticks chkTodos
     * when a month is unticked under it. Each setSelected call made here fires this same handler
     * again for the affected month, so nested calls run before the outer one finishes.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        // the automatic unchecking of chkTodos below must not clear the months
        if (e.getSource() == this.chkTodos && !this.isProcessandoSelecao) {
            // Selecting "all" ticks only the enabled months. For example, if February and March
            // are disabled, ten boxes become checked and those two stay unchecked.
            if (e.getStateChange() == ItemEvent.SELECTED) {
                for (int indice = 0; indice < this.meses.length; indice++)
                    this.meses[indice].setSelected(this.meses[indice].isEnabled() ? true : false);
            } else if (e.getStateChange() == ItemEvent.DESELECTED) {
                // Deselecting "all" by the user clears every month box, whether it is enabled or
                // not.
                for (int indice = 0; indice < this.meses.length; indice++)
                    this.meses[indice].setSelected(false);
            }
        }

        // The count is taken from the boxes themselves rather than from the event, so it stays
        // correct after the cascade of nested events above.
        int quantidadeSelecionados = 0;
        for (int indice = 0; indice < this.meses.length; indice++) {
            this.selecaoAtual[indice] = this.meses[indice].isSelected();
            if (this.selecaoAtual[indice]) {
                quantidadeSelecionados++;
            }
        }
        // Slot 12 records the "all months" box for the cash book report.
        this.selecaoAtual[12] = this.chkTodos.isSelected();

        // The button is enabled when at least one report has something to print. For example, with
        // no month ticked, consolidation unticked and only Razão ticked, the button is still
        // enabled.
        if ((quantidadeSelecionados > 0) || (this.chkConsolidacao.isSelected()) || (this.chkRazao.isSelected()))
            this.btnImprimir.setEnabled(true);
        else {
            this.btnImprimir.setEnabled(false);
        }

        // Unticking a single month while "all" is on also unticks "all". The flag makes the
        // resulting chkTodos DESELECTED event skip the clearing loop. For example, with all twelve
        // months ticked, unticking March leaves the other eleven ticked and chkTodos off. Changes
        // to the consolidation and ledger boxes are excluded, so unticking either of them leaves
        // "all" alone.
        if ((e.getStateChange() == ItemEvent.DESELECTED) && (this.chkTodos.isSelected()) && (e.getSource() != this.chkConsolidacao) && (e.getSource() != this.chkRazao)) {
            this.isProcessandoSelecao = true;
            this.chkTodos.setSelected(false);
            this.isProcessandoSelecao = false;
        }
    }

    /**
     * Returns false at the first enabled month found, and true only when every one of the twelve
     * boxes is disabled.
     */
    private boolean todosMesesDesabilitados() {
        for (int indice = 0; indice < this.meses.length; indice++)
            if (this.meses[indice].isEnabled())
                return false;
        return true;
    }

    /**
     * Builds the ledger account list shown in the Razão report. It takes the values of the map of
     * used accounts and sorts them by the natural ordering of ItemPlanoContas. Each account is
     * then formatted as its code, a space-dash-space separator and its second subtitle. The cast
     * assumes the bookkeeping returns a HashMap, and an empty map gives an empty list.
     */
    private List<String> obterDescricaoContasRazaoUtilizadas(DeclaracaoAtividadeRural dec) {
        HashMap<?, ItemPlanoContas> hash = (HashMap<?, ItemPlanoContas>)dec.getEscrituracao().obterContasUtilizadas();
        List<ItemPlanoContas> listaContas = new ArrayList(hash.values());

        Collections.sort(listaContas);

        Iterator<?> iterator = listaContas.iterator();
        List<String> listaDescricoes = new ArrayList();
        while (iterator.hasNext()) {
            ItemPlanoContas itemPlanoContas = (ItemPlanoContas)iterator.next();
            listaDescricoes.add(new StringBuilder(String.valueOf(itemPlanoContas.getCodigo().asString())).append(" - ").append(itemPlanoContas.getSubTitulo2().asString()).toString());
        }
        return listaDescricoes;
    }

    /**
     * Produces up to three reports in a fixed order: consolidation, then cash book, then ledger.
     * Each report is started by constructing its object, and the object is not kept. Any exception
     * stops the remaining reports, is printed, and is passed to the platform's systemic error
     * handler.
     */
    private void acaoImprimir() {
        try {
            String nomeArquivoIds = "";

            // The declaration's own path is captured here and handed to the consolidation report
            // as its base path.
            String pathBaseArquivos = this.idDec.getPathArquivo();
            this.idDec.getPathArquivo(FabricaUtilitarios.getPathCompletoDirDadosAplicacao());
            // The path of the declaration ids XML is passed to the cash book report.
            nomeArquivoIds = AtividadeRuralFacade.getInstancia().obterPathXmlIdsDeclaracoes();
            new StringBuilder(String.valueOf(FabricaUtilitarios.getPathCompletoDirDadosAplicacao())).append("/ids.xml");

            // Stays -1 only if no radio button is selected. Because the group starts with
            // Visualizar selected, one of the three branches normally applies.
            int tipoOperacao = -1;

            if (this.rdbVisualizar.isSelected()) {
                tipoOperacao = ConstantesIf.TIPO_OPERACAO_VISUALIZAR;
            } else if (this.rdbPdf.isSelected()) {
                tipoOperacao = ConstantesIf.TIPO_OPERACAO_GERAR_PDF;
            } else if (this.rdbImprimir.isSelected()) {
                tipoOperacao = ConstantesIf.TIPO_OPERACAO_IMPRIMIR;
            }

            // The consolidation report receives the report file name, the base path, the operation
            // type and the header data: the country's current content, the formatted CPF and the
            // name.
            if (this.chkConsolidacao.isSelected()) {
                new ReportDispatcher("Consolidação", "relConsolidacao.jasper", pathBaseArquivos, "/classe", tipoOperacao,

                                     this.idDec.getPais()
                                               .getConteudoAtual(1),


                                     this.idDec.getCpf()

                                               .formatado(),

                                     this.idDec.getNome()

                                               .asString());
            }

            // The month flags are read again from the boxes just before printing, so the array
            // handed to the report matches what is on screen at this moment.
            boolean algumMesSelecionado = false;

            for (int indice = 0; indice < this.meses.length; indice++) {
                this.selecaoAtual[indice] = this.meses[indice].isSelected();
                if (this.selecaoAtual[indice]) {
                    algumMesSelecionado = true;
                }
            }

            // Slot 12 is refreshed together with the months, because the cash book report receives
            // the whole thirteen-entry array.
            this.selecaoAtual[12] = this.chkTodos.isSelected();

            // The cash book is produced only when at least one month is ticked. Ticking chkTodos
            // with every month disabled therefore produces no cash book.
            if (algumMesSelecionado) {
                new LivroCaixaPrintReport("Livro Caixa", "relLivroCaixa.jasper", "relLivroCaixaDetalhe.jasper",

                                          this.idDec.getNome()

                                                    .asString(), this.dec, this.selecaoAtual, tipoOperacao, nomeArquivoIds, "relTermoAbertura.jasper", "relTermoEncerramento.jasper",

                                          this.idDec.getCpf()

                                                    .formatado());
            }

            // The ledger report gets the sorted account descriptions together with the declaration
            // and the operation type.
            if (this.chkRazao.isSelected()) {
                new RazaoReport("Razão", "relRazaoDetalhe.jasper", obterDescricaoContasRazaoUtilizadas(this.dec), this.dec, tipoOperacao);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            FabricaTratamentoErro.getTrataErroSistemico().trataErroSistemico(e);
        }
    }

    /**
     * Creates and lays out every widget. Only the three push buttons receive listeners here, while
     * the check box listeners are added by the constructors.
     */
    private void initComponents() {
        this.buttonGroup1 = new ButtonGroup();
        this.jLabel1 = new JLabel();
        this.edtCpf = new JEditCPF();
        this.jPanel1 = new JPanel();
        this.chkConsolidacao = new JCheckBox();
        this.jPanel3 = new JPanel();
        this.chkTodos = new JCheckBox();
        this.lblInfoJan = new JLabel();
        this.cbxJan = new JCheckBox();
        this.cbxFev = new JCheckBox();
        this.cbxAbr = new JCheckBox();
        this.cbxMar = new JCheckBox();
        this.lblInfoMar = new JLabel();
        this.lblInfoFev = new JLabel();
        this.lblInfoAbr = new JLabel();
        this.cbxJun = new JCheckBox();
        this.lblInfoJun = new JLabel();
        this.cbxMai = new JCheckBox();
        this.lblInfoMai = new JLabel();
        this.lblInfoDez = new JLabel();
        this.lblInfoNov = new JLabel();
        this.cbxNov = new JCheckBox();
        this.lblInfoOut = new JLabel();
        this.cbxDez = new JCheckBox();
        this.lblInfoSet = new JLabel();
        this.lblInfoAgo = new JLabel();
        this.lblInfoJul = new JLabel();
        this.cbxOut = new JCheckBox();
        this.cbxSet = new JCheckBox();
        this.cbxAgo = new JCheckBox();
        this.cbxJul = new JCheckBox();
        this.jPanel2 = new JPanel();
        this.jPanel5 = new JPanel();
        this.chkRazao = new JCheckBox();
        this.jPanel6 = new JPanel();
        this.jPanel7 = new JPanel();
        this.rdbVisualizar = new JRadioButton();
        this.rdbPdf = new JRadioButton();
        this.rdbImprimir = new JRadioButton();
        this.btnImprimir = new JButton();
        this.btnCancelar = new JButton();
        this.btnAjuda = new JButton();

        setBackground(new Color(241, 245, 249));
        setForeground(new Color(255, 255, 255));

        this.jLabel1.setForeground(new Color(0, 74, 106));
        this.jLabel1.setText("CPF selecionado:");

        this.jPanel1.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)), "Consolidação", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 0, 10), new Color(0, 74, 106)));

        this.jPanel1.setForeground(new Color(89, 89, 89));
        this.jPanel1.setOpaque(false);

        this.chkConsolidacao.setBackground(new Color(241, 245, 249));
        this.chkConsolidacao.setText("Demonstrativo de Apuração");

        GroupLayout jPanel1Layout = new GroupLayout(this.jPanel1);
        this.jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addGap(112, 112, 112)
                .addComponent(this.chkConsolidacao, GroupLayout.PREFERRED_SIZE, 222, GroupLayout.PREFERRED_SIZE)
                .addGap(123, 123, 123)));

        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(this.chkConsolidacao)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        this.jPanel3.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)), "Livro Caixa:", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 0, 10), new Color(0, 74, 106)));

        this.jPanel3.setForeground(new Color(89, 89, 89));
        this.jPanel3.setOpaque(false);

        this.chkTodos.setBackground(new Color(241, 245, 249));
        this.chkTodos.setFont(new Font("Arial", 0, 11));
        // This box ticks every enabled month and is recorded in slot 12 of selecaoAtual.
        this.chkTodos.setText("Todos os meses com termo de abertura e encerramento");

        // Every month's info label uses the same icon and the same tooltip text. All of them are
        // hidden by the identifier constructor.
        this.lblInfoJan.setFont(new Font("Arial", 0, 11));
        this.lblInfoJan.setIcon(new ImageIcon(getClass().getResource("/icones/png10px/info.png")));
        this.lblInfoJan.setText(" ");
        this.lblInfoJan.setToolTipText("<html>Não será emitido Darf neste mês porque o valor é menor que R$10,00.  <br>\nEsse valor será automaticamente acrescido ao mês seguinte.</html>");

        this.cbxJan.setBackground(new Color(241, 245, 249));
        this.cbxJan.setFont(new Font("Arial", 0, 11));
        this.cbxJan.setText("Janeiro");

        this.cbxFev.setBackground(new Color(241, 245, 249));
        this.cbxFev.setFont(new Font("Arial", 0, 11));
        this.cbxFev.setText("Fevereiro");

        this.cbxAbr.setBackground(new Color(241, 245, 249));
        this.cbxAbr.setFont(new Font("Arial", 0, 11));
        this.cbxAbr.setText("Abril");

        this.cbxMar.setBackground(new Color(241, 245, 249));
        this.cbxMar.setFont(new Font("Arial", 0, 11));
        this.cbxMar.setText("Março");

        this.lblInfoMar.setFont(new Font("Arial", 0, 11));
        this.lblInfoMar.setIcon(new ImageIcon(getClass().getResource("/icones/png10px/info.png")));
        this.lblInfoMar.setText(" ");
        this.lblInfoMar.setToolTipText("<html>Não será emitido Darf neste mês porque o valor é menor que R$10,00.  <br> Esse valor será automaticamente acrescido ao mês seguinte.</html>");

        this.lblInfoFev.setFont(new Font("Arial", 0, 11));
        this.lblInfoFev.setIcon(new ImageIcon(getClass().getResource("/icones/png10px/info.png")));
        this.lblInfoFev.setText(" ");
        this.lblInfoFev.setToolTipText("<html>Não será emitido Darf neste mês porque o valor é menor que R$10,00.  <br> Esse valor será automaticamente acrescido ao mês seguinte.</html>");

        this.lblInfoAbr.setFont(new Font("Arial", 0, 11));
        this.lblInfoAbr.setIcon(new ImageIcon(getClass().getResource("/icones/png10px/info.png")));
        this.lblInfoAbr.setText(" ");
        this.lblInfoAbr.setToolTipText("<html>Não será emitido Darf neste mês porque o valor é menor que R$10,00.  <br> Esse valor será automaticamente acrescido ao mês seguinte.</html>");

        this.cbxJun.setBackground(new Color(241, 245, 249));
        this.cbxJun.setFont(new Font("Arial", 0, 11));
        this.cbxJun.setText("Junho");

        this.lblInfoJun.setFont(new Font("Arial", 0, 11));
        this.lblInfoJun.setIcon(new ImageIcon(getClass().getResource("/icones/png10px/info.png")));
        this.lblInfoJun.setText(" ");
        this.lblInfoJun.setToolTipText("<html>Não será emitido Darf neste mês porque o valor é menor que R$10,00.  <br> Esse valor será automaticamente acrescido ao mês seguinte.</html>");

        this.cbxMai.setBackground(new Color(241, 245, 249));
        this.cbxMai.setFont(new Font("Arial", 0, 11));
        this.cbxMai.setText("Maio");

        this.lblInfoMai.setFont(new Font("Arial", 0, 11));
        this.lblInfoMai.setIcon(new ImageIcon(getClass().getResource("/icones/png10px/info.png")));
        this.lblInfoMai.setText(" ");
        this.lblInfoMai.setToolTipText("<html>Não será emitido Darf neste mês porque o valor é menor que R$10,00.  <br> Esse valor será automaticamente acrescido ao mês seguinte.</html>");

        this.lblInfoDez.setFont(new Font("Arial", 0, 11));
        this.lblInfoDez.setIcon(new ImageIcon(getClass().getResource("/icones/png10px/info.png")));
        this.lblInfoDez.setText(" ");
        this.lblInfoDez.setToolTipText("<html>Não será emitido Darf neste mês porque o valor é menor que R$10,00.  <br> Esse valor será automaticamente acrescido ao mês seguinte.</html>");

        this.lblInfoNov.setFont(new Font("Arial", 0, 11));
        this.lblInfoNov.setIcon(new ImageIcon(getClass().getResource("/icones/png10px/info.png")));
        this.lblInfoNov.setText(" ");
        this.lblInfoNov.setToolTipText("<html>Não será emitido Darf neste mês porque o valor é menor que R$10,00.  <br> Esse valor será automaticamente acrescido ao mês seguinte.</html>");

        this.cbxNov.setBackground(new Color(241, 245, 249));
        this.cbxNov.setFont(new Font("Arial", 0, 11));
        this.cbxNov.setText("Novembro");

        this.lblInfoOut.setFont(new Font("Arial", 0, 11));
        this.lblInfoOut.setIcon(new ImageIcon(getClass().getResource("/icones/png10px/info.png")));
        this.lblInfoOut.setText(" ");
        this.lblInfoOut.setToolTipText("<html>Não será emitido Darf neste mês porque o valor é menor que R$10,00.  <br> Esse valor será automaticamente acrescido ao mês seguinte.</html>");

        this.cbxDez.setBackground(new Color(241, 245, 249));
        this.cbxDez.setFont(new Font("Arial", 0, 11));
        this.cbxDez.setText("Dezembro");

        this.lblInfoSet.setFont(new Font("Arial", 0, 11));
        this.lblInfoSet.setIcon(new ImageIcon(getClass().getResource("/icones/png10px/info.png")));
        this.lblInfoSet.setText(" ");
        this.lblInfoSet.setToolTipText("<html>Não será emitido Darf neste mês porque o valor é menor que R$10,00.  <br> Esse valor será automaticamente acrescido ao mês seguinte.</html>");

        this.lblInfoAgo.setFont(new Font("Arial", 0, 11));
        this.lblInfoAgo.setIcon(new ImageIcon(getClass().getResource("/icones/png10px/info.png")));
        this.lblInfoAgo.setText(" ");
        this.lblInfoAgo.setToolTipText("<html>Não será emitido Darf neste mês porque o valor é menor que R$10,00.  <br> Esse valor será automaticamente acrescido ao mês seguinte.</html>");

        this.lblInfoJul.setFont(new Font("Arial", 0, 11));
        this.lblInfoJul.setIcon(new ImageIcon(getClass().getResource("/icones/png10px/info.png")));
        this.lblInfoJul.setText(" ");
        this.lblInfoJul.setToolTipText("<html>Não será emitido Darf neste mês porque o valor é menor que R$10,00.  <br> Esse valor será automaticamente acrescido ao mês seguinte.</html>");

        this.cbxOut.setBackground(new Color(241, 245, 249));
        this.cbxOut.setFont(new Font("Arial", 0, 11));
        this.cbxOut.setText("Outubro");

        this.cbxSet.setBackground(new Color(241, 245, 249));
        this.cbxSet.setFont(new Font("Arial", 0, 11));
        this.cbxSet.setText("Setembro");

        this.cbxAgo.setBackground(new Color(241, 245, 249));
        this.cbxAgo.setFont(new Font("Arial", 0, 11));
        this.cbxAgo.setText("Agosto");

        this.cbxJul.setBackground(new Color(241, 245, 249));
        this.cbxJul.setFont(new Font("Arial", 0, 11));
        this.cbxJul.setText("Julho");

        // Arranges the months in three columns of four: January to April, May to August and
        // September to December. Each month box has its info label beside it, and chkTodos spans
        // the top.
        GroupLayout jPanel3Layout = new GroupLayout(this.jPanel3);

        this.jPanel3.setLayout(jPanel3Layout);

        jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(this.chkTodos, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(this.cbxJan)
                            .addComponent(this.cbxFev)
                            .addComponent(this.cbxMar)
                            .addComponent(this.cbxAbr))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addGroup(jPanel3Layout.createSequentialGroup()
                                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(this.lblInfoFev)
                                    .addComponent(this.lblInfoJan))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(this.cbxJun)
                                    .addComponent(this.cbxMai))
                                .addGap(29, 29, 29)
                                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                    .addComponent(this.lblInfoJun)
                                    .addComponent(this.lblInfoMai)))
                            .addGroup(jPanel3Layout.createSequentialGroup()
                                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(this.lblInfoAbr)
                                    .addComponent(this.lblInfoMar))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(this.cbxJul)
                                    .addComponent(this.cbxAgo))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(this.lblInfoAgo)
                                    .addComponent(this.lblInfoJul))))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(this.cbxDez)
                            .addComponent(this.cbxNov)
                            .addComponent(this.cbxSet)
                            .addComponent(this.cbxOut))
                        .addGap(18, 18, 18)
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(this.lblInfoDez)
                            .addComponent(this.lblInfoNov)
                            .addComponent(this.lblInfoOut)
                            .addComponent(this.lblInfoSet))
                        .addGap(39, 39, 39)))
                .addContainerGap()));

        jPanel3Layout.setVerticalGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
                .addComponent(this.chkTodos)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(GroupLayout.Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
                                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(this.cbxJan)
                                    .addComponent(this.lblInfoJan))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(this.cbxFev)
                                    .addComponent(this.lblInfoFev)))
                            .addGroup(GroupLayout.Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
                                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(this.cbxMai)
                                    .addComponent(this.lblInfoMai))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(this.cbxJun)
                                    .addComponent(this.lblInfoJun))))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel3Layout.createSequentialGroup()
                                .addComponent(this.cbxJul)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(this.cbxAgo))
                            .addGroup(jPanel3Layout.createSequentialGroup()
                                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(this.cbxMar)
                                    .addComponent(this.lblInfoMar))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(this.cbxAbr)
                                    .addComponent(this.lblInfoAbr)))
                            .addGroup(jPanel3Layout.createSequentialGroup()
                                .addComponent(this.lblInfoJul)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(this.lblInfoAgo))))
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(this.cbxSet)
                            .addComponent(this.lblInfoSet))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(this.cbxOut)
                            .addComponent(this.lblInfoOut))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(this.cbxNov)
                            .addComponent(this.lblInfoNov))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(this.cbxDez)
                            .addComponent(this.lblInfoDez)))).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        this.jPanel2.setBackground(new Color(241, 245, 249));
        this.jPanel2.setLayout(new GridBagLayout());

        this.jPanel5.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)), "Consultas", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 0, 10), new Color(0, 74, 106)));

        this.jPanel5.setForeground(new Color(89, 89, 89));
        this.jPanel5.setOpaque(false);

        this.chkRazao.setBackground(new Color(241, 245, 249));
        this.chkRazao.setText("Razão");

        GroupLayout jPanel5Layout = new GroupLayout(this.jPanel5);
        this.jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addGap(112, 112, 112)
                .addComponent(this.chkRazao, GroupLayout.PREFERRED_SIZE, 182, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        jPanel5Layout.setVerticalGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addComponent(this.chkRazao)
                .addGap(0, 9, Short.MAX_VALUE)));

        this.jPanel6.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)), "Selecione a opção desejada:", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 0, 10), new Color(0, 74, 106)));

        this.jPanel6.setForeground(new Color(89, 89, 89));
        this.jPanel6.setOpaque(false);

        // A centred flow row that holds the three output-mode radio buttons inside the option
        // panel.
        this.jPanel7.setOpaque(false);
        this.jPanel7.setLayout(new FlowLayout(FlowLayout.CENTER, 12, 5));

        this.rdbVisualizar.setBackground(new Color(241, 245, 249));
        // Adding each radio button to buttonGroup1 makes the three choices mutually exclusive.
        this.buttonGroup1.add(this.rdbVisualizar);
        this.rdbVisualizar.setSelected(true);
        this.rdbVisualizar.setText("Visualizar");
        this.jPanel7.add(this.rdbVisualizar);

        this.rdbPdf.setBackground(new Color(241, 245, 249));
        this.buttonGroup1.add(this.rdbPdf);
        this.rdbPdf.setText("Gerar imagem PDF");
        this.jPanel7.add(this.rdbPdf);

        this.rdbImprimir.setBackground(new Color(241, 245, 249));
        this.buttonGroup1.add(this.rdbImprimir);
        this.rdbImprimir.setText("Imprimir");
        this.jPanel7.add(this.rdbImprimir);

        this.jPanel6.add(this.jPanel7);

        this.btnImprimir.setMnemonic('i');
        this.btnImprimir.setText("Imprimir");
        this.btnImprimir.setPreferredSize(new Dimension(100, 27));
        // Each button gets its own listener object, which is constructed with this panel.
        this.btnImprimir.addActionListener(new DemonstrativoImprimirListener( this));

        this.btnCancelar.setMnemonic('c');
        this.btnCancelar.setText("Cancelar");
        this.btnCancelar.setPreferredSize(new Dimension(100, 27));
        this.btnCancelar.addActionListener(new DemonstrativoCancelarListener( this));

        this.btnAjuda.setMnemonic('a');
        this.btnAjuda.setText("Ajuda");
        this.btnAjuda.setPreferredSize(new Dimension(100, 27));
        this.btnAjuda.addActionListener(new DemonstrativoAjudaListener( this));

        // From top to bottom, the main layout stacks the CPF row, the consolidation panel, the
        // months panel, the ledger panel, the option panel, the button row and jPanel2.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(this.jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(this.jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(this.jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(this.jLabel1)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(this.edtCpf, GroupLayout.PREFERRED_SIZE, 134, GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, Short.MAX_VALUE))
                            .addComponent(this.jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(this.jPanel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(53, 53, 53)
                        .addComponent(this.btnImprimir, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(40, 40, 40)
                        .addComponent(this.btnCancelar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(40, 40, 40)
                        .addComponent(this.btnAjuda, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap()));

        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(this.jLabel1)
                    .addComponent(this.edtCpf, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.jPanel1, GroupLayout.PREFERRED_SIZE, 53, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(this.jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(this.jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(this.jPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(23, 23, 23)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(this.btnImprimir, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.btnCancelar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.btnAjuda, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
    }

    /**
     * The dialog is hidden before the reports are built, so the window is gone while the reports
     * run. The reports run on the calling thread.
     */
    final void btnImprimirActionPerformed(ActionEvent evt) {
        SwingDialogs.hideRootWindow(this);
        acaoImprimir();
    }


    /**
     * Only hides the window. The loaded declaration and the selections are left as they are.
     */
    final void btnCancelarActionPerformed(ActionEvent evt) {
        SwingDialogs.hideRootWindow(this);
    }


    /**
     * The help topic for the Ajuda button is registered through setHelpID in the constructor.
     */
    final void btnAjudaActionPerformed(ActionEvent evt) {}
}
