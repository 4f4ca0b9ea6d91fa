package org.pelvabex.ksenia.gemino;

import static org.junit.Assert.*;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.openide.util.NbPreferences;
import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.communication.ProtocolHelper;
import org.pelvabex.ksenia.communication.SerialPortWrapper;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.database.entities.Devices;
import org.pelvabex.ksenia.database.installer.Installer;
import org.pelvabex.ksenia.section.general.GeneralSection;
import stubs.panel.PanelStandIn;

/**
 * Send all and read all of a Gemino against the panel stand-in started as start.sh starts
 * it (the Gemino name, the section lengths of stubs/panel/gemino.sections), found as plug and play
 * finds a device and picked by its customer code and name.
 */
public class GeminoPanelTest {

    private final PanelStandIn panel = new PanelStandIn();
    /** A send all ends twice: the read of the SIM expiry dates, then the write. */
    private final CountDownLatch written = new CountDownLatch(2);

    @Before
    public void startPanel() throws Exception {
        if (System.getProperty("derby.system.home") == null) {
            System.setProperty("derby.system.home", Files.createTempDirectory("gemino").toString());
        }
        Installer.initTables();
        // any free local port: a fixed one may be taken by another run on this machine
        NbPreferences.forModule(ProtocolHelper.class).putInt(ProtocolHelper.PROP_UDP_LOCAL_PORT, 0);
        // The customer code "000042" and the name "Home" match the device built in the test, so
        // this panel is the one picked.
        panel.setIdentity("Ksenia gemino GSM", 1, 0, 0, "000042", "Home");
        // Lines starting with # are skipped. Every other line needs three integer fields: two that
        // address the section as get() does below, then its length in bytes. Each section starts
        // zeroed.
        for (String line : Files.readAllLines(Paths.get("../stubs/panel/gemino.sections"))) {
            String[] t = line.trim().split("\\s+");
            if (!line.startsWith("#")) {
                panel.put(Integer.parseInt(t[0]), Integer.parseInt(t[1]), 0xFF, new byte[Integer.parseInt(t[2])]);
            }
        }
        // The panel is reached over UDP on the loopback address.
        SerialPortWrapper spw = new SerialPortWrapper(InetAddress.getLoopbackAddress(), panel.startUdp(0));
        // Found as plug and play finds a device; the test stops here if it is not found.
        assertTrue(spw.findLinkedDevice());
        // Each protocol action counts down the latch that the send all check waits on.
        spw.getProtocolHelper().addPropertyChangeListener(evt -> {
            if (ProtocolHelper.PROP_PROTOCOL_ACTION.equals(evt.getPropertyName())) {
                written.countDown();
            }
        });
        // Registered under its local IP, so send all can find the connected device.
        ConnectedSerialDevices.getIPMap().put(spw.getLocalIP().toString(), spw);
    }

    @After
    public void stopPanel() throws Exception {
        // Cleared so that a later test cannot reach this stopped panel.
        ConnectedSerialDevices.getIPMap().clear();
        panel.stop();
    }

    @Test
    public void sendAllReachesThePanelAndReadAllBringsItBack() throws Exception {
        // These entities are not in the database. The device is matched only by customer code and
        // name.
        Customers c = new Customers(1);
        c.setCustomercode("000042");
        Devices d = new Devices(1);
        d.setName("Home");
        d.setCustomersIDcustomers(c);
        GSMSections gemino = new GSMSections("1.00", null);
        gemino.setData(d);
        GeneralSection entry = gemino.getRubrica().getSectionAtIndex(0);
        entry.getSubSection(GSMSections.SUB_RUBRICA_NAME).setValue("Mario");

        gemino.performSendAllAction(null, false);
        // Waits for both phases, for at most 60 seconds.
        assertTrue(written.await(60, TimeUnit.SECONDS));
        // Section 2, index 0 holds the phonebook; the first entry's name is at its start.
        // ISO-8859-1 maps each byte to one character.
        assertTrue(new String(panel.get(2, 0, 0xFF), StandardCharsets.ISO_8859_1).startsWith("Mario"));
        // the customer data section carries the customer code and the device name
        assertTrue(new String(panel.get(14, 0, 0xFF), StandardCharsets.ISO_8859_1).contains("Home"));

        // Changed only locally, so read all must put back the value held by the panel.
        entry.getSubSection(GSMSections.SUB_RUBRICA_NAME).setValue("Luigi");
        gemino.performLoadAllAction(null, false);
        assertEquals("Mario", entry.getSubSection(GSMSections.SUB_RUBRICA_NAME).getValue().toString().trim());
    }
}
