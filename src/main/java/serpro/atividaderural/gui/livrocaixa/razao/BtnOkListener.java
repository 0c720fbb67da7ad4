/*
 * Forwards each action event to btnOkActionPerformed on the given PainelRazaoLista, which gathers
 * checked accounts and opens the detail panel.
 */
package serpro.atividaderural.gui.livrocaixa.razao;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BtnOkListener implements ActionListener
{
	private PainelRazaoLista painel;

	BtnOkListener(PainelRazaoLista painel)
	{
		this.painel = painel;
	}

	@Override
	public final void actionPerformed(ActionEvent evt)
	{
		painel.btnOkActionPerformed(evt);
	}
}
