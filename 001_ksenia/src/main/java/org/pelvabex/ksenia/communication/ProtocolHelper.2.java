package org.pelvabex.ksenia.communication;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;

import org.apache.commons.lang3.ArrayUtils;
import org.pelvabex.ksenia.LaresEncryption;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.section.general.ParentSubSection;
import org.openide.nodes.Node;
import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbPreferences;
import org.openide.windows.IOProvider;
import org.openide.windows.InputOutput;

public class ProtocolHelper implements Lookup.Provider {


    public static int PROTOCOL_MAX_LEN = 1018;
    private static InputOutput io = IOProvider.getDefault().getIO(ProtocolHelper.SerialCommunication, false);
    private boolean useEncryption = false;
    private static DatagramSocket globalSocket = null;
    private static final SecureRandom sequenceRandom = new SecureRandom();

    // Broadcasts a discovery request on every non-loopback interface and collects
    // the answers in Installer.globalIPSet; the returned set itself stays empty.
    public static HashSet<UDPDiscoveryData> getAvailableEthernetDevices() {
        HashSet<UDPDiscoveryData> h = new HashSet<>();

        // The counter wraps after 768 so the modulo test below keeps the same one-in-six rhythm
        // without the field growing without bound.
        if (Installer.counter > 768) {
            Installer.counter = 0;
        }
        // only run the discovery on one call out of six
        if (Installer.counter++ % 6 != 0) {
            return h;
        }

        // Setting 33 here means the check below always passes on this path, so every run that gets
        // past the counter sends a broadcast.
        Installer.discoveryStruct = 33;
        try {
            int port = 61898;
            // Both sending and listening use port 61898. If the port is already bound, the
            // SocketException is printed and the empty set is returned.
            try (DatagramSocket dsocket = new DatagramSocket(port)) {
                byte[] buffer = new byte[1024];
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                dsocket.setSoTimeout(5000);

                if (Installer.discoveryStruct != -1) {
                    // Discovery always uses command 11, which buildPacket never encrypts, so
                    // devices can read it without a PIN.
                    byte[] data = getDefault().buildDiscoveryHeader(Installer.discoveryStruct);
                    data = getDefault().buildPacket(11, data, null);
                    try {
                        Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
                        while (interfaces.hasMoreElements()) {
                            NetworkInterface networkInterface = interfaces.nextElement();
                            if (networkInterface.isLoopback()) {
                                continue;
                            }
                            for (InterfaceAddress interfaceAddress : networkInterface.getInterfaceAddresses()) {
                                InetAddress broadcast = interfaceAddress.getBroadcast();
                                // Interfaces without an IPv4 broadcast address, such as IPv6-only
                                // addresses, are skipped.
                                if (broadcast == null) {
                                    continue;
                                }
                                DatagramPacket sendPacket = new DatagramPacket(data, data.length, broadcast, 61898);
                                try {
                                    dsocket.send(sendPacket);
                                } catch (IOException ex) {
                                    System.out.println(ex.getLocalizedMessage());
                                }
                            }
                        }
                    } catch (SocketException e1) {
                        System.out.println(e1);
                    }
                    // The set of results is replaced only after the broadcasts are sent. Answers
                    // from earlier runs are dropped, and this run's answers are gathered fresh.
                    Installer.discoveryStruct = -1;
                    Installer.globalIPSet = new HashSet<>();
                }

                // read answers until the receive times out
                try {
                    // The loop ends only by an IOException. The 5 s SocketTimeoutException is one,
                    // so the method returns 5 s after the last answer arrives.
                    while (true) {
                        dsocket.receive(packet);
                        try {
                            byte[] response = new byte[packet.getLength()];
                            System.arraycopy(packet.getData(), 0, response, 0, response.length);
                            // The server port is big-endian in bytes 20–21. For example, 0x1F 0x90
                            // gives 31*256+144 = 8080.
                            int serverPort = (response[20] & 0xFF) * 256 + (response[21] & 0xFF);
                            InetSocketAddress isa = (InetSocketAddress) packet.getSocketAddress();
                            InetAddress add = isa.getAddress();
                            byte[] protocolVersion = Arrays.copyOfRange(response, 12, 16);
                            UDPDiscoveryData appo;
                            // Only when the last byte of the version (offset 15) is at least 7 is
                            // a name read. It comes from bytes 38 up to, but not including, 71,
                            // which is 33 bytes, trimmed.
                            if (protocolVersion[3] >= 7) {
                                appo = new UDPDiscoveryData(add, protocolVersion, serverPort,
                                        new String(ArrayUtils.subarray(response, 38, 71)).trim());
                            } else {
                                appo = new UDPDiscoveryData(add, protocolVersion, serverPort, null);
                            }
                            Installer.globalIPSet.add(appo);
                            // receive() shrinks the packet length to the datagram just read, so it
                            // is restored before the next read. Short or malformed answers throw
                            // inside the inner try and are skipped, and this reset is skipped with
                            // them.
                            packet.setLength(buffer.length);
                        } catch (Exception e1) {
                        }
                    }
                } catch (IOException ex) {
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return h;
    }

    public void setMaximumBufferLen() {
        // PROTOCOL_MAX_LEN is static, so this changes the packet size for every instance. In mode
        // 4 it comes from the "Base64MaxLen" preference, defaulting to 750.
        if (getMODE() == 4) {
            PROTOCOL_MAX_LEN = NbPreferences.forModule(ProtocolHelper.class).getInt("Base64MaxLen", 750);
        } else {
            PROTOCOL_MAX_LEN = 1018;
        }
    }

    /**
     * The layout is [4 account bytes, if given] len(2) cmd(2) seq(2) payload crc(2). The len field
     * is payload+6. For a 6-byte payload with no account, the result is 14 bytes and len is 0x00
     * 0x0C.
     */
    public byte[] buildPacket(int CMD, byte[] protoPacket, byte[] Account) {

        boolean encryptPacket = false;
        if (useEncryption) {
            // When encryption is on, every command except 11 (discovery) is encrypted.
            switch (CMD) {
                case 11:
                    encryptPacket = false;
                    break;
                default:
                    encryptPacket = true;

            }
        }

        int idx = 0;
        byte[] result = null;
        boolean accountEncrypt = false;
        if (Account != null) {
            // the account bytes go in front of the packet
            result = new byte[protoPacket.length + 8 + 4];
            result[0] = Account[0];
            result[1] = Account[1];
            result[2] = Account[2];
            result[3] = Account[3];
            idx = 4;
            accountEncrypt = true;
        } else {
            result = new byte[protoPacket.length + 8];
        }

        // lenght of the data part
        result[idx++] = (byte) ((protoPacket.length + 6) / 256);
        result[idx++] = (byte) ((protoPacket.length + 6) % 256);

        // assign the command
        result[idx++] = (byte) (CMD / 256);
        result[idx++] = (byte) (CMD % 256);
        int CRC = 0;                        // temp storage for CRC

        byte firstSequenceByte = 0;
        byte secondSequenceByte = 0;
        if (encryptPacket) {
            // build random numbers
            firstSequenceByte = (byte) (sequenceRandom.nextInt() % 255);
            secondSequenceByte = (byte) (sequenceRandom.nextInt() % 255);
        }

        result[idx++] = firstSequenceByte;               // add the first random byte
        result[idx++] = secondSequenceByte;               // add the second random byte

        // fill array
        for (int i = 0; i < protoPacket.length; i++) {
            result[idx++] = protoPacket[i];
        }

        // CRC is still 0 here. These two bytes only reserve room, and AddCRC overwrites them.
        result[idx++] = (byte) (CRC / 256);       // add the first CRC byte
        result[idx++] = (byte) (CRC % 256);            // add the second CRC byte

        // The CRC is computed over the plaintext, before encryption. Moving this after the
        // encryption step would change what the receiver checks.
        AddCRC(result);

        // here we encrypt
        if (encryptPacket) {
            try {
                WriteToOutput(io, result, "Data before encryption");

                // The payload starts after len, cmd and seq (6 bytes), or after 10 bytes when
                // account bytes lead. Only the payload is replaced, so the header, seq and CRC
                // stay in clear.
                idx = 6;
                if (accountEncrypt) {
                    idx = 10;
                }

                byte[] key = LaresEncryption.calculateKey(getInstallerPINCode().getBytes(),
                                                          new byte[]{firstSequenceByte, secondSequenceByte});

                byte[] encryptedData = LaresEncryption.encrypt(protoPacket, key);

                // This copy assumes encrypt returns no more bytes than the payload had. A longer
                // result would overwrite the CRC or run past the array.
                System.arraycopy(encryptedData, 0, result, idx, encryptedData.length);

            } catch (NoSuchAlgorithmException ex) {
                Exceptions.printStackTrace(ex);
            }

        }

        return result;

    }

    /**
     * This has the same six-byte shape as a section header, with the section number fixed at 0.
     */
    public byte[] buildDiscoveryHeader(int discoverySection) {
        byte[] result = new byte[6];
        result[0] = (byte) (discoverySection / 256);
        result[1] = (byte) (discoverySection % 256);

        result[2] = (byte) 0x00;

        result[3] = (byte) 0x00;

        result[4] = (byte) 0xFF;
        result[5] = (byte) 0X01;

        return result;
    }

    public byte[] buildProtocolHeader(GeneralSection section) {
        byte[] result = new byte[6];

        // Type and number are each written big-endian. Values above 65535 lose their high bits.
        result[0] = (byte) (section.getSectionType() / 256);
        result[1] = (byte) (section.getSectionType() % 256);

        result[2] = (byte) (section.getSectionNumber() / 256);

        result[3] = (byte) (section.getSectionNumber() % 256);

        result[4] = (byte) 0xFF;
        result[5] = (byte) 0X01;

        return result;
    }

    // drains the packets still waiting on the global socket
    private static void flushSocket(DatagramPacket packet) throws SocketException, IOException {
        boolean internalError = false;
        int i = 0;
        int e = 0;
        while (!internalError) {
            globalSocket.setSoTimeout(5);
            try {
                i++;
                globalSocket.receive(packet);
            } catch (SocketTimeoutException ex) {
                e++;
                internalError = true;
                if (e != i) {
                    System.out.println("adasasd");
                }
            }
        }
    }

    public byte[] buildProtocolHeader(ParentSubSection subSection) {
        byte[] result = new byte[6];

        result[0] = (byte) (subSection.getParent().getSectionType() / 256);
        result[1] = (byte) (subSection.getParent().getSectionType() % 256);

        result[2] = (byte) (subSection.getParent().getSectionNumber() / 256);

        result[3] = (byte) (subSection.getParent().getSectionNumber() % 256);

        // The sub-index replaces the 0xFF used by whole-section headers and is truncated to one
        // byte.
        result[4] = (byte) subSection.getSubIndex();

        result[5] = (byte) 0X01;

        return result;
    }

    /**
     * Each int is reduced % 256 before hashing. The CRC bytes are stored back as signed byte
     * values (-128..127), not as 0..255.
     */
    public static int AddCRC(int[] Packet_IN) {

        byte[] appo = new byte[Packet_IN.length - 2];

        for (int j = 0; j < appo.length; j++) {
            appo[j] = (byte) (Packet_IN[j] % 256);
        }

        int ShiftReg = KseniaCRC.CRC16(appo);

        Packet_IN[Packet_IN.length - 2] = (byte) (ShiftReg / 256);
        Packet_IN[Packet_IN.length - 1] = (byte) (ShiftReg % 256);

        return ShiftReg;
    }

    /**
     * This is a bitwise CRC with polynomial 0x1021. Message bits are shifted in MSB first with no
     * final augmentation. The register is never masked to 16 bits, so higher bits stay in the
     * returned int.
     */
    public static int Calc_CRC(byte[] Packet_IN) {
        int arrIndex = 0;
        int shift_register = 0;
        int quanti;
        boolean hi_bit;

        quanti = Packet_IN.length;
        while (quanti > 0) {

            for (int i = 128; i > 0; i >>= 1) {
                hi_bit = (shift_register & 0x8000) != 0;
                shift_register = shift_register << 1;
                if ((Packet_IN[arrIndex] & i) != 0) {
                    shift_register = shift_register + 1;
                }
                if (hi_bit) {
                    shift_register = shift_register ^ 0x1021;
                }
            }
            quanti--;
            arrIndex++;
        }

        return shift_register;
    }

    /**
     * Add CRC to the packet
     *
     * This calculates and adds the CRC to the Packet
     *
     *
     * @param Packet_IN the packet (built) on which to calculate the CRC
     */
    public static int AddCRC(byte[] Packet_IN) {

        byte[] appo = new byte[Packet_IN.length - 2];
        appo = Arrays.copyOf(Packet_IN, Packet_IN.length - 2);

        int ShiftReg = KseniaCRC.CRC16(appo);

        Packet_IN[Packet_IN.length - 2] = (byte) (ShiftReg / 256);
        Packet_IN[Packet_IN.length - 1] = (byte) (ShiftReg % 256);

        return ShiftReg;
    }

    /**
     * Same framing as AddCRC(byte[]), but it uses the CRC16Ksenia variant.
     */
    public static int AddKseniaCRC(byte[] Packet_IN) {

        byte[] appo = new byte[Packet_IN.length - 2];
        appo = Arrays.copyOf(Packet_IN, Packet_IN.length - 2);

        int ShiftReg = KseniaCRC.CRC16Ksenia(appo);

        Packet_IN[Packet_IN.length - 2] = (byte) (ShiftReg / 256);
        Packet_IN[Packet_IN.length - 1] = (byte) (ShiftReg % 256);

        return ShiftReg;
    }

    //functions used to transform the reading starting data and the reading total number of bytes into
    //collections of byte arrays, containing the ready to send packets to correctly read the sections
    public ArrayList<ByteBuffer> generateReadPackets(ArrayList ExpectedReturnLenghts) throws IOException {

        ArrayList<ByteBuffer> Packets = new ArrayList<>();
        setMaximumBufferLen();
        // The buffer size is read after setMaximumBufferLen so each request matches the current
        // mode.
        ByteBuffer buffer = ByteBuffer.allocateDirect(PROTOCOL_MAX_LEN);

        // Each Node(ConfigSection) knows what section it represent, and
        // how much data must be read
        // 6 is the length of each request header, 8 the bytes of protocol
        int CurrentExpectedBytes = 0;

        Collection<? extends Node> coll = getLookup().lookupAll(Node.class);
        Iterator it = coll.iterator();
        while (it.hasNext()) {
            
            Node sn = (Node) it.next();
            GeneralSection gs = sn.getLookup().lookup(GeneralSection.class);
            
            if (gs != null) {
                int subDataLen = gs.getSectionDataLength();
                // A section joins the current packet only while the total of headers plus expected
                // data stays below limit-8. With 1018, that total must be under 1010. Otherwise
                // the packet is closed and the section starts a new one.
                if ((CurrentExpectedBytes + subDataLen + 6) < (buffer.limit() - 8)) {
                    buffer.put(buildProtocolHeader(gs));
                    CurrentExpectedBytes += (6 + subDataLen);
                } else {
                    ByteBuffer appo = ByteBuffer.allocateDirect(PROTOCOL_MAX_LEN);
                    byte[] appoBuffer = new byte[buffer.position()];

                    // write the information to the byte array to write
                    buffer.rewind();
                    buffer.get(appoBuffer);

                    // Each stored ByteBuffer is left with its position at the end of the packet,
                    // not flipped. Readers must use the position as the length.
                    appo.put(buildPacket(2, appoBuffer, null));
                    Packets.add(appo);
                    ExpectedReturnLenghts.add(CurrentExpectedBytes);

                    CurrentExpectedBytes = 0;
                    buffer = ByteBuffer.allocateDirect(PROTOCOL_MAX_LEN);

                    buffer.put(buildProtocolHeader(gs));
                    CurrentExpectedBytes += (6 + subDataLen);

                }
            }

            GeneralSectionGroup gsa = sn.getLookup().lookup(GeneralSectionGroup.class);
            if (gsa != null) {
                for (GeneralSection sec : gsa.getSections()) {
                    int subDataLen = sec.getSectionDataLength();
                    if ((CurrentExpectedBytes + subDataLen + 6) < (buffer.limit() - 8)) {
                        // write the header to the buffer

                        buffer.put(buildProtocolHeader(sec));
                        CurrentExpectedBytes += (6 + subDataLen);
                    } else {
                        ByteBuffer appo = ByteBuffer.allocateDirect(PROTOCOL_MAX_LEN);
                        byte[] appoBuffer = new byte[buffer.position()];

                        // write the information to the byte array to write
                        buffer.rewind();
                        buffer.get(appoBuffer);

                        appo.put(buildPacket(2, appoBuffer, null));
                        Packets.add(appo);
                        ExpectedReturnLenghts.add(CurrentExpectedBytes);

                        CurrentExpectedBytes = 0;
                        buffer = ByteBuffer.allocateDirect(PROTOCOL_MAX_LEN);

                        buffer.put(buildProtocolHeader(sec));
                        CurrentExpectedBytes += (6 + subDataLen);
                    }

                }
            }
            ParentSubSection pss = sn.getLookup().lookup(ParentSubSection.class);
            if (pss != null) {
                // write the header to the buffer
                int subDataLen = pss.getDataLength();
                if ((CurrentExpectedBytes + subDataLen + 6) < (buffer.limit() - 8)) {
                    buffer.put(buildProtocolHeader(pss));
                    CurrentExpectedBytes += (6 + subDataLen);
                } else {
                    ByteBuffer appo = ByteBuffer.allocateDirect(PROTOCOL_MAX_LEN);
                    byte[] appoBuffer = new byte[buffer.position()];

                    // write the information to the byte array to write
                    buffer.rewind();
                    buffer.get(appoBuffer);

                    appo.put(buildPacket(2, appoBuffer, null));
                    Packets.add(appo);
                    ExpectedReturnLenghts.add(CurrentExpectedBytes);

                    CurrentExpectedBytes = 0;
                    buffer = ByteBuffer.allocateDirect(PROTOCOL_MAX_LEN);

                    buffer.put(buildProtocolHeader(pss));
                    CurrentExpectedBytes += (6 + subDataLen);
                }
            }
        }

        // add the last packet 
        ByteBuffer appo = ByteBuffer.allocateDirect(PROTOCOL_MAX_LEN);
        byte[] appoBuffer = new byte[buffer.position()];

        // write the information to the byte array to write
        buffer.rewind();
        buffer.get(appoBuffer);

        appo.put(buildPacket(2, appoBuffer, null));
        Packets.add(appo);
        ExpectedReturnLenghts.add(CurrentExpectedBytes);

        coll = null;

        return Packets;
    }

    public ArrayList<ByteBuffer> generateCommands() throws IOException {

        ArrayList<ByteBuffer> Packets = new ArrayList<>();
        setMaximumBufferLen();
        ByteBuffer buffer = ByteBuffer.allocateDirect(PROTOCOL_MAX_LEN);
        // Each Node(ConfigSection) knows what section it represent
        try (ByteArrayOutputStream baos = new ByteArrayOutputStream(PROTOCOL_MAX_LEN)) {
            BufferedOutputStream out = new BufferedOutputStream(baos);
            Collection<? extends Node> coll = getLookup().lookupAll(Node.class);

            if (!coll.isEmpty()) {

            }

            for (Node sn : coll) {

                GeneralSection gs = sn.getLookup().lookup(GeneralSection.class);
                GeneralSectionGroup gsa = sn.getLookup().lookup(GeneralSectionGroup.class);
                ParentSubSection pss = sn.getLookup().lookup(ParentSubSection.class);
                if (gs != null) {
                    int Command = this.GenerateRealtimeCommand(gs);
                    if (Command != -1) {
                        // Only the listed realtime commands produce a packet. Any other command
                        // code is silently ignored.
                        boolean flag = pinRequired(Command);
                        switch (Command) {
                            case 13:
                            case 14:
                            case 15:
                            case 16:
                            case 31:
                            case 32:

                                buffer = ByteBuffer.allocateDirect(PROTOCOL_MAX_LEN);

                                if (flag) {
                                    // When pinRequired says so, the PIN goes in front of the
                                    // section data within the same payload.
                                    out.write(getPINCode().getBytes());
                                }
                                gs.writeDataToBuffer(out);

                                // The flush is needed so the buffered bytes reach baos before
                                // toByteArray. The reset afterwards keeps each packet holding only
                                // its own section.
                                out.flush();
                                buffer.put(this.buildPacket(Command, baos.toByteArray(), null));
                                baos.reset();
                                Packets.add(buffer);

                                break;
                        }
                    }
                }
                if (gsa != null) {
                    // Group and subsection nodes stop the whole build with an exception, including
                    // any packets already built.
                    throw new UnsupportedOperationException("Not yet implemented");
                }
                if (pss != null) {
                    throw new UnsupportedOperationException("Not yet implemented");
                }
            }
            // Subsection objects are looked up only when there are no Nodes. Each one becomes a
            // command-33 packet that always carries the PIN first.
            if (coll.isEmpty()) {
                Collection<? extends ParentSubSection> details = getLookup().lookupAll(ParentSubSection.class);
                Iterator it = details.iterator();
                while (it.hasNext()) {
                    ParentSubSection pss = (ParentSubSection) it.next();
                    // Write command to generate
                    int Command = 33;
                    buffer = ByteBuffer.allocateDirect(PROTOCOL_MAX_LEN);

                    // write the PIN
                    out.write(getPINCode().getBytes());

                    pss.writeDataToBuffer(out);

                    out.flush();
                    buffer.put(this.buildPacket(Command, baos.toByteArray(), null));
                    baos.reset();
                    Packets.add(buffer);
                }
            }

        }

        return Packets;
    }

    //creates the packets for the session management
    public ArrayList<ByteBuffer> generateSessionManagmentPackets(boolean start) throws IOException {

        ArrayList<ByteBuffer> Packets = new ArrayList<>();
        setMaximumBufferLen();
        ByteBuffer appo = ByteBuffer.allocateDirect(PROTOCOL_MAX_LEN);
        byte[] appoBuffer = new byte[0];
        appoBuffer = getPINCode().getBytes();

        // The payload is the PIN bytes followed by a single byte 1. For example, a 6-digit PIN
        // gives a 7-byte payload.
        byte[] finalBuffer = new byte[appoBuffer.length + 1];
        System.arraycopy(appoBuffer, 0, finalBuffer, 0, appoBuffer.length);
        finalBuffer[finalBuffer.length - 1] = 1;

        if (start) {
            // Command 21 opens the session and 24 closes it. Both use the same payload.
            appo.put(buildPacket(21, finalBuffer, null));
        } else {
            appo.put(buildPacket(24, finalBuffer, null));
        }

        Packets.add(appo);

        return Packets;
    }
}
