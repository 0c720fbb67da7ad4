package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import net.java.balloontip.BalloonTip;

/**
 * Fecha o balão que avisa, junto ao menu Ferramentas, que há nova versão do
 * programa, ao fim do tempo de exibição.
 */
final class FecharBalaoListener implements ActionListener {

	private final BalloonTip balao;

	FecharBalaoListener(VerificarNovaVersaoAction acao, BalloonTip balao) {
		this.balao = balao;
	}

	public void actionPerformed(ActionEvent e) {
		// Only closes the balloon; it does not stop whatever fired the event.
		balao.closeBalloon();
	}
}
