package org.pelvabex.ksenia.lares.version.control.old.releases;

import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;
import org.pelvabex.ksenia.communication.VersionControlSupport;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.RealtimeProvider;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.openide.util.NbBundle;

/**
 * Holds the resource-bundle keys, release markers, model codes, zone thresholds and action codes
 * for release 1.1 of this device. It declares five interfaces, yet no method bodies are shown
 * here, so the class only compiles if it is abstract or the interfaces add no abstract methods.
 */
public class Lares1_1 implements GeneralDeviceProvider,ProgrammingWizardProvider,PropertyChangeListener,RealtimeProvider,VersionControlSupport 
{
    /**
     * Every public String constant below is read from this bundle during class initialisation. A
     * missing key makes getString throw MissingResourceException, so class loading fails. Each
     * constant therefore holds a localised text value that can differ by locale, not the key
     * itself.
     */
    static final ResourceBundle rb =     NbBundle.getBundle(Lares.class);
    
    //Sezione SUB_RT_OUTPUTS
    public static final String SUB_RT_OUTPUTS_FLAGS = rb.getString("SUB_RT_OUTPUTS_FLAGS");
    /**
     * The _Bn suffix ties each label to a bit position inside the flags field named just above it.
     * Keep the numbers in step with that position, because reordering the declarations does not
     * change which bit a label describes.
     */
    public static final String SUB_RT_OUTPUTS_FLAGS_B0 = rb.getString("SUB_RT_OUTPUTS_FLAGS_B0");
    public static final String SUB_RT_OUTPUTS_FLAGS_B1 = rb.getString("SUB_RT_OUTPUTS_FLAGS_B1");
    public static final String SUB_RT_OUTPUTS_FLAGS_B2 = rb.getString("SUB_RT_OUTPUTS_FLAGS_B2");
    public static final String SUB_RT_OUTPUTS_FLAGS_B3 = rb.getString("SUB_RT_OUTPUTS_FLAGS_B3");
    public static final String SUB_RT_OUTPUTS_FLAGS_B4 = rb.getString("SUB_RT_OUTPUTS_FLAGS_B4");
    public static final String SUB_RT_OUTPUTS_FLAGS_B5 = rb.getString("SUB_RT_OUTPUTS_FLAGS_B5");
    
    //Sezione SEC_OPTIONS
    public static final int SEC_OPTIONS_START=0;
    public static final String SEC_OPTIONS = rb.getString("SEC_OPTIONS");
    public static final String SUB_OPTIONS_TIMER_NO_MAINS = rb.getString("SUB_OPTIONS_TIMER_NO_MAINS");
    public static final String SUB_OPTIONS_WARNINGS =  rb.getString("SUB_OPTIONS_WARNINGS");
    /**
     * B0 to B9 label ten warning bits. B5 to B9 carry no note about their meaning, so keep the
     * suffix equal to the bit index if any of them is renamed.
     */
    public static final String SUB_OPTIONS_WARNING_B0  = 	rb.getString("SUB_OPTIONS_WARNING_B0");     // Trouble di Rete
    public static final String SUB_OPTIONS_WARNING_B1  = 	rb.getString("SUB_OPTIONS_WARNING_B1");    // Trouble Batteria
    public static final String SUB_OPTIONS_WARNING_B2  = 	rb.getString("SUB_OPTIONS_WARNING_B2");     // Memoria di massa non disponibile
    public static final String SUB_OPTIONS_WARNING_B3  = 	rb.getString("SUB_OPTIONS_WARNING_B3");    // Errore di tamper con cavallo su 100ohms
    public static final String SUB_OPTIONS_WARNING_B4  = 	rb.getString("SUB_OPTIONS_WARNING_B4");    // Troppi periferiche collegate o quantita di periferiche cambiata
    public static final String SUB_OPTIONS_WARNING_B5  = 	rb.getString("SUB_OPTIONS_WARNING_B5");
    public static final String SUB_OPTIONS_WARNING_B6  = 	rb.getString("SUB_OPTIONS_WARNING_B6");
    public static final String SUB_OPTIONS_WARNING_B7  = 	rb.getString("SUB_OPTIONS_WARNING_B7");
    public static final String SUB_OPTIONS_WARNING_B8  = 	rb.getString("SUB_OPTIONS_WARNING_B8");
    public static final String SUB_OPTIONS_WARNING_B9  = 	rb.getString("SUB_OPTIONS_WARNING_B9");
    public static final String SUB_OPTIONS_FIRST_PERIODIC=	rb.getString("SUB_OPTIONS_FIRST_PERIODIC");
    public static final String SUB_OPTIONS_PERIODIC_PERIOD=	rb.getString("SUB_OPTIONS_PERIODIC_PERIOD");
    
    
    //Sezione SUB_RT_PERIPHERALS
    public static final int SEC_RT_PERIPHERALS_START=0;
    public static final String SEC_RT_PERIPHERALS= rb.getString("SEC_RT_PERIPHERALS");
    public static final String SUB_RT_PERIPHERALS_SN= rb.getString("SUB_RT_PERIPHERALS_SN");
    public static final String SUB_RT_PERIPHERALS_ADDRESS= rb.getString("SUB_RT_PERIPHERALS_ADDRESS");
    public static final String SUB_RT_PERIPHERALS_INDEX= rb.getString("SUB_RT_PERIPHERALS_INDEX"); //Index
    public static final String SUB_RT_PERIPHERALS_FLAGS= rb.getString("SUB_RT_PERIPHERALS_FLAGS");//Flags
    public static final String SUB_RT_PERIPHERALS_FLAGS_B0= rb.getString("SUB_RT_PERIPHERALS_FLAGS_B0");
    public static final String SUB_RT_PERIPHERALS_FLAGS_B1= rb.getString("SUB_RT_PERIPHERALS_FLAGS_B1");
    public static final String SUB_RT_PERIPHERALS_FLAGS_B2= rb.getString("SUB_RT_PERIPHERALS_FLAGS_B2");

 
    //Sezione SUB_LOGGER
    public static final int SEC_LOGGER_START=0;
    public static final String SEC_LOGGER = rb.getString("SEC_LOGGER");
    public static final String SUB_LOGGER_TIMESTAMP = rb.getString("SUB_LOGGER_TIMESTAMP");  //Year	Month	Day	TimeH	TimeM
    public static final String SUB_LOGGER_EVENT_ID= rb.getString("SUB_LOGGER_EVENT_ID");
    public static final String SUB_LOGGER_EVENT_TYPE= rb.getString("SUB_LOGGER_EVENT_TYPE");
    public static final String SUB_LOGGER_GENERATOR= rb.getString("SUB_LOGGER_GENERATOR");
    public static final String SUB_LOGGER_MEAN= rb.getString("SUB_LOGGER_MEAN");
    public static final String SUB_LOGGER_MASK= rb.getString("SUB_LOGGER_MASK");


   //Sezione SUB_TIMERS
    public static final int SEC_TIMERS_START=0;
    public static final String SEC_TIMERS = rb.getString("SEC_TIMERS");
    /**
     * A reload value is made of two hour/minute pairs, four fields in total.
     */
    public static final String SUB_TIMERS_RELOAD = rb.getString("SUB_TIMERS_RELOAD");//TimeH	TimeM	TimeH	TimeM



  // Sezione SUB_ETHERNET_EXT
    public static final int SEC_ETHERNET_EXT_START=0;
    public static final String SEC_ETHERNET_EXT= rb.getString("SEC_ETHERNET_EXT");
    public static final String SUB_ETHERNET_EXT_OPTS= rb.getString("SUB_ETHERNET_EXT_OPTS");
    public static final String SUB_ETHERNET_EXT_OPTS_B0= rb.getString("SUB_ETHERNET_EXT_OPTS_B0");
    public static final String SUB_ETHERNET_EXT_HTTP_PORT= rb.getString("SUB_ETHERNET_EXT_HTTP_PORT");
    public static final String SUB_ETHERNET_EXT_HTTPS_PORT= rb.getString("SUB_ETHERNET_EXT_HTTPS_PORT");
    public static final String SUB_ETHERNET_EXT_EMAIL_FROM= rb.getString("SUB_ETHERNET_EXT_EMAIL_FROM");
    public static final String SUB_ETHERNET_EXT_DYN_SERVICE= rb.getString("SUB_ETHERNET_EXT_DYN_SERVICE");
    public static final String SUB_ETHERNET_EXT_DYN_SERVICE_PORT= rb.getString("SUB_ETHERNET_EXT_DYN_SERVICE_PORT");
    public static final String SUB_ETHERNET_EXT_DYN_HOST= rb.getString("SUB_ETHERNET_EXT_DYN_HOST");
    public static final String SUB_ETHERNET_EXT_DYN_USER= rb.getString("SUB_ETHERNET_EXT_DYN_USER");
    public static final String SUB_ETHERNET_EXT_DYN_PASSWORD= rb.getString("SUB_ETHERNET_EXT_DYN_PASSWORD");
    public static final String SUB_ETHERNET_EXT_DYN_CHECK_IP= rb.getString("SUB_ETHERNET_EXT_DYN_CHECK_IP");
    public static final String SUB_ETHERNET_EXT_DYN_CHECK_PORT= rb.getString("SUB_ETHERNET_EXT_DYN_CHECK_PORT");
    public static final String SUB_ETHERNET_EXT_EXTERNAL_IP= rb.getString("SUB_ETHERNET_EXT_EXTERNAL_IP");
    
    //Sezione SUB_PONTIS_DATA
    public static final int SEC_PONTIS_START=0;
    public static final String SEC_PONTIS = rb.getString("SEC_PONTIS");
    public static final String SUB_PONTIS_SQUILLI = rb.getString("SUB_PONTIS_SQUILLI");
    public static final String SUB_PONTIS_DURATA_DTMF= rb.getString("SUB_PONTIS_DURATA_DTMF");
    public static final String SUB_PONTIS_PAUSA_DTMF= rb.getString("SUB_PONTIS_PAUSA_DTMF");
    public static final String SUB_PONTIS_OPZIONI = rb.getString("SUB_PONTIS_OPZIONI");
    /**
     * This key is declared between the options field and its bit labels. The ordering of
     * declarations has no effect on the values.
     */
    public static final String SUB_PONTIS_UNUSED = rb.getString("SUB_PONTIS_UNUSED");
    public static final String SUB_PONTIS_OPZIONI_B0 = rb.getString("SUB_PONTIS_OPZIONI_B0");
    public static final String SUB_PONTIS_OPZIONI_B1 = rb.getString("SUB_PONTIS_OPZIONI_B1");
    public static final String SUB_PONTIS_OPZIONI_B2 = rb.getString("SUB_PONTIS_OPZIONI_B2");
    public static final String SUB_PONTIS_OPZIONI_B3 = rb.getString("SUB_PONTIS_OPZIONI_B3");
    

  // Sezione SUB_VOLO_DATA
    public static final int SEC_VOLO_START=0;
    public static final String SEC_VOLO= rb.getString("SEC_VOLO");
    public static final String SUB_VOLO_MASK= rb.getString("SUB_VOLO_MASK");
    
    public static final String SUB_VOLO_OPTS= rb.getString("SUB_VOLO_OPTS");
    public static final String SUB_VOLO_OPTS_VERDE_B0= rb.getString("SUB_VOLO_OPTS_VERDE_B0");
    public static final String SUB_VOLO_OPTS_ROSSO_B1= rb.getString("SUB_VOLO_OPTS_ROSSO_B1");
    public static final String SUB_VOLO_OPTS_BIANCO_B2= rb.getString("SUB_VOLO_OPTS_BIANCO_B2");
    public static final String SUB_VOLO_OPTS_BLU_B3= rb.getString("SUB_VOLO_OPTS_BLU_B3");
    public static final String SUB_VOLO_OPTS_GIALLO_B4= rb.getString("SUB_VOLO_OPTS_GIALLO_B4");
    


    //Sezione SUB_LARES_RUNTIME
    public static final int SEC_LARES_RUNTIME_START=0;
    public static final String SEC_LARES_RUNTIME= rb.getString("SEC_LARES_RUNTIME");
    public static final String SUB_LARES_RUNTIME_CREDIT_1= rb.getString("SUB_LARES_RUNTIME_CREDIT_1");
    public static final String SUB_LARES_RUNTIME_CREDIT_2= rb.getString("SUB_LARES_RUNTIME_CREDIT_2");
    public static final String SUB_LARES_RUNTIME_EXPIRY_1= rb.getString("SUB_LARES_RUNTIME_EXPIRY_1");
    public static final String SUB_LARES_RUNTIME_EXPIRY_2= rb.getString("SUB_LARES_RUNTIME_EXPIRY_2");
    public static final String SUB_LARES_RUNTIME_BATTERY= rb.getString("SUB_LARES_RUNTIME_BATTERY");
    public static final String SUB_LARES_RUNTIME_MAINS= rb.getString("SUB_LARES_RUNTIME_MAINS");
    public static final String SUB_LARES_RUNTIME_OPERATORE= rb.getString("SUB_LARES_RUNTIME_OPERATORE");
    public static final String SUB_LARES_RUNTIME_SIGNAL= rb.getString("SUB_LARES_RUNTIME_SIGNAL");
    

    //Sezione SUB_LARES_WARNINGS
    public static final int SEC_LARES_WARNINGS_START=0;
    public static final String SEC_LARES_WARNINGS= rb.getString("SEC_LARES_WARNINGS");
    public static final String SUB_LARES_WARNINGS_WARNINGS= rb.getString("SUB_LARES_WARNINGS_WARNINGS");
    public static final String SUB_LARES_WARNINGS_WARNINGS_B0= rb.getString("SUB_LARES_WARNINGS_WARNINGS_B0");
    public static final String SUB_LARES_WARNINGS_WARNINGS_B1= rb.getString("SUB_LARES_WARNINGS_WARNINGS_B1");
    public static final String SUB_LARES_WARNINGS_WARNINGS_B2= rb.getString("SUB_LARES_WARNINGS_WARNINGS_B2");
    public static final String SUB_LARES_WARNINGS_WARNINGS_B3= rb.getString("SUB_LARES_WARNINGS_WARNINGS_B3");
    public static final String SUB_LARES_WARNINGS_WARNINGS_B4= rb.getString("SUB_LARES_WARNINGS_WARNINGS_B4");
    public static final String SUB_LARES_WARNINGS_WARNINGS_B5= rb.getString("SUB_LARES_WARNINGS_WARNINGS_B5");
    public static final String SUB_LARES_WARNINGS_WARNINGS_B6= rb.getString("SUB_LARES_WARNINGS_WARNINGS_B6");
    public static final String SUB_LARES_WARNINGS_WARNINGS_B7= rb.getString("SUB_LARES_WARNINGS_WARNINGS_B7");
    public static final String SUB_LARES_WARNINGS_WARNINGS_B8= rb.getString("SUB_LARES_WARNINGS_WARNINGS_B8");
    public static final String SUB_LARES_WARNINGS_WARNINGS_B9= rb.getString("SUB_LARES_WARNINGS_WARNINGS_B9");

      //Sezione SUB_GPRS_REMOTE_DATA
    public static final int SEC_GPRS_REMOTE_START=0;
    public static final String SEC_GPRS_REMOTE= rb.getString("SEC_GPRS_REMOTE");
    public static final String SUB_GPRS_REMOTE_OPTIONS= rb.getString("SUB_GPRS_REMOTE_OPTIONS");
    public static final String SUB_GPRS_REMOTE_OPTIONS_B0= rb.getString("SUB_GPRS_REMOTE_OPTIONS_B0");
    public static final String SUB_GPRS_REMOTE_SERVER_PORT= rb.getString("SUB_GPRS_REMOTE_SERVER_PORT");
    public static final String SUB_GPRS_REMOTE_CLIENT_PORT= rb.getString("SUB_GPRS_REMOTE_CLIENT_PORT");
    public static final String SUB_GPRS_REMOTE_DYN_SERVICE= rb.getString("SUB_GPRS_REMOTE_DYN_SERVICE");
    public static final String SUB_GPRS_REMOTE_DYN_PORT= rb.getString("SUB_GPRS_REMOTE_DYN_PORT");
    public static final String SUB_GPRS_REMOTE_DYN_HOST= rb.getString("SUB_GPRS_REMOTE_DYN_HOST");
    public static final String SUB_GPRS_REMOTE_DYN_USER= rb.getString("SUB_GPRS_REMOTE_DYN_USER");
    public static final String SUB_GPRS_REMOTE_DYN_PASSWORD= rb.getString("SUB_GPRS_REMOTE_DYN_PASSWORD");
    
 

    //Sezione SUB_REMOTE_ASSISTANCE_DATA
    public static final int SEC_REMOTE_ASSISTANCE_START=0;
    public static final String SEC_REMOTE_ASSISTANCE= rb.getString("SEC_REMOTE_ASSISTANCE");
    public static final String SUB_REMOTE_ASSISTANCE_OPTS= rb.getString("SUB_REMOTE_ASSISTANCE_OPTS");
    public static final String SUB_REMOTE_ASSISTANCE_OPTS_B0= rb.getString("SUB_REMOTE_ASSISTANCE_OPTS_B0");
    public static final String SUB_REMOTE_ASSISTANCE_OPTS_B1= rb.getString("SUB_REMOTE_ASSISTANCE_OPTS_B1");
    public static final String SUB_REMOTE_ASSISTANCE_OPTS_B2= rb.getString("SUB_REMOTE_ASSISTANCE_OPTS_B2");
    public static final String SUB_REMOTE_ASSISTANCE_GPRS_TIMEOUT= rb.getString("SUB_REMOTE_ASSISTANCE_GPRS_TIMEOUT");
    public static final String SUB_REMOTE_ASSISTANCE_PSTN_TIMEOUT= rb.getString("SUB_REMOTE_ASSISTANCE_PSTN_TIMEOUT");
    public static final String SUB_REMOTE_ASSISTANCE_ETH_TIMEOUT= rb.getString("SUB_REMOTE_ASSISTANCE_ETH_TIMEOUT");




// Dichiarazioni quantità Release
    private final String REL0_0="0.00";
    /**
     * Release names are compared as text while the xN integers order them. 1.1.x carries a
     * wildcard last part, so it is not the same kind of string as the two-part names before it.
     */
    private final String REL1_0="1.00";
    private final String REL1_1="1.1.x";
    /**
     * Points to the release this class represents. If it is moved to another release string, the
     * matching xN number must be updated with it.
     */
    private final String CURRENT_RELEASE=REL1_1;
    /**
     * Ordinal rank of each release: NOT_REL=0 < 0.00=1 < 1.00=2 < 1.1.x=3. A new release must take
     * the next integer so that ordering by these values still holds.
     */
    private final int NOT_REL=0;
    private final int REL0_0N=1;
    private final int REL1_0N=2;
    private final int REL1_1N=3;
    /**
     * Integer.MAX_VALUE serves as an open upper bound, so it ranks above every real release
     * number.
     */
    private final int REL_MAX=Integer.MAX_VALUE;
    

    

 //Costanti per valutazioni su modelli
    
    
    public static final int IS_LARES_16=0;
    /**
     * Model codes are small integers from 0 to 4, plus 255 for the generic model. The 16IP model
     * is 4, not 1, so the codes do not follow model size.
     */
    public static final int IS_LARES_48=1;
    public static final int IS_LARES_48IP=2;
    public static final int IS_LARES_128IP=3;
    public static final int IS_LARES_16IP=4;
    /**
     * 255 is the largest value that fits in one unsigned byte.
     */
    public static final int IS_LARES_GENERIC=255;

    
 // Default thresholds for the zone input types
    
    public static final int CONST_NO_THR_MIN = 222;
    /**
     * The NO thresholds climb one step at a time from 222, giving 222, 223, 224 and 225.
     */
    public static final int CONST_NO_THR_LOW = CONST_NO_THR_MIN+1;
    public static final int CONST_NO_THR_MED = CONST_NO_THR_MIN+2;
    public static final int CONST_NO_THR_MAX = CONST_NO_THR_MIN+3;

    public static final int CONST_NC_THR_MIN = 25;
    /**
     * LOW, MED and MAX all equal MIN+1, which is 26. That leaves three NC levels sharing one value
     * rather than rising in steps like the NO set.
     */
    public static final int CONST_NC_THR_LOW = CONST_NC_THR_MIN+1;
    public static final int CONST_NC_THR_MED = CONST_NC_THR_MIN+1;
    public static final int CONST_NC_THR_MAX = CONST_NC_THR_MIN+1;

    public static final int CONST_SB_THR_MIN = 148;
    /**
     * MIN, LOW and MED are 148, 149 and 150, but MAX jumps straight to 200 instead of continuing
     * the +1 pattern.
     */
    public static final int CONST_SB_THR_LOW = CONST_SB_THR_MIN+1;
    public static final int CONST_SB_THR_MED = CONST_SB_THR_MIN+2;
    public static final int CONST_SB_THR_MAX = 200;
    
    public static final int CONST_2B_THR_MIN = 50;
    /**
     * In the 2B set, MED (225) and MAX (227) differ by only 2, while the gap from MIN to LOW is
     * 104.
     */
    public static final int CONST_2B_THR_LOW = 154;
    public static final int CONST_2B_THR_MED = 225;
    public static final int CONST_2B_THR_MAX = 227;

    public static final int CONST_3B_THR_MIN = 50;
    /**
     * 3B rises strictly: 50 < 123 < 154 < 225. Its MIN matches 2B MIN, its MED matches 2B LOW, and
     * its MAX matches 2B MED.
     */
    public static final int CONST_3B_THR_LOW = 123;
    public static final int CONST_3B_THR_MED = 154;
    public static final int CONST_3B_THR_MAX = 225;
    
    
    /**
     * These two are instance fields, unlike the SEC_MAX limits below, so each instance keeps its
     * own values. None of them is assigned here, so every one starts at 0.
     */
    public int SEC_CODES_LEN;
    public int SEC_KEYS_LEN;

    /**
     * These are static and not final, so a value written through any instance or class reaches all
     * users of Lares1_1. Each stays at 0 until something assigns it.
     */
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

    /**
     * Starts false. dataLoaded is not initialised here either, so it also starts false by default.
     */
    private boolean synchronizing=false;
    private boolean dataLoaded;
    
// Funzioni del modulo GCS
    public static final int MOD_FUNZ_STANDARD=32;
    /**
     * The GCS function codes run in a block from 32 to 37, with STANDARD at the base value 32.
     */
    public static final int MOD_FUNZ_STANDARD_0_10=33;
    public static final int MOD_FUNZ_SHOCK_DETECTOR=34;
    public static final int MOD_FUNZ_ROLLER_BLIND=35;
    public static final int MOD_FUNZ_DIGITAL_OUTPUT=36;
    public static final int MOD_FUNZ_PWM_OUTPUT=37;
   
   
 //Definizione delle azioni di arm disarm
   public static final int ARM_REQ_NO_ACTION=0;
   /**
    * These are arm requests. 0 means no action, and TOGGLE (4) is the highest value.
    */
   public static final int ARM_REQ_ARM=1;
   public static final int ARM_REQ_ARM_INSTANT=2;
   public static final int ARM_REQ_DISARM=3;
   public static final int ARM_REQ_TOGGLE=4;
   
   
   
    /**
     * The zone states run from 16 to 20. They begin at 16, so they never collide with the release
     * ranks (0 to 3) or the arm request codes (0 to 4).
     */
    public static final int ZONA_RIPOSO = 16;
    public static final int ZONA_CC = 17;
    public static final int ZONA_SABOTAGGIO = 18;
    public static final int ZONA_MASK = 19;
    public static final int ZONA_ALLARME = 20;
    /**
     * 255 is used here as the marker for unlimited cycles. It is the same value as
     * IS_LARES_GENERIC, so the context decides which meaning applies.
     */
    public static final int ZONE_CICLI_INFINITI = 255;
    
    /**
     * Message types start at 1, so 0 is not a defined type.
     */
    public static final int MESSAGE_TYPE_ZONE = 1;
    public static final int MESSAGE_TYPE_PARTITION = 2;
    public static final int MESSAGE_TYPE_USER = 3;
    public static final int MESSAGE_TYPE_MACROS = 4;

}
