package org.pelvabex.ksenia.communication;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import org.pelvabex.ksenia.LaresEncryption;
import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.communication.base64.Base64;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.section.general.ParentSubSection;
import org.pelvabex.ksenia.section.general.RawDataSection;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.nodes.Node;
import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.openide.windows.IOProvider;
import org.openide.windows.InputOutput;

public class ProtocolHelper implements Lookup.Provider {

    public enum NodeLookupType {

        NODE_LOOKUP_SUBSECTION,
        NODE_LOOKUP_SECTION_GROUP,
        NODE_LOOKUP_SECTION,
        NODE_LOOKUP_RAWSECTION
    }
    private static InputOutput io = IOProvider.getDefault().getIO(ProtocolHelper.SerialCommunication, false);

    private boolean useEncryption = false;

    private class NodeLookupParams {

        Object data;
        NodeLookupType dataType;

        public NodeLookupParams(Object data, NodeLookupType dataType) {
            this.data = data;
            this.dataType = dataType;
        }

        public Object getData() {
            return data;
        }

        public NodeLookupType getDataType() {
            return dataType;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            final NodeLookupParams other = (NodeLookupParams) obj;
            if (this.data != other.data && (this.data == null || !this.data.equals(other.data))) {
                return false;
            }
            return this.dataType == other.dataType;
        }

        @Override
        public int hashCode() {
            // Constant hash: equal objects still share a hash, but every key falls in one bucket.
            int hash = 7;
            return hash;
        }
    };

    private class SectionParams {

        int sectionNumber;
        int sectionType;

        public SectionParams(int sectionNumber, int sectionType) {
            this.sectionNumber = sectionNumber;
            this.sectionType = sectionType;
        }

        public int getSectionNumber() {
            return sectionNumber;
        }

        public int getSectionType() {
            return sectionType;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            final SectionParams other = (SectionParams) obj;
            if (this.sectionNumber != other.sectionNumber) {
                return false;
            }
            return this.sectionType == other.sectionType;
        }

        @Override
        public int hashCode() {
            int hash = 5;
            hash = 47 * hash + this.sectionNumber;
            hash = 47 * hash + this.sectionType;
            return hash;
        }
    };

    /**
     * Writes every packet from generateWritePackets back to back, each one up to its position,
     * then reports the file with a dialog.
     */
    public void writeToFile(String fileName) throws IOException {
        FileOutputStream fo = null;
        try {
            fo = new FileOutputStream(fileName);
        } catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        }
        ArrayList<ByteBuffer> Packets = generateWritePackets();
        BufferedOutputStream provaOutput = new BufferedOutputStream(fo);
        for (ByteBuffer bb : Packets) {
            // The byte count is taken before rewind, because rewind sets the position back to 0.
            byte[] b = new byte[bb.position()];
            bb.rewind();
            bb.get(b);
            provaOutput.write(b);
        }
        provaOutput.close();
        fo.close();
        provaOutput = null;
        fo = null;
        NotifyDescriptor nf = new NotifyDescriptor(
                NbBundle.getMessage(ProtocolHelper.class, "MSG_FileCreated", fileName),
                NbBundle.getMessage(ProtocolHelper.class, "TTL_Info"),
                NotifyDescriptor.YES_NO_CANCEL_OPTION,
                NotifyDescriptor.INFORMATION_MESSAGE,
                new Object[]{NotifyDescriptor.OK_OPTION},
                "");
        DialogDisplayer.getDefault().notifyLater(nf);
    }

    /**
     * Returns {data length, section type} for the section that matches; throws
     * ProtocolInterruptedException when nothing matches. A SubSection of 0xFF means the request
     * names no subsection.
     */
    private int[] findDataLenForSection(int SectionType, int SectionNumber, int SubSection) throws ProtocolInterruptedException {
        int[] result = new int[2];

        Node[] all = new Node[0];
        // Type 0x15 is first looked up by position in the node list, with the section number as
        // index; if that node does not match, the general search below still runs.
        if (SectionType == 0x15) {
            //Raw access
            all = getLookup().lookupAll(Node.class).toArray(new Node[0]);
            if (SectionNumber < 0 || SectionNumber >= all.length) {
                throw new ProtocolInterruptedException();
            }
            Node active = all[SectionNumber];
            RawDataSection rds = active.getLookup().lookup(RawDataSection.class);
            if (rds.getParent().getSectionNumber() == SectionNumber && rds.getParent().getSectionType() == SectionType) {
                result[1] = rds.getParent().getSectionType();
                result[0] = rds.getDataLength();
                return result;
            }

        }

        Collection<? extends Node> coll = getLookup().lookupAll(Node.class);
        for (Node sn : coll) {
            if (SubSection == 0xFF) {
                //Non ho la subsection

                GeneralSectionGroup gsa = sn.getLookup().lookup(GeneralSectionGroup.class);
                if (gsa != null) {
                    // A group is searched before the single section and raw section of the same
                    // node, so the first match in lookup order wins.
                    for (GeneralSection gsai : gsa.getSections()) {
                        if (gsai.getSectionNumber() == SectionNumber && gsai.getSectionType() == SectionType) {
                            result[1] = gsai.getSectionType();
                            result[0] = gsai.getSectionDataLength();
                            return result;
                        }
                    }
                }
                GeneralSection gs = sn.getLookup().lookup(GeneralSection.class);

                if (gs != null) {
                    if (gs.getSectionNumber() == SectionNumber && gs.getSectionType() == SectionType) {
                        result[1] = gs.getSectionType();
                        result[0] = gs.getSectionDataLength();
                        return result;
                    }
                }
                RawDataSection rds = sn.getLookup().lookup(RawDataSection.class);

                if (rds != null) {
                    if (rds.getParent().getSectionNumber() == SectionNumber && rds.getParent().getSectionType() == SectionType) {
                        result[1] = rds.getParent().getSectionType();
                        result[0] = rds.getDataLength();
                        return result;
                    }
                }

            } else {
                //Ho la subsection

                ParentSubSection pss = sn.getLookup().lookup(ParentSubSection.class);
                if (pss != null) {
                    //faccio le verifiche
                    if (pss.getParent().getSectionNumber() == SectionNumber
                            && pss.getSubIndex() == SubSection
                            && pss.getParent().getSectionType() == SectionType) {

                        result[1] = pss.getParent().getSectionType();
                        result[0] = pss.getDataLength();
                        return result;

                    }


                }



            }
        }


        throw new ProtocolInterruptedException();
    }

    private boolean parseReceivedData(byte[] theBuffer) {

        return true;
    }

    public static void WriteToOutput(InputOutput io, byte[] thebuffer, String header) {
        // Dumps run only when this module preference is set; each byte prints as "0x" plus two hex
        // digits, such as 0x0a.
        if (NbPreferences.forModule(ProtocolHelper.class).getBoolean("MindYourOwnBusiness", false)) {
            io.getErr().println(Thread.currentThread().getName());
            io.getErr().println(header);
            for (int i = 0; i < thebuffer.length; i++) {
                int val = thebuffer[i];
                // Masks the sign so 0xFF prints as ff and not as ffffffff.
                val &= 0xff;
                String appo = Integer.toHexString(val);
                appo = "0x" + CommonLib.padLeft(appo, 2, '0') + " ";
                io.getOut().print(appo);
            }
            io.getOut().println();
            io.getOut().close();
            io.getErr().close();
        }
    }

    private boolean validateBuffer(byte[] theBuffer) {
        return validateBuffer(theBuffer, false);
    }
    private HashMap<SectionParams, NodeLookupParams> mappa = new HashMap<>();

    /**
     * Rebuilds the section-to-node index used by command 0x08. A node is indexed under its first
     * kind found: section, then group, then raw section. A later node with the same number and
     * type replaces the earlier entry.
     */
    private void generateHashMap() {
        mappa.clear();
        Collection<? extends Node> coll = getLookup().lookupAll(Node.class);
        for (Node sn : coll) {
            GeneralSection section = sn.getLookup().lookup(GeneralSection.class);
            SectionParams sp = null;
            NodeLookupParams nlp = null;
            if (section != null) {
                sp = new SectionParams(section.getSectionNumber(), section.getSectionType());
                nlp = new NodeLookupParams(section, NodeLookupType.NODE_LOOKUP_SECTION);
                mappa.put(sp, nlp);
                continue;
            }
            GeneralSectionGroup gsg = sn.getLookup().lookup(GeneralSectionGroup.class);
            if (gsg != null) {
                for (GeneralSection gs : gsg.getSections()) {
                    sp = new SectionParams(gs.getSectionNumber(), gs.getSectionType());
                    nlp = new NodeLookupParams(gs, NodeLookupType.NODE_LOOKUP_SECTION);
                    mappa.put(sp, nlp);
                }
                continue;
            }
            RawDataSection rds = sn.getLookup().lookup(RawDataSection.class);
            if (rds != null) {
                sp = new SectionParams(rds.getParent().getSectionNumber(), rds.getParent().getSectionType());
                nlp = new NodeLookupParams(rds, NodeLookupType.NODE_LOOKUP_RAWSECTION);
                mappa.put(sp, nlp);
                continue;
            }

        }
    }

    /**
     * Returns true only for a frame that passes the checks of its command; command 0x08 always
     * ends in false, even after its sections are filled. Layout: bytes 0-1 length, 2-3 command,
     * last two bytes LRC. When encryption is on, the payload between header and LRC is decrypted
     * in place, so the caller's array is changed.
     */
    private boolean validateBuffer(byte[] theBuffer, boolean silent) {
        //Primo step ho almeno due bytes
        if (theBuffer.length < 2) {
            return false;
        }
        //Servono anche i due bytes del CMD
        if (theBuffer.length < 4) {
            return false;
        }
        //Calcolo la lunghezza
        int LEN = CommonLib.buildFromBytes(theBuffer[0], theBuffer[1]);
        // The length field counts everything after itself: a 6-byte frame must carry LEN 4.
        if (LEN != theBuffer.length - 2) {
            return false;
        }
        //Estraggo il CMD
        int CMD = CommonLib.buildFromBytes(theBuffer[2], theBuffer[3]);

        if (useEncryption) {
            //CMD encrypted
            try {
                // With the top bit of the first length byte set, the header carries four more
                // bytes, so the sequence number moves from offset 4 to 8 and the payload from 6 to
                // 10.
                boolean hasAccount = (theBuffer[0] & 0x80) == 0x80;
                // Guards the sequence-number reads below; a shorter frame is rejected before any
                // index is touched.
                if (theBuffer.length < (hasAccount ? 12 : 8)) {
                    return false;
                }
                byte[] sequenceNumber;
                if (hasAccount) {
                    sequenceNumber = new byte[]{theBuffer[8], theBuffer[9]};
                } else {
                    sequenceNumber = new byte[]{theBuffer[4], theBuffer[5]};
                }
                //decrypt
                boolean decryptPacket = true;
                if (useEncryption) {
                    // Commands 0x0c and 0xFF go through with no decryption; every other command is
                    // decrypted with a key built from the installer PIN and the sequence number.
                    switch (CMD) {
                        case 0x0c:
                        case 0xff:
                            decryptPacket = false;
                            break;
                    }
                }
                if (decryptPacket) {
                    byte[] key = LaresEncryption.calculateKey(getInstallerPINCode().getBytes(), sequenceNumber);
                    byte[] encryptedPayload = Arrays.copyOfRange(theBuffer, hasAccount ? 10 : 6, (theBuffer.length - 2));

                    byte[] decryptedPayload = LaresEncryption.decrypt(encryptedPayload, key);
                    WriteToOutput(io, decryptedPayload, "Data after decryption");
                    // Decrypted bytes overwrite the encrypted ones in place, so the parsing below
                    // reads plaintext at the same offsets.
                    System.arraycopy(decryptedPayload, 0, theBuffer, (hasAccount ? 10 : 6), decryptedPayload.length);
                }
            } catch (NoSuchAlgorithmException ex) {
            }
        }
        //leggo lrc
        int LRC = CommonLib.buildFromBytes(theBuffer[theBuffer.length - 2], theBuffer[theBuffer.length - 1]);
        //Switch di comandi
        int SectionType, SectionNumber, SubSectionNumber;
        int index;
        commands:
        switch (CMD) {
            case 0x00:
                return true;
            case 0x01:
                // Command 0x01 must carry no payload: LEN minus the command and LRC bytes must be
                // 0, that is LEN == 4.
                if ((LEN - 2) - 2 != 0) {
                    //Errore nella lunghezza
                    return false;
                }
                break;
            case 0x08:
                //Lookup della sottosezione
                try {
                    // Records start after the 6-byte header; each one is type (2 bytes), number
                    // (2), subsection (1), one skipped byte, then DataLen bytes of data.
                    index = 6;
                    int ReturnSectionType = 0;
                    do {
                        //Fine del buffer raggiunta
                        if (index >= theBuffer.length - 4) {
                            break commands;
                        }
                        SectionType = CommonLib.buildFromBytes(theBuffer[index], theBuffer[index + 1]);
                        index += 2;
                        SectionNumber = CommonLib.buildFromBytes(theBuffer[index], theBuffer[index + 1]);
                        index += 2;
                        SubSectionNumber = theBuffer[index] & 0xFF;
                        index++;

                        //Trovo la lunghezza
                        int[] pippo = findDataLenForSection(SectionType, SectionNumber, SubSectionNumber);
                        int DataLen = pippo[0];
                        ReturnSectionType = pippo[1];
                        //Mi copio i dati
                        byte[] copy = Arrays.copyOfRange(theBuffer, index + 1, DataLen + index + 1);
                        ByteArrayInputStream byteis = new ByteArrayInputStream(copy);
                        BufferedInputStream bis = new BufferedInputStream(byteis);
                        // For type 0x15 the section number is used as a position in the node
                        // lookup, not as a key in mappa.
                        if (SectionType == 0x15) {
                            Node[] all = new Node[0];
                            all = getLookup().lookupAll(Node.class).toArray(new Node[0]);
                            if (SectionNumber < 0 || SectionNumber >= all.length) {
                                return false;
                            }
                            Node active = all[SectionNumber];
                            RawDataSection rds = active.getLookup().lookup(RawDataSection.class);
                            if (rds != null) {
                                if (rds.getParent().getSectionNumber() == SectionNumber
                                        && rds.getParent().getSectionType() == SectionType) {
                                    rds.readDataFromBuffer(bis);
                                }
                            }
                        } else {
                            SectionParams sp = new SectionParams(SectionNumber, SectionType);
                            // Needs generateHashMap to have been run; a type/number pair absent
                            // from mappa gives null here and the switch below throws.
                            NodeLookupParams nlp = mappa.get(sp);

                            switch (nlp.getDataType()) {
                                case NODE_LOOKUP_SECTION:
                                    GeneralSection gs = (GeneralSection) nlp.getData();
                                    gs.readDataFromBuffer(bis);
                                    break;
                                case NODE_LOOKUP_RAWSECTION:
                                    RawDataSection rds = (RawDataSection) nlp.getData();
                                    rds.readDataFromBuffer(bis);
                                    break;

                            }
                        }
                        // Example: at index 6 with DataLen 10, the record takes 5 + 1 + 10 bytes
                        // and the next one starts at 22.
                        index += DataLen + 1;
                    } while (ReturnSectionType == SectionType);
                } catch (ProtocolInterruptedException | ArrayIndexOutOfBoundsException ex) {
                    return false;
                }
                return false;
            case 33:
            case 34:
                System.out.println("RISPOSTA RICEVUTA!");


                propagateProtocolResponce(theBuffer);
                return true;
            case 0xFF:
                if (theBuffer.length < 8) {
                    return false;
                }
                InputOutput io = IOProvider.getDefault().getIO("ERRORS", false);
                io.getErr().println("________________________________________");
                io.getErr().println(Integer.toHexString(theBuffer[6]) + " " + Integer.toHexString(theBuffer[7]));
                io.getErr().println("________________________________________");
                io.getErr().close();
                // Each byte is turned to hex on its own before joining, so only a payload of 0x55
                // 0x55 shows the memory dialog; silent suppresses it.
                if ((Integer.toHexString(theBuffer[6]) + Integer.toHexString(theBuffer[7])).equals("5555") && !silent) {
                    NotifyDescriptor nd = new NotifyDescriptor.Message(NbBundle.getMessage(ProtocolHelper.class, "UNSUFFICIENT_MEMORY_ERROR"));
                    DialogDisplayer.getDefault().notify(nd);
                }
                propagateProtocolResponce(theBuffer);
                return false;
            default:
                return false;

        }

        return true;
    }

    /**
     * Maps a section type to its realtime command number; -1 when the type has none.
     */
    private int GenerateRealtimeCommand(GeneralSection gs) {
        if (gs.getSectionType() == 0x33) {
            return 13;
        }
        if (gs.getSectionType() == 0xf0) {
            return 14;
        }
        if (gs.getSectionType() == 0xf1) {
            return 15;
        }
        if (gs.getSectionType() == 0xf2) {
            return 16;
        }
        if (gs.getSectionType() == 0x1F) {
            return 31;
        }
        if (gs.getSectionType() == 0x20) {
            return 32;
        }
        return -1;
    }

    private byte[] internalEncode(byte[] source) {
        //Modo 4: dati codificati in Base64
        if (getMODE() == 4) {
            return Base64.encode(source);
        }
        return source;
    }

    /**
     * In mode 4 a decode failure yields an empty array instead of an exception.
     */
    private byte[] internalDecode(byte[] source) {
        //Modo 4: dati codificati in Base64
        if (getMODE() == 4) {
            byte[] result = new byte[0];
            try {
                result = Base64.decode(source);
            } catch (RuntimeException e) {
                return new byte[0];
            }
            return result;
        }
        return source;
    }
}
