package serpro.atividaderural.gui.componente.autocomplete;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Classe que faz com que, ao receber o foco, o cursor do campo de código seja posicionado no inicio do campo de texto
 */
final class CaretResetOnFocus extends FocusAdapter {

	/** Componente de código da portação do JAutoComplete */
	private JAutoCompleteEditCodigo campoCodigo;
	
	
	/**
	 * Construtor da classe que recebe o campo de código do JAutoComplete como argumento.
	 */
	CaretResetOnFocus(final JAutoCompleteEditCodigo _campoCodigo)
	{
		this.campoCodigo = _campoCodigo;
	}

	
	/**
	 * Método para posicionar o cursor no inicio do campo de código sempre que ele receber foco
	 */
	@Override
	public final void focusGained(final FocusEvent fe)
	{
		// Every focus gain moves the caret back to the start, so a long code shows its beginning;
		// position 0 is valid even when the text is empty.
		this.campoCodigo.combo.getTextComponent().setCaretPosition(0);
	}
}
