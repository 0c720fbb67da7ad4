/*
 * On any change to a month's total of advances received for future delivery, copies that total
 * into its Pendencia twin, keeping the pendency field in step.
 */
package serpro.atividaderural.entidades.livrocaixa.escrituracao;

import serpro.ppgd.negocio.Observador;

final class ObservadorAdiantamentoRecebidoPendencia extends
		Observador {

	private MesEscrituracao mes;
	
	ObservadorAdiantamentoRecebidoPendencia(MesEscrituracao mes){
		this.mes = mes;
	}

	public final void notifica(Object origem, String acao,
			Object valorAntigo, Object valorNovo) {
		
		mes.totalAdiantamentoRecebidoContaVendaPendencia.setConteudo(mes.totalAdiantamentoRecebidoContaVenda.getConteudo());		
	}

}
