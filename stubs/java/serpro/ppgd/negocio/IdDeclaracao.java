/* Substituto do serpro.ppgd.negocio.IdDeclaracao da plataforma PPGD: marca dos identificadores de
 * declaração (os que se listam para abrir, excluir, imprimir). */
package serpro.ppgd.negocio;

public interface IdDeclaracao {
}
