/* Substituto do serpro.ppgd.negocio.util.TrataErroSistemicoIf da plataforma PPGD: tratamento dos erros
 * de sistema (falhas inesperadas). */
package serpro.ppgd.negocio.util;

public interface TrataErroSistemicoIf {

	void trataErroSistemico(Throwable t);

	void trataErroSistemico(String mensagem);
}
