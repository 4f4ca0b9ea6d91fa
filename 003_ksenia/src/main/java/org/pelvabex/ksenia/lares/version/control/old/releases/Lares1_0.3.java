package org.pelvabex.ksenia.lares.version.control.old.releases;

import java.awt.Color;
import java.beans.PropertyChangeListener;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.ResourceBundle;
import org.pelvabex.ksenia.communication.VersionControlSupport;
import org.pelvabex.ksenia.communication.synchronization.wizard.SynchronizationWizardAction;
import org.pelvabex.ksenia.customers.widgets.CustomScene;
import org.pelvabex.ksenia.database.entities.Devices;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.RealtimeProvider;
import org.pelvabex.ksenia.devices.general.SynchronizationAble;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.LaresNavigatorLookupHint;
import org.pelvabex.ksenia.lares.realtime.LaresRuntime;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.netbeans.api.visual.widget.Scene;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

/**
 * Device provider for the panel release these constants describe. Several interface methods throw
 * UnsupportedOperationException, so callers must not rely on setSectionGroups, loadData,
 * setDataLoaded or isDataLoaded here.
 */
public class Lares1_0 implements GeneralDeviceProvider, ProgrammingWizardProvider, PropertyChangeListener, RealtimeProvider, SynchronizationAble, VersionControlSupport
{
    /**
     * All label constants below are read from this bundle when the class is initialised, so a key
     * missing from the Lares bundle throws MissingResourceException and the class fails to load.
     */
    static final ResourceBundle  rb                        = NbBundle.getBundle(Lares.class);

    public static final String SUB_OPTIONS_WARNING_B1     = rb.getString("SUB_OPTIONS_WARNING_B1");
    public static final String SUB_OPTIONS_WARNING_B2     = rb.getString("SUB_OPTIONS_WARNING_B2");
    public static final String SUB_OPTIONS_WARNING_B3     = rb.getString("SUB_OPTIONS_WARNING_B3");
    public static final String SUB_OPTIONS_WARNING_B4     = rb.getString("SUB_OPTIONS_WARNING_B4");
    public static final String SUB_OPTIONS_WARNING_B5     = rb.getString("SUB_OPTIONS_WARNING_B5");
    public static final String SUB_OPTIONS_WARNING_B6     = rb.getString("SUB_OPTIONS_WARNING_B6");
    public static final String SUB_OPTIONS_WARNING_B7     = rb.getString("SUB_OPTIONS_WARNING_B7");
    public static final String SUB_OPTIONS_WARNING_B8     = rb.getString("SUB_OPTIONS_WARNING_B8");
    public static final String SUB_OPTIONS_WARNING_B9     = rb.getString("SUB_OPTIONS_WARNING_B9");
    public static final String SUB_OPTIONS_FIRST_PERIODIC       = rb.getString("SUB_OPTIONS_FIRST_PERIODIC");
    public static final String SUB_OPTIONS_PERIODIC_PERIOD      = rb.getString("SUB_OPTIONS_PERIODIC_PERIOD");


    /**
     * Every section start offset in this class is 0, so the offset alone does not tell sections
     * apart; the section name string has to be used as well.
     */
    public static final int SEC_RT_PERIPHERALS_START 	= (0);
    public static final String SEC_RT_PERIPHERALS 	= rb.getString("SEC_RT_PERIPHERALS");
        public static final String SUB_RT_PERIPHERALS_SN 	= rb.getString("SUB_RT_PERIPHERALS_SN");
        public static final String SUB_RT_PERIPHERALS_ADDRESS 	= rb.getString("SUB_RT_PERIPHERALS_ADDRESS");
        public static final String SUB_RT_PERIPHERALS_INDEX 	= rb.getString("SUB_RT_PERIPHERALS_INDEX");
        public static final String SUB_RT_PERIPHERALS_FLAGS 	= rb.getString("SUB_RT_PERIPHERALS_FLAGS");
        public static final String SUB_RT_PERIPHERALS_FLAGS_B0 	= rb.getString("SUB_RT_PERIPHERALS_FLAGS_B0");
        public static final String SUB_RT_PERIPHERALS_FLAGS_B1 	= rb.getString("SUB_RT_PERIPHERALS_FLAGS_B1");
        public static final String SUB_RT_PERIPHERALS_FLAGS_B2 	= rb.getString("SUB_RT_PERIPHERALS_FLAGS_B2");

    public static final int SEC_LOGGER_START 	= (0);
    public static final String SEC_LOGGER 	= rb.getString("SEC_LOGGER");
        public static final String SUB_LOGGER_TIMESTAMP 	= rb.getString("SUB_LOGGER_TIMESTAMP");
        public static final String SUB_LOGGER_EVENT_ID 		= rb.getString("SUB_LOGGER_EVENT_ID");
        public static final String SUB_LOGGER_EVENT_TYPE 	= rb.getString("SUB_LOGGER_EVENT_TYPE");
        public static final String SUB_LOGGER_GENERATOR 	= rb.getString("SUB_LOGGER_GENERATOR");
        public static final String SUB_LOGGER_MEAN 		= rb.getString("SUB_LOGGER_MEAN");
        public static final String SUB_LOGGER_MASK 		= rb.getString("SUB_LOGGER_MASK");

    public static final int SEC_TIMERS_START 	= (0);
    public static final String SEC_TIMERS 	= rb.getString("SEC_TIMERS");
        public static final String SUB_TIMERS_RELOAD 	= rb.getString("SUB_TIMERS_RELOAD");

    public static final int SEC_ETHERNET_EXT_START 	= (0);
    public static final String SEC_ETHERNET_EXT 	= rb.getString("SEC_ETHERNET_EXT");
        public static final String SUB_ETHERNET_EXT_OPTS 	= rb.getString("SUB_ETHERNET_EXT_OPTS");
        public static final String SUB_ETHERNET_EXT_OPTS_B0 	= rb.getString("SUB_ETHERNET_EXT_OPTS_B0");
        public static final String SUB_ETHERNET_EXT_HTTP_PORT	= rb.getString("SUB_ETHERNET_EXT_HTTP_PORT");
        public static final String SUB_ETHERNET_EXT_HTTPS_PORT	= rb.getString("SUB_ETHERNET_EXT_HTTPS_PORT");
        public static final String SUB_ETHERNET_EXT_EMAIL_FROM	= rb.getString("SUB_ETHERNET_EXT_EMAIL_FROM");
        public static final String SUB_ETHERNET_EXT_DYN_SERVICE	= rb.getString("SUB_ETHERNET_EXT_DYN_SERVICE");
        public static final String SUB_ETHERNET_EXT_DYN_SERVICE_PORT	= rb.getString("SUB_ETHERNET_EXT_DYN_SERVICE_PORT");
        public static final String SUB_ETHERNET_EXT_DYN_HOST	= rb.getString("SUB_ETHERNET_EXT_DYN_HOST");
        public static final String SUB_ETHERNET_EXT_DYN_USER	= rb.getString("SUB_ETHERNET_EXT_DYN_USER");
        public static final String SUB_ETHERNET_EXT_DYN_PASSWORD	= rb.getString("SUB_ETHERNET_EXT_DYN_PASSWORD");
        public static final String SUB_ETHERNET_EXT_DYN_CHECK_IP 	= rb.getString("SUB_ETHERNET_EXT_DYN_CHECK_IP");
        public static final String SUB_ETHERNET_EXT_DYN_CHECK_PORT 	= rb.getString("SUB_ETHERNET_EXT_DYN_CHECK_PORT");
        public static final String SUB_ETHERNET_EXT_EXTERNAL_IP 	= rb.getString("SUB_ETHERNET_EXT_EXTERNAL_IP");

    public static final int SEC_PONTIS_START 	= (0);
    public static final String SEC_PONTIS 	= rb.getString("SEC_PONTIS");
        public static final String SUB_PONTIS_SQUILLI	= rb.getString("SUB_PONTIS_SQUILLI");
        public static final String SUB_PONTIS_DURATA_DTMF	= rb.getString("SUB_PONTIS_DURATA_DTMF");
        public static final String SUB_PONTIS_PAUSA_DTMF	= rb.getString("SUB_PONTIS_PAUSA_DTMF");
        public static final String SUB_PONTIS_OPZIONI	= rb.getString("SUB_PONTIS_OPZIONI");
        public static final String SUB_PONTIS_UNUSED	= rb.getString("SUB_PONTIS_UNUSED");
        public static final String SUB_PONTIS_OPZIONI_B0	= rb.getString("SUB_PONTIS_OPZIONI_B0");
        public static final String SUB_PONTIS_OPZIONI_B1	= rb.getString("SUB_PONTIS_OPZIONI_B1");
        public static final String SUB_PONTIS_OPZIONI_B2	= rb.getString("SUB_PONTIS_OPZIONI_B2");
        public static final String SUB_PONTIS_OPZIONI_B3	= rb.getString("SUB_PONTIS_OPZIONI_B3");

    public static final int SEC_VOLO_START 	= (0);
    public static final String SEC_VOLO 		= rb.getString("SEC_VOLO");
    public static final String SUB_VOLO_MASK 		= rb.getString("SUB_VOLO_MASK");
    public static final String SUB_VOLO_OPTS 		= rb.getString("SUB_VOLO_OPTS");
    public static final String SUB_VOLO_OPTS_VERDE_B0 	= rb.getString("SUB_VOLO_OPTS_VERDE_B0");
    public static final String SUB_VOLO_OPTS_ROSSO_B1 	= rb.getString("SUB_VOLO_OPTS_ROSSO_B1");
    public static final String SUB_VOLO_OPTS_BIANCO_B2 	= rb.getString("SUB_VOLO_OPTS_BIANCO_B2");
    public static final String SUB_VOLO_OPTS_BLU_B3 	= rb.getString("SUB_VOLO_OPTS_BLU_B3");
    public static final String SUB_VOLO_OPTS_GIALLO_B4 	= rb.getString("SUB_VOLO_OPTS_GIALLO_B4");
  
    
    
    /**
     * Release labels and their numeric ranks go together: NOT_REL is 0 and each later release is
     * one higher, with REL_MAX as the open upper bound. A new release needs both a label and a
     * rank placed before REL_MAX.
     */
    private final String REL0_0 = "0.00";
    private final String REL1_0 = "1.00";
    private final String REL1_1 = "1.1.x";
    /**
     * The current release is the 1.1.x line, not the 1.00 release that the class name suggests.
     */
    private final String CURRENT_RELEASE = REL1_1;
    
    private final int NOT_REL = 0;
    private final int REL0_0N = 1;
    private final int REL1_0N = 2;
    private final int REL1_1N = 3;
    private final int REL_MAX = Integer.MAX_VALUE;
    

    public static final int IS_LARES_16 = 0;
    public static final int IS_LARES_48 = 1;
    public static final int IS_LARES_48IP = 2;
    public static final int IS_LARES_128IP = 3;
    public static final int IS_LARES_16IP = 4;
    /**
     * 255 stands apart from the 0 to 4 model codes, so it can act as "no specific model", which is
     * the starting value of PanelType.
     */
    public static final int IS_LARES_GENERIC = 255;

    public static final int CONST_NO_THR_MIN = 222;
    public static final int CONST_NO_THR_LOW = 223;
    public static final int CONST_NO_THR_MED = 224;
    public static final int CONST_NO_THR_MAX = 225;

    /**
     * The LOW, MED and MAX thresholds for this polarity all equal 26, so only MIN differs from the
     * rest.
     */
    public static final int CONST_NC_THR_MIN = 25;
    public static final int CONST_NC_THR_LOW = 26;
    public static final int CONST_NC_THR_MED = 26;
    public static final int CONST_NC_THR_MAX = 26;

    public static final int CONST_SB_THR_MIN = 148;
    public static final int CONST_SB_THR_LOW = 149;
    public static final int CONST_SB_THR_MED = 150;
    /**
     * Within each polarity the thresholds never decrease from MIN to MAX; code that compares
     * against them in order depends on this.
     */
    public static final int CONST_SB_THR_MAX = 200;

    public static final int CONST_2B_THR_MIN = 50;
    public static final int CONST_2B_THR_LOW = 154;
    public static final int CONST_2B_THR_MED = 225;
    public static final int CONST_2B_THR_MAX = 227;

    public static final int CONST_3B_THR_MIN = 50;
    public static final int CONST_3B_THR_LOW = 123;
    public static final int CONST_3B_THR_MED = 154;
    public static final int CONST_3B_THR_MAX = 225;


    public int SEC_CODES_LEN;
    public int SEC_KEYS_LEN;


    /**
     * These maximum lengths are static and are not initialised in this class, so they stay 0 until
     * set, and every instance shares the same values.
     */
    public static int SEC_MAX_ZONES_LEN                  ;


    public static int SEC_MAX_TIMERS_LEN                 ;

    public static int SEC_MAX_PARTITIONS_LEN             ;

    public static int SEC_MAX_RUBRICA_LEN                ;

    public static int SEC_MAX_CODES_LEN                  ;


    public static int SEC_MAX_KEYS_LEN                   ;

    public static int SEC_MAX_AND_ZONES_LEN              ;

    public static int SEC_MAX_OUTPUTS_LEN                ;

    public static int SEC_MAX_LOGGER_LEN                 ;




    private boolean synchronizing = false;

    private boolean dataLoaded;
    
    // Tipi di modulo di funzione
    public static final int MOD_FUNZ_STANDARD 		= 0x20 ;
    public static final int MOD_FUNZ_STANDARD_0_10 	= 0x21 ;
    public static final int MOD_FUNZ_SHOCK_DETECTOR 	= 0x22 ;
    public static final int MOD_FUNZ_ROLLER_BLIND 	= 0x23 ;
    public static final int MOD_FUNZ_DIGITAL_OUTPUT     = 0x24 ;
    public static final int MOD_FUNZ_PWM_OUTPUT 	= 0x25 ;

    // Tipi di richiesta di inserimento
    public static final int ARM_REQ_NO_ACTION 	= (0);
    public static final int ARM_REQ_ARM 	= (1);
    public static final int ARM_REQ_ARM_INSTANT = (2);
    public static final int ARM_REQ_DISARM 	= (3);
    public static final int ARM_REQ_TOGGLE 	= (4);

    public static final int ZONA_RIPOSO 	= 0x10;
    public static final int ZONA_CC 		= 0x11 ;
    public static final int ZONA_SABOTAGGIO  	= 0x12 ;
    public static final int ZONA_MASK   	= 0x13 ;
    public static final int ZONA_ALLARME 	= 0x14 ;

    /**
     * 255 is the largest value one unsigned byte can hold and is kept for the "infinite cycles"
     * case rather than used as a count.
     */
    public static final int ZONE_CICLI_INFINITI  = 255;
    
    // Message types
    public static final int MESSAGE_TYPE_ZONE         = 1;
    public static final int MESSAGE_TYPE_PARTITION    = 2;
    public static final int MESSAGE_TYPE_USER         = 3;
    public static final int MESSAGE_TYPE_MACROS       = 4;
    public static final int MESSAGE_TYPE_VOCAL_GUIDE  = 5;

    public static final int LEN_VOCAL_GUIDE  = 30;
    public static final int LEN_MACROS       = 10;
    
    
    private String _assignedCom;
    private InetAddress _assignedIP;

    private int _assignedPort;
    
    private CustomScene _assignedScene;

    private Devices data;
    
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

    public void assignScene(Scene s) {
        _assignedScene= (CustomScene) s;
    }

    public void closeScene() {
      _assignedScene.getParent().close();
    }


    public void performLoadAllAction(PropertyChangeListener listener,
                                    boolean asynch,
                                    boolean shouldLoadPinsTagsWs) {
         performLoadAllAction(listener, asynch);
    }


    public enum ZONE_POLARITY 
    {
        ZONE_NA,
        ZONE_NC,
        ZONE_BIL,
        ZONE_2BIL,
        ZONE_3BIL,
        ZONE_BIL_TAMPER,
        ZONE_CUSTOM,
    }

   private ArrayList<GeneralSectionGroup> _sections = null;
   
     private String version;


     private int PanelType = IS_LARES_GENERIC;
   
    /**
     * Per-instance section lengths start at 0, so a section sized from them is empty until the
     * panel type sets them.
     */
    public int SEC_ZONES_LEN = 0;
    public int SEC_OUTPUTS_LEN = 0;
    public int SEC_PARTITIONS_LEN = 0;
    public int SEC_ARM_REQUESTS_LEN = 0;
    public int SEC_AND_ZONES_LEN = 0;
    public int SEC_RUBRICA_LEN 	= 0;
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

    //
    // Units per group
    //
    public int PER_MAX_AUXI;
    public int PER_MAX_ERGO;
    public int PER_MAX_GEMINO;
    public int PER_MAX_PONTIS;
    public int PER_MAX_IMAGO;
    public int PER_MAX_RADIUS;



    // Valori massimi per la neocentrale
    public static final int PER_MAX_TOTAL_AUXI         = 40;
    public static final int PER_MAX_TOTAL_ERGO         = 20;
    public static final int PER_MAX_TOTAL_GEMINO       = 2;
    public static final int PER_MAX_TOTAL_PONTIS       = 2;
    public static final int PER_MAX_TOTAL_IMAGO        = 20;
    public static final int PER_MAX_TOTAL_RADIUS        = 20;

   /**
    * Sum of the per-family maximums: 40 + 20 + 2 + 2 + 20 + 20 = 104 peripheral slots.
    */
   public  static final int SEC_PERIPHERAL_TOTAL_LEN = PER_MAX_TOTAL_AUXI + PER_MAX_TOTAL_ERGO + PER_MAX_TOTAL_GEMINO +
                                                       PER_MAX_TOTAL_PONTIS + PER_MAX_TOTAL_IMAGO + PER_MAX_TOTAL_RADIUS;


    public static final int MAX_NUM_ZONES_IN_GROUP = 3;
    
    // 3Mb cache assigned to audio stored on panel
    public static final int VOICE_STORE_LEN = 3 * 1024 * 1024;

    private Events1_0 events = null;


    private boolean reading_writing_messages = false;
    
    /**
     * Each instance allocates 3 * 1024 * 1024 = 3,145,728 bytes up front. The backup and synch
     * copies are full instances too, so a panel with both holds about 9 MB of voice storage.
     */
    private byte[] VoiceMessagesStore = new byte[VOICE_STORE_LEN];
    
    // Colori dei range
    public static final Color LARES_GREEN = new Color(0, 0x90, 0x3e);
    public static final Color LARES_ORANGE = new Color(0xff, 0xd7, 0x06);
    public static final Color LARES_RED = new Color(0xff, 0x1f, 0x20);
    public static final Color LARES_BLUE = new Color(0, 0, 255);

    public static final Color RANGE_RIPOSO = LARES_GREEN;
    public static final Color RANGE_CC     = new Color(255,246,0);
    public static final Color RANGE_MASK   = new Color(0x57, 111, 216);
    public static final Color RANGE_TAMPER = LARES_ORANGE;
    public static final Color RANGE_ALARM  = LARES_RED;

    

    LaresRuntime runtime = null;
    
    private String InstallerCode ="";
    private String UserCode ="";

    private String ConfirmationMessage = "";
    private String CommonHeaderMessage = "";
    private LaresNavigatorLookupHint navigatorLookup = new LaresNavigatorLookupHint(this);

    private Lares1_0 backup_data;	

    private Lares1_0 synch_data;	

    public boolean isRealtimeRunning() 
    {
        return getRuntime().isRealtimeRunning();
    }

    public boolean isInternalRealtimeRunning() 
    {
        return getRuntime().isInternalRealtimeRunning();

    }

    public void stopRealtime() 
    {
        getRuntime().stopRealtime();
    }

    public void setPropertyChangeEvents(boolean val) 
    {
        // The argument is inverted: passing true turns events on by clearing the runtime's stop
        // flag.
        getRuntime().setStopEvents(!val);
    }

    public boolean isSynchronizing()
    {
        return synchronizing;
    }


    public void setSynchronizing(boolean value)
    {
        synchronizing = value;
        // The new flag value is printed to standard output on every call.
        System.out.println(synchronizing);
        
    }


    public GeneralDeviceProvider getDevice() 
    {
        return this;
    }

    /**
     * The backup copy is stored on the device passed in, not on this instance, and is created on
     * first use from that device's version, scene and type. Later calls return the same copy, and
     * dp must be a Lares1_0 or the cast throws ClassCastException.
     */
    public GeneralDeviceProvider getBackupDevice(GeneralDeviceProvider dp) 
    {
        if (((Lares1_0)dp).backup_data == null) 
        {

            ((Lares1_0)dp).backup_data = new Lares1_0(dp.getVersion(),((Lares1_0)dp).getScene(),((Lares1_0)dp).getDeviceType());
        }
        return ((Lares1_0)dp).backup_data;
    }

    /**
     * The synch copy is built lazily from this instance's current version, scene and panel type
     * and then kept. Changes to those fields after the first call do not reach the existing copy.
     */
    public GeneralDeviceProvider getSynchDevice() 
    {
       if (synch_data == null)
       {
        synch_data = new Lares1_0(version,_assignedScene,PanelType);
       }

       return(synch_data);
    }


    /**
     * Copies every section of dp's backup into the synch copy by serialising it and then
     * re-parsing the bytes on the matching section. The synch copy must have a group with the same
     * name and a section at the same index, or the chained lookups fail.
     */
    public void LoadBackupInSynch(GeneralDeviceProvider dp)
    {
       for (GeneralSectionGroup gsg : getBackupDevice(dp).getSectionGroups())
       {
        for (GeneralSection gs : gsg.getSections())
        {
         try 
         {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The buffered stream has to be flushed before toByteArray; otherwise bytes still held
            // in the buffer would be missing from the copy.
            BufferedOutputStream bos = new BufferedOutputStream(baos);

             gs.writeDataToBuffer(bos);

             bos.flush();

             byte[] prova = baos.toByteArray();

             // Raw data is set first and parsed second. Reversing the order would parse the
             // section's old bytes.
             getSynchDevice().getSectionGroupByName(gsg.getGroupName()).getSectionAtIndex(gs.getIndex()).setRawData(prova);
             getSynchDevice().getSectionGroupByName(gsg.getGroupName()).getSectionAtIndex(gs.getIndex()).parseInternalRawData();

             
         } catch (IOException ex) {
             Exceptions.printStackTrace(ex);
         }

        }
       }

    }

    /**
     * Copies every section of dp into dp's backup in the same way. The backup is created on first
     * use, so this also serves as the first snapshot.
     */
    public void LoadInBackup(GeneralDeviceProvider dp)
    {
       for (GeneralSectionGroup gsg : dp.getSectionGroups())
       {
        for (GeneralSection gs : gsg.getSections())
        {
         try 
         {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            BufferedOutputStream bos = new BufferedOutputStream(baos);

             gs.writeDataToBuffer(bos);

             bos.flush();

             byte[] prova = baos.toByteArray();

             getBackupDevice(dp).getSectionGroupByName(gsg.getGroupName()).getSectionAtIndex(gs.getIndex()).setRawData(prova);
             getBackupDevice(dp).getSectionGroupByName(gsg.getGroupName()).getSectionAtIndex(gs.getIndex()).parseInternalRawData();
         } catch (IOException ex) {
             Exceptions.printStackTrace(ex);
         }

        }
       }

    }

    public void performSynchronization()
    {
      SynchronizationWizardAction.getDefault(this).performAction();
    }

    public boolean isInstallerCodeNeeded() {
        return (true);
    }

    public String getInstallerCode() {

        return (InstallerCode);
    }

    public void setInstallerCode(String code) {

        InstallerCode = code;
    }

    /**
     * Fixed command code sent to start a programming session; its meaning is defined by the panel
     * protocol.
     */
    public int getStartProgrammingCommand() {

       return(19);
    }

    public String getUserCode() 
    {
        return (UserCode);
    }

    public void setUserCode(String code) 
    {
        UserCode = code;

    }

    /**
     * Only logs and calls removeKeyFromLinkedList; the scene and runtime are not closed here,
     * which closeScene and stopRealtime handle.
     */
    public void close()
    {
        System.out.println("Closing Lares");
        
        removeKeyFromLinkedList();


    }
}
