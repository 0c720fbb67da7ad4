/*
 * Shows the singleton splash panel: a background panel of preferred size 525 by 287 with the
 * exercise year in large green text near its top right corner. getInstance builds it once, on
 * first use.
 */
package serpro.atividaderural.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import serpro.atividaderural.util.AppInfo;

public class PainelSplash extends JPanel {

    /**
     * Lazily created by getInstance and shared afterwards.
     */
    private static PainelSplash painelSplash = null;
    private JLabel lblExercicio;
    private PainelSplashBackground painelSplashBackground1;

    private PainelSplash() {
        super();
        this.initComponents();
    }

    public static PainelSplash getInstance() {
        if (painelSplash == null) {
            painelSplash = new PainelSplash();
        }
        return painelSplash;
    }

    private void initComponents() {
        painelSplashBackground1 = new PainelSplashBackground();
        lblExercicio = new JLabel();
        this.setPreferredSize(new Dimension(525, 287));
        this.setLayout(new BorderLayout());
        // The year is taken from AppInfo once, at construction.
        lblExercicio.setFont(new Font("Arial", 1, 38)); // NOI18N
        lblExercicio.setForeground(new Color(104, 166, 7));
        lblExercicio.setHorizontalAlignment(SwingConstants.RIGHT);
        lblExercicio.setText(AppInfo.getExercise());
        GroupLayout painelSplashBackground1Layout = new GroupLayout(painelSplashBackground1);
        painelSplashBackground1.setLayout(painelSplashBackground1Layout);
        // A trailing gap of at least 412 before the 156-wide label pushes the year to the right
        // edge. Vertically it sits 36 from the top.
        painelSplashBackground1Layout.setHorizontalGroup(painelSplashBackground1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, painelSplashBackground1Layout.createSequentialGroup().addContainerGap(412, Short.MAX_VALUE).addComponent(lblExercicio, GroupLayout.PREFERRED_SIZE, 156, GroupLayout.PREFERRED_SIZE).addContainerGap()));
        painelSplashBackground1Layout.setVerticalGroup(painelSplashBackground1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(painelSplashBackground1Layout.createSequentialGroup().addGap(36, 36, 36).addComponent(lblExercicio, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE).addContainerGap(112, Short.MAX_VALUE)));

        this.add(painelSplashBackground1, "Center");
    }
}
