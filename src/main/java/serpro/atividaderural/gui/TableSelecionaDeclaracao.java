/*
 * Single-selection table of saved statements. iniciaModelVazio installs a
 * TableModelSelecionaDeclaracao, and the three columns are sized 110, 330 and 170 pixels. A row
 * sorter makes every column sortable, gives column 0 its own comparator and starts sorted by
 * column 1 ascending. Because the view can be reordered, getIdentificadorDeclaracao expects a
 * model row index, so callers convert view rows first.
 */
package serpro.atividaderural.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

import serpro.atividaderural.entidades.IdDeclaracaoAtividadeRural;
import serpro.atividaderural.gui.table.PanelCellRenderer;

/**
 * Tabela de seleção de um demonstrativo salvo: CPF, nome e país de cada um.
 */
public class TableSelecionaDeclaracao extends AtividadeRuralTableAb {

	private static final long serialVersionUID = 1L;

	public TableSelecionaDeclaracao() {
		super();

		setShowGrid(false);
		setBackground(Color.WHITE);
		setRowHeight(25);
		getTableHeader().setReorderingAllowed(false);
		setColumnSelectionAllowed(false);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		TableColumnModel colunas = getColumnModel();
		// The three widths add up to the header width: 110 + 330 + 170 = 610.
		colunas.getColumn(0).setPreferredWidth(110);
		colunas.getColumn(1).setPreferredWidth(330);
		colunas.getColumn(2).setPreferredWidth(170);
		getTableHeader().setPreferredSize(new Dimension(610, 25));

		// This runs after the model is in place, because the sorter casts getModel to
		// TableModelSelecionaDeclaracao.
		configuraOrdenacao();
	}

	private void configuraOrdenacao() {
		TableRowSorter<TableModelSelecionaDeclaracao> ordenador = new TableRowSorter<TableModelSelecionaDeclaracao>(
				(TableModelSelecionaDeclaracao) getModel());
		// Every column of the model is marked sortable, however many there are.
		for (int i = 0; i < getModel().getColumnCount(); i++) {
			ordenador.setSortable(i, true);
		}
		// Column 0 uses its own comparator; the other columns use the sorter defaults.
		ordenador.setComparator(0, new SelecionaDeclaracaoComparator(this));
		List<RowSorter.SortKey> chaves = new ArrayList<RowSorter.SortKey>();
		// The initial order is column 1 ascending, set as the only sort key.
		chaves.add(new RowSorter.SortKey(1, SortOrder.ASCENDING));
		ordenador.setSortKeys(chaves);
		setRowSorter(ordenador);
	}

	@Override
	protected void iniciaModelVazio() {
		setModel(new TableModelSelecionaDeclaracao());
	}

	@Override
	protected void setaDefaultRenderers() {
		setDefaultRenderer(JPanel.class, new PanelCellRenderer());
	}

	@Override
	protected boolean hasToolTip() {
		return false;
	}

	public void addDeclaracaoSelectionListener(ListSelectionListener ouvinte) {
		getSelectionModel().addListSelectionListener(ouvinte);
	}

	/** Identificador do demonstrativo na linha indicada do modelo. */
	public IdDeclaracaoAtividadeRural getIdentificadorDeclaracao(int linhaModelo) {
		// The index is a model row, not a view row; with sorting active they can differ.
		return ((TableModelSelecionaDeclaracao) getModel()).getIdentificadorDeclaracao(linhaModelo);
	}
}
