package org.pelvabex.ksenia.gemino;

import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.TimeZone;
import org.pelvabex.ksenia.database.entities.Devices;
import org.pelvabex.ksenia.database.installer.Installer;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.gemino.sections.VocalMessageSection;
import org.pelvabex.ksenia.gemino.windows.wizards.programming.ProgrammingWizardAction;
import org.pelvabex.ksenia.section.general.Bit8SubSection;
import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.Int32SubSection;
import org.pelvabex.ksenia.section.general.StringSubSection;
import org.pelvabex.ksenia.section.general.WordSubSection;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.openide.util.Exceptions;
import org.openide.util.NbPreferences;

public class GSMSections implements GeneralDeviceProvider, PropertyChangeListener, ProgrammingWizardProvider {

    public static final String SUB_VOCAL_FAT_START = rb.getString("SUB_VOCAL_FAT_START");
    public static final String SUB_VOCAL_FAT_END = rb.getString("SUB_VOCAL_FAT_END");
    public static final String SEC_ETHERNET_EXT_1 = rb.getString("SEC_ETHERNET_EXT_1");
    public static final String SUB_ETHERNET_EXT_1_FLAGS = rb.getString("SUB_ETHERNET_EXT_1_FLAGS");
    public static final String SUB_ETHERNET_EXT_1_FLAGS_B0 = rb.getString("SUB_ETHERNET_EXT_1_FLAGS_B0");
    public static final String SUB_ETHERNET_EXT_1_FLAGS_B1 = rb.getString("SUB_ETHERNET_EXT_1_FLAGS_B1");
    public static final String SUB_ETHERNET_EXT_1_NTP_CLIENT_PERIOD = rb.getString("SUB_ETHERNET_EXT_1_NTP_CLIENT_PERIOD");
    public static final String SUB_ETHERNET_EXT_1_NTP_CLIENT_PERIOD_ERROR = rb.getString("SUB_ETHERNET_EXT_1_NTP_CLIENT_PERIOD_ERROR");
    public static final String SUB_ETHERNET_EXT_1_NTP_SERVER = rb.getString("SUB_ETHERNET_EXT_1_NTP_SERVER");
    public static final String SUB_ETHERNET_EXT_1_SMTP_PORT = rb.getString("SUB_ETHERNET_EXT_1_NTP_PORT");
    public static final String SEC_GMT = rb.getString("SEC_GMT");
    public static final String SUB_GMT_FLAGS = rb.getString("SUB_GMT_FLAGS");
    public static final String SUB_GMT_FLAGS_B0 = rb.getString("SUB_GMT_FLAGS_B0");
    public static final String SUB_GMT_DELTA_T = rb.getString("SUB_GMT_DELTA_T");
    public static final String SUB_GMT_DATETIME_CHECKPOINT = rb.getString("SUB_DATETIME_CHECKPOINT");
    public static final String SEC_OPTIONS = rb.getString("SEC_OPTIONS");
    public static final String SUB_OPTIONS_PERIODIC_PERIOD = rb.getString("SUB_OPTIONS_PERIODIC_PERIOD");

    /**
     * Clears the unused tail first so that trailing 0xFF bytes can be trimmed. Only the bytes up
     * to the last byte that is not 0xFF are written. For example, if the last such byte is at
     * 0x1233, then 0x1234 bytes are saved.
     */
    public void saveCustomDataToUserDir() {
        clearUnusedMessagesSpace();
        int effectiveLen = 0;
        // 0x2FFFFF is the last index of the 0x300000-byte message store. If every byte is 0xFF,
        // effectiveLen stays 0 and an empty file is written.
        for (int i = 0x2FFFFF; i >= 0; i--) {
            byte appo = getMessageStore()[i];
            if (appo != (byte) 0xFF) {
                effectiveLen = i + 1;
                break;
            }
        }
        // The file name is the customer id in hex, then the device name, then "voicestore.bin". It
        // must match the name built in loadCustomDataFromUserDir.
        String fileName = Integer.toHexString(getData().getCustomersIDcustomers().getIDcustomers()) + getData().getName() + "voicestore.bin";
        File vocalStore = new File(NbPreferences.forModule(Installer.class).get("DatabasePath", null) + File.separator + fileName);

        try {
            FileOutputStream fos = new FileOutputStream(vocalStore);
            for (int i = 0; i < effectiveLen; i++) {
                fos.write(getMessageStore()[i]);
            }
            fos.close();
        } catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Copies the saved file over the start of the message store. Bytes beyond the file length keep
     * their current contents, which is consistent with a save that dropped only trailing 0xFF
     * bytes. A missing file leaves the store unchanged.
     */
    public void loadCustomDataFromUserDir() {
        String fileName = Integer.toHexString(getData().getCustomersIDcustomers().getIDcustomers()) + getData().getName() + "voicestore.bin";
        File vocalStore = new File(NbPreferences.forModule(Installer.class).get("DatabasePath", null) + File.separator + fileName);
        if (vocalStore.exists()) {
            try {
                FileInputStream fis = new FileInputStream(vocalStore);
                // The buffer is sized from available() and filled with a single read() call.
                byte data[] = new byte[fis.available()];
                fis.read(data);
                fis.close();
                System.arraycopy(data, 0, getMessageStore(), 0, data.length);
            } catch (FileNotFoundException ex) {
                Exceptions.printStackTrace(ex);
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    private GeminoNavigatorLookupHint navigatorLookup = new GeminoNavigatorLookupHint(this);

    @Override
    public void activateProgrammingWizard() {
        ProgrammingWizardAction.getDefault(this).performAction();
    }

    @Override
    public String getHardcodedDeviceName() {
        return "Ksenia gemino GSM";
    }

    private class FATItem {

        private int start = 0;
        private int end = 0;

        public FATItem() {
        }

        public int getEnd() {
            return end;
        }

        /**
         * Longs are narrowed to int. The store addresses used here stay below 0x300000, so they
         * fit.
         */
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
     * Returns the index of the first FAT entry whose inclusive range [start, end] contains the
     * address, or -1. Entries with end <= 0 count as empty, so a message ending at address 0 is
     * never matched.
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

    public void fillMessageSpace(byte fill) {
        for (int i = 0; i < getMessageStore().length; i++) {
            getMessageStore()[i] = fill;
        }
    }
    
    /**
     * Sets every byte from the highest non-default message end up to 0x300000 to 0xFF. Gaps
     * between messages are left untouched. With no messages, the whole store is cleared.
     */
    public void clearUnusedMessagesSpace() {
        int maxAdd = 0;
        Iterator it = getVocalFAT().getSections().iterator();
        while (it.hasNext()) {
            VocalMessageSection vms = (VocalMessageSection) it.next();
            if (!vms.isDefault()) {
                maxAdd = (int) Math.max(maxAdd, (long) vms.getSubSection(SUB_VOCAL_FAT_END).getValue());
            }
        }
        for (int i = maxAdd; i < 0x300000; i++) {
            getMessageStore()[i] = (byte) 0xFF;
        }
    }

    /**
     * Scans the 3 MiB store in 4 KiB blocks and returns the longest run of blocks whose start
     * address is not inside any message. Each length is end - start with an inclusive end, so a
     * single free block counts as 0xFFF.
     */
    public int getMaxMessageLen() {
        int result = 0x300000;
        // The table is indexed by the section index, so every VocalMessageSection index must be
        // below 200. Entries left at end 0 are ignored by foundMessageAtAddress.
        FATItem FAT[] = new FATItem[200];
        //fill message FAT
        for (int i = 0; i < 200; i++) {
            FAT[i] = new FATItem();
        }
        Iterator it = getVocalFAT().getSections().iterator();
        while (it.hasNext()) {
            VocalMessageSection vms = (VocalMessageSection) it.next();
            if (!vms.isDefault()) {
                FAT[vms.getIndex()].setStart((long) vms.getSubSection(SUB_VOCAL_FAT_START).getValue());
                FAT[vms.getIndex()].setEnd((long) vms.getSubSection(SUB_VOCAL_FAT_END).getValue());
            }
        }

        int start = 0;
        int end = 0;
        boolean foundStart = false;
        boolean foundEnd = false;
        ArrayList<Integer> lengths = new ArrayList<>();

        for (int i = 0; i < 0x300000 / 0x1000; i++) {
            if (foundMessageAtAddress(i * 0x1000, FAT) == -1) {
                if (!foundStart) {
                    start = i * 0x1000;
                    foundStart = true;
                    if (!foundEnd) {
                        end = i * 0x1000 + 0xFFF;
                        foundEnd = true;
                    }
                } else {
                    end = i * 0x1000 + 0xFFF;
                }
            } else {
                // An occupied block closes the current free run. foundEnd is reset so the next
                // free block starts a new run.
                if(foundStart) {
                    foundStart = false;
                    foundEnd = false;
                    lengths.add(end - start);
                }
                
            }
        }
        // Adds the final run. If the store ends in a free run, this records it. Otherwise it
        // repeats the last closed run, or adds 0 when there was no free block at all.
        lengths.add(end - start);
        int maxLen = 0;
        for (Integer len : lengths) {
            maxLen = Math.max(maxLen, len);
        }
        result = maxLen;
        return result;
    }

    /**
     * Rounds the requested length up to whole 4 KiB blocks and returns the start of the first free
     * run that holds it, where free means outside every FAT range. For example, a length of 0x1801
     * becomes 0x2000, so two consecutive free block starts are needed. Throws
     * IllegalArgumentException when the search passes 0x300000.
     */
    public int getSuitableAddress(int NewMessageLen) throws IllegalArgumentException{
        NewMessageLen = (NewMessageLen % 0x1000 == 0) ? NewMessageLen : ((NewMessageLen / 0x1000) + 1) * 0x1000;
        int result = 0;
        FATItem FAT[] = new FATItem[200];
        //fill message FAT
        for (int i = 0; i < 200; i++) {
            FAT[i] = new FATItem();
        }
        Iterator it = getVocalFAT().getSections().iterator();
        while (it.hasNext()) {
            VocalMessageSection vms = (VocalMessageSection) it.next();
            if (!vms.isDefault()) {
                FAT[vms.getIndex()].setStart((long) vms.getSubSection(SUB_VOCAL_FAT_START).getValue());
                FAT[vms.getIndex()].setEnd((long) vms.getSubSection(SUB_VOCAL_FAT_END).getValue());
            }
        }
        boolean found = false;
        while (!found) {
            //align long message to a better address
            while (foundMessageAtAddress(result, FAT) != -1) {
                result += 0x1000;
            }
            if (result > 0x300000) {
                throw new IllegalArgumentException("Non trovato. Deframmentare");
            }
            //check for available space
            int test = result - 1;
            for (int i = 0; i < NewMessageLen / 0x1000; i++) {
                test += 0x1000;
                int idx = foundMessageAtAddress(test, FAT);
                if (idx != -1) {
                    // When a later block is occupied, the search restarts at that message's end
                    // rounded up to a 0x1000 boundary. An end that is already aligned is reused as
                    // is, and the loop above then moves past it because end is inclusive.
                    result = (FAT[idx].end % 0x1000 == 0) ? FAT[idx].end : ((FAT[idx].end / 0x1000) + 1) * 0x1000;
                    found = false;
                    break;
                } else {
                    found = true;
                }
            }
        }

        return result;
    }

    private int parseRelease(String release) {
        switch (release) {
            case "0.00":
                return 1;// 0.00
            case "1.00":
                return 2;// 1.00
            default:
                return 0; //Error
        }
    }

    private Devices data;

    public void InitializeSections(String release) {



        // Both known releases use the same initialisation. Any other release string throws.
        switch (parseRelease(release)) {
            case 1:
                InitRel1();
                break;
            case 2:
                InitRel1();
                break;
            default:
                throw new UnsupportedOperationException("Invalid release!");
        }
        // The navigator hint is rebuilt after the sections are replaced.
        navigatorLookup = new GeminoNavigatorLookupHint(this);

    }


    /**
     * Fills GMT checkpoints 2 to 11 with Unix seconds, in pairs per year from 2014 to 2018. Each
     * pair is a late-March date at 02:00 GMT and a late-October date at 03:00 GMT. Calendar months
     * are zero-based, so 2 is March and 9 is October.
     */
    public void fillDefaultDaylightItaly() {
        // The calendar is not cleared, so milliseconds from the current time carry over. Dividing
        // by 1000 drops them.
        Calendar c = GregorianCalendar.getInstance(TimeZone.getTimeZone("GMT"));
        c.set(2014, 2, 30, 2, 0, 0);
        getGMT().getSectionAtIndex(0).getSubSection(2)
                .setValue(c.getTime().getTime() / 1000);
        c.set(2014, 9, 26, 3, 0, 0);
        getGMT().getSectionAtIndex(0).getSubSection(3)
                .setValue(c.getTime().getTime() / 1000);
        c.set(2015, 2, 29, 2, 0, 0);
        getGMT().getSectionAtIndex(0).getSubSection(4)
                .setValue(c.getTime().getTime() / 1000);
        c.set(2015, 9, 25, 3, 0, 0);
        getGMT().getSectionAtIndex(0).getSubSection(5)
                .setValue(c.getTime().getTime() / 1000);
        c.set(2016, 2, 27, 2, 0, 0);
        getGMT().getSectionAtIndex(0).getSubSection(6)
                .setValue(c.getTime().getTime() / 1000);
        c.set(2016, 9, 30, 3, 0, 0);
        getGMT().getSectionAtIndex(0).getSubSection(7)
                .setValue(c.getTime().getTime() / 1000);
        c.set(2017, 2, 26, 2, 0, 0);
        getGMT().getSectionAtIndex(0).getSubSection(8)
                .setValue(c.getTime().getTime() / 1000);
        c.set(2017, 9, 29, 3, 0, 0);
        getGMT().getSectionAtIndex(0).getSubSection(9)
                .setValue(c.getTime().getTime() / 1000);
        c.set(2018, 2, 25, 2, 0, 0);
        getGMT().getSectionAtIndex(0).getSubSection(10)
                .setValue(c.getTime().getTime() / 1000);
        c.set(2018, 9, 28, 3, 0, 0);
        getGMT().getSectionAtIndex(0).getSubSection(11)
                .setValue(c.getTime().getTime() / 1000);
    }



    public GeneralSection[] generateOptions() {
        GeneralSection[] result = new GeneralSection[1];
        ByteSubSection unused1 = new ByteSubSection(0, 1);
        WordSubSection unused2 = new WordSubSection(0, 2);
        Int32SubSection unused3 = new Int32SubSection(0L, 3);
        WordSubSection periodic_period = new WordSubSection(0, 4);

        unused1.setName("unused1");
        unused2.setName("unused2");
        unused3.setName("unused3");
        periodic_period.setName(SUB_OPTIONS_PERIODIC_PERIOD);
        periodic_period.setDefaultValue(10);
        periodic_period.setValue(10);

        result[0] = new GeneralSection(0, SEC_OPTIONS, 0x2C);
        result[0].setIndex(0);
        result[0].addSubSection(unused1)
                .addSubSection(unused2)
                .addSubSection(unused3)
                .addSubSection(periodic_period);
        return result;
    }

    public GeneralSection[] generateGMT() {
        GeneralSection[] result = new GeneralSection[1];
        Bit8SubSection flags = new Bit8SubSection(0, 1);
        WordSubSection deltaT = new WordSubSection(0, 2);
        // Creates ten checkpoint subsections with ids 3 to 12, each named with the checkpoint
        // prefix and a suffix from 0 to 9.
        Int32SubSection[] checkpoints = new Int32SubSection[10];

        for (int i = 0; i < 10; i++) {
            checkpoints[i] = new Int32SubSection(0L, 3 + i);
            checkpoints[i].setName(SUB_GMT_DATETIME_CHECKPOINT + String.valueOf(i));
            checkpoints[i].setDataType(2);
        }

        flags.setName(SUB_GMT_FLAGS);
        flags.setBitCaptions(new String[]{SUB_GMT_FLAGS_B0, "", "", "", "", "", "", ""});
        flags.setDataType(1);
        deltaT.setName(SUB_GMT_DELTA_T);
        // The default delta is 3600 seconds, one hour.
        deltaT.setValue(3600);
        deltaT.setDefaultValue(3600);
        result[0] = new GeneralSection(0, SEC_GMT, 0x47);
        result[0].setIndex(0);
        result[0].addSubSection(flags)
                .addSubSection(deltaT);
        for (int i = 0; i < 10; i++) {
            result[0].addSubSection(checkpoints[i]);
        }

        return result;
    }




    public GeneralSection[] generateNTPParams() {
        GeneralSection[] result = new GeneralSection[1];
        Bit8SubSection flags = new Bit8SubSection(0, 1);
        Int32SubSection NtpClientPeriod = new Int32SubSection(0L, 2);
        Int32SubSection NtpClientPeriodError = new Int32SubSection(0L, 3);
        StringSubSection NtpServer = new StringSubSection(0x30, 4);
        WordSubSection SmtpPort = new WordSubSection(0, 5);

        flags.setName(SUB_ETHERNET_EXT_1_FLAGS);
        NtpClientPeriod.setName(SUB_ETHERNET_EXT_1_NTP_CLIENT_PERIOD);
        NtpClientPeriodError.setName(SUB_ETHERNET_EXT_1_NTP_CLIENT_PERIOD_ERROR);
        NtpServer.setName(SUB_ETHERNET_EXT_1_NTP_SERVER);
        SmtpPort.setName(SUB_ETHERNET_EXT_1_SMTP_PORT);
        SmtpPort.setDefaultValue(10);
        SmtpPort.setValue(10);
        // The default client period is 86400 seconds (one day). The default error value is 900.
        NtpClientPeriod.setDefaultValue(86400);
        NtpClientPeriod.setValue(86400);
        NtpClientPeriodError.setDefaultValue(900);
        NtpClientPeriodError.setValue(900);
        NtpServer.setDefaultValue("it.pool.ntp.org");
        NtpServer.setValue("it.pool.ntp.org");
        flags.setBitCaptions(new String[]{SUB_ETHERNET_EXT_1_FLAGS_B0, SUB_ETHERNET_EXT_1_FLAGS_B1, "", "", "", "", "", ""});
        result[0] = new GeneralSection(0, SEC_ETHERNET_EXT_1, 0x4A);
        result[0].setIndex(0);
        result[0].addSubSection(flags)
                .addSubSection(NtpClientPeriod)
                .addSubSection(NtpClientPeriodError)
                .addSubSection(NtpServer)
                .addSubSection(SmtpPort);

        return result;
    }

    /**
     * Replaces a zero period or period error with its default, so neither is ever stored as 0.
     * Non-zero values are kept.
     */
    public static void sanitizeNTP(GeneralSection ntpParams) {
        if ((long) ntpParams.getSubSection(SUB_ETHERNET_EXT_1_NTP_CLIENT_PERIOD).getValue() == 0) {
            ntpParams.getSubSection(SUB_ETHERNET_EXT_1_NTP_CLIENT_PERIOD).setValue(86400);
        }
        if ((long) ntpParams.getSubSection(SUB_ETHERNET_EXT_1_NTP_CLIENT_PERIOD_ERROR).getValue() == 0) {
            ntpParams.getSubSection(SUB_ETHERNET_EXT_1_NTP_CLIENT_PERIOD_ERROR).setValue(900);
        }
    }

}
