/*
 * Builds the form for creating a new rural activity statement: CPF, name and country editors, plus
 * a combo that picks where the new statement's plan of accounts comes from. The editors are bound
 * to the fields of idDec, so typing updates that object directly. On OK, criarDeclaracao reads it
 * in a fixed order. It validates the fields, rejects an existing CPF and country pair, and creates
 * the statement. It may then copy another statement's plan of accounts into it and sync
 * identification with a same-CPF statement for another country. Only when it returns true does
 * btnOkActionPerformed hide the dialog and open the new statement.
 */
package serpro.atividaderural.gui.dialogs;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.jdesktop.layout.GroupLayout;

import serpro.atividaderural.AtividadeRuralFacade;
import serpro.atividaderural.entidades.ColecaoIdDeclaracaoAtividadeRural;
import serpro.atividaderural.entidades.DeclaracaoAtividadeRural;
import serpro.atividaderural.entidades.IdDeclaracaoAtividadeRural;
import serpro.atividaderural.entidades.livrocaixa.planocontas.ColecaoPlanoContas;
import serpro.atividaderural.entidades.livrocaixa.planocontas.ItemPlanoContas;
import serpro.atividaderural.gui.componente.autocomplete.JAutoCompleteEditCodigo;
import serpro.atividaderural.gui.util.SwingDialogs;
import serpro.atividaderural.util.MensagensUtil;
import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCPF;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.util.FabricaUtilitarios;
import serpro.ppgd.negocio.util.UtilitariosString;
import serpro.ppgd.persistenciagenerica.HashInvalidoException;
import serpro.ppgd.persistenciagenerica.RepositorioXMLDefault;
import serpro.ppgd.repositorio.repositorioXML.RepositorioXMLException;

public class PainelNovaDeclaracao extends javax.swing.JPanel {

    private javax.swing.JButton btnCancelar;
    private javax.swing.JButton btnAjuda;
    /**
     * Items come from obterDemonstrativos. Index 0 is the default entry. Every other item is a
     * "CPF - name - country" string that criarDeclaracao splits to find the source statement.
     */
    private javax.swing.JComboBox cbPlanoContas;
    private serpro.atividaderural.gui.componente.autocomplete.JAutoCompleteEditCodigo edtAutoCompPais;
    serpro.ppgd.gui.xbeans.JEditAlfa edtNome;
    serpro.ppgd.gui.xbeans.JEditCPF edtCPF;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JButton btnOk;

    /**
     * Holds the identification being built. The three editors write into its fields once
     * associarInformacao has run, and OK hands this same object to criarDeclaracao and then to the
     * navigator.
     */
    protected IdDeclaracaoAtividadeRural idDec = new IdDeclaracaoAtividadeRural();

    /**
     * initComponents must run first because it creates the editors that the following lines bind
     * and attach listeners to.
     */
    public PainelNovaDeclaracao() {
        super();
        this.initComponents();
        // The country code is preset before binding, so the country editor opens already showing
        // it.
        idDec.getPais().setConteudo("105");
        associarInformacao();
        // Configura HelpID dos componentes
        PlataformaPPGD.getPlataforma().setHelpID(this, "Como Fazer Para/Incluir novo Demonstrativo");
        PlataformaPPGD.getPlataforma().setHelpID(btnAjuda, "Como Fazer Para/Incluir novo Demonstrativo");
        ((JTextField) this.edtNome.getComponenteFoco()).addActionListener(new NovaDeclaracaoOkListener(this));
        ((JTextField) this.edtCPF.getComponenteFoco()).addFocusListener(new CpfFocusLostListener(this));
        ((JTextField) this.edtCPF.getComponenteFoco()).addActionListener(new NomeSetaFocoListener(this));
        SwingDialogs.bindTabKeyToButtons(this);
    }

    /**
     * Points each editor at the matching field of idDec, so what the user types is stored there
     * and read back by criarDeclaracao.
     */
    public void associarInformacao() {
        this.edtNome.setInformacao(idDec.getNome());
        this.edtCPF.setInformacao(idDec.getCpf());
        this.edtAutoCompPais.setInformacao(idDec.getPais());
    }

    /**
     * Builds the combo items from every stored statement id as "CPF - name - country text", with
     * the country text taken from column 1 of the country's current table entry.
     */
    private Vector<String> obterDemonstrativos() {
        Vector<String> v = new Vector<String>();
        ColecaoIdDeclaracaoAtividadeRural colIds = AtividadeRuralFacade.getListaIdDeclaracoes();
        List<IdDeclaracaoAtividadeRural> listaId = colIds.recuperarLista();
        for (IdDeclaracaoAtividadeRural id : listaId) {
            StringBuilder sb = new StringBuilder();
            sb.append(id.getCpf().asString());
            sb.append(" - ");
            sb.append(id.getNome().asString());
            sb.append(" - ");
            sb.append(id.getPais().getConteudoAtual(1));
            v.add(sb.toString());
        }
        // The sort is plain string order, so entries group by the leading CPF text.
        Collections.sort(v);
        // The placeholder is inserted after sorting so it always sits at index 0, which
        // criarDeclaracao tests with getSelectedIndex() != 0.
        v.add(0, "<< Padrão> >");
        return v;
    }

    /**
     * Creates and lays out every widget and wires the OK and Cancel buttons. The combo's list is
     * read once here, and nothing in this class refreshes it later.
     */
    private void initComponents() {
        jLabel1 = new JLabel();
        jPanel1 = new JPanel();
        jLabel2 = new JLabel();
        edtCPF = new JEditCPF();
        jLabel3 = new JLabel();
        edtNome = new JEditAlfa();
        jLabel5 = new JLabel();
        edtAutoCompPais = new JAutoCompleteEditCodigo();
        jLabel4 = new JLabel();
        btnAjuda = new javax.swing.JButton();
        // Filled at construction time, so statements created after this panel was built do not
        // appear in it.
        cbPlanoContas = new JComboBox(obterDemonstrativos());
        jLabel6 = new JLabel();
        btnOk = new JButton();
        btnCancelar = new JButton();
        setBackground(new Color(241, 245, 249));
        setForeground(new Color(255, 255, 255));
        jLabel1.setFont(new Font("Arial", 1, 12)); // NOI18N
        jLabel1.setForeground(new Color(0, 74, 106));
        jLabel1.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel1.setText("Contribuinte");
        jPanel1.setBackground(new Color(255, 255, 255));
        jPanel1.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));
        jPanel1.setForeground(new Color(255, 255, 255));
        jLabel2.setFont(new Font("Arial", 0, 11)); // NOI18N
        jLabel2.setForeground(new Color(89, 89, 89));
        jLabel2.setText("CPF");
        jLabel2.setVerticalAlignment(SwingConstants.BOTTOM);
        jLabel3.setFont(new Font("Arial", 0, 11)); // NOI18N
        jLabel3.setForeground(new Color(89, 89, 89));
        jLabel3.setText("Nome");
        jLabel3.setVerticalAlignment(SwingConstants.BOTTOM);
        edtNome.setMaxChars(60);
        jLabel5.setFont(new Font("Arial", 0, 11)); // NOI18N
        jLabel5.setForeground(new Color(89, 89, 89));
        jLabel5.setText("País");
        jLabel5.setVerticalAlignment(SwingConstants.BOTTOM);
        jLabel4.setFont(new Font("Arial", 0, 11)); // NOI18N
        jLabel4.setForeground(new Color(89, 89, 89));
        jLabel4.setText("Selecione o Plano de Contas a ser utilizado pelo demonstrativo");
        jLabel4.setVerticalAlignment(SwingConstants.BOTTOM);
        // The icon label carries a tooltip describing both combo choices: default, or copying from
        // one of the listed CPFs.
        jLabel6.setIcon(new ImageIcon(getClass().getResource("/icones/png10px/info.png")));
        jLabel6.setText(" ");
        jLabel6.setToolTipText("<html>Ao selecionar a opção do Plano de Contas \"padrão\" todas as contas existentes <br> serão incluídas automaticamente no plano de contas deste demonstrativo. <br><br> Caso seja selecionado um dos CPF cadastrados, as contas presentes no <br> demonstrativo do CPF indicado serão copiadas para o plano de contas <br> deste demonstrativo. </html>");
        // In the inner panel, CPF (fixed 160 wide) and country (stretching) share a row, the name
        // spans the full width, and the plan label and combo (fixed 470 wide) come below.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(edtNome, GroupLayout.DEFAULT_SIZE, 491, Short.MAX_VALUE)
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(edtCPF, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                        .add(18, 18, 18)
                        .add(edtAutoCompPais, GroupLayout.DEFAULT_SIZE, 313, Short.MAX_VALUE))
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(jPanel1Layout.createSequentialGroup()
                                .add(jLabel2, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                .add(146, 146, 146)
                                .add(jLabel5, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))
                            .add(jLabel3, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)
                            .add(jPanel1Layout.createSequentialGroup()
                                .add(jLabel4)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(jLabel6))
                            .add(cbPlanoContas, GroupLayout.PREFERRED_SIZE, 470, GroupLayout.PREFERRED_SIZE))
                        .add(0, 21, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Vertical order is labels row, CPF and country row, name label, name editor, plan label
        // with icon, then the combo. Extra height goes to the bottom gap.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                .add(jLabel2)
                .add(jLabel5))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING, false)
                .add(edtCPF, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(edtAutoCompPais, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(jLabel3, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(edtNome, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                .add(jLabel4, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
                .add(jLabel6))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(cbPlanoContas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Accessible names give screen readers a label for the CPF and name editors.
        edtCPF.getAccessibleContext().setAccessibleName("CPF");
        edtNome.getAccessibleContext().setAccessibleName("Nome do contribuinte");
        btnOk.setMnemonic('O');
        btnOk.setText("Ok");
        // OK and Cancel get listeners built on this panel. Ajuda gets none here, and its help
        // comes from the HelpID set in the constructor.
        btnOk.addActionListener(new NovaDeclaracaoConfirmarListener(this));
        btnCancelar.setMnemonic('C');
        btnCancelar.setText("Cancelar");
        btnCancelar.addActionListener(new NovaDeclaracaoCancelarListener(this));
        btnAjuda.setMnemonic('A');
        btnAjuda.setText("Ajuda");
        // In the outer layout, the heading label sits above the bordered inner panel, with the
        // button row below, indented 151 from the left.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .add(layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(GroupLayout.LEADING, layout.createSequentialGroup()
                        .addContainerGap()
                        .add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .add(GroupLayout.LEADING, layout.createSequentialGroup()
                        .add(151, 151, 151)
                        .add(btnOk)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(btnCancelar)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(btnAjuda))
                    .add(layout.createSequentialGroup()
                        .addContainerGap()
                        .add(jLabel1, GroupLayout.DEFAULT_SIZE, 517, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Linking sizes gives the three buttons the same width, and the matching vertical link
        // below gives them the same height.
        layout.linkSize(new Component[] {btnAjuda, btnCancelar, btnOk}, org.jdesktop.layout.GroupLayout.HORIZONTAL);
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel1)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(18, 18, 18)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(btnOk)
                    .add(btnCancelar)
                    .add(btnAjuda))
                .addContainerGap())
        );
        layout.linkSize(new Component[] {btnAjuda, btnCancelar, btnOk}, org.jdesktop.layout.GroupLayout.VERTICAL);
        btnOk.getAccessibleContext().setAccessibleName("OK");
    }

    /**
     * Only hides the window, without disposing it. The panel's root must be a JDialog or the cast
     * throws ClassCastException.
     */
    final void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        ((javax.swing.JDialog) SwingUtilities.getRoot(this)).setVisible(false);
    }

    /**
     * If criarDeclaracao returns false, the dialog stays open with focus already moved to the
     * offending field. On true, it is hidden before the new statement opens.
     */
    final void btnOkActionPerformed(java.awt.event.ActionEvent evt) {
        if (criarDeclaracao(idDec)) {
            ((javax.swing.JDialog) SwingUtilities.getRoot(this)).setVisible(false);
            serpro.atividaderural.gui.NavegadorAtividadeRural.abreDeclaracaoEmSwing(idDec, true);
        }
    }

    /**
     * Validates the given id and returns false on the first failure, after showing an error over
     * the main window and moving focus. Read and copy errors after creation are only reported, and
     * the method still returns true. A HashInvalidoException ends the application. The plan choice
     * and focus targets come from this panel's widgets, not from the argument.
     */
    public boolean criarDeclaracao(IdDeclaracaoAtividadeRural idDeclaracao) {
        // The validar calls run first so that isValido and getRetornoTodasValidacoes below reflect
        // the current content.
        idDeclaracao.getCpf().validar();
        idDeclaracao.getNome().validar();
        idDeclaracao.getPais().validar();
        // Valida CPF
        if (idDeclaracao.getCpf().isVazio()) {
            StringBuilder sb = new StringBuilder();
            sb.append(MensagensUtil.getMensagem("000075"));
            javax.swing.JOptionPane.showMessageDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), new javax.swing.JLabel(sb.toString()), "Erro", javax.swing.JOptionPane.ERROR_MESSAGE);
            this.edtCPF.getComponenteFoco().requestFocusInWindow();
            return false;
        } else {
            if (!idDeclaracao.getCpf().isValido()) {
                javax.swing.JOptionPane.showMessageDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), new javax.swing.JLabel(MensagensUtil.getMensagem("000040")), "Erro", javax.swing.JOptionPane.ERROR_MESSAGE);
                this.edtCPF.getComponenteFoco().requestFocusInWindow();
                return false;
            }
        }
        // Valida nome e país
        if (idDeclaracao.getNome().isVazio()) {
            javax.swing.JOptionPane.showMessageDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), new javax.swing.JLabel(MensagensUtil.getMensagem("000075")), "Erro", javax.swing.JOptionPane.ERROR_MESSAGE);
            this.edtNome.getComponenteFoco().requestFocusInWindow();
            return false;
        } else {
            if (idDeclaracao.getPais().isVazio()) {
                javax.swing.JOptionPane.showMessageDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), new javax.swing.JLabel(MensagensUtil.getMensagem("000075")), "Erro", javax.swing.JOptionPane.ERROR_MESSAGE);
                this.edtAutoCompPais.getComponenteFoco().requestFocusInWindow();
                return false;
            } else if (!idDeclaracao.getNome().isValido()) {
                javax.swing.JOptionPane.showMessageDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal(),
                        new javax.swing.JLabel(idDeclaracao.getNome().getRetornoTodasValidacoes().getPrimeiroRetornoValidacaoMaisSevero().getMensagemValidacao()), "Erro", javax.swing.JOptionPane.ERROR_MESSAGE);
                this.edtNome.getComponenteFoco().requestFocusInWindow();
                return false;
            }
        }
        // Verifica se declaração já existe.
        if (AtividadeRuralFacade.existeDeclaracao(idDeclaracao.getCpf().naoFormatado(), idDeclaracao.getPais().naoFormatado())) {
            javax.swing.JOptionPane.showMessageDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), new javax.swing.JLabel(MensagensUtil.getMensagem("existe_cpf")), "Erro", javax.swing.JOptionPane.ERROR_MESSAGE);
            this.edtCPF.getComponenteFoco().requestFocusInWindow();
            return false;
        }
        // Efetua a criação da declaração
        AtividadeRuralFacade.criarDeclaracao(idDeclaracao);
        // With the default entry at index 0, the plan is left as criarDeclaracao made it, and the
        // cache is not cleared.
        if (cbPlanoContas.getSelectedIndex() != 0) {
            RepositorioXMLDefault repositorio = new RepositorioXMLDefault();
            DeclaracaoAtividadeRural demonstrativo = new DeclaracaoAtividadeRural(idDeclaracao);
            try {
                // Loads the freshly created statement from its file into a new object so its plan
                // can be replaced and saved back.
                repositorio.preencheObjeto(demonstrativo, idDeclaracao.getPathArquivo(), false);
                // The selected text is split on " - ", taking part 0 as the CPF and part 2 as the
                // country. For example "A - B - C" yields "A" and "C". If no id matches, nothing
                // is copied.
                IdDeclaracaoAtividadeRural idOrigem = AtividadeRuralFacade.obterIdDeclaracao(
                        ((String) cbPlanoContas.getSelectedItem()).split("\\ - ")[0], 
                        ((String) cbPlanoContas.getSelectedItem()).split("\\ - ")[2]);
                if (idOrigem != null) {
                    DeclaracaoAtividadeRural decOrigem = new DeclaracaoAtividadeRural(idOrigem);
                    repositorio.preencheObjeto(decOrigem, idOrigem.getPathArquivo(), false);
                    try {
                        // The cloned collection is the one rewritten and stored in the new
                        // statement. The origin statement is not saved here.
                        ColecaoPlanoContas planoContas = (ColecaoPlanoContas) decOrigem.getEscrituracao().getColecaoPlanoContas().clone();
                        List<ElementoTabela> listaPlano = planoContas.getPlanoDeContas();
                        // Columns 3, 4 and 5 of each table element, and each item's title and two
                        // subtitles, go through removeAcentos and are upper-cased, so the copied
                        // plan ends up in upper case.
                        for (ElementoTabela el : listaPlano) {
                            el.setConteudo(3, UtilitariosString.removeAcentos(el.getConteudo(3)).toUpperCase());
                            el.setConteudo(4, UtilitariosString.removeAcentos(el.getConteudo(4)).toUpperCase());
                            el.setConteudo(5, UtilitariosString.removeAcentos(el.getConteudo(5)).toUpperCase());
                        }
                        List<ItemPlanoContas> lista = planoContas.recuperarLista();
                        for (ItemPlanoContas l : lista) {
                            l.getTitulo().setConteudo(UtilitariosString.removeAcentos(l.getTitulo().asString()).toUpperCase());
                            l.getSubTitulo1().setConteudo(UtilitariosString.removeAcentos(l.getSubTitulo1().asString()).toUpperCase());
                            l.getSubTitulo2().setConteudo(UtilitariosString.removeAcentos(l.getSubTitulo2().asString()).toUpperCase());
                        }
                        demonstrativo.getEscrituracao().setColecaoPlanoContas(planoContas);
                        // Writes to the new statement's path, replacing the file just created.
                        repositorio.salvar(demonstrativo, idDeclaracao.getPathArquivo());
                    } catch (CloneNotSupportedException ex) {
                        ex.printStackTrace();
                    }
                }
            } catch (HashInvalidoException iex) {
                // A HashInvalidoException shows a generic error and exits the application with
                // status 0.
                FabricaUtilitarios.printStackEmDesenvolvimento(iex);
                SwingDialogs.showErrorKey("excecao_inesperada");
                System.exit(0);
            } catch (RepositorioXMLException ex) {
                // A read or write error is shown, but the method carries on and returns true.
                ex.printStackTrace();
                SwingDialogs.showException(ex);
            }
            // Runs after the copy attempt whether it succeeded or not.
            AtividadeRuralFacade.getInstancia().limpaCacheDeclaracoes();
        }
        // Looks for another statement with the same CPF but a different country. If one exists, it
        // is loaded and passed to sincronizarIdentificacaoContribuinte.
        IdDeclaracaoAtividadeRural idMesmoCpf = AtividadeRuralFacade.getInstancia().
                obterIdDeclaracaoMesmoCPFPaisDiferente(idDeclaracao.getCpf().naoFormatado(), idDeclaracao.getPais().naoFormatado());
        if (idMesmoCpf != null) {
            RepositorioXMLDefault repositorio = new RepositorioXMLDefault();
            DeclaracaoAtividadeRural declMesmoCpf = new DeclaracaoAtividadeRural(idMesmoCpf);
            try {
                repositorio.preencheObjeto(declMesmoCpf, idMesmoCpf.getPathArquivo(), false);
                AtividadeRuralFacade.sincronizarIdentificacaoContribuinte(declMesmoCpf);
            } catch (HashInvalidoException iex) {
                FabricaUtilitarios.printStackEmDesenvolvimento(iex);
                SwingDialogs.showErrorKey("excecao_inesperada");
                System.exit(0);
            } catch (RepositorioXMLException ex) {
                ex.printStackTrace();
                // The read error names that other statement by its formatted CPF and country with
                // code.
                SwingDialogs.showErrorFormatted("erro_leitura_demonstrativo", new String[]{idMesmoCpf.getCpf().getConteudoFormatado(),
                        AtividadeRuralFacade.getPaisComCodigo(idMesmoCpf.getPais().naoFormatado())});
            }
        }
        // After creation, the bound name field is left writable and enabled.
        this.edtNome.getInformacao().setReadOnly(false);
        this.edtNome.getInformacao().setHabilitado(true);
        return true;
    }
}
