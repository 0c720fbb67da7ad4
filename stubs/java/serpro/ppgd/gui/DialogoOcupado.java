/* Substituto do serpro.ppgd.gui.DialogoOcupado da plataforma PPGD: pequena janela não modal "aguarde" com uma
   mensagem e uma barra de progresso contínua. Pode ser aberta e fechada de qualquer thread. */
package serpro.ppgd.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.EventQueue;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;

import serpro.ppgd.infraestrutura.PlataformaPPGD;

public class DialogoOcupado {

	private JWindow janela;
	private boolean finalizado;

	private DialogoOcupado() {
	}

	/** Exibe a janela com a mensagem e a devolve, para ser fechada com finaliza(). */
	public static DialogoOcupado exibeDialogo(final String mensagem) {
		final DialogoOcupado dialogo = new DialogoOcupado();
		naThreadDeEventos(new Runnable() {
			public void run() {
				dialogo.exibe(mensagem);
			}
		});
		return dialogo;
	}

	/** Fecha a janela. */
	public void finaliza() {
		naThreadDeEventos(new Runnable() {
			public void run() {
				finalizado = true;
				if (janela != null) {
					janela.dispose();
					janela = null;
				}
			}
		});
	}

	private void exibe(String mensagem) {
		if (finalizado) {
			return;
		}
		janela = new JWindow(PlataformaPPGD.getPlataforma().getJanelaPrincipal());
		JPanel painel = new JPanel(new BorderLayout(0, 8));
		painel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY),
				BorderFactory.createEmptyBorder(12, 16, 12, 16)));
		painel.add(new JLabel(mensagem, JLabel.CENTER), BorderLayout.CENTER);
		JProgressBar barra = new JProgressBar();
		barra.setIndeterminate(true);
		painel.add(barra, BorderLayout.SOUTH);
		janela.setContentPane(painel);
		janela.pack();
		janela.setLocationRelativeTo(janela.getOwner());
		janela.setVisible(true);
	}

	private static void naThreadDeEventos(Runnable r) {
		if (EventQueue.isDispatchThread()) {
			r.run();
		} else {
			EventQueue.invokeLater(r);
		}
	}
}
