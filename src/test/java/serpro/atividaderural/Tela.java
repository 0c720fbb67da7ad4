package serpro.atividaderural;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Apoio aos testes: inicia o programa como o usuário e opera suas telas.
 */
public final class Tela {

	/**
	 * This is the limit in ms for every espera, and also how long a child main waits for the
	 * program to exit.
	 */
	public static final long ESPERA = 20000;

	/** Inicia o programa numa pasta de dados nova e devolve essa pasta. */
	public static File iniciar() throws Exception {
		File dados = Files.createTempDirectory("dados").toFile();
		// The property is process-wide and must be set before main. Tests in the same JVM see the
		// folder of the last call.
		System.setProperty("aplicacao.diretorio.dados", dados.getAbsolutePath());
		AtividadeRural.main(new String[] { "-nolog" });
		return dados;
	}

	/** Executa na thread da interface e espera terminar. */
	public static void naInterface(Runnable acao) throws Exception {
		// This must not be called from the event thread: invokeAndWait throws an Error there.
		SwingUtilities.invokeAndWait(acao);
	}

	/** Espera a condição valer; falha depois de ESPERA ms. */
	public static void espera(String oQue, BooleanSupplier condicao) throws Exception {
		// The condition is polled every 100 ms on the calling thread, not on the event thread.
		long fim = System.currentTimeMillis() + ESPERA;
		while (!condicao.getAsBoolean()) {
			if (System.currentTimeMillis() > fim) {
				throw new AssertionError("não aconteceu: " + oQue);
			}
			Thread.sleep(100);
		}
		// Once the condition holds, this empty task lets events already queued run first, so the
		// next step sees the settled screen.
		SwingUtilities.invokeAndWait(() -> { });
	}

	/** Componentes visíveis de todas as janelas abertas que atendem ao filtro. */
	public static <T extends Component> List<T> todos(Class<T> tipo, Predicate<T> filtro) {
		List<T> achados = new ArrayList<T>();
		for (Window w : Window.getWindows()) {
			if (w.isShowing()) {
				juntar(w, tipo, filtro, achados);
			}
		}
		return achados;
	}

	private static <T extends Component> void juntar(Component c, Class<T> tipo, Predicate<T> filtro, List<T> achados) {
		// The filter only ever sees components of the type that are showing.
		if (tipo.isInstance(c) && c.isShowing() && filtro.test(tipo.cast(c))) {
			achados.add(tipo.cast(c));
		}
		if (c instanceof Container) {
			for (Component filho : ((Container) c).getComponents()) {
				juntar(filho, tipo, filtro, achados);
			}
		}
	}

	/** Espera aparecer um componente do tipo e o devolve. */
	public static <T extends Component> T acha(Class<T> tipo, Predicate<T> filtro) throws Exception {
		final List<T> achados = new ArrayList<T>();
		espera("aparecer " + tipo.getSimpleName(), () -> {
			// The list is cleared on each poll, so only the latest scan counts.
			achados.clear();
			achados.addAll(todos(tipo, filtro));
			return !achados.isEmpty();
		});
		// With several matches, the one found last in window and tree order is returned.
		return achados.get(achados.size() - 1);
	}

	/** Botão ou item de menu visível cujo texto contém o dado. */
	public static AbstractButton botao(String texto) throws Exception {
		return acha(AbstractButton.class, b -> b.getText() != null && b.getText().contains(texto));
	}

	/** Clica sem esperar (o clique pode abrir um diálogo modal). */
	public static void clica(AbstractButton botao) {
		// The click is queued so that a modal dialog it opens does not block the test thread;
		// callers must wait for its effects themselves.
		SwingUtilities.invokeLater(() -> botao.doClick());
	}

	/** Clica no botão de texto dado. */
	public static void clica(String texto) throws Exception {
		clica(botao(texto));
	}

	/** Espera um texto aparecer num rótulo ou campo de alguma janela. */
	public static void esperaTexto(String texto) throws Exception {
		espera("texto " + texto, () -> !todos(JLabel.class, l -> l.getText() != null && l.getText().contains(texto)).isEmpty()
				|| !todos(JTextComponent.class, t -> t.getText() != null && t.getText().contains(texto)).isEmpty());
	}
}
