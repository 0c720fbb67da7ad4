/*
 * Forwards each action event it receives to PainelExcluirDeclaracao.btnTodosActionPerformed; the
 * listener holds no state beyond the panel it was built with.
 */
package serpro.atividaderural.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExcluirDeclaracaoTodosListener implements ActionListener
{
  private PainelExcluirDeclaracao declaracao;

  ExcluirDeclaracaoTodosListener(PainelExcluirDeclaracao declaracao)
  {
    this.declaracao = declaracao;
  }

  @Override
  public final void actionPerformed(ActionEvent evt)
  {
    declaracao.btnTodosActionPerformed(evt);
  }

}
