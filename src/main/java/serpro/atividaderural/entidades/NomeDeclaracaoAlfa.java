/*
 * Name field type for declaration identifiers: it always passes 60 as the maximum and declares the
 * read-only and enabled setters final.
 */
package serpro.atividaderural.entidades;

import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.ObjetoNegocio;

final class NomeDeclaracaoAlfa extends Alfa{

    // O tamanho máximo é sempre 60, independentemente do valor recebido
    NomeDeclaracaoAlfa(IdDeclaracaoAtividadeRural idDeclaracao, ObjetoNegocio idDeclaracaoAtividadeRural, String nome, int max) {
        // The owner is the second argument; the first and the max value are not used.
        super(idDeclaracaoAtividadeRural, nome, 60);
    }
    
    @Override
    public final void setReadOnly(boolean readOnly) {
        super.setReadOnly(readOnly);
    }
    
    @Override
    public final void setHabilitado(boolean habilitado) {
        super.setHabilitado(habilitado);
    }
}
