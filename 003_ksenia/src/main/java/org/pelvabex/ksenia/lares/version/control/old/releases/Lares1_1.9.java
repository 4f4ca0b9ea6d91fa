package org.pelvabex.ksenia.lares.version.control.old.releases;

import java.beans.PropertyChangeListener;
import org.pelvabex.ksenia.communication.VersionControlSupport;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.RealtimeProvider;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.Int32SubSection;
import org.pelvabex.ksenia.section.general.StringSubSection;
import org.pelvabex.ksenia.section.general.WordArraySubSection;
import org.pelvabex.ksenia.section.general.WordSubSection;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;

public class Lares1_1 implements GeneralDeviceProvider, ProgrammingWizardProvider, PropertyChangeListener, RealtimeProvider, VersionControlSupport {

    public static final String SUB_EVENTS_SET_OUTPUT = rb.getString("SUB_EVENTS_SET_OUTPUT");
    public static final String SUB_EVENTS_RESET_OUTPUT = rb.getString("SUB_EVENTS_RESET_OUTPUT");  
    public static final String SUB_EVENTS_DESTINATIONS = rb.getString("SUB_EVENTS_DESTINATIONS" );
    public static final String SUB_EVENTS_TIMER = rb.getString("SUB_EVENTS_TIMER" );
    public static final String SUB_EVENTS_VOCAL_MESSAGE = rb.getString("SUB_EVENTS_VOCAL_MESSAGE" ); 
    public static final String SUB_EVENTS_EVENT_CODE = rb.getString("SUB_EVENTS_EVENT_CODE" );
    public static final String SUB_EVENTS_ARM_REQUEST = rb.getString("SUB_EVENTS_ARM_REQUEST");
    public static final String SUB_EVENTS_OPTIONS = rb.getString("SUB_EVENTS_OPTIONS");
    public static final String SUB_EVENTS_OPTIONS_B0 = rb.getString("SUB_EVENTS_OPTIONS_B0");
    public static final String SUB_EVENTS_OPTIONS_B1 = rb.getString("SUB_EVENTS_OPTIONS_B1");
    public static final String SUB_EVENTS_OPTIONS_B2 = rb.getString("SUB_EVENTS_OPTIONS_B2");
    
    public static final String SEC_ETHERNET_EXT = rb.getString("SEC_ETHERNET_EXT");
    public static final String SUB_ETHERNET_EXT_OPTS = rb.getString("SUB_ETHERNET_EXT_OPTS");
    public static final String SUB_ETHERNET_EXT_OPTS_B0 = rb.getString("SUB_ETHERNET_EXT_OPTS_B0");
    public static final String SUB_ETHERNET_EXT_HTTP_PORT = rb.getString("SUB_ETHERNET_EXT_HTTP_PORT");
    public static final String SUB_ETHERNET_EXT_HTTPS_PORT = rb.getString("SUB_ETHERNET_EXT_HTTPS_PORT");
    public static final String SUB_ETHERNET_EXT_EMAIL_FROM = rb.getString("SUB_ETHERNET_EXT_EMAIL_FROM");
    public static final String SUB_ETHERNET_EXT_DYN_SERVICE = rb.getString("SUB_ETHERNET_EXT_DYN_SERVICE");
    public static final String SUB_ETHERNET_EXT_DYN_SERVICE_PORT = rb.getString("SUB_ETHERNET_EXT_DYN_SERVICE_PORT");
    public static final String SUB_ETHERNET_EXT_DYN_HOST = rb.getString("SUB_ETHERNET_EXT_DYN_HOST");
    public static final String SUB_ETHERNET_EXT_DYN_USER = rb.getString("SUB_ETHERNET_EXT_DYN_USER");
    public static final String SUB_ETHERNET_EXT_DYN_PASSWORD = rb.getString("SUB_ETHERNET_EXT_DYN_PASSWORD");
    public static final String SUB_ETHERNET_EXT_DYN_CHECK_IP = rb.getString("SUB_ETHERNET_EXT_DYN_CHECK_IP");
    public static final String SUB_ETHERNET_EXT_DYN_CHECK_PORT = rb.getString("SUB_ETHERNET_EXT_DYN_CHECK_PORT");
    public static final String SUB_ETHERNET_EXT_EXTERNAL_IP = rb.getString("SUB_ETHERNET_EXT_EXTERNAL_IP");

    /**
     * These lengths size the generated sections; they default to 0 and must be set before
     * generation.
     */
    public int SEC_PARTITIONS_LEN = 0;
    public int SEC_EVENTS_LEN = 0;
    public int SEC_VIRTUAL_KEYPADS_LEN = 0;
  
    private Events1_1 events = null;

    private GeneralSection[] generateEventsRel1() {
        // Builds one section per event, SEC_EVENTS_LEN in total; with the field left at 0 the
        // array is empty and the later fixed index writes throw ArrayIndexOutOfBoundsException.
        GeneralSection[] result = new GeneralSection[SEC_EVENTS_LEN];

        for (int i=0; i<result.length; i++) {
            //set output 
            ByteArraySubSection set_uscita = new ByteArraySubSection(4,1);

            //reset output
            ByteArraySubSection reset_uscita = new ByteArraySubSection(4,5);

            //destinations
            ByteArraySubSection destinatari = new ByteArraySubSection(8,9);

            //timers
            ByteArraySubSection timers = new ByteArraySubSection(4,17);

            //vocal
            WordArraySubSection messaggi = new WordArraySubSection(4,21);
            
            //event code
            ByteArraySubSection code = new ByteArraySubSection(3,24);

            //arm request
            ByteSubSection arm_req = new ByteSubSection(0,25);
            
            //options
            Bit16SubSection options = new Bit16SubSection(0,26);


            set_uscita.setName(SUB_EVENTS_SET_OUTPUT);
            reset_uscita.setName(SUB_EVENTS_RESET_OUTPUT);
            destinatari.setName(SUB_EVENTS_DESTINATIONS);
            timers.setName(SUB_EVENTS_TIMER);
            messaggi.setName(SUB_EVENTS_VOCAL_MESSAGE);
            code.setName(SUB_EVENTS_EVENT_CODE);
            arm_req.setName(SUB_EVENTS_ARM_REQUEST);
            options.setName(SUB_EVENTS_OPTIONS);

            // 255 in every byte, and 65535 in every word of the vocal messages, is the default for
            // each slot; only the events listed below get another value.
            set_uscita.setValue(new int[] {255,255,255,255});
            reset_uscita.setValue(new int[] {255,255,255,255});
            destinatari.setValue(new int[] {255,255,255,255,255,255,255,255});
            timers.setValue(new int[] {255,255,255,255});
            messaggi.setValue(new int[] {65535,65535,65535,65535});
            arm_req.setValue(255);
            
            // The caption counts match the array lengths above: four, eight and three entries.
            String[] quattro = {"1", "2", "3", "4"};
            String[] otto = {"1", "2", "3", "4", "5", "6", "7", "8"};
            String[] tre = {"1", "2", "3"};
            
            set_uscita.setByteCaptions(quattro);
            reset_uscita.setByteCaptions(quattro);
            destinatari.setByteCaptions(otto);
            timers.setByteCaptions(quattro);
            messaggi.setByteCaptions(quattro);      
            code.setByteCaptions(tre);
            
            
            // The first three option bits have named captions; bits 3 to 15 keep their numbers as
            // captions.
            options.setBitCaptions(new String[] {SUB_EVENTS_OPTIONS_B0, SUB_EVENTS_OPTIONS_B1, SUB_EVENTS_OPTIONS_B2,
                                                "3","4","5","6","7","8","9","10","11", "12", "13", "14", "15"});
            

            // The section id equals the event index (0+i) and the name comes from the event table,
            // so events must be assigned before this loop too.
            result[i] = new GeneralSection(0+i, getEventName(i) , 34);
            result[i].setIndex(i);

            // Subsections are added in the order of their second constructor argument, 1 to 26.
            result[i].addSubSection(set_uscita)
                    .addSubSection(reset_uscita)
                    .addSubSection(destinatari)
                    .addSubSection(timers)
                    .addSubSection(messaggi)
                    .addSubSection(code)
                    .addSubSection(arm_req)
                    .addSubSection(options);
        }


        //partitions
        for (int i=events.START_EV_ALLARME_PART; i<events.START_EV_ALLARME_PART+SEC_PARTITIONS_LEN; i++) {
            // Runs after every event has its defaults, so the set-output defaults of 255 can be
            // overwritten here; the event index ranges come from events, which must be set before
            // this method runs or the first access throws a NullPointerException.
            ByteArraySubSection sub = (ByteArraySubSection) result[i].getSubSection(SUB_EVENTS_SET_OUTPUT);
            sub.setByte0(0);
        }

        for (int i=events.START_EV_TAMPER_PART; i<events.START_EV_TAMPER_PART+SEC_PARTITIONS_LEN; i++) {
            ByteArraySubSection sub = (ByteArraySubSection) result[i].getSubSection(SUB_EVENTS_SET_OUTPUT);
            sub.setByte0(0);
        }
        
        ByteArraySubSection sub = (ByteArraySubSection) result[events.START_EV_PANEL_TAMPER].getSubSection(SUB_EVENTS_SET_OUTPUT);
        sub.setByte0(0);
        
        for (int i=events.START_EV_MASK_PART; i<events.START_EV_MASK_PART+SEC_PARTITIONS_LEN; i++) {
            sub = (ByteArraySubSection) result[i].getSubSection(SUB_EVENTS_SET_OUTPUT);
            sub.setByte0(1);
        }
        
        sub = (ByteArraySubSection) result[events.START_EV_NO_MAINS].getSubSection(SUB_EVENTS_SET_OUTPUT);
        sub.setByte0(2);
        // The event right after START_EV_NO_MAINS is its counterpart; it resets output 2, which
        // the no-mains event sets.
        sub = (ByteArraySubSection) result[events.START_EV_NO_MAINS+1].getSubSection(SUB_EVENTS_RESET_OUTPUT);
        sub.setByte0(2);
        
        //activation event
        for (int i=events.START_EV_ARM_CHANGE; i<events.END_EV_ARM_CHANGE; i++) {
            sub = (ByteArraySubSection) result[i].getSubSection(SUB_EVENTS_SET_OUTPUT);
            sub.setByte0(3);
            // The index is advanced inside the loop, so the arm-change range is read as pairs: the
            // even slot sets output 3 and the next slot resets it. An odd-length range would make
            // the last ++i reach END_EV_ARM_CHANGE itself.
            sub = (ByteArraySubSection) result[++i].getSubSection(SUB_EVENTS_RESET_OUTPUT);
            sub.setByte0(3);
        }
        
        //keypad
        for (int i=events.START_EV_KEYPAD_0; i<events.START_EV_KEYPAD_0+20+SEC_VIRTUAL_KEYPADS_LEN; i++) {
            result[i].getSubSection(SUB_EVENTS_ARM_REQUEST).setValue(0);
        }

        for (int i=events.START_EV_KEYPAD_1; i<events.START_EV_KEYPAD_1+20+SEC_VIRTUAL_KEYPADS_LEN; i++) {
            result[i].getSubSection(SUB_EVENTS_ARM_REQUEST).setValue(1);
        }
        
        for (int i=events.START_EV_ALLARME_ZONA; i<events.END_EV_ALLARME_ZONA; i++) {
            result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {1,3,0});
        }
        for (int i=events.START_EV_MASK_ZONA; i<events.END_EV_MASK_ZONA; i++) {
            result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,8,8});
        }
        for (int i=events.START_EV_TAMPER_ZONA; i<events.END_EV_TAMPER_ZONA; i++) {
            result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {1,3,7});
        }
        
        for (int i=events.START_EV_RT_ALL_ZONA; i<events.END_EV_RT_ALL_ZONA; i++) {
            result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {6,0,0});
        }
        
        //evento escl_zona
        for (int i=events.START_EV_ESCL_ZONA; i<events.END_EV_ESCL_ZONA; i++) {
            result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {5,7,0});
        }
        
        //timer
        for (int i=events.START_EV_TIMER_GENERICO; i<events.END_EV_TIMER_GENERICO; i++) {
            result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {6,0,0});
        }
        
        //activation event
        for (int i=events.START_EV_ARM_CHANGE; i<events.END_EV_ARM_CHANGE; i++) {
            // The activation events get their event code here, after the pairwise set/reset output
            // step above.
            result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {4,0,0});
        }
        
        //evento lost perif
        for (int i=events.START_EV_LOST_PERIF; i<events.END_EV_LOST_PERIF; i++) {
            result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,3,0});
        }
        
        // The panel tamper event and the one after it share code 1,3,7; only the first one gets
        // its set output byte cleared above.
        result[events.START_EV_PANEL_TAMPER].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {1,3,7});
        result[events.START_EV_PANEL_TAMPER+1].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {1,3,7});
        
        for (int i=events.START_EV_PERIF_TAMPER; i<events.END_EV_PERIF_TAMPER; i++) {
            result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,4,1});
        }        
        
        for (int i=events.START_EV_PERIF_TAMPER; i<events.END_EV_PERIF_TAMPER; i++) {
            result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,4,1});
        }
        
        result[events.START_EV_NO_MAINS].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,0,1});
        result[events.START_EV_NO_MAINS+1].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,0,1});
        
        result[events.START_EV_LOW_BATTERY].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,0,2});
        result[events.START_EV_LOW_BATTERY+1].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,0,2});

        result[events.START_EV_NO_ETHERNET].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,5,0});
        result[events.START_EV_NO_ETHERNET+1].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,5,0});
        
        result[events.START_EV_NO_PSTN].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,5,1});
        result[events.START_EV_NO_PSTN+1].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,5,1});

        result[events.START_EV_NO_GSM].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,5,2});
        result[events.START_EV_NO_GSM+1].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,5,2});

        // One loop spans from the system maintenance start to the area maintenance end, so every
        // event between them gets code 3,0,0.
        for (int i=events.START_EV_MANUTENZIONE_SYS; i<events.END_EV_MANUTENZIONE_AREA; i++) {
            result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,0,0});
        }

        result[events.START_EV_TAMPER_USCITA_CONT].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,2,4});
        result[events.START_EV_TAMPER_USCITA_CONT+1].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,2,4});
        
        for (int i=events.START_EV_WARN_FUSE; i<events.END_EV_WARN_FUSE; i++) {
                result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,0,0});
        }

        // Covers every event from the GPRS user start to the PSTN user end with a single code.
        for (int i=events.START_EV_REMOTE_ASSISTANCE_GPRS_USER; i<events.END_EV_REMOTE_ASSISTANCE_PSTN_USER; i++) {
                result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {4,1,0});
        }

        for (int i=events.START_EV_TIMER_NEGLIGENZA; i<events.END_EV_TIMER_NEGLIGENZA; i++) {
                result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {4,0,4});
        }

        
        for (int i=events.START_EV_ALLARME_PART; i<events.END_EV_ALLARME_PART; i++) {
            result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {1,3,0});
        }     
        
        for (int i=events.START_EV_TAMPER_PART; i<events.END_EV_TAMPER_PART; i++) {
            result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {1,3,7});
        }     

        for (int i=events.START_EV_MASK_PART; i<events.END_EV_MASK_PART; i++) {
            result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,8,8});
        }     

        for (int i=events.START_EV_KEYPAD_0; i<events.END_EV_KEYPAD_9; i++) {
            result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {1,2,0});
        }
        
        result[events.START_EV_BAD_BATTERY].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,1,1});
        result[events.START_EV_PERIODIC_CHECK].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {6,0,2});

        // Unlike most ranges here, this loop includes its END index, so END_EV_BAD_COMM must be
        // the last event of the range and not one past it.
        for (int i=events.START_EV_BAD_COMM; i<=events.END_EV_BAD_COMM; i++) {
                result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,5,4});
        }
        
        result[events.START_EV_SHUTDOWN].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {6,0,0});
        
         //per riconosciuto codice di un qualsiasi utente
        
        for (int i=events.START_EV_RICONOSCIUTO_CODICE; i<=events.END_EV_RICONOSCIUTO_CODICE; i++) {
                result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {4,2,2});
        }
        
        result[events.START_EV_BAD_CODE].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {4,2,1});
        result[events.START_EV_PIN_VIOLATO].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {6,0,0});
        
        // The range runs from the green reader start to the yellow reader end and excludes that
        // end index.
        for (int i=events.START_EV_LETTORE_VERDE; i<events.END_EV_LETTORE_GIALLO; i++) {
            result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {6,0,0});
        }     
        
        return result;
    }  
    
    /**
     * The parameter is an event index, passed to events; it throws a NullPointerException while
     * events is null.
     */
    public String getEventName(int start) {
        return events.getEventDescription(start);
    }

    /**
     * Returns the advanced description for an event index, from events.
     */
    public String getEventDescription(int start) {
        return events.getAdvancedDescription(start);
    }
  
    /**
     * Builds the single extended Ethernet section, with section id 0 and 59 as its third
     * constructor argument.
     */
    private GeneralSection[] generateExtendedEthernetParamsRel1() {
        GeneralSection[] result = new GeneralSection[1];
        
        // The second constructor argument numbers each subsection in order, 1 to 12; for string
        // subsections the first argument is the length, e.g. 64 for the sender address.
        Bit16SubSection opts = new Bit16SubSection(0,1);
        WordSubSection HttpWsDefaultPort = new WordSubSection(0,2);
        WordSubSection HttpsWsDefaultPort = new WordSubSection(0,3);
        StringSubSection EMailFrom = new StringSubSection(64,4);
        StringSubSection DynService = new StringSubSection(48,5);
        WordSubSection DynServicePort = new WordSubSection(0,6);
        StringSubSection DynHostName = new StringSubSection(48,7);
        StringSubSection DynUser = new StringSubSection(40,8);
        StringSubSection DynPassword = new StringSubSection(24,9);
        StringSubSection DynCheck= new StringSubSection(40,10);
        WordSubSection DynCheckPort = new WordSubSection(0,11);
        // The external IP is held as a 32-bit value and starts at 0L.
        Int32SubSection ExtIP = new Int32SubSection(0L,12);
        
        opts.setName(SUB_ETHERNET_EXT_OPTS);
        HttpWsDefaultPort.setName(SUB_ETHERNET_EXT_HTTP_PORT);
        HttpsWsDefaultPort.setName(SUB_ETHERNET_EXT_HTTPS_PORT);
        EMailFrom.setName(SUB_ETHERNET_EXT_EMAIL_FROM);
        DynService.setName(SUB_ETHERNET_EXT_DYN_SERVICE);
        DynServicePort.setName(SUB_ETHERNET_EXT_DYN_SERVICE_PORT);
        DynHostName.setName(SUB_ETHERNET_EXT_DYN_HOST);
        DynUser.setName(SUB_ETHERNET_EXT_DYN_USER);
        DynPassword.setName(SUB_ETHERNET_EXT_DYN_PASSWORD);
        DynCheck.setName(SUB_ETHERNET_EXT_DYN_CHECK_IP);
        DynCheckPort.setName(SUB_ETHERNET_EXT_DYN_CHECK_PORT);
        ExtIP.setName(SUB_ETHERNET_EXT_EXTERNAL_IP);
        
        // Only bit 0 is named; the other fifteen captions are empty.
        opts.setBitCaptions(new String[] {SUB_ETHERNET_EXT_OPTS_B0, "","","","","","","","","","","","","","",""});
        
        // Default ports are 80 for HTTP and 443 for HTTPS; both dynamic DNS ports also default to
        // 80.
        HttpWsDefaultPort.setValue(80);
        HttpsWsDefaultPort.setValue(443);
        DynCheckPort.setValue(80);
        DynServicePort.setValue(80);
        DynCheck.setValue("checkip.dyndns.com");
        DynService.setValue("members.dyndns.org");

              
        result[0] = new GeneralSection(0, SEC_ETHERNET_EXT , 59);
        result[0].setIndex(0);
                
        result[0].addSubSection(opts)
                .addSubSection(HttpWsDefaultPort)
                .addSubSection(HttpsWsDefaultPort)
                .addSubSection(EMailFrom)
                .addSubSection(DynService)
                .addSubSection(DynServicePort)
                .addSubSection(DynHostName)
                .addSubSection(DynUser)
                .addSubSection(DynPassword)
                .addSubSection(DynCheck)
                .addSubSection(DynCheckPort)
                .addSubSection(ExtIP);
        return result;
    }

}
