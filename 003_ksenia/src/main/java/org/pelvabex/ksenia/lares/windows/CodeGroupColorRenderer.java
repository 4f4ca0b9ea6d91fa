/*
 * Draws each code-group mode cell as an opaque, textless JLabel whose background comes from
 * modeColor. CodeGroupModeEditor uses the same mapping. When bordered, the label gets a one-pixel
 * matte border in the table's selection colour or normal background colour. Both borders are built
 * on first use and then reused, and one label instance serves every cell.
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

/**
 * Colours a code-group mode cell by its value, as the legend of the code groups window shows:
 * 0 no change (white), 1 enable (Lares green), 2 disable (Lares red).
 */
public class CodeGroupColorRenderer extends JLabel implements TableCellRenderer {

    /**
     * Built lazily from the colours of the first table that needs each border, then kept for all
     * later cells.
     */
    Border unselectedBorder = null;
    Border selectedBorder = null;
    boolean isBordered = true;
    Lares panel;

    public CodeGroupColorRenderer(boolean isBordered, Lares localPanel) {
        super();
        this.panel = localPanel;
        this.isBordered = isBordered;
        setOpaque(true); //MUST do this for background to show up.
    }

    /**
     * Package-private so CodeGroupModeEditor colours cells the same way. Any value other than the
     * two constants, including 0, gives white.
     */
    static Color modeColor(int mode) {
        switch (mode) {
            case Lares.CODE_GROUP_ACTIVATE:
                return Lares.LARES_GREEN;
            case Lares.CODE_GROUP_DEACTIVATE:
                return Lares.LARES_RED;
            default:
                return Color.WHITE;
        }
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {
        // The value must be a non-null Integer. It is shown only as a colour, never as text.
        setBackground(modeColor((Integer) value));
        // Without borders, setBorder is never called and the label keeps its initial border.
        if (isBordered) {
            if (isSelected) {
                if (selectedBorder == null) {
                    selectedBorder = BorderFactory.createMatteBorder(1, 1, 1, 1, table.getSelectionBackground());
                }
                setBorder(selectedBorder);
            } else {
                if (unselectedBorder == null) {
                    unselectedBorder = BorderFactory.createMatteBorder(1, 1, 1, 1, table.getBackground());
                }
                setBorder(unselectedBorder);
            }
        }
        return this;
    }
}
