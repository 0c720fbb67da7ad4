/*
 * Feeds a JasperReports fill with TituloPlanoConta items taken from a list, exposing each item's
 * title and its items, the latter as a nested bean data source for a subreport.
 */
package serpro.atividaderural.impressao;

import java.util.ArrayList;
import java.util.Iterator;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public final class TituloPlanoContaDataSource implements JRDataSource {
	
	private Iterator iterator;
	private Object atual;
	private boolean hasNext;
	
	public TituloPlanoContaDataSource(ArrayList itens){
		iterator = itens.iterator();
		hasNext = true;
	}	
	
	public final boolean next() {
		// A null element in the list ends iteration early, just like the end of the list.
		atual = iterator.hasNext() ? iterator.next() : null;
		hasNext = atual != null;
		return hasNext;
	}
	
	public final Object getFieldValue(JRField field) {
		Object value = null;
		TituloPlanoConta tituloPlano = (TituloPlanoConta) atual;
		
		// Each request builds a fresh nested data source; other field names yield null.
		if ("itens".equals(field.getName())) {
			value = new JRBeanCollectionDataSource(tituloPlano.getItens());
		}else if ("titulo".equals(field.getName())) {
			value = tituloPlano.getTitulo();
		}
		
		return value;
	}

}
