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
import org.pelvabex.ksenia.database.entities.Devices;
import org.pelvabex.ksenia.xml.XMLSectionsFactory;
import org.openide.nodes.Node;
import java.awt.Color;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.communication.ProtocolHelper;
import org.pelvabex.ksenia.communication.synchronization.wizard.SynchronizationWizardAction;
import org.pelvabex.ksenia.customers.widgets.CustomScene;
import org.pelvabex.ksenia.devices.general.SynchronizationAble;
import org.pelvabex.ksenia.lares.details.Events;
import org.pelvabex.ksenia.lares.realtime.LaresRuntime;
import org.pelvabex.ksenia.lares.windows.LaresZonePanel;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.section.nodes.SectionChildren;
import org.pelvabex.ksenia.xml.ZoneBalance;
import org.netbeans.api.visual.widget.Scene;
import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbPreferences;
import org.openide.util.lookup.Lookups;
import java.util.HashMap;
import javax.swing.SwingUtilities;
import org.pelvabex.ksenia.lares.actions.ChiaviLaresOpenAction;
import org.pelvabex.ksenia.lares.actions.CodesGroupOpenAction;
import org.pelvabex.ksenia.lares.actions.CodiciChiaviLaresOpenAction;
import org.pelvabex.ksenia.lares.actions.CodiciLaresOpenAction;
import org.pelvabex.ksenia.lares.actions.EthernetOpenAction;
import org.pelvabex.ksenia.lares.actions.LabelsOpenAction;
import org.pelvabex.ksenia.lares.actions.EventiOpenAction;
import org.pelvabex.ksenia.lares.actions.InserimentiOpenAction;
import org.pelvabex.ksenia.lares.actions.LaresOptionsOpenAction;
import org.pelvabex.ksenia.lares.actions.LingueOpenAction;
import org.pelvabex.ksenia.lares.actions.MapsOpenAction;
import org.pelvabex.ksenia.lares.actions.MessaggiOpenAction;
import org.pelvabex.ksenia.lares.actions.OutputsOpenAction;
import org.pelvabex.ksenia.lares.actions.PartitionsOpenAction;
import org.pelvabex.ksenia.lares.actions.PerifericheLaresOpenAction;
import org.pelvabex.ksenia.lares.actions.RTPanelOpenAction;
import org.pelvabex.ksenia.lares.actions.RTPartitionsOpenAction;
import org.pelvabex.ksenia.lares.actions.RTPeripheralsOpenAction;
import org.pelvabex.ksenia.lares.actions.RTUsciteOpenAction;
import org.pelvabex.ksenia.lares.actions.RTWLSPeripheralsOpenAction;
import org.pelvabex.ksenia.lares.actions.RTZoneOpenAction;
import org.pelvabex.ksenia.lares.actions.RegistroOpenAction;
import org.pelvabex.ksenia.lares.actions.RubricaOpenAction;
import org.pelvabex.ksenia.lares.actions.SchedulerOpenAction;
import org.pelvabex.ksenia.lares.actions.SiaOverIPOpenAction;
import org.pelvabex.ksenia.lares.actions.TimedStatesOpenAction;
import org.pelvabex.ksenia.lares.actions.TimersOpenAction;
import org.pelvabex.ksenia.lares.actions.UDEOpenAction;
import org.pelvabex.ksenia.lares.actions.ZoneAndOpenAction;
import org.pelvabex.ksenia.lares.actions.ZoneLaresOpenAction;
import org.pelvabex.ksenia.lares.realtime.RealtimePanel;
import org.pelvabex.ksenia.lares.windows.wls.realtime.RealtimePerifericheWls;
import org.pelvabex.ksenia.lares.windows.wls.realtime.RealtimePerifericheWls1_6;
import org.pelvabex.ksenia.peripherals.ZoneAssignmentHelper;
import org.pelvabex.ksenia.section.general.Bit8SubSection;
import org.netbeans.spi.navigator.NavigatorLookupHint;
import org.openide.windows.TopComponent;
import java.nio.ByteBuffer;
import java.util.List;
import org.pelvabex.ksenia.communication.SerialPortWrapper;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.RawDataSection;
import org.pelvabex.ksenia.section.nodes.SectionNode;
import org.openide.util.RequestProcessor;
import org.pelvabex.ksenia.lares.windows.FileChooser;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import javax.xml.parsers.ParserConfigurationException;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.database.installer.Installer;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressRunnable;
import org.netbeans.api.progress.ProgressUtils;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import java.util.Iterator;
import org.pelvabex.ksenia.lares.palette.LaresDragableSection;
import org.pelvabex.ksenia.sound.utilities.KseniaSpeechEngineProvider;
import org.pelvabex.ksenia.sound.utilities.SoundUtilities;
import org.pelvabex.ksenia.xml.ZoneBalanceLoader;
import org.pelvabex.ksenia.lares.windows.IMQ.IMQEvents;
import org.pelvabex.ksenia.lares.windows.wls.WlsEvents;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.Locale;
import java.nio.file.Files;
import org.pelvabex.ksenia.lares.windows.IMQ.Events1_5;
import org.pelvabex.ksenia.lares.windows.IMQ.Events1_6;
import org.pelvabex.ksenia.lares.windows.webserver.map.WebserverSizeChecker;
import org.openide.modules.InstalledFileLocator;
import CommunicationManager.ManagerWindowTopComponent;
import java.beans.PropertyChangeEvent;
import java.net.Inet4Address;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.webserver.maps.WebserverConfig;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.pelvabex.ksenia.section.general.Int32SubSection;
import org.pelvabex.ksenia.section.general.StringSubSection;
import org.pelvabex.ksenia.section.general.WordSubSection;
import org.pelvabex.ksenia.section.general.Bit32SubSection;
import org.pelvabex.ksenia.lares.sections.PartitionSection;
import org.pelvabex.ksenia.section.general.InvertedWordSubSection;
import org.pelvabex.ksenia.section.general.LaresMacroSubSection;
import org.pelvabex.ksenia.section.general.WordArraySubSection;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.section.general.SectionUtilities;
import java.util.Collections;
import org.pelvabex.ksenia.lares.scheduler.SchedulerSection;
import org.pelvabex.ksenia.lares.sections.OutputSection;
import org.pelvabex.ksenia.lares.sections.ZoneSection;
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
import org.pelvabex.ksenia.lares.factories.EmergencyCallFactory;
import org.pelvabex.ksenia.lares.factories.IMQEventsFactory;
import org.pelvabex.ksenia.lares.factories.BusPeripheralRealtimeFaultsFactory;
import org.pelvabex.ksenia.lares.factories.SIACodesFactory;
import org.pelvabex.ksenia.lares.factories.WlsPeripheralRealtimeFaultsFactory;
import org.pelvabex.ksenia.lares.factories.AdvancedTimerFactory;
import org.pelvabex.ksenia.lares.factories.MicroEventsFactory;
import org.pelvabex.ksenia.lares.factories.UDENamesFactory;
import org.pelvabex.ksenia.lares.factories.WlsImagoFactory;
import org.pelvabex.ksenia.section.general.GeneralSectionFactory;
import org.openide.util.WeakListeners;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.LinkedList;
import org.pelvabex.ksenia.database.entities.Sections;
import org.pelvabex.ksenia.lares.dialogs.TemplatePanel;
import org.pelvabex.ksenia.lares.version.control.old.releases.Lares1_0;
import org.pelvabex.ksenia.lares.version.control.old.releases.Lares1_1;
import org.pelvabex.ksenia.section.datamodel.SectionDataModel;
import org.netbeans.api.visual.action.PopupMenuProvider;
import org.openide.DialogDescriptor;
import org.openide.windows.IOProvider;
import org.openide.windows.InputOutput;
import java.util.Comparator;
import org.pelvabex.ksenia.lares.windows.EventiLares;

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
    //rubrica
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
    //GPRS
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
    /**
     * Loaded from the resource bundle, because sub-sections are looked up by this localized name.
     */
    public final static String SUB_GSM_SIM_OPTIONS_SCADENZA_SIM          =            rb.getString("SUB_GSM_SIM_OPTIONS_SCADENZA_SIM");
    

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
    /**
     * These keys are read from the resource bundle and used to look up subsections by name.
     * Changing a bundle entry changes which subsection is found.
     */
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
    /**
     * Vocal FAT
     */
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
    /**
     * Ethernet parameters
     */
    //UDP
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
    // Events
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
    //HTTP, HTTPS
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
    //NTP SMTP SERVER
    public static final String SUB_ETHERNET_EXT_1_NTP_CLIENT_PERIOD= rb.getString("SUB_ETHERNET_EXT_1_NTP_CLIENT_PERIOD");
    /**
     * This key shares the NTP_CLIENT_PERIOD prefix but is its own bundle entry, distinct from the
     * period key above.
     */
    public static final String SUB_ETHERNET_EXT_1_NTP_CLIENT_PERIOD_ERROR = rb.getString("SUB_ETHERNET_EXT_1_NTP_CLIENT_PERIOD_ERROR");
    public static final String SUB_ETHERNET_EXT_1_NTP_SERVER       = rb.getString("SUB_ETHERNET_EXT_1_NTP_SERVER");
	
	/**
	 * Starts false, so a new instance never begins in the synchronizing state.
	 */
	private boolean synchronizing = false;
	/**
	 * Starts false until setAuthentication reports a result. Callers must not assume it is true
	 * before authentication has run.
	 */
	private boolean authenticated;
	private boolean isSimpleTemplate;
	public boolean isAuthenticated(){
		return authenticated;
	}
	@Override
	public void setAuthentication(boolean result) {
		authenticated=result;
	}

	// Default wireless device name; the index layout depends on the firmware release
	public String getWlsDefaultNameByIndex(int index) {
		// Release codes are compared by value, so the REL*N constants must stay in ascending
		// release order. In releases before 1.6 the slots run 0-1 repeaters, 2-65 detectors and
		// 66-85 remotes. For example, index 2 gives "detector 1", 65 gives "detector 64" and 66
		// gives "telecomando 1".
		if (parseRelease(version) < REL1_6N) {
			// A negative index also lands here, giving a number of zero or less.
			if (index < 2) {
				return "ripetitore " + String.valueOf(index + 1);
			}
			if (index < 66) {
				return "detector " + String.valueOf(index - 2 + 1);
			}
			if (index < 86) {
				return "telecomando " + String.valueOf(index - 2 - 64 + 1);
			}
		} else {
			// From 1.6 on, the first 66 slots are laid out the same as before, but the remotes
			// move after five external wireless sirens.
			if (index < 2) {
				return "ripetitore " + String.valueOf(index + 1);
			}
			if (index < 66) {
				return "detector " + String.valueOf(index - 2 + 1);
			}
			// 66-70 are sirens 1-5. For example, index 70 gives "sirena esterna wls 5".
			if (index < 71) {
				return "sirena esterna wls " + String.valueOf(index - 2 - 64 + 1);
			}
			// 71-134 are remotes 1-64. For example, index 71 gives "telecomando 1" and 134 gives
			// "telecomando 64".
			if (index < 135) {
				return "telecomando " + String.valueOf(index - 2 - 64 - 5 + 1);
			}
			// 135-198 are expansions 1-64. For example, index 135 gives "espansione wls 1".
			if (index < 199) {
				return "espansione wls " + String.valueOf(index - 2 - 64 - 5 - 64 + 1);
			}
		}
		// Any index past the last slot of the layout gets an empty name, not an exception.
		return "";
	}

	/**
	 * The input function modes are a contiguous block from 0x20 to 0x25.
	 */
	public static final int MOD_FUNZ_STANDARD = 0x20;
	public static final int MOD_FUNZ_STANDARD_0_10 = 0x21;
	public static final int MOD_FUNZ_SHOCK_DETECTOR = 0x22;
	public static final int MOD_FUNZ_ROLLER_BLIND = 0x23;
	public static final int MOD_FUNZ_DIGITAL_OUTPUT = 0x24;
	public static final int MOD_FUNZ_PWM_OUTPUT = 0x25;
	/**
	 * ARM_REQ codes run 0-4. Zero always means no action, the same as CODE_GROUP_NO_ACTION.
	 */
	public static final int ARM_REQ_NO_ACTION = 0;
	public static final int ARM_REQ_ARM = 1;
	public static final int ARM_REQ_ARM_INSTANT = 2;
	public static final int ARM_REQ_DISARM = 3;
	public static final int ARM_REQ_TOGGLE = 4;
	public static final int CODE_GROUP_NO_ACTION = 0;
	public static final int CODE_GROUP_ACTIVATE = 1;
	public static final int CODE_GROUP_DEACTIVATE = 2;

	/**
	 * Zone states are a contiguous block from 0x10 to 0x19. The analogue bands F1-F5 follow
	 * directly after alarm.
	 */
	public static final  int ZONA_RIPOSO=0x10;
	public static final  int ZONA_CC=0x11;
	public static final  int ZONA_SABOTAGGIO=0x12;
	public static final  int ZONA_MASK=0x13;
	public static final  int ZONA_ALLARME=0x14;
	public static final  int ZONA_ANALOGICA_F1=0x15;
	public static final  int ZONA_ANALOGICA_F2=0x16;
	public static final  int ZONA_ANALOGICA_F3=0x17;
	public static final  int ZONA_ANALOGICA_F4=0x18;
	public static final int ZONA_ANALOGICA_F5=0x19;
	/**
	 * The database entity for this device. Its getIdDevices() value is the key used in every
	 * per-action window map during close().
	 */
	private Devices data;
	
		private String version;

		public static final String SUB_ETHERNET_EXT_1_SMTP_PORT = rb.getString("SUB_ETHERNET_EXT_1_NTP_PORT");
		public static final int SEC_SIA_IP_START = 0;
		public static final String SEC_SIA_IP = rb.getString("SEC_SIA_IP");
		public static final String SUB_SIA_IP_FLAGS = rb
				.getString("SUB_SIA_IP_FLAGS");
		public static final String SUB_SIA_IP_FLAGS_B0 = rb
				.getString("SUB_SIA_IP_FLAGS_B0");
		public static final String SUB_SIA_IP_FLAGS_B1 = rb
				.getString("SUB_SIA_IP_FLAGS_B1");
		public static final String SUB_SIA_IP_FLAGS_B14 = rb
				.getString("SUB_SIA_IP_FLAGS_B14");
		/**
		 * Sia IP parameters
		 */
		// Ethernet
		public static final String SUB_SIA_IP_ETH_SERVER = rb
				.getString("SUB_SIA_IP_ETH_SERVER");
		public static final String SUB_SIA_IP_ETH_CLIENT = rb
				.getString("SUB_SIA_IP_ETH_CLIENT");
		// GPRS
		public static final String SUB_SIA_IP_GPRS_SERVER = rb
				.getString("SUB_SIA_IP_GPRS_SERVER");
		public static final String SUB_SIA_IP_GPRS_CLIENT = rb
				.getString("SUB_SIA_IP_GPRS_CLIENT");
		public static final String SUB_SIA_IP_TO_SEND_DATA = rb
				.getString("SUB_SIA_IP_TO_SEND_DATA");
		public static final String SUB_SIA_IP_BACKUP_ENTRY_LOOKUP  = rb
				.getString("SUB_SIA_IP_BACKUP_ENTRY_LOOKUP");
		public static final String SUB_SIA_IP_KEEP_ALIVE = rb
				.getString("SUB_SIA_IP_KEEP_ALIVE");
		public static final String SUB_SIA_IP_MAX_SUPERVISION_FAIL  = rb
				.getString("SUB_SIA_IP_MAX_SUPERVISION_FAIL");
		public static final String SUB_SIA_IP_UNUSED = rb
				.getString("SUB_SIA_IP_UNUSED");
		public static final int SEC_SIA_IP_ETH_START = 0;
		public static final String SEC_SIA_IP_ETH = rb.getString("SEC_SIA_IP_ETH");
		public static final int SEC_SIA_IP_GPRS_START = 0;
		public static final String SEC_SIA_IP_GPRS = rb
				.getString("SEC_SIA_IP_GPRS");
		public static final int SEC_REALTIME_PERIFERICHE_RAM_START = 0;
		public static final String SEC_REALTIME_PERIFERICHE_RAM = rb
				.getString("SEC_REALTIME_PERIFERICHE_RAM");
		public static final String SUB_REALTIME_PERIFERICHE_RAM_TIMER = rb
				.getString("SUB_REALTIME_PERIFERICHE_RAM_TIMER");
		public static final String SUB_REALTIME_PERIFERICHE_RAM_TIMER_RIT  = rb
				.getString("SUB_REALTIME_PERIFERICHE_RAM_TIMER_RIT");
		public static final String SUB_REALTIME_PERIFERICHE_RAM_STATE = rb
				.getString("SUB_REALTIME_PERIFERICHE_RAM_STATE");
		public static final String SUB_REALTIME_PERIFERICHE_RAM_FLAGS  = rb
				.getString("SUB_REALTIME_PERIFERICHE_RAM_FLAGS");
		public static final String SUB_REALTIME_PERIFERICHE_RAM_BATTERY  = rb
				.getString("SUB_REALTIME_PERIFERICHE_RAM_BATTERY");
		public static final String SUB_REALTIME_PERIFERICHE_RAM_MAINS  = rb
				.getString("SUB_REALTIME_PERIFERICHE_RAM_MAINS");
		public static final int SEC_GMT_START = 0;
		public static final String SEC_GMT = rb.getString("SEC_GMT");
		public static final String SUB_GMT_FLAGS = rb.getString("SUB_GMT_FLAGS");
		public static final String SUB_GMT_FLAGS_B0 = rb
				.getString("SUB_GMT_FLAGS_B0");
		public static final String SUB_GMT_DELTA_T = rb
				.getString("SUB_GMT_DELTA_T");
		public static final String SUB_GMT_DATETIME_CHECKPOINT  = rb
				.getString("SUB_DATETIME_CHECKPOINT");
		public static final int SEC_IP_REC_START = 0;
		public static final String SEC_IP_REC = rb.getString("SEC_IP_REC");
		//ip receiver
		public static final String SUB_IP_REC_FLAGS = rb.getString("SUB_IP_REC_FLAGS");
		public static final String SUB_IP_REC_FLAGS_B0 = rb
				.getString("SUB_IP_REC_FLAGS_B0");
		public static final String SUB_IP_REC_FLAGS_B1 = rb
				.getString("SUB_IP_REC_FLAGS_B1");
		public static final String SUB_IP_REC_FLAGS_B2 = rb
				.getString("SUB_IP_REC_FLAGS_B2");
		public static final String SUB_IP_REC_FLAGS_B3 = rb
				.getString("SUB_IP_REC_FLAGS_B3");
		public static final String SUB_IP_REC_FLAGS_B4 = rb
				.getString("SUB_IP_REC_FLAGS_B4");
		public static final String SUB_IP_REC_FLAGS_B5 = rb
				.getString("SUB_IP_REC_FLAGS_B5");
		public static final String SUB_IP_REC_FLAGS_B6 = rb
				.getString("SUB_IP_REC_FLAGS_B6");
		public static final String SUB_IP_REC_FLAGS_B7 = rb
				.getString("SUB_IP_REC_FLAGS_B7");
		public static final String SUB_IP_REC_FLAGS_B8 = rb
				.getString("SUB_IP_REC_FLAGS_B8");
		public static final String SUB_IP_REC_FLAGS_B9 = rb
				.getString("SUB_IP_REC_FLAGS_B9");
		public static final String SUB_IP_REC_FLAGS_B10 = rb
				.getString("SUB_IP_REC_FLAGS_B10");
		public static final String SUB_IP_REC_FLAGS_B11 = rb
				.getString("SUB_IP_REC_FLAGS_B11");
		public static final String SUB_IP_REC_CSR_BACKUP_ENTRY = rb
				.getString("SUB_IP_REC_CSR_BACKUP_ENTRY");
		public static final String SUB_IP_REC_IP_ADDR = rb
				.getString("SUB_IP_REC_IP_ADDR");
		public static final String SUB_IP_REC_PORT = rb.getString("SUB_IP_REC_PORT");
		public static final String SUB_IP_REC_ACCOUNT_ID = rb
				.getString("SUB_IP_REC_ACCOUNT_ID");
		public static final String SUB_IP_REC_ACCOUNT_ID_LEN = rb
				.getString("SUB_IP_REC_ACCOUNT_ID_LEN");
		public static final String SUB_IP_REC_RECEIVER_NUMBER = rb
				.getString("SUB_IP_REC_RECEIVER_NUMBER");
		public static final String SUB_IP_REC_RECEIVER_NUMBER_LEN = rb
				.getString("SUB_IP_REC_RECEIVER_NUMBER_LEN");
		public static final String SUB_IP_REC_CSR_BACKUP_PERIOD = rb
				.getString("SUB_IP_REC_CSR_BACKUP_PERIOD");
		public static final String SUB_IP_REC_RETRY_BEFORE_SWITCH = rb
				.getString("SUB_IP_REC_RETRY_BEFORE_SWITCH");
		public static final String SUB_IP_REC_RETRY_DUH_RESPONCE = rb
				.getString("SUB_IP_REC_RETRY_DUH_RESPONCE");
		public static final String SUB_IP_REC_RETRY_NO_RESPONCE = rb
				.getString("SUB_IP_REC_RETRY_NO_RESPONCE");
		public static final String SUB_IP_REC_RETRY_NAK_RESPONCE = rb
				.getString("SUB_IP_REC_RETRY_NAK_RESPONCE");
		public static final String SUB_IP_REC_DESCRIZIONE_CSR = rb
				.getString("SUB_IP_REC_DESCRIZIONE_CSR");
		public static final String SUB_IP_REC_ENCRIPTION_KEY = rb
				.getString("SUB_IP_REC_ENCRIPTION_KEY");
		public static final String SUB_IP_REC_PROTOCOL_APP_LEVEL_TYPE = rb
				.getString("SUB_IP_REC_PROTOCOL_APP_LEVEL_TYPE");
		public static final String SUB_IP_REC_ACCOUNT_ID_APP_LEVEL = rb
				.getString("SUB_IP_REC_ACCOUNT_ID_APP_LEVEL");
		public static final String SUB_IP_REC_ACCOUNT_ID_APP_LEVEL_LEN = rb
				.getString("SUB_IP_REC_ACCOUNT_ID_APP_LEVEL_LEN");
		public static final String SUB_IP_REC_AESIV = rb.getString("SUB_IP_REC_AESIV");
		public static final String SUB_IP_REC_PADDING = rb
				.getString("SUB_IP_REC_PADDING");
		public static final int SEC_WLS_TABLE_START = 0;
		public static final String SEC_WLS_TABLE = rb.getString("SEC_WLS_TABLE");
		public static final int SEC_WLS_REALTIME_START = 0;
		public static final String SEC_WLS_REALTIME = rb
				.getString("SEC_WLS_REALTIME");
		public static final String SUB_WLS_REALTIME_TIMER_SUPERVISIONE = rb
				.getString("SUB_WLS_REALTIME_TIMER_SUPERVISIONE");
		public static final String SUB_WLS_REALTIME_TIMER_GENERALE = rb
				.getString("SUB_WLS_REALTIME_TIMER_GENERALE");
		public static final String SUB_WLS_REALTIME_STATO = rb
				.getString("SUB_WLS_REALTIME_STATO");
		public static final String SUB_WLS_REALTIME_NON_UTILIZZATA  = rb
				.getString("SUB_WLS_REALTIME_NON_UTILIZZATA");
		public static final String SUB_WLS_REALTIME_SERIAL_NUMBER  = rb
				.getString("SUB_WLS_REALTIME_SERIAL_NUMBER");
		public static final String SUB_WLS_REALTIME_ULTIMO_PROGRESSIVO  = rb
				.getString("SUB_WLS_REALTIME_ULTIMO_PROGRESSIVO");
		public static final String SUB_WLS_REALTIME_INTERVALLO_SUPERVISIONE = rb
				.getString("SUB_WLS_REALTIME_INTERVALLO_SUPERVISIONE");
		public static final String SUB_WLS_REALTIME_TRANSCEIVER_ADD  = rb
				.getString("SUB_WLS_REALTIME_TRANSCEIVER_ADD");
		public static final String SUB_WLS_REALTIME_VALORE_RSSI = rb
				.getString("SUB_WLS_REALTIME_VALORE_RSSI");
		public static final String SUB_WLS_REALTIME_COMMON_FLAGS  = rb
				.getString("SUB_WLS_REALTIME_COMMON_FLAGS");
		public static final String SUB_WLS_REALTIME_UNION_1  = rb
				.getString("SUB_WLS_REALTIME_UNION_1");
		public static final String SUB_WLS_REALTIME_UNION_2 = rb
				.getString("SUB_WLS_REALTIME_UNION_2");
		public static final int SEC_OPTIONS_2_START = 0;
		public static final String SEC_OPTIONS_2 = rb.getString("SEC_OPTIONS_2");
		public static final String SUB_OPTIONS_2_JAMMING = rb
				.getString("SUB_OPTIONS_2_JAMMING");
		public static final String SUB_OPTIONS_2_OPTIONS = rb
				.getString("SUB_OPTIONS_2_OPTIONS");
		public static final String SUB_OPTIONS_2_OPTIONS_B0 = rb
				.getString("SUB_OPTIONS_2_OPTIONS_B0");
		public static final String SUB_OPTIONS_2_OPTIONS_B1 = rb
				.getString("SUB_OPTIONS_2_OPTIONS_B1");
		public static final String SUB_OPTIONS_2_OPTIONS_B2 = rb
				.getString("SUB_OPTIONS_2_OPTIONS_B2");
		public static final String SUB_OPTIONS_2_OPTIONS_B3 = rb
				.getString("SUB_OPTIONS_2_OPTIONS_B3");
		public static final String SUB_OPTIONS_2_OPTIONS_B4 = rb
				.getString("SUB_OPTIONS_2_OPTIONS_B4");
		public static final String SUB_OPTIONS_2_OPTIONS_B5 = rb
				.getString("SUB_OPTIONS_2_OPTIONS_B5");
		public static final String SEC_EMERGENCY_CALL = rb
				.getString("SEC_EMERGENCY_CALL");
		public static final String SUB_EMERGENCY_CALL_DESTINATIONS = rb
				.getString("SUB_EMERGENCY_CALL_DESTINATIONS");
		public static final String SUB_EMERGENCY_CALL_MESSAGE = rb
				.getString("SUB_EMERGENCY_CALL_MESSAGE");
		public static final String SUB_EMERGENCY_CALL_TESTO = rb
				.getString("SUB_EMERGENCY_CALL_TESTO");
		public static final String SUB_EMERGENCY_CALL_CODE = rb
				.getString("SUB_EMERGENCY_CALL_CODE");
		public static final String SUB_EMERGENCY_CALL_SIA = rb
				.getString("SUB_EMERGENCY_CALL_SIA");
		public static final String SEC_SIA_CODES = rb.getString("SEC_SIA_CODES");
		public static final String SUB_SIA_CODES_CODE = rb
				.getString("SUB_SIA_CODES_CODE");
		public static final String SEC_RT_BUS_FAULTS = rb.getString("SEC_RT_BUS_FAULTS");
		public static final String SUB_RT_BUS_FAULTS_BITS = rb
				.getString("SUB_RT_BUS_FAULTS_BITS");
		public static final String SEC_RT_WLS_FAULTS = rb.getString("SEC_RT_WLS_FAULTS");
		public static final String SUB_RT_WLS_FAULTS_BITS = rb
				.getString("SUB_RT_WLS_FAULTS_BITS");
	
	//VERSION LIST
	public static final String REL0_0="0.00";
	/**
	 * These strings are the labels that parseRelease maps onto the REL*N codes below.
	 * CURRENT_RELEASE must name one of them.
	 */
	public static final String REL1_0="1.00";
	public static final String REL1_1="1.1.x";
	public static final String REL1_2="1.2.x";
	public static final String REL1_3="1.3.x";
	public static final String REL1_4="1.4.x";
	public static final String REL1_5="1.5.x";
	public static final String REL1_6="1.6.x";
	public static final String CURRENT_RELEASE=REL1_6; //current release
	

	/**
	 * Zero is kept below every real release, so any comparison such as "< REL1_6N" treats an
	 * unknown release as the oldest.
	 */
	private final int NOT_REL=0x00;
	public final int REL0_0N=0x01;
	public final int REL1_0N=0x02;
	public final int REL1_1N=0x03;
	public final int REL1_2N=0x04;
	public final int REL1_3N=0x05;
	public final int REL1_4N=0x06;
	public final int REL1_5N=0x07;
	public final int REL1_6N=0x08;
	/**
	 * Release codes as the windows, navigator and widget name them: each value is the
	 * parseRelease() code of the same number (5 = 1.3, 6 = 1.4, 7 = 1.5, 8 = 1.6).
	 */
	public final int LARES_5_RELEASE=REL1_3N;
	public final int LARES_6_RELEASE=REL1_4N;
	public final int LARES_7_RELEASE=REL1_5N;
	public final int LARES_8_RELEASE=REL1_6N;
	public final int ERM_RELEASE_5=REL1_3N;
	public final int ERM_RELEASE_7=REL1_5N;
	public final int ERM_RELEASE_8=REL1_6N;
	public final int REL_V1_8=REL1_6N;
	/**
	 * Integer.MAX_VALUE sorts above every real release code, so it works as an open upper bound in
	 * range checks.
	 */
	public final int REL_MAX=Integer.MAX_VALUE;
	
	public static final int IS_LARES_16=0x00;
	public static final int IS_LARES_48=0x01;
	public static final int IS_LARES_48IP=0x02;
	public static final int IS_LARES_128IP=0x03;
	public static final int IS_LARES_16IP=0x04;
	public static final int IS_LARES_GENERIC=0xff;

	/**
	 * Within each family the thresholds are ordered MIN <= LOW <= MED <= MAX. Keep that order when
	 * changing a value, since equal neighbours are allowed but a reversal is not.
	 */
	public static final int CONST_NO_THR_MIN=222;
	public static final int CONST_NO_THR_LOW=223;
	public static final int CONST_NO_THR_MED=224;
	public static final int CONST_NO_THR_MAX=225;
	/**
	 * LOW, MED and MAX share the value 26 here, so in this family those three levels cannot be
	 * told apart.
	 */
	public static final int CONST_NC_THR_MIN=25;
	public static final int CONST_NC_THR_LOW=26;
	public static final int CONST_NC_THR_MED=26;
	public static final int CONST_NC_THR_MAX=26;
	public static final int CONST_SB_THR_MIN=148;
	public static final int CONST_SB_THR_LOW=149;
	public static final int CONST_SB_THR_MED=150;
	public static final int CONST_SB_THR_MAX=200;
	public static final int CONST_2B_THR_MIN=50;
	public static final int CONST_2B_THR_LOW=154;
	public static final int CONST_2B_THR_MED=225;
	public static final int CONST_2B_THR_MAX=227;
	public static final int CONST_3B_THR_MIN=50;
	public static final int CONST_3B_THR_LOW=123;
	public static final int CONST_3B_THR_MED=154;
	public static final int CONST_3B_THR_MAX=225;
	public static final int CONST_AN_THR_MIN=43;
	public static final int CONST_AN_THR_LOW=86;
	public static final int CONST_AN_THR_MED=130;
	public static final int CONST_AN_THR_MAX=173;
	
	/**
	 * The auxiliary input mode is coded as 0, 254 or 255. These are the two ends of the byte range
	 * plus 254.
	 */
	public static final int CONST_WLS_AUX_NC=0;
	public static final int CONST_WLS_AUX_NA=254;
	public static final int CONST_WLS_AUX_BIL=255;
	
	/**
	 * This family uses the same MIN value as CONST_2B but different upper thresholds, so the two
	 * must not be merged.
	 */
	public static final int CONST_2B_SER_THR_MIN=50;
	public static final int CONST_2B_SER_THR_LOW=194;
	public static final int CONST_2B_SER_THR_MED=220;
	public static final int CONST_2B_SER_THR_MAX=221;
	
	
	/**
	 * These section lengths are per instance. The SEC_MAX_* fields below are mostly static, so
	 * every Lares instance shares them and the last one to set them wins.
	 */
	public int SEC_CODES_LEN;
	/** Number of keys in the panel */
	public int SEC_KEYS_LEN;
	
	/**
	 * This is static and not final, so it must be set before generateZonesRel1 runs. At 0 the zone
	 * array comes back empty, and every Lares instance shares the same value.
	 */
	public static int SEC_MAX_ZONES_LEN;
	/**
	 * Left at zero until assigned elsewhere; the timer builders size their arrays from this value,
	 * so with zero they return empty arrays.
	 */
	public static int SEC_MAX_TIMERS_LEN;
	/**
	 * These static limits are shared by every instance and are read by the event index
	 * translation, so they must be set before it runs.
	 */
	public static int SEC_MAX_PARTITIONS_LEN;
	/**
	 * This value is not final and stays 0 until assigned. Every phonebook generator sizes its
	 * array from it, so calling one before it is set yields an empty array.
	 */
	public static int SEC_MAX_RUBRICA_LEN;
	/** Maximum possible number of codes */
	public static int SEC_MAX_CODES_LEN;
	/**
	 * Unlike its neighbours, this maximum is per instance.
	 */
	public int SEC_MAX_KEYS_LEN;
	/** Maximum possible number of AND zones */
	public static int SEC_MAX_AND_ZONES_LEN;
	/** Maximum possible number of outputs */
	public static int SEC_MAX_OUTPUTS_LEN;
	/**
	 * Like SEC_MAX_TIMERS_LEN, this sizes the logger arrays; with zero, generateLoggerRel1 returns
	 * an empty array.
	 */
	public static int SEC_MAX_LOGGER_LEN;
	/** Maximum possible number of arm requests */
	public static int SEC_MAX_ARM_REQUESTS_LEN;
	/** Maximum possible number of IP receivers */
	public static int SEC_MAX_IP_RECEIVER_LEN;
	/**
	 * These two are static and shared by every instance, unlike the per-instance lengths below.
	 * Setting them from one device changes the sizes used by all the others.
	 */
	public static int SEC_MAX_UDE;
	public static int SEC_MAX_MICROEVENTS;
		public void CreateDeviceTemplate() {
			Node data[]=null;
			// A release code with no case of its own uses the generic node set. This covers 1.0,
			// 1.1 and 1.2, and any version string that does not parse to a listed release.
			switch(parseRelease(getVersion())){
			case REL1_6N:
				data=getSendNodes1_6(this);
				break;
			case REL1_5N:
				data=getSendNodes1_5(this);
				break;
			// The 1.3 and 1.4 cases are not in release order. Release 1.3 uses the wireless node
			// set and 1.4 uses the IMQ one.
			case REL1_3N:
				data=getSendNodesWls(this);
				break;
			case REL1_4N:
				data=getSendNodesIMQ(this);
				break;
			default:
					data=getSendNodes(this);
			}
			
			// The node set for the firmware must be chosen before the factory parses it, because
			// parseNodes builds the template from exactly these nodes.
			XMLSectionsFactory xml=new XMLSectionsFactory(this);
			xml.parseNodes(data);	
		}

	/**
	 * This is false until setDataLoaded(true) is called. It is only a flag and does not check that
	 * the data is actually present.
	 */
	public boolean isDataLoaded() {
		return dataLoaded;
	}
	public void setDataLoaded(boolean value) {
		dataLoaded=value;
	}

	private boolean dataLoaded;
	
	/**
	 * This delegates to the scene, so it saves whatever the scene currently holds.
	 */
	public void saveSceneData() {
		this.getScene().SaveData();
	}

	public void assignScene(Scene scene) {
		this._assignedScene = (CustomScene) scene;
	}

	public void closeScene() {
		this._assignedScene.getParent().close();
	}

	/**
	 * Loads configuration from the panel. While synchronizing, the data goes into the separate
	 * synch device instead of this one. The set of sections read depends on the release parsed
	 * from the version string.
	 */
	public void performLoadAllAction(
			final java.beans.PropertyChangeListener pcs,
			boolean asynch,
			boolean shouldLoadPinsTagsWs) {

		Lares s = this;
		if (isSynchronizing()) {
			s = (Lares) getSynchDevice();
		}

		if (s != null) {
			Node[] data = null;

			int releaseNumber = parseRelease(getVersion());
			switch (releaseNumber) {
				case 5:
					data = getLoadNodesWls(s);
					break;
				case 6:
					data = getLoadNodesIMQ(s);
					break;
				case 7:
					// Only release 7 has the choice of also reading pin tags.
					if (shouldLoadPinsTagsWs) {
						data = getLoadNodes1_5_PinTags(s);
					} else {
						data = getLoadNodes1_5(s);
					}
					break;
				case 8:
					data = getLoadNodes1_6(s);
					break;
				default:
					data = getLoadNodes(s);
					break;
			}

			Lookup toPtotocol = Lookups.fixed(data);

			ProtocolHelper ph = ConnectedSerialDevices.getSerialPortWrapper(this)
					.getProtocolHelper();
			// With no protocol helper nothing is read, and no listener is registered.
			if (ph != null) {
				if (asynch) {
					// In asynchronous mode the caller's listener gets the events only while
					// synchronizing; otherwise this object listens for them itself.
					if (isSynchronizing()) {
						ph.addPropertyChangeListener(pcs);
						ConnectedSerialDevices.readData(s, toPtotocol, true, false, ph);
					} else {
						ph.addPropertyChangeListener(this);
						ConnectedSerialDevices.readData(s, toPtotocol, false, false, ph);
						System.out.println(Thread.currentThread().getName());
						System.out.println("*** Dati fine");

					}
				} else {
					// Synchronous reads always report to the caller's listener and then read the
					// messages right away; both branches do the same thing.
					ph.addPropertyChangeListener(pcs);
					if (isSynchronizing()) {
						ConnectedSerialDevices.readDataSynch(s, toPtotocol, true, false, ph);
						internalReadMessages();
					} else {
						ConnectedSerialDevices.readDataSynch(s, toPtotocol, true, false, ph);
						internalReadMessages();
					}
				}
			}
		}
	}

	/**
	 * Reads the SIM options from the device and keeps, for each SIM, the later
	 * of the device's and the local expiration date.
	 */
	public void adjustSimExpirations() {
		// Snapshots both SIM sections before the read overwrites them with the device's values;
		// the copies hold the local dates that are compared against the device's below.
		GeneralSection sim1Backup = getSIMOptions().getSectionAtIndex(0).copy();
		GeneralSection sim2Backup = getSIMOptions().getSectionAtIndex(1).copy();

		// Drops the authenticated state before the read so the device session starts again; the
		// read below must ask for the code afresh.
		setAuthentication(false);

		Node[] data = CommonLib.concat(new Node[][]{
				new SectionChildren(this.getSIMOptions()).getNodes()
		});

		Lookup toProtocol = Lookups.fixed(data);

		// Saves the user's "AvoidCodeRequest" choice and forces it off for this one read, so the
		// code prompt is not skipped; the saved value is put back straight after, whatever the
		// read returns.
		boolean oldAvoidRequest = NbPreferences.forModule(ProtocolHelper.class).getBoolean(
				"AvoidCodeRequest", false);
		NbPreferences.forModule(ProtocolHelper.class).putBoolean(
				"AvoidCodeRequest", false);

		ConnectedSerialDevices.readDataSynch(this, toProtocol, true, true, null, true);

		NbPreferences.forModule(ProtocolHelper.class).putBoolean("AvoidCodeRequest",
				oldAvoidRequest);

		GeneralSection gsSim1 = this.getSIMOptions().getSectionAtIndex(0);
		long deviceSim1ExpirationUnix = (Long) gsSim1.getSubSection(SUB_GSM_SIM_OPTIONS_SCADENZA_SIM).
				getValue();
		// The stored value is in seconds, while Date takes milliseconds, so it is scaled by 1000:
		// 1700000000 becomes 1700000000000 ms.
		Date deviceSim1ExpirationDate = new Date(deviceSim1ExpirationUnix * 1000);
		// A zero value counts as "now" for the comparison only; the zero itself is what gets
		// written back if it wins.
		if (deviceSim1ExpirationUnix == 0) {
			deviceSim1ExpirationDate = new Date();
		}

		long basisSim1ExpirationUnix = (Long) sim1Backup.getSubSection(SUB_GSM_SIM_OPTIONS_SCADENZA_SIM).
				getValue();
		Date basisSim1ExpirationDate = new Date(basisSim1ExpirationUnix * 1000);
		if (basisSim1ExpirationUnix == 0) {
			basisSim1ExpirationDate = new Date();
		}

		// A tie keeps the local value, because after() is strict. When both sides are zero, both
		// dates are "now" and the result depends on which Date was made later.
		if (deviceSim1ExpirationDate.after(basisSim1ExpirationDate)) {
			sim1Backup.getSubSection(SUB_GSM_SIM_OPTIONS_SCADENZA_SIM).setValue(
					deviceSim1ExpirationUnix);
		} else {
			sim1Backup.getSubSection(SUB_GSM_SIM_OPTIONS_SCADENZA_SIM).setValue(
					basisSim1ExpirationUnix);
		}

		// Serializes the merged backup section and loads the bytes into the live section, so the
		// live section ends up with the device's other fields replaced by the backup's, plus the
		// chosen date.
		ByteArrayOutputStream		sim1baos = new ByteArrayOutputStream();
		BufferedOutputStream		sim1bos = new BufferedOutputStream(sim1baos);
		sim1Backup.writeDataToBuffer(sim1bos);
		try {
			// The buffered stream must be flushed before toByteArray(), or bytes still in the
			// buffer would be missing from the raw data.
			sim1bos.flush();
		} catch (IOException ioex) {
			System.out.println("");
		}
		byte[] sim1RawData = sim1baos.toByteArray();

		this.getSIMOptions().getSectionAtIndex(0).setRawData(sim1RawData);
		// setRawData only stores the bytes; parsing is needed for the sub-section values to
		// reflect them.
		this.getSIMOptions().getSectionAtIndex(0).parseInternalRawData();

		// SIM 2 goes through the same merge as SIM 1, using index 1 of the SIM options group.
		GeneralSection gsSim2 = this.getSIMOptions().getSectionAtIndex(1);
		long deviceSim2ExpirationUnix = (Long) gsSim2.getSubSection(SUB_GSM_SIM_OPTIONS_SCADENZA_SIM).
				getValue();
		Date deviceSim2ExpirationDate = new Date(deviceSim2ExpirationUnix * 1000);
		if (deviceSim2ExpirationUnix == 0) {
			deviceSim2ExpirationDate = new Date();
		}

		long basisSim2ExpirationUnix = (Long) sim2Backup.getSubSection(SUB_GSM_SIM_OPTIONS_SCADENZA_SIM).
				getValue();
		Date basisSim2ExpirationDate = new Date(basisSim2ExpirationUnix * 1000);
		if (basisSim2ExpirationUnix == 0) {
			basisSim2ExpirationDate = new Date();
		}

		if (deviceSim2ExpirationDate.after(basisSim2ExpirationDate)) {
			sim2Backup.getSubSection(SUB_GSM_SIM_OPTIONS_SCADENZA_SIM).setValue(
					deviceSim2ExpirationUnix);
		} else {
			sim2Backup.getSubSection(SUB_GSM_SIM_OPTIONS_SCADENZA_SIM).setValue(
					basisSim2ExpirationUnix);
		}

		ByteArrayOutputStream		sim2baos = new ByteArrayOutputStream();
		BufferedOutputStream		sim2bos = new BufferedOutputStream(sim2baos);
		sim2Backup.writeDataToBuffer(sim2bos);
		try {
			sim2bos.flush();
		} catch (IOException ioex) {
			System.out.println("");
		}
		byte[] sim2RawData = sim2baos.toByteArray();

		this.getSIMOptions().getSectionAtIndex(1).setRawData(sim2RawData);
		this.getSIMOptions().getSectionAtIndex(1).parseInternalRawData();

	}

	public enum ZONE_POLARITY {

		ZONE_NA,
		ZONE_NC,
		ZONE_BIL,
		ZONE_2BIL,
		ZONE_3BIL,
		ZONE_BIL_TAMPER,
		ZONE_BIL_FAULT,
		ZONE_CUSTOM,
		ZONE_ANALOGIC,
		ZONE_WLS_AUX_POLI_NC,
		ZONE_WLS_AUX_POLI_NA,
		ZONE_WLS_AUX_POLI_BIL,
		ZONE_2BIL_SER
	};
	public static final ZoneBalance ZB_ZONE_NA = new ZoneBalance(NbBundle.getMessage(
			LaresZonePanel.class,
			"NORMALMENTEAPERTA"), 222, 223, 224, 225, 20, 20, 20, 20, 16);
	public static final ZoneBalance ZB_ZONE_NC = new ZoneBalance(NbBundle.getMessage(
			LaresZonePanel.class,
			"NORMALMENTECHIUSA"), 25, 26, 26, 26, 16, 20, 20, 20, 20);
	public static final ZoneBalance ZB_ZONE_SB = new ZoneBalance(NbBundle.getMessage(
			LaresZonePanel.class,
			"BILANCIATA"), 148, 149, 150, 200, 18, 18, 18, 16, 20);
	public static final ZoneBalance ZB_ZONE_2B = new ZoneBalance(NbBundle.getMessage(
			LaresZonePanel.class,
			"DOPPIO BILANCIAMENTO"), 50, 154, 225, 227, 17, 16, 20, 18, 18);
	public static final ZoneBalance ZB_ZONE_3B = new ZoneBalance(NbBundle.getMessage(
			LaresZonePanel.class,
			"TRIPLO BILANCIAMENTO"), 50, 123, 154, 225, 17, 16, 20, 19, 18);
	public static final ZoneBalance ZB_ZONE_TAMPER = new ZoneBalance(NbBundle.getMessage(
			LaresZonePanel.class,
			"BILANCIATA SABOTAGGIO"), 148, 149, 150, 200, 18, 18, 18, 16, 18);
	public static final ZoneBalance ZB_ZONE_FAULT = new ZoneBalance(NbBundle.getMessage(
			LaresZonePanel.class,
			"BILANCIATA_GUASTO"), 148, 149, 150, 200, 19, 19, 19, 16, 19);
	public static final ZoneBalance ZB_ZONE_2B_SER = new ZoneBalance(NbBundle.getMessage(LaresZonePanel.class,
			"DOPPIO_BILANCIAMENTO_SERIE"), 50, 194, 220, 221, 17, 16, 20, 18, 18);

	public static final ZoneBalance ZB_WLS_POLY_NC = new ZoneBalance(NbBundle.getMessage(
			LaresZonePanel.class,
			"NORMALMENTECHIUSA"), 0, 255, 255, 255, 255, 255, 255, 255, 255);
	public static final ZoneBalance ZB_WLS_POLY_NA = new ZoneBalance(NbBundle.getMessage(
			LaresZonePanel.class,
			"NORMALMENTEAPERTA"), 254, 255, 255, 255, 255, 255, 255, 255, 255);
	public static final ZoneBalance ZB_WLS_POLY_SB = new ZoneBalance(NbBundle.getMessage(
			LaresZonePanel.class,
			"BILANCIATA"), 255, 255, 255, 255, 255, 255, 255, 255, 255);
	public static final ZoneBalance ZB_Custom = new ZoneBalance(NbBundle.getMessage(
			LaresZonePanel.class,
			"PERSONALIZZATO"), 255, 255, 255, 255, 255, 255, 255, 255, 255);
	public static final ZoneBalance ZB_WlsDummy = new ZoneBalance("WlsDummy", 254, 254, 254, 254,
			254,
			254, 254, 254, 254);
	/**
	 * 0xff (255) is the value taken here to mean unlimited cycles.
	 */
	public static final int ZONE_CICLI_INFINITI = 0xff;
	public static final int MESSAGE_TYPE_ZONE = 1;
	public static final int MESSAGE_TYPE_PARTITION = 2;
	public static final int MESSAGE_TYPE_USER = 3;
	public static final int MESSAGE_TYPE_MACROS = 4;
	public static final int MESSAGE_TYPE_VOCAL_GUIDE = 5;
	public static final int LEN_VOCAL_GUIDE = 30;
	public static final int LEN_MACROS = 10;
	private String _assignedCom;
	private InetAddress _assignedIP;
	private InetAddress forcedIP;
	private int _assignedPort;

	public InetAddress getForcedIP() {
		return forcedIP;
	}

	public void setForcedIP(InetAddress forcedIP) {
		this.forcedIP = forcedIP;
	}
	/**
	 * Each getter below reads a fixed position in this list, from 0 (zones) to 73 (UDE names). The
	 * list must be filled in exactly that order, and all getters fail while it is still null.
	 */
	private ArrayList<GeneralSectionGroup> _sections = null;
	public CustomScene _assignedScene;
	/**
	 * 255 is the initial value until a panel type is assigned.
	 */
	private int PanelType = 255;
	/** Total number of zones in the panel */
	public int SEC_ZONES_LEN = 0;
	/** Total number of outputs in the panel */
	public int SEC_OUTPUTS_LEN = 0;
	/**
	 * Instance field, unlike the two static lengths above; generateRealtimePartitionsRel1 builds
	 * one section per partition, so it must be set before that call or the result is empty.
	 */
	public int SEC_PARTITIONS_LEN = 0;
	/** Total number of arm requests in the panel */
	public int SEC_ARM_REQUESTS_LEN = 0;
	/** Total number of AND zones in the panel */
	public int SEC_AND_ZONES_LEN = 0;
	/** Total number of contacts (rubrica) in the panel */
	public int SEC_RUBRICA_LEN = 0;
	/** Total number of peripheral devices in the panel */
	public int SEC_PERIPHERAL_LEN = 0;
	/** Total number of internal timers in the panel */
	public int SEC_TIMERS_LEN = 0;
	/**
	 * Stays 0 until it is assigned elsewhere; the translation reads it from the source device.
	 */
	public int SEC_FUSES_LEN = 0;
	/**
	 * All of these lengths start at 0. Any generator sized by one of them returns an empty array
	 * until it is assigned.
	 */
	public int SEC_EVENTS_LEN = 0;
	/** Total number of event schedulers in the panel */
	public int SEC_SCHEDULER_LEN = 0;
	/** Total number of entries in the timer for scheduler */
	public int SEC_TIMERS_FOR_SCHEDULER_LEN = 0;
	/** Total number of entries in the scheduler timer */
	public int SEC_SCHEDULER_TIMERS_LEN = 0;
	/** Total number of codes in the panel */
	public int SEC_CODES_TOTAL_LEN = 0;
	/** Total number of keys in the panel */
	public int SEC_KEYS_TOTAL_LEN = 0;
	/** Total number of virtual keypads in the panel */
	public int SEC_VIRTUAL_KEYPADS_LEN = 0;
	/** Total number of IP receivers in the panel */
	public int SEC_SIAIP_RECEIVERS_LEN = 0;
	// Capacities by type for peripherals
	/** Maximum number of auxiliary peripherals that can be configured */
	public int PER_MAX_AUXI;
	/** Maximum number of Ergo peripherals that can be configured */
	public int PER_MAX_ERGO;
	/** Maximum number of Gemino peripherals that can be configured */
	public int PER_MAX_GEMINO;
	/** Maximum number of Pontis peripherals that can be configured */
	public int PER_MAX_PONTIS;
	/** Maximum number of Imago peripherals that can be configured */
	public int PER_MAX_IMAGO;
	/** Maximum number of Radius peripherals that can be configured */
	public int PER_MAX_RADIUS;
	/** Maximum number of Divide peripherals that can be configured */
	public int PER_MAX_DIVIDE;
	/** Maximum number of Opis peripherals that can be configured */
	public int PER_MAX_OPIS;
	/** Maximum number of Volo peripherals that can be configured */
	public int PER_MAX_VOLO;
	/** Maximum number of Duo peripherals that can be configured */
	public int PER_MAX_DUO;
	public static final int PER_MAX_TOTAL_GEMINO = 2;
	public static final int PER_MAX_TOTAL_ERGO = 20;
	public static final int PER_MAX_TOTAL_AUXI = 40;
	public static final int PER_MAX_TOTAL_PONTIS = 2;
	public static final int PER_MAX_TOTAL_IMAGO = 20;
	public static final int PER_MAX_TOTAL_RADIUS = 20;
	public static final int PER_MAX_TOTAL_DIVIDE = 10;
	public static final int PER_MAX_TOTAL_OPIS = 10;
	public static final int PER_MAX_TOTAL_VOLO = 20;
	public static final int SEC_PERIPHERAL_TOTAL_LEN = 144;
	public static final int PER_MAX_TOTAL_DUO = 2;
	public static final int SEC_PERIPHERAL_TOTAL_LEN_1_3 = 146;
	public static final int WLS_MAX_TOTAL_REPEATERS = 2;
	public static final int WLS_MAX_TOTAL_DETECTORS = 64;
	public static final int WLS_MAX_TOTAL_OPERA = 20;
	public static final int WLS_MAX_TOTAL_OPERA_1_6 = 64;
	public static final int WLS_MAX_TOTAL_IMAGO = 5;
	public static final int WLS_MAX_TOTAL_AUXI = 64;
	public static final int SEC_WLS_TOTAL_LEN = 86;
	public static final int SEC_WLS_TOTAL_LEN_1_6 = 199;
	/** Total number of WLS repeaters  */
	public int WLS_MAX_REPEATERS;
	/** Total number of WLS detectors */
	public int WLS_MAX_DETECTORS;
	/** Total number of WLS Opera devices */
	public int WLS_MAX_OPERA;
	public int WLS_MAX_IMAGO;
	public int WLS_MAX_AUXI;
	/** Total number of WLS devices  */
	public int SEC_WLS_LEN;
	public static final int MAX_PIN_GROUPS = 4;
	public static final int MAX_PIN_GROUPS_MODES = 16;
	public static final int MAX_TIMED_STATES = 32;
	public static final int MAX_NUM_ZONES_IN_GROUP = 3;
	public static final int VOICE_STORE_LEN = 3145728;
	/**
	 * Must be set before generatePeripheralMapRel1 runs, since that method reads each peripheral's
	 * default name from it and would throw a NullPointerException while this is still null.
	 */
	private Events events = null;

	public void setEvents(Events events) {
		this.events = events;
	}
	/**
	 * Flag for messages currently being read from or written to the panel. It is only stored here
	 * and is not checked by the code in this class.
	 */
	private boolean reading_writing_messages = false;
	/**
	 * Sized the same as VOICE_STORE_LEN, which is 3 MiB (3 × 1024 × 1024 bytes).
	 */
	private byte[] VoiceMessagesStore = new byte[3145728];
	public static final Color LARES_GREEN = new Color(0, 144, 62);
	public static final Color LARES_ORANGE = new Color(255, 215, 6);
	public static final Color LARES_RED = new Color(255, 31, 32);
	public static final Color LARES_BLUE = new Color(0, 0, 255);
	public static final Color RANGE_RIPOSO = Lares.LARES_GREEN;
	//YELLOW
	public static final Color RANGE_CC = new Color(255, 246, 0);
	public static final Color RANGE_MASK = new Color(87, 111, 216);
	//ORANGE
	public static final Color RANGE_TAMPER = Lares.LARES_ORANGE;
	public static final Color RANGE_ALARM = Lares.LARES_RED;
	LaresRuntime runtime = null;
	private String ConfirmationMessage = "";
	private String CommonHeaderMessage = "";
	/**
	 * Navigator hint bound to this instance. It is created once per Lares and returned unchanged
	 * by getNavigatorLookupHint().
	 */
	private LaresNavigatorLookupHint navigatorLookup = new LaresNavigatorLookupHint(this);
	private Lares backup_data;
	private Lares synch_data;
	private HashSet<GeneralSection> zonesLinkedSections = new HashSet<>();
	private HashSet<GeneralSection> outputsLinkedSections = new HashSet<>();

	public HashSet<GeneralSection> getZonesLinkedSections() {
		return zonesLinkedSections;
	}

	public HashSet<GeneralSection> getOutputsLinkedSections() {
		return outputsLinkedSections;
	}

	@Override
	public boolean isRealtimeRunning() {
		return getRuntime().isRealtimeRunning();
	}

	@Override
	public boolean isInternalRealtimeRunning() {
		return getRuntime().isInternalRealtimeRunning();
	}

	@Override
	public void stopRealtime() {
		getRuntime().stopRealtime();
	}

	/**
	 * The runtime takes a "stop" flag, so the argument is inverted.
	 */
	@Override
	public void setPropertyChangeEvents(boolean fire) {
		getRuntime().setStopEvents(!fire);
	}

	@Override
	public boolean isSynchronizing() {
		return synchronizing;
	}

	@Override
	public void setSynchronizing(boolean value) {
		synchronizing = value;
		System.out.println(synchronizing);
	}

	@Override
	public GeneralDeviceProvider getDevice() {
		return this;
	}

	/**
	 * Creates the backup device lazily and stores it on the source, not on this object, so each
	 * source keeps a single backup with the source's version, scene and type.
	 */
	@Override
	public GeneralDeviceProvider getBackupDevice(GeneralDeviceProvider source) {
		if (((Lares) source).backup_data == null) {
			((Lares) source).backup_data = new Lares(source.getVersion(),
					((Lares) source).getScene(),
					((Lares) source).getDeviceType());
		}
		return ((Lares) source).backup_data;
	}

	/**
	 * Created lazily with this device's version, scene and panel type, so the section layouts
	 * match when raw data is copied across by group name and index.
	 */
	@Override
	public GeneralDeviceProvider getSynchDevice() {
		if (synch_data == null) {
			synch_data = new Lares(version, _assignedScene, PanelType);
		}
		return synch_data;
	}

	/**
	 * Copies every section of the source's backup into the synch device by serializing and then
	 * re-parsing. Each target group and index must exist in the synch device, since a missing one
	 * ends in a null dereference.
	 */
	@Override
	public void LoadBackupInSynch(GeneralDeviceProvider source) {
		for (GeneralSectionGroup gsg : getBackupDevice(source).getSectionGroups()) {
			for (GeneralSection gs : gsg.getSections()) {
				try {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					BufferedOutputStream bos = new BufferedOutputStream(baos);
					gs.writeDataToBuffer(bos);
					// Flushing is required before toByteArray(); without it the copied data could
					// be truncated.
					bos.flush();
					byte[] prova = baos.toByteArray();
					this.getSynchDevice().getSectionGroupByName(gsg.getGroupName()).
							getSectionAtIndex(gs.getIndex()).setRawData(prova);
					this.getSynchDevice().getSectionGroupByName(gsg.getGroupName()).
							getSectionAtIndex(gs.getIndex()).parseInternalRawData();
				} catch (IOException ex) {
					Exceptions.printStackTrace(ex);
				}
			}
		}
	}

	/**
	 * This is the reverse direction of LoadBackupInSynch: it snapshots every section of the source
	 * into the source's backup device.
	 */
	@Override
	public void LoadInBackup(GeneralDeviceProvider source) {
		for (GeneralSectionGroup gsg : source.getSectionGroups()) {
			for (GeneralSection gs : gsg.getSections()) {
				try {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					BufferedOutputStream bos = new BufferedOutputStream(baos);
					gs.writeDataToBuffer(bos);
					bos.flush();
					byte[] prova = baos.toByteArray();
					this.getBackupDevice(source).getSectionGroupByName(gsg.getGroupName()).
							getSectionAtIndex(gs.getIndex()).setRawData(prova);
					this.getBackupDevice(source).getSectionGroupByName(gsg.getGroupName()).
							getSectionAtIndex(gs.getIndex()).parseInternalRawData();
				} catch (IOException ex) {
					Exceptions.printStackTrace(ex);
				}
			}
		}
	}

	@Override
	public void performSynchronization() {
		SynchronizationWizardAction.getDefault((SynchronizationAble) this).performAction();
	}

	@Override
	public boolean isInstallerCodeNeeded() {
		return true;
	}
	private String InstallerCode = "";

	@Override
	public String getInstallerCode() {
		return this.InstallerCode;
	}

	@Override
	public void setInstallerCode(String installerCode) {
		this.InstallerCode = installerCode;
	}

	@Override
	public int getStartProgrammingCommand() {
		return 0x13;
	}
	private String UserCode = "";

	public String getUserCode() {
		return UserCode;
	}

	public void setUserCode(String userCode) {
		UserCode = userCode;
	}

    /**
     * Tears down everything opened for this device. The key removal runs at once on the calling
     * thread. Window closing and data release are queued on the Swing event thread, so they happen
     * after this method returns.
     */
    public void close() {
        System.out.println("Closing Lares");
        // This step is not deferred, so it has already run by the time any window below is closed.
        removeKeyFromLinkedList();
        // TopComponent.close() and the other Swing work must run on the event dispatch thread,
        // which is why the teardown is queued here.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // Each OpenAction keeps a map from device id to its open window. Only this
                // device's entry is removed, so windows belonging to other devices stay open.
                removeAndClose(ChiaviLaresOpenAction._alreadyOpen);
                removeAndClose(CodesGroupOpenAction._alreadyOpen);
                removeAndClose(CodiciLaresOpenAction._alreadyOpen);
                removeAndClose(EthernetOpenAction._alreadyOpen);
                removeAndClose(EventiOpenAction._alreadyOpen);
                removeAndClose(InserimentiOpenAction._alreadyOpen);
                removeAndClose(LaresOptionsOpenAction._alreadyOpen);
                removeAndClose(LingueOpenAction._alreadyOpen);
                removeAndClose(MapsOpenAction._alreadyOpen);
                removeAndClose(MessaggiOpenAction._alreadyOpen);
                removeAndClose(OutputsOpenAction._alreadyOpen);
                removeAndClose(PartitionsOpenAction._alreadyOpen);
                removeAndClose(PerifericheLaresOpenAction._alreadyOpen);
                removeAndClose(RTPanelOpenAction._alreadyOpen);
                removeAndClose(RTPartitionsOpenAction._alreadyOpen);
                removeAndClose(RTPeripheralsOpenAction._alreadyOpen);
                removeAndClose(RTUsciteOpenAction._alreadyOpen);
                removeAndClose(RTZoneOpenAction._alreadyOpen);
                removeAndClose(RTWLSPeripheralsOpenAction._alreadyOpen);
                removeAndClose(RegistroOpenAction._alreadyOpen);
                removeAndClose(RubricaOpenAction._alreadyOpen);
                removeAndClose(SchedulerOpenAction._alreadyOpen);
                removeAndClose(SiaOverIPOpenAction._alreadyOpen);
                removeAndClose(TimersOpenAction._alreadyOpen);
                removeAndClose(ZoneAndOpenAction._alreadyOpen);
                removeAndClose(ZoneLaresOpenAction._alreadyOpen);
                removeAndClose(CodiciChiaviLaresOpenAction._alreadyOpen);
                removeAndClose(UDEOpenAction._alreadyOpen);
                removeAndClose(TimedStatesOpenAction._alreadyOpen);
                removeAndClose(LabelsOpenAction._alreadyOpen);
                // The data-loaded flag is cleared only after every window has been closed. A
                // window that reacts while it is closing still finds the data marked as loaded.
                setDataLoaded(false);
                // The sections are emptied after the windows are gone, so no closing window reads
                // a section that has already been cleared.
                _sections.clear();
                // Listeners receive the change 0 to 1 under "hideNavigator". The old and new
                // values differ so the event is not dropped as a no-change.
                firePropChange("hideNavigator", 0, 1);
                System.gc();
            }
        });
    }

    /**
     * Removes this device's entry from one window map and disposes of it. The entry is taken out
     * before it is closed, so the map never hands out a window that is being closed. If no entry
     * exists, nothing happens.
     */
    private void removeAndClose(HashMap map) {
        try {
            // Lookup by device id. A missing entry gives null and the whole method is skipped.
            Object comp = map.get(getData().getIdDevices());
            if (null != comp) {
                map.remove(getData().getIdDevices());
                // The type checks are independent of one another. An object that matches several
                // types gets every matching cleanup, in this order.
                if (comp instanceof TopComponent) {
                    ((TopComponent) comp).close();
                }
                // Realtime windows also release their internal references, not just close, so they
                // do not keep the device alive.
                if (comp instanceof RealtimePerifericheWls1_6) {
                    ((RealtimePerifericheWls1_6) comp).killReferences();
                }
                if (comp instanceof RealtimePerifericheWls) {
                    ((RealtimePerifericheWls) comp).killReferences();
                }
                if (comp instanceof RealtimePanel) {
                    ((RealtimePanel) comp).killReferences();
                }
                comp = null;
            }
        } catch (Exception ex) {
            // Any exception is caught and only logged. The rest of this entry's cleanup is
            // skipped, but close() goes on to the next map.
            System.out.println("CAST EXCEPTION IN LARES CLOSE ROUTINE");
        }
    }

    /**
     * Prepares the device after it is opened. Two option bits are reset, the point-to-point
     * listener is attached, and on release 5 or later the zone assignment vector is refreshed.
     */
    public void open() {
        System.out.println("Opening Lares");
        // The code assumes that sub-section 2 of the first remote-settings section is a
        // Bit8SubSection. Any other type throws a ClassCastException here.
        Bit8SubSection opts = (Bit8SubSection) getRemoteSettings().getSectionAtIndex(0).getSubSection(2);
        // Bits 0 and 1 are cleared on every open, whatever value was stored.
        opts.setBit0(false);
        opts.setBit1(false);
        // The same listener watches both the remote-settings section and the firmware section, so
        // a change in either one triggers it.
        getRemoteSettings().getSectionAtIndex(0).addPropertyChangeListener(PointToPointListener);
        getDeviceFirm().getSectionAtIndex(0).addPropertyChangeListener(PointToPointListener);
        // Zone assignment is refreshed only when parseRelease gives 5 or more. Lower releases skip
        // it.
        if (parseRelease(getVersion()) >= 5) {
            ZoneAssignmentHelper.updateVector(getData().getIdDevices(), this);
        }
    }

    public NavigatorLookupHint getNavigatorLookupHint() {
        return navigatorLookup;
    }

    /**
     * Node list for the base panel. The array order is the load order: partitions first, then
     * zones, outputs, options, codes, keys and so on, with PIN and RFID last.
     */
    private Node[] getLoadNodes(Lares lares) {
        Node[] codes = new SectionChildren(lares.getCodes()).getNodes();
        // The first code node is the installer code and is excluded. This needs at least one code
        // node. With zero nodes the array size is -1 and a NegativeArraySizeException is thrown.
        // Example: 5 code nodes give 4, copied from indexes 1 to 4.
        Node[] codesNoInstaller = new Node[codes.length - 1];
        System.arraycopy(codes, 1, codesNoInstaller, 0, codesNoInstaller.length);
        // Concatenates the per-section arrays in the listed order. Moving an entry changes the
        // position of every node after it.
        Node[] data = CommonLib.concat(new Node[][]{
                new SectionChildren(lares.getPartitions()).getNodes(),
                new SectionChildren(lares.getArmRequests()).getNodes(),
                //SOURCES
                new SectionChildren(lares.getZones()).getNodes(),
                new SectionChildren(lares.getZonesInAnd()).getNodes(),
                //TARGETS
                new SectionChildren(lares.getOutputs()).getNodes(),
                //Perifériche Main
                new SectionChildren(lares.getPeripheralMap()).getNodes(),
                new SectionChildren(lares.getMainPeripheral()).getNodes(),
                //KeyPadMacro
                new SectionChildren(lares.getKeypadMacros()).getNodes(),
                //Lares options
                new SectionChildren(lares.getPanelOptions()).getNodes(),
                new SectionChildren(lares.getGSMOptions()).getNodes(),
                new SectionChildren(lares.getSIMOptions()).getNodes(),
                new SectionChildren(lares.getVoiceOptions()).getNodes(),
                new SectionChildren(lares.getInstallerData()).getNodes(),
                new SectionChildren(lares.getGPRS()).getNodes(),
                //CODES, installer code excluded
                codesNoInstaller,
                //KEYS
                new SectionChildren(lares.getKeys()).getNodes(),
                // LOCAL VOCAL FAT
                new SectionChildren(lares.getVocalFAT()).getNodes(),
                new SectionChildren(lares.getEthernetParams()).getNodes(),
                new SectionChildren(lares.getEthernetExt()).getNodes(),
                //TIMERSPLAN
                new SectionChildren(lares.getScheduler()).getNodes(),
                new SectionChildren(lares.getSchedulerTimers()).getNodes(),
                //RUBRICA
                new SectionChildren(lares.getPhonebook()).getNodes(),
                
                new SectionChildren(lares.getEvents()).getNodes(),
                new SectionChildren(lares.getTimers()).getNodes(),
                //NUOVI PARAMETRI
                new SectionChildren(lares.getPontisParams()).getNodes(),
                new SectionChildren(lares.getVoloParams()).getNodes(),
                new SectionChildren(lares.getRemoteAssistance()).getNodes(),
                new SectionChildren(lares.getImagoParams()).getNodes(),
                new SectionChildren(lares.getRadiusParams()).getNodes(),
                new SectionChildren(lares.getPinGroupModes()).getNodes(),
                new SectionChildren(lares.getPinGroupNames()).getNodes(),
                new SectionChildren(lares.getGPRSRemoteAssistance()).getNodes(), //Sia
                new SectionChildren(lares.getSiaIPParams()).getNodes(),
                new SectionChildren(lares.getSiaIPEthParams()).getNodes(),
                new SectionChildren(lares.getSiaIPGPRSParams()).getNodes(),
                new SectionChildren(lares.getExtendedEthernet1()).getNodes(),
                new SectionChildren(lares.getGMT()).getNodes(),
                
                //PIN
                new SectionChildren(lares.getPins()).getNodes(),
                //RFID
                new SectionChildren(lares.getRfIDs()).getNodes()
                });
        return data;
    }

    /**
     * Node list for the wireless variant. It matches the base list and adds the WLS table and the
     * Opera key descriptions after GMT, before PIN and RFID.
     */
    private Node[] getLoadNodesWls(Lares lares) {
        Node[] codes = new SectionChildren(lares.getCodes()).getNodes();
        // Same rule as the base list: the installer code at index 0 is dropped, and at least one
        // code node is required.
        Node[] codesNoInstaller = new Node[codes.length - 1];
        System.arraycopy(codes, 1, codesNoInstaller, 0, codesNoInstaller.length);

        // The order is the same as the base list up to GMT, so the shared part lines up across
        // variants.
        Node[] data = CommonLib.concat(new Node[][]{
                //PARTITIONS
                new SectionChildren(lares.getPartitions()).getNodes(),
                //INSERIMENTI RICHIESTI
                new SectionChildren(lares.getArmRequests()).getNodes(),
                //SOURCES
                new SectionChildren(lares.getZones()).getNodes(),
                new SectionChildren(lares.getZonesInAnd()).getNodes(),
                //TARGETS
                new SectionChildren(lares.getOutputs()).getNodes(),
                //Perifériche Main
                new SectionChildren(lares.getPeripheralMap()).getNodes(),
                new SectionChildren(lares.getMainPeripheral()).getNodes(),
                //KeyPadMacro
                new SectionChildren(lares.getKeypadMacros()).getNodes(),
                //Lares options
                new SectionChildren(lares.getPanelOptions()).getNodes(),
                new SectionChildren(lares.getGSMOptions()).getNodes(),
                new SectionChildren(lares.getSIMOptions()).getNodes(),
                new SectionChildren(lares.getVoiceOptions()).getNodes(),
                new SectionChildren(lares.getInstallerData()).getNodes(),
                new SectionChildren(lares.getGPRS()).getNodes(),
                //CODES, installer code excluded
                codesNoInstaller,
                //KEYS
                new SectionChildren(lares.getKeys()).getNodes(),
                // LOCAL VOCAL FAT
                new SectionChildren(lares.getVocalFAT()).getNodes(),
                new SectionChildren(lares.getEthernetParams()).getNodes(),
                new SectionChildren(lares.getEthernetExt()).getNodes(),
                //TIMERSPLAN
                new SectionChildren(lares.getScheduler()).getNodes(),
                new SectionChildren(lares.getSchedulerTimers()).getNodes(),
                //RUBRICA
                new SectionChildren(lares.getPhonebook()).getNodes(),
                
                new SectionChildren(lares.getEvents()).getNodes(),
                new SectionChildren(lares.getTimers()).getNodes(),
                //NUOVI PARAMETRI
                new SectionChildren(lares.getPontisParams()).getNodes(),
                new SectionChildren(lares.getVoloParams()).getNodes(),
                new SectionChildren(lares.getRemoteAssistance()).getNodes(),
                new SectionChildren(lares.getImagoParams()).getNodes(),
                new SectionChildren(lares.getRadiusParams()).getNodes(),
                new SectionChildren(lares.getPinGroupModes()).getNodes(),
                new SectionChildren(lares.getPinGroupNames()).getNodes(),
                new SectionChildren(lares.getGPRSRemoteAssistance()).getNodes(), //Sia
                new SectionChildren(lares.getSiaIPParams()).getNodes(),
                new SectionChildren(lares.getSiaIPEthParams()).getNodes(),
                new SectionChildren(lares.getSiaIPGPRSParams()).getNodes(),
                new SectionChildren(lares.getExtendedEthernet1()).getNodes(),
                new SectionChildren(lares.getGMT()).getNodes(),
                
                new SectionChildren(lares.getWlsTable()).getNodes(),
                
                new SectionChildren(lares.getOperaKeyDescriptions()).getNodes(),
                //PIN
                new SectionChildren(lares.getPins()).getNodes(),
                //RFID
                new SectionChildren(lares.getRfIDs()).getNodes()
                });
        return data;
    }

    /**
     * Node list for the IMQ variant. It is the wireless list plus the emergency call and Options2
     * sections, placed before PIN and RFID.
     */
    private Node[] getLoadNodesIMQ(Lares lares) {
        Node[] codes = new SectionChildren(lares.getCodes()).getNodes();
        // The installer code at index 0 is dropped. With 3 code nodes, 2 remain.
        Node[] codesNoInstaller = new Node[codes.length - 1];
        System.arraycopy(codes, 1, codesNoInstaller, 0, codesNoInstaller.length);

        // Variant-specific sections come after GMT and the WLS and Opera entries. PIN and RFID
        // stay at the end.
        Node[] data = CommonLib.concat(new Node[][]{
                //PARTITIONS
                new SectionChildren(lares.getPartitions()).getNodes(),
                //INSERIMENTI RICHIESTI
                new SectionChildren(lares.getArmRequests()).getNodes(),
                //SOURCES
                new SectionChildren(lares.getZones()).getNodes(),
                new SectionChildren(lares.getZonesInAnd()).getNodes(),
                //TARGETS
                new SectionChildren(lares.getOutputs()).getNodes(),
                //Perifériche Main
                new SectionChildren(lares.getPeripheralMap()).getNodes(),
                new SectionChildren(lares.getMainPeripheral()).getNodes(),
                //KeyPadMacro
                new SectionChildren(lares.getKeypadMacros()).getNodes(),
                //Lares options
                new SectionChildren(lares.getPanelOptions()).getNodes(),
                new SectionChildren(lares.getGSMOptions()).getNodes(),
                new SectionChildren(lares.getSIMOptions()).getNodes(),
                new SectionChildren(lares.getVoiceOptions()).getNodes(),
                new SectionChildren(lares.getInstallerData()).getNodes(),
                new SectionChildren(lares.getGPRS()).getNodes(),
                //CODES, installer code excluded
                codesNoInstaller,
                //KEYS
                new SectionChildren(lares.getKeys()).getNodes(),
                // LOCAL VOCAL FAT
                new SectionChildren(lares.getVocalFAT()).getNodes(),
                new SectionChildren(lares.getEthernetParams()).getNodes(),
                new SectionChildren(lares.getEthernetExt()).getNodes(),
                //TIMERSPLAN
                new SectionChildren(lares.getScheduler()).getNodes(),
                new SectionChildren(lares.getSchedulerTimers()).getNodes(),
                //RUBRICA
                new SectionChildren(lares.getPhonebook()).getNodes(),
                
                new SectionChildren(lares.getEvents()).getNodes(),
                new SectionChildren(lares.getTimers()).getNodes(),
                //NUOVI PARAMETRI
                new SectionChildren(lares.getPontisParams()).getNodes(),
                new SectionChildren(lares.getVoloParams()).getNodes(),
                new SectionChildren(lares.getRemoteAssistance()).getNodes(),
                new SectionChildren(lares.getImagoParams()).getNodes(),
                new SectionChildren(lares.getRadiusParams()).getNodes(),
                new SectionChildren(lares.getPinGroupModes()).getNodes(),
                new SectionChildren(lares.getPinGroupNames()).getNodes(),
                new SectionChildren(lares.getGPRSRemoteAssistance()).getNodes(), //Sia
                new SectionChildren(lares.getSiaIPParams()).getNodes(),
                new SectionChildren(lares.getSiaIPEthParams()).getNodes(),
                new SectionChildren(lares.getSiaIPGPRSParams()).getNodes(),
                new SectionChildren(lares.getExtendedEthernet1()).getNodes(),
                new SectionChildren(lares.getGMT()).getNodes(),
                
                new SectionChildren(lares.getWlsTable()).getNodes(),
                
                new SectionChildren(lares.getOperaKeyDescriptions()).getNodes(),
                new SectionChildren(lares.getEmergencyCall()).getNodes(),
                new SectionChildren(lares.getOptions2()).getNodes(),
                //PIN
                new SectionChildren(lares.getPins()).getNodes(),
                //RFID
                new SectionChildren(lares.getRfIDs()).getNodes()
                });
        return data;
    }
    
    /**
     * Node list for the 1_5 variant. It follows the IMQ list up to Options2, then ends with the
     * SIA codes and has no PIN or RFID sections.
     */
    private Node[] getLoadNodes1_5(Lares lares) {
        Node[] codes = new SectionChildren(lares.getCodes()).getNodes();
        // The installer code at index 0 is excluded here as well. An empty codes section throws a
        // NegativeArraySizeException.
        Node[] codesNoInstaller = new Node[codes.length - 1];
        System.arraycopy(codes, 1, codesNoInstaller, 0, codesNoInstaller.length);

        // SIA codes are the last block. This list contains no PIN or RFID nodes.
        Node[] data = CommonLib.concat(new Node[][]{
                //PARTITIONS
                new SectionChildren(lares.getPartitions()).getNodes(),
                //INSERIMENTI RICHIESTI
                new SectionChildren(lares.getArmRequests()).getNodes(),
                //SOURCES
                new SectionChildren(lares.getZones()).getNodes(),
                new SectionChildren(lares.getZonesInAnd()).getNodes(),
                //TARGETS
                new SectionChildren(lares.getOutputs()).getNodes(),
                //Perifériche Main
                new SectionChildren(lares.getPeripheralMap()).getNodes(),
                new SectionChildren(lares.getMainPeripheral()).getNodes(),
                //KeyPadMacro
                new SectionChildren(lares.getKeypadMacros()).getNodes(),
                //Lares options
                new SectionChildren(lares.getPanelOptions()).getNodes(),
                new SectionChildren(lares.getGSMOptions()).getNodes(),
                new SectionChildren(lares.getSIMOptions()).getNodes(),
                new SectionChildren(lares.getVoiceOptions()).getNodes(),
                new SectionChildren(lares.getInstallerData()).getNodes(),
                new SectionChildren(lares.getGPRS()).getNodes(),
                //CODES, installer code excluded
                codesNoInstaller,
                //KEYS
                new SectionChildren(lares.getKeys()).getNodes(),
                // LOCAL VOCAL FAT
                new SectionChildren(lares.getVocalFAT()).getNodes(),
                new SectionChildren(lares.getEthernetParams()).getNodes(),
                new SectionChildren(lares.getEthernetExt()).getNodes(),
                //TIMERSPLAN
                new SectionChildren(lares.getScheduler()).getNodes(),
                new SectionChildren(lares.getSchedulerTimers()).getNodes(),
                //RUBRICA
                new SectionChildren(lares.getPhonebook()).getNodes(),
                
                new SectionChildren(lares.getEvents()).getNodes(),
                new SectionChildren(lares.getTimers()).getNodes(),
                //NUOVI PARAMETRI
                new SectionChildren(lares.getPontisParams()).getNodes(),
                new SectionChildren(lares.getVoloParams()).getNodes(),
                new SectionChildren(lares.getRemoteAssistance()).getNodes(),
                new SectionChildren(lares.getImagoParams()).getNodes(),
                new SectionChildren(lares.getRadiusParams()).getNodes(),
                new SectionChildren(lares.getPinGroupModes()).getNodes(),
                new SectionChildren(lares.getPinGroupNames()).getNodes(),
                new SectionChildren(lares.getGPRSRemoteAssistance()).getNodes(), //Sia
                new SectionChildren(lares.getSiaIPParams()).getNodes(),
                new SectionChildren(lares.getSiaIPEthParams()).getNodes(),
                new SectionChildren(lares.getSiaIPGPRSParams()).getNodes(),
                new SectionChildren(lares.getExtendedEthernet1()).getNodes(),
                new SectionChildren(lares.getGMT()).getNodes(),
                
                new SectionChildren(lares.getWlsTable()).getNodes(),
                
                new SectionChildren(lares.getOperaKeyDescriptions()).getNodes(),
                new SectionChildren(lares.getEmergencyCall()).getNodes(),
                new SectionChildren(lares.getOptions2()).getNodes(),
                new SectionChildren(lares.getSiaCodes()).getNodes()
                });
        return data;
    }

    /**
     * This builds the nodes to load for this variant. It includes pin group modes, pins and RF
     * IDs, which getLoadNodes1_6 does not list.
     */
    private Node [] getLoadNodes1_5_PinTags(Lares s) {
        Node[] codes = new SectionChildren(s.getCodes()).getNodes();
        // The first entry of the code list is left out, and the rest are copied in order. This
        // requires at least one code; with none, the array size would be -1 and the allocation
        // would throw.
        Node[] codesNoInstaller = new Node[codes.length - 1];
        System.arraycopy(codes, 1, codesNoInstaller, 0, codesNoInstaller.length);
        // The concatenation order sets the order in which sections are processed. Reordering
        // entries changes the sequence of protocol operations.
        Node [] data =  CommonLib.concat(new Node [][] { 
                                                            new SectionChildren(s.getPartitions()).getNodes(),
                                                            new SectionChildren(s.getArmRequests()).getNodes(),
                                                            new SectionChildren(s.getZones()).getNodes(),
                                                            new SectionChildren(s.getZonesInAnd()).getNodes(),
                                                            new SectionChildren(s.getOutputs()).getNodes(),
                                                            new SectionChildren(s.getPeripheralMap()).getNodes(),
                                                            new SectionChildren(s.getMainPeripheral()).getNodes(),
                                                            new SectionChildren(s.getKeypadMacros()).getNodes(),
                                                            new SectionChildren(s.getPanelOptions()).getNodes(),
                                                            new SectionChildren(s.getGSMOptions()).getNodes(),
                                                            new SectionChildren(s.getSIMOptions()).getNodes(),
                                                            new SectionChildren(s.getVoiceOptions()).getNodes(),
                                                            new SectionChildren(s.getInstallerData()).getNodes(),
                                                            new SectionChildren(s.getGPRS()).getNodes(),
                                                            codesNoInstaller,
                                                            new SectionChildren(s.getKeys()).getNodes(),
                                                            new SectionChildren(s.getVocalFAT()).getNodes(),
                                                            new SectionChildren(s.getEthernetParams()).getNodes(),
                                                            new SectionChildren(s.getEthernetExt()).getNodes(),
                                                            new SectionChildren(s.getScheduler()).getNodes(),
                                                            new SectionChildren(s.getSchedulerTimers()).getNodes(),
                                                            new SectionChildren(s.getPhonebook()).getNodes(),
                                                            new SectionChildren(s.getEvents()).getNodes(),
                                                            new SectionChildren(s.getTimers()).getNodes(),
                                                            new SectionChildren(s.getPontisParams()).getNodes(),
                                                            new SectionChildren(s.getVoloParams()).getNodes(),
                                                            new SectionChildren(s.getRemoteAssistance()).getNodes(), 
                                                            new SectionChildren(s.getImagoParams()).getNodes(), 
                                                            new SectionChildren(s.getRadiusParams()).getNodes(),
                                                            new SectionChildren(s.getPinGroupModes()).getNodes(),
                                                            new SectionChildren(s.getPinGroupNames()).getNodes(),
                                                            new SectionChildren(s.getGPRSRemoteAssistance()).getNodes(),
                                                            new SectionChildren(s.getSiaIPParams()).getNodes(),
                                                            new SectionChildren(s.getSiaIPEthParams()).getNodes(),
                                                            new SectionChildren(s.getSiaIPGPRSParams()).getNodes(),
                                                            new SectionChildren(s.getExtendedEthernet1()).getNodes(),
                                                            new SectionChildren(s.getGMT()).getNodes(),
                                                            new SectionChildren(s.getWlsTable()).getNodes(),
                                                            new SectionChildren(s.getOperaKeyDescriptions()).getNodes(),
                                                            new SectionChildren(s.getEmergencyCall()).getNodes(),
                                                            new SectionChildren(s.getOptions2()).getNodes(),
                                                            new SectionChildren(s.getSiaCodes()).getNodes(), 
                                                            new SectionChildren(s.getPins()).getNodes(),
                                                            new SectionChildren(s.getRfIDs()).getNodes()
                                                        });
        
        return data;
    }
    
    /**
     * This list differs from getLoadNodes1_5_PinTags. It has no pin group modes, pins or RF IDs,
     * and it adds the Wls Imago options, microevents, new timers and UDE names.
     */
    private Node [] getLoadNodes1_6(Lares s) {
        Node[] codes = new SectionChildren(s.getCodes()).getNodes();
        Node[] codesNoInstaller = new Node[codes.length - 1];
        System.arraycopy(codes, 1, codesNoInstaller, 0, codesNoInstaller.length);
        Node [] data =  CommonLib.concat(new Node [][] { 
                                                            new SectionChildren(s.getPartitions()).getNodes(),
                                                            new SectionChildren(s.getArmRequests()).getNodes(),
                                                            new SectionChildren(s.getZones()).getNodes(),
                                                            new SectionChildren(s.getZonesInAnd()).getNodes(),
                                                            new SectionChildren(s.getOutputs()).getNodes(),
                                                            new SectionChildren(s.getPeripheralMap()).getNodes(),
                                                            new SectionChildren(s.getMainPeripheral()).getNodes(),
                                                            new SectionChildren(s.getKeypadMacros()).getNodes(),
                                                            new SectionChildren(s.getPanelOptions()).getNodes(),
                                                            new SectionChildren(s.getGSMOptions()).getNodes(),
                                                            new SectionChildren(s.getSIMOptions()).getNodes(),
                                                            new SectionChildren(s.getVoiceOptions()).getNodes(),
                                                            new SectionChildren(s.getInstallerData()).getNodes(),
                                                            new SectionChildren(s.getGPRS()).getNodes(),
                                                            codesNoInstaller,
                                                            new SectionChildren(s.getKeys()).getNodes(),
                                                            new SectionChildren(s.getVocalFAT()).getNodes(),
                                                            new SectionChildren(s.getEthernetParams()).getNodes(),
                                                            new SectionChildren(s.getEthernetExt()).getNodes(),
                                                            new SectionChildren(s.getScheduler()).getNodes(),
                                                            new SectionChildren(s.getSchedulerTimers()).getNodes(),
                                                            new SectionChildren(s.getPhonebook()).getNodes(),
                                                            new SectionChildren(s.getEvents()).getNodes(),
                                                            new SectionChildren(s.getTimers()).getNodes(),
                                                            new SectionChildren(s.getPontisParams()).getNodes(),
                                                            new SectionChildren(s.getVoloParams()).getNodes(),
                                                            new SectionChildren(s.getRemoteAssistance()).getNodes(), 
                                                            new SectionChildren(s.getImagoParams()).getNodes(), 
                                                            new SectionChildren(s.getRadiusParams()).getNodes(),
                                                            new SectionChildren(s.getPinGroupNames()).getNodes(),
                                                            new SectionChildren(s.getGPRSRemoteAssistance()).getNodes(),
                                                            new SectionChildren(s.getSiaIPParams()).getNodes(),
                                                            new SectionChildren(s.getSiaIPEthParams()).getNodes(),
                                                            new SectionChildren(s.getSiaIPGPRSParams()).getNodes(),
                                                            new SectionChildren(s.getExtendedEthernet1()).getNodes(),
                                                            new SectionChildren(s.getGMT()).getNodes(),
                                                            new SectionChildren(s.getWlsTable()).getNodes(),
                                                            new SectionChildren(s.getOperaKeyDescriptions()).getNodes(),
                                                            new SectionChildren(s.getEmergencyCall()).getNodes(),
                                                            new SectionChildren(s.getOptions2()).getNodes(),
                                                            new SectionChildren(s.getSiaCodes()).getNodes(),
                                                            new SectionChildren(s.getWlsImagoOptions()).getNodes(),
                                                            new SectionChildren(s.getMicroevents()).getNodes(),
                                                            new SectionChildren(s.getNewTimers()).getNodes(),
                                                            new SectionChildren(s.getMicroevents()).getNodes(),
                                                            new SectionChildren(s.getUDENames()).getNodes()
                                                            
                                                        });
        
        return data;
    }
    
    /**
     * This overload passes false as the third argument.
     */
    public void performLoadAllAction(PropertyChangeListener pcs, boolean asynchronous) {
        performLoadAllAction(pcs, asynchronous, false);
    }

    private void internalReadMessages() {
        Lares panel = Lares.this;
        
        // While messages are read, the PlugAndPlayLock preference is held true. The finally block
        // resets it together with the reading flag and the assigned port, so an exception cannot
        // leave them set.
        try 
        { 
         
            NbPreferences.forModule(ProtocolHelper.class).putBoolean("PlugAndPlayLock", true);

            this.setReading_writing_messages(true);

            // This is the all-0xFF default for a 128-byte chunk. A chunk whose content still
            // equals it is treated as default and is not requested from the panel.
            byte[] def = new byte[128];
            for (int i = 0; i < def.length; i++) {
                def[i] = (byte) 0xFF;
            }
            // The fill must run before clearUnusedMessagesSpace, so that the clearing step has the
            // final say over any area it touches. Areas left at 0x55 no longer match the all-0xFF
            // default, so those chunks stay in the read list.
            this.fillMessageSpace((byte)0x55);
            this.clearUnusedMessagesSpace();
            List<RawDataSection> list = new ArrayList<>();
            // The message file is 3 * 1024 * 1024 = 3,145,728 bytes. Split into 128-byte chunks
            // that gives 24,576 chunks, which the loop below walks. The message store must
            // therefore hold at least this many bytes, or the copy below goes out of bounds.
            int fileLen = (1 * 3 * 1024 * 1024); // lunghezza dell'intero file messaggi (in byte)
            
                for (int i = 0; i < fileLen / 128; i++) {
                    ByteBuffer bb = ByteBuffer.allocateDirect(128);
                    // Chunk i takes bytes i*128 to i*128+127 of the message store. For example,
                    // chunk 2 covers bytes 256 to 383.
                    bb.put(this.getMessageStore(), i * 128, 128);
                    RawDataSection rds = new RawDataSection(128);
                    rds.setSubIndex(0xFF);
                    rds.setDefaultValue(def);
                    byte[] chunk = new byte[128];
                    bb.rewind();
                    bb.get(chunk);
                    rds.setValue(chunk);
                    // The parent's index must equal the chunk position i, because
                    // insertDataInMessageStore writes the read data back at index * 0x80. A
                    // mismatch would put the data at the wrong offset.
                    GeneralSection p = new GeneralSection(i, null, ProtocolHelper._S_MESS_VOCALI);
                    p.setIndex(i);
                    rds.setParent(p);
                    list.add(rds);
                    bb = null;
                }
            

            List<SectionNode> nodes = new ArrayList<>();
            for (RawDataSection s : list) {
                // Only non-default chunks become nodes. If every chunk is default, the read below
                // is given an empty lookup.
                if (!s.isDefault()) {
                    nodes.add(new SectionNode(s));
                }
            }

            Node[] data = nodes.toArray(new Node[]{});

            Lookup toProtocol = Lookups.fixed(data);
            SerialPortWrapper spw = ConnectedSerialDevices.getSerialPortWrapper(panel);
            ProtocolHelper ph = spw.getProtocolHelper();
            ph.setDoneMessage(NbBundle.getMessage(LaresNavigator.class, "MSG_MessagesRead"));
            System.out.println("[" + System.currentTimeMillis() + "]*** Messaggi vocali inizio: " + Thread.currentThread().getName());
            // This is a blocking read that fills the values of the listed sections. Copying back
            // into the store is only valid after it returns.
            ConnectedSerialDevices.readDataSynch(panel, toProtocol, false, false,  ph);
            System.out.println("[" + System.currentTimeMillis() + "]*** Messaggi vocali fine: " + Thread.currentThread().getName());
            // Each node wraps a RawDataSection built above, so the cast holds. Its value now comes
            // from the panel and goes back to the offset given by its index.
            for (int i = 0; i < data.length; i++) {
                RawDataSection rds = data[i].getLookup().lookup(RawDataSection.class);
                this.insertDataInMessageStore(rds);
            }
            spw.setLocalDevice(null);
        } finally {
            // This code will always be run
            this.setReading_writing_messages(false);
             setAssignedComPort(null);
             NbPreferences.forModule(ProtocolHelper.class).putBoolean("PlugAndPlayLock", false);
        }

    }
    private void readMessages() {
        

        RequestProcessor.Task TASK = ProtocolHelper.getMasterRP().create(new Runnable() {
            @Override
            public void run() {
                internalReadMessages();
            }
        });

        // The read runs on the master request processor after a 1000 ms delay, not on the caller's
        // thread.
        TASK.schedule(1000);
    }

    private void insertDataInMessageStore(RawDataSection rds) {
        int index = rds.getParent().getIndex();
        byte[] val = rds.getValue();
        // Exactly 0x80 (128) bytes are copied to offset index * 0x80. For example, index 3 lands
        // at byte 384. The value must be at least 128 bytes long, and the offset plus 128 must fit
        // in the store.
        System.arraycopy(val, 0, this.getMessageStore(), index * 0x80, 0x80);
    }

/**
 * Before the nodes are built, this overwrites several values in the model, so the model is changed
 * even when the send itself is never started. The customer code and name come from the database
 * entity. The MAC address is set to fixed bytes, two Ethernet option bits are forced, and both SIM
 * PIN fields are set.
 */
private Node[] getSendNodes(Lares s) {
        GeneralSectionGroup custData = s.getCustomerData();
        // This calls getData().getCustomersIDcustomers(), so the entity and its customer must be
        // non-null here.
        custData.getSectionAtIndex(0).getSubSection(SUB_CUST_DATA_CODE).setValue(s.getData().getCustomersIDcustomers().getCustomercode());
        custData.getSectionAtIndex(0).getSubSection(SUB_CUST_DATA_NAME).setValue(s.getData().getName());
        ByteArraySubSection mac = (ByteArraySubSection)s.getEthernetParams().getSectionAtIndex(0).getSubSection(SUB_ETHERNET_MAC_ADDRESS);
        // All six MAC bytes are written on every send, replacing whatever value the model held.
        mac.setByte0(0);
        mac.setByte1(4);
        mac.setByte2(0xA3);
        mac.setByte3(0);
        mac.setByte4(0);
        mac.setByte5(0);
        Bit8SubSection opts = (Bit8SubSection) s.getEthernetParams().getSectionAtIndex(0).getSubSection(SUB_ETHERNET_OPTIONS);
        opts.setBit4(false);
        opts.setBit5(true);
        
        // The PIN is four chars of 0xFF. Both SIM sections, index 0 and index 1, receive the same
        // value.
        char[] empty = {0xFF,0xFF,0xFF,0xFF};
        s.getSIMOptions().getSectionAtIndex(0).getSubSection(SUB_GSM_SIM_OPTIONS_PIN).setValue(String.valueOf(empty));
        s.getSIMOptions().getSectionAtIndex(1).getSubSection(SUB_GSM_SIM_OPTIONS_PIN).setValue(String.valueOf(empty));
        Node[] codes = new SectionChildren(s.getCodes()).getNodes();
        Node[] codesNoInstaller = new Node[codes.length - 1];
        System.arraycopy(codes, 1, codesNoInstaller, 0, codesNoInstaller.length);
        Node[] data = CommonLib.concat(new Node[][]{
            new SectionChildren(custData).getNodes(),            
            new SectionChildren(s.getPartitions()).getNodes(),
            new SectionChildren(s.getArmRequests()).getNodes(),
            new SectionChildren(s.getZones()).getNodes(),
            new SectionChildren(s.getZonesInAnd()).getNodes(),
            new SectionChildren(s.getOutputs()).getNodes(),
            new SectionChildren(s.getPeripheralMap()).getNodes(),
            new SectionChildren(s.getMainPeripheral()).getNodes(),
            new SectionChildren(s.getKeypadMacros()).getNodes(),
            new SectionChildren(s.getPanelOptions()).getNodes(),
            new SectionChildren(s.getGSMOptions()).getNodes(),
            new SectionChildren(s.getSIMOptions()).getNodes(),
            new SectionChildren(s.getVoiceOptions()).getNodes(),
            new SectionChildren(s.getInstallerData()).getNodes(),
            new SectionChildren(s.getGPRS()).getNodes(),
            codesNoInstaller,
            new SectionChildren(s.getKeys()).getNodes(),
            new SectionChildren(s.getVocalFAT()).getNodes(),
            new SectionChildren(s.getEthernetParams()).getNodes(),
            new SectionChildren(s.getEthernetExt()).getNodes(),
            new SectionChildren(s.getScheduler()).getNodes(),
            new SectionChildren(s.getSchedulerTimers()).getNodes(),
            new SectionChildren(s.getPhonebook()).getNodes(),
            new SectionChildren(s.getEvents()).getNodes(),
            new SectionChildren(s.getTimers()).getNodes(),      
            new SectionChildren(s.getPontisParams()).getNodes(),            
            new SectionChildren(s.getVoloParams()).getNodes(),
            new SectionChildren(s.getRemoteAssistance()).getNodes(), 
            new SectionChildren(s.getImagoParams()).getNodes(), 
            new SectionChildren(s.getRadiusParams()).getNodes(),
            new SectionChildren(s.getPinGroupModes()).getNodes(),
            new SectionChildren(s.getPinGroupNames()).getNodes(),
            new SectionChildren(s.getGPRSRemoteAssistance()).getNodes(),
            new SectionChildren(s.getSiaIPParams()).getNodes(),
            new SectionChildren(s.getSiaIPEthParams()).getNodes(),
            new SectionChildren(s.getSiaIPGPRSParams()).getNodes(),
            new SectionChildren(s.getExtendedEthernet1()).getNodes(),
            new SectionChildren(s.getGMT()).getNodes()
            
        });

        // The vocal message nodes always go after the configuration sections.
        data = CommonLib.concat(new Node[][]{data, s.getVocalMessagesNodes(false)});

        // The extended option is read from this instance, not from s. Only when bit 1 is set are
        // the SSL certificate nodes and the HTTPS key node appended at the end.
        Bit16SubSection extOpts = (Bit16SubSection)getEthernetExt().getSectionAtIndex(0).getSubSection(SUB_ETHERNET_EXT_OPTS);
        if(extOpts.getBit1())
            data = CommonLib.concat(new Node[][]{data, getSSLCertificateNodes(),new Node[]{new SectionNode(this.getHTTPSkeys(),Lookups.singleton(this.getHTTPSkeys()))}});

        return data;
    }

    /**
     * This follows the same steps as getSendNodes and additionally sends the Wls table and the
     * Opera key descriptions after GMT.
     */
    private Node[] getSendNodesWls(Lares s) {
        GeneralSectionGroup custData = s.getCustomerData();
        custData.getSectionAtIndex(0).getSubSection(SUB_CUST_DATA_CODE).setValue(s.getData().getCustomersIDcustomers().getCustomercode());
        custData.getSectionAtIndex(0).getSubSection(SUB_CUST_DATA_NAME).setValue(s.getData().getName());
        ByteArraySubSection mac = (ByteArraySubSection)s.getEthernetParams().getSectionAtIndex(0).getSubSection(SUB_ETHERNET_MAC_ADDRESS);
        mac.setByte0(0);
        mac.setByte1(4);
        mac.setByte2(0xA3);
        mac.setByte3(0);
        mac.setByte4(0);
        mac.setByte5(0);
        Bit8SubSection opts = (Bit8SubSection) s.getEthernetParams().getSectionAtIndex(0).getSubSection(SUB_ETHERNET_OPTIONS);
        opts.setBit4(false);
        opts.setBit5(true);
        
        char[] empty = {0xFF,0xFF,0xFF,0xFF};
        s.getSIMOptions().getSectionAtIndex(0).getSubSection(SUB_GSM_SIM_OPTIONS_PIN).setValue(String.valueOf(empty));
        s.getSIMOptions().getSectionAtIndex(1).getSubSection(SUB_GSM_SIM_OPTIONS_PIN).setValue(String.valueOf(empty));
        
        Node[] codes = new SectionChildren(s.getCodes()).getNodes();
        Node[] codesNoInstaller = new Node[codes.length - 1];
        System.arraycopy(codes, 1, codesNoInstaller, 0, codesNoInstaller.length);
        Node[] data = CommonLib.concat(new Node[][]{
            new SectionChildren(custData).getNodes(),            
            new SectionChildren(s.getPartitions()).getNodes(),
            new SectionChildren(s.getArmRequests()).getNodes(),
            new SectionChildren(s.getZones()).getNodes(),
            new SectionChildren(s.getZonesInAnd()).getNodes(),
            new SectionChildren(s.getOutputs()).getNodes(),
            new SectionChildren(s.getPeripheralMap()).getNodes(),
            new SectionChildren(s.getMainPeripheral()).getNodes(),
            new SectionChildren(s.getKeypadMacros()).getNodes(),
            new SectionChildren(s.getPanelOptions()).getNodes(),
            new SectionChildren(s.getGSMOptions()).getNodes(),
            new SectionChildren(s.getSIMOptions()).getNodes(),
            new SectionChildren(s.getVoiceOptions()).getNodes(),
            new SectionChildren(s.getInstallerData()).getNodes(),
            new SectionChildren(s.getGPRS()).getNodes(),
            codesNoInstaller,
            new SectionChildren(s.getKeys()).getNodes(),
            new SectionChildren(s.getVocalFAT()).getNodes(),
            new SectionChildren(s.getEthernetParams()).getNodes(),
            new SectionChildren(s.getEthernetExt()).getNodes(),
            new SectionChildren(s.getScheduler()).getNodes(),
            new SectionChildren(s.getSchedulerTimers()).getNodes(),
            new SectionChildren(s.getPhonebook()).getNodes(),
            new SectionChildren(s.getEvents()).getNodes(),
            new SectionChildren(s.getTimers()).getNodes(),                        
            new SectionChildren(s.getPontisParams()).getNodes(),
            new SectionChildren(s.getVoloParams()).getNodes(),
            new SectionChildren(s.getRemoteAssistance()).getNodes(), 
            new SectionChildren(s.getImagoParams()).getNodes(), 
            new SectionChildren(s.getRadiusParams()).getNodes(),
            new SectionChildren(s.getPinGroupModes()).getNodes(),
            new SectionChildren(s.getPinGroupNames()).getNodes(),
            new SectionChildren(s.getGPRSRemoteAssistance()).getNodes(),
            new SectionChildren(s.getSiaIPParams()).getNodes(),
            new SectionChildren(s.getSiaIPEthParams()).getNodes(),
            new SectionChildren(s.getSiaIPGPRSParams()).getNodes(),
            new SectionChildren(s.getExtendedEthernet1()).getNodes(),
            new SectionChildren(s.getGMT()).getNodes(),
            new SectionChildren(s.getWlsTable()).getNodes(),
            new SectionChildren(s.getOperaKeyDescriptions()).getNodes()
            
            
        });

        data = CommonLib.concat(new Node[][]{data, s.getVocalMessagesNodes(false)});
        
        // As in getSendNodes, the certificate and HTTPS key nodes follow only when bit 1 of this
        // instance's extended options is set.
        Bit16SubSection extOpts = (Bit16SubSection)getEthernetExt().getSectionAtIndex(0).getSubSection(SUB_ETHERNET_EXT_OPTS);
        if(extOpts.getBit1())
            data = CommonLib.concat(new Node[][]{data, getSSLCertificateNodes(),new Node[]{new SectionNode(this.getHTTPSkeys(),Lookups.singleton(this.getHTTPSkeys()))}});

        return data;
    }    

    /**
     * Builds the full send list for release 6. It writes the customer code and name, the fixed MAC
     * bytes, two Ethernet option bits and both SIM PINs into this device's sections, then
     * concatenates their nodes. These writes change the sections themselves, not copies.
     */
    private Node[] getSendNodesIMQ(final Lares lares) {
        GeneralSectionGroup custData = lares.getCustomerData();
        // The customer code and the device name are copied from the stored device record into the
        // customer data section before it is turned into nodes.
        custData.getSectionAtIndex(0).getSubSection(SUB_CUST_DATA_CODE).setValue(lares.getData().getCustomersIDcustomers().getCustomercode());
        custData.getSectionAtIndex(0).getSubSection(SUB_CUST_DATA_NAME).setValue(lares.getData().getName());
        ByteArraySubSection mac = (ByteArraySubSection) lares.getEthernetParams().getSectionAtIndex(0).getSubSection(SUB_ETHERNET_MAC_ADDRESS);
        // All six MAC bytes are overwritten with fixed values on every send, so whatever MAC the
        // section held before is replaced.
        mac.setByte0(0);
        mac.setByte1(4);
        mac.setByte2(0xA3);
        mac.setByte3(0);
        mac.setByte4(0);
        mac.setByte5(0);
        Bit8SubSection opts = (Bit8SubSection) lares.getEthernetParams().getSectionAtIndex(0).getSubSection(SUB_ETHERNET_OPTIONS);
        // Only bits 4 and 5 of the Ethernet options byte are forced: 4 cleared and 5 set. The
        // other bits keep their current values.
        opts.setBit4(false);
        opts.setBit5(true);
        // Each of the four chars is 0xFF. The same four-char string is written as the PIN of both
        // SIM sections, at index 0 and index 1.
        char[] empty = {255, 255, 255, 255};
        lares.getSIMOptions().getSectionAtIndex(0).getSubSection(SUB_GSM_SIM_OPTIONS_PIN).setValue(String.valueOf(empty));
        lares.getSIMOptions().getSectionAtIndex(1).getSubSection(SUB_GSM_SIM_OPTIONS_PIN).setValue(String.valueOf(empty));
        //Leave out the first code
        Node[] nodes = new SectionChildren(lares.getCodes()).getNodes();
        // Precondition: the codes group must yield at least one node. With zero nodes the length
        // becomes -1 and the array allocation throws NegativeArraySizeException. Example: 5 code
        // nodes give 4, copied from index 1 onward.
        Node[] newNodes = new Node[nodes.length - 1];
        System.arraycopy(nodes, 1, newNodes, 0, newNodes.length);
        Node[] data = CommonLib.concat(
                new SectionChildren(custData).getNodes(),
                new SectionChildren(lares.getPartitions()).getNodes(),
                new SectionChildren(lares.getArmRequests()).getNodes(),
                new SectionChildren(lares.getZones()).getNodes(),
                new SectionChildren(lares.getZonesInAnd()).getNodes(),
                new SectionChildren(lares.getOutputs()).getNodes(),
                new SectionChildren(lares.getPeripheralMap()).getNodes(),
                new SectionChildren(lares.getMainPeripheral()).getNodes(),
                new SectionChildren(lares.getKeypadMacros()).getNodes(),
                new SectionChildren(lares.getPanelOptions()).getNodes(),
                new SectionChildren(lares.getGSMOptions()).getNodes(),
                new SectionChildren(lares.getSIMOptions()).getNodes(),
                new SectionChildren(lares.getVoiceOptions()).getNodes(),
                new SectionChildren(lares.getInstallerData()).getNodes(),
                new SectionChildren(lares.getGPRS()).getNodes(),
                newNodes, //Codes without the first one
                new SectionChildren(lares.getKeys()).getNodes(),
                new SectionChildren(lares.getVocalFAT()).getNodes(),
                new SectionChildren(lares.getEthernetParams()).getNodes(),
                new SectionChildren(lares.getEthernetExt()).getNodes(),
                new SectionChildren(lares.getScheduler()).getNodes(),
                new SectionChildren(lares.getSchedulerTimers()).getNodes(),
                new SectionChildren(lares.getPhonebook()).getNodes(),
                new SectionChildren(lares.getEvents()).getNodes(),
                new SectionChildren(lares.getTimers()).getNodes(),
                new SectionChildren(lares.getPontisParams()).getNodes(),
                new SectionChildren(lares.getVoloParams()).getNodes(),
                new SectionChildren(lares.getRemoteAssistance()).getNodes(),
                new SectionChildren(lares.getImagoParams()).getNodes(),
                new SectionChildren(lares.getRadiusParams()).getNodes(),
                new SectionChildren(lares.getPinGroupModes()).getNodes(),
                new SectionChildren(lares.getPinGroupNames()).getNodes(),
                new SectionChildren(lares.getGPRSRemoteAssistance()).getNodes(),
                new SectionChildren(lares.getSiaIPParams()).getNodes(),
                new SectionChildren(lares.getSiaIPEthParams()).getNodes(),
                new SectionChildren(lares.getSiaIPGPRSParams()).getNodes(),
                new SectionChildren(lares.getExtendedEthernet1()).getNodes(),
                new SectionChildren(lares.getGMT()).getNodes(),
                new SectionChildren(lares.getWlsTable()).getNodes(),
                new SectionChildren(lares.getOperaKeyDescriptions()).getNodes(),
                new SectionChildren(lares.getEmergencyCall()).getNodes(),
                new SectionChildren(lares.getOptions2()).getNodes());
        // Vocal message nodes are always appended after the section groups, ahead of any SSL
        // nodes.
        data = CommonLib.concat(data, lares.getVocalMessagesNodes(false));
        final Bit16SubSection extOpts = (Bit16SubSection) getEthernetExt().getSectionAtIndex(0).getSubSection(Lares.SUB_ETHERNET_EXT_OPTS);
        // The SSL certificate nodes, followed by a single node for the HTTPS keys, are sent only
        // when bit 1 of the extended Ethernet options is set.
        if (extOpts.getBit1()) {
            data = CommonLib.concat(data, getSSLCertificateNodes(), new Node[]{new SectionNode(getHTTPSkeys(), Lookups.singleton(getHTTPSkeys()))});
        }
        return data;
    }

    /**
     * Send list for release 7. It is the release 6 list with the SIA codes group appended after
     * the second options group.
     */
    private Node[] getSendNodes1_5(final Lares lares) {
        GeneralSectionGroup custData = lares.getCustomerData();
        custData.getSectionAtIndex(0).getSubSection(SUB_CUST_DATA_CODE).setValue(lares.getData().getCustomersIDcustomers().getCustomercode());
        custData.getSectionAtIndex(0).getSubSection(SUB_CUST_DATA_NAME).setValue(lares.getData().getName());
        ByteArraySubSection mac = (ByteArraySubSection) lares.getEthernetParams().getSectionAtIndex(0).getSubSection(SUB_ETHERNET_MAC_ADDRESS);
        mac.setByte0(0);
        mac.setByte1(4);
        mac.setByte2(0xA3);
        mac.setByte3(0);
        mac.setByte4(0);
        mac.setByte5(0);
        Bit8SubSection opts = (Bit8SubSection) lares.getEthernetParams().getSectionAtIndex(0).getSubSection(SUB_ETHERNET_OPTIONS);
        opts.setBit4(false);
        opts.setBit5(true);
        char[] empty = {255, 255, 255, 255};
        lares.getSIMOptions().getSectionAtIndex(0).getSubSection(SUB_GSM_SIM_OPTIONS_PIN).setValue(String.valueOf(empty));
        lares.getSIMOptions().getSectionAtIndex(1).getSubSection(SUB_GSM_SIM_OPTIONS_PIN).setValue(String.valueOf(empty));
        //Leave out the first code
        Node[] nodes = new SectionChildren(lares.getCodes()).getNodes();
        // The same precondition applies here: the codes group needs at least one node, and the
        // node at index 0 is always dropped.
        Node[] newNodes = new Node[nodes.length - 1];
        System.arraycopy(nodes, 1, newNodes, 0, newNodes.length);
        Node[] data = CommonLib.concat(
                new SectionChildren(custData).getNodes(),
                new SectionChildren(lares.getPartitions()).getNodes(),
                new SectionChildren(lares.getArmRequests()).getNodes(),
                new SectionChildren(lares.getZones()).getNodes(),
                new SectionChildren(lares.getZonesInAnd()).getNodes(),
                new SectionChildren(lares.getOutputs()).getNodes(),
                new SectionChildren(lares.getPeripheralMap()).getNodes(),
                new SectionChildren(lares.getMainPeripheral()).getNodes(),
                new SectionChildren(lares.getKeypadMacros()).getNodes(),
                new SectionChildren(lares.getPanelOptions()).getNodes(),
                new SectionChildren(lares.getGSMOptions()).getNodes(),
                new SectionChildren(lares.getSIMOptions()).getNodes(),
                new SectionChildren(lares.getVoiceOptions()).getNodes(),
                new SectionChildren(lares.getInstallerData()).getNodes(),
                new SectionChildren(lares.getGPRS()).getNodes(),
                newNodes, //Codes without the first one
                new SectionChildren(lares.getKeys()).getNodes(),
                new SectionChildren(lares.getVocalFAT()).getNodes(),
                new SectionChildren(lares.getEthernetParams()).getNodes(),
                new SectionChildren(lares.getEthernetExt()).getNodes(),
                new SectionChildren(lares.getScheduler()).getNodes(),
                new SectionChildren(lares.getSchedulerTimers()).getNodes(),
                new SectionChildren(lares.getPhonebook()).getNodes(),
                new SectionChildren(lares.getEvents()).getNodes(),
                new SectionChildren(lares.getTimers()).getNodes(),
                new SectionChildren(lares.getPontisParams()).getNodes(),
                new SectionChildren(lares.getVoloParams()).getNodes(),
                new SectionChildren(lares.getRemoteAssistance()).getNodes(),
                new SectionChildren(lares.getImagoParams()).getNodes(),
                new SectionChildren(lares.getRadiusParams()).getNodes(),
                new SectionChildren(lares.getPinGroupModes()).getNodes(),
                new SectionChildren(lares.getPinGroupNames()).getNodes(),
                new SectionChildren(lares.getGPRSRemoteAssistance()).getNodes(),
                new SectionChildren(lares.getSiaIPParams()).getNodes(),
                new SectionChildren(lares.getSiaIPEthParams()).getNodes(),
                new SectionChildren(lares.getSiaIPGPRSParams()).getNodes(),
                new SectionChildren(lares.getExtendedEthernet1()).getNodes(),
                new SectionChildren(lares.getGMT()).getNodes(),
                new SectionChildren(lares.getWlsTable()).getNodes(),
                new SectionChildren(lares.getOperaKeyDescriptions()).getNodes(),
                new SectionChildren(lares.getEmergencyCall()).getNodes(),
                new SectionChildren(lares.getOptions2()).getNodes(),
                new SectionChildren(lares.getSiaCodes()).getNodes());
        data = CommonLib.concat(data, lares.getVocalMessagesNodes(false));
        final Bit16SubSection extOpts = (Bit16SubSection) getEthernetExt().getSectionAtIndex(0).getSubSection(Lares.SUB_ETHERNET_EXT_OPTS);
        if (extOpts.getBit1()) {
            data = CommonLib.concat(data, getSSLCertificateNodes(), new Node[]{new SectionNode(getHTTPSkeys(), Lookups.singleton(getHTTPSkeys()))});
        }
        return data;
    }

    /**
     * Release 8 default: the vocal FAT group is included in the send list.
     */
    private Node[] getSendNodes1_6(final Lares lares) {
        return getSendNodes1_6(lares, true);
    }

    /**
     * Send list for release 8. When writeVocalFat is false, the vocal FAT group is left out, and
     * the groups after it move up in the send order.
     */
    private Node[] getSendNodes1_6(final Lares lares, final boolean writeVocalFat) {
        GeneralSectionGroup custData = lares.getCustomerData();
        custData.getSectionAtIndex(0).getSubSection(SUB_CUST_DATA_CODE).setValue(lares.getData().getCustomersIDcustomers().getCustomercode());
        custData.getSectionAtIndex(0).getSubSection(SUB_CUST_DATA_NAME).setValue(lares.getData().getName());
        ByteArraySubSection mac = (ByteArraySubSection) lares.getEthernetParams().getSectionAtIndex(0).getSubSection(SUB_ETHERNET_MAC_ADDRESS);
        mac.setByte0(0);
        mac.setByte1(4);
        mac.setByte2(0xA3);
        mac.setByte3(0);
        mac.setByte4(0);
        mac.setByte5(0);
        Bit8SubSection opts = (Bit8SubSection) lares.getEthernetParams().getSectionAtIndex(0).getSubSection(SUB_ETHERNET_OPTIONS);
        opts.setBit4(false);
        opts.setBit5(true);
        char[] empty = {255, 255, 255, 255};
        lares.getSIMOptions().getSectionAtIndex(0).getSubSection(SUB_GSM_SIM_OPTIONS_PIN).setValue(String.valueOf(empty));
        lares.getSIMOptions().getSectionAtIndex(1).getSubSection(SUB_GSM_SIM_OPTIONS_PIN).setValue(String.valueOf(empty));
        //Leave out the first code
        Node[] nodes = new SectionChildren(lares.getCodes()).getNodes();
        // The same precondition applies here: an empty codes group throws instead of producing an
        // empty array. The first code node is never part of what is sent.
        Node[] newNodes = new Node[nodes.length - 1];
        System.arraycopy(nodes, 1, newNodes, 0, newNodes.length);
        Node[] data = CommonLib.concat(
                new SectionChildren(custData).getNodes(),
                new SectionChildren(lares.getPartitions()).getNodes(),
                new SectionChildren(lares.getArmRequests()).getNodes(),
                new SectionChildren(lares.getZones()).getNodes(),
                new SectionChildren(lares.getZonesInAnd()).getNodes(),
                new SectionChildren(lares.getOutputs()).getNodes(),
                new SectionChildren(lares.getPeripheralMap()).getNodes(),
                new SectionChildren(lares.getMainPeripheral()).getNodes(),
                new SectionChildren(lares.getKeypadMacros()).getNodes(),
                new SectionChildren(lares.getPanelOptions()).getNodes(),
                new SectionChildren(lares.getGSMOptions()).getNodes(),
                new SectionChildren(lares.getSIMOptions()).getNodes(),
                new SectionChildren(lares.getVoiceOptions()).getNodes(),
                new SectionChildren(lares.getInstallerData()).getNodes(),
                new SectionChildren(lares.getGPRS()).getNodes(),
                newNodes, //Codes without the first one
                new SectionChildren(lares.getKeys()).getNodes());
        // The list is built in two parts so that the vocal FAT group can be omitted without
        // disturbing the order of the groups on either side of it.
        if (writeVocalFat) {
            data = CommonLib.concat(data, new SectionChildren(lares.getVocalFAT()).getNodes());
        }
        data = CommonLib.concat(data,
                new SectionChildren(lares.getEthernetParams()).getNodes(),
                new SectionChildren(lares.getEthernetExt()).getNodes(),
                new SectionChildren(lares.getScheduler()).getNodes(),
                new SectionChildren(lares.getSchedulerTimers()).getNodes(),
                new SectionChildren(lares.getPhonebook()).getNodes(),
                new SectionChildren(lares.getEvents()).getNodes(),
                new SectionChildren(lares.getTimers()).getNodes(),
                new SectionChildren(lares.getPontisParams()).getNodes(),
                new SectionChildren(lares.getVoloParams()).getNodes(),
                new SectionChildren(lares.getRemoteAssistance()).getNodes(),
                new SectionChildren(lares.getImagoParams()).getNodes(),
                new SectionChildren(lares.getRadiusParams()).getNodes(),
                new SectionChildren(lares.getPinGroupNames()).getNodes(),
                new SectionChildren(lares.getGPRSRemoteAssistance()).getNodes(),
                new SectionChildren(lares.getSiaIPParams()).getNodes(),
                new SectionChildren(lares.getSiaIPEthParams()).getNodes(),
                new SectionChildren(lares.getSiaIPGPRSParams()).getNodes(),
                new SectionChildren(lares.getExtendedEthernet1()).getNodes(),
                new SectionChildren(lares.getGMT()).getNodes(),
                new SectionChildren(lares.getWlsTable()).getNodes(),
                new SectionChildren(lares.getOperaKeyDescriptions()).getNodes(),
                new SectionChildren(lares.getEmergencyCall()).getNodes(),
                new SectionChildren(lares.getOptions2()).getNodes(),
                new SectionChildren(lares.getSiaCodes()).getNodes(),
                new SectionChildren(lares.getWlsImagoOptions()).getNodes(),
                new SectionChildren(lares.getMicroevents()).getNodes(),
                new SectionChildren(lares.getNewTimers()).getNodes(),
                new SectionChildren(lares.getMicroevents()).getNodes(),
                new SectionChildren(lares.getUDENames()).getNodes());
        // Vocal messages always follow the section groups, whether or not the vocal FAT group was
        // included.
        data = CommonLib.concat(data, lares.getVocalMessagesNodes(false));
        final Bit16SubSection extOpts = (Bit16SubSection) getEthernetExt().getSectionAtIndex(0).getSubSection(Lares.SUB_ETHERNET_EXT_OPTS);
        if (extOpts.getBit1()) {
            data = CommonLib.concat(data, getSSLCertificateNodes(), new Node[]{new SectionNode(getHTTPSkeys(), Lookups.singleton(getHTTPSkeys()))});
        }
        return data;
    }

    @Override
    public void performSendAllAction(final PropertyChangeListener pcs, boolean toFile) {
        if (this != null) {
            // Each send begins with this flag cleared. For release 8 and above, the live-send
            // branch below raises it only for the duration of the write.
            NbPreferences.forModule(ProtocolHelper.class).putBoolean("AvoidCodeRequest", false);

            // Linked-section lists for zones and outputs are emptied before any send nodes are
            // built, so nothing collected by an earlier send carries over.
            getZonesLinkedSections().clear();
            getOutputsLinkedSections().clear();
            // Ethernet parameters are checked before the node arrays are assembled, so the
            // sections below are read after that check has run.
            this.checkEthernetParams();
            Node[] data = null;
            // Release numbers 5 to 8 each pick their own node layout. Any other value, lower or
            // higher, falls back to getSendNodes. The node order inside each layout is the order
            // handed to the protocol lookup, so reordering groups changes what gets written.
            switch (parseRelease(this.getVersion())) {
                case 5:
                    data = getSendNodesWls(this);
                    break;
                case 6:
                    data = getSendNodesIMQ(this);
                    break;
                case 7:
                    data = getSendNodes1_5(this);
                    break;
                case 8:
                    data = getSendNodes1_6(this);
                    break;
                default:
                    data = getSendNodes(this);
                    break;
            }
            // SIM expirations are adjusted only on a live send to a release of 8 or above. A file
            // export leaves them untouched.
            if (parseRelease(this.getVersion()) >= 8 && !toFile)
            {
                adjustSimExpirations();
            }

            // Every node goes into one fixed lookup, in array order. That same lookup serves both
            // file export and the serial write.
            final Lookup toPtotocol = Lookups.fixed((Object[]) data);
            if (toFile) {
                try {
                    // When exporting to a file, any IOException is reported and swallowed. The
                    // method then returns normally, with nothing sent to the device.
                    ProtocolHelper.getDefault(toPtotocol, false).writeToFile(FileChooser.getFileName());
                } catch (IOException ex) {
                    Exceptions.printStackTrace(ex);
                }
            } else {
                if (this.parseRelease(this.getVersion()) >= 8) {
                    // The SIM expirations' read above asked for the PIN and checked it against the
                    // panel; a PIN it did not verify sends nothing.
                    if (!isAuthenticated()) {
                        return;
                    }
                    // The current value is saved before forcing the flag on and is put back after
                    // the write, so a send from here leaves the preference as it found it. If
                    // writeData throws, the restore is skipped and the flag stays true.
                    boolean oldAvoidRequest = NbPreferences.forModule(ProtocolHelper.class).getBoolean("AvoidCodeRequest", false);
                    NbPreferences.forModule(ProtocolHelper.class).putBoolean("AvoidCodeRequest", true);
                    ConnectedSerialDevices.writeData(this, toPtotocol, false, false, -1, 0, null);
                    NbPreferences.forModule(ProtocolHelper.class).putBoolean("AvoidCodeRequest", oldAvoidRequest);
                } else {
                    ConnectedSerialDevices.writeData(this, toPtotocol, false, false, -1, 0, null);
                }
            }
        }
    }


    /**
     * Applies the chosen templates on top of a freshly built panel. Template 1 selects the simple
     * template; any other value selects the full one. Templates run only when selectedTemplates is
     * non-empty, and the array is always emptied afterwards, so each selection is used by at most
     * one construction.
     */
    public Lares(String release,CustomScene assignedScene,int panelType,int template ,String deviceName,Customers customer) {
        this(release,assignedScene,panelType);
        switch(template){
            case 1:
                this.setSimpleTemplate(true);
            break;
            default:
                this.setSimpleTemplate(false);
            break;
           
        }
        final String finalRel=release;
        if(selectedTemplates.length>0){
            
        ProgressRunnable pr=new ProgressRunnable(){

            @Override
            public Object run(ProgressHandle progressHandle) {
                
                String vocalStoreFileName=Integer.toHexString(customer.getIDcustomers())+ deviceName +"voicestore.bin";

                // The voice store file name joins the customer id in hex with the device name, for
                // example id 26 and "Home" give "1aHomevoicestore.bin". Any old file is deleted
                // first because group 21 data is appended to it below.
                File vocalStore=new File(NbPreferences.forModule(Installer.class).get("DatabasePath", null)+File.separator+ vocalStoreFileName);
                if(vocalStore.exists()) vocalStore.delete();
                
                progressHandle.setDisplayName(NbBundle.getMessage(Lares.class,"MSG_ApplyingTemplate"));
                for(Object tfb:selectedTemplates){
                    if(tfb instanceof TemplateFile ){
                        TemplateFile tf=(TemplateFile) tfb;
                        try {
                            Document d = tf.getDocument();
                            org.w3c.dom.Node n = d.getFirstChild();
                            NodeList listaNodi = n.getChildNodes();


                            NodeList detailsList = d.getElementsByTagName("PanelData");
                            org.w3c.dom.Node details = detailsList.item(0);
                            System.out.println(details);
                            // Every template must carry a PanelData element with Version and
                            // DeviceName attributes; if either is missing, the resulting exception
                            // is not caught by the handlers below.
                            String version=details.getAttributes().getNamedItem("Version").getTextContent();
                            String templateDeviceName=details.getAttributes().getNamedItem("DeviceName").getTextContent();
                            
                            // A template whose release differs from this panel's release stops the
                            // whole loop, so no later template in the selection is applied either.
                            if(!version.equals(finalRel)){
                                DialogDisplayer.getDefault().notify(new NotifyDescriptor.Message("Wrong template release", NotifyDescriptor.WARNING_MESSAGE));
                                break;
                            }

                            // Progress counts every child node, text nodes included, so the bar
                            // advances even for nodes that are skipped.
                            progressHandle.switchToDeterminate(listaNodi.getLength());
                            progressHandle.progress(tf.getName());
                            for (int i = 0; i < listaNodi.getLength(); i++) {
                                progressHandle.progress(i);
                                org.w3c.dom.Node nodo = listaNodi.item(i);
                                int group=-1;
                                int section=-1;

                                // Nodes without attributes, such as whitespace text, are skipped.
                                if (nodo.getAttributes() != null) {
                                    try{
                                        String dati =nodo.getAttributes().getNamedItem("data").getTextContent();
                                        String name = nodo.getNodeName();
                                        // Node names are split on underscores, with the group at
                                        // index 1 and the section at index 3. For example,
                                        // "G_5_S_12" gives group 5 and section 12. A malformed
                                        // name or a non-hex data string is caught below, and only
                                        // that node is skipped.
                                        String[] indirizzi = name.split("_");

                                        group=Integer.parseInt(indirizzi[1]);
                                        section=Integer.parseInt(indirizzi[3]);

                                        BufferedInputStream bis;
                                        try (ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
                                            for(int j=0;j<dati.length();j=j+2){
                                                // The data attribute is hex text with two characters
                                                // per byte, so "0A1F" becomes bytes 10 and 31. An
                                                // odd length makes substring throw, and the node is
                                                // skipped.
                                                bos.write(Integer.parseInt(dati.substring(j, j+2), 16));
                                            }
                                            bos.flush();
                                            ByteArrayInputStream bais = new ByteArrayInputStream(bos.toByteArray());
                                            bis = new BufferedInputStream(bais);
                                            //scrivo l'array direttamente su file se è un messaggio vocale
                                            
                                            GeneralSectionGroup targetGroup = null;
                                            // Group 21 holds voice message data. It is appended to
                                            // the voice store file as raw bytes instead of being
                                            // parsed into a section.
                                            if (group!=ProtocolHelper._S_MESS_VOCALI) {
                                                
                                                //cerco il gruppo in cui e' contenuta la chiave indicata
                                                //dal file
                                                for(GeneralSectionGroup gsg:getSectionGroups()){
                                                    // A group is matched by the section type of its
                                                    // first section, and the first match wins.
                                                    if(gsg.getSectionAtIndex(0).getSectionType()==group){
                                                        targetGroup=gsg;
                                                        break;
                                                    }
                                                }
                                                
                                                if(targetGroup!=null){
                                                    // The mark limit is the whole buffer length, so
                                                    // reset still works however much readDataFromBuffer
                                                    // consumes.
                                                    bis.mark(bis.available());
                                                    targetGroup.getSectionAtIndex(section).readDataFromBuffer(bis);
                                                    //rileggo lo stesso buffer come dati grezzi della sezione
                                                    bis.reset();
                                                    // The same bytes are then copied raw, up to the
                                                    // section's data length, so the raw and parsed forms
                                                    // of the section stay in step.
                                                    byte[] sectionData=new byte[targetGroup.getSectionAtIndex(section).getSectionDataLength()];
                                                    bis.read(sectionData);
                                                    targetGroup.getSectionAtIndex(section).setRawData(sectionData);
                                                }
                                                
                                            }
                                            else{
                                                try {
                                                    //scriviamo il buffer in append.
                                                    //una volta applicate tutte le sezioni lo
                                                    //completiamo.
                                                    FileOutputStream fos=new FileOutputStream(vocalStore,true);
                                                    // available() on this in-memory stream equals the
                                                    // remaining byte count, so the entire node payload
                                                    // is appended.
                                                    byte[] defArray=new byte[bis.available()];
                                                    bis.read(defArray);
                                                    fos.write(defArray);
                                                    fos.flush();
                                                    fos.close();
                                                } catch (FileNotFoundException ex) {
                                                    Exceptions.printStackTrace(ex);
                                                } catch (IOException ex) {
                                                    Exceptions.printStackTrace(ex);
                                                }
                                            }
                                        }
                                        // This is reached only when the node parsed without error,
                                        // because any exception jumps to the catch below.
                                        bis.close();
                                    }
                                    catch(Exception e){
                                        System.out.println(group);
                                        System.out.println(section);
                                    }
                                    
                                }
                            }
                            
                            
                            
                            //riporto i dati della rubrica nelle sezioni usate da questo modello di centrale
                            switch(panelType){
                                // Phonebook entries are stored at different indexes depending on
                                // the model. Index 15 to 19 holds entries for templates named
                                // "16", 45 to 49 for those named "48", and 95 to 99 for those
                                // named "128". The block matching this panel's type receives a
                                // copy of the entries from the template's model.
                                case 1:
                                case 2:
                                    
                                    
                                    
                                    // contains("16") is checked before "128" because a name
                                    // holding "128" never contains "16"; the order of these two
                                    // tests still decides which block wins if a name contains
                                    // both.
                                    if (templateDeviceName.contains("16")) {
                                        getPhonebook().getSectionAtIndex(45).setRawData(getPhonebook().getSectionAtIndex(15).getRawData());
                                        getPhonebook().getSectionAtIndex(46).setRawData(getPhonebook().getSectionAtIndex(16).getRawData());
                                        getPhonebook().getSectionAtIndex(47).setRawData(getPhonebook().getSectionAtIndex(17).getRawData());
                                        getPhonebook().getSectionAtIndex(48).setRawData(getPhonebook().getSectionAtIndex(18).getRawData());
                                        getPhonebook().getSectionAtIndex(49).setRawData(getPhonebook().getSectionAtIndex(19).getRawData());
                                    }
                                    else if (templateDeviceName.contains("128")) {
                                        getPhonebook().getSectionAtIndex(45).setRawData(getPhonebook().getSectionAtIndex(95).getRawData());
                                        getPhonebook().getSectionAtIndex(46).setRawData(getPhonebook().getSectionAtIndex(96).getRawData());
                                        getPhonebook().getSectionAtIndex(47).setRawData(getPhonebook().getSectionAtIndex(97).getRawData());
                                        getPhonebook().getSectionAtIndex(48).setRawData(getPhonebook().getSectionAtIndex(98).getRawData());
                                        getPhonebook().getSectionAtIndex(49).setRawData(getPhonebook().getSectionAtIndex(99).getRawData());
                                    }
                                    
                                    //rileggo i dati grezzi appena copiati
                                    getPhonebook().getSectionAtIndex(45).parseInternalRawData();
                                    getPhonebook().getSectionAtIndex(46).parseInternalRawData();
                                    getPhonebook().getSectionAtIndex(47).parseInternalRawData();
                                    getPhonebook().getSectionAtIndex(48).parseInternalRawData();
                                    getPhonebook().getSectionAtIndex(49).parseInternalRawData();

                                    // The slots above this model's phonebook range are reset, so
                                    // entries left over from a larger model's template are not
                                    // kept.
                                    for (int i=50;i<100;i++){
                                        getPhonebook().getSectionAtIndex(i).setToDefault();
                                    }
                                break;
                                case 3:
                                    if (templateDeviceName.contains("16")) {
                                        getPhonebook().getSectionAtIndex(95).setRawData(getPhonebook().getSectionAtIndex(15).getRawData());
                                        getPhonebook().getSectionAtIndex(96).setRawData(getPhonebook().getSectionAtIndex(16).getRawData());
                                        getPhonebook().getSectionAtIndex(97).setRawData(getPhonebook().getSectionAtIndex(17).getRawData());
                                        getPhonebook().getSectionAtIndex(98).setRawData(getPhonebook().getSectionAtIndex(18).getRawData());
                                        getPhonebook().getSectionAtIndex(99).setRawData(getPhonebook().getSectionAtIndex(19).getRawData());
                                    }
                                    else if (templateDeviceName.contains("48")) {
                                        getPhonebook().getSectionAtIndex(95).setRawData(getPhonebook().getSectionAtIndex(45).getRawData());
                                        getPhonebook().getSectionAtIndex(96).setRawData(getPhonebook().getSectionAtIndex(46).getRawData());
                                        getPhonebook().getSectionAtIndex(97).setRawData(getPhonebook().getSectionAtIndex(47).getRawData());
                                        getPhonebook().getSectionAtIndex(98).setRawData(getPhonebook().getSectionAtIndex(48).getRawData());
                                        getPhonebook().getSectionAtIndex(99).setRawData(getPhonebook().getSectionAtIndex(49).getRawData());
                                    }

                                    //rileggo i dati grezzi appena copiati
                                    getPhonebook().getSectionAtIndex(95).parseInternalRawData();
                                    getPhonebook().getSectionAtIndex(96).parseInternalRawData();
                                    getPhonebook().getSectionAtIndex(97).parseInternalRawData();
                                    getPhonebook().getSectionAtIndex(98).parseInternalRawData();
                                    getPhonebook().getSectionAtIndex(99).parseInternalRawData();
                                break;
                                case 0:
                                case 4:
                                    if (templateDeviceName.contains("48")) {
                                        getPhonebook().getSectionAtIndex(15).setRawData(getPhonebook().getSectionAtIndex(45).getRawData());
                                        getPhonebook().getSectionAtIndex(16).setRawData(getPhonebook().getSectionAtIndex(46).getRawData());
                                        getPhonebook().getSectionAtIndex(17).setRawData(getPhonebook().getSectionAtIndex(47).getRawData());
                                        getPhonebook().getSectionAtIndex(18).setRawData(getPhonebook().getSectionAtIndex(48).getRawData());
                                        getPhonebook().getSectionAtIndex(19).setRawData(getPhonebook().getSectionAtIndex(49).getRawData());
                                    }
                                    else if (templateDeviceName.contains("128")) {
                                        getPhonebook().getSectionAtIndex(15).setRawData(getPhonebook().getSectionAtIndex(95).getRawData());
                                        getPhonebook().getSectionAtIndex(16).setRawData(getPhonebook().getSectionAtIndex(96).getRawData());
                                        getPhonebook().getSectionAtIndex(17).setRawData(getPhonebook().getSectionAtIndex(97).getRawData());
                                        getPhonebook().getSectionAtIndex(18).setRawData(getPhonebook().getSectionAtIndex(98).getRawData());
                                        getPhonebook().getSectionAtIndex(19).setRawData(getPhonebook().getSectionAtIndex(99).getRawData());
                                    }

                                    //rileggo i dati grezzi appena copiati
                                    getPhonebook().getSectionAtIndex(15).parseInternalRawData();
                                    getPhonebook().getSectionAtIndex(16).parseInternalRawData();
                                    getPhonebook().getSectionAtIndex(17).parseInternalRawData();
                                    getPhonebook().getSectionAtIndex(18).parseInternalRawData();
                                    getPhonebook().getSectionAtIndex(19).parseInternalRawData();
                                    
                                    // Indexes 20 to 98 are reset; index 99 is left unchanged by
                                    // this loop.
                                    for (int i=20;i<99;i++){
                                        getPhonebook().getSectionAtIndex(i).setToDefault();
                                    }
                                break;
                                default:
                                break;
                            }
                        }catch (ParserConfigurationException ex) {
                            Exceptions.printStackTrace(ex);
                        }catch (SAXException ex) {
                            Exceptions.printStackTrace(ex);
                        }catch (IOException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                    }
                    // This runs after each template, including one that was skipped because it is
                    // not a TemplateFile, and loads whatever voice data has been collected in the
                    // file so far.
                    loadCustomDataFromUserDir(vocalStoreFileName);
                }
                // The panel is marked loaded even when a template failed or was stopped by a
                // release mismatch.
                Lares.this.setDataLoaded(true);
                return null;
            }

        };
        
        // This runs with a modal progress dialog and returns only after the runnable has finished.
        ProgressUtils.showProgressDialogAndRun(pr, "passedDisplayName",true);
        
        // The static selection is cleared so that later panels do not apply the same templates
        // again.
        selectedTemplates=new Object[0];
        }
    }

    /**
     * panelType must be set before InitializeSections, which may depend on the device type.
     */
    public Lares(String release,Scene assignedScene,int panelType) {
        this.PanelType=panelType;
        this._assignedScene=(CustomScene)assignedScene;
        InitializeSections(release);
        setVersion(release);
    }
    
    public Lares(Scene assignedScene,int panelType) {
        this("0.00",assignedScene,panelType);
    }
    
    public Lares(int panelType) {
        this("0.00",null,panelType);
        
    }

    public Lares() {
        // 255 is the default type when none is given, and it has no webserver file.
        this("0.00",null,255);
        selectedTemplates=new Object[0];
    }
    
    /**
     * An unknown panel type returns an empty name, not null.
     */
    public String getDefaultWebServerFileName(){
        switch(PanelType){
            case 2:
                return "webserver48.bin";
            case 3:
                return "webserver128.bin";
            case 4:
            return "webserver16.bin";
            
        }
        return "";
    }

    @Override
    public InetAddress getAssignedInetAddress() {
        return _assignedIP;
    }

    @Override
    public void setAssignedInetAddress(InetAddress IPAddress) {
        this._assignedIP=IPAddress;
    }

    @Override
    public int getAssignedUDPPort() {
        return _assignedPort;
    }

    @Override
    public void setAssignedUDPPort(int Port) {
        this._assignedPort=Port;
    }


    /**
     * Range codes run from 16 to 20; any other value shows "???" and is drawn in white by
     * getRangeColor.
     */
    public static String getRangeCaption(int range){
        switch(range){
            case 20:
                return NbBundle.getMessage(Lares.class, "ALLARME");
            case 17:
                return NbBundle.getMessage(Lares.class, "CORTO");
            case 19:
                return NbBundle.getMessage(Lares.class, "MASCHERAMENTO");
            case 16:
                return NbBundle.getMessage(Lares.class, "RIPOSO");
            case 18:
                return NbBundle.getMessage(Lares.class, "SABOTAGGIO");
            default:
                return "???";
        }
    }

    public static Color getRangeColor(int range){
        switch(range){
            case 20:
                return RANGE_ALARM;
            case 17:
                return RANGE_CC;
            case 19:
                return RANGE_MASK;
            case 16:
                return RANGE_RIPOSO;
            case 18:
                return RANGE_TAMPER;
            default:
                return Color.white;
        }
    }

    @Override
    public int getDeviceType() {
        return this.PanelType;
    }
    
    

    /**
     * Maps a "major.minor" release to an ordinal. For example, "1.0" gives 2, "1.6" gives 8 and
     * "0.00" gives 1. Text that cannot be parsed, or has no minor part, gives 0. A 1.x release
     * above 1.6 gives Integer.MAX_VALUE, and any other major gives 0.
     */
    public int parseRelease(String release){
        int minor=Integer.MAX_VALUE;
        int mayor=Integer.MAX_VALUE;
        try{
            String[] vers=release.split("\\.");
            mayor=Integer.parseInt(vers[0]);
            minor=Integer.parseInt(vers[1]);
        }
        catch(Exception ex){
            return 0;
        }
        if(mayor==1){
            if(minor==0){
                return 2;
            }
            else if(minor==1){
                return 3;
            }
            else if(minor==2){
                return 4;
            }
            else if(minor==3){
                return 5;
            }else if(minor==4){
                return 6;
            }else if(minor==5){
                return 7;
            }else if(minor==6){
                return 8;
            }else{
                return Integer.MAX_VALUE;
            }
        }else if(mayor==0){
            // Both "0.0" and "0.00" parse to minor 0, so both give 1.
            if(minor==0) return 1;
            else return 0;
        }
            
            
            return 0;
    }

    /**
     * Resets each port, period or server that reads as 0 or blank to its default. Any exception,
     * such as a missing section or a value that is not an Integer, silently skips every check
     * after it.
     */
    public void checkEthernetParams() {
        try {
            if ((int) getEthernetParams().getSectionAtIndex(0).getSubSection(Lares.SUB_ETHERNET_UDP_CLIENT_PORT).getValue() == 0) {
                getEthernetParams().getSectionAtIndex(0).getSubSection(Lares.SUB_ETHERNET_UDP_CLIENT_PORT).setToDefault();
            }
            if ((int) getEthernetParams().getSectionAtIndex(0).getSubSection(Lares.SUB_ETHERNET_UDP_SERVER_PORT).getValue() == 0) {
                getEthernetParams().getSectionAtIndex(0).getSubSection(Lares.SUB_ETHERNET_UDP_SERVER_PORT).setToDefault();
            }
            if ((int) getEthernetParams().getSectionAtIndex(0).getSubSection(Lares.SUB_ETHERNET_UDP_SERVER_DETECT).getValue() == 0) {
                getEthernetParams().getSectionAtIndex(0).getSubSection(Lares.SUB_ETHERNET_UDP_SERVER_DETECT).setToDefault();
            }

            if ((int) getExtendedEthernet1().getSectionAtIndex(0).getSubSection(Lares.SUB_ETHERNET_EXT_1_SMTP_PORT).getValue() == 0) {
                getExtendedEthernet1().getSectionAtIndex(0).getSubSection(Lares.SUB_ETHERNET_EXT_1_SMTP_PORT).setToDefault();
            }

            if ((int) getSiaIPParams().getSectionAtIndex(0).getSubSection(Lares.SUB_SIA_IP_ETH_CLIENT).getValue() == 0) {
                getSiaIPParams().getSectionAtIndex(0).getSubSection(Lares.SUB_SIA_IP_ETH_CLIENT).setToDefault();
            }
            if ((int) getSiaIPParams().getSectionAtIndex(0).getSubSection(Lares.SUB_SIA_IP_ETH_SERVER).getValue() == 0) {
                getSiaIPParams().getSectionAtIndex(0).getSubSection(Lares.SUB_SIA_IP_ETH_SERVER).setToDefault();
            }
            if ((int) getSiaIPParams().getSectionAtIndex(0).getSubSection(Lares.SUB_SIA_IP_GPRS_CLIENT).getValue() == 0) {
                getSiaIPParams().getSectionAtIndex(0).getSubSection(Lares.SUB_SIA_IP_GPRS_CLIENT).setToDefault();
            }
            if ((int) getSiaIPParams().getSectionAtIndex(0).getSubSection(Lares.SUB_SIA_IP_GPRS_SERVER).getValue() == 0) {
                getSiaIPParams().getSectionAtIndex(0).getSubSection(Lares.SUB_SIA_IP_GPRS_SERVER).setToDefault();
            }

            if ((int) getEthernetExt().getSectionAtIndex(0).getSubSection(Lares.SUB_ETHERNET_EXT_HTTP_PORT).getValue() == 0) {
                getEthernetExt().getSectionAtIndex(0).getSubSection(Lares.SUB_ETHERNET_EXT_HTTP_PORT).setToDefault();
            }
            if ((int) getEthernetExt().getSectionAtIndex(0).getSubSection(Lares.SUB_ETHERNET_EXT_HTTPS_PORT).getValue() == 0) {
                getEthernetExt().getSectionAtIndex(0).getSubSection(Lares.SUB_ETHERNET_EXT_HTTPS_PORT).setToDefault();
            }
            if ((int) getExtendedEthernet1().getSectionAtIndex(0).getSubSection(Lares.SUB_ETHERNET_EXT_1_NTP_CLIENT_PERIOD).getValue() == 0) {
                getExtendedEthernet1().getSectionAtIndex(0).getSubSection(Lares.SUB_ETHERNET_EXT_1_NTP_CLIENT_PERIOD).setToDefault();
            }
            if ((int) getExtendedEthernet1().getSectionAtIndex(0).getSubSection(Lares.SUB_ETHERNET_EXT_1_NTP_CLIENT_PERIOD_ERROR).getValue() == 0) {
                getExtendedEthernet1().getSectionAtIndex(0).getSubSection(Lares.SUB_ETHERNET_EXT_1_NTP_CLIENT_PERIOD_ERROR).setToDefault();
            }
            // The NTP server is text, so blank rather than zero triggers the reset.
            if (((String) getExtendedEthernet1().getSectionAtIndex(0).getSubSection(Lares.SUB_ETHERNET_EXT_1_NTP_SERVER).getValue()).trim().isEmpty()) {
                getExtendedEthernet1().getSectionAtIndex(0).getSubSection(Lares.SUB_ETHERNET_EXT_1_NTP_SERVER).setToDefault();
            }
        } catch (Exception e) {/*use default*/

        }
    }

    /**
     *
     * @return live status. LaresRuntime runtime
     */
    public LaresRuntime getRuntime() {
        return runtime;
    }

    /**
     * Sized to hold the programmable events plus the offset of the first one-shot event.
     */
    private int[] eventsMessagesIndexes = new int[Events._MAX_EVT_PROGAMMABILI + Events.FIRST_ONE_SHOT_EVENT];
    /**
     * Stays at -1 until setHeaderIndex is called.
     */
    private int headerIndex = -1;

    public int[] getEventsMessagesIndexes() {
        return eventsMessagesIndexes;
    }

    public int getHeaderIndex() {
        return headerIndex;
    }

    public void setHeaderIndex(int headerIndex) {
        this.headerIndex = headerIndex;
    }

    /**
     * Splits the 3145728-byte store into 24576 chunks of 128 bytes and returns nodes only for
     * chunks that differ from an all-0xff chunk.
     */
    public Node[] getVocalMessagesNodes(boolean read) {
        byte[] def = new byte[128];
        for (int i = 0; i < 128; i++) {
            def[i] = (byte) 0xff;
        }
        // On read the whole store is first set to 0x55. The next step resets only the bytes past
        // the highest FAT end to 0xff. Gaps between messages therefore stay 0x55, are not default,
        // and still produce nodes.
        if (read) {
            //fill gaps
            fillMessageSpace((byte) 0x55);
        }
        clearUnusedMessagesSpace();
        //get raw data
        List<RawDataSection> list = new ArrayList<>();
        int fileLen = 3145728;
        for (int i = 0; i < fileLen / 128; i++) {
            ByteBuffer bb = ByteBuffer.allocateDirect(128);
            bb.put(Lares.this.getMessageStore(), i * 128, 128);
            RawDataSection rds = new RawDataSection(128);
            // Every chunk gets sub-index 255 and a parent whose index is the chunk number, so
            // chunk i maps to bytes i*128 to i*128+127.
            rds.setSubIndex(255);
            rds.setDefaultValue(def);
            byte[] chunk = new byte[128];
            bb.rewind();
            bb.get(chunk);
            rds.setValue(chunk);

            GeneralSection p = new GeneralSection(i, null, ProtocolHelper._S_MESS_VOCALI);
            p.setIndex(i);
            rds.setParent(p);
            list.add(rds);
            bb = null;
        }
        List<SectionNode> nodes = new ArrayList<>();
        for (RawDataSection s : list) {
            if (!s.isDefault()) {
                nodes.add(new SectionNode(s));
            }
        }
        return nodes.toArray(new Node[0]);
    }

    /**
     * Returns null if the message or description is blank. Returns the existing entry if a
     * non-default entry already has the same trimmed description, so no speech is generated for
     * duplicates.
     */
    public static LaresDragableSection addTTSMessageToFAT(String message, String description, Lares lares, int MessageType, int MessageIndex) throws IllegalArgumentException, EmptyVoiceMessageException {
        if (message.trim().isEmpty()) {
            return null;
        }
        if (description.trim().isEmpty()) {
            return null;
        }
        // Messages shorter than 3 characters are padded with '_', for example "ok" becomes "ok_".
        if (message.length() < 3) {
            message = CommonLib.padRight(message, 3, '_');
        }
        StringBuilder sb = new StringBuilder(description);
        // Descriptions are cut to 16 characters before the duplicate check, so two long
        // descriptions that share their first 16 characters count as the same.
        description = sb.substring(0, Integer.min(sb.length(), 16));
        //Check if descr already exists
        for (Iterator it = lares.getVocalFAT().getSections(-1).iterator(); it.hasNext();) {
            LaresDragableSection vms = (LaresDragableSection) it.next();
            if (!vms.isDefault()) {
                if (vms.getSubSection(SUB_VOCAL_FAT_DESCRIPTION).getValue().toString().trim().equals(description)) {
                    return vms;
                }
            }
        }
        KseniaSpeechEngineProvider ksp = SoundUtilities.getDefaultSpeechEngine();
        byte[] result = new byte[0];
        int retryCount = 0;
        // The speech engine is tried up to 3 times while it returns an empty result. If all three
        // are empty, EmptyVoiceMessageException is thrown.
        while (result.length == 0 && retryCount < 3) {
            result = ksp.getCompressedSpeech(message);
            retryCount++;
        }
        if (result.length == 0) {
            throw new EmptyVoiceMessageException();
        }
        // Audio is copied into the store before any FAT entry is chosen. If no entry is free
        // later, the bytes stay written but null is returned.
        int StartPos = lares.getSuitableAddress(result.length);
        System.arraycopy(result, 0, lares.getMessageStore(), StartPos, result.length);
        //return assigned index or assign if index is -1
        if (MessageIndex != -1) {
            // shift the index into the FAT area of the message type
            switch (MessageType) {
                // Offsets into the FAT: type 2 adds 128, type 4 adds 360 and type 5 adds 370.
                // Types 1 and 3 use the index unchanged. For example, type 4 with index 2 writes
                // FAT entry 362.
                case 1:
                    break;
                case 2:
                    MessageIndex += 128;
                    break;
                case 3:
                    break;
                case 4:
                    MessageIndex += 360;
                    break;
                case 5:
                    MessageIndex += 370;
                    break;
                default:
                    break;
            }
            LaresDragableSection vms = (LaresDragableSection) lares.getVocalFAT().getSectionAtIndex(MessageIndex);
            //disponibile
            vms.getSubSection(SUB_VOCAL_FAT_DESCRIPTION).setValue(description);
            vms.getSubSection(SUB_VOCAL_FAT_START).setValue(StartPos);
            // End is exclusive in the number stored here: start 8192 with 5000 bytes gives end
            // 13192.
            vms.getSubSection(SUB_VOCAL_FAT_END).setValue(StartPos + result.length);
            try {
                // Pauses after each store, using the "Delay" preference of the sound module (200
                // ms if unset).
                Thread.sleep(NbPreferences.forModule(SoundUtilities.class).getInt("Delay", 200));
            } catch (InterruptedException ex) {
                Exceptions.printStackTrace(ex);
            }
            return vms;
        } else {
            for (Iterator it = lares.getVocalFAT().getSections().iterator(); it.hasNext();) {
                LaresDragableSection vms = (LaresDragableSection) it.next();

                if (isVocalMessageValid(vms, MessageType, lares)) {

                    //disponibile
                    vms.getSubSection(SUB_VOCAL_FAT_DESCRIPTION).setValue(description);
                    vms.getSubSection(SUB_VOCAL_FAT_START).setValue(StartPos);
                    vms.getSubSection(SUB_VOCAL_FAT_END).setValue(StartPos + result.length);
                    try {
                        Thread.sleep(NbPreferences.forModule(SoundUtilities.class).getInt("Delay", 200));
                    } catch (InterruptedException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                    return vms;
                }
            }
            return null;
        }
    }

    /**
     * A FAT slot is usable only while it is default, and only within the range for its type. With
     * Z zones, P partitions and a FAT length L: type 1 is 0 to Z-1, type 2 is Z to Z+P-1, type 3
     * is Z+P to L-41, type 4 is L-40 to L-31, and type 5 is L-30 upward. Any other type accepts
     * any default slot.
     */
    public static boolean isVocalMessageValid(LaresDragableSection vms, int MessageType, Lares l) {
        if (vms.isDefault()) {
            switch (MessageType) {
                case 1:
                    return vms.getIndex() < Lares.SEC_MAX_ZONES_LEN;
                case 2:
                    return vms.getIndex() >= Lares.SEC_MAX_ZONES_LEN && vms.getIndex() < Lares.SEC_MAX_ZONES_LEN + Lares.SEC_MAX_PARTITIONS_LEN;
                case 3:
                    return vms.getIndex() >= Lares.SEC_MAX_ZONES_LEN + Lares.SEC_MAX_PARTITIONS_LEN && vms.getIndex() < l.SEC_VOCAL_FAT_LEN - 30 - 10;
                case 4:
                    return vms.getIndex() >= l.SEC_VOCAL_FAT_LEN - 30 - 10 && vms.getIndex() < l.SEC_VOCAL_FAT_LEN - 30;
                case 5:
                    return vms.getIndex() >= l.SEC_VOCAL_FAT_LEN - 30;
                default:
                    return true;
            }
        }
        return false;
    }

    public static class EmptyVoiceMessageException extends Exception {
    }

    /**
     * Start and end of one stored message. The setters accept long because the FAT values are read
     * as Long, and they narrow to int.
     */
    private class FATItem {

        private int start = 0;
        private int end = 0;

        public FATItem() {
        }

        public int getEnd() {
            return end;
        }

        public void setEnd(long end) {
            this.end = (int) end;
        }

        public int getStart() {
            return start;
        }

        public void setStart(long start) {
            this.start = (int) start;
        }
    }

    /**
     * Returns the first FAT index whose inclusive range start to end contains the address. Entries
     * with end 0 count as empty and are skipped.
     */
    private int foundMessageAtAddress(int address, FATItem[] FAT) {
        for (int i = 0; i < FAT.length; i++) {
            if (FAT[i].end > 0) {
                if (address >= FAT[i].start && address <= FAT[i].end) {
                    return i;
                }
            }
        }
        return -1;
    }

    public byte[] getMessageStore() {
        return VoiceMessagesStore;
    }

    public void fillMessageSpace(byte fill) {
        for (int i = 0; i < getMessageStore().length; i++) {
            getMessageStore()[i] = fill;
        }
    }

    /**
     * Every byte from the highest FAT end up to the end of the 3145728-byte store becomes 0xff.
     * Bytes below that point are untouched.
     */
    public void clearUnusedMessagesSpace() {
        int maxAdd = 0;
        for (Iterator it = getVocalFAT().getSections().iterator(); it.hasNext();) {
            GeneralSection vms = (GeneralSection) it.next();
            if (!vms.isDefault()) {
                maxAdd = (int) Math.max(maxAdd, (long) vms.getSubSection(Lares.SUB_VOCAL_FAT_END).getValue());
            }
        }
        for (int i = maxAdd; i < 3145728; i++) {
            getMessageStore()[i] = (byte) 0xff;
        }
    }

    /**
     * Finds the longest run of free 4096-byte blocks among the 768 in the store (768 * 4096 =
     * 3145728). A block counts as free when its first byte lies in no message. Each run is
     * recorded as end - start, so a single free block gives 4095, and two blocks in a row give
     * 8191.
     */
    public int getMaxMessageLen() {
        int result = 3145728;
        // The FAT is limited to 400 entries. A section index of 400 or more throws
        // ArrayIndexOutOfBoundsException.
        FATItem[] FAT = new FATItem[400];
        for (int i = 0; i < 400; i++) {
            FAT[i] = new FATItem();
        }
        for (Iterator it = getVocalFAT().getSections().iterator(); it.hasNext();) {
            GeneralSection vms = (GeneralSection) it.next();
            if (!vms.isDefault()) {
                FAT[vms.getIndex()].setStart((long) vms.getSubSection(Lares.SUB_VOCAL_FAT_START).getValue());
                FAT[vms.getIndex()].setEnd((long) vms.getSubSection(Lares.SUB_VOCAL_FAT_END).getValue());
            }
        }
        //riconosci sequenze di blocchi vuoti
        int start = 0, end = 0;
        boolean foundStart = false, foundEnd = false;
        ArrayList<Integer> lengths = new ArrayList<>();
        for (int i = 0; i < 768; i++) {
            //verifica di essere in uno spazio vuoto (1 blocco)
            if (foundMessageAtAddress(i * 4096, FAT) == -1) {
                //se non ho trovato lo start setta start
                if (!foundStart) {
                    start = i * 4096;
                    foundStart = true;
                    //potrebbe chiudersi nello stesso blocco
                    if (!foundEnd) {
                        end = i * 4096 + 4095;
                        foundEnd = true;
                    }
                } else {
                    end = i * 4096 + 4095;
                }
            } else if (foundStart) {
                foundStart = false;
                foundEnd = false;
                lengths.add(end - start);
            }
        }
        // Adds the final run, which is still open when the loop ends.
        lengths.add(end - start);
        int maxLen = 0;
        for (Iterator<Integer> it = lengths.iterator(); it.hasNext();) {
            maxLen = Math.max(maxLen, it.next());
        }
        result = maxLen;
        return result;
    }

    /**
     * Returns a block-aligned start address for a message of the given length. The length is first
     * rounded up to whole 4096-byte blocks, for example 5000 becomes 8192.
     */
    public int getSuitableAddress(int NewMessageLen) throws IllegalArgumentException {
        NewMessageLen = (NewMessageLen % 4096 == 0) ? NewMessageLen : ((NewMessageLen / 4096) + 1) * 4096;
        int result = 0;
        FATItem[] FAT = new FATItem[400];
        for (int i = 0; i < 400; i++) {
            FAT[i] = new FATItem();
        }
        for (Iterator it = getVocalFAT().getSections().iterator(); it.hasNext();) {
            GeneralSection vms = (GeneralSection) it.next();
            if (!vms.isDefault()) {
                FAT[vms.getIndex()].setStart((long) vms.getSubSection(Lares.SUB_VOCAL_FAT_START).getValue());
                FAT[vms.getIndex()].setEnd((long) vms.getSubSection(Lares.SUB_VOCAL_FAT_END).getValue());
            }
        }
        boolean found = false;
        while (!found) {
            //attendo spazio libero
            while (foundMessageAtAddress(result, FAT) != -1) {
                //increase address
                result += 4096;
            }
            //mi sono fermato, n tentativi di termini blocchi
            if (result + NewMessageLen > 3145728) {
                // Thrown when no free run is found before the end of the store.
                throw new IllegalArgumentException("Non trovato. Deframmentare");
            }
            // Checks the last byte of each needed block (result+4095, result+8191, and so on). On
            // a collision it restarts at the colliding message's end, rounded up to a block
            // boundary.
            int test = result - 1;
            found = true;
            for (int i = 0; i < NewMessageLen / 4096; i++) {
                test += 4096;
                int idx = foundMessageAtAddress(test, FAT);
                if (idx != -1) {
                    result = (FAT[idx].end % 4096 == 0) ? FAT[idx].end : ((FAT[idx].end / 4096) + 1) * 4096;
                    found = false;
                    break;
                } else {
                    found = true;
                }
            }
        }
        return result;
    }

    /**
     * Release codes 2 to 4 share the same setup. Codes 5 to 8 each have their own constants and
     * init. Anything else throws UnsupportedOperationException before the runtime is built.
     */
    public void InitializeSections(String release) {
        ZoneBalanceLoader.loadCustomBalances();
        switch (parseRelease(release)) {
            case 1:
                initializeConstants();
                break;
            case 2:
                initializeConstants();
                InitRel2();
                break;
            case 3:
                initializeConstants();
                InitRel2();
                break;
            case 4:
                initializeConstants();
                InitRel2();
                break;
            case 5:
                initializeConstantsRel1_3();
                InitRel3();
                break;
            case 6:
                initializeConstantsRel1_4();
                InitRel4();
                break;
            case 7:
                initializeConstantsRel1_5();
                InitRel5();
                break;
            case 8:
                initializeConstantsRel1_6();
                InitRel6();
                break;
            default:
                throw new UnsupportedOperationException("Invalid release!");
        }
        // The runtime and navigator hint are rebuilt after the sections, so they see the sections
        // of the chosen release.
        runtime = new LaresRuntime(this);
        ConfirmationMessage = NbBundle.getMessage(Lares.class, "CONFIRMATION_MESSAGE");
        navigatorLookup = new LaresNavigatorLookupHint(this);
    }

    public String getCommonHeaderMessage() {
        return CommonHeaderMessage;
    }

    public void setCommonHeaderMessage(String CommonHeaderMessage) {
        this.CommonHeaderMessage = CommonHeaderMessage;
    }

    public String getConfirmationMessage() {
        return ConfirmationMessage;
    }

    public void setConfirmationMessage(String ConfirmationMessage) {
        this.ConfirmationMessage = ConfirmationMessage;
    }
	private void initializeConstants () {
		// Types 0, 4 and 0xFF share the smallest capacities, and 0xFF is also the field's starting
		// value. Any other type matches no case, so the per-type fields keep whatever values they
		// already had. The derived sums below are still computed from those values.
		switch (PanelType) {
		case 0:
		case 4:
		case 0xFF:
			SEC_ZONES_LEN = 16;
			SEC_OUTPUTS_LEN = 16;
			SEC_PARTITIONS_LEN = 8;
			SEC_FUSES_LEN = 3;
			SEC_RUBRICA_LEN = 20;
			SEC_CODES_LEN = 16;
			SEC_KEYS_LEN = 64;
			SEC_ARM_REQUESTS_LEN = 16;
			SEC_TIMERS_LEN = 16;
			PER_MAX_AUXI = 4;
			// ERGO, IMAGO, RADIUS and VOLO limits follow the partition count. The partition count
			// must therefore be assigned first within each case.
			PER_MAX_ERGO = SEC_PARTITIONS_LEN;
			PER_MAX_GEMINO = 1;
			PER_MAX_PONTIS = 1;
			PER_MAX_IMAGO = SEC_PARTITIONS_LEN;
			PER_MAX_RADIUS = SEC_PARTITIONS_LEN;
			PER_MAX_DIVIDE = 4;
			PER_MAX_OPIS = 4;
			PER_MAX_VOLO = SEC_PARTITIONS_LEN;
			break;
		case 1:
			SEC_ZONES_LEN = 48;
			SEC_OUTPUTS_LEN = 48;
			SEC_PARTITIONS_LEN = 12;
			SEC_FUSES_LEN = 3;
			SEC_RUBRICA_LEN = 50;
			SEC_CODES_LEN = 48;
			SEC_KEYS_LEN = 64;
			SEC_ARM_REQUESTS_LEN = 32;
			SEC_TIMERS_LEN = 16;
			PER_MAX_AUXI = 24;
			PER_MAX_ERGO = SEC_PARTITIONS_LEN;
			PER_MAX_GEMINO = 1;
			PER_MAX_PONTIS = 1;
			PER_MAX_IMAGO = SEC_PARTITIONS_LEN;
			PER_MAX_RADIUS = SEC_PARTITIONS_LEN;
			PER_MAX_DIVIDE = 6;
			PER_MAX_OPIS = 6;
			PER_MAX_VOLO = SEC_PARTITIONS_LEN;
			break;
		case 2:
			SEC_ZONES_LEN = 48;
			SEC_OUTPUTS_LEN = 48;
			SEC_PARTITIONS_LEN = 12;
			SEC_FUSES_LEN = 3;
			SEC_RUBRICA_LEN = 40;
			SEC_CODES_LEN = 48;
			SEC_KEYS_LEN = 128;
			SEC_ARM_REQUESTS_LEN = 32;
			SEC_TIMERS_LEN = 32;
			PER_MAX_AUXI = 24;
			PER_MAX_ERGO = SEC_PARTITIONS_LEN;
			PER_MAX_GEMINO = 1;
			PER_MAX_PONTIS = 1;
			PER_MAX_IMAGO = SEC_PARTITIONS_LEN;
			PER_MAX_RADIUS = SEC_PARTITIONS_LEN;
			PER_MAX_DIVIDE = 6;
			PER_MAX_OPIS = 6;
			PER_MAX_VOLO = SEC_PARTITIONS_LEN;
			break;
		case 3:
			SEC_ZONES_LEN = 128;
			SEC_OUTPUTS_LEN = 128;
			SEC_PARTITIONS_LEN = 20;
			SEC_FUSES_LEN = 3;
			// In this case the timer count is assigned earlier than in the other cases. Order does
			// not matter here, because no value in this case reads it.
			SEC_TIMERS_LEN = 32;
			SEC_RUBRICA_LEN = 100;
			SEC_CODES_LEN = 128;
			SEC_KEYS_LEN = 128;
			SEC_ARM_REQUESTS_LEN = 64;
			PER_MAX_AUXI = 40;
			PER_MAX_ERGO = SEC_PARTITIONS_LEN;
			PER_MAX_GEMINO = 2;
			PER_MAX_PONTIS = 2;
			PER_MAX_IMAGO = SEC_PARTITIONS_LEN;
			PER_MAX_RADIUS = SEC_PARTITIONS_LEN;
			PER_MAX_DIVIDE = 10;
			PER_MAX_OPIS = 10;
			PER_MAX_VOLO = SEC_PARTITIONS_LEN;
			break;
		}
		
		// These maxima do not depend on the panel type. Each one equals the largest type's value,
		// so every per-type count stays within them. Most of them are static, so each call
		// overwrites them for every instance.
		SEC_MAX_ZONES_LEN = 128;
		SEC_MAX_TIMERS_LEN = 32;
		SEC_MAX_PARTITIONS_LEN = 20;
		SEC_MAX_RUBRICA_LEN = 100;
		SEC_MAX_IP_RECEIVER_LEN = 5;
		SEC_MAX_CODES_LEN = 128;
		SEC_MAX_KEYS_LEN = 128;
		SEC_MAX_AND_ZONES_LEN = 64;
		SEC_MAX_OUTPUTS_LEN = 128;
		SEC_MAX_LOGGER_LEN = 2048;
		SEC_MAX_ARM_REQUESTS_LEN = 64;
		SEC_VOCAL_FAT_LEN = 400;
		SEC_CODES_TOTAL_LEN = 128;
		SEC_KEYS_TOTAL_LEN = 128;

		// The fixed 20 is added on top of the per-type maxima. For type 3 this gives 40 + 20 + 2 +
		// 20 + 2 + 20 + 10 + 10 + 20 = 144 entries. PER_MAX_ERGO is not part of the sum.
		SEC_PERIPHERAL_LEN = PER_MAX_AUXI + 20 + PER_MAX_GEMINO + PER_MAX_IMAGO + PER_MAX_PONTIS + PER_MAX_RADIUS + PER_MAX_DIVIDE + PER_MAX_OPIS + PER_MAX_VOLO;
		SEC_SCHEDULER_LEN = 20;
		SEC_TIMERS_FOR_SCHEDULER_LEN = 16;
		SEC_SCHEDULER_TIMERS_LEN = 64;
		
		// Integer division halves the zone count of the selected type, so 16 zones give 8 AND
		// zones and 128 give 64. This matches SEC_MAX_AND_ZONES_LEN for the largest type. It must
		// stay after the switch, which sets SEC_ZONES_LEN.
		SEC_AND_ZONES_LEN = SEC_ZONES_LEN / 2;
		SEC_VIRTUAL_KEYPADS_LEN = 1;
		SEC_SIAIP_RECEIVERS_LEN = 2;

		// Events is built only after every count above is set, and is handed this panel, so its
		// table may depend on those counts; SEC_EVENTS_LEN is taken from it, so building it
		// earlier would size the event table from stale values.
		events = new Events (this);
		SEC_EVENTS_LEN = events.getTotalEvents();
	}

	/**
	 * Same capacities as initializeConstants, plus the wireless limits and the Duo peripheral
	 * count. The event table is built as WlsEvents instead of the base Events.
	 */
	private void initializeConstantsRel1_3 () {
		switch (PanelType) {
		case 0:
		case 4:
		case 0xFF:
			SEC_ZONES_LEN = 16;
			SEC_OUTPUTS_LEN = 16;
			SEC_PARTITIONS_LEN = 8;
			SEC_FUSES_LEN = 3;
			SEC_RUBRICA_LEN = 20;
			SEC_CODES_LEN = 16;
			SEC_KEYS_LEN = 64;
			SEC_ARM_REQUESTS_LEN = 16;
			SEC_TIMERS_LEN = 16;
			PER_MAX_AUXI = 4;
			PER_MAX_ERGO = SEC_PARTITIONS_LEN;
			PER_MAX_GEMINO = 1;
			PER_MAX_PONTIS = 1;
			PER_MAX_IMAGO = SEC_PARTITIONS_LEN;
			PER_MAX_RADIUS = SEC_PARTITIONS_LEN;
			PER_MAX_DIVIDE = 4;
			PER_MAX_OPIS = 4;
			PER_MAX_VOLO = SEC_PARTITIONS_LEN;
			WLS_MAX_DETECTORS = 16;
			WLS_MAX_OPERA = 8;
			WLS_MAX_REPEATERS = 2;
			break;
		case 1:
			SEC_ZONES_LEN = 48;
			SEC_OUTPUTS_LEN = 48;
			SEC_PARTITIONS_LEN = 12;
			SEC_FUSES_LEN = 3;
			SEC_RUBRICA_LEN = 50;
			SEC_CODES_LEN = 48;
			SEC_KEYS_LEN = 64;
			SEC_ARM_REQUESTS_LEN = 32;
			SEC_TIMERS_LEN = 16;
			PER_MAX_AUXI = 24;
			PER_MAX_ERGO = SEC_PARTITIONS_LEN;
			PER_MAX_GEMINO = 1;
			PER_MAX_PONTIS = 1;
			PER_MAX_IMAGO = SEC_PARTITIONS_LEN;
			PER_MAX_RADIUS = SEC_PARTITIONS_LEN;
			PER_MAX_DIVIDE = 6;
			PER_MAX_OPIS = 6;
			PER_MAX_VOLO = SEC_PARTITIONS_LEN;
			WLS_MAX_DETECTORS = 48;
			WLS_MAX_OPERA = 12;
			WLS_MAX_REPEATERS = 2;
			break;
		case 2:
			SEC_ZONES_LEN = 48;
			SEC_OUTPUTS_LEN = 48;
			SEC_PARTITIONS_LEN = 12;
			SEC_FUSES_LEN = 3;
			SEC_RUBRICA_LEN = 40;
			SEC_CODES_LEN = 48;
			SEC_KEYS_LEN = 128;
			SEC_ARM_REQUESTS_LEN = 32;
			SEC_TIMERS_LEN = 32;
			PER_MAX_AUXI = 24;
			PER_MAX_ERGO = SEC_PARTITIONS_LEN;
			PER_MAX_GEMINO = 1;
			PER_MAX_PONTIS = 1;
			PER_MAX_IMAGO = SEC_PARTITIONS_LEN;
			PER_MAX_RADIUS = SEC_PARTITIONS_LEN;
			PER_MAX_DIVIDE = 6;
			PER_MAX_OPIS = 6;
			PER_MAX_VOLO = SEC_PARTITIONS_LEN;
			WLS_MAX_DETECTORS = 48;
			WLS_MAX_OPERA = 12;
			WLS_MAX_REPEATERS = 2;
			break;
		case 3:
			SEC_ZONES_LEN = 128;
			SEC_OUTPUTS_LEN = 128;
			SEC_PARTITIONS_LEN = 20;
			SEC_FUSES_LEN = 3;
			SEC_TIMERS_LEN = 32;
			SEC_RUBRICA_LEN = 100;
			SEC_CODES_LEN = 128;
			SEC_KEYS_LEN = 128;
			SEC_ARM_REQUESTS_LEN = 64;
			PER_MAX_AUXI = 40;
			PER_MAX_ERGO = SEC_PARTITIONS_LEN;
			PER_MAX_GEMINO = 2;
			PER_MAX_PONTIS = 2;
			PER_MAX_IMAGO = SEC_PARTITIONS_LEN;
			PER_MAX_RADIUS = SEC_PARTITIONS_LEN;
			PER_MAX_DIVIDE = 10;
			PER_MAX_OPIS = 10;
			PER_MAX_VOLO = SEC_PARTITIONS_LEN;
			WLS_MAX_DETECTORS = 64;
			WLS_MAX_OPERA = 20;
			WLS_MAX_REPEATERS = 2;
			break;
		}
		
		SEC_MAX_ZONES_LEN = 128;
		SEC_MAX_TIMERS_LEN = 32;
		SEC_MAX_PARTITIONS_LEN = 20;
		SEC_MAX_RUBRICA_LEN = 100;
		SEC_MAX_IP_RECEIVER_LEN = 5;
		SEC_MAX_CODES_LEN = 128;
		SEC_MAX_KEYS_LEN = 128;
		SEC_MAX_AND_ZONES_LEN = 64;
		SEC_MAX_OUTPUTS_LEN = 128;
		SEC_MAX_LOGGER_LEN = 2048;
		SEC_MAX_ARM_REQUESTS_LEN = 64;
		SEC_VOCAL_FAT_LEN = 400;
		SEC_CODES_TOTAL_LEN = 128;
		SEC_KEYS_TOTAL_LEN = 128;
		
		// Set here so that the peripheral sum below includes it. The base initializeConstants
		// never assigns it.
		PER_MAX_DUO = 2;
		// Same sum as the base release plus PER_MAX_DUO, which is set just above so it is counted.
		// For type 3 this gives 144 + 2 = 146.
		SEC_PERIPHERAL_LEN = PER_MAX_AUXI + 20 + PER_MAX_GEMINO + PER_MAX_IMAGO + PER_MAX_PONTIS + PER_MAX_RADIUS + PER_MAX_DIVIDE + PER_MAX_OPIS + PER_MAX_VOLO + PER_MAX_DUO;
		// Sum of the three wireless maxima from the switch. For type 3 this gives 2 + 64 + 20 =
		// 86, and for type 0 it gives 2 + 16 + 8 = 26.
		SEC_WLS_LEN = WLS_MAX_REPEATERS+WLS_MAX_DETECTORS+WLS_MAX_OPERA;
		SEC_SCHEDULER_LEN = 20;
		SEC_TIMERS_FOR_SCHEDULER_LEN = 16;
		SEC_SCHEDULER_TIMERS_LEN = 64;
		SEC_AND_ZONES_LEN = SEC_ZONES_LEN / 2;
		SEC_VIRTUAL_KEYPADS_LEN = 1;
		SEC_SIAIP_RECEIVERS_LEN = 2;

		// The wireless event table is created after SEC_WLS_LEN and the other counts are set, for
		// the same ordering reason as in the base release.
		events = new WlsEvents (this);
		SEC_EVENTS_LEN = events.getTotalEvents();
	}
	
	/**
	 * Capacities are the same as release 1.3. Only the event table class differs: here it is
	 * IMQEvents.
	 */
	private void initializeConstantsRel1_4 () {
		switch (PanelType) {
		case 0:
		case 4:
		case 0xFF:
			SEC_ZONES_LEN = 16;
			SEC_OUTPUTS_LEN = 16;
			SEC_PARTITIONS_LEN = 8;
			SEC_FUSES_LEN = 3;
			SEC_RUBRICA_LEN = 20;
			SEC_CODES_LEN = 16;
			SEC_KEYS_LEN = 64;
			SEC_ARM_REQUESTS_LEN = 16;
			SEC_TIMERS_LEN = 16;
			PER_MAX_AUXI = 4;
			PER_MAX_ERGO = SEC_PARTITIONS_LEN;
			PER_MAX_GEMINO = 1;
			PER_MAX_PONTIS = 1;
			PER_MAX_IMAGO = SEC_PARTITIONS_LEN;
			PER_MAX_RADIUS = SEC_PARTITIONS_LEN;
			PER_MAX_DIVIDE = 4;
			PER_MAX_OPIS = 4;
			PER_MAX_VOLO = SEC_PARTITIONS_LEN;
			WLS_MAX_DETECTORS = 16;
			WLS_MAX_OPERA = 8;
			WLS_MAX_REPEATERS = 2;
			break;
		case 1:
			SEC_ZONES_LEN = 48;
			SEC_OUTPUTS_LEN = 48;
			SEC_PARTITIONS_LEN = 12;
			SEC_FUSES_LEN = 3;
			SEC_RUBRICA_LEN = 50;
			SEC_CODES_LEN = 48;
			SEC_KEYS_LEN = 64;
			SEC_ARM_REQUESTS_LEN = 32;
			SEC_TIMERS_LEN = 16;
			PER_MAX_AUXI = 24;
			PER_MAX_ERGO = SEC_PARTITIONS_LEN;
			PER_MAX_GEMINO = 1;
			PER_MAX_PONTIS = 1;
			PER_MAX_IMAGO = SEC_PARTITIONS_LEN;
			PER_MAX_RADIUS = SEC_PARTITIONS_LEN;
			PER_MAX_DIVIDE = 6;
			PER_MAX_OPIS = 6;
			PER_MAX_VOLO = SEC_PARTITIONS_LEN;
			WLS_MAX_DETECTORS = 48;
			WLS_MAX_OPERA = 12;
			WLS_MAX_REPEATERS = 2;
			break;
		case 2:
			SEC_ZONES_LEN = 48;
			SEC_OUTPUTS_LEN = 48;
			SEC_PARTITIONS_LEN = 12;
			SEC_FUSES_LEN = 3;
			SEC_RUBRICA_LEN = 40;
			SEC_CODES_LEN = 48;
			SEC_KEYS_LEN = 128;
			SEC_ARM_REQUESTS_LEN = 32;
			SEC_TIMERS_LEN = 32;
			PER_MAX_AUXI = 24;
			PER_MAX_ERGO = SEC_PARTITIONS_LEN;
			PER_MAX_GEMINO = 1;
			PER_MAX_PONTIS = 1;
			PER_MAX_IMAGO = SEC_PARTITIONS_LEN;
			PER_MAX_RADIUS = SEC_PARTITIONS_LEN;
			PER_MAX_DIVIDE = 6;
			PER_MAX_OPIS = 6;
			PER_MAX_VOLO = SEC_PARTITIONS_LEN;
			WLS_MAX_DETECTORS = 48;
			WLS_MAX_OPERA = 12;
			WLS_MAX_REPEATERS = 2;
			break;
		case 3:
			SEC_ZONES_LEN = 128;
			SEC_OUTPUTS_LEN = 128;
			SEC_PARTITIONS_LEN = 20;
			SEC_FUSES_LEN = 3;
			SEC_TIMERS_LEN = 32;
			SEC_RUBRICA_LEN = 100;
			SEC_CODES_LEN = 128;
			SEC_KEYS_LEN = 128;
			SEC_ARM_REQUESTS_LEN = 64;
			PER_MAX_AUXI = 40;
			PER_MAX_ERGO = SEC_PARTITIONS_LEN;
			PER_MAX_GEMINO = 2;
			PER_MAX_PONTIS = 2;
			PER_MAX_IMAGO = SEC_PARTITIONS_LEN;
			PER_MAX_RADIUS = SEC_PARTITIONS_LEN;
			PER_MAX_DIVIDE = 10;
			PER_MAX_OPIS = 10;
			PER_MAX_VOLO = SEC_PARTITIONS_LEN;
			WLS_MAX_DETECTORS = 64;
			WLS_MAX_OPERA = 20;
			WLS_MAX_REPEATERS = 2;
			break;
		}
		
		SEC_MAX_ZONES_LEN = 128;
		SEC_MAX_TIMERS_LEN = 32;
		SEC_MAX_PARTITIONS_LEN = 20;
		SEC_MAX_RUBRICA_LEN = 100;
		SEC_MAX_IP_RECEIVER_LEN = 5;
		SEC_MAX_CODES_LEN = 128;
		SEC_MAX_KEYS_LEN = 128;
		SEC_MAX_AND_ZONES_LEN = 64;
		SEC_MAX_OUTPUTS_LEN = 128;
		SEC_MAX_LOGGER_LEN = 2048;
		SEC_MAX_ARM_REQUESTS_LEN = 64;
		SEC_VOCAL_FAT_LEN = 400;
		SEC_CODES_TOTAL_LEN = 128;
		SEC_KEYS_TOTAL_LEN = 128;
		
		PER_MAX_DUO = 2;
		// Same as release 1.3. For type 0 this gives 4 + 20 + 1 + 8 + 1 + 8 + 4 + 4 + 8 + 2 = 60.
		SEC_PERIPHERAL_LEN = PER_MAX_AUXI + 20 + PER_MAX_GEMINO + PER_MAX_IMAGO + PER_MAX_PONTIS + PER_MAX_RADIUS + PER_MAX_DIVIDE + PER_MAX_OPIS + PER_MAX_VOLO + PER_MAX_DUO;
		SEC_WLS_LEN = WLS_MAX_REPEATERS+WLS_MAX_DETECTORS+WLS_MAX_OPERA;
		SEC_SCHEDULER_LEN = 20;
		SEC_TIMERS_FOR_SCHEDULER_LEN = 16;
		SEC_SCHEDULER_TIMERS_LEN = 64;
		SEC_AND_ZONES_LEN = SEC_ZONES_LEN / 2;
		SEC_VIRTUAL_KEYPADS_LEN = 1;
		SEC_SIAIP_RECEIVERS_LEN = 2;

		// Built last so that IMQEvents sees the final counts. The event total is then read back
		// from it.
		events = new IMQEvents (this);
		SEC_EVENTS_LEN = events.getTotalEvents();
	}

    
    
    
    /**
     * Sets the table lengths for release 1.5 panels from PanelType. Values 0, 4 and the initial
     * 255 all get the LARES sizes. Any other value matches no case and keeps whatever lengths were
     * already assigned.
     */
    private void initializeConstantsRel1_5() {
            switch (PanelType) {
                case 0: // LARES
                case 4: // LARES4
                case 255:
                    SEC_ZONES_LEN = 16;
                    SEC_OUTPUTS_LEN = 16;
                    SEC_PARTITIONS_LEN = 8;
                    SEC_FUSES_LEN = 3;
                    SEC_RUBRICA_LEN = 20;
                    SEC_CODES_LEN = 16;
                    SEC_KEYS_LEN = 64;
                    SEC_ARM_REQUESTS_LEN = 16;
                    SEC_TIMERS_LEN = 16;

                    PER_MAX_AUXI = 4;
                    PER_MAX_ERGO = SEC_PARTITIONS_LEN;
                    PER_MAX_GEMINO = 1;
                    PER_MAX_PONTIS = 1;
                    PER_MAX_IMAGO = SEC_PARTITIONS_LEN;
                    PER_MAX_RADIUS = SEC_PARTITIONS_LEN;
                    PER_MAX_DIVIDE = 4;
                    PER_MAX_OPIS = 4;
                    PER_MAX_VOLO = SEC_PARTITIONS_LEN;

                    WLS_MAX_DETECTORS = 16;
                    WLS_MAX_OPERA = 8;
                    WLS_MAX_REPEATERS = 2;
                    break;
                case 1: // VELVET
                    SEC_ZONES_LEN = 48;
                    SEC_OUTPUTS_LEN = 48;
                    SEC_PARTITIONS_LEN = 12;
                    SEC_FUSES_LEN = 3;
                    SEC_RUBRICA_LEN = 50;
                    SEC_CODES_LEN = 48;
                    SEC_KEYS_LEN = 64;
                    SEC_ARM_REQUESTS_LEN = 32;
                    SEC_TIMERS_LEN = 16;

                    PER_MAX_AUXI = 24;
                    PER_MAX_ERGO = SEC_PARTITIONS_LEN;
                    PER_MAX_GEMINO = 1;
                    PER_MAX_PONTIS = 1;
                    PER_MAX_IMAGO = SEC_PARTITIONS_LEN;
                    PER_MAX_RADIUS = SEC_PARTITIONS_LEN;
                    PER_MAX_DIVIDE = 6;
                    PER_MAX_DIVIDE = 6;
                    PER_MAX_VOLO = SEC_PARTITIONS_LEN;

                    WLS_MAX_DETECTORS = 48;
                    WLS_MAX_OPERA = 12;
                    WLS_MAX_REPEATERS = 2;
                    break;
                case 2: // IDEA,minoton
                    SEC_ZONES_LEN = 48;
                    SEC_OUTPUTS_LEN = 48;
                    SEC_PARTITIONS_LEN = 12;
                    SEC_FUSES_LEN = 3;
                    SEC_RUBRICA_LEN = 50;
                    SEC_CODES_LEN = 48;
                    SEC_KEYS_LEN = 128;
                    SEC_ARM_REQUESTS_LEN = 32;
                    SEC_TIMERS_LEN = 32;

                    PER_MAX_AUXI = 24;
                    PER_MAX_ERGO = SEC_PARTITIONS_LEN;
                    PER_MAX_GEMINO = 1;
                    PER_MAX_PONTIS = 1;
                    PER_MAX_IMAGO = SEC_PARTITIONS_LEN;
                    PER_MAX_RADIUS = SEC_PARTITIONS_LEN;
                    PER_MAX_DIVIDE = 6;
                    PER_MAX_OPIS = 6;
                    PER_MAX_VOLO = SEC_PARTITIONS_LEN;

                    WLS_MAX_DETECTORS = 48;
                    WLS_MAX_OPERA = 12;
                    WLS_MAX_REPEATERS = 2;
                    break;
                case 3: // LEONARDO
                    SEC_ZONES_LEN = 128;
                    SEC_OUTPUTS_LEN = 128;
                    SEC_PARTITIONS_LEN = 20;
                    SEC_FUSES_LEN = 3;
                    SEC_TIMERS_LEN = 32;
                    SEC_RUBRICA_LEN = 100;
                    SEC_CODES_LEN = 128;
                    SEC_KEYS_LEN = 128;
                    SEC_ARM_REQUESTS_LEN = 64;

                    PER_MAX_AUXI = 40;
                    PER_MAX_ERGO = SEC_PARTITIONS_LEN;
                    PER_MAX_GEMINO = 2;
                    PER_MAX_PONTIS = 2;
                    PER_MAX_IMAGO = SEC_PARTITIONS_LEN;
                    PER_MAX_RADIUS = SEC_PARTITIONS_LEN;
                    PER_MAX_DIVIDE = 10;
                    PER_MAX_OPIS = 10;
                    PER_MAX_VOLO = SEC_PARTITIONS_LEN;

                    WLS_MAX_DETECTORS = 64;
                    WLS_MAX_OPERA = 20;
                    WLS_MAX_REPEATERS = 2;

                    break;
            }

            // These maxima do not depend on PanelType. Most of them are static, so every Lares
            // instance shares them and the last initializer run decides their values.
            // SEC_MAX_KEYS_LEN is an instance field and is not shared.
            SEC_MAX_ZONES_LEN = 128;
            SEC_MAX_TIMERS_LEN = 32;
            SEC_MAX_PARTITIONS_LEN = 20;
            SEC_MAX_RUBRICA_LEN = 100;
            SEC_MAX_IP_RECEIVER_LEN = 5;
            SEC_MAX_CODES_LEN = 128;
            SEC_MAX_KEYS_LEN = 128;
            SEC_MAX_AND_ZONES_LEN = 64;
            SEC_MAX_OUTPUTS_LEN = 128;
            SEC_MAX_LOGGER_LEN = 2048;
            SEC_MAX_ARM_REQUESTS_LEN = 64;
            SEC_VOCAL_FAT_LEN = 400;
            SEC_CODES_TOTAL_LEN = 128;
            SEC_KEYS_TOTAL_LEN = 128;
            PER_MAX_DUO = 2;

            // This is the peripheral table length, and the fixed 20 is added on top of the
            // per-type maxima. PER_MAX_ERGO is not part of the sum. For LARES the sum is
            // 4+20+1+8+1+8+4+4+8+2 = 60.
            SEC_PERIPHERAL_LEN = PER_MAX_AUXI + 20 + PER_MAX_GEMINO + PER_MAX_IMAGO + PER_MAX_PONTIS + PER_MAX_RADIUS + PER_MAX_DIVIDE + PER_MAX_OPIS
                    + PER_MAX_VOLO + PER_MAX_DUO;
            // In release 1.5 the wireless table holds only repeaters, detectors and opera. For
            // LARES that gives 2+16+8 = 26.
            SEC_WLS_LEN = WLS_MAX_REPEATERS + WLS_MAX_DETECTORS + WLS_MAX_OPERA;
            SEC_SCHEDULER_LEN = 20;
            SEC_TIMERS_FOR_SCHEDULER_LEN = 16;
            SEC_SCHEDULER_TIMERS_LEN = 64;
            // There is one AND zone for every two zones, using integer division. LARES gets 16/2 =
            // 8 and LEONARDO gets 128/2 = 64, which equals SEC_MAX_AND_ZONES_LEN.
            SEC_AND_ZONES_LEN = SEC_ZONES_LEN / 2;
            SEC_VIRTUAL_KEYPADS_LEN = 1;
            SEC_SIAIP_RECEIVERS_LEN = 2;
            // The events manager is built last and receives this only after every length above is
            // set. SEC_EVENTS_LEN is then read from it, so this order must stay.
            events = new Events1_5(this);
            SEC_EVENTS_LEN = events.getTotalEvents();
        }

    
    
    /**
     * Sets the table lengths for release 1.6 panels. The structure matches release 1.5, with these
     * differences: the wireless IMAGO and AUXI maxima, larger opera counts, 512 keys for LEONARDO,
     * and the UDE and microevent maxima.
     */
    private void initializeConstantsRel1_6() {
            switch (PanelType) {
                case 0: // LARES
                case 4: // LARES4
                case 255:
                    SEC_ZONES_LEN = 16;
                    SEC_OUTPUTS_LEN = 16;
                    SEC_PARTITIONS_LEN = 8;
                    SEC_FUSES_LEN = 3;
                    SEC_RUBRICA_LEN = 20;
                    SEC_CODES_LEN = 16;
                    SEC_KEYS_LEN = 64;
                    SEC_ARM_REQUESTS_LEN = 16;
                    SEC_TIMERS_LEN = 16;

                    PER_MAX_AUXI = 4;
                    PER_MAX_ERGO = SEC_PARTITIONS_LEN;
                    PER_MAX_GEMINO = 1;
                    PER_MAX_PONTIS = 1;
                    PER_MAX_IMAGO = SEC_PARTITIONS_LEN;
                    PER_MAX_RADIUS = SEC_PARTITIONS_LEN;
                    PER_MAX_DIVIDE = 4;
                    PER_MAX_OPIS = 4;
                    PER_MAX_VOLO = SEC_PARTITIONS_LEN;

                    WLS_MAX_DETECTORS = 16;
                    WLS_MAX_OPERA = 16;
                    WLS_MAX_REPEATERS = 2;
                    WLS_MAX_IMAGO = 2;
                    WLS_MAX_AUXI = 16;
                    break;
                case 1: // VELVET
                    SEC_ZONES_LEN = 48;
                    SEC_OUTPUTS_LEN = 48;
                    SEC_PARTITIONS_LEN = 12;
                    SEC_FUSES_LEN = 3;
                    SEC_RUBRICA_LEN = 50;
                    SEC_CODES_LEN = 48;
                    SEC_KEYS_LEN = 64;
                    SEC_ARM_REQUESTS_LEN = 32;
                    SEC_TIMERS_LEN = 16;

                    PER_MAX_AUXI = 24;
                    PER_MAX_ERGO = SEC_PARTITIONS_LEN;
                    PER_MAX_GEMINO = 1;
                    PER_MAX_PONTIS = 1;
                    PER_MAX_IMAGO = SEC_PARTITIONS_LEN;
                    PER_MAX_RADIUS = SEC_PARTITIONS_LEN;
                    PER_MAX_DIVIDE = 6;
                    PER_MAX_OPIS = 6;
                    PER_MAX_VOLO = SEC_PARTITIONS_LEN;

                    WLS_MAX_DETECTORS = 48;
                    WLS_MAX_OPERA = 48;
                    WLS_MAX_REPEATERS = 2;
                    WLS_MAX_IMAGO = 3;
                    WLS_MAX_AUXI = 48;
                    break;
                case 2: // IDEA,minoton
                    SEC_ZONES_LEN = 48;
                    SEC_OUTPUTS_LEN = 48;
                    SEC_PARTITIONS_LEN = 12;
                    SEC_FUSES_LEN = 3;
                    SEC_RUBRICA_LEN = 50;
                    SEC_CODES_LEN = 48;
                    SEC_KEYS_LEN = 128;
                    SEC_ARM_REQUESTS_LEN = 32;
                    SEC_TIMERS_LEN = 32;

                    PER_MAX_AUXI = 24;
                    PER_MAX_ERGO = SEC_PARTITIONS_LEN;
                    PER_MAX_GEMINO = 1;
                    PER_MAX_PONTIS = 1;
                    PER_MAX_IMAGO = SEC_PARTITIONS_LEN;
                    PER_MAX_RADIUS = SEC_PARTITIONS_LEN;
                    PER_MAX_DIVIDE = 6;
                    PER_MAX_OPIS = 6;
                    PER_MAX_VOLO = SEC_PARTITIONS_LEN;

                    WLS_MAX_DETECTORS = 48;
                    WLS_MAX_OPERA = 48;
                    WLS_MAX_REPEATERS = 2;
                    WLS_MAX_IMAGO = 3;
                    WLS_MAX_AUXI = 48;
                    break;
                case 3: // LEONARDO
                    SEC_ZONES_LEN = 128;
                    SEC_OUTPUTS_LEN = 128;
                    SEC_PARTITIONS_LEN = 20;
                    SEC_FUSES_LEN = 3;
                    SEC_TIMERS_LEN = 32;
                    SEC_RUBRICA_LEN = 100;
                    SEC_CODES_LEN = 128;
                    // LEONARDO keys grow to 512 here. SEC_MAX_KEYS_LEN and SEC_KEYS_TOTAL_LEN
                    // below are raised to match.
                    SEC_KEYS_LEN = 512;
                    SEC_ARM_REQUESTS_LEN = 64;

                    PER_MAX_AUXI = 40;
                    PER_MAX_ERGO = SEC_PARTITIONS_LEN;
                    PER_MAX_GEMINO = 2;
                    PER_MAX_PONTIS = 2;
                    PER_MAX_IMAGO = SEC_PARTITIONS_LEN;
                    PER_MAX_RADIUS = SEC_PARTITIONS_LEN;
                    PER_MAX_DIVIDE = 10;
                    PER_MAX_OPIS = 10;
                    PER_MAX_VOLO = SEC_PARTITIONS_LEN;

                    WLS_MAX_DETECTORS = 64;
                    WLS_MAX_OPERA = 64;
                    WLS_MAX_REPEATERS = 2;
                    WLS_MAX_IMAGO = 5;
                    WLS_MAX_AUXI = 64;

                    break;
            }

            // UDE and microevent maxima are only set by the 1.6 initializer. After a 1.5
            // initialization they stay at their static default of 0 unless a 1.6 run happened
            // earlier.
            SEC_MAX_UDE = 32;
            SEC_MAX_MICROEVENTS = 128;
            SEC_MAX_ZONES_LEN = 128;
            SEC_MAX_TIMERS_LEN = 32;
            SEC_MAX_PARTITIONS_LEN = 20;
            SEC_MAX_RUBRICA_LEN = 100;
            SEC_MAX_IP_RECEIVER_LEN = 5;
            SEC_MAX_CODES_LEN = 128;
            SEC_MAX_KEYS_LEN = 512;
            SEC_MAX_AND_ZONES_LEN = 64;
            SEC_MAX_OUTPUTS_LEN = 128;
            SEC_MAX_LOGGER_LEN = 2048;
            SEC_MAX_ARM_REQUESTS_LEN = 64;
            SEC_VOCAL_FAT_LEN = 400;
            SEC_CODES_TOTAL_LEN = 128;
            SEC_KEYS_TOTAL_LEN = 512;
            PER_MAX_DUO = 2;



        SEC_PERIPHERAL_LEN = PER_MAX_AUXI + 20 + PER_MAX_GEMINO + PER_MAX_IMAGO + PER_MAX_PONTIS + PER_MAX_RADIUS + PER_MAX_DIVIDE + PER_MAX_OPIS
                + PER_MAX_VOLO + PER_MAX_DUO;
        // Release 1.6 adds wireless IMAGO and AUXI to the table. For LARES that gives 2+16+16+2+16
        // = 52.
        SEC_WLS_LEN = WLS_MAX_REPEATERS + WLS_MAX_DETECTORS + WLS_MAX_OPERA + WLS_MAX_IMAGO + WLS_MAX_AUXI;;
        SEC_SCHEDULER_LEN = 20;
        SEC_TIMERS_FOR_SCHEDULER_LEN = 16;
        SEC_SCHEDULER_TIMERS_LEN = 64;
        SEC_AND_ZONES_LEN = SEC_ZONES_LEN / 2;
        SEC_VIRTUAL_KEYPADS_LEN = 1;
        // Release 1.6 allows 5 SIA IP receivers, against 2 in release 1.5.
        SEC_SIAIP_RECEIVERS_LEN = 5;
        // As in 1.5, the events manager is created after all lengths are set, and SEC_EVENTS_LEN
        // comes from it.
        events = new Events1_6(this);
        SEC_EVENTS_LEN = events.getTotalEvents();
    }
    /**
     * @return the Events
     */
    public Events getEventsManager() {
        return events;
    }

    public void setEventsManager(Events e) {
        events = e;
    }
    private final RequestProcessor RP = new RequestProcessor(Lares.class);

    /**
     * ritorna se è in corso la lettura/scrittura di messaggi da/verso la
     * centrale
     *
     * @return the reading_writing_messages
     */
    public boolean isReading_writing_messages() {
        return reading_writing_messages;
    }

    /**
     * Setta se è in corso la lettura/scrittura di messaggi da/verso la centrale
     *
     * @param reading_writing_messages the reading_writing_messages to set
     */
    public void setReading_writing_messages(boolean reading_writing_messages) {
        this.reading_writing_messages = reading_writing_messages;
    }
    private WebserverSizeChecker wsSizeChecker = new WebserverSizeChecker();

    /**
     * The first call creates the RequestProcessor task wrapping the shared checker. Later calls
     * reuse it. The task is only created, not scheduled.
     */
    public WebserverSizeChecker getWsSizeChecker() {
        if (null == WebserverChecker) {
            WebserverChecker = RP.create(wsSizeChecker);
        }
        return wsSizeChecker;
    }
    private RequestProcessor.Task WebserverChecker = null;

    /**
     * Returns null until getWsSizeChecker has been called at least once.
     */
    public RequestProcessor.Task getWebserverSizeCheckerTask() {
        return WebserverChecker;
    }

    /**
     * Loads the bundled certificate and exposes it as nodes made of 128-byte raw sections, keeping
     * only the sections whose isDefault check is false.
     */
    public Node[] getSSLCertificateNodes() {
        File certificate = InstalledFileLocator.getDefault().locate("modules/lib/ksenia.crt", "org.pelvabex.ksenia.lares", false);
        // No certificate installed (the locator answers null): no nodes.
        if (certificate == null || !certificate.exists()) {
            return new Node[0];
        }
        // The default value of each section is 128 bytes of 0xFF, and isDefault is evaluated
        // against it.
        byte[] def = new byte[128];
        Arrays.fill(def, (byte) 0xFF);
        byte[] dati = new byte[0];
        try {
            FileInputStream fis = new FileInputStream(certificate);
            // available() sizes the buffer, and a single read fills it.
            dati = new byte[fis.available()];
            fis.read(dati);
            fis.close();
        } catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
        List<RawDataSection> list = new ArrayList<RawDataSection>();

        // the certificate is split into 128-byte raw sections
        int fileLen = dati.length;
        // Only whole 128-byte blocks become sections. A 300-byte file gives 2 sections, covering
        // bytes 0 to 255, and the last 44 bytes are not included.
        for (int i = 0; i < fileLen / 128; i++) {
            ByteBuffer bb = ByteBuffer.allocateDirect(128);
            bb.put(dati, i * 128, 128);
            RawDataSection rds = new RawDataSection(128);

            rds.setSubIndex(0xFF);
            rds.setDefaultValue(def);
            byte[] chunk = new byte[128];
            // Rewind before get so the chunk is copied from the start of the buffer just filled.
            bb.rewind();
            bb.get(chunk);
            rds.setValue(chunk);
            // Each section gets its own parent, with index i set both in the constructor and
            // through setIndex, so sections are told apart by their block position.
            GeneralSection p = new GeneralSection(i, null, _S_SSL_CERTIFICATE_PAGE);
            p.setIndex(i);
            rds.setParent(p);
            list.add(rds);
            bb = null;
        }
        List<SectionNode> nodes = new ArrayList<SectionNode>();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            RawDataSection s = (RawDataSection) it.next();
            // Blocks for which isDefault returns true produce no node, so the returned array can
            // hold fewer entries than there are blocks.
            if (!s.isDefault()) {
                nodes.add(new SectionNode(s));
            }
        }
        return nodes.toArray(new Node[0]);
    }
    private GeneralSection httpsKeys = null;

	/**
	 * Built on first call and then reused, so every caller shares and edits the same section. The
	 * length subsection is given no value here.
	 */
	public GeneralSection getHTTPSkeys(){
		if(httpsKeys==null){
			httpsKeys = new GeneralSection(0,"CertificateKeys",_S_RSA_PRIVATE_KEY);
			ByteSubSection SslRsaPkLen = new ByteSubSection(0x80, 1);
			ByteArraySubSection SslRsaPkModulus = new ByteArraySubSection(0x80, 2);
			ByteArraySubSection SslRsaPkExponent = new ByteArraySubSection(0x80, 3);
			SslRsaPkLen.setName("SslRsaPkLen");
			SslRsaPkModulus.setName("SslRsaPkModulus");
			SslRsaPkExponent.setName("SslRsaPkExponent");
			// placeholder for the certificate key modulus
			int[] appo = new int[128];
			SslRsaPkModulus.setValue(appo);
			// placeholder for the certificate key exponent
			appo = new int[128];
			SslRsaPkExponent.setValue(appo);
			httpsKeys.setIndex(0);
			httpsKeys.addSubSection(SslRsaPkLen)
					.addSubSection(SslRsaPkModulus)
					.addSubSection(SslRsaPkExponent);
		}
		return httpsKeys;
		}
	
	/**
	 * Builds the web server settings from the device's release. Release 7 and later read ask-PIN,
	 * PIN index, PIN timeout and start-from-maps from subsections 0 to 3 of the web server config.
	 * Older releases use fixed defaults: ask PIN, index 1, 60 s timeout, no maps.
	 */
	public WebserverConfig getWebserverConfigObject(){
		WebserverConfig wc= new WebserverConfig();
		if(parseRelease(this.getVersion())>=7){
			// The flag fields are stored as integers, and any non-zero value counts as true.
			wc.setAskPin(((Integer)getWebserverConfig().getSectionAtIndex(0).getSubSection(0).getValue())!=0);
			wc.setPinIndex(((Integer)getWebserverConfig().getSectionAtIndex(0).getSubSection(1).getValue()));
			wc.setPinTimeout(((Integer)getWebserverConfig().getSectionAtIndex(0).getSubSection(2).getValue()));
			wc.setStartFromMaps(((Integer)getWebserverConfig().getSectionAtIndex(0).getSubSection(3).getValue())!=0);
		}else{
			wc.setAskPin(true);
			wc.setPinIndex(1);
			wc.setPinTimeout(60);
			wc.setStartFromMaps(false);
		}
		// The archive name depends on the release on its own: release 8 and later use ws_1_6.zip,
		// and anything older uses ws.zip.
		if(parseRelease(this.getVersion())>=8){
			wc.setWsFileName("ws_1_6.zip");
		}else{
			wc.setWsFileName("ws.zip");
		}
		return wc;
	}
	SerialPortWrapper pointToPointWrapper=null;
    /**
     * Checker runs the delayed re-registration. Mode 3 is used when bit 0 is set, and mode 4
     * otherwise, which includes the case where only bit 1 is set.
     */
    private final RequestProcessor.Task Checker = RP.create(new Runnable(){
		@Override
        public void run() {
			// Subsection 2 of remote settings holds the option bits that choose the link mode.
			Bit8SubSection opts = (Bit8SubSection) getRemoteSettings().getSectionAtIndex(0).getSubSection(2);

			if(opts.getBit0()){
				addKeyToLinkedDevices(3);
			}else{
				addKeyToLinkedDevices(4);
			}
			
		}
	});
	/**
	 * On any change to remote settings, the current point-to-point entry is removed first. Then,
	 * if bit 0 or bit 1 of the options byte is set, Checker re-adds it 2000 ms later. If both bits
	 * are set, the task is scheduled twice; the second call reschedules the pending run, so it
	 * does not queue a second one.
	 */
	private PropertyChangeListener PointToPointListener = new PropertyChangeListener(){
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			System.out.println("Remote Property Change Listener");
			// The returned wrapper is kept only when neither bit is set. Otherwise the field is
			// cleared until Checker builds a new one.
			pointToPointWrapper=removeKeyFromLinkedList();
			Bit8SubSection opts = (Bit8SubSection) getRemoteSettings().getSectionAtIndex(0).getSubSection(2);
			if(opts.getBit0()){
				pointToPointWrapper=null;
				Checker.schedule(2000);
			}
			if(opts.getBit1()){
				pointToPointWrapper=null;
				Checker.schedule(2000);
			}
		}
	};

	/**
	 * Opens a point-to-point link to the host and port in remote settings, copies this panel's
	 * identity and firmware version onto the new wrapper, and registers it under the customer/name
	 * key. Any exception is only printed, so the map may be left without an entry. The progress
	 * handle is finished in every case.
	 */
	private void addKeyToLinkedDevices(int mode) {
		ProgressHandle ph = ProgressHandleFactory.createHandle("resolving host");
		ph.start();
		ph.switchToIndeterminate();
		try {
			String remote = getRemoteSettings().getSectionAtIndex(0).getSubSection(0).getValue().toString().trim();
			// The port must already be stored as an Integer; any other type throws and the link is
			// not registered.
			int remotePort=(Integer)getRemoteSettings().getSectionAtIndex(0).getSubSection(1).getValue();
			// The firmware major, minor and build values are read before the wrapper is created,
			// so they can be copied onto it below.
			int Max= (Integer)getDeviceFirm().getSectionAtIndex(0).getSubSection("Major version").getValue();
			int Min= (Integer)getDeviceFirm().getSectionAtIndex(0).getSubSection("Minor version").getValue();
			int Build= (Integer)getDeviceFirm().getSectionAtIndex(0).getSubSection("Build").getValue();
			InetAddress appoggio;
			// If the host name cannot be resolved, the link falls back to localhost, so an entry
			// is still registered.
			try {
				appoggio = Inet4Address.getByName(remote);
			}catch (Exception e) {
				appoggio = Inet4Address.getByName("localhost");
			}
			// The wrapper replaces the field at once, even though it is put in the map only at the
			// end of the block.
			pointToPointWrapper=new SerialPortWrapper(appoggio,remotePort);
			setForcedIP(appoggio);
			// Subsection 0 of the wrapper's firmware section takes the hardcoded device name.
			pointToPointWrapper.getDeviceFirm().getSectionAtIndex(0).getSubSection(0).setValue(this.getHardcodedDeviceName());
			pointToPointWrapper.getDeviceFirm().getSectionAtIndex(1).getSubSection("CustomerCode").setValue(this.getData().getCustomersIDcustomers().getCustomercode());
			pointToPointWrapper.getDeviceFirm().getSectionAtIndex(1).getSubSection("DeviceDescription").setValue(this.getData().getName());
			pointToPointWrapper.getDeviceFirm().getSectionAtIndex(0).getSubSection("Major version").setValue(Max);
			pointToPointWrapper.getDeviceFirm().getSectionAtIndex(0).getSubSection("Minor version").setValue(Min);
			pointToPointWrapper.getDeviceFirm().getSectionAtIndex(0).getSubSection("Build").setValue(Build);
			pointToPointWrapper.getProtocolHelper().setMODE(mode);
			
			// The map key is the customer ID in hex followed by the device name.
			// removeKeyFromLinkedList builds the same key, so the two must stay in step. If the
			// name changes between add and remove, the old entry stays in the map.
			String key = Integer.toHexString(getData().getCustomersIDcustomers().getIDcustomers()) + this.getData().getName();
			// The counter is set to 1000 each time a link is registered.
			ManagerWindowTopComponent.PointToPointCounter = 1000;
			ConnectedSerialDevices.getPointToPointMap().put(key, pointToPointWrapper);
			
		} catch (Exception ex) {
			System.out.println("EXCEPTION WHILE ADDING REMOTE ITEM TO LINKED DEVICES");
		} finally {
			ph.finish();
		}
	}
	/**
	 * Removes the IP-map entry for the forced address, keyed by InetAddress.toString(), and the
	 * point-to-point entry. It returns the removed wrapper, or null if none was registered.
	 */
	private SerialPortWrapper removeKeyFromLinkedList(){
		String key = Integer.toHexString(getData().getCustomersIDcustomers().getIDcustomers()) + this.getData().getName();
		// A null forced IP means no IP-map entry was registered, so only the point-to-point entry
		// is removed.
		if (null != getForcedIP())
			ConnectedSerialDevices.getIPMap().remove(getForcedIP().toString());
		return ConnectedSerialDevices.getPointToPointMap().remove(key);
	
	}
	public GeneralSectionGroup getUDENames(){
		return _sections.get(73);
	}
	public GeneralSectionGroup getNewTimers(){
		return _sections.get(72);
	}
	public GeneralSectionGroup getMicroevents(){
		return _sections.get(71);
	}
	public GeneralSectionGroup getWlsImagoOptions(){
		return _sections.get(70);
	}
	public GeneralSectionGroup getWebserverConfig(){
		return _sections.get(69);
	}
	public GeneralSectionGroup getWlsRealtimeFaults(){
		return _sections.get(68);
	}
	public GeneralSectionGroup getBusRealtimeFaults(){
		return _sections.get(67);
	}
	public GeneralSectionGroup getSiaCodes(){
		return _sections.get(66);
	}
	public GeneralSectionGroup getLaresRuntimeWarningsMemory(){
		return _sections.get(65);
	}
	public GeneralSectionGroup getEmergencyCall(){
		return _sections.get(64);
	}
	public GeneralSectionGroup getOptions2(){
		return _sections.get(63);
	}
	public GeneralSectionGroup getStopEnroll(){
		return _sections.get(62);
	}	
	public GeneralSectionGroup getStartEnroll(){
		return _sections.get(61);
	}
	public GeneralSectionGroup getSystemTick(){
		return _sections.get(60);
	}
	public GeneralSectionGroup getWirelessRealtime(){
		return _sections.get(59);
	}
	public GeneralSectionGroup getOperaKeyDescriptions(){
		return _sections.get(58);
	}
	public GeneralSectionGroup getWlsTable(){
		return _sections.get(57);
	}
	public GeneralSectionGroup getGMT(){
		return _sections.get(56);
	}
	public GeneralSectionGroup getPeripheralRamRealtime(){
		return _sections.get(55);
	}
	public GeneralSectionGroup getSiaIPGPRSParams(){
		return _sections.get(54);
	}
	public GeneralSectionGroup getSiaIPEthParams(){
		return _sections.get(53);
	}
	public GeneralSectionGroup getSiaIPParams(){
		return _sections.get(52);
	}
	public GeneralSectionGroup getExtendedEthernet1(){
		return _sections.get(51);
	}	
	public GeneralSectionGroup getPinGroupModes(){
		return _sections.get(50);
	}	
	public GeneralSectionGroup getPinGroupNames(){
		return _sections.get(49);
	}	
	public GeneralSectionGroup getRadiusParams(){
		return _sections.get(48);
	}	
	public GeneralSectionGroup getImagoParams(){
		return _sections.get(47);
	}
	public GeneralSectionGroup getRemoteAssistance(){
		return _sections.get(46);
	}
	public GeneralSectionGroup getGPRSRemoteAssistance(){
		return _sections.get(45);
	}	
	public GeneralSectionGroup getLaresRuntimeWarnings(){
		return _sections.get(44);
	}	
	public GeneralSectionGroup getLaresRuntime(){
		return _sections.get(43);
	}	
	public GeneralSectionGroup getVoloParams(){
		return _sections.get(42);
	}	
	public GeneralSectionGroup getPontisParams(){
		return _sections.get(41);
	}	
	public GeneralSectionGroup getPeripheralsVersion(){
		return _sections.get(40);
	}
	public GeneralSectionGroup getTimersNames(){
		return _sections.get(39);
	}	
	public GeneralSectionGroup getEthernetExt(){
		return _sections.get(38);
	}
	public GeneralSectionGroup getRemoteSettings(){
		return _sections.get(37);
	}
	public GeneralSectionGroup getDeviceFirm(){
		return _sections.get(36);
	}
	public GeneralSectionGroup getZoneBypass(){
		return _sections.get(35);
	}
	public GeneralSectionGroup getPartitionArm(){
		return _sections.get(34);
	}
	public GeneralSectionGroup getOutputActivation(){
		return _sections.get(33);
	}
	public GeneralSectionGroup getTimers(){
		return _sections.get(32);
	}
	public GeneralSectionGroup getLogger(){
		return _sections.get(31);
	}
	public GeneralSectionGroup getRealtimePeripherals(){
		return _sections.get(30);
	}
	public GeneralSectionGroup getPanelOptions(){
		return _sections.get(29);
	}
	public GeneralSectionGroup getRealtimePartitions(){
		return _sections.get(28);
	}
	public GeneralSectionGroup getRealtimeOutputs(){
		return _sections.get(27);
	}
	public GeneralSectionGroup getRealtimeZones(){
		return _sections.get(26);
	}
	public GeneralSectionGroup getRfIDs(){
		return _sections.get(25);
	}
	public GeneralSectionGroup getKeys(){
		return _sections.get(24);
	}
	public GeneralSectionGroup getPins(){
		return _sections.get(23);
	}
	public GeneralSectionGroup getCodes(){
		return _sections.get(22);
	}
	public GeneralSectionGroup getKeypadMacros(){
		return _sections.get(21);
	}
	public GeneralSectionGroup getSchedulerTimers(){
		return _sections.get(20);
	}
	public GeneralSectionGroup getScheduler(){
		return _sections.get(19);
	}
	public GeneralSectionGroup getTimestamp(){
		return _sections.get(18);
	}
	public GeneralSectionGroup getGSMOptions(){
		return _sections.get(17);
	}
	public GeneralSectionGroup getEvents(){
		return _sections.get(16);
	}
	public GeneralSectionGroup getEthernetParams(){
		return _sections.get(15);
	}
	public GeneralSectionGroup getPeripheralMap(){
		return _sections.get(14);
	}
	public GeneralSectionGroup getLanguageOptions(){
		return _sections.get(13);
	}
	public GeneralSectionGroup getInstallerData(){
		return _sections.get(12);
	}
	public GeneralSectionGroup getVoiceOptions(){
		return _sections.get(11);
	}
	public GeneralSectionGroup getVocalFAT(){
		return _sections.get(10);
	}
	
	public GeneralSectionGroup getCustomerData(){
		return _sections.get(9);
	}
	
	public GeneralSectionGroup getSIMOptions(){
		return _sections.get(8);
	}
	public GeneralSectionGroup getGPRS(){
		return _sections.get(7);
	}
	public GeneralSectionGroup getPhonebook(){
		return _sections.get(6);
	}
	public GeneralSectionGroup getZonesInAnd(){
		return _sections.get(5);
	}
	public GeneralSectionGroup getPartitions(){
		return _sections.get(4);
	}
	public GeneralSectionGroup getArmRequests(){
		return _sections.get(3);
	}
	public GeneralSectionGroup getOutputs(){
		return _sections.get(2);
	}
	public GeneralSectionGroup getMainPeripheral(){
		return _sections.get(1);
	}
	public GeneralSectionGroup getZones(){
		return _sections.get(0);
	}
	/**
	 * Writes the Italian daylight-saving switch instants, as epoch seconds, into GMT subsections
	 * starting at index 2. Each year adds a pair: the March switch at 02:00 GMT, then the October
	 * switch at 03:00 GMT. The Calendar months are zero-based, so 2 is March and 9 is October.
	 */
	public void fillDefaultDaylightItaly(){

		Calendar c= GregorianCalendar.getInstance(TimeZone.getTimeZone("GMT"));
		// Filling starts one year before the current year. That year comes from the default time
		// zone, not GMT. For example, in 2024 the start is 2023, so 2023 through 2027 fill indices
		// 2 to 11.
		int year = Calendar.getInstance().get(Calendar.YEAR)-1;
		int i=2;
		if(year<=2016){
			c.set(2016, 2, 27, 2, 0,0);
			// c.set leaves the milliseconds of getInstance() in place. Dividing by 1000 drops
			// them, so the stored seconds are exact.
			this.getGMT().getSectionAtIndex(0).getSubSection(i++).setValue(c.getTime().getTime()/1000);
			c.set(2016, 9, 30, 3, 0,0);
			this.getGMT().getSectionAtIndex(0).getSubSection(i++).setValue(c.getTime().getTime()/1000);
		}
		if(year<=2017){
			c.set(2017, 2, 26, 2, 0,0);
			this.getGMT().getSectionAtIndex(0).getSubSection(i++).setValue(c.getTime().getTime()/1000);
			c.set(2017, 9, 29, 3, 0,0);
			this.getGMT().getSectionAtIndex(0).getSubSection(i++).setValue(c.getTime().getTime()/1000);
		}
		if(year<=2018){
			c.set(2018, 2, 25, 2, 0,0);
			this.getGMT().getSectionAtIndex(0).getSubSection(i++).setValue(c.getTime().getTime()/1000);
			c.set(2018, 9, 28, 3, 0,0);
			this.getGMT().getSectionAtIndex(0).getSubSection(i++).setValue(c.getTime().getTime()/1000);
		}
		if(year<=2019){
			c.set(2019, 2, 31, 2, 0,0);
			this.getGMT().getSectionAtIndex(0).getSubSection(i++).setValue(c.getTime().getTime()/1000);
			c.set(2019, 9, 27, 3, 0,0);
			this.getGMT().getSectionAtIndex(0).getSubSection(i++).setValue(c.getTime().getTime()/1000);
		}
		if(year<=2020){
			c.set(2020, 2, 29, 2, 0,0);
			this.getGMT().getSectionAtIndex(0).getSubSection(i++).setValue(c.getTime().getTime()/1000);
			c.set(2020, 9, 25, 3, 0,0);
			this.getGMT().getSectionAtIndex(0).getSubSection(i++).setValue(c.getTime().getTime()/1000);
		}
		// The i<11 guard caps the table at five years, which is indices 2 to 11. A pair that
		// starts at i=10 is still written, so i ends at 12. The unguarded blocks above can add at
		// most five pairs, so they cannot go past index 11 on their own.
		if(year<=2021 && i<11){
			c.set(2021, 2, 28, 2, 0,0);
			this.getGMT().getSectionAtIndex(0).getSubSection(i++).setValue(c.getTime().getTime()/1000);
			c.set(2021, 9, 31, 3, 0,0);
			this.getGMT().getSectionAtIndex(0).getSubSection(i++).setValue(c.getTime().getTime()/1000);
		}
		if(year<=2022 && i<11){
			c.set(2022, 2, 27, 2, 0,0);
			this.getGMT().getSectionAtIndex(0).getSubSection(i++).setValue(c.getTime().getTime()/1000);
			c.set(2022, 9, 30, 3, 0,0);
			this.getGMT().getSectionAtIndex(0).getSubSection(i++).setValue(c.getTime().getTime()/1000);
		}
		if(year<=2023 && i<11){
			c.set(2023, 2, 26, 2, 0,0);
			this.getGMT().getSectionAtIndex(0).getSubSection(i++).setValue(c.getTime().getTime()/1000);
			c.set(2023, 9, 29, 3, 0,0);
			this.getGMT().getSectionAtIndex(0).getSubSection(i++).setValue(c.getTime().getTime()/1000);
		}
		if(year<=2024 && i<11){
			c.set(2024, 2, 31, 2, 0,0);
			this.getGMT().getSectionAtIndex(0).getSubSection(i++).setValue(c.getTime().getTime()/1000);
			c.set(2024, 9, 27, 3, 0,0);
			this.getGMT().getSectionAtIndex(0).getSubSection(i++).setValue(c.getTime().getTime()/1000);
		}
		if(year<=2025 && i<11){
			c.set(2025, 2, 30, 2, 0,0);
			this.getGMT().getSectionAtIndex(0).getSubSection(i++).setValue(c.getTime().getTime()/1000);
			c.set(2025, 9, 26, 3, 0,0);
			this.getGMT().getSectionAtIndex(0).getSubSection(i++).setValue(c.getTime().getTime()/1000);
		}
		// The remaining years have no year test, only the capacity guard. From 2026 on, the table
		// still fills with five pairs, as long as the start year is no later than 2030.
		if(i<11){
			c.set(2026, 2, 29, 2, 0,0);
			this.getGMT().getSectionAtIndex(0).getSubSection(i++).setValue(c.getTime().getTime()/1000);
			c.set(2026, 9, 25, 3, 0,0);
			this.getGMT().getSectionAtIndex(0).getSubSection(i++).setValue(c.getTime().getTime()/1000);
		}
		if(i<11){
			c.set(2027, 2, 28, 2, 0,0);
			this.getGMT().getSectionAtIndex(0).getSubSection(i++).setValue(c.getTime().getTime()/1000);
			c.set(2027, 9, 31, 3, 0,0);
			this.getGMT().getSectionAtIndex(0).getSubSection(i++).setValue(c.getTime().getTime()/1000);
		}
		if(i<11){
			c.set(2028, 2, 26, 2, 0,0);
			this.getGMT().getSectionAtIndex(0).getSubSection(i++).setValue(c.getTime().getTime()/1000);
			c.set(2028, 9, 29, 3, 0,0);
			this.getGMT().getSectionAtIndex(0).getSubSection(i++).setValue(c.getTime().getTime()/1000);
		}
		if(i<11){
			c.set(2029, 2, 25, 2, 0,0);
			this.getGMT().getSectionAtIndex(0).getSubSection(i++).setValue(c.getTime().getTime()/1000);
			c.set(2029, 9, 28, 3, 0,0);
			this.getGMT().getSectionAtIndex(0).getSubSection(i++).setValue(c.getTime().getTime()/1000);
		}
		if(i<11){
			c.set(2030, 2, 31, 2, 0,0);
			this.getGMT().getSectionAtIndex(0).getSubSection(i++).setValue(c.getTime().getTime()/1000);
			c.set(2030, 9, 27, 3, 0,0);
			this.getGMT().getSectionAtIndex(0).getSubSection(i++).setValue(c.getTime().getTime()/1000);
		}
	}

        /**
         * Builds the single webserver section. AskPin defaults to 1, StartFromMaps defaults to 0,
         * PinIndex is constructed with 1, and PinTimeout is constructed with 30. The four
         * subsections are added in numeric order 1 to 4.
         */
        public GeneralSection[] generateWebserverOptions() {
        GeneralSection[] result = new GeneralSection[1];
        // These are declared as null and assigned just below. Only SubSec1 and SubSec4 get an
        // explicit default.
        ByteSubSection SubSec1 = null, SubSec2 = null, SubSec4 = null;
        WordSubSection SubSec3 = null;
        SubSec1 = new ByteSubSection(1, 1);
        SubSec2 = new ByteSubSection(1, 2);
        SubSec3 = new WordSubSection(30, 3);
        SubSec4 = new ByteSubSection(0, 4);

        SubSec1.setDefaultValue(1);
        SubSec4.setDefaultValue(0);

        SubSec1.setName("AskPin");
        SubSec2.setName("PinIndex");
        SubSec3.setName("PinTimeout");
        SubSec4.setName("StartFromMaps");
        result[0] = new GeneralSection(0, "WebserverConfig",_S_WEBSERVER);
        result[0].addSubSection(SubSec1).addSubSection(SubSec2).addSubSection(SubSec3).addSubSection(SubSec4);
        return result;
    }

    public GeneralSection[] generateOptions2Rel1() {
        return new GeneralSection[1];
    }

    /**
     * Builds one GMT section: a flags byte, a delta word, then ten 32-bit checkpoints numbered 3
     * to 12. Checkpoint names carry suffixes 0 to 9, so checkpoint i has subsection number i + 3.
     * For example, checkpoint 0 is number 3 and checkpoint 9 is number 12.
     */
    public GeneralSection[] generateGMTRel1() {
        GeneralSection result[] = new GeneralSection[1];
        Bit8SubSection SubSec1 = new Bit8SubSection(0, 1);
        WordSubSection SubSec2 = new WordSubSection(0, 2);
        Int32SubSection SubSec3[] = new Int32SubSection[10];
        for (int i = 0; i < 10; i++) {
            SubSec3[i] = new Int32SubSection(0L, i + 3);
            SubSec3[i].setName(SUB_GMT_DATETIME_CHECKPOINT + String.valueOf(i));
            SubSec3[i].setDataType(2);
        }
        SubSec1.setName(SUB_GMT_FLAGS);
        // Only bit 0 of the flags byte is captioned. The other seven bits are left without a
        // label.
        String[] b0 = { SUB_GMT_FLAGS_B0, "", "", "", "", "", "", "" };
        SubSec1.setBitCaptions(b0);
        SubSec1.setDataType(1);
        SubSec2.setName(SUB_GMT_DELTA_T);
        // 3600 is stored both as the current value and as the default, so a fresh section starts
        // equal to its default.
        SubSec2.setValue(Integer.valueOf(3600));
        SubSec2.setDefaultValue(3600);
        result[0] = new GeneralSection(0, SEC_GMT,_S_GMT);
        result[0].setIndex(0);
        result[0].addSubSection(SubSec1).addSubSection(SubSec2);
        for (int i = 0; i < 10; i++) {
            result[0].addSubSection(SubSec3[i]);
        }
        return result;
    }

    /**
     * Builds 144 identical sections, one per index 0 to 143. The section id, the index and the
     * name suffix all equal i. Each section gets its own six new subsection objects, numbered 1 to
     * 6, so no subsection instance is shared between sections.
     */
    public GeneralSection[] generateRealtimeRamPerifericheRel1() {
        GeneralSection result[] = new GeneralSection[144];
        Int32SubSection SubSec1 = null, SubSec2 = null;
        ByteSubSection SubSec3 = null, SubSec4 = null, SubSec5 = null, SubSec6 = null;
        for (int i = 0; i < 144; i++) {
            SubSec1 = new Int32SubSection(0L, 1);
            SubSec2 = new Int32SubSection(0L, 2);
            SubSec3 = new ByteSubSection(0, 3);
            SubSec4 = new ByteSubSection(0, 4);
            SubSec5 = new ByteSubSection(0, 5);
            SubSec6 = new ByteSubSection(0, 6);
            SubSec1.setName(SUB_REALTIME_PERIFERICHE_RAM_TIMER);
            SubSec2.setName(SUB_REALTIME_PERIFERICHE_RAM_TIMER_RIT);
            SubSec3.setName(SUB_REALTIME_PERIFERICHE_RAM_STATE);
            SubSec4.setName(SUB_REALTIME_PERIFERICHE_RAM_FLAGS);
            SubSec5.setName(SUB_REALTIME_PERIFERICHE_RAM_BATTERY);
            SubSec6.setName(SUB_REALTIME_PERIFERICHE_RAM_MAINS);
            result[i] = new GeneralSection(i+ 0, SEC_REALTIME_PERIFERICHE_RAM + " " + String.valueOf(i),77);
            result[i].setIndex(i);
            result[i].addSubSection(SubSec1).addSubSection(SubSec2);
            result[i].addSubSection(SubSec3).addSubSection(SubSec4);
            result[i].addSubSection(SubSec5).addSubSection(SubSec6);
        }
        return result;
    }

    public GeneralSection[] generateRealtimeRamPerifericheRel2() {
        GeneralSection result[] = new GeneralSection[146];
        return result;
    }

    /**
     * The GPRS section reuses the Ethernet client and server caption names, has no defaults, and
     * adds the server (2) before the client (1).
     */
    public GeneralSection[] generateSIAGPRSRel1() {
        GeneralSection[] result = new GeneralSection[1];
        WordSubSection SubSec1 = new WordSubSection(0, 1);
        WordSubSection SubSec2 = new WordSubSection(0, 2);
        SubSec1.setName(SUB_SIA_IP_ETH_CLIENT);
        SubSec2.setName(SUB_SIA_IP_ETH_SERVER);
        result[0] = new GeneralSection(0, SEC_SIA_IP_GPRS,_S_SIAIP_ON_GPRS);
        result[0].setIndex(0);
        result[0].addSubSection(SubSec2).addSubSection(SubSec1);
        return result;
    }

    /**
     * Adds the server (2) before the client (1). Here the client defaults to 2024 and the server
     * to 2025.
     */
    public GeneralSection[] generateSIAETHRel1() {
        GeneralSection[] result = new GeneralSection[1];
        WordSubSection SubSec1 = new WordSubSection(0, 1);
        WordSubSection SubSec2 = new WordSubSection(0, 2);
        SubSec1.setName(SUB_SIA_IP_ETH_CLIENT);
        SubSec2.setName(SUB_SIA_IP_ETH_SERVER);
        SubSec1.setDefaultValue(2024);
        SubSec2.setDefaultValue(2025);
        result[0] = new GeneralSection(0, SEC_SIA_IP_ETH,_S_SIAIP_ON_ETH);
        result[0].setIndex(0);
        result[0].addSubSection(SubSec2).addSubSection(SubSec1);
        return result;
    }


    /**
     * Builds the single SIA-over-IP section. Subsections are added in the order flags, 3, 2, 5, 4,
     * 6 to 10, so each server port comes before its client port. The number passed to each
     * subsection constructor is therefore not its position in the section, and reordering the
     * addSubSection chain changes the layout even though the numbers stay the same.
     */
    public GeneralSection[] generateSiaIPRel1() {
        GeneralSection[] result = new GeneralSection[1];
        Bit16SubSection SubSec1 = new Bit16SubSection(0, 1);
        WordSubSection SubSec2 = new WordSubSection(0, 2);
        WordSubSection SubSec3 = new WordSubSection(0, 3);
        WordSubSection SubSec4 = new WordSubSection(0, 4);
        WordSubSection SubSec5 = new WordSubSection(0, 5);
        ByteSubSection SubSec6 = new ByteSubSection(30,6);
        ByteSubSection SubSec7 = new ByteSubSection(0,7);
        Int32SubSection SubSec8 = new Int32SubSection(0L, 8);
        ByteSubSection SubSec9 = new ByteSubSection(0, 9);
        ByteArraySubSection SubSec10 = new ByteArraySubSection(129, 10);
        SubSec1.setName(SUB_SIA_IP_FLAGS);
        // Only bits 0, 1 and 14 of the 16-bit flags get captions. Every other entry is an empty
        // string, so those bits appear without a label.
        String[] b0 = { SUB_SIA_IP_FLAGS_B0, SUB_SIA_IP_FLAGS_B1, "", "", "", "", "", "","", "", "", "", "", "", SUB_SIA_IP_FLAGS_B14, "" , "" };
        SubSec1.setBitCaptions(b0);
        SubSec2.setName(SUB_SIA_IP_ETH_CLIENT);
        SubSec3.setName(SUB_SIA_IP_ETH_SERVER);
        SubSec4.setName(SUB_SIA_IP_GPRS_CLIENT);
        SubSec5.setName(SUB_SIA_IP_GPRS_SERVER);
        SubSec6.setName(SUB_SIA_IP_TO_SEND_DATA);
        SubSec7.setName(SUB_SIA_IP_BACKUP_ENTRY_LOOKUP);
        SubSec8.setName(SUB_SIA_IP_KEEP_ALIVE);
        SubSec9.setName(SUB_SIA_IP_MAX_SUPERVISION_FAIL);
        SubSec10.setName(SUB_SIA_IP_UNUSED);
        // Default ports for this section are Ethernet client 2025, Ethernet server 2024, GPRS
        // client 2027 and GPRS server 2026.
        SubSec2.setDefaultValue(2025);
        SubSec3.setDefaultValue(2024);
        SubSec4.setDefaultValue(2027);
        SubSec5.setDefaultValue(2026);
        SubSec8.setDefaultValue(10);
        // The caption array must be installed and sized to getRango() before setByteCaption is
        // called by index. Each entry is then filled with an empty string so that no caption is
        // left null.
        String[] SubSec10Cap = new String[SubSec10.getRango()];
        SubSec10.setByteCaptions(SubSec10Cap);
        for (int i = 0; i < SubSec10.getRango(); i++) {
            SubSec10.setByteCaption("", i);
        }
        result[0] = new GeneralSection(0, SEC_SIA_IP,_S_SIAIP);
        result[0].setIndex(0);
        // Add order is server before client for both Ethernet and GPRS, matching the Ethernet and
        // GPRS sections below.
        result[0].addSubSection(SubSec1).addSubSection(SubSec3).addSubSection(SubSec2).addSubSection(SubSec5).addSubSection(SubSec4).addSubSection(SubSec6).addSubSection(SubSec7).addSubSection(SubSec8).addSubSection(SubSec9).addSubSection(SubSec10);
        return result;
    }
    
    /**
     * Builds one Ethernet extension section: flags, two 32-bit periods (defaults 1800 and 900), a
     * 48-character NTP server name, and the SMTP port word (default 25). Only flag bits 0 and 1
     * are captioned.
     */
    public GeneralSection[] generateEthernetExt1Rel1() {
        GeneralSection result[] = new GeneralSection[1];
        Bit8SubSection SubSec1 = new Bit8SubSection(0, 1);
        Int32SubSection SubSec2 = new Int32SubSection(0L, 2);
        Int32SubSection SubSec3 = new Int32SubSection(0L, 3);
        StringSubSection SubSec4 = new StringSubSection(48, 4);
        WordSubSection SubSec5 = new WordSubSection(0, 5);
        SubSec1.setName(SUB_ETHERNET_EXT_1_FLAGS);
        SubSec2.setName(SUB_ETHERNET_EXT_1_NTP_CLIENT_PERIOD);
        SubSec3.setName(SUB_ETHERNET_EXT_1_NTP_CLIENT_PERIOD_ERROR);
        SubSec4.setName(SUB_ETHERNET_EXT_1_NTP_SERVER);
        SubSec5.setName(SUB_ETHERNET_EXT_1_SMTP_PORT);
        SubSec5.setDefaultValue(25);
        SubSec2.setDefaultValue(1800L);
        SubSec3.setDefaultValue(900L);
        SubSec4.setDefaultValue("it.pool.ntp.org");
        String[] b0 = { SUB_ETHERNET_EXT_1_FLAGS_B0, SUB_ETHERNET_EXT_1_FLAGS_B1, "", "", "", "", "", "" };
        SubSec1.setBitCaptions(b0);
        result[0] = new GeneralSection(0, SEC_ETHERNET_EXT_1,_S_ETHERNET_INTERFACE_EXT1);
        result[0].setIndex(0);
        result[0].addSubSection(SubSec1).addSubSection(SubSec2).addSubSection(SubSec3).addSubSection(SubSec4).addSubSection(SubSec5);
        return result;
    }
	
	public GeneralSection[] generatePinGroupModesRel2() {
		return new LaresDragableSection[16];
	}
	/**
	 * Builds 16 draggable pin group mode sections, each holding a 32-character description and a
	 * 4-byte mode array captioned G1 to G4.
	 */
	public GeneralSection[] generatePinGroupModesRel1() {
		LaresDragableSection[] result = new LaresDragableSection[16];
		for (int i = 0; i < 16; i++) {
			StringSubSection SubSec1 = new StringSubSection(32, 1);
			ByteArraySubSection SubSec2 = new ByteArraySubSection(4,2);
			SubSec1.setName(SUB_PIN_GROUP_MODES_DESCRIZIONE);
			SubSec2.setName(SUB_PIN_GROUP_MODES_MODES);
			// The caption array has to be in place before the per-byte captions are written by
			// index 0 to 3.
			String[] captions = new String[4];
			SubSec2.setByteCaptions(captions);
			for (int k=0; k<4; k++) {
				SubSec2.setByteCaption("G"+String.valueOf(k+1),k);
			}
			SubSec1.setDefaultCaption(NbBundle.getMessage(Lares.class,"DEFAULT_PINCODE_GROUP_MODE",Integer.valueOf(i+1)));
			// Mode 0 starts with all four bytes set to 2, and mode 1 with all four set to 1. Both
			// are given the disabled group-mode text as their value. Modes 2 to 15 keep only the
			// default caption.
			if (i==0) {
				for (int k=0; k<4; k++) {
					SubSec2.setByte(k, 2);
				}
				SubSec1.setValue(NbBundle.getMessage(Lares.class,"GROUP_MODE_DISABLE"));				
			}
			if (i==1) {
				for (int k=0; k<4; k++) {
					SubSec2.setByte(k, 1);
				}
				SubSec1.setValue(NbBundle.getMessage(Lares.class,"GROUP_MODE_DISABLE"));				
			}
			// The default for every mode, including modes 0 and 1, is 255 in each of the four
			// bytes. This is set after the per-mode bytes above.
			SubSec2.setDefaultValue(new int[] {255,255,255,255});
			SubSec2.setDataType(2);
			// Section titles are numbered from 1 (i + 1), while the id and the index are numbered
			// from 0.
			result[i] = new LaresDragableSection(0+i, SEC_PIN_GROUP_MODES + " " + String.valueOf(i + 1),_S_MODE_GROUP_PINTAG,12);
			result[i].setIndex(i);
			result[i].addSubSection(SubSec1).addSubSection(SubSec2);
		}
		return result;
	}

    /**
     * Builds four single-field pin group name sections. The default caption is numbered 1 to 4 and
     * the default value is empty.
     */
    private GeneralSection[] generatePinGroupNamesRel1() {
        StringSubSection SubSec1;
        GeneralSection[] result = new GeneralSection[4];
        for (int i = 0; i < 4; i++) {
            SubSec1 = new StringSubSection(32, 1);
            SubSec1.setName(SUB_PIN_GROUP_DESCRIZIONE);
            SubSec1.setDefaultCaption(NbBundle.getMessage(Lares.class,"DEFAULT_PINCODE_GROUP",Integer.valueOf(i+1)));
            SubSec1.setDefaultValue("");
            result[i] = new GeneralSection(i, SEC_PIN_GROUP + " " + String.valueOf(i + 1),_S_GROUP_PINTAG);
            result[i].setIndex(i);
            result[i].addSubSection(SubSec1);
        }
        return result;
    }

    /**
     * Builds 32 sections. The same numbered timed-state message is used for both the section title
     * and the default caption, so the title carries no separate section prefix.
     */
    private GeneralSection[] generatePinGroupNamesRel2() {
        StringSubSection SubSec1;
        GeneralSection[] result = new GeneralSection[32];
        for (int i = 0; i < 32; i++) {
            SubSec1 = new StringSubSection(32, 1);
            SubSec1.setName(SUB_PIN_GROUP_DESCRIZIONE);
            SubSec1.setDefaultCaption(NbBundle.getMessage(Lares.class, "DEFAULT_TIMED_STATE", Integer.valueOf(i+1)));
            SubSec1.setDefaultValue("");
            result[i] = new GeneralSection(i, NbBundle.getMessage(Lares.class, "DEFAULT_TIMED_STATE",Integer.valueOf(i+1)),_S_GROUP_PINTAG);
            result[i].setIndex(i);
            result[i].addSubSection(SubSec1);
        }
        return result;
    }

    /**
     * Builds 20 siren parameter sections, each with minimum and maximum threshold words and an
     * options byte. Both thresholds default to 65535, the largest unsigned 16-bit value. Only
     * option bits 0 to 2 are captioned.
     */
    private GeneralSection[] generateRadiusProgRel1() {
        WordSubSection SubSec1 = null, SubSec2 = null;
        Bit8SubSection SubSec3 = null;
        GeneralSection[] result = new GeneralSection[20];
        for (int i = 0; i < 20; i++) {
            SubSec1 = new WordSubSection(0, 1);
            SubSec2 = new WordSubSection(0, 2);
            SubSec3 = new Bit8SubSection(0, 3);
            SubSec1.setName(SUB_SIREN_PARAMS_THR_MIN);
            SubSec2.setName(SUB_SIREN_PARAMS_THR_MAX);                
            SubSec3.setName(SUB_SIREN_PARAMS_OPTS);
            SubSec1.setDefaultValue(65535);
            SubSec2.setDefaultValue(65535);
            String[] b0 = { SUB_SIREN_PARAMS_OPTS_B0, SUB_SIREN_PARAMS_OPTS_B1, SUB_SIREN_PARAMS_OPTS_B2, "", "", "", "", ""  };
            SubSec3.setBitCaptions(b0);
            result[i] = new GeneralSection(i, SEC_SIREN_PARAMS_RADIUS + " " + String.valueOf(i + 1),_S_RADIUS_PROG);
            result[i].setIndex(i);
            result[i].addSubSection(SubSec1).addSubSection(SubSec2).addSubSection(SubSec3);
        }
        return result;
    }

    /**
     * Same layout and defaults as the radius sections above, but under the Imago title. Here the
     * captions are set before the defaults, which has no effect on the result.
     */
    private GeneralSection[] generateImagoProgRel1() {
        WordSubSection SubSec1 = null, SubSec2 = null;
        Bit8SubSection SubSec3 = null;
        GeneralSection result[] = new GeneralSection[20];
        for (int i = 0; i < 20; i++) {
            SubSec1 = new WordSubSection(0, 1);
            SubSec2 = new WordSubSection(0, 2);
            SubSec3 = new Bit8SubSection(0, 3);
            SubSec1.setName(SUB_SIREN_PARAMS_THR_MIN);
            SubSec2.setName(SUB_SIREN_PARAMS_THR_MAX);                
            SubSec3.setName(SUB_SIREN_PARAMS_OPTS);
            String[] b0 = { SUB_SIREN_PARAMS_OPTS_B0, SUB_SIREN_PARAMS_OPTS_B1, SUB_SIREN_PARAMS_OPTS_B2, "", "", "", "", "" };
            SubSec3.setBitCaptions(b0);
            SubSec1.setDefaultValue(65535);
            SubSec2.setDefaultValue(65535);
            result[i] = new GeneralSection(i, SEC_SIREN_PARAMS_IMAGO + " " + String.valueOf(i + 1),_S_IMAGO_PROG);
            result[i].setIndex(i);
            result[i].addSubSection(SubSec1).addSubSection(SubSec2).addSubSection(SubSec3);
        }
        return result;
    }

    private GeneralSection[] generateWlsImagoProgRel1() {
        GeneralSection result[] = new GeneralSection[5];
        return result;
    }

	/**
	 * Returns a single section whose subsections are added in the order opts, GPRS, PSTN, Ethernet
	 * timeout, matching their ids 1 to 4. Changing the add order or the ids changes the layout
	 * this section describes.
	 */
	private GeneralSection[] generateRemoteAssistanceRel1()
	{

		GeneralSection result[] = new GeneralSection[1];

		Bit8SubSection opts = new Bit8SubSection(0, 1);
		WordSubSection gprs_timeout = new WordSubSection(0, 2);
		WordSubSection pstn_timeout = new WordSubSection(0, 3);
		WordSubSection eth_timeout = new WordSubSection(0, 4);

		opts.setName(SUB_REMOTE_ASSISTANCE_OPTS);
		// A Bit8 subsection takes one caption per bit, so the array has eight entries. Only bits 0
		// to 2 are named, and the empty strings leave bits 3 to 7 without a caption.
		opts.setBitCaptions(new String[] { SUB_REMOTE_ASSISTANCE_OPTS_B0, SUB_REMOTE_ASSISTANCE_OPTS_B1, SUB_REMOTE_ASSISTANCE_OPTS_B2, "", "", "", "", "" });

		gprs_timeout.setName(SUB_REMOTE_ASSISTANCE_GPRS_TIMEOUT);
		pstn_timeout.setName(SUB_REMOTE_ASSISTANCE_PSTN_TIMEOUT);
		eth_timeout.setName(SUB_REMOTE_ASSISTANCE_ETH_TIMEOUT);

		// The default and the initial value differ. A freshly built section holds 50, while
		// resetting to the default gives 0.
		gprs_timeout.setDefaultValue(0);
		gprs_timeout.setValue(50);

		result[0] = new GeneralSection(0, SEC_REMOTE_ASSISTANCE, _S_RA_SETTINGS);
		result[0].setIndex(0);
		result[0].addSubSection(opts).addSubSection(gprs_timeout).addSubSection(pstn_timeout).addSubSection(eth_timeout);

		return result;

	}

	/**
	 * Returns a single section with eight subsections, ids 1 to 8, added in id order. The string
	 * subsections are created with lengths 48, 48, 40 and 24.
	 */
	private GeneralSection[] generateGPRSRemoteAssistanceRel1()
	{
		GeneralSection result[] = new GeneralSection[1];

		Bit16SubSection opts = new Bit16SubSection(0, 1);
		WordSubSection UDPLocalServerPort = new WordSubSection(0, 2);
		WordSubSection UDPLocalClientPort = new WordSubSection(0, 3);
		StringSubSection DynDnsService = new StringSubSection(48, 4);
		WordSubSection DynDnsServicePort = new WordSubSection(0, 5);
		StringSubSection DynDnsHostName = new StringSubSection(48, 6);
		StringSubSection DynDnsUser = new StringSubSection(40, 7);
		StringSubSection DynDnsPassword = new StringSubSection(24, 8);

		opts.setName(SUB_GPRS_REMOTE_OPTIONS);
		// A Bit16 subsection needs sixteen captions. Only bit 0 is named here.
		opts.setBitCaptions(new String[] { SUB_GPRS_REMOTE_OPTIONS_B0, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" });

		UDPLocalServerPort.setName(SUB_GPRS_REMOTE_CLIENT_PORT);
		UDPLocalClientPort.setName(SUB_GPRS_REMOTE_SERVER_PORT);

		DynDnsService.setName(SUB_GPRS_REMOTE_DYN_SERVICE);
		DynDnsServicePort.setName(SUB_GPRS_REMOTE_DYN_PORT);
		DynDnsHostName.setName(SUB_GPRS_REMOTE_DYN_HOST);
		DynDnsUser.setName(SUB_GPRS_REMOTE_DYN_USER);
		DynDnsPassword.setName(SUB_GPRS_REMOTE_DYN_PASSWORD);

		// The service port starts at 80 and resets to 80.
		DynDnsServicePort.setDefaultValue(80);
		DynDnsServicePort.setValue(80);

		// The string fields reset to empty text. The service string gets no default here.
		DynDnsHostName.setDefaultValue("");
		DynDnsUser.setDefaultValue("");
		DynDnsPassword.setDefaultValue("");

		// Both local ports start at 1024 and reset to 1024.
		UDPLocalServerPort.setValue(1024);
		UDPLocalClientPort.setValue(1024);
		UDPLocalServerPort.setDefaultValue(1024);
		UDPLocalClientPort.setDefaultValue(1024);

		result[0] = new GeneralSection(0, SEC_GPRS_REMOTE, _S_GPRS_INTERFACE_RA);
		result[0].setIndex(0);
		result[0].addSubSection(opts).addSubSection(UDPLocalServerPort).addSubSection(UDPLocalClientPort).addSubSection(DynDnsService).addSubSection(DynDnsServicePort).addSubSection(DynDnsHostName).addSubSection(DynDnsUser).addSubSection(DynDnsPassword);

		return result;
	}

	/**
	 * Release 1 of the warnings layout. Bits 0 to 14 carry captions B0 to B14 in order, and bit 15
	 * has none.
	 */
	private GeneralSection[] generateLaresRuntimeWarningsRel1()
	{
		GeneralSection result[] = new GeneralSection[1];

		Bit16SubSection warnings = new Bit16SubSection(0, 1);

		warnings.setName(SUB_LARES_WARNINGS_WARNINGS);
		warnings.setBitCaptions(new String[] { SUB_LARES_WARNINGS_WARNINGS_B0, SUB_LARES_WARNINGS_WARNINGS_B1, SUB_LARES_WARNINGS_WARNINGS_B2, SUB_LARES_WARNINGS_WARNINGS_B3, SUB_LARES_WARNINGS_WARNINGS_B4, SUB_LARES_WARNINGS_WARNINGS_B5, SUB_LARES_WARNINGS_WARNINGS_B6, SUB_LARES_WARNINGS_WARNINGS_B7, SUB_LARES_WARNINGS_WARNINGS_B8, SUB_LARES_WARNINGS_WARNINGS_B9, SUB_LARES_WARNINGS_WARNINGS_B10, SUB_LARES_WARNINGS_WARNINGS_B11, SUB_LARES_WARNINGS_WARNINGS_B12, SUB_LARES_WARNINGS_WARNINGS_B13, SUB_LARES_WARNINGS_WARNINGS_B14, "" });

		result[0] = new GeneralSection(0, SEC_LARES_WARNINGS, _S_WARNINGS);
		result[0].setIndex(0);
		result[0].addSubSection(warnings);
		return result;
	}

	/**
	 * Release 2 keeps bits 0 to 7 as in release 1. Bits 8 and 9 take B13 and B14, bit 10 takes
	 * B10_2, and bits 11 and 12 take B11 and B12. Bits 13 to 15 have no caption, and B8 and B9 are
	 * not used. Captions are matched to bits by position, so the order of this array is the bit
	 * mapping.
	 */
	private GeneralSection[] generateLaresRuntimeWarningsRel2()
	{
		GeneralSection result[] = new GeneralSection[1];

		Bit16SubSection warnings = new Bit16SubSection(0, 1);

		warnings.setName(SUB_LARES_WARNINGS_WARNINGS);

		warnings.setBitCaptions(new String[] { SUB_LARES_WARNINGS_WARNINGS_B0, SUB_LARES_WARNINGS_WARNINGS_B1, SUB_LARES_WARNINGS_WARNINGS_B2, SUB_LARES_WARNINGS_WARNINGS_B3, SUB_LARES_WARNINGS_WARNINGS_B4, SUB_LARES_WARNINGS_WARNINGS_B5, SUB_LARES_WARNINGS_WARNINGS_B6, SUB_LARES_WARNINGS_WARNINGS_B7, SUB_LARES_WARNINGS_WARNINGS_B13, SUB_LARES_WARNINGS_WARNINGS_B14, SUB_LARES_WARNINGS_WARNINGS_B10_2, SUB_LARES_WARNINGS_WARNINGS_B11, SUB_LARES_WARNINGS_WARNINGS_B12, "", "", "" });

		result[0] = new GeneralSection(0, SEC_LARES_WARNINGS, _S_WARNINGS);
		result[0].setIndex(0);
		result[0].addSubSection(warnings);
		return result;
	}

	/**
	 * This is the release 2 mapping except that bit 6 uses caption B6_16.
	 */
	private GeneralSection[] generateLaresRuntimeWarningsRel3()
	{
		GeneralSection result[] = new GeneralSection[1];

		Bit16SubSection warnings = new Bit16SubSection(0, 1);

		warnings.setName(SUB_LARES_WARNINGS_WARNINGS);

		warnings.setBitCaptions(new String[] { SUB_LARES_WARNINGS_WARNINGS_B0, SUB_LARES_WARNINGS_WARNINGS_B1, SUB_LARES_WARNINGS_WARNINGS_B2, SUB_LARES_WARNINGS_WARNINGS_B3, SUB_LARES_WARNINGS_WARNINGS_B4, SUB_LARES_WARNINGS_WARNINGS_B5, SUB_LARES_WARNINGS_WARNINGS_B6_16, SUB_LARES_WARNINGS_WARNINGS_B7, SUB_LARES_WARNINGS_WARNINGS_B13, SUB_LARES_WARNINGS_WARNINGS_B14, SUB_LARES_WARNINGS_WARNINGS_B10_2, SUB_LARES_WARNINGS_WARNINGS_B11, SUB_LARES_WARNINGS_WARNINGS_B12, "", "", "" });

		result[0] = new GeneralSection(0, SEC_LARES_WARNINGS, _S_WARNINGS);
		result[0].setIndex(0);
		result[0].addSubSection(warnings);
		return result;
	}

	/**
	 * This has the same bit captions as release 1, but it is built as section 91 instead of 57, so
	 * it describes a different section with the same bit meaning.
	 */
	private GeneralSection[] generateLaresRuntimeWarningsMemoryRel1()
	{
		GeneralSection result[] = new GeneralSection[1];

		Bit16SubSection warnings = new Bit16SubSection(0, 1);

		warnings.setName(SUB_LARES_WARNINGS_WARNINGS);

		warnings.setBitCaptions(new String[] { SUB_LARES_WARNINGS_WARNINGS_B0, SUB_LARES_WARNINGS_WARNINGS_B1, SUB_LARES_WARNINGS_WARNINGS_B2, SUB_LARES_WARNINGS_WARNINGS_B3, SUB_LARES_WARNINGS_WARNINGS_B4, SUB_LARES_WARNINGS_WARNINGS_B5, SUB_LARES_WARNINGS_WARNINGS_B6, SUB_LARES_WARNINGS_WARNINGS_B7, SUB_LARES_WARNINGS_WARNINGS_B8, SUB_LARES_WARNINGS_WARNINGS_B9, SUB_LARES_WARNINGS_WARNINGS_B10, SUB_LARES_WARNINGS_WARNINGS_B11, SUB_LARES_WARNINGS_WARNINGS_B12, SUB_LARES_WARNINGS_WARNINGS_B13, SUB_LARES_WARNINGS_WARNINGS_B14, "" });

		result[0] = new GeneralSection(0, SEC_LARES_WARNINGS, _S_MEMORIA_WARNINGS);
		result[0].setIndex(0);
		result[0].addSubSection(warnings);
		return result;
	}

	/**
	 * This matches the memory release 1 layout except that bit 6 uses caption B6_16.
	 */
	private GeneralSection[] generateLaresRuntimeWarningsMemoryRel2()
	{
		GeneralSection result[] = new GeneralSection[1];

		Bit16SubSection warnings = new Bit16SubSection(0, 1);

		warnings.setName(SUB_LARES_WARNINGS_WARNINGS);

		warnings.setBitCaptions(
				new String[] { SUB_LARES_WARNINGS_WARNINGS_B0, SUB_LARES_WARNINGS_WARNINGS_B1, SUB_LARES_WARNINGS_WARNINGS_B2, SUB_LARES_WARNINGS_WARNINGS_B3, SUB_LARES_WARNINGS_WARNINGS_B4,
						SUB_LARES_WARNINGS_WARNINGS_B5, SUB_LARES_WARNINGS_WARNINGS_B6_16, SUB_LARES_WARNINGS_WARNINGS_B7, SUB_LARES_WARNINGS_WARNINGS_B8, SUB_LARES_WARNINGS_WARNINGS_B9,
						SUB_LARES_WARNINGS_WARNINGS_B10, SUB_LARES_WARNINGS_WARNINGS_B11, SUB_LARES_WARNINGS_WARNINGS_B12, SUB_LARES_WARNINGS_WARNINGS_B13, SUB_LARES_WARNINGS_WARNINGS_B14, "" });

		result[0] = new GeneralSection(0, SEC_LARES_WARNINGS, _S_MEMORIA_WARNINGS);
		result[0].setIndex(0);
		result[0].addSubSection(warnings);
		return result;
	}

	/**
	 * Builds the runtime section. The add order below fixes the field sequence: two credits, two
	 * expiries, battery, mains, operator string, signal, three placeholder bytes, bus status, then
	 * the trailing placeholders.
	 */
	private GeneralSection[] generateLaresRuntimeRel1()
	{

		GeneralSection result[] = new GeneralSection[1];

		Int32SubSection credito1 = new Int32SubSection(0L, 1);
		Int32SubSection credito2 = new Int32SubSection(0L, 2);

		Int32SubSection scadenza1 = new Int32SubSection(0L, 3);
		Int32SubSection scadenza2 = new Int32SubSection(0L, 4);

		WordSubSection adc_battery = new WordSubSection(0, 5);
		WordSubSection adc_mains = new WordSubSection(0, 6);

		// The operator name is created with a length of 20.
		StringSubSection operatore = new StringSubSection(20, 7);
		ByteSubSection signal = new ByteSubSection(0, 8);
		ByteSubSection unused0 = new ByteSubSection(0, 9);
		ByteSubSection unused1 = new ByteSubSection(0, 10);
		ByteSubSection unused2 = new ByteSubSection(0, 11);
		ByteSubSection busStatus = new ByteSubSection(0, 12);

		ByteSubSection unused3_1 = new ByteSubSection(0, 13);
		WordSubSection unused3_1_1 = new WordSubSection(0, 14);

		Int32SubSection unused3_2 = new Int32SubSection(0L, 13);
		Int32SubSection unused3_3 = new Int32SubSection(0L, 14);
		Int32SubSection unused3_4 = new Int32SubSection(0L, 15);

		credito1.setName(SUB_LARES_RUNTIME_CREDIT_1);
		credito2.setName(SUB_LARES_RUNTIME_CREDIT_2);

		scadenza1.setName(SUB_LARES_RUNTIME_EXPIRY_1);
		scadenza2.setName(SUB_LARES_RUNTIME_EXPIRY_2);

		adc_battery.setName(SUB_LARES_RUNTIME_BATTERY);
		adc_mains.setName(SUB_LARES_RUNTIME_MAINS);

		operatore.setName(SUB_LARES_RUNTIME_OPERATORE);
		signal.setName(SUB_LARES_RUNTIME_SIGNAL);

		// Placeholders still get distinct names, so each one can be looked up on its own.
		unused0.setName("unused0");
		unused1.setName("unused1");
		unused2.setName("unused2");
		unused3_1.setName("unused3_1");
		unused3_2.setName("unused3_2");
		unused3_3.setName("unused3_3");
		unused3_4.setName("unused3_4");
		unused3_1_1.setName("unused3_1_1");

		busStatus.setName("BUS_STATUS");

		result[0] = new GeneralSection(0, SEC_LARES_RUNTIME, _S_RUNTIME_LARES);
		result[0].setIndex(0);
		// The chained adds define the sequence. Inserting a field in the middle shifts everything
		// after it.
		result[0].addSubSection(credito1).addSubSection(credito2).addSubSection(scadenza1).addSubSection(scadenza2)

				.addSubSection(adc_battery).addSubSection(adc_mains).addSubSection(operatore).addSubSection(signal).addSubSection(unused0).addSubSection(unused1).addSubSection(unused2).addSubSection(busStatus)

				.addSubSection(unused3_1).addSubSection(unused3_1_1).addSubSection(unused3_2).addSubSection(unused3_3).addSubSection(unused3_4);

		return result;

	}

	/**
	 * Builds twenty sections, numbered 1 to 20 in their captions, each holding a 32-bit mask and
	 * an 8-bit option set, both defaulting to 0. After the loop, only the first section has bits 0
	 * and 1 set in both its mask and its options. Its defaults stay 0, so a reset clears those
	 * bits.
	 */
	private GeneralSection[] generateVoloParamsRel1()
	{
		GeneralSection result[] = new GeneralSection[20];

		for (int i = 0; i < 20; i++)
		{
			// New subsections are created on every pass, so no two sections share an instance.
			Bit32SubSection mask = new Bit32SubSection(0, 1);
			Bit8SubSection opts = new Bit8SubSection(0, 2);

			mask.setName(SUB_VOLO_MASK);
			// This is the only subsection in this class given a data type. The value is passed
			// through as it stands.
			mask.setDataType(1);
			opts.setName(SUB_VOLO_OPTS);
			opts.setBitCaptions(new String[] { SUB_VOLO_OPTS_VERDE_B0, SUB_VOLO_OPTS_ROSSO_B1, SUB_VOLO_OPTS_BIANCO_B2, SUB_VOLO_OPTS_BLU_B3, SUB_VOLO_OPTS_GIALLO_B4, "", "", "" });

			// The caption array is allocated first and then filled, so that setBitCaption has a
			// slot for each of the 32 bits.
			mask.setBitCaptions(new String[32]);
			for (int j = 0; j < 32; j++)
				mask.setBitCaption(String.valueOf(j + 1), j);

			mask.setDefaultValue(0x0);
			opts.setDefaultValue(0x0);

			// The section id and the index are zero-based, while the caption number is one-based.
			// For example, i = 4 gives id 4 with a caption ending in " 5".
			result[i] = new GeneralSection(i, SEC_VOLO + " " + String.valueOf(i + 1), _S_OPZIONI_VOLO);
			result[i].setIndex(i);
			// The lookups after the loop find these subsections by name, so the mask and options
			// must keep the names SUB_VOLO_MASK and SUB_VOLO_OPTS.
			result[i].addSubSection(mask).addSubSection(opts);
		}

		// value fix per la prima sezione

		((Bit32SubSection) result[0].getSubSection(Lares.SUB_VOLO_MASK)).setBit0(true);
		((Bit32SubSection) result[0].getSubSection(Lares.SUB_VOLO_MASK)).setBit1(true);

		((Bit8SubSection) result[0].getSubSection(Lares.SUB_VOLO_OPTS)).setBit0(true);
		((Bit8SubSection) result[0].getSubSection(Lares.SUB_VOLO_OPTS)).setBit1(true);

		// fine fix
		return result;
	}
	
	/**
	 * Builds two sections, one per index 0 and 1, named with the 1-based number, for example
	 * SEC_PONTIS followed by " 2" for index 1; all share section type 61.
	 */
	private GeneralSection[] generatePontisParamsRel1 () {
		GeneralSection[] result = new GeneralSection[2];
		
		for (int i = 0; i < 2; i++) {
			ByteSubSection squilli        = new ByteSubSection  (0, 1);
			ByteSubSection durata_dtmf	= new ByteSubSection  (0, 2);
			ByteSubSection pausa_dtmf	= new ByteSubSection  (0, 3);
			// The first argument is the initial bit value; it is 16 here, while setDefaultValue
			// below uses 0, so until a reset the bits differ from the default.
			Bit8SubSection opzioni        = new Bit8SubSection  (16, 4);
			Int32SubSection unused        = new Int32SubSection (0L, 5);
	
			squilli.setName       (SUB_PONTIS_SQUILLI);
			durata_dtmf.setName	(SUB_PONTIS_DURATA_DTMF);
			pausa_dtmf.setName	(SUB_PONTIS_PAUSA_DTMF);
			opzioni.setName       (SUB_PONTIS_OPZIONI);
			unused.setName        (SUB_PONTIS_UNUSED);
			
			// A Bit8SubSection takes eight captions; empty strings fill the bits that have no
			// name.
			opzioni.setBitCaptions(new String[]{SUB_PONTIS_OPZIONI_B0, 
					                            SUB_PONTIS_OPZIONI_B1, 
					                            SUB_PONTIS_OPZIONI_B2, 
					                            SUB_PONTIS_OPZIONI_B3, 
					                            "", "", "", ""});			
			// Value and default are both set so the section starts out equal to its default for
			// squilli and the two DTMF timings.
			squilli.setDefaultValue (3);
			opzioni.setDefaultValue (0);
			squilli.setValue(3);
			durata_dtmf.setDefaultValue(150);
			durata_dtmf.setValue (150);
			pausa_dtmf.setDefaultValue (200);
			pausa_dtmf.setValue(200);
			// Captions count from 1 while the section id and index count from 0.
			result[i] = new GeneralSection(0 + i, (SEC_PONTIS + " " + String.valueOf(i+1)), _S_OPZIONI_PONTIS);
			
			result[i].setIndex(i);
			result[i].addSubSection(squilli).addSubSection(durata_dtmf).addSubSection(pausa_dtmf).addSubSection(opzioni).addSubSection(unused);
		}
			return result;
		}		

	/**
	 * Produces 144 sections of type 62, each holding a single inverted word that starts at 0xFFFF.
	 */
	private GeneralSection[] generatePeripheralRevisionRel1 () {
		GeneralSection[] result = new GeneralSection[144];
		
		for (int i = 0; i < 144; i++) {
			InvertedWordSubSection revision = new InvertedWordSubSection (0xFFFF, 1);
			revision.setName ("Revision");
			revision.setDefaultValue (0xFFFF);
			result[i] = new GeneralSection(i, "Revision " + String.valueOf(i+1), _S_PERIPHERAL_VERSION);
			result[i].setIndex(i);
			result[i].addSubSection(revision);
		}
		return result;
	}
	/**
	 * Returns an array of 146 null entries; callers must cope with null elements.
	 */
	private GeneralSection[] generatePeripheralRevisionRel2 () {
		return new GeneralSection[146];
	}
	
	private GeneralSection[] generateDebugStructure () {
		GeneralSection[] result = new GeneralSection[1];
		
		// One raw block of 1018 units, the whole content of a single debug section of type 1.
		RawDataSection rds = new RawDataSection( 1018);
		rds.setName("DEBUG");
	
		result[0] = new GeneralSection(0, "Debug", 1);
		result[0].setIndex(0);
		result[0].addSubSection(rds);
		
		return result;
	}

	
	private boolean isFirstTime = true;
	
	/**
	 * Bit 2 of RemoteOptions carries the caption "EnableSimpleProgramming" in
	 * generateRemoteSettingsRel1; this getter depends on the remote settings section holding a
	 * Bit8SubSection named "RemoteOptions" at index 0.
	 */
	public boolean isSimpleTemplate() {
		// The first call reads bit 2 of RemoteOptions into the cached flag; every later call
		// writes the cached flag back into bit 2, so the subsection is overwritten with the cached
		// value rather than read again.
		if (isFirstTime) 
			isSimpleTemplate = ((Bit8SubSection)getRemoteSettings().getSectionAtIndex(0).getSubSection("RemoteOptions")).getBit2();
		else 
			((Bit8SubSection)getRemoteSettings().getSectionAtIndex(0).getSubSection("RemoteOptions")).setBit2(isSimpleTemplate);
		// Cleared after either branch, so only the very first call ever reads from the subsection.
		isFirstTime = false;
		return isSimpleTemplate;
	}

	/**
	 * Writes bit 2 of RemoteOptions and the cached flag together and clears isFirstTime, so a
	 * later isSimpleTemplate call pushes this value back instead of reading the subsection.
	 */
	public void setSimpleTemplate(boolean isSimpleTemplate) {
		((Bit8SubSection)getRemoteSettings().getSectionAtIndex(0).getSubSection("RemoteOptions")).setBit2(isSimpleTemplate);
		isFirstTime = false;
		this.isSimpleTemplate = isSimpleTemplate;
	}

	
	/**
	 * Single section of type 253 holding host, port and option bits; isSimpleTemplate and
	 * setSimpleTemplate rely on this layout, with RemoteOptions at index 0.
	 */
	private GeneralSection[] generateRemoteSettingsRel1(){
		GeneralSection[] result = new GeneralSection[1];
		StringSubSection remoteHost = new StringSubSection(128,1);
		// The starting port is 1024; only the host and the option bits get a default value.
		WordSubSection remotePort = new WordSubSection(1024,2);
		Bit8SubSection options = new Bit8SubSection(0,3);
		
		remoteHost.setName("RemoteHost");
		remotePort.setName("RemotePort");
		options.setName("RemoteOptions");
		options.setBitCaptions(new String[]{"EnableRemoteCommunication", "EnableRemoteCommunicationOnGPRS","EnableSimpleProgramming","","","","",""});
		remoteHost.setDefaultValue("");
		options.setDefaultValue(0);
		options.setDataType(1);
		
		result[0] = new GeneralSection(0, "RemoteParams", _S_REMOTE_HOST_SETTINGS);
		result[0].setIndex(0);
		result[0].addSubSection(remoteHost).addSubSection(remotePort).addSubSection(options);
		return result;
	}
	/**
	 * Section type 0 reports name and version: a 32-unit string, two bytes and a word.
	 */
	private GeneralSection[] generateDeviceFirmRel1 () {
		GeneralSection[] DeviceFirm = new GeneralSection[1];
	
		StringSubSection device_name = new StringSubSection(32,1);
		ByteSubSection rev_major = new ByteSubSection(0,2);
		ByteSubSection rev_minor = new ByteSubSection(0,3);
		WordSubSection rev_build = new WordSubSection(0,4);
		
		device_name.setName("Device name");
		rev_major.setName("Major version");
		rev_minor.setName("Minor version");
		rev_build.setName("Build");
		
		DeviceFirm[0] = new GeneralSection(0, "Revision", 0);
		DeviceFirm[0].setIndex(0);
		DeviceFirm[0].addSubSection(device_name).addSubSection(rev_major).addSubSection(rev_minor).addSubSection(rev_build);
		return DeviceFirm;
	}
	
	/**
	 * Each timer name section of type 58 is built as a LaresDragableSection with an extra argument
	 * of 10; the caption reads "Timer n" with n counting from 1.
	 */
	private GeneralSection[] generateTimersNamesRel1 () {
		LaresDragableSection[] result = new LaresDragableSection[SEC_MAX_TIMERS_LEN];
		
		for (int i = 0; i < SEC_MAX_TIMERS_LEN; i++) {
			
			StringSubSection name = new StringSubSection(32, 1);
			name.setName("Name");
			name.setDefaultCaption("Timer " + String.valueOf(i+1));
			name.setDefaultValue("");
		
			result[i] = new LaresDragableSection(0 + i, (SEC_TIMERS + " " + String.valueOf(i+1)), 58,10);
			result[i].setIndex(i);
			result[i].addSubSection(name);
				
		}
		
		return result;
	}
	/**
	 * Returns SEC_MAX_TIMERS_LEN null entries.
	 */
	private GeneralSection[] generateTimersNamesRel2 () {
		return new LaresDragableSection[SEC_MAX_TIMERS_LEN];
	}
	private GeneralSection[] generateTimersRel1 () {
		GeneralSection[] result = new GeneralSection[SEC_MAX_TIMERS_LEN];
		
		for (int i = 0; i < SEC_MAX_TIMERS_LEN; i++) {
			
			// Starts at 30, but the default set below is 65535, so a reset to default changes the
			// value.
			WordSubSection reload = new WordSubSection(30, 1);
			reload.setName(SUB_TIMERS_RELOAD);
			reload.setDefaultValue (65535);
			
			result[i] = new GeneralSection(0 + i, (SEC_TIMERS + " " + String.valueOf(i+1)), _S_TIMERS);
			result[i].setIndex(i);
			result[i].addSubSection(reload);
				
		}
		
		return result;
	}
	/**
	 * Like the other unfilled builders, the returned array holds only null entries.
	 */
	private GeneralSection[] generateAdvancedTimersRel1 () {
		return new GeneralSection[SEC_MAX_TIMERS_LEN];
	}
	private GeneralSection[] generateTimersRel2 () {
		return new GeneralSection[SEC_MAX_TIMERS_LEN];
	}


	/**
	 * Returns SEC_MAX_LOGGER_LEN null entries.
	 */
	private GeneralSection[] generateLoggerRel2 () {
		return new GeneralSection[SEC_MAX_LOGGER_LEN];
	}


	/**
	 * Each log entry of type 43 is a timestamp, id, type, generator, mean and mask, reset to its
	 * defaults once built.
	 */
	private GeneralSection[] generateLoggerRel1 () {
		GeneralSection[] result = new GeneralSection[SEC_MAX_LOGGER_LEN];
		
		for (int i = 0; i < SEC_MAX_LOGGER_LEN; i++) {
			
			Int32SubSection timestamp  = new Int32SubSection(0L, 1);
			ByteSubSection  id       = new ByteSubSection(0, 2);
			ByteSubSection  tipo       = new ByteSubSection(0, 3);
			WordSubSection  generator       = new WordSubSection(0, 4);
			WordSubSection  mezzo       = new WordSubSection(0, 5);
			Int32SubSection mask  = new Int32SubSection(0L, 6);
			
			timestamp.setName(SUB_LOGGER_TIMESTAMP);
			id.setName(SUB_LOGGER_EVENT_ID);
			tipo.setName(SUB_LOGGER_EVENT_TYPE);
			generator.setName(SUB_LOGGER_GENERATOR);
			mezzo.setName(SUB_LOGGER_MEAN);
			mask.setName(SUB_LOGGER_MASK);
			
			timestamp.setDataType(2);			
			id.setDefaultValue(0xFF);
			tipo.setDefaultValue(0xFF);
			
			result[i] = new GeneralSection(0 + i, (SEC_LOGGER + " " + String.valueOf(i+1)), _S_LOGGER_DATA);
			result[i].setIndex(i);
			result[i].addSubSection(timestamp).addSubSection(id).addSubSection(tipo).addSubSection(generator).addSubSection(mezzo).addSubSection(mask);
			// Must follow addSubSection, since only subsections already attached can be reset.
			result[i].setToDefault();
				
		}
		
		return result;
	}
	
	/**
	 * Panel options section of type 44; value and default agree for every field except
	 * firstPeriodicCheck.
	 */
	private GeneralSection[] generatePanelOptionsRel1 () {
		GeneralSection[] result = new GeneralSection[1];
	
		ByteSubSection timer_no_mains      = new ByteSubSection(0, 1);
		Bit16SubSection warnings              = new Bit16SubSection(0, 2);
		Int32SubSection firstPeriodicCheck  = new Int32SubSection(0L, 3);
		WordSubSection period              = new WordSubSection(0, 4);
		
		timer_no_mains.setName(SUB_OPTIONS_TIMER_NO_MAINS);
		warnings.setName(SUB_OPTIONS_WARNINGS);
		firstPeriodicCheck.setName(SUB_OPTIONS_FIRST_PERIODIC);
		period.setName(SUB_OPTIONS_PERIODIC_PERIOD);
		
		firstPeriodicCheck.setDataType(2);
		
		timer_no_mains.setValue(3);
		warnings.setValue(0xFFFF);
		firstPeriodicCheck.setValue(Long.valueOf(System.currentTimeMillis()/1000));
		period.setValue(1440);
	
		timer_no_mains.setDefaultValue(3);
		warnings.setDefaultValue(0xFFFF);
		period.setDefaultValue(1440);
		
		result[0] = new GeneralSection(0, SEC_OPTIONS, _S_OPTIONS_LARES);
		result[0].setIndex(0);
		result[0].addSubSection(timer_no_mains).addSubSection(warnings).addSubSection(firstPeriodicCheck).addSubSection(period);
		return result;
	}
	private GeneralSection[] generatePanelOptionsRel2 () {
		return new GeneralSection[1];
	}
	
	/**
	 * 144 peripheral sections of type 48; only three of the eight flag bits have captions.
	 */
	private GeneralSection[] generateRealtimePeripheralsRel1 () {
		GeneralSection[] result = new GeneralSection[144];
		
		for (int i = 0; i < 144; i++) {
			Int32SubSection serial_number = new Int32SubSection(0L, 1);
			WordSubSection address = new WordSubSection(0, 2);
			ByteSubSection indice_flash = new ByteSubSection(0, 3);
			Bit8SubSection flags = new Bit8SubSection(0, 4);
		
			serial_number.setName(SUB_RT_PERIPHERALS_SN);
			address.setName(SUB_RT_PERIPHERALS_ADDRESS);
			indice_flash.setName(SUB_RT_PERIPHERALS_INDEX);
			flags.setName(SUB_RT_PERIPHERALS_FLAGS);
	
			flags.setBitCaptions(new String[] {SUB_RT_PERIPHERALS_FLAGS_B0,
											  SUB_RT_PERIPHERALS_FLAGS_B1,
											  SUB_RT_PERIPHERALS_FLAGS_B2,
											  "", "", "", "", ""
			
			});
			
			result[i] = new GeneralSection(0 + i, (SEC_RT_PERIPHERALS + " " + String.valueOf(i+1)), _S_RT_PERIFERICHE);
			result[i].setIndex(i);
			result[i].addSubSection(serial_number).addSubSection(address).addSubSection(indice_flash).addSubSection(flags);
		}
		
		return result;
	}
	private GeneralSection[] generateRealtimePeripheralsRel2 () {
		return new GeneralSection[146];
	}
	
	/**
	 * Returns 147 null entries.
	 */
	private GeneralSection[] generateBusRealtimeFaultsRel1 () {
		return new GeneralSection[147];
	}
	
	private GeneralSection[] generateWlsPeripheralsRealtimeRel1 () {
		return new GeneralSection[86];
	}
	private GeneralSection[] generateWlsPeripheralsRealtimeRel2 () {
		return new GeneralSection[199];
	}
	
	
	private GeneralSection[] generateWlsRealtimeFaultsRel1 () {
		return new GeneralSection[84];
	}
	private GeneralSection[] generateWlsRealtimeFaultsRel2 () {
		return new GeneralSection[199];
	}

	/**
	 * Builds PartitionSection instances of type 56, sized by SEC_PARTITIONS_LEN; subsection
	 * positions start at 2.
	 */
	private GeneralSection[] generateRealtimePartitionsRel1 () {
		GeneralSection[] result = new GeneralSection[SEC_PARTITIONS_LEN];
	
		for (int i = 0; i < SEC_PARTITIONS_LEN; i++) {
			WordSubSection reload_t_preallarme = new WordSubSection(0, 2);
			WordSubSection reload_t_exit       = new WordSubSection(0, 3);
			ByteSubSection reload_t_preavviso  = new ByteSubSection(0, 4);
			ByteSubSection reload_t_patrol	    = new ByteSubSection(0, 5);
			ByteSubSection reload_t_negligenza = new ByteSubSection(0, 6);
			ByteSubSection reload_t_ciclo      = new ByteSubSection(0, 7);
			ByteSubSection max_exit_level      = new ByteSubSection(0, 8);
			Bit8SubSection attributi           = new Bit8SubSection(0, 9);
			WordSubSection status              = new WordSubSection(0, 10);
			WordSubSection exit_status         = new WordSubSection(0, 11);
			WordSubSection prealarm_status     = new WordSubSection(0, 12);
			Bit16SubSection flags               = new Bit16SubSection(0, 13);
			WordSubSection t_push_status       = new WordSubSection(0, 14);
			ByteSubSection ronda               = new ByteSubSection(0, 15);
		
			reload_t_preallarme.setName(SUB_PARTITIONS_RELOAD_T_PREALLARME);
			reload_t_exit.setName(SUB_PARTITIONS_RELOAD_T_EXIT);
			reload_t_negligenza.setName(SUB_PARTITIONS_RELOAD_T_NEGLIGENZA);
			reload_t_patrol.setName(SUB_PARTITIONS_RELOAD_T_PATROL);
			reload_t_preavviso.setName(SUB_PARTITIONS_RELOAD_T_PREAVVISO);
			max_exit_level.setName(SUB_PARTITIONS_MAX_EXIT_LEVEL);
			attributi.setName(SUB_PARTITIONS_ATTRIBUTI);
			reload_t_ciclo.setName(SUB_PARTITIONS_RELOAD_T_CICLO);
			status.setName(SUB_PARTITIONS_STATUS);
			exit_status.setName(SUB_PARTITIONS_EXIT_STATUS);
			prealarm_status.setName(SUB_PARTITIONS_PREALARM_STATUS);
			flags.setName(SUB_PARTITIONS_FLAGS);
			t_push_status.setName(SUB_PARTITIONS_PUSH_STATUS);
			ronda.setName(SUB_PARTITIONS_RONDA);
			
			flags.setBitCaptions(new String[] {SUB_PARTITIONS_FLAGS_B0,
											   SUB_PARTITIONS_FLAGS_B1,
											   SUB_PARTITIONS_FLAGS_B2,
											   SUB_PARTITIONS_FLAGS_B3,
											   SUB_PARTITIONS_FLAGS_B4,
											   SUB_PARTITIONS_FLAGS_B5,
											   SUB_PARTITIONS_FLAGS_B6,
											   SUB_PARTITIONS_FLAGS_B7,"", "", "", "", "", "", "", ""
			
			});
			
			attributi.setBitCaptions(new String[] {SUB_PARTITIONS_ATTRIBUTI_B0,
												   SUB_PARTITIONS_ATTRIBUTI_B1,
												   SUB_PARTITIONS_ATTRIBUTI_B2,
												   "", "", "", "", ""
			});
			
			result[i] = new PartitionSection(0 + i, (SEC_RT_PARTITIONS + " " + String.valueOf(i+1)), 56
					);			
			result[i].setIndex(i);
		
			// The order of the addSubSection calls follows the positions 2 to 15 given to the
			// constructors, not the order of the setName calls above.
			result[i].addSubSection(reload_t_preallarme).addSubSection(reload_t_exit).addSubSection(reload_t_preavviso).addSubSection(reload_t_patrol)
			         .addSubSection(reload_t_negligenza).addSubSection(reload_t_ciclo).addSubSection(max_exit_level).addSubSection(attributi)
			         .addSubSection(status).addSubSection(exit_status).addSubSection(prealarm_status).addSubSection(flags).addSubSection(t_push_status)
			         .addSubSection(ronda);
		}
		
		return result;
	}

    
    private GeneralSection[] generateRfidIDsRel1() {    
        GeneralSection[] result;
        // Sized from an instance field that starts at 0, so it must be set before this runs.
        // Otherwise the result is an empty array.
        result = new GeneralSection[SEC_KEYS_TOTAL_LEN];
        for (int i = 0; i < SEC_KEYS_TOTAL_LEN; i++) {
            // Eight-byte code with all bytes 0xFF as the default.
            final ByteArraySubSection ids = new ByteArraySubSection(8, 1);
            ids.setName(SUB_RFID_CODE);
            ids.setDefaultValue(new int[]{0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF});
            // The section id and the index are both the zero-based i, while the caption is
            // one-based: i = 0 gives "<SEC_RFID> 1".
            result[i] = new GeneralSection(0 + i, SEC_RFID + " " + String.valueOf(i+1), _S_RF_TAG_ID);
            result[i].setIndex(i);
            result[i].addSubSection(ids);
        }
        return result;
    }

    private GeneralSection[] generateRfidIDsRel2() {     
        GeneralSection[] result;
        result = new GeneralSection[SEC_KEYS_TOTAL_LEN];
        return result;
    }

    private GeneralSection[] generatePinsRel1() {    
        GeneralSection[] result;
        result = new GeneralSection[SEC_CODES_TOTAL_LEN];
        for (int i = 0; i < SEC_CODES_TOTAL_LEN; i++) {
            // Six-byte PIN, all bytes 0xFF.
            final ByteArraySubSection pin = new ByteArraySubSection(6, 1);
            pin.setName(SUB_PINS_PIN);
            pin.setValue(new int[]{0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF});
            // The default is taken from the value just set, so both hold the same 0xFF bytes.
            pin.setDefaultValue(pin.getValue());
            result[i] = new GeneralSection(0 + i, SEC_PINS + " " + String.valueOf(i+1), _S_CODICE_PIN_LARES);
            result[i].setIndex(i);
            result[i].addSubSection(pin);
        }
        return result;
    }
    
    private GeneralSection[] generatePinsRel2() {     
        GeneralSection[] result;
        result = new GeneralSection[SEC_CODES_TOTAL_LEN];
        return result;
    }
    
    private GeneralSection[] generateKeysRel1() {    
        GeneralSection[] result;
        result = new GeneralSection[SEC_KEYS_TOTAL_LEN];
        for (int i = 0; i < SEC_KEYS_TOTAL_LEN; i++) {
            // Subsections are numbered 1 to 5 and are added below in that same order: description,
            // mask, schedule, uses, flags.
            final StringSubSection description = new StringSubSection(32, 1);
            final Bit32SubSection mask        = new Bit32SubSection(0, 2);
            final ByteSubSection schedule      = new ByteSubSection(0, 3);
            final ByteSubSection uses          = new ByteSubSection(0, 4);
            final Bit16SubSection options      = new Bit16SubSection(0, 5);

            description.setName(SUB_CODES_DESCRIPTION);    
            mask.setName(SUB_CODES_PARTITION_MASK);
            schedule.setName(SUB_CODES_SCHEDULE);
            uses.setName(SUB_CODES_REMAINING_USES);
            options.setName(SUB_CODES_FLAGS);
            // 16 captions for the 16-bit flags. Only bits 0 to 6 are named and the other nine are
            // empty.
            options.setBitCaptions(new String[]{SUB_CODES_FLAGS_B0, SUB_CODES_FLAGS_B1, SUB_CODES_FLAGS_B2, SUB_CODES_FLAGS_B3, SUB_CODES_FLAGS_B4, SUB_CODES_FLAGS_B5, SUB_CODES_FLAGS_B6, "", "", "", "", "", "", "", "", ""});
            // Bit j of the partition mask is captioned j + 1, so bit 0 shows as "1" and bit 31 as
            // "32".
            mask.setBitCaptions(new String[32]);
            for (int j = 0; j < 32; j++) {
                mask.setBitCaption(String.valueOf(j + 1), j);
            }
            description.setDefaultCaption(NbBundle.getMessage(Lares.class, "CHIAVE") + String.valueOf(i + 1));
            // Every key gets partition bit 0, whatever its position.
            mask.setBit0(true);
            options.setDefaultValue(0);
            description.setDefaultValue("");
            
            //Le prime chiavi accedono di default alle prime due partizioni
            if (i < 5) {
                mask.setBit0(true);
                mask.setBit1(true);
                options.setBit5(true);
            }
            
            // Key sections use their own constant. RFID sections, built from the same
            // SEC_KEYS_TOTAL_LEN count, use a different one.
            result[i] = new GeneralSection(0 + i, SEC_KEYS + " " + String.valueOf(i+1), _S_RFID_KEY);
            result[i].setIndex(i);
            result[i].addSubSection(description)
                    .addSubSection(mask)
                    .addSubSection(schedule)
                    .addSubSection(uses)
                    .addSubSection(options);
        }
        return result;
    }  

    private GeneralSection[] generateKeysRel2() {    
        GeneralSection[] result;
        result = new GeneralSection[SEC_KEYS_TOTAL_LEN];
        return result;
    }     
     
    private GeneralSection[] generateSIACodesRel1() {     
        // Sized from SEC_EVENTS_LEN, which is 0 unless set first.
        return new GeneralSection[SEC_EVENTS_LEN];
    }  
    
    private GeneralSection[] generateCodesRel1() {      
        GeneralSection[] result;
        // One section per code, using the same layout and subsection numbers as the keys.
        result = new GeneralSection[SEC_CODES_TOTAL_LEN];
        for (int i = 0; i < SEC_CODES_TOTAL_LEN; i++) {
            final StringSubSection description = new StringSubSection(32, 1);
            final Bit32SubSection mask        = new Bit32SubSection(0, 2);
            final ByteSubSection schedule      = new ByteSubSection(0, 3);
            final ByteSubSection uses          = new ByteSubSection(0, 4);
            final Bit16SubSection options      = new Bit16SubSection(0, 5);

            description.setName(SUB_CODES_DESCRIPTION);
            mask.setName(SUB_CODES_PARTITION_MASK);
            schedule.setName(SUB_CODES_SCHEDULE);
            uses.setName(SUB_CODES_REMAINING_USES);
            options.setName(SUB_CODES_FLAGS);
            options.setBitCaptions(new String[]{SUB_CODES_FLAGS_B0, SUB_CODES_FLAGS_B1, SUB_CODES_FLAGS_B2, SUB_CODES_FLAGS_B3, SUB_CODES_FLAGS_B4, SUB_CODES_FLAGS_B5, SUB_CODES_FLAGS_B6, "", "", "", "", "", "", "", "", ""});

            description.setDefaultCaption(NbBundle.getMessage(Lares.class, "CODICE") + String.valueOf(i + 1));
            options.setDefaultValue(0);
            description.setDefaultValue("");
            
            mask.setBitCaptions(new String[32]);
            for (int j = 0; j < 32;  j++) {
                mask.setBitCaption(String.valueOf(j + 1), j);
            }
            
            // Code 0 gets all 32 partitions and flag bits 1, 4 and 5. Code 1 gets all 32
            // partitions and flag bits 0, 1 and 5.
            if (i == 0) {
                description.setValue(NbBundle.getMessage(Lares.class, "INSTALLATORE"));
                // 0xFFFFFFFF is -1 as an int, which sets all 32 partition bits.
                mask.setValue(Integer.valueOf(0xFFFFFFFF));
                options.setBit1(true);
                options.setBit4(true);
                options.setBit5(true);
            } else if (i == 1) {
                description.setValue(NbBundle.getMessage(Lares.class, "UTENTE"));
                mask.setValue(Integer.valueOf(0xFFFFFFFF));
                options.setBit0(true);
                options.setBit1(true);
                options.setBit5(true);
            } else if (i < 6) {     //I primi codici accedono di default alle prime due partizioni
                mask.setBit0(true);
                mask.setBit1(true);
                options.setBit5(true);
            }
                        
            // The id and the index are zero-based and the caption is one-based, as for keys.
            result[i] = new GeneralSection(0 + i, SEC_CODES + " " + String.valueOf(i+1), _S_PROG_CODICE);
            result[i].setIndex(i);
            result[i].addSubSection(description)
                    .addSubSection(mask)
                    .addSubSection(schedule)
                    .addSubSection(uses)
                    .addSubSection(options);
        }
        return result;
    }  
    
    private GeneralSection[] generateCodesRel2() {    
        GeneralSection[] result;
        result = new GeneralSection[SEC_CODES_TOTAL_LEN];
        return result;
    }     

    private GeneralSection[] generateOperaKeyDescriptionsRel1() {      
        // Fixed count of 20, independent of the instance lengths.
        return new GeneralSection[20];
    }

    private GeneralSection[] generateOperaKeyDescriptionsRel2() {     
        // Fixed count of 64, independent of the instance lengths.
        return new GeneralSection[64];
    }  

    private GeneralSection[] generateKeypadMacrosRel1() {     
        // One macro section per physical or virtual keypad: 20 fixed plus SEC_VIRTUAL_KEYPADS_LEN.
        // For example, 4 virtual keypads give 24 sections, numbered 1 to 24 in their captions.
        final GeneralSection[] result = new GeneralSection[20 + SEC_VIRTUAL_KEYPADS_LEN];
              
        for (int i = 0; i < 20 +  SEC_VIRTUAL_KEYPADS_LEN; i++) {
            // Ten macros fill subsection numbers 0 to 9. The mask and the long value follow as 11
            // and 12, and they are added in that order after the macros.
            final LaresMacroSubSection[] macros = new LaresMacroSubSection[10];
            final Bit32SubSection mask  = new Bit32SubSection(0, 11);
            final Int32SubSection unused_long  = new Int32SubSection(0L, 12);
            
            for (int j = 0; j < 10; j++) {
                if (j == 0) {
                    macros[j] = new LaresMacroSubSection(NbBundle.getMessage(Lares.class, "DISINSERIMENTO"), 0, j, false);
                    macros[j].getFlags().setBit0(true);
                } else if (j == 1) {
                    macros[j] = new LaresMacroSubSection(NbBundle.getMessage(Lares.class, "INS_TOTALE"), 0, j, false);
                    macros[j].getFlags().setBit0(true);
                } else if (j == 2) {
                    macros[j] = new LaresMacroSubSection(NbBundle.getMessage(Lares.class, "INS_PARZIALE"), 0, j, false);
                    macros[j].getFlags().setBit0(true);
                } else if (j == 9) {     
                    // This test always holds inside the loop, so slot 9 of every keypad gets the
                    // lights macro with flag bit 0 cleared and bit 1 set.
                    if (i < 20 +  SEC_VIRTUAL_KEYPADS_LEN) {
                        macros[j] = new LaresMacroSubSection(NbBundle.getMessage(Lares.class, "LUCI_ON"), 0, j, false);
                        macros[j].getFlags().setBit0(false);
                        macros[j].getFlags().setBit1(true);
                    }
                    
                } else {
                    // Slots 3 to 8 are numbered scenarios. The bundle text is trimmed and one
                    // space is added, so slot 3 reads as the scenario word, a space and "3".
                    macros[j] = new LaresMacroSubSection(NbBundle.getMessage(Lares.class, "SCENARIO ").trim() + " " + String.valueOf(j), 0, j, false);

                }
                macros[j].setName("macro" + String.valueOf(j));
                // Defaults are copied from the current values after the presets above are applied,
                // so resetting a macro returns it to its preset label and flags. Moving these two
                // lines above the presets would make the defaults blank.
                macros[j].getFlags().setDefaultValue(macros[j].getFlags().getValue());
                macros[j].getLabel().setDefaultValue(macros[j].getLabel().getValue());
            }
                       
            mask.setName("mask");
            mask.setBitCaptions(new String[32]);
            for (int j = 0; j < 32; j++) {
                mask.setBitCaption(String.valueOf(j + 1), j);
            }
            // The mask is cleared first, so only bits 0 and 1 end up set no matter what the
            // constructor left.
            mask.setValue(0);                    
            mask.setBit(0, true);
            mask.setBit(1, true);
            // The default is snapshotted only after bits 0 and 1 are set, so a reset restores
            // access to partitions 1 and 2 rather than an empty mask.
            mask.setDefaultValue(mask.getValue());
            // This value is named but gets no preset value or default here.
            unused_long.setName("UNUSED_LONG");

            result[i] = new GeneralSection(i, NbBundle.getMessage(Lares.class, "KEYPAD MACRO") + String.valueOf(i + 1), _S_TASTIERA_PROG);
            result[i].setIndex(i);
            for (int j = 0; j < macros.length; j++) {
                result[i].addSubSection(macros[j]);
            }
            result[i].addSubSection(mask).addSubSection(unused_long);
        }
        return result;
    } 

    private GeneralSection[] generateKeypadMacrosRel2() {    
        GeneralSection[] result;
        // Same count as the Rel1 keypad macros: 20 plus the virtual keypads.
        result = new GeneralSection[20 + SEC_VIRTUAL_KEYPADS_LEN];
        return result;
    }     

    private GeneralSection[] generateMicroEventsTableRel1() {     
        // Sized from the shared static SEC_MAX_MICROEVENTS.
        return new GeneralSection[SEC_MAX_MICROEVENTS];
    } 
    
    public GeneralSection[] generateUDENamesRel1() {  
        // Sized from the shared static SEC_MAX_UDE. This is the only generator here that is
        // public.
        return new GeneralSection[SEC_MAX_UDE];
    } 
    
    private GeneralSection[] generateTimestamp() {
        //Il timestamp consta di un solo nodo che ha un solo sottonodo
        final GeneralSection[] timestamp = new GeneralSection[1];
        // A single 32-bit value holds both date and time.
        final Int32SubSection ts = new Int32SubSection(0L, 1);
        
        ts.setName("Date and time");
        ts.setDataType(2);
        
        // One node with one subsection, at index 0.
        timestamp[0] = new GeneralSection(0, "Date and time", _S_TIMESTAMP);
        timestamp[0].setIndex(0);
        timestamp[0].addSubSection(ts);
        return timestamp;
    }
    
    private GeneralSection[] generateEnterEnrollRel1() {
        //enter_enroll consta di un solo nodo che ha un solo sottonodo PerID
        final GeneralSection[] result = new GeneralSection[1];
        // Unlike the other single-node sections, PerID is numbered 0.
        final ByteSubSection peripheralType = new ByteSubSection(0, 0);
        peripheralType.setName("PerID");
        
        result[0] = new GeneralSection(0, "Start enroll" , 31);
        result[0].setIndex(0);

        result[0].addSubSection(peripheralType);
        return result;
    }
    
    private GeneralSection[] generateExitEnrollRel1() {
        //exit_enroll consta di un solo nodo senza sottonodi
        final GeneralSection[] result = new GeneralSection[1];
        // No subsections are added, so this section carries no payload fields.
        result[0] = new GeneralSection(0, "Stop enroll" , 32);
        result[0].setIndex(0);
        return result;
    }
    
    private GeneralSection[] generateOutputActivationRel1() {
        //outputs_activation consta di un solo nodo con i sottonodi OutID e SetOnOff
        final GeneralSection[] result = new GeneralSection[1];
        // Output ids are word-sized, while partition ids below are one byte.
        final WordSubSection outID = new WordSubSection(0, 1);
        final ByteSubSection activate = new ByteSubSection(0, 2);
        
        outID.setName("OutID");
        activate.setName("SetOnOff");
        
        // Out id comes first as subsection 1, then the on/off byte as 2.
        result[0] = new GeneralSection(0, "Out Activation" , _S_RT_COMMAND_SET_OUTPUT);
        result[0].setIndex(0);
        
        result[0].addSubSection(outID)
            .addSubSection(activate);
        return result;
    }
    
    private GeneralSection[] generatePartitionArmRel1() {
        //partitions_activation consta di un solo nodo
        final GeneralSection[] result = new GeneralSection[1];
        final ByteSubSection partitionID = new ByteSubSection(0, 1);
        final ByteSubSection activate = new ByteSubSection(0, 2);
        
        partitionID.setName("PartitionID");
        activate.setName("SetOnOff");
        
        // Partition id comes first as subsection 1, then the on/off byte as 2.
        result[0] = new GeneralSection(0, "Partition Activation" , _S_RT_COMMAND_ARM_PARTITION);
        result[0].setIndex(0);
        
        result[0].addSubSection(partitionID)
            .addSubSection(activate);
        return result;
    }
    
    private GeneralSection[] generateZoneBypassRel1() {
        //zone_bypass consta di un solo nodo
        final GeneralSection[] result = new GeneralSection[1];
        // Zone ids are word-sized, like output ids.
        final WordSubSection zoneID = new WordSubSection(0, 1);
        final ByteSubSection activate = new ByteSubSection(0, 2);
        
        zoneID.setName("ZoneID");
        activate.setName("SetOnOff");
        
        // Zone id comes first as subsection 1, then the on/off byte as 2.
        result[0] = new GeneralSection(0, "Zone Bypass" , _S_RT_COMMAND_BYPASS_ZONE);
        result[0].setIndex(0);
        
        result[0].addSubSection(zoneID)
            .addSubSection(activate);
        return result;
    }
    
    private GeneralSection[] generateGSMOptionsRel1() {    
        GeneralSection[] GSMOptions;
        GSMOptions = new GeneralSection[1];

        // A single 32-bit GSM option mask, with only bits 0 to 7 captioned.
        final Bit32SubSection opzioni_gsm = new Bit32SubSection(0, 1);
        
        opzioni_gsm.setName(SUB_GSM_OPTIONS_BITMASK);
        opzioni_gsm.setBitCaptions(new String[]{SUB_GSM_OPTIONS_BITMASK_B00, 
            SUB_GSM_OPTIONS_BITMASK_B01, 
            SUB_GSM_OPTIONS_BITMASK_B02, 
            SUB_GSM_OPTIONS_BITMASK_B03, 
            SUB_GSM_OPTIONS_BITMASK_B04, 
            SUB_GSM_OPTIONS_BITMASK_B05, 
            SUB_GSM_OPTIONS_BITMASK_B06,
            SUB_GSM_OPTIONS_BITMASK_B07,
            "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""});
        // Bit 7 is the only option on by default. The default is snapshotted on the next line,
        // after it is set.
        opzioni_gsm.setBit7(Boolean.TRUE);        
        opzioni_gsm.setDefaultValue(opzioni_gsm.getValue());
        
        // Always exactly one GSM options section, at index 0.
        GSMOptions[0] = new GeneralSection(0, SEC_GSM_OPTIONS, 12);
        GSMOptions[0].setIndex(0);
        GSMOptions[0].addSubSection(opzioni_gsm);
        return GSMOptions;
    }
    
    private GeneralSection[] generateGSMOptionsRel2() {     
        return new GeneralSection[1];
    }
    
    private GeneralSection[] generateEventsRel2() {     
        return new GeneralSection[SEC_EVENTS_LEN];
    }
	
	/**
	 * Builds the default event table. events and the three length fields must be set before this
	 * runs; a null events throws NullPointerException at the first range loop. Steps run in order:
	 * all slots get neutral defaults, then outputs and timers are set, then arm requests, then
	 * event codes. A later loop that touches the same slot and subsection overwrites an earlier
	 * one.
	 */
	private GeneralSection[] generateEventsRel1() {
		
		// One section per event. The later ranges index this array directly, so every START/END in
		// events must stay below SEC_EVENTS_LEN. With a length of 0, the first direct index throws
		// ArrayIndexOutOfBoundsException.
		GeneralSection[] result = new GeneralSection[SEC_EVENTS_LEN];
		
		
		ByteArraySubSection set_uscita; 		//4
		ByteArraySubSection reset_uscita; 		//4
		ByteArraySubSection destinatari; 		//8
		ByteArraySubSection timers; 			//4
		WordArraySubSection messaggi; 			//4
		ByteArraySubSection code; 				//3
		ByteSubSection arm_req;					//1
		Bit16SubSection options;				//2 	34
		
		for (int i=0;i<SEC_EVENTS_LEN;i++) {
			set_uscita = new ByteArraySubSection(4,1);
			reset_uscita = new ByteArraySubSection(4,5);
			destinatari = new ByteArraySubSection(8,9);
			timers = new ByteArraySubSection(4,17);
			messaggi = new WordArraySubSection(4,21);
			code = new ByteArraySubSection(3,24);
			arm_req = new ByteSubSection(0,25);
			options = new Bit16SubSection(0,26);

			set_uscita.setName(SUB_EVENTS_SET_OUTPUT);
			reset_uscita.setName(SUB_EVENTS_RESET_OUTPUT);
			destinatari.setName(SUB_EVENTS_DESTINATIONS);
			timers.setName(SUB_EVENTS_TIMER);
			messaggi.setName(SUB_EVENTS_VOCAL_MESSAGE);
			code.setName(SUB_EVENTS_EVENT_CODE);
			arm_req.setName(SUB_EVENTS_ARM_REQUEST);
			options.setName(SUB_EVENTS_OPTIONS);

			// Every byte or word is filled with all bits set (255, 65535) so that a slot stays at
			// that fill unless a range below changes it.
			set_uscita.setValue(new int[]{255,255,255,255});
			reset_uscita.setValue(new int[]{255,255,255,255});
			destinatari.setValue(new int[]{255,255,255,255,255,255,255,255});
			timers.setValue(new int[]{255,255,255,255});
			messaggi.setValue(new int[]{65535,65535,65535,65535});
			arm_req.setValue(255);
			
			// The defaults repeat the values above, so a freshly generated section compares equal
			// to its default. Any change to one list must be made to the other too.
			set_uscita.setDefaultValue(new int[]{255,255,255,255});
			reset_uscita.setDefaultValue(new int[]{255,255,255,255});
			destinatari.setDefaultValue(new int[]{255,255,255,255,255,255,255,255});
			timers.setDefaultValue(new int[]{255,255,255,255});
			messaggi.setDefaultValue(new int[]{65535,65535,65535,65535});
			arm_req.setDefaultValue(255);

			// The captions only label array positions and have one entry per element: 4, 8 or 3.
			String[] quattro = {"1", "2", "3", "4"};
			String[] otto = {"1", "2", "3", "4", "5", "6", "7", "8"};
			String[] tre = {"1", "2", "3"};
			set_uscita.setByteCaptions(quattro);
			reset_uscita.setByteCaptions(quattro);
			destinatari.setByteCaptions(otto);
			timers.setByteCaptions(quattro);
			messaggi.setByteCaptions(quattro);
			code.setByteCaptions(tre);
			
			// Only bits 0 to 2 have named captions. The remaining 13 are numbered so the caption
			// count stays 16, matching Bit16SubSection.
			options.setBitCaptions(new String[] {SUB_EVENTS_OPTIONS_B0, SUB_EVENTS_OPTIONS_B1, SUB_EVENTS_OPTIONS_B2, "3", "4",
					"5","6", "7", "8", "9","10", "11", "12", "13","14", "15"});

			// Section size 34 is the sum of the subsection widths noted above: 4+4+8+4 bytes, 4
			// words (8 bytes), 3+1 bytes and 2 bytes for the 16 bits. The section number equals
			// the event index, so section i is always event i.
			result[i] = new GeneralSection((0 + i),getEventName(i),_S_DATA_EV_LARES);
			result[i].setIndex(i);
			result[i].addSubSection(set_uscita).addSubSection(reset_uscita).addSubSection(destinatari).addSubSection(timers).addSubSection(messaggi)
			.addSubSection(code).addSubSection(arm_req).addSubSection(options);
		}
		
		//ALLARME PARTIZIONE
		for (int i=events.START_EV_ALLARME_PART; i<events.START_EV_ALLARME_PART + SEC_PARTITIONS_LEN;i++) {
			((ByteArraySubSection)result[i].getSubSection(SUB_EVENTS_SET_OUTPUT)).setByte0(0);
			((ByteArraySubSection)result[i].getSubSection(SUB_EVENTS_SET_OUTPUT)).setByte1(2);
			((ByteArraySubSection)result[i].getSubSection(SUB_EVENTS_SET_OUTPUT)).setByte2(3);
			((ByteArraySubSection)result[i].getSubSection(SUB_EVENTS_TIMER)).setByte2(21);
			((ByteArraySubSection)result[i].getSubSection(SUB_EVENTS_TIMER)).setByte3(0);		
		}
		//TAMPER PARTIZIONE
		for (int i=events.START_EV_TAMPER_PART; i<events.START_EV_TAMPER_PART + SEC_PARTITIONS_LEN;i++) {
			((ByteArraySubSection)result[i].getSubSection(SUB_EVENTS_SET_OUTPUT)).setByte0(0);
			((ByteArraySubSection)result[i].getSubSection(SUB_EVENTS_SET_OUTPUT)).setByte1(2);
			((ByteArraySubSection)result[i].getSubSection(SUB_EVENTS_SET_OUTPUT)).setByte2(3);
			((ByteArraySubSection)result[i].getSubSection(SUB_EVENTS_TIMER)).setByte2(21);
			((ByteArraySubSection)result[i].getSubSection(SUB_EVENTS_TIMER)).setByte3(0);		
		}
		
		//PANEL TAMPER
		((ByteArraySubSection)result[events.START_EV_PANEL_TAMPER].getSubSection(SUB_EVENTS_SET_OUTPUT)).setByte0(0);
		((ByteArraySubSection)result[events.START_EV_PANEL_TAMPER].getSubSection(SUB_EVENTS_SET_OUTPUT)).setByte1(2);
		((ByteArraySubSection)result[events.START_EV_PANEL_TAMPER].getSubSection(SUB_EVENTS_SET_OUTPUT)).setByte2(3);
		((ByteArraySubSection)result[events.START_EV_PANEL_TAMPER].getSubSection(SUB_EVENTS_TIMER)).setByte2(21);
		((ByteArraySubSection)result[events.START_EV_PANEL_TAMPER].getSubSection(SUB_EVENTS_TIMER)).setByte3(0);
		
		
		//CAMBIO ARMO PARTIZIONI (two events per iteration)
		for (int i=events.START_EV_ARM_CHANGE; i<events.END_EV_ARM_CHANGE;i++) {
			((ByteArraySubSection)result[i].getSubSection(SUB_EVENTS_SET_OUTPUT)).setByte0(1);
			((ByteArraySubSection)result[i].getSubSection(SUB_EVENTS_TIMER)).setByte2(1);
			((ByteArraySubSection)result[i].getSubSection(SUB_EVENTS_TIMER)).setByte3(0);
			// The extra increment makes each pass handle a pair of events: the first gets timer
			// byte 2 set to 1 and the second gets 2. The range from START_EV_ARM_CHANGE to
			// END_EV_ARM_CHANGE must have an even length, or the second write lands on index
			// END_EV_ARM_CHANGE.
			i++;
			((ByteArraySubSection)result[i].getSubSection(SUB_EVENTS_SET_OUTPUT)).setByte0(1);
			((ByteArraySubSection)result[i].getSubSection(SUB_EVENTS_TIMER)).setByte2(2);
			((ByteArraySubSection)result[i].getSubSection(SUB_EVENTS_TIMER)).setByte3(0);
		}
		//PRESSIONE CODICE
		for (int i=events.START_EV_KEYPAD_0; i<events.START_EV_KEYPAD_0 + 20 + SEC_VIRTUAL_KEYPADS_LEN;i++) {
			// Keypad ranges cover 20 physical slots plus SEC_VIRTUAL_KEYPADS_LEN virtual ones.
			// Bank 0 gets arm request 0, bank 1 gets 1, bank 2 gets 2.
			result[i].getSubSection(SUB_EVENTS_ARM_REQUEST).setValue(0);
		}
		//PRESSIONE CODICE
		for (int i=events.START_EV_KEYPAD_1; i<events.START_EV_KEYPAD_1 + 20 + SEC_VIRTUAL_KEYPADS_LEN;i++) {
			result[i].getSubSection(SUB_EVENTS_ARM_REQUEST).setValue(1);
		}
		//PRESSIONE CODICE
		for (int i=events.START_EV_KEYPAD_2; i<events.START_EV_KEYPAD_2 + 20 + SEC_VIRTUAL_KEYPADS_LEN;i++) {
			result[i].getSubSection(SUB_EVENTS_ARM_REQUEST).setValue(2);
		}
		//PRESSIONE SCEN SPECIALI BLOCCO KEYPAD
		((ByteArraySubSection)result[events.START_EV_KEYPAD_9].getSubSection(SUB_EVENTS_SET_OUTPUT)).setByte0(4);
		((ByteArraySubSection)result[events.START_EV_KEYPAD_9].getSubSection(SUB_EVENTS_TIMER)).setByte2(1);
		((ByteArraySubSection)result[events.START_EV_KEYPAD_9].getSubSection(SUB_EVENTS_TIMER)).setByte3(0);
		
		//PASSAGGIO VERDE
		for (int i=events.START_EV_LETTORE_VERDE; i<events.START_EV_LETTORE_VERDE + 20;i++) {
			// Reader ranges are fixed at 20 slots and do not depend on the virtual keypad count.
			result[i].getSubSection(SUB_EVENTS_ARM_REQUEST).setValue(0);
		}
		//PASSAGGIO ROSSO
		for (int i=events.START_EV_LETTORE_ROSSO; i<events.START_EV_LETTORE_ROSSO + 20;i++) {
			result[i].getSubSection(SUB_EVENTS_ARM_REQUEST).setValue(1);
		}
		
		/// CODICI EVENTI
		//ALLARME ZONA
		for(int i=events.START_EV_ALLARME_ZONA; i<events.END_EV_ALLARME_ZONA; i++) {
			// Each event code is three digits, matching the 3-byte code subsection. Slots not
			// covered by any range below keep the subsection's own initial value, since no value
			// or default is set for code in the first loop.
			result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {1,3,0});
		}
		//MASK ZONA
		for(int i=events.START_EV_MASK_ZONA; i<events.END_EV_MASK_ZONA; i++) {
			result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,8,8});
		}
		//TAMPER ZONA
		for(int i=events.START_EV_TAMPER_ZONA; i<events.END_EV_TAMPER_ZONA; i++) {
			result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {1,3,7});
		}
		//RT ALL ZONA
		for(int i=events.START_EV_RT_ALL_ZONA; i<events.END_EV_RT_ALL_ZONA; i++) {
			result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {6,0,0});
		}
		//ESCL ZONA
		for(int i=events.START_EV_ESCL_ZONA; i<events.END_EV_ESCL_ZONA; i++) {
			result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {5,7,0});
		}
		//TIMER GENERICO
		for(int i=events.START_EV_TIMER_GENERICO; i<events.END_EV_TIMER_GENERICO; i++) {
			result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {6,0,0});
		}
		//CAMBIO ARMO PARTIZIONE
		for(int i=events.START_EV_ARM_CHANGE; i<events.END_EV_ARM_CHANGE; i++) {
			result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {4,0,0});
		}
		//LOST PERIF
		for(int i=events.START_EV_LOST_PERIF; i<events.END_EV_LOST_PERIF; i++) {
			result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,3,0});
		}
		//SIAIP CSR SUPERVISION FAIL
		result[events.START_EV_SIAIP_CSR_SUPERVISION_FAIL].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,5,6});
		// The supervision-fail event takes two consecutive slots, and both get the same code. The
		// same pairing holds for panel tamper, mains, battery, network and the other +1 writes
		// below.
		result[events.START_EV_SIAIP_CSR_SUPERVISION_FAIL+1].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,5,6});
		//TAMPER PANEL
		result[events.START_EV_PANEL_TAMPER].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {1,3,7});
		result[events.START_EV_PANEL_TAMPER+1].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {1,3,7});
		//PERIPH TAMPER
		for(int i=events.START_EV_PERIF_TAMPER;i<events.END_EV_PERIF_TAMPER; i++) {
			result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,4,1});
		}
		//PERIPH TAMPER
		for(int i=events.START_EV_PERIF_TAMPER;i<events.END_EV_PERIF_TAMPER; i++) {
			result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,4,1});
		}
		//NO MAINS
		result[events.START_EV_NO_MAINS].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,0,1});
		result[events.START_EV_NO_MAINS+1].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,0,1});
		//LOW BATTERY
		result[events.START_EV_LOW_BATTERY].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,0,2});
		result[events.START_EV_LOW_BATTERY+1].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,0,2});
		//NO ETHERNET
		result[events.START_EV_NO_ETHERNET].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,5,0});
		result[events.START_EV_NO_ETHERNET+1].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,5,0});
		//NO PSTN
		result[events.START_EV_NO_PSTN].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,5,1});
		result[events.START_EV_NO_PSTN+1].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,5,1});
		//NO GSM
		result[events.START_EV_NO_GSM].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,5,2});
		result[events.START_EV_NO_GSM+1].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,5,2});
		//MANUTENZIONE SYS - AREA
		for(int i=events.START_EV_MANUTENZIONE_SYS;i<events.END_EV_MANUTENZIONE_AREA; i++) {
			result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,0,0});
		}
		//TAMPER USCITA CONT
		result[events.START_EV_TAMPER_USCITA_CONT].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,2,4});
		result[events.START_EV_TAMPER_USCITA_CONT+1].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,2,4});
		//WARN FUSE
		for(int i=events.START_EV_WARN_FUSE;i<events.END_EV_WARN_FUSE ; i++) {
			result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,0,0});
		}
		//ASSISTENZA REMOTA
		for(int i=events.START_EV_REMOTE_ASSISTANCE_GPRS_USER;i<events.END_EV_REMOTE_ASSISTANCE_PSTN_USER ; i++) {
			result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {4,1,0});
		}
		//NEGLIGENZA
		for(int i=events.START_EV_TIMER_NEGLIGENZA;i<events.END_EV_TIMER_NEGLIGENZA ; i++) {
			result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {4,0,4});
		}
		//ALLARME PARTIZIONE
		for(int i=events.START_EV_ALLARME_PART; i<events.END_EV_ALLARME_PART; i++) {
			result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {1,3,0});
		}
		//TAMPER PARTIZIONE
		for(int i=events.START_EV_TAMPER_PART; i<events.END_EV_TAMPER_PART; i++) {
			result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {1,3,7});
		}
		//MASK PARTIZIONE
		for(int i=events.START_EV_MASK_PART; i<events.END_EV_MASK_PART; i++) {
			result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,8,8});
		}
		//PRESSIONE TASTI
		for(int i=events.START_EV_KEYPAD_0; i<events.END_EV_KEYPAD_9; i++) {
			result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {1,2,0});
		}
		//BAD BATTERY
		result[events.START_EV_BAD_BATTERY].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,1,1});
		//PERIODIC CHECK
		result[events.START_EV_PERIODIC_CHECK].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {6,0,2});
		//BAD COMMUNICATION
		for(int i=events.START_EV_BAD_COMM; i<=events.END_EV_BAD_COMM; i++) {
			// The upper bound is inclusive here, unlike most ranges, so END_EV_BAD_COMM itself
			// gets the code.
			result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,5,4});
		}
		//SHUTDOWN
		result[events.START_EV_SHUTDOWN].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {6,0,0});
		//RICONOSCIUTO CODICE
		for(int i=events.START_EV_RICONOSCIUTO_CODICE; i<=events.END_EV_RICONOSCIUTO_CODICE; i++) {
			// The upper bound is inclusive, so END_EV_RICONOSCIUTO_CODICE is included.
			result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {4,2,2});
		}
		//BAD CODE
		result[events.START_EV_BAD_CODE].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {4,2,1});
		//PIN VIOLATO
		result[events.START_EV_PIN_VIOLATO].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {6,0,0});
		//LETTORE VERDE - GIALLO
		for(int i=events.START_EV_LETTORE_VERDE; i<events.END_EV_LETTORE_GIALLO; i++) {
			// This covers the green reader slots through the end of the yellow block. It changes
			// only the event code, so the arm requests set earlier for green and red are kept.
			result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {6,0,0});
		}
		//CALDO IMAGO
		for(int i=events.START_EV_CALDO_IMAGO; i<events.END_EV_CALDO_IMAGO; i++) {
			result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {1,5,8});
		}
		//CALDO RADIUS
		for(int i=events.START_EV_CALDO_RADIUS; i<events.END_EV_CALDO_RADIUS; i++) {
			result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {1,5,8});
		}
		//FREDDO - TEMP OK IMAGO
		for(int i=events.START_EV_FREDDO_IMAGO; i<events.END_EV_TEMP_OK_IMAGO; i++) {
			// One loop covers both the cold and temperature-ok blocks, so they must stay
			// contiguous.
			result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {1,5,9});
		}
		//FREDDO - TEMP OK RADIUS
		for(int i=events.START_EV_FREDDO_RADIUS; i<events.END_EV_TEMP_OK_RADIUS; i++) {
			result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {1,5,9});
		}
			
		return result;
	}
	
	/**
	 * The event name becomes the section title and comes straight from events for the same index.
	 */
	public String getEventName(int index) {
		return events.getEventDescription(index);
	}
	public String getEventDescription(int index) {
		return events.getAdvancedDescription(index);
	}
      
    /**
     * Builds the single extended Ethernet section: options, web server ports, mail sender, dynamic
     * DNS account and external IP.
     */
    private GeneralSection[] generateExtendedEthernetParamsRel1()
    {
        // Each subsection's value and default are set separately below, so the section starts at
        // its defaults and can later be reset to the same values.
        GeneralSection[] result;
        result = new GeneralSection[1];
        Bit16SubSection   						opts = new Bit16SubSection(0,1);
        WordSubSection   						HttpWsDefaultPort = new WordSubSection(0,2);
        WordSubSection   						HttpsWsDefaultPort = new WordSubSection(0,3);
        StringSubSection 						EMailFrom=new StringSubSection(64,4);
        StringSubSection 						DynService=new StringSubSection(48,5);
        WordSubSection 							DynServicePort=new WordSubSection(0,6);
        StringSubSection 						DynHostName=new StringSubSection(48,7);
        StringSubSection 						DynUser=new StringSubSection(40,8);
        StringSubSection 						DynPassword=new StringSubSection(24,9);
        StringSubSection 						DynCheck=new StringSubSection(40,10);
        WordSubSection   						DynCheckPort = new WordSubSection(0,11);
        Int32SubSection  						ExtIP = new Int32SubSection(0L,12);
         
        
        
        opts.setName(SUB_ETHERNET_EXT_OPTS);
        HttpWsDefaultPort.setName( SUB_ETHERNET_EXT_HTTP_PORT);
        HttpsWsDefaultPort.setName( SUB_ETHERNET_EXT_HTTPS_PORT);
        EMailFrom.setName( SUB_ETHERNET_EXT_EMAIL_FROM);
        DynService.setName( SUB_ETHERNET_EXT_DYN_SERVICE);
        DynServicePort.setName( SUB_ETHERNET_EXT_DYN_SERVICE_PORT);
        DynHostName.setName( SUB_ETHERNET_EXT_DYN_HOST);
        DynUser.setName( SUB_ETHERNET_EXT_DYN_USER);
        DynPassword.setName( SUB_ETHERNET_EXT_DYN_PASSWORD);
        DynCheck.setName( SUB_ETHERNET_EXT_DYN_CHECK_IP);
        DynCheckPort.setName( SUB_ETHERNET_EXT_DYN_CHECK_PORT);
        ExtIP.setName( SUB_ETHERNET_EXT_EXTERNAL_IP);
        
        // Sixteen captions, one per bit of the 16-bit options word; only bit 0 has a name and the
        // others stay blank.
        opts.setBitCaptions(new String[]{  SUB_ETHERNET_EXT_OPTS_B0,
                                           "","","",
                                           "","","",
                                           "","","",
                                           "","","",
                                           "","",""});
        // Current values are written first; the matching defaults follow and must be kept equal to
        // them.
        HttpWsDefaultPort.setValue(80);
        HttpsWsDefaultPort.setValue(443);
        DynCheckPort.setValue(80);
        DynServicePort.setValue(80);
        DynCheck.setValue("checkip.dyndns.com");
        DynService.setValue("members.dyndns.org");
        
        HttpWsDefaultPort.setDefaultValue(80);
        HttpsWsDefaultPort.setDefaultValue(443);
        DynCheckPort.setDefaultValue(80);
        DynServicePort.setDefaultValue(80);
        DynCheck.setDefaultValue("checkip.dyndns.com");
        DynService.setDefaultValue("members.dyndns.org");
        
        
        
        result[0] = new GeneralSection(0, SEC_ETHERNET_EXT,_S_ETHERNET_INTERFACE_EXT);
        result[0].setIndex(0);
        // The chain order is the order in which the subsections are added to the section, so a
        // reorder changes their position in it.
        result[0].addSubSection(opts).addSubSection(HttpWsDefaultPort).addSubSection(HttpsWsDefaultPort).
                addSubSection(EMailFrom).addSubSection(DynService).addSubSection(DynServicePort).
                addSubSection(DynHostName).addSubSection(DynUser).addSubSection(DynPassword).
                addSubSection(DynCheck).addSubSection(DynCheckPort).addSubSection(ExtIP);
              
        
          return result;
    }
     
    private GeneralSection[] generateExtendedEthernetParamsRel2()
    {
        GeneralSection[] result;
        result = new GeneralSection[1];
        
          return result;
    }
    
    /**
     * Builds the single base Ethernet section: option flags, MAC, IPv4 settings, NetBIOS name, UDP
     * ports, SMTP and HTTP credentials.
     */
    private GeneralSection[] generateEthernetParamsRel1()
    {
        GeneralSection[] result = new GeneralSection[1];
        // Eight option bits; the captions below map DHCP, ping, NetBIOS, web server and UDP
        // discovery to bits 0, 1, 2, 3 and 6.
        Bit8SubSection             options=new Bit8SubSection(0,8);
        ByteArraySubSection        mac_address=new ByteArraySubSection(6,1);
        ByteArraySubSection        ip_address=new ByteArraySubSection(4,8);
        ByteArraySubSection        subnet=new ByteArraySubSection(4,9);
        ByteArraySubSection        default_gateway=new ByteArraySubSection(4,10);
        ByteArraySubSection        primary_dns=new ByteArraySubSection(4,11);
        ByteArraySubSection        secondary_dns=new ByteArraySubSection(4,12);
        ByteArraySubSection        default_ip=new ByteArraySubSection(4,13);
        ByteArraySubSection        default_subnek=new ByteArraySubSection(4,14);
        StringSubSection           netbios_name=new StringSubSection(16,15);
        Int32SubSection            DHCPRequestTimeout=new Int32SubSection(0L,16);
        WordSubSection             udp_server_port=new WordSubSection(0,17);
        WordSubSection             udp_detect_port=new WordSubSection(0,18);
        WordSubSection             udp_client_port=new WordSubSection(0,19);
        ByteArraySubSection        default_remote_add=new ByteArraySubSection(4,20);
        WordSubSection             udp_remote_port=new WordSubSection(0,21);
        StringSubSection           smtp_server=new StringSubSection(40,22);
        StringSubSection           smtp_user=new StringSubSection(40,23);
        StringSubSection           smtp_password=new StringSubSection(16,24);
        StringSubSection           http_user=new StringSubSection(16,25);
        StringSubSection           http_pwd=new StringSubSection(16,26);
        ByteArraySubSection        protocol_version=new ByteArraySubSection(4,27);
        
        mac_address.setName(SUB_ETHERNET_MAC_ADDRESS);
        options.setName(SUB_ETHERNET_OPTIONS);
        ip_address.setName(SUB_ETHERNET_IP_ADDRESS);
        subnet.setName(SUB_ETHERNET_SUBNET_MASK);
        default_gateway.setName(SUB_ETHERNET_DEFAULT_GATEWAY);
        primary_dns.setName(SUB_ETHERNET_PRIMARY_DNS);
        secondary_dns.setName(SUB_ETHERNET_SECONDARY_DNS);
        default_ip.setName(SUB_ETHERNET_DEFAULT_IP);
        default_subnek.setName(SUB_ETHERNET_DEFAULT_SUBNET);
        netbios_name.setName(SUB_ETHERNET_NETBIOS_NAME);
        DHCPRequestTimeout.setName(SUB_ETHERNET_DHCP_TIMEOUT);
        udp_server_port.setName(SUB_ETHERNET_UDP_SERVER_PORT);
        udp_detect_port.setName(SUB_ETHERNET_UDP_SERVER_DETECT);
        udp_client_port.setName(SUB_ETHERNET_UDP_CLIENT_PORT);
        default_remote_add.setName(SUB_ETHERNET_UDP_REMOTE_SERVER_ADDR);
        udp_remote_port.setName(SUB_ETHERNET_UDP_REMOTE_SERVER_PORT);
        smtp_server.setName(SUB_ETHERNET_SMTP_SERVER);
        smtp_user.setName(SUB_ETHERNET_SMTP_USER);
        smtp_password.setName(SUB_ETHERNET_SMTP_PASSWORD);
        http_user.setName(SUB_ETHERNET_HTTP_USER);
        http_pwd.setName(SUB_ETHERNET_HTTP_PASSWORD);
        protocol_version.setName(SUB_ETHERNET_PROTOCOL_VERSION);
        
        // Eight captions, one per bit; bits 4, 5 and 7 are left unnamed.
        options.setBitCaptions(new String[]{ SUB_ETHERNET_DHCP_ENABLE,
                                             SUB_ETHERNET_PING_ENABLE,
                                             SUB_ETHERNET_NETBIOS_ENABLE,
                                             SUB_ETHERNET_WEBSERVER_ENABLE,
                                             "","",SUB_ETHERNET_UDP_DISCOVERY_ENABLE,""});
        mac_address.setByteCaptions(new String[]{"MAC 1","MAC 2","MAC 3","MAC 4","MAC 5","MAC 6"});
        // One shared caption array serves every four-byte address field.
        String[] IPs = {"IP1","IP2","IP3","IP4"};
        ip_address.setByteCaptions(IPs);
        subnet.setByteCaptions(IPs);
        default_gateway.setByteCaptions(IPs);
        primary_dns.setByteCaptions(IPs);
        secondary_dns.setByteCaptions(IPs);
        default_ip.setByteCaptions(IPs);
        default_subnek.setByteCaptions(IPs);
        default_remote_add.setByteCaptions(IPs);    
        protocol_version.setByteCaptions(new String[]{"Ver1","Ver2","Ver3","Ver4"});    
        
        // All eight bits start set, including the unnamed ones, so the default options byte has
        // every bit on.
        options.setBit0(true);
        options.setBit1(true);
        options.setBit2(true);
        options.setBit3(true);
        options.setBit4(true);
        options.setBit5(true);
        options.setBit6(true);
        options.setBit7(true);
        // The default is taken from the current value, so it must come after all the bit setters
        // above; moving it earlier would record a different default.
        options.setDefaultValue(options.getValue());

        // MAC bytes are filled in order from byte 0 to byte 5.
        mac_address.setByte0(0x00); 
        mac_address.setByte1(0x04);
        mac_address.setByte2(0xA3);
        mac_address.setByte3(0x00);
        mac_address.setByte4(0x00);
        mac_address.setByte5(0x00);
        // As with the options, each address copies its current value into its default only after
        // all its bytes are set.
        mac_address.setDefaultValue(mac_address.getValue());

        // Four octets from byte 0 to byte 3, so byte 0 is the first number of the dotted address,
        // for example 192 in 192.168.2.90.
        ip_address.setByte0(192); 
        ip_address.setByte1(168);
        ip_address.setByte2(2);
        ip_address.setByte3(90);
        ip_address.setDefaultValue(ip_address.getValue());

        subnet.setByte0(255); 
        subnet.setByte1(255);
        subnet.setByte2(0);
        subnet.setByte3(0);
        subnet.setDefaultValue(subnet.getValue());

        default_gateway.setByte0(192); 
        default_gateway.setByte1(168);
        default_gateway.setByte2(2);
        default_gateway.setByte3(1);
        default_gateway.setDefaultValue(default_gateway.getValue());

        primary_dns.setByte0(151); 
        primary_dns.setByte1(99);
        primary_dns.setByte2(125);
        primary_dns.setByte3(1);
        primary_dns.setDefaultValue(primary_dns.getValue());

        secondary_dns.setByte0(151); 
        secondary_dns.setByte1(99);
        secondary_dns.setByte2(0);
        secondary_dns.setByte3(100);
        secondary_dns.setDefaultValue(secondary_dns.getValue());

        default_ip.setByte0(192); 
        default_ip.setByte1(168);
        default_ip.setByte2(2);
        default_ip.setByte3(90);
        default_ip.setDefaultValue(default_ip.getValue());

        default_subnek.setByte0(255); 
        default_subnek.setByte1(255);
        default_subnek.setByte2(0);
        default_subnek.setByte3(0);
        default_subnek.setDefaultValue(default_subnek.getValue());

        // NetBIOS field holds at most 16 characters, per its constructor size.
        netbios_name.setValue("ALARM_BOARD");
        netbios_name.setDefaultValue(netbios_name.getValue());

        DHCPRequestTimeout.setValue(0);
        DHCPRequestTimeout.setDefaultValue(0);

        // The three UDP ports get values first and defaults afterwards; the pairs must agree or a
        // reset changes the port.
        udp_server_port.setValue(1024);
        udp_detect_port.setValue(61898);
        udp_client_port.setValue(1025);
        udp_client_port.setDefaultValue(1025);
        udp_detect_port.setDefaultValue(61898);
        udp_server_port.setDefaultValue(1024);

        default_remote_add.setByte0(192); 
        default_remote_add.setByte1(168);
        default_remote_add.setByte2(2);
        default_remote_add.setByte3(104);
        default_remote_add.setDefaultValue(default_remote_add.getValue());
        
        // The remote port's default is set further down at 287, with the same 1024.
        udp_remote_port.setValue(1024);

        // Empty strings leave SMTP unconfigured both now and after a reset.
        smtp_server.setValue("");
        smtp_user.setValue("");
        smtp_password.setValue("");

        http_user.setValue( "admin");
        http_pwd.setValue("admin");

        udp_remote_port.setDefaultValue(1024);
        smtp_server.setDefaultValue("");
        smtp_user.setDefaultValue("");
        smtp_password.setDefaultValue("");

        http_user.setDefaultValue( "admin");
        http_pwd.setDefaultValue("admin");
        
        result[0]=new GeneralSection(0, SEC_ETHERNET,_S_ETHERNET_INTERFACE);
        result[0].setIndex(0);
        
        // Subsections are added in the order listed here, which differs from the order they were
        // created and named above.
        result[0].addSubSection(options).addSubSection(mac_address).addSubSection(ip_address).
                addSubSection(subnet).addSubSection(default_gateway).
                addSubSection(primary_dns).addSubSection(secondary_dns).
                addSubSection(default_ip).addSubSection(default_subnek).addSubSection(netbios_name).
                addSubSection(DHCPRequestTimeout).addSubSection(udp_server_port).addSubSection(udp_detect_port).
                addSubSection(udp_client_port).addSubSection(default_remote_add).addSubSection(udp_remote_port).
                addSubSection(smtp_server).addSubSection(smtp_user).addSubSection(smtp_password).
                addSubSection(http_user).addSubSection(http_pwd).addSubSection(protocol_version);
        
         return result;
    }
    
    private GeneralSection[] generateEthernetParamsRel2()
    {
    GeneralSection[] result;
        result = new GeneralSection[1];
        
        
          return result;
    }
      
    /**
     * Builds 144 peripheral sections, one per slot, each with description, serial number, address
     * and five parameter words.
     */
    private GeneralSection[] generatePeripheralMapRel1()
    {
        GeneralSection[] result;
        result = new GeneralSection[144];
        
        // Slot count is fixed at 144 here and must match the array size on the line above.
        for (int i = 0; i < 144; i++)
        {
            // New subsection objects are created for each slot so no two sections share state.
            StringSubSection descrizione = new StringSubSection(32, 1);
            Int32SubSection serial_number = new Int32SubSection(0L,2);
            // The address uses the inverted word type, unlike the five parameter words.
            InvertedWordSubSection  address = new InvertedWordSubSection(0,3);
            WordSubSection           p1 = new WordSubSection(0,4);
            WordSubSection           p2 = new WordSubSection(0,5);
            WordSubSection           p3 = new WordSubSection(0,6);
            WordSubSection           p4 = new WordSubSection(0,7);
            WordSubSection           p5 = new WordSubSection(0,8);
           
            
            descrizione.setName(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION);
            serial_number.setName(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER);
            address.setName(GlobalPeripheralParams.SUB_PERIPHERAL_ADDRESS);
            p1.setName(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_1);
            p2.setName(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_2);
            p3.setName(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_3);
            p4.setName(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_4);
            p5.setName(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_5);
           
            
            p1.setDefaultValue(0);
            p2.setDefaultValue(0);
            p3.setDefaultValue(0);
            p4.setDefaultValue(0);
            p5.setDefaultValue(0);
            
            
            // The default description comes from the events object by slot index, which requires
            // events to be set first.
            descrizione.setDefaultCaption(this.events.getPeripheralDefaultNameByIndex(i));
            // Section names are numbered from 1, so slot 0 is shown as peripheral 1 and slot 143
            // as peripheral 144.
            result[i] = new GeneralSection(0+i, GlobalPeripheralParams.SEC_PERIPHERAL  +" "+String.valueOf(i+1),ProtocolHelper._S_PERIFERICHE);
            result[i].setIndex(i);
            result[i].addSubSection(descrizione).addSubSection(serial_number).addSubSection(address).
                    addSubSection(p1).addSubSection(p2).addSubSection(p3).
                    addSubSection(p4).addSubSection(p5);
            // Serial number is looked up by name after the subsections are added; its default is
            // all ones, 0xFFFFFFFF.
            result[i].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).setDefaultValue(0xFFFFFFFFL);
            // Clear runs after the default is set, so the serial number starts from the default
            // just assigned.
            result[i].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).clear();
        }
        // Slot 2, the third section, is the only one given non-default contents: serial
        // 0xFFFFFFFE, address 2, word 3 set to 1 and word 4 set to 17.
        result[2].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).setValue(0xFFFFFFFEL);
        // These values are set only as current values; the defaults of slot 2 stay as in the loop,
        // so a reset clears them.
        result[2].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_ADDRESS).setValue(2);
        result[2].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_3).setValue(1);
        result[2].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_4).setValue(17);
        return result;
    }
     
    /**
     * Returns a 146-slot array with no sections created, so every element is null.
     */
    private GeneralSection[] generatePeripheralMapRel3()
    {
        GeneralSection[] result;
        result = new GeneralSection[146];
        return result;
    }
      
    /**
     * Returns an 86-slot array with no sections created, so every element is null.
     */
    private GeneralSection[] generateWlsMapRel1()
    {
        GeneralSection[] result;
        result = new GeneralSection[86];
        return result;
    }
    
   /**
    * Returns a 199-slot array with no sections created, so every element is null.
    */
   private GeneralSection[] generateWlsMapRel2()
    {
        GeneralSection[] result;
        result = new GeneralSection[199];
        return result;
    }
    /**
     * SEC_PERIPHERAL 144 sections
     **/
    private GeneralSection[] generatePeripheralMapRel2(){
        // Builds the 144 peripheral slots; section ids run 0..143 and the displayed name is
        // one-based, so slot 0 shows as "... 1".
        GeneralSection[] result=new GeneralSection[144];
        for(int i=0;i<144;i++){
            StringSubSection descrizione=new StringSubSection(32,1);
            Int32SubSection  serial_number=new Int32SubSection(0L,2);
            InvertedWordSubSection  address=new InvertedWordSubSection(0,3);
            WordSubSection    p1=new WordSubSection(0,4);
            WordSubSection    p2=new WordSubSection(0,5);
            WordSubSection    p3=new WordSubSection(0,6);
            WordSubSection    p4=new WordSubSection(0,7);
            WordSubSection    p5=new WordSubSection(0,8);
            descrizione.setName(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION);
            serial_number.setName(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER);
            address.setName(GlobalPeripheralParams.SUB_PERIPHERAL_ADDRESS);
            p1.setName(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_1);
            p2.setName(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_2);
            p3.setName(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_3);
            p4.setName(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_4);
            p5.setName(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_5);
            
            p1.setDefaultValue(0);
            p2.setDefaultValue(0);
            p3.setDefaultValue(0);
            p4.setDefaultValue(0);
            p5.setDefaultValue(0);
            
            // Dereferences events with no null check; it must be assigned before this method runs
            // or the loop throws on the first slot.
            descrizione.setDefaultCaption(events.getPeripheralDefaultNameByIndex(i));
            result[i]=new GeneralSection(0 + i, GlobalPeripheralParams.SEC_PERIPHERAL + " " + String.valueOf(i + 1), ProtocolHelper._S_PERIFERICHE);
            result[i].setIndex(i);
            
            result[i].addSubSection(descrizione).
                    addSubSection(serial_number).
                    addSubSection(address).
                    addSubSection(p1).
                    addSubSection(p2).
                    addSubSection(p3).
                    addSubSection(p4).
                    addSubSection(p5);
            
            // The serial default is 0xFFFFFFFF (4294967295), the all-ones 32-bit value; clear()
            // then resets the current value to that default, so every slot starts with all bits
            // set.
            result[i].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).setDefaultValue(4294967295l);
            // Must come after setDefaultValue, otherwise clear() would reset to the constructor
            // default of 0 instead.
            result[i].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).clear();
        }
        //Inizializzo con valori di default le zone
        //M1OPT
        result[0].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).setValue(0xFFFFFFFEL);
        result[0].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_ADDRESS).setValue(1);
        //IN ON M.BUS B01
        result[2].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).setValue(0xFFFFFFFEL);
        result[2].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_ADDRESS).setValue(2);
        result[2].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_1).setValue(0x8005);
        result[2].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_3).setValue(0x0101);
        result[2].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_4).setValue(0x0091);
        result[2].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_5).setValue(0x0001);
        // Slots 3..21 repeat the word 3/4/5 values given to slot 2 but keep the all-ones serial
        // and address 0.
        for(int i=3;i<22;i++){
            result[i].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_3).setValue(0x0101);
            result[i].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_4).setValue(0x0091);
            result[i].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_5).setValue(0x0001);
        }
        //OUT ON M.BUS B01
        result[64].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).setValue(0xFFFFFFFEL);
        result[64].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_ADDRESS).setValue(5);
        result[64].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_1).setValue(0x8003);
        result[64].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_3).setValue(0x8002);
        // Covers slots 64..83 (twenty slots), including slot 64 itself, which is configured just
        // above.
        for(int i=64;i<84;i++){
            result[i].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_4).setValue(0x0300);
        }
        //AUX IN ON M.BUS B01
        result[84].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).setValue(0xFFFFFFFEL);
        result[84].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_ADDRESS).setValue(6);
        result[84].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_1).setValue(0x8004);
        result[84].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_3).setValue(0x0301);
        result[84].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_4).setValue(0x0002);
        // Slots 84..103 get word 3 = 0x0301; slot 84 is set twice with the same value, so the
        // order of these two steps does not matter.
        for(int i=84;i<104;i++){
            result[i].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_3).setValue(0x0301);
        }
        //AW01 PERIPHERALS
        
        for(int i=114;i<134;i++){
            result[i].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_ADDRESS).setValue(8);
            result[i].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_2).setValue(0xff00);
            result[i].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_3).setValue(0x300A);
        }
        result[114].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).setValue(0xFFFFFFFEL);
        return result;
        
        
        
        
    }

    private GeneralSection[] generateLanguageOptionsRel1() {
        GeneralSection[] LanguageOptions = new GeneralSection[1];
        //INIZIO SEC_I18N

        ByteSubSection activeLanguage = new ByteSubSection(0xFF, 1);
        ByteSubSection dateFormat = new ByteSubSection(0x00, 2);
        ByteSubSection timeFormat = new ByteSubSection(0x00, 3);

        activeLanguage.setName(SUB_I18N_LANGUAGE);
        dateFormat.setName(SUB_I18N_DATE);
        timeFormat.setName(SUB_I18N_TIME);
        activeLanguage.setDefaultValue(0xFF);
        activeLanguage.setValue(0xFF);
        // Date and time formats get values different from their constructor defaults of 0 without
        // setting a default, so a clear() would return them to 0.
        dateFormat.setValue(1);
        timeFormat.setValue(0x10);
        LanguageOptions[0] = new GeneralSection(0, SEC_I18N, ProtocolHelper._S_OPZIONI_INTERNAZIONALI);
        LanguageOptions[0].setIndex(0);
        LanguageOptions[0].addSubSection(activeLanguage).addSubSection(dateFormat).addSubSection(timeFormat);
        //FINE SEC_I18N     
        return LanguageOptions;
    }

    private GeneralSection[] generateInstallerDataRel1() {
        //INIZIO SEC_INSTALLER_DATA
        GeneralSection[] result = new GeneralSection[1];

        StringSubSection name = new StringSubSection(32, 1);
        StringSubSection info = new StringSubSection(32, 2);

        name.setName(SUB_INSTALLER_DATA_NAME);
        info.setName(SUB_INSTALLER_DATA_INFO);
        name.setValue("ACMEALARM");
        info.setValue(" Panel ");
        // The default is taken from the value just set, so clearing these fields restores the same
        // strings.
        name.setDefaultValue(name.getValue());
        info.setDefaultValue(info.getValue());
        result[0] = new GeneralSection(0, SEC_INSTALLER_DATA, ProtocolHelper._S_DATI_INSTALLATORE);
        result[0].setIndex(0);
        result[0].addSubSection(name).addSubSection(info);        //FINE SEC_INSTALLER_DATA
        return result;
    }
    private GeneralSection[] generateVocalOptionsRel1() {
        //INIZIO SEC_VOCAL_OPTIONS
        GeneralSection[] vocalOpts = new GeneralSection[1];
        WordSubSection messaggio_conferma = new WordSubSection(0x0000, 1);
        ByteSubSection tentativi = new ByteSubSection(0x03, 2);
        ByteSubSection ripetizioni = new ByteSubSection(0x02, 3);
        // Bit captions below list eight entries, one per bit of the byte; bits 6 and 7 only show
        // their index.
        Bit8SubSection opzioni_vocale = new Bit8SubSection(0x00, 4);

        messaggio_conferma.setName(SUB_VOCAL_OPTIONS_MESSAGE);
        tentativi.setName(SUB_VOCAL_OPTIONS_TRIALS);
        ripetizioni.setName(SUB_VOCAL_OPTIONS_REPETITIONS);
        opzioni_vocale.setName(SUB_VOCAL_OPTIONS_OPTIONS);
        opzioni_vocale.setBitCaptions(new String[]{SUB_VOCAL_OPTIONS_OPTIONS_B0, SUB_VOCAL_OPTIONS_OPTIONS_B1, SUB_VOCAL_OPTIONS_OPTIONS_B2, SUB_VOCAL_OPTIONS_OPTIONS_B3, SUB_VOCAL_OPTIONS_OPTIONS_B4, SUB_VOCAL_OPTIONS_OPTIONS_B5, "6", "7"});
        messaggio_conferma.setDefaultValue(0x0000);
        tentativi.setDefaultValue(0x03);
        tentativi.setValue(0x03);
        ripetizioni.setDefaultValue(0x02);
        ripetizioni.setValue(0x02);
        opzioni_vocale.setDefaultValue(0x00);
        // The default stays 0x00 while bit 1 is set, so the starting value differs from what
        // clear() restores.
        opzioni_vocale.setBit1(true);
        vocalOpts[0] = new GeneralSection(0, SEC_VOCAL_OPTIONS, ProtocolHelper._S_OPT_AVV_VOCALE);
        vocalOpts[0].setIndex(0);
        vocalOpts[0].addSubSection(messaggio_conferma).addSubSection(tentativi).addSubSection(ripetizioni).addSubSection(opzioni_vocale);
        return vocalOpts;
    }
    private GeneralSection[] generateVocalOptionsRel2() {
        //INIZIO SEC_VOCAL_OPTIONS
        // Returns a one-element array whose only slot is null; callers must handle the null entry.
        return new GeneralSection[1];
    }
    private GeneralSection[] generateVocalFATRel2() {
        // The length comes from the instance field SEC_VOCAL_FAT_LEN, which starts at 0, so this
        // yields an empty array unless the field is raised first; if it is raised, the slots stay
        // null here.
        return new LaresDragableSection[SEC_VOCAL_FAT_LEN];
    }
    private GeneralSection[] generateVocalFATRel1() {
        LaresDragableSection[] vocalFAT = new LaresDragableSection[SEC_VOCAL_FAT_LEN];
        // With SEC_VOCAL_FAT_LEN still 0 the loop does not run and an empty array is returned.
        for (int i = 0; i < SEC_VOCAL_FAT_LEN; i++) {
            StringSubSection FAT_Desctiption = new StringSubSection(16, 1);
            Int32SubSection FAT_StartAddress = new Int32SubSection(0L, 2);
            Int32SubSection FAT_EndAddress = new Int32SubSection(0L, 3);
            FAT_Desctiption.setName(SUB_VOCAL_FAT_DESCRIPTION);
            FAT_StartAddress.setName(SUB_VOCAL_FAT_START);
            FAT_EndAddress.setName(SUB_VOCAL_FAT_END);
            FAT_EndAddress.setDefaultValue(0l);
            StringBuilder sb=new StringBuilder();
            sb.append("[");
            // The one-based index is left-padded to three digits, e.g. i = 6 gives "[007]".
            sb.append(SectionUtilities.padLeft(String.valueOf(i + 1), 3, '0'));
            sb.append("]");
            String appo=NbBundle.getMessage(Lares.class, "CPT_VocalMessage");
            appo=appo.trim();
            // The trimmed bundle text is right-padded to 11 characters before the index is
            // appended, so captions line up at 16 characters, e.g. 11 + "[007]" (5) = 16, matching
            // StringSubSection(16, ...). A bundle text longer than 11 characters makes the caption
            // longer.
            appo=SectionUtilities.padRight(appo, 11, ' ');
            appo+=sb.substring(0);
            FAT_Desctiption.setDefaultCaption(appo);
            // The section name is SEC_VOCAL_FAT followed by the one-based index with no separator.
            vocalFAT[i] = new LaresDragableSection(0 + i, SEC_VOCAL_FAT + String.valueOf(i + 1), ProtocolHelper._S_FAT_MESSAGGI_VOCALI, 6);
            vocalFAT[i].setIndex(i);
            vocalFAT[i].addSubSection(FAT_Desctiption).addSubSection(FAT_StartAddress).addSubSection(FAT_EndAddress);
        }
        return vocalFAT;
    }
    private GeneralSection[] generateCustomerDataRel1() {
        //INIZIO SEC_CUST_DATA
        GeneralSection[] custData=new GeneralSection[1];
        // The customer code holds 6 characters and the name 32; neither has a default value set,
        // so clear() falls back to the constructor values.
        StringSubSection custCode = new StringSubSection(6, 1);
        StringSubSection custName = new StringSubSection(32, 2);
        custCode.setName(SUB_CUST_DATA_CODE);
        custName.setName(SUB_CUST_DATA_NAME);
        custData[0] = new GeneralSection(0, SEC_CUST_DATA, 14);
        custData[0].setIndex(0);
        custData[0].addSubSection(custCode).addSubSection(custName);
        //FINE SEC_CUST_DATA
        return custData;
    }
    
    private GeneralSection[] generateSIMOptionsRel1() {
        // Builds two SIM slots, named "SIM #1" and "SIM #2", with section ids 0 and 1.
        GeneralSection[] SIMOptions=new GeneralSection[2];
        //INIZIO SEC SIM OPTIONS
        for (int i = 0; i <=1; i++) {
            ByteSubSection modalita_richiesta = new ByteSubSection(0x00, 1);
            ByteSubSection periodo_credito = new ByteSubSection(0x1E, 2);
            StringSubSection credito_stringa = new StringSubSection(16, 3);
            StringSubSection credito_numero = new StringSubSection(8, 4);
            StringSubSection stringa_iniziale = new StringSubSection(32, 5);
            Int32SubSection soglia = new Int32SubSection(0L, 6);
            Int32SubSection scadenza_sim = new Int32SubSection(0L, 7);
            WordSubSection periodo_scadenza=new WordSubSection(360,8);
            StringSubSection stringa_scadenza = new StringSubSection(64, 9);
            // Sub-section 11 is skipped here, so tel_numero starts at id 12; ids must stay as
            // given and must not be renumbered to close the gap.
            ByteArraySubSection lista_destinatari_s=new ByteArraySubSection(2,10);
            //Reserved sub 11
            StringSubSection tel_numero = new StringSubSection(20, 12);
            StringSubSection pin = new StringSubSection(4, 13);
            
            periodo_credito.setName(SUB_GSM_SIM_OPTIONS_PERIODO_CREDITO);
            stringa_iniziale.setName(SUB_GSM_SIM_OPTIONS_STRINGA_INIZIALE);
            soglia.setName(SUB_GSM_SIM_OPTIONS_SOGLIA);
            modalita_richiesta.setName(SUB_GSM_SIM_OPTIONS_MODALITA_RICHIESTA);
            credito_stringa.setName(SUB_GSM_SIM_OPTIONS_CREDITO_STRINGA);
            credito_numero.setName(SUB_GSM_SIM_OPTIONS_CREDITO_NUMERO);
            scadenza_sim.setName(SUB_GSM_SIM_OPTIONS_SCADENZA_SIM);
            // The expiry field uses a data type other than the plain default.
            scadenza_sim.setDataType(1);

            periodo_scadenza.setName(SUB_GSM_SIM_OPTIONS_PERIODO_SCADENZA);
            stringa_scadenza.setName(SUB_GSM_SIM_OPTIONS_STRINGA_SCADENZA);
           
            lista_destinatari_s.setName(SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S);
            
            tel_numero.setName(SUB_GSM_SIM_OPTIONS_TEL_NUMERO);
            tel_numero.setDataType(1);
            pin.setName(SUB_GSM_SIM_OPTIONS_PIN);
            
            // The PIN field uses data type 3, and its length is 4 characters.
            pin.setDataType(3);
            
            lista_destinatari_s.setByteCaptions(new String[]{SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S_N1,SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S_N2});
            // Two recipient bytes default to zero, one for each caption set just above.
            lista_destinatari_s.setDefaultValue(new int[]{0,0});
            periodo_scadenza.setDefaultValue(360);
            periodo_scadenza.setValue(360);
            // The credit period is constructed with 0x1E (30) but its value is set to 5 and no
            // default is set, so clear() would return it to 30.
            periodo_credito.setValue(0x05);
            // The request mode is set to 0xFF while its constructor default is 0x00; a clear()
            // returns it to 0.
            modalita_richiesta.setValue(0xFF);
            scadenza_sim.setDefaultValue(0L);
            tel_numero.setDefaultValue("");
            soglia.setDefaultValue(0L);

            SIMOptions[i] = new GeneralSection(0 + i, "SIM #" + String.valueOf(i + 1), 4);
            SIMOptions[i].setIndex(i);
            // Sub-sections are added in the order of their ids 1..10, 12, 13.
            SIMOptions[i].addSubSection(modalita_richiesta).
                    addSubSection(periodo_credito).
                    addSubSection(credito_stringa).
                    addSubSection(credito_numero).
                    addSubSection(stringa_iniziale).
                    addSubSection(soglia).
                    addSubSection(scadenza_sim).
                    addSubSection(periodo_scadenza).
                    addSubSection(stringa_scadenza).
                    addSubSection(lista_destinatari_s).
                    addSubSection(tel_numero).
                    addSubSection(pin);
            
        }
        //FINE SEC SIM OPTIONS
        return SIMOptions;
    }
        private GeneralSection[] generateSIMOptionsRel2() {
        // Returns a two-element array with both slots null.
        return new GeneralSection[2];
    }
    
    private GeneralSection[] generateGPRSRel1() {
        
        StringSubSection APN1;
        StringSubSection UN1;
        StringSubSection PWD1;
        ByteArraySubSection DNS;
        StringSubSection SMTP;
        StringSubSection UN2;
        StringSubSection PWD2;
        StringSubSection emailFrom;
        StringSubSection emailField;
        
        GeneralSection GPRS[] = new GeneralSection[2];
        
        // This builds exactly two GPRS sections, one per SIM. They get ids 0 and 1 and are
        // captioned "GPRS SIM #1" and "GPRS SIM #2".
        for (int i=0; i<=1; i++){
            
            APN1      = new StringSubSection(32,1);
            UN1       = new StringSubSection(32,2);
            PWD1      = new StringSubSection(32,3);
            // The DNS field is four bytes with id 4. The next id used is 8, so ids 5 to 7 are
            // never assigned here.
            DNS       = new ByteArraySubSection(4,4);
            SMTP      = new StringSubSection(32,8);
            UN2       = new StringSubSection(32,9);
            PWD2      = new StringSubSection(32,10);
            emailFrom = new StringSubSection(32,11);
            emailField= new StringSubSection(32,12);
            
            APN1.setName(SUB_GPRS_APN);
            UN1.setName(SUB_GPRS_USERNAME);
            PWD1.setName(SUB_GPRS_PASSWORD);
            SMTP.setName(SUB_GPRS_SMTP);
            UN2.setName(SUB_GPRS_SMTPUser);
            PWD2.setName(SUB_GPRS_SMTPPassword);
            DNS.setName(SUB_GPRS_DNS);
            // One caption is given for each of the four DNS bytes, matching the array size of 4.
            DNS.setByteCaptions(new String[]{SUB_GPRS_DNS_BYTE0,SUB_GPRS_DNS_BYTE1,SUB_GPRS_DNS_BYTE2,SUB_GPRS_DNS_BYTE3});
            DNS.setDataType(1);
            emailFrom.setName(SUB_GPRS_MailFrom);
            emailField.setName(SUB_GPRS_MailTo);
            APN1.setDefaultValue("");
            SMTP.setDefaultValue("");
            
            
            GPRS[i] = new GeneralSection(0+i,"GPRS SIM #"+String.valueOf(i+1),ProtocolHelper._S_GPRS_CONFIG);
            GPRS[i].setIndex(i);
            GPRS[i].addSubSection(APN1).addSubSection(UN1).addSubSection(PWD1).
                addSubSection(DNS).addSubSection(SMTP).addSubSection(UN2).addSubSection(PWD2).
                addSubSection(emailFrom).addSubSection(emailField);
            // Defaults are set through name lookup, so each name must have been set above and must
            // be unique within the section.
            GPRS[i].getSubSection(SUB_GPRS_APN).setDefaultValue("");
            // The DNS default is four zero bytes, the same length as the field.
            GPRS[i].getSubSection(SUB_GPRS_DNS).setDefaultValue(new int[]{0,0,0,0});
            GPRS[i].getSubSection(SUB_GPRS_MailFrom).setDefaultValue("");
            GPRS[i].getSubSection(SUB_GPRS_MailTo).setDefaultValue("");
            GPRS[i].getSubSection(SUB_GPRS_PASSWORD).setDefaultValue("");
            GPRS[i].getSubSection(SUB_GPRS_SMTP).setDefaultValue("");
            GPRS[i].getSubSection(SUB_GPRS_SMTPPassword).setDefaultValue("");
            GPRS[i].getSubSection(SUB_GPRS_SMTPUser).setDefaultValue("");
            GPRS[i].getSubSection(SUB_GPRS_USERNAME).setDefaultValue("");
            
            
            
            
        }
        return GPRS;
    }
    private GeneralSection[] generateGPRSRel2() {
        
        
        
        
        GeneralSection GPRS[] = new GeneralSection[2];
        
        return GPRS;
    }
    
    private GeneralSection[] generateRubricaRel1() {
        
        StringSubSection etichetta;
        StringSubSection numero;
        StringSubSection email;
        Bit16SubSection opzionibit;
        
        // There is one section per phonebook slot, and the slot index doubles as the section id.
        LaresDragableSection rubrica [] = new LaresDragableSection[SEC_MAX_RUBRICA_LEN]; 
        
        for (int i=0; i < SEC_MAX_RUBRICA_LEN;i++ ){
            etichetta = new StringSubSection(32,1);
            numero = new StringSubSection(20,2);
            email = new StringSubSection(64,3);
            opzionibit = new Bit16SubSection(0,4);
            
            // Six option bits are named and the remaining ten are left with empty captions, giving
            // 16 entries in total.
            opzionibit.setBitCaptions(new String[]{SUB_RUBRICA_OPZIONI_B0,SUB_RUBRICA_OPZIONI_B1,SUB_RUBRICA_OPZIONI_B2,
                SUB_RUBRICA_OPZIONI_B3,SUB_RUBRICA_OPZIONI_B4,SUB_RUBRICA_OPZIONI_B5,
                "","","","","","","","","",""});
            etichetta.setName(SUB_RUBRICA_NOME);
            numero.setName(SUB_RUBRICA_NUMERO);
            numero.setDataType(1);
            opzionibit.setName(SUB_RUBRICA_OPZIONI);
            email.setName(SUB_RUBRICA_EMAIL);
            email.setDataType(2);
            // The default caption shows a localized prefix plus a 1-based number, for example "...
            // 3" for index 2.
            etichetta.setDefaultCaption(NbBundle.getMessage(Lares.class, "DEF_Phonebook")+" "+String.valueOf(i+1));
             
            rubrica[i] = new LaresDragableSection(0+i,NbBundle.getMessage(Lares.class, "Number")+" "+String.valueOf(i+1),ProtocolHelper._S_RUBRICA,5);
            rubrica[i].setIndex(i);
            rubrica[i].addSubSection(etichetta).addSubSection(numero).addSubSection(email).addSubSection(opzionibit);
            rubrica[i].getSubSection(SUB_RUBRICA_NUMERO).setDefaultValue("");
            rubrica[i].getSubSection(SUB_RUBRICA_EMAIL).setDefaultValue("");
            
           
          }       
        return rubrica; 
    }
    
    private GeneralSection[] generateRubricaRel3() {
        
        LaresDragableSection rubrica [] = new LaresDragableSection[SEC_MAX_RUBRICA_LEN];
        
      
        return rubrica; 
    }
    
    private GeneralSection[] generateEmergencyCallRel1() {
        
        GeneralSection result[] = new GeneralSection[1];      
      
        return result; 
    }

    private GeneralSection[] generateRubricaRel2() {
        
        StringSubSection etichetta;
        StringSubSection numero;
        StringSubSection email;
        Bit16SubSection opzionibit;
        
        LaresDragableSection rubrica [] = new LaresDragableSection[SEC_MAX_RUBRICA_LEN]; 
        
        // Only the leading SEC_RUBRICA_LEN - SEC_MAX_IP_RECEIVER_LEN slots become phone entries
        // here. The receiver loop below fills the remainder of the same array, so the two bounds
        // must stay consistent with each other.
        for (int i=0; i < SEC_RUBRICA_LEN - SEC_MAX_IP_RECEIVER_LEN;i++ ){
            etichetta = new StringSubSection(32,1);
            numero = new StringSubSection(20,2);
            email = new StringSubSection(64,3);
            opzionibit = new Bit16SubSection(0,4);
            
            opzionibit.setBitCaptions(new String[]{SUB_RUBRICA_OPZIONI_B0,SUB_RUBRICA_OPZIONI_B1,SUB_RUBRICA_OPZIONI_B2,
                SUB_RUBRICA_OPZIONI_B3,SUB_RUBRICA_OPZIONI_B4,SUB_RUBRICA_OPZIONI_B5,
                "","","","","","","","","",""});
            etichetta.setName(SUB_RUBRICA_NOME);
            numero.setName(SUB_RUBRICA_NUMERO);
            numero.setDataType(1);
            opzionibit.setName(SUB_RUBRICA_OPZIONI);
            email.setName(SUB_RUBRICA_EMAIL);
            email.setDataType(2);
            // Rel2 also gives the name, number and email subsections an empty default value on the
            // subsection itself, before it is added to the section.
            numero.setDefaultValue("");
            etichetta.setDefaultValue("");
            email.setDefaultValue("");
            etichetta.setDefaultCaption(NbBundle.getMessage(Lares.class, "DEF_Phonebook")+" "+
                                        String.valueOf(i+1));
        
            rubrica[i] = new LaresDragableSection(0+i,NbBundle.getMessage(Lares.class, "Number")+" "+String.valueOf(i+1),ProtocolHelper._S_RUBRICA,5);
            
            rubrica[i].setIndex(i);
            rubrica[i].addSubSection(etichetta).addSubSection(numero).addSubSection(email).addSubSection(opzionibit);
            // These defaults are set again through the section lookup by name. This only finds the
            // subsection if setName ran before addSubSection.
            rubrica[i].getSubSection(SUB_RUBRICA_NUMERO).setDefaultValue("");
            rubrica[i].getSubSection(SUB_RUBRICA_EMAIL).setDefaultValue("");
          }  
        
        //generate IP receiver inside Rubrica
        
        Bit16SubSection flags;
        ByteSubSection CsrBackupEntry;
        ByteArraySubSection IpAddr;
        WordSubSection port;
        StringSubSection AccountId;
        ByteSubSection AccountIdLen;
        StringSubSection ReceiverNumber;
        ByteSubSection ReceiverNumberLen;
        Int32SubSection CsrBackupPeriod;
        ByteSubSection RetryBeforeSwitchCSR;
        ByteSubSection RetryDuhResponce;
        ByteSubSection RetryNoResponce;
        ByteSubSection RetryNakResponce;
        StringSubSection DescrizioneCrs;
        ByteArraySubSection EncriptionAESKeyCRS;
        ByteSubSection ProtocolAppLevelType;
        StringSubSection AccountIdAppLevel;
        ByteSubSection AccountIdAppLevelLen;
        ByteArraySubSection AESIV;
        ByteArraySubSection padding;
        
              
        // This loop writes the IP receivers into the slots after the phonebook entries. It runs
        // SEC_MAX_RUBRICA_LEN - SEC_RUBRICA_LEN + SEC_MAX_IP_RECEIVER_LEN times starting at
        // realIndex SEC_RUBRICA_LEN - SEC_MAX_IP_RECEIVER_LEN, so the last slot written is always
        // SEC_MAX_RUBRICA_LEN - 1. For example, with 50, 40 and 8, entries 0..31 are phone numbers
        // and entries 32..49 are 18 receivers.
        for (int i=0; i < SEC_MAX_RUBRICA_LEN - SEC_RUBRICA_LEN + SEC_MAX_IP_RECEIVER_LEN;i++ ){
            // The subsection id counter restarts at 1 for every receiver, so each receiver numbers
            // its subsections 1..21 in the order they are constructed below.
            int idx=1;
            
            
            flags = new Bit16SubSection(0,idx++);
            CsrBackupEntry = new ByteSubSection(0,idx++);
            IpAddr = new ByteArraySubSection(4,idx++);
            port = new WordSubSection(0,idx++);
            AccountId = new StringSubSection(12,"",idx++);
            AccountIdLen = new ByteSubSection(0,idx++);
            ReceiverNumber = new StringSubSection(6,"",idx++);
            ReceiverNumberLen = new ByteSubSection(0,idx++);
            CsrBackupPeriod = new Int32SubSection(0L,idx++);
            RetryBeforeSwitchCSR = new ByteSubSection(0,idx++);
            RetryDuhResponce = new ByteSubSection(0,idx++);
            RetryNoResponce = new ByteSubSection(0,idx++);
            RetryNakResponce = new ByteSubSection(0,idx++);
            DescrizioneCrs = new StringSubSection(16,"",idx++);
            EncriptionAESKeyCRS = new ByteArraySubSection(32,idx++);
            ProtocolAppLevelType = new ByteSubSection(0,idx++);
            AccountIdAppLevel = new StringSubSection(10,"",idx++);
            AccountIdAppLevelLen = new ByteSubSection(0,idx++);
            AESIV = new ByteArraySubSection(16,idx++);
            padding = new ByteArraySubSection(3,idx++);
            opzionibit = new Bit16SubSection(0,idx++);
            opzionibit.setName(SUB_RUBRICA_OPZIONI);
            // Receivers caption seven option bits, one more than phone entries, which caption six.
            // The array is still padded with empty strings to 16 entries for the 16-bit field.
            opzionibit.setBitCaptions(new String[]{SUB_RUBRICA_OPZIONI_B0,SUB_RUBRICA_OPZIONI_B1,SUB_RUBRICA_OPZIONI_B2,
                SUB_RUBRICA_OPZIONI_B3,SUB_RUBRICA_OPZIONI_B4,SUB_RUBRICA_OPZIONI_B5,SUB_RUBRICA_OPZIONI_B6,
                "","","","","","","","",""});
            
            //set names and captions
            flags.setName(SUB_IP_REC_FLAGS);
            // Twelve flag bits are captioned, and four empty strings pad the array to the 16 bits
            // of the field.
            flags.setBitCaptions(new String[]{SUB_IP_REC_FLAGS_B0,SUB_IP_REC_FLAGS_B1,SUB_IP_REC_FLAGS_B2,SUB_IP_REC_FLAGS_B3,
                SUB_IP_REC_FLAGS_B4,SUB_IP_REC_FLAGS_B5,SUB_IP_REC_FLAGS_B6,SUB_IP_REC_FLAGS_B7,
                SUB_IP_REC_FLAGS_B8,SUB_IP_REC_FLAGS_B9,SUB_IP_REC_FLAGS_B10,SUB_IP_REC_FLAGS_B11,
                "","","",""});
            CsrBackupEntry.setName(SUB_IP_REC_CSR_BACKUP_ENTRY);
            IpAddr.setName(SUB_IP_REC_IP_ADDR);
            IpAddr.setDataType(1);
            // The IP address bytes are captioned "1" to "4" and default to four zeros.
            IpAddr.setByteCaptions(new String[]{"1","2","3","4"});
            IpAddr.setDefaultValue(new int[]{0,0,0,0});
            port.setName(SUB_IP_REC_PORT);
            AccountId.setName(SUB_IP_REC_ACCOUNT_ID);
            AccountIdLen.setName(SUB_IP_REC_ACCOUNT_ID_LEN);
            ReceiverNumber.setName(SUB_IP_REC_RECEIVER_NUMBER);
            ReceiverNumberLen.setName(SUB_IP_REC_RECEIVER_NUMBER_LEN);
            CsrBackupPeriod.setName(SUB_IP_REC_CSR_BACKUP_PERIOD);
            RetryBeforeSwitchCSR.setName(SUB_IP_REC_RETRY_BEFORE_SWITCH);
            RetryDuhResponce.setName(SUB_IP_REC_RETRY_DUH_RESPONCE);
            RetryNoResponce.setName(SUB_IP_REC_RETRY_NO_RESPONCE);
            RetryNakResponce.setName(SUB_IP_REC_RETRY_NAK_RESPONCE);
            DescrizioneCrs.setName(SUB_IP_REC_DESCRIZIONE_CSR);
            // The receiver description's default caption comes from the bundle key CPT_IP_RECEIVER
            // with the 1-based receiver number as its argument.
            DescrizioneCrs.setDefaultCaption(NbBundle.getMessage(Lares.class, "CPT_IP_RECEIVER",i+1));

            DescrizioneCrs.setDefaultValue("");
            EncriptionAESKeyCRS.setName(SUB_IP_REC_ENCRIPTION_KEY);
            // The caption array is allocated empty and then filled with "1".."32", one caption per
            // key byte, so its length must equal the 32 bytes given to the subsection.
            EncriptionAESKeyCRS.setByteCaptions(new String[32]);
            for (int j=0;j<32;j++) EncriptionAESKeyCRS.setByteCaption(String.valueOf(j+1), j);
            ProtocolAppLevelType.setName(SUB_IP_REC_PROTOCOL_APP_LEVEL_TYPE);
            AccountIdAppLevel.setName(SUB_IP_REC_ACCOUNT_ID_APP_LEVEL);
            AccountIdAppLevelLen.setName(SUB_IP_REC_ACCOUNT_ID_APP_LEVEL_LEN);
            AESIV.setName(SUB_IP_REC_AESIV);
            // The 16 initialization-vector bytes are captioned "1".."16", matching the subsection
            // size.
            AESIV.setByteCaptions(new String[16]);
            for (int j=0;j<16;j++) AESIV.setByteCaption(String.valueOf(j+1), j);
            padding.setName(SUB_IP_REC_PADDING);
            // The three padding bytes are captioned "1".."3", again matching the declared size.
            padding.setByteCaptions(new String[3]);
            for (int j=0;j<3;j++) padding.setByteCaption(String.valueOf(j+1), j);
                    
          
          
          // New receivers start with flag bits 6 to 9 set and every other flag bit cleared.
          flags.setBit6(true);
          flags.setBit7(true);
          flags.setBit8(true);
          flags.setBit9(true); 
          
          // The default backup period is 30, and the retry counts start at 1 before switching and
          // 3 for each response type.
          CsrBackupPeriod.setValue(30);
          // The literals 01 and 03 are octal in Java but equal decimal 1 and 3.
          RetryBeforeSwitchCSR.setValue(01);
          RetryDuhResponce.setValue(03);
          RetryNakResponce.setValue(03);
          RetryNoResponce.setValue(03);
         
          // This is the array slot and section id for receiver i. It continues directly after the
          // last phone entry, so receiver 0 sits at SEC_RUBRICA_LEN - SEC_MAX_IP_RECEIVER_LEN.
          int realIndex = i+SEC_RUBRICA_LEN-SEC_MAX_IP_RECEIVER_LEN;
          
          rubrica[realIndex] = new LaresDragableSection(0+realIndex,"Ricevitore "+String.valueOf(i+1),ProtocolHelper._S_RUBRICA,11);
          rubrica[realIndex].setIndex(realIndex);
          
          // The add order is not the id order: AESIV is added before ProtocolAppLevelType and the
          // two AccountIdAppLevel fields, although its id is higher. Ids therefore do not match
          // positions in the section.
          rubrica[realIndex].addSubSection(flags).addSubSection(CsrBackupEntry).addSubSection(IpAddr).addSubSection(port).
          addSubSection(AccountId).addSubSection(AccountIdLen).addSubSection(ReceiverNumber).addSubSection(ReceiverNumberLen).
          addSubSection(CsrBackupPeriod).addSubSection(RetryBeforeSwitchCSR).addSubSection(RetryDuhResponce).
          addSubSection(RetryNoResponce).addSubSection(RetryNakResponce).addSubSection(DescrizioneCrs).
          addSubSection(EncriptionAESKeyCRS).addSubSection(AESIV).addSubSection(ProtocolAppLevelType).
          addSubSection(AccountIdAppLevel).addSubSection(AccountIdAppLevelLen).addSubSection(padding).
          addSubSection(opzionibit);
        }
              
        return rubrica; 
    }
    
    private GeneralSection[] generateSystemTickRel1() {
        
        GeneralSection result[] = new GeneralSection[1];
        return result;
    }
            
    private GeneralSection[] generateAndZonesRel1() {
        
        WordArraySubSection zones;
        WordSubSection timer_reload;
        Bit16SubSection attributi;

        LaresDragableSection result[] = new LaresDragableSection[SEC_MAX_AND_ZONES_LEN]; 
        for (int i=0;i< SEC_MAX_AND_ZONES_LEN;i++ ){

            
            // Each AND group holds three zone words.
            zones = new WordArraySubSection(3,1);
            timer_reload = new WordSubSection(0,2);
            attributi = new Bit16SubSection(0,3);

            zones.setName(SUB_ZONES_IN_AND_ZONES);
            timer_reload.setName(SUB_ZONES_IN_AND_TIMER);
            attributi.setName(SUB_ZONES_IN_AND_ATTRIBUTI);
            // Only bits 0 and 1 of the attributes are captioned; the other 14 entries are empty
            // strings.
            attributi.setBitCaptions(new String[]{SUB_ZONES_IN_AND_ATTRIBUTI_B0,SUB_ZONES_IN_AND_ATTRIBUTI_B1,"","","","","","","","","","","","","",""});
            zones.setByteCaptions(new String[3]);
            for (int j=0; j <3 ; j++){
                // The zone captions are SEC_ZONES followed by 1 to 3.
                zones.setByteCaption(SEC_ZONES+" "+String.valueOf(j+1), j);
                // Every zone word starts at 65535, both as its current value and as its default
                // below. This keeps value and default identical.
                zones.setWord(j, 65535);
            }
            zones.setDefaultValue(new int[] {65535,65535,65535});

            // There is one section per AND group, with id and index equal to i and a 1-based
            // caption number.
            result[i] = new LaresDragableSection(0+i,SEC_ZONES_IN_AND+" "+String.valueOf(i+1),_S_ZONE_AND_GROUP,9);
            result[i].setIndex(i);
            result[i].addSubSection(zones).addSubSection(timer_reload).addSubSection(attributi);
        }

        return result;
    }
    
    /**
     * Only sizes the array to SEC_MAX_AND_ZONES_LEN; every element stays null, so callers must not
     * dereference the entries.
     */
    private GeneralSection[] generateAndZonesRel2() {
        return new LaresDragableSection[SEC_MAX_AND_ZONES_LEN];
    }
    
    /**
     * Builds SEC_MAX_PARTITIONS_LEN partition sections with defaults. After the loop, entries 0
     * and 1 get fixed descriptions, so the length must be at least 2; with 0 or 1 the array access
     * there throws ArrayIndexOutOfBoundsException.
     */
    private GeneralSection[] generatePartitionsRel1() {
        PartitionSection[] result = new PartitionSection[SEC_MAX_PARTITIONS_LEN];
        for (int i = 0; i < SEC_MAX_PARTITIONS_LEN; i++) {
            StringSubSection description = new StringSubSection(32, 1);
            WordSubSection reload_t_preallarme = new WordSubSection(0, 2);
            WordSubSection reload_t_exit = new WordSubSection(0, 3);
            ByteSubSection reload_t_preavviso = new ByteSubSection(0, 4);
            ByteSubSection reload_t_patrol = new ByteSubSection(0, 5);
            ByteSubSection reload_t_negligenza = new ByteSubSection(0, 6);
            ByteSubSection reload_t_ciclo = new ByteSubSection(0, 7);
            ByteSubSection max_exit_level = new ByteSubSection(0, 8);
            Bit8SubSection attributi = new Bit8SubSection(0, 9);
            
            description.setName(SUB_PARTITIONS_DESCRIPTION);
            reload_t_preallarme.setName(SUB_PARTITIONS_RELOAD_T_PREALLARME);
            reload_t_exit.setName(SUB_PARTITIONS_RELOAD_T_EXIT);
            reload_t_negligenza.setName(SUB_PARTITIONS_RELOAD_T_NEGLIGENZA);
            reload_t_patrol.setName(SUB_PARTITIONS_RELOAD_T_PATROL);
            reload_t_preavviso.setName(SUB_PARTITIONS_RELOAD_T_PREAVVISO);
            max_exit_level.setName(SUB_PARTITIONS_MAX_EXIT_LEVEL);
            attributi.setName(SUB_PARTITIONS_ATTRIBUTI);
            reload_t_ciclo.setName(SUB_PARTITIONS_RELOAD_T_CICLO);
            
            attributi.setBitCaptions(new String[]{SUB_PARTITIONS_ATTRIBUTI_B0,SUB_PARTITIONS_ATTRIBUTI_B1,SUB_PARTITIONS_ATTRIBUTI_B2,"","","","",""});
            // The caption is numbered from 1, so i = 0 gives the "PARTIZIONE" text followed by "
            // 1". The bundle text is trimmed so the single space added here is the only separator.
            description.setDefaultCaption(NbBundle.getMessage(Lares.class, "PARTIZIONE").trim() +" " + String.valueOf(i+1));
            // The values set here are the initial contents. The setDefaultValue calls below record
            // what counts as the default, and they repeat these numbers.
            max_exit_level.setValue(127);
            reload_t_exit.setValue(30);
            reload_t_negligenza.setValue(255);
            reload_t_patrol.setValue(30);
            reload_t_preallarme.setValue(30);
            reload_t_preavviso.setValue(0);
            reload_t_ciclo.setValue(3);
            // Bits 0 and 2 start set and bit 1 starts clear, matching the three captions given
            // above; bits 3 to 7 have empty captions.
            attributi.setBit0(true);
            attributi.setBit2(true);

            description.setDefaultValue("");
            max_exit_level.setDefaultValue(127);
            reload_t_negligenza.setDefaultValue(255);
            reload_t_patrol.setDefaultValue(30);
            reload_t_preallarme.setDefaultValue(30);
            reload_t_preavviso.setDefaultValue(0);
            reload_t_ciclo.setDefaultValue(3);
            // The default is copied from the current value, so it must run after the setBit calls.
            // If bit N weighs 2^N, the default is 5.
            attributi.setDefaultValue(attributi.getValue());


            // The section number is 0 + i, and the visible name is numbered from 1, e.g. i = 3
            // gives SEC_PARTITIONS followed by " 4".
            result[i] = new PartitionSection(0 + i, SEC_PARTITIONS + " " + String.valueOf(i + 1), _S_PARTIZIONE);
            result[i].setIndex(i);
            // The subsections are chained in the order of their second constructor argument, 1 to
            // 9.
            result[i].addSubSection(description).addSubSection(reload_t_preallarme).addSubSection(reload_t_exit).addSubSection(reload_t_preavviso).addSubSection(reload_t_patrol).addSubSection(reload_t_negligenza).addSubSection(reload_t_ciclo).addSubSection(max_exit_level).addSubSection(attributi);
        }
        // custom descriptions
        ((StringSubSection)result[0].getSubSection(SUB_PARTITIONS_DESCRIPTION)).setValue(NbBundle.getMessage(Lares.class, "PERIMETRALI"));
        ((StringSubSection)result[1].getSubSection(SUB_PARTITIONS_DESCRIPTION)).setValue(NbBundle.getMessage(Lares.class, "VOLUMETRICI"));
        return result;
    }

    private GeneralSection[] generatePartitionsRel2() {
        return new PartitionSection[SEC_MAX_PARTITIONS_LEN];
    }
    
    /** get the Scheduler Timer Sections at the revision 1
     * 
     */
    public GeneralSection[] generateSchedulerTimersRel1() {
        // With SEC_SCHEDULER_TIMERS_LEN at its initial 0, this returns an empty array.
        GeneralSection[] result = new GeneralSection[SEC_SCHEDULER_TIMERS_LEN];
        for (int i = 0; i < SEC_SCHEDULER_TIMERS_LEN; i++) {
            // The time starts at 0xffff, the same value sortSchedulerModels writes into timers no
            // scheduler uses.
            WordSubSection oraStart = new WordSubSection(0xffff, 1);
            ByteSubSection armReq = new ByteSubSection(0xff, 2);
            
            oraStart.setName(SUB_SCHEDULER_TIMERS_TIME);
            armReq.setName(SUB_SCHEDULER_TIMERS_CODE_GROUP_INDEX);
            
            oraStart.setDefaultValue(0xffff);

            // The index set on the next line is what sortSchedulerModels compares against the
            // scheduler timer bytes, so it must stay equal to the position i.
            result[i] = new GeneralSection(0 + i, SEC_SCHEDULER_TIMERS + " " + String.valueOf(i + 1), _S_TIMERS_PROG_ORARIO);
            result[i].setIndex(i);
            result[i].addSubSection(oraStart).addSubSection(armReq);
        }
        return result;
    }
    
    public GeneralSection[] generateSchedulerTimersRel2() {
        return new GeneralSection[SEC_SCHEDULER_TIMERS_LEN];
    }
    
    /**
     * Sorts the scheduler sections in their natural ordering, then renumbers them so each section
     * number equals its list position (0, 1, 2, ...). Any timer section whose index no scheduler
     * refers to gets its time reset to 0xffff, the same value a new timer starts with.
     */
    public void sortSchedulerModels() {
        // The same list object is fetched again below, so the sorted order is what gets renumbered
        // and scanned.
        Collections.sort((List) this.getScheduler().getSections());
        for (int i=0;i<this.getScheduler().getSections().size();i++) {
            GeneralSection model = this.getScheduler().getSections().get(i);
            model.setSectionNumber(i);
        }
        // azzera le temporizzazioni non utilizzate
        for (GeneralSection t : this.getSchedulerTimers().getSections()) {
            boolean used = false;
            for (GeneralSection model : this.getScheduler().getSections()) {
                ByteArraySubSection timers = ((ByteArraySubSection) model.getSubSection(SUB_SCHEDULER_TIMERS));
                for (int i=0;i<timers.getRango();i++) {
                  // Masking with 0xff reads the byte as unsigned, so a stored 200 compares as 200
                  // and not -56. An empty slot holds 255, which matches only a timer whose index
                  // is 255.
                  if ((timers.getByteAt(i) & 0xff) == t.getIndex()) {
                      used = true;
                      break;
                  }
                }
                if (used) {
                    break;
                }
            }
            // Only the time is cleared; the arm-request byte of an unused timer keeps its value.
            if (!used) {
                t.getSubSection(SUB_SCHEDULER_TIMERS_TIME).setValue(0xffff);
            }
        }
    }
    
    /** get the Scheduler Section at the revision 1
     * 
     */
    private GeneralSection[] generateSchedulerRel1() {
        // Every date field starts at 255 as both value and default, and every timer slot starts at
        // 255.
        SchedulerSection[] result = new SchedulerSection[SEC_SCHEDULER_LEN];
        for (int i = 0; i < SEC_SCHEDULER_LEN; i++) {
            ByteSubSection YStart = new ByteSubSection(255, 1);
            ByteSubSection MStart = new ByteSubSection(255, 2);
            ByteSubSection DStart = new ByteSubSection(255, 3);
            ByteSubSection DowStart = new ByteSubSection(255, 4);
            ByteSubSection YStop = new ByteSubSection(255, 5);
            ByteSubSection MStop = new ByteSubSection(255, 6);
            ByteSubSection DStop = new ByteSubSection(255, 7);
            ByteSubSection DowStop = new ByteSubSection(255, 8);
            // Each scheduler holds SEC_TIMERS_FOR_SCHEDULER_LEN timer references.
            // sortSchedulerModels reads them back by this subsection name, so the name must stay
            // SUB_SCHEDULER_TIMERS.
            ByteArraySubSection timers = new ByteArraySubSection(SEC_TIMERS_FOR_SCHEDULER_LEN, 9);
            
            YStart.setName(SUB_SCHEDULER_Y_START);
            MStart.setName(SUB_SCHEDULER_M_START);
            DStart.setName(SUB_SCHEDULER_D_START);
            DowStart.setName(SUB_SCHEDULER_DOW_START);
            YStop.setName(SUB_SCHEDULER_Y_STOP);
            MStop.setName(SUB_SCHEDULER_M_STOP);
            DStop.setName(SUB_SCHEDULER_D_STOP);
            DowStop.setName(SUB_SCHEDULER_DOW_STOP);
            timers.setName(SUB_SCHEDULER_TIMERS);

            // The caption array must be sized before setByteCaption fills it. Captions run from
            // "1" to the length, e.g. slot j = 0 is captioned "1".
            timers.setByteCaptions(new String[SEC_TIMERS_FOR_SCHEDULER_LEN]);
            for (int j=0;j<SEC_TIMERS_FOR_SCHEDULER_LEN;j++) {
                timers.setByteCaption(String.valueOf(j + 1), j);
                // A slot set to 255 refers to a timer only if one has index 255.
                timers.setByte(j,255);
            }
                
            YStart.setDefaultValue(255);
            MStart.setDefaultValue(255);
            DStart.setDefaultValue(255);
            DowStart.setDefaultValue(255);
            YStop.setDefaultValue(255);
            MStop.setDefaultValue(255);
            DStop.setDefaultValue(255);
            DowStop.setDefaultValue(255);
            
            result[i] = new SchedulerSection(0 + i, SEC_SCHEDULER + " " + String.valueOf(i + 1), _S_PROG_ORARIO);
            result[i].setIndex(i);
            result[i].addSubSection(YStart).addSubSection(MStart).addSubSection(DStart).addSubSection(DowStart).addSubSection(YStop).addSubSection(MStop).addSubSection(DStop).addSubSection(DowStop).addSubSection(timers);
        }
        return result;
    }

    private GeneralSection[] generateSchedulerRel2() {
        return new SchedulerSection[SEC_SCHEDULER_LEN];
    }

    public GeneralSection[] generateArmRequestsRel2() {
        return new GeneralSection[SEC_MAX_ARM_REQUESTS_LEN];
    }
    /**
     * Builds SEC_MAX_ARM_REQUESTS_LEN arm requests. Entries 0, 1 and 2 get preset descriptions and
     * modes, while later entries keep only the numbered default caption.
     */
    public GeneralSection[] generateArmRequestsRel1() {
        GeneralSection[] result = new GeneralSection[SEC_MAX_ARM_REQUESTS_LEN];
        for (int i = 0; i < SEC_MAX_ARM_REQUESTS_LEN; i++) {
            StringSubSection descrizione = new StringSubSection(32, 1);
            Bit16SubSection opzioni = new Bit16SubSection(0, 2);
            // There are 20 arm-mode bytes, one per caption "1" to "20", and the loop below relies
            // on that length.
            ByteArraySubSection arm_modes = new ByteArraySubSection(20, 3);

            descrizione.setName(SUB_ARM_REQUESTS_DESCRIPTION);
            opzioni.setName(SUB_ARM_REQUESTS_OPTIONS);
            arm_modes.setName(SUB_ARM_REQUESTS_ARM_MODE);
            
            descrizione.setDefaultCaption(NbBundle.getMessage(Lares.class, "DEF_Arm_Request").trim() +" " + String.valueOf(i+1));
            // There are sixteen empty captions, one per bit of the 16-bit options field.
            opzioni.setBitCaptions(new String[]{"","","","","","","","","","","","","","","",""});
            
            arm_modes.setByteCaptions(new String[20]);
            for (int j=0;j<20;j++) {
                arm_modes.setByteCaption(String.valueOf(j + 1), j);
            }
                
            // Only the first two mode bytes are preset. Bytes 2 to 19 keep whatever value the
            // ByteArraySubSection constructor gives them.
            if (i==0) {
                for (int j=0;j<2;j++) {
                    arm_modes.setByte(j, 3); // disinserito
                }
                descrizione.setValue(NbBundle.getMessage(Lares.class, "DISINSERITO"));   
            }
            if (i==1) {
                for (int j=0;j<2;j++) {
                    arm_modes.setByte(j, 1); // inserimento totale
                }
                descrizione.setValue(NbBundle.getMessage(Lares.class, "TOTALE"));   
            }
            // The two preset bytes differ here: byte 0 gets 2 and byte 1 gets 3.
            if (i==2) {
                arm_modes.setByte(0, 2);
                arm_modes.setByte(1, 3); // seconda partizione disinserimento
                descrizione.setValue(NbBundle.getMessage(Lares.class, "PARZIALE"));   
            }
            
            // The description's default is the empty string even where a preset description was
            // set above, so the preset value differs from the default.
            descrizione.setDefaultValue("");
            
            result[i] = new GeneralSection(0 + i, SEC_ARM_REQUESTS + " " + String.valueOf(i + 1), _S_ARM_REQ);
            result[i].setIndex(i);
            result[i].addSubSection(descrizione).addSubSection(opzioni).addSubSection(arm_modes);
        }
        return result;
    }
    private GeneralSection[] generateOutputsRel2() {
        return new OutputSection[SEC_MAX_OUTPUTS_LEN];
    }
    /**
     * Builds SEC_MAX_OUTPUTS_LEN outputs. The first five, i = 0 to 4, get mode 36 with specific
     * times, and every later output gets mode -1 with both times at 65535.
     */
    private GeneralSection[] generateOutputsRel1() {
        OutputSection[] result = new OutputSection[SEC_MAX_OUTPUTS_LEN];
        for (int i = 0; i < SEC_MAX_OUTPUTS_LEN; i++) {
            ByteSubSection modalita = new ByteSubSection(0, 1);
            ByteSubSection polarita = new ByteSubSection(0, 2);
            WordSubSection t_on = new WordSubSection(0, 3);
            WordSubSection t_off = new WordSubSection(0, 4);
            Bit32SubSection maschera_partizioni = new Bit32SubSection(0, 5);
            // The second constructor arguments jump from 5 to 37 at the description; the chain
            // below keeps the same order.
            StringSubSection descrizione = new StringSubSection(32, 37);
            ByteSubSection filtro = new ByteSubSection(0, 38);
            Bit8SubSection opzioni = new Bit8SubSection(0,39);
            modalita.setName(SUB_LARES_OUTPUTS_MODE);
            polarita.setName(SUB_LARES_OUTPUTS_POLARITY);
            t_on.setName(SUB_LARES_OUTPUTS_T_ON);
            t_off.setName(SUB_LARES_OUTPUTS_T_OFF);
            maschera_partizioni.setName(SUB_LARES_OUTPUTS_MASCHERA_PARTIZIONI);
            descrizione.setName(SUB_LARES_OUTPUTS_DESCRIZIONE);
            filtro.setName(SUB_LARES_OUTPUTS_FILTRO);
            opzioni.setName(SUB_LARES_OUTPUTS_OPZIONI);
            // There are 32 captions, "1" to "32", one per bit of the partition mask.
            maschera_partizioni.setBitCaptions(new String[]{"1","2","3","4","5","6","7","8","9","10","11","12","13","14","15","16","17","18","19","20","21","22","23","24","25","26","27","28","29","30","31","32"});
            opzioni.setBitCaptions(new String[]{SUB_LARES_OUTPUTS_OPZIONI_B0,SUB_LARES_OUTPUTS_OPZIONI_B1,"","","","","",""});
            // Output 0 uses its own caption. The others are numbered from 1, e.g. i = 5 gives the
            // "DEF_Output" text followed by " 6".
            if (i == 0) {
                descrizione.setDefaultCaption(NbBundle.getMessage(Lares.class, "DEF_First_Output"));   
            } else {
                descrizione.setDefaultCaption(NbBundle.getMessage(Lares.class, "DEF_Output") + " " + String.valueOf(i+1));   
            }
            // The default mode is 255 for every output, independent of the per-index value set
            // below.
            modalita.setDefaultValue(255);
            if (i==0) {
                // Only output 0 sets polarity to 1; all the others keep the constructor value 0.
                modalita.setValue(36);
                polarita.setValue(1);
                t_on.setValue(1800);
                t_off.setValue(1805);
            } else if (i==1) {
                modalita.setValue(36);
                t_on.setValue(65535);
                t_off.setValue(65535);
            } else if ((i==2) || (i==3)) {
                modalita.setValue(36);
                t_on.setValue(1800);
                t_off.setValue(1805);
            } else if (i==4) {
                modalita.setValue(36);
                t_on.setValue(65535);
                t_off.setValue(65535);
            } else {
                modalita.setValue(-1);
                t_on.setValue(65535);
                t_off.setValue(65535);
            }
            
            result[i] = new OutputSection(0 + i, SEC_LARES_OUTPUTS + " " + String.valueOf(i + 1), _S_USCITA_LARES);
            result[i].setIndex(i);
            result[i].addSubSection(modalita).addSubSection(polarita).addSubSection(t_on).addSubSection(t_off).addSubSection(maschera_partizioni).addSubSection(descrizione).addSubSection(filtro).addSubSection(opzioni);
        }
        return result;
    }


	private GeneralSection[] generatePanelPeripheralRel1() {
		GeneralSection[]  result = new GeneralSection[1];
		WordArraySubSection   ind_lares_io    = new WordArraySubSection(10,1);
		ind_lares_io.setName(SUB_LARES_PERIPHERAL);
		ind_lares_io.setByteCaptions(new String[] {SUB_LARES_PERIPHERAL_W0,SUB_LARES_PERIPHERAL_W1,SUB_LARES_PERIPHERAL_W2,SUB_LARES_PERIPHERAL_W3,SUB_LARES_PERIPHERAL_W4,
												   SUB_LARES_PERIPHERAL_W5,SUB_LARES_PERIPHERAL_W6,SUB_LARES_PERIPHERAL_W7,SUB_LARES_PERIPHERAL_W8,SUB_LARES_PERIPHERAL_W9});

		// Word captions and byte positions pair up in order: caption Wn goes with position n+1, so
		// W0 sits at 1 and W9 at 10.
		ind_lares_io.setByte0(1);
		ind_lares_io.setByte1(2);
		ind_lares_io.setByte2(3);
		ind_lares_io.setByte3(4);
		ind_lares_io.setByte4(5);
		ind_lares_io.setByte5(6);
		ind_lares_io.setByte6(7);
		ind_lares_io.setByte7(8);
		ind_lares_io.setByte8(9);
		ind_lares_io.setByte9(10);			

		// Every one of the ten words starts at 0xFFFF, all sixteen bits set, until the panel
		// supplies real values.
		ind_lares_io.setDefaultValue(new int[] {0xFFFF,0xFFFF,0xFFFF,0xFFFF,0xFFFF,
												0xFFFF,0xFFFF,0xFFFF,0xFFFF,0xFFFF});		

		// One section, section id 0 and size 40, holding the single ten-word peripheral array;
		// index 0 because it is the only entry.
		result[0] = new GeneralSection(0,SEC_LARES_PERIPHERAL,_S_IO_LARES);
		result[0].setIndex(0);
		result[0].addSubSection(ind_lares_io);
		return result;
	}

	/**
	 * Returns a one-element array whose only slot is null, so callers must expect a null section.
	 */
	private GeneralSection[] generatePanelPeripheralRel2() {
		return new GeneralSection[1];
	}

	private GeneralSection[] generateRealtimeOutputRel1() {
		// The array length comes from SEC_MAX_OUTPUTS_LEN as read at call time; when it is 0 this
		// returns an empty array.
		GeneralSection[]  result = new GeneralSection[SEC_MAX_OUTPUTS_LEN];

		for(int i=0; i< SEC_MAX_OUTPUTS_LEN ; i++) {
			WordSubSection reload_durata = new WordSubSection(0,1);
			WordSubSection reload_t_off  = new WordSubSection(0,2);
			ByteSubSection cnt_attivazione     =  new ByteSubSection(0,3);		
			ByteSubSection val_set_reset =  new ByteSubSection(0,4);

			Bit8SubSection flags =  new Bit8SubSection(0,5);			

			reload_durata.setName(SUB_RT_OUTPUTS_RELOAD_DURATA);
			reload_t_off.setName(SUB_RT_OUTPUTS_RELOAD_T_OFF);
			cnt_attivazione.setName(SUB_RT_OUTPUTS_CNT_ATTIVAZIONE);		
			val_set_reset.setName(SUB_RT_OUTPUTS_VAL_SET_RESET);		
			flags.setName(SUB_RT_OUTPUTS_FLAGS);	

			// Six named flag captions fill bits 0 to 5; bits 6 and 7 have empty captions.
			flags.setBitCaptions(new String[]{SUB_RT_OUTPUTS_FLAGS_B0,SUB_RT_OUTPUTS_FLAGS_B1,SUB_RT_OUTPUTS_FLAGS_B2,SUB_RT_OUTPUTS_FLAGS_B3,
							     			  SUB_RT_OUTPUTS_FLAGS_B4,SUB_RT_OUTPUTS_FLAGS_B5,"",""});	

			// Each output gets section id i and size 55, and the label number is one-based, so
			// output index 0 appears as "<outputs label> 1".
			result[i] = new GeneralSection(0+i,SEC_RT_OUTPUTS+" "+String.valueOf(i+1),_S_OUT_RUNTIME_DATA);
			result[i].setIndex(i);
			// Subsections are appended in constructor-position order, 1 to 5.
			result[i].addSubSection(reload_durata).addSubSection(reload_t_off).addSubSection(cnt_attivazione).addSubSection(val_set_reset)
					 .addSubSection(flags);
		}
		return result;	
	}
	
	private GeneralSection[] generateRealtimeZoneRel1() {
		// The array length comes from SEC_MAX_ZONES_LEN; when it is 0 no zone sections are built.
		GeneralSection[]  result = new GeneralSection[SEC_MAX_ZONES_LEN];

		for(int i=0; i< SEC_MAX_ZONES_LEN ; i++) {
			ByteSubSection   status       =  new ByteSubSection(0,1);
			Bit16SubSection      flags        =  new Bit16SubSection(0,2);			
			Bit8SubSection   spare_byte   =  new  Bit8SubSection(0,3);
			ByteSubSection   exit_level   =  new ByteSubSection(0,4);
			ByteSubSection   internal_status =  new ByteSubSection(0,5);

			ByteSubSection   prealarm_level  =  new ByteSubSection(0,6);
			Bit32SubSection  part_mask      = new Bit32SubSection(0,7);

			ByteSubSection   and_group_id =  new ByteSubSection(0,8);
			ByteSubSection   autoescl =  new ByteSubSection(0,9);

			ByteSubSection   cicli =  new ByteSubSection(0,10);
			ByteSubSection   cicli_rimasti  =  new ByteSubSection(0,11);

			status.setName(SUB_RT_ZONES_STATUS);
			flags.setName(SUB_RT_ZONES_FLAGS);
			spare_byte.setName("Spare");
			exit_level.setName(SUB_RT_ZONES_EXIT_LEVEL);
			internal_status.setName(SUB_RT_ZONESINTERNAL_STATUS);

			prealarm_level.setName(SUB_RT_ZONES_PREALARM_LEVEL);
			part_mask.setName(SUB_RT_ZONES_PARTITION_MASK);
			and_group_id.setName(SUB_RT_ZONES_AND_GROUP_ID);
			autoescl.setName(SUB_RT_ZONES_AUTOBYPASS);
			cicli.setName(SUB_RT_ZONES_CICLI);
			cicli_rimasti.setName(SUB_RT_ZONES_CICLI_RIMASTI);
			
			// one caption per partition, the remaining bits stay blank
			part_mask.setBitCaptions(new String[32]);
			// Partition captions are one-based: bit j is labelled j+1.
			for(int j=0;j<SEC_PARTITIONS_LEN;j++)
				part_mask.setBitCaption(String.valueOf(j+1),j);
			// Bits from SEC_PARTITIONS_LEN up to 31 get an empty caption; with 8 partitions, bits
			// 0 to 7 read "1" to "8" and bits 8 to 31 stay blank.
			for(int j=SEC_PARTITIONS_LEN;j<32;j++)
				part_mask.setBitCaption("",j);
				
			flags.setBitCaptions(new String[]{SUB_RT_ZONES_FLAGS_B0,SUB_RT_ZONES_FLAGS_B1,SUB_RT_ZONES_FLAGS_B2,SUB_RT_ZONES_FLAGS_B3,
								      SUB_RT_ZONES_FLAGS_B4,SUB_RT_ZONES_FLAGS_B5,SUB_RT_ZONES_FLAGS_B6,SUB_RT_ZONES_FLAGS_B7,
								      SUB_RT_ZONES_FLAGS_B8,SUB_RT_ZONES_FLAGS_B9,SUB_RT_ZONES_FLAGS_B10,SUB_RT_ZONES_FLAGS_B11,
								      SUB_RT_ZONES_FLAGS_B12,SUB_RT_ZONES_FLAGS_B13,SUB_RT_ZONES_FLAGS_B14,SUB_RT_ZONES_FLAGS_B15});	
			// The spare byte carries only the seventeenth zone flag caption (B16) in bit 0, so the
			// sixteen-bit flags word plus this byte together hold flags B0 to B16.
			spare_byte.setBitCaptions(new String[]{SUB_RT_ZONES_FLAGS_B16,"","","","","","",""});		

			// Each zone gets section id i and size 45, and the label number is one-based, so zone
			// index 0 appears as "<zones label> 1".
			result[i] = new GeneralSection(0+i,SEC_RT_ZONES+" "+String.valueOf(i+1),_S_REALTIME_ZONE);
			result[i].setIndex(i);
			// Subsections are appended in the same order as their constructor positions 1 to 11;
			// keep the two in step when adding or moving a field.
			result[i].addSubSection(status).addSubSection(flags).addSubSection(spare_byte).addSubSection(exit_level)
					 .addSubSection(internal_status).addSubSection(prealarm_level).addSubSection(part_mask)
					 .addSubSection(and_group_id).addSubSection(autoescl).addSubSection(cicli)
					 .addSubSection(cicli_rimasti);
		}
		return result;	
	}
	

	/**
	 * Puts a zone back to its default settings in place: double-balanced polarity, mode 0x20,
	 * attribute bit 4 cleared and partition 1 added to its mask.
	 */
	public static void setZoneDefault(GeneralSection theZone) {
		setZonePolarity(theZone,ZONE_POLARITY.ZONE_2BIL);
		theZone.getSubSection(SUB_ZONES_MODO).setValue(0x20);
		((Bit8SubSection) theZone.getSubSection(SUB_ZONES_ATTRIBUTI_ZONA)).setBit4(false);		

		// Only bit 0 is set here; other partition bits already in the mask are left as they are.
		Bit32SubSection mask = ((Bit32SubSection) theZone.getSubSection(SUB_ZONES_MASCHERA_PARTIZIONI));
		mask.setBit0(true);
		// Cycles, exit level and prealarm level are all set to 255, the largest value an unsigned
		// byte can hold.
		theZone.getSubSection(SUB_ZONES_CICLI).setValue(255);

		// The two duration fields get 30 and 6 respectively.
		theZone.getSubSection(SUB_ZONES_DURATA_PLUS).setValue(30);
		theZone.getSubSection(SUB_ZONES_DURATA_WIN).setValue(6);

		theZone.getSubSection(SUB_ZONES_EXIT_LEVEL).setValue(255);
		theZone.getSubSection(SUB_ZONES_PREALARM_LEVEL).setValue(255);

		// The idle timer is cleared to 0 and the standard length is set to 1.
		theZone.getSubSection(SUB_ZONES_IDLE_TIM).setValue(0);
		theZone.getSubSection(SUB_ZONES_STD_LEN).setValue(1);
	}	
	 
	/**
	 * Builds one ZoneSection per zone, from index 0 to SEC_MAX_ZONES_LEN - 1. Each zone gets its
	 * sub-sections, captions and factory values. Zones are named and captioned 1-based, so i = 0
	 * becomes zone "1".
	 */
	private GeneralSection[] generateZonesRel1()
	{
          ZoneSection[] result = new ZoneSection[SEC_MAX_ZONES_LEN];
          for (int i = 0;i < SEC_MAX_ZONES_LEN;i++)
         {
             // The second constructor argument differs for every sub-section of a zone. Keep each
             // value unique when adding fields.
             ByteSubSection modo = new ByteSubSection(0, 1);
            ByteSubSection sogliaMin = new ByteSubSection(0, 2);
            ByteSubSection sogliaLow = new ByteSubSection(0, 3);
            ByteSubSection sogliaMed = new ByteSubSection(0, 4);
            ByteSubSection sogliaMax = new ByteSubSection(0, 5);
            // Five bytes, matching the five captions and the setByte0..setByte4 calls below.
            ByteArraySubSection bilanciamento = new ByteArraySubSection(5, 6);
            ByteSubSection cicli = new ByteSubSection(0, 11);
            ByteSubSection std_len = new ByteSubSection(0, 12);
            ByteSubSection durata_win = new ByteSubSection(0, 13);
            ByteSubSection idle_time = new ByteSubSection(0, 14);
            WordSubSection durata_puls = new WordSubSection(0, 15);
            StringSubSection descrizione = new StringSubSection(32, 16);
            Bit32SubSection maschera_aree = new Bit32SubSection(0, 17);
            ByteSubSection auto_bypass_mode = new ByteSubSection(0, 18);
            Bit8SubSection attributi_zona = new Bit8SubSection(0, 19);
            WordSubSection unused_1 = new WordSubSection(0, 27);
            ByteSubSection exit_level = new ByteSubSection(0, 43);
            ByteSubSection prealarm_level = new ByteSubSection(0, 44);
            WordSubSection non_usato = new WordSubSection(0, 45);
            modo.setName(SUB_ZONES_MODO);
            sogliaMin.setName(SUB_ZONES_THR_MIN);
            sogliaLow.setName(SUB_ZONES_THR_LOW);
            sogliaMed.setName(SUB_ZONES_THR_MED);
            sogliaMax.setName(SUB_ZONES_THR_MAX);
            bilanciamento.setName(SUB_ZONES_BILANCIAMENTO);
            bilanciamento.setByteCaptions(new String[]{"1", "2", "3", "4", "5"});
            cicli.setName(SUB_ZONES_CICLI);
            std_len.setName(SUB_ZONES_STD_LEN);
            durata_puls.setName(SUB_ZONES_DURATA_PLUS);
            durata_win.setName(SUB_ZONES_DURATA_WIN);
            idle_time.setName(SUB_ZONES_IDLE_TIM);
            descrizione.setName(SUB_ZONES_DESCRIZIONE);
            maschera_aree.setName(SUB_ZONES_MASCHERA_PARTIZIONI);
            attributi_zona.setName(SUB_ZONES_ATTRIBUTI_ZONA);
            auto_bypass_mode.setName(SUB_ZONES_AUTO_BYPASS_MODE);
            exit_level.setName(SUB_ZONES_EXIT_LEVEL);
            prealarm_level.setName(SUB_ZONES_PREALARM_LEVEL);
            unused_1.setName("UNUSED BITS");
            non_usato.setName("UNUSED WORD");
            // One caption per bit of the 8-bit attribute byte. Only bits 0 to 4 are labelled, and
            // bits 5 to 7 get empty captions so the array still has 8 entries.
            attributi_zona.setBitCaptions(new String[]{SUB_ZONES_ATTRIBUTI_ZONA_B0, SUB_ZONES_ATTRIBUTI_ZONA_B1, SUB_ZONES_ATTRIBUTI_ZONA_B2, SUB_ZONES_ATTRIBUTI_ZONA_B3, SUB_ZONES_ATTRIBUTI_ZONA_B4, "", "", ""});
            // Thirty-two captions, one per bit of the 32-bit mask, numbered 1 to 32 so bit 0 shows
            // as "1".
            maschera_aree.setBitCaptions(new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31", "32"});


            // For example, i = 4 gives the trimmed "ZONA" bundle text followed by " 5".
            descrizione.setDefaultCaption(NbBundle.getMessage(Lares.class, "ZONA").trim() + " " + String.valueOf((i + 1)));
            // 0xFF is both the default and the starting value. Every branch below overwrites the
            // value, and the last branch writes 0xFF again, so zones from index 10 up keep the
            // default mode.
            modo.setDefaultValue(0xFF);
            modo.setValue(0xFF);
            // Index 0 gets the same values as indexes 1 to 5, except that its prealarm and exit
            // levels are 0 instead of 0xFF.
            if (i == 0)
            {
                modo.setValue(0x20);
                sogliaMin.setValue(25);
                sogliaLow.setValue(26);
                sogliaMed.setValue(26);
                sogliaMax.setValue(26);
                bilanciamento.setByte0(16);
                bilanciamento.setByte1(20);
                bilanciamento.setByte2(20);
                bilanciamento.setByte3(20);
                bilanciamento.setByte4(20);
                cicli.setValue(255);
                std_len.setValue(0);
                durata_win.setValue(0);
                idle_time.setValue(0);
                durata_puls.setValue(30);
                maschera_aree.setBit0(true);
                prealarm_level.setValue(0);
                exit_level.setValue(0);

            }
            else if (i < 6)
            {
                modo.setValue(0x20);
                sogliaMin.setValue(25);
                sogliaLow.setValue(26);
                sogliaMed.setValue(26);
                sogliaMax.setValue(26);
                bilanciamento.setByte0(16);
                bilanciamento.setByte1(20);
                bilanciamento.setByte2(20);
                bilanciamento.setByte3(20);
                bilanciamento.setByte4(20);
                cicli.setValue(255);
                std_len.setValue(0);
                durata_win.setValue(0);
                idle_time.setValue(0);
                durata_puls.setValue(30);
                maschera_aree.setBit0(true);
                prealarm_level.setValue(0xFF);
                exit_level.setValue(0xFF);
            }
            else if (i < 10)
            {
                modo.setValue(0x20);
                sogliaMin.setValue(50);
                sogliaLow.setValue(154);
                sogliaMed.setValue(225);
                sogliaMax.setValue(227);
                bilanciamento.setByte0(17);
                bilanciamento.setByte1(16);
                bilanciamento.setByte2(20);
                bilanciamento.setByte3(18);
                bilanciamento.setByte4(18);
                cicli.setValue(255);
                std_len.setValue(0);
                durata_win.setValue(0);
                idle_time.setValue(0);
                durata_puls.setValue(30);
                maschera_aree.setBit1(true);
                prealarm_level.setValue(0xFF);
                exit_level.setValue(0xFF);
            }
            else
            {
                modo.setValue(0xFF);
                sogliaMin.setValue(50);
                sogliaLow.setValue(154);
                sogliaMed.setValue(225);
                sogliaMax.setValue(227);
                bilanciamento.setByte0(17);
                bilanciamento.setByte1(16);
                bilanciamento.setByte2(20);
                bilanciamento.setByte3(18);
                bilanciamento.setByte4(18);
                cicli.setValue(255);
                std_len.setValue(0);
                durata_win.setValue(0);
                idle_time.setValue(0);
                durata_puls.setValue(30);
                maschera_aree.setBit0(true);
                prealarm_level.setValue(0xFF);
                exit_level.setValue(0xFF);
            }
           // Section id and index both equal i, so the id of zone n is n - 1. For example, i = 2
           // gives the name SEC_ZONES + " 3".
           result[i] = new ZoneSection(0 + i, SEC_ZONES + " " + String.valueOf(i + 1), _S_ZONE_LARES);
            result[i].setIndex(i);
            // The chain fixes the order in which sub-sections are attached. Keep new fields in
            // their place within it, since non_usato sits between attributi_zona and exit_level.
            result[i].addSubSection(modo).addSubSection(sogliaMin).addSubSection(sogliaLow).addSubSection(sogliaMed).addSubSection(sogliaMax).addSubSection(bilanciamento).addSubSection(cicli).addSubSection(std_len).addSubSection(durata_win).addSubSection(idle_time).addSubSection(durata_puls).addSubSection(descrizione).addSubSection(maschera_aree).addSubSection(auto_bypass_mode).addSubSection(attributi_zona).addSubSection(non_usato).addSubSection(exit_level).addSubSection(prealarm_level);
           
         }
         
                
         return result;
	 
	 }
	
	private GeneralSection[] generateZonesRel2()
	{
	  return new ZoneSection[SEC_MAX_ZONES_LEN];
	}
	/**
	 * Each call replaces _sections with a fresh list and registers every group in the order
	 * written. Any code that looks groups up by position depends on this order.
	 */
	private void InitRel1()
	{
		
		_sections = new ArrayList<>();
		// Zones are registered first, so they hold position 0 in _sections.
		addSectionGroupToSections(SEC_ZONES, generateZonesRel1());
		addSectionGroupToSections(SEC_LARES_PERIPHERAL, generatePanelPeripheralRel1());
		addSectionGroupToSections(SEC_LARES_OUTPUTS, generateOutputsRel1());
		addSectionGroupToSections(SEC_ARM_REQUESTS, generateArmRequestsRel1());
		addSectionGroupToSections(SEC_PARTITIONS, generatePartitionsRel1());
		
		addSectionGroupToSections(SEC_ZONES_IN_AND, generateAndZonesRel1());
		addSectionGroupToSections(SEC_RUBRICA, generateRubricaRel1());
		addSectionGroupToSections(SEC_GPRS, generateGPRSRel1());
		addSectionGroupToSections(SEC_GSM_SIM_OPTIONS, generateSIMOptionsRel1());
		addSectionGroupToSections(SEC_CUST_DATA, generateCustomerDataRel1());
		addSectionGroupToSections(SEC_VOCAL_FAT, generateVocalFATRel1());
		addSectionGroupToSections(SEC_VOCAL_OPTIONS, generateVocalOptionsRel1());
		addSectionGroupToSections(SEC_INSTALLER_DATA, generateInstallerDataRel1());
		addSectionGroupToSections(SEC_I18N, generateLanguageOptionsRel1());
		addSectionGroupToSections(GlobalPeripheralParams.SEC_PERIPHERAL, generatePeripheralMapRel1());//mappa periferiche!!!
		addSectionGroupToSections(SEC_ETHERNET, generateEthernetParamsRel1());
		addSectionGroupToSections(SEC_EVENTS, generateEventsRel1());
		addSectionGroupToSections(SEC_GSM_OPTIONS, generateGSMOptionsRel1());
		
		addSectionGroupToSections("Timestamp", generateTimestamp());
		addSectionGroupToSections(SEC_SCHEDULER, generateSchedulerRel1());//scheduler!!!
		addSectionGroupToSections(SEC_SCHEDULER_TIMERS, generateSchedulerTimersRel1());
		addSectionGroupToSections("Keypad macros", generateKeypadMacrosRel1());//macrotastiera!!!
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
		addSectionGroupToSections("Output activation", generateOutputActivationRel1());//output activations!!!
		addSectionGroupToSections("Partition Arming", generatePartitionArmRel1());
		addSectionGroupToSections("Zone Bypass", generateZoneBypassRel1());
		addSectionGroupToSections("Revision", generateDeviceFirmRel1());//revisione!!!
		addSectionGroupToSections("RemoteParams", generateRemoteSettingsRel1());//remotesettings!!
		addSectionGroupToSections(SEC_ETHERNET_EXT, generateExtendedEthernetParamsRel1());
		addSectionGroupToSections("TimersNames", generateTimersNamesRel1());//timers!
		addSectionGroupToSections("Revisions", generatePeripheralRevisionRel1());//revisioni perif!!!
		
		addSectionGroupToSections(SEC_PONTIS, generatePontisParamsRel1());//pontis!!!
		addSectionGroupToSections(SEC_VOLO, generateVoloParamsRel1());
		addSectionGroupToSections(SEC_LARES_RUNTIME, generateLaresRuntimeRel1());
		addSectionGroupToSections(SEC_LARES_WARNINGS, generateLaresRuntimeWarningsRel1());
		
	}
	private volatile boolean[] threadBools = new boolean[3];
	/**
	 * The getSectionAtIndex calls here discard their results. They run only for their effect of
	 * making those sections appear by default, so removing a call hides that default section.
	 */
	private void generateDefaults()
	{
		// Forces zones 0 to 9, while generateZonesRel1 sets values for every zone.
		// SEC_MAX_ZONES_LEN must therefore be at least 10.
		for (int i=0;i<10;i++)
		{
			//forzo una ad una le prime 10 zone per farle comparire di default
			getZones().getSectionAtIndex(i);
		}
		// Forces the first five outputs.
		for (int i=0;i<5;i++)
		{
			getOutputs().getSectionAtIndex(i);
		}
		// Event indexes are offsets from the events manager's start constants. The +1, +2 and +3
		// offsets force consecutive entries after each start.
		getEvents().getSectionAtIndex(getEventsManager().START_EV_ALLARME_PART);
		getEvents().getSectionAtIndex(getEventsManager().START_EV_ALLARME_PART+1);
		getEvents().getSectionAtIndex(getEventsManager().START_EV_TAMPER_PART);
		getEvents().getSectionAtIndex(getEventsManager().START_EV_TAMPER_PART+1);
		getEvents().getSectionAtIndex(getEventsManager().START_EV_PANEL_TAMPER);
		getEvents().getSectionAtIndex(getEventsManager().START_EV_ARM_CHANGE);
		getEvents().getSectionAtIndex(getEventsManager().START_EV_ARM_CHANGE+1);
		getEvents().getSectionAtIndex(getEventsManager().START_EV_ARM_CHANGE+2);
		getEvents().getSectionAtIndex(getEventsManager().START_EV_ARM_CHANGE+3);
		getEvents().getSectionAtIndex(getEventsManager().START_EV_KEYPAD_0);
		getEvents().getSectionAtIndex(getEventsManager().START_EV_KEYPAD_1);
		getEvents().getSectionAtIndex(getEventsManager().START_EV_KEYPAD_2);
		getEvents().getSectionAtIndex(getEventsManager().START_EV_KEYPAD_9);
		getEvents().getSectionAtIndex(getEventsManager().START_EV_LETTORE_VERDE);
		getEvents().getSectionAtIndex(getEventsManager().START_EV_LETTORE_ROSSO);
		
		// Forces arm requests 0 to 2.
		getArmRequests().getSectionAtIndex(0);getArmRequests().getSectionAtIndex(1);getArmRequests().getSectionAtIndex(2);
		// Forces partitions 0 and 1.
		getPartitions().getSectionAtIndex(0);getPartitions().getSectionAtIndex(1);
		// Forces only peripheral-map entries 0, 2, 64, 84 and 114.
		getPeripheralMap().getSectionAtIndex(0);
		getPeripheralMap().getSectionAtIndex(2);
		getPeripheralMap().getSectionAtIndex(64);
		getPeripheralMap().getSectionAtIndex(84);
                getPeripheralMap().getSectionAtIndex(114);
		getMainPeripheral().getSectionAtIndex(0);
		// Forces 86 entries, from index 0 to 85, of the wireless-zone table.
		for (int i=0;i<86;i++) getWlsTable().getSectionAtIndex(i);//zone wls
	}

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

    public GeneralDeviceProvider addMe(String version, Devices data, Scene scene) {
        int release = parseRelease(version);
        Lares result = null;
        // Releases 4 to 8 build a panel of the given version with every section reset to its
        // defaults.
        if(release==4 || release==5 || release==6 || release==7 || release==8){
            result = new Lares(version, scene, getDeviceType(data.getDeviceName()));
            result.setData(data);
            for(GeneralSectionGroup gsg : result._sections)
                clearSectionGroup(gsg);

        }
        // Releases 2 and 3 are created as version "1.2.x", so older releases are stored under the
        // current layout.
        if(release==2 || release==3){
            result = new Lares("1.2.x", scene, getDeviceType(data.getDeviceName()));
            result.setData(data);
        }


        //rubrica destinazioni in più (Lares 48 IP)
        if(parseRelease(result.getVersion())>=6 && result.getDeviceType(data.getDeviceName())==2){
            for(int i=35; i<=40;i++){
                GeneralSection element = result.getPhonebook().getSectionAtIndex(i);
                GeneralSection destination_element = result.getPhonebook().getSectionAtIndex(i+10);

                Bit16SubSection opts = (Bit16SubSection)element.getSubSection( SUB_RUBRICA_OPZIONI);
                // Only entries with bit 6 set are moved; the others stay where they are.
                if(opts.getBit6()){
                    //Copy fields *
                    try {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        BufferedOutputStream bos = new BufferedOutputStream(baos);
                        element.writeDataToBuffer(bos);
                        bos.flush();
                        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
                        BufferedInputStream bis = new BufferedInputStream(bais);
                        destination_element.readDataFromBuffer(bis);
                        bis.close();
                        bos.close();

                    } catch (IOException ex) {
                        Exceptions.printStackTrace(ex);
                    }

                    // Reset happens even if the copy threw, so the entry's data may then be lost.
                    element.setToDefault();
                }
            }
        }
        return result;
    }

    /**
     * Releases 4 to 8 load their sections straight from the stream. Releases 2 and 3 load into the
     * matching old-release class and are converted into a new "1.2.x" panel. A read failure is
     * only printed and leaves fromDatabase null for the load loop.
     */
    public GeneralDeviceProvider importMe(String version, Devices data, Scene scene, ObjectInput in) {
        int release = parseRelease(version);
        Lares result = null;
        if(release==4 || release==5 || release==6 || release==7 || release==8){
            result = new Lares(version, scene, getDeviceType(data.getDeviceName()));
            result.setData(data);
            HashMap<Integer, GeneralSectionGroup> fromDatabase=null;
            try {
                fromDatabase = SectionDataModel.getDefault(data).getSections(in);
            } catch (ClassNotFoundException ex) {
                Exceptions.printStackTrace(ex);
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
            // Each group is keyed by the section type of its first section, so every group must
            // hold at least one section.
            for(GeneralSectionGroup gsg : result.getSectionGroups())
                loadSectionGroupFromDatabase(result, gsg.getSectionAtIndex(0).getSectionType(), fromDatabase, 0);
        }
        if(release==3){

            Lares1_1 old_lares = new Lares1_1(version, scene, getDeviceType(data.getDeviceName()));
            old_lares.setData(data);
            HashMap<Integer, GeneralSectionGroup> fromDatabase=null;
            try {
                fromDatabase = SectionDataModel.getDefault(data).getSections(in);
            } catch (ClassNotFoundException ex) {
                Exceptions.printStackTrace(ex);
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
            for(GeneralSectionGroup gsg : old_lares.getSectionGroups())
                old_lares.loadSectionGroupFromDatabase(old_lares, gsg.getSectionAtIndex(0).getSectionType(), fromDatabase, 0);
            result = new Lares("1.2.x", scene, getDeviceType(data.getDeviceName()));
            result.setData(data);
            convert(old_lares, result);
        }
        if(release==2){
            Lares1_0 old_lares = new Lares1_0(version, scene, getDeviceType(data.getDeviceName()));
            old_lares.setData(data);
            HashMap<Integer, GeneralSectionGroup> fromDatabase=null;
            try {
                fromDatabase = SectionDataModel.getDefault(data).getSections(in);
            } catch (ClassNotFoundException ex) {
                Exceptions.printStackTrace(ex);
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
            for(GeneralSectionGroup gsg : old_lares.getSectionGroups())
                old_lares.loadSectionGroupFromDatabase(old_lares, gsg.getSectionAtIndex(0).getSectionType(), fromDatabase, 0);
            result = new Lares("1.2.x", scene, getDeviceType(data.getDeviceName()));
            result.setData(data);
            convert(old_lares, result);
        }
        // Any other release leaves result null when it is passed here.
        LoadInBackup(result);
        
        return  result;
    }

    private void clearSectionGroup(GeneralSectionGroup gsg) {
        for(GeneralSection gs : gsg.getSections())
            gs.setToDefault();        
    }
       
    
    /**
     * Same release dispatch as importMe, but reading from the database instead of a stream;
     * releases 5 to 8 also refresh the zone assignment vector.
     */
    public void loadData() {
        int release = parseRelease(version);
        if(release==4 || release==5 || release==6 || release==7 || release==8){
            HashMap<Integer, GeneralSectionGroup> fromDatabase=SectionDataModel.getDefault(data).getSections();
            for(GeneralSectionGroup gsg : _sections)
                loadSectionGroupFromDatabase(this, gsg.getSectionAtIndex(0).getSectionType(), fromDatabase, 0);
        }
        if(release==5 || release==6 || release==7 || release==8){
            ZoneAssignmentHelper.updateVector(data.getIdDevices(), this);
        }
        if(release==3){

            Lares1_1 old_lares = new Lares1_1(version, getScene(), getDeviceType(data.getDeviceName()));
            old_lares.setData(data);
            HashMap<Integer, GeneralSectionGroup> fromDatabase=SectionDataModel.getDefault(data).getSections();
            for(GeneralSectionGroup gsg : old_lares.getSectionGroups())
                old_lares.loadSectionGroupFromDatabase(old_lares,  gsg.getSectionAtIndex(0).getSectionType(), fromDatabase, 0);
            // Converts the old-release data into this panel's sections.
            convert(old_lares, this);
        }
        if(release==2){

            Lares1_0 old_lares = new Lares1_0(version, getScene(), getDeviceType(data.getDeviceName()));
            old_lares.setData(data);
            HashMap<Integer, GeneralSectionGroup> fromDatabase=SectionDataModel.getDefault(data).getSections();
            for(GeneralSectionGroup gsg : old_lares.getSectionGroups())
                old_lares.loadSectionGroupFromDatabase(old_lares,  gsg.getSectionAtIndex(0).getSectionType(), fromDatabase, 0);
            convert(old_lares, this);
        }
        // The Thread is never started, so LoadInBackup is not run from loadData.
        final Lares res2 = this;
        // the backup thread is created but never started
        new Thread(new Runnable() {

            @Override
            public void run() {
                LoadInBackup(res2);
            }
        });



        //rubrica destinazioni in più (Lares 48 IP)
        if(parseRelease(getVersion())>=6 && getDeviceType(data.getDeviceName())==2){
            for(int i=35; i<=40;i++){
                GeneralSection element = getPhonebook().getSectionAtIndex(i);
                GeneralSection destination_element = getPhonebook().getSectionAtIndex(i+10);

                Bit16SubSection opts = (Bit16SubSection)element.getSubSection( SUB_RUBRICA_OPZIONI);
                if(opts.getBit6()){
                    //Copy fields *
                    try {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        BufferedOutputStream bos = new BufferedOutputStream(baos);
                        element.writeDataToBuffer(bos);
                        bos.flush();
                        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
                        BufferedInputStream bis = new BufferedInputStream(bais);
                        destination_element.readDataFromBuffer(bis);
                        bis.close();
                        bos.close();

                    } catch (IOException ex) {
                        Exceptions.printStackTrace(ex);
                    }

                    element.setToDefault();
                }
            }
        }

        // Marked loaded only after conversion and the phonebook move are done.
        setDataLoaded(true);
    }

    public ArrayList<String> getMainSectionNames() {
        return new ArrayList<String>();
    }

    public GeneralSection getSectionDefaultByName(String sectionName) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public GeneralSectionGroup getSectionGroupByName(String sectionName) {
        for(GeneralSectionGroup gsg : _sections)
            if(gsg.getGroupName().equals(sectionName))
                return gsg;
        return null;
    }

  

    private GeneralSectionGroup getSectionGroupBySectionIndex(int index){
        for(GeneralSectionGroup gsg : _sections)
        {
            // Groups are matched by the section type of their first section; null if none matches.
            if(gsg.getSectionAtIndex(0).getSectionType()==index)
                return gsg;

        }
        return null;
    }

    @Override
    public List<GeneralSectionGroup> getSectionGroups() {
       return _sections;
    }

    public void setSectionGroups(ArrayList<GeneralSectionGroup> sections){
        _sections = sections;
    }

   

    /**
     * Runs clearUnusedMessagesSpace first, so the trimmed length is measured on the store after it
     * has been cleared.
     */
    public void externalizeCustomData(ObjectOutput out) throws IOException {
        //clear voicestore
        clearUnusedMessagesSpace();
        
        //write vocal prompts
        int effectiveLen=0;
        // Scans the 3,145,728-byte message store from the end for the last byte that is not 0xff;
        // effectiveLen is that index plus one, so trailing 0xff fill is never written. Example: if
        // the last non-0xff byte is at index 99, effectiveLen is 100; if every byte is 0xff it
        // stays 0 and an empty array is written.
        for(int i=3145727; i>=0; i--){
            byte appo=getMessageStore()[i];
            if(appo!=(byte)0xff){
                effectiveLen=i+1;
                break;
            }
        }
        // The length is written as an Integer object before the raw bytes; loadExternalizedData
        // reads it back in the same order, so the two must change together.
        out.writeObject(Integer.valueOf(effectiveLen));
        byte[] defArray = new byte[effectiveLen];
        System.arraycopy(getMessageStore(), 0, defArray, 0, effectiveLen);
        out.write(defArray);
        defArray=null;
    }

    public void loadExternalizedData(ObjectInput in) {
    //get vocalstore
    byte[] defArray=null;
    int effectiveLen=0;
    try {

        // Reads the length, then exactly that many bytes, and copies them over the start of the
        // message store; bytes past effectiveLen are left as they were. A length larger than the
        // store makes arraycopy throw, and the exception is only printed.
        effectiveLen = (Integer)in.readObject();
        defArray = new byte[effectiveLen];
        in.readFully(defArray);
        System.arraycopy(defArray, 0, getMessageStore(), 0, effectiveLen);
        defArray=null;
    } catch (Exception ex) {
        Exceptions.printStackTrace(ex);
    }
    }

    public void saveCustomDataToUserDir(){
        //clear voicestore
        clearUnusedMessagesSpace();
        
        //save vocal prompts
        int effectiveLen=0;
        // Same trailing-0xff trim as externalizeCustomData, so the file holds only the used part
        // of the store.
        for(int i=3145727; i>=0; i--){
            byte appo=getMessageStore()[i];
            if(appo!=(byte)0xff){
               effectiveLen=i+1;
               break;
            }
        }
        // File name is the customer id in hex, then the device name, then "voicestore.bin";
        // loadCustomDataFromUserDir() builds the same name, so both must stay in step.
        String fileName = Integer.toHexString(getData().getCustomersIDcustomers().getIDcustomers().intValue())
            + getData().getName() + "voicestore.bin";
        // If the "DatabasePath" preference is unset, the default null becomes the text "null" in
        // the path.
        File vocalStore = new File(NbPreferences.forModule(Installer.class).get("DatabasePath", null) + File.separator + fileName);
        try {
            //store the voicestore
            FileOutputStream fos = new FileOutputStream(vocalStore);
            byte[] defArray = new byte[effectiveLen];
            System.arraycopy(getMessageStore(), 0, defArray, 0, effectiveLen);
            fos.write(defArray);
            fos.close();
        } catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
        //save the keypad languages, one language tag a line
        List<String> tags = new ArrayList<String>();
        for (Locale l : languages) {
            tags.add(l.toLanguageTag());
        }
        try {
            Files.write(languagesFile().toPath(), tags);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
    }


    public void loadCustomDataFromUserDir(){
        //load the voicestore
        loadCustomDataFromUserDir(Integer.toHexString(getData().getCustomersIDcustomers().getIDcustomers().intValue())+getData().getName()+"voicestore.bin");
        //load the keypad languages
        if (languagesFile().exists()) {
            try {
                languages.clear();
                for (String tag : Files.readAllLines(languagesFile().toPath())) {
                    languages.add(Locale.forLanguageTag(tag));
                }
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    /** The keypad languages chosen in the languages window (Lingue), in slot order. */
    private final ArrayList<Locale> languages = new ArrayList<Locale>();

    public ArrayList<Locale> getLanguages() {
        return languages;
    }

    /** Kept beside the voice store, named the same way. */
    private File languagesFile() {
        return new File(NbPreferences.forModule(Installer.class).get("DatabasePath", null) + File.separator
                + Integer.toHexString(getData().getCustomersIDcustomers().getIDcustomers().intValue()) + getData().getName() + "languages.txt");
    }

    private void loadCustomDataFromUserDir(String fileName){
        File vocalStore = new File(NbPreferences.forModule(Installer.class).get("DatabasePath", null) + File.separator + fileName);
        // A missing file is skipped silently and the store is left unchanged.
        if(vocalStore.exists()){
            try {
                //load the voicestore
                FileInputStream fis = new FileInputStream(vocalStore);
                // available() is taken as the file size and a single read() fills the array; the
                // whole array is then copied into the start of the message store, so a file longer
                // than the store makes arraycopy throw.
                byte[] dataAr=new byte[fis.available()];
                fis.read(dataAr);
                fis.close();
                System.arraycopy(dataAr, 0, getMessageStore(), 0, dataAr.length);
            } catch (FileNotFoundException ex) {
                Exceptions.printStackTrace(ex);
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }

        }
    }

    @Override
    public void setVersion(String release) {
        version = release;
    }
  
  
    @Override
    public String getVersion() {
       return version;
    }
    @Override
    public String getDeviceName() {
        switch(PanelType){
            case 0:
                 return "Lares 16";
            case 1:
                 return "Lares 48";
            case 2:
                 return "Lares 48 IP";
            case 3:
                 return "Lares 128 IP";
            case 4:
                 return "Lares 16 IP";
            default:
                 return "Lares";
        }
    }

    
    public String getDeviceNameBticino() {
        switch(PanelType){
            case 0:
                 return "4204";
            case 1:
                 return "4201";
            case 2:
                 return "4201";
            case 3:
                 return "4203";
            case 4:
                 return "4200";
            default:
                 return "BTICINO";
        }
    }

    /**
     * Inverse of getDeviceName; an unknown name maps to 0 (Lares 16).
     */
    private int getDeviceType(String name){
       
                 if(name.equals("Lares 16")) return 0;
                 if(name.equals("Lares 16 IP")) return 4;
                 if(name.equals("Lares 48")) return 1;
                 if(name.equals("Lares 48 IP")) return 2;
                 if(name.equals("Lares 128 IP")) return 3;
                 return 0;
    }

    
     @Override
     public String getHardcodedDeviceName() {
        // Type 1 (Lares 48) has no case here and gets the generic name.
        switch(PanelType){
            case 0:
                 return "BT-4204 16";
            case 2:
                 return "BT-4201 48IP";
            case 3:
                 return "BT-4203 128IP";
            case 4:
                 return "BT-4200 16IP";
            default:
                 return "Ksenia lares panel";
        }
    }

     public PopupMenuProvider getPupupMenuProvider(){
         return null;
     }

     public GeneralSection createSectionData(Sections source) {
        throw new UnsupportedOperationException("Not supported yet.");
     }

    /**
     * Listeners are copied to an array in firePropChange, so a listener can add or remove
     * listeners while the event is being delivered.
     */
    private final List listeners= Collections.synchronizedList(new LinkedList());

    public void addPropertyChangeListener(PropertyChangeListener pcl) {
        synchronized (listeners) {
            listeners.add(pcl);
        }
    }

    public void removePropertyChangeListener(PropertyChangeListener pcl) {
        synchronized (listeners) {
            listeners.remove(pcl);
        }
    }

    public void activateProgrammingWizard() {
        final int LEVEL1 = 0;
        final int LEVEL2 = 1;
        TemplatePanel chooser= new TemplatePanel(isSimpleTemplate()?LEVEL1:LEVEL2);
        boolean backup = isSimpleTemplate();
        boolean toBeSetToSimple =false;
        // Choosing LEVEL2 sets the simple-template flag to true. A refresh is fired only when the
        // flag actually changes, and cancelling the dialog changes nothing.
        if(DialogDisplayer.getDefault().notify(new  NotifyDescriptor.Message (chooser, NotifyDescriptor.QUESTION_MESSAGE)).equals(DialogDescriptor.OK_OPTION)){
            int template = chooser.getTemplate();
            if(template==LEVEL2)
                toBeSetToSimple = true;
            else
                toBeSetToSimple = false;
            if(backup!=toBeSetToSimple)
            {
                setSimpleTemplate(toBeSetToSimple);
                refreshLists();
            }
            
        }
    }

    private void refreshLists() {
       firePropChange("GlobalRefresh", 0, 1);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // A "ProtocolAction" event is a protocol response. This panel stops listening to the
        // protocol helper, reads messages unless a synchronization is running, and re-fires the
        // event as "GlobalRefresh". All other events are passed on unchanged.
        if("ProtocolAction".equals(evt.getPropertyName())){
            //is a response
            ConnectedSerialDevices.getSerialPortWrapper(this).getProtocolHelper().removePropertyChangeListener(this);
            if(!isSynchronizing())//don't read messages in case of synchronization
                readMessages();
            firePropChange("GlobalRefresh", evt.getOldValue(), evt.getNewValue());
        }else{
            firePropChange(evt.getPropertyName(), evt.getOldValue(), evt.getNewValue());
        }
    }

    public void firePropChange(String propertyName, Object old, Object nue) {
        PropertyChangeListener[] pcls = (PropertyChangeListener[]) listeners.toArray(new PropertyChangeListener[0]);
        for (int i = 0; i < pcls.length; i++) {
            pcls[i].propertyChange(new PropertyChangeEvent(this,
                    propertyName, old, nue));
        }
    }

    /**
     * Copies the four thresholds and the five balance bytes from the ZoneBalance into the zone's
     * subsections, and returns the same zone.
     */
    public static GeneralSection setZonePolarity(GeneralSection zone, ZoneBalance balance){

            zone.getSubSection(Lares.SUB_ZONES_THR_MIN).setValue(balance.getTHR_MIN());
            zone.getSubSection(Lares.SUB_ZONES_THR_LOW).setValue(balance.getTHR_LOW());
            zone.getSubSection(Lares.SUB_ZONES_THR_MED).setValue(balance.getTHR_MID());
            zone.getSubSection(Lares.SUB_ZONES_THR_MAX).setValue(balance.getTHR_MAX());


                    ByteArraySubSection bil = (ByteArraySubSection)zone.getSubSection(Lares.SUB_ZONES_BILANCIAMENTO);
                    bil.setByte0(balance.getBND_1());
                    bil.setByte1(balance.getBND_2());
                    bil.setByte2(balance.getBND_3());
                    bil.setByte3(balance.getBND_4());
                    bil.setByte4(balance.getBND_5());


        return zone;
    }

    /**
     * Fills the four threshold subsections and the five balancing bytes of a zone record with the
     * fixed set for the chosen polarity, then returns the same zone object it was given.
     */
    public static GeneralSection setZonePolarity(GeneralSection zone, ZONE_POLARITY polarity){

        // ZONE_CUSTOM has no case, so a custom zone is returned with its values untouched; a null
        // polarity throws NullPointerException.
        switch (polarity){

            // In most cases the thresholds are non-decreasing from MIN to MAX, for example 148,
            // 149, 150, 200 for ZONE_BIL.
            case ZONE_NA:
                zone.getSubSection(SUB_ZONES_THR_MIN).setValue(222);
                zone.getSubSection(SUB_ZONES_THR_LOW).setValue(223);
                zone.getSubSection(SUB_ZONES_THR_MED).setValue(224);
                zone.getSubSection(SUB_ZONES_THR_MAX).setValue(225);

                ByteArraySubSection bil = (ByteArraySubSection) zone.getSubSection(SUB_ZONES_BILANCIAMENTO);
                bil.setByte0(20);
                bil.setByte1(20);
                bil.setByte2(20);
                bil.setByte3(20);
                bil.setByte4(16);

                break;
            case ZONE_NC:
                zone.getSubSection(SUB_ZONES_THR_MIN).setValue(25);
                zone.getSubSection(SUB_ZONES_THR_LOW).setValue(26);
                zone.getSubSection(SUB_ZONES_THR_MED).setValue(26);
                zone.getSubSection(SUB_ZONES_THR_MAX).setValue(26);

                bil = (ByteArraySubSection) zone.getSubSection(SUB_ZONES_BILANCIAMENTO);
                bil.setByte0(16);
                bil.setByte1(20);
                bil.setByte2(20);
                bil.setByte3(20);
                bil.setByte4(20);
                break;
            case ZONE_BIL:
                zone.getSubSection(SUB_ZONES_THR_MIN).setValue(148);
                zone.getSubSection(SUB_ZONES_THR_LOW).setValue(149);
                zone.getSubSection(SUB_ZONES_THR_MED).setValue(150);
                zone.getSubSection(SUB_ZONES_THR_MAX).setValue(200);

                bil = (ByteArraySubSection) zone.getSubSection(SUB_ZONES_BILANCIAMENTO);
                bil.setByte0(18);
                bil.setByte1(18);
                bil.setByte2(18);
                bil.setByte3(16);
                bil.setByte4(20);
                break;
            case ZONE_2BIL:
                zone.getSubSection(SUB_ZONES_THR_MIN).setValue(50);
                zone.getSubSection(SUB_ZONES_THR_LOW).setValue(154);
                zone.getSubSection(SUB_ZONES_THR_MED).setValue(225);
                zone.getSubSection(SUB_ZONES_THR_MAX).setValue(227);

                bil = (ByteArraySubSection) zone.getSubSection(SUB_ZONES_BILANCIAMENTO);
                bil.setByte0(17);
                bil.setByte1(16);
                bil.setByte2(20);
                bil.setByte3(18);
                bil.setByte4(18);
                break;
            case ZONE_3BIL:
                zone.getSubSection(SUB_ZONES_THR_MIN).setValue(50);
                zone.getSubSection(SUB_ZONES_THR_LOW).setValue(123);
                zone.getSubSection(SUB_ZONES_THR_MED).setValue(154);
                zone.getSubSection(SUB_ZONES_THR_MAX).setValue(225);

                bil = (ByteArraySubSection) zone.getSubSection(SUB_ZONES_BILANCIAMENTO);
                bil.setByte0(17);
                bil.setByte1(16);
                bil.setByte2(20);
                bil.setByte3(19);
                bil.setByte4(18);
                break;
            // ZONE_BIL_TAMPER and ZONE_BIL_FAULT use the same thresholds as ZONE_BIL and differ
            // only in the balancing bytes.
            case ZONE_BIL_TAMPER:
                zone.getSubSection(SUB_ZONES_THR_MIN).setValue(148);
                zone.getSubSection(SUB_ZONES_THR_LOW).setValue(149);
                zone.getSubSection(SUB_ZONES_THR_MED).setValue(150);
                zone.getSubSection(SUB_ZONES_THR_MAX).setValue(200);

                bil = (ByteArraySubSection) zone.getSubSection(SUB_ZONES_BILANCIAMENTO);
                bil.setByte0(18);
                bil.setByte1(18);
                bil.setByte2(18);
                bil.setByte3(16);
                bil.setByte4(18);
                break;
            case ZONE_BIL_FAULT:
                zone.getSubSection(SUB_ZONES_THR_MIN).setValue(148);
                zone.getSubSection(SUB_ZONES_THR_LOW).setValue(149);
                zone.getSubSection(SUB_ZONES_THR_MED).setValue(150);
                zone.getSubSection(SUB_ZONES_THR_MAX).setValue(200);

                bil = (ByteArraySubSection) zone.getSubSection(SUB_ZONES_BILANCIAMENTO);
                bil.setByte0(19);
                bil.setByte1(19);
                bil.setByte2(19);
                bil.setByte3(16);
                bil.setByte4(19);
                break;
            case ZONE_ANALOGIC:
                zone.getSubSection(SUB_ZONES_THR_MIN).setValue(43);
                zone.getSubSection(SUB_ZONES_THR_LOW).setValue(86);
                zone.getSubSection(SUB_ZONES_THR_MED).setValue(130);
                zone.getSubSection(SUB_ZONES_THR_MAX).setValue(173);

                bil = (ByteArraySubSection) zone.getSubSection(SUB_ZONES_BILANCIAMENTO);
                bil.setByte0(25);
                bil.setByte1(24);
                bil.setByte2(23);
                bil.setByte3(22);
                bil.setByte4(21);
                break;

            // The three wireless auxiliary polarities clear all the balancing bytes and the upper
            // thresholds; only the MIN threshold tells them apart, using 0, 254 and 255.
            case ZONE_WLS_AUX_POLI_NC:
                zone.getSubSection(SUB_ZONES_THR_MIN).setValue(0);
                zone.getSubSection(SUB_ZONES_THR_LOW).setValue(0);
                zone.getSubSection(SUB_ZONES_THR_MED).setValue(0);
                zone.getSubSection(SUB_ZONES_THR_MAX).setValue(0);

                bil = (ByteArraySubSection) zone.getSubSection(SUB_ZONES_BILANCIAMENTO);
                bil.setByte0(0);
                bil.setByte1(0);
                bil.setByte2(0);
                bil.setByte3(0);
                bil.setByte4(0);
                break;

            case ZONE_WLS_AUX_POLI_NA:
                zone.getSubSection(SUB_ZONES_THR_MIN).setValue(254);
                zone.getSubSection(SUB_ZONES_THR_LOW).setValue(0);
                zone.getSubSection(SUB_ZONES_THR_MED).setValue(0);
                zone.getSubSection(SUB_ZONES_THR_MAX).setValue(0);

                bil = (ByteArraySubSection) zone.getSubSection(SUB_ZONES_BILANCIAMENTO);
                bil.setByte0(0);
                bil.setByte1(0);
                bil.setByte2(0);
                bil.setByte3(0);
                bil.setByte4(0);
                break;

            case ZONE_WLS_AUX_POLI_BIL:
                zone.getSubSection(SUB_ZONES_THR_MIN).setValue(255);
                zone.getSubSection(SUB_ZONES_THR_LOW).setValue(0);
                zone.getSubSection(SUB_ZONES_THR_MED).setValue(0);
                zone.getSubSection(SUB_ZONES_THR_MAX).setValue(0);

                bil = (ByteArraySubSection) zone.getSubSection(SUB_ZONES_BILANCIAMENTO);
                bil.setByte0(0);
                bil.setByte1(0);
                bil.setByte2(0);
                bil.setByte3(0);
                bil.setByte4(0);
                break;

            // ZONE_2BIL_SER uses the same balancing bytes as ZONE_2BIL, but different LOW, MED and
            // MAX thresholds.
            case ZONE_2BIL_SER:
                zone.getSubSection(SUB_ZONES_THR_MIN).setValue(50);
                zone.getSubSection(SUB_ZONES_THR_LOW).setValue(194);
                zone.getSubSection(SUB_ZONES_THR_MED).setValue(220);
                zone.getSubSection(SUB_ZONES_THR_MAX).setValue(221);

                bil = (ByteArraySubSection) zone.getSubSection(SUB_ZONES_BILANCIAMENTO);
                bil.setByte0(17);
                bil.setByte1(16);
                bil.setByte2(20);
                bil.setByte3(18);
                bil.setByte4(18);
                break;

        }

        return zone;
    }

    // Maps an event index from the layout of one release to the next one; -1 when the event has no counterpart
    private int translateEventIndex(GeneralDeviceProvider from,GeneralDeviceProvider to, GeneralSection source){

        int fromVer=parseRelease(from.getVersion());
        int toVer=parseRelease(to.getVersion());

        // Running shift added to indexes past each boundary: every block that grows between the
        // two releases adds its extra slots, and every block that shrinks or disappears subtracts
        // them.
        int somma=0;

        // Boundaries are tested in ascending order, so each check only needs an upper bound: an
        // index that fails one check is already known to lie past all earlier blocks.
        if ((fromVer==2)&&(toVer==3)){

            // EV_LOST_PERIF
            if (source.getIndex()< ((Lares1_0)from).getEventsManager().END_EV_LOST_PERIF)return source.getIndex();
            somma+= 80;

            // EV_PERIF_TAMPER
            if (source.getIndex()<((Lares1_0)from).getEventsManager().END_EV_PERIF_TAMPER)return source.getIndex()+somma;
            somma+= 80;

            // EV_WARN_FUSE
            if (source.getIndex()<((Lares1_0)from).getEventsManager().END_EV_WARN_FUSE)return source.getIndex()+somma;
            somma+= 4;

            // EV_START_COMM
            if (source.getIndex()<((Lares1_0)from).getEventsManager().END_EV_START_COMM)return source.getIndex()+somma;
            // Grows by two events per extra entry, sized by the difference between the two length
            // fields; this term depends on static fields set elsewhere, so it is only correct once
            // those hold the values for the target layout.
            somma+= (SEC_MAX_RUBRICA_LEN-SEC_MAX_PARTITIONS_LEN)*2;

            return source.getIndex()+somma;

        }else if ((fromVer==3)&&(toVer==4)){

            // EV_REMOTE_ASSISTANCE_PSTN_USER
            if (source.getIndex()<((Lares1_1)from).getEventsManager().END_EV_REMOTE_ASSISTANCE_PSTN_USER)return source.getIndex();
            somma+= 2;

            // EV_BAD_COMM
            if (source.getIndex()<((Lares1_1)from).getEventsManager().END_EV_BAD_COMM )return source.getIndex()+somma;
            somma+= 2;

            return source.getIndex()+somma;

        }else if ((fromVer==4)&&(toVer==5)){

            // EV_LOST_PERIF
            if (source.getIndex()<((Lares)from).getEventsManager().END_EV_LOST_PERIF )return source.getIndex();
            somma+= 4;

            // EV_PERIF_TAMPER
            if (source.getIndex()<((Lares)from).getEventsManager().END_EV_PERIF_TAMPER )return source.getIndex()+somma;
            somma+= 4;

            // EV_NO_MAINS
            if (source.getIndex()<((Lares)from).getEventsManager().END_EV_NO_MAINS )return source.getIndex()+somma;
            somma+= 4;

            // EV_LOW_BATTERY
            if (source.getIndex()<((Lares)from).getEventsManager().END_EV_LOW_BATTERY )return source.getIndex()+somma;
            // From here on, an index past the low battery block and below the next boundary moves
            // by 4+4+4+84 = 96.
            somma+= 84;

            // EV_SIAIP_CSR_SUPERVISION_FAIL
            if (source.getIndex()<((Lares)from).getEventsManager().END_EV_SIAIP_CSR_SUPERVISION_FAIL )return source.getIndex()+somma;
            somma+= 140;

            // EV_BAD_BATTERY
            if (source.getIndex()<((Lares)from).getEventsManager().END_EV_BAD_BATTERY )return source.getIndex()+somma;
            somma+= 84;

            // EV_CALDO_RADIUS
            if (source.getIndex()<((Lares)from).getEventsManager().END_EV_CALDO_RADIUS )return source.getIndex()+somma;
            somma+= 139;

            return source.getIndex()+somma;

        }
        else if ((fromVer==5)&&(toVer==6)){

            // EV_DISTURBO_RADIO_868
            if (source.getIndex()<((WlsEvents)((Lares)from).getEventsManager()).END_EV_DISTURBO_RADIO_868 )return source.getIndex();
            somma+= 4;

            return source.getIndex()+somma;

        }
        else if ((fromVer==6)&&(toVer==7)){

            // EV_MANUTENZIONE_AREA
            if ((source.getIndex()>=((IMQEvents)((Lares)from).getEventsManager()).START_EV_MANUTENZIONE_AREA&&(source.getIndex()<((IMQEvents)((Lares)from).getEventsManager()).END_EV_MANUTENZIONE_AREA) ))return -1;

            // EV_REMOTE_ASSISTANCE_PSTN_USER
            if ((source.getIndex()>=((IMQEvents)((Lares)from).getEventsManager()).START_EV_REMOTE_ASSISTANCE_PSTN_USER&&(source.getIndex()<((IMQEvents)((Lares)from).getEventsManager()).END_EV_REMOTE_ASSISTANCE_PSTN_USER) ))return -1;

            // EV_MASK_PART
            if ((source.getIndex()>=((IMQEvents)((Lares)from).getEventsManager()).START_EV_MASK_PART&&(source.getIndex()<((IMQEvents)((Lares)from).getEventsManager()).END_EV_MASK_PART) ))return -1;

            // EV_BAD_COMM
            if ((source.getIndex()>=((IMQEvents)((Lares)from).getEventsManager()).START_EV_BAD_COMM&&(source.getIndex()<((IMQEvents)((Lares)from).getEventsManager()).START_EV_BAD_COMM+2) ))return -1;

            // EV_PIN_VIOLATO
            if ((source.getIndex()>=((IMQEvents)((Lares)from).getEventsManager()).START_EV_PIN_VIOLATO&&(source.getIndex()<((IMQEvents)((Lares)from).getEventsManager()).END_EV_PIN_VIOLATO) ))return -1;

            // EV_NO_MAINS
            if (source.getIndex()<((IMQEvents)((Lares)from).getEventsManager()).END_EV_NO_MAINS  )return source.getIndex();
            somma+= 20;

            // EV_LOW_BATTERY
            if (source.getIndex()<((IMQEvents)((Lares)from).getEventsManager()).END_EV_LOW_BATTERY  )return source.getIndex()+somma;
            somma+= 20;

            // EV_MANUTENZIONE_SYS
            if (source.getIndex()<((IMQEvents)((Lares)from).getEventsManager()).END_EV_MANUTENZIONE_SYS  )return source.getIndex()+somma;
            // A negative step: the block before this boundary shrinks by two events per partition,
            // so indexes past it move down.
            somma-= 2*SEC_MAX_PARTITIONS_LEN;

            // EV_WARN_FUSE
            if (source.getIndex()<((IMQEvents)((Lares)from).getEventsManager()).END_EV_WARN_FUSE    ) return source.getIndex()+somma;
            // Adds two slots for each fuse between the source count and 11. For example, with
            // SEC_FUSES_LEN = 4 this adds (10-4+1)*2 = 14. The value is read from the source
            // device instance.
            somma+= (10-((Lares)from).SEC_FUSES_LEN+1)*2;

            // EV_REMOTE_ASSISTANCE_GPRS_USER
            if (source.getIndex()<((IMQEvents)((Lares)from).getEventsManager()).END_EV_REMOTE_ASSISTANCE_GPRS_USER  ) return source.getIndex()+somma;
            somma-= 2;

            // EV_CARICABATTERIE_GUASTO
            if (source.getIndex()<((IMQEvents)((Lares)from).getEventsManager()).END_EV_CARICABATTERIE_GUASTO  ) return source.getIndex()+somma;
            somma+= 20;

            // EV_TENSIONE_BASSA_USCITA
            if (source.getIndex()<((IMQEvents)((Lares)from).getEventsManager()).END_EV_TENSIONE_BASSA_USCITA  ) return source.getIndex()+somma;
            somma+= 20;

            // EV_TAMPER_PART
            if (source.getIndex()<((IMQEvents)((Lares)from).getEventsManager()).END_EV_TAMPER_PART  ) return source.getIndex()+somma;
            // Shrinks by one event per partition, so later indexes move down by
            // SEC_MAX_PARTITIONS_LEN.
            somma-= SEC_MAX_PARTITIONS_LEN;

            // EV_BAD_BATTERY
            if (source.getIndex()<((IMQEvents)((Lares)from).getEventsManager()).END_EV_BAD_BATTERY  ) return source.getIndex()+somma;
            somma+= 10;

            // EV_PERIODIC_CHECK
            if (source.getIndex()<((IMQEvents)((Lares)from).getEventsManager()).END_EV_PERIODIC_CHECK  ) return source.getIndex()+somma;
            somma-=2;

            // EV_BAD_CODE
            if (source.getIndex()<((IMQEvents)((Lares)from).getEventsManager()).END_EV_BAD_CODE  ) return source.getIndex()+somma;
            // Past this point the shift is 20+20-2P+14-2+20+20-P+10-2-1 with P partitions and 4
            // fuses; for example, with P = 8 it is 75.
            somma-=1;

            return source.getIndex()+somma;

        }
        else if ((fromVer==7)&&(toVer==8)){

            // EV_NO_MAINS
            if (source.getIndex()<((Events1_5)((Lares)from).getEventsManager()).END_EV_NO_MAINS  )return source.getIndex();
            somma+= 10;

            // EV_LOW_BATTERY
            if (source.getIndex()<((Events1_5)((Lares)from).getEventsManager()).END_EV_LOW_BATTERY  )return source.getIndex()+somma;
            somma+= 10;

            // EV_LOST_PERIF
            if (source.getIndex()<((Events1_5)((Lares)from).getEventsManager()).END_EV_LOST_PERIF   )return source.getIndex()+somma;
            somma+= 10;

            // EV_PERIF_WLS_TAMPER
            if (source.getIndex()<((Events1_5)((Lares)from).getEventsManager()).END_EV_PERIF_WLS_TAMPER   )return source.getIndex()+somma;
            somma+= 10;

            // EV_TENSIONE_BASSA_USCITA
            if (source.getIndex()<((Events1_5)((Lares)from).getEventsManager()).END_EV_TENSIONE_BASSA_USCITA   )return source.getIndex()+somma;
            // Two events are added per entry counted by the static SEC_MAX_UDE.
            somma+= SEC_MAX_UDE*2;

            // EV_BAD_BATTERY
            if (source.getIndex()<((Events1_5)((Lares)from).getEventsManager()).END_EV_BAD_BATTERY   )return source.getIndex()+somma;
            somma+= 5;

            // EV_RICONOSCIUTO_CODICE
            if (source.getIndex()<((Events1_5)((Lares)from).getEventsManager()).END_EV_RICONOSCIUTO_CODICE   )return source.getIndex()+somma;
            // The key block grows by the target instance's key count beyond 128; SEC_MAX_KEYS_LEN
            // is an instance field of this object, not of the source device.
            somma+= SEC_MAX_KEYS_LEN-128;

            // EV_CALDO_RADIUS
            if (source.getIndex()<((Events1_5)((Lares)from).getEventsManager()).END_EV_CALDO_RADIUS   )return source.getIndex()+somma;
            somma+= 15;

            // EV_TLC_INS_TOT_CORTO
            if (source.getIndex()<((Events1_5)((Lares)from).getEventsManager()).END_EV_TLC_INS_TOT_CORTO   )return source.getIndex()+somma;
            // Each of the seven remote-control event groups below gains 44 slots, so indexes past
            // the last group move by an extra 7*44 = 308.
            somma+= 44;

            // EV_TLC_DIS_CORTO
            if (source.getIndex()<((Events1_5)((Lares)from).getEventsManager()).END_EV_TLC_DIS_CORTO   )return source.getIndex()+somma;
            somma+= 44;

            // EV_TLC_INS_PARZ_CORTO
            if (source.getIndex()<((Events1_5)((Lares)from).getEventsManager()).END_EV_TLC_INS_PARZ_CORTO   )return source.getIndex()+somma;
            somma+= 44;

            // EV_TLC_INFO_LUNGO
            if (source.getIndex()<((Events1_5)((Lares)from).getEventsManager()).END_EV_TLC_INFO_LUNGO   )return source.getIndex()+somma;
            somma+= 44;

            // EV_TLC_INS_TOT_LUNGO
            if (source.getIndex()<((Events1_5)((Lares)from).getEventsManager()).END_EV_TLC_INS_TOT_LUNGO   )return source.getIndex()+somma;
            somma+= 44;

            // EV_TLC_DIS_LUNGO
            if (source.getIndex()<((Events1_5)((Lares)from).getEventsManager()).END_EV_TLC_DIS_LUNGO    )return source.getIndex()+somma;
            somma+= 44;

            // EV_TLC_INS_PARZ_LUNGO
            if (source.getIndex()<((Events1_5)((Lares)from).getEventsManager()).END_EV_TLC_INS_PARZ_LUNGO    )return source.getIndex()+somma;
            somma+= 44;

            return source.getIndex()+somma;

        }
        else {
            // The pair of releases is not handled, and the caller receives -1, the same value used
            // for events with no counterpart.
            return -1;
        }


    }
    
    /**
     * Fills a 1.1 device from a 1.0 one. source must be a Lares1_0 and dest a Lares1_1, or the
     * casts throw ClassCastException.
     */
    private void Convert1_0to1_1(GeneralDeviceProvider source, GeneralDeviceProvider dest) {
        // Before copying, every dest event is reset to 0xff in each output, destination, timer and
        // arm-request byte, and to 0xffff in each vocal-message entry. Dest events with no source
        // counterpart keep these values.
        for (GeneralSection gs : ((Lares1_1) dest).getEvents().getSections()) {
            gs.getSubSection(Lares1_1.SUB_EVENTS_RESET_OUTPUT).setValue(new int[]{0xff,0xff,0xff,0xff});
            gs.getSubSection(Lares1_1.SUB_EVENTS_SET_OUTPUT).setValue(new int[]{0xff,0xff,0xff,0xff});
            gs.getSubSection(Lares1_1.SUB_EVENTS_DESTINATIONS).setValue(new int[]{0xff,0xff,0xff,0xff,0xff,0xff,0xff,0xff});
            gs.getSubSection(Lares1_1.SUB_EVENTS_TIMER).setValue(new int[]{0xff,0xff,0xff,0xff});
            gs.getSubSection(Lares1_1.SUB_EVENTS_VOCAL_MESSAGE).setValue(new int[]{0xffff, 0xffff, 0xffff, 0xffff});
            gs.getSubSection(Lares1_1.SUB_EVENTS_ARM_REQUEST).setValue(0xff);
        }
        for (GeneralSectionGroup sourceGSG : source.getSectionGroups()) {
            // Groups are matched by name. A source group with no dest group of the same name is
            // not carried over.
            GeneralSectionGroup destGSG = dest.getSectionGroupByName(sourceGSG.getGroupName());
            if (destGSG == null) {
                continue;
            }
            // Events needs to be handle in a different way from other group
            if (sourceGSG.getGroupName().equals(this.getEvents().getGroupName())) {
                for (int i=0;i<sourceGSG.getSections().size();i++) {
                    GeneralSection sourceGS = sourceGSG.getSections().get(i);
                    try {
                        // Events are not copied by index. translateEventIndex maps each source
                        // event to its slot in the dest numbering. An IllegalArgumentException
                        // skips the event, which then keeps the defaults written above.
                        GeneralSection destGS = destGSG.getSectionAtIndex(translateEventIndex(source, dest, sourceGS));
                        try {
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            BufferedOutputStream bos = new BufferedOutputStream(baos);
                            sourceGS.writeDataToBuffer(bos);
                            // BufferedOutputStream keeps bytes until flushed. Without this call,
                            // toByteArray could return fewer bytes than writeDataToBuffer wrote.
                            bos.flush();
                            destGS.setRawData(baos.toByteArray());
                            // setRawData only stores the bytes. This call rebuilds the sub-section
                            // values from them, so it must follow setRawData.
                            destGS.parseInternalRawData();
                        } catch (IOException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                    } catch (IllegalArgumentException e) {
                        
                    }
                }
            } else {
                for (GeneralSection sourceGS : sourceGSG.getSections()) {
                    try {
                        // Other groups are copied section by section at the same index. A section
                        // that getSectionAtIndex rejects with IllegalArgumentException is left
                        // unchanged in dest.
                        GeneralSection destGS = destGSG.getSectionAtIndex(sourceGS.getIndex());
                        try {
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            BufferedOutputStream bos = new BufferedOutputStream(baos);
                            sourceGS.writeDataToBuffer(bos);
                            bos.flush();
                            destGS.setRawData(baos.toByteArray());
                            destGS.parseInternalRawData();
                        } catch (IOException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                    } catch (IllegalArgumentException e) {
                        
                    }
                }
            }
        }
        // The dest message store must be at least as long as the source store, or arraycopy
        // throws. Any extra dest entries are left as they were.
        System.arraycopy(((Lares1_0) source).getMessageStore(), 0, ((Lares1_1) dest).getMessageStore(), 0, ((Lares1_0) source).getMessageStore().length);
    }
    
    // 1.1 -> 1.2
    private void ConvertOutputs1_1to1_2(GeneralDeviceProvider source, Lares destination) {
        // The cast below throws regardless of this assert, which is only checked when assertions
        // are enabled.
        assert source instanceof Lares1_1;
        
        Lares1_1 d = (Lares1_1) source;
        
        // controllo preliminare che verifica che non ci siano perdite di sincornizzazione dovuto al cambio versione
        // notifica l'utente e fornisce la lista delle sincronizzazioni impattate
        List<GeneralSection> dataLoss = new ArrayList<GeneralSection>();
        // An event is reported only if timer byte 2 or byte 3 holds something other than 0xff.
        // Both bytes are overwritten with packed output flags further down, so this check must run
        // before that loop.
        for (GeneralSection eve:d.getEvents().getSections()){
            ByteArraySubSection tmrs = (ByteArraySubSection) eve.getSubSection(Lares1_1.SUB_EVENTS_TIMER);
            
            if ((tmrs.getByte2()==0xff) && (tmrs.getByte3()==0xff))
                continue;
            
            dataLoss.add(eve);
        }
        
        // The dialog is only informational, and the conversion continues after it is closed.
        if (dataLoss.size()>0) {
            String message = destination.getData().getName() +" ["+destination.getData().getDeviceName()+"]";
            String message2 = "";
            
            for (GeneralSection g:dataLoss){
                // Each affected event is named by its index in the destination numbering, so the
                // list matches what the user will see after conversion.
                message2+=destination.getEventsManager().getEventDescription(translateEventIndex(source, destination, g))+"<br>";
            }
            
            message = NbBundle.getMessage(Lares.class, "MSG_DataLoss1_2",message,message2);
            DialogDisplayer.getDefault().notify(new NotifyDescriptor.Message(message));
        }
        // The list is not used after the warning.
        dataLoss = null;
        
        // This writes into the source events in place. The packed flags reach the destination only
        // because the generic copy in Convert1_1to1_2 runs after this method.
        for (GeneralSection eve:d.getEvents().getSections()){
            ByteArraySubSection tmrs = (ByteArraySubSection) eve.getSubSection(Lares1_1.SUB_EVENTS_TIMER);
            
            ByteArraySubSection outsOn = (ByteArraySubSection) eve.getSubSection(Lares1_1.SUB_EVENTS_SET_OUTPUT);
            ByteArraySubSection outsOff = (ByteArraySubSection) eve.getSubSection(Lares1_1.SUB_EVENTS_RESET_OUTPUT);
            
            // 0xff in an output byte means unused, so only bytes other than 0xff set a flag.
            int val = 0x00;
            if (outsOn.getByte0() != 0xff)
                val |= 0x01;
            if (outsOn.getByte1() != 0xff) {
                // Each mask clears only this output's two-bit field before its flag is set. Bits
                // already set for lower outputs are kept.
                val = val &  0xf3;
                val |= 0x04;
            }
            if (outsOn.getByte2() != 0xff) {
                val = val &  0xcf;
                val |= 0x10;
            }
            if (outsOn.getByte3() != 0xff) {
                val = val &  0x3f;
                val |= 0x40;
            }
            
            // Bits 0, 2, 4 and 6 of timer byte 2 record which of the four set-output bytes were in
            // use. Bits 0-1, 2-3, 4-5 and 6-7 each hold one output. For example, set-output bytes
            // {0x03, 0xff, 0x07, 0xff} give 0x01 | 0x10 = 0x11.
            tmrs.setByte2(val);
            
            val = 0x00;
            if (outsOff.getByte0() != 0xff)
                val |= 0x02;
            if (outsOff.getByte1() != 0xff) {
                val = val &  0xf3;
                val |= 0x08;
            }
            if (outsOff.getByte2() != 0xff) {
                val = val &  0xcf;
                val |= 0x20;
            }
            if (outsOff.getByte3() != 0xff) {
                val = val &  0x3f;
                val |= 0x80;
            }
            
            // Timer byte 3 uses the odd bits 1, 3, 5 and 7 for the reset-output bytes, so all four
            // reset outputs in use give 0xAA.
            tmrs.setByte3(val);
        }
    }
    
    /**
     * Converts 1.1 to 1.2. The steps run in a fixed order: reset the dest events, pack the outputs
     * into the source timers, copy the groups, then copy the message store. source must be a
     * Lares1_1 and dest a Lares.
     */
    private void Convert1_1to1_2(GeneralDeviceProvider source, GeneralDeviceProvider dest) {
        
        for (GeneralSection gs : ((Lares) dest).getEvents().getSections()) {
            gs.getSubSection(SUB_EVENTS_RESET_OUTPUT).setValue(new int[]{0xff,0xff,0xff,0xff});
            gs.getSubSection(SUB_EVENTS_SET_OUTPUT).setValue(new int[]{0xff,0xff,0xff,0xff});
            gs.getSubSection(SUB_EVENTS_DESTINATIONS).setValue(new int[]{0xff,0xff,0xff,0xff,0xff,0xff,0xff,0xff});
            gs.getSubSection(SUB_EVENTS_TIMER).setValue(new int[]{0xff,0xff,0xff,0xff});
            gs.getSubSection(SUB_EVENTS_VOCAL_MESSAGE).setValue(new int[]{0xffff, 0xffff, 0xffff, 0xffff});
            gs.getSubSection(SUB_EVENTS_ARM_REQUEST).setValue(0xff);
        }
        
        // Must run after the defaults are written to dest and before the raw copy below. The copy
        // takes the source event bytes as they stand, including the timer bytes this call
        // rewrites.
        this.ConvertOutputs1_1to1_2(source, (Lares) dest);
        
        for (GeneralSectionGroup sourceGSG : source.getSectionGroups()) {
            GeneralSectionGroup destGSG = dest.getSectionGroupByName(sourceGSG.getGroupName());
            if (destGSG == null) {
                continue;
            }
            // Events needs to be handle in a different way from other group
            if (sourceGSG.getGroupName().equals(this.getEvents().getGroupName())) {
                for (int i=0;i<sourceGSG.getSections().size();i++) {
                    GeneralSection sourceGS = sourceGSG.getSections().get(i);
                    try {
                        GeneralSection destGS = destGSG.getSectionAtIndex(translateEventIndex(source, dest, sourceGS));
                        try {
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            BufferedOutputStream bos = new BufferedOutputStream(baos);
                            sourceGS.writeDataToBuffer(bos);
                            bos.flush();
                            destGS.setRawData(baos.toByteArray());
                            destGS.parseInternalRawData();
                        } catch (IOException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                    } catch (IllegalArgumentException e) {
                        
                    }
                }
            } else {
                for (GeneralSection sourceGS : sourceGSG.getSections()) {
                    try {
                        GeneralSection destGS = destGSG.getSectionAtIndex(sourceGS.getIndex());
                        try {
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            BufferedOutputStream bos = new BufferedOutputStream(baos);
                            sourceGS.writeDataToBuffer(bos);
                            bos.flush();
                            destGS.setRawData(baos.toByteArray());
                            destGS.parseInternalRawData();
                        } catch (IOException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                    } catch (IllegalArgumentException e) {
                        
                    }
                }
            }
        }
        System.arraycopy(((Lares1_1) source).getMessageStore(), 0, ((Lares) dest).getMessageStore(), 0, ((Lares1_1) source).getMessageStore().length);
    }
    
    // 1.2 -> 1-3
    private void Convert1_2to1_3(GeneralDeviceProvider source, GeneralDeviceProvider dest) {
        for (GeneralSectionGroup sourceGSG : source.getSectionGroups()) {
            GeneralSectionGroup destGSG = dest.getSectionGroupByName(sourceGSG.getGroupName());
            if (destGSG == null) {
                continue;
            }
            // Events needs to be handle in a different way from other group
            if (sourceGSG.getGroupName().equals(this.getEvents().getGroupName())) {
                // Sections come from getSections(-1) here, while the 1.0 and 1.1 converters use
                // getSections().
                for (int i=0;i<sourceGSG.getSections(-1).size();i++) {
                    GeneralSection sourceGS = sourceGSG.getSections(-1).get(i);
                    try {
                        GeneralSection destGS = destGSG.getSectionAtIndex(translateEventIndex(source, dest, sourceGS));
                        try {
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            BufferedOutputStream bos = new BufferedOutputStream(baos);
                            sourceGS.writeDataToBuffer(bos);
                            bos.flush();
                            destGS.setRawData(baos.toByteArray());
                            destGS.parseInternalRawData();
                        } catch (IOException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                    } catch (IllegalArgumentException e) {
                        
                    }
                }
            } else {
                for (GeneralSection sourceGS : sourceGSG.getSections(-1)) {
                    try {
                        GeneralSection destGS = destGSG.getSectionAtIndex(sourceGS.getIndex());
                        try {
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            BufferedOutputStream bos = new BufferedOutputStream(baos);
                            sourceGS.writeDataToBuffer(bos);
                            bos.flush();
                            destGS.setRawData(baos.toByteArray());
                            destGS.parseInternalRawData();
                        } catch (IOException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                    } catch (IllegalArgumentException e) {
                        
                    }
                }
            }
        }
        System.arraycopy(((Lares) source).getMessageStore(), 0, ((Lares) dest).getMessageStore(), 0, ((Lares) source).getMessageStore().length);
    }
    
    // 1.3 -> 1-4
    private void Convert1_3to1_4(GeneralDeviceProvider source, GeneralDeviceProvider dest) {
        for (GeneralSectionGroup sourceGSG : source.getSectionGroups()) {
            GeneralSectionGroup destGSG = dest.getSectionGroupByName(sourceGSG.getGroupName());
            if (destGSG == null) {
                continue;
            }
            // Events needs to be handle in a different way from other group
            if (sourceGSG.getGroupName().equals(this.getEvents().getGroupName())) {
                for (int i=0;i<sourceGSG.getSections(-1).size();i++) {
                    GeneralSection sourceGS = sourceGSG.getSections(-1).get(i);
                    try {
                        GeneralSection destGS = destGSG.getSectionAtIndex(translateEventIndex(source, dest, sourceGS));
                        try {
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            BufferedOutputStream bos = new BufferedOutputStream(baos);
                            sourceGS.writeDataToBuffer(bos);
                            bos.flush();
                            destGS.setRawData(baos.toByteArray());
                            destGS.parseInternalRawData();
                        } catch (IOException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                    } catch (IllegalArgumentException e) {
                        
                    }
                }
            } else {
                for (GeneralSection sourceGS : sourceGSG.getSections(-1)) {
                    try {
                        GeneralSection destGS = destGSG.getSectionAtIndex(sourceGS.getIndex());
                        try {
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            BufferedOutputStream bos = new BufferedOutputStream(baos);
                            sourceGS.writeDataToBuffer(bos);
                            bos.flush();
                            destGS.setRawData(baos.toByteArray());
                            destGS.parseInternalRawData();
                        } catch (IOException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                    } catch (IllegalArgumentException e) {
                        
                    }
                }
            }
        }
        System.arraycopy(((Lares) source).getMessageStore(), 0, ((Lares) dest).getMessageStore(), 0, ((Lares) source).getMessageStore().length);
    }
    
    // 1.4 -> 1.5
    private void Convert1_4to1_5(GeneralDeviceProvider source, GeneralDeviceProvider dest) {
        for (GeneralSectionGroup sourceGSG : source.getSectionGroups()) {
            GeneralSectionGroup destGSG = dest.getSectionGroupByName(sourceGSG.getGroupName());
            if (destGSG == null) {
                continue;
            }
            // Events needs to be handle in a different way from other group
            if (sourceGSG.getGroupName().equals(this.getEvents().getGroupName())) {
                // getIO with true asks for a fresh tab each time, and the streams are closed once
                // the events group is done.
                InputOutput io = IOProvider.getDefault().getIO("OUTPUT", true);
                io.getOut().println("STARTING CONVERSION 1.4 -> 1.5");
                for (int i=0;i<sourceGSG.getSections(-1).size();i++) {
                    GeneralSection sourceGS = sourceGSG.getSections(-1).get(i);
                    try {
                        GeneralSection destGS = destGSG.getSectionAtIndex(translateEventIndex(source, dest, sourceGS));

                        // A null dest section is logged and skipped, so the loop continues with
                        // the next event.
                        if (destGS == null) {
                            io.getErr().println("SRC:"+sourceGS.getIndex()+" - DST: null");
                        } else {
                            try {
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                BufferedOutputStream bos = new BufferedOutputStream(baos);

                                sourceGS.writeDataToBuffer(bos);
                                bos.flush();
                                destGS.setRawData(baos.toByteArray());
                                destGS.parseInternalRawData();
                                io.getOut().println("SRC:"+sourceGS.getIndex()+" - DST:"+destGS.getIndex());
                            } catch (IOException ex) {
                                io.getErr().println("IOException!");
                                Exceptions.printStackTrace(ex);
                            }
                            
                        }
                    } catch (IllegalArgumentException ex) {
                        io.getErr().println("IllegalArgument!");
                    }
                }
                io.getErr().close();
                io.getOut().close();
                
            } else {
                for (GeneralSection sourceGS : sourceGSG.getSections(-1)) {
                    try {
                        GeneralSection destGS = destGSG.getSectionAtIndex(sourceGS.getIndex());
                        try {
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            BufferedOutputStream bos = new BufferedOutputStream(baos);
                            sourceGS.writeDataToBuffer(bos);
                            bos.flush();
                            destGS.setRawData(baos.toByteArray());
                            destGS.parseInternalRawData();
                        } catch (IOException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                    } catch (IllegalArgumentException e) {
                        
                    }
                }
            }
        }
        System.arraycopy(((Lares) source).getMessageStore(), 0, ((Lares) dest).getMessageStore(), 0, ((Lares) source).getMessageStore().length);
    }
    
    // 1.5 -> 1.6
    private void Convert1_5to1_6(GeneralDeviceProvider source, GeneralDeviceProvider dest) {
        for (GeneralSectionGroup sourceGSG : source.getSectionGroups()) {
            GeneralSectionGroup destGSG = dest.getSectionGroupByName(sourceGSG.getGroupName());
            if (destGSG == null) {
                continue;
            }
            // The timer value and the timer name, which come from two source groups, are merged
            // into one section of the new timers group at the same position. The source names
            // group and dest new-timers group must each have at least as many sections as this
            // group. This is a separate if, so the timers group also goes through the generic copy
            // further down.
            if (sourceGSG.getGroupName().equals(this.getTimers().getGroupName())) {
                for (int i=0;i<sourceGSG.getSections(-1).size();i++) {
                    GeneralSection sourceGS = sourceGSG.getSections(-1).get(i);
                    GeneralSection timerName = ((Lares) source).getTimersNames().getSections(-1).get(i);
                    GeneralSection destTimer = ((Lares) dest).getNewTimers().getSections(-1).get(i);
                    // Sub-section 0 of the new timer takes the source timer value, and sub-section
                    // 1 takes the name.
                    destTimer.getSubSection(0).setValue(sourceGS.getSubSection(0).getValue());
                    destTimer.getSubSection(1).setValue(timerName.getSubSection(0).getValue());
                }
            }
            // Events needs to be handle in a different way from other group
            if (sourceGSG.getGroupName().equals(this.getEvents().getGroupName())) {
                InputOutput io = IOProvider.getDefault().getIO("OUTPUT", true);
                io.getOut().println("STARTING CONVERSION 1.5 -> 1.6");
                for (int i=0;i<sourceGSG.getSections(-1).size();i++) {
                    GeneralSection sourceGS = sourceGSG.getSections(-1).get(i);
                    try {
                        GeneralSection destGS = destGSG.getSectionAtIndex(translateEventIndex(source, dest, sourceGS));

                        if (destGS == null) {
                            io.getErr().println("SRC:"+sourceGS.getIndex()+" - DST: null");
                        } else {
                            try {
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                BufferedOutputStream bos = new BufferedOutputStream(baos);

                                sourceGS.writeDataToBuffer(bos);
                                bos.flush();
                                destGS.setRawData(baos.toByteArray());
                                destGS.parseInternalRawData();
                                io.getOut().println("SRC:"+sourceGS.getIndex()+" - DST:"+destGS.getIndex());
                            } catch (IOException ex) {
                                io.getErr().println("IOException!");
                                Exceptions.printStackTrace(ex);
                            }
                            
                        }
                    } catch (IllegalArgumentException ex) {
                        io.getErr().println("IllegalArgument!");
                    }
                }
                io.getErr().close();
                io.getOut().close();
                
            } else if (sourceGSG.getGroupName().equals(this.getWlsTable().getGroupName())) {
                InputOutput io = IOProvider.getDefault().getIO("OUTPUT", true);
                for (int i=0;i<sourceGSG.getSections(-1).size();i++) {
                    GeneralSection sourceGS = sourceGSG.getSections(-1).get(i);
                    try {
                        // the last 20 entries are shifted by 5 positions in the new table
                        int j = i;
                        // For a source table of N entries, entries N-20 to N-1 move to N-15 to
                        // N+4. With N = 64, source 44 goes to 49 and source 63 goes to 68. All
                        // earlier entries keep their position.
                        if (i >= (sourceGSG.getSections(-1).size()-20)) {
                            j+=5;
                        }
                        GeneralSection destGS = destGSG.getSectionAtIndex(j);
                        
                        if (destGS == null) {
                            io.getErr().println("SRC:"+sourceGS.getIndex()+" - DST: null");
                        } else {
                            try {
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                BufferedOutputStream bos = new BufferedOutputStream(baos);

                                sourceGS.writeDataToBuffer(bos);
                                bos.flush();
                                destGS.setRawData(baos.toByteArray());
                                destGS.parseInternalRawData();
                                io.getOut().println("SRC:"+sourceGS.getIndex()+" - DST:"+destGS.getIndex());
                            } catch (IOException ex) {
                                io.getErr().println("IOException!");
                                Exceptions.printStackTrace(ex);
                            }
                        }
                    } catch (IllegalArgumentException ex) {
                        io.getErr().println("IllegalArgument!");
                    }
                }
            } else {
                for (GeneralSection sourceGS : sourceGSG.getSections(-1)) {
                    try {
                        GeneralSection destGS = destGSG.getSectionAtIndex(sourceGS.getIndex());
                        try {
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            BufferedOutputStream bos = new BufferedOutputStream(baos);
                            sourceGS.writeDataToBuffer(bos);
                            bos.flush();
                            destGS.setRawData(baos.toByteArray());
                            destGS.parseInternalRawData();
                        } catch (IOException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                    } catch (IllegalArgumentException e) {
                        
                    }
                }
            }
        }
        System.arraycopy(((Lares) source).getMessageStore(), 0, ((Lares) dest).getMessageStore(), 0, ((Lares) source).getMessageStore().length);
    }
    
    /**
     * Copies every section of each source group into the group with the same name in the
     * destination. Groups the destination lacks are skipped. Both arguments must be Lares
     * instances, or the message store copy at the end throws ClassCastException.
     */
    private void ConvertSame(GeneralDeviceProvider source, GeneralDeviceProvider dest) {
        for(GeneralSectionGroup sourceGSG : source.getSectionGroups()) {
            GeneralSectionGroup destGSG = dest.getSectionGroupByName(sourceGSG.getGroupName());
            if (destGSG != null) {
                for(GeneralSection sourceGS : sourceGSG.getSections(-1)) {
                    try {
                        GeneralSection destGS = destGSG.getSectionAtIndex(sourceGS.getIndex());
                        try {
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            BufferedOutputStream bos = new BufferedOutputStream(baos);
                            sourceGS.writeDataToBuffer(bos);
                            // The flush is needed here: without it, bytes still held in the
                            // buffered stream would be missing from toByteArray.
                            bos.flush();
                            destGS.setRawData(baos.toByteArray());
                            // The destination re-reads its fields from the raw bytes just set, so
                            // its parsed view matches the copied data.
                            destGS.parseInternalRawData();
                        } catch (IOException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                    } catch (IllegalArgumentException iae) {
                        // section missing in the destination: skipped
                    }
                }
            }
        }
        // Copies the whole source message store. The destination store must be at least as long,
        // or arraycopy throws.
        System.arraycopy(((Lares) source).getMessageStore(), 0, ((Lares) dest).getMessageStore(), 0, ((Lares) source).getMessageStore().length);
    }
    /**
     * Each known release pair is chained through fresh intermediate devices, one hop per release,
     * so every step converter only ever sees adjacent layouts. The pairs are distinct, so at most
     * one branch runs; an unlisted pair copies nothing, but the revision is still stamped below.
     */
    public void convert(GeneralDeviceProvider source, GeneralDeviceProvider dest) {
        int fromVer = this.parseRelease(source.getVersion());
        int toVer = this.parseRelease(dest.getVersion());
        if ((fromVer == 2) && (toVer == 3))
            Convert1_0to1_1(source, dest);
        if ((fromVer == 3) && (toVer == 4))
            Convert1_1to1_2(source, dest);
        if ((fromVer == 2) && (toVer == 4)) {
            // This intermediate must be a Lares1_1, because Convert1_0to1_1 fills an older layout
            // that the later hop then reads as its source.
            Lares1_1 appoggio = new Lares1_1("1.1", this._assignedScene, this.getDeviceType());
            Convert1_0to1_1(source, appoggio);
            Convert1_1to1_2(appoggio, dest);
        }
        if ((fromVer == 4) && (toVer == 5))
            Convert1_2to1_3(source, dest);
        if ((fromVer == 3) && (toVer == 5)) {
            Lares appoggio = new Lares("1.2", this._assignedScene, this.getDeviceType());
            Convert1_1to1_2(source, appoggio);
            Convert1_2to1_3(appoggio, dest);
        }
        if ((fromVer == 2) && (toVer == 5)) {
            Lares1_1 appoggio = new Lares1_1("1.1", this._assignedScene, this.getDeviceType());
            Convert1_0to1_1(source, appoggio);
            Lares appoggio2 = new Lares("1.2", this._assignedScene, this.getDeviceType());
            Convert1_1to1_2(appoggio, appoggio2);
            Convert1_2to1_3(appoggio2, dest);
        }
        if ((fromVer == 2) && (toVer == 6)) {
            Lares1_1 appoggio = new Lares1_1("1.1", this._assignedScene, this.getDeviceType());
            Convert1_0to1_1(source, appoggio);
            Lares appoggio2 = new Lares("1.2", this._assignedScene, this.getDeviceType());
            Lares appoggio3 = new Lares("1.3", this._assignedScene, this.getDeviceType());
            Convert1_1to1_2(appoggio, appoggio2);
            Convert1_2to1_3(appoggio2, appoggio3);
            Convert1_3to1_4(appoggio3, dest);
        }
        if ((fromVer == 2) && (toVer == 7)) {
            Lares1_1 appoggio = new Lares1_1("1.1", this._assignedScene, this.getDeviceType());
            Convert1_0to1_1(source, appoggio);
            Lares appoggio2 = new Lares("1.2", this._assignedScene, this.getDeviceType());
            Lares appoggio3 = new Lares("1.3", this._assignedScene, this.getDeviceType());
            Lares appoggio4 = new Lares("1.4", this._assignedScene, this.getDeviceType());
            Convert1_1to1_2(appoggio, appoggio2);
            Convert1_2to1_3(appoggio2, appoggio3);
            Convert1_3to1_4(appoggio3, appoggio4);
            Convert1_4to1_5(appoggio4, dest);
        }
        if ((fromVer == 3) && (toVer == 6)) {
            Lares appoggio2 = new Lares("1.2", this._assignedScene, this.getDeviceType());
            Lares appoggio3 = new Lares("1.3", this._assignedScene, this.getDeviceType());
            Convert1_1to1_2(source, appoggio2);
            Convert1_2to1_3(appoggio2, appoggio3);
            Convert1_3to1_4(appoggio3, dest);
        }
        if ((fromVer == 3) && (toVer == 7)) {
            Lares appoggio2 = new Lares("1.2", this._assignedScene, this.getDeviceType());
            Lares appoggio3 = new Lares("1.3", this._assignedScene, this.getDeviceType());
            Lares appoggio4 = new Lares("1.4", this._assignedScene, this.getDeviceType());
            Convert1_1to1_2(source, appoggio2);
            Convert1_2to1_3(appoggio2, appoggio3);
            Convert1_3to1_4(appoggio3, appoggio4);
            Convert1_4to1_5(appoggio4, dest);
        }
        if ((fromVer == 4) && (toVer == 6)) {
            Lares appoggio3 = new Lares("1.3", this._assignedScene, this.getDeviceType());
            Convert1_2to1_3(source, appoggio3);
            Convert1_3to1_4(appoggio3, dest);
        }
        if ((fromVer == 4) && (toVer == 7)) {
            Lares appoggio3 = new Lares("1.3", this._assignedScene, this.getDeviceType());
            Lares appoggio4 = new Lares("1.4", this._assignedScene, this.getDeviceType());
            Convert1_2to1_3(source, appoggio3);
            Convert1_3to1_4(appoggio3, appoggio4);
            Convert1_4to1_5(appoggio4, dest);
        }
        if ((fromVer == 5) && (toVer == 6))
            Convert1_3to1_4(source, dest);
        if ((fromVer == 5) && (toVer == 7)) {
            Lares appoggio4 = new Lares("1.4", this._assignedScene, this.getDeviceType());
            Convert1_3to1_4(source, appoggio4);
            Convert1_4to1_5(appoggio4, dest);
        }
        if ((fromVer == 6) && (toVer == 7))
            Convert1_4to1_5(source, dest);
        if ((fromVer == 2) && (toVer == 8)) {
            Lares1_1 appoggio = new Lares1_1("1.1", this._assignedScene, this.getDeviceType());
            Convert1_0to1_1(source, appoggio);
            Lares appoggio2 = new Lares("1.2", this._assignedScene, this.getDeviceType());
            Lares appoggio3 = new Lares("1.3", this._assignedScene, this.getDeviceType());
            Lares appoggio4 = new Lares("1.4", this._assignedScene, this.getDeviceType());
            Lares appoggio5 = new Lares("1.5", this._assignedScene, this.getDeviceType());
            Convert1_1to1_2(appoggio, appoggio2);
            Convert1_2to1_3(appoggio2, appoggio3);
            Convert1_3to1_4(appoggio3, appoggio4);
            Convert1_4to1_5(appoggio4, appoggio5);
            Convert1_5to1_6(appoggio5, dest);
        }
        if ((fromVer == 3) && (toVer == 8)) {
            Lares appoggio2 = new Lares("1.2", this._assignedScene, this.getDeviceType());
            Lares appoggio3 = new Lares("1.3", this._assignedScene, this.getDeviceType());
            Lares appoggio4 = new Lares("1.4", this._assignedScene, this.getDeviceType());
            Lares appoggio5 = new Lares("1.5", this._assignedScene, this.getDeviceType());
            Convert1_1to1_2(source, appoggio2);
            Convert1_2to1_3(appoggio2, appoggio3);
            Convert1_3to1_4(appoggio3, appoggio4);
            Convert1_4to1_5(appoggio4, appoggio5);
            Convert1_5to1_6(appoggio5, dest);
        }
        if ((fromVer == 4) && (toVer == 8)) {
            Lares appoggio3 = new Lares("1.3", this._assignedScene, this.getDeviceType());
            Lares appoggio4 = new Lares("1.4", this._assignedScene, this.getDeviceType());
            Lares appoggio5 = new Lares("1.5", this._assignedScene, this.getDeviceType());
            Convert1_2to1_3(source, appoggio3);
            Convert1_3to1_4(appoggio3, appoggio4);
            Convert1_4to1_5(appoggio4, appoggio5);
            Convert1_5to1_6(appoggio5, dest);
        }
        if ((fromVer == 5) && (toVer == 8)) {
            Lares appoggio4 = new Lares("1.4", this._assignedScene, this.getDeviceType());
            Lares appoggio5 = new Lares("1.5", this._assignedScene, this.getDeviceType());
            Convert1_3to1_4(source, appoggio4);
            Convert1_4to1_5(appoggio4, appoggio5);
            Convert1_5to1_6(appoggio5, dest);
        }
        if ((fromVer == 6) && (toVer == 8)) {
            Lares appoggio5 = new Lares("1.5", this._assignedScene, this.getDeviceType());
            Convert1_4to1_5(source, appoggio5);
            Convert1_5to1_6(appoggio5, dest);
        }
        if ((fromVer == 7) && (toVer == 8))
            Convert1_5to1_6(source, dest);
        // When both sides share a release, a section-by-section raw copy is used instead of a step
        // converter.
        if (fromVer == toVer)
            ConvertSame(source, dest);
        // The revision is stamped last so that it reflects the destination version even after an
        // intermediate chain. Any failure here is ignored and leaves the data's revision
        // unchanged.
        try {
            dest.getData().setRevision(dest.getVersion());
        } catch (Exception e) {}
    }
    
    /**
     * Picks the device class from the firmware version read on the channel. Major and minor are
     * masked to 0..255. For example, 1.0 gives Lares1_0 and 1.1 gives Lares1_1, while 1.2, or any
     * major other than 1 such as 2.0, gives Lares. The version string is rebuilt as "major.minor".
     */
    public GeneralDeviceProvider createVersionControlDevice(SerialPortWrapper channel) {
        int major = ((Integer)channel.getDeviceFirm().getSectionAtIndex(0).getSubSection("Major version").getValue()).intValue() & 0xFF;
        int minor = ((Integer)channel.getDeviceFirm().getSectionAtIndex(0).getSubSection("Minor version").getValue()).intValue() & 0xFF;
        int build = ((Integer)channel.getDeviceFirm().getSectionAtIndex(0).getSubSection("Build").getValue()).intValue() & 0xFFFF;
        if ((major == 1) && (minor < 1))
            return new Lares1_0(String.valueOf(major) + "." + String.valueOf(minor), _assignedScene, this.getDeviceType());
        if ((major == 1) && (minor < 2))
            return new Lares1_1(String.valueOf(major) + "." + String.valueOf(minor), _assignedScene, this.getDeviceType());
        return new Lares(String.valueOf(major) + "." + String.valueOf(minor), _assignedScene, this.getDeviceType());
    }
    
    public void disposeVersionControlDevice(GeneralDeviceProvider device) {
        device = null;
    }
    
    /**
     * Builds the choices for one combo box. The first entry is always the localized "none" string,
     * followed by the sections that are either programmed (non-default) or referenced by an event.
     * A HashSet removes sections found both ways, and the sort below fixes the order that the set
     * leaves arbitrary. Unknown kinds return only an empty array.
     */
    public Object[] generateComboElements(int itemKind) {
        java.util.List ele = new ArrayList();
        switch (itemKind){
            case 0:
                /**
                * Shows a combo-box list of programmed OUTPUTS and an empty
                * element
                */
                ele.add(NbBundle.getMessage(EventiLares.class, "NESSUNA"));
                java.util.HashSet<GeneralSection> outs = new HashSet<GeneralSection>();
                for (int i = 0; i < SEC_OUTPUTS_LEN; i++) {
                    GeneralSection out = getOutputs().getSectionAtIndex(i);
                    if (!out.isDefault())
                        outs.add(out);
                }
                for (GeneralSection gs : getEvents().getSections()) {
                    ByteArraySubSection bass = (ByteArraySubSection) gs.getSubSection(SUB_EVENTS_SET_OUTPUT);
                    // 255 in a slot means no output. Any other value is a 0-based output index, so
                    // 4 selects output section 4.
                    if (bass.getByte0() != 255)
                        outs.add(getOutputs().getSectionAtIndex(bass.getByte0()));
                    if (bass.getByte1() != 255)
                        outs.add(getOutputs().getSectionAtIndex(bass.getByte1()));
                    if (bass.getByte2() != 255)
                        outs.add(getOutputs().getSectionAtIndex(bass.getByte2()));
                    if (bass.getByte3() != 255)
                        outs.add(getOutputs().getSectionAtIndex(bass.getByte3()));
                    bass = (ByteArraySubSection) gs.getSubSection(SUB_EVENTS_RESET_OUTPUT);
                    if (bass.getByte0() != 255)
                        outs.add(getOutputs().getSectionAtIndex(bass.getByte0()));
                    if (bass.getByte1() != 255)
                        outs.add(getOutputs().getSectionAtIndex(bass.getByte1()));
                    if (bass.getByte2() != 255)
                        outs.add(getOutputs().getSectionAtIndex(bass.getByte2()));
                    if (bass.getByte3() != 255)
                        outs.add(getOutputs().getSectionAtIndex(bass.getByte3()));
                }
                for (GeneralSection out : outs) {
                    ele.add(out);
                }
                break;
            case 1:
                /**
                * Shows a combo-box list of programmed CONTACTS PHONE BOOK and
                * an empty element
                */
                ele.add(NbBundle.getMessage(EventiLares.class, "NESSUNO"));
                java.util.HashSet<GeneralSection> contacts = new HashSet<GeneralSection>();
                for (int i = 0; i < SEC_RUBRICA_LEN; i++) {
                    GeneralSection contact = getPhonebook().getSectionAtIndex(i);
                    if (!contact.isDefault())
                        contacts.add(contact);
                }
                // An error stops the scan of the remaining events, but contacts collected before
                // it stay in the list.
                try {
                for (GeneralSection gs : getEvents().getSections()) {
                    ByteArraySubSection bass = (ByteArraySubSection) gs.getSubSection(SUB_EVENTS_DESTINATIONS);
                    // Each of the 7 destination bytes is a 1-based phonebook slot; 0x00, 0xFF and
                    // 0xFE mean no contact. For example, byte 3 maps to phonebook section 2.
                    for(int i=0; i < 7; i++)
                        if ((bass.getByteAt(i) & 0xFF) != 0x00 && (bass.getByteAt(i) & 0xFF) != 0xFF && (bass.getByteAt(i) & 0xFF) != 0xFE)
                            contacts.add(getPhonebook().getSectionAtIndex(bass.getByteAt(i) - 1));
                }
                } catch (Exception ex) {
                    System.out.println("EXCEPTION ON DESTINATION LIST GENERATION");
                }
                for (GeneralSection contact : contacts) {
                    ele.add(contact);
                }
                break;
            case 2:
                /**
                * Shows a combo-box list of programmed TIMERS and an empty
                * element
                */
                ele.add(NbBundle.getMessage(EventiLares.class, "NESSUNO"));
                java.util.HashSet<GeneralSection> objects = new HashSet<GeneralSection>();
                for (int i = 0; i < SEC_TIMERS_LEN; i++) {
                    GeneralSection object;
                    // From release 8 onward, timers live in their own sections. Before that, a
                    // timer is listed by its name section, but only when the matching timer
                    // section is programmed.
                    if (parseRelease(getVersion()) >= 8) {
                        GeneralSection timer = getNewTimers().getSectionAtIndex(i);
                        if (!timer.isDefault())
                            objects.add(timer);
                    } else {
                        object = getTimersNames().getSectionAtIndex(i);
                        GeneralSection confronto = getTimers().getSectionAtIndex(i);
                        if (!confronto.isDefault())
                            objects.add(object);
                    }
                }

                for (GeneralSection gs : getEvents().getSections()) {
                    ByteArraySubSection bass = (ByteArraySubSection) gs.getSubSection(SUB_EVENTS_TIMER);
                    for (int i = 0; i < 2; i++) {
                        if (bass.getByteAt(i) != 255) {
                            try {
                                // The top bit is masked off before indexing, so 0x85 selects timer
                                // 5.
                                int tmr = bass.getByteAt(i) & 127;
                                if (parseRelease(getVersion()) >= 8)
                                    objects.add(getNewTimers().getSectionAtIndex(tmr));
                                else
                                    objects.add(getTimersNames().getSectionAtIndex(tmr));
                            } catch (Exception e) {
                                // timer not available: skipped
                            }
                        }
                    }
                }
                for (GeneralSection object : objects) {
                    ele.add(object);
                }
                break;
            case 3:
                /**
                * Shows a combo-box list of programmed VOCAL MESSAGES and an
                * empty element
                */
                ele.add(NbBundle.getMessage(EventiLares.class, "NESSUNO"));
                objects = new HashSet<GeneralSection>();
                for (int i = 0; i < SEC_VOCAL_FAT_LEN; i++) {
                    GeneralSection object = getVocalFAT().getSectionAtIndex(i);
                    if (!object.isDefault())
                        objects.add(object);
                }
                for (GeneralSection gs : getEvents().getSections()) {
                    WordArraySubSection bass = (WordArraySubSection) gs.getSubSection(SUB_EVENTS_VOCAL_MESSAGE);
                    for (int i = 0; i < 4; i++) {
                        // Each of the 4 words is a 1-based vocal FAT slot; 0 and 0xFFFF mean no
                        // message. For example, 2 maps to FAT section 1.
                        if (bass.getByte(i) != 0 && bass.getByte(i) != 0xFFFF)
                            objects.add(getVocalFAT().getSectionAtIndex(bass.getByte(i) - 1));
                    }
                }
                for (GeneralSection object : objects) {
                    ele.add(object);
                }
                break;
            case 4:
                /**
                * Shows a combo-box list of programmed ARM REQUESTS and an empty
                * element
                */
                ele.add(NbBundle.getMessage(EventiLares.class, "NESSUNA"));
                objects = new HashSet<GeneralSection>();
                for (int i = 0; i < SEC_ARM_REQUESTS_LEN; i++) {
                    GeneralSection object = getArmRequests().getSectionAtIndex(i);
                    // An arm request counts as programmed when its description differs from the
                    // default, regardless of its other fields.
                    if (!object.getSubSection(SUB_ARM_REQUESTS_DESCRIPTION).isDefault())
                        objects.add(object);
                }
                for (GeneralSection gs : getEvents().getSections()) {
                    ByteSubSection bss = (ByteSubSection) gs.getSubSection(SUB_EVENTS_ARM_REQUEST);
                    // The arm request byte is 0-based, and 0xFF means none. For example, 3 selects
                    // arm request section 3.
                    int appo = ((Integer) bss.getValue()).intValue() & 0xFF;
                    if (appo != 0xFF)
                        objects.add(getArmRequests().getSectionAtIndex(appo));
                }
                for (GeneralSection object : objects) {
                    ele.add(object);
                }
                break;
            case 5:
                /**
                * Shows a combo-box list of existing pin modes
                */
                ele.add(NbBundle.getMessage(EventiLares.class, "NESSUNO"));
                java.util.HashSet<GeneralSection> modi = new HashSet<GeneralSection>();
                // All 16 pin modes are listed, including default ones.
                for (int i = 0; i < 16; i++) {
                    GeneralSection out = getPinGroupModes().getSectionAtIndex(i);
                    modi.add(out);
                }
                for (GeneralSection out : modi) {
                    ele.add(out);
                }
                break;
            case 6:
                /**
                * List of groups NAME in which to enclose pins
                */
                ele.add(NbBundle.getMessage(EventiLares.class, "NESSUNO"));
                java.util.HashSet<GeneralSection> gruppi = new HashSet<GeneralSection>();
                for (int i = 0; i < 32; i++) {
                    GeneralSection out = getPinGroupNames().getSectionAtIndex(i);
                    if (!out.isDefault())
                        gruppi.add(out);
                }
                for (GeneralSection gs : getEvents().getSections()) {
                    // Only events in the programmed time-schedule range are scanned here. Their
                    // timer bytes, with the top bit masked off, index pin group names.
                    if (gs.getIndex() >= getEventsManager().START_EV_TIMER_PROG_ORARIO && gs.getIndex() < getEventsManager().END_EV_TIMER_PROG_ORARIO) {
                        ByteArraySubSection bass = (ByteArraySubSection) gs.getSubSection(SUB_EVENTS_TIMER);
                        for (int i = 0; i < 2; i++) {
                            if (bass.getByteAt(i) != 255) {
                                try {
                                    int tmr = bass.getByteAt(i) & 127;
                                    gruppi.add(getPinGroupNames().getSectionAtIndex(tmr));
                                } catch (Exception e) {
                                    // group not available: skipped
                                }
                            }
                        }
                    }
                }
                for (GeneralSection out : gruppi) {
                    ele.add(out);
                }
                break;
            default:
                break;
        }
        try {
        // The placeholder string is kept ahead of the sections, and the sections are ordered by
        // their text. If sorting fails, the list is returned in set order with the placeholder
        // still first.
        Collections.sort(ele, new Comparator() {
                public int compare(Object o1, Object o2) {
                    //controlla se ci sono stringhe
                    if (o1 instanceof String) {
                        return -1;
                    }
                    if (o2 instanceof String) {
                        return 1;
                    }
                    return ((GeneralSection) o1).toString().compareTo(((GeneralSection) o2).toString());
                }
            });
        } catch (Exception e) {}
        return ele.toArray();
    }
}
