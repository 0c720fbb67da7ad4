/*
 * Closes the given AtividadeRuralTableAb.Aviso on any typed key; the key event itself is not
 * consumed here.
 */
package serpro.atividaderural.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class AvisoKeyListener extends KeyAdapter {
	private AtividadeRuralTableAb.Aviso aviso;
	
	AvisoKeyListener(AtividadeRuralTableAb.Aviso aviso) {
		super();
		this.aviso = aviso;
	}
	
	@Override
	public final void keyTyped(KeyEvent e) {
		this.aviso.close();
	}
}
