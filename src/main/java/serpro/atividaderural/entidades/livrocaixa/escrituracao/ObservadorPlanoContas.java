/*
 * On notification, casts the new value to a Conta and points its type-code selection at the plan
 * of accounts the bookkeeping currently uses.
 */
package serpro.atividaderural.entidades.livrocaixa.escrituracao;

import serpro.ppgd.negocio.Observador;

final class ObservadorPlanoContas extends Observador {
	private Escrituracao escrituracao;
	ObservadorPlanoContas(Escrituracao escrituracao){
		super();
		this.escrituracao = escrituracao;
	}
	public final void notifica(Object origem, String acao, Object valorAntigo, Object valorNovo) {
			((Conta)valorNovo).getCodTipoContaSelecao().setColecaoElementoTabela(escrituracao.obterPlanoDeContasUtilizado());
	}
}
