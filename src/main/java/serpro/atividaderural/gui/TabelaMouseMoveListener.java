/*
 * Updates a TableLista's tooltip as the mouse moves, showing the formatted content of the
 * Informacao under the pointer as bold HTML.
 */
package serpro.atividaderural.gui;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.table.TableRowSorter;

import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.util.UtilitariosString;

final class TabelaMouseMoveListener extends MouseMotionAdapter {
    /**
     * Referência externa para a tabela
     */
    private TableLista tabela;

    /**
     * Construtor padrão
     */
    TabelaMouseMoveListener(final TableLista tabela) {
        this.tabela = tabela;
    }

    /**
     * Ao mover o mouse sobre uma célula preenchida, exibe seu conteúdo como tooltip,
     * com quebras de linha a cada 100 caracteres.
     */
    public final void mouseMoved(final MouseEvent e) {

        // Reset first, so the previous cell's text is not kept when the pointer is over no row.
        tabela.setToolTipText("");

        Point general = new Point(e.getX(), e.getY());
        int row = tabela.rowAtPoint(general);

        if (row != -1) {
            // The view row is converted to a model row so the lookup stays right when the table is
            // sorted; the row sorter must be a TableRowSorter.
            row = ((TableRowSorter) tabela.getRowSorter()).convertRowIndexToModel(row);

            int col = tabela.columnAtPoint(new Point(e.getX(), e.getY()));

            String toolTipText = null;

            if (col != -1 && row != -1) {
                Informacao info =
                    ((TableListaModel) tabela.getModel()).getInformacaoAt(row, col);
                // Missing or empty information gives a null tooltip. Otherwise the text goes
                // through insereQuebraDeLinha with 100 and <br> before it is wrapped in HTML.
                if (info != null && !info.isVazio())
                    toolTipText =
                        "<HTML><B><LEFT>" + UtilitariosString.insereQuebraDeLinha(info.getConteudoFormatado(),
                            100, "<br>") + "</LEFT></B></HTML>";
            }
            tabela.setToolTipText(toolTipText);
        }
    }

}
