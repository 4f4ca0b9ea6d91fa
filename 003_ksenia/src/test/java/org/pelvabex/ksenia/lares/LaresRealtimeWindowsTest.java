package org.pelvabex.ksenia.lares;

import java.awt.EventQueue;

import static org.junit.Assert.*;
import org.junit.Test;
import org.ksenia.firmware.auxi.FirmwareAuxi;
import org.openide.windows.TopComponent;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.lares.realtime.RTPeripheralPanel;
import org.pelvabex.ksenia.lares.realtime.RTWLSPeripheralPanel;
import org.pelvabex.ksenia.lares.realtime.RealtimePanel;
import org.pelvabex.ksenia.lares.realtime.RealtimePartizioni;
import org.pelvabex.ksenia.lares.realtime.RealtimeUscite;
import org.pelvabex.ksenia.lares.realtime.RealtimeZone;
import org.pelvabex.ksenia.section.general.GeneralSection;

/** The realtime windows' own panels: peripheral panels and their upgrade, rebuilds on refresh. */
public class LaresRealtimeWindowsTest {

    /** A bus peripheral of type 0B (its serial in hex is lower case) with an old build is offered the Auxi firmware. */
    @Test
    public void type0bPeripheralIsOfferedItsFirmware() throws Exception {
        Lares lares = LaresTestSupport.newLares(LaresTestSupport.customer("Peripheral 0B"), 2, 0, "Shop");
        GeneralSection peripheral = lares.getPeripheralMap().getSectionAtIndex(22); // first Auxi slot
        GeneralSection realtime = lares.getRealtimePeripherals().getSectionAtIndex(22);
        realtime.getSubSection(Lares.SUB_RT_PERIPHERALS_SN).setValue(0x0B001234L);
        lares.getPeripheralsVersion().getSectionAtIndex(22).getSubSection(0).setValue(100);
        RTPeripheralPanel[] shown = new RTPeripheralPanel[1];
        EventQueue.invokeAndWait(() -> shown[0] = new RTPeripheralPanel(lares, peripheral, realtime));
        assertEquals("0b", shown[0].getPeripheralType());
        assertTrue(shown[0].isOldBuild());
        assertTrue(shown[0].getFirmwareProvider() instanceof FirmwareAuxi);
    }

    /** A wireless peripheral whose serial has a hex letter as its third digit is shown, with its signal. */
    @Test
    public void wirelessSerialWithAHexLetterIsShown() throws Exception {
        Lares lares = LaresTestSupport.newLares(LaresTestSupport.customer("Wireless a"), 2, 0, "Shop");
        GeneralSection realtime = lares.getWirelessRealtime().getSectionAtIndex(2);
        realtime.getSubSection(Lares.SUB_WLS_REALTIME_SERIAL_NUMBER).setValue(0x82A12345L);
        RTWLSPeripheralPanel[] shown = new RTWLSPeripheralPanel[1];
        EventQueue.invokeAndWait(() -> shown[0] = new RTWLSPeripheralPanel(lares, lares.getWlsTable().getSectionAtIndex(2), realtime));
        assertTrue(((javax.swing.JLabel) LaresTestSupport.field(shown[0], "lblBatt")).isVisible());
    }

    /** Each GlobalRefresh rebuilds the zone, partition and output panels and the warning cells; the old ones stop listening to the window. */
    @Test
    public void refreshesKeepOneListenerPerPanel() throws Exception {
        Customers c = LaresTestSupport.customer("Refreshed");
        Lares lares = LaresTestSupport.newLares(c, 1, 0, "Shop");
        lares.getZones().getSectionAtIndex(0).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).setValue("Door");
        lares.getPartitions().getSectionAtIndex(0).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).setValue("Ground floor");
        lares.getOutputs().getSectionAtIndex(0).getSubSection(Lares.SUB_LARES_OUTPUTS_DESCRIZIONE).setValue("Siren");
        EventQueue.invokeAndWait(() -> {
            for (TopComponent window : new TopComponent[]{new RealtimeZone(c, lares), new RealtimePartizioni(c, lares),
                    new RealtimeUscite(c, lares), new RealtimePanel(c, lares)}) {
                window.firePropertyChange("GlobalRefresh", 0, 1);
                int listeners = window.getPropertyChangeListeners().length;
                window.firePropertyChange("GlobalRefresh", 0, 1);
                window.firePropertyChange("GlobalRefresh", 0, 1);
                assertEquals(listeners, window.getPropertyChangeListeners().length);
            }
        });
    }
}
