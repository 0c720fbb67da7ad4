/* Substituto do de.muntjak.tinylookandfeel.TinyLookAndFeel (TinyLaF): aparência derivada da Metal do Swing, com as
   cores do tema carregado por Theme.loadTheme e as caixas de combinação desenhadas por TinyComboBoxUI. */
package de.muntjak.tinylookandfeel;

import javax.swing.UIDefaults;
import javax.swing.plaf.InsetsUIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class TinyLookAndFeel extends MetalLookAndFeel {

	@Override
	public String getName() {
		return "TinyLookAndFeel";
	}

	@Override
	public String getID() {
		return "TinyLookAndFeel";
	}

	@Override
	public String getDescription() {
		return "Aparência Tiny: Metal com as cores do tema do programa";
	}

	@Override
	protected void initClassDefaults(UIDefaults tabela) {
		super.initClassDefaults(tabela);
		tabela.put("ComboBoxUI", TinyComboBoxUI.class.getName());
	}

	@Override
	protected void initComponentDefaults(UIDefaults tabela) {
		super.initComponentDefaults(tabela);
		// margem dos botões da Tiny, menor que a da Metal: os botões de largura fixa das telas cabem o texto
		tabela.put("Button.margin", new InsetsUIResource(2, 12, 2, 12));
	}
}
