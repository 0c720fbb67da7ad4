/*
 * On an action event, commits the cell being edited through its column's editor and then advances
 * from that position with proximaCelula. Events that arrive while no cell is being edited are
 * ignored.
 */
package serpro.atividaderural.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EditorActionListener implements ActionListener {

    private AtividadeRuralTableAb table;

    EditorActionListener(AtividadeRuralTableAb table) {
    	this.table = table;
    }

    public final void actionPerformed(ActionEvent e) {
        if(table.isEditing()) {
            // Row and column are read before stopCellEditing, because ending the edit makes JTable
            // report -1 for the editing row and column.
            int linha = this.table.getEditingRow();
            int coluna = this.table.getEditingColumn();
            table.getColumnModel().getColumn(coluna).getCellEditor().stopCellEditing();
            this.table.proximaCelula(linha, coluna);
        }
    }
}
