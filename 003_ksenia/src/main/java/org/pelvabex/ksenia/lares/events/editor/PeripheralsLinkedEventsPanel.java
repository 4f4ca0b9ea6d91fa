package org.pelvabex.ksenia.lares.events.editor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.nodes.AuxiEvents;
import org.pelvabex.ksenia.lares.nodes.CodeEvents;
import org.pelvabex.ksenia.lares.nodes.DetectorsWirelessEvents;
import org.pelvabex.ksenia.lares.nodes.DuoEvents;
import org.pelvabex.ksenia.lares.nodes.DuoWirelessEvents;
import org.pelvabex.ksenia.lares.nodes.KeyEvents;
import org.pelvabex.ksenia.lares.nodes.OperaEvents;
import org.pelvabex.ksenia.lares.nodes.OpisEvents;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.explorer.ExplorerManager;
import org.openide.explorer.view.ListView;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.util.NbBundle;

/**
 * Lists the events that belong to one code, key or peripheral, shown under its editor panel. The
 * list uses the window's second explorer manager, so a selected event reaches the window lookup
 * (and its property sheet) like the events of the zone or keypad panels.
 * The type is 0xFE for a code, 0xFF for a key, otherwise the peripheral id: the bus id of a
 * peripheral map section, or the top serial byte of a wireless table section.
 */
public class PeripheralsLinkedEventsPanel extends JPanel implements ExplorerManager.Provider {

    public static final int TYPE_CODE = 0xFE;
    public static final int TYPE_KEY = 0xFF;
    /**
     * The Duo id is checked for both wireless and bus sections, with a different factory for each.
     */
    private static final int PID_DUO = 9;
    private static final int PID_OPIS = 10;
    private static final int PID_OPERA = 132;

    private final ExplorerManager childManager;

    public PeripheralsLinkedEventsPanel(ExplorerManager childManager, int type, Lares lares, GeneralSection section) {
        this.childManager = childManager;
        // With asynchronous children the event nodes are built off the UI thread, so the list
        // fills after the panel is shown.
        childManager.setRootContext(new AbstractNode(Children.create(getEvents(type, lares, section), true)));

        setLayout(new BorderLayout(0, 4));
        JLabel lblEvents = new JLabel(NbBundle.getMessage(PeripheralsLinkedEventsPanel.class, "PeripheralsLinkedEventsPanel.lblEvents.text"));
        lblEvents.setFont(lblEvents.getFont().deriveFont(lblEvents.getFont().getStyle() | Font.BOLD));
        add(lblEvents, BorderLayout.NORTH);
        // The ListView finds childManager through this panel, the nearest ExplorerManager.Provider
        // among its parents. It shows the events only while placed inside it.
        ListView listEvents = new ListView();
        add(listEvents, BorderLayout.CENTER);
        setPreferredSize(new Dimension(400, 150));
    }

    private static ChildFactory<GeneralSection> getEvents(int type, Lares lares, GeneralSection section) {
        // Every factory gets the section's index, and the type only picks which factory is used.
        int index = section.getIndex();
        if (type == TYPE_CODE) {
            return new CodeEvents(lares, index);
        }
        if (type == TYPE_KEY) {
            return new KeyEvents(lares, index);
        }
        // Wireless devices are sections of the wireless table, bus devices of the peripheral map.
        if (section.getSectionType() == Lares._S_WLS_TABLE) {
            if (type == PID_OPERA) {
                return new OperaEvents(lares, index);
            }
            if (type == PID_DUO) {
                return new DuoWirelessEvents(lares, index);
            }
            // Any other wireless id gets the generic wireless detector events.
            return new DetectorsWirelessEvents(lares, index);
        }
        if (type == PID_OPIS) {
            return new OpisEvents(lares, index);
        }
        if (type == PID_DUO) {
            return new DuoEvents(lares, index);
        }
        // Any other bus id, including Opera's, gets AuxiEvents.
        return new AuxiEvents(lares, index);
    }

    @Override
    public ExplorerManager getExplorerManager() {
        return childManager;
    }
}
