/*
 * Handles key presses on an AtividadeRuralTableAb. F12 announces the selected row and column
 * through a table Aviso, Enter edits the selected cell or moves on, and a plain typed key empties
 * the cell and records the character in veioDoKeyListener. A key that is refused is consumed with
 * look-and-feel error feedback. surrendersFocusOnKeystroke is turned on at entry and switched off
 * again by the navigation path and by rejected keys.
 */
package serpro.atividaderural.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.UIManager;

import serpro.atividaderural.gui.table.editors.CampoCellEditor;
import serpro.ppgd.gui.xbeans.JEditValor;

final class DefaultKeyAdapter extends KeyAdapter {

    private AtividadeRuralTableAb table;

	DefaultKeyAdapter(AtividadeRuralTableAb table) {
		this.table = table;
    }

    public final void keyPressed(KeyEvent e) {
		table.setSurrendersFocusOnKeystroke(true);
		int linha = table.getSelectedRow();
		int coluna = table.getSelectedColumn();
		String msgAderencia = "";
		
		// While column 0 is selected, no key is handled, F12 and Enter included.
		if (coluna == 0) {
			return;
		}

		if (e.getKeyCode() == KeyEvent.VK_F12 && linha != -1 && coluna != -1) {
			// An empty row header entry falls back to the 1-based row number, so row 2 gives
			// "Linha 3". With a column header "Valor" the message becomes "Linha 3. Coluna Valor".
			if (table.accessibleRowHeader != null) {
				String valorLinha = "".equals(table.accessibleRowHeader[linha]) ? String
						.valueOf(linha + 1)
						: table.accessibleRowHeader[linha];
					msgAderencia = "Linha " + valorLinha;
			} else {
				msgAderencia = "Linha " + String.valueOf(linha + 1);
			}
			if (table.accessibleColumnHeader != null) {
				String valorColuna = "".equals(table.accessibleColumnHeader[coluna]) ? ""
						: table.accessibleColumnHeader[coluna];
				msgAderencia += ". Coluna " + valorColuna;
			}
			if (!"".equals(msgAderencia)) {
				table.new Aviso(msgAderencia);
			}

		}

		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			table.setSurrendersFocusOnKeystroke(true);

			// After editarCelula the Enter key goes on to the final line, which switches
			// surrendersFocusOnKeystroke off.
			if (linha != -1 && coluna != -1) {
				if (!table.isCellEditable(linha, coluna)) {
					table.proximaCelula(linha, coluna);
					return;
				}
				table.editarCelula(linha, coluna);
			}
		}

		// DELETE e F1 não são tratados aqui
		if (e.getKeyCode() == KeyEvent.VK_DELETE || e.getKeyCode() == KeyEvent.VK_F1 ) {
			return;
		}

		// Typing is any key other than Tab, Enter, Backspace, Delete, the arrows, Shift or Alt,
		// pressed with no Alt, Shift, AltGr or Ctrl modifier.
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
				&& !e.isControlDown()) {
			// With nothing selected the cell is never cleared. If cell (0, 0) uses a
			// CampoCellEditor, every typed key is rejected through that editor.
			if (linha == -1 || coluna == -1) {
				if (table.getCellEditor(0, 0) instanceof CampoCellEditor) {
					rejectInvalidKey(e, (CampoCellEditor) table.getCellEditor(0, 0));
				}
				return;
			}
			// The cast assumes that the selected cell's editor is a CampoCellEditor; any other
			// editor throws ClassCastException.
			CampoCellEditor editor = (CampoCellEditor) table.getCellEditor(linha,
					coluna);

			// JEditValor fields accept only digits, '-' and ','. For example, '5' goes on to clear
			// the cell, while 'a' is rejected.
			if (editor.getEditCampo() instanceof JEditValor) {
				if (!Character.isDigit(e.getKeyChar())
						&& e.getKeyChar() != '-'
						&& e.getKeyChar() != ','
						&& e.getKeyCode() != KeyEvent.VK_ENTER) {
					rejectInvalidKey(e, editor);
					return;
				}
			}
			// The cell is emptied and the typed character is stored on the table.
			// surrendersFocusOnKeystroke is left on here.
			table.setValueAt("", linha, coluna);
			table.veioDoKeyListener = e.getKeyChar();
			return;
		}

		table.setSurrendersFocusOnKeystroke(false);
	}
    
    /**
     * Blanks the key char and consumes the event so that the keystroke is not typed into the cell.
     * It then gives look-and-feel error feedback on the field's focus component and fires the
     * observers of the field's Informacao.
     */
    private void rejectInvalidKey(KeyEvent e, CampoCellEditor editor) {
    	table.setSurrendersFocusOnKeystroke(false);
    	e.setKeyChar(KeyEvent.CHAR_UNDEFINED);
    	e.consume();
    	UIManager.getLookAndFeel().provideErrorFeedback(editor.getEditCampo().getComponenteFoco());
    	editor.getEditCampo().getInformacao().disparaObservadores();
    }
}
