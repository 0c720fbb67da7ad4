/*
 * Forwards each action event it receives to PainelExcluirDeclaracao.btnOkActionPerformed; the
 * listener holds no state beyond the panel it was built with.
 */
package serpro.atividaderural.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExcluirDeclaracaoOkListener implements ActionListener
{
  private PainelExcluirDeclaracao declaracao;

  ExcluirDeclaracaoOkListener(PainelExcluirDeclaracao declaracao)
  {
    this.declaracao = declaracao;
  }

  @Override
  public final void actionPerformed(ActionEvent evt)
  {
    declaracao.btnOkActionPerformed(evt);
  }

}
