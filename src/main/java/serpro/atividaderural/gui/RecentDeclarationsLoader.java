/*
 * Runnable that calls preencherListaDeclaracoesRecentes on the given AtividadeRuralBemVindos, on
 * whichever thread runs it.
 */
package serpro.atividaderural.gui;

final class RecentDeclarationsLoader implements Runnable {

	private AtividadeRuralBemVindos bemVindos;

    RecentDeclarationsLoader(AtividadeRuralBemVindos bemVindos) {
		this.bemVindos = bemVindos;
	}

	public final void run() {
        this.bemVindos.preencherListaDeclaracoesRecentes();
    }
}
