package org.pelvabex.ksenia.lares;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import org.pelvabex.ksenia.common.interfaces.DeviceTemplateAble;
import org.pelvabex.ksenia.communication.VersionControlSupport;
import org.pelvabex.ksenia.customers.widgets.CustomScene;
import org.pelvabex.ksenia.database.entities.Devices;
import org.pelvabex.ksenia.devices.general.Authenticable;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.RealtimeProvider;
import org.pelvabex.ksenia.devices.wizard.NewDeviceWizardAction;
import org.pelvabex.ksenia.lares.factories.AdvancedTimerFactory;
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
import org.pelvabex.ksenia.lares.factories.MicroEventsFactory;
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
import org.pelvabex.ksenia.lares.factories.UDENamesFactory;
import org.pelvabex.ksenia.lares.factories.VocalFatFactory;
import org.pelvabex.ksenia.lares.factories.VocalOptionsFactory;
import org.pelvabex.ksenia.lares.factories.WlsImagoFactory;
import org.pelvabex.ksenia.lares.factories.WlsMapFactory;
import org.pelvabex.ksenia.lares.factories.WlsPeripheralRealtimeFactory;
import org.pelvabex.ksenia.lares.factories.WlsPeripheralRealtimeFaultsFactory;
import org.pelvabex.ksenia.lares.factories.ZoneFactory;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionFactory;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.openide.util.WeakListeners;

/**
 * Device provider for a Lares panel. It holds the panel's configuration and realtime data as an
 * ordered list of named section groups, and listens for property changes on each group.
 */
public class Lares implements GeneralDeviceProvider, ProgrammingWizardProvider, PropertyChangeListener, RealtimeProvider,VersionControlSupport,Authenticable,DeviceTemplateAble
{
    /**
     * The section group names are read from the resource bundle once, when the class is
     * initialised.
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
     * Stays null until InitRel6 builds it, so adding a group before then fails.
     */
    private ArrayList<GeneralSectionGroup> _sections = null;

    /**
     * Rebuilds the whole list of section groups from scratch, replacing any earlier list. A
     * group's position in _sections is its index, as returned by addSectionGroupToSections.
     * Inserting, removing or reordering a line here therefore shifts the index of every group
     * after it.
     */
    private void InitRel6()
    {
        // The list must exist before any addSectionGroupToSections call, because both overloads
        // add straight into _sections.
        _sections = new ArrayList<>();
        addSectionGroupToSections(SEC_ZONES, generateZonesRel2(), new ZoneFactory());
        addSectionGroupToSections(SEC_LARES_PERIPHERAL, generatePanelPeripheralRel2(), new PanelPeripheralFactory());
        addSectionGroupToSections(SEC_LARES_OUTPUTS, generateOutputsRel2(), new OutputFactory());
        addSectionGroupToSections(SEC_ARM_REQUESTS, generateArmRequestsRel2(), new ArmRequestFactory(this));
        addSectionGroupToSections(SEC_PARTITIONS, generatePartitionsRel2(), new PartitionFactory());
        addSectionGroupToSections(SEC_ZONES_IN_AND, generateAndZonesRel2(), new AndZoneFactory(this));
        addSectionGroupToSections(SEC_RUBRICA, generateRubricaRel3(), new PhonebookFactory(this));
        addSectionGroupToSections(SEC_GPRS, generateGPRSRel2(), new GPRSFactory());
        addSectionGroupToSections(SEC_GSM_SIM_OPTIONS, generateSIMOptionsRel2(), new SimOptionsFactory());
        // Groups added without a factory use the two-argument overload. Groups added with one pass
        // the factory to GeneralSectionGroup along with the sections.
        addSectionGroupToSections(SEC_CUST_DATA, generateCustomerDataRel1());
        addSectionGroupToSections(SEC_VOCAL_FAT, generateVocalFATRel2(), new VocalFatFactory());
        addSectionGroupToSections(SEC_VOCAL_OPTIONS, generateVocalOptionsRel2(), new VocalOptionsFactory());
        addSectionGroupToSections(SEC_INSTALLER_DATA, generateInstallerDataRel1());
        addSectionGroupToSections(SEC_I18N, generateLanguageOptionsRel1());
        addSectionGroupToSections(GlobalPeripheralParams.SEC_PERIPHERAL, generatePeripheralMapRel3(), new PeripheralMapFactory(this));
        addSectionGroupToSections(SEC_ETHERNET, generateEthernetParamsRel2(), new EthernetFactory(this));
        addSectionGroupToSections(SEC_EVENTS, generateEventsRel2(), new IMQEventsFactory(this));
        addSectionGroupToSections(SEC_GSM_OPTIONS, generateGSMOptionsRel2(), new GSMOptionsFactory());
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
        addSectionGroupToSections("Revision", generateDeviceFirmRel1());
        addSectionGroupToSections("RemoteParams", generateRemoteSettingsRel1());

        addSectionGroupToSections(SEC_ETHERNET_EXT, generateExtendedEthernetParamsRel2(), new ExtendedEthernetFacroty(this));
        addSectionGroupToSections("TimersNames", generateTimersNamesRel2(), new TimerNameFactory());
        addSectionGroupToSections("Revisions", generatePeripheralRevisionRel2(), new PeripheralRevisionFactory());
        addSectionGroupToSections(SEC_PONTIS, generatePontisParamsRel1());
        addSectionGroupToSections(SEC_VOLO, generateVoloParamsRel1());
        addSectionGroupToSections(SEC_LARES_RUNTIME, generateLaresRuntimeRel1());
        addSectionGroupToSections(SEC_LARES_WARNINGS, generateLaresRuntimeWarningsRel3());
        addSectionGroupToSections(SEC_GPRS_REMOTE, generateGPRSRemoteAssistanceRel1());
        addSectionGroupToSections(SEC_REMOTE_ASSISTANCE, generateRemoteAssistanceRel1());
        addSectionGroupToSections(SEC_SIREN_PARAMS_IMAGO, generateImagoProgRel1());
        addSectionGroupToSections(SEC_SIREN_PARAMS_RADIUS, generateRadiusProgRel1());
        addSectionGroupToSections(SEC_PIN_GROUP, generatePinGroupNamesRel2());
        addSectionGroupToSections(SEC_PIN_GROUP_MODES, generatePinGroupModesRel1());
        addSectionGroupToSections(SEC_ETHERNET_EXT_1, generateEthernetExt1Rel1());
        addSectionGroupToSections(SEC_SIA_IP, generateSiaIPRel1());
        addSectionGroupToSections(SEC_SIA_IP_ETH, generateSIAETHRel1());
        addSectionGroupToSections(SEC_SIA_IP_GPRS, generateSIAGPRSRel1());
        addSectionGroupToSections(SEC_REALTIME_PERIFERICHE_RAM, generateRealtimeRamPerifericheRel2(), new PeripheralRamRealtimeFactory());
        addSectionGroupToSections(SEC_GMT, generateGMTRel1());
        addSectionGroupToSections(SEC_WLS_TABLE, generateWlsMapRel2(), new WlsMapFactory(this));
        addSectionGroupToSections("RemotesDescriptions", generateOperaKeyDescriptionsRel2(), new OperaKeyDescriptionsFactory());
        addSectionGroupToSections(SEC_WLS_REALTIME, generateWlsPeripheralsRealtimeRel2(), new WlsPeripheralRealtimeFactory());
        addSectionGroupToSections("SystemTick", generateSystemTickRel1(), new SystemTickFactory());
        addSectionGroupToSections("StartEnrollCmd", generateEnterEnrollRel1());
        addSectionGroupToSections("StopEnrollCmd", generateExitEnrollRel1());
        addSectionGroupToSections(SEC_OPTIONS_2, generateOptions2Rel1(), new Options2Factory());
        addSectionGroupToSections(SEC_EMERGENCY_CALL, generateEmergencyCallRel1(), new EmergencyCallFactory(this));
        addSectionGroupToSections("RealtimeWarningsMemory", generateLaresRuntimeWarningsMemoryRel2());
        addSectionGroupToSections(SEC_SIA_CODES, generateSIACodesRel1(), new SIACodesFactory(this));
        addSectionGroupToSections(SEC_RT_BUS_FAULTS, generateBusRealtimeFaultsRel1(), new BusPeripheralRealtimeFaultsFactory());
        addSectionGroupToSections(SEC_RT_WLS_FAULTS, generateWlsRealtimeFaultsRel2(), new WlsPeripheralRealtimeFaultsFactory());
        addSectionGroupToSections("WebserverConfig", generateWebserverOptions());
        // This name is built from the Imago siren name plus "WLS", so it stays distinct from the
        // group added under SEC_SIREN_PARAMS_IMAGO alone.
        addSectionGroupToSections(SEC_SIREN_PARAMS_IMAGO + "WLS", generateWlsImagoProgRel1(), new WlsImagoFactory());
        addSectionGroupToSections("Microevents", generateMicroEventsTableRel1(), new MicroEventsFactory());
        addSectionGroupToSections("NewTimers", generateAdvancedTimersRel1(), new AdvancedTimerFactory());
        addSectionGroupToSections("UDENames", generateUDENamesRel1(), new UDENamesFactory());
        // Defaults are generated only after every group has been added, so they can reach any
        // section. This happens only when the wizard flag asks for it; otherwise the sections keep
        // what their generators produced.
        if (NewDeviceWizardAction.shouldGenerateDefault)
            generateDefaults();
    }

    /**
     * Wraps the sections in a new group, subscribes this panel to the group's property changes,
     * appends the group and makes it the parent of each of its sections. Returns the new group's
     * index, which is always the last position in _sections.
     */
    private int addSectionGroupToSections(String name, GeneralSection[] group)
    {
        GeneralSectionGroup res = new GeneralSectionGroup(name, group);
        // The listener is registered through WeakListeners. Because of this, the group's listener
        // list holds this panel only weakly.
        res.addPropertyChangeListener(WeakListeners.propertyChange(this, res));
        _sections.add(res);
        // The loop goes over res.getSections() rather than the array passed in, so the parent is
        // set on exactly the sections the group reports.
        for (GeneralSection gs : res.getSections())
            gs.setParent(res);
        return _sections.size() - 1;
    }

    /**
     * Same steps as the two-argument overload, except that the group is also given the factory
     * gsf. Keep both overloads in step when changing either one.
     */
    private int addSectionGroupToSections(String name, GeneralSection[] group, GeneralSectionFactory gsf)
    {
        GeneralSectionGroup res = new GeneralSectionGroup(name, group, gsf);
        res.addPropertyChangeListener(WeakListeners.propertyChange(this, res));
        _sections.add(res);
        for (GeneralSection gs : res.getSections())
            gs.setParent(res);
        return _sections.size() - 1;
    }

    public String getAssignedComPort()
    {
        return _assignedCom;
    }

    /**
     * Passing null also clears the assigned network address before the port is cleared. A non-null
     * port leaves the address as it is.
     */
    public void setAssignedComPort(String comPort)
    {
        if (null == comPort)
        {
            setAssignedInetAddress(null);
        }
        this._assignedCom = comPort;
    }

    /**
     * Replaces the stored database record. No copy is made here, so later changes to d are seen
     * through getData.
     */
    public void setData(Devices d)
    {
        data = d;
    }

    @Override
    public Devices getData()
    {
        return data;
    }

    public CustomScene getScene()
    {
        return _assignedScene;
    }

    // Copies the stored raw data of each section into the panel's matching section and parses it.
    private void loadSectionGroupFromDatabase(Lares panel, Integer id, HashMap<Integer, GeneralSectionGroup> db, int startOffset)
    {
        // The same id is the key into the stored map and the group index on the panel. Both sides
        // must therefore use the same ordering of groups. If the map has no entry for the id,
        // nothing is loaded and the panel's section keeps its current contents.
        GeneralSectionGroup sg = db.get(id);
        if (sg != null)
        {
            for (GeneralSection gs : sg.getSections())
            {
                // Each section gets its own try block, so one section that fails to copy or parse
                // is only printed with its group name. The remaining sections of the group are
                // still loaded.
                try
                {
                    // The stored section number is absolute, while the panel's group holds its
                    // sections from index 0, so startOffset is subtracted first. For example, a
                    // stored section numbered 12 with a startOffset of 10 lands at index 2 of the
                    // panel's group.
                    final int sectionIndex = gs.getSectionNumber() - startOffset;
                    // The raw data must be set before parseInternalRawData runs, because parsing
                    // works on whatever raw data the section holds at that moment.
                    panel.getSectionGroupBySectionIndex(id).getSectionAtIndex(sectionIndex).setRawData(gs.getRawData());
                    panel.getSectionGroupBySectionIndex(id).getSectionAtIndex(sectionIndex).parseInternalRawData();
                }
                catch (Exception e)
                {
                   System.out.println(sg.getGroupName()+" ["+e+"]");
                }
            }
        }

    }

}
