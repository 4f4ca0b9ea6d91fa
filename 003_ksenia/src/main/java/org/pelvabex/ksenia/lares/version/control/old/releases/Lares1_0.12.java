package org.pelvabex.ksenia.lares.version.control.old.releases;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.communication.SerialPortWrapper;
import org.pelvabex.ksenia.communication.VersionControlSupport;
import org.pelvabex.ksenia.customers.widgets.CustomScene;
import org.pelvabex.ksenia.database.entities.Devices;
import org.pelvabex.ksenia.database.entities.Sections;
import org.pelvabex.ksenia.database.installer.Installer;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.RealtimeProvider;
import org.pelvabex.ksenia.devices.general.SynchronizationAble;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.datamodel.SectionDataModel;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.netbeans.api.visual.action.PopupMenuProvider;
import org.netbeans.api.visual.widget.Scene;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.openide.util.WeakListeners;

public class Lares1_0 implements GeneralDeviceProvider, ProgrammingWizardProvider, PropertyChangeListener, RealtimeProvider, SynchronizationAble, VersionControlSupport  {
    private String version;
    private String _assignedCom;    
    private CustomScene _assignedScene;
    private ArrayList<GeneralSectionGroup> _sections=null;
    private Devices data;
    private int PanelType = 255;
    private Events1_0 events = null;
    
    public static final String SUB_ZONES_THR_MIN = Lares1_0.rb.getString("SUB_ZONES_THR_MIN");
    public static final String SUB_ZONES_THR_LOW = Lares1_0.rb.getString("SUB_ZONES_THR_LOW");
    public static final String SUB_ZONES_THR_MED = Lares1_0.rb.getString("SUB_ZONES_THR_MED");
    public static final String SUB_ZONES_THR_MAX = Lares1_0.rb.getString("SUB_ZONES_THR_MAX");
    public static final String SUB_ZONES_BILANCIAMENTO = Lares1_0.rb.getString("SUB_ZONES_BILANCIAMENTO");

    private int addSectionGroupToSections(String name, GeneralSection[] sections){
       
        GeneralSectionGroup res = new GeneralSectionGroup(name,sections);
        // The listener is registered weakly, so the group does not keep this panel reachable.
        res.addPropertyChangeListener(WeakListeners.propertyChange(this, res));
        _sections.add(res);
        for(GeneralSection gs: res.getSections()){
            gs.setParent(res);
        }
        // Returns the position of the new group in _sections.
        return (_sections.size()-1);
    }
    
    public String getAssignedComPort() {
        return _assignedCom;
    }
    public void setAssignedComPort(String comPort){
        // A null port means the device is disconnected, so the network address is cleared as well.
        if(null==comPort)             // device is "disconnected"
            setAssignedInetAddress(null);
        _assignedCom=comPort;
    }
    
    
    public void setData(Devices d){
        data=d;
    }
    
    public Devices getData(){
        return data;
    }
    
    public CustomScene getScene(){
        return _assignedScene;
    }
            
    
    public void loadSectionGroupFromDatabase(Lares1_0 panel, Integer id, HashMap<Integer, GeneralSectionGroup> db, int startOffset){
        
        GeneralSectionGroup sg=db.get(id);
//        sg represents a group of database sections as stored to db all together
        if(sg!=null){
            Iterator it= sg.getSections().iterator();
            while(it.hasNext()){
                try{
                    GeneralSection gs=(GeneralSection) it.next();
                    // Stored section numbers are shifted by startOffset to get the panel's index.
                    // Any failure for one section is printed, and the rest of the group still
                    // loads.
                    int sectionIndex=gs.getSectionNumber()-startOffset;
                    panel.getSectionGroupByName(sg.getGroupName()).getSectionAtIndex(sectionIndex).setRawData(gs.getRawData());
                    panel.getSectionGroupByName(sg.getGroupName()).getSectionAtIndex(sectionIndex).parseInternalRawData();
                }catch(Exception e){
                    System.out.println(sg.getGroupName()+" ["+e+"]");
                }
            }
        }
        
    }
    
    
    public GeneralDeviceProvider importMe(String version, Devices data, Scene scene, ObjectInput in){
        // The panel type comes from the stored device name. An unknown name gives type 0.
        Lares1_0 result= new Lares1_0(version, scene, getDeviceType(data.getDeviceName()));
        result.setData(data);
        
        HashMap<Integer, GeneralSectionGroup> fromDatabase=null;
        try {
            fromDatabase = SectionDataModel.getDefault(data).getSections(in);
        } catch (ClassNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
        
        //assign values to panel
        for (GeneralSectionGroup gsg: _sections ){
          // Groups are matched by the section type of their first section, which is used as the
          // key into the map read from the database. If reading the map failed, fromDatabase is
          // null here.
          loadSectionGroupFromDatabase(result,gsg.getSectionAtIndex(0).getSectionType(),fromDatabase,0);
         }
        //populate backup
        LoadInBackup(result);        
        return result;
    }
    
    public GeneralDeviceProvider addMe(String version, Devices data, Scene scene){
        Lares1_0 result= null;
        return result;
    }
    
    public ArrayList<String> getMainSectionNames(){
        ArrayList<String> result = new ArrayList<String>();
        return result;
    } 
    
    
    public GeneralSection getSectionDefaultByName(String sectionName) {
        throw new UnsupportedOperationException("Not supported yet."); 
    }

    
    public GeneralSectionGroup getSectionGroupByName(String sectionName) {
        for(GeneralSectionGroup gsg : _sections) {
            if(gsg.getGroupName().equals(sectionName)) 
                return gsg;
        }
        return null;
    }

    
    public List<GeneralSectionGroup> getSectionGroups() {
        return _sections;
    }

    
    public void externalizeCustomData(ObjectOutput out) throws IOException {
        
        // Unused message space is cleared before the scan, so that only bytes in use can stop the
        // scan early and shorten the stored block.
        clearUnusedMessagesSpace();
        //Calculate effective MessageStore use of the device:
        int effectiveLen=0;
        // Scans the store from its last byte (offset 0x2FFFFF) down to the first byte that is not
        // 0xFF; the length written is that offset plus one, so trailing 0xFF fill is never
        // persisted. A store that is all 0xFF gives a length of 0.
        for(int i=(0x300000-1); i>=0; i--){
            byte appo=getMessageStore()[i];
            if( appo!= (byte) 0xFF ){
                effectiveLen=i+1;
                break;
            }     
        }
        //deliver messageStore to database through persistent externalization
        out.writeObject(effectiveLen);
        byte[] defArray = new byte[effectiveLen];
        System.arraycopy(getMessageStore(), 0, defArray, 0, effectiveLen);
        out.write(defArray);
        defArray=null;
        
    }

    
    public void loadExternalizedData(ObjectInput in){
        byte[] defArray = null;
        int effectiveLen = 0;
        try {
            // Reads the boxed length first, then exactly that many bytes. The bytes are copied to
            // the front of the message store and the rest is left as it was. Any failure,
            // including a length larger than the store, is only printed, and the store may then be
            // partly overwritten.
            effectiveLen = (Integer) in.readObject();
            defArray = new byte[effectiveLen];
            in.readFully(defArray); 
            System.arraycopy(defArray, 0, getMessageStore(), 0, effectiveLen);
            defArray=null;
            
        } catch (Exception ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    
    public void saveCustomDataToUserDir() {
        
        clearUnusedMessagesSpace();
        //Calculate effective MessageStore use of the device:
        int effectiveLen=0;
        // Same trailing-0xFF trim as in externalizeCustomData, so the file holds only the used
        // prefix of the store.
        for(int i=(0x300000-1); i>=0; i--){
            byte appo=getMessageStore()[i];
            if( appo!= (byte) 0xFF ){
                effectiveLen=i+1;
                break;
            }     
        }
        //save voicestore to persistent directory
        String fileName=Integer.toHexString(getData().getCustomersIDcustomers().getIDcustomers())+getData().getName()+"voicestore.bin";
        File vocalStore = new File(NbPreferences.forModule(Installer.class).get("DatabasePath", null) + File.separator +fileName);
        try {
            FileOutputStream fos = new FileOutputStream(vocalStore);
            byte[] defArray = new byte[effectiveLen];
            System.arraycopy(getMessageStore(), 0, defArray, 0, effectiveLen);
            fos.write(defArray);
            fos.close();
        } catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    
    public void loadCustomDataFromUserDir() {
        String fileName=Integer.toHexString(getData().getCustomersIDcustomers().getIDcustomers())+getData().getName()+"voicestore.bin";
        File vocalStore = new File(NbPreferences.forModule(Installer.class).get("DatabasePath", null) + File.separator +fileName);
        if(vocalStore.exists()){
            try {
                FileInputStream fis=new FileInputStream(vocalStore);
                // The buffer is sized from available() and filled with a single read() call. The
                // bytes are then copied to offset 0 of the message store, so a file longer than
                // the store throws when copied.
                byte[] dataAr=new byte[fis.available()];
                fis.read(dataAr);
                fis.close();
                System.arraycopy(dataAr, 0, getMessageStore(), 0, dataAr.length);
                
            } catch (FileNotFoundException ex) {
                Exceptions.printStackTrace(ex);
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }
    
    public void setVersion(String release) {
        version = release;
    }

    
    public String getVersion() {
        return version;
    }
    
    public enum ZONE_POLARITY {ZONE_NA, ZONE_NC, ZONE_BIL, ZONE_2BIL, ZONE_3BIL, ZONE_BIL_TAMPER, ZONE_CUSTOM};

    
    public String getDeviceName() {
        
        switch (PanelType) {
            case 0:
                return "Lares 16";
            case 1:
                return "Lares 48";
            case 2:
                return "Lares 48 IP";
            case 3:
                return "Lares 128 IP";
            case 4:
                return "Lares 16 IP";
            default:
                return "Lares"; 
        }
    }
    
    public String getDeviceNameBticino() {
        
        switch (PanelType) {
            case 0:
                return "Lares 16";
            case 1:
                return "Lares 48";
            case 2:
                return "Lares 48 IP";
            case 3:
                return "Lares 128 IP";
            case 4:
                return "Lares 16 IP";
            default:
                return "Lares"; 
        }
    }
    
    private  int getDeviceType(String name){
        if(name.equals("Lares 16"))
            return 0;
        if(name.equals("Lares 16 IP"))
            return 4;
        if(name.equals("Lares 48"))
            return 1;
        if(name.equals("Lares 48 IP"))
            return 2;
        if(name.equals("Lares 128 IP"))
            return 3;
        // Names that match none of the known models fall back to 0, the same value as "Lares 16".
        return 0;
    }

    
    public String getHardcodedDeviceName() {
        switch (PanelType) {
            case 0:
                return "KSENIA lares 16";
            case 1:
                return "KSENIA lares 48";
            case 2:
                return "KSENIA lares 48IP";
            case 3:
                return "KSENIA lares 128IP";
            case 4:
                return "KSENIA lares 16IP";
            default:
                return "Ksenia lares panel"; 
        }

    }
    
    public PopupMenuProvider getPupupMenuProvider() {
        return null;
    }

    
    public GeneralSection createSectionData(Sections source) {
        
        throw new UnsupportedOperationException("Not supported yet.");
    }

    private final List listeners = Collections.synchronizedList(new LinkedList());
    
    public void addPropertyChangeListener(PropertyChangeListener pcl) {
        synchronized (listeners) {
            listeners.add(pcl);
        }
    }

    
    public void removePropertyChangeListener(PropertyChangeListener pcl) {
        synchronized (listeners) {
            listeners.remove(pcl);
        }
    }

    
    public void activateProgrammingWizard() {
        StatusDisplayer.getDefault().setStatusText(NbBundle.getMessage(Lares.class, "TTP_NoProgrammingWizard", getDeviceName()), 1);
    }

    
    public void propertyChange(PropertyChangeEvent evt) {
        // A "ProtocolAction" event triggers a single message read, skipped while synchronizing.
        // This panel then unregisters itself from the protocol helper, so the read happens once.
        // All other events are forwarded to this panel's own listeners.
        if("ProtocolAction".equals(evt.getPropertyName())){
            if(!isSynchronizing())
                readMessages();
            ConnectedSerialDevices.getSerialPortWrapper(this).getProtocolHelper().removePropertyChangeListener(this);
        }else
            firePropChange(evt.getPropertyName(), evt.getOldValue(), evt.getNewValue());
        
    }

    public void firePropChange(String propertyName, Object old, Object nue) {
        // The listeners are copied to an array, so a listener can add or remove listeners while
        // being notified without disturbing this loop.
        PropertyChangeListener[] pcls = (PropertyChangeListener[])(PropertyChangeListener[]) listeners.toArray(new PropertyChangeListener[0]);
        for(int i = 0; i < pcls.length; i++) {
            pcls[i].propertyChange(new PropertyChangeEvent(this, propertyName, old, nue));
        }
    }
    
    /**
     * Writes the thresholds and balancing bytes of the given polarity into the zone.
     * @param zone
     * @param polarity
     */
    public static GeneralSection setZonePolarity(GeneralSection zone, ZONE_POLARITY polarity) {
        // Each polarity writes four thresholds and five balancing bytes. ZONE_BIL and
        // ZONE_BIL_TAMPER differ only in byte 4 (20 against 18). ZONE_CUSTOM leaves the zone
        // unchanged.
        switch (polarity) {
            case ZONE_NA:
                zone.getSubSection(SUB_ZONES_THR_MIN).setValue(222);
                zone.getSubSection(SUB_ZONES_THR_LOW).setValue(223);
                zone.getSubSection(SUB_ZONES_THR_MED).setValue(224);
                zone.getSubSection(SUB_ZONES_THR_MAX).setValue(225);
                ByteArraySubSection bil = (ByteArraySubSection) zone.getSubSection(SUB_ZONES_BILANCIAMENTO);
                bil.setByte0( 20 );
                bil.setByte1( 20 );
                bil.setByte2( 20 );
                bil.setByte3( 20 );
                bil.setByte4( 16 );
                break;
            case ZONE_NC:
                zone.getSubSection(SUB_ZONES_THR_MIN).setValue(25);
                zone.getSubSection(SUB_ZONES_THR_LOW).setValue(26);
                zone.getSubSection(SUB_ZONES_THR_MED).setValue(26);
                zone.getSubSection(SUB_ZONES_THR_MAX).setValue(26);
                bil = (ByteArraySubSection) zone.getSubSection(SUB_ZONES_BILANCIAMENTO);
                bil.setByte0( 16 );
                bil.setByte1( 20 );
                bil.setByte2( 20 );
                bil.setByte3( 20 );
                bil.setByte4( 20 );
                break;
            case ZONE_BIL:
                zone.getSubSection(SUB_ZONES_THR_MIN).setValue(148);
                zone.getSubSection(SUB_ZONES_THR_LOW).setValue(149);
                zone.getSubSection(SUB_ZONES_THR_MED).setValue(150);
                zone.getSubSection(SUB_ZONES_THR_MAX).setValue(200);
                bil = (ByteArraySubSection) zone.getSubSection(SUB_ZONES_BILANCIAMENTO);
                bil.setByte0( 18 );
                bil.setByte1( 18 );
                bil.setByte2( 18 );
                bil.setByte3( 16 );
                bil.setByte4( 20 );
                break;
            case ZONE_2BIL:
                zone.getSubSection(SUB_ZONES_THR_MIN).setValue(50);
                zone.getSubSection(SUB_ZONES_THR_LOW).setValue(154);
                zone.getSubSection(SUB_ZONES_THR_MED).setValue(225);
                zone.getSubSection(SUB_ZONES_THR_MAX).setValue(227);
                bil = (ByteArraySubSection) zone.getSubSection(SUB_ZONES_BILANCIAMENTO);
                bil.setByte0( 17 );
                bil.setByte1( 16 );
                bil.setByte2( 20 );
                bil.setByte3( 18 );
                bil.setByte4( 18 );
                break;
            case ZONE_3BIL:
                zone.getSubSection(SUB_ZONES_THR_MIN).setValue(50);
                zone.getSubSection(SUB_ZONES_THR_LOW).setValue(123);
                zone.getSubSection(SUB_ZONES_THR_MED).setValue(154);
                zone.getSubSection(SUB_ZONES_THR_MAX).setValue(225);
                bil = (ByteArraySubSection) zone.getSubSection(SUB_ZONES_BILANCIAMENTO);
                bil.setByte0( 17 );
                bil.setByte1( 16 );
                bil.setByte2( 20 );
                bil.setByte3( 19 );
                bil.setByte4( 18 );
                break;
            case ZONE_BIL_TAMPER:
                zone.getSubSection(SUB_ZONES_THR_MIN).setValue(148);
                zone.getSubSection(SUB_ZONES_THR_LOW).setValue(149);
                zone.getSubSection(SUB_ZONES_THR_MED).setValue(150);
                zone.getSubSection(SUB_ZONES_THR_MAX).setValue(200);
                bil = (ByteArraySubSection) zone.getSubSection(SUB_ZONES_BILANCIAMENTO);
                bil.setByte0( 18 );
                bil.setByte1( 18 );
                bil.setByte2( 18 );
                bil.setByte3( 16 );
                bil.setByte4( 18 );
                break;
            default:
                break;
        }
        return zone;
    }
    
  // Maps an event index between release layouts; -1 when no mapping is known.
  private int translateEventIndex(GeneralDeviceProvider from, GeneralDeviceProvider to, 
                                  GeneralSection source){
      int fromVer=parseRelease(from.getVersion());
      int toVer=parseRelease(to.getVersion());
      int somma=0;
      // Only a release-2 to release-3 mapping is defined. Indexes up to END_EV_LOST_PERIF-40 keep
      // their value. Later ones move by 40, and by 80 once they pass END_EV_PERIF_TAMPER-40. For
      // example, if END_EV_LOST_PERIF-40 is 100 and END_EV_PERIF_TAMPER-40 is 200, index 150 maps
      // to 190 and index 180 maps to 260.
      if( fromVer==2 && toVer==3 ){
          if( source.getIndex()<=events.END_EV_LOST_PERIF-40 )
              return source.getIndex();
          somma+=40;
          
          if( source.getIndex()+somma<=events.END_EV_PERIF_TAMPER-40 )
              return (source.getIndex()+somma);
          somma+=40;
          return (source.getIndex()+somma);
          
      }
      return (-1);
  }
  
  public void convert(GeneralDeviceProvider source, GeneralDeviceProvider dest){
        String[] sourceVersion= source.getVersion().split("\\.");
        String [] destVersion= dest.getVersion().split("\\.");
        System.out.println(sourceVersion);
        System.out.println(destVersion);
        //copy sections content:
        for(GeneralSectionGroup sourceGSG : source.getSectionGroups()){
            GeneralSectionGroup destGSG=dest.getSectionGroupByName(sourceGSG.getGroupName());
            if( destGSG!=null ){
                // The events group is copied with translated indexes, because its layout differs
                // between releases. Every other group is copied index for index.
                if(sourceGSG.getGroupName().equals(getEvents().getGroupName())){
                    for(GeneralSection sourceGS : sourceGSG.getSections()){
                        try{
                        // A -1 from translateEventIndex, or any index the destination group
                        // rejects, is expected to surface as IllegalArgumentException. That event
                        // is then skipped silently.
                        GeneralSection destGS=destGSG.getSectionAtIndex(translateEventIndex(source, dest, sourceGS));
                        try{
                                java.io.ByteArrayOutputStream baos= new java.io.ByteArrayOutputStream();
                                java.io.BufferedOutputStream bos= new java.io.BufferedOutputStream(baos);
                                sourceGS.writeDataToBuffer(bos);
                                // The buffered stream must be flushed before toByteArray(), or
                                // bytes still held in the buffer would be missing from the copy.
                                bos.flush();
                                byte[] prova=baos.toByteArray();
                                destGS.setRawData(prova);
                                destGS.parseInternalRawData();
                                    }catch(IOException ex){
                                        Exceptions.printStackTrace(ex);
                                    }
                        }catch(IllegalArgumentException e){}
                    }
                    continue;
                }
                for(GeneralSection sourceGS : sourceGSG.getSections()){
                    try{
                        GeneralSection destGS= destGSG.getSectionAtIndex(sourceGS.getIndex());
                        //copy section data:
                        try{
                            java.io.ByteArrayOutputStream baos= new java.io.ByteArrayOutputStream();
                            java.io.BufferedOutputStream bos= new java.io.BufferedOutputStream(baos);
                            sourceGS.writeDataToBuffer(bos);
                            bos.flush();
                            byte[] prova=baos.toByteArray();
                            destGS.setRawData(prova);
                            destGS.parseInternalRawData();
                        }catch(IOException ex){
                            Exceptions.printStackTrace(ex);
                        }
                    }catch(IllegalArgumentException e){}
                }
            }
        }
        // The destination is always stamped "1.1.x", both in its stored record and in its version,
        // whatever versions were converted.
        dest.getData().setRevision("1.1.x");
        dest.setVersion("1.1.x"); 
  }

    
    public GeneralDeviceProvider createVersionControlDevice(SerialPortWrapper channel) {
        // Major and minor are masked to 8 bits and build to 16. The new device's version string is
        // "major.minor", for example 1.0; the build number is not used in it.
        int major=((Integer)channel.getDeviceFirm().getSectionAtIndex(0).getSubSection("Major version").getValue())&0xff;
        int minor=((Integer)channel.getDeviceFirm().getSectionAtIndex(0).getSubSection("Minor version").getValue())&0xff;
        int build=((Integer)channel.getDeviceFirm().getSectionAtIndex(0).getSubSection("Build").getValue())&0xffff;
        return new Lares1_0(String.valueOf(major)+"."+String.valueOf(minor),_assignedScene, getDeviceType());
    }

    public void disposeVersionControlDevice(GeneralDeviceProvider device) {
        device=null;
    }

}
