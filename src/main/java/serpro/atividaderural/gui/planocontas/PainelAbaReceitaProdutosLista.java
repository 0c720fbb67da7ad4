/*
 * Lists the plan-of-accounts items whose code matches Conta.COD_TIPO_CONTA_400000, shown as the
 * "Receita de Produtos" tab, with actions to add, open and delete them. getTableModel filters the
 * declaration's plan of accounts, keeps the result in colecaoPlanoContas and feeds it to a
 * TableModelPlanoContas. A new item is placed in code order into both the full plan of accounts
 * and the filtered list before the detail panel opens. Deletion is refused for items whose code an
 * entry already uses; the remaining selected items are removed from both collections after
 * confirmation. getTableModel has to run before any button handler, because the handlers rely on
 * the stored collection.
 */
package serpro.atividaderural.gui.planocontas;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

import serpro.atividaderural.AtividadeRuralFacade;
import serpro.atividaderural.entidades.livrocaixa.escrituracao.Conta;
import serpro.atividaderural.entidades.livrocaixa.planocontas.ColecaoPlanoContas;
import serpro.atividaderural.entidades.livrocaixa.planocontas.ItemPlanoContas;
import serpro.atividaderural.gui.AtividadeRuralTableAb;
import serpro.atividaderural.gui.NomeAbaProvider;
import serpro.atividaderural.gui.PainelListaAb;
import serpro.atividaderural.gui.PainelTela;
import serpro.atividaderural.gui.TableLista;
import serpro.atividaderural.gui.TableListaModel;
import serpro.atividaderural.gui.livrocaixa.escrituracao.EscrituracaoTableCellRenderer;
import serpro.atividaderural.gui.NavegadorAtividadeRural;
import serpro.atividaderural.gui.util.SwingDialogs;
import serpro.atividaderural.util.MensagensUtil;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.negocio.Informacao;

public class PainelAbaReceitaProdutosLista extends PainelListaAb implements NomeAbaProvider {

	/**
	 * Static, so all instances share this label; getNomeAba hands it out as the tab name.
	 */
	public static String NOME_ABA = "Receita de Produtos";
	private PainelTela painelPai;
	/**
	 * Remains null until getTableModel assigns it; onBtnNovoClick and onBtnExcluirClick read it
	 * directly.
	 */
	private ColecaoPlanoContas colecaoPlanoContas;

	/**
	 * 
	 * Construtor da Classe
	 * 
	 */
	public PainelAbaReceitaProdutosLista(PainelTela painelPai) {
		
		super();
		this.painelPai = painelPai;

		// Multiple-interval selection serves the delete action, which walks every selected row;
		// the open action uses only the first selected row.
		getTabela().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		getTabela().setDefaultRenderer(Informacao.class, new EscrituracaoTableCellRenderer(0));
	}

	/**
	 * 
	 * @see serpro.atividaderural.gui.PainelListaAb#configurarTamanhoColunas()
	 */
	@Override
	protected void configurarTamanhoColunas() {

		TableColumnModel modelColunas = getTabela().getColumnModel();
		// The widths assume the model has at least two columns; getColumn throws for a missing
		// index.
		modelColunas.getColumn(0).setPreferredWidth(50);
		modelColunas.getColumn(1).setPreferredWidth(500);
	}

	/**
	 * 
	 * @see serpro.atividaderural.gui.PainelListaAb#instanciarTabela(serpro.atividaderural.gui.TableListaModel, int, java.lang.Integer[])
	 */
	@Override
	protected TableLista instanciarTabela(TableListaModel modelo, int colunaOrdenacao, Integer[] colunasOrdenaveis) {
		return new TableLista(modelo, colunaOrdenacao, colunasOrdenaveis);
	}

	/**
	 * 
	 * @see serpro.atividaderural.gui.PainelListaAb#getClassePainelNavegacao()
	 */
	@Override
	protected String getClassePainelNavegacao() {
		return PainelAlterarPlanoContasLista.class.getName();
	}

	/**
	 * 
	 * @see serpro.atividaderural.gui.PainelListaAb#getButtonHelpID()
	 */
	@Override
	protected String getButtonHelpID() {
		return "Como Fazer Para/Alterar Plano de Contas do Livro Caixa";
	}

	/**
	 * 
	 * @see serpro.atividaderural.gui.PainelListaAb#isTelaComAjuda()
	 */
	@Override
	public boolean isTelaComAjuda() {
		return true;
	}

	/**
	 * 
	 * @see serpro.atividaderural.gui.PainelListaAb#getTableModel()
	 */
	@Override
	protected TableListaModel getTableModel() {

		// Keeping the filtered collection in the field means later additions and deletions act on
		// exactly the list behind the table.
		colecaoPlanoContas = AtividadeRuralFacade.getInstancia().getDeclaracao().getEscrituracao()
				.getColecaoPlanoContas().obterColecaoComItensCodigoEspecifico(Conta.COD_TIPO_CONTA_400000);
		return new TableModelPlanoContas(colecaoPlanoContas);
	}

	/**
	 * 
	 * @see serpro.atividaderural.gui.PainelListaAb#getColunaOrdenacao()
	 */
	@Override
	protected int getColunaOrdenacao() {
		return 0;
	}

	/**
	 * 
	 * @see serpro.atividaderural.gui.PainelListaAb#getColunasOrdenaveis()
	 */
	@Override
	protected Integer[] getColunasOrdenaveis() {
		return new Integer[] { 0 };
	}

	/**
	 * 
	 * @see serpro.atividaderural.gui.PainelListaAb#onBtnNovoClick(java.awt.event.ActionEvent)
	 */
	@Override
	public void onBtnNovoClick(ActionEvent e) {

		// Pega o modelo da tabela
		TableModelPlanoContas modelo = (TableModelPlanoContas) getTabela().getModel();

		// Cria um novo item
		ItemPlanoContas item = new ItemPlanoContas();
		// Type code and titles come from this account type's constants; the item code is the next
		// one the bookkeeping gives out for that type.
		item.getSubCodigo2().setConteudo(Conta.COD_TIPO_CONTA_400000);
		item.getTitulo().setConteudo(Conta.TIT_TIPO_CONTA_400000);
		item.getSubTitulo1().setConteudo(Conta.TIT_TIPO_CONTA_400000);
		item.getCodigo().setConteudo(
				AtividadeRuralFacade.getInstancia().getDeclaracao().getEscrituracao()
						.obterProximoCodigoPlanoContas(Conta.COD_TIPO_CONTA_400000));
		// SubCodigo1 copies SubCodigo2, so both hold the type code set above.
		item.getSubCodigo1().setConteudo(item.getSubCodigo2());
		
		// Insere-o na coleção do Livro-Caixa
		// Obtém o próximo índice disponível para inserção
		int indiceItem = AtividadeRuralFacade.getInstancia().getDeclaracao().getEscrituracao()
				.getColecaoPlanoContas().obterProximoIndiceDisponivelItemPlanoContas(
						item.getCodigo().getConteudoFormatado());
		AtividadeRuralFacade.getInstancia().getDeclaracao().getEscrituracao()
				.getColecaoPlanoContas().recuperarLista().add(indiceItem, item);
		
		// Insere em uma coleção de plano de contas temporária só para exibição na tela
		// Obtém o próximo índice disponível para inserção
		indiceItem = AtividadeRuralFacade.getInstancia().getDeclaracao().getEscrituracao()
				.getColecaoPlanoContas().obterProximoIndiceDisponivelItemPlanoContas(
						item.getCodigo().getConteudoFormatado(), colecaoPlanoContas.recuperarLista());
		colecaoPlanoContas.recuperarLista().add(indiceItem, item);
		
		// Navega para a tela de detalhe
		NavegadorAtividadeRural.trocaPainel(new PainelAbaAlterarPlanoContasDetalhe(item, this, false));

		// Atualiza a tabela
		modelo.refresh();
	}

	/**
	 * 
	 * @see serpro.atividaderural.gui.PainelListaAb#onBtnAbrirClick(java.awt.event.ActionEvent)
	 */
	@Override
	public void onBtnAbrirClick(ActionEvent e) {

		// Covers both no selection (getSelectedRow gives -1) and an index beyond the visible rows.
		if (getTabela().getSelectedRow() < 0 || getTabela().getSelectedRow() >= getTabela().getRowCount()) {
			SwingDialogs.showWarningKey("ErroSelecioneItem");
			return;
		}

		int linhaVisual = getTabela().getSelectedRow();
		// The row sorter can reorder rows, so the visual index must be turned into a model index
		// before reading the list; if sorting shows model row 2 first, visual row 0 maps to 2.
		int linhaModelo = ((TableRowSorter) getTabela().getRowSorter()).convertRowIndexToModel(linhaVisual);
		TableListaModel modelo = (TableListaModel) getTabela().getModel();
		ColecaoPlanoContas colecao = (ColecaoPlanoContas) modelo.getObjetoNegocio();
        ItemPlanoContas item = colecao.recuperarLista().get(linhaModelo);
		
		// Navega para a tela de detalhe
		NavegadorAtividadeRural.trocaPainel(new PainelAbaAlterarPlanoContasDetalhe(item, this, true));
	}

	/**
	 * 
	 * @see serpro.atividaderural.gui.PainelListaAb#onBtnExcluirClick(java.awt.event.ActionEvent)
	 */
	@Override
	public void onBtnExcluirClick(ActionEvent e) {

		AtividadeRuralTableAb tabela = getTabela();
		if (tabela.getSelectedRows().length == 0) {
			SwingDialogs.showWarningKey("ErroSelecioneItem");
			return;
		}

		StringBuilder nomesItens = new StringBuilder("");
		StringBuilder nomesItensNaoExcluidos = new StringBuilder("");
		ArrayList<ItemPlanoContas> aListaRemover = new ArrayList<ItemPlanoContas>();

		// Each selected row is converted to a model index; the item is queued for removal only
		// when no entry uses its code, and otherwise its code and subtitle go into the warning
		// text.
		for (int i = 0; i < tabela.getSelectedRows().length; i++) {
			int linhaVisual = tabela.getSelectedRows()[i];
			int linhaModelo = ((TableRowSorter) tabela.getRowSorter()).convertRowIndexToModel(linhaVisual);
			ItemPlanoContas itemExcluir = colecaoPlanoContas.recuperarLista().get(linhaModelo);

			if (!AtividadeRuralFacade.getInstancia().getDeclaracao().getEscrituracao().existeLancamentoComSubCodigo(
					itemExcluir.getCodigo().getConteudoFormatado())) {
				nomesItens.append(itemExcluir.getCodigo() + " - " + itemExcluir.getSubTitulo2() + "\n");
				aListaRemover.add(itemExcluir);
			} else {
				nomesItensNaoExcluidos.append(itemExcluir.getCodigo() + " - " + itemExcluir.getSubTitulo2() + "\n");
			}
		}

		// Confirmation is requested only if something can be removed; declining leaves both
		// collections intact.
		if (aListaRemover.size() > 0) {

			String msg = MensagensUtil.getMensagemComParametros("300056", new String[] { nomesItens.toString() });
			// Confirma se realmente deseja excluir o(s) plano(s) de contas
			if (SwingDialogs.confirmMessage(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), msg)) {

				// Realiza a exclusão
				TableListaModel modelo = (TableListaModel) tabela.getModel();
				ColecaoPlanoContas colecao = (ColecaoPlanoContas) modelo.getObjetoNegocio();
				Iterator<ItemPlanoContas> it = aListaRemover.iterator();
				while (it.hasNext()) {
					ItemPlanoContas itemExcluir = it.next();

					// Each confirmed item is removed by equality from the full plan of accounts
					// and from the model's list, so the two stay consistent.
					AtividadeRuralFacade.getInstancia().getDeclaracao().getEscrituracao().getColecaoPlanoContas()
							.recuperarLista().remove(itemExcluir);
					colecao.recuperarLista().remove(itemExcluir);
				}
			}
		}

		// The warning for blocked items appears even when the user declined the other deletions or
		// none were removable.
		if (nomesItensNaoExcluidos.toString().length() > 0) {
			
			String msg = MensagensUtil.getMensagem("300021") + "\n" + nomesItensNaoExcluidos.toString();
			SwingDialogs.showWarningMessage(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), msg);
		}
	}

	public void aposCriarAbas() {
	}

	@Override
	public String getNomeAba() {

		return NOME_ABA;
	}

	/**
	 * @return the painelPai
	 */
	public PainelTela getPainelPai() {
		return painelPai;
	}
}
