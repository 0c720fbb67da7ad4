/*
 * Builds a Swing panel that shows the CPF of a loaded DeclaracaoAtividadeRural and lets the user
 * view, export to PDF or print its plan of accounts. The one-argument constructor reads the
 * declaration from its XML file into dec, fills a read-only CPF field and enables the Imprimir
 * button. In initComponents, each of the three buttons gets a small listener class from this
 * package, and that listener calls back the matching btn...ActionPerformed method. Printing hides
 * the window first. Then acaoImprimir turns the selected radio button into an operation code and
 * passes it to PlanoContasReport, along with the declaration's plan of accounts and identity data.
 */
package serpro.atividaderural.gui.imprimir;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.text.JTextComponent;

import serpro.atividaderural.AtividadeRuralFacade;
import serpro.atividaderural.entidades.DeclaracaoAtividadeRural;
import serpro.atividaderural.entidades.IdDeclaracaoAtividadeRural;
import serpro.atividaderural.exception.AplicacaoException;
import serpro.atividaderural.gui.util.SwingDialogs;
import serpro.atividaderural.impressao.PlanoContasReport;
import serpro.ppgd.app.ConstantesIf;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.negocio.util.FabricaTratamentoErro;
import serpro.ppgd.negocio.util.FabricaUtilitarios;
import serpro.ppgd.persistenciagenerica.HashInvalidoException;
import serpro.ppgd.persistenciagenerica.RepositorioXMLDefault;
import serpro.ppgd.repositorio.repositorioXML.RepositorioXMLException;

public class PainelImprimirPlanoContas extends JPanel implements ItemListener {

    /**
     * Registered with the platform as the help ID of both the panel and the Ajuda button.
     */
    private static final String HELP_ID = "Como Fazer Para/Imprimir Plano de Contas";
    /**
     * Holds the declaration's CPF, name, country and XML path. It stays null if only the
     * no-argument constructor runs.
     */
    private IdDeclaracaoAtividadeRural idDec;
    /**
     * Filled from the XML file at idDec's path. acaoImprimir reads its escrituração
     * plan-of-accounts collection.
     */
    private DeclaracaoAtividadeRural dec;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JButton btnAjuda;
    private javax.swing.JButton btnCancelar;
    private javax.swing.JButton btnImprimir;
    private serpro.ppgd.gui.xbeans.JEditCPF edtCpf;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JRadioButton rdbImprimir;
    private javax.swing.JRadioButton rdbPdf;
    private javax.swing.JRadioButton rdbVisualizar;

    private boolean isProcessandoSelecao = false;

    /**
     * Creates and lays out the components and registers help, but loads no declaration.
     * acaoImprimir reads idDec and dec, and only the other constructor sets them.
     */
    public PainelImprimirPlanoContas() {
        initComponents();
        // Runs after initComponents because btnAjuda is null until that method creates it.
        PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
        PlataformaPPGD.getPlataforma().setHelpID(btnAjuda, HELP_ID);
        SwingDialogs.bindTabKeyToButtons(this);
    }

    /**
     * Constroi o painel e carrega do XML a declaracao a ser impressa.
     *
     * @param idDec : Id da declaracao a ser utilizada na impressao
     */
    public PainelImprimirPlanoContas(IdDeclaracaoAtividadeRural idDec) {
        // this() builds the components first, so edtCpf and btnImprimir already exist when they
        // are filled in below.
        this();
        this.idDec = idDec;

        dec = new DeclaracaoAtividadeRural(idDec);
        RepositorioXMLDefault repDec = new RepositorioXMLDefault();

        try {
            // Fills dec in place from the file at idDec's path.
            repDec.preencheObjeto(dec, idDec.getPathArquivo(), false);
        } catch (HashInvalidoException e) {
            // An invalid hash is shown to the user in a formatted dialog and then rethrown, so
            // construction fails and no panel is returned.
            SwingDialogs.showErrorFormatted("impressao_hash_xml_invalido", new String[]{"plano de contas"});
            throw e;
        } catch (RepositorioXMLException e) {
            // Read errors are wrapped in an AplicacaoException. Its message arguments are the
            // formatted CPF and the country name looked up by the unformatted country code, and
            // the original exception is kept as the cause.
            throw new AplicacaoException("erro_leitura_demonstrativo", new String[]{idDec.getCpf().getConteudoFormatado(),
                    AtividadeRuralFacade.getPaisComCodigo(idDec.getPais().naoFormatado())}, e);
        }
        // Shows the declaration's CPF, and the next line makes its editor read-only so the CPF
        // cannot be changed here.
        edtCpf.setInformacao(idDec.getCpf());
        ((JTextComponent) edtCpf.getComponenteEditor()).setEditable(false);
        // This line is reached only when neither catch above was taken, that is, after the
        // declaration loaded.
        btnImprimir.setEnabled(true);

        //limpa o cache de declaracoes
        AtividadeRuralFacade.getInstancia().limpaCacheDeclaracoes();
    }

    /**
     * Reads the radio buttons to choose the operation, then gives PlanoContasReport the loaded
     * declaration's plan of accounts, formatted CPF, name and country. It needs the one-argument
     * constructor to have run.
     */
    private void acaoImprimir() {
        try {
            String path = idDec.getPathArquivo();
            path = idDec.getPathArquivo(FabricaUtilitarios.getPathCompletoDirDadosAplicacao());
            AtividadeRuralFacade.getInstancia().obterPathXmlIdsDeclaracoes();
            path = FabricaUtilitarios.getPathCompletoDirDadosAplicacao() + "/ids.xml";
            // The value -1 remains only if none of the three radios is selected. rdbVisualizar
            // starts selected in buttonGroup1, so Visualizar is the default operation.
            int tipoOperacao = -1;
            if (rdbVisualizar.isSelected()) {
                tipoOperacao = ConstantesIf.TIPO_OPERACAO_VISUALIZAR;
            } else if (rdbPdf.isSelected()) {
                tipoOperacao = ConstantesIf.TIPO_OPERACAO_GERAR_PDF;
            } else if(rdbImprimir.isSelected()){
                tipoOperacao = ConstantesIf.TIPO_OPERACAO_IMPRIMIR;
            }
            // The report gets a title, a main template file and a sub-report template file. The
            // country is passed as getConteudoAtual(1).
            PlanoContasReport rel = new PlanoContasReport("Plano de Contas",
                    "relPlanoConta.jasper", "subRelPlanoConta.jasper",
                    dec.getEscrituracao().getColecaoPlanoContas(),
                    idDec.getCpf().formatado(), idDec.getNome().asString(),
                    idDec.getPais().getConteudoAtual(1), tipoOperacao);
        } catch (Exception ex) {
            // Any exception, including one thrown while building the report, is printed and passed
            // to the systemic error handler. It is not rethrown to the button listener that called
            // this.
            ex.printStackTrace();
            FabricaTratamentoErro.getTrataErroSistemico().trataErroSistemico(ex);
        }

    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        jLabel1 = new javax.swing.JLabel();
        edtCpf = new serpro.ppgd.gui.xbeans.JEditCPF();
        jPanel2 = new javax.swing.JPanel();
        jPanel6 = new javax.swing.JPanel();
        jPanel7 = new javax.swing.JPanel();
        rdbVisualizar = new javax.swing.JRadioButton();
        rdbPdf = new javax.swing.JRadioButton();
        rdbImprimir = new javax.swing.JRadioButton();
        btnImprimir = new javax.swing.JButton();
        btnCancelar = new javax.swing.JButton();
        btnAjuda = new javax.swing.JButton();

        setBackground(new java.awt.Color(241, 245, 249));
        setForeground(new java.awt.Color(255, 255, 255));

        jLabel1.setForeground(new java.awt.Color(0, 74, 106));
        jLabel1.setText("CPF selecionado:");

        jPanel2.setBackground(new java.awt.Color(241, 245, 249));
        jPanel2.setLayout(new java.awt.GridBagLayout());

        jPanel6.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(211, 222, 232)), "Selecione a op\u00e7\u00e3o desejada:", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 0, 10), new java.awt.Color(0, 74, 106)));
        jPanel6.setForeground(new java.awt.Color(89, 89, 89));
        jPanel6.setOpaque(false);

        jPanel7.setOpaque(false);
        jPanel7.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 12, 5));

        rdbVisualizar.setBackground(new java.awt.Color(241, 245, 249));
        // All three radios are in buttonGroup1, so selecting one clears the others.
        buttonGroup1.add(rdbVisualizar);
        rdbVisualizar.setSelected(true);
        rdbVisualizar.setText("Visualizar");
        jPanel7.add(rdbVisualizar);

        rdbPdf.setBackground(new java.awt.Color(241, 245, 249));
        buttonGroup1.add(rdbPdf);
        rdbPdf.setText("Gerar imagem PDF");
        jPanel7.add(rdbPdf);

        rdbImprimir.setBackground(new java.awt.Color(241, 245, 249));
        buttonGroup1.add(rdbImprimir);
        rdbImprimir.setText("Imprimir");
        jPanel7.add(rdbImprimir);

        jPanel6.add(jPanel7);

        // Each button has a preferred size of 100 by 27. Its listener is a package-private class
        // that calls back into this panel.
        btnImprimir.setMnemonic('i');
        btnImprimir.setText("Imprimir");
        btnImprimir.setPreferredSize(new java.awt.Dimension(100, 27));
        btnImprimir.addActionListener(new PlanoContasImprimirListener(this));

        btnCancelar.setMnemonic('c');
        btnCancelar.setText("Cancelar");
        btnCancelar.setPreferredSize(new java.awt.Dimension(100, 27));
        btnCancelar.addActionListener(new PlanoContasCancelarListener(this));

        btnAjuda.setMnemonic('a');
        btnAjuda.setText("Ajuda");
        btnAjuda.setPreferredSize(new java.awt.Dimension(100, 27));
        btnAjuda.addActionListener(new PlanoContasAjudaListener(this));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, jPanel6 spans the full width. Inside the container gaps, jPanel2
        // stretches, the label sits beside a CPF field fixed at 134 pixels, and the three buttons
        // are 40 pixels apart with a flexible gap after them.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jLabel1)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(edtCpf, GroupLayout.PREFERRED_SIZE, 134, GroupLayout.PREFERRED_SIZE))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(btnImprimir, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(40, 40, 40)
                                .addComponent(btnCancelar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(40, 40, 40)
                                .addComponent(btnAjuda, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Vertically, the label and CPF field share a baseline, then come the options panel and
        // the button row, and a stretchable gap pushes jPanel2 to the bottom.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(edtCpf, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(btnImprimir, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnCancelar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnAjuda, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
    }

    final void btnImprimirActionPerformed(java.awt.event.ActionEvent evt) {
        // The window is hidden before acaoImprimir runs, so the dialog is already closed while the
        // report is produced.
        SwingDialogs.hideRootWindow(this);
        acaoImprimir();
    }

    final void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        // Cancelling only hides the root window. It changes neither dec nor the selected option.
        SwingDialogs.hideRootWindow(this);
    }

    /**
     * The button's help ID is set in the no-argument constructor, not here.
     */
    final void btnAjudaActionPerformed(java.awt.event.ActionEvent evt) {
        // Help da tela.
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
