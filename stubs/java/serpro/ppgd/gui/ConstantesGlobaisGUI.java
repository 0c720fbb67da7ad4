/* Substituto do serpro.ppgd.gui.ConstantesGlobaisGUI da plataforma PPGD: fontes e cores comuns às telas. */
package serpro.ppgd.gui;

import java.awt.Color;
import java.awt.Font;

public final class ConstantesGlobaisGUI {

	public static final Font FONTE_9_NORMAL = new Font("Arial", Font.PLAIN, 9);
	public static final Font FONTE_11_BOLD = new Font("Arial", Font.BOLD, 11);
	public static final Font FONTE_18_BOLD = new Font("Arial", Font.BOLD, 18);

	public static final Color COR_PRETO = Color.BLACK;
	public static final Color COR_AZUL_ESCURO = new Color(0, 74, 106);

	private ConstantesGlobaisGUI() {
	}
}
