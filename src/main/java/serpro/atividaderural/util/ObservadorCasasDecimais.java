/*
 * Observer that sets the Calculadora to two decimal places when the new value reads duas, or to
 * four when it reads quatro; any other value leaves it unchanged.
 */
package serpro.atividaderural.util;

import serpro.ppgd.negocio.Observador;

final class ObservadorCasasDecimais extends Observador{
    ObservadorCasasDecimais(Calculadora calculadora) {
        this.calculadora = calculadora;
    }
    
    public final void notifica(Object modelo,
            String campo,
            Object anterior,
            Object valor) {
        if (valor.toString().equals("duas")) {
            calculadora.converteCasasDecimais(2);
        } else {
            if (valor.toString().equals("quatro")) {
                calculadora.converteCasasDecimais(4);
            }            
        }
    }

    private Calculadora calculadora;
}
