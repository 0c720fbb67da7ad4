/*
 * Writes a previous-year backup file with DocumentoCopiaSeguranca and checks how the application
 * imports it. The file is built from numbered records (header 00, identification 01 to 03, plan
 * accounts 04, an entry 05, a registration 07, trailer 99), and each record is made by registro
 * from name/value pairs. One file is written once before the tests and shared. The first test
 * creates a demonstrative from it and checks the identification, the registration and the plan of
 * accounts, with no entries carried over. The others check that a failed import keeps an existing
 * demonstrative, and that a copy named for the current year or with an altered field is refused.
 * Each GUI step goes through helpers of GravarCopiaSegurancaTest.
 */
package serpro.atividaderural;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import serpro.atividaderural.entidades.DeclaracaoAtividadeRural;
import serpro.atividaderural.entidades.livrocaixa.escrituracao.Conta;
import serpro.atividaderural.entidades.livrocaixa.planocontas.ItemPlanoContas;
import serpro.atividaderural.gui.dialogs.PainelSugereImportacao;
import serpro.atividaderural.txt.DocumentoCopiaSeguranca;
import serpro.ppgd.formatosexternos.txt.RegistroTxt;
import serpro.ppgd.negocio.ConstantesGlobais;

public class ImportarAnoAnteriorTest {

	/**
	 * Same CPF as GravarCopiaSegurancaTest, so the imported demonstrative belongs to the
	 * contributor that class also uses.
	 */
	private static final String CPF = GravarCopiaSegurancaTest.CPF;
	private static final String ANTERIOR = ConstantesGlobais.EXERCICIO_ANTERIOR;
	/**
	 * Written once in gravaCopiaDoAnoAnterior. The first test imports it, and the third copies it
	 * under other names.
	 */
	private static File copiaAnterior;

	@BeforeClass
	public static void gravaCopiaDoAnoAnterior() throws Exception {
		Tela.iniciar();
		copiaAnterior = gravaCopia(CPF);
	}

	/** Cópia de segurança do exercício anterior do CPF, no leiaute que a importação lê. */
	private static File gravaCopia(String cpf) throws Exception {
		// Each call gets a new temporary folder. The name follows the pattern
		// cpf-ARURAL-year-year-COPIA-SEG.DBK with the previous year twice, and
		// recusaCopiaDesteExercicioOuAlterada swaps that year for the current one.
		File copia = new File(Files.createTempDirectory("anterior").toFile(), cpf + "-ARURAL-" + ANTERIOR + "-" + ANTERIOR + "-COPIA-SEG.DBK");
		DocumentoCopiaSeguranca doc = new DocumentoCopiaSeguranca("ARQ_COPIA_SEG_ANO_ANTERIOR", copia.getPath());
		doc.arquivo().add(registro("00", "NR_EXERCICIO", ANTERIOR, "NR_CPF", cpf));
		doc.arquivo().add(registro("01", "ANO", ANTERIOR, "NR_CPF", cpf, "NM_NOME", "JOSE DA SILVA"));
		doc.arquivo().add(registro("02", "IN_UTILIZACAO_LIVRO_CAIXA", "S", "NM_MOEDA", "Real", "CD_PAIS", "105"));
		doc.arquivo().add(registro("03", "NM_LOGRADOURO", "RUA DAS FLORES", "NR_NUMERO", "12", "NR_CEP", "70040010", "CD_PAIS", "105"));
		doc.arquivo().add(registro("04", "CD_CONTA", "1.01.001", "CD_SUBCODIGO1", "1.01.000", "CD_SUBCODIGO2", "1.00.000",
				"NM_TITULO", "RECEITA DA ATIVIDADE RURAL", "NM_SUBTITULO1", "PRODUTOS DA AGRICULTURA", "NM_SUBTITULO2", "VENDA DE GRAOS", "CD_PAIS", "105"));
		doc.arquivo().add(registro("04", "CD_CONTA", "4.00.001", "CD_SUBCODIGO1", "4.00.000", "CD_SUBCODIGO2", "4.00.000",
				"NM_TITULO", "ADIANTAMENTOS", "NM_SUBTITULO1", "ADIANTAMENTOS", "NM_SUBTITULO2", "ADIANTAMENTOS ATE " + ANTERIOR, "CD_PAIS", "105"));
		// The entry's date is built from the year before ANTERIOR. With ANTERIOR "2014" it becomes
		// "10012013". The first test expects January to stay empty after the import.
		doc.arquivo().add(registro("05", "DT_LANCAMENTO", "1001" + (Integer.parseInt(ANTERIOR) - 1), "NR_MES", "1", "CD_CONTA", "1.01.001",
				"VR_LANCAMENTO", "150000", "TX_HISTORICO", "VENDA DE MILHO", "CD_PAIS", "105"));
		doc.arquivo().add(registro("07", "NR_INSCRICAO", "123456789", "SG_UF", "DF", "NM_IMOVEL", "SITIO BOA VISTA", "CD_PAIS", "105"));
		doc.arquivo().add(registro("99"));
		// prepararGravacao runs before salvar. Every record has been added first, including the 99
		// trailer.
		doc.prepararGravacao();
		doc.salvar();
		return copia;
	}

	private static String registro(String tipo, String... campos) {
		RegistroTxt reg = new RegistroTxt("ARQ_COPIA_SEG_ANO_ANTERIOR", tipo);
		// campos alternates field name and value, so the loop steps by two. An odd count fails on
		// campos[i + 1] with an ArrayIndexOutOfBoundsException.
		for (int i = 0; i < campos.length; i += 2) {
			reg.fieldByName(campos[i]).set(campos[i + 1]);
		}
		return reg.getLinha();
	}

	@Test
	public void novoDemonstrativoRecebeIdentificacaoInscricoesEPlanoDoAnoAnterior() throws Exception {
		Tela.clica("Criar novo demonstrativo");
		GravarCopiaSegurancaTest.clicaEm(PainelSugereImportacao.class, "Sim");
		GravarCopiaSegurancaTest.escolhe(copiaAnterior);
		// By these assertions, entry 0 of the result lists what was imported and entry 1 what was
		// not. "nenhum" marks an empty side.
		String[] lista = GravarCopiaSegurancaTest.resultado();
		assertEquals(CPF + " - JOSE DA SILVA - Brasil", lista[0]);
		assertEquals("nenhum", lista[1]);

		DeclaracaoAtividadeRural dec = AtividadeRuralFacade.getInstancia().recuperarDeclaracaoAtividadeRural(CPF, "105");
		assertEquals(ConstantesGlobais.EXERCICIO, dec.getIdentificadorDeclaracao().getExercicio().asString());
		assertEquals("Real", dec.getIdentificadorDeclaracao().getNomeMoeda().asString());
		assertEquals("RUA DAS FLORES", dec.getIdentificacao().getLogradouro().asString());
		assertEquals("12", dec.getIdentificacao().getNumero().asString());
		assertEquals("SITIO BOA VISTA", dec.getIdentificacao().getInscricoesEstaduais().recuperarLista().get(0).getNomeImovel().asString());
		List<ItemPlanoContas> plano = dec.getEscrituracao().getColecaoPlanoContas().recuperarLista();
		assertEquals(2, plano.size());
		assertEquals("VENDA DE GRAOS", plano.get(0).getSubTitulo2().asString());
		assertEquals(Conta.TIT_TIPO_CONTA_400000, plano.get(1).getTitulo().asString());
		assertEquals("ADIANTAMENTOS RECEBIDOS ATE " + ANTERIOR + " A SEREM INFORMADOS COMO RECEITA DE PRODUTOS ENTREGUES EM "
				+ ConstantesGlobais.EXERCICIO, plano.get(1).getSubTitulo2().asString());
		assertTrue(dec.getEscrituracao().getJaneiro().recuperarLista().isEmpty());
	}

	@Test
	public void importacaoQueNaoGravaMantemODemonstrativoExistente() throws Exception {
		String cpf = "52998224725";
		// Writes a separate copy for another CPF, so the shared copy and its contributor are not
		// affected.
		File copia = gravaCopia(cpf);
		GravarCopiaSegurancaTest.criarDemonstrativo(cpf, "MARIA SOUZA");
		File arquivo = new File(AtividadeRuralFacade.obterIdDeclaracao(cpf, "105").getPathArquivo()).getAbsoluteFile();
		GravarCopiaSegurancaTest.clicaMenu("Demonstrativo", "Importar Dados");
		// The existing demonstrative's file is passed along with the copy. The result must list
		// nothing imported and the existing contributor as not imported, and the declaration and
		// its file must still exist.
		String[] lista = GravarCopiaSegurancaTest.escolheSemPoderGravar(copia, arquivo);
		assertEquals("nenhum", lista[0]);
		assertEquals(cpf + " - MARIA SOUZA - Brasil", lista[1]);
		assertTrue(AtividadeRuralFacade.existeDeclaracao(cpf, "105"));
		assertTrue(arquivo.exists());
	}

	@Test
	public void recusaCopiaDesteExercicioOuAlterada() throws Exception {
		File pasta = Files.createTempDirectory("recusa").toFile();
		File desteAno = new File(pasta, CPF + "-ARURAL-" + ConstantesGlobais.EXERCICIO + "-" + ConstantesGlobais.EXERCICIO + "-COPIA-SEG.DBK");
		// Same content as the valid copy, but named for the current exercise. Only the name
		// differs, and the message must end with that name and a newline.
		Files.copy(copiaAnterior.toPath(), desteAno.toPath());
		GravarCopiaSegurancaTest.clicaMenu("Demonstrativo", "Importar Dados");
		GravarCopiaSegurancaTest.escolhe(desteAno);
		assertTrue(GravarCopiaSegurancaTest.mensagem().endsWith(desteAno.getName() + "\n"));

		File alterada = new File(pasta, copiaAnterior.getName());
		List<String> linhas = Files.readAllLines(copiaAnterior.toPath(), StandardCharsets.UTF_8);
		// Index 1 is the second line, the record 01. Changing one name in it is enough for the
		// file to be listed as not imported.
		linhas.set(1, linhas.get(1).replace("JOSE DA SILVA", "JOAO DA SILVA"));
		Files.write(alterada.toPath(), linhas, StandardCharsets.UTF_8);
		GravarCopiaSegurancaTest.clicaMenu("Demonstrativo", "Importar Dados");
		GravarCopiaSegurancaTest.escolhe(alterada);
		String[] lista = GravarCopiaSegurancaTest.resultado();
		assertEquals("nenhum", lista[0]);
		assertEquals(alterada.getName(), lista[1]);
	}
}
