/*
 * Orders ElementoTabela rows by the text of one column after removing accents, so accented and
 * plain names sort together. Only the first row's size is checked: an index at or past it compares
 * column 0 of both rows instead.
 */
package serpro.atividaderural.txt;

import java.util.Comparator;

import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.util.UtilitariosString;

final class ColunaComparator implements Comparator {
	private final int index;

	ColunaComparator(int index) {
		this.index = index;
	}

	@Override
	public final int compare(Object o1, Object o2) {
		ElementoTabela e1 = (ElementoTabela) o1;
		ElementoTabela e2 = (ElementoTabela) o2;
		if (index >= e1.size())
			return UtilitariosString.removeAcentos(e1.getConteudo(0))
					.compareTo(UtilitariosString.removeAcentos(e2.getConteudo(0)));
		return UtilitariosString.removeAcentos(e1.getConteudo(index))
				.compareTo(UtilitariosString.removeAcentos(e2.getConteudo(index)));
	}
}
