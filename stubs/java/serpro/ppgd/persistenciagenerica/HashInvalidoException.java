/* Substituto do serpro.ppgd.persistenciagenerica.HashInvalidoException da plataforma PPGD: o código de
 * controle (atributo hash) de um arquivo XML gravado não confere com o seu conteúdo. */
package serpro.ppgd.persistenciagenerica;

public class HashInvalidoException extends RuntimeException {

	private final String pathArquivo;

	public HashInvalidoException(String pathArquivo) {
		super("Código de controle inválido no arquivo " + pathArquivo);
		this.pathArquivo = pathArquivo;
	}

	public String getPathArquivo() {
		return pathArquivo;
	}
}
