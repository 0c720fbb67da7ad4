/*
 * Switches the main window to the panel whose class name is commandAction, optionally selects a
 * tab, and records that name as the last item accessed.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.atividaderural.gui.PainelTela;
import serpro.atividaderural.gui.PainelContainer;
import serpro.atividaderural.gui.NavegadorAtividadeRural;
import serpro.ppgd.infraestrutura.util.PainelCacher;
import serpro.ppgd.negocio.util.ProcessosAssincronos;

public class MudarPainelAction extends ActionAb {

    private static final long serialVersionUID = 1L;
    private String nomeAba;
    private String commandAction;

    static {
        // Runs once when the class is loaded: panels are cached when obtained, PainelContainer is
        // cached, and the asynchronous processes start.
        PainelCacher.getInstancia().setFazCacheAoObter(true);
        PainelCacher.getInstancia().fazCacheDe(PainelContainer.class.getName());
        ProcessosAssincronos.getInstancia().inicia();
    }

    public MudarPainelAction() {
    }

    public MudarPainelAction(String commandAction) {
        this.commandAction = commandAction;
    }

    public MudarPainelAction(String commandAction, String nomeAba) {
        this.commandAction = commandAction;
        this.nomeAba = nomeAba;
    }

    @Override
    public void executarAcao(ActionEvent e) {
        try {
            PainelTela painelAtivo;
            // getPainelAtivo is read only when abrePainelPorClasse returns false. The action then
            // continues only if the active panel already has the requested class; otherwise it
            // returns without selecting a tab or recording the item.
            if (!NavegadorAtividadeRural.abrePainelPorClasse(commandAction) && // Se o painel já esta ativo
                    !NavegadorAtividadeRural.getPainelAtivo().getClass().getName().equals(commandAction)) { // ativa novamente.
                return;
            } else if (nomeAba != null && !nomeAba.trim().isEmpty() && (painelAtivo = NavegadorAtividadeRural.getPainelAtivo()) != null) {
                painelAtivo.acionarAba(nomeAba, true);
            }
            NavegadorAtividadeRural.getJanelaPrincipal().setLastAccessedItem(commandAction);
        } catch (Exception erro) {
            NavegadorAtividadeRural.tratarErro(erro);
        }
    }

    public String getCommandAction() {
        return commandAction;
    }

    public void setCommandAction(String commandAction) {
        this.commandAction = commandAction;
    }
}
