package serpro.ppgd.app;

/**
 * Constantes da aplicação: tipos de operação dos relatórios.
 */
public interface ConstantesIf {

	/**
	 * Integer objects: compare them with equals, not ==.
	 */
	Integer TIPO_OPERACAO_VISUALIZAR = Integer.valueOf(1);
	Integer TIPO_OPERACAO_GERAR_PDF = Integer.valueOf(2);
	Integer TIPO_OPERACAO_IMPRIMIR = Integer.valueOf(3);
}
