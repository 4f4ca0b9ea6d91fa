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

/**
 * Holds the names of the configuration sections (SEC_*) and of their fields (SUB_*), plus a start
 * offset for each section. Every name is read from the Lares resource bundle, so the constants
 * carry translated display text rather than fixed identifiers, and they change with the locale in
 * force when the class is first loaded.
 */
public class Lares1_0 implements GeneralDeviceProvider,ProgrammingWizardProvider,PropertyChangeListener,RealtimeProvider,SynchronizationAble,VersionControlSupport {
     /**
      * Loaded once when the class is initialised, and every other static field here depends on it.
      * If the bundle for Lares cannot be found, the class fails to initialise and none of these
      * constants can be used.
      */
     static final ResourceBundle rb =NbBundle.getBundle(Lares.class);

    /**
     * Each rb.getString call throws MissingResourceException when its key is absent from the
     * bundle. Because these run during static initialisation, a single missing key makes the whole
     * class unusable, so any key added here must also be added to the bundle files.
     */
    public static final String SUB_CUST_DATA_NAME= rb.getString("SUB_CUST_DATA_NAME");

    //SEC_VOCAL_FAT
    public static final int                                             SEC_VOCAL_FAT_START=0;
    /**
     * This is the only section size here that is neither static nor final, so each instance
     * carries its own value, starting at 0. Any code that reads it has to go through an instance,
     * and the value is only meaningful after something has set it.
     */
    public        int                                                   SEC_VOCAL_FAT_LEN=0;
    /**
     * The section name and the SUB_VOCAL_FAT_* names below it are the labels used for this
     * section's description and its start and end entries.
     */
    public static final String SEC_VOCAL_FAT=                           rb.getString("SEC_VOCAL_FAT");
    public static final String SUB_VOCAL_FAT_DESCRIPTION=               rb.getString("SUB_VOCAL_FAT_DESCRIPTION");
    public static final String SUB_VOCAL_FAT_START=                     rb.getString("SUB_VOCAL_FAT_START");
    public static final String SUB_VOCAL_FAT_END=                       rb.getString("SUB_VOCAL_FAT_END");


    //SEC_I18N
    public static final int                                             SEC_I18N_START=0;
    /**
     * The bundle key here is "SEC_I8N" while the field is named SEC_I18N, so the bundle must
     * contain that exact key. Renaming the key on either side without the other breaks class
     * loading.
     */
    public static final String SEC_I18N=                                rb.getString("SEC_I8N");
    public static final String SUB_I18N_LANGUAGE=                       rb.getString("SUB_I18N_LANGUAGE");
    public static final String SUB_I18N_DATE=                           rb.getString("SUB_I18N_DATE");
    public static final String SUB_I18N_TIME=                           rb.getString("SUB_I18N_TIME");

    //SEC_VOCAL_OPTIONS
    public static final int                                             SEC_VOCAL_OPTIONS_START=0;
    public static final String SEC_VOCAL_OPTIONS=                       rb.getString("SEC_VOCAL_OPTIONS");
    public static final String SUB_VOCAL_OPTIONS_MESSAGE=               rb.getString("SUB_VOCAL_OPTIONS_MESSAGE");
    public static final String SUB_VOCAL_OPTIONS_TRIALS=                rb.getString("SUB_VOCAL_OPTIONS_TRIALS");
    public static final String SUB_VOCAL_OPTIONS_REPETITIONS=           rb.getString("SUB_VOCAL_OPTIONS_REPETITIONS");
    public static final String SUB_VOCAL_OPTIONS_OPTIONS=               rb.getString("SUB_VOCAL_OPTIONS_OPTIONS");
    /**
     * The _B0, _B1 and _B2 suffixes line up with bits 0 to 2 of the options value named just
     * above. Keep each label next to the bit index it describes.
     */
    public static final String SUB_VOCAL_OPTIONS_OPTIONS_B0=            rb.getString("SUB_VOCAL_OPTIONS_OPTIONS_B0");
    public static final String SUB_VOCAL_OPTIONS_OPTIONS_B1=            rb.getString("SUB_VOCAL_OPTIONS_OPTIONS_B1");
    public static final String SUB_VOCAL_OPTIONS_OPTIONS_B2=            rb.getString("SUB_VOCAL_OPTIONS_OPTIONS_B2");

    //SEC_INSTALLER_DATA
    public static final int                                             SEC_INSTALLER_DATA_START=0;
    public static final String SEC_INSTALLER_DATA=                      rb.getString("SEC_INSTALLER_DATA");
    public static final String SUB_INSTALLER_DATA_NAME=                 rb.getString("SUB_INSTALLER_DATA_NAME");
    public static final String SUB_INSTALLER_DATA_INFO=                 rb.getString("SUB_INSTALLER_DATA_INFO");

    //SEC_ETHERNET
    public static final int SEC_ETHERNET_START=0;
    public static final String SEC_ETHERNET=                            rb.getString("SEC_ETHERNET");
    /**
     * The ethernet entries include credential field names (SMTP and HTTP user and password). The
     * strings here are only labels taken from the bundle and hold no credential values.
     */
    public static final String SUB_ETHERNET_MAC_ADDRESS=                rb.getString("SUB_ETHERNET_MAC_ADDRESS");
    public static final String SUB_ETHERNET_DHCP_ENABLE=                rb.getString("SUB_ETHERNET_DHCP_ENABLE");
    public static final String SUB_ETHERNET_PING_ENABLE=                rb.getString("SUB_ETHERNET_PING_ENABLE");
    public static final String SUB_ETHERNET_WEBSERVER_ENABLE=           rb.getString("SUB_ETHERNET_WEBSERVER_ENABLE");
    public static final String SUB_ETHERNET_UDP_DISCOVERY_ENABLE=       rb.getString("SUB_ETHERNET_UDP_DISCOVERY_ENABLE");
    public static final String SUB_ETHERNET_OPTIONS=                    rb.getString("SUB_ETHERNET_OPTIONS");
    public static final String SUB_ETHERNET_NETBIOS_ENABLE=             rb.getString("SUB_ETHERNET_NETBIOS_ENABLE");
    public static final String SUB_ETHERNET_IP_ADDRESS=                 rb.getString("SUB_ETHERNET_IP_ADDRESS");
    public static final String SUB_ETHERNET_SUBNET_MASK=                rb.getString("SUB_ETHERNET_SUBNET_MASK");
    public static final String SUB_ETHERNET_DEFAULT_GATEWAY=            rb.getString("SUB_ETHERNET_DEFAULT_GATEWAY");
    public static final String SUB_ETHERNET_PRIMARY_DNS=                rb.getString("SUB_ETHERNET_PRIMARY_DNS");
    public static final String SUB_ETHERNET_SECONDARY_DNS=              rb.getString("SUB_ETHERNET_SECONDARY_DNS");
    public static final String SUB_ETHERNET_DEFAULT_IP=                 rb.getString("SUB_ETHERNET_DEFAULT_IP");
    public static final String SUB_ETHERNET_DEFAULT_SUBNET=             rb.getString("SUB_ETHERNET_DEFAULT_SUBNET");
    public static final String SUB_ETHERNET_NETBIOS_NAME=               rb.getString("SUB_ETHERNET_NETBIOS_NAME");
    public static final String SUB_ETHERNET_DHCP_TIMEOUT=               rb.getString("SUB_ETHERNET_DHCP_TIMEOUT");
    public static final String SUB_ETHERNET_UDP_SERVER_PORT=            rb.getString("SUB_ETHERNET_UDP_SERVER_PORT");
    public static final String SUB_ETHERNET_UDP_SERVER_DETECT=          rb.getString("SUB_ETHERNET_UDP_SERVER_DETECT");
    public static final String SUB_ETHERNET_UDP_CLIENT_PORT=            rb.getString("SUB_ETHERNET_UDP_CLIENT_PORT");
    public static final String SUB_ETHERNET_UDP_REMOTE_SERVER_PORT=     rb.getString("SUB_ETHERNET_UDP_REMOTE_SERVER_PORT");
    public static final String SUB_ETHERNET_UDP_REMOTE_SERVER_ADDR=     rb.getString("SUB_ETHERNET_UDP_REMOTE_SERVER_ADDR");
    public static final String SUB_ETHERNET_SMTP_SERVER=                rb.getString("SUB_ETHERNET_SMTP_SERVER");
    public static final String SUB_ETHERNET_SMTP_USER=                  rb.getString("SUB_ETHERNET_SMTP_USER");
    /**
     * This constant is the display name of the SMTP password field, not the password itself.
     */
    public static final String SUB_ETHERNET_SMTP_PASSWORD=              rb.getString("SUB_ETHERNET_SMTP_PASSWORD");
    public static final String SUB_ETHERNET_HTTP_USER=                  rb.getString("SUB_ETHERNET_HTTP_USER");
    public static final String SUB_ETHERNET_HTTP_PASSWORD=              rb.getString("SUB_ETHERNET_HTTP_PASSWORD");
    public static final String SUB_ETHERNET_PROTOCOL_VERSION=           rb.getString("SUB_ETHERNET_PROTOCOL_VERSION");

    //SEC_EVENTS
    public static final int                                             SEC_EVENTS_START=0;
    public static final String SEC_EVENTS=                              rb.getString("SEC_EVENTS");
    public static final String SUB_EVENTS_SET_OUTPUT=                   rb.getString("SUB_EVENTS_SET_OUTPUT");
    public static final String SUB_EVENTS_RESET_OUTPUT=                 rb.getString("SUB_EVENTS_RESET_OUTPUT");
    public static final String SUB_EVENTS_DESTINATIONS=                 rb.getString("SUB_EVENTS_DESTINATIONS");
    public static final String SUB_EVENTS_TIMER=                        rb.getString("SUB_EVENTS_TIMER");
    public static final String SUB_EVENTS_VOCAL_MESSAGE=                rb.getString("SUB_EVENTS_VOCAL_MESSAGE");
    public static final String SUB_EVENTS_EVENT_CODE=                   rb.getString("SUB_EVENTS_EVENT_CODE");
    public static final String SUB_EVENTS_ARM_REQUEST=                  rb.getString("SUB_EVENTS_ARM_REQUEST");
    public static final String SUB_EVENTS_OPTIONS=                      rb.getString("SUB_EVENTS_OPTIONS");
    /**
     * Event option labels for bits 0 to 2 of SUB_EVENTS_OPTIONS.
     */
    public static final String SUB_EVENTS_OPTIONS_B0=                   rb.getString("SUB_EVENTS_OPTIONS_B0");
    public static final String SUB_EVENTS_OPTIONS_B1=                   rb.getString("SUB_EVENTS_OPTIONS_B1");
    public static final String SUB_EVENTS_OPTIONS_B2=                   rb.getString("SUB_EVENTS_OPTIONS_B2");

    //SEC_GSM_OPTIONS
    public static final int                                             SEC_GSM_OPTIONS_START=0;
    public static final String SEC_GSM_OPTIONS=                         rb.getString("SEC_GSM_OPTIONS");
    public static final String SUB_GSM_OPTIONS_BITMASK=                 rb.getString("SUB_GSM_OPTIONS_BITMASK");
    /**
     * The GSM bitmask labels use two-digit suffixes, B00 to B06, which cover bits 0 to 6. This
     * differs from the single-digit _B0 style used in other sections, so new keys must follow the
     * same pattern as their neighbours.
     */
    public static final String SUB_GSM_OPTIONS_BITMASK_B00=             rb.getString("SUB_GSM_OPTIONS_BITMASK_B00");
    public static final String SUB_GSM_OPTIONS_BITMASK_B01=             rb.getString("SUB_GSM_OPTIONS_BITMASK_B01");
    public static final String SUB_GSM_OPTIONS_BITMASK_B02=             rb.getString("SUB_GSM_OPTIONS_BITMASK_B02");
    public static final String SUB_GSM_OPTIONS_BITMASK_B03=             rb.getString("SUB_GSM_OPTIONS_BITMASK_B03");
    public static final String SUB_GSM_OPTIONS_BITMASK_B04=             rb.getString("SUB_GSM_OPTIONS_BITMASK_B04");
    public static final String SUB_GSM_OPTIONS_BITMASK_B05=             rb.getString("SUB_GSM_OPTIONS_BITMASK_B05");
    public static final String SUB_GSM_OPTIONS_BITMASK_B06=             rb.getString("SUB_GSM_OPTIONS_BITMASK_B06");

    //SEC_SCHEDULER
    public static final int                                             SEC_SCHEDULER_START=0;
    public static final String SEC_SCHEDULER=                           rb.getString("SEC_SCHEDULER");
    /**
     * The start and stop dates are split into year, month, day and day-of-week fields, and each
     * part has its own label.
     */
    public static final String SUB_SCHEDULER_Y_START=                   rb.getString("SUB_SCHEDULER_Y_START");
    public static final String SUB_SCHEDULER_M_START=                   rb.getString("SUB_SCHEDULER_M_START");
    public static final String SUB_SCHEDULER_D_START=                   rb.getString("SUB_SCHEDULER_D_START");
    public static final String SUB_SCHEDULER_DOW_START=                 rb.getString("SUB_SCHEDULER_DOW_START");
    public static final String SUB_SCHEDULER_Y_STOP=                    rb.getString("SUB_SCHEDULER_Y_STOP");
    public static final String SUB_SCHEDULER_M_STOP=                    rb.getString("SUB_SCHEDULER_M_STOP");
    public static final String SUB_SCHEDULER_D_STOP=                    rb.getString("SUB_SCHEDULER_D_STOP");
    public static final String SUB_SCHEDULER_DOW_STOP=                  rb.getString("SUB_SCHEDULER_DOW_STOP");
    /**
     * This is the name of the field inside the scheduler section that refers to the timer entries.
     * The timer section itself is SEC_SCHEDULER_TIMERS below, so the two are separate constants.
     */
    public static final String SUB_SCHEDULER_TIMERS=                    rb.getString("SUB_SCHEDULER_TIMERS");

    //SEC_SCHEDULER_TIMERS
    public static final int                                             SEC_SCHEDULER_TIMERS_START=0;
    public static final String SEC_SCHEDULER_TIMERS=                    rb.getString("SEC_SCHEDULER_TIMERS");
    public static final String SUB_SCHEDULER_TIMERS_TIME=               rb.getString("SUB_SCHEDULER_TIMERS_TIME");
    public static final String SUB_SCHEDULER_TIMERS_ARM_REQUEST=        rb.getString("SUB_SCHEDULER_TIMERS_ARM_REQUEST");

    //SEC_CODES
    public static final int                                             SEC_CODES_START=0;
    /**
     * The codes and keys sections are declared together here, followed by a single SUB_CODES_*
     * field group.
     */
    public static final String SEC_CODES=                               rb.getString("SEC_CODES");
    //SEC_KEYS
    public static final int                                             SEC_KEYS_START=0;
    public static final String SEC_KEYS=                                rb.getString("SEC_KEYS");


    //SUB_CODES_
    public static final String SUB_CODES_DESCRIPTION=                   rb.getString("SUB_CODES_DESCRIPTION");
    public static final String SUB_CODES_PARTITION_MASK=                rb.getString("SUB_CODES_PARTITION_MASK");
    public static final String SUB_CODES_SCHEDULE=                      rb.getString("SUB_CODES_SCHEDULE");
    public static final String SUB_CODES_REMAINING_USES=                rb.getString("SUB_CODES_REMAINING_USES");
    public static final String SUB_CODES_FLAGS=                         rb.getString("SUB_CODES_FLAGS");
    public static final String SUB_CODES_FLAGS_B0=                      rb.getString("SUB_CODES_FLAGS_B0");
    public static final String SUB_CODES_FLAGS_B1=                      rb.getString("SUB_CODES_FLAGS_B1");
    public static final String SUB_CODES_FLAGS_B2=                      rb.getString("SUB_CODES_FLAGS_B2");
    public static final String SUB_CODES_FLAGS_B3=                      rb.getString("SUB_CODES_FLAGS_B3");
    public static final String SUB_CODES_FLAGS_B4=                      rb.getString("SUB_CODES_FLAGS_B4");
    public static final String SUB_CODES_FLAGS_B5=                      rb.getString("SUB_CODES_FLAGS_B5");


    //SEC_PINS
    public static final int                                             SEC_PINS_START=0;
    public static final String SEC_PINS=                                rb.getString("SEC_PINS");
    //SUB_PINS_
    public static final String SUB_PINS_PIN=                            rb.getString("SUB_PINS_PIN");

    //SEC_RFID
    public static final int                                             SEC_RFID_START=0;
    public static final String SEC_RFID=                                rb.getString("SEC_RFID");
    //SUB_RFID_
    public static final String SUB_RFID_CODE=                           rb.getString("SUB_RFID_CODE");


     //SEC_RT_ZONES
    public static final int                                             SEC_RT_ZONES_START=0;
    /**
     * Names for the realtime zone status section.
     */
    public static final String SEC_RT_ZONES=                            rb.getString("SEC_RT_ZONES");
    //SUB_RT_ZONES_
    public static final String SUB_RT_ZONES_STATUS=                     rb.getString("SUB_RT_ZONES_STATUS");
    public static final String  SUB_RT_ZONES_FLAGS=                     rb.getString("SUB_RT_ZONES_FLAGS");
    /**
     * The missing underscore in this name matches its bundle key exactly. Both the field and the
     * key must stay as they are, or lookups by this name will fail.
     */
    public static final String SUB_RT_ZONESINTERNAL_STATUS=             rb.getString("SUB_RT_ZONESINTERNAL_STATUS");
    public static final String SUB_RT_ZONES_PARTITION_MASK=             rb.getString("SUB_RT_ZONES_PARTITION_MASK");
    public static final String SUB_RT_ZONES_EXIT_LEVEL=                 rb.getString("SUB_RT_ZONES_EXIT_LEVEL");
    public static final String SUB_RT_ZONES_PREALARM_LEVEL=             rb.getString("SUB_RT_ZONES_PREALARM_LEVEL");
    public static final String SUB_RT_ZONES_AND_GROUP_ID=               rb.getString("SUB_RT_ZONES_AND_GROUP_ID");
    public static final String SUB_RT_ZONES_AUTOBYPASS=                 rb.getString("SUB_RT_ZONES_AUTOBYPASS");
    /**
     * The CICLI and CICLI_RIMASTI names are used as they are in the bundle keys, so they must not
     * be renamed on one side only.
     */
    public static final String SUB_RT_ZONES_CICLI=                      rb.getString("SUB_RT_ZONES_CICLI");
    public static final String SUB_RT_ZONES_CICLI_RIMASTI=              rb.getString("SUB_RT_ZONES_CICLI_RIMASTI");
    /**
     * SUB_RT_ZONES_FLAGS_B0 to B16 give 17 labels, for bits 0 to 16, so these zone flags do not
     * fit in 16 bits.
     */
    public static final String SUB_RT_ZONES_FLAGS_B0=                   rb.getString("SUB_RT_ZONES_FLAGS_B0");
    public static final String SUB_RT_ZONES_FLAGS_B1=                   rb.getString("SUB_RT_ZONES_FLAGS_B1");
    public static final String SUB_RT_ZONES_FLAGS_B2=                   rb.getString("SUB_RT_ZONES_FLAGS_B2");
    public static final String SUB_RT_ZONES_FLAGS_B3=                   rb.getString("SUB_RT_ZONES_FLAGS_B3");
    public static final String SUB_RT_ZONES_FLAGS_B4=                   rb.getString("SUB_RT_ZONES_FLAGS_B4");
    public static final String SUB_RT_ZONES_FLAGS_B5=                   rb.getString("SUB_RT_ZONES_FLAGS_B5");
    public static final String SUB_RT_ZONES_FLAGS_B6=                   rb.getString("SUB_RT_ZONES_FLAGS_B6");
    public static final String SUB_RT_ZONES_FLAGS_B7=                   rb.getString("SUB_RT_ZONES_FLAGS_B7");
    public static final String SUB_RT_ZONES_FLAGS_B8=                   rb.getString("SUB_RT_ZONES_FLAGS_B8");
    public static final String SUB_RT_ZONES_FLAGS_B9=                   rb.getString("SUB_RT_ZONES_FLAGS_B9");
    public static final String SUB_RT_ZONES_FLAGS_B10=                  rb.getString("SUB_RT_ZONES_FLAGS_B10");
    public static final String SUB_RT_ZONES_FLAGS_B11=                  rb.getString("SUB_RT_ZONES_FLAGS_B11");
    public static final String SUB_RT_ZONES_FLAGS_B12=                  rb.getString("SUB_RT_ZONES_FLAGS_B12");
    public static final String SUB_RT_ZONES_FLAGS_B13=                  rb.getString("SUB_RT_ZONES_FLAGS_B13");
    public static final String SUB_RT_ZONES_FLAGS_B14=                  rb.getString("SUB_RT_ZONES_FLAGS_B14");
    public static final String SUB_RT_ZONES_FLAGS_B15=                  rb.getString("SUB_RT_ZONES_FLAGS_B15");
    public static final String SUB_RT_ZONES_FLAGS_B16=                  rb.getString("SUB_RT_ZONES_FLAGS_B16");

    //SEC_RT_OUTPUTS
    public static final int                                             SEC_RT_OUTPUTS_START=0;
    public static final String SEC_RT_OUTPUTS=                          rb.getString("SEC_RT_OUTPUTS");
    //SUB_RT_OUTPUTS_
    public static final String SUB_RT_OUTPUTS_RELOAD_DURATA=            rb.getString("SUB_RT_OUTPUTS_RELOAD_DURATA");
    public static final String SUB_RT_OUTPUTS_RELOAD_T_OFF=             rb.getString("SUB_RT_OUTPUTS_RELOAD_T_OFF");
    public static final String SUB_RT_OUTPUTS_CNT_ATTIVAZIONE=          rb.getString("SUB_RT_OUTPUTS_CNT_ATTIVAZIONE");
    public static final String SUB_RT_OUTPUTS_VAL_SET_RESET=            rb.getString("SUB_RT_OUTPUTS_VAL_SET_RESET");
    public static final String  SUB_RT_OUTPUTS_FLAGS=                   rb.getString("SUB_RT_OUTPUTS_FLAGS");
    /**
     * SUB_RT_OUTPUTS_FLAGS_B0 to B5 label bits 0 to 5 of SUB_RT_OUTPUTS_FLAGS.
     */
    public static final String SUB_RT_OUTPUTS_FLAGS_B0=                 rb.getString("SUB_RT_OUTPUTS_FLAGS_B0");
    public static final String SUB_RT_OUTPUTS_FLAGS_B1=                 rb.getString("SUB_RT_OUTPUTS_FLAGS_B1");
    public static final String SUB_RT_OUTPUTS_FLAGS_B2=                 rb.getString("SUB_RT_OUTPUTS_FLAGS_B2");
    public static final String SUB_RT_OUTPUTS_FLAGS_B3=                 rb.getString("SUB_RT_OUTPUTS_FLAGS_B3");
    public static final String SUB_RT_OUTPUTS_FLAGS_B4=                 rb.getString("SUB_RT_OUTPUTS_FLAGS_B4");
    public static final String SUB_RT_OUTPUTS_FLAGS_B5=                 rb.getString("SUB_RT_OUTPUTS_FLAGS_B5");

    //SEC_OPTIONS
    public static final int                                             SEC_OPTIONS_START=0;
    public static final String SEC_OPTIONS=                             rb.getString("SEC_OPTIONS");
     //SUB_OPTIONS_
    public static final String SUB_OPTIONS_TIMER_NO_MAINS=              rb.getString("SUB_OPTIONS_TIMER_NO_MAINS");
    public static final String SUB_OPTIONS_WARNINGS=                    rb.getString("SUB_OPTIONS_WARNINGS");
    /**
     * Only bit 0 has a label for the warnings option, and its name uses the singular WARNING while
     * the field above uses WARNINGS. The key text must match the bundle as written.
     */
    public static final String SUB_OPTIONS_WARNING_B0=                  rb.getString("SUB_OPTIONS_WARNING_B0");
   }
