/*
 * STAND-IN for an alarm panel, not a real device: a small program that answers the frames the
 * program's ProtocolHelper sends (LEN(2) CMD(2) SEQ(2) payload CRC(2), KseniaCRC.CRC16 over the
 * plain frame), on UDP at 127.0.0.1 (Base64 frames of the GPRS mode too) and on a serial line
 * (the other end of a socat pseudo-terminal pair). With --bind 0.0.0.0 the UDP socket takes every
 * address of the host instead: start.sh runs it so in a network namespace of its own, on port
 * 61898, where the program's LAN discovery broadcasts reach it. It prints each frame it receives.
 *  - discovery (11): the protocol version, its UDP port, and the revision and device data sections
 *    at the offsets SerialPortWrapper reads (model name 38, version 70-73, customer code 74,
 *    description 80);
 *  - READ (2): each requested section as header echo + the bytes it holds; WRITE (1): keeps the
 *    bytes of each record per section type, number and sub-index, then ACK;
 *  - a Lares (model name BT-420x) also holds its status sections (LARES_STATUS, zeroed: an idle
 *    panel, its bus working): the realtime windows read them, and the clock (13), output (14), arm
 *    (15) and bypass (16) commands change them; an output programmed as PWM reads back as analog;
 *  - every other command gets an ACK; a firmware (4/25, 9/28) or web-server (17/30) start drops the
 *    blocks of the previous image, so image() holds the blocks of the last transfer;
 *  - with a PIN set, a command that carries one with another PIN gets ERROR (0xFF) code 00 01; a
 *    section whose length it does not know is answered with ERROR code 00 02;
 *  - a protocol version x.1.x.7 or later switches LaresEncryption on, keyed by the PIN.
 * A section's length is the length of what it holds: the identity sections, the PIN section
 * (type 54), the 128-byte blocks, what was written, put() or a --sections file
 * ("type number [sub] length" a line); the records of a WRITE whose length it does not know are
 * found in the frame (split); failing that, the last one takes the rest of the frame.
 *
 * Start (after the build of 001_ksenia; the program then uses 127.0.0.1 port 10000, or /dev/ttyUSB90):
 *   socat pty,link=/dev/ttyUSB90,raw,echo=0 pty,link=/dev/ttyUSB91,raw,echo=0 &
 *   java -cp 001_ksenia/target/classes stubs/panel/PanelStandIn.java --udp 10000 --serial /dev/ttyUSB91
 *   other options: --name "BT-4201 48IP" --version 1.6.0 --code 000001 --description "Panel stand-in"
 *                  --pin 123456 --protocol 0.0.0.7 --sections FILE --bind 0.0.0.0
 */
package stubs.panel;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import org.pelvabex.ksenia.LaresEncryption;
import org.pelvabex.ksenia.communication.KseniaCRC;
import org.pelvabex.ksenia.communication.base64.Base64;

public class PanelStandIn {

    /** Commands whose payload starts with the PIN: ProtocolHelper.pinRequired, GPRS session, tags. */
    private static final Set<Integer> PIN_FIRST = Set.of(13, 14, 15, 16, 17, 19, 21, 24, 25, 26, 28, 29, 31, 33);
    /** Sections of 128-byte blocks: firmware, peripheral firmware, voice messages, web server. */
    private static final Set<Integer> BLOCKS = Set.of(1, 0x11, 0x15, 42);

    /**
     * Status sections of a Lares (type, length) that the program reads and never writes: realtime
     * zones 45, outputs 55, partitions 56, peripherals 48, their RAM 77, versions 62 and bus faults
     * 94, panel runtime 67, warnings 57, clock 51, warnings memory 91, system tick 89, wireless 88,
     * log 43. The realtime commands (clock 13, output 14, arm 15, bypass 16) change them.
     */
    private static final Map<Integer, Integer> LARES_STATUS = Map.ofEntries(Map.entry(45, 15), Map.entry(55, 7),
            Map.entry(56, 21), Map.entry(48, 8), Map.entry(77, 12), Map.entry(62, 2), Map.entry(94, 1), Map.entry(67, 60),
            Map.entry(57, 2), Map.entry(51, 4), Map.entry(91, 2), Map.entry(89, 4), Map.entry(88, 20), Map.entry(43, 14));

    private final Map<Long, byte[]> memory = new ConcurrentHashMap<>();
    private final List<Integer> commands = new ArrayList<>();
    private final Map<Integer, byte[]> payloads = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final List<Thread> threads = new ArrayList<>();
    private byte[] protocol = {0, 0, 0, 7};
    private String pin = "";
    private DatagramSocket udp;
    private InetAddress bindAddress = InetAddress.getLoopbackAddress();
    private FileInputStream serialIn;
    private FileOutputStream serialOut;
    private volatile boolean running = true;

    public PanelStandIn() {
        setIdentity("BT-4201 48IP", 1, 6, 0, "000001", "Panel stand-in");
    }

    /** Revision section (type 0) and device data section (type 14), as the program reads them. */
    public final void setIdentity(String name, int major, int minor, int build, String code, String description) {
        byte[] rev = Arrays.copyOf(name.getBytes(StandardCharsets.ISO_8859_1), 36);
        rev[32] = (byte) major;
        rev[33] = (byte) minor;
        rev[34] = (byte) build;
        rev[35] = (byte) (build >> 8);
        put(0, 0, 0xFF, rev);
        byte[] data = Arrays.copyOf(code.getBytes(StandardCharsets.ISO_8859_1), 38);
        byte[] desc = description.getBytes(StandardCharsets.ISO_8859_1);
        System.arraycopy(desc, 0, data, 6, Math.min(32, desc.length));
        put(14, 0, 0xFF, data);
    }

    public void setProtocolVersion(int v0, int v1, int v2, int v3) {
        protocol = new byte[]{(byte) v0, (byte) v1, (byte) v2, (byte) v3};
    }

    /** The installer PIN: checked on the commands that carry one, key of the encryption, held in the PIN section. */
    public void setPin(String pin) {
        this.pin = pin;
        if (!pin.isEmpty()) {
            put(54, 0, 0xFF, pin.getBytes(StandardCharsets.ISO_8859_1));
        }
    }

    public void put(int type, int number, int sub, byte[] data) {
        memory.put(key(type, number, sub), data.clone());
    }

    public byte[] get(int type, int number, int sub) {
        byte[] b = memory.get(key(type, number, sub));
        return b == null ? null : b.clone();
    }

    /** The blocks held for a section type (1 firmware, 0x11 peripheral firmware, 42 web server) in block order. */
    public byte[] image(int type) {
        TreeMap<Long, byte[]> blocks = new TreeMap<>(memory);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        blocks.subMap(key(type, 0, 0), key(type + 1, 0, 0)).values().forEach(out::writeBytes);
        return out.toByteArray();
    }

    /** The commands received, in order. */
    public synchronized List<Integer> commands() {
        return new ArrayList<>(commands);
    }

    /** The (decrypted) payload last received with a command. */
    public byte[] payload(int command) {
        return payloads.get(command);
    }

    public int startUdp(int port) throws IOException {
        udp = new DatagramSocket(port, bindAddress);
        start("udp", () -> {
            DatagramPacket p = new DatagramPacket(new byte[4096], 4096);
            udp.receive(p);
            byte[] in = Arrays.copyOf(p.getData(), p.getLength());
            byte[] out = answer(in, "udp");
            if (out == null && isBase64(in)) {
                out = answer(Base64.decode(in), "udp base64");
                out = out == null ? null : Base64.encode(out);
            }
            if (out != null) {
                udp.send(new DatagramPacket(out, out.length, p.getSocketAddress()));
            } else {
                System.out.println("panel udp: no frame, no answer: " + hex(in));
            }
        });
        System.out.println("panel stand-in: UDP " + bindAddress.getHostAddress() + ":" + udp.getLocalPort());
        return udp.getLocalPort();
    }

    public void startSerial(String path) throws IOException {
        serialIn = new FileInputStream(path);
        serialOut = new FileOutputStream(path);
        ByteArrayOutputStream pending = new ByteArrayOutputStream();
        long[] last = {System.nanoTime()};
        start("serial", () -> {
            int n = serialIn.available();
            if (n == 0) {
                // a frame comes in one go: a part left over after a pause is dropped
                if (pending.size() > 0 && System.nanoTime() - last[0] > 300_000_000L) {
                    System.out.println("panel serial: dropped " + hex(pending.toByteArray()));
                    pending.reset();
                }
                Thread.sleep(5);
                return;
            }
            byte[] b = new byte[n];
            pending.write(b, 0, serialIn.read(b));
            last[0] = System.nanoTime();
            byte[] buf = pending.toByteArray();
            int len;
            while (buf.length >= 2 && buf.length >= (len = u16(buf, 0) + 2)) {
                byte[] out = answer(Arrays.copyOf(buf, len), "serial");
                if (out != null) {
                    serialOut.write(out);
                    serialOut.flush();
                }
                buf = Arrays.copyOfRange(buf, len, buf.length);
            }
            pending.reset();
            pending.write(buf, 0, buf.length);
        });
        System.out.println("panel stand-in: serial " + path);
    }

    public void stop() throws IOException, InterruptedException {
        running = false;
        if (udp != null) {
            udp.close();
        }
        for (Thread t : threads) {
            t.join(1000);
        }
        if (serialIn != null) {
            serialIn.close();
            serialOut.close();
        }
    }

    private interface Step {
        void run() throws Exception;
    }

    private void start(String name, Step step) {
        Thread t = new Thread(() -> {
            while (running) {
                try {
                    step.run();
                } catch (Exception ex) {
                    if (!running) {
                        break;
                    }
                    System.out.println("panel " + name + ": " + ex);
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException stop) {
                        break;
                    }
                }
            }
        }, "panel-" + name);
        t.setDaemon(true);
        threads.add(t);
        t.start();
    }

    /** The reply to one frame, or null when it is no frame (length or CRC wrong). */
    synchronized byte[] answer(byte[] f, String via) throws NoSuchAlgorithmException {
        if (f.length < 8 || u16(f, 0) != f.length - 2) {
            return null;
        }
        int cmd = u16(f, 2);
        byte[] payload = Arrays.copyOfRange(f, 6, f.length - 2);
        if (encrypted() && cmd != 11) {
            payload = LaresEncryption.decrypt(payload, cipherKey(f[4], f[5]));
            f = f.clone();
            System.arraycopy(payload, 0, f, 6, payload.length);
        }
        System.out.println("panel " + via + " <- " + hex(f));
        if (KseniaCRC.CRC16(Arrays.copyOf(f, f.length - 2)) != u16(f, f.length - 2)) {
            System.out.println("panel " + via + ": wrong CRC, no answer");
            return null;
        }
        commands.add(cmd);
        payloads.put(cmd, payload);
        if (PIN_FIRST.contains(cmd) && !pin.isEmpty()
                && !new String(payload, 0, Math.min(6, payload.length), StandardCharsets.ISO_8859_1).equals(pin)) {
            return frame(0xFF, new byte[]{0, 1});
        }
        int blocks = cmd == 4 || cmd == 25 ? 1 : cmd == 9 || cmd == 28 ? 0x11 : cmd == 17 || cmd == 30 ? 42 : -1;
        if (blocks != -1) {
            memory.keySet().removeIf(k -> k >> 24 == blocks);
        }
        switch (cmd) {
            case 11:
                ByteArrayOutputStream d = new ByteArrayOutputStream();
                d.writeBytes(Arrays.copyOf(payload, 6));
                d.writeBytes(protocol);
                d.writeBytes(new byte[]{0, 0, 0, 0, (byte) (udpPort() >> 8), (byte) udpPort()});
                d.writeBytes(new byte[16]);
                d.writeBytes(memory.get(key(0, 0, 0xFF)));
                d.writeBytes(memory.get(key(14, 0, 0xFF)));
                return frame(12, d.toByteArray());
            case 2:
                ByteArrayOutputStream r = new ByteArrayOutputStream();
                for (int i = 0; i + 6 <= payload.length; i += 6) {
                    int type = u16(payload, i), number = u16(payload, i + 2), sub = payload[i + 4] & 0xFF;
                    byte[] data = memory.get(key(type, number, sub));
                    if (data == null && BLOCKS.contains(type)) {
                        data = new byte[128];
                    }
                    if (data == null && sub == 0xFF && LARES_STATUS.containsKey(type) && isLares()) {
                        data = status(type, number);
                    }
                    if (type == 55 && data != null && data.length == 7) {
                        // an output programmed with the PWM function (mode 0x25) is analog: flag bit 3
                        byte[] output = memory.get(key(39, number, 0xFF));
                        data[6] = (byte) (output != null && output[0] == 0x25 ? data[6] | 8 : data[6] & ~8);
                    }
                    if (data == null) {
                        System.out.println("panel: length of section " + type + "/" + number + "/" + sub + " unknown");
                        return frame(0xFF, new byte[]{0, 2});
                    }
                    r.write(payload, i, 5);
                    r.write(1);
                    r.writeBytes(data);
                }
                return frame(8, r.toByteArray());
            case 1:
                List<int[]> records = new ArrayList<>();
                if (split(payload, 0, new TreeMap<>(), records)) {
                    for (int[] rec : records) {
                        memory.put(key(u16(payload, rec[0]), u16(payload, rec[0] + 2), payload[rec[0] + 4] & 0xFF),
                                Arrays.copyOfRange(payload, rec[0] + 6, rec[0] + 6 + rec[1]));
                    }
                    return frame(0, new byte[0]);
                }
                for (int i = 0; i + 6 <= payload.length; ) {
                    long k = key(u16(payload, i), u16(payload, i + 2), payload[i + 4] & 0xFF);
                    byte[] held = memory.get(k);
                    int len = held != null ? held.length : BLOCKS.contains(u16(payload, i)) ? 128 : payload.length - i - 6;
                    len = Math.min(len, payload.length - i - 6);
                    memory.put(k, Arrays.copyOfRange(payload, i + 6, i + 6 + len));
                    i += 6 + len;
                }
                return frame(0, new byte[0]);
            case 13:
                // clock: the data of section 0x33 after the PIN
                System.arraycopy(payload, payload.length - 4, status(51, 0), 0, 4);
                return frame(0, new byte[0]);
            case 14:
                // output (word index, value): its activation counter
                status(55, u16le(payload, payload.length - 3))[4] = payload[payload.length - 1];
                return frame(0, new byte[0]);
            case 15:
                // partition (index, value 1 armed, 2 immediate, 3 disarmed): status word 2 armed, 6 armed
                // without delay, 0 disarmed; flags bit 7 armed, bit 0 immediate
                byte[] partition = status(56, payload[payload.length - 2] & 0xFF);
                int arm = payload[payload.length - 1];
                partition[10] = (byte) (arm == 1 ? 2 : arm == 2 ? 6 : 0);
                partition[16] = (byte) (partition[16] & ~0x81 | (arm == 1 ? 0x80 : arm == 2 ? 0x81 : 0));
                return frame(0, new byte[0]);
            case 16:
                // zone (word number from 1, value 1 bypassed): flags bit 5
                byte[] zone = status(45, u16le(payload, payload.length - 3) - 1);
                zone[1] = (byte) (payload[payload.length - 1] == 1 ? zone[1] | 0x20 : zone[1] & ~0x20);
                return frame(0, new byte[0]);
            default:
                return frame(0, new byte[0]);
        }
    }

    /**
     * The records (offset, length) of a WRITE. A panel knows the length of each of its sections;
     * the stand-in knows those it holds and finds the others in the frame: each record starts with
     * a header (type, number, sub-index, 1), the records of one type and sub-index have one length,
     * within a type they come in rising order, and together they fill the frame.
     */
    private boolean split(byte[] p, int i, Map<Integer, Integer> lengths, List<int[]> out) {
        if (i == p.length) {
            return true;
        }
        if (p.length - i < 6 || p[i + 5] != 1) {
            return false;
        }
        int type = u16(p, i), order = u16(p, i + 2) << 8 | (p[i + 4] & 0xFF), kind = type << 8 | (p[i + 4] & 0xFF);
        byte[] held = memory.get(key(type, u16(p, i + 2), p[i + 4] & 0xFF));
        Integer known = held != null ? Integer.valueOf(held.length) : BLOCKS.contains(type) ? Integer.valueOf(128) : lengths.get(kind);
        // first the ends where the next section of the same type follows, then another type or the frame's end
        for (int pass = 0; pass < 2; pass++)
        for (int len = known != null ? known : 1; len <= (known != null ? known : p.length - i - 6); len++) {
            int next = i + 6 + len;
            if (next > p.length || next == p.length && pass == 0 || next < p.length && (next + 6 > p.length || p[next + 5] != 1
                    || (pass == 0 ? u16(p, next) != type || (u16(p, next + 2) << 8 | (p[next + 4] & 0xFF)) <= order
                            : u16(p, next) == type || u16(p, next) == 0 || u16(p, next) > 0xFF))) {
                continue;
            }
            lengths.put(kind, len);
            out.add(new int[]{i, len});
            if (split(p, next, lengths, out)) {
                return true;
            }
            out.remove(out.size() - 1);
            if (known == null) {
                lengths.remove(kind);
            }
        }
        return false;
    }

    private boolean isLares() {
        return new String(memory.get(key(0, 0, 0xFF)), 0, 6, StandardCharsets.ISO_8859_1).equals("BT-420");
    }

    /** A status section of a Lares, held zeroed (an idle panel, its bus working: BUS_STATUS 7 of section 67) from its first use. */
    private byte[] status(int type, int number) {
        return memory.computeIfAbsent(key(type, number, 0xFF), k -> {
            byte[] held = new byte[LARES_STATUS.get(type)];
            if (type == 67) {
                held[44] = 7;
            }
            return held;
        });
    }

    private boolean encrypted() {
        return protocol[1] >= 1 && protocol[3] >= 7;
    }

    private int udpPort() {
        return udp == null ? 0 : udp.getLocalPort();
    }

    private byte[] cipherKey(byte s0, byte s1) throws NoSuchAlgorithmException {
        return LaresEncryption.calculateKey(pin.getBytes(StandardCharsets.ISO_8859_1), new byte[]{s0, s1});
    }

    /** A reply frame; encrypted like ProtocolHelper.buildPacket, except the commands the program reads in clear. */
    private byte[] frame(int cmd, byte[] payload) throws NoSuchAlgorithmException {
        byte[] f = new byte[payload.length + 8];
        f[0] = (byte) ((payload.length + 6) >> 8);
        f[1] = (byte) (payload.length + 6);
        f[2] = (byte) (cmd >> 8);
        f[3] = (byte) cmd;
        boolean cipher = encrypted() && cmd != 12 && cmd != 0xFF;
        if (cipher) {
            f[4] = (byte) random.nextInt(256);
            f[5] = (byte) random.nextInt(256);
        }
        System.arraycopy(payload, 0, f, 6, payload.length);
        int crc = KseniaCRC.CRC16(Arrays.copyOf(f, f.length - 2));
        f[f.length - 2] = (byte) (crc >> 8);
        f[f.length - 1] = (byte) crc;
        System.out.println("panel -> " + hex(f));
        if (cipher) {
            System.arraycopy(LaresEncryption.encrypt(payload, cipherKey(f[4], f[5])), 0, f, 6, payload.length);
        }
        return f;
    }

    private static boolean isBase64(byte[] b) {
        return b.length > 0 && new String(b, StandardCharsets.ISO_8859_1).matches("[A-Za-z0-9+/]+=*");
    }

    private static long key(int type, int number, int sub) {
        return ((long) type << 24) | ((long) number << 8) | sub;
    }

    private static int u16le(byte[] b, int i) {
        return (b[i] & 0xFF) | ((b[i + 1] & 0xFF) << 8);
    }

    private static int u16(byte[] b, int i) {
        return ((b[i] & 0xFF) << 8) | (b[i + 1] & 0xFF);
    }

    private static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < Math.min(b.length, 48); i++) {
            s.append(String.format("%02x ", b[i]));
        }
        return s.append(b.length > 48 ? "... (" + b.length + " bytes)" : "").toString();
    }

    public static void main(String[] args) throws Exception {
        PanelStandIn panel = new PanelStandIn();
        String name = "BT-4201 48IP", version = "1.6.0", code = "000001", description = "Panel stand-in";
        String udpPort = null, serial = null;
        for (int i = 0; i + 1 < args.length; i += 2) {
            String v = args[i + 1];
            switch (args[i]) {
                case "--udp": udpPort = v; break;
                case "--serial": serial = v; break;
                case "--bind": panel.bindAddress = InetAddress.getByName(v); break;
                case "--name": name = v; break;
                case "--version": version = v; break;
                case "--code": code = v; break;
                case "--description": description = v; break;
                case "--pin": panel.setPin(v); break;
                case "--protocol":
                    String[] p = v.split("\\.");
                    panel.setProtocolVersion(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]), Integer.parseInt(p[3]));
                    break;
                case "--sections":
                    for (String line : Files.readAllLines(Paths.get(v))) {
                        String[] t = line.trim().split("\\s+");
                        if (line.trim().isEmpty() || t[0].startsWith("#")) {
                            continue;
                        }
                        int sub = t.length > 3 ? Integer.decode(t[2]) : 0xFF;
                        panel.put(Integer.decode(t[0]), Integer.decode(t[1]), sub, new byte[Integer.decode(t[t.length - 1])]);
                    }
                    break;
                default: throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        String[] ver = version.split("\\.");
        panel.setIdentity(name, Integer.parseInt(ver[0]), Integer.parseInt(ver[1]), Integer.parseInt(ver[2]), code, description);
        if (udpPort != null) {
            panel.startUdp(Integer.parseInt(udpPort));
        }
        if (serial != null) {
            panel.startSerial(serial);
        }
        Thread.currentThread().join();
    }
}
