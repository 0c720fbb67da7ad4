/*
 * A single-selection table for TableListaModel data that can sort by one column. The model
 * constructor sets the model, selection mode and cell renderer, fixes the header columns in place,
 * and adds the mouse-move listener and the help key listener. The three-argument constructor then
 * calls configuraOrdenacao. That method marks the non-sortable columns on a fresh TableRowSorter,
 * installs TableCellComparator on column 0, sorts ascending by the chosen column and attaches the
 * sorter. The header sets its height from the tallest column header renderer.
 */
package serpro.atividaderural.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ListSelectionModel;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

public class TableLista extends AtividadeRuralTableAb {

	/**
	 * Column indexes that have sorting turned off; filled by configuraOrdenacao through one of the
	 * two helpers below.
	 */
	private int[] colunasNaoOrdenaveis = null;

	public TableLista() {
		super();
	}

	public TableLista(TableListaModel model) {
		super();
		setModel(model);
		configuraTabela();
		configuraHeaderTabela();
		adicionaListeners();
		configurarAcessibilidadeColunas();
	}

	public TableLista(TableListaModel model, int colunaOrdenacao, Integer[] colunasOrdenaveis) {
		// The model must be set first, because building the sorter and the column lists reads it.
		this(model);
		configuraOrdenacao(colunaOrdenacao, colunasOrdenaveis);
	}

	private void configurarAcessibilidadeColunas() {
		// Replaces the default key listener installed by the superclass rather than adding a
		// second one.
		removeKeyListener(super.getDefaultKeyAdapter());
		setDefaultKeyAdapter(new TabelaTeclaAjudaListener(this));
		addKeyListener(getDefaultKeyAdapter());
	}

	private void configuraTabela() {
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setColumnSelectionAllowed(false);
		setDefaultRenderer(Object.class, new TableListaCellRenderer());
	}

	private void configuraHeaderTabela() {
		getTableHeader().setReorderingAllowed(false);
		getTableHeader().setResizingAllowed(false);
	}

	private void adicionaListeners() {
		addMouseMotionListener(new TabelaMouseMoveListener(this));
	}

	protected void iniciaModelVazio() {
	}

	public void configuraOrdenacao(int colunaOrdenacao, Integer[] colunasOrdenaveis) {
		TableRowSorter<TableListaModel> tableRowSorter = getTableRowSorter();
		// When no sortable columns are given, every column is marked non-sortable.
		if (colunasOrdenaveis == null || colunasOrdenaveis.length == 0) {
			inicializaColunasNaoOrdenaveis();
		} else {
			setColunasOrdenaveis(colunasOrdenaveis);
		}
		for (int indice = 0; indice < colunasNaoOrdenaveis.length; indice++) {
			tableRowSorter.setSortable(colunasNaoOrdenaveis[indice], false);
		}

		// Only column 0 gets the custom comparator; other sortable columns use the sorter's
		// default comparison.
		tableRowSorter.setComparator(0, new TableCellComparator(this));
		RowSorter.SortKey sortKey = new RowSorter.SortKey(colunaOrdenacao, SortOrder.ASCENDING);
		List<RowSorter.SortKey> listaSortKeys = new ArrayList<RowSorter.SortKey>();
		listaSortKeys.add(sortKey);
		// setSortKeys throws IllegalArgumentException for a column outside the model; it is caught
		// and printed, so the sorter is still attached, unsorted.
		try {
			tableRowSorter.setSortKeys(listaSortKeys);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setRowSorter(tableRowSorter);
	}

	private void inicializaColunasNaoOrdenaveis() {
		colunasNaoOrdenaveis = new int[getModel().getColumnCount()];
		for (int indice = 0; indice < colunasNaoOrdenaveis.length; indice++) {
			colunasNaoOrdenaveis[indice] = indice;
		}
	}

	public void setColunasOrdenaveis(Integer[] colunasOrdenaveis) {
		if (colunasOrdenaveis == null || colunasOrdenaveis.length == 0) {
			return;
		}
		// Sized as the column count minus the number of sortable columns, so the entries are
		// expected to be distinct, valid column indexes. With 4 columns and {0} this gives {1, 2,
		// 3}.
		colunasNaoOrdenaveis = new int[getModel().getColumnCount() - colunasOrdenaveis.length];
		List<Integer> listaColunasOrdenaveis = Arrays.asList(colunasOrdenaveis);
		int posicao = 0;
		for (int coluna = 0; coluna < getModel().getColumnCount(); coluna++) {
			// The int column is boxed to Integer, so contains matches the Integer entries.
			if (!listaColunasOrdenaveis.contains(coluna)) {
				colunasNaoOrdenaveis[posicao++] = coluna;
			}
		}
	}

	protected TableRowSorter<TableListaModel> getTableRowSorter() {
		// Returns a new sorter on each call, so configuraOrdenacao works on a sorter not yet
		// attached to the table.
		return new TableRowSorter<TableListaModel>((TableListaModel) getModel());
	}

	protected JTableHeader createDefaultTableHeader() {
		return new JTableHeader(columnModel){
			// -1 marks the header height as not yet computed.
			private int preferredHeight = -1;

			private Component getHeaderRenderer(int columnIndex) {
				TableColumn aColumn = getColumnModel().getColumn(columnIndex);
				TableCellRenderer renderer = aColumn.getHeaderRenderer();
				if (renderer == null) {
					renderer = getDefaultRenderer();
				}
				// Row -1 is the header row.
				return renderer.getTableCellRendererComponent(getTable(), aColumn.getHeaderValue(), false, false, -1, columnIndex); 
			}
			
			private int getPreferredHeight() {
				if (preferredHeight == -1) {
					preferredHeight = 0;
					TableColumnModel columnModel = getColumnModel();
					for(int columnIndex = 0; columnIndex < columnModel.getColumnCount(); columnIndex++) {
						Component component = getHeaderRenderer(columnIndex);
						int height = component.getPreferredSize().height;
						preferredHeight = Math.max(preferredHeight, height);
					}
				}
				// Adds 3 pixels on top of the tallest header renderer.
				return preferredHeight + 3;
			}

			@Override
			public Dimension getPreferredSize() {
				Dimension preferredSize = super.getPreferredSize();
				return new Dimension(preferredSize.width, this.getPreferredHeight());
			}

			@Override
			public void columnAdded(TableColumnModelEvent e) {
				// The columns changed, so the cached height is computed again on next use.
				preferredHeight = -1;
				super.columnAdded(e);
			}

			@Override
			public void columnRemoved(TableColumnModelEvent e) {
				preferredHeight = -1;
				super.columnRemoved(e);
			}
		};
	}

}
