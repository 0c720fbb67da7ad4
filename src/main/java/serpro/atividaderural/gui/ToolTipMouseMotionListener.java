/*
 * On each mouse move, sets the table's tooltip to the getValorExibir text of the cell under the
 * pointer, wrapped in HTML tags. Column 0, points outside any cell and null text leave the tooltip
 * null.
 */
package serpro.atividaderural.gui;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class ToolTipMouseMotionListener extends MouseMotionAdapter {

    private AtividadeRuralTableAb table;

    ToolTipMouseMotionListener( AtividadeRuralTableAb table ) {
		this.table = table;
    }

    public final void mouseMoved(MouseEvent e) {

		table.setToolTipText("");

		int linha = table.rowAtPoint(new Point(e.getX(), e.getY()));

		int coluna = table.columnAtPoint(new Point(e.getX(), e.getY()));

		String texto = null;

		// For example, display text "a<br>b" becomes "<HTML>a<br>b</HTML>".
		if (coluna != -1 && linha != -1 && coluna != 0
				&& (texto = ((AtividadeRuralTableModelAb) table.getModel()).getValorExibir(linha, coluna)) != null) {
			texto = "<HTML>" + texto + "</HTML>";
		}

		table.setToolTipText(texto);
    }
}
