/*
 * Tracks which table cell is being edited and drives validation around that edit. On focus gain it
 * records the editing row and column, seeds the default text editor with the character the table's
 * key listener stored, and queues CellEditorSelectionTask, which reads and clears the shared
 * digitadoViaTeclado flag. On focus loss it stops editing and validates the recorded cell.
 */
package serpro.atividaderural.gui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

final class CellEditorFocusListener extends FocusAdapter {
	int linhaEdicao = -1;
	
	int colunaEdicao= -1;
	
	boolean digitadoViaTeclado = false;
	
	AtividadeRuralTableAb tabela;
	
	CellEditorFocusListener(AtividadeRuralTableAb tabela) {
		super();
		this.tabela = tabela;
	}
	
	@Override
	public final void focusGained(FocusEvent e) {
		this.linhaEdicao = tabela.getEditingRow();
		this.colunaEdicao = tabela.getEditingColumn();
		if (tabela.veioDoKeyListener != ' ') {
			((JTextField) tabela.getEditorDefault().getComponent()).setText(String.valueOf(tabela.veioDoKeyListener));
			tabela.veioDoKeyListener = ' ';
			digitadoViaTeclado = true;
		}
		
		final String conteudo = ((JTextField) tabela.getEditorDefault().getComponent()).getText().trim();
		// Ajusta a selecao do texto depois que o editor recebe o foco.
		SwingUtilities.invokeLater(new CellEditorSelectionTask(this, conteudo));
		
	}
		
	@Override
	public final void focusLost(FocusEvent e) {
		// A value of -1 means focus was never gained, so there is no cell to stop or validate.
		if (colunaEdicao >= 0) {
			tabela.getColumnModel().getColumn(colunaEdicao).getCellEditor().stopCellEditing();

			tabela.executaValidacaoAposEdicao(colunaEdicao, linhaEdicao);
		}
	}
}
