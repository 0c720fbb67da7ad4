/* Substituto do serpro.ppgd.negocio.DeclaracaoComIdentificador da plataforma PPGD: declaração que
 * conhece o seu identificador. */
package serpro.ppgd.negocio;

public interface DeclaracaoComIdentificador {
}
