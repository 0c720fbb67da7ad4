package serpro.atividaderural.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConfirmaExclusaoSimListener implements ActionListener
{
  private PainelConfirmaExclusao exclusao;

  ConfirmaExclusaoSimListener(PainelConfirmaExclusao exclusao)
  {
    this.exclusao = exclusao;
  }

  @Override
  public final void actionPerformed(ActionEvent evt)
  {
    exclusao.btnSimActionPerformed(evt);
  }
}
