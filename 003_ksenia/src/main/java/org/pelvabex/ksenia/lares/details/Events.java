package org.pelvabex.ksenia.lares.details;
import java.beans.PropertyChangeListener;
import org.pelvabex.ksenia.lares.Lares;

/**
 * Holds the filter codes used to group panel events, the static event indices, and one
 * START_EV_/END_EV_ pair of bounds for each event kind.
 */
public class Events implements PropertyChangeListener {

	/**
	 * FILTER_ and FILTER_2_ codes below 256 share one number space and no two are equal, so a new
	 * code must take a value not yet assigned here; 48 and 49 are still free.
	 */
	public final static int FILTER_ZONES = 0;
	public final static int FILTER_PARTITIONS = 1;
	public final static int FILTER_TIMERS = 2;
	public final static int FILTER_KEYS = 3;
	public final static int FILTER_PERIPHERALS = 4;
	public final static int FILTER_OTHERS = 5;
	public final static int FILTER_SCHEDULER = 6;
	public final static int FILTER_CODES = 7;
	public final static int FILTER_READER = 27;
	public final static int FILTER_TLC = 29;
	public final static int FILTER_COMMUNICATION = 31;
	public final static int FILTER_POWER = 34;
	public final static int FILTER_TEMP = 43;
	public final static int FILTER_START_STOP = 46;
	public final static int FILTER_SPOT = 47;
	/**
	 * FILTER_2_ codes are numbered among the FILTER_ codes, not in a sequence of their own. 8 to
	 * 26 follow FILTER_CODES (7), and later ones fill the gaps between FILTER_READER (27),
	 * FILTER_TLC (29) and so on.
	 */
	public final static int FILTER_2_ZONES_ALARMS = 8;
	public final static int FILTER_2_ZONES_MASKS = 9;
	public final static int FILTER_2_ZONES_TAMPER = 10;
	public final static int FILTER_2_ZONES_REALTIME = 11;
	public final static int FILTER_2_ZONES_BYPASS = 12;
	public final static int FILTER_2_ZONES_ANALOGIC = 28;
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
	 * Codes from here on sit above 255. Bits 12 to 14 pick a group (4<<12 = 16384, 6<<12 = 24576,
	 * 7<<12 = 28672), so they cannot clash with the small codes or with FILTER_NO_FILTER.
	 */
	public final static int FILTER_2_KEYPAD_KEY = (4<<12);
	public final static int FILTER_2_READER_LED = (6<<12);
	public final static int FILTER_2_TLC_KEY = (7<<12);
	public final static int FILTER_2_SIREN_TEMP_IMAGO = (5<<12);
	/**
	 * The siren codes share group 5 (20480) and differ in bits 8 and 9: IMAGO 20480, RADIUS 20736,
	 * IMAGO_WLS 20992.
	 */
	public final static int FILTER_2_SIREN_TEMP_RADIUS = (5<<12)+256;
	public final static int FILTER_2_SIREN_TEMP_IMAGO_WLS = (5<<12)+512;
	/**
	 * Bit 15, 32768; no code declared above it has this bit set.
	 */
	public final static int FILTER_PARENT_NODE_ROOT = (1<<15);
	/**
	 * 255 fits in one byte and is above every small code, which stop at 93.
	 */
	public final static int FILTER_NO_FILTER = 255;
	/**
	 * 3<<14 is 49152, bits 14 and 15, so it also carries the FILTER_PARENT_NODE_ROOT bit. A test
	 * on bit 15 alone does not tell the two apart.
	 */
	public final static int FILTER_UDE = (3<<14);
	/**
	 * START/STOP codes come in pairs from 50 to 93. Each START is even and its STOP is START+1,
	 * e.g. ZONES_ALARM 50/51, POWER_WARN_FUSE 92/93.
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

	public static final String PROP_ASSOCIATED_SECTION = "AssociatedSection";

	private Lares localPanel = null;

	/**
	 * These pairs and LEN_TOTAL_EVENTS are instance fields, not constants, so each Events object
	 * holds its own values. All of them read 0 until assigned.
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
	public int START_EV_TIMER_GENERICO;
	public int END_EV_TIMER_GENERICO;
	public int START_EV_ARM_CHANGE;
	public int END_EV_ARM_CHANGE;
	public int START_EV_LOST_PERIF;
	public int END_EV_LOST_PERIF;
	public int START_EV_PANEL_TAMPER;
	public int END_EV_PANEL_TAMPER;
	public int START_EV_PERIF_TAMPER;
	public int END_EV_PERIF_TAMPER;
	public int START_EV_NO_MAINS;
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
	public int END_EV_MANUTENZIONE_AREA;
	public int START_EV_TAMPER_USCITA_CONT;
	public int END_EV_TAMPER_USCITA_CONT;
	public int START_EV_WARN_FUSE;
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
	public int END_EV_TIMER_NEGLIGENZA;
	public int START_EV_ALLARME_PART;
	public int END_EV_ALLARME_PART;
	public int START_EV_TAMPER_PART;
	public int END_EV_TAMPER_PART;
	public int START_EV_MASK_PART;
	public int END_EV_MASK_PART;
	public int START_EV_KEYPAD_0;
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
	public int START_EV_BAD_BATTERY;
	public int END_EV_BAD_BATTERY;
	public int START_EV_PERIODIC_CHECK;
	public int END_EV_PERIODIC_CHECK;
	public int START_EV_BAD_COMM;
	public int END_EV_BAD_COMM;
	public int START_EV_SHUTDOWN;
	public int END_EV_SHUTDOWN;
	public int START_EV_SYSTEM_RESET;
	public int END_EV_SYSTEM_RESET;
	public int START_EV_TIMER_PROG_ORARIO;
	public int END_EV_TIMER_PROG_ORARIO;
	public int START_EV_RICONOSCIUTO_CODICE;
	public int END_EV_RICONOSCIUTO_CODICE;
	public int START_EV_RICONOSCIUTO_CHIAMANTE;
	public int END_EV_RICONOSCIUTO_CHIAMANTE;
	public int START_EV_BAD_CODE;
	public int END_EV_BAD_CODE;
	public int START_EV_PIN_VIOLATO;
	public int END_EV_PIN_VIOLATO;
	public int START_EV_LETTORE_VERDE;
	public int END_EV_LETTORE_VERDE;
	public int START_EV_LETTORE_ROSSO;
	public int END_EV_LETTORE_ROSSO;
	public int START_EV_LETTORE_BIANCO;
	public int END_EV_LETTORE_BIANCO;
	public int START_EV_LETTORE_BLU;
	public int END_EV_LETTORE_BLU;
	public int START_EV_LETTORE_GIALLO;
	public int END_EV_LETTORE_GIALLO;
	public int START_EV_FREDDO_IMAGO;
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
	public int LEN_TOTAL_EVENTS;

	/**
	 * indici globali relativi agli eventi 
	 * rispetto alla base diventano loro offset-1
	 */

	public static int _EV_ALLARME_ZONA = 0;
	/**
	 * Each index is the previous one plus 1, counting from _EV_ALLARME_ZONA = 0, so inserting or
	 * removing a line shifts every index after it. The fields are static but not final, so they
	 * are not compile-time constants and cannot serve as case labels. Reassigning one at run time
	 * does not move the ones already computed from it. Java rejects a static initializer that
	 * names a field declared below it, so each line must stay under the one it adds to.
	 */
	public static int _EV_MASK_ZONA = _EV_ALLARME_ZONA+1;
	public static int _EV_TAMPER_ZONA = _EV_MASK_ZONA+1;
	public static int _EV_RT_ALL_ZONA = _EV_TAMPER_ZONA+1;
	public static int _EV_ESCL_ZONA 	 = _EV_RT_ALL_ZONA+1;
	public static int _EV_TIMER_GENERICO = _EV_ESCL_ZONA+1;
	public static int _EV_ARM_CHANGE = _EV_TIMER_GENERICO+1;
	public static int _EV_LOST_PERIF = _EV_ARM_CHANGE+1;
	public static int _EV_PANEL_TAMPER = _EV_LOST_PERIF+1;
	public static int _EV_PERIF_TAMPER = _EV_PANEL_TAMPER+1;
	public static int _EV_NO_MAINS = _EV_PERIF_TAMPER+1;
	public static int _EV_LOW_BATTERY = _EV_NO_MAINS+1;
	public static int _EV_NO_ETHERNET = _EV_LOW_BATTERY+1;
	public static int _EV_NO_PSTN = _EV_NO_ETHERNET+1;
	public static int _EV_NO_GSM = _EV_NO_PSTN+1;
	public static int _EV_MANUTENZIONE_SYS = _EV_NO_GSM+1;
	public static int _EV_MANUTENZIONE_AREA = _EV_MANUTENZIONE_SYS+1;
	public static int _EV_TAMPER_USCITA_CONTROLLATA = _EV_MANUTENZIONE_AREA+1;
	public static int _EV_WARN_FUSE = _EV_TAMPER_USCITA_CONTROLLATA+1;
	public static int _EV_REMOTE_ASSISTANCE_GPRS_USER = _EV_WARN_FUSE+1;
	public static int _EV_REMOTE_ASSISTANCE_PSTN_USER = _EV_REMOTE_ASSISTANCE_GPRS_USER+1;
	public static int _EV_SIAIP_CSR_SUPERVISION_FAIL = _EV_REMOTE_ASSISTANCE_PSTN_USER+1;
	public static int _EV_TIMER_PREALLARME = _EV_SIAIP_CSR_SUPERVISION_FAIL+1;
	public static int _EV_TIMER_EXIT = _EV_TIMER_PREALLARME+1;
	public static int _EV_TIMER_PREAVVISO = _EV_TIMER_EXIT+1;
	public static int _EV_TIMER_CHIME = _EV_TIMER_PREAVVISO+1;
	public static int _EV_TIMER_PATROL = _EV_TIMER_CHIME+1;
	public static int _EV_START_COMM = _EV_TIMER_PATROL+1;
	/**
	 * FIRST_ONE_SHOT_EVENT is 28, so indices 0 to 27 lie before it. _EV_TIMER_NEGLIGENZA reuses 28
	 * rather than adding 1, so the boundary and that event share a value.
	 */
	public static int FIRST_ONE_SHOT_EVENT = _EV_START_COMM+1;

	public static int _EV_TIMER_NEGLIGENZA = FIRST_ONE_SHOT_EVENT;
	public static int _EV_ALLARME_PART = _EV_TIMER_NEGLIGENZA+1;
	public static int _EV_TAMPER_PART = _EV_ALLARME_PART+1;
	public static int _EV_MASK_PART = _EV_TAMPER_PART+1;
	/**
	 * _EV_KEYPAD_0 to _EV_KEYPAD_9 run from 32 to 41 with no gap, so keypad n is _EV_KEYPAD_0 + n.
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
	public static int _EV_BAD_BATTERY = _EV_KEYPAD_9+1;
	public static int _EV_PERIODIC_CHECK = _EV_BAD_BATTERY+1;
	public static int _EV_BAD_COMM = _EV_PERIODIC_CHECK+1;
	public static int _EV_SHUTDOWN = _EV_BAD_COMM+1;
	public static int _EV_SYSTEM_RESET = _EV_SHUTDOWN+1;
	public static int _EV_TIMER_PROG_ORARIO = _EV_SYSTEM_RESET+1;
	public static int _EV_RICON_CODICE = _EV_TIMER_PROG_ORARIO+1;
	public static int _EV_RICON_CHIAMANTE = _EV_RICON_CODICE+1;
	public static int _EV_BAD_CODE = _EV_RICON_CHIAMANTE+1;
	public static int _EV_PIN_VIOLATO = _EV_BAD_CODE+1;
	public static int _EV_LETTORE_VERDE = _EV_PIN_VIOLATO+1;
	public static int _EV_LETTORE_ROSSO = _EV_LETTORE_VERDE+1;
	public static int _EV_LETTORE_BIANCO = _EV_LETTORE_ROSSO+1;
	public static int _EV_LETTORE_BLU = _EV_LETTORE_BIANCO+1;
	public static int _EV_LETTORE_GIALLO = _EV_LETTORE_BLU+1;
	public static int _EV_FREDDO_IMAGO=_EV_LETTORE_GIALLO+1;
	public static int _EV_TEMP_OK_IMAGO=_EV_FREDDO_IMAGO+1;
	public static int _EV_CALDO_IMAGO=_EV_TEMP_OK_IMAGO+1;
	public static int _EV_FREDDO_RADIUS=_EV_CALDO_IMAGO+1;
	public static int _EV_TEMP_OK_RADIUS=_EV_FREDDO_RADIUS+1;
	public static int _EV_CALDO_RADIUS=_EV_TEMP_OK_RADIUS+1;
	public static int _EV_BAD_BATTERY_SIRENA=_EV_CALDO_RADIUS+1;

	/**
	 * It is one past the last programmable index (_EV_BAD_BATTERY_SIRENA = 63), so it equals 64,
	 * the count of programmable indices. It is not itself a programmable index and is reused below
	 * as the first internal code.
	 */
	public static int _MAX_EVT_PROGAMMABILI= _EV_BAD_BATTERY_SIRENA+1;

	/**
	 * codici interni per allarmi utente locali al pannello
	 * NON CAMBIARE MAI I VALORI O LE ETICHETTE
	 */
	public static int _EV_INTERNAL_INGRESSO_MENU = _MAX_EVT_PROGAMMABILI;
	/**
	 * Internal codes continue from 64 up to 77 (_EV_INTERNAL_RIPR_ZONA), above every programmable
	 * index. Adding a programmable event above would move all of them, which the rule above
	 * forbids.
	 */
	public static int _EV_INTERNAL_INIZIO_PROG = _EV_INTERNAL_INGRESSO_MENU+1;
	public static int _EV_INTERNAL_RICH_INS_DISEN = _EV_INTERNAL_INIZIO_PROG +1; 
	public static int _EV_INTERNAL_RICH_INS_HARD = _EV_INTERNAL_RICH_INS_DISEN+1;
	public static int _EV_INTERNAL_ARM_REFUSED = _EV_INTERNAL_RICH_INS_HARD+1;
	public static int _EV_INTERNAL_ARM_REQ = _EV_INTERNAL_ARM_REFUSED+1;
	public static int _EV_INTERNAL_FINE_CICLO = _EV_INTERNAL_ARM_REQ+1;
	public static int _EV_INTERNAL_PART_RESET = _EV_INTERNAL_FINE_CICLO+1;
	public static int _EV_INTERNAL_ALLARME_ZONA = _EV_INTERNAL_PART_RESET+1;
	public static int _EV_INTERNAL_RT_ALL_ZONA = _EV_INTERNAL_ALLARME_ZONA+1;
	public static int _EV_INTERNAL_MASK_ZONA = _EV_INTERNAL_RT_ALL_ZONA+1;
	public static int _EV_INTERNAL_CORTO_ZONA = _EV_INTERNAL_MASK_ZONA+1;
	public static int _EV_INTERNAL_TAMPER_ZONA = _EV_INTERNAL_CORTO_ZONA+1;
	public static int _EV_INTERNAL_RIPR_ZONA = _EV_INTERNAL_TAMPER_ZONA+1;

}
