/*
 * Starts the application in a fixed order. It processes the command-line arguments, creates the
 * splash screen, builds and configures the main window on the Swing event thread, waits for the
 * splash, and only then makes the window visible.
 */
package serpro.atividaderural;

import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import serpro.atividaderural.gui.JanelaPrincipalAtividadeRural;
import serpro.atividaderural.gui.NavegadorAtividadeRural;
import serpro.atividaderural.gui.SplashScreen;
import serpro.atividaderural.util.AplicacaoUtil;
import serpro.atividaderural.util.ProcessadorArgumentos;
import serpro.ppgd.app.acoes.SairAction;
import serpro.ppgd.infraestrutura.PlataformaPPGD;

/**
 * Início do programa Livro Caixa da Atividade Rural.
 */
public final class AtividadeRural {

	private static final int TEMPO_SPLASH = 3000;

	public static void main(final String[] args) throws Exception {
		new ProcessadorArgumentos(args).executar();
		AplicacaoUtil.getModo();
		final SplashScreen splash = new SplashScreen(null, null, TEMPO_SPLASH);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				final JanelaPrincipalAtividadeRural janela = new JanelaPrincipalAtividadeRural();
				PlataformaPPGD.getPlataforma().setJanelaPrincipal(janela);
				janela.configurarHelp();
				// Closing the window does nothing by itself. The listener below sends every close
				// request to SairAction, which decides whether the program ends.
				janela.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
				janela.addWindowListener(new WindowAdapter() {
					public void windowClosing(final WindowEvent e) {
						new SairAction().actionPerformed(null);
					}
				});
				NavegadorAtividadeRural.atualizaPainelInicial();
				janela.setSize(Toolkit.getDefaultToolkit().getScreenSize());
				janela.setExtendedState(Frame.MAXIMIZED_BOTH);
			}
		});
		// The main thread blocks here until the splash screen is done. The window was already
		// built during the splash, and it is shown only in the invokeAndWait that follows.
		splash.waitForFinish();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				PlataformaPPGD.getPlataforma().getJanelaPrincipal().setVisible(true);
			}
		});
	}
}
