/*
 * Shows a list of Pendencia objects in an EditTablePendenciasAtividadeRural, with read-only
 * counters for errors and warnings and a legend explaining the two icons. The constructor only
 * builds the components and keeps the list. The table model is filled and the counters computed in
 * preExibir, so the total getters return 0 until that call. The remaining PainelDemonstrativoAb
 * overrides answer with fixed values for the title, icon, help ID and on-screen message, and
 * isPodeSair never blocks leaving the panel.
 */
package serpro.atividaderural.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.atividaderural.gui.PainelDemonstrativoAb;
import serpro.atividaderural.gui.pendencias.EditTablePendenciasAtividadeRural;
import serpro.atividaderural.gui.util.SwingDialogs;
import serpro.atividaderural.util.AppInfo;
import serpro.ppgd.gui.pendencia.TableModelPendencia;
import serpro.ppgd.gui.pendencia.TablePendencia;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.negocio.Pendencia;

 /**
 * Diálogo que apresenta as pendências do demonstrativo, separadas em erros
 * e avisos.
 * <br>
 * Os erros impedem que o programa exporte o demonstrativo para o IRPF; os
 * avisos não impedem a exportação.
 * <br>
 */
public class PainelVerificarPendencias extends PainelDemonstrativoAb
{
  /**
   * Static para preservar o control de versão da classe
   */
  private static final long serialVersionUID = 1L;
  /**
   * Used both to register help on the panel in the constructor and as the value of getHelpID, so
   * the two always match.
   */
  private static final String HELP_ID = "Como Fazer Para/Verificar Pendências";
  public static final int RETORNO_FECHAR = 1;
  private ImageIcon imagemTitulo;
  /**
   * Copied from the table model in preExibir; both stay 0 before that call.
   */
  private int totalErros = 0;
  private int totalAvisos = 0;
  /**
   * No code in this class reassigns retorno, so it keeps RETORNO_FECHAR.
   */
  private int retorno = RETORNO_FECHAR;
  /**
   * The reference is kept as given, so changes made to the list before preExibir are what the
   * table loads.
   */
  private List<Pendencia> listaPendencias;
  private JTextField edtTotalAvisos;
  private JTextField edtTotalErros;
  private JLabel jLabel4;
  private JLabel jLabel5;
  private JPanel jPanel1;
  private JPanel jPanel2;
  private JPanel jPanel3;
  private JPanel jPanel4;
  private JScrollPane jScrollPane1;
  private JLabel lblTotalAvisos;
  private JLabel lblTotalErros;
  private EditTablePendenciasAtividadeRural tblPendencia;
/**
 * O diálogo recebe a lista de pendências através do seu construtor.
 */
  public PainelVerificarPendencias(List<Pendencia> listaPendencias)
  {
    // initComponents has to run first since the tab binding works on the components it creates;
    // the title icon loaded here is what getImagemTitulo returns.
    initComponents();
    PlataformaPPGD.getPlataforma().setHelpID(this,HELP_ID);
    imagemTitulo = SwingDialogs.getIcon("/icones/png40px/DE_verificar_pendencias.png");
    this.listaPendencias = listaPendencias;
    SwingDialogs.bindTabKeyToButtons(this);
  }
/**
 * Devolve a quantidade de erros da tabela em formato String
 * @return String
 */
  protected String getTotalErros()
  {
   // Concatenating with an empty string turns the count into text, so a count of 3 becomes the
   // string 3.
   return totalErros + "";
  }
  protected int getQtdTotalErros()
  {
   return totalErros;
  }
/**
 * Devolve a quantidade de avisos em formato String
 * @return String
 */
  protected String getTotalAvisos()
  {
   return totalAvisos + "";
  }

protected int getQtdTotalAvisos()
{
return totalAvisos;
}  

/**
 * Inicializa os componentes gráficos do diálogo.
 */
  private void initComponents()
  {                         
    jPanel2 = new JPanel();
    jLabel4 = new JLabel();
    jLabel5 = new JLabel();
    jPanel4 = new JPanel();
    jPanel1 = new JPanel();
    lblTotalErros = new JLabel();
    edtTotalErros = new JTextField();
    jPanel3 = new JPanel();
    lblTotalAvisos = new JLabel();
    edtTotalAvisos = new JTextField();
    jScrollPane1 = new JScrollPane();
    tblPendencia = new EditTablePendenciasAtividadeRural();
    setBackground(new Color(241, 245, 249));
    jPanel2.setBackground(new Color(229, 238, 243));
    jPanel2.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(161, 168, 171)), BorderFactory.createEmptyBorder(10, 10, 10, 10)));
    jPanel2.setLayout(new GridLayout(1, 0));
    jLabel4.setFont(new Font("Arial", 0, 11));
    jLabel4.setForeground(new Color(0, 74, 106));
    jLabel4.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel4.setIcon(new ImageIcon(getClass().getResource("/icones/png14px/erro.png")));
    // The legend names the year after AppInfo.getExerciseYear(), computed once when the panel is
    // built; style 0 is Font.PLAIN.
    jLabel4.setText(new StringBuilder().append("Impede a exportação do demonstrativo para o IRPF ").append(String.valueOf(AppInfo.getExerciseYear()+1)).toString());
    jPanel2.add(jLabel4);
    jLabel5.setFont(new Font("Arial", 0, 11));
    jLabel5.setForeground(new Color(0, 74, 106));
    jLabel5.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel5.setIcon(new ImageIcon(getClass().getResource("/icones/png14px/atencao.png")));
    jLabel5.setText(new StringBuilder().append("Não impede a exportação do demonstrativo para o IRPF ").append(String.valueOf(AppInfo.getExerciseYear()+1)).toString());
    jPanel2.add(jLabel5);
    jPanel4.setLayout(new BorderLayout());
    jPanel1.setBackground(new Color(205, 224, 239));
    jPanel1.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(177, 188, 199)), BorderFactory.createEmptyBorder(1, 10, 1, 1)));
    // jPanel1 is the totals bar: a left-aligned flow of the error label and field, a spacer, then
    // the warning label and field.
    jPanel1.setPreferredSize(new Dimension(636, 35));
    jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT));
    lblTotalErros.setFont(new Font("Arial", 1, 12));
    lblTotalErros.setForeground(new Color(0, 74, 106));
    lblTotalErros.setText("Total de Erros ");
    jPanel1.add(lblTotalErros);
    // The counter fields are display-only; only preExibir writes their text.
    edtTotalErros.setEditable(false);
    edtTotalErros.setPreferredSize(new Dimension(45, 23));
    jPanel1.add(edtTotalErros);
    // jPanel3 is an empty, transparent spacer about 40 by 4 pixels that separates the error
    // counter from the warning counter in the flow.
    jPanel3.setMinimumSize(new Dimension(5, 100));
    jPanel3.setOpaque(false);
    jPanel3.setPreferredSize(new Dimension(40, 4));
    GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
    jPanel3.setLayout(jPanel3Layout);
    jPanel3Layout.setHorizontalGroup(
      jPanel3Layout.createParallelGroup(GroupLayout.LEADING).add(0, 40, Short.MAX_VALUE));
    jPanel3Layout.setVerticalGroup(
      jPanel3Layout.createParallelGroup(GroupLayout.LEADING).add(0, 4, Short.MAX_VALUE));
    jPanel1.add(jPanel3);
    lblTotalAvisos.setFont(new Font("Arial", 1, 12));
    lblTotalAvisos.setForeground(new Color(0, 74, 106));
    lblTotalAvisos.setText("Total de Avisos");
    jPanel1.add(lblTotalAvisos);
    edtTotalAvisos.setEditable(false);
    edtTotalAvisos.setPreferredSize(new Dimension(45, 23));
    edtTotalAvisos.setRequestFocusEnabled(false);
    jPanel1.add(edtTotalAvisos);
    // jPanel4 puts the totals bar under the scrollable table, so the bar stays visible while the
    // rows scroll.
    jPanel4.add(jPanel1, BorderLayout.PAGE_END);
    jScrollPane1.setViewportView(tblPendencia);
    // A column margin of 0 removes the horizontal gap between cells.
    tblPendencia.getColumnModel().setColumnMargin(0);
    jPanel4.add(jScrollPane1, BorderLayout.CENTER);
    GroupLayout layout = new GroupLayout(this);
    setLayout(layout);
    // Both the table block and the legend fill the available width, 730 pixels by default.
    layout.setHorizontalGroup(
      layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(GroupLayout.LEADING).add(jPanel2, GroupLayout.DEFAULT_SIZE, 730, Short.MAX_VALUE).add(jPanel4, GroupLayout.DEFAULT_SIZE, 730, Short.MAX_VALUE)).addContainerGap()));
    // Vertically a fixed 46-pixel gap sits above the table block, which takes any extra height,
    // and the legend keeps its preferred height at the bottom.
    layout.setVerticalGroup(
      layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().add(46, 46, 46).add(jPanel4, GroupLayout.DEFAULT_SIZE, 395, Short.MAX_VALUE).addPreferredGap(LayoutStyle.UNRELATED).add(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap()));
  }

/**
 * Devolve o que aconteceu ao fechar o diálogo, pode ser somente o RETORNO_FECHAR
 * @return int
 */
  public int getRetorno()
  {
    return retorno;
  }

/**
 * Retorna a tabela com as pendências processadas.
 * @return  TablePendencia
 */
  public TablePendencia getTblPendencia() 
  {
    return tblPendencia;
  }
  /**
   * Returns true unconditionally, so this panel never holds the user back from leaving it.
   */
  @Override
  public boolean isPodeSair()
  {
    return true;
  }
/**
 * Devolve o texto que deve aparecer no cabeçalho do diálogo.
 * @return String
 */
  @Override
  public String getTituloPainel()
  {
    return "Pendências";
  }
/**
 * Retorna a imagem que aparecerá no cabeçalho do diálogo.
 * @return ImageIcon
 */
  @Override
  public ImageIcon getImagemTitulo()
  {
    return imagemTitulo;
  }
/**
 * Preenche o model da tabela com as pendências processadas antes de
 * exibir o diálogo.
 */
  @Override
  public void preExibir()
  {
    // The cast requires the table's model to be a TableModelPendencia. Painting the viewport white
    // keeps the area below the last row white when the list is short.
    TableModelPendencia model = (TableModelPendencia)tblPendencia.getModel();
    jScrollPane1.getViewport().setBackground(Color.white); 
    model.atualizaPendencias(listaPendencias);
    // Totals are read after atualizaPendencias so they match the list just loaded; calling
    // preExibir again reloads the same list and recounts.
    totalErros = model.getTotalErros();
    totalAvisos = model.getTotalAvisos();
    edtTotalErros.setText(model.getTotalErros()+""); 
    edtTotalAvisos.setText(model.getTotalAvisos()+"");    
  }
  @Override
  public String getMensagemTela()
  {
    // The html prefix makes Swing text components render the message as HTML, which lets it wrap
    // across lines.
    return "<html>Para corrigir erro ou aviso, clique na respectiva descrição, que o programa mostrará o campo a ser corrigido.</html>";
  }
  @Override
  public boolean isTelaComMensagem()
  {
    return true;
  }
  @Override
  public String getHelpID()
  {
    return HELP_ID;
  }

}
