/* Substituto do serpro.ppgd.negocio.validadoresBasicos.ValidadorNome da plataforma PPGD: um nome
 * preenchido só pode ter letras, espaços e os sinais ' . -, e deve começar por letra. */
package serpro.ppgd.negocio.validadoresBasicos;

import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

public class ValidadorNome extends ValidadorDefault {

	public ValidadorNome(byte severidade) {
		super(severidade);
	}

	public RetornoValidacao validarImplementado() {
		String nome = getInformacao().naoFormatado().trim();
		if (nome.length() == 0 || nome.matches("\\p{L}[\\p{L} '.\\-]*")) {
			return null;
		}
		String msg = getMensagemValidacao();
		return new RetornoValidacao(msg.length() == 0 ? "Nome contém caracteres inválidos." : msg, getSeveridade());
	}
}
