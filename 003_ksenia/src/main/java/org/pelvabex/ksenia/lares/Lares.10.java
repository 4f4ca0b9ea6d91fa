package org.pelvabex.ksenia.lares;
import java.beans.PropertyChangeListener;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.common.interfaces.DeviceTemplateAble;
import org.pelvabex.ksenia.communication.VersionControlSupport;
import org.pelvabex.ksenia.devices.general.Authenticable;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.RealtimeProvider;
import org.pelvabex.ksenia.lares.details.Events;
import org.pelvabex.ksenia.lares.palette.LaresDragableSection;
import org.pelvabex.ksenia.lares.realtime.LaresRuntime;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.RawDataSection;
import org.pelvabex.ksenia.section.nodes.SectionNode;
import org.pelvabex.ksenia.sound.utilities.KseniaSpeechEngineProvider;
import org.pelvabex.ksenia.sound.utilities.SoundUtilities;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.pelvabex.ksenia.xml.ZoneBalanceLoader;
import org.openide.nodes.Node;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;

public class Lares implements GeneralDeviceProvider, ProgrammingWizardProvider, PropertyChangeListener, RealtimeProvider, VersionControlSupport, Authenticable, DeviceTemplateAble {
	public int SEC_VOCAL_FAT_LEN = 0;

	/**
	 * Vocal FAT
	 */
	public static final String SUB_VOCAL_FAT_DESCRIPTION = rb.getString("SUB_VOCAL_FAT_DESCRIPTION");
	public static final String SUB_VOCAL_FAT_START = rb.getString("SUB_VOCAL_FAT_START");
	public static final String SUB_VOCAL_FAT_END = rb.getString("SUB_VOCAL_FAT_END");

	/**
	 * Ethernet parameters
	 */
	//UDP
	public static final String SUB_ETHERNET_UDP_SERVER_PORT = rb.getString("SUB_ETHERNET_UDP_SERVER_PORT");
	public static final String SUB_ETHERNET_UDP_SERVER_DETECT = rb.getString("SUB_ETHERNET_UDP_SERVER_DETECT");
	public static final String SUB_ETHERNET_UDP_CLIENT_PORT = rb.getString("SUB_ETHERNET_UDP_CLIENT_PORT");
	//HTTP, HTTPS
	public static final String SUB_ETHERNET_EXT_HTTP_PORT = rb.getString("SUB_ETHERNET_EXT_HTTP_PORT");
	public static final String SUB_ETHERNET_EXT_HTTPS_PORT = rb.getString("SUB_ETHERNET_EXT_HTTPS_PORT");
	//NTP SMTP SERVER
	public static final String SUB_ETHERNET_EXT_1_NTP_CLIENT_PERIOD = rb.getString("SUB_ETHERNET_EXT_1_NTP_CLIENT_PERIOD");
	public static final String SUB_ETHERNET_EXT_1_NTP_CLIENT_PERIOD_ERROR = rb.getString("SUB_ETHERNET_EXT_1_NTP_CLIENT_PERIOD_ERROR");
	public static final String SUB_ETHERNET_EXT_1_NTP_SERVER = rb.getString("SUB_ETHERNET_EXT_1_NTP_SERVER");
	public static final String SUB_ETHERNET_EXT_1_SMTP_PORT = rb.getString("SUB_ETHERNET_EXT_1_NTP_PORT");

	/**
	 * Sia IP parameters
	 */
	// Ethernet
	public static final String SUB_SIA_IP_ETH_SERVER = rb.getString("SUB_SIA_IP_ETH_SERVER");
	public static final String SUB_SIA_IP_ETH_CLIENT = rb.getString("SUB_SIA_IP_ETH_CLIENT");
	// GPRS
	public static final String SUB_SIA_IP_GPRS_SERVER = rb.getString("SUB_SIA_IP_GPRS_SERVER");
	public static final String SUB_SIA_IP_GPRS_CLIENT = rb.getString("SUB_SIA_IP_GPRS_CLIENT");

	/**
	 * Variables other than confings
	 */
	public static int SEC_MAX_ZONES_LEN = 0;
	public static int SEC_MAX_PARTITIONS_LEN = 0;

	private byte[] VoiceMessagesStore = new byte[3145728];

	LaresRuntime runtime = null;

	private String ConfirmationMessage = "";
	private String CommonHeaderMessage = "";
	private LaresNavigatorLookupHint navigatorLookup = new LaresNavigatorLookupHint(this);

    /**
     * Resets each port, period or server that reads as 0 or blank to its default. Any exception,
     * such as a missing section or a value that is not an Integer, silently skips every check
     * after it.
     */
    public void checkEthernetParams() {
        try {
            if ((int) getEthernetParams().getSectionAtIndex(0).getSubSection(Lares.SUB_ETHERNET_UDP_CLIENT_PORT).getValue() == 0) {
                getEthernetParams().getSectionAtIndex(0).getSubSection(Lares.SUB_ETHERNET_UDP_CLIENT_PORT).setToDefault();
            }
            if ((int) getEthernetParams().getSectionAtIndex(0).getSubSection(Lares.SUB_ETHERNET_UDP_SERVER_PORT).getValue() == 0) {
                getEthernetParams().getSectionAtIndex(0).getSubSection(Lares.SUB_ETHERNET_UDP_SERVER_PORT).setToDefault();
            }
            if ((int) getEthernetParams().getSectionAtIndex(0).getSubSection(Lares.SUB_ETHERNET_UDP_SERVER_DETECT).getValue() == 0) {
                getEthernetParams().getSectionAtIndex(0).getSubSection(Lares.SUB_ETHERNET_UDP_SERVER_DETECT).setToDefault();
            }

            if ((int) getExtendedEthernet1().getSectionAtIndex(0).getSubSection(Lares.SUB_ETHERNET_EXT_1_SMTP_PORT).getValue() == 0) {
                getExtendedEthernet1().getSectionAtIndex(0).getSubSection(Lares.SUB_ETHERNET_EXT_1_SMTP_PORT).setToDefault();
            }

            if ((int) getSiaIPParams().getSectionAtIndex(0).getSubSection(Lares.SUB_SIA_IP_ETH_CLIENT).getValue() == 0) {
                getSiaIPParams().getSectionAtIndex(0).getSubSection(Lares.SUB_SIA_IP_ETH_CLIENT).setToDefault();
            }
            if ((int) getSiaIPParams().getSectionAtIndex(0).getSubSection(Lares.SUB_SIA_IP_ETH_SERVER).getValue() == 0) {
                getSiaIPParams().getSectionAtIndex(0).getSubSection(Lares.SUB_SIA_IP_ETH_SERVER).setToDefault();
            }
            if ((int) getSiaIPParams().getSectionAtIndex(0).getSubSection(Lares.SUB_SIA_IP_GPRS_CLIENT).getValue() == 0) {
                getSiaIPParams().getSectionAtIndex(0).getSubSection(Lares.SUB_SIA_IP_GPRS_CLIENT).setToDefault();
            }
            if ((int) getSiaIPParams().getSectionAtIndex(0).getSubSection(Lares.SUB_SIA_IP_GPRS_SERVER).getValue() == 0) {
                getSiaIPParams().getSectionAtIndex(0).getSubSection(Lares.SUB_SIA_IP_GPRS_SERVER).setToDefault();
            }

            if ((int) getEthernetExt().getSectionAtIndex(0).getSubSection(Lares.SUB_ETHERNET_EXT_HTTP_PORT).getValue() == 0) {
                getEthernetExt().getSectionAtIndex(0).getSubSection(Lares.SUB_ETHERNET_EXT_HTTP_PORT).setToDefault();
            }
            if ((int) getEthernetExt().getSectionAtIndex(0).getSubSection(Lares.SUB_ETHERNET_EXT_HTTPS_PORT).getValue() == 0) {
                getEthernetExt().getSectionAtIndex(0).getSubSection(Lares.SUB_ETHERNET_EXT_HTTPS_PORT).setToDefault();
            }
            if ((int) getExtendedEthernet1().getSectionAtIndex(0).getSubSection(Lares.SUB_ETHERNET_EXT_1_NTP_CLIENT_PERIOD).getValue() == 0) {
                getExtendedEthernet1().getSectionAtIndex(0).getSubSection(Lares.SUB_ETHERNET_EXT_1_NTP_CLIENT_PERIOD).setToDefault();
            }
            if ((int) getExtendedEthernet1().getSectionAtIndex(0).getSubSection(Lares.SUB_ETHERNET_EXT_1_NTP_CLIENT_PERIOD_ERROR).getValue() == 0) {
                getExtendedEthernet1().getSectionAtIndex(0).getSubSection(Lares.SUB_ETHERNET_EXT_1_NTP_CLIENT_PERIOD_ERROR).setToDefault();
            }
            // The NTP server is text, so blank rather than zero triggers the reset.
            if (((String) getExtendedEthernet1().getSectionAtIndex(0).getSubSection(Lares.SUB_ETHERNET_EXT_1_NTP_SERVER).getValue()).trim().isEmpty()) {
                getExtendedEthernet1().getSectionAtIndex(0).getSubSection(Lares.SUB_ETHERNET_EXT_1_NTP_SERVER).setToDefault();
            }
        } catch (Exception e) {/*use default*/

        }
    }

    /**
     *
     * @return live status. LaresRuntime runtime
     */
    public LaresRuntime getRuntime() {
        return runtime;
    }

    /**
     * Sized to hold the programmable events plus the offset of the first one-shot event.
     */
    private int[] eventsMessagesIndexes = new int[Events._MAX_EVT_PROGAMMABILI + Events.FIRST_ONE_SHOT_EVENT];
    /**
     * Stays at -1 until setHeaderIndex is called.
     */
    private int headerIndex = -1;

    public int[] getEventsMessagesIndexes() {
        return eventsMessagesIndexes;
    }

    public int getHeaderIndex() {
        return headerIndex;
    }

    public void setHeaderIndex(int headerIndex) {
        this.headerIndex = headerIndex;
    }

    /**
     * Splits the 3145728-byte store into 24576 chunks of 128 bytes and returns nodes only for
     * chunks that differ from an all-0xff chunk.
     */
    public Node[] getVocalMessagesNodes(boolean read) {
        byte[] def = new byte[128];
        for (int i = 0; i < 128; i++) {
            def[i] = (byte) 0xff;
        }
        // On read the whole store is first set to 0x55. The next step resets only the bytes past
        // the highest FAT end to 0xff. Gaps between messages therefore stay 0x55, are not default,
        // and still produce nodes.
        if (read) {
            //fill gaps
            fillMessageSpace((byte) 0x55);
        }
        clearUnusedMessagesSpace();
        //get raw data
        List<RawDataSection> list = new ArrayList<>();
        int fileLen = 3145728;
        for (int i = 0; i < fileLen / 128; i++) {
            ByteBuffer bb = ByteBuffer.allocateDirect(128);
            bb.put(Lares.this.getMessageStore(), i * 128, 128);
            RawDataSection rds = new RawDataSection(128);
            // Every chunk gets sub-index 255 and a parent whose index is the chunk number, so
            // chunk i maps to bytes i*128 to i*128+127.
            rds.setSubIndex(255);
            rds.setDefaultValue(def);
            byte[] chunk = new byte[128];
            bb.rewind();
            bb.get(chunk);
            rds.setValue(chunk);

            GeneralSection p = new GeneralSection(i, null, 21);
            p.setIndex(i);
            rds.setParent(p);
            list.add(rds);
            bb = null;
        }
        List<SectionNode> nodes = new ArrayList<>();
        for (RawDataSection s : list) {
            if (!s.isDefault()) {
                nodes.add(new SectionNode(s));
            }
        }
        return nodes.toArray(new Node[0]);
    }

    /**
     * Returns null if the message or description is blank. Returns the existing entry if a
     * non-default entry already has the same trimmed description, so no speech is generated for
     * duplicates.
     */
    public static LaresDragableSection addTTSMessageToFAT(String message, String description, Lares lares, int MessageType, int MessageIndex) throws IllegalArgumentException, EmptyVoiceMessageException {
        if (message.trim().isEmpty()) {
            return null;
        }
        if (description.trim().isEmpty()) {
            return null;
        }
        // Messages shorter than 3 characters are padded with '_', for example "ok" becomes "ok_".
        if (message.length() < 3) {
            message = CommonLib.padRight(message, 3, '_');
        }
        StringBuilder sb = new StringBuilder(description);
        // Descriptions are cut to 16 characters before the duplicate check, so two long
        // descriptions that share their first 16 characters count as the same.
        description = sb.substring(0, Integer.min(sb.length(), 16));
        //Check if descr already exists
        for (Iterator it = lares.getVocalFAT().getSections(-1).iterator(); it.hasNext();) {
            LaresDragableSection vms = (LaresDragableSection) it.next();
            if (!vms.isDefault()) {
                if (vms.getSubSection(SUB_VOCAL_FAT_DESCRIPTION).getValue().toString().trim().equals(description)) {
                    return vms;
                }
            }
        }
        KseniaSpeechEngineProvider ksp = SoundUtilities.getDefaultSpeechEngine();
        byte[] result = new byte[0];
        int retryCount = 0;
        // The speech engine is tried up to 3 times while it returns an empty result. If all three
        // are empty, EmptyVoiceMessageException is thrown.
        while (result.length == 0 && retryCount < 3) {
            result = ksp.getCompressedSpeech(message);
            retryCount++;
        }
        if (result.length == 0) {
            throw new EmptyVoiceMessageException();
        }
        // Audio is copied into the store before any FAT entry is chosen. If no entry is free
        // later, the bytes stay written but null is returned.
        int StartPos = lares.getSuitableAddress(result.length);
        System.arraycopy(result, 0, lares.getMessageStore(), StartPos, result.length);
        //return assigned index or assign if index is -1
        if (MessageIndex != -1) {
            // shift the index into the FAT area of the message type
            switch (MessageType) {
                // Offsets into the FAT: type 2 adds 128, type 4 adds 360 and type 5 adds 370.
                // Types 1 and 3 use the index unchanged. For example, type 4 with index 2 writes
                // FAT entry 362.
                case 1:
                    break;
                case 2:
                    MessageIndex += 128;
                    break;
                case 3:
                    break;
                case 4:
                    MessageIndex += 360;
                    break;
                case 5:
                    MessageIndex += 370;
                    break;
                default:
                    break;
            }
            LaresDragableSection vms = (LaresDragableSection) lares.getVocalFAT().getSectionAtIndex(MessageIndex);
            //disponibile
            vms.getSubSection(SUB_VOCAL_FAT_DESCRIPTION).setValue(description);
            vms.getSubSection(SUB_VOCAL_FAT_START).setValue(StartPos);
            // End is exclusive in the number stored here: start 8192 with 5000 bytes gives end
            // 13192.
            vms.getSubSection(SUB_VOCAL_FAT_END).setValue(StartPos + result.length);
            try {
                // Pauses after each store, using the "Delay" preference of the sound module (200
                // ms if unset).
                Thread.sleep(NbPreferences.forModule(SoundUtilities.class).getInt("Delay", 200));
            } catch (InterruptedException ex) {
                Exceptions.printStackTrace(ex);
            }
            return vms;
        } else {
            for (Iterator it = lares.getVocalFAT().getSections().iterator(); it.hasNext();) {
                LaresDragableSection vms = (LaresDragableSection) it.next();

                if (isVocalMessageValid(vms, MessageType, lares)) {

                    //disponibile
                    vms.getSubSection(SUB_VOCAL_FAT_DESCRIPTION).setValue(description);
                    vms.getSubSection(SUB_VOCAL_FAT_START).setValue(StartPos);
                    vms.getSubSection(SUB_VOCAL_FAT_END).setValue(StartPos + result.length);
                    try {
                        Thread.sleep(NbPreferences.forModule(SoundUtilities.class).getInt("Delay", 200));
                    } catch (InterruptedException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                    return vms;
                }
            }
            return null;
        }
    }

    /**
     * A FAT slot is usable only while it is default, and only within the range for its type. With
     * Z zones, P partitions and a FAT length L: type 1 is 0 to Z-1, type 2 is Z to Z+P-1, type 3
     * is Z+P to L-41, type 4 is L-40 to L-31, and type 5 is L-30 upward. Any other type accepts
     * any default slot.
     */
    public static boolean isVocalMessageValid(LaresDragableSection vms, int MessageType, Lares l) {
        if (vms.isDefault()) {
            switch (MessageType) {
                case 1:
                    return vms.getIndex() < Lares.SEC_MAX_ZONES_LEN;
                case 2:
                    return vms.getIndex() >= Lares.SEC_MAX_ZONES_LEN && vms.getIndex() < Lares.SEC_MAX_ZONES_LEN + Lares.SEC_MAX_PARTITIONS_LEN;
                case 3:
                    return vms.getIndex() >= Lares.SEC_MAX_ZONES_LEN + Lares.SEC_MAX_PARTITIONS_LEN && vms.getIndex() < l.SEC_VOCAL_FAT_LEN - 30 - 10;
                case 4:
                    return vms.getIndex() >= l.SEC_VOCAL_FAT_LEN - 30 - 10 && vms.getIndex() < l.SEC_VOCAL_FAT_LEN - 30;
                case 5:
                    return vms.getIndex() >= l.SEC_VOCAL_FAT_LEN - 30;
                default:
                    return true;
            }
        }
        return false;
    }

    public static class EmptyVoiceMessageException extends Exception {
    }

    /**
     * Start and end of one stored message. The setters accept long because the FAT values are read
     * as Long, and they narrow to int.
     */
    private class FATItem {

        private int start = 0;
        private int end = 0;

        public FATItem() {
        }

        public int getEnd() {
            return end;
        }

        public void setEnd(long end) {
            this.end = (int) end;
        }

        public int getStart() {
            return start;
        }

        public void setStart(long start) {
            this.start = (int) start;
        }
    }

    /**
     * Returns the first FAT index whose inclusive range start to end contains the address. Entries
     * with end 0 count as empty and are skipped.
     */
    private int foundMessageAtAddress(int address, FATItem[] FAT) {
        for (int i = 0; i < FAT.length; i++) {
            if (FAT[i].end > 0) {
                if (address >= FAT[i].start && address <= FAT[i].end) {
                    return i;
                }
            }
        }
        return -1;
    }

    public byte[] getMessageStore() {
        return VoiceMessagesStore;
    }

    public void fillMessageSpace(byte fill) {
        for (int i = 0; i < getMessageStore().length; i++) {
            getMessageStore()[i] = fill;
        }
    }

    /**
     * Every byte from the highest FAT end up to the end of the 3145728-byte store becomes 0xff.
     * Bytes below that point are untouched.
     */
    public void clearUnusedMessagesSpace() {
        int maxAdd = 0;
        for (Iterator it = getVocalFAT().getSections().iterator(); it.hasNext();) {
            GeneralSection vms = (GeneralSection) it.next();
            if (!vms.isDefault()) {
                maxAdd = (int) Math.max(maxAdd, (long) vms.getSubSection(Lares.SUB_VOCAL_FAT_END).getValue());
            }
        }
        for (int i = maxAdd; i < 3145728; i++) {
            getMessageStore()[i] = (byte) 0xff;
        }
    }

    /**
     * Finds the longest run of free 4096-byte blocks among the 768 in the store (768 * 4096 =
     * 3145728). A block counts as free when its first byte lies in no message. Each run is
     * recorded as end - start, so a single free block gives 4095, and two blocks in a row give
     * 8191.
     */
    public int getMaxMessageLen() {
        int result = 3145728;
        // The FAT is limited to 400 entries. A section index of 400 or more throws
        // ArrayIndexOutOfBoundsException.
        FATItem[] FAT = new FATItem[400];
        for (int i = 0; i < 400; i++) {
            FAT[i] = new FATItem();
        }
        for (Iterator it = getVocalFAT().getSections().iterator(); it.hasNext();) {
            GeneralSection vms = (GeneralSection) it.next();
            if (!vms.isDefault()) {
                FAT[vms.getIndex()].setStart((long) vms.getSubSection(Lares.SUB_VOCAL_FAT_START).getValue());
                FAT[vms.getIndex()].setEnd((long) vms.getSubSection(Lares.SUB_VOCAL_FAT_END).getValue());
            }
        }
        //riconosci sequenze di blocchi vuoti
        int start = 0, end = 0;
        boolean foundStart = false, foundEnd = false;
        ArrayList<Integer> lengths = new ArrayList<>();
        for (int i = 0; i < 768; i++) {
            //verifica di essere in uno spazio vuoto (1 blocco)
            if (foundMessageAtAddress(i * 4096, FAT) == -1) {
                //se non ho trovato lo start setta start
                if (!foundStart) {
                    start = i * 4096;
                    foundStart = true;
                    //potrebbe chiudersi nello stesso blocco
                    if (!foundEnd) {
                        end = i * 4096 + 4095;
                        foundEnd = true;
                    }
                } else {
                    end = i * 4096 + 4095;
                }
            } else if (foundStart) {
                foundStart = false;
                foundEnd = false;
                lengths.add(end - start);
            }
        }
        // Adds the final run, which is still open when the loop ends.
        lengths.add(end - start);
        int maxLen = 0;
        for (Iterator<Integer> it = lengths.iterator(); it.hasNext();) {
            maxLen = (int) Math.max(maxLen, it.next());
        }
        result = maxLen;
        return result;
    }

    /**
     * Returns a block-aligned start address for a message of the given length. The length is first
     * rounded up to whole 4096-byte blocks, for example 5000 becomes 8192.
     */
    public int getSuitableAddress(int NewMessageLen) throws IllegalArgumentException {
        NewMessageLen = (NewMessageLen % 4096 == 0) ? NewMessageLen : ((NewMessageLen / 4096) + 1) * 4096;
        int result = 0;
        FATItem[] FAT = new FATItem[400];
        for (int i = 0; i < 400; i++) {
            FAT[i] = new FATItem();
        }
        for (Iterator it = getVocalFAT().getSections().iterator(); it.hasNext();) {
            GeneralSection vms = (GeneralSection) it.next();
            if (!vms.isDefault()) {
                FAT[vms.getIndex()].setStart((long) vms.getSubSection(Lares.SUB_VOCAL_FAT_START).getValue());
                FAT[vms.getIndex()].setEnd((long) vms.getSubSection(Lares.SUB_VOCAL_FAT_END).getValue());
            }
        }
        boolean found = false;
        while (!found) {
            //attendo spazio libero
            while (foundMessageAtAddress(result, FAT) != -1) {
                //increase address
                result += 4096;
            }
            //mi sono fermato, n tentativi di termini blocchi
            if (result > 3145728) {
                // Thrown when no free run is found before the end of the store.
                throw new IllegalArgumentException("Non trovato. Deframmentare");
            }
            // Checks the last byte of each needed block (result+4095, result+8191, and so on). On
            // a collision it restarts at the colliding message's end, rounded up to a block
            // boundary.
            int test = result - 1;
            for (int i = 0; i < NewMessageLen / 4096; i++) {
                test += 4096;
                int idx = foundMessageAtAddress(test, FAT);
                if (idx != -1) {
                    result = (FAT[idx].end % 4096 == 0) ? FAT[idx].end : ((FAT[idx].end / 4096) + 1) * 4096;
                    found = false;
                    break;
                } else {
                    found = true;
                }
            }
        }
        return result;
    }

    /**
     * Release codes 2 to 4 share the same setup. Codes 5 to 8 each have their own constants and
     * init. Anything else throws UnsupportedOperationException before the runtime is built.
     */
    public void InitializeSections(String release) {
        ZoneBalanceLoader.loadCustomBalances();
        switch (parseRelease(release)) {
            case 1:
                initializeConstants();
                break;
            case 2:
                initializeConstants();
                InitRel2();
                break;
            case 3:
                initializeConstants();
                InitRel2();
                break;
            case 4:
                initializeConstants();
                InitRel2();
                break;
            case 5:
                initializeConstantsRel1_3();
                InitRel3();
                break;
            case 6:
                initializeConstantsRel1_4();
                InitRel4();
                break;
            case 7:
                initializeConstantsRel1_5();
                InitRel5();
                break;
            case 8:
                initializeConstantsRel1_6();
                InitRel6();
                break;
            default:
                throw new UnsupportedOperationException("Invalid release!");
        }
        // The runtime and navigator hint are rebuilt after the sections, so they see the sections
        // of the chosen release.
        runtime = new LaresRuntime(this);
        ConfirmationMessage = NbBundle.getMessage(Lares.class, "CONFIRMATION_MESSAGE");
        navigatorLookup = new LaresNavigatorLookupHint(this);
    }

    public String getCommonHeaderMessage() {
        return CommonHeaderMessage;
    }

    public void setCommonHeaderMessage(String CommonHeaderMessage) {
        this.CommonHeaderMessage = CommonHeaderMessage;
    }

    public String getConfirmationMessage() {
        return ConfirmationMessage;
    }

    public void setConfirmationMessage(String ConfirmationMessage) {
        this.ConfirmationMessage = ConfirmationMessage;
    }

}
