/* Substituto do serpro.ppgd.repositorio.repositorioXML.RepositorioXMLException da plataforma PPGD: falha
 * ao ler ou gravar um objeto de negócio em XML. */
package serpro.ppgd.repositorio.repositorioXML;

public class RepositorioXMLException extends Exception {

	public RepositorioXMLException(String mensagem, Throwable causa) {
		super(mensagem, causa);
	}
}
