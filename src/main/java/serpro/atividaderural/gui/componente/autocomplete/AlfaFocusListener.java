package serpro.atividaderural.gui.componente.autocomplete;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import serpro.ppgd.negocio.ElementoTabela;

/**
 * Focus-lost handler for the Alfa editor. It turns typed text into a selection or clears it, then
 * runs validation.
 */
final class AlfaFocusListener extends FocusAdapter {
	
	private JAutoCompleteEditAlfa editor;
	
	AlfaFocusListener(final JAutoCompleteEditAlfa alfa) {
		this.editor = alfa;
	}
	
	@Override
	public final void focusLost(final FocusEvent evt) {
		// A null opposite component means focus went to no component of this application, so typed
		// text is left unresolved.
		if (evt.getOppositeComponent() != null && this.editor.isFocusLostAtivo()) {
			//se há texto digitado mas nenhum item selecionado
			if (!this.editor.combo.getTextComponent().getText().isEmpty() && this.editor.combo.getSelectedIndex() == -1) {
				//se houver apenas um item
				if (this.editor.combo.getItemCount() == 1) {
					//seleciona o primeiro item
					this.editor.combo.setSelectedIndex(0);
				} else {
					//limpa o campo
					this.editor.combo.getTextComponent().setText("");
					this.editor.campo.setConteudo("");
					this.editor.combo.setPopupVisible(false);
				}
			}
			//se existirem validadores impeditivos, só seta o campo se o item selecionado passar por eles
			if (!this.editor.getInformacao().getListaValidadoresImpeditivos().isEmpty()) {
				final ElementoTabela elementoTabela = (ElementoTabela) this.editor.combo.getModel()
						.getSelectedItem();
				if (!this.editor.verificaValidacoesImpeditivas(elementoTabela)) {
					// Returning here skips both setaCampo and chamaValidacao, so a rejected item
					// is never written to the field.
					return;
				}
				this.editor.setaCampo();
			}
			this.editor.chamaValidacao();
		}
	}
	
}
