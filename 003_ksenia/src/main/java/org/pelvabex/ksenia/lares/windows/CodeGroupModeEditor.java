package org.pelvabex.ksenia.lares.windows;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Editor that advances a code-group mode cell 0, 1, 2 and back to 0 on each edit, shows the
 * matching colour and stores the new value in the model at once.
 */
public class CodeGroupModeEditor extends AbstractCellEditor implements TableCellEditor {

    int currentValue;
    JLabel label;

    public CodeGroupModeEditor() {
        label = new JLabel("");
        label.setOpaque(true);
    }

    public Object getCellEditorValue() {
        return currentValue;
    }

    public Component getTableCellEditorComponent(JTable table,
            Object value, boolean isSelected, int row, int column) {
        currentValue = ((Integer) value).intValue();
        currentValue = (currentValue >= 2) ? 0 : currentValue + 1;
        label.setBackground(CodeGroupColorRenderer.modeColor(currentValue));
        table.getModel().setValueAt(currentValue, row, column);
        return label;
    }
}
