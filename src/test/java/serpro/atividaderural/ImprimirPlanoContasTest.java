/*
 * Generates the plano de contas PDF for one demonstrativo through the print panel and then
 * inspects the text of each page. Before printing, account 1.01.006 is removed from the in-memory
 * plan. The PDF must therefore list the group headings and the other accounts but not that code.
 * Page texts are read with helpers shared from ImprimirDemonstrativoTest. The final checks require
 * more than one page, each with its own "Página i de n" footer.
 */
package serpro.atividaderural;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static serpro.atividaderural.ImprimirDemonstrativoTest.clicaEm;
import static serpro.atividaderural.ImprimirDemonstrativoTest.marca;
import static serpro.atividaderural.ImprimirDemonstrativoTest.menu;

import java.io.File;
import java.util.List;

import org.junit.Test;

import serpro.atividaderural.entidades.livrocaixa.planocontas.ColecaoPlanoContas;
import serpro.atividaderural.gui.NavegadorAtividadeRural;
import serpro.atividaderural.gui.imprimir.PainelImprimirPlanoContas;

public class ImprimirPlanoContasTest {

	@Test
	public void geraPdfDoPlanoDeContasDoDemonstrativo() throws Exception {
		Tela.iniciar();
		File pasta = ImprimirDemonstrativoTest.pastaDosPdfs();
		ImprimirDemonstrativoTest.novoDemonstrativo("111.444.777-35", "JOSE DA SILVA");
		// The removal runs through Tela.naInterface, so the plan's list is changed on the Swing
		// thread and not from the test thread.
		Tela.naInterface(() -> {
			ColecaoPlanoContas plano = NavegadorAtividadeRural.getDeclaracao().getEscrituracao().getColecaoPlanoContas();
			plano.recuperarLista().remove(plano.obterItemPlanoContasPorCodigo("1.01.006"));
		});

		Tela.clica(menu("Demonstrativo", "Imprimir", "Plano de Contas"));
		ImprimirDemonstrativoTest.escolheContribuinte("111.444.777-35");
		PainelImprimirPlanoContas painel = Tela.acha(PainelImprimirPlanoContas.class, p -> true);
		marca(painel, "Gerar imagem PDF");
		clicaEm(painel, "Imprimir");
		// Waits for the PDF to appear in the folder given by pastaDosPdfs. The gerados.get(0)
		// below needs at least one file.
		List<File> gerados = ImprimirDemonstrativoTest.esperaPdfs(pasta, 1);

		File pdf = gerados.get(0);
		assertTrue(pdf.getName().startsWith("111.444.777-35-AtividadeRural-2015-2015-imagem-plano-contas"));
		String[] paginas = ImprimirDemonstrativoTest.paginas(pdf);
		String texto = String.join("\n", paginas);
		assertTrue(paginas[0].contains("Plano de Contas") && paginas[0].contains("JOSE DA SILVA") && paginas[0].contains("111.444.777-35"));
		assertTrue(texto.contains("1.00.000 - Receita da Atividade Rural") && texto.contains("1.01.001 - VENDA DE GRAOS")
				&& texto.contains("5.00.000 - Adiantamentos Recebidos por Conta de Vendas para Entrega Futura"));
		assertFalse(texto.contains("1.01.006"));
		assertTrue(paginas.length > 1);
		for (int i = 0; i < paginas.length; i++) {
			// Footer numbering starts at 1, so paginas[0] must read "Página 1 de n", where n is
			// the page count.
			assertTrue(paginas[i].contains("Página " + (i + 1) + " de " + paginas.length));
		}
	}
}
