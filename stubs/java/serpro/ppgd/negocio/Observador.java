/* Substituto do serpro.ppgd.negocio.Observador da plataforma PPGD: ouvinte de Informacao e Colecao
 * que repassa cada evento a notifica(origem, propriedade, antigo, novo). */
package serpro.ppgd.negocio;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public abstract class Observador implements PropertyChangeListener {

	public void propertyChange(PropertyChangeEvent e) {
		notifica(e.getSource(), e.getPropertyName(), e.getOldValue(), e.getNewValue());
	}

	public abstract void notifica(Object origem, String nomePropriedade, Object valorAntigo, Object valorNovo);
}
