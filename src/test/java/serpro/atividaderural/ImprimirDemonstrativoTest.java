/*
 * Drives the demonstrative printing dialog and checks the PDFs and the viewer it produces. Before
 * the tests, two demonstratives are created through the menus: one without entries, and one with
 * an entry in January and one in March, which stays open. The tests open Imprimir > Demonstrativo,
 * choose a contributor, tick check boxes by their text and click buttons. They then read PDF pages
 * with PdfReader, or the JasperPrint held by the viewer window. PDFs are written under user.home,
 * which is pointed at a new temporary folder. After each test, dialogs and viewer windows left
 * open are disposed.
 */
package serpro.atividaderural;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintFrame;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerController;
import serpro.atividaderural.gui.JEditTipoConta;
import serpro.atividaderural.gui.NavegadorAtividadeRural;
import serpro.atividaderural.gui.TableSelecionaDeclaracao;
import serpro.atividaderural.gui.dialogs.PainelImprimirSelecionarDeclaracao;
import serpro.atividaderural.gui.dialogs.PainelNovaDeclaracao;
import serpro.atividaderural.gui.dialogs.PainelSugereImportacao;
import serpro.atividaderural.gui.imprimir.PainelImprimirDemonstrativo;
import serpro.atividaderural.gui.livrocaixa.escrituracao.PainelAbaEscrituracaoDetalhe;
import serpro.atividaderural.gui.livrocaixa.escrituracao.PainelAbaEscrituracaoLista;
import serpro.atividaderural.gui.livrocaixa.escrituracao.PainelDadosEscrituracao;
import serpro.ppgd.formatosexternos.PPGDJasperViewer;
import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCPF;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.PlataformaPPGD;

public class ImprimirDemonstrativoTest {

	/**
	 * Kept formatted because escolheContribuinte compares it with column 0 of the selection table.
	 * novoDemonstrativo strips the punctuation before typing.
	 */
	static final String CPF_A = "111.444.777-35";
	static final String CPF_B = "529.982.247-25";
	static final String TODOS = "Todos os meses com termo de abertura e encerramento";
	/**
	 * Temporary folder that user.home points to, where the printed PDFs are expected.
	 */
	static File pdfs;

	@BeforeClass
	public static void iniciar() throws Exception {
		Tela.iniciar();
		// user.home is redirected before anything is printed, so every PDF of the run lands in
		// this folder.
		pdfs = pastaDosPdfs();
		novoDemonstrativo(CPF_B, "MARIA SEM LANCAMENTOS");
		// CPF_B is created first, so CPF_A's demonstrative is the open one when lancar adds the
		// two entries.
		novoDemonstrativo(CPF_A, "JOSE DA SILVA");
		lancar(1, "10/01/2015", "1.01.001", "VENDA DE SOJA", "1000,00");
		lancar(3, "05/03/2015", "2.01.002", "COMPRA DE ADUBO", "300,00");
	}

	@Test
	public void geraPdfDoLivroComTermosDaConsolidacaoEDoRazao() throws Exception {
		PainelImprimirDemonstrativo painel = abrirImpressao(CPF_A);
		marca(painel, TODOS, "Demonstrativo de Apuração", "Razão", "Gerar imagem PDF");
		clicaEm(painel, "Imprimir");
		// Three PDFs are expected, one for each ticked report: the book, the consolidation and the
		// ledger.
		List<File> gerados = esperaPdfs(pdfs, 3);

		String[] livro = paginas(acha(gerados, CPF_A + "-AtividadeRural-2015-2015-imagem-livro-caixa"));
		// Four pages: opening term, January, March and closing term. February has no entries and
		// gets no page.
		assertEquals(4, livro.length);
		for (int i = 0; i < livro.length; i++) {
			assertTrue(livro[i].contains("Página: " + (i + 1)));
			assertTrue(livro[i].contains("JOSE DA SILVA") && livro[i].contains(CPF_A));
		}
		assertTrue(livro[0].contains("TERMO DE ABERTURA") && livro[0].contains("Contém este livro 4 folhas"));
		assertTrue(livro[1].contains("VENDA DE SOJA") && livro[1].contains("1.000,00"));
		// The March page carries January's 1.000,00 as the opening balance and 700,00 after the
		// 300,00 purchase (1.000,00 − 300,00).
		assertTrue(livro[2].contains("COMPRA DE ADUBO") && livro[2].contains("Saldo acumulado até o mês anterior: 1.000,00")
				&& livro[2].contains("700,00"));
		// The closing term is dated on the last entry, 05/03/2015.
		assertTrue(livro[3].contains("TERMO DE ENCERRAMENTO") && livro[3].contains("em 5 de Março de 2015"));

		String consolidacao = String.join("\n", paginas(acha(gerados, "-consolidacao")));
		// (?s) lets .* cross line breaks, so each month name only needs to be followed by its two
		// values, separated by any whitespace.
		assertTrue(consolidacao.contains("JOSE DA SILVA") && consolidacao.matches("(?s).*Janeiro\\s+1\\.000,00\\s+0,00.*")
				&& consolidacao.matches("(?s).*Março\\s+0,00\\s+300,00.*") && consolidacao.contains("Página: 1"));
		String razao = String.join("\n", paginas(acha(gerados, "-razao")));
		assertTrue(razao.contains("1.01.001 - VENDA DE GRAOS") && razao.contains("VENDA DE SOJA")
				&& razao.contains("2.01.002 - ADUBOS") && razao.contains("300,00"));
	}

	@Test
	public void visualizarAbreORelatorioNaTela() throws Exception {
		PainelImprimirDemonstrativo painel = abrirImpressao(CPF_A);
		marca(painel, "Razão");
		clicaEm(painel, "Imprimir");
		// Without "Gerar imagem PDF", printing opens a viewer window titled after the report
		// instead of writing a file.
		PPGDJasperViewer janela = Tela.acha(PPGDJasperViewer.class, j -> "Razão".equals(j.getTitle()));
		List<String> textos = textos(janela);
		assertTrue(textos.contains("VENDA DE SOJA") && textos.contains("COMPRA DE ADUBO"));
	}

	@Test
	public void mesesSemLancamentoERazaoSemLancamentosFicamDesabilitados() throws Exception {
		PainelImprimirDemonstrativo painel = abrirImpressao(CPF_A);
		JButton imprimir = botaoEm(painel, JButton.class, "Imprimir");
		assertFalse(imprimir.isEnabled());
		// Print stays disabled until something is ticked. Months without entries cannot be ticked
		// at all.
		assertFalse(caixa(painel, "Fevereiro").isEnabled());
		marca(painel, TODOS);
		assertTrue(imprimir.isEnabled() && caixa(painel, "Janeiro").isSelected() && caixa(painel, "Março").isSelected());
		// Each text appears twice, so each box is ticked and then unticked again.
		marca(painel, "Demonstrativo de Apuração", "Demonstrativo de Apuração", "Razão", "Razão");
		assertTrue("desmarcar a consolidação ou o razão mantém os termos", caixa(painel, TODOS).isSelected());
		marca(painel, "Janeiro");
		// Unticking one month clears the all-months option but leaves the other ticked months as
		// they are.
		assertFalse(caixa(painel, TODOS).isSelected());
		assertTrue(caixa(painel, "Março").isSelected());
		clicaEm(painel, "Cancelar");
		Tela.espera("fechar", () -> !painel.isShowing());

		PainelImprimirDemonstrativo vazio = abrirImpressao(CPF_B);
		// A demonstrative without entries can print only the Demonstrativo de Apuração. The ledger
		// and the full book are disabled.
		assertFalse(caixa(vazio, "Razão").isEnabled());
		assertFalse(caixa(vazio, TODOS).isEnabled());
		assertTrue(caixa(vazio, "Demonstrativo de Apuração").isEnabled());
	}

	@Test
	public void demonstrativoIlegivelEAvisadoENaoVaiAImpressao() throws Exception {
		novoDemonstrativo("390.533.447-05", "CARLA DIAS");
		EscrituracaoTest.clicaMenu("Demonstrativo", "Fechar");
		Tela.espera("fechar", () -> !NavegadorAtividadeRural.temDeclaracaoAberta());
		// Overwrites the closed demonstrative's XML, under the folder in the
		// aplicacao.diretorio.dados property, with bytes that are not XML.
		Files.write(new File(System.getProperty("aplicacao.diretorio.dados"), "39053344705/DEC_39053344705-AR-BRASIL2015.xml").toPath(),
				"ilegível".getBytes("UTF-8"));

		Tela.clica(menu("Demonstrativo", "Imprimir", "Demonstrativo"));
		escolheContribuinte("390.533.447-05");
		assertEquals("Não foi possível ler o demonstrativo do CPF 390.533.447-05 para o país Brasil.", EscrituracaoTest.mensagem());
		// After the message no print panel may open, because the unreadable demonstrative is not
		// printed.
		assertTrue(Tela.todos(PainelImprimirDemonstrativo.class, p -> true).isEmpty());
	}

	@After
	public void fechaJanelasAbertas() throws Exception {
		fechaJanelas();
	}

	/** Fecha os diálogos e visualizadores deixados abertos. */
	static void fechaJanelas() throws Exception {
		Tela.naInterface(() -> {
			// Only dialogs and report viewers are disposed, so the main window stays open for the
			// next test.
			for (Window w : Window.getWindows()) {
				if (w.isShowing() && (w instanceof JDialog || w instanceof PPGDJasperViewer)) {
					w.dispose();
				}
			}
		});
		Tela.espera("fechar as janelas", () -> Tela.todos(JDialog.class, d -> true).isEmpty());
	}

	/** Imprimir > Demonstrativo, escolhendo o contribuinte do CPF. */
	static PainelImprimirDemonstrativo abrirImpressao(String cpf) throws Exception {
		Tela.clica(menu("Demonstrativo", "Imprimir", "Demonstrativo"));
		escolheContribuinte(cpf);
		return Tela.acha(PainelImprimirDemonstrativo.class, p -> true);
	}

	/** Escolhe o contribuinte no diálogo de seleção aberto e confirma. */
	static void escolheContribuinte(String cpf) throws Exception {
		PainelImprimirSelecionarDeclaracao selecao = Tela.acha(PainelImprimirSelecionarDeclaracao.class, p -> true);
		// Only the table inside the selection dialog is used, so no other TableSelecionaDeclaracao
		// on screen is picked.
		TableSelecionaDeclaracao tabela = Tela.acha(TableSelecionaDeclaracao.class, t -> SwingUtilities.isDescendingFrom(t, selecao));
		Tela.naInterface(() -> {
			for (int i = 0; i < tabela.getRowCount(); i++) {
				// Rows are matched on column 0 against the formatted CPF. If none matches, the
				// selection is left as it was and Ok is still clicked.
				if (cpf.equals(String.valueOf(tabela.getValueAt(i, 0)))) {
					tabela.setRowSelectionInterval(i, i);
				}
			}
		});
		clicaEm(selecao, "Ok");
	}

	/** Demonstrativo > Novo (sem importar), com CPF e nome digitados. */
	static void novoDemonstrativo(String cpf, String nome) throws Exception {
		Tela.clica(menu("Demonstrativo", "Novo..."));
		clicaEm(Tela.acha(PainelSugereImportacao.class, p -> true), "Não");
		PainelNovaDeclaracao painel = Tela.acha(PainelNovaDeclaracao.class, p -> true);
		// The CPF is typed as digits only; \D removes the dots and the dash.
		digita(Tela.acha(JEditCPF.class, c -> SwingUtilities.isDescendingFrom(c, painel)).getComponenteFoco(), cpf.replaceAll("\\D", ""));
		digita(Tela.acha(JEditAlfa.class, c -> SwingUtilities.isDescendingFrom(c, painel)).getComponenteFoco(), nome);
		// Finishes only when the open demonstrative carries the typed name, so the next step works
		// on this demonstrative and not the one before.
		Tela.espera("abrir " + nome, () -> NavegadorAtividadeRural.temDeclaracaoAberta()
				&& NavegadorAtividadeRural.getDeclaracao().getIdentificadorDeclaracao().getNome().asString().equals(nome));
	}

	/** Fichas > Livro Caixa - Escrituração, aba do mês, Novo: data, conta, histórico e valor, OK. */
	static void lancar(int mes, String data, String conta, String historico, String valor) throws Exception {
		// Opens the Escrituração form only when it is not already the active panel, so consecutive
		// calls stay on it.
		if (!(NavegadorAtividadeRural.getPainelAtivo() instanceof PainelDadosEscrituracao)) {
			Tela.clica(menu("Fichas", "Livro Caixa - Escrituração"));
		}
		PainelDadosEscrituracao escrituracao = Tela.acha(PainelDadosEscrituracao.class, p -> true);
		// Tabs are indexed from zero: month 1 is tab 0 and month 3 is tab 2.
		Tela.naInterface(() -> escrituracao.getTabbedPane().setSelectedIndex(mes - 1));
		PainelAbaEscrituracaoLista lista = (PainelAbaEscrituracaoLista) escrituracao.getTabbedPane().getSelectedComponent();
		Tela.clica(lista.getIrpfToolbar().getBtnNovo());
		PainelAbaEscrituracaoDetalhe detalhe = Tela.acha(PainelAbaEscrituracaoDetalhe.class, p -> true);
		List<JEditAlfa> textos = Tela.todos(JEditAlfa.class, c -> SwingUtilities.isDescendingFrom(c, detalhe));
		digita(textos.get(0).getComponenteFoco(), data);
		JComponent codigo = Tela.acha(JEditTipoConta.class, c -> SwingUtilities.isDescendingFrom(c, detalhe)).getComponenteFoco();
		// The account code is set directly, and then every focus listener gets a focus-lost event
		// on the EDT. Whatever the field does when it is left runs without moving focus, unlike
		// the Enter used for the other fields.
		Tela.naInterface(() -> {
			((JTextField) codigo).setText(conta);
			for (FocusListener l : codigo.getFocusListeners()) {
				l.focusLost(new FocusEvent(codigo, FocusEvent.FOCUS_LOST));
			}
		});
		digita(textos.get(1).getComponenteFoco(), historico);
		digita(Tela.acha(JEditValor.class, c -> SwingUtilities.isDescendingFrom(c, detalhe)).getComponenteFoco(), valor);
		Tela.clica("OK");
		Tela.espera("voltar à escrituração", () -> NavegadorAtividadeRural.getPainelAtivo() instanceof PainelDadosEscrituracao);
	}

	/** Digita o texto no campo e tecla Enter. */
	static void digita(JComponent campo, String texto) throws Exception {
		// postActionEvent sends the field's action to its ActionListeners, as Enter would. Both
		// calls run on the EDT through Tela.naInterface.
		Tela.naInterface(() -> {
			((JTextField) campo).setText(texto);
			((JTextField) campo).postActionEvent();
		});
	}

	/** Item da barra de menus da janela principal pelo caminho de textos. */
	static JMenuItem menu(String... caminho) throws Exception {
		JMenuBar barra = PlataformaPPGD.getPlataforma().getJanelaPrincipal().getJMenuBar();
		Component[] itens = barra.getComponents();
		JMenuItem item = null;
		for (String texto : caminho) {
			// Each level searches only the children of the item matched at the level before. The
			// last item with equal text wins. A missing text, or a path that continues below a
			// plain item, returns null.
			item = null;
			for (Component c : itens) {
				if (c instanceof JMenuItem && texto.equals(((JMenuItem) c).getText())) {
					item = (JMenuItem) c;
				}
			}
			itens = item instanceof JMenu ? ((JMenu) item).getMenuComponents() : new Component[0];
		}
		return item;
	}

	static <T extends AbstractButton> T botaoEm(Component painel, Class<T> tipo, String texto) throws Exception {
		// Matches on exact text and on being inside painel, so a button with the same label in
		// another dialog is ignored.
		return Tela.acha(tipo, b -> texto.equals(b.getText()) && SwingUtilities.isDescendingFrom(b, painel));
	}

	static JCheckBox caixa(Component painel, String texto) throws Exception {
		return botaoEm(painel, JCheckBox.class, texto);
	}

	static void clicaEm(Component painel, String texto) throws Exception {
		Tela.clica(botaoEm(painel, JButton.class, texto));
	}

	/** Marca as caixas e opções do painel que têm os textos dados. */
	static void marca(Component painel, String... textos) throws Exception {
		for (String texto : textos) {
			AbstractButton b = botaoEm(painel, AbstractButton.class, texto);
			// Only check boxes and radio buttons may be ticked. A plain button with that text
			// fails the assertion and names the text.
			assertTrue(texto, b instanceof JCheckBox || b instanceof JRadioButton);
			// doClick on the EDT fires the same listeners as a user click. This is why listing a
			// text twice unticks it again.
			Tela.naInterface(() -> b.doClick());
		}
	}

	/** Os PDFs vão para a pasta do usuário: uma nova, só do teste. */
	static File pastaDosPdfs() throws Exception {
		File pasta = Files.createTempDirectory("usuario").toFile();
		// Changes user.home for the whole JVM for the rest of the run.
		System.setProperty("user.home", pasta.getAbsolutePath());
		return pasta;
	}

	/**
	 * Espera a pasta ter n PDFs. Sem programa para abrir PDF na máquina, o programa avisa depois de gravar cada
	 * um; o aviso é fechado.
	 */
	static List<File> esperaPdfs(File pasta, int n) throws Exception {
		List<File> gerados = new ArrayList<File>();
		Tela.espera(n + " PDFs", () -> {
			// Each poll queues the disposal of any dialog holding a JOptionPane whose message
			// starts "Erro ao gerar o PDF". Because it is queued with invokeLater, the check in
			// the same poll may still see that pane, and a later poll then succeeds.
			SwingUtilities.invokeLater(() -> {
				for (Window w : Window.getWindows()) {
					if (w instanceof JDialog && w.isShowing() && !Tela.todos(JOptionPane.class, p -> String.valueOf(p.getMessage())
							.startsWith("Erro ao gerar o PDF") && SwingUtilities.isDescendingFrom(p, w)).isEmpty()) {
						w.dispose();
					}
				}
			});
			gerados.clear();
			gerados.addAll(Arrays.asList(pasta.listFiles((d, nome) -> nome.endsWith(".pdf"))));
			// Success needs at least n PDFs and no JOptionPane left on screen. The file list is
			// rebuilt on every poll, so the list returned is the one from the poll that succeeded.
			return gerados.size() >= n && Tela.todos(JOptionPane.class, p -> true).isEmpty();
		});
		return gerados;
	}

	static File acha(List<File> arquivos, String trecho) {
		// Returns the first file whose name contains trecho. When none does, get() throws
		// NoSuchElementException.
		return arquivos.stream().filter(f -> f.getName().contains(trecho)).findFirst().get();
	}

	/** Texto de cada página do PDF. */
	static String[] paginas(File pdf) throws Exception {
		PdfReader leitor = new PdfReader(Files.readAllBytes(pdf.toPath()));
		PdfTextExtractor extrator = new PdfTextExtractor(leitor);
		String[] paginas = new String[leitor.getNumberOfPages()];
		for (int i = 0; i < paginas.length; i++) {
			// PdfTextExtractor numbers pages from 1, so array slot i holds page i + 1.
			paginas[i] = extrator.getTextFromPage(i + 1);
		}
		leitor.close();
		return paginas;
	}

	/** Textos do relatório mostrado na janela do visualizador. */
	static List<String> textos(PPGDJasperViewer janela) throws Exception {
		JRViewer visualizador = Tela.acha(JRViewer.class, v -> SwingUtilities.isDescendingFrom(v, janela));
		// The JasperPrint is reached through JRViewer's private viewerContext field by reflection,
		// so this depends on that field's name in the JasperReports library.
		Field contexto = JRViewer.class.getDeclaredField("viewerContext");
		contexto.setAccessible(true);
		JasperPrint relatorio = ((JRViewerController) contexto.get(visualizador)).getJasperPrint();
		List<String> textos = new ArrayList<String>();
		for (JRPrintPage pagina : relatorio.getPages()) {
			juntaTextos(pagina.getElements(), textos);
		}
		return textos;
	}

	private static void juntaTextos(List<JRPrintElement> elementos, List<String> textos) {
		for (JRPrintElement e : elementos) {
			if (e instanceof JRPrintText) {
				textos.add(((JRPrintText) e).getFullText());
			} else if (e instanceof JRPrintFrame) {
				// Texts nested inside frames are collected recursively. Any element that is
				// neither text nor a frame is skipped.
				juntaTextos(((JRPrintFrame) e).getElements(), textos);
			}
		}
	}
}
