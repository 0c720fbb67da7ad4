/*
 * Passes clicks to PainelSugereImportacao.btnNaoActionPerformed, which hides the enclosing dialog;
 * the button's own action runs separately from this listener.
 */
package serpro.atividaderural.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SugereImportacaoNaoListener implements ActionListener
{
  private PainelSugereImportacao importacao;
  SugereImportacaoNaoListener(PainelSugereImportacao importacao)
  {
    this.importacao = importacao;    
  }
  @Override
  public final void actionPerformed(ActionEvent evt)
  {
    importacao.btnNaoActionPerformed(evt);
  }
}
