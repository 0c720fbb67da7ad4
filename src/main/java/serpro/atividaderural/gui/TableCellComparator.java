/*
 * Compares table cell values by their business type, falling back to their string forms for mixed
 * or other types.
 */
package serpro.atividaderural.gui;

import java.util.Comparator;

import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Inteiro;

final class TableCellComparator implements Comparator<Object> {
	
	TableCellComparator(TableLista tableLista) {		
	}

	public final int compare(Object o1, Object o2) {
		if (o1 instanceof Inteiro && o2 instanceof Inteiro) {
            // Numeric comparison, so 9 sorts before 10, where the string fallback would put "10"
            // first.
            Integer int1 = Integer.valueOf(((Inteiro) o1).getConteudoInteiro());
            Integer int2 = Integer.valueOf(((Inteiro) o2).getConteudoInteiro());
            return int1.compareTo(int2);
		} else if (o1 instanceof Data && o2 instanceof Data) {			
			if (((Data)o2).asDate() == null) {
				// Empty dates sort after filled ones: an empty o1 against a filled o2 gives 1, and
				// the reverse gives -1.
				return ((Data)o1).asDate() == null ? 0 : -1;
			} else if (((Data)o1).asDate() == null) {
				return 1;
			} else {
				return ((Data)o1).asDate().compareTo(((Data)o2).asDate());
			}
		} else if (o1 instanceof Informacao && o2 instanceof Informacao) {
			return ((Informacao) o1).compareTo((Informacao) o2);
		} else {
			// Mixed types, or types other than Inteiro, Data and Informacao, compare by their
			// toString text.
			return o1.toString().compareTo(o2.toString());
		}
	}

}
