package org.pelvabex.ksenia.lares.events.editor;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.section.general.WordArraySubSection;

/**
 * Edits the four voice message words of one or more events. A word holds the 1-based position of
 * a message in the vocal FAT; 0 and 0xFFFF mean no message, and an emptied word is written as
 * 0xFFFF.
 */
public class VoiceMessagesEditor extends EventSlotsEditor {

    private static final int SLOTS = 4;

    public VoiceMessagesEditor(GeneralSection event, Lares panel) {
        this(new GeneralSection[]{event}, panel);
    }

    public VoiceMessagesEditor(GeneralSection[] events, Lares panel) {
        super(events, panel);
        // Combo kind 3 must list the vocal FAT sections that getElements returns, or stored
        // messages cannot be selected.
        initSlots("VoiceMessagesEditor.border.title", SLOTS, 3);
    }

    @Override
    protected GeneralSectionGroup getElements() {
        return panel.getVocalFAT();
    }

    @Override
    protected int getStoredIndex(GeneralSection event, int slot) {
        int val = ((WordArraySubSection) event.getSubSection(Lares.SUB_EVENTS_VOCAL_MESSAGE)).getWordAt(slot);
        if (val == 0 || val == 0xFFFF) {
            return -1;
        }
        // Example: word 5 is the vocal FAT entry at index 4, and writing index 4 stores 5.
        return val - 1;
    }

    @Override
    protected void setStoredIndex(GeneralSection event, int slot, int index) {
        ((WordArraySubSection) event.getSubSection(Lares.SUB_EVENTS_VOCAL_MESSAGE)).setWord(slot, index < 0 ? 0xFFFF : index + 1);
    }
}
