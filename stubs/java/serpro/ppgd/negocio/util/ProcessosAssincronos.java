/* Substituto do serpro.ppgd.negocio.util.ProcessosAssincronos da plataforma PPGD: executor único, em
 * segundo plano, das tarefas que o programa deixa para depois (p.ex. montagem antecipada de painéis). */
package serpro.ppgd.negocio.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class ProcessosAssincronos {

	private static final ProcessosAssincronos INSTANCIA = new ProcessosAssincronos();

	private ExecutorService executor;

	public static ProcessosAssincronos getInstancia() {
		return INSTANCIA;
	}

	/** Inicia a execução em segundo plano (uma vez). */
	public synchronized void inicia() {
		if (executor != null) {
			return;
		}
		executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "ProcessosAssincronos");
				t.setDaemon(true);
				t.setPriority(Thread.MIN_PRIORITY);
				return t;
			}
		});
	}
}
