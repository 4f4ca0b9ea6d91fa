package org.pelvabex.ksenia.gemino;

import static org.junit.Assert.*;

import org.junit.Test;
import org.pelvabex.ksenia.gemino.sections.VocalMessageSection;

/**
 * Voice messages: a new message gets a free run of 4 KiB blocks inside the 3 MiB message store.
 */
public class VoiceMessageStoreTest {

    @Test
    public void aMessageThatDoesNotFitBeforeTheEndOfTheStoreIsRefused() {
        GSMSections gemino = new GSMSections("1.00", null);
        VocalMessageSection used = (VocalMessageSection) gemino.getVocalFAT().getSectionAtIndex(0);
        used.getSubSection(GSMSections.SUB_VOCAL_FAT_DESCRIPTION).setValue("Long message");
        // The message now ends at 0x2FE000 in a store that is 0x300000 bytes long.
        used.getSubSection(GSMSections.SUB_VOCAL_FAT_END).setValue(0x2FE000);
        // only the block at 0x2FF000 is free: a two-block message does not fit
        try {
            // 0x2000 bytes is two 4 KiB blocks. Starting at 0x2FF000 they would run to 0x301000,
            // past the end of the store, so the request must throw.
            int start = gemino.getSuitableAddress(0x2000);
            fail("start " + Integer.toHexString(start) + " for 0x2000 bytes in a 0x300000-byte store");
        } catch (IllegalArgumentException expected) {
        }
        // One block fits exactly: 0x2FF000 + 0x1000 = 0x300000.
        assertEquals(0x2FF000, gemino.getSuitableAddress(0x1000));
    }
}
