/* Substituto do serpro.ppgd.negocio.validadoresBasicos.ValidadorData da plataforma PPGD: uma data
 * preenchida deve existir no calendário. */
package serpro.ppgd.negocio.validadoresBasicos;

import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.util.Validador;

public class ValidadorData extends ValidadorDefault {

	public ValidadorData(byte severidade) {
		super(severidade);
	}

	public RetornoValidacao validarImplementado() {
		if (getInformacao().isVazio()) {
			return null;
		}
		RetornoValidacao r = Validador.validarData(getInformacao().getConteudoFormatado(), Integer.MAX_VALUE);
		if (r != null) {
			r.setSeveridade(getSeveridade());
			if (getMensagemValidacao().length() > 0) {
				r.setMensagemValidacao(getMensagemValidacao());
			}
		}
		return r;
	}
}
