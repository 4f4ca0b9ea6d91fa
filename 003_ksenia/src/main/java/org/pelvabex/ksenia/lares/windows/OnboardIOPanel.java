/*
 * Builds a grid that lets the user assign each main-board terminal to nothing, a zone or an
 * output, and writes the choice into that terminal's word as soon as it is picked. buildTerminals
 * reads the terminal word array once and offers the same full list of zones and outputs in every
 * row. It preselects each stored value and only then listens for changes. The second constructor
 * adds, below the grid, a list of the panel's events, and this panel supplies that list's explorer
 * manager.
 */
package org.pelvabex.ksenia.lares.windows;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.openide.explorer.ExplorerManager;
import org.openide.explorer.view.ListView;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.nodes.PanelEvents;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.WordArraySubSection;

/**
 * The terminals of the panel's main board (the main peripheral section): each of the ten words
 * says what its terminal is, 0xFFFF unused, zone number n as n (zone index + 1), output index o as
 * 0x8001 + o. With an explorer manager, the panel's own events are listed too.
 */
public class OnboardIOPanel extends JPanel implements ExplorerManager.Provider {

    private static final int UNUSED = 0xFFFF;
    /**
     * Worked values: zone index 4 is stored as 5, and output index 2 is stored as 0x8003.
     */
    private static final int OUTPUT_BASE = 0x8001;

    private final Lares localLares;
    /**
     * Stays null with the single-argument constructor, where no events list is built.
     */
    private ExplorerManager manager;

    public OnboardIOPanel(Lares lares) {
        localLares = lares;
        setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(OnboardIOPanel.class, "OnboardIOPanel.border.title")));
        setLayout(new BorderLayout());
        add(buildTerminals(), BorderLayout.CENTER);
    }

    public OnboardIOPanel(Lares lares, ExplorerManager childManager) {
        // Delegating first puts the terminal grid in the centre before the events list is added to
        // the south. The root node's children are created in the background, so the list may fill
        // after the panel is shown.
        this(lares);
        manager = childManager;
        childManager.setRootContext(new AbstractNode(Children.create(new PanelEvents(lares), true)));
        JPanel events = new JPanel(new BorderLayout());
        events.add(new JLabel(NbBundle.getMessage(OnboardIOPanel.class, "OnboardIOPanel.lblEvents.text")), BorderLayout.NORTH);
        ListView listEvents = new ListView();
        listEvents.setPreferredSize(new java.awt.Dimension(400, 150));
        events.add(listEvents, BorderLayout.CENTER);
        add(events, BorderLayout.SOUTH);
    }

    /** The events list finds its manager here, not the window's tree manager above it. */
    @Override
    public ExplorerManager getExplorerManager() {
        return manager;
    }

    private JPanel buildTerminals() {
        // Precondition: the main peripheral's first section holds a WordArraySubSection under this
        // key; any other type fails the cast here.
        final WordArraySubSection terminals = (WordArraySubSection) localLares.getMainPeripheral().getSectionAtIndex(0).getSubSection(Lares.SUB_LARES_PERIPHERAL);
        // Zero rows means as many rows as needed, and each terminal takes a label and a combo box
        // side by side.
        JPanel grid = new JPanel(new GridLayout(0, 2, 4, 4));
        for (int i = 0; i < terminals.getRango(); i++) {
            grid.add(new JLabel(NbBundle.getMessage(OnboardIOPanel.class, "OnboardIOPanel.terminal", String.valueOf(i + 1))));
            final JComboBox combo = new JComboBox();
            combo.addItem(new Terminal(UNUSED, NbBundle.getMessage(OnboardIOPanel.class, "OnboardIOPanel.unused")));
            for (GeneralSection zone : localLares.getZones().getSections()) {
                combo.addItem(new Terminal(zone.getIndex() + 1, zone.toString()));
            }
            for (GeneralSection output : localLares.getOutputs().getSections()) {
                combo.addItem(new Terminal(OUTPUT_BASE + output.getIndex(), output.toString()));
            }
            // Masking keeps the low 16 bits as a non-negative int, so the stored value can equal
            // 0xFFFF or an output word.
            int stored = terminals.getByte(i) & 0xFFFF;
            // The loop has no break, so if several choices share the value the last one is
            // selected. When none matches, the combo keeps its first item, unused, without writing
            // it.
            for (int c = 0; c < combo.getItemCount(); c++) {
                if (((Terminal) combo.getItemAt(c)).value == stored) {
                    combo.setSelectedIndex(c);
                }
            }
            final int word = i;
            // Added after the preselection, so loading writes nothing. Only the SELECTED event
            // writes, because a change also fires DESELECTED for the old item.
            combo.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    if (e.getStateChange() == ItemEvent.SELECTED) {
                        terminals.setWord(word, ((Terminal) e.getItem()).value);
                    }
                }
            });
            grid.add(combo);
        }
        return grid;
    }

    /** One choice for a terminal: its word value and what it is. */
    private static final class Terminal {

        final int value;
        final String caption;

        Terminal(int value, String caption) {
            this.value = value;
            this.caption = caption;
        }

        @Override
        public String toString() {
            return caption;
        }
    }
}
