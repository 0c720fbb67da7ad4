package serpro.atividaderural.gui.componente;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.RenderingHints;

import javax.swing.JPanel;

/**
 * Painel de cor "degradê"
 */
public class JDegradePanel extends JPanel {

	private static final Color COR_INICIAL_PADRAO = new Color(82, 126, 198);
	private static final Color COR_FINAL_PADRAO = Color.WHITE;

	private Point pontoInicioDegrade;
	private Point pontoFimDegrade;
	private Color corInicial;
	private Color corFinal;

	/**
	 * Construtor padrão
	 */
	public JDegradePanel() {
		super();
	
		inicializarPadrao();
	}

	public JDegradePanel(boolean criaBufferDuplo) {
		super(criaBufferDuplo);
		
		inicializarPadrao();
	}

	public JDegradePanel(LayoutManager gerenciadorLayout) {
		super(gerenciadorLayout);
		
		inicializarPadrao();
	}

	public JDegradePanel(LayoutManager gerenciadorLayout, boolean criaBufferDuplo) {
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
		
		// The fill covers the whole area, so super.paintComponent is not needed to clear it.
		Graphics2D g2d = (Graphics2D)g;
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);

		int w = getWidth();
		int h = getHeight();

		// With the defaults on a 200 pixel wide panel, blue sits at x 0 and white at x 200, a
		// horizontal gradient. Acyclic, so colours clamp past the end points.
		GradientPaint gp = new GradientPaint(getPontoInicioDegrade(), getCorInicial(), getPontoFimDegrade(), getCorFinal(), false);
		g2d.setPaint(gp);
		g2d.fillRect(0, 0, w, h);
	}

	/** 
	 * @return Returns the pontoInicioDegrade.
	 */
	public Point getPontoInicioDegrade() {
		
		if(pontoInicioDegrade == null)
			return new Point(0,0);
		return pontoInicioDegrade;
	}

	/**
	 * @param pontoInicioDegrade The pontoInicioDegrade to set.
	 */
	public void setPontoInicioDegrade(Point pontoInicioDegrade) {
		this.pontoInicioDegrade = pontoInicioDegrade;
	}

	/** 
	 * @return Returns the pontoFimDegrade.
	 */
	public Point getPontoFimDegrade() {
		
		// Recomputed on each call, so the default end point follows the current width after
		// resizing.
		if(pontoFimDegrade == null)
			return new Point(getWidth(),0);
		return pontoFimDegrade;
	}

	/**
	 * @param pontoFimDegrade The pontoFimDegrade to set.
	 */
	public void setPontoFimDegrade(Point pontoFimDegrade) {
		this.pontoFimDegrade = pontoFimDegrade;
	}

	/** 
	 * @return Returns the corInicial.
	 */
	public Color getCorInicial() {
		if(corInicial == null)
			return COR_INICIAL_PADRAO;
		return corInicial;
	}

	/**
	 * @param corInicial The corInicial to set.
	 */
	public void setCorInicial(Color corInicial) {
		this.corInicial = corInicial;
	}

	/** 
	 * @return Returns the corFinal.
	 */
	public Color getCorFinal() {
		if(corFinal == null)
			return COR_FINAL_PADRAO;
		return corFinal;
	}
	
	/**
	 * @param corFinal The corFinal to set.
	 */
	public void setCorFinal(Color corFinal) {
		this.corFinal = corFinal;
	}
}
