/*
 * Holds two operands and a result as Valor objects with 4 decimal places; the setters fill the
 * operands from strings and calcular combines them.
 */
package serpro.atividaderural.util.calc;

import serpro.ppgd.negocio.Valor;

public final class ValorBuffer {

    private Valor valorPrincipal = null;
    private Valor valorSecundario = null;
    private Valor valorResultado = null;
    
    public ValorBuffer() {
        valorPrincipal = new Valor();
        valorPrincipal.setCasasDecimais(4);
        
        valorSecundario = new Valor();
        valorSecundario.setCasasDecimais(4);
        
        valorResultado = new Valor();
        valorResultado.setCasasDecimais(4);
        
    }
    
    public final void setValorPrincipal(String valorPrincipal) {
        this.valorPrincipal.setConteudo(valorPrincipal);
    }
    
    public final void setValorSecundario(String valorSecundario) {
        this.valorSecundario.setConteudo(valorSecundario);
    }
    
    public final void limparValorPrincipal() {
        valorPrincipal.clear();
    }
    
    /**
     * Copies the principal value into the result, then passes the operator char and the secondary
     * value to append; each call returns the same result object, so a caller that keeps it will
     * see the next calculation overwrite it.
     */
    public final Valor calcular(char car) {
        valorResultado.setConteudo(valorPrincipal);
        valorResultado.append(car, this.valorSecundario);
        return valorResultado;
    }
            
}
