/*
 * Shows the singleton About panel: logo, exercise year, version, site text and an OK button, all
 * laid out on a background panel. The constructor builds the widgets, then attaches mouse
 * listeners to the logo and site labels and fills in the real version. OK hides the enclosing
 * dialog.
 */
package serpro.atividaderural.gui.dialogs;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import serpro.atividaderural.gui.util.SwingDialogs;
import serpro.atividaderural.util.AppInfo;

public class PainelSobre extends JPanel {
    private javax.swing.JButton jButton1;
    private javax.swing.JLabel lblExercicio;
    JLabel lblLogotipo;
    JLabel lblSiteReceita;
    private javax.swing.JLabel lblVersao;
    private PainelSobreBackground painelSobreBackground1;
    /**
     * Created on the first getInstance call and reused afterwards, so the widgets and listeners
     * are set up only once.
     */
    private static PainelSobre painelSobreInstance = null;

    private PainelSobre() {
        super();
        this.initComponents();
        lblLogotipo.addMouseListener(new SobreMouseListener(this));
        lblSiteReceita.addMouseListener(new ReceitaSiteMouseListener(this));
        // Must follow initComponents, which fills the label with a placeholder version that this
        // line replaces.
        lblVersao.setText("Versão " + AppInfo.getVersion());
        SwingDialogs.bindTabKeyToButtons(this);
    }

    // Carrega o singleton (se ainda não tiver sido instanciado, cria, e devolve a instância)
    public static PainelSobre getInstance() {
        if (painelSobreInstance == null) {
            painelSobreInstance = new PainelSobre();
        }
        return painelSobreInstance;
    }

    // Obtem o título da caixa de diálogo (que também é o tooltip do logotipo no painel "Sobre")
    final String getTitulo() {
        StringBuilder textoApp = new StringBuilder();
        textoApp.append("Sobre o ");
        textoApp.append(serpro.atividaderural.util.AppInfo.getTitle());
        textoApp.append(" ");
        textoApp.append(serpro.atividaderural.util.AppInfo.getExercise());
        return new String(textoApp);
    }

    /**
     * Fixes the preferred size at 525 by 287. Everything is placed on the background panel, mostly
     * with fixed gaps, and that panel fills the centre of a BorderLayout.
     */
    private void initComponents() {
        painelSobreBackground1 = new PainelSobreBackground();
        lblSiteReceita = new javax.swing.JLabel();
        lblLogotipo = new javax.swing.JLabel();
        lblVersao = new javax.swing.JLabel();
        jButton1 = new javax.swing.JButton();
        lblExercicio = new javax.swing.JLabel();
        setPreferredSize(new java.awt.Dimension(525, 287));
        setLayout(new java.awt.BorderLayout());
        painelSobreBackground1.setPreferredSize(new java.awt.Dimension(147, 19));
        painelSobreBackground1.setRedimensionavel(false);
        lblSiteReceita.setFont(new java.awt.Font("Arial", 1, 11)); // NOI18N
        lblSiteReceita.setForeground(new java.awt.Color(90, 150, 180));
        lblSiteReceita.setText("gov.br/receitafederal/");
        // The logo's tooltip is the same text getTitulo builds for the dialog title.
        lblLogotipo.setToolTipText(getTitulo());
        lblVersao.setFont(new java.awt.Font("Arial", 1, 11)); // NOI18N
        lblVersao.setForeground(new java.awt.Color(0, 74, 106));
        lblVersao.setText("Versão 1.0");
        jButton1.setText("OK");
        jButton1.addActionListener(new PainelSobreOkListener(this));
        lblExercicio.setFont(new java.awt.Font("Arial", 1, 34)); // NOI18N
        lblExercicio.setForeground(new java.awt.Color(104, 166, 7));
        lblExercicio.setText(AppInfo.getExercise());
        GroupLayout painelSobreBackground1Layout = new GroupLayout(painelSobreBackground1);
        painelSobreBackground1.setLayout(painelSobreBackground1Layout);
        painelSobreBackground1Layout.setHorizontalGroup(
            painelSobreBackground1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(painelSobreBackground1Layout.createSequentialGroup()
                .addGroup(painelSobreBackground1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(painelSobreBackground1Layout.createSequentialGroup()
                        .addGap(263, 263, 263)
                        .addComponent(lblVersao, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
                    .addGroup(painelSobreBackground1Layout.createSequentialGroup()
                        .addGap(32, 32, 32)
                        .addComponent(lblLogotipo, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                        .addGap(133, 133, 133)
                        .addComponent(lblExercicio, GroupLayout.PREFERRED_SIZE, 137, GroupLayout.PREFERRED_SIZE))
                    .addGroup(painelSobreBackground1Layout.createSequentialGroup()
                        .addGap(240, 240, 240)
                        .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE))
                    .addGroup(painelSobreBackground1Layout.createSequentialGroup()
                        .addGap(30, 30, 30)
                        .addComponent(lblSiteReceita)))
                .addContainerGap(163, Short.MAX_VALUE))
        );
        painelSobreBackground1Layout.setVerticalGroup(
            painelSobreBackground1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(painelSobreBackground1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(painelSobreBackground1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lblLogotipo, GroupLayout.PREFERRED_SIZE, 53, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblExercicio, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE))
                .addGap(99, 99, 99)
                .addComponent(lblVersao)
                .addGap(26, 26, 26)
                .addComponent(lblSiteReceita)
                .addGap(15, 15, 15)
                .addComponent(jButton1)
                .addContainerGap(23, Short.MAX_VALUE))
        );
        add(painelSobreBackground1, java.awt.BorderLayout.CENTER);
    }

    /**
     * Only hides the window. The panel's root must be a JDialog or the cast throws
     * ClassCastException.
     */
    final void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        ((javax.swing.JDialog) SwingUtilities.getRoot(this)).setVisible(false);
    }
}
