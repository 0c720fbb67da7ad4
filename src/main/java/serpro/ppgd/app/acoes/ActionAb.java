/*
 * Base for the menu actions. actionPerformed runs two gates before it calls the subclass's
 * executarAcao. First, in a beta build, an action that reports itself disabled shows a warning and
 * stops. Second, an action that requires it must close the open demonstrative, and a refused or
 * failed close cancels the action.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import serpro.atividaderural.gui.PainelTela;
import serpro.atividaderural.gui.NavegadorAtividadeRural;
import serpro.atividaderural.gui.util.SwingDialogs;
import serpro.atividaderural.util.AppInfo;

public abstract class ActionAb extends AbstractAction {

    private static final long serialVersionUID = 1L;

    public ActionAb() {
    }

    public ActionAb(String string) {
        super(string);
    }

    /**
     * Executa o comportamento esperado da acao.
     */
    public abstract void executarAcao(ActionEvent e);

    /**
     * Indica se o demonstrativo atual devera ser fechado para executar a acao.
     */
    public boolean isFecharDemonstrativoExigido() {
        return false;
    }

    /**
     * This is checked only when AppInfo reports a beta build.
     */
    public boolean isDesabilitadoVersaoBeta() {
        return false;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (verificarDesabilitadoVersaoBeta()) {
            return;
        }
        boolean fechouDemonstrativo = true;
        if (isFecharDemonstrativoExigido()) {
            fechouDemonstrativo = verificarDemonstrativoFechado();
        }
        if (fechouDemonstrativo) {
            executarAcao(e);
        }
    }

    private boolean verificarDesabilitadoVersaoBeta() {
        boolean desabilitado = false;
        if (AppInfo.isBeta() && isDesabilitadoVersaoBeta()) {
            SwingDialogs.showWarningKey("FuncionalidadeNaoDisponivelNessaVersao");
            desabilitado = true;
        }
        return desabilitado;
    }

    /**
     * Returns true when no declaration is open or when the open one was closed. The active panel's
     * isPodeSair decides whether closing may proceed. After fechaDeclaracao the open check runs
     * again, so a close that leaves a declaration open still returns false.
     */
    protected boolean verificarDemonstrativoFechado() {
        boolean seguir = true;
        try {
            if (NavegadorAtividadeRural.temDeclaracaoAberta()) {
                PainelTela painel = NavegadorAtividadeRural.getPainelAtivo();
                if (painel.isPodeSair()) {
                    NavegadorAtividadeRural.fechaDeclaracao();
                    if (NavegadorAtividadeRural.temDeclaracaoAberta()) {
                        seguir = false;
                    }
                } else {
                    seguir = false;
                }
            }
        } catch (Exception erro) {
            NavegadorAtividadeRural.tratarErro(erro);
            seguir = false;
        }
        return seguir;
    }

    protected String getChaveMensagemConfirmaFecharDemonstrativo() {
        return "ConfirmarFecharDeclaracao";
    }
}
