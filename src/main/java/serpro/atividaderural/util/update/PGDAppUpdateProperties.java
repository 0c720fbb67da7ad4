package serpro.atividaderural.util.update;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import serpro.atividaderural.exception.AplicacaoException;

/**
 * Propriedades da última versão publicada, lidas do release_properties.xml do
 * endereço de atualização (formato XML de java.util.Properties). Chaves:
 * <ul>
 * <li>versao: número da última versão (ex.: 1.2);</li>
 * <li>tipoAtualizacao: Obrigatoria ou Opcional (Opcional se ausente);</li>
 * <li>downloadManual: true quando a nova versão só pode ser obtida na página de download;</li>
 * <li>enderecoDownloadManual: endereço da página de download;</li>
 * <li>arquivos: arquivos da atualização, separados por vírgula, com o caminho relativo ao
 * endereço de atualização e à pasta da aplicação (ex.: AtividadeRural.jar, lib/outro.jar).</li>
 * </ul>
 */
public class PGDAppUpdateProperties {

	public enum TipoAtualizacao {
		Obrigatoria, Opcional
	}

	static final String CHAVE_VERSAO = "versao";
	static final String CHAVE_TIPO_ATUALIZACAO = "tipoAtualizacao";
	static final String CHAVE_DOWNLOAD_MANUAL = "downloadManual";
	static final String CHAVE_ENDERECO_DOWNLOAD_MANUAL = "enderecoDownloadManual";
	static final String CHAVE_ARQUIVOS = "arquivos";

	private final String ultimaVersao;
	private final TipoAtualizacao tipoAtualizacao;
	private final boolean downloadManual;
	private final String enderecoServidorDownloadManual;
	private final List<String> arquivos;

	public PGDAppUpdateProperties(Properties propriedades) {
		ultimaVersao = texto(propriedades, CHAVE_VERSAO);
		// A file without a version is rejected as a whole.
		if (ultimaVersao.length() == 0) {
			throw new AplicacaoException("atualizar.erro.verificacao");
		}
		String tipo = texto(propriedades, CHAVE_TIPO_ATUALIZACAO);
		// Case-insensitive. If the key is absent the update is optional; any other value, such as
		// "sim", fails the check.
		if (tipo.length() == 0 || tipo.equalsIgnoreCase(TipoAtualizacao.Opcional.name())) {
			tipoAtualizacao = TipoAtualizacao.Opcional;
		} else if (tipo.equalsIgnoreCase(TipoAtualizacao.Obrigatoria.name())) {
			tipoAtualizacao = TipoAtualizacao.Obrigatoria;
		} else {
			throw new AplicacaoException("atualizar.erro.verificacao");
		}
		List<String> lista = new ArrayList<String>();
		// Blank entries are skipped and backslashes are turned into slashes. Example: "a.jar,
		// ,lib\b.jar" gives [a.jar, lib/b.jar].
		for (String arquivo : texto(propriedades, CHAVE_ARQUIVOS).split(",")) {
			if (arquivo.trim().length() > 0) {
				lista.add(arquivo.trim().replace('\\', '/'));
			}
		}
		// Read-only, so callers cannot change the file list after parsing.
		arquivos = Collections.unmodifiableList(lista);
		// sem arquivos para baixar, a atualização só pode ser manual
		downloadManual = Boolean.parseBoolean(texto(propriedades, CHAVE_DOWNLOAD_MANUAL)) || arquivos.isEmpty();
		// May be an empty string when the key is missing.
		enderecoServidorDownloadManual = texto(propriedades, CHAVE_ENDERECO_DOWNLOAD_MANUAL);
	}

	private static String texto(Properties propriedades, String chave) {
		String valor = propriedades.getProperty(chave);
		// Absent keys read as "" and values are trimmed, so the constructor never sees null.
		return valor == null ? "" : valor.trim();
	}

	public String getUltimaVersao() {
		return ultimaVersao;
	}

	public TipoAtualizacao getTipoAtualizacao() {
		return tipoAtualizacao;
	}

	public boolean isDownloadManual() {
		return downloadManual;
	}

	public String getEnderecoServidorDownloadManual() {
		return enderecoServidorDownloadManual;
	}

	/** Caminhos relativos dos arquivos da atualização. */
	public List<String> getArquivos() {
		return arquivos;
	}
}
