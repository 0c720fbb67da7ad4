/*
 * Forwards the Cancelar button's action to PainelAbrirDeclaracao.btnCancelarActionPerformed, which
 * hides the enclosing dialog; the listener keeps only the panel reference.
 */
package serpro.atividaderural.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AbrirDeclaracaoCancelarListener implements ActionListener {

	private PainelAbrirDeclaracao declaracao;
	
	AbrirDeclaracaoCancelarListener(final PainelAbrirDeclaracao _declaracao) 
	{
		this.declaracao = _declaracao;
	}

	@Override
	public final void actionPerformed(final ActionEvent e) 
	{
		this.declaracao.btnCancelarActionPerformed(e);
	}
}
