/*
 * Forwards each action event it receives to PainelExcluirDeclaracao.btnNaoActionPerformed, so that
 * panel's handler decides what the click does.
 */
package serpro.atividaderural.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConfirmaExclusaoNaoListener implements ActionListener
{
  private PainelExcluirDeclaracao exclusao;

  ConfirmaExclusaoNaoListener(PainelExcluirDeclaracao exclusao)
  {
    this.exclusao = exclusao;
  }

  @Override
  public final void actionPerformed(ActionEvent evt)
  {
    exclusao.btnNaoActionPerformed(evt);
  }
}
