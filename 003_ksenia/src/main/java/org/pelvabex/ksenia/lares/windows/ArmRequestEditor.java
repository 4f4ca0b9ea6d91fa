package org.pelvabex.ksenia.lares.windows;

import java.awt.Color;
import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;


/**
 * Editor that advances a cell's 0 to 4 value on the first edit, shows the matching colour and
 * stores the new value in the model at once.
 */
public class ArmRequestEditor extends AbstractCellEditor implements TableCellEditor {

    int currentValue;
    JLabel label;

    public ArmRequestEditor() {
        label = new JLabel("");
        label.setOpaque(true);
    }

    /** The highest value; the next edit after it goes back to 0. */
    protected int maxValue() {
        return 4;
    }

    protected Color colorOf(int value) {
        return ColorRenderer.armModeColor(value);
    }

    public Object getCellEditorValue() {
        return currentValue;
    }

    public Component getTableCellEditorComponent(JTable table,
            Object value, boolean isSelected, int row, int column) {
        currentValue = ((Integer) value).intValue();
        // Cycles 0 to maxValue() and back to 0, so the editor never returns a value outside that
        // range.
        currentValue = (currentValue >= maxValue()) ? 0 : currentValue + 1;
        label.setBackground(colorOf(currentValue));
        // The model is updated here, before editing ends, so the change is kept even if editing is
        // later cancelled.
        table.getModel().setValueAt(currentValue, table.convertRowIndexToModel(row),
                table.convertColumnIndexToModel(column));

        return label;
    }
}
