package classes;

/**
 * Ouvinte dos eventos do ciclo de vida de um demonstrativo (abertura,
 * fechamento, salvamento e alteração do número de demonstrativos gravados).
 */
public interface DemonstrativoListener {

	/**
	 * Called after a demonstrative has been opened.
	 */
	void demonstrativoAberto();

	/** Retorna false para impedir o fechamento do demonstrativo. */
	boolean demonstrativoVaiFechar();

	void demonstrativoFechado();

	/**
	 * Lets lists that show the saved demonstratives rebuild themselves.
	 */
	void mudouNumeroDemonstrativos();

	void demonstrativoSalvo();
}
