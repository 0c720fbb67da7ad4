/*
 * Adapts a list of livro caixa entries to JasperReports' JRDataSource. The filling engine calls
 * next() to move the shared iterator to the next element, then getFieldValue once per field to
 * read that element as a LivroCaixa.
 */
package serpro.atividaderural.impressao;

import java.util.Iterator;
import java.util.List;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public final class LivroCaixaDataSource implements JRDataSource {
	/**
	 * Iterador sobre a lista de livros caixa.
	 */
	private Iterator iterador;
	/**
	 * Elemento recuperado na iteracao da lista.
	 */
	private Object lorigem;
	/**
	 * Flag que indica se ha mais resultados
	 */
	private boolean hasMore = true;

	public LivroCaixaDataSource(List cldecl) {
		iterador = cldecl.iterator();
	}

	/**
	 * Advances to the next element. A null element counts as the end of the list, so iteration
	 * stops there and false is returned.
	 */
	final public boolean next() {
		lorigem = (iterador.hasNext() ? iterador.next() : null);
		hasMore = (lorigem != null);
		return hasMore;
	}

	/**
	 * Valid only after next() returned true, because the current element is cast to LivroCaixa.
	 * Any field name not matched below yields null.
	 */
	final public Object getFieldValue(JRField field) {
		Object vsaida = null;
		LivroCaixa corigem = (LivroCaixa) lorigem;

		if ("ano".equals(field.getName())) {
			vsaida = corigem.getAno();
		} else if ("lancamentos".equals(field.getName())) {
			// The entries are wrapped in a new bean data source on each call, so a subreport can
			// iterate them as its own rows.
			vsaida = new JRBeanCollectionDataSource(corigem.getLancamentos());
		} else if ("mes".equals(field.getName())) {
			vsaida = corigem.getMes();
		} else if ("adiantamentosRecebidos".equals(field.getName())) {
			vsaida = corigem.getAdiantamentosRecebidos();
		} else if ("adiantamentosRecursos".equals(field.getName())) {
			vsaida = corigem.getAdiantamentosRecursos();
		} else if ("despesasDedutiveis".equals(field.getName())) {
			vsaida = corigem.getDespesasDedutiveis();
		} else if ("despesasNaoDedutiveis".equals(field.getName())) {
			vsaida = corigem.getDespesasNaoDedutiveis();
		} else if ("receitaAR".equals(field.getName())) {
			vsaida = corigem.getReceitaAR();
		} else if ("despesaAR".equals(field.getName())) {
			vsaida = corigem.getDespesaAR();
		} else if ("saldoAcumuladoAteMesAnterior".equals(field.getName())) {
			vsaida = corigem.getSaldoAcumuladoAteMesAnterior();
		}

		return vsaida;
	}
}
