/*
 * These tests run a Lares device's realtime runtime against the panel that
 * LaresCommunicationTest.connect returns, and check what the device reads and sends. They cover
 * closing the device, cancelling the port chooser, counting realtime requests per window, sending
 * commands, and tag and wireless enrolment. Each test sets the lares and panel fields, and
 * tearDown uses both. The static IP map and LaresTestSupport.answers are shared between tests, so
 * tearDown empties them. await polls a condition until it holds or time runs out.
 */
package org.pelvabex.ksenia.lares;

import java.awt.EventQueue;
import java.beans.PropertyChangeListener;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import static org.junit.Assert.*;
import org.junit.After;
import org.junit.Test;
import org.openide.NotifyDescriptor;
import org.openide.WizardDescriptor;
import org.openide.util.RequestProcessor;
import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.communication.SerialPortChooser;
import org.pelvabex.ksenia.communication.SerialPortWrapper;
import org.pelvabex.ksenia.lares.realtime.LaresRuntime;
import org.pelvabex.ksenia.lares.realtime.RealtimeCommand;
import org.pelvabex.ksenia.lares.tags.enroll.TagsEnrollPanel;
import org.pelvabex.ksenia.lares.tags.enroll.TagsEnroller;
import org.pelvabex.ksenia.lares.windows.wls.enroll.BackgroundEnroller;
import org.pelvabex.ksenia.lares.windows.wls.enroll.EnrollDevicesWP;
import org.pelvabex.ksenia.lares.windows.wls.enroll.EnrollReceiversWP;
import org.pelvabex.ksenia.lares.windows.wls.enroll.EnrollRepeatersWP;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.Bit8SubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import stubs.panel.PanelStandIn;

/** The realtime loop shows the stand-in's status and its commands (bypass, arm, analog output) change it. */
public class LaresRealtimeTest {

    /**
     * Assigned by every test. tearDown calls panel.stop, so each test must set it.
     */
    private PanelStandIn panel;
    private Lares lares;
    /**
     * Its events are ignored. It serves only as the requesting window passed to incStartRequests
     * and decStartRequests.
     */
    private final PropertyChangeListener window = evt -> { };

    @After
    public void tearDown() throws Exception {
        // Realtime is stopped first. The static IP map and the queued dialog answers are then
        // emptied so the next test starts without them, and the panel is stopped last.
        lares.getRuntime().stopRealtime();
        ConnectedSerialDevices.getIPMap().clear();
        LaresTestSupport.answers.clear();
        panel.stop();
    }

    /**
     * Checks the condition up to 300 times, 100 ms apart, so it waits about 30 s at most. The
     * final assertTrue checks it once more, so a timeout fails the test instead of passing
     * silently.
     */
    private static void await(BooleanSupplier shown) throws InterruptedException {
        for (int i = 0; i < 300 && !shown.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(shown.getAsBoolean());
    }

    /**
     * Closing the device (Lares.close: its realtime windows close, then its sections are emptied)
     * ends its realtime: the task a second window queued behind the polling one reads nothing.
     */
    @Test
    public void closingTheDeviceEndsItsRealtime() throws Exception {
        lares = LaresTestSupport.newLares(LaresTestSupport.customer("Closed"), 2, 0, "Shop");
        panel = LaresCommunicationTest.connect();
        // Synchronized because publish can be called from RequestProcessor worker threads while
        // the test thread reads the list.
        List<LogRecord> errors = Collections.synchronizedList(new ArrayList<LogRecord>());
        Handler handler = new Handler() {
            public void publish(LogRecord r) {
                // Only records that carry a throwable are kept, which means exceptions logged for
                // failed tasks.
                if (r.getThrown() != null) {
                    errors.add(r);
                }
            }
            public void flush() { }
            public void close() { }
        };
        // Attached to the RequestProcessor logger for this test only. The finally block removes it
        // so later tests do not add to this list.
        Logger.getLogger(RequestProcessor.class.getName()).addHandler(handler);
        try {
            LaresRuntime runtime = lares.getRuntime();
            runtime.incStartRequests(window, LaresRuntime.REALTIME_MODE.ZONES_REALTIME);
            runtime.incStartRequests(window, LaresRuntime.REALTIME_MODE.PARTITIONS_REALTIME);
            // Two or more occurrences of command code 2 show that the polling loop is running
            // before the windows release their modes.
            await(() -> Collections.frequency(panel.commands(), 2) >= 2); // the loop reads
            // what Lares.close does: each realtime window's componentClosed, then the teardown
            runtime.decStartRequests(window, LaresRuntime.REALTIME_MODE.ZONES_REALTIME);
            runtime.decStartRequests(window, LaresRuntime.REALTIME_MODE.PARTITIONS_REALTIME);
            lares.close();
            // The empty runnable returns only after the event-queue work that close queued ahead
            // of it has run.
            EventQueue.invokeAndWait(() -> { });
            ((RequestProcessor) LaresTestSupport.field(runtime, "RP")).post(() -> { }).waitFinished();
            // Checked after an empty task posted to the runtime's RP processor has finished. The
            // list holds any exception logged by a task that ran after close.
            assertTrue(errors.toString(), errors.isEmpty());
        } finally {
            Logger.getLogger(RequestProcessor.class.getName()).removeHandler(handler);
        }
    }

    /** Cancel in the port chooser (two panels connected) starts no realtime for the window that asked. */
    @Test
    public void cancelInThePortChooserStartsNoRealtime() throws Exception {
        lares = LaresTestSupport.newLares(LaresTestSupport.customer("Cancelled"), 2, 0, "Shop");
        panel = LaresCommunicationTest.connect();
        // A second entry makes two connected panels, so incStartRequests must ask which port to
        // use instead of picking the only one.
        ConnectedSerialDevices.getIPMap().put("second", new SerialPortWrapper(InetAddress.getLoopbackAddress(), 1));
        List<Object> asked = new ArrayList<Object>();
        LaresTestSupport.answers.addFirst((LaresTestSupport.Answer) d -> {
            asked.add(d.getMessage());
            return NotifyDescriptor.CANCEL_OPTION;
        });
        lares.getRuntime().incStartRequests(window, LaresRuntime.REALTIME_MODE.PARTITIONS_REALTIME);
        assertTrue(asked.get(0) instanceof SerialPortChooser);
        assertFalse(lares.isRealtimeRunning());
    }

    /** Panel status and peripherals windows both ask for the panel status: closing one keeps it read for the other. */
    @Test
    public void aModeStaysWhileAnotherWindowAsksForIt() throws Exception {
        lares = LaresTestSupport.newLares(LaresTestSupport.customer("Two windows"), 2, 0, "Shop");
        panel = LaresCommunicationTest.connect();
        LaresRuntime runtime = lares.getRuntime();
        PropertyChangeListener other = evt -> { };
        // Both listeners ask for PANEL_REALTIME. Releasing one leaves the request from window, so
        // the mode must stay.
        runtime.incStartRequests(window, LaresRuntime.REALTIME_MODE.PANEL_REALTIME);
        runtime.incStartRequests(other, LaresRuntime.REALTIME_MODE.PANEL_REALTIME);
        runtime.decStartRequests(other, LaresRuntime.REALTIME_MODE.PANEL_REALTIME);
        assertTrue(runtime.containsMode(LaresRuntime.REALTIME_MODE.PANEL_REALTIME));
    }

    @Test
    public void commandsChangeTheStatusTheWindowsShow() throws Exception {
        lares = LaresTestSupport.newLares(LaresTestSupport.customer("Realtime"), 2, 0, "Shop");
        panel = LaresCommunicationTest.connect();
        // output 2 is programmed with the PWM function: the panel reports it as analog
        byte[] output = new byte[lares.getOutputs().getSectionAtIndex(1).getSectionDataLength()];
        // The first byte holds the function, PWM here. The panel stores it under the output
        // section type at index 1, which is output 2.
        output[0] = (byte) Lares.MOD_FUNZ_PWM_OUTPUT;
        panel.put(lares.getOutputs().getSectionAtIndex(1).getSectionType(), 1, 0xFF, output);

        LaresRuntime runtime = lares.getRuntime();
        runtime.incStartRequests(window, LaresRuntime.REALTIME_MODE.ZONES_REALTIME);
        runtime.incStartRequests(window, LaresRuntime.REALTIME_MODE.PARTITIONS_REALTIME);
        runtime.incStartRequests(window, LaresRuntime.REALTIME_MODE.OUTPUTS_REALTIME);
        GeneralSection zone = lares.getRealtimeZones().getSectionAtIndex(2);
        GeneralSection partition = lares.getRealtimePartitions().getSectionAtIndex(0);
        GeneralSection analog = lares.getRealtimeOutputs().getSectionAtIndex(1);
        // Bit 3 of the realtime output flags marks the output as analog. Once it is set, the
        // outputs realtime read has come back from the panel.
        await(() -> ((Bit8SubSection) analog.getSubSection(Lares.SUB_RT_OUTPUTS_FLAGS)).getBit3());

        // as RTZonePanel, RTPartitionPanel and RTOutputPanel (with the analog slider's value) queue them
        runtime.appendCommand(new RealtimeCommand(lares, RealtimeCommand.COMMAND_ZONE_BYPASS, zone.getIndex() + 1, 1));
        runtime.appendCommand(new RealtimeCommand(lares, RealtimeCommand.COMMAND_PARTITION_ARM, 0, 1));
        runtime.appendCommand(new RealtimeCommand(lares, RealtimeCommand.COMMAND_OUT_ACTIVATION, 1, 121));
        // Bit 5 of the zone flags shows the bypass. Bit 7 and status 2 show the armed partition.
        // The output's activation count must read back 121.
        await(() -> ((Bit16SubSection) zone.getSubSection(Lares.SUB_RT_ZONES_FLAGS)).getBit5());
        await(() -> ((Bit16SubSection) partition.getSubSection(Lares.SUB_PARTITIONS_FLAGS)).getBit7());
        assertEquals(2, ((Number) partition.getSubSection(Lares.SUB_PARTITIONS_STATUS).getValue()).intValue());
        await(() -> ((Integer) analog.getSubSection(Lares.SUB_RT_OUTPUTS_CNT_ATTIVAZIONE).getValue()) == 121);
        // Zone index 0 was not bypassed, so its bit 5 must stay clear. This shows the command hit
        // only the numbered zone.
        assertFalse(((Bit16SubSection) lares.getRealtimeZones().getSectionAtIndex(0).getSubSection(Lares.SUB_RT_ZONES_FLAGS)).getBit5());
    }

    /** Keys, Enroll with no key programmed and none selected: the enrolment ends, so it can be started again. */
    @Test
    public void enrollingWithNoKeyEnds() throws Exception {
        lares = LaresTestSupport.newLares(LaresTestSupport.customer("No keys"), 2, 0, "Shop");
        // Every key is reset to its default, so none is programmed.
        for (int i = 0; i < lares.SEC_MAX_KEYS_LEN; i++) {
            lares.getKeys().getSectionAtIndex(i).setToDefault();
        }
        panel = LaresCommunicationTest.connect();
        // -1 selects no key.
        new TagsEnrollPanel(lares, -1);
        await(() -> !TagsEnroller.getDefault(lares).isWorking());
    }

    /** Wireless enrolment, its three steps as EnrollWizardAction runs them: the PIN of the first step is sent, the search starts, Cancel ends it. */
    @Test
    public void enrolmentWizardReachesTheDeviceSearch() throws Exception {
        lares = LaresTestSupport.newLares(LaresTestSupport.customer("Enrol"), 2, 0, "Shop");
        panel = LaresCommunicationTest.connect();
        // The enroller runs on its own thread. The wizard descriptor carries it and the device
        // under the property names that the step panels read in readSettings.
        BackgroundEnroller enroller = new BackgroundEnroller(lares);
        WizardDescriptor wd = new WizardDescriptor(new WizardDescriptor.Panel[]{new EnrollReceiversWP()});
        wd.putProperty("LocalPanel", lares);
        wd.putProperty("Enroller", enroller);
        Thread enrolling = new Thread(enroller);
        enrolling.start();
        EnrollReceiversWP receivers = new EnrollReceiversWP();
        receivers.readSettings(wd);
        receivers.validate();
        EnrollRepeatersWP repeaters = new EnrollRepeatersWP();
        repeaters.readSettings(wd);
        // The repeaters step is validated only after the enroller reports STATUS_SUSPENDED.
        await(() -> enroller.getStatus() == BackgroundEnroller.STATUS_SUSPENDED);
        repeaters.validate();
        new EnrollDevicesWP().readSettings(wd);
        // Waits until the panel has received command 31, the device search.
        LaresCommunicationTest.await(panel, 31);
        // The first 6 bytes of the payloads of commands 19 and 31, read as ISO-8859-1, must both
        // be the PIN.
        assertEquals("123456", new String(panel.payload(19), 0, 6, StandardCharsets.ISO_8859_1));
        assertEquals("123456", new String(panel.payload(31), 0, 6, StandardCharsets.ISO_8859_1));
        enroller.executeCommand(BackgroundEnroller.ENROLL_CMD_STOP);
        // The join is bounded at 30 s. The isAlive check then fails the test if the stop command
        // did not end the enroller's thread.
        enrolling.join(30000);
        assertFalse(enrolling.isAlive());
    }
}
