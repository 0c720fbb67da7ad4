/*
 * Draws each Inscricao of a JList as one label, "registration / state", both in their formatted
 * form. The same panel is reused for every cell: it is emptied, given a new label and coloured
 * according to selection before being returned to Swing.
 */
package serpro.atividaderural.gui.livrocaixa.identificacao;

import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

import serpro.atividaderural.entidades.livrocaixa.identificacao.Inscricao;

/**
 * Uma representação gráfica de uma Inscrição Estadual
 */
class InscricaoEstadualListRenderer extends JPanel implements ListCellRenderer {

	/**
	 * List whose font and colours are copied to each cell.
	 */
	private JList jlist = null;

	/**
	 * Construtor
	 * @param list lista da apresentação
	 */
	public InscricaoEstadualListRenderer(JList list) {
		super.setLayout(new FlowLayout(FlowLayout.LEADING, 0, 0));
		jlist = list;
	}

	/**
	 *
	 * Método que redefine a apresentação de uma inscrição estadual
	 */
	public Component getListCellRendererComponent(JList list, Object objeto, int index, boolean selecionado,
			boolean focado) {

		// Clears the label from the previous cell, since this one panel is returned for every row.
		super.removeAll();
		list.setBackground(jlist.getBackground());
		list.setForeground(jlist.getForeground());
		String texto = "";
		// Any other object, or null, is drawn as an empty label.
		if (objeto != null && objeto instanceof Inscricao) {
			Inscricao inscricao = (Inscricao) objeto;
			texto = inscricao.getInscricao().getConteudoFormatado() + " / " + inscricao.getUf().getConteudoFormatado();
		}
		JLabel label = new JLabel(texto);
		label.setFont(jlist.getFont());
		if (selecionado) {
			label.setBackground(list.getSelectionBackground());
			label.setForeground(list.getSelectionForeground());
		} else {
			label.setBackground(list.getBackground());
			label.setForeground(list.getForeground());
		}
		add(label);
		// Both the label and the panel behind it take the selection colours, so the whole row
		// looks highlighted.
		if (selecionado) {
			setBackground(list.getSelectionBackground());
			setForeground(list.getSelectionForeground());
		} else {
			setBackground(list.getBackground());
			setForeground(list.getForeground());
		}

		return this;
	}

}
