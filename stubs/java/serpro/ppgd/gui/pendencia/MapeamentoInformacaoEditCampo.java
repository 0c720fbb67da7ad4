/* Substituto do serpro.ppgd.gui.pendencia.MapeamentoInformacaoEditCampo da plataforma PPGD: registra qual editor
   (JEditCampo) exibe cada Informacao, para que uma pendência leve o usuário ao campo dela. */
package serpro.ppgd.gui.pendencia;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.negocio.Informacao;

public final class MapeamentoInformacaoEditCampo {

	private static final Map<Informacao, WeakReference<JEditCampo>> associacoes =
			new WeakHashMap<Informacao, WeakReference<JEditCampo>>();

	private MapeamentoInformacaoEditCampo() {
	}

	/** O editor passa a ser o que exibe a informação. */
	public static synchronized void associa(Informacao informacao, JEditCampo editor) {
		if (informacao != null) {
			associacoes.put(informacao, new WeakReference<JEditCampo>(editor));
		}
	}

	/** Desfaz a associação, se a informação ainda está com este editor. */
	public static synchronized void desassocia(Informacao informacao, JEditCampo editor) {
		if (informacao != null && getEditCampo(informacao) == editor) {
			associacoes.remove(informacao);
		}
	}

	/** O editor que exibe a informação, ou null. */
	public static synchronized JEditCampo getEditCampo(Informacao informacao) {
		WeakReference<JEditCampo> ref = informacao == null ? null : associacoes.get(informacao);
		return ref == null ? null : ref.get();
	}

	/** Esquece todas as associações (ao fechar o demonstrativo). */
	public static synchronized void limpaAssociacoes() {
		associacoes.clear();
	}
}
