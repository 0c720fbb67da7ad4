/*
 * Exercises program start-up. With no arguments, ProcessadorArgumentos.executar sends System.err
 * into a log file under user.home. With -nolog and -nofoxtrot, System.err and the home folder are
 * left alone and ProcessoSwing runs tasks on the calling Swing thread. An unknown argument changes
 * none of these. The last test writes an AR<exercício>.INI into a temporary user.dir, launches
 * main and watches window-opened events. It checks that the splash opens first and is hidden once
 * the main window opens, and that files land in the INI's data folder. After each test, restaura
 * undoes the changes to System.err, user.home and the worker flag.
 */
package serpro.atividaderural;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import serpro.atividaderural.gui.AtividadeRuralBemVindos;
import serpro.atividaderural.gui.NavegadorAtividadeRural;
import serpro.atividaderural.gui.SplashScreen;
import serpro.atividaderural.util.ProcessadorArgumentos;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.ProcessoSwing;
import serpro.ppgd.infraestrutura.util.Tarefa;
import serpro.ppgd.negocio.ConstantesGlobais;

/**
 * Opções da linha de comando do programa (-nolog, -nofoxtrot), a tela de abertura e a pasta de dados do INI.
 */
public class OpcoesInicioTest {

	/**
	 * Captured when the test instance is built, before executar may replace System.err, so
	 * restaura can put it back.
	 */
	private final PrintStream erroOriginal = System.err;
	private final String pastaUsuario = System.getProperty("user.home");

	@After
	public void restaura() {
		System.setErr(erroOriginal);
		System.setProperty("user.home", pastaUsuario);
		// Turns the worker back on after -nofoxtrot has turned it off, so later tests see the
		// default.
		ProcessoSwing.setWorkerHabilitado(true);
	}

	@Test
	public void semArgumentosAsMensagensDeErroVaoParaOLog() throws Exception {
		File pasta = usuarioTemporario();
		new ProcessadorArgumentos(new String[0]).executar();
		System.err.println("mensagem de erro do programa");
		System.err.flush();

		// The log is named from the program name and exercise plus .log, inside the temporary home
		// folder.
		File log = new File(pasta, ConstantesGlobais.NOME_PROGRAMA + ConstantesGlobais.EXERCICIO + ".log");
		String texto = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
		// Output that goes to the log is preceded by a header that starts with "Sistema: ".
		assertTrue(texto, texto.startsWith("Sistema: "));
		assertTrue(texto, texto.contains("mensagem de erro do programa"));
	}

	@Test
	public void opcoesNologNofoxtrotEInvalidas() throws Exception {
		File pasta = usuarioTemporario();
		new ProcessadorArgumentos(new String[] { "-nolog", "-nofoxtrot" }).executar();
		assertSame(erroOriginal, System.err);
		// Zero entries means that neither a log nor any other file was created in the fresh home
		// folder.
		assertEquals(0, pasta.list().length);
		// sem o foxtrot, a tarefa pedida na thread da interface roda nela mesma
		assertTrue(tarefaRodaNaThreadDaInterface());

		// argumento desconhecido: só exibe os erros
		ProcessoSwing.setWorkerHabilitado(true);
		new ProcessadorArgumentos(new String[] { "-x" }).executar();
		assertSame(erroOriginal, System.err);
		assertEquals(0, pasta.list().length);
		// With the worker enabled again and -x ignored, the task does not run on the Swing thread.
		assertFalse(tarefaRodaNaThreadDaInterface());
	}

	private static boolean tarefaRodaNaThreadDaInterface() throws Exception {
		// A one-element array lets the anonymous task pass its flag back. invokeAndWait calls
		// executa from the Swing thread and returns only after that call ends, so the flag can be
		// read afterwards.
		boolean[] naInterface = new boolean[1];
		EventQueue.invokeAndWait(() -> ProcessoSwing.executa(new Tarefa() {
			public Object run() {
				naInterface[0] = EventQueue.isDispatchThread();
				return null;
			}
		}));
		return naInterface[0];
	}

	@Test
	public void aberturaMostraSplashEDepoisAJanelaComAPastaDeDadosDoIni() throws Exception {
		// o AR<exercício>.INI ao lado do programa aponta a pasta de dados
		File programa = Files.createTempDirectory("programa").toFile();
		File dados = new File(Files.createTempDirectory("ini").toFile(), "dados");
		Files.write(new File(programa, "AR" + ConstantesGlobais.EXERCICIO + ".INI").toPath(),
				("aplicacao.diretorio.dados=" + dados.getAbsolutePath()).getBytes(StandardCharsets.ISO_8859_1));
		// The INI is placed in the folder set as user.dir, which the program treats as its own
		// folder.
		System.setProperty("user.dir", programa.getAbsolutePath());
		List<Object> abertas = new ArrayList<Object>();
		boolean[] splashVisivel = new boolean[1];
		// Records each opened window in order. When the main window opens, it notes whether the
		// first window opened is still visible at that moment.
		AWTEventListener ouvinte = e -> {
			if (e.getID() == WindowEvent.WINDOW_OPENED) {
				abertas.add(e.getSource());
				if (e.getSource() == PlataformaPPGD.getPlataforma().getJanelaPrincipal()) {
					splashVisivel[0] = ((Window) abertas.get(0)).isVisible();
				}
			}
		};
		Toolkit.getDefaultToolkit().addAWTEventListener(ouvinte, AWTEvent.WINDOW_EVENT_MASK);
		// -nolog keeps System.err unchanged for the rest of the run.
		AtividadeRural.main(new String[] { "-nolog" });
		Tela.espera("abrir a janela principal", () -> abertas.contains(PlataformaPPGD.getPlataforma().getJanelaPrincipal()));
		Toolkit.getDefaultToolkit().removeAWTEventListener(ouvinte);

		// a tela de abertura vem antes e já fechou quando a janela principal aparece
		assertTrue(abertas.toString(), abertas.get(0) instanceof SplashScreen);
		assertFalse(splashVisivel[0]);
		assertTrue(PlataformaPPGD.getPlataforma().getJanelaPrincipal().isShowing());
		assertTrue(NavegadorAtividadeRural.getPainelAtivo() instanceof AtividadeRuralBemVindos);
		assertTrue(((AtividadeRuralBemVindos) NavegadorAtividadeRural.getPainelAtivo()).isShowing());

		ImprimirDemonstrativoTest.novoDemonstrativo("111.444.777-35", "JOSE DA SILVA");
		// The file name uses the CPF digits without the mask, and the file lies under the INI's
		// dados folder, not under the user home.
		assertTrue(new File(dados, "11144477735/DEC_11144477735-AR-BRASIL2015.xml").isFile());
	}

	private static File usuarioTemporario() throws Exception {
		// Each call gives a new empty home folder, so the file-count checks start from zero.
		File pasta = Files.createTempDirectory("usuario").toFile();
		System.setProperty("user.home", pasta.getAbsolutePath());
		return pasta;
	}
}
