/* Substituto do serpro.ppgd.negocio.IdentificadorDeclaracaoXML da plataforma PPGD: identificador de uma
 * declaração gravada em XML, que sabe o caminho do seu arquivo. */
package serpro.ppgd.negocio;

public interface IdentificadorDeclaracaoXML extends IdDeclaracao {

	String getPathArquivo();
}
