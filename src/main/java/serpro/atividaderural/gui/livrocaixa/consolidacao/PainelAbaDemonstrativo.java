/*
 * A screen panel that shows the monthly consolidation of receipts and expenses in a scrolling
 * TableDemonstrativo. It binds that table to the consolidation of the current declaration and
 * registers the help topic. When the panel is about to be shown, it places the cursor on the first
 * value cell. Its title adds the name of the declaration's country. The DemonstrativoListener
 * callbacks do nothing, and closing is always allowed.
 */
package serpro.atividaderural.gui.livrocaixa.consolidacao;

import java.awt.event.KeyEvent;
import java.util.HashSet;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

import org.jdesktop.layout.GroupLayout;

import classes.DemonstrativoListener;
import serpro.atividaderural.AtividadeRuralFacade;
import serpro.atividaderural.gui.NavegadorAtividadeRural;
import serpro.atividaderural.gui.PainelDemonstrativoAb;
import serpro.atividaderural.gui.PainelTela;
import serpro.atividaderural.gui.util.SwingDialogs;
import serpro.ppgd.infraestrutura.PlataformaPPGD;

/**
 * Painel da Consolida\u00e7\u00e3o de Receitas e Despesas
 *
 */
@SuppressWarnings("serial")
public class PainelAbaDemonstrativo extends PainelDemonstrativoAb implements DemonstrativoListener {
	
	/**
	 * Used as the start of the title built in getTituloPainel.
	 */
	public static final String TITULO_PAINEL = "Consolida\u00e7\u00e3o de Receitas e Despesas";
	
	private PainelTela painelPai;
	
	/**
	 * Stays null until initComponents creates it, so the constructor must run initComponents
	 * before anything uses the table.
	 */
	private TableDemonstrativo tableRendPF1 = null;	
	
	/**
	 * Construtor
	 */
	public PainelAbaDemonstrativo() {
		initComponents();
		// The table is created by initComponents just above, so these two calls must stay in this
		// order.
		tableRendPF1.setObjetoNegocio(AtividadeRuralFacade.getInstancia().getDeclaracao().getConsolidacao());
		inibirEnterNavegacaoFocoBotoes();
		
		// The same path string is returned by getHelpID, so both must be changed together.
		PlataformaPPGD.getPlataforma().setHelpID(this,"Instru\u00e7\u00f5es de Preenchimento/Fichas do Programa/Ficha Consolida\u00e7\u00e3o de Receitas e Despesas");
	}

	@Override
	public String getHelpID() {
		return "Instru\u00e7\u00f5es de Preenchimento/Fichas do Programa/Ficha Consolida\u00e7\u00e3o de Receitas e Despesas";
	}
	
	@Override
	public ImageIcon getImagemTitulo() {
		return SwingDialogs.getIcon("/icones/png40px/DE_demonstrativo.png");
	}
	
	/**
	 * Monta o conjunto de teclas (TAB) de navega\u00e7\u00e3o por foco;
	 * o conjunto n\u00e3o \u00e9 aplicado a nenhum componente.
	 **/
			
	private void inibirEnterNavegacaoFocoBotoes(){
		
		HashSet teclas = new HashSet();
		teclas.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
		
	}	
	
	@SuppressWarnings("serial")
	private void initComponents() {
		// Creates the table and its scroll pane in one expression, assigning the table field on
		// the way.
		jScrollPane1 = new JScrollPane(tableRendPF1 = new TableDemonstrativo());		

		setBackground(new java.awt.Color(241, 245, 249));

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);

		// Horizontally, the scroll pane stretches between the container gaps, from its default
		// size through a preferred width of 575 up to any width.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
			.addContainerGap()		
			.add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 575, Short.MAX_VALUE)
			.addContainerGap()
			)
		);
		// Vertically, the scroll pane stays fixed at 351, and the trailing gap, preferred at 102
		// and unbounded, takes up any extra height.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
			.addContainerGap()
			.add(jScrollPane1, GroupLayout.PREFERRED_SIZE, 351, GroupLayout.PREFERRED_SIZE)
			.addContainerGap(102, Short.MAX_VALUE)
			)
		);

	}
		
	// Variables declaration - do not modify
	private JScrollPane jScrollPane1;
	// End of variables declaration

	@Override
	public JComponent getDefaultFocus() {
		return tableRendPF1;
	}
	
	@Override
	public String getTituloPainel() {
		// The country code of the declaration is turned into a display name, so the title reads as
		// the fixed title plus the country.
		return TITULO_PAINEL+" - Pa\u00eds: "+AtividadeRuralFacade.getPaisComCodigo(NavegadorAtividadeRural.getDeclaracao().getIdentificadorDeclaracao().getPais().asString());			
	}	

	@Override
	public void preExibir() {
		// Starting from row 0, column 0, proximaCelula moves to column 1, so the cursor lands on
		// January's receipts cell.
		tableRendPF1.proximaCelula(0,0);
	}	

	@Override
	public void demonstrativoAberto() {

	}

	@Override
	public boolean demonstrativoVaiFechar() {

		// Never blocks closing. There is no check for pending state.
		return true;
	}

	@Override
	public void demonstrativoFechado() {
		
	}

	@Override
	public void demonstrativoSalvo() {
		
	}

	@Override
	public void mudouNumeroDemonstrativos() {
	}

}
