package serpro.atividaderural.gui.dialogs;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class AbrirDeclaracaoMouseListener extends MouseAdapter {

	private PainelAbrirDeclaracao declaracao;
	
	AbrirDeclaracaoMouseListener(final PainelAbrirDeclaracao _declaracao) 
	{
		this.declaracao = _declaracao;
	}
	
	
	/**
	 * Evento acionado quando houver um clique do mouse em uma linha da tabela
	 */
	@Override
	public final void mouseClicked(final MouseEvent e) 
	{
		// Only a double click with a selected row opens the declaration; the event passed on is
		// null, so the handler must not read it.
		if ((e.getClickCount() == 2) && (this.declaracao.edtTableDecs.getSelectedRowCount() > 0)) // double click
		{
			this.declaracao.btnOkActionPerformed(null);
		}
	}
}
