/*
 * Renders each non-null table cell, a peripheral section, as a new RTWLSPeripheralPanel built from
 * that peripheral and its matching wireless realtime section. Before returning, it moves the
 * parent's property-change registration from the previous panel to the new one, so the parent's
 * events reach the latest panel.
 */
package org.pelvabex.ksenia.lares.windows.wls.realtime;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.realtime.RTWLSPeripheralPanel;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.windows.TopComponent;

public class WlsDeviceCellRenderer implements TableCellRenderer {

    private Lares panel;
    TopComponent parent;
    
    private RTWLSPeripheralPanel pnl;

    public WlsDeviceCellRenderer(Lares panel, TopComponent parent) {
        this.panel = panel;
        this.parent=parent;
    }

    @Override
    public Component getTableCellRendererComponent(final JTable table,
                                                   Object value, boolean isSelected, boolean hasFocus, int row,
                                                   int column) {

        if (value != null) {
            GeneralSection Peripheral = (GeneralSection) value;
            // The realtime section is found by the peripheral's own index.
            GeneralSection rt = panel.getWirelessRealtime().getSectionAtIndex(Peripheral.getIndex());

            // On the first call pnl is still null; the new panel is then registered in its place.
            parent.removePropertyChangeListener(pnl);
            pnl = new RTWLSPeripheralPanel(panel, Peripheral, rt);
            parent.addPropertyChangeListener(pnl);

            // Shows a 3-pixel red border only when the cell is both selected and focused.
            if (isSelected && hasFocus) {
                pnl.setBorder(BorderFactory.createLineBorder(Color.red, 3));
            } else {
                pnl.setBorder(BorderFactory.createEmptyBorder());
            }
        } else {
            // A null cell gets an empty panel that is not registered with the parent.
            pnl = new RTWLSPeripheralPanel();
        }

        return pnl;
    }

    /**
     * Returns the panel from the most recent render, or null before the first one.
     */
    public RTWLSPeripheralPanel getPnl() {
        return pnl;
    }
}
