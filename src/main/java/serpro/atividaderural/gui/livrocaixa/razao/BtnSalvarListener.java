/*
 * Forwards each action event unchanged to btnSalvarActionPerformed on the PainelRazaoDetalhe
 * passed to the constructor; it keeps no other state.
 */
package serpro.atividaderural.gui.livrocaixa.razao;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BtnSalvarListener implements ActionListener
{
	private PainelRazaoDetalhe painel;

	BtnSalvarListener(PainelRazaoDetalhe painel)
	{
		this.painel = painel;
	}

	@Override
	public final void actionPerformed(ActionEvent evt)
	{
		painel.btnSalvarActionPerformed(evt);
	}
}
