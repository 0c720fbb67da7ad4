package serpro.atividaderural.gui.util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.Timer;

/**
 * Mensagem passageira exibida em um balão translúcido na parte de baixo da
 * janela dona: aparece gradualmente, fica {@link #mDuration} ms e some
 * (a sequência é conduzida por ToastTask).
 */
public class Toast extends JWindow {

	private static final long serialVersionUID = 1L;

	/** Tempo de exibição, em milissegundos (lido por ToastTask). */
	final long mDuration;

	private final String mensagem;
	private final Window dono;

	public Toast(Window dono, String mensagem, long duracaoMs) {
		super(dono);
		this.dono = dono;
		this.mensagem = mensagem;
		this.mDuration = duracaoMs;
	}

	void createGUI() {
		setAlwaysOnTop(true);
		JLabel rotulo = new JLabel(mensagem);
		rotulo.setForeground(Color.WHITE);
		JPanel painel = new JPanel(new BorderLayout());
		painel.setBackground(new Color(40, 40, 40));
		painel.setBorder(BorderFactory.createEmptyBorder(8, 16, 8, 16));
		painel.add(rotulo, BorderLayout.CENTER);
		setContentPane(painel);
		// ToastResizeListener receives the window so it can act on it.
		addComponentListener(new ToastResizeListener(this));
		pack();
		if (dono != null && dono.isShowing()) {
			Rectangle r = dono.getBounds();
			// Centred horizontally with its bottom 50 px above the owner's bottom. Example: owner
			// x=100, width 800, toast width 200 gives x = 100 + 300 = 400.
			setLocation(r.x + (r.width - getWidth()) / 2, r.y + r.height - getHeight() - 50);
		} else {
			// With no visible owner, the toast is centred on the screen.
			setLocationRelativeTo(null);
		}
		// Starts fully transparent, so fadeIn raises the opacity from zero.
		setOpacity(0f);
		setVisible(true);
	}

	void fadeIn() {
		// Ticks every 50 ms; the listener gets the timer so it can stop it.
		Timer timer = new Timer(50, null);
		timer.addActionListener(new ToastFadeInListener(this, timer));
		timer.start();
	}

	void fadeOut() {
		Timer timer = new Timer(50, null);
		timer.addActionListener(new ToastFadeOutListener(this, timer));
		timer.start();
	}
}
