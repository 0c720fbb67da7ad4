/*
 * Opens the data-import panel in a dialog with a fixed title. Before it runs, the open statement
 * must be closed, confirmed with the same message key as the new-statement action.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.atividaderural.gui.dialogs.PainelSugereImportacao;
import serpro.atividaderural.gui.util.SwingDialogs;

/**
 * Ação que abre o painel de importação de dados.
 * 
 */
public class SugereImportacaoAction extends ActionAb {
	private static final long serialVersionUID = 1L;

	/*
	 * (não-Javadoc)
	 * 
	 * @see
	 * serpro.ppgd.app.acoes.ActionAb#executarAcao(java.awt.event.ActionEvent)
	 */
	@Override
	public void executarAcao(ActionEvent e) {
		PainelSugereImportacao painelImport = new PainelSugereImportacao();

		SwingDialogs.showComponentDialog(painelImport, true,
				"Importação de Dados",
				false);
	}

	/**
	 * Returning true means the current statement has to be closed before the import panel opens.
	 */
	@Override
	public boolean isFecharDemonstrativoExigido() {
		return true;
	}
	
    @Override
    protected String getChaveMensagemConfirmaFecharDemonstrativo() {
        // NovoDemonstrativoAction uses this same key, so both actions ask the same question.
        return "ConfirmarFecharDemonstrativoNovo";
    }

	
}
