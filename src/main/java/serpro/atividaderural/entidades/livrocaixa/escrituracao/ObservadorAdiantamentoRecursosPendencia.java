/*
 * On any change to a month's total of financial-resource advances, copies that total into its
 * Pendencia twin so pendency checks see the current figure.
 */
package serpro.atividaderural.entidades.livrocaixa.escrituracao;

import serpro.ppgd.negocio.Observador;

final class ObservadorAdiantamentoRecursosPendencia extends
		Observador {

	private MesEscrituracao mes;
	
	ObservadorAdiantamentoRecursosPendencia(MesEscrituracao mes){
		this.mes = mes;
	}

	public final void notifica(Object origem, String acao,
			Object valorAntigo, Object valorNovo) {
		mes.totalAdiantamentoRecursosFinanceirosPendencia.setConteudo(mes.totalAdiantamentoRecursosFinanceiros.getConteudo());
		
	}

}
