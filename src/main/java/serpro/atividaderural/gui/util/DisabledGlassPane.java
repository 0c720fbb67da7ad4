/*
 * Shows a translucent gray layer with an optional centered message and swallows every mouse,
 * mouse-motion and key event that reaches it. activate makes it visible with a wait cursor and
 * takes keyboard focus; deactivate hides it and clears the cursor.
 */
package serpro.atividaderural.gui.util;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.GridBagLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Painel de vidro que bloqueia o mouse e o teclado da janela principal enquanto
 * um diálogo está aberto, escurecendo-a levemente e exibindo uma mensagem opcional.
 */
public class DisabledGlassPane extends JComponent implements MouseListener, MouseMotionListener, KeyListener {

	private static final long serialVersionUID = 1L;

	private final JLabel lblMensagem = new JLabel();

	public DisabledGlassPane() {
		// Non-opaque tells Swing to paint whatever lies beneath first, so the 64-alpha gray from
		// paintComponent only tints the content below.
		setOpaque(false);
		setBackground(new Color(128, 128, 128, 64));
		// A GridBagLayout with a single child and no constraints centers the message label.
		setLayout(new GridBagLayout());
		lblMensagem.setOpaque(true);
		lblMensagem.setBackground(new Color(241, 245, 249));
		lblMensagem.setForeground(new Color(0, 74, 106));
		lblMensagem.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createLineBorder(new Color(211, 222, 232)),
				BorderFactory.createEmptyBorder(6, 10, 6, 10)));
		add(lblMensagem);
		// Because these listeners are registered, mouse events over this layer are delivered here
		// instead of to the components beneath, and each handler consumes them.
		addMouseListener(this);
		addMouseMotionListener(this);
		addKeyListener(this);
		// Without this, Tab and Shift+Tab would move focus instead of reaching keyPressed and
		// being consumed.
		setFocusTraversalKeysEnabled(false);
	}

	@Override
	protected void paintComponent(Graphics g) {
		g.setColor(getBackground());
		g.fillRect(0, 0, getWidth(), getHeight());
	}

	/** Passa a bloquear a janela, exibindo a mensagem (se houver). */
	public void activate(String mensagem) {
		// Both null and "" hide the label, so no empty bordered box is drawn.
		boolean temMensagem = mensagem != null && mensagem.length() > 0;
		lblMensagem.setText(temMensagem ? mensagem : "");
		lblMensagem.setVisible(temMensagem);
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		setVisible(true);
		// Keyboard focus must be here for the KeyListener to receive and consume keys.
		requestFocusInWindow();
	}

	/** Libera a janela. */
	public void deactivate() {
		setCursor(null);
		setVisible(false);
	}

	public void mouseClicked(MouseEvent e) {
		e.consume();
	}

	public void mousePressed(MouseEvent e) {
		e.consume();
	}

	public void mouseReleased(MouseEvent e) {
		e.consume();
	}

	public void mouseEntered(MouseEvent e) {
		e.consume();
	}

	public void mouseExited(MouseEvent e) {
		e.consume();
	}

	public void mouseDragged(MouseEvent e) {
		e.consume();
	}

	public void mouseMoved(MouseEvent e) {
		e.consume();
	}

	public void keyTyped(KeyEvent e) {
		e.consume();
	}

	public void keyPressed(KeyEvent e) {
		e.consume();
	}

	public void keyReleased(KeyEvent e) {
		e.consume();
	}
}
