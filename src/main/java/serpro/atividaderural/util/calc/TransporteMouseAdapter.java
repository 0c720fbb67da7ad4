/*
 * Follows the mouse over the calculator's host area. Each move stores the deepest component under
 * the pointer in calculadora.destComponent and, while transporting, sets a cursor that shows
 * whether that component may take the value. A click while transporting calls tentaTransportar;
 * the click does no hit testing of its own.
 */
package serpro.atividaderural.util.calc;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import serpro.ppgd.gui.xbeans.editors.PPGDFormattedTextField;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Valor;

/**
 * Reads and writes calculadora's fields menuBar, contentPlataforma and destComponent directly, so
 * those fields must stay visible to this package.
 */
final class TransporteMouseAdapter extends MouseAdapter {

    private CalculadoraComValorInterno calculadora;
    
    TransporteMouseAdapter(CalculadoraComValorInterno aCalculadora) {
        super();
        this.calculadora = aCalculadora;
    }
    
    @Override
    public final void mouseClicked(MouseEvent e) {
        if (this.calculadora.isTransportando()) {
            calculadora.tentaTransportar();
        }
    }
    
    @Override
    public final void mouseMoved(MouseEvent e) {
        int xPoint = e.getX();
        int yPoint = e.getY();
        if (calculadora.menuBar != null) {
            // The point moves up by the menu bar's height to match contentPlataforma's
            // coordinates; for example, y = 50 under a 20-pixel bar becomes y = 30.
            yPoint -= calculadora.menuBar.getHeight();
        }
        // destComponent is updated on every move, even outside transport mode, and is null when no
        // component lies at the point.
        calculadora.destComponent = SwingUtilities.getDeepestComponentAt(calculadora.contentPlataforma, xPoint, yPoint);
        if (calculadora.isTransportando()) {
            if (calculadora.destComponent instanceof PPGDFormattedTextField) {
                final PPGDFormattedTextField component = (PPGDFormattedTextField) calculadora.destComponent;
                final Informacao informacao = component.getInformacao();

                //Só permitir se campo for Valor e estiver habilitado e não for ReadOnly
                if (calculadora.destComponent.isEnabled() && informacao != null && informacao instanceof Valor && informacao.isHabilitado() && !informacao.isReadOnly()) {
                    calculadora.aplicaCursorPodeTransportar();
                } else {
                    calculadora.aplicaCursorNaoPodeTransportar();
                }
            } else if (calculadora.destComponent instanceof JTable) {
                JTable table = (JTable) calculadora.destComponent;
                // The cell comes from the raw event point converted into table space, not from the
                // adjusted yPoint; rowAtPoint and columnAtPoint give -1 off the grid, and
                // podeTransportarParaGrid receives that value.
                Point point = SwingUtilities.convertPoint((Component) e.getSource(), e.getX(), e.getY(), table);
                int row = table.rowAtPoint(point);
                int column = table.columnAtPoint(point);
                if (calculadora.podeTransportarParaGrid(row, column)) {
                    calculadora.aplicaCursorPodeTransportar();
                } else {
                    calculadora.aplicaCursorNaoPodeTransportar();
                }
            } else {
                calculadora.aplicaCursorNaoPodeTransportar();
            }
        }
    }
    
}
