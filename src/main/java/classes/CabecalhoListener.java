package classes;

/**
 * Ouvinte das alterações do texto do cabeçalho (título) do painel exibido.
 */
public interface CabecalhoListener {

	/**
	 * Receives the full new header text, not a difference.
	 */
	void cabecalhoAlterado(String novoTexto);
}
