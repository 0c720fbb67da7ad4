/*
 * Turns PainelSobre's lblSiteReceita into a clickable link: a click opens a fixed web address
 * through SwingDialogs.openUrl, and the cursor becomes a hand over the label and reverts to
 * default when the pointer leaves.
 */
package serpro.atividaderural.gui.dialogs;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import serpro.atividaderural.gui.util.SwingDialogs;

/**
 * Listener do rótulo com o site da Receita
 */
final class ReceitaSiteMouseListener extends MouseAdapter
{
  private PainelSobre sobre;
  ReceitaSiteMouseListener(PainelSobre sobre)
  {
    this.sobre = sobre;
  }
  @Override
  public final void mouseClicked(MouseEvent evt)
  {
   String url = "http://gov.br/receitafederal/";
   SwingDialogs.openUrl(url);
  }
  @Override
  public final void mouseEntered(MouseEvent evt)
  {
    sobre.lblSiteReceita.setCursor(new Cursor(Cursor.HAND_CURSOR));
  }
  @Override
  public final void mouseExited(MouseEvent evt)
  {
    sobre.lblSiteReceita.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  }
}
