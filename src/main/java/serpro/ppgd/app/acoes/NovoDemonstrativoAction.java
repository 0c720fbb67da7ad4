/*
 * Opens the new-declaration panel in a dialog titled from the "NovoDemonstrativo" message. Before
 * that, it tells the base action that the open statement must be closed first, and names the
 * message key used to confirm that close.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.atividaderural.gui.dialogs.PainelNovaDeclaracao;
import serpro.atividaderural.gui.util.SwingDialogs;
import serpro.atividaderural.util.MensagensUtil;

/**
 * Ação que abre o painel de criação de uma nova Declaração.
 * 
 */
public class NovoDemonstrativoAction extends ActionAb {
	private static final long serialVersionUID = 1L;

	/* (não-Javadoc)
	 * @see serpro.ppgd.app.acoes.ActionAb#executarAcao(java.awt.event.ActionEvent)
	 */
	@Override
	public void executarAcao(ActionEvent e) {
		PainelNovaDeclaracao painelNovaDec = new PainelNovaDeclaracao();

		SwingDialogs.showComponentDialog(painelNovaDec, true, MensagensUtil
				.getMensagem("NovoDemonstrativo"), false);
	}

	/**
	 * Returning true marks this action as one that needs the current statement closed before it
	 * runs.
	 */
	@Override
	public boolean isFecharDemonstrativoExigido() {
		return true;
	}

    @Override
    protected String getChaveMensagemConfirmaFecharDemonstrativo() {
        // SugereImportacaoAction returns this same key, so both actions show the same confirmation
        // text.
        return "ConfirmarFecharDemonstrativoNovo";
    }
}
