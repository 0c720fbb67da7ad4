package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import jupar.Downloader;

/**
 * Botão Cancelar da transferência dos arquivos de atualização: interrompe o
 * download em andamento.
 */
final class CancelarDownloadListener implements ActionListener {

	/**
	 * Only the progress object is kept; cancel acts on it.
	 */
	private final Downloader.DownloadProgress progresso;

	CancelarDownloadListener(VerificarNovaVersaoAction acao, Downloader.DownloadProgress progresso) {
		this.progresso = progresso;
	}

	public void actionPerformed(ActionEvent e) {
		progresso.cancel();
		// The button is disabled after the first click. A null event or a source that is not a
		// button only cancels.
		if (e != null && e.getSource() instanceof JButton) {
			((JButton) e.getSource()).setEnabled(false);
		}
	}
}
