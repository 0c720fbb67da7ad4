/*
 * Closes the program. If confirmation is enabled and the user agrees, it saves the current
 * declaration and deletes the temporary folder, then exits the platform through exitPgd. Exit only
 * happens when no declaration is left open or the main window agrees to close it.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.atividaderural.gui.NavegadorAtividadeRural;
import serpro.atividaderural.gui.util.SwingDialogs;
import serpro.atividaderural.util.AplicacaoUtil;
import serpro.ppgd.infraestrutura.PlataformaPPGD;

/**
 * Ação de sair do programa
 */
public class SairAction extends ActionAb {
	private static final long serialVersionUID = 1L;
	
	
	/**
	 * Defaults to true. Setting it to false skips the confirmation dialog and goes straight to
	 * saving.
	 */
	private boolean mostrarConfirmacaoFecharPrograma = true;

    @Override
    public void executarAcao(ActionEvent e) {
    	
    	if(!isMostrarConfirmacaoFecharPrograma() || 
    			SwingDialogs.confirmKey("ConfirmarSairPrograma")){
    		
    		// A failed save or delete is passed to tratarErro, and the exit check below still
    		// runs.
    		try{
    			NavegadorAtividadeRural.salvaDeclaracaoAtual();
    			AplicacaoUtil.excluirDiretorio(AplicacaoUtil.pastaTmp);
    		}catch(Exception ex){
    			NavegadorAtividadeRural.tratarErro(ex);
    		}
    			
    		// If a declaration is still open and demonstrativoVaiFechar returns false, the program
    		// stays open.
    		if ( !NavegadorAtividadeRural.temDeclaracaoAberta() || NavegadorAtividadeRural.getJanelaPrincipal().demonstrativoVaiFechar()) {
    			exitPgd();
    		}
    		
    	} 
    }
    
    protected void exitPgd() {
        onExitPgd();
        
        PlataformaPPGD.getPlataforma().exitPgd();
    }
    
    /**
     * Runs inside exitPgd just before the platform exits. It is empty here and can be overridden
     * by subclasses.
     */
    protected void onExitPgd() {
    	
    }

	public boolean isMostrarConfirmacaoFecharPrograma() {
		return mostrarConfirmacaoFecharPrograma;
	}

	public void setMostrarConfirmacaoFecharPrograma(
			boolean mostrarConfirmacaoFecharPrograma) {
		this.mostrarConfirmacaoFecharPrograma = mostrarConfirmacaoFecharPrograma;
	}
    
}
