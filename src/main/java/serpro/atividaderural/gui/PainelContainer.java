/*
 * Frames the current screen with a title bar on top and, below it, an optional message strip, a
 * scrolling area holding the screen, and a bottom row with the save-time panel and the OK,
 * Cancelar, Imprimir and Ajuda buttons. mudaCorpoPainelPrincipal swaps the screen in and
 * reconfigures the title, the message and each button from the screen's flags, wiring button
 * actions back to the screen. As a CabecalhoListener it later updates the title, message and help
 * target without replacing the screen.
 */
package serpro.atividaderural.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.BevelBorder;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import classes.CabecalhoListener;
import serpro.atividaderural.gui.componente.BarraTitulo;
import serpro.atividaderural.gui.componente.MensagemPanel;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.negocio.util.LogPPGD;

public class PainelContainer extends JPanel implements CabecalhoListener {

    private static final long serialVersionUID = 1L;

    public PainelContainer() {
        initComponents();
    }

    public PainelContainer(PainelTela painelPrincipal) {
        // Delegates to the no-argument constructor first, because mudaCorpoPainelPrincipal needs
        // the components it creates.
        this();
        this.mudaCorpoPainelPrincipal(painelPrincipal);
    }

    public void setImagem(ImageIcon imagem) {
        barraTitulo1.getLblIcone().setIcon(imagem);
    }

    public ImageIcon getImagem() {
        return (ImageIcon) barraTitulo1.getLblIcone().getIcon();
    }

    private BarraTitulo barraTitulo1;

    private JButton btnAjuda;

    private JButton btnCancelar;

    private JButton btnImprimir;

    private JButton btnVoltar;

    private HoraSalvamentoPanel horaSalvamentoPanel1;

    private JPanel jPanel1;

    /**
     * Public, and holds every child except the title bar, so outside callers can reach it
     * directly.
     */
    public JPanel pnlAreaUtil;

    private MensagemPanel pnlMensagem;

    private JScrollPane scrollAreaProg;

    private void initComponents() {
        barraTitulo1 = new BarraTitulo();
        pnlAreaUtil = new JPanel();
        scrollAreaProg = new JScrollPane();
        jPanel1 = new JPanel();
        btnVoltar = new JButton();
        btnCancelar = new JButton();
        btnImprimir = new JButton();
        btnAjuda = new JButton();
        pnlMensagem = new MensagemPanel();
        horaSalvamentoPanel1 = new HoraSalvamentoPanel();

        // Focus traversal cycles within this container instead of leaving it.
        setFocusCycleRoot(true);
        setLayout(new BorderLayout());

        add(barraTitulo1, java.awt.BorderLayout.PAGE_START);

        pnlAreaUtil.setBackground(new Color(238, 238, 238));
        pnlAreaUtil.setBorder(BorderFactory.createCompoundBorder(
                                                                 BorderFactory.createBevelBorder(BevelBorder.LOWERED),
                                                                 BorderFactory.createEmptyBorder(5, 5, 0, 5)));

        scrollAreaProg.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));

        jPanel1.setBackground(new Color(238, 238, 238));
        jPanel1.setLayout(new FlowLayout(FlowLayout.RIGHT));

        // These texts and tooltips are provisional. mudaCorpoPainelPrincipal sets each button's
        // visibility and, for OK, Cancelar and Imprimir, replaces the text and tooltip through
        // setAction.
        btnVoltar.setText("OK");
        btnVoltar.setToolTipText("Retornar a tela principal");
        btnVoltar.setPreferredSize(new Dimension(98, 25));

        jPanel1.add(btnVoltar);

        btnCancelar.setText("Cancelar");
        btnCancelar.setPreferredSize(new Dimension(98, 25));

        jPanel1.add(btnCancelar);

        btnImprimir.setText("Imprimir");
        btnImprimir.setToolTipText("Imprimir");
        btnImprimir.setPreferredSize(new Dimension(98, 25));

        jPanel1.add(btnImprimir);

        btnAjuda.setText("Ajuda");
        btnAjuda.setToolTipText("Ajuda");
        btnAjuda.setPreferredSize(new Dimension(98, 25));

        jPanel1.add(btnAjuda);

        GroupLayout pnlAreaUtilLayout = new GroupLayout(pnlAreaUtil);
        pnlAreaUtil.setLayout(pnlAreaUtilLayout);
        // Horizontally, the save-time panel stays fixed at 236 while the button row takes the
        // rest. The scroll area and the message strip span the full width.
        pnlAreaUtilLayout.setHorizontalGroup(pnlAreaUtilLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlAreaUtilLayout.createSequentialGroup()
                .add(horaSalvamentoPanel1, GroupLayout.PREFERRED_SIZE, 236, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel1, GroupLayout.DEFAULT_SIZE, 389, Short.MAX_VALUE))
            .add(scrollAreaProg, GroupLayout.DEFAULT_SIZE, 631, Short.MAX_VALUE)
            .add(pnlMensagem, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // Vertically, the message strip keeps its preferred height and the scroll area (preferred
        // height 135) absorbs all extra space. The bottom row is a non-resizable group whose
        // button panel is at least 37 high.
        pnlAreaUtilLayout.setVerticalGroup(pnlAreaUtilLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, pnlAreaUtilLayout.createSequentialGroup()
                .add(pnlMensagem, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(scrollAreaProg, GroupLayout.DEFAULT_SIZE, 135, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pnlAreaUtilLayout.createParallelGroup(GroupLayout.LEADING,false)
                    .add(jPanel1, GroupLayout.PREFERRED_SIZE, 37, Short.MAX_VALUE)
                    .add(horaSalvamentoPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            )
        );
        add(pnlAreaUtil, java.awt.BorderLayout.CENTER);
    }

    public void mudaCorpoPainelPrincipal(final PainelTela painel) {
        //Panel de mensagem
        pnlMensagem.setVisible(painel.isTelaComMensagem());
        if (painel.isTelaComMensagem()) {
            pnlMensagem.setMensagem(painel.getMensagemTela());
        }

        // The viewport shows a single view; clearing it first and validating afterwards makes the
        // new screen replace the old one and get laid out. The cast requires every PainelTela
        // passed here to be a JPanel.
        scrollAreaProg.getViewport().removeAll();
        scrollAreaProg.getViewport().add((JPanel) painel);
        barraTitulo1.getLblTitulo().setText(painel.getTituloPainel());
        // The accessible name is kept equal to the title, so screen readers announce the new
        // screen.
        barraTitulo1.getLblTitulo().getAccessibleContext().setAccessibleName(painel.getTituloPainel());
        scrollAreaProg.getViewport().validate();

        //Ação do botão de voltar
        if (painel.isTelaComVoltar()) {
            btnVoltar.setVisible(true);
            // A new action capturing the current screen replaces the previous one, so clicks never
            // reach a screen that was swapped out. setAction also resets text, tooltip and
            // mnemonic from the action, which carries only a name, so the mnemonic and tooltip
            // must be set after it.
            btnVoltar.setAction(new AbstractAction("OK") {

                public void actionPerformed(ActionEvent e) {
                    painel.executaVoltar();
                }
            });
            btnVoltar.setMnemonic('O');
            btnVoltar.setToolTipText("Voltar a tela principal");
        } else {
            btnVoltar.setVisible(false);
        }

        //Ação do botão de Cancelar
        if (painel.isTelaComCancelar()) {
            btnCancelar.setVisible(true);
            btnCancelar.setAction(new AbstractAction("Cancelar") {

                public void actionPerformed(ActionEvent e) {
                    painel.executaCancelar();
                }
            });
            btnCancelar.setMnemonic('C');
            btnCancelar.setToolTipText("Cancelar");
        } else {
            btnCancelar.setVisible(false);
        }

        //Ação do botão de imprimir
        if (painel.isTelaComImpressao()) {
            btnImprimir.setVisible(true);
            btnImprimir.setAction(new AbstractAction("Imprimir") {

                public void actionPerformed(ActionEvent e) {
                    painel.executaImpressao();
                }
            });
            btnImprimir.setMnemonic('I');
            btnImprimir.setToolTipText("Imprimir");
        } else {
            btnImprimir.setVisible(false);
        }

        //Ação do botão de ajuda
        if (painel.isTelaComAjuda()) {
            // Unlike the other buttons, Ajuda gets no action here; the platform's help
            // registration drives it. A missing help ID is only logged, and the button still
            // shows.
            if (painel.getHelpID() != null) {
                PlataformaPPGD.getPlataforma().setHelpID(this.btnAjuda, painel.getHelpID());
            } else {
                LogPPGD.erro("Atenção! A tela " + painel.getClass().getName() + " possui Ajuda mas não possui HelpID!");
            }
            btnAjuda.setVisible(true);
            btnAjuda.setToolTipText("Ajuda");
            btnAjuda.setMnemonic('A');
        } else {
            btnAjuda.setVisible(false);
        }

    }

    public void cabecalhoAlterado(String newText) {
        barraTitulo1.getLblTitulo().setText(newText);
    }

    public void mensagemAlterada(String newText) {
        // Blank or whitespace-only text hides the strip, but the text is still passed on either
        // way.
        if ((newText == null) || (newText.trim().equals(""))) {
            pnlMensagem.setVisible(false);
        } else {
            pnlMensagem.setVisible(true);
        }

        pnlMensagem.setMensagem(newText);
    }

    /**
     * Re-targets the existing help button without changing its visibility.
     */
    public void helpIdAlterado(String helpId) {
        PlataformaPPGD.getPlataforma().setHelpID(btnAjuda, helpId);
    }

    public HoraSalvamentoPanel getHoraSalvamentoPanel1() {
        return horaSalvamentoPanel1;
    }

    public JButton getBtnAjuda() {
        return btnAjuda;
    }
}
