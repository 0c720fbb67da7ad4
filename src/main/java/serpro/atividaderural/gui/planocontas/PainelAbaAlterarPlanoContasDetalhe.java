/*
 * Detail form for one plan-of-accounts item, with the code shown read-only and the description
 * bound to getSubTitulo2. When the user leaves, either through executaVoltar or through
 * isPodeSair, processarSaidaTela copies the typed text into the item, validates it and writes it
 * into column 5 of the item's row in the declaration's plan table. For a new item, an invalid
 * description clears the item and triggers removal of blank records. For an existing item with
 * posted entries, the old description is restored instead. The jaProcessouSaidaTela flag makes
 * this processing run at most once per panel, since both exit paths call it.
 */
package serpro.atividaderural.gui.planocontas;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.atividaderural.AtividadeRuralFacade;
import serpro.atividaderural.entidades.livrocaixa.planocontas.ItemPlanoContas;
import serpro.atividaderural.gui.NomeAbaProvider;
import serpro.atividaderural.gui.PainelDemonstrativoAb;
import serpro.atividaderural.gui.NavegadorAtividadeRural;
import serpro.atividaderural.gui.util.SwingDialogs;
import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.negocio.ElementoTabela;

public class PainelAbaAlterarPlanoContasDetalhe extends PainelDemonstrativoAb {

    private ItemPlanoContas itemPlanoContas; 
    private NomeAbaProvider painelPai;
    /**
     * True when opened by the list's open button, false for an item just created by the new
     * button. This decides how an invalid description is treated on exit.
     */
    private boolean emEdicao;
    /**
     * Set after the first processarSaidaTela call, so the second exit path does not reapply or
     * re-delete.
     */
    private boolean jaProcessouSaidaTela;
    
    private JEditAlfa edtCodigo;
    private JEditAlfa edtDescricao;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JLabel lblCodigo;
    private JLabel lblDescricao;

    public PainelAbaAlterarPlanoContasDetalhe(ItemPlanoContas item, NomeAbaProvider painelPai, boolean emEdicao) {    	
        this.itemPlanoContas = item;                                               
        this.painelPai = painelPai;        
        this.emEdicao = emEdicao;
        this.jaProcessouSaidaTela = false;
        
        // CODIGO NÃO PODE SER ALTERADO
        this.itemPlanoContas.getCodigo().setReadOnly(true);
        // The lock is set on the item's own code Informacao, not only on the edit field, so it is
        // in place before binding.
        this.itemPlanoContas.getCodigo().setHabilitado(false);
        // CODIGO NÃO PODE SER ALTERADO                
        
        initComponents();
        // Must follow initComponents, because the edit fields it binds are created there.
        associarInformacao();
        SwingDialogs.bindTabKeyToButtons(this);
    }
        
   // <editor-fold defaultstate="collapsed" desc=" Código Gerado pelo GUIDE ">
    private void initComponents() {

        jLabel1 = new JLabel();
        jPanel1 = new JPanel();
        edtCodigo = new JEditAlfa();
        lblCodigo = new JLabel();
        edtDescricao = new JEditAlfa();
        lblDescricao = new JLabel();

        setBackground(new Color(241, 245, 249));

        jLabel1.setFont(new Font("Arial", 1, 12));
        jLabel1.setForeground(new Color(0, 74, 106));
        jLabel1.setText("Dados da Conta");

        jPanel1.setBackground(new Color(255, 255, 255));
        jPanel1.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

        lblCodigo.setFont(new Font("Arial", 0, 11));
        lblCodigo.setForeground(new Color(89, 89, 89));
        lblCodigo.setText("Código");
        lblCodigo.setAlignmentY(0.0F);

        lblDescricao.setFont(new Font("Arial", 0, 11));
        lblDescricao.setForeground(new Color(89, 89, 89));
        lblDescricao.setText("Descrição");
        lblDescricao.setAlignmentY(0.0F);

        // The inner panel stacks the code label and field, then the description label and field,
        // at fixed widths of 106 and 518.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(edtCodigo, GroupLayout.PREFERRED_SIZE, 106, GroupLayout.PREFERRED_SIZE)
                    .add(lblCodigo)
                    .add(edtDescricao, GroupLayout.PREFERRED_SIZE, 518, GroupLayout.PREFERRED_SIZE)
                    .add(lblDescricao))
                .addContainerGap(112, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(lblCodigo)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(edtCodigo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(lblDescricao)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(edtDescricao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(45, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addContainerGap())
                    .add(layout.createSequentialGroup()
                        .add(jLabel1)
                        .add(556, 556, 556))))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel1)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>

    @Override
    public String getTituloPainel() {
        return "Livro Caixa / Escrituração";
    }    

    @Override
    public ImageIcon getImagemTitulo() {
        return SwingDialogs.getIcon("/icones/png40px/DE_alterar_planos.png");
    }    
    
    @Override
    public void executaVoltar() {
    	processarSaidaTela();
    	
	    // Saves the edit first, then rebuilds the list screen on the tab named by the calling
	    // panel.
	    NavegadorAtividadeRural.trocaPainel(new PainelAlterarPlanoContasLista(painelPai.getNomeAba()));		   	    
    }

    @Override
    public boolean isTelaComVoltar() {
        return true;
    }

    @Override
	public JComponent getDefaultFocus() {
        // Focus starts on the description, since it is the only editable field.
        return edtDescricao;
    }

    private void associarInformacao() {
        this.edtCodigo.setInformacao(this.getItemPlanoContas().getCodigo());
        this.edtDescricao.setInformacao(this.getItemPlanoContas().getSubTitulo2());
    }
    
    @Override
	public boolean isPodeSair() {
    	// Exit is never vetoed; this only ensures the edit is saved before leaving.
    	processarSaidaTela();
        return true;
    }

    private void processarSaidaTela() {
		if (!this.jaProcessouSaidaTela) {
			
			// Atualiza o conteúdo da descrição. Importante por causa de ESC que descarta da tela
			// o conteúdo da informação.
			this.itemPlanoContas.getSubTitulo2().setConteudo(((JTextField) edtDescricao.getComponenteEditor()).getText());
			// validar sets the validity that isValido reports in the branches below.
			this.itemPlanoContas.getSubTitulo2().validar();
			
			// New item: an invalid description discards it. A valid one is copied into the plan
			// table row found by its code.
			if (!this.emEdicao) {
				// Alteração anulada ou a descrição está em branco, o registro será descartado.
				if (!this.itemPlanoContas.getSubTitulo2().isValido()) {
					// Clears sub-code 2, then asks the full collection to remove its blank
					// records.
					this.itemPlanoContas.getSubCodigo2().clear();
					AtividadeRuralFacade.getInstancia().getDeclaracao().getEscrituracao().getColecaoPlanoContas().excluirRegistrosEmBranco();
				}
				else {
					// Procura o indice do registro para atualizar a lista de Plano de Contas.
					int index = AtividadeRuralFacade.getInstancia().getDeclaracao().getEscrituracao().getColecaoPlanoContas().obterIndiceItemPlanoContas(this.itemPlanoContas.getCodigo().getConteudoFormatado());
					
					// Obtém o elemento desejado.
					ElementoTabela elemento = AtividadeRuralFacade.getInstancia().getDeclaracao().getEscrituracao().getColecaoPlanoContas().getPlanoDeContas().get(index);
					
					// Atualiza o elemento diretamente onde contém a informação desejada.
					elemento.setConteudo(5, this.itemPlanoContas.getSubTitulo2().getConteudoFormatado());
				}
			}
			else {
				// Procura o indice do registro para atualizar a lista de Plano de Contas.
				int index = AtividadeRuralFacade.getInstancia().getDeclaracao().getEscrituracao().getColecaoPlanoContas().obterIndiceItemPlanoContas(this.itemPlanoContas.getCodigo().getConteudoFormatado());
				
				// Obtém o elemento desejado.
				ElementoTabela elemento = AtividadeRuralFacade.getInstancia().getDeclaracao().getEscrituracao().getColecaoPlanoContas().getPlanoDeContas().get(index);				

				// Atualiza o elemento diretamente onde contém a informação desejada.
				elemento.setConteudo(5, this.itemPlanoContas.getSubTitulo2().getConteudoFormatado());
				
				// Existing item. The row has already received the new text, so an invalid
				// description is rolled back only when entries are posted under this code. Without
				// entries, the item is discarded as for a new one.
				if (AtividadeRuralFacade.getInstancia().getDeclaracao().getEscrituracao().existeLancamentoComSubCodigo(this.itemPlanoContas.getCodigo().getConteudoFormatado())) { 
					if (!this.itemPlanoContas.getSubTitulo2().isValido()) {
		            	SwingDialogs.showWarningKey("300007");
		            	this.itemPlanoContas.getSubTitulo2().setConteudo(this.itemPlanoContas.getSubTitulo2().getConteudoAntigo());
		            	// The row was already overwritten above, so it must be rewritten with the
		            	// restored old value.
		            	elemento.setConteudo(5, this.itemPlanoContas.getSubTitulo2().getConteudoFormatado());
		            }					
				}
				else { 
					if (!this.itemPlanoContas.getSubTitulo2().isValido()) {
						this.itemPlanoContas.getSubCodigo2().clear();
						AtividadeRuralFacade.getInstancia().getDeclaracao().getEscrituracao().getColecaoPlanoContas().excluirRegistrosEmBranco();
					}
				}
		
			}			
		}
		// Set outside the guard, so the flag becomes true after the first call and stays true.
		this.jaProcessouSaidaTela = true;    	
    }
    
	/**
	 * Used by associarInformacao to bind the item's fields to the editors.
	 */
	public ItemPlanoContas getItemPlanoContas() {
		return this.itemPlanoContas;
	}   
}
