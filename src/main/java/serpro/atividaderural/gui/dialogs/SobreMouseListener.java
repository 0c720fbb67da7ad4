/*
 * Makes the logo on PainelSobre act like a link. Hovering switches its cursor to a hand and back,
 * and a click opens the PainelCreditos instance in a dialog titled with the panel's title.
 */
package serpro.atividaderural.gui.dialogs;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import serpro.atividaderural.gui.util.SwingDialogs;

final class SobreMouseListener extends  MouseAdapter {

	private PainelSobre painel;
	

	SobreMouseListener(final PainelSobre _painel) 
	{
		super();
		this.painel = _painel;
	}
	
	
	@Override
	public final void mouseClicked(final MouseEvent e) 
	{
		// Any click count triggers this, not only double clicks, and each click opens the same
		// PainelCreditos instance.
		SwingDialogs.showComponentDialog(
				PainelCreditos.getInstance(), 
				true, 
				this.painel.getTitulo(),
				false);
	}

	
	@Override
	public final void mouseEntered(final MouseEvent e) 
	{
		this.painel.lblLogotipo.setCursor(new Cursor(Cursor.HAND_CURSOR));
	}

	
	@Override
	public final void mouseExited(final MouseEvent e) 
	{
		this.painel.lblLogotipo.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
}
