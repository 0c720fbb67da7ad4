/*
 * Forwards each mouse click to lblBox1MouseClicked on the given PainelRazaoTabela, which collapses
 * or expands that table's box on every click.
 */
package serpro.atividaderural.gui.livrocaixa.razao;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class LblBox1MouseListener extends MouseAdapter
{
	private PainelRazaoTabela tabela;

	LblBox1MouseListener(PainelRazaoTabela tabela)
	{
		this.tabela = tabela;
	}

	@Override
	public final void mouseClicked(MouseEvent evt)
	{
		tabela.lblBox1MouseClicked(evt);
	}
}
