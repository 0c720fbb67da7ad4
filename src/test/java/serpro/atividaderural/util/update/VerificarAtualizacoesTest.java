/*
 * Tests the update check against a publication folder holding release_properties.xml (keys versao
 * and arquivos) plus the listed files. The folder is given either as a local path or served over
 * HTTP by an HttpServer on loopback. The tests share one running program, started once in inicia,
 * and each sets aplicacao.atualizacao.endereco before it opens the menu. The download-and-install
 * case runs main in another JVM and passes only if that program ends by itself with code 0.
 */
package serpro.atividaderural.util.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.JButton;

import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import serpro.atividaderural.SairTest;
import serpro.atividaderural.Tela;
import serpro.atividaderural.util.AppInfo;

/**
 * Ferramentas > Verificar Atualizações, com o endereço de atualização numa pasta ou num servidor desta máquina.
 */
public class VerificarAtualizacoesTest {

	/**
	 * Program folder of the shared run; the failed-transfer test checks that nothing was written
	 * into it.
	 */
	private static File pastaAplicacao;

	@BeforeClass
	public static void inicia() throws Exception {
		// a atualização é baixada e instalada na pasta do programa
		pastaAplicacao = Files.createTempDirectory("aplicacao").toFile();
		// Set before Tela.iniciar so the program started here already sees this folder as its
		// working directory.
		System.setProperty("user.dir", pastaAplicacao.getAbsolutePath());
		Tela.iniciar();
	}

	@Test
	public void semNovaVersaoOProgramaAvisa() throws Exception {
		// The publication carries the running program's own version, so no update is offered.
		verificar(publicacao(AppInfo.getVersion(), "AtividadeRural.jar"));
		Tela.esperaTexto("Você já está usando a versão mais recente");
		Tela.clica("Ok");
	}

	@Test
	public void enderecoInacessivelOuPublicacaoInvalidaMostraErro() throws Exception {
		int porta;
		// Port 0 takes a free loopback port, and try-with-resources closes it at once, so nothing
		// is expected to listen there and the connection should fail.
		try (ServerSocket livre = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			porta = livre.getLocalPort();
		}
		verificar("http://127.0.0.1:" + porta + "/");
		Tela.esperaTexto("Não foi possível verificar se há uma nova versão");
		Tela.clica("Ok");

		File semVersao = Files.createTempDirectory("publicacao").toFile();
		// An empty Properties writes a release_properties.xml with no versao entry.
		gravarPropriedades(semVersao, new Properties());
		verificar(semVersao.getPath());
		Tela.esperaTexto("Não foi possível verificar se há uma nova versão");
		Tela.clica("Ok");
	}

	@Test
	public void arquivoAusenteNaPublicacaoMostraErroDeTransferencia() throws Exception {
		// publicacao only writes AtividadeRural.jar and, when listed, lib/extra.txt, so
		// lib/ausente.jar never exists and the download fails after the user accepts version 99.0.
		File publicacao = new File(publicacao("99.0", "AtividadeRural.jar, lib/ausente.jar"));
		verificar(publicacao.getPath());
		Tela.esperaTexto("Está disponível a versão 99.0");
		Tela.clica(Tela.acha(JButton.class, b -> "Sim".equals(b.getText())));
		Tela.esperaTexto("Não foi possível transferir os arquivos da nova versão");
		Tela.clica("Ok");
		// After the failed transfer, no atualizacao folder and no AtividadeRural.jar may be left
		// in the program folder.
		assertFalse(new File(pastaAplicacao, "atualizacao").exists());
		assertFalse(new File(pastaAplicacao, "AtividadeRural.jar").exists());
	}

	@Test
	public void novaVersaoBaixadaDoServidorEInstaladaAoSair() throws Exception {
		// "1.10" must match the text that main waits for in the other JVM.
		File publicacao = new File(publicacao("1.10", "AtividadeRural.jar, lib/extra.txt"));
		List<String> pedidos = new ArrayList<String>();
		HttpServer servidor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		servidor.createContext("/", troca -> {
			// Records each request as "METHOD path" so the assertions can check which files were
			// fetched.
			pedidos.add(troca.getRequestMethod() + " " + troca.getRequestURI());
			File arquivo = new File(publicacao, troca.getRequestURI().getPath());
			byte[] conteudo = arquivo.isFile() ? Files.readAllBytes(arquivo.toPath()) : new byte[0];
			// Missing files get 404 with an empty body; for HEAD the length -1 tells HttpServer
			// that no body is sent.
			troca.sendResponseHeaders(arquivo.isFile() ? 200 : 404, "HEAD".equals(troca.getRequestMethod()) ? -1 : conteudo.length);
			try (OutputStream saida = troca.getResponseBody()) {
				saida.write(conteudo);
			}
		});
		servidor.start();
		// The assertions expect the installed files in this folder, which is handed to the other
		// JVM.
		File outraAplicacao = Files.createTempDirectory("aplicacao").toFile();
		File saida = File.createTempFile("atualizar", ".txt");
		int codigo;
		try {
			codigo = SairTest.executarEmOutraJvm(VerificarAtualizacoesTest.class, outraAplicacao, saida,
					"-Daplicacao.atualizacao.endereco=http://127.0.0.1:" + servidor.getAddress().getPort() + "/",
					"-Daplicacao.diretorio.dados=" + Files.createTempDirectory("dados"));
		} finally {
			// Stopped in finally so the server goes away even if the other JVM fails or throws.
			servidor.stop(0);
		}

		// On a nonzero exit code, the message is the other JVM's captured output.
		assertEquals(new String(Files.readAllBytes(saida.toPath()), StandardCharsets.UTF_8), 0, codigo);
		assertTrue(pedidos.toString(), pedidos.contains("GET /lib/extra.txt"));
		assertArrayEquals(Files.readAllBytes(new File(publicacao, "AtividadeRural.jar").toPath()),
				Files.readAllBytes(new File(outraAplicacao, "AtividadeRural.jar").toPath()));
		assertEquals("extra", new String(Files.readAllBytes(new File(outraAplicacao, "lib/extra.txt").toPath()), StandardCharsets.UTF_8));
		assertFalse(new File(outraAplicacao, "atualizacao").exists());
	}

	/** Na outra JVM: verifica, aceita a nova versão, acompanha a transferência e conclui (o programa se encerra). */
	public static void main(String[] args) {
		try {
			Tela.iniciar();
			SairTest.clicaMenu("Ferramentas", "Verificar Atualizações");
			Tela.esperaTexto("Está disponível a versão 1.10");
			Tela.clica(Tela.acha(JButton.class, b -> "Sim".equals(b.getText())));
			Tela.esperaTexto("Os arquivos da nova versão foram transferidos");
			Tela.clica(Tela.acha(JButton.class, b -> "OK".equals(b.getText())));
			// After OK the program should end the JVM during this sleep; if it is still alive
			// after ESPERA ms, exit code 2 marks the failure.
			Thread.sleep(Tela.ESPERA);
			System.out.println("o programa não se encerrou");
			System.exit(2);
		} catch (Throwable t) {
			// Any failure, including a timed-out wait, prints its stack trace to the captured
			// output and exits with 1.
			t.printStackTrace();
			System.exit(1);
		}
	}

	/** Ferramentas > Verificar Atualizações com o endereço dado. */
	private static void verificar(String endereco) throws Exception {
		// The program is already running and shared by the tests, so each check changes only this
		// property before using the menu.
		System.setProperty("aplicacao.atualizacao.endereco", endereco);
		SairTest.clicaMenu("Ferramentas", "Verificar Atualizações");
	}

	/** Pasta com release_properties.xml da versão e os arquivos dela que existem; devolve o caminho. */
	private static String publicacao(String versao, String arquivos) throws Exception {
		File pasta = Files.createTempDirectory("publicacao").toFile();
		Properties p = new Properties();
		p.setProperty("versao", versao);
		p.setProperty("arquivos", arquivos);
		gravarPropriedades(pasta, p);
		// Always writes a 200000-byte jar, whatever the list says; the install test compares these
		// bytes with the installed copy.
		Files.write(new File(pasta, "AtividadeRural.jar").toPath(), new byte[200000]);
		new File(pasta, "lib").mkdir();
		// Only lib/extra.txt among the extra names is created, so any other listed file stays
		// missing.
		if (arquivos.contains("lib/extra.txt")) {
			Files.write(new File(pasta, "lib/extra.txt").toPath(), "extra".getBytes(StandardCharsets.UTF_8));
		}
		return pasta.getPath();
	}

	private static void gravarPropriedades(File pasta, Properties p) throws Exception {
		try (OutputStream saida = Files.newOutputStream(new File(pasta, "release_properties.xml").toPath())) {
			// Writes release_properties.xml in the Properties XML format, encoded in UTF-8, with
			// no comment.
			p.storeToXML(saida, null, "UTF-8");
		}
	}
}
