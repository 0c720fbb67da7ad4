package serpro.atividaderural.gui.componente.autocomplete;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.ComboBoxEditor;

import serpro.ppgd.negocio.ElementoTabela;

/**
 * Editor utilizado pelo autocomplete.
 */
public final class ElementoTabelaComboEditor implements ComboBoxEditor {
	
	/**
	 * Wrapped default editor that does the real text editing. Every method except setItem and
	 * getItem only delegates to it.
	 */
	private final ComboBoxEditor editor;
	private ElementoTabela itemElementoTabela;
	
	/**
	 * Construtor
	 * 
	 * @param comboBoxEditor editor padrão
	 */
	public ElementoTabelaComboEditor(final ComboBoxEditor comboBoxEditor) {
		this.editor = comboBoxEditor;
	}
	
	/**
	 * Retorna o componente que realmente realiza a edição.
	 */
	@Override
	public final Component getEditorComponent() {
		return this.editor.getEditorComponent();
	}
	
	/**
	 * Recebe o objeto a ser editado e exibe sua descrição no editor.
	 * 
	 * @param item {@link Object}
	 */
	@Override
	public final void setItem(final Object item) {
		// Only ElementoTabela or null may be passed; any other type throws ClassCastException.
		// Column 1 is shown as text, while column 0 is what setaCampo stores in the field.
		this.itemElementoTabela = (ElementoTabela) item;
		if (this.itemElementoTabela != null) {
			this.editor.setItem(this.itemElementoTabela.getConteudo(1));
		} else {
			this.editor.setItem(null);
		}
	}
	
	/**
	 * Retorna a descrição do item atual ou nulo se não houver.
	 * 
	 * @return descrição do elemento tabela
	 */
	@Override
	public final Object getItem() {
		// Returns the stored element's column 1, not whatever text is currently typed in the
		// wrapped editor.
		if (this.itemElementoTabela != null) {
			return this.itemElementoTabela.getConteudo(1);
		} else {
			return null;
		}
	}
	
	/**
	 * Seleciona o item de edição e, opcionalmente, prepara o posicionamento do cursor do editor para que
	 * esteja pronto para o editor ser digitado.
	 */
	@Override
	public final void selectAll() {
		this.editor.selectAll();
	}
	
	/**
	 * Adiciona um listener que executa uma ação toda vez que ocorre uma seleção de item.
	 * 
	 * @param listener {@link ActionListener}
	 */
	@Override
	public final void addActionListener(final ActionListener listener) {
		this.editor.addActionListener(listener);
	}
	
	/**
	 * Remove um listener existente que executaria uma ação toda vez que ocorre uma seleção de item.
	 * 
	 * @param listener {@link ActionListener}
	 */
	@Override
	public final void removeActionListener(final ActionListener listener) {
		this.editor.removeActionListener(listener);
	}
}
