package serpro.atividaderural.gui.livrocaixa.consolidacao;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JPanel;

import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Valor;

/**
 * Teclado da tabela do demonstrativo:
 * <ul>
 * <li>Ctrl+C copia as células selecionadas para a área de transferência, uma linha
 * por linha da tabela e as colunas separadas por tabulação; os valores vão no
 * formato numérico brasileiro, como na tela;</li>
 * <li>guarda o caractere que inicia a digitação numa célula editável, para que o
 * editor comece com ele (ver {@link EditorFocusAdapter}).</li>
 * </ul>
 */
final class TableCopyKeyAdapter extends KeyAdapter {

	private final TableDemonstrativo tabela;
	/**
	 * The format is pt-BR with exactly two decimals. For example, 1234.5 is written as "1.234,50".
	 */
	private final NumberFormat formato = NumberFormat.getNumberInstance(new Locale("pt", "BR"));

	TableCopyKeyAdapter(TableDemonstrativo tabela) {
		this.tabela = tabela;
		formato.setMinimumFractionDigits(2);
		formato.setMaximumFractionDigits(2);
	}

	@Override
	public void keyPressed(KeyEvent e) {
		if (e.isControlDown() && e.getKeyCode() == KeyEvent.VK_C) {
			copiarSelecao();
			// The event is consumed so the table's own copy action does not also run.
			e.consume();
			return;
		}
		char c = e.getKeyChar();
		int linha = tabela.getSelectedRow();
		int coluna = tabela.getSelectedColumn();
		if (!e.isControlDown() && !e.isAltDown() && (Character.isDigit(c) || c == '-' || c == ',')
				&& linha >= 0 && coluna > 0 && tabela.isCellEditable(linha, coluna)) {
			// EditorFocusAdapter reads this value and resets it to 0.
			tabela.ultimoCaracterDoKeyListener = c;
		}
	}

	private void copiarSelecao() {
		int[] linhas = tabela.getSelectedRows();
		if (linhas.length == 0) {
			return;
		}
		int[] colunas;
		// When only whole rows can be selected, every column of those rows is copied.
		if (tabela.getColumnSelectionAllowed()) {
			colunas = tabela.getSelectedColumns();
		} else {
			colunas = new int[tabela.getColumnCount()];
			for (int i = 0; i < colunas.length; i++) {
				colunas[i] = i;
			}
		}
		StringBuilder texto = new StringBuilder();
		for (int l = 0; l < linhas.length; l++) {
			for (int c = 0; c < colunas.length; c++) {
				if (c > 0) {
					texto.append('\t');
				}
				texto.append(textoCelula(tabela.getValueAt(linhas[l], colunas[c])));
			}
			// Every row ends with a newline, including the last one.
			texto.append('\n');
		}
		StringSelection selecao = new StringSelection(texto.toString());
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selecao, selecao);
	}

	private String textoCelula(Object valor) {
		if (valor instanceof Valor) {
			String formatado = ((Valor) valor).getConteudoFormatado();
			try {
				// The parse and format step gives every value two decimals. For example, "1234,5"
				// becomes "1.234,50". Text that cannot be parsed is copied as it is shown.
				return formato.format(formato.parse(formatado.trim()));
			} catch (ParseException ex) {
				return formatado;
			}
		}
		if (valor instanceof Informacao) {
			return ((Informacao) valor).getConteudoFormatado();
		}
		// For a panel cell, the text of its first JLabel is copied. A panel with no label copies
		// as empty.
		if (valor instanceof JPanel) {
			for (Component c : ((JPanel) valor).getComponents()) {
				if (c instanceof JLabel) {
					return ((JLabel) c).getText();
				}
			}
			return "";
		}
		return valor == null ? "" : valor.toString();
	}
}
