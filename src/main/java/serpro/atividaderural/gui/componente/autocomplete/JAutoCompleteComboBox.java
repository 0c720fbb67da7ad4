/*
 * Editable combo box that filters its list while the user types. The editor's
 * JAutoCompleteComboDocument calls updatePattern after each edit; verificarAtualizacaoPattern then
 * hides the popup, refilters the JAutoCompleteComboModel, selects a row whose column 1 text equals
 * the typed text ignoring case, and reopens the popup if rows remain. Two flags stop feedback
 * loops: atualizandoManual blocks refiltering while code sets the model or selection, and
 * atualizandoModel makes the document drop edits made during refiltering.
 */
package serpro.atividaderural.gui.componente.autocomplete;

import java.util.ArrayList;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.text.JTextComponent;

import serpro.ppgd.negocio.ElementoTabela;

public class JAutoCompleteComboBox
    extends JComboBox {

    private final JTextComponent textComponent;
    
    private String novoPattern;
    private boolean mudouPattern;
    /**
     * When true, the next pattern change is consumed without refiltering and the flag is cleared,
     * leaving the popup as it is.
     */
    private boolean arrowKeyPressed = false;

    private boolean atualizandoModel = false;
    
    private boolean atualizandoManual = false;
    /**
     * Set by clearSelection so the refilter caused by emptying the text does not open the popup.
     */
    private boolean cleared = false;

    public JAutoCompleteComboBox() {
        super(new JAutoCompleteComboModel());
        
        // Taken from the default editor before iniciar wraps that editor.
        textComponent = (JTextComponent) getEditor().getEditorComponent();
        
        iniciar();

        setUI(new HScrollJComboBoxUI(this));
    }
    
    public JAutoCompleteComboBox(ArrayList<ElementoTabela> list) {
        super(new JAutoCompleteComboModel(list));
                
        textComponent = (JTextComponent) getEditor().getEditorComponent();
        
        iniciar();

        setUI(new HScrollJComboBoxUI(this));
    }
    
    private void iniciar() {
        mudouPattern = false;
        this.setEditable(true);
        textComponent.setDocument(new JAutoCompleteComboDocument(this));
        setRenderer(new JAutoCompleteComboRenderer());
        
        setEditor(new ElementoTabelaComboEditor(getEditor()));
    }
    
    /**
     * This setter and the two below set atualizandoManual around the super call, so the editor
     * text update caused by a programmatic change does not count as typing and does not refilter
     * the list.
     */
    @Override
    public void setModel(ComboBoxModel model) {
        atualizandoManual = true;
        super.setModel(model);
        atualizandoManual = false;
    }
    
    @Override
    public void setSelectedIndex(int index) {
        atualizandoManual = true;
        super.setSelectedIndex(index);
        atualizandoManual = false;
    }
    
    @Override
    public void setSelectedItem(Object item) {
        atualizandoManual = true;
        super.setSelectedItem(item);
        atualizandoManual = false;
    }
    
    public void setSelectedItemPorCodigo(String codigo) {
        atualizandoManual = true;
        ((JAutoCompleteComboModel) getModel()).setSelectedItemPorCodigo(codigo);
        atualizandoManual = false;
    }
    
    private void verificarAtualizacaoPattern() {
        if (mudouPattern == true) {
            // If the combo is not displayable nothing happens and mudouPattern stays set, so the
            // stored pattern is applied on a later call.
            if (isDisplayable()) {
                if (arrowKeyPressed) {
                    arrowKeyPressed = false; // a lista de sugestões automáticas já deve estar sendo exibida
                } else {
                    setPopupVisible(false);
                    
                    // While the flag is set, the document ignores the editor text changes that the
                    // selection below causes, so they cannot re-enter updatePattern.
                    atualizandoModel = true;
                    ((JAutoCompleteComboModel) getModel()).updatePattern(novoPattern);

                    // seleciona o item que bate o pattern
                    ElementoTabela itemBateuPattern = ((JAutoCompleteComboModel) getModel()).getItemByPattern(novoPattern);
                    // If no visible row's text equals the pattern, the selection becomes null.
                    getModel().setSelectedItem(itemBateuPattern);
                    atualizandoModel = false;

                    // exibe a lista de sugestões automáticas
                    if ((getModel().getSize() > 0) && (!cleared)) {
                        setPopupVisible(true);
                    }
                    // Reset whether or not the popup opened, so cleared suppresses only the single
                    // refilter after clearSelection.
                    cleared = false;
                }
                mudouPattern = false;
            }
        }
    }
    
    public void updatePattern(String novoPattern) {
        if (!atualizandoManual) {
            this.novoPattern = novoPattern;
            mudouPattern = true;
            verificarAtualizacaoPattern();
        }
    }
    
    public boolean isAtualizandoModel() {
        return atualizandoModel;
    }
    
    public void setAtualizandoModel(boolean atualizando) {
        atualizandoModel = atualizando;
    }
    
    /**
     * Emptying the text goes through the document's remove, which refilters to the full list with
     * the popup kept closed; if the field is already empty no edit occurs and cleared stays set
     * until the next refilter.
     */
    public void clearSelection() {
        cleared = true;
        textComponent.setText(null);
    }
    
    public JTextComponent getTextComponent() {
        return textComponent;
    }
    
}
