/*
 * Checks the frames ProtocolHelper builds, and its reads and writes against a panel answering on a
 * loopback UDP port. Frames are compared byte by byte: a two-byte length, a two-byte command, a
 * two-byte sequence, the payload, then a CRC16 over everything before it, high byte first. The
 * helpers build a section of two word subsections and give it to ProtocolHelper through a node
 * lookup. Each read test then checks that the panel's little-endian words land in those
 * subsections, and that the read returns 0.
 */
package org.pelvabex.ksenia.communication;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import org.junit.Test;
import org.netbeans.api.progress.ProgressHandle;
import static org.junit.Assert.*;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.lookup.Lookups;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.WordSubSection;
import org.pelvabex.ksenia.section.nodes.SectionNode;
import stubs.panel.PanelStandIn;

public class ProtocolHelperTest {

    /**
     * Returns the bytes written so far. The buffer's position marks the end of the frame, so the
     * bytes are copied from index 0 up to it. After the get the position is back at its old value.
     */
    private static byte[] frame(ByteBuffer bb) {
        byte[] b = new byte[bb.position()];
        bb.rewind();
        bb.get(b);
        return b;
    }

    /**
     * Type 0x30, number 5, with words at subsection indexes 0 and 1. This matches the panel's
     * put(0x30, 5, ...) entries in the read tests.
     */
    private static GeneralSection section(int w0, int w1) {
        GeneralSection gs = new GeneralSection(5, "Test", 0x30);
        gs.addSubSection(new WordSubSection(w0, 0));
        gs.addSubSection(new WordSubSection(w1, 1));
        return gs;
    }

    /** Hides ph's progress and gives it one test section to read or write, as a device window's lookup does. */
    private static GeneralSection lookupSection(ProtocolHelper ph, int w0, int w1) {
        ph.setHidden(true);
        GeneralSection gs = section(w0, w1);
        ph.setLookup(Lookups.fixed(new SectionNode(gs, Lookups.singleton(gs))));
        return gs;
    }

    @Test
    public void crc16GivesTheCodesConstantEndFrames() {
        ProtocolHelper ph = new ProtocolHelper(-1);
        // With an empty payload the length is 6, the command code fills the second pair (20 =
        // 0x14, 18 = 0x12), the sequence is zero and the last two bytes are the CRC. Each code
        // therefore gives one fixed frame.
        assertArrayEquals(new byte[]{0, 6, 0, 0x14, 0, 0, 0x63, 0x18}, ph.buildPacket(20, new byte[0], null));
        assertArrayEquals(new byte[]{0, 6, 0, 0x12, 0, 0, (byte) 0xD1, (byte) 0xB8}, ph.buildPacket(18, new byte[0], null));
    }

    @Test
    public void writePacketsFrameASectionBetweenStartAndFinish() throws Exception {
        ProtocolHelper ph = new ProtocolHelper(-1);
        // The node and its lookup get two separately built but equal sections. The write only
        // reads their words, 0x1234 and 7.
        ph.setLookup(Lookups.fixed(new SectionNode(section(0x1234, 7), Lookups.singleton(section(0x1234, 7)))));
        ph.setPINCode("123456");
        // The PIN-start command puts a start frame before the write and a finish frame after it,
        // so three packets come out. The PIN's ASCII digits form the start frame's payload.
        ph.setFirmwareUpdate(ProtocolHelper.CMD_START_PROGR_PIN, 0);
        ArrayList<ByteBuffer> packets = ph.generateWritePackets();
        assertEquals(3, packets.size());
        byte[] start = frame(packets.get(0));
        byte[] write = frame(packets.get(1));
        byte[] finish = frame(packets.get(2));
        // Only the first 12 bytes are compared; the start frame's CRC is not checked here.
        assertArrayEquals(new byte[]{0, 12, 0, 19, 0, 0, '1', '2', '3', '4', '5', '6'}, Arrays.copyOf(start, 12));
        // LEN = 6 + header(6) + data(4); CMD 1; SEQ 0; header type 0x30, number 5, whole section
        assertArrayEquals(new byte[]{0, 16, 0, 1, 0, 0, 0, 0x30, 0, 5, (byte) 0xFF, 1, 0x34, 0x12, 7, 0},
                Arrays.copyOf(write, 16));
        // The trailer must be the CRC16 of the 16 bytes before it, high byte in write[16] and low
        // byte in write[17].
        int crc = KseniaCRC.CRC16(Arrays.copyOf(write, 16));
        assertEquals(crc, ((write[16] & 0xFF) << 8) | (write[17] & 0xFF));
        // The finish frame is the same fixed command-20 frame as in the CRC test.
        assertArrayEquals(new byte[]{0, 6, 0, 20, 0, 0, 0x63, 0x18}, finish);
    }

    @Test
    public void encryptedReadGetsTheSectionThePanelHolds() throws Exception {
        PanelStandIn panel = new PanelStandIn();
        panel.setProtocolVersion(0, 1, 0, 7);
        panel.setPin("123456");
        // Words are little-endian: EF BE becomes 0xBEEF and 42 0 becomes 42.
        panel.put(0x30, 5, 0xFF, new byte[]{(byte) 0xEF, (byte) 0xBE, 42, 0});
        int port = panel.startUdp(0);
        try {
            ProtocolHelper ph = new ProtocolHelper(InetAddress.getLoopbackAddress(), port);
            ph.setUseEncryption(true);
            // This installer PIN equals the panel's PIN set above, and the encrypted exchange runs
            // with it.
            ph.setInstallerPINCode("123456");
            ph.setFirmwareUpdate(-1, 0);
            GeneralSection gs = lookupSection(ph, 0, 0);
            assertEquals(0, ph.sinchronousReadFromUDP());
            assertEquals(0xBEEF, gs.getSubSection(0).getValue());
            assertEquals(42, gs.getSubSection(1).getValue());
        } finally {
            panel.stop();
        }
    }

    @Test
    public void readWithoutAnswerIsReportedAsFailure() throws Exception {
        // The socket is bound but never sends anything, so the read has to end with no reply at
        // all.
        try (DatagramSocket silentDevice = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            ProtocolHelper ph = new ProtocolHelper(InetAddress.getLoopbackAddress(), silentDevice.getLocalPort());
            ph.setFirmwareUpdate(-1, 0);
            GeneralSection gs = lookupSection(ph, 1, 2);
            assertNotEquals(0, ph.sinchronousReadFromUDP());
            // Even after a failed read, the helper must report that it is not busy.
            assertFalse(ph.isBusy());
        }
    }

    /** A node holding one subsection asks for that subsection alone, and the reply fills it. */
    @Test
    public void readOfASubsectionNodeFillsTheSubsection() throws Exception {
        PanelStandIn panel = new PanelStandIn();
        panel.put(0x30, 5, 1, new byte[]{42, 0});
        int port = panel.startUdp(0);
        try {
            ProtocolHelper ph = new ProtocolHelper(InetAddress.getLoopbackAddress(), port);
            ph.setFirmwareUpdate(-1, 0);
            ph.setHidden(true);
            GeneralSection gs = section(0, 0);
            // The node's lookup holds subsection 1 alone, not its section. The panel's entry for
            // sub-index 1 carries 42.
            ph.setLookup(Lookups.fixed(new AbstractNode(Children.LEAF, Lookups.singleton(gs.getSubSection(1)))));
            assertEquals(0, ph.sinchronousReadFromUDP());
            assertEquals(42, gs.getSubSection(1).getValue());
        } finally {
            panel.stop();
        }
    }

    /** A late datagram waiting on the shared socket is drained; the request still goes to the device. */
    @Test
    public void staleDatagramDoesNotReplaceTheRequest() throws Exception {
        PanelStandIn panel = new PanelStandIn();
        panel.put(0x30, 5, 0xFF, new byte[]{0x34, 0x12, 7, 0});
        int port = panel.startUdp(0);
        try (DatagramSocket late = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            assertTrue(ProtocolHelper.SocketOpen());
            // globalSocket is a private static field. Reflection gives its port, so the stray
            // datagram is queued on the very socket the helper reads from.
            java.lang.reflect.Field shared = ProtocolHelper.class.getDeclaredField("globalSocket");
            shared.setAccessible(true);
            // It is sent before the request, so it is already waiting when the helper reads.
            late.send(new DatagramPacket(new byte[]{0, 4, 0, 0, 0, 0}, 6, InetAddress.getLoopbackAddress(),
                    ((DatagramSocket) shared.get(null)).getLocalPort()));
            ProtocolHelper ph = new ProtocolHelper(InetAddress.getLoopbackAddress(), port);
            ph.setFirmwareUpdate(-1, 0);
            GeneralSection gs = lookupSection(ph, 0, 0);
            assertEquals(0, ph.sinchronousReadFromUDP());
            // 0x1234 comes from the panel's answer, not from the six-byte stray.
            assertEquals(0x1234, gs.getSubSection(0).getValue());
        } finally {
            panel.stop();
        }
    }

    /** The firmware wizard's handle, started before the transfer, shows the blocks sent: nothing about it is logged. */
    @Test
    public void firmwareTransferMovesTheStartedHandleOfTheWizard() throws Exception {
        PanelStandIn panel = new PanelStandIn();
        int port = panel.startUdp(0);
        List<LogRecord> logged = new ArrayList<>();
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord r) {
                logged.add(r);
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        // The handler gathers whatever the progress module's internal handle logs; the test fails
        // if there is any record.
        Logger progress = Logger.getLogger("org.netbeans.modules.progress.spi.InternalHandle");
        progress.addHandler(handler);
        try {
            ProtocolHelper ph = new ProtocolHelper(InetAddress.getLoopbackAddress(), port);
            ph.setFirmwareUpdate(ProtocolHelper.CMD_START_FW_UPDATE, 0);
            ph.setSilent(true);
            GeneralSection gs = lookupSection(ph, 1, 2);
            ProgressHandle handle = ProgressHandle.createHandle("firmware");
            // Started here, before the transfer, as the wizard does.
            handle.start();
            ph.writeFirmwareBlocksToUDP(handle);
            // These are the command codes the panel received, in order.
            assertEquals(Arrays.asList(4, 1, 5), panel.commands());
            assertTrue(logged.toString(), logged.isEmpty());
        } finally {
            // The logger is global, so the handler is removed even when an assertion fails.
            progress.removeHandler(handler);
            panel.stop();
        }
    }
}
