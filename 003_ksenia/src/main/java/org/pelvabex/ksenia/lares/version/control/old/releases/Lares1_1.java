/*
 * Models one alarm-panel configuration at release 1.1 as an ordered list of named section groups,
 * whose typed subsections mirror the panel's memory records. The constructors first size the
 * model-dependent tables from the panel type, then build the groups in a fixed order that the
 * index-based getters depend on. The load and send methods turn chosen groups into node lookups
 * for ConnectedSerialDevices. A 3 MB voice store is moved in 128-byte chunks, and space for new
 * speech is allocated in 4096-byte blocks tracked by the vocal FAT group. Other members import
 * stored data, convert a Lares1_0 model into this one, and keep a point-to-point link entry in
 * step with the remote settings.
 */
package org.pelvabex.ksenia.lares.version.control.old.releases;

import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;
import org.pelvabex.ksenia.communication.VersionControlSupport;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.RealtimeProvider;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.openide.util.NbBundle;
import java.awt.Color;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.communication.ProtocolHelper;
import org.pelvabex.ksenia.communication.SerialPortWrapper;
import org.pelvabex.ksenia.communication.synchronization.wizard.SynchronizationWizardAction;
import org.pelvabex.ksenia.customers.widgets.CustomScene;
import org.pelvabex.ksenia.database.entities.Devices;
import org.pelvabex.ksenia.devices.general.SynchronizationAble;
import org.pelvabex.ksenia.lares.LaresNavigator;
import org.pelvabex.ksenia.lares.LaresNavigatorLookupHint;
import org.pelvabex.ksenia.lares.realtime.LaresRuntime;
import org.pelvabex.ksenia.section.general.Bit8SubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.section.general.RawDataSection;
import org.pelvabex.ksenia.section.nodes.SectionChildren;
import org.pelvabex.ksenia.section.nodes.SectionNode;
import org.netbeans.api.visual.widget.Scene;
import org.netbeans.spi.navigator.NavigatorLookupHint;
import org.openide.nodes.Node;
import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbPreferences;
import org.openide.util.RequestProcessor;
import org.openide.util.lookup.Lookups;
import org.pelvabex.ksenia.lares.details.Events;
import org.pelvabex.ksenia.lares.palette.LaresDragableSection;
import org.pelvabex.ksenia.lares.windows.FileChooser;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.sound.utilities.KseniaSpeechEngineProvider;
import org.pelvabex.ksenia.sound.utilities.SoundUtilities;
import CommunicationManager.ManagerWindowTopComponent;
import java.beans.PropertyChangeEvent;
import java.net.Inet4Address;
import org.pelvabex.ksenia.lares.windows.webserver.map.WebserverSizeChecker;
import org.pelvabex.ksenia.section.general.WordSubSection;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.Bit32SubSection;
import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.section.general.Int32SubSection;
import org.pelvabex.ksenia.section.general.InvertedWordSubSection;
import org.pelvabex.ksenia.section.general.StringSubSection;
import org.pelvabex.ksenia.lares.sections.PartitionSection;
import org.pelvabex.ksenia.section.general.LaresMacroSubSection;
import org.pelvabex.ksenia.section.general.WordArraySubSection;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.section.general.SectionUtilities;
import java.util.Collections;
import org.pelvabex.ksenia.lares.scheduler.SchedulerSection;
import org.pelvabex.ksenia.lares.sections.OutputSection;
import org.pelvabex.ksenia.lares.sections.ZoneSection;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;
import org.pelvabex.ksenia.database.installer.Installer;
import org.pelvabex.ksenia.section.datamodel.SectionDataModel;
import org.openide.util.WeakListeners;
import java.io.FileInputStream;
import java.util.LinkedList;
import org.pelvabex.ksenia.database.entities.Sections;
import org.netbeans.api.visual.action.PopupMenuProvider;
import org.openide.awt.StatusDisplayer;

/**
 * Holds per-instance state that several parts share: the section list, the voice store and its
 * busy flag, the assigned link (COM name, address and port), lazily built backup and
 * synchronization copies, and the published point-to-point wrapper. Property changes from its own
 * section groups and from the protocol helper arrive at propertyChange. That method either starts
 * a voice-message read or forwards the event to the listeners registered on this instance.
 */
public class Lares1_1 implements GeneralDeviceProvider, ProgrammingWizardProvider, PropertyChangeListener, RealtimeProvider, VersionControlSupport 
{
	/**
	 * Section type codes. The generators pass these, or equal literals, as the third
	 * GeneralSection argument. importMe and addMe look up stored data by the type of a group's
	 * first section, so changing a code here changes which stored record a group loads.
	 */
	public final static int _S_USCITA_LARES		  = 0x27;
	public final static int _S_ETHERNET_INTERFACE = 0x21;
	public final static int _S_OPZIONI_PONTIS = 61; // 0x3D
	
	public final static int _S_IO_LARES  			= 0x28; // IO 
	public final static int _S_DATA_EV_LARES     	= 0x22;
	

	/**
	 * Type codes of the three one-section command groups built by generateOutputActivationRel1,
	 * generatePartitionArmRel1 and generateZoneBypassRel1. They lie in the 0xF0 range, above the
	 * configuration codes.
	 */
	public final static int _S_RT_COMMAND_SET_OUTPUT = 0xF0;
	public final static int _S_RT_COMMAND_ARM_PARTITION = 0xF1;
	public final static int _S_RT_COMMAND_BYPASS_ZONE = 0xF2;
	
	
	/**
	 * Bundle resolved against the Lares class. Every caption and subsection name below is read
	 * from it during class initialization, so a missing key makes getString throw
	 * MissingResourceException and the class fails to initialize.
	 */
	static final ResourceBundle rb       = NbBundle.getBundle(Lares.class);

	public final static int _S_ARM_REQ = 0x26;
	/**
	 * _S_PARTIZIONE tags the 20 configured partitions from generatePartitionsRel1. The real-time
	 * partitions use the literal 56, which equals _S_PARTIZIONE_RUNTIME_DATA.
	 */
	public final static int _S_PARTIZIONE = 0x25;
	
	public final static int _S_ZONE_LARES = 0x23;



	/**
	 * Type of the AND zone groups built by generateAndZonesRel1.
	 */
	public final static int _S_ZONE_AND_GROUP = 0x24;

	public final static int _S_WARNINGS = 57; // 0x39
	
	/**
	 * Type of the 144 peripheral revision words built by generatePeripheralRevisionRel1.
	 */
	public final static int _S_PERIPHERAL_VERSION = 62; // 0x3E
	
	public final static int _S_WEBSERVER = 42; // 0x2A

	public final static int _S_RA_SETTINGS = 64; // 0x40
	
	public final static int _S_RT_PERIFERICHE = 48; // 0x30
	/**
	 * Equals the literal 53 that generateCodesRel1 passes for the user codes.
	 */
	public final static int _S_PROG_CODICE = 53;

	public final static int _S_PROG_ORARIO =  46; // 0x2E
	public final static int _S_TIMERS_PROG_ORARIO = 47; // 0x2F
	/**
	 * Used by the timers group. The timers-names group passes the same value, 58, as a literal.
	 * Because stored data is looked up by type, both groups resolve to the same stored record.
	 */
	public final static int _S_TIMERS = 58;				  // 0x3A

	public final static int _S_ETHERNET_INTERFACE_EXT = 59; // 0x3B
	public final static int _S_GPRS_INTERFACE_RA = 60; // 0x3C
	
	/**
	 * _S_RUNNING_TIME and _S_TIMESTAMP below both equal 51. The Timestamp group is built with
	 * _S_TIMESTAMP.
	 */
	public final static int _S_RUNNING_TIME = 51;
	
	public final static int _S_LOGGER_DATA = 43; // 0x2B
	
	public final static int _S_OUT_RUNTIME_DATA = 55;
	public final static int _S_PARTIZIONE_RUNTIME_DATA = 56;

	

	public final static int _S_OPTIONS_LARES = 44;
	
	public final static int _S_OPZIONI_VOLO = 66; // 0x42
	
	public final static int _S_REALTIME_ZONE = 45; // 0x2D
	/**
	 * _S_RF_TAG_ID (49) and _S_RFID_KEY (50) equal the literals that generateRfidIDsRel1 and
	 * generateKeysRel1 pass as section types.
	 */
	public final static int _S_RF_TAG_ID = 49;
	public final static int _S_TIMESTAMP = 51;
	public final static int _S_RFID_KEY = 50;
	
	
	/**
	 * _S_CODICE_PIN_LARES (54) matches generatePinsRel1, and _S_TASTIERA_PROG (52) matches
	 * generateKeypadMacrosRel1. Both generators pass the number as a literal instead of the
	 * constant.
	 */
	public final static int _S_CODICE_PIN_LARES = 54;
	public final static int _S_TASTIERA_PROG = 52;
	public final static int _S_RUNTIME_LARES = 67; // 0x43
	
	/**
	 * SEC_ZONES_START and the other *_START values in this class are all 0.
	 */
	public final static int SEC_ZONES_START = 0;
	/**
	 * Group and subsection names also serve as lookup keys. getSectionGroupByName and
	 * getSubSection(String) match on these bundle strings. convert pairs the groups of the 1.0 and
	 * 1.1 models by group name, so a group whose name differs between the two models is skipped
	 * during conversion.
	 */
	public final static String SEC_ZONES =  rb.getString("SEC_ZONES");
	public final static String SUB_ZONES_MODO = rb.getString("SUB_ZONES_MODO");
	public final static String SUB_ZONES_THR_MIN = rb.getString("SUB_ZONES_THR_MIN");
	public final static String SUB_ZONES_THR_LOW = rb.getString("SUB_ZONES_THR_LOW");
	public final static String SUB_ZONES_THR_MED = rb.getString("SUB_ZONES_THR_MED");
	public final static String SUB_ZONES_THR_MAX = rb.getString("SUB_ZONES_THR_MAX");
	public final static String SUB_ZONES_BILANCIAMENTO = rb.getString("SUB_ZONES_BILANCIAMENTO");
	/**
	 * Name of the five-byte balancing array. The zone generators and setZonePolarity fill it with
	 * values from 16 to 20, the same range codes that getRangeCaption and getRangeColor recognize.
	 */
	public final static String SUB_ZONES_CICLI = rb.getString("SUB_ZONES_CICLI");

	/**
	 * Names of the zone timing fields. setZoneDefault writes them by these names, so a changed
	 * caption makes that lookup miss.
	 */
	public final static String SUB_ZONES_STD_LEN = rb.getString("SUB_ZONES_STD_LEN");
	

	public final static String SUB_ZONES_DURATA_PLUS = rb.getString("SUB_ZONES_DURATA_PLUS");
	
	public final static String  SUB_ZONES_DURATA_WIN = rb.getString("SUB_ZONES_DURATA_WIN");
	

	

	public final static String SUB_ZONES_IDLE_TIM = rb.getString("SUB_ZONES_IDLE_TIM");
	public final static String SUB_ZONES_DESCRIZIONE = rb.getString("SUB_ZONES_DESCRIZIONE");
	/**
	 * Partition mask of a zone. setZoneDefault sets bit 0, and the seventh zone in
	 * generateZonesRel1 sets the whole word to -1.
	 */
	public final static String SUB_ZONES_MASCHERA_PARTIZIONI = rb.getString("SUB_ZONES_MASCHERA_PARTIZIONI");
	
	public final static String SUB_ZONES_ATTRIBUTI_ZONA = rb.getString("SUB_ZONES_ATTRIBUTI_ZONA");
	
	/**
	 * Captions for the five used bits of the zone attribute byte. generateZonesRel1 gives the
	 * remaining three bits empty captions.
	 */
	public final static String SUB_ZONES_ATTRIBUTI_ZONA_B0 = rb.getString("SUB_ZONES_ATTRIBUTI_ZONA_B0");
	public final static String SUB_ZONES_ATTRIBUTI_ZONA_B1 = rb.getString("SUB_ZONES_ATTRIBUTI_ZONA_B1");
	public final static String SUB_ZONES_ATTRIBUTI_ZONA_B2 = rb.getString("SUB_ZONES_ATTRIBUTI_ZONA_B2");
	public final static String SUB_ZONES_ATTRIBUTI_ZONA_B3 = rb.getString("SUB_ZONES_ATTRIBUTI_ZONA_B3");
	public final static String SUB_ZONES_ATTRIBUTI_ZONA_B4 = rb.getString("SUB_ZONES_ATTRIBUTI_ZONA_B4");
	
	/**
	 * Exit level, prealarm level and auto-bypass mode close the zone layout. The generator presets
	 * both levels to 0xff.
	 */
	public final static String SUB_ZONES_EXIT_LEVEL = rb.getString("SUB_ZONES_EXIT_LEVEL");
	public final static String SUB_ZONES_PREALARM_LEVEL = rb.getString("SUB_ZONES_PREALARM_LEVEL");
	public final static String SUB_ZONES_AUTO_BYPASS_MODE = rb.getString("SUB_ZONES_AUTO_BYPASS_MODE");

	
	
	// _IO_ext
	
	
	public final static int SEC_LARES_PERIPHERAL_START = 0;
	public final static String SEC_LARES_PERIPHERAL =  rb.getString("SEC_LARES_PERIPHERAL");
	/**
	 * Name of the ten-word array built by generatePanelPeripheralRel1. W0 to W9 caption its words
	 * in order.
	 */
	public final static String SUB_LARES_PERIPHERAL = rb.getString("SUB_LARES_PERIPHERAL");
	public final static String SUB_LARES_PERIPHERAL_W0 = rb.getString("SUB_LARES_PERIPHERAL_W0");
	public final static String SUB_LARES_PERIPHERAL_W1 = rb.getString("SUB_LARES_PERIPHERAL_W1");
	public final static String SUB_LARES_PERIPHERAL_W2 = rb.getString("SUB_LARES_PERIPHERAL_W2");
	public final static String SUB_LARES_PERIPHERAL_W3 = rb.getString("SUB_LARES_PERIPHERAL_W3");
	public final static String SUB_LARES_PERIPHERAL_W4 = rb.getString("SUB_LARES_PERIPHERAL_W4");
	public final static String SUB_LARES_PERIPHERAL_W5 = rb.getString("SUB_LARES_PERIPHERAL_W5");
	public final static String SUB_LARES_PERIPHERAL_W6 = rb.getString("SUB_LARES_PERIPHERAL_W6");
	public final static String SUB_LARES_PERIPHERAL_W7 = rb.getString("SUB_LARES_PERIPHERAL_W7");
	
	public final static String SUB_LARES_PERIPHERAL_W8 = rb.getString("SUB_LARES_PERIPHERAL_W8");
	public final static String SUB_LARES_PERIPHERAL_W9 = rb.getString("SUB_LARES_PERIPHERAL_W9");
	
	
	// OUT

	public final static int SEC_LARES_OUTPUTS_START = 0;


	/**
	 * Names of the output fields built by generateOutputsRel1. In that generator the description,
	 * filter and options fields are numbered 37 to 39 rather than continuing from 5.
	 */
	public final static String SEC_LARES_OUTPUTS =  rb.getString("SEC_LARES_OUTPUTS");
	public final static String SUB_LARES_OUTPUTS_MODE = rb.getString("SUB_LARES_OUTPUTS_MODE");
	public final static String SUB_LARES_OUTPUTS_POLARITY = rb.getString("SUB_LARES_OUTPUTS_POLARITY");
	public final static String SUB_LARES_OUTPUTS_T_ON = rb.getString("SUB_LARES_OUTPUTS_T_ON");
	public final static String SUB_LARES_OUTPUTS_T_OFF = rb.getString("SUB_LARES_OUTPUTS_T_OFF");
	public final static String SUB_LARES_OUTPUTS_MASCHERA_PARTIZIONI = rb.getString("SUB_LARES_OUTPUTS_MASCHERA_PARTIZIONI");
	public final static String SUB_LARES_OUTPUTS_DESCRIZIONE = rb.getString("SUB_LARES_OUTPUTS_DESCRIZIONE");
	
	
	public final static String SUB_LARES_OUTPUTS_FILTRO = rb.getString("SUB_LARES_OUTPUTS_FILTRO");
	public final static String SUB_LARES_OUTPUTS_OPZIONI = rb.getString("SUB_LARES_OUTPUTS_OPZIONI");
	
	/**
	 * Captions for two of the eight output option bits. The other six are blank.
	 */
	public final static String SUB_LARES_OUTPUTS_OPZIONI_B0 = rb.getString("SUB_LARES_OUTPUTS_OPZIONI_B0");
	public final static String SUB_LARES_OUTPUTS_OPZIONI_B1 = rb.getString("SUB_LARES_OUTPUTS_OPZIONI_B1");
	
	
	public final static int SEC_ARM_REQUESTS_START = 0;
	/**
	 * Arm request names. Each request carries 20 arm-mode bytes, as many as
	 * SEC_MAX_PARTITIONS_LEN.
	 */
	public final static String SEC_ARM_REQUESTS =  rb.getString("SEC_ARM_REQUESTS");
	public final static String SUB_ARM_REQUESTS_DESCRIPTION = rb.getString("SUB_ARM_REQUESTS_DESCRIPTION");
	public final static String SUB_ARM_REQUESTS_OPTIONS = rb.getString("SUB_ARM_REQUESTS_OPTIONS");
	public final static String SUB_ARM_REQUESTS_ARM_MODE = rb.getString("SUB_ARM_REQUESTS_ARM_MODE");
	
	public final static int SEC_PARTITIONS_START = 0;
	public final static int SEC_RT_PARTITIONS_START = 0;
	/**
	 * SEC_PARTITIONS names the 20 configured partitions. SEC_RT_PARTITIONS names the real-time
	 * ones, whose count follows the model's SEC_PARTITIONS_LEN instead.
	 */
	public final static String SEC_PARTITIONS =  rb.getString("SEC_PARTITIONS");
	public final static String SEC_RT_PARTITIONS =  rb.getString("SEC_RT_PARTITIONS");
	public final static String SUB_PARTITIONS_DESCRIPTION = rb.getString("SUB_PARTITIONS_DESCRIPTION");
	public final static String SUB_PARTITIONS_RELOAD_T_PREALLARME = rb.getString("SUB_PARTITIONS_RELOAD_T_PREALLARME");
	public final static String SUB_PARTITIONS_RELOAD_T_EXIT = rb.getString("SUB_PARTITIONS_RELOAD_T_EXIT");
	public final static String SUB_PARTITIONS_RELOAD_T_PREAVVISO = rb.getString("SUB_PARTITIONS_RELOAD_T_PREAVVISO");
	public final static String SUB_PARTITIONS_RELOAD_T_PATROL = rb.getString("SUB_PARTITIONS_RELOAD_T_PATROL");
	public final static String SUB_PARTITIONS_RELOAD_T_NEGLIGENZA = rb.getString("SUB_PARTITIONS_RELOAD_T_NEGLIGENZA");
	public final static String SUB_PARTITIONS_RELOAD_T_CICLO = rb.getString("SUB_PARTITIONS_RELOAD_T_CICLO");
	
	/**
	 * Maximum exit level. generatePartitionsRel1 presets it to 127.
	 */
	public final static String SUB_PARTITIONS_MAX_EXIT_LEVEL = rb.getString("SUB_PARTITIONS_MAX_EXIT_LEVEL");
	
	public final static String SUB_PARTITIONS_ATTRIBUTI = rb.getString("SUB_PARTITIONS_ATTRIBUTI");
	
	public final static String SUB_PARTITIONS_ATTRIBUTI_B0 = rb.getString("SUB_PARTITIONS_ATTRIBUTI_B0");
	public final static String SUB_PARTITIONS_ATTRIBUTI_B1 = rb.getString("SUB_PARTITIONS_ATTRIBUTI_B1");
	public final static String SUB_PARTITIONS_ATTRIBUTI_B2 = rb.getString("SUB_PARTITIONS_ATTRIBUTI_B2");
	

	/**
	 * The status, exit, prealarm, flags, push-status and patrol names belong only to the real-time
	 * partition layout. The configured layout ends at the attributes byte.
	 */
	public final static String SUB_PARTITIONS_STATUS = rb.getString("SUB_PARTITIONS_STATUS");
	public final static String SUB_PARTITIONS_EXIT_STATUS = rb.getString("SUB_PARTITIONS_EXIT_STATUS");
	public final static String SUB_PARTITIONS_PREALARM_STATUS = rb.getString("SUB_PARTITIONS_PREALARM_STATUS");

	public final static String SUB_PARTITIONS_FLAGS = rb.getString("SUB_PARTITIONS_FLAGS");
	
	/**
	 * Captions for the low eight of the 16 real-time partition flag bits. The high eight are left
	 * blank.
	 */
	public final static String SUB_PARTITIONS_FLAGS_B0 = rb.getString("SUB_PARTITIONS_FLAGS_B0");
	public final static String SUB_PARTITIONS_FLAGS_B1 = rb.getString("SUB_PARTITIONS_FLAGS_B1");
	public final static String SUB_PARTITIONS_FLAGS_B2 = rb.getString("SUB_PARTITIONS_FLAGS_B2");
	public final static String SUB_PARTITIONS_FLAGS_B3 = rb.getString("SUB_PARTITIONS_FLAGS_B3");
	public final static String SUB_PARTITIONS_FLAGS_B4 = rb.getString("SUB_PARTITIONS_FLAGS_B4");
	public final static String SUB_PARTITIONS_FLAGS_B5 = rb.getString("SUB_PARTITIONS_FLAGS_B5");
	public final static String SUB_PARTITIONS_FLAGS_B6 = rb.getString("SUB_PARTITIONS_FLAGS_B6");
	public final static String SUB_PARTITIONS_FLAGS_B7 = rb.getString("SUB_PARTITIONS_FLAGS_B7");
	
	
	public final static String SUB_PARTITIONS_PUSH_STATUS = rb.getString("SUB_PARTITIONS_PUSH_STATUS");

	
	public final static String SUB_PARTITIONS_RONDA = rb.getString("SUB_PARTITIONS_RONDA");

	// IN AND
	public final static int SEC_ZONES_IN_AND_START = 0;
	/**
	 * AND zone groups hold three zone words, a timer reload word and an attributes word.
	 */
	public final static String SEC_ZONES_IN_AND =  rb.getString("SEC_ZONES_IN_AND");
	public final static String SUB_ZONES_IN_AND_ZONES = rb.getString("SUB_ZONES_IN_AND_ZONES");
	public final static String SUB_ZONES_IN_AND_TIMER = rb.getString("SUB_ZONES_IN_AND_TIMER");
	public final static String SUB_ZONES_IN_AND_ATTRIBUTI = rb.getString("SUB_ZONES_IN_AND_ATTRIBUTI");
	public final static String SUB_ZONES_IN_AND_ATTRIBUTI_B0 = rb.getString("SUB_ZONES_IN_AND_ATTRIBUTI_B0");
	public final static String SUB_ZONES_IN_AND_ATTRIBUTI_B1 = rb.getString("SUB_ZONES_IN_AND_ATTRIBUTI_B1");
	
	// Rubrica
	public final static int SEC_RUBRICA_START = 0;
	/**
	 * Phonebook entries hold a label, a number, an e-mail address and a 16-bit options word. There
	 * are 100 of them (SEC_MAX_RUBRICA_LEN).
	 */
	public final static String SEC_RUBRICA =  rb.getString("SEC_RUBRICA");
	
	public final static String SUB_RUBRICA_NOME = rb.getString("SUB_RUBRICA_NOME");
	public final static String SUB_RUBRICA_NUMERO = rb.getString("SUB_RUBRICA_NUMERO");
	public final static String SUB_RUBRICA_EMAIL = rb.getString("SUB_RUBRICA_EMAIL");
	public final static String SUB_RUBRICA_OPZIONI = rb.getString("SUB_RUBRICA_OPZIONI");
	public final static String SUB_RUBRICA_OPZIONI_B0 = rb.getString("SUB_RUBRICA_OPZIONI_B0");
	public final static String SUB_RUBRICA_OPZIONI_B1 = rb.getString("SUB_RUBRICA_OPZIONI_B1");
	public final static String SUB_RUBRICA_OPZIONI_B2 = rb.getString("SUB_RUBRICA_OPZIONI_B2");
	public final static String SUB_RUBRICA_OPZIONI_B3 = rb.getString("SUB_RUBRICA_OPZIONI_B3");
	public final static String SUB_RUBRICA_OPZIONI_B4 = rb.getString("SUB_RUBRICA_OPZIONI_B4");
	public final static String SUB_RUBRICA_OPZIONI_B5 = rb.getString("SUB_RUBRICA_OPZIONI_B5");
	
	
	// GPRS
	public final static int SEC_GPRS_START = 0;
	/**
	 * GPRS settings, built twice by generateGPRSRel1: one section per SIM.
	 */
	public final static String SEC_GPRS =  rb.getString("SEC_GPRS");
	
	public final static String SUB_GPRS_APN = rb.getString("SUB_GPRS_APN");
	public final static String SUB_GPRS_USERNAME = rb.getString("SUB_GPRS_USERNAME");
	public final static String SUB_GPRS_PASSWORD = rb.getString("SUB_GPRS_PASSWORD");
	public final static String SUB_GPRS_DNS = rb.getString("SUB_GPRS_DNS");
	public final static String SUB_GPRS_SMTP = rb.getString("SUB_GPRS_SMTP");
	public final static String SUB_GPRS_SMTPUser = rb.getString("SUB_GPRS_SMTPUser");
	public final static String SUB_GPRS_SMTPPassword = rb.getString("SUB_GPRS_SMTPPassword");
	public final static String SUB_GPRS_MailFrom = rb.getString("SUB_GPRS_MailFrom");
	public final static String SUB_GPRS_MailTo = rb.getString("SUB_GPRS_MailTo");
	
	
	/**
	 * Captions for the four bytes of the GPRS DNS array.
	 */
	public final static String SUB_GPRS_DNS_BYTE0 = rb.getString("SUB_GPRS_DNS_BYTE0");
	public final static String SUB_GPRS_DNS_BYTE1 = rb.getString("SUB_GPRS_DNS_BYTE1");
	public final static String SUB_GPRS_DNS_BYTE2 = rb.getString("SUB_GPRS_DNS_BYTE2");
	public final static String SUB_GPRS_DNS_BYTE3 = rb.getString("SUB_GPRS_DNS_BYTE3");
	
	
	// SIM GSM OPTIONS
	public final static int SEC_GSM_SIM_OPTIONS_START = 0;
	/**
	 * SIM options, in two sections. performSendAllAction overwrites the PIN field with four 0xFF
	 * characters before every send it performs.
	 */
	public final static String SEC_GSM_SIM_OPTIONS =  rb.getString("SEC_GSM_SIM_OPTIONS");
	
	public final static String SUB_GSM_SIM_OPTIONS_PERIODO_CREDITO = rb.getString("SUB_GSM_SIM_OPTIONS_PERIODO_CREDITO");
	public final static String SUB_GSM_SIM_OPTIONS_STRINGA_INIZIALE = rb.getString("SUB_GSM_SIM_OPTIONS_STRINGA_INIZIALE");
	public final static String SUB_GSM_SIM_OPTIONS_SOGLIA = rb.getString("SUB_GSM_SIM_OPTIONS_SOGLIA");
	public final static String SUB_GSM_SIM_OPTIONS_MODALITA_RICHIESTA = rb.getString("SUB_GSM_SIM_OPTIONS_MODALITA_RICHIESTA");
	public final static String SUB_GSM_SIM_OPTIONS_CREDITO_STRINGA = rb.getString("SUB_GSM_SIM_OPTIONS_CREDITO_STRINGA");
	public final static String SUB_GSM_SIM_OPTIONS_CREDITO_NUMERO = rb.getString("SUB_GSM_SIM_OPTIONS_CREDITO_NUMERO");
	public final static String SUB_GSM_SIM_OPTIONS_SCADENZA_SIM = rb.getString("SUB_GSM_SIM_OPTIONS_SCADENZA_SIM");
	public final static String SUB_GSM_SIM_OPTIONS_PERIODO_SCADENZA = rb.getString("SUB_GSM_SIM_OPTIONS_PERIODO_SCADENZA");
	public final static String SUB_GSM_SIM_OPTIONS_STRINGA_SCADENZA = rb.getString("SUB_GSM_SIM_OPTIONS_STRINGA_SCADENZA");
	public final static String SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S = rb.getString("SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S");
	public final static String SUB_GSM_SIM_OPTIONS_TEL_NUMERO = rb.getString("SUB_GSM_SIM_OPTIONS_TEL_NUMERO");
	public final static String SUB_GSM_SIM_OPTIONS_IMEI = rb.getString("SUB_GSM_SIM_OPTIONS_IMEI");
	public final static String SUB_GSM_SIM_OPTIONS_PIN = rb.getString("SUB_GSM_SIM_OPTIONS_PIN");

    public static final String SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S_N1 = rb.getString("SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S_N1");
    public static final String SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S_N2 = rb.getString("SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S_N2");

//SECTION INFO  INI
    public static final int SEC_CUST_DATA_START = 0x0000;
    /**
     * Customer code and name. performSendAllAction refills both from the Devices record whenever
     * it runs, so the values kept in the section are replaced before a send.
     */
    public static final String SEC_CUST_DATA = rb.getString("SEC_CUST_DATA");
    public static final String SUB_CUST_DATA_CODE = rb.getString("SUB_CUST_DATA_CODE");
    public static final String SUB_CUST_DATA_NAME = rb.getString("SUB_CUST_DATA_NAME");

    public static final int SEC_VOCAL_FAT_START = 0x00;
    /**
     * Number of vocal FAT entries. initializeConstants sets it to 400, and isVocalMessageValid
     * derives the macro and guide ranges from it.
     */
    public int SEC_VOCAL_FAT_LEN = 0x00;
    public static final String SEC_VOCAL_FAT = rb.getString("SEC_VOCAL_FAT");
    public static final String SUB_VOCAL_FAT_DESCRIPTION = rb.getString("SUB_VOCAL_FAT_DESCRIPTION");
    /**
     * Start and end of a message in the 3 MB voice store. A FAT entry that is not default marks
     * [start, end] as used during allocation. The largest end bounds the region that
     * clearUnusedMessagesSpace keeps.
     */
    public static final String SUB_VOCAL_FAT_START = rb.getString("SUB_VOCAL_FAT_START");
    public static final String SUB_VOCAL_FAT_END = rb.getString("SUB_VOCAL_FAT_END");

    public static final int SEC_I18N_START = 0x00;
    /**
     * Language, date format and time format, held in one section built by
     * generateLanguageOptionsRel1.
     */
    public static final String SEC_I18N = rb.getString("SEC_I8N");
    public static final String SUB_I18N_LANGUAGE = rb.getString("SUB_I18N_LANGUAGE");
    public static final String SUB_I18N_DATE = rb.getString("SUB_I18N_DATE");
    public static final String SUB_I18N_TIME = rb.getString("SUB_I18N_TIME");

    public static final int SEC_VOCAL_OPTIONS_START = 0x0;
    /**
     * Voice dialer options: confirmation message, attempts, repetitions and eight option bits, six
     * of them captioned from the bundle.
     */
    public static final String SEC_VOCAL_OPTIONS = rb.getString("SEC_VOCAL_OPTIONS");
    public static final String SUB_VOCAL_OPTIONS_MESSAGE = rb.getString("SUB_VOCAL_OPTIONS_MESSAGE");
    public static final String SUB_VOCAL_OPTIONS_TRIALS = rb.getString("SUB_VOCAL_OPTIONS_TRIALS");
    public static final String SUB_VOCAL_OPTIONS_REPETITIONS = rb.getString("SUB_VOCAL_OPTIONS_REPETITIONS");
    public static final String SUB_VOCAL_OPTIONS_OPTIONS = rb.getString("SUB_VOCAL_OPTIONS_OPTIONS");
    public static final String SUB_VOCAL_OPTIONS_OPTIONS_B0 = rb.getString("SUB_VOCAL_OPTIONS_OPTIONS_B0");
    public static final String SUB_VOCAL_OPTIONS_OPTIONS_B1 = rb.getString("SUB_VOCAL_OPTIONS_OPTIONS_B1");
    public static final String SUB_VOCAL_OPTIONS_OPTIONS_B2 = rb.getString("SUB_VOCAL_OPTIONS_OPTIONS_B2");
    public static final String SUB_VOCAL_OPTIONS_OPTIONS_B3 = rb.getString("SUB_VOCAL_OPTIONS_OPTIONS_B3");
    public static final String SUB_VOCAL_OPTIONS_OPTIONS_B4 = rb.getString("SUB_VOCAL_OPTIONS_OPTIONS_B4");
    public static final String SUB_VOCAL_OPTIONS_OPTIONS_B5 = rb.getString("SUB_VOCAL_OPTIONS_OPTIONS_B5");

    public static final int SEC_INSTALLER_DATA_START = 0;
    /**
     * Installer name and info strings, 32 characters each.
     */
    public static final String SEC_INSTALLER_DATA = rb.getString("SEC_INSTALLER_DATA");
    public static final String SUB_INSTALLER_DATA_NAME = rb.getString("SUB_INSTALLER_DATA_NAME");
    public static final String SUB_INSTALLER_DATA_INFO = rb.getString("SUB_INSTALLER_DATA_INFO");

    public static final int SEC_ETHERNET_START = 0x0;
    /**
     * Ethernet settings in one section. performSendAllAction uses these names to reach the MAC
     * address and the option byte.
     */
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
    /**
     * Event fields: set and reset output bytes, destinations, timers, vocal messages, a three-byte
     * event code, an arm request and option bits. generateEventsRel1 and convert fill them with
     * 255, or 65535 for messages, before applying specific values.
     */
    public static final String SEC_EVENTS = rb.getString("SEC_EVENTS");
    public static final String SUB_EVENTS_SET_OUTPUT = rb.getString("SUB_EVENTS_SET_OUTPUT");
    public static final String SUB_EVENTS_RESET_OUTPUT = rb.getString("SUB_EVENTS_RESET_OUTPUT");
    public static final String SUB_EVENTS_DESTINATIONS = rb.getString("SUB_EVENTS_DESTINATIONS");
    public static final String SUB_EVENTS_TIMER = rb.getString("SUB_EVENTS_TIMER");
    public static final String SUB_EVENTS_VOCAL_MESSAGE = rb.getString("SUB_EVENTS_VOCAL_MESSAGE");
    public static final String SUB_EVENTS_EVENT_CODE = rb.getString("SUB_EVENTS_EVENT_CODE");
    public static final String SUB_EVENTS_ARM_REQUEST = rb.getString("SUB_EVENTS_ARM_REQUEST");
    public static final String SUB_EVENTS_OPTIONS = rb.getString("SUB_EVENTS_OPTIONS");
    public static final String SUB_EVENTS_OPTIONS_B0 = rb.getString("SUB_EVENTS_OPTIONS_B0");
    public static final String SUB_EVENTS_OPTIONS_B1 = rb.getString("SUB_EVENTS_OPTIONS_B1");
    public static final String SUB_EVENTS_OPTIONS_B2 = rb.getString("SUB_EVENTS_OPTIONS_B2");

    public static final int SEC_GSM_OPTIONS_START = 0x00; 
    /**
     * One 32-bit GSM option word; seven of its bits have captions.
     */
    public static final String SEC_GSM_OPTIONS = rb.getString("SEC_GSM_OPTIONS"); 
    public static final String SUB_GSM_OPTIONS_BITMASK = rb.getString("SUB_GSM_OPTIONS_BITMASK");
    public static final String SUB_GSM_OPTIONS_BITMASK_B00 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B00");
    public static final String SUB_GSM_OPTIONS_BITMASK_B01 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B01");
    public static final String SUB_GSM_OPTIONS_BITMASK_B02 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B02");
    public static final String SUB_GSM_OPTIONS_BITMASK_B03 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B03");
    public static final String SUB_GSM_OPTIONS_BITMASK_B04 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B04");
    public static final String SUB_GSM_OPTIONS_BITMASK_B05 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B05");
    public static final String SUB_GSM_OPTIONS_BITMASK_B06 = rb.getString("SUB_GSM_OPTIONS_BITMASK_B06");

    public static final int SEC_SCHEDULER_START = 0x00;   
    /**
     * Scheduler models: start and stop year, month, day and day of week, then
     * SEC_TIMERS_FOR_SCHEDULER_LEN (16) timer slots. Each date byte and slot defaults to 255.
     */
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
    /**
     * Scheduler timers: a time word and an arm request. sortSchedulerModels sets the time of a
     * timer that no model's slots point to back to 65535.
     */
    public static final String SEC_SCHEDULER_TIMERS = rb.getString("SEC_SCHEDULER_TIMERS"); 
    public static final String SUB_SCHEDULER_TIMERS_TIME = rb.getString("SUB_SCHEDULER_TIMERS_TIME");
    public static final String SUB_SCHEDULER_TIMERS_ARM_REQUEST = rb.getString("SUB_SCHEDULER_TIMERS_ARM_REQUEST");

    public static final int SEC_CODES_START = 0x00;
    /**
     * Codes and keys share the SUB_CODES_* field names below. Both groups have 128 sections.
     */
    public static final String SEC_CODES = rb.getString("SEC_CODES");

    public static final int SEC_KEYS_START = 0x00;
    public static final String SEC_KEYS = rb.getString("SEC_KEYS");

    public static final String SUB_CODES_DESCRIPTION = rb.getString("SUB_CODES_DESCRIPTION");
    public static final String SUB_CODES_PARTITION_MASK = rb.getString("SUB_CODES_PARTITION_MASK");
    public static final String SUB_CODES_SCHEDULE = rb.getString("SUB_CODES_SCHEDULE");
    public static final String SUB_CODES_REMAINING_USES = rb.getString("SUB_CODES_REMAINING_USES");
    public static final String SUB_CODES_FLAGS = rb.getString("SUB_CODES_FLAGS");
    public static final String SUB_CODES_FLAGS_B0 = rb.getString("SUB_CODES_FLAGS_B0");
    public static final String SUB_CODES_FLAGS_B1 = rb.getString("SUB_CODES_FLAGS_B1");
    public static final String SUB_CODES_FLAGS_B2 = rb.getString("SUB_CODES_FLAGS_B2");
    public static final String SUB_CODES_FLAGS_B3 = rb.getString("SUB_CODES_FLAGS_B3");
    public static final String SUB_CODES_FLAGS_B4 = rb.getString("SUB_CODES_FLAGS_B4");
    public static final String SUB_CODES_FLAGS_B5 = rb.getString("SUB_CODES_FLAGS_B5");

    public static final int SEC_PINS_START = 0x00;
    public static final String SEC_PINS = rb.getString("SEC_PINS");
    /**
     * PINs: one six-byte array per code, 128 sections.
     */
    public static final String SUB_PINS_PIN = rb.getString("SUB_PINS_PIN");

    public static final int SEC_RFID_START = 0x00;
    public static final String SEC_RFID = rb.getString("SEC_RFID");
    /**
     * RFID codes: one eight-byte array per key, 128 sections.
     */
    public static final String SUB_RFID_CODE = rb.getString("SUB_RFID_CODE");

    public static final int SEC_RT_ZONES_START = 0x00;
    // - REALTIME ZONES ---------------------------
    public static final String SEC_RT_ZONES = rb.getString("SEC_RT_ZONES"); 
    /**
     * Real-time zone field names. Flags B0 to B15 caption the 16-bit flags word, and B16 spills
     * into bit 0 of the spare byte that follows it.
     */
    public static final String SUB_RT_ZONES_STATUS = rb.getString("SUB_RT_ZONES_STATUS");
    public static final String SUB_RT_ZONES_FLAGS = rb.getString("SUB_RT_ZONES_FLAGS");
    public static final String SUB_RT_ZONESINTERNAL_STATUS = rb.getString("SUB_RT_ZONESINTERNAL_STATUS");
    public static final String SUB_RT_ZONES_PARTITION_MASK = rb.getString("SUB_RT_ZONES_PARTITION_MASK");
    public static final String SUB_RT_ZONES_EXIT_LEVEL = rb.getString("SUB_RT_ZONES_EXIT_LEVEL");
    public static final String SUB_RT_ZONES_PREALARM_LEVEL = rb.getString("SUB_RT_ZONES_PREALARM_LEVEL");
    public static final String SUB_RT_ZONES_AND_GROUP_ID = rb.getString("SUB_RT_ZONES_AND_GROUP_ID");
    public static final String SUB_RT_ZONES_AUTOBYPASS = rb.getString("SUB_RT_ZONES_AUTOBYPASS");
    public static final String SUB_RT_ZONES_CICLI = rb.getString("SUB_RT_ZONES_CICLI");
    public static final String SUB_RT_ZONES_CICLI_RIMASTI = rb.getString("SUB_RT_ZONES_CICLI_RIMASTI");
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
    // - REALTIME OUTPUTS ---------------------------
    public static final String SEC_RT_OUTPUTS = rb.getString("SEC_RT_OUTPUTS"); 
    /**
     * Real-time output fields: duration and off-time reloads, activation counter, set/reset value
     * and six flag bits.
     */
    public static final String SUB_RT_OUTPUTS_RELOAD_DURATA = rb.getString("SUB_RT_OUTPUTS_RELOAD_DURATA");
    public static final String SUB_RT_OUTPUTS_RELOAD_T_OFF = rb.getString("SUB_RT_OUTPUTS_RELOAD_T_OFF");
    public static final String SUB_RT_OUTPUTS_CNT_ATTIVAZIONE = rb.getString("SUB_RT_OUTPUTS_CNT_ATTIVAZIONE");
    public static final String SUB_RT_OUTPUTS_VAL_SET_RESET = rb.getString("SUB_RT_OUTPUTS_VAL_SET_RESET");
    ////////////////////////////////////////////////////////////////////
    
    //Sezione SUB_RT_OUTPUTS
    public static final String SUB_RT_OUTPUTS_FLAGS = rb.getString("SUB_RT_OUTPUTS_FLAGS");
    public static final String SUB_RT_OUTPUTS_FLAGS_B0 = rb.getString("SUB_RT_OUTPUTS_FLAGS_B0");
    public static final String SUB_RT_OUTPUTS_FLAGS_B1 = rb.getString("SUB_RT_OUTPUTS_FLAGS_B1");
    public static final String SUB_RT_OUTPUTS_FLAGS_B2 = rb.getString("SUB_RT_OUTPUTS_FLAGS_B2");
    public static final String SUB_RT_OUTPUTS_FLAGS_B3 = rb.getString("SUB_RT_OUTPUTS_FLAGS_B3");
    public static final String SUB_RT_OUTPUTS_FLAGS_B4 = rb.getString("SUB_RT_OUTPUTS_FLAGS_B4");
    public static final String SUB_RT_OUTPUTS_FLAGS_B5 = rb.getString("SUB_RT_OUTPUTS_FLAGS_B5");
    
    //Sezione SEC_OPTIONS
    public static final int SEC_OPTIONS_START=0;
    // settings
    public static final String SEC_OPTIONS = rb.getString("SEC_OPTIONS");
    /**
     * Panel options: mains-loss timer, a 16-bit warnings mask whose first ten bits have captions,
     * the first periodic check stored as a timestamp, and the check period.
     */
    public static final String SUB_OPTIONS_TIMER_NO_MAINS = rb.getString("SUB_OPTIONS_TIMER_NO_MAINS");
    public static final String SUB_OPTIONS_WARNINGS =  rb.getString("SUB_OPTIONS_WARNINGS");
    public static final String SUB_OPTIONS_WARNING_B0  = 	rb.getString("SUB_OPTIONS_WARNING_B0");     // Trouble di Rete
    public static final String SUB_OPTIONS_WARNING_B1  = 	rb.getString("SUB_OPTIONS_WARNING_B1");    // Trouble Batteria
    public static final String SUB_OPTIONS_WARNING_B2  = 	rb.getString("SUB_OPTIONS_WARNING_B2");     // Memoria di massa non disponibile
    public static final String SUB_OPTIONS_WARNING_B3  = 	rb.getString("SUB_OPTIONS_WARNING_B3");    // Errore di tamper con cavallo su 100ohms
    public static final String SUB_OPTIONS_WARNING_B4  = 	rb.getString("SUB_OPTIONS_WARNING_B4");    // Troppi periferiche collegate o quantita di periferiche cambiata
    public static final String SUB_OPTIONS_WARNING_B5  = 	rb.getString("SUB_OPTIONS_WARNING_B5");
    public static final String SUB_OPTIONS_WARNING_B6  = 	rb.getString("SUB_OPTIONS_WARNING_B6");
    public static final String SUB_OPTIONS_WARNING_B7  = 	rb.getString("SUB_OPTIONS_WARNING_B7");
    public static final String SUB_OPTIONS_WARNING_B8  = 	rb.getString("SUB_OPTIONS_WARNING_B8");
    public static final String SUB_OPTIONS_WARNING_B9  = 	rb.getString("SUB_OPTIONS_WARNING_B9");
    public static final String SUB_OPTIONS_FIRST_PERIODIC=	rb.getString("SUB_OPTIONS_FIRST_PERIODIC");
    public static final String SUB_OPTIONS_PERIODIC_PERIOD=	rb.getString("SUB_OPTIONS_PERIODIC_PERIOD");
    
    
    //Sezione SUB_RT_PERIPHERALS
    public static final int SEC_RT_PERIPHERALS_START=0;
    /**
     * Real-time peripherals: serial number, address, flash index and three flag bits, over 144
     * sections (SEC_PERIPHERAL_TOTAL_LEN).
     */
    public static final String SEC_RT_PERIPHERALS= rb.getString("SEC_RT_PERIPHERALS");
    public static final String SUB_RT_PERIPHERALS_SN= rb.getString("SUB_RT_PERIPHERALS_SN");
    public static final String SUB_RT_PERIPHERALS_ADDRESS= rb.getString("SUB_RT_PERIPHERALS_ADDRESS");
    public static final String SUB_RT_PERIPHERALS_INDEX= rb.getString("SUB_RT_PERIPHERALS_INDEX"); //Index
    public static final String SUB_RT_PERIPHERALS_FLAGS= rb.getString("SUB_RT_PERIPHERALS_FLAGS");//Flags
    public static final String SUB_RT_PERIPHERALS_FLAGS_B0= rb.getString("SUB_RT_PERIPHERALS_FLAGS_B0");
    public static final String SUB_RT_PERIPHERALS_FLAGS_B1= rb.getString("SUB_RT_PERIPHERALS_FLAGS_B1");
    public static final String SUB_RT_PERIPHERALS_FLAGS_B2= rb.getString("SUB_RT_PERIPHERALS_FLAGS_B2");

 
    //Sezione SUB_LOGGER
    public static final int SEC_LOGGER_START=0;
    /**
     * Logger records: 2048 sections, each with a timestamp, an event id and type, a generator, a
     * means word and a mask.
     */
    public static final String SEC_LOGGER = rb.getString("SEC_LOGGER");
    public static final String SUB_LOGGER_TIMESTAMP = rb.getString("SUB_LOGGER_TIMESTAMP");  //Year	Month	Day	TimeH	TimeM
    public static final String SUB_LOGGER_EVENT_ID= rb.getString("SUB_LOGGER_EVENT_ID");
    public static final String SUB_LOGGER_EVENT_TYPE= rb.getString("SUB_LOGGER_EVENT_TYPE");
    public static final String SUB_LOGGER_GENERATOR= rb.getString("SUB_LOGGER_GENERATOR");
    public static final String SUB_LOGGER_MEAN= rb.getString("SUB_LOGGER_MEAN");
    public static final String SUB_LOGGER_MASK= rb.getString("SUB_LOGGER_MASK");


   //Sezione SUB_TIMERS
    public static final int SEC_TIMERS_START=0;
    /**
     * Timer reloads: one word per timer, 32 timers (SEC_MAX_TIMERS_LEN).
     */
    public static final String SEC_TIMERS = rb.getString("SEC_TIMERS");
    public static final String SUB_TIMERS_RELOAD = rb.getString("SUB_TIMERS_RELOAD");//TimeH	TimeM	TimeH	TimeM



  // Sezione SUB_ETHERNET_EXT
    public static final int SEC_ETHERNET_EXT_START=0;
    /**
     * Extended Ethernet settings: option bits, HTTP and HTTPS ports, sender address, dynamic DNS
     * service fields, the check host and port, and the external address.
     */
    public static final String SEC_ETHERNET_EXT= rb.getString("SEC_ETHERNET_EXT");
    public static final String SUB_ETHERNET_EXT_OPTS= rb.getString("SUB_ETHERNET_EXT_OPTS");
    public static final String SUB_ETHERNET_EXT_OPTS_B0= rb.getString("SUB_ETHERNET_EXT_OPTS_B0");
    public static final String SUB_ETHERNET_EXT_HTTP_PORT= rb.getString("SUB_ETHERNET_EXT_HTTP_PORT");
    public static final String SUB_ETHERNET_EXT_HTTPS_PORT= rb.getString("SUB_ETHERNET_EXT_HTTPS_PORT");
    public static final String SUB_ETHERNET_EXT_EMAIL_FROM= rb.getString("SUB_ETHERNET_EXT_EMAIL_FROM");
    public static final String SUB_ETHERNET_EXT_DYN_SERVICE= rb.getString("SUB_ETHERNET_EXT_DYN_SERVICE");
    public static final String SUB_ETHERNET_EXT_DYN_SERVICE_PORT= rb.getString("SUB_ETHERNET_EXT_DYN_SERVICE_PORT");
    public static final String SUB_ETHERNET_EXT_DYN_HOST= rb.getString("SUB_ETHERNET_EXT_DYN_HOST");
    public static final String SUB_ETHERNET_EXT_DYN_USER= rb.getString("SUB_ETHERNET_EXT_DYN_USER");
    public static final String SUB_ETHERNET_EXT_DYN_PASSWORD= rb.getString("SUB_ETHERNET_EXT_DYN_PASSWORD");
    public static final String SUB_ETHERNET_EXT_DYN_CHECK_IP= rb.getString("SUB_ETHERNET_EXT_DYN_CHECK_IP");
    public static final String SUB_ETHERNET_EXT_DYN_CHECK_PORT= rb.getString("SUB_ETHERNET_EXT_DYN_CHECK_PORT");
    public static final String SUB_ETHERNET_EXT_EXTERNAL_IP= rb.getString("SUB_ETHERNET_EXT_EXTERNAL_IP");
    
    //Sezione SUB_PONTIS_DATA
    public static final int SEC_PONTIS_START=0;
    /**
     * Two sections, one per PER_MAX_TOTAL_PONTIS. Each holds a ring count, DTMF duration and
     * pause, four option bits and a 32-bit field named by SUB_PONTIS_UNUSED.
     */
    public static final String SEC_PONTIS = rb.getString("SEC_PONTIS");
    public static final String SUB_PONTIS_SQUILLI = rb.getString("SUB_PONTIS_SQUILLI");
    public static final String SUB_PONTIS_DURATA_DTMF= rb.getString("SUB_PONTIS_DURATA_DTMF");
    public static final String SUB_PONTIS_PAUSA_DTMF= rb.getString("SUB_PONTIS_PAUSA_DTMF");
    public static final String SUB_PONTIS_OPZIONI = rb.getString("SUB_PONTIS_OPZIONI");
    public static final String SUB_PONTIS_UNUSED = rb.getString("SUB_PONTIS_UNUSED");
    public static final String SUB_PONTIS_OPZIONI_B0 = rb.getString("SUB_PONTIS_OPZIONI_B0");
    public static final String SUB_PONTIS_OPZIONI_B1 = rb.getString("SUB_PONTIS_OPZIONI_B1");
    public static final String SUB_PONTIS_OPZIONI_B2 = rb.getString("SUB_PONTIS_OPZIONI_B2");
    public static final String SUB_PONTIS_OPZIONI_B3 = rb.getString("SUB_PONTIS_OPZIONI_B3");
    

  // Sezione SUB_VOLO_DATA
    public static final int SEC_VOLO_START=0;
    /**
     * Twenty sections, one per PER_MAX_TOTAL_VOLO. Each holds a 32-bit mask and five captioned
     * colour option bits.
     */
    public static final String SEC_VOLO= rb.getString("SEC_VOLO");
    public static final String SUB_VOLO_MASK= rb.getString("SUB_VOLO_MASK");
    
    public static final String SUB_VOLO_OPTS= rb.getString("SUB_VOLO_OPTS");
    public static final String SUB_VOLO_OPTS_VERDE_B0= rb.getString("SUB_VOLO_OPTS_VERDE_B0");
    public static final String SUB_VOLO_OPTS_ROSSO_B1= rb.getString("SUB_VOLO_OPTS_ROSSO_B1");
    public static final String SUB_VOLO_OPTS_BIANCO_B2= rb.getString("SUB_VOLO_OPTS_BIANCO_B2");
    public static final String SUB_VOLO_OPTS_BLU_B3= rb.getString("SUB_VOLO_OPTS_BLU_B3");
    public static final String SUB_VOLO_OPTS_GIALLO_B4= rb.getString("SUB_VOLO_OPTS_GIALLO_B4");
    


    //Sezione SUB_LARES_RUNTIME
    public static final int SEC_LARES_RUNTIME_START=0;
    /**
     * Runtime status fields: two credits, two expiry values, battery and mains readings, operator
     * name and signal level.
     */
    public static final String SEC_LARES_RUNTIME= rb.getString("SEC_LARES_RUNTIME");
    public static final String SUB_LARES_RUNTIME_CREDIT_1= rb.getString("SUB_LARES_RUNTIME_CREDIT_1");
    public static final String SUB_LARES_RUNTIME_CREDIT_2= rb.getString("SUB_LARES_RUNTIME_CREDIT_2");
    public static final String SUB_LARES_RUNTIME_EXPIRY_1= rb.getString("SUB_LARES_RUNTIME_EXPIRY_1");
    public static final String SUB_LARES_RUNTIME_EXPIRY_2= rb.getString("SUB_LARES_RUNTIME_EXPIRY_2");
    public static final String SUB_LARES_RUNTIME_BATTERY= rb.getString("SUB_LARES_RUNTIME_BATTERY");
    public static final String SUB_LARES_RUNTIME_MAINS= rb.getString("SUB_LARES_RUNTIME_MAINS");
    public static final String SUB_LARES_RUNTIME_OPERATORE= rb.getString("SUB_LARES_RUNTIME_OPERATORE");
    public static final String SUB_LARES_RUNTIME_SIGNAL= rb.getString("SUB_LARES_RUNTIME_SIGNAL");
    

    //Sezione SUB_LARES_WARNINGS
    public static final int SEC_LARES_WARNINGS_START=0;
    /**
     * A single 16-bit runtime warnings word with ten captioned bits.
     */
    public static final String SEC_LARES_WARNINGS= rb.getString("SEC_LARES_WARNINGS");
    public static final String SUB_LARES_WARNINGS_WARNINGS= rb.getString("SUB_LARES_WARNINGS_WARNINGS");
    public static final String SUB_LARES_WARNINGS_WARNINGS_B0= rb.getString("SUB_LARES_WARNINGS_WARNINGS_B0");
    public static final String SUB_LARES_WARNINGS_WARNINGS_B1= rb.getString("SUB_LARES_WARNINGS_WARNINGS_B1");
    public static final String SUB_LARES_WARNINGS_WARNINGS_B2= rb.getString("SUB_LARES_WARNINGS_WARNINGS_B2");
    public static final String SUB_LARES_WARNINGS_WARNINGS_B3= rb.getString("SUB_LARES_WARNINGS_WARNINGS_B3");
    public static final String SUB_LARES_WARNINGS_WARNINGS_B4= rb.getString("SUB_LARES_WARNINGS_WARNINGS_B4");
    public static final String SUB_LARES_WARNINGS_WARNINGS_B5= rb.getString("SUB_LARES_WARNINGS_WARNINGS_B5");
    public static final String SUB_LARES_WARNINGS_WARNINGS_B6= rb.getString("SUB_LARES_WARNINGS_WARNINGS_B6");
    public static final String SUB_LARES_WARNINGS_WARNINGS_B7= rb.getString("SUB_LARES_WARNINGS_WARNINGS_B7");
    public static final String SUB_LARES_WARNINGS_WARNINGS_B8= rb.getString("SUB_LARES_WARNINGS_WARNINGS_B8");
    public static final String SUB_LARES_WARNINGS_WARNINGS_B9= rb.getString("SUB_LARES_WARNINGS_WARNINGS_B9");

      //Sezione SUB_GPRS_REMOTE_DATA
    public static final int SEC_GPRS_REMOTE_START=0;
    /**
     * GPRS remote assistance settings. This group and the remote assistance group exist only in
     * the list that InitRel2 builds.
     */
    public static final String SEC_GPRS_REMOTE= rb.getString("SEC_GPRS_REMOTE");
    public static final String SUB_GPRS_REMOTE_OPTIONS= rb.getString("SUB_GPRS_REMOTE_OPTIONS");
    public static final String SUB_GPRS_REMOTE_OPTIONS_B0= rb.getString("SUB_GPRS_REMOTE_OPTIONS_B0");
    public static final String SUB_GPRS_REMOTE_SERVER_PORT= rb.getString("SUB_GPRS_REMOTE_SERVER_PORT");
    public static final String SUB_GPRS_REMOTE_CLIENT_PORT= rb.getString("SUB_GPRS_REMOTE_CLIENT_PORT");
    public static final String SUB_GPRS_REMOTE_DYN_SERVICE= rb.getString("SUB_GPRS_REMOTE_DYN_SERVICE");
    public static final String SUB_GPRS_REMOTE_DYN_PORT= rb.getString("SUB_GPRS_REMOTE_DYN_PORT");
    public static final String SUB_GPRS_REMOTE_DYN_HOST= rb.getString("SUB_GPRS_REMOTE_DYN_HOST");
    public static final String SUB_GPRS_REMOTE_DYN_USER= rb.getString("SUB_GPRS_REMOTE_DYN_USER");
    public static final String SUB_GPRS_REMOTE_DYN_PASSWORD= rb.getString("SUB_GPRS_REMOTE_DYN_PASSWORD");
    
 

    //Sezione SUB_REMOTE_ASSISTANCE_DATA
    public static final int SEC_REMOTE_ASSISTANCE_START=0;
    /**
     * Remote assistance options and three timeouts. Only the GPRS timeout gets a default, 50.
     */
    public static final String SEC_REMOTE_ASSISTANCE= rb.getString("SEC_REMOTE_ASSISTANCE");
    public static final String SUB_REMOTE_ASSISTANCE_OPTS= rb.getString("SUB_REMOTE_ASSISTANCE_OPTS");
    public static final String SUB_REMOTE_ASSISTANCE_OPTS_B0= rb.getString("SUB_REMOTE_ASSISTANCE_OPTS_B0");
    public static final String SUB_REMOTE_ASSISTANCE_OPTS_B1= rb.getString("SUB_REMOTE_ASSISTANCE_OPTS_B1");
    public static final String SUB_REMOTE_ASSISTANCE_OPTS_B2= rb.getString("SUB_REMOTE_ASSISTANCE_OPTS_B2");
    public static final String SUB_REMOTE_ASSISTANCE_GPRS_TIMEOUT= rb.getString("SUB_REMOTE_ASSISTANCE_GPRS_TIMEOUT");
    public static final String SUB_REMOTE_ASSISTANCE_PSTN_TIMEOUT= rb.getString("SUB_REMOTE_ASSISTANCE_PSTN_TIMEOUT");
    public static final String SUB_REMOTE_ASSISTANCE_ETH_TIMEOUT= rb.getString("SUB_REMOTE_ASSISTANCE_ETH_TIMEOUT");




// Dichiarazioni quantità Release
    private final String REL0_0="0.00";
    private final String REL1_0="1.00";
    private final String REL1_1="1.1.x";
    private final String CURRENT_RELEASE=REL1_1;
    private final int NOT_REL=0;
    private final int REL0_0N=1;
    private final int REL1_0N=2;
    private final int REL1_1N=3;
    private final int REL_MAX=Integer.MAX_VALUE;
    

    

 //Costanti per valutazioni su modelli
    
    
    public static final int IS_LARES_16=0;
    public static final int IS_LARES_48=1;
    public static final int IS_LARES_48IP=2;
    public static final int IS_LARES_128IP=3;
    public static final int IS_LARES_16IP=4;
    public static final int IS_LARES_GENERIC=255;

    
 // Default thresholds for the zone input types
    
    public static final int CONST_NO_THR_MIN = 222;
    public static final int CONST_NO_THR_LOW = CONST_NO_THR_MIN+1;
    public static final int CONST_NO_THR_MED = CONST_NO_THR_MIN+2;
    public static final int CONST_NO_THR_MAX = CONST_NO_THR_MIN+3;

    public static final int CONST_NC_THR_MIN = 25;
    public static final int CONST_NC_THR_LOW = CONST_NC_THR_MIN+1;
    public static final int CONST_NC_THR_MED = CONST_NC_THR_MIN+1;
    public static final int CONST_NC_THR_MAX = CONST_NC_THR_MIN+1;

    public static final int CONST_SB_THR_MIN = 148;
    public static final int CONST_SB_THR_LOW = CONST_SB_THR_MIN+1;
    public static final int CONST_SB_THR_MED = CONST_SB_THR_MIN+2;
    public static final int CONST_SB_THR_MAX = 200;
    
    public static final int CONST_2B_THR_MIN = 50;
    public static final int CONST_2B_THR_LOW = 154;
    public static final int CONST_2B_THR_MED = 225;
    public static final int CONST_2B_THR_MAX = 227;

    public static final int CONST_3B_THR_MIN = 50;
    public static final int CONST_3B_THR_LOW = 123;
    public static final int CONST_3B_THR_MED = 154;
    public static final int CONST_3B_THR_MAX = 225;
    
    
    /**
     * Per-model code and key counts set by initializeConstants. The code, PIN, key and RFID groups
     * are sized by SEC_CODES_TOTAL_LEN and SEC_KEYS_TOTAL_LEN (128) instead.
     */
    public int SEC_CODES_LEN;
    public int SEC_KEYS_LEN;

    /**
     * Static upper bounds shared by every instance. Each run of initializeConstants writes the
     * same values. The configuration generators size their groups by these bounds, so those groups
     * hold the same number of sections for every model.
     */
    public static int SEC_MAX_ZONES_LEN;
    public static int SEC_MAX_TIMERS_LEN;
    public static int SEC_MAX_PARTITIONS_LEN;
    public static int SEC_MAX_RUBRICA_LEN;
    public static int SEC_MAX_CODES_LEN;
    public static int SEC_MAX_KEYS_LEN;
    public static int SEC_MAX_AND_ZONES_LEN;
    public static int SEC_MAX_OUTPUTS_LEN;
    public static int SEC_MAX_LOGGER_LEN;
    public static int SEC_MAX_ARM_REQUESTS_LEN;

    /**
     * True while the synchronization wizard works on this panel. performLoadAllAction then reads
     * into the synch copy, and propertyChange skips the automatic voice-message read.
     */
    private boolean synchronizing=false;
    private boolean dataLoaded;
    
// Funzioni del modulo GCS
    public static final int MOD_FUNZ_STANDARD=32;
    public static final int MOD_FUNZ_STANDARD_0_10=33;
    public static final int MOD_FUNZ_SHOCK_DETECTOR=34;
    public static final int MOD_FUNZ_ROLLER_BLIND=35;
    public static final int MOD_FUNZ_DIGITAL_OUTPUT=36;
    public static final int MOD_FUNZ_PWM_OUTPUT=37;
   
   
 //Definizione delle azioni di arm disarm
   public static final int ARM_REQ_NO_ACTION=0;
   public static final int ARM_REQ_ARM=1;
   public static final int ARM_REQ_ARM_INSTANT=2;
   public static final int ARM_REQ_DISARM=3;
   public static final int ARM_REQ_TOGGLE=4;
   
   
   
    /**
     * Zone range codes 16 to 20 (0x10 to 0x14). These are the values getRangeCaption and
     * getRangeColor switch on and the values held in the balancing bytes. ZONE_CICLI_INFINITI
     * equals the 0xff that the zone generators write into the cycles field.
     */
    public static final int ZONA_RIPOSO = 16;
    public static final int ZONA_CC = 17;
    public static final int ZONA_SABOTAGGIO = 18;
    public static final int ZONA_MASK = 19;
    public static final int ZONA_ALLARME = 20;
    public static final int ZONE_CICLI_INFINITI = 255;
    
    /**
     * Vocal message types used by addTTSMessageToFAT and isVocalMessageValid. Together with
     * MESSAGE_TYPE_VOCAL_GUIDE (5), they select a range of FAT indexes.
     */
    public static final int MESSAGE_TYPE_ZONE = 1;
    public static final int MESSAGE_TYPE_PARTITION = 2;
    public static final int MESSAGE_TYPE_USER = 3;
    public static final int MESSAGE_TYPE_MACROS = 4;
    
    public void setSectionGroups(ArrayList<GeneralSectionGroup> sections) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void loadData() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void setDataLoaded(boolean dataLoaded) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public boolean isDataLoaded() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Delegates to the assigned scene, so a scene is required. The constructors without one leave
     * _assignedScene null, and this call then throws NullPointerException.
     */
    public void saveSceneData() {
        getScene().SaveData();
    }

    /**
     * Input wiring types handled by setZonePolarity. ZONE_CUSTOM has no case there, so choosing it
     * leaves the thresholds and balancing bytes unchanged.
     */
    public enum ZONE_POLARITY{
        ZONE_NA,
        ZONE_NC,
        ZONE_BIL,
        ZONE_2BIL,
        ZONE_3BIL,
        ZONE_BIL_TAMPER,
        ZONE_CUSTOM
    }

    /**
     * Built by InitRel1 or InitRel2. Its order is fixed because the getters fetch groups by
     * position: getZones is element 0, and getRemoteAssistance is element 46.
     */
    private ArrayList<GeneralSectionGroup> _sections = null;
    public static final int MESSAGE_TYPE_VOCAL_GUIDE = 0x05;
    /**
     * LEN_VOCAL_GUIDE (30) and LEN_MACROS (10) equal the 30 and 10 that isVocalMessageValid
     * subtracts from SEC_VOCAL_FAT_LEN. Those offsets place the macro and guide ranges at the top
     * of the FAT.
     */
    public static final int LEN_VOCAL_GUIDE = 30;
    public static final int LEN_MACROS = 10;
    /**
     * Release string. Only the (release, scene, type) constructor sets it at construction; the
     * other constructors leave it null until setVersion is called.
     */
    private String version;
    private CustomScene _assignedScene;

    /**
     * Link assignment. setAssignedComPort(null) also clears the address, and internalReadMessages
     * clears the COM port when it finishes.
     */
    private String _assignedCom;
    private InetAddress _assignedIP;
    private int _assignedPort;

    /**
     * The scene must be a CustomScene; any other Scene fails the cast with ClassCastException.
     */
    public void assignScene(Scene scene) {
        _assignedScene = (CustomScene) scene;
    }

    public void closeScene() {
        _assignedScene.getParent().close();
    }
    
    /**
     * Ignores the third flag and calls the two-argument overload.
     */
    public void performLoadAllAction(PropertyChangeListener pcs, boolean asynch, boolean shoouldLoadPinsTagsWs) {
        performLoadAllAction(pcs, asynch);
    }


    /**
     * Device record. Its customer id and name build the point-to-point key and the voice-store
     * file name. performSendAllAction copies its customer code and name into the customer-data
     * group.
     */
    private Devices data;
    /**
     * Panel model code (see the IS_LARES_* constants). initializeConstants uses it to choose the
     * table sizes.
     */
    private int PanelType = 255;
    /**
     * Model-dependent counts set by initializeConstants. SEC_AND_ZONES_LEN, SEC_PERIPHERAL_LEN,
     * SEC_EVENTS_LEN and the scheduler counts are derived after the model switch.
     */
    public int SEC_ZONES_LEN = 0;
    public int SEC_OUTPUTS_LEN = 0;
    public int SEC_PARTITIONS_LEN = 0;
    public int SEC_ARM_REQUESTS_LEN = 0;
    public int SEC_AND_ZONES_LEN = 0;
    public int SEC_RUBRICA_LEN = 0;
    public int SEC_PERIPHERAL_LEN = 0;

    public int SEC_TIMERS_LEN = 0;
    public int SEC_FUSES_LEN = 0;
    public int SEC_EVENTS_LEN = 0;
    public int SEC_SCHEDULER_LEN = 0;
    public int SEC_TIMERS_FOR_SCHEDULER_LEN = 0;
    public int SEC_SCHEDULER_TIMERS_LEN = 0;
    public int SEC_CODES_TOTAL_LEN = 0;
    public int SEC_KEYS_TOTAL_LEN = 0;
    public int SEC_VIRTUAL_KEYPADS_LEN = 0;

    //peripherals
    public int PER_MAX_AUXI;
    public int PER_MAX_ERGO;
    public int PER_MAX_GEMINO;
    public int PER_MAX_PONTIS;
    public int PER_MAX_IMAGO;
    public int PER_MAX_RADIUS;
    public int PER_MAX_DIVIDE;
    public int PER_MAX_VOLO;



    /**
     * Absolute peripheral limits; their sum is SEC_PERIPHERAL_TOTAL_LEN.
     */
    public static final int PER_MAX_TOTAL_AUXI = 40;
    public static final int PER_MAX_TOTAL_ERGO = 20;
    public static final int PER_MAX_TOTAL_GEMINO = 2;
    public static final int PER_MAX_TOTAL_PONTIS = 2;
    public static final int PER_MAX_TOTAL_IMAGO = 20;
    public static final int PER_MAX_TOTAL_RADIUS = 20;
    public static final int PER_MAX_TOTAL_DIVIDE = 20;
    public static final int PER_MAX_TOTAL_VOLO = 20;

    /**
     * 40 + 20 + 2 + 20 + 2 + 20 + 20 + 20 = 144. This is the number of sections that the
     * peripheral map, real-time peripheral and revision generators build as literals.
     */
    public static final int SEC_PERIPHERAL_TOTAL_LEN = (PER_MAX_TOTAL_AUXI + PER_MAX_TOTAL_ERGO  + PER_MAX_TOTAL_GEMINO
                                                      + PER_MAX_TOTAL_IMAGO + PER_MAX_TOTAL_PONTIS  + PER_MAX_TOTAL_RADIUS
                                                      + PER_MAX_TOTAL_DIVIDE + PER_MAX_TOTAL_VOLO);


    /**
     * Zones per AND group. generateAndZonesRel1 builds three zone words per group.
     */
    public static final int MAX_NUM_ZONES_IN_GROUP = 3;

    /**
     * Created by initializeConstants. It supplies SEC_EVENTS_LEN, the range bounds used by
     * generateEventsRel1, event names and peripheral default names, so it must exist before the
     * groups are generated.
     */
    private Events1_1  events = null;
    
    /**
     * Set true for the whole of internalReadMessages and reset in its finally block.
     */
    private boolean reading_writing_messages=false;
    
    /**
     * Voice message store, 3 MB per instance. Java zero-fills new arrays, so the bytes stay 0
     * until fillMessageSpace, clearUnusedMessagesSpace or a load writes them.
     */
    private byte [] VoiceMessagesStore = new byte[3*1024*1024];

    
    /**
     * Same size as the store: 3 * 1024 * 1024 = 3145728 = 0x300000.
     */
    public static final int VOICE_STORE_LEN = 3*1024*1024;
    
    public static final Color LARES_GREEN = new Color(0x00,0x90,0x3E);
    public static final Color LARES_ORANGE = new Color(255,215,6);
    public static final Color LARES_RED = new Color(255,31,32);
    public static final Color LARES_BLUE = new Color(0,0,255);

    /**
     * Colours for the range codes, returned by getRangeColor. Two of them reuse the LARES_ colours
     * above.
     */
    public static final Color RANGE_RIPOSO = LARES_GREEN;
    public static final Color RANGE_CC = new Color(255,246,0);
    public static final Color RANGE_MASK = new Color(87,111,216);
    public static final Color RANGE_TAMPER = LARES_ORANGE;
    public static final Color RANGE_ALARM = LARES_RED;

    /**
     * Runtime helper returned by getRuntime. The real-time methods below delegate to it, so it
     * must be set before they are called.
     */
    LaresRuntime runtime = null;

    public boolean isRealtimeRunning() {
        return getRuntime().isRealtimeRunning();
    }

    public boolean isInternalRealtimeRunning() {
        return getRuntime().isInternalRealtimeRunning();
    }

    public void stopRealtime(){
        getRuntime().stopRealtime();
    }
    
    /**
     * Inverts the flag: fire true means the runtime's events are not stopped.
     */
    public void setPropertyChangeEvents(boolean fire){
        getRuntime().setStopEvents(!fire);
    }

    /**
     * Codes and messages kept for a programming session. InitializeSections loads the confirmation
     * message from the bundle.
     */
    private String InstallerCode = "";
    private String UserCode = "";
    private String ConfirmationMessage = "";
    private String CommonHeaderMessage = "";
    

    /**
     * Replaced by a new hint at the end of InitializeSections.
     */
    private LaresNavigatorLookupHint navigatorLookup = new LaresNavigatorLookupHint(this);


    public boolean isSynchronizing()
    {
        return synchronizing;
    }
    
    /**
     * Stores the flag and also prints the new value to standard output.
     */
    public void setSynchronizing(boolean value)
    {
        synchronizing = value;
        System.out.println(synchronizing);
    }
    
    /**
     * Returns this instance. getSynchDevice and getBackupDevice return the copies.
     */
    public  GeneralDeviceProvider getDevice(){
        return this;
    }
    
    /**
     * Lazily created copies used by the synchronization wizard: backup_data lives on the source
     * panel, synch_data on this one.
     */
    private Lares1_1 backup_data;
    private Lares1_1 synch_data;
    
    /**
     * Creates the backup on the source, not on this instance, so the source must be a Lares1_1 or
     * the cast throws. The copy reuses the source's version, scene and type and is kept for later
     * calls.
     */
    public  GeneralDeviceProvider getBackupDevice(GeneralDeviceProvider source){
        if (((Lares1_1)source).backup_data == null)
            ((Lares1_1)source).backup_data = new Lares1_1(source.getVersion(), ((Lares1_1)source).getScene(),((Lares1_1)source).getDeviceType());
        return ((Lares1_1)source).backup_data;
    }
    
    /**
     * Built with this instance's version, scene and type, and created once. The version must be a
     * supported release string: parseRelease maps null to 0, and InitializeSections rejects 0 with
     * UnsupportedOperationException.
     */
    public  GeneralDeviceProvider getSynchDevice(){
        if (synch_data == null)
            synch_data = new Lares1_1(version, _assignedScene, PanelType);
        return synch_data;
    }

    /**
     * Copies the backup into the synch copy section by section. Sections are paired by group name
     * and section index. Each one moves as its serialized bytes and is then reparsed, so the typed
     * subsections match the bytes.
     */
    public  void LoadBackupInSynch(GeneralDeviceProvider source)
    {
        for(GeneralSectionGroup gsg : getBackupDevice(source).getSectionGroups())
        {
            for (GeneralSection gs : gsg.getSections())
            {
                
                    try {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                         BufferedOutputStream bos = new BufferedOutputStream(baos);
                        gs.writeDataToBuffer(bos);
                        // The flush must come before toByteArray, because BufferedOutputStream
                        // keeps bytes until flushed; without it the array could be short or empty.
                        bos.flush();
                        byte [] prova = baos.toByteArray();
                        // setRawData stores the bytes, and parseInternalRawData then refreshes the
                        // subsection values from them. The second lookup repeats the first and
                        // returns the same section.
                        getSynchDevice().getSectionGroupByName(gsg.getGroupName()).getSectionAtIndex(gs.getIndex()).setRawData(prova);
                        getSynchDevice().getSectionGroupByName(gsg.getGroupName()).getSectionAtIndex(gs.getIndex()).parseInternalRawData();
                    } catch (IOException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                }
                
            }
        
    }
    
    /**
     * Mirror of LoadBackupInSynch. It serializes the source's sections into the source's backup
     * copy, creating that copy on first use.
     */
    public  void LoadInBackup(GeneralDeviceProvider source)
    {
        for(GeneralSectionGroup gsg : source.getSectionGroups())
        {
            for (GeneralSection gs : gsg.getSections())
            {
                try {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                         BufferedOutputStream bos = new BufferedOutputStream(baos);
                        gs.writeDataToBuffer(bos);
                        bos.flush();
                        byte [] prova = baos.toByteArray();
                        getBackupDevice(source).getSectionGroupByName(gsg.getGroupName()).getSectionAtIndex(gs.getIndex()).setRawData(prova);
                        getBackupDevice(source).getSectionGroupByName(gsg.getGroupName()).getSectionAtIndex(gs.getIndex()).parseInternalRawData();
                } catch (IOException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
        }
    }
    
    /**
     * Requires this instance to be SynchronizationAble; otherwise the cast fails.
     */
    public  void performSynchronization()
    {
        SynchronizationWizardAction.getDefault((SynchronizationAble)this).performAction();
    }
    
    public boolean isInstallerCodeNeeded() {
        return true;
    }

    public String getInstallerCode() {
        return InstallerCode;
    }

    public void setInstallerCode(String installerCode) {
        InstallerCode = installerCode;
    }

    public int getStartProgrammingCommand() {
        return 0x13;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String userCode) {
        UserCode = userCode;
    }
    
    /**
     * Removes this panel's entry from the point-to-point map and discards the returned wrapper.
     */
    @Override
    public void close() {
        System.out.println("Closing Lares");
        removeKeyFromLinkedList();
    }

    /**
     * Registers a point-to-point entry when remote communication is enabled. Bit 0 of the remote
     * options gives protocol mode 3; otherwise bit 1 gives mode 4. With neither bit set, nothing
     * is added.
     */
    @Override
    public void open() {
        System.out.println("Opening Lares");
        // See if there are any Virtual serial port active & load it
        Bit8SubSection opts = (Bit8SubSection) getRemoteSettings().getSectionAtIndex(0).getSubSection(2);
        if (opts.getBit0())
        {
            addKeyToLinkedDevices(3);
        }
        else if (opts.getBit1())
        {
            addKeyToLinkedDevices(4);
        }
    }

    //<editor-fold defaultstate="collapsed" desc="Navigator Management">
    /**
     * Get an object capable of supplying hints for helping the navigator UI
     * component find this node via its selected nodes.
     *
     * @return navigator lookup hint
     */
    public NavigatorLookupHint getNavigatorLookupHint() {
        return navigatorLookup;
    }
    //</editor-fold>

    public void performLoadAllAction(PropertyChangeListener pcs, boolean asynchronous){
        Lares1_1 s=this;
        
        if (isSynchronizing())
        s = (Lares1_1) getSynchDevice();
        
        if (s==null)
            return;
        
        // The first code entry (installer) is not read
        Node codes[] = new SectionChildren(s.getCodes() ).getNodes();
        // If the codes group yields n nodes, n - 1 are kept (127 for 128 codes). With no nodes,
        // the array size would be -1 and the allocation would throw NegativeArraySizeException.
        Node [] codesNoInstaller = new Node[codes.length - 1];
        System.arraycopy(codes, 1, codesNoInstaller, 0, codesNoInstaller.length);
        
        // The concatenation order is the order handed to the protocol. GPRS remote assistance is
        // last, and remote assistance comes just before the PINs. Both of those getters need the
        // 47-group list from InitRel2.
        Node [] data = CommonLib.concat(new SectionChildren(s.getPartitions() ).getNodes(),
                                        new SectionChildren(s.getArmRequests() ).getNodes(),
                                        new SectionChildren(s.getZones() ).getNodes(), 
                                        new SectionChildren(s.getZonesInAnd() ).getNodes(),
                                        new SectionChildren(s.getOutputs() ).getNodes(), 
                                        new SectionChildren(s.getPeripheralMap() ).getNodes(),
                                        new SectionChildren(s.getMainPeripheral() ).getNodes(),
                                        new SectionChildren(s.getKeypadMacros() ).getNodes(), 
                                        new SectionChildren(s.getPanelOptions() ).getNodes(), 
                                        new SectionChildren(s.getGSMOptions() ).getNodes(), 
                                        new SectionChildren(s.getSIMOptions() ).getNodes(), 
                                        new SectionChildren(s.getVoiceOptions() ).getNodes(), 
                                        new SectionChildren(s.getInstallerData() ).getNodes(),
                                        new SectionChildren(s.getGPRS() ).getNodes(), 
                                        codesNoInstaller,
                                        new SectionChildren(s.getKeys() ).getNodes(), 
                                        new SectionChildren(s.getVocalFAT() ).getNodes(),
                                        new SectionChildren(s.getEthernetParams() ).getNodes(),
                                        new SectionChildren(s.getEthernetExt() ).getNodes(), 
                                        new SectionChildren(s.getScheduler() ).getNodes(), 
                                        new SectionChildren(s.getSchedulerTimers() ).getNodes(), 
                                        new SectionChildren(s.getPhonebook() ).getNodes(), 
                                        new SectionChildren(s.getEvents() ).getNodes(), 
                                        new SectionChildren(s.getTimers() ).getNodes(), 
                                        new SectionChildren(s.getPontisParams() ).getNodes(),
                                        new SectionChildren(s.getVoloParams() ).getNodes(), 
                                        new SectionChildren(s.getRemoteAssistance() ).getNodes(),
                                        new SectionChildren(s.getPins() ).getNodes(), 
                                        new SectionChildren(s.getRfIDs() ).getNodes(),
                                        new SectionChildren(s.getGPRSRemoteAssistance() ).getNodes());
        

        // Lookups.fixed wraps the node array so the protocol layer can find the nodes through a
        // Lookup.
        Lookup toPtotocol = Lookups.fixed( data );
        // When the wrapper has no protocol helper, nothing is read and the method returns without
        // notice.
        ProtocolHelper ph = ConnectedSerialDevices.getSerialPortWrapper(this).getProtocolHelper();
        if (ph != null)
        {
            if (asynchronous)
                {
                if (isSynchronizing())
                     {                    
                        // While synchronizing, the caller's listener receives the protocol events
                        // and the read targets the synch copy.
                        ph.addPropertyChangeListener(pcs);
                        ConnectedSerialDevices.readData(s, toPtotocol, true, false, ph);
                     }
                else
                    {                    
                        // Outside synchronization this instance listens. Its propertyChange reacts
                        // to "ProtocolAction" by detaching itself and scheduling readMessages, so
                        // the voice messages follow the configuration read.
                        ph.addPropertyChangeListener(this);
                        ConnectedSerialDevices.readData(s, toPtotocol, false, false, ph);
                        System.out.println(Thread.currentThread().getName());
                        System.out.println("*** Dati fine");
                    }
                }
            else
            {
                // Synchronous path: pcs listens, and both branches read the same way. The voice
                // messages then go into this instance's store, which internalReadMessages uses
                // even when s is the synch copy.
                ph.addPropertyChangeListener(pcs);
                if(isSynchronizing())
                {   
                    ConnectedSerialDevices.readDataSynch(s, toPtotocol, true, false, ph);
                    internalReadMessages();
                }
                else
                {
                    ConnectedSerialDevices.readDataSynch(s, toPtotocol, true, false, ph);
                    internalReadMessages();
                }
                
            }
        }
    }
    
    
    
    /**
     * Reads the used part of the voice store from the panel. The store is filled with 0x55, then
     * every byte past the highest FAT end is set to 0xFF. As a result, only the 128-byte chunks
     * that overlap used space differ from the all-0xFF default and become requests. Example: a
     * highest end of 10000 gives chunks 0 to 78 (chunk 78 spans bytes 9984 to 10111), so 79 of the
     * 24576 chunks are requested.
     */
    private void internalReadMessages(){
        Lares1_1 panel = this;
        try{
        // The PlugAndPlayLock preference stays true for the whole read and is cleared in finally,
        // even when the read throws.
        NbPreferences.forModule(ProtocolHelper.class).putBoolean("PlugAndPlayLock", true);
        setReading_writing_messages(true);
        // Default value of a chunk: 128 bytes of 0xFF. isDefault compares against it to drop
        // chunks above the used space.
        byte [] def = new byte[0x80];
        for (int i=0;i<0x80; i++)
            def[i] = (byte)0xFF;
        fillMessageSpace((byte)0x55);
        clearUnusedMessagesSpace();
        // Split the message store into 128-byte sections
        List<RawDataSection> list = new ArrayList<RawDataSection>();
        int fileLen =0x300000;
        // 0x300000 / 0x80 = 24576 chunks; chunk i copies store bytes i*128 to i*128 + 127.
        for (int i=0; i<fileLen/0x80; i++){
            // A direct buffer per chunk only stages the 128-byte copy; the chunk array is what the
            // section keeps.
            ByteBuffer bb = ByteBuffer.allocateDirect(0x80);
            bb.put(getMessageStore(), i*0x80, 0x80);
            RawDataSection rds = new RawDataSection(0x80);
            rds.setSubIndex(0xFF);
            rds.setDefaultValue(def);
            byte [] chunk = new byte[0x80];
            bb.rewind();
            bb.get(chunk);
            rds.setValue(chunk);
            // The parent's index is the chunk number. insertDataInMessageStore uses it to put the
            // returned bytes back at index * 128.
            GeneralSection p = new GeneralSection(i, null, ProtocolHelper._S_MESS_VOCALI);
            p.setIndex(i);
            rds.setParent( p);
            list.add(rds);	
            bb=null;
        }
                List<SectionNode> nodes = new ArrayList<SectionNode>();
                Iterator it2 = list.iterator();
                while (it2.hasNext())
                {
                    RawDataSection s = (RawDataSection)it2.next();
                    // Chunks equal to the default are left out, so no request is sent for them.
                    if (!s.isDefault())
                        nodes.add(new SectionNode(s));
                }
                Node [] data = nodes.toArray(new Node[0]);


                       Lookup toProtocol = Lookups.fixed( data );
                       SerialPortWrapper spw = ConnectedSerialDevices.getSerialPortWrapper(panel);
                       ProtocolHelper ph = spw.getProtocolHelper();
                       // Message the protocol helper shows when this read completes.
                       ph.setDoneMessage(NbBundle.getMessage(LaresNavigator.class, "MSG_MessagesRead"));
                       System.out.println("["+System.currentTimeMillis()+"]*** Messaggi vocali inizio: "+Thread.currentThread().getName());
                       // After this call returns, the loop below copies each node's value into the
                       // store, so the code expects the read to have filled the sections by then.
                       ConnectedSerialDevices.readDataSynch(panel, toProtocol, false, false, ph);
                       System.out.println("["+System.currentTimeMillis()+"]*** Messaggi vocali fine: "+Thread.currentThread().getName());
                       
                       for(int i=0; i<data.length; i++){
                           RawDataSection rds = data[i].getLookup().lookup(RawDataSection.class);
                           insertDataInMessageStore(rds);
                       }
                       // Detaches the wrapper's local device once the chunks are copied back.
                       spw.setLocalDevice(null);
        } finally {
            // Cleanup runs even on failure: the flag is cleared, the COM port is unassigned (which
            // also clears the address), and the lock preference is released.
            setReading_writing_messages(false);
            setAssignedComPort(null);
            NbPreferences.forModule(ProtocolHelper.class).putBoolean("PlugAndPlayLock", false);
        }
    }
    
    /**
     * Runs internalReadMessages one second later on the master request processor, off the caller's
     * thread. propertyChange uses it after an asynchronous configuration read.
     */
    private void readMessages(){
        RequestProcessor.Task TASK;
        TASK = ProtocolHelper.getMasterRP().create(new Runnable() {
            public void run() {                
				internalReadMessages();
				}
        });
		TASK.schedule(1000);
    }

    /**
     * Copies exactly 128 bytes from the chunk to offset index * 128. A value shorter than 128
     * bytes makes arraycopy throw.
     */
    private void insertDataInMessageStore(RawDataSection rds){
        int index = rds.getParent().getIndex();
        byte [] val = rds.getValue();
        System.arraycopy(val, 0, getMessageStore(), index * 0x80, 0x80);
    }
    /**
     * Writes the whole configuration, plus the used voice chunks, either to a file chosen through
     * FileChooser or to the panel. Before building the list it overwrites fields on this instance:
     * the customer code and name from the Devices record, the MAC address, Ethernet option bit 4
     * and both SIM PINs. Those changes stay in the model after the send.
     */
    public void performSendAllAction(final PropertyChangeListener pcs, final boolean toFile) {
        Lares1_1 s = this;
        if (s != null) {
            GeneralSectionGroup custData = s.getCustomerData();
            // Needs getData() and its customer; a null record makes these calls throw
            // NullPointerException before anything is sent.
            custData.getSectionAtIndex(0).getSubSection(SUB_CUST_DATA_CODE).setValue(s.getData().getCustomersIDcustomers().getCustomercode());
            custData.getSectionAtIndex(0).getSubSection(SUB_CUST_DATA_NAME).setValue(s.getData().getName());

            // Forces the MAC to the same bytes that generateEthernetParamsRel1 sets. The -93
            // written there is the signed-byte form of the 0xa3 used here (163 - 256 = -93).
            ByteArraySubSection mac = (ByteArraySubSection) s.getEthernetParams().getSectionAtIndex(0).getSubSection(SUB_ETHERNET_MAC_ADDRESS);
            mac.setByte0(0);
            mac.setByte1(0x04);
            mac.setByte2(0xa3);
            mac.setByte3(0);
            mac.setByte4(0);
            mac.setByte5(0);

            Bit8SubSection opts = (Bit8SubSection) s.getEthernetParams().getSectionAtIndex(0).getSubSection(SUB_ETHERNET_OPTIONS);
            // Bit 4 of the Ethernet options is cleared before sending, although the generator sets
            // it.
            opts.setBit4(false);
            // Four 0xFF characters replace both SIM PINs in the data that is sent.
            char[] empty = new char[]{0xff, 0xff, 0xff, 0xff};
            s.getSIMOptions().getSectionAtIndex(0).getSubSection(SUB_GSM_SIM_OPTIONS_PIN).setValue(String.valueOf(empty));
            s.getSIMOptions().getSectionAtIndex(1).getSubSection(SUB_GSM_SIM_OPTIONS_PIN).setValue(String.valueOf(empty));

            Node[] codes = new SectionChildren(s.getCodes()).getNodes();
            // As in the load path, code 0 is left out of the transfer.
            Node[] codesNoInstaller = new Node[codes.length - 1];
            System.arraycopy(codes, 1, codesNoInstaller, 0, codesNoInstaller.length);

            // Unlike the load list, this one starts with the customer-data group and leaves out
            // the PINs and RFID codes.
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
                    new SectionChildren(s.getGPRSRemoteAssistance()).getNodes()
            });
            // getVocalMessagesNodes(false) does not refill the store. Chunks are sent as they are
            // up to the highest FAT end, and chunks that are all 0xFF are skipped.
            data = CommonLib.concat(new Node[][]{data, s.getVocalMessagesNodes(false)});
            Lookup toPtotocol = Lookups.fixed((Object[]) data);
            // In file mode the data goes through a protocol helper built for the lookup. An
            // IOException is printed, and the panel is not contacted.
            if (toFile) {
                try {
                    ProtocolHelper.getDefault(toPtotocol, false).writeToFile(FileChooser.getFileName());
                } catch (IOException ex) {
                    Exceptions.printStackTrace(ex);
                }
            } else {
                ConnectedSerialDevices.writeData(s, toPtotocol, false, false, -1, 0, null);
            }
        }
    }

    /** Creates a new instance of Lares1_1 */
    public Lares1_1(final String release, final Scene scene, int type) {
        PanelType=type;
        _assignedScene = (CustomScene) scene;
        InitializeSections(release);
        setVersion(release);
    }
    
    /**
     * Builds the release 0.00 layout (InitRel1, 45 groups) for the given type and scene, and
     * leaves the version null.
     */
    public Lares1_1(final Scene scene, int type) {
        PanelType=type;
        _assignedScene = (CustomScene) scene;
        InitializeSections("0.00");
    }

    /**
     * Same 0.00 layout without a scene, so methods that use the scene need assignScene first.
     */
    public Lares1_1(int type) {
        PanelType=type;
        _assignedScene = null;
        InitializeSections("0.00");
    }

    /**
     * Generic type 255, which initializeConstants sizes like types 0 and 4, with no scene and no
     * version.
     */
    public Lares1_1() {
        PanelType=255;
        _assignedScene = null;
        InitializeSections("0.00");
    }
    
    /**
     * Only types 2, 3 and 4 have a web server image name; other types get an empty string.
     */
    @Override
    public String getDefaultWebServerFileName() {
        switch (PanelType) {
            case 2:
                return "webserver48.bin";
            case 3:
                return "webserver128.bin";
            case 4:
                return "webserver16.bin";
            default:
                return "";
        }
    }

    public InetAddress getAssignedInetAddress() {
        return _assignedIP;
    }

    public void setAssignedInetAddress(InetAddress IPAddress) {
        _assignedIP = IPAddress;
    }

    public int getAssignedUDPPort() {
        return _assignedPort;
    }

    public void setAssignedUDPPort(int Port) {
        _assignedPort = Port;
    }

    /**
     * Caption for a zone range code. 0x10 to 0x14 equal ZONA_RIPOSO to ZONA_ALLARME; any other
     * code gives "???".
     */
    public static String getRangeCaption(int range){
        switch (range) {
            case 0x10:
                return NbBundle.getMessage(Lares.class, "RIPOSO");
            case 0x11:
                return NbBundle.getMessage(Lares.class, "CORTO");
            case 0x12:
                return NbBundle.getMessage(Lares.class, "SABOTAGGIO");
            case 0x13:
                return NbBundle.getMessage(Lares.class, "MASCHERAMENTO");
            case 0x14:
                return NbBundle.getMessage(Lares.class, "ALLARME");
            default:
                return "???";
        }
    }

    /**
     * Colour for a range code. 0x12 (ZONA_SABOTAGGIO) uses RANGE_TAMPER and 0x13 (ZONA_MASK) uses
     * RANGE_MASK. Unknown codes give white.
     */
    public static Color getRangeColor(int range){
        switch (range) {
            case 0x10:
                return RANGE_RIPOSO;
            case 0x11:
                return RANGE_CC;
            case 0x12:
                return RANGE_TAMPER;
            case 0x13:
                return RANGE_MASK;
            case 0x14:
                return RANGE_ALARM;
            default:
                return Color.white;
        }
    }

    @Override
    public int getDeviceType() {
        return PanelType;
    }

    /**
     * Maps a release string to a layout code using its first two dot-separated numbers; later
     * parts are ignored. Examples: "0.00" gives 1, "1.00" gives 2, "1.1.x" gives 3, "1.7" gives
     * Integer.MAX_VALUE and "2.0" gives 0. A missing part, a non-number or null lands in the catch
     * and gives 0.
     */
    private int parseRelease(String release) {
        int minor = Integer.MAX_VALUE;
        int mayor  = Integer.MAX_VALUE;
        try {
            String[] vers = release.split("\\.");
            mayor= Integer.parseInt(vers[0]);
            minor= Integer.parseInt(vers[1]);
        } catch (Exception ex) {
            return 0;
        }
        if(mayor==1) {
            if(minor==0) return 2;
            if(minor==1) return 3;
            return Integer.MAX_VALUE;
        }
        else if(mayor==0 && minor==0) return 1;
        else return 0;
    }
 
    public LaresRuntime getRuntime() {
        return runtime;
    }
    
    /**
     * Sized from two Events constants. getEventsMessagesIndexes hands out this array itself, so
     * callers fill and read it in place.
     */
    private int[] eventsMessagesIndexes = new int[Events._MAX_EVT_PROGAMMABILI+Events.FIRST_ONE_SHOT_EVENT];
    /**
     * Stays -1 until setHeaderIndex stores an index.
     */
    private int headerIndex=-1;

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
     * Uses the same chunking as internalReadMessages but returns the nodes instead of reading
     * them. With read true the store is first filled with 0x55, so every chunk below the highest
     * FAT end is returned. With read false the current bytes are kept, and only chunks holding
     * something other than all 0xFF are returned.
     */
    public Node[] getVocalMessagesNodes(boolean read){
        byte[] def=new byte[128];
        for(int i=0; i<128; i++) def[i]=(byte)0xff;
        if(read){
            // (0x55 & 0xff) is still 0x55; the cast keeps it a byte.
            fillMessageSpace((byte) (0x55 & 0xff));
        }
        clearUnusedMessagesSpace();
        List<RawDataSection> list= new ArrayList<RawDataSection>();
        // 3 * 1024 * 1024 / 128 = 24576 chunks, the same count as the read path.
        int fileLen = 3*1024*1024;
        for(int i=0; i<fileLen/128; i++){
            ByteBuffer bb = ByteBuffer.allocateDirect(128);
            bb.put(getMessageStore(), i*128, 128);
            RawDataSection rds= new RawDataSection(128);
            rds.setSubIndex(0xff);
            rds.setDefaultValue(def);
            byte[] chunk = new byte[128];
            bb.rewind();
            bb.get(chunk);
            rds.setValue(chunk);
            GeneralSection p= new GeneralSection(i, null, ProtocolHelper._S_MESS_VOCALI);
            p.setIndex(i);
            rds.setParent(p);
            list.add(rds);
            bb = null;
        }
        List< SectionNode> nodes = new ArrayList<SectionNode>();
        for(RawDataSection s : list){
            if(!s.isDefault()){
                nodes.add(new SectionNode(s));
            }
        }
        return nodes.toArray(new Node[0]);
    }

    /**
     * Synthesizes speech for message, stores it in the voice store and records it in a FAT entry.
     * If an entry with the same description exists, it is returned without new synthesis. Null is
     * returned for blank inputs, empty synthesis or no free entry. getSuitableAddress may throw
     * IllegalArgumentException when no gap fits.
     */
    public static LaresDragableSection addTTSMessageToFAT(String message, String description, Lares1_1 lares, int MessageType, int MessageIndex) throws IllegalArgumentException{
        if(message.trim().isEmpty()) return null;
        if(description.trim().isEmpty()) return null;
        // Short messages are padded with '_' to three characters; for example, "ok" becomes "ok_".
        if(message.length()<3) message = CommonLib.padRight(message, 3, '_');
        StringBuilder sb = new StringBuilder(description);
        // The description is cut to 16 characters, the length of the FAT description field.
        description = sb.substring(0, Math.min(sb.length(), 16));
        // A non-default entry whose trimmed description equals the new one is reused as it is,
        // without new audio.
        for(LaresDragableSection vms : (List<LaresDragableSection>) lares.getVocalFAT().getSections()){
            if(!vms.isDefault() && vms.getSubSection(SUB_VOCAL_FAT_DESCRIPTION).getValue().toString().trim().equals(description)) return vms;
        }
        // Speech engine from SoundUtilities; an empty array from getCompressedSpeech counts as a
        // failed try.
        KseniaSpeechEngineProvider ksp = SoundUtilities.getDefaultSpeechEngine();
        byte[] result = new byte[]{};
        int retryCount=0;
        // Synthesis is tried up to three times while it yields no data; if every try is empty, no
        // message is placed and null is returned.
        while (result.length==0 && retryCount<3) {
            result = ksp.getCompressedSpeech(message); retryCount++;
        }
        // If three tries produce no audio, nothing is written and null is returned.
        if(result.length==0) return null;
        // The address is a 4096-byte boundary chosen by getSuitableAddress. The audio is copied in
        // before the FAT entry is written.
        int StartPos = lares.getSuitableAddress(result.length);
        System.arraycopy(result, 0, lares.getMessageStore(), StartPos, result.length);
        // An explicit index is offset by type, so callers pass a type-relative index: partitions
        // (2) add 0x80 = 128, macros (4) add 0x168 = 360 and guides (5) add 0x172 = 370. These
        // match the ranges in isVocalMessageValid. Types 1 and 3 use the index unchanged. Example:
        // partition 3 maps to FAT entry 131.
        if(MessageIndex!=-1){
            switch (MessageType) {
                case 2:
                    MessageIndex+=0x80;
                    break;
                case 4:
                    MessageIndex+=0x168;
                    break;
                case 5:
                    MessageIndex+=0x172;
                    break;
            }
            // The explicit entry is overwritten whether or not it was default.
            LaresDragableSection vms = (LaresDragableSection) lares.getVocalFAT().getSectionAtIndex(MessageIndex);
            vms.getSubSection(SUB_VOCAL_FAT_DESCRIPTION).setValue(description);
            vms.getSubSection(SUB_VOCAL_FAT_START).setValue(StartPos);
            // The end is the start plus the unrounded audio length; foundMessageAtAddress treats
            // this end as part of the message.
            vms.getSubSection(SUB_VOCAL_FAT_END).setValue(StartPos + result.length);
            try {
                // Waits for the SoundUtilities "Delay" preference (200 ms by default) before
                // returning.
                Thread.sleep(NbPreferences.forModule(SoundUtilities.class).getInt("Delay", 200));
            } catch (InterruptedException ex) {
                Exceptions.printStackTrace(ex);
            }
            return vms;
        }
        else{
            // Without an index, the first default FAT entry in the type's range is taken. If none
            // qualifies, the audio stays in the store with no entry pointing to it, and null is
            // returned.
            for(LaresDragableSection vms : (List<LaresDragableSection>) lares.getVocalFAT().getSections()){
                if(isVocalMessageValid(vms, MessageType, lares)){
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
        }
        return null;    
    }
    
    /**
     * True only for a default FAT entry whose index lies in the type's range. With
     * SEC_MAX_ZONES_LEN 128, SEC_MAX_PARTITIONS_LEN 20 and 400 entries, the ranges are: zones 0 to
     * 127, partitions 128 to 147, users 148 to 359, macros 360 to 369 and guides 370 to 399. Types
     * outside 1 to 5 accept any default entry.
     */
    public static boolean isVocalMessageValid(LaresDragableSection vms, int MessageType, Lares1_1 l){
        if(vms.isDefault()){
            switch (MessageType) {
                case 1:
                    return vms.getIndex() < Lares1_1.SEC_MAX_ZONES_LEN;
                case 2:
                    return   vms.getIndex() >= Lares1_1.SEC_MAX_ZONES_LEN && 
                             vms.getIndex() < Lares1_1.SEC_MAX_ZONES_LEN+Lares1_1.SEC_MAX_PARTITIONS_LEN;
                case 3:
                    return   vms.getIndex() >= Lares1_1.SEC_MAX_ZONES_LEN+Lares1_1.SEC_MAX_PARTITIONS_LEN  && 
                             vms.getIndex() < l.SEC_VOCAL_FAT_LEN-30-10;
                case 4:
                    return   vms.getIndex() >= l.SEC_VOCAL_FAT_LEN-30-10  && 
                             vms.getIndex() < l.SEC_VOCAL_FAT_LEN-30;
                case 5:
                    return   vms.getIndex() >= l.SEC_VOCAL_FAT_LEN-30;
            }
            return true;
        }
        return false;
    }

    /**
     * Start and end of one FAT entry. The setters narrow the long values read from the Int32
     * subsections to int.
     */
    private class FATItem{
        private int start=0, end=0;

        public FATItem() {}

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
     * Returns the first FAT slot whose closed range [start, end] contains address, or -1. Slots
     * with end ≤ 0 count as empty. Example: a message spanning 0 to 4096 still claims address
     * 4096, so the next free block starts at 8192.
     */
    private int foundMessageAtAddress(int address, FATItem[]FAT){
        for(int i=0; i<FAT.length; i++){
            if(FAT[i].end<=0) continue;
            if(address>=FAT[i].start && address<=FAT[i].end) return i;
        }
        return -1;
    }
    
    /**
     * Returns the live array, not a copy; callers write through it.
     */
    public byte[] getMessageStore(){return VoiceMessagesStore;}
    
    /**
     * Overwrites the whole 3 MB store with one value. The read paths use 0x55 so that used chunks
     * differ from the all-0xFF default.
     */
    public void fillMessageSpace(byte fill){
        for(int i=0; i<getMessageStore().length; i++){
            getMessageStore()[i]= fill;
        }
    }
    
    /**
     * Sets every byte from the largest end of a used FAT entry up to the store's end to 0xFF.
     * Example: a largest end of 10000 clears bytes 10000 to 3145727. With no used entry, the whole
     * store becomes 0xFF.
     */
    public void clearUnusedMessagesSpace(){
        int maxAdd = 0;
        for( GeneralSection vms : (List<GeneralSection>) getVocalFAT().getSections()){
            if(!vms.isDefault()){
                // FAT end values are read as Long, the type the Int32 subsections hold.
                maxAdd=(int) Math.max(maxAdd, ((Long)(vms.getSubSection(SUB_VOCAL_FAT_END).getValue())).longValue());
            }
        }
        for(int i=maxAdd; i<3 * 1024 *1024; i++){
            getMessageStore()[i]=(byte) 0xff;
        }
    }

    /**
     * Returns the largest run of free 4096-byte blocks, found by probing the first byte of each of
     * the 768 blocks. A run of n free blocks is measured as n*4096 - 1; for example, an empty FAT
     * gives 3145727. The 400-slot FAT array has one slot per SEC_VOCAL_FAT_LEN entry and is
     * indexed by section index.
     */
    public int getMaxMessageLen(){
        int result=3 * 1024 * 1024;
        FATItem[]FAT = new FATItem[400];
        for(int i=0; i<FAT.length; i++){
            FAT[i]= new FATItem();
        }
        for( GeneralSection vms : (List<GeneralSection>) getVocalFAT().getSections()){
            if(!vms.isDefault()){
                FAT[vms.getIndex()].setStart((Long) vms.getSubSection(SUB_VOCAL_FAT_START).getValue());
                FAT[vms.getIndex()].setEnd((Long)vms.getSubSection(SUB_VOCAL_FAT_END).getValue());
            }
        }
        int start=0, end=0;
        boolean foundStart = false, foundEnd=false;
        ArrayList<Integer> lengths = new ArrayList<Integer>();
        // 3145728 / 4096 = 768 probes.
        for(int i=0; i<3 * 1024 * 1024 / 4096; i++){
            if(foundMessageAtAddress(i*4096, FAT)==-1){
                if(!foundStart){
                    start = i*4096;
                    foundStart=true;
                    if(!foundEnd){
                        // A new run's end starts at the last byte of its first block, so a
                        // one-block run measures 4095.
                        end    = i*4096+4095;
                        foundEnd=true;
                    }                    
                }
                else{
                    end    = i*4096+4095;
                }
                continue;
            }
            else if(foundStart){
                foundStart=false;
                foundEnd = false;
                // A used block closes the current free run and records its length.
                lengths.add(end-start);
            }
        }
        // Records the final run. When the store ends in a used block, this repeats the last
        // recorded value, which leaves the maximum unchanged.
        lengths.add(end-start);
        int maxLen=0;
        for (int item : lengths) {
            maxLen=Math.max(maxLen, item);
        }
        result = maxLen;
                
        return result;
    }
    
    /**
     * Finds the first 4096-aligned address where the rounded length fits between used FAT ranges.
     * It skips used blocks, then probes the last byte of each block it needs. A hit moves the
     * candidate to the blocking entry's end, rounded up to a block, and the search retries.
     * Example: with one message at 0 to 3000, a 5000-byte request is rounded to 8192. Address 0 is
     * used and 4096 is free, and bytes 8191 and 12287 are free, so 4096 is returned.
     */
    public int getSuitableAddress(int NewMessageLen) throws IllegalArgumentException{

        // round the length up to whole 4096-byte blocks
        NewMessageLen= ( (NewMessageLen) % 4096 )  ==0 ? NewMessageLen:  (NewMessageLen/4096+1)*4096;
        int result=0;
        // FAT slots are indexed by section index, one per entry of the 400-entry vocal FAT.
        FATItem[]FAT = new FATItem[400];
        for(int i=0; i<FAT.length; i++){
            FAT[i]= new FATItem();
        }
        for( GeneralSection vms : (List<GeneralSection>) getVocalFAT().getSections()){
            if(!vms.isDefault()){
                FAT[vms.getIndex()].setStart((Long) vms.getSubSection(SUB_VOCAL_FAT_START).getValue());
                FAT[vms.getIndex()].setEnd((Long)vms.getSubSection(SUB_VOCAL_FAT_END).getValue());
            }
        }
        boolean found=false;
        while(!found){
            // Moves past used blocks one block at a time.
            while(foundMessageAtAddress(result, FAT) !=-1){
                result+=4096;
            }
            // A candidate whose rounded message length would run past the 3 MB store is rejected.
            if( result + NewMessageLen > 3 * 1024 *1024 ) throw new IllegalArgumentException("Non trovato. Deframmentare");
            // test starts one byte before the candidate, so each added 4096 lands on the last byte
            // of the next block: result + 4095, then result + 8191, and so on.
            int test = result-1;
            found=true;
            for(int i=0; i<(NewMessageLen / 4096); i++){
                test+=4096;
                int idx = foundMessageAtAddress(test, FAT);
                if(idx!=-1){
                    // Jumps to the blocking entry's end rounded up to 4096. If the end is already
                    // aligned, that address lies inside the entry, and the skip loop then moves
                    // one block further.
                    result = (FAT[idx].end ) % 4096 ==0 ? FAT[idx].end: (FAT[idx].end /4096+1)*4096;
                    found=false;
                    break;
                }
                else{
                    found=true;
                }
            }
        }
        
        return result;
    }
    
    /**
     * Sets the sizes first, then builds the groups for the release, then lets the events manager
     * bind to the new sections. "0.00" and "1.00" both use InitRel1, "1.1.x" uses InitRel2, and
     * anything else throws UnsupportedOperationException.
     */
    public void InitializeSections(final String release) {
        initializeConstants();
        switch (parseRelease(release)) {
            case 1:
                InitRel1();
                break;
            case 2:
                InitRel1();
                break;
            case 3:
                InitRel2();
                break;
            default:
                throw new UnsupportedOperationException("Invalid release!");
        }
        // Needs the event group to exist, so it must follow InitRel1 or InitRel2.
        events.associateSectionsToEvents();
        ConfirmationMessage = NbBundle.getMessage(Lares.class, "CONFIRMATION_MESSAGE");
        navigatorLookup=new LaresNavigatorLookupHint(this);
    }

    public String getCommonHeaderMessage()
    {
        return CommonHeaderMessage;
    }

    public void setCommonHeaderMessage(String CommonHeaderMessage)
    {
        this.CommonHeaderMessage = CommonHeaderMessage;
    }

    public String getConfirmationMessage()
    {
        return ConfirmationMessage;
    }

    public void setConfirmationMessage(String ConfirmationMessage)
    {
        this.ConfirmationMessage = ConfirmationMessage;
    }

    /**
     * Sets the model sizes from PanelType. Types 0, 4 and 255 share a small table (16 zones, 8
     * outputs, 8 partitions). Types 1 and 2 share a mid table (48 zones, 24 outputs, 12
     * partitions), with type 2 having 128 keys and 32 timers against 64 and 16. Type 3 gets 128
     * zones, 64 outputs and 20 partitions. There is no default case, so any other type leaves
     * these fields at their earlier values.
     */
    private void initializeConstants()
    {
     switch(PanelType) 
            {
                case 0x00:
                    {
                        SEC_ZONES_LEN    = 16;
                        SEC_OUTPUTS_LEN  = 8;
                        SEC_PARTITIONS_LEN = 8;
                        SEC_FUSES_LEN = 3;
                        SEC_RUBRICA_LEN = 20;
                        SEC_CODES_LEN = 16;
                        SEC_KEYS_LEN = 64;
                        SEC_ARM_REQUESTS_LEN =16;
                        SEC_TIMERS_LEN = 16;
                        
                        PER_MAX_AUXI = 4;
                        PER_MAX_ERGO   = SEC_PARTITIONS_LEN;
                        PER_MAX_GEMINO =1;
                        PER_MAX_PONTIS  =1;
                        PER_MAX_IMAGO   =SEC_PARTITIONS_LEN;
                        PER_MAX_RADIUS  =SEC_PARTITIONS_LEN;
                        PER_MAX_DIVIDE  =SEC_PARTITIONS_LEN;
                        PER_MAX_VOLO    =SEC_PARTITIONS_LEN;
                        
                    }break;
                case 0x01:
                    {
                        SEC_ZONES_LEN    =48;
                        SEC_OUTPUTS_LEN  = 24;
                        SEC_PARTITIONS_LEN = 12;
                        SEC_FUSES_LEN = 3;
                        SEC_RUBRICA_LEN = 40;
                        SEC_CODES_LEN = 48;
                        SEC_KEYS_LEN = 64;
                        
                        SEC_ARM_REQUESTS_LEN =32;
                        SEC_TIMERS_LEN = 16;
                        
                        PER_MAX_AUXI= 24;
                        PER_MAX_ERGO   = SEC_PARTITIONS_LEN;
                        PER_MAX_GEMINO =1;
                        PER_MAX_PONTIS  =1;
                        PER_MAX_IMAGO   =SEC_PARTITIONS_LEN;
                        PER_MAX_RADIUS  =SEC_PARTITIONS_LEN;
                        PER_MAX_DIVIDE  =SEC_PARTITIONS_LEN;
                        PER_MAX_VOLO    =SEC_PARTITIONS_LEN;

                    }break;
                    case 4:
                        {    SEC_ZONES_LEN = 16;
                        SEC_OUTPUTS_LEN = 8;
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
                        PER_MAX_DIVIDE = SEC_PARTITIONS_LEN;
                        PER_MAX_VOLO = SEC_PARTITIONS_LEN;
                        }break;
                case 0x02:
                    {
                        SEC_ZONES_LEN    = 48;
                        SEC_OUTPUTS_LEN  = 24;
                        SEC_PARTITIONS_LEN = 12;
                        SEC_FUSES_LEN = 3;
                        SEC_RUBRICA_LEN = 40;
                        SEC_CODES_LEN = 48;
                        SEC_KEYS_LEN = 128;
                        SEC_ARM_REQUESTS_LEN =32;
                        SEC_TIMERS_LEN = 32;
                        
                        PER_MAX_AUXI= 24;
                        PER_MAX_ERGO   = SEC_PARTITIONS_LEN;
                        PER_MAX_GEMINO =1;
                        PER_MAX_PONTIS  =1;
                        PER_MAX_IMAGO   =SEC_PARTITIONS_LEN;
                        PER_MAX_RADIUS  =SEC_PARTITIONS_LEN;
                        PER_MAX_DIVIDE  =SEC_PARTITIONS_LEN;
                        PER_MAX_VOLO    =SEC_PARTITIONS_LEN;
                    }break;
                case 0x03:
                    {
                        SEC_ZONES_LEN    = 128;
                        SEC_OUTPUTS_LEN  = 64;
                        SEC_PARTITIONS_LEN = 20;
                        SEC_FUSES_LEN = 3;
                        SEC_TIMERS_LEN = 32;
                        SEC_RUBRICA_LEN = 100;
                        SEC_CODES_LEN = 128;
                        SEC_KEYS_LEN = 128;
                        SEC_ARM_REQUESTS_LEN =64;
                        
                        PER_MAX_AUXI= 40;
                        PER_MAX_ERGO   = SEC_PARTITIONS_LEN;
                        PER_MAX_GEMINO =2;
                        PER_MAX_PONTIS  =2;
                        PER_MAX_IMAGO   =SEC_PARTITIONS_LEN;
                        PER_MAX_RADIUS  =SEC_PARTITIONS_LEN;
                        PER_MAX_DIVIDE  =SEC_PARTITIONS_LEN;
                        PER_MAX_VOLO    =SEC_PARTITIONS_LEN;
                    }break;
                case 0xFF:
                { 
                    SEC_ZONES_LEN = 16;
                    SEC_OUTPUTS_LEN = 8;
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
                    PER_MAX_DIVIDE = SEC_PARTITIONS_LEN;
                    PER_MAX_VOLO = SEC_PARTITIONS_LEN;
                }break;
            }
                
   
        
        
        // The static maxima and fixed counts are written for every type after the switch; the
        // configuration generators size their groups by these values.
        SEC_MAX_ZONES_LEN    = 128;
        SEC_MAX_TIMERS_LEN   = 32;
        SEC_MAX_PARTITIONS_LEN = 20;
        SEC_MAX_RUBRICA_LEN = 100;
        SEC_MAX_CODES_LEN = 128;
        SEC_MAX_KEYS_LEN = 128;
        SEC_MAX_AND_ZONES_LEN = 64;
        SEC_MAX_OUTPUTS_LEN = 64;
        SEC_MAX_LOGGER_LEN = 2048;
        SEC_MAX_ARM_REQUESTS_LEN =64;

        SEC_VOCAL_FAT_LEN = 400;
        SEC_CODES_TOTAL_LEN = 128;
        SEC_KEYS_TOTAL_LEN = 128;
        
        // Examples: type 3 gives 40 + 20 + 2 + 20 + 2 + 20 = 104, and type 0 gives 4 + 20 + 1 + 8
        // + 1 + 8 = 42.
        SEC_PERIPHERAL_LEN = PER_MAX_AUXI +20+ PER_MAX_GEMINO + PER_MAX_IMAGO + PER_MAX_PONTIS + PER_MAX_RADIUS;
        SEC_SCHEDULER_LEN = 20;
        SEC_TIMERS_FOR_SCHEDULER_LEN = 16;
        SEC_SCHEDULER_TIMERS_LEN = 64;
        
        // Half the zone count: 16 zones give 8 AND groups, and 128 give 64.
        SEC_AND_ZONES_LEN = SEC_ZONES_LEN / 2; 
        SEC_VIRTUAL_KEYPADS_LEN = 1;
        
        // The events manager is built here, after every size above, and the event count comes from
        // it. generateEventsRel1 sizes its array from SEC_EVENTS_LEN, so this must run before the
        // groups are generated.
        events = new Events1_1(this);
        SEC_EVENTS_LEN = events.getTotalEvents();
    }

    public Events1_1 getEventsManager()
    {
        return events;
    }

    public boolean isReading_writing_messages()
    {
        return reading_writing_messages;
    }

    public void setReading_writing_messages(boolean reading_writing_messages)
    {
        this.reading_writing_messages = reading_writing_messages;
    }

    /**
     * The checker object is created with the instance; its task on RP is created later, on first
     * access.
     */
    private WebserverSizeChecker wsSizeChecker = new WebserverSizeChecker();

    /**
     * On the first call, wraps wsSizeChecker in a task on RP. Until then
     * getWebserverSizeCheckerTask returns null.
     */
    public WebserverSizeChecker getWsSizeChecker()
    {
        // the checker task is created lazily on first access
        if (null == WebserverChecker)
        {
            WebserverChecker = RP.create(wsSizeChecker);
        }
        return wsSizeChecker;
    }

    private RequestProcessor.Task WebserverChecker = null;

    public RequestProcessor.Task getWebserverSizeCheckerTask()
    {
        return WebserverChecker;
    }
    
    /**
     * Group getters by fixed position in _sections, following the add order of InitRel1 and
     * InitRel2. Positions 0 to 44 exist in both layouts; 45 and 46 exist only after InitRel2, and
     * reading them from a 45-group list throws IndexOutOfBoundsException.
     */
    public GeneralSectionGroup getRemoteAssistance()
    {
        return _sections.get(46);
    }
    public GeneralSectionGroup getGPRSRemoteAssistance()
    {
        return _sections.get(45);
    }
    public GeneralSectionGroup getLaresRuntimeWarnings()
    {
        return _sections.get(44);
    }
    public GeneralSectionGroup getLaresRuntime()
    {
        return _sections.get(43);
    }
     public GeneralSectionGroup getVoloParams()
    {
         return _sections.get(42);
    }
    public GeneralSectionGroup getPontisParams()
    {
         return _sections.get(41);
    }
    public GeneralSectionGroup getPeripheralsVersion()
    {
        return _sections.get(40);
    }
    public GeneralSectionGroup getTimersNames()
    {
        return _sections.get(39);    
    }
    public GeneralSectionGroup getEthernetExt()
    {
        return _sections.get(38);
    }
    /**
     * Position 37 is the RemoteParams group, whose options byte drives the point-to-point link.
     */
    public GeneralSectionGroup getRemoteSettings()
    {
        return _sections.get(37);
    }
    /**
     * Position 36 is the firmware revision group. Its subsections are looked up by the names
     * "Major version", "Minor version" and "Build".
     */
    public GeneralSectionGroup getDeviceFirm()
    {
        return _sections.get(36);
    }
    public GeneralSectionGroup getZoneBypass()
    {
        return _sections.get(35);
    }
    public GeneralSectionGroup getPartitionArm()
    {
        return _sections.get(34);
    }
    public GeneralSectionGroup getOutputActivation()
    {
        return _sections.get(33);
    }
    public GeneralSectionGroup getTimers()
    {
        return _sections.get(32);
    }
    public GeneralSectionGroup getLogger()
    {
        return _sections.get(31);
    }
    public GeneralSectionGroup getRealtimePeripherals()
    {
        return _sections.get(30);
    }
    public GeneralSectionGroup getPanelOptions()
    {
        return _sections.get(29);
    }
    public GeneralSectionGroup getRealtimePartitions()
    {
        return _sections.get(28);
    }
    public GeneralSectionGroup getRealtimeOutputs()
    {
        return _sections.get(27);
    }
    public GeneralSectionGroup getRealtimeZones()
    {
        return _sections.get(26);
    }
    public GeneralSectionGroup getRfIDs()
    {
        return _sections.get(25);
    }
    public GeneralSectionGroup getKeys()
    {
        return _sections.get(24);
    }
    public GeneralSectionGroup getPins()
    {      
        return _sections.get(23);
    }
    public GeneralSectionGroup getCodes()
    {
        return _sections.get(22);
    }
    public GeneralSectionGroup getKeypadMacros()
    {
        return _sections.get(21);
    }
    public GeneralSectionGroup getSchedulerTimers()
    {
        return _sections.get(20);
    }
    public GeneralSectionGroup getScheduler()
    {
        return _sections.get(19);
    }
    public GeneralSectionGroup getTimestamp()
    {
        return _sections.get(18);
    }
    public GeneralSectionGroup getGSMOptions()
    {
        return _sections.get(17);
    }
    public GeneralSectionGroup getEvents()
    {
        return _sections.get(16);
    }
    public GeneralSectionGroup getEthernetParams()
    {
        return _sections.get(15);
    }
    public GeneralSectionGroup getPeripheralMap()
    {
        return _sections.get(14);
    }
    public GeneralSectionGroup getLangiageOptions()
    {
        return _sections.get(13);
    }
    public GeneralSectionGroup getInstallerData()
    {
        return _sections.get(12);
    }
    public GeneralSectionGroup getVoiceOptions()
    {
        return _sections.get(11);
    }
    /**
     * Position 10 is the 400-entry vocal FAT that allocation and store clearing read.
     */
    public GeneralSectionGroup getVocalFAT()
    {
        return _sections.get(10);
    }
    public GeneralSectionGroup getCustomerData()
    {
         return _sections.get(9);
    }
    public GeneralSectionGroup getZones()
    {
         return _sections.get(0);
    }
    public GeneralSectionGroup getMainPeripheral()
    {
         return _sections.get(1);
    }
    public GeneralSectionGroup getOutputs()
    {
        return _sections.get(2);
    }
    public GeneralSectionGroup getArmRequests()
    {
        return _sections.get(3);
    }
    public GeneralSectionGroup getPartitions()
    {
        return _sections.get(4);
    }
    public GeneralSectionGroup getZonesInAnd()
    {
        return _sections.get(5);
    }
    public GeneralSectionGroup getPhonebook()
    {
        return _sections.get(6);
    }
    public GeneralSectionGroup getGPRS()
    {
        return _sections.get(7);
    }
    public GeneralSectionGroup getSIMOptions()
    {
        return _sections.get(8);
    }
    
      /**
       * Wrapper last published in the point-to-point map, or null after the listener removes it
       * and schedules a new one.
       */
      SerialPortWrapper pointToPointWrapper = null;
    /**
     * Private processor that runs Checker and the web server size task.
     */
    private final RequestProcessor RP = new RequestProcessor(Lares1_1.class);
    /**
     * Deferred re-registration of the point-to-point entry. It reads the options byte when it
     * runs, so it sees the settings at that moment rather than when it was scheduled.
     */
    private final RequestProcessor.Task Checker =  RP.create(new Runnable() {

        @Override
        public void run() 
        {
            Bit8SubSection opts = (Bit8SubSection) getRemoteSettings().getSectionAtIndex(0).getSubSection(2);     
            // protocol mode 3 when bit 0 is set, mode 4 otherwise
            if(opts.getBit0())  addKeyToLinkedDevices(3);
            else                addKeyToLinkedDevices(4);                               
        }
    });
    
    /**
     * Attached to the RemoteParams and Revision sections. On any change it removes the current map
     * entry. If either remote bit is set, it schedules Checker two seconds later to add a fresh
     * entry with the new host, port or firmware values. With both bits clear, the entry stays
     * removed.
     */
    private PropertyChangeListener PointToPointListener = new PropertyChangeListener() {

        @Override
        public void propertyChange(PropertyChangeEvent evt) 
        {
            System.out.println("Remote Property Change Listener");            
            pointToPointWrapper = removeKeyFromLinkedList();
            Bit8SubSection opts = (Bit8SubSection) getRemoteSettings().getSectionAtIndex(0).getSubSection(2);        
            if(opts.getBit0()) 
            {
                pointToPointWrapper = null; 
                Checker.schedule(2000);
            }
            if(opts.getBit1()) 
            {  
                pointToPointWrapper = null;
                Checker.schedule(2000);
            }           
           
        }
    };
    
    /**
     * Publishes a wrapper for the configured remote host in the point-to-point map. The wrapper
     * gets this panel's firmware numbers, fixed device name, customer code and description, and
     * the given protocol mode. Any exception, including one from a missing Devices record, is
     * printed and swallowed, and the progress handle is finished in every case.
     */
    private void addKeyToLinkedDevices (int mode)
    {
       ProgressHandle ph = ProgressHandleFactory.createHandle("resolving host");
       ph.start();
       ph.switchToIndeterminate();
       try
       {
            // Host, port and options are read by position (0, 1 and 2) in RemoteParams.
            String remote =  getRemoteSettings().getSectionAtIndex(0).getSubSection(0).getValue().toString().trim();       
            int remotePort = (Integer) getRemoteSettings().getSectionAtIndex(0).getSubSection(1).getValue();
            
            // The firmware numbers are read by name from this panel's revision group and copied
            // into the wrapper below.
            int Max = (Integer)  getDeviceFirm().getSectionAtIndex(0).getSubSection("Major version").getValue();                
            int Min = (Integer)  getDeviceFirm().getSectionAtIndex(0).getSubSection("Minor version").getValue();              
            int Build = (Integer) getDeviceFirm().getSectionAtIndex(0).getSubSection("Build").getValue();
            
            try
            {
                // If the wrapper cannot be built for the host, for example because the name does
                // not resolve, a wrapper on localhost with the same port is used instead.
                pointToPointWrapper = new SerialPortWrapper(Inet4Address.getByName(remote), remotePort);
            }catch(Exception e)
            {
                pointToPointWrapper = new SerialPortWrapper(Inet4Address.getByName("localhost"),remotePort);
            }
            // The wrapper's own revision group receives this panel's fixed name at position 0 of
            // section 0, and the customer code and description by name in section 1.
            pointToPointWrapper.getDeviceFirm().getSectionAtIndex(0).getSubSection(0).setValue(getHardcodedDeviceName());
            pointToPointWrapper.getDeviceFirm().getSectionAtIndex(1).getSubSection("CustomerCode").setValue(getData().getCustomersIDcustomers().getCustomercode());
            pointToPointWrapper.getDeviceFirm().getSectionAtIndex(1).getSubSection("DeviceDescription").setValue(getData().getName());
            pointToPointWrapper.getDeviceFirm().getSectionAtIndex(0).getSubSection("Major version").setValue(Max);
            pointToPointWrapper.getDeviceFirm().getSectionAtIndex(0).getSubSection("Minor version").setValue(Min);
            pointToPointWrapper.getDeviceFirm().getSectionAtIndex(0).getSubSection("Build").setValue(Build);
            
            pointToPointWrapper.getProtocolHelper().setMODE(mode);
            // The key is the customer id in lowercase hex followed by the device name; for
            // example, id 26 and name "Home" give "1aHome". removeKeyFromLinkedList builds the key
            // the same way.
            String key = Integer.toHexString(getData().getCustomersIDcustomers().getIDcustomers().intValue()) + getData().getName();
            ManagerWindowTopComponent.PointToPointCounter = 1000;
            ConnectedSerialDevices.getPointToPointMap().put(key, pointToPointWrapper);         
        }catch(Exception ex)
       {
           System.out.println("EXCEPTION WHILE ADDING REMOTE ITEM TO LINKED DEVICES");
       }
       finally{ph.finish();}  
    }
    
    /**
     * Removes and returns this panel's map entry. Returns null when there is no entry, or when
     * building the key throws because the record is missing.
     */
    private SerialPortWrapper removeKeyFromLinkedList()
    {
        try
        {
            String key = Integer.toHexString(getData().getCustomersIDcustomers().getIDcustomers().intValue()) + getData().getName();
            return ConnectedSerialDevices.getPointToPointMap().remove(key);
        }catch(Exception e)
        {
            return null;
        }
    }
    
      /**
       * One remote assistance section: option bits (three captioned) and GPRS, PSTN and Ethernet
       * timeouts; only the GPRS timeout defaults to 50. Only InitRel2 adds it, at position 46.
       */
      private GeneralSection[] generateRemoteAssistanceRel1() 
    {    
        GeneralSection[] result = new GeneralSection[1];
        Bit8SubSection opts = new Bit8SubSection(0,1);
        WordSubSection gprs_timeout = new WordSubSection(0,2);
        WordSubSection pstn_timeout = new WordSubSection(0,3);
        WordSubSection eth_timeout = new WordSubSection(0,4);
        opts.setName(SUB_REMOTE_ASSISTANCE_OPTS);
        opts.setBitCaptions(new String[]{SUB_REMOTE_ASSISTANCE_OPTS_B0,SUB_REMOTE_ASSISTANCE_OPTS_B1,SUB_REMOTE_ASSISTANCE_OPTS_B2,"","","","",""});
        gprs_timeout.setName(SUB_REMOTE_ASSISTANCE_GPRS_TIMEOUT);
        pstn_timeout.setName(SUB_REMOTE_ASSISTANCE_PSTN_TIMEOUT);
        eth_timeout.setName(SUB_REMOTE_ASSISTANCE_ETH_TIMEOUT);
        gprs_timeout.setDefaultValue(50);
        gprs_timeout.setValue(Integer.valueOf(50));
        result[0] = new GeneralSection(0,SEC_REMOTE_ASSISTANCE,_S_RA_SETTINGS);
        result[0].setIndex(0);
                                  
        result[0].addSubSection(opts).addSubSection(gprs_timeout).addSubSection(pstn_timeout).addSubSection(eth_timeout);
                 
        return result;
           
    }
	
	/**
	 * One GPRS remote assistance section, at position 45 under InitRel2. The dynamic DNS port
	 * defaults to 80, and the two UDP port words start at 1025 and 1024 in add order.
	 */
	private GeneralSection[] generateGPRSRemoteAssistanceRel1() {
		GeneralSection[] result = new GeneralSection[1];
		
		Bit16SubSection opts = new Bit16SubSection(0, 1);
		WordSubSection UDPLocalServerPort = new WordSubSection(0, 2);
		WordSubSection UDPLocalClientPort = new WordSubSection(0, 3);
		StringSubSection DynDnsService = new StringSubSection(48, 4);
		WordSubSection DynDnsServicePort = new WordSubSection(0, 5);
		StringSubSection DynDnsHostName = new StringSubSection(48, 6);
		StringSubSection DynDnsUser = new StringSubSection(40, 7);
		StringSubSection DynDnsPassword = new StringSubSection(24, 8);
		
		opts.setName(SUB_GPRS_REMOTE_OPTIONS);
		opts.setBitCaptions(new String[] { SUB_GPRS_REMOTE_OPTIONS_B0, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" });
		UDPLocalServerPort.setName(SUB_GPRS_REMOTE_CLIENT_PORT);
		UDPLocalClientPort.setName(SUB_GPRS_REMOTE_SERVER_PORT);
		DynDnsService.setName(SUB_GPRS_REMOTE_DYN_SERVICE);
		DynDnsServicePort.setName(SUB_GPRS_REMOTE_DYN_PORT);
		DynDnsHostName.setName(SUB_GPRS_REMOTE_DYN_HOST);
		DynDnsUser.setName(SUB_GPRS_REMOTE_DYN_USER);
		DynDnsPassword.setName(SUB_GPRS_REMOTE_DYN_PASSWORD);
		DynDnsServicePort.setDefaultValue(80);
		DynDnsServicePort.setValue(80);
		UDPLocalClientPort.setValue(1024);
		UDPLocalServerPort.setValue(1025);
		
		result[0] = new GeneralSection(0, SEC_GPRS_REMOTE, _S_GPRS_INTERFACE_RA);
		result[0].setIndex(0);
		result[0].addSubSection(opts).addSubSection(UDPLocalServerPort)
			.addSubSection(UDPLocalClientPort).addSubSection(DynDnsService)
			.addSubSection(DynDnsServicePort).addSubSection(DynDnsHostName)
			.addSubSection(DynDnsUser).addSubSection(DynDnsPassword);
	
		return result;
	}
	
	/**
	 * One section holding a single 16-bit warnings word with ten captioned bits.
	 */
	private GeneralSection[] generateLaresRuntimeWarningsRel1() {
		GeneralSection[] result = new GeneralSection[1];
		
		Bit16SubSection warnings = new Bit16SubSection(0, 1);
		
		warnings.setName(SUB_LARES_WARNINGS_WARNINGS);
		warnings.setBitCaptions(new String[] { SUB_LARES_WARNINGS_WARNINGS_B0, SUB_LARES_WARNINGS_WARNINGS_B1, SUB_LARES_WARNINGS_WARNINGS_B2,
				SUB_LARES_WARNINGS_WARNINGS_B3, SUB_LARES_WARNINGS_WARNINGS_B4, SUB_LARES_WARNINGS_WARNINGS_B5, SUB_LARES_WARNINGS_WARNINGS_B6,
				SUB_LARES_WARNINGS_WARNINGS_B7, SUB_LARES_WARNINGS_WARNINGS_B8, SUB_LARES_WARNINGS_WARNINGS_B9, "", "", "", "", "", "" });
		
		result[0] = new GeneralSection(0, SEC_LARES_WARNINGS, _S_WARNINGS);
		result[0].setIndex(0);
		result[0].addSubSection(warnings);
	
		return result;
	}
	
	/**
	 * One runtime section. Field order follows add order: four longs, two words, a 20-character
	 * operator name and a signal byte, then three bytes and four longs with "unused" names that
	 * keep the layout.
	 */
	private GeneralSection[] generateLaresRuntimeRel1() {
		GeneralSection[] result = new GeneralSection[1];
		
		Int32SubSection credito1 = new Int32SubSection(0L, 1);
		Int32SubSection credito2 = new Int32SubSection(0L, 2);
		Int32SubSection scadenza1 = new Int32SubSection(0L, 3);
		Int32SubSection scadenza2 = new Int32SubSection(0L, 4);
		WordSubSection adc_battery = new WordSubSection(0, 5);
		WordSubSection adc_mains = new WordSubSection(0, 6);
		StringSubSection operatore = new StringSubSection(20, 7);
		ByteSubSection signal = new ByteSubSection(0, 8);
		ByteSubSection unused0 = new ByteSubSection(0, 9);
		ByteSubSection unused1 = new ByteSubSection(0, 10);
		ByteSubSection unused2 = new ByteSubSection(0, 11);
		Int32SubSection unused3_1 = new Int32SubSection(0L, 12);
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
		
		unused0.setName("unused0");
		unused1.setName("unused1");
		unused2.setName("unused2");
		unused3_1.setName("unused3_1");
		unused3_2.setName("unused3_2");
		unused3_3.setName("unused3_3");
		unused3_4.setName("unused3_4");
		
		result[0] = new GeneralSection(0, SEC_LARES_RUNTIME, _S_RUNTIME_LARES);
		result[0].setIndex(0);
		result[0].addSubSection(credito1).addSubSection(credito2)
			.addSubSection(scadenza1).addSubSection(scadenza2)
			.addSubSection(adc_battery).addSubSection(adc_mains)
			.addSubSection(operatore).addSubSection(signal)
			.addSubSection(unused0).addSubSection(unused1).addSubSection(unused2)
			.addSubSection(unused3_1).addSubSection(unused3_2)
			.addSubSection(unused3_3).addSubSection(unused3_4);
	
		return result;
	}
	
	/**
	 * Twenty sections. Each has a 32-bit mask with bits captioned 1 to 32 and an eight-bit colour
	 * option byte with five captions.
	 */
	private GeneralSection[] generateVoloParamsRel1() {
		GeneralSection[] result = new GeneralSection[20];
		
		for(int i=0; i<20; i++) {
			Bit32SubSection mask = new Bit32SubSection(0, 1);
			Bit8SubSection opts = new Bit8SubSection(0, 2);
			
			mask.setName(SUB_VOLO_MASK);
			opts.setName(SUB_VOLO_OPTS);
			opts.setBitCaptions(new String[] { SUB_VOLO_OPTS_VERDE_B0, SUB_VOLO_OPTS_ROSSO_B1, SUB_VOLO_OPTS_BIANCO_B2, 
				SUB_VOLO_OPTS_BLU_B3, SUB_VOLO_OPTS_GIALLO_B4, "", "", "" });
			mask.setBitCaptions(new String[32]);
			
			for(int j=0; j<32; j++) {
				mask.setBitCaption(String.valueOf(j+1), j);
			}
			
			result[i] = new GeneralSection(i, SEC_VOLO + " " + String.valueOf(i+1), _S_OPZIONI_VOLO);
			result[i].setIndex(i);
			result[i].addSubSection(mask).addSubSection(opts);
		}
		
		return result;
	}
	
	/**
	 * Two sections. The ring count is 3 and the DTMF duration and pause are 100, each set as both
	 * value and default.
	 */
	private GeneralSection[] generatePontisParamsRel1() {
		GeneralSection[] result = new GeneralSection[2];
		
		for(int i=0; i<2; i++){
			ByteSubSection squilli = new ByteSubSection(0, 1);
			ByteSubSection durata_dtmf = new ByteSubSection(0, 2);
			ByteSubSection pausa_dtmf = new ByteSubSection(0, 3);
			Bit8SubSection opzioni = new Bit8SubSection(0, 4);
			Int32SubSection unused = new Int32SubSection(0L, 5);
			
			squilli.setName(SUB_PONTIS_SQUILLI);
			durata_dtmf.setName(SUB_PONTIS_DURATA_DTMF);
			pausa_dtmf.setName(SUB_PONTIS_PAUSA_DTMF);
			opzioni.setName(SUB_PONTIS_OPZIONI);
			unused.setName(SUB_PONTIS_UNUSED);
			
			opzioni.setBitCaptions(new String[] { SUB_PONTIS_OPZIONI_B0, SUB_PONTIS_OPZIONI_B1, SUB_PONTIS_OPZIONI_B2, SUB_PONTIS_OPZIONI_B3, "", "", "", "" });
			
			squilli.setDefaultValue(3);
			squilli.setValue(3);
			durata_dtmf.setDefaultValue(100);
			durata_dtmf.setValue(100);
			pausa_dtmf.setDefaultValue(100);
			pausa_dtmf.setValue(100);
			
			result[i] = new GeneralSection(0+i, SEC_PONTIS + " " + String.valueOf(i+1), _S_OPZIONI_PONTIS);
			result[i].setIndex(i);
			result[i].addSubSection(squilli).addSubSection(durata_dtmf)
				.addSubSection(pausa_dtmf).addSubSection(opzioni)
				.addSubSection(unused);
		}
		
		return result;
	}
	
	/**
	 * 144 revision words, each starting at 0xFFFF.
	 */
	private GeneralSection[] generatePeripheralRevisionRel1() {
		GeneralSection[] result = new GeneralSection[144];
		
		for(int i=0; i<144; i++) {
			InvertedWordSubSection revision = new InvertedWordSubSection(0xFFFF, 1);
			revision.setName("Revision");
			result[i] = new GeneralSection(i, "Revision " + String.valueOf(i + 1), _S_PERIPHERAL_VERSION);
			result[i].setIndex(i);
			result[i].addSubSection(revision);
		}
		
		return result;
	}
	
	/**
	 * One section of type 1 holding a 1018-byte raw block named DEBUG.
	 */
	private GeneralSection[] generateDebugStructure() {
		GeneralSection[] result = new GeneralSection[1];
		
		RawDataSection rds = new RawDataSection(1018);
		
		rds.setName("DEBUG");
		
		result[0] = new GeneralSection(0, "Debug", 1);
		result[0].setIndex(0);
		result[0].addSubSection(rds);
		
		return result;
	}
	
	/**
	 * Host (128 characters, default empty), port (1024), and option bits 0 and 1 for remote
	 * communication and remote communication over GPRS. PointToPointListener is already set when
	 * this runs from the constructor, because field initializers run before the constructor body.
	 */
	private GeneralSection[] generateRemoteSettingsRel1() {
		GeneralSection[] result = new GeneralSection[1];
		
		StringSubSection remoteHost = new StringSubSection(128, 1);
		WordSubSection remotePort = new WordSubSection(1024, 2);
		Bit8SubSection options = new Bit8SubSection(0, 3);
		
		remoteHost.setName("RemoteHost");
		remotePort.setName("RemotePort");
		options.setName("RemoteOptions");
		options.setBitCaptions(new String[] { "EnableRemoteCommunication", "EnableRemoteCommunicationOnGPRS", "", "", "", "", "", "" });
		remoteHost.setDefaultValue("");
		
		result[0] = new GeneralSection(0, "RemoteParams", 0);
		result[0].setIndex(0);
		result[0].addSubSection(remoteHost).addSubSection(remotePort).addSubSection(options);
		result[0].addPropertyChangeListener(PointToPointListener);
		
		return result;
	}
	
	/**
	 * Firmware identity: a 32-character name, major and minor bytes, and a build word. The
	 * listener makes firmware changes refresh the point-to-point entry too.
	 */
	private GeneralSection[] generateDeviceFirmRel1() {
		GeneralSection[] DeviceFirm = new GeneralSection[1];
		StringSubSection device_name = new StringSubSection(32, 1);
		ByteSubSection rev_major = new ByteSubSection(0, 2);
		ByteSubSection rev_minor = new ByteSubSection(0, 3);
		WordSubSection rev_build = new WordSubSection(0, 4);
		
		device_name.setName("Device name");
		rev_major.setName("Major version");
		rev_minor.setName("Minor version");
		rev_build.setName("Build");
		
		DeviceFirm[0] = new GeneralSection(0, "Revision", 0);
		DeviceFirm[0].setIndex(0);
		DeviceFirm[0].addSubSection(device_name)
			.addSubSection(rev_major).addSubSection(rev_minor)
			.addSubSection(rev_build);
		DeviceFirm[0].addPropertyChangeListener(PointToPointListener);
		
		return DeviceFirm;
	}
	
	/**
	 * One name per timer, 32 entries, with default captions "Timer 1" upward. They are built as
	 * draggable sections with the literal type 58, which equals _S_TIMERS.
	 */
	private GeneralSection[] generateTimersNamesRel1() {
		LaresDragableSection[] result = new LaresDragableSection[SEC_MAX_TIMERS_LEN];
		
		for(int i=0; i<SEC_MAX_TIMERS_LEN; i++) {
			StringSubSection name = new StringSubSection(32, 1);
			name.setName("Name");
			name.setDefaultCaption("Timer " + String.valueOf(i+1));
			result[i] = new LaresDragableSection(0+i, SEC_TIMERS + " " + String.valueOf(i+1), 58, 10);
			result[i].setIndex(i);
			result[i].addSubSection(name);
		}
		
		return result;
	}
	
	/**
	 * 32 timer reload words, constructed with 30 and defaulting to 0xFFFF.
	 */
	private GeneralSection[] generateTimersRel1() {
		GeneralSection[] result = new GeneralSection[SEC_MAX_TIMERS_LEN];
		
		for(int i=0; i<SEC_MAX_TIMERS_LEN; i++) {
			WordSubSection reload = new WordSubSection(30, 1);
			
			reload.setName(SUB_TIMERS_RELOAD);
			reload.setDefaultValue(0xFFFF);
			
			result[i] = new GeneralSection(0+i, SEC_TIMERS + " " + String.valueOf(i+1), _S_TIMERS);
			result[i].setIndex(i);
			result[i].addSubSection(reload);
		}
		
		return result;
	}
	
	/**
	 * 2048 logger records, each with a timestamp of data type 2.
	 */
	private GeneralSection[] generateLoggerRel1() {
		GeneralSection[] result = new GeneralSection[SEC_MAX_LOGGER_LEN];
		
		for(int i=0; i<SEC_MAX_LOGGER_LEN; i++) {
			Int32SubSection timestamp = new Int32SubSection(0L, 1);
			ByteSubSection id = new ByteSubSection (0, 2);
			ByteSubSection tipo = new ByteSubSection(0, 3);
			WordSubSection generator = new WordSubSection(0,4);
			WordSubSection mezzo = new WordSubSection(0, 5);
			Int32SubSection mask = new Int32SubSection(0L, 6);
			
			timestamp.setName(SUB_LOGGER_TIMESTAMP);
			id.setName(SUB_LOGGER_EVENT_ID);
			tipo.setName(SUB_LOGGER_EVENT_TYPE);
			generator.setName(SUB_LOGGER_GENERATOR);
			mezzo.setName(SUB_LOGGER_MEAN);
			mask.setName(SUB_LOGGER_MASK);
			
			timestamp.setDataType(2);
			
			id.setDefaultValue(0xFF);
			tipo.setDefaultValue(0xFF);
			
			result[i] = new GeneralSection(0+i, SEC_LOGGER + " " + String.valueOf(i+1), _S_LOGGER_DATA);
			result[i].setIndex(i);
			result[i].addSubSection(timestamp).addSubSection(id).addSubSection(tipo)
				.addSubSection(generator).addSubSection(mezzo).addSubSection(mask);
			// setToDefault runs after the subsections are added, so it covers the 0xFF defaults
			// given to id and type.
			result[i].setToDefault();
		}
		
		return result;
	}
	
	/**
	 * 144 real-time peripheral records, one per SEC_PERIPHERAL_TOTAL_LEN slot.
	 */
	private GeneralSection[] generateRealtimePeripheralsRel1() {
		GeneralSection[] result = new GeneralSection[144];
		
		for(int i=0; i<144; i++) {
			Int32SubSection serial_number = new Int32SubSection(0L, 1);
			WordSubSection address = new WordSubSection(0, 2);
			ByteSubSection indice_flash = new ByteSubSection(0, 3);
			Bit8SubSection flags = new Bit8SubSection(0, 4);
			
			serial_number.setName(SUB_RT_PERIPHERALS_SN);
			address.setName(SUB_RT_PERIPHERALS_ADDRESS);
			indice_flash.setName(SUB_RT_PERIPHERALS_INDEX);
			flags.setName(SUB_RT_PERIPHERALS_FLAGS);
			flags.setBitCaptions(new String[] { SUB_RT_PERIPHERALS_FLAGS_B0, SUB_RT_PERIPHERALS_FLAGS_B1, SUB_RT_PERIPHERALS_FLAGS_B2, "", "", "", "", "" });
			
			result[i] = new GeneralSection(0+i, SEC_RT_PERIPHERALS + " " + String.valueOf(i+1), _S_RT_PERIFERICHE);
			result[i].setIndex(i);
			result[i].addSubSection(serial_number).addSubSection(address).addSubSection(indice_flash).addSubSection(flags);
		}
		
		return result;
	}
		
	

	/**
	 * One options section. The first periodic check is stamped with the current time in seconds
	 * when the instance is built. The warnings mask starts with all 16 bits set, and the period
	 * starts at 24*60 = 1440.
	 */
	private GeneralSection[] generatePanelOptionsRel1() {
        GeneralSection[] result = new GeneralSection[1];

        ByteSubSection timer_no_mains = new ByteSubSection(0X00, 1); 
        Bit16SubSection warnings = new Bit16SubSection(0X00, 2);
        Int32SubSection firstPeriodicCheck = new Int32SubSection(0L, 3);
        WordSubSection period = new WordSubSection(0X00, 4);

        timer_no_mains.setName(SUB_OPTIONS_TIMER_NO_MAINS);
        warnings.setName(SUB_OPTIONS_WARNINGS);
        firstPeriodicCheck.setName(SUB_OPTIONS_FIRST_PERIODIC);
        period.setName(SUB_OPTIONS_PERIODIC_PERIOD);
        
        // timestamp data type
        firstPeriodicCheck.setDataType(2);
        
        timer_no_mains.setValue(3);
        warnings.setValue(0XFFFF);
        firstPeriodicCheck.setValue(System.currentTimeMillis()/1000L);
        period.setValue(24*60);
        
        result[0] = new GeneralSection(0X00, SEC_OPTIONS, _S_OPTIONS_LARES);
        result[0].setIndex(0X00);
        result[0].addSubSection(timer_no_mains)
                .addSubSection(warnings)
                .addSubSection(firstPeriodicCheck)
                .addSubSection(period);

        return result;
    }


	/**
	 * Real-time partitions are sized by the model's SEC_PARTITIONS_LEN (8, 12 or 20), unlike the
	 * 20 configured partitions. Their field ids start at 2 because there is no description field.
	 */
	private GeneralSection[] generateRealtimePartitionsRel1() {
		GeneralSection[] result = new GeneralSection[SEC_PARTITIONS_LEN];

		for (int i = 0X00; i < SEC_PARTITIONS_LEN; i++) {

			WordSubSection reload_t_preallarme = new WordSubSection(0X00, 2);
			WordSubSection reload_t_exit = new WordSubSection(0X00, 3);
			ByteSubSection reload_t_preavviso = new ByteSubSection(0X00, 4);
			ByteSubSection reload_t_patrol = new ByteSubSection(0X00, 5);
			ByteSubSection reload_t_negligenza = new ByteSubSection(0X00, 6);
			ByteSubSection reload_t_ciclo = new ByteSubSection(0X00, 7);
			ByteSubSection max_exit_level = new ByteSubSection(0X00, 8);
			Bit8SubSection attributi = new Bit8SubSection(0X00, 9);
						
			WordSubSection status = new WordSubSection(0X00, 10); 
			WordSubSection exit_status = new WordSubSection(0X00, 11); 
			WordSubSection prealarm_status = new WordSubSection(0X00, 12); 
			Bit16SubSection flags = new Bit16SubSection(0X00, 13);
			WordSubSection t_push_status = new WordSubSection(0X00, 14);
			ByteSubSection ronda = new ByteSubSection(0X00, 15); 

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

			flags.setBitCaptions(new String[] {
					SUB_PARTITIONS_FLAGS_B0,
					SUB_PARTITIONS_FLAGS_B1,
					SUB_PARTITIONS_FLAGS_B2,
					SUB_PARTITIONS_FLAGS_B3,
					SUB_PARTITIONS_FLAGS_B4,
					SUB_PARTITIONS_FLAGS_B5,
					SUB_PARTITIONS_FLAGS_B6,
					SUB_PARTITIONS_FLAGS_B7,
					"",
					"",
					"",
					"",
					"",
					"",
					"",
					""
			});
			
			attributi.setBitCaptions(new String[] {
					SUB_PARTITIONS_ATTRIBUTI_B0,
					SUB_PARTITIONS_ATTRIBUTI_B1,
					SUB_PARTITIONS_ATTRIBUTI_B2,
					"",
					"",
					"",
					"",
					""
			});
			
			// PartitionSection with the literal type 56, which equals _S_PARTIZIONE_RUNTIME_DATA.
			result[i] = new PartitionSection(0X00 + i, SEC_RT_PARTITIONS + " " + String.valueOf(i+0X01),
					56);
			result[i].setIndex(i);
			result[i].addSubSection(reload_t_preallarme).addSubSection(reload_t_exit).addSubSection(reload_t_preavviso)
					.addSubSection(reload_t_patrol).addSubSection(reload_t_negligenza).addSubSection(reload_t_ciclo)
					.addSubSection(max_exit_level).addSubSection(attributi).addSubSection(status)
					.addSubSection(exit_status).addSubSection(prealarm_status).addSubSection(flags)
					.addSubSection(t_push_status).addSubSection(ronda);

			
		}
		return result;
	}
	
	
	/**
	 * 128 eight-byte RFID codes with type 49.
	 */
	private GeneralSection[] generateRfidIDsRel1() {
		GeneralSection[] result = new GeneralSection[SEC_KEYS_TOTAL_LEN];

		for (int i = 0X00; i < SEC_KEYS_TOTAL_LEN; i++) {

			ByteArraySubSection ids = new ByteArraySubSection(8,1);
			ids.setName(SUB_RFID_CODE);
			
			result[i] = new GeneralSection(0X00 + i, SEC_RFID + " " + String.valueOf(i+0X01),
					49);
			result[i].setIndex(i);
			result[i].addSubSection(ids);
			
			
		}
		
		return result;
	}
	
	
	/**
	 * 128 six-byte PINs with type 54.
	 */
	private GeneralSection[] generatePinsRel1() {
		GeneralSection[] result = new GeneralSection[SEC_CODES_TOTAL_LEN];

		for (int i = 0X00; i < SEC_CODES_TOTAL_LEN; i++) {
			
			ByteArraySubSection pin = new ByteArraySubSection(6,1);
			pin.setName(SUB_PINS_PIN);
			
			result[i] = new GeneralSection(0X00 + i, SEC_PINS + " " + String.valueOf(i+0X01),
					54);
			result[i].setIndex(i);
			result[i].addSubSection(pin);
			
			
		}
		
		return result;
	}
	
	
	
	
	/**
	 * 128 keys sharing the code field layout. Each starts with partition 1 (mask bit 0) set and an
	 * empty description whose default caption is the bundle's key label plus the number.
	 */
	private GeneralSection[] generateKeysRel1() {
		GeneralSection[] result = new GeneralSection[SEC_KEYS_TOTAL_LEN];

		for (int i = 0X00; i < SEC_KEYS_TOTAL_LEN; i++) {

			StringSubSection description = new StringSubSection(32, 1);
			Bit32SubSection mask = new Bit32SubSection(0X00, 2);
			ByteSubSection schedule = new ByteSubSection(0X00, 3);
			ByteSubSection uses = new ByteSubSection(0X00, 4);
			Bit16SubSection options = new Bit16SubSection(0X00, 5);
			

			description.setName(SUB_CODES_DESCRIPTION);
			mask.setName(SUB_CODES_PARTITION_MASK);
			schedule.setName(SUB_CODES_SCHEDULE);
			uses.setName(SUB_CODES_REMAINING_USES);
			options.setName(SUB_CODES_FLAGS);
			
			options.setBitCaptions(new String[] {
					SUB_CODES_FLAGS_B0,
					SUB_CODES_FLAGS_B1,
					SUB_CODES_FLAGS_B2,
					SUB_CODES_FLAGS_B3,
					SUB_CODES_FLAGS_B4,
					SUB_CODES_FLAGS_B5,
					"",
					"",
					"",
					"",
					"",
					"",
					"",
					"",
					"",
					""
			});

			mask.setBitCaptions(new String[32]);
			
			for (int j=0;j<32;j++)
				mask.setBitCaption(String.valueOf(j+1),j);

			description.setDefaultCaption(NbBundle.getMessage(Lares.class,"CHIAVE")+String.valueOf(i+1));
			mask.setBit0(true);
			options.setDefaultValue(0);
			description.setDefaultValue("");
					
			
			result[i] = new GeneralSection(0X00 + i, SEC_KEYS + " " + String.valueOf(i+0X01),
					50);
			result[i].setIndex(i);

			result[i].addSubSection(description).addSubSection(mask).addSubSection(schedule).addSubSection(uses)
					.addSubSection(options);

		}
		return result;
	}
	
	
	
	
	/**
	 * 128 codes. Code 0 is preset as installer and code 1 as user, both with mask -1.
	 * performLoadAllAction and performSendAllAction leave code 0 out of transfers.
	 */
	private GeneralSection[] generateCodesRel1() {
		GeneralSection[] result = new GeneralSection[SEC_CODES_TOTAL_LEN];

		for (int i = 0X00; i < SEC_CODES_TOTAL_LEN; i++) {

			StringSubSection description = new StringSubSection(32, 1);
			Bit32SubSection mask = new Bit32SubSection(0X00, 2);
			ByteSubSection schedule = new ByteSubSection(0X00, 3);
			ByteSubSection uses = new ByteSubSection(0X00, 4);
			Bit16SubSection options = new Bit16SubSection(0X00, 5);
			

			description.setName(SUB_CODES_DESCRIPTION);
			mask.setName(SUB_CODES_PARTITION_MASK);
			schedule.setName(SUB_CODES_SCHEDULE);
			uses.setName(SUB_CODES_REMAINING_USES);
			options.setName(SUB_CODES_FLAGS);
			
			options.setBitCaptions(new String[] {
					SUB_CODES_FLAGS_B0,
					SUB_CODES_FLAGS_B1,
					SUB_CODES_FLAGS_B2,
					SUB_CODES_FLAGS_B3,
					SUB_CODES_FLAGS_B4,
					SUB_CODES_FLAGS_B5,
					"",
					"",
					"",
					"",
					"",
					"",
					"",
					"",
					"",
					""
			});

		
			description.setDefaultCaption(NbBundle.getMessage(Lares.class,"CODICE")+String.valueOf(i+1));	
			options.setDefaultValue(0);
			description.setDefaultValue("");
			
			
			mask.setBitCaptions(new String[32]);
			
			for (int j=0;j<32;j++)
				mask.setBitCaption(String.valueOf(j+1),j);


			// installer code default values
			if (i==0) // installer
			{
				// The installer entry gets flags 1, 4 and 5; the user entry below gets flags 0, 1
				// and 5.
				description.setValue(NbBundle.getMessage(Lares.class,"INSTALLATORE"));
				mask.setValue(-1); // all partitions
				options.setBit1(true);
				options.setBit4(true);
				options.setBit5(true);
			}
			
			// user pin code default values
			if (i==1) // user
			{
				description.setValue(NbBundle.getMessage(Lares.class,"UTENTE"));
				mask.setValue(-1); // all partitions
				options.setBit0(true);
				options.setBit1(true);
				options.setBit5(true);
			}
			
			result[i] = new GeneralSection(0X00 + i, SEC_CODES + " " + String.valueOf(i+0X01),
					53);
			result[i].setIndex(i);

			result[i].addSubSection(description).addSubSection(mask).addSubSection(schedule).addSubSection(uses)
					.addSubSection(options);

		}

		return result;
	}
	
	
	/**
	 * 21 macro sections (20 plus SEC_VIRTUAL_KEYPADS_LEN), matching the length of each keypad
	 * event range in generateEventsRel1. Macro 0 is disarm and macro 1 is arm, both with flag bit
	 * 0; macros 2 to 9 are numbered scenarios. Each section ends with a 32-bit mask set to -1 and
	 * a long named UNUSED_LONG.
	 */
	private GeneralSection[] generateKeypadMacrosRel1() {
		GeneralSection[] result = new GeneralSection[20 + SEC_VIRTUAL_KEYPADS_LEN];

		for (int i = 0X00; i < 20 + SEC_VIRTUAL_KEYPADS_LEN; i++) {

			LaresMacroSubSection[] macros = new LaresMacroSubSection[10];
			
			Bit32SubSection mask = new Bit32SubSection(0X00,11);
			Int32SubSection unused = new Int32SubSection(0L,12);
			
			for (int j=0;j<macros.length;j++)
			{
				if (j==0)
				{
					macros[j] = new LaresMacroSubSection(NbBundle.getMessage(Lares.class,"DISINSERIMENTO"), 0X00, j, false);
					macros[j].getFlags().setBit0(true);

				}
				else if (j==1)
				{
					macros[j] = new LaresMacroSubSection(NbBundle.getMessage(Lares.class,"INSERIMENTO"), 0X00, j, false);
					macros[j].getFlags().setBit0(true);
				}
				else 
					macros[j] = new LaresMacroSubSection(NbBundle.getMessage(Lares.class,"SCENARIO ").trim()+" "+String.valueOf(j), 0X00, j, false); // scenario 2..9

				macros[j].setName("macro"+String.valueOf(j));
			}
			
			mask.setName("mask");
			mask.setBitCaptions(new String[32]);
			
			for (int j=0;j<32;j++)
				mask.setBitCaption(String.valueOf(j+1),j);
			
			mask.setValue(-1);
			unused.setName("UNUSED_LONG");
			
			result[i] = new GeneralSection(i, NbBundle.getMessage(Lares.class,"KEYPAD MACRO") + String.valueOf(i+1),
					52);
			result[i].setIndex(i);

			for (int j=0;j<macros.length;j++)
				result[i].addSubSection(macros[j]);

			result[i].addSubSection(mask).addSubSection(unused);



		}
		return result;
	}

	
	/**
	 * Date and time held in one Int32 with data type 2, the type the other timestamp fields here
	 * use.
	 */
	private GeneralSection[] generateTimestamp() {
		GeneralSection[] timestamp = new GeneralSection[1];

		Int32SubSection ts = new Int32SubSection(0L,0X01);
		
		ts.setName("Date and time");
		// timestamp data type
		ts.setDataType(2);
		
		timestamp[0] = new GeneralSection(0X00,"Date and time",_S_TIMESTAMP);
		timestamp[0].setIndex(0X00);
		timestamp[0].addSubSection(ts);
		
		return timestamp;

		

	}
	
	
	
	
	/**
	 * Real-time command: an output id word and an on/off byte.
	 */
	private GeneralSection[] generateOutputActivationRel1() {
		GeneralSection[] result = new GeneralSection[1];
		
		WordSubSection outID = new WordSubSection(0X00,0X01);
		ByteSubSection activate = new ByteSubSection(0X00,0X02);
		
		outID.setName("OutID");
		activate.setName("SetOnOff");
		
		result[0] = new GeneralSection(0X00,"Out Activation",_S_RT_COMMAND_SET_OUTPUT);
		result[0].setIndex(0X00);
		result[0].addSubSection(outID).addSubSection(activate);
				
		return result;
	}
	
	/**
	 * Real-time command: a partition id byte and an on/off byte.
	 */
	private GeneralSection[] generatePartitionArmRel1() {
		GeneralSection[] result = new GeneralSection[1];

		ByteSubSection partitionID = new ByteSubSection(0X00,0X01); 
		ByteSubSection activate = new ByteSubSection(0X00,0X02);
		
		partitionID.setName("PartitionID");
		activate.setName("SetOnOff");
		
		result[0] = new GeneralSection(0X00, "Partition Activation", _S_RT_COMMAND_ARM_PARTITION);
		result[0].setIndex(0X00);
		result[0].addSubSection(partitionID).addSubSection(activate);

		return result;
	}
	
	/**
	 * Real-time command: a zone id word and an on/off byte.
	 */
	private GeneralSection[] generateZoneBypassRel1() {
		GeneralSection[] result = new GeneralSection[1];

		WordSubSection  zoneID = new WordSubSection(0X00,0X01);
		ByteSubSection activate = new ByteSubSection(0X00,0X02);
		
		zoneID.setName("ZoneID");
		activate.setName("SetOnOff");
		
		result[0] = new GeneralSection(0X00,"Zone Bypass",_S_RT_COMMAND_BYPASS_ZONE);
		result[0].setIndex(0X00);
		result[0].addSubSection(zoneID).addSubSection(activate);

		return result;
	}
	
	
	/**
	 * One 32-bit GSM option word with seven captioned bits and type 12.
	 */
	private GeneralSection[] generateGSMOptionsRel1() {
		GeneralSection[] GSMOptions = new GeneralSection[1];

		Bit32SubSection opzioni_gsm = new Bit32SubSection(0X00,0X01);
		
		opzioni_gsm.setName(SUB_GSM_OPTIONS_BITMASK);
		opzioni_gsm.setBitCaptions(new String[] {
				SUB_GSM_OPTIONS_BITMASK_B00,
				SUB_GSM_OPTIONS_BITMASK_B01,
				SUB_GSM_OPTIONS_BITMASK_B02,
				SUB_GSM_OPTIONS_BITMASK_B03,
				SUB_GSM_OPTIONS_BITMASK_B04,
				SUB_GSM_OPTIONS_BITMASK_B05,
				SUB_GSM_OPTIONS_BITMASK_B06,
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", ""
		});
		
		GSMOptions[0] = new GeneralSection(0X00,SEC_GSM_OPTIONS,12);
		GSMOptions[0].setIndex(0X00);
		GSMOptions[0].addSubSection(opzioni_gsm);
		
		return GSMOptions;
	}

    /**
     * Builds SEC_EVENTS_LEN event sections, then applies defaults by range using bounds from the
     * events manager. These ranges must lie inside the array, whose size also comes from the
     * events manager.
     */
    private GeneralSection[] generateEventsRel1() {
        GeneralSection[] result = new GeneralSection[SEC_EVENTS_LEN];

        for (int i=0; i<result.length; i++) {
            //set output 
            ByteArraySubSection set_uscita = new ByteArraySubSection(4,1);

            //reset output
            ByteArraySubSection reset_uscita = new ByteArraySubSection(4,5);

            //destinations
            ByteArraySubSection destinatari = new ByteArraySubSection(8,9);

            //timers
            ByteArraySubSection timers = new ByteArraySubSection(4,17);

            //vocal
            WordArraySubSection messaggi = new WordArraySubSection(4,21);
            
            //event code
            ByteArraySubSection code = new ByteArraySubSection(3,24);

            //arm request
            ByteSubSection arm_req = new ByteSubSection(0,25);
            
            //options
            Bit16SubSection options = new Bit16SubSection(0,26);


            set_uscita.setName(SUB_EVENTS_SET_OUTPUT);
            reset_uscita.setName(SUB_EVENTS_RESET_OUTPUT);
            destinatari.setName(SUB_EVENTS_DESTINATIONS);
            timers.setName(SUB_EVENTS_TIMER);
            messaggi.setName(SUB_EVENTS_VOCAL_MESSAGE);
            code.setName(SUB_EVENTS_EVENT_CODE);
            arm_req.setName(SUB_EVENTS_ARM_REQUEST);
            options.setName(SUB_EVENTS_OPTIONS);

            // Fill values: four output bytes, eight destinations and four timers at 255, four
            // message words at 65535, and arm request 255. convert writes the same values before
            // copying 1.0 events.
            set_uscita.setValue(new int[] {255,255,255,255});
            reset_uscita.setValue(new int[] {255,255,255,255});
            destinatari.setValue(new int[] {255,255,255,255,255,255,255,255});
            timers.setValue(new int[] {255,255,255,255});
            messaggi.setValue(new int[] {65535,65535,65535,65535});
            arm_req.setValue(255);
            
            // The byte captions number the slots from 1.
            String[] quattro = {"1", "2", "3", "4"};
            String[] otto = {"1", "2", "3", "4", "5", "6", "7", "8"};
            String[] tre = {"1", "2", "3"};
            
            set_uscita.setByteCaptions(quattro);
            reset_uscita.setByteCaptions(quattro);
            destinatari.setByteCaptions(otto);
            timers.setByteCaptions(quattro);
            messaggi.setByteCaptions(quattro);      
            code.setByteCaptions(tre);
            
            
            // Bits 3 to 15 are captioned by their number.
            options.setBitCaptions(new String[] {SUB_EVENTS_OPTIONS_B0, SUB_EVENTS_OPTIONS_B1, SUB_EVENTS_OPTIONS_B2,
                                                "3","4","5","6","7","8","9","10","11", "12", "13", "14", "15"});
            

            // Section names come from the events manager by index.
            result[i] = new GeneralSection(0+i, getEventName(i) , _S_DATA_EV_LARES);
            result[i].setIndex(i);

            result[i].addSubSection(set_uscita)
                    .addSubSection(reset_uscita)
                    .addSubSection(destinatari)
                    .addSubSection(timers)
                    .addSubSection(messaggi)
                    .addSubSection(code)
                    .addSubSection(arm_req)
                    .addSubSection(options);
        }


        //partitions
        for (int i=events.START_EV_ALLARME_PART; i<events.START_EV_ALLARME_PART+SEC_PARTITIONS_LEN; i++) {
            // Partition alarm, partition tamper and panel tamper events put output 0 in their
            // first set-output slot. Output 0 is one of the four outputs that generateOutputsRel1
            // gives mode 36.
            ByteArraySubSection sub = (ByteArraySubSection) result[i].getSubSection(SUB_EVENTS_SET_OUTPUT);
            sub.setByte0(0);
        }

        for (int i=events.START_EV_TAMPER_PART; i<events.START_EV_TAMPER_PART+SEC_PARTITIONS_LEN; i++) {
            ByteArraySubSection sub = (ByteArraySubSection) result[i].getSubSection(SUB_EVENTS_SET_OUTPUT);
            sub.setByte0(0);
        }
        
        ByteArraySubSection sub = (ByteArraySubSection) result[events.START_EV_PANEL_TAMPER].getSubSection(SUB_EVENTS_SET_OUTPUT);
        sub.setByte0(0);
        
        for (int i=events.START_EV_MASK_PART; i<events.START_EV_MASK_PART+SEC_PARTITIONS_LEN; i++) {
            sub = (ByteArraySubSection) result[i].getSubSection(SUB_EVENTS_SET_OUTPUT);
            // Partition mask events use output 1.
            sub.setByte0(1);
        }
        
        // The no-mains pair: the first event sets output 2, and the next one resets it.
        sub = (ByteArraySubSection) result[events.START_EV_NO_MAINS].getSubSection(SUB_EVENTS_SET_OUTPUT);
        sub.setByte0(2);
        sub = (ByteArraySubSection) result[events.START_EV_NO_MAINS+1].getSubSection(SUB_EVENTS_RESET_OUTPUT);
        sub.setByte0(2);
        
        //activation event
        for (int i=events.START_EV_ARM_CHANGE; i<events.END_EV_ARM_CHANGE; i++) {
            // Arm-change events come in pairs: i sets output 3 and i + 1 resets it, and ++i skips
            // past the reset, so each turn handles two events. Example: starting at s, the loop
            // handles s and s + 1, then s + 2 and s + 3.
            sub = (ByteArraySubSection) result[i].getSubSection(SUB_EVENTS_SET_OUTPUT);
            sub.setByte0(3);
            sub = (ByteArraySubSection) result[++i].getSubSection(SUB_EVENTS_RESET_OUTPUT);
            sub.setByte0(3);
        }
        
        //keypad
        for (int i=events.START_EV_KEYPAD_0; i<events.START_EV_KEYPAD_0+20+SEC_VIRTUAL_KEYPADS_LEN; i++) {
            // The first keypad range requests arm request 0 and the second requests arm request 1.
            // generateArmRequestsRel1 makes request 0 disarm and request 1 arm. Each range spans
            // 21 events, the keypad macro count.
            result[i].getSubSection(SUB_EVENTS_ARM_REQUEST).setValue(0);
        }

        for (int i=events.START_EV_KEYPAD_1; i<events.START_EV_KEYPAD_1+20+SEC_VIRTUAL_KEYPADS_LEN; i++) {
            result[i].getSubSection(SUB_EVENTS_ARM_REQUEST).setValue(1);
        }
        
        for (int i=events.START_EV_ALLARME_ZONA; i<events.END_EV_ALLARME_ZONA; i++) {
            // Three-byte event codes by range. Where ranges overlap, a later loop overwrites an
            // earlier one.
            result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {1,3,0});
        }
        for (int i=events.START_EV_MASK_ZONA; i<events.END_EV_MASK_ZONA; i++) {
            result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,8,8});
        }
        for (int i=events.START_EV_TAMPER_ZONA; i<events.END_EV_TAMPER_ZONA; i++) {
            result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {1,3,7});
        }
        
        for (int i=events.START_EV_RT_ALL_ZONA; i<events.END_EV_RT_ALL_ZONA; i++) {
            result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {6,0,0});
        }
        
        //evento escl_zona
        for (int i=events.START_EV_ESCL_ZONA; i<events.END_EV_ESCL_ZONA; i++) {
            result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {5,7,0});
        }
        
        //timer
        for (int i=events.START_EV_TIMER_GENERICO; i<events.END_EV_TIMER_GENERICO; i++) {
            result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {6,0,0});
        }
        
        //activation event
        for (int i=events.START_EV_ARM_CHANGE; i<events.END_EV_ARM_CHANGE; i++) {
            // Arm-change codes are set here, after the output loop above has paired the same
            // events.
            result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {4,0,0});
        }
        
        //evento lost perif
        for (int i=events.START_EV_LOST_PERIF; i<events.END_EV_LOST_PERIF; i++) {
            result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,3,0});
        }
        
        // Panel tamper is a pair: the event and its successor share one code.
        result[events.START_EV_PANEL_TAMPER].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {1,3,7});
        result[events.START_EV_PANEL_TAMPER+1].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {1,3,7});
        
        for (int i=events.START_EV_PERIF_TAMPER; i<events.END_EV_PERIF_TAMPER; i++) {
            result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,4,1});
        }        
        
        for (int i=events.START_EV_PERIF_TAMPER; i<events.END_EV_PERIF_TAMPER; i++) {
            result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,4,1});
        }
        
        // Several troubles come as consecutive pairs (no mains, low battery, no Ethernet, no PSTN,
        // no GSM), and both members of each pair get the same code.
        result[events.START_EV_NO_MAINS].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,0,1});
        result[events.START_EV_NO_MAINS+1].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,0,1});
        
        result[events.START_EV_LOW_BATTERY].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,0,2});
        result[events.START_EV_LOW_BATTERY+1].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,0,2});

        result[events.START_EV_NO_ETHERNET].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,5,0});
        result[events.START_EV_NO_ETHERNET+1].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,5,0});
        
        result[events.START_EV_NO_PSTN].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,5,1});
        result[events.START_EV_NO_PSTN+1].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,5,1});

        result[events.START_EV_NO_GSM].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,5,2});
        result[events.START_EV_NO_GSM+1].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,5,2});

        // One pass spans from the start of system maintenance to the end of area maintenance,
        // covering both ranges.
        for (int i=events.START_EV_MANUTENZIONE_SYS; i<events.END_EV_MANUTENZIONE_AREA; i++) {
            result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,0,0});
        }

        result[events.START_EV_TAMPER_USCITA_CONT].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,2,4});
        result[events.START_EV_TAMPER_USCITA_CONT+1].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,2,4});
        
        for (int i=events.START_EV_WARN_FUSE; i<events.END_EV_WARN_FUSE; i++) {
                result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,0,0});
        }

        // One pass spans from the GPRS user start to the PSTN user end.
        for (int i=events.START_EV_REMOTE_ASSISTANCE_GPRS_USER; i<events.END_EV_REMOTE_ASSISTANCE_PSTN_USER; i++) {
                result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {4,1,0});
        }

        for (int i=events.START_EV_TIMER_NEGLIGENZA; i<events.END_EV_TIMER_NEGLIGENZA; i++) {
                result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {4,0,4});
        }

        
        for (int i=events.START_EV_ALLARME_PART; i<events.END_EV_ALLARME_PART; i++) {
            result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {1,3,0});
        }     
        
        for (int i=events.START_EV_TAMPER_PART; i<events.END_EV_TAMPER_PART; i++) {
            result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {1,3,7});
        }     

        for (int i=events.START_EV_MASK_PART; i<events.END_EV_MASK_PART; i++) {
            result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,8,8});
        }     

        for (int i=events.START_EV_KEYPAD_0; i<events.END_EV_KEYPAD_9; i++) {
            result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {1,2,0});
        }
        
        result[events.START_EV_BAD_BATTERY].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,1,1});
        result[events.START_EV_PERIODIC_CHECK].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {6,0,2});

        // This range includes its end, unlike most ranges above; the recognized-code range below
        // includes its end too.
        for (int i=events.START_EV_BAD_COMM; i<=events.END_EV_BAD_COMM; i++) {
                result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,5,4});
        }
        
        result[events.START_EV_SHUTDOWN].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {6,0,0});
        
         //per riconosciuto codice di un qualsiasi utente
        
        for (int i=events.START_EV_RICONOSCIUTO_CODICE; i<=events.END_EV_RICONOSCIUTO_CODICE; i++) {
                result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {4,2,2});
        }
        
        result[events.START_EV_BAD_CODE].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {4,2,1});
        result[events.START_EV_PIN_VIOLATO].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {6,0,0});
        
        // Runs from START_EV_LETTORE_VERDE up to, but not including, END_EV_LETTORE_GIALLO.
        for (int i=events.START_EV_LETTORE_VERDE; i<events.END_EV_LETTORE_GIALLO; i++) {
            result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {6,0,0});
        }     
        
        return result;
    }  
    
    /**
     * Event title from the events manager; generateEventsRel1 uses it for section names.
     */
    public String getEventName(int start) {
        return events.getEventDescription(start);
    }

    /**
     * Longer event text from the events manager.
     */
    public String getEventDescription(int start) {
        return events.getAdvancedDescription(start);
    }
  
    /**
     * One extended Ethernet section: HTTP port 80, HTTPS port 443, dynamic DNS service and check
     * port 80, and default host strings for the service and the check.
     */
    private GeneralSection[] generateExtendedEthernetParamsRel1() {
        GeneralSection[] result = new GeneralSection[1];
        
        Bit16SubSection opts = new Bit16SubSection(0,1);
        WordSubSection HttpWsDefaultPort = new WordSubSection(0,2);
        WordSubSection HttpsWsDefaultPort = new WordSubSection(0,3);
        StringSubSection EMailFrom = new StringSubSection(64,4);
        StringSubSection DynService = new StringSubSection(48,5);
        WordSubSection DynServicePort = new WordSubSection(0,6);
        StringSubSection DynHostName = new StringSubSection(48,7);
        StringSubSection DynUser = new StringSubSection(40,8);
        StringSubSection DynPassword = new StringSubSection(24,9);
        StringSubSection DynCheck= new StringSubSection(40,10);
        WordSubSection DynCheckPort = new WordSubSection(0,11);
        Int32SubSection ExtIP = new Int32SubSection(0L,12);
        
        opts.setName(SUB_ETHERNET_EXT_OPTS);
        HttpWsDefaultPort.setName(SUB_ETHERNET_EXT_HTTP_PORT);
        HttpsWsDefaultPort.setName(SUB_ETHERNET_EXT_HTTPS_PORT);
        EMailFrom.setName(SUB_ETHERNET_EXT_EMAIL_FROM);
        DynService.setName(SUB_ETHERNET_EXT_DYN_SERVICE);
        DynServicePort.setName(SUB_ETHERNET_EXT_DYN_SERVICE_PORT);
        DynHostName.setName(SUB_ETHERNET_EXT_DYN_HOST);
        DynUser.setName(SUB_ETHERNET_EXT_DYN_USER);
        DynPassword.setName(SUB_ETHERNET_EXT_DYN_PASSWORD);
        DynCheck.setName(SUB_ETHERNET_EXT_DYN_CHECK_IP);
        DynCheckPort.setName(SUB_ETHERNET_EXT_DYN_CHECK_PORT);
        ExtIP.setName(SUB_ETHERNET_EXT_EXTERNAL_IP);
        
        opts.setBitCaptions(new String[] {SUB_ETHERNET_EXT_OPTS_B0, "","","","","","","","","","","","","","",""});
        
        HttpWsDefaultPort.setValue(80);
        HttpsWsDefaultPort.setValue(443);
        DynCheckPort.setValue(80);
        DynServicePort.setValue(80);
        DynCheck.setValue("checkip.dyndns.com");
        DynService.setValue("members.dyndns.org");

              
        result[0] = new GeneralSection(0, SEC_ETHERNET_EXT , _S_ETHERNET_INTERFACE_EXT);
        result[0].setIndex(0);
                
        result[0].addSubSection(opts)
                .addSubSection(HttpWsDefaultPort)
                .addSubSection(HttpsWsDefaultPort)
                .addSubSection(EMailFrom)
                .addSubSection(DynService)
                .addSubSection(DynServicePort)
                .addSubSection(DynHostName)
                .addSubSection(DynUser)
                .addSubSection(DynPassword)
                .addSubSection(DynCheck)
                .addSubSection(DynCheckPort)
                .addSubSection(ExtIP);
        return result;
    }

	
	/**
	 * One Ethernet section. All eight option bits start set, and the MAC, addresses, masks,
	 * NetBIOS name, UDP ports and HTTP login get fixed defaults. The options byte is added first.
	 */
	private GeneralSection[] generateEthernetParamsRel1(){
		GeneralSection[] result=new GeneralSection[1];
		
		Bit8SubSection options=new Bit8SubSection(0,8);
	
		ByteArraySubSection mac_address=new ByteArraySubSection(6,1);	
		ByteArraySubSection	ip_address=new ByteArraySubSection(4,8);
		ByteArraySubSection	subnet=new ByteArraySubSection(4,9);
		ByteArraySubSection	default_gateway=new ByteArraySubSection(4,10);
		ByteArraySubSection	primary_dns=new ByteArraySubSection(4,11);
		ByteArraySubSection	secondary_dns=new ByteArraySubSection(4,12);
		ByteArraySubSection	default_ip=new ByteArraySubSection(4,13);
		ByteArraySubSection	default_subnek=new ByteArraySubSection(4,14);
		
		StringSubSection	netbios_name=new StringSubSection(16,15);
		Int32SubSection 	    DHCPRequestTimeout=new Int32SubSection(0L,16);
		
		WordSubSection		udp_server_port=new WordSubSection(0,17);
		WordSubSection		udp_detect_port=new WordSubSection(0,18);
		WordSubSection		udp_client_port=new WordSubSection(0,19);
		ByteArraySubSection	default_remote_add=new ByteArraySubSection(4,20);
		WordSubSection		udp_remote_port=new WordSubSection(0,21);
		
		
		StringSubSection	smtp_server=new StringSubSection(40,22);
		StringSubSection	smtp_user=new StringSubSection(40,23);
		StringSubSection	smtp_password=new StringSubSection(16,24);
		
		StringSubSection	http_user=new StringSubSection(16,25);
		StringSubSection	http_pwd=new StringSubSection(16,26);
		ByteArraySubSection	protocol_version=new ByteArraySubSection(4,27);

	
		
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
	
		options.setBitCaptions(new String[] {SUB_ETHERNET_DHCP_ENABLE,SUB_ETHERNET_PING_ENABLE,SUB_ETHERNET_NETBIOS_ENABLE,SUB_ETHERNET_WEBSERVER_ENABLE,"","",SUB_ETHERNET_UDP_DISCOVERY_ENABLE,""});
		mac_address.setByteCaptions(new String[] {"MAC 1","MAC 2","MAC 3","MAC 4","MAC 5","MAC 6"});
		String[] IPs = {"IP1","IP2","IP3","IP4"};
		ip_address.setByteCaptions(IPs);
		subnet.setByteCaptions(IPs);
		default_gateway.setByteCaptions(IPs);
		primary_dns.setByteCaptions(IPs);
		secondary_dns.setByteCaptions(IPs);
		default_ip.setByteCaptions(IPs);
		default_subnek.setByteCaptions(IPs);
		default_remote_add.setByteCaptions(IPs);
		protocol_version.setByteCaptions(new String []{"Ver1","Ver2","Ver3","Ver4"});
	
		options.setBit0(true);
		options.setBit1(true);
		options.setBit2(true);
		options.setBit3(true);
		options.setBit4(true);
		options.setBit5(true);
		options.setBit6(true);
		options.setBit7(true);
		
		mac_address.setByte0(0x00);
		mac_address.setByte1(0x04);
		// -93 is 0xA3 as a signed byte.
		mac_address.setByte2(-93);
		mac_address.setByte3(0x00);
		mac_address.setByte4(0x00);
		mac_address.setByte5(0x00);
		
		ip_address.setByte0(192);
		ip_address.setByte1(168);
		ip_address.setByte2(2);
		ip_address.setByte3(90);
		
		subnet.setByte0(255);
		subnet.setByte1(255);
		subnet.setByte2(0);
		subnet.setByte3(0);
		
		default_gateway.setByte0(192);
		default_gateway.setByte1(168);
		default_gateway.setByte2(2);
		default_gateway.setByte3(1);
		
		primary_dns.setByte0(151);
		primary_dns.setByte1(99);
		primary_dns.setByte2(125);
		primary_dns.setByte3(1);
		
		secondary_dns.setByte0(151);
		secondary_dns.setByte1(99);
		secondary_dns.setByte2(0);
		secondary_dns.setByte3(100);
		
		default_ip.setByte0(192);
		default_ip.setByte1(168);
		default_ip.setByte2(2);
		default_ip.setByte3(90);
		
		default_subnek.setByte0(255);
		default_subnek.setByte1(255);
		default_subnek.setByte2(0);
		default_subnek.setByte3(0);
		
		netbios_name.setValue("ALARM_BOARD");
		DHCPRequestTimeout.setValue(0);
		// Server port 0x400 = 1024 and client port 0x401 = 1025; the remote port below is also
		// 1024.
		udp_server_port.setValue(0x400);	
		udp_detect_port.setValue(0xf1ca);
		udp_client_port.setValue(0x401);	
		
		default_remote_add.setByte0(0xC0);
		default_remote_add.setByte1(0xA8);
		default_remote_add.setByte2(2);
		default_remote_add.setByte3(0x68);

		udp_remote_port.setValue(0x400);
		
		smtp_server.setValue("");
		smtp_user.setValue("");
		smtp_password.setValue("");
		
		http_user.setValue("admin");
		http_pwd.setValue("lares");

		result[0]=new GeneralSection(0,SEC_ETHERNET,_S_ETHERNET_INTERFACE);
		result[0].setIndex(0);
		
		result[0].addSubSection(options).
				addSubSection(mac_address).
				addSubSection(ip_address).
				addSubSection(subnet).
				addSubSection(default_gateway).
				addSubSection(primary_dns).
				addSubSection(secondary_dns).
				addSubSection(default_ip).
				addSubSection(default_subnek).
				addSubSection(netbios_name).
				addSubSection(DHCPRequestTimeout).
				addSubSection(udp_server_port).
				addSubSection(udp_detect_port).
				addSubSection(udp_client_port).
				addSubSection(default_remote_add).
				addSubSection(udp_remote_port).
				addSubSection(smtp_server).
				addSubSection(smtp_user).
				addSubSection(smtp_password).
				addSubSection(http_user).
				addSubSection(http_pwd).
				addSubSection(protocol_version);
		return result;
	}

	
	

	
		
	/**
	 * 144 peripheral sections, each with a 32-character description, a serial number, an address
	 * and five words. The serial defaults to 0xffffffff and is cleared to that default. Section 2
	 * is then preset with serial 0xfffffffe, address 2, and values in words 3 and 4.
	 */
	private GeneralSection[] generatePeripheralMapRel1() {
		GeneralSection[] result=new GeneralSection[144];
		
		for (int i=0;i<144;i++){
			StringSubSection descrizione=new StringSubSection(32,1);
			Int32SubSection serial_number=new Int32SubSection(0L,2);
			InvertedWordSubSection address=new InvertedWordSubSection(0,3);
			WordSubSection p1=new WordSubSection(0,4);
			WordSubSection p2=new WordSubSection(0,5);
			WordSubSection p3=new WordSubSection(0,6);
			WordSubSection p4=new WordSubSection(0,7);
			WordSubSection p5=new WordSubSection(0,8);
			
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
			// Default description captions come from the events manager, which must already exist.
			descrizione.setDefaultCaption(events.getPeripheralDefaultNameByIndex(i));
			
			result[i]=new GeneralSection(0+i,GlobalPeripheralParams.SEC_PERIPHERAL + " "+String.valueOf(i+1),ProtocolHelper._S_PERIFERICHE);
			result[i].setIndex(i);
			
			result[i].addSubSection(descrizione).
					addSubSection(serial_number).
					addSubSection(address).
					addSubSection(p1).
					addSubSection(p2).
					addSubSection(p3).
					addSubSection(p4).
					addSubSection(p5);
			
			result[i].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).setDefaultValue(0xffffffffL);
			result[i].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).clear();
			
		}
		result[2].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).setValue(0xfffffffeL);
		result[2].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_ADDRESS).setValue(2);
		result[2].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_3).setValue(0x1);
		result[2].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_4).setValue(0x11);

		return result;
	}
	
	
	/**
	 * Same layout and presets as generatePeripheralMapRel1; InitRel2 uses this one at position 14.
	 */
	private GeneralSection[] generatePeripheralMapRel2() {
		GeneralSection[] result=new GeneralSection[144];
		
		for (int i=0;i<144;i++){
			StringSubSection descrizione=new StringSubSection(32,1);
			Int32SubSection serial_number=new Int32SubSection(0L,2);
			InvertedWordSubSection address=new InvertedWordSubSection(0,3);
			WordSubSection p1=new WordSubSection(0,4);
			WordSubSection p2=new WordSubSection(0,5);
			WordSubSection p3=new WordSubSection(0,6);
			WordSubSection p4=new WordSubSection(0,7);
			WordSubSection p5=new WordSubSection(0,8);
			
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
			descrizione.setDefaultCaption(events.getPeripheralDefaultNameByIndex(i));
			
			result[i]=new GeneralSection(0+i,GlobalPeripheralParams.SEC_PERIPHERAL + " "+String.valueOf(i+1),ProtocolHelper._S_PERIFERICHE);
			result[i].setIndex(i);
			
			result[i].addSubSection(descrizione).
					addSubSection(serial_number).
					addSubSection(address).
					addSubSection(p1).
					addSubSection(p2).
					addSubSection(p3).
					addSubSection(p4).
					addSubSection(p5);
			
			result[i].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).setDefaultValue(0xffffffffL);
			result[i].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).clear();
			
		}
		result[2].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).setValue(0xfffffffeL);
		result[2].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_ADDRESS).setValue(2);
		result[2].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_3).setValue(0x1);
		result[2].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_4).setValue(0x11);

		return result;
	}
	
	
	
	
	
	
	/**
	 * One section: language 0xff, date format 1 and time format 0x10.
	 */
	private GeneralSection[] generateLanguageOptionsRel1(){
		GeneralSection[] LanguageOptions=new GeneralSection[1];
			
		ByteSubSection activeLanguage=new ByteSubSection(255,1);
		ByteSubSection dateFormat=new ByteSubSection(0,2);
		ByteSubSection timeFormat=new ByteSubSection(0,3);
		
		activeLanguage.setName(SUB_I18N_LANGUAGE);
		dateFormat.setName(SUB_I18N_DATE);
		timeFormat.setName(SUB_I18N_TIME);
		
		activeLanguage.setDefaultValue((byte)0xff);
		activeLanguage.setValue(0xff);
		dateFormat.setValue(1);
		timeFormat.setValue(0x10);
			
		LanguageOptions[0]=new GeneralSection(0,SEC_I18N,ProtocolHelper._S_OPZIONI_INTERNAZIONALI);
		LanguageOptions[0].setIndex(0);
		LanguageOptions[0].addSubSection(activeLanguage).
					addSubSection(dateFormat).
					addSubSection(timeFormat);
		return LanguageOptions;
	}

	
	/**
	 * Installer name and info, 32 characters each, preset with placeholder text.
	 */
	private GeneralSection[] generateInstallerDataRel1(){
		GeneralSection[] result=new GeneralSection[1];
		
		StringSubSection	name=new StringSubSection(32,1);
		StringSubSection    info=new StringSubSection(32,2);
	
		name.setName(SUB_INSTALLER_DATA_NAME);
		info.setName(SUB_INSTALLER_DATA_INFO);
		name.setValue("Acme Alarms ");
		info.setValue(" Lares Panel ");

		result[0]=new GeneralSection(0,SEC_INSTALLER_DATA,ProtocolHelper._S_DATI_INSTALLATORE);
		result[0].setIndex(0);
		
		result[0].addSubSection(name).
				addSubSection(info);

		return result;
	}
    
    /**
     * Vocal options for Release 1.0
     * 
     * @return the vocal options section extracted from the configuration for release 1.0
     */
    private GeneralSection [] generateVocalOptionsRel1() {
        
            // Attempts default to 3 and repetitions to 2; option bits 6 and 7 are captioned by
            // number.
            GeneralSection[] vocalOpts=new GeneralSection [1];
            
            WordSubSection messaggio_conferma = new WordSubSection(0,1);
            ByteSubSection tentativi = new ByteSubSection(3,2);
            ByteSubSection ripetizioni = new ByteSubSection(2,3);
            Bit8SubSection opzioni_vocale = new Bit8SubSection(0,4);

            messaggio_conferma.setName(SUB_VOCAL_OPTIONS_MESSAGE);
            tentativi.setName(SUB_VOCAL_OPTIONS_TRIALS);
            ripetizioni.setName(SUB_VOCAL_OPTIONS_REPETITIONS);
            opzioni_vocale.setName(SUB_VOCAL_OPTIONS_OPTIONS);
            opzioni_vocale.setBitCaptions(new String [] {SUB_VOCAL_OPTIONS_OPTIONS_B0,
                                  SUB_VOCAL_OPTIONS_OPTIONS_B1,
                                  SUB_VOCAL_OPTIONS_OPTIONS_B2,
                                  SUB_VOCAL_OPTIONS_OPTIONS_B3,
                                  SUB_VOCAL_OPTIONS_OPTIONS_B4,
                                  SUB_VOCAL_OPTIONS_OPTIONS_B5,
                                  "6","7"});
            
            messaggio_conferma.setDefaultValue(0);
            tentativi.setDefaultValue(3);
            tentativi.setValue(3);
            ripetizioni.setDefaultValue(2);
            ripetizioni.setValue(2);
            opzioni_vocale.setDefaultValue(0);           
            
            vocalOpts[0]=new GeneralSection(0,SEC_VOCAL_OPTIONS, ProtocolHelper._S_OPT_AVV_VOCALE);
            vocalOpts[0].setIndex(0);
            vocalOpts[0].addSubSection(messaggio_conferma)
                       .addSubSection(tentativi)
                       .addSubSection(ripetizioni)
                       .addSubSection(opzioni_vocale);
            
            return vocalOpts;
      
    }
    /**
     * Vocal messages for release 1.0
     */
    private GeneralSection [] generateVocalFATRel1() {
        
        // 400 FAT entries, each with a 16-character description and 32-bit start and end. The end
        // defaults to 0, which foundMessageAtAddress reads as empty. Default captions pad the
        // bundle text to 11 characters and append the number padded to three digits; for example,
        // entry 7 gets "[007]".
        LaresDragableSection[] vocalFAT=new LaresDragableSection[SEC_VOCAL_FAT_LEN];
        for (int i=0; i<SEC_VOCAL_FAT_LEN;i++) {        
            StringSubSection FAT_Desctiption = new StringSubSection(16,1);            
            Int32SubSection FAT_StartAddress = new Int32SubSection(0L,2);
            Int32SubSection FAT_EndAddress = new Int32SubSection(0L,3);
            
            FAT_Desctiption.setName(SUB_VOCAL_FAT_DESCRIPTION);
            FAT_StartAddress.setName(SUB_VOCAL_FAT_START);
            FAT_EndAddress.setName(SUB_VOCAL_FAT_END);
            FAT_EndAddress.setDefaultValue(0L);
            
            StringBuilder sb=new StringBuilder();
            sb.append("[");
            sb.append(SectionUtilities.padLeft(String.valueOf(i+1),3,'0'));
            sb.append("]");
            
            String appo = NbBundle.getMessage(Lares.class,"CPT_VocalMessage");
            appo=appo.trim();
            appo=SectionUtilities.padRight(appo,11,' ');
            appo+=sb.substring(0);
            FAT_Desctiption.setDefaultCaption(appo);
            
            vocalFAT[i]=new LaresDragableSection(0+i,SEC_VOCAL_FAT+String.valueOf(i+1),ProtocolHelper._S_FAT_MESSAGGI_VOCALI,6);
            vocalFAT[i].setIndex(i);
            vocalFAT[i].addSubSection(FAT_Desctiption)
                         .addSubSection(FAT_StartAddress)
                         .addSubSection(FAT_EndAddress);              
        }
        return vocalFAT;
   
        
    }
    /**
     * Customer data for Programming
     */
        
    private GeneralSection[] generateCustomerDataRel1() {
        // Customer code (6 characters) and name (32) with type 14; performSendAllAction fills
        // both.
        GeneralSection[] custData=new GeneralSection[1];
                
        StringSubSection custCode = new StringSubSection(6,1);
        StringSubSection custName = new StringSubSection(32,2);

        custCode.setName(SUB_CUST_DATA_CODE);
        custName.setName(SUB_CUST_DATA_NAME);

       
        custData[0]=new GeneralSection(0,SEC_CUST_DATA, 14);
        custData[0].setIndex(0);
        custData[0].addSubSection(custCode)
                 .addSubSection(custName);
       
        return custData;
      
    }
    
    /**
     * SIM credit options for Rel 1.0
     */
    private GeneralSection[] generateSIMOptionsRel1() {
        // Two SIM sections. Field id 11 is skipped between the recipients array (10) and the phone
        // number (12). The credit period starts at 5, the request mode at 0xFE and the expiry
        // period at 360.
        GeneralSection[] SIMOptions=new GeneralSection [2];
            for (int i=0;i<=1;i++) {
                
                ByteSubSection modalita_richiesta = new ByteSubSection(0,1);
                ByteSubSection periodo_credito = new ByteSubSection(30,2);
                StringSubSection credito_stringa = new StringSubSection(16,3);
                StringSubSection credito_numero = new StringSubSection(8,4);
                StringSubSection stringa_iniziale = new StringSubSection(32,5);
                Int32SubSection soglia = new Int32SubSection(0L,6);
                Int32SubSection scadenza_sim = new Int32SubSection(0L,7);
                WordSubSection periodo_scadenza = new WordSubSection(360,8);
                StringSubSection stringa_scadenza = new StringSubSection(64,9);
                    ByteArraySubSection lista_destinatari_s = new ByteArraySubSection(2,10);
                StringSubSection tel_numero = new StringSubSection(20,12);
                StringSubSection pin = new StringSubSection(4,13);
              
                periodo_credito.setName(SUB_GSM_SIM_OPTIONS_PERIODO_CREDITO);
                stringa_iniziale.setName(SUB_GSM_SIM_OPTIONS_STRINGA_INIZIALE);
                soglia.setName(SUB_GSM_SIM_OPTIONS_SOGLIA);
                modalita_richiesta.setName(SUB_GSM_SIM_OPTIONS_MODALITA_RICHIESTA);
                credito_stringa.setName(SUB_GSM_SIM_OPTIONS_CREDITO_STRINGA);
                credito_numero.setName(SUB_GSM_SIM_OPTIONS_CREDITO_NUMERO);
                scadenza_sim.setName(SUB_GSM_SIM_OPTIONS_SCADENZA_SIM);
                scadenza_sim.setDataType(1);                
                periodo_scadenza.setName(SUB_GSM_SIM_OPTIONS_PERIODO_SCADENZA);
                stringa_scadenza.setName(SUB_GSM_SIM_OPTIONS_STRINGA_SCADENZA);
                    lista_destinatari_s.setName(SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S);
                tel_numero.setName(SUB_GSM_SIM_OPTIONS_TEL_NUMERO);
                tel_numero.setDataType(1);
                pin.setName(SUB_GSM_SIM_OPTIONS_PIN);
                pin.setDataType(3);                
               
                lista_destinatari_s.setByteCaptions(new String[] { SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S_N1, SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S_N2});
                
                lista_destinatari_s.setDefaultValue( new int [] { 0x00, 0x00 } );
                periodo_scadenza.setDefaultValue(360);
                periodo_scadenza.setValue(360);
                
                periodo_credito.setValue(5);
                modalita_richiesta.setValue(0xFE);
                scadenza_sim.setDefaultValue(0);                
                tel_numero.setDefaultValue("");
                soglia.setDefaultValue(0);                
                SIMOptions [i] = new GeneralSection(0+i,"SIM #"+String.valueOf(i+1), 4);
                SIMOptions [i].setIndex(i);
                SIMOptions [i].addSubSection(modalita_richiesta)
                       .addSubSection(periodo_credito)
                       .addSubSection(credito_stringa)
                       .addSubSection(credito_numero)
                       .addSubSection(stringa_iniziale)
                       .addSubSection(soglia)
                       .addSubSection(scadenza_sim)
                       .addSubSection(periodo_scadenza)
                       .addSubSection(stringa_scadenza)
                       .addSubSection(lista_destinatari_s)
                       .addSubSection(tel_numero)
                       .addSubSection(pin);
            }
            return SIMOptions;
    }
    
    /**
     * GPRS Section for Release 1.0
     */
    private GeneralSection[] generateGPRSRel1() {
        // Two GPRS sections, one per SIM. After assembly, every string field defaults to empty and
        // the DNS array defaults to four zeros.
        GeneralSection[] GPRS=new GeneralSection [2];
            
        
            for (int i=0;i<=1;i++) {
                
                StringSubSection APN1 = new StringSubSection(32,1);
                StringSubSection UN1 = new StringSubSection(32,2);
                StringSubSection PWD1 = new StringSubSection(32,3);
                ByteArraySubSection DNS = new ByteArraySubSection(4,4);
                StringSubSection SMTP = new StringSubSection(32,8);
                StringSubSection UN2 = new StringSubSection(32,9);
                StringSubSection PWD2 = new StringSubSection(32,10);
                StringSubSection emailFrom = new StringSubSection(32,11);
                StringSubSection emailField = new StringSubSection(32,12);
              
            
                APN1.setName(SUB_GPRS_APN);
                UN1.setName(SUB_GPRS_USERNAME);
                PWD1.setName(SUB_GPRS_PASSWORD);
                SMTP.setName(SUB_GPRS_SMTP);
                UN2.setName(SUB_GPRS_SMTPUser);
                PWD2.setName(SUB_GPRS_SMTPPassword);
                DNS.setName(SUB_GPRS_DNS);
                DNS.setByteCaptions(new String[] { SUB_GPRS_DNS_BYTE0 , SUB_GPRS_DNS_BYTE1, SUB_GPRS_DNS_BYTE2, SUB_GPRS_DNS_BYTE3 } );
                DNS.setDataType(1);
                
                emailFrom.setName(SUB_GPRS_MailFrom);
                emailField.setName(SUB_GPRS_MailTo);
                                
                GPRS [i] = new GeneralSection(0+i,"GPRS SIM #"+String.valueOf(i+1),ProtocolHelper._S_GPRS_CONFIG);
                GPRS [i].setIndex(i);
                GPRS [i].addSubSection(APN1)
                          .addSubSection(UN1)
                          .addSubSection(PWD1)
                          .addSubSection(DNS)
                          .addSubSection(SMTP)
                          .addSubSection(UN2)
                          .addSubSection(PWD2)
                          .addSubSection(emailFrom)
                          .addSubSection(emailField);
                GPRS[i].getSubSection(SUB_GPRS_APN).setDefaultValue("");
                GPRS[i].getSubSection(SUB_GPRS_DNS).setDefaultValue(new int[] { 0,0,0,0});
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
    
    /**
     * Generate Rubrica (details) for  Rel1.0
     * 
     * @return  The rubrica section extracted from Lares 1.0
     */
    private GeneralSection [] generateRubricaRel1() {
        
            // 100 draggable phonebook entries. The number and e-mail fields use data types 1 and 2
            // and default to empty.
            LaresDragableSection[]  rubrica=new LaresDragableSection[SEC_MAX_RUBRICA_LEN];
            for (int i=0;i<SEC_MAX_RUBRICA_LEN;i++) { 
                StringSubSection etichetta = new StringSubSection(32,1);
                StringSubSection numero = new StringSubSection(20,2);
              
                StringSubSection email = new StringSubSection(64,3);
                Bit16SubSection opzionibit = new Bit16SubSection(0,4);
                opzionibit.setBitCaptions(new String [] {SUB_RUBRICA_OPZIONI_B0,
                                  SUB_RUBRICA_OPZIONI_B1,
                                  SUB_RUBRICA_OPZIONI_B2,
                                  SUB_RUBRICA_OPZIONI_B3,
                                  SUB_RUBRICA_OPZIONI_B4,
                                  SUB_RUBRICA_OPZIONI_B5,
                                  "","","","","","","","","",""});
                etichetta.setName(SUB_RUBRICA_NOME);
                numero.setName(SUB_RUBRICA_NUMERO);
                numero.setDataType(1);
                opzionibit.setName(SUB_RUBRICA_OPZIONI);
                email.setName(SUB_RUBRICA_EMAIL);
                email.setDataType(2);
                
                etichetta.setDefaultCaption(NbBundle.getMessage(Lares.class,"DEF_Phonebook") +" "+String.valueOf(i+1));
                rubrica [i] = new LaresDragableSection(0+i,NbBundle.getMessage(Lares.class,"Number")+" "+String.valueOf(i+1),ProtocolHelper._S_RUBRICA,5);
                rubrica [i].setIndex(i);
                rubrica [i].addSubSection(etichetta)
                           .addSubSection(numero)                         
                           .addSubSection(email)
                           .addSubSection(opzionibit);
                rubrica[i].getSubSection(SUB_RUBRICA_NUMERO).setDefaultValue("");
                rubrica[i].getSubSection(SUB_RUBRICA_EMAIL).setDefaultValue("");
            }
            return rubrica;
       

        
    }

    /**
     * Generate Zones attached to an AND Zone for  Rel1.0
     * 
     * @return  The And Zones section extracted from Lares 1.0
     */
    private GeneralSection [] generateAndZonesRel1() {
        
            // 64 AND groups; each of the three zone words starts at 0xFFFF.
            LaresDragableSection[] result=new LaresDragableSection[SEC_MAX_AND_ZONES_LEN];
            for (int i=0;i<SEC_MAX_AND_ZONES_LEN;i++) { 
                WordArraySubSection  zones = new  WordArraySubSection(3,1);
	        WordSubSection timer_reload = new WordSubSection(0,2);
          	Bit16SubSection attributi = new Bit16SubSection(0,3);
                
                zones.setName(SUB_ZONES_IN_AND_ZONES);
                timer_reload.setName(SUB_ZONES_IN_AND_TIMER);
                attributi.setName(SUB_ZONES_IN_AND_ATTRIBUTI);
                attributi.setBitCaptions(new String [] {SUB_ZONES_IN_AND_ATTRIBUTI_B0,
                                  SUB_ZONES_IN_AND_ATTRIBUTI_B1,
                                  "","","","","","",
                                  "","","","","","","",""});
                zones.setByteCaptions(new String [3]);
                for (int j=0;j<3;j++) {
                    zones.setByteCaption(SEC_ZONES+" "+String.valueOf(j+1),j);
                    // setting default values
                   zones.setWord(j,0xFFFF);
                }
                result [i] = new LaresDragableSection(0+i,SEC_ZONES_IN_AND+" "+String.valueOf(i+1),_S_ZONE_AND_GROUP,9);
                result [i].setIndex(i);
                result [i].addSubSection(zones)
                           .addSubSection(timer_reload)
                           .addSubSection(attributi);
                
            }
            return result;
       

        
    }

	/**
	 * 20 configured partitions. Exit, prealarm and patrol reloads start at 30, negligence at 255,
	 * cycle at 3 and max exit level at 127, with attribute bits 0 and 2 set.
	 */
	private GeneralSection[] generatePartitionsRel1() {
        PartitionSection[] secs = new PartitionSection[SEC_MAX_PARTITIONS_LEN];
        for (int i = 0; i < SEC_MAX_PARTITIONS_LEN; i++) {
			StringSubSection descSs = new StringSubSection(32, 1);
			WordSubSection reload_t_preallarmeSs = new WordSubSection(0, 2);
			WordSubSection reload_t_exitSs = new WordSubSection(0, 3);
			ByteSubSection reload_t_preavvisoSs = new ByteSubSection(0, 4);
			ByteSubSection reload_t_patrolSs = new ByteSubSection(0, 5);
			ByteSubSection reload_t_negligenzaSs = new ByteSubSection(0, 6);
			ByteSubSection reload_t_cicloSs = new ByteSubSection(0, 7);
			ByteSubSection max_exit_levelSs = new ByteSubSection(0, 8);
			Bit8SubSection attributiSs = new Bit8SubSection(0, 9);

			descSs.setName(SUB_PARTITIONS_DESCRIPTION);
			reload_t_preallarmeSs.setName(SUB_PARTITIONS_RELOAD_T_PREALLARME);
			reload_t_exitSs.setName(SUB_PARTITIONS_RELOAD_T_EXIT);
			reload_t_negligenzaSs.setName(SUB_PARTITIONS_RELOAD_T_NEGLIGENZA);
			reload_t_patrolSs.setName(SUB_PARTITIONS_RELOAD_T_PATROL);
			reload_t_preavvisoSs.setName(SUB_PARTITIONS_RELOAD_T_PREAVVISO);
			max_exit_levelSs.setName(SUB_PARTITIONS_MAX_EXIT_LEVEL);
			attributiSs.setName(SUB_PARTITIONS_ATTRIBUTI);
			reload_t_cicloSs.setName(SUB_PARTITIONS_RELOAD_T_CICLO);
			attributiSs.setBitCaptions(new String[]{SUB_PARTITIONS_ATTRIBUTI_B0, SUB_PARTITIONS_ATTRIBUTI_B1,
													SUB_PARTITIONS_ATTRIBUTI_B2, "", "", "", "", ""});

			//impostiamo i valori di partenza
			descSs.setDefaultCaption(NbBundle.getMessage(Lares.class, "PARTIZIONE").trim() + " " + String.valueOf(i + 1));
			max_exit_levelSs.setValue(127);
			reload_t_exitSs.setValue(30);
			reload_t_negligenzaSs.setValue(255);
			reload_t_patrolSs.setValue(30);
			reload_t_preallarmeSs.setValue(30);
			reload_t_preavvisoSs.setValue(0);
			reload_t_cicloSs.setValue(3);
			attributiSs.setBit0(true);
			attributiSs.setBit2(true);

			secs[i] = new PartitionSection(0 + i, SEC_PARTITIONS + " " + String.valueOf(i + 1), _S_PARTIZIONE);
			secs[i].setIndex(i);
			secs[i].addSubSection(descSs)
					.addSubSection(reload_t_preallarmeSs)
					.addSubSection(reload_t_exitSs)
					.addSubSection(reload_t_preavvisoSs)
					.addSubSection(reload_t_patrolSs)
					.addSubSection(reload_t_negligenzaSs)
					.addSubSection(reload_t_cicloSs)
					.addSubSection(max_exit_levelSs)
					.addSubSection(attributiSs);
		}

		return secs;
	}

	/**
	 * 64 scheduler timers. The time starts at 65535, the same value sortSchedulerModels uses for a
	 * reset, and the arm request starts at 255.
	 */
	public GeneralSection[] generateSchedulerTimersRel1() {
		GeneralSection[] secs = new GeneralSection[SEC_SCHEDULER_TIMERS_LEN];
		for (int i = 0; i < SEC_SCHEDULER_TIMERS_LEN; i++) {
			WordSubSection  oraStartSs = new WordSubSection(65535, 1);
			ByteSubSection armReqSs = new ByteSubSection(255, 2);

			oraStartSs.setName(SUB_SCHEDULER_TIMERS_TIME);
			armReqSs.setName(SUB_SCHEDULER_TIMERS_ARM_REQUEST);

			//impostiamo i valori di partenza
			oraStartSs.setDefaultValue(65535);
			secs[i] = new GeneralSection(0 + i, SEC_SCHEDULER_TIMERS + " " + String.valueOf(i + 1), _S_TIMERS_PROG_ORARIO);
			secs[i].setIndex(i);
			secs[i].addSubSection(oraStartSs)
					.addSubSection(armReqSs);
		}
		return secs;
	}

	/**
	 * Sorts the scheduler models by their natural order and renumbers them 0, 1, 2 and so on by
	 * position. It then resets every timer that no model's slot refers to. A slot refers to a
	 * timer when its unsigned byte equals the timer's index, so 255 matches none of the 64 timers.
	 */
	public void sortSchedulerModels() {
		// Raw cast: the sections must be mutually comparable, or sort throws ClassCastException.
		Collections.sort((List) getScheduler().getSections());
		//rinumerazione
		for (int i = 0; i < getScheduler().getSections().size(); i++) {
			GeneralSection model = (GeneralSection)getScheduler().getSections().get(i);
			model.setSectionNumber(i);
		}

		//check timer orphans
		for (GeneralSection t : getSchedulerTimers().getSections()) {
			boolean used = false;
			for (GeneralSection model : getScheduler().getSections()) {
				ByteArraySubSection timers = (ByteArraySubSection)model.getSubSection(SUB_SCHEDULER_TIMERS);
				for (int i = 0; i < timers.getRango(); i++) {
					// & 0xFF turns the signed byte into 0 to 255 before the comparison.
					if ((timers.getByteAt(i) & 0xFF) ==  t.getIndex()) {
						used = true;
						break;
					}
				}
				if (used) break;
			}
			if (!used) {
				//reset timer
				t.getSubSection(SUB_SCHEDULER_TIMERS_TIME).setValue(65535);
			}
		}
	}

	/**
	 * 20 scheduler models; every date byte and every one of the 16 timer slots starts at 255.
	 */
	private GeneralSection[] generateSchedulerRel1() {
		SchedulerSection[] secs = new SchedulerSection[SEC_SCHEDULER_LEN];
		for (int i = 0; i < SEC_SCHEDULER_LEN; i++) {
			ByteSubSection YStartSs = new ByteSubSection(255, 1);
			ByteSubSection MStartSs = new ByteSubSection(255, 2);
			ByteSubSection DStartSs = new ByteSubSection(255, 3);
			ByteSubSection DowStartSs = new ByteSubSection(255, 4);
			ByteSubSection YStopSs = new ByteSubSection(255, 5);
			ByteSubSection MStopSs = new ByteSubSection(255, 6);
			ByteSubSection DStopSs = new ByteSubSection(255, 7);
			ByteSubSection DowStopSs = new ByteSubSection(255, 8);
			ByteArraySubSection timers = new ByteArraySubSection(SEC_TIMERS_FOR_SCHEDULER_LEN, 9);
						
			YStartSs.setName(SUB_SCHEDULER_Y_START);
			MStartSs.setName(SUB_SCHEDULER_M_START);
			DStartSs.setName(SUB_SCHEDULER_D_START);
			DowStartSs.setName(SUB_SCHEDULER_DOW_START);
			YStopSs.setName(SUB_SCHEDULER_Y_STOP);
			MStopSs.setName(SUB_SCHEDULER_M_STOP);
			DStopSs.setName(SUB_SCHEDULER_D_STOP);
			DowStopSs.setName(SUB_SCHEDULER_DOW_STOP);
			timers.setName(SUB_SCHEDULER_TIMERS);
			timers.setByteCaptions(new String[SEC_TIMERS_FOR_SCHEDULER_LEN]);
			for (int j = 0; j < SEC_TIMERS_FOR_SCHEDULER_LEN; j++) {
				timers.setByteCaption(String.valueOf(j+1), j);
				timers.setByte(j, 255);
			}
			
			//impostiamo i valori di partenza
			YStartSs.setDefaultValue(255);
			MStartSs.setDefaultValue(255);
			DStartSs.setDefaultValue(255);
			DowStartSs.setDefaultValue(255);
			YStopSs.setDefaultValue(255);
			MStopSs.setDefaultValue(255);
			DStopSs.setDefaultValue(255);
			DowStopSs.setDefaultValue(255);

			secs[i] = new SchedulerSection(0 + i, SEC_SCHEDULER + " " + String.valueOf(i + 1), _S_PROG_ORARIO);
			secs[i].setIndex(i);
			secs[i].addSubSection(YStartSs)
				.addSubSection(MStartSs)
				.addSubSection(DStartSs)
				.addSubSection(DowStartSs)
				.addSubSection(YStopSs)
				.addSubSection(MStopSs)
				.addSubSection(DStopSs)
				.addSubSection(DowStopSs)
				.addSubSection(timers);
		}
		return secs;
	}

	/**
	 * 64 arm requests of 20 mode bytes each. Request 0 sets every byte to 3 (ARM_REQ_DISARM) and
	 * request 1 sets every byte to 1 (ARM_REQ_ARM); these are the requests the keypad events point
	 * to.
	 */
	public GeneralSection[] generateArmRequestsRel1() {
		GeneralSection[] secs = new GeneralSection[SEC_MAX_ARM_REQUESTS_LEN];
		for (int i = 0; i < SEC_MAX_ARM_REQUESTS_LEN; i++) {
			StringSubSection descrizioneSs = new StringSubSection(32, 1);
			Bit16SubSection opzioniSs = new Bit16SubSection(0, 2);
			ByteArraySubSection arm_modesSs = new ByteArraySubSection(20, 3);

			descrizioneSs.setName(SUB_ARM_REQUESTS_DESCRIPTION);
			opzioniSs.setName(SUB_ARM_REQUESTS_OPTIONS);
			arm_modesSs.setName(SUB_ARM_REQUESTS_ARM_MODE);

			descrizioneSs.setDefaultCaption(NbBundle.getMessage(Lares.class, "DEF_Arm_Request").trim() + " " + String.valueOf(i + 1));
			opzioniSs.setBitCaptions(new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""});
			arm_modesSs.setByteCaptions(new String[20]);
			for (int j = 0; j < 20; j++) {
				arm_modesSs.setByteCaption(String.valueOf(j + 1), j);
			}
			if (i == 0) {
				for (int j = 0; j < 20; j++) {
					arm_modesSs.setByte(j, 3);
				}
				descrizioneSs.setValue(NbBundle.getMessage(Lares.class, "DISINSERIMENTO"));
			}
			if (i == 1) {
				for (int j = 0; j < 20; j++) {
					arm_modesSs.setByte(j, 1);
				}
				descrizioneSs.setValue(NbBundle.getMessage(Lares.class, "INSERIMENTO"));
			}
			secs[i] = new GeneralSection(0 + i, SEC_ARM_REQUESTS + " " + String.valueOf(i + 1), _S_ARM_REQ);
			secs[i].setIndex(i);
			secs[i].addSubSection(descrizioneSs)
				.addSubSection(opzioniSs)
				.addSubSection(arm_modesSs);
		}
		return secs;
	}

	/**
	 * 64 outputs. Outputs 0 to 3 get mode 36 (0x24). Outputs 0 and 1 get times 1800 and 1805,
	 * outputs 2 and 3 get 65535, and output 0 also gets polarity 1. The rest get mode -1, against
	 * a default of 255.
	 */
	private GeneralSection[] generateOutputsRel1() {
		OutputSection[] secs = new OutputSection[SEC_MAX_OUTPUTS_LEN];
		for (int i = 0; i < SEC_MAX_OUTPUTS_LEN; i++) {
			ByteSubSection modalitaSs = new ByteSubSection(0, 1);
			ByteSubSection polaritaSs = new ByteSubSection(0, 2);
			WordSubSection t_onSs = new WordSubSection(0, 3);
			WordSubSection t_offSs = new WordSubSection(0, 4);
			Bit32SubSection maschera_partizioniSs = new Bit32SubSection(0, 5);
			StringSubSection descrizioneSs = new StringSubSection(32, 37);
			ByteSubSection filtroSs = new ByteSubSection(0, 38);
			Bit8SubSection opzioniSs = new Bit8SubSection(0, 39);
			
			modalitaSs.setName(SUB_LARES_OUTPUTS_MODE);
			polaritaSs.setName(SUB_LARES_OUTPUTS_POLARITY);
			t_onSs.setName(SUB_LARES_OUTPUTS_T_ON);
			t_offSs.setName(SUB_LARES_OUTPUTS_T_OFF);
			maschera_partizioniSs.setName(SUB_LARES_OUTPUTS_MASCHERA_PARTIZIONI);
			descrizioneSs.setName(SUB_LARES_OUTPUTS_DESCRIZIONE);
			filtroSs.setName(SUB_LARES_OUTPUTS_FILTRO);
			opzioniSs.setName(SUB_LARES_OUTPUTS_OPZIONI);
			maschera_partizioniSs.setBitCaptions(new String[] {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16",
															"17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31", "32"});
			opzioniSs.setBitCaptions(new String[] {SUB_LARES_OUTPUTS_OPZIONI_B0, SUB_LARES_OUTPUTS_OPZIONI_B1, "", "", "", "", "", ""});

			if (i == 0) {
				descrizioneSs.setDefaultCaption(NbBundle.getMessage(Lares.class, "DEF_First_Output"));
			}
			else {
				descrizioneSs.setDefaultCaption(NbBundle.getMessage(Lares.class, "DEF_Output") + " " + String.valueOf(i + 1));
			}
			modalitaSs.setDefaultValue(255);
			if (i == 0) {
				modalitaSs.setValue(36); //0x24
				polaritaSs.setValue(1); //0x01
				t_onSs.setValue(1800);
				t_offSs.setValue(1805);
			}
			else if (i == 1) {
				modalitaSs.setValue(36);
				t_onSs.setValue(1800);
				t_offSs.setValue(1805);
			}
			else if (i == 2) {
				modalitaSs.setValue(36); //0x24
				t_onSs.setValue(65535);
				t_offSs.setValue(65535);
			}
			else if (i == 3) {
				modalitaSs.setValue(36);
				t_onSs.setValue(65535);
				t_offSs.setValue(65535);
			}
			else {
				modalitaSs.setValue(-1);
				t_onSs.setValue(65535);
				t_offSs.setValue(65535);
			}
			secs[i] = new OutputSection(0 + i, SEC_LARES_OUTPUTS + " " + String.valueOf(i + 1), _S_USCITA_LARES);
			secs[i].setIndex(i);
			secs[i].addSubSection(modalitaSs)
					.addSubSection(polaritaSs)
					.addSubSection(t_onSs)
					.addSubSection(t_offSs)
					.addSubSection(maschera_partizioniSs)
					.addSubSection(descrizioneSs)
					.addSubSection(filtroSs)
					.addSubSection(opzioniSs);
		}

		return secs;
	}

	/**
	 * One section holding ten words with fixed values: 1 to 6, then 0x8002 to 0x8004, then 7.
	 */
	private GeneralSection[] generatePanelPeripheralRel1() {
		GeneralSection[] sec = new GeneralSection[1];

		WordArraySubSection ind_lares_ioSs = new WordArraySubSection(10, 1);

		ind_lares_ioSs.setName(SUB_LARES_PERIPHERAL);
		ind_lares_ioSs.setByteCaptions(new String[] {SUB_LARES_PERIPHERAL_W0, SUB_LARES_PERIPHERAL_W1, SUB_LARES_PERIPHERAL_W2,
					SUB_LARES_PERIPHERAL_W3, SUB_LARES_PERIPHERAL_W4, SUB_LARES_PERIPHERAL_W5, SUB_LARES_PERIPHERAL_W6, 
					SUB_LARES_PERIPHERAL_W7, SUB_LARES_PERIPHERAL_W8, SUB_LARES_PERIPHERAL_W9});
		ind_lares_ioSs.setByte0(1);
		ind_lares_ioSs.setByte1(2);
		ind_lares_ioSs.setByte2(3);
		ind_lares_ioSs.setByte3(4);
		ind_lares_ioSs.setByte4(5);
		ind_lares_ioSs.setByte5(6);
		ind_lares_ioSs.setByte6(32770); //0x8002
		ind_lares_ioSs.setByte7(32771); //0x8003
		ind_lares_ioSs.setByte8(32772); //0x8004
		ind_lares_ioSs.setByte9(7);

		sec[0] = new GeneralSection(0, SEC_LARES_PERIPHERAL, _S_IO_LARES);
		sec[0].setIndex(0);
		sec[0].addSubSection(ind_lares_ioSs);

		return sec;
	}



   /**
    * 64 real-time output records.
    */
   private GeneralSection[] generateRealtimeOutputRel1() {
        GeneralSection[] result = new GeneralSection[SEC_MAX_OUTPUTS_LEN];
        for (int i = 0; i < SEC_MAX_OUTPUTS_LEN; i++) {
            WordSubSection reload_durata = new WordSubSection(0, 0x01);
            WordSubSection reload_t_off = new WordSubSection(0, 0x02);
            ByteSubSection cnt_attivazione = new ByteSubSection(0, 0x03);
            ByteSubSection val_set_reset = new ByteSubSection(0, 0x04);
            Bit8SubSection flags = new Bit8SubSection(0, 0x05);

            reload_durata.setName(SUB_RT_OUTPUTS_RELOAD_DURATA);
            reload_t_off.setName(SUB_RT_OUTPUTS_RELOAD_T_OFF);
            cnt_attivazione.setName(SUB_RT_OUTPUTS_CNT_ATTIVAZIONE);
            val_set_reset.setName(SUB_RT_OUTPUTS_VAL_SET_RESET);
            flags.setName(SUB_RT_OUTPUTS_FLAGS);
            flags.setBitCaptions(new String[]{SUB_RT_OUTPUTS_FLAGS_B0, SUB_RT_OUTPUTS_FLAGS_B1, SUB_RT_OUTPUTS_FLAGS_B2, SUB_RT_OUTPUTS_FLAGS_B3, SUB_RT_OUTPUTS_FLAGS_B4, SUB_RT_OUTPUTS_FLAGS_B5, "", ""});

            result[i] = new GeneralSection(0 + i, SEC_RT_OUTPUTS + " " + String.valueOf(i + 1), _S_OUT_RUNTIME_DATA);
            result[i].setIndex(i);
            result[i].addSubSection(reload_durata).addSubSection(reload_t_off).addSubSection(cnt_attivazione).addSubSection(val_set_reset).addSubSection(flags);
        }
        return result;
    }

    /**
     * 128 real-time zone records. The partition mask has captions only for the model's partitions;
     * bits from SEC_PARTITIONS_LEN to 31 get empty captions.
     */
    private GeneralSection[] generateRealtimeZoneRel1() {
        //          REALTIME ZONES
        GeneralSection[] result = new GeneralSection[SEC_MAX_ZONES_LEN];
        for (int i = 0; i < SEC_MAX_ZONES_LEN; i++) {
            ByteSubSection status = new ByteSubSection(0, 0x01);       // 01
            Bit16SubSection flags = new Bit16SubSection(0, 0x02);      // 02 - 03
            Bit8SubSection spare_byte = new Bit8SubSection(0, 0x03);       // 04
            ByteSubSection exit_level = new ByteSubSection(0, 0x04);   // 05
            ByteSubSection internal_status = new ByteSubSection(0, 0x05);   // 06
            ByteSubSection prealarm_level = new ByteSubSection(0, 0x06);   // 07
            Bit32SubSection part_mask = new Bit32SubSection(0, 0x07);   // 08-0b
            ByteSubSection and_group_id = new ByteSubSection(0, 0x08); // 0c
            ByteSubSection autoescl = new ByteSubSection(0, 0x09);     // 0d
            ByteSubSection cicli = new ByteSubSection(0, 0x0a);        // 0e
            ByteSubSection cicli_rimasti = new ByteSubSection(0, 0x0b);    // 0f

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

            part_mask.setBitCaptions(new String[32]);
            for (int j = 0; j < SEC_PARTITIONS_LEN; j++) {
                part_mask.setBitCaption(String.valueOf(j + 1), j);
            }
            for (int j = SEC_PARTITIONS_LEN; j < 32; j++) {
                part_mask.setBitCaption("", j);
            }

            flags.setBitCaptions(new String[]{SUB_RT_ZONES_FLAGS_B0, SUB_RT_ZONES_FLAGS_B1, SUB_RT_ZONES_FLAGS_B2, SUB_RT_ZONES_FLAGS_B3, SUB_RT_ZONES_FLAGS_B4, SUB_RT_ZONES_FLAGS_B5, SUB_RT_ZONES_FLAGS_B6, SUB_RT_ZONES_FLAGS_B7, SUB_RT_ZONES_FLAGS_B8, SUB_RT_ZONES_FLAGS_B9, SUB_RT_ZONES_FLAGS_B10, SUB_RT_ZONES_FLAGS_B11, SUB_RT_ZONES_FLAGS_B12, SUB_RT_ZONES_FLAGS_B13, SUB_RT_ZONES_FLAGS_B14, SUB_RT_ZONES_FLAGS_B15});
            spare_byte.setBitCaptions(new String[]{SUB_RT_ZONES_FLAGS_B16, "", "", "", "", "", "", ""});

            result[i] = new GeneralSection(0 + i, SEC_RT_ZONES + " " + String.valueOf(i + 1), _S_REALTIME_ZONE);
            result[i].setIndex(i);
            result[i].addSubSection(status).addSubSection(flags).addSubSection(spare_byte).addSubSection(exit_level).addSubSection(internal_status).addSubSection(prealarm_level).addSubSection(part_mask).addSubSection(and_group_id).addSubSection(autoescl).addSubSection(cicli).addSubSection(cicli_rimasti);
        }
        return result;
    }

    /**
     * Resets a zone to double-balanced wiring (thresholds 50, 154, 225, 227), mode 0x20, partition
     * 1, cycles 0xff and the listed timings. The mode is set after setZonePolarity, which does not
     * touch it.
     */
    public static void setZoneDefault(GeneralSection theZone) {
        setZonePolarity(theZone, ZONE_POLARITY.ZONE_2BIL); // SEC_ZONES_MODO= 0x20

        theZone.getSubSection(SUB_ZONES_MODO).setValue(0x20);

        ((Bit8SubSection) theZone.getSubSection(SUB_ZONES_ATTRIBUTI_ZONA)).setBit4(false);// Escludibiità abilitata di default

        // Mappatura alla partizione 1
        Bit32SubSection mask=(Bit32SubSection)theZone.getSubSection(SUB_ZONES_MASCHERA_PARTIZIONI);
        mask.setBit0(true);

        theZone.getSubSection(SUB_ZONES_CICLI).setValue(0xff); // SEC_ZONES_CICLI=0xff
        theZone.getSubSection(SUB_ZONES_DURATA_PLUS).setValue(0x1e); // SEC_ZONES_DURATA_PLUS=0x1e
        theZone.getSubSection(SUB_ZONES_DURATA_WIN).setValue(0x06); // SEC_ZONES_DURATA_WIN=0x06
        theZone.getSubSection(SUB_ZONES_EXIT_LEVEL).setValue(0xff); // SEC_ZONES_EXIT_LEVEL=0xff
        theZone.getSubSection(SUB_ZONES_PREALARM_LEVEL).setValue(0xff); // SEC_ZONES_PREALARM_LEVEL=0xff
        theZone.getSubSection(SUB_ZONES_IDLE_TIM).setValue(0x00);
        theZone.getSubSection(SUB_ZONES_STD_LEN).setValue(0x01); // LETTURA EVENTI=Standard
    }

     /**
      * 128 zones. Zones 0 to 5 get mode 0x20 with the ZONE_2BIL thresholds and balancing bytes.
      * Zone 6 gets mode 0x20 with the ZONE_BIL_TAMPER values, all partitions and attribute bit 2.
      * The rest keep the 2BIL values with mode 0xff. Balancing bytes in decimal: 0x11 = 17, 0x10 =
      * 16, 0x14 = 20, 0x12 = 18.
      */
     private GeneralSection[] generateZonesRel1() {
        // ZONES
        ZoneSection[] result = new ZoneSection[SEC_MAX_ZONES_LEN];
        for (int i = 0; i < SEC_MAX_ZONES_LEN; i++) {
            ByteSubSection modo = new ByteSubSection(0, 0x01);
            ByteSubSection sogliaMin = new ByteSubSection(0, 0x02);
            ByteSubSection sogliaLow = new ByteSubSection(0, 0x03);
            ByteSubSection sogliaMed = new ByteSubSection(0, 0x04);
            ByteSubSection sogliaMax = new ByteSubSection(0, 0x05);
            ByteArraySubSection bilanciamento = new ByteArraySubSection(5, 0x06);
            ByteSubSection cicli = new ByteSubSection(0, 0x0b);
            ByteSubSection std_len = new ByteSubSection(0, 0x0c);
            ByteSubSection durata_win = new ByteSubSection(0, 0x0d);
            ByteSubSection idle_time = new ByteSubSection(0, 0x0e);
            WordSubSection durata_puls = new WordSubSection(0, 0x0f);
            StringSubSection descrizione = new StringSubSection(32, 0x10);
            Bit32SubSection maschera_aree = new Bit32SubSection(0, 0x11);
            ByteSubSection auto_bypass_mode = new ByteSubSection(0, 0x12);
            Bit8SubSection attributi_zona = new Bit8SubSection(0, 0x13);
            WordSubSection unused_1 = new WordSubSection(0, 0x1b);   // waste 2 bytes
            ByteSubSection exit_level = new ByteSubSection(0, 0x2b);
            ByteSubSection prealarm_level = new ByteSubSection(0, 0x2c);
            WordSubSection non_usato = new WordSubSection(0, 0x2d);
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
            attributi_zona.setBitCaptions(new String[]{SUB_ZONES_ATTRIBUTI_ZONA_B0, SUB_ZONES_ATTRIBUTI_ZONA_B1, SUB_ZONES_ATTRIBUTI_ZONA_B2, SUB_ZONES_ATTRIBUTI_ZONA_B3, SUB_ZONES_ATTRIBUTI_ZONA_B4, "", "", ""});
            maschera_aree.setBitCaptions(new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15"
                        , "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31", "32"});
                descrizione.setDefaultCaption(NbBundle.getMessage(Lares.class, "ZONA").trim() + " " + String.valueOf(i + 1));
                modo.setDefaultValue(0xff);
                modo.setValue(0xff);

            if (i < 6) {
                modo.setValue(0x20);
                sogliaMin.setValue(0x32);  //    SEC_ZONES_THR_MIN 50
                sogliaLow.setValue(0x9a);  //    SEC_ZONES_THR_LOW 154
                sogliaMed.setValue(0xe1);
                sogliaMax.setValue(0xe3);

                bilanciamento.setByte0(0x11);
                bilanciamento.setByte1(0x10);
                bilanciamento.setByte2(0x14);
                bilanciamento.setByte3(0x12);
                bilanciamento.setByte4(0x12);

                cicli.setValue(0xff);
                std_len.setValue(0x00);
                durata_win.setValue(0x00);
                idle_time.setValue(0x00);
                durata_puls.setValue(0x1e);
                maschera_aree.setBit0(true);
                prealarm_level.setValue(0xff);
                exit_level.setValue(0xff);
            } else if (i == 6) {
                modo.setValue(0x20);
                sogliaMin.setValue(0x94);    // SEC_ZONES_THR_MIN 148
                sogliaLow.setValue(0x95);    // SEC_ZONES_THR_LOW 149
                sogliaMed.setValue(0x96);
                sogliaMax.setValue(0xc8);

                bilanciamento.setByte0(0x12);
                bilanciamento.setByte1(0x12);
                bilanciamento.setByte2(0x12);
                bilanciamento.setByte3(0x10);
                bilanciamento.setByte4(0x12);

                cicli.setValue(0xff);
                std_len.setValue(0x00);
                durata_win.setValue(0x00);
                idle_time.setValue(0x00);
                durata_puls.setValue(0x1e);
                // -1 sets all 32 partition bits.
                maschera_aree.setValue(-1);
                prealarm_level.setValue(0xff);
                exit_level.setValue(0xff);

                attributi_zona.setBit2(true);

            } else {
                modo.setValue(0xff);
                sogliaMin.setValue(0x32);  //    SEC_ZONES_THR_MIN 50
                sogliaLow.setValue(0x9a);  //    SEC_ZONES_THR_LOW 154
                sogliaMed.setValue(0xe1);
                sogliaMax.setValue(0xe3);

                bilanciamento.setByte0(0x11);
                bilanciamento.setByte1(0x10);
                bilanciamento.setByte2(0x14);
                bilanciamento.setByte3(0x12);
                bilanciamento.setByte4(0x12);

                cicli.setValue(0xff);
                std_len.setValue(0x00);
                durata_win.setValue(0x00);
                idle_time.setValue(0x00);
                durata_puls.setValue(0x1e);
                maschera_aree.setBit0(true);
                prealarm_level.setValue(0xff);
                exit_level.setValue(0xff);
            }

            result[i] = new ZoneSection(0 + i, SEC_ZONES + " " + String.valueOf(i + 1), _S_ZONE_LARES);
            result[i].setIndex(i);
            // Add order defines field order: non_usato follows the attributes and precedes the
            // exit and prealarm levels.
            result[i].addSubSection(modo).addSubSection(sogliaMin).addSubSection(sogliaLow).addSubSection(sogliaMed).addSubSection(sogliaMax).addSubSection(bilanciamento).addSubSection(cicli).addSubSection(std_len).addSubSection(durata_win).addSubSection(idle_time).addSubSection(durata_puls).addSubSection(descrizione).addSubSection(maschera_aree).addSubSection(auto_bypass_mode).addSubSection(attributi_zona).addSubSection(non_usato).addSubSection(exit_level).addSubSection(prealarm_level);

        }


        return result;
    }
    
    /**
     * Release 0.00 and 1.00 layout: 45 groups at positions 0 to 44. The add order must match the
     * positions the getters use.
     */
    private void InitRel1() {
        _sections = new ArrayList<GeneralSectionGroup>();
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
        addSectionGroupToSections(GlobalPeripheralParams.SEC_PERIPHERAL, generatePeripheralMapRel1());
        addSectionGroupToSections(SEC_ETHERNET, generateEthernetParamsRel1());
        addSectionGroupToSections(SEC_EVENTS, generateEventsRel1());
        addSectionGroupToSections(SEC_GSM_OPTIONS, generateGSMOptionsRel1());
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
        
    }
    
    /**
     * Release 1.1.x layout: the same 45 groups, with generatePeripheralMapRel2 at position 14,
     * plus GPRS remote assistance at 45 and remote assistance at 46.
     */
    private void InitRel2() {
        _sections = new ArrayList<GeneralSectionGroup>();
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
        addSectionGroupToSections(GlobalPeripheralParams.SEC_PERIPHERAL, generatePeripheralMapRel2());
        addSectionGroupToSections(SEC_ETHERNET, generateEthernetParamsRel1());
        addSectionGroupToSections(SEC_EVENTS, generateEventsRel1());
        addSectionGroupToSections(SEC_GSM_OPTIONS, generateGSMOptionsRel1());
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
        
    }
    
    /**
     * Wraps the sections in a named group and listens to it through a weak listener, so the group
     * does not keep this instance reachable. Sets each section's parent to the group. Returns the
     * new position, which the callers shown here do not use.
     */
    private int addSectionGroupToSections(String name, GeneralSection[] group) {
        GeneralSectionGroup res = new GeneralSectionGroup(name, group);
        res.addPropertyChangeListener(WeakListeners.propertyChange(this, res));
        _sections.add(res);
        for(GeneralSection gs:res.getSections()) 
            gs.setParent(res);
        return _sections.size()-1;
    }
    
    public String getAssignedComPort() {
        return _assignedCom;
    }
    
    /**
     * Clearing the port also clears the assigned address.
     */
    public void setAssignedComPort(String comPort) {
        if(null == comPort)
            setAssignedInetAddress(null);
        _assignedCom = comPort;
    }
    
    public void setData(Devices d) {
        data = d;
    }
    
    @Override
    public Devices getData() {
        return data;
    }
    
    public CustomScene getScene() {
        return _assignedScene;
    }
    
    /**
     * Copies stored sections into the matching group of panel. The map is keyed by section type,
     * but the target group is found by the stored group's name, and each section goes to index
     * sectionNumber - startOffset. A failure on one section is printed, and the loop continues.
     */
    public void loadSectionGroupFromDatabase(Lares1_1 panel, Integer id, HashMap<Integer, GeneralSectionGroup> db, int startOffset) {
        GeneralSectionGroup sg = db.get(id);
        if(sg != null) {
            for(GeneralSection gs:sg.getSections()) {
                try {
                    int sectionIndex = gs.getSectionNumber() - startOffset;
                    panel.getSectionGroupByName(sg.getGroupName()).getSectionAtIndex(sectionIndex).setRawData(gs.getRawData());
                    panel.getSectionGroupByName(sg.getGroupName()).getSectionAtIndex(sectionIndex).parseInternalRawData();
                } catch (Exception e) {System.out.println(sg.getGroupName()+" ["+e+"]");}
            }
        }
    }
    
    /**
     * Builds a new instance from serialized data. Release 3 loads directly by section type;
     * release 2 loads a Lares1_0 first and converts it. Other releases return null.
     */
    public GeneralDeviceProvider importMe(String version, Devices data, Scene scene, ObjectInput in) {
        int release = parseRelease(version);
        Lares1_1 result = null;
        if(release==3) {
            result = new Lares1_1(version, scene, getDeviceType(data.getDeviceName()));
            result.setData(data);
            HashMap<Integer, GeneralSectionGroup> fromDatabase = null;
            try {
                fromDatabase = SectionDataModel.getDefault(data).getSections(in);
            } catch (ClassNotFoundException ex) {
                Exceptions.printStackTrace(ex);
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
            // Iterates this instance's groups, so this instance's layout decides which section
            // types are requested from the map.
            for(GeneralSectionGroup gsg: _sections) {
                loadSectionGroupFromDatabase(result, gsg.getSectionAtIndex(0).getSectionType(), fromDatabase, 0);
            }
        }
        if(release==2) {
            Lares1_0 old_lares = new Lares1_0(version, scene, getDeviceType(data.getDeviceName()));
            old_lares.setData(data);
            HashMap<Integer, GeneralSectionGroup> fromDatabase = null;
            try {
                fromDatabase = SectionDataModel.getDefault(data).getSections(in);
            } catch (ClassNotFoundException ex) {
                Exceptions.printStackTrace(ex);
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
            for(GeneralSectionGroup gsg: old_lares.getSectionGroups()) {
                old_lares.loadSectionGroupFromDatabase(old_lares, gsg.getSectionAtIndex(0).getSectionType(), fromDatabase, 0);
            }
            result = new Lares1_1(version, scene, getDeviceType(data.getDeviceName()));
            result.setData(data);
            convert(old_lares, result);
        }
        return result;
    }
    
    /**
     * Like importMe, but reads the stored sections from the data model without a stream. A release
     * 2 record is converted into a "1.1.x" instance.
     */
    public GeneralDeviceProvider addMe(String version, Devices data, Scene scene) {
        int release = parseRelease(version);
        Lares1_1 result = null;
        if(release==3) {
            System.out.println("        START CREATING LARES  --> "+System.currentTimeMillis()%10000);
            result = new Lares1_1(version, scene, getDeviceType(data.getDeviceName()));
            result.setData(data);
            System.out.println("        FINISH CREATING LARES --> "+System.currentTimeMillis()%10000);
            HashMap<Integer, GeneralSectionGroup> fromDatabase = SectionDataModel.getDefault(data).getSections();
            for(GeneralSectionGroup gsg: _sections) {
                loadSectionGroupFromDatabase(result, gsg.getSectionAtIndex(0).getSectionType(), fromDatabase, 0);
            }
        }
        if(release==2) {
            Lares1_0 old_lares = new Lares1_0(version, scene, getDeviceType(data.getDeviceName()));
            old_lares.setData(data);
            HashMap<Integer, GeneralSectionGroup> fromDatabase = SectionDataModel.getDefault(data).getSections();
            for(GeneralSectionGroup gsg: old_lares.getSectionGroups()) {
                old_lares.loadSectionGroupFromDatabase(old_lares, gsg.getSectionAtIndex(0).getSectionType(), fromDatabase, 0);
            }
            result = new Lares1_1("1.1.x", scene, getDeviceType(data.getDeviceName()));
            result.setData(data);
            convert(old_lares, result);
        }
        final Lares1_1 res2 = result;
        Thread t = new Thread(new Runnable() {

            @Override
            public void run() {
                
            }
        });
        t.start();
        return result;
    }
    
    public ArrayList<String> getMainSectionNames() {
        return new ArrayList<String>();
    }
    
    public GeneralSection getSectionDefaultByName(String sectionName) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    
    /**
     * Linear search by exact group name; returns null when no group matches.
     */
    @Override
    public GeneralSectionGroup getSectionGroupByName(String sectionName) {
        for(GeneralSectionGroup gsg:_sections)
            if(gsg.getGroupName().equals(sectionName))
                return gsg;
        return null;
    }
    
    /**
     * Returns the live list, so callers see and can change the panel's own groups.
     */
    @Override
    public List<GeneralSectionGroup> getSectionGroups() {
        return _sections;
    }
    
    /**
     * Writes the voice store without its trailing 0xFF bytes. It clears everything past the
     * highest FAT end, scans down from 0x2FFFFF for the last byte that is not 0xFF, and writes
     * that position + 1 as an Integer object followed by that many raw bytes. An all-0xFF store
     * writes 0 and no bytes.
     */
    public void externalizeCustomData(ObjectOutput out) throws IOException {
        
        clearUnusedMessagesSpace();
        
        //Store only non empty section of memory
        int effectiveLen=0;
        // 0x2FFFFF = 3145727, the last index of the store.
        for(int i=0x2FFFFF; i>=0; i--) {
            byte appo = getMessageStore()[i];
            if(appo!=(byte)0xFF) {
                effectiveLen=i+1;
                break;
            }
        }
        
        // The length is written with writeObject as an Integer, which loadExternalizedData casts
        // back.
        out.writeObject(effectiveLen);
        
        
        byte[] defArray = new byte[effectiveLen];
        System.arraycopy(getMessageStore(), 0, defArray, 0, effectiveLen);
        out.write(defArray);
        
        defArray = null;
    }
    
    
    /**
     * Reads back what externalizeCustomData wrote. The length must be from 0 to 3145728. The bytes
     * overwrite the store from offset 0, and later bytes keep their old contents. Any failure is
     * printed; the store is changed only after all the bytes have been read.
     */
    public void loadExternalizedData(ObjectInput in) {
        
        byte[] defArray = null;
        int effectiveLen = 0;
        try {
            effectiveLen = (Integer) in.readObject();
            if(effectiveLen < 0 || effectiveLen > getMessageStore().length)
                throw new IOException("Invalid message store length: "+effectiveLen);
            defArray = new byte[effectiveLen];
            in.readFully(defArray);
            System.arraycopy(defArray, 0, getMessageStore(), 0, effectiveLen);
            defArray = null;
        } catch (Exception ex) {
            Exceptions.printStackTrace(ex);
        }
        
    }
    
    /**
     * Writes the trimmed voice store to a file in the DatabasePath preference folder. The file
     * name is the customer id in hex, then the device name, then "voicestore.bin". I/O errors are
     * printed.
     */
    public void saveCustomDataToUserDir() {
        clearUnusedMessagesSpace();
        //Store only non empty section of memory
        int effectiveLen=0;
        for(int i=0x2FFFFF; i>=0; i--) {
            byte appo = getMessageStore()[i];
            if(appo!=(byte)0xFF) {
                effectiveLen=i+1;
                break;
            }
        }
        
        // Same key form as the point-to-point map plus a suffix; for example, id 26 and name
        // "Home" give "1aHomevoicestore.bin".
        String fileName = Integer.toHexString(getData().getCustomersIDcustomers().getIDcustomers())+getData().getName()+"voicestore.bin";
        File vocalStore = new File(NbPreferences.forModule(Installer.class).get("DatabasePath", null)+File.separator+fileName);
        
        try {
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
    }
	
	/**
	 * Loads that file, if it exists, into the start of the store; bytes past the file's length
	 * keep their old contents.
	 */
	public void loadCustomDataFromUserDir() {
		String fileName=Integer.toHexString(getData().getCustomersIDcustomers().getIDcustomers().intValue())+getData().getName()+"voicestore.bin";
		File vocalStore=new File(NbPreferences.forModule(Installer.class).get("DatabasePath",null)+File.separator+fileName);
		//carico il file
		if (vocalStore.exists())
		{
			try {
				FileInputStream fis=new FileInputStream(vocalStore);
				byte []dataAr=new byte[fis.available()];
				
				fis.read(dataAr);
				fis.close();
				System.arraycopy(dataAr, 0, getMessageStore(), 0, dataAr.length);
			} catch (FileNotFoundException ex) {
				Exceptions.printStackTrace(ex);
			} catch (IOException ex) {
				Exceptions.printStackTrace(ex);
			}}
	}
	
	public void setVersion(String release) {
		this.version = release;
	}

	public String getVersion() {
		return version;
	}

	

	/**
	 * Display name for each panel type; unknown types get a generic name.
	 */
	public String getDeviceName() {
		switch (this.PanelType) {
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
        
        
    /**
     * Returns the same strings as getDeviceName for each type.
     */
    public String getDeviceNameBticino() {
        switch(PanelType) {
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
    
    /**
     * Inverse of getDeviceName for the five model names. Any other name, including the generic
     * one, maps to 0.
     */
    private int getDeviceType(String name){
        if (name.equals("Lares 16"))
            return 0;
        if (name.equals("Lares 16 IP"))
            return 4;
        if (name.equals("Lares 48"))
            return 1;
        if (name.equals("Lares 48 IP"))
            return 2;
        if (name.equals("Lares 128 IP"))
            return 3;
        
        return 0;
    }

	/**
	 * Fixed identity string per type. addKeyToLinkedDevices writes it into the wrapper's firmware
	 * name.
	 */
	public String getHardcodedDeviceName() {
		switch (this.PanelType) {
			case 0:
				return "KSENIA lares 16";
			case 1:
				return "KSENIA lares 48";
			case 2:
				return "KSENIA lares 48IP";
			case 3:
				return "KSENIA lares 128IP";
			case 4:
				return "KSENIA lares 16IP";
			default:
				return "Ksenia lares panel";
		}
	}

	public PopupMenuProvider getPupupMenuProvider() {
		return null;
	}

	public GeneralSection createSectionData(Sections source) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	/**
	 * Synchronized list; add and remove also lock it explicitly.
	 */
	private final List listeners = Collections.synchronizedList(new LinkedList());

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

	/**
	 * Shows a status message naming this device instead of opening a wizard.
	 */
	public void activateProgrammingWizard() {
		StatusDisplayer.getDefault().setStatusText(NbBundle.getMessage(Lares.class, "TTP_NoProgrammingWizard", getDeviceName()), 1);
	}

	/**
	 * "ProtocolAction" ends an asynchronous configuration read: this listener detaches from the
	 * protocol helper and, outside synchronization, schedules the voice-message read. Every other
	 * event, including those from the section groups, is fired again to this instance's listeners
	 * with this as the source.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		if ("ProtocolAction".equals(evt.getPropertyName())) {
			ConnectedSerialDevices.getSerialPortWrapper(this).getProtocolHelper().removePropertyChangeListener(this);
			if (!isSynchronizing()) {
				readMessages();
			}
		} else {
			firePropChange(evt.getPropertyName(), evt.getOldValue(), evt.getNewValue());
		}
	}

	public void firePropChange(String propertyName, Object old, Object nue) {
		// Works on a snapshot array, so listeners can add or remove themselves during dispatch
		// without disturbing the loop.
		PropertyChangeListener[] pcls = (PropertyChangeListener[]) listeners.toArray(new PropertyChangeListener[0]);
		for (int i = 0; i < pcls.length; i++) {
			pcls[i].propertyChange(new PropertyChangeEvent(this, propertyName, old, nue));
		}
	}

	/**
	 * Writes the four thresholds and five balancing bytes for a wiring type and returns the same
	 * zone. Example: ZONE_NC sets 25, 26, 26, 26 and bytes 16, 20, 20, 20, 20. ZONE_BIL and
	 * ZONE_BIL_TAMPER share thresholds and differ only in the last balancing byte (20 against 18).
	 */
	public static GeneralSection setZonePolarity(GeneralSection zone, ZONE_POLARITY polarity) {
		switch (polarity) {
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
		}
		return zone;
	}

	/**
	 * Maps a 1.0 event index to its 1.1 index by adding a shift that grows at each boundary of the
	 * 1.0 event list. The shift is +0 below END_EV_LOST_PERIF, +80 below END_EV_PERIF_TAMPER, +160
	 * below END_EV_WARN_FUSE, +164 below END_EV_START_COMM and +324 after that. Other version
	 * pairs give -1.
	 */
	private int translateEventIndex(GeneralDeviceProvider from, GeneralDeviceProvider to, GeneralSection source) {
		int fromVer = parseRelease(from.getVersion());
		int toVer = parseRelease(to.getVersion());
		int somma = 0;
		if (fromVer == 2 && toVer == 3) {
			if (source.getIndex() < ((Lares1_0) from).getEventsManager().END_EV_LOST_PERIF) {
				return source.getIndex();
			} else {
				somma += 80;
			}
			if (source.getIndex() < ((Lares1_0) from).getEventsManager().END_EV_PERIF_TAMPER) {
				return source.getIndex() + somma;
			} else {
				somma += 80;
			}
			if (source.getIndex() < ((Lares1_0) from).getEventsManager().END_EV_WARN_FUSE) {
				return source.getIndex() + somma;
			} else {
				somma += 4;
			}
			if (source.getIndex() < ((Lares1_0) from).getEventsManager().END_EV_START_COMM) {
				return source.getIndex() + somma;
			} else {
				// (100 - 20) * 2 = 160, which added to 164 gives 324.
				somma += (SEC_MAX_RUBRICA_LEN - SEC_MAX_PARTITIONS_LEN) * 2;
			}
			return source.getIndex() + somma;
		}
		return -1;
	}

	/**
	 * Copies a 1.0 panel into a 1.1 one. The destination events are first reset to the fill
	 * values. Then every source group with a same-named destination group is copied section by
	 * section as raw bytes: events go through translateEventIndex, and other sections keep their
	 * index. Sections the destination lacks are skipped. The voice store is copied last.
	 */
	public void convert(GeneralDeviceProvider source, GeneralDeviceProvider dest) {
		int fromVer = parseRelease(source.getVersion());
		int toVer = parseRelease(dest.getVersion());
		if (fromVer == 2 && toVer == 3) {

			//inizializzo gli eventi destinazione
			for (GeneralSection gs : ((Lares1_1) dest).getEvents().getSections()) {
				gs.getSubSection(Lares1_1.SUB_EVENTS_RESET_OUTPUT).setValue(new int[]{255, 255, 255, 255});
				gs.getSubSection(Lares1_1.SUB_EVENTS_SET_OUTPUT).setValue(new int[]{255, 255, 255, 255});
				gs.getSubSection(Lares1_1.SUB_EVENTS_DESTINATIONS).setValue(new int[]{255, 255, 255, 255, 255, 255, 255, 255});
				gs.getSubSection(Lares1_1.SUB_EVENTS_TIMER).setValue(new int[]{255, 255, 255, 255});
				gs.getSubSection(Lares1_1.SUB_EVENTS_VOCAL_MESSAGE).setValue(new int[]{65535, 65535, 65535, 65535});
				gs.getSubSection(Lares1_1.SUB_EVENTS_ARM_REQUEST).setValue(255);
			}

			//recupero i gruppi dei parametri
			for (GeneralSectionGroup sourceGSG : source.getSectionGroups()) {
				GeneralSectionGroup destGSG = dest.getSectionGroupByName(sourceGSG.getGroupName());
				if (destGSG != null) {
					//compio un trasferimento di dati senza controllare fondo scala
					if (sourceGSG.getGroupName().equals(this.getEvents().getGroupName())) {
						for (int i = 0; i < sourceGSG.getSections().size(); i++) {
							GeneralSection sourceGS = sourceGSG.getSections().get(i);
							try {
								// getSectionAtIndex throws IllegalArgumentException for an index
								// the destination lacks, and the catch below skips that event.
								GeneralSection destGS = destGSG.getSectionAtIndex(translateEventIndex(source, dest, sourceGS));
								try {
									//trasferisco il dato
									ByteArrayOutputStream baos = new ByteArrayOutputStream();
									BufferedOutputStream bos = new BufferedOutputStream(baos);
									sourceGS.writeDataToBuffer(bos);
									bos.flush();
									byte[] prova = baos.toByteArray();

									destGS.setRawData(prova);
									destGS.parseInternalRawData();
								} catch (IOException ex) {
									Exceptions.printStackTrace(ex);
								}
							} catch (IllegalArgumentException e) {
								//non esiste l'evento 
							}
						}
					} else {
						for (GeneralSection sourceGS : sourceGSG.getSections()) {
							try {
								GeneralSection destGS = destGSG.getSectionAtIndex(sourceGS.getIndex());
								try {
									//trasferisco il dato
									ByteArrayOutputStream baos = new ByteArrayOutputStream();
									BufferedOutputStream bos = new BufferedOutputStream(baos);
									sourceGS.writeDataToBuffer(bos);
									bos.flush();
									byte[] prova = baos.toByteArray();

									destGS.setRawData(prova);
									destGS.parseInternalRawData();
								} catch (IOException ex) {
									Exceptions.printStackTrace(ex);
								}
							} catch (IllegalArgumentException e) {
								//non esiste l'evento 
							}
						}

					}
				}
			}
			//copio il contenuto vocale
			System.arraycopy(((Lares1_0) source).getMessageStore(), 0, ((Lares1_1) dest).getMessageStore(), 0, ((Lares1_0) source).getMessageStore().length);
		}
		//cambio la versione
		dest.getData().setRevision("1.1.x");
		// Both the stored revision and the in-memory version become "1.1.x" whatever the versions
		// were, so dest.getData() must be set first; importMe and addMe call setData before
		// convert.
		dest.setVersion("1.1.x");
	}

	/**
	 * Chooses a model for the firmware reported on channel. Major and minor are masked to one byte
	 * and build to 16 bits. Firmware 1.0 gives a Lares1_0 with version "1.0", which parseRelease
	 * maps to 2; every other version gives null.
	 */
	public GeneralDeviceProvider createVersionControlDevice(SerialPortWrapper channel) {
		int major = ((Integer) channel.getDeviceFirm().getSectionAtIndex(0).getSubSection("Major version").getValue()) & 0xFF;
		int minor = ((Integer) channel.getDeviceFirm().getSectionAtIndex(0).getSubSection("Minor version").getValue()) & 0xFF;
		int build = ((Integer) channel.getDeviceFirm().getSectionAtIndex(0).getSubSection("Build").getValue()) & 0xFFFF;
		if (major == 1 && minor < 1) {
			//creo una nuova device mapping
			return new Lares1_0(String.valueOf(major) + "." + String.valueOf(minor),this._assignedScene,this.getDeviceType());
		} else {
			return null;
		}
	}

	public void disposeVersionControlDevice(GeneralDeviceProvider device) {
		device = null;
	}
}
