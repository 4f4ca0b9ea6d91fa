package org.pelvabex.ksenia.lares.version.control.old.releases;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;
import org.pelvabex.ksenia.communication.VersionControlSupport;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.RealtimeProvider;
import org.pelvabex.ksenia.devices.general.SynchronizationAble;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.openide.util.NbBundle;

// Constant codes for the Lares 1.0 data sections and the labels loaded from the resource bundle.
public class Lares1_0 implements GeneralDeviceProvider,
                           ProgrammingWizardProvider,
                           PropertyChangeListener,
                           RealtimeProvider, SynchronizationAble, VersionControlSupport {

    /**
     * These are section codes; the trailing comment on each line gives the decimal value. These
     * int finals are compile-time constants, so other classes copy the value in when compiled.
     * Changing one means recompiling every class that uses it.
     */
    public static final int _S_IO_LARES = 0x28;//40;
    public static final int _S_USCITA_LARES = 0x27;//39;
    public static final int _S_ARM_REQ = 0x26;//38;
    public static final int _S_PARTIZIONE = 0x25;//37;
    public static final int _S_ZONE_AND_GROUP= 0x24;       //36;

    /**
     * The codes here run 0x21 to 0x23 and sit below the 0x24 to 0x28 group above. They are grouped
     * by subject, not in numeric order. Check for clashes by value when adding a code.
     */
    public static final int _S_ETHERNET_INTERFACE = 0x21;//33;
    public static final int _S_DATA_EV_LARES = 0x22;//34;
    public static final int _S_ZONE_LARES = 0x23;//35;


    /**
     * 0x29 is not used by any constant here. The codes from 0x2a run upward from that point.
     */
    public static final int _S_WEBSERVER=0x2a;//42;
    public static final int _S_LOGGER_DATA = 0x2b;//43;
    public static final int _S_OPTIONS_LARES = 0x2c;//44;
    public static final int _S_REALTIME_ZONE = 0x2d;//45;
    public static final int _S_PROG_ORARIO = 0x2e;//46;
    public static final int _S_TIMERS_PROG_ORARIO = 0x2f;//47;

    public static final int _S_RT_PERIFERICHE =0x30;//48;
    public static final int _S_RF_TAG_ID  =  0x31;//49
    public static final int _S_RFID_KEY  =   0x32;//50
    public static final int _S_RUNNING_TIME   =0x33;//51
    /**
     * This shares 0x33 with _S_RUNNING_TIME, so comparing against either constant matches the same
     * section. A switch statement cannot list both as case labels.
     */
    public static final int _S_TIMESTAMP   =0x33;//51

    public static final int _S_TASTIERA_PROG  = 0x34;//52

    public static final int _S_PROG_CODICE    =0x35;//53
    public static final int _S_CODICE_PIN_LARES   =0x36;//54
    
    public static final int _S_OUT_RUNTIME_DATA =0x37;//55

    public static final int _S_PARTIZIONE_RUNTIME_DATA=0x38;//56
    
    /**
     * 0x39 is skipped between the partition runtime data and the timers.
     */
    public static final int _S_TIMERS   =0x3a;//58

    public static final int _S_ETHERNET_INTERFACE_EXT = 0x3b; //59
    /**
     * 0x3c is skipped before this code, and 0x3f to 0x41 are skipped before _S_OPZIONI_VOLO. A new
     * code placed in either gap must not collide with a value defined elsewhere.
     */
    public static final int _S_OPZIONI_PONTIS=0x3d;//61
    public static final int _S_PERIPHERAL_VERSION=0x3e;//62
    public static final int _S_OPZIONI_VOLO   =0x42;//66

    /**
     * The real-time command codes sit at 0xf0 and above, apart from the section codes, which stop
     * at 0x42 here. A value can therefore be told apart as a command or a section by its range.
     */
    public static final int _S_RT_COMMAND_SET_OUTPUT     = 0xf0;
    public static final int _S_RT_COMMAND_ARM_PARTITION  = 0xf1;
    public static final int _S_RT_COMMAND_BYPASS_ZONE    = 0xf2;

    /**
     * Every label below reads this field while the class initialises, and static fields initialise
     * in the order written. This declaration must stay above all the labels, or they would call
     * getString on a null bundle. The bundle is looked up through Lares.class, not this class, so
     * every key must exist in the Lares bundle. A missing key throws MissingResourceException and
     * the whole class fails to load.
     */
    static final ResourceBundle rb = NbBundle.getBundle(Lares.class);
    
    
    /**
     * Every *_START constant in this class is 0. It is a compile-time constant, while the String
     * labels next to it are not: the labels are read from the bundle once, when the class loads,
     * in the default locale at that moment. Changing the locale later does not change them.
     */
    public static final int SEC_ZONES_START=0;
    /**
     * The SEC_ label names the section, and the SUB_ labels that follow name its fields. Each
     * field's text is the bundle value under the key of the same name.
     */
    public static final String SEC_ZONES =   Lares1_0.rb.getString("SEC_ZONES");
    public static final String SUB_ZONES_MODO =  Lares1_0.rb.getString("SUB_ZONES_MODO");
    public static final String SUB_ZONES_THR_MIN =   Lares1_0.rb.getString("SUB_ZONES_THR_MIN");
    public static final String SUB_ZONES_THR_LOW =   Lares1_0.rb.getString("SUB_ZONES_THR_LOW");
    public static final String SUB_ZONES_THR_MED =   Lares1_0.rb.getString("SUB_ZONES_THR_MED");
    public static final String SUB_ZONES_THR_MAX =   Lares1_0.rb.getString("SUB_ZONES_THR_MAX");
    public static final String SUB_ZONES_BILANCIAMENTO = Lares1_0.rb.getString("SUB_ZONES_BILANCIAMENTO");
    public static final String SUB_ZONES_CICLI =   Lares1_0.rb.getString("SUB_ZONES_CICLI");
    public static final String SUB_ZONES_STD_LEN =  Lares1_0.rb.getString("SUB_ZONES_STD_LEN");
    public static final String SUB_ZONES_DURATA_PLUS =  Lares1_0.rb.getString("SUB_ZONES_DURATA_PLUS");
    public static final String SUB_ZONES_DURATA_WIN =  Lares1_0.rb.getString("SUB_ZONES_DURATA_WIN");
    public static final String SUB_ZONES_IDLE_TIM =   Lares1_0.rb.getString("SUB_ZONES_IDLE_TIM");
    public static final String SUB_ZONES_DESCRIZIONE =  Lares1_0.rb.getString("SUB_ZONES_DESCRIZIONE");
    public static final String SUB_ZONES_MASCHERA_PARTIZIONI =  Lares1_0.rb.getString("SUB_ZONES_MASCHERA_PARTIZIONI");
    public static final String SUB_ZONES_ATTRIBUTI_ZONA =  Lares1_0.rb.getString("SUB_ZONES_ATTRIBUTI_ZONA");
    /**
     * The _B0 to _B4 labels name single bits of the zone attributes field that
     * SUB_ZONES_ATTRIBUTI_ZONA labels. Adding a bit means adding a matching key to the bundle.
     */
    public static final String SUB_ZONES_ATTRIBUTI_ZONA_B0 =  Lares1_0.rb.getString("SUB_ZONES_ATTRIBUTI_ZONA_B0");
    public static final String SUB_ZONES_ATTRIBUTI_ZONA_B1 =  Lares1_0.rb.getString("SUB_ZONES_ATTRIBUTI_ZONA_B1");
    public static final String SUB_ZONES_ATTRIBUTI_ZONA_B2 =  Lares1_0.rb.getString("SUB_ZONES_ATTRIBUTI_ZONA_B2");
    public static final String SUB_ZONES_ATTRIBUTI_ZONA_B3 =  Lares1_0.rb.getString("SUB_ZONES_ATTRIBUTI_ZONA_B3");
    public static final String SUB_ZONES_ATTRIBUTI_ZONA_B4 =  Lares1_0.rb.getString("SUB_ZONES_ATTRIBUTI_ZONA_B4");
    public static final String SUB_ZONES_EXIT_LEVEL =  Lares1_0.rb.getString("SUB_ZONES_EXIT_LEVEL");
    public static final String SUB_ZONES_PREALARM_LEVEL =  Lares1_0.rb.getString("SUB_ZONES_PREALARM_LEVEL");
    public static final String SUB_ZONES_AUTO_BYPASS_MODE =  Lares1_0.rb.getString("SUB_ZONES_AUTO_BYPASS_MODE");
    
    
    public static final int SEC_LARES_PERIPHERAL_START=0;
    public static final String SEC_LARES_PERIPHERAL =   Lares1_0.rb.getString("SEC_LARES_PERIPHERAL");
    public static final String SUB_LARES_PERIPHERAL =  Lares1_0.rb.getString("SUB_LARES_PERIPHERAL");
    /**
     * W0 to W9 give ten peripheral word labels. Each needs its own bundle key.
     */
    public static final String SUB_LARES_PERIPHERAL_W0 =  Lares1_0.rb.getString("SUB_LARES_PERIPHERAL_W0");
    public static final String SUB_LARES_PERIPHERAL_W1 =   Lares1_0.rb.getString("SUB_LARES_PERIPHERAL_W1");
    public static final String SUB_LARES_PERIPHERAL_W2 =   Lares1_0.rb.getString("SUB_LARES_PERIPHERAL_W2");
    public static final String SUB_LARES_PERIPHERAL_W3 =   Lares1_0.rb.getString("SUB_LARES_PERIPHERAL_W3");
    public static final String SUB_LARES_PERIPHERAL_W4 =   Lares1_0.rb.getString("SUB_LARES_PERIPHERAL_W4");
    public static final String SUB_LARES_PERIPHERAL_W5 =   Lares1_0.rb.getString("SUB_LARES_PERIPHERAL_W5");
    public static final String SUB_LARES_PERIPHERAL_W6 =   Lares1_0.rb.getString("SUB_LARES_PERIPHERAL_W6");
    public static final String SUB_LARES_PERIPHERAL_W7 =   Lares1_0.rb.getString("SUB_LARES_PERIPHERAL_W7");
    public static final String SUB_LARES_PERIPHERAL_W8 =   Lares1_0.rb.getString("SUB_LARES_PERIPHERAL_W8");
    public static final String SUB_LARES_PERIPHERAL_W9 =   Lares1_0.rb.getString("SUB_LARES_PERIPHERAL_W9");
   
    public static final int SEC_LARES_OUTPUTS_START=0;
    public static final String SEC_LARES_OUTPUTS =    Lares1_0.rb.getString("SEC_LARES_OUTPUTS");
    public static final String SUB_LARES_OUTPUTS_MODE =   Lares1_0.rb.getString("SUB_LARES_OUTPUTS_MODE");
    public static final String SUB_LARES_OUTPUTS_POLARITY = Lares1_0.rb.getString("SUB_LARES_OUTPUTS_POLARITY");
    public static final String SUB_LARES_OUTPUTS_T_ON =    Lares1_0.rb.getString("SUB_LARES_OUTPUTS_T_ON");
    public static final String SUB_LARES_OUTPUTS_T_OFF =    Lares1_0.rb.getString("SUB_LARES_OUTPUTS_T_OFF");
    public static final String SUB_LARES_OUTPUTS_MASCHERA_PARTIZIONI =     Lares1_0.rb.getString("SUB_LARES_OUTPUTS_MASCHERA_PARTIZIONI");
    public static final String SUB_LARES_OUTPUTS_DESCRIZIONE =     Lares1_0.rb.getString("SUB_LARES_OUTPUTS_DESCRIZIONE");
    public static final String SUB_LARES_OUTPUTS_FILTRO =     Lares1_0.rb.getString("SUB_LARES_OUTPUTS_FILTRO");
    public static final String SUB_LARES_OUTPUTS_OPZIONI =    Lares1_0.rb.getString("SUB_LARES_OUTPUTS_OPZIONI");
    /**
     * B0 and B1 label individual bits of the output options field.
     */
    public static final String SUB_LARES_OUTPUTS_OPZIONI_B0 =     Lares1_0.rb.getString("SUB_LARES_OUTPUTS_OPZIONI_B0");
    public static final String SUB_LARES_OUTPUTS_OPZIONI_B1 = 	Lares1_0.rb.getString("SUB_LARES_OUTPUTS_OPZIONI_B1");
    
    
    public static final int SEC_ARM_REQUESTS_START=0;
    public static final String SEC_ARM_REQUESTS =  Lares1_0.rb.getString("SEC_ARM_REQUESTS");
    public static final String SUB_ARM_REQUESTS_DESCRIPTION =  Lares1_0.rb.getString("SUB_ARM_REQUESTS_DESCRIPTION");
    public static final String SUB_ARM_REQUESTS_OPTIONS =  Lares1_0.rb.getString("SUB_ARM_REQUESTS_OPTIONS");
    public static final String SUB_ARM_REQUESTS_ARM_MODE =  Lares1_0.rb.getString("SUB_ARM_REQUESTS_ARM_MODE");
    
        
    /**
     * The configured partitions and their real-time view each have their own section label. Both
     * start at 0.
     */
    public static final int SEC_PARTITIONS_START=0;
    public static final int SEC_RT_PARTITIONS_START=0;
    public static final String SEC_PARTITIONS =   Lares1_0.rb.getString("SEC_PARTITIONS");
    public static final String SEC_RT_PARTITIONS =   Lares1_0.rb.getString("SEC_RT_PARTITIONS");
    public static final String SUB_PARTITIONS_DESCRIPTION =  Lares1_0.rb.getString("SUB_PARTITIONS_DESCRIPTION");
    public static final String SUB_PARTITIONS_RELOAD_T_PREALLARME =   Lares1_0.rb.getString("SUB_PARTITIONS_RELOAD_T_PREALLARME");
    public static final String SUB_PARTITIONS_RELOAD_T_EXIT =   Lares1_0.rb.getString("SUB_PARTITIONS_RELOAD_T_EXIT");
    public static final String SUB_PARTITIONS_RELOAD_T_PREAVVISO =   Lares1_0.rb.getString("SUB_PARTITIONS_RELOAD_T_PREAVVISO");
    public static final String SUB_PARTITIONS_RELOAD_T_PATROL =   Lares1_0.rb.getString("SUB_PARTITIONS_RELOAD_T_PATROL");
    public static final String SUB_PARTITIONS_RELOAD_T_NEGLIGENZA =    Lares1_0.rb.getString("SUB_PARTITIONS_RELOAD_T_NEGLIGENZA");
    public static final String SUB_PARTITIONS_RELOAD_T_CICLO =Lares1_0.rb.getString("SUB_PARTITIONS_RELOAD_T_CICLO");
    public static final String SUB_PARTITIONS_MAX_EXIT_LEVEL = Lares1_0.rb.getString("SUB_PARTITIONS_MAX_EXIT_LEVEL");
    public static final String SUB_PARTITIONS_ATTRIBUTI =     Lares1_0.rb.getString("SUB_PARTITIONS_ATTRIBUTI");
    /**
     * B0 to B2 label bits of the partition attributes field.
     */
    public static final String SUB_PARTITIONS_ATTRIBUTI_B0 =     Lares1_0.rb.getString("SUB_PARTITIONS_ATTRIBUTI_B0");
    public static final String SUB_PARTITIONS_ATTRIBUTI_B1 =     Lares1_0.rb.getString("SUB_PARTITIONS_ATTRIBUTI_B1");
    public static final String SUB_PARTITIONS_ATTRIBUTI_B2 =     Lares1_0.rb.getString("SUB_PARTITIONS_ATTRIBUTI_B2");
    public static final String SUB_PARTITIONS_STATUS =  Lares1_0.rb.getString("SUB_PARTITIONS_STATUS");
    public static final String SUB_PARTITIONS_EXIT_STATUS =  Lares1_0.rb.getString("SUB_PARTITIONS_EXIT_STATUS");
    public static final String SUB_PARTITIONS_PREALARM_STATUS =  Lares1_0.rb.getString("SUB_PARTITIONS_PREALARM_STATUS");
    public static final String SUB_PARTITIONS_FLAGS =  Lares1_0.rb.getString("SUB_PARTITIONS_FLAGS");
    /**
     * B0 to B7 give one label per bit, covering a full byte of partition flags.
     */
    public static final String SUB_PARTITIONS_FLAGS_B0 =  Lares1_0.rb.getString("SUB_PARTITIONS_FLAGS_B0");
    public static final String SUB_PARTITIONS_FLAGS_B1 =  Lares1_0.rb.getString("SUB_PARTITIONS_FLAGS_B1");
    public static final String SUB_PARTITIONS_FLAGS_B2 =  Lares1_0.rb.getString("SUB_PARTITIONS_FLAGS_B2");
    public static final String SUB_PARTITIONS_FLAGS_B3 =  Lares1_0.rb.getString("SUB_PARTITIONS_FLAGS_B3");
    public static final String SUB_PARTITIONS_FLAGS_B4 =  Lares1_0.rb.getString("SUB_PARTITIONS_FLAGS_B4");
    public static final String SUB_PARTITIONS_FLAGS_B5 =  Lares1_0.rb.getString("SUB_PARTITIONS_FLAGS_B5");
    public static final String SUB_PARTITIONS_FLAGS_B6 =  Lares1_0.rb.getString("SUB_PARTITIONS_FLAGS_B6");
    public static final String SUB_PARTITIONS_FLAGS_B7 =  Lares1_0.rb.getString("SUB_PARTITIONS_FLAGS_B7");    
    public static final String SUB_PARTITIONS_PUSH_STATUS = Lares1_0.rb.getString("SUB_PARTITIONS_PUSH_STATUS");
    public static final String SUB_PARTITIONS_RONDA = 	Lares1_0.rb.getString("SUB_PARTITIONS_RONDA");
       
    
    
    public static final int SEC_ZONES_IN_AND_START=0;
    public static final String SEC_ZONES_IN_AND =     Lares1_0.rb.getString("SEC_ZONES_IN_AND");
    public static final String SUB_ZONES_IN_AND_ZONES =    Lares1_0.rb.getString("SUB_ZONES_IN_AND_ZONES");
    public static final String SUB_ZONES_IN_AND_TIMER =     Lares1_0.rb.getString("SUB_ZONES_IN_AND_TIMER");
    public static final String SUB_ZONES_IN_AND_ATTRIBUTI =    Lares1_0.rb.getString("SUB_ZONES_IN_AND_ATTRIBUTI");
    /**
     * B0 and B1 label bits of the AND-zone attributes field.
     */
    public static final String SUB_ZONES_IN_AND_ATTRIBUTI_B0 =    Lares1_0.rb.getString("SUB_ZONES_IN_AND_ATTRIBUTI_B0");
    public static final String SUB_ZONES_IN_AND_ATTRIBUTI_B1 =    Lares1_0.rb.getString("SUB_ZONES_IN_AND_ATTRIBUTI_B1");
            
       
    public static final int SEC_RUBRICA_START=0;
    public static final String SEC_RUBRICA =    Lares1_0.rb.getString("SEC_RUBRICA");
    public static final String SUB_RUBRICA_NOME =     Lares1_0.rb.getString("SUB_RUBRICA_NOME");
    public static final String SUB_RUBRICA_NUMERO =     Lares1_0.rb.getString("SUB_RUBRICA_NUMERO");
    public static final String SUB_RUBRICA_EMAIL =     Lares1_0.rb.getString("SUB_RUBRICA_EMAIL");

    public static final String SUB_RUBRICA_OPZIONI =     Lares1_0.rb.getString("SUB_RUBRICA_OPZIONI");
    /**
     * B0 to B5 label individual bits of the phone book options field.
     */
    public static final String SUB_RUBRICA_OPZIONI_B0 =     Lares1_0.rb.getString("SUB_RUBRICA_OPZIONI_B0");
    public static final String SUB_RUBRICA_OPZIONI_B1 =     Lares1_0.rb.getString("SUB_RUBRICA_OPZIONI_B1");
    public static final String SUB_RUBRICA_OPZIONI_B2 =     Lares1_0.rb.getString("SUB_RUBRICA_OPZIONI_B2");
    public static final String SUB_RUBRICA_OPZIONI_B3 =     Lares1_0.rb.getString("SUB_RUBRICA_OPZIONI_B3");
    public static final String SUB_RUBRICA_OPZIONI_B4 =     Lares1_0.rb.getString("SUB_RUBRICA_OPZIONI_B4");
    public static final String SUB_RUBRICA_OPZIONI_B5 =    Lares1_0.rb.getString("SUB_RUBRICA_OPZIONI_B5");
            
    
    public static final int SEC_GPRS_START=0;
    public static final String SEC_GPRS =     Lares1_0.rb.getString("SEC_GPRS");
    public static final String SUB_GPRS_APN =     Lares1_0.rb.getString("SUB_GPRS_APN");
    public static final String SUB_GPRS_USERNAME =   Lares1_0.rb.getString("SUB_GPRS_USERNAME");
    public static final String SUB_GPRS_PASSWORD =    Lares1_0.rb.getString("SUB_GPRS_PASSWORD");
    public static final String SUB_GPRS_DNS =    Lares1_0.rb.getString("SUB_GPRS_DNS");
    public static final String SUB_GPRS_SMTP =    Lares1_0.rb.getString("SUB_GPRS_SMTP");
    public static final String SUB_GPRS_SMTPUser =    Lares1_0.rb.getString("SUB_GPRS_SMTPUser");
    public static final String SUB_GPRS_SMTPPassword =    Lares1_0.rb.getString("SUB_GPRS_SMTPPassword");
    public static final String SUB_GPRS_MailFrom =    Lares1_0.rb.getString("SUB_GPRS_MailFrom");
    public static final String SUB_GPRS_MailTo =    Lares1_0.rb.getString("SUB_GPRS_MailTo");
    /**
     * BYTE0 to BYTE3 label the four separate bytes of the DNS entry that SUB_GPRS_DNS names.
     */
    public static final String SUB_GPRS_DNS_BYTE0 =    Lares1_0.rb.getString("SUB_GPRS_DNS_BYTE0");
    public static final String SUB_GPRS_DNS_BYTE1 =    Lares1_0.rb.getString("SUB_GPRS_DNS_BYTE1");
    public static final String SUB_GPRS_DNS_BYTE2 =    Lares1_0.rb.getString("SUB_GPRS_DNS_BYTE2");
    public static final String SUB_GPRS_DNS_BYTE3 =    Lares1_0.rb.getString("SUB_GPRS_DNS_BYTE3");
               
    public static final int SEC_GSM_SIM_OPTIONS_START=0;        
    public static final String SEC_GSM_SIM_OPTIONS =     Lares1_0.rb.getString("SEC_GSM_SIM_OPTIONS");
    public static final String SUB_GSM_SIM_OPTIONS_PERIODO_CREDITO =   Lares1_0.rb.getString("SUB_GSM_SIM_OPTIONS_PERIODO_CREDITO");
    public static final String SUB_GSM_SIM_OPTIONS_STRINGA_INIZIALE =    Lares1_0.rb.getString("SUB_GSM_SIM_OPTIONS_STRINGA_INIZIALE");
    public static final String SUB_GSM_SIM_OPTIONS_SOGLIA =    Lares1_0.rb.getString("SUB_GSM_SIM_OPTIONS_SOGLIA");
    public static final String SUB_GSM_SIM_OPTIONS_MODALITA_RICHIESTA =    Lares1_0.rb.getString("SUB_GSM_SIM_OPTIONS_MODALITA_RICHIESTA");
    public static final String SUB_GSM_SIM_OPTIONS_CREDITO_STRINGA =    Lares1_0.rb.getString("SUB_GSM_SIM_OPTIONS_CREDITO_STRINGA");
    public static final String SUB_GSM_SIM_OPTIONS_CREDITO_NUMERO =    Lares1_0.rb.getString("SUB_GSM_SIM_OPTIONS_CREDITO_NUMERO");
    public static final String SUB_GSM_SIM_OPTIONS_SCADENZA_SIM =    Lares1_0.rb.getString("SUB_GSM_SIM_OPTIONS_SCADENZA_SIM");
    public static final String SUB_GSM_SIM_OPTIONS_PERIODO_SCADENZA =    Lares1_0.rb.getString("SUB_GSM_SIM_OPTIONS_PERIODO_SCADENZA");
    public static final String SUB_GSM_SIM_OPTIONS_STRINGA_SCADENZA =    Lares1_0.rb.getString("SUB_GSM_SIM_OPTIONS_STRINGA_SCADENZA");
    public static final String SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S =    Lares1_0.rb.getString("SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S");
    public static final String SUB_GSM_SIM_OPTIONS_TEL_NUMERO =    Lares1_0.rb.getString("SUB_GSM_SIM_OPTIONS_TEL_NUMERO");
    public static final String SUB_GSM_SIM_OPTIONS_IMEI =    Lares1_0.rb.getString("SUB_GSM_SIM_OPTIONS_IMEI");
    public static final String SUB_GSM_SIM_OPTIONS_PIN =    Lares1_0.rb.getString("SUB_GSM_SIM_OPTIONS_PIN");
    /**
     * N1 and N2 label two entries of the recipient list that
     * SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S names.
     */
    public static final String SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S_N1 =    Lares1_0.rb.getString("SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S_N1");
    public static final String SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S_N2 =    Lares1_0.rb.getString("SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S_N2");
 
   
    public static final int SEC_CUST_DATA_START=0;
    public static final String SEC_CUST_DATA =    Lares1_0.rb.getString("SEC_CUST_DATA");
    public static final String SUB_CUST_DATA_CODE =    Lares1_0.rb.getString("SUB_CUST_DATA_CODE");

    
}
