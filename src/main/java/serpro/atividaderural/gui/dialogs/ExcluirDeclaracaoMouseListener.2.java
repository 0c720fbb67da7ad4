package serpro.atividaderural.gui.dialogs;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ExcluirDeclaracaoMouseListener extends MouseAdapter 
{
  private PainelExcluirDeclaracao declaracao;

  ExcluirDeclaracaoMouseListener(PainelExcluirDeclaracao declaracao)
  {
    this.declaracao = declaracao;
  }

  @Override
  public final void mouseClicked(MouseEvent evt)
  {
    if ((evt.getClickCount() == 2) && (declaracao.edtTableDecs.getSelectedRowCount() > 0))
    {
      declaracao.btnOkActionPerformed(null);
    }
  }

}
