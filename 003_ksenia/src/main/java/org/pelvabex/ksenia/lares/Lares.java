package org.pelvabex.ksenia.lares;

import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;
import org.pelvabex.ksenia.common.interfaces.DeviceTemplateAble;
import org.pelvabex.ksenia.communication.VersionControlSupport;
import org.pelvabex.ksenia.devices.general.Authenticable;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.RealtimeProvider;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.openide.util.NbBundle;

/**
 * Device provider for one controller family, gathering the general, wizard, realtime, version
 * control, authentication and template roles in one type. It also holds the section codes and
 * localized labels that other classes read as shared constants.
 */
public class Lares 
                        implements GeneralDeviceProvider , ProgrammingWizardProvider, PropertyChangeListener , RealtimeProvider, VersionControlSupport , Authenticable, DeviceTemplateAble {
    
    /**
     * One static array shared by every Lares instance and by any caller, because it is public and
     * not final. A new assignment or an element write is seen everywhere at once. It starts empty,
     * never null, so callers can iterate it without a null check.
     */
    public static Object[] selectedTemplates = {};
    
    /**
     * Starts false for each new instance.
     */
    private boolean createSimple = false;
    
    /**
     * Section codes sent to or read from the device. Each is an int, but every value here lies
     * between 0 and 255, so each fits in one unsigned byte. Values are not in numeric order in the
     * source, and some numbers in the sequence have no constant. Add a new code only with a number
     * not already used by another constant. Otherwise two sections become indistinguishable
     * wherever the code is compared by value.
     */
    public final static int _S_IO_LARES=40;
    public final static int _S_USCITA_LARES=39;
    public final static int _S_ARM_REQ=38;
    public final static int _S_PARTIZIONE=37;
    public final static int _S_ZONE_AND_GROUP=36;
    public final static int _S_ETHERNET_INTERFACE=33;
    public final static int _S_DATA_EV_LARES=34;
    public final static int _S_ZONE_LARES=35;
    public final static int _S_WEBSERVER=42;
    public final static int _S_LOGGER_DATA=43;
    public final static int _S_OPTIONS_LARES=44;
    public final static int _S_REALTIME_ZONE= 45;
    public final static int _S_PROG_ORARIO= 46;
    public final static int _S_TIMERS_PROG_ORARIO= 47;
    public final static int _S_RT_PERIFERICHE = 48;
    public final static int _S_TIMESTAMP = 51;
    public final static int _S_TASTIERA_PROG = 52;
    public final static int _S_RF_TAG_ID = 49;
    public final static int _S_RFID_KEY = 50;
    public final static int _S_RUNNING_TIME = 51;
    public final static int _S_PROG_CODICE = 53;
    public final static int _S_CODICE_PIN_LARES = 54;
    public final static int _S_OUT_RUNTIME_DATA = 55;
    public final static int _S_PARTIZIONE_RUNTIME_DATA = 56;
    public final static int _S_WARNINGS = 57;
    public final static int _S_TIMERS = 58;
    /**
     * 0xFE is 254. Together with 0xFD (253) and 0xFC (252) below, it sits at the top of the byte
     * range, far from the small sequential codes.
     */
    public final static int _S_TIMERS_NAMES = 0xFE;
    
    public final static int _S_ETHERNET_INTERFACE_EXT = 59;
    public final static int _S_GPRS_INTERFACE_RA = 60;
    public final static int _S_OPZIONI_PONTIS = 61;
    public final static int _S_PERIPHERAL_VERSION = 62;
    public final static int _S_RA_SETTINGS = 64;
    public final static int _S_OPZIONI_VOLO = 66;
    public final static int _S_RUNTIME_LARES = 67;
    public final static int _S_SIAIP = 68;
    public final static int _S_SIAIP_ON_ETH = 69;
    public final static int _S_SIAIP_ON_GPRS = 70;
    public final static int _S_GMT = 71;
    public final static int _S_IMAGO_PROG = 72;
    public final static int _S_RADIUS_PROG = 73;
    public final static int _S_ETHERNET_INTERFACE_EXT1 = 74;
    public final static int _S_SSL_CERTIFICATE_PAGE = 75;
    public final static int _S_RSA_PRIVATE_KEY = 76;
    public final static int _S_TABELLA_PERIFERICHE2 = 77;
    public final static int _S_GROUP_PINTAG = 78;
    public final static int _S_MODE_GROUP_PINTAG = 79;
    public final static int _S_WLS_TABLE = 81;
    public final static int _S_OPERA_KEY_DESCRIPTION= 87;
    public final static int _S_WLS_TABLE_RUNTIME = 88;
    public final static int _S_TICK_SISTEMA = 89;
    public final static int _S_OPTIONS_2 = 90;
    public final static int _S_MEMORIA_WARNINGS = 91;
    public final static int _S_CODICI_SIA = 92;
    public final static int _S_CHIAMATA_EMRG = 93;
    public final static int _S_GUASTI_PERIFERICHE_BUS = 94;
    public final static int _S_GUASTI_PERIFERICHE_WLS = 95;
    public final static int _S_OPZIONI_IMAGO_WLS = 96;

    public final static int _S_MICROEVENTS = 98;
    public final static int _S_NEW_TIMERS = 99;
    public final static int _S_UDE_NAMES = 100;

    /**
     * 0xFD is 253 and 0xFC is 252. They sit just under _S_TIMERS_NAMES and above the 0xF0 command
     * block, so the high codes from 0xF0 through 0xFE have no overlap.
     */
    public final static int _S_REMOTE_HOST_SETTINGS = 0xFD;
    public final static int _S_1_5_TIMER_NAMES = 0xFC;

    /**
     * Realtime command codes, from 0xF0 (240) to 0xF3 (243). They are kept in one contiguous block
     * apart from the configuration section codes. A further command would take 0xF4 onward, which
     * stays below 0xFC, the lowest of the high section codes.
     */
    public final static int _S_RT_COMMAND_SET_OUTPUT = 0xF0;
    public final static int _S_RT_COMMAND_ARM_PARTITION = 0xF1;
    public final static int _S_RT_COMMAND_BYPASS_ZONE = 0xF2;
    public final static int _S_RT_COMMAND_TAG_ENROLL = 0xF3;
        
    
    /**
     * Must stay above every String constant that reads from it. Static fields are set in the order
     * they appear, so the labels below can only be loaded once this bundle is ready. If a key is
     * missing from the bundle, getString throws MissingResourceException while the class loads.
     * The class then fails to initialize, and every later use of Lares fails too, not just that
     * one label.
     */
    final static ResourceBundle rb = NbBundle.getBundle(Lares.class);

    
    /**
     * Every SEC_*_START offset in this class is 0. Code that adds one of them to an index gets the
     * index unchanged, but keeps its own start offset per section.
     */
    static final public int SEC_ZONES_START=0;
    /**
     * Each label is read once, when the class loads, in the locale active at that moment. Changing
     * the default locale afterwards does not change these values.
     */
    public final static String SEC_ZONES = rb.getString("SEC_ZONES");
    public final static String SUB_ZONES_MODO = rb.getString("SUB_ZONES_MODO");
    public final static String SUB_ZONES_THR_MIN = rb.getString("SUB_ZONES_THR_MIN");
    public final static String SUB_ZONES_THR_LOW = rb.getString("SUB_ZONES_THR_LOW");
    public final static String SUB_ZONES_THR_MED = rb.getString("SUB_ZONES_THR_MED");
    public final static String SUB_ZONES_THR_MAX = rb.getString("SUB_ZONES_THR_MAX");
    public final static String SUB_ZONES_BILANCIAMENTO = rb.getString("SUB_ZONES_BILANCIAMENTO");
    public final static String SUB_ZONES_CICLI = rb.getString("SUB_ZONES_CICLI");
    public final static String SUB_ZONES_STD_LEN = rb.getString("SUB_ZONES_STD_LEN");
    public final static String SUB_ZONES_DURATA_PLUS = rb.getString("SUB_ZONES_DURATA_PLUS");
    public final static String SUB_ZONES_DURATA_WIN = rb.getString("SUB_ZONES_DURATA_WIN");
    public final static String SUB_ZONES_IDLE_TIM                   =            rb.getString("SUB_ZONES_IDLE_TIM");
    public final static String SUB_ZONES_DESCRIZIONE = rb.getString("SUB_ZONES_DESCRIZIONE");
    public final static String SUB_ZONES_MASCHERA_PARTIZIONI = rb.getString("SUB_ZONES_MASCHERA_PARTIZIONI");
    /**
     * The ATTRIBUTI_ZONA labels B0 to B4 name bits 0 to 4 of the zone attribute field, with masks
     * 1, 2, 4, 8 and 16.
     */
    public final static String SUB_ZONES_ATTRIBUTI_ZONA              =            rb.getString("SUB_ZONES_ATTRIBUTI_ZONA");
    public final static String SUB_ZONES_ATTRIBUTI_ZONA_B0 = rb.getString("SUB_ZONES_ATTRIBUTI_ZONA_B0");
    public final static String SUB_ZONES_ATTRIBUTI_ZONA_B1 = rb.getString("SUB_ZONES_ATTRIBUTI_ZONA_B1");
    public final static String SUB_ZONES_ATTRIBUTI_ZONA_B2 = rb.getString("SUB_ZONES_ATTRIBUTI_ZONA_B2");
    public final static String SUB_ZONES_ATTRIBUTI_ZONA_B3 = rb.getString("SUB_ZONES_ATTRIBUTI_ZONA_B3");
    public final static String SUB_ZONES_ATTRIBUTI_ZONA_B4 = rb.getString("SUB_ZONES_ATTRIBUTI_ZONA_B4");
    public final static String SUB_ZONES_EXIT_LEVEL = rb.getString("SUB_ZONES_EXIT_LEVEL");
    public final static String SUB_ZONES_PREALARM_LEVEL = rb.getString("SUB_ZONES_PREALARM_LEVEL");
    public final static String SUB_ZONES_AUTO_BYPASS_MODE = rb.getString("SUB_ZONES_AUTO_BYPASS_MODE");
    public final static String SUB_ZONES_TIPO_ZONA = rb.getString("SUB_ZONES_TIPO_ZONA");
    
    /**
     * The W0 to W9 labels below are ten entries that belong under SUB_LARES_PERIPHERAL. Their
     * order follows the suffix number, so index n takes label Wn.
     */
    static final public int SEC_LARES_PERIPHERAL_START=0;
    public final static String SEC_LARES_PERIPHERAL = rb.getString("SEC_LARES_PERIPHERAL");
    public final static String SUB_LARES_PERIPHERAL = rb.getString("SUB_LARES_PERIPHERAL");
    public final static String SUB_LARES_PERIPHERAL_W0 = rb.getString("SUB_LARES_PERIPHERAL_W0");
    public final static String SUB_LARES_PERIPHERAL_W1              =            rb.getString("SUB_LARES_PERIPHERAL_W1");
    public final static String SUB_LARES_PERIPHERAL_W2 = rb.getString("SUB_LARES_PERIPHERAL_W2");
    public final static String SUB_LARES_PERIPHERAL_W3 = rb.getString("SUB_LARES_PERIPHERAL_W3");
    public final static String SUB_LARES_PERIPHERAL_W4 = rb.getString("SUB_LARES_PERIPHERAL_W4");
    public final static String SUB_LARES_PERIPHERAL_W5 = rb.getString("SUB_LARES_PERIPHERAL_W5");
    public final static String SUB_LARES_PERIPHERAL_W6 = rb.getString("SUB_LARES_PERIPHERAL_W6");
    public final static String SUB_LARES_PERIPHERAL_W7              =            rb.getString("SUB_LARES_PERIPHERAL_W7");
    public final static String SUB_LARES_PERIPHERAL_W8 = rb.getString("SUB_LARES_PERIPHERAL_W8");
    public final static String SUB_LARES_PERIPHERAL_W9 = rb.getString("SUB_LARES_PERIPHERAL_W9");
    
    /**
     * The B0 to B3 labels are names for single bit positions inside the options field, one label
     * per bit. B0 is bit 0, which has value 1, and B3 is bit 3, which has value 8.
     */
    static final public int SEC_LARES_OUTPUTS_START=0;
    public final static String SEC_LARES_OUTPUTS = rb.getString("SEC_LARES_OUTPUTS");
    public final static String SUB_LARES_OUTPUTS_MODE = rb.getString("SUB_LARES_OUTPUTS_MODE");
    public final static String SUB_LARES_OUTPUTS_POLARITY = rb.getString("SUB_LARES_OUTPUTS_POLARITY");
    public final static String SUB_LARES_OUTPUTS_T_ON = rb.getString("SUB_LARES_OUTPUTS_T_ON");
    public final static String SUB_LARES_OUTPUTS_T_OFF = rb.getString("SUB_LARES_OUTPUTS_T_OFF");
    public final static String SUB_LARES_OUTPUTS_MASCHERA_PARTIZIONI = rb.getString("SUB_LARES_OUTPUTS_MASCHERA_PARTIZIONI");
    public final static String SUB_LARES_OUTPUTS_DESCRIZIONE = rb.getString("SUB_LARES_OUTPUTS_DESCRIZIONE");
    public final static String SUB_LARES_OUTPUTS_FILTRO = rb.getString("SUB_LARES_OUTPUTS_FILTRO");
    public final static String SUB_LARES_OUTPUTS_OPZIONI = rb.getString("SUB_LARES_OUTPUTS_OPZIONI");
    public final static String SUB_LARES_OUTPUTS_OPZIONI_B0 = rb.getString("SUB_LARES_OUTPUTS_OPZIONI_B0");
    public final static String SUB_LARES_OUTPUTS_OPZIONI_B1 = rb.getString("SUB_LARES_OUTPUTS_OPZIONI_B1");
    public final static String SUB_LARES_OUTPUTS_OPZIONI_B2          =            rb.getString("SUB_LARES_OUTPUTS_OPZIONI_B2");
    public final static String SUB_LARES_OUTPUTS_OPZIONI_B3 = rb.getString("SUB_LARES_OUTPUTS_OPZIONI_B3");
    
    static final public int SEC_ARM_REQUESTS_START=0;
    public final static String SEC_ARM_REQUESTS = rb.getString("SEC_ARM_REQUESTS");
    public final static String SUB_ARM_REQUESTS_DESCRIPTION = rb.getString("SUB_ARM_REQUESTS_DESCRIPTION");
    public final static String SUB_ARM_REQUESTS_OPTIONS = rb.getString("SUB_ARM_REQUESTS_OPTIONS");
    public final static String SUB_ARM_REQUESTS_ARM_MODE          =            rb.getString("SUB_ARM_REQUESTS_ARM_MODE");
    
    
    /**
     * Configuration partitions and realtime partitions have separate section labels. Both start at
     * offset 0, so the same partition index is used in both views.
     */
    static final public int SEC_PARTITIONS_START=0;
    static final public int SEC_RT_PARTITIONS_START=0;
    public final static String SEC_PARTITIONS = rb.getString("SEC_PARTITIONS");
    public final static String SEC_RT_PARTITIONS = rb.getString("SEC_RT_PARTITIONS");
    public final static String SUB_PARTITIONS_DESCRIPTION = rb.getString("SUB_PARTITIONS_DESCRIPTION");
    public final static String SUB_PARTITIONS_RELOAD_T_PREALLARME = rb.getString("SUB_PARTITIONS_RELOAD_T_PREALLARME");
    public final static String SUB_PARTITIONS_RELOAD_T_EXIT = rb.getString("SUB_PARTITIONS_RELOAD_T_EXIT");
    public final static String SUB_PARTITIONS_RELOAD_T_PREAVVISO = rb.getString("SUB_PARTITIONS_RELOAD_T_PREAVVISO");
    public final static String SUB_PARTITIONS_RELOAD_T_PATROL = rb.getString("SUB_PARTITIONS_RELOAD_T_PATROL");
    public final static String SUB_PARTITIONS_RELOAD_T_NEGLIGENZA = rb.getString("SUB_PARTITIONS_RELOAD_T_NEGLIGENZA");
    public final static String SUB_PARTITIONS_RELOAD_T_CICLO = rb.getString("SUB_PARTITIONS_RELOAD_T_CICLO");
    public final static String SUB_PARTITIONS_MAX_EXIT_LEVEL = rb.getString("SUB_PARTITIONS_MAX_EXIT_LEVEL");
    public final static String SUB_PARTITIONS_ATTRIBUTI = rb.getString("SUB_PARTITIONS_ATTRIBUTI");
    public final static String SUB_PARTITIONS_ATTRIBUTI_B0 = rb.getString("SUB_PARTITIONS_ATTRIBUTI_B0");
    public final static String SUB_PARTITIONS_ATTRIBUTI_B1          =            rb.getString("SUB_PARTITIONS_ATTRIBUTI_B1");
    public final static String SUB_PARTITIONS_ATTRIBUTI_B2 = rb.getString("SUB_PARTITIONS_ATTRIBUTI_B2");
    public final static String SUB_PARTITIONS_STATUS = rb.getString("SUB_PARTITIONS_STATUS");
    public final static String SUB_PARTITIONS_EXIT_STATUS = rb.getString("SUB_PARTITIONS_EXIT_STATUS");
    public final static String SUB_PARTITIONS_PREALARM_STATUS = rb.getString("SUB_PARTITIONS_PREALARM_STATUS");
    

    
    /**
     * Eight flag labels, B0 to B7, cover every bit of one byte. Flag Bn is tested with a mask of 1
     * shifted left by n; for example, B5 uses mask 32.
     */
    public final static String SUB_PARTITIONS_FLAGS = rb.getString("SUB_PARTITIONS_FLAGS");
    public final static String SUB_PARTITIONS_FLAGS_B0 = rb.getString("SUB_PARTITIONS_FLAGS_B0");
    public final static String SUB_PARTITIONS_FLAGS_B1          =            rb.getString("SUB_PARTITIONS_FLAGS_B1");
    public final static String SUB_PARTITIONS_FLAGS_B2          =            rb.getString("SUB_PARTITIONS_FLAGS_B2");
    public final static String SUB_PARTITIONS_FLAGS_B3          =            rb.getString("SUB_PARTITIONS_FLAGS_B3");
    public final static String SUB_PARTITIONS_FLAGS_B4          =            rb.getString("SUB_PARTITIONS_FLAGS_B4");
    public final static String SUB_PARTITIONS_FLAGS_B5          =            rb.getString("SUB_PARTITIONS_FLAGS_B5");
    public final static String SUB_PARTITIONS_FLAGS_B6          =            rb.getString("SUB_PARTITIONS_FLAGS_B6");
    public final static String SUB_PARTITIONS_FLAGS_B7          =            rb.getString("SUB_PARTITIONS_FLAGS_B7");
    
    public final static String SUB_PARTITIONS_PUSH_STATUS = rb.getString("SUB_PARTITIONS_PUSH_STATUS");
    public final static String SUB_PARTITIONS_RONDA = rb.getString("SUB_PARTITIONS_RONDA");

    /**
     * The B0 and B1 attribute labels cover the two lowest bits of the attribute field: B0 is mask
     * 1 and B1 is mask 2.
     */
    static final public int SEC_ZONES_IN_AND_START=0;
    public final static String SEC_ZONES_IN_AND = rb.getString("SEC_ZONES_IN_AND");
    public final static String SUB_ZONES_IN_AND_ZONES = rb.getString("SUB_ZONES_IN_AND_ZONES");
    public final static String SUB_ZONES_IN_AND_TIMER = rb.getString("SUB_ZONES_IN_AND_TIMER");
    public final static String SUB_ZONES_IN_AND_ATTRIBUTI = rb.getString("SUB_ZONES_IN_AND_ATTRIBUTI");
    public final static String SUB_ZONES_IN_AND_ATTRIBUTI_B0 = rb.getString("SUB_ZONES_IN_AND_ATTRIBUTI_B0");
    public final static String SUB_ZONES_IN_AND_ATTRIBUTI_B1          =            rb.getString("SUB_ZONES_IN_AND_ATTRIBUTI_B1");
        
    /**
     * The OPZIONI bits run from B0 to B6, which is seven bits. B6 is mask 64, and the highest bit
     * of a byte, with mask 128, has no label here.
     */
    static final public int SEC_RUBRICA_START=0;
    public final static String SEC_RUBRICA = rb.getString("SEC_RUBRICA");
    public final static String SUB_RUBRICA_NOME = rb.getString("SUB_RUBRICA_NOME");
    public final static String SUB_RUBRICA_NUMERO = rb.getString("SUB_RUBRICA_NUMERO");
    public final static String SUB_RUBRICA_EMAIL = rb.getString("SUB_RUBRICA_EMAIL");
    public final static String SUB_RUBRICA_OPZIONI = rb.getString("SUB_RUBRICA_OPZIONI");
    public final static String SUB_RUBRICA_OPZIONI_B0 = rb.getString("SUB_RUBRICA_OPZIONI_B0");
    public final static String SUB_RUBRICA_OPZIONI_B1 = rb.getString("SUB_RUBRICA_OPZIONI_B1");
    public final static String SUB_RUBRICA_OPZIONI_B2              =            rb.getString("SUB_RUBRICA_OPZIONI_B2");
    public final static String SUB_RUBRICA_OPZIONI_B3             =            rb.getString("SUB_RUBRICA_OPZIONI_B3");
    public final static String SUB_RUBRICA_OPZIONI_B4             =            rb.getString("SUB_RUBRICA_OPZIONI_B4");
    public final static String SUB_RUBRICA_OPZIONI_B5             =            rb.getString("SUB_RUBRICA_OPZIONI_B5");
    public final static String SUB_RUBRICA_OPZIONI_B6 = rb.getString("SUB_RUBRICA_OPZIONI_B6");
    
    static final public int SEC_GPRS_START=0;
    public final static String SEC_GPRS = rb.getString("SEC_GPRS");
    public final static String SUB_GPRS_APN = rb.getString("SUB_GPRS_APN");
    public final static String SUB_GPRS_USERNAME = rb.getString("SUB_GPRS_USERNAME");
    public final static String SUB_GPRS_PASSWORD = rb.getString("SUB_GPRS_PASSWORD");
    public final static String SUB_GPRS_DNS = rb.getString("SUB_GPRS_DNS");
    public final static String SUB_GPRS_SMTP = rb.getString("SUB_GPRS_SMTP");
    public final static String SUB_GPRS_SMTPUser = rb.getString("SUB_GPRS_SMTPUser");
    public final static String SUB_GPRS_SMTPPassword = rb.getString("SUB_GPRS_SMTPPassword");
    public final static String SUB_GPRS_MailFrom   = rb.getString("SUB_GPRS_MailFrom");
    public final static String SUB_GPRS_MailTo   = rb.getString("SUB_GPRS_MailTo");
    public final static String SUB_GPRS_DNS_BYTE0   = rb.getString("SUB_GPRS_DNS_BYTE0");
    public final static String SUB_GPRS_DNS_BYTE1 = rb.getString("SUB_GPRS_DNS_BYTE1");
    public final static String SUB_GPRS_DNS_BYTE2 = rb.getString("SUB_GPRS_DNS_BYTE2");
    public final static String SUB_GPRS_DNS_BYTE3 = rb.getString("SUB_GPRS_DNS_BYTE3");
    
    
    /**
     * These labels only name fields and never hold the values read from the device.
     */
    static final public int SEC_GSM_SIM_OPTIONS_START=0;
    public final static String SEC_GSM_SIM_OPTIONS = rb.getString("SEC_GSM_SIM_OPTIONS");
    public final static String SUB_GSM_SIM_OPTIONS_PERIODO_CREDITO = rb.getString("SUB_GSM_SIM_OPTIONS_PERIODO_CREDITO");
    public final static String SUB_GSM_SIM_OPTIONS_STRINGA_INIZIALE = rb.getString("SUB_GSM_SIM_OPTIONS_STRINGA_INIZIALE");
    public final static String SUB_GSM_SIM_OPTIONS_SOGLIA = rb.getString("SUB_GSM_SIM_OPTIONS_SOGLIA");
    public final static String SUB_GSM_SIM_OPTIONS_MODALITA_RICHIESTA = rb.getString("SUB_GSM_SIM_OPTIONS_MODALITA_RICHIESTA");
    public final static String SUB_GSM_SIM_OPTIONS_CREDITO_STRINGA = rb.getString("SUB_GSM_SIM_OPTIONS_CREDITO_STRINGA");
    public final static String SUB_GSM_SIM_OPTIONS_CREDITO_NUMERO          =            rb.getString("SUB_GSM_SIM_OPTIONS_CREDITO_NUMERO");
    public final static String SUB_GSM_SIM_OPTIONS_SCADENZA_SIM          =            rb.getString("SUB_GSM_SIM_OPTIONS_SCADENZA_SIM");
    
}
