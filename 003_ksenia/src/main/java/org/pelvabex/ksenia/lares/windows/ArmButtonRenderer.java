package org.pelvabex.ksenia.lares.windows;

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
        // The cell value must be the JButton itself carrying an Integer "theValue"; the button is
        // recoloured and returned as the renderer.
        JButton button = (JButton) value;
        button.setBackground(ColorRenderer.armModeColor((Integer) button.getClientProperty("theValue")));
        return button;
    }
}
