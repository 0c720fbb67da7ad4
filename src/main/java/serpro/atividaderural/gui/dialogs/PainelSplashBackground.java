package serpro.atividaderural.gui.dialogs;

import java.net.URL;

import javax.swing.ImageIcon;

import serpro.atividaderural.gui.componente.JImagemPanel;

/** Fundo da tela de abertura do programa: pinta a imagem /icones/splash.png. */
public class PainelSplashBackground extends JImagemPanel {

	static final String IMAGEM = "/icones/splash.png";

	public PainelSplashBackground() {
		URL url = PainelSplashBackground.class.getResource(IMAGEM);
		// If the resource is missing, no background image is set and the panel is still built.
		if (url != null) {
			setBackgroundImage(new ImageIcon(url).getImage());
		}
		setRedimensionavel(true);
	}
}
