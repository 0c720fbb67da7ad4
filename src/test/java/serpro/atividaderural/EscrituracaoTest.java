/*
 * Tests the monthly cash-book screen the way a user would work it: new entries, edits, deletions
 * and cancels. It checks the total fields, the table rows with their running balance, and that the
 * data survives closing and reopening. All tests share one statement created in setup; each opens
 * the screen and picks its own month tab, so they work in different months. The static helpers
 * find components, fill fields, answer dialogs and walk menus. Most of them wait for the next
 * panel or dialog, so callers can chain them in order; the consolidation tests reuse them.
 */
package serpro.atividaderural;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import serpro.atividaderural.entidades.livrocaixa.escrituracao.Escrituracao;
import serpro.atividaderural.entidades.livrocaixa.escrituracao.MesEscrituracao;
import serpro.atividaderural.gui.JEditTipoConta;
import serpro.atividaderural.gui.NavegadorAtividadeRural;
import serpro.atividaderural.gui.PainelComAbasAb;
import serpro.atividaderural.gui.PainelContainer;
import serpro.atividaderural.gui.TableLista;
import serpro.atividaderural.gui.TableSelecionaDeclaracao;
import serpro.atividaderural.gui.dialogs.PainelNovaDeclaracao;
import serpro.atividaderural.gui.dialogs.PainelSugereImportacao;
import serpro.atividaderural.gui.livrocaixa.escrituracao.PainelAbaEscrituracaoDetalhe;
import serpro.atividaderural.gui.livrocaixa.escrituracao.PainelDadosEscrituracao;
import serpro.atividaderural.util.AppInfo;
import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCPF;
import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.negocio.Valor;

/**
 * Ficha Livro Caixa - Escrituração: lançamentos do mês, totais e saldo.
 * Os métodos estáticos operam as telas e servem aos testes do plano de contas,
 * da consolidação e do razão.
 */
public class EscrituracaoTest {

	/**
	 * Fiscal year; dates are built as day/month/ANO so that they fall in the statement's year.
	 */
	static final String ANO = AppInfo.getExercise();

	@BeforeClass
	public static void iniciar() throws Exception {
		Tela.iniciar();
		criarDemonstrativo();
		abrirEscrituracao();
	}

	@Test
	public void lancamentosDoMesDaoTotaisESaldoQueSobrevivemAoFechar() throws Exception {
		abrirEscrituracao();
		aba(0);
		lancar("15/01/" + ANO, "1.01.002", "VENDA DE CAFE", "1.000,00");
		lancar("20/01/" + ANO, "2.01.001", "SEMENTES DE MILHO", "300,00");
		MesEscrituracao janeiro = escrituracao().getJaneiro();
		// The receipt and the expense go to separate totals of the month.
		assertEquals("1.000,00", totalNaTela(janeiro.getTotalReceitaDaAtividadeRural()));
		assertEquals("300,00", totalNaTela(janeiro.getTotalDespesaCusteioInvestimentos()));
		// Each row ends with receipt, expense and running balance, and the empty side prints as
		// null. The second row's balance is 1.000,00 − 300,00 = 700,00.
		assertEquals("[15/01/" + ANO + ", 1.01.002-VENDA DE CAFE, VENDA DE CAFE, 1.000,00, null, 1.000,00]", linha(0));
		assertEquals("[20/01/" + ANO + ", 2.01.001-SEMENTES E MUDAS, SEMENTES DE MILHO, null, 300,00, 700,00]", linha(1));

		editar(0);
		JFormattedTextField valor = (JFormattedTextField) Tela.acha(JEditValor.class, c -> true).getComponenteFoco();
		Tela.naInterface(() -> valor.selectAll());
		// Typing "-" over the whole selection leaves the text as it was and still selected, so the
		// next typing replaces it.
		digitar(JEditValor.class, "-");
		assertEquals("1.000,00", valor.getSelectedText());
		digitar(JEditValor.class, "1.500,00");
		clicaEm(PainelContainer.class, "OK");
		esperaPainel(PainelDadosEscrituracao.class);
		assertEquals("1.500,00", totalNaTela(janeiro.getTotalReceitaDaAtividadeRural()));
		// Month balance after the edit: 1.500,00 − 300,00 = 1.200,00.
		assertEquals("1.200,00", janeiro.getSaldo().formatado());

		TableLista tabela = tabela();
		// Row 1 is the 300,00 expense; once it is gone, the expense total is zero and the balance
		// equals the receipt.
		Tela.naInterface(() -> tabela.setRowSelectionInterval(1, 1));
		clicaEm(PainelDadosEscrituracao.class, "Excluir");
		assertEquals("Confirma a exclusão do lançamento selecionado?", mensagem("Sim"));
		// Waits on the model until January holds one entry before reading the totals.
		Tela.espera("excluir o lançamento", () -> janeiro.recuperarLista().size() == 1);
		assertEquals("0,00", totalNaTela(janeiro.getTotalDespesaCusteioInvestimentos()));
		assertEquals("1.500,00", janeiro.getSaldo().formatado());

		aba(1);
		// February's screen shows January's closing 1.500,00. The 200,00 expense below then gives
		// a running balance of 1.500,00 − 200,00 = 1.300,00 in the row.
		Tela.esperaTexto("R$ 1.500,00");
		lancar("03/02/" + ANO, "3.00.002", "FEIRA DA FAMILIA", "200,00");
		assertEquals("200,00", totalNaTela(escrituracao().getFevereiro().getTotalDespesasNaoDedutiveis()));
		assertEquals("[03/02/" + ANO + ", 3.00.002-DESPESAS PESSOAIS E DA FAMILIA DO PRODUTOR, FEIRA DA FAMILIA, null, 200,00, 1.300,00]", linha(0));

		fecharEAbrir();
		abrirEscrituracao();
		aba(0);
		MesEscrituracao reaberto = escrituracao().getJaneiro();
		assertEquals(1, reaberto.recuperarLista().size());
		assertEquals("[15/01/" + ANO + ", 1.01.002-VENDA DE CAFE, VENDA DE CAFE, 1.500,00, null, 1.500,00]", linha(0));
		assertEquals("1.500,00", totalNaTela(reaberto.getTotalReceitaDaAtividadeRural()));
		// February's own saldo is −200,00, while its table row showed 1.300,00: the row's running
		// balance started from January.
		assertEquals("-200,00", escrituracao().getFevereiro().getSaldo().formatado());
		assertEquals(1, escrituracao().getFevereiro().recuperarLista().size());
	}

	@Test
	public void dataForaDoMesDaAbaNaoSaiDaTela() throws Exception {
		abrirEscrituracao();
		// Tab 3 is April; the May date is deliberately outside it.
		aba(3);
		novoLancamento("10/05/" + ANO, "1.01.001", "VENDA DE SOJA", "80,00");
		clicaEm(PainelContainer.class, "OK");
		// OK is refused with a message, and the detail panel stays the active one.
		assertEquals("A data do lançamento deve estar no mês de abril de " + ANO + ".", mensagem());
		assertTrue(NavegadorAtividadeRural.getPainelAtivo() instanceof PainelAbaEscrituracaoDetalhe);
		// The right month in the previous year is refused the same way.
		preencher(JEditAlfa.class, 0, "10/04/" + (Integer.parseInt(ANO) - 1));
		clicaEm(PainelContainer.class, "OK");
		assertEquals("A data do lançamento deve estar no mês de abril de " + ANO + ".", mensagem());
		preencher(JEditAlfa.class, 0, "10/04/" + ANO);
		clicaEm(PainelContainer.class, "OK");
		esperaPainel(PainelDadosEscrituracao.class);
		assertEquals("80,00", totalNaTela(escrituracao().getAbril().getTotalReceitaDaAtividadeRural()));
	}

	@Test
	public void trocarAContaLevaOValorDeUmTotalAOutroECancelarDesfaz() throws Exception {
		abrirEscrituracao();
		aba(5);
		lancar("01/06/" + ANO, "1.03.001", "VENDA DE FRANGOS", "900,00");
		MesEscrituracao junho = escrituracao().getJunho();
		// Kept so the test can later check that New followed by Cancel adds nothing.
		int lancamentos = escrituracao().getQuantidadeTotalLancamentos();

		editar(0);
		escolherConta("2.01.001");
		preencher(JEditValor.class, 0, "250,00");
		// Read from the model, not the screen: the totals move to the new account as soon as
		// account and value are set, before OK.
		assertEquals("0,00", junho.getTotalReceitaDaAtividadeRural().formatado());
		assertEquals("250,00", junho.getTotalDespesaCusteioInvestimentos().formatado());
		// Cancel restores both totals to what they were before the edit.
		clicaEm(PainelContainer.class, "Cancelar");
		esperaPainel(PainelDadosEscrituracao.class);
		assertEquals("900,00", totalNaTela(junho.getTotalReceitaDaAtividadeRural()));
		assertEquals("0,00", totalNaTela(junho.getTotalDespesaCusteioInvestimentos()));

		editar(0);
		escolherConta("2.01.001");
		preencher(JEditValor.class, 0, "250,00");
		clicaEm(PainelContainer.class, "OK");
		esperaPainel(PainelDadosEscrituracao.class);
		assertEquals("0,00", totalNaTela(junho.getTotalReceitaDaAtividadeRural()));
		assertEquals("250,00", totalNaTela(junho.getTotalDespesaCusteioInvestimentos()));
		assertEquals("-250,00", junho.getSaldo().formatado());

		// New and then Cancel must leave neither an empty entry in June nor a higher total count.
		clicaEm(PainelDadosEscrituracao.class, "Novo");
		clicaEm(PainelContainer.class, "Cancelar");
		esperaPainel(PainelDadosEscrituracao.class);
		assertEquals(1, junho.recuperarLista().size());
		assertEquals(lancamentos, escrituracao().getQuantidadeTotalLancamentos());
	}

	@Test
	public void contaApagadaVoltaAoCampoQuandoOLancamentoNaoSaiDaTela() throws Exception {
		abrirEscrituracao();
		aba(8);
		lancar("05/09/" + ANO, "1.01.001", "VENDA DE SOJA", "50,00");
		editar(0);
		JFormattedTextField conta = (JFormattedTextField) Tela.acha(JEditTipoConta.class, e -> true).getComponenteFoco();
		Tela.naInterface(() -> conta.requestFocus());
		Tela.espera("foco na conta", () -> conta.hasFocus());
		// The account text is cleared directly, with no model update.
		Tela.naInterface(() -> conta.setText(""));
		// An empty string types nothing. It only moves focus to the first date field, so the
		// emptied account field loses focus the way it would for a user.
		digitar(JEditAlfa.class, "");
		preencher(JEditAlfa.class, 0, "05/10/" + ANO);
		clicaEm(PainelContainer.class, "OK");
		assertEquals("A data do lançamento deve estar no mês de setembro de " + ANO + ".", mensagem());
		// After the refused OK, the account field shows the code it held before it was cleared.
		assertEquals("1.01.001", conta.getText());
		preencher(JEditAlfa.class, 0, "06/09/" + ANO);
		clicaEm(PainelContainer.class, "OK");
		esperaPainel(PainelDadosEscrituracao.class);
		// The row text is passed as the failure message.
		assertTrue(linha(0), linha(0).startsWith("[06/09/" + ANO + ", 1.01.001-"));
	}

	@Test
	public void lancamentosSemDataFicamNaOrdemEmQueForamFeitos() throws Exception {
		abrirEscrituracao();
		aba(10);
		// An empty date is accepted for an entry.
		lancar("", "1.01.001", "PRIMEIRO SEM DATA", "10,00");
		lancar("", "1.01.001", "SEGUNDO SEM DATA", "20,00");
		// Undated rows keep the order in which they were entered: the first entry is row 0.
		assertTrue(linha(0), linha(0).contains("PRIMEIRO SEM DATA"));
		assertTrue(linha(1), linha(1).contains("SEGUNDO SEM DATA"));
	}

	// ---- operação das telas

	static Escrituracao escrituracao() {
		return NavegadorAtividadeRural.getDeclaracao().getEscrituracao();
	}

	/** Demonstrativo > Novo, sem importar, com CPF e nome (o Enter no nome confirma); espera o demonstrativo abrir. */
	static void criarDemonstrativo() throws Exception {
		clicaMenu("Demonstrativo", "Novo");
		clicaEm(PainelSugereImportacao.class, "Não");
		Tela.acha(PainelNovaDeclaracao.class, p -> true);
		preencher(JEditCPF.class, 0, "11144477735");
		preencher(JEditAlfa.class, 0, "JOSE DA SILVA");
		esperaAbrir();
	}

	/** Demonstrativo > Fechar e Demonstrativo > Abrir do único demonstrativo. */
	static void fecharEAbrir() throws Exception {
		clicaMenu("Demonstrativo", "Fechar");
		// Open is chosen only after no statement is open any longer.
		Tela.espera("fechar o demonstrativo", () -> !NavegadorAtividadeRural.temDeclaracaoAberta());
		clicaMenu("Demonstrativo", "Abrir");
		TableSelecionaDeclaracao lista = Tela.acha(TableSelecionaDeclaracao.class, t -> true);
		// Row 0 is the statement chosen; with a single statement saved, it is the one just closed.
		Tela.naInterface(() -> lista.setRowSelectionInterval(0, 0));
		clicaEm(Container.class, "Ok");
		esperaAbrir();
	}

	/** A abertura termina com o contribuinte no menu e a janela de novo habilitada. */
	static void esperaAbrir() throws Exception {
		Tela.espera("abrir o demonstrativo", () -> NavegadorAtividadeRural.temDeclaracaoAberta()
				&& NavegadorAtividadeRural.getJanelaPrincipal().getjMenuInfoContribuinte().isVisible()
				&& NavegadorAtividadeRural.getJanelaPrincipal().isEnabled());
	}

	static void abrirEscrituracao() throws Exception {
		clicaMenu("Fichas", "Livro Caixa - Escritura");
		esperaPainel(PainelDadosEscrituracao.class);
	}

	static void esperaPainel(Class<?> tipo) throws Exception {
		// Uses isInstance, so a subclass of the given panel type also ends the wait.
		Tela.espera("exibir " + tipo.getSimpleName(), () -> tipo.isInstance(NavegadorAtividadeRural.getPainelAtivo()));
	}

	/** Seleciona a aba (mês, grupo de contas) da ficha exibida. */
	static void aba(int indice) throws Exception {
		// The active panel must be a tabbed one, or the cast throws. The index is the tab
		// position, with 0 for the first tab.
		Tela.naInterface(() -> ((PainelComAbasAb) NavegadorAtividadeRural.getPainelAtivo()).getTabbedPane().setSelectedIndex(indice));
	}

	/** A tabela visível da ficha exibida. */
	static TableLista tabela() throws Exception {
		return Tela.acha(TableLista.class, t -> true);
	}

	/** Os valores exibidos numa linha da tabela visível. */
	static String linha(int linha) throws Exception {
		List<String> valores = new ArrayList<String>();
		TableLista tabela = tabela();
		Tela.naInterface(() -> {
			// Reads every column, including the date. String.valueOf turns empty cells into
			// "null", as the expected rows show.
			for (int c = 0; c < tabela.getColumnCount(); c++) {
				valores.add(String.valueOf(tabela.getValueAt(linha, c)));
			}
		});
		return valores.toString();
	}

	/** Texto do campo de total (ou outro valor) exibido na tela para a informação dada. */
	static String totalNaTela(Valor total) throws Exception {
		// Finds the field by identity with the model's Valor object, then returns the editor's
		// text as it is shown, not the model's own formatting.
		JEditValor campo = Tela.acha(JEditValor.class, c -> c.getInformacao() == total);
		return ((JTextField) campo.getComponenteEditor()).getText();
	}

	/** Novo lançamento na aba exibida, confirmado com OK. */
	static void lancar(String data, String conta, String historico, String valor) throws Exception {
		// After OK it waits for the month list again, so the next call starts from the list. An
		// entry refused with a message leaves the detail panel, and the wait is never met.
		novoLancamento(data, conta, historico, valor);
		clicaEm(PainelContainer.class, "OK");
		esperaPainel(PainelDadosEscrituracao.class);
	}

	static void novoLancamento(String data, String conta, String historico, String valor) throws Exception {
		// Fields are filled in screen order: date in the first JEditAlfa, history in the second.
		// The value is typed key by key rather than set, so it goes through the field's typing
		// path.
		clicaEm(PainelDadosEscrituracao.class, "Novo");
		Tela.acha(PainelAbaEscrituracaoDetalhe.class, p -> true);
		preencher(JEditAlfa.class, 0, data);
		escolherConta(conta);
		preencher(JEditAlfa.class, 1, historico);
		digitar(JEditValor.class, valor);
	}

	/** Abre a lista de contas do lançamento (botão da lupa) e escolhe a conta com Enter. */
	static void escolherConta(String codigo) throws Exception {
		JEditTipoConta editor = Tela.acha(JEditTipoConta.class, e -> true);
		// The first button found inside the account editor opens the account tree.
		Tela.clica(Tela.acha(JButton.class, b -> SwingUtilities.isDescendingFrom(b, editor)));
		JTree arvore = Tela.acha(JTree.class, t -> true);
		Tela.naInterface(() -> {
			// getRowCount is read again on every pass, and expanding a row adds its children below
			// it, so nested levels are opened too.
			for (int i = 0; i < arvore.getRowCount(); i++) {
				arvore.expandRow(i);
			}
			for (int i = 0; i < arvore.getRowCount(); i++) {
				// Labels read "code-name"; the "-" stops a code from matching a longer code that
				// starts with it. If several rows match, the last match stays selected.
				if (arvore.getPathForRow(i).getLastPathComponent().toString().startsWith(codigo + "-")) {
					arvore.setSelectionRow(i);
				}
			}
			// A synthetic Enter release sent straight to the tree confirms the choice; the wait
			// below checks that the tree closed.
			arvore.dispatchEvent(new KeyEvent(arvore, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n'));
		});
		Tela.espera("fechar a lista de contas", () -> !arvore.isShowing());
		// Confirms that the editor's model now holds the chosen code.
		assertEquals(codigo, editor.getInformacao().getConteudoFormatado());
	}

	/** Seleciona a linha da tabela visível e clica em Editar. */
	static void editar(int linha) throws Exception {
		TableLista tabela = tabela();
		Tela.naInterface(() -> tabela.setRowSelectionInterval(linha, linha));
		clicaEm(Container.class, "Editar");
		// Editing has started once the active panel is no longer the tabbed list.
		Tela.espera("abrir a edição", () -> !(NavegadorAtividadeRural.getPainelAtivo() instanceof PainelComAbasAb));
	}

	/** Digita o texto no n-ésimo campo visível do tipo dado e confirma com Enter. */
	static void preencher(Class<? extends JEditCampo> tipo, int indice, String texto) throws Exception {
		// Waits until more than indice fields of the type exist, so that get(indice) is valid.
		Tela.espera("campo " + tipo.getSimpleName(), () -> Tela.todos(tipo, c -> true).size() > indice);
		JEditCampo campo = Tela.todos(tipo, c -> true).get(indice);
		Tela.naInterface(() -> {
			JFormattedTextField editor = (JFormattedTextField) campo.getComponenteFoco();
			// The whole text is replaced, and postActionEvent then fires the field's action as
			// Enter would.
			editor.setText(texto);
			editor.postActionEvent();
		});
	}

	/** Põe o foco no campo visível do tipo dado (como Tab ou um clique) e digita o texto tecla a tecla, sem Enter. */
	static void digitar(Class<? extends JEditCampo> tipo, String texto) throws Exception {
		JFormattedTextField campo = (JFormattedTextField) Tela.acha(tipo, c -> true).getComponenteFoco();
		// Focus is requested only when it is missing, then waited for before any key is sent.
		if (!campo.hasFocus()) {
			Tela.naInterface(() -> campo.requestFocus());
			Tela.espera("foco no campo", () -> campo.hasFocus());
		}
		for (char c : texto.toCharArray()) {
			// One KEY_TYPED event per character. Typed events carry VK_UNDEFINED as their key code
			// and the character itself.
			Tela.naInterface(() -> campo.dispatchEvent(new KeyEvent(campo, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, c)));
		}
	}

	/** Texto da mensagem aberta, que é fechada com Ok. */
	static String mensagem() throws Exception {
		return mensagem("Ok");
	}

	/** Texto da mensagem aberta, que é respondida com o botão dado. */
	static String mensagem(String botao) throws Exception {
		JOptionPane painel = Tela.acha(JOptionPane.class, p -> true);
		// The message is read before the click, since the pane closes afterwards.
		String texto = String.valueOf(painel.getMessage());
		clicaEm(JOptionPane.class, botao);
		Tela.espera("fechar a mensagem", () -> !painel.isShowing());
		return texto;
	}

	/** Clica no botão habilitado de texto dado que está dentro de um componente visível do tipo dado. */
	static void clicaEm(Class<? extends Container> dono, String texto) throws Exception {
		// The button must be enabled and its nearest ancestor of the given type must be showing,
		// so buttons with the same text on hidden panels are skipped.
		Tela.clica(Tela.acha(AbstractButton.class, b -> texto.equals(b.getText()) && b.isEnabled()
				&& SwingUtilities.getAncestorOfClass(dono, b) != null && SwingUtilities.getAncestorOfClass(dono, b).isShowing()));
	}

	/** Clica no item de menu da janela principal dado pelo começo dos textos do caminho. */
	static void clicaMenu(String... caminho) throws Exception {
		JMenuItem[] achado = new JMenuItem[1];
		Tela.naInterface(() -> {
			// Starts at the menu bar. Each path element takes the first item whose text starts
			// with it and, if that item is a menu, descends into it.
			Component[] itens = PlataformaPPGD.getPlataforma().getJanelaPrincipal().getJMenuBar().getComponents();
			for (String texto : caminho) {
				for (Component c : itens) {
					if (c instanceof JMenuItem && ((JMenuItem) c).getText().startsWith(texto)) {
						achado[0] = (JMenuItem) c;
						// A plain item leaves nothing to search, so later path elements find
						// nothing and achado keeps that item. The assertion below then compares
						// its text with the last element.
						itens = c instanceof JMenu ? ((JMenu) c).getMenuComponents() : new Component[0];
						break;
					}
				}
			}
		});
		assertTrue(caminho[caminho.length - 1], achado[0] != null && achado[0].getText().startsWith(caminho[caminho.length - 1]));
		// Checked separately so that a disabled item fails with its own message.
		assertTrue(achado[0].getText() + " habilitado", achado[0].isEnabled());
		Tela.clica(achado[0]);
	}
}
