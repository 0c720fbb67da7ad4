/*
 * Forwards each action event unchanged to btnVoltarActionPerformed on the PainelRazaoDetalhe
 * passed to the constructor; it keeps no other state.
 */
package serpro.atividaderural.gui.livrocaixa.razao;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BtnVoltarListener implements ActionListener
{
	private PainelRazaoDetalhe painel;

	BtnVoltarListener(PainelRazaoDetalhe painel)
	{
		this.painel = painel;
	}

	@Override
	public final void actionPerformed(ActionEvent evt)
	{
		painel.btnVoltarActionPerformed(evt);
	}
}
