/*
 * Renders each ledger cell as the formatted text of its Informacao value, coloured by the first
 * character of one account code fixed at construction. Because the colour depends only on
 * codigoConta, every cell in a given table gets the same colour.
 */
package serpro.atividaderural.gui.livrocaixa.razao;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableRowSorter;

import serpro.atividaderural.entidades.livrocaixa.escrituracao.Conta;
import serpro.atividaderural.gui.TableListaCellRenderer;
import serpro.ppgd.negocio.Informacao;

public class RazaoTableCellRenderer extends TableListaCellRenderer
{
	private String codigoConta;

	public RazaoTableCellRenderer(String codigoConta)
	{
		super();
		this.codigoConta = codigoConta;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int col)
	{
		/**
		 * Pega a cor padrão através da chamada do método da superclasse
		 */
		JLabel component = (JLabel) super.getTableCellRendererComponent(table,
				value, isSelected, hasFocus, row, col);

		// Assumes each value is an Informacao, the class PainelRazaoTabela installs this renderer
		// for.
		component.setText(((Informacao) value).getConteudoFormatado());

		TableRowSorter sorter = (TableRowSorter) table.getRowSorter();
		int modelRow = sorter.convertRowIndexToModel(row);

		// a cor depende do primeiro digito do codigo da conta
		if (this.codigoConta.startsWith(Conta.COD_TIPO_CONTA_200000
				.substring(0, 1)))
		{
			// Verde
			component.setForeground(new Color(50,170,50));
		}
		else if (this.codigoConta.startsWith(Conta.COD_TIPO_CONTA_300000
				.substring(0, 1)))
		{
			// Vermelho
			component.setForeground(Color.red);
		}
		else if (this.codigoConta.startsWith(Conta.COD_TIPO_CONTA_400000
				.substring(0, 1)))
		{
			// Azul
			component.setForeground(new Color(50,50,170));
		}
		else if (this.codigoConta.startsWith(Conta.COD_TIPO_CONTA_500000
				.substring(0, 1)))
		{
			// Roxo
			component.setForeground(new Color(144,23,237));
		}
		else
		{
			// A code whose first character matches none of the four type constants, including an
			// empty code, is drawn black.
			component.setForeground(Color.black);
		}

		return component;
	}
}
