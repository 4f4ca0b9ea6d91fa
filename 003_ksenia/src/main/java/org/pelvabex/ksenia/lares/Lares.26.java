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
import org.pelvabex.ksenia.lares.factories.EmergencyCallFactory;
import org.pelvabex.ksenia.lares.factories.EthernetFactory;
import org.pelvabex.ksenia.lares.factories.ExtendedEthernetFacroty;
import org.pelvabex.ksenia.lares.factories.GPRSFactory;
import org.pelvabex.ksenia.lares.factories.GSMOptionsFactory;
import org.pelvabex.ksenia.lares.factories.IMQEventsFactory;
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
 * Panel model that implements the device, wizard, realtime, versioning, authentication and
 * template interfaces. Its section groups are built by InitRel4, and the label constants below
 * name those groups.
 */
public class Lares implements GeneralDeviceProvider, ProgrammingWizardProvider, PropertyChangeListener, RealtimeProvider, VersionControlSupport,
		Authenticable, DeviceTemplateAble {

    /**
     * All SEC_ labels are looked up in the resource bundle rb when the class is initialised, so
     * their text depends on the bundle in use.
     */
    public static final String SEC_ZONES = rb.getString("SEC_ZONES");
    public static final String SEC_LARES_PERIPHERAL = rb
            .getString("SEC_LARES_PERIPHERAL");
    public static final String SEC_LARES_OUTPUTS = rb
            .getString("SEC_LARES_OUTPUTS");
    public static final String SEC_ARM_REQUESTS = rb
            .getString("SEC_ARM_REQUESTS");
    public static final String SEC_PARTITIONS = rb.getString("SEC_PARTITIONS");
    public static final String SEC_RT_PARTITIONS = rb.getString("SEC_RT_PARTITIONS");
    public static final String SEC_ZONES_IN_AND = rb.getString("SEC_ZONES_IN_AND");
    public static final String SEC_RUBRICA = rb.getString("SEC_RUBRICA");
    public static final String SEC_GPRS = rb.getString("SEC_GPRS");
    public static final String SEC_GSM_SIM_OPTIONS = rb
            .getString("SEC_GSM_SIM_OPTIONS");
    public static final String SEC_CUST_DATA = rb.getString("SEC_CUST_DATA");
    public static final String SEC_VOCAL_FAT = rb.getString("SEC_VOCAL_FAT");
    /**
     * The bundle key is "SEC_I8N" although the constant is SEC_I18N. Renaming the key to match the
     * constant would change which bundle entry is read.
     */
    public static final String SEC_I18N = rb.getString("SEC_I8N");
    public static final String SEC_VOCAL_OPTIONS = rb
            .getString("SEC_VOCAL_OPTIONS");
    public static final String SEC_INSTALLER_DATA = rb
            .getString("SEC_INSTALLER_DATA");
    public static final String SEC_ETHERNET = rb.getString("SEC_ETHERNET");
    public static final String SEC_EVENTS = rb.getString("SEC_EVENTS");
    public static final String SEC_GSM_OPTIONS = rb
            .getString("SEC_GSM_OPTIONS");
    public static final String SEC_SCHEDULER = rb.getString("SEC_SCHEDULER");
    public static final String SEC_SCHEDULER_TIMERS = rb.getString("SEC_SCHEDULER_TIMERS");
    public static final String SEC_CODES = rb.getString("SEC_CODES");
    public static final String SEC_KEYS = rb.getString("SEC_KEYS");
    public static final String SEC_PINS = rb.getString("SEC_PINS");
    public static final String SEC_RFID = rb.getString("SEC_RFID");
    public static final String SEC_RT_ZONES = rb.getString("SEC_RT_ZONES");
    public static final String SEC_RT_OUTPUTS = rb
            .getString("SEC_RT_OUTPUTS");
    public static final String SEC_OPTIONS = rb
            .getString("SEC_OPTIONS");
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
     * Stays null until InitRel4 assigns a new list, so any access before initialisation sees null.
     */
    private ArrayList<GeneralSectionGroup> _sections = null;

    /**
     * Registers every section group in one fixed order, each under a label and, where given, a
     * factory. Groups without a factory use the two-argument overload. Reordering the calls
     * changes the order of the list.
     */
    private void InitRel4() {
        // A fresh list is assigned on every call, so groups from an earlier initialisation are
        // dropped rather than merged. Every group that the lookups below depend on must therefore
        // be re-added after this line.
        _sections = new ArrayList<GeneralSectionGroup>();
		addSectionGroupToSections(SEC_ZONES, generateZonesRel2(),
				new ZoneFactory());
		addSectionGroupToSections(SEC_LARES_PERIPHERAL,
				generatePanelPeripheralRel2(), new PanelPeripheralFactory());
		addSectionGroupToSections(SEC_LARES_OUTPUTS, generateOutputsRel2(),
				new OutputFactory());
		// Factories constructed with this receive the panel instance itself. The others are built
		// without it.
		addSectionGroupToSections(SEC_ARM_REQUESTS, generateArmRequestsRel2(),
				new ArmRequestFactory(this));
		addSectionGroupToSections(SEC_PARTITIONS, generatePartitionsRel2(),
				new PartitionFactory());
		addSectionGroupToSections(SEC_ZONES_IN_AND, generateAndZonesRel2(),
				new AndZoneFactory(this));
		addSectionGroupToSections(SEC_RUBRICA, generateRubricaRel3(),
				new PhonebookFactory(this));
		addSectionGroupToSections(SEC_GPRS, generateGPRSRel2(),
				new GPRSFactory());
		addSectionGroupToSections(SEC_GSM_SIM_OPTIONS, generateSIMOptionsRel2(),
				new SimOptionsFactory());
		// Customer data is registered without a factory, through the two-argument overload.
		addSectionGroupToSections(SEC_CUST_DATA, generateCustomerDataRel1());
		addSectionGroupToSections(SEC_VOCAL_FAT, generateVocalFATRel2(),
				new VocalFatFactory());
		addSectionGroupToSections(SEC_VOCAL_OPTIONS, generateVocalOptionsRel2(),
				new VocalOptionsFactory());
		addSectionGroupToSections(SEC_INSTALLER_DATA,
				generateInstallerDataRel1());
		addSectionGroupToSections(SEC_I18N, generateLanguageOptionsRel1());
		// This label comes from GlobalPeripheralParams rather than from this class's bundle, so it
		// is shared with that class.
		addSectionGroupToSections(GlobalPeripheralParams.SEC_PERIPHERAL,
				generatePeripheralMapRel3(), new PeripheralMapFactory(this));
		addSectionGroupToSections(SEC_ETHERNET, generateEthernetParamsRel2(),
				new EthernetFactory(this));
		addSectionGroupToSections(SEC_EVENTS, generateEventsRel2(),
				new IMQEventsFactory(this));
		addSectionGroupToSections(SEC_GSM_OPTIONS, generateGSMOptionsRel2(),
				new GSMOptionsFactory());
		// Literal labels such as this one bypass the bundle, so they read the same in every
		// locale, unlike the SEC_ constants.
		addSectionGroupToSections("Timestamp", generateTimestamp());
		addSectionGroupToSections(SEC_SCHEDULER, generateSchedulerRel2(),
				new SchedulerFactory(this));
		addSectionGroupToSections(SEC_SCHEDULER_TIMERS,
				generateSchedulerTimersRel2(), new SchedulerTimersFactory());
		addSectionGroupToSections("Keypad macros", generateKeypadMacrosRel2(),
				new KeypadMacroFactory(this));
		addSectionGroupToSections(SEC_CODES, generateCodesRel2(),
				new CodesFactory(this));
		addSectionGroupToSections(SEC_PINS, generatePinsRel2(),
				new PinsFactory());
		addSectionGroupToSections(SEC_KEYS, generateKeysRel2(),
				new KeyFactory());
		addSectionGroupToSections(SEC_RFID, generateRfidIDsRel2(),
				new RFIDFactory());
		// The three realtime zone, output and partition groups are registered without factories,
		// unlike the realtime peripheral group further down.
		addSectionGroupToSections(SEC_RT_ZONES, generateRealtimeZoneRel1());
		addSectionGroupToSections(SEC_RT_OUTPUTS, generateRealtimeOutputRel1());
		addSectionGroupToSections(SEC_RT_PARTITIONS, generateRealtimePartitionsRel1());
		addSectionGroupToSections(SEC_OPTIONS,
				generatePanelOptionsRel2(), new PanelOptionsFactory());
		addSectionGroupToSections(SEC_RT_PERIPHERALS, generateRealtimePeripheralsRel2(),
                new PeripheralRealtimeFactory());
		addSectionGroupToSections(SEC_LOGGER, generateLoggerRel2(),
				new LoggerFactory());
		addSectionGroupToSections(SEC_TIMERS, generateTimersRel2(),
				new TimerFactory());
		// Output activation, partition arming and zone bypass use literal labels and have no
		// factory.
		addSectionGroupToSections("Output activation",
				generateOutputActivationRel1());
		addSectionGroupToSections("Partition Arming",
				generatePartitionArmRel1());
		addSectionGroupToSections("Zone Bypass", generateZoneBypassRel1());
		addSectionGroupToSections("Revision", generateDeviceFirmRel1());
		addSectionGroupToSections("RemoteParams", generateRemoteSettingsRel1());
		addSectionGroupToSections(SEC_ETHERNET_EXT, generateExtendedEthernetParamsRel2(), new ExtendedEthernetFacroty(this));
        addSectionGroupToSections("TimersNames", generateTimersNamesRel2(), new TimerNameFactory());
        // "Revisions" is a different label from "Revision" above. The two spellings must stay
        // distinct, or the labels become identical.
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
        // The RAM realtime peripheral group has its own factory, separate from the
        // PeripheralRealtimeFactory used for SEC_RT_PERIPHERALS.
        addSectionGroupToSections(SEC_REALTIME_PERIFERICHE_RAM, generateRealtimeRamPerifericheRel2(), new PeripheralRamRealtimeFactory() );
        addSectionGroupToSections(SEC_GMT, generateGMTRel1());
        addSectionGroupToSections(SEC_WLS_TABLE, generateWlsMapRel1(), new WlsMapFactory(this));
        addSectionGroupToSections("RemotesDescriptions", generateOperaKeyDescriptionsRel1(), new OperaKeyDescriptionsFactory());
        addSectionGroupToSections(SEC_WLS_REALTIME, generateWlsPeripheralsRealtimeRel1(), new WlsPeripheralRealtimeFactory());
        // This group gets a factory, while the enroll start and stop groups that follow are
        // registered without one.
        addSectionGroupToSections("SystemTick", generateSystemTickRel1(), new SystemTickFactory());
        addSectionGroupToSections("StartEnrollCmd", generateEnterEnrollRel1());
        addSectionGroupToSections("StopEnrollCmd", generateExitEnrollRel1());
        addSectionGroupToSections(SEC_OPTIONS_2, generateOptions2Rel1(), new Options2Factory());
        addSectionGroupToSections(SEC_EMERGENCY_CALL, generateEmergencyCallRel1(), new EmergencyCallFactory(this));
        // The warnings memory group is the last one registered before defaults are generated.
        addSectionGroupToSections("RealtimeWarningsMemory", generateLaresRuntimeWarningsMemoryRel1());

        // Defaults are generated only after every group above has been added, so generateDefaults
        // sees the complete list. Keep this block last, or groups added after it get no defaults.
        // The static flag is read at call time, so its value when InitRel4 runs decides whether
        // defaults are generated.
        if (NewDeviceWizardAction.shouldGenerateDefault) {
            generateDefaults();
        }
    }

}
