/*
 * Turns a click on the pending-items table into a selection call, and clears the shared hover cell
 * when the pointer leaves the table.
 */
package serpro.atividaderural.gui.pendencias;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import serpro.ppgd.gui.pendencia.TableModelPendencia;
import serpro.ppgd.negocio.Pendencia;

final class PendenciaTableMouseListener extends MouseAdapter {

    private EditTablePendenciasAtividadeRural tabela;

    PendenciaTableMouseListener(final EditTablePendenciasAtividadeRural tabelaPendencias) {
        super();
        this.tabela = tabelaPendencias;
    }

    @Override
    public final void mouseClicked(final MouseEvent evento) {
        TableModelPendencia modelo = (TableModelPendencia) this.tabela.getModel();
        // The selected view row is passed unchanged to the model; when nothing is selected (-1),
        // the click does nothing.
        int linha = this.tabela.getSelectedRow();
        if (linha >= 0) {
            Pendencia pendencia = modelo.getPendenciaAt(linha);
            this.tabela.selecionaPendencia(pendencia);
        }
    }

    @Override
    public final void mouseExited(final MouseEvent evento) {
        // -1 never matches a cell, so the renderer stops underlining; no repaint is requested
        // here.
        EditTablePendenciasAtividadeRural.mouseRow = -1;
        EditTablePendenciasAtividadeRural.mouseColumn = -1;
    }
}
