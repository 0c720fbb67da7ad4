/*
 * Lists a directory's files, optionally filtered, by calling listFiles again on every getSize and
 * getElementAt call. The list therefore matches the disk at the moment of each call.
 */
package serpro.atividaderural.gui;

import java.io.File;
import java.io.FilenameFilter;

import javax.swing.AbstractListModel;

/**
 * Mantém a lista dos arquivos de um diretório.
 */
public class ListFileModel extends AbstractListModel {

	private File dir = null;
	private FilenameFilter filtro = null;

	public ListFileModel(File _dir, FilenameFilter _filtro) {
		this.dir = _dir;
		this.filtro = _filtro;
	}

	public ListFileModel(File _dir) {
		this.dir = _dir;
	}

	public void atualiza(File _dir, FilenameFilter _filtro) {
		this.dir = _dir;
		this.filtro = _filtro;
		// Notifies listeners over a range computed from the new directory's size.
		fireContentsChanged(this, 0, getSize() - 1);
	}

	public void atualiza(File _dir) {
		this.dir = _dir;
		fireContentsChanged(this, 0, getSize() - 1);
	}

	public int getSize() {

		File[] children;

		if (filtro != null)
			children = dir.listFiles(filtro);
		else
			children = dir.listFiles();

		// listFiles returns null when the path is not a directory or cannot be read, and that case
		// counts as an empty list.
		return children == null ? 0 : children.length;
	}

	public Object getElementAt(int index) {

		File[] children;

		if (filtro != null)
			children = dir.listFiles(filtro);
		else
			children = dir.listFiles();

		// An index past the end yields null, for example when a file is deleted between the size
		// call and this call.
		if (children != null && index < children.length)
			return children[index];

		return null;
	}
}
