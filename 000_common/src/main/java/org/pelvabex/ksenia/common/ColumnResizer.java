/*
 * Measures every column of a JTable through its renderers and stores the widest result as the
 * column's preferred width. The header is measured first, then every row, and the table layout
 * uses these widths afterwards.
 */
package org.pelvabex.ksenia.common;

import java.awt.Component;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Sizes table columns to their content.
 */
public class ColumnResizer {

    /**
     * Sets each column's preferred width to the widest of its header and its rendered cells.
     */
    public static void adjustColumnPreferredWidths(JTable table) {
        for (int col = 0; col < table.getColumnCount(); col++) {
            TableColumn column = table.getColumnModel().getColumn(col);
            int width = 0;
            TableCellRenderer header = column.getHeaderRenderer();
            // A column without its own header renderer uses the table header's default renderer. A
            // table without a header measures only its cells, starting from 0.
            if (header == null && table.getTableHeader() != null) {
                header = table.getTableHeader().getDefaultRenderer();
            }
            if (header != null) {
                width = header.getTableCellRendererComponent(table, column.getHeaderValue(), false, false, -1, col).getPreferredSize().width;
            }
            for (int row = 0; row < table.getRowCount(); row++) {
                // prepareRenderer sets up the component with this cell's value, so its preferred
                // size fits the real content.
                Component c = table.prepareRenderer(table.getCellRenderer(row, col), row, col);
                width = Math.max(width, c.getPreferredSize().width);
            }
            column.setPreferredWidth(width + table.getIntercellSpacing().width);
        }
    }
}
