/*
 * Forwards each action event it receives to PainelCreditos.btnOKActionPerformed, keeping the
 * handling logic in the panel itself.
 */
package serpro.atividaderural.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CreditosOkListener implements ActionListener
{
  private PainelCreditos creditos;

  CreditosOkListener(PainelCreditos creditos)
  {
    this.creditos = creditos;
  }

  @Override
  public final void actionPerformed(ActionEvent evt)
  {
    creditos.btnOKActionPerformed(evt);
  }
}
