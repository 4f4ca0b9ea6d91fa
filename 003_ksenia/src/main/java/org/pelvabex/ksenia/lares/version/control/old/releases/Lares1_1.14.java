package org.pelvabex.ksenia.lares.version.control.old.releases;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.pelvabex.ksenia.communication.VersionControlSupport;
import org.pelvabex.ksenia.customers.widgets.CustomScene;
import org.pelvabex.ksenia.database.entities.Devices;
import org.pelvabex.ksenia.database.installer.Installer;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.RealtimeProvider;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.section.datamodel.SectionDataModel;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.netbeans.api.visual.widget.Scene;
import org.openide.util.Exceptions;
import org.openide.util.NbPreferences;
import org.openide.util.WeakListeners;

public class Lares1_1 implements GeneralDeviceProvider, ProgrammingWizardProvider, PropertyChangeListener, RealtimeProvider, VersionControlSupport {
    public static final String SEC_ZONES = Lares1_1.rb.getString("SEC_ZONES");
    public static final String SEC_LARES_PERIPHERAL = Lares1_1.rb.getString("SEC_LARES_PERIPHERAL");
    public static final String SEC_LARES_OUTPUTS = Lares1_1.rb.getString("SEC_LARES_OUTPUTS");
    public static final String SEC_ARM_REQUESTS = Lares1_1.rb.getString("SEC_ARM_REQUESTS");
    public static final String SEC_PARTITIONS = Lares1_1.rb.getString("SEC_PARTITIONS");
    public static final String SEC_RT_PARTITIONS = Lares1_1.rb.getString("SEC_RT_PARTITIONS");
    public static final String SEC_ZONES_IN_AND = Lares1_1.rb.getString("SEC_ZONES_IN_AND");
    public static final String SEC_RUBRICA = Lares1_1.rb.getString("SEC_RUBRICA");
    public static final String SEC_GPRS = Lares1_1.rb.getString("SEC_GPRS");
    public static final String SEC_GSM_SIM_OPTIONS = Lares1_1.rb.getString("SEC_GSM_SIM_OPTIONS");
    public static final String SEC_CUST_DATA = Lares1_1.rb.getString("SEC_CUST_DATA");
    public static final String SEC_VOCAL_FAT = Lares1_1.rb.getString("SEC_VOCAL_FAT");
    public static final String SEC_I18N = Lares1_1.rb.getString("SEC_I8N");
    public static final String SEC_VOCAL_OPTIONS = Lares1_1.rb.getString("SEC_VOCAL_OPTIONS");
    public static final String SEC_INSTALLER_DATA = Lares1_1.rb.getString("SEC_INSTALLER_DATA");
    public static final String SEC_ETHERNET = Lares1_1.rb.getString("SEC_ETHERNET");
    public static final String SEC_EVENTS = Lares1_1.rb.getString("SEC_EVENTS");
    public static final String SEC_GSM_OPTIONS = Lares1_1.rb.getString("SEC_GSM_OPTIONS");
    public static final String SEC_SCHEDULER = Lares1_1.rb.getString("SEC_SCHEDULER");
    public static final String SEC_SCHEDULER_TIMERS = Lares1_1.rb.getString("SEC_SCHEDULER_TIMERS");
    public static final String SEC_CODES = Lares1_1.rb.getString("SEC_CODES");
    public static final String SEC_KEYS = Lares1_1.rb.getString("SEC_KEYS");
    public static final String SEC_PINS = Lares1_1.rb.getString("SEC_PINS");
    public static final String SEC_RFID = Lares1_1.rb.getString("SEC_RFID");
    public static final String SEC_RT_ZONES = Lares1_1.rb.getString("SEC_RT_ZONES");
    public static final String SEC_RT_OUTPUTS = Lares1_1.rb.getString("SEC_RT_OUTPUTS");
    public static final String SEC_OPTIONS = Lares1_1.rb.getString("SEC_OPTIONS");
    public static final String SEC_RT_PERIPHERALS = Lares1_1.rb.getString("SEC_RT_PERIPHERALS");
    public static final String SEC_LOGGER = Lares1_1.rb.getString("SEC_LOGGER");
    public static final String SEC_TIMERS = Lares1_1.rb.getString("SEC_TIMERS");
    public static final String SEC_ETHERNET_EXT = Lares1_1.rb.getString("SEC_ETHERNET_EXT");
    public static final String SEC_PONTIS = Lares1_1.rb.getString("SEC_PONTIS");
    public static final String SEC_VOLO = Lares1_1.rb.getString("SEC_VOLO");
    public static final String SEC_LARES_RUNTIME = Lares1_1.rb.getString("SEC_LARES_RUNTIME");
    public static final String SEC_LARES_WARNINGS = Lares1_1.rb.getString("SEC_LARES_WARNINGS");
    public static final String SEC_GPRS_REMOTE = Lares1_1.rb.getString("SEC_GPRS_REMOTE");
    public static final String SEC_REMOTE_ASSISTANCE = Lares1_1.rb.getString("SEC_REMOTE_ASSISTANCE");
    private ArrayList<GeneralSectionGroup> _sections = null;
    private Devices data;
    
    /**
     * Rebuilds _sections from scratch. Groups are found by name later, so the names given here are
     * the lookup keys.
     */
    private void InitRel1() {
        _sections = new ArrayList<GeneralSectionGroup>();
        addSectionGroupToSections(SEC_ZONES, generateZonesRel1());
        addSectionGroupToSections(SEC_LARES_PERIPHERAL, generatePanelPeripheralRel1());
        addSectionGroupToSections(SEC_LARES_OUTPUTS, generateOutputsRel1());
        addSectionGroupToSections(SEC_ARM_REQUESTS, generateArmRequestsRel1());
        addSectionGroupToSections(SEC_PARTITIONS, generatePartitionsRel1());
        addSectionGroupToSections(SEC_ZONES_IN_AND, generateAndZonesRel1());
        addSectionGroupToSections(SEC_RUBRICA, generateRubricaRel1());
        addSectionGroupToSections(SEC_GPRS, generateGPRSRel1());
        addSectionGroupToSections(SEC_GSM_SIM_OPTIONS, generateSIMOptionsRel1());
        addSectionGroupToSections(SEC_CUST_DATA, generateCustomerDataRel1());
        addSectionGroupToSections(SEC_VOCAL_FAT, generateVocalFATRel1());
        addSectionGroupToSections(SEC_VOCAL_OPTIONS, generateVocalOptionsRel1());
        addSectionGroupToSections(SEC_INSTALLER_DATA, generateInstallerDataRel1());
        addSectionGroupToSections(SEC_I18N, generateLanguageOptionsRel1());
        addSectionGroupToSections(GlobalPeripheralParams.SEC_PERIPHERAL, generatePeripheralMapRel1());
        addSectionGroupToSections(SEC_ETHERNET, generateEthernetParamsRel1());
        addSectionGroupToSections(SEC_EVENTS, generateEventsRel1());
        addSectionGroupToSections(SEC_GSM_OPTIONS, generateGSMOptionsRel1());
        addSectionGroupToSections("Timestamp", generateTimestamp());
        addSectionGroupToSections(SEC_SCHEDULER, generateSchedulerRel1());
        addSectionGroupToSections(SEC_SCHEDULER_TIMERS, generateSchedulerTimersRel1());
        addSectionGroupToSections("Keypad macros", generateKeypadMacrosRel1());
        addSectionGroupToSections(SEC_CODES, generateCodesRel1());
        addSectionGroupToSections(SEC_PINS, generatePinsRel1());
        addSectionGroupToSections(SEC_KEYS, generateKeysRel1());
        addSectionGroupToSections(SEC_RFID, generateRfidIDsRel1());
        addSectionGroupToSections(SEC_RT_ZONES, generateRealtimeZoneRel1());
        addSectionGroupToSections(SEC_RT_OUTPUTS, generateRealtimeOutputRel1());
        addSectionGroupToSections(SEC_RT_PARTITIONS, generateRealtimePartitionsRel1());
        addSectionGroupToSections(SEC_OPTIONS, generatePanelOptionsRel1());
        addSectionGroupToSections(SEC_RT_PERIPHERALS, generateRealtimePeripheralsRel1());
        addSectionGroupToSections(SEC_LOGGER, generateLoggerRel1());
        addSectionGroupToSections(SEC_TIMERS, generateTimersRel1());
        addSectionGroupToSections("Output activation", generateOutputActivationRel1());
        addSectionGroupToSections("Partition Arming", generatePartitionArmRel1());
        addSectionGroupToSections("Zone Bypass", generateZoneBypassRel1());
        addSectionGroupToSections("Revision", generateDeviceFirmRel1());
        addSectionGroupToSections("RemoteParams", generateRemoteSettingsRel1());
        addSectionGroupToSections(SEC_ETHERNET_EXT, generateExtendedEthernetParamsRel1());
        addSectionGroupToSections("TimersNames", generateTimersNamesRel1());
        addSectionGroupToSections("Revisions", generatePeripheralRevisionRel1());
        addSectionGroupToSections(SEC_PONTIS, generatePontisParamsRel1());
        addSectionGroupToSections(SEC_VOLO, generateVoloParamsRel1());
        addSectionGroupToSections(SEC_LARES_RUNTIME, generateLaresRuntimeRel1());
        addSectionGroupToSections(SEC_LARES_WARNINGS, generateLaresRuntimeWarningsRel1());
        
    }
    
    /**
     * Same list as InitRel1, except that it uses generatePeripheralMapRel2 and adds the two
     * remote-assistance groups at the end. Callers that look groups up by position depend on this
     * order.
     */
    private void InitRel2() {
        _sections = new ArrayList<GeneralSectionGroup>();
        addSectionGroupToSections(SEC_ZONES, generateZonesRel1());
        addSectionGroupToSections(SEC_LARES_PERIPHERAL, generatePanelPeripheralRel1());
        addSectionGroupToSections(SEC_LARES_OUTPUTS, generateOutputsRel1());
        addSectionGroupToSections(SEC_ARM_REQUESTS, generateArmRequestsRel1());
        addSectionGroupToSections(SEC_PARTITIONS, generatePartitionsRel1());
        addSectionGroupToSections(SEC_ZONES_IN_AND, generateAndZonesRel1());
        addSectionGroupToSections(SEC_RUBRICA, generateRubricaRel1());
        addSectionGroupToSections(SEC_GPRS, generateGPRSRel1());
        addSectionGroupToSections(SEC_GSM_SIM_OPTIONS, generateSIMOptionsRel1());
        addSectionGroupToSections(SEC_CUST_DATA, generateCustomerDataRel1());
        addSectionGroupToSections(SEC_VOCAL_FAT, generateVocalFATRel1());
        addSectionGroupToSections(SEC_VOCAL_OPTIONS, generateVocalOptionsRel1());
        addSectionGroupToSections(SEC_INSTALLER_DATA, generateInstallerDataRel1());
        addSectionGroupToSections(SEC_I18N, generateLanguageOptionsRel1());
        addSectionGroupToSections(GlobalPeripheralParams.SEC_PERIPHERAL, generatePeripheralMapRel2());
        addSectionGroupToSections(SEC_ETHERNET, generateEthernetParamsRel1());
        addSectionGroupToSections(SEC_EVENTS, generateEventsRel1());
        addSectionGroupToSections(SEC_GSM_OPTIONS, generateGSMOptionsRel1());
        addSectionGroupToSections("Timestamp", generateTimestamp());
        addSectionGroupToSections(SEC_SCHEDULER, generateSchedulerRel1());
        addSectionGroupToSections(SEC_SCHEDULER_TIMERS, generateSchedulerTimersRel1());
        addSectionGroupToSections("Keypad macros", generateKeypadMacrosRel1());
        addSectionGroupToSections(SEC_CODES, generateCodesRel1());
        addSectionGroupToSections(SEC_PINS, generatePinsRel1());
        addSectionGroupToSections(SEC_KEYS, generateKeysRel1());
        addSectionGroupToSections(SEC_RFID, generateRfidIDsRel1());
        addSectionGroupToSections(SEC_RT_ZONES, generateRealtimeZoneRel1());
        addSectionGroupToSections(SEC_RT_OUTPUTS, generateRealtimeOutputRel1());
        addSectionGroupToSections(SEC_RT_PARTITIONS, generateRealtimePartitionsRel1());
        addSectionGroupToSections(SEC_OPTIONS, generatePanelOptionsRel1());
        addSectionGroupToSections(SEC_RT_PERIPHERALS, generateRealtimePeripheralsRel1());
        addSectionGroupToSections(SEC_LOGGER, generateLoggerRel1());
        addSectionGroupToSections(SEC_TIMERS, generateTimersRel1());
        addSectionGroupToSections("Output activation", generateOutputActivationRel1());
        addSectionGroupToSections("Partition Arming", generatePartitionArmRel1());
        addSectionGroupToSections("Zone Bypass", generateZoneBypassRel1());
        addSectionGroupToSections("Revision", generateDeviceFirmRel1());
        addSectionGroupToSections("RemoteParams", generateRemoteSettingsRel1());
        addSectionGroupToSections(SEC_ETHERNET_EXT, generateExtendedEthernetParamsRel1());
        addSectionGroupToSections("TimersNames", generateTimersNamesRel1());
        addSectionGroupToSections("Revisions", generatePeripheralRevisionRel1());
        addSectionGroupToSections(SEC_PONTIS, generatePontisParamsRel1());
        addSectionGroupToSections(SEC_VOLO, generateVoloParamsRel1());
        addSectionGroupToSections(SEC_LARES_RUNTIME, generateLaresRuntimeRel1());
        addSectionGroupToSections(SEC_LARES_WARNINGS, generateLaresRuntimeWarningsRel1());
        addSectionGroupToSections(SEC_GPRS_REMOTE, generateGPRSRemoteAssistanceRel1());
        addSectionGroupToSections(SEC_REMOTE_ASSISTANCE, generateRemoteAssistanceRel1());
        
    }
    
    
    
    
    private String _assignedCom;
    private CustomScene _assignedScene;
    
    /**
     * Each group is observed through a weak listener, so the group does not keep this panel
     * reachable. Each section is pointed back at its group. The return value is the group's index
     * in _sections.
     */
    private int addSectionGroupToSections(String name, GeneralSection[] group) {
        GeneralSectionGroup res = new GeneralSectionGroup(name, group);
        res.addPropertyChangeListener(WeakListeners.propertyChange(this, res));
        _sections.add(res);
        for(GeneralSection gs:res.getSections()) 
            gs.setParent(res);
        return _sections.size()-1;
    }
    
    public String getAssignedComPort() {
        return _assignedCom;
    }
    
    public void setAssignedComPort(String comPort) {
        // Clearing the COM port also clears the network address, so at most one kind of connection
        // target stays assigned after a null.
        if(null == comPort)
            setAssignedInetAddress(null);
        _assignedCom = comPort;
    }
    
    public void setData(Devices d) {
        data = d;
    }
    
    @Override
    public Devices getData() {
        return data;
    }
    
    public CustomScene getScene() {
        return _assignedScene;
    }
    
    /**
     * Copies the raw data of each section stored under id into the section with the same group
     * name in panel, then re-parses it. startOffset is subtracted from the stored section number
     * to get the target index. Errors for a single section are printed and skipped, so the other
     * sections still load. If id is absent, nothing changes.
     */
    public void loadSectionGroupFromDatabase(Lares1_1 panel, Integer id, HashMap<Integer, GeneralSectionGroup> db, int startOffset) {
        GeneralSectionGroup sg = db.get(id);
        if(sg != null) {
            for(GeneralSection gs:sg.getSections()) {
                try {
                    int sectionIndex = gs.getSectionNumber() - startOffset;
                    // The target group is found by name, so the stored group name must match a
                    // name registered in the Init methods.
                    panel.getSectionGroupByName(sg.getGroupName()).getSectionAtIndex(sectionIndex).setRawData(gs.getRawData());
                    panel.getSectionGroupByName(sg.getGroupName()).getSectionAtIndex(sectionIndex).parseInternalRawData();
                } catch (Exception e) {System.out.println(sg.getGroupName()+" ["+e+"]");}
            }
        }
    }
    
    public GeneralDeviceProvider importMe(String version, Devices data, Scene scene, ObjectInput in) {
        int release = parseRelease(version);
        Lares1_1 result = null;
        // Release 3 data is loaded straight into a new Lares1_1. The loop walks this instance's
        // _sections, not result's, so this object must already have been built with the same group
        // layout.
        if(release==3) {
            result = new Lares1_1(version, scene, getDeviceType(data.getDeviceName()));
            result.setData(data);
            HashMap<Integer, GeneralSectionGroup> fromDatabase = null;
            try {
                fromDatabase = SectionDataModel.getDefault(data).getSections(in);
            } catch (ClassNotFoundException ex) {
                Exceptions.printStackTrace(ex);
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
            // If getSections threw, fromDatabase is still null here. loadSectionGroupFromDatabase
            // then calls get on null, which throws outside its try block.
            for(GeneralSectionGroup gsg: _sections) {
                // Each group is looked up by the section type of its first section. The db map is
                // keyed by that type, and getSectionAtIndex(0) assumes no group is empty.
                loadSectionGroupFromDatabase(result, gsg.getSectionAtIndex(0).getSectionType(), fromDatabase, 0);
            }
        }
        // Release 2 data is first loaded into a Lares1_0 with its own layout, then moved into a
        // fresh Lares1_1 by convert.
        if(release==2) {
            Lares1_0 old_lares = new Lares1_0(version, scene, getDeviceType(data.getDeviceName()));
            old_lares.setData(data);
            HashMap<Integer, GeneralSectionGroup> fromDatabase = null;
            try {
                fromDatabase = SectionDataModel.getDefault(data).getSections(in);
            } catch (ClassNotFoundException ex) {
                Exceptions.printStackTrace(ex);
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
            for(GeneralSectionGroup gsg: old_lares.getSectionGroups()) {
                old_lares.loadSectionGroupFromDatabase(old_lares, gsg.getSectionAtIndex(0).getSectionType(), fromDatabase, 0);
            }
            result = new Lares1_1(version, scene, getDeviceType(data.getDeviceName()));
            result.setData(data);
            convert(old_lares, result);
        }
        return result;
    }
    
    public GeneralDeviceProvider addMe(String version, Devices data, Scene scene) {
        int release = parseRelease(version);
        // Returns null for any release other than 2 or 3.
        Lares1_1 result = null;
        if(release==3) {
            System.out.println("        START CREATING LARES  --> "+System.currentTimeMillis()%10000);
            result = new Lares1_1(version, scene, getDeviceType(data.getDeviceName()));
            result.setData(data);
            System.out.println("        FINISH CREATING LARES --> "+System.currentTimeMillis()%10000);
            HashMap<Integer, GeneralSectionGroup> fromDatabase = SectionDataModel.getDefault(data).getSections();
            for(GeneralSectionGroup gsg: _sections) {
                loadSectionGroupFromDatabase(result, gsg.getSectionAtIndex(0).getSectionType(), fromDatabase, 0);
            }
        }
        if(release==2) {
            Lares1_0 old_lares = new Lares1_0(version, scene, getDeviceType(data.getDeviceName()));
            old_lares.setData(data);
            HashMap<Integer, GeneralSectionGroup> fromDatabase = SectionDataModel.getDefault(data).getSections();
            for(GeneralSectionGroup gsg: old_lares.getSectionGroups()) {
                old_lares.loadSectionGroupFromDatabase(old_lares, gsg.getSectionAtIndex(0).getSectionType(), fromDatabase, 0);
            }
            // Here the new panel always gets version "1.1.x", while importMe passes the caller's
            // version through.
            result = new Lares1_1("1.1.x", scene, getDeviceType(data.getDeviceName()));
            result.setData(data);
            convert(old_lares, result);
        }
        final Lares1_1 res2 = result;
        Thread t = new Thread(new Runnable() {

            @Override
            public void run() {
                
            }
        });
        t.start();
        return result;
    }
    
    public ArrayList<String> getMainSectionNames() {
        ArrayList<String> result = new ArrayList<String>();
        
        return result;
    }
    
    public GeneralSection getSectionDefaultByName(String sectionName) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    
    @Override
    public GeneralSectionGroup getSectionGroupByName(String sectionName) {
        // The first group whose name matches wins. The result is null if no group matches, or if
        // this panel has not been initialised yet.
        for(GeneralSectionGroup gsg:_sections)
            if(gsg.getGroupName().equals(sectionName))
                return gsg;
        return null;
    }
    
    @Override
    public List<GeneralSectionGroup> getSectionGroups() {
        // Returns the live list itself, so callers that change it change this panel.
        return _sections;
    }
    
    public void externalizeCustomData(ObjectOutput out) throws IOException {
        
        // Runs before the scan, so whatever this clears is already part of the trailing 0xFF run
        // when the length is measured.
        clearUnusedMessagesSpace();
        
        //Store only non empty section of memory
        int effectiveLen=0;
        // Scans down from the last byte of a 0x300000-byte message store (0x2FFFFF is the highest
        // index) for the last byte that is not 0xFF, so trailing 0xFF padding is never written.
        // Example: if the last non-0xFF byte is at 0x1233, effectiveLen becomes 0x1234. If every
        // byte is 0xFF, the length stays 0 and only the length is written.
        for(int i=0x2FFFFF; i>=0; i--) {
            byte appo = getMessageStore()[i];
            if(appo!=(byte)0xFF) {
                effectiveLen=i+1;
                break;
            }
        }
        
        // The length is written as a boxed Integer object ahead of the raw bytes.
        // loadExternalizedData reads it back with readObject and a cast to Integer, so the two
        // methods must keep this order and type.
        out.writeObject(effectiveLen);
        
        
        byte[] defArray = new byte[effectiveLen];
        System.arraycopy(getMessageStore(), 0, defArray, 0, effectiveLen);
        // Raw bytes with no framing; the reader depends on the count written just above to know
        // how many to read.
        out.write(defArray);
        
        defArray = null;
    }
    
    
    public void loadExternalizedData(ObjectInput in) {
        
        byte[] defArray = null;
        int effectiveLen = 0;
        try {
            effectiveLen = (Integer) in.readObject();
            // Rejects a negative length, or one longer than the store, before the buffer is
            // allocated. This stops a bad stream from causing a huge allocation or an
            // out-of-bounds copy.
            if(effectiveLen < 0 || effectiveLen > getMessageStore().length)
                throw new IOException("Invalid message store length: "+effectiveLen);
            defArray = new byte[effectiveLen];
            // readFully fails if the stream ends early, so a partial copy never reaches the store.
            // Bytes beyond effectiveLen keep whatever the store already held; they are not reset
            // to 0xFF here.
            in.readFully(defArray);
            System.arraycopy(defArray, 0, getMessageStore(), 0, effectiveLen);
            defArray = null;
        } catch (Exception ex) {
            Exceptions.printStackTrace(ex);
        }
        
    }
    
    public void saveCustomDataToUserDir() {
        clearUnusedMessagesSpace();
        //Store only non empty section of memory
        int effectiveLen=0;
        // Same trailing-0xFF trim as in externalizeCustomData; keep the two scans in step so both
        // outputs have the same length.
        for(int i=0x2FFFFF; i>=0; i--) {
            byte appo = getMessageStore()[i];
            if(appo!=(byte)0xFF) {
                effectiveLen=i+1;
                break;
            }
        }
        
        // The file name is the customer id in hex, then the device name, then "voicestore.bin".
        // Example: customer id 26 and name "Home" give "1aHomevoicestore.bin". Two devices of one
        // customer with the same name write to the same file.
        String fileName = Integer.toHexString(getData().getCustomersIDcustomers().getIDcustomers())+getData().getName()+"voicestore.bin";
        // If the "DatabasePath" preference is unset, get returns null, and the path starts with
        // the literal text "null".
        File vocalStore = new File(NbPreferences.forModule(Installer.class).get("DatabasePath", null)+File.separator+fileName);
        
        try {
            FileOutputStream fos = new FileOutputStream(vocalStore);
            
            byte[] defArray = new byte[effectiveLen];
            System.arraycopy(getMessageStore(), 0, defArray, 0, effectiveLen);
            fos.write(defArray);
            // close is not in a finally block, so if write throws, the stream stays open.
            fos.close();
        } catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
    
}
