/*
 * Enters cash-book entries in January and March through the screens, then reads the consolidation
 * table to check each month's totals per account group and the year total. One January entry is
 * then deleted, and the test checks that the table follows. Finally the statement is closed and
 * reopened to check that the totals were saved. The screen helpers are EscrituracaoTest's.
 */
package serpro.atividaderural;

import static org.junit.Assert.assertEquals;
import static serpro.atividaderural.EscrituracaoTest.ANO;
import static serpro.atividaderural.EscrituracaoTest.aba;
import static serpro.atividaderural.EscrituracaoTest.abrirEscrituracao;
import static serpro.atividaderural.EscrituracaoTest.clicaEm;
import static serpro.atividaderural.EscrituracaoTest.clicaMenu;
import static serpro.atividaderural.EscrituracaoTest.esperaPainel;
import static serpro.atividaderural.EscrituracaoTest.lancar;
import static serpro.atividaderural.EscrituracaoTest.mensagem;
import static serpro.atividaderural.EscrituracaoTest.tabela;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import serpro.atividaderural.gui.TableLista;
import serpro.atividaderural.gui.livrocaixa.consolidacao.PainelAbaDemonstrativo;
import serpro.atividaderural.gui.livrocaixa.consolidacao.TableDemonstrativo;
import serpro.atividaderural.gui.livrocaixa.escrituracao.PainelDadosEscrituracao;

/**
 * Consulta Consolidação: os totais de cada mês por natureza de conta e os
 * totais do ano seguem os lançamentos.
 */
public class ConsolidacaoTest {

	@Test
	public void mesesETotaisSeguemOsLancamentos() throws Exception {
		Tela.iniciar();
		EscrituracaoTest.criarDemonstrativo();
		abrirEscrituracao();
		lancar("05/01/" + ANO, "1.01.002", "CAFE", "250,50");
		lancar("15/01/" + ANO, "1.01.001", "MILHO", "1.000,00");
		lancar("20/01/" + ANO, "2.01.001", "SEMENTES", "300,00");
		// Tab 2 is March, which is row 2 of the consolidation; the entries below go there.
		aba(2);
		lancar("10/03/" + ANO, "1.01.002", "CAFE", "400,00");
		lancar("11/03/" + ANO, "3.00.002", "FEIRA", "20,00");
		lancar("12/03/" + ANO, "4.00.001", "ENTREGA DE SOJA", "70,00");
		// A negative value keeps its sign in both the month total and the year total.
		lancar("13/03/" + ANO, "5.00.001", "DEVOLUCAO DE ADIANTAMENTO", "-50,00");

		abrirConsolidacao();
		// Row 0 is January: 250,50 + 1.000,00 = 1.250,50 in the first column and 300,00 in the
		// second. February, row 1, stays all zero.
		assertEquals("[1.250,50, 300,00, 0,00, 0,00, 0,00]", linha(0));
		assertEquals("[0,00, 0,00, 0,00, 0,00, 0,00]", linha(1));
		assertEquals("[400,00, 0,00, 20,00, 70,00, -50,00]", linha(2));
		// Row 12 comes after the twelve months and sums them: 1.250,50 + 400,00 = 1.650,50 in the
		// first column.
		assertEquals("[1.650,50, 300,00, 20,00, 70,00, -50,00]", linha(12));

		abrirEscrituracao();
		aba(0);
		TableLista lancamentos = tabela();
		// Row 1 is the 1.000,00 entry, as the totals after deletion show: 1.250,50 − 1.000,00 =
		// 250,50.
		Tela.naInterface(() -> lancamentos.setRowSelectionInterval(1, 1));
		clicaEm(PainelDadosEscrituracao.class, "Excluir");
		mensagem("Sim");
		// Waits for the table to drop from three rows to two before reading the consolidation.
		Tela.espera("excluir o lançamento", () -> lancamentos.getRowCount() == 2);
		abrirConsolidacao();
		assertEquals("[250,50, 300,00, 0,00, 0,00, 0,00]", linha(0));
		assertEquals("[650,50, 300,00, 20,00, 70,00, -50,00]", linha(12));

		// After reopening, the deletion and the untouched March row must both still hold.
		EscrituracaoTest.fecharEAbrir();
		abrirConsolidacao();
		assertEquals("[250,50, 300,00, 0,00, 0,00, 0,00]", linha(0));
		assertEquals("[400,00, 0,00, 20,00, 70,00, -50,00]", linha(2));
		assertEquals("[650,50, 300,00, 20,00, 70,00, -50,00]", linha(12));
	}

	static void abrirConsolidacao() throws Exception {
		clicaMenu("Consultas", "Consolida");
		esperaPainel(PainelAbaDemonstrativo.class);
	}

	/** Os valores exibidos numa linha (mês ou total) da consolidação, sem a coluna do mês. */
	static String linha(int linha) throws Exception {
		TableDemonstrativo tabela = Tela.acha(TableDemonstrativo.class, t -> true);
		List<String> valores = new ArrayList<String>();
		Tela.naInterface(() -> {
			for (int c = 1; c < tabela.getColumnCount(); c++) {
				valores.add(String.valueOf(tabela.getValueAt(linha, c)));
			}
		});
		return valores.toString();
	}
}
