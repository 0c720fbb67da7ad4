/* Substituto do serpro.ppgd.negocio.util.UtilitariosArquivo da plataforma PPGD: pastas do programa e
 * cópia de arquivos. A pasta de dados é a da configuração aplicacao.diretorio.dados (relativa à pasta
 * atual) ou <pasta do usuário>/ProgramasRFB/AtividadeRural<exercicio>/dados. */
package serpro.ppgd.negocio.util;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class UtilitariosArquivo {

	private static String comBarra(String pasta) {
		return pasta.endsWith(File.separator) || pasta.endsWith("/") ? pasta : pasta + File.separator;
	}

	/** Pasta do usuário, terminada pelo separador. */
	public static String getPathUsuario() {
		return comBarra(System.getProperty("user.home"));
	}

	/** Pasta de onde o programa é executado, terminada pelo separador. */
	public static String getPathAplicacao() {
		return comBarra(System.getProperty("user.dir"));
	}

	private static String criada(File pasta) {
		pasta.mkdirs();
		return pasta.getAbsolutePath();
	}

	public static String getPathDados() {
		java.util.Properties p = FabricaUtilitarios.getProperties();
		String dados = p.getProperty("aplicacao.diretorio.dados", "").trim();
		File pasta;
		if (dados.length() > 0) {
			pasta = new File(dados);
			if (!pasta.isAbsolute()) {
				pasta = new File(System.getProperty("user.dir"), dados);
			}
		} else {
			pasta = new File(System.getProperty("user.home"), "ProgramasRFB" + File.separator + "AtividadeRural"
					+ p.getProperty("exercicio", "").trim() + File.separator + "dados");
		}
		return criada(pasta);
	}

	/** Pasta das declarações gravadas (dentro da pasta de dados). */
	public static String getPathGravadas() {
		return criada(new File(getPathDados(), "gravadas"));
	}

	/** Pasta das declarações transmitidas (dentro da pasta de dados). */
	public static String getPathTransmitidas() {
		return criada(new File(getPathDados(), "transmitidas"));
	}

	/** URL do recurso no classpath ("/nome" ou "nome", sempre a partir da raiz), ou null. */
	public static URL localizaArquivoEmClasspath(String nome) {
		return UtilitariosArquivo.class.getResource(nome.startsWith("/") ? nome : "/" + nome);
	}

	/** Copia o arquivo origem para destino; se destino é uma pasta, a cópia fica nela com o mesmo nome. */
	public static void copiaArquivo(String origem, String destino) {
		File de = new File(origem);
		File para = new File(destino);
		if (para.isDirectory()) {
			para = new File(para, de.getName());
		}
		try {
			Files.copy(de.toPath(), para.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
