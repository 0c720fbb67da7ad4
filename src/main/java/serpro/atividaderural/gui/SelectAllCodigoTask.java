package serpro.atividaderural.gui;

/**
 * Selects all text in the code field of the listener's JEditTipoConta when run.
 */
final class SelectAllCodigoTask implements Runnable {
	private TipoContaFocusListener listener;
	
	SelectAllCodigoTask(TipoContaFocusListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		this.listener.conta.labelCodigo.selectAll();
	}
}
