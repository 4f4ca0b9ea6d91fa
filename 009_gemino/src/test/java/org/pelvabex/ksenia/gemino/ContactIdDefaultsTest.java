package org.pelvabex.ksenia.gemino;

import static org.junit.Assert.*;

import org.junit.Test;
import org.pelvabex.ksenia.section.general.GeneralSection;

/**
 * Contact ID defaults: the categories chosen in the defaults dialog fill the event table with each
 * event's Contact ID code and the SIA code that reports it.
 */
public class ContactIdDefaultsTest {

    @Test
    public void alarmsAndRestoralsGetTheirOwnSiaCodes() {
        // A new device in memory whose event table is filled only by the call below.
        GSMSections gemino = new GSMSections("1.00", null);
        // 4 and 7 are "generic alarms" and "system troubles" in the dialog; new events and restorals
        DevicesCommon.addContactIDDefaults(gemino.getEventiCID(), new int[]{4, 7}, true, true);
        // The alarm (1xxx) and the restoral (3xxx) of the same event get different SIA codes.
        assertEquals("AT", sia(gemino, "1301")); // AC loss
        assertEquals("AR", sia(gemino, "3301")); // AC loss restoral
        assertEquals("ER", sia(gemino, "3145")); // expansion module tamper restoral
    }

    private static String sia(GSMSections gemino, String code) {
        for (GeneralSection s : gemino.getEventiCID().getSections()) {
            // The stored code is compared trimmed, so padding in the field does not matter.
            if (code.equals(s.getSubSection(GSMSections.SUB_CONTACT_ID_EVENT_CODICE_EVENTO).getValue().toString().trim())) {
                return s.getSubSection(GSMSections.SUB_CONTACT_ID_EVENT_SIA).getValue().toString();
            }
        }
        // Fails naming the code that is missing, instead of returning null.
        throw new AssertionError("no event " + code);
    }
}
