/* Substituto do de.muntjak.tinylookandfeel.TinyComboBoxUI (TinyLaF): desenho das caixas de combinação da aparência
   Tiny, sobre o da Metal. */
package de.muntjak.tinylookandfeel;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalComboBoxUI;

public class TinyComboBoxUI extends MetalComboBoxUI {

	public static ComponentUI createUI(JComponent componente) {
		return new TinyComboBoxUI();
	}
}
