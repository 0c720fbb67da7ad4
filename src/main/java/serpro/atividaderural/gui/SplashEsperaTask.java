package serpro.atividaderural.gui;

import javax.swing.SwingUtilities;

/**
 * Aguarda o tempo de exibição do splash e executa a ação final.
 */
final class SplashEsperaTask implements Runnable {

	/**
	 * Tempo de exibição
	 */
	private final int tempoExibicao;

	/**
	 * Ação ao acabar
	 */
	private final Runnable acao;

	/**
	 * Referência para o splash
	 */
	private SplashScreen splash;

	/**
	 * Construtor padrão
	 */
	SplashEsperaTask(SplashScreen splash, final int tempoExibicao,
			final Runnable acao) {
		this.splash = splash;
		this.tempoExibicao = tempoExibicao;
		this.acao = acao;

	}

	/**
	 * Espera enquanto o splash estiver visível e executa a ação
	 */
	public final void run() {
		try {
			// The counter lives on the splash, so resetting it restarts the wait.
			splash.sleepCount = 0;
			// Stops early if the splash closes, e.g. after a click. Otherwise it waits up to
			// tempoExibicao ms in steps of SLEEP_INTERVAL.
			while (splash.isShowing()
					&& (splash.sleepCount < tempoExibicao)) {
				Thread.sleep(splash.SLEEP_INTERVAL);
				splash.sleepCount += splash.SLEEP_INTERVAL;
			}
			// invokeAndWait runs acao on the event thread and blocks until it finishes. Called
			// from that thread it throws, and the catch only prints the error.
			SwingUtilities.invokeAndWait(acao);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
