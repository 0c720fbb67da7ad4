package serpro.atividaderural.gui.table;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * Exibe as células cujo valor é um JPanel, pintando o painel e seus componentes
 * com as cores de seleção da tabela. Outros valores são exibidos como texto.
 */
public class PanelCellRenderer implements TableCellRenderer {

	/**
	 * One shared instance serves every non-panel cell.
	 */
	private final DefaultTableCellRenderer textoRenderer = new DefaultTableCellRenderer();

	public Component getTableCellRendererComponent(JTable tabela, Object valor, boolean selecionado, boolean foco,
			int linha, int coluna) {
		if (!(valor instanceof JPanel)) {
			return textoRenderer.getTableCellRendererComponent(tabela, valor, selecionado, foco, linha, coluna);
		}
		JPanel painel = (JPanel) valor;
		// The panel paints the cell background; its children are made transparent so that
		// background shows through.
		painel.setOpaque(true);
		painel.setBackground(selecionado ? tabela.getSelectionBackground() : tabela.getBackground());
		for (Component c : painel.getComponents()) {
			c.setForeground(selecionado ? tabela.getSelectionForeground() : tabela.getForeground());
			// Children take the table's font, replacing whatever font they had.
			c.setFont(tabela.getFont());
			if (c instanceof JComponent) {
				((JComponent) c).setOpaque(false);
			}
		}
		return painel;
	}
}
