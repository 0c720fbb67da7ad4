/* Substituto do serpro.ppgd.gui.xbeans.JButtonMensagem da plataforma PPGD: pequeno botão ao lado de um campo que
   aparece quando a validação do campo aponta erro ou aviso; a dica e o clique mostram a mensagem. */
package serpro.ppgd.gui.xbeans;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

public class JButtonMensagem extends JButton {

	private static final int LADO = 14;

	private RetornoValidacao retorno;

	public JButtonMensagem() {
		setFocusable(false);
		setBorderPainted(false);
		setContentAreaFilled(false);
		setMargin(new Insets(0, 0, 0, 0));
		setPreferredSize(new Dimension(LADO + 4, LADO + 4));
		setVisible(false);
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (retorno != null) {
					JOptionPane.showMessageDialog(SwingUtilities.getWindowAncestor(JButtonMensagem.this),
							retorno.getMensagemValidacao(), isErro() ? "Erro" : "Aviso",
							isErro() ? JOptionPane.ERROR_MESSAGE : JOptionPane.WARNING_MESSAGE);
				}
			}
		});
	}

	/** Mostra o retorno mais severo de uma validação; sem pendência (null ou severidade 0), o botão some. */
	public void setRetorno(RetornoValidacao r) {
		retorno = r != null && r.getSeveridade() > 0 ? r : null;
		if (retorno == null) {
			setToolTipText(null);
			setIcon(null);
			setVisible(false);
		} else {
			setToolTipText(retorno.getMensagemValidacao());
			setIcon(new IconeSeveridade(isErro() ? new Color(200, 30, 30) : new Color(230, 160, 0)));
			setVisible(true);
		}
	}

	private boolean isErro() {
		return retorno != null && retorno.getSeveridade() >= ValidadorDefault.ERRO;
	}

	/** Círculo colorido com um ponto de exclamação. */
	private static final class IconeSeveridade implements Icon {

		private final Color cor;

		IconeSeveridade(Color cor) {
			this.cor = cor;
		}

		public void paintIcon(Component c, Graphics g, int x, int y) {
			Graphics2D g2 = (Graphics2D) g.create();
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setColor(cor);
			g2.fillOval(x, y, LADO - 1, LADO - 1);
			g2.setColor(Color.WHITE);
			g2.setFont(new Font("Dialog", Font.BOLD, LADO - 3));
			int largura = g2.getFontMetrics().stringWidth("!");
			g2.drawString("!", x + (LADO - largura) / 2, y + LADO - 3);
			g2.dispose();
		}

		public int getIconWidth() {
			return LADO;
		}

		public int getIconHeight() {
			return LADO;
		}
	}
}
