package serpro.ppgd.app;

/**
 * Identificadores de tópicos da ajuda.
 */
public interface AjudaIf {

	/**
	 * The whole text, slash included, is the topic id.
	 */
	String ID_IMPORTAR_ANO_ANTERIOR = "Como Fazer Para/Importar Dados do Exercício Anterior";
}
