/*
 * Exercises the Lares options windows by clicking their private buttons, reached by reflection,
 * and checks the data model, the database after a save, and a PanelStandIn panel. Each dialog a
 * click opens is answered by a lambda queued in LaresTestSupport.answers, so the answer must be
 * queued before the click. The communication tests register a panel in ConnectedSerialDevices' IP
 * map and point the Lares at its address and port. The clock tests compare the panel's four-byte,
 * low-byte-first timestamp with epoch seconds computed at UTC. Answers, the map, the panel and the
 * default time zone are reset in finally.
 */
package org.pelvabex.ksenia.lares;

import java.awt.EventQueue;
import java.beans.PropertyChangeListener;
import java.net.InetAddress;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.temporal.TemporalAdjusters;
import static org.junit.Assert.*;
import org.junit.Test;
import org.openide.NotifyDescriptor;
import org.openide.util.actions.SystemAction;
import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.communication.InstallerCodePanel;
import org.pelvabex.ksenia.communication.SerialPortWrapper;
import org.pelvabex.ksenia.customers.SaveAction;
import org.pelvabex.ksenia.customers.widgets.CustomScene;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.lares.realtime.LaresRuntime;
import org.pelvabex.ksenia.lares.windows.OpzioniLares1_6;
import org.pelvabex.ksenia.section.datamodel.SectionDataModel;
import org.pelvabex.ksenia.section.general.GeneralSection;
import stubs.panel.PanelStandIn;

/**
 * Options window (1.6): an option edit enables Save and comes back after the save, the
 * daylight dialog fills the Italian rules, and with an encrypting panel the date load first checks
 * the installer PIN against the panel's PIN section.
 */
public class LaresEditorsBOptionsTest {

    /** A field of the window's class or of a class it extends. */
    private static Object get(Object owner, String name) {
        // The walk starts at the runtime class and climbs superclasses, so a field declared in a
        // base window is still found. A name no class declares ends in IllegalArgumentException
        // carrying that name.
        for (Class<?> k = owner.getClass(); k != null; k = k.getSuperclass()) {
            try {
                java.lang.reflect.Field f = k.getDeclaredField(name);
                // The window fields are private, so access has to be opened before reading.
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException ex) {
                // declared higher up
            } catch (IllegalAccessException ex) {
                throw new IllegalStateException(ex);
            }
        }
        throw new IllegalArgumentException(name);
    }

    /**
     * doClick runs the button's listeners on the calling thread, so callers wrap it in
     * invokeAndWait to stay on the event thread.
     */
    private static void click(Object owner, String button) {
        ((javax.swing.AbstractButton) get(owner, button)).doClick();
    }

    @Test
    public void optionsAreKeptDaylightIsFilledAndThePinIsChecked() throws Exception {
        Customers c = LaresTestSupport.customer("Options");
        Lares lares = LaresTestSupport.newLares(c, 2, 0, "Villa");
        EventQueue.invokeAndWait(() -> lares.assignScene(new CustomScene(c, lares, null)));
        OpzioniLares1_6[] window = new OpzioniLares1_6[1];
        EventQueue.invokeAndWait(() -> window[0] = new OpzioniLares1_6(c, lares));

        // Save is switched off first so that its enabled state afterwards comes only from the
        // check box click.
        SystemAction.get(SaveAction.class).setEnabled(false);
        EventQueue.invokeAndWait(() -> click(window[0], "cbStopAlarms"));
        assertTrue(SystemAction.get(SaveAction.class).isEnabled());
        // The dialog's message is its panel. Its default-rules button is clicked before OK, so the
        // window receives the filled rules.
        LaresTestSupport.answers.add((LaresTestSupport.Answer) d -> {
            click(d.getMessage(), "btnDefault"); // "Italian rules"
            return NotifyDescriptor.OK_OPTION;
        });
        // This click opens the dialog that the queued answer above handles.
        EventQueue.invokeAndWait(() -> click(window[0], "jButton2"));
        // The expected start is the last Sunday of March in the previous year at 02:00, taken as
        // epoch seconds at UTC.
        long start = LocalDate.of(LocalDate.now().getYear() - 1, 3, 1).with(TemporalAdjusters.lastInMonth(DayOfWeek.SUNDAY))
                .atTime(2, 0).toEpochSecond(ZoneOffset.UTC);
        assertEquals(start, ((Number) lares.getGMT().getSectionAtIndex(0).getSubSection(2).getValue()).longValue());

        // what the global Save does for the device, then the device read again from the database
        SectionDataModel.getDefault(lares.getData()).saveSections(lares.getSectionGroups(), false);
        // The first stored device of this customer is taken and loadData reads its sections back,
        // so the checks below see only saved values.
        Lares again = (Lares) org.pelvabex.ksenia.devices.DevicesDataModel.getDefault().getDevices(c).get(0);
        again.loadData();
        // The stop-alarms check box clicked earlier is expected back as bit 5 of the first
        // voice-options section.
        assertTrue(((org.pelvabex.ksenia.section.general.Bit8SubSection) again.getVoiceOptions().getSectionAtIndex(0).getSubSection(Lares.SUB_VOCAL_OPTIONS_OPTIONS)).getBit5());
        assertEquals(start, ((Number) again.getGMT().getSectionAtIndex(0).getSubSection(2).getValue()).longValue());

        // the communication options: one attempt (the wrong PIN's read is never answered)
        org.openide.util.NbPreferences.forModule(org.pelvabex.ksenia.communication.OPCommunicationPanel.class).putInt("Serial attempts", 1);
        // Each attempt waits 2000 ms, so the unanswered read for the wrong PIN fails after about
        // two seconds, with a single attempt.
        org.openide.util.NbPreferences.forModule(org.pelvabex.ksenia.communication.OPCommunicationPanel.class).putInt("Serial timeout", 2000);
        PanelStandIn panel = new PanelStandIn();
        panel.setPin("123456");
        panel.setProtocolVersion(0, 1, 0, 7);
        SerialPortWrapper spw = new SerialPortWrapper(InetAddress.getLoopbackAddress(), panel.startUdp(0));
        try {
            // The panel must be found before it is registered under the string form of its local
            // address.
            assertTrue(spw.findLinkedDevice());
            ConnectedSerialDevices.getIPMap().put(spw.getLocalIP().toString(), spw);
            // The Lares takes address and port from the wrapper, so its commands go to this panel.
            lares.setAssignedInetAddress(spw.getLocalIP()); // as the port chooser does once the user picks the panel
            lares.setAssignedUDPPort(spw.getLocalIPPort());
            // The wrong PIN comes first, then the panel's own. Authentication must follow each
            // one, and the installer code kept at the end must be the right one.
            for (String pin : new String[]{"654321", "123456"}) {
                // Up to 100 polls of 100 ms, so at most ten seconds for the previous exchange to
                // end.
                for (int i = 0; i < 100 && spw.getProtocolHelper().isBusy(); i++) {
                    Thread.sleep(100); // the previous exchange ends, as a user waits for it
                }
                Thread.sleep(500);
                EventQueue.invokeAndWait(() -> { }); // the previous attempt's error message is shown (and answered) first
                // Any answer left from the previous pass is dropped so this pass's PIN is the one
                // entered.
                LaresTestSupport.answers.clear();
                LaresTestSupport.answers.add((LaresTestSupport.Answer) d -> {
                    // Only the installer-code dialog gets the PIN. Any other dialog, such as an
                    // error message, just gets OK.
                    if (d.getMessage() instanceof InstallerCodePanel) {
                        ((InstallerCodePanel) d.getMessage()).setCodeValue(pin);
                    }
                    return NotifyDescriptor.OK_OPTION;
                });
                EventQueue.invokeAndWait(() -> click(window[0], "btnLoad"));
                assertEquals(pin.equals("123456"), lares.isAuthenticated());
            }
            assertEquals("123456", lares.getInstallerCode());
        } finally {
            LaresTestSupport.answers.clear();
            ConnectedSerialDevices.getIPMap().clear();
            panel.stop();
        }
    }

    /** Options of a 1.4 panel (OpzioniLares) and of a 1.5 panel (its own warning bits): an edit enables Save too. */
    @Test
    public void olderReleasesGetTheirOptionsWindow() throws Exception {
        Customers c = LaresTestSupport.customer("Older");
        for (String release : new String[]{"1.4.x", "1.5.x"}) {
            // One database row per release, both tied to this customer, so the loop below gets one
            // Lares for each.
            org.pelvabex.ksenia.database.entities.Devices d = new org.pelvabex.ksenia.database.entities.Devices(0);
            d.setName("Panel " + release);
            d.setDeviceName("Lares 48");
            d.setRevision(release);
            d.setCustomersIDcustomers(c);
            org.pelvabex.ksenia.devices.DevicesDataModel.getDefault().insertDevice(d);
        }
        for (Object o : org.pelvabex.ksenia.devices.DevicesDataModel.getDefault().getDevices(c)) {
            Lares lares = (Lares) o;
            lares.loadData();
            EventQueue.invokeAndWait(() -> lares.assignScene(new CustomScene(c, lares, null)));
            javax.swing.JComponent[] window = new javax.swing.JComponent[1];
            // Only a 1.5.x device gets OpzioniLares1_5; every other release gets OpzioniLares.
            EventQueue.invokeAndWait(() -> window[0] = "1.5.x".equals(lares.getVersion())
                    ? new org.pelvabex.ksenia.lares.windows.OpzioniLares1_5(c, lares) : new org.pelvabex.ksenia.lares.windows.OpzioniLares(c, lares));
            if ("1.5.x".equals(lares.getVersion())) {
                // Only the 1.5 window has its own warning bits, so only there is the label of one
                // of them checked.
                assertEquals("Power supply fault", ((javax.swing.JCheckBox) get(window[0], "cbB8")).getText());
            }
            SystemAction.get(SaveAction.class).setEnabled(false);
            EventQueue.invokeAndWait(() -> click(window[0], "cbStopAlarms"));
            // The release is the assertion message, so a failure names the window that did not
            // enable Save.
            assertTrue(lares.getVersion(), SystemAction.get(SaveAction.class).isEnabled());
        }
    }

    /**
     * Panel date and time > Send while the realtime panel runs: its loop reads the panel clock
     * again while the user PIN is typed, and the panel still gets the time chosen.
     */
    @Test
    public void clockSendWhileTheRealtimePanelRuns() throws Exception {
        Customers c = LaresTestSupport.customer("Clock");
        Lares lares = LaresTestSupport.newLares(c, 2, 0, "Shop");
        EventQueue.invokeAndWait(() -> lares.assignScene(new CustomScene(c, lares, null)));
        OpzioniLares1_6[] window = new OpzioniLares1_6[1];
        EventQueue.invokeAndWait(() -> window[0] = new OpzioniLares1_6(c, lares));
        PanelStandIn panel = LaresCommunicationTest.connect();
        LaresTestSupport.answers.clear();
        GeneralSection timestamp = lares.getTimestamp().getSectionAtIndex(0);
        // The bytes 1, 0, 0, 0 give a clock value of 1, which the wait below looks for.
        panel.put(timestamp.getSectionType(), 0, 0xFF, new byte[]{1, 0, 0, 0}); // the panel's clock
        PropertyChangeListener realtimePanel = evt -> { };
        // Registering a listener in panel-realtime mode starts the runtime's read loop against the
        // panel.
        lares.getRuntime().incStartRequests(realtimePanel, LaresRuntime.REALTIME_MODE.PANEL_REALTIME);
        try {
            // Up to 300 polls of 100 ms wait until the loop has copied the panel clock (value 1)
            // into the timestamp section.
            for (int i = 0; i < 300 && ((Number) timestamp.getSubSection(0).getValue()).longValue() != 1; i++) {
                Thread.sleep(100); // the realtime panel shows the panel's clock
            }
            EventQueue.invokeAndWait(() -> {
                ((org.jdesktop.swingx.JXDatePicker) get(window[0], "dpPanelData"))
                        .setDate(java.util.Date.from(LocalDate.of(2026, 12, 12).atStartOfDay(ZoneId.systemDefault()).toInstant()));
                ((javax.swing.JSpinner) get(window[0], "sPanelOra")).setValue(10);
                ((javax.swing.JSpinner) get(window[0], "sPanelMinuto")).setValue(0);
            });
            // Four new frames are more than the three of one realtime read, so any four in a row
            // include a clock read while the PIN dialog is still open.
            LaresTestSupport.answers.add((LaresTestSupport.Answer) d -> {
                int frames = panel.commands().size();
                for (int i = 0; i < 300 && panel.commands().size() < frames + 4; i++) {
                    try {
                        Thread.sleep(100); // a whole realtime read (3 frames, the clock in the first) while the PIN is typed
                    } catch (InterruptedException ex) {
                        // The answer cannot throw checked exceptions, so an interrupt is rethrown
                        // unchecked.
                        throw new IllegalStateException(ex);
                    }
                }
                ((InstallerCodePanel) d.getMessage()).setCodeValue("123456");
                return NotifyDescriptor.OK_OPTION;
            });
            EventQueue.invokeAndWait(() -> click(window[0], "btnSend"));
            // The chosen day at 10:00 is computed at UTC, and the low four bytes, lowest first,
            // are what the panel must hold.
            long sent = LocalDate.of(2026, 12, 12).atTime(10, 0).toEpochSecond(ZoneOffset.UTC);
            byte[] clock = {(byte) sent, (byte) (sent >> 8), (byte) (sent >> 16), (byte) (sent >> 24)};
            // Polls up to 300 times at 100 ms, because the write finishes after the click returns.
            for (int i = 0; i < 300 && !java.util.Arrays.equals(clock, panel.get(timestamp.getSectionType(), 0, 0xFF)); i++) {
                Thread.sleep(100);
            }
            assertArrayEquals(clock, panel.get(timestamp.getSectionType(), 0, 0xFF));
        } finally {
            // Realtime is stopped before the panel, so its loop does not keep sending to a stopped
            // panel.
            lares.getRuntime().stopRealtime();
            LaresTestSupport.answers.clear();
            ConnectedSerialDevices.getIPMap().clear();
            panel.stop();
        }
    }

    /**
     * Panel date and time > Load east of UTC with the panel clock late in the evening: the date
     * shown is the panel's own day, as Send reads it back.
     */
    @Test
    public void clockLoadedLateInTheEveningKeepsItsDay() throws Exception {
        // The default zone is JVM-wide, so it is saved here and restored in finally for the tests
        // that follow.
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Tokyo"));
        // Starts null so finally only stops a panel that was actually connected.
        PanelStandIn panel = null;
        try {
            Customers c = LaresTestSupport.customer("Evening");
            Lares lares = LaresTestSupport.newLares(c, 2, 0, "Bar");
            EventQueue.invokeAndWait(() -> lares.assignScene(new CustomScene(c, lares, null)));
            OpzioniLares1_6[] window = new OpzioniLares1_6[1];
            EventQueue.invokeAndWait(() -> window[0] = new OpzioniLares1_6(c, lares));
            panel = LaresCommunicationTest.connect();
            // Read as UTC, 23:30 would become 08:30 of the next day in a UTC+9 zone. The
            // assertions instead expect the same day and hour 23, so the panel clock is shown as
            // it stands.
            long clock = LocalDate.of(2026, 12, 12).atTime(23, 30).toEpochSecond(ZoneOffset.UTC);
            panel.put(lares.getTimestamp().getSectionAtIndex(0).getSectionType(), 0, 0xFF,
                    new byte[]{(byte) clock, (byte) (clock >> 8), (byte) (clock >> 16), (byte) (clock >> 24)});
            EventQueue.invokeAndWait(() -> click(window[0], "btnLoad"));
            org.jdesktop.swingx.JXDatePicker date = (org.jdesktop.swingx.JXDatePicker) get(window[0], "dpPanelData");
            // The picker's date is turned into a day in the picker's own time zone, as the window
            // shows it.
            assertEquals(LocalDate.of(2026, 12, 12), date.getDate().toInstant().atZone(date.getTimeZone().toZoneId()).toLocalDate());
            assertEquals(23L, ((Number) ((javax.swing.JSpinner) get(window[0], "sPanelOra")).getValue()).longValue());
        } finally {
            java.util.TimeZone.setDefault(zone);
            LaresTestSupport.answers.clear();
            ConnectedSerialDevices.getIPMap().clear();
            if (panel != null) {
                panel.stop();
            }
        }
    }
}
