/*
 * These UI tests exercise the screen that changes the chart of accounts. They drive it through the
 * click, fill and wait helpers of EscrituracaoTest, on one demonstrativo created before the tests.
 * The first test adds an account and posts an entry with it. It then deletes it together with an
 * unused account, renames it, and reloads the demonstrativo to read the result back. The second
 * test shows that a new account left without a description is dropped, and that an unused account
 * with a description can be deleted. abrirPlano, novaConta and voltarAoPlano wait for the target
 * panel before returning, so each step starts on a settled screen.
 */
package serpro.atividaderural;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static serpro.atividaderural.EscrituracaoTest.ANO;
import static serpro.atividaderural.EscrituracaoTest.aba;
import static serpro.atividaderural.EscrituracaoTest.abrirEscrituracao;
import static serpro.atividaderural.EscrituracaoTest.clicaEm;
import static serpro.atividaderural.EscrituracaoTest.clicaMenu;
import static serpro.atividaderural.EscrituracaoTest.editar;
import static serpro.atividaderural.EscrituracaoTest.escrituracao;
import static serpro.atividaderural.EscrituracaoTest.esperaPainel;
import static serpro.atividaderural.EscrituracaoTest.lancar;
import static serpro.atividaderural.EscrituracaoTest.linha;
import static serpro.atividaderural.EscrituracaoTest.mensagem;
import static serpro.atividaderural.EscrituracaoTest.preencher;
import static serpro.atividaderural.EscrituracaoTest.tabela;

import org.junit.BeforeClass;
import org.junit.Test;

import serpro.atividaderural.entidades.livrocaixa.planocontas.ColecaoPlanoContas;
import serpro.atividaderural.gui.PainelContainer;
import serpro.atividaderural.gui.TableLista;
import serpro.atividaderural.gui.planocontas.PainelAbaAlterarPlanoContasDetalhe;
import serpro.atividaderural.gui.planocontas.PainelAlterarPlanoContasLista;
import serpro.ppgd.gui.xbeans.JEditAlfa;

/**
 * Ficha Alterar Plano de Contas: incluir, alterar e excluir contas nas três
 * abas; a conta em uso no livro não sai do plano.
 */
public class PlanoContasTest {

	/**
	 * Runs once for the class, so both tests work on the same demonstrativo and its chart of
	 * accounts.
	 */
	@BeforeClass
	public static void iniciar() throws Exception {
		Tela.iniciar();
		EscrituracaoTest.criarDemonstrativo();
	}

	@Test
	public void contaIncluidaServeAoLivroENaoSaiDoPlanoEnquantoUsada() throws Exception {
		// Tab 1 lists the 3.00.x accounts, as the codes asserted below show.
		abrirPlano(1);
		novaConta();
		preencher(JEditAlfa.class, 1, "COMPRA DE MOTO PARTICULAR");
		// The first JEditAlfa of the detail panel holds the code that Novo proposes. It is the
		// next free code in the tab, here 3.00.005, and after OK it becomes the fifth row (index
		// 4).
		assertEquals("3.00.005", Tela.todos(JEditAlfa.class, c -> true).get(0).getInformacao().asString());
		voltarAoPlano();
		assertEquals("[3.00.005, COMPRA DE MOTO PARTICULAR]", linha(4));

		abrirEscrituracao();
		aba(0);
		// Posting with the new code puts the account in use. Its 800,00 is counted in January's
		// non-deductible expenses.
		lancar("15/01/" + ANO, "3.00.005", "MOTO", "800,00");
		assertEquals("800,00", escrituracao().getJaneiro().getTotalDespesasNaoDedutiveis().formatado());

		abrirPlano(1);
		TableLista tabela = tabela();
		// Selects rows 3 and 4, the unused 3.00.004 and the used 3.00.005, so a single Excluir
		// covers both outcomes.
		Tela.naInterface(() -> tabela.setRowSelectionInterval(3, 4));
		clicaEm(PainelAlterarPlanoContasLista.class, "Excluir");
		String confirmacao = mensagem("Sim");
		// The confirmation names only the deletable account. The used one is already left out
		// before the user is asked.
		assertTrue(confirmacao, confirmacao.contains("3.00.004 - BENS E DESPESAS NAO UTILIZADOS NA ATIVIDADE RURAL") && !confirmacao.contains("3.00.005"));
		// A second message then lists the accounts kept because they have postings.
		assertEquals("As contas abaixo não foram excluídas porque há lançamentos com elas:\n3.00.005 - COMPRA DE MOTO PARTICULAR\n", mensagem());
		assertNull(plano().obterItemPlanoContasPorCodigo("3.00.004"));
		// Both the lookup by code and the index lookup must forget the removed account; -1 means
		// not found.
		assertEquals(-1, plano().obterIndiceItemPlanoContas("3.00.004"));
		// With 3.00.004 gone, the used account moves up from row 4 to row 3.
		assertEquals("[3.00.005, COMPRA DE MOTO PARTICULAR]", linha(3));

		// Renaming is allowed even though the account has postings.
		editar(3);
		preencher(JEditAlfa.class, 1, "MOTO DO FILHO");
		voltarAoPlano();
		editar(3);
		// An empty description for a used account is refused on OK. The previous description
		// stays, and the message's line breaks are replaced so it compares as one line.
		preencher(JEditAlfa.class, 1, "");
		clicaEm(PainelContainer.class, "OK");
		assertEquals("A descrição informada para a conta não é válida. Como há lançamentos com esta conta, a descrição anterior foi mantida.",
				mensagem().replace('\n', ' '));
		esperaPainel(PainelAlterarPlanoContasLista.class);
		aba(1);
		assertEquals("[3.00.005, MOTO DO FILHO]", linha(3));

		// Reloading the demonstrativo proves that the rename and the deletion were stored, not
		// just kept on screen.
		EscrituracaoTest.fecharEAbrir();
		abrirEscrituracao();
		aba(0);
		// The January ledger row now shows the account under its new description.
		assertEquals("[15/01/" + ANO + ", 3.00.005-MOTO DO FILHO, MOTO, null, 800,00, -800,00]", linha(0));
		assertNull(plano().obterItemPlanoContasPorCodigo("3.00.004"));
	}

	@Test
	public void contaSemDescricaoEDescartadaEContaSemUsoEExcluida() throws Exception {
		// Tab 2 holds the 5.00.x accounts. Its row count is kept to show later that a blank
		// account is not added.
		abrirPlano(2);
		int adiantamentos = tabela().getRowCount();
		novaConta();
		assertEquals("5.00.002", Tela.todos(JEditAlfa.class, c -> true).get(0).getInformacao().asString());
		// OK with no description discards the new account: the row count is unchanged and 5.00.002
		// does not exist.
		voltarAoPlano();
		aba(2);
		assertEquals(adiantamentos, tabela().getRowCount());
		assertNull(plano().obterItemPlanoContasPorCodigo("5.00.002"));

		aba(0);
		novaConta();
		preencher(JEditAlfa.class, 1, "SOJA ENTREGUE");
		voltarAoPlano();
		aba(0);
		// In tab 0 the next free code is 4.00.002, placed at row 1 after the one existing account.
		assertEquals("[4.00.002, SOJA ENTREGUE]", linha(1));
		// The ledger's own description lookup sees the account as soon as the plan list is back.
		assertEquals("SOJA ENTREGUE", escrituracao().obterDescricaoTipoContaPorCodigo("4.00.002"));
		TableLista tabela = tabela();
		Tela.naInterface(() -> tabela.setRowSelectionInterval(1, 1));
		clicaEm(PainelAlterarPlanoContasLista.class, "Excluir");
		mensagem("Sim");
		// Waits until the table is back to one row before checking that the ledger no longer knows
		// the code.
		Tela.espera("excluir a conta", () -> tabela.getRowCount() == 1);
		assertNull(escrituracao().obterDescricaoTipoContaPorCodigo("4.00.002"));
	}

	/**
	 * Reads the collection from the current escrituracao on every call, so after fecharEAbrir it
	 * reflects the reloaded data.
	 */
	static ColecaoPlanoContas plano() {
		return escrituracao().getColecaoPlanoContas();
	}

	/** Fichas > Alterar Plano de Contas, na aba dada. */
	static void abrirPlano(int aba) throws Exception {
		clicaMenu("Fichas", "Alterar Plano de Contas");
		esperaPainel(PainelAlterarPlanoContasLista.class);
		// The tab is chosen only after the list panel is showing, because the tabs belong to that
		// panel.
		aba(aba);
	}

	/** Novo na aba exibida: abre a conta com o próximo código livre. */
	static void novaConta() throws Exception {
		clicaEm(PainelAlterarPlanoContasLista.class, "Novo");
		// Waits for the detail panel so that the following preencher calls find its fields.
		esperaPainel(PainelAbaAlterarPlanoContasDetalhe.class);
	}

	/** OK da conta: volta à lista do plano. */
	static void voltarAoPlano() throws Exception {
		clicaEm(PainelContainer.class, "OK");
		// Waiting for the list panel ensures the OK was processed before the caller reads the
		// table.
		esperaPainel(PainelAlterarPlanoContasLista.class);
	}
}
