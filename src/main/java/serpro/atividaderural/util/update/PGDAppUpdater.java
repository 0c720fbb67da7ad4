package serpro.atividaderural.util.update;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import jupar.Downloader;
import serpro.atividaderural.exception.AplicacaoException;
import serpro.atividaderural.util.AplicacaoUtil;
import serpro.atividaderural.util.AppInfo;
import serpro.ppgd.app.acoes.VerificarNovaVersaoAction;
import serpro.ppgd.gui.NavegadorHtml;
import serpro.ppgd.negocio.util.FabricaUtilitarios;
import serpro.ppgd.negocio.util.UtilitariosArquivo;

/**
 * Verifica no endereço de atualização (configuração aplicacao.atualizacao.endereco) se há
 * versão mais nova que a do programa, baixa os arquivos da atualização para a pasta
 * "atualizacao" da aplicação e, ao sair do programa, copia-os sobre a pasta da aplicação.
 */
public final class PGDAppUpdater {

	private static final String CHAVE_ENDERECO = "aplicacao.atualizacao.endereco";
	private static final String PASTA_DOWNLOAD = "atualizacao";
	/**
	 * 30 seconds, applied both to connecting and to each read.
	 */
	private static final int TEMPO_LIMITE = 30000;

	private static PGDAppUpdater instancia;

	private PGDAppUpdater() {
	}

	/**
	 * Synchronized so two threads cannot create two instances.
	 */
	public static synchronized PGDAppUpdater getInstance() {
		if (instancia == null) {
			instancia = new PGDAppUpdater();
		}
		return instancia;
	}

	/**
	 * Lê as propriedades da última versão publicada. Retorna null se a versão do programa já for
	 * a última.
	 */
	public PGDAppUpdateProperties verificarUltimaVersaoOnline() {
		Properties propriedades = new Properties();
		try {
			// The base always ends in "/", so the file name resolves inside the update folder and
			// does not replace its last segment.
			URL url = new URL(getEnderecoBase(), VerificarNovaVersaoAction.NOME_ARQ_PROPRIEDADES);
			try (InputStream entrada = abrir(url)) {
				propriedades.loadFromXML(entrada);
			}
		} catch (IOException e) {
			// Format errors in the file also end as AplicacaoException, from
			// PGDAppUpdateProperties.
			throw new AplicacaoException("atualizar.erro.verificacao", null, e);
		}
		PGDAppUpdateProperties ultima = new PGDAppUpdateProperties(propriedades);
		// Returns null when the published version is equal to or older than the running one.
		return compararVersoes(ultima.getUltimaVersao(), AppInfo.getVersion()) > 0 ? ultima : null;
	}

	/** Informa se a pasta da aplicação pode ser gravada (condição para a atualização automática). */
	public boolean temPermissaoEscritaPastaBase() {
		File pasta = getPastaAplicacao();
		return pasta.isDirectory() && Files.isWritable(pasta.toPath());
	}

	/** Baixa os arquivos da atualização, informando o andamento; pára se o progresso for cancelado. */
	public void download(PGDAppUpdateProperties propriedades, Downloader.DownloadProgress progresso) {
		File pasta = getPastaDownload();
		// Emptied first, so files left by an earlier attempt are never installed.
		AplicacaoUtil.excluirDiretorio(pasta.getPath());
		try {
			URL base = getEnderecoBase();
			List<String> enderecos = new ArrayList<String>();
			for (String arquivo : propriedades.getArquivos()) {
				enderecos.add(new URL(base, arquivo).toString());
			}
			new Downloader(progresso).download(enderecos, pasta);
		} catch (AplicacaoException e) {
			throw e;
		} catch (IOException | RuntimeException e) {
			// Partial files are removed on failure.
			AplicacaoUtil.excluirDiretorio(pasta.getPath());
			throw new AplicacaoException("atualizar.erro.download", null, e);
		}
		// After a cancel, whatever was downloaded is removed, so execUpdate finds nothing to
		// install.
		if (progresso.isCanceled()) {
			AplicacaoUtil.excluirDiretorio(pasta.getPath());
		}
	}

	/** Instala a atualização baixada, copiando os arquivos sobre a pasta da aplicação. */
	public void execUpdate(PGDAppUpdateProperties propriedades) {
		File pastaDownload = getPastaDownload();
		File pastaAplicacao = getPastaAplicacao();
		List<File> baixados = new ArrayList<File>();
		for (String arquivo : propriedades.getArquivos()) {
			// The download folder is flat: each file is looked up by its last path segment
			// (lib/outro.jar becomes atualizacao/outro.jar). Names must therefore be unique across
			// folders.
			File baixado = new File(pastaDownload, arquivo.substring(arquivo.lastIndexOf('/') + 1));
			// Every file is checked before any copy, so a missing one stops the install before
			// anything is overwritten.
			if (!baixado.isFile()) {
				throw new AplicacaoException("atualizar.erro.instalacao", new String[] { arquivo }, null);
			}
			baixados.add(baixado);
		}
		for (int i = 0; i < baixados.size(); i++) {
			// Index i pairs each downloaded file with its relative path, in the order of
			// getArquivos.
			String arquivo = propriedades.getArquivos().get(i);
			File destino = new File(pastaAplicacao, arquivo);
			try {
				// Creates subfolders such as lib when the path has them.
				Files.createDirectories(destino.getAbsoluteFile().getParentFile().toPath());
				Files.copy(baixados.get(i).toPath(), destino.toPath(), StandardCopyOption.REPLACE_EXISTING);
			} catch (IOException e) {
				throw new AplicacaoException("atualizar.erro.instalacao", new String[] { arquivo }, e);
			}
		}
		// Reached only when every copy succeeded.
		AplicacaoUtil.excluirDiretorio(pastaDownload.getPath());
	}

	/** Abre no navegador a página de download manual. */
	public void execNavegador(String url) {
		// A blank address is reported with an empty parameter in place of the address.
		if (url == null || url.trim().length() == 0) {
			throw new AplicacaoException("atualizar.erro.navegador", new String[] { "" }, null);
		}
		try {
			NavegadorHtml.executarNavegador(url);
		} catch (RuntimeException e) {
			throw new AplicacaoException("atualizar.erro.navegador", new String[] { url }, e);
		}
	}

	/** Compara números de versão parte a parte (1.10 > 1.9); partes não numéricas são ignoradas. */
	static int compararVersoes(String versao, String outra) {
		String[] a = partes(versao);
		String[] b = partes(outra);
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			long x = i < a.length && a[i].length() > 0 ? Long.parseLong(a[i]) : 0;
			long y = i < b.length && b[i].length() > 0 ? Long.parseLong(b[i]) : 0;
			if (x != y) {
				return x < y ? -1 : 1;
			}
		}
		return 0;
	}

	private static String[] partes(String versao) {
		// Everything except digits and dots is dropped before splitting.
		String limpa = versao == null ? "" : versao.trim().replaceAll("[^0-9.]", "");
		return limpa.length() == 0 ? new String[0] : limpa.split("\\.");
	}

	/** Endereço de atualização da configuração, terminado em "/"; aceita também um caminho de pasta. */
	private static URL getEnderecoBase() throws MalformedURLException {
		String endereco = FabricaUtilitarios.getProperties().getProperty(CHAVE_ENDERECO);
		if (endereco == null || endereco.trim().length() == 0) {
			throw new AplicacaoException("atualizar.erro.verificacao");
		}
		endereco = endereco.trim();
		URL url;
		if (endereco.matches("[A-Za-z][A-Za-z0-9+.-]+:.*") && !endereco.matches("[A-Za-z]:[\\\\/].*")) {
			url = new URL(endereco);
		} else {
			url = new File(endereco).toURI().toURL();
		}
		String texto = url.toString();
		// Without the trailing slash, new URL(base, name) would replace the last path segment.
		return texto.endsWith("/") ? url : new URL(texto + "/");
	}

	private static InputStream abrir(URL url) throws IOException {
		URLConnection conexao = url.openConnection();
		conexao.setConnectTimeout(TEMPO_LIMITE);
		conexao.setReadTimeout(TEMPO_LIMITE);
		// Caches off, so each check reads the current file.
		conexao.setUseCaches(false);
		if (conexao instanceof HttpURLConnection) {
			// Status 400 or above becomes an IOException, so an error page is never parsed as the
			// properties file.
			int codigo = ((HttpURLConnection) conexao).getResponseCode();
			if (codigo >= 400) {
				throw new IOException("O servidor respondeu " + codigo + " para " + url);
			}
		}
		return conexao.getInputStream();
	}

	private static File getPastaAplicacao() {
		return new File(UtilitariosArquivo.getPathAplicacao());
	}

	private static File getPastaDownload() {
		return new File(getPastaAplicacao(), PASTA_DOWNLOAD);
	}
}
