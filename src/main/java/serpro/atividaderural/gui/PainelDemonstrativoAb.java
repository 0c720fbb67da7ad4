/*
 * Supplies default PainelTela behaviour for screens: the help button is on; there is no OK,
 * Cancelar, printing or message; leaving is always allowed; and there is no title, icon, focus
 * target, table or help ID. Its tab helpers locate tabs by title through getTabbedPane, which is
 * null here. Without a subclass override, isPossuiAbas is false, lookups return -1 and every
 * helper does nothing.
 */
package serpro.atividaderural.gui;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import serpro.atividaderural.util.AplicacaoUtil;

public abstract class PainelDemonstrativoAb extends JPanel implements PainelTela {

    private static final long serialVersionUID = 1L;

    public void atualizarInterface() {
    }

    public boolean isTelaComAjuda() {
        return true;
    }

    public boolean isTelaComVoltar() {
        return false;
    }

    public boolean isTelaComCancelar() {
        return false;
    }

    public boolean isTelaComImpressao() {
        return false;
    }

    public void executaImpressao() {
    }

    public String getMensagemTela() {
        return null;
    }

    public boolean isTelaComMensagem() {
        return false;
    }

    public void executaVoltar() {
    }

    public void executaCancelar() {
    }

    public boolean isPodeSair() {
        return true;
    }

    public void posExibir() {
    }

    public void preExibir() {
    }

    public String getTituloPainel() {
        return null;
    }

    public JComponent getDefaultFocus() {
        return null;
    }

    public ImageIcon getImagemTitulo() {
        return null;
    }
    
    public boolean isPossuiAbas() {
       
        if(this.getAbas() != null && this.getAbas().length > 0)
            return true;
        
        return false;
    }

    public JTabbedPane getTabbedPane(){
        return null;
    }

    /**
     * Returns null, never an empty array, when there is no pane or the pane has no tabs. Otherwise
     * it returns each tab component cast to NomeAbaProvider, in index order.
     */
    public NomeAbaProvider[] getAbas() {
        NomeAbaProvider[] abas = null;
        if(this.getTabbedPane() != null && this.getTabbedPane().getTabCount() > 0){
            abas = new NomeAbaProvider[this.getTabbedPane().getTabCount()];
            for(int i=0; i< this.getTabbedPane().getTabCount(); i++){
                abas[i] = (NomeAbaProvider) this.getTabbedPane().getComponentAt(i);
            }
            return abas;
        }
        return abas;
    }

    /* (non-Javadoc)
	 * @see serpro.atividaderural.gui.PainelTela#acionarAba(java.lang.String, boolean)
	 */
    public void acionarAba(String nomeAba, boolean focar) {

        // Selection happens only for an existing, enabled tab, which must extend
        // PainelDemonstrativoAb. Focus is then requested only when focar is set, the tab has a
        // default focus, and AplicacaoUtil.getModo() is not 1.
        int indice = getIndiceAbaPorNome(nomeAba);
        
        if(indice != -1 && getTabbedPane().isEnabledAt(indice)){
           getTabbedPane().setSelectedIndex(indice);
           PainelDemonstrativoAb painel = (PainelDemonstrativoAb) this.getTabbedPane().getComponentAt(indice);
           if(focar && painel.getDefaultFocus() != null && AplicacaoUtil.getModo() != 1){
              painel.getDefaultFocus().requestFocusInWindow();                
           }
           
        }
    }
    
    public int getIndiceAbaPorNome(String nome) {
       
        // indexOfTab matches tab titles exactly and returns the first match, or -1 when none
        // matches.
        if(this.isPossuiAbas())
            return this.getTabbedPane().indexOfTab(nome);
        return -1;
    }

    public void setEnabledAbaPorNome(String nomeAba, boolean habilitada) {
       
        int indice = this.getIndiceAbaPorNome(nomeAba);
        if(indice >= 0){
           this.getTabbedPane().setEnabledAt(indice, habilitada);    
        }
    }

    public boolean isEnabledAbaPorNome(String nomeAba) {
       
        int indice = this.getIndiceAbaPorNome(nomeAba);
        if(indice >= 0){
           return this.getTabbedPane().isEnabledAt(indice);    
        }
        // A missing tab reads as disabled.
        return false;
    }

    public void setAbaPorNome(NomeAbaProvider aba, String nomeAba) {

        int indice = this.getIndiceAbaPorNome(nomeAba);
        if(indice >= 0){
            // The swap is refused when the currently selected tab reports it cannot be left,
            // whichever tab is being replaced. The new panel gets preExibir before insertion and
            // posExibir after, and the tab keeps its title at that index.
            PainelTela painelTela = (PainelTela)this.getTabbedPane().getSelectedComponent();
            if(painelTela.isPodeSair()){
                ((PainelTela)aba).preExibir();
                this.getTabbedPane().setComponentAt(indice, (Component)aba);
                ((PainelTela)aba).posExibir();
                ((Component)aba).repaint();

                if (AplicacaoUtil.getModo() != 1 && ((PainelTela) aba).getDefaultFocus() != null) {
                    ((PainelTela) aba).getDefaultFocus().requestFocusInWindow();
                }
            }
        }
    }

    public void removeAbaPorNome(String nomeAba){
        
        int indice = this.getIndiceAbaPorNome(nomeAba);
        if(indice >= 0){
            this.getTabbedPane().remove(indice);
        }

    }

    public void adicionarAba(NomeAbaProvider aba){

        // JTabbedPane.add(Component) titles the tab with the component's getName(), while the
        // duplicate check uses getNomeAba(). The two must agree for a second add of the same name
        // to be skipped.
        int indice = this.getIndiceAbaPorNome(aba.getNomeAba());
        if(indice == -1){
            this.getTabbedPane().add((Component)aba);
        }
    }

    public void adicionarAba(NomeAbaProvider aba, int indice){

        // Uses the same duplicate check, and indice must be between 0 and the current tab count.
        int indiceAba = this.getIndiceAbaPorNome(aba.getNomeAba());
        if(indiceAba == -1){
            this.getTabbedPane().add((Component)aba, indice);
        }
    }

    /* (non-Javadoc)
	 * @see serpro.atividaderural.gui.PainelTela#initListener()
	 */
    public void initListener(){
    	
    }

	public AtividadeRuralTableAb getTabela() {
		return null;
	}

	/**
	 * A null help ID makes PainelComAbasAb skip help registration and makes PainelContainer log an
	 * error for screens that have help.
	 */
	public String getHelpID() {
		return null;
	}
}
