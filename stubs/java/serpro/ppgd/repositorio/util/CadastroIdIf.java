/* Substituto do cadastro de identificadores da plataforma PPGD (tipo devolvido por
 * FabricaRepositorio.getCadastroId()): os contribuintes e as declarações registrados no índice ids.xml. */
package serpro.ppgd.repositorio.util;

import java.util.List;

public interface CadastroIdIf {

	/** Um ElementoTabela por contribuinte: coluna 0 = CPF, 1 = nome. */
	List recuperarIds();

	/** Um ElementoTabela por declaração: 0 = CPF, 1 = nome, 2 = exercício, 3 = país, 4 = utilização do livro caixa. */
	List recuperarIdDeclaracoes();
}
