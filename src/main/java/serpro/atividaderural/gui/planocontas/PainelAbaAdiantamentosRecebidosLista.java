/*
 * Shows the plan-of-accounts items of account type Conta.COD_TIPO_CONTA_500000 in a sortable table
 * and handles the new, open and delete buttons for them. getTableModel pulls that subset from the
 * declaration's plan of accounts, keeps it in colecaoPlanoContas and wraps it in a
 * TableModelPlanoContas. New items are inserted into both the declaration's full list and that
 * subset, then edited in PainelAbaAlterarPlanoContasDetalhe. Deletion removes an item from both
 * lists only if the escrituração has no entry posted under the item's code.
 */
package serpro.atividaderural.gui.planocontas;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

import serpro.atividaderural.AtividadeRuralFacade;
import serpro.atividaderural.entidades.livrocaixa.escrituracao.Conta;
import serpro.atividaderural.entidades.livrocaixa.planocontas.ColecaoPlanoContas;
import serpro.atividaderural.entidades.livrocaixa.planocontas.ItemPlanoContas;
import serpro.atividaderural.gui.AtividadeRuralTableAb;
import serpro.atividaderural.gui.NomeAbaProvider;
import serpro.atividaderural.gui.PainelTela;
import serpro.atividaderural.gui.PainelListaAb;
import serpro.atividaderural.gui.TableLista;
import serpro.atividaderural.gui.TableListaModel;
import serpro.atividaderural.gui.livrocaixa.escrituracao.EscrituracaoTableCellRenderer;
import serpro.atividaderural.gui.NavegadorAtividadeRural;
import serpro.atividaderural.gui.util.SwingDialogs;
import serpro.atividaderural.util.MensagensUtil;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.negocio.Informacao;

public class PainelAbaAdiantamentosRecebidosLista extends PainelListaAb implements NomeAbaProvider {
	/**
	 * Tab label returned by getNomeAba. The detail panel passes it back when it rebuilds the list
	 * screen, so the list reopens on this tab.
	 */
	public static String NOME_ABA = "Adiantamentos Recebidos";
    private PainelTela painelPai;    
    /**
     * Subset built in getTableModel. The new and delete handlers read it, so the table model must
     * already exist before either button is used.
     */
    private ColecaoPlanoContas colecaoPlanoContas;
    
    public PainelAbaAdiantamentosRecebidosLista(PainelTela painelPai) {            
        this.painelPai = painelPai;        
        this.getTabela().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION); // permite exclusão em lote
        getTabela().setDefaultRenderer(Informacao.class, new EscrituracaoTableCellRenderer(0));
    }
    
    @Override
	protected void configurarTamanhoColunas() {
    	// Only the first two columns get preferred widths (50 and 500). getColumn fails if the
    	// model has fewer than two columns.
    	TableColumnModel tcm = getTabela().getColumnModel();
    	tcm.getColumn(0).setPreferredWidth(50);
    	tcm.getColumn(1).setPreferredWidth(500);
    }

    @Override
	protected TableLista instanciarTabela(TableListaModel tableModel, int colunaOrdenacao, Integer[] colunasOrdenaveis) {
        return new TableLista(tableModel, colunaOrdenacao, colunasOrdenaveis);
    }
    
    @Override
	protected String getClassePainelNavegacao() {
        return PainelAlterarPlanoContasLista.class.getName();
    }

    @Override
	protected String getButtonHelpID() {
        return "Como Fazer Para/Alterar Plano de Contas do Livro Caixa";
    }
    
    public PainelTela getPainelPai() {    		
    	return this.painelPai;
    }

    @Override
    public boolean isTelaComAjuda() {
    	return true;
    }
    
    @Override
	protected TableListaModel getTableModel() {
    	// Queries the declaration again on every call and overwrites the field, so the handlers
    	// work on whichever subset was built last.
    	colecaoPlanoContas = AtividadeRuralFacade.getInstancia().getDeclaracao().getEscrituracao().getColecaoPlanoContas().obterColecaoComItensCodigoEspecifico(Conta.COD_TIPO_CONTA_500000);
    
    	// A Tabela deverá sempre conter todos os Adiantamentos - Default
    	return new TableModelPlanoContas(colecaoPlanoContas);
    }
    
    /**
     * Obtém o Id da uma coluna passível de ordenação
     * 
     * Obs.: 1a. coluna = 0, 2a. coluna = 1, etc.  
     */
    @Override
	protected int getColunaOrdenacao() {
        // Rows start out sorted by the first column, which is also the only sortable one.
        return 0;
    }

    /**
     * Obtém a lista com os Id's das colunas passíveis de ordenação.
     * Serve para informar à tabela, que controla a ordenação, quais colunas
     * são passíveis de ordenação.
     *
     * @return Array com os Ids das colunas.
     */
    @Override
	protected Integer[] getColunasOrdenaveis() {
        return new Integer[] {
            0
        };
    }
    
    @Override
	public void onBtnNovoClick(ActionEvent evt) {
    	// Builds a new item with sub-code 2 and both title fields set from the type constants. The
    	// code is requested from obterProximoCodigoPlanoContas and must be set before the two
    	// index lookups, because both lookups use its formatted value.
    	TableModelPlanoContas tabelaModel = (TableModelPlanoContas) getTabela().getModel();
        ItemPlanoContas item = new ItemPlanoContas();        

        item.getSubCodigo2().setConteudo(Conta.COD_TIPO_CONTA_500000);
        item.getTitulo().setConteudo(Conta.TIT_TIPO_CONTA_500000);
        item.getSubTitulo1().setConteudo(Conta.TIT_TIPO_CONTA_500000);
        item.getCodigo().setConteudo(AtividadeRuralFacade.getInstancia().getDeclaracao().getEscrituracao().obterProximoCodigoPlanoContas(Conta.COD_TIPO_CONTA_500000));
        
        // Sub-code 1 takes sub-code 2. The item is then inserted into the full plan list and into
        // the filtered subset, each at the position returned by
        // obterProximoIndiceDisponivelItemPlanoContas for that list.
        item.getSubCodigo1().setConteudo(item.getSubCodigo2());
		// Procura o indice para inserir na lista de Plano de Contas.
		int index = AtividadeRuralFacade.getInstancia().getDeclaracao().getEscrituracao().getColecaoPlanoContas().obterProximoIndiceDisponivelItemPlanoContas(item.getCodigo().getConteudoFormatado());
		
		// Salva o item.
		AtividadeRuralFacade.getInstancia().getDeclaracao().getEscrituracao().getColecaoPlanoContas().recuperarLista().add(index, item);

		// Procura o indice para inserir tabela (que já está filtrada) refletindo o Plano de Contas.
		index = AtividadeRuralFacade.getInstancia().getDeclaracao().getEscrituracao().getColecaoPlanoContas().obterProximoIndiceDisponivelItemPlanoContas(item.getCodigo().getConteudoFormatado(), colecaoPlanoContas.itens());
		
		//salva o item
		colecaoPlanoContas.recuperarLista().add(index, item);
		
    	// The item is already in both lists when the detail panel opens with emEdicao false. If
    	// the user leaves its description invalid, that panel discards it.
    	NavegadorAtividadeRural.trocaPainel(new PainelAbaAlterarPlanoContasDetalhe(item, this, false));
    	
        // Refreshes after the panel swap so the table shows the new row when the user comes back.
        tabelaModel.refresh();        
    }

    @Override
	public void onBtnAbrirClick(ActionEvent evt) {    	
        // getSelectedRow returns -1 when nothing is selected; that case falls through to the
        // warning.
        if ((getTabela().getSelectedRow() >= 0) &&
            (getTabela().getSelectedRow() < getTabela().getRowCount())) {
        	
        	int indiceAtual = getTabela().getSelectedRow();
			TableRowSorter rsAtual = (TableRowSorter) getTabela().getRowSorter();
			// Sorting reorders the view, so the view row must be converted to a model row before
			// indexing the collection.
			int indice = rsAtual.convertRowIndexToModel(indiceAtual);
        	
			TableListaModel tableModel = (TableListaModel) getTabela().getModel();
            // Reads the collection held by the table model, not the field, and opens the detail
            // panel with emEdicao true.
            ColecaoPlanoContas colecao = (ColecaoPlanoContas) tableModel.getObjetoNegocio();
            ItemPlanoContas item = colecao.recuperarLista().get(indice);
                        
            NavegadorAtividadeRural.trocaPainel(new PainelAbaAlterarPlanoContasDetalhe(item, this, true));
        }
        else {
            SwingDialogs.showWarningKey("ErroSelecioneItem");
        }
    }
    
	@Override
	public void onBtnExcluirClick(ActionEvent evt) {
		AtividadeRuralTableAb tabela = getTabela();
			
		// With several rows selected, each item is classified as deletable or blocked. Nothing is
		// removed until the user confirms.
		if (tabela.getSelectedRows().length > 0){
			StringBuilder nomeItensSucesso = new StringBuilder("");
			ArrayList<ItemPlanoContas> itensSucesso = new ArrayList<ItemPlanoContas>();
		
			
			StringBuilder nomeItensNaoExcluidos = new StringBuilder("");			
			
			
			for(int r=0; r < tabela.getSelectedRows().length; r++){
				// descobre a linha atual e, conseqüentemente, o item desejado.
				int indiceAtual = tabela.getSelectedRows()[r];
				TableRowSorter rsAtual = (TableRowSorter) tabela.getRowSorter();
				// Converts each selected view row to a model index. The item is then fetched from
				// the field subset at that index.
				int indice = rsAtual.convertRowIndexToModel(indiceAtual);
				ItemPlanoContas item = colecaoPlanoContas.recuperarLista().get(indice);					
				
				// One text line per item: the code, " - " and the description, used in both the
				// confirmation message and the warning message.
				String nomeItem = "" + item.getCodigo() + " - " + item.getSubTitulo2() + "\n";
						
				// An item is deletable only when no entry is posted under its formatted code.
				if(!AtividadeRuralFacade.getInstancia().getDeclaracao().getEscrituracao().existeLancamentoComSubCodigo(item.getCodigo().getConteudoFormatado())) {
					nomeItensSucesso.append(nomeItem);
					itensSucesso.add(item);
				} else 
					nomeItensNaoExcluidos.append(nomeItem);						
			}
			
			// Asks for confirmation only if at least one item is deletable. If the user declines,
			// nothing is removed, but the blocked items are still reported below.
			if(itensSucesso.size() > 0)
				if (SwingDialogs.confirmMessage(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), MensagensUtil.getMensagemComParametros("300056", new String[] {nomeItensSucesso.toString()}))) {
					TableListaModel tableModel = (TableListaModel)tabela.getModel();
					ColecaoPlanoContas colecaoPlanoContas = (ColecaoPlanoContas) tableModel.getObjetoNegocio();
				
					for (ItemPlanoContas item : itensSucesso) {
						// remove(Object) takes the item out of both the full plan list and the
						// table model's collection.
						AtividadeRuralFacade.getInstancia().getDeclaracao().getEscrituracao().getColecaoPlanoContas().recuperarLista().remove(item);
						colecaoPlanoContas.recuperarLista().remove(item);
					}							
				}
				
			// Lists the items that were kept because they have posted entries, under message
			// 300021.
			if (nomeItensNaoExcluidos.toString().length() > 0) {
				String msg =  MensagensUtil.getMensagem("300021") + "\n" + nomeItensNaoExcluidos.toString();					
				SwingDialogs.showWarningMessage(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), msg);
			}
		}
		else
			SwingDialogs.showWarningKey("ErroSelecioneItem");
			
	}	
    
    public void aposCriarAbas() {
    }
    
    @Override
    public String getNomeAba() {
  	    return NOME_ABA;
    }
}
