/* Substituto do serpro.ppgd.negocio.ObjetoFicha da plataforma PPGD: objeto de negócio editado numa
 * ficha (painel) do programa. */
package serpro.ppgd.negocio;

public interface ObjetoFicha {

	/** Nome da classe do painel que edita o objeto. */
	String getClasseFicha();
}
