/*
 * On any change to a month's total of non-deductible expenses, copies that total into its
 * Pendencia twin so pendency checks see the current figure.
 */
package serpro.atividaderural.entidades.livrocaixa.escrituracao;

import serpro.ppgd.negocio.Observador;

final class ObservadorDespesaNaoDedutivelPendencia extends Observador {
	private MesEscrituracao mes;
	
	ObservadorDespesaNaoDedutivelPendencia(MesEscrituracao mes){
		this.mes = mes;
	}

	public final void notifica(Object origem, String acao,
			Object valorAntigo, Object valorNovo) {
		
		mes.totalDespesasNaoDedutiveisPendencia.setConteudo(mes.totalDespesasNaoDedutiveis.getConteudo());
	}

}
