/*
 * Renders a table cell as a coloured label whose background shows the arm mode held in the cell.
 * Its tooltip shows the matching byte from the device's arm-request sections.
 */
package org.pelvabex.ksenia.lares.windows;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;

public class ColorRenderer extends JLabel implements TableCellRenderer {

    /**
     * Built on first use from the first table's colours and then reused for later cells.
     */
    Border unselectedBorder = null;
    Border selectedBorder = null;
    boolean isBordered = true;
    Lares panel;

    public ColorRenderer(boolean isBordered, Lares localPanel) {
        super();
        this.panel = localPanel;
        this.isBordered = isBordered;
        setOpaque(true); //MUST do this for background to show up.
    }

    /**
     * The colour of an arm mode: 0 white, 1 orange, 2 red, 3 green, 4 blue; null for any other
     * value.
     */
    static Color armModeColor(int mode) {
        switch (mode) {
            case Lares.ARM_REQ_NO_ACTION:
                return Color.WHITE;
            case Lares.ARM_REQ_ARM:
                return Lares.LARES_ORANGE;
            case Lares.ARM_REQ_ARM_INSTANT:
                return Lares.LARES_RED;
            case Lares.ARM_REQ_DISARM:
                return Lares.LARES_GREEN;
            case Lares.ARM_REQ_TOGGLE:
                return Lares.LARES_BLUE;
            default:
                return null;
        }
    }

    @Override
    public Component getTableCellRendererComponent(
            JTable table, Object type,
            boolean isSelected, boolean hasFocus,
            int row, int column) {
        // The cell value must be an Integer. An unknown mode gives null, and a null background
        // makes the label take its parent's background.
        setBackground(armModeColor((Integer) type));

        // A one-pixel matte border in the selection colour or the table background makes selected
        // cells stand out without changing their mode colour.
        if (isBordered) {
            if (isSelected) {
                if (selectedBorder == null) {
                    selectedBorder = BorderFactory.createMatteBorder(1, 1, 1, 1,
                            table.getSelectionBackground());
                }
                setBorder(selectedBorder);
            } else {
                if (unselectedBorder == null) {
                    unselectedBorder = BorderFactory.createMatteBorder(1, 1, 1, 1,
                            table.getBackground());
                }
                setBorder(unselectedBorder);
            }
        }

        // The row picks the arm-request section and the column is offset by two, so column 2 shows
        // byte 0 and column 5 shows byte 3.
        setToolTipText(String.valueOf(((ByteArraySubSection) panel.getArmRequests().getSectionAtIndex(row).getSubSection(Lares.SUB_ARM_REQUESTS_ARM_MODE)).getByteAt(column - 2)));

        return this;
    }
}
