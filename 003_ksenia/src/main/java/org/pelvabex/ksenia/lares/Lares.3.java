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
 * Besides implementing the listed interfaces, this class holds the section and field labels. Each
 * one is read once from the class's resource bundle when the class loads.
 */
public class Lares implements GeneralDeviceProvider, ProgrammingWizardProvider, PropertyChangeListener,RealtimeProvider, VersionControlSupport, Authenticable,DeviceTemplateAble {

    /**
     * This must stay above every constant that reads from it. Static fields initialise in source
     * order, so a constant declared before rb would see it as null and fail with a
     * NullPointerException.
     */
    static final ResourceBundle rb = NbBundle.getBundle(Lares.class);

    /**
     * Every getString call runs during class initialisation. If one key is missing from the
     * bundle, a MissingResourceException makes the whole class fail to initialise, not just that
     * one field. So any key added here must also be added to the bundle.
     */
    public static final String SUB_RT_OUTPUTS_CNT_ATTIVAZIONE   = rb.getString("SUB_RT_OUTPUTS_CNT_ATTIVAZIONE");
    public static final String SUB_RT_OUTPUTS_VAL_SET_RESET     = rb.getString("SUB_RT_OUTPUTS_VAL_SET_RESET");
    public static final String SUB_RT_OUTPUTS_FLAGS             = rb.getString("SUB_RT_OUTPUTS_FLAGS");
    /**
     * Each group of _B0.._Bn keys belongs to the unsuffixed key just above it, here
     * SUB_RT_OUTPUTS_FLAGS. Keep each group next to that key when adding entries.
     */
    public static final String SUB_RT_OUTPUTS_FLAGS_B0          = rb.getString("SUB_RT_OUTPUTS_FLAGS_B0");
    public static final String SUB_RT_OUTPUTS_FLAGS_B1          = rb.getString("SUB_RT_OUTPUTS_FLAGS_B1");
    public static final String SUB_RT_OUTPUTS_FLAGS_B2          = rb.getString("SUB_RT_OUTPUTS_FLAGS_B2");
    public static final String SUB_RT_OUTPUTS_FLAGS_B3          = rb.getString("SUB_RT_OUTPUTS_FLAGS_B3");
    public static final String SUB_RT_OUTPUTS_FLAGS_B4          = rb.getString("SUB_RT_OUTPUTS_FLAGS_B4");
    public static final String SUB_RT_OUTPUTS_FLAGS_B5          = rb.getString("SUB_RT_OUTPUTS_FLAGS_B5");  
    
    /**
     * Every SEC_*_START constant in this class is 0. A section's start cannot be told apart from
     * another's by value alone.
     */
    public static final int SEC_OPTIONS_START  = 0;
    public static final String SEC_OPTIONS                      = rb.getString("SEC_OPTIONS");
    public static final String SUB_OPTIONS_TIMER_NO_MAINS       = rb.getString("SUB_OPTIONS_TIMER_NO_MAINS");
    public static final String SUB_OPTIONS_WARNINGS             = rb.getString("SUB_OPTIONS_WARNINGS");
    /**
     * This group runs from B0 to B9, ten labels under SUB_OPTIONS_WARNINGS.
     */
    public static final String SUB_OPTIONS_WARNING_B0           = rb.getString("SUB_OPTIONS_WARNING_B0");
    public static final String SUB_OPTIONS_WARNING_B1           = rb.getString("SUB_OPTIONS_WARNING_B1");
    public static final String SUB_OPTIONS_WARNING_B2           = rb.getString("SUB_OPTIONS_WARNING_B2");
    public static final String SUB_OPTIONS_WARNING_B3           = rb.getString("SUB_OPTIONS_WARNING_B3");
    public static final String SUB_OPTIONS_WARNING_B4           = rb.getString("SUB_OPTIONS_WARNING_B4");
    public static final String SUB_OPTIONS_WARNING_B5           = rb.getString("SUB_OPTIONS_WARNING_B5");
    public static final String SUB_OPTIONS_WARNING_B6           = rb.getString("SUB_OPTIONS_WARNING_B6");
    public static final String SUB_OPTIONS_WARNING_B7           = rb.getString("SUB_OPTIONS_WARNING_B7");
    public static final String SUB_OPTIONS_WARNING_B8           = rb.getString("SUB_OPTIONS_WARNING_B8");
    public static final String SUB_OPTIONS_WARNING_B9           = rb.getString("SUB_OPTIONS_WARNING_B9");
    public static final String SUB_OPTIONS_FIRST_PERIODIC       = rb.getString("SUB_OPTIONS_FIRST_PERIODIC");
    public static final String SUB_OPTIONS_PERIODIC_PERIOD      = rb.getString("SUB_OPTIONS_PERIODIC_PERIOD");
    
    /**
     * This section starts at 0 like the others.
     */
    public static final int SEC_RT_PERIPHERALS_START  = 0;
    public static final String SEC_RT_PERIPHERALS               = rb.getString("SEC_RT_PERIPHERALS");
    public static final String SUB_RT_PERIPHERALS_SN            = rb.getString("SUB_RT_PERIPHERALS_SN");
    public static final String SUB_RT_PERIPHERALS_ADDRESS       = rb.getString("SUB_RT_PERIPHERALS_ADDRESS");
    public static final String SUB_RT_PERIPHERALS_INDEX         = rb.getString("SUB_RT_PERIPHERALS_INDEX");    
    public static final String SUB_RT_PERIPHERALS_FLAGS         = rb.getString("SUB_RT_PERIPHERALS_FLAGS");    
    /**
     * The peripheral flag labels stop at B2.
     */
    public static final String SUB_RT_PERIPHERALS_FLAGS_B0      = rb.getString("SUB_RT_PERIPHERALS_FLAGS_B0");
    public static final String SUB_RT_PERIPHERALS_FLAGS_B1      = rb.getString("SUB_RT_PERIPHERALS_FLAGS_B1");
    public static final String SUB_RT_PERIPHERALS_FLAGS_B2      = rb.getString("SUB_RT_PERIPHERALS_FLAGS_B2");
    
    /**
     * This section starts at 0 like the others.
     */
    public static final int SEC_LOGGER_START = 0;
    public static final String SEC_LOGGER                       = rb.getString("SEC_LOGGER");
    public static final String SUB_LOGGER_TIMESTAMP             = rb.getString("SUB_LOGGER_TIMESTAMP");
    public static final String SUB_LOGGER_EVENT_ID              = rb.getString("SUB_LOGGER_EVENT_ID");
    public static final String SUB_LOGGER_EVENT_TYPE            = rb.getString("SUB_LOGGER_EVENT_TYPE");
    public static final String SUB_LOGGER_GENERATOR             = rb.getString("SUB_LOGGER_GENERATOR");
    public static final String SUB_LOGGER_MEAN                  = rb.getString("SUB_LOGGER_MEAN");
    public static final String SUB_LOGGER_MASK                  = rb.getString("SUB_LOGGER_MASK");

    /**
     * This section starts at 0 like the others.
     */
    public static final int SEC_TIMERS_START = 0;
    public static final String SEC_TIMERS                       = rb.getString("SEC_TIMERS");
    public static final String SUB_TIMERS_RELOAD                = rb.getString("SUB_TIMERS_RELOAD");
    
    /**
     * This section starts at 0 like the others.
     */
    public static final int SEC_ETHERNET_EXT_START = 0;
    public static final String SEC_ETHERNET_EXT                 = rb.getString("SEC_ETHERNET_EXT");
    public static final String SUB_ETHERNET_EXT_OPTS            = rb.getString("SUB_ETHERNET_EXT_OPTS");
    /**
     * These are the three option labels under SUB_ETHERNET_EXT_OPTS.
     */
    public static final String SUB_ETHERNET_EXT_OPTS_B0         = rb.getString("SUB_ETHERNET_EXT_OPTS_B0");
    public static final String SUB_ETHERNET_EXT_OPTS_B1         = rb.getString("SUB_ETHERNET_EXT_OPTS_B1");
    public static final String SUB_ETHERNET_EXT_OPTS_B2         = rb.getString("SUB_ETHERNET_EXT_OPTS_B2");
    public static final String SUB_ETHERNET_EXT_HTTP_PORT       = rb.getString("SUB_ETHERNET_EXT_HTTP_PORT");
    public static final String SUB_ETHERNET_EXT_HTTPS_PORT      = rb.getString("SUB_ETHERNET_EXT_HTTPS_PORT");
    public static final String SUB_ETHERNET_EXT_EMAIL_FROM      = rb.getString("SUB_ETHERNET_EXT_EMAIL_FROM");
    public static final String SUB_ETHERNET_EXT_DYN_SERVICE     = rb.getString("SUB_ETHERNET_EXT_DYN_SERVICE");
    public static final String SUB_ETHERNET_EXT_DYN_SERVICE_PORT= rb.getString("SUB_ETHERNET_EXT_DYN_SERVICE_PORT");
    public static final String SUB_ETHERNET_EXT_DYN_HOST        = rb.getString("SUB_ETHERNET_EXT_DYN_HOST");
    public static final String SUB_ETHERNET_EXT_DYN_USER        = rb.getString("SUB_ETHERNET_EXT_DYN_USER");
    /**
     * Like every other field, this holds only the text read from the bundle for this key.
     */
    public static final String SUB_ETHERNET_EXT_DYN_PASSWORD    = rb.getString("SUB_ETHERNET_EXT_DYN_PASSWORD");
    public static final String SUB_ETHERNET_EXT_DYN_CHECK_IP    = rb.getString("SUB_ETHERNET_EXT_DYN_CHECK_IP");
    public static final String SUB_ETHERNET_EXT_DYN_CHECK_PORT  = rb.getString("SUB_ETHERNET_EXT_DYN_CHECK_PORT");
    public static final String SUB_ETHERNET_EXT_EXTERNAL_IP     = rb.getString("SUB_ETHERNET_EXT_EXTERNAL_IP");

    /**
     * This section starts at 0 like the others.
     */
    public static final int SEC_PONTIS_START = 0;
    public static final String SEC_PONTIS                       = rb.getString("SEC_PONTIS");
    public static final String SUB_PONTIS_SQUILLI               = rb.getString("SUB_PONTIS_SQUILLI");
    public static final String SUB_PONTIS_DURATA_DTMF           = rb.getString("SUB_PONTIS_DURATA_DTMF");
    public static final String SUB_PONTIS_PAUSA_DTMF            = rb.getString("SUB_PONTIS_PAUSA_DTMF");
    public static final String SUB_PONTIS_OPZIONI               = rb.getString("SUB_PONTIS_OPZIONI");
    /**
     * This key sits between SUB_PONTIS_OPZIONI and that key's _B0.._B3 labels. Keep that in mind
     * when reordering entries.
     */
    public static final String SUB_PONTIS_UNUSED                = rb.getString("SUB_PONTIS_UNUSED");
    public static final String SUB_PONTIS_OPZIONI_B0            = rb.getString("SUB_PONTIS_OPZIONI_B0");
    public static final String SUB_PONTIS_OPZIONI_B1            = rb.getString("SUB_PONTIS_OPZIONI_B1");
    public static final String SUB_PONTIS_OPZIONI_B2            = rb.getString("SUB_PONTIS_OPZIONI_B2");
    public static final String SUB_PONTIS_OPZIONI_B3            = rb.getString("SUB_PONTIS_OPZIONI_B3");
    
    /**
     * This section starts at 0 like the others.
     */
    public static final int SEC_VOLO_START = 0;
    public static final String SEC_VOLO                         = rb.getString("SEC_VOLO");
    public static final String SUB_VOLO_MASK                    = rb.getString("SUB_VOLO_MASK");
    public static final String SUB_VOLO_OPTS                    = rb.getString("SUB_VOLO_OPTS");
    /**
     * Unlike the other groups, these bit keys carry a word before the _Bn suffix. Use them exactly
     * as spelled.
     */
    public static final String SUB_VOLO_OPTS_VERDE_B0           = rb.getString("SUB_VOLO_OPTS_VERDE_B0");
    public static final String SUB_VOLO_OPTS_ROSSO_B1           = rb.getString("SUB_VOLO_OPTS_ROSSO_B1");
    public static final String SUB_VOLO_OPTS_BIANCO_B2          = rb.getString("SUB_VOLO_OPTS_BIANCO_B2");
    public static final String SUB_VOLO_OPTS_BLU_B3             = rb.getString("SUB_VOLO_OPTS_BLU_B3");
    public static final String SUB_VOLO_OPTS_GIALLO_B4          = rb.getString("SUB_VOLO_OPTS_GIALLO_B4");

    /**
     * This section starts at 0 like the others.
     */
    public static final int SEC_LARES_RUNTIME_START = 0;
    public static final String SEC_LARES_RUNTIME                = rb.getString("SEC_LARES_RUNTIME");
    public static final String SUB_LARES_RUNTIME_CREDIT_1       = rb.getString("SUB_LARES_RUNTIME_CREDIT_1");
    public static final String SUB_LARES_RUNTIME_CREDIT_2       = rb.getString("SUB_LARES_RUNTIME_CREDIT_2");
    public static final String SUB_LARES_RUNTIME_EXPIRY_1       = rb.getString("SUB_LARES_RUNTIME_EXPIRY_1");
    public static final String SUB_LARES_RUNTIME_EXPIRY_2       = rb.getString("SUB_LARES_RUNTIME_EXPIRY_2");
    public static final String SUB_LARES_RUNTIME_BATTERY        = rb.getString("SUB_LARES_RUNTIME_BATTERY");
    public static final String SUB_LARES_RUNTIME_MAINS          = rb.getString("SUB_LARES_RUNTIME_MAINS");
    public static final String SUB_LARES_RUNTIME_OPERATORE      = rb.getString("SUB_LARES_RUNTIME_OPERATORE");
    public static final String SUB_LARES_RUNTIME_SIGNAL         = rb.getString("SUB_LARES_RUNTIME_SIGNAL");
    
    /**
     * This section starts at 0 like the others.
     */
    public static final int SEC_LARES_WARNINGS_START = 0;
    public static final String SEC_LARES_WARNINGS               = rb.getString("SEC_LARES_WARNINGS");
    public static final String SUB_LARES_WARNINGS_WARNINGS      = rb.getString("SUB_LARES_WARNINGS_WARNINGS");
    /**
     * This group runs from B0 to B15, sixteen labels, followed by two extra keys.
     */
    public static final String SUB_LARES_WARNINGS_WARNINGS_B0   = rb.getString("SUB_LARES_WARNINGS_WARNINGS_B0");
    public static final String SUB_LARES_WARNINGS_WARNINGS_B1   = rb.getString("SUB_LARES_WARNINGS_WARNINGS_B1");
    public static final String SUB_LARES_WARNINGS_WARNINGS_B2   = rb.getString("SUB_LARES_WARNINGS_WARNINGS_B2");
    public static final String SUB_LARES_WARNINGS_WARNINGS_B3   = rb.getString("SUB_LARES_WARNINGS_WARNINGS_B3");
    public static final String SUB_LARES_WARNINGS_WARNINGS_B4   = rb.getString("SUB_LARES_WARNINGS_WARNINGS_B4");
    public static final String SUB_LARES_WARNINGS_WARNINGS_B5   = rb.getString("SUB_LARES_WARNINGS_WARNINGS_B5");
    public static final String SUB_LARES_WARNINGS_WARNINGS_B6   = rb.getString("SUB_LARES_WARNINGS_WARNINGS_B6");
    public static final String SUB_LARES_WARNINGS_WARNINGS_B7   = rb.getString("SUB_LARES_WARNINGS_WARNINGS_B7");
    public static final String SUB_LARES_WARNINGS_WARNINGS_B8   = rb.getString("SUB_LARES_WARNINGS_WARNINGS_B8");
    public static final String SUB_LARES_WARNINGS_WARNINGS_B9   = rb.getString("SUB_LARES_WARNINGS_WARNINGS_B9");
    public static final String SUB_LARES_WARNINGS_WARNINGS_B10  = rb.getString("SUB_LARES_WARNINGS_WARNINGS_B10");
    public static final String SUB_LARES_WARNINGS_WARNINGS_B11  = rb.getString("SUB_LARES_WARNINGS_WARNINGS_B11");
    public static final String SUB_LARES_WARNINGS_WARNINGS_B12  = rb.getString("SUB_LARES_WARNINGS_WARNINGS_B12");
    public static final String SUB_LARES_WARNINGS_WARNINGS_B13  = rb.getString("SUB_LARES_WARNINGS_WARNINGS_B13");
    public static final String SUB_LARES_WARNINGS_WARNINGS_B14  = rb.getString("SUB_LARES_WARNINGS_WARNINGS_B14");
    public static final String SUB_LARES_WARNINGS_WARNINGS_B15  = rb.getString("SUB_LARES_WARNINGS_WARNINGS_B15");
    /**
     * This and the next key share the SUB_LARES_WARNINGS_WARNINGS prefix but do not follow the _Bn
     * pattern. They are separate bundle keys, not entries in the B0..B15 sequence.
     */
    public static final String SUB_LARES_WARNINGS_WARNINGS_B10_2= rb.getString("SUB_LARES_WARNINGS_WARNINGS_B10_2");
    public static final String SUB_LARES_WARNINGS_WARNINGS_B6_16  = rb.getString("SUB_LARES_WARNINGS_WARNINGS_B6_16");
    
    /**
     * This section starts at 0 like the others.
     */
    public static final int SEC_GPRS_REMOTE_START = 0;
    public static final String SEC_GPRS_REMOTE                  = rb.getString("SEC_GPRS_REMOTE");
    public static final String SUB_GPRS_REMOTE_OPTIONS          = rb.getString("SUB_GPRS_REMOTE_OPTIONS");
    /**
     * There is only one option label here, B0.
     */
    public static final String SUB_GPRS_REMOTE_OPTIONS_B0       = rb.getString("SUB_GPRS_REMOTE_OPTIONS_B0");
    public static final String SUB_GPRS_REMOTE_SERVER_PORT      = rb.getString("SUB_GPRS_REMOTE_SERVER_PORT");
    public static final String SUB_GPRS_REMOTE_CLIENT_PORT      = rb.getString("SUB_GPRS_REMOTE_CLIENT_PORT");
    public static final String SUB_GPRS_REMOTE_DYN_SERVICE      = rb.getString("SUB_GPRS_REMOTE_DYN_SERVICE");
    public static final String SUB_GPRS_REMOTE_DYN_PORT         = rb.getString("SUB_GPRS_REMOTE_DYN_PORT");
    public static final String SUB_GPRS_REMOTE_DYN_HOST         = rb.getString("SUB_GPRS_REMOTE_DYN_HOST");
    public static final String SUB_GPRS_REMOTE_DYN_USER         = rb.getString("SUB_GPRS_REMOTE_DYN_USER");
    public static final String SUB_GPRS_REMOTE_DYN_PASSWORD     = rb.getString("SUB_GPRS_REMOTE_DYN_PASSWORD");
    
    /**
     * This section starts at 0 like the others.
     */
    public static final int SEC_REMOTE_ASSISTANCE_START = 0;
    public static final String SEC_REMOTE_ASSISTANCE            = rb.getString("SEC_REMOTE_ASSISTANCE");
    public static final String SUB_REMOTE_ASSISTANCE_OPTS       = rb.getString("SUB_REMOTE_ASSISTANCE_OPTS");
    public static final String SUB_REMOTE_ASSISTANCE_OPTS_B0    = rb.getString("SUB_REMOTE_ASSISTANCE_OPTS_B0");
    public static final String SUB_REMOTE_ASSISTANCE_OPTS_B1    = rb.getString("SUB_REMOTE_ASSISTANCE_OPTS_B1");
    public static final String SUB_REMOTE_ASSISTANCE_OPTS_B2    = rb.getString("SUB_REMOTE_ASSISTANCE_OPTS_B2");
    /**
     * These three timeout keys are listed in GPRS, PSTN, Ethernet order.
     */
    public static final String SUB_REMOTE_ASSISTANCE_GPRS_TIMEOUT  = rb.getString("SUB_REMOTE_ASSISTANCE_GPRS_TIMEOUT");
    public static final String SUB_REMOTE_ASSISTANCE_PSTN_TIMEOUT  = rb.getString("SUB_REMOTE_ASSISTANCE_PSTN_TIMEOUT");
    public static final String SUB_REMOTE_ASSISTANCE_ETH_TIMEOUT  = rb.getString("SUB_REMOTE_ASSISTANCE_ETH_TIMEOUT");
    
    /**
     * This one start constant is shared by the two section labels that follow, IMAGO and RADIUS.
     * Both start at 0.
     */
    public static final int SEC_SIREN_PARAMS_START = 0;
    public static final String SEC_SIREN_PARAMS_IMAGO           = rb.getString("SEC_SIREN_PARAMS_IMAGO");
    public static final String SEC_SIREN_PARAMS_RADIUS          = rb.getString("SEC_SIREN_PARAMS_RADIUS");
    /**
     * These threshold and option keys follow both section labels and are not tied to either one by
     * name.
     */
    public static final String SUB_SIREN_PARAMS_THR_MIN         = rb.getString("SUB_SIREN_PARAMS_THR_MIN");
    public static final String SUB_SIREN_PARAMS_THR_MAX         = rb.getString("SUB_SIREN_PARAMS_THR_MAX");
    public static final String SUB_SIREN_PARAMS_OPTS            = rb.getString("SUB_SIREN_PARAMS_OPTS");
    public static final String SUB_SIREN_PARAMS_OPTS_B0         = rb.getString("SUB_SIREN_PARAMS_OPTS_B0");
    public static final String SUB_SIREN_PARAMS_OPTS_B1         = rb.getString("SUB_SIREN_PARAMS_OPTS_B1");
    public static final String SUB_SIREN_PARAMS_OPTS_B2         = rb.getString("SUB_SIREN_PARAMS_OPTS_B2");
 
    /**
     * This section starts at 0 like the others.
     */
    public static final int SEC_PIN_GROUP_START = 0;
    public static final String SEC_PIN_GROUP                    = rb.getString("SEC_PIN_GROUP");
    public static final String SUB_PIN_GROUP_DESCRIZIONE        = rb.getString("SUB_PIN_GROUP_DESCRIZIONE");
    
    /**
     * This section starts at 0 like the others.
     */
    public static final int SEC_PIN_GROUP_MODES_START = 0;
    public static final String SEC_PIN_GROUP_MODES              = rb.getString("SEC_PIN_GROUP_MODES");
    public static final String SUB_PIN_GROUP_MODES_DESCRIZIONE  = rb.getString("SUB_PIN_GROUP_MODES_DESCRIZIONE");
    public static final String SUB_PIN_GROUP_MODES_MODES        = rb.getString("SUB_PIN_GROUP_MODES_MODES");
  
    /**
     * This is a separate section from SEC_ETHERNET_EXT, with its own keys under the _1 prefix. Its
     * start is also 0.
     */
    public static final int SEC_ETHERNET_EXT_1_START = 0;
    public static final String SEC_ETHERNET_EXT_1                  = rb.getString("SEC_ETHERNET_EXT_1");
    public static final String SUB_ETHERNET_EXT_1_FLAGS            = rb.getString("SUB_ETHERNET_EXT_1_FLAGS");
    public static final String SUB_ETHERNET_EXT_1_FLAGS_B0         = rb.getString("SUB_ETHERNET_EXT_1_FLAGS_B0");
    public static final String SUB_ETHERNET_EXT_1_FLAGS_B1         = rb.getString("SUB_ETHERNET_EXT_1_FLAGS_B1");
    public static final String SUB_ETHERNET_EXT_1_NTP_CLIENT_PERIOD= rb.getString("SUB_ETHERNET_EXT_1_NTP_CLIENT_PERIOD");
    /**
     * This key shares the NTP_CLIENT_PERIOD prefix but is its own bundle entry, distinct from the
     * period key above.
     */
    public static final String SUB_ETHERNET_EXT_1_NTP_CLIENT_PERIOD_ERROR = rb.getString("SUB_ETHERNET_EXT_1_NTP_CLIENT_PERIOD_ERROR");
    public static final String SUB_ETHERNET_EXT_1_NTP_SERVER       = rb.getString("SUB_ETHERNET_EXT_1_NTP_SERVER");
}
