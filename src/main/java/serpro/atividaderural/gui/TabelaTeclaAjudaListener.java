/*
 * On F12, builds a notice naming the selected cell's row and column, using the table's accessible
 * headers where they exist, and hands it to a new TableLista.Aviso.
 */
package serpro.atividaderural.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Anuncia a linha e a coluna da célula selecionada ao pressionar F12.
 */
final class TabelaTeclaAjudaListener extends KeyAdapter {

	/**
	 * Referência externa para tabela
	 */
	private TableLista tabela;

	/**
	 * Construtor padrão
	 */
	TabelaTeclaAjudaListener(TableLista tabela) {
		this.tabela = tabela;
	}

	/**
	 * Manipulador deste evento na Tabela
	 */
	public final void keyPressed(KeyEvent evento) {
		// Runs on every key press, not only on F12.
		tabela.setSurrendersFocusOnKeystroke(true);
		int linha = tabela.getSelectedRow();
		int coluna = tabela.getSelectedColumn();
		if (evento.getKeyCode() == KeyEvent.VK_F12 && linha != -1 && coluna != -1) {
			String aAviso = "";
			if (tabela.accessibleRowHeader != null) {
				// A blank row header falls back to the one-based row number, so selected row 0
				// becomes Linha 1. With no header array, the number is always used.
				String linhaAccessibleRowHeader = "".equals(tabela.accessibleRowHeader[linha])
						? String.valueOf(linha + 1)
						: tabela.accessibleRowHeader[linha];
				aAviso = "Linha " + linhaAccessibleRowHeader;
			} else
				aAviso = "Linha " + String.valueOf(linha + 1);

			// The column part is added only when column headers exist, and a blank header leaves
			// just the Coluna label.
			if (tabela.accessibleColumnHeader != null) {
				String colunaAccessibleColumnHeader = "".equals(tabela.accessibleColumnHeader[coluna])
						? ""
						: tabela.accessibleColumnHeader[coluna];
				aAviso += ". Coluna " + colunaAccessibleColumnHeader;
			}

			if (!"".equals(aAviso)) {
				tabela.new Aviso(aAviso);
			}
		}
	}
}
