/*
 * Forwards the Ok button's action to PainelAbrirDeclaracao.btnOkActionPerformed, which hides the
 * dialog and opens the declaration in the table's selected row.
 */
package serpro.atividaderural.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AbrirDeclaracaoOkListener implements ActionListener {
	
	private PainelAbrirDeclaracao declaracao;
	
	AbrirDeclaracaoOkListener(final PainelAbrirDeclaracao _declaracao) 
	{
		this.declaracao = _declaracao;
	}

	
	/**
	 * Evento acionado quando houver um clique do botão OK
	 */
	@Override
	public final void actionPerformed(final ActionEvent e) 
	{
		this.declaracao.btnOkActionPerformed(e);
	}
}
