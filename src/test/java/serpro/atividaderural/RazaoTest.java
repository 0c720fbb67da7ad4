/*
 * One UI test posts entries out of date order, opens the Razão query and picks two of the three
 * accounts that have entries. It then checks each account's table: entries sorted by date, with a
 * running balance. Next it saves the ledger as a PDF into a temporary home folder and reads the
 * first page back with PdfTextExtractor. Last, it opens the print preview. itens, marca and linhas
 * read or drive the Swing list and tables: itens reads the list model directly, while marca and
 * linhas run on the event thread.
 */
package serpro.atividaderural;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static serpro.atividaderural.EscrituracaoTest.ANO;
import static serpro.atividaderural.EscrituracaoTest.aba;
import static serpro.atividaderural.EscrituracaoTest.abrirEscrituracao;
import static serpro.atividaderural.EscrituracaoTest.clicaEm;
import static serpro.atividaderural.EscrituracaoTest.clicaMenu;
import static serpro.atividaderural.EscrituracaoTest.esperaPainel;
import static serpro.atividaderural.EscrituracaoTest.lancar;
import static serpro.atividaderural.EscrituracaoTest.mensagem;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import serpro.atividaderural.gui.TableLista;
import serpro.atividaderural.gui.livrocaixa.razao.PainelRazaoDetalhe;
import serpro.atividaderural.gui.livrocaixa.razao.PainelRazaoLista;
import serpro.ppgd.formatosexternos.PPGDJasperViewer;

/**
 * Consulta Razão: os lançamentos das contas escolhidas, por data, com o saldo
 * acumulado de cada conta; o razão em PDF e na visualização.
 */
public class RazaoTest {

	@Test
	public void contasEscolhidasComSaldoNaTelaNoPdfENaVisualizacao() throws Exception {
		// This class starts the application and its own demonstrativo inside the test rather than
		// in a class setup.
		Tela.iniciar();
		EscrituracaoTest.criarDemonstrativo();
		abrirEscrituracao();
		lancar("15/01/" + ANO, "1.01.002", "CAFE 2", "1.000,00");
		lancar("20/01/" + ANO, "2.01.001", "SEMENTES", "300,00");
		// Posted after the 15/01 entry, so the ledger must sort by date, not by entry order.
		lancar("05/01/" + ANO, "1.01.002", "CAFE 1", "250,50");
		// Switches to the tab where the March entries go, as their dates show.
		aba(2);
		lancar("10/03/" + ANO, "1.01.002", "CAFE 3", "400,00");
		lancar("11/03/" + ANO, "5.00.001", "DEVOLUCAO", "-50,00");

		clicaMenu("Consultas", "Razão");
		esperaPainel(PainelRazaoLista.class);
		JList<?> contas = Tela.acha(JList.class, l -> SwingUtilities.getAncestorOfClass(PainelRazaoLista.class, l) != null);
		// Only accounts with postings are offered, one line per code posted above, in code order.
		assertEquals("[1.01.002 - VENDA DE CAFE, 2.01.001 - SEMENTES E MUDAS, 5.00.001 - ADIANTAMENTO RECEBIDO NO ANO POR CONTA DE VENDA PARA ENTREGA FUTURA]",
				itens(contas).toString());
		JButton ok = Tela.acha(JButton.class, b -> "OK".equals(b.getText()) && b.getParent() instanceof PainelRazaoLista);
		// OK stays disabled until at least one account is marked.
		assertFalse(ok.isEnabled());
		// Marks indices 0 and 2, the coffee and advance accounts, leaving seeds out; the PDF check
		// below relies on that.
		marca(contas, 0);
		marca(contas, 2);
		Tela.clica(ok);
		esperaPainel(PainelRazaoDetalhe.class);
		List<TableLista> tabelas = Tela.todos(TableLista.class, t -> true);
		// The detail shows one table per chosen account, in list order.
		assertEquals(2, tabelas.size());
		// Running balance traced: 250,50; plus 1.000,00 gives 1.250,50; plus 400,00 gives
		// 1.650,50.
		assertEquals("[[05/01/" + ANO + ", CAFE 1, 250,50, 250,50], [15/01/" + ANO + ", CAFE 2, 1.000,00, 1.250,50], [10/03/" + ANO
				+ ", CAFE 3, 400,00, 1.650,50]]", linhas(tabelas.get(0)));
		// A single negative entry, so the balance equals its value, -50,00.
		assertEquals("[[11/03/" + ANO + ", DEVOLUCAO, -50,00, -50,00]]", linhas(tabelas.get(1)));

		File pasta = Files.createTempDirectory("razao").toFile();
		// Salvar writes under user.home, so pointing it at an empty temporary folder lets the wait
		// expect exactly one non-empty file.
		System.setProperty("user.home", pasta.getAbsolutePath());
		clicaEm(PainelRazaoDetalhe.class, "Salvar");
		Tela.espera("gravar o PDF", () -> pasta.listFiles().length == 1 && pasta.listFiles()[0].length() > 0);
		// An empty task on the event thread lets pending events run, so any dialog raised after
		// saving is visible to the check below.
		Tela.naInterface(() -> { });
		if (!Tela.todos(JOptionPane.class, p -> true).isEmpty()) {
			mensagem(); // sem programa para abrir o PDF nesta máquina
		}
		File pdf = pasta.listFiles()[0];
		// The file name carries the CPF, the year twice and a numeric suffix, matched by \d+.
		assertTrue(pdf.getName(), pdf.getName().matches("11144477735-AtividadeRural-" + ANO + "-" + ANO + "-imagem-razao\\d+\\.pdf"));
		String texto = new PdfTextExtractor(new PdfReader(pdf.getAbsolutePath())).getTextFromPage(1);
		assertTrue(texto, texto.contains("Ano-calendário " + ANO));
		assertTrue(texto, texto.contains("CPF: 111.444.777-35"));
		int cafe = texto.indexOf("Conta: 1.01.002 - VENDA DE CAFE");
		int adiantamento = texto.indexOf("Conta: 5.00.001 - ADIANTAMENTO RECEBIDO");
		// Each account header comes before its entries, and the entries appear in date order.
		assertTrue(texto, cafe >= 0 && cafe < texto.indexOf("CAFE 1") && texto.indexOf("CAFE 1") < texto.indexOf("CAFE 2")
				&& texto.indexOf("CAFE 2") < texto.indexOf("CAFE 3") && texto.indexOf("CAFE 3") < adiantamento);
		// The final balance follows the last coffee entry, the returned advance follows its
		// header, and the unchosen account is absent.
		assertTrue(texto, texto.indexOf("1.650,50") > texto.indexOf("CAFE 3") && texto.indexOf("DEVOLUCAO") > adiantamento);
		assertFalse(texto, texto.contains("SEMENTES"));

		clicaEm(PainelRazaoDetalhe.class, "Imprimir");
		PPGDJasperViewer visualizacao = Tela.acha(PPGDJasperViewer.class, v -> true);
		assertEquals("Razão", visualizacao.getTitle());
		// The preview window is disposed on the event thread so it does not stay open.
		Tela.naInterface(() -> visualizacao.dispose());
	}

	/**
	 * String.valueOf turns each model element, null included, into text, in model order.
	 */
	static List<String> itens(JList<?> lista) {
		List<String> itens = new ArrayList<String>();
		for (int i = 0; i < lista.getModel().getSize(); i++) {
			itens.add(String.valueOf(lista.getModel().getElementAt(i)));
		}
		return itens;
	}

	/** Clica no item da lista de contas, marcando-o. */
	static void marca(JList<?> lista, int indice) throws Exception {
		Tela.naInterface(() -> {
			// Clicks 5 pixels inside the cell bounds of the given index, which must exist in the
			// list. A MOUSE_CLICKED event reaches the list's click handling, which marks the item.
			Rectangle r = lista.getCellBounds(indice, indice);
			lista.dispatchEvent(new MouseEvent(lista, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, r.x + 5, r.y + 5, 1, false));
		});
	}

	/**
	 * Reads every cell on the event thread into nested lists, so the result looks like [[a, b],
	 * [c, d]]. A null cell becomes "null".
	 */
	static String linhas(TableLista tabela) throws Exception {
		List<List<String>> linhas = new ArrayList<List<String>>();
		Tela.naInterface(() -> {
			for (int l = 0; l < tabela.getRowCount(); l++) {
				List<String> valores = new ArrayList<String>();
				for (int c = 0; c < tabela.getColumnCount(); c++) {
					valores.add(String.valueOf(tabela.getValueAt(l, c)));
				}
				linhas.add(valores);
			}
		});
		return linhas.toString();
	}
}
