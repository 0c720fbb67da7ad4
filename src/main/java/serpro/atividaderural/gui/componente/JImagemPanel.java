package serpro.atividaderural.gui.componente;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * Painel para alocar a imagem do FORM
 */
public class JImagemPanel extends JPanel {

	private Image backgroundImage;

	private boolean redimensionavel = false;

	/**
	 * Construtor padrão
	 */
	public JImagemPanel() {
		super();

		inicializarPadrao();
	}

	/**
	 * @param imagem Image a ser carregada no ImagemPanel
	 */
	public JImagemPanel(Image imagem) {
		super();

		// The image is set before the hook, so an overriding inicializarPadrao can see or replace
		// it.
		setBackgroundImage(imagem);
		inicializarPadrao();
	}

	public JImagemPanel(boolean criaBufferDuplo) {
		super(criaBufferDuplo);

		inicializarPadrao();
	}

	public JImagemPanel(LayoutManager gerenciadorLayout) {
		super(gerenciadorLayout);

		inicializarPadrao();
	}

	public JImagemPanel(LayoutManager gerenciadorLayout, boolean criaBufferDuplo) {
		super(gerenciadorLayout, criaBufferDuplo);

		inicializarPadrao();
	}

	/**
	 * Inicializa as propriedades com os valores padrão
	 */
	protected void inicializarPadrao() {
		// Implementar na herança
	}

	@Override
	protected void paintComponent(Graphics g) {

		if (getBackgroundImage() != null) {

			// Drawn at natural size from the top-left corner, unless redimensionavel is set; then
			// it is stretched to the panel's current size.
			if (!isRedimensionavel())
				g.drawImage(getBackgroundImage(), 0, 0, null);
			else
				g.drawImage(getBackgroundImage(), 0, 0, super.getWidth(), super.getHeight(), null);
		} else {
			super.paintComponent(g);
		}
	}

	/**
	 * @return Returns the backgroundImage.
	 */
	public Image getBackgroundImage() {

		return backgroundImage;
	}

	/**
	 * @param backgroundImage The backgroundImage to set.
	 */
	public void setBackgroundImage(Image backgroundImage) {

		this.backgroundImage = backgroundImage;
	}

	public boolean isRedimensionavel() {

		return redimensionavel;
	}

	public void setRedimensionavel(boolean redimensionavel) {

		this.redimensionavel = redimensionavel;
	}
}
