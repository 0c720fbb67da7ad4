/*
 * Tests the exit path, which ends in System.exit, by running this class's main in a new JVM. The
 * test gives the child JVM a temporary data folder and waits for its exit code. The child opens
 * the application and creates a demonstrativo, then changes the street. It answers "Não" to the
 * exit question, then closes the window and answers "Sim". The exit codes mean: 0 for the
 * application's own exit, 1 for an exception and 2 for a failed check in verifica. The parent
 * requires code 0 and then searches the data folder for the new street to prove the open
 * demonstrativo was saved on exit.
 */
package serpro.atividaderural;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

import serpro.atividaderural.gui.NavegadorAtividadeRural;
import serpro.atividaderural.gui.dialogs.PainelNovaDeclaracao;
import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCPF;
import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.infraestrutura.PlataformaPPGD;

/**
 * Demonstrativo > Sair do Programa e o fechamento da janela: confirma, grava o demonstrativo aberto e encerra.
 * O programa roda em outra JVM, pois termina com System.exit.
 */
public class SairTest {

	/**
	 * The CPF the child JVM uses to create its demonstrativo.
	 */
	static final String CPF = "11144477735";

	@Test
	public void sairPerguntaGravaOAbertoEEncerra() throws Exception {
		File dados = Files.createTempDirectory("dados").toFile();
		File saida = File.createTempFile("sair", ".txt");
		// The temporary folder is both the child's working directory and its data directory.
		int codigo = executarEmOutraJvm(SairTest.class, dados, saida, "-Daplicacao.diretorio.dados=" + dados);

		// The child's captured output becomes the failure message when the code is not 0.
		assertEquals(new String(Files.readAllBytes(saida.toPath()), StandardCharsets.UTF_8), 0, codigo);
		assertTrue("o demonstrativo gravado ao sair tem o logradouro", contemTexto(dados, "RUA DAS PALMEIRAS"));
	}

	/** Na outra JVM: abre um demonstrativo, altera-o e sai (Não mantém o programa; Sim grava e encerra). */
	public static void main(String[] args) {
		try {
			AtividadeRural.main(new String[] { "-nolog" });
			criarDemonstrativo(CPF, "JOSE DA SILVA");
			Tela.naInterface(() -> AtividadeRuralFacade.getInstancia().getDeclaracao().getIdentificacao().getLogradouro()
					.setConteudo("RUA DAS PALMEIRAS"));
			File dados = new File(System.getProperty("aplicacao.diretorio.dados"));
			// The street must not be stored before exit, or the parent's final check would prove
			// nothing.
			verifica(!contemTexto(dados, "RUA DAS PALMEIRAS"), "gravado antes de sair");

			clicaMenu("Demonstrativo", "Sair do Programa");
			respondeConfirmacao("Deseja sair do programa?", "Não");
			// After "Não" the demonstrativo must still be open and the main window still showing.
			verifica(NavegadorAtividadeRural.temDeclaracaoAberta()
					&& PlataformaPPGD.getPlataforma().getJanelaPrincipal().isShowing(), "o Não encerrou o programa");

			// Posted with invokeLater so this thread stays free to answer the question that
			// closing the window raises.
			SwingUtilities.invokeLater(() -> {
				Window janela = PlataformaPPGD.getPlataforma().getJanelaPrincipal();
				janela.dispatchEvent(new WindowEvent(janela, WindowEvent.WINDOW_CLOSING));
			});
			respondeConfirmacao("Deseja sair do programa?", "Sim");
			// If the JVM is still running after ESPERA, "Sim" did not exit, and the child fails
			// with code 2.
			Thread.sleep(Tela.ESPERA);
			verifica(false, "o Sim não encerrou o programa");
		} catch (Throwable t) {
			t.printStackTrace();
			System.exit(1);
		}
	}

	/**
	 * Prints the reason to the output the parent captures, then exits with code 2.
	 */
	private static void verifica(boolean condicao, String falha) {
		if (!condicao) {
			System.out.println("FALHA: " + falha);
			System.exit(2);
		}
	}

	/** Espera a pergunta e responde com o botão dado. */
	static void respondeConfirmacao(String pergunta, String resposta) throws Exception {
		Tela.esperaTexto(pergunta);
		JOptionPane painel = Tela.acha(JOptionPane.class, p -> String.valueOf(p.getMessage()).contains(pergunta));
		Tela.clica(Tela.acha(JButton.class, b -> resposta.equals(b.getText()) && SwingUtilities.isDescendingFrom(b, painel)));
		// Waits for the dialog to close, so the next step does not run while it is still showing.
		Tela.espera("fechar a pergunta", () -> !painel.isShowing());
	}

	/** Demonstrativo novo (Criar novo demonstrativo > Não importar > CPF e nome > Ok), que fica aberto. */
	public static void criarDemonstrativo(String cpf, String nome) throws Exception {
		Tela.clica("Criar novo demonstrativo");
		// "Não" answers the import question that comes before the new demonstrativo panel.
		Tela.clica(Tela.acha(JButton.class, b -> "Não".equals(b.getText())));
		PainelNovaDeclaracao painel = Tela.acha(PainelNovaDeclaracao.class, p -> true);
		List<JEditCampo> campos = Tela.todos(JEditCampo.class, c -> SwingUtilities.isDescendingFrom(c, painel));
		// Fills on the event thread: the CPF field gets the CPF and each JEditAlfa gets the name.
		Tela.naInterface(() -> {
			for (JEditCampo campo : campos) {
				if (campo instanceof JEditCPF) {
					campo.getInformacao().setConteudo(cpf);
				} else if (campo instanceof JEditAlfa) {
					campo.getInformacao().setConteudo(nome);
				}
			}
		});
		Tela.clica(Tela.acha(JButton.class, b -> "Ok".equals(b.getText()) && SwingUtilities.isDescendingFrom(b, painel)));
		Tela.espera("abrir o demonstrativo", () -> NavegadorAtividadeRural.temDeclaracaoAberta());
	}

	/** Clica, sem esperar, no item de menu da janela principal dado pelo caminho dos textos. */
	public static void clicaMenu(String... caminho) throws Exception {
		// A one-slot array, because the lambda cannot assign a local variable.
		JMenuItem[] achado = new JMenuItem[1];
		Tela.naInterface(() -> {
			Component[] itens = PlataformaPPGD.getPlataforma().getJanelaPrincipal().getJMenuBar().getComponents();
			for (String texto : caminho) {
				for (Component c : itens) {
					// Matches the item by text prefix at each level, then descends into a JMenu's
					// children. A plain item leaves no children for a further level.
					if (c instanceof JMenuItem && ((JMenuItem) c).getText() != null && ((JMenuItem) c).getText().startsWith(texto)) {
						achado[0] = (JMenuItem) c;
						itens = c instanceof JMenu ? ((JMenu) c).getMenuComponents() : new Component[0];
						break;
					}
				}
			}
		});
		// Confirms that the last item found matches the last text of the path before clicking it.
		assertTrue("item de menu " + String.join(" > ", caminho), achado[0].getText().startsWith(caminho[caminho.length - 1]));
		Tela.clica(achado[0]);
	}

	/** Executa o main da classe numa nova JVM na pasta dada e devolve o código de saída. */
	public static int executarEmOutraJvm(Class<?> classe, File pasta, File saida, String... opcoes) throws Exception {
		List<String> comando = new ArrayList<String>();
		// Uses the same Java installation and class path as this JVM, so the child sees the same
		// classes.
		comando.add(new File(System.getProperty("java.home"), "bin/java").getPath());
		comando.add("-cp");
		comando.add(System.getProperty("java.class.path"));
		for (String opcao : opcoes) {
			comando.add(opcao);
		}
		comando.add(classe.getName());
		// stderr is merged into stdout and written to the output file for the parent to read.
		Process processo = new ProcessBuilder(comando).directory(pasta).redirectErrorStream(true).redirectOutput(saida).start();
		// Gives the child 120 seconds. If it is still running, it is killed and the test fails
		// with its output.
		if (!processo.waitFor(120, TimeUnit.SECONDS)) {
			processo.destroyForcibly();
			throw new AssertionError("o programa não terminou: " + new String(Files.readAllBytes(saida.toPath()), StandardCharsets.UTF_8));
		}
		return processo.exitValue();
	}

	/**
	 * Walks the folder recursively and reads each regular file as ISO-8859-1, so any byte maps to
	 * a character. A file that cannot be read counts as no match.
	 */
	static boolean contemTexto(File pasta, String texto) throws Exception {
		try (Stream<Path> arquivos = Files.walk(pasta.toPath())) {
			return arquivos.filter(Files::isRegularFile).anyMatch(a -> {
				try {
					return new String(Files.readAllBytes(a), StandardCharsets.ISO_8859_1).contains(texto);
				} catch (Exception e) {
					return false;
				}
			});
		}
	}
}
