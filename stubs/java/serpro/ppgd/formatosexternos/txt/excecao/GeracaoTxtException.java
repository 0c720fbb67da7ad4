/* Substituto do serpro.ppgd.formatosexternos.txt.excecao.GeracaoTxtException da plataforma PPGD: erro ao
 * gerar, ler ou conferir um arquivo TXT de registros (p.ex. código de controle inválido). */
package serpro.ppgd.formatosexternos.txt.excecao;

public class GeracaoTxtException extends RuntimeException {

	public GeracaoTxtException(String msg) {
		super(msg);
	}

	public GeracaoTxtException(String msg, Throwable causa) {
		super(msg, causa);
	}
}
