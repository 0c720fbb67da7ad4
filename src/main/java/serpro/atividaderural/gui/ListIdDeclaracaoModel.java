/*
 * Exposes the repository's declaration ids as a list model. It queries FabricaRepositorio on every
 * call, so the size and the elements follow the repository at call time.
 */
package serpro.atividaderural.gui;

import javax.swing.AbstractListModel;

import serpro.ppgd.repositorio.util.FabricaRepositorio;

/**
 * Mantém a lista dos Ids de declarações do repositório.
 */
public class ListIdDeclaracaoModel extends AbstractListModel {

	public ListIdDeclaracaoModel() {
		super();
	}

	public int getSize() {
		return FabricaRepositorio.getCadastroId().recuperarIdDeclaracoes().size();
	}

	public Object getElementAt(int index) {
		return FabricaRepositorio.getCadastroId().recuperarIdDeclaracoes().get(index);
	}
}
