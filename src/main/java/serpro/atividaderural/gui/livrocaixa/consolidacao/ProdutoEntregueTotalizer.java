/*
 * Keeps the consolidation's total of products delivered against earlier advances up to date. On
 * each notification it sums that field over every month that the Consolidacao returns and writes
 * the sum into the matching total field.
 */
package serpro.atividaderural.gui.livrocaixa.consolidacao;

import java.lang.ref.WeakReference;

import serpro.atividaderural.entidades.livrocaixa.consolidacao.Consolidacao;
import serpro.atividaderural.entidades.livrocaixa.consolidacao.MesConsolidacao;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Valor;

public final class ProdutoEntregueTotalizer extends Observador {
	/**
	 * Kept weak, so this observer alone does not keep the Consolidacao reachable.
	 */
	private WeakReference consolidacaoRef;

	public ProdutoEntregueTotalizer(Consolidacao r) {
		consolidacaoRef = new WeakReference(r);
	}

	public final void notifica(Object origem, String propriedade, Object valorAntigo, Object valorNovo) {
		Consolidacao rendimento = (Consolidacao) consolidacaoRef.get();
		MesConsolidacao[] vetor = rendimento.getMeses();
		Valor total = new Valor();
		for (int i = 0; i < vetor.length; i++) {
			// Each call rebuilds the sum from a fresh Valor over all months, so the total never
			// depends on the previous total.
			total.append('+', vetor[i].getProdEntregueAdiantamento());
		}
		rendimento.getTotalProdutoEntregue().setConteudo(total);
	}
}
