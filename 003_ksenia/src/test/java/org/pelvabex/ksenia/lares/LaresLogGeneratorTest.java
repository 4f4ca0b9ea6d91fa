package org.pelvabex.ksenia.lares;

import static org.junit.Assert.*;
import org.junit.Test;
import org.pelvabex.ksenia.lares.details.Events;
import org.pelvabex.ksenia.lares.windows.IMQ.Events1_5;
import org.pelvabex.ksenia.lares.windows.IMQ.IMQEvents;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.section.general.GeneralSection;

/** Log view: the source shown for a logged event. */
public class LaresLogGeneratorTest {

    /** Lares of the given release, its log entry 1 with the event, generator 0 and means peripheral 3; the source shown. */
    private static String generator(String release, int event) throws Exception {
        LaresTestSupport.database();
        Lares lares = new Lares(release, null, 1);
        lares.getPeripheralMap().getSectionAtIndex(2).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).setValue("Reader hall");
        lares.getPartitions().getSectionAtIndex(0).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).setValue("Perimeter");
        GeneralSection logEvent = lares.getLogger().getSectionAtIndex(0);
        logEvent.getSubSection(Lares.SUB_LOGGER_EVENT_ID).setValue(event);
        logEvent.getSubSection(Lares.SUB_LOGGER_EVENT_TYPE).setValue(0);
        logEvent.getSubSection(Lares.SUB_LOGGER_GENERATOR).setValue(0);
        logEvent.getSubSection(Lares.SUB_LOGGER_MEAN).setValue(0x0203);
        Events events = lares.getEventsManager();
        events.generateLogStats(logEvent);
        return events.getGenerator().trim();
    }

    /** A reader LED event names the reader peripheral (from the means), not a partition, in 1.5 and 1.4. */
    @Test
    public void readerLedEventShowsItsPeripheral() throws Exception {
        assertEquals("Reader hall", generator(Lares.REL1_5, Events1_5._EV_LETTORE_VERDE));
        assertEquals("Reader hall", generator(Lares.REL1_4, IMQEvents._EV_LETTORE_VERDE));
    }
}
