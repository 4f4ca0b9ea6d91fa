package org.pelvabex.ksenia.lares.windows;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import org.pelvabex.ksenia.lares.Lares;

/**
 * Renders the toggle button of an arm-request row, coloured by the 0 to 4 value it last set on all
 * partitions (client property "theValue"), in the colours of {@link ColorRenderer}.
 */
public class ArmButtonRenderer implements TableCellRenderer {

    Lares panel;

    public ArmButtonRenderer(Lares localPanel) {
        this.panel = localPanel;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {
        JButton button = (JButton) value;
        Color newColor = null;
        switch ((Integer) button.getClientProperty("theValue")) {
            case 0:
                newColor = Color.WHITE;
                break;
            case 1:
                newColor = Lares.LARES_ORANGE;
                break;
            case 2:
                newColor = Lares.LARES_RED;
                break;
            case 3:
                newColor = Lares.LARES_GREEN;
                break;
            case 4:
                newColor = Lares.LARES_BLUE;
                break;
        }
        button.setBackground(newColor);
        return button;
    }
}
