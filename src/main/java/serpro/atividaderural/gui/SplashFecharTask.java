package serpro.atividaderural.gui;

/**
 * Task para fechar janela de splash
 */
final class SplashFecharTask implements Runnable {

	/**
	 * Referência para o splash
	 */
	private SplashScreen splash;

	/**
	 * Construtor padrão
	 */
	SplashFecharTask(SplashScreen splash) {
		this.splash = splash;
	}

	/**
	 * Fecha o splash
	 */
	public final void run() {
		splash.setVisible(false);
		splash.dispose();
		// showing is cleared last, after the window is disposed, the same as in
		// SplashMouseAdapter.
		splash.showing = false;
	}
}
