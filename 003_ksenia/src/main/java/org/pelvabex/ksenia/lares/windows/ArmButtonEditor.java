/*
 * Table cell editor that shows a "..." button. Each click advances the row's value through 0 to 4,
 * wraps back to 0, writes it into model column 0 and refreshes the whole table.
 */
package org.pelvabex.ksenia.lares.windows;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;

public class ArmButtonEditor extends AbstractCellEditor implements TableCellEditor, ActionListener {

    int currentValue;
    JButton button = new JButton("...");
    JTable reference;
    int row;

    public ArmButtonEditor() {
        button.addActionListener(this);
    }

    public Object getCellEditorValue() {
        return currentValue;
    }

    public Component getTableCellEditorComponent(JTable table,
            Object value, boolean isSelected, int row, int column) {

        reference = table;
        this.row = row;
        // The cell value must be a JButton holding an Integer client property "theValue";
        // otherwise the cast fails.
        currentValue = ((Integer) ((JButton) value).getClientProperty("theValue")).intValue();
        return button;
    }

    public void actionPerformed(ActionEvent e) {
        // For example, 3 becomes 4 and 4 becomes 0.
        currentValue = (currentValue >= 4) ? 0 : currentValue + 1;
        // Writes to column 0 at the row recorded when editing started, whichever column is being
        // edited.
        reference.getModel().setValueAt(currentValue, row, 0);
        ((AbstractTableModel) reference.getModel()).fireTableDataChanged();
    }
}
