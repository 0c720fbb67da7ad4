/*
 * Opens a calculator in a non-modal dialog owned by the main window. executarAcao passes the
 * platform's main window to abrirCalculadora, which creates the dialog and hands it to
 * execCalculadora to fill, place and show.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;

import serpro.atividaderural.util.calc.CalculadoraComValorInterno;
import serpro.ppgd.infraestrutura.PlataformaPPGD;

public class AbrirCalculadoraAction extends ActionAb {

    private static final long serialVersionUID = 1L;

    @Override
    public void executarAcao(ActionEvent e) {
        abrirCalculadora(PlataformaPPGD.getPlataforma().getJanelaPrincipal());
    }

    public void abrirCalculadora(JFrame janela) {
        execCalculadora(janela, new JDialog(janela, "Calculadora", false));
    }

    /**
     * Monta a janela da calculadora.
     *
     * @param janela janela sobre a qual a calculadora e posicionada
     * @param d dialogo que recebe a calculadora
     */
    protected void execCalculadora(JFrame janela, JDialog d) {
        CalculadoraComValorInterno calculadora = new CalculadoraComValorInterno();
        calculadora.setJanela(d);
        calculadora.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
        d.getContentPane().add(calculadora);
        d.pack();

        // Places the dialog 70 pixels right of and below the window's top-left corner, so a window
        // at (100, 50) puts the dialog at (170, 120).
        d.setLocation(janela.getLocation().x + 70, janela.getLocation().y + 70);

        // Closing the dialog notifies the calculator through terminouTransporte.
        d.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                calculadora.terminouTransporte();
            }
        });
        d.setVisible(true);
    }
}
