package serpro.atividaderural.gui.table;

import javax.swing.table.DefaultTableColumnModel;

/**
 * Modelo de colunas das tabelas de cabeçalho composto ({@link GroupableTableHeader}).
 */
public class GroupableTableColumnModel extends DefaultTableColumnModel {

	private static final long serialVersionUID = 1L;

	/**
	 * Adds nothing to DefaultTableColumnModel; it only types the header's constructor argument.
	 */
	public GroupableTableColumnModel() {
		super();
	}
}
