/*
 * Key handling for an AtividadeRuralTableAb, close to DefaultKeyAdapter but with no F12
 * announcement. Enter with nothing selected advances from cell (0, 0). Typing on a read-only cell,
 * or with no selection, is ignored. The digit filter applies to every editable cell, not only to
 * JEditValor fields.
 */
package serpro.atividaderural.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.UIManager;

import serpro.atividaderural.gui.table.editors.CampoCellEditor;

final class EditorKeyListener extends KeyAdapter {

    private AtividadeRuralTableAb table;

    EditorKeyListener(AtividadeRuralTableAb table) {
		this.table = table;
    }

	public final void keyPressed(KeyEvent e) {

		table.setSurrendersFocusOnKeystroke(true);
		int linha = table.getSelectedRow();
		int coluna = table.getSelectedColumn();

		// Every key is ignored while column 0 is selected.
		if (coluna == 0) {
			return;
		}

		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			table.setSurrendersFocusOnKeystroke(true);

			if (linha == -1 || coluna == -1) {
				table.proximaCelula(0, 0);
				return;
			} else if (!table.isCellEditable(linha, coluna)) {
				table.proximaCelula(linha, coluna);
				return;
			} else {
				// The Enter key then falls through and ends at the last line with
				// surrendersFocusOnKeystroke switched off.
				table.editarCelula(linha, coluna);
			}
		}

		// DELETE e F1 não são tratados aqui
		if (e.getKeyCode() == KeyEvent.VK_DELETE || e.getKeyCode() == KeyEvent.VK_F1) {
			return;
		}

		if (e.getKeyCode() != KeyEvent.VK_TAB
				&& e.getKeyCode() != KeyEvent.VK_ENTER
				&& e.getKeyCode() != KeyEvent.VK_BACK_SPACE
				&& e.getKeyCode() != KeyEvent.VK_DELETE
				&& e.getKeyCode() != KeyEvent.VK_LEFT
				&& e.getKeyCode() != KeyEvent.VK_RIGHT
				&& e.getKeyCode() != KeyEvent.VK_UP
				&& e.getKeyCode() != KeyEvent.VK_DOWN
				&& e.getKeyCode() != KeyEvent.VK_SHIFT
				&& e.getKeyCode() != KeyEvent.VK_ALT && !e.isAltDown()
				&& !e.isShiftDown() && !e.isAltGraphDown()
				&& !e.isControlDown() && e.getKeyCode() != KeyEvent.VK_BACK_SPACE) {
			// Nothing is cleared or rejected here; the key simply passes on.
			if (linha == -1 || coluna == -1
					|| !table.isCellEditable(linha, coluna)) {
				return;
			}
			CampoCellEditor editor = (CampoCellEditor) table.getCellEditor(linha,
					coluna);

			// For example, '7' empties the cell and is stored in veioDoKeyListener, while 'x' is
			// consumed, the look and feel gives error feedback and the field's observers are
			// fired.
			if (!Character.isDigit(e.getKeyChar())
					&& e.getKeyChar() != '-'
					&& e.getKeyChar() != ','
					&& e.getKeyCode() != KeyEvent.VK_ENTER) {
				table.setSurrendersFocusOnKeystroke(false);
				e.setKeyChar(KeyEvent.CHAR_UNDEFINED);
				e.consume();
				UIManager.getLookAndFeel().provideErrorFeedback(editor.getEditCampo().getComponenteFoco());
				editor.getEditCampo().getInformacao()
						.disparaObservadores();
				return;
			}
			table.setValueAt("", linha, coluna);
			table.veioDoKeyListener = e.getKeyChar();
			return;
		}

		table.setSurrendersFocusOnKeystroke(false);
	}
}
