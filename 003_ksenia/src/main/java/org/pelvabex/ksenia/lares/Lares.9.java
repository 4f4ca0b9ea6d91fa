package org.pelvabex.ksenia.lares;

import java.awt.Color;
import java.beans.PropertyChangeListener;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import javax.xml.parsers.ParserConfigurationException;
import org.pelvabex.ksenia.common.interfaces.DeviceTemplateAble;
import org.pelvabex.ksenia.communication.VersionControlSupport;
import org.pelvabex.ksenia.customers.widgets.CustomScene;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.database.installer.Installer;
import org.pelvabex.ksenia.devices.general.Authenticable;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.RealtimeProvider;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressRunnable;
import org.netbeans.api.progress.ProgressUtils;
import org.netbeans.api.visual.widget.Scene;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

//lares48 panelType=2
//lares128 panelType=3
//lares16 panelType=4
public class Lares implements GeneralDeviceProvider, ProgrammingWizardProvider, PropertyChangeListener, RealtimeProvider, VersionControlSupport,Authenticable, DeviceTemplateAble {
    
    public static Object[] selectedTemplates=new Object[0];

    private InetAddress _assignedIP;
    private int _assignedPort;
    private String version;
    private int PanelType=255;


    public CustomScene _assignedScene;
    
    public static final Color RANGE_RIPOSO = LARES_GREEN;
    public static final Color RANGE_CC = new Color(255,246,00);//YELLOW
    public static final Color RANGE_MASK = new Color(87,111,216);
    public static final Color RANGE_TAMPER = LARES_ORANGE;//ORANGE
    public static final Color RANGE_ALARM = LARES_RED;


    /**
     * Applies the chosen templates on top of a freshly built panel. Template 1 selects the simple
     * template; any other value selects the full one. Templates run only when selectedTemplates is
     * non-empty, and the array is always emptied afterwards, so each selection is used by at most
     * one construction.
     */
    public Lares(String release,CustomScene assignedScene,int panelType,int template ,String deviceName,Customers customer) {
        this(release,assignedScene,panelType);
        switch(template){
            case 1:
                this.setSimpleTemplate(true);
            break;
            default:
                this.setSimpleTemplate(false);
            break;
           
        }
        final String finalRel=release;
        if(selectedTemplates.length>0){
            
        ProgressRunnable pr=new ProgressRunnable(){

            @Override
            public Object run(ProgressHandle progressHandle) {
                
                String vocalStoreFileName=Integer.toHexString(customer.getIDcustomers())+ deviceName +"voicestore.bin";

                // The voice store file name joins the customer id in hex with the device name, for
                // example id 26 and "Home" give "1aHomevoicestore.bin". Any old file is deleted
                // first because group 21 data is appended to it below.
                File vocalStore=new File(NbPreferences.forModule(Installer.class).get("DatabasePath", null)+File.separator+ vocalStoreFileName);
                if(vocalStore.exists()) vocalStore.delete();
                
                progressHandle.setDisplayName(NbBundle.getMessage(Lares.class,"MSG_ApplyingTemplate"));
                for(Object tfb:selectedTemplates){
                    if(tfb instanceof TemplateFile ){
                        TemplateFile tf=(TemplateFile) tfb;
                        try {
                            Document d = tf.getDocument();
                            org.w3c.dom.Node n = (org.w3c.dom.Node) d.getFirstChild();
                            NodeList listaNodi = n.getChildNodes();


                            NodeList detailsList = d.getElementsByTagName("PanelData");
                            org.w3c.dom.Node details = detailsList.item(0);
                            System.out.println(details);
                            // Every template must carry a PanelData element with Version and
                            // DeviceName attributes; if either is missing, the resulting exception
                            // is not caught by the handlers below.
                            String version=details.getAttributes().getNamedItem("Version").getTextContent();
                            String templateDeviceName=details.getAttributes().getNamedItem("DeviceName").getTextContent();
                            
                            // A template whose release differs from this panel's release stops the
                            // whole loop, so no later template in the selection is applied either.
                            if(!version.equals(finalRel)){
                                DialogDisplayer.getDefault().notify(new NotifyDescriptor.Message("Wrong template release", NotifyDescriptor.WARNING_MESSAGE));
                                break;
                            }

                            // Progress counts every child node, text nodes included, so the bar
                            // advances even for nodes that are skipped.
                            progressHandle.switchToDeterminate(listaNodi.getLength());
                            progressHandle.progress(tf.getName());
                            for (int i = 0; i < listaNodi.getLength(); i++) {
                                progressHandle.progress(i);
                                org.w3c.dom.Node nodo = listaNodi.item(i);
                                int group=-1;
                                int section=-1;

                                // Nodes without attributes, such as whitespace text, are skipped.
                                if (nodo.getAttributes() != null) {
                                    try{
                                        String dati =nodo.getAttributes().getNamedItem("data").getTextContent();
                                        String name = nodo.getNodeName();
                                        // Node names are split on underscores, with the group at
                                        // index 1 and the section at index 3. For example,
                                        // "G_5_S_12" gives group 5 and section 12. A malformed
                                        // name or a non-hex data string is caught below, and only
                                        // that node is skipped.
                                        String[] indirizzi = name.split("_");

                                        group=Integer.parseInt(indirizzi[1]);
                                        section=Integer.parseInt(indirizzi[3]);

                                        BufferedInputStream bis;
                                        try (ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
                                            for(int j=0;j<dati.length();j=j+2){
                                                // The data attribute is hex text with two characters
                                                // per byte, so "0A1F" becomes bytes 10 and 31. An
                                                // odd length makes substring throw, and the node is
                                                // skipped.
                                                bos.write(Integer.parseInt(dati.substring(j, j+2), 16));
                                            }
                                            bos.flush();
                                            ByteArrayInputStream bais = new ByteArrayInputStream(bos.toByteArray());
                                            bis = new BufferedInputStream(bais);
                                            //scrivo l'array direttamente su file se è un messaggio vocale
                                            
                                            GeneralSectionGroup asd = null;
                                            // Group 21 holds voice message data. It is appended to
                                            // the voice store file as raw bytes instead of being
                                            // parsed into a section.
                                            if (group!=21) {
                                                
                                                //cerco il gruppo in cui e' contenuta la chiave indicata
                                                //dal file
                                                for(GeneralSectionGroup gsg:getSectionGroups()){
                                                    // A group is matched by the section type of its
                                                    // first section, and the first match wins.
                                                    if(gsg.getSectionAtIndex(0).getSectionType()==group){
                                                        asd=gsg;
                                                        break;
                                                    }
                                                }
                                                
                                                if(asd!=null){
                                                    // The mark limit is the whole buffer length, so
                                                    // reset still works however much readDataFromBuffer
                                                    // consumes.
                                                    bis.mark(bis.available());
                                                    asd.getSectionAtIndex(section).readDataFromBuffer(bis);
                                                    //rileggo lo stesso buffer come dati grezzi della sezione
                                                    bis.reset();
                                                    // The same bytes are then copied raw, up to the
                                                    // section's data length, so the raw and parsed forms
                                                    // of the section stay in step.
                                                    byte[] sectionData=new byte[asd.getSectionAtIndex(section).getSectionDataLength()];
                                                    bis.read(sectionData);
                                                    asd.getSectionAtIndex(section).setRawData(sectionData);
                                                }
                                                
                                            }
                                            else{
                                                try {
                                                    //scriviamo il buffer in append.
                                                    //una volta applicate tutte le sezioni lo
                                                    //completiamo.
                                                    FileOutputStream fos=new FileOutputStream(vocalStore,true);
                                                    // available() on this in-memory stream equals the
                                                    // remaining byte count, so the entire node payload
                                                    // is appended.
                                                    byte[] defArray=new byte[bis.available()];
                                                    bis.read(defArray);
                                                    fos.write(defArray);
                                                    fos.flush();
                                                    fos.close();
                                                } catch (FileNotFoundException ex) {
                                                    Exceptions.printStackTrace(ex);
                                                } catch (IOException ex) {
                                                    Exceptions.printStackTrace(ex);
                                                }
                                            }
                                        }
                                        // This is reached only when the node parsed without error,
                                        // because any exception jumps to the catch below.
                                        bis.close();
                                    }
                                    catch(Exception e){
                                        System.out.println(group);
                                        System.out.println(section);
                                    }
                                    
                                }
                            }
                            
                            
                            
                            //riporto i dati della rubrica nelle sezioni usate da questo modello di centrale
                            switch(panelType){
                                // Phonebook entries are stored at different indexes depending on
                                // the model. Index 15 to 19 holds entries for templates named
                                // "16", 45 to 49 for those named "48", and 95 to 99 for those
                                // named "128". The block matching this panel's type receives a
                                // copy of the entries from the template's model.
                                case 1:
                                case 2:
                                    
                                    
                                    
                                    // contains("16") is checked before "128" because a name
                                    // holding "128" never contains "16"; the order of these two
                                    // tests still decides which block wins if a name contains
                                    // both.
                                    if (templateDeviceName.contains("16")) {
                                        getPhonebook().getSectionAtIndex(45).setRawData(getPhonebook().getSectionAtIndex(15).getRawData());
                                        getPhonebook().getSectionAtIndex(46).setRawData(getPhonebook().getSectionAtIndex(16).getRawData());
                                        getPhonebook().getSectionAtIndex(47).setRawData(getPhonebook().getSectionAtIndex(17).getRawData());
                                        getPhonebook().getSectionAtIndex(48).setRawData(getPhonebook().getSectionAtIndex(18).getRawData());
                                        getPhonebook().getSectionAtIndex(49).setRawData(getPhonebook().getSectionAtIndex(19).getRawData());
                                    }
                                    else if (templateDeviceName.contains("128")) {
                                        getPhonebook().getSectionAtIndex(45).setRawData(getPhonebook().getSectionAtIndex(95).getRawData());
                                        getPhonebook().getSectionAtIndex(46).setRawData(getPhonebook().getSectionAtIndex(96).getRawData());
                                        getPhonebook().getSectionAtIndex(47).setRawData(getPhonebook().getSectionAtIndex(97).getRawData());
                                        getPhonebook().getSectionAtIndex(48).setRawData(getPhonebook().getSectionAtIndex(98).getRawData());
                                        getPhonebook().getSectionAtIndex(49).setRawData(getPhonebook().getSectionAtIndex(99).getRawData());
                                    }
                                    
                                    //rileggo i dati grezzi appena copiati
                                    getPhonebook().getSectionAtIndex(45).parseInternalRawData();
                                    getPhonebook().getSectionAtIndex(46).parseInternalRawData();
                                    getPhonebook().getSectionAtIndex(47).parseInternalRawData();
                                    getPhonebook().getSectionAtIndex(48).parseInternalRawData();
                                    getPhonebook().getSectionAtIndex(49).parseInternalRawData();

                                    // The slots above this model's phonebook range are reset, so
                                    // entries left over from a larger model's template are not
                                    // kept.
                                    for (int i=50;i<100;i++){
                                        getPhonebook().getSectionAtIndex(i).setToDefault();
                                    }
                                break;
                                case 3:
                                    if (templateDeviceName.contains("16")) {
                                        getPhonebook().getSectionAtIndex(95).setRawData(getPhonebook().getSectionAtIndex(15).getRawData());
                                        getPhonebook().getSectionAtIndex(96).setRawData(getPhonebook().getSectionAtIndex(16).getRawData());
                                        getPhonebook().getSectionAtIndex(97).setRawData(getPhonebook().getSectionAtIndex(17).getRawData());
                                        getPhonebook().getSectionAtIndex(98).setRawData(getPhonebook().getSectionAtIndex(18).getRawData());
                                        getPhonebook().getSectionAtIndex(99).setRawData(getPhonebook().getSectionAtIndex(19).getRawData());
                                    }
                                    else if (templateDeviceName.contains("48")) {
                                        getPhonebook().getSectionAtIndex(95).setRawData(getPhonebook().getSectionAtIndex(45).getRawData());
                                        getPhonebook().getSectionAtIndex(96).setRawData(getPhonebook().getSectionAtIndex(46).getRawData());
                                        getPhonebook().getSectionAtIndex(97).setRawData(getPhonebook().getSectionAtIndex(47).getRawData());
                                        getPhonebook().getSectionAtIndex(98).setRawData(getPhonebook().getSectionAtIndex(48).getRawData());
                                        getPhonebook().getSectionAtIndex(99).setRawData(getPhonebook().getSectionAtIndex(49).getRawData());
                                    }

                                    //rileggo i dati grezzi appena copiati
                                    getPhonebook().getSectionAtIndex(95).parseInternalRawData();
                                    getPhonebook().getSectionAtIndex(96).parseInternalRawData();
                                    getPhonebook().getSectionAtIndex(97).parseInternalRawData();
                                    getPhonebook().getSectionAtIndex(98).parseInternalRawData();
                                    getPhonebook().getSectionAtIndex(99).parseInternalRawData();
                                break;
                                case 0:
                                case 4:
                                    if (templateDeviceName.contains("48")) {
                                        getPhonebook().getSectionAtIndex(15).setRawData(getPhonebook().getSectionAtIndex(45).getRawData());
                                        getPhonebook().getSectionAtIndex(16).setRawData(getPhonebook().getSectionAtIndex(46).getRawData());
                                        getPhonebook().getSectionAtIndex(17).setRawData(getPhonebook().getSectionAtIndex(47).getRawData());
                                        getPhonebook().getSectionAtIndex(18).setRawData(getPhonebook().getSectionAtIndex(48).getRawData());
                                        getPhonebook().getSectionAtIndex(19).setRawData(getPhonebook().getSectionAtIndex(49).getRawData());
                                    }
                                    else if (templateDeviceName.contains("128")) {
                                        getPhonebook().getSectionAtIndex(15).setRawData(getPhonebook().getSectionAtIndex(95).getRawData());
                                        getPhonebook().getSectionAtIndex(16).setRawData(getPhonebook().getSectionAtIndex(96).getRawData());
                                        getPhonebook().getSectionAtIndex(17).setRawData(getPhonebook().getSectionAtIndex(97).getRawData());
                                        getPhonebook().getSectionAtIndex(18).setRawData(getPhonebook().getSectionAtIndex(98).getRawData());
                                        getPhonebook().getSectionAtIndex(19).setRawData(getPhonebook().getSectionAtIndex(99).getRawData());
                                    }

                                    //rileggo i dati grezzi appena copiati
                                    getPhonebook().getSectionAtIndex(15).parseInternalRawData();
                                    getPhonebook().getSectionAtIndex(16).parseInternalRawData();
                                    getPhonebook().getSectionAtIndex(17).parseInternalRawData();
                                    getPhonebook().getSectionAtIndex(18).parseInternalRawData();
                                    getPhonebook().getSectionAtIndex(19).parseInternalRawData();
                                    
                                    // Indexes 20 to 98 are reset; index 99 is left unchanged by
                                    // this loop.
                                    for (int i=20;i<99;i++){
                                        getPhonebook().getSectionAtIndex(i).setToDefault();
                                    }
                                break;
                                default:
                                break;
                            }
                        }catch (ParserConfigurationException ex) {
                            Exceptions.printStackTrace(ex);
                        }catch (SAXException ex) {
                            Exceptions.printStackTrace(ex);
                        }catch (IOException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                    }
                    // This runs after each template, including one that was skipped because it is
                    // not a TemplateFile, and loads whatever voice data has been collected in the
                    // file so far.
                    loadCustomDataFromUserDir(vocalStoreFileName);
                }
                // The panel is marked loaded even when a template failed or was stopped by a
                // release mismatch.
                Lares.this.setDataLoaded(true);
                return null;
            }

        };
        
        // This runs with a modal progress dialog and returns only after the runnable has finished.
        ProgressUtils.showProgressDialogAndRun(pr, "passedDisplayName",true);
        
        // The static selection is cleared so that later panels do not apply the same templates
        // again.
        selectedTemplates=new Object[0];
        }
    }

    /**
     * panelType must be set before InitializeSections, which may depend on the device type.
     */
    public Lares(String release,Scene assignedScene,int panelType) {
        this.PanelType=panelType;
        this._assignedScene=(CustomScene)assignedScene;
        InitializeSections(release);
        setVersion(release);
    }
    
    public Lares(Scene assignedScene,int panelType) {
        this("0.00",assignedScene,panelType);
    }
    
    public Lares(int panelType) {
        this("0.00",null,panelType);
        
    }

    public Lares() {
        // 255 is the default type when none is given, and it has no webserver file.
        this("0.00",null,255);
        selectedTemplates=new Object[0];
    }
    
    /**
     * An unknown panel type returns an empty name, not null.
     */
    public String getDefaultWebServerFileName(){
        switch(PanelType){
            case 2:
                return "webserver48.bin";
            case 3:
                return "webserver128.bin";
            case 4:
            return "webserver16.bin";
            
        }
        return "";
    }

    @Override
    public InetAddress getAssignedInetAddress() {
        return _assignedIP;
    }

    @Override
    public void setAssignedInetAddress(InetAddress IPAddress) {
        this._assignedIP=IPAddress;
    }

    @Override
    public int getAssignedUDPPort() {
        return _assignedPort;
    }

    @Override
    public void setAssignedUDPPort(int Port) {
        this._assignedPort=Port;
    }


    /**
     * Range codes run from 16 to 20; any other value shows "???" and is drawn in white by
     * getRangeColor.
     */
    public static String getRangeCaption(int range){
        switch(range){
            case 20:
                return NbBundle.getMessage(Lares.class, "ALLARME");
            case 17:
                return NbBundle.getMessage(Lares.class, "CORTO");
            case 19:
                return NbBundle.getMessage(Lares.class, "MASCHERAMENTO");
            case 16:
                return NbBundle.getMessage(Lares.class, "RIPOSO");
            case 18:
                return NbBundle.getMessage(Lares.class, "SABOTAGGIO");
            default:
                return "???";
        }
    }

    public static Color getRangeColor(int range){
        switch(range){
            case 20:
                return RANGE_ALARM;
            case 17:
                return RANGE_CC;
            case 19:
                return RANGE_MASK;
            case 16:
                return RANGE_RIPOSO;
            case 18:
                return RANGE_TAMPER;
            default:
                return Color.white;
        }
    }

    @Override
    public int getDeviceType() {
        return this.PanelType;
    }
    
    

    /**
     * Maps a "major.minor" release to an ordinal. For example, "1.0" gives 2, "1.6" gives 8 and
     * "0.00" gives 1. Text that cannot be parsed, or has no minor part, gives 0. A 1.x release
     * above 1.6 gives Integer.MAX_VALUE, and any other major gives 0.
     */
    public int parseRelease(String release){
        int minor=Integer.MAX_VALUE;
        int mayor=Integer.MAX_VALUE;
        try{
            String[] vers=release.split("\\.");
            mayor=Integer.parseInt(vers[0]);
            minor=Integer.parseInt(vers[1]);
        }
        catch(Exception ex){
            return 0;
        }
        if(mayor==1){
            if(minor==0){
                return 2;
            }
            else if(minor==1){
                return 3;
            }
            else if(minor==2){
                return 4;
            }
            else if(minor==3){
                return 5;
            }else if(minor==4){
                return 6;
            }else if(minor==5){
                return 7;
            }else if(minor==6){
                return 8;
            }else{
                return Integer.MAX_VALUE;
            }
        }else if(mayor==0){
            // Both "0.0" and "0.00" parse to minor 0, so both give 1.
            if(minor==0) return 1;
            else return 0;
        }
            
            
            return 0;
    }
}
