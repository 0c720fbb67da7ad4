/*
 * Draws each CheckListItem of a JList as a checkbox, reusing this one component for every cell and
 * coloring the text by the leading digit of the account code.
 */
package serpro.atividaderural.gui.livrocaixa.razao;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import serpro.atividaderural.entidades.livrocaixa.escrituracao.Conta;

public class CheckListRenderer extends JCheckBox implements ListCellRenderer {

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        // Every property is reset on each call because the same instance paints all rows; a value
        // left over from one row would otherwise show on the next.
        setEnabled(list.isEnabled());
        setSelected(((CheckListItem) value).isSelecionado());
        setFont(list.getFont());
        setBackground(list.getBackground());

        setText(value.toString());
        setBorder(BorderFactory.createMatteBorder(0, 1, 1, 1, new Color(195, 195, 195)));
        setBorderPainted(true);
        setPreferredSize(new Dimension(this.getWidth(), 20));
        setIconTextGap(10);
        String texto = getText();
        // Only the first character of each COD_TIPO_CONTA constant is compared with the start of
        // the item text; text that matches none of the four stays black.
        if (texto.startsWith(Conta.COD_TIPO_CONTA_200000.substring(0, 1))) {
            setForeground(new Color(50, 170, 50));
        } else if (texto.startsWith(Conta.COD_TIPO_CONTA_300000.substring(0, 1))) {
            setForeground(Color.red);
        } else if (texto.startsWith(Conta.COD_TIPO_CONTA_400000.substring(0, 1))) {
            setForeground(new Color(50, 50, 170));
        } else if (texto.startsWith(Conta.COD_TIPO_CONTA_500000.substring(0, 1))) {
            setForeground(new Color(144, 23, 237));
        } else {
            setForeground(Color.black);
        }
        return this;

    }
}
