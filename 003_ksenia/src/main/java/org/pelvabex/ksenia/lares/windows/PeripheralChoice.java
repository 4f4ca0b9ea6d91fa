package org.pelvabex.ksenia.lares.windows;

import java.awt.GridLayout;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import org.openide.nodes.Node;
import org.pelvabex.ksenia.lares.windows.wls.PeripheralCellPanel;
import org.pelvabex.ksenia.peripherals.PeripheralContainer;
import org.pelvabex.ksenia.peripherals.PeripheralSection;
import org.pelvabex.ksenia.peripherals.wireless.WirelessContainer;

/**
 * Choice of the bus peripheral to add, for panels without wireless peripherals: the bus tab of
 * {@link org.pelvabex.ksenia.lares.windows.wls.WlsPeripheralChoicePanel}, one cell per peripheral
 * type, at most one selected.
 */
public class PeripheralChoice extends JPanel {

    private final ArrayList<PeripheralCellPanel> panels = new ArrayList<PeripheralCellPanel>();

    public PeripheralChoice() {
        ButtonGroup group = new ButtonGroup();
        // No fixed row count: three cells per row, and rows grow with the number of peripheral
        // types.
        setLayout(new GridLayout(0, 3));
        ArrayList<Node> nodes = new ArrayList<Node>();
        // The bus nodes come first, then the wireless ones; this order is the cell order.
        for (Node n : new PeripheralContainer().getNodes()) {
            nodes.add(n);
        }
        for (Node n : new WirelessContainer().getNodes()) {
            nodes.add(n);
        }
        for (Node n : nodes) {
            PeripheralCellPanel cmp = new PeripheralCellPanel(n);
            panels.add(cmp);
            // The group lets at most one cell be selected, and none is selected at the start.
            group.add(cmp.getButton());
            add(cmp);
        }
    }

    /**
     * @return the section of the chosen peripheral type, or null when none is chosen
     */
    public PeripheralSection getSelectedPeripheral() {
        for (PeripheralCellPanel pcp : panels) {
            if (pcp.isSelected()) {
                // The first selected cell wins; the result is null too if its node has no
                // PeripheralSection in its lookup.
                return pcp.getNode().getLookup().lookup(PeripheralSection.class);
            }
        }
        return null;
    }
}
