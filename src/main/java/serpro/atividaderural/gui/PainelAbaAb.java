/*
 * Base for a panel shown as one tab; it keeps the screen passed at construction as its parent, and
 * aposCriarAbas is an empty hook.
 */
package serpro.atividaderural.gui;

public abstract class PainelAbaAb extends PainelDemonstrativoAb implements NomeAbaProvider{

    private static final long serialVersionUID = 1L;

    private PainelTela painelPai;

    public PainelAbaAb(PainelTela painelPai) {
        super();
        this.painelPai = painelPai;
    }

    public PainelTela getPainelPai() {
        return this.painelPai;
    }

    public void aposCriarAbas() {
    	
    }
}
