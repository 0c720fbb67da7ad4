package serpro.atividaderural.gui.livrocaixa.consolidacao;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import serpro.atividaderural.util.ConfiguracaoGeral;

/**
 * Exibe a coluna de rótulos do demonstrativo (os meses e o "Total"): os meses
 * em fundo escuro, e a linha de total destacada com o fundo claro dos totais.
 */
public final class TotalHighlightCellRenderer implements TableCellRenderer {

	private static final Color FUNDO_MES = new Color(11, 56, 90);
	private static final Color FUNDO_MES_SELECIONADO = new Color(0, 94, 150);
	private static final Color FUNDO_TOTAL = new Color(234, 242, 251);
	private static final Color TEXTO_TOTAL = new Color(0, 74, 106);
	/**
	 * Model index of the "Total" row.
	 */
	private static final int LINHA_TOTAL = 12;

	public Component getTableCellRendererComponent(JTable tabela, Object valor, boolean selecionado, boolean foco,
			int linha, int coluna) {
		// The cell value must be a JPanel; any other value throws ClassCastException.
		JPanel painel = (JPanel) valor;
		painel.setOpaque(true);
		painel.setBorder(ConfiguracaoGeral.bordaVazia);
		// Compared in model coordinates so the highlight stays on the total row even when the view
		// is sorted or filtered.
		boolean total = tabela.convertRowIndexToModel(linha) == LINHA_TOTAL;
		if (total) {
			painel.setBackground(FUNDO_TOTAL);
			// Selection does not change the total row's colours.
			for (Component c : painel.getComponents()) {
				c.setForeground(TEXTO_TOTAL);
			}
		} else {
			painel.setBackground(selecionado ? FUNDO_MES_SELECIONADO : FUNDO_MES);
		}
		return painel;
	}
}
