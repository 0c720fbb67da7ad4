package serpro.atividaderural.exception;

import serpro.atividaderural.util.MensagensUtil;

/**
 * Erro da aplicação identificado por uma chave da tabela de mensagens.
 */
public class AplicacaoException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final String chaveMensagem;
	private final String[] parametros;

	public AplicacaoException(String chaveMensagem) {
		this(chaveMensagem, null, null);
	}

	public AplicacaoException(String chaveMensagem, String[] parametros, Throwable causa) {
		// The key goes to super as the raw message. getMessage is overridden to turn it into the
		// text from the message table each time it is called.
		super(chaveMensagem, causa);
		this.chaveMensagem = chaveMensagem;
		this.parametros = parametros;
	}

	/** Texto da mensagem correspondente à chave. */
	@Override
	public String getMessage() {
		// Without parameters the plain message is used. With them, the parameters are filled into
		// the text.
		if (parametros == null) {
			return MensagensUtil.getMensagem(chaveMensagem);
		}
		return MensagensUtil.getMensagemComParametros(chaveMensagem, parametros);
	}
}
