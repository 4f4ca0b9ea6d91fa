package org.pelvabex.ksenia.lares.events.editor;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;

/**
 * Edits the eight destination slots of one or more events. A slot holds the 1-based position of
 * a phonebook contact; 0, 0xFE and 0xFF mean no contact, and an emptied slot is written as 0xFF.
 */
public class DestinationsEditor extends EventSlotsEditor {

    private static final int SLOTS = 8;

    public DestinationsEditor(GeneralSection event, Lares panel) {
        this(new GeneralSection[]{event}, panel);
    }

    public DestinationsEditor(GeneralSection[] events, Lares panel) {
        super(events, panel);
        // Combo kind 1 must list the phonebook sections that getElements returns, or stored
        // contacts cannot be selected.
        initSlots("DestinationsEditor.border.title", SLOTS, 1);
    }

    @Override
    protected GeneralSectionGroup getElements() {
        return panel.getPhonebook();
    }

    @Override
    protected int getStoredIndex(GeneralSection event, int slot) {
        // The mask reads the byte as 0-255, so 0xFE and 0xFF compare as unsigned.
        int val = ((ByteArraySubSection) event.getSubSection(Lares.SUB_EVENTS_DESTINATIONS)).getByteAt(slot) & 0xFF;
        if (val == 0 || val == 0xFE || val == 0xFF) {
            return -1;
        }
        // Example: a stored 3 is the contact at index 2, and writing index 2 stores 3.
        return val - 1;
    }

    @Override
    protected void setStoredIndex(GeneralSection event, int slot, int index) {
        ((ByteArraySubSection) event.getSubSection(Lares.SUB_EVENTS_DESTINATIONS)).setByte(slot, index < 0 ? 0xFF : index + 1);
    }
}
