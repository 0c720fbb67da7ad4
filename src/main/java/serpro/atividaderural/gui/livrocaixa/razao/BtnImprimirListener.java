/*
 * Forwards each action event unchanged to btnImprimirActionPerformed on the PainelRazaoDetalhe
 * given at construction; it keeps no other state.
 */
package serpro.atividaderural.gui.livrocaixa.razao;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BtnImprimirListener implements ActionListener
{
	private PainelRazaoDetalhe painel;

	BtnImprimirListener(PainelRazaoDetalhe painel)
	{
		this.painel = painel;
	}

	@Override
	public final void actionPerformed(ActionEvent evt)
	{
		painel.btnImprimirActionPerformed(evt);
	}
}
