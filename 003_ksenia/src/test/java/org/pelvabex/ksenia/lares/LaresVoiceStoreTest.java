package org.pelvabex.ksenia.lares;

import static org.junit.Assert.*;

import org.junit.Test;
import org.pelvabex.ksenia.section.general.GeneralSection;

/** Voice messages of a Lares: a new message gets a free run of 4 KiB blocks inside the 3 MiB message store. */
public class LaresVoiceStoreTest {

    @Test
    public void aMessageThatDoesNotFitBeforeTheEndOfTheStoreIsRefused() {
        // A Lares with an empty voice store; index 0 of its vocal FAT is turned into the one used
        // message below.
        Lares lares = new Lares("1.6.x", null, 0);
        GeneralSection used = lares.getVocalFAT().getSectionAtIndex(0);
        used.getSubSection(Lares.SUB_VOCAL_FAT_DESCRIPTION).setValue("Long message");
        used.getSubSection(Lares.SUB_VOCAL_FAT_END).setValue(0x2FE000);
        // only the block at 0x2FF000 is free: a two-block message does not fit
        try {
            // 0x2FF000 + 0x2000 = 0x301000, past the 0x300000 end of the store, so the call must
            // throw.
            int start = lares.getSuitableAddress(0x2000);
            fail("start " + Integer.toHexString(start) + " for 0x2000 bytes in a 0x300000-byte store");
        } catch (IllegalArgumentException expected) {
        }
        // One 0x1000-byte block fits exactly: 0x2FF000 + 0x1000 = 0x300000.
        assertEquals(0x2FF000, lares.getSuitableAddress(0x1000));
    }
}
