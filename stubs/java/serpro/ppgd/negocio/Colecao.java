/* Substituto do serpro.ppgd.negocio.Colecao da plataforma PPGD: lista de objetos de negócio. Inserir ou
 * remover pela lista de recuperarLista() chama os ganchos objetoInserido/objetoARemover e avisa os
 * observadores da lista com "ObjetoInserido"/"ObjetoRemovido". */
package serpro.ppgd.negocio;

import java.beans.PropertyChangeSupport;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class Colecao<T> extends ObjetoNegocio {

	public static final String OBJETO_INSERIDO = "ObjetoInserido";
	public static final String OBJETO_REMOVIDO = "ObjetoRemovido";

	private final transient PropertyChangeSupport observadoresLista = new PropertyChangeSupport(this);
	private final transient List<T> lista = new ListaObservada();

	public Colecao() {
	}

	private final class ListaObservada extends AbstractList<T> {
		private final List<T> itens = new ArrayList<T>();

		public T get(int i) {
			return itens.get(i);
		}

		public int size() {
			return itens.size();
		}

		public T set(int i, T o) {
			return itens.set(i, o);
		}

		public void add(int i, T o) {
			itens.add(i, o);
			modCount++;
			objetoInserido(o);
			observadoresLista.firePropertyChange(OBJETO_INSERIDO, null, o);
		}

		public T remove(int i) {
			T o = itens.remove(i);
			modCount++;
			objetoARemover(o);
			observadoresLista.firePropertyChange(OBJETO_REMOVIDO, o, null);
			return o;
		}
	}

	public List<T> recuperarLista() {
		return lista;
	}

	public List<T> itens() {
		return lista;
	}

	/** Gancho: chamado depois que o objeto entrou na lista. */
	public void objetoInserido(T o) {
	}

	/** Gancho: chamado quando o objeto é tirado da lista (já fora dela). */
	public void objetoARemover(Object o) {
	}

	public void excluirRegistrosEmBranco() {
		for (Iterator<T> it = lista.iterator(); it.hasNext();) {
			T o = it.next();
			if (o instanceof ObjetoNegocio && ((ObjetoNegocio) o).isVazio()) {
				it.remove();
			}
		}
	}

	public PropertyChangeSupport getObservadoresLista() {
		return observadoresLista;
	}

	public void addObservador(Observador o) {
		observadoresLista.addPropertyChangeListener(o);
	}

	public void addObservador(String nomePropriedade, Observador o) {
		observadoresLista.addPropertyChangeListener(nomePropriedade, o);
	}

	public void removeObservador(Observador o) {
		observadoresLista.removePropertyChangeListener(o);
		for (java.beans.PropertyChangeListener l : observadoresLista.getPropertyChangeListeners()) {
			if (l instanceof java.beans.PropertyChangeListenerProxy && ((java.beans.PropertyChangeListenerProxy) l).getListener() == o) {
				observadoresLista.removePropertyChangeListener(((java.beans.PropertyChangeListenerProxy) l).getPropertyName(), o);
			}
		}
	}

	void removeOuvintes(Informacao.FiltroOuvinte filtro, java.util.Map<Object, Object> visitados) {
		for (java.beans.PropertyChangeListener l : observadoresLista.getPropertyChangeListeners()) {
			if (l instanceof java.beans.PropertyChangeListenerProxy) {
				java.beans.PropertyChangeListenerProxy p = (java.beans.PropertyChangeListenerProxy) l;
				if (filtro.aceita((java.beans.PropertyChangeListener) p.getListener())) {
					observadoresLista.removePropertyChangeListener(p.getPropertyName(), (java.beans.PropertyChangeListener) p.getListener());
				}
			} else if (filtro.aceita(l)) {
				observadoresLista.removePropertyChangeListener(l);
			}
		}
		super.removeOuvintes(filtro, visitados);
	}

	List<ObjetoNegocio> recuperarObjetosFilhos() {
		List<ObjetoNegocio> filhos = super.recuperarObjetosFilhos();
		for (T o : lista) {
			if (o instanceof ObjetoNegocio) {
				filhos.add((ObjetoNegocio) o);
			}
		}
		return filhos;
	}
}
