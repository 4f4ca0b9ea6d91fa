package org.pelvabex.ksenia.lares.version.control.old.releases;

import CommunicationManager.ManagerWindowTopComponent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.Inet4Address;
import java.util.ArrayList;
import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.communication.SerialPortWrapper;
import org.pelvabex.ksenia.communication.VersionControlSupport;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.RealtimeProvider;
import org.pelvabex.ksenia.lares.windows.webserver.map.WebserverSizeChecker;
import org.pelvabex.ksenia.section.general.Bit8SubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.section.general.WordSubSection;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.util.RequestProcessor;

public class Lares1_1 implements GeneralDeviceProvider,	ProgrammingWizardProvider, PropertyChangeListener, RealtimeProvider, VersionControlSupport  {
        
    /**
     * 0xFF selects the smallest size set, the same one used by cases 0x00 and 4.
     */
    private int PanelType = 0xFF;
    
    public int SEC_ZONES_LEN   = 0;
    public int SEC_OUTPUTS_LEN = 0;
    public int SEC_PARTITIONS_LEN = 0;
    public int SEC_ARM_REQUESTS_LEN = 0;
    public int SEC_AND_ZONES_LEN = 0;
    public int SEC_RUBRICA_LEN = 0;
    public int SEC_PERIPHERAL_LEN = 0;    
    public int SEC_VOCAL_FAT_LEN = 0x0000;
    public int SEC_TIMERS_LEN = 0;
    public int SEC_FUSES_LEN = 0;
    public int SEC_EVENTS_LEN = 0;
    public int SEC_SCHEDULER_LEN = 0;
    public int SEC_TIMERS_FOR_SCHEDULER_LEN = 0;
    public int SEC_SCHEDULER_TIMERS_LEN = 0;
    public int SEC_CODES_TOTAL_LEN = 0;
    public int SEC_KEYS_TOTAL_LEN = 0;
    public int SEC_VIRTUAL_KEYPADS_LEN = 0;
    //peripherals
    public int PER_MAX_AUXI;
    public int PER_MAX_ERGO;
    public int PER_MAX_GEMINO;
    public int PER_MAX_PONTIS;
    public int PER_MAX_IMAGO;
    public int PER_MAX_RADIUS;
    public int PER_MAX_DIVIDE;
    public int PER_MAX_VOLO;
    
    public static final String SEC_REMOTE_ASSISTANCE = Lares1_1.rb.getString("SEC_REMOTE_ASSISTANCE");
    public static final String SUB_REMOTE_ASSISTANCE_OPTS = Lares1_1.rb.getString("SUB_REMOTE_ASSISTANCE_OPTS");
    public static final String SUB_REMOTE_ASSISTANCE_OPTS_B0 = Lares1_1.rb.getString("SUB_REMOTE_ASSISTANCE_OPTS_B0");
    public static final String SUB_REMOTE_ASSISTANCE_OPTS_B1 = Lares1_1.rb.getString("SUB_REMOTE_ASSISTANCE_OPTS_B1");
    public static final String SUB_REMOTE_ASSISTANCE_OPTS_B2 = Lares1_1.rb.getString("SUB_REMOTE_ASSISTANCE_OPTS_B2");
    public static final String SUB_REMOTE_ASSISTANCE_GPRS_TIMEOUT = Lares1_1.rb.getString("SUB_REMOTE_ASSISTANCE_GPRS_TIMEOUT");
    public static final String SUB_REMOTE_ASSISTANCE_PSTN_TIMEOUT = Lares1_1.rb.getString("SUB_REMOTE_ASSISTANCE_PSTN_TIMEOUT");
    public static final String SUB_REMOTE_ASSISTANCE_ETH_TIMEOUT = Lares1_1.rb.getString("SUB_REMOTE_ASSISTANCE_ETH_TIMEOUT");
    
    public int SEC_CODES_LEN;
    public int SEC_KEYS_LEN;
  
     public static int SEC_MAX_ZONES_LEN;
     public static int SEC_MAX_TIMERS_LEN;
     public static int SEC_MAX_PARTITIONS_LEN;
     public static int SEC_MAX_RUBRICA_LEN;
     public static int SEC_MAX_CODES_LEN;
     public static int SEC_MAX_KEYS_LEN;
     public static int SEC_MAX_AND_ZONES_LEN;
     public static int SEC_MAX_OUTPUTS_LEN;
     public static int SEC_MAX_LOGGER_LEN;
     public static int SEC_MAX_ARM_REQUESTS_LEN;
     
     
    private ArrayList<GeneralSectionGroup> _sections=null;

    private Events1_1 events = null;
    private boolean reading_writing_messages = false;
    private String ConfirmationMessage = "";
    private String CommonHeaderMessage = "";

    public String getCommonHeaderMessage()
    {
        return CommonHeaderMessage;
    }

    public void setCommonHeaderMessage(String CommonHeaderMessage)
    {
        this.CommonHeaderMessage = CommonHeaderMessage;
    }

    public String getConfirmationMessage()
    {
        return ConfirmationMessage;
    }

    public void setConfirmationMessage(String ConfirmationMessage)
    {
        this.ConfirmationMessage = ConfirmationMessage;
    }

    /**
     * Fills in the per-model sizes from PanelType. A PanelType not listed below leaves those
     * fields at their earlier values. The SEC_MAX_* values, by contrast, are static and are
     * written on every call, so all instances share them.
     */
    private void initializeConstants()
    {
     switch(PanelType) 
            {
                case 0x00:
                    {
                        SEC_ZONES_LEN    = 16;
                        SEC_OUTPUTS_LEN  = 8;
                        SEC_PARTITIONS_LEN = 8;
                        SEC_FUSES_LEN = 3;
                        SEC_RUBRICA_LEN = 20;
                        SEC_CODES_LEN = 16;
                        SEC_KEYS_LEN = 64;
                        SEC_ARM_REQUESTS_LEN =16;
                        SEC_TIMERS_LEN = 16;
                        
                        PER_MAX_AUXI = 4;
                        // Every PER_MAX_* value that is derived from SEC_PARTITIONS_LEN must be
                        // assigned after SEC_PARTITIONS_LEN in each case branch.
                        PER_MAX_ERGO   = SEC_PARTITIONS_LEN;
                        PER_MAX_GEMINO =1;
                        PER_MAX_PONTIS  =1;
                        PER_MAX_IMAGO   =SEC_PARTITIONS_LEN;
                        PER_MAX_RADIUS  =SEC_PARTITIONS_LEN;
                        PER_MAX_DIVIDE  =SEC_PARTITIONS_LEN;
                        PER_MAX_VOLO    =SEC_PARTITIONS_LEN;
                        
                    }break;
                case 0x01:
                    {
                        SEC_ZONES_LEN    =48;
                        SEC_OUTPUTS_LEN  = 24;
                        SEC_PARTITIONS_LEN = 12;
                        SEC_FUSES_LEN = 3;
                        SEC_RUBRICA_LEN = 40;
                        SEC_CODES_LEN = 48;
                        SEC_KEYS_LEN = 64;
                        
                        SEC_ARM_REQUESTS_LEN =32;
                        SEC_TIMERS_LEN = 16;
                        
                        PER_MAX_AUXI= 24;
                        PER_MAX_ERGO   = SEC_PARTITIONS_LEN;
                        PER_MAX_GEMINO =1;
                        PER_MAX_PONTIS  =1;
                        PER_MAX_IMAGO   =SEC_PARTITIONS_LEN;
                        PER_MAX_RADIUS  =SEC_PARTITIONS_LEN;
                        PER_MAX_DIVIDE  =SEC_PARTITIONS_LEN;
                        PER_MAX_VOLO    =SEC_PARTITIONS_LEN;

                    }break;
                    // Case 4 uses the same sizes as case 0x00 and 0xFF. Its position between cases
                    // 0x01 and 0x02 has no effect on matching.
                    case 4:
                        {    SEC_ZONES_LEN = 16;
                        SEC_OUTPUTS_LEN = 8;
                        SEC_PARTITIONS_LEN = 8;
                        SEC_FUSES_LEN = 3;
                        SEC_RUBRICA_LEN = 20;
                        SEC_CODES_LEN = 16;
                        SEC_KEYS_LEN = 64;
                        SEC_ARM_REQUESTS_LEN = 16;
                        SEC_TIMERS_LEN = 16;
                        
                        PER_MAX_AUXI = 4;
                        PER_MAX_ERGO = SEC_PARTITIONS_LEN;
                        PER_MAX_GEMINO = 1;
                        PER_MAX_PONTIS = 1;
                        PER_MAX_IMAGO = SEC_PARTITIONS_LEN;
                        PER_MAX_RADIUS = SEC_PARTITIONS_LEN;
                        PER_MAX_DIVIDE = SEC_PARTITIONS_LEN;
                        PER_MAX_VOLO = SEC_PARTITIONS_LEN;
                        }break;
                case 0x02:
                    {
                        SEC_ZONES_LEN    = 48;
                        SEC_OUTPUTS_LEN  = 24;
                        SEC_PARTITIONS_LEN = 12;
                        SEC_FUSES_LEN = 3;
                        SEC_RUBRICA_LEN = 40;
                        SEC_CODES_LEN = 48;
                        SEC_KEYS_LEN = 128;
                        SEC_ARM_REQUESTS_LEN =32;
                        SEC_TIMERS_LEN = 32;
                        
                        PER_MAX_AUXI= 24;
                        PER_MAX_ERGO   = SEC_PARTITIONS_LEN;
                        PER_MAX_GEMINO =1;
                        PER_MAX_PONTIS  =1;
                        PER_MAX_IMAGO   =SEC_PARTITIONS_LEN;
                        PER_MAX_RADIUS  =SEC_PARTITIONS_LEN;
                        PER_MAX_DIVIDE  =SEC_PARTITIONS_LEN;
                        PER_MAX_VOLO    =SEC_PARTITIONS_LEN;
                    }break;
                case 0x03:
                    {
                        SEC_ZONES_LEN    = 128;
                        SEC_OUTPUTS_LEN  = 64;
                        SEC_PARTITIONS_LEN = 20;
                        SEC_FUSES_LEN = 3;
                        SEC_TIMERS_LEN = 32;
                        SEC_RUBRICA_LEN = 100;
                        SEC_CODES_LEN = 128;
                        SEC_KEYS_LEN = 128;
                        SEC_ARM_REQUESTS_LEN =64;
                        
                        PER_MAX_AUXI= 40;
                        PER_MAX_ERGO   = SEC_PARTITIONS_LEN;
                        PER_MAX_GEMINO =2;
                        PER_MAX_PONTIS  =2;
                        PER_MAX_IMAGO   =SEC_PARTITIONS_LEN;
                        PER_MAX_RADIUS  =SEC_PARTITIONS_LEN;
                        PER_MAX_DIVIDE  =SEC_PARTITIONS_LEN;
                        PER_MAX_VOLO    =SEC_PARTITIONS_LEN;
                    }break;
                case 0xFF:
                { 
                    SEC_ZONES_LEN = 16;
                    SEC_OUTPUTS_LEN = 8;
                    SEC_PARTITIONS_LEN = 8;
                    SEC_FUSES_LEN = 3;
                    SEC_RUBRICA_LEN = 20;
                    SEC_CODES_LEN = 16;
                    SEC_KEYS_LEN = 64;   
                    SEC_ARM_REQUESTS_LEN = 16;
                    SEC_TIMERS_LEN = 16;
                    
                    PER_MAX_AUXI = 4;
                    PER_MAX_ERGO = SEC_PARTITIONS_LEN;
                    PER_MAX_GEMINO = 1;
                    PER_MAX_PONTIS = 1;
                    PER_MAX_IMAGO = SEC_PARTITIONS_LEN;
                    PER_MAX_RADIUS = SEC_PARTITIONS_LEN;
                    PER_MAX_DIVIDE = SEC_PARTITIONS_LEN;
                    PER_MAX_VOLO = SEC_PARTITIONS_LEN;
                }break;
            }
                
   
        
        
        SEC_MAX_ZONES_LEN    = 128;
        SEC_MAX_TIMERS_LEN   = 32;
        SEC_MAX_PARTITIONS_LEN = 20;
        SEC_MAX_RUBRICA_LEN = 100;
        SEC_MAX_CODES_LEN = 128;
        SEC_MAX_KEYS_LEN = 128;
        SEC_MAX_AND_ZONES_LEN = 64;
        SEC_MAX_OUTPUTS_LEN = 64;
        SEC_MAX_LOGGER_LEN = 2048;
        SEC_MAX_ARM_REQUESTS_LEN =64;

        SEC_VOCAL_FAT_LEN = 400;
        SEC_CODES_TOTAL_LEN = 128;
        SEC_KEYS_TOTAL_LEN = 128;
        
        // The 20 is a fixed term added to the per-model counts. For PanelType 0x03 this gives
        // 40+20+2+20+2+20 = 104. ERGO, DIVIDE and VOLO are not included in the sum.
        SEC_PERIPHERAL_LEN = PER_MAX_AUXI +20+ PER_MAX_GEMINO + PER_MAX_IMAGO + PER_MAX_PONTIS + PER_MAX_RADIUS;
        SEC_SCHEDULER_LEN = 20;
        SEC_TIMERS_FOR_SCHEDULER_LEN = 16;
        SEC_SCHEDULER_TIMERS_LEN = 64;
        
        // Integer halving of the zone count. For example, 16 zones give 8 and 128 zones give 64,
        // which equals SEC_MAX_AND_ZONES_LEN.
        SEC_AND_ZONES_LEN = SEC_ZONES_LEN / 2; 
        SEC_VIRTUAL_KEYPADS_LEN = 1;
        
        // Events1_1 receives this instance, which is not yet complete. This call must stay last so
        // that every length field is already set when getTotalEvents runs.
        events = new Events1_1(this);
        SEC_EVENTS_LEN = events.getTotalEvents();
    }

    public Events1_1 getEventsManager()
    {
        return events;
    }

    public boolean isReading_writing_messages()
    {
        return reading_writing_messages;
    }

    public void setReading_writing_messages(boolean reading_writing_messages)
    {
        this.reading_writing_messages = reading_writing_messages;
    }

    private WebserverSizeChecker wsSizeChecker = new WebserverSizeChecker();

    public WebserverSizeChecker getWsSizeChecker()
    {
        // the checker task is created lazily on first access
        if (null == WebserverChecker)
        {
            WebserverChecker = RP.create(wsSizeChecker);
        }
        return wsSizeChecker;
    }

    /**
     * This stays null until getWsSizeChecker is first called. After that the same Task object is
     * reused.
     */
    private RequestProcessor.Task WebserverChecker = null;

    public RequestProcessor.Task getWebserverSizeCheckerTask()
    {
        return WebserverChecker;
    }
    
    /**
     * These getters rely on a fixed order in _sections, from index 0 (zones) to 46 (remote
     * assistance). _sections starts out null, and it must hold at least index+1 groups before any
     * getter is called.
     */
    public GeneralSectionGroup getRemoteAssistance()
    {
        return _sections.get(46);
    }
    public GeneralSectionGroup getGPRSRemoteAssistance()
    {
        return _sections.get(45);
    }
    public GeneralSectionGroup getLaresRuntimeWarnings()
    {
        return _sections.get(44);
    }
    public GeneralSectionGroup getLaresRuntime()
    {
        return _sections.get(43);
    }
     public GeneralSectionGroup getVoloParams()
    {
         return _sections.get(42);
    }
    public GeneralSectionGroup getPontisParams()
    {
         return _sections.get(41);
    }
    public GeneralSectionGroup getPeripheralsVersion()
    {
        return _sections.get(40);
    }
    public GeneralSectionGroup getTimersNames()
    {
        return _sections.get(39);    
    }
    public GeneralSectionGroup getEthernetExt()
    {
        return _sections.get(38);
    }
    public GeneralSectionGroup getRemoteSettings()
    {
        return _sections.get(37);
    }
    public GeneralSectionGroup getDeviceFirm()
    {
        return _sections.get(36);
    }
    public GeneralSectionGroup getZoneBypass()
    {
        return _sections.get(35);
    }
    public GeneralSectionGroup getPartitionArm()
    {
        return _sections.get(34);
    }
    public GeneralSectionGroup getOutputActivation()
    {
        return _sections.get(33);
    }
    public GeneralSectionGroup getTimers()
    {
        return _sections.get(32);
    }
    public GeneralSectionGroup getLogger()
    {
        return _sections.get(31);
    }
    public GeneralSectionGroup getRealtimePeripherals()
    {
        return _sections.get(30);
    }
    public GeneralSectionGroup getPanelOptions()
    {
        return _sections.get(29);
    }
    public GeneralSectionGroup getRealtimePartitions()
    {
        return _sections.get(28);
    }
    public GeneralSectionGroup getRealtimeOutputs()
    {
        return _sections.get(27);
    }
    public GeneralSectionGroup getRealtimeZones()
    {
        return _sections.get(26);
    }
    public GeneralSectionGroup getRfIDs()
    {
        return _sections.get(25);
    }
    public GeneralSectionGroup getKeys()
    {
        return _sections.get(24);
    }
    public GeneralSectionGroup getPins()
    {      
        return _sections.get(23);
    }
    public GeneralSectionGroup getCodes()
    {
        return _sections.get(22);
    }
    public GeneralSectionGroup getKeypadMacros()
    {
        return _sections.get(21);
    }
    public GeneralSectionGroup getSchedulerTimers()
    {
        return _sections.get(20);
    }
    public GeneralSectionGroup getScheduler()
    {
        return _sections.get(19);
    }
    public GeneralSectionGroup getTimestamp()
    {
        return _sections.get(18);
    }
    public GeneralSectionGroup getGSMOptions()
    {
        return _sections.get(17);
    }
    public GeneralSectionGroup getEvents()
    {
        return _sections.get(16);
    }
    public GeneralSectionGroup getEthernetParams()
    {
        return _sections.get(15);
    }
    public GeneralSectionGroup getPeripheralMap()
    {
        return _sections.get(14);
    }
    public GeneralSectionGroup getLangiageOptions()
    {
        return _sections.get(13);
    }
    public GeneralSectionGroup getInstallerData()
    {
        return _sections.get(12);
    }
    public GeneralSectionGroup getVoiceOptions()
    {
        return _sections.get(11);
    }
    public GeneralSectionGroup getVocalFAT()
    {
        return _sections.get(10);
    }
    public GeneralSectionGroup getCustomerData()
    {
         return _sections.get(9);
    }
    public GeneralSectionGroup getZones()
    {
         return _sections.get(0);
    }
    public GeneralSectionGroup getMainPeripheral()
    {
         return _sections.get(1);
    }
    public GeneralSectionGroup getOutputs()
    {
        return _sections.get(2);
    }
    public GeneralSectionGroup getArmRequests()
    {
        return _sections.get(3);
    }
    public GeneralSectionGroup getPartitions()
    {
        return _sections.get(4);
    }
    public GeneralSectionGroup getZonesInAnd()
    {
        return _sections.get(5);
    }
    public GeneralSectionGroup getPhonebook()
    {
        return _sections.get(6);
    }
    public GeneralSectionGroup getGPRS()
    {
        return _sections.get(7);
    }
    public GeneralSectionGroup getSIMOptions()
    {
        return _sections.get(8);
    }
    
      SerialPortWrapper pointToPointWrapper = null;
    private final RequestProcessor RP = new RequestProcessor(Lares1_1.class);
    /**
     * Runs on RP's thread and re-registers the remote link. It is scheduled with a 2000 ms delay
     * from PointToPointListener, so the listener returns before any host resolution or wrapper
     * setup begins.
     */
    private final RequestProcessor.Task Checker =  RP.create(new Runnable() {

        @Override
        public void run() 
        {
            // Subsection 2 of section 0 of the remote settings holds the option bits. The cast
            // fails if that slot holds a different subsection type.
            Bit8SubSection opts = (Bit8SubSection) getRemoteSettings().getSectionAtIndex(0).getSubSection(2);     
            // protocol mode 3 when bit 0 is set, mode 4 otherwise
            if(opts.getBit0())  addKeyToLinkedDevices(3);
            else                addKeyToLinkedDevices(4);                               
        }
    });
    
    /**
     * On any change to the remote settings, the existing map entry is always removed first. It is
     * re-added later only if bit 0 or bit 1 is set. If neither bit is set, the device simply stays
     * out of the point-to-point map.
     */
    private PropertyChangeListener PointToPointListener = new PropertyChangeListener() {

        @Override
        public void propertyChange(PropertyChangeEvent evt) 
        {
            System.out.println("Remote Property Change Listener");            
            // The entry is removed before the option bits are read. This means a stale wrapper
            // never stays registered under the key.
            pointToPointWrapper = removeKeyFromLinkedList();
            Bit8SubSection opts = (Bit8SubSection) getRemoteSettings().getSectionAtIndex(0).getSubSection(2);        
            if(opts.getBit0()) 
            {
                pointToPointWrapper = null; 
                Checker.schedule(2000);
            }
            // If both bits are set, schedule is called twice. Rescheduling the same
            // RequestProcessor.Task only moves its start time, so a single run follows.
            if(opts.getBit1()) 
            {  
                pointToPointWrapper = null;
                Checker.schedule(2000);
            }           
           
        }
    };
    
    /**
     * Builds a SerialPortWrapper for the remote host and registers it in the point-to-point map
     * under the same key that removeKeyFromLinkedList uses. Any exception is only printed, and the
     * progress handle is always finished.
     */
    private void addKeyToLinkedDevices (int mode)
    {
       ProgressHandle ph = ProgressHandleFactory.createHandle("resolving host");
       ph.start();
       ph.switchToIndeterminate();
       try
       {
            // Subsection 0 holds the host, trimmed before resolution. Subsection 1 holds the port
            // as an Integer. A port value of another type throws ClassCastException, and nothing
            // is then registered.
            String remote =  getRemoteSettings().getSectionAtIndex(0).getSubSection(0).getValue().toString().trim();       
            int remotePort = (Integer) getRemoteSettings().getSectionAtIndex(0).getSubSection(1).getValue();
            
            int Max = (Integer)  getDeviceFirm().getSectionAtIndex(0).getSubSection("Major version").getValue();                
            int Min = (Integer)  getDeviceFirm().getSectionAtIndex(0).getSubSection("Minor version").getValue();              
            int Build = (Integer) getDeviceFirm().getSectionAtIndex(0).getSubSection("Build").getValue();
            
            try
            {
                pointToPointWrapper = new SerialPortWrapper(Inet4Address.getByName(remote), remotePort);
            }catch(Exception e)
            {
                pointToPointWrapper = new SerialPortWrapper(Inet4Address.getByName("localhost"),remotePort);
            }
            // The firmware identity (name, customer code, description, version) is copied onto the
            // wrapper before it is placed in the map. This way, anything reading the map sees a
            // fully populated device.
            pointToPointWrapper.getDeviceFirm().getSectionAtIndex(0).getSubSection(0).setValue(getHardcodedDeviceName());
            pointToPointWrapper.getDeviceFirm().getSectionAtIndex(1).getSubSection("CustomerCode").setValue(getData().getCustomersIDcustomers().getCustomercode());
            pointToPointWrapper.getDeviceFirm().getSectionAtIndex(1).getSubSection("DeviceDescription").setValue(getData().getName());
            pointToPointWrapper.getDeviceFirm().getSectionAtIndex(0).getSubSection("Major version").setValue(Max);
            pointToPointWrapper.getDeviceFirm().getSectionAtIndex(0).getSubSection("Minor version").setValue(Min);
            pointToPointWrapper.getDeviceFirm().getSectionAtIndex(0).getSubSection("Build").setValue(Build);
            
            pointToPointWrapper.getProtocolHelper().setMODE(mode);
            // The key is the customer ID in lowercase hex followed by the device name. For
            // example, ID 26 and name "Home" give "1aHome". This key must match the one in
            // removeKeyFromLinkedList exactly.
            String key = Integer.toHexString(getData().getCustomersIDcustomers().getIDcustomers().intValue()) + getData().getName();
            ManagerWindowTopComponent.PointToPointCounter = 1000;
            ConnectedSerialDevices.getPointToPointMap().put(key, pointToPointWrapper);         
        }catch(Exception ex)
       {
           System.out.println("EXCEPTION WHILE ADDING REMOTE ITEM TO LINKED DEVICES");
       }
       finally{ph.finish();}  
    }
    
    /**
     * Returns the wrapper that was removed, or null if there was no entry or if building the key
     * threw an exception.
     */
    private SerialPortWrapper removeKeyFromLinkedList()
    {
        try
        {
            String key = Integer.toHexString(getData().getCustomersIDcustomers().getIDcustomers().intValue()) + getData().getName();
            return (SerialPortWrapper) ConnectedSerialDevices.getPointToPointMap().remove(key);
        }catch(Exception e)
        {
            return null;
        }
    }
    
      /**
       * Builds one section named SEC_REMOTE_ASSISTANCE with size 64. Its option byte sits at
       * offset 1, followed by the GPRS, PSTN and Ethernet timeout subsections created with
       * arguments 2, 3 and 4.
       */
      private GeneralSection[] generateRemoteAssistanceRel1() 
    {    
        GeneralSection[] result = new GeneralSection[1];
        Bit8SubSection opts = new Bit8SubSection(0,1);
        WordSubSection gprs_timeout = new WordSubSection(0,2);
        WordSubSection pstn_timeout = new WordSubSection(0,3);
        WordSubSection eth_timeout = new WordSubSection(0,4);
        opts.setName(SUB_REMOTE_ASSISTANCE_OPTS);
        // Eight captions are supplied, one per bit. Only bits 0 to 2 are labelled.
        opts.setBitCaptions(new String[]{SUB_REMOTE_ASSISTANCE_OPTS_B0,SUB_REMOTE_ASSISTANCE_OPTS_B1,SUB_REMOTE_ASSISTANCE_OPTS_B2,"","","","",""});
        gprs_timeout.setName(SUB_REMOTE_ASSISTANCE_GPRS_TIMEOUT);
        pstn_timeout.setName(SUB_REMOTE_ASSISTANCE_PSTN_TIMEOUT);
        eth_timeout.setName(SUB_REMOTE_ASSISTANCE_ETH_TIMEOUT);
        // Only the GPRS timeout gets both a default and a starting value of 50. The PSTN and
        // Ethernet timeouts keep whatever WordSubSection starts with.
        gprs_timeout.setDefaultValue(50);
        gprs_timeout.setValue(Integer.valueOf(50));
        result[0] = new GeneralSection(0,SEC_REMOTE_ASSISTANCE,64);
        result[0].setIndex(0);
                                  
        result[0].addSubSection(opts).addSubSection(gprs_timeout).addSubSection(pstn_timeout).addSubSection(eth_timeout);
                 
        return result;
           
    }

    
}
