/*
 * Builds the panel where the user picks one declaration before printing either its statement or
 * its chart of accounts. The boolean constructor chains to the no-argument one and then sets the
 * help topic and title for whichever of the two is being printed. When Ok is pressed, the first
 * selected table row is turned from a view index into a model index, and that row's identifier is
 * stored. Then the root window is hidden, so the caller shows the window first and calls
 * getIdSelecionado only after it has closed. Cancelar hides the window without changing the stored
 * identifier.
 */
package serpro.atividaderural.gui.dialogs;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableRowSorter;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.atividaderural.entidades.IdDeclaracaoAtividadeRural;
import serpro.atividaderural.gui.TableSelecionaDeclaracao;
import serpro.atividaderural.gui.util.SwingDialogs;
import serpro.ppgd.infraestrutura.PlataformaPPGD;

public class PainelImprimirSelecionarDeclaracao extends JPanel {

    /**
     * This stays null until Ok is pressed. Cancelar never clears it, so if the panel is reused
     * after an earlier Ok, it keeps that earlier identifier.
     */
    private IdDeclaracaoAtividadeRural idSelecionado;
    private JButton btnAjuda;
    private JButton btnCancelar;
    JButton btnOk;
    TableSelecionaDeclaracao edtTableDecs;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JLabel lblTitulo;
    
    /**
     * This constructor sets no help topic, and the title keeps the default statement wording from
     * initComponents.
     */
    public PainelImprimirSelecionarDeclaracao() {
        initComponents();
        edtTableDecs.addDeclaracaoSelectionListener(new SelecaoHabilitaOkListener(this));
        edtTableDecs.addMouseListener(new DuploCliqueListener(this));
        jScrollPane1.getViewport().setBackground(Color.WHITE);
        SwingDialogs.bindTabKeyToButtons(this);
    }

    public IdDeclaracaoAtividadeRural getIdSelecionado() {
        return idSelecionado;
    }
    
    /**
     * this() has to come first so that lblTitulo and btnAjuda exist; passing false only repeats
     * the default title and adds the statement help topic.
     */
    public PainelImprimirSelecionarDeclaracao(boolean isPlanoDeContas) {
        this();
        if (isPlanoDeContas) {
            PlataformaPPGD.getPlataforma().setHelpID(this, "Como Fazer Para/Imprimir Plano de Contas");
            PlataformaPPGD.getPlataforma().setHelpID(btnAjuda, "Como Fazer Para/Imprimir Plano de Contas");
            lblTitulo.setText("Selecione o contribuinte cujo plano de contas pretende imprimir");
        } else {
            PlataformaPPGD.getPlataforma().setHelpID(this, "Como Fazer Para/Imprimir Demonstrativos");
            PlataformaPPGD.getPlataforma().setHelpID(btnAjuda, "Como Fazer Para/Imprimir Demonstrativos");
            lblTitulo.setText("Selecione o contribuinte cujo demonstrativo pretende imprimir");
        }
    }
        

    private void initComponents() {
        lblTitulo = new JLabel();
        jPanel2 = new JPanel();
        btnOk = new JButton();
        btnCancelar = new JButton();
        btnAjuda = new JButton();
        jScrollPane1 = new JScrollPane();
        edtTableDecs = new TableSelecionaDeclaracao();

        setBackground(new Color(241, 245, 249));
        setForeground(new Color(255, 255, 255));

        lblTitulo.setFont(new Font("Arial", 0, 11));
        lblTitulo.setForeground(new Color(0, 74, 106));
        lblTitulo.setText("Selecione o contribuinte cujo demonstrativo pretende imprimir");

        jPanel2.setBackground(new Color(241, 245, 249));
        jPanel2.setForeground(new Color(255, 255, 255));

        btnOk.setMnemonic('O');
        btnOk.setText("Ok");
        // Ok starts disabled; btnOk is package-private, so the selection listener given this
        // panel, or other code in the package, can enable it.
        btnOk.setEnabled(false);
        btnOk.addActionListener(new OkActionListener(this));

        btnCancelar.setMnemonic('C');
        btnCancelar.setText("Cancelar");
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        btnAjuda.setMnemonic('A');
        btnAjuda.setText("Ajuda");

        GroupLayout buttonsLayout = new GroupLayout(jPanel2);
        jPanel2.setLayout(buttonsLayout);
        buttonsLayout.setHorizontalGroup(
            buttonsLayout.createParallelGroup(GroupLayout.LEADING)
            .add(buttonsLayout.createSequentialGroup()
                .addContainerGap()
                .add(buttonsLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(btnOk, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(btnCancelar)
                    .add(btnAjuda, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        // Linking the three buttons horizontally and, below, vertically gives them one common
        // size, the largest of their preferred sizes.
        buttonsLayout.linkSize(new Component[] {btnOk, btnCancelar, btnAjuda}, GroupLayout.HORIZONTAL);

        buttonsLayout.setVerticalGroup(
            buttonsLayout.createParallelGroup(GroupLayout.LEADING)
            .add(buttonsLayout.createSequentialGroup()
                .add(btnOk)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(btnCancelar)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(btnAjuda)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        buttonsLayout.linkSize(new Component[] {btnOk, btnCancelar, btnAjuda}, GroupLayout.VERTICAL);

        btnOk.getAccessibleContext().setAccessibleName("OK");

        jScrollPane1.setViewportView(edtTableDecs);

        GroupLayout panelLayout = new GroupLayout(this);
        this.setLayout(panelLayout);
        // The scroll pane starts at a default width of 616 and takes the extra width, while the
        // button panel stays at its preferred width.
        panelLayout.setHorizontalGroup(
            panelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, panelLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelLayout.createParallelGroup(GroupLayout.TRAILING)
                    .add(GroupLayout.LEADING, lblTitulo)
                    .add(panelLayout.createSequentialGroup()
                        .add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 616, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // Vertically the button panel stretches, while the scroll pane stays at 239.
        panelLayout.setVerticalGroup(
            panelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelLayout.createSequentialGroup()
                .addContainerGap()
                .add(lblTitulo)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(jScrollPane1, GroupLayout.PREFERRED_SIZE, 239, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        lblTitulo.getAccessibleContext().setAccessibleName("Selecione a declaração que deseja abrir. Para colocar o foco na tabela de declarações, aperte a tecla TAB, e utilize as setas para cima e para baixo para navegar pelas declarações.");
    }

    /**
     * Cancelar leaves idSelecionado untouched, so a caller that never saw Ok pressed reads null.
     */
    final void btnCancelarActionPerformed(ActionEvent evt) {
        SwingDialogs.hideRootWindow(this);
    }

    final void btnOkActionPerformed(ActionEvent evt) {
        // getSelectedRow gives the first selected view row, and sorting can reorder the view. For
        // example, view row 0 may be model row 3, so passing 0 straight through would fetch the
        // wrong declaration. This requires a TableRowSorter to be set and a row to be selected; a
        // null sorter throws NullPointerException, and -1 throws IndexOutOfBoundsException.
        final int modelIndex = ((TableRowSorter<?>) edtTableDecs.getRowSorter()).convertRowIndexToModel(edtTableDecs.getSelectedRow());
        // The identifier is stored before the window is hidden, so it is already set when the
        // caller resumes after the modal dialog closes.
        idSelecionado = edtTableDecs.getIdentificadorDeclaracao(modelIndex);
        SwingDialogs.hideRootWindow(this);
    }
}
