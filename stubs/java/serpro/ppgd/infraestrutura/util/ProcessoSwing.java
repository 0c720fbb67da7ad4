/* Substituto do serpro.ppgd.infraestrutura.util.ProcessoSwing da plataforma PPGD: executa uma Tarefa fora da
   thread de eventos, mantendo a interface viva enquanto quem chamou espera o fim da tarefa. */
package serpro.ppgd.infraestrutura.util;

import java.awt.EventQueue;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

public final class ProcessoSwing {

	private static volatile boolean workerHabilitado = true;

	private ProcessoSwing() {
	}

	/** Com false (opção -nofoxtrot) as tarefas rodam na própria thread de quem as pede. */
	public static void setWorkerHabilitado(boolean habilitado) {
		workerHabilitado = habilitado;
	}

	/**
	 * Executa a tarefa. Chamada na thread de eventos, a tarefa roda num SwingWorker e a chamada só retorna ao fim
	 * dela, enquanto a fila de eventos continua sendo atendida (a tela se redesenha e os diálogos funcionam).
	 */
	public static void executa(final Tarefa tarefa) {
		if (!workerHabilitado || !EventQueue.isDispatchThread()) {
			tarefa.run();
			return;
		}
		final SecondaryLoop laco = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
		SwingWorker<Object, Object> worker = new SwingWorker<Object, Object>() {
			@Override
			protected Object doInBackground() {
				return tarefa.run();
			}

			@Override
			protected void done() {
				laco.exit();
			}
		};
		worker.execute();
		laco.enter();
		try {
			worker.get();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} catch (ExecutionException e) {
			Throwable causa = e.getCause();
			if (causa instanceof RuntimeException) {
				throw (RuntimeException) causa;
			}
			if (causa instanceof Error) {
				throw (Error) causa;
			}
			throw new IllegalStateException(causa);
		}
	}
}
