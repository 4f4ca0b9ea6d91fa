package org.pelvabex.ksenia.lares.windows.ethernet;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.openide.explorer.propertysheet.PropertySheet;
import org.openide.nodes.Node;
import org.openide.util.lookup.Lookups;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.nodes.SectionNode;

/**
 * Every field of the panel's network sections (ethernet parameters, extended and second extended
 * parameters) as a property sheet, including those the ethernet form does not show (default
 * address, UDP detection and remote server, protocol version, NTP periods, external address).
 * Edits go straight into the sections.
 */
public class AdvancedEthernetPanel extends JPanel {

    /**
     * Shows the first section (index 0) of each of the three network parameter blocks, one tab
     * each.
     */
    public AdvancedEthernetPanel(Lares lares) {
        setLayout(new BorderLayout());
        GeneralSection ethernet = lares.getEthernetParams().getSectionAtIndex(0);
        GeneralSection ext = lares.getEthernetExt().getSectionAtIndex(0);
        GeneralSection ext1 = lares.getExtendedEthernet1().getSectionAtIndex(0);
        // One sheet a section: a sheet of several nodes would show only their common properties.
        JTabbedPane tabs = new JTabbedPane();
        for (GeneralSection section : new GeneralSection[]{ethernet, ext, ext1}) {
            PropertySheet sheet = new PropertySheet();
            // The node's lookup holds the section itself, so anything looking up the sheet's node
            // finds that section.
            sheet.setNodes(new Node[]{new SectionNode(section, Lookups.singleton(section))});
            tabs.addTab(section.getSectionName(), sheet);
        }
        add(tabs, BorderLayout.CENTER);
        // 500 by 500 is a starting size; the tabs fill whatever the container gives.
        setPreferredSize(new Dimension(500, 500));
    }
}
