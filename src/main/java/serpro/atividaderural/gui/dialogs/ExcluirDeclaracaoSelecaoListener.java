/*
 * Keeps the delete panel's btnOk enabled only while at least one row of its edtTableDecs table is
 * selected, so emptying the selection disables it again.
 */
package serpro.atividaderural.gui.dialogs;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class ExcluirDeclaracaoSelecaoListener implements ListSelectionListener
{
  private PainelExcluirDeclaracao declaracao;

  ExcluirDeclaracaoSelecaoListener(PainelExcluirDeclaracao declaracao)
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
