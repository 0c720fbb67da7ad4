/* Substituto do serpro.ppgd.negocio.validadoresBasicos.ValidadorCEP da plataforma PPGD: um CEP
 * preenchido deve ter 8 dígitos e não ser só zeros. */
package serpro.ppgd.negocio.validadoresBasicos;

import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

public class ValidadorCEP extends ValidadorDefault {

	public ValidadorCEP(byte severidade) {
		super(severidade);
	}

	public RetornoValidacao validarImplementado() {
		String cep = getInformacao().naoFormatado().trim();
		if (cep.length() == 0 || (cep.matches("\\d{8}") && !cep.equals("00000000"))) {
			return null;
		}
		String msg = getMensagemValidacao();
		return new RetornoValidacao(msg.length() == 0 ? "CEP inválido." : msg, getSeveridade());
	}
}
