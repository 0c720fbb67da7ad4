/*
 * Checks the label above the side menu, which is toggled by clicking the arrow label placed beside
 * it. The test first collapses the menu with no demonstrativo open, then creates one and expands
 * it, and checks that the group titles return. It collapses again and checks the divider position,
 * that item texts are empty and that the text is kept as a tooltip. It also checks that a
 * collapsed item still opens its dialog. Expanding finally restores the saved divider location and
 * the texts. NovoDemonstrativoTest.iniciar starts the application once for the class.
 */
package serpro.atividaderural;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JSplitPane;

import org.jdesktop.swingx.JXTaskPane;
import org.junit.BeforeClass;
import org.junit.Test;

import serpro.atividaderural.gui.NavegadorAtividadeRural;
import serpro.atividaderural.gui.componente.JTaskAction;
import serpro.atividaderural.gui.dialogs.PainelAbrirDeclaracao;

/**
 * O rótulo acima do menu lateral retrai o menu (só os ícones, o texto passa à dica) e o expande de volta.
 */
public class MenuLateralTest {

	@BeforeClass
	public static void iniciar() throws Exception {
		NovoDemonstrativoTest.iniciar();
	}

	@Test
	public void retraiEExpandeOMenuLateral() throws Exception {
		JSplitPane divisao = (JSplitPane) NavegadorAtividadeRural.getJanelaPrincipal().getPainelSplit();
		int largura = divisao.getDividerLocation();
		JLabel texto = Tela.acha(JLabel.class, l -> "Retrair Menu".equals(l.getText()));
		// The arrow is taken as the first component of the text label's parent. Clicks go to the
		// arrow, while the text label only shows the state through its text.
		JLabel seta = (JLabel) texto.getParent().getComponent(0);
		// retraído antes de haver demonstrativo aberto: os grupos que o demonstrativo traz voltam com os títulos
		NovoDemonstrativoTest.clicaRotulo(seta);
		Tela.espera("retrair", () -> "Expandir Menu".equals(texto.getText()));
		NovoDemonstrativoTest.criar("11144477735", "JOSE DA SILVA");
		NovoDemonstrativoTest.clicaRotulo(seta);
		Tela.espera("expandir", () -> "Retrair Menu".equals(texto.getText()));
		assertEquals("[Fichas do Demonstrativo, Consultas]", titulos());

		JTaskAction abrir = Tela.acha(JTaskAction.class, t -> t.getText().equals("<html>Abrir</html>"));
		JTaskAction identificacao = Tela.acha(JTaskAction.class, t -> t.getText().contains("Identificação do"));
		NovoDemonstrativoTest.clicaRotulo(seta);
		Tela.espera("retrair", () -> "Expandir Menu".equals(texto.getText()));
		// When collapsed, the divider must sit at 72 pixels, whatever width was saved in largura.
		assertEquals(72, divisao.getDividerLocation());
		assertEquals("", abrir.getText());
		assertEquals("<html>Abrir</html>", abrir.getToolTipText());
		assertEquals("", identificacao.getText());

		NovoDemonstrativoTest.clicaRotulo(abrir);
		Tela.acha(PainelAbrirDeclaracao.class, p -> true);
		EscrituracaoTest.clicaEm(PainelAbrirDeclaracao.class, "Cancelar");
		Tela.espera("fechar o diálogo", () -> Tela.todos(PainelAbrirDeclaracao.class, p -> true).isEmpty());

		NovoDemonstrativoTest.clicaRotulo(seta);
		Tela.espera("expandir", () -> "Retrair Menu".equals(texto.getText()));
		assertEquals(largura, divisao.getDividerLocation());
		assertEquals("<html>Abrir</html>", abrir.getText());
		assertTrue(identificacao.getText().contains("Identificação do"));
		assertEquals("[Fichas do Demonstrativo, Consultas]", titulos());
	}

	/** Títulos dos grupos do menu lateral. */
	static String titulos() {
		List<String> titulos = new ArrayList<String>();
		for (Component painel : NavegadorAtividadeRural.getJanelaPrincipal().getTaskPaneContainerMenu().getComponents()) {
			titulos.add(((JXTaskPane) painel).getTitle());
		}
		return titulos.toString();
	}
}
