/*
 * Closes the given AtividadeRuralTableAb.Aviso as soon as the watched component loses focus;
 * gaining focus does nothing.
 */
package serpro.atividaderural.gui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class AvisoFocusListener extends FocusAdapter {
	private AtividadeRuralTableAb.Aviso aviso;
	
	AvisoFocusListener(AtividadeRuralTableAb.Aviso aviso) {
		super();
		this.aviso = aviso;
	}
	
	@Override
	public final void focusLost(FocusEvent e) {
		aviso.close();
	}
	
}
