/*
 * Renders the header cells of the consolidation table with fixed colours. Cells with text get a
 * light blue background, and blank cells are painted white. When the table has a row sorter and
 * the header is not printing, it also shows the look-and-feel sort icon for the column that holds
 * the primary sort key. One instance is reused for every header cell, so each call resets text,
 * icon, border and colours.
 */
package serpro.atividaderural.gui.livrocaixa.consolidacao;

import java.awt.Color;
import java.awt.Component;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

/**
 * Marked as UIResource, the interface Swing uses to tell look-and-feel defaults apart from values
 * set by the application.
 */
@SuppressWarnings("serial")
public class DemonstrativoHeaderCellRenderer extends DefaultTableCellRenderer implements javax.swing.plaf.UIResource {

	/**
	 * Background used for header cells that have visible text.
	 */
	private static final Color BG_HEADER = new Color(213, 231, 245);
	/**
	 * Foreground applied to every header cell, whatever the header component's own colour is.
	 */
	private static final Color FG_HEADER = new Color(11, 56, 90);
	/**
	 * Becomes true on the first call to setHorizontalTextPosition, including the automatic call
	 * below, so the switch to LEADING happens at most once unless a caller has already chosen a
	 * position.
	 */
	private boolean horizontalTextPositionSet;

    public DemonstrativoHeaderCellRenderer() {
        setHorizontalAlignment(SwingConstants.CENTER);
    }

    @Override
    public void setHorizontalTextPosition(int textPosition) {
        horizontalTextPositionSet = true;
        super.setHorizontalTextPosition(textPosition);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table,
                                                   Object value,
                                                   boolean isSelected,
                                                   boolean isFocused,
                                                   int row,
                                                   int column) {
        // Inherit the background color and font from the header component
        Icon sortHeaderIcon = null;
        // Stays false when there is no header, so sort icons are only skipped while the header
        // itself is printing.
        boolean isPaintingForPrint = false;
        if (table != null) {

            JTableHeader header = table.getTableHeader();
            if (header != null) {
                Color bgColor = null;
                if (isFocused) {
                    bgColor = UIManager.getColor("TableHeader.focusCellBackground");
                }
                if (bgColor == null) {
                    bgColor = header.getBackground();
                }
                setBackground(bgColor);
                setFont(header.getFont());
                // Only the font and the print flag from this block affect the result. The
                // background is set again at the end of the method.
                isPaintingForPrint = header.isPaintingForPrint();
            }

            if (!isPaintingForPrint && table.getRowSorter() != null) {   // null if no sorting is enabled
                if (!horizontalTextPositionSet) {
                    // There is a row sorter, and the developer hasn't
                    // set a text position, change to leading.
                    setHorizontalTextPosition(SwingConstants.LEADING);
                }
                // Only the first sort key is consulted, so a column that is a secondary sort key
                // shows no icon.
                SortOrder sortOrder = getColumnSortOrder(table, column);
                if (sortOrder != null) {
                    // Any of these lookups can give null if the look and feel defines no such
                    // icon, and the cell then shows no icon.
                    switch(sortOrder) {
                        case ASCENDING:
                            sortHeaderIcon = UIManager.getIcon("Table.ascendingSortIcon");
                            break;
                        case DESCENDING:
                            sortHeaderIcon = UIManager.getIcon("Table.descendingSortIcon");
                            break;
                        case UNSORTED:
                            sortHeaderIcon = UIManager.getIcon("Table.naturalSortIcon");
                            break;
                    }
                }
            }
        }

        setText((value == null) ? "" : value.toString());
        // Set even when null, because the shared component would otherwise keep the icon drawn for
        // the previous column.
        setIcon(sortHeaderIcon);

        Border border = null;
        if (isFocused) {
            border = UIManager.getBorder("TableHeader.focusCellBorder");
        }
        // If the focus border is missing, or the cell has no focus, it falls back to the normal
        // header cell border.
        if (border == null) {
            border = UIManager.getBorder("TableHeader.cellBorder");
        }
        setBorder(border);

        setForeground(FG_HEADER);
        
        // Trimming makes whitespace-only titles count as blank, so they also get a white
        // background instead of BG_HEADER.
        if(value == null || value.toString().trim().isEmpty()){
        	setBackground(Color.WHITE);
        }else{
        	setBackground(BG_HEADER);
        }
        // The same component is returned for every cell, which is why every visual property is
        // assigned on each call.
        return this;
    }

    /**
     * Returns the current sort order of the given column, or
     * null if the column is unsorted.
     *
     * @param table The table to get the sort order from
     * @param column The column in the table's view
     *
     * @return the sort order of the given column
     */
    public static SortOrder getColumnSortOrder(JTable table, int column) {
        // With no row sorter there is no sort order, so the method returns null before reading any
        // keys.
        SortOrder rv = null;
        if (table.getRowSorter() == null) {
            return rv;
        }
        List<? extends RowSorter.SortKey> keys = table.getRowSorter().getSortKeys();
        if (keys.size() > 0) {
            // Sort keys hold model indexes, so the view column is converted first. For example, if
            // view column 2 shows model column 0 and the first key sorts model column 0, view
            // column 2 gets that key's order.
            if (keys.get(0).getColumn() == table.convertColumnIndexToModel(column)) {
                rv = keys.get(0).getSortOrder();
            }
        }
        return rv;
    }
}
