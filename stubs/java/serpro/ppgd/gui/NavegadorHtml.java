/* Substituto do serpro.ppgd.gui.NavegadorHtml da plataforma PPGD: abre um endereço ou arquivo com o programa
   padrão do sistema (java.awt.Desktop ou, na falta dele, o comando do sistema: xdg-open, open, rundll32). */
package serpro.ppgd.gui;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

public final class NavegadorHtml {

	private NavegadorHtml() {
	}

	/** Abre o endereço (http:, https:, file:) ou o caminho de arquivo informado. */
	public static void executarNavegador(String url) {
		String endereco = url.trim();
		File arquivo = arquivoDe(endereco);
		try {
			if (Desktop.isDesktopSupported()) {
				Desktop desktop = Desktop.getDesktop();
				if (arquivo != null && desktop.isSupported(Desktop.Action.OPEN)) {
					desktop.open(arquivo);
					return;
				}
				if (arquivo == null && desktop.isSupported(Desktop.Action.BROWSE)) {
					desktop.browse(new URI(endereco));
					return;
				}
			}
		} catch (IOException | URISyntaxException | UnsupportedOperationException e) {
			// segue para o comando do sistema
		}
		String alvo = arquivo != null ? arquivo.getAbsolutePath() : endereco;
		String so = System.getProperty("os.name", "").toLowerCase();
		String[] comando;
		if (so.startsWith("windows")) {
			comando = new String[] { "rundll32", "url.dll,FileProtocolHandler", alvo };
		} else if (so.startsWith("mac")) {
			comando = new String[] { "open", alvo };
		} else {
			comando = new String[] { "xdg-open", alvo };
		}
		try {
			new ProcessBuilder(comando).inheritIO().start();
		} catch (IOException e) {
			throw new IllegalStateException("Não foi possível abrir " + alvo + ": " + e.getMessage(), e);
		}
	}

	/** O arquivo local do endereço (file:... ou caminho), ou null se for um endereço de rede. */
	private static File arquivoDe(String endereco) {
		if (endereco.regionMatches(true, 0, "file:", 0, 5)) {
			try {
				return new File(new URI(endereco));
			} catch (URISyntaxException | IllegalArgumentException e) {
				String caminho = endereco.substring(5);
				while (caminho.startsWith("//")) {
					caminho = caminho.substring(1);
				}
				if (caminho.matches("/[A-Za-z]:.*")) {
					caminho = caminho.substring(1);
				}
				return new File(caminho);
			}
		}
		return endereco.matches("[A-Za-z][A-Za-z0-9+.-]+:.*") && !endereco.matches("[A-Za-z]:[\\\\/].*") ? null
				: new File(endereco);
	}
}
