/* Substituto do serpro.ppgd.negocio.validadoresBasicos.ValidadorNIRF da plataforma PPGD: um NIRF
 * preenchido deve ter 8 dígitos e dígito verificador correto. */
package serpro.ppgd.negocio.validadoresBasicos;

import serpro.ppgd.negocio.NIRF;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

public class ValidadorNIRF extends ValidadorDefault {

	public ValidadorNIRF(byte severidade) {
		super(severidade);
	}

	public RetornoValidacao validarImplementado() {
		String nirf = getInformacao().naoFormatado();
		if (nirf.trim().length() == 0 || NIRF.isNIRFValido(nirf)) {
			return null;
		}
		String msg = getMensagemValidacao();
		return new RetornoValidacao(msg.length() == 0 ? "NIRF inválido." : msg, getSeveridade());
	}
}
