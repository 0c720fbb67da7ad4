/* Substituto do serpro.ppgd.negocio.validadoresBasicos.ValidadorCPF da plataforma PPGD: um CPF
 * preenchido deve ter dígitos verificadores corretos. */
package serpro.ppgd.negocio.validadoresBasicos;

import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

public class ValidadorCPF extends ValidadorDefault {

	public ValidadorCPF(byte severidade) {
		super(severidade);
	}

	public RetornoValidacao validarImplementado() {
		String cpf = getInformacao().naoFormatado();
		if (cpf.trim().length() == 0 || CPF.isCPFValido(cpf)) {
			return null;
		}
		String msg = getMensagemValidacao();
		return new RetornoValidacao(msg.length() == 0 ? "CPF inválido." : msg, getSeveridade());
	}
}
