/*
 * Shows the ledger detail for a list of account codes, stacking one PainelRazaoTabela per code in
 * a scrolling panel above the Imprimir, Salvar and Voltar buttons. Each button is wired through
 * its own listener class to one of the package-private handlers at the end of the file. Both
 * report handlers pass the stored code list and the current declaration to RazaoReport and differ
 * only in the operation constant. Voltar swaps the navigator back to the panel that created this
 * one.
 */
package serpro.atividaderural.gui.livrocaixa.razao;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

import org.jdesktop.swingx.VerticalLayout;

import serpro.atividaderural.AtividadeRuralFacade;
import serpro.atividaderural.gui.NavegadorAtividadeRural;
import serpro.atividaderural.gui.PainelDemonstrativoAb;
import serpro.atividaderural.gui.PainelTela;
import serpro.atividaderural.gui.util.SwingDialogs;
import serpro.atividaderural.impressao.RazaoReport;
import serpro.ppgd.app.ConstantesIf;
import serpro.ppgd.infraestrutura.PlataformaPPGD;

/**
 * Painel de detalhamento do demonstrativo do razão.
 */
public class PainelRazaoDetalhe extends PainelDemonstrativoAb {

    public static final String TITULO_PAINEL = "Razão";
    private PainelTela painelPai;
    /**
     * Filled in the constructor with the same codes, in the same order, as the tables shown; the
     * reports read this copy.
     */
    private List<String> codigosComDescricao; // Itens do relatório
    private JButton btnImprimir;
    private JButton btnSalvar;
    private JButton btnVoltar;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;

    /**
     * Construtor para o detalhamento do razão.
     *
     * @param painelPai O painel que criou este painel de detalhamento do
     * razão.
     * @param codigosComDescricao os códigos das contas a detalhar.
     */
    public PainelRazaoDetalhe(PainelTela painelPai, List<String> codigosComDescricao) {
        // Same help ID string that getHelpID returns.
        PlataformaPPGD.getPlataforma().setHelpID(this, "Instruções de Preenchimento/Fichas do Programa/Ficha Razão");
        this.painelPai = painelPai;
        // A new list is built so that later additions or removals in the caller's list do not
        // change what the reports print.
        this.codigosComDescricao = new ArrayList<String>();
        initComponents();
        // Must follow initComponents, which installs a GroupLayout on jPanel1. This call replaces
        // it so the tables stack vertically with 10 pixels between them, and the 548 by 386 gaps
        // of that GroupLayout no longer apply.
        jPanel1.setLayout(new VerticalLayout(10));

        // With an empty list the panel shows no tables and both reports receive an empty list.
        for (String codAtual : codigosComDescricao) {
            this.codigosComDescricao.add(codAtual);
            jPanel1.add(new PainelRazaoTabela(this, codAtual));
        }

        SwingDialogs.bindTabKeyToButtons(this);
    }

    @Override
    public String getTituloPainel() {
        // The country code stored in the declaration is turned into its name, giving a title of
        // the form "Razão - País: " followed by that name.
        return TITULO_PAINEL + " - País: " + AtividadeRuralFacade.getPaisComCodigo(NavegadorAtividadeRural.getDeclaracao().getIdentificadorDeclaracao().getPais().asString());
    }

    @Override
    public JComponent getDefaultFocus() {
        return btnVoltar;
    }

    @Override
    public String getHelpID() {
        return "Instruções de Preenchimento/Fichas do Programa/Ficha Razão";
    }

    @Override
    public ImageIcon getImagemTitulo() {
        return SwingDialogs.getIcon("/icones/png40px/CO_Razao.png");
    }

    private void initComponents() {
        btnVoltar = new JButton();
        jScrollPane1 = new JScrollPane();
        jPanel1 = new JPanel();
        btnSalvar = new JButton();
        btnImprimir = new JButton();

        setBackground(new Color(241, 245, 249));

        btnVoltar.setText("Voltar");
        btnVoltar.addActionListener(new BtnVoltarListener(this));

        jPanel1.setBackground(new Color(255, 255, 255));
        jPanel1.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGap(0, 548, Short.MAX_VALUE));
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGap(0, 386, Short.MAX_VALUE));

        // The tables live in jPanel1 inside the scroll pane, so a list of codes taller than the
        // view can be scrolled.
        jScrollPane1.setViewportView(jPanel1);

        btnSalvar.setText("Salvar");
        btnSalvar.addActionListener(new BtnSalvarListener(this));

        btnImprimir.setText("Imprimir");
        btnImprimir.addActionListener(new BtnImprimirListener(this));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally the scroll pane fills the width between container gaps, and a gap from zero
        // to unbounded pushes the three 87-pixel buttons to the right edge in the order Imprimir,
        // Salvar, Voltar.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING,
                                layout.createSequentialGroup()
                                        .addContainerGap()
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                .addComponent(jScrollPane1)
                                                .addGroup(layout.createSequentialGroup()
                                                        .addGap(0, 0, Short.MAX_VALUE)
                                                        .addComponent(btnImprimir, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE)
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                        .addComponent(btnSalvar, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE)
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                        .addComponent(btnVoltar, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE)))
                                        .addContainerGap()));
        // Vertically the scroll pane takes the free height and the buttons sit beneath it in one
        // baseline-aligned row.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jScrollPane1)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(btnVoltar)
                                        .addComponent(btnSalvar)
                                        .addComponent(btnImprimir))
                                .addContainerGap()));

    }

    /**
     * Volta para a tela anterior.
     */
    final void btnVoltarActionPerformed(ActionEvent evt) {
        // Shows again the panel that was given to the constructor.
        NavegadorAtividadeRural.trocaPainel(painelPai);
    }

    /**
     * Salva o demonstrativo de detalhamento do razão em PDF.
     */
    final void btnSalvarActionPerformed(ActionEvent evt) {
        // The report uses the copied code list and the current declaration;
        // TIPO_OPERACAO_GERAR_PDF makes it produce a PDF rather than a preview, and the created
        // object is not kept.
        new RazaoReport(TITULO_PAINEL,
                "relRazaoDetalhe.jasper", codigosComDescricao,
                NavegadorAtividadeRural.getDeclaracao(),
                ConstantesIf.TIPO_OPERACAO_GERAR_PDF);
    }

    /**
     * Visualiza o demonstrativo de detalhamento do razão.
     */
    final void btnImprimirActionPerformed(ActionEvent evt) {
        // Identical to the save handler except for TIPO_OPERACAO_VISUALIZAR, which displays the
        // report instead of writing a PDF.
        new RazaoReport(TITULO_PAINEL,
                "relRazaoDetalhe.jasper", codigosComDescricao,
                NavegadorAtividadeRural.getDeclaracao(),
                ConstantesIf.TIPO_OPERACAO_VISUALIZAR);
    }
}
