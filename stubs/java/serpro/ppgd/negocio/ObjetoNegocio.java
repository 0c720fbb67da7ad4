/* Substituto do serpro.ppgd.negocio.ObjetoNegocio da plataforma PPGD: objeto de negócio cujos campos
 * (Informacao) são achados por reflexão; guarda a ficha a que pertence e os recálculos que dependem dele. */
package serpro.ppgd.negocio;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class ObjetoNegocio implements PropertyChangeListener {

	private transient String ficha;
	private transient List<Runnable> recalculos;

	public ObjetoNegocio() {
	}

	public void setFicha(String ficha) {
		this.ficha = ficha;
	}

	public String getFicha() {
		return ficha == null ? "" : ficha;
	}

	/** Registra um recálculo a ser refeito sempre que algo observado por este objeto mudar. */
	public void addRecalculo(Runnable recalculo) {
		if (recalculos == null) {
			recalculos = new ArrayList<Runnable>();
		}
		recalculos.add(recalculo);
	}

	/** Este objeto é avisado das mudanças do que observa (p.ex. itens inseridos/removidos numa coleção) e refaz os seus recálculos. */
	public void propertyChange(PropertyChangeEvent evt) {
		if (recalculos != null) {
			for (Runnable r : new ArrayList<Runnable>(recalculos)) {
				r.run();
			}
		}
	}

	/** Campos de instância declarados na classe e nas superclasses (das superclasses primeiro). */
	static List<Field> camposDeInstancia(Class<?> classe) {
		List<Field> campos = new ArrayList<Field>();
		if (classe == null || classe == Object.class) {
			return campos;
		}
		campos.addAll(camposDeInstancia(classe.getSuperclass()));
		for (Field f : classe.getDeclaredFields()) {
			if (!Modifier.isStatic(f.getModifiers()) && !f.isSynthetic()) {
				f.setAccessible(true);
				campos.add(f);
			}
		}
		return campos;
	}

	static Object valorDoCampo(Field f, Object objeto) {
		try {
			return f.get(objeto);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/** As Informacao deste objeto, na ordem de declaração. */
	public List recuperarCamposInformacao() {
		List<Informacao> lista = new ArrayList<Informacao>();
		for (Field f : camposDeInstancia(getClass())) {
			Object v = valorDoCampo(f, this);
			if (v instanceof Informacao) {
				lista.add((Informacao) v);
			}
		}
		return lista;
	}

	/** Campos cujas validações geram pendências do objeto. */
	protected List recuperarListaCamposPendencia() {
		return recuperarCamposInformacao();
	}

	/** Campos de pendência vistos de fora (a lista dada por recuperarListaCamposPendencia()). */
	public final List recuperarCamposPendencia() {
		return recuperarListaCamposPendencia();
	}

	/** Os campos deste objeto que são objetos de negócio, na ordem de declaração. */
	public List<ObjetoNegocio> recuperarObjetosNegocio() {
		List<ObjetoNegocio> filhos = new ArrayList<ObjetoNegocio>();
		for (Field f : camposDeInstancia(getClass())) {
			Object v = valorDoCampo(f, this);
			if (v instanceof ObjetoNegocio) {
				filhos.add((ObjetoNegocio) v);
			}
		}
		return filhos;
	}

	/** Objetos de negócio contidos neste (campos e, numa Colecao, os itens). */
	List<ObjetoNegocio> recuperarObjetosFilhos() {
		return recuperarObjetosNegocio();
	}

	public boolean isVazio() {
		for (Object o : recuperarCamposInformacao()) {
			if (!((Informacao) o).isVazio()) {
				return false;
			}
		}
		return true;
	}

	/** Remove, em toda a árvore deste objeto, os observadores que são instâncias dos tipos dados. */
	public void removeObservadores(final Class[] tipos) {
		removeOuvintes(new Informacao.FiltroOuvinte() {
			public boolean aceita(PropertyChangeListener l) {
				for (Class c : tipos) {
					if (c.isInstance(l)) {
						return true;
					}
				}
				return false;
			}
		}, new IdentityHashMap<Object, Object>());
	}

	/** Remove, em toda a árvore deste objeto, os observadores de classes anônimas ou locais criadas dentro do tipo dado. */
	public void removeObservadoresAnonimosDesnecessarios(final Class tipo) {
		removeOuvintes(new Informacao.FiltroOuvinte() {
			public boolean aceita(PropertyChangeListener l) {
				Class<?> c = l.getClass();
				if (!c.isAnonymousClass() && !c.isLocalClass()) {
					return false;
				}
				Class<?> envolvente = c.getEnclosingClass();
				return envolvente != null && tipo.isAssignableFrom(envolvente);
			}
		}, new IdentityHashMap<Object, Object>());
	}

	void removeOuvintes(Informacao.FiltroOuvinte filtro, Map<Object, Object> visitados) {
		if (visitados.put(this, this) != null) {
			return;
		}
		for (Object i : recuperarCamposInformacao()) {
			((Informacao) i).removeOuvintes(filtro);
		}
		for (ObjetoNegocio filho : recuperarObjetosFilhos()) {
			filho.removeOuvintes(filtro, visitados);
		}
	}
}
