/*
 * Shows a set of state registrations as a bold, black-bordered JList whose model reads from the
 * InscricoesEstaduais passed in and whose cells are drawn by InscricaoEstadualListRenderer.
 */
package serpro.atividaderural.gui.livrocaixa.identificacao;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JList;

import serpro.atividaderural.entidades.livrocaixa.identificacao.InscricoesEstaduais;
import serpro.ppgd.gui.ConstantesGlobaisGUI;

/**
 * Uma representação gráfica das Inscrições Estaduais
 */
public class ListInscricoesEstaduais extends JList {

	/**
	 * Construtor
	 * @param lista conjunto de inscrições estaduais
	 */
	public ListInscricoesEstaduais(InscricoesEstaduais lista) {
		super(new ListModelInscricoesEstaduais(lista));
		setFont(getFont().deriveFont(Font.BOLD));
		setBorder(BorderFactory.createLineBorder(ConstantesGlobaisGUI.COR_PRETO));
		// The renderer receives this list so that every cell uses its bold font and colours.
		setCellRenderer(new InscricaoEstadualListRenderer(this));
	}

}
