package serpro.atividaderural.gui.pendencias;

import serpro.ppgd.negocio.Pendencia;

/**
 * Guarda a pendencia em tratamento para cada thread.
 */
public final class PendenciaThreadLocal extends ThreadLocal<Pendencia> {

    /**
     * Single shared instance. Each thread reads only the pendency it set itself.
     */
    private static final PendenciaThreadLocal instance = new PendenciaThreadLocal();

    private PendenciaThreadLocal() {
        super();
    }
    
    /**
     * @return a instancia unica.
     */
    public static PendenciaThreadLocal getInstance() {
        return instance;
    }
}
