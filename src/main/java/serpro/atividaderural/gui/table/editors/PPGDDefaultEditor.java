package serpro.atividaderural.gui.table.editors;

import javax.swing.JTextField;

import serpro.ppgd.gui.xbeans.JEditValor;

/**
 * Editor padrão das células de valor: o campo monetário de um {@link JEditValor},
 * alinhado à direita.
 */
public class PPGDDefaultEditor extends CampoCellEditor {

	private static final long serialVersionUID = 1L;

	public PPGDDefaultEditor(JEditValor editValor) {
		// The text field is right-aligned after the superclass has adopted it as the editor.
		super(editValor);
		((JTextField) getComponent()).setHorizontalAlignment(JTextField.RIGHT);
	}
}
