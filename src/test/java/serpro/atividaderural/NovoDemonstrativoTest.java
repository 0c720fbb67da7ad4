/*
 * Tests the Demonstrativo > Novo flow and holds the screen-driving helpers that other tests call.
 * Tests type into the PainelNovaDeclaracao fields with digita, which presses Enter after setting
 * the text. They then check the identification screen that opens, the entry in ids.xml under the
 * data folder, and the DEC_ file written for each CPF and country. All tests share one running
 * application and the dados folder set by iniciar, so each test uses its own CPF. Most helpers
 * post work to the Swing thread and then poll a condition with Tela.espera, so they are not
 * blocked by modal dialogs.
 */
package serpro.atividaderural;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.Test;

import serpro.atividaderural.gui.NavegadorAtividadeRural;
import serpro.atividaderural.gui.componente.JTaskAction;
import serpro.atividaderural.gui.componente.autocomplete.JAutoCompleteEditCodigo;
import serpro.atividaderural.gui.dialogs.PainelNovaDeclaracao;
import serpro.atividaderural.gui.dialogs.PainelSugereImportacao;
import serpro.atividaderural.gui.identificacao.PainelIdentificacao;
import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCPF;
import serpro.ppgd.gui.xbeans.JEditCampo;

/**
 * Demonstrativo > Novo: CPF, nome e país; o demonstrativo entra no ids.xml e abre na identificação.
 * Os métodos estáticos operam as telas e servem aos testes de abrir, fechar, excluir e identificação.
 */
public class NovoDemonstrativoTest {

	/**
	 * Data folder returned by Tela.iniciar; ids(), arquivo() and the existence check read from it.
	 * It stays null until iniciar has run.
	 */
	static File dados;

	@BeforeClass
	public static void iniciar() throws Exception {
		dados = Tela.iniciar();
	}

	@Test
	public void criadoPelaTelaInicialEntraNaListaEAbreComOPlanoPadrao() throws Exception {
		// Here, typing the name with Enter is enough to create and open the demonstrativo. The
		// second-country case below clicks Ok instead.
		Tela.clica("Criar novo demonstrativo");
		EscrituracaoTest.clicaEm(PainelSugereImportacao.class, "Não");
		Tela.acha(PainelNovaDeclaracao.class, p -> true);
		digita(Tela.acha(JEditCPF.class, c -> true), "12345678909");
		digita(Tela.acha(JEditAlfa.class, c -> true), "ANA PEREIRA");
		EscrituracaoTest.esperaAbrir();

		assertTrue(NavegadorAtividadeRural.getPainelAtivo() instanceof PainelIdentificacao);
		Tela.esperaTexto("Livro Caixa - Identificação - País: Brasil");
		assertTrue(registrado("12345678909", "ANA PEREIRA", "Real", "105"));
		String arquivo = new String(Files.readAllBytes(arquivo("12345678909", "BRASIL").toPath()), StandardCharsets.UTF_8);
		// The new file must hold one ItemPlanoContas element for each <item> in the bundled
		// /planoContas.xml resource, so the whole default plan is copied.
		assertEquals(conta(texto("/planoContas.xml"), "<item>"), conta(arquivo, "ItemPlanoContas\">"));
	}

	@Test
	public void segundoPaisDoMesmoCpfTrazONomeEOEndereco() throws Exception {
		criar("52998224725", "BRUNO COSTA");
		digita(campo(JEditAlfa.class, "Logradouro"), "DAS PALMEIRAS");
		digita(campo(JEditAlfa.class, "E-mail"), "bruno@exemplo.com.br");
		EscrituracaoTest.clicaMenu("Demonstrativo", "Fechar");
		Tela.espera("fechar", () -> !NavegadorAtividadeRural.temDeclaracaoAberta());

		clicaRotulo(Tela.acha(JTaskAction.class, t -> t.getText().equals("<html>Novo</html>")));
		EscrituracaoTest.clicaEm(PainelSugereImportacao.class, "Não");
		JEditAlfa nome = Tela.acha(JEditAlfa.class, c -> true);
		digita(Tela.acha(JEditCPF.class, c -> true), "52998224725");
		// Typing a CPF that already exists brings in the name from the earlier demonstrativo and
		// disables the field. The wait polls until the name appears.
		Tela.espera("trazer o nome", () -> "BRUNO COSTA".equals(((JTextField) nome.getComponenteFoco()).getText()));
		assertFalse(nome.getComponenteFoco().isEnabled());
		escolhe(Tela.acha(JAutoCompleteEditCodigo.class, c -> true), "Argentina");
		EscrituracaoTest.clicaEm(PainelNovaDeclaracao.class, "Ok");
		Tela.esperaTexto("Livro Caixa - Identificação - País: Argentina");
		EscrituracaoTest.esperaAbrir();

		assertEquals("DAS PALMEIRAS", texto(campo(JEditAlfa.class, "Logradouro")));
		assertEquals("bruno@exemplo.com.br", texto(campo(JEditAlfa.class, "E-mail")));
		assertTrue(campo(JEditAlfa.class, "Nome da moeda").isShowing());
		assertTrue("inscrições só no Brasil", Tela.todos(JLabel.class, l -> l.getText() != null
				&& l.getText().startsWith("Inscrições Estaduais")).isEmpty());
		// For this second-country entry, the moeda name is recorded as empty.
		assertTrue(registrado("52998224725", "BRUNO COSTA", "", "063"));
		assertTrue(arquivo("52998224725", "ARGENTINA").isFile());

		// ao fechar, a identificação vai aos demais países do CPF sem perder nada
		EscrituracaoTest.clicaMenu("Demonstrativo", "Fechar");
		Tela.espera("fechar", () -> !NavegadorAtividadeRural.temDeclaracaoAberta());
		// Closing the Argentina demonstrativo must carry the address and e-mail into the Brasil
		// file of the same CPF.
		String brasil = new String(Files.readAllBytes(arquivo("52998224725", "BRASIL").toPath()), StandardCharsets.UTF_8);
		assertTrue(brasil.contains("<logradouro formatado=\"DAS PALMEIRAS\">"));
		assertTrue(brasil.contains("<email formatado=\"bruno@exemplo.com.br\">"));
	}

	@Test
	public void recusaCpfInvalidoCampoVazioECpfEPaisJaExistentes() throws Exception {
		criar("39053344705", "CARLA DIAS");
		// Snapshot of ids.xml taken before the refused attempts. It is compared at the end to
		// prove that none of them registered anything.
		String antes = ids();

		EscrituracaoTest.clicaMenu("Demonstrativo", "Novo");
		EscrituracaoTest.clicaEm(PainelSugereImportacao.class, "Não");
		digita(Tela.acha(JEditCPF.class, c -> true), "39053344705");
		// Reuses the CPF just created and keeps the default country, so Ok is refused as a
		// duplicate.
		EscrituracaoTest.clicaEm(PainelNovaDeclaracao.class, "Ok");
		assertEquals("Já existe um demonstrativo para este CPF e país.", mensagem());
		fechaDialogo();

		EscrituracaoTest.clicaMenu("Demonstrativo", "Novo");
		EscrituracaoTest.clicaEm(PainelSugereImportacao.class, "Não");
		JEditCPF cpf = Tela.acha(JEditCPF.class, c -> true);
		JEditAlfa nome = Tela.acha(JEditAlfa.class, c -> true);
		// Differs from 39053344705 only in the last digit. The error dialog appears once the name
		// is entered.
		digita(cpf, "39053344700");
		digita(nome, "OUTRO NOME");
		assertEquals("CPF inválido.", mensagem());

		// Each pair below leaves one field bad. Each mensagem() call closes its dialog with Ok
		// before the next typing.
		digita(cpf, "98765432100");
		digita(nome, "");
		assertEquals("Preencha os campos CPF, Nome e País.", mensagem());

		digita(cpf, "");
		digita(nome, "OUTRO NOME");
		assertEquals("Preencha os campos CPF, Nome e País.", mensagem());

		fechaDialogo();
		assertEquals(antes, ids());
		// No folder may exist for a CPF whose creation was refused.
		assertFalse(new File(dados, "98765432100").exists());
		assertFalse(NavegadorAtividadeRural.temDeclaracaoAberta());
	}

	// ---- operação das telas

	/** Demonstrativo > Novo, sem importar, no Brasil; espera abrir na identificação. */
	static void criar(String cpf, String nome) throws Exception {
		// The method waits both for the demonstrativo to open and for PainelIdentificacao to
		// become the active panel. A caller can then use the identification fields at once.
		EscrituracaoTest.clicaMenu("Demonstrativo", "Novo");
		EscrituracaoTest.clicaEm(PainelSugereImportacao.class, "Não");
		Tela.acha(PainelNovaDeclaracao.class, p -> true);
		digita(Tela.acha(JEditCPF.class, c -> true), cpf);
		digita(Tela.acha(JEditAlfa.class, c -> true), nome);
		EscrituracaoTest.esperaAbrir();
		EscrituracaoTest.esperaPainel(PainelIdentificacao.class);
	}

	static void fechaDialogo() throws Exception {
		// Returns only once no PainelNovaDeclaracao remains, so a later lookup cannot find the
		// dialog while it is closing.
		EscrituracaoTest.clicaEm(PainelNovaDeclaracao.class, "Cancelar");
		Tela.espera("fechar o diálogo", () -> Tela.todos(PainelNovaDeclaracao.class, p -> true).isEmpty());
	}

	/** Põe o foco no campo, digita o texto e tecla Enter. */
	static void digita(JEditCampo campo, String texto) throws Exception {
		// The editor is cast to JTextField, so a campo with any other focus component throws
		// ClassCastException.
		JTextField editor = (JTextField) campo.getComponenteFoco();
		Tela.naInterface(() -> editor.requestFocus());
		// Waiting for focus first makes sure the field has focus when its text is set and its
		// action event fires.
		Tela.espera("foco no campo", () -> editor.hasFocus());
		Tela.naInterface(() -> editor.setText(texto));
		// o Enter pode abrir uma mensagem modal: não espera por ele, só pelo que já estava na fila
		SwingUtilities.invokeLater(() -> editor.postActionEvent());
		Tela.naInterface(() -> { });
	}

	/** Escolhe no combo do campo o item cujo texto contém o dado. */
	static void escolhe(JAutoCompleteEditCodigo campo, String texto) throws Exception {
		JComboBox combo = (JComboBox) campo.getComponenteEditor();
		// The search runs on the Swing thread and the first item whose toString contains texto
		// wins. If nothing matches, an AssertionError is thrown from inside naInterface.
		Tela.naInterface(() -> {
			for (int i = 0; i < combo.getItemCount(); i++) {
				if (combo.getItemAt(i).toString().contains(texto)) {
					combo.setSelectedIndex(i);
					return;
				}
			}
			throw new AssertionError("sem " + texto);
		});
	}

	/** O editor visível ligado ao rótulo de texto dado. */
	static <T extends Component> T campo(Class<T> tipo, String rotulo) throws Exception {
		// Takes a JLabel whose text equals rotulo exactly and that has a labelFor target. If the
		// target is not of the requested type, the nearest ancestor of that type is returned,
		// which finds a JEditAlfa from its inner field. If there is no such ancestor, the result
		// is null.
		Component c = Tela.acha(JLabel.class, l -> rotulo.equals(l.getText()) && l.getLabelFor() != null).getLabelFor();
		return tipo.cast(tipo.isInstance(c) ? c : SwingUtilities.getAncestorOfClass(tipo, c));
	}

	static String texto(JEditCampo campo) {
		return ((JTextComponent) campo.getComponenteFoco()).getText();
	}

	/** Clique do mouse num rótulo (itens do menu lateral, lista da tela inicial). */
	static void clicaRotulo(Component rotulo) {
		// The click is posted without waiting, at 5,5 with button 1 and a click count of 1. A
		// modal dialog it opens therefore cannot block the test, and callers wait for the outcome
		// themselves.
		SwingUtilities.invokeLater(() -> rotulo.dispatchEvent(new MouseEvent(rotulo, MouseEvent.MOUSE_CLICKED,
				System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON1)));
	}

	/** Texto da mensagem de erro aberta, que é fechada com Ok. */
	static String mensagem() throws Exception {
		JOptionPane painel = Tela.acha(JOptionPane.class, p -> true);
		// The message is read before closing, since it may be a JLabel or any other object.
		Object conteudo = painel.getMessage();
		// Clicks the first JButton found inside that pane and waits until the pane is hidden, so
		// the next step does not see a stale dialog.
		Tela.clica(Tela.acha(JButton.class, b -> SwingUtilities.isDescendingFrom(b, painel)));
		Tela.espera("fechar a mensagem", () -> !painel.isShowing());
		// A JLabel yields its text; anything else goes through String.valueOf, so a null message
		// becomes "null".
		return conteudo instanceof JLabel ? ((JLabel) conteudo).getText() : String.valueOf(conteudo);
	}

	static String ids() throws Exception {
		return new String(Files.readAllBytes(new File(dados, "ids.xml").toPath()), StandardCharsets.UTF_8);
	}

	/** Se o ids.xml registra o demonstrativo do CPF e país, com o nome e a moeda dados. */
	static boolean registrado(String cpf, String nome, String moeda, String pais) throws Exception {
		// Follows the attribute order in ids.xml: cpf, then any non-empty dataUltimoAcesso,
		// exercicio fixed at 2015, nome, nomeMoeda and pais. find() lets the element sit anywhere
		// in the file.
		return Pattern.compile("<idDeclaracao cpf=\"" + cpf + "\" dataUltimoAcesso=\"[^\"]+\" exercicio=\"2015\" nome=\""
				+ nome + "\" nomeMoeda=\"" + moeda + "\" pais=\"" + pais + "\"").matcher(ids()).find();
	}

	static File arquivo(String cpf, String pais) {
		// For example, cpf 52998224725 and pais ARGENTINA give
		// 52998224725/DEC_52998224725-AR-ARGENTINA2015.xml under dados.
		return new File(dados, cpf + "/DEC_" + cpf + "-AR-" + pais + "2015.xml");
	}

	static String texto(String recurso) {
		InputStream entrada = NovoDemonstrativoTest.class.getResourceAsStream(recurso);
		// The \A delimiter makes next() return the whole stream as one token. Closing the scanner
		// also closes the stream.
		try (Scanner s = new Scanner(entrada, "UTF-8").useDelimiter("\\A")) {
			return s.next();
		}
	}

	static int conta(String texto, String trecho) {
		// Pattern.quote makes the fragment literal, and matches do not overlap. For example,
		// conta("<item><item>", "<item>") is 2.
		Matcher m = Pattern.compile(Pattern.quote(trecho)).matcher(texto);
		int n = 0;
		while (m.find()) {
			n++;
		}
		return n;
	}
}
