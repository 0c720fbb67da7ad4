/*
 * Delegates the button's action event to PainelResultadoGravacao.jButton1ActionPerformed, holding
 * only a reference to that panel.
 */
package serpro.atividaderural.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResultadoGravacaoListener  implements ActionListener {

	private PainelResultadoGravacao painel;
	
	
	ResultadoGravacaoListener(final PainelResultadoGravacao _painel) 
	{
		this.painel = _painel;
	}
	
	
	@Override
	public final void actionPerformed(final ActionEvent e) 
	{
		this.painel.jButton1ActionPerformed(e);
	}
}
