/*
 * Document for the combo's text editor that drops leading spaces and reports each change to the
 * combo. insertString and remove do nothing while the combo is refiltering; otherwise, after
 * editing, they pass the whole text to updatePattern.
 */
package serpro.atividaderural.gui.componente.autocomplete;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class JAutoCompleteComboDocument
    extends PlainDocument
{
    
    protected JAutoCompleteComboBox combo;
    
    public JAutoCompleteComboDocument(JAutoCompleteComboBox combo) {
        this.combo = combo;
    }
    
    @Override
    public void insertString(
            int offset,
            String str,
            AttributeSet a) throws BadLocationException {
        if (combo.isAtualizandoModel()) {
            return;
        }
        
        // Leading spaces are stripped only for inserts at the start, so inserting "  ab c" there
        // stores "ab c"; inner spaces are kept.
        if (offset == 0) {
            StringBuilder mystring = new StringBuilder();
            boolean inicioStr = false;
            for (int i = 0; i < str.length(); i++) {
                char currentChar = str.charAt(i);
                if (currentChar != ' ')
                    inicioStr = true;
                if (!(!inicioStr && (currentChar == ' '))) {
                    mystring.append(currentChar);
                }
            }
            str = mystring.toString();
        }
        
        super.insertString(offset, str, a);

        combo.updatePattern(getText(0, getLength()));
    }
    
    @Override
    public void remove(int offset, int length) throws BadLocationException {
        if (combo.isAtualizandoModel()) {
            return;
        }
        
        super.remove(offset, length);
        // A removal at the start can expose spaces: deleting "x" from "x  ab" leaves "  ab", which
        // is trimmed to "ab"; super.remove is used so the trim does not report a second time.
        if (offset == 0) {
            String text = getText(0, getLength());
            int i = 0;
            while (i < text.length() && text.charAt(i) == ' ') {
                i++;
            }
            if (i > 0) {
                super.remove(offset, i);
            }
        }

        combo.updatePattern(getText(0, getLength()));
    }
}
