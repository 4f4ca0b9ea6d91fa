package org.pelvabex.ksenia.communication;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import static org.junit.Assert.*;
import org.openide.util.lookup.Lookups;
import org.pelvabex.ksenia.LaresEncryption;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.WordSubSection;
import org.pelvabex.ksenia.section.nodes.SectionNode;

public class ProtocolHelperTest {

    private static byte[] frame(ByteBuffer bb) {
        byte[] b = new byte[bb.position()];
        bb.rewind();
        bb.get(b);
        return b;
    }

    private static GeneralSection section(int w0, int w1) {
        GeneralSection gs = new GeneralSection(5, "Test", 0x30);
        gs.addSubSection(new WordSubSection(w0, 0));
        gs.addSubSection(new WordSubSection(w1, 1));
        return gs;
    }

    @Test
    public void crc16GivesTheCodesConstantEndFrames() {
        ProtocolHelper ph = new ProtocolHelper(-1);
        assertArrayEquals(new byte[]{0, 6, 0, 0x14, 0, 0, 0x63, 0x18}, ph.buildPacket(20, new byte[0], null));
        assertArrayEquals(new byte[]{0, 6, 0, 0x12, 0, 0, (byte) 0xD1, (byte) 0xB8}, ph.buildPacket(18, new byte[0], null));
    }

    @Test
    public void encryptedFrameKeepsItsLengthAndDecrypts() throws Exception {
        ProtocolHelper ph = new ProtocolHelper(-1);
        ph.setUseEncryption(true);
        ph.setInstallerPINCode("123456");
        byte[] payload = "section data".getBytes();
        byte[] f = ph.buildPacket(1, payload, null);
        assertEquals(payload.length + 8, f.length);
        byte[] cipher = Arrays.copyOfRange(f, 6, f.length - 2);
        assertFalse(Arrays.equals(payload, cipher));
        byte[] key = LaresEncryption.calculateKey("123456".getBytes(), new byte[]{f[4], f[5]});
        assertArrayEquals(payload, LaresEncryption.decrypt(cipher, key));
    }

    @Test
    public void writePacketsFrameASectionBetweenStartAndFinish() throws Exception {
        ProtocolHelper ph = new ProtocolHelper(-1);
        ph.setLookup(Lookups.fixed(new SectionNode(section(0x1234, 7), Lookups.singleton(section(0x1234, 7)))));
        ph.setPINCode("123456");
        ph.setFirmwareUpdate(ProtocolHelper.CMD_START_PROGR_PIN, 0);
        ArrayList<ByteBuffer> packets = ph.generateWritePackets();
        assertEquals(3, packets.size());
        byte[] start = frame(packets.get(0));
        byte[] write = frame(packets.get(1));
        byte[] finish = frame(packets.get(2));
        assertArrayEquals(new byte[]{0, 12, 0, 19, 0, 0, '1', '2', '3', '4', '5', '6'}, Arrays.copyOf(start, 12));
        // LEN = 6 + header(6) + data(4); CMD 1; SEQ 0; header type 0x30, number 5, whole section
        assertArrayEquals(new byte[]{0, 16, 0, 1, 0, 0, 0, 0x30, 0, 5, (byte) 0xFF, 1, 0x34, 0x12, 7, 0},
                Arrays.copyOf(write, 16));
        int crc = KseniaCRC.CRC16(Arrays.copyOf(write, 16));
        assertEquals(crc, ((write[16] & 0xFF) << 8) | (write[17] & 0xFF));
        assertArrayEquals(new byte[]{0, 6, 0, 20, 0, 0, 0x63, 0x18}, finish);
    }

    /** Answers WRITE with an ACK and READ with the bytes last written: one 4-byte section. */
    private static Thread echo(final DatagramSocket ds) {
        Thread t = new Thread(() -> {
            byte[] stored = new byte[4];
            try {
                while (true) {
                    DatagramPacket p = new DatagramPacket(new byte[1024], 1024);
                    ds.receive(p);
                    byte[] in = Arrays.copyOf(p.getData(), p.getLength());
                    byte[] out;
                    if (in[3] == ProtocolHelper.CMD_WRITE) {
                        System.arraycopy(in, 12, stored, 0, 4);
                        out = new byte[8];
                    } else {
                        out = new byte[6 + 6 + 4 + 2];
                        System.arraycopy(in, 6, out, 6, 6);
                        System.arraycopy(stored, 0, out, 12, 4);
                        out[3] = ProtocolHelper.CMD_READ_RES;
                    }
                    out[1] = (byte) (out.length - 2);
                    ProtocolHelper.AddCRC(out);
                    ds.send(new DatagramPacket(out, out.length, p.getSocketAddress()));
                }
            } catch (Exception closed) {
            }
        });
        t.start();
        return t;
    }

    @Test
    public void writeThenReadOverUdp() throws Exception {
        try (DatagramSocket device = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            echo(device);
            ProtocolHelper ph = new ProtocolHelper(InetAddress.getLoopbackAddress(), device.getLocalPort());
            ph.setFirmwareUpdate(-1, 0);
            GeneralSection gs = section(0xBEEF, 42);
            ph.setLookup(Lookups.fixed(new SectionNode(gs, Lookups.singleton(gs))));
            final CountDownLatch done = new CountDownLatch(1);
            final boolean[] error = new boolean[1];
            ph.addPropertyChangeListener(evt -> {
                error[0] = ProtocolHelper.PROP_PROTOCOL_ERROR.equals(evt.getPropertyName());
                done.countDown();
            });
            ph.writeToUDP();
            assertTrue(done.await(10, TimeUnit.SECONDS));
            assertFalse(error[0]);

            gs.getSubSection(0).setValue(0);
            gs.getSubSection(1).setValue(0);
            assertEquals(0, ph.sinchronousReadFromUDP());
            assertEquals(0xBEEF, gs.getSubSection(0).getValue());
            assertEquals(42, gs.getSubSection(1).getValue());
        }
    }

    @Test
    public void readWithoutAnswerIsReportedAsFailure() throws Exception {
        try (DatagramSocket silentDevice = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            ProtocolHelper ph = new ProtocolHelper(InetAddress.getLoopbackAddress(), silentDevice.getLocalPort());
            ph.setFirmwareUpdate(-1, 0);
            ph.setHidden(true);
            GeneralSection gs = section(1, 2);
            ph.setLookup(Lookups.fixed(new SectionNode(gs, Lookups.singleton(gs))));
            assertNotEquals(0, ph.sinchronousReadFromUDP());
            assertFalse(ph.isBusy());
        }
    }
}
