/*
 * UI tests that drive the running program through the `Tela` helpers and the menu and field
 * helpers of `NovoDemonstrativoTest` and `EscrituracaoTest`. The first test types into a field
 * without leaving it and closes the demonstrativo from the menu. It then checks that the typed
 * text reached the saved file and comes back when the file is reopened through the Open dialog.
 * The second test checks that the start screen's list is ordered by last access and opens an entry
 * with one click. Program setup runs once for the class and is shared by both tests.
 */
package serpro.atividaderural;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import serpro.atividaderural.gui.AtividadeRuralBemVindos;
import serpro.atividaderural.gui.NavegadorAtividadeRural;
import serpro.atividaderural.gui.TableSelecionaDeclaracao;
import serpro.atividaderural.gui.dialogs.PainelAbrirDeclaracao;
import serpro.atividaderural.gui.identificacao.PainelIdentificacao;
import serpro.ppgd.gui.xbeans.JEditAlfa;

/**
 * Demonstrativo > Fechar grava o demonstrativo (e mostra a hora da gravação); Demonstrativo > Abrir e a
 * lista da tela inicial o trazem de volta.
 */
public class AbrirFecharDemonstrativoTest {

	@BeforeClass
	public static void iniciar() throws Exception {
		NovoDemonstrativoTest.iniciar();
	}

	@Test
	public void fecharGravaOQueFoiDigitadoEAbrirPeloMenuOTraz() throws Exception {
		NovoDemonstrativoTest.criar("11144477735", "JOSE DA SILVA");
		EscrituracaoTest.abrirEscrituracao();
		// Drops the first 11 characters of the saving date-time text, keeping the part the status
		// label is expected to show.
		String hora = NavegadorAtividadeRural.getDeclaracao().getDataHoraSalvamento().asString().substring(11);
		Tela.acha(JLabel.class, l -> ("Informações salvas às " + hora + ".").equals(l.getText()));

		// digitado com o cursor ainda no campo, sem Enter nem troca de campo, e fechado pelo menu
		EscrituracaoTest.clicaMenu("Fichas", "Livro Caixa - Identificação");
		EscrituracaoTest.esperaPainel(PainelIdentificacao.class);
		JTextField bairro = (JTextField) NovoDemonstrativoTest.campo(JEditAlfa.class, "Bairro/Distrito").getComponenteFoco();
		// Focus is requested on the interface thread and then awaited, so the text goes into the
		// field that holds the cursor.
		Tela.naInterface(() -> bairro.requestFocus());
		Tela.espera("foco no campo", () -> bairro.hasFocus());
		// `replaceSelection` inserts the text at the caret as if typed, with no Enter or focus
		// change to commit it.
		Tela.naInterface(() -> bairro.replaceSelection("SEM TAB"));
		EscrituracaoTest.clicaMenu("Demonstrativo", "Fechar");
		Tela.espera("fechar", () -> NavegadorAtividadeRural.getPainelAtivo() instanceof AtividadeRuralBemVindos);
		assertFalse(NavegadorAtividadeRural.temDeclaracaoAberta());
		// Reads the saved file as UTF-8 and checks the raw XML, showing that Fechar saved the text
		// that was never committed.
		String gravado = new String(Files.readAllBytes(NovoDemonstrativoTest.arquivo("11144477735", "BRASIL").toPath()),
				StandardCharsets.UTF_8);
		assertTrue(gravado, gravado.contains(">SEM TAB</bairro>"));

		EscrituracaoTest.clicaMenu("Demonstrativo", "Abrir");
		TableSelecionaDeclaracao tabela = Tela.acha(TableSelecionaDeclaracao.class, t -> true);
		JButton ok = Tela.acha(JButton.class, b -> "Ok".equals(b.getText())
				&& SwingUtilities.getAncestorOfClass(PainelAbrirDeclaracao.class, b) != null);
		// Ok stays disabled until a row of the table is selected.
		assertFalse(ok.isEnabled());
		seleciona(tabela, "111.444.777-35");
		assertTrue(ok.isEnabled());
		Tela.clica(ok);
		EscrituracaoTest.esperaAbrir();
		assertEquals("SEM TAB", NovoDemonstrativoTest.texto(NovoDemonstrativoTest.campo(JEditAlfa.class, "Bairro/Distrito")));
		assertEquals("Contribuinte: JOSE DA SILVA - (CPF: 111.444.777-35) - Brasil",
				NavegadorAtividadeRural.getJanelaPrincipal().getjMenuInfoContribuinte().getText());
	}

	@Test
	public void listaDaTelaInicialPoeOUltimoAbertoNoAltoEAbreComUmClique() throws Exception {
		NovoDemonstrativoTest.criar("52998224725", "MARIA SOUZA");
		// Waits for the next second so the two demonstrativos get different last-access times and
		// their order in the list is fixed.
		outroSegundo();
		NovoDemonstrativoTest.criar("39053344705", "PEDRO LIMA");
		EscrituracaoTest.clicaMenu("Demonstrativo", "Fechar");
		Tela.espera("a lista começar pelo último aberto", () -> primeiro().startsWith("390.533.447-05"));

		outroSegundo();
		JLabel maria = Tela.acha(JLabel.class, l -> "529.982.247-25 - MARIA SOUZA - Brasil".equals(l.getText()));
		NovoDemonstrativoTest.clicaRotulo(maria);
		EscrituracaoTest.esperaAbrir();
		assertEquals("MARIA SOUZA", NavegadorAtividadeRural.getDeclaracao().getIdentificadorDeclaracao().getNome().asString());

		EscrituracaoTest.clicaMenu("Demonstrativo", "Fechar");
		Tela.espera("a lista começar pelo último aberto", () -> primeiro().startsWith("529.982.247-25"));
		// The previously opened demonstrativo moves down to the second position.
		assertTrue(recentes().get(1).getText().startsWith("390.533.447-05"));
	}

	/** O último acesso é guardado em segundos: espera o relógio passar ao segundo seguinte. */
	static void outroSegundo() throws Exception {
		long segundo = System.currentTimeMillis() / 1000;
		// For example, if the clock reads 1000.9 s, `segundo` is 1000, and the wait ends once the
		// clock reaches 1001 s.
		Tela.espera("o segundo seguinte", () -> System.currentTimeMillis() / 1000 > segundo);
	}

	/** Os demonstrativos da lista da tela inicial, na ordem exibida. */
	static List<JLabel> recentes() {
		// List entries are told apart from other labels by their tooltip.
		return Tela.todos(JLabel.class, l -> "Abrir o demonstrativo".equals(l.getToolTipText()));
	}

	static String primeiro() {
		List<JLabel> lista = recentes();
		// Returns an empty string when the list is empty, so the `startsWith` polling simply keeps
		// waiting instead of throwing.
		return lista.isEmpty() ? "" : lista.get(0).getText();
	}

	static void seleciona(TableSelecionaDeclaracao tabela, String cpf) throws Exception {
		Tela.naInterface(() -> {
			for (int i = 0; i < tabela.getRowCount(); i++) {
				// Column 0 is compared as text with the formatted CPF. If several rows matched,
				// the last one would remain selected.
				if (String.valueOf(tabela.getValueAt(i, 0)).equals(cpf)) {
					tabela.setRowSelectionInterval(i, i);
				}
			}
		});
	}
}
