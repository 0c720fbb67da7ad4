/* Substituto do serpro.ppgd.negocio.RetornosValidacoes da plataforma PPGD: os retornos de todas as
 * validações de uma Informacao. */
package serpro.ppgd.negocio;

import java.util.ArrayList;

public class RetornosValidacoes extends ArrayList<RetornoValidacao> {

	/** Acrescenta só os retornos que apontam alguma pendência (severidade maior que 0). */
	public boolean add(RetornoValidacao r) {
		if (r == null || r.getSeveridade() <= 0) {
			return false;
		}
		return super.add(r);
	}

	public RetornoValidacao getPrimeiroRetornoValidacaoMaisSevero() {
		RetornoValidacao maisSevero = null;
		for (RetornoValidacao r : this) {
			if (maisSevero == null || r.getSeveridade() > maisSevero.getSeveridade()) {
				maisSevero = r;
			}
		}
		return maisSevero;
	}

	public boolean temErro() {
		for (RetornoValidacao r : this) {
			if (r.getSeveridade() >= ValidadorDefault.ERRO) {
				return true;
			}
		}
		return false;
	}
}
