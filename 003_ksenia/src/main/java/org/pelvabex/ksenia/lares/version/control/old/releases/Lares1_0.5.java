package org.pelvabex.ksenia.lares.version.control.old.releases;

import CommunicationManager.ManagerWindowTopComponent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.Inet4Address;
import java.util.ArrayList;
import java.util.Iterator;
import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.communication.SerialPortWrapper;
import org.pelvabex.ksenia.communication.VersionControlSupport;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.RealtimeProvider;
import org.pelvabex.ksenia.devices.general.SynchronizationAble;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.LaresNavigatorLookupHint;
import org.pelvabex.ksenia.lares.palette.LaresDragableSection;
import org.pelvabex.ksenia.section.general.Bit8SubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.openide.util.NbBundle;

public class Lares1_0 implements GeneralDeviceProvider,ProgrammingWizardProvider,PropertyChangeListener,RealtimeProvider, SynchronizationAble,VersionControlSupport {

	public int SEC_VOCAL_FAT_LEN = 0;

    public final static String SUB_VOCAL_FAT_START = Lares1_0.rb.getString("SUB_VOCAL_FAT_START");
    public final static String SUB_VOCAL_FAT_END = Lares1_0.rb.getString("SUB_VOCAL_FAT_END");
    public int 			SEC_CODES_LEN;
    public int 			SEC_KEYS_LEN;
    public static int 	SEC_MAX_ZONES_LEN;
    public static int 	SEC_MAX_TIMERS_LEN;
    public static int 	SEC_MAX_PARTITIONS_LEN;
    public static int 	SEC_MAX_RUBRICA_LEN;
    public static int	SEC_MAX_CODES_LEN;
    public static int	SEC_MAX_KEYS_LEN;
    public static int 	SEC_MAX_AND_ZONES_LEN;
    public static int 	SEC_MAX_OUTPUTS_LEN;
    public static int 	SEC_MAX_LOGGER_LEN;

    private ArrayList<GeneralSectionGroup> _sections = null; 
    
    private int PanelType = 255;
    
    public  int SEC_ZONES_LEN = 0;
    public  int SEC_OUTPUTS_LEN = 0;
    public  int SEC_PARTITIONS_LEN = 0;    
    public  int SEC_ARM_REQUESTS_LEN = 0;
    public  int SEC_AND_ZONES_LEN = 0;
    public  int SEC_RUBRICA_LEN = 0;
    public  int SEC_PERIPHERAL_LEN = 0;
    public  int SEC_TIMERS_LEN = 0;
    public  int SEC_FUSES_LEN = 0;
    public  int SEC_EVENTS_LEN = 0;
    public  int SEC_SCHEDULER_LEN = 0;
    public  int SEC_TIMERS_FOR_SCHEDULER_LEN = 0;
    public  int SEC_SCHEDULER_TIMERS_LEN = 0;    
    public  int SEC_CODES_TOTAL_LEN = 0;
    public  int SEC_KEYS_TOTAL_LEN = 0;
    public  int SEC_VIRTUAL_KEYPADS_LEN = 0;
    
    public int PER_MAX_AUXI;
    public int PER_MAX_ERGO;
    public int PER_MAX_GEMINO;
    public int PER_MAX_PONTIS;
    public int PER_MAX_IMAGO;
    public int PER_MAX_RADIUS;
    
    private Events1_0 events = null;

    private boolean reading_writing_messages = false;
    // 3 MiB of voice message space
    private byte [] VoiceMessagesStore = new byte[3145728];
    private String ConfirmationMessage = "";
    
    private String CommonHeaderMessage = "";
    private LaresNavigatorLookupHint navigatorLookup = new LaresNavigatorLookupHint(this);    

    // Each message type owns a fixed index range of the vocal FAT
    public  static boolean isVocalMessageValid(LaresDragableSection vms, int MessageType, Lares1_0 l){
        if(vms.isDefault())
            switch(MessageType){
            case 1:
                return (vms.getIndex()<	SEC_MAX_ZONES_LEN);

            case 2:
                return ((vms.getIndex()>=SEC_MAX_ZONES_LEN)&&(vms.getIndex()<SEC_MAX_ZONES_LEN+SEC_MAX_PARTITIONS_LEN));

            case 3:
                // Reads the instance FAT length, so initializeConstants must have run on l before
                // this is called.
                return ((vms.getIndex()>=(SEC_MAX_ZONES_LEN+SEC_MAX_PARTITIONS_LEN))&&(vms.getIndex()<(l.SEC_VOCAL_FAT_LEN-30-10) ) );

            case 4:
                return ((vms.getIndex()>=(l.SEC_VOCAL_FAT_LEN-30-10))&&(vms.getIndex()<(l.SEC_VOCAL_FAT_LEN-30)));
            case 5:
                return ((vms.getIndex()>=(l.SEC_VOCAL_FAT_LEN-30)));
            default:
                return true;
            }
        return false;
    }
    
    
      /**
       * Start and end are stored as int, so values over the int range are truncated when set.
       */
      private class FATItem{
        private int start = 0;
        private int end = 0;
        
        public FATItem(){
            
        }
        public int getEnd() {
            return end;
        }

        public void setEnd(long end) {
            this.end = (int)end;
        }

        public int getStart() {
            return start;
        }

        public void setStart(long start) {
            this.start = (int)start;
        }
    }
    
    /**
     * Returns the first FAT slot whose inclusive start..end range holds the address, or -1. Slots
     * with end 0 count as empty, so a message ending at address 0 is never found.
     */
    private int foundMessageAtAddress(int address, FATItem [] FAT) {
        for(int i = 0;i < FAT.length;i ++) {
            if(FAT[i].end > 0) {
                if(address >= FAT[i].start && address <= FAT[i].end) {
                    return i;
                }
            }
        }
        return -1;
    }

    public byte[] getMessageStore(){
        return VoiceMessagesStore;
    }

    
    public void fillMessageSpace(byte fill){
        for(int i=0;i<this.getMessageStore().length;i++)
            this.getMessageStore()[i]=fill;


    }
    
    /**
     * Everything past the highest end address of any non-default message is set to 0xFF; with no
     * messages the whole store is filled.
     */
    public void clearUnusedMessagesSpace(){
        int maxAdd = 0;
        GeneralSection vms;
        
        Iterator it = this.getVocalFAT().getSections().iterator();
        while(it.hasNext()){
            vms = (GeneralSection)it.next();
            if (!vms.isDefault())            
                maxAdd = (int)Math.max(maxAdd, ((Long)((GeneralSection)vms).getSubSection(Lares1_0.SUB_VOCAL_FAT_END).getValue()).longValue());
        }
        // The end address is used as the first byte to clear, so the byte at that end address is
        // overwritten too.
        for(int i=maxAdd;i<3145728;i++)
            this.getMessageStore()[i]=(byte)0xFF;

    }
    
    // Scans the message space in 4096-byte blocks for the largest free run
    public int getMaxMessageLen(){
        int result = 3145728;
        FATItem [] FAT = new FATItem[400];
        for(int i=0;i<400;i++)
            FAT[i]=new FATItem();
        Iterator it = this.getVocalFAT().getSections().iterator();
        GeneralSection vms;
        while (it.hasNext()) {
            vms = (GeneralSection) it.next();
            if (!vms.isDefault()) {
                FAT[vms.getIndex()].setStart((Long) ((GeneralSection) vms).getSubSection(Lares1_0.SUB_VOCAL_FAT_START).getValue());
                FAT[vms.getIndex()].setEnd((Long) ((GeneralSection) vms).getSubSection(Lares1_0.SUB_VOCAL_FAT_END).getValue());                
            }
        }
        int start = 0;
        int end = 0;
        boolean foundStart = false;
        boolean foundEnd = false;
        ArrayList<Integer> lengths = new ArrayList<Integer>();
        // 768 blocks of 4096 bytes cover the whole 3 MiB store. Consecutive free blocks form one
        // run; an occupied block closes the open run and records it.
        for(int i=0;i<768;i++) {
            if(foundMessageAtAddress(i * 4096, FAT) == -1) {
                if (!foundStart) {
                    start = i * 4096;
                    foundStart = true;
                    if (!foundEnd) {
                        // A new run ends at the last byte of its first block, e.g. block 2 gives
                        // start 8192 and end 12287.
                        end = (i * 4096) + (4096 - 1);
                        foundEnd = true;
                    }
                }else{
                    end = (i * 4096) + (4096 - 1);
                }
            }else{
                    if (foundStart) {
                        foundStart = false;
                        foundEnd = false;
                        // A recorded length is end minus start, so a run of one block counts as
                        // 4095 and two blocks as 8191.
                        lengths.add((end - start));
                    }                
            }
        }
        // Records the run still open at the end of the scan; if the last block was occupied this
        // re-adds the previously recorded run.
        lengths.add((end - start));
        int maxLen = 0;
        Iterator it1 = lengths.iterator();
        while(it1.hasNext()){
            maxLen = Math.max(maxLen, ((Integer)it1.next()).intValue());
        }            
        // With no free block at all, start and end stay 0 and the result is 0.
        result = maxLen;

        return result;    
    }
    
    public int getSuitableAddress(int NewMessageLen) throws IllegalArgumentException{
        // Round the requested length up to whole 4096-byte blocks, e.g. 5000 becomes 8192 and 4096
        // stays 4096.
        NewMessageLen = (NewMessageLen % 4096==0)?NewMessageLen:(NewMessageLen/4096+1)*4096;
        int result = 0;
        // The table has one slot per vocal FAT entry (400), indexed by the section index; only
        // non-default sections fill a slot, so unused slots keep end 0 and are ignored by the
        // address lookup.
        FATItem [] FAT = new FATItem[400];
        for(int i=0;i<400;i++)
            FAT[i]=new FATItem();
        Iterator it = this.getVocalFAT().getSections().iterator();
        GeneralSection vms;
        while (it.hasNext()) {
            vms = (GeneralSection) it.next();
            if (!vms.isDefault()) {
                FAT[vms.getIndex()].setStart((Long) ((GeneralSection) vms).getSubSection(Lares1_0.SUB_VOCAL_FAT_START).getValue());
                FAT[vms.getIndex()].setEnd((Long) ((GeneralSection) vms).getSubSection(Lares1_0.SUB_VOCAL_FAT_END).getValue());                
            }
        }

        boolean found=false;

        // Each pass first skips forward block by block past occupied addresses, then checks that
        // every block the message would cover is free; on a clash it restarts from the clashing
        // message's end rounded up to a block boundary.
        while (!found) {
            while (foundMessageAtAddress(result, FAT)!= -1){
                result = result + 4096;
            }
            // The search gives up once the candidate address passes the 3 MiB store size.
            if (result > 3145728) {
           	throw new IllegalArgumentException("Non trovato. Deframmentare");
            }
            // Starting one byte before the candidate makes each probe land on the last byte of a
            // block, e.g. result 8192 probes 12287, then 16383.
            int test = result - 1;
                for(int i = 0;i < NewMessageLen / 4096;i ++) {
                    test += 4096;
                    int idx = foundMessageAtAddress(test, FAT);
                    if(idx != -1) {
                        // An end already on a block boundary is kept as is; otherwise it is
                        // rounded up, e.g. an end of 10000 restarts the search at 12288.
                        result = (FAT[idx].end % 4096 == 0)?FAT[idx].end:(FAT[idx].end / 4096 + 1) * 4096;
                        found = false;
                        break;
                    }
                    // Set on every free block, so it only stays true if no block in the loop
                    // clashes.
                    found = true;
                }
        }
        return result;
    }
    
    /**
     * Constants must be set before the sections are built, because they size the groups and create
     * the events manager that is linked to the sections afterwards. Releases 1 to 3 all share the
     * same layout; any other value throws.
     */
    public void InitializeSections(String release){
       initializeConstants();
       switch(parseRelease(release)){
            case 1:
              InitRel1();
              break;
            case 2:
              InitRel1();
              break;
            case 3:
              InitRel1();
              break;
            default:
              throw new UnsupportedOperationException("Invalid release!");
      }
      events.associateSectionsToEvents();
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
    
        /**
         * Only the panel-dependent counts change with PanelType; the default 255 uses the smallest
         * layout, and an unknown type keeps the previous values. The maximums below are the same
         * for every panel.
         */
        private void initializeConstants(){
        switch(PanelType){
            case 0:
            case 4:
            case 0xFF:
                SEC_ZONES_LEN = 16;
                SEC_OUTPUTS_LEN = 8;
                SEC_PARTITIONS_LEN = 8;
                SEC_FUSES_LEN = 3;
                SEC_RUBRICA_LEN = 20;
                SEC_CODES_LEN = 16;
                SEC_KEYS_LEN = 64;
                SEC_TIMERS_LEN = 16;
                PER_MAX_AUXI = 4;
                PER_MAX_ERGO = SEC_PARTITIONS_LEN;
                PER_MAX_GEMINO = 1;
                PER_MAX_PONTIS = 1;
                PER_MAX_IMAGO = SEC_PARTITIONS_LEN;
                PER_MAX_RADIUS = SEC_PARTITIONS_LEN;
                break;
            case 1:
            case 2:
                SEC_ZONES_LEN = 48;
                SEC_OUTPUTS_LEN = 24;
                SEC_PARTITIONS_LEN = 12;
                SEC_FUSES_LEN = 3;
                SEC_RUBRICA_LEN = 40;
                SEC_CODES_LEN = 48;
                SEC_KEYS_LEN = 128;
                SEC_TIMERS_LEN = 16;
                PER_MAX_AUXI = 24;
                PER_MAX_ERGO = SEC_PARTITIONS_LEN;
                PER_MAX_GEMINO = 1;
                PER_MAX_PONTIS = 1;
                PER_MAX_IMAGO = SEC_PARTITIONS_LEN;
                PER_MAX_RADIUS = SEC_PARTITIONS_LEN;
                break;
            case 3:
                SEC_ZONES_LEN = 128;
                SEC_OUTPUTS_LEN = 64;
                SEC_PARTITIONS_LEN = 20;
                SEC_FUSES_LEN = 3;
                SEC_TIMERS_LEN = 32;
                SEC_RUBRICA_LEN = 100;
                SEC_CODES_LEN = 32;
                SEC_KEYS_LEN = 64;
                PER_MAX_AUXI = 40;
                PER_MAX_ERGO = SEC_PARTITIONS_LEN;
                PER_MAX_GEMINO = 2;
                PER_MAX_PONTIS = 2;
                PER_MAX_IMAGO = SEC_PARTITIONS_LEN;
                PER_MAX_RADIUS = SEC_PARTITIONS_LEN;
                break;
        }

        // These are static, so every instance shares them and the last one initialized sets them
        // for all.
        SEC_MAX_ZONES_LEN = 128;
        SEC_MAX_TIMERS_LEN = 32;
        SEC_MAX_PARTITIONS_LEN = 20;
        SEC_MAX_RUBRICA_LEN = 100;
        SEC_MAX_CODES_LEN = 128;
        SEC_MAX_KEYS_LEN = 128;
        SEC_MAX_AND_ZONES_LEN = 64;
        SEC_MAX_OUTPUTS_LEN = 64;
        SEC_MAX_LOGGER_LEN = 2048;
        SEC_VOCAL_FAT_LEN = 400;
        SEC_CODES_TOTAL_LEN = 128;
        SEC_KEYS_TOTAL_LEN = 128;
        // Peripheral count adds 20 to the per-type maximums, e.g. panel 3 gives 40 + 20 + 2 + 20 +
        // 2 + 20 = 104.
        SEC_PERIPHERAL_LEN = PER_MAX_AUXI + 20 + PER_MAX_GEMINO + PER_MAX_IMAGO + PER_MAX_PONTIS + PER_MAX_RADIUS;        
        SEC_SCHEDULER_LEN = 20;
        SEC_TIMERS_FOR_SCHEDULER_LEN = 16;
        SEC_SCHEDULER_TIMERS_LEN = (SEC_TIMERS_FOR_SCHEDULER_LEN*4);
        // Zones in AND are half the zones, e.g. 48 zones give 24.
        SEC_AND_ZONES_LEN = (SEC_ZONES_LEN/2);
        SEC_ARM_REQUESTS_LEN = 64;
        SEC_VIRTUAL_KEYPADS_LEN = 1;
        // The events manager is built here, after the lengths it may read are set, and its total
        // sets the events length.
        events = new Events1_0(this);
        SEC_EVENTS_LEN = events.getTotalEvents();

    }
    
    public Events1_0 getEventsManager(){
        return events;
    }
    
    public boolean isReading_writing_messages() {
        return reading_writing_messages;
    }

    public void setReading_writing_messages(boolean reading_writing_messages) {
        this.reading_writing_messages = reading_writing_messages;
    }


    /**
     * The getters below read fixed positions in the section list, so the order in which sections
     * are added must match these indices; calling them before the sections exist fails.
     */
    public GeneralSectionGroup getVoloParams(){
        return _sections.get(42);
    }

    public GeneralSectionGroup getPontisParams(){
        return _sections.get(41);
    }

    public GeneralSectionGroup getPeripheralsVersion(){
        return _sections.get(40);
    }

    public GeneralSectionGroup getTimersNames(){
        return _sections.get(39);
    }
    
    public GeneralSectionGroup getEthernetExt(){
        return _sections.get(38);
    }
    
    public GeneralSectionGroup getRemoteSettings(){
        return _sections.get(37);
    }
    
    public GeneralSectionGroup getDeviceFirm(){
        return _sections.get(36);
    }
    
    public GeneralSectionGroup getZoneBypass(){
        return _sections.get(35);
    }  

    public GeneralSectionGroup getPartitionArm(){
        return _sections.get(34);
    }  

    public GeneralSectionGroup getOutputActivation(){
        return _sections.get(33);
    }  

    public GeneralSectionGroup getTimers(){
        return _sections.get(32);
    }   
    
    public GeneralSectionGroup getLogger(){
        return _sections.get(31);
    }

    public GeneralSectionGroup getRealtimePeripherals(){
        return _sections.get(30);
    }    

    public GeneralSectionGroup getPanelOptions(){
        return _sections.get(29);
    }    
    
    public GeneralSectionGroup getRealtimePartitions(){
        return _sections.get(28);
    }
    
    public GeneralSectionGroup getRealtimeOutputs(){
        return _sections.get(27);
    }
    
    public GeneralSectionGroup getRealtimeZones(){
        return _sections.get(26);
    }    

    public GeneralSectionGroup getRfIDs(){
        return _sections.get(25);
    }
    
    public GeneralSectionGroup getKeys(){
        return _sections.get(24);
    }
    
    public GeneralSectionGroup getPins(){
        return _sections.get(23);
    }
    
    public GeneralSectionGroup getCodes(){
        return _sections.get(22);
    }
    
    public GeneralSectionGroup getKeypadMacros(){
        return _sections.get(21);
    }

    public GeneralSectionGroup getSchedulerTimers(){
        return _sections.get(20);
    }
    
    public GeneralSectionGroup getScheduler(){
        return _sections.get(19);
    }
    
    public GeneralSectionGroup getTimestamp(){
        return _sections.get(18);
    }    
    public GeneralSectionGroup getGSMOptions(){
        return _sections.get(17);
    }    
    public GeneralSectionGroup getEvents(){
        return _sections.get(16);
    }
    public GeneralSectionGroup getEthernetParams(){
        return _sections.get(15);
    }    

    public GeneralSectionGroup getPeripheralMap(){
        return _sections.get(14);
    }    
    public GeneralSectionGroup getLangiageOptions(){
        return _sections.get(13);
    }    
    public GeneralSectionGroup getInstallerData(){
        return _sections.get(12);
    }
    public GeneralSectionGroup getVoiceOptions(){
        return _sections.get(11);
    }
    public GeneralSectionGroup getVocalFAT(){
        return _sections.get(10);
    }
    
    public GeneralSectionGroup getCustomerData(){
        return _sections.get(9);
    }
    public GeneralSectionGroup getZones(){
        return _sections.get(0);
    }
    public GeneralSectionGroup getMainPeripheral(){
        return _sections.get(1);
    }
    public GeneralSectionGroup getOutputs(){
        return _sections.get(2);
    }
    public GeneralSectionGroup getArmRequests(){
        return _sections.get(3);
    }    
    public GeneralSectionGroup getPartitions(){
        return _sections.get(4);
    }
    public GeneralSectionGroup getZonesInAnd(){
        return _sections.get(5);
    }
    public GeneralSectionGroup getPhonebook(){
        return _sections.get(6);
    }    
    public GeneralSectionGroup getGPRS(){
        return _sections.get(7);
    }    
    public GeneralSectionGroup getSIMOptions(){
        return _sections.get(8);
    }

   SerialPortWrapper pointToPointWrapper  =  null;
    /**
     * On any remote settings change the old remote link is always removed first; it is added back
     * only when bit 0 of the options byte is set, so clearing that bit drops the link.
     */
    private PropertyChangeListener PointToPointListener = new PropertyChangeListener() {

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            System.out.println("Remote Property Change Listener");
            Lares1_0.this.pointToPointWrapper = removeKeyFromLinkedList();
            Bit8SubSection opts = ((Bit8SubSection) getRemoteSettings().getSectionAtIndex(0).getSubSection(2));
            if (opts.getBit0()) {
                pointToPointWrapper = null;
                addKeyToLinkedDevices();
            }

        }
    };

    /**
     * Builds a network wrapper from the stored remote address and port, copies the device firmware
     * version and naming onto it, switches it to mode 2 and registers it in the point-to-point
     * map. Any failure, such as an unresolvable host, is only printed and leaves no map entry.
     */
    private void addKeyToLinkedDevices() {
            try{
                String  remote      = this.getRemoteSettings().getSectionAtIndex(0).getSubSection(0).getValue().toString().trim();
                int remotePort  = (Integer)this.getRemoteSettings().getSectionAtIndex(0).getSubSection(1).getValue();
                int             Max  = (Integer)this.getDeviceFirm().getSectionAtIndex(0).getSubSection("Major version").getValue();
                int             Min  = (Integer)this.getDeviceFirm().getSectionAtIndex(0).getSubSection("Minor version").getValue();
                int             Build  = (Integer)this.getDeviceFirm().getSectionAtIndex(0).getSubSection("Build").getValue();
                pointToPointWrapper = new SerialPortWrapper(Inet4Address.getByName(remote), remotePort);
                pointToPointWrapper.getDeviceFirm().getSectionAtIndex(0).getSubSection(0).setValue(getHardcodedDeviceName());
                pointToPointWrapper.getDeviceFirm().getSectionAtIndex(1).getSubSection("CustomerCode").setValue(getData().getCustomersIDcustomers().getCustomercode());
                pointToPointWrapper.getDeviceFirm().getSectionAtIndex(1).getSubSection("DeviceDescription").setValue(getData().getName());
                pointToPointWrapper.getDeviceFirm().getSectionAtIndex(0).getSubSection("Major version").setValue(Max);
                pointToPointWrapper.getDeviceFirm().getSectionAtIndex(0).getSubSection("Minor version").setValue(Min);
                pointToPointWrapper.getDeviceFirm().getSectionAtIndex(0).getSubSection("Build").setValue(Build);
                // The key is the customer id in hex followed by the device name, and must match
                // the key built when removing the entry.
                String key =  Integer.toHexString(getData().getCustomersIDcustomers().getIDcustomers())+ getData().getName();
                int Counter=1000;
                ManagerWindowTopComponent.PointToPointCounter=Counter;
                pointToPointWrapper.getProtocolHelper().setMODE(2);
                ConnectedSerialDevices.getPointToPointMap().put(key, pointToPointWrapper);
            }catch (Exception ex){
                System.out.println("EXCEPTION WHILE ADDING REMOTE ITEM TO LINKED DEVICES");
            }
    }

    /**
     * Returns the wrapper removed from the map, or null when none was registered under this key.
     */
    private SerialPortWrapper removeKeyFromLinkedList() {
        String key =  Integer.toHexString(getData().getCustomersIDcustomers().getIDcustomers())+ getData().getName();
        return (SerialPortWrapper) ConnectedSerialDevices.getPointToPointMap().remove(key);
    }

}
