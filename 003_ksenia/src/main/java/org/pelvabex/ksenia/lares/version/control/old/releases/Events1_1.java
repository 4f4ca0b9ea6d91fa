package org.pelvabex.ksenia.lares.version.control.old.releases;

import java.beans.PropertyChangeListener;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.TimeZone;

import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.lares.details.Events;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.util.NbBundle;

/**
 * Decodes a single logged event of this release into display strings (time stamp, date, time,
 * description, generator). One instance holds the results of the most recent event only, so it is
 * not meant to be shared across threads parsing different events.
 */
public class Events1_1 implements PropertyChangeListener {

    /**
     * Filter codes for grouping events. Most are small consecutive values, but FILTER_READER sits
     * at 27 after the second-level codes, and the keypad, reader-LED and root values are separate
     * high values, so new codes must avoid all of these.
     */
    public static final int FILTER_ZONES = 0;
    public static final int FILTER_PARTITIONS = 1;
    public static final int FILTER_TIMERS = 2;
    public static final int FILTER_KEYS = 3;
    public static final int FILTER_PERIPHERALS = 4;
    public static final int FILTER_OTHERS = 5;
    public static final int FILTER_SCHEDULER = 6;
    public static final int FILTER_CODES = 7;
    public static final int FILTER_READER = 27;
    public static final int FILTER_2_ZONES_ALARMS = 8;
    public static final int FILTER_2_ZONES_MASKS = 9;
    public static final int FILTER_2_ZONES_TAMPER = 10;
    public static final int FILTER_2_ZONES_REALTIME = 11;
    public static final int FILTER_2_ZONES_BYPASS = 12;
    public static final int FILTER_2_PARTITION_ARM = 13;
    public static final int FILTER_2_PARTITION_MAINT = 14;
    public static final int FILTER_2_PARTITION_PREALARM = 15;
    public static final int FILTER_2_PARTITION_EXIT_TIME = 16;
    public static final int FILTER_2_PARTITION_WARNING = 17;
    public static final int FILTER_2_PARTITION_CHIME = 18;
    public static final int FILTER_2_PARTITION_PATROL = 19;
    public static final int FILTER_2_PARTITION_COMM = 20;
    public static final int FILTER_2_PARTITION_NEGLIGENCY = 21;
    public static final int FILTER_2_PARTITION_ALARM = 22;
    public static final int FILTER_2_PARTITION_TAMPER = 23;
    public static final int FILTER_2_PARTITION_MASK = 24;
    public static final int FILTER_2_PERIPHERAL_MISS = 25;
    public static final int FILTER_2_PERIPHERAL_TAMPER = 26;
    public static final int FILTER_2_KEYPAD_KEY = 16384;
    public static final int FILTER_2_READER_LED = 24576;
    public static final int FILTER_PARENT_NODE_ROOT = 32768;
    /**
     * Value meaning no filter applies; it must stay distinct from every other filter code.
     */
    public static final int FILTER_NO_FILTER = 255;
    public static final String PROP_ASSOCIATED_SECTION = "AssociatedSection";
    private Lares1_1 localPanel = null;
    /**
     * Start/end bounds per programmable event type. They are instance fields, not constants,
     * because initConstants fills them in when the object is built.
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
    /**
     * Total length covered by the event ranges, also set by initConstants.
     */
    public int LEN_TOTAL_EVENTS;
    /**
     * Programmable event type codes, 0 to 55, in a fixed order matching the START_/END_ fields
     * above.
     */
    public static final int _EV_ALLARME_ZONA = 0;
    public static final int _EV_MASK_ZONA = 1;
    public static final int _EV_TAMPER_ZONA = 2;
    public static final int _EV_RT_ALL_ZONA = 3;
    public static final int _EV_ESCL_ZONA = 4;
    public static final int _EV_TIMER_GENERICO = 5;
    public static final int _EV_ARM_CHANGE = 6;
    public static final int _EV_LOST_PERIF = 7;
    public static final int _EV_PANEL_TAMPER = 8;
    public static final int _EV_PERIF_TAMPER = 9;
    public static final int _EV_NO_MAINS = 10;
    public static final int _EV_LOW_BATTERY = 11;
    public static final int _EV_NO_ETHERNET = 12;
    public static final int _EV_NO_PSTN = 13;
    public static final int _EV_NO_GSM = 14;
    public static final int _EV_MANUTENZIONE_SYS = 15;
    public static final int _EV_MANUTENZIONE_AREA = 16;
    public static final int _EV_TAMPER_USCITA_CONTROLLATA = 17;
    public static final int _EV_WARN_FUSE = 18;
    public static final int _EV_REMOTE_ASSISTANCE_GPRS_USER = 19;
    public static final int _EV_REMOTE_ASSISTANCE_PSTN_USER = 20;
    public static final int _EV_TIMER_PREALLARME = 21;
    public static final int _EV_TIMER_EXIT = 22;
    public static final int _EV_TIMER_PREAVVISO = 23;
    public static final int _EV_TIMER_CHIME = 24;
    public static final int _EV_TIMER_PATROL = 25;
    public static final int _EV_START_COMM = 26;
    /**
     * Shares the value 27 with _EV_TIMER_NEGLIGENZA; codes from here up to _MAX_EVT_PROGAMMABILI
     * are the one-shot events, so inserting a code before 27 would move that boundary.
     */
    public static final int FIRST_ONE_SHOT_EVENT = 27;
    public static final int _EV_TIMER_NEGLIGENZA = 27;
    public static final int _EV_ALLARME_PART = 28;
    public static final int _EV_TAMPER_PART = 29;
    public static final int _EV_MASK_PART = 30;
    public static final int _EV_KEYPAD_0 = 31;
    public static final int _EV_KEYPAD_1 = 32;
    public static final int _EV_KEYPAD_2 = 33;
    public static final int _EV_KEYPAD_3 = 34;
    public static final int _EV_KEYPAD_4 = 35;
    public static final int _EV_KEYPAD_5 = 36;
    public static final int _EV_KEYPAD_6 = 37;
    public static final int _EV_KEYPAD_7 = 38;
    public static final int _EV_KEYPAD_8 = 39;
    public static final int _EV_KEYPAD_9 = 40;
    public static final int _EV_BAD_BATTERY = 41;
    public static final int _EV_PERIODIC_CHECK = 42;
    public static final int _EV_BAD_COMM = 43;
    public static final int _EV_SHUTDOWN = 44;
    public static final int _EV_SYSTEM_RESET = 45;
    public static final int _EV_TIMER_PROG_ORARIO = 46;
    public static final int _EV_RICON_CODICE = 47;
    public static final int _EV_RICON_CHIAMANTE = 48;
    public static final int _EV_BAD_CODE = 49;
    public static final int _EV_PIN_VIOLATO = 50;
    public static final int _EV_LETTORE_VERDE = 51;
    public static final int _EV_LETTORE_ROSSO = 52;
    public static final int _EV_LETTORE_BIANCO = 53;
    public static final int _EV_LETTORE_BLU = 54;
    public static final int _EV_LETTORE_GIALLO = 55;
    /**
     * Count of programmable events, equal to the first internal code; internal codes continue from
     * this value without a gap.
     */
    public static final int _MAX_EVT_PROGAMMABILI = 56;
    public static final int _EV_INTERNAL_INGRESSO_MENU = 56;
    public static final int _EV_INTERNAL_INIZIO_PROG = 57;
    public static final int _EV_INTERNAL_RICH_INS_DISEN = 58;
    public static final int _EV_INTERNAL_RICH_INS_HARD = 59;
    public static final int _EV_INTERNAL_ARM_REFUSED = 60;
    public static final int _EV_INTERNAL_ARM_REQ = 61;
    public static final int _EV_INTERNAL_FINE_CICLO = 62;
    public static final int _EV_INTERNAL_PART_RESET = 63;
    public static final int _EV_INTERNAL_ALLARME_ZONA = 64;
    public static final int _EV_INTERNAL_RT_ALL_ZONA = 65;
    public static final int _EV_INTERNAL_MASK_ZONA = 66;
    public static final int _EV_INTERNAL_CORTO_ZONA = 67;
    public static final int _EV_INTERNAL_TAMPER_ZONA = 68;
    public static final int _EV_INTERNAL_RIPR_ZONA = 69;
    public static final int _EV_INTERNAL_INATTIVITA_ZONA = 70;
    public static final int _EV_INTERNAL_KEEP_ALIVE = 71;
    public static final int _EV_INTERNAL_SHUTDOWN = 72;
    public static final int _EV_INTERNAL_AND_GROUP_TIMER = 73;
    public static final int _EV_INTERNAL_ACK_ARM_ZONA = 74;
    public static final int _EV_INTERNAL_ACK_SET_USCITA = 75;
    public static final int _EV_INTERNAL_ACK_ZONA_TIMEOUT = 76;
    public static final int _EV_INTERNAL_ACK_OUT_TIMEOUT = 77;
    public static final int _EV_INTERNAL_STOP_ALLARMI = 78;
    public static final int _EV_INTERNAL_START_ALLARMI = 79;
    public static final int _EV_INTERNAL_SET_USCITA = 80;
    public static final int _EV_INTERNAL_TIMER_OUTPUT = 81;
    public static final int _EV_INTERNAL_SEND_WARN_BUS = 82;
    public static final int _EV_INTERNAL_MEMORIA_ALLARMI = 83;
    public static final int _EV_INTERNAL_MEMORIA_SABOTAGGIO = 84;
    public static final int _EV_INTERNAL_RICARICA_DATI = 85;
    public static final int _EV_INTERNAL_RESET_ALLARMI = 86;
    public static final int _EV_INTERNAL_AGGIORNA_PRIMA_RIGA = 87;
    public static final int _EV_INTERNAL_ACK_KEYPAD_SOUND = 88;
    public static final int _EV_INTERNAL_KEYPAD_SOUND_TIMEOUT = 89;
    public static final int _EV_INTERNAL_SHIFT_INS = 90;
    public static final int _EV_INTERNAL_ABIL_AUTO_INS = 91;
    public static final int _EV_INTERNAL_RESET_FLASH_STATUS_SYSTEM = 92;
    public static final int _EV_INTERNAL_PERS_PERIF = 93;
    public static final int _EV_INTERNAL_UPLOAD_WEBSERVER = 94;
    public static final int _EV_INTERNAL_REMOTE_ASSISTANCE_GPRS = 95;
    public static final int _EV_INTERNAL_REMOTE_ASSISTANCE_PSTN = 96;
    public static final int _EV_INTERNAL_REMOTE_ASSISTANCE_ETH_USER = 97;
    public static final int _EV_INTERNAL_REMOTE_ASSISTANCE_ETH = 98;
    public static final int _EV_INTERNAL_WEBSERVER_AUTH_ACCESS = 99;
    public static final int _EV_INTERNAL_WEBSERVER_END_USER_SESSION = 100;
    public static final int _EV_INTERNAL_WEBSERVER_NO_USER_SESSION = 101;
    /**
     * One past the last internal event code, usable as an exclusive upper bound.
     */
    public static final int _EV_LAST_EVENT = 102;
    private ResourceBundle names;
    private GeneralSection logEvent;
    private String timeStamp;
    private String date;
    private String time;
    private String description;
    private String type;
    private String generator;
    private String mean;

    /**
     * The localized names are loaded from the bundle tied to the Events class, not this one, and
     * the ranges are filled in before the object is returned, so the bounds are set as soon as
     * construction completes.
     */
    public Events1_1(Lares1_1 panel) {
        localPanel = panel;
        names = NbBundle.getBundle(Events.class);
        initConstants();
    }

    /*
     * Causes the event to be parsed and the results to be stored in particular variabes.
     * @param logEvent The event to parse
     */
    public void generateLogStats(GeneralSection logEvent) {
        // The section is stored before the helpers run because each of them reads it from this
        // field; the order here is what makes them see the current event.
        this.logEvent = logEvent;
        // The time strings are written into fields rather than returned, so after a call the
        // timeStamp, date and time fields describe the last event passed in.
        generateTimeStamp();
        description = generateEventDescription();
        generator = generateGenerator();
    }

    /* ------------------------------------------------------------------------ *
     *                        PRIVATE UTILITIES METHODS
     * ------------------------------------------------------------------------ */
    /**
     * Builds the timeStamp, date and time strings from the logged timestamp (seconds, GMT+0),
     * padding each field to two digits with zeros.
     */
    private void generateTimeStamp() {
        // The logged value counts seconds, while Date expects milliseconds, so it is multiplied by
        // 1000 first; the multiplication is done on the long, so large second counts do not
        // overflow int. A missing timestamp subsection or a value that is not a Long fails here
        // with an exception before any field is updated.
        long timestamp = ((Long) logEvent.getSubSection(Lares1_1.SUB_LOGGER_TIMESTAMP).getValue()).longValue() * 1000;
        Date instant = new Date(timestamp);
        // The calendar is pinned to GMT+00:00 rather than the JVM's default zone, so the same
        // logged second always renders as the same wall-clock text on every workstation; using the
        // default zone would shift hours and possibly the date.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"), Locale.getDefault());
        calendar.setTime(instant);
        // Calendar.MONTH is zero-based, hence the +1. Example: a timestamp of 86400 seconds gives
        // "02/01/1970 00:00.00". Minutes and seconds are joined with '.' rather than ':', and the
        // year is not padded.
        timeStamp = CommonLib.padLeft(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)), 2, '0') + '/' + CommonLib.padLeft(String.valueOf(calendar.get(Calendar.MONTH) + 1), 2, '0') + '/' + String.valueOf(calendar.get(Calendar.YEAR)) + ' ' + CommonLib.padLeft(String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)), 2, '0') + ':' + CommonLib.padLeft(String.valueOf(calendar.get(Calendar.MINUTE)), 2, '0') + '.' + CommonLib.padLeft(String.valueOf(calendar.get(Calendar.SECOND)), 2, '0');
        // Same day/month/year text as the first part of timeStamp; the two must be kept in step if
        // the format changes.
        date = CommonLib.padLeft(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)), 2, '0') + '/' + CommonLib.padLeft(String.valueOf(calendar.get(Calendar.MONTH) + 1), 2, '0') + '/' + String.valueOf(calendar.get(Calendar.YEAR));
        // Same hour:minute.second text as the tail of timeStamp, kept in step with it.
        time = CommonLib.padLeft(String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)), 2, '0') + ':' + CommonLib.padLeft(String.valueOf(calendar.get(Calendar.MINUTE)), 2, '0') + '.' + CommonLib.padLeft(String.valueOf(calendar.get(Calendar.SECOND)), 2, '0');
    }
}
