package org.pelvabex.ksenia.lares.version.control.old.releases;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;
import org.pelvabex.ksenia.communication.VersionControlSupport;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.RealtimeProvider;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.openide.util.NbBundle;

public class Lares1_1 implements GeneralDeviceProvider, ProgrammingWizardProvider, PropertyChangeListener, RealtimeProvider, VersionControlSupport {

    /**
     * Every string constant below is read from this bundle during static initialisation, so this
     * field must stay declared first. Field initialisers run in textual order, and a constant
     * placed above it would call getString on a null bundle. The bundle belongs to Lares, not to
     * this class, so all keys used here must exist in the Lares properties.
     */
    static final ResourceBundle rb = NbBundle.getBundle(Lares.class);

    /**
     * ResourceBundle.getString throws MissingResourceException for an absent key. Because these
     * calls run in static initialisers, one missing key makes the whole class fail to load with an
     * ExceptionInInitializerError, not just this one label.
     */
    public static final String SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S_N1 = rb.getString("SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S_N1");
    public static final String SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S_N2 = rb.getString("SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S_N2");

//SECTION INFO  INI
    public static final int SEC_CUST_DATA_START = 0x0000;
    public static final String SEC_CUST_DATA = rb.getString("SEC_CUST_DATA");
    public static final String SUB_CUST_DATA_CODE = rb.getString("SUB_CUST_DATA_CODE");
    public static final String SUB_CUST_DATA_NAME = rb.getString("SUB_CUST_DATA_NAME");

    public static final int SEC_VOCAL_FAT_START = 0x00;
    /**
     * This is the only per-instance, mutable member in the class. Every other section value is a
     * static final constant shared by all instances. Each Lares1_1 object starts with 0 here, and
     * code that reads it through the class would not see any instance's value.
     */
    public int SEC_VOCAL_FAT_LEN = 0x00;
    public static final String SEC_VOCAL_FAT = rb.getString("SEC_VOCAL_FAT");
    public static final String SUB_VOCAL_FAT_DESCRIPTION = rb.getString("SUB_VOCAL_FAT_DESCRIPTION");
    public static final String SUB_VOCAL_FAT_START = rb.getString("SUB_VOCAL_FAT_START");
    public static final String SUB_VOCAL_FAT_END = rb.getString("SUB_VOCAL_FAT_END");

    public static final int SEC_I18N_START = 0x00;
    /**
     * The bundle key is "SEC_I8N" while the field is named SEC_I18N. Renaming either one must keep
     * the key string matching the properties entry, or class loading fails.
     */
    public static final String SEC_I18N = rb.getString("SEC_I8N");
    public static final String SUB_I18N_LANGUAGE = rb.getString("SUB_I18N_LANGUAGE");
    public static final String SUB_I18N_DATE = rb.getString("SUB_I18N_DATE");
    public static final String SUB_I18N_TIME = rb.getString("SUB_I18N_TIME");

    public static final int SEC_VOCAL_OPTIONS_START = 0x0;
    public static final String SEC_VOCAL_OPTIONS = rb.getString("SEC_VOCAL_OPTIONS");
    public static final String SUB_VOCAL_OPTIONS_MESSAGE = rb.getString("SUB_VOCAL_OPTIONS_MESSAGE");
    public static final String SUB_VOCAL_OPTIONS_TRIALS = rb.getString("SUB_VOCAL_OPTIONS_TRIALS");
    public static final String SUB_VOCAL_OPTIONS_REPETITIONS = rb.getString("SUB_VOCAL_OPTIONS_REPETITIONS");
    public static final String SUB_VOCAL_OPTIONS_OPTIONS = rb.getString("SUB_VOCAL_OPTIONS_OPTIONS");
    /**
     * The _B0 to _B5 suffixes label individual entries under SUB_VOCAL_OPTIONS_OPTIONS, numbered
     * from zero. Adding a bit needs a matching key in the bundle.
     */
    public static final String SUB_VOCAL_OPTIONS_OPTIONS_B0 = rb.getString("SUB_VOCAL_OPTIONS_OPTIONS_B0");
    public static final String SUB_VOCAL_OPTIONS_OPTIONS_B1 = rb.getString("SUB_VOCAL_OPTIONS_OPTIONS_B1");
    public static final String SUB_VOCAL_OPTIONS_OPTIONS_B2 = rb.getString("SUB_VOCAL_OPTIONS_OPTIONS_B2");
    public static final String SUB_VOCAL_OPTIONS_OPTIONS_B3 = rb.getString("SUB_VOCAL_OPTIONS_OPTIONS_B3");
    public static final String SUB_VOCAL_OPTIONS_OPTIONS_B4 = rb.getString("SUB_VOCAL_OPTIONS_OPTIONS_B4");
    public static final String SUB_VOCAL_OPTIONS_OPTIONS_B5 = rb.getString("SUB_VOCAL_OPTIONS_OPTIONS_B5");

    public static final int SEC_INSTALLER_DATA_START = 0;
    public static final String SEC_INSTALLER_DATA = rb.getString("SEC_INSTALLER_DATA");
    public static final String SUB_INSTALLER_DATA_NAME = rb.getString("SUB_INSTALLER_DATA_NAME");
    public static final String SUB_INSTALLER_DATA_INFO = rb.getString("SUB_INSTALLER_DATA_INFO");

    public static final int SEC_ETHERNET_START = 0x0;
    public static final String SEC_ETHERNET = rb.getString("SEC_ETHERNET");
    public static final String SUB_ETHERNET_MAC_ADDRESS = rb.getString("SUB_ETHERNET_MAC_ADDRESS");
    public static final String SUB_ETHERNET_DHCP_ENABLE = rb.getString("SUB_ETHERNET_DHCP_ENABLE");
    public static final String SUB_ETHERNET_PING_ENABLE = rb.getString("SUB_ETHERNET_PING_ENABLE");
    public static final String SUB_ETHERNET_WEBSERVER_ENABLE = rb.getString("SUB_ETHERNET_WEBSERVER_ENABLE");
    public static final String SUB_ETHERNET_UDP_DISCOVERY_ENABLE = rb.getString("SUB_ETHERNET_UDP_DISCOVERY_ENABLE");
    public static final String SUB_ETHERNET_OPTIONS = rb.getString("SUB_ETHERNET_OPTIONS");
    public static final String SUB_ETHERNET_NETBIOS_ENABLE = rb.getString("SUB_ETHERNET_NETBIOS_ENABLE");
    public static final String SUB_ETHERNET_IP_ADDRESS = rb.getString("SUB_ETHERNET_IP_ADDRESS");
    public static final String SUB_ETHERNET_SUBNET_MASK = rb.getString("SUB_ETHERNET_SUBNET_MASK");
    public static final String SUB_ETHERNET_DEFAULT_GATEWAY = rb.getString("SUB_ETHERNET_DEFAULT_GATEWAY");
    public static final String SUB_ETHERNET_PRIMARY_DNS = rb.getString("SUB_ETHERNET_PRIMARY_DNS");
    public static final String SUB_ETHERNET_SECONDARY_DNS = rb.getString("SUB_ETHERNET_SECONDARY_DNS");
    public static final String SUB_ETHERNET_DEFAULT_IP = rb.getString("SUB_ETHERNET_DEFAULT_IP");
    public static final String SUB_ETHERNET_DEFAULT_SUBNET = rb.getString("SUB_ETHERNET_DEFAULT_SUBNET");
    public static final String SUB_ETHERNET_NETBIOS_NAME = rb.getString("SUB_ETHERNET_NETBIOS_NAME");
    public static final String SUB_ETHERNET_DHCP_TIMEOUT = rb.getString("SUB_ETHERNET_DHCP_TIMEOUT");
    public static final String SUB_ETHERNET_UDP_SERVER_PORT = rb.getString("SUB_ETHERNET_UDP_SERVER_PORT");
    public static final String SUB_ETHERNET_UDP_SERVER_DETECT = rb.getString("SUB_ETHERNET_UDP_SERVER_DETECT");
    public static final String SUB_ETHERNET_UDP_CLIENT_PORT = rb.getString("SUB_ETHERNET_UDP_CLIENT_PORT");
    public static final String SUB_ETHERNET_UDP_REMOTE_SERVER_PORT = rb.getString("SUB_ETHERNET_UDP_REMOTE_SERVER_PORT");
    public static final String SUB_ETHERNET_UDP_REMOTE_SERVER_ADDR = rb.getString("SUB_ETHERNET_UDP_REMOTE_SERVER_ADDR");
    public static final String SUB_ETHERNET_SMTP_SERVER = rb.getString("SUB_ETHERNET_SMTP_SERVER");
    public static final String SUB_ETHERNET_SMTP_USER = rb.getString("SUB_ETHERNET_SMTP_USER");
    public static final String SUB_ETHERNET_SMTP_PASSWORD = rb.getString("SUB_ETHERNET_SMTP_PASSWORD");
    public static final String SUB_ETHERNET_HTTP_USER = rb.getString("SUB_ETHERNET_HTTP_USER");
    public static final String SUB_ETHERNET_HTTP_PASSWORD = rb.getString("SUB_ETHERNET_HTTP_PASSWORD");
    public static final String SUB_ETHERNET_PROTOCOL_VERSION = rb.getString("SUB_ETHERNET_PROTOCOL_VERSION");

    public static final int SEC_EVENTS_START = 0x0;
    public static final String SEC_EVENTS = rb.getString("SEC_EVENTS");
    public static final String SUB_EVENTS_SET_OUTPUT = rb.getString("SUB_EVENTS_SET_OUTPUT");
    public static final String SUB_EVENTS_RESET_OUTPUT = rb.getString("SUB_EVENTS_RESET_OUTPUT");
    public static final String SUB_EVENTS_DESTINATIONS = rb.getString("SUB_EVENTS_DESTINATIONS");
    public static final String SUB_EVENTS_TIMER = rb.getString("SUB_EVENTS_TIMER");
    public static final String SUB_EVENTS_VOCAL_MESSAGE = rb.getString("SUB_EVENTS_VOCAL_MESSAGE");
    public static final String SUB_EVENTS_EVENT_CODE = rb.getString("SUB_EVENTS_EVENT_CODE");
    public static final String SUB_EVENTS_ARM_REQUEST = rb.getString("SUB_EVENTS_ARM_REQUEST");
    public static final String SUB_EVENTS_OPTIONS = rb.getString("SUB_EVENTS_OPTIONS");
    /**
     * The event option labels run from B0 to B2. Any code that walks these by index must stop at
     * three entries.
     */
    public static final String SUB_EVENTS_OPTIONS_B0 = rb.getString("SUB_EVENTS_OPTIONS_B0");
    public static final String SUB_EVENTS_OPTIONS_B1 = rb.getString("SUB_EVENTS_OPTIONS_B1");
    public static final String SUB_EVENTS_OPTIONS_B2 = rb.getString("SUB_EVENTS_OPTIONS_B2");

    public static final int SEC_GSM_OPTIONS_START = 0x00; 
    public static final String SEC_GSM_OPTIONS = rb.getString("SEC_GSM_OPTIONS"); 
    public static final String SUB_GSM_OPTIONS_BITMASK = rb.getString("SUB_GSM_OPTIONS_BITMASK");
    /**
     * The GSM bitmask labels use two-digit suffixes (B00 to B06), unlike the other sections. Code
     * that builds these keys from an index must zero-pad to match.
     */
    public static final String SUB_GSM_OPTIONS_BITMASK_B00 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B00");
    public static final String SUB_GSM_OPTIONS_BITMASK_B01 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B01");
    public static final String SUB_GSM_OPTIONS_BITMASK_B02 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B02");
    public static final String SUB_GSM_OPTIONS_BITMASK_B03 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B03");
    public static final String SUB_GSM_OPTIONS_BITMASK_B04 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B04");
    public static final String SUB_GSM_OPTIONS_BITMASK_B05 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B05");
    public static final String SUB_GSM_OPTIONS_BITMASK_B06 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B06");

    public static final int SEC_SCHEDULER_START = 0x00;   
    public static final String SEC_SCHEDULER = rb.getString("SEC_SCHEDULER"); 
    public static final String SUB_SCHEDULER_Y_START = rb.getString("SUB_SCHEDULER_Y_START");
    public static final String SUB_SCHEDULER_M_START = rb.getString("SUB_SCHEDULER_M_START");
    public static final String SUB_SCHEDULER_D_START = rb.getString("SUB_SCHEDULER_D_START");
    public static final String SUB_SCHEDULER_DOW_START = rb.getString("SUB_SCHEDULER_DOW_START");
    public static final String SUB_SCHEDULER_Y_STOP = rb.getString("SUB_SCHEDULER_Y_STOP");
    public static final String SUB_SCHEDULER_M_STOP = rb.getString("SUB_SCHEDULER_M_STOP");
    public static final String SUB_SCHEDULER_D_STOP = rb.getString("SUB_SCHEDULER_D_STOP");
    public static final String SUB_SCHEDULER_DOW_STOP = rb.getString("SUB_SCHEDULER_DOW_STOP");
    public static final String SUB_SCHEDULER_TIMERS = rb.getString("SUB_SCHEDULER_TIMERS");

    public static final int SEC_SCHEDULER_TIMERS_START = 0x00;   
    public static final String SEC_SCHEDULER_TIMERS = rb.getString("SEC_SCHEDULER_TIMERS"); 
    public static final String SUB_SCHEDULER_TIMERS_TIME = rb.getString("SUB_SCHEDULER_TIMERS_TIME");
    public static final String SUB_SCHEDULER_TIMERS_ARM_REQUEST = rb.getString("SUB_SCHEDULER_TIMERS_ARM_REQUEST");

    public static final int SEC_CODES_START = 0x00;
    public static final String SEC_CODES = rb.getString("SEC_CODES");

    public static final int SEC_KEYS_START = 0x00;
    public static final String SEC_KEYS = rb.getString("SEC_KEYS");

    /**
     * These SUB_CODES_* labels follow both SEC_CODES and SEC_KEYS and carry the codes prefix.
     * Nothing in this class ties them to only one of the two sections.
     */
    public static final String SUB_CODES_DESCRIPTION = rb.getString("SUB_CODES_DESCRIPTION");
    public static final String SUB_CODES_PARTITION_MASK = rb.getString("SUB_CODES_PARTITION_MASK");
    public static final String SUB_CODES_SCHEDULE = rb.getString("SUB_CODES_SCHEDULE");
    public static final String SUB_CODES_REMAINING_USES = rb.getString("SUB_CODES_REMAINING_USES");
    public static final String SUB_CODES_FLAGS = rb.getString("SUB_CODES_FLAGS");
    /**
     * The code flag labels run from B0 to B5, six entries numbered from zero.
     */
    public static final String SUB_CODES_FLAGS_B0 = rb.getString("SUB_CODES_FLAGS_B0");
    public static final String SUB_CODES_FLAGS_B1 = rb.getString("SUB_CODES_FLAGS_B1");
    public static final String SUB_CODES_FLAGS_B2 = rb.getString("SUB_CODES_FLAGS_B2");
    public static final String SUB_CODES_FLAGS_B3 = rb.getString("SUB_CODES_FLAGS_B3");
    public static final String SUB_CODES_FLAGS_B4 = rb.getString("SUB_CODES_FLAGS_B4");
    public static final String SUB_CODES_FLAGS_B5 = rb.getString("SUB_CODES_FLAGS_B5");

    public static final int SEC_PINS_START = 0x00;
    public static final String SEC_PINS = rb.getString("SEC_PINS");
    public static final String SUB_PINS_PIN = rb.getString("SUB_PINS_PIN");

    public static final int SEC_RFID_START = 0x00;
    public static final String SEC_RFID = rb.getString("SEC_RFID");
    public static final String SUB_RFID_CODE = rb.getString("SUB_RFID_CODE");

    public static final int SEC_RT_ZONES_START = 0x00;
    public static final String SEC_RT_ZONES = rb.getString("SEC_RT_ZONES"); 
    public static final String SUB_RT_ZONES_STATUS = rb.getString("SUB_RT_ZONES_STATUS");
    public static final String SUB_RT_ZONES_FLAGS = rb.getString("SUB_RT_ZONES_FLAGS");
    /**
     * This key has no underscore between ZONES and INTERNAL. The field name and the bundle key
     * must stay identical to each other.
     */
    public static final String SUB_RT_ZONESINTERNAL_STATUS = rb.getString("SUB_RT_ZONESINTERNAL_STATUS");
    public static final String SUB_RT_ZONES_PARTITION_MASK = rb.getString("SUB_RT_ZONES_PARTITION_MASK");
    public static final String SUB_RT_ZONES_EXIT_LEVEL = rb.getString("SUB_RT_ZONES_EXIT_LEVEL");
    public static final String SUB_RT_ZONES_PREALARM_LEVEL = rb.getString("SUB_RT_ZONES_PREALARM_LEVEL");
    public static final String SUB_RT_ZONES_AND_GROUP_ID = rb.getString("SUB_RT_ZONES_AND_GROUP_ID");
    public static final String SUB_RT_ZONES_AUTOBYPASS = rb.getString("SUB_RT_ZONES_AUTOBYPASS");
    public static final String SUB_RT_ZONES_CICLI = rb.getString("SUB_RT_ZONES_CICLI");
    public static final String SUB_RT_ZONES_CICLI_RIMASTI = rb.getString("SUB_RT_ZONES_CICLI_RIMASTI");
    /**
     * The zone flag labels run from B0 to B16, which is seventeen entries. Code that walks them by
     * index must not assume a 16-entry set.
     */
    public static final String SUB_RT_ZONES_FLAGS_B0 = rb.getString("SUB_RT_ZONES_FLAGS_B0");
    public static final String SUB_RT_ZONES_FLAGS_B1 = rb.getString("SUB_RT_ZONES_FLAGS_B1");
    public static final String SUB_RT_ZONES_FLAGS_B2 = rb.getString("SUB_RT_ZONES_FLAGS_B2");
    public static final String SUB_RT_ZONES_FLAGS_B3 = rb.getString("SUB_RT_ZONES_FLAGS_B3");
    public static final String SUB_RT_ZONES_FLAGS_B4 = rb.getString("SUB_RT_ZONES_FLAGS_B4");
    public static final String SUB_RT_ZONES_FLAGS_B5 = rb.getString("SUB_RT_ZONES_FLAGS_B5");
    public static final String SUB_RT_ZONES_FLAGS_B6 = rb.getString("SUB_RT_ZONES_FLAGS_B6");
    public static final String SUB_RT_ZONES_FLAGS_B7 = rb.getString("SUB_RT_ZONES_FLAGS_B7");
    public static final String SUB_RT_ZONES_FLAGS_B8 = rb.getString("SUB_RT_ZONES_FLAGS_B8");
    public static final String SUB_RT_ZONES_FLAGS_B9 = rb.getString("SUB_RT_ZONES_FLAGS_B9");
    public static final String SUB_RT_ZONES_FLAGS_B10 = rb.getString("SUB_RT_ZONES_FLAGS_B10");
    public static final String SUB_RT_ZONES_FLAGS_B11 = rb.getString("SUB_RT_ZONES_FLAGS_B11");
    public static final String SUB_RT_ZONES_FLAGS_B12 = rb.getString("SUB_RT_ZONES_FLAGS_B12");
    public static final String SUB_RT_ZONES_FLAGS_B13 = rb.getString("SUB_RT_ZONES_FLAGS_B13");
    public static final String SUB_RT_ZONES_FLAGS_B14 = rb.getString("SUB_RT_ZONES_FLAGS_B14");
    public static final String SUB_RT_ZONES_FLAGS_B15 = rb.getString("SUB_RT_ZONES_FLAGS_B15");
    public static final String SUB_RT_ZONES_FLAGS_B16 = rb.getString("SUB_RT_ZONES_FLAGS_B16");

    public static final int SEC_RT_OUTPUTS_START = 0x00;
    public static final String SEC_RT_OUTPUTS = rb.getString("SEC_RT_OUTPUTS"); 
    /**
     * The output labels keep their bundle keys word for word. Changing a field name without
     * changing the key, or the reverse, breaks the lookup at class load.
     */
    public static final String SUB_RT_OUTPUTS_RELOAD_DURATA = rb.getString("SUB_RT_OUTPUTS_RELOAD_DURATA");
    public static final String SUB_RT_OUTPUTS_RELOAD_T_OFF = rb.getString("SUB_RT_OUTPUTS_RELOAD_T_OFF");
    public static final String SUB_RT_OUTPUTS_CNT_ATTIVAZIONE = rb.getString("SUB_RT_OUTPUTS_CNT_ATTIVAZIONE");
    public static final String SUB_RT_OUTPUTS_VAL_SET_RESET = rb.getString("SUB_RT_OUTPUTS_VAL_SET_RESET");
    ////////////////////////////////////////////////////////////////////

}
