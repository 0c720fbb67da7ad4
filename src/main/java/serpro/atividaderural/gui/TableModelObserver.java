package serpro.atividaderural.gui;

import serpro.ppgd.negocio.Observador;

/**
 * Refreshes the whole table on an insertion or removal; other event types are ignored.
 */
final class TableModelObserver extends Observador {
	private AtividadeRuralTableModelAb tabelaModel;
	
	TableModelObserver(AtividadeRuralTableModelAb tabelaModel) {
		this.tabelaModel = tabelaModel;
	}
	
	public final void notifica(Object origem, String tipoEvento, Object objetoAntigo, Object objetoNovo) {
		// tipoEvento must be non-null, or this line throws.
		if (tipoEvento.equals("ObjetoInserido")
				|| tipoEvento.equals("ObjetoRemovido")) {
			// Insercoes e remocoes podem alterar valores de outras linhas,
			// entao toda a tabela eh atualizada.
			tabelaModel.fireTableDataChanged();
		}
	}
}
