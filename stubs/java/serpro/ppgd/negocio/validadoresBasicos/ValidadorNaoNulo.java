/* Substituto do serpro.ppgd.negocio.validadoresBasicos.ValidadorNaoNulo da plataforma PPGD: o campo
 * deve estar preenchido. */
package serpro.ppgd.negocio.validadoresBasicos;

import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

public class ValidadorNaoNulo extends ValidadorDefault {

	public ValidadorNaoNulo(byte severidade) {
		super(severidade);
	}

	public ValidadorNaoNulo(byte severidade, String mensagem) {
		super(severidade);
		setMensagemValidacao(mensagem);
	}

	public RetornoValidacao validarImplementado() {
		if (!getInformacao().isVazio()) {
			return null;
		}
		String msg = getMensagemValidacao();
		if (msg.length() == 0) {
			msg = "O campo " + getInformacao().getNomeCampo() + " deve ser preenchido.";
		}
		return new RetornoValidacao(msg, getSeveridade());
	}
}
