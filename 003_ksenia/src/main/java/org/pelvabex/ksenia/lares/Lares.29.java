package org.pelvabex.ksenia.lares;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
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
import java.util.LinkedList;
import java.util.List;
import org.pelvabex.ksenia.common.interfaces.DeviceTemplateAble;
import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.communication.VersionControlSupport;
import org.pelvabex.ksenia.database.entities.Devices;
import org.pelvabex.ksenia.database.entities.Sections;
import org.pelvabex.ksenia.database.installer.Installer;
import org.pelvabex.ksenia.devices.general.Authenticable;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.RealtimeProvider;
import org.pelvabex.ksenia.lares.dialogs.TemplatePanel;
import org.pelvabex.ksenia.lares.version.control.old.releases.Lares1_0;
import org.pelvabex.ksenia.lares.version.control.old.releases.Lares1_1;
import org.pelvabex.ksenia.peripherals.ZoneAssignmentHelper;
import org.pelvabex.ksenia.section.datamodel.SectionDataModel;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.pelvabex.ksenia.xml.ZoneBalance;
import org.netbeans.api.visual.action.PopupMenuProvider;
import org.netbeans.api.visual.widget.Scene;
import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openide.util.NbPreferences;

public class Lares implements GeneralDeviceProvider,
                              ProgrammingWizardProvider,
                              PropertyChangeListener,
                              RealtimeProvider,
                              VersionControlSupport,
                              Authenticable,
                              DeviceTemplateAble  {

    private boolean isSimpleTemplate;
    private Devices data;

    public GeneralDeviceProvider addMe(String version, Devices data, Scene scene) {
        int release = parseRelease(version);
        Lares result = null;
        // Releases 4 to 8 build a panel of the given version with every section reset to its
        // defaults.
        if(release==4 || release==5 || release==6 || release==7 || release==8){
            result = new Lares(version, scene, getDeviceType(data.getDeviceName()));
            result.setData(data);
            for(GeneralSectionGroup gsg : result._sections)
                clearSectionGroup(gsg);

        }
        // Releases 2 and 3 are created as version "1.2.x", so older releases are stored under the
        // current layout.
        if(release==2 || release==3){
            result = new Lares("1.2.x", scene, getDeviceType(data.getDeviceName()));
            result.setData(data);
        }


        //rubrica destinazioni in più (Lares 48 IP)
        if(parseRelease(result.getVersion())>=6 && result.getDeviceType(data.getDeviceName())==2){
            for(int i=35; i<=40;i++){
                GeneralSection element = result.getPhonebook().getSectionAtIndex(i);
                GeneralSection destination_element = result.getPhonebook().getSectionAtIndex(i+10);

                Bit16SubSection opts = (Bit16SubSection)element.getSubSection( SUB_RUBRICA_OPZIONI);
                // Only entries with bit 6 set are moved; the others stay where they are.
                if(opts.getBit6()){
                    //Copy fields *
                    try {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        BufferedOutputStream bos = new BufferedOutputStream(baos);
                        element.writeDataToBuffer(bos);
                        bos.flush();
                        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
                        BufferedInputStream bis = new BufferedInputStream(bais);
                        destination_element.readDataFromBuffer(bis);
                        bis.close();
                        bos.close();

                    } catch (IOException ex) {
                        Exceptions.printStackTrace(ex);
                    }

                    // Reset happens even if the copy threw, so the entry's data may then be lost.
                    element.setToDefault();
                }
            }
        }
        return result;
    }

    /**
     * Releases 4 to 8 load their sections straight from the stream. Releases 2 and 3 load into the
     * matching old-release class and are converted into a new "1.2.x" panel. A read failure is
     * only printed and leaves fromDatabase null for the load loop.
     */
    public GeneralDeviceProvider importMe(String version, Devices data, Scene scene, ObjectInput in) {
        int release = parseRelease(version);
        Lares result = null;
        if(release==4 || release==5 || release==6 || release==7 || release==8){
            result = new Lares(version, scene, getDeviceType(data.getDeviceName()));
            result.setData(data);
            HashMap<Integer, GeneralSectionGroup> fromDatabase=null;
            try {
                fromDatabase = SectionDataModel.getDefault(data).getSections(in);
            } catch (ClassNotFoundException ex) {
                Exceptions.printStackTrace(ex);
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
            // Each group is keyed by the section type of its first section, so every group must
            // hold at least one section.
            for(GeneralSectionGroup gsg : result.getSectionGroups())
                loadSectionGroupFromDatabase(result, gsg.getSectionAtIndex(0).getSectionType(), fromDatabase, 0);
        }
        if(release==3){

            Lares1_1 old_lares = new Lares1_1(version, scene, getDeviceType(data.getDeviceName()));
            old_lares.setData(data);
            HashMap<Integer, GeneralSectionGroup> fromDatabase=null;
            try {
                fromDatabase = SectionDataModel.getDefault(data).getSections(in);
            } catch (ClassNotFoundException ex) {
                Exceptions.printStackTrace(ex);
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
            for(GeneralSectionGroup gsg : old_lares.getSectionGroups())
                old_lares.loadSectionGroupFromDatabase(old_lares, gsg.getSectionAtIndex(0).getSectionType(), fromDatabase, 0);
            result = new Lares("1.2.x", scene, getDeviceType(data.getDeviceName()));
            result.setData(data);
            convert(old_lares, result);
        }
        if(release==2){
            Lares1_0 old_lares = new Lares1_0(version, scene, getDeviceType(data.getDeviceName()));
            old_lares.setData(data);
            HashMap<Integer, GeneralSectionGroup> fromDatabase=null;
            try {
                fromDatabase = SectionDataModel.getDefault(data).getSections(in);
            } catch (ClassNotFoundException ex) {
                Exceptions.printStackTrace(ex);
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
            for(GeneralSectionGroup gsg : old_lares.getSectionGroups())
                old_lares.loadSectionGroupFromDatabase(old_lares, gsg.getSectionAtIndex(0).getSectionType(), fromDatabase, 0);
            result = new Lares("1.2.x", scene, getDeviceType(data.getDeviceName()));
            result.setData(data);
            convert(old_lares, result);
        }
        // Any other release leaves result null when it is passed here.
        LoadInBackup(result);
        
        return  result;
    }

    private void clearSectionGroup(GeneralSectionGroup gsg) {
        for(GeneralSection gs : gsg.getSections())
            gs.setToDefault();        
    }
       
    
    /**
     * Same release dispatch as importMe, but reading from the database instead of a stream;
     * releases 5 to 8 also refresh the zone assignment vector.
     */
    public void loadData() {
        int release = parseRelease(version);
        if(release==4 || release==5 || release==6 || release==7 || release==8){
            HashMap<Integer, GeneralSectionGroup> fromDatabase=SectionDataModel.getDefault(data).getSections();
            for(GeneralSectionGroup gsg : _sections)
                loadSectionGroupFromDatabase(this, gsg.getSectionAtIndex(0).getSectionType(), fromDatabase, 0);
        }
        if(release==5 || release==6 || release==7 || release==8){
            ZoneAssignmentHelper.updateVector(data.getIdDevices(), this);
        }
        if(release==3){

            Lares1_1 old_lares = new Lares1_1(version, getScene(), getDeviceType(data.getDeviceName()));
            old_lares.setData(data);
            HashMap<Integer, GeneralSectionGroup> fromDatabase=SectionDataModel.getDefault(data).getSections();
            for(GeneralSectionGroup gsg : old_lares.getSectionGroups())
                old_lares.loadSectionGroupFromDatabase(old_lares,  gsg.getSectionAtIndex(0).getSectionType(), fromDatabase, 0);
            // Converts the old-release data into this panel's sections.
            convert(old_lares, this);
        }
        if(release==2){

            Lares1_0 old_lares = new Lares1_0(version, getScene(), getDeviceType(data.getDeviceName()));
            old_lares.setData(data);
            HashMap<Integer, GeneralSectionGroup> fromDatabase=SectionDataModel.getDefault(data).getSections();
            for(GeneralSectionGroup gsg : old_lares.getSectionGroups())
                old_lares.loadSectionGroupFromDatabase(old_lares,  gsg.getSectionAtIndex(0).getSectionType(), fromDatabase, 0);
            convert(old_lares, this);
        }
        // The Thread is never started, so LoadInBackup is not run from loadData.
        final Lares res2 = this;
        // the backup thread is created but never started
        new Thread(new Runnable() {

            @Override
            public void run() {
                LoadInBackup(res2);
            }
        });



        //rubrica destinazioni in più (Lares 48 IP)
        if(parseRelease(getVersion())>=6 && getDeviceType(data.getDeviceName())==2){
            for(int i=35; i<=40;i++){
                GeneralSection element = getPhonebook().getSectionAtIndex(i);
                GeneralSection destination_element = getPhonebook().getSectionAtIndex(i+10);

                Bit16SubSection opts = (Bit16SubSection)element.getSubSection( SUB_RUBRICA_OPZIONI);
                if(opts.getBit6()){
                    //Copy fields *
                    try {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        BufferedOutputStream bos = new BufferedOutputStream(baos);
                        element.writeDataToBuffer(bos);
                        bos.flush();
                        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
                        BufferedInputStream bis = new BufferedInputStream(bais);
                        destination_element.readDataFromBuffer(bis);
                        bis.close();
                        bos.close();

                    } catch (IOException ex) {
                        Exceptions.printStackTrace(ex);
                    }

                    element.setToDefault();
                }
            }
        }

        // Marked loaded only after conversion and the phonebook move are done.
        setDataLoaded(true);
    }

    public ArrayList<String> getMainSectionNames() {
        ArrayList<String> result = new ArrayList<String>();
        return  result;
    }

    public GeneralSection getSectionDefaultByName(String sectionName) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public GeneralSectionGroup getSectionGroupByName(String sectionName) {
        for(GeneralSectionGroup gsg : _sections)
            if(gsg.getGroupName().equals(sectionName))
                return gsg;
        return null;
    }

  

    private GeneralSectionGroup getSectionGroupBySectionIndex(int index){
        for(GeneralSectionGroup gsg : _sections)
        {
            // Groups are matched by the section type of their first section; null if none matches.
            if(gsg.getSectionAtIndex(0).getSectionType()==index)
                return gsg;

        }
        return null;
    }

    

    

    private ArrayList<GeneralSectionGroup> _sections=null;

    @Override
    public List<GeneralSectionGroup> getSectionGroups() {
       return _sections;
    }

    public void setSectionGroups(ArrayList<GeneralSectionGroup> sections){
        _sections = sections;
    }

   

    /**
     * Runs clearUnusedMessagesSpace first, so the trimmed length is measured on the store after it
     * has been cleared.
     */
    public void externalizeCustomData(ObjectOutput out) throws IOException {
        //clear voicestore
        clearUnusedMessagesSpace();
        
        //write vocal prompts
        int effectiveLen=0;
        // Scans the 3,145,728-byte message store from the end for the last byte that is not 0xff;
        // effectiveLen is that index plus one, so trailing 0xff fill is never written. Example: if
        // the last non-0xff byte is at index 99, effectiveLen is 100; if every byte is 0xff it
        // stays 0 and an empty array is written.
        for(int i=3145727; i>=0; i--){
            byte appo=getMessageStore()[i];
            if(appo!=(byte)0xff){
                effectiveLen=i+1;
                break;
            }
        }
        // The length is written as an Integer object before the raw bytes; loadExternalizedData
        // reads it back in the same order, so the two must change together.
        out.writeObject(Integer.valueOf(effectiveLen));
        byte[] defArray = new byte[effectiveLen];
        System.arraycopy(getMessageStore(), 0, defArray, 0, effectiveLen);
        out.write(defArray);
        defArray=null;
    }

    public void loadExternalizedData(ObjectInput in) {
    //get vocalstore
    byte[] defArray=null;
    int effectiveLen=0;
    try {

        // Reads the length, then exactly that many bytes, and copies them over the start of the
        // message store; bytes past effectiveLen are left as they were. A length larger than the
        // store makes arraycopy throw, and the exception is only printed.
        effectiveLen = (Integer)in.readObject();
        defArray = new byte[effectiveLen];
        in.readFully(defArray);
        System.arraycopy(defArray, 0, getMessageStore(), 0, effectiveLen);
        defArray=null;
    } catch (Exception ex) {
        Exceptions.printStackTrace(ex);
    }
    }

    public void saveCustomDataToUserDir(){
        //clear voicestore
        clearUnusedMessagesSpace();
        
        //save vocal prompts
        int effectiveLen=0;
        // Same trailing-0xff trim as externalizeCustomData, so the file holds only the used part
        // of the store.
        for(int i=3145727; i>=0; i--){
            byte appo=getMessageStore()[i];
            if(appo!=(byte)0xff){
               effectiveLen=i+1;
               break;
            }
        }
        // File name is the customer id in hex, then the device name, then "voicestore.bin";
        // loadCustomDataFromUserDir() builds the same name, so both must stay in step.
        String fileName = Integer.toHexString(getData().getCustomersIDcustomers().getIDcustomers().intValue())
            + getData().getName() + "voicestore.bin";
        // If the "DatabasePath" preference is unset, the default null becomes the text "null" in
        // the path.
        File vocalStore = new File(NbPreferences.forModule(Installer.class).get("DatabasePath", null) + File.separator + fileName);
        try {
            //store the voicestore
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


    public void loadCustomDataFromUserDir(){
        //load the voicestore
        loadCustomDataFromUserDir(Integer.toHexString(getData().getCustomersIDcustomers().getIDcustomers().intValue())+getData().getName()+"voicestore.bin");
    }

    private void loadCustomDataFromUserDir(String fileName){
        File vocalStore = new File(NbPreferences.forModule(Installer.class).get("DatabasePath", null) + File.separator + fileName);
        // A missing file is skipped silently and the store is left unchanged.
        if(vocalStore.exists()){
            try {
                //load the voicestore
                FileInputStream fis = new FileInputStream(vocalStore);
                // available() is taken as the file size and a single read() fills the array; the
                // whole array is then copied into the start of the message store, so a file longer
                // than the store makes arraycopy throw.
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

    private String version;

    @Override
    public void setVersion(String release) {
        version = release;
    }
  
  
    @Override
    public String getVersion() {
       return version;
    }

    /**
     * 0xff means the panel type is not set, so the name methods fall through to their defaults.
     */
    private int PanelType = 0xff;
    @Override
    public String getDeviceName() {
        switch(PanelType){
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
        switch(PanelType){
            case 0:
                 return "4204";
            case 1:
                 return "4201";
            case 2:
                 return "4201";
            case 3:
                 return "4203";
            case 4:
                 return "4200";
            default:
                 return "BTICINO";
        }
    }

    /**
     * Inverse of getDeviceName; an unknown name maps to 0 (Lares 16).
     */
    private int getDeviceType(String name){
       
                 if(name.equals("Lares 16")) return 0;
                 if(name.equals("Lares 16 IP")) return 4;
                 if(name.equals("Lares 48")) return 1;
                 if(name.equals("Lares 48 IP")) return 2;
                 if(name.equals("Lares 128 IP")) return 3;
                 return 0;
    }

    
     @Override
     public String getHardcodedDeviceName() {
        // Type 1 (Lares 48) has no case here and gets the generic name.
        switch(PanelType){
            case 0:
                 return "BT-4204 16";
            case 2:
                 return "BT-4201 48IP";
            case 3:
                 return "BT-4203 128IP";
            case 4:
                 return "BT-4200 16IP";
            default:
                 return "Ksenia lares panel";
        }
    }

     public PopupMenuProvider getPupupMenuProvider(){
         return null;
     }

     public GeneralSection createSectionData(Sections source) {
        throw new UnsupportedOperationException("Not supported yet.");
     }

    /**
     * Listeners are copied to an array in firePropChange, so a listener can add or remove
     * listeners while the event is being delivered.
     */
    private final List listeners= Collections.synchronizedList(new LinkedList());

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
        final int LEVEL1 = 0;
        final int LEVEL2 = 1;
        TemplatePanel chooser= new TemplatePanel(isSimpleTemplate()?LEVEL1:LEVEL2);
        boolean backup = isSimpleTemplate();
        boolean toBeSetToSimple =false;
        // Choosing LEVEL2 sets the simple-template flag to true. A refresh is fired only when the
        // flag actually changes, and cancelling the dialog changes nothing.
        if(DialogDisplayer.getDefault().notify(new  NotifyDescriptor.Message (chooser, NotifyDescriptor.QUESTION_MESSAGE)).equals(DialogDescriptor.OK_OPTION)){
            int template = chooser.getTemplate();
            if(template==LEVEL2)
                toBeSetToSimple = true;
            else
                toBeSetToSimple = false;
            if(backup!=toBeSetToSimple)
            {
                setSimpleTemplate(toBeSetToSimple);
                refreshLists();
            }
            
        }
    }

    private void refreshLists() {
       firePropChange("GlobalRefresh", 0, 1);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // A "ProtocolAction" event is a protocol response. This panel stops listening to the
        // protocol helper, reads messages unless a synchronization is running, and re-fires the
        // event as "GlobalRefresh". All other events are passed on unchanged.
        if("ProtocolAction".equals(evt.getPropertyName())){
            //is a response
            ConnectedSerialDevices.getSerialPortWrapper(this).getProtocolHelper().removePropertyChangeListener(this);
            if(!isSynchronizing())//don't read messages in case of synchronization
                readMessages();
            firePropChange("GlobalRefresh", evt.getOldValue(), evt.getNewValue());
        }else{
            firePropChange(evt.getPropertyName(), evt.getOldValue(), evt.getNewValue());
        }
    }

    public void firePropChange(String propertyName, Object old, Object nue) {
        PropertyChangeListener[] pcls = (PropertyChangeListener[]) listeners.toArray(new PropertyChangeListener[0]);
        for (int i = 0; i < pcls.length; i++) {
            pcls[i].propertyChange(new PropertyChangeEvent(this,
                    propertyName, old, nue));
        }
    }

    public static final String SUB_ZONES_THR_MIN = Lares.rb.getString("SUB_ZONES_THR_MIN");
    public static final String SUB_ZONES_THR_LOW = Lares.rb.getString("SUB_ZONES_THR_LOW");
    public static final String SUB_ZONES_THR_MED = Lares.rb.getString("SUB_ZONES_THR_MED");
    public static final String SUB_ZONES_THR_MAX = Lares.rb.getString("SUB_ZONES_THR_MAX");
    public static final String SUB_ZONES_BILANCIAMENTO = Lares.rb.getString("SUB_ZONES_BILANCIAMENTO");

    public static final String SUB_RUBRICA_OPZIONI = Lares.rb.getString("SUB_RUBRICA_OPZIONI");

    /**
     * Copies the four thresholds and the five balance bytes from the ZoneBalance into the zone's
     * subsections, and returns the same zone.
     */
    public static GeneralSection setZonePolarity(GeneralSection zone, ZoneBalance balance){

            zone.getSubSection(Lares.SUB_ZONES_THR_MIN).setValue(balance.getTHR_MIN());
            zone.getSubSection(Lares.SUB_ZONES_THR_LOW).setValue(balance.getTHR_LOW());
            zone.getSubSection(Lares.SUB_ZONES_THR_MED).setValue(balance.getTHR_MID());
            zone.getSubSection(Lares.SUB_ZONES_THR_MAX).setValue(balance.getTHR_MAX());


                    ByteArraySubSection bil = (ByteArraySubSection)zone.getSubSection(Lares.SUB_ZONES_BILANCIAMENTO);
                    bil.setByte0(balance.getBND_1());
                    bil.setByte1(balance.getBND_2());
                    bil.setByte2(balance.getBND_3());
                    bil.setByte3(balance.getBND_4());
                    bil.setByte4(balance.getBND_5());


        return zone;
    }
}
