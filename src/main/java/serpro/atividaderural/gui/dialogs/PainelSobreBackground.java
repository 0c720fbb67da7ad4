/*
 * Background for the About dialog. The image is loaded from the classpath when present; if the
 * resource is missing, getResource returns null and no image is set.
 */
package serpro.atividaderural.gui.dialogs;

import java.net.URL;

import javax.swing.ImageIcon;

import serpro.atividaderural.gui.componente.JImagemPanel;

/** Fundo do diálogo Sobre: pinta a imagem /icones/sobre.png. */
public class PainelSobreBackground extends JImagemPanel {

	static final String IMAGEM = "/icones/sobre.png";

	public PainelSobreBackground() {
		URL url = PainelSobreBackground.class.getResource(IMAGEM);
		if (url != null) {
			setBackgroundImage(new ImageIcon(url).getImage());
		}
		setRedimensionavel(false);
	}
}
