/*
 * Tracks the table cell under the pointer in the static fields of
 * EditTablePendenciasAtividadeRural, so that the renderer can underline that cell.
 */
package serpro.atividaderural.gui.pendencias;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PendenciaTableMouseMotionListener extends MouseAdapter {

    private EditTablePendenciasAtividadeRural tabela;

    PendenciaTableMouseMotionListener(final EditTablePendenciasAtividadeRural tabelaPendencias) {
        super();
        this.tabela = tabelaPendencias;
    }

    @Override
    public final void mouseMoved(final MouseEvent ev) {
        int linha = this.tabela.rowAtPoint(new Point(ev.getX(), ev.getY()));
        int coluna = this.tabela.columnAtPoint(new Point(ev.getX(), ev.getY()));
        // Repaints only when the pointer enters a different cell; rowAtPoint and columnAtPoint
        // return -1 outside the rows or columns.
        if ((linha != EditTablePendenciasAtividadeRural.mouseRow) || (coluna != EditTablePendenciasAtividadeRural.mouseColumn)) {
            EditTablePendenciasAtividadeRural.mouseRow = linha;
            EditTablePendenciasAtividadeRural.mouseColumn = coluna;
            this.tabela.repaint();
        }
    }
}
