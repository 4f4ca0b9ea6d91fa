package org.pelvabex.ksenia.lares.version.control.old.releases;

import java.awt.Color;
import java.beans.PropertyChangeListener;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.communication.ProtocolHelper;
import org.pelvabex.ksenia.communication.SerialPortWrapper;
import org.pelvabex.ksenia.communication.VersionControlSupport;
import org.pelvabex.ksenia.communication.synchronization.wizard.SynchronizationWizardAction;
import org.pelvabex.ksenia.customers.widgets.CustomScene;
import org.pelvabex.ksenia.database.entities.Devices;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.RealtimeProvider;
import org.pelvabex.ksenia.devices.general.SynchronizationAble;
import org.pelvabex.ksenia.lares.LaresNavigator;
import org.pelvabex.ksenia.lares.LaresNavigatorLookupHint;
import org.pelvabex.ksenia.lares.realtime.LaresRuntime;
import org.pelvabex.ksenia.section.general.Bit8SubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.section.general.RawDataSection;
import org.pelvabex.ksenia.section.nodes.SectionChildren;
import org.pelvabex.ksenia.section.nodes.SectionNode;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.netbeans.api.visual.widget.Scene;
import org.netbeans.spi.navigator.NavigatorLookupHint;
import org.openide.nodes.Node;
import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.openide.util.RequestProcessor;
import org.openide.util.lookup.Lookups;

public class Lares1_1  implements GeneralDeviceProvider ,ProgrammingWizardProvider,  PropertyChangeListener,RealtimeProvider, VersionControlSupport{
    private boolean synchronizing = false;
    
    public void setSectionGroups(ArrayList<GeneralSectionGroup> sections) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void loadData() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void setDataLoaded(boolean dataLoaded) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public boolean isDataLoaded() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void saveSceneData() {
        getScene().SaveData();
    }

    public enum ZONE_POLARITY{
        ZONE_NA,
        ZONE_NC,
        ZONE_BIL,
        ZONE_2BIL,
        ZONE_3BIL,
        ZONE_BIL_TAMPER,
        ZONE_CUSTOM
    }

    private ArrayList<GeneralSectionGroup> _sections = null;
    public static final int MESSAGE_TYPE_VOCAL_GUIDE = 0x05;
    public static final int LEN_VOCAL_GUIDE = 30;
    public static final int LEN_MACROS = 10;
    private String version;
    private CustomScene _assignedScene;

    private String _assignedCom;
    private InetAddress _assignedIP;
    private int _assignedPort;

    public void assignScene(Scene scene) {
        _assignedScene = (CustomScene) scene;
    }

    public void closeScene() {
        _assignedScene.getParent().close();
    }
    
    /**
     * The pins/tags flag is ignored; the call always loads the same sections.
     */
    public void performLoadAllAction(PropertyChangeListener pcs, boolean asynch, boolean shoouldLoadPinsTagsWs) {
        performLoadAllAction(pcs, asynch);
    }


    private Devices data;
    private int PanelType = 255;
    public int SEC_ZONES_LEN = 0;
    public int SEC_OUTPUTS_LEN = 0;
    public int SEC_PARTITIONS_LEN = 0;
    public int SEC_ARM_REQUESTS_LEN = 0;
    public int SEC_AND_ZONES_LEN = 0;
    public int SEC_RUBRICA_LEN = 0;
    public int SEC_PERIPHERAL_LEN = 0;

    public int SEC_TIMERS_LEN = 0;
    public int SEC_FUSES_LEN = 0;
    public int SEC_EVENTS_LEN = 0;
    public int SEC_SCHEDULER_LEN = 0;
    public int SEC_TIMERS_FOR_SCHEDULER_LEN = 0;
    public int SEC_SCHEDULER_TIMERS_LEN = 0;
    public int SEC_CODES_TOTAL_LEN = 0;
    public int SEC_KEYS_TOTAL_LEN = 0;
    public int SEC_VIRTUAL_KEYPADS_LEN = 0;

    public int PER_MAX_AUXI;
    public int PER_MAX_ERGO;
    public int PER_MAX_GEMINO;
    public int PER_MAX_PONTIS;
    public int PER_MAX_IMAGO;
    public int PER_MAX_RADIUS;
    public int PER_MAX_DIVIDE;
    public int PER_MAX_VOLO;



    public static final int PER_MAX_TOTAL_AUXI = 40;
    public static final int PER_MAX_TOTAL_ERGO = 20;
    public static final int PER_MAX_TOTAL_GEMINO = 2;
    public static final int PER_MAX_TOTAL_PONTIS = 2;
    public static final int PER_MAX_TOTAL_IMAGO = 20;
    public static final int PER_MAX_TOTAL_RADIUS = 20;
    public static final int PER_MAX_TOTAL_DIVIDE = 20;
    public static final int PER_MAX_TOTAL_VOLO = 20;

    /**
     * Sum of all per-type maximums: 40 + 20 + 2 + 20 + 2 + 20 + 20 + 20 = 144.
     */
    public static final int SEC_PERIPHERAL_TOTAL_LEN = (PER_MAX_TOTAL_AUXI + PER_MAX_TOTAL_ERGO  + PER_MAX_TOTAL_GEMINO
                                                      + PER_MAX_TOTAL_IMAGO + PER_MAX_TOTAL_PONTIS  + PER_MAX_TOTAL_RADIUS
                                                      + PER_MAX_TOTAL_DIVIDE + PER_MAX_TOTAL_VOLO);


    public static final int MAX_NUM_ZONES_IN_GROUP = 3;

    private Events1_1  events = null;
    
    private boolean reading_writing_messages=false;
    
    /**
     * Local copy of the panel's voice message store; its size must match VOICE_STORE_LEN and the
     * 0x300000 length read in internalReadMessages.
     */
    private byte [] VoiceMessagesStore = new byte[3*1024*1024];

    
    public static final int VOICE_STORE_LEN = 3*1024*1024;
    
    public static final Color LARES_GREEN = new Color(0x00,0x90,0x3E);
    public static final Color LARES_ORANGE = new Color(255,215,6);
    public static final Color LARES_RED = new Color(255,31,32);
    public static final Color LARES_BLUE = new Color(0,0,255);

    public static final Color RANGE_RIPOSO = LARES_GREEN;
    public static final Color RANGE_CC = new Color(255,246,0);
    public static final Color RANGE_MASK = new Color(87,111,216);
    public static final Color RANGE_TAMPER = LARES_ORANGE;
    public static final Color RANGE_ALARM = LARES_RED;

    LaresRuntime runtime = null;

    public boolean isRealtimeRunning() {
        return getRuntime().isRealtimeRunning();
    }

    public boolean isInternalRealtimeRunning() {
        return getRuntime().isInternalRealtimeRunning();
    }

    public void stopRealtime(){
        getRuntime().stopRealtime();
    }
    
    public void setPropertyChangeEvents(boolean fire){
        // The flag is inverted: fire = true means runtime events are not stopped.
        getRuntime().setStopEvents(!fire);
    }

    private String InstallerCode = "";
    private String UserCode = "";
    private String ConfirmationMessage = "";
    private String CommonHeaderMessage = "";
    

    private LaresNavigatorLookupHint navigatorLookup = new LaresNavigatorLookupHint(this);


    public boolean isSynchronizing()
    {
        return synchronizing;
    }
    
    public void setSynchronizing(boolean value)
    {
        synchronizing = value;
        System.out.println(synchronizing);
    }
    
    public  GeneralDeviceProvider getDevice(){
        return this;
    }
    
    private Lares1_1 backup_data;
    private Lares1_1 synch_data;
    
    /**
     * The backup is cached on the source device, not on this one, and is created at most once with
     * the source's version, scene and panel type.
     */
    public  GeneralDeviceProvider getBackupDevice(GeneralDeviceProvider source){
        if (((Lares1_1)source).backup_data == null)
            ((Lares1_1)source).backup_data = new Lares1_1(source.getVersion(), ((Lares1_1)source).getScene(),((Lares1_1)source).getDeviceType());
        return ((Lares1_1)source).backup_data;
    }
    
    /**
     * Created lazily on first call with this device's version, scene and panel type, then reused.
     */
    public  GeneralDeviceProvider getSynchDevice(){
        if (synch_data == null)
            synch_data = new Lares1_1(version, _assignedScene, PanelType);
        return synch_data;
    }

    /**
     * Copies every section of the source's backup into the synch device by serialising it to bytes
     * and parsing them back. The synch device must have a group of the same name and a section at
     * the same index, or the chained lookup fails.
     */
    public  void LoadBackupInSynch(GeneralDeviceProvider source)
    {
        for(GeneralSectionGroup gsg : getBackupDevice(source).getSectionGroups())
        {
            for (GeneralSection gs : gsg.getSections())
            {
                
                    try {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                         BufferedOutputStream bos = new BufferedOutputStream(baos);
                        gs.writeDataToBuffer(bos);
                        // The buffered stream must be flushed before reading the byte array, or
                        // the tail of the data would still be held in the buffer.
                        bos.flush();
                        byte [] prova = baos.toByteArray();
                        getSynchDevice().getSectionGroupByName(gsg.getGroupName()).getSectionAtIndex(gs.getIndex()).setRawData(prova);
                        getSynchDevice().getSectionGroupByName(gsg.getGroupName()).getSectionAtIndex(gs.getIndex()).parseInternalRawData();
                    } catch (IOException ex) {
                        // A section that fails to serialise is reported and skipped; the rest are
                        // still copied.
                        Exceptions.printStackTrace(ex);
                    }
                }
                
            }
        
    }
    
    /**
     * Serialises every section of the source into its backup device; group names and indexes must
     * match between the two.
     */
    public  void LoadInBackup(GeneralDeviceProvider source)
    {
        for(GeneralSectionGroup gsg : source.getSectionGroups())
        {
            for (GeneralSection gs : gsg.getSections())
            {
                try {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                         BufferedOutputStream bos = new BufferedOutputStream(baos);
                        gs.writeDataToBuffer(bos);
                        bos.flush();
                        byte [] prova = baos.toByteArray();
                        getBackupDevice(source).getSectionGroupByName(gsg.getGroupName()).getSectionAtIndex(gs.getIndex()).setRawData(prova);
                        getBackupDevice(source).getSectionGroupByName(gsg.getGroupName()).getSectionAtIndex(gs.getIndex()).parseInternalRawData();
                } catch (IOException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
        }
    }
    
    public  void performSynchronization()
    {
        SynchronizationWizardAction.getDefault((SynchronizationAble)this).performAction();
    }
    
    public boolean isInstallerCodeNeeded() {
        return true;
    }

    public String getInstallerCode() {
        return InstallerCode;
    }

    public void setInstallerCode(String installerCode) {
        InstallerCode = installerCode;
    }

    public int getStartProgrammingCommand() {
        return 0x13;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String userCode) {
        UserCode = userCode;
    }
    
    @Override
    public void close() {
        System.out.println("Closing Lares");
        removeKeyFromLinkedList();
    }

    @Override
    public void open() {
        System.out.println("Opening Lares");
        // See if there are any Virtual serial port active & load it
        Bit8SubSection opts = (Bit8SubSection) getRemoteSettings().getSectionAtIndex(0).getSubSection(2);
        if (opts.getBit0())
        {
            addKeyToLinkedDevices(3);
        }
        else if (opts.getBit1())
        {
            addKeyToLinkedDevices(4);
        }
    }

    //<editor-fold defaultstate="collapsed" desc="Navigator Management">
    /**
     * Get an object capable of supplying hints for helping the navigator UI
     * component find this node via its selected nodes.
     *
     * @return navigator lookup hint
     */
    public NavigatorLookupHint getNavigatorLookupHint() {
        return navigatorLookup;
    }
    //</editor-fold>

    public void performLoadAllAction(PropertyChangeListener pcs, boolean asynchronous){
        Lares1_1 s=this;
        
        if (isSynchronizing())
        s = (Lares1_1) getSynchDevice();
        
        // Never true as written, since s is either this or the lazily created synch device.
        if (s==null)
            return;
        
        // The first code entry (installer) is not read
        Node codes[] = new SectionChildren(s.getCodes() ).getNodes();
        // The first code (installer) is dropped; this assumes getCodes() yields at least one node,
        // otherwise the array length would be -1.
        Node [] codesNoInstaller = new Node[codes.length - 1];
        System.arraycopy(codes, 1, codesNoInstaller, 0, codesNoInstaller.length);
        
        // The nodes are concatenated in this fixed order and handed to the protocol as one lookup.
        Node [] data = CommonLib.concat(new SectionChildren(s.getPartitions() ).getNodes(),
                                        new SectionChildren(s.getArmRequests() ).getNodes(),
                                        new SectionChildren(s.getZones() ).getNodes(), 
                                        new SectionChildren(s.getZonesInAnd() ).getNodes(),
                                        new SectionChildren(s.getOutputs() ).getNodes(), 
                                        new SectionChildren(s.getPeripheralMap() ).getNodes(),
                                        new SectionChildren(s.getMainPeripheral() ).getNodes(),
                                        new SectionChildren(s.getKeypadMacros() ).getNodes(), 
                                        new SectionChildren(s.getPanelOptions() ).getNodes(), 
                                        new SectionChildren(s.getGSMOptions() ).getNodes(), 
                                        new SectionChildren(s.getSIMOptions() ).getNodes(), 
                                        new SectionChildren(s.getVoiceOptions() ).getNodes(), 
                                        new SectionChildren(s.getInstallerData() ).getNodes(),
                                        new SectionChildren(s.getGPRS() ).getNodes(), 
                                        codesNoInstaller,
                                        new SectionChildren(s.getKeys() ).getNodes(), 
                                        new SectionChildren(s.getVocalFAT() ).getNodes(),
                                        new SectionChildren(s.getEthernetParams() ).getNodes(),
                                        new SectionChildren(s.getEthernetExt() ).getNodes(), 
                                        new SectionChildren(s.getScheduler() ).getNodes(), 
                                        new SectionChildren(s.getSchedulerTimers() ).getNodes(), 
                                        new SectionChildren(s.getPhonebook() ).getNodes(), 
                                        new SectionChildren(s.getEvents() ).getNodes(), 
                                        new SectionChildren(s.getTimers() ).getNodes(), 
                                        new SectionChildren(s.getPontisParams() ).getNodes(),
                                        new SectionChildren(s.getVoloParams() ).getNodes(), 
                                        new SectionChildren(s.getRemoteAssistance() ).getNodes(),
                                        new SectionChildren(s.getPins() ).getNodes(), 
                                        new SectionChildren(s.getRfIDs() ).getNodes(),
                                        new SectionChildren(s.getGPRSRemoteAssistance() ).getNodes());
        

        Lookup toPtotocol = Lookups.fixed( data );
        ProtocolHelper ph = ConnectedSerialDevices.getSerialPortWrapper(this).getProtocolHelper();
        // If the port has no protocol helper, nothing is read and no listener is added.
        if (ph != null)
        {
            if (asynchronous)
                {
                // While synchronizing, the caller's listener receives progress; otherwise this
                // panel listens for completion itself.
                if (isSynchronizing())
                     {                    
                        ph.addPropertyChangeListener(pcs);
                        ConnectedSerialDevices.readData(s, toPtotocol, true, false, ph);
                     }
                else
                    {                    
                        ph.addPropertyChangeListener(this);
                        ConnectedSerialDevices.readData(s, toPtotocol, false, false, ph);
                        System.out.println(Thread.currentThread().getName());
                        System.out.println("*** Dati fine");
                    }
                }
            else
            {
                // The synchronous path reads all sections first and then, on the same thread, the
                // voice messages.
                ph.addPropertyChangeListener(pcs);
                if(isSynchronizing())
                {   
                    ConnectedSerialDevices.readDataSynch(s, toPtotocol, true, false, ph);
                    internalReadMessages();
                }
                else
                {
                    ConnectedSerialDevices.readDataSynch(s, toPtotocol, true, false, ph);
                    internalReadMessages();
                }
                
            }
        }
    }
    
    
    
    /**
     * Reads the vocal message store from the panel in 128-byte chunks, blocking until done, then
     * merges the answers into the local store.
     */
    private void internalReadMessages(){
        Lares1_1 panel = this;
        try{
        // The PlugAndPlayLock preference stays true for the whole message read and is reset only
        // in the finally block.
        NbPreferences.forModule(ProtocolHelper.class).putBoolean("PlugAndPlayLock", true);
        setReading_writing_messages(true);
        // Default value given to every chunk: 0x80 bytes of 0xFF, against which isDefault()
        // decides whether a chunk is read.
        byte [] def = new byte[0x80];
        for (int i=0;i<0x80; i++)
            def[i] = (byte)0xFF;
        // The store is filled with 0x55 before the unused space is cleared, so any chunk not reset
        // to the 0xFF default differs from it and is requested from the panel below.
        fillMessageSpace((byte)0x55);
        clearUnusedMessagesSpace();
        // Split the message store into 128-byte sections
        List<RawDataSection> list = new ArrayList<RawDataSection>();
        int fileLen =0x300000;
        // Walks the 3 MiB store (0x300000) in 0x80-byte chunks: 0x300000 / 0x80 = 24576 chunks,
        // each becoming one section whose parent index i is also its offset i*0x80 in the store.
        for (int i=0; i<fileLen/0x80; i++){
            ByteBuffer bb = ByteBuffer.allocateDirect(0x80);
            bb.put(getMessageStore(), i*0x80, 0x80);
            RawDataSection rds = new RawDataSection(0x80);
            // Every chunk gets the same sub-index 0xFF; chunks are told apart only by their
            // parent's index.
            rds.setSubIndex(0xFF);
            rds.setDefaultValue(def);
            byte [] chunk = new byte[0x80];
            // The buffer position is at the end after put, so it must be rewound before get copies
            // the chunk back out.
            bb.rewind();
            bb.get(chunk);
            rds.setValue(chunk);
            // The section index i is what insertDataInMessageStore later uses to compute the
            // write-back offset, so it must equal the chunk's position in the store.
            GeneralSection p = new GeneralSection(i, null, 0x15);
            p.setIndex(i);
            rds.setParent( p);
            list.add(rds);	
            bb=null;
        }
                List<SectionNode> nodes = new ArrayList<SectionNode>();
                Iterator it2 = list.iterator();
                while (it2.hasNext())
                {
                    RawDataSection s = (RawDataSection)it2.next();
                    // Only chunks that differ from the all-0xFF default are turned into nodes and
                    // read; chunks left at the default are skipped, so an entirely cleared store
                    // yields an empty read.
                    if (!s.isDefault())
                        nodes.add(new SectionNode(s));
                }
                Node [] data = nodes.toArray(new Node[0]);


                       Lookup toProtocol = Lookups.fixed( data );
                       SerialPortWrapper spw = ConnectedSerialDevices.getSerialPortWrapper(panel);
                       ProtocolHelper ph = spw.getProtocolHelper();
                       ph.setDoneMessage(NbBundle.getMessage(LaresNavigator.class, "MSG_MessagesRead"));
                       System.out.println("["+System.currentTimeMillis()+"]*** Messaggi vocali inizio: "+Thread.currentThread().getName());
                       ConnectedSerialDevices.readDataSynch(panel, toProtocol, false, false, ph);
                       System.out.println("["+System.currentTimeMillis()+"]*** Messaggi vocali fine: "+Thread.currentThread().getName());
                       
                       // After the synchronous read the returned values are copied back into the
                       // store at index * 0x80, replacing the local chunks with what the panel
                       // sent.
                       for(int i=0; i<data.length; i++){
                           RawDataSection rds = (RawDataSection)data[i].getLookup().lookup(RawDataSection.class);
                           insertDataInMessageStore(rds);
                       }
                       spw.setLocalDevice(null);
        } finally {
            setReading_writing_messages(false);
            setAssignedComPort(null);
            NbPreferences.forModule(ProtocolHelper.class).putBoolean("PlugAndPlayLock", false);
        }
    }
    
    /**
     * Runs internalReadMessages on the master request processor, starting after a 1000 ms delay.
     */
    private void readMessages(){
        RequestProcessor.Task TASK;
        TASK = ProtocolHelper.getMasterRP().create(new Runnable() {
            public void run() {                
				internalReadMessages();
				}
        });
		TASK.schedule(1000);
    }

    /**
     * Copies a 0x80-byte chunk into the store at parent index * 0x80; e.g. index 3 lands at offset
     * 0x180.
     */
    private void insertDataInMessageStore(RawDataSection rds){
        int index = rds.getParent().getIndex();
        byte [] val = rds.getValue();
        System.arraycopy(val, 0, getMessageStore(), index * 0x80, 0x80);
    }
}
