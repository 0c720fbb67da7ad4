/*
 * Creates two statements, then uses Statement > Delete on one of them. It checks the choice list,
 * the confirmation text, and that answering No keeps the file. After Yes, the statement's file,
 * its .bkp backup and its folder must be gone, and its CPF must be absent from the ids text, while
 * the other statement remains. A second Delete with All removes the rest, after which Open and
 * Delete must be disabled.
 */
package serpro.atividaderural;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.io.File;

import javax.swing.JMenuItem;
import javax.swing.JTextArea;

import org.junit.BeforeClass;
import org.junit.Test;

import serpro.atividaderural.gui.NavegadorAtividadeRural;
import serpro.atividaderural.gui.TableSelecionaDeclaracao;
import serpro.atividaderural.gui.dialogs.PainelExcluirDeclaracao;

/**
 * Demonstrativo > Excluir: os demonstrativos escolhidos e confirmados somem do ids.xml e do disco.
 */
public class ExcluirDemonstrativoTest {

	@BeforeClass
	public static void iniciar() throws Exception {
		// Reuses NovoDemonstrativoTest's setup.
		NovoDemonstrativoTest.iniciar();
	}

	@Test
	public void excluiOsEscolhidosDepoisDaConfirmacao() throws Exception {
		NovoDemonstrativoTest.criar("11144477735", "JOSE DA SILVA");
		NovoDemonstrativoTest.criar("52998224725", "MARIA SOUZA");
		File jose = NovoDemonstrativoTest.arquivo("11144477735", "BRASIL");
		File maria = NovoDemonstrativoTest.arquivo("52998224725", "BRASIL");

		EscrituracaoTest.clicaMenu("Demonstrativo", "Excluir");
		TableSelecionaDeclaracao tabela = Tela.acha(TableSelecionaDeclaracao.class, t -> true);
		// Delete closes the open statement before it lists the saved ones.
		assertFalse("o aberto é fechado antes", NavegadorAtividadeRural.temDeclaracaoAberta());
		assertEquals(2, tabela.getRowCount());
		// The row is chosen by the formatted CPF.
		AbrirFecharDemonstrativoTest.seleciona(tabela, "111.444.777-35");
		EscrituracaoTest.clicaEm(PainelExcluirDeclaracao.class, "Ok");
		// The confirmation lists the chosen statements as "CPF - name - country" in the first
		// non-empty text area.
		JTextArea lista = Tela.acha(JTextArea.class, t -> t.getText().length() > 0);
		assertEquals("111.444.777-35 - JOSE DA SILVA - Brasil", lista.getText());
		// No goes back to the choice list and leaves the file on disk.
		EscrituracaoTest.clicaEm(PainelExcluirDeclaracao.class, "Não");
		Tela.espera("voltar à escolha", () -> tabela.isShowing());
		assertTrue(jose.isFile());

		EscrituracaoTest.clicaEm(PainelExcluirDeclaracao.class, "Ok");
		EscrituracaoTest.clicaEm(PainelExcluirDeclaracao.class, "Sim");
		Tela.espera("excluir", () -> !jose.exists());
		// Deletion also removes the .bkp copy and the statement's folder.
		assertFalse(new File(jose.getPath() + ".bkp").exists());
		assertFalse(jose.getParentFile().exists());
		assertFalse(NovoDemonstrativoTest.ids().contains("11144477735"));
		assertTrue(NovoDemonstrativoTest.ids().contains("52998224725"));
		assertTrue(maria.isFile());
		// The start screen's recent list drops to one entry, MARIA's, whose CPF starts with 529.
		Tela.espera("sair da lista da tela inicial",
				() -> AbrirFecharDemonstrativoTest.recentes().size() == 1 && AbrirFecharDemonstrativoTest.primeiro().startsWith("529"));

		EscrituracaoTest.clicaMenu("Demonstrativo", "Excluir");
		Tela.acha(TableSelecionaDeclaracao.class, t -> true);
		EscrituracaoTest.clicaEm(PainelExcluirDeclaracao.class, "Todos");
		EscrituracaoTest.clicaEm(PainelExcluirDeclaracao.class, "Ok");
		EscrituracaoTest.clicaEm(PainelExcluirDeclaracao.class, "Sim");
		Tela.espera("excluir todos", () -> !maria.exists());
		// No statement id element is left in the ids text.
		assertFalse(NovoDemonstrativoTest.ids().contains("<idDeclaracao"));
		Tela.esperaTexto("Nenhum demonstrativo gravado.");
		Tela.espera("desabilitar Abrir e Excluir", () -> !item("Abrir...").isEnabled() && !item("Excluir...").isEnabled());
	}

	/** Item do menu Demonstrativo. */
	static JMenuItem item(String texto) {
		// Menu 0 of the bar is searched. The text must match exactly, unlike clicaMenu's prefix
		// match, and a missing item fails with its text.
		for (Component c : NavegadorAtividadeRural.getJanelaPrincipal().getJMenuBar().getMenu(0).getMenuComponents()) {
			if (c instanceof JMenuItem && texto.equals(((JMenuItem) c).getText())) {
				return (JMenuItem) c;
			}
		}
		throw new AssertionError(texto);
	}
}
