package serpro.atividaderural.gui.table;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Editor das células que contêm componentes (a coluna de rótulos das tabelas):
 * o próprio componente da célula é o editor, e o valor devolvido é ele mesmo.
 */
public class JComponentCellEditor extends AbstractCellEditor implements TableCellEditor {

	private static final long serialVersionUID = 1L;

	private Object valor;

	public JComponentCellEditor() {
		super();
	}

	public Component getTableCellEditorComponent(JTable tabela, Object valor, boolean selecionado, int linha, int coluna) {
		// Kept so getCellEditorValue returns the same object, leaving the cell's value unchanged
		// when editing stops.
		this.valor = valor;
		if (valor instanceof JComponent) {
			return (JComponent) valor;
		}
		// Values that are not components get a new label; null shows as empty.
		return new JLabel(valor == null ? "" : valor.toString());
	}

	public Object getCellEditorValue() {
		return valor;
	}
}
