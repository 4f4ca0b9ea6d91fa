package org.pelvabex.ksenia.communication;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.prefs.Preferences;
import org.junit.BeforeClass;
import org.junit.Test;
import static org.junit.Assert.*;
import org.openide.util.NbPreferences;
import org.openide.util.lookup.Lookups;
import org.pelvabex.ksenia.customers.CustomerChildFactory;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.WordSubSection;
import org.pelvabex.ksenia.section.nodes.SectionNode;
import org.pelvabex.ksenia.serial.library.service.SerialPortServiceInterface;
import org.pelvabex.ksenia.serial.library.universal.UniversalSerialLibrary;
import stubs.panel.PanelStandIn;

/**
 * The device on a connection is identified by name, version and customer code, as the
 * plug-and-play task does it (SerialPortWrapper.findLinkedDevice), over UDP and over a serial port
 * (a socat pseudo-terminal pair with the stand-in on the other end).
 */
public class SerialPortWrapperTest {

    private static boolean database;

    /** The known-device lookup reads the customers: the empty tables of a fresh database. */
    @BeforeClass
    public static synchronized void createCustomerTable() throws Exception {
        if (database) {
            return;
        }
        database = true;
        // and no registered user, whose customer count the list would send to the user service
        NbPreferences.forModule(CustomerChildFactory.class).remove("userMail");
        System.setProperty("derby.system.home", Files.createTempDirectory("ksenia-db").toString());
        org.pelvabex.ksenia.database.installer.Installer.initTables();
    }

    static void assertIdentity(SerialPortWrapper spw) {
        assertFalse(spw.isEmpty());
        GeneralSection rev = spw.getDeviceFirm().getSectionAtIndex(0);
        GeneralSection data = spw.getDeviceFirm().getSectionAtIndex(1);
        assertEquals("BT-4201 48IP", rev.getSubSection(SerialPortWrapper.SUB_REVISION_NAME).getValue().toString().trim());
        assertEquals(1, rev.getSubSection(SerialPortWrapper.SUB_REVISION_MAJOR).getValue());
        assertEquals(6, rev.getSubSection(SerialPortWrapper.SUB_REVISION_MINOR).getValue());
        assertEquals(300, rev.getSubSection(SerialPortWrapper.SUB_REVISION_BUILD).getValue());
        assertEquals("00042", data.getSubSection(SerialPortWrapper.SUB_DEVICE_DATA_CODE).getValue().toString().trim());
        assertEquals("Shop", data.getSubSection(SerialPortWrapper.SUB_DEVICE_DATA_DESCRIPTION).getValue().toString().trim());
    }

    static PanelStandIn panel() {
        PanelStandIn panel = new PanelStandIn();
        panel.setIdentity("BT-4201 48IP", 1, 6, 300, "00042", "Shop");
        return panel;
    }

    @Test
    public void identifiesTheDeviceOverUdpByDiscoveryAndBySectionRead() throws Exception {
        // protocol version 7: the discovery reply carries the identity; version 6: the sections are read
        for (int version : new int[]{7, 6}) {
            PanelStandIn panel = panel();
            panel.setProtocolVersion(0, 0, 0, version);
            int port = panel.startUdp(0);
            try {
                SerialPortWrapper spw = new SerialPortWrapper(InetAddress.getLoopbackAddress(), port);
                assertEquals(ProtocolHelper.PROTOCOL_MODE_UDP, spw.getChannel());
                assertTrue(spw.findLinkedDevice());
                assertIdentity(spw);
                assertTrue(panel.commands().contains(version == 7 ? ProtocolHelper.CMD_DISCOVERY_HW : ProtocolHelper.CMD_READ));
            } finally {
                panel.stop();
            }
        }
    }

    /** Each section-read look-up refreshes the wrapper once; later actions of its helper do not. */
    @Test
    public void eachLookUpBySectionReadRefreshesOnce() throws Exception {
        PanelStandIn panel = panel();
        panel.setProtocolVersion(0, 0, 0, 6);
        int port = panel.startUdp(0);
        try {
            SerialPortWrapper spw = new SerialPortWrapper(InetAddress.getLoopbackAddress(), port);
            AtomicInteger refreshes = new AtomicInteger();
            spw.addPropertyChangeListener(e -> refreshes.incrementAndGet());
            assertTrue(spw.findLinkedDevice());
            assertTrue(spw.findLinkedDevice());
            assertEquals(0, spw.getProtocolHelper().sinchronousReadFromUDP());
            assertEquals(2, refreshes.get());
        } finally {
            panel.stop();
        }
    }

    /** A six-digit customer code, as the customer wizard accepts, comes whole out of a version 7 discovery reply. */
    @Test
    public void discoveryReadsTheWholeSixDigitCustomerCode() throws Exception {
        PanelStandIn panel = new PanelStandIn();
        panel.setIdentity("BT-4201 48IP", 1, 6, 300, "123456", "Shop");
        panel.setProtocolVersion(0, 0, 0, 7);
        int port = panel.startUdp(0);
        try {
            SerialPortWrapper spw = new SerialPortWrapper(InetAddress.getLoopbackAddress(), port);
            assertTrue(spw.findLinkedDevice());
            assertEquals("123456", spw.getDeviceFirm().getSectionAtIndex(1)
                    .getSubSection(SerialPortWrapper.SUB_DEVICE_DATA_CODE).getValue().toString());
        } finally {
            panel.stop();
        }
    }

    /**
     * The serial wrapper's helper asks the serial library for "COM" + n, the (n-1)th tty the
     * library's last port scan listed: the scan runs first, as in plug-and-play, and n is looked up
     * in the library's table for the test's port.
     */
    private static int scannedPortNumber(String path) throws Exception {
        SerialPortServiceInterface lib = ProtocolHelper.getInterface();
        assertTrue(lib instanceof UniversalSerialLibrary);
        lib.getAvailableSerialPorts();
        Field f = UniversalSerialLibrary.class.getDeclaredField("SERIAL_PORT_PREFIXES");
        f.setAccessible(true);
        for (Map.Entry<?, ?> e : ((Map<?, ?>) f.get(null)).entrySet()) {
            if (path.equals(e.getValue())) {
                return (Integer) e.getKey() + 1;
            }
        }
        throw new AssertionError(path + " not listed");
    }

    @Test
    public void identifiesTheDeviceOnASerialPortAndTheChosenPortIsTheOneProtocolHelperUses() throws Exception {
        File port = new File("/dev/ttyUSB97");
        File other = File.createTempFile("ksenia-panel", "");
        other.delete();
        if (Files.isSymbolicLink(port.toPath())) {
            Files.delete(port.toPath());
        }
        Process socat = new ProcessBuilder("socat", "pty,link=" + port + ",raw,echo=0",
                "pty,link=" + other + ",raw,echo=0").start();
        PanelStandIn panel = panel();
        Preferences pref = NbPreferences.forModule(OPCommunicationPanel.class);
        String chosen = pref.get("Serial port", null);
        try {
            for (int i = 0; i < 50 && !(port.exists() && other.exists()); i++) {
                Thread.sleep(100);
            }
            assertTrue("socat made no " + port, port.exists());
            panel.startSerial(other.getPath());
            int com = scannedPortNumber(port.getPath());
            SerialPortWrapper spw = new SerialPortWrapper(com);
            assertEquals(ProtocolHelper.PROTOCOL_MODE_SERIAL, spw.getChannel());
            assertTrue(spw.findLinkedDevice());
            assertIdentity(spw);

            // The port chosen among the connected devices is where ProtocolHelper.getDefault reads
            ConnectedSerialDevices.getSerialMap().put("COM" + com, spw);
            pref.put("Serial port", "COM" + (com + 1));
            assertSame(spw, new SerialPortChooser().getSelectedSerialPort());
            panel.put(0x30, 5, 0xFF, new byte[]{0x34, 0x12});
            GeneralSection gs = new GeneralSection(5, "Test", 0x30);
            gs.addSubSection(new WordSubSection(0, 0));
            ProtocolHelper ph = ProtocolHelper.getDefault(Lookups.fixed(new SectionNode(gs, Lookups.singleton(gs))), true);
            assertEquals(0, ph.sinchronousReadFromCom());
            assertEquals(0x1234, gs.getSubSection(0).getValue());
        } finally {
            ConnectedSerialDevices.getSerialMap().clear();
            if (chosen == null) {
                pref.remove("Serial port");
            } else {
                pref.put("Serial port", chosen);
            }
            panel.stop();
            socat.destroy();
            socat.waitFor();
        }
    }
}
