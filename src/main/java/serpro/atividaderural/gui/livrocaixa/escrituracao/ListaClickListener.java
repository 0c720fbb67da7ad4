package serpro.atividaderural.gui.livrocaixa.escrituracao;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Listener para o clique do mouse no painel da lista de escrituração
 *
 */
final class ListaClickListener extends MouseAdapter {
	private PainelAbaEscrituracaoLista lista = null;

	ListaClickListener(PainelAbaEscrituracaoLista painelEscrituracao) {
		this.lista = painelEscrituracao;
	}

	/**
	 * Forwards every click to the panel's handler; this listener keeps no state of its own.
	 */
	public final void mouseClicked(MouseEvent e) {
		this.lista.lblBox1MouseClicked(e);
	}
}
