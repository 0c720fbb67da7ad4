/*
 * Runs after the editor has gained focus to place the caret or selection, then runs pre-edit
 * validation for the recorded row and column.
 */
package serpro.atividaderural.gui;

import javax.swing.JTextField;

final class CellEditorSelectionTask implements Runnable {
	private final String textoInicial;
	private CellEditorFocusListener handler;
	
	CellEditorSelectionTask(CellEditorFocusListener handler, String textoInicial) {
		super();
		this.handler = handler;
		this.textoInicial = textoInicial;
	}
	
	@Override
	public final void run() {
		int tamanhoTexto = textoInicial.length();
		// When a typed character seeded the field, the caret goes after it (position 1) so typing
		// continues; the flag is then cleared for the next edit.
		if (handler.digitadoViaTeclado) {
			((JTextField) handler.tabela.getEditorDefault().getComponent()).setSelectionStart(1);
			((JTextField) handler.tabela.getEditorDefault().getComponent()).setSelectionEnd(1);
			handler.digitadoViaTeclado = false;
		} else {
			((JTextField) handler.tabela.getEditorDefault().getComponent()).setSelectionStart(0);
			((JTextField) handler.tabela.getEditorDefault().getComponent()).setSelectionEnd(tamanhoTexto);
		}
		
		handler.tabela.executaValidacaopreEdicao(handler.colunaEdicao, handler.linhaEdicao);
	}
}
