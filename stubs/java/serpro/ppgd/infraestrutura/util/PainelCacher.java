/* Substituto do serpro.ppgd.infraestrutura.util.PainelCacher da plataforma PPGD: cria os painéis pelo nome da
   classe e guarda as instâncias, para que cada painel seja construído uma só vez enquanto o demonstrativo está aberto. */
package serpro.ppgd.infraestrutura.util;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.JPanel;

public final class PainelCacher {

	private static final PainelCacher instancia = new PainelCacher();

	private final Map<String, JPanel> paineis = new HashMap<String, JPanel>();
	private final Set<String> classesEmCache = new HashSet<String>();
	private boolean fazCacheAoObter;

	private PainelCacher() {
	}

	public static PainelCacher getInstancia() {
		return instancia;
	}

	/** Com true, todo painel obtido fica guardado; com false, só os das classes indicadas em fazCacheDe. */
	public synchronized void setFazCacheAoObter(boolean faz) {
		fazCacheAoObter = faz;
	}

	/** Indica que os painéis desta classe devem ficar guardados. */
	public synchronized void fazCacheDe(String nomeClasse) {
		classesEmCache.add(nomeClasse);
	}

	/** Devolve o painel guardado da classe, ou cria um agora. */
	public JPanel obtemUrgentemente(String nomeClasse) {
		synchronized (this) {
			JPanel guardado = paineis.get(nomeClasse);
			if (guardado != null) {
				return guardado;
			}
		}
		JPanel painel;
		try {
			painel = (JPanel) Class.forName(nomeClasse).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Não foi possível criar o painel " + nomeClasse, e);
		}
		synchronized (this) {
			if (fazCacheAoObter || classesEmCache.contains(nomeClasse)) {
				JPanel guardado = paineis.putIfAbsent(nomeClasse, painel);
				if (guardado != null) {
					return guardado;
				}
			}
		}
		return painel;
	}

	/** Descarta os painéis guardados (os próximos pedidos criam novas instâncias). */
	public synchronized void encerra() {
		paineis.clear();
	}
}
