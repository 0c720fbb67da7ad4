/*
 * Exposes the repository's ids as a list model, using a list fetched once in the constructor, so
 * later changes to the repository are not seen.
 */
package serpro.atividaderural.gui;

import java.util.List;

import javax.swing.AbstractListModel;

import serpro.ppgd.repositorio.util.FabricaRepositorio;

/**
 * Mantém a lista dos Ids do repositório.
 */
public class ListIdModel extends AbstractListModel {

	private List ids = null;

	public ListIdModel() {
		super();
		ids = FabricaRepositorio.getCadastroId().recuperarIds();
	}

	public int getSize() {
		return ids.size();
	}

	public Object getElementAt(int index) {
		return ids.get(index);
	}
}
