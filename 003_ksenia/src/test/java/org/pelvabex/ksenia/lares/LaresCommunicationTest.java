package org.pelvabex.ksenia.lares;

import java.beans.PropertyChangeListener;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.*;
import org.junit.After;
import org.junit.Test;
import org.openide.NotifyDescriptor;
import org.openide.util.NbPreferences;
import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.communication.InstallerCodePanel;
import org.pelvabex.ksenia.communication.ProtocolHelper;
import org.pelvabex.ksenia.communication.SerialPortWrapper;
import org.pelvabex.ksenia.section.general.GeneralSection;
import stubs.panel.PanelStandIn;

/** Send all to the panel stand-in (it holds what was sent), read all back from it. */
public class LaresCommunicationTest {

    private PanelStandIn panel;

    @After
    public void tearDown() throws Exception {
        ConnectedSerialDevices.getIPMap().clear();
        LaresTestSupport.answers.clear();
        panel.stop();
    }

    /** The panel stand-in with an installer PIN, on the connection list as plug-and-play lists it. */
    static PanelStandIn connect() throws Exception {
        // only this panel is connected; the program's UDP socket takes a free local port (communication
        // options), so a test run beside another one does not share 61899
        ConnectedSerialDevices.getPointToPointMap().clear();
        ConnectedSerialDevices.getSerialMap().clear();
        NbPreferences.forModule(ProtocolHelper.class).putInt(ProtocolHelper.PROP_UDP_LOCAL_PORT, 0);
        PanelStandIn panel = new PanelStandIn();
        panel.setPin("123456");
        // The wrapper talks over loopback to the port that startUdp returns.
        SerialPortWrapper spw = new SerialPortWrapper(InetAddress.getLoopbackAddress(), panel.startUdp(0));
        assertTrue(spw.findLinkedDevice());
        ConnectedSerialDevices.getIPMap().put(spw.getLocalIP().toString(), spw);
        // the installer PIN dialog is answered with the panel's PIN, every other dialog with OK
        for (int i = 0; i < 10; i++) {
            LaresTestSupport.answers.add((LaresTestSupport.Answer) d -> {
                if (d.getMessage() instanceof InstallerCodePanel) {
                    ((InstallerCodePanel) d.getMessage()).setCodeValue("123456");
                }
                return NotifyDescriptor.OK_OPTION;
            });
        }
        return panel;
    }

    static void await(PanelStandIn panel, int command) throws InterruptedException {
        for (int i = 0; i < 600 && !panel.commands().contains(command); i++) {
            Thread.sleep(100);
        }
        assertTrue("command " + command, panel.commands().contains(command));
    }

    @Test
    public void sendAllThenReadAllBringsBackWhatThePanelHolds() throws Exception {
        Lares lares = LaresTestSupport.newLares(LaresTestSupport.customer("Comm"), 2, 0, "Shop");
        panel = connect();
        GeneralSection zone = lares.getZones().getSectionAtIndex(3);
        zone.getSubSection(Lares.SUB_ZONES_DESCRIZIONE).setValue("Back door");
        PropertyChangeListener none = evt -> { };

        lares.performSendAllAction(none, false);
        await(panel, 20);
        byte[] held = panel.get(zone.getSectionType(), zone.getSectionNumber(), 0xFF);
        assertEquals(zone.getSectionDataLength(), held.length);
        assertTrue(new String(held, StandardCharsets.ISO_8859_1).contains("Back door"));
        // every section of the send went in whole, the next one too
        assertEquals(lares.getZones().getSectionAtIndex(4).getSectionDataLength(),
                panel.get(zone.getSectionType(), zone.getSectionNumber() + 1, 0xFF).length);

        // The local edit has to be overwritten by the load; getting "Back door" back shows the
        // value came from the panel.
        zone.getSubSection(Lares.SUB_ZONES_DESCRIZIONE).setValue("Changed here");
        lares.performLoadAllAction(none, false);
        assertEquals("Back door", zone.getSubSection(Lares.SUB_ZONES_DESCRIZIONE).getValue().toString().trim());
    }

    /** A Send all whose PIN the check finds wrong sends nothing; the next one asks again and sends. */
    @Test
    public void sendAllWithAWrongPinSendsNothingAndTheNextOneSends() throws Exception {
        Lares lares = LaresTestSupport.newLares(LaresTestSupport.customer("Wrong PIN"), 2, 0, "Shop");
        panel = connect();
        // Put first so that the first PIN dialog gets the wrong PIN, ahead of the ten right
        // answers queued by connect.
        LaresTestSupport.answers.addFirst((LaresTestSupport.Answer) d -> {
            ((InstallerCodePanel) d.getMessage()).setCodeValue("654321");
            return NotifyDescriptor.OK_OPTION;
        });
        PropertyChangeListener none = evt -> { };

        lares.performSendAllAction(none, false);
        ProtocolHelper helper = ConnectedSerialDevices.getIPMap().values().iterator().next().getProtocolHelper();
        // Up to 10 s for the helper to go idle, so the next check is not made while the rejected
        // send may still be running.
        for (int i = 0; i < 100 && helper.isBusy(); i++) {
            Thread.sleep(100);
        }
        assertFalse(panel.commands().contains(ProtocolHelper.CMD_START_PROGR_PIN));

        // This send gets the next queued answer, which is the right PIN.
        lares.performSendAllAction(none, false);
        await(panel, ProtocolHelper.CMD_FINISH_PROGR_PIN);
    }
}
