package serpro.atividaderural.gui.table;

import serpro.atividaderural.gui.livrocaixa.consolidacao.DemonstrativoHeaderCellRenderer;

import javax.swing.table.JTableHeader;

/**
 * Cabeçalho das tabelas de colunas compostas: títulos longos, centralizados,
 * em várias linhas, com as cores do demonstrativo. As colunas não são reordenáveis.
 */
public class GroupableTableHeader extends JTableHeader {

	private static final long serialVersionUID = 1L;

	public GroupableTableHeader(GroupableTableColumnModel modelo) {
		super(modelo);
		// Column order is fixed; headers cannot be dragged.
		setReorderingAllowed(false);
		// Every header cell uses this renderer unless its column sets its own.
		setDefaultRenderer(new DemonstrativoHeaderCellRenderer());
	}
}
