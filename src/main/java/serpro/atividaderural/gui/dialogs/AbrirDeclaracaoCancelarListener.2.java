package serpro.atividaderural.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AbrirDeclaracaoCancelarListener implements ActionListener
{
  private PainelAbrirDeclaracao declaracao;
  
  AbrirDeclaracaoCancelarListener(PainelAbrirDeclaracao declaracao)
  {
    this.declaracao = declaracao;
  }

  @Override
  public final void actionPerformed(ActionEvent evt)
  {
    declaracao.btnCancelarActionPerformed(evt);
  }
}
