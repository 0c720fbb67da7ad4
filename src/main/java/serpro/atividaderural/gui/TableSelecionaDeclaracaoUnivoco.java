/*
 * Single-selection, grid-less table over TableModelSelecionaDeclaracaoUnivoco. It starts sorted by
 * name ascending and every column can be sorted from the header. Column 0 is compared with
 * UnivocoPanelComparator, a PanelCellRenderer is registered for JPanel cells and tooltips are
 * turned off. Selection listeners attach to the selection model, and getIdentificadorDeclaracao
 * maps model indices to ids.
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

public class TableSelecionaDeclaracaoUnivoco extends AtividadeRuralTableAb {

	public TableSelecionaDeclaracaoUnivoco() {
		super();

		setShowGrid(false);
		Dimension d = new Dimension(getTableHeader().getWidth(), 25);
		getTableHeader().setPreferredSize(d);

        // The model is set after super(), and iniciaModelVazio is left empty, so this model is the
        // one the table keeps.
        this.setModel(new TableModelSelecionaDeclaracaoUnivoco());

        setBackground(Color.WHITE);
		setRowHeight(25);
		getTableHeader().setReorderingAllowed(false);
		setColumnSelectionAllowed(false);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		TableColumnModel colunas = getColumnModel();
		// These widths are only preferred and can change when the table resizes columns.
		colunas.getColumn(0).setPreferredWidth(50);
		colunas.getColumn(1).setPreferredWidth(277);
		// Replaces the header size set above with a preferred width of 365. The height stays at
		// 25, since getPreferredSize now returns the size set earlier.
		getTableHeader().setPreferredSize(new Dimension(365, getTableHeader().getPreferredSize().height));
		
		this.configuraOrdenacao();
		this.repaint();
    }

	private void configuraOrdenacao() {
		TableRowSorter<TableModelSelecionaDeclaracaoUnivoco> sorter = 
			new TableRowSorter<TableModelSelecionaDeclaracaoUnivoco>(
				(TableModelSelecionaDeclaracaoUnivoco) this.getModel());
		
		for(int i=0; i<this.getModel().getColumnCount(); i++){ sorter.setSortable(i, true); }
	
		// Column 0 holds JPanels and is compared by UnivocoPanelComparator, which is given this
		// table. Column 1 uses the sorter's default; for the Object-typed columns of
		// AbstractTableModel, the default compares the string forms of the values with a Collator.
		sorter.setComparator(0, new UnivocoPanelComparator(this));
		
		// Initial order is the name column, ascending.
		RowSorter.SortKey sortKey = new RowSorter.SortKey(1, SortOrder.ASCENDING);
		List<RowSorter.SortKey> sortKeys = new ArrayList<RowSorter.SortKey>();
		sortKeys.add(sortKey);
		sorter.setSortKeys(sortKeys);
		this.setRowSorter(sorter);
	}


	/*
     * (non-Javadoc)
     * 
     * @see serpro.atividaderural.gui.AtividadeRuralTableAb#setaDefaultRenderers()
     */
    protected void setaDefaultRenderers() {
		// The renderer is registered for the JPanel column class only; columns of other classes
		// keep the table's default renderers.
		setDefaultRenderer(JPanel.class, new PanelCellRenderer());
	}
    
    /*
     * (non-Javadoc)
     * 
     * @see serpro.atividaderural.gui.AtividadeRuralTableAb#hasToolTip()
     */
    protected boolean hasToolTip() {
    	return false;
    }


    /**
     * Events come from the selection model, so their indices are view rows, which sorting
     * reorders.
     */
    public void addDeclaracaoSelectionListener( ListSelectionListener listener ) {
		getSelectionModel().addListSelectionListener( listener );
	}

	public void removeDeclaracaoSelectionListener( ListSelectionListener listener ) {
		getSelectionModel().removeListSelectionListener( listener );
	}

	/**
	 * The index is passed straight to the model. A selected view row must first be converted with
	 * convertRowIndexToModel, otherwise a sorted table returns the wrong id.
	 */
	public IdDeclaracaoAtividadeRural getIdentificadorDeclaracao( int indiceSelecionado ) {
		return ((TableModelSelecionaDeclaracaoUnivoco)getModel()).getIdentificadorDeclaracao(indiceSelecionado);
	}
	
	/**
	 * Returns one id per index, in array order. A repeated index gives repeated entries, and an
	 * empty array gives an empty list.
	 */
	public List<IdDeclaracaoAtividadeRural> getIdentificadorDeclaracao(int[] indice) {
		List<IdDeclaracaoAtividadeRural> list = new ArrayList<IdDeclaracaoAtividadeRural>();
		for (int i = 0; i < indice.length; i++) {
			list.add(((TableModelSelecionaDeclaracaoUnivoco) getModel())
					.getIdentificadorDeclaracao(indice[i]));
		}
		return list;
	}


	/* (non-Javadoc)
	 * @see serpro.atividaderural.gui.AtividadeRuralTableAb#iniciaModelVazio()
	 */
	@Override
	protected void iniciaModelVazio() {
	}

}
