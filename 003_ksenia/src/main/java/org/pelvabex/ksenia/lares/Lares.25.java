package org.pelvabex.ksenia.lares;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import org.pelvabex.ksenia.common.interfaces.DeviceTemplateAble;
import org.pelvabex.ksenia.communication.VersionControlSupport;
import org.pelvabex.ksenia.devices.general.Authenticable;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.RealtimeProvider;
import org.pelvabex.ksenia.devices.wizard.NewDeviceWizardAction;
import org.pelvabex.ksenia.lares.factories.AndZoneFactory;
import org.pelvabex.ksenia.lares.factories.ArmRequestFactory;
import org.pelvabex.ksenia.lares.factories.CodesFactory;
import org.pelvabex.ksenia.lares.factories.EthernetFactory;
import org.pelvabex.ksenia.lares.factories.EventsFactory;
import org.pelvabex.ksenia.lares.factories.ExtendedEthernetFacroty;
import org.pelvabex.ksenia.lares.factories.GPRSFactory;
import org.pelvabex.ksenia.lares.factories.GSMOptionsFactory;
import org.pelvabex.ksenia.lares.factories.KeyFactory;
import org.pelvabex.ksenia.lares.factories.KeypadMacroFactory;
import org.pelvabex.ksenia.lares.factories.LoggerFactory;
import org.pelvabex.ksenia.lares.factories.OperaKeyDescriptionsFactory;
import org.pelvabex.ksenia.lares.factories.Options2Factory;
import org.pelvabex.ksenia.lares.factories.OutputFactory;
import org.pelvabex.ksenia.lares.factories.PanelOptionsFactory;
import org.pelvabex.ksenia.lares.factories.PanelPeripheralFactory;
import org.pelvabex.ksenia.lares.factories.PartitionFactory;
import org.pelvabex.ksenia.lares.factories.PeripheralMapFactory;
import org.pelvabex.ksenia.lares.factories.PeripheralRamRealtimeFactory;
import org.pelvabex.ksenia.lares.factories.PeripheralRealtimeFactory;
import org.pelvabex.ksenia.lares.factories.PeripheralRevisionFactory;
import org.pelvabex.ksenia.lares.factories.PhonebookFactory;
import org.pelvabex.ksenia.lares.factories.PinsFactory;
import org.pelvabex.ksenia.lares.factories.RFIDFactory;
import org.pelvabex.ksenia.lares.factories.SchedulerFactory;
import org.pelvabex.ksenia.lares.factories.SchedulerTimersFactory;
import org.pelvabex.ksenia.lares.factories.SimOptionsFactory;
import org.pelvabex.ksenia.lares.factories.SystemTickFactory;
import org.pelvabex.ksenia.lares.factories.TimerFactory;
import org.pelvabex.ksenia.lares.factories.TimerNameFactory;
import org.pelvabex.ksenia.lares.factories.VocalFatFactory;
import org.pelvabex.ksenia.lares.factories.VocalOptionsFactory;
import org.pelvabex.ksenia.lares.factories.WlsMapFactory;
import org.pelvabex.ksenia.lares.factories.WlsPeripheralRealtimeFactory;
import org.pelvabex.ksenia.lares.factories.ZoneFactory;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;

/**
 * Device provider for a Lares panel. It keeps one ordered list of section groups, and which list
 * is built depends on which Init method runs.
 */
public class Lares implements GeneralDeviceProvider, ProgrammingWizardProvider, PropertyChangeListener, RealtimeProvider,
    VersionControlSupport, Authenticable, DeviceTemplateAble {

    /**
     * These section names are read from the resource bundle when the class loads, so the text each
     * constant holds depends on the bundle in use. Changing a key here changes the name the
     * section is registered under.
     */
    public static final String SEC_ZONES = rb.getString("SEC_ZONES");
    public static final String SEC_LARES_PERIPHERAL = rb.getString("SEC_LARES_PERIPHERAL");
    public static final String SEC_LARES_OUTPUTS = rb.getString("SEC_LARES_OUTPUTS");
    public static final String SEC_ARM_REQUESTS = rb.getString("SEC_ARM_REQUESTS");
    public static final String SEC_PARTITIONS = rb.getString("SEC_PARTITIONS");
    public static final String SEC_RT_PARTITIONS = rb.getString("SEC_RT_PARTITIONS");
    public static final String SEC_ZONES_IN_AND = rb.getString("SEC_ZONES_IN_AND");
    public static final String SEC_RUBRICA = rb.getString("SEC_RUBRICA");
    public static final String SEC_GPRS = rb.getString("SEC_GPRS");
    public static final String SEC_GSM_SIM_OPTIONS = rb.getString("SEC_GSM_SIM_OPTIONS");
    public static final String SEC_CUST_DATA = rb.getString("SEC_CUST_DATA");
    public static final String SEC_VOCAL_FAT = rb.getString("SEC_VOCAL_FAT");
    public static final String SEC_I18N = rb.getString("SEC_I8N");
    public static final String SEC_VOCAL_OPTIONS = rb.getString("SEC_VOCAL_OPTIONS");
    public static final String SEC_INSTALLER_DATA = rb.getString("SEC_INSTALLER_DATA");
    public static final String SEC_ETHERNET = rb.getString("SEC_ETHERNET");
    public static final String SEC_EVENTS = rb.getString("SEC_EVENTS");
    public static final String SEC_GSM_OPTIONS = rb.getString("SEC_GSM_OPTIONS");
    public static final String SEC_SCHEDULER = rb.getString("SEC_SCHEDULER");
    public static final String SEC_SCHEDULER_TIMERS = rb.getString("SEC_SCHEDULER_TIMERS");
    public static final String SEC_CODES = rb.getString("SEC_CODES");
    public static final String SEC_KEYS = rb.getString("SEC_KEYS");
    public static final String SEC_PINS = rb.getString("SEC_PINS");
    public static final String SEC_RFID = rb.getString("SEC_RFID");
    public static final String SEC_RT_ZONES = rb.getString("SEC_RT_ZONES");
    public static final String SEC_RT_OUTPUTS = rb.getString("SEC_RT_OUTPUTS");
    public static final String SEC_OPTIONS = rb.getString("SEC_OPTIONS");
    public static final String SEC_RT_PERIPHERALS = rb.getString("SEC_RT_PERIPHERALS");
    public static final String SEC_LOGGER = rb.getString("SEC_LOGGER");
    public static final String SEC_TIMERS = rb.getString("SEC_TIMERS");
    public static final String SEC_ETHERNET_EXT = rb.getString("SEC_ETHERNET_EXT");
    public static final String SEC_PONTIS = rb.getString("SEC_PONTIS");
    public static final String SEC_VOLO = rb.getString("SEC_VOLO");
    public static final String SEC_LARES_RUNTIME = rb.getString("SEC_LARES_RUNTIME");
    public static final String SEC_LARES_WARNINGS = rb.getString("SEC_LARES_WARNINGS");
    public static final String SEC_GPRS_REMOTE = rb.getString("SEC_GPRS_REMOTE");
    public static final String SEC_REMOTE_ASSISTANCE = rb.getString("SEC_REMOTE_ASSISTANCE");
    public static final String SEC_SIREN_PARAMS_IMAGO = rb.getString("SEC_SIREN_PARAMS_IMAGO");
    public static final String SEC_SIREN_PARAMS_RADIUS = rb.getString("SEC_SIREN_PARAMS_RADIUS");
    public static final String SEC_PIN_GROUP = rb.getString("SEC_PIN_GROUP");
    public static final String SEC_PIN_GROUP_MODES = rb.getString("SEC_PIN_GROUP_MODES");
    public static final String SEC_ETHERNET_EXT_1 = rb.getString("SEC_ETHERNET_EXT_1");
    public static final String SEC_SIA_IP = rb.getString("SEC_SIA_IP");
    public static final String SEC_SIA_IP_ETH = rb.getString("SEC_SIA_IP_ETH");
    public static final String SEC_SIA_IP_GPRS = rb.getString("SEC_SIA_IP_GPRS");
    public static final String SEC_GMT = rb.getString("SEC_GMT");

    /**
     * Stays null until InitRel2 or InitRel3 runs, so nothing may read it before one of them has
     * been called.
     */
    private ArrayList<GeneralSectionGroup> _sections = null;

    /**
     * Builds the section list without factories. Each call replaces the list with a new one, so
     * sections added earlier are dropped rather than merged. Sections are stored in the order of
     * the calls below, so moving a line changes their position in the list.
     */
    private void InitRel2() {
        _sections = new ArrayList<GeneralSectionGroup>();

        addSectionGroupToSections(SEC_ZONES, generateZonesRel1());
        addSectionGroupToSections(SEC_LARES_PERIPHERAL, generatePanelPeripheralRel1());
        addSectionGroupToSections(SEC_LARES_OUTPUTS, generateOutputsRel1());
        addSectionGroupToSections(SEC_ARM_REQUESTS, generateArmRequestsRel1());
        addSectionGroupToSections(SEC_PARTITIONS, generatePartitionsRel1());
        addSectionGroupToSections(SEC_ZONES_IN_AND, generateAndZonesRel1());
        // The phonebook generator here is the Rel2 variant, while most other generators in this
        // method are the Rel1 variants.
        addSectionGroupToSections(SEC_RUBRICA, generateRubricaRel2());
        addSectionGroupToSections(SEC_GPRS, generateGPRSRel1());
        addSectionGroupToSections(SEC_GSM_SIM_OPTIONS, generateSIMOptionsRel1());
        addSectionGroupToSections(SEC_CUST_DATA, generateCustomerDataRel1());
        addSectionGroupToSections(SEC_VOCAL_FAT, generateVocalFATRel1());
        addSectionGroupToSections(SEC_VOCAL_OPTIONS, generateVocalOptionsRel1());
        addSectionGroupToSections(SEC_INSTALLER_DATA, generateInstallerDataRel1());
        addSectionGroupToSections(SEC_I18N, generateLanguageOptionsRel1());
        // This name comes from GlobalPeripheralParams rather than from this class, so it must
        // match whatever that class defines.
        addSectionGroupToSections(GlobalPeripheralParams.SEC_PERIPHERAL, generatePeripheralMapRel2());
        addSectionGroupToSections(SEC_ETHERNET, generateEthernetParamsRel1());
        addSectionGroupToSections(SEC_EVENTS, generateEventsRel1());
        addSectionGroupToSections(SEC_GSM_OPTIONS, generateGSMOptionsRel1());
        // Several names, such as this one, are string literals rather than bundle lookups. They
        // are therefore the same whatever bundle is in use, and any code that looks them up must
        // use the exact same text.
        addSectionGroupToSections("Timestamp", generateTimestamp());
        addSectionGroupToSections(SEC_SCHEDULER, generateSchedulerRel1());
        addSectionGroupToSections(SEC_SCHEDULER_TIMERS, generateSchedulerTimersRel1());
        addSectionGroupToSections("Keypad macros", generateKeypadMacrosRel1());
        addSectionGroupToSections(SEC_CODES, generateCodesRel1());
        addSectionGroupToSections(SEC_PINS, generatePinsRel1());
        addSectionGroupToSections(SEC_KEYS, generateKeysRel1());
        addSectionGroupToSections(SEC_RFID, generateRfidIDsRel1());
        addSectionGroupToSections(SEC_RT_ZONES, generateRealtimeZoneRel1());
        addSectionGroupToSections(SEC_RT_OUTPUTS, generateRealtimeOutputRel1());
        addSectionGroupToSections(SEC_RT_PARTITIONS, generateRealtimePartitionsRel1());
        addSectionGroupToSections(SEC_OPTIONS, generatePanelOptionsRel1());
        addSectionGroupToSections(SEC_RT_PERIPHERALS, generateRealtimePeripheralsRel1());
        addSectionGroupToSections(SEC_LOGGER, generateLoggerRel1());
        addSectionGroupToSections(SEC_TIMERS, generateTimersRel1());
        addSectionGroupToSections("Output activation", generateOutputActivationRel1());
        addSectionGroupToSections("Partition Arming", generatePartitionArmRel1());
        addSectionGroupToSections("Zone Bypass", generateZoneBypassRel1());
        addSectionGroupToSections("Revision", generateDeviceFirmRel1());
        addSectionGroupToSections("RemoteParams", generateRemoteSettingsRel1());
        addSectionGroupToSections(SEC_ETHERNET_EXT, generateExtendedEthernetParamsRel1());
        addSectionGroupToSections("TimersNames", generateTimersNamesRel1());
        addSectionGroupToSections("Revisions", generatePeripheralRevisionRel1());
        addSectionGroupToSections(SEC_PONTIS, generatePontisParamsRel1());
        addSectionGroupToSections(SEC_VOLO, generateVoloParamsRel1());
        addSectionGroupToSections(SEC_LARES_RUNTIME, generateLaresRuntimeRel1());
        addSectionGroupToSections(SEC_LARES_WARNINGS, generateLaresRuntimeWarningsRel1());
        addSectionGroupToSections(SEC_GPRS_REMOTE, generateGPRSRemoteAssistanceRel1());
        addSectionGroupToSections(SEC_REMOTE_ASSISTANCE, generateRemoteAssistanceRel1());
        addSectionGroupToSections(SEC_SIREN_PARAMS_IMAGO, generateImagoProgRel1());
        addSectionGroupToSections(SEC_SIREN_PARAMS_RADIUS, generateRadiusProgRel1());
        addSectionGroupToSections(SEC_PIN_GROUP, generatePinGroupNamesRel1());
        addSectionGroupToSections(SEC_PIN_GROUP_MODES, generatePinGroupModesRel1());
        addSectionGroupToSections(SEC_ETHERNET_EXT_1, generateEthernetExt1Rel1());
        addSectionGroupToSections(SEC_SIA_IP, generateSiaIPRel1());
        addSectionGroupToSections(SEC_SIA_IP_ETH, generateSIAETHRel1());
        addSectionGroupToSections(SEC_SIA_IP_GPRS, generateSIAGPRSRel1());
        // This constant and some used in InitRel3 are not declared among the constants above. They
        // must resolve from elsewhere in the class or from its interfaces.
        addSectionGroupToSections(SEC_REALTIME_PERIFERICHE_RAM, generateRealtimeRamPerifericheRel1());
        addSectionGroupToSections(SEC_GMT, generateGMTRel1());
    }

    /**
     * Builds the section list for the newer layout. Like InitRel2, it starts a fresh list, so any
     * list built by an earlier call is discarded. Most sections here are registered together with
     * a factory object.
     */
    private void InitRel3() {
        _sections = new ArrayList<GeneralSectionGroup>();

        // Where a factory is passed, it is registered with the section. Sections added without a
        // factory use the two-argument form, as in InitRel2.
        addSectionGroupToSections(SEC_ZONES, generateZonesRel2(), new ZoneFactory());
        addSectionGroupToSections(SEC_LARES_PERIPHERAL, generatePanelPeripheralRel2(), new PanelPeripheralFactory());
        addSectionGroupToSections(SEC_LARES_OUTPUTS, generateOutputsRel2(), new OutputFactory());
        // Some factories take this provider instance in their constructor while others take no
        // argument, so those factories hold a reference to this object.
        addSectionGroupToSections(SEC_ARM_REQUESTS, generateArmRequestsRel2(), new ArmRequestFactory(this));
        addSectionGroupToSections(SEC_PARTITIONS, generatePartitionsRel2(), new PartitionFactory());
        addSectionGroupToSections(SEC_ZONES_IN_AND, generateAndZonesRel2(), new AndZoneFactory(this));
        addSectionGroupToSections(SEC_RUBRICA, generateRubricaRel3(), new PhonebookFactory(this));
        addSectionGroupToSections(SEC_GPRS, generateGPRSRel2(), new GPRSFactory());
        addSectionGroupToSections(SEC_GSM_SIM_OPTIONS, generateSIMOptionsRel2(), new SimOptionsFactory());
        // Customer data, installer data and language options reuse the same Rel1 generators as
        // InitRel2 and have no factory here.
        addSectionGroupToSections(SEC_CUST_DATA, generateCustomerDataRel1());
        addSectionGroupToSections(SEC_VOCAL_FAT, generateVocalFATRel2(), new VocalFatFactory());
        addSectionGroupToSections(SEC_VOCAL_OPTIONS, generateVocalOptionsRel2(), new VocalOptionsFactory());
        addSectionGroupToSections(SEC_INSTALLER_DATA, generateInstallerDataRel1());
        addSectionGroupToSections(SEC_I18N, generateLanguageOptionsRel1());
        addSectionGroupToSections(GlobalPeripheralParams.SEC_PERIPHERAL, generatePeripheralMapRel3(), new PeripheralMapFactory(this));
        addSectionGroupToSections(SEC_ETHERNET, generateEthernetParamsRel2(), new EthernetFactory(this));
        addSectionGroupToSections(SEC_EVENTS, generateEventsRel2(), new EventsFactory(this));
        addSectionGroupToSections(SEC_GSM_OPTIONS, generateGSMOptionsRel2(), new GSMOptionsFactory());
        addSectionGroupToSections("Timestamp", generateTimestamp());
        addSectionGroupToSections(SEC_SCHEDULER, generateSchedulerRel2(), new SchedulerFactory(this));
        addSectionGroupToSections(SEC_SCHEDULER_TIMERS, generateSchedulerTimersRel2(), new SchedulerTimersFactory());
        addSectionGroupToSections("Keypad macros", generateKeypadMacrosRel2(), new KeypadMacroFactory(this));
        addSectionGroupToSections(SEC_CODES, generateCodesRel2(), new CodesFactory(this));
        addSectionGroupToSections(SEC_PINS, generatePinsRel2(), new PinsFactory());
        addSectionGroupToSections(SEC_KEYS, generateKeysRel2(), new KeyFactory());
        addSectionGroupToSections(SEC_RFID, generateRfidIDsRel2(), new RFIDFactory());
        // The realtime zone, output and partition sections keep the Rel1 generators and get no
        // factory, unlike the realtime peripherals section below, which moves to Rel2 with a
        // factory.
        addSectionGroupToSections(SEC_RT_ZONES, generateRealtimeZoneRel1());
        addSectionGroupToSections(SEC_RT_OUTPUTS, generateRealtimeOutputRel1());
        addSectionGroupToSections(SEC_RT_PARTITIONS, generateRealtimePartitionsRel1());
        addSectionGroupToSections(SEC_OPTIONS, generatePanelOptionsRel2(), new PanelOptionsFactory());
        addSectionGroupToSections(SEC_RT_PERIPHERALS, generateRealtimePeripheralsRel2(), new PeripheralRealtimeFactory());
        addSectionGroupToSections(SEC_LOGGER, generateLoggerRel2(), new LoggerFactory());
        addSectionGroupToSections(SEC_TIMERS, generateTimersRel2(), new TimerFactory());
        // From here down to the GMT section, most entries repeat the InitRel2 registrations
        // unchanged: same name, same Rel1 generator and no factory. The exceptions are the
        // extended Ethernet, timer names, peripheral revisions and RAM realtime peripherals
        // sections.
        addSectionGroupToSections("Output activation", generateOutputActivationRel1());
        addSectionGroupToSections("Partition Arming", generatePartitionArmRel1());
        addSectionGroupToSections("Zone Bypass", generateZoneBypassRel1());
        addSectionGroupToSections("Revision", generateDeviceFirmRel1());
        addSectionGroupToSections("RemoteParams", generateRemoteSettingsRel1());
        // The class name is spelled this way, so it must be referenced exactly as written.
        addSectionGroupToSections(SEC_ETHERNET_EXT, generateExtendedEthernetParamsRel2(), new ExtendedEthernetFacroty(this));
        addSectionGroupToSections("TimersNames", generateTimersNamesRel2(), new TimerNameFactory());
        addSectionGroupToSections("Revisions", generatePeripheralRevisionRel2(), new PeripheralRevisionFactory());
        addSectionGroupToSections(SEC_PONTIS, generatePontisParamsRel1());
        addSectionGroupToSections(SEC_VOLO, generateVoloParamsRel1());
        addSectionGroupToSections(SEC_LARES_RUNTIME, generateLaresRuntimeRel1());
        addSectionGroupToSections(SEC_LARES_WARNINGS, generateLaresRuntimeWarningsRel1());
        addSectionGroupToSections(SEC_GPRS_REMOTE, generateGPRSRemoteAssistanceRel1());
        addSectionGroupToSections(SEC_REMOTE_ASSISTANCE, generateRemoteAssistanceRel1());
        addSectionGroupToSections(SEC_SIREN_PARAMS_IMAGO, generateImagoProgRel1());
        addSectionGroupToSections(SEC_SIREN_PARAMS_RADIUS, generateRadiusProgRel1());
        addSectionGroupToSections(SEC_PIN_GROUP, generatePinGroupNamesRel1());
        addSectionGroupToSections(SEC_PIN_GROUP_MODES, generatePinGroupModesRel1());
        addSectionGroupToSections(SEC_ETHERNET_EXT_1, generateEthernetExt1Rel1());
        addSectionGroupToSections(SEC_SIA_IP, generateSiaIPRel1());
        addSectionGroupToSections(SEC_SIA_IP_ETH, generateSIAETHRel1());
        addSectionGroupToSections(SEC_SIA_IP_GPRS, generateSIAGPRSRel1());
        // This is the same section name as in InitRel2, but with the Rel2 generator and a factory.
        addSectionGroupToSections(SEC_REALTIME_PERIFERICHE_RAM, generateRealtimeRamPerifericheRel2(), new PeripheralRamRealtimeFactory());
        addSectionGroupToSections(SEC_GMT, generateGMTRel1());

        // The sections from here to the end of the list exist only in this layout. A list built by
        // InitRel2 has no wireless map, wireless realtime, system tick, enrollment commands or
        // second options sections.
        addSectionGroupToSections(SEC_WLS_TABLE, generateWlsMapRel1(), new WlsMapFactory(this));
        addSectionGroupToSections("RemotesDescriptions", generateOperaKeyDescriptionsRel1(), new OperaKeyDescriptionsFactory());
        addSectionGroupToSections(SEC_WLS_REALTIME, generateWlsPeripheralsRealtimeRel1(), new WlsPeripheralRealtimeFactory());
        addSectionGroupToSections("SystemTick", generateSystemTickRel1(), new SystemTickFactory());
        // The enrollment start and stop entries are registered without a factory.
        addSectionGroupToSections("StartEnrollCmd", generateEnterEnrollRel1());
        addSectionGroupToSections("StopEnrollCmd", generateExitEnrollRel1());
        addSectionGroupToSections(SEC_OPTIONS_2, generateOptions2Rel1(), new Options2Factory());

        // Defaults are generated only when the new-device wizard flag is set, and only after every
        // section has been added. Moving this block above the registrations would run it against a
        // partly built list.
        if(NewDeviceWizardAction.shouldGenerateDefault) {
            generateDefaults();
        }
    }
}
