/*
 * Passes clicks to PainelSugereImportacao.btnSimActionPerformed, which hides the enclosing dialog;
 * the button's own action runs separately from this listener.
 */
package serpro.atividaderural.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SugereImportacaoSimListener implements ActionListener
{
  private PainelSugereImportacao importacao;
  SugereImportacaoSimListener(PainelSugereImportacao importacao)
  {
    this.importacao = importacao;    
  }
  @Override
  public final void actionPerformed(ActionEvent evt)
  {
    importacao.btnSimActionPerformed(evt);
  }
}
