package org.pelvabex.ksenia.lares.version.control.old.releases;

import java.awt.Color;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.communication.ProtocolHelper;
import org.pelvabex.ksenia.communication.VersionControlSupport;
import org.pelvabex.ksenia.customers.widgets.CustomScene;
import org.pelvabex.ksenia.database.entities.Devices;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.RealtimeProvider;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.LaresNavigatorLookupHint;
import org.pelvabex.ksenia.lares.details.Events;
import org.pelvabex.ksenia.lares.palette.LaresDragableSection;
import org.pelvabex.ksenia.lares.realtime.LaresRuntime;
import org.pelvabex.ksenia.lares.windows.FileChooser;
import org.pelvabex.ksenia.section.general.Bit8SubSection;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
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
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.openide.util.lookup.Lookups;

public class Lares1_1 implements GeneralDeviceProvider, ProgrammingWizardProvider, PropertyChangeListener, RealtimeProvider,  VersionControlSupport {
    public void performSendAllAction(final PropertyChangeListener pcs, final boolean toFile) {
        Lares1_1 s = this;
        if (s != null) {
            GeneralSectionGroup custData = s.getCustomerData();
            custData.getSectionAtIndex(0).getSubSection(SUB_CUST_DATA_CODE).setValue(s.getData().getCustomersIDcustomers().getCustomercode());
            custData.getSectionAtIndex(0).getSubSection(SUB_CUST_DATA_NAME).setValue(s.getData().getName());

            ByteArraySubSection mac = (ByteArraySubSection) s.getEthernetParams().getSectionAtIndex(0).getSubSection(SUB_ETHERNET_MAC_ADDRESS);
            // The MAC address is reset to 00:04:A3:00:00:00 before sending, so the address
            // configured on the panel is not overwritten with a project value.
            mac.setByte0(0);
            mac.setByte1(0x04);
            mac.setByte2(0xa3);
            mac.setByte3(0);
            mac.setByte4(0);
            mac.setByte5(0);

            Bit8SubSection opts = (Bit8SubSection) s.getEthernetParams().getSectionAtIndex(0).getSubSection(SUB_ETHERNET_OPTIONS);
            opts.setBit4(false);
            // Both SIM PINs are set to four 0xff characters before sending.
            char[] empty = new char[]{0xff, 0xff, 0xff, 0xff};
            s.getSIMOptions().getSectionAtIndex(0).getSubSection(SUB_GSM_SIM_OPTIONS_PIN).setValue(String.valueOf(empty));
            s.getSIMOptions().getSectionAtIndex(1).getSubSection(SUB_GSM_SIM_OPTIONS_PIN).setValue(String.valueOf(empty));

            Node[] codes = new SectionChildren(s.getCodes()).getNodes();
            // The first code node is left out, so this send does not overwrite the first code on
            // the panel; this assumes at least one code node, since an empty list gives a negative
            // array size.
            Node[] codesNoInstaller = new Node[codes.length - 1];
            System.arraycopy(codes, 1, codesNoInstaller, 0, codesNoInstaller.length);

            Node[] data = CommonLib.concat(new Node[][]{
                    new SectionChildren(custData).getNodes(),
                    new SectionChildren(s.getPartitions()).getNodes(),
                    new SectionChildren(s.getArmRequests()).getNodes(),
                    new SectionChildren(s.getZones()).getNodes(),
                    new SectionChildren(s.getZonesInAnd()).getNodes(),
                    new SectionChildren(s.getOutputs()).getNodes(),
                    new SectionChildren(s.getPeripheralMap()).getNodes(),
                    new SectionChildren(s.getMainPeripheral()).getNodes(),
                    new SectionChildren(s.getKeypadMacros()).getNodes(),
                    new SectionChildren(s.getPanelOptions()).getNodes(),
                    new SectionChildren(s.getGSMOptions()).getNodes(),
                    new SectionChildren(s.getSIMOptions()).getNodes(),
                    new SectionChildren(s.getVoiceOptions()).getNodes(),
                    new SectionChildren(s.getInstallerData()).getNodes(),
                    new SectionChildren(s.getGPRS()).getNodes(),
                    codesNoInstaller,
                    new SectionChildren(s.getKeys()).getNodes(),
                    new SectionChildren(s.getVocalFAT()).getNodes(),
                    new SectionChildren(s.getEthernetParams()).getNodes(),
                    new SectionChildren(s.getEthernetExt()).getNodes(),
                    new SectionChildren(s.getScheduler()).getNodes(),
                    new SectionChildren(s.getSchedulerTimers()).getNodes(),
                    new SectionChildren(s.getPhonebook()).getNodes(),
                    new SectionChildren(s.getEvents()).getNodes(),
                    new SectionChildren(s.getTimers()).getNodes(),
                    new SectionChildren(s.getPontisParams()).getNodes(),
                    new SectionChildren(s.getVoloParams()).getNodes(),
                    new SectionChildren(s.getRemoteAssistance()).getNodes(),
                    new SectionChildren(s.getGPRSRemoteAssistance()).getNodes()
            });
            // Vocal message chunks come after all configuration sections, read with false so the
            // store is not refilled first.
            data = CommonLib.concat(new Node[][]{data, s.getVocalMessagesNodes(false)});
            Lookup toPtotocol = Lookups.fixed((Object[]) data);
            if (toFile) {
                try {
                    ProtocolHelper.getDefault(toPtotocol, false).writeToFile(FileChooser.getFileName());
                } catch (IOException ex) {
                    Exceptions.printStackTrace(ex);
                }
            } else {
                ConnectedSerialDevices.writeData(s, toPtotocol, false, false, -1, 0, null);
            }
        }
    }
    public static final String SUB_GSM_SIM_OPTIONS_PIN = Lares1_1.rb.getString("SUB_GSM_SIM_OPTIONS_PIN");
    
    public static final String SUB_CUST_DATA_CODE = Lares1_1.rb.getString("SUB_CUST_DATA_CODE");
    public static final String SUB_CUST_DATA_NAME = Lares1_1.rb.getString("SUB_CUST_DATA_NAME");
     
    public int SEC_VOCAL_FAT_LEN = 0;
    public final static String SUB_VOCAL_FAT_DESCRIPTION = Lares1_1.rb.getString("SUB_VOCAL_FAT_DESCRIPTION");
    public final static String SUB_VOCAL_FAT_START = Lares1_1.rb.getString("SUB_VOCAL_FAT_START");
    public final static String SUB_VOCAL_FAT_END = Lares1_1.rb.getString("SUB_VOCAL_FAT_END");
    

    
    public final static String SUB_ETHERNET_MAC_ADDRESS = Lares1_1.rb.getString("SUB_ETHERNET_MAC_ADDRESS");
    public final static String SUB_ETHERNET_OPTIONS = Lares1_1.rb.getString("SUB_ETHERNET_OPTIONS");
    
    public static int SEC_MAX_ZONES_LEN = 0;
    public static int SEC_MAX_PARTITIONS_LEN = 0;
    
    private InetAddress _assignedIP;
    private int _assignedPort;
    private Devices data;
    private CustomScene _assignedScene;
    private int PanelType=255;
    private Events1_1 events = null;
    private byte[] VoiceMessagesStore = new byte[3 * 1024 * 1024];
    
    public final static Color RANGE_RIPOSO = Lares1_1.LARES_GREEN;
    public final static Color RANGE_CC  =new Color(255,246,0);
    public final static Color RANGE_MASK  =new Color(87,111,216);
    public final static Color RANGE_TAMPER = Lares1_1.LARES_ORANGE ;
    public final static Color RANGE_ALARM  = Lares1_1.LARES_RED;
        
    LaresRuntime runtime=null;
    
    
    
    private String ConfirmationMessage="";
    private LaresNavigatorLookupHint navigatorLookup = new LaresNavigatorLookupHint(this);

    /** Creates a new instance of Lares1_1 */
    public Lares1_1(final String release, final Scene scene, int type) {
        PanelType=type;
        _assignedScene = (CustomScene) scene;
        InitializeSections(release);
        setVersion(release);
    }
    
    public Lares1_1(final Scene scene, int type) {
        PanelType=type;
        _assignedScene = (CustomScene) scene;
        InitializeSections("0.00");
    }

    public Lares1_1(int type) {
        PanelType=type;
        _assignedScene = null;
        InitializeSections("0.00");
    }

    public Lares1_1() {
        PanelType=255;
        _assignedScene = null;
        InitializeSections("0.00");
    }
    
    @Override
    public String getDefaultWebServerFileName() {
        // Panel types without a listed web server image return an empty file name.
        switch (PanelType) {
            case 2:
                return "webserver48.bin";
            case 3:
                return "webserver128.bin";
            case 4:
                return "webserver16.bin";
            default:
                return "";
        }
    }

    public InetAddress getAssignedInetAddress() {
        return _assignedIP;
    }

    public void setAssignedInetAddress(InetAddress IPAddress) {
        _assignedIP = IPAddress;
    }

    public int getAssignedUDPPort() {
        return _assignedPort;
    }

    public void setAssignedUDPPort(int Port) {
        _assignedPort = Port;
    }

    /**
     * Range codes 0x10 to 0x14 are rest, short, tamper, mask and alarm; any other code gives "???"
     * here and white in getRangeColor.
     */
    public static String getRangeCaption(int range){
        switch (range) {
            case 0x10:
                return NbBundle.getMessage(Lares.class, "RIPOSO");
            case 0x11:
                return NbBundle.getMessage(Lares.class, "CORTO");
            case 0x12:
                return NbBundle.getMessage(Lares.class, "SABOTAGGIO");
            case 0x13:
                return NbBundle.getMessage(Lares.class, "MASCHERAMENTO");
            case 0x14:
                return NbBundle.getMessage(Lares.class, "ALLARME");
            default:
                return "???";
        }
    }

    public static Color getRangeColor(int range){
        switch (range) {
            case 0x10:
                return RANGE_RIPOSO;
            case 0x11:
                return RANGE_CC;
            case 0x12:
                return RANGE_TAMPER;
            case 0x13:
                return RANGE_MASK;
            case 0x14:
                return RANGE_ALARM;
            default:
                return Color.white;
        }
    }

    @Override
    public int getDeviceType() {
        return PanelType;
    }

    /**
     * Maps a release string "major.minor" to an initializer code: "0.0" gives 1, "1.0" gives 2,
     * "1.1" gives 3, other 1.x releases give Integer.MAX_VALUE, and unparsable text or other
     * majors give 0. Codes 0 and Integer.MAX_VALUE are rejected by InitializeSections.
     */
    private int parseRelease(String release) {
        int minor = Integer.MAX_VALUE;
        int mayor  = Integer.MAX_VALUE;
        try {
            String[] vers = release.split("\\.");
            mayor= Integer.parseInt(vers[0]);
            minor= Integer.parseInt(vers[1]);
        } catch (Exception ex) {
            return 0;
        }
        if(mayor==1) {
            if(minor==0) return 2;
            if(minor==1) return 3;
            return Integer.MAX_VALUE;
        }
        else if(mayor==0 && minor==0) return 1;
        else return 0;
    }
 
    public LaresRuntime getRuntime() {
        return runtime;
    }
    
    private int[] eventsMessagesIndexes = new int[Events._MAX_EVT_PROGAMMABILI+Events.FIRST_ONE_SHOT_EVENT];
    private int headerIndex=-1;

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
     * Splits the 3 MB store into 24576 chunks of 128 bytes; only chunks that differ from all-0xff
     * become nodes, so unused space is not transferred.
     */
    public Node[] getVocalMessagesNodes(boolean read){
        byte[] def=new byte[128];
        for(int i=0; i<128; i++) def[i]=(byte)0xff;
        if(read){
            // When reading, the store is first filled with 0x55 so that chunks the panel does not
            // return stay distinguishable from 0xff.
            fillMessageSpace((byte) (0x55 & 0xff));
        }
        clearUnusedMessagesSpace();
        List<RawDataSection> list= new ArrayList<RawDataSection>();
        int fileLen = 3*1024*1024;
        for(int i=0; i<fileLen/128; i++){
            ByteBuffer bb = ByteBuffer.allocateDirect(128);
            bb.put(getMessageStore(), i*128, 128);
            RawDataSection rds= new RawDataSection(128);
            rds.setSubIndex(0xff);
            rds.setDefaultValue(def);
            byte[] chunk = new byte[128];
            bb.rewind();
            bb.get(chunk);
            rds.setValue(chunk);
            // Each chunk gets a parent section whose index is the chunk number, which fixes the
            // chunk's position in the store.
            GeneralSection p= new GeneralSection(i, null, 21);
            p.setIndex(i);
            rds.setParent(p);
            list.add(rds);
            bb = null;
        }
        List< SectionNode> nodes = new ArrayList<SectionNode>();
        for(RawDataSection s : list){
            if(!s.isDefault()){
                nodes.add(new SectionNode(s));
            }
        }
        return nodes.toArray(new Node[0]);
    }

    public static LaresDragableSection addTTSMessageToFAT(String message, String description, Lares1_1 lares, int MessageType, int MessageIndex) throws IllegalArgumentException{
        if(message.trim().isEmpty()) return null;
        if(description.trim().isEmpty()) return null;
        // Messages shorter than three characters are padded with underscores before speech
        // synthesis, e.g. "ok" becomes "ok_".
        if(message.length()<3) message = CommonLib.padRight(message, 3, '_');
        StringBuilder sb = new StringBuilder(description);
        // Descriptions are cut to 16 characters before comparison and storage, so two descriptions
        // that share their first 16 characters count as the same message.
        description = sb.substring(0, Math.min(sb.length(), 16));
        // If a used FAT entry already has this description, it is returned as is and no new audio
        // is generated or stored.
        for(LaresDragableSection vms : (List<LaresDragableSection>) lares.getVocalFAT().getSections()){
            if(!vms.isDefault() && vms.getSubSection(SUB_VOCAL_FAT_DESCRIPTION).getValue().toString().trim().equals(description)) return vms;
        }
        KseniaSpeechEngineProvider ksp = SoundUtilities.getDefaultSpeechEngine();
        byte[] result = new byte[]{};
        int retryCount=0;
        // Synthesis is tried up to three times while it yields no data; if every try is empty, a
        // zero-length message is still placed.
        while (result.length==0 && retryCount<3) {
            result = ksp.getCompressedSpeech(message); retryCount++;
        }
        int StartPos = lares.getSuitableAddress(result.length);
        System.arraycopy(result, 0, lares.getMessageStore(), StartPos, result.length);
        // A given index is treated as relative to its message type and shifted into that type's
        // slice of the FAT, e.g. type 2 index 3 becomes 0x83; types without a case keep the index
        // as given.
        if(MessageIndex!=-1){
            switch (MessageType) {
                case 2:
                    MessageIndex+=0x80;
                    break;
                case 4:
                    MessageIndex+=0x168;
                    break;
                case 5:
                    MessageIndex+=0x172;
                    break;
            }
            LaresDragableSection vms = (LaresDragableSection) lares.getVocalFAT().getSectionAtIndex(MessageIndex);
            vms.getSubSection(SUB_VOCAL_FAT_DESCRIPTION).setValue(description);
            vms.getSubSection(SUB_VOCAL_FAT_START).setValue(StartPos);
            vms.getSubSection(SUB_VOCAL_FAT_END).setValue(StartPos + result.length);
            try {
                // Pauses for the module's "Delay" preference, 200 ms by default, after each stored
                // message.
                Thread.sleep(NbPreferences.forModule(SoundUtilities.class).getInt("Delay", 200));
            } catch (InterruptedException ex) {
                Exceptions.printStackTrace(ex);
            }
            return vms;
        }
        else{
            for(LaresDragableSection vms : (List<LaresDragableSection>) lares.getVocalFAT().getSections()){
                if(isVocalMessageValid(vms, MessageType, lares)){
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
        }
        return null;    
    }
    
    /**
     * A slot is valid only while it is unused; its index must then fall in the range for the type:
     * zones first, then partitions, then the general range up to 40 slots before the end, 10 slots
     * for type 4 and the last 30 for type 5. Other types accept any unused slot.
     */
    public static boolean isVocalMessageValid(LaresDragableSection vms, int MessageType, Lares1_1 l){
        if(vms.isDefault()){
            switch (MessageType) {
                case 1:
                    return vms.getIndex() < Lares1_1.SEC_MAX_ZONES_LEN;
                case 2:
                    return   vms.getIndex() >= Lares1_1.SEC_MAX_ZONES_LEN && 
                             vms.getIndex() < Lares1_1.SEC_MAX_ZONES_LEN+Lares1_1.SEC_MAX_PARTITIONS_LEN;
                case 3:
                    return   vms.getIndex() >= Lares1_1.SEC_MAX_ZONES_LEN+Lares1_1.SEC_MAX_PARTITIONS_LEN  && 
                             vms.getIndex() < l.SEC_VOCAL_FAT_LEN-30-10;
                case 4:
                    return   vms.getIndex() >= l.SEC_VOCAL_FAT_LEN-30-10  && 
                             vms.getIndex() < l.SEC_VOCAL_FAT_LEN-30;
                case 5:
                    return   vms.getIndex() >= l.SEC_VOCAL_FAT_LEN-30;
            }
            return true;
        }
        return false;
    }

    private class FATItem{
        private int start=0, end=0;

        public FATItem() {}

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
     * Returns the index of the first FAT entry whose inclusive range [start, end] holds the
     * address, or -1; entries with end <= 0 are unused slots and are skipped.
     */
    private int foundMessageAtAddress(int address, FATItem[]FAT){
        for(int i=0; i<FAT.length; i++){
            if(FAT[i].end<=0) continue;
            if(address>=FAT[i].start && address<=FAT[i].end) return i;
        }
        return -1;
    }
    
    public byte[] getMessageStore(){return VoiceMessagesStore;}
    
    public void fillMessageSpace(byte fill){
        for(int i=0; i<getMessageStore().length; i++){
            getMessageStore()[i]= fill;
        }
    }
    
    /**
     * Everything past the highest end address among used FAT entries is reset to 0xff, so
     * leftovers from removed trailing messages are not treated as data.
     */
    public void clearUnusedMessagesSpace(){
        int maxAdd = 0;
        for( GeneralSection vms : (List<GeneralSection>) getVocalFAT().getSections()){
            if(!vms.isDefault()){
                maxAdd=(int) Math.max(maxAdd, ((Long)(vms.getSubSection(SUB_VOCAL_FAT_END).getValue())).longValue());
            }
        }
        for(int i=maxAdd; i<3 * 1024 *1024; i++){
            getMessageStore()[i]=(byte) 0xff;
        }
    }

    /**
     * Reports the largest gap, in bytes, found by checking whether the first byte of each
     * 4096-byte block lies inside a stored message.
     */
    public int getMaxMessageLen(){
        int result=3 * 1024 * 1024;
        // 400 slots match the indexing by vocal FAT section index; an index of 400 or more would
        // overflow this array.
        FATItem[]FAT = new FATItem[400];
        for(int i=0; i<FAT.length; i++){
            FAT[i]= new FATItem();
        }
        for( GeneralSection vms : (List<GeneralSection>) getVocalFAT().getSections()){
            if(!vms.isDefault()){
                FAT[vms.getIndex()].setStart((Long) vms.getSubSection(SUB_VOCAL_FAT_START).getValue());
                FAT[vms.getIndex()].setEnd((Long)vms.getSubSection(SUB_VOCAL_FAT_END).getValue());
            }
        }
        int start=0, end=0;
        boolean foundStart = false, foundEnd=false;
        ArrayList<Integer> lengths = new ArrayList<Integer>();
        // Each free block extends the current run to its last byte; a used block closes the run
        // and records end-start, which is one less than the run size, e.g. blocks 0 and 1 free
        // give 8191.
        for(int i=0; i<3 * 1024 * 1024 / 4096; i++){
            if(foundMessageAtAddress(i*4096, FAT)==-1){
                if(!foundStart){
                    start = i*4096;
                    foundStart=true;
                    if(!foundEnd){
                        end    = i*4096+4095;
                        foundEnd=true;
                    }                    
                }
                else{
                    end    = i*4096+4095;
                }
                continue;
            }
            else if(foundStart){
                foundStart=false;
                foundEnd = false;
                lengths.add(end-start);
            }
        }
        // The last run is added after the loop even if it was already closed, so the same length
        // can be counted twice; the maximum is unaffected.
        lengths.add(end-start);
        int maxLen=0;
        for (int item : lengths) {
            maxLen=Math.max(maxLen, item);
        }
        result = maxLen;
                
        return result;
    }
    
    public int getSuitableAddress(int NewMessageLen) throws IllegalArgumentException{

        // round the length up to whole 4096-byte blocks
        NewMessageLen= ( (NewMessageLen) % 4096 )  ==0 ? NewMessageLen:  (NewMessageLen/4096+1)*4096;
        int result=0;
        FATItem[]FAT = new FATItem[400];
        for(int i=0; i<FAT.length; i++){
            FAT[i]= new FATItem();
        }
        for( GeneralSection vms : (List<GeneralSection>) getVocalFAT().getSections()){
            if(!vms.isDefault()){
                FAT[vms.getIndex()].setStart((Long) vms.getSubSection(SUB_VOCAL_FAT_START).getValue());
                FAT[vms.getIndex()].setEnd((Long)vms.getSubSection(SUB_VOCAL_FAT_END).getValue());
            }
        }
        boolean found=false;
        // Moves to the first 4096-aligned address not inside any FAT entry, then probes each
        // following block the message would cover; if a probe hits an entry, the search restarts
        // at that entry's end rounded up to a block boundary.
        while(!found){
            while(foundMessageAtAddress(result, FAT) !=-1){
                result+=4096;
            }
            // Only addresses past the 3 MB store are rejected, so a result equal to 3 MB still
            // passes this check.
            if( result > 3 * 1024 *1024 ) throw new IllegalArgumentException("Non trovato. Deframmentare");
            // Starting one byte before the candidate means the first probe lands on the last byte
            // of the first block, e.g. result 8192 gives probes 12287, 16383 and so on.
            int test = result-1;
            for(int i=0; i<(NewMessageLen / 4096); i++){
                test+=4096;
                int idx = foundMessageAtAddress(test, FAT);
                if(idx!=-1){
                    result = (FAT[idx].end ) % 4096 ==0 ? FAT[idx].end: (FAT[idx].end /4096+1)*4096;
                    found=false;
                    break;
                }
                else{
                    found=true;
                }
            }
        }
        
        return result;
    }
    
    public void InitializeSections(final String release) {
        initializeConstants();
        switch (parseRelease(release)) {
            case 1:
                InitRel1();
                break;
            case 2:
                InitRel1();
                break;
            case 3:
                InitRel2();
                break;
            default:
                throw new UnsupportedOperationException("Invalid release!");
        }
        // Runs after the release-specific initializer, because the events field is still null
        // until one of them has run.
        events.associateSectionsToEvents();
        ConfirmationMessage = NbBundle.getMessage(Lares.class, "CONFIRMATION_MESSAGE");
        navigatorLookup=new LaresNavigatorLookupHint(this);
    }
}
