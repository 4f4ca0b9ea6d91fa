/*
 * Turns the panel's numeric event indices and log records into readable text, and links each event
 * to the configuration section it concerns. initConstants runs once from the constructor and lays
 * out every event family as a contiguous index range. Its bounds depend on the Lares panel's
 * section sizes, and almost every other method walks those START_/END_ bounds with an ordered
 * chain of less-than tests, so range order and test order must match. Log records take a separate
 * path: generateLogStats reads one GeneralSection, formats its timestamp, turns its event id and
 * type into the code id*10+type for getLogDescription, and resolves who generated the record,
 * leaving the results in fields that the getters return. associateSectionsToEvent(s) attach an
 * "AssociatedSection" property that getFilteredSections and getAdvancedDescription read back, so
 * association has to run before either of them, while associateVocalMessages writes vocal-message
 * references into each event's message sub-section.
 */
package org.pelvabex.ksenia.lares.details;
import java.beans.PropertyChangeListener;
import org.pelvabex.ksenia.lares.Lares;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.TimeZone;
import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.util.NbBundle;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import java.util.ArrayList;
import org.pelvabex.ksenia.lares.nodes.InternalEventNode;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.openide.nodes.Node;
import org.pelvabex.ksenia.section.general.WordArraySubSection;
import java.beans.PropertyChangeEvent;

/**
 * Holds two kinds of state: the per-panel range bounds, fixed after construction, and the results
 * of the latest generateLogStats call. One instance therefore describes one log record at a time.
 * It is registered as a PropertyChangeListener, but propertyChange only prints a line, so the work
 * happens in the explicit method calls.
 */
public class Events implements PropertyChangeListener {

	/**
	 * Codes 0 to 7 pick a whole family in getFilteredSections and getFilterCaption; the FILTER_2_
	 * codes pick one range inside a family. Both switches match literal numbers rather than these
	 * constants, so a value changed here alone changes neither switch.
	 */
	public final static int FILTER_ZONES = 0;
	public final static int FILTER_PARTITIONS = 1;
	public final static int FILTER_TIMERS = 2;
	public final static int FILTER_KEYS = 3;
	public final static int FILTER_PERIPHERALS = 4;
	public final static int FILTER_OTHERS = 5;
	public final static int FILTER_SCHEDULER = 6;
	public final static int FILTER_CODES = 7;
	/**
	 * 27 is the literal case in getFilteredSections that keeps every reader-colour range,
	 * START_EV_LETTORE_VERDE up to END_EV_LETTORE_GIALLO.
	 */
	public final static int FILTER_READER = 27;
	public final static int FILTER_TLC = 29;
	/**
	 * 31 gets a caption in getFilterCaption, but no case in getFilteredSections, so that filter
	 * selects no events there.
	 */
	public final static int FILTER_COMMUNICATION = 31;
	public final static int FILTER_POWER = 34;
	public final static int FILTER_TEMP = 43;
	public final static int FILTER_START_STOP = 46;
	public final static int FILTER_SPOT = 47;
	/**
	 * Each FILTER_2_ zone code keeps one zone range and drops analog zones (mode 33); 28 is the
	 * exception and keeps only analog zones.
	 */
	public final static int FILTER_2_ZONES_ALARMS = 8;
	public final static int FILTER_2_ZONES_MASKS = 9;
	public final static int FILTER_2_ZONES_TAMPER = 10;
	public final static int FILTER_2_ZONES_REALTIME = 11;
	public final static int FILTER_2_ZONES_BYPASS = 12;
	public final static int FILTER_2_ZONES_ANALOGIC = 28;
	/**
	 * Partition sub-filters 13 to 24 each keep exactly one START_/END_ range, e.g. 13 keeps
	 * START_EV_ARM_CHANGE up to END_EV_ARM_CHANGE.
	 */
	public final static int FILTER_2_PARTITION_ARM = 13;
	public final static int FILTER_2_PARTITION_MAINT = 14;
	public final static int FILTER_2_PARTITION_PREALARM = 15;
	public final static int FILTER_2_PARTITION_EXIT_TIME = 16;
	public final static int FILTER_2_PARTITION_WARNING = 17;
	public final static int FILTER_2_PARTITION_CHIME = 18;
	public final static int FILTER_2_PARTITION_PATROL = 19;
	public final static int FILTER_2_PARTITION_COMM = 20;
	public final static int FILTER_2_PARTITION_NEGLIGENCY = 21;
	public final static int FILTER_2_PARTITION_ALARM = 22;
	public final static int FILTER_2_PARTITION_TAMPER = 23;
	public final static int FILTER_2_PARTITION_MASK = 24;
	public final static int FILTER_2_PARTITION_MANCATO_INSERIMENTO = 30;
	/**
	 * 25 and 26 keep the lost-peripheral and peripheral-tamper ranges separately; filter 4 keeps
	 * both together.
	 */
	public final static int FILTER_2_PERIPHERAL_MISS = 25;
	public final static int FILTER_2_PERIPHERAL_TAMPER = 26;
	public final static int FILTER_2_PERIPHERAL_MISS_WLS = 41;
	public final static int FILTER_2_PERIPHERAL_TAMPER_WLS = 42;
	public final static int FILTER_2_COMMUNICATION_STARTCOM = 32;
	public final static int FILTER_2_COMMUNICATION_BADCOMM = 33;
	public final static int FILTER_2_RICONOSCIUTO_CHIAMANTE = 44;
	public final static int FILTER_2_POWER_NO_MAINS = 35;
	public final static int FILTER_2_POWER_LOW_BATTERY = 36;
	public final static int FILTER_2_POWER_WARN_FUSE = 37;
	public final static int FILTER_2_POWER_CARICABATTERIE = 38;
	public final static int FILTER_2_POWER_TENSIONE = 39;
	public final static int FILTER_2_POWER_BAD_BATTERY = 40;
	public final static int FILTER_2_UDE = 45;
	/**
	 * The shift leaves the low twelve bits free for a device offset: 4<<12 is 0x4000, and 0x4000+k
	 * keeps offset k inside every keypad-key range, for k up to 0x14.
	 */
	public final static int FILTER_2_KEYPAD_KEY = (4<<12);
	/**
	 * 6<<12 is 0x6000; 0x6000+k keeps offset k inside each of the five reader-colour ranges, for k
	 * up to 0x13.
	 */
	public final static int FILTER_2_READER_LED = (6<<12);
	/**
	 * 7<<12 is 0x7000; getFilterCaption turns 0x7000+k into a caption taken from getWlsTable entry
	 * k+66.
	 */
	public final static int FILTER_2_TLC_KEY = (7<<12);
	/**
	 * 5<<12 is 0x5000; the next two add 256 and 512, giving 0x5100 and 0x5200, so only the second
	 * byte tells the three apart.
	 */
	public final static int FILTER_2_SIREN_TEMP_IMAGO = (5<<12);
	public final static int FILTER_2_SIREN_TEMP_RADIUS = (5<<12)+256;
	public final static int FILTER_2_SIREN_TEMP_IMAGO_WLS = (5<<12)+512;
	/**
	 * 1<<15 is 0x8000. getFilterCaption subtracts it before matching, so a root-flagged code gets
	 * the same caption as the plain one, e.g. 0x8001 reads as 1.
	 */
	public final static int FILTER_PARENT_NODE_ROOT = (1<<15);
	/**
	 * 255 (0xFF) is the getFilteredSections case that keeps every event except the generic-timer
	 * slots beyond SEC_TIMERS_LEN*2.
	 */
	public final static int FILTER_NO_FILTER = 255;
	/**
	 * 3<<14 is 0xC000, the two top bits of a sixteen-bit code.
	 */
	public final static int FILTER_UDE = (3<<14);
	/**
	 * From 50 to 93 the codes come in pairs, an even START followed by the odd STOP one above it.
	 */
	public final static int FILTER_ZONES_ALARM_START = 50;
	public final static int FILTER_ZONES_ALARM_STOP = 51;
	public final static int FILTER_ZONES_TAMPER_START = 52;
	public final static int FILTER_ZONES_TAMPER_STOP = 53;
	public final static int FILTER_ZONES_ESCL_START = 54;
	public final static int FILTER_ZONES_ESCL_STOP = 55;
	public final static int FILTER_ZONES_MASK_START = 56;
	public final static int FILTER_ZONES_MASK_STOP = 57;
	public final static int FILTER_ZONES_RT_START = 58;
	public final static int FILTER_ZONES_RT_STOP = 59;
	public final static int FILTER_PARTITIONS_ARM_START = 60;
	public final static int FILTER_PARTITIONS_ARM_STOP = 61;
	public final static int FILTER_PARTITIONS_CHIME_START = 62;
	public final static int FILTER_PARTITIONS_CHIME_STOP = 63;
	public final static int FILTER_PARTITIONS_PATROL_START = 64;
	public final static int FILTER_PARTITIONS_PATROL_STOP = 65;
	public final static int FILTER_PARTITIONS_PREALARM_START = 66;
	public final static int FILTER_PARTITIONS_PREALARM_STOP = 67;
	public final static int FILTER_PARTITIONS_WARNING_START = 68;
	public final static int FILTER_PARTITIONS_WARNING_STOP = 69;
	public final static int FILTER_PARTITIONS_EXIT_TIME_START = 70;
	public final static int FILTER_PARTITIONS_EXIT_TIME_STOP = 71;
	public final static int FILTER_PERIPHERALS_TAMPER_START = 72;
	public final static int FILTER_PERIPHERALS_TAMPER_STOP = 73;
	public final static int FILTER_PERIPHERALS_WLS_TAMPER_START = 74;
	public final static int FILTER_PERIPHERALS_WLS_TAMPER_STOP = 75;
	public final static int FILTER_PERIPHERALS_LOST_START = 76;
	public final static int FILTER_PERIPHERALS_LOST_STOP = 77;
	public final static int FILTER_PERIPHERALS_WLS_LOST_START = 78;
	public final static int FILTER_PERIPHERALS_WLS_LOST_STOP = 79;
	public final static int FILTER_TIMERS_START = 80;
	public final static int FILTER_TIMERS_STOP = 81;
	public final static int FILTER_COMMUNICATION_COM_START = 82;
	public final static int FILTER_COMMUNICATION_COM_STOP = 83;
	public final static int FILTER_POWER_NO_MAINS_START = 84;
	public final static int FILTER_POWER_NO_MAINS_STOP = 85;
	public final static int FILTER_POWER_LOW_BATTERY_START = 86;
	public final static int FILTER_POWER_LOW_BATTERY_STOP = 87;
	public final static int FILTER_POWER_TENSIONE_START = 88;
	public final static int FILTER_POWER_TENSIONE_STOP = 89;
	public final static int FILTER_POWER_CARICABATTERIE_START = 90;
	public final static int FILTER_POWER_CARICABATTERIE_STOP = 91;
	public final static int FILTER_POWER_WARN_FUSE_START = 92;
	public final static int FILTER_POWER_WARN_FUSE_STOP = 93;

	/**
	 * Key under which associateSectionsToEvent stores the related section. The methods here write
	 * and read it with the literal "AssociatedSection" rather than this constant, so the two
	 * spellings have to be kept equal by hand.
	 */
	public static final String PROP_ASSOCIATED_SECTION = "AssociatedSection";

	/**
	 * Panel that supplies the section sizes and tables for every range and lookup; it is set once
	 * in the constructor, before initConstants reads its instance sizes.
	 */
	private Lares localPanel = null;

	/**
	 * Each START_/END_ pair is a half-open range [START, END) filled by initConstants, and each
	 * START equals the END before it, so the ranges tile 0 to LEN_TOTAL_EVENTS without gaps. Zone
	 * ranges hold two slots per zone: the even offset is the event and the odd offset its restore.
	 */
	public int START_EV_ALLARME_ZONA;
	public int END_EV_ALLARME_ZONA;
	public int START_EV_MASK_ZONA;
	public int END_EV_MASK_ZONA;
	public int START_EV_TAMPER_ZONA;
	public int END_EV_TAMPER_ZONA;
	public int START_EV_RT_ALL_ZONA;
	public int END_EV_RT_ALL_ZONA;
	public int START_EV_ESCL_ZONA;
	public int END_EV_ESCL_ZONA;
	// Timer Events
	public int START_EV_TIMER_GENERICO;
	/**
	 * Sized by Lares.SEC_MAX_TIMERS_LEN*2, while getFilteredSections shows only the first
	 * localPanel.SEC_TIMERS_LEN*2 slots.
	 */
	public int END_EV_TIMER_GENERICO;
	// Arming changes
	public int START_EV_ARM_CHANGE;
	/**
	 * Two slots per partition, up to Lares.SEC_MAX_PARTITIONS_LEN.
	 */
	public int END_EV_ARM_CHANGE;
	// Peripherals
	public int START_EV_LOST_PERIF;
	/**
	 * 144 peripherals with two slots each, 288 in all; the literal 288 in
	 * associateSectionsToEvent, getAdvancedDescription and getEventDescription depends on this
	 * length.
	 */
	public int END_EV_LOST_PERIF;
	public int START_EV_PANEL_TAMPER;
	/**
	 * A single start/restore pair of two slots.
	 */
	public int END_EV_PANEL_TAMPER;
	public int START_EV_PERIF_TAMPER;
	/**
	 * Same 288-slot layout as the lost-peripheral range, and indexed back by the same (i - END +
	 * 288)/2 formula.
	 */
	public int END_EV_PERIF_TAMPER;
	// System
	public int START_EV_NO_MAINS;
	/**
	 * The system ranges from here to END_EV_MANUTENZIONE_SYS are each one start/restore pair.
	 */
	public int END_EV_NO_MAINS;
	public int START_EV_LOW_BATTERY;
	public int END_EV_LOW_BATTERY;
	public int START_EV_NO_ETHERNET;
	public int END_EV_NO_ETHERNET;
	public int START_EV_NO_PSTN;
	public int END_EV_NO_PSTN;
	public int START_EV_NO_GSM;
	public int END_EV_NO_GSM;
	public int START_EV_MANUTENZIONE_SYS;
	public int END_EV_MANUTENZIONE_SYS;
	public int START_EV_MANUTENZIONE_AREA;
	/**
	 * Two slots per partition, so area maintenance is tracked partition by partition.
	 */
	public int END_EV_MANUTENZIONE_AREA;
	public int START_EV_TAMPER_USCITA_CONT;
	public int END_EV_TAMPER_USCITA_CONT;
	public int START_EV_WARN_FUSE;
	/**
	 * Two slots per fuse, sized from localPanel.SEC_FUSES_LEN rather than a Lares maximum.
	 */
	public int END_EV_WARN_FUSE;
	public int START_EV_REMOTE_ASSISTANCE_GPRS_USER;
	public int END_EV_REMOTE_ASSISTANCE_GPRS_USER;
	public int START_EV_REMOTE_ASSISTANCE_PSTN_USER;
	public int END_EV_REMOTE_ASSISTANCE_PSTN_USER;
	public int START_EV_SIAIP_CSR_SUPERVISION_FAIL;
	public int END_EV_SIAIP_CSR_SUPERVISION_FAIL;
	public int START_EV_TIMER_PREALLARME;
	public int END_EV_TIMER_PREALLARME;
	public int START_EV_TIMER_EXIT;
	public int END_EV_TIMER_EXIT;
	public int START_EV_TIMER_PREAVVISO;
	public int END_EV_TIMER_PREAVVISO;
	public int START_EV_TIMER_CHIME;
	public int END_EV_TIMER_CHIME;
	public int START_EV_TIMER_PATROL;
	public int END_EV_TIMER_PATROL;
	public int START_EV_START_COMM;
	public int END_EV_START_COMM;
	public int START_EV_TIMER_NEGLIGENZA;
	/**
	 * From the negligence range on, a partition gets one slot, so these ranges are no longer
	 * pairs.
	 */
	public int END_EV_TIMER_NEGLIGENZA;
	// Partition Alarms/Tamper/Mask
	public int START_EV_ALLARME_PART;
	public int END_EV_ALLARME_PART;
	public int START_EV_TAMPER_PART;
	public int END_EV_TAMPER_PART;
	public int START_EV_MASK_PART;
	public int END_EV_MASK_PART;
	// Keypad events
	public int START_EV_KEYPAD_0;
	/**
	 * Each keypad-key range holds 20 + SEC_VIRTUAL_KEYPADS_LEN slots, one per keypad, which is why
	 * offset k means keypad k in every one of the ten ranges.
	 */
	public int END_EV_KEYPAD_0;
	public int START_EV_KEYPAD_1;
	public int END_EV_KEYPAD_1;
	public int START_EV_KEYPAD_2;
	public int END_EV_KEYPAD_2;
	public int START_EV_KEYPAD_3;
	public int END_EV_KEYPAD_3;
	public int START_EV_KEYPAD_4;
	public int END_EV_KEYPAD_4;
	public int START_EV_KEYPAD_5;
	public int END_EV_KEYPAD_5;
	public int START_EV_KEYPAD_6;
	public int END_EV_KEYPAD_6;
	public int START_EV_KEYPAD_7;
	public int END_EV_KEYPAD_7;
	public int START_EV_KEYPAD_8;
	public int END_EV_KEYPAD_8;
	public int START_EV_KEYPAD_9;
	public int END_EV_KEYPAD_9;
	// Batteries
	public int START_EV_BAD_BATTERY;
	/**
	 * One slot each for battery fault and periodic check.
	 */
	public int END_EV_BAD_BATTERY;
	public int START_EV_PERIODIC_CHECK;
	public int END_EV_PERIODIC_CHECK;
	// Remaining
	public int START_EV_BAD_COMM;
	/**
	 * Sized as the phonebook entries plus localPanel.SEC_SIAIP_RECEIVERS_LEN.
	 */
	public int END_EV_BAD_COMM;
	public int START_EV_SHUTDOWN;
	public int END_EV_SHUTDOWN;
	public int START_EV_SYSTEM_RESET;
	public int END_EV_SYSTEM_RESET;
	// Schedulers
	public int START_EV_TIMER_PROG_ORARIO;
	/**
	 * One slot per scheduler timer of this panel.
	 */
	public int END_EV_TIMER_PROG_ORARIO;
	// Codes
	public int START_EV_RICONOSCIUTO_CODICE;
	/**
	 * Codes come first, then keys, in the same range: an offset below Lares.SEC_MAX_CODES_LEN is a
	 * code.
	 */
	public int END_EV_RICONOSCIUTO_CODICE;
	// Caller Names
	public int START_EV_RICONOSCIUTO_CHIAMANTE;
	public int END_EV_RICONOSCIUTO_CHIAMANTE;
	public int START_EV_BAD_CODE;
	public int END_EV_BAD_CODE;
	// Pin Violate
	public int START_EV_PIN_VIOLATO;
	public int END_EV_PIN_VIOLATO;
	// Readers
	public int START_EV_LETTORE_VERDE;
	/**
	 * Twenty slots per reader colour; the same offset means the same reader in all five colour
	 * ranges.
	 */
	public int END_EV_LETTORE_VERDE;
	public int START_EV_LETTORE_ROSSO;
	public int END_EV_LETTORE_ROSSO;
	public int START_EV_LETTORE_BIANCO;
	public int END_EV_LETTORE_BIANCO;
	public int START_EV_LETTORE_BLU;
	public int END_EV_LETTORE_BLU;
	public int START_EV_LETTORE_GIALLO;
	public int END_EV_LETTORE_GIALLO;
	// Imago and siren battery
	public int START_EV_FREDDO_IMAGO;
	/**
	 * The six temperature ranges have twenty slots each, and the siren-battery range has one.
	 */
	public int END_EV_FREDDO_IMAGO;
	public int START_EV_TEMP_OK_IMAGO;
	public int END_EV_TEMP_OK_IMAGO;
	public int START_EV_CALDO_IMAGO;
	public int END_EV_CALDO_IMAGO;
	public int START_EV_FREDDO_RADIUS;
	public int END_EV_FREDDO_RADIUS;
	public int START_EV_TEMP_OK_RADIUS;
	public int END_EV_TEMP_OK_RADIUS;
	public int START_EV_CALDO_RADIUS;
	public int END_EV_CALDO_RADIUS;
	public int START_EV_BAD_BATTERY_SIRENA;
	public int END_EV_BAD_BATTERY_SIRENA;
	/**
	 * Total number of event indices, equal to END_EV_BAD_BATTERY_SIRENA; getFilteredSections loops
	 * up to it and getTotalEvents returns it.
	 */
	public int LEN_TOTAL_EVENTS;

	/**
	 * indici globali relativi agli eventi 
	 * rispetto alla base diventano loro offset-1
	 */

	public static int _EV_ALLARME_ZONA = 0;
	/**
	 * With _EV_ALLARME_ZONA at 0, the five zone types are 0 to 4, so their log codes are 0/1,
	 * 10/11, 20/21, 30/31 and 40/41.
	 */
	public static int _EV_MASK_ZONA = _EV_ALLARME_ZONA+1;
	public static int _EV_TAMPER_ZONA = _EV_MASK_ZONA+1;
	public static int _EV_RT_ALL_ZONA = _EV_TAMPER_ZONA+1;
	public static int _EV_ESCL_ZONA 	 = _EV_RT_ALL_ZONA+1;
	/**
	 * From here to _EV_START_COMM the chain simply continues, so _EV_TIMER_GENERICO is 5 and
	 * _EV_ARM_CHANGE is 6, giving log codes 50/51 and 60/61.
	 */
	// event codes for timer
	public static int _EV_TIMER_GENERICO = _EV_ESCL_ZONA+1;
	public static int _EV_ARM_CHANGE = _EV_TIMER_GENERICO+1;
	/**
	 * _EV_LOST_PERIF is 7, which generateGenerator tests after excluding 6, so its single branch
	 * covers only type 7.
	 */
	public static int _EV_LOST_PERIF = _EV_ARM_CHANGE+1;
	// panel active tamper
	public static int _EV_PANEL_TAMPER = _EV_LOST_PERIF+1;
	// peripheral active tamper
	public static int _EV_PERIF_TAMPER = _EV_PANEL_TAMPER+1;
	// power failure
	public static int _EV_NO_MAINS = _EV_PERIF_TAMPER+1;
	// low battery
	public static int _EV_LOW_BATTERY = _EV_NO_MAINS+1;
	/**
	 * _EV_NO_ETHERNET is 12 and _EV_NO_GSM 14, so generateGenerator's single test evt <=
	 * _EV_NO_GSM covers types 10 to 14 once 9 has been excluded.
	 */
	public static int _EV_NO_ETHERNET = _EV_LOW_BATTERY+1;
	public static int _EV_NO_PSTN = _EV_NO_ETHERNET+1;
	public static int _EV_NO_GSM = _EV_NO_PSTN+1;
	/**
	 * Start and end of maintenance are the *10 and *10+1 codes of the same index.
	 */
	// events from system and areas
	public static int _EV_MANUTENZIONE_SYS = _EV_NO_GSM+1;
	/**
	 * _EV_MANUTENZIONE_AREA is 16, the type generateGenerator reads as a partition.
	 */
	public static int _EV_MANUTENZIONE_AREA = _EV_MANUTENZIONE_SYS+1;
	// tamper programmable output
	public static int _EV_TAMPER_USCITA_CONTROLLATA = _EV_MANUTENZIONE_AREA+1;
	// fuse warning events
	public static int _EV_WARN_FUSE = _EV_TAMPER_USCITA_CONTROLLATA+1;
	/**
	 * The enabled and disabled halves are the *10 and *10+1 codes of the same index.
	 */
	// User enabled/disabled remote assistance GPRS
	public static int _EV_REMOTE_ASSISTANCE_GPRS_USER = _EV_WARN_FUSE+1;
	// User enabled/disabled remote assistance PSTN
	public static int _EV_REMOTE_ASSISTANCE_PSTN_USER = _EV_REMOTE_ASSISTANCE_GPRS_USER+1;
	// Events from SIA IP supervision
	public static int _EV_SIAIP_CSR_SUPERVISION_FAIL = _EV_REMOTE_ASSISTANCE_PSTN_USER+1;
	/**
	 * These timers each log a start at *10 and an end at *10+1.
	 */
	// timer
	public static int _EV_TIMER_PREALLARME = _EV_SIAIP_CSR_SUPERVISION_FAIL+1;
	/**
	 * The partition timers run from 22 (_EV_TIMER_PREALLARME) to 26 (_EV_TIMER_PATROL), with
	 * _EV_START_COMM at 27.
	 */
	public static int _EV_TIMER_EXIT = _EV_TIMER_PREALLARME+1;
	public static int _EV_TIMER_PREAVVISO = _EV_TIMER_EXIT+1;
	public static int _EV_TIMER_CHIME = _EV_TIMER_PREAVVISO+1;
	public static int _EV_TIMER_PATROL = _EV_TIMER_CHIME+1;
	public static int _EV_START_COMM = _EV_TIMER_PATROL+1;
	/**
	 * 28, used by associateVocalMessages as the origin of its one-shot table offsets.
	 */
	public static int FIRST_ONE_SHOT_EVENT = _EV_START_COMM+1;

	/**
	 * The chain restarts at FIRST_ONE_SHOT_EVENT rather than following _EV_START_COMM. That value
	 * must stay above _EV_START_COMM, or the log codes collide and the earlier branch in
	 * getLogDescription wins.
	 */
	// event codes for indefinite timers (without start & stop)
	public static int _EV_TIMER_NEGLIGENZA = FIRST_ONE_SHOT_EVENT;
	/**
	 * One-shot events have no stop half. Only their *10 code is mapped, so most *10+1 codes from
	 * here on reach the fallback text.
	 */
	// partition events
	public static int _EV_ALLARME_PART = _EV_TIMER_NEGLIGENZA+1;
	/**
	 * _EV_ALLARME_PART is 29, _EV_TAMPER_PART 30 and _EV_MASK_PART 31; generateGenerator reads all
	 * three as partitions.
	 */
	public static int _EV_TAMPER_PART = _EV_ALLARME_PART+1;
	public static int _EV_MASK_PART = _EV_TAMPER_PART+1;
	/**
	 * _EV_KEYPAD_0 is 32 and _EV_KEYPAD_9 is 41, ten consecutive types for the ten key digits.
	 */
	public static int _EV_KEYPAD_0 = _EV_MASK_PART+1;
	public static int _EV_KEYPAD_1 = _EV_KEYPAD_0+1;
	public static int _EV_KEYPAD_2 = _EV_KEYPAD_1+1;
	public static int _EV_KEYPAD_3 = _EV_KEYPAD_2+1;
	public static int _EV_KEYPAD_4 = _EV_KEYPAD_3+1;
	public static int _EV_KEYPAD_5 = _EV_KEYPAD_4+1;
	public static int _EV_KEYPAD_6 = _EV_KEYPAD_5+1;
	public static int _EV_KEYPAD_7 = _EV_KEYPAD_6+1;
	public static int _EV_KEYPAD_8 = _EV_KEYPAD_7+1;
	public static int _EV_KEYPAD_9 = _EV_KEYPAD_8+1;
	/**
	 * Unlike its one-shot neighbours, this index maps both a fault (*10) and a restore (*10+1).
	 */
	// System battery fault
	public static int _EV_BAD_BATTERY = _EV_KEYPAD_9+1;
	// communication periodic test
	public static int _EV_PERIODIC_CHECK = _EV_BAD_BATTERY+1;
	// communication failed
	public static int _EV_BAD_COMM = _EV_PERIODIC_CHECK+1;
	// shutdown centrale
	public static int _EV_SHUTDOWN = _EV_BAD_COMM+1;
	// reset del sistema
	public static int _EV_SYSTEM_RESET = _EV_SHUTDOWN+1;
	/**
	 * Matched in getLogDescription by event/10, so all ten codes from index*10 to index*10+9 give
	 * the same text; index 7 would cover 70 to 79.
	 */
	// timer programmatore orario
	public static int _EV_TIMER_PROG_ORARIO = _EV_SYSTEM_RESET+1;
	// riconoscimento codice
	public static int _EV_RICON_CODICE = _EV_TIMER_PROG_ORARIO+1;
	public static int _EV_RICON_CHIAMANTE = _EV_RICON_CODICE+1;
	/**
	 * _EV_BAD_CODE is 50 and _EV_PIN_VIOLATO 51; the reader colours follow at 52 to 56.
	 */
	public static int _EV_BAD_CODE = _EV_RICON_CHIAMANTE+1;
	public static int _EV_PIN_VIOLATO = _EV_BAD_CODE+1;
	public static int _EV_LETTORE_VERDE = _EV_PIN_VIOLATO+1;
	public static int _EV_LETTORE_ROSSO = _EV_LETTORE_VERDE+1;
	public static int _EV_LETTORE_BIANCO = _EV_LETTORE_ROSSO+1;
	public static int _EV_LETTORE_BLU = _EV_LETTORE_BIANCO+1;
	public static int _EV_LETTORE_GIALLO = _EV_LETTORE_BLU+1;
	/**
	 * The temperature types take 57 to 62, and _EV_BAD_BATTERY_SIRENA ends the programmable block
	 * at 63.
	 */
	public static int _EV_FREDDO_IMAGO=_EV_LETTORE_GIALLO+1;
	public static int _EV_TEMP_OK_IMAGO=_EV_FREDDO_IMAGO+1;
	public static int _EV_CALDO_IMAGO=_EV_TEMP_OK_IMAGO+1;
	public static int _EV_FREDDO_RADIUS=_EV_CALDO_IMAGO+1;
	public static int _EV_TEMP_OK_RADIUS=_EV_FREDDO_RADIUS+1;
	public static int _EV_CALDO_RADIUS=_EV_TEMP_OK_RADIUS+1;
	public static int _EV_BAD_BATTERY_SIRENA=_EV_CALDO_RADIUS+1;

	/**
	 * 64, one past the last programmable type; getMaxEvProgrammabili returns it, and the internal
	 * codes below start from exactly this value.
	 */
	public static int _MAX_EVT_PROGAMMABILI= _EV_BAD_BATTERY_SIRENA+1;

	/**
	 * codici interni per allarmi utente locali al pannello
	 * NON CAMBIARE MAI I VALORI O LE ETICHETTE
	 */
	public static int _EV_INTERNAL_INGRESSO_MENU = _MAX_EVT_PROGAMMABILI;
	/**
	 * The internal codes continue the chain from 64, so _EV_INTERNAL_INGRESSO_MENU gives log code
	 * 640 and _EV_INTERNAL_INIZIO_PROG 650.
	 */
	public static int _EV_INTERNAL_INIZIO_PROG = _EV_INTERNAL_INGRESSO_MENU+1;
	public static int _EV_INTERNAL_RICH_INS_DISEN = _EV_INTERNAL_INIZIO_PROG +1; 
	public static int _EV_INTERNAL_RICH_INS_HARD = _EV_INTERNAL_RICH_INS_DISEN+1;
	public static int _EV_INTERNAL_ARM_REFUSED = _EV_INTERNAL_RICH_INS_HARD+1;
	public static int _EV_INTERNAL_ARM_REQ = _EV_INTERNAL_ARM_REFUSED+1;
	public static int _EV_INTERNAL_FINE_CICLO = _EV_INTERNAL_ARM_REQ+1;
	public static int _EV_INTERNAL_PART_RESET = _EV_INTERNAL_FINE_CICLO+1;
	/**
	 * _EV_INTERNAL_ALLARME_ZONA is 72; getLogDescription has no branch for 720, so it falls back
	 * to the bracketed text.
	 */
	public static int _EV_INTERNAL_ALLARME_ZONA = _EV_INTERNAL_PART_RESET+1;
	public static int _EV_INTERNAL_RT_ALL_ZONA = _EV_INTERNAL_ALLARME_ZONA+1;
	public static int _EV_INTERNAL_MASK_ZONA = _EV_INTERNAL_RT_ALL_ZONA+1;
	public static int _EV_INTERNAL_CORTO_ZONA = _EV_INTERNAL_MASK_ZONA+1;
	public static int _EV_INTERNAL_TAMPER_ZONA = _EV_INTERNAL_CORTO_ZONA+1;
	public static int _EV_INTERNAL_RIPR_ZONA = _EV_INTERNAL_TAMPER_ZONA+1;

    public static int _EV_INTERNAL_INATTIVITA_ZONA = Events._EV_INTERNAL_RIPR_ZONA + 1;
    public static int _EV_INTERNAL_KEEP_ALIVE = Events._EV_INTERNAL_INATTIVITA_ZONA + 1;
    /**
     * _EV_INTERNAL_SHUTDOWN is 80, and code 800 shows the same SPEGNIMENTOCENTRALE text as the
     * programmable shutdown code 450.
     */
    public static int _EV_INTERNAL_SHUTDOWN  = Events._EV_INTERNAL_KEEP_ALIVE + 1;
    public static int _EV_INTERNAL_AND_GROUP_TIMER = Events._EV_INTERNAL_SHUTDOWN + 1;

    // per acknowledge inserimento dall'inseritore
    public static int _EV_INTERNAL_ACK_ARM_ZONA = Events._EV_INTERNAL_AND_GROUP_TIMER + 1; 
    public static int _EV_INTERNAL_ACK_SET_USCITA = Events._EV_INTERNAL_ACK_ARM_ZONA + 1;

    public static int _EV_INTERNAL_ACK_ZONA_TIMEOUT = Events._EV_INTERNAL_ACK_SET_USCITA + 1;
    public static int _EV_INTERNAL_ACK_OUT_TIMEOUT = Events._EV_INTERNAL_ACK_ZONA_TIMEOUT + 1;

    /**
     * _EV_INTERNAL_STOP_ALLARMI is 86 and _EV_INTERNAL_START_ALLARMI 87, so codes 860 and 870 map
     * to STOPALLARMI and RIPRISTINOSTOPALLARMI.
     */
    public static int _EV_INTERNAL_STOP_ALLARMI = Events._EV_INTERNAL_ACK_OUT_TIMEOUT + 1;
    public static int _EV_INTERNAL_START_ALLARMI   = Events._EV_INTERNAL_STOP_ALLARMI + 1;
    
    /**
     * _EV_INTERNAL_SET_USCITA is 88, so code 880 maps to SETUSCITADAREMOTO.
     */
    public static int _EV_INTERNAL_SET_USCITA   = Events._EV_INTERNAL_START_ALLARMI + 1;
    public static int _EV_INTERNAL_TIMER_OUTPUT = Events._EV_INTERNAL_SET_USCITA + 1;
    public static int _EV_INTERNAL_SEND_WARN_BUS = Events._EV_INTERNAL_TIMER_OUTPUT + 1;

    public static int _EV_INTERNAL_MEMORIA_ALLARMI = Events._EV_INTERNAL_SEND_WARN_BUS + 1;
    public static int _EV_INTERNAL_MEMORIA_SABOTAGGIO = Events._EV_INTERNAL_MEMORIA_ALLARMI + 1;
    public static int _EV_INTERNAL_RICARICA_DATI = Events._EV_INTERNAL_MEMORIA_SABOTAGGIO + 1;
    
    /**
     * 94, the highest type generateGenerator resolves; anything above falls to its final empty
     * string.
     */
    public static int _EV_INTERNAL_RESET_ALLARMI = Events._EV_INTERNAL_RICARICA_DATI + 1;
    public static int _EV_INTERNAL_AGGIORNA_PRIMA_RIGA = Events._EV_INTERNAL_RESET_ALLARMI + 1;

    // numero beep tastiera    
    public static int _EV_INTERNAL_ACK_KEYPAD_SOUND = Events._EV_INTERNAL_AGGIORNA_PRIMA_RIGA + 1; 
    public static int _EV_INTERNAL_KEYPAD_SOUND_TIMEOUT = Events._EV_INTERNAL_ACK_KEYPAD_SOUND + 1;

    /**
     * Types 98 to 101 map codes 980, 990, 1000 and 1010 to an empty description rather than the
     * fallback text.
     */
    public static int _EV_INTERNAL_SHIFT_INS = Events._EV_INTERNAL_KEYPAD_SOUND_TIMEOUT + 1;
    public static int _EV_INTERNAL_ABIL_AUTO_INS = Events._EV_INTERNAL_SHIFT_INS + 1;
    public static int _EV_INTERNAL_RESET_FLASH_STATUS_SYSTEM = Events._EV_INTERNAL_ABIL_AUTO_INS + 1;
    
    public static int _EV_INTERNAL_PERS_PERIF = Events._EV_INTERNAL_RESET_FLASH_STATUS_SYSTEM + 1;
    
    /**
     * 102 to 106: each of these maps both its *10 and its *10+1 code, e.g. 1020 and 1021 for the
     * web-server upload.
     */
    public static int _EV_INTERNAL_UPLOAD_WEBSERVER = Events._EV_INTERNAL_PERS_PERIF + 1;
    public static int _EV_INTERNAL_REMOTE_ASSISTANCE_GPRS = Events._EV_INTERNAL_UPLOAD_WEBSERVER + 1;
    public static int _EV_INTERNAL_REMOTE_ASSISTANCE_PSTN = Events._EV_INTERNAL_REMOTE_ASSISTANCE_GPRS + 1;
    public static int _EV_INTERNAL_REMOTE_ASSISTANCE_ETH_USER = Events._EV_INTERNAL_REMOTE_ASSISTANCE_PSTN + 1;
    public static int _EV_INTERNAL_REMOTE_ASSISTANCE_ETH = Events._EV_INTERNAL_REMOTE_ASSISTANCE_ETH_USER + 1;
    
    /**
     * 107 maps 1070 and 1071; 108 and 109 map only 1080 and 1090.
     */
    public static int _EV_INTERNAL_WEBSERVER_AUTH_ACCESS = Events._EV_INTERNAL_REMOTE_ASSISTANCE_ETH + 1;
    public static int _EV_INTERNAL_WEBSERVER_END_USER_SESSION = Events._EV_INTERNAL_WEBSERVER_AUTH_ACCESS + 1;
    public static int _EV_INTERNAL_WEBSERVER_NO_USER_SESSION = Events._EV_INTERNAL_WEBSERVER_END_USER_SESSION + 1;
    
    public static int _EV_INTERNAL_NO_MAINS_ISTANTANEO = Events._EV_INTERNAL_WEBSERVER_NO_USER_SESSION + 1;
    public static int _EV_INTERNAL_SET_DATAORA = Events._EV_INTERNAL_NO_MAINS_ISTANTANEO + 1;
    /**
     * 112, one past _EV_INTERNAL_SET_DATAORA (111, code 1110).
     */
    public static int _EV_LAST_EVENT = Events._EV_INTERNAL_SET_DATAORA + 1;
    
    private ResourceBundle names;
    
    /**
     * Kinds of reaction an event can trigger.
     */
    public enum EVENT_ACTIONS{
        OUTPUTS,
        COMMUNICATIONS,
        TIMERS,
        ARM_CHANGES,
        RESETS,
        LOG
    }
    
  
    /**
     * Ignores evNumber and builds a new array holding all six actions in declaration order on
     * every call, so a caller may change the returned array freely.
     */
    public EVENT_ACTIONS [] getActionsForEvent(int evNumber){
        
        return new EVENT_ACTIONS[]{EVENT_ACTIONS.OUTPUTS, EVENT_ACTIONS.COMMUNICATIONS, EVENT_ACTIONS.TIMERS, EVENT_ACTIONS.ARM_CHANGES, EVENT_ACTIONS.RESETS, EVENT_ACTIONS.LOG};
    }
         
           
    /**
     * Order matters here: initConstants reads localPanel's instance sizes, so the panel must be
     * stored first. After construction every START_/END_ bound is fixed for this panel.
     */
    public Events(Lares panel){
                
        localPanel = panel;
        // NbBundle.getBundle(Events.class) loads the Bundle resource of this class's package and
        // throws MissingResourceException if none exists.
        names = NbBundle.getBundle( Events.class );        
        initConstants();
     
    }
      
    /**
     * Fills the per-record fields from one logger section. logEvent has to be stored before the
     * three helpers read it, and generateGenerator also sets mean as a side effect. Each call
     * overwrites the previous record, so read the getters before describing the next one.
     */
    public void generateLogStats(GeneralSection logEventI){
    
        logEvent = logEventI;        
        generateTimeStamp();        
        description = generateEventDescription();        
        generator = generateGenerator();        
    }
    
    /**
     * Results of the latest generateLogStats call, null before the first one; timeStamp is date
     * and time joined with a space.
     */
    protected String timeStamp;
    protected String date;
    protected String time;
    protected String description;
    protected String type;
    protected String generator;
    protected String mean; 
    // EVENTS-------------------------------------------------------------------//
    // General section
    protected GeneralSection logEvent;
    
    
    /**
     * Returns 64, the number of programmable types from _EV_ALLARME_ZONA to _EV_BAD_BATTERY_SIRENA
     * inclusive.
     */
    public int getMaxEvProgrammabili(){
            return _MAX_EVT_PROGAMMABILI;    
    }

    /**
     * Reads the record's logger timestamp and writes three formatted strings from the same
     * Calendar fields, so date and time always agree with timeStamp.
     */
    private void generateTimeStamp() {
        
        // The logger value is in seconds, and multiplying by 1000 gives the milliseconds Date
        // expects. The cast needs a Long value; anything else throws ClassCastException out of
        // generateLogStats.
        long ts = (Long)logEvent.getSubSection(Lares.SUB_LOGGER_TIMESTAMP).getValue() * 1000;
        Date d = new Date(ts);
        // The zone is fixed at GMT+00:00, so the fields are read in UTC whatever the machine's
        // default zone; the locale does not change the day, month, year or time values used.
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"), Locale.getDefault());
        
        c.setTime(d);
        
        // Layout is day/month/year hour:minute.second, with a dot before the seconds. Calendar
        // months start at 0, hence the +1. Example: timestamp 0 gives day 1, month 1, year 1970
        // and all time fields 0.
        timeStamp = CommonLib.padLeft(String.valueOf(c.get(Calendar.DAY_OF_MONTH)),2,'0') 
                + "/" + CommonLib.padLeft(String.valueOf(c.get(Calendar.MONTH) + 1),2,'0')
                + "/" + String.valueOf(c.get(Calendar.YEAR)) 
                + " " + CommonLib.padLeft(String.valueOf(c.get(Calendar.HOUR_OF_DAY)),2,'0')
                + ":" + CommonLib.padLeft(String.valueOf(c.get(Calendar.MINUTE)),2,'0')
                + "." + CommonLib.padLeft(String.valueOf(c.get(Calendar.SECOND)),2,'0');
        
        
        // Same fields as the date half of timeStamp.
        date = CommonLib.padLeft(String.valueOf(c.get(Calendar.DAY_OF_MONTH)),2,'0') 
                + "/" + CommonLib.padLeft(String.valueOf(c.get(Calendar.MONTH) + 1),2,'0')
                + "/" + String.valueOf(c.get(Calendar.YEAR));
        
        // Same fields as the time half of timeStamp, dot included.
        time = CommonLib.padLeft(String.valueOf(c.get(Calendar.HOUR_OF_DAY)),2,'0')
                + ":" + CommonLib.padLeft(String.valueOf(c.get(Calendar.MINUTE)),2,'0')
                + "." + CommonLib.padLeft(String.valueOf(c.get(Calendar.SECOND)),2,'0');
        
    }

    /**
     * Turns a log code (event type * 10 + subtype) into bundle text by testing exact matches from
     * top to bottom, so the first match wins. Paired types map *10 to the start text and *10+1 to
     * the end text. Example: 61 is _EV_ARM_CHANGE*10+1 and gives DISINSERIMENTO, while 5 has no
     * branch and gives the fallback.
     */
    protected String getLogDescription(int event) {
        // Codes 0 to 41 are the zone types. The restore half uses the shared RIPRISTINO text
        // except exclusion, which pairs ESCLUSIONE with INCLUSIONE. Real-time codes 30 and 31 both
        // show the NON GESTITO text, without the bracketed code the fallback adds.
        if (event == _EV_ALLARME_ZONA*10) { return NbBundle.getMessage(Events.class,"ALLARME"); }
        else if (event ==_EV_ALLARME_ZONA*10+1) { return NbBundle.getMessage(Events.class,"RIPRISTINO");}
        else if (event ==_EV_MASK_ZONA*10) { return NbBundle.getMessage(Events.class,"MASCHERAMENTO");}
        else if (event ==_EV_MASK_ZONA*10+1) { return NbBundle.getMessage(Events.class,"RIPRISTINO");}
        else if (event ==_EV_TAMPER_ZONA*10) { return NbBundle.getMessage(Events.class,"SABOTAGGIO");}
        else if (event ==_EV_TAMPER_ZONA*10+1) { return NbBundle.getMessage(Events.class,"RIPRISTINO");}
        else if (event ==_EV_RT_ALL_ZONA*10) { return NbBundle.getMessage(Events.class,"NON GESTITO");}
        else if (event ==_EV_RT_ALL_ZONA*10+1) { return NbBundle.getMessage(Events.class,"NON GESTITO");}
        else if (event ==_EV_ESCL_ZONA*10) { return NbBundle.getMessage(Events.class,"ESCLUSIONE");}
        else if (event ==_EV_ESCL_ZONA*10+1) { return NbBundle.getMessage(Events.class,"INCLUSIONE");}
        else if (event ==_EV_TIMER_GENERICO*10) { return NbBundle.getMessage(Events.class,"START");}
        else if (event ==_EV_TIMER_GENERICO*10+1) { return NbBundle.getMessage(Events.class,"STOP");}
        else if (event ==_EV_ARM_CHANGE*10) { return NbBundle.getMessage(Events.class,"INSERIMENTO");}
        else if (event ==_EV_ARM_CHANGE*10+1) { return NbBundle.getMessage(Events.class,"DISINSERIMENTO");}
        else if (event ==_EV_LOST_PERIF*10) { return NbBundle.getMessage(Events.class,"SCOMPARSA"); }
        else if (event ==_EV_LOST_PERIF*10+1) { return NbBundle.getMessage(Events.class,"RIPRISTINO"); }
        else if (event ==_EV_PANEL_TAMPER*10) { return NbBundle.getMessage(Events.class,"SABOTAGGIO_CENTRALE"); }
        else if (event ==_EV_PANEL_TAMPER*10+1) { return NbBundle.getMessage(Events.class,"FINE_SABOTAGGIO_CENTRALE"); }
        else if (event ==_EV_PERIF_TAMPER*10) { return NbBundle.getMessage(Events.class,"SABOTAGGIO_PERIFERICA");   }
        else if (event ==_EV_PERIF_TAMPER*10+1) { return NbBundle.getMessage(Events.class,"FINE_SABOTAGGIO_PERIFERICA");   }
        else if (event ==_EV_NO_MAINS*10) { return NbBundle.getMessage(Events.class,"MANCANZA_RETE_ELETTRICA");  }
        else if (event ==_EV_NO_MAINS*10+1) { return NbBundle.getMessage(Events.class,"RIPRISTINO_RETE_ELETTRICA");  }
        else if (event ==_EV_LOW_BATTERY*10) { return NbBundle.getMessage(Events.class,"BATTERIA_BASSA");   }
        else if (event ==_EV_LOW_BATTERY*10+1) { return NbBundle.getMessage(Events.class,"RIPRISTINO_BATTERIA_BASSA");   }
        else if (event ==_EV_NO_ETHERNET*10) { return NbBundle.getMessage(Events.class,"MANCANZA_RETE_ETHERNET"); }
        else if (event ==_EV_NO_ETHERNET*10+1) { return NbBundle.getMessage(Events.class,"RIPRISTINO_RETE_ETHERNET"); }
        else if (event ==_EV_NO_PSTN*10) { return NbBundle.getMessage(Events.class,"MANCANZA_RETE_PSTN"); }
        else if (event ==_EV_NO_PSTN*10+1) { return NbBundle.getMessage(Events.class,"RIPRISTINO_RETE_PSTN"); }
        else if (event ==_EV_NO_GSM*10) { return NbBundle.getMessage(Events.class,"MANCANZA_RETE_GSM");   }
        else if (event ==_EV_NO_GSM*10+1) { return NbBundle.getMessage(Events.class,"RIPRISTINO_RETE_GSM");   }
        else if (event ==_EV_MANUTENZIONE_SYS*10) { return NbBundle.getMessage(Events.class,"INIZIO_MANUTENZIONE_SISTEMA");   }
        else if (event ==_EV_MANUTENZIONE_SYS*10+1) { return NbBundle.getMessage(Events.class,"FINE_MANUTENZIONE_SISTEMA");   }
        else if (event ==_EV_MANUTENZIONE_AREA*10) { return NbBundle.getMessage(Events.class,"INIZIO_MANUTENZIONE_AREA");   }
        else if (event ==_EV_MANUTENZIONE_AREA*10+1) { return NbBundle.getMessage(Events.class,"FINE_MANUTENZIONE_AREA");   }
        else if (event ==_EV_TAMPER_USCITA_CONTROLLATA*10) { return NbBundle.getMessage(Events.class,"SABOTAGGIO_RELE");  }
        else if (event ==_EV_TAMPER_USCITA_CONTROLLATA*10+1) { return NbBundle.getMessage(Events.class,"FINE_SABOTAGGIO_RELE");  }
        else if (event ==_EV_WARN_FUSE*10) { return NbBundle.getMessage(Events.class,"GUASTO_FUSIBILE"); }
        else if (event ==_EV_WARN_FUSE*10+1) { return NbBundle.getMessage(Events.class,"FUSIBILE_RIPRISTINATO");   }
        else if (event ==_EV_REMOTE_ASSISTANCE_GPRS_USER*10) { return NbBundle.getMessage(Events.class,"REMOTEASSISTANCEGPRSENABLED"); }
        else if (event ==_EV_REMOTE_ASSISTANCE_GPRS_USER*10+1) { return NbBundle.getMessage(Events.class,"REMOTEASSISTANCEGPRSDISABLED"); }
        else if (event ==_EV_REMOTE_ASSISTANCE_PSTN_USER*10) { return NbBundle.getMessage(Events.class,"REMOTEASSISTANCEPSTNENABLED"); }
        else if (event ==_EV_REMOTE_ASSISTANCE_PSTN_USER*10+1) { return NbBundle.getMessage(Events.class,"REMOTEASSISTANCEPSTNDISABLED"); }
        else if (event ==_EV_SIAIP_CSR_SUPERVISION_FAIL*10) { return NbBundle.getMessage(Events.class,"SIAIPSUPERVISIONFAIL"); }
        else if (event ==_EV_SIAIP_CSR_SUPERVISION_FAIL*10+1) { return NbBundle.getMessage(Events.class,"SIAIPSUPERVISIONRESTORE"); }
        else if (event ==_EV_TIMER_PREALLARME*10) { return NbBundle.getMessage(Events.class,"INIZIO_TEMPO_DI_INGRESSO");   }
        else if (event ==_EV_TIMER_PREALLARME*10+1) { return NbBundle.getMessage(Events.class,"FINE_TEMPO_DI_INGRESSO");   }
        else if (event ==_EV_TIMER_EXIT*10) { return NbBundle.getMessage(Events.class,"INIZIO_TEMPO_DI_USCITA");   }
        else if (event ==_EV_TIMER_EXIT*10+1) { return NbBundle.getMessage(Events.class,"FINE_TEMPO_DI_USCITA");    }
        else if (event ==_EV_TIMER_PREAVVISO*10) { return NbBundle.getMessage(Events.class,"INIZIO_TEMPO_DI_PREAVVISO");   }
        else if (event ==_EV_TIMER_PREAVVISO*10+1) { return  NbBundle.getMessage(Events.class,"FINE_TEMPO_DI_PREAVVISO");   }
        else if (event ==_EV_TIMER_CHIME*10) { return  NbBundle.getMessage(Events.class,"INIZIO_CAMPANELLO");   }
        else if (event ==_EV_TIMER_CHIME*10+1) { return  NbBundle.getMessage(Events.class,"FINE_CAMPANELLO");   }
        else if (event ==_EV_TIMER_PATROL*10) { return  NbBundle.getMessage(Events.class,"INIZIO_TEMPO_DI_RONDA");   }
        else if (event ==_EV_TIMER_PATROL*10+1) { return  NbBundle.getMessage(Events.class,"FINE_TEMPO_DI_RONDA");   }
        else if (event ==_EV_START_COMM*10) { return  NbBundle.getMessage(Events.class,"INIZIO_COMUNICAZIONE");    }
        else if (event ==_EV_START_COMM*10+1) { return  NbBundle.getMessage(Events.class,"FINE_COMUNICAZIONE"); }
        else if (event ==_EV_TIMER_NEGLIGENZA*10) { return  NbBundle.getMessage(Events.class,"NEGLIGENZA");   }
        else if (event ==_EV_ALLARME_PART*10) { return  NbBundle.getMessage(Events.class,"ALLARME");   }
        else if (event ==_EV_TAMPER_PART*10) { return  NbBundle.getMessage(Events.class,"SABOTAGGIO");    }
        else if (event ==_EV_MASK_PART*10) { return  NbBundle.getMessage(Events.class,"MASCHERAMENTO");   }
        else if (event ==_EV_KEYPAD_0*10) { return  NbBundle.getMessage(Events.class,"TASTO0");   }
        else if (event ==_EV_KEYPAD_1*10) { return  NbBundle.getMessage(Events.class,"TASTO1");    }
        else if (event ==_EV_KEYPAD_2*10) { return  NbBundle.getMessage(Events.class,"TASTO2");   }
        else if (event ==_EV_KEYPAD_3*10) { return  NbBundle.getMessage(Events.class,"TASTO3");   }
        else if (event ==_EV_KEYPAD_4*10) { return  NbBundle.getMessage(Events.class,"TASTO4");    }
        else if (event ==_EV_KEYPAD_5*10) { return  NbBundle.getMessage(Events.class,"TASTO5");   }
        else if (event ==_EV_KEYPAD_6*10) { return  NbBundle.getMessage(Events.class,"TASTO6");   }
        else if (event ==_EV_KEYPAD_7*10) { return  NbBundle.getMessage(Events.class,"TASTO7");    }
        else if (event ==_EV_KEYPAD_8*10) { return  NbBundle.getMessage(Events.class,"TASTO8");   }
        else if (event ==_EV_KEYPAD_9*10) { return  NbBundle.getMessage(Events.class,"TASTO9");   }
        else if (event ==_EV_BAD_BATTERY*10) { return  NbBundle.getMessage(Events.class,"BATTERIAGUASTA");    }
        else if (event ==_EV_BAD_BATTERY*10+1) { return  NbBundle.getMessage(Events.class,"RIPRISTINOBATTERIAGUASTA");    }
        else if (event ==_EV_PERIODIC_CHECK*10) { return  NbBundle.getMessage(Events.class,"TESTPERIODICO");   }
        else if (event ==_EV_BAD_COMM*10) { return  NbBundle.getMessage(Events.class,"COMUNICAZIONEFALLITA");   }
        else if (event ==_EV_SHUTDOWN*10) { return  NbBundle.getMessage(Events.class,"SPEGNIMENTOCENTRALE");	}
        else if (event ==_EV_SYSTEM_RESET*10) { return  NbBundle.getMessage(Events.class,"RESETDELSISTEMA");  }
        else if (event/10 == _EV_TIMER_PROG_ORARIO) { return  NbBundle.getMessage(Events.class,"TIMERDELPROGRAMMATOREORARIO");  }
        else if (event ==_EV_RICON_CODICE*10) { return  NbBundle.getMessage(Events.class,"RICONOSCIUTOCODICE");   }
        else if (event ==_EV_RICON_CHIAMANTE*10) { return  NbBundle.getMessage(Events.class,"RICONOSCIUTOCHIAMANTE");   }
        else if (event ==_EV_BAD_CODE*10) { return  NbBundle.getMessage(Events.class,"PINERRATO");   }
        else if (event ==_EV_PIN_VIOLATO*10) { return  NbBundle.getMessage(Events.class,"PINVIOLATO");  }
        else if (event ==_EV_LETTORE_VERDE*10) { return  NbBundle.getMessage(Events.class,"LEDVERDE");   }
        else if (event ==_EV_LETTORE_ROSSO*10) { return  NbBundle.getMessage(Events.class,"LEDROSSO");   }
        else if (event ==_EV_LETTORE_BIANCO*10) { return  NbBundle.getMessage(Events.class,"LEDBIANCO");   }
        else if (event ==_EV_LETTORE_BLU*10) { return  NbBundle.getMessage(Events.class,"LEDBLU");    }
        else if (event ==_EV_LETTORE_GIALLO*10) { return  NbBundle.getMessage(Events.class,"LEDGIALLO");  }
        else if (event ==_EV_FREDDO_IMAGO*10) { return  NbBundle.getMessage(Events.class,"FREDDOIMAGO");   }
        else if (event ==_EV_TEMP_OK_IMAGO*10) { return  NbBundle.getMessage(Events.class,"TEMPOKIMAGO");  }
        else if (event ==_EV_CALDO_IMAGO*10) { return  NbBundle.getMessage(Events.class,"CALDOIMAGO");    }
        else if (event ==_EV_FREDDO_RADIUS*10) { return  NbBundle.getMessage(Events.class,"FREDDORADIUS");  }
        else if (event ==_EV_TEMP_OK_RADIUS*10) { return  NbBundle.getMessage(Events.class,"TEMPOKRADIUS");   }
        else if (event ==_EV_CALDO_RADIUS*10) { return  NbBundle.getMessage(Events.class,"CALDORADIUS"); }
        // the whole family of siren battery events: even codes are faults, odd codes restores
        else if (event/10 == _EV_BAD_BATTERY_SIRENA) {
            // Code 630 gives the fault text and 631 the restore. Because the test uses event/10,
            // subtypes 2 to 9 land here as well and follow the same split, e.g. 635 is a restore.
            if(event%2==0)
                return NbBundle.getMessage(Events.class,"BADBATTERYSIRENA");
            else
            return NbBundle.getMessage(Events.class,"BADBATTERYSIRENARESTORED");
        }

        else if (event ==_EV_INTERNAL_INGRESSO_MENU*10) { return  NbBundle.getMessage(Events.class,"INGTRESSOMENUUTENTE");    }
        else if (event ==_EV_INTERNAL_INIZIO_PROG*10) { return  NbBundle.getMessage(Events.class,"INIZIOPROGRAMMAZIONE");   }
        else if (event ==_EV_INTERNAL_SHUTDOWN*10) { return  NbBundle.getMessage(Events.class,"SPEGNIMENTOCENTRALE");    }
        else if (event ==_EV_INTERNAL_SET_USCITA*10) { return  NbBundle.getMessage(Events.class,"SETUSCITADAREMOTO");   }
        else if (event ==_EV_INTERNAL_STOP_ALLARMI*10) { return  NbBundle.getMessage(Events.class,"STOPALLARMI");    }
        else if (event ==_EV_INTERNAL_START_ALLARMI*10) { return  NbBundle.getMessage(Events.class,"RIPRISTINOSTOPALLARMI");    }
        else if (event ==_EV_INTERNAL_RESET_ALLARMI*10) { return  NbBundle.getMessage(Events.class,"RESETALLARMI");  }

        else if (event ==_EV_INTERNAL_SHIFT_INS*10) { return "";  }
        else if (event ==_EV_INTERNAL_ABIL_AUTO_INS*10) { return "";  }
        else if (event ==_EV_INTERNAL_RESET_FLASH_STATUS_SYSTEM*10) { return "";  }
        else if (event ==_EV_INTERNAL_PERS_PERIF*10) { return "";   }

        else if (event ==_EV_INTERNAL_UPLOAD_WEBSERVER*10) { return  NbBundle.getMessage(Events.class,"UPLOADWEBSERVER");  }
        else if (event ==_EV_INTERNAL_UPLOAD_WEBSERVER*10+1) { return  NbBundle.getMessage(Events.class,"FINISHUPLOADWEBSERVER");    }
        else if (event ==_EV_INTERNAL_REMOTE_ASSISTANCE_GPRS*10) { return  NbBundle.getMessage(Events.class,"REMOTEASSISTANCEGPRS");   }
        else if (event ==_EV_INTERNAL_REMOTE_ASSISTANCE_GPRS*10+1) { return  NbBundle.getMessage(Events.class,"ENDREMOTEASSISTANCEGPRS");   }
        else if (event ==_EV_INTERNAL_REMOTE_ASSISTANCE_PSTN*10) { return  NbBundle.getMessage(Events.class,"REMOTEASSISTANCEPSTN");   }
        else if (event ==_EV_INTERNAL_REMOTE_ASSISTANCE_PSTN*10+1) { return  NbBundle.getMessage(Events.class,"ENDREMOTEASSISTANCEPSTN");   }
        else if (event ==_EV_INTERNAL_REMOTE_ASSISTANCE_ETH_USER*10) { return  NbBundle.getMessage(Events.class,"REMOTEASSISTANCEETHERNETUSER");   }
        else if (event ==_EV_INTERNAL_REMOTE_ASSISTANCE_ETH_USER*10+1) { return  NbBundle.getMessage(Events.class,"ENDREMOTEASSISTANCEETHERNETUSER");   }
        else if (event ==_EV_INTERNAL_REMOTE_ASSISTANCE_ETH*10) { return  NbBundle.getMessage(Events.class,"REMOTEASSISTANCEETHERNET");   }
        else if (event ==_EV_INTERNAL_REMOTE_ASSISTANCE_ETH*10+1) { return  NbBundle.getMessage(Events.class,"ENDREMOTEASSISTANCEETHERNET");   }
        else if (event ==_EV_INTERNAL_WEBSERVER_AUTH_ACCESS*10) { return  NbBundle.getMessage(Events.class,"WEBSERVERACCESS");   }
        else if (event ==_EV_INTERNAL_WEBSERVER_AUTH_ACCESS*10+1) { return  NbBundle.getMessage(Events.class,"ENDWEBSERVERACCESS"); }
        else if (event ==_EV_INTERNAL_WEBSERVER_END_USER_SESSION*10) { return  NbBundle.getMessage(Events.class,"WEBSERVERENDUSERSESSION");  }
        else if (event ==_EV_INTERNAL_WEBSERVER_NO_USER_SESSION*10) { return  NbBundle.getMessage(Events.class,"WEBSERVERUSERSESSIONDENIED");    }
        else if (event ==_EV_INTERNAL_SET_DATAORA*10) { return  NbBundle.getMessage(Events.class,"SETDATAORA"); }
        else {
            // Any unmatched code gives the NON GESTITO bundle text followed by the code in
            // brackets, e.g. " [311]" for a partition alarm logged with subtype 1.
            return NbBundle.getMessage(Events.class, "NON GESTITO") + " [" + String.valueOf(event) + "]";
        }
    }

   // EVENTS-------------------------------------------------------------------//

   private String generateEventDescription()
   {
      // Event id and type must be Integers in the record; any other value type throws
      // ClassCastException.
      int evt = (((Integer)(logEvent.getSubSection(localPanel.SUB_LOGGER_EVENT_ID)).getValue()).intValue());
      int tipo = (((Integer)(logEvent.getSubSection(localPanel.SUB_LOGGER_EVENT_TYPE)).getValue()).intValue());
      // Only the last decimal digit of the type is kept, so the code stays inside the id's block
      // of ten: id 6 with type 11 gives 61, the same as type 1.
      tipo %= 10;
      // Example: id 18 with type 0 gives 180, which getLogDescription maps to GUASTO_FUSIBILE.
      return(getLogDescription(evt*10+tipo));
   }

   /**
    * Names a non-peripheral origin for the mean column: 0 to 3 select a fixed bundle text, and any
    * other value, including a full sixteen-bit mezzo with a high byte set, gives an empty string.
    */
   protected String returnInternalAgent(int index)
   {
      switch (index)
      {
         case 0:
            return(NbBundle.getMessage(Events.class, "CENTRALE"));
         case 1:
            return(NbBundle.getMessage(Events.class, "PC_DA_USP"));
         case 2:
            return(NbBundle.getMessage(Events.class, "PC_DA_IP"));
         case 3:
            return(NbBundle.getMessage(Events.class, "PC_DA_WEB"));
      }
      return("");
   }

   /**
    * Finds who produced the record and, for some types, through which device (mean). Each test evt
    * <= X means "above the previous constant and up to X", because the tests run in ascending type
    * order. Any exception from a table lookup, such as an index out of range, is caught: mean
    * becomes empty and the generator is an empty string.
    */
   protected String generateGenerator()
   {
      int evt,gen,mezzo;

      evt = (((Integer)(logEvent.getSubSection(localPanel.SUB_LOGGER_EVENT_ID)).getValue()).intValue());
      gen = (((Integer)(logEvent.getSubSection(localPanel.SUB_LOGGER_GENERATOR)).getValue()).intValue());
      mezzo = (((Integer)(logEvent.getSubSection(localPanel.SUB_LOGGER_MEAN)).getValue()).intValue());
      // mean starts empty and only some branches fill it, so a record of another type never shows
      // the previous record's mean.
      mean = "";

      try
      {
         // Types 0 to 4: gen is the zone index, used directly.
         if (evt <= _EV_ESCL_ZONA) // in che zona accade o se e' una centrale
         {
            return(localPanel.getZones().getSectionAtIndex(gen).
               getSubSection(localPanel.SUB_ZONES_DESCRIZIONE).toString());
         }
         else
         if (evt <= _EV_TIMER_GENERICO)
         {
            // Type 5: gen indexes the timer-name table, whose sub-section 0 holds the name.
            return(localPanel.getTimersNames().getSectionAtIndex(gen).getSubSection(0).toString());
         }
         else
         if (evt <= _EV_ARM_CHANGE)
         {
            // Type 6: gen is the partition index.
            return(localPanel.getPartitions().getSectionAtIndex(gen).
               getSubSection(localPanel.SUB_PARTITIONS_DESCRIPTION).toString());
         }
         else
         if (evt <= _EV_LOST_PERIF)
         {
            // Type 7: only the low byte names the peripheral, and the record value is one above
            // the map index, e.g. 0x0103 becomes 3 and reads entry 2. A low byte of 0 gives index
            // -1.
            gen &= 0xff;
            return(localPanel.getPeripheralMap().getSectionAtIndex((gen)-1).
               getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString());
         }
         else
         if (evt <= _EV_PANEL_TAMPER)
         {
            // Type 8 has no generator text.
            return("");
         }
         else
         if (evt <= _EV_PERIF_TAMPER)
         {
            // Type 9 uses the same low-byte, minus-one rule as type 7.
            gen &= 0xff;
            return(localPanel.getPeripheralMap().getSectionAtIndex((gen)-1).
               getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString());
         }
         else
         if (evt <= _EV_NO_GSM)
         {
            // Types 10 to 14 all report the panel text.
            return(NbBundle.getMessage(Events.class, "CENTRALE"));
         }
         else
         if (evt <= _EV_MANUTENZIONE_SYS)
         {
            // Type 15: if mezzo's high byte is 0x02, its low byte names a peripheral, one above
            // the map index, so 0x0205 reads entry 4. Any other value goes whole to
            // returnInternalAgent, which only knows 0 to 3.
            if ((mezzo&0xFF00) == 0x200)
            {
               mezzo &= 0xFF;
               mean = localPanel.getPeripheralMap().getSectionAtIndex((mezzo)-1).
                  getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            }
            else mean = returnInternalAgent(mezzo);

            // generators from 32768 up are keys, below are codes
            if (gen >= 32768 && gen <= 32768+localPanel.SEC_KEYS_LEN)
               return(localPanel.getKeys().getSectionAtIndex(gen - 32768).
                  getSubSection(localPanel.SUB_CODES_DESCRIPTION).toString());
            else
            if (gen < localPanel.SEC_CODES_LEN)
            {
               // gen from 32768 up selects key gen-32768, e.g. 32770 is key 2; values below
               // SEC_CODES_LEN are user codes. A gen between SEC_CODES_LEN and 32767 matches
               // neither test and leaves the if without returning.
               return(localPanel.getCodes().getSectionAtIndex(gen).
                  getSubSection(localPanel.SUB_CODES_DESCRIPTION).toString());
            }
         }

         // an unmatched generator falls through to the next event range
         if (evt <= _EV_MANUTENZIONE_AREA)
         {
            // Reached for type 16, and also for type 15 when gen matched neither keys nor codes,
            // since 15 <= 16 as well; gen is then read as a partition index.
            return(localPanel.getPartitions().getSectionAtIndex(gen).
               getSubSection(localPanel.SUB_PARTITIONS_DESCRIPTION).toString());
         }
         else
         if (evt <= _EV_TAMPER_USCITA_CONTROLLATA)
         {
            // Type 17 reports the panel text.
            return(NbBundle.getMessage(Events.class, "CENTRALE"));
         }
         else
         if (evt <= _EV_WARN_FUSE)
         {
            // Type 18: gen 0 to 2 use their own bundle keys; any other gen joins the "FUSIBILE "
            // text with gen+1, so gen 5 ends in 6.
            switch(gen)
            {
                case 0:
                    return(NbBundle.getMessage(Events.class, "FUSIBILE1"));
                case 1:
                    return(NbBundle.getMessage(Events.class, "FUSIBILE2"));
                case 2:
                    return(NbBundle.getMessage(Events.class, "FUSIBILE3"));
                default:
                    return(NbBundle.getMessage(Events.class, "FUSIBILE ")+String.valueOf(gen+1));
            }
         }
         else
         if (evt <= _EV_TIMER_PATROL)
         {
            // Types 19 to 26 (remote assistance, supervision and the five partition timers) all
            // read gen as a partition index.
            return(localPanel.getPartitions().getSectionAtIndex(gen).
               getSubSection(localPanel.SUB_PARTITIONS_DESCRIPTION).toString());
         }
         else
         if (evt <= _EV_START_COMM)
         {
            // Type 27: mean always comes from mezzo's low byte, without the high-byte check used
            // elsewhere. The generator is phonebook entry gen, or empty when gen is not below
            // SEC_RUBRICA_LEN.
            mezzo &= 0xFF;
            mean = localPanel.getPeripheralMap().getSectionAtIndex((mezzo)-1).
               getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();

            if (gen < localPanel.SEC_RUBRICA_LEN)
               return(localPanel.getPhonebook().getSectionAtIndex(gen).
                  getSubSection(localPanel.SUB_RUBRICA_NOME).toString());
            else
               return("");
         }
         else
         if (evt <= _EV_MASK_PART)
         {
            // Types 28 to 31: gen is a partition.
            return(localPanel.getPartitions().getSectionAtIndex(gen).
               getSubSection(localPanel.SUB_PARTITIONS_DESCRIPTION).toString());
         }
         else
         if (evt <= _EV_KEYPAD_9)
         {
            // Types 32 to 41 (keypad keys) use the same mean rule as type 15.
            if ((mezzo&0xFF00) == 0x200)
            {
               mezzo &= 0xFF;
               mean = localPanel.getPeripheralMap().getSectionAtIndex((mezzo)-1).
                  getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            }
            else mean = returnInternalAgent(mezzo);

            // Only sixteen bits count; 65535 means an invalid code and returns CODICENONVALIDO
            // before any table lookup.
            gen &= 0xffff;
            if (gen == 65535)
               return(NbBundle.getMessage(Events.class, "CODICENONVALIDO"));

            if (gen >= 32768 && gen <= 32768+localPanel.SEC_KEYS_LEN)
               return(localPanel.getKeys().getSectionAtIndex(gen - 32768).
                  getSubSection(localPanel.SUB_CODES_DESCRIPTION).toString());
            else
            if (gen < localPanel.SEC_CODES_LEN)
            {
               // A gen outside both ranges leaves this if, and the next test, evt <=
               // _EV_BAD_BATTERY (42), is true for 32 to 41, so the generator becomes the panel
               // text.
               return(localPanel.getCodes().getSectionAtIndex(gen).
                  getSubSection(localPanel.SUB_CODES_DESCRIPTION).toString());
            }
         }

         // Type 42 reports the panel text.
         if (evt <= _EV_BAD_BATTERY)
         {
            return(NbBundle.getMessage(Events.class, "CENTRALE"));
         }
         else
         if (evt <= _EV_PERIODIC_CHECK)
         {
            // Type 43 reports the panel text too.
            return(NbBundle.getMessage(Events.class, "CENTRALE"));
         }
         else
         if (evt <= _EV_BAD_COMM)
         {
            // Type 44: a high byte of 0x01 or 0x04 names a peripheral, and anything else makes the
            // panel the mean. gen is a phonebook entry as for type 27.
            if ((mezzo&0xFF00) == 0x100 || (mezzo&0xFF00) == 0x400)
            {
                mezzo &= 0xFF;
                mean = localPanel.getPeripheralMap().getSectionAtIndex((mezzo)-1).
                  getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            }
            else mean = NbBundle.getMessage(Events.class, "CENTRALE");

            if (gen < localPanel.SEC_RUBRICA_LEN)
               return(localPanel.getPhonebook().getSectionAtIndex(gen).
                  getSubSection(localPanel.SUB_RUBRICA_NOME).toString());
            else
               return("");
         }
         else
         if (evt <= _EV_SYSTEM_RESET)
         {
            // Types 45 and 46 report the panel text.
            return(NbBundle.getMessage(Events.class, "CENTRALE"));
         }
         else
         if (evt <= _EV_TIMER_PROG_ORARIO)
         {
            // Type 47: the mean is always the panel, and the generator joins the "TIMER " text,
            // gen+1 and the PROG_ORARIO text, so gen 0 shows timer 1.
            mean = NbBundle.getMessage(Events.class, "CENTRALE");
            return(NbBundle.getMessage(Events.class, "TIMER ") + String.valueOf(gen+1)+NbBundle.getMessage(Events.class, "PROG_ORARIO"));
         }
         else
         if (evt <= _EV_RICON_CODICE)
         {
            // Type 48: a high byte of 0x02 or 0x08 names a peripheral through the low byte.
            if ((mezzo&0xFF00) == 0x200 || (mezzo&0xFF00) == 0x800)
            {
               mezzo &= 0xFF;
               mean = localPanel.getPeripheralMap().getSectionAtIndex((mezzo)-1).
                  getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            }
            else mean = returnInternalAgent(mezzo);

            // Same sixteen-bit mask and invalid-code test as for the keypad types.
            gen &= 0xffff;
            if (gen == 65535)
               return(NbBundle.getMessage(Events.class, "CODICENONVALIDO"));

            if (gen >= 32768 && gen <= 32768+localPanel.SEC_KEYS_LEN)
               return(localPanel.getKeys().getSectionAtIndex(gen-32768).
                  getSubSection(localPanel.SUB_CODES_DESCRIPTION).toString());
            else
            if (gen < localPanel.SEC_CODES_LEN)
            {
               // An unmatched gen falls to the next test, evt <= _EV_RICON_CHIAMANTE (49), which
               // is true for 48, so gen is then tried as a phonebook entry.
               return(localPanel.getCodes().getSectionAtIndex(gen).
                  getSubSection(localPanel.SUB_CODES_DESCRIPTION).toString());
            }
         }

         // Type 49: gen is a phonebook entry, or the result is empty when gen is out of range.
         if (evt <= _EV_RICON_CHIAMANTE)
         {
            if (gen < localPanel.SEC_RUBRICA_LEN)
               return(localPanel.getPhonebook().getSectionAtIndex(gen).
                  getSubSection(localPanel.SUB_RUBRICA_NOME).toString());
            else
               return("");
         }
         else
         if (evt <= _EV_BAD_CODE)
         {
            // Type 50: same mean test as type 48, but the low byte is taken inline and mezzo
            // itself keeps its high byte.
            if ((mezzo&0xFF00) == 0x200 || (mezzo&0xFF00) == 0x800)
            {
               mean = localPanel.getPeripheralMap().getSectionAtIndex((mezzo&0xFF)-1).
                  getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            }
            else mean = returnInternalAgent(mezzo);

            gen &= 0xffff;
            if (gen == 65535)
               return(NbBundle.getMessage(Events.class, "CODICENONVALIDO"));

            if (gen >= 32768 && gen <= 32768+localPanel.SEC_KEYS_LEN)
               return(localPanel.getKeys().getSectionAtIndex(gen-32768).
                  getSubSection(localPanel.SUB_CODES_DESCRIPTION).toString());
            else
            if (gen < localPanel.SEC_CODES_LEN)
            {
               // An unmatched gen continues into the final branch, since 50 is also <=
               // _EV_INTERNAL_RESET_ALLARMI.
               return(localPanel.getCodes().getSectionAtIndex(gen).
                  getSubSection(localPanel.SUB_CODES_DESCRIPTION).toString());
            }
         }

         // Types 51 to 94, internal ones included: gen's low byte names a peripheral, read at
         // gen-1, and mezzo names the user. A mezzo above SEC_MAX_CODES_LEN is key mezzo-32768;
         // otherwise it is code mezzo.
         if (evt <= _EV_INTERNAL_RESET_ALLARMI)
         {
            gen &= 0xff;
            if (mezzo > localPanel.SEC_MAX_CODES_LEN)
            {
               mean = localPanel.getKeys().getSectionAtIndex(mezzo-32768).
                  getSubSection(localPanel.SUB_CODES_DESCRIPTION).toString();
            }
            else
            {
                mean =localPanel.getCodes().getSectionAtIndex(mezzo).
                   getSubSection(localPanel.SUB_CODES_DESCRIPTION).toString();
            }
            // The peripheral description is the generator, with the same one-above-index rule as
            // type 7.
            return(localPanel.getPeripheralMap().getSectionAtIndex(gen-1).
               getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString());
         }
         else return("");
      }
      catch(Exception e) { mean=""; }
      // Reached only after the catch above, with mean already cleared.
      return("");
   }

   /**
    * These return the values left by the last generateLogStats call, or null before the first
    * call.
    */
   public String getTimeStamp() { return(timeStamp); }
   public String getDate() { return(date); }
   public String getTime() { return(time); }
   public String getDescription() { return(description); }
   public String getGenerator() { return(generator); }
   public String getMean() { return(mean); }
   /**
    * Total event count from initConstants, equal to END_EV_BAD_BATTERY_SIRENA.
    */
   public int getTotalEvents() { return(LEN_TOTAL_EVENTS); }
	/**
	 * Lays out every range in a fixed order, each START set to the previous END; indices in the
	 * panel's event table follow this order, so inserting or resizing a range shifts every later
	 * index. Sizes mix static Lares maxima with localPanel instance values, which is why this runs
	 * per instance.
	 */
	private void initConstants(){
			// Zone z takes offsets 2z and 2z+1 in each of the five zone ranges, so each range is
			// Lares.SEC_MAX_ZONES_LEN*2 long.
			START_EV_ALLARME_ZONA = 0;
			END_EV_ALLARME_ZONA = START_EV_ALLARME_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2 );
			START_EV_MASK_ZONA = END_EV_ALLARME_ZONA;
			END_EV_MASK_ZONA = START_EV_MASK_ZONA+ (Lares.SEC_MAX_ZONES_LEN * 2 );
			START_EV_TAMPER_ZONA = END_EV_MASK_ZONA;
			END_EV_TAMPER_ZONA = START_EV_TAMPER_ZONA+ (Lares.SEC_MAX_ZONES_LEN * 2 );
			START_EV_RT_ALL_ZONA = END_EV_TAMPER_ZONA;
			END_EV_RT_ALL_ZONA = START_EV_RT_ALL_ZONA+ (Lares.SEC_MAX_ZONES_LEN * 2 );
			START_EV_ESCL_ZONA = END_EV_RT_ALL_ZONA;
			END_EV_ESCL_ZONA = START_EV_ESCL_ZONA+ (Lares.SEC_MAX_ZONES_LEN * 2 );
			START_EV_TIMER_GENERICO = END_EV_ESCL_ZONA;
			// Generic timers and arm changes keep the two-slot layout, sized by timer and
			// partition maxima.
			END_EV_TIMER_GENERICO = START_EV_TIMER_GENERICO + ((Lares.SEC_MAX_TIMERS_LEN * 2 ));
			START_EV_ARM_CHANGE = END_EV_TIMER_GENERICO;
			END_EV_ARM_CHANGE = START_EV_ARM_CHANGE + ((Lares.SEC_MAX_PARTITIONS_LEN) * 2);
			START_EV_LOST_PERIF = END_EV_ARM_CHANGE;
			// 144 peripherals times two gives the 288 slots that other methods hard-code.
			END_EV_LOST_PERIF = START_EV_LOST_PERIF + 144 * 2;
			START_EV_PANEL_TAMPER = END_EV_LOST_PERIF;
			// The panel tamper is a single pair.
			END_EV_PANEL_TAMPER = START_EV_PANEL_TAMPER + 2;
			START_EV_PERIF_TAMPER = END_EV_PANEL_TAMPER;
			// Same 144*2 layout as the lost-peripheral range just above.
			END_EV_PERIF_TAMPER = START_EV_PERIF_TAMPER + 144 * 2;
			START_EV_NO_MAINS = END_EV_PERIF_TAMPER;
			// Mains, battery, Ethernet, PSTN, GSM and system maintenance are one pair each, two
			// slots apiece.
			END_EV_NO_MAINS = START_EV_NO_MAINS + 2;
			START_EV_LOW_BATTERY = END_EV_NO_MAINS;
			END_EV_LOW_BATTERY = START_EV_LOW_BATTERY + 2;
			START_EV_NO_ETHERNET = END_EV_LOW_BATTERY;
			END_EV_NO_ETHERNET = START_EV_NO_ETHERNET + 2;
			START_EV_NO_PSTN = END_EV_NO_ETHERNET;
			END_EV_NO_PSTN = START_EV_NO_PSTN + 2;
			START_EV_NO_GSM = END_EV_NO_PSTN;
			END_EV_NO_GSM = START_EV_NO_GSM + 2;
			START_EV_MANUTENZIONE_SYS = END_EV_NO_GSM;
			END_EV_MANUTENZIONE_SYS = START_EV_MANUTENZIONE_SYS + 2;
			START_EV_MANUTENZIONE_AREA = END_EV_MANUTENZIONE_SYS;
			// Area maintenance gets two slots per partition.
			END_EV_MANUTENZIONE_AREA = START_EV_MANUTENZIONE_AREA + ((Lares.SEC_MAX_PARTITIONS_LEN) * 2);
			START_EV_TAMPER_USCITA_CONT = END_EV_MANUTENZIONE_AREA;
			END_EV_TAMPER_USCITA_CONT = START_EV_TAMPER_USCITA_CONT + 2;
			START_EV_WARN_FUSE = END_EV_TAMPER_USCITA_CONT;
			// Uses END_EV_TAMPER_USCITA_CONT as base, which equals START_EV_WARN_FUSE set just
			// above, so the range length is SEC_FUSES_LEN*2 for this panel.
			END_EV_WARN_FUSE = END_EV_TAMPER_USCITA_CONT + (localPanel.SEC_FUSES_LEN * 2 );
			START_EV_REMOTE_ASSISTANCE_GPRS_USER = END_EV_WARN_FUSE;
			END_EV_REMOTE_ASSISTANCE_GPRS_USER = START_EV_REMOTE_ASSISTANCE_GPRS_USER + (2);
			START_EV_REMOTE_ASSISTANCE_PSTN_USER = END_EV_REMOTE_ASSISTANCE_GPRS_USER;
			END_EV_REMOTE_ASSISTANCE_PSTN_USER = START_EV_REMOTE_ASSISTANCE_PSTN_USER + 2;
			START_EV_SIAIP_CSR_SUPERVISION_FAIL = END_EV_REMOTE_ASSISTANCE_PSTN_USER;
			END_EV_SIAIP_CSR_SUPERVISION_FAIL = START_EV_SIAIP_CSR_SUPERVISION_FAIL + 2;
			START_EV_TIMER_PREALLARME = END_EV_SIAIP_CSR_SUPERVISION_FAIL;
			// The five partition timers each use two slots per partition.
			END_EV_TIMER_PREALLARME = START_EV_TIMER_PREALLARME + ((Lares.SEC_MAX_PARTITIONS_LEN) * 2);
			START_EV_TIMER_EXIT = END_EV_TIMER_PREALLARME;
			END_EV_TIMER_EXIT = START_EV_TIMER_EXIT + ((Lares.SEC_MAX_PARTITIONS_LEN) * 2);
			START_EV_TIMER_PREAVVISO = END_EV_TIMER_EXIT;
			END_EV_TIMER_PREAVVISO = START_EV_TIMER_PREAVVISO + ((Lares.SEC_MAX_PARTITIONS_LEN) * 2);
			START_EV_TIMER_CHIME = END_EV_TIMER_PREAVVISO;
			END_EV_TIMER_CHIME = START_EV_TIMER_CHIME + ((Lares.SEC_MAX_PARTITIONS_LEN) * 2);
			START_EV_TIMER_PATROL = END_EV_TIMER_CHIME;
			END_EV_TIMER_PATROL = START_EV_TIMER_PATROL + ((Lares.SEC_MAX_PARTITIONS_LEN) * 2);
			START_EV_START_COMM = END_EV_TIMER_PATROL;
			// Communication start uses two slots per phonebook entry.
			END_EV_START_COMM = START_EV_START_COMM + ((Lares.SEC_MAX_RUBRICA_LEN ) * 2);
			START_EV_TIMER_NEGLIGENZA = END_EV_START_COMM;
			// From here partitions get one slot each, matching the one-shot log types.
			END_EV_TIMER_NEGLIGENZA = START_EV_TIMER_NEGLIGENZA + (Lares.SEC_MAX_PARTITIONS_LEN);
			START_EV_ALLARME_PART = END_EV_TIMER_NEGLIGENZA;
			END_EV_ALLARME_PART = START_EV_ALLARME_PART + (Lares.SEC_MAX_PARTITIONS_LEN);
			START_EV_TAMPER_PART = END_EV_ALLARME_PART;
			END_EV_TAMPER_PART = START_EV_TAMPER_PART + (Lares.SEC_MAX_PARTITIONS_LEN );
			START_EV_MASK_PART = END_EV_TAMPER_PART;
			END_EV_MASK_PART = START_EV_MASK_PART + (Lares.SEC_MAX_PARTITIONS_LEN);
			START_EV_KEYPAD_0 = END_EV_MASK_PART;
			// Each keypad-key range is 20 + SEC_VIRTUAL_KEYPADS_LEN slots, one per keypad;
			// associateSectionsToEvent leaves the last slot of each range without a peripheral.
			END_EV_KEYPAD_0 = START_EV_KEYPAD_0 + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN); //0
			START_EV_KEYPAD_1 = END_EV_KEYPAD_0;
			END_EV_KEYPAD_1 = START_EV_KEYPAD_1 + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN); //1
			START_EV_KEYPAD_2 = END_EV_KEYPAD_1;
			END_EV_KEYPAD_2 = START_EV_KEYPAD_2 + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN); //2
			START_EV_KEYPAD_3 = END_EV_KEYPAD_2;
			END_EV_KEYPAD_3 = START_EV_KEYPAD_3 + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN); //3
			START_EV_KEYPAD_4 = END_EV_KEYPAD_3;
			END_EV_KEYPAD_4 = START_EV_KEYPAD_4 + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN); //4
			START_EV_KEYPAD_5 = END_EV_KEYPAD_4;
			END_EV_KEYPAD_5 = START_EV_KEYPAD_5 + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN); //5
			START_EV_KEYPAD_6 = END_EV_KEYPAD_5;
			END_EV_KEYPAD_6 = START_EV_KEYPAD_6 + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN); //6
			START_EV_KEYPAD_7 = END_EV_KEYPAD_6;
			END_EV_KEYPAD_7 = START_EV_KEYPAD_7 + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN); //7
			START_EV_KEYPAD_8 = END_EV_KEYPAD_7;
			END_EV_KEYPAD_8 = START_EV_KEYPAD_8 + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN); //8
			START_EV_KEYPAD_9 = END_EV_KEYPAD_8;
			END_EV_KEYPAD_9 = START_EV_KEYPAD_9 + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN);  //9
			START_EV_BAD_BATTERY = END_EV_KEYPAD_9;
			// Battery fault and periodic check are single slots.
			END_EV_BAD_BATTERY = START_EV_BAD_BATTERY + 1;
			START_EV_PERIODIC_CHECK = END_EV_BAD_BATTERY;
			END_EV_PERIODIC_CHECK = START_EV_PERIODIC_CHECK + 1;
			START_EV_BAD_COMM = END_EV_PERIODIC_CHECK;
			// Failed communication covers phonebook entries plus SIA IP receivers;
			// associateSectionsToEvent and getEventDescription subtract SEC_SIAIP_RECEIVERS_LEN
			// from the offset to reach the phonebook.
			END_EV_BAD_COMM = START_EV_BAD_COMM + Lares.SEC_MAX_RUBRICA_LEN + localPanel.SEC_SIAIP_RECEIVERS_LEN;
			START_EV_SHUTDOWN = END_EV_BAD_COMM;
			END_EV_SHUTDOWN = START_EV_SHUTDOWN + 1;
			START_EV_SYSTEM_RESET = END_EV_SHUTDOWN;
			END_EV_SYSTEM_RESET = START_EV_SYSTEM_RESET + 1;
			START_EV_TIMER_PROG_ORARIO  = END_EV_SYSTEM_RESET;
			// One slot per scheduler timer, sized from this panel.
			END_EV_TIMER_PROG_ORARIO = START_EV_TIMER_PROG_ORARIO + localPanel.SEC_SCHEDULER_TIMERS_LEN;
			START_EV_RICONOSCIUTO_CODICE = END_EV_TIMER_PROG_ORARIO;
			// Codes first, then keys, in one range: an offset below Lares.SEC_MAX_CODES_LEN is a
			// code, and the rest is key offset minus that count.
			END_EV_RICONOSCIUTO_CODICE = START_EV_RICONOSCIUTO_CODICE + ( (Lares.SEC_MAX_CODES_LEN + localPanel.SEC_MAX_KEYS_LEN) );
			START_EV_RICONOSCIUTO_CHIAMANTE = END_EV_RICONOSCIUTO_CODICE;
			// One slot per phonebook entry for a recognised caller.
			END_EV_RICONOSCIUTO_CHIAMANTE = START_EV_RICONOSCIUTO_CHIAMANTE + ( Lares.SEC_MAX_RUBRICA_LEN );
			START_EV_BAD_CODE = END_EV_RICONOSCIUTO_CHIAMANTE;
			END_EV_BAD_CODE = START_EV_BAD_CODE + 1;
			START_EV_PIN_VIOLATO = END_EV_BAD_CODE;
			END_EV_PIN_VIOLATO = START_EV_PIN_VIOLATO + 1;
			START_EV_LETTORE_VERDE = END_EV_PIN_VIOLATO;
			// Each reader colour has 20 slots, one per reader.
			END_EV_LETTORE_VERDE = START_EV_LETTORE_VERDE + 20;
			START_EV_LETTORE_ROSSO = END_EV_LETTORE_VERDE;
			END_EV_LETTORE_ROSSO = START_EV_LETTORE_ROSSO + 20;
			START_EV_LETTORE_BIANCO = END_EV_LETTORE_ROSSO;
			END_EV_LETTORE_BIANCO = START_EV_LETTORE_BIANCO + 20;
			START_EV_LETTORE_BLU = END_EV_LETTORE_BIANCO;
			END_EV_LETTORE_BLU = START_EV_LETTORE_BLU + 20;
			START_EV_LETTORE_GIALLO = END_EV_LETTORE_BLU;
			END_EV_LETTORE_GIALLO = START_EV_LETTORE_GIALLO  + 20;
			START_EV_FREDDO_IMAGO = END_EV_LETTORE_GIALLO;
			// Each temperature range has 20 slots, one per siren device.
			END_EV_FREDDO_IMAGO = START_EV_FREDDO_IMAGO  + 20;
			START_EV_TEMP_OK_IMAGO = END_EV_FREDDO_IMAGO;
			END_EV_TEMP_OK_IMAGO = START_EV_TEMP_OK_IMAGO  + 20;
			START_EV_CALDO_IMAGO = END_EV_TEMP_OK_IMAGO;
			END_EV_CALDO_IMAGO = START_EV_CALDO_IMAGO  + 20;
			START_EV_FREDDO_RADIUS = END_EV_CALDO_IMAGO;
			END_EV_FREDDO_RADIUS = START_EV_FREDDO_RADIUS  + 20;
			START_EV_TEMP_OK_RADIUS = END_EV_FREDDO_RADIUS;
			END_EV_TEMP_OK_RADIUS = START_EV_TEMP_OK_RADIUS  + 20;
			START_EV_CALDO_RADIUS = END_EV_TEMP_OK_RADIUS;
			END_EV_CALDO_RADIUS = START_EV_CALDO_RADIUS  + 20;
			START_EV_BAD_BATTERY_SIRENA = END_EV_CALDO_RADIUS;
			// The siren battery is a single slot and ends the layout, so LEN_TOTAL_EVENTS equals
			// its END.
			END_EV_BAD_BATTERY_SIRENA = START_EV_BAD_BATTERY_SIRENA + 1;
			LEN_TOTAL_EVENTS=END_EV_BAD_BATTERY_SIRENA;
	}

/* Method used to assign a caption to each filter type */
public String getFilterCaption( int filter_type )
{
    // Maps a filter code to a caption. Values of 0x8000 and up first lose exactly 0x8000, so a
    // root-flagged code shares the caption of the plain one, e.g. 0x8001 gets the partitions
    // caption.
    if( filter_type >=0x8000 )
        filter_type-=0x8000;
        
    // Values with no case, such as 30 or 33, fall through to the generic EVENTI caption.
    switch( filter_type )
    {
        case 0:     return NbBundle.getMessage( Events.class, "EVENTIDIZONA" );
        case 1:     return NbBundle.getMessage( Events.class, "EVENTIDIPARTIZIONE" );
        case 2:     return NbBundle.getMessage( Events.class, "TIMERS" );
        case 3:     return NbBundle.getMessage( Events.class, "TASTISUTASTIERE");
        case 4:     return NbBundle.getMessage( Events.class, "PERIFERICHE" );
        case 5:     return NbBundle.getMessage( Events.class, "ALTRIEVENTI" );
        case 6:     return NbBundle.getMessage( Events.class, "FILTER_SCHEDULER" );
        case 7:     return NbBundle.getMessage( Events.class, "FILTER_CODES" );
        case 8:     return NbBundle.getMessage( Events.class, "FILTER_ZONES_ALARMS" );
        case 9:     return NbBundle.getMessage( Events.class, "FILTER_ZONES_MASKS" );
        case 10:    return NbBundle.getMessage( Events.class, "FILTER_ZONES_TAMPER" );
        case 11:    return NbBundle.getMessage( Events.class, "FILTER_ZONES_REALTIME" );
        case 12:    return NbBundle.getMessage( Events.class, "FILTER_ZONES_BYPASS" );
        case 13:    return NbBundle.getMessage( Events.class, "FILTER_2_PARTITION_ARM" );
        case 14:    return NbBundle.getMessage( Events.class, "FILTER_2_PARTITION_MAINT" );
        case 15:    return NbBundle.getMessage( Events.class, "FILTER_2_PARTITION_PREALARM" );
        case 16:    return NbBundle.getMessage( Events.class, "FILTER_2_PARTITION_EXIT_TIME" );
        case 17:    return NbBundle.getMessage( Events.class, "FILTER_2_PARTITION_WARNING" );
        case 18:    return NbBundle.getMessage( Events.class, "FILTER_2_PARTITION_CHIME" );
        case 19:    return NbBundle.getMessage( Events.class, "FILTER_2_PARTITION_PATROL" );
        case 20:    return NbBundle.getMessage( Events.class, "FILTER_2_PARTITION_COMM" );
        case 21:    return NbBundle.getMessage( Events.class, "FILTER_2_PARTITION_NEGLIGENCY" );
        case 22:    return NbBundle.getMessage( Events.class, "FILTER_2_PARTITION_ALARM" );
        case 23:    return NbBundle.getMessage( Events.class, "FILTER_2_PARTITION_TAMPER" );
        case 24:    return NbBundle.getMessage( Events.class, "FILTER_2_PARTITION_MASK" );
        case 25:    return NbBundle.getMessage( Events.class, "FILTER_2_PERIPHERAL_MISS" );
        case 26:    return NbBundle.getMessage( Events.class, "FILTER_2_PERIPHERAL_TAMPER" );
        case 27:    return NbBundle.getMessage( Events.class, "FILTER_READERS" );
        case 28:    return NbBundle.getMessage( Events.class, "FILTER_ZONES_ANALOGIC" );
        case 29:    return NbBundle.getMessage( Events.class, "FILTER_TLC" );
        case 31:    return NbBundle.getMessage( Events.class, "FILTER_COMMUNICATION" );
        case 16384: case 16385: case 16386: case 16387: case 16388: case 16389:
        case 16390: case 16391: case 16392: case 16393: case 16394: case 16395:
        case 16396: case 16397: case 16398: case 16399: case 16400: case 16401:
        case 16402:
        // Keypad filters 0x4000 to 0x4013 show peripheral-map entry filter-0x4000+2, trimmed, so
        // 0x4005 shows entry 7. 0x4014, one past them, is labelled as the virtual keypad.
        case 16403:   return NbBundle.getMessage( Events.class, "FILTER_2_KEYPAD_KEY" )+
                              " ["+localPanel.getPeripheralMap().getSectionAtIndex(filter_type-0x4000+2).getSubSection( GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION ).toString().trim()+"]";
        case 16404:   return NbBundle.getMessage( Events.class, "FILTER_2_KEYPAD_KEY" )+
                              " ["+NbBundle.getMessage( Events.class, "TASTIERAVIRTUALE" )+"]";
        case 24576:case 24577:case 24578:case 24579:case 24580:case 24581:case 24582:case 24583:case 24584:
        case 24585:case 24586:case 24587:case 24588:case 24589:case 24590:case 24591:case 24592:case 24593:
        case 24594:case 24595:
                      // Reader filters add 124 (2+40+20+2+20+20+10+10) to the offset, so 0x6000
                      // shows entry 124 and 0x6013 entry 143, the band getPeripheralNameByIndex
                      // labels "lettore".
                      return NbBundle.getMessage( Events.class, "FILTER_2_READER_LED" )+
                             " ["+localPanel.getPeripheralMap().getSectionAtIndex(filter_type-0x6000+2+40+20+2+20+
                                                                                      20+10+
                                                                                      10)
                                                                                  .getSubSection( GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION ).toString().trim()+"]";
        case 28672:case 28673:case 28674:case 28675:case 28676:case 28677:case 28678:case 28679:
        case 28680:case 28681:case 28682:case 28683:case 28684:case 28685:case 28686:case 28687:
        case 28688:case 28689:case 28690:case 28691:
            // 0x7000+k reads getWlsTable entry k+66 instead of the peripheral map, e.g. 0x7003
            // reads entry 69.
            return NbBundle.getMessage( Events.class, "FILTER_2_TLC_KEY" )+
                  " ["+localPanel.getWlsTable().getSectionAtIndex(filter_type-0x7000+64+2).getSubSection( GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION ).toString().trim()+"]";
    }
    // Default caption for any unlisted code.
    return NbBundle.getMessage( Events.class, "EVENTI" );
}

/* Method used to extract events and add them to a vector */
public Node[] getFilteredSections( GeneralSectionGroup events, int FILTER, String text )
{ 
    // Scans every event index once. FILTER decides whether the index belongs to the chosen set,
    // then the index is kept only if its AssociatedSection is missing or non-default and, when
    // text is non-empty, its section name contains text regardless of case. text must not be null.
    // Nodes come out in index order.
    ArrayList<InternalEventNode> result = new ArrayList<>();

    for( int i=0; i<LEN_TOTAL_EVENTS; i++ )
    {
        // Only zone-range indices look up their zone; elsewhere the flag stays false, so the
        // !AnalogZone tests in cases 8 to 12 matter only inside the zone ranges.
        boolean AnalogZone = false;

        if( i<END_EV_ESCL_ZONA )
        {
             // 255 is only a starting value: every i below END_EV_ESCL_ZONA reaches one of the
             // five branches below.
             int zone_index = 255;
             if( i<END_EV_ALLARME_ZONA ) {
                 // (i - END + 2N)/2 equals (i - START)/2, the zone number: offsets 0 and 1 are
                 // zone 0, offsets 2 and 3 zone 1.
                 zone_index = (i-END_EV_ALLARME_ZONA+Lares.SEC_MAX_ZONES_LEN*2)/2; }
             else
             if( i<END_EV_MASK_ZONA ) {
                 zone_index = (i-END_EV_MASK_ZONA+Lares.SEC_MAX_ZONES_LEN*2)/2; }
             else
             if( i<END_EV_TAMPER_ZONA ) {
                    zone_index = (i-END_EV_TAMPER_ZONA+Lares.SEC_MAX_ZONES_LEN*2)/2; }
             else
             if( i<END_EV_RT_ALL_ZONA ) {
                    zone_index = (i-END_EV_RT_ALL_ZONA+Lares.SEC_MAX_ZONES_LEN*2)/2; }
             else
             if( i<END_EV_ESCL_ZONA ) {
                    // Same zone arithmetic for the exclusion range; the zone found here is what
                    // the mode test reads.
                    zone_index = (i-END_EV_ESCL_ZONA+Lares.SEC_MAX_ZONES_LEN*2)/2; }
             
             // zone mode 33 marks an analog zone
             AnalogZone=localPanel.getZones().
                        getSectionAtIndex(zone_index).
                        getSubSection( Lares.SUB_ZONES_MODO )
                        .getValue()
                        .equals(33);
        }

        boolean add = false;
        switch( FILTER )
        {
            case 0: // Zone events
                // All five zone ranges together, analog zones included.
                if( i<END_EV_ESCL_ZONA )
                    add = true;
            break;

            case 0x1: // PARTITIONs
                // The last interval, PREALLARME to MASK_PART, also takes in the
                // communication-start and negligence ranges that lie between the timers and the
                // partition alarms.
                if( (i>=START_EV_ARM_CHANGE && i<END_EV_ARM_CHANGE) ||  // Part Change
                    (i>=START_EV_MANUTENZIONE_AREA && i<END_EV_MANUTENZIONE_AREA) ||   // Part Maint
                    (i>=START_EV_TIMER_PREALLARME && i<END_EV_MASK_PART) )             // Part Timers, Alarms, Tamper e Mask
                    add = true;
            break;

            case 0x2: // TIMERS
                // Only the slots of timers in use, the first SEC_TIMERS_LEN*2; with SEC_TIMERS_LEN
                // at 3 that is offsets 0 to 5 of the generic-timer range.
                if( i>=START_EV_TIMER_GENERICO && i<(START_EV_TIMER_GENERICO+localPanel.SEC_TIMERS_LEN*2) )
                    add = true;
            break;

            case 0x3: // KEYPAD
                // All ten keypad-key ranges, every keypad.
                if( i>=START_EV_KEYPAD_0 && i<END_EV_KEYPAD_9 )
                    add = true;
            break;

            case 0x4: // PERIPHERALS
                // Lost and tampered peripherals together; cases 25 and 26 split them.
                if( (i>=START_EV_LOST_PERIF && i<END_EV_LOST_PERIF)     ||
                    (i>=START_EV_PERIF_TAMPER && i<END_EV_PERIF_TAMPER) )
                    add = true;
            break;

            case 0x5: // OTHER
                // The "others" set includes failed code and PIN events through the interval from
                // RICONOSCIUTO_CHIAMANTE to PIN_VIOLATO, which also covers caller recognition.
                if( (i>=START_EV_PANEL_TAMPER && i<END_EV_PANEL_TAMPER)  || // PanelTamper
                    (i>=START_EV_NO_MAINS && i<END_EV_MANUTENZIONE_SYS)  || // Mains & System
                    (i>=START_EV_TAMPER_USCITA_CONT && i<END_EV_REMOTE_ASSISTANCE_PSTN_USER) ||
                    (i>=START_EV_BAD_BATTERY && i<END_EV_SYSTEM_RESET )  ||
                    (i>=START_EV_RICONOSCIUTO_CHIAMANTE && i<END_EV_PIN_VIOLATO) ||
                    (i>=START_EV_FREDDO_IMAGO && i<END_EV_BAD_BATTERY_SIRENA) )
                    add = true;
            break;

            case 0x6: // Scheduler
                // The scheduler-timer range only.
                if( (i>=START_EV_TIMER_PROG_ORARIO && i<END_EV_TIMER_PROG_ORARIO) )
                    add = true;
            break;

            case 0x7: // Codes
                // Recognised codes and keys, both halves of the range.
                if( (i>=START_EV_RICONOSCIUTO_CODICE && i<END_EV_RICONOSCIUTO_CODICE) )
                    add = true;
            break;

            case 0x8: // Zones Alarm
                // Alarm-zone range without analog zones; analog zones are listed by case 28
                // instead.
                if( i<END_EV_ALLARME_ZONA && !AnalogZone )
                    add = true;
            break;

            case 0x9: // Zones Masked
                if( i>=START_EV_MASK_ZONA && i<END_EV_MASK_ZONA && !AnalogZone )
                    add = true;
            break;

            case 10: // Zones Tamper
                if( i>=START_EV_TAMPER_ZONA && i<END_EV_TAMPER_ZONA && !AnalogZone )
                    add = true;
            break;

            case 11: // Zones Realtime
                if( i>=START_EV_RT_ALL_ZONA && i<END_EV_RT_ALL_ZONA && !AnalogZone )
                    add = true;
            break;

            case 12: // Zones Exclusion
                if( i>=START_EV_ESCL_ZONA && i<END_EV_ESCL_ZONA && !AnalogZone )
                    add = true;
            break;

            case 13: // Partition Arm
                if( i>=START_EV_ARM_CHANGE && i<END_EV_ARM_CHANGE )
                    add = true;
            break;

            case 14: // Partition Maintenance
                if( i>=START_EV_MANUTENZIONE_AREA && i<END_EV_MANUTENZIONE_AREA )
                    add = true;
            break;

            case 15: // Partition PreAlarm
                if( i>=START_EV_TIMER_PREALLARME && i<END_EV_TIMER_PREALLARME )
                    add = true;
            break;

            case 16: // Partition Exit Time
                if( i>=START_EV_TIMER_EXIT && i<END_EV_TIMER_EXIT )
                    add = true;
            break;

            case 17: // Partition Warning
                if( i>=START_EV_TIMER_PREAVVISO && i<END_EV_TIMER_PREAVVISO )
                    add = true;
            break;

            case 18: // Partition Chime
                if( i>=START_EV_TIMER_CHIME && i<END_EV_TIMER_CHIME )
                    add = true;
            break;

            case 19: // Partition Patrol
                if( i>=START_EV_TIMER_PATROL && i<END_EV_TIMER_PATROL )
                    add = true;
            break;

            case 20: // StartComm for Partition
                if( i>=START_EV_START_COMM && i<END_EV_START_COMM )
                    add = true;
            break;

            case 21: // Negligence for Partition
                if( i>=START_EV_TIMER_NEGLIGENZA && i<END_EV_TIMER_NEGLIGENZA )
                    add = true;
            break;

            case 22: // Partition Alarm
                if( i>=START_EV_ALLARME_PART && i<END_EV_ALLARME_PART )
                    add = true;
            break;

            case 23: // Partition Tamper
                if( i>=START_EV_TAMPER_PART && i<END_EV_TAMPER_PART )
                    add = true;
            break;

            case 24: // Partition Mask
                if( i>=START_EV_MASK_PART && i<END_EV_MASK_PART )
                    add = true;
            break;

            case 25: // Peripherals lost
                if( i>=START_EV_LOST_PERIF && i<END_EV_LOST_PERIF )
                    add = true;
            break;

            case 26: // Peripherals tampered
                if( i>=START_EV_PERIF_TAMPER && i<END_EV_PERIF_TAMPER )
                    add = true;
            break;
            
            case 27: // Key Readers
                if( i>=START_EV_LETTORE_VERDE && i<END_EV_LETTORE_GIALLO )
                   add = true;
            break;
            
            case 28: // Zone analog
                // Analog zones only: the whole alarm and mask ranges plus even tamper slots. i%2
                // uses the absolute index, but START_EV_TAMPER_ZONA is 4*SEC_MAX_ZONES_LEN, an
                // even number, so absolute and in-range parity agree.
                if( AnalogZone && (i<END_EV_MASK_ZONA || (i<END_EV_TAMPER_ZONA && i%2==0)) )
                    add = true;
            break;
            
            case 33:// BadComm
                // 33 is a literal here with no matching FILTER_ constant besides
                // FILTER_2_COMMUNICATION_BADCOMM, which shares the value.
                if( i>=START_EV_BAD_COMM && i<END_EV_BAD_COMM )
                    add = true;
            break;
            
            case 44:// Riconosciuto Chiamante
                // 44 is the literal value of FILTER_2_RICONOSCIUTO_CHIAMANTE, keeping the caller
                // range alone.
                if( i>=START_EV_RICONOSCIUTO_CHIAMANTE && i<END_EV_RICONOSCIUTO_CHIAMANTE )
                    add = true;
            break;
            
            case 0xFF:   // ALL [But unused timers]
                // Generic-timer slots beyond SEC_TIMERS_LEN*2 are excluded; the break inside the
                // braces leaves the switch at once.
                if( i>=(START_EV_TIMER_GENERICO+localPanel.SEC_TIMERS_LEN*2) && i<END_EV_TIMER_GENERICO ) {
                    add = false; break; }
                else
                    add = true;
            break;

            case 0x4000: case 0x4001: case 0x4002: case 0x4003: case 0x4004:
            case 0x4005: case 0x4006: case 0x4007: case 0x4008: case 0x4009:
            case 0x400a: case 0x400b: case 0x400c: case 0x400d: case 0x400e:
            case 0x400f: case 0x4010: case 0x4011: case 0x4012: case 0x4013:
            case 0x4014:
                        { int KeypadIndex = (FILTER-0x4000);
                            // Keeps offset KeypadIndex inside any of the ten keypad ranges: with
                            // FILTER 0x4003 it keeps START_EV_KEYPAD_0+3, START_EV_KEYPAD_1+3 and
                            // so on, one key digit per range.
                            if( (i>=START_EV_KEYPAD_0 && i<END_EV_KEYPAD_9) &&
                                ((i-START_EV_KEYPAD_0==KeypadIndex)||
                                 (i-START_EV_KEYPAD_1==KeypadIndex)||
                                 (i-START_EV_KEYPAD_2==KeypadIndex)||
                                 (i-START_EV_KEYPAD_3==KeypadIndex)||
                                 (i-START_EV_KEYPAD_4==KeypadIndex)||
                                 (i-START_EV_KEYPAD_5==KeypadIndex)||
                                 (i-START_EV_KEYPAD_6==KeypadIndex)||
                                 (i-START_EV_KEYPAD_7==KeypadIndex)||
                                 (i-START_EV_KEYPAD_8==KeypadIndex)||
                                 (i-START_EV_KEYPAD_9==KeypadIndex)) )
                           {
                                add = true;
                            }
                        }
            break;

            case 0x6000: case 0x6001: case 0x6002:case 0x6003:case 0x6004:
            case 0x6005: case 0x6006:case 0x6007:case 0x6008:case 0x6009:
            case 0x600a: case 0x600b:case 0x600c:case 0x600d:case 0x600e:
            case 0x600f: case 0x6010:case 0x6011:case 0x6012:case 0x6013:
                        { int ReaderIndex = FILTER-0x6000;
                            // Same per-device scheme for readers: ReaderIndex picks one offset in
                            // each of the five colour ranges, e.g. 0x6002 keeps offset 2 in every
                            // colour.
                            if( (i>=START_EV_LETTORE_VERDE && i<END_EV_LETTORE_GIALLO) &&
                                ( ((i-START_EV_LETTORE_VERDE) ==ReaderIndex)   ||
                                  ((i-START_EV_LETTORE_ROSSO) ==ReaderIndex)   ||
                                  ((i-START_EV_LETTORE_BIANCO)==ReaderIndex)   ||
                                  ((i-START_EV_LETTORE_BLU)   ==ReaderIndex)   ||
                                  ((i-START_EV_LETTORE_GIALLO)==ReaderIndex) ) )
                            {
                                add = true;
                            }
                        }
            break;
        }

        // See if this event need to be added
        if( add )
        {
            // check if section has a an AssociatedSection
            GeneralSection associated = (GeneralSection) events.getSectionAtIndex(i).getProperty("AssociatedSection");
            // Now check if this AssociatedSection is not default 
            boolean flag = false;
            // Events with no association (timers, system events) always pass, while a section
            // still at its default hides all its events.
            if( null==associated ) flag=true; else
            if( false==associated.isDefault() ) flag = true;
            
            if( flag==true )
            {
                // Empty text means no name filter; otherwise comparing the upper-cased strings
                // with contains gives a case-insensitive substring match.
                if( text.isEmpty() )
                    result.add( new InternalEventNode( events.getSectionAtIndex(i),localPanel) );
                else
                if( events.getSectionAtIndex(i).getSectionName().toUpperCase().contains(text.toUpperCase()) )
                        result.add( new InternalEventNode( events.getSectionAtIndex(i),localPanel) );
            }
        }
    }
  
    // The array is typed InternalEventNode but returned as Node[]; it is empty when nothing
    // matched.
    return result.toArray( new InternalEventNode[0] );
}

    /**
     * An index counts as simple unless it lies in one of the ranges below: alarm-zone and
     * arm-change indices are not listed, so they return true, while mask-zone indices return
     * false.
     */
    protected boolean isSimpleEvent( int eventIndex )
    {
        boolean complex;
        
        complex = ( eventIndex>=START_EV_MASK_ZONA  && eventIndex<END_EV_MASK_ZONA );
        // One test covers exclusion zones and generic timers because the two ranges are adjacent.
        complex = complex || ( eventIndex>=START_EV_ESCL_ZONA && eventIndex<END_EV_TIMER_GENERICO );
        complex = complex || ( eventIndex>=START_EV_LOST_PERIF  && eventIndex<END_EV_LOST_PERIF );
        // Covers system maintenance, area maintenance and the controlled-output tamper as one
        // span.
        complex = complex || ( eventIndex>=START_EV_MANUTENZIONE_SYS  && eventIndex<END_EV_TAMPER_USCITA_CONT );
        // Covers PSTN remote assistance, SIA IP supervision, the five partition timers and
        // communication start.
        complex = complex || ( eventIndex>=START_EV_REMOTE_ASSISTANCE_PSTN_USER  && eventIndex<END_EV_START_COMM );
        complex = complex || ( eventIndex>=START_EV_TIMER_NEGLIGENZA  && eventIndex<END_EV_TIMER_NEGLIGENZA );
        // Covers failed communication, shutdown, system reset and scheduler timers.
        complex = complex || ( eventIndex>=START_EV_BAD_COMM  && eventIndex<END_EV_TIMER_PROG_ORARIO );
        complex = complex || ( eventIndex>=START_EV_PIN_VIOLATO  && eventIndex<END_EV_PIN_VIOLATO );
        
        return !complex;
    }

    /**
     * For each event section, writes up to three vocal references into its message sub-section:
     * byte0 from the panel header, byte3 from the vocal FAT entry of the zone or partition
     * involved, and byte1 from the FAT entry assigned to the event type and half. Each written
     * value is the FAT index plus one. Nothing is written for a default entry or a header of -1,
     * so those bytes keep their old value. A failed byte1 lookup prints a line and moves on.
     */
    public void associateVocalMessages() {
        int EventsMessagesCount = 1;
        for (int event_index = 0; event_index < localPanel.SEC_EVENTS_LEN; event_index++) {
            // The cast assumes every event's vocal-message sub-section is a WordArraySubSection;
            // any other type throws and stops the whole loop.
            WordArraySubSection messages = (WordArraySubSection) localPanel.getEvents().getSectionAtIndex(event_index).getSubSection(Lares.SUB_EVENTS_VOCAL_MESSAGE);
            if (event_index < END_EV_ALLARME_ZONA) {
                //allarme zone
                GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex((event_index - END_EV_ALLARME_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2);
                // A header index of -1 means no header message, and byte0 is then left unchanged.
                if (localPanel.getHeaderIndex() != -1)
                    messages.setByte0(localPanel.getHeaderIndex() + 1);
                if (!m.isDefault())
                    messages.setByte3(m.getIndex() + 1);

                // Among the zone families, only alarm-zone events check their zone's mode before
                // setting byte1.
                GeneralSection theZone = (GeneralSection) localPanel.getEvents().getSectionAtIndex(event_index).getProperty("AssociatedSection"); //gli eventi con associazione a zone
                if (null != theZone) {
                    // 0x21 is 33, the same analog-mode value the other methods test, so analog
                    // zones get no type message.
                    if (!theZone.getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(0x21)) { //esclude le zone con modo 0x21
                        try {
                            // Every range before the partition timers has even length, so the
                            // absolute parity of event_index is its position in the pair: even is
                            // the event, odd the restore.
                            if (event_index % 2 == 0) { //ogni due associo gli array degli eventi
                                // The type table holds two slots per paired type, type*2 and
                                // type*2+1. _EV_ALLARME_ZONA is 0, so written this way it still
                                // reads slots 0 and 1.
                                m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[_EV_ALLARME_ZONA]);
                                if (!m.isDefault())
                                    messages.setByte1(m.getIndex() + 1);
                            } else {
                                m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[_EV_ALLARME_ZONA + 1]);
                                if (!m.isDefault())
                                    messages.setByte1(m.getIndex() + 1);

                            }
                        } catch (Exception e) {
                            System.out.println("EVENTI NON GENERATI");
                        }
                    }
                }
            } else if (event_index < END_EV_MASK_ZONA) {
                //mask zone
                GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex((event_index - END_EV_MASK_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2);
                if (localPanel.getHeaderIndex() != -1)
                    messages.setByte0(localPanel.getHeaderIndex() + 1);
                if (!m.isDefault())
                    messages.setByte3(m.getIndex() + 1);
                try {
                    if (event_index % 2 == 0) { //ogni due associo gli array degli eventi
                        // _EV_MASK_ZONA is 1, so mask events read slots 2 and 3.
                        m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[_EV_MASK_ZONA * 2]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);

                    } else {
                        m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_MASK_ZONA * 2) + 1]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);
                    }
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_TAMPER_ZONA) {
                //tamper zone
                GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex((event_index - END_EV_TAMPER_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2);
                if (localPanel.getHeaderIndex() != -1)
                    messages.setByte0(localPanel.getHeaderIndex() + 1);
                if (!m.isDefault())
                    messages.setByte3(m.getIndex() + 1);
                try {
                    if (event_index % 2 == 0) { //ogni due associo gli array degli eventi
                        // _EV_TAMPER_ZONA is 2, giving slots 4 and 5.
                        m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[_EV_TAMPER_ZONA * 2]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);

                    } else {
                        m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_TAMPER_ZONA * 2) + 1]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);
                    }
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_RT_ALL_ZONA) {
                //ripristino allarme zone
                GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex((event_index - END_EV_RT_ALL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2);
                if (localPanel.getHeaderIndex() != -1)
                    messages.setByte0(localPanel.getHeaderIndex() + 1);
                if (!m.isDefault())
                    messages.setByte3(m.getIndex() + 1);
                try {
                    if (event_index % 2 == 0) { //ogni due associo gli array degli eventi
                        // _EV_RT_ALL_ZONA is 3, giving slots 6 and 7.
                        m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[_EV_RT_ALL_ZONA * 2]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);

                    } else {
                        m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_RT_ALL_ZONA * 2) + 1]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);
                    }
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_ESCL_ZONA) {
                //esclusione zone
                GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex((event_index - END_EV_ESCL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2);
                if (localPanel.getHeaderIndex() != -1)
                    messages.setByte0(localPanel.getHeaderIndex() + 1);
                if (!m.isDefault())
                    messages.setByte3(m.getIndex() + 1);
                try {
                    if (event_index % 2 == 0) { //ogni due associo gli array degli eventi
                        // _EV_ESCL_ZONA is 4, giving slots 8 and 9.
                        m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[_EV_ESCL_ZONA * 2]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);

                    } else {
                        m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_ESCL_ZONA * 2) + 1]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);
                    }
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_TIMER_GENERICO) {
                //timers
                if (localPanel.getHeaderIndex() != -1)
                    messages.setByte0(localPanel.getHeaderIndex() + 1);
                try {
                    if (event_index % 2 == 0) { //ogni due associo gli array degli eventi
                        // Generic timers (type 5) read slots 10 and 11 and get no byte3, since no
                        // per-timer FAT entry is used.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[_EV_TIMER_GENERICO * 2]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);

                    } else {
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_TIMER_GENERICO * 2) + 1]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);
                    }
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_ARM_CHANGE) {
                //stati impianto
                GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex((event_index - END_EV_ARM_CHANGE + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2 + Lares.SEC_MAX_ZONES_LEN);
                if (localPanel.getHeaderIndex() != -1)
                    messages.setByte0(localPanel.getHeaderIndex() + 1);
                if (!m.isDefault())
                    messages.setByte3(m.getIndex() + 1);
                try {
                    if (event_index % 2 == 0) { //ogni due associo gli array degli eventi
                        // Arm changes (type 6) read slots 12 and 13.
                        m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[_EV_ARM_CHANGE * 2]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);

                    } else {
                        m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_ARM_CHANGE * 2) + 1]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);
                    }
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_LOST_PERIF) {
                //perdita periferica
                if (localPanel.getHeaderIndex() != -1)
                    messages.setByte0(localPanel.getHeaderIndex() + 1);
                try {
                    if (event_index % 2 == 0) { //ogni due associo gli array degli eventi
                        // Lost peripherals (type 7) read slots 14 and 15, with no per-object
                        // byte3.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[_EV_LOST_PERIF * 2]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);

                    } else {
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_LOST_PERIF * 2) + 1]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);
                    }
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_PANEL_TAMPER) {
                //panel tamper
                if (localPanel.getHeaderIndex() != -1)
                    messages.setByte0(localPanel.getHeaderIndex() + 1);
                try {
                    if (event_index % 2 == 0) { //ogni due associo gli array degli eventi
                        // Panel tamper (type 8) reads slots 16 and 17.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[_EV_PANEL_TAMPER * 2]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);

                    } else {
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_PANEL_TAMPER * 2) + 1]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);
                    }
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_PERIF_TAMPER) {
                //tamper periferica
                if (localPanel.getHeaderIndex() != -1)
                    messages.setByte0(localPanel.getHeaderIndex() + 1);
                try {
                    if (event_index % 2 == 0) { //ogni due associo gli array degli eventi
                        // Peripheral tamper (type 9) reads slots 18 and 19.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[_EV_PERIF_TAMPER * 2]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);

                    } else {
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_PERIF_TAMPER * 2) + 1]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);
                    }
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_NO_MAINS) {
                //no alimentazione
                if (localPanel.getHeaderIndex() != -1)
                    messages.setByte0(localPanel.getHeaderIndex() + 1);
                try {
                    if (event_index % 2 == 0) { //ogni due associo gli array degli eventi
                        // Mains failure (type 10) reads slots 20 and 21.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[_EV_NO_MAINS * 2]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);

                    } else {
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_NO_MAINS * 2) + 1]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);
                    }
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_LOW_BATTERY) {
                //batteria bassa
                if (localPanel.getHeaderIndex() != -1)
                    messages.setByte0(localPanel.getHeaderIndex() + 1);
                try {
                    if (event_index % 2 == 0) { //ogni due associo gli array degli eventi
                        // Low battery (type 11) reads slots 22 and 23.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[_EV_LOW_BATTERY * 2]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);

                    } else {
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_LOW_BATTERY * 2) + 1]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);
                    }
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_NO_ETHERNET) {
                //no ethernet
                if (localPanel.getHeaderIndex() != -1)
                    messages.setByte0(localPanel.getHeaderIndex() + 1);
                try {
                    if (event_index % 2 == 0) { //ogni due associo gli array degli eventi
                        // Ethernet (type 12) reads slots 24 and 25.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[_EV_NO_ETHERNET * 2]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);

                    } else {
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_NO_ETHERNET * 2) + 1]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);
                    }
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_NO_PSTN) {
                //no pstn
                if (localPanel.getHeaderIndex() != -1)
                    messages.setByte0(localPanel.getHeaderIndex() + 1);
                try {
                    if (event_index % 2 == 0) { //ogni due associo gli array degli eventi
                        // PSTN (type 13) reads slots 26 and 27.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[_EV_NO_PSTN * 2]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);

                    } else {
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_NO_PSTN * 2) + 1]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);
                    }
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_NO_GSM) {
                //no gsm
                if (localPanel.getHeaderIndex() != -1)
                    messages.setByte0(localPanel.getHeaderIndex() + 1);
                try {
                    if (event_index % 2 == 0) { //ogni due associo gli array degli eventi
                        // GSM (type 14) reads slots 28 and 29.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[_EV_NO_GSM * 2]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);

                    } else {
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_NO_GSM * 2) + 1]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);
                    }
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_MANUTENZIONE_SYS) {
                //manutenzione sistema
                if (localPanel.getHeaderIndex() != -1)
                    messages.setByte0(localPanel.getHeaderIndex() + 1);
                try {
                    if (event_index % 2 == 0) { //ogni due associo gli array degli eventi
                        // System maintenance (type 15) reads slots 30 and 31.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[_EV_MANUTENZIONE_SYS * 2]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);

                    } else {
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_MANUTENZIONE_SYS * 2) + 1]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);
                    }
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_MANUTENZIONE_AREA) {
                //manutenzione area
                GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex((event_index - END_EV_MANUTENZIONE_AREA + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2 + Lares.SEC_MAX_ZONES_LEN);
                if (localPanel.getHeaderIndex() != -1)
                    messages.setByte0(localPanel.getHeaderIndex() + 1);
                if (!m.isDefault())
                    messages.setByte3(m.getIndex() + 1);
                try {
                    if (event_index % 2 == 0) { //ogni due associo gli array degli eventi
                        // Area maintenance (type 16) reads slots 32 and 33.
                        m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[_EV_MANUTENZIONE_AREA * 2]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);

                    } else {
                        m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_MANUTENZIONE_AREA * 2) + 1]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);
                    }
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_TAMPER_USCITA_CONT) {
                //tamper uscita controllata
                if (localPanel.getHeaderIndex() != -1)
                    messages.setByte0(localPanel.getHeaderIndex() + 1);
                try {
                    if (event_index % 2 == 0) { //ogni due associo gli array degli eventi
                        // Controlled-output tamper (type 17) reads slots 34 and 35.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[_EV_TAMPER_USCITA_CONTROLLATA * 2]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);

                    } else {
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_TAMPER_USCITA_CONTROLLATA * 2) + 1]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);
                    }
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_WARN_FUSE) {
                //guasto fusibile
                if (localPanel.getHeaderIndex() != -1)
                    messages.setByte0(localPanel.getHeaderIndex() + 1);
                try {
                    if (event_index % 2 == 0) { //ogni due associo gli array degli eventi
                        // Fuse warnings (type 18) read slots 36 and 37 for every fuse alike.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[_EV_WARN_FUSE * 2]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);

                    } else {
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_WARN_FUSE * 2) + 1]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);
                    }
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_REMOTE_ASSISTANCE_GPRS_USER) {
                //assistenza da remoto tramite GPRS
                if (localPanel.getHeaderIndex() != -1)
                    messages.setByte0(localPanel.getHeaderIndex() + 1);
                try {
                    if (event_index % 2 == 0) { //ogni due associo gli array degli eventi
                        // GPRS remote assistance (type 19) reads slots 38 and 39.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[_EV_REMOTE_ASSISTANCE_GPRS_USER * 2]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);

                    } else {
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_REMOTE_ASSISTANCE_GPRS_USER * 2) + 1]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);
                    }
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_REMOTE_ASSISTANCE_PSTN_USER) {
                //assistenza da remoto tramite PSTN
                if (localPanel.getHeaderIndex() != -1)
                    messages.setByte0(localPanel.getHeaderIndex() + 1);
                try {
                    if (event_index % 2 == 0) { //ogni due associo gli array degli eventi
                        // PSTN remote assistance (type 20) reads slots 40 and 41.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[_EV_REMOTE_ASSISTANCE_PSTN_USER * 2]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);

                    } else {
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_REMOTE_ASSISTANCE_PSTN_USER * 2) + 1]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);
                    }
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_SIAIP_CSR_SUPERVISION_FAIL) {
                //supervisione SIAIP fallita
                if (localPanel.getHeaderIndex() != -1)
                    messages.setByte0(localPanel.getHeaderIndex() + 1);
                try {
                    if (event_index % 2 == 0) { //ogni due associo gli array degli eventi
                        // SIA IP supervision (type 21) reads slots 42 and 43.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[_EV_SIAIP_CSR_SUPERVISION_FAIL * 2]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);

                    } else {
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_SIAIP_CSR_SUPERVISION_FAIL * 2) + 1]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);
                    }
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index >= END_EV_TIMER_PREALLARME) {

                if (event_index >= END_EV_TIMER_EXIT) {
                    if (event_index >= END_EV_TIMER_PREAVVISO) {
                        if (event_index >= END_EV_TIMER_CHIME) {
                            if (event_index >= END_EV_TIMER_PATROL) {
                                if (event_index >= END_EV_START_COMM) {
                                    // One-shot families read slot (FIRST_ONE_SHOT_EVENT-6)*2 +
                                    // (type - FIRST_ONE_SHOT_EVENT), which is 44 + type - 28, so
                                    // negligence (type 28) reads slot 44.
                                    if (event_index < END_EV_TIMER_NEGLIGENZA) {
                                        //timer negligenza
                                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(event_index - END_EV_TIMER_NEGLIGENZA + Lares.SEC_MAX_PARTITIONS_LEN + Lares.SEC_MAX_ZONES_LEN);
                                        if (localPanel.getHeaderIndex() != -1)
                                            messages.setByte0(localPanel.getHeaderIndex() + 1);
                                        if (!m.isDefault())
                                            messages.setByte3(m.getIndex() + 1);
                                        try {
                                            m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(FIRST_ONE_SHOT_EVENT - 6) * 2 + (_EV_TIMER_NEGLIGENZA - FIRST_ONE_SHOT_EVENT)]);
                                            if (!m.isDefault())
                                                messages.setByte1(m.getIndex() + 1);
                                        } catch (Exception e) {
                                            System.out.println("EVENTI NON GENERATI");
                                        }

                                    } else if (event_index < END_EV_ALLARME_PART) {
                                        //allarme part
                                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(event_index - END_EV_ALLARME_PART + Lares.SEC_MAX_PARTITIONS_LEN + Lares.SEC_MAX_ZONES_LEN);
                                        if (localPanel.getHeaderIndex() != -1)
                                            messages.setByte0(localPanel.getHeaderIndex() + 1);
                                        if (!m.isDefault())
                                            messages.setByte3(m.getIndex() + 1);
                                        try {
                                            // Partition alarm (type 29) reads slot 45.
                                            m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(FIRST_ONE_SHOT_EVENT - 6) * 2 + (_EV_ALLARME_PART - FIRST_ONE_SHOT_EVENT)]);
                                            if (!m.isDefault())
                                                messages.setByte1(m.getIndex() + 1);
                                        } catch (Exception e) {
                                            System.out.println("EVENTI NON GENERATI");
                                        }
                                    } else if (event_index < END_EV_TAMPER_PART) {
                                        //tamper part
                                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(event_index - END_EV_TAMPER_PART + Lares.SEC_MAX_PARTITIONS_LEN + Lares.SEC_MAX_ZONES_LEN);
                                        if (localPanel.getHeaderIndex() != -1)
                                            messages.setByte0(localPanel.getHeaderIndex() + 1);
                                        if (!m.isDefault())
                                            messages.setByte3(m.getIndex() + 1);
                                        try {
                                            // Partition tamper (type 30) reads slot 46.
                                            m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(FIRST_ONE_SHOT_EVENT - 6) * 2 + (_EV_TAMPER_PART - FIRST_ONE_SHOT_EVENT)]);
                                            if (!m.isDefault())
                                                messages.setByte1(m.getIndex() + 1);
                                        } catch (Exception e) {
                                            System.out.println("EVENTI NON GENERATI");
                                        }
                                    } else if (event_index < END_EV_MASK_PART) {
                                        //mask part
                                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(event_index - END_EV_MASK_PART + Lares.SEC_MAX_PARTITIONS_LEN + Lares.SEC_MAX_ZONES_LEN);
                                        if (localPanel.getHeaderIndex() != -1)
                                            messages.setByte0(localPanel.getHeaderIndex() + 1);
                                        if (!m.isDefault())
                                            messages.setByte3(m.getIndex() + 1);
                                        try {
                                            // Partition mask (type 31) reads slot 47.
                                            m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(FIRST_ONE_SHOT_EVENT - 6) * 2 + (_EV_MASK_PART - FIRST_ONE_SHOT_EVENT)]);
                                            if (!m.isDefault())
                                                messages.setByte1(m.getIndex() + 1);
                                        } catch (Exception e) {
                                            System.out.println("EVENTI NON GENERATI");
                                        }
                                    } else if (event_index < END_EV_KEYPAD_0) {
                                        //tasto 0
                                        try {
                                            // Key 0 (type 32) reads slot 48. byte0 is written
                                            // inside the same try, after the lookup, so a failed
                                            // lookup here also leaves the header unset; no byte3
                                            // is written for keypads.
                                            GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(FIRST_ONE_SHOT_EVENT - 6) * 2 + (_EV_KEYPAD_0 - FIRST_ONE_SHOT_EVENT)]);
                                            if (localPanel.getHeaderIndex() != -1)
                                                messages.setByte0(localPanel.getHeaderIndex() + 1);
                                            if (!m.isDefault())
                                                messages.setByte1(m.getIndex() + 1);


                                        } catch (Exception e) {
                                            System.out.println("EVENTI NON GENERATI");
                                        }
                                    } else if (event_index < END_EV_KEYPAD_1) {
                                        //tasto 1
                                        try {
                                            // Key 1 (type 33) reads slot 49.
                                            GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(FIRST_ONE_SHOT_EVENT - 6) * 2 + (_EV_KEYPAD_1 - FIRST_ONE_SHOT_EVENT)]);
                                            if (localPanel.getHeaderIndex() != -1)
                                                messages.setByte0(localPanel.getHeaderIndex() + 1);
                                            if (!m.isDefault())
                                                messages.setByte1(m.getIndex() + 1);


                                        } catch (Exception e) {
                                            System.out.println("EVENTI NON GENERATI");
                                        }
                                    } else if (event_index < END_EV_KEYPAD_2) {
                                        //tasto 2
                                        try {
                                            // Key 2 (type 34) reads slot 50.
                                            GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(FIRST_ONE_SHOT_EVENT - 6) * 2 + (_EV_KEYPAD_2 - FIRST_ONE_SHOT_EVENT)]);
                                            if (localPanel.getHeaderIndex() != -1)
                                                messages.setByte0(localPanel.getHeaderIndex() + 1);
                                            if (!m.isDefault())
                                                messages.setByte1(m.getIndex() + 1);


                                        } catch (Exception e) {
                                            System.out.println("EVENTI NON GENERATI");
                                        }
                                    } else if (event_index < END_EV_KEYPAD_3) {
                                        //tasto 3
                                        try {
                                            // Key 3 (type 35) reads slot 51.
                                            GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(FIRST_ONE_SHOT_EVENT - 6) * 2 + (_EV_KEYPAD_3 - FIRST_ONE_SHOT_EVENT)]);
                                            if (localPanel.getHeaderIndex() != -1)
                                                messages.setByte0(localPanel.getHeaderIndex() + 1);
                                            if (!m.isDefault())
                                                messages.setByte1(m.getIndex() + 1);


                                        } catch (Exception e) {
                                            System.out.println("EVENTI NON GENERATI");
                                        }
                                    } else if (event_index < END_EV_KEYPAD_4) {
                                        //tasto 4
                                        try {
                                            // Key 4 (type 36) reads slot 52.
                                            GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(FIRST_ONE_SHOT_EVENT - 6) * 2 + (_EV_KEYPAD_4 - FIRST_ONE_SHOT_EVENT)]);
                                            if (localPanel.getHeaderIndex() != -1)
                                                messages.setByte0(localPanel.getHeaderIndex() + 1);
                                            if (!m.isDefault())
                                                messages.setByte1(m.getIndex() + 1);


                                        } catch (Exception e) {
                                            System.out.println("EVENTI NON GENERATI");
                                        }
                                    } else if (event_index < END_EV_KEYPAD_5) {
                                        //tasto 5
                                        try {
                                            // Key 5 (type 37) reads slot 53.
                                            GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(FIRST_ONE_SHOT_EVENT - 6) * 2 + (_EV_KEYPAD_5 - FIRST_ONE_SHOT_EVENT)]);
                                            if (localPanel.getHeaderIndex() != -1)
                                                messages.setByte0(localPanel.getHeaderIndex() + 1);
                                            if (!m.isDefault())
                                                messages.setByte1(m.getIndex() + 1);


                                        } catch (Exception e) {
                                            System.out.println("EVENTI NON GENERATI");
                                        }
                                    } else if (event_index < END_EV_KEYPAD_6) {
                                        //tasto 6
                                        try {
                                            // Key 6 (type 38) reads slot 54.
                                            GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(FIRST_ONE_SHOT_EVENT - 6) * 2 + (_EV_KEYPAD_6 - FIRST_ONE_SHOT_EVENT)]);
                                            if (localPanel.getHeaderIndex() != -1)
                                                messages.setByte0(localPanel.getHeaderIndex() + 1);
                                            if (!m.isDefault())
                                                messages.setByte1(m.getIndex() + 1);


                                        } catch (Exception e) {
                                            System.out.println("EVENTI NON GENERATI");
                                        }
                                    } else if (event_index < END_EV_KEYPAD_7) {
                                        //tasto 7
                                        try {
                                            // Key 7 (type 39) reads slot 55.
                                            GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(FIRST_ONE_SHOT_EVENT - 6) * 2 + (_EV_KEYPAD_7 - FIRST_ONE_SHOT_EVENT)]);
                                            if (localPanel.getHeaderIndex() != -1)
                                                messages.setByte0(localPanel.getHeaderIndex() + 1);
                                            if (!m.isDefault())
                                                messages.setByte1(m.getIndex() + 1);


                                        } catch (Exception e) {
                                            System.out.println("EVENTI NON GENERATI");
                                        }
                                    } else if (event_index < END_EV_KEYPAD_8) {
                                        //tasto 8
                                        try {
                                            // Key 8 (type 40) reads slot 56.
                                            GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(FIRST_ONE_SHOT_EVENT - 6) * 2 + (_EV_KEYPAD_8 - FIRST_ONE_SHOT_EVENT)]);
                                            if (localPanel.getHeaderIndex() != -1)
                                                messages.setByte0(localPanel.getHeaderIndex() + 1);
                                            if (!m.isDefault())
                                                messages.setByte1(m.getIndex() + 1);


                                        } catch (Exception e) {
                                            System.out.println("EVENTI NON GENERATI");
                                        }
                                    } else if (event_index < END_EV_KEYPAD_9) {
                                        //tasto 9
                                        try {
                                            // Key 9 (type 41) reads slot 57.
                                            GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(FIRST_ONE_SHOT_EVENT - 6) * 2 + (_EV_KEYPAD_9 - FIRST_ONE_SHOT_EVENT)]);
                                            if (localPanel.getHeaderIndex() != -1)
                                                messages.setByte0(localPanel.getHeaderIndex() + 1);
                                            if (!m.isDefault())
                                                messages.setByte1(m.getIndex() + 1);


                                        } catch (Exception e) {
                                            System.out.println("EVENTI NON GENERATI");
                                        }
                                    } else if (event_index < END_EV_BAD_BATTERY) {
                                        //bad battery
                                        try {
                                            // Battery fault (type 42) reads slot 58.
                                            GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(FIRST_ONE_SHOT_EVENT - 6) * 2 + (_EV_BAD_BATTERY - FIRST_ONE_SHOT_EVENT)]);
                                            if (localPanel.getHeaderIndex() != -1)
                                                messages.setByte0(localPanel.getHeaderIndex() + 1);
                                            if (!m.isDefault())
                                                messages.setByte1(m.getIndex() + 1);
                                        } catch (Exception e) {
                                            System.out.println("EVENTI NON GENERATI");
                                        }
                                    } else if (event_index < END_EV_PERIODIC_CHECK) {
                                        //verifica periodica
                                        try {
                                            // Periodic check (type 43) reads slot 59.
                                            GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(FIRST_ONE_SHOT_EVENT - 6) * 2 + (_EV_PERIODIC_CHECK - FIRST_ONE_SHOT_EVENT)]);
                                            if (localPanel.getHeaderIndex() != -1)
                                                messages.setByte0(localPanel.getHeaderIndex() + 1);
                                            if (!m.isDefault())
                                                messages.setByte1(m.getIndex() + 1);
                                        } catch (Exception e) {
                                            System.out.println("EVENTI NON GENERATI");
                                        }
                                    } else if (event_index < END_EV_BAD_COMM) {
                                        //bad comm
                                        try {
                                            // Failed communication (type 44) reads slot 60 for
                                            // every phonebook entry and receiver.
                                            GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(FIRST_ONE_SHOT_EVENT - 6) * 2 + (_EV_BAD_COMM - FIRST_ONE_SHOT_EVENT)]);
                                            if (localPanel.getHeaderIndex() != -1)
                                                messages.setByte0(localPanel.getHeaderIndex() + 1);
                                            if (!m.isDefault())
                                                messages.setByte1(m.getIndex() + 1);
                                        } catch (Exception e) {
                                            System.out.println("EVENTI NON GENERATI");
                                        }
                                    } else if (event_index < END_EV_SHUTDOWN) {
                                        //shutdown
                                        try {
                                            // Shutdown (type 45) reads slot 61.
                                            GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(FIRST_ONE_SHOT_EVENT - 6) * 2 + (_EV_SHUTDOWN - FIRST_ONE_SHOT_EVENT)]);
                                            if (localPanel.getHeaderIndex() != -1)
                                                messages.setByte0(localPanel.getHeaderIndex() + 1);
                                            if (!m.isDefault())
                                                messages.setByte1(m.getIndex() + 1);
                                        } catch (Exception e) {
                                            System.out.println("EVENTI NON GENERATI");
                                        }
                                    } else if (event_index < END_EV_SYSTEM_RESET) {
                                        //system reset
                                        try {
                                            // System reset (type 46) reads slot 62.
                                            GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(FIRST_ONE_SHOT_EVENT - 6) * 2 + (_EV_SYSTEM_RESET - FIRST_ONE_SHOT_EVENT)]);
                                            if (localPanel.getHeaderIndex() != -1)
                                                messages.setByte0(localPanel.getHeaderIndex() + 1);
                                            if (!m.isDefault())
                                                messages.setByte1(m.getIndex() + 1);
                                        } catch (Exception e) {
                                            System.out.println("EVENTI NON GENERATI");
                                        }
                                    } else if (event_index < END_EV_TIMER_PROG_ORARIO) {
                                        //timer prog orario
                                        try {
                                            // Scheduler timers (type 47) read slot 63.
                                            GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(FIRST_ONE_SHOT_EVENT - 6) * 2 + (_EV_TIMER_PROG_ORARIO - FIRST_ONE_SHOT_EVENT)]);
                                            if (localPanel.getHeaderIndex() != -1)
                                                messages.setByte0(localPanel.getHeaderIndex() + 1);
                                            if (!m.isDefault())
                                                messages.setByte1(m.getIndex() + 1);
                                        } catch (Exception e) {
                                            System.out.println("EVENTI NON GENERATI");
                                        }
                                    } else if (event_index < END_EV_RICONOSCIUTO_CODICE) {
                                        //riconosciuto codice
                                        try {
                                            // Recognised codes and keys (type 48) share slot 64.
                                            GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(FIRST_ONE_SHOT_EVENT - 6) * 2 + (_EV_RICON_CODICE - FIRST_ONE_SHOT_EVENT)]);
                                            if (localPanel.getHeaderIndex() != -1)
                                                messages.setByte0(localPanel.getHeaderIndex() + 1);
                                            if (!m.isDefault())
                                                messages.setByte1(m.getIndex() + 1);
                                        } catch (Exception e) {
                                            System.out.println("EVENTI NON GENERATI");
                                        }
                                    } else if (event_index < END_EV_RICONOSCIUTO_CHIAMANTE) {
                                        //riconosciuto chiamante
                                        try {
                                            // Recognised caller (type 49) reads slot 65.
                                            GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(FIRST_ONE_SHOT_EVENT - 6) * 2 + (_EV_RICON_CHIAMANTE - FIRST_ONE_SHOT_EVENT)]);
                                            if (localPanel.getHeaderIndex() != -1)
                                                messages.setByte0(localPanel.getHeaderIndex() + 1);
                                            if (!m.isDefault())
                                                messages.setByte1(m.getIndex() + 1);
                                        } catch (Exception e) {
                                            System.out.println("EVENTI NON GENERATI");
                                        }
                                    } else if (event_index < END_EV_BAD_CODE) {
                                        //bad code
                                        try {
                                            // Wrong code (type 50) reads slot 66.
                                            GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(FIRST_ONE_SHOT_EVENT - 6) * 2 + (_EV_BAD_CODE - FIRST_ONE_SHOT_EVENT)]);
                                            if (localPanel.getHeaderIndex() != -1)
                                                messages.setByte0(localPanel.getHeaderIndex() + 1);
                                            if (!m.isDefault())
                                                messages.setByte1(m.getIndex() + 1);
                                        } catch (Exception e) {
                                            System.out.println("EVENTI NON GENERATI");
                                        }
                                    } else if (event_index < END_EV_PIN_VIOLATO) {
                                        //bad pin
                                        try {
                                            // Violated PIN (type 51) reads slot 67.
                                            GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(FIRST_ONE_SHOT_EVENT - 6) * 2 + (_EV_PIN_VIOLATO - FIRST_ONE_SHOT_EVENT)]);
                                            if (localPanel.getHeaderIndex() != -1)
                                                messages.setByte0(localPanel.getHeaderIndex() + 1);
                                            if (!m.isDefault())
                                                messages.setByte1(m.getIndex() + 1);
                                        } catch (Exception e) {
                                            System.out.println("EVENTI NON GENERATI");
                                        }
                                    } else if (event_index < END_EV_LETTORE_VERDE) {
                                        //lettore verde
                                        try {
                                            // Green reader (type 52) reads slot 68.
                                            GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(FIRST_ONE_SHOT_EVENT - 6) * 2 + (_EV_LETTORE_VERDE - FIRST_ONE_SHOT_EVENT)]);
                                            if (localPanel.getHeaderIndex() != -1)
                                                messages.setByte0(localPanel.getHeaderIndex() + 1);
                                            if (!m.isDefault())
                                                messages.setByte1(m.getIndex() + 1);
                                        } catch (Exception e) {
                                            System.out.println("EVENTI NON GENERATI");
                                        }
                                    } else if (event_index < END_EV_LETTORE_ROSSO) {
                                        //lettore rosso
                                        try {
                                            // Red reader (type 53) reads slot 69.
                                            GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(FIRST_ONE_SHOT_EVENT - 6) * 2 + (_EV_LETTORE_ROSSO - FIRST_ONE_SHOT_EVENT)]);
                                            if (localPanel.getHeaderIndex() != -1)
                                                messages.setByte0(localPanel.getHeaderIndex() + 1);
                                            if (!m.isDefault())
                                                messages.setByte1(m.getIndex() + 1);
                                        } catch (Exception e) {
                                            System.out.println("EVENTI NON GENERATI");
                                        }
                                    } else if (event_index < END_EV_LETTORE_BIANCO) {
                                        //lettore bianco
                                        try {
                                            // White reader (type 54) reads slot 70.
                                            GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(FIRST_ONE_SHOT_EVENT - 6) * 2 + (_EV_LETTORE_BIANCO - FIRST_ONE_SHOT_EVENT)]);
                                            if (localPanel.getHeaderIndex() != -1)
                                                messages.setByte0(localPanel.getHeaderIndex() + 1);
                                            if (!m.isDefault())
                                                messages.setByte1(m.getIndex() + 1);
                                        } catch (Exception e) {
                                            System.out.println("EVENTI NON GENERATI");
                                        }
                                    } else if (event_index < END_EV_LETTORE_BLU) {
                                        //lettore blu
                                        try {
                                            // Blue reader (type 55) reads slot 71.
                                            GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(FIRST_ONE_SHOT_EVENT - 6) * 2 + (_EV_LETTORE_BLU - FIRST_ONE_SHOT_EVENT)]);
                                            if (localPanel.getHeaderIndex() != -1)
                                                messages.setByte0(localPanel.getHeaderIndex() + 1);
                                            if (!m.isDefault())
                                                messages.setByte1(m.getIndex() + 1);
                                        } catch (Exception e) {
                                            System.out.println("EVENTI NON GENERATI");
                                        }
                                    } else if (event_index < END_EV_LETTORE_GIALLO) {
                                        //lettore giallo
                                        try {
                                            // Yellow reader (type 56) reads slot 72. Indices past
                                            // END_EV_LETTORE_GIALLO, the temperature and
                                            // siren-battery events, match no branch and are left
                                            // untouched.
                                            GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(FIRST_ONE_SHOT_EVENT - 6) * 2 + (_EV_LETTORE_GIALLO - FIRST_ONE_SHOT_EVENT)]);
                                            if (localPanel.getHeaderIndex() != -1)
                                                messages.setByte0(localPanel.getHeaderIndex() + 1);
                                            if (!m.isDefault())
                                                messages.setByte1(m.getIndex() + 1);
                                        } catch (Exception e) {
                                            System.out.println("EVENTI NON GENERATI");
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }


        }
    }


	/*
	 * Method for associating a section obj to every event
	 */
	public void associateSectionsToEvents()
	{
		/*
		 *	Loop through all event and associate to section
		 *
		 */
		
		for (int event_index=0;event_index<localPanel.SEC_EVENTS_LEN;event_index++)
		{
			// Walks the panel's event table in order; this has to run before getFilteredSections
			// or getAdvancedDescription, which read the property back.
			associateSectionsToEvent(event_index, localPanel.getEvents().getSectionAtIndex(event_index));
		}

	}



	/**
	 * Stores in eve, under AssociatedSection, the zone, peripheral, phonebook entry, scheduler
	 * timer, code or key that event_index refers to. Families tied to the panel, partitions or
	 * timers return without setting anything, so any earlier value stays. Each branch returns, so
	 * only the first matching range counts.
	 */
	public void associateSectionsToEvent(int event_index, GeneralSection eve)
	{
		int periIndex;		
		int codeKeyIndex;		

		/*
		 *	for zones
		 */

		if (event_index < END_EV_ALLARME_ZONA) {

			// (i - END + 2N)/2 is the zone number, so offset 7 is zone 3's restore.
			eve.putProperty("AssociatedSection", localPanel.getZones().getSectionAtIndex(
					((event_index - END_EV_ALLARME_ZONA + Lares.SEC_MAX_ZONES_LEN*2 ) / 2)));
			return;
		}

		if (event_index < END_EV_MASK_ZONA) {
			eve.putProperty("AssociatedSection", localPanel.getZones().getSectionAtIndex(
					((event_index - END_EV_MASK_ZONA + Lares.SEC_MAX_ZONES_LEN*2 ) / 2)));
			return;
		}
		
		if (event_index < END_EV_TAMPER_ZONA) {
			eve.putProperty("AssociatedSection", localPanel.getZones().getSectionAtIndex(
					((event_index - END_EV_TAMPER_ZONA + Lares.SEC_MAX_ZONES_LEN*2 ) / 2)));
			return;
		}

		if (event_index < END_EV_RT_ALL_ZONA) {
			eve.putProperty("AssociatedSection", localPanel.getZones().getSectionAtIndex(
					((event_index - END_EV_RT_ALL_ZONA + Lares.SEC_MAX_ZONES_LEN*2 ) / 2)));
			return;
		}

		if (event_index < END_EV_ESCL_ZONA) {
			eve.putProperty("AssociatedSection", localPanel.getZones().getSectionAtIndex(
					((event_index - END_EV_ESCL_ZONA + Lares.SEC_MAX_ZONES_LEN*2 ) / 2)));
			return;
		}


		/*
		 *	for TIMER: do not associate a specific section 
		 */

		
		if (event_index < this.END_EV_TIMER_GENERICO) {
			// Generic timers and arm changes get no association, so getFilteredSections always
			// lets them through.
			return;
		}

		if (event_index < END_EV_ARM_CHANGE) {
			return;
		}

		/*
		 *	peripherals
		 */

		if (event_index < END_EV_LOST_PERIF) {
			try {
				// (i - END + 288)/2 is the peripheral-map index. Any exception from the lookup is
				// swallowed and no property is set.
				eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(
						((event_index - END_EV_LOST_PERIF + 288 ) / 2)));
			} catch (Exception e) {}
			return;
		}
		

		if (event_index < END_EV_PANEL_TAMPER) {
			return;
		}
		
		if (event_index < END_EV_PERIF_TAMPER) {
			try {
				eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(
						((event_index - END_EV_PERIF_TAMPER + 288 ) / 2)));
			} catch (Exception e) {}
			return;
		}
		
		if (event_index < END_EV_NO_MAINS) {
			return;
		}

		if (event_index < END_EV_LOW_BATTERY) {
			return;
		}

		if (event_index < END_EV_NO_ETHERNET) {
			return;
		}

		if (event_index < END_EV_NO_PSTN) {
			return;
		}
		
		if (event_index < END_EV_NO_GSM) {
			return;
		}
		
		if (event_index < END_EV_MANUTENZIONE_SYS) {
			return;
		}
		
		if (event_index < END_EV_MANUTENZIONE_AREA) {
			// Area maintenance is not linked to its partition, unlike the zone families.
			return;
		}
		
		if (event_index < END_EV_TAMPER_USCITA_CONT) {
			return;
		}

		if (event_index < END_EV_WARN_FUSE) {
			return;
		}
		
		if (event_index < END_EV_TIMER_PREALLARME) {
			return;
		}
		
		if (event_index < END_EV_TIMER_EXIT) {
			return;
		}

		if (event_index < END_EV_TIMER_PREAVVISO) {
			return;
		}
		
		if (event_index < END_EV_TIMER_CHIME) {
			return;
		}
		
		if (event_index < END_EV_TIMER_PATROL) {
			return;
		}
		
		if (event_index < END_EV_START_COMM) {
			// Phonebook entry (offset)/2, two slots per entry, e.g. offset 5 is entry 2.
			eve.putProperty("AssociatedSection", localPanel.getPhonebook().getSectionAtIndex(
					((event_index - END_EV_START_COMM + Lares.SEC_MAX_RUBRICA_LEN*2 ) / 2)));
			return;
		}


		if (event_index < END_EV_TIMER_NEGLIGENZA) {
			return;
		}
		
		if (event_index < END_EV_ALLARME_PART) {
			return;
		}
		
		if (event_index < END_EV_TAMPER_PART) {
			return;
		}

		if (event_index < END_EV_MASK_PART) {
			return;
		}

		if (event_index < END_EV_KEYPAD_0) {
			// Note: the last event of the range has no corresponding peripheral.
			if (event_index != ( END_EV_KEYPAD_0 - 1 )) {
				// periIndex is the offset in the range plus 23 minus the range length (20 +
				// SEC_VIRTUAL_KEYPADS_LEN); the last slot of each range is skipped, and
				// getAdvancedDescription labels such events as the virtual keypad.
				periIndex = (event_index - END_EV_KEYPAD_0 + 20 + 2 + 1 );
				eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
			}
			return;
		}
		
		if (event_index < END_EV_KEYPAD_1) {
			// Note: the last event of the range has no corresponding peripheral.
			if (event_index != ( END_EV_KEYPAD_1 - 1 )) {
				periIndex = (event_index - END_EV_KEYPAD_1 + 20 + 2 + 1 );
				eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
			}
			return;
		}

		if (event_index < END_EV_KEYPAD_2) {
			// Note: the last event of the range has no corresponding peripheral.
			if (event_index != ( END_EV_KEYPAD_2 - 1 )) {
				periIndex = (event_index - END_EV_KEYPAD_2 + 20 + 2 + 1 );
				eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
			}
			return;
		}

		if (event_index < END_EV_KEYPAD_3) {
			// Note: the last event of the range has no corresponding peripheral.
			if (event_index != ( END_EV_KEYPAD_3 - 1 )) {
				periIndex = (event_index - END_EV_KEYPAD_3 + 20 + 2 + 1 );
				eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
			}
			return;
		}

		if (event_index < END_EV_KEYPAD_4) {
			// Note: the last event of the range has no corresponding peripheral.
			if (event_index != ( END_EV_KEYPAD_4 - 1 )) {
				periIndex = (event_index - END_EV_KEYPAD_4 + 20 + 2 + 1 );
				eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
			}
			return;
		}

		if (event_index < END_EV_KEYPAD_5) {
			// Note: the last event of the range has no corresponding peripheral.
			if (event_index != ( END_EV_KEYPAD_5 - 1 )) {
				periIndex = (event_index - END_EV_KEYPAD_5 + 20 + 2 + 1 );
				eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
			}
			return;
		}

		if (event_index < END_EV_KEYPAD_6) {
			// Note: the last event of the range has no corresponding peripheral.
			if (event_index != ( END_EV_KEYPAD_6 - 1 )) {
				periIndex = (event_index - END_EV_KEYPAD_6 + 20 + 2 + 1 );
				eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
			}
			return;
		}

		if (event_index < END_EV_KEYPAD_7) {
			// Note: the last event of the range has no corresponding peripheral.
			if (event_index != ( END_EV_KEYPAD_7 - 1 )) {
				periIndex = (event_index - END_EV_KEYPAD_7 + 20 + 2 + 1 );
				eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
			}
			return;
		}

		if (event_index < END_EV_KEYPAD_8) {
			// Note: the last event of the range has no corresponding peripheral.
			if (event_index != ( END_EV_KEYPAD_8 - 1 )) {
				periIndex = (event_index - END_EV_KEYPAD_8 + 20 + 2 + 1 );
				eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
			}
			return;
		}

		if (event_index < END_EV_KEYPAD_9) {
			// Note: the last event of the range has no corresponding peripheral.
			if (event_index != ( END_EV_KEYPAD_9 - 1 )) {
				periIndex = (event_index - END_EV_KEYPAD_9 + 20 + 2 + 1 );
				eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
			}
			return;
		}

		if (event_index < END_EV_BAD_BATTERY) {
			return;
		}

		if (event_index < END_EV_PERIODIC_CHECK) {
			return;
		}
		
		if (event_index < END_EV_BAD_COMM) {

			try {
				// The phonebook index is the offset minus SEC_SIAIP_RECEIVERS_LEN, so the first
				// SEC_SIAIP_RECEIVERS_LEN offsets give negative indices. Any exception from the
				// lookup is swallowed.
				eve.putProperty("AssociatedSection", localPanel.getPhonebook().getSectionAtIndex(
						(event_index - END_EV_BAD_COMM + Lares.SEC_MAX_RUBRICA_LEN )));
			} catch (Exception e) {}
			return;
		}

		if (event_index < END_EV_SHUTDOWN) {
			return;
		}

		if (event_index < END_EV_SYSTEM_RESET) {
			return;
		}
		
		if (event_index < END_EV_TIMER_PROG_ORARIO) {
			// (i - END + SEC_SCHEDULER_TIMERS_LEN) is the offset, the scheduler timer number from
			// 0.
			eve.putProperty("AssociatedSection", localPanel.getSchedulerTimers().getSectionAtIndex(
					(event_index - END_EV_TIMER_PROG_ORARIO + localPanel.SEC_SCHEDULER_TIMERS_LEN )));
			return;
		}

		/////// Recognized Codes or keys
		if (event_index < END_EV_RICONOSCIUTO_CODICE) {
			
			// codeKeyIndex is the offset in the range: below Lares.SEC_MAX_CODES_LEN it is a code,
			// otherwise the key at codeKeyIndex minus that count.
			codeKeyIndex = (event_index - END_EV_RICONOSCIUTO_CODICE + Lares.SEC_MAX_CODES_LEN + localPanel.SEC_MAX_KEYS_LEN );
			if (codeKeyIndex < Lares.SEC_MAX_CODES_LEN) {
				eve.putProperty("AssociatedSection", localPanel.getCodes().getSectionAtIndex(codeKeyIndex));
			} else {
				eve.putProperty("AssociatedSection", localPanel.getKeys().getSectionAtIndex(codeKeyIndex - Lares.SEC_MAX_CODES_LEN));
			}
			return;
		}

		if (event_index < END_EV_RICONOSCIUTO_CHIAMANTE) {
			// One slot per phonebook entry, so the offset is the entry.
			eve.putProperty("AssociatedSection", localPanel.getPhonebook().getSectionAtIndex(
					(event_index - END_EV_RICONOSCIUTO_CHIAMANTE + Lares.SEC_MAX_RUBRICA_LEN )));
			return;
		}
		

		if (event_index < END_EV_BAD_CODE) {
			return;
		}

		if (event_index < END_EV_PIN_VIOLATO) {
			return;
		}
		

		/*
		 * Readers
		 */
		if (event_index < END_EV_LETTORE_VERDE) {
			// The constant sum is 144, so periIndex is the offset plus 124, peripheral entries 124
			// to 143 for readers 0 to 19.
			periIndex = (event_index - END_EV_LETTORE_VERDE + 20 + 2 + 40 + 2 + 20 + 20 + 10 + 10 + 20);

			eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
			return;
		}

		if (event_index < END_EV_LETTORE_ROSSO) {
			periIndex = (event_index - END_EV_LETTORE_ROSSO + 20 + 2 + 40 + 2 + 20 + 20 + 10 + 10 + 20);

			eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
			return;
		}

		if (event_index < END_EV_LETTORE_BIANCO) {
			periIndex = (event_index - END_EV_LETTORE_BIANCO + 20 + 2 + 40 + 2 + 20 + 20 + 10 + 10 + 20);
			
			eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
			return;
		}

		if (event_index < END_EV_LETTORE_BLU) {
			periIndex = (event_index - END_EV_LETTORE_BLU + 20 + 2 + 40 + 2 + 20 + 20 + 10 + 10 + 20);

			eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
			return;
		}


		if (event_index < END_EV_LETTORE_GIALLO) {
			periIndex = (event_index - END_EV_LETTORE_GIALLO + 20 + 2 + 40 + 2 + 20 + 20 + 10 + 10 + 20);

			eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
			return;
		}

		
		if (event_index < END_EV_FREDDO_IMAGO) {
			// The sum is 84, so periIndex is the offset plus 64, entries 64 to 83.
			periIndex = (event_index - END_EV_FREDDO_IMAGO + 2 + 40 + 20 + 2 + 20);

			eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
			return;
		}

		if (event_index < END_EV_TEMP_OK_IMAGO) {
			periIndex = (event_index - END_EV_TEMP_OK_IMAGO + 2 + 40 + 20 + 2 + 20);

			eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
			return;
		}

		if (event_index < END_EV_CALDO_IMAGO) {
			periIndex = (event_index - END_EV_CALDO_IMAGO + 2 + 40 + 20 + 2 + 20);

			eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
			return;
		}


		if (event_index < END_EV_FREDDO_RADIUS) {
			// The sum is 104, so periIndex is the offset plus 84, entries 84 to 103.
			periIndex = (event_index - END_EV_FREDDO_RADIUS + 2 + 40 + 20 + 2 + 20 + 20);

			eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
			return;
		}

		if (event_index < END_EV_TEMP_OK_RADIUS) {
			periIndex = (event_index - END_EV_TEMP_OK_RADIUS + 2 + 40 + 20 + 2 + 20 + 20);

			eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
			return;
		}

		if (event_index < END_EV_CALDO_RADIUS) {
			// The siren-battery index that follows gets no branch and leaves the method with no
			// association.
			periIndex = (event_index - END_EV_CALDO_RADIUS + 2 + 40 + 20 + 2 + 20 + 20);

			eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
			return;
		}

	}


	public boolean isOnlyOutput(int index)
	{
		// True for the five partition timers and communication start, START_EV_TIMER_PREALLARME up
		// to END_EV_START_COMM; these are the indices associateVocalMessages leaves untouched.
		return (index >= START_EV_TIMER_PREALLARME) && (index < END_EV_START_COMM);
	}

    /**
     * Returns getEventDescription's text followed by the object's name in brackets. Zone, timer,
     * partition, peripheral and phonebook ranges compute the object from the index, while keypads
     * and readers read the AssociatedSection, so association must come first.
     */
    public String getAdvancedDescription(int event_index) {
        if (event_index < END_EV_ALLARME_ZONA) {
            // Same zone arithmetic as elsewhere: offset 4 in the alarm range shows zone 2's
            // description.
            return getEventDescription(event_index) + " ["
                    + localPanel.getZones()
                    .getSectionAtIndex((event_index - END_EV_ALLARME_ZONA
                            + Lares.SEC_MAX_ZONES_LEN * 2)
                            / 2)
                    .getSubSection(Lares.SUB_ZONES_DESCRIZIONE)
                    .toString()
                    + "]";
        } else if (event_index < END_EV_MASK_ZONA) {
            return getEventDescription(event_index) + " ["
                    + localPanel
                    .getZones()
                    .getSectionAtIndex(
                            (event_index - END_EV_MASK_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2)
                    .getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString()
                    + "]";
        } else if (event_index < END_EV_TAMPER_ZONA) {
            return getEventDescription(event_index) + " ["
                    + localPanel
                    .getZones()
                    .getSectionAtIndex(
                            (event_index - END_EV_TAMPER_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2)
                    .getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString()
                    + "]";
        } else if (event_index < END_EV_RT_ALL_ZONA) {
            return getEventDescription(event_index) + " ["
                    + localPanel
                    .getZones()
                    .getSectionAtIndex(
                            (event_index - END_EV_RT_ALL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2)
                    .getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString()
                    + "]";
        } else if (event_index < END_EV_ESCL_ZONA) {
            return getEventDescription(event_index) + " ["
                    + localPanel
                    .getZones()
                    .getSectionAtIndex(
                            (event_index - END_EV_ESCL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2)
                    .getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString()
                    + "]";
        } else if (event_index < END_EV_TIMER_GENERICO) {
            // Timer names sit in sub-section 0 of the timer-name table.
            return getEventDescription(event_index) + " ["
                    + localPanel
                    .getTimersNames()
                    .getSectionAtIndex(
                            (event_index - END_EV_TIMER_GENERICO + Lares.SEC_MAX_TIMERS_LEN * 2) / 2)
                    .getSubSection(0).toString()
                    + "]";
        } else if (event_index < END_EV_ARM_CHANGE) {
            return getEventDescription(event_index) + " ["
                    + localPanel
                    .getPartitions()
                    .getSectionAtIndex(
                            (event_index - END_EV_ARM_CHANGE + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2)
                    .getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()
                    + "]";
        } else if (event_index < END_EV_LOST_PERIF) {
            // Peripheral map index (i - END + 288)/2, as in associateSectionsToEvent.
            return getEventDescription(event_index)
                    + " ["
                    + localPanel
                    .getPeripheralMap()
                    .getSectionAtIndex(
                            (event_index - END_EV_LOST_PERIF + 288) / 2)
                    .getSubSection(
                            GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION)
                            .toString() + "]";
        } else if (event_index < END_EV_PANEL_TAMPER) {
            // Panel tamper has no object, so only the description is returned.
            return getEventDescription(event_index);
        } else if (event_index < END_EV_PERIF_TAMPER) {
            return getEventDescription(event_index)
                    + " ["
                    + localPanel
                    .getPeripheralMap()
                    .getSectionAtIndex(
                            (event_index - END_EV_PERIF_TAMPER + 288) / 2)
                    .getSubSection(
                            GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION)
                            .toString() + "]";
        } else if (event_index < END_EV_NO_MAINS) {
            return getEventDescription(event_index);
        } else if (event_index < END_EV_LOW_BATTERY) {
            return getEventDescription(event_index);
        } else if (event_index < END_EV_NO_ETHERNET) {
            return getEventDescription(event_index);
        } else if (event_index < END_EV_NO_PSTN) {
            return getEventDescription(event_index);
        } else if (event_index < END_EV_NO_GSM) {
            return getEventDescription(event_index);
        } else if (event_index < END_EV_MANUTENZIONE_SYS) {
            return getEventDescription(event_index);
        } else if (event_index < END_EV_MANUTENZIONE_AREA) {
            // Area maintenance names its partition here, even though associateSectionsToEvent
            // stores no section for it.
            return getEventDescription(event_index) + " ["
                    + localPanel.getPartitions().getSectionAtIndex(
                            (event_index - END_EV_MANUTENZIONE_AREA + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2)
                            .getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()
                            + "]";
        } else if (event_index < END_EV_TAMPER_USCITA_CONT) {
            return getEventDescription(event_index);
        } else if (event_index < END_EV_WARN_FUSE) {
            return getEventDescription(event_index);
        } else if (event_index < END_EV_REMOTE_ASSISTANCE_GPRS_USER) {
            return getEventDescription(event_index);
        } else if (event_index < END_EV_REMOTE_ASSISTANCE_PSTN_USER) {
            return getEventDescription(event_index);
        } else if (event_index < END_EV_SIAIP_CSR_SUPERVISION_FAIL) {
            return getEventDescription(event_index);
        } else if (event_index < END_EV_TIMER_PREALLARME) {
            return getEventDescription(event_index) + " ["
                    + localPanel
                    .getPartitions()
                    .getSectionAtIndex(
                            (event_index - END_EV_TIMER_PREALLARME + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2)
                    .getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()
                    + "]";
        } else if (event_index < END_EV_TIMER_EXIT) {
            return getEventDescription(event_index) + " ["
                    + localPanel
                    .getPartitions()
                    .getSectionAtIndex(
                            (event_index - END_EV_TIMER_EXIT + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2)
                    .getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()
                    + "]";
        } else if (event_index < END_EV_TIMER_PREAVVISO) {
            return getEventDescription(event_index) + " ["
                    + localPanel
                    .getPartitions()
                    .getSectionAtIndex(
                            (event_index - END_EV_TIMER_PREAVVISO + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2)
                    .getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()
                    + "]";
        } else if (event_index < END_EV_TIMER_CHIME) {
            return getEventDescription(event_index) + " ["
                    + localPanel
                    .getPartitions()
                    .getSectionAtIndex(
                            (event_index - END_EV_TIMER_CHIME + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2)
                    .getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()
                    + "]";
        } else if (event_index < END_EV_TIMER_PATROL) {
            return getEventDescription(event_index) + " ["
                    + localPanel
                    .getPartitions()
                    .getSectionAtIndex(
                            (event_index - END_EV_TIMER_PATROL + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2)
                    .getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()
                    + "]";
        } else if (event_index < END_EV_START_COMM) {
            return getEventDescription(event_index) + " ["
                    + localPanel
                    .getPhonebook()
                    .getSectionAtIndex(
                            (event_index - END_EV_START_COMM + Lares.SEC_MAX_RUBRICA_LEN * 2) / 2)
                    .getSubSection(Lares.SUB_RUBRICA_NOME).toString()
                    + "]";
        } else if (event_index < END_EV_TIMER_NEGLIGENZA) {
            // One slot per partition from here, so the offset is the partition directly.
            return getEventDescription(event_index) + " ["
                    + localPanel
                    .getPartitions()
                    .getSectionAtIndex(
                            (event_index - END_EV_TIMER_NEGLIGENZA + Lares.SEC_MAX_PARTITIONS_LEN))
                            .getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString() + "]";
        } else if (event_index < END_EV_ALLARME_PART) {
            return getEventDescription(event_index) + " ["
                    + localPanel
                    .getPartitions()
                    .getSectionAtIndex(
                            (event_index - END_EV_ALLARME_PART + Lares.SEC_MAX_PARTITIONS_LEN))
                            .getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString() + "]";
        } else if (event_index < END_EV_TAMPER_PART) {
            return getEventDescription(event_index) + " ["
                    + localPanel
                    .getPartitions()
                    .getSectionAtIndex(
                            (event_index - END_EV_TAMPER_PART + Lares.SEC_MAX_PARTITIONS_LEN))
                            .getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString() + "]";
        } else if (event_index < END_EV_MASK_PART) {
            return getEventDescription(event_index) + " ["
                    + localPanel.getPartitions().getSectionAtIndex(
                            (event_index - END_EV_MASK_PART + Lares.SEC_MAX_PARTITIONS_LEN))
                            .getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString() + "]";
        } else try {
            // TASTIERE!
            GeneralSection s = (GeneralSection) localPanel.getEvents().getSectionAtIndex(event_index).getProperty("AssociatedSection");

            if (event_index < END_EV_KEYPAD_0) {
                return getEventDescription(event_index) + " [" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";

            } else if (event_index < END_EV_KEYPAD_1) {
                return getEventDescription(event_index) + " [" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
            } else if (event_index < END_EV_KEYPAD_2) {
                return getEventDescription(event_index) + " [" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
            } else if (event_index < END_EV_KEYPAD_3) {
                return getEventDescription(event_index) + " [" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
            } else if (event_index < END_EV_KEYPAD_4) {
                return getEventDescription(event_index) + " [" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
            } else if (event_index < END_EV_KEYPAD_5) {
                return getEventDescription(event_index) + " [" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
            } else if (event_index < END_EV_KEYPAD_6) {
                return getEventDescription(event_index) + " [" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
            } else if (event_index < END_EV_KEYPAD_7) {
                return getEventDescription(event_index) + " [" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
            } else if (event_index < END_EV_KEYPAD_8) {
                return getEventDescription(event_index) + " [" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
            } else if (event_index < END_EV_KEYPAD_9) {
                return getEventDescription(event_index) + " [" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
            }
        } catch (Exception ee) {
            // A null association makes s.getSubSection throw, and this catch returns the
            // virtual-keypad label; that is what the last slot of each keypad range gets.
            return getEventDescription(event_index) + " ["+NbBundle.getMessage(Events.class,"TASTIERAVIRTUALE") + "]";
        }

        if (event_index < END_EV_BAD_BATTERY) {
            return getEventDescription(event_index);
        } else if (event_index < END_EV_PERIODIC_CHECK) {
            return getEventDescription(event_index);
        } else if (event_index < END_EV_BAD_COMM) {
            try {
                // If the phonebook lookup throws, for example for the receiver offsets, the plain
                // description is returned below.
                return getEventDescription(event_index)
                        + " ["
                        + localPanel
                        .getPhonebook()
                        .getSectionAtIndex(
                                (event_index - END_EV_BAD_COMM + Lares.SEC_MAX_RUBRICA_LEN))
                                .getSubSection(Lares.SUB_RUBRICA_NOME)
                                .toString() + "]";
            } catch (Exception ex) {
            }
            return getEventDescription(event_index);
        } else if (event_index < END_EV_SHUTDOWN) {
            return getEventDescription(event_index);
        } else if (event_index < END_EV_SYSTEM_RESET) {
            return getEventDescription(event_index);
        } else if (event_index < END_EV_TIMER_PROG_ORARIO) {
            return getEventDescription(event_index);
        } else if (event_index < END_EV_RICONOSCIUTO_CODICE) {
            // Same code/key split as associateSectionsToEvent: the offset below
            // Lares.SEC_MAX_CODES_LEN is a code.
            int codeKeyIndex = event_index - END_EV_RICONOSCIUTO_CODICE
                    + Lares.SEC_MAX_CODES_LEN + localPanel.SEC_MAX_KEYS_LEN;
            if (codeKeyIndex < Lares.SEC_MAX_CODES_LEN) {
                return getEventDescription(event_index) + " ["
                        + localPanel.getCodes().getSectionAtIndex(codeKeyIndex)
                        .getSubSection(Lares.SUB_CODES_DESCRIPTION)
                        .toString() + "]";
            } else {
                return getEventDescription(event_index)
                        + " ["
                        + localPanel
                        .getKeys()
                        .getSectionAtIndex(
                                (codeKeyIndex - Lares.SEC_MAX_CODES_LEN))
                                .getSubSection(Lares.SUB_CODES_DESCRIPTION)
                                .toString() + "]";
            }
        } else if (event_index < END_EV_RICONOSCIUTO_CHIAMANTE) {
            // Uses the phonebook section's own toString, not a name sub-section.
            return getEventDescription(event_index)
                    + " ["
                    + localPanel
                    .getPhonebook()
                    .getSectionAtIndex(
                            (event_index - END_EV_RICONOSCIUTO_CHIAMANTE + Lares.SEC_MAX_RUBRICA_LEN))
                            .toString() + "]";
        } else if (event_index < END_EV_BAD_CODE) {
            return getEventDescription(event_index);
        } else if (event_index < END_EV_PIN_VIOLATO) {
            return getEventDescription(event_index);
        } else try {

            // LETTORI!!!
            GeneralSection s = (GeneralSection) localPanel.getEvents().getSectionAtIndex(event_index).getProperty("AssociatedSection");

            if (event_index < END_EV_LETTORE_VERDE) {
                return getEventDescription(event_index) + " [" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
            } else if (event_index < END_EV_LETTORE_ROSSO) {
                return getEventDescription(event_index) + " [" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
            } else if (event_index < END_EV_LETTORE_BIANCO) {
                return getEventDescription(event_index) + " [" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
            } else if (event_index < END_EV_LETTORE_BLU) {
                return getEventDescription(event_index) + " [" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
            } else if (event_index < END_EV_LETTORE_GIALLO) {
                return getEventDescription(event_index) + " [" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
            } else if (event_index < END_EV_FREDDO_IMAGO) {
                return getEventDescription(event_index) + " [" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
            } else if (event_index < END_EV_TEMP_OK_IMAGO) {
                return getEventDescription(event_index) + " [" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
            } else if (event_index < END_EV_CALDO_IMAGO) {
                return getEventDescription(event_index) + " [" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
            } else if (event_index < END_EV_FREDDO_RADIUS) {
                return getEventDescription(event_index) + " [" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
            } else if (event_index < END_EV_TEMP_OK_RADIUS) {
                return getEventDescription(event_index) + " [" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
            } else if (event_index < END_EV_CALDO_RADIUS) {
                return getEventDescription(event_index) + " [" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
            }
        } catch (Exception e) {
        }

        // Reached by reader or temperature indices whose association failed, and by the
        // siren-battery slot; from LEN_TOTAL_EVENTS up, the bare index is returned as text.
        if (event_index < END_EV_BAD_BATTERY_SIRENA) {
            return getEventDescription(event_index);
        } else if (event_index < END_EV_BAD_BATTERY_SIRENA) {
            return getEventDescription(event_index);
        } else {
            return event_index + "";
        }
    }

    // Converts a global peripheral index into a 1-based index within its group.
    public int getPeripheralLocalIndex(int index) {
        // Bands of 2, 20, 40, 2, 20, 20, 10, 10, 20 and 2 entries cover 0 to 145. The result is
        // the one-based position in the band, e.g. 25 gives 25+1-22 = 4, and anything from 146 up
        // gives -1.
        if (index < 2) {
            return (index + 1);
        } else if (index < 22) {
            return (index + 1) - 2;
        } else if (index < 62) {
            return (index + 1) - 2 - 20;
        } else if (index < 64) {
            return (index + 1) - 2 - 20 - 40;
        } else if (index < 84) {
            return (index + 1) - 2 - 20 - 40 - 2;
        } else if (index < 104) {
            return (index + 1) - 2 - 20 - 40 - 2 - 20;
        } else if (index < 114) {
            return (index + 1) - 2 - 20 - 40 - 2 - 20 - 20;
        } else if (index < 124) {
            return (index + 1) - 2 - 20 - 40 - 2 - 20 - 20 - 10;
        } else if (index < 144) {
            return (index + 1) - 2 - 20 - 40 - 2 - 20 - 20 - 10 - 10;
        } else if (index < 146) {
            return (index + 1) - 2 - 20 - 40 - 2 - 20 - 20 - 10 - 10 - 20;
        }
        return -1;
    }
    
    public String getPeripheralDefaultNameByIndex(int peripheralIndex) {
        // Same bands up to 143, with the bundle default name plus the one-based position, e.g. 23
        // gives the expansion name followed by " 2"; 144 and above give an empty string.
        if (peripheralIndex < 2) {
            return NbBundle.getMessage(Events.class, "DEFAULT_GSM") + " " + String.valueOf(peripheralIndex + 1);
        } else if (peripheralIndex < 22) {
            return NbBundle.getMessage(Events.class, "DEFAULT_KEYPAD") + " " + String.valueOf((peripheralIndex - 2) + 1);
        } else if (peripheralIndex < 62) {
            return NbBundle.getMessage(Events.class, "DEFAULT_EXPANSION") + " " + String.valueOf((peripheralIndex - 2 - 20) + 1);
        } else if (peripheralIndex < 64) {
            return NbBundle.getMessage(Events.class, "DEFAULT_PSTN") + " " + String.valueOf((peripheralIndex - 2 - 20 - 40) + 1);
        } else if (peripheralIndex < 84) {
            return NbBundle.getMessage(Events.class, "DEFAULT_IMAGO") + " " + String.valueOf((peripheralIndex - 2 - 20 - 40 - 2) + 1);
        } else if (peripheralIndex < 104) {
            return NbBundle.getMessage(Events.class, "DEFAULT_RADIUS") + " " + String.valueOf((peripheralIndex - 2 - 20 - 40 - 2 - 20) + 1);
        } else if (peripheralIndex < 114) {
            return NbBundle.getMessage(Events.class, "DEFAULT_DIVIDE") + " " + String.valueOf((peripheralIndex - 2 - 20 - 40 - 2 - 20 - 20) + 1);
        } else if (peripheralIndex < 124) {
            return NbBundle.getMessage(Events.class, "DEFAULT_OPIS") + " " + String.valueOf((peripheralIndex - 2 - 20 - 40 - 2 - 20 - 20 - 10) + 1);
        } else if (peripheralIndex < 144) {
            return NbBundle.getMessage(Events.class, "DEFAULT_VOLO") + " " + String.valueOf((peripheralIndex - 2 - 20 - 40 - 2 - 20 - 20 - 10 - 10) + 1);
        }
        return "";
    }

    public String getPeripheralNameByIndex(int peripheralIndex) {
        // Same ten bands, returning fixed lower-case Italian labels that are not taken from the
        // bundle; getEventDescription puts them in the lost and tamper messages.
        if (peripheralIndex < 2) {
            return "gsm";
        } else if (peripheralIndex < 22) {
            return "tastiera";
        } else if (peripheralIndex < 62) {
            return "modulo espansione";
        } else if (peripheralIndex < 64) {
            return "pstn";
        } else if (peripheralIndex < 84) {
            return "sirena esterna";
        } else if (peripheralIndex < 104) {
            return "sirena interna";
        } else if (peripheralIndex < 114) {
            return "isolatore";
        } else if (peripheralIndex < 124) {
            return "alimentazione";
        } else if (peripheralIndex < 144) {
            return "lettore";
        } else if (peripheralIndex < 146) {
            return "modulo radio";
        }
        return "";
    }

    public String getPeripheralNameForImage(int peripheralIndex) {
        // Same ten bands, returning one fixed lower-case token per band, and an empty string past
        // 145.
        if (peripheralIndex < 2) {
            return "gemino";
        } else if (peripheralIndex < 22) {
            return "ergo";
        } else if (peripheralIndex < 62) {
            return "auxi";
        } else if (peripheralIndex < 64) {
            return "pontis";
        } else if (peripheralIndex < 84) {
            return "imago";
        } else if (peripheralIndex < 104) {
            return "radius";
        } else if (peripheralIndex < 114) {
            return "divide";
        } else if (peripheralIndex < 124) {
            return "opis";
        } else if (peripheralIndex < 144) {
            return "volo";
        } else if (peripheralIndex < 146) {
            return "duo";
        }
        return "";
    }

    /**
     * Return the description of the event identified by the number event_index
     * @param event_index the number of event
     * @return the localized description, or the index itself when it falls in no event range
     */
    public String getEventDescription(int event_index)
    {
        // Ranges are tested in layout order, and each branch returns a bundle message with the
        // one-based object number as {0}. In paired ranges (i - END) is negative and Java's %
        // keeps the sign, so an odd offset gives -1, not 1; the == 0 test still picks the start
        // text for even offsets and the _R text for odd ones. debug is never reassigned, so it
        // adds nothing.
        String debug = "";

        if (event_index < END_EV_ALLARME_ZONA)      // "Allarme zona"
        {
            // With the zone number from (i - START)/2, offset 5 is zone 2, shown as 3 with the
            // restore text.
            int zoneIndex = (event_index - END_EV_ALLARME_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2;
            // Since the Events section doesn't know what kind of zone is the source of the event we
            // have to search for the zone among the zones, to know if its mode is analog (33) or not
            if (localPanel.getZones().getSectionAtIndex(zoneIndex).getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(33))
            {
                // Mode 33 zones use the ZONA_ANALOGICA texts, F1 for the even slot and F2 for the
                // odd one, instead of alarm and restore.
                if ((event_index - END_EV_ALLARME_ZONA) % 2 == 0)
                    return debug + NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_F1", String.valueOf((event_index - END_EV_ALLARME_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2 + 1));
                else
                    return debug + NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_F2", String.valueOf((event_index - END_EV_ALLARME_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2 + 1));
            }
            else
            {
                if ((event_index - END_EV_ALLARME_ZONA) % 2 == 0)
                    return debug + NbBundle.getMessage(Events.class, "END_EV_ALLARME_ZONA", String.valueOf((event_index - END_EV_ALLARME_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2 + 1));
                else
                    return debug + NbBundle.getMessage(Events.class, "END_EV_ALLARME_ZONA_R", String.valueOf((event_index - END_EV_ALLARME_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2 + 1));
            }
        }

        if (event_index < END_EV_MASK_ZONA)         // "Mask zona"
        {
            int zoneIndex = (event_index - END_EV_MASK_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2;
            // Since the Events section doesn't know what kind of zone is the source of the event we
            // have to search for the zone among the zones, to know if its mode is analog (33) or not
            if (localPanel.getZones().getSectionAtIndex(zoneIndex).getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(33))
            {
                // The trailing 10 is passed as message argument {1}, so it only appears if the
                // bundle pattern uses {1}.
                if ((event_index - END_EV_MASK_ZONA) % 2 == 0)
                    return debug + NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_F3", Integer.toString((event_index - END_EV_MASK_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2 + 1), 10);
                else
                    return debug + NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_F4", String.valueOf((event_index - END_EV_MASK_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2 + 1));
            }
            else
            {
                if ((event_index - END_EV_MASK_ZONA) % 2 == 0)
                    return debug + NbBundle.getMessage(Events.class, "END_EV_MASK_ZONA", Integer.toString((event_index - END_EV_MASK_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2 + 1), 10);
                else
                    return debug + NbBundle.getMessage(Events.class, "END_EV_MASK_ZONA_R", String.valueOf((event_index - END_EV_MASK_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2 + 1));
            }
        }

        if (event_index < END_EV_TAMPER_ZONA)       // "Manomissione zona"
        {
            int zoneIndex = (event_index - END_EV_TAMPER_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2;
            // Since the Events section doesn't know what kind of zone is the source of the event we
            // have to search for the zone among the zones, to know if its mode is analog (33) or not
            if (localPanel.getZones().getSectionAtIndex(zoneIndex).getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(33))
            {
                // For analog zones the tamper pair becomes F5 and an unused label, matching
                // getFilteredSections' case 28, which lists only even tamper slots for them.
                if ((event_index - END_EV_TAMPER_ZONA) % 2 == 0)
                    return debug + NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_F5", Integer.toString((event_index - END_EV_TAMPER_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2 + 1), 10);
                else
                    return debug + NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_UNUSED", String.valueOf((event_index - END_EV_TAMPER_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2 + 1));
            }
            else
            {
                if ((event_index - END_EV_TAMPER_ZONA) % 2 == 0)
                    return debug + NbBundle.getMessage(Events.class, "END_EV_TAMPER_ZONA", Integer.toString((event_index - END_EV_TAMPER_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2 + 1), 10);
                else
                    return debug + NbBundle.getMessage(Events.class, "END_EV_TAMPER_ZONA_R", String.valueOf((event_index - END_EV_TAMPER_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2 + 1));
            }
        }

        if (event_index < END_EV_RT_ALL_ZONA)
        {
            int zoneIndex = (event_index - END_EV_RT_ALL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2;
            // Since the Events section doesn't know what kind of zone is the source of the event we
            // have to search for the zone among the zones, to know if its mode is analog (33) or not
            if (localPanel.getZones().getSectionAtIndex(zoneIndex).getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(33))
            {
                // For analog zones both real-time slots show the unused label.
                return debug + NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_UNUSED", Integer.toString((event_index - END_EV_RT_ALL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2 + 1), 10);
            }
            else
            {
                if ((event_index - END_EV_RT_ALL_ZONA) % 2 == 0)
                    return debug + NbBundle.getMessage(Events.class, "END_EV_RT_ALL_ZONA", Integer.toString((event_index - END_EV_RT_ALL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2 + 1), 10);
                else
                    return debug + NbBundle.getMessage(Events.class, "END_EV_RT_ALL_ZONA_R", String.valueOf((event_index - END_EV_RT_ALL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2 + 1));
            }
        }

        if (event_index < END_EV_ESCL_ZONA)        // "Esclusione zona"
        {
            int zoneIndex = (event_index - END_EV_ESCL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2;
            // Since the Events section doesn't know what kind of zone is the source of the event we
            // have to search for the zone among the zones, to know if its mode is analog (33) or not
            if (localPanel.getZones().getSectionAtIndex(zoneIndex).getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(33))
            {
                // For analog zones both exclusion slots show the unused label.
                return debug + NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_UNUSED", Integer.toString((event_index - END_EV_ESCL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2 + 1), 10);
            }
            else
            {
                if ((event_index - END_EV_ESCL_ZONA) % 2 == 0)
                    return debug + NbBundle.getMessage(Events.class, "END_EV_ESCL_ZONA", Integer.toString((event_index - END_EV_ESCL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2 + 1), 10);
                else
                    return debug + NbBundle.getMessage(Events.class, "END_EV_ESCL_ZONA_R", String.valueOf((event_index - END_EV_ESCL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2 + 1));
            }
        }

        if (event_index < END_EV_TIMER_GENERICO)    // "Timer generico"
        {
            // Timer number is (offset)/2 + 1, e.g. offset 3 is the restore of timer 2.
            if ((event_index - END_EV_TIMER_GENERICO) % 2 == 0)
                return debug + NbBundle.getMessage(Events.class, "END_EV_TIMER_GENERICO", String.valueOf((event_index - END_EV_TIMER_GENERICO + Lares.SEC_MAX_TIMERS_LEN * 2) / 2 + 1));
            else
                return debug + NbBundle.getMessage(Events.class, "END_EV_TIMER_GENERICO_R", String.valueOf((event_index - END_EV_TIMER_GENERICO + Lares.SEC_MAX_TIMERS_LEN * 2) / 2 + 1));
        }

        if (event_index < END_EV_ARM_CHANGE)        // "Cambio stato inserimento"
        {
            // Partition number is (offset)/2 + 1, as for the timer and area ranges.
            if ((event_index - END_EV_ARM_CHANGE) % 2 == 0)
                return debug + NbBundle.getMessage(Events.class, "END_EV_ARM_CHANGE", String.valueOf((event_index - END_EV_ARM_CHANGE + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2 + 1));
            else
                return debug + NbBundle.getMessage(Events.class, "END_EV_ARM_CHANGE_R", String.valueOf((event_index - END_EV_ARM_CHANGE + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2 + 1));
        }

        // The peripheral from the 288-slot layout is named by band, e.g. peripheral 25 reads as
        // "modulo espansione 4".
        if (event_index < END_EV_LOST_PERIF)        // "Perdita di una periferica"
        {
            // Find the peripheral identified by index of the event
            int periferica = (event_index - END_EV_LOST_PERIF + 288) / 2;
            String periphName = getPeripheralNameByIndex(periferica);
            if ((event_index - END_EV_LOST_PERIF) % 2 == 0)
                return debug + NbBundle.getMessage(Events.class, "END_EV_LOST_PERIF", periphName + " " + String.valueOf(getPeripheralLocalIndex(periferica)));
            else
                return debug + NbBundle.getMessage(Events.class, "END_EV_LOST_PERIF_R", periphName + " " + String.valueOf(getPeripheralLocalIndex(periferica)));
        }

        // A single pair, so the number shown is the pair index plus one.
        if (event_index < END_EV_PANEL_TAMPER)        // "Manomissione centrale"
        {
            if ((event_index - END_EV_PANEL_TAMPER) % 2 == 0)
                return debug + NbBundle.getMessage(Events.class, "END_EV_PANEL_TAMPER", String.valueOf((event_index - END_EV_PANEL_TAMPER) / 2 + 1));
            else
                return debug + NbBundle.getMessage(Events.class, "END_EV_PANEL_TAMPER_R", String.valueOf((event_index - END_EV_PANEL_TAMPER) / 2 + 1));
        }

        // Same peripheral naming as the lost-peripheral range.
        if (event_index < END_EV_PERIF_TAMPER)        // "Manomissione di una periferica"
        {
            // Find the peripheral identified by index of the event
            int periferica = (event_index - END_EV_PERIF_TAMPER + 288) / 2;
            String periphName = getPeripheralNameByIndex(periferica);
            if ((event_index - END_EV_PERIF_TAMPER) % 2 == 0)
                return debug + NbBundle.getMessage(Events.class, "END_EV_PERIF_TAMPER", periphName + " " + String.valueOf(getPeripheralLocalIndex(periferica)));
            else
                return debug + NbBundle.getMessage(Events.class, "END_EV_PERIF_TAMPER_R", periphName + " " + String.valueOf(getPeripheralLocalIndex(periferica)));
        }

        // Counted from START, so both halves show 1.
        if (event_index < END_EV_NO_MAINS)        // "Mancanza rete"
        {
            if ((event_index - END_EV_NO_MAINS) % 2 == 0)
                return debug + NbBundle.getMessage(Events.class, "END_EV_NO_MAINS", String.valueOf((event_index - START_EV_NO_MAINS) / 2 + 1));
            else
                return debug + NbBundle.getMessage(Events.class, "END_EV_NO_MAINS_R", String.valueOf((event_index - START_EV_NO_MAINS) / 2 + 1));
        }

        // Also counted from START, so both halves show 1.
        if (event_index < END_EV_LOW_BATTERY)        // "Batteria scarica"
        {
            if ((event_index - END_EV_LOW_BATTERY) % 2 == 0)
                return debug + NbBundle.getMessage(Events.class, "END_EV_LOW_BATTERY", String.valueOf((event_index - START_EV_LOW_BATTERY) / 2 + 1));
            else
                return debug + NbBundle.getMessage(Events.class, "END_EV_LOW_BATTERY_R", String.valueOf((event_index - START_EV_LOW_BATTERY) / 2 + 1));
        }

        if (event_index < END_EV_NO_ETHERNET)        // "Cavo ethernet scollegato"
        {
            if ((event_index - END_EV_NO_ETHERNET) % 2 == 0)
                return debug + NbBundle.getMessage(Events.class, "END_EV_NO_ETHERNET", String.valueOf((event_index - END_EV_NO_ETHERNET) / 2 + 1));
            else
                return debug + NbBundle.getMessage(Events.class, "END_EV_NO_ETHERNET_R", String.valueOf((event_index - END_EV_NO_ETHERNET) / 2 + 1));
        }

        if (event_index < END_EV_NO_PSTN)        // "Linea telefonica scollegata"
        {
            if ((event_index - END_EV_NO_PSTN) % 2 == 0)
                return debug + NbBundle.getMessage(Events.class, "END_EV_NO_PSTN", String.valueOf((event_index - END_EV_NO_PSTN) / 2 + 1));
            else
                return debug + NbBundle.getMessage(Events.class, "END_EV_NO_PSTN_R", String.valueOf((event_index - END_EV_NO_PSTN) / 2 + 1));
        }

        if (event_index < END_EV_NO_GSM)        //  "Telefono GSM scollegato"
        {
            if ((event_index - END_EV_NO_GSM) % 2 == 0)
                return debug + NbBundle.getMessage(Events.class, "END_EV_NO_GSM", String.valueOf((event_index - END_EV_NO_GSM) / 2 + 1));
            else
                return debug + NbBundle.getMessage(Events.class, "END_EV_NO_GSM_R", String.valueOf((event_index - END_EV_NO_GSM) / 2 + 1));
        }

        if (event_index < END_EV_MANUTENZIONE_SYS)        // "Manutenzione sistema"
        {
            if ((event_index - END_EV_MANUTENZIONE_SYS) % 2 == 0)
                return debug + NbBundle.getMessage(Events.class, "END_EV_MANUTENZIONE_SYS", String.valueOf((event_index - END_EV_MANUTENZIONE_SYS) / 2 + 1));
            else
                return debug + NbBundle.getMessage(Events.class, "END_EV_MANUTENZIONE_SYS_R", String.valueOf((event_index - END_EV_MANUTENZIONE_SYS) / 2 + 1));
        }

        // Partition number from the two-slot layout, offset/2 + 1.
        if (event_index < END_EV_MANUTENZIONE_AREA)        // "Manutenzione area"
        {
            if ((event_index - END_EV_MANUTENZIONE_AREA) % 2 == 0)
                return debug + NbBundle.getMessage(Events.class, "END_EV_MANUTENZIONE_AREA", String.valueOf((event_index - END_EV_MANUTENZIONE_AREA + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2 + 1));
            else
                return debug + NbBundle.getMessage(Events.class, "END_EV_MANUTENZIONE_AREA_R", String.valueOf((event_index - END_EV_MANUTENZIONE_AREA + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2 + 1));
        }

        if (event_index < END_EV_TAMPER_USCITA_CONT)        // "Manomissione uscita di contatto"
        {
            if ((event_index - END_EV_TAMPER_USCITA_CONT) % 2 == 0)
                return debug + NbBundle.getMessage(Events.class, "END_EV_TAMPER_USCITA_CONT", String.valueOf((event_index - END_EV_TAMPER_USCITA_CONT) / 2 + 1));
            else
                return debug + NbBundle.getMessage(Events.class, "END_EV_TAMPER_USCITA_CONT_R", String.valueOf((event_index - END_EV_TAMPER_USCITA_CONT) / 2 + 1));
        }

        if (event_index < END_EV_WARN_FUSE)        // "Fusibile guasto"
        {
            // Fuse number from the two-slot layout sized by this panel's SEC_FUSES_LEN.
            if ((event_index - END_EV_WARN_FUSE) % 2 == 0)
                return debug + NbBundle.getMessage(Events.class, "END_EV_WARN_FUSE", String.valueOf((event_index - END_EV_WARN_FUSE + localPanel.SEC_FUSES_LEN * 2) / 2 + 1));
            else
                return debug + NbBundle.getMessage(Events.class, "END_EV_WARN_FUSE_R", String.valueOf((event_index - END_EV_WARN_FUSE + localPanel.SEC_FUSES_LEN * 2) / 2 + 1));
        }

        if (event_index < END_EV_REMOTE_ASSISTANCE_GPRS_USER)        // "Assistenza remota da GPRS"
        {
            if ((event_index - END_EV_REMOTE_ASSISTANCE_GPRS_USER) % 2 == 0)
                return debug + NbBundle.getMessage(Events.class, "END_EV_REMOTE_ASSISTANCE_GPRS_USER", String.valueOf((event_index - END_EV_REMOTE_ASSISTANCE_GPRS_USER) / 2 + 1));
            else
                return debug + NbBundle.getMessage(Events.class, "END_EV_REMOTE_ASSISTANCE_GPRS_USER_R", String.valueOf((event_index - END_EV_REMOTE_ASSISTANCE_GPRS_USER) / 2 + 1));
        }

        if (event_index < END_EV_REMOTE_ASSISTANCE_PSTN_USER)        // "Assistenza remota"
        {
            if ((event_index - END_EV_REMOTE_ASSISTANCE_PSTN_USER) % 2 == 0)
                return debug + NbBundle.getMessage(Events.class, "END_EV_REMOTE_ASSISTANCE_PSTN_USER", String.valueOf((event_index - END_EV_REMOTE_ASSISTANCE_PSTN_USER) / 2 + 1));
            else
                return debug + NbBundle.getMessage(Events.class, "END_EV_REMOTE_ASSISTANCE_PSTN_USER_R", String.valueOf((event_index - END_EV_REMOTE_ASSISTANCE_PSTN_USER) / 2 + 1));
        }

        if (event_index < END_EV_SIAIP_CSR_SUPERVISION_FAIL)        // "Guasto supervisione SIA IP"
        {
            // END_EV_REMOTE_ASSISTANCE_PSTN_USER equals START_EV_SIAIP_CSR_SUPERVISION_FAIL, so
            // both halves show 1.
            if ((event_index - END_EV_SIAIP_CSR_SUPERVISION_FAIL) % 2 == 0)
                return debug + NbBundle.getMessage(Events.class, "END_EV_SIAIP_CSR_SUPERVISION_FAIL", String.valueOf((event_index - END_EV_REMOTE_ASSISTANCE_PSTN_USER) / 2 + 1));
            else
                return debug + NbBundle.getMessage(Events.class, "END_EV_SIAIP_CSR_SUPERVISION_FAIL_R", String.valueOf((event_index - END_EV_REMOTE_ASSISTANCE_PSTN_USER) / 2 + 1));
        }

        if (event_index < END_EV_TIMER_PREALLARME)        // "Timer di preallarme"
        {
            // The following timer ranges all use two events per partition, and the communication
            // range two per phonebook entry. They differ only in the message key.
            if ((event_index - END_EV_TIMER_PREALLARME) % 2 == 0)
                return debug + NbBundle.getMessage(Events.class, "END_EV_TIMER_PREALLARME", String.valueOf((event_index - END_EV_TIMER_PREALLARME + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2 + 1));
            else
                return debug + NbBundle.getMessage(Events.class, "END_EV_TIMER_PREALLARME_R", String.valueOf((event_index - END_EV_TIMER_PREALLARME + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2 + 1));
        }

        if (event_index < END_EV_TIMER_EXIT)        // "Timer di uscita avviato"
        {
            if ((event_index - END_EV_TIMER_EXIT) % 2 == 0)
                return debug + NbBundle.getMessage(Events.class, "END_EV_TIMER_EXIT", String.valueOf((event_index - END_EV_TIMER_EXIT + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2 + 1));
            else
                return debug + NbBundle.getMessage(Events.class, "END_EV_TIMER_EXIT_R", String.valueOf((event_index - END_EV_TIMER_EXIT + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2 + 1));
        }

        if (event_index < END_EV_TIMER_PREAVVISO)        // "Timer di preavviso avviato"
        {
            if ((event_index - END_EV_TIMER_PREAVVISO) % 2 == 0)
                return debug + NbBundle.getMessage(Events.class, "END_EV_TIMER_PREAVVISO", String.valueOf((event_index - END_EV_TIMER_PREAVVISO + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2 + 1));
            else
                return debug + NbBundle.getMessage(Events.class, "END_EV_TIMER_PREAVVISO_R", String.valueOf((event_index - END_EV_TIMER_PREAVVISO + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2 + 1));
        }

        if (event_index < END_EV_TIMER_CHIME)        // "Timer di CHIME avviato"
        {
            if ((event_index - END_EV_TIMER_CHIME) % 2 == 0)
                return debug + NbBundle.getMessage(Events.class, "END_EV_TIMER_CHIME", String.valueOf((event_index - END_EV_TIMER_CHIME + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2 + 1));
            else
                return debug + NbBundle.getMessage(Events.class, "END_EV_TIMER_CHIME_R", String.valueOf((event_index - END_EV_TIMER_CHIME + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2 + 1));
        }

        if (event_index < END_EV_TIMER_PATROL)        // "Timer di PATROL avviato"
        {
            if ((event_index - END_EV_TIMER_PATROL) % 2 == 0)
                return debug + NbBundle.getMessage(Events.class, "END_EV_TIMER_PATROL", String.valueOf((event_index - END_EV_TIMER_PATROL + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2 + 1));
            else
                return debug + NbBundle.getMessage(Events.class, "END_EV_TIMER_PATROL_R", String.valueOf((event_index - END_EV_TIMER_PATROL + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2 + 1));
        }

        if (event_index < END_EV_START_COMM)        // "Avvio comunicazione"
        {
            // Phonebook entry number, offset/2 + 1.
            if ((event_index - END_EV_START_COMM) % 2 == 0)
                return debug + NbBundle.getMessage(Events.class, "END_EV_START_COMM", String.valueOf((event_index - END_EV_START_COMM + Lares.SEC_MAX_RUBRICA_LEN * 2) / 2 + 1));
            else
                return debug + NbBundle.getMessage(Events.class, "END_EV_START_COMM_R", String.valueOf((event_index - END_EV_START_COMM + Lares.SEC_MAX_RUBRICA_LEN * 2) / 2 + 1));
        }

        if (event_index < END_EV_TIMER_NEGLIGENZA)        // "Timer di negligenza"
        {
            // One slot per partition, so the number shown is the offset plus one.
            return debug + NbBundle.getMessage(Events.class, "END_EV_TIMER_NEGLIGENZA", String.valueOf(event_index - END_EV_TIMER_NEGLIGENZA + Lares.SEC_MAX_PARTITIONS_LEN + 1));
        }

        if (event_index < END_EV_ALLARME_PART)
        {
            return debug + NbBundle.getMessage(Events.class, "END_EV_ALLARME_PART", String.valueOf(event_index - END_EV_ALLARME_PART + Lares.SEC_MAX_PARTITIONS_LEN + 1));
        }

        if (event_index < END_EV_TAMPER_PART)
        {
            return debug + NbBundle.getMessage(Events.class, "END_EV_TAMPER_PART", String.valueOf(event_index - END_EV_TAMPER_PART + Lares.SEC_MAX_PARTITIONS_LEN + 1));
        }

        if (event_index < END_EV_MASK_PART)
        {
            return debug + NbBundle.getMessage(Events.class, "END_EV_MASK_PART", String.valueOf(event_index - END_EV_MASK_PART + Lares.SEC_MAX_PARTITIONS_LEN + 1));
        }

        if (event_index < END_EV_KEYPAD_0)
        {
            // The number shown is the offset plus one, i.e. the keypad, since each range spans 20
            // + SEC_VIRTUAL_KEYPADS_LEN slots.
            return debug + NbBundle.getMessage(Events.class, "END_EV_KEYPAD_0", String.valueOf(event_index - END_EV_KEYPAD_0 + 20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN + 1));
        }

        if (event_index < END_EV_KEYPAD_1)
        {
            return debug + NbBundle.getMessage(Events.class, "END_EV_KEYPAD_1", String.valueOf(event_index - END_EV_KEYPAD_1 + 20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN + 1));
        }

        if (event_index < END_EV_KEYPAD_2)
        {
            return debug + NbBundle.getMessage(Events.class, "END_EV_KEYPAD_2", String.valueOf(event_index - END_EV_KEYPAD_2 + 20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN + 1));
        }

        if (event_index < END_EV_KEYPAD_3)
        {
            return debug + NbBundle.getMessage(Events.class, "END_EV_KEYPAD_3", String.valueOf(event_index - END_EV_KEYPAD_3 + 20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN + 1));
        }

        if (event_index < END_EV_KEYPAD_4)
        {
            return debug + NbBundle.getMessage(Events.class, "END_EV_KEYPAD_4", String.valueOf(event_index - END_EV_KEYPAD_4 + 20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN + 1));
        }

        if (event_index < END_EV_KEYPAD_5)
        {
            return debug + NbBundle.getMessage(Events.class, "END_EV_KEYPAD_5", String.valueOf(event_index - END_EV_KEYPAD_5 + 20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN + 1));
        }

        if (event_index < END_EV_KEYPAD_6)
        {
            return debug + NbBundle.getMessage(Events.class, "END_EV_KEYPAD_6", String.valueOf(event_index - END_EV_KEYPAD_6 + 20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN + 1));
        }

        if (event_index < END_EV_KEYPAD_7)
        {
            return debug + NbBundle.getMessage(Events.class, "END_EV_KEYPAD_7", String.valueOf(event_index - END_EV_KEYPAD_7 + 20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN + 1));
        }

        if (event_index < END_EV_KEYPAD_8)
        {
            return debug + NbBundle.getMessage(Events.class, "END_EV_KEYPAD_8", String.valueOf(event_index - END_EV_KEYPAD_8 + 20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN + 1));
        }

        if (event_index < END_EV_KEYPAD_9)
        {
            return debug + NbBundle.getMessage(Events.class, "END_EV_KEYPAD_9", String.valueOf(event_index - END_EV_KEYPAD_9 + 20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN + 1));
        }

        if (event_index < END_EV_BAD_BATTERY)
        {
            // Single slot, counted from START, so it always shows 1.
            return debug + NbBundle.getMessage(Events.class, "END_EV_BAD_BATTERY", String.valueOf(event_index - START_EV_BAD_BATTERY + 1));
        }

        if (event_index < END_EV_PERIODIC_CHECK)
        {
            return debug + NbBundle.getMessage(Events.class, "END_EV_PERIODIC_CHECK", String.valueOf(event_index - END_EV_PERIODIC_CHECK + 0 + 1));
        }

        if (event_index < END_EV_BAD_COMM)
        {
            // Shows the offset minus SEC_SIAIP_RECEIVERS_LEN plus one, the entry
            // associateSectionsToEvent picks, counted from one.
            return debug + NbBundle.getMessage(Events.class, "END_EV_BAD_COMM", String.valueOf(event_index - END_EV_BAD_COMM  + Lares.SEC_MAX_RUBRICA_LEN + 1));
    	}
        
        if (event_index < END_EV_SHUTDOWN)
        {
            return debug + NbBundle.getMessage(Events.class, "END_EV_SHUTDOWN", String.valueOf(event_index - END_EV_SHUTDOWN + 0 + 1));
        }

        if (event_index < END_EV_SYSTEM_RESET)
        {
            return debug + NbBundle.getMessage(Events.class, "END_EV_SYSTEM_RESET", String.valueOf(event_index - END_EV_SYSTEM_RESET + 0 + 1));
        }

        if (event_index < END_EV_TIMER_PROG_ORARIO)
        {
            // Scheduler timer number, offset plus one.
            return debug + NbBundle.getMessage(Events.class, "END_EV_TIMER_PROG_ORARIO", String.valueOf(event_index - END_EV_TIMER_PROG_ORARIO + localPanel.SEC_SCHEDULER_TIMERS_LEN + 1));
        }

        if (event_index < END_EV_RICONOSCIUTO_CODICE)        // codes first, then keys, in the same range
        {
        	// Same code/key split as associateSectionsToEvent; a key is shown as its position
        	// after the codes, so the first key shows 1.
        	int codeKeyIndex = event_index - END_EV_RICONOSCIUTO_CODICE + Lares.SEC_MAX_CODES_LEN + localPanel.SEC_MAX_KEYS_LEN;
        	if (codeKeyIndex < Lares.SEC_MAX_CODES_LEN)
        		return debug + NbBundle.getMessage(Events.class, "END_EV_RICONOSCIUTO_CODICE", String.valueOf(codeKeyIndex + 1));
        	else
        		return debug + NbBundle.getMessage(Events.class, "END_EV_RICONOSCIUTA_CHIAVE", String.valueOf(codeKeyIndex - Lares.SEC_MAX_CODES_LEN + 1));
        }

        if (event_index < END_EV_RICONOSCIUTO_CHIAMANTE)
        {
            // Caller number, offset plus one.
            return debug + NbBundle.getMessage(Events.class, "END_EV_RICONOSCIUTO_CHIAMANTE", String.valueOf(event_index - END_EV_RICONOSCIUTO_CHIAMANTE + Lares.SEC_MAX_RUBRICA_LEN + 1));
        }

        if (event_index < END_EV_BAD_CODE)
        {
            return debug + NbBundle.getMessage(Events.class, "END_EV_BAD_CODE", String.valueOf(event_index - END_EV_BAD_CODE + 0 + 1));
        }

        if (event_index < END_EV_PIN_VIOLATO)
        {
            return debug + NbBundle.getMessage(Events.class, "END_EV_PIN_VIOLATO", String.valueOf(event_index - END_EV_PIN_VIOLATO + 0 + 1));
        }

        if (event_index < END_EV_LETTORE_VERDE)
        {
            // Reader number within the colour range, offset plus one, from 1 to 20.
            return debug + NbBundle.getMessage(Events.class, "END_EV_LETTORE_VERDE", String.valueOf(event_index - END_EV_LETTORE_VERDE + 20 + 1));
        }

        if (event_index < END_EV_LETTORE_ROSSO)
        {
            return debug + NbBundle.getMessage(Events.class, "END_EV_LETTORE_ROSSO", String.valueOf(event_index - END_EV_LETTORE_ROSSO + 20 + 1));
        }

        if (event_index < END_EV_LETTORE_BIANCO)
        {
            return debug + NbBundle.getMessage(Events.class, "END_EV_LETTORE_BIANCO", String.valueOf(event_index - END_EV_LETTORE_BIANCO + 20 + 1));
        }

        if (event_index < END_EV_LETTORE_BLU)
        {
            return debug + NbBundle.getMessage(Events.class, "END_EV_LETTORE_BLU", String.valueOf(event_index - END_EV_LETTORE_BLU + 20 + 1));
        }

        if (event_index < END_EV_LETTORE_GIALLO)
        {
            return debug + NbBundle.getMessage(Events.class, "END_EV_LETTORE_GIALLO", String.valueOf(event_index - END_EV_LETTORE_GIALLO + 20 + 1));
        }

        if (event_index < END_EV_FREDDO_IMAGO)
        {
            // Device number within each temperature range, offset plus one.
            return debug + NbBundle.getMessage(Events.class, "END_EV_FREDDO_IMAGO", String.valueOf(event_index - END_EV_FREDDO_IMAGO + 20 + 1));
        }

        if (event_index < END_EV_TEMP_OK_IMAGO)
        {
            return debug + NbBundle.getMessage(Events.class, "END_EV_TEMP_OK_IMAGO", String.valueOf(event_index - END_EV_TEMP_OK_IMAGO + 20 + 1));
        }

        if (event_index < END_EV_CALDO_IMAGO)
        {
            return debug + NbBundle.getMessage(Events.class, "END_EV_CALDO_IMAGO", String.valueOf(event_index - END_EV_CALDO_IMAGO + 20 + 1));
        }

        if (event_index < END_EV_FREDDO_RADIUS)
        {
            return debug + NbBundle.getMessage(Events.class, "END_EV_FREDDO_RADIUS", String.valueOf(event_index - END_EV_FREDDO_RADIUS + 20 + 1));
        }

        if (event_index < END_EV_TEMP_OK_RADIUS)
        {
            return debug + NbBundle.getMessage(Events.class, "END_EV_TEMP_OK_RADIUS", String.valueOf(event_index - END_EV_TEMP_OK_RADIUS + 20 + 1));
        }

        if (event_index < END_EV_CALDO_RADIUS)
        {
            return debug + NbBundle.getMessage(Events.class, "END_EV_CALDO_RADIUS", String.valueOf(event_index - END_EV_CALDO_RADIUS + 20 + 1));
        }

        if (event_index < END_EV_BAD_BATTERY_SIRENA)
        {
            // The siren-battery message takes no argument.
            return debug + NbBundle.getMessage(Events.class, "END_EV_BAD_BATTERY_SIRENA");
        }
        
        // Indices from LEN_TOTAL_EVENTS up come back as the bare number.
        return String.valueOf(event_index);
    }
    
    @Override
    public void propertyChange(final PropertyChangeEvent evt) 
    {

        // Reacts only to events whose source is a GeneralSection, and then only prints a fixed
        // marker line to standard output; no field of this class changes.
        if (evt.getSource() instanceof GeneralSection)
        {
            System.out.println("DA FINIRE");
        }

    }
}
