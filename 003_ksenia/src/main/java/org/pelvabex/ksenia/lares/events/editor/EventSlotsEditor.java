package org.pelvabex.ksenia.lares.events.editor;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;

/**
 * Common part of the editors that point the slots of an event subsection at elements of a group
 * (outputs, phonebook contacts, voice messages): one combo box a slot, item 0 meaning none, the
 * others the programmed elements from Lares.generateComboElements. Like the other event editors
 * it works on one event or on several at once, and writes every change straight into the events.
 */
abstract class EventSlotsEditor extends JPanel implements ItemListener {

    protected final GeneralSection[] events;
    protected final Lares panel;
    /**
     * One combo per slot, created by initSlots.
     */
    protected JComboBox[] combos;

    EventSlotsEditor(GeneralSection[] events, Lares panel) {
        this.events = events;
        this.panel = panel;
    }

    /** The group the stored indexes point into. */
    protected abstract GeneralSectionGroup getElements();

    /** The 0-based element index stored in the slot of the event, -1 when the slot is empty. */
    protected abstract int getStoredIndex(GeneralSection event, int slot);

    /** Stores the 0-based element index in the slot of the event; -1 empties the slot. */
    protected abstract void setStoredIndex(GeneralSection event, int slot, int index);

    /** An extra component shown at the end of the row of a slot, or null. */
    protected JComponent createRowExtra(int slot) {
        return null;
    }

    /** Called after a slot was written into the events; index -1 means it was emptied. */
    protected void slotChanged(int slot, int index) {
    }

    /**
     * Builds one row a slot. Subclasses call it at the end of their constructor, once their own
     * fields are set.
     */
    protected void initSlots(String titleKey, int slots, int comboKind) {
        // getClass() looks the title key up in the bundle of the subclass's package.
        setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(getClass(), titleKey)));
        setLayout(new GridLayout(0, 1, 0, 4));
        combos = new JComboBox[slots];
        // One element array is shared, but each combo gets its own model, so selections stay
        // independent.
        Object[] elements = panel.generateComboElements(comboKind);
        for (int i = 0; i < slots; i++) {
            JPanel row = new JPanel(new BorderLayout(6, 0));
            // Labels are 1-based, while slot i is stored at 0-based position i.
            row.add(new JLabel(String.valueOf(i + 1)), BorderLayout.WEST);
            combos[i] = new JComboBox(new DefaultComboBoxModel(elements));
            row.add(combos[i], BorderLayout.CENTER);
            JComponent extra = createRowExtra(i);
            if (extra != null) {
                row.add(extra, BorderLayout.EAST);
            }
            add(row);
            // Several events may differ slot by slot, so nothing is shown for them.
            if (events.length > 1) {
                combos[i].setSelectedIndex(-1);
            } else {
                int index = getStoredIndex(events[0], i);
                if (index < 0) {
                    // Item 0 is the "none" entry.
                    combos[i].setSelectedIndex(0);
                } else {
                    combos[i].setSelectedItem(getElements().getSectionAtIndex(index));
                }
            }
        }
        // Listeners come last, so loading the combos writes nothing back.
        for (JComboBox cb : combos) {
            cb.addItemListener(this);
        }
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // A change of selection also fires DESELECTED for the old item. Only the SELECTED event,
        // which carries the new item, writes.
        if (e.getStateChange() != ItemEvent.SELECTED) {
            return;
        }
        for (int slot = 0; slot < combos.length; slot++) {
            if (e.getSource() == combos[slot]) {
                // AVOID_PROPERTY_CHANGE is true only while the events are written and slotChanged
                // runs. It is cleared before the save node fires.
                NbPreferences.forModule(GeneralSection.class).putBoolean("AVOID_PROPERTY_CHANGE", true);
                // Both "none" (0) and no selection (-1) store -1. Otherwise the element's own
                // index is stored, not its position in the combo.
                int index = combos[slot].getSelectedIndex() <= 0 ? -1
                        : ((GeneralSection) combos[slot].getSelectedItem()).getIndex();
                for (GeneralSection g : events) {
                    // With several events, one selection overwrites this slot in all of them.
                    setStoredIndex(g, slot, index);
                }
                slotChanged(slot, index);
                NbPreferences.forModule(GeneralSection.class).putBoolean("AVOID_PROPERTY_CHANGE", false);
                // Tells the scene's global save node that data changed.
                panel.getScene().getGlobalSaveNode().fire(true);
            }
        }
    }
}
