/*
 * Shows a one-line message beside an info icon, with a small icon at the right that collapses the
 * message to a fixed hint and expands it back. setMensagem stores the text, shows it and resets
 * the panel to the expanded state. Mouse events on the toggle icon reach the package-private
 * handlers through MensagemPanelMouseListener. Those handlers share the mensagem field and the
 * expandido flag; the label holds only the text currently on screen, so mensagem is what is
 * restored on expand. Until setMensagem is called, mensagem is null, so collapsing and then
 * expanding leaves the label with null text.
 */
package serpro.atividaderural.gui.componente;

import java.awt.Cursor;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;

import serpro.atividaderural.gui.util.SwingDialogs;

public class MensagemPanel extends JPanel {

    /**
     * Full message kept apart from the label, because while collapsed the label shows the hint
     * instead.
     */
    private String mensagem;
    /**
     * True while the full message is visible; it starts true to match the collapse icon loaded in
     * initComponents.
     */
    private boolean expandido = true;
    private JLabel lblIconeExpandirRecolher;
    private JLabel lblIconeInfo;
    private JLabel lblMensagem;

    public MensagemPanel() {
        initComponents();
    }

    /**
     * Builds the three labels and a GroupLayout; the toggle listener is attached here, so each
     * instance has the collapse and expand behavior from construction.
     */
    private void initComponents() {

        lblIconeInfo = new javax.swing.JLabel();
        lblMensagem = new javax.swing.JLabel();
        lblIconeExpandirRecolher = new javax.swing.JLabel();

        setBackground(new java.awt.Color(238, 238, 238));

        lblIconeInfo.setIcon(
                new javax.swing.ImageIcon(
                        getClass()
                                .getResource("/icones/png20px/info.png")));

        // Style 0 is Font.PLAIN, so the message is plain Verdana at 10 points.
        lblMensagem.setFont(
                new java.awt.Font(
                        "Verdana",
                        0,
                        10));

        lblMensagem.setForeground(new java.awt.Color(0, 74, 106));

        // Placeholder text, replaced by the first setMensagem call.
        lblMensagem.setText("jLabel1");

        lblIconeExpandirRecolher.setIcon(
                new javax.swing.ImageIcon(
                        getClass()
                                .getResource(
                                        "/icones/png14px/recolher-vertical.png")));

        // The listener keeps a reference to this panel and forwards click, enter and exit on the
        // icon to the handlers below.
        lblIconeExpandirRecolher.addMouseListener(
                new MensagemPanelMouseListener(this));

        javax.swing.GroupLayout layout =
                new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Horizontally: container gap, info icon fixed at 26 pixels, the message label taking all
        // spare width (preferred 364, no upper limit), the toggle icon at its natural size,
        // container gap.
        layout.setHorizontalGroup(
                layout
                        .createParallelGroup(
                                javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(
                                layout
                                        .createSequentialGroup()
                                        .addContainerGap()
                                        .addComponent(
                                                lblIconeInfo,
                                                javax.swing.GroupLayout.PREFERRED_SIZE,
                                                26,
                                                javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(
                                                javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(
                                                lblMensagem,
                                                javax.swing.GroupLayout.DEFAULT_SIZE,
                                                364,
                                                Short.MAX_VALUE)
                                        .addPreferredGap(
                                                javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(lblIconeExpandirRecolher)
                                        .addContainerGap()));
        // Vertically the message sits at the top with a stretchable gap of zero minimum beneath
        // it, while both icons stretch to the full row height, so a taller panel keeps the text
        // top-aligned.
        layout.setVerticalGroup(
                layout
                        .createParallelGroup(
                                javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(
                                layout
                                        .createSequentialGroup()
                                        .addContainerGap()
                                        .addGroup(
                                                layout
                                                        .createParallelGroup(
                                                                javax.swing.GroupLayout.Alignment.LEADING)
                                                        .addGroup(
                                                                layout
                                                                        .createSequentialGroup()
                                                                        .addComponent(lblMensagem)
                                                                        .addGap(0,
                                                                                0,
                                                                                Short.MAX_VALUE))
                                                        .addComponent(lblIconeExpandirRecolher,
                                                                javax.swing.GroupLayout.Alignment.TRAILING,
                                                                javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
                                                                Short.MAX_VALUE)
                                                        .addComponent(lblIconeInfo,
                                                                javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
                                                                Short.MAX_VALUE))
                                        .addContainerGap()));
    }

    /**
     * The branch reads the current state and only then is the flag flipped, so after each click
     * the flag describes what is on screen. Example: from expanded, a click shows the hint and the
     * expand icon and sets expandido to false; the next click restores mensagem and the collapse
     * icon.
     */
    final void lblIconeExpandirRecolherMouseClicked(MouseEvent evt) {
        if (expandido) {
            lblMensagem.setText("Clique no ícone à direita para exibir a mensagem");
            lblIconeExpandirRecolher.setIcon(SwingDialogs.getIcon("/icones/png14px/expandir-vertical.png"));
        } else {
            lblMensagem.setText(mensagem);
            lblIconeExpandirRecolher.setIcon(SwingDialogs.getIcon("/icones/png14px/recolher-vertical.png"));
        }

        expandido = !expandido;
    }

    /**
     * The hand cursor is set on the whole panel, not only the icon label, and stays until the
     * pointer leaves the icon.
     */
    final void lblIconeExpandirRecolherMouseEntered(java.awt.event.MouseEvent evt) {
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    final void lblIconeExpandirRecolherMouseExited(java.awt.event.MouseEvent evt) {
        setCursor(Cursor.getDefaultCursor());
    }

    /**
     * Gives callers the labels themselves, so they can restyle or reconfigure them directly.
     */
    public JLabel getLblIconeExpandirRecolher() {
        return lblIconeExpandirRecolher;
    }

    public JLabel getLblMensagem() {
        return lblMensagem;
    }

    /**
     * Resets to expanded whatever the previous state, so a new message is shown in full and the
     * next click collapses it.
     */
    public void setMensagem(String mensagem) {
        this.mensagem = mensagem;

        lblMensagem.setText(mensagem);

        expandido = true;
        lblIconeExpandirRecolher.setIcon(SwingDialogs.getIcon("/icones/png14px/recolher-vertical.png"));
    }
}
