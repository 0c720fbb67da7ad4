package serpro.atividaderural.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Fecha a janela de splash ao clicar
 */
final class SplashMouseAdapter extends MouseAdapter {

	/**
	 * Referência para o splash
	 */
	private SplashScreen splash;

	/**
	 * Construtor padrão
	 */
	SplashMouseAdapter(SplashScreen splash) {
		super();
		this.splash = splash;
		 
	}

	/**
	 * Manipulador de eventos
	 */
	public final void mousePressed(MouseEvent evento) {
		// A press anywhere closes the splash at once. A waiting SplashEsperaTask then sees
		// isShowing false and runs its action.
		splash.setVisible(false);
		splash.dispose();
		splash.showing = false;
	}
	
}
