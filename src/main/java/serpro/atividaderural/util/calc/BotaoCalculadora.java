/*
 * A 20×20 Swing calculator key that turns its label into keyboard shortcuts and a label-based
 * look. Every setText call passes the new label to configurarEvento, which picks one or more
 * KeyStrokes and registers each through registraKeyStroke; pressing any of them clicks the button.
 * configurarVisualBotao sets the font and color from the current label, and for most labels it
 * also sets the flag that paint reads to turn on text antialiasing.
 */
package serpro.atividaderural.util.calc;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.KeyStroke;

import serpro.ppgd.gui.ConstantesGlobaisGUI;

public class BotaoCalculadora extends JButton {
	/**
	 * Shared by every instance; init applies it as minimum, preferred and current size.
	 */
	protected static final Dimension tamanhoPadrao = new Dimension(20, 20);
	private boolean usarAntiAliasing;

	public BotaoCalculadora() {
		super();
		init();
	}

	private void init() {
		setMargin(new Insets(1, 1, 1, 1));
		setMinimumSize(tamanhoPadrao);
		setPreferredSize(tamanhoPadrao);
		setSize(tamanhoPadrao);
	}

	@Override
	public void setText(String text) {
		super.setText(text);

		// Shortcuts follow the label, so they are registered here each time the text is set.
		configurarEvento(text);
	}

	protected void configurarEvento(String text) {
		boolean ehDigito = false;
		// Only one-character labels plus "Transportar" and "AC" get shortcuts; "MC", "CE" or "+/-"
		// get none.
		if (text.length() == 1 || text.equals("Transportar") || text.equals("AC")) {
			String nomeAcao = "pressionou" + text;

			KeyStroke teclaAlternativa = null;
			KeyStroke tecla;

			if (text.equals("-")) {
				tecla = KeyStroke.getKeyStroke("SUBTRACT");
				teclaAlternativa = KeyStroke.getKeyStroke("MINUS");
			} else if (text.equals("+")) {
				tecla = KeyStroke.getKeyStroke("ADD");
				teclaAlternativa = KeyStroke.getKeyStroke(KeyEvent.VK_EQUALS, KeyEvent.SHIFT_MASK);
			} else if (text.equals("X")) {
				tecla = KeyStroke.getKeyStroke('*');
			} else if (text.equals("/")) {
				tecla = KeyStroke.getKeyStroke('/');
			} else if (text.equals("=")) {
				tecla = KeyStroke.getKeyStroke("ENTER");
				teclaAlternativa = KeyStroke.getKeyStroke("EQUALS");
			} else if (text.equals(",")) {
				tecla = KeyStroke.getKeyStroke(KeyEvent.VK_COMMA, 0);

				// The alternate key for the decimal comma depends on the OS: the numpad decimal
				// key on Windows, the separator key elsewhere.
				String osName = System.getProperty("os.name").toLowerCase();
				if (osName.startsWith("windows")) {
					teclaAlternativa = KeyStroke.getKeyStroke(KeyEvent.VK_DECIMAL, 0);
				} else {
					teclaAlternativa = KeyStroke.getKeyStroke(KeyEvent.VK_SEPARATOR, 0);
				}
			} else if ("0123456789".indexOf(text) >= 0) {
				// A one-character digit such as "5" maps to the KeyStroke named "5".
				tecla = KeyStroke.getKeyStroke(text);
				ehDigito = true;
			} else if ("Transportar".equals(text)) {
				tecla = KeyStroke.getKeyStroke("T");
			} else if ("AC".equals(text)) {
				tecla = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
			} else {
				tecla = KeyStroke.getKeyStroke(text);
			}

			registraKeyStroke(nomeAcao, tecla);

			if (teclaAlternativa != null) {
				// The suffix keeps the alternate from replacing the primary action, e.g.
				// "pressionou-" and "pressionou-2".
				nomeAcao = nomeAcao + "2";
				registraKeyStroke(nomeAcao, teclaAlternativa);
			}
			if (ehDigito) {
				// Digits have no alternate key, so "5" binds "NUMPAD5" under "pressionou5numpad"
				// as well as its main key.
				String name = "NUMPAD" + text;
				tecla = KeyStroke.getKeyStroke(name);
				registraKeyStroke(nomeAcao + "numpad", tecla);
			}

		}
	}

	protected void configurarVisualBotao() {
		// Blank labels keep the default look.
		if (getText() == null || getText().trim().length() == 0) {
			return;
		}

		boolean isDigito = Character.isDigit(getText().charAt(0));

		if (getText().equals("Transportar")) {
			setFont(ConstantesGlobaisGUI.FONTE_9_NORMAL);
			setForeground(Color.red);
		} else if (getText().equals("/") || getText().equals("X") || getText().equals("-") || getText().equals("+") || getText().equals("AC") || getText().equals("=")) {
			setFont(ConstantesGlobaisGUI.FONTE_11_BOLD);
			setForeground(Color.red);
			setUsarAntiAliasing(true);
		} else if (getText().equals("MC") || getText().equals("MR") || getText().equals("M-") || getText().equals("M+") || getText().equals(",") || isDigito) {
			setFont(ConstantesGlobaisGUI.FONTE_11_BOLD);
			setForeground(new Color(6, 0, 117));
			setUsarAntiAliasing(true);
		} else if (getText().equals("CE") || getText().equals("+/-")) {
			setFont(ConstantesGlobaisGUI.FONTE_11_BOLD);
			setUsarAntiAliasing(true);
		}
	}

	@Override
	public void paint(Graphics g) {
		Graphics2D g2d = (Graphics2D) g;
		RenderingHints rh = g2d.getRenderingHints();
		// containsValue scans every hint, so any hint already set to VALUE_ANTIALIAS_ON skips
		// adding the text hint.
		boolean ligou = rh.containsValue(RenderingHints.VALUE_ANTIALIAS_ON);
		if (isUsarAntiAliasing() && !ligou) {
			g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		}
		super.paint(g);
	}

	private void registraKeyStroke(String nomeAcao, KeyStroke tecla) {
		// WHEN_IN_FOCUSED_WINDOW lets the key fire whenever the button's window is focused, even
		// if the button itself is not.
		getInputMap(WHEN_IN_FOCUSED_WINDOW).put(tecla, nomeAcao);

		getActionMap().put(nomeAcao, new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent event) {
				// doClick notifies the button's action listeners just as a mouse click does.
				doClick();
			}
		});

	}

	public boolean isUsarAntiAliasing() {
		return usarAntiAliasing;
	}

	public void setUsarAntiAliasing(boolean usarAntiAliasing) {
		this.usarAntiAliasing = usarAntiAliasing;
	}
}
