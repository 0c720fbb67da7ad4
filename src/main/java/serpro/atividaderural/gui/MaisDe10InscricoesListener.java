/*
 * On each click, sets the declaration's getPossuiMaisDe10InscricoesEstaduais field from the
 * getChkMaisDe10Inscricoes checkbox of the given panel.
 */
package serpro.atividaderural.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import serpro.atividaderural.entidades.livrocaixa.identificacao.Identificacao;

final class MaisDe10InscricoesListener implements ActionListener {

	private PainelQuadroAuxiliarValorLista lista;

	MaisDe10InscricoesListener(PainelQuadroAuxiliarValorLista lista) {
		this.lista = lista;
	}

	/**
	 * Manipulador deste evento na Painel.
	 */
	public final void actionPerformed(ActionEvent evento) {

		// A checked box stores the SIM constant and an unchecked box stores the NAO constant. The
		// declaration is read again from NavegadorAtividadeRural each time.
		if (this.lista.getChkMaisDe10Inscricoes().isSelected()) {

			NavegadorAtividadeRural.getDeclaracao()
					.getIdentificacao()
					.getPossuiMaisDe10InscricoesEstaduais()
					.setConteudo(Identificacao.SIM_POSSUI_MAIS_DE_10_INSCRICOES_ESTADUAIS);

		} else {

			NavegadorAtividadeRural.getDeclaracao()
					.getIdentificacao()
					.getPossuiMaisDe10InscricoesEstaduais()
					.setConteudo(Identificacao.NAO_POSSUI_MAIS_DE_10_INSCRICOES_ESTADUAIS);
		}

	}
}
