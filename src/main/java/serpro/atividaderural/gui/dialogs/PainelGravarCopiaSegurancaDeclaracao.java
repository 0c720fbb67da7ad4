package serpro.atividaderural.gui.dialogs;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.atividaderural.gui.TableSelecionaDeclaracaoUnivoco;
import serpro.atividaderural.gui.util.SwingDialogs;
import serpro.ppgd.gui.UtilitariosGUI;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.ProcessoSwing;

public class PainelGravarCopiaSegurancaDeclaracao extends JPanel {

    private static final int INDICE_COLUNA_TIPO = 1;
    private static final int INDICE_COLUNA_AJUSTE_ESPOLIO_SAIDA = 2; 
    private static final int INDICE_COLUNA_CPF = 3;
    private static final int INDICE_COLUNA_NOME = 4;
    
    private String mensagem;
    private JButton btnAjuda;
    private JButton btnCancelar;
    JButton btnOk;
    private JButton btnTodos;
    TableSelecionaDeclaracaoUnivoco edtTableDecs;
    private JLabel jLabel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    
    /** Creates new form PainelGravarCopiaSegurancaDeclaracao */
    public PainelGravarCopiaSegurancaDeclaracao() {
        // initComponents has to run first: the lines below use btnAjuda, edtTableDecs and
        // jScrollPane1, which are still null until it creates them.
        initComponents();
        PlataformaPPGD.getPlataforma().setHelpID(this, "Como Fazer Para/Gravar c\u00f3pia de seguran\u00e7a");
        PlataformaPPGD.getPlataforma().setHelpID(btnAjuda, "Como Fazer Para/Gravar c\u00f3pia de seguran\u00e7a");
        // Both listeners are given this panel, and they can only be attached here because the
        // table exists only after initComponents.
        edtTableDecs.addDeclaracaoSelectionListener(new GravarCopiaSegurancaSelecaoListener(this));
        edtTableDecs.addMouseListener(new GravarCopiaSegurancaCliqueAdapter(this));
        jScrollPane1.getViewport().setBackground(Color.WHITE);
        edtTableDecs.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // This runs last, after initComponents has added every button to the panel.
        SwingDialogs.bindTabKeyToButtons(this);
    }        

    private void initComponents() {
        jLabel1 = new JLabel();
        jPanel2 = new JPanel();
        btnOk = new JButton();
        btnCancelar = new JButton();
        btnAjuda = new JButton();
        btnTodos = new JButton();
        jScrollPane1 = new JScrollPane();
        edtTableDecs = new TableSelecionaDeclaracaoUnivoco();
    	
    	setBackground(new Color(241, 245, 249));
        setForeground(new Color(255, 255, 255));
        jLabel1.setFont(new Font("Arial", 0, 11));
        jLabel1.setForeground(new Color(0, 74, 106));
        jLabel1.setText("Selecione o(s) Contribuinte(s) cujos dados deseja gravar");
        
        jPanel2.setBackground(new Color(241, 245, 249));
        jPanel2.setForeground(new Color(255, 255, 255));
        
        btnOk.setMnemonic('O');
        btnOk.setText("Ok");
        // Ok starts disabled and nothing in this class turns it back on; btnOk is package-private,
        // so other code in this package can reach it.
        btnOk.setEnabled(false);
        btnOk.addActionListener(new GravarCopiaSegurancaOkListener(this));
        
        btnCancelar.setMnemonic('C');
        btnCancelar.setText("Cancelar");
        btnCancelar.addActionListener(new GravarCopiaSegurancaCancelarListener(this));
        
        btnAjuda.setMnemonic('A');
        btnAjuda.setText("Ajuda");
        
        btnTodos.setMnemonic('T');
        btnTodos.setText("Todos");
        btnTodos.addActionListener(new GravarCopiaSegurancaTodosListener(this));
        
        GroupLayout buttonsLayout = new GroupLayout(jPanel2);
        jPanel2.setLayout(buttonsLayout);
        buttonsLayout.setHorizontalGroup(buttonsLayout.createParallelGroup(GroupLayout.LEADING).add(buttonsLayout.createSequentialGroup().
        		addContainerGap().
        		add(buttonsLayout.createParallelGroup(GroupLayout.LEADING).
                add(btnOk, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).
        		add(GroupLayout.TRAILING, btnTodos).add(GroupLayout.TRAILING, buttonsLayout.createParallelGroup(GroupLayout.LEADING, false).
        		add(btnCancelar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).
                add(btnAjuda))).
            addContainerGap()));

        // The horizontal link gives all four buttons one common width, the widest of their
        // preferred widths.
        buttonsLayout.linkSize(new Component[]{btnAjuda, btnCancelar, btnOk, btnTodos}, GroupLayout.HORIZONTAL);

        buttonsLayout.setVerticalGroup(buttonsLayout.createParallelGroup(GroupLayout.LEADING).add(buttonsLayout.createSequentialGroup().add(btnOk).addPreferredGap(LayoutStyle.RELATED).add(btnTodos).addPreferredGap(LayoutStyle.RELATED).
        		add(btnCancelar).addPreferredGap(LayoutStyle.RELATED).add(btnAjuda).
            addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        buttonsLayout.linkSize(new Component[]{btnAjuda, btnCancelar, btnOk}, GroupLayout.VERTICAL);
        
        btnOk.getAccessibleContext().setAccessibleName("OK");
        
        jScrollPane1.setViewportView(edtTableDecs);
        
        GroupLayout panelLayout = new GroupLayout(this);
        this.setLayout(panelLayout);
        // The scroll pane starts at a default width of 640 and takes all extra width, while the
        // button panel stays at its preferred width.
        panelLayout.setHorizontalGroup(panelLayout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, panelLayout.createSequentialGroup().addContainerGap().
        		add(panelLayout.createParallelGroup(GroupLayout.TRAILING).add(GroupLayout.LEADING, jLabel1).
            add(panelLayout.createSequentialGroup().add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 640, Short.MAX_VALUE).
            addPreferredGap(LayoutStyle.RELATED).
            add(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).
        addContainerGap()));
        
        // Vertically the button panel stretches to fill the space, while the scroll pane stays at
        // 239 and a zero-minimum gap beneath it soaks up any extra height.
        panelLayout.setVerticalGroup(panelLayout.createParallelGroup(GroupLayout.LEADING).
        add(panelLayout.createSequentialGroup().
        addContainerGap().
        add(jLabel1).addPreferredGap(LayoutStyle.RELATED).
        
        add(panelLayout.createParallelGroup(GroupLayout.LEADING).add(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).
        add(panelLayout.createSequentialGroup().add(jScrollPane1, GroupLayout.PREFERRED_SIZE, 239, GroupLayout.PREFERRED_SIZE).
        add(0, 0, Short.MAX_VALUE))).addContainerGap()));

        jLabel1.getAccessibleContext().setAccessibleName("Selecione ao demonstrativo que deseja abrir. Para colocar o foco na tabela de demonstrativos, aperte a tecla TAB, e utilize as setas para cima e para baixo para navegar pelos demonstrativos.");
    }
    
    /**
     * This selects every row currently in the table; when the table is empty, nothing gets
     * selected.
     */
    final void btnTodosActionPerformed(ActionEvent evt) {
        edtTableDecs.selectAll();
    }

    final void btnCancelarActionPerformed(ActionEvent evt) {
        // The cast requires the panel's root to be a JDialog; any other root window throws
        // ClassCastException. The dialog is only hidden and is not disposed.
        final JDialog jDialog = (JDialog) SwingUtilities.getRoot(this);
        jDialog.setVisible(false);
    }

    /**
     * Package-private and final, so code in this package, such as the listener built with this
     * panel, can call it.
     */
    final void btnOkActionPerformed(ActionEvent evt) {
        final JDialog jDialog = (JDialog) SwingUtilities.getRoot(this);
        // The dialog is hidden, and the main window is repainted and validated, before the modal
        // chooser opens, so the area the dialog covered is redrawn first.
        jDialog.setVisible(false);
        
        PlataformaPPGD.getPlataforma().getJanelaPrincipal().repaint();
        PlataformaPPGD.getPlataforma().getJanelaPrincipal().validate();
        JFileChooser salvarDialog = UtilitariosGUI.setFileChooserProperties("Gravação de Cópia de Segurança", "Gravar em:", "Ok", "Gravar Cópia de Segurança");
        salvarDialog.setMultiSelectionEnabled(false);
        salvarDialog.setDialogType(JFileChooser.SAVE_DIALOG);
        // With no accept-all filter, directories only and single selection, the chooser can return
        // at most one folder as the target.
        salvarDialog.setAcceptAllFileFilterUsed(false);
        salvarDialog.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        new SwingDialogs().applyButtonMnemonics(salvarDialog);
        // The return value can be APPROVE_OPTION, CANCEL_OPTION or ERROR_OPTION, and it is passed
        // on unchanged, so the task gets built even when the user cancels.
        final int value = salvarDialog.showDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), "Ok");
        PlataformaPPGD.getPlataforma().getJanelaPrincipal().repaint();
        PlataformaPPGD.getPlataforma().getJanelaPrincipal().validate();
        
        // The task is given this panel, the chooser's return value and the chooser itself; the
        // dialog is hidden by now, but the panel and its table selection still exist.
        GravarCopiaTarefa t = new GravarCopiaTarefa(this, value, salvarDialog);
        ProcessoSwing.executa(t);        
    }
}
