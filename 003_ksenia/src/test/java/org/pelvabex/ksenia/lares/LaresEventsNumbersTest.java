package org.pelvabex.ksenia.lares;

import static org.junit.Assert.*;

import org.junit.Test;
import org.pelvabex.ksenia.lares.details.Events;

/** Event names of a release 1.2 panel: the items of a block are numbered from 1. */
public class LaresEventsNumbersTest {

    @Test
    public void firstMainsFailureAndBatteryFaultAreNumberOne() {
        // Release 1.2: the first item of each block must be named with 1, not 0.
        Events events = new Lares("1.2.x", null, 0).getEventsManager();
        assertEquals("Mains failure 1", events.getEventDescription(events.START_EV_NO_MAINS));
        assertEquals("Battery fault 1", events.getEventDescription(events.START_EV_BAD_BATTERY));
    }
}
