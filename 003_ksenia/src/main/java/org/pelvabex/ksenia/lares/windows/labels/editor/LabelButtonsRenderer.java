/*
 * Table cell renderer that draws a row of 32x32 icon buttons chosen by the kind of value in the
 * cell. Each render maps the value's class to a type code, setType rebuilds the button array for
 * that code, and the panel is refilled left to right with those buttons and returned as the cell
 * component.
 */
package org.pelvabex.ksenia.lares.windows.labels.editor;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;

public class LabelButtonsRenderer extends JPanel implements TableCellRenderer {
    private int type;

    private JButton[] buttons;

    public LabelButtonsRenderer(int type) {
        this.type = type;

        BoxLayout layout = new BoxLayout(this, BoxLayout.LINE_AXIS);
        setLayout(layout);
    }

    /**
     * Section headers map to 255, which falls to the empty default; partitions and zones both map
     * to 1, and the add placeholder maps to 0.
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        if (value instanceof SectionDescriptionLabelModel) {
            setType(255);
        }
        if (value instanceof PartitionLabelModel) {
            setType(1);
        }
        if (value instanceof ZoneLabelModel) {
            setType(1);
        }
        if (value instanceof AddButtonPlaceholder) {
            setType(0);
        }
        // The panel is reused for every cell, so it is emptied before this value's buttons go in.
        removeAll();
        for (JButton b : buttons) {
            b.setMinimumSize(new Dimension(32, 32));
            b.setMaximumSize(new Dimension(32, 32));
            b.setPreferredSize(new Dimension(32, 32));
            add(b);
        }
        return this;
    }

    public int getType() {
        return this.type;
    }

    /**
     * Code 0 gives one button with the more icon and 1 gives synchronize and less; any other code
     * gives an empty array. New buttons are made on each call.
     */
    public void setType(int type) {
        this.type = type;
        switch (type) {
            case 0:
                this.buttons = new JButton[]{new JButton(KseniaGraphicProvider.getDefault().loadIcon("more24.png"))};
                break;
            case 1:
                this.buttons = new JButton[]{new JButton(KseniaGraphicProvider.getDefault().loadIcon("synchronize24.png")), new JButton(KseniaGraphicProvider.getDefault().loadIcon("less24.png"))};
                break;
            default:
                this.buttons = new JButton[0];
                break;
        }
    }
}
