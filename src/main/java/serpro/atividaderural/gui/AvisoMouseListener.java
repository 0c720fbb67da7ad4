/*
 * Closes the given AtividadeRuralTableAb.Aviso when a click lands on the watched component;
 * presses alone and drags are ignored.
 */
package serpro.atividaderural.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class AvisoMouseListener extends MouseAdapter {
	private AtividadeRuralTableAb.Aviso aviso;
	
	AvisoMouseListener(AtividadeRuralTableAb.Aviso aviso) {
		super();
		this.aviso = aviso;
	}
	
	@Override
	public final void mouseClicked(MouseEvent e) {
		aviso.close();
	}
	
}
