/*
 * Dialog panel that lists stored declarations in a TableSelecionaDeclaracao so the user can pick
 * one to open. The constructor builds the layout and then attaches listeners. Selection changes
 * toggle Ok, while both a double click on a selected row and the Ok button call
 * btnOkActionPerformed. Cancelar hides the enclosing dialog. btnOkActionPerformed hides the root
 * window, converts the selected view row to a model row and passes that row's declaration id to
 * NavegadorAtividadeRural. Ok starts disabled, so it cannot run until a row is selected.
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
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.table.TableRowSorter;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.atividaderural.entidades.IdDeclaracaoAtividadeRural;
import serpro.atividaderural.gui.NavegadorAtividadeRural;
import serpro.atividaderural.gui.TableSelecionaDeclaracao;
import serpro.atividaderural.gui.util.SwingDialogs;
import serpro.ppgd.infraestrutura.PlataformaPPGD;

/**
 * Painel para mostrar a tela que possibilita abrir uma declaração
 */
public class PainelAbrirDeclaracao extends JPanel {
	
	private static final int INDICE_COLUNA_TIPO = 1;
	private static final int INDICE_COLUNA_AJUSTE_ESPOLIO_SAIDA = 2;
	private static final int INDICE_COLUNA_CPF = 3;
	private static final int INDICE_COLUNA_NOME = 4;	
	
	/**
	 * =================================================== Componentes =================================================== */
	private JButton btnAjuda;
	private JButton btnCancelar;
	/**
	 * Package-private so AbrirDeclaracaoSelecaoListener can enable or disable it.
	 */
	JButton btnOk;
	/**
	 * Package-private so the mouse and selection listeners can read its selected row count.
	 */
	TableSelecionaDeclaracao edtTableDecs;
	private JLabel jLabel1;
	private JPanel jPanel2;
	private JScrollPane jScrollPane1;
	/*=====================================================================================================================*/


	
	/**
	 * ==================================================== Construtora ================================================== */
	public PainelAbrirDeclaracao()  
	{
		// Inicia os componentes do painel
		this.initComponents();

		
		// Configura a opção de help do painel e do botão de ajuda.
		PlataformaPPGD.getPlataforma().setHelpID(this, "Como Fazer Para/Abrir Demonstrativo");
		// The panel and the Ajuda button get the same help topic, so help opened from either
		// reaches the same page.
		PlataformaPPGD.getPlataforma().setHelpID(this.btnAjuda, "Como Fazer Para/Abrir Demonstrativo");

		
		// Adiciona o listener responsavel por verificar se existe alguma declaração selecionada na tabela do painel
		this.edtTableDecs.addDeclaracaoSelectionListener(new AbrirDeclaracaoSelecaoListener(this));
		
		// Adiciona o listener responsavel por verificar se foi aplicado algum evento de mouse no painel
	    this.edtTableDecs.addMouseListener(new AbrirDeclaracaoMouseListener(this));
	    
		// Muda a cor de fundo da área de rolagem
		this.jScrollPane1.getViewport().setBackground(Color.WHITE);		

		// Faz a utilização do uso da tecla TAB para a mudança de foco.
		SwingDialogs.bindTabKeyToButtons(this);		
	}
	/*=====================================================================================================================*/

	
	
	/**
	 * ====================================== Criação e configuração dos componentes ===================================== */	
	private void initComponents() 
	{
		// All components are created before any configuration, because the listeners and layouts
		// below refer to them.
		this.jLabel1 = new JLabel();
        this.jPanel2 = new JPanel();
        this.btnOk = new JButton();
        this.btnCancelar = new JButton();
        this.btnAjuda = new JButton();
        this.jScrollPane1 = new JScrollPane();
        // The constructor adds listeners to this table after initComponents returns, so the table
        // must exist by then.
        this.edtTableDecs = new TableSelecionaDeclaracao();

        // The panel and the button column share the same light background, so the button area
        // blends in.
        this.setBackground(new Color(241, 245, 249));
        this.setForeground(new Color(255, 255, 255));
		
		this.jLabel1.setFont(new Font("Arial", Font.PLAIN, 11));
		this.jLabel1.setForeground(new Color(0, 74, 106));
		this.jLabel1.setText("Selecione o Demonstrativo que deseja abrir");

		this.jPanel2.setBackground(new Color(241, 245, 249));
		this.jPanel2.setForeground(new Color(255, 255, 255));

		this.btnOk.setMnemonic('O');
		this.btnOk.setText("Ok");
		// Ok starts disabled and is enabled only by AbrirDeclaracaoSelecaoListener, so
		// btnOkActionPerformed is not reached from the button without a selection.
		this.btnOk.setEnabled(false);
		// This path passes the real event, while the double-click path passes null, so
		// btnOkActionPerformed must not rely on its argument.
		this.btnOk.addActionListener(new AbrirDeclaracaoOkListener(this));
		
		this.btnCancelar.setMnemonic('C');
		this.btnCancelar.setText("Cancelar");
		// Cancelar only hides the root dialog through btnCancelarActionPerformed; the table
		// selection is left as it is.
		this.btnCancelar.addActionListener(new AbrirDeclaracaoCancelarListener(this));
		
		// Ajuda gets no action listener here; its help behavior comes from the setHelpID call in
		// the constructor.
		this.btnAjuda.setMnemonic('A');
		this.btnAjuda.setText("Ajuda");

		GroupLayout jPanel2Layout = new GroupLayout(this.jPanel2);
		this.jPanel2.setLayout(jPanel2Layout);
		
		// The button column is given its horizontal span here, with Ok at least 90 wide and able
		// to grow.
		jPanel2Layout.setHorizontalGroup(
		    jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
		    .add(GroupLayout.TRAILING, jPanel2Layout.createSequentialGroup()
		        .addContainerGap()
		        .add(jPanel2Layout.createParallelGroup(GroupLayout.TRAILING)
		            .add(GroupLayout.LEADING, this.btnOk, GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE)
		            .add(GroupLayout.LEADING, jPanel2Layout.createParallelGroup(GroupLayout.LEADING, false)
		                .add(this.btnCancelar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		                .add(this.btnAjuda, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
		        .addContainerGap())
		);
		
		// Linking the widths makes all three buttons as wide as the widest one; the vertical link
		// below does the same for height.
		jPanel2Layout.linkSize(new Component[] {this.btnAjuda, this.btnCancelar, this.btnOk}, GroupLayout.HORIZONTAL);
		
		// The buttons are stacked as Ok, Cancelar, Ajuda, and the trailing gap of at least 140
		// keeps them at the top of the column.
		jPanel2Layout.setVerticalGroup(
		    jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
		    .add(jPanel2Layout.createSequentialGroup()
		        .add(this.btnOk)
		        .addPreferredGap(LayoutStyle.RELATED)
		        .add(this.btnCancelar)
		        .addPreferredGap(LayoutStyle.RELATED)
		        .add(this.btnAjuda)
		        .addContainerGap(140, Short.MAX_VALUE))
		);

		jPanel2Layout.linkSize(new Component[] {this.btnAjuda, this.btnCancelar, this.btnOk}, GroupLayout.VERTICAL);

		this.btnOk.getAccessibleContext().setAccessibleName("OK");
        
		// The table sits in the scroll pane so rows beyond its height can be scrolled.
		this.jScrollPane1.setViewportView(this.edtTableDecs);

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		
		// Main layout: the label is on top, and below it the scroll pane (616 by default, able to
		// grow) sits beside the button column, which is held at its preferred width.
		layout.setHorizontalGroup(
		    layout.createParallelGroup(GroupLayout.LEADING)
		    .add(GroupLayout.TRAILING, layout.createSequentialGroup()
		        .addContainerGap()
		        .add(layout.createParallelGroup(GroupLayout.TRAILING)
		            .add(GroupLayout.LEADING, this.jLabel1)
		            .add(layout.createSequentialGroup()
		                .add(this.jScrollPane1, GroupLayout.DEFAULT_SIZE, 616, Short.MAX_VALUE)
		                .addPreferredGap(LayoutStyle.RELATED)
		                .add(this.jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
		            .addContainerGap())
		);
		
		// Vertically, the scroll pane is fixed at 239 while the button column may stretch across
		// the same row.
		layout.setVerticalGroup(
		    layout.createParallelGroup(GroupLayout.LEADING)
		    .add(layout.createSequentialGroup()
		        .addContainerGap()
		        .add(this.jLabel1)
		        .addPreferredGap(LayoutStyle.RELATED)
		        .add(layout.createParallelGroup(GroupLayout.LEADING)
		            .add(this.jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		            .add(this.jScrollPane1, GroupLayout.PREFERRED_SIZE, 239, GroupLayout.PREFERRED_SIZE))
		        .addContainerGap())
		);

		// The accessible name gives screen-reader users keyboard navigation steps that the visible
		// label does not show.
		this.jLabel1.getAccessibleContext().setAccessibleName(
				"Selecione o demonstrativo que deseja abrir. Para colocar o foco na tabela de demonstrativos, aperte a tecla TAB, e utilize as setas para cima e para baixo para navegar pelos demonstrativos.");

	}
	/*=====================================================================================================================*/
	
	
	/**
	 * ========================================== Comportamento do Painel ============================================ */	
	final void btnCancelarActionPerformed(final ActionEvent evt) 
	{
		((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
	}
	
	
	
	// Abre a declaração selecionada na tabela
	final void btnOkActionPerformed(final ActionEvent evt) 
	{
		// The dialog is hidden first, but the table keeps its selection, so the reads below still
		// work.
		SwingDialogs.hideRootWindow(this); 
		
		// Recupera o id da declaração selecionada
		final TableRowSorter tableSorter = (TableRowSorter) this.edtTableDecs.getRowSorter();

		// getSelectedRow returns a view index, which the sorter maps to the model; the cast
		// requires the table to have a TableRowSorter. Example: if sorting puts model row 4 first,
		// selecting the first visible row yields 4.
		final int idx = tableSorter.convertRowIndexToModel(this.edtTableDecs.getSelectedRow());

		// The id is looked up by model index, which is why the conversion above is needed.
		final IdDeclaracaoAtividadeRural idDec = this.edtTableDecs.getIdentificadorDeclaracao(idx);

		// Opening is handed to NavegadorAtividadeRural, and this panel keeps no reference to the
		// opened declaration.
		NavegadorAtividadeRural.abreDeclaracaoEmSwing(idDec, true);
	}
	/*=====================================================================================================================*/
}
