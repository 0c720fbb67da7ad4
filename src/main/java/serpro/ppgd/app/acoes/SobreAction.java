/*
 * Shows PainelSobre's instance in a 520 by 305 dialog whose title includes the exercise, and
 * reports true from isDesabilitadoVersaoBeta.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.atividaderural.gui.dialogs.PainelSobre;
import serpro.atividaderural.gui.util.SwingDialogs;
import serpro.atividaderural.util.AppInfo;

/**
 * Ação de exibir o painel Sobre
 */
public class SobreAction extends ActionAb {
	private static final long serialVersionUID = 1L;

	/* (não-Javadoc)
     * @see serpro.ppgd.app.acoes.ActionAb#executarAcao(java.awt.event.ActionEvent)
     */
    @Override
    public void executarAcao(ActionEvent e) {
        SwingDialogs.showSizedComponentDialog(PainelSobre.getInstance(), true, getTitulo(), false, 520, 305);
    }

    // Título com o valor do exercício
    private String getTitulo() {
    	// For example, an exercise value E gives the title "Sobre o Atividade Rural E".
    	return "Sobre o Atividade Rural " + AppInfo.getExercise();
    }

	@Override
	public boolean isDesabilitadoVersaoBeta() {
		return true;		
	}
}
