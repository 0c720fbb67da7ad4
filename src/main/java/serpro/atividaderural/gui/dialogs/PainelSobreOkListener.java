/*
 * Forwards each action event it receives to PainelSobre.jButton1ActionPerformed, passing the event
 * unchanged.
 */
package serpro.atividaderural.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PainelSobreOkListener implements ActionListener
{
  private PainelSobre sobre;
  PainelSobreOkListener(PainelSobre sobre)
  {
    this.sobre = sobre;
  }
  @Override
  public final void actionPerformed(ActionEvent evt)
  {
    sobre.jButton1ActionPerformed(evt);
  }
}
