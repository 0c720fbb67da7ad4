/*
 * Lists the state or municipal registrations (Inscricao items) of an InscricoesEstaduais
 * collection in a four-column table and lets the user add, open or delete one through a
 * PainelEdicaoItemQuadroAuxiliar dialog. Open and delete first turn the selected view row into a
 * model index through the row sorter, because the table may be sorted, and only then index the
 * collection's list. updateView ties together the item count, the New button, the more-than-10
 * checkbox and the matching flag in the declaration's identification. It runs at construction and
 * again after each deletion.
 */
package serpro.atividaderural.gui;

import java.awt.event.ActionEvent;

import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

import serpro.atividaderural.entidades.livrocaixa.identificacao.Identificacao;
import serpro.atividaderural.entidades.livrocaixa.identificacao.Inscricao;
import serpro.atividaderural.entidades.livrocaixa.identificacao.InscricoesEstaduais;
import serpro.atividaderural.gui.util.SwingDialogs;
import serpro.ppgd.negocio.Colecao;

public class PainelQuadroAuxiliarValorLista extends PainelQuadroAuxiliarListaAb {

	public PainelQuadroAuxiliarValorLista(InscricoesEstaduais colecao) {
		super(colecao);
		// Runs before the checkbox listener is attached and before column sizing, so the checkbox,
		// the New button and the declaration flag match the collection's size when the panel first
		// appears.
		this.updateView();
		this.getChkMaisDe10Inscricoes().addActionListener(new MaisDe10InscricoesListener(this));
		configurarTamanhoColunas();
	}
	public void executaVoltar() {
		
	}



	@Override
	public boolean isTelaComVoltar() {
		return true;
	}

	protected String getButtonHelpID() {
		return "";
	}

	protected String getClassePainelNavegacao() {
		return null;
	}

	protected int getColunaOrdenacao() {
		return 0;
	}

	/**
	 * Only column 0 is sortable; TableLista turns sorting off for every other index, here columns
	 * 1 to 3.
	 */
	protected Integer[] getColunasOrdenaveis() {
		return new Integer[] {0};
	}

	protected TableListaModel getTableModel() {
		return new TableModelQuadroAuxiliarTransporteValores((InscricoesEstaduais)getColecao());
	}

	@Override
	public void configurarTamanhoColunas() {
		TableColumnModel tcm = getTabela().getColumnModel();
		// Indexes follow the column order of TableModelQuadroAuxiliarTransporteValores:
		// registration, Nirf, property name and municipality, UF.
		tcm.getColumn(0).setPreferredWidth(150);
		tcm.getColumn(1).setPreferredWidth(10);
		tcm.getColumn(2).setPreferredWidth(100);
		tcm.getColumn(3).setPreferredWidth(10);
	}

	protected String getMensagemExclusao() {
		return "";
	}

	protected TableLista instanciarTabela(TableListaModel modeloTabela, int colunaOrdenacao, Integer[] colunasOrdenaveis) {
		return new TableLista(modeloTabela, colunaOrdenacao, colunasOrdenaveis);
	}

	public void onBtnAbrirClick(ActionEvent e) {
		// getSelectedRow returns -1 when nothing is selected, which leads to the warning instead.
		if(this.getTabela().getSelectedRow() >= 0) {
			int currentSelectedRow = this.getTabela().getSelectedRow();
			TableRowSorter<?> tableRowSorter = (TableRowSorter<?>) this.getTabela().getRowSorter();
			// The selected row is a view index; with the table sorted, view row 0 can be model row
			// 2, so indexing the list with the raw view index would open the wrong item.
			int selectedItemRealIndex = tableRowSorter.convertRowIndexToModel(currentSelectedRow);
			AtividadeRuralTableModelAb tableModel = (AtividadeRuralTableModelAb) this.getTabela().getModel();
			Colecao colecao = (Colecao)tableModel.getObjetoNegocio();
			Inscricao obj = (Inscricao)colecao.recuperarLista().get(selectedItemRealIndex);
			// The same edit panel is used for new items, where onBtnNovoClick passes false as the
			// last argument; here true is passed together with the existing item.
			PainelEdicaoItemQuadroAuxiliar panel = new PainelEdicaoItemQuadroAuxiliar(this,(InscricoesEstaduais)this.getColecao(),obj,true);
			SwingDialogs.showComponentDialog(panel, true, "Inscrição Estadual / Municipal", false);
			// Refreshes the table once the dialog call returns so changes made in the dialog show
			// up.
			tableModel.fireTableDataChanged();
		} else {
			SwingDialogs.showWarningKey("ErroSelecioneItem");
		}
	}

	public void onBtnExcluirClick(ActionEvent e) {
		AtividadeRuralTableAb tabela = this.getTabela();
		if(tabela.getSelectedRow() >= 0) {
			int currentSelectedRow = tabela.getSelectedRow();
			TableRowSorter<?> tableRowSorter = (TableRowSorter<?>) tabela.getRowSorter();
			int selectedItemRealIndex = tableRowSorter.convertRowIndexToModel(currentSelectedRow);
			AtividadeRuralTableModelAb tableModel = (AtividadeRuralTableModelAb) tabela.getModel();
			Colecao objetoNegocio = (Colecao) tableModel.getObjetoNegocio();
			if (SwingDialogs.confirmFormatted("ConfirmaExcluirItens1", new String[] { "item" })) {
				// Removes by model index straight from the collection's list, then updateView
				// re-evaluates the limit: going from 10 items to 9 re-enables New and clears the
				// checkbox.
				objetoNegocio.recuperarLista().remove(selectedItemRealIndex);
				updateView();
			}
		} else {
			SwingDialogs.showWarningKey("ErroSelecioneItem");
		}
	}

	public void onBtnNovoClick(ActionEvent e) {
		// The new item is only handed to the dialog here; this method does not add it to the
		// collection itself.
		Inscricao obj = new Inscricao();
		PainelEdicaoItemQuadroAuxiliar painel = new PainelEdicaoItemQuadroAuxiliar(this,(InscricoesEstaduais)this.getColecao(),obj,false);
		SwingDialogs.showComponentDialog(painel, true, "Inscrição Estadual / Municipal", false);
		TableModelQuadroAuxiliarTransporteValores model = (TableModelQuadroAuxiliarTransporteValores)this.getTabela().getModel();
		model.fireTableDataChanged();
	}

	public void updateView(){
		// At 10 or more items New is disabled and the checkbox can be used; below 10 the checkbox
		// is cleared and disabled, and the flag is forced to NAO before it is read back below.
		if (this.getColecao().recuperarLista().size()>=10) { 
			this.getChkMaisDe10Inscricoes().setEnabled(true);
			this.getARToolBar().getBtnNovo().setEnabled(false);
		} else {
			this.getChkMaisDe10Inscricoes().setSelected(false);
			this.getChkMaisDe10Inscricoes().setEnabled(false);
			this.getARToolBar().getBtnNovo().setEnabled(true);
			NavegadorAtividadeRural.getDeclaracao().getIdentificacao().getPossuiMaisDe10InscricoesEstaduais().setConteudo(Identificacao.NAO_POSSUI_MAIS_DE_10_INSCRICOES_ESTADUAIS);
		}

		// The checkbox then mirrors the stored flag, and the next block writes the checkbox state
		// back, so the flag always ends as either the SIM or the NAO constant.
		if(NavegadorAtividadeRural.getDeclaracao().getIdentificacao().getPossuiMaisDe10InscricoesEstaduais().asString().equals(Identificacao.SIM_POSSUI_MAIS_DE_10_INSCRICOES_ESTADUAIS)) {
			this.getChkMaisDe10Inscricoes().setSelected(true);
		} else {
			this.getChkMaisDe10Inscricoes().setSelected(false);
		}

		if( this.getChkMaisDe10Inscricoes().isSelected()){
			NavegadorAtividadeRural.getDeclaracao().getIdentificacao().getPossuiMaisDe10InscricoesEstaduais().setConteudo(Identificacao.SIM_POSSUI_MAIS_DE_10_INSCRICOES_ESTADUAIS);
		} else {
			NavegadorAtividadeRural.getDeclaracao().getIdentificacao().getPossuiMaisDe10InscricoesEstaduais().setConteudo(Identificacao.NAO_POSSUI_MAIS_DE_10_INSCRICOES_ESTADUAIS);
		}

	}


}
