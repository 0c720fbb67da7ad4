/*
 * Builds a panel whose fixed text asks whether to import the taxpayer's registration data and
 * chart of accounts from the previous year, with Sim, Não and Ajuda buttons. Sim carries
 * ImportarAnoAnteriorAction and Não carries NovoDemonstrativoAction. Each of those two buttons
 * also gets a listener that calls back into this panel to hide the enclosing dialog, so one click
 * both runs the action and closes the dialog. The panel must sit inside a JDialog before either
 * button is pressed, because the callbacks cast its root to JDialog.
 */
package serpro.atividaderural.gui.dialogs;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.atividaderural.gui.util.SwingDialogs;
import serpro.ppgd.app.AjudaIf;
import serpro.ppgd.app.acoes.ImportarAnoAnteriorAction;
import serpro.ppgd.app.acoes.NovoDemonstrativoAction;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.negocio.ConstantesGlobais;

/**
 * Diálogo que sugere a importação do cadastro e do plano de contas do exercício
 * anterior
 */
public class PainelSugereImportacao extends JPanel
{
  private JButton btnAjuda;
  private JButton btnNao;
  private JButton btnSim;
  private JLabel jLabel2;
  private JLabel jLabel3;
  private JLabel jLabel4;
  private JLabel jLabel5;
  private JLabel jLabel6;
  private JLabel jLabel7;
  private JLabel jLabel8;
  private JPanel jPanel1;
/** Creates new form PainelSugereImportacao */
  public PainelSugereImportacao()
  {
    // Components must be built first because the tab-key binding and the help IDs below act on the
    // buttons created there.
    initComponents();
    SwingDialogs.bindTabKeyToButtons(this);
    // seta os helpIDs
    PlataformaPPGD.getPlataforma().setHelpID(this,AjudaIf.ID_IMPORTAR_ANO_ANTERIOR);
    // Ajuda gets the same help ID as the panel and no action listener in this class.
    PlataformaPPGD.getPlataforma().setHelpID(btnAjuda,AjudaIf.ID_IMPORTAR_ANO_ANTERIOR);
  }

  private void initComponents()
  {                        
    jPanel1 = new JPanel();
    btnSim = new JButton();
    btnNao = new JButton();
    btnAjuda = new JButton();
    jLabel2 = new JLabel();
    jLabel3 = new JLabel();
    jLabel4 = new JLabel();
    jLabel5 = new JLabel();
    jLabel6 = new JLabel();
    jLabel7 = new JLabel();
    jLabel8 = new JLabel();
    setBackground(new Color(241, 245, 249));
    jPanel1.setBackground(new Color(241, 245, 249));
    // setAction copies the action's own properties onto the button, so the mnemonic and text are
    // set after it to replace them with S and Sim; moving them above setAction would let the
    // action overwrite them.
    btnSim.setAction(new ImportarAnoAnteriorAction());
    btnSim.setMnemonic('S');
    btnSim.setText("Sim");
    btnSim.addActionListener(new SugereImportacaoSimListener(this));
    btnNao.setAction(new NovoDemonstrativoAction());
    btnNao.setMnemonic('N');
    btnNao.setText("Não");
    btnNao.addActionListener(new SugereImportacaoNaoListener(this));
    btnAjuda.setMnemonic('A');
    btnAjuda.setText("Ajuda");
    GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
    jPanel1.setLayout(jPanel1Layout);
    jPanel1Layout.setHorizontalGroup(
      jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().addContainerGap().add(btnSim).addPreferredGap(LayoutStyle.RELATED).add(btnNao).addPreferredGap(LayoutStyle.RELATED).add(btnAjuda).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
    // linkSize gives the three buttons the width of the widest one, and the matching call on the
    // vertical axis does the same for height.
    jPanel1Layout.linkSize(new Component[] {btnAjuda, btnNao, btnSim}, GroupLayout.HORIZONTAL);
    jPanel1Layout.setVerticalGroup(
      jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().addContainerGap().add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(btnSim).add(btnNao).add(btnAjuda)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
    jPanel1Layout.linkSize(new Component[] {btnAjuda, btnNao, btnSim}, GroupLayout.VERTICAL);

    // Style 0 is Font.PLAIN. Each text line is its own label, so the message never rewraps and
    // changing it means editing these fixed lines.
    jLabel2.setFont(new Font("Arial", 0, 12));
    jLabel2.setForeground(new Color(0, 74, 106));
    jLabel2.setText("Este programa permite a importação dos dados cadastrais do");
    jLabel3.setFont(new Font("Arial", 0, 12));
    jLabel3.setForeground(new Color(0, 74, 106));
    jLabel3.setText("contribuinte e do plano de contas do programa de Atividade");
    jLabel4.setFont(new Font("Arial", 0, 12));
    jLabel4.setForeground(new Color(0, 74, 106));
    // The year comes from ConstantesGlobais.EXERCICIO_ANTERIOR when the panel is built, giving
    // Rural, then that value, then a period.
    jLabel4.setText(new StringBuilder().append("Rural ").append(ConstantesGlobais.EXERCICIO_ANTERIOR).append(".").toString());
    jLabel5.setFont(new Font("Arial", 0, 12));
    jLabel5.setForeground(new Color(0, 74, 106));
    jLabel5.setText("A importação pode ser feita a partir de cópia de segurança do");
    jLabel6.setFont(new Font("Arial", 0, 12));
    jLabel6.setForeground(new Color(0, 74, 106));
    jLabel6.setText(new StringBuilder().append("Atividade Rural ").append(ConstantesGlobais.EXERCICIO_ANTERIOR).append(" gravada em disco rígido ou em uma").toString());
    jLabel7.setFont(new Font("Arial", 0, 12));
    jLabel7.setForeground(new Color(0, 74, 106));
    jLabel7.setText("mídia removível (ex.: pen drive ou HD externo).");
    jLabel8.setFont(new Font("Arial", 0, 12));
    jLabel8.setForeground(new Color(0, 74, 106));
    jLabel8.setText("Deseja importar os dados?");
    GroupLayout layout = new GroupLayout(this);
    setLayout(layout);
    // Only jLabel2 stretches horizontally, the other labels keep their preferred width, and the
    // button panel is indented 83 pixels from the left.
    layout.setHorizontalGroup(
      layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().add(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, jLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(layout.createSequentialGroup().add(layout.createParallelGroup(GroupLayout.LEADING).add(jLabel3).add(jLabel4).add(jLabel5).add(jLabel6).add(jLabel7).add(jLabel8)).add(0, 0, Short.MAX_VALUE)))).add(layout.createSequentialGroup().add(83, 83, 83).add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(0, 0, Short.MAX_VALUE))).addContainerGap()));
    // 18-pixel gaps after jLabel4 and jLabel7 split the text into three paragraphs, and a growable
    // gap of at least 28 pixels pushes the buttons to the bottom.
    layout.setVerticalGroup(
      layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(jLabel2).addPreferredGap(LayoutStyle.RELATED).add(jLabel3).addPreferredGap(LayoutStyle.RELATED).add(jLabel4).add(18, 18, 18).add(jLabel5).addPreferredGap(LayoutStyle.RELATED).add(jLabel6).addPreferredGap(LayoutStyle.RELATED).add(jLabel7).add(18, 18, 18).add(jLabel8).addPreferredGap(LayoutStyle.RELATED, 28, Short.MAX_VALUE).add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap()));
 }

  /**
   * Hides, without disposing, the window at the root of this panel, which must be a JDialog or the
   * cast fails.
   */
  final void btnNaoActionPerformed(ActionEvent evt)
  {
    ((JDialog)SwingUtilities.getRoot(this)).setVisible(false);
  }

  /**
   * Only hides the root dialog like btnNaoActionPerformed; the import itself is left to the
   * ImportarAnoAnteriorAction installed on the button.
   */
  final void btnSimActionPerformed(ActionEvent evt)
  {
   ((JDialog)SwingUtilities.getRoot(this)).setVisible(false);
  }

}
