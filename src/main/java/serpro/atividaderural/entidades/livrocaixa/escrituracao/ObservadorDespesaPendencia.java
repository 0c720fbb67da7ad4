/*
 * On any change to a month's total of running and investment expenses, copies that total into its
 * Pendencia twin for pendency checks.
 */
package serpro.atividaderural.entidades.livrocaixa.escrituracao;

import serpro.ppgd.negocio.Observador;

final class ObservadorDespesaPendencia extends Observador {
	private MesEscrituracao mes;
	
	ObservadorDespesaPendencia(MesEscrituracao mes){
		this.mes = mes;
	}

	public final void notifica(Object origem, String acao,
			Object valorAntigo, Object valorNovo) {

		mes.totalDespesaCusteioInvestimentosPendencia.setConteudo(mes.totalDespesaCusteioInvestimentos.getConteudo());
		
	}

}
