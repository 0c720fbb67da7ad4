/*
 * Saves the open declaration and then lists its pending issues. Issues are gathered only for
 * declarations whose cash-book use equals DEDUCAO_COM_ESCRITURACAO, and the state-registration
 * issue is added to them. Only severities 2, 3 and 5 are kept. An empty result shows a message;
 * otherwise the issues panel replaces the current screen.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import serpro.atividaderural.entidades.IdDeclaracaoAtividadeRural;
import serpro.atividaderural.gui.NavegadorAtividadeRural;
import serpro.atividaderural.gui.dialogs.PainelVerificarPendencias;
import serpro.atividaderural.gui.util.SwingDialogs;
import serpro.ppgd.negocio.Pendencia;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

/**
 * Acao para verificar as pendencias existentes na declaracao.
 */
public class VerificarPendenciasAction extends ActionAb {

	private static final long serialVersionUID = 1L;

	@Override
	public void executarAcao(ActionEvent evento) {

		// Salvar a declaracao atual
		try {
			// A failed save is logged at SEVERE and the check still goes on.
			NavegadorAtividadeRural.salvaDeclaracaoAtual();
		} catch (Exception e) {
			Logger.getLogger(VerificarPendenciasAction.class.getName()).log(Level.SEVERE, null, e);
		}

		// Obter a lista de pendencias a partir das classes utilitarias da
		// camada de negocio
		boolean temUsoLivroCaixa = NavegadorAtividadeRural.getDeclaracao().getIdentificadorDeclaracao().getUtilizacaoLivroCaixa().asString().equals(IdDeclaracaoAtividadeRural.DEDUCAO_COM_ESCRITURACAO);
		// Stays empty for declarations without escrituração, which always leads to the "no issues"
		// message.
		List<Pendencia> pendencias = new ArrayList<Pendencia>();

		if (temUsoLivroCaixa) {
			pendencias = FabricaUtilitarios.verificarPendencias(NavegadorAtividadeRural.getDeclaracao());
			
			Pendencia pendenciaIe = NavegadorAtividadeRural.getDeclaracao().getIdentificacao().getInscricoesEstaduais().retornarPendencia();
			if (pendenciaIe != null) {
				// Adiciona a pendencia das inscricoes estaduais
				pendencias.add(pendenciaIe);
			} 
	
			// Uses the iterator's own remove, so entries can be dropped while looping without a
			// ConcurrentModificationException; for example, a severity 1 issue is removed and a
			// severity 3 issue stays.
			for (Iterator<Pendencia> iterator = pendencias.iterator(); iterator.hasNext();) {
				Pendencia p = iterator.next();
				switch (p.getSeveridade()) {
				case 2:
					break;
				case 3:
					break;
				case 5:
					break;
				default:
					//Removendo da lista as pendencias que nao devem aparecer no PainelVerificarPendencias
					iterator.remove();
				}
			
			}
		}

		if (pendencias.isEmpty()) {
			SwingDialogs.showInfoKey("msg_nao_pendencias");
		} else {
			PainelVerificarPendencias pvp = new PainelVerificarPendencias(pendencias);

			NavegadorAtividadeRural.trocaPainel(pvp);
			// Records this action as the last item the user opened in the main window.
			NavegadorAtividadeRural.getJanelaPrincipal().setLastAccessedItem(getClass());
		}

	}
}
