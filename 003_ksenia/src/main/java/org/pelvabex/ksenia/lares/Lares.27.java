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
import org.pelvabex.ksenia.lares.factories.BusPeripheralRealtimeFaultsFactory;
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
import org.pelvabex.ksenia.lares.factories.SIACodesFactory;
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
import org.pelvabex.ksenia.lares.factories.WlsPeripheralRealtimeFaultsFactory;
import org.pelvabex.ksenia.lares.factories.ZoneFactory;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;

/**
 * Device provider for the Lares panel. It keeps one list of section groups that the programming,
 * realtime, version and authentication views all read from, so every section they use must be
 * registered in InitRel5.
 */
public class Lares implements GeneralDeviceProvider, ProgrammingWizardProvider, PropertyChangeListener, RealtimeProvider, VersionControlSupport, Authenticable, DeviceTemplateAble
{
	/**
	 * The SEC_ names are looked up in the resource bundle once, when the class loads. A key
	 * missing from rb makes getString throw, and the class then fails to initialise. These values
	 * are used both as display names and as the names passed to addSectionGroupToSections.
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
	/**
	 * The constant is SEC_I18N, but the bundle key is "SEC_I8N". If the key is renamed in the
	 * bundle, this lookup must be renamed with it.
	 */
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
	 * Stays null until InitRel5 runs. Any accessor that reads it before then sees null, not an
	 * empty list.
	 */
	private ArrayList<GeneralSectionGroup> _sections = null;
	/**
	 * Rebuilds the full section layout for this panel release. Each call replaces _sections with a
	 * new list, so groups added by an earlier call are dropped rather than duplicated.
	 */
	private void InitRel5 ()
	{
		// The list must exist before the first addSectionGroupToSections call, because every call
		// below adds to it.
		_sections = new ArrayList<GeneralSectionGroup>();	
		// The groups are added in this order, and the list keeps that order for anything that
		// walks it. Move a line only if the order of _sections does not matter to the code that
		// reads it.
		addSectionGroupToSections(SEC_ZONES, generateZonesRel2(), new ZoneFactory());
		addSectionGroupToSections(SEC_LARES_PERIPHERAL, generatePanelPeripheralRel2(),new PanelPeripheralFactory());
		addSectionGroupToSections(SEC_LARES_OUTPUTS,generateOutputsRel2(), new OutputFactory());
		// Factories built with this can read back into the device, for example to look up other
		// sections. The factories created without arguments depend only on their own group.
		addSectionGroupToSections(SEC_ARM_REQUESTS, generateArmRequestsRel2(), new ArmRequestFactory(this));
		addSectionGroupToSections(SEC_PARTITIONS, generatePartitionsRel2(), new PartitionFactory());
		addSectionGroupToSections(SEC_ZONES_IN_AND, generateAndZonesRel2(), new AndZoneFactory(this));
		// The phonebook uses a Rel3 generator, while most groups here use Rel2 or Rel1. The
		// release suffix chooses the layout version of each group independently of the others.
		addSectionGroupToSections(SEC_RUBRICA, generateRubricaRel3(), new PhonebookFactory(this));
		addSectionGroupToSections(SEC_GPRS, generateGPRSRel2(), new GPRSFactory());
		addSectionGroupToSections(SEC_GSM_SIM_OPTIONS, generateSIMOptionsRel2(), new SimOptionsFactory());
		// With no factory given, this group uses only what the generator defines. The other
		// factory-less entries below, such as the realtime zones, outputs and partitions and the
		// enroll commands, follow the same rule.
		addSectionGroupToSections(SEC_CUST_DATA, generateCustomerDataRel1());
		addSectionGroupToSections(SEC_VOCAL_FAT, generateVocalFATRel2(), new VocalFatFactory());
		addSectionGroupToSections(SEC_VOCAL_OPTIONS, generateVocalOptionsRel2(),new VocalOptionsFactory());
		addSectionGroupToSections(SEC_INSTALLER_DATA, generateInstallerDataRel1());
		addSectionGroupToSections(SEC_I18N, generateLanguageOptionsRel1());
		// This name comes from GlobalPeripheralParams, not from this class, so renaming it there
		// also changes the section name used here.
		addSectionGroupToSections(GlobalPeripheralParams.SEC_PERIPHERAL, generatePeripheralMapRel3(),new PeripheralMapFactory(this));
		addSectionGroupToSections(SEC_ETHERNET, generateEthernetParamsRel2(), new EthernetFactory(this));
		addSectionGroupToSections(SEC_EVENTS, generateEventsRel2(), new IMQEventsFactory(this));
		addSectionGroupToSections(SEC_GSM_OPTIONS, generateGSMOptionsRel2(), new GSMOptionsFactory());
		// Here and on several lines below, the section name is a string literal rather than a
		// bundled constant, so it is the same in every locale. Code that finds a section by name
		// must use exactly the same text.
		addSectionGroupToSections("Timestamp", generateTimestamp());
		addSectionGroupToSections(SEC_SCHEDULER, generateSchedulerRel2(), new SchedulerFactory(this));
		addSectionGroupToSections(SEC_SCHEDULER_TIMERS, generateSchedulerTimersRel2(), new SchedulerTimersFactory());
		addSectionGroupToSections("Keypad macros", generateKeypadMacrosRel2(), new KeypadMacroFactory(this));
		addSectionGroupToSections(SEC_CODES, generateCodesRel2(), new CodesFactory(this));
		addSectionGroupToSections(SEC_PINS, generatePinsRel2(), new PinsFactory());
		addSectionGroupToSections(SEC_KEYS, generateKeysRel2(), new KeyFactory());
		addSectionGroupToSections(SEC_RFID, generateRfidIDsRel2(), new RFIDFactory());
		addSectionGroupToSections(SEC_RT_ZONES, generateRealtimeZoneRel1());
		addSectionGroupToSections(SEC_RT_OUTPUTS, generateRealtimeOutputRel1());
		addSectionGroupToSections(SEC_RT_PARTITIONS, generateRealtimePartitionsRel1());
		addSectionGroupToSections(SEC_OPTIONS, generatePanelOptionsRel2(), new PanelOptionsFactory());
		addSectionGroupToSections(SEC_RT_PERIPHERALS, generateRealtimePeripheralsRel2(), new PeripheralRealtimeFactory());
		addSectionGroupToSections(SEC_LOGGER, generateLoggerRel2(), new LoggerFactory());
		addSectionGroupToSections(SEC_TIMERS, generateTimersRel2(), new TimerFactory());
		addSectionGroupToSections("Output activation", generateOutputActivationRel1());
		addSectionGroupToSections("Partition Arming", generatePartitionArmRel1());
		addSectionGroupToSections("Zone Bypass", generateZoneBypassRel1());
		// "Revision" and the "Revisions" entry further down are two separate sections whose names
		// differ by one letter. A lookup with the wrong spelling finds the other section.
		addSectionGroupToSections("Revision", generateDeviceFirmRel1());
		addSectionGroupToSections("RemoteParams", generateRemoteSettingsRel1());
		// The factory class is spelled ExtendedEthernetFacroty, and the reference must match that
		// spelling.
		addSectionGroupToSections(SEC_ETHERNET_EXT, generateExtendedEthernetParamsRel2(), new ExtendedEthernetFacroty(this));
		addSectionGroupToSections("TimersNames", generateTimersNamesRel2(), new TimerNameFactory());
		addSectionGroupToSections("Revisions",generatePeripheralRevisionRel2(), new PeripheralRevisionFactory());
		addSectionGroupToSections(SEC_PONTIS, generatePontisParamsRel1());
		addSectionGroupToSections(SEC_VOLO, generateVoloParamsRel1());
		addSectionGroupToSections(SEC_LARES_RUNTIME, generateLaresRuntimeRel1());
		addSectionGroupToSections(SEC_LARES_WARNINGS, generateLaresRuntimeWarningsRel2());
		addSectionGroupToSections(SEC_GPRS_REMOTE,generateGPRSRemoteAssistanceRel1());
		addSectionGroupToSections(SEC_REMOTE_ASSISTANCE,generateRemoteAssistanceRel1());
		addSectionGroupToSections(SEC_SIREN_PARAMS_IMAGO,generateImagoProgRel1());
		addSectionGroupToSections(SEC_SIREN_PARAMS_RADIUS, generateRadiusProgRel1());
		addSectionGroupToSections(SEC_PIN_GROUP, generatePinGroupNamesRel1());
		addSectionGroupToSections(SEC_PIN_GROUP_MODES, generatePinGroupModesRel1());
		addSectionGroupToSections(SEC_ETHERNET_EXT_1, generateEthernetExt1Rel1());
		addSectionGroupToSections(SEC_SIA_IP, generateSiaIPRel1());
		addSectionGroupToSections(SEC_SIA_IP_ETH, generateSIAETHRel1());
		addSectionGroupToSections(SEC_SIA_IP_GPRS, generateSIAGPRSRel1());
		// SEC_REALTIME_PERIFERICHE_RAM, SEC_WLS_TABLE, SEC_WLS_REALTIME, SEC_OPTIONS_2,
		// SEC_EMERGENCY_CALL, SEC_SIA_CODES, SEC_RT_BUS_FAULTS and SEC_RT_WLS_FAULTS are not
		// declared among the constants above.
		addSectionGroupToSections(SEC_REALTIME_PERIFERICHE_RAM,generateRealtimeRamPerifericheRel2(), new PeripheralRamRealtimeFactory());
		addSectionGroupToSections(SEC_GMT, generateGMTRel1());
		addSectionGroupToSections(SEC_WLS_TABLE, generateWlsMapRel1(), new WlsMapFactory(this));
		addSectionGroupToSections("RemotesDescriptions",generateOperaKeyDescriptionsRel1(), new OperaKeyDescriptionsFactory());
		addSectionGroupToSections(SEC_WLS_REALTIME, generateWlsPeripheralsRealtimeRel1(), new WlsPeripheralRealtimeFactory());
		addSectionGroupToSections("SystemTick",generateSystemTickRel1(), new SystemTickFactory());
		// Enrollment is started and stopped through two separate section groups, "StartEnrollCmd"
		// and "StopEnrollCmd", each registered without a factory.
		addSectionGroupToSections("StartEnrollCmd", generateEnterEnrollRel1());	
		addSectionGroupToSections("StopEnrollCmd", generateExitEnrollRel1());
		addSectionGroupToSections(SEC_OPTIONS_2, generateOptions2Rel1(), new Options2Factory());
		addSectionGroupToSections(SEC_EMERGENCY_CALL, generateEmergencyCallRel1(), new EmergencyCallFactory(this));
		addSectionGroupToSections("RealtimeWarningsMemory", generateLaresRuntimeWarningsMemoryRel1());
		addSectionGroupToSections(SEC_SIA_CODES, generateSIACodesRel1(), new SIACodesFactory(this));
		addSectionGroupToSections(SEC_RT_BUS_FAULTS, generateBusRealtimeFaultsRel1(),new BusPeripheralRealtimeFaultsFactory());
		addSectionGroupToSections(SEC_RT_WLS_FAULTS, generateWlsRealtimeFaultsRel1(), new WlsPeripheralRealtimeFaultsFactory());
		addSectionGroupToSections("WebserverConfig",generateWebserverOptions());
		// Defaults are generated only after every group has been added, so generateDefaults can
		// work on the complete _sections list. The flag is a static field on the wizard action, so
		// its value at the moment InitRel5 runs decides whether defaults are filled in.
		if (NewDeviceWizardAction.shouldGenerateDefault==true)
			generateDefaults();
	}
}
