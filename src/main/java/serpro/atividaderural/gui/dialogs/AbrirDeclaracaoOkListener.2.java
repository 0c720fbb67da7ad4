package serpro.atividaderural.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AbrirDeclaracaoOkListener implements ActionListener
{
  private PainelAbrirDeclaracao declaracao;

  AbrirDeclaracaoOkListener(PainelAbrirDeclaracao declaracao)
  {
    this.declaracao = declaracao;
  }

  @Override
  public final void actionPerformed(ActionEvent evt)
  {
    declaracao.btnOkActionPerformed(evt);
  }
}
