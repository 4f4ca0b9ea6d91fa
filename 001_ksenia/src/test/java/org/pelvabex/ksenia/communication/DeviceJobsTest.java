package org.pelvabex.ksenia.communication;

import java.beans.PropertyChangeEvent;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.prefs.Preferences;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import static org.junit.Assert.*;
import org.openide.util.Lookup;
import org.openide.util.NbPreferences;
import org.openide.util.lookup.Lookups;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.database.entities.Devices;
import org.pelvabex.ksenia.devices.general.Authenticable;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.RealtimeProvider;
import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.WordSubSection;
import org.pelvabex.ksenia.section.nodes.SectionNode;
import org.pelvabex.ksenia.serial.library.universal.UniversalSerialLibrary;
import stubs.panel.PanelStandIn;

/**
 * Device jobs against the panel stand-in on 127.0.0.1: background read, write as the
 * device windows call it, realtime command with its acknowledgement or error, the communication
 * options ProtocolHelper runs with, and the GPRS remote-assistance session.
 */
public class DeviceJobsTest {

    private PanelStandIn panel;
    private int port;
    private final List<PropertyChangeEvent> events = new CopyOnWriteArrayList<>();
    private final CountDownLatch done = new CountDownLatch(1);

    @Before
    public void startPanel() throws Exception {
        panel = new PanelStandIn();
        panel.setIdentity("BT-4201 48IP", 1, 6, 0, "00042", "Shop");
        panel.setPin("123456");
        port = panel.startUdp(0);
    }

    @After
    public void stopPanel() throws Exception {
        panel.stop();
    }

    private ProtocolHelper helper(GeneralSection gs) {
        ProtocolHelper ph = new ProtocolHelper(InetAddress.getLoopbackAddress(), port);
        ph.setFirmwareUpdate(-1, 0);
        ph.setSilent(true);
        ph.setLookup(lookup(gs));
        return listen(ph);
    }

    private ProtocolHelper listen(ProtocolHelper ph) {
        return ph.addPropertyChangeListener(evt -> {
            events.add(evt);
            if (!ProtocolHelper.PROP_PROTOCOL_ACTION_PROPAGATE.equals(evt.getPropertyName())) {
                done.countDown();
            }
        });
    }

    private static Lookup lookup(GeneralSection gs) {
        return Lookups.fixed(new SectionNode(gs, Lookups.singleton(gs)));
    }

    private String lastEvent() throws InterruptedException {
        assertTrue("no end event", done.await(20, TimeUnit.SECONDS));
        return events.get(events.size() - 1).getPropertyName();
    }

    private static GeneralSection words(int type, int number, int... values) {
        GeneralSection gs = new GeneralSection(number, "Test", type);
        for (int i = 0; i < values.length; i++) {
            gs.addSubSection(new WordSubSection(values[i], i));
        }
        return gs;
    }

    /** A realtime output command section (type 0xF0, command 14, PIN first). */
    private static GeneralSection output(int value) {
        GeneralSection gs = new GeneralSection(3, "Output", 0xF0);
        gs.addSubSection(new ByteSubSection(value, 0));
        return gs;
    }

    private int count(int command) {
        return (int) panel.commands().stream().filter(c -> c == command).count();
    }

    @Test
    public void backgroundReadFillsTheSectionAndEndsWithProtocolAction() throws Exception {
        panel.put(0x30, 5, 0xFF, new byte[]{0x34, 0x12, 7, 0});
        GeneralSection gs = words(0x30, 5, 0, 0);
        assertEquals(0, helper(gs).readFromUDP());
        assertEquals(ProtocolHelper.PROP_PROTOCOL_ACTION, lastEvent());
        assertEquals(0x1234, gs.getSubSection(0).getValue());
        assertEquals(7, gs.getSubSection(1).getValue());
    }

    @Test
    public void writeDataReachesTheIdentifiedDeviceAndThePanelHoldsTheBytes() throws Exception {
        // as plug-and-play does: the device on the connection is identified and listed
        SerialPortWrapperTest.createCustomerTable();
        SerialPortWrapper spw = new SerialPortWrapper(InetAddress.getLoopbackAddress(), port);
        assertTrue(spw.findLinkedDevice());
        ConnectedSerialDevices.getIPMap().put(spw.getLocalIP().toString(), spw);
        try {
            // the open device (customer code and description as identified) picks its connection
            Customers customer = new Customers(1);
            customer.setCustomercode("00042");
            Devices data = new Devices(1);
            data.setName("Shop");
            data.setCustomersIDcustomers(customer);
            GeneralDeviceProvider device = (GeneralDeviceProvider) Proxy.newProxyInstance(GeneralDeviceProvider.class.getClassLoader(),
                    new Class<?>[]{GeneralDeviceProvider.class}, (proxy, m, args) -> m.getName().equals("getData") ? data
                    : m.getReturnType() == boolean.class ? false : m.getReturnType() == int.class ? 0 : null);
            listen(spw.getProtocolHelper());
            ConnectedSerialDevices.writeData(device, lookup(words(0x30, 5, 0xBEEF, 42)), true, true, -1, 0, null);
            assertEquals(ProtocolHelper.PROP_PROTOCOL_ACTION, lastEvent());
            assertArrayEquals(new byte[]{(byte) 0xEF, (byte) 0xBE, 42, 0}, panel.get(0x30, 5, 0xFF));
        } finally {
            ConnectedSerialDevices.getIPMap().clear();
        }
    }

    /** A read asks the PIN while realtime runs, and the question is closed: realtime goes on with its events. */
    @Test
    public void closedPinQuestionLeavesTheRealtimeEventsOn() throws Exception {
        List<Object> switched = new ArrayList<>();
        GeneralDeviceProvider device = (GeneralDeviceProvider) Proxy.newProxyInstance(GeneralDeviceProvider.class.getClassLoader(),
                new Class<?>[]{GeneralDeviceProvider.class, Authenticable.class, RealtimeProvider.class}, (proxy, m, args) -> {
                    if (m.getName().equals("setPropertyChangeEvents")) {
                        switched.add(args[0]);
                    }
                    return m.getReturnType() != boolean.class ? null
                            : (Object) (m.getName().equals("isInstallerCodeNeeded") || m.getName().equals("isRealtimeRunning"));
                });
        ProtocolHelper ph = helper(words(0x30, 5, 0, 0));
        // headless, every dialog answers Closed
        ConnectedSerialDevices.readDataSynch(device, lookup(words(0x30, 5, 0, 0)), true, true, ph, true);
        ConnectedSerialDevices.readData(device, lookup(words(0x30, 5, 0, 0)), true, true, ph);
        assertEquals(Arrays.asList(false, true, false, true), switched);
        assertFalse(ph.stopProtocolEvents);
        assertTrue(panel.commands().isEmpty());
    }

    @Test
    public void commandIsAcknowledgedAndAWrongPinIsReportedAsProtocolError() throws Exception {
        ProtocolHelper ph = helper(output(1));
        ph.setPINCode("123456");
        ph.commandToUDP(true);
        assertEquals(ProtocolHelper.PROP_PROTOCOL_ACTION, lastEvent());
        assertArrayEquals("123456\u0001".getBytes(), panel.payload(ProtocolHelper.CMD_SET_OUTPUT));

        events.clear();
        ph.setPINCode("654321");
        ph.commandToUDP(true);
        assertEquals(ProtocolHelper.PROP_PROTOCOL_ERROR, events.get(events.size() - 1).getPropertyName());
        // each error reply (0xFF, code 00 01) goes to the listeners as it comes
        byte[] reply = (byte[]) events.get(0).getNewValue();
        assertEquals(ProtocolHelper.PROP_PROTOCOL_ACTION_PROPAGATE, events.get(0).getPropertyName());
        assertArrayEquals(new byte[]{0, (byte) 0xFF}, Arrays.copyOfRange(reply, 2, 4));
        assertArrayEquals(new byte[]{0, 1}, Arrays.copyOfRange(reply, 6, 8));
    }

    @Test
    public void optionsStoredByThePanelAreTheOnesProtocolHelperRunsWith() throws Exception {
        Preferences pref = NbPreferences.forModule(OPCommunicationPanel.class);
        assertSame(pref, NbPreferences.forModule(ProtocolHelper.class));
        String[] keys = pref.keys();
        String[] old = new String[keys.length];
        for (int i = 0; i < keys.length; i++) {
            old[i] = pref.get(keys[i], null);
        }
        try {
            pref.putInt("Serial attempts", 2);
            pref.putInt("Serial timeout", 1500);
            pref.putInt("Serial delay", 50);
            pref.putInt(ProtocolHelper.PROP_UDP_LOCAL_PORT, 61900);
            pref.putBoolean(ProtocolHelper.PROP_USE_NATIVE_SERIAL_COMMUNICATION, true);
            OPCommunicationOptionsPanelController controller = new OPCommunicationOptionsPanelController();
            controller.getComponent(Lookup.EMPTY);
            controller.update();
            pref.clear();
            controller.applyChanges();
            assertEquals(2, pref.getInt("Serial attempts", 0));
            assertEquals(1500, pref.getInt("Serial timeout", 0));
            assertEquals(50, pref.getInt("Serial delay", 0));
            assertEquals(61900, pref.getInt(ProtocolHelper.PROP_UDP_LOCAL_PORT, 0));
            pref.remove(ProtocolHelper.PROP_UDP_LOCAL_PORT);
            // no native serial service here: the connection mode chosen finds none
            assertNull(ProtocolHelper.getInterface());
            pref.putBoolean(ProtocolHelper.PROP_USE_NATIVE_SERIAL_COMMUNICATION, false);
            assertTrue(ProtocolHelper.getInterface() instanceof UniversalSerialLibrary);

            // a refused command is sent as many times as the stored attempts say
            ProtocolHelper ph = helper(output(1));
            ph.setPINCode("654321");
            ph.commandToUDP(true);
            assertEquals(ProtocolHelper.PROP_PROTOCOL_ERROR, lastEvent());
            assertEquals(2, count(ProtocolHelper.CMD_SET_OUTPUT));
        } finally {
            pref.clear();
            for (int i = 0; i < keys.length; i++) {
                pref.put(keys[i], old[i]);
            }
        }
    }

    @Test
    public void gprsSessionStartsAndStopsThroughTheStandIn() throws Exception {
        // a remote device reached over GPRS: Base64 frames, PIN first
        ProtocolHelper ph = listen(new SerialPortWrapper(InetAddress.getLoopbackAddress(), port).getProtocolHelper());
        ph.setMODE(ProtocolHelper.PROTOCOL_MODE_REMOTE_GPRS);
        ph.setSilent(true);
        ph.setPINCode("123456");
        ph.GPRSsession(true, true);
        ph.GPRSsession(true, false);
        assertEquals(Arrays.asList(ProtocolHelper.CMD_START_REMOTE_ASSISTANCE_GPRS, ProtocolHelper.CMD_STOP_REMOTE_ASSISTANCE_GPRS),
                panel.commands());
        assertArrayEquals("123456\u0001".getBytes(), panel.payload(ProtocolHelper.CMD_STOP_REMOTE_ASSISTANCE_GPRS));
        assertEquals(2, events.size());
        assertTrue(events.stream().allMatch(e -> ProtocolHelper.PROP_PROTOCOL_ACTION.equals(e.getPropertyName())));
    }
}
