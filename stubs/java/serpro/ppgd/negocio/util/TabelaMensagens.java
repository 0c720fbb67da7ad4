/* Substituto do serpro.ppgd.negocio.util.TabelaMensagens da plataforma PPGD: tabela de mensagens do
 * programa, lida do recurso /mensagens.properties (UTF-8). Parâmetros {0}, {1}... são trocados pelo texto dado. */
package serpro.ppgd.negocio.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import serpro.ppgd.negocio.exception.MensagemNaoEncontradaException;

public class TabelaMensagens {

	private static TabelaMensagens tabela;

	private final Properties mensagens = new Properties();

	private TabelaMensagens() {
		InputStream in = TabelaMensagens.class.getResourceAsStream("/mensagens.properties");
		if (in != null) {
			try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
				mensagens.load(r);
			} catch (IOException e) {
				LogPPGD.erro("Falha ao ler mensagens.properties: " + e.getMessage());
			}
		} else {
			LogPPGD.erro("Recurso /mensagens.properties não encontrado.");
		}
	}

	public static synchronized TabelaMensagens getTabelaMensagens() {
		if (tabela == null) {
			tabela = new TabelaMensagens();
		}
		return tabela;
	}

	public String msg(String chave) throws MensagemNaoEncontradaException {
		String m = mensagens.getProperty(chave);
		if (m == null) {
			throw new MensagemNaoEncontradaException(chave);
		}
		return m;
	}

	public String msg(String chave, String[] parametros) throws MensagemNaoEncontradaException {
		String m = msg(chave);
		if (parametros != null) {
			for (int i = 0; i < parametros.length; i++) {
				m = m.replace("{" + i + "}", parametros[i] == null ? "" : parametros[i]);
			}
		}
		return m;
	}
}
