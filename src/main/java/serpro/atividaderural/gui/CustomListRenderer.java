/*
 * Renders list values as a single label built from the CPF, the name and the country content,
 * joined with " - ". The same panel is reused across cells. Each call removes the previous label,
 * adds a new one, and takes its colours from the jlist given at construction. Values that are not
 * an IdDeclaracao show an empty label.
 */
package serpro.atividaderural.gui;

import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

import serpro.atividaderural.entidades.IdDeclaracaoAtividadeRural;
import serpro.ppgd.negocio.IdDeclaracao;

// The renderer that will be used.
class CustomListRenderer extends JPanel implements ListCellRenderer {

	private JList jlist = null;

	public CustomListRenderer(JList jlist) {
		super();
		this.setLayout(new FlowLayout(FlowLayout.LEADING, 0, 0));
		this.jlist = jlist;
	}

	public Component getListCellRendererComponent(JList list,
													Object value, // value to display
													int index, // cell index
													boolean isSelected, // is the cell selected
										boolean cellHasFocus) // the list and the cell have the focus
	{
		this.removeAll();
		list.setBackground(jlist.getBackground());
		list.setForeground(jlist.getForeground());
		String s = "";
		if (value != null && value instanceof IdDeclaracao) {
			// The type is checked against IdDeclaracao, but the cast goes to
			// IdDeclaracaoAtividadeRural, so the value must actually be of that subtype.
			s = montaIdentificacao((IdDeclaracaoAtividadeRural)value);
		}
		// Put component
		JLabel jl = new JLabel(s);
		jl.setFont(jlist.getFont());
		if (isSelected) {
			jl.setBackground(list.getSelectionBackground());
			jl.setForeground(list.getSelectionForeground());
		} else {
			jl.setBackground(list.getBackground());
			jl.setForeground(list.getForeground());
		}
		this.add(jl);

		if (isSelected) {
			this.setBackground(list.getSelectionBackground());
			this.setForeground(list.getSelectionForeground());
		} else {
			this.setBackground(list.getBackground());
			this.setForeground(list.getForeground());
		}
		return this;
	}

	private String montaIdentificacao(IdDeclaracaoAtividadeRural id) {
		String result = "";
		String nome = id.getNome().asString();
		// The third part of the text is the country's getConteudoAtual(1) value, placed after the
		// CPF and the name.
		result = id.getCpf().asString() + " - " + nome + " - " + id.getPais().getConteudoAtual(1);
		return result;
	}
}
