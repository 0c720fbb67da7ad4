package serpro.atividaderural.gui.livrocaixa.consolidacao;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;
import javax.swing.text.JTextComponent;

/**
 * Foco do editor de células do demonstrativo. Ao receber o foco, o editor começa
 * com o caractere que iniciou a digitação (ou com o conteúdo todo selecionado);
 * ao perder o foco, a edição é confirmada, ou descartada se o valor for inválido.
 */
final class EditorFocusAdapter extends FocusAdapter {

	private final TableDemonstrativo tabela;

	EditorFocusAdapter(TableDemonstrativo tabela) {
		this.tabela = tabela;
	}

	@Override
	public void focusGained(FocusEvent e) {
		if (!(e.getComponent() instanceof JTextComponent)) {
			return;
		}
		final JTextComponent editor = (JTextComponent) e.getComponent();
		final int caractere = tabela.ultimoCaracterDoKeyListener;
		// The stored key is cleared as soon as it is read. A later focus gain, such as one from a
		// mouse click, then selects the text instead of repeating an old key.
		tabela.ultimoCaracterDoKeyListener = 0;
		if (caractere != 0) {
			// The typed character replaces the whole content, as when typing over a selected
			// value.
			editor.setText(String.valueOf((char) caractere));
		}
		// This is deferred until pending events have run, so the caret or selection set here is
		// the one that stays.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				int tamanho = editor.getText().length();
				if (caractere != 0) {
					editor.setCaretPosition(tamanho);
				} else {
					editor.select(0, tamanho);
				}
			}
		});
	}

	@Override
	public void focusLost(FocusEvent e) {
		// A temporary loss, such as another window taking focus, leaves the edit open.
		if (e.isTemporary() || !tabela.isEditing()) {
			return;
		}
		TableCellEditor editor = tabela.getCellEditor();
		// stopCellEditing returns false when the value is rejected. Cancelling then keeps the
		// cell's previous value.
		if (editor != null && !editor.stopCellEditing()) {
			editor.cancelCellEditing();
		}
		tabela.repaint();
	}
}
