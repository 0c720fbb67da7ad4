/*
 * Renders list cells with an empty border and aligns business values by type: Valor to the right,
 * Alfa to the left, and any other Informacao centered.
 */
package serpro.atividaderural.gui;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import serpro.atividaderural.util.ConfiguracaoGeral;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Valor;

public class TableListaCellRenderer extends DefaultTableCellRenderer {

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

		Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		// The superclass returns the same component for every cell, so a value that is not an
		// Informacao keeps the alignment set by the last cell that was one.
		if (value instanceof Informacao) {
			if (value instanceof Valor) {
				setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);
			} else if (value instanceof Alfa){
				setHorizontalAlignment(DefaultTableCellRenderer.LEFT);
			} else {
				setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
			}
		}
		if (comp instanceof JComponent) {		
			JComponent jComp = (JComponent) comp;
			// Replaces the border the superclass sets, including the focus border.
			jComp.setBorder(ConfiguracaoGeral.bordaVazia);
		}
		return comp;
	}
}
