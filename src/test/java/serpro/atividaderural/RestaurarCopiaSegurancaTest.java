/*
 * These tests cover restoring backup copies through Ferramentas > Cópia de Segurança > Restaurar.
 * The class setup builds two demonstrativos for one CPF, writes a backup to a temporary folder and
 * keeps that file in copia for every test. The tests check four cases. A full restore after
 * deleting all demonstrativos brings the data back, and a second restore overwrites later edits. A
 * restore that cannot write leaves the existing file alone. Altered copies, copies from another
 * year and wrongly named copies are refused. resumo flattens a demonstrativo into one string, so
 * "before" and "after" can be compared with a single assertEquals.
 */
package serpro.atividaderural;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

import org.junit.BeforeClass;
import org.junit.Test;

import serpro.atividaderural.entidades.DeclaracaoAtividadeRural;
import serpro.atividaderural.entidades.IdDeclaracaoAtividadeRural;
import serpro.atividaderural.entidades.livrocaixa.escrituracao.Conta;
import serpro.atividaderural.entidades.livrocaixa.escrituracao.MesEscrituracao;
import serpro.atividaderural.entidades.livrocaixa.identificacao.Inscricao;
import serpro.atividaderural.gui.NavegadorAtividadeRural;
import serpro.atividaderural.txt.DocumentoCopiaSeguranca;
import serpro.ppgd.negocio.ConstantesGlobais;

public class RestaurarCopiaSegurancaTest {

	/**
	 * Shares the CPF that GravarCopiaSegurancaTest uses, so its helpers' file names and messages
	 * match.
	 */
	private static final String CPF = GravarCopiaSegurancaTest.CPF;
	/**
	 * Set once in gravaCopia. The refusal test only reads it and writes its altered copies
	 * elsewhere.
	 */
	private static File copia;

	@BeforeClass
	public static void gravaCopia() throws Exception {
		Tela.iniciar();
		GravarCopiaSegurancaTest.criarDemonstrativo(CPF, "JOSE DA SILVA");
		GravarCopiaSegurancaTest.preencherDados();
		// A second demonstrativo for the same CPF, under code "063", which the restore list shows
		// with Argentina.
		GravarCopiaSegurancaTest.criarDemonstrativo(CPF, "JOSE DA SILVA", "063");
		// Changed on the event thread: a currency name and a June sale of 2.000,00. Both are
		// checked after the restore.
		Tela.naInterface(() -> {
			DeclaracaoAtividadeRural dec = NavegadorAtividadeRural.getDeclaracao();
			dec.getIdentificadorDeclaracao().getNomeMoeda().setConteudo("Peso");
			GravarCopiaSegurancaTest.lancar(dec.getEscrituracao().getJunho(), "15/06", "1.15.001", "2.000,00", "VENDA DE BOIS");
		});
		copia = GravarCopiaSegurancaTest.gravarCopia(Files.createTempDirectory("copia").toFile());
		// Closes the result shown after writing, so the next test starts with no dialog open.
		GravarCopiaSegurancaTest.resultado();
	}

	@Test
	public void restauraDemonstrativoExcluido() throws Exception {
		// A snapshot taken before deletion, compared with the restored data later.
		String antes = resumo(AtividadeRuralFacade.getInstancia().recuperarDeclaracaoAtividadeRural(CPF, "105"));
		// Deletes every listed demonstrativo, so the restore must recreate both of them.
		Tela.naInterface(() -> NavegadorAtividadeRural.excluiDeclaracoes(
				new ArrayList<IdDeclaracaoAtividadeRural>(AtividadeRuralFacade.getListaIdDeclaracoes().recuperarLista())));
		assertFalse(AtividadeRuralFacade.existeDeclaracao(CPF, "105"));
		Tela.espera("sair da lista", () -> Tela.todos(JLabel.class, l -> String.valueOf(l.getText()).contains("JOSE DA SILVA")).isEmpty());

		String[] lista = restaurar(copia);
		Tela.esperaTexto("111.444.777-35 - JOSE DA SILVA - Argentina");
		// Both demonstrativos are restored. The regex accepts either order, and lista[1] =
		// "nenhum" means none was left out.
		assertTrue(lista[0], lista[0].matches(CPF + " - JOSE DA SILVA - (Brasil\n" + CPF + " - JOSE DA SILVA - Argentina|Argentina\n" + CPF + " - JOSE DA SILVA - Brasil)"));
		assertEquals("nenhum", lista[1]);
		// Clears the cache so the reads below come from the restored files, not from memory.
		AtividadeRuralFacade.limpaCacheDeclaracoes();
		DeclaracaoAtividadeRural depois = AtividadeRuralFacade.getInstancia().recuperarDeclaracaoAtividadeRural(CPF, "105");
		assertEquals(antes, resumo(depois));
		// Guards against an empty snapshot: totals 1500,00 and 400,00 and 114 plan accounts must
		// be in it.
		assertTrue(antes, antes.contains("1500,00|400,00|114|"));
		assertEquals("JOSE DA SILVA", depois.getIdentificadorDeclaracao().getNome().asString());
		DeclaracaoAtividadeRural exterior = AtividadeRuralFacade.getInstancia().recuperarDeclaracaoAtividadeRural(CPF, "063");
		assertEquals("Peso", exterior.getIdentificadorDeclaracao().getNomeMoeda().asString());
		assertEquals("RUA DAS FLORES", exterior.getIdentificacao().getLogradouro().asString());
		assertEquals("2000,00", exterior.getConsolidacao().getTotalReceitas().asString());
		assertEquals(115, exterior.getEscrituracao().getColecaoPlanoContas().recuperarLista().size());

		// Stores an edit, then restores over the existing demonstrativo. Both confirmations are
		// accepted, and the comparison shows the backup content replaced the edit.
		depois.getIdentificacao().getLogradouro().setConteudo("RUA NOVA");
		AtividadeRuralFacade.getInstancia().salvarDeclaracao(depois);
		GravarCopiaSegurancaTest.clicaMenu("Ferramentas", "Cópia de Segurança", "Restaurar");
		GravarCopiaSegurancaTest.escolhe(copia);
		GravarCopiaSegurancaTest.clicaEm(JOptionPane.class, "Sim");
		GravarCopiaSegurancaTest.clicaEm(JOptionPane.class, "Sim");
		assertEquals("nenhum", GravarCopiaSegurancaTest.resultado()[1]);
		AtividadeRuralFacade.limpaCacheDeclaracoes();
		assertEquals(antes, resumo(AtividadeRuralFacade.getInstancia().recuperarDeclaracaoAtividadeRural(CPF, "105")));
	}

	@Test
	public void restauracaoQueNaoGravaMantemODemonstrativoExistente() throws Exception {
		// A separate CPF, so this test's demonstrativo and backup do not touch the shared copy.
		String cpf = "52998224725";
		GravarCopiaSegurancaTest.criarDemonstrativo(cpf, "MARIA SOUZA");
		File pasta = Files.createTempDirectory("copia2").toFile();
		GravarCopiaSegurancaTest.gravarCopia(pasta);
		GravarCopiaSegurancaTest.resultado();
		// The backup name built from CPF, "ARURAL", the exercise twice and "COPIA-SEG.DBK".
		File copia2 = new File(pasta, cpf + "-ARURAL-" + ConstantesGlobais.EXERCICIO + "-" + ConstantesGlobais.EXERCICIO + "-COPIA-SEG.DBK");
		File arquivo = new File(AtividadeRuralFacade.obterIdDeclaracao(cpf, "105").getPathArquivo()).getAbsoluteFile();
		GravarCopiaSegurancaTest.clicaMenu("Ferramentas", "Cópia de Segurança", "Restaurar");
		// When the restore cannot write, the demonstrativo appears in the second list, and both
		// the entry and its file remain.
		assertEquals(cpf + " - MARIA SOUZA - Brasil", GravarCopiaSegurancaTest.escolheSemPoderGravar(copia2, arquivo)[1]);
		assertTrue(AtividadeRuralFacade.existeDeclaracao(cpf, "105"));
		assertTrue(arquivo.exists());
	}

	@Test
	public void recusaCopiaAlteradaDeOutroExercicioOuForaDoPadrao() throws Exception {
		File pasta = Files.createTempDirectory("recusa").toFile();
		List<String> linhas = Files.readAllLines(copia.toPath(), StandardCharsets.UTF_8);
		File alterada = new File(pasta, copia.getName());
		// Changing one street name in the text makes the copy fail to restore: nothing is
		// restored, and the file is listed as not restored.
		linhas.replaceAll(l -> l.replace("RUA DAS FLORES", "RUA DAS PEDRAS"));
		Files.write(alterada.toPath(), linhas, StandardCharsets.UTF_8);
		String[] lista = restaurar(alterada);
		assertEquals("nenhum", lista[0]);
		assertEquals(copia.getName(), lista[1]);

		DocumentoCopiaSeguranca doc = new DocumentoCopiaSeguranca("ARQ_COPIA_SEG", copia.getPath());
		doc.ler();
		for (int i = 0; i < 2; i++) {
			// Replaces the exercise before the CPF in the first two lines with the previous
			// exercise.
			doc.arquivo().set(i, doc.arquivo().get(i).replace(ConstantesGlobais.EXERCICIO + CPF, ConstantesGlobais.EXERCICIO_ANTERIOR + CPF));
		}
		DocumentoCopiaSeguranca outroAno = new DocumentoCopiaSeguranca("ARQ_COPIA_SEG", alterada.getPath());
		outroAno.arquivo().addAll(doc.arquivo());
		// prepararGravacao runs before salvar, so the altered lines are written through the
		// document class, over the earlier altered file. The restore still reports the file as
		// corrupted or invalid.
		outroAno.prepararGravacao();
		outroAno.salvar();
		GravarCopiaSegurancaTest.clicaMenu("Ferramentas", "Cópia de Segurança", "Restaurar");
		GravarCopiaSegurancaTest.escolhe(alterada);
		assertEquals("O arquivo " + copia.getName() + " está corrompido ou não é válido para este programa.", GravarCopiaSegurancaTest.mensagem());
		assertEquals(copia.getName(), GravarCopiaSegurancaTest.resultado()[1]);

		// Same content under a name that uses the previous exercise. The message ends with the
		// file name and a line break.
		File foraDoPadrao = new File(pasta, CPF + "-ARURAL-" + ConstantesGlobais.EXERCICIO_ANTERIOR + "-" + ConstantesGlobais.EXERCICIO_ANTERIOR + "-COPIA-SEG.DBK");
		Files.copy(copia.toPath(), foraDoPadrao.toPath());
		GravarCopiaSegurancaTest.clicaMenu("Ferramentas", "Cópia de Segurança", "Restaurar");
		GravarCopiaSegurancaTest.escolhe(foraDoPadrao);
		assertTrue(GravarCopiaSegurancaTest.mensagem().endsWith(foraDoPadrao.getName() + "\n"));
	}

	/** Ferramentas > Cópia de Segurança > Restaurar com o arquivo dado; devolve as listas do resultado. */
	private static String[] restaurar(File arquivo) throws Exception {
		GravarCopiaSegurancaTest.clicaMenu("Ferramentas", "Cópia de Segurança", "Restaurar");
		GravarCopiaSegurancaTest.escolhe(arquivo);
		return GravarCopiaSegurancaTest.resultado();
	}

	/** Identificação, inscrições, totais, plano de contas e lançamentos do demonstrativo, num texto. */
	private static String resumo(DeclaracaoAtividadeRural dec) {
		// Fields are joined with '|'. The string is only used to compare two demonstrativos or to
		// find known totals in it.
		StringBuilder sb = new StringBuilder();
		sb.append(dec.getIdentificacao().getLogradouro().asString()).append('|').append(dec.getIdentificacao().getNumero().asString())
				.append('|').append(dec.getIdentificacao().getCep().asString()).append('|');
		for (Inscricao i : dec.getIdentificacao().getInscricoesEstaduais().recuperarLista()) {
			sb.append(i.getInscricao().asString()).append(i.getUf().asString()).append(i.getNomeImovel().asString()).append('|');
		}
		sb.append(dec.getConsolidacao().getTotalReceitas().asString()).append('|').append(dec.getConsolidacao().getTotalDespesas().asString())
				.append('|').append(dec.getEscrituracao().getColecaoPlanoContas().recuperarLista().size()).append('|');
		// Goes through months 1 to 12 via their abbreviations, appending date, account code, value
		// and history of each entry.
		for (int mes = 1; mes <= 12; mes++) {
			for (Conta c : dec.getEscrituracao().obterMesEscrituracaoAbaSelecionada(MesEscrituracao.obterSiglaMes(mes)).recuperarLista()) {
				sb.append(c.getData().asString()).append(c.getCodTipoContaSelecao().asString()).append(c.getValor().asString())
						.append(c.getHistorico().asString()).append('|');
			}
		}
		return sb.toString();
	}
}
