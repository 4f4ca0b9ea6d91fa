/*
 * Connects a PanelStandIn through LaresCommunicationTest.connect, then flashes the panel's
 * firmware and then an Ergo's through upgrade. upgrade loads the HEX file's blocks as nodes into
 * the protocol helper's lookup, sets the PIN and the start mode, and writes the blocks over UDP.
 * It then waits for the panel to receive the command that follows the start mode, and compares the
 * image the panel holds with the firmware. tearDown clears the IP map and the queued answers and
 * stops the panel.
 */
package org.pelvabex.ksenia.lares;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import static org.junit.Assert.*;
import org.junit.After;
import org.junit.Test;
import org.ksenia.firmware.StandInFirmware;
import org.ksenia.firmware.ergo.FirmwareErgoMS;
import org.ksenia.firmware.lares.FirmwareLares16;
import org.netbeans.api.progress.ProgressHandle;
import org.openide.nodes.Children;
import org.openide.util.Lookup;
import org.openide.util.lookup.Lookups;
import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.communication.ProtocolHelper;
import org.pelvabex.ksenia.firmware.upgrade.HexFileChildFactory;
import stubs.panel.PanelStandIn;

/** The panel's and a bus peripheral's firmware, flashed into the panel stand-in as realtime peripherals does it. */
public class LaresFirmwareCommunicationTest {

    private PanelStandIn panel;

    @After
    public void tearDown() throws Exception {
        ConnectedSerialDevices.getIPMap().clear();
        LaresTestSupport.answers.clear();
        panel.stop();
    }

    /** RealtimePeriferiche's upgrade: the HEX file's blocks, the PIN'd start mode (25 panel, 28 peripheral), over UDP. */
    private void upgrade(Lares lares, StandInFirmware fw, int pinMode, int blocks) throws Exception {
        ProtocolHelper helper = ConnectedSerialDevices.getSerialPortWrapper(lares).getProtocolHelper();
        // The helper's monitor is held from the first setting to the write, so other code
        // synchronizing on this helper cannot change the settings in between.
        synchronized (helper) {
            // Children.create with false builds the block nodes synchronously, so all of them are
            // in the fixed lookup before the write starts.
            helper.setLookup(Lookups.fixed((Object[]) Children.create(new HexFileChildFactory(fw.getHexFile(),
                    fw.getFirmwareStart(), fw.getFirmwareEnd(), fw.getFirmwareUpdateMode()), false).getNodes()));
            helper.setSilent(true);
            helper.setHidden(true);
            helper.setPINCode("123456");
            helper.setFirmwareUpdate(pinMode, fw.getPeripheralIndex());
            ProgressHandle ph = ProgressHandle.createHandle("firmware");
            ph.start();
            helper.writeFirmwareBlocksToUDP(ph);
        }
        // Waits for the command numbered one above the start mode, for up to 600 × 100 ms.
        LaresCommunicationTest.await(panel, pinMode + 1);
        // The first six bytes of the start mode's payload carry the PIN as ISO-8859-1 text.
        assertEquals("123456", new String(panel.payload(pinMode), 0, 6, StandardCharsets.ISO_8859_1));
        byte[] image = panel.image(blocks);
        // Only the firmware image's own length is compared byte for byte.
        assertArrayEquals(fw.getImage(), Arrays.copyOf(image, fw.getImage().length));
        // The range is inclusive, so start 0x1000 and end 0x1FFF give 0x1000 bytes.
        assertEquals(fw.getFirmwareEnd() - fw.getFirmwareStart() + 1, image.length);
    }

    @Test
    public void panelAndPeripheralFirmwareGoIntoThePanel() throws Exception {
        Lares lares = LaresTestSupport.newLares(LaresTestSupport.customer("Firmware"), 2, 0, "Shop");
        panel = LaresCommunicationTest.connect();
        upgrade(lares, Lookup.getDefault().lookup(FirmwareLares16.class), 25, 1);
        StandInFirmware ergo = Lookup.getDefault().lookup(FirmwareErgoMS.class);
        upgrade(lares, ergo, 28, 0x11);
        // the peripheral's start names which peripheral is flashed, after the PIN
        assertEquals(ergo.getPeripheralIndex(), panel.payload(28)[panel.payload(28).length - 1]);
    }
}
