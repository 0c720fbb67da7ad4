/*
 * Opens the program with a new data folder, opens Help > About and checks that the about panel
 * shows the exercise and "Versão " plus the version. It then clicks the logo with the real mouse,
 * waits for the credits panel and its text, and closes the credits before the about panel. Each
 * lookup waits up to Tela.ESPERA ms and fails the test if nothing matching appears.
 */
package serpro.atividaderural;

import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;

import serpro.atividaderural.gui.dialogs.PainelCreditos;
import serpro.atividaderural.gui.dialogs.PainelSobre;
import serpro.atividaderural.util.AppInfo;

/**
 * Ajuda > Sobre: exercício e versão do programa; o logotipo abre os créditos.
 */
public class SobreTest {

	@Test
	public void sobreMostraVersaoEOsCreditos() throws Exception {
		Tela.iniciar();
		SairTest.clicaMenu("Ajuda", "Sobre");
		PainelSobre sobre = Tela.acha(PainelSobre.class, p -> true);
		// Restricting the search to descendants of the about panel keeps labels with the same text
		// in other open windows from satisfying the check.
		Tela.acha(JLabel.class, l -> AppInfo.getExercise().equals(l.getText()) && SwingUtilities.isDescendingFrom(l, sobre));
		Tela.acha(JLabel.class, l -> ("Versão " + AppInfo.getVersion()).equals(l.getText()) && SwingUtilities.isDescendingFrom(l, sobre));
		// OK is fetched now but clicked only at the end, after the credits are closed.
		JButton ok = Tela.acha(JButton.class, b -> "OK".equals(b.getText()) && SwingUtilities.isDescendingFrom(b, sobre));

		JLabel logotipo = Tela.acha(JLabel.class, l -> l.getToolTipText() != null && l.getToolTipText().startsWith("Sobre o")
				&& SwingUtilities.isDescendingFrom(l, sobre));
		// The logo is a label, not a button, so it has no doClick; Robot presses the mouse at the
		// label's centre. This needs a real screen, and getLocationOnScreen works because acha
		// only returns showing components.
		Point p = logotipo.getLocationOnScreen();
		Robot robo = new Robot();
		robo.mouseMove(p.x + logotipo.getWidth() / 2, p.y + logotipo.getHeight() / 2);
		robo.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robo.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		PainelCreditos creditos = Tela.acha(PainelCreditos.class, c -> true);
		Tela.esperaTexto("Secretaria da Receita Federal do Brasil");
		// Tela.clica posts the click with invokeLater, so the test thread is not blocked if the
		// click runs a modal dialog.
		Tela.clica(Tela.acha(JButton.class, b -> "OK".equals(b.getText()) && SwingUtilities.isDescendingFrom(b, creditos)));
		Tela.espera("fechar os créditos", () -> !creditos.isShowing());

		Tela.clica(ok);
		Tela.espera("fechar o Sobre", () -> !sobre.isShowing());
	}
}
