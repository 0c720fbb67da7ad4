/*
 * Displays each ElementoTabela in the combo list by its column 1 text, handing that string to the
 * default renderer; a null value shows as empty text and any other type fails the cast.
 */
package serpro.atividaderural.gui.componente.autocomplete;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import serpro.ppgd.negocio.ElementoTabela;

public class JAutoCompleteComboRenderer
    extends DefaultListCellRenderer
{
    
    @Override
    public Component getListCellRendererComponent(JList list,
            Object value,
            int index,
            boolean isSelected,
            boolean cellHasFocus) {
        String vlr = null;
        if (value != null) {
            ElementoTabela elemento = (ElementoTabela) value;
            vlr = elemento.getConteudo(1);
        }
        return super.getListCellRendererComponent(list, vlr, index, isSelected, cellHasFocus);
    }
    
}
