/*
 * Paints a rectangular border of the given colour, line width and dash pattern inside the
 * component bounds, and reserves that width on all four sides. The constructor clamps the width
 * and the dash to at least 1 and the gap to at least 0; a gap of 0 draws a solid line.
 */
package serpro.atividaderural.gui.componente;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * Borda pontilhada que indica o foco: a cor, a espessura da linha, o tamanho
 * de cada traço e o espaço entre os traços.
 */
public class FocusLineBorder extends AbstractBorder {

	private static final long serialVersionUID = 1L;

	private final Color cor;
	private final int espessura;
	private final int traco;
	private final int espaco;

	public FocusLineBorder(Color cor, int espessura, int traco, int espaco) {
		this.cor = cor;
		// The clamps keep the stroke visible: a width of 0 or less becomes 1, and a negative gap
		// becomes 0.
		this.espessura = Math.max(espessura, 1);
		this.traco = Math.max(traco, 1);
		this.espaco = Math.max(espaco, 0);
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int largura, int altura) {
		// A copy of the Graphics is used, so colour and stroke changes do not reach the caller; it
		// is disposed in finally even if painting fails.
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			g2.setColor(cor);
			// A null dash array makes BasicStroke draw a continuous line.
			float[] padrao = espaco > 0 ? new float[] { traco, espaco } : null;
			g2.setStroke(new BasicStroke(espessura, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, padrao, 0f));
			// The stroke is centred on the path, so it is shifted by half its width; for example,
			// width 4 gives meio 2, and the line centred on x+2 covers x to x+4.
			int meio = espessura / 2;
			g2.drawRect(x + meio, y + meio, largura - espessura, altura - espessura);
		} finally {
			g2.dispose();
		}
	}

	@Override
	public Insets getBorderInsets(Component c, Insets insets) {
		// The insets equal the line width on every side, so content is not laid out under the
		// line.
		insets.top = insets.left = insets.bottom = insets.right = espessura;
		return insets;
	}
}
