package serpro.atividaderural.gui.table.editors;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

import serpro.ppgd.gui.xbeans.JEditCampo;

/**
 * Editor de célula que usa o campo de texto de um {@link JEditCampo}: a célula é
 * editada com a mesma formatação e as mesmas validações do campo.
 */
public class CampoCellEditor extends DefaultCellEditor {

	private static final long serialVersionUID = 1L;

	private final JEditCampo editCampo;

	public CampoCellEditor(JEditCampo editCampo) {
		// The field's editor component must be a JTextField, or construction throws
		// ClassCastException; cell edits go through that same field.
		super((JTextField) editCampo.getComponenteEditor());
		this.editCampo = editCampo;
	}

	public JEditCampo getEditCampo() {
		return editCampo;
	}
}
