/* Substituto do serpro.ppgd.negocio.exception.MensagemNaoEncontradaException da plataforma PPGD: a
 * chave pedida não está na tabela de mensagens. */
package serpro.ppgd.negocio.exception;

public class MensagemNaoEncontradaException extends Exception {

	public MensagemNaoEncontradaException(String chave) {
		super("Mensagem não encontrada: " + chave);
	}
}
