/*
 * Models one alarm-panel configuration as an ordered list of named section groups, each built by a
 * generator method from typed subsections and resource-bundle captions, and moves those groups
 * between the panel, files, the database and sibling instances. The constructors set the panel
 * type, size the per-type constants, create the events manager and then build all groups in a
 * fixed order; the index-based getters depend on that order. Loading and sending collect groups
 * into node lookups that are handed to ConnectedSerialDevices. A 3 MiB byte store holds compressed
 * voice messages, addressed by a 400-entry vocal FAT group, and is read, written and packed in
 * 128-byte chunks or 4096-byte blocks. Backup and synch copies are further instances, filled by
 * serializing each section and parsing the bytes back, while property changes from groups and the
 * protocol helper are either acted on or forwarded to registered listeners.
 */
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
import java.awt.Color;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import org.pelvabex.ksenia.communication.synchronization.wizard.SynchronizationWizardAction;
import org.pelvabex.ksenia.customers.widgets.CustomScene;
import org.pelvabex.ksenia.database.entities.Devices;
import org.pelvabex.ksenia.lares.LaresNavigatorLookupHint;
import org.pelvabex.ksenia.lares.realtime.LaresRuntime;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.netbeans.api.visual.widget.Scene;
import org.openide.util.Exceptions;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;
import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.communication.ProtocolHelper;
import org.pelvabex.ksenia.lares.LaresNavigator;
import org.pelvabex.ksenia.lares.actions.MessaggiOpenAction;
import org.pelvabex.ksenia.lares.details.Events;
import org.pelvabex.ksenia.lares.palette.LaresDragableSection;
import org.pelvabex.ksenia.lares.windows.FileChooser;
import org.pelvabex.ksenia.section.general.Bit8SubSection;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.RawDataSection;
import org.pelvabex.ksenia.section.nodes.SectionChildren;
import org.pelvabex.ksenia.section.nodes.SectionNode;
import org.pelvabex.ksenia.sound.utilities.KseniaSpeechEngineProvider;
import org.pelvabex.ksenia.sound.utilities.SoundUtilities;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.netbeans.spi.navigator.NavigatorLookupHint;
import org.openide.nodes.Node;
import org.openide.util.Lookup;
import org.openide.util.NbPreferences;
import org.openide.util.lookup.Lookups;
import CommunicationManager.ManagerWindowTopComponent;
import java.beans.PropertyChangeEvent;
import java.net.Inet4Address;
import org.pelvabex.ksenia.communication.SerialPortWrapper;
import org.pelvabex.ksenia.lares.sections.PartitionSection;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.section.general.Int32SubSection;
import org.pelvabex.ksenia.section.general.InvertedWordSubSection;
import org.pelvabex.ksenia.section.general.StringSubSection;
import org.pelvabex.ksenia.section.general.WordSubSection;
import org.pelvabex.ksenia.section.general.Bit32SubSection;
import org.pelvabex.ksenia.section.general.LaresMacroSubSection;
import org.pelvabex.ksenia.section.general.WordArraySubSection;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.section.general.SectionUtilities;
import java.util.Collections;
import org.pelvabex.ksenia.lares.scheduler.SchedulerSection;
import org.pelvabex.ksenia.lares.sections.OutputSection;
import org.pelvabex.ksenia.lares.sections.ZoneSection;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;
import java.util.LinkedList;
import org.pelvabex.ksenia.database.entities.Sections;
import org.pelvabex.ksenia.database.installer.Installer;
import org.pelvabex.ksenia.section.datamodel.SectionDataModel;
import org.netbeans.api.visual.action.PopupMenuProvider;
import org.openide.awt.StatusDisplayer;
import org.openide.util.WeakListeners;

// Constant codes for the Lares 1.0 data sections and the labels loaded from the resource bundle.
public class Lares1_0 implements GeneralDeviceProvider,
                           ProgrammingWizardProvider,
                           PropertyChangeListener,
                           RealtimeProvider, SynchronizationAble, VersionControlSupport {

    /**
     * Section type codes for the configuration data. Each generator passes one of these as the
     * section type of the GeneralSection it creates, and importMe uses the type of a group's first
     * section as the key into the data read back from the database, so a code must stay unique to
     * its group for that lookup to find the right stored data. The trailing comments give the same
     * codes in decimal.
     */
    public static final int _S_IO_LARES = 0x28;//40;
    public static final int _S_USCITA_LARES = 0x27;//39;
    public static final int _S_ARM_REQ = 0x26;//38;
    public static final int _S_PARTIZIONE = 0x25;//37;
    public static final int _S_ZONE_AND_GROUP= 0x24;       //36;

    /**
     * The codes in this block are not in ascending order: the ethernet interface is 0x21, event
     * data 0x22 and zone data 0x23, which sit just below the zone-and-group code 0x24 above and
     * after the gap left at 0x29.
     */
    public static final int _S_ETHERNET_INTERFACE = 0x21;//33;
    public static final int _S_DATA_EV_LARES = 0x22;//34;
    public static final int _S_ZONE_LARES = 0x23;//35;


    /**
     * Codes 0x2a to 0x2f cover the web server, logger, panel options, real-time zones, scheduler
     * models and scheduler timers; generateLoggerRel1, generatePanelOptionsRel1,
     * generateRealtimeZoneRel1, generateSchedulerRel1 and generateSchedulerTimersRel1 tag their
     * sections with them.
     */
    public static final int _S_WEBSERVER=0x2a;//42;
    public static final int _S_LOGGER_DATA = 0x2b;//43;
    public static final int _S_OPTIONS_LARES = 0x2c;//44;
    public static final int _S_REALTIME_ZONE = 0x2d;//45;
    public static final int _S_PROG_ORARIO = 0x2e;//46;
    public static final int _S_TIMERS_PROG_ORARIO = 0x2f;//47;

    /**
     * Real-time peripheral code used by generateRealtimePeripheralsRel1; the RF tag and key codes
     * that follow tag the RF ID group and the key group.
     */
    public static final int _S_RT_PERIFERICHE =0x30;//48;
    public static final int _S_RF_TAG_ID  =  0x31;//49
    public static final int _S_RFID_KEY  =   0x32;//50
    public static final int _S_RUNNING_TIME   =0x33;//51
    public static final int _S_TIMESTAMP   =0x33;//51

    /**
     * Tags every keypad macro section built by generateKeypadMacrosRel1.
     */
    public static final int _S_TASTIERA_PROG  = 0x34;//52

    /**
     * _S_PROG_CODICE tags the code sections and _S_CODICE_PIN_LARES the PIN sections; both groups
     * are built with SEC_CODES_TOTAL_LEN entries, so code n and PIN n sit at the same index.
     */
    public static final int _S_PROG_CODICE    =0x35;//53
    public static final int _S_CODICE_PIN_LARES   =0x36;//54
    
    /**
     * Real-time output and partition codes; generateRealtimeOutputRel1 and
     * generateRealtimePartitionsRel1 use them.
     */
    public static final int _S_OUT_RUNTIME_DATA =0x37;//55

    public static final int _S_PARTIZIONE_RUNTIME_DATA=0x38;//56
    
    /**
     * Tags the timer reload sections. generateTimersNamesRel1 passes the literal 58, which equals
     * this code, so the timer and timer-name groups share a section type.
     */
    public static final int _S_TIMERS   =0x3a;//58

    /**
     * Extended ethernet, repeater options and peripheral revision codes, used by the extended
     * ethernet, pontis and revision generators.
     */
    public static final int _S_ETHERNET_INTERFACE_EXT = 0x3b; //59
    public static final int _S_OPZIONI_PONTIS=0x3d;//61
    public static final int _S_PERIPHERAL_VERSION=0x3e;//62
    public static final int _S_OPZIONI_VOLO   =0x42;//66

    /**
     * Command codes placed above the configuration codes; each tags the single section of the
     * output activation, partition arming or zone bypass group, whose two subsections carry a
     * target ID and a SetOnOff byte.
     */
    public static final int _S_RT_COMMAND_SET_OUTPUT     = 0xf0;
    public static final int _S_RT_COMMAND_ARM_PARTITION  = 0xf1;
    public static final int _S_RT_COMMAND_BYPASS_ZONE    = 0xf2;

    /**
     * Loaded once when the class is initialised. Every static caption below is fetched from it at
     * that moment, so a missing key makes class initialisation fail with a
     * MissingResourceException instead of failing when the caption is first used.
     */
    static final ResourceBundle rb = NbBundle.getBundle(Lares.class);
    
    
    /**
     * The *_START constants in this class are all zero. The strings that follow are captions that
     * serve both as section titles and as subsection names; getSubSection lookups by name only
     * succeed because the generator named the subsection with the same constant.
     */
    public static final int SEC_ZONES_START=0;
    /**
     * Titles each zone section ("<caption> 1", "<caption> 2", ...) and also labels the three zone
     * slots inside every AND-zone section.
     */
    public static final String SEC_ZONES =   Lares1_0.rb.getString("SEC_ZONES");
    public static final String SUB_ZONES_MODO =  Lares1_0.rb.getString("SUB_ZONES_MODO");
    public static final String SUB_ZONES_THR_MIN =   Lares1_0.rb.getString("SUB_ZONES_THR_MIN");
    public static final String SUB_ZONES_THR_LOW =   Lares1_0.rb.getString("SUB_ZONES_THR_LOW");
    public static final String SUB_ZONES_THR_MED =   Lares1_0.rb.getString("SUB_ZONES_THR_MED");
    public static final String SUB_ZONES_THR_MAX =   Lares1_0.rb.getString("SUB_ZONES_THR_MAX");
    /**
     * Caption of the five-byte balancing array that setZonePolarity fills for each wiring type.
     */
    public static final String SUB_ZONES_BILANCIAMENTO = Lares1_0.rb.getString("SUB_ZONES_BILANCIAMENTO");
    public static final String SUB_ZONES_CICLI =   Lares1_0.rb.getString("SUB_ZONES_CICLI");
    public static final String SUB_ZONES_STD_LEN =  Lares1_0.rb.getString("SUB_ZONES_STD_LEN");
    public static final String SUB_ZONES_DURATA_PLUS =  Lares1_0.rb.getString("SUB_ZONES_DURATA_PLUS");
    public static final String SUB_ZONES_DURATA_WIN =  Lares1_0.rb.getString("SUB_ZONES_DURATA_WIN");
    public static final String SUB_ZONES_IDLE_TIM =   Lares1_0.rb.getString("SUB_ZONES_IDLE_TIM");
    public static final String SUB_ZONES_DESCRIZIONE =  Lares1_0.rb.getString("SUB_ZONES_DESCRIZIONE");
    /**
     * Name of the zone's 32-bit partition mask; the zone generator and setZoneDefault set bit 0 of
     * it, and the seventh generated zone gets all 32 bits.
     */
    public static final String SUB_ZONES_MASCHERA_PARTIZIONI =  Lares1_0.rb.getString("SUB_ZONES_MASCHERA_PARTIZIONI");
    /**
     * Caption of the zone attribute byte; only bits 0 to 4 get captions, bits 5 to 7 are left
     * blank in generateZonesRel1.
     */
    public static final String SUB_ZONES_ATTRIBUTI_ZONA =  Lares1_0.rb.getString("SUB_ZONES_ATTRIBUTI_ZONA");
    public static final String SUB_ZONES_ATTRIBUTI_ZONA_B0 =  Lares1_0.rb.getString("SUB_ZONES_ATTRIBUTI_ZONA_B0");
    public static final String SUB_ZONES_ATTRIBUTI_ZONA_B1 =  Lares1_0.rb.getString("SUB_ZONES_ATTRIBUTI_ZONA_B1");
    public static final String SUB_ZONES_ATTRIBUTI_ZONA_B2 =  Lares1_0.rb.getString("SUB_ZONES_ATTRIBUTI_ZONA_B2");
    public static final String SUB_ZONES_ATTRIBUTI_ZONA_B3 =  Lares1_0.rb.getString("SUB_ZONES_ATTRIBUTI_ZONA_B3");
    public static final String SUB_ZONES_ATTRIBUTI_ZONA_B4 =  Lares1_0.rb.getString("SUB_ZONES_ATTRIBUTI_ZONA_B4");
    public static final String SUB_ZONES_EXIT_LEVEL =  Lares1_0.rb.getString("SUB_ZONES_EXIT_LEVEL");
    public static final String SUB_ZONES_PREALARM_LEVEL =  Lares1_0.rb.getString("SUB_ZONES_PREALARM_LEVEL");
    public static final String SUB_ZONES_AUTO_BYPASS_MODE =  Lares1_0.rb.getString("SUB_ZONES_AUTO_BYPASS_MODE");
    
    
    /**
     * Captions for the single panel peripheral section: one ten-word subsection whose words are
     * captioned W0 to W9 in generatePanelPeripheralRel1.
     */
    public static final int SEC_LARES_PERIPHERAL_START=0;
    public static final String SEC_LARES_PERIPHERAL =   Lares1_0.rb.getString("SEC_LARES_PERIPHERAL");
    public static final String SUB_LARES_PERIPHERAL =  Lares1_0.rb.getString("SUB_LARES_PERIPHERAL");
    public static final String SUB_LARES_PERIPHERAL_W0 =  Lares1_0.rb.getString("SUB_LARES_PERIPHERAL_W0");
    public static final String SUB_LARES_PERIPHERAL_W1 =   Lares1_0.rb.getString("SUB_LARES_PERIPHERAL_W1");
    public static final String SUB_LARES_PERIPHERAL_W2 =   Lares1_0.rb.getString("SUB_LARES_PERIPHERAL_W2");
    public static final String SUB_LARES_PERIPHERAL_W3 =   Lares1_0.rb.getString("SUB_LARES_PERIPHERAL_W3");
    public static final String SUB_LARES_PERIPHERAL_W4 =   Lares1_0.rb.getString("SUB_LARES_PERIPHERAL_W4");
    public static final String SUB_LARES_PERIPHERAL_W5 =   Lares1_0.rb.getString("SUB_LARES_PERIPHERAL_W5");
    public static final String SUB_LARES_PERIPHERAL_W6 =   Lares1_0.rb.getString("SUB_LARES_PERIPHERAL_W6");
    public static final String SUB_LARES_PERIPHERAL_W7 =   Lares1_0.rb.getString("SUB_LARES_PERIPHERAL_W7");
    public static final String SUB_LARES_PERIPHERAL_W8 =   Lares1_0.rb.getString("SUB_LARES_PERIPHERAL_W8");
    public static final String SUB_LARES_PERIPHERAL_W9 =   Lares1_0.rb.getString("SUB_LARES_PERIPHERAL_W9");
   
    public static final int SEC_LARES_OUTPUTS_START=0;
    /**
     * Output section title and subsection names; generateOutputsRel1 uses them for all 64 outputs,
     * and only the first two option bits get captions.
     */
    public static final String SEC_LARES_OUTPUTS =    Lares1_0.rb.getString("SEC_LARES_OUTPUTS");
    public static final String SUB_LARES_OUTPUTS_MODE =   Lares1_0.rb.getString("SUB_LARES_OUTPUTS_MODE");
    public static final String SUB_LARES_OUTPUTS_POLARITY = Lares1_0.rb.getString("SUB_LARES_OUTPUTS_POLARITY");
    public static final String SUB_LARES_OUTPUTS_T_ON =    Lares1_0.rb.getString("SUB_LARES_OUTPUTS_T_ON");
    public static final String SUB_LARES_OUTPUTS_T_OFF =    Lares1_0.rb.getString("SUB_LARES_OUTPUTS_T_OFF");
    public static final String SUB_LARES_OUTPUTS_MASCHERA_PARTIZIONI =     Lares1_0.rb.getString("SUB_LARES_OUTPUTS_MASCHERA_PARTIZIONI");
    public static final String SUB_LARES_OUTPUTS_DESCRIZIONE =     Lares1_0.rb.getString("SUB_LARES_OUTPUTS_DESCRIZIONE");
    public static final String SUB_LARES_OUTPUTS_FILTRO =     Lares1_0.rb.getString("SUB_LARES_OUTPUTS_FILTRO");
    public static final String SUB_LARES_OUTPUTS_OPZIONI =    Lares1_0.rb.getString("SUB_LARES_OUTPUTS_OPZIONI");
    public static final String SUB_LARES_OUTPUTS_OPZIONI_B0 =     Lares1_0.rb.getString("SUB_LARES_OUTPUTS_OPZIONI_B0");
    public static final String SUB_LARES_OUTPUTS_OPZIONI_B1 = 	Lares1_0.rb.getString("SUB_LARES_OUTPUTS_OPZIONI_B1");
    
    
    public static final int SEC_ARM_REQUESTS_START=0;
    /**
     * Arm request captions; generateArmRequestsRel1 names the description, the 16-bit options and
     * the 20-byte mode array with them.
     */
    public static final String SEC_ARM_REQUESTS =  Lares1_0.rb.getString("SEC_ARM_REQUESTS");
    public static final String SUB_ARM_REQUESTS_DESCRIPTION =  Lares1_0.rb.getString("SUB_ARM_REQUESTS_DESCRIPTION");
    public static final String SUB_ARM_REQUESTS_OPTIONS =  Lares1_0.rb.getString("SUB_ARM_REQUESTS_OPTIONS");
    public static final String SUB_ARM_REQUESTS_ARM_MODE =  Lares1_0.rb.getString("SUB_ARM_REQUESTS_ARM_MODE");
    
        
    /**
     * SEC_PARTITIONS titles the configuration partitions and SEC_RT_PARTITIONS their real-time
     * counterparts. The SUB_PARTITIONS_* names are shared by both generators, so a lookup by one
     * of these names resolves in either group.
     */
    public static final int SEC_PARTITIONS_START=0;
    public static final int SEC_RT_PARTITIONS_START=0;
    public static final String SEC_PARTITIONS =   Lares1_0.rb.getString("SEC_PARTITIONS");
    public static final String SEC_RT_PARTITIONS =   Lares1_0.rb.getString("SEC_RT_PARTITIONS");
    public static final String SUB_PARTITIONS_DESCRIPTION =  Lares1_0.rb.getString("SUB_PARTITIONS_DESCRIPTION");
    public static final String SUB_PARTITIONS_RELOAD_T_PREALLARME =   Lares1_0.rb.getString("SUB_PARTITIONS_RELOAD_T_PREALLARME");
    public static final String SUB_PARTITIONS_RELOAD_T_EXIT =   Lares1_0.rb.getString("SUB_PARTITIONS_RELOAD_T_EXIT");
    public static final String SUB_PARTITIONS_RELOAD_T_PREAVVISO =   Lares1_0.rb.getString("SUB_PARTITIONS_RELOAD_T_PREAVVISO");
    public static final String SUB_PARTITIONS_RELOAD_T_PATROL =   Lares1_0.rb.getString("SUB_PARTITIONS_RELOAD_T_PATROL");
    public static final String SUB_PARTITIONS_RELOAD_T_NEGLIGENZA =    Lares1_0.rb.getString("SUB_PARTITIONS_RELOAD_T_NEGLIGENZA");
    public static final String SUB_PARTITIONS_RELOAD_T_CICLO =Lares1_0.rb.getString("SUB_PARTITIONS_RELOAD_T_CICLO");
    public static final String SUB_PARTITIONS_MAX_EXIT_LEVEL = Lares1_0.rb.getString("SUB_PARTITIONS_MAX_EXIT_LEVEL");
    /**
     * The attribute byte shares captions B0 to B2 across the configuration and real-time partition
     * groups; bits 3 to 7 stay blank.
     */
    public static final String SUB_PARTITIONS_ATTRIBUTI =     Lares1_0.rb.getString("SUB_PARTITIONS_ATTRIBUTI");
    public static final String SUB_PARTITIONS_ATTRIBUTI_B0 =     Lares1_0.rb.getString("SUB_PARTITIONS_ATTRIBUTI_B0");
    public static final String SUB_PARTITIONS_ATTRIBUTI_B1 =     Lares1_0.rb.getString("SUB_PARTITIONS_ATTRIBUTI_B1");
    public static final String SUB_PARTITIONS_ATTRIBUTI_B2 =     Lares1_0.rb.getString("SUB_PARTITIONS_ATTRIBUTI_B2");
    public static final String SUB_PARTITIONS_STATUS =  Lares1_0.rb.getString("SUB_PARTITIONS_STATUS");
    public static final String SUB_PARTITIONS_EXIT_STATUS =  Lares1_0.rb.getString("SUB_PARTITIONS_EXIT_STATUS");
    public static final String SUB_PARTITIONS_PREALARM_STATUS =  Lares1_0.rb.getString("SUB_PARTITIONS_PREALARM_STATUS");
    /**
     * Real-time partition flags: B0 to B7 caption the low byte of a 16-bit field whose high byte
     * has blank captions.
     */
    public static final String SUB_PARTITIONS_FLAGS =  Lares1_0.rb.getString("SUB_PARTITIONS_FLAGS");
    public static final String SUB_PARTITIONS_FLAGS_B0 =  Lares1_0.rb.getString("SUB_PARTITIONS_FLAGS_B0");
    public static final String SUB_PARTITIONS_FLAGS_B1 =  Lares1_0.rb.getString("SUB_PARTITIONS_FLAGS_B1");
    public static final String SUB_PARTITIONS_FLAGS_B2 =  Lares1_0.rb.getString("SUB_PARTITIONS_FLAGS_B2");
    public static final String SUB_PARTITIONS_FLAGS_B3 =  Lares1_0.rb.getString("SUB_PARTITIONS_FLAGS_B3");
    public static final String SUB_PARTITIONS_FLAGS_B4 =  Lares1_0.rb.getString("SUB_PARTITIONS_FLAGS_B4");
    public static final String SUB_PARTITIONS_FLAGS_B5 =  Lares1_0.rb.getString("SUB_PARTITIONS_FLAGS_B5");
    public static final String SUB_PARTITIONS_FLAGS_B6 =  Lares1_0.rb.getString("SUB_PARTITIONS_FLAGS_B6");
    public static final String SUB_PARTITIONS_FLAGS_B7 =  Lares1_0.rb.getString("SUB_PARTITIONS_FLAGS_B7");    
    public static final String SUB_PARTITIONS_PUSH_STATUS = Lares1_0.rb.getString("SUB_PARTITIONS_PUSH_STATUS");
    public static final String SUB_PARTITIONS_RONDA = 	Lares1_0.rb.getString("SUB_PARTITIONS_RONDA");
       
    
    
    public static final int SEC_ZONES_IN_AND_START=0;
    /**
     * AND-zone captions: three zone slots, a reload timer and a 16-bit attribute word of which
     * only bits 0 and 1 have captions.
     */
    public static final String SEC_ZONES_IN_AND =     Lares1_0.rb.getString("SEC_ZONES_IN_AND");
    public static final String SUB_ZONES_IN_AND_ZONES =    Lares1_0.rb.getString("SUB_ZONES_IN_AND_ZONES");
    public static final String SUB_ZONES_IN_AND_TIMER =     Lares1_0.rb.getString("SUB_ZONES_IN_AND_TIMER");
    public static final String SUB_ZONES_IN_AND_ATTRIBUTI =    Lares1_0.rb.getString("SUB_ZONES_IN_AND_ATTRIBUTI");
    public static final String SUB_ZONES_IN_AND_ATTRIBUTI_B0 =    Lares1_0.rb.getString("SUB_ZONES_IN_AND_ATTRIBUTI_B0");
    public static final String SUB_ZONES_IN_AND_ATTRIBUTI_B1 =    Lares1_0.rb.getString("SUB_ZONES_IN_AND_ATTRIBUTI_B1");
            
       
    public static final int SEC_RUBRICA_START=0;
    /**
     * Phonebook captions; generateRubricaRel1 builds 100 entries with name, number, e-mail and a
     * 16-bit option word captioned B0 to B5.
     */
    public static final String SEC_RUBRICA =    Lares1_0.rb.getString("SEC_RUBRICA");
    public static final String SUB_RUBRICA_NOME =     Lares1_0.rb.getString("SUB_RUBRICA_NOME");
    public static final String SUB_RUBRICA_NUMERO =     Lares1_0.rb.getString("SUB_RUBRICA_NUMERO");
    public static final String SUB_RUBRICA_EMAIL =     Lares1_0.rb.getString("SUB_RUBRICA_EMAIL");

    public static final String SUB_RUBRICA_OPZIONI =     Lares1_0.rb.getString("SUB_RUBRICA_OPZIONI");
    public static final String SUB_RUBRICA_OPZIONI_B0 =     Lares1_0.rb.getString("SUB_RUBRICA_OPZIONI_B0");
    public static final String SUB_RUBRICA_OPZIONI_B1 =     Lares1_0.rb.getString("SUB_RUBRICA_OPZIONI_B1");
    public static final String SUB_RUBRICA_OPZIONI_B2 =     Lares1_0.rb.getString("SUB_RUBRICA_OPZIONI_B2");
    public static final String SUB_RUBRICA_OPZIONI_B3 =     Lares1_0.rb.getString("SUB_RUBRICA_OPZIONI_B3");
    public static final String SUB_RUBRICA_OPZIONI_B4 =     Lares1_0.rb.getString("SUB_RUBRICA_OPZIONI_B4");
    public static final String SUB_RUBRICA_OPZIONI_B5 =    Lares1_0.rb.getString("SUB_RUBRICA_OPZIONI_B5");
            
    
    public static final int SEC_GPRS_START=0;
    /**
     * GPRS captions; two sections, one per SIM, use the same names, so GPRS lookups by name must
     * go through the section index first.
     */
    public static final String SEC_GPRS =     Lares1_0.rb.getString("SEC_GPRS");
    public static final String SUB_GPRS_APN =     Lares1_0.rb.getString("SUB_GPRS_APN");
    public static final String SUB_GPRS_USERNAME =   Lares1_0.rb.getString("SUB_GPRS_USERNAME");
    public static final String SUB_GPRS_PASSWORD =    Lares1_0.rb.getString("SUB_GPRS_PASSWORD");
    public static final String SUB_GPRS_DNS =    Lares1_0.rb.getString("SUB_GPRS_DNS");
    public static final String SUB_GPRS_SMTP =    Lares1_0.rb.getString("SUB_GPRS_SMTP");
    public static final String SUB_GPRS_SMTPUser =    Lares1_0.rb.getString("SUB_GPRS_SMTPUser");
    public static final String SUB_GPRS_SMTPPassword =    Lares1_0.rb.getString("SUB_GPRS_SMTPPassword");
    public static final String SUB_GPRS_MailFrom =    Lares1_0.rb.getString("SUB_GPRS_MailFrom");
    public static final String SUB_GPRS_MailTo =    Lares1_0.rb.getString("SUB_GPRS_MailTo");
    public static final String SUB_GPRS_DNS_BYTE0 =    Lares1_0.rb.getString("SUB_GPRS_DNS_BYTE0");
    public static final String SUB_GPRS_DNS_BYTE1 =    Lares1_0.rb.getString("SUB_GPRS_DNS_BYTE1");
    public static final String SUB_GPRS_DNS_BYTE2 =    Lares1_0.rb.getString("SUB_GPRS_DNS_BYTE2");
    public static final String SUB_GPRS_DNS_BYTE3 =    Lares1_0.rb.getString("SUB_GPRS_DNS_BYTE3");
               
    public static final int SEC_GSM_SIM_OPTIONS_START=0;        
    /**
     * Title of the two SIM option sections; performSendAllAction reaches the PIN of both through
     * these groups.
     */
    public static final String SEC_GSM_SIM_OPTIONS =     Lares1_0.rb.getString("SEC_GSM_SIM_OPTIONS");
    // ************************************************************************
    // *************** INIZIO VISUALIZZAZIONE SEZIONE GSM_SIM *****************
    // ************************************************************************
    public static final String SUB_GSM_SIM_OPTIONS_PERIODO_CREDITO =   Lares1_0.rb.getString("SUB_GSM_SIM_OPTIONS_PERIODO_CREDITO");
    public static final String SUB_GSM_SIM_OPTIONS_STRINGA_INIZIALE =    Lares1_0.rb.getString("SUB_GSM_SIM_OPTIONS_STRINGA_INIZIALE");
    public static final String SUB_GSM_SIM_OPTIONS_SOGLIA =    Lares1_0.rb.getString("SUB_GSM_SIM_OPTIONS_SOGLIA");
    public static final String SUB_GSM_SIM_OPTIONS_MODALITA_RICHIESTA =    Lares1_0.rb.getString("SUB_GSM_SIM_OPTIONS_MODALITA_RICHIESTA");
    public static final String SUB_GSM_SIM_OPTIONS_CREDITO_STRINGA =    Lares1_0.rb.getString("SUB_GSM_SIM_OPTIONS_CREDITO_STRINGA");
    public static final String SUB_GSM_SIM_OPTIONS_CREDITO_NUMERO =    Lares1_0.rb.getString("SUB_GSM_SIM_OPTIONS_CREDITO_NUMERO");
    public static final String SUB_GSM_SIM_OPTIONS_SCADENZA_SIM =    Lares1_0.rb.getString("SUB_GSM_SIM_OPTIONS_SCADENZA_SIM");
    public static final String SUB_GSM_SIM_OPTIONS_PERIODO_SCADENZA =    Lares1_0.rb.getString("SUB_GSM_SIM_OPTIONS_PERIODO_SCADENZA");
    public static final String SUB_GSM_SIM_OPTIONS_STRINGA_SCADENZA =    Lares1_0.rb.getString("SUB_GSM_SIM_OPTIONS_STRINGA_SCADENZA");
    public static final String SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S =    Lares1_0.rb.getString("SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S");
    public static final String SUB_GSM_SIM_OPTIONS_TEL_NUMERO =    Lares1_0.rb.getString("SUB_GSM_SIM_OPTIONS_TEL_NUMERO");
    public static final String SUB_GSM_SIM_OPTIONS_IMEI =    Lares1_0.rb.getString("SUB_GSM_SIM_OPTIONS_IMEI");
    /**
     * Name of the four-character SIM PIN; performSendAllAction looks it up by this name to
     * overwrite both SIM PINs before sending.
     */
    public static final String SUB_GSM_SIM_OPTIONS_PIN =    Lares1_0.rb.getString("SUB_GSM_SIM_OPTIONS_PIN");
    public static final String SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S_N1 =    Lares1_0.rb.getString("SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S_N1");
    public static final String SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S_N2 =    Lares1_0.rb.getString("SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S_N2");
 
   
    /**
     * Customer data: performSendAllAction writes the customer code and device name into the
     * subsections named SUB_CUST_DATA_CODE and SUB_CUST_DATA_NAME, so renaming either constant
     * breaks that lookup.
     */
    public static final int SEC_CUST_DATA_START=0;
    // ************************************************************************
    // **************** FINE VISUALIZZAZIONE SEZIONE GSM_SIM ******************
    // ************************************************************************

    // ************************************************************************
    // ************** INIZIO VISUALIZZAZIONE SEZIONE CUST_DATA ****************
    // ************************************************************************
    public static final String SEC_CUST_DATA =    Lares1_0.rb.getString("SEC_CUST_DATA");
    //for customer data frame    
    public static final String SUB_CUST_DATA_CODE =    Lares1_0.rb.getString("SUB_CUST_DATA_CODE");

    

    /**
     * Customer name caption, used as the subsection name of the 32-character name field.
     */
    public static final String SUB_CUST_DATA_NAME= rb.getString("SUB_CUST_DATA_NAME");

    //SEC_VOCAL_FAT
    public static final int                                             SEC_VOCAL_FAT_START=0;
    /**
     * Instance field set to 400 by initializeConstants. generateVocalFATRel1 builds that many FAT
     * entries, and isVocalMessageValid derives the macro and vocal-guide ranges from it: 400 - 30
     * - 10 = 360 and 400 - 30 = 370.
     */
    public        int                                                   SEC_VOCAL_FAT_LEN=0;
    public static final String SEC_VOCAL_FAT=                           rb.getString("SEC_VOCAL_FAT");
    //for vocal frames
    public static final String SUB_VOCAL_FAT_DESCRIPTION=               rb.getString("SUB_VOCAL_FAT_DESCRIPTION");
    /**
     * START and END hold byte offsets into the 3 MiB message store; clearUnusedMessagesSpace,
     * getMaxMessageLen and getSuitableAddress cast their values to Long.
     */
    public static final String SUB_VOCAL_FAT_START=                     rb.getString("SUB_VOCAL_FAT_START");
    public static final String SUB_VOCAL_FAT_END=                       rb.getString("SUB_VOCAL_FAT_END");


    //SEC_I18N
    public static final int                                             SEC_I18N_START=0;
    /**
     * Language, date and time format captions for the single internationalisation section.
     */
    public static final String SEC_I18N=                                rb.getString("SEC_I8N");
    public static final String SUB_I18N_LANGUAGE=                       rb.getString("SUB_I18N_LANGUAGE");
    public static final String SUB_I18N_DATE=                           rb.getString("SUB_I18N_DATE");
    public static final String SUB_I18N_TIME=                           rb.getString("SUB_I18N_TIME");

    //SEC_VOCAL_OPTIONS
    public static final int                                             SEC_VOCAL_OPTIONS_START=0;
    // ************************************************************************
    // ***************** FINE VISUALIZZAZIONE SEZIONE VOCAL_FAT ***************
    // ************************************************************************

    // ************************************************************************
    // **************** INIZIO VISUALIZZAZIONE SEZIONE VOCAL_OPTIONS **********
    // ************************************************************************
    public static final String SEC_VOCAL_OPTIONS=                       rb.getString("SEC_VOCAL_OPTIONS");
    /**
     * Vocal option captions: a confirmation message word, trial and repetition counts and an
     * option byte with three captioned bits.
     */
    public static final String SUB_VOCAL_OPTIONS_MESSAGE=               rb.getString("SUB_VOCAL_OPTIONS_MESSAGE");
    public static final String SUB_VOCAL_OPTIONS_TRIALS=                rb.getString("SUB_VOCAL_OPTIONS_TRIALS");
    public static final String SUB_VOCAL_OPTIONS_REPETITIONS=           rb.getString("SUB_VOCAL_OPTIONS_REPETITIONS");
    public static final String SUB_VOCAL_OPTIONS_OPTIONS=               rb.getString("SUB_VOCAL_OPTIONS_OPTIONS");
    public static final String SUB_VOCAL_OPTIONS_OPTIONS_B0=            rb.getString("SUB_VOCAL_OPTIONS_OPTIONS_B0");
    public static final String SUB_VOCAL_OPTIONS_OPTIONS_B1=            rb.getString("SUB_VOCAL_OPTIONS_OPTIONS_B1");
    public static final String SUB_VOCAL_OPTIONS_OPTIONS_B2=            rb.getString("SUB_VOCAL_OPTIONS_OPTIONS_B2");

    //SEC_INSTALLER_DATA
    public static final int                                             SEC_INSTALLER_DATA_START=0;
    /**
     * Installer name and info, two 32-character strings.
     */
    public static final String SEC_INSTALLER_DATA=                      rb.getString("SEC_INSTALLER_DATA");
    public static final String SUB_INSTALLER_DATA_NAME=                 rb.getString("SUB_INSTALLER_DATA_NAME");
    public static final String SUB_INSTALLER_DATA_INFO=                 rb.getString("SUB_INSTALLER_DATA_INFO");

    //SEC_ETHERNET
    public static final int SEC_ETHERNET_START=0;
    /**
     * Ethernet captions. The *_ENABLE strings become bit captions of the 8-bit
     * SUB_ETHERNET_OPTIONS field (DHCP bit 0, ping bit 1, NetBIOS bit 2, web server bit 3, UDP
     * discovery bit 6); performSendAllAction clears bit 4 of that field before sending.
     */
    public static final String SEC_ETHERNET=                            rb.getString("SEC_ETHERNET");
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
    public static final String SUB_ETHERNET_SMTP_PASSWORD=              rb.getString("SUB_ETHERNET_SMTP_PASSWORD");
    public static final String SUB_ETHERNET_HTTP_USER=                  rb.getString("SUB_ETHERNET_HTTP_USER");
    public static final String SUB_ETHERNET_HTTP_PASSWORD=              rb.getString("SUB_ETHERNET_HTTP_PASSWORD");
    public static final String SUB_ETHERNET_PROTOCOL_VERSION=           rb.getString("SUB_ETHERNET_PROTOCOL_VERSION");

    //SEC_EVENTS
    public static final int                                             SEC_EVENTS_START=0;
    /**
     * Event captions; every event section has set and reset output arrays, eight destinations,
     * four timers, four message words, a three-byte code, an arm request byte and a 16-bit option
     * word.
     */
    public static final String SEC_EVENTS=                              rb.getString("SEC_EVENTS");
    //section and subsection captions
    public static final String SUB_EVENTS_SET_OUTPUT=                   rb.getString("SUB_EVENTS_SET_OUTPUT");
    public static final String SUB_EVENTS_RESET_OUTPUT=                 rb.getString("SUB_EVENTS_RESET_OUTPUT");
    public static final String SUB_EVENTS_DESTINATIONS=                 rb.getString("SUB_EVENTS_DESTINATIONS");
    public static final String SUB_EVENTS_TIMER=                        rb.getString("SUB_EVENTS_TIMER");
    public static final String SUB_EVENTS_VOCAL_MESSAGE=                rb.getString("SUB_EVENTS_VOCAL_MESSAGE");
    public static final String SUB_EVENTS_EVENT_CODE=                   rb.getString("SUB_EVENTS_EVENT_CODE");
    public static final String SUB_EVENTS_ARM_REQUEST=                  rb.getString("SUB_EVENTS_ARM_REQUEST");
    public static final String SUB_EVENTS_OPTIONS=                      rb.getString("SUB_EVENTS_OPTIONS");
    public static final String SUB_EVENTS_OPTIONS_B0=                   rb.getString("SUB_EVENTS_OPTIONS_B0");
    public static final String SUB_EVENTS_OPTIONS_B1=                   rb.getString("SUB_EVENTS_OPTIONS_B1");
    public static final String SUB_EVENTS_OPTIONS_B2=                   rb.getString("SUB_EVENTS_OPTIONS_B2");

    //SEC_GSM_OPTIONS
    public static final int                                             SEC_GSM_OPTIONS_START=0;
    /**
     * GSM options: one 32-bit mask with captions for bits 0 to 6 only.
     */
    public static final String SEC_GSM_OPTIONS=                         rb.getString("SEC_GSM_OPTIONS");
    public static final String SUB_GSM_OPTIONS_BITMASK=                 rb.getString("SUB_GSM_OPTIONS_BITMASK");
    public static final String SUB_GSM_OPTIONS_BITMASK_B00=             rb.getString("SUB_GSM_OPTIONS_BITMASK_B00");
    public static final String SUB_GSM_OPTIONS_BITMASK_B01=             rb.getString("SUB_GSM_OPTIONS_BITMASK_B01");
    public static final String SUB_GSM_OPTIONS_BITMASK_B02=             rb.getString("SUB_GSM_OPTIONS_BITMASK_B02");
    public static final String SUB_GSM_OPTIONS_BITMASK_B03=             rb.getString("SUB_GSM_OPTIONS_BITMASK_B03");
    public static final String SUB_GSM_OPTIONS_BITMASK_B04=             rb.getString("SUB_GSM_OPTIONS_BITMASK_B04");
    public static final String SUB_GSM_OPTIONS_BITMASK_B05=             rb.getString("SUB_GSM_OPTIONS_BITMASK_B05");
    public static final String SUB_GSM_OPTIONS_BITMASK_B06=             rb.getString("SUB_GSM_OPTIONS_BITMASK_B06");

    //SEC_SCHEDULER
    public static final int                                             SEC_SCHEDULER_START=0;
    /**
     * Scheduler model captions; SUB_SCHEDULER_TIMERS names the byte array of timer indices that
     * sortSchedulerModels scans.
     */
    public static final String SEC_SCHEDULER=                           rb.getString("SEC_SCHEDULER");
    public static final String SUB_SCHEDULER_Y_START=                   rb.getString("SUB_SCHEDULER_Y_START");
    public static final String SUB_SCHEDULER_M_START=                   rb.getString("SUB_SCHEDULER_M_START");
    public static final String SUB_SCHEDULER_D_START=                   rb.getString("SUB_SCHEDULER_D_START");
    public static final String SUB_SCHEDULER_DOW_START=                 rb.getString("SUB_SCHEDULER_DOW_START");
    public static final String SUB_SCHEDULER_Y_STOP=                    rb.getString("SUB_SCHEDULER_Y_STOP");
    public static final String SUB_SCHEDULER_M_STOP=                    rb.getString("SUB_SCHEDULER_M_STOP");
    public static final String SUB_SCHEDULER_D_STOP=                    rb.getString("SUB_SCHEDULER_D_STOP");
    public static final String SUB_SCHEDULER_DOW_STOP=                  rb.getString("SUB_SCHEDULER_DOW_STOP");
    public static final String SUB_SCHEDULER_TIMERS=                    rb.getString("SUB_SCHEDULER_TIMERS");

    //SEC_SCHEDULER_TIMERS
    public static final int                                             SEC_SCHEDULER_TIMERS_START=0;
    /**
     * Scheduler timer captions; a time of 0xFFFF marks a timer as free, which is the default and
     * what sortSchedulerModels writes into unreferenced timers.
     */
    public static final String SEC_SCHEDULER_TIMERS=                    rb.getString("SEC_SCHEDULER_TIMERS");
    public static final String SUB_SCHEDULER_TIMERS_TIME=               rb.getString("SUB_SCHEDULER_TIMERS_TIME");
    public static final String SUB_SCHEDULER_TIMERS_ARM_REQUEST=        rb.getString("SUB_SCHEDULER_TIMERS_ARM_REQUEST");

    //SEC_CODES
    public static final int                                             SEC_CODES_START=0;
    /**
     * Codes and keys are two groups that share the SUB_CODES_* subsection names below, so the same
     * lookups work on both.
     */
    public static final String SEC_CODES=                               rb.getString("SEC_CODES");
    //SEC_KEYS
    public static final int                                             SEC_KEYS_START=0;
    public static final String SEC_KEYS=                                rb.getString("SEC_KEYS");


    //SUB_CODES_
    public static final String SUB_CODES_DESCRIPTION=                   rb.getString("SUB_CODES_DESCRIPTION");
    /**
     * Code and key fields: description, 32-bit partition mask, schedule, remaining uses and a
     * 16-bit flag word with six captioned bits.
     */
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
    /**
     * One six-byte PIN per code index.
     */
    public static final String SEC_PINS=                                rb.getString("SEC_PINS");
    //SUB_PINS_
    public static final String SUB_PINS_PIN=                            rb.getString("SUB_PINS_PIN");

    //SEC_RFID
    public static final int                                             SEC_RFID_START=0;
    /**
     * One eight-byte RF code per key index.
     */
    public static final String SEC_RFID=                                rb.getString("SEC_RFID");
    //SUB_RFID_
    public static final String SUB_RFID_CODE=                           rb.getString("SUB_RFID_CODE");


     //SEC_RT_ZONES
    public static final int                                             SEC_RT_ZONES_START=0;
    /**
     * Real-time zone captions; status, 16-bit flags plus a spare byte, levels, partition mask, AND
     * group, auto-bypass and cycle counters.
     */
    public static final String SEC_RT_ZONES=                            rb.getString("SEC_RT_ZONES");
    //SUB_RT_ZONES_
    public static final String SUB_RT_ZONES_STATUS=                     rb.getString("SUB_RT_ZONES_STATUS");
    public static final String  SUB_RT_ZONES_FLAGS=                     rb.getString("SUB_RT_ZONES_FLAGS");
    public static final String SUB_RT_ZONESINTERNAL_STATUS=             rb.getString("SUB_RT_ZONESINTERNAL_STATUS");
    public static final String SUB_RT_ZONES_PARTITION_MASK=             rb.getString("SUB_RT_ZONES_PARTITION_MASK");
    public static final String SUB_RT_ZONES_EXIT_LEVEL=                 rb.getString("SUB_RT_ZONES_EXIT_LEVEL");
    public static final String SUB_RT_ZONES_PREALARM_LEVEL=             rb.getString("SUB_RT_ZONES_PREALARM_LEVEL");
    public static final String SUB_RT_ZONES_AND_GROUP_ID=               rb.getString("SUB_RT_ZONES_AND_GROUP_ID");
    public static final String SUB_RT_ZONES_AUTOBYPASS=                 rb.getString("SUB_RT_ZONES_AUTOBYPASS");
    public static final String SUB_RT_ZONES_CICLI=                      rb.getString("SUB_RT_ZONES_CICLI");
    public static final String SUB_RT_ZONES_CICLI_RIMASTI=              rb.getString("SUB_RT_ZONES_CICLI_RIMASTI");
    /**
     * B0 to B15 caption the 16-bit flags word; B16 goes onto bit 0 of the separate spare byte in
     * generateRealtimeZoneRel1.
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
    /**
     * Real-time output captions: reload times, activation counter, set/reset value and six
     * captioned flag bits.
     */
    public static final String SEC_RT_OUTPUTS=                          rb.getString("SEC_RT_OUTPUTS");
    //SUB_RT_OUTPUTS_
    public static final String SUB_RT_OUTPUTS_RELOAD_DURATA=            rb.getString("SUB_RT_OUTPUTS_RELOAD_DURATA");
    public static final String SUB_RT_OUTPUTS_RELOAD_T_OFF=             rb.getString("SUB_RT_OUTPUTS_RELOAD_T_OFF");
    public static final String SUB_RT_OUTPUTS_CNT_ATTIVAZIONE=          rb.getString("SUB_RT_OUTPUTS_CNT_ATTIVAZIONE");
    public static final String SUB_RT_OUTPUTS_VAL_SET_RESET=            rb.getString("SUB_RT_OUTPUTS_VAL_SET_RESET");
    public static final String  SUB_RT_OUTPUTS_FLAGS=                   rb.getString("SUB_RT_OUTPUTS_FLAGS");
    public static final String SUB_RT_OUTPUTS_FLAGS_B0=                 rb.getString("SUB_RT_OUTPUTS_FLAGS_B0");
    public static final String SUB_RT_OUTPUTS_FLAGS_B1=                 rb.getString("SUB_RT_OUTPUTS_FLAGS_B1");
    public static final String SUB_RT_OUTPUTS_FLAGS_B2=                 rb.getString("SUB_RT_OUTPUTS_FLAGS_B2");
    public static final String SUB_RT_OUTPUTS_FLAGS_B3=                 rb.getString("SUB_RT_OUTPUTS_FLAGS_B3");
    public static final String SUB_RT_OUTPUTS_FLAGS_B4=                 rb.getString("SUB_RT_OUTPUTS_FLAGS_B4");
    public static final String SUB_RT_OUTPUTS_FLAGS_B5=                 rb.getString("SUB_RT_OUTPUTS_FLAGS_B5");

    //SEC_OPTIONS
    public static final int                                             SEC_OPTIONS_START=0;
    /**
     * Panel option captions; the warnings word has ten captioned bits, B0 to B9, though
     * generatePanelOptionsRel1 sets all 16 bits.
     */
    public static final String SEC_OPTIONS=                             rb.getString("SEC_OPTIONS");
     //SUB_OPTIONS_
    public static final String SUB_OPTIONS_TIMER_NO_MAINS=              rb.getString("SUB_OPTIONS_TIMER_NO_MAINS");
    public static final String SUB_OPTIONS_WARNINGS=                    rb.getString("SUB_OPTIONS_WARNINGS");
    public static final String SUB_OPTIONS_WARNING_B0=                  rb.getString("SUB_OPTIONS_WARNING_B0");

    public static final String SUB_OPTIONS_WARNING_B1     = rb.getString("SUB_OPTIONS_WARNING_B1");
    public static final String SUB_OPTIONS_WARNING_B2     = rb.getString("SUB_OPTIONS_WARNING_B2");
    public static final String SUB_OPTIONS_WARNING_B3     = rb.getString("SUB_OPTIONS_WARNING_B3");
    public static final String SUB_OPTIONS_WARNING_B4     = rb.getString("SUB_OPTIONS_WARNING_B4");
    public static final String SUB_OPTIONS_WARNING_B5     = rb.getString("SUB_OPTIONS_WARNING_B5");
    public static final String SUB_OPTIONS_WARNING_B6     = rb.getString("SUB_OPTIONS_WARNING_B6");
    public static final String SUB_OPTIONS_WARNING_B7     = rb.getString("SUB_OPTIONS_WARNING_B7");
    public static final String SUB_OPTIONS_WARNING_B8     = rb.getString("SUB_OPTIONS_WARNING_B8");
    public static final String SUB_OPTIONS_WARNING_B9     = rb.getString("SUB_OPTIONS_WARNING_B9");
    public static final String SUB_OPTIONS_FIRST_PERIODIC       = rb.getString("SUB_OPTIONS_FIRST_PERIODIC");
    public static final String SUB_OPTIONS_PERIODIC_PERIOD      = rb.getString("SUB_OPTIONS_PERIODIC_PERIOD");


    /**
     * Real-time peripheral captions: serial number, address, flash index and three captioned flag
     * bits.
     */
    public static final int SEC_RT_PERIPHERALS_START 	= (0);
    public static final String SEC_RT_PERIPHERALS 	= rb.getString("SEC_RT_PERIPHERALS");
        public static final String SUB_RT_PERIPHERALS_SN 	= rb.getString("SUB_RT_PERIPHERALS_SN");
        public static final String SUB_RT_PERIPHERALS_ADDRESS 	= rb.getString("SUB_RT_PERIPHERALS_ADDRESS");
        public static final String SUB_RT_PERIPHERALS_INDEX 	= rb.getString("SUB_RT_PERIPHERALS_INDEX");
        public static final String SUB_RT_PERIPHERALS_FLAGS 	= rb.getString("SUB_RT_PERIPHERALS_FLAGS");
        public static final String SUB_RT_PERIPHERALS_FLAGS_B0 	= rb.getString("SUB_RT_PERIPHERALS_FLAGS_B0");
        public static final String SUB_RT_PERIPHERALS_FLAGS_B1 	= rb.getString("SUB_RT_PERIPHERALS_FLAGS_B1");
        public static final String SUB_RT_PERIPHERALS_FLAGS_B2 	= rb.getString("SUB_RT_PERIPHERALS_FLAGS_B2");

    /**
     * Logger entry captions: timestamp, event ID and type, generator, medium and a 32-bit mask.
     */
    public static final int SEC_LOGGER_START 	= (0);
    public static final String SEC_LOGGER 	= rb.getString("SEC_LOGGER");
        public static final String SUB_LOGGER_TIMESTAMP 	= rb.getString("SUB_LOGGER_TIMESTAMP");
        public static final String SUB_LOGGER_EVENT_ID 		= rb.getString("SUB_LOGGER_EVENT_ID");
        public static final String SUB_LOGGER_EVENT_TYPE 	= rb.getString("SUB_LOGGER_EVENT_TYPE");
        public static final String SUB_LOGGER_GENERATOR 	= rb.getString("SUB_LOGGER_GENERATOR");
        public static final String SUB_LOGGER_MEAN 		= rb.getString("SUB_LOGGER_MEAN");
        public static final String SUB_LOGGER_MASK 		= rb.getString("SUB_LOGGER_MASK");

    /**
     * Timer caption; each of the 32 timer sections holds one reload word.
     */
    public static final int SEC_TIMERS_START 	= (0);
    public static final String SEC_TIMERS 	= rb.getString("SEC_TIMERS");
        public static final String SUB_TIMERS_RELOAD 	= rb.getString("SUB_TIMERS_RELOAD");

    /**
     * Extended ethernet captions: ports, sender address, dynamic DNS service fields and the
     * external IP.
     */
    public static final int SEC_ETHERNET_EXT_START 	= (0);
    public static final String SEC_ETHERNET_EXT 	= rb.getString("SEC_ETHERNET_EXT");
        public static final String SUB_ETHERNET_EXT_OPTS 	= rb.getString("SUB_ETHERNET_EXT_OPTS");
        public static final String SUB_ETHERNET_EXT_OPTS_B0 	= rb.getString("SUB_ETHERNET_EXT_OPTS_B0");
        public static final String SUB_ETHERNET_EXT_HTTP_PORT	= rb.getString("SUB_ETHERNET_EXT_HTTP_PORT");
        public static final String SUB_ETHERNET_EXT_HTTPS_PORT	= rb.getString("SUB_ETHERNET_EXT_HTTPS_PORT");
        public static final String SUB_ETHERNET_EXT_EMAIL_FROM	= rb.getString("SUB_ETHERNET_EXT_EMAIL_FROM");
        public static final String SUB_ETHERNET_EXT_DYN_SERVICE	= rb.getString("SUB_ETHERNET_EXT_DYN_SERVICE");
        public static final String SUB_ETHERNET_EXT_DYN_SERVICE_PORT	= rb.getString("SUB_ETHERNET_EXT_DYN_SERVICE_PORT");
        public static final String SUB_ETHERNET_EXT_DYN_HOST	= rb.getString("SUB_ETHERNET_EXT_DYN_HOST");
        public static final String SUB_ETHERNET_EXT_DYN_USER	= rb.getString("SUB_ETHERNET_EXT_DYN_USER");
        public static final String SUB_ETHERNET_EXT_DYN_PASSWORD	= rb.getString("SUB_ETHERNET_EXT_DYN_PASSWORD");
        public static final String SUB_ETHERNET_EXT_DYN_CHECK_IP 	= rb.getString("SUB_ETHERNET_EXT_DYN_CHECK_IP");
        public static final String SUB_ETHERNET_EXT_DYN_CHECK_PORT 	= rb.getString("SUB_ETHERNET_EXT_DYN_CHECK_PORT");
        public static final String SUB_ETHERNET_EXT_EXTERNAL_IP 	= rb.getString("SUB_ETHERNET_EXT_EXTERNAL_IP");

    /**
     * Captions for the two pontis sections: rings, DTMF duration and pause, an option byte with
     * four captioned bits and an unused 32-bit field.
     */
    public static final int SEC_PONTIS_START 	= (0);
    public static final String SEC_PONTIS 	= rb.getString("SEC_PONTIS");
        public static final String SUB_PONTIS_SQUILLI	= rb.getString("SUB_PONTIS_SQUILLI");
        public static final String SUB_PONTIS_DURATA_DTMF	= rb.getString("SUB_PONTIS_DURATA_DTMF");
        public static final String SUB_PONTIS_PAUSA_DTMF	= rb.getString("SUB_PONTIS_PAUSA_DTMF");
        public static final String SUB_PONTIS_OPZIONI	= rb.getString("SUB_PONTIS_OPZIONI");
        public static final String SUB_PONTIS_UNUSED	= rb.getString("SUB_PONTIS_UNUSED");
        public static final String SUB_PONTIS_OPZIONI_B0	= rb.getString("SUB_PONTIS_OPZIONI_B0");
        public static final String SUB_PONTIS_OPZIONI_B1	= rb.getString("SUB_PONTIS_OPZIONI_B1");
        public static final String SUB_PONTIS_OPZIONI_B2	= rb.getString("SUB_PONTIS_OPZIONI_B2");
        public static final String SUB_PONTIS_OPZIONI_B3	= rb.getString("SUB_PONTIS_OPZIONI_B3");

    public static final int SEC_VOLO_START 	= (0);
    public static final String SEC_VOLO 		= rb.getString("SEC_VOLO");
    public static final String SUB_VOLO_MASK 		= rb.getString("SUB_VOLO_MASK");
    public static final String SUB_VOLO_OPTS 		= rb.getString("SUB_VOLO_OPTS");
    public static final String SUB_VOLO_OPTS_VERDE_B0 	= rb.getString("SUB_VOLO_OPTS_VERDE_B0");
    public static final String SUB_VOLO_OPTS_ROSSO_B1 	= rb.getString("SUB_VOLO_OPTS_ROSSO_B1");
    public static final String SUB_VOLO_OPTS_BIANCO_B2 	= rb.getString("SUB_VOLO_OPTS_BIANCO_B2");
    public static final String SUB_VOLO_OPTS_BLU_B3 	= rb.getString("SUB_VOLO_OPTS_BLU_B3");
    public static final String SUB_VOLO_OPTS_GIALLO_B4 	= rb.getString("SUB_VOLO_OPTS_GIALLO_B4");
  
    
    
    /**
     * Release strings; CURRENT_RELEASE names the 1.1.x string, which convert also writes literally
     * into the destination device.
     */
    private final String REL0_0 = "0.00";
    private final String REL1_0 = "1.00";
    private final String REL1_1 = "1.1.x";
    private final String CURRENT_RELEASE = REL1_1;
    
    /**
     * Codes matching the values parseRelease returns: 0 unknown, 1 for 0.0, 2 for 1.0, 3 for 1.1
     * and Integer.MAX_VALUE for any other 1.x. InitializeSections and translateEventIndex compare
     * against the literals rather than these names.
     */
    private final int NOT_REL = 0;
    private final int REL0_0N = 1;
    private final int REL1_0N = 2;
    private final int REL1_1N = 3;
    private final int REL_MAX = Integer.MAX_VALUE;
    

    /**
     * Panel type codes stored in PanelType. The switches in initializeConstants,
     * getDefaultWebServerFileName, getDeviceName and getHardcodedDeviceName use the literal values
     * 0 to 4, and the no-argument constructor uses 0xFF, which equals IS_LARES_GENERIC.
     */
    public static final int IS_LARES_16 = 0;
    public static final int IS_LARES_48 = 1;
    public static final int IS_LARES_48IP = 2;
    public static final int IS_LARES_128IP = 3;
    public static final int IS_LARES_16IP = 4;
    public static final int IS_LARES_GENERIC = 255;

    /**
     * Threshold sets written by setZonePolarity: ZONE_NA writes these values 222, 223, 224 and 225
     * as minimum, low, medium and maximum.
     */
    public static final int CONST_NO_THR_MIN = 222;
    public static final int CONST_NO_THR_LOW = 223;
    public static final int CONST_NO_THR_MED = 224;
    public static final int CONST_NO_THR_MAX = 225;

    /**
     * ZONE_NC writes 25, 26, 26, 26; three of the four thresholds are equal in this set.
     */
    public static final int CONST_NC_THR_MIN = 25;
    public static final int CONST_NC_THR_LOW = 26;
    public static final int CONST_NC_THR_MED = 26;
    public static final int CONST_NC_THR_MAX = 26;

    /**
     * ZONE_BIL and ZONE_BIL_TAMPER both write 148, 149, 150, 200; generateZonesRel1 also gives
     * these thresholds to the seventh zone.
     */
    public static final int CONST_SB_THR_MIN = 148;
    public static final int CONST_SB_THR_LOW = 149;
    public static final int CONST_SB_THR_MED = 150;
    public static final int CONST_SB_THR_MAX = 200;

    /**
     * ZONE_2BIL writes 50, 154, 225, 227; generateZonesRel1 gives every zone except the seventh
     * these thresholds, and setZoneDefault applies them through ZONE_2BIL.
     */
    public static final int CONST_2B_THR_MIN = 50;
    public static final int CONST_2B_THR_LOW = 154;
    public static final int CONST_2B_THR_MED = 225;
    public static final int CONST_2B_THR_MAX = 227;

    /**
     * ZONE_3BIL writes 50, 123, 154, 225.
     */
    public static final int CONST_3B_THR_MIN = 50;
    public static final int CONST_3B_THR_LOW = 123;
    public static final int CONST_3B_THR_MED = 154;
    public static final int CONST_3B_THR_MAX = 225;


    /**
     * Per-type counts set by initializeConstants (16, 48 or 32 codes; 64, 128 or 64 keys). The
     * code and key groups themselves are built with SEC_CODES_TOTAL_LEN and SEC_KEYS_TOTAL_LEN,
     * both 128.
     */
    public int SEC_CODES_LEN;
    public int SEC_KEYS_LEN;


    /**
     * Static maxima shared by all instances but assigned inside each instance's
     * initializeConstants, always to the same literals: 128 zones, 32 timers, 20 partitions, 100
     * phonebook entries, 128 codes and keys, 64 AND zones, 64 outputs and 2048 log entries. Before
     * the first instance is built they read 0, and the static isVocalMessageValid relies on the
     * zone and partition values.
     */
    public static int SEC_MAX_ZONES_LEN                  ;


    public static int SEC_MAX_TIMERS_LEN                 ;

    public static int SEC_MAX_PARTITIONS_LEN             ;

    public static int SEC_MAX_RUBRICA_LEN                ;

    public static int SEC_MAX_CODES_LEN                  ;


    public static int SEC_MAX_KEYS_LEN                   ;

    public static int SEC_MAX_AND_ZONES_LEN              ;

    public static int SEC_MAX_OUTPUTS_LEN                ;

    public static int SEC_MAX_LOGGER_LEN                 ;




    /**
     * True while synchronization runs. performLoadAllAction then reads into the synch device
     * instead of this one, and propertyChange skips the background message read.
     */
    private boolean synchronizing = false;

    private boolean dataLoaded;
    
    // Tipi di modulo di funzione
    public static final int MOD_FUNZ_STANDARD 		= 0x20 ;
    /**
     * Function module types. generateZonesRel1 and setZoneDefault write 0x20 (MOD_FUNZ_STANDARD)
     * as zone mode, and generateOutputsRel1 writes 0x24 (MOD_FUNZ_DIGITAL_OUTPUT) as the mode of
     * the first four outputs.
     */
    public static final int MOD_FUNZ_STANDARD_0_10 	= 0x21 ;
    public static final int MOD_FUNZ_SHOCK_DETECTOR 	= 0x22 ;
    public static final int MOD_FUNZ_ROLLER_BLIND 	= 0x23 ;
    public static final int MOD_FUNZ_DIGITAL_OUTPUT     = 0x24 ;
    public static final int MOD_FUNZ_PWM_OUTPUT 	= 0x25 ;

    // Tipi di richiesta di inserimento
    public static final int ARM_REQ_NO_ACTION 	= (0);
    /**
     * generateArmRequestsRel1 fills all 20 mode bytes of request 0 with 3 (ARM_REQ_DISARM) and of
     * request 1 with 1 (ARM_REQ_ARM); generateEventsRel1 points the keypad events at those two
     * requests.
     */
    public static final int ARM_REQ_ARM 	= (1);
    public static final int ARM_REQ_ARM_INSTANT = (2);
    public static final int ARM_REQ_DISARM 	= (3);
    public static final int ARM_REQ_TOGGLE 	= (4);

    /**
     * Zone range codes; getRangeCaption and getRangeColor switch on the same literals 0x10 to
     * 0x14.
     */
    public static final int ZONA_RIPOSO 	= 0x10;
    public static final int ZONA_CC 		= 0x11 ;
    public static final int ZONA_SABOTAGGIO  	= 0x12 ;
    public static final int ZONA_MASK   	= 0x13 ;
    public static final int ZONA_ALLARME 	= 0x14 ;

    /**
     * The cycles value 255 is what every generated zone and setZoneDefault write.
     */
    public static final int ZONE_CICLI_INFINITI  = 255;
    
    // Message types
    public static final int MESSAGE_TYPE_ZONE         = 1;
    /**
     * Message types for the vocal FAT; addTTSMessageToFAT and isVocalMessageValid switch on the
     * literal values 1 to 5.
     */
    public static final int MESSAGE_TYPE_PARTITION    = 2;
    public static final int MESSAGE_TYPE_USER         = 3;
    public static final int MESSAGE_TYPE_MACROS       = 4;
    public static final int MESSAGE_TYPE_VOCAL_GUIDE  = 5;

    /**
     * Sizes of the last two FAT ranges; isVocalMessageValid writes them as the literals 30 and 10,
     * so with 400 entries macros take indices 360 to 369 and the vocal guide 370 to 399.
     */
    public static final int LEN_VOCAL_GUIDE  = 30;
    public static final int LEN_MACROS       = 10;
    
    
    /**
     * Serial port assigned while connected. setAssignedComPort(null) also clears _assignedIP, and
     * internalReadMessages makes that call in its finally block.
     */
    private String _assignedCom;
    /**
     * Address of a network connection; only read and written through the accessors.
     */
    private InetAddress _assignedIP;

    /**
     * UDP port of a network connection, stored and returned unchanged.
     */
    private int _assignedPort;
    
    /**
     * Scene cast to CustomScene when assigned; saveSceneData and closeScene dereference it, so
     * they need a scene to have been assigned first.
     */
    private CustomScene _assignedScene;

    /**
     * Database record of this device. Its customer and name form the point-to-point map key and
     * the voice store file name, and performSendAllAction copies them into customer data, so all
     * those paths need setData to have been called.
     */
    private Devices data;
    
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
     * Delegates persistence to the assigned scene's SaveData.
     */
    public void saveSceneData() {
        getScene().SaveData();
       
    }

    /**
     * The argument must be a CustomScene, otherwise the cast throws ClassCastException.
     */
    public void assignScene(Scene s) {
        _assignedScene= (CustomScene) s;
    }

    /**
     * Closes the parent of the assigned scene.
     */
    public void closeScene() {
      _assignedScene.getParent().close();
    }


    /**
     * The shouldLoadPinsTagsWs flag is not used: pins and RF IDs are read only on the two-argument
     * overload's synchronous, non-synchronizing path.
     */
    public void performLoadAllAction(PropertyChangeListener listener,
                                    boolean asynch,
                                    boolean shouldLoadPinsTagsWs) {
         performLoadAllAction(listener, asynch);
    }


    /**
     * Zone wiring types accepted by setZonePolarity; ZONE_CUSTOM has no case there and leaves the
     * zone's thresholds and balancing as they were.
     */
    public enum ZONE_POLARITY 
    {
        ZONE_NA,
        ZONE_NC,
        ZONE_BIL,
        ZONE_2BIL,
        ZONE_3BIL,
        ZONE_BIL_TAMPER,
        ZONE_CUSTOM,
    }

   /**
    * Section groups in creation order from InitRel1. The index-based getters, from getZones (0) to
    * getPontisParams (41), rely on this order, so a new group must be appended at the end or the
    * getters renumbered.
    */
   private ArrayList<GeneralSectionGroup> _sections = null;
   
     /**
      * Release string passed to the release constructor; translateEventIndex parses it, and
      * getSynchDevice and getBackupDevice pass it on to the copies they create.
      */
     private String version;


     /**
      * Panel type code. It must be set before InitializeSections because initializeConstants sizes
      * the per-panel groups from it.
      */
     private int PanelType = IS_LARES_GENERIC;
   
    /**
     * Per-instance group lengths filled by initializeConstants. The real-time partition, arm
     * request, event and scheduler generators size their groups from these, while other generators
     * use the static maxima, so some groups match the panel and others are always built at the
     * largest size.
     */
    public int SEC_ZONES_LEN = 0;
    public int SEC_OUTPUTS_LEN = 0;
    public int SEC_PARTITIONS_LEN = 0;
    public int SEC_ARM_REQUESTS_LEN = 0;
    public int SEC_AND_ZONES_LEN = 0;
    public int SEC_RUBRICA_LEN 	= 0;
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

    //
    // Units per group
    //
    public int PER_MAX_AUXI;
    /**
     * Peripheral count per kind for this panel type; initializeConstants makes ERGO, IMAGO and
     * RADIUS equal to the partition count.
     */
    public int PER_MAX_ERGO;
    public int PER_MAX_GEMINO;
    public int PER_MAX_PONTIS;
    public int PER_MAX_IMAGO;
    public int PER_MAX_RADIUS;



    // Valori massimi per la neocentrale
    public static final int PER_MAX_TOTAL_AUXI         = 40;
    /**
     * Totals for the largest panel; SEC_PERIPHERAL_TOTAL_LEN adds them to 40 + 20 + 2 + 2 + 20 +
     * 20 = 104, the section count of the peripheral map, real-time peripheral and revision groups.
     */
    public static final int PER_MAX_TOTAL_ERGO         = 20;
    public static final int PER_MAX_TOTAL_GEMINO       = 2;
    public static final int PER_MAX_TOTAL_PONTIS       = 2;
    public static final int PER_MAX_TOTAL_IMAGO        = 20;
    public static final int PER_MAX_TOTAL_RADIUS        = 20;

   public  static final int SEC_PERIPHERAL_TOTAL_LEN = PER_MAX_TOTAL_AUXI + PER_MAX_TOTAL_ERGO + PER_MAX_TOTAL_GEMINO +
                                                       PER_MAX_TOTAL_PONTIS + PER_MAX_TOTAL_IMAGO + PER_MAX_TOTAL_RADIUS;


    /**
     * Three zones per AND group, matching the three-word zone array built in generateAndZonesRel1.
     */
    public static final int MAX_NUM_ZONES_IN_GROUP = 3;
    
    // 3Mb cache assigned to audio stored on panel
    public static final int VOICE_STORE_LEN = 3 * 1024 * 1024;

    /**
     * Events manager created in initializeConstants before the groups; generateEventsRel1 and
     * generatePeripheralMapRel1 call into it, so it must exist before InitRel1 runs.
     */
    private Events1_0 events = null;


    /**
     * Set by internalReadMessages for the duration of the read and cleared in its finally block,
     * even when the read throws.
     */
    private boolean reading_writing_messages = false;
    
    /**
     * Per-instance voice store of VOICE_STORE_LEN bytes; backup and synch instances each allocate
     * their own 3 MiB copy.
     */
    private byte[] VoiceMessagesStore = new byte[VOICE_STORE_LEN];
    
    // Colori dei range
    public static final Color LARES_GREEN = new Color(0, 0x90, 0x3e);
    /**
     * Base colours; the range colours below reuse green for rest, orange for tamper and red for
     * alarm.
     */
    public static final Color LARES_ORANGE = new Color(0xff, 0xd7, 0x06);
    public static final Color LARES_RED = new Color(0xff, 0x1f, 0x20);
    public static final Color LARES_BLUE = new Color(0, 0, 255);

    /**
     * Verde per zone a riposo
     */
    public static final Color RANGE_RIPOSO = LARES_GREEN;
    /**
     * Giallo cortocircuito
     */
    public static final Color RANGE_CC     = new Color(255,246,0);
    /**
     * Grigio/Viola mascheramento
     */
    public static final Color RANGE_MASK   = new Color(0x57, 111, 216);
    /**
     * Orange sabotaggio
     */
    public static final Color RANGE_TAMPER = LARES_ORANGE;
    /**
     * Rosso Allarme
     */
    public static final Color RANGE_ALARM  = LARES_RED;

    

    /**
     * Runtime used by the real-time methods below; they dereference it, so it has to be set before
     * any of them is called.
     */
    LaresRuntime runtime = null;
    
    /**
     * Codes set by callers and returned unchanged; the installer code starts empty.
     */
    private String InstallerCode ="";
    private String UserCode ="";

    /**
     * The confirmation message is reloaded from the bundle each time InitializeSections runs; the
     * header message starts empty.
     */
    private String ConfirmationMessage = "";
    private String CommonHeaderMessage = "";
    /**
     * Navigator hint, created here and rebuilt at the end of InitializeSections.
     */
    private LaresNavigatorLookupHint navigatorLookup = new LaresNavigatorLookupHint(this);

    /**
     * Backup copy, created lazily by getBackupDevice on the instance passed to it and filled by
     * LoadInBackup.
     */
    private Lares1_0 backup_data;	

    /**
     * Synch copy, created lazily by getSynchDevice and filled by LoadBackupInSynch or by a
     * synchronizing read.
     */
    private Lares1_0 synch_data;	

    /**
     * Real-time state queries and stop are forwarded to the runtime.
     */
    public boolean isRealtimeRunning() 
    {
        return getRuntime().isRealtimeRunning();
    }

    public boolean isInternalRealtimeRunning() 
    {
        return getRuntime().isInternalRealtimeRunning();

    }

    public void stopRealtime() 
    {
        getRuntime().stopRealtime();
    }

    /**
     * Inverts the flag: passing true clears the runtime's stop flag so events flow, false stops
     * them.
     */
    public void setPropertyChangeEvents(boolean val) 
    {
        getRuntime().setStopEvents(!val);
    }

    public boolean isSynchronizing()
    {
        return synchronizing;
    }


    /**
     * Stores the flag and prints it to standard output.
     */
    public void setSynchronizing(boolean value)
    {
        synchronizing = value;
        System.out.println(synchronizing);
        
    }


    public GeneralDeviceProvider getDevice() 
    {
        return this;
    }

    /**
     * Lazily creates the backup on dp, not on this object, using dp's version, scene and type;
     * later calls with the same dp return the same backup. dp must be a Lares1_0, otherwise the
     * casts throw ClassCastException.
     */
    public GeneralDeviceProvider getBackupDevice(GeneralDeviceProvider dp) 
    {
        if (((Lares1_0)dp).backup_data == null) 
        {

            ((Lares1_0)dp).backup_data = new Lares1_0(dp.getVersion(),((Lares1_0)dp).getScene(),((Lares1_0)dp).getDeviceType());
        }
        return ((Lares1_0)dp).backup_data;
    }

    /**
     * Lazily builds the synch device from this instance's version, scene and panel type; an
     * existing synch device is returned unchanged even if those fields change later.
     */
    public GeneralDeviceProvider getSynchDevice() 
    {
       if (synch_data == null)
       {
        synch_data = new Lares1_0(version,_assignedScene,PanelType);
       }

       return(synch_data);
    }


    /**
     * Copies each section of dp's backup into the synch device by serializing it with
     * writeDataToBuffer, setting those bytes as raw data on the section with the same group name
     * and index, and parsing them. Matching by name and index works because both instances are
     * built by InitRel1.
     */
    public void LoadBackupInSynch(GeneralDeviceProvider dp)
    {
       for (GeneralSectionGroup gsg : getBackupDevice(dp).getSectionGroups())
       {
        for (GeneralSection gs : gsg.getSections())
        {
         try 
         {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            BufferedOutputStream bos = new BufferedOutputStream(baos);

             gs.writeDataToBuffer(bos);

             // The buffered stream must be flushed before toByteArray, otherwise bytes still in
             // its buffer would be missing from the copy.
             bos.flush();

             byte[] prova = baos.toByteArray();

             // setRawData must come before parseInternalRawData, since the parse works on the
             // bytes just stored.
             getSynchDevice().getSectionGroupByName(gsg.getGroupName()).getSectionAtIndex(gs.getIndex()).setRawData(prova);
             getSynchDevice().getSectionGroupByName(gsg.getGroupName()).getSectionAtIndex(gs.getIndex()).parseInternalRawData();

             
         } catch (IOException ex) {
             // An IOException skips only this section; the remaining sections are still copied.
             Exceptions.printStackTrace(ex);
         }

        }
       }

    }

    /**
     * Same serialize-and-parse copy from dp into dp's backup; importMe calls it to snapshot
     * freshly imported data.
     */
    public void LoadInBackup(GeneralDeviceProvider dp)
    {
       for (GeneralSectionGroup gsg : dp.getSectionGroups())
       {
        for (GeneralSection gs : gsg.getSections())
        {
         try 
         {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            BufferedOutputStream bos = new BufferedOutputStream(baos);

             gs.writeDataToBuffer(bos);

             bos.flush();

             byte[] prova = baos.toByteArray();

             getBackupDevice(dp).getSectionGroupByName(gsg.getGroupName()).getSectionAtIndex(gs.getIndex()).setRawData(prova);
             getBackupDevice(dp).getSectionGroupByName(gsg.getGroupName()).getSectionAtIndex(gs.getIndex()).parseInternalRawData();
         } catch (IOException ex) {
             Exceptions.printStackTrace(ex);
         }

        }
       }

    }

    /**
     * Starts the synchronization wizard bound to this device.
     */
    public void performSynchronization()
    {
      SynchronizationWizardAction.getDefault(this).performAction();
    }

    /**
     * Callers are told an installer code is required for this device.
     */
    public boolean isInstallerCodeNeeded() {
        return (true);
    }

    public String getInstallerCode() {

        return (InstallerCode);
    }

    public void setInstallerCode(String code) {

        InstallerCode = code;
    }

    /**
     * Fixed command number handed to callers that start programming mode.
     */
    public int getStartProgrammingCommand() {

       return(19);
    }

    public String getUserCode() 
    {
        return (UserCode);
    }

    public void setUserCode(String code) 
    {
        UserCode = code;

    }

    /**
     * Removes this device's point-to-point entry; the key is built from the data record, so
     * setData must have been called.
     */
    public void close()
    {
        System.out.println("Closing Lares");
        
        removeKeyFromLinkedList();


    }

    /**
     * Opens the panel; when bit 0 of the remote settings options is set the
     * key is added to the linked devices
     */
    public void open() {
        System.out.println("Opening Lares");
        // Subsection 0x02 of the remote settings section is the RemoteOptions byte (host 0, port
        // 1, options 2 in generateRemoteSettingsRel1); its bit 0 enables remote communication.
        Bit8SubSection opts = (Bit8SubSection) getRemoteSettings().getSectionAtIndex(0).getSubSection(0x02);
        if (opts.getBit0()) {
            addKeyToLinkedDevices();
        }
    }

    public NavigatorLookupHint getNavigatorLookupHint() {
        return navigatorLookup;
    }

    /**
     * Reads all sections from the device
     *
     * @param pcs The Property Change listener to notify for the operations to
     * be performed
     * @param asynchronous Visual feedback
     */
    public void performLoadAllAction(PropertyChangeListener pcs, boolean asynchronous) {
        // While synchronizing, the read targets the synch device, so the values read land in that
        // copy and this instance's values are left as they were.
        Lares1_0 s = this;
        if (isSynchronizing()) {
            s = (Lares1_0) getSynchDevice();
        }
        if (s != null) {
            // Fixed group order for the read. Customer data, real-time groups, logger and the
            // vocal message chunks are not in this list; pins and RF IDs are appended only on the
            // synchronous non-synchronizing path below.
            Node[] data = CommonLib.concat(new Node[][]{
                new SectionChildren(s.getPartitions()).getNodes(),
                new SectionChildren(s.getArmRequests()).getNodes(),
                new SectionChildren(s.getZones()).getNodes(),
                new SectionChildren(s.getZonesInAnd()).getNodes(),
                new SectionChildren(s.getOutputs()).getNodes(),
                new SectionChildren(s.getPeripheralMap()).getNodes(),
                new SectionChildren(s.getMainPeripheral()).getNodes(),
                new SectionChildren(s.getKeypadMacros()).getNodes(),
                new SectionChildren(s.getPanelOptions()).getNodes(),
                new SectionChildren(s.getSIMOptions()).getNodes(),
                new SectionChildren(s.getVoiceOptions()).getNodes(),
                new SectionChildren(s.getGPRS()).getNodes(),
                new SectionChildren(s.getCodes()).getNodes(),
                new SectionChildren(s.getKeys()).getNodes(),
                new SectionChildren(s.getVocalFAT()).getNodes(),
                new SectionChildren(s.getEthernetParams()).getNodes(),
                new SectionChildren(s.getEthernetExt()).getNodes(),
                new SectionChildren(s.getScheduler()).getNodes(),
                new SectionChildren(s.getSchedulerTimers()).getNodes(),
                new SectionChildren(s.getPhonebook()).getNodes(),
                new SectionChildren(s.getEvents()).getNodes(),
                new SectionChildren(s.getTimers()).getNodes(),
                new SectionChildren(s.getPontisParams()).getNodes()
            });
            Lookup toPtotocol = Lookups.fixed((Object[]) data);
            // Uses the protocol helper of this device's serial port wrapper; when it is null the
            // method returns without reading anything.
            ProtocolHelper ph = ConnectedSerialDevices.getSerialPortWrapper(this).getProtocolHelper();
            if (ph != null) {
                // Asynchronous path: this object is registered so its propertyChange sees the
                // "ProtocolAction" event, which starts the message read on a new thread unless
                // synchronizing and then unregisters this object; pcs receives the progress
                // events. The third readData flag is true only while synchronizing.
                if (asynchronous) {
                    ph.addPropertyChangeListener(this);
                    ph.addPropertyChangeListener(pcs);
                    if (isSynchronizing()) {
                        ConnectedSerialDevices.readData(s, toPtotocol, true, false, ph);
                    } else {
                        ConnectedSerialDevices.readData(s, toPtotocol, false, false, ph);
                    }
                } else {
                    // Synchronous path: readDataSynch returns once the read is done, then messages
                    // are read on the calling thread with internalReadMessages.
                    ph.addPropertyChangeListener(pcs);
                    if (isSynchronizing()) {
                        ConnectedSerialDevices.readDataSynch(s, toPtotocol, true, false, ph);
                        internalReadMessages();
                    } else {
                        // pins and RF ids are read too
                        data = CommonLib.concat(new Node[][]{data,
                            new SectionChildren(s.getPins()).getNodes(),
                            new SectionChildren(s.getRfIDs()).getNodes()});
                        toPtotocol = Lookups.fixed((Object[]) data);
                        ConnectedSerialDevices.readDataSynch(s, toPtotocol, true, false, ph);
                        internalReadMessages();
                    }
                }
            }
        }
    }

    /**
     * This actions reads all messages from the panel
     */
    private void internalReadMessages() {
        Lares1_0 panel = this;
        try {
            setReading_writing_messages(true);
            // A 128-byte all-0xFF pattern is the default of every chunk; only chunks that differ
            // from it become nodes and are requested from the panel.
            byte[] def = new byte[128];
            for (int i = 0; i < 128; i++) {
                def[i] = (byte) 0xFF;
            }
            // Indeterminate progress shown while the chunks are built and read; it is finished
            // after the read data has been copied back.
            ProgressHandle pgs = ProgressHandleFactory.createHandle(NbBundle.getMessage(Lares.class, "PARSING_FAT"));
            pgs.start();
            pgs.switchToIndeterminate();
            // Marking the whole store 0x55 and then letting clearUnusedMessagesSpace reset
            // everything from the highest FAT end to 0xFF leaves only chunks overlapping the
            // FAT-addressed area non-default. Example: highest end 1000, bytes 0 to 999 hold 0x55,
            // so chunks 0 to 7 (bytes 0 to 1023) are requested and chunk 8 onward are not.
            fillMessageSpace((byte) 0x55);
            clearUnusedMessagesSpace();
            ByteBuffer bb;
            List<RawDataSection> list = new ArrayList<>();
            // 3 MiB / 128 = 24576 chunks, each wrapped in a RawDataSection whose parent index is
            // the chunk number; insertDataInMessageStore later uses that index to put the bytes
            // back at index * 128.
            int fileLen = 3 * 1024 * 1024;
            for (int i = 0; i < (fileLen / 128); i++) {
                // put advances the buffer position to 128, so rewind is needed before get can copy
                // the same bytes into chunk.
                bb = ByteBuffer.allocateDirect(128);
                bb.put(getMessageStore(), i * 128, 128);
                RawDataSection rds = new RawDataSection(128);
                rds.setSubIndex(0xFF);
                rds.setDefaultValue(def);
                byte[] chunk = new byte[128];
                bb.rewind();
                bb.get(chunk);
                rds.setValue(chunk);
                // Each chunk gets its own parent section of type _S_MESS_VOCALI with index i,
                // which is how the protocol layer and insertDataInMessageStore locate it.
                GeneralSection p = new GeneralSection(i, null, ProtocolHelper._S_MESS_VOCALI);
                p.setIndex(i);
                rds.setParent(p);
                list.add(rds);
                bb = null;
            }
            List<SectionNode> nodes = new ArrayList<>();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                RawDataSection s = (RawDataSection) it.next();
                if (!s.isDefault()) {
                    nodes.add(new SectionNode(s));
                }
            }
            Node[] data = nodes.toArray(new Node[0]);
            Lookup toProtocol = Lookups.fixed((Object[]) data);
            ProtocolHelper ph = ConnectedSerialDevices.getSerialPortWrapper(panel).getProtocolHelper();
            // The helper's completion message is set to the messages-read text before the read
            // starts.
            ph.setDoneMessage(NbBundle.getMessage(LaresNavigator.class, "MSG_MessagesRead"));
            // Read without node notification; the loop below copies each section's value, as left
            // by the read, into the store at its chunk offset.
            ConnectedSerialDevices.readDataSynch(panel, toProtocol, false, false, ph); //not with node notification
            for (int i = 0; i < data.length; i++) {
                RawDataSection rds = data[i].getLookup().lookup(RawDataSection.class);
                insertDataInMessageStore(rds);
            }
            pgs.finish();
            // Refreshes an open message view for this device; any exception from this lookup or
            // event is discarded so the read still completes.
            try {
                //throws exception eventually if message tab not active
                MessaggiOpenAction._alreadyOpen.get(getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0, 1);
            } catch (Exception ex) {
            }
        } finally {
            // Runs on success and failure: clears the reading flag and calls
            // setAssignedComPort(null), which also clears the assigned IP.
            setReading_writing_messages(false);
            setAssignedComPort(null);
        }

    }

    /**
     * reads all messages from the panel starting from a separate thread
     */
    private void readMessages() {
        // Runs internalReadMessages on a new unnamed thread, so the caller returns before the
        // messages are read.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                internalReadMessages();
            }
        });
        t.start();
    }

    /**
     * Insert raw data section into the buffer
     *
     * @param rds
     */
    private void insertDataInMessageStore(RawDataSection rds) {
        // The chunk index comes from the parent section; exactly 128 bytes are copied to index *
        // 128, so the value must hold at least 128 bytes and the index must be below 24576.
        int index = rds.getParent().getIndex();
        byte[] val = rds.getValue();
        System.arraycopy(val, 0, getMessageStore(), index * 128, 128);
    }


    /**
     * Performs a write to the device
     *
     * @param pcs The Property Change listener to notify for the operations to
     * be performed
     * @param toFile Writes to a file instead of the device
     */
    public void performSendAllAction(PropertyChangeListener pcs, boolean toFile) {
        Lares1_0 s = this;
        if (s != null) {
            // Customer code and device name are written into the customer data group before
            // sending; this changes this instance's data, not a copy, and needs setData to have
            // been called.
            GeneralSectionGroup custData = s.getCustomerData();
            custData.getSectionAtIndex(0).
                    getSubSection(SUB_CUST_DATA_CODE).
                    setValue(s.getData().getCustomersIDcustomers().getCustomercode());
            custData.getSectionAtIndex(0).
                    getSubSection(SUB_CUST_DATA_NAME).
                    setValue(s.getData().getName());
            // fix eth MAC to 00-04-A3 
            ByteArraySubSection mac = (ByteArraySubSection) s.getEthernetParams().getSectionAtIndex(0).getSubSection(SUB_ETHERNET_MAC_ADDRESS);
            // These writes replace the MAC bytes on this instance itself, so an edited MAC is
            // overwritten both in what is sent and in the model kept afterwards.
            mac.setByte0(0x00);
            mac.setByte1(0x04);
            mac.setByte2(0xA3);
            mac.setByte3(0x00);
            mac.setByte4(0x00);
            mac.setByte5(0x00);
            // Clears bit 4 of the ethernet options byte, one of the eight bits
            // generateEthernetParamsRel1 sets to true; the change also stays on this instance.
            Bit8SubSection opts = (Bit8SubSection) s.getEthernetParams().getSectionAtIndex(0).getSubSection(SUB_ETHERNET_OPTIONS);
            opts.setBit4(false);
            //CLEAR SIMs PINs
            char[] empty = new char[4];
            // Four 0xFF characters become the PIN of both SIM sections, replacing whatever PIN was
            // edited, before the nodes are collected.
            for (int i = 0; i < empty.length; i++) {
                empty[i] = (char) 0xFF;
            }
            s.getSIMOptions().getSectionAtIndex(0).getSubSection(SUB_GSM_SIM_OPTIONS_PIN).setValue(String.valueOf(empty));
            s.getSIMOptions().getSectionAtIndex(1).getSubSection(SUB_GSM_SIM_OPTIONS_PIN).setValue(String.valueOf(empty));
            //END SIM PIN clearing            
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
                new SectionChildren(s.getSIMOptions()).getNodes(),
                new SectionChildren(s.getVoiceOptions()).getNodes(),
                new SectionChildren(s.getGPRS()).getNodes(),
                new SectionChildren(s.getCodes()).getNodes(),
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
                s.getVocalMessagesNodes(false)
            });
            Lookup toPtotocol = Lookups.fixed((Object[]) data);
            // With toFile the lookup is written to a file picked through FileChooser and nothing
            // goes to the device; an IOException is printed and the send ends.
            if (toFile) {
                try {
                    ProtocolHelper.getDefault(toPtotocol, false).writeToFile(FileChooser.getFileName());
                } catch (IOException ex) {
                    Exceptions.printStackTrace(ex);
                }
            } else {
                // Otherwise the nodes go to the device through ConnectedSerialDevices.writeData
                // with the arguments shown.
                ConnectedSerialDevices.writeData(s, toPtotocol, false, false, -1, 0, null);
            }
        }
    }

    /**
     * Creates a new Lares instance with a specific version
     *
     * @param release
     */
    public Lares1_0(String release, Scene scene, int type) {
        // PanelType must be set before InitializeSections, which sizes the groups from it. An
        // unsupported release throws from InitializeSections before setVersion runs.
        PanelType = type;
        _assignedScene = (CustomScene) scene;
        InitializeSections(release);
        setVersion(release);
    }

    /**
     * Creates a new Lares instance with release 0.00 - assigning scene for
     * real time support
     *
     * @param scene
     * @param type
     */
    public Lares1_0(Scene scene, int type) {
        // Uses release "0.00", which parseRelease maps to 1 and builds the same layout as 1.x;
        // this constructor does not call setVersion.
        PanelType = type;
        _assignedScene = (CustomScene) scene;
        InitializeSections("0.00");
    }

    /**
     * Creates a new Lares instance with release 0.00
     */
    public Lares1_0(int type) {
        // Builds with the given type and no scene; saveSceneData and closeScene need a scene
        // assigned later.
        PanelType = type;
        _assignedScene = null;
        InitializeSections("0.00");
    }

    /**
     * Creates a device with the default release of 0.00
     */
    public Lares1_0() {
        // Type 0xFF is sized like a 16-zone panel by initializeConstants.
        PanelType = 0xFF;
        _assignedScene = null;
        InitializeSections("0.00");
    }

    /**
     * Returns the web server file name for the panel type
     *
     * @return
     */
    public String getDefaultWebServerFileName() {
        // Only panel types 2, 3 and 4 have a web server file name; any other type gets an empty
        // string.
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

    /**
     * Returns the assigned IP address
     *
     * @return
     */
    public InetAddress getAssignedInetAddress() {
        return _assignedIP;
    }

    /**
     * Sets the assigned IP address
     *
     * @param IPAddress
     */
    public void setAssignedInetAddress(InetAddress IPAddress) {
        _assignedIP = IPAddress;
    }

    /**
     * Returns the assigned UDP port
     *
     * @return
     */
    public int getAssignedUDPPort() {
        return _assignedPort;
    }

    /**
     * Sets the assigned UDP port
     *
     * @param Port
     */
    public void setAssignedUDPPort(int Port) {
        _assignedPort = Port;
    }

    /**
     * Returns the caption of a range - defined for all standard Lares Ranges.
     *
     * @param range
     * @return
     */
    public static String getRangeCaption(int range) {
        // Maps the range codes 0x10 to 0x14 to bundle captions; any other value gives "???".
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
     * Return a color for a given Lares range
     *
     * @param range
     * @return
     */
    public static java.awt.Color getRangeColor(int range) {
        // Same codes as getRangeCaption mapped to the RANGE_* colours; any other value gives
        // white.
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
                return java.awt.Color.white;
        }
    }

    /**
     * Returns the Panel type
     *
     * @return
     */
    public int getDeviceType() {
        return PanelType;
    }

    /**
     * Examples: "1.0" gives 2, "1.1.x" gives 3 because only the first two parts are read, "0.00"
     * gives 1, "1.5" gives Integer.MAX_VALUE, "2.0" gives 0. A non-numeric part, a string without
     * a dot or null ends in the catch and returns 0.
     */
    private int parseRelease(String release) {
        int minor = Integer.MAX_VALUE;
        int mayor = Integer.MAX_VALUE;
        try {
            String vers[] = release.split("\\.");
            mayor = Integer.parseInt(vers[0]);
            minor = Integer.parseInt(vers[1]);
        } catch (Exception ex) {
            return 0;//unknown also for NumberFormatException;
        }
        if (mayor == 1) {
            if (minor == 0) {
                return 2;
            } else if (minor == 1) {
                return 3;
            } else {
                return Integer.MAX_VALUE;
            }
        } else if (mayor == 0 && minor == 0) {
            return 1;
        } else {
            return 0;//unknown;
        }
    }

    /**
     * Returns the associated runtime environment
     *
     * @return
     */
    public LaresRuntime getRuntime() {
        // Returns the runtime field as stored.
        return runtime;
    }

    /**
     * Contains a map of Event->Message index
     */
    private int[] eventsMessagesIndexes = new int[Events._MAX_EVT_PROGAMMABILI + Events.FIRST_ONE_SHOT_EVENT];
    /**
     * Stays -1 until a caller sets a header index.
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
     * Returns the nodes for vocal messages
     *
     * @param read
     * @return
     */
    public Node[] getVocalMessagesNodes(boolean read) {
        // Same chunking as internalReadMessages. With read true the FAT-addressed area is first
        // marked 0x55 so every chunk below the highest FAT end is returned for reading; with read
        // false the current contents are kept, so only chunks holding data are returned, which
        // performSendAllAction relies on.
        byte[] def = new byte[128];
        for (int i = 0; i < 128; i++) {
            def[i] = (byte) 0xFF;
        }
        if (read) {
            fillMessageSpace((byte) 0x55);
        }
        // Runs in both modes, so bytes past the highest FAT end are reset to 0xFF before chunking
        // and never sent.
        clearUnusedMessagesSpace();
        ByteBuffer bb;
        List<RawDataSection> list = new ArrayList<RawDataSection>();
        int fileLen = 3 * 1024 * 1024;
        for (int i = 0; i < (fileLen / 128); i++) {
            bb = ByteBuffer.allocateDirect(128);
            bb.put(getMessageStore(), i * 128, 128);
            RawDataSection rds = new RawDataSection(128);
            rds.setSubIndex(0xFF);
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
        List<SectionNode> nodes = new ArrayList<SectionNode>();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            RawDataSection s = (RawDataSection) it.next();
            if (!s.isDefault()) {
                nodes.add(new SectionNode(s));
            }
        }
        return nodes.toArray(new Node[0]);
    }

    /**
     * Utility method for editors providing simplified interface
     *
     * @param message
     * @param description
     * @param lares (the target frame magagment)
     * @param MessageType
     * @param MessageIndex : zero based message index, -1 for the first free
     * entry
     * @return
     * @throws IllegalArgumentException
     */
    public static LaresDragableSection addTTSMessageToFAT(String message, String description, Lares1_0 lares, int MessageType, int MessageIndex) throws IllegalArgumentException {
        // A blank message or description returns null without touching the FAT or the store.
        if (message.trim().isEmpty()) {
            return null;
        }
        if (description.trim().isEmpty()) {
            return null;
        }
        // Messages shorter than three characters are padded with underscores: "Hi" becomes "Hi_".
        if (message.length() < 3) {
            message = CommonLib.padRight(message, 3, '_');
        }
        StringBuilder sb = new StringBuilder(description);
        // The description is cut to the 16 characters a FAT description holds: "Kitchen window
        // left" (19) becomes "Kitchen window l".
        description = sb.substring(0, Math.min(sb.length(), 16));
        // Used entries are searched by trimmed description; a match is returned as it is, without
        // synthesizing audio, whatever MessageType and MessageIndex were requested.
        Iterator it = lares.getVocalFAT().getSections().iterator();
        //Discover if a message with this name already exists
        while (it.hasNext()) {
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
        //retry up to 3 times while no audio is returned
        while (result.length == 0 && retryCount < 3) {
            // The speech engine is tried up to three times while it returns no bytes; still empty
            // after that returns null.
            result = ksp.getCompressedSpeech(message);
            retryCount++;
        }
        if (result.length == 0) {
            return null;
        }
        // getSuitableAddress returns a 4096-aligned offset or throws IllegalArgumentException when
        // no gap fits, which propagates to the caller.
        int StartPos = lares.getSuitableAddress(result.length);
        // The audio is copied into the store before a FAT slot is chosen.
        System.arraycopy(result, 0, lares.getMessageStore(), StartPos, result.length);
        //A given index writes the FAT entry at that position
        if (MessageIndex != -1) {
            //offset of the FAT area per message type
            switch (MessageType) {
                // The offsets turn a per-type index into an absolute FAT index: partitions start
                // at 0x80 = 128, macros at 0x168 = 360 and the vocal guide at 0x172 = 370, the
                // same bounds isVocalMessageValid uses with 400 entries. Types 1 and 3 use the
                // index unchanged; for example type 4 with index 2 writes entry 362.
                case 2:
                    MessageIndex += 0x80;
                    break;
                case 4:
                    MessageIndex += 0x168;
                    break;
                case 5:
                    MessageIndex += 0x172;
                    break;
            }
            LaresDragableSection vms = (LaresDragableSection) lares.getVocalFAT().getSectionAtIndex(MessageIndex);
            //Put up subsections to target values
            vms.getSubSection(SUB_VOCAL_FAT_DESCRIPTION).setValue(description);
            // START is the aligned offset and END is StartPos plus the audio length; later
            // allocations read these to find occupied blocks.
            vms.getSubSection(SUB_VOCAL_FAT_START).setValue(StartPos);
            vms.getSubSection(SUB_VOCAL_FAT_END).setValue(StartPos + result.length);
            try {
                // Pauses for the module preference "Delay" (200 ms when unset) before returning
                // the entry; an interruption is printed and the method still returns.
                Thread.sleep(NbPreferences.forModule(SoundUtilities.class).getInt("Delay", 200));
            } catch (InterruptedException ex) {
                Exceptions.printStackTrace(ex);
            }
            return vms;
        }
        // Without an index, the first entry in FAT order that isVocalMessageValid accepts for the
        // type is filled.
        it = lares.getVocalFAT().getSections().iterator();
        //First free place!
        while (it.hasNext()) {
            LaresDragableSection vms = (LaresDragableSection) it.next();
            if (isVocalMessageValid(vms, MessageType, lares)) {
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
        // No free entry in the type's range returns null.
        return null;
    }

    // Each message type owns a fixed index range of the vocal FAT
    public  static boolean isVocalMessageValid(LaresDragableSection vms, int MessageType, Lares1_0 l){
        // Only unused (default) entries qualify. With 128 zones, 20 partitions and 400 entries the
        // ranges are: type 1 indices 0 to 127, type 2 128 to 147, type 3 148 to 359, type 4 360 to
        // 369, type 5 370 upward; any other type accepts every unused entry.
        if(vms.isDefault())
            switch(MessageType){
            case 1:
                return (vms.getIndex()<	SEC_MAX_ZONES_LEN);

            case 2:
                return ((vms.getIndex()>=SEC_MAX_ZONES_LEN)&&(vms.getIndex()<SEC_MAX_ZONES_LEN+SEC_MAX_PARTITIONS_LEN));

            case 3:
                return ((vms.getIndex()>=(SEC_MAX_ZONES_LEN+SEC_MAX_PARTITIONS_LEN))&&(vms.getIndex()<(l.SEC_VOCAL_FAT_LEN-30-10) ) );

            case 4:
                return ((vms.getIndex()>=(l.SEC_VOCAL_FAT_LEN-30-10))&&(vms.getIndex()<(l.SEC_VOCAL_FAT_LEN-30)));
            case 5:
                return ((vms.getIndex()>=(l.SEC_VOCAL_FAT_LEN-30)));
            default:
                return true;
            }
        return false;
    }
    
    
      /**
       * Start and end offsets of one stored message; the setters narrow long to int, and offsets
       * within the 3 MiB store fit in an int.
       */
      private class FATItem{
        private int start = 0;
        private int end = 0;
        
        public FATItem(){
            
        }
        public int getEnd() {
            return end;
        }

        public void setEnd(long end) {
            this.end = (int)end;
        }

        public int getStart() {
            return start;
        }

        public void setStart(long start) {
            this.start = (int)start;
        }
    }
    
    /**
     * Returns the first entry with a positive end whose inclusive range start..end contains the
     * address, or -1. Entries left at end 0, the unused slots, are skipped.
     */
    private int foundMessageAtAddress(int address, FATItem [] FAT) {
        for(int i = 0;i < FAT.length;i ++) {
            if(FAT[i].end > 0) {
                if(address >= FAT[i].start && address <= FAT[i].end) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Returns the backing array itself, so writes through it change this device's store.
     */
    public byte[] getMessageStore(){
        return VoiceMessagesStore;
    }

    
    /**
     * Overwrites every byte of the store with the given value.
     */
    public void fillMessageSpace(byte fill){
        for(int i=0;i<this.getMessageStore().length;i++)
            this.getMessageStore()[i]=fill;


    }
    
    /**
     * Finds the highest END among used FAT entries and sets every byte from there to the end of
     * the store to 0xFF. Example: ends 5000 and 12000 reset bytes 12000 to 3145727; with no used
     * entries the whole store is reset.
     */
    public void clearUnusedMessagesSpace(){
        int maxAdd = 0;
        GeneralSection vms;
        
        Iterator it = this.getVocalFAT().getSections().iterator();
        while(it.hasNext()){
            vms = (GeneralSection)it.next();
            if (!vms.isDefault())            
                maxAdd = (int)Math.max(maxAdd, ((Long)vms.getSubSection(Lares1_0.SUB_VOCAL_FAT_END).getValue()).longValue());
        }
        for(int i=maxAdd;i<3145728;i++)
            this.getMessageStore()[i]=(byte)0xFF;

    }
    
    // Scans the message space in 4096-byte blocks for the largest free run
    public int getMaxMessageLen(){
        // The FAT table is indexed by section index and has 400 slots, matching SEC_VOCAL_FAT_LEN;
        // only used entries get offsets.
        int result = 3145728;
        FATItem [] FAT = new FATItem[400];
        for(int i=0;i<400;i++)
            FAT[i]=new FATItem();
        Iterator it = this.getVocalFAT().getSections().iterator();
        GeneralSection vms;
        while (it.hasNext()) {
            vms = (GeneralSection) it.next();
            if (!vms.isDefault()) {
                FAT[vms.getIndex()].setStart((Long) vms.getSubSection(Lares1_0.SUB_VOCAL_FAT_START).getValue());
                FAT[vms.getIndex()].setEnd((Long) vms.getSubSection(Lares1_0.SUB_VOCAL_FAT_END).getValue());                
            }
        }
        int start = 0;
        int end = 0;
        boolean foundStart = false;
        boolean foundEnd = false;
        ArrayList<Integer> lengths = new ArrayList<Integer>();
        // 768 blocks of 4096 bytes cover the 3 MiB store. A block counts as free when its first
        // byte lies in no message; consecutive free blocks form one run, and the run closes when
        // an occupied block follows.
        for(int i=0;i<768;i++) {
            if(foundMessageAtAddress(i * 4096, FAT) == -1) {
                if (!foundStart) {
                    start = i * 4096;
                    foundStart = true;
                    if (!foundEnd) {
                        end = (i * 4096) + (4096 - 1);
                        foundEnd = true;
                    }
                }else{
                    end = (i * 4096) + (4096 - 1);
                }
            }else{
                    if (foundStart) {
                        foundStart = false;
                        foundEnd = false;
                        // A run's length is end - start, which equals blocks * 4096 - 1.
                        lengths.add((end - start));
                    }                
            }
        }
        // The run still open when the loop ends is added here. Example: one message at 0 to 4000
        // occupies block 0, blocks 1 to 767 are free, so start 4096 and end 3145727 give 3141631;
        // with every block taken the result is 0.
        lengths.add((end - start));
        int maxLen = 0;
        Iterator it1 = lengths.iterator();
        while(it1.hasNext()){
            maxLen = Math.max(maxLen, ((Integer)it1.next()).intValue());
        }            
        result = maxLen;

        return result;    
    }
    
    public int getSuitableAddress(int NewMessageLen) throws IllegalArgumentException{
        // Rounds the length up to whole 4096-byte blocks: 5000 becomes 8192, 4096 stays 4096, 0
        // stays 0.
        NewMessageLen = (NewMessageLen % 4096==0)?NewMessageLen:(NewMessageLen/4096+1)*4096;
        int result = 0;
        FATItem [] FAT = new FATItem[400];
        for(int i=0;i<400;i++)
            FAT[i]=new FATItem();
        Iterator it = this.getVocalFAT().getSections().iterator();
        GeneralSection vms;
        while (it.hasNext()) {
            vms = (GeneralSection) it.next();
            if (!vms.isDefault()) {
                FAT[vms.getIndex()].setStart((Long) vms.getSubSection(Lares1_0.SUB_VOCAL_FAT_START).getValue());
                FAT[vms.getIndex()].setEnd((Long) vms.getSubSection(Lares1_0.SUB_VOCAL_FAT_END).getValue());                
            }
        }

        boolean found=false;

        while (!found) {
            // Steps past occupied space one block at a time until the candidate start lies in no
            // message.
            while (foundMessageAtAddress(result, FAT)!= -1){
                result = result + 4096;
            }
            // The search gives up once the message would run past the end of the 3 MiB store.
            if (result >= 3145728 || result + NewMessageLen > 3145728) {
           	throw new IllegalArgumentException("Non trovato. Deframmentare");
            }
            // test starts one byte before the candidate and advances 4096 per block, so the last
            // byte of each block the message would occupy is checked.
            int test = result - 1;
            found = true;
                for(int i = 0;i < NewMessageLen / 4096;i ++) {
                    test += 4096;
                    int idx = foundMessageAtAddress(test, FAT);
                    if(idx != -1) {
                        // On a hit, the search restarts at the blocking message's end rounded up
                        // to 4096. Example: B at 10000 to 13000 and a new 8192-byte message tried
                        // at 4096; the checked byte 12287 lies in B, so the search moves to 16384,
                        // whose bytes 20479 and 24575 are free, and 16384 is returned.
                        result = (FAT[idx].end % 4096 == 0)?FAT[idx].end:(FAT[idx].end / 4096 + 1) * 4096;
                        found = false;
                        break;
                    }
                    found = true;
                }
        }
        return result;
    }
    
    /**
     * Order matters: constants and the events manager first, then the groups, then associating
     * sections to events, which needs the groups to exist.
     */
    public void InitializeSections(String release){
       initializeConstants();
       // Codes 1, 2 and 3 all build the same layout; 0 and Integer.MAX_VALUE, for example "1.5",
       // throw UnsupportedOperationException.
       switch(parseRelease(release)){
            case 1:
              InitRel1();
              break;
            case 2:
              InitRel1();
              break;
            case 3:
              InitRel1();
              break;
            default:
              throw new UnsupportedOperationException("Invalid release!");
      }
      events.associateSectionsToEvents();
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
    
        private void initializeConstants(){
        // Types 0, 4 and 0xFF share the 16-zone sizes, types 1 and 2 the 48-zone sizes and type 3
        // the 128-zone sizes; any other type leaves the per-type fields at their previous values.
        switch(PanelType){
            case 0:
            case 4:
            case 0xFF:
                SEC_ZONES_LEN = 16;
                SEC_OUTPUTS_LEN = 8;
                SEC_PARTITIONS_LEN = 8;
                SEC_FUSES_LEN = 3;
                SEC_RUBRICA_LEN = 20;
                SEC_CODES_LEN = 16;
                SEC_KEYS_LEN = 64;
                SEC_TIMERS_LEN = 16;
                PER_MAX_AUXI = 4;
                // ERGO, IMAGO and RADIUS follow the partition count: 8 on 16-zone panels, 12 on
                // 48-zone panels, 20 on the 128-zone panel.
                PER_MAX_ERGO = SEC_PARTITIONS_LEN;
                PER_MAX_GEMINO = 1;
                PER_MAX_PONTIS = 1;
                PER_MAX_IMAGO = SEC_PARTITIONS_LEN;
                PER_MAX_RADIUS = SEC_PARTITIONS_LEN;
                break;
            case 1:
            case 2:
                SEC_ZONES_LEN = 48;
                SEC_OUTPUTS_LEN = 24;
                SEC_PARTITIONS_LEN = 12;
                SEC_FUSES_LEN = 3;
                SEC_RUBRICA_LEN = 40;
                SEC_CODES_LEN = 48;
                SEC_KEYS_LEN = 128;
                SEC_TIMERS_LEN = 16;
                PER_MAX_AUXI = 24;
                PER_MAX_ERGO = SEC_PARTITIONS_LEN;
                PER_MAX_GEMINO = 1;
                PER_MAX_PONTIS = 1;
                PER_MAX_IMAGO = SEC_PARTITIONS_LEN;
                PER_MAX_RADIUS = SEC_PARTITIONS_LEN;
                break;
            case 3:
                SEC_ZONES_LEN = 128;
                SEC_OUTPUTS_LEN = 64;
                SEC_PARTITIONS_LEN = 20;
                SEC_FUSES_LEN = 3;
                SEC_TIMERS_LEN = 32;
                SEC_RUBRICA_LEN = 100;
                SEC_CODES_LEN = 32;
                SEC_KEYS_LEN = 64;
                PER_MAX_AUXI = 40;
                PER_MAX_ERGO = SEC_PARTITIONS_LEN;
                PER_MAX_GEMINO = 2;
                PER_MAX_PONTIS = 2;
                PER_MAX_IMAGO = SEC_PARTITIONS_LEN;
                PER_MAX_RADIUS = SEC_PARTITIONS_LEN;
                break;
        }

        // From here on the values do not depend on the panel type.
        SEC_MAX_ZONES_LEN = 128;
        SEC_MAX_TIMERS_LEN = 32;
        SEC_MAX_PARTITIONS_LEN = 20;
        SEC_MAX_RUBRICA_LEN = 100;
        SEC_MAX_CODES_LEN = 128;
        SEC_MAX_KEYS_LEN = 128;
        SEC_MAX_AND_ZONES_LEN = 64;
        SEC_MAX_OUTPUTS_LEN = 64;
        SEC_MAX_LOGGER_LEN = 2048;
        SEC_VOCAL_FAT_LEN = 400;
        SEC_CODES_TOTAL_LEN = 128;
        SEC_KEYS_TOTAL_LEN = 128;
        // Adds a fixed 20 rather than PER_MAX_ERGO: type 0 gives 4 + 20 + 1 + 8 + 1 + 8 = 42,
        // types 1 and 2 give 70, type 3 gives 104.
        SEC_PERIPHERAL_LEN = PER_MAX_AUXI + 20 + PER_MAX_GEMINO + PER_MAX_IMAGO + PER_MAX_PONTIS + PER_MAX_RADIUS;        
        SEC_SCHEDULER_LEN = 20;
        SEC_TIMERS_FOR_SCHEDULER_LEN = 16;
        // 16 timers per scheduler model times 4 gives 64 scheduler timer sections.
        SEC_SCHEDULER_TIMERS_LEN = (SEC_TIMERS_FOR_SCHEDULER_LEN*4);
        // Half the zones: 8, 24 or 64 depending on the panel type.
        SEC_AND_ZONES_LEN = (SEC_ZONES_LEN/2);
        SEC_ARM_REQUESTS_LEN = 64;
        SEC_VIRTUAL_KEYPADS_LEN = 1;
        // Created after the counts above are set; SEC_EVENTS_LEN then takes its total, which sizes
        // the events group.
        events = new Events1_0(this);
        SEC_EVENTS_LEN = events.getTotalEvents();

    }
    
    public Events1_0 getEventsManager(){
        return events;
    }
    
    public boolean isReading_writing_messages() {
        return reading_writing_messages;
    }

    public void setReading_writing_messages(boolean reading_writing_messages) {
        this.reading_writing_messages = reading_writing_messages;
    }


    public GeneralSectionGroup getVoloParams(){
        return _sections.get(42);
    }

    /**
     * Each getter returns the group at a fixed position of _sections; the numbers follow the
     * addSectionGroupToSections calls in InitRel1, where 41 is the last group added.
     */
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
    public GeneralSectionGroup getLangiageOptions(){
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
    public GeneralSectionGroup getZones(){
        return _sections.get(0);
    }
    public GeneralSectionGroup getMainPeripheral(){
        return _sections.get(1);
    }
    public GeneralSectionGroup getOutputs(){
        return _sections.get(2);
    }
    public GeneralSectionGroup getArmRequests(){
        return _sections.get(3);
    }    
    public GeneralSectionGroup getPartitions(){
        return _sections.get(4);
    }
    public GeneralSectionGroup getZonesInAnd(){
        return _sections.get(5);
    }
    public GeneralSectionGroup getPhonebook(){
        return _sections.get(6);
    }    
    public GeneralSectionGroup getGPRS(){
        return _sections.get(7);
    }    
    public GeneralSectionGroup getSIMOptions(){
        return _sections.get(8);
    }

   /**
    * Wrapper for the remote point-to-point link; addKeyToLinkedDevices creates it and the listener
    * below replaces it.
    */
   SerialPortWrapper pointToPointWrapper  =  null;
    /**
     * Attached to the remote settings and firmware sections. On any change it removes the current
     * map entry, keeping what was removed, and when the remote communication bit is set it
     * registers a new entry, so editing host, port or firmware fields re-registers the link with
     * fresh values.
     */
    private PropertyChangeListener PointToPointListener = new PropertyChangeListener() {

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            System.out.println("Remote Property Change Listener");
            Lares1_0.this.pointToPointWrapper = removeKeyFromLinkedList();
            Bit8SubSection opts = ((Bit8SubSection) getRemoteSettings().getSectionAtIndex(0).getSubSection(2));
            if (opts.getBit0()) {
                // Cleared before addKeyToLinkedDevices assigns a new wrapper.
                pointToPointWrapper = null;
                addKeyToLinkedDevices();
            }

        }
    };

    private void addKeyToLinkedDevices() {
            try{
                // Host is read trimmed by subsection index, port by index and the versions by
                // subsection name; the casts require Integer values.
                String  remote      = this.getRemoteSettings().getSectionAtIndex(0).getSubSection(0).getValue().toString().trim();
                int remotePort  = (Integer)this.getRemoteSettings().getSectionAtIndex(0).getSubSection(1).getValue();
                int             Max  = (Integer)this.getDeviceFirm().getSectionAtIndex(0).getSubSection("Major version").getValue();
                int             Min  = (Integer)this.getDeviceFirm().getSectionAtIndex(0).getSubSection("Minor version").getValue();
                int             Build  = (Integer)this.getDeviceFirm().getSectionAtIndex(0).getSubSection("Build").getValue();
                // Resolving the host can fail; that and any other exception in this block end in
                // the catch.
                pointToPointWrapper = new SerialPortWrapper(Inet4Address.getByName(remote), remotePort);
                pointToPointWrapper.getDeviceFirm().getSectionAtIndex(0).getSubSection(0).setValue(getHardcodedDeviceName());
                pointToPointWrapper.getDeviceFirm().getSectionAtIndex(1).getSubSection("CustomerCode").setValue(getData().getCustomersIDcustomers().getCustomercode());
                pointToPointWrapper.getDeviceFirm().getSectionAtIndex(1).getSubSection("DeviceDescription").setValue(getData().getName());
                pointToPointWrapper.getDeviceFirm().getSectionAtIndex(0).getSubSection("Major version").setValue(Max);
                pointToPointWrapper.getDeviceFirm().getSectionAtIndex(0).getSubSection("Minor version").setValue(Min);
                pointToPointWrapper.getDeviceFirm().getSectionAtIndex(0).getSubSection("Build").setValue(Build);
                // Key is the hex customer ID followed by the device name: ID 26 and name "Home"
                // give "1aHome"; removeKeyFromLinkedList builds the same key.
                String key =  Integer.toHexString(getData().getCustomersIDcustomers().getIDcustomers())+ getData().getName();
                int Counter=1000;
                // Sets the shared counter of the manager window to 1000 each time an entry is
                // added.
                ManagerWindowTopComponent.PointToPointCounter=Counter;
                pointToPointWrapper.getProtocolHelper().setMODE(2);
                ConnectedSerialDevices.getPointToPointMap().put(key, pointToPointWrapper);
            }catch (Exception ex){
                System.out.println("EXCEPTION WHILE ADDING REMOTE ITEM TO LINKED DEVICES");
            }
    }

    private SerialPortWrapper removeKeyFromLinkedList() {
        // Returns the removed wrapper, or null when no entry had this key.
        String key =  Integer.toHexString(getData().getCustomersIDcustomers().getIDcustomers())+ getData().getName();
        return ConnectedSerialDevices.getPointToPointMap().remove(key);
    }

    private GeneralSection[] generatePontisParamsRel1() {
        // Two pontis sections, each defaulting to 3 rings and 100 for DTMF duration and pause.
        GeneralSection result[] = new GeneralSection[2];
        for (int j = 0; j < result.length; j++) {
            ByteSubSection squilli = new ByteSubSection(0, 1), durata_dtmf = new ByteSubSection(0, 2), pausa_dtmf = new ByteSubSection(0, 3);
            Bit8SubSection opzioni = new Bit8SubSection(0, 4);
            Int32SubSection unused = new Int32SubSection(0L, 5);

            squilli.setName(SUB_PONTIS_SQUILLI);
            durata_dtmf.setName(SUB_PONTIS_DURATA_DTMF);
            pausa_dtmf.setName(SUB_PONTIS_PAUSA_DTMF);
            opzioni.setName(SUB_PONTIS_OPZIONI);
            unused.setName(SUB_PONTIS_UNUSED);

            opzioni.setBitCaptions(new String[]{
                    SUB_PONTIS_OPZIONI_B0, SUB_PONTIS_OPZIONI_B1,
                    SUB_PONTIS_OPZIONI_B2, SUB_PONTIS_OPZIONI_B3, "", "", "", ""});
            squilli.setDefaultValue(3);
            squilli.setValue(3);

            durata_dtmf.setDefaultValue(100);
            durata_dtmf.setValue(100);

            pausa_dtmf.setDefaultValue(100);
            pausa_dtmf.setValue(100);

            // Titles read "<caption> 1" and "<caption> 2".
            result[j] = new GeneralSection(0 + j, SEC_PONTIS + " " + String.valueOf(j + 1), _S_OPZIONI_PONTIS);

            result[j].setIndex(j);
            result[j].addSubSection(squilli).addSubSection(durata_dtmf).addSubSection(pausa_dtmf).addSubSection(opzioni).addSubSection(unused);
        }
        return result;
    }

    private GeneralSection[] generatePeripheralRevisionRel1() {
        // 104 revision slots, one per peripheral, each starting at 0xFFFF.
        GeneralSection result[] = new GeneralSection[104];
        for (int j = 0; j < result.length; j++) {
            InvertedWordSubSection revision = new InvertedWordSubSection(0xFFFF, 1);
            revision.setName("Revision");

            result[j] = new GeneralSection(j, "Revision" + " " + String.valueOf(j + 1), _S_PERIPHERAL_VERSION);
            result[j].setIndex(j);

            result[j].addSubSection(revision);
        }
        return result;
    }

    private GeneralSection[] generateDebugStructure() {
        GeneralSection result[] = new GeneralSection[1];

        RawDataSection rds = new RawDataSection(1018);
        rds.setName("DEBUG");

        result[0] = new GeneralSection(0, "Debug", 1);
        result[0].setIndex(0);

        result[0].addSubSection(rds);

        return result;
    }


    /**
     * One remote settings section: host string, port word defaulting to 1024 and an option byte
     * whose bit 0 enables remote communication.
     */
    private GeneralSection[] generateRemoteSettingsRel1() {
        GeneralSection result[] = new GeneralSection[1];

        // The host string is sized 16 * 8 = 128.
        StringSubSection sub_section1 = new StringSubSection(16 * 8, 1);
        WordSubSection sub_section2 = new WordSubSection(1024, 2);
        Bit8SubSection sub_section3 = new Bit8SubSection(0, 3);

        sub_section1.setName("RemoteHost");
        sub_section2.setName("RemotePort");
        sub_section3.setName("RemoteOptions");


        sub_section3.setBitCaptions(new String[]{
                "EnableRemoteCommunication",
                "", "", "", "", "", "", ""});

        sub_section1.setDefaultValue("");

        result[0] = new GeneralSection(0, "RemoteParams", 0);
        result[0].setIndex(0);
        result[0].addSubSection(sub_section1).addSubSection(sub_section2).addSubSection(sub_section3);
        // The listener makes changes to host, port or options re-register the point-to-point
        // entry.
        result[0].addPropertyChangeListener(PointToPointListener);
        return result;
    }

    /**
     * The subsection names "Major version", "Minor version" and "Build" are looked up by name in
     * addKeyToLinkedDevices and createVersionControlDevice, so they must stay as written.
     */
    private GeneralSection[] generateDeviceFirmRel1() {
        GeneralSection DeviceFirm[] = new GeneralSection[1];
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
                .addSubSection(rev_major)
                .addSubSection(rev_minor)
                .addSubSection(rev_build);
        // The same listener is attached here, so a firmware change also re-registers the
        // point-to-point entry.
        DeviceFirm[0].addPropertyChangeListener(PointToPointListener);
        return DeviceFirm;
    }
    /**
     * One 32-character name per timer, with default caption "Timer n"; type 58 equals _S_TIMERS.
     */
    private GeneralSection[] generateTimersNamesRel1() {
        GeneralSection result[] = new GeneralSection[SEC_MAX_TIMERS_LEN];

        for (int j = 0; j < result.length; j++) {
            StringSubSection name = new StringSubSection(32, 1);

            name.setName("Name");
            name.setDefaultCaption("Timer " + String.valueOf(j + 1));
            result[j] = new GeneralSection(0 + j, SEC_TIMERS + " " + String.valueOf(j + 1), 58);
            result[j].setIndex(j);
            result[j].addSubSection(name);
        }
        return result;
    }

    /**
     * One reload word per timer, initial value 30.
     */
    private GeneralSection[] generateTimersRel1() {
        GeneralSection result[] = new GeneralSection[SEC_MAX_TIMERS_LEN];

        for (int j = 0; j < result.length; j++) {
            WordSubSection reload = new WordSubSection(30, 1);
            reload.setName(SUB_TIMERS_RELOAD);
            result[j] = new GeneralSection(0 + j, SEC_TIMERS + " " + String.valueOf(j + 1), _S_TIMERS);
            result[j].setIndex(j);
            result[j].addSubSection(reload);
        }
        return result;
    }
    /**
     * 2048 log entries; event ID and type default to 0xFF.
     */
    private GeneralSection[] generateLoggerRel1() {
        GeneralSection result[] = new GeneralSection[SEC_MAX_LOGGER_LEN];
        for (int j = 0; j < result.length; j++) {
            Int32SubSection timestamp = new Int32SubSection(0L, 1);
            ByteSubSection id = new ByteSubSection(0, 2), tipo = new ByteSubSection(0, 3);
            WordSubSection generator = new WordSubSection(0, 4),
                    mezzo = new WordSubSection(0, 5);
            Int32SubSection mask = new Int32SubSection(0L, 6);

            timestamp.setName(SUB_LOGGER_TIMESTAMP);
            id.setName(SUB_LOGGER_EVENT_ID);
            tipo.setName(SUB_LOGGER_EVENT_TYPE);
            generator.setName(SUB_LOGGER_GENERATOR);
            mezzo.setName(SUB_LOGGER_MEAN);
            mask.setName(SUB_LOGGER_MASK);

            // Data type 2 is the same marker given to the panel options' first periodic check and
            // to the timestamp section.
            timestamp.setDataType(2);

            id.setDefaultValue(0xFF);
            tipo.setDefaultValue(0xFF);

            result[j] = new GeneralSection(0 + j, SEC_LOGGER + " " + String.valueOf(j + 1), _S_LOGGER_DATA);
            result[j].setIndex(j);

            result[j].addSubSection(timestamp).addSubSection(id).addSubSection(tipo).addSubSection(generator).addSubSection(mezzo).addSubSection(mask);
            // setToDefault runs after the subsections are added so every entry starts at its
            // defaults.
            result[j].setToDefault();
        }
        return result;
    }

    /**
     * 104 real-time peripheral sections, three captioned flag bits each.
     */
    private GeneralSection[] generateRealtimePeripheralsRel1() {
        GeneralSection result[] = new GeneralSection[104];

        for (int j = 0; j < result.length; j++) {
            Int32SubSection serial_number = new Int32SubSection(0L, 1);
            WordSubSection address = new WordSubSection(0, 2);
            ByteSubSection indice_flash = new ByteSubSection(0, 3);
            Bit8SubSection flags = new Bit8SubSection(0, 4);

            serial_number.setName(SUB_RT_PERIPHERALS_SN);
            address.setName(SUB_RT_PERIPHERALS_ADDRESS);
            indice_flash.setName(SUB_RT_PERIPHERALS_INDEX);
            flags.setName(SUB_RT_PERIPHERALS_FLAGS);

            flags.setBitCaptions(new String[]{
                    SUB_RT_PERIPHERALS_FLAGS_B0,
                    SUB_RT_PERIPHERALS_FLAGS_B1,
                    SUB_RT_PERIPHERALS_FLAGS_B2,
                    "", "", "", "", ""
            });


            result[j] = new GeneralSection(0 + j, SEC_RT_PERIPHERALS + " " + String.valueOf(j + 1), _S_RT_PERIFERICHE);
            result[j].setIndex(j);

            result[j].addSubSection(serial_number).addSubSection(address).addSubSection(indice_flash).addSubSection(flags);
        }
        return result;
    }

    /**
     * Single options section; all 16 warning bits set, period 1440.
     */
    private GeneralSection[] generatePanelOptionsRel1() {
        GeneralSection result[] = new GeneralSection[1];

        ByteSubSection timer_no_mains = new ByteSubSection(0, 1);
        Bit16SubSection warnings = new Bit16SubSection(0, 2);
        Int32SubSection firstPeriodicCheck = new Int32SubSection(0L, 3);

        WordSubSection period = new WordSubSection(0, 4);

        timer_no_mains.setName(SUB_OPTIONS_TIMER_NO_MAINS);
        warnings.setName(SUB_OPTIONS_WARNINGS);
        firstPeriodicCheck.setName(SUB_OPTIONS_FIRST_PERIODIC);
        period.setName(SUB_OPTIONS_PERIODIC_PERIOD);

        firstPeriodicCheck.setDataType(2);
        timer_no_mains.setValue(3);
        warnings.setValue(0xFFFF);
        // current time in seconds
        firstPeriodicCheck.setValue(System.currentTimeMillis() / 1000L);
        period.setValue(1440);

        result[0] = new GeneralSection(0, SEC_OPTIONS, _S_OPTIONS_LARES);
        result[0].setIndex(0);

        result[0].addSubSection(timer_no_mains).addSubSection(warnings).addSubSection(firstPeriodicCheck).addSubSection(period);
        return result;
    }

    /**
     * Sized by SEC_PARTITIONS_LEN (8, 12 or 20) and built from PartitionSection, unlike the
     * configuration partitions, which always have 20.
     */
    private GeneralSection[] generateRealtimePartitionsRel1() {
        GeneralSection result[] = new GeneralSection[SEC_PARTITIONS_LEN];

        for (int j = 0; j < result.length; j++) {
            WordSubSection reload_t_preallarme = new WordSubSection(0, 2);
            WordSubSection reload_t_exit = new WordSubSection(0, 3);
            ByteSubSection reload_t_preavviso = new ByteSubSection(0, 4);
            ByteSubSection reload_t_patrol = new ByteSubSection(0, 5);
            ByteSubSection reload_t_negligenza = new ByteSubSection(0, 6);
            ByteSubSection reload_t_ciclo = new ByteSubSection(0, 7);
            ByteSubSection max_exit_level = new ByteSubSection(0, 8);
            Bit8SubSection attributi = new Bit8SubSection(0, 9);
            WordSubSection status = new WordSubSection(0, 10);
            WordSubSection exit_status = new WordSubSection(0, 11);
            WordSubSection prealarm_status = new WordSubSection(0, 12);
            Bit16SubSection flags = new Bit16SubSection(0, 13);

            WordSubSection t_push_status = new WordSubSection(0, 14);
            ByteSubSection ronda = new ByteSubSection(0, 15);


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

            flags.setBitCaptions(new String[]{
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

            attributi.setBitCaptions(new String[]{
                    SUB_PARTITIONS_ATTRIBUTI_B0,
                    SUB_PARTITIONS_ATTRIBUTI_B1,
                    SUB_PARTITIONS_ATTRIBUTI_B2,
                    "",
                    "",
                    "",
                    "",
                    ""
            });


            result[j] = new PartitionSection(0 + j, SEC_RT_PARTITIONS + " " + String.valueOf(j + 1), _S_PARTIZIONE_RUNTIME_DATA);
            result[j].setIndex(j);

            result[j].addSubSection(reload_t_preallarme)
                    .addSubSection(reload_t_exit)
                    .addSubSection(reload_t_preavviso)
                    .addSubSection(reload_t_patrol)
                    .addSubSection(reload_t_negligenza)
                    .addSubSection(reload_t_ciclo)
                    .addSubSection(max_exit_level)
                    .addSubSection(attributi)
                    .addSubSection(status)
                    .addSubSection(exit_status)
                    .addSubSection(prealarm_status)
                    .addSubSection(flags)
                    .addSubSection(t_push_status)
                    .addSubSection(ronda);
        }
        return result;
    }

    /**
     * 128 RF ID sections of eight bytes.
     */
    private GeneralSection[] generateRfidIDsRel1() {
        GeneralSection result[] = new GeneralSection[SEC_KEYS_TOTAL_LEN];

        for (int j = 0; j < result.length; j++) {
            ByteArraySubSection ids = new ByteArraySubSection(8, 1);

            ids.setName(SUB_RFID_CODE);

            result[j] = new GeneralSection(0 + j, SEC_RFID + " " + String.valueOf(j + 1), _S_RF_TAG_ID);
            result[j].setIndex(j);

            result[j].addSubSection(ids);
        }
        return result;
    }

    /**
     * 128 PIN sections of six bytes.
     */
    private GeneralSection[] generatePinsRel1() {
        GeneralSection result[] = new GeneralSection[SEC_CODES_TOTAL_LEN];
        for (int j = 0; j < result.length; j++) {
            ByteArraySubSection pin = new ByteArraySubSection(6, 1);
            pin.setName(SUB_PINS_PIN);

            result[j] = new GeneralSection(0 + j, SEC_PINS + " " + String.valueOf(j + 1), _S_CODICE_PIN_LARES);
            result[j].setIndex(j);

            result[j].addSubSection(pin);
        }

        return result;
    }
  
    
    /**
     * 128 keys sharing the code layout; the mask bits are captioned 1 to 32 and bit 0 starts set.
     */
    private GeneralSection[] generateKeysRel1(){        
        GeneralSection[] result=new GeneralSection[this.SEC_KEYS_TOTAL_LEN];
        for(int i=0;i<this.SEC_KEYS_TOTAL_LEN;i++){
            StringSubSection description=new StringSubSection(32,1);
            Bit32SubSection mask=new Bit32SubSection(0,2);
            ByteSubSection schedule=new ByteSubSection(0,3);
            ByteSubSection uses=new ByteSubSection(0,4);
            Bit16SubSection options=new Bit16SubSection(0,5);
            description.setName(SUB_CODES_DESCRIPTION);
            mask.setName(SUB_CODES_PARTITION_MASK);
            schedule.setName(SUB_CODES_SCHEDULE);
            uses.setName(SUB_CODES_REMAINING_USES);
            options.setName(SUB_CODES_FLAGS);
            options.setBitCaptions(new String[]{SUB_CODES_FLAGS_B0,
                                                SUB_CODES_FLAGS_B1,
                                                SUB_CODES_FLAGS_B2,
                                                SUB_CODES_FLAGS_B3,
                                                SUB_CODES_FLAGS_B4,
                                                SUB_CODES_FLAGS_B5,
                                                "","","","","","","","","",""});
            mask.setBitCaptions(new String[32]);
            for(int j=0;j<32;j++)
                mask.setBitCaption(String.valueOf(j+1),j);
            description.setDefaultCaption(NbBundle.getMessage(Lares.class, "CHIAVE")+String.valueOf(i+1));
            mask.setBit0(true);
            options.setDefaultValue(0);
            description.setDefaultValue("");
            result[i]=new GeneralSection(0+i,SEC_KEYS+" "+String.valueOf(i+1),_S_RFID_KEY);
            result[i].setIndex(i);
            result[i].addSubSection(description).addSubSection(mask).addSubSection(schedule).addSubSection(uses).addSubSection(options);
        }  
        return result;
    }

/**
 * 128 codes; the first two are preset with bundle descriptions, every mask bit (-1) and flag bits
 * 1, 4, 5 and 0, 1, 5 respectively, the rest start empty.
 */
private GeneralSection[] generateCodesRel1(){
    GeneralSection[] result=new GeneralSection[this.SEC_CODES_TOTAL_LEN];
    for(int i=0;i<this.SEC_CODES_TOTAL_LEN;i++){
        StringSubSection description=new StringSubSection(32,1);
        Bit32SubSection mask=new Bit32SubSection(0,2);
        ByteSubSection schedule=new ByteSubSection(0,3);
        ByteSubSection uses=new ByteSubSection(0,4);
        Bit16SubSection options=new Bit16SubSection(0,5);
        description.setName(SUB_CODES_DESCRIPTION);
        mask.setName(SUB_CODES_PARTITION_MASK);
        schedule.setName(SUB_CODES_SCHEDULE);
        uses.setName(SUB_CODES_REMAINING_USES);
        options.setName(SUB_CODES_FLAGS);
        options.setBitCaptions(new String[]{SUB_CODES_FLAGS_B0,
                                            SUB_CODES_FLAGS_B1,
                                            SUB_CODES_FLAGS_B2,
                                            SUB_CODES_FLAGS_B3,
                                            SUB_CODES_FLAGS_B4,
                                            SUB_CODES_FLAGS_B5,
                                            "","","","","","","","","",""});
        description.setDefaultCaption(NbBundle.getMessage(Lares.class, "CODICE")+String.valueOf(i+1));
        options.setDefaultValue(0);
        description.setDefaultValue("");
        mask.setBitCaptions(new String[32]);
        for(int j=0;j<32;j++)
                mask.setBitCaption(String.valueOf(j+1),j);
        
        if(i==0){
            description.setValue(NbBundle.getMessage(Lares.class, "INSTALLATORE"));
            mask.setValue(-1);
            options.setBit1(true);
            options.setBit4(true);
            options.setBit5(true);
        }
        if(i==1){
            description.setValue(NbBundle.getMessage(Lares.class, "UTENTE"));
            mask.setValue(-1);
            options.setBit0(true);
            options.setBit1(true);
            options.setBit5(true);
        }        
        result[i]=new GeneralSection(0+i,SEC_CODES+" "+String.valueOf(i+1),_S_PROG_CODICE);
        result[i].setIndex(i);
        result[i].addSubSection(description).addSubSection(mask).addSubSection(schedule).addSubSection(uses).addSubSection(options);        
    }
    return result;
}

/**
 * 20 keypads plus SEC_VIRTUAL_KEYPADS_LEN (1) gives 21 sections of ten macros, a mask and an
 * unused long.
 */
private GeneralSection[] generateKeypadMacrosRel1(){
    GeneralSection[] result=new GeneralSection[20+this.SEC_VIRTUAL_KEYPADS_LEN];
    for(int i=0;i<20+this.SEC_VIRTUAL_KEYPADS_LEN;i++){
        LaresMacroSubSection[] macros=new LaresMacroSubSection[10];
        Bit32SubSection mask=new Bit32SubSection(0,11);
        Int32SubSection unused=new Int32SubSection(0L,12);        
        
        for(int j=0;j<macros.length;j++){
            // Macro 0 is the disarm macro and macro 1 the arm macro, both with flag bit 0 set; the
            // rest are numbered scenarios.
            if(j==0){//disinserisci
                macros[j]=new LaresMacroSubSection(NbBundle.getMessage(Lares.class, "DISINSERIMENTO"),0,j,false);
                macros[j].getFlags().setBit0(true);
            }else if(j==1){//inserisci
                macros[j]=new LaresMacroSubSection(NbBundle.getMessage(Lares.class, "INSERIMENTO"),0,j,false);
                macros[j].getFlags().setBit0(true);
            }else{//altro
                // The scenario caption is trimmed and numbered: macro 2 becomes "<caption> 2".
                macros[j]=new LaresMacroSubSection(NbBundle.getMessage(Lares.class, "SCENARIO ").trim()+" "+String.valueOf(j),0,j,false);
            }
            macros[j].setName("macro"+String.valueOf(j));
        }
        mask.setName("mask");
        mask.setBitCaptions(new String[32]);
        for(int j=0;j<32;j++)
                mask.setBitCaption(String.valueOf(j+1),j);        
        // Every keypad starts with all 32 mask bits set.
        mask.setValue(-1);
        unused.setName("UNUSED_LONG");
        result[i]=new GeneralSection(i,NbBundle.getMessage(Lares.class, "KEYPAD MACRO")+String.valueOf(i+1),_S_TASTIERA_PROG);
        result[i].setIndex(i);
        for(int j=0;j<macros.length;j++)
            result[i].addSubSection(macros[j]);
        
        result[i].addSubSection(mask).addSubSection(unused);
        
    }
    return result;
}


/**
 * Single date and time section with data type 2.
 */
private GeneralSection[] generateTimestamp(){
    GeneralSection[] result=new GeneralSection[1];
    
    Int32SubSection ts=new Int32SubSection(0L,1);
    ts.setName("Date and time");
    ts.setDataType(2);
 
    result[0]=new GeneralSection(0,"Date and time",_S_TIMESTAMP);
    result[0].setIndex(0);
    result[0].addSubSection(ts);     
    return result;
}


/**
 * Command sections hold one target ID and a SetOnOff byte each.
 */
private GeneralSection[] generateOutputActivationRel1(){
    GeneralSection[] result=new GeneralSection[1];
    WordSubSection outID=new WordSubSection(0,1);
    ByteSubSection activate=new ByteSubSection(0,2);
 
    outID.setName("OutID");
    activate.setName("SetOnOff");
    result[0]=new GeneralSection(0,"Out Activation",_S_RT_COMMAND_SET_OUTPUT);
    result[0].setIndex(0);
    result[0].addSubSection(outID).addSubSection(activate);  
    
    return result;
}

private GeneralSection[] generatePartitionArmRel1(){
    GeneralSection[] result=new GeneralSection[1];
    ByteSubSection partitionID=new ByteSubSection(0,1);
    ByteSubSection activate=new ByteSubSection(0,2);
 
    partitionID.setName("PartitionID");
    activate.setName("SetOnOff");
    result[0]=new GeneralSection(0,"Partition Activation",_S_RT_COMMAND_ARM_PARTITION);
    result[0].setIndex(0);
    result[0].addSubSection(partitionID).addSubSection(activate);  
    
    return result;
}

private GeneralSection[] generateZoneBypassRel1(){
    GeneralSection[] result=new GeneralSection[1];
    WordSubSection zoneID=new WordSubSection(0,1);
    ByteSubSection activate=new ByteSubSection(0,2);
 
    zoneID.setName("ZoneID");
    activate.setName("SetOnOff");
    result[0]=new GeneralSection(0,"Zone Bypass",_S_RT_COMMAND_BYPASS_ZONE);
    result[0].setIndex(0);
    result[0].addSubSection(zoneID).addSubSection(activate);  
    
    return result;
}


/**
 * Section type 12 is given as a literal.
 */
private GeneralSection[] generateGSMOptionsRel1(){
    GeneralSection[] GSMOptions=new GeneralSection[1];
    Bit32SubSection opzioni_gsm=new Bit32SubSection(0,1);
    opzioni_gsm.setName(SUB_GSM_OPTIONS_BITMASK);
    opzioni_gsm.setBitCaptions(new String[]{
                SUB_GSM_OPTIONS_BITMASK_B00,
                SUB_GSM_OPTIONS_BITMASK_B01,
                SUB_GSM_OPTIONS_BITMASK_B02,
                SUB_GSM_OPTIONS_BITMASK_B03,
                SUB_GSM_OPTIONS_BITMASK_B04,
                SUB_GSM_OPTIONS_BITMASK_B05,
                SUB_GSM_OPTIONS_BITMASK_B06,
                "","","","","","","","","","","","","","","","","","","","","","","","","","","",""});
    
    GSMOptions[0]=new GeneralSection(0,SEC_GSM_OPTIONS,12);
    GSMOptions[0].setIndex(0);
    GSMOptions[0].addSubSection(opzioni_gsm);
    
    return GSMOptions;
}


    /**
     * One section per event, sized by SEC_EVENTS_LEN from the events manager.
     */
    private GeneralSection[] generateEventsRel1(){
        GeneralSection[] result=new GeneralSection[this.SEC_EVENTS_LEN];
        for(int i=0;i<this.SEC_EVENTS_LEN;i++){
            ByteArraySubSection set_uscita=new ByteArraySubSection(4,1);
            ByteArraySubSection reset_uscita=new ByteArraySubSection(4,5);
            ByteArraySubSection destinatari=new ByteArraySubSection(8,9);
            ByteArraySubSection timers=new ByteArraySubSection(4,17);
            WordArraySubSection messaggi=new WordArraySubSection(4,21);
            ByteArraySubSection code=new ByteArraySubSection(3,24);
            ByteSubSection arm_req=new ByteSubSection(0,25);
            Bit16SubSection options=new Bit16SubSection(0,26);
                        
            
            set_uscita.setName(SUB_EVENTS_SET_OUTPUT);
            reset_uscita.setName(SUB_EVENTS_RESET_OUTPUT);
            destinatari.setName(SUB_EVENTS_DESTINATIONS);
            timers.setName(SUB_EVENTS_TIMER);
            messaggi.setName(SUB_EVENTS_VOCAL_MESSAGE);
            code.setName(SUB_EVENTS_EVENT_CODE);
            arm_req.setName(SUB_EVENTS_ARM_REQUEST);
            options.setName(SUB_EVENTS_OPTIONS);
            
            // Arrays start at 255 (65535 for message words) and the arm request at 255; only the
            // events adjusted below get other values.
            set_uscita.setValue(new int[]{255,255,255,255});
            reset_uscita.setValue(new int[]{255,255,255,255});
            destinatari.setValue(new int[]{255,255,255,255,255,255,255,255});
            timers.setValue(new int[]{255,255,255,255});
            messaggi.setValue(new int[]{65535,65535,65535,65535});
            arm_req.setValue(255);
            
            String[] quattro={"1","2","3","4"};
            String[] otto={"1","2","3","4","5","6","7","8"};
            String[] tre={"1","2","3"};
            
            set_uscita.setByteCaptions(quattro);
            reset_uscita.setByteCaptions(quattro);
            destinatari.setByteCaptions(otto);
            timers.setByteCaptions(quattro);
            messaggi.setByteCaptions(quattro);
            code.setByteCaptions(tre);
            
            
            // Bits 0 to 2 get captions, the rest are labelled with their bit numbers.
            options.setBitCaptions(new String[]{SUB_EVENTS_OPTIONS_B0,
                                                SUB_EVENTS_OPTIONS_B1,
                                                SUB_EVENTS_OPTIONS_B2,
                                                "3","4",
                                                "5","6","7","8","9","10",
                                                "11","12","13","14","15"});
            
            
            
            // The section title comes from the events manager's description for that index.
            result[i]=new GeneralSection(0+i,this.getEventName(i),_S_DATA_EV_LARES);
            result[i].setIndex(i);
            result[i].addSubSection(set_uscita).addSubSection(reset_uscita).addSubSection(destinatari).addSubSection(timers).addSubSection(messaggi).addSubSection(code).addSubSection(arm_req).addSubSection(options);     
            
        }
        //setup default outputs for particular events
        
        //allarme partizione
        for(int i=events.START_EV_ALLARME_PART;i<events.START_EV_ALLARME_PART+this.SEC_PARTITIONS_LEN;i++){
            ((ByteArraySubSection)result[i].getSubSection(this.SUB_EVENTS_SET_OUTPUT)).setByte0(0);//000
        }
        //autoprotezione/manomissione partizioni
        for(int i=events.START_EV_TAMPER_PART;i<events.START_EV_TAMPER_PART+this.SEC_PARTITIONS_LEN;i++){
            ((ByteArraySubSection)result[i].getSubSection(this.SUB_EVENTS_SET_OUTPUT)).setByte0(0);//000
        }
        //autoprotezione pannello/manomissione pannello
        ((ByteArraySubSection)result[events.START_EV_PANEL_TAMPER].getSubSection(this.SUB_EVENTS_SET_OUTPUT)).setByte0(0);//000
        
        //partizioni mascherate
        for(int i=events.START_EV_MASK_PART;i<events.START_EV_MASK_PART+this.SEC_PARTITIONS_LEN;i++){
            ((ByteArraySubSection)result[i].getSubSection(this.SUB_EVENTS_SET_OUTPUT)).setByte0(1);//001
        }
        //mancanza rete
        
        ((ByteArraySubSection)result[events.START_EV_NO_MAINS].getSubSection(this.SUB_EVENTS_SET_OUTPUT)).setByte0(2);//010
        ((ByteArraySubSection)result[events.START_EV_NO_MAINS+1].getSubSection(this.SUB_EVENTS_RESET_OUTPUT)).setByte0(2);//010
        
        //inserimenti/disinserimenti
        for(int i=events.START_EV_ARM_CHANGE;i<events.END_EV_ARM_CHANGE;i++){
            ((ByteArraySubSection)result[i].getSubSection(this.SUB_EVENTS_SET_OUTPUT)).setByte0(3);//011
            // The preceding loops give partition alarm, partition tamper and panel tamper events
            // set output 0, masked partitions set output 1 and the no-mains event set output 2
            // with the following event resetting it. This extra increment pairs arm-change events:
            // with START at 100 and END at 104, event 100 sets output 3, 101 resets it, 102 sets,
            // 103 resets.
            i++;
            ((ByteArraySubSection)result[i].getSubSection(this.SUB_EVENTS_RESET_OUTPUT)).setByte0(3);//011
        }
        
        // The 21 keypad-0 events use arm request 0, the disarm request built by
        // generateArmRequestsRel1; the keypad-1 events below use request 1, the arm request.
        for(int i=events.START_EV_KEYPAD_0;i<events.START_EV_KEYPAD_0+20+this.SEC_VIRTUAL_KEYPADS_LEN;i++){
            result[i].getSubSection(SUB_EVENTS_ARM_REQUEST).setValue(0);
        }
        for(int i=events.START_EV_KEYPAD_1;i<events.START_EV_KEYPAD_1+20+this.SEC_VIRTUAL_KEYPADS_LEN;i++){
            result[i].getSubSection(SUB_EVENTS_ARM_REQUEST).setValue(1);
        }
        
        
        return result;
    }

 
    /**
     * Short event names used as section titles.
     */
    private String getEventName(int index){
        return events.getEventDescription(index);
    }

    /**
     * Longer event descriptions for callers.
     */
    public String getEventDescription(int index) {
        return events.getAdvancedDescription(index);
    }

 	/**
 	 * Single extended ethernet section; the web ports default to 80 and 443 and both
 	 * dynamic-service ports to 80.
 	 */
 	private GeneralSection[] generateExtendedEthernetParamsRel1(){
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
 		StringSubSection DynCheck = new StringSubSection(40,10);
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
 		
 		opts.setBitCaptions(new String[] {SUB_ETHERNET_EXT_OPTS_B0,"","","","","","","","","","","","","","",""});
  		HttpWsDefaultPort.setValue(80);
 		HttpsWsDefaultPort.setValue(443);
 		DynCheckPort.setValue(80);
 		DynServicePort.setValue(80);
 		DynCheck.setValue("checkip.dyndns.com"); //$NON-NLS-1$
  		result[0]=new GeneralSection(0, SEC_ETHERNET_EXT, _S_ETHERNET_INTERFACE_EXT);
 		result[0].setIndex(0);
 		result[0].addSubSection(opts).addSubSection(HttpWsDefaultPort).addSubSection(HttpsWsDefaultPort)
 		.addSubSection(EMailFrom).addSubSection(DynService).addSubSection(DynServicePort)
 		.addSubSection(DynHostName).addSubSection(DynUser).addSubSection(DynPassword)
 		.addSubSection(DynCheck).addSubSection(DynCheckPort).addSubSection(ExtIP);

  		return result;
 	}
 	
 	/**
 	 * Single ethernet section; all eight option bits start set, and performSendAllAction later
 	 * clears bit 4.
 	 */
 	private GeneralSection[] generateEthernetParamsRel1() {
 		GeneralSection[] result = new GeneralSection[1];
 		 		
 		Bit8SubSection options = new Bit8SubSection(0,8);
 		ByteArraySubSection mac_address=new ByteArraySubSection(6,1);
 		ByteArraySubSection ip_address=new ByteArraySubSection(4,8);
 		ByteArraySubSection subnet=new ByteArraySubSection(4,9);
 		ByteArraySubSection default_gateway=new ByteArraySubSection(4,10);
 		ByteArraySubSection primary_dns=new ByteArraySubSection(4,11);
 		ByteArraySubSection secondary_dns=new ByteArraySubSection(4,12);
 		ByteArraySubSection default_ip=new ByteArraySubSection(4,13);
 		ByteArraySubSection default_subnek=new ByteArraySubSection(4,14);
 		StringSubSection netbios_name=new StringSubSection(16,15);
 		Int32SubSection DHCPRequestTimeout=new Int32SubSection(0L,16);
 		WordSubSection udp_server_port=new WordSubSection(0,17);
 		WordSubSection udp_detect_port=new WordSubSection(0,18);
 		WordSubSection udp_client_port=new WordSubSection(0,19);
 		ByteArraySubSection default_remote_add=new ByteArraySubSection(4,20);
 		WordSubSection udp_remote_port=new WordSubSection(0,21);
 		StringSubSection smtp_server=new StringSubSection(40,22);
 		StringSubSection smtp_user=new StringSubSection(40,23);
 		StringSubSection smtp_password=new StringSubSection(16,24);
 		StringSubSection http_user=new StringSubSection(16,25);
 		StringSubSection http_pwd=new StringSubSection(16,26);
 		ByteArraySubSection protocol_version=new ByteArraySubSection(4,27);
 		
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
  		
 		options.setBitCaptions(new String[] {SUB_ETHERNET_DHCP_ENABLE,SUB_ETHERNET_PING_ENABLE,
 				SUB_ETHERNET_NETBIOS_ENABLE,SUB_ETHERNET_WEBSERVER_ENABLE,
 				"","",SUB_ETHERNET_UDP_DISCOVERY_ENABLE,""}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
 		mac_address.setByteCaptions(new String[] {"MAC 1","MAC 2","MAC 3","MAC 4","MAC 5","MAC 6"}); //$NON-NLS-1$ //$NON-NLS-2$
 		String[] IPs = {"IP1","IP2","IP3","IP4"}; //$NON-NLS-1$
 		ip_address.setByteCaptions(IPs);
 		subnet.setByteCaptions(IPs);
 		default_gateway.setByteCaptions(IPs);
  		primary_dns.setByteCaptions(IPs);
 		secondary_dns.setByteCaptions(IPs);
 		default_ip.setByteCaptions(IPs);
 		default_subnek.setByteCaptions(IPs);
 		default_remote_add.setByteCaptions(IPs);
 		protocol_version.setByteCaptions(new String[] {"Ver1","Ver2","Ver3","Ver4"}); //$NON-NLS-1$ //$NON-NLS-2$
 

 		options.setBit0(true);
 		options.setBit1(true);
 		options.setBit2(true);
 		options.setBit3(true);
 		options.setBit4(true);
 		options.setBit5(true);
 		options.setBit6(true);
 		options.setBit7(true);
 	
 		mac_address.setByte0(00);
 		mac_address.setByte1(04);
 		mac_address.setByte2(-93);
 		mac_address.setByte3(00);
 		mac_address.setByte4(00);
 		mac_address.setByte5(00);
 		
 		ip_address.setByte0(192);
 		ip_address.setByte1(168);
 		ip_address.setByte2(2);
 		ip_address.setByte3(90);
 		
 		subnet.setByte0(255);
 		subnet.setByte1(255);
 		subnet.setByte2(00);
 		subnet.setByte3(00);
 		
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
 		default_subnek.setByte2(00);
 		default_subnek.setByte3(00);
 		
 		netbios_name.setValue("ALARM_BOARD"); //$NON-NLS-1$
  		
		DHCPRequestTimeout.setValue(0);
 		// UDP server, detection and client ports default to 1024, 61898 and 1025.
 		udp_server_port.setValue(1024);
 		udp_detect_port.setValue(61898);
 		udp_client_port.setValue(1025);
 		
 		default_remote_add.setByte0(192);
 		default_remote_add.setByte1(168);
 		default_remote_add.setByte2(2);
 		default_remote_add.setByte3(104);

 		udp_remote_port.setValue(1024);
 		
 		smtp_server.setValue(""); //$NON-NLS-1$
 		smtp_user.setValue(""); //$NON-NLS-1$
 		smtp_password.setValue(""); //$NON-NLS-1$
 		
 		http_user.setValue("admin"); //$NON-NLS-1$
 		http_pwd.setValue("lares"); //$NON-NLS-1$
   		result[0]=new GeneralSection(0, SEC_ETHERNET, _S_ETHERNET_INTERFACE);
 		result[0].setIndex(0);
 		result[0].addSubSection(options).addSubSection(mac_address).addSubSection(ip_address)
 		.addSubSection(subnet).addSubSection(default_gateway).addSubSection(primary_dns)
 		.addSubSection(secondary_dns).addSubSection(default_ip).addSubSection(default_subnek)
 		.addSubSection(netbios_name).addSubSection(DHCPRequestTimeout).addSubSection(udp_server_port)
 		.addSubSection(udp_detect_port).addSubSection(udp_client_port).addSubSection(default_remote_add)
 		.addSubSection(udp_remote_port).addSubSection(smtp_server).addSubSection(smtp_user)
 		.addSubSection(smtp_password).addSubSection(http_user).addSubSection(http_pwd).addSubSection(protocol_version);

  		return result;
 	}

 	
 	/**
 	 * 104 peripherals; each default description comes from the events manager by index.
 	 */
 	private GeneralSection[] generatePeripheralMapRel1() {
 		int totalPeripherals = 104;
 		
 		GeneralSection[] result = new GeneralSection[totalPeripherals];
 		
 		for (int i=0; i<totalPeripherals; i++) {
 			StringSubSection descrizione = new StringSubSection(32, 1);
 			Int32SubSection serial_number = new Int32SubSection(0L, 2);
 			InvertedWordSubSection address = new InvertedWordSubSection(0, 3);
 			WordSubSection p1 = new WordSubSection(0, 4);
 			WordSubSection p2 = new WordSubSection(0, 5);
 			WordSubSection p3 = new WordSubSection(0, 6);
 			WordSubSection p4 = new WordSubSection(0, 7);
 			WordSubSection p5 = new WordSubSection(0, 8);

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
 			
 			result[i] = new GeneralSection(0 + i, GlobalPeripheralParams.SEC_PERIPHERAL+" "+String.valueOf(i+1), ProtocolHelper._S_PERIFERICHE);
 			result[i].setIndex(i);
 			result[i].addSubSection(descrizione).addSubSection(serial_number).addSubSection(address)
 			.addSubSection(p1).addSubSection(p2).addSubSection(p3)
 			.addSubSection(p4).addSubSection(p5);

 			// Un periferico vuoto e' identificato dal seriale 0xFFFFFFFF
 			result[i].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).setDefaultValue(0xFFFFFFFFL);
 			result[i].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).clear();

 		}
 
 		// Parametri di default per la terza periferica
 		result[2].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).setValue(0xFFFFFFFEL);
 		// The third entry gets serial 0xFFFFFFFE, which differs from the empty marker 0xFFFFFFFF,
 		// address 2 and words 3 and 4 set to 1 and 17.
 		result[2].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_ADDRESS).setValue(0x02);
 		result[2].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_3).setValue(1);
 		result[2].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_4).setValue(17);
 		
 		
 		return result;
  	}
 	
 	/**
 	 * One language section; language 0xFF, date format 0x01 and time format 0x10 as initial
 	 * values.
 	 */
 	private GeneralSection[] generateLanguageOptionsRel1()
 	{	
 		GeneralSection[] LanguageOptions = new GeneralSection[1];
 		 
 		ByteSubSection activeLanguage = new ByteSubSection(0xFF,1);
 		ByteSubSection dateFormat = new ByteSubSection((byte)0x00,2);
 		ByteSubSection timeFormat = new ByteSubSection((byte)0x00,3);
 		
 		activeLanguage.setName(SUB_I18N_LANGUAGE);
 		dateFormat.setName(SUB_I18N_DATE);
 		timeFormat.setName(SUB_I18N_TIME);
 		
 		activeLanguage.setDefaultValue((byte)-1);
 		activeLanguage.setValue(0xFF);
 		dateFormat.setValue(0x01);
 		timeFormat.setValue(0x10);
 		
 		LanguageOptions[0] = new GeneralSection(0,SEC_I18N, ProtocolHelper._S_OPZIONI_INTERNAZIONALI);
 		LanguageOptions[0].setIndex(0);
 		LanguageOptions[0].addSubSection(activeLanguage).addSubSection(dateFormat).addSubSection(timeFormat);
 		return LanguageOptions;
 	}
 	
 	/**
 	 * Installer name and info start with fixed sample text.
 	 */
 	private GeneralSection[] generateInstallerDataRel1() {
 		GeneralSection[] result = new GeneralSection[1];
 		
 		StringSubSection name = new StringSubSection(32, 1);
 		StringSubSection info = new StringSubSection(32, 2);
 		
 		name.setName(SUB_INSTALLER_DATA_NAME);
 		info.setName(SUB_INSTALLER_DATA_INFO);
 		
 		name.setValue("Example Alarms ");
 		info.setValue(" Lares Panel ");
 	
 		result[0] = new GeneralSection(0,SEC_INSTALLER_DATA, ProtocolHelper._S_DATI_INSTALLATORE);
 		result[0].setIndex(0);
 		result[0].addSubSection(name).addSubSection(info);
 		
 		return result;
 	}
	// ************************************************************************
	// ***************** FINE VISUALIZZAZIONE SEZIONE VOCAL_OPTIONS ***********
	// ************************************************************************


	
	
///////////  funzioni per la generazione delle sottosezioni
	
	//generate customer data
	/**
	 * Function that generate a section of type GeneralSection for the 
	 * customer data
	 *  
	 * @return the section
	 */
	private GeneralSection[] generateCustomerDataRel1() {
		// Section type 14 is given as a literal; code holds six characters, name 32.
		GeneralSection[] custData = new GeneralSection[1];
		StringSubSection custCode;
		StringSubSection custName;
		

		custData[0] = new GeneralSection(0, SEC_CUST_DATA, 14);
		custData[0].setIndex(0);
		custCode = new StringSubSection(6, 1);
		custCode.setName(SUB_CUST_DATA_CODE);
		custName = new StringSubSection(32, 2);
		custName.setName(SUB_CUST_DATA_NAME);

		custData[0].addSubSection(custCode).addSubSection(custName);

		return custData;
	}
	
	
	
	/**
	 * Function that generates a section of type GeneralSection for the 
	 * SIM Options
	 *  
	 * @return the section
	 */
	private GeneralSection[] generateSIMOptionsRel1() {
		// Two SIM sections with the same layout; credit period 5, request mode 254 and expiry
		// period 360 as initial values.
		GeneralSection[] SIMOptions = new GeneralSection[2];
		ByteSubSection modalita_richiesta;
		ByteSubSection periodo_credito;
		StringSubSection credito_stringa;
		StringSubSection credito_numero;
		StringSubSection stringa_iniziale;
		Int32SubSection soglia;
		Int32SubSection scadenza_sim;
		WordSubSection periodo_scadenza;
		StringSubSection stringa_scadenza;
		ByteArraySubSection lista_destinatari_s;
		StringSubSection tel_numero;
		StringSubSection pin;

		for (int i = 0; i <= 1; i++) {
			modalita_richiesta = new ByteSubSection(0, 1);
			periodo_credito = new ByteSubSection(30, 2);
			credito_stringa = new StringSubSection(16, 3);
			credito_numero = new StringSubSection(8, 4);
			stringa_iniziale = new StringSubSection(32, 5);
			soglia = new Int32SubSection(0L, 6);
			scadenza_sim = new Int32SubSection(0L, 7);
			periodo_scadenza = new WordSubSection(360, 8);
			
			stringa_scadenza = new StringSubSection(64, 9);
			//lista destinatari del controllo credito
			lista_destinatari_s = new ByteArraySubSection(2, 10);
			tel_numero = new StringSubSection(20, 12);
			pin = new StringSubSection(4, 13);

			modalita_richiesta.setName(SUB_GSM_SIM_OPTIONS_MODALITA_RICHIESTA);
			periodo_credito.setName(SUB_GSM_SIM_OPTIONS_PERIODO_CREDITO);
			credito_stringa.setName(SUB_GSM_SIM_OPTIONS_CREDITO_STRINGA);
			credito_numero.setName(SUB_GSM_SIM_OPTIONS_CREDITO_NUMERO);
			stringa_iniziale.setName(SUB_GSM_SIM_OPTIONS_STRINGA_INIZIALE);
			soglia.setName(SUB_GSM_SIM_OPTIONS_SOGLIA);
			scadenza_sim.setName(SUB_GSM_SIM_OPTIONS_SCADENZA_SIM);
			scadenza_sim.setDataType(1);
			periodo_scadenza.setName(SUB_GSM_SIM_OPTIONS_PERIODO_SCADENZA);
			stringa_scadenza.setName(SUB_GSM_SIM_OPTIONS_STRINGA_SCADENZA);
			lista_destinatari_s.setName(SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S);
			tel_numero.setName(SUB_GSM_SIM_OPTIONS_TEL_NUMERO);
			tel_numero.setDataType(1);
			pin.setName(SUB_GSM_SIM_OPTIONS_PIN);
			// The PIN uses data type 3, the phone number data type 1.
			pin.setDataType(3);


			lista_destinatari_s.setByteCaptions(new String[] {SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S_N1,SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S_N2});
			
			lista_destinatari_s.setDefaultValue(new int[] { 0, 0 });

			periodo_scadenza.setDefaultValue(360);
			periodo_scadenza.setValue(360);
			periodo_credito.setValue(5);
			modalita_richiesta.setValue(254);
			scadenza_sim.setDefaultValue(0);
			tel_numero.setDefaultValue("");

			soglia.setDefaultValue(0);
			
			SIMOptions[i] = new GeneralSection(0 + i, "SIM #" + String.valueOf(i + 1), 4);
			SIMOptions[i].setIndex(i);
			SIMOptions[i].addSubSection(modalita_richiesta).addSubSection(periodo_credito).addSubSection(credito_stringa)
					.addSubSection(credito_numero).addSubSection(stringa_iniziale).addSubSection(soglia).addSubSection(
							scadenza_sim).addSubSection(periodo_scadenza).addSubSection(stringa_scadenza).addSubSection(
							lista_destinatari_s).addSubSection(tel_numero).addSubSection(pin);
		}
		return SIMOptions;
	}

	
	/**
	 * Function that generate a section of type GeneralSection for the 
	 * vocal options
	 *  
	 * @return the section
	 */
	private GeneralSection[] generateVocalOptionsRel1() {
		// One vocal options section: 3 trials and 2 repetitions by default.
		GeneralSection[] vocalOpts = new GeneralSection[1];
		WordSubSection messaggio_conferma;
		ByteSubSection tentativi;
		ByteSubSection ripetizioni;
		Bit8SubSection opzioni_vocale;

		messaggio_conferma = new WordSubSection(0, 1);
		tentativi = new ByteSubSection(3, 2);
		ripetizioni = new ByteSubSection(2, 3);
		opzioni_vocale = new Bit8SubSection(0, 4);

		messaggio_conferma.setName(SUB_VOCAL_OPTIONS_MESSAGE);
		tentativi.setName(SUB_VOCAL_OPTIONS_TRIALS);
		ripetizioni.setName(SUB_VOCAL_OPTIONS_REPETITIONS);
		opzioni_vocale.setName(SUB_VOCAL_OPTIONS_OPTIONS);
		opzioni_vocale.setBitCaptions(new String[] {
				SUB_VOCAL_OPTIONS_OPTIONS_B0, SUB_VOCAL_OPTIONS_OPTIONS_B1,
				SUB_VOCAL_OPTIONS_OPTIONS_B2, "", "", "", "", "" }
		);
				
		messaggio_conferma.setDefaultValue(0);
		tentativi.setDefaultValue(3);
		tentativi.setValue(3);
		ripetizioni.setDefaultValue(2);
		ripetizioni.setValue(2);
		opzioni_vocale.setDefaultValue(0);

		vocalOpts[0] = new GeneralSection(0, SEC_VOCAL_OPTIONS, ProtocolHelper._S_OPT_AVV_VOCALE);
		vocalOpts[0].setIndex(0);
		vocalOpts[0].addSubSection(messaggio_conferma).addSubSection(tentativi)
				.addSubSection(ripetizioni).addSubSection(opzioni_vocale);
		return vocalOpts;
	}

	/**
	 * Function that generate a section of type GeneralSection for the 
	 * vocal FAT
	 *  
	 * @return the section
	 */
	private GeneralSection[] generateVocalFATRel1() {
		// 400 FAT entries; each default caption is the bundle text padded to 11 characters
		// followed by the entry number, so entry 5 ends in "[005]".
		LaresDragableSection[] vocalFAT = new LaresDragableSection[SEC_VOCAL_FAT_LEN];
		StringSubSection FAT_Desctiption;
		Int32SubSection FAT_StartAddress;
		Int32SubSection FAT_EndAddress;
		for (int i = 0; i < SEC_VOCAL_FAT_LEN; i++) {
			FAT_Desctiption = new StringSubSection(16, 1);
			FAT_StartAddress = new Int32SubSection(0L, 2);
			FAT_EndAddress = new Int32SubSection(0L, 3);
			
			FAT_Desctiption.setName(SUB_VOCAL_FAT_DESCRIPTION);
			FAT_StartAddress.setName(SUB_VOCAL_FAT_START);
			FAT_EndAddress.setName(SUB_VOCAL_FAT_END);
			
			FAT_EndAddress.setDefaultValue(0L);
			StringBuilder sb = new StringBuilder();
			sb.append("[");
			sb.append(SectionUtilities.padLeft(String.valueOf(i + 1), 3, '0'));
			sb.append("]");
			String appo = NbBundle.getMessage(Lares.class,
					"CPT_VocalMessage");
			appo = appo.trim();
			appo = SectionUtilities.padRight(appo, 11, ' ');
			appo += sb.substring(0);
			FAT_Desctiption.setDefaultCaption(appo);
			
			vocalFAT[i] = new LaresDragableSection(0 + i,
					SEC_VOCAL_FAT + String.valueOf(i + 1), ProtocolHelper._S_FAT_MESSAGGI_VOCALI, 6);
			vocalFAT[i].setIndex(i);
			vocalFAT[i].addSubSection(FAT_Desctiption).addSubSection(
					FAT_StartAddress).addSubSection(FAT_EndAddress);
		}
		return vocalFAT;
	}
	
	/**
	 * Function that generate a section of type GeneralSection for the 
	 * phonebook
	 *  
	 * @return the section
	 */
	private GeneralSection[] generateRubricaRel1() {
		// 100 phonebook entries; the number uses data type 1 and the e-mail data type 2, both
		// defaulting to empty strings.
		LaresDragableSection[] rubrica = new LaresDragableSection[SEC_MAX_RUBRICA_LEN];
		StringSubSection etichetta;
		StringSubSection numero;
		StringSubSection email;
		Bit16SubSection opzionibit;
		for (int i = 0; i < SEC_MAX_RUBRICA_LEN; i++) {
			etichetta = new StringSubSection(32, 1);
			numero = new StringSubSection(20, 2);
			email = new StringSubSection(64, 3);
			opzionibit = new Bit16SubSection(0, 4);
			opzionibit.setBitCaptions(new String[] { SUB_RUBRICA_OPZIONI_B0,
					SUB_RUBRICA_OPZIONI_B1, SUB_RUBRICA_OPZIONI_B2, SUB_RUBRICA_OPZIONI_B3,
					SUB_RUBRICA_OPZIONI_B4, SUB_RUBRICA_OPZIONI_B5, "", "", "", "", "", "", "", "", "", "" }
			);
			etichetta.setName(SUB_RUBRICA_NOME);
			numero.setName(SUB_RUBRICA_NUMERO);
			numero.setDataType(1);
			opzionibit.setName(SUB_RUBRICA_OPZIONI);
			email.setName(SUB_RUBRICA_EMAIL);
			email.setDataType(2);

			etichetta.setDefaultCaption(NbBundle.getMessage(Lares.class,
					"DEF_Phonebook")
					+ " " + String.valueOf(i + 1));
			rubrica[i] = new LaresDragableSection(0 + i, NbBundle.getMessage(
					Lares.class, "Number")
					+ " " + String.valueOf(i + 1), ProtocolHelper._S_RUBRICA, 5);
			rubrica[i].setIndex(i);
			rubrica[i].addSubSection(etichetta).addSubSection(numero).addSubSection(email)
					.addSubSection(opzionibit);
			
			// setto i valori di default	
			rubrica[i].getSubSection(SUB_RUBRICA_NUMERO).setDefaultValue("");
			rubrica[i].getSubSection(SUB_RUBRICA_EMAIL).setDefaultValue("");
			
		}
		return rubrica;
	}
	

	/**
	 * Function that generate a section of type GeneralSection for the 
	 * AND zones
	 *  
	 * @return the section
	 */
	private GeneralSection[] generateAndZonesRel1() {
		// 64 AND groups; each of the three zone words starts at 0xFFFF.
		LaresDragableSection[] result = new LaresDragableSection[SEC_MAX_AND_ZONES_LEN];
		WordArraySubSection zones;
		WordSubSection timer_reload;
		Bit16SubSection attributi;
		for (int i = 0; i < SEC_MAX_AND_ZONES_LEN; i++) {
			zones = new WordArraySubSection(3, 1);
			timer_reload = new WordSubSection(0, 2);
			attributi = new Bit16SubSection(0, 3);
			
			zones.setName(SUB_ZONES_IN_AND_ZONES);
			timer_reload.setName(SUB_ZONES_IN_AND_TIMER);
			attributi.setName(SUB_ZONES_IN_AND_ATTRIBUTI);
			attributi.setBitCaptions(new String[] { SUB_ZONES_IN_AND_ATTRIBUTI_B0,
					SUB_ZONES_IN_AND_ATTRIBUTI_B1, "", "", "", "", "", "",
					"", "", "", "", "", "", "", ""}
			);

			zones.setByteCaptions(new String[3]);
			for (int j = 0; j < 3; j++) {
				zones.setByteCaption(SEC_ZONES + " " + String.valueOf(j + 1), j);
				zones.setWord(j, 0xFFFF);
			}
			
			result[i] = new LaresDragableSection(0 + i,
					SEC_ZONES_IN_AND + " " + String.valueOf(i + 1), 36, 9);
			result[i].setIndex(i);
			result[i].addSubSection(zones).addSubSection(timer_reload).addSubSection(attributi);
		}
		return result;
	}
	
	/**
	 * Function that generate a section of type GeneralSection for the 
	 * GPRS settings
	 *  
	 * @return the section
	 */
	private GeneralSection[] generateGPRSRel1() {
		// Two GPRS sections; every string and the DNS bytes default to empty or zero.
		GeneralSection[] GPRS = new GeneralSection[2];
		StringSubSection APN1;
		StringSubSection UN1;
		StringSubSection PWD1;
		ByteArraySubSection DNS;
		StringSubSection SMTP;
		StringSubSection UN2;
		StringSubSection PWD2;
		StringSubSection emailFrom;
		StringSubSection emailField;
		
		for (int i = 0; i <= 1; i++) {
			APN1 = new StringSubSection(32, 1);
			UN1 = new StringSubSection(32, 2);
			PWD1 = new StringSubSection(32, 3);
			DNS = new ByteArraySubSection(4, 4);
			SMTP = new StringSubSection(32, 8);
			UN2 = new StringSubSection(32, 9);
			PWD2 = new StringSubSection(32, 10);
			emailFrom = new StringSubSection(32, 11);
			emailField = new StringSubSection(32, 12);

			APN1.setName(SUB_GPRS_APN);
			UN1.setName(SUB_GPRS_USERNAME);
			PWD1.setName(SUB_GPRS_PASSWORD);
			SMTP.setName(SUB_GPRS_SMTP);
			UN2.setName(SUB_GPRS_SMTPUser);
			PWD2.setName(SUB_GPRS_SMTPPassword);
			
			DNS.setName(SUB_GPRS_DNS);
			DNS.setByteCaptions(new String[] {SUB_GPRS_DNS_BYTE0,
				                                        SUB_GPRS_DNS_BYTE1,
				                                        SUB_GPRS_DNS_BYTE2,
				                                        SUB_GPRS_DNS_BYTE3});
			DNS.setDataType(1);
			
			emailFrom.setName(SUB_GPRS_MailFrom);
			emailField.setName(SUB_GPRS_MailTo);

			GPRS[i] = new GeneralSection(0 + i, "GPRS SIM #" + String.valueOf(i + 1), ProtocolHelper._S_GPRS_CONFIG);
			GPRS[i].setIndex(i);
			GPRS[i].addSubSection(APN1).addSubSection(UN1).addSubSection(PWD1).addSubSection(DNS)
					.addSubSection(SMTP).addSubSection(UN2).addSubSection(PWD2).addSubSection(emailFrom).addSubSection(
							emailField);
			
			// setto i valori di default	
			GPRS[i].getSubSection(SUB_GPRS_APN).setDefaultValue("");
			GPRS[i].getSubSection(SUB_GPRS_DNS).setDefaultValue(new int[] { 0, 0, 0, 0 });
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
	 * Always 20 partitions; exit level 127, exit, patrol and prealarm reloads 30, neglect 255,
	 * cycles 3 and attribute bits 0 and 2 set.
	 */
	private GeneralSection[] generatePartitionsRel1() {
		PartitionSection[] result = new PartitionSection[SEC_MAX_PARTITIONS_LEN];
		for (int i =0; i<SEC_MAX_PARTITIONS_LEN;i++) {
			StringSubSection description = new StringSubSection(32,1);
			WordSubSection reload_t_preallarme = new WordSubSection(0,2);
			WordSubSection reload_t_exit = new WordSubSection(0,3);
			ByteSubSection reload_t_preavviso = new ByteSubSection(0,4);
			ByteSubSection reload_t_patrol = new ByteSubSection(0,5);
			ByteSubSection reload_t_negligenza = new ByteSubSection(0,6);
			ByteSubSection reload_t_ciclo = new ByteSubSection(0,7);
			ByteSubSection max_exit_level = new ByteSubSection(0,8);
			Bit8SubSection attributi = new Bit8SubSection(0,9);
			description.setName(SUB_PARTITIONS_DESCRIPTION);
			reload_t_preallarme.setName(SUB_PARTITIONS_RELOAD_T_PREALLARME);
			reload_t_exit.setName(SUB_PARTITIONS_RELOAD_T_EXIT);
			reload_t_negligenza.setName(SUB_PARTITIONS_RELOAD_T_NEGLIGENZA);
			reload_t_patrol.setName(SUB_PARTITIONS_RELOAD_T_PATROL);
			reload_t_preavviso.setName(SUB_PARTITIONS_RELOAD_T_PREAVVISO);
			max_exit_level.setName(SUB_PARTITIONS_MAX_EXIT_LEVEL);
			attributi.setName(SUB_PARTITIONS_ATTRIBUTI);
			reload_t_ciclo.setName(SUB_PARTITIONS_RELOAD_T_CICLO);			
			attributi.setBitCaptions(
			new String[]{SUB_PARTITIONS_ATTRIBUTI_B0,SUB_PARTITIONS_ATTRIBUTI_B1,SUB_PARTITIONS_ATTRIBUTI_B2,"","","","",""});
			description.setDefaultCaption(NbBundle.getMessage(Lares.class, "PARTIZIONE").trim()+" "+String.valueOf(i+1));
			max_exit_level.setValue(127);
			reload_t_exit.setValue(30);
			reload_t_negligenza.setValue(255);
			reload_t_patrol.setValue(30);
			reload_t_preallarme.setValue(30);
			reload_t_preavviso.setValue(0);
			reload_t_ciclo.setValue(3);
			attributi.setBit0(true);
			attributi.setBit2(true);
			result[i] = new PartitionSection(0+i, SEC_PARTITIONS+" "+String.valueOf(i+1),_S_PARTIZIONE);
			result[i].setIndex(i);
			result[i]
				.addSubSection(description)
				.addSubSection(reload_t_preallarme)
				.addSubSection(reload_t_exit)
				.addSubSection(reload_t_preavviso)
				.addSubSection(reload_t_patrol)
				.addSubSection(reload_t_negligenza)
				.addSubSection(reload_t_ciclo)
				.addSubSection(max_exit_level)
				.addSubSection(attributi);
		}
		return result;
	}	
		
	/**
		* Generate an array of scheduler timers
		* @return GeneralSection[] for Scheduler timers
		*/
	 public GeneralSection[] generateSchedulerTimersRel1() {
		// 64 scheduler timers, each time starting at 0xFFFF, the free marker.
		GeneralSection[] result = new GeneralSection[SEC_SCHEDULER_TIMERS_LEN];
		for (int i=0;i<SEC_SCHEDULER_TIMERS_LEN;i++) {
			WordSubSection oraStart = new WordSubSection(0xFFFF, 1);
			ByteSubSection armReq = new ByteSubSection(0xFF, 2);
			oraStart.setName(SUB_SCHEDULER_TIMERS_TIME);
			armReq.setName(SUB_SCHEDULER_TIMERS_ARM_REQUEST);
			oraStart.setDefaultValue(0xFFFF);
			result[i]=new GeneralSection(0+i, SEC_SCHEDULER_TIMERS + " "+String.valueOf(i+1),_S_TIMERS_PROG_ORARIO);
			result[i].setIndex(i);
			result[i]
					.addSubSection(oraStart)
					.addSubSection(armReq);
		}
		return result;
	 }	

	/**
	 * Sorts and renumbers the scheduler models, then clears the time of every timer no model refers to.
	 */
	public void sortSchedulerModels() {
		// Sorts the model list in place by SchedulerSection's own ordering through a raw List
		// cast.
		Collections.sort((List) this.getScheduler().getSections());
		//indexing models
		for (int i = 0;i<this.getScheduler().getSections().size();i++) {
			GeneralSection model = (GeneralSection)this.getScheduler().getSections().get(i);
			model.setSectionNumber(i);
		}
		//Searching for free timers
		for (GeneralSection t : this.getSchedulerTimers().getSections()) {
			boolean used = false;
			for (GeneralSection model : this.getScheduler().getSections()) {
				ByteArraySubSection timers = (ByteArraySubSection)model.getSubSection(SUB_SCHEDULER_TIMERS);
				for (int i = 0;i<timers.getRango();i++) {
					// Masking with 0xFF turns the signed byte into 0..255 before comparing with
					// the timer index, so indices above 127 still match.
					if ((timers.getByteAt(i)&0xFF)==t.getIndex()) {
						used=true;
						break;
					}
				}
				if (used) {	break;	}
			}
			// Timers referenced by no model get time 0xFFFF. Example: a model listing timer 3
			// keeps timer 3; timers listed nowhere are cleared. Unused slots hold 0xFF, which
			// matches no index from 0 to 63.
			if (!used) t.getSubSection(SUB_SCHEDULER_TIMERS_TIME).setValue(0xFFFF);
		}
	}
	
	 /**
	  * 20 models; every date field and all 16 timer slots start at 0xFF.
	  */
	 private GeneralSection[] generateSchedulerRel1() {
		 SchedulerSection[] result = new SchedulerSection[SEC_SCHEDULER_LEN];
		for (int i=0;i<SEC_SCHEDULER_LEN;i++) {
			ByteSubSection YStart = new ByteSubSection(0xFF, 1);
			ByteSubSection MStart = new ByteSubSection(0xFF, 2);
			ByteSubSection DStart = new ByteSubSection(0xFF, 3);
			ByteSubSection DowStart = new ByteSubSection(0xFF, 4);
			ByteSubSection YStop = new ByteSubSection(0xFF, 5);
			ByteSubSection MStop = new ByteSubSection(0xFF, 6);
			ByteSubSection DStop = new ByteSubSection(0xFF, 7);
			ByteSubSection DowStop = new ByteSubSection(0xFF, 8);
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
			timers.setByteCaptions(new String[SEC_TIMERS_FOR_SCHEDULER_LEN]);
			for (int j = 0;j<SEC_TIMERS_FOR_SCHEDULER_LEN;j++) {				
				timers.setByteCaption(String.valueOf(j+1), j);
				timers.setByte(j, 0xFF);			
			}
			YStart.setDefaultValue(0xFF);
			MStart.setDefaultValue(0xFF);
			DStart.setDefaultValue(0xFF);
			DowStart.setDefaultValue(0xFF);
			YStop.setDefaultValue(0xFF);
			MStop.setDefaultValue(0xFF);
			DStop.setDefaultValue(0xFF);
			DowStop.setDefaultValue(0xFF);
			result[i] = new SchedulerSection(0+i, SEC_SCHEDULER + " "+String.valueOf(i+1),_S_PROG_ORARIO);
			result[i].setIndex(i);
			result[i]
					.addSubSection(YStart)
					.addSubSection(MStart)
					.addSubSection(DStart)
					.addSubSection(DowStart)
					.addSubSection(YStop)
					.addSubSection(MStop)
					.addSubSection(DStop)
					.addSubSection(DowStop)
					.addSubSection(timers)
				;
		}
		return result;
	}

	/**
	 * 64 arm requests with 20 mode bytes each; requests 0 and 1 are preset to disarm (3) and arm
	 * (1) in every byte.
	 */
	public GeneralSection[] generateArmRequestsRel1() {
		GeneralSection[] result = new GeneralSection[SEC_ARM_REQUESTS_LEN];
		for (int i=0;i<SEC_ARM_REQUESTS_LEN;i++) {
			StringSubSection descrizione = new StringSubSection(32,1);
			Bit16SubSection opzioni = new Bit16SubSection(0,2);
			ByteArraySubSection arm_modes = new ByteArraySubSection(20,3);
			descrizione.setName(SUB_ARM_REQUESTS_DESCRIPTION);
			opzioni.setName(SUB_ARM_REQUESTS_OPTIONS);
			arm_modes.setName(SUB_ARM_REQUESTS_ARM_MODE);
			descrizione.setDefaultCaption(NbBundle.getMessage(Lares.class, "DEF_Arm_Request").trim()+" "+String.valueOf(i+1));
			opzioni.setBitCaptions(new String[]{"","","","","","","","","","","","","","","",""});
			arm_modes.setByteCaptions(new String[20]);
			for (int j = 0;j<20;j++) {								
				arm_modes.setByteCaption(String.valueOf(j+1), j);							
			}
			if (i==0) {
				for (int j = 0;j<20;j++) {	arm_modes.setByte(j, 3); }
				descrizione.setValue(NbBundle.getMessage(Lares.class, "DISINSERIMENTO"));
			}
			if (i==1){
				for (int j = 0;j<20;j++) {	arm_modes.setByte(j, 1); }
				descrizione.setValue(NbBundle.getMessage(Lares.class, "INSERIMENTO"));
			}
			result[i] = new GeneralSection(0+i, SEC_ARM_REQUESTS + " "+String.valueOf(i+1),_S_ARM_REQ);
			result[i].setIndex(i);
			result[i]
					.addSubSection(descrizione)
					.addSubSection(opzioni)
					.addSubSection(arm_modes)
				;
		}
		return result;
	}
	
	
	/**
	 * 64 outputs; the first four get mode 0x24 and the rest -1. Outputs 0 and 1 share the same on
	 * and off times, and output 0 also gets polarity 1.
	 */
	private GeneralSection[] generateOutputsRel1() {
		OutputSection[] result = new OutputSection[SEC_MAX_OUTPUTS_LEN];
		for (int i = 0;i<SEC_MAX_OUTPUTS_LEN;i++) {
			ByteSubSection modalita = new ByteSubSection(0, 1);
			ByteSubSection polarita = new ByteSubSection(0, 2);
			WordSubSection t_on = new WordSubSection(0, 3);
			WordSubSection t_off = new WordSubSection(0, 4);
			Bit32SubSection maschera_partizioni = new Bit32SubSection(0, 5);
			StringSubSection descrizione = new StringSubSection(32, 37);
			ByteSubSection filtro = new ByteSubSection(0, 38);
			Bit8SubSection opzioni = new Bit8SubSection(0, 39);
			modalita.setName(SUB_LARES_OUTPUTS_MODE);
			polarita.setName(SUB_LARES_OUTPUTS_POLARITY);
			t_on.setName(SUB_LARES_OUTPUTS_T_ON);
			t_off.setName(SUB_LARES_OUTPUTS_T_OFF);
			maschera_partizioni.setName(SUB_LARES_OUTPUTS_MASCHERA_PARTIZIONI);
			descrizione.setName(SUB_LARES_OUTPUTS_DESCRIZIONE);
			filtro.setName(SUB_LARES_OUTPUTS_FILTRO);
			opzioni.setName(SUB_LARES_OUTPUTS_OPZIONI);
			maschera_partizioni.setBitCaptions(new String[]{"1","2","3","4","5","6","7","8","9","10","11","12","13","14","15","16","17","18","19","20","21","22","23","24","25","26","27","28","29","30","31","32"});
			opzioni.setBitCaptions(new String[]{SUB_LARES_OUTPUTS_OPZIONI_B0,SUB_LARES_OUTPUTS_OPZIONI_B1,"","","","","",""});
			if (i==0) {
				descrizione.setDefaultCaption(NbBundle.getMessage(Lares.class, "DEF_First_Output"));				
			}
			else {
				descrizione.setDefaultCaption(NbBundle.getMessage(Lares.class, "DEF_Output")+" "+String.valueOf(i+1));
			}
			modalita.setDefaultValue(0xFF);
			if (i == 0) {
				modalita.setValue(0x24);
				polarita.setValue(1);
				t_on.setValue(0x0708);
				t_off.setValue(0x070D);
			}
			else if (i == 1) {
				modalita.setValue(0x24);
				t_on.setValue(0x0708);
				t_off.setValue(0x070D);
			}
			else if (i == 2 || i == 3) {
				modalita.setValue(0x24);
				t_on.setValue(0xFFFF);
				t_off.setValue(0xFFFF);
			}
			else {
				modalita.setValue(-1);
				t_on.setValue(0xFFFF);
				t_off.setValue(0xFFFF);
			}
			result[i] = new OutputSection(0+i,SEC_LARES_OUTPUTS+" "+String.valueOf(i+1),_S_USCITA_LARES);		
			result[i].setIndex(i);
			result[i]
					.addSubSection(modalita)
					.addSubSection(polarita)
					.addSubSection(t_on)
					.addSubSection(t_off)
					.addSubSection(maschera_partizioni)
					.addSubSection(descrizione)
					.addSubSection(filtro)
					.addSubSection(opzioni)
			;
		}
		return result;
	}
	
	/**
	 * One section with ten preset words.
	 */
	private GeneralSection[] generatePanelPeripheralRel1() {
		GeneralSection[] result = new GeneralSection[1];	
		WordArraySubSection ind_lares_io = new WordArraySubSection(10,1);
		ind_lares_io.setName(SUB_LARES_PERIPHERAL);			
		ind_lares_io.setByteCaptions(new String[]{SUB_LARES_PERIPHERAL_W0,SUB_LARES_PERIPHERAL_W1,SUB_LARES_PERIPHERAL_W2,SUB_LARES_PERIPHERAL_W3,SUB_LARES_PERIPHERAL_W4
	,SUB_LARES_PERIPHERAL_W5,SUB_LARES_PERIPHERAL_W6,SUB_LARES_PERIPHERAL_W7,SUB_LARES_PERIPHERAL_W8,SUB_LARES_PERIPHERAL_W9});
		ind_lares_io.setByte0(0x0001);
		ind_lares_io.setByte1(0x0002);
		ind_lares_io.setByte2(0x0003);
		ind_lares_io.setByte3(0x0004);
		ind_lares_io.setByte4(0x0005);
		ind_lares_io.setByte5(0x0006);
		ind_lares_io.setByte6(0x8002);
		ind_lares_io.setByte7(0x8003);
		ind_lares_io.setByte8(0x8004);
		ind_lares_io.setByte9(0x0007);
		result[0] = new GeneralSection(0,SEC_LARES_PERIPHERAL,_S_IO_LARES);
		result[0].setIndex(0);
		result[0].addSubSection(ind_lares_io);		
		return result;
	}

	/**
	 * 64 real-time output sections with six captioned flag bits.
	 */
	private GeneralSection[] generateRealtimeOutputRel1() {
		GeneralSection[] result = new GeneralSection[SEC_MAX_OUTPUTS_LEN];
		for (int i =0;i<SEC_MAX_OUTPUTS_LEN;i++) {					
			WordSubSection reload_durata = new WordSubSection(0,1);
			WordSubSection reload_t_off = new WordSubSection(0,2);
			ByteSubSection cnt_attivazione = new ByteSubSection(0,3);
			ByteSubSection val_set_reset = new ByteSubSection(0,4);
			Bit8SubSection flags = new Bit8SubSection(0,5);
			reload_durata.setName(SUB_RT_OUTPUTS_RELOAD_DURATA);
			reload_t_off.setName(SUB_RT_OUTPUTS_RELOAD_T_OFF);
			cnt_attivazione.setName(SUB_RT_OUTPUTS_CNT_ATTIVAZIONE);
			val_set_reset.setName(SUB_RT_OUTPUTS_VAL_SET_RESET);
			flags.setName(SUB_RT_OUTPUTS_FLAGS);
			flags.setBitCaptions(new String[]{SUB_RT_OUTPUTS_FLAGS_B0,SUB_RT_OUTPUTS_FLAGS_B1,SUB_RT_OUTPUTS_FLAGS_B2,SUB_RT_OUTPUTS_FLAGS_B3,SUB_RT_OUTPUTS_FLAGS_B4,SUB_RT_OUTPUTS_FLAGS_B5,"",""});
			result[i] = new GeneralSection(0+i,SEC_RT_OUTPUTS+" "+String.valueOf(i+1),_S_OUT_RUNTIME_DATA);		
			result[i].setIndex(i);
			result[i]
					.addSubSection(reload_durata)
					.addSubSection(reload_t_off)
					.addSubSection(cnt_attivazione)
					.addSubSection(val_set_reset)
					.addSubSection(flags);
		}
		return result;
	}

    /**
     * 128 real-time zone sections.
     */
    private GeneralSection[] generateRealtimeZoneRel1(){
        GeneralSection[] result = new GeneralSection[SEC_MAX_ZONES_LEN];
        for (int i = 0; i < SEC_MAX_ZONES_LEN; i++) {
            ByteSubSection status = new ByteSubSection(0, 1);
            Bit16SubSection flags = new Bit16SubSection(0, 2);
            Bit8SubSection spare_byte = new Bit8SubSection(0,3);
            ByteSubSection exit_level = new ByteSubSection(0, 4);
            ByteSubSection internal_status = new ByteSubSection(0, 5);
            ByteSubSection prealarm_level = new ByteSubSection(0, 6);
            Bit32SubSection part_mask = new Bit32SubSection(0, 7);
            ByteSubSection and_group_id = new ByteSubSection(0, 8);
            ByteSubSection autoescl = new ByteSubSection(0, 9);
            ByteSubSection cicli = new ByteSubSection(0, 10);
            ByteSubSection cicli_rimasti = new ByteSubSection(0, 11);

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
            // Partition mask bits are numbered only up to the panel's partition count (8, 12 or
            // 20); higher bits get blank captions.
            for(int j=0;j<SEC_PARTITIONS_LEN;j++){
                part_mask.setBitCaption(String.valueOf(j+1), j);
            }
            for(int j=SEC_PARTITIONS_LEN;j<32;j++){
                part_mask.setBitCaption("", j);
            }

            flags.setBitCaptions(new String[]{SUB_RT_ZONES_FLAGS_B0, SUB_RT_ZONES_FLAGS_B1, SUB_RT_ZONES_FLAGS_B2, SUB_RT_ZONES_FLAGS_B3, SUB_RT_ZONES_FLAGS_B4, SUB_RT_ZONES_FLAGS_B5, SUB_RT_ZONES_FLAGS_B6, SUB_RT_ZONES_FLAGS_B7, SUB_RT_ZONES_FLAGS_B8, SUB_RT_ZONES_FLAGS_B9, SUB_RT_ZONES_FLAGS_B10, SUB_RT_ZONES_FLAGS_B11, SUB_RT_ZONES_FLAGS_B12, SUB_RT_ZONES_FLAGS_B13, SUB_RT_ZONES_FLAGS_B14, SUB_RT_ZONES_FLAGS_B15});
            spare_byte.setBitCaptions(new String[]{SUB_RT_ZONES_FLAGS_B16, "", "", "", "", "", "", ""});

            result[i] = new GeneralSection(0+i, SEC_RT_ZONES + " " + String.valueOf(i + 1), _S_REALTIME_ZONE);
            result[i].setIndex(i);
            result[i].addSubSection(status).addSubSection(flags).addSubSection(spare_byte).addSubSection(exit_level).
                    addSubSection(internal_status).addSubSection(prealarm_level).addSubSection(part_mask).
                    addSubSection(and_group_id).addSubSection(autoescl).addSubSection(cicli).
                    addSubSection(cicli_rimasti);
        }
        return result;
    }


    
    /**
     * Applies the ZONE_2BIL thresholds, then mode 0x20, clears attribute bit 4, sets mask bit 0
     * and writes cycles, durations, levels and idle time. Other mask bits and any subsection not
     * listed keep their values.
     */
    public static void setZoneDefault(GeneralSection theZone){
        setZonePolarity(theZone, ZONE_POLARITY.ZONE_2BIL);
        theZone.getSubSection(SUB_ZONES_MODO).setValue(0x20);
        ((Bit8SubSection)theZone.getSubSection(SUB_ZONES_ATTRIBUTI_ZONA)).setBit4(false);
        Bit32SubSection mask = ((Bit32SubSection)theZone.getSubSection(SUB_ZONES_MASCHERA_PARTIZIONI));
        mask.setBit0(true);
        theZone.getSubSection(SUB_ZONES_CICLI).setValue(255);
        theZone.getSubSection(SUB_ZONES_DURATA_PLUS).setValue(30);
        theZone.getSubSection(SUB_ZONES_DURATA_WIN).setValue(6);
        theZone.getSubSection(SUB_ZONES_EXIT_LEVEL).setValue(255);
        theZone.getSubSection(SUB_ZONES_PREALARM_LEVEL).setValue(255);
        theZone.getSubSection(SUB_ZONES_IDLE_TIM).setValue(0);
        theZone.getSubSection(SUB_ZONES_STD_LEN).setValue(1);
    }

    /**
     * Always 128 zones; mode 255 is both the initial value and the default.
     */
    private GeneralSection[] generateZonesRel1() {
        ZoneSection[] result = new ZoneSection[SEC_MAX_ZONES_LEN];
        for (int i = 0; i < SEC_MAX_ZONES_LEN; i++) {
            ByteSubSection modo = new ByteSubSection(0, 1);
            ByteSubSection sogliaMin = new ByteSubSection(0, 2);
            ByteSubSection sogliaLow = new ByteSubSection(0, 3);
            ByteSubSection sogliaMed = new ByteSubSection(0, 4);
            ByteSubSection sogliaMax = new ByteSubSection(0, 5);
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


            attributi_zona.setBitCaptions(new String[]{SUB_ZONES_ATTRIBUTI_ZONA_B0, SUB_ZONES_ATTRIBUTI_ZONA_B1, SUB_ZONES_ATTRIBUTI_ZONA_B2, SUB_ZONES_ATTRIBUTI_ZONA_B3, SUB_ZONES_ATTRIBUTI_ZONA_B4, "", "", ""});
            maschera_aree.setBitCaptions(new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31", "32"});
            descrizione.setDefaultCaption(NbBundle.getMessage(Lares.class, "ZONA")
                    .trim() + " " + String.valueOf(i + 1));
            modo.setDefaultValue(255);
            modo.setValue(255);
            if (i < 6) {
                // The first six zones are active with mode 32 and the 2BIL thresholds and
                // balancing.
                modo.setValue(32);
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
                prealarm_level.setValue(255);
                exit_level.setValue(255);

            } else if (i == 6) {
                // The seventh zone uses the balanced thresholds, all 32 partition bits and
                // attribute bit 2.
                modo.setValue(32);
                sogliaMin.setValue(148);
                sogliaLow.setValue(149);
                sogliaMed.setValue(150);
                sogliaMax.setValue(200);
                bilanciamento.setByte0(18);
                bilanciamento.setByte1(18);
                bilanciamento.setByte2(18);
                bilanciamento.setByte3(16);
                bilanciamento.setByte4(18);
                cicli.setValue(255);
                std_len.setValue(0);
                durata_win.setValue(0);
                idle_time.setValue(0);
                durata_puls.setValue(30);
                maschera_aree.setValue(-1);
                prealarm_level.setValue(255);
                exit_level.setValue(255);
                attributi_zona.setBit2(true);

            } else {
                // The remaining zones keep mode 255, equal to the default, with the 2BIL
                // thresholds.
                modo.setValue(255);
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
                prealarm_level.setValue(255);
                exit_level.setValue(255);

            }
            result[i] = new ZoneSection(0 + i, SEC_ZONES + " " + String.valueOf(i + 1), _S_ZONE_LARES);
            result[i].setIndex(i);
            result[i].addSubSection(modo).addSubSection(sogliaMin).addSubSection(sogliaLow).addSubSection(sogliaMed).
                    addSubSection(sogliaMax).addSubSection(bilanciamento).addSubSection(cicli).addSubSection(std_len).
                    addSubSection(durata_win).addSubSection(idle_time).addSubSection(durata_puls).addSubSection(descrizione).
                    addSubSection(maschera_aree).addSubSection(auto_bypass_mode).addSubSection(attributi_zona).
                    addSubSection(non_usato).addSubSection(exit_level).addSubSection(prealarm_level);

        }
        return result;
    }

    /**
     * Builds the 42 groups in the order the index getters expect; this order must match between
     * instances for copying by name and index.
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
    }

    /**
     * The group's events reach this object through a weak listener, so the group does not keep
     * this object alive. Each section gets the group as parent; the return value is the new
     * group's index.
     */
    private int addSectionGroupToSections(String name, GeneralSection[] sections){
       
        GeneralSectionGroup res = new GeneralSectionGroup(name,sections);
        res.addPropertyChangeListener(WeakListeners.propertyChange(this, res));
        _sections.add(res);
        for(GeneralSection gs: res.getSections()){
            gs.setParent(res);
        }
        return (_sections.size()-1);
    }
    
    public String getAssignedComPort() {
        return _assignedCom;
    }
    /**
     * A null port means disconnected and also clears the assigned IP.
     */
    public void setAssignedComPort(String comPort){
        if(null==comPort)             // device is "disconnected"
            setAssignedInetAddress(null);
        _assignedCom=comPort;
    }
    
    
    public void setData(Devices d){
        data=d;
    }
    
    public Devices getData(){
        return data;
    }
    
    public CustomScene getScene(){
        return _assignedScene;
    }
            
    
    /**
     * db is keyed by section type. The target group is found by the stored group's name and the
     * index is section number minus startOffset; a section that fails to load prints the group
     * name and error and the rest continue.
     */
    public void loadSectionGroupFromDatabase(Lares1_0 panel, Integer id, HashMap<Integer, GeneralSectionGroup> db, int startOffset){
        
        GeneralSectionGroup sg=db.get(id);
//        sg represents a group of database sections as stored to db all together
        if(sg!=null){
            Iterator it= sg.getSections().iterator();
            while(it.hasNext()){
                try{
                    GeneralSection gs=(GeneralSection) it.next();
                    int sectionIndex=gs.getSectionNumber()-startOffset;
                    panel.getSectionGroupByName(sg.getGroupName()).getSectionAtIndex(sectionIndex).setRawData(gs.getRawData());
                    panel.getSectionGroupByName(sg.getGroupName()).getSectionAtIndex(sectionIndex).parseInternalRawData();
                }catch(Exception e){
                    System.out.println(sg.getGroupName()+" ["+e+"]");
                }
            }
        }
        
    }
    
    
    /**
     * A new instance is built with the given version and the type derived from the device name;
     * this instance only supplies the list of groups to import.
     */
    public GeneralDeviceProvider importMe(String version, Devices data, Scene scene, ObjectInput in){
        Lares1_0 result= new Lares1_0(version, scene, getDeviceType(data.getDeviceName()));
        result.setData(data);
        
        HashMap<Integer, GeneralSectionGroup> fromDatabase=null;
        try {
            fromDatabase = SectionDataModel.getDefault(data).getSections(in);
        } catch (ClassNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
        
        //assign values to panel
        for (GeneralSectionGroup gsg: _sections ){
          // The key is the type of each group's first section. Groups sharing a type, such as
          // timers and timer names (both 58), look up the same stored group, which loads into the
          // group named in storage.
          loadSectionGroupFromDatabase(result,gsg.getSectionAtIndex(0).getSectionType(),fromDatabase,0);
         }
        //populate backup
        LoadInBackup(result);        
        return result;
    }
    
    /**
     * No device is created; null is returned.
     */
    public GeneralDeviceProvider addMe(String version, Devices data, Scene scene){
        return null;
    }
    
    /**
     * Returns a new empty list on each call.
     */
    public ArrayList<String> getMainSectionNames(){
        return new ArrayList<String>();
    } 
    
    
    public GeneralSection getSectionDefaultByName(String sectionName) {
        throw new UnsupportedOperationException("Not supported yet."); 
    }

    
    /**
     * Linear search; the first group whose name matches is returned, null when none matches.
     */
    public GeneralSectionGroup getSectionGroupByName(String sectionName) {
        for(GeneralSectionGroup gsg : _sections) {
            if(gsg.getGroupName().equals(sectionName)) 
                return gsg;
        }
        return null;
    }

    
    /**
     * Returns the live list, not a copy.
     */
    public List<GeneralSectionGroup> getSectionGroups() {
        return _sections;
    }

    
    /**
     * After clearing unused space, scans from the last byte backwards for the last byte that is
     * not 0xFF: last used byte at 9999 gives 10000; an all-0xFF store gives 0.
     */
    public void externalizeCustomData(ObjectOutput out) throws IOException {
        
        clearUnusedMessagesSpace();
        //Calculate effective MessageStore use of the device:
        int effectiveLen=0;
        for(int i=(0x300000-1); i>=0; i--){
            byte appo=getMessageStore()[i];
            if( appo!= (byte) 0xFF ){
                effectiveLen=i+1;
                break;
            }     
        }
        //deliver messageStore to database through persistent externalization
        out.writeObject(effectiveLen);
        // Writes the length as an Integer object and then the raw bytes; loadExternalizedData
        // reads them back in the same order.
        byte[] defArray = new byte[effectiveLen];
        System.arraycopy(getMessageStore(), 0, defArray, 0, effectiveLen);
        out.write(defArray);
        defArray=null;
        
    }

    
    /**
     * Reads the length, then exactly that many bytes into the start of the store; bytes beyond
     * that length keep their previous contents.
     */
    public void loadExternalizedData(ObjectInput in){
        byte[] defArray = null;
        int effectiveLen = 0;
        try {
            effectiveLen = (Integer) in.readObject();
            defArray = new byte[effectiveLen];
            in.readFully(defArray); 
            System.arraycopy(defArray, 0, getMessageStore(), 0, effectiveLen);
            defArray=null;
            
        } catch (Exception ex) {
            // Any read failure is printed and the store keeps whatever was copied before the
            // failure.
            Exceptions.printStackTrace(ex);
        }
    }

    
    /**
     * Same effective-length scan as externalizeCustomData, then writes only those bytes to a file.
     */
    public void saveCustomDataToUserDir() {
        
        clearUnusedMessagesSpace();
        //Calculate effective MessageStore use of the device:
        int effectiveLen=0;
        for(int i=(0x300000-1); i>=0; i--){
            byte appo=getMessageStore()[i];
            if( appo!= (byte) 0xFF ){
                effectiveLen=i+1;
                break;
            }     
        }
        //save voicestore to persistent directory
        String fileName=Integer.toHexString(getData().getCustomersIDcustomers().getIDcustomers())+getData().getName()+"voicestore.bin";
        File vocalStore = new File(NbPreferences.forModule(Installer.class).get("DatabasePath", null) + File.separator +fileName);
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

    
    public void loadCustomDataFromUserDir() {
        // Same file name as saveCustomDataToUserDir; a missing file leaves the store unchanged.
        String fileName=Integer.toHexString(getData().getCustomersIDcustomers().getIDcustomers())+getData().getName()+"voicestore.bin";
        File vocalStore = new File(NbPreferences.forModule(Installer.class).get("DatabasePath", null) + File.separator +fileName);
        if(vocalStore.exists()){
            try {
                FileInputStream fis=new FileInputStream(vocalStore);
                byte[] dataAr=new byte[fis.available()];
                fis.read(dataAr);
                fis.close();
                // The file bytes are copied to the start of the store; bytes after them keep their
                // previous values.
                System.arraycopy(dataAr, 0, getMessageStore(), 0, dataAr.length);
                
            } catch (FileNotFoundException ex) {
                Exceptions.printStackTrace(ex);
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }
    
    public void setVersion(String release) {
        version = release;
    }

    
    public String getVersion() {
        return version;
    }

    
    /**
     * Display name per panel type; types other than 0 to 4 get a generic name.
     */
    public String getDeviceName() {
        
        switch (PanelType) {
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
        
        switch (PanelType) {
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
     * Reverse of getDeviceName; any other name maps to type 0.
     */
    private  int getDeviceType(String name){
        if(name.equals("Lares 16"))
            return 0;
        if(name.equals("Lares 16 IP"))
            return 4;
        if(name.equals("Lares 48"))
            return 1;
        if(name.equals("Lares 48 IP"))
            return 2;
        if(name.equals("Lares 128 IP"))
            return 3;
        return 0;
    }

    
    /**
     * Identification string per panel type that addKeyToLinkedDevices writes into the remote
     * wrapper's device name.
     */
    public String getHardcodedDeviceName() {
        switch (PanelType) {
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

    
    public void activateProgrammingWizard() {
        StatusDisplayer.getDefault().setStatusText(NbBundle.getMessage(Lares.class, "TTP_NoProgrammingWizard", getDeviceName()), 1);
    }

    
    /**
     * On "ProtocolAction", registered by the asynchronous load, starts the background message read
     * unless synchronizing and detaches this object from the protocol helper, so it runs once per
     * registration. All other events, including those from section groups, go to this object's
     * listeners.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        if("ProtocolAction".equals(evt.getPropertyName())){
            if(!isSynchronizing())
                readMessages();
            ConnectedSerialDevices.getSerialPortWrapper(this).getProtocolHelper().removePropertyChangeListener(this);
        }else
            firePropChange(evt.getPropertyName(), evt.getOldValue(), evt.getNewValue());
        
    }

    /**
     * Works on an array snapshot, so listeners added or removed during dispatch don't affect this
     * round; each listener gets a new event whose source is this object.
     */
    public void firePropChange(String propertyName, Object old, Object nue) {
        PropertyChangeListener[] pcls = (PropertyChangeListener[]) listeners.toArray(new PropertyChangeListener[0]);
        for(int i = 0; i < pcls.length; i++) {
            pcls[i].propertyChange(new PropertyChangeEvent(this, propertyName, old, nue));
        }
    }
    
    /**
     * Writes the thresholds and balancing bytes of the given polarity into the zone.
     * @param zone
     * @param polarity
     */
    public static GeneralSection setZonePolarity(GeneralSection zone, ZONE_POLARITY polarity) {
        // Writes thresholds and five balancing bytes by wiring type. Example: ZONE_NC writes 25,
        // 26, 26, 26 and balancing 16, 20, 20, 20, 20; ZONE_CUSTOM changes nothing. The same zone
        // object is returned.
        switch (polarity) {
            case ZONE_NA:
                zone.getSubSection(SUB_ZONES_THR_MIN).setValue(222);
                zone.getSubSection(SUB_ZONES_THR_LOW).setValue(223);
                zone.getSubSection(SUB_ZONES_THR_MED).setValue(224);
                zone.getSubSection(SUB_ZONES_THR_MAX).setValue(225);
                ByteArraySubSection bil = (ByteArraySubSection) zone.getSubSection(SUB_ZONES_BILANCIAMENTO);
                bil.setByte0( 20 );
                bil.setByte1( 20 );
                bil.setByte2( 20 );
                bil.setByte3( 20 );
                bil.setByte4( 16 );
                break;
            case ZONE_NC:
                zone.getSubSection(SUB_ZONES_THR_MIN).setValue(25);
                zone.getSubSection(SUB_ZONES_THR_LOW).setValue(26);
                zone.getSubSection(SUB_ZONES_THR_MED).setValue(26);
                zone.getSubSection(SUB_ZONES_THR_MAX).setValue(26);
                bil = (ByteArraySubSection) zone.getSubSection(SUB_ZONES_BILANCIAMENTO);
                bil.setByte0( 16 );
                bil.setByte1( 20 );
                bil.setByte2( 20 );
                bil.setByte3( 20 );
                bil.setByte4( 20 );
                break;
            case ZONE_BIL:
                zone.getSubSection(SUB_ZONES_THR_MIN).setValue(148);
                zone.getSubSection(SUB_ZONES_THR_LOW).setValue(149);
                zone.getSubSection(SUB_ZONES_THR_MED).setValue(150);
                zone.getSubSection(SUB_ZONES_THR_MAX).setValue(200);
                bil = (ByteArraySubSection) zone.getSubSection(SUB_ZONES_BILANCIAMENTO);
                bil.setByte0( 18 );
                bil.setByte1( 18 );
                bil.setByte2( 18 );
                bil.setByte3( 16 );
                bil.setByte4( 20 );
                break;
            case ZONE_2BIL:
                zone.getSubSection(SUB_ZONES_THR_MIN).setValue(50);
                zone.getSubSection(SUB_ZONES_THR_LOW).setValue(154);
                zone.getSubSection(SUB_ZONES_THR_MED).setValue(225);
                zone.getSubSection(SUB_ZONES_THR_MAX).setValue(227);
                bil = (ByteArraySubSection) zone.getSubSection(SUB_ZONES_BILANCIAMENTO);
                bil.setByte0( 17 );
                bil.setByte1( 16 );
                bil.setByte2( 20 );
                bil.setByte3( 18 );
                bil.setByte4( 18 );
                break;
            case ZONE_3BIL:
                zone.getSubSection(SUB_ZONES_THR_MIN).setValue(50);
                zone.getSubSection(SUB_ZONES_THR_LOW).setValue(123);
                zone.getSubSection(SUB_ZONES_THR_MED).setValue(154);
                zone.getSubSection(SUB_ZONES_THR_MAX).setValue(225);
                bil = (ByteArraySubSection) zone.getSubSection(SUB_ZONES_BILANCIAMENTO);
                bil.setByte0( 17 );
                bil.setByte1( 16 );
                bil.setByte2( 20 );
                bil.setByte3( 19 );
                bil.setByte4( 18 );
                break;
            case ZONE_BIL_TAMPER:
                zone.getSubSection(SUB_ZONES_THR_MIN).setValue(148);
                zone.getSubSection(SUB_ZONES_THR_LOW).setValue(149);
                zone.getSubSection(SUB_ZONES_THR_MED).setValue(150);
                zone.getSubSection(SUB_ZONES_THR_MAX).setValue(200);
                bil = (ByteArraySubSection) zone.getSubSection(SUB_ZONES_BILANCIAMENTO);
                bil.setByte0( 18 );
                bil.setByte1( 18 );
                bil.setByte2( 18 );
                bil.setByte3( 16 );
                bil.setByte4( 18 );
                break;
            default:
                break;
        }
        return zone;
    }
    
  // Maps an event index between release layouts; -1 when no mapping is known.
  private int translateEventIndex(GeneralDeviceProvider from, GeneralDeviceProvider to, 
                                  GeneralSection source){
      // Same release keeps the index. From 1.0 to 1.1, indices up to END_EV_LOST_PERIF - 40 stay,
      // the next span moves by 40 and the rest by 80: with those constants at 200 and 300, 150
      // stays, 190 becomes 230 and 230 becomes 310. Any other pair gives -1.
      int fromVer=parseRelease(from.getVersion());
      int toVer=parseRelease(to.getVersion());
      int somma=0;
      if( fromVer==toVer )
          return source.getIndex();
      if( fromVer==2 && toVer==3 ){
          if( source.getIndex()<=events.END_EV_LOST_PERIF-40 )
              return source.getIndex();
          somma+=40;
          
          if( source.getIndex()+somma<=events.END_EV_PERIF_TAMPER-40 )
              return (source.getIndex()+somma);
          somma+=40;
          return (source.getIndex()+somma);
          
      }
      return (-1);
  }
  
  /**
   * Copies every group that exists by name in dest, section by section, through serialize and
   * parse; groups missing in dest are skipped.
   */
  public void convert(GeneralDeviceProvider source, GeneralDeviceProvider dest){
        String[] sourceVersion= source.getVersion().split("\\.");
        String [] destVersion= dest.getVersion().split("\\.");
        System.out.println(sourceVersion);
        System.out.println(destVersion);
        //copy sections content:
        for(GeneralSectionGroup sourceGSG : source.getSectionGroups()){
            GeneralSectionGroup destGSG=dest.getSectionGroupByName(sourceGSG.getGroupName());
            if( destGSG!=null ){
                // The event group is recognised by this instance's event group name, and its
                // sections are placed at translated indices.
                if(sourceGSG.getGroupName().equals(getEvents().getGroupName())){
                    for(GeneralSection sourceGS : sourceGSG.getSections()){
                        try{
                        // An IllegalArgumentException raised while locating or copying a section
                        // skips only that section.
                        GeneralSection destGS=destGSG.getSectionAtIndex(translateEventIndex(source, dest, sourceGS));
                        try{
                                java.io.ByteArrayOutputStream baos= new java.io.ByteArrayOutputStream();
                                java.io.BufferedOutputStream bos= new java.io.BufferedOutputStream(baos);
                                sourceGS.writeDataToBuffer(bos);
                                bos.flush();
                                destGS.setRawData(baos.toByteArray());
                                destGS.parseInternalRawData();
                                    }catch(IOException ex){
                                        Exceptions.printStackTrace(ex);
                                    }
                        }catch(IllegalArgumentException e){}
                    }
                    continue;
                }
                for(GeneralSection sourceGS : sourceGSG.getSections()){
                    try{
                        // Other groups copy to the same index.
                        GeneralSection destGS= destGSG.getSectionAtIndex(sourceGS.getIndex());
                        //copy section data:
                        try{
                            java.io.ByteArrayOutputStream baos= new java.io.ByteArrayOutputStream();
                            java.io.BufferedOutputStream bos= new java.io.BufferedOutputStream(baos);
                            sourceGS.writeDataToBuffer(bos);
                            bos.flush();
                            destGS.setRawData(baos.toByteArray());
                            destGS.parseInternalRawData();
                        }catch(IOException ex){
                            Exceptions.printStackTrace(ex);
                        }
                    }catch(IllegalArgumentException e){}
                }
            }
        }
        // dest ends up marked as 1.1.x in both its data record and its version, whatever the
        // source release was.
        dest.getData().setRevision("1.1.x");
        dest.setVersion("1.1.x"); 
  }

    
    /**
     * Builds a device from the channel's firmware, using only major and minor masked to one byte
     * each: 1 and 1 give "1.1", which builds the 1.1 layout, while "1.5" would throw from the
     * constructor.
     */
    public GeneralDeviceProvider createVersionControlDevice(SerialPortWrapper channel) {
        int major=((Integer)channel.getDeviceFirm().getSectionAtIndex(0).getSubSection("Major version").getValue())&0xff;
        int minor=((Integer)channel.getDeviceFirm().getSectionAtIndex(0).getSubSection("Minor version").getValue())&0xff;
        int build=((Integer)channel.getDeviceFirm().getSectionAtIndex(0).getSubSection("Build").getValue())&0xffff;
        return new Lares1_0(String.valueOf(major)+"."+String.valueOf(minor),_assignedScene, getDeviceType());
    }

    public void disposeVersionControlDevice(GeneralDeviceProvider device) {
        device=null;
    }
}
