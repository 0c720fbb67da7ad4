/*
 * Gives a Tiny look-and-feel combo box its own popup, an HScrollComboPopup built from this UI and
 * the installed combo.
 */
package serpro.atividaderural.gui.componente.autocomplete;

import de.muntjak.tinylookandfeel.TinyComboBoxUI;

import javax.swing.plaf.basic.ComboPopup;

public final class HScrollJComboBoxUI extends TinyComboBoxUI {
	
	public HScrollJComboBoxUI(final JAutoCompleteComboBox comboBox) {
	}
	
	/**
	 * Cria o popup do combo.
	 * 
	 * @return {@link ComboPopup}
	 */
	@Override
	protected final ComboPopup createPopup() {
		// comboBox is the inherited Swing UI field, set when the UI is installed, before the popup
		// is created.
		return new HScrollComboPopup(this, comboBox);
	}
}
