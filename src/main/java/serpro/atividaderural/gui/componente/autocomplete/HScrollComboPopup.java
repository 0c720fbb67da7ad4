/*
 * Popup list for a combo box that can scroll sideways as well as down, with a height fitted to its
 * rows. getPopupHeightForRowCount renders the leading rows with the list's own renderer, sums
 * their preferred heights and tracks the widest, then adds the viewport and scroll-pane border
 * insets and, when the widest row is wider than the combo, the height of a horizontal scroll bar.
 * createScroller supplies a scroll pane whose two bars appear only when needed.
 */
package serpro.atividaderural.gui.componente.autocomplete;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicComboPopup;

    class HScrollComboPopup
        extends BasicComboPopup
    {
        private HScrollJComboBoxUI owner;
        
        HScrollComboPopup(HScrollJComboBoxUI ui,
                JComboBox box) {
            super(box);
        }
        
        @Override
        protected int getPopupHeightForRowCount(int maxRowCount) {
            // With 3 items and a maximum of 8, three rows are measured; with 20 items, only the
            // first 8.
            int rowCount = Math.min(maxRowCount,
                    comboBox.getItemCount());
            int height = 0;
            
            ListCellRenderer renderer = list.getCellRenderer();
            int maxWidth = 0;
            for(int row = 0; row < rowCount; row++) {
                Object value = list.getModel().getElementAt(row);
                // Rendered as neither selected nor focused, giving each row's plain preferred
                // size.
                Component component = renderer.getListCellRendererComponent(
                        list,
                        value,
                        row,
                        false,
                        false
                );
                height += component.getPreferredSize().height;
                maxWidth = Math.max(maxWidth,
                        component.getPreferredSize().width);
            }
            
            // An empty list falls back to the combo's own height so the popup is never zero pixels
            // tall.
            if(height == 0) {
                height = comboBox.getHeight();
            }
            
            Border border;
            if((border = scroller.getViewportBorder()) != null) {
                Insets insets = border.getBorderInsets(null);
                height += (insets.top + insets.bottom);
            }
            
            if((border = scroller.getBorder()) != null) {
                Insets insets = border.getBorderInsets(null);
                height += (insets.top + insets.bottom);
            }
            
            // room for the horizontal scroll bar when items are wider than the combo
            if(comboBox.getWidth() < maxWidth) {
                // Example: a combo 200 pixels wide whose widest row is 260 gets the bar height
                // added; the double is narrowed to int by the compound assignment.
                height += scroller.getHorizontalScrollBar().getMaximumSize().getHeight();
            }
            
            return height;
        }
        
        @Override
        protected JScrollPane createScroller() {
            return new JScrollPane(list,
                    JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                    JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        }
    }
