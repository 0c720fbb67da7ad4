package serpro.atividaderural.gui.table;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Tabela base do programa. Os modelos devolvem objetos de negócio (Informacao,
 * painéis) sem declarar a classe da coluna; por isso o renderizador de cada
 * célula é escolhido pela classe do valor exibido, subindo na hierarquia até
 * achar um renderizador registrado com setDefaultRenderer.
 */
public class JPPGDTable extends JTable {

	private static final long serialVersionUID = 1L;

	public JPPGDTable() {
		super();
	}

	@Override
	public TableCellRenderer getCellRenderer(int linha, int coluna) {
		TableColumn tc = getColumnModel().getColumn(coluna);
		// A renderer set on the column always wins over the lookup by value class.
		if (tc.getCellRenderer() != null) {
			return tc.getCellRenderer();
		}
		Object valor = getValueAt(linha, coluna);
		if (valor != null) {
			// Walks from the value's class up to, but not including, Object: a subclass of
			// Informacao uses the Informacao renderer. Null values and no match fall back to
			// JTable's own lookup.
			for (Class<?> c = valor.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
				Object r = defaultRenderersByColumnClass.get(c);
				if (r instanceof TableCellRenderer) {
					return (TableCellRenderer) r;
				}
			}
		}
		return super.getCellRenderer(linha, coluna);
	}
}
