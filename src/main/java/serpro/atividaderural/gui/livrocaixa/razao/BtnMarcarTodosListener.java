/*
 * Forwards each action event unchanged to btnMarcarTodosActionPerformed on the PainelRazaoLista
 * given at construction, which checks every item in its list.
 */
package serpro.atividaderural.gui.livrocaixa.razao;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BtnMarcarTodosListener implements ActionListener
{
	private PainelRazaoLista painel;

	BtnMarcarTodosListener(PainelRazaoLista painel)
	{
		this.painel = painel;
	}

	@Override
	public final void actionPerformed(ActionEvent evt)
	{
		painel.btnMarcarTodosActionPerformed(evt);
	}
}
