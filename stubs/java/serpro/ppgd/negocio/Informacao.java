/* Substituto do serpro.ppgd.negocio.Informacao da plataforma PPGD: campo de um ObjetoNegocio,
 * com conteúdo, validadores e observadores.
 *
 * Propriedades disparadas em getObservadores() (PropertyChangeEvent, origem = a Informacao):
 *   getNomeCampo()     conteúdo alterado (valor antigo/novo = naoFormatado() antes/depois); também
 *                      disparaObservadores(), com antigo = novo = conteúdo atual
 *   "readOnly"         setReadOnly mudou o estado (Boolean antigo/novo)
 *   "habilitado"       setHabilitado mudou o estado (Boolean antigo/novo)
 *   "ComboReiniciado"  (só Codigo) a lista de ElementoTabela foi trocada (antigo null, novo = o código atual)
 */
package serpro.ppgd.negocio;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeListenerProxy;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

public abstract class Informacao<T> implements Comparable {

	protected String conteudo = "";
	private String conteudoAntigo = "";
	private String nomeCampo;
	private ObjetoNegocio dono;
	private boolean readOnly;
	private boolean habilitado = true;
	private boolean observadoresAtivos = true;
	private final PropertyChangeSupport observadores = new PropertyChangeSupport(this);
	private final List<ValidadorDefault> validadores = new ArrayList<ValidadorDefault>();
	private RetornosValidacoes retornos;
	private RetornosValidacoes retornosEmCurso;

	protected Informacao() {
		this(null, "");
	}

	protected Informacao(ObjetoNegocio dono, String nomeCampo) {
		this.dono = dono;
		this.nomeCampo = nomeCampo == null ? "" : nomeCampo;
	}

	/** Converte o texto recebido (formatado ou não) na forma interna, não formatada. */
	protected String normaliza(String s) {
		return s == null ? "" : s;
	}

	protected static String apenasDigitos(String s) {
		return s == null ? "" : s.replaceAll("[^0-9]", "");
	}

	public abstract String getConteudoFormatado();

	public void setConteudo(String s) {
		String novo = normaliza(s);
		String antigo = conteudo;
		if (novo.equals(antigo)) {
			return;
		}
		conteudoAntigo = antigo;
		conteudo = novo;
		retornos = null;
		if (observadoresAtivos) {
			observadores.firePropertyChange(nomeCampo, antigo, novo);
		}
	}

	public void setConteudo(Informacao outra) {
		setConteudo(outra == null ? "" : outra.naoFormatado());
	}

	public String asString() {
		return conteudo;
	}

	public String naoFormatado() {
		return conteudo;
	}

	public String formatado() {
		return getConteudoFormatado();
	}

	public boolean isVazio() {
		return conteudo.trim().length() == 0;
	}

	public void clear() {
		setConteudo("");
	}

	public String getConteudoAntigo() {
		return conteudoAntigo;
	}

	public String getNomeCampo() {
		return nomeCampo;
	}

	/** Ficha do objeto dono (vazia quando não há dono). */
	public String getFicha() {
		return dono == null ? "" : dono.getFicha();
	}

	public int compareTo(Object o) {
		return getConteudoFormatado().compareTo(((Informacao) o).getConteudoFormatado());
	}

	public String toString() {
		return getConteudoFormatado();
	}

	// ---- validação

	public void addValidador(ValidadorDefault v) {
		v.setInformacao(this);
		validadores.add(v);
		retornos = null;
	}

	public List<ValidadorDefault> getValidadores() {
		return validadores;
	}

	/** Validadores que impedem a aceitação de um conteúdo (severidade impeditiva). */
	public List getListaValidadoresImpeditivos() {
		List<ValidadorDefault> lista = new ArrayList<ValidadorDefault>();
		for (ValidadorDefault v : validadores) {
			if (v.getSeveridade() >= ValidadorDefault.IMPEDITIVO) {
				lista.add(v);
			}
		}
		return lista;
	}

	/** Validação própria do tipo, feita antes dos validadores acrescentados. */
	protected RetornoValidacao validacaoPropria() {
		return null;
	}

	public RetornosValidacoes validar() {
		RetornosValidacoes r = new RetornosValidacoes();
		retornosEmCurso = r;
		try {
			r.add(validacaoPropria());
			for (ValidadorDefault v : new ArrayList<ValidadorDefault>(validadores)) {
				r.add(v.validar());
			}
		} finally {
			retornosEmCurso = null;
		}
		retornos = r;
		return r;
	}

	/** Verdadeiro quando nenhuma validação acusa erro; durante a própria validação, considera o que já foi validado. */
	public boolean isValido() {
		RetornosValidacoes r = retornosEmCurso != null ? retornosEmCurso : validar();
		return !r.temErro();
	}

	public RetornosValidacoes getRetornoTodasValidacoes() {
		return retornos != null ? retornos : validar();
	}

	// ---- observadores e estado de edição

	public PropertyChangeSupport getObservadores() {
		return observadores;
	}

	public void addObservador(Observador o) {
		observadores.addPropertyChangeListener(o);
	}

	/** Reenvia aos observadores o conteúdo atual (antigo = novo = naoFormatado()), p.ex. para os editores se refazerem. */
	public void disparaObservadores() {
		if (!observadoresAtivos) {
			return;
		}
		java.beans.PropertyChangeEvent e = new java.beans.PropertyChangeEvent(this, nomeCampo, conteudo, conteudo);
		for (PropertyChangeListener l : observadores.getPropertyChangeListeners()) {
			if (l instanceof PropertyChangeListenerProxy) {
				if (nomeCampo.equals(((PropertyChangeListenerProxy) l).getPropertyName())) {
					((PropertyChangeListener) ((PropertyChangeListenerProxy) l).getListener()).propertyChange(e);
				}
			} else {
				l.propertyChange(e);
			}
		}
	}

	public void setObservadoresAtivos(boolean b) {
		observadoresAtivos = b;
	}

	public boolean isObservadoresAtivos() {
		return observadoresAtivos;
	}

	/** Remove os ouvintes aceitos pelo filtro (ouvintes com nome de propriedade inclusive). */
	void removeOuvintes(FiltroOuvinte filtro) {
		for (PropertyChangeListener l : observadores.getPropertyChangeListeners()) {
			if (l instanceof PropertyChangeListenerProxy) {
				PropertyChangeListenerProxy p = (PropertyChangeListenerProxy) l;
				if (filtro.aceita((PropertyChangeListener) p.getListener())) {
					observadores.removePropertyChangeListener(p.getPropertyName(), (PropertyChangeListener) p.getListener());
				}
			} else if (filtro.aceita(l)) {
				observadores.removePropertyChangeListener(l);
			}
		}
	}

	interface FiltroOuvinte {
		boolean aceita(PropertyChangeListener l);
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean b) {
		boolean antigo = readOnly;
		readOnly = b;
		if (antigo != b) {
			observadores.firePropertyChange("readOnly", antigo, b);
		}
	}

	public boolean isHabilitado() {
		return habilitado;
	}

	public void setHabilitado(boolean b) {
		boolean antigo = habilitado;
		habilitado = b;
		if (antigo != b) {
			observadores.firePropertyChange("habilitado", antigo, b);
		}
	}
}
