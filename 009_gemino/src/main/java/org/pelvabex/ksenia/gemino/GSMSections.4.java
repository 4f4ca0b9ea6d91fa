package org.pelvabex.ksenia.gemino;

import java.beans.PropertyChangeListener;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.communication.ProtocolHelper;
import org.pelvabex.ksenia.customers.widgets.CustomScene;
import org.pelvabex.ksenia.database.entities.Devices;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.gemino.sections.VocalMessageSection;
import org.pelvabex.ksenia.gemino.windows.FileChooser;
import org.pelvabex.ksenia.section.datamodel.SectionDataModel;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.section.general.RawDataSection;
import org.pelvabex.ksenia.section.nodes.SectionChildren;
import org.pelvabex.ksenia.section.nodes.SectionNode;
import org.pelvabex.ksenia.sound.utilities.KseniaSpeechEngineProvider;
import org.pelvabex.ksenia.sound.utilities.SoundUtilities;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.netbeans.api.visual.widget.Scene;
import org.openide.nodes.Node;
import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbPreferences;
import org.openide.util.lookup.Lookups;

public class GSMSections implements GeneralDeviceProvider, PropertyChangeListener, ProgrammingWizardProvider {

    public static final String SUB_GSM_SIM_OPTIONS_SCADENZA_SIM = GSMSections.rb.getString("SUB_GSM_SIM_OPTIONS_SCADENZA_SIM");
    public static final String SUB_GSM_SIM_OPTIONS_PIN = GSMSections.rb.getString("SUB_GSM_SIM_OPTIONS_PIN");

    public static final String SUB_CUST_DATA_CODE = GSMSections.rb.getString("SUB_CUST_DATA_CODE");
    public static final String SUB_CUST_DATA_NAME = GSMSections.rb.getString("SUB_CUST_DATA_NAME");

    public static final String SUB_PIN_OPTIONS = GSMSections.rb.getString("SUB_PIN_OPTIONS");

    public static final String SUB_VOCAL_FAT_DESCRIPTION = GSMSections.rb.getString("SUB_VOCAL_FAT_DESCRIPTION");
    public static final String SUB_VOCAL_FAT_START = GSMSections.rb.getString("SUB_VOCAL_FAT_START");
    public static final String SUB_VOCAL_FAT_END = GSMSections.rb.getString("SUB_VOCAL_FAT_END");
    public int SEC_PIN_LEN = 2;
    public int SEC_OUTPUT_LEN = 2;
    public int SEC_ZONES_LEN = 10;
    public int SEC_OUT_EVENTS_FIXED_EVENTS_LEN = 6;
    public int SEC_RUBRICA_LEN = 100;
    public int SEC_OUT_EVENTS_LEN = SEC_ZONES_LEN + SEC_OUT_EVENTS_FIXED_EVENTS_LEN + SEC_RUBRICA_LEN;
    public int SEC_VOCAL_FAT_LEN = 200;
    public int SEC_VOICE_DIALLER_LEN = SEC_ZONES_LEN + SEC_OUT_EVENTS_FIXED_EVENTS_LEN;

    public void performSendAllAction(PropertyChangeListener pcs, boolean toFile) {
        GSMSections s = this;
        if (s != null) {
            GeneralSectionGroup Rubri = s.getRubrica();
            GeneralSectionGroup GPRS = s.getGPRS();
            GeneralSectionGroup Opts = s.getOpzioni();
            GeneralSectionGroup LineOpts = s.getOpzioniLinea();
            GeneralSectionGroup SimOpts = s.getOpzioniSIM();
            GeneralSectionGroup VocalOpts = s.getVocalOptions();
            GeneralSectionGroup CID = s.getDestinatariCID();
            GeneralSectionGroup Eve = s.getEventiCID();
            GeneralSectionGroup GG = s.getTabellaGG();
            GeneralSectionGroup CCC = s.getTabellaCCC();
            // Bit 0 of the first PIN section's options is always set before a send.
            Bit16SubSection pin = (Bit16SubSection) s.getPins().getSectionAtIndex(0).getSubSection(SUB_PIN_OPTIONS);
            pin.setBit0(true);
            GeneralSectionGroup pins = s.getPins();
            GeneralSectionGroup outs = s.getOutputs();
            GeneralSectionGroup events = s.getOutputEvents();
            GeneralSectionGroup custData = s.getCustomerData();
            GeneralSectionGroup vocalFAT = s.getVocalFAT();
            GeneralSectionGroup peripheralMap = s.getPeripheralMap();
            GeneralSectionGroup zones = s.getZones();
            GeneralSectionGroup dialler = s.getVoiceDialler();
            
            custData.getSectionAtIndex(0).getSubSection(SUB_CUST_DATA_CODE).setValue(s.getData().getCustomersIDcustomers().getCustomercode());
            custData.getSectionAtIndex(0).getSubSection(SUB_CUST_DATA_NAME).setValue(s.getData().getName());
            // Four 0xFF characters are written as the PIN of both SIMs before sending, so the PIN
            // held in the local settings is never part of the transfer.
            char[] empty = {(char) 0xff, (char) 0xff, (char) 0xff, (char) 0xff};
            SimOpts.getSectionAtIndex(0).getSubSection(SUB_GSM_SIM_OPTIONS_PIN).setValue(String.valueOf(empty));
            SimOpts.getSectionAtIndex(1).getSubSection(SUB_GSM_SIM_OPTIONS_PIN).setValue(String.valueOf(empty));
            sanitizeNTP(s.getNTP().getSectionAtIndex(0));
            
            // Expiry dates are merged with the device only when writing to the device; a file
            // export keeps the local dates as they are.
            if (!toFile) {
                adjustSimExpirations();
            }

            Node[] RubriAr = new SectionChildren(Rubri).getNodes();
            Node[] GPRSArr = new SectionChildren(GPRS).getNodes();
            Node[] OptsArr = new SectionChildren(Opts).getNodes();
            Node[] LineOptsArr = new SectionChildren(LineOpts).getNodes();
            Node[] SimOptsArr = new SectionChildren(SimOpts).getNodes();
            Node[] VocalOptsArr = new SectionChildren(VocalOpts).getNodes();
            Node[] pinsArr = new SectionChildren(pins).getNodes();
            Node[] outsArr = new SectionChildren(outs).getNodes();
            Node[] CIDAr = new SectionChildren(CID).getNodes();
            Node[] EveAr = new SectionChildren(Eve).getNodes();
            Node[] GGAr = new SectionChildren(GG).getNodes();
            Node[] CCCAr = new SectionChildren(CCC).getNodes();
            Node[] OutEveArr = new SectionChildren(events).getNodes();
            Node[] custDataArr = new SectionChildren(custData).getNodes();
            Node[] vocalFATArr = new SectionChildren(vocalFAT).getNodes();
            Node[] IPRecArr = new SectionChildren(s.getIPReceiver()).getNodes();
            Node[] GMTArr = new SectionChildren(s.getGMT()).getNodes();
            Node[] NTPArr = new SectionChildren(s.getNTP()).getNodes();
            Node[] PeriodArr = new SectionChildren(s.getOptions()).getNodes();

            // The concatenation order sets the order of the nodes handed to the protocol helper;
            // the vocal message chunks come last, after all configuration sections.
            Node[] data = CommonLib.concat(RubriAr, GPRSArr, OptsArr, LineOptsArr, SimOptsArr, VocalOptsArr,
                    pinsArr, outsArr, CIDAr, EveAr, GGAr, CCCAr, OutEveArr, custDataArr, vocalFATArr,
                    new SectionChildren(peripheralMap).getNodes(), new SectionChildren(zones).getNodes(),
                    new SectionChildren(dialler).getNodes(), IPRecArr, GMTArr, NTPArr, PeriodArr,
                    s.getVocalMessagesNodes(false));
            Lookup toProtocol = Lookups.fixed(data);

            if (toFile) {
                //Write to file
                try {
                    ProtocolHelper.getDefault(toProtocol, false).writeToFile(FileChooser.getFileName());
                } catch (IOException ex) {
                    Exceptions.printStackTrace(ex);
                }
            } else {
                // The preference is forced to true for the duration of the write and then put back
                // to its earlier value.
                boolean oldAvoidRequest = NbPreferences.forModule(ProtocolHelper.class).getBoolean("AvoidCodeRequest", false);
                NbPreferences.forModule(ProtocolHelper.class).putBoolean("AvoidCodeRequest", true);
                //Write to Device
                ConnectedSerialDevices.writeData(s, toProtocol, false, false, -1, 0, null);
                NbPreferences.forModule(ProtocolHelper.class).putBoolean("AvoidCodeRequest", oldAvoidRequest);
            }
        }
    }

    /**
     * Reads the SIM options from the device and, for each SIM, keeps the
     * later of the device and the local expiry date in the local settings.
     */
    public void adjustSimExpirations() {
        // Snapshot both SIM sections before the device read below, which overwrites them in place;
        // the copies keep the locally edited values for the comparison.
        GeneralSection sim1Backup = getOpzioniSIM().getSectionAtIndex(0).copy();
        GeneralSection sim2Backup = getOpzioniSIM().getSectionAtIndex(1).copy();
        Node[] data = CommonLib.concat(
                new SectionChildren(getOpzioniSIM()).getNodes()
        );

        Lookup toProtocol = Lookups.fixed(data);
        // Synchronous read, so the device's expiry dates are in the SIM sections by the time the
        // next line runs.
        ConnectedSerialDevices.readDataSynch(this, toProtocol, true, true, null);

        GeneralSection gsSim1 = getOpzioniSIM().getSectionAtIndex(0);
        long deviceSim1ExpirationUnix = (long) gsSim1.getSubSection(SUB_GSM_SIM_OPTIONS_SCADENZA_SIM).getValue();
        // The stored value is in seconds; Date takes milliseconds, hence the factor 1000 (e.g.
        // 1700000000 becomes 1700000000000 ms).
        Date deviceSim1ExpirationDate = new Date(deviceSim1ExpirationUnix * 1000);
        // A stored value of 0 is compared as the current time, so an unset date loses to any date
        // in the future and wins against any date in the past.
        if (deviceSim1ExpirationUnix == 0) {
            deviceSim1ExpirationDate = new Date();
        }
        long basisSim1ExpirationUnix = (long) sim1Backup.getSubSection(SUB_GSM_SIM_OPTIONS_SCADENZA_SIM).getValue();
        Date basisSim1ExpirationDate = new Date(basisSim1ExpirationUnix * 1000);
        if (basisSim1ExpirationUnix == 0) {
            basisSim1ExpirationDate = new Date();
        }

        // Keeps the later date, but writes back the raw stored seconds rather than the Date, so a
        // 0 that won the comparison stays 0.
        if (deviceSim1ExpirationDate.after(basisSim1ExpirationDate)) {
            sim1Backup.getSubSection(SUB_GSM_SIM_OPTIONS_SCADENZA_SIM).setValue(deviceSim1ExpirationUnix);
        } else {
            sim1Backup.getSubSection(SUB_GSM_SIM_OPTIONS_SCADENZA_SIM).setValue(basisSim1ExpirationUnix);
        }
        // Re-serialize the merged copy and parse it back into the live section, so every other
        // field of SIM 1 takes its local value again and only the expiry date is the merged one.
        ByteArrayOutputStream sim1baos = new ByteArrayOutputStream();
        BufferedOutputStream sim1bos = new BufferedOutputStream(sim1baos);
        sim1Backup.writeDataToBuffer(sim1bos);
        try {
            // Flush is required before toByteArray; without it the bytes still held in the
            // BufferedOutputStream would be missing from the raw data.
            sim1bos.flush();
        } catch (IOException ioex) {
            System.out.println("");
        }
        byte[] sim1RawData = sim1baos.toByteArray();
        getOpzioniSIM().getSectionAtIndex(0).setRawData(sim1RawData);
        getOpzioniSIM().getSectionAtIndex(0).parseInternalRawData();

        // Same merge as for SIM 1, applied to the second SIM section.
        GeneralSection gsSim2 = getOpzioniSIM().getSectionAtIndex(1);
        long deviceSim2ExpirationUnix = (long) gsSim2.getSubSection(SUB_GSM_SIM_OPTIONS_SCADENZA_SIM).getValue();
        Date deviceSim2ExpirationDate = new Date(deviceSim2ExpirationUnix * 1000);
        if (deviceSim2ExpirationUnix == 0) {
            deviceSim2ExpirationDate = new Date();
        }
        long basisSim2ExpirationUnix = (long) sim2Backup.getSubSection(SUB_GSM_SIM_OPTIONS_SCADENZA_SIM).getValue();
        Date basisSim2ExpirationDate = new Date(basisSim2ExpirationUnix * 1000);
        if (basisSim2ExpirationUnix == 0) {
            basisSim2ExpirationDate = new Date();
        }

        if (deviceSim2ExpirationDate.after(basisSim2ExpirationDate)) {
            sim2Backup.getSubSection(SUB_GSM_SIM_OPTIONS_SCADENZA_SIM).setValue(deviceSim2ExpirationUnix);
        } else {
            sim2Backup.getSubSection(SUB_GSM_SIM_OPTIONS_SCADENZA_SIM).setValue(basisSim2ExpirationUnix);
        }
        ByteArrayOutputStream sim2baos = new ByteArrayOutputStream();
        BufferedOutputStream sim2bos = new BufferedOutputStream(sim2baos);
        sim2Backup.writeDataToBuffer(sim2bos);
        try {
            sim2bos.flush();
        } catch (IOException ioex) {
            System.out.println("");
        }
        byte[] sim2RawData = sim2baos.toByteArray();
        getOpzioniSIM().getSectionAtIndex(1).setRawData(sim2RawData);
        getOpzioniSIM().getSectionAtIndex(1).parseInternalRawData();
    }

    @Override
    public void setSectionGroups(ArrayList<GeneralSectionGroup> sections) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void loadData() {
        // Each group is reloaded from the database by the section type of its first section, so
        // every group in _sections must contain at least one section.
        HashMap<Integer, GeneralSectionGroup> fromDatabase = SectionDataModel.getDefault(data).getSections();

        for (GeneralSectionGroup gsg : _sections) {
            loadSectionGroupFromDatabase(this, gsg.getSectionAtIndex(0).getSectionType(), fromDatabase, 0);
        }

        setDataLoaded(true);
    }
    private boolean dataLoaded;

    @Override
    public void setDataLoaded(boolean dataLoaded) {
        this.dataLoaded = dataLoaded;
    }

    @Override
    public boolean isDataLoaded() {
        return dataLoaded;
    }

    @Override
    public void saveSceneData() {
        getScene().SaveData();
    }

    @Override
    public void assignScene(Scene scene) {
        _assignedScene = (CustomScene) scene;
    }

    @Override
    public void closeScene() {
        _assignedScene.getParent().close();
    }
    
    @Override
    public void performLoadAllAction(PropertyChangeListener pcs, boolean asynch, boolean shoouldLoadPinsTagsWs) {
        performLoadAllAction(pcs, asynch);
    }
    
    public enum ZONE_POLARITY {
        ZONE_NA, ZONE_NC;
    };

    protected ArrayList<GeneralSectionGroup> _sections = null;
    private Devices data;
    private String version;
    public int SEC_PERIPHERAL_LEN = 3;
    private final String REL0_0 = "0.00";
    private final String REL1_0 = "1.00";
    private final int NOT_REL = 0;
    private final int REL0_0N = 1;
    private final int REL1_0N = 2;
    public static final int VOICE_STORE_LEN = 3145728;
    private String _assignedCom;
    private CustomScene _assignedScene;
    /**
     * Fixed 3 MiB store (3145728 bytes) holding all compressed voice messages; FAT entries point
     * into it by start and end offset.
     */
    private final byte[] VoiceMessagesStore = new byte[VOICE_STORE_LEN];
    private boolean reading_writing_messages = false;

    public GSMSections(String release, Scene scene) {
        _assignedScene = (CustomScene) scene;
        InitializeSections(release);
        setVersion(release);
    }
    
    public GSMSections(Scene scene) {
        _assignedScene = (CustomScene) scene;
        InitializeSections(REL1_0);
    }

    public GSMSections() {
        _assignedScene = null;
        InitializeSections(REL1_0);
    }

    public boolean isReading_writing_messages() {
        return reading_writing_messages;
    }

    public void setReading_writing_messages(boolean reading_writing_messages) {
        this.reading_writing_messages = reading_writing_messages;
    }

    /**
     * Keep these values in step with the field initialisers above; SEC_OUT_EVENTS_LEN here is 6 +
     * 100 + 10 = 116 and SEC_VOICE_DIALLER_LEN is 10 + 6 = 16.
     */
    protected void initializeConstantsRel1() {
        SEC_PIN_LEN = 2;
        SEC_OUTPUT_LEN = 2;
        SEC_ZONES_LEN = 10;
        SEC_OUT_EVENTS_FIXED_EVENTS_LEN = 6;
        SEC_RUBRICA_LEN = 100;
        SEC_OUT_EVENTS_LEN = SEC_OUT_EVENTS_FIXED_EVENTS_LEN + SEC_RUBRICA_LEN + SEC_ZONES_LEN;
        SEC_VOCAL_FAT_LEN = 200;
        SEC_VOICE_DIALLER_LEN = SEC_ZONES_LEN + SEC_OUT_EVENTS_FIXED_EVENTS_LEN;
    }

    /**
     * The getters below rely on the fixed position of each group in _sections, as built by
     * InitializeSections; inserting a group shifts every later index.
     */
    public GeneralSectionGroup getRubrica() {
        return _sections.get(0);
    }

    public GeneralSectionGroup getGPRS() {
        return _sections.get(1);
    }

    public GeneralSectionGroup getOpzioniLinea() {
        return _sections.get(2);
    }

    public GeneralSectionGroup getOpzioni() {
        return _sections.get(3);
    }

    public GeneralSectionGroup getOpzioniSIM() {
        return _sections.get(4);
    }

    public GeneralSectionGroup getDestinatariCID() {
        return _sections.get(5);
    }

    public GeneralSectionGroup getEventiCID() {
        return _sections.get(6);
    }

    public GeneralSectionGroup getTabellaCCC() {
        return _sections.get(7);
    }

    public GeneralSectionGroup getTabellaGG() {
        return _sections.get(8);
    }

    public GeneralSectionGroup getRealTime() {
        return _sections.get(9);
    }

    public GeneralSectionGroup getDeviceFirm() {
        return _sections.get(10);
    }

    public GeneralSectionGroup getPins() {
        return _sections.get(11);
    }

    public GeneralSectionGroup getOutputs() {
        return _sections.get(12);
    }

    public GeneralSectionGroup getOutputEvents() {
        return _sections.get(13);
    }

    public GeneralSectionGroup getCustomerData() {
        return _sections.get(14);
    }

    public GeneralSectionGroup getVocalOptions() {
        return _sections.get(15);
    }

    public GeneralSectionGroup getVocalFAT() {
        return _sections.get(16);
    }

    public GeneralSectionGroup getI18NOptions() {
        return _sections.get(17);
    }

    public GeneralSectionGroup getZones() {
        return _sections.get(18);
    }

    public GeneralSectionGroup getVoiceDialler() {
        return _sections.get(19);
    }

    public GeneralSectionGroup getZonesRealtime() {
        return _sections.get(20);
    }

    public GeneralSectionGroup getPeripheralMap() {
        return _sections.get(21);
    }

    public GeneralSectionGroup getIPReceiver() {
        return _sections.get(22);
    }

    public GeneralSectionGroup getNTP() {
        return _sections.get(23);
    }

    public GeneralSectionGroup getGMT() {
        return _sections.get(24);
    }

    public GeneralSectionGroup getOptions() {
        return _sections.get(25);
    }

    public GeneralSectionGroup getLogger() {
        return _sections.get(26);
    }

    public GeneralSectionGroup getLoggerEnable() {
        return _sections.get(27);
    }

    public GeneralSectionGroup getAutoSmsOptions() {
        return _sections.get(28);
    }

    public CustomScene getScene() {
        return _assignedScene;
    }

    public byte[] getMessageStore() {
        return VoiceMessagesStore;
    }

    /**
     * Splits the message store into 128-byte chunks, 3145728 / 128 = 24576 chunks, and returns
     * nodes only for chunks that are not entirely 0xFF.
     */
    public Node[] getVocalMessagesNodes(boolean read) {
        byte[] def = new byte[128];
        for (int i = 0; i < 128; i++) {
            def[i] = (byte) 0xFF;
        }

        // On a read, the store is first filled with 0x55 so that no chunk equals the all-0xFF
        // default and every chunk gets a node to receive device data.
        if (read) {
            fillMessageSpace((byte) 0x55);
        }

        clearUnusedMessagesSpace();

        List<RawDataSection> list = new ArrayList<RawDataSection>();
        int fileLen = VOICE_STORE_LEN;
        for (int i = 0; i < fileLen / 128; i++) {
            ByteBuffer bb = ByteBuffer.allocateDirect(128);
            bb.put(getMessageStore(), i * 128,
                    128);

            RawDataSection rds = new RawDataSection(128);
            // Each chunk is wrapped in its own section whose index is the chunk number i, so chunk
            // i covers bytes i*128 to i*128+127 of the store.
            rds.setSubIndex(0xff);
            rds.setDefaultValue(def);
            byte chunk[] = new byte[128];
            // The buffer position is at 128 after put; rewind is needed so that get reads the
            // chunk from the start.
            bb.rewind();
            bb.get(chunk);
            rds.setValue(chunk);
            GeneralSection p = new GeneralSection(i, null, 21);
            p.setIndex(i);
            rds.setParent(p);
            list.add(rds);
            bb = null;
        }

        List<SectionNode> nodes = new ArrayList<SectionNode>();
        for (RawDataSection s : list) {
            if (!s.isDefault()) {
                nodes.add(new SectionNode(s));
            }
        }

        return nodes.toArray(new Node[0]);
    }

    /**
     * Returns null when the message or description is blank, or when no free FAT entry is left.
     */
    public static VocalMessageSection addTTSMessageToFAT(String message, String description, GSMSections gsm) throws IllegalArgumentException {
        if (message.trim().isEmpty()) {
            return null;
        }
        if (description.trim().isEmpty()) {
            return null;
        }
        StringBuilder sb = new StringBuilder(description);
        // The description is cut to at most 16 characters before the lookup, so longer
        // descriptions that share their first 16 characters match the same entry.
        description = sb.substring(0, Math.min(sb.length(), 16));

        // An entry with the same trimmed description is reused as it is, without synthesizing the
        // speech again.
        Iterator it = gsm.getVocalFAT().getSections().iterator();
        while (it.hasNext()) {
            VocalMessageSection vms = (VocalMessageSection) it.next();
            if (!vms.isDefault() && vms.getSubSection(SUB_VOCAL_FAT_DESCRIPTION).getValue().toString().trim().equals(description)) {
                return vms;
            }
        }
        //It is required to check for existance of same message in order to avoid double tts in memory and allocation FAT record
        //Now it is safe to create the compressed tts
        KseniaSpeechEngineProvider ksp = SoundUtilities.getDefaultSpeechEngine();
        byte[] result = ksp.getCompressedSpeech(message);
        // The speech is copied into the store before a free FAT entry is looked for, so when no
        // entry is free the bytes are still written but no entry points to them.
        int StartPos = gsm.getSuitableAddress(result.length);
        System.arraycopy(result, 0, gsm.getMessageStore(), StartPos, result.length);
        it = gsm.getVocalFAT().getSections().iterator();
        while (it.hasNext()) {
            VocalMessageSection vms = (VocalMessageSection) it.next();
            if (vms.isDefault()) {
                vms.getSubSection(SUB_VOCAL_FAT_DESCRIPTION).setValue(description);
                vms.getSubSection(SUB_VOCAL_FAT_START).setValue(StartPos);
                // The end offset is exclusive: a 1000-byte message at 2048 records start 2048 and
                // end 3048.
                vms.getSubSection(SUB_VOCAL_FAT_END).setValue(StartPos + result.length);
                //wait the configured delay
                try {
                    // The pause length comes from the "Delay" preference of SoundUtilities and is
                    // 200 ms when that preference is not set.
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
