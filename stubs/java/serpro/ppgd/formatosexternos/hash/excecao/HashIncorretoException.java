/* Substituto do serpro.ppgd.formatosexternos.hash.excecao.HashIncorretoException da plataforma PPGD:
 * o CRC de um arquivo de tabela não confere com o do seu arquivo .hsh. */
package serpro.ppgd.formatosexternos.hash.excecao;

public class HashIncorretoException extends Exception {

	public HashIncorretoException(String mensagem) {
		super(mensagem);
	}
}
