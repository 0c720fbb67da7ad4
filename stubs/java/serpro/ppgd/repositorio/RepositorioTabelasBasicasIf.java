/* Substituto do serpro.ppgd.repositorio.RepositorioTabelasBasicasIf da plataforma PPGD: fonte das tabelas
 * básicas (listas de ElementoTabela). */
package serpro.ppgd.repositorio;

import java.util.List;

public interface RepositorioTabelasBasicasIf {

	/** Linhas da tabela do arquivo dado; com emCache, a mesma lista é devolvida nas chamadas seguintes. */
	List recuperarObjetosTabela(String nomeArquivo, boolean emCache) throws RepositorioException;
}
