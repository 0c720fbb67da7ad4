/* Substituto da ajuda em PDF da plataforma PPGD: abre, com o leitor de PDF do sistema, o documento de ajuda de um
   tópico. Os documentos ficam no classpath em /ajuda/<tópico>.pdf (o tópico "A/B/C" procura A/B/C.pdf, depois
   A/B.pdf, A.pdf e por fim Índice.pdf). */
package serpro.ppgd.infraestrutura;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.swing.JOptionPane;

import serpro.ppgd.gui.NavegadorHtml;

public class PDFHelpUtil {

	private static final String PASTA_AJUDA = "/ajuda/";
	private static final String TOPICO_INDICE = "Índice";

	/** Abre o documento de ajuda do tópico, ou o do tópico mais geral que exista. */
	public void acionaAjuda(String helpId) {
		URL documento = localizaDocumento(helpId);
		if (documento == null) {
			JOptionPane.showMessageDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal(),
					"A ajuda sobre \"" + helpId + "\" não está disponível.", "Ajuda", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		try {
			NavegadorHtml.executarNavegador(arquivoLocal(documento, helpId).getAbsolutePath());
		} catch (Exception e) {
			JOptionPane.showMessageDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal(),
					"Não foi possível abrir a ajuda: " + e.getMessage(), "Ajuda", JOptionPane.ERROR_MESSAGE);
		}
	}

	private URL localizaDocumento(String helpId) {
		String topico = helpId == null ? "" : helpId.trim();
		while (!topico.isEmpty()) {
			URL url = PDFHelpUtil.class.getResource(PASTA_AJUDA + topico + ".pdf");
			if (url != null) {
				return url;
			}
			int barra = topico.lastIndexOf('/');
			topico = barra < 0 ? "" : topico.substring(0, barra);
		}
		return PDFHelpUtil.class.getResource(PASTA_AJUDA + TOPICO_INDICE + ".pdf");
	}

	/** O leitor precisa de um arquivo: o documento dentro de um jar é copiado para um arquivo temporário. */
	private File arquivoLocal(URL documento, String helpId) throws IOException, URISyntaxException {
		if ("file".equals(documento.getProtocol())) {
			return new File(documento.toURI());
		}
		String nome = URLDecoder.decode(documento.getPath().substring(documento.getPath().lastIndexOf('/') + 1),
				StandardCharsets.UTF_8);
		File temporario = File.createTempFile("ajuda-", "-" + nome.replaceAll("[\\\\/:*?\"<>|%]", "_"));
		temporario.deleteOnExit();
		try (InputStream entrada = documento.openStream()) {
			Files.copy(entrada, temporario.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		return temporario;
	}
}
