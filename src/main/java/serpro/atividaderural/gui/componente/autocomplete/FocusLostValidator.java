package serpro.atividaderural.gui.componente.autocomplete;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import serpro.ppgd.negocio.ElementoTabela;

/**
 * Classe que, ao perder o foco, ajusta o valor do campo de NI e realiza a validação.
 *
 */
final class FocusLostValidator extends FocusAdapter {

	/** Componente NI da portação do JAutoComplete */
	private JAutoCompleteEditNI campoNi;
	
	
	/**
	 * Construtor da classe que recebe o campo de NI do JAutoComplete como argumento.
	 */
	FocusLostValidator(final JAutoCompleteEditNI _campoNi)
	{
		this.campoNi = _campoNi;
	}

	
	/**
	 * Método que realiza verificação do campo quando foi perdido o foco. Se há texto no campo sem item selecionado
	 * no combo, seleciona o item quando a lista possui apenas um, ou limpa o campo caso contrário. Em seguida
	 * executa as validações.
	 */
	@Override
	public final void focusLost(final FocusEvent fe)
	{
		// A null opposite component means focus went outside this application or to no component;
		// then nothing is adjusted or validated.
		if (fe.getOppositeComponent() != null)
		{
			/**
			 * Só altera os valores se a verificação na perda de foco estiver ativa
			 */
			if (this.campoNi.isFocusLostAtivo())
			{
				/**
				 *  Verifica se o texto dentro do campo não está vazio e se não há nada selecionado no combo
				 */
				if (!this.campoNi.combo.getTextComponent().getText().isEmpty() && this.campoNi.combo.getSelectedIndex() == -1)
				{
					/** Se a lista suspensa possui apenas um item, aponta para esse item */
					if (this.campoNi.combo.getItemCount() == 1)
					{
						this.campoNi.combo.setSelectedIndex(0);
					}
					else
					{
						/** Se não possui, limpa o campo de texto e esconde a lista do comboBox */
						this.campoNi.combo.getTextComponent().setText("");
						// Both the visible text and the stored content are cleared, so the two
						// never disagree after a failed match.
						this.campoNi.campo.setConteudo("");
						this.campoNi.combo.setPopupVisible(false);
					}
				}

				/**
				 * Havendo validadores impeditivos, só atualiza o campo se o item selecionado passar por eles
				 */
				if (!this.campoNi.getInformacao().getListaValidadoresImpeditivos().isEmpty())
				{
					final ElementoTabela elemento = ((ElementoTabela) this.campoNi.combo.getModel().getSelectedItem());

					// If the selected item fails a blocking validator, the method returns early
					// and skips both setaCampo and chamaValidacao.
					if (!campoNi.verificaValidacoesImpeditivas(elemento))
						return;
									
					this.campoNi.setaCampo();
				}
				// This runs after the auto-selection or clearing above, so validation sees the
				// final value of the field.
				this.campoNi.chamaValidacao();
			}
		}
	}
}
