package serpro.atividaderural.entidades.livrocaixa.planocontas;

import serpro.ppgd.negocio.Colecao;

/**
 * Plano de contas formado pelos tipos de conta.
 */
public class PlanoContas extends Colecao<TipoConta> {

	/** Retorna o tipo de conta com o código informado, ou null se não existir. */
	public TipoConta obtemTipoConta(String codigo) {
		for (TipoConta tipo : recuperarLista()) {
			// Exact, case-sensitive match on the code. The first match wins.
			if (tipo.getCodigo().asString().equals(codigo)) {
				return tipo;
			}
		}
		return null;
	}
}
