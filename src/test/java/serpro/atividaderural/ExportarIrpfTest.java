/*
 * Creates two statements: JOSE's is filled with data, and MARIA's gets only a zero-value February
 * entry. All statements are exported to a temporary folder through Tools > Export to IRPF. The
 * result dialog must put JOSE in the success list and MARIA in the error list, and the folder must
 * hold one .DEC file, JOSE's. The file's header, 02 line, twelve 06 lines, 07 line and 99 trailer
 * are checked, and the file must then read back as a backup document.
 */
package serpro.atividaderural;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

import serpro.atividaderural.gui.NavegadorAtividadeRural;
import serpro.atividaderural.gui.dialogs.PainelExportarIRPFAviso;
import serpro.atividaderural.gui.dialogs.PainelExportarIRPFDemonstrativo;
import serpro.atividaderural.txt.DocumentoCopiaSeguranca;
import serpro.ppgd.negocio.ConstantesGlobais;

public class ExportarIrpfTest {

	@Test
	public void exportaConsolidacaoDosDemonstrativosSemPendencias() throws Exception {
		Tela.iniciar();
		GravarCopiaSegurancaTest.criarDemonstrativo(GravarCopiaSegurancaTest.CPF, "JOSE DA SILVA");
		GravarCopiaSegurancaTest.preencherDados();
		GravarCopiaSegurancaTest.criarDemonstrativo("52998224725", "MARIA SOUZA");
		// A zero-value entry is added straight to the model on the interface thread; it is what
		// keeps MARIA out of the export.
		Tela.naInterface(() -> GravarCopiaSegurancaTest.lancar(NavegadorAtividadeRural.getDeclaracao().getEscrituracao().getFevereiro(),
				"01/02", "1.01.002", "0,00", "SEM VALOR"));

		File pasta = Files.createTempDirectory("exporta").toFile();
		GravarCopiaSegurancaTest.clicaMenu("Ferramentas", "Exportar para o IRPF " + ConstantesGlobais.EXERCICIO_POSTERIOR);
		GravarCopiaSegurancaTest.clicaEm(PainelExportarIRPFAviso.class, "Sim");
		GravarCopiaSegurancaTest.clicaEm(PainelExportarIRPFDemonstrativo.class, "Todos");
		GravarCopiaSegurancaTest.clicaEm(PainelExportarIRPFDemonstrativo.class, "Ok");
		GravarCopiaSegurancaTest.escolhe(pasta);
		String[] lista = GravarCopiaSegurancaTest.resultado();
		assertEquals(GravarCopiaSegurancaTest.CPF + " - JOSE DA SILVA", lista[0]);
		assertTrue(lista[1], lista[1].contains("MARIA SOUZA"));

		String nome = GravarCopiaSegurancaTest.CPF + "-ARURAL-" + ConstantesGlobais.EXERCICIO + "-" + ConstantesGlobais.EXERCICIO + "-EXPORTA-IRPF"
				+ ConstantesGlobais.EXERCICIO_POSTERIOR + ".DEC";
		// The names are joined with commas, so any extra file shows up in the failure.
		assertEquals(nome, String.join(",", pasta.list()));
		File arquivo = new File(pasta, nome);
		List<String> linhas = Files.readAllLines(arquivo.toPath(), StandardCharsets.UTF_8);
		// The header is "00ARURAL", two spaces, the following year, the current year and the CPF:
		// 8 + 2 + 4 + 4 + 11 = 29 characters.
		assertEquals("00ARURAL  " + ConstantesGlobais.EXERCICIO_POSTERIOR + ConstantesGlobais.EXERCICIO + GravarCopiaSegurancaTest.CPF, linhas.get(0).substring(0, 29));
		assertEquals(String.format("%-33s105", "02SReal"), linhas.get(2));
		String zero = "000000000000000";
		// January line: "0601" followed by five 15-digit amounts and 105. 1.500,00 is written in
		// cents as 000000000150000 in the first amount.
		assertTrue(linhas.contains("0601000000000150000" + zero + zero + zero + zero + "105"));
		// March: 400,00 lands in the second amount.
		assertTrue(linhas.contains("0603" + zero + "000000000040000" + zero + zero + zero + "105"));
		// One 06 line per month, twelve in all.
		assertEquals(12, linhas.stream().filter(l -> l.startsWith("06")).count());
		assertTrue(linhas.stream().anyMatch(l -> l.startsWith("07123456789           DF")));
		assertTrue(linhas.get(linhas.size() - 1).startsWith("99"));
		// Any exception while reading the export back fails the test.
		new DocumentoCopiaSeguranca("ARQ_EXPORT", arquivo.getPath()).ler();
	}
}
