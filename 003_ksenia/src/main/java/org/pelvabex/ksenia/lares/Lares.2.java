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
 * Declares the resource bundle and the constant keys, looked up from that
 * bundle, for the configuration sections and their sub-items (customer data,
 * vocal, installer, ethernet, events, GSM, scheduler, codes, PINs, RFID,
 * real-time zones and outputs).
 */
public class Lares implements GeneralDeviceProvider, ProgrammingWizardProvider, PropertyChangeListener, RealtimeProvider, VersionControlSupport, Authenticable, DeviceTemplateAble {

    /**
     * The bundle is resolved once, when the class is first initialized, using the locale in effect
     * at that moment. Static fields are initialized in textual order, so this field must stay
     * above every constant that calls rb.getString; moved below them, those initializers would hit
     * a null rb and class initialization would fail.
     */
    static final ResourceBundle rb = NbBundle.getBundle(Lares.class);

    /**
     * Each constant holds the text looked up for its key, not the key itself, so the value follows
     * the bundle's locale. A key missing from the bundle throws MissingResourceException here, and
     * the whole class then fails to load. Adding a constant therefore means adding its key to
     * every bundle shipped.
     */
    public final static String SUB_GSM_SIM_OPTIONS_PERIODO_SCADENZA = rb.getString("SUB_GSM_SIM_OPTIONS_PERIODO_SCADENZA");
    public final static String SUB_GSM_SIM_OPTIONS_STRINGA_SCADENZA = rb.getString("SUB_GSM_SIM_OPTIONS_STRINGA_SCADENZA");
    public final static String SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S = rb.getString("SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S");
    public final static String SUB_GSM_SIM_OPTIONS_TEL_NUMERO = rb.getString("SUB_GSM_SIM_OPTIONS_TEL_NUMERO");
    public final static String SUB_GSM_SIM_OPTIONS_IMEI = rb.getString("SUB_GSM_SIM_OPTIONS_IMEI");
    public final static String SUB_GSM_SIM_OPTIONS_PIN = rb.getString("SUB_GSM_SIM_OPTIONS_PIN");
    /**
     * The N1 and N2 entries are separate keys, each needing its own bundle line.
     */
    public final static String SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S_N1 = rb.getString("SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S_N1");
    public final static String SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S_N2 = rb.getString("SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S_N2");

    //
    // Sezioni di configurazione
    //
    public final static int SEC_CUST_DATA_START = 0;
    /**
     * Every SEC_*_START in this class is 0. These are compile-time constants, so code built
     * against them inlines the number and must be rebuilt if one changes.
     */
    public final static String SEC_CUST_DATA = rb.getString("SEC_CUST_DATA");
    public final static String SUB_CUST_DATA_CODE = rb.getString("SUB_CUST_DATA_CODE");
    public final static String SUB_CUST_DATA_NAME = rb.getString("SUB_CUST_DATA_NAME");
    public final static int SEC_VOCAL_FAT_START = 0;
    /**
     * This is an instance field, unlike the static constants around it: each Lares object keeps
     * its own length, starting at 0, and it can be reassigned.
     */
    public int SEC_VOCAL_FAT_LEN = 0;
    public final static String SEC_VOCAL_FAT = rb.getString("SEC_VOCAL_FAT");
    public final static String SUB_VOCAL_FAT_DESCRIPTION = rb.getString("SUB_VOCAL_FAT_DESCRIPTION");
    public final static String SUB_VOCAL_FAT_START = rb.getString("SUB_VOCAL_FAT_START");
    public final static String SUB_VOCAL_FAT_END = rb.getString("SUB_VOCAL_FAT_END");

    public final static int SEC_I18N_START = 0;
    /**
     * The bundle key looked up is "SEC_I8N", which is spelled differently from the constant's
     * name. The properties file must carry that exact spelling, or loading this class throws.
     */
    public final static String SEC_I18N = rb.getString("SEC_I8N");
    public final static String SUB_I18N_LANGUAGE = rb.getString("SUB_I18N_LANGUAGE");
    public final static String SUB_I18N_DATE = rb.getString("SUB_I18N_DATE");
    public final static String SUB_I18N_TIME = rb.getString("SUB_I18N_TIME");
    /**
     * SEC_VOCAL_OPTIONS_START is 0, the same as the other section starts.
     */
    public final static int SEC_VOCAL_OPTIONS_START = 0;
    public final static String SEC_VOCAL_OPTIONS = rb.getString("SEC_VOCAL_OPTIONS");

    public final static String SUB_VOCAL_OPTIONS_MESSAGE = rb.getString("SUB_VOCAL_OPTIONS_MESSAGE");
    public final static String SUB_VOCAL_OPTIONS_TRIALS = rb.getString("SUB_VOCAL_OPTIONS_TRIALS");
    public final static String SUB_VOCAL_OPTIONS_REPETITIONS = rb.getString("SUB_VOCAL_OPTIONS_REPETITIONS");
    public final static String SUB_VOCAL_OPTIONS_OPTIONS = rb.getString("SUB_VOCAL_OPTIONS_OPTIONS");
    /**
     * The B0 to B5 keys label bits 0 to 5 of the vocal options value, one key per bit, in order.
     */
    public final static String SUB_VOCAL_OPTIONS_OPTIONS_B0 = rb.getString("SUB_VOCAL_OPTIONS_OPTIONS_B0");
    public final static String SUB_VOCAL_OPTIONS_OPTIONS_B1 = rb.getString("SUB_VOCAL_OPTIONS_OPTIONS_B1");
    public final static String SUB_VOCAL_OPTIONS_OPTIONS_B2 = rb.getString("SUB_VOCAL_OPTIONS_OPTIONS_B2");
    public final static String SUB_VOCAL_OPTIONS_OPTIONS_B3 = rb.getString("SUB_VOCAL_OPTIONS_OPTIONS_B3");
    public final static String SUB_VOCAL_OPTIONS_OPTIONS_B4 = rb.getString("SUB_VOCAL_OPTIONS_OPTIONS_B4");
    public final static String SUB_VOCAL_OPTIONS_OPTIONS_B5 = rb.getString("SUB_VOCAL_OPTIONS_OPTIONS_B5");

    /**
     * The installer section has only a name and an info sub-item.
     */
    public final static int SEC_INSTALLER_DATA_START = 0;
    public final static String SEC_INSTALLER_DATA = rb.getString("SEC_INSTALLER_DATA");
    public final static String SUB_INSTALLER_DATA_NAME = rb.getString("SUB_INSTALLER_DATA_NAME");
    public final static String SUB_INSTALLER_DATA_INFO = rb.getString("SUB_INSTALLER_DATA_INFO");

    /**
     * The ethernet sub-items are all separate keys. Options, enable flags, addresses, ports and
     * credentials each need their own entry in the bundle.
     */
    public final static int SEC_ETHERNET_START = 0;
    public final static String SEC_ETHERNET = rb.getString("SEC_ETHERNET");
    public final static String SUB_ETHERNET_MAC_ADDRESS = rb.getString("SUB_ETHERNET_MAC_ADDRESS");
    public final static String SUB_ETHERNET_DHCP_ENABLE = rb.getString("SUB_ETHERNET_DHCP_ENABLE");
    public final static String SUB_ETHERNET_PING_ENABLE = rb.getString("SUB_ETHERNET_PING_ENABLE");
    public final static String SUB_ETHERNET_WEBSERVER_ENABLE = rb.getString("SUB_ETHERNET_WEBSERVER_ENABLE");
    public final static String SUB_ETHERNET_UDP_DISCOVERY_ENABLE = rb.getString("SUB_ETHERNET_UDP_DISCOVERY_ENABLE");
    public final static String SUB_ETHERNET_IP_NUMBER_FILTERING_DISABLED = rb.getString("SUB_ETHERNET_IP_NUMBER_FILTERING_DISABLED");
    public final static String SUB_ETHERNET_OPTIONS = rb.getString("SUB_ETHERNET_OPTIONS");
    public final static String SUB_ETHERNET_NETBIOS_ENABLE = rb.getString("SUB_ETHERNET_NETBIOS_ENABLE");
    public final static String SUB_ETHERNET_IP_ADDRESS = rb.getString("SUB_ETHERNET_IP_ADDRESS");
    public final static String SUB_ETHERNET_SUBNET_MASK = rb.getString("SUB_ETHERNET_SUBNET_MASK");
    public final static String SUB_ETHERNET_DEFAULT_GATEWAY = rb.getString("SUB_ETHERNET_DEFAULT_GATEWAY");
    public final static String SUB_ETHERNET_PRIMARY_DNS = rb.getString("SUB_ETHERNET_PRIMARY_DNS");
    public final static String SUB_ETHERNET_SECONDARY_DNS = rb.getString("SUB_ETHERNET_SECONDARY_DNS");
    public final static String SUB_ETHERNET_DEFAULT_IP = rb.getString("SUB_ETHERNET_DEFAULT_IP");
    public final static String SUB_ETHERNET_DEFAULT_SUBNET = rb.getString("SUB_ETHERNET_DEFAULT_SUBNET");
    public final static String SUB_ETHERNET_NETBIOS_NAME = rb.getString("SUB_ETHERNET_NETBIOS_NAME");
    public final static String SUB_ETHERNET_DHCP_TIMEOUT = rb.getString("SUB_ETHERNET_DHCP_TIMEOUT");
    public final static String SUB_ETHERNET_UDP_SERVER_PORT = rb.getString("SUB_ETHERNET_UDP_SERVER_PORT");
    public final static String SUB_ETHERNET_UDP_SERVER_DETECT = rb.getString("SUB_ETHERNET_UDP_SERVER_DETECT");
    public final static String SUB_ETHERNET_UDP_CLIENT_PORT = rb.getString("SUB_ETHERNET_UDP_CLIENT_PORT");
    public final static String SUB_ETHERNET_UDP_REMOTE_SERVER_PORT = rb.getString("SUB_ETHERNET_UDP_REMOTE_SERVER_PORT");
    public final static String SUB_ETHERNET_UDP_REMOTE_SERVER_ADDR = rb.getString("SUB_ETHERNET_UDP_REMOTE_SERVER_ADDR");
    public final static String SUB_ETHERNET_SMTP_SERVER = rb.getString("SUB_ETHERNET_SMTP_SERVER");
    public final static String SUB_ETHERNET_SMTP_USER = rb.getString("SUB_ETHERNET_SMTP_USER");
    /**
     * SUB_ETHERNET_SMTP_PASSWORD holds only the looked-up label text, not a password value.
     */
    public final static String SUB_ETHERNET_SMTP_PASSWORD = rb.getString("SUB_ETHERNET_SMTP_PASSWORD");
    public final static String SUB_ETHERNET_HTTP_USER = rb.getString("SUB_ETHERNET_HTTP_USER");
    /**
     * The same applies here: the constant is label text from the bundle.
     */
    public final static String SUB_ETHERNET_HTTP_PASSWORD = rb.getString("SUB_ETHERNET_HTTP_PASSWORD");
    public final static String SUB_ETHERNET_PROTOCOL_VERSION = rb.getString("SUB_ETHERNET_PROTOCOL_VERSION");

    /**
     * The event options bits B0 to B5 follow the same per-bit key pattern as the vocal options.
     */
    public final static int SEC_EVENTS_START = 0;
    public final static String SEC_EVENTS = rb.getString("SEC_EVENTS");
    public final static String SUB_EVENTS_SET_OUTPUT = rb.getString("SUB_EVENTS_SET_OUTPUT");
    public final static String SUB_EVENTS_RESET_OUTPUT = rb.getString("SUB_EVENTS_RESET_OUTPUT");
    public final static String SUB_EVENTS_DESTINATIONS = rb.getString("SUB_EVENTS_DESTINATIONS");
    public final static String SUB_EVENTS_TIMER = rb.getString("SUB_EVENTS_TIMER");
    public final static String SUB_EVENTS_VOCAL_MESSAGE = rb.getString("SUB_EVENTS_VOCAL_MESSAGE");
    public final static String SUB_EVENTS_EVENT_CODE = rb.getString("SUB_EVENTS_EVENT_CODE");
    public final static String SUB_EVENTS_ARM_REQUEST = rb.getString("SUB_EVENTS_ARM_REQUEST");
    public final static String SUB_EVENTS_OPTIONS = rb.getString("SUB_EVENTS_OPTIONS");
    public final static String SUB_EVENTS_OPTIONS_B0 = rb.getString("SUB_EVENTS_OPTIONS_B0");
    public final static String SUB_EVENTS_OPTIONS_B1 = rb.getString("SUB_EVENTS_OPTIONS_B1");
    public final static String SUB_EVENTS_OPTIONS_B2 = rb.getString("SUB_EVENTS_OPTIONS_B2");
    public final static String SUB_EVENTS_OPTIONS_B3 = rb.getString("SUB_EVENTS_OPTIONS_B3");
    public final static String SUB_EVENTS_OPTIONS_B4 = rb.getString("SUB_EVENTS_OPTIONS_B4");
    public final static String SUB_EVENTS_OPTIONS_B5 = rb.getString("SUB_EVENTS_OPTIONS_B5");

    /**
     * The GSM bitmask keys use two-digit suffixes, B00 to B07, unlike the one-digit suffixes in
     * the other sections. Keys must match exactly.
     */
    public final static int SEC_GSM_OPTIONS_START = 0;
    public final static String SEC_GSM_OPTIONS = rb.getString("SEC_GSM_OPTIONS");
    public final static String SUB_GSM_OPTIONS_BITMASK = rb.getString("SUB_GSM_OPTIONS_BITMASK");
    public final static String SUB_GSM_OPTIONS_BITMASK_B00 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B00");
    public final static String SUB_GSM_OPTIONS_BITMASK_B01 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B01");
    public final static String SUB_GSM_OPTIONS_BITMASK_B02 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B02");
    public final static String SUB_GSM_OPTIONS_BITMASK_B03 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B03");
    public final static String SUB_GSM_OPTIONS_BITMASK_B04 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B04");
    public final static String SUB_GSM_OPTIONS_BITMASK_B05 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B05");
    public final static String SUB_GSM_OPTIONS_BITMASK_B06 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B06");
    public final static String SUB_GSM_OPTIONS_BITMASK_B07 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B07");

    public final static int SEC_SCHEDULER_START = 0;
    public final static String SEC_SCHEDULER = rb.getString("SEC_SCHEDULER");
    public final static String SUB_SCHEDULER_Y_START = rb.getString("SUB_SCHEDULER_Y_START");
    public final static String SUB_SCHEDULER_M_START = rb.getString("SUB_SCHEDULER_M_START");
    public final static String SUB_SCHEDULER_D_START = rb.getString("SUB_SCHEDULER_D_START");
    public final static String SUB_SCHEDULER_DOW_START = rb.getString("SUB_SCHEDULER_DOW_START");
    public final static String SUB_SCHEDULER_Y_STOP = rb.getString("SUB_SCHEDULER_Y_STOP");
    public final static String SUB_SCHEDULER_M_STOP = rb.getString("SUB_SCHEDULER_M_STOP");
    public final static String SUB_SCHEDULER_D_STOP = rb.getString("SUB_SCHEDULER_D_STOP");
    public final static String SUB_SCHEDULER_DOW_STOP = rb.getString("SUB_SCHEDULER_DOW_STOP");
    public final static String SUB_SCHEDULER_TIMERS = rb.getString("SUB_SCHEDULER_TIMERS");
    /**
     * The timers sub-section has its own start constant, also 0, next to the SUB_SCHEDULER_TIMERS
     * item of the scheduler section.
     */
    public final static int SEC_SCHEDULER_TIMERS_START = 0;
    public final static String SEC_SCHEDULER_TIMERS = rb.getString("SEC_SCHEDULER_TIMERS");
    public final static String SUB_SCHEDULER_TIMERS_TIME = rb.getString("SUB_SCHEDULER_TIMERS_TIME");
    /**
     * This constant's name ends in CODE_GROUP_INDEX, but the key it reads is
     * "SUB_SCHEDULER_TIMERS_ARM_REQUEST". Renaming either the constant or the key will not change
     * the other.
     */
    public final static String SUB_SCHEDULER_TIMERS_CODE_GROUP_INDEX = rb.getString("SUB_SCHEDULER_TIMERS_ARM_REQUEST");

    /**
     * Codes and keys have separate section constants, both starting at 0. The SUB_CODES_* items
     * below follow the keys section in the listing.
     */
    public final static int SEC_CODES_START = 0;
    public final static String SEC_CODES = rb.getString("SEC_CODES");
    public final static int SEC_KEYS_START = 0;
    public final static String SEC_KEYS = rb.getString("SEC_KEYS");
    public final static String SUB_CODES_DESCRIPTION = rb.getString("SUB_CODES_DESCRIPTION");
    public final static String SUB_CODES_PARTITION_MASK = rb.getString("SUB_CODES_PARTITION_MASK");
    public final static String SUB_CODES_SCHEDULE = rb.getString("SUB_CODES_SCHEDULE");
    public final static String SUB_CODES_REMAINING_USES = rb.getString("SUB_CODES_REMAINING_USES");
    public final static String SUB_CODES_FLAGS = rb.getString("SUB_CODES_FLAGS");
    /**
     * The flag keys run from B0 to B6, seven bits in all.
     */
    public final static String SUB_CODES_FLAGS_B0 = rb.getString("SUB_CODES_FLAGS_B0");
    public final static String SUB_CODES_FLAGS_B1 = rb.getString("SUB_CODES_FLAGS_B1");
    public final static String SUB_CODES_FLAGS_B2 = rb.getString("SUB_CODES_FLAGS_B2");
    public final static String SUB_CODES_FLAGS_B3 = rb.getString("SUB_CODES_FLAGS_B3");
    public final static String SUB_CODES_FLAGS_B4 = rb.getString("SUB_CODES_FLAGS_B4");
    public final static String SUB_CODES_FLAGS_B5 = rb.getString("SUB_CODES_FLAGS_B5");
    public final static String SUB_CODES_FLAGS_B6 = rb.getString("SUB_CODES_FLAGS_B6");

    public final static int SEC_PINS_START = 0;
    public final static String SEC_PINS = rb.getString("SEC_PINS");
    public final static String SUB_PINS_PIN = rb.getString("SUB_PINS_PIN");

    public final static int SEC_RFID_START = 0;
    public final static String SEC_RFID = rb.getString("SEC_RFID");
    public final static String SUB_RFID_CODE = rb.getString("SUB_RFID_CODE");

    /**
     * The real-time zone flags run from B0 to B16, seventeen keys, so they span more than one
     * byte.
     */
    public final static int SEC_RT_ZONES_START = 0;
    public final static String SEC_RT_ZONES = rb.getString("SEC_RT_ZONES");
    public final static String SUB_RT_ZONES_STATUS = rb.getString("SUB_RT_ZONES_STATUS");
    public final static String SUB_RT_ZONES_FLAGS = rb.getString("SUB_RT_ZONES_FLAGS");
    /**
     * The key reads ZONESINTERNAL with no underscore between the two words, and must match the
     * bundle exactly.
     */
    public final static String SUB_RT_ZONESINTERNAL_STATUS = rb.getString("SUB_RT_ZONESINTERNAL_STATUS");
    public final static String SUB_RT_ZONES_PARTITION_MASK = rb.getString("SUB_RT_ZONES_PARTITION_MASK");
    public final static String SUB_RT_ZONES_EXIT_LEVEL = rb.getString("SUB_RT_ZONES_EXIT_LEVEL");
    public final static String SUB_RT_ZONES_PREALARM_LEVEL = rb.getString("SUB_RT_ZONES_PREALARM_LEVEL");
    public final static String SUB_RT_ZONES_AND_GROUP_ID = rb.getString("SUB_RT_ZONES_AND_GROUP_ID");
    public final static String SUB_RT_ZONES_AUTOBYPASS = rb.getString("SUB_RT_ZONES_AUTOBYPASS");
    public final static String SUB_RT_ZONES_CICLI = rb.getString("SUB_RT_ZONES_CICLI");
    public final static String SUB_RT_ZONES_CICLI_RIMASTI = rb.getString("SUB_RT_ZONES_CICLI_RIMASTI");
    public final static String SUB_RT_ZONES_FLAGS_B0 = rb.getString("SUB_RT_ZONES_FLAGS_B0");
    public final static String SUB_RT_ZONES_FLAGS_B1 = rb.getString("SUB_RT_ZONES_FLAGS_B1");
    public final static String SUB_RT_ZONES_FLAGS_B2 = rb.getString("SUB_RT_ZONES_FLAGS_B2");
    public final static String SUB_RT_ZONES_FLAGS_B3 = rb.getString("SUB_RT_ZONES_FLAGS_B3");
    public final static String SUB_RT_ZONES_FLAGS_B4 = rb.getString("SUB_RT_ZONES_FLAGS_B4");
    public final static String SUB_RT_ZONES_FLAGS_B5 = rb.getString("SUB_RT_ZONES_FLAGS_B5");
    public final static String SUB_RT_ZONES_FLAGS_B6 = rb.getString("SUB_RT_ZONES_FLAGS_B6");
    public final static String SUB_RT_ZONES_FLAGS_B7 = rb.getString("SUB_RT_ZONES_FLAGS_B7");
    public final static String SUB_RT_ZONES_FLAGS_B8 = rb.getString("SUB_RT_ZONES_FLAGS_B8");
    public final static String SUB_RT_ZONES_FLAGS_B9 = rb.getString("SUB_RT_ZONES_FLAGS_B9");
    public final static String SUB_RT_ZONES_FLAGS_B10 = rb.getString("SUB_RT_ZONES_FLAGS_B10");
    public final static String SUB_RT_ZONES_FLAGS_B11 = rb.getString("SUB_RT_ZONES_FLAGS_B11");
    public final static String SUB_RT_ZONES_FLAGS_B12 = rb.getString("SUB_RT_ZONES_FLAGS_B12");
    public final static String SUB_RT_ZONES_FLAGS_B13 = rb.getString("SUB_RT_ZONES_FLAGS_B13");
    public final static String SUB_RT_ZONES_FLAGS_B14 = rb.getString("SUB_RT_ZONES_FLAGS_B14");
    public final static String SUB_RT_ZONES_FLAGS_B15 = rb.getString("SUB_RT_ZONES_FLAGS_B15");
    public final static String SUB_RT_ZONES_FLAGS_B16 = rb.getString("SUB_RT_ZONES_FLAGS_B16");

    /**
     * The real-time outputs section declares only two sub-item keys.
     */
    public final static int SEC_RT_OUTPUTS_START = 0;
    public final static String SEC_RT_OUTPUTS = rb.getString("SEC_RT_OUTPUTS");
    public final static String SUB_RT_OUTPUTS_RELOAD_DURATA = rb.getString("SUB_RT_OUTPUTS_RELOAD_DURATA");
    public final static String SUB_RT_OUTPUTS_RELOAD_T_OFF = rb.getString("SUB_RT_OUTPUTS_RELOAD_T_OFF");

}
