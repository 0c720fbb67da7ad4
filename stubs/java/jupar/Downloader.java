/* Substituto do jupar.Downloader: baixa uma lista de arquivos, cada um do seu endereço, para uma pasta, informando o
   andamento a um DownloadProgress e parando quando ele é cancelado. */
package jupar;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URISyntaxException;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class Downloader {

	/** Andamento de um download; quem baixa chama onProgressChanged a cada bloco lido e ao terminar. */
	public static abstract class DownloadProgress {

		private final int tamanhoBuffer;
		private volatile boolean cancelado;
		private volatile int totalArquivos;
		private volatile int arquivosBaixados;
		private volatile long bytesATransferir;
		private volatile long bytesTransferidos;

		public DownloadProgress(int tamanhoBuffer) {
			this.tamanhoBuffer = tamanhoBuffer > 0 ? tamanhoBuffer : 4096;
		}

		/** Chamado a cada bloco transferido (completed = false) e uma vez ao fim, concluído ou cancelado (true). */
		public abstract void onProgressChanged(boolean completed);

		/** Pede a interrupção do download. */
		public void cancel() {
			cancelado = true;
		}

		public boolean isCanceled() {
			return cancelado;
		}

		public int getTotalFiles() {
			return totalArquivos;
		}

		public int getTotalDownloadedFiles() {
			return arquivosBaixados;
		}

		/** Bytes a transferir (nunca zero: os arquivos de tamanho desconhecido contam pelo que já veio). */
		public long getTotalDownloadingFileSize() {
			return Math.max(1, Math.max(bytesATransferir, bytesTransferidos));
		}

		public long getTotalDownloadedFileSize() {
			return bytesTransferidos;
		}
	}

	private final DownloadProgress progresso;

	public Downloader(DownloadProgress progresso) {
		this.progresso = progresso;
	}

	/**
	 * Baixa os endereços para a pasta (criada se preciso); cada arquivo recebe o último nome do seu endereço.
	 * Devolve os arquivos gravados; num cancelamento, o arquivo incompleto é apagado e os demais não são baixados.
	 */
	public List<File> download(List<String> enderecos, File pasta) throws IOException {
		Files.createDirectories(pasta.toPath());
		progresso.totalArquivos = enderecos.size();
		progresso.arquivosBaixados = 0;
		progresso.bytesTransferidos = 0;
		long total = 0;
		for (String endereco : enderecos) {
			long tamanho = tamanhoDe(new URL(endereco));
			if (tamanho > 0) {
				total += tamanho;
			}
		}
		progresso.bytesATransferir = total;

		List<File> baixados = new ArrayList<File>();
		byte[] buffer = new byte[progresso.tamanhoBuffer];
		for (String endereco : enderecos) {
			if (progresso.isCanceled()) {
				break;
			}
			URL url = new URL(endereco);
			File destino = new File(pasta, nomeDe(url));
			boolean completo = false;
			try (InputStream entrada = abre(url).getInputStream();
					OutputStream saida = Files.newOutputStream(destino.toPath())) {
				int lidos;
				while (!progresso.isCanceled() && (lidos = entrada.read(buffer)) != -1) {
					saida.write(buffer, 0, lidos);
					progresso.bytesTransferidos += lidos;
					progresso.onProgressChanged(false);
				}
				completo = !progresso.isCanceled();
			} finally {
				if (!completo) {
					Files.deleteIfExists(destino.toPath());
				}
			}
			if (completo) {
				baixados.add(destino);
				progresso.arquivosBaixados++;
			}
		}
		progresso.onProgressChanged(true);
		return baixados;
	}

	private static URLConnection abre(URL url) throws IOException {
		URLConnection conexao = url.openConnection();
		conexao.setConnectTimeout(30000);
		conexao.setReadTimeout(60000);
		if (conexao instanceof HttpURLConnection) {
			int codigo = ((HttpURLConnection) conexao).getResponseCode();
			if (codigo >= 400) {
				throw new IOException("O servidor respondeu " + codigo + " para " + url);
			}
		}
		return conexao;
	}

	private static long tamanhoDe(URL url) throws IOException {
		URLConnection conexao = url.openConnection();
		conexao.setConnectTimeout(30000);
		conexao.setReadTimeout(60000);
		if (conexao instanceof HttpURLConnection) {
			HttpURLConnection http = (HttpURLConnection) conexao;
			http.setRequestMethod("HEAD");
			try {
				return http.getResponseCode() < 400 ? http.getContentLengthLong() : -1;
			} finally {
				http.disconnect();
			}
		}
		long tamanho = conexao.getContentLengthLong();
		conexao.getInputStream().close();
		return tamanho;
	}

	private static String nomeDe(URL url) {
		String caminho;
		try {
			caminho = url.toURI().getPath();
		} catch (URISyntaxException e) {
			caminho = url.getPath();
		}
		String nome = caminho == null ? "" : caminho.substring(caminho.lastIndexOf('/') + 1);
		if (nome.isEmpty()) {
			throw new IllegalArgumentException("O endereço não indica um arquivo: " + url);
		}
		return nome;
	}
}
