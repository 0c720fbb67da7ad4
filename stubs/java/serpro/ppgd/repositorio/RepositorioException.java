/* Substituto do serpro.ppgd.repositorio.RepositorioException da plataforma PPGD: falha ao ler uma tabela
 * do repositório. */
package serpro.ppgd.repositorio;

public class RepositorioException extends Exception {

	public RepositorioException(String mensagem, Throwable causa) {
		super(mensagem, causa);
	}
}
