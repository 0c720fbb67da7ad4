/*
 * On any change to a month's rural-activity revenue total, copies that total into its Pendencia
 * twin so pendency checks see the current figure.
 */
package serpro.atividaderural.entidades.livrocaixa.escrituracao;

import serpro.ppgd.negocio.Observador;

final class ObservadorReceitaPendencia extends Observador {
	private MesEscrituracao mes;
	
	ObservadorReceitaPendencia(MesEscrituracao mes){
		this.mes = mes;
	}

	public final void notifica(Object origem, String acao,
			Object valorAntigo, Object valorNovo) {
		
		mes.totalReceitaDaAtividadeRuralPendencia.setConteudo(mes.totalReceitaDaAtividadeRural.getConteudo());
		
	}

}
