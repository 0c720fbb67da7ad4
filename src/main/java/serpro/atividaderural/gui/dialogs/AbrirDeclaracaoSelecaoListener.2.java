package serpro.atividaderural.gui.dialogs;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class AbrirDeclaracaoSelecaoListener implements ListSelectionListener
{
  private PainelAbrirDeclaracao declaracao;

  AbrirDeclaracaoSelecaoListener(PainelAbrirDeclaracao declaracao)
  {
    this.declaracao = declaracao;
  }

  @Override
  public final void valueChanged(ListSelectionEvent evt)
  {
    if (declaracao.edtTableDecs.getSelectedRowCount() > 0)
    {
      declaracao.btnOk.setEnabled(true);
    }
    else
    {
      declaracao.btnOk.setEnabled(false);
    }
  }
}
