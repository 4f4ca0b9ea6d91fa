/*
 * Lays out one panel model's events as a flat table of event indexes, with ranges sized from the
 * panel's section lengths, and turns those indexes and logged records into localized text. The
 * constructor runs initConstants, which places the START_/END_ ranges end to end. Every other
 * method finds an index's range by testing it against the END_ fields in table order, then derives
 * an owner index from the offset inside that range. associateSectionsToEvents stores each event's
 * owner as the AssociatedSection property, which getAdvancedDescription reads back.
 * generateLogStats decodes one log record into fields that the getters return until the next call.
 */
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
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import java.util.ArrayList;
import org.pelvabex.ksenia.lares.nodes.InternalEventNode;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.openide.nodes.Node;
import org.pelvabex.ksenia.section.general.WordArraySubSection;
import java.beans.PropertyChangeEvent;

/**
 * Two numberings meet in this class. The _EV_* constants are event ids as they appear in log
 * records. The START_/END_ fields are positions in the panel's event table, where one id covers a
 * whole range, such as one index pair per zone for _EV_ALLARME_ZONA. Methods that take event_index
 * work on table positions, and the generate* helpers work on logged ids.
 */
public class Events1_1 implements PropertyChangeListener {

    /**
     * The FILTER_ values select groups of ranges in getFilteredSections and captions in
     * getFilterCaption. Both switches test the literal numbers, not these names, so changing a
     * value here changes neither method; the literal cases must be edited to match.
     */
    public static final int FILTER_ZONES = 0;
    public static final int FILTER_PARTITIONS = 1;
    public static final int FILTER_TIMERS = 2;
    public static final int FILTER_KEYS = 3;
    public static final int FILTER_PERIPHERALS = 4;
    public static final int FILTER_OTHERS = 5;
    public static final int FILTER_SCHEDULER = 6;
    public static final int FILTER_CODES = 7;
    /**
     * FILTER_READER is 27, out of numeric order among the names around it. Case 27 in both
     * switches selects the five contiguous reader ranges, from START_EV_LETTORE_VERDE to
     * END_EV_LETTORE_GIALLO.
     */
    public static final int FILTER_READER = 27;
    /**
     * Values 8 to 12 each pick a single zone range, in the same order the ranges are laid out in
     * initConstants. FILTER_ZONES (0) instead picks all five zone ranges at once, since they begin
     * at index 0 and end at END_EV_ESCL_ZONA.
     */
    public static final int FILTER_2_ZONES_ALARMS = 8;
    public static final int FILTER_2_ZONES_MASKS = 9;
    public static final int FILTER_2_ZONES_TAMPER = 10;
    public static final int FILTER_2_ZONES_REALTIME = 11;
    public static final int FILTER_2_ZONES_BYPASS = 12;
    /**
     * Values 13 to 24 each pick one partition-related range. FILTER_PARTITIONS (1) picks arm
     * change, area maintenance, and the whole contiguous span from the first partition timer range
     * to the partition mask range.
     */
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
    /**
     * Values 25 and 26 split FILTER_PERIPHERALS (4) into its two parts: the lost-peripheral range
     * and the peripheral tamper range.
     */
    public static final int FILTER_2_PERIPHERAL_MISS = 25;
    public static final int FILTER_2_PERIPHERAL_TAMPER = 26;
    /**
     * A keypad filter is this base plus a slot number k from 0 to 20, giving 16384 to 16404. It
     * selects offset k in each of the ten keypad ranges. Its caption names the peripheral at map
     * index 2 + k, except that k = 20 gets the virtual keypad label.
     */
    public static final int FILTER_2_KEYPAD_KEY = 16384;
    /**
     * A reader filter is this base plus k from 0 to 19. It selects offset k in each of the five
     * reader ranges, and its caption names the peripheral at map index 124 + k.
     */
    public static final int FILTER_2_READER_LED = 24576;
    /**
     * getFilterCaption subtracts this value from any filter at or above it, so a filter carrying
     * this flag gets the same caption as the filter without it. For example, 32768 + 13 is
     * captioned like 13.
     */
    public static final int FILTER_PARENT_NODE_ROOT = 32768;
    /**
     * With 255, getFilteredSections accepts every index except the timer pairs past
     * SEC_TIMERS_LEN. getFilterCaption has no case for 255, so it falls to the default caption key
     * EVENTI.
     */
    public static final int FILTER_NO_FILTER = 255;
    /**
     * The methods below write the same key as the literal "AssociatedSection" instead of using
     * this constant. Renaming the constant alone would therefore not change which property they
     * store or read.
     */
    public static final String PROP_ASSOCIATED_SECTION = "AssociatedSection";
    /**
     * localPanel supplies every section size and every section group used here. The constructor
     * assigns it before initConstants reads it, so it must be non-null at construction.
     */
    private Lares1_1 localPanel = null;
    /**
     * Each START_/END_ pair is a half-open range [START, END) into the event table, filled once by
     * initConstants. Each START equals the previous END, so the END of one range is the first
     * index of the next. The fields are public and not final, so writing one from outside shifts
     * the ranges every method sees.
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
     * LEN_TOTAL_EVENTS is the END of the last range laid out, the yellow reader range. It bounds
     * the loop in getFilteredSections and is returned by getTotalEvents. The vocal and association
     * loops use localPanel.SEC_EVENTS_LEN as their bound instead.
     */
    public int LEN_TOTAL_EVENTS;
    /**
     * The _EV_* event ids follow the range order in initConstants. generateGenerator tests logged
     * ids against these numbers: for example, evt <= 4 covers _EV_ALLARME_ZONA through
     * _EV_ESCL_ZONA. getLogDescription switches on id * 10 + type, so _EV_ARM_CHANGE (6) appears
     * there as cases 60 and 61.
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
     * From id 27 on, initConstants gives each item one index instead of an index pair.
     * getEventDescription stops testing parity from that range onward. FIRST_ONE_SHOT_EVENT shares
     * its value with _EV_TIMER_NEGLIGENZA.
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
     * _MAX_EVT_PROGAMMABILI (56) equals the first internal id, _EV_INTERNAL_INGRESSO_MENU. Ids 0
     * to 55 own ranges in initConstants. Internal ids own none and are reached only through logged
     * records, as getLogDescription cases 560 and up, and through the last branch of
     * generateGenerator.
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
     * _EV_LAST_EVENT is one past the highest internal id, 101.
     */
    public static final int _EV_LAST_EVENT = 102;
    private ResourceBundle names;
    /**
     * logEvent holds the record passed to the latest generateLogStats call. The private generate*
     * helpers read its subsections directly, so they only work after generateLogStats has stored a
     * record here.
     */
    private GeneralSection logEvent;
    /**
     * timeStamp, date, time, description, generator and mean keep the results of the latest
     * generateLogStats call until the next one replaces them. They stay null until the first call.
     */
    private String timeStamp;
    private String date;
    private String time;
    private String description;
    private String type;
    private String generator;
    /**
     * mean is filled as a side effect of generateGenerator. It is reset to "" at the start of
     * every call, so a branch that does not set it leaves it empty rather than showing the
     * previous record's value.
     */
    private String mean;

    /**
     * The order inside the constructor matters: localPanel must be set before initConstants runs,
     * because every range length is read from it.
     */
    public Events1_1(Lares1_1 panel) {
        localPanel = panel;
        // This loads the bundle of the Events class, not of this class. All message lookups below
        // also pass Events.class, so every localized key used here lives in that bundle.
        names = NbBundle.getBundle(Events.class);
        // initConstants is private and called only here. The ranges therefore reflect the panel's
        // section sizes at construction time and are never recomputed for this object.
        initConstants();
    }

    /*
     * Causes the event to be parsed and the results to be stored in particular variabes.
     * @param logEvent The event to parse
     */
    public void generateLogStats(GeneralSection logEvent) {
        // The record is stored first because the three helpers below read this.logEvent, not a
        // parameter.
        this.logEvent = logEvent;
        // The timestamp fields are built first. They depend only on the timestamp subsection, not
        // on the description or generator.
        generateTimeStamp();
        // The description combines the logged event id and type into one lookup code; see
        // generateEventDescription.
        description = generateEventDescription();
        // The generator is resolved last. The same call also rewrites mean, so description and
        // generator always come from the same record.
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
        // The logged value must be a Long, or the cast fails. It is multiplied by 1000 because
        // Date expects milliseconds while the record stores whole seconds.
        long timestamp = ((Long) logEvent.getSubSection(Lares1_1.SUB_LOGGER_TIMESTAMP).getValue()).longValue() * 1000;
        Date instant = new Date(timestamp);
        // A fixed zone of GMT+00:00 is used, so the fields below show the stored instant without
        // the machine's local offset. The locale does not change any field that is read here.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"), Locale.getDefault());
        calendar.setTime(instant);
        // The result has the form day/month/year hour:minute.second, with a dot before the
        // seconds. MONTH is zero-based in Calendar, so 1 is added to it. The year is not padded.
        // As an example, a stored value of 3661 gives a time part of 01:01.01.
        timeStamp = CommonLib.padLeft(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)), 2, '0') + '/' + CommonLib.padLeft(String.valueOf(calendar.get(Calendar.MONTH) + 1), 2, '0') + '/' + String.valueOf(calendar.get(Calendar.YEAR)) + ' ' + CommonLib.padLeft(String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)), 2, '0') + ':' + CommonLib.padLeft(String.valueOf(calendar.get(Calendar.MINUTE)), 2, '0') + '.' + CommonLib.padLeft(String.valueOf(calendar.get(Calendar.SECOND)), 2, '0');
        // date repeats the first half of timeStamp, built from the same calendar fields.
        date = CommonLib.padLeft(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)), 2, '0') + '/' + CommonLib.padLeft(String.valueOf(calendar.get(Calendar.MONTH) + 1), 2, '0') + '/' + String.valueOf(calendar.get(Calendar.YEAR));
        // time repeats the second half of timeStamp, including the dot before the seconds.
        time = CommonLib.padLeft(String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)), 2, '0') + ':' + CommonLib.padLeft(String.valueOf(calendar.get(Calendar.MINUTE)), 2, '0') + '.' + CommonLib.padLeft(String.valueOf(calendar.get(Calendar.SECOND)), 2, '0');
    }


	// evt is the event id multiplied by 10 plus the event type
	private String getLogDescription( int evt)
	{
		// evt is the combined code from generateEventDescription. Each case maps one code to a
		// bundle key, and several codes share a key, such as RIPRISTINO for 1, 11, 21 and 71. For
		// example, id 6 with type 1 gives 61, which looks up DISINSERIMENTO.
		switch ( evt)
		{
			// The cases from 0 to 261 come in pairs ending in 0 and 1, one for each logged type of
			// the ids that own index pairs in initConstants.
			case 0:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "ALLARME");
			case 1:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "RIPRISTINO");
			case 10:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "MASCHERAMENTO");
			case 11:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "RIPRISTINO");
			case 20:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "SABOTAGGIO");
			case 21:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "RIPRISTINO");
			// Both codes of id 3 return the NON GESTITO text with no bracketed number. The default
			// branch, by contrast, appends the code.
			case 30:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "NON GESTITO");
			case 31:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "NON GESTITO");
			case 40:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "ESCLUSIONE");
			case 41:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "INCLUSIONE");
			case 50:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class,  "START");
			case 51:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class,  "STOP");
			case 60:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "INSERIMENTO");
			case 61:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "DISINSERIMENTO");
			case 70:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "SCOMPARSA");
			case 71:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "RIPRISTINO");
			case 80:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "SABOTAGGIO_CENTRALE");
			case 81:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "FINE_SABOTAGGIO_CENTRALE");
			case 90:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "SABOTAGGIO_PERIFERICA");
			case 91:	
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "FINE_SABOTAGGIO_PERIFERICA");
      case 100: 
      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "MANCANZA_RETE_ELETTRICA");
      case 101:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "RIPRISTINO_RETE_ELETTRICA");
      case 110:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "BATTERIA_BASSA");
      case 111:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "RIPRISTINO_BATTERIA_BASSA");
      case 120: 
      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "MANCANZA_RETE_ETHERNET");
      case 121:	
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "RIPRISTINO_RETE_ETHERNET");
      case 130: 
      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "MANCANZA_RETE_PSTN");
      case 131: 
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "RIPRISTINO_RETE_PSTN");
      case 140:
      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "MANCANZA_RETE_GSM");
      case 141:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "RIPRISTINO_RETE_GSM");
      case 150:
      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "INIZIO_MANUTENZIONE_SISTEMA");
      case 151:
	       return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "FINE_MANUTENZIONE_SISTEMA");
      case 160: 
      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "INIZIO_MANUTENZIONE_AREA");
      case 161: 
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "FINE_MANUTENZIONE_AREA");
      case 170:
      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "SABOTAGGIO_RELE");
       case 171:
	        return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "FINE_SABOTAGGIO_RELE");
     case 180:
      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "GUASTO_FUSIBILE");
    case 181:
	    return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "FUSIBILE_RIPRISTINATO");
      
      case 190:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "REMOTEASSISTANCEGPRSENABLED");
      case 191:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "REMOTEASSISTANCEGPRSDISABLED");
      case 200:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "REMOTEASSISTANCEPSTNENABLED");
      case 201:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "REMOTEASSISTANCEPSTNDISABLED");
      
      case 210:
      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "INIZIO_TEMPO_DI_INGRESSO");
      case 211:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "FINE_TEMPO_DI_INGRESSO");
   		case 220:
      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "INIZIO_TEMPO_DI_USCITA");
   		case 221:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "FINE_TEMPO_DI_USCITA");          
       case 230:
      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "INIZIO_TEMPO_DI_PREAVVISO");
      case 231:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "FINE_TEMPO_DI_PREAVVISO");      
   		case 240:
      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "INIZIO_CAMPANELLO");
   		case 241:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "FINE_CAMPANELLO"); 
	    case 250:
      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "INIZIO_TEMPO_DI_RONDA");
   		case 251:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "FINE_TEMPO_DI_RONDA");        
	    case 260:
      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "INIZIO_COMUNICAZIONE");
      case 261:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "FINE_COMUNICAZIONE");      
      
      // From 270 on, most ids have only a code ending in 0. This matches the single-index ranges
      // that start at FIRST_ONE_SHOT_EVENT; 410/411 and the 940-plus pairs are exceptions.
      case 270:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "NEGLIGENZA");
      
      case 280:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "ALLARME");
      case 290:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "SABOTAGGIO");
      case 300:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "MASCHERAMENTO");      
      case 310:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "TASTO0");
      case 320:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "TASTO1");
      case 330:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "TASTO2");
      case 340:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "TASTO3");
      case 350:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "TASTO4");
      case 360:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "TASTO5");
      case 370:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "TASTO6");
      case 380:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "TASTO7");
      case 390:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "TASTO8");
      case 400:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "TASTO9");
			case 410:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "BATTERIAGUASTA");      
			case 411:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "RIPRISTINOBATTERIAGUASTA");      
	    case 420:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "TESTPERIODICO");
	    case 430:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "COMUNICAZIONEFALLITA");
	    case 440:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "SPEGNIMENTOCENTRALE");
	    
      case 450:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "RESETDELSISTEMA");
      case 460:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "TIMERDELPROGRAMMATOREORARIO");
      case 470:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "RICONOSCIUTOCODICE");
      case 480:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "RICONOSCIUTOCHIAMANTE");
      case 490:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "PINERRATO");
      case 500:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "PINVIOLATO");
      case 510:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "LEDVERDE");
      case 520:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "LEDROSSO");
      case 530:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "LEDBIANCO");
      case 540:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "LEDBLU");
      case 550:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "LEDGIALLO");
      case 560:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "INGTRESSOMENUUTENTE");
      case 570:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "INIZIOPROGRAMMAZIONE");
      // Code 720 belongs to internal id 72 and reuses the key of code 440.
      case 720:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "SPEGNIMENTOCENTRALE");
      
      case 780:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "STOPALLARMI");
      case 790:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "RIPRISTINOSTOPALLARMI");    
	    case 800:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "SETUSCITADAREMOTO");  
	    case 860:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "RESETALLARMI");
      
      // Codes 900 to 930 return an empty string instead of the default text. Records with these
      // codes therefore show no description and no bracketed code.
      case 900:
      	return "";
      case 910:
      	return "";
      case 920:
      	return "";
      case 930:
      	return "";
      case 940:
      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "UPLOADWEBSERVER");
      case 941:
      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "FINISHUPLOADWEBSERVER");
      	
      case 950:
      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "REMOTEASSISTANCEGPRS");
      case 951:
      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "ENDREMOTEASSISTANCEGPRS"); 
      case 960:
      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "REMOTEASSISTANCEPSTN");
      case 961:
      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "ENDREMOTEASSISTANCEPSTN");
      case 970:
      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "REMOTEASSISTANCEETHERNETUSER");
      case 971:
      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "ENDREMOTEASSISTANCEETHERNETUSER");
      case 980:
      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "REMOTEASSISTANCEETHERNET");
      case 981:
      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "ENDREMOTEASSISTANCEETHERNET");
      	
      case 990:
      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "WEBSERVERACCESS");
      case 991:
      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "ENDWEBSERVERACCESS");
      case 1000:
      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "WEBSERVERENDUSERSESSION");
      case 1010:
      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "WEBSERVERUSERSESSIONDENIED");
	      
			// Any other code returns the NON GESTITO text followed by the code in brackets. For
			// example, id 27 with type 1 gives 271 and ends with " [271]", so unknown combinations
			// stay distinguishable.
			default:
				return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class,  "NON GESTITO") + " [" + String.valueOf(evt) + "]";
		}
	}
	
	private String generateEventDescription()
	{
		// Both values are cast to Integer and unboxed. The lookup code is id * 10 + type; for
		// example, id 11 with type 0 gives 110. The scheme keeps the cases apart only while type
		// stays between 0 and 9.
		int evt = (Integer)logEvent.getSubSection( Lares1_1.SUB_LOGGER_EVENT_ID).getValue();
		int tipo = (Integer)logEvent.getSubSection( Lares1_1.SUB_LOGGER_EVENT_TYPE).getValue();			
		return getLogDescription(evt * 10 + tipo);		
	}
	
	/**
	 * Maps a mean value of 0 to 3 onto four bundle keys, and anything else to "". The callers pass
	 * the whole unmasked value when its high-byte test fails, so a value such as 0x105 also yields
	 * "".
	 */
	private String returnInternalAgent(int mezzo)
	{
		switch (mezzo)
		{
			case 0:
		   	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class,  "CENTRALE");
	    case 1:
	      return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class,  "PC_DA_USP");
		  case 2:
		  	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class,  "PC_DA_IP");
		  case 3:
		  	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class,  "PC_DA_WEB");
		  default:
		  	return "";
	  }
	}
	
	private String generateGenerator()
	{
		// The event id chooses the branch, the generator is read as the index of the item that
		// raised the event, and the mean fills the separate mean field.
		int evt = (Integer)logEvent.getSubSection( Lares1_1.SUB_LOGGER_EVENT_ID).getValue();
		int gen = (Integer)logEvent.getSubSection( Lares1_1.SUB_LOGGER_GENERATOR).getValue();
		int mezzo = (Integer)logEvent.getSubSection( Lares1_1.SUB_LOGGER_MEAN).getValue();
		
		// mean starts empty for each record. Branches that do not set it, such as zone or timer
		// events, therefore leave it blank rather than carrying over the previous record's value.
		mean = "";
		
		// Every lookup runs inside this try, so a bad index, a failed cast or a null subsection in
		// any branch ends at the catch, which returns "" and clears mean.
		try
		{	
 			  // The thresholds follow the _EV_* ids in ascending order. Ids 0–4 read gen as a zone
 			  // index, 5 as a timer name (subsection 0), 6 as a partition, and 7 and 9 as a
 			  // peripheral. Id 8 returns "", and ids 10–14 return the CENTRALE text.
 			  if (evt <= 4)  
		      	return localPanel.getZones().getSectionAtIndex(gen).getSubSection(Lares1_1.SUB_ZONES_DESCRIZIONE).toString();
		     else if (evt <= 5)
      		return localPanel.getTimersNames().getSectionAtIndex(gen).getSubSection(0).toString();
      	else if (evt <= 6)
      		return localPanel.getPartitions().getSectionAtIndex(gen).getSubSection(Lares1_1.SUB_PARTITIONS_DESCRIPTION).toString();  
	      else if (evt <= 7)
	      {
	        // Only the low byte of gen is kept, and the peripheral map is read at that value minus
	        // one. For example, gen 0x0103 becomes 3, which reads map index 2. A low byte of 0
	        // gives index -1, whose failure the catch turns into "".
	        gen &= 0x00FF;
	      	return localPanel.getPeripheralMap().getSectionAtIndex(gen-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString(); // Togliere la periferica 0
      	}
      	else if (evt <= 8)
	      	return "";
      	else if (evt <= 9)
	      {
	        // Id 9 uses the same low-byte-minus-one rule as id 7, on the same peripheral map.
	        gen &= 0x00FF;
	      	return localPanel.getPeripheralMap().getSectionAtIndex(gen-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString(); // Togliere la periferica 0
      	}
      	else if (evt <= 14)
	      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "CENTRALE");
      	else if (evt <= 15)
      	{
	      	// For id 15, a high byte of 0x200 makes the low byte, minus one, a peripheral map
	      	// index for mean. Any other value goes unmasked to returnInternalAgent.
	      	if ((mezzo & 0xFF00) == 0x200)
	      	{	      	
		        mezzo &= 0x00FF;
	  	      mean = localPanel.getPeripheralMap().getSectionAtIndex(mezzo-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString(); // Togliere la periferica 0
	    	  }
			    else 
    			  mean = returnInternalAgent(mezzo);
         // Generators from 32768 up to 32768 + SEC_KEYS_LEN, both ends included, read the keys at
         // gen - 32768. Lower values below SEC_CODES_LEN read the codes at gen. If neither test
         // holds, control leaves this block, and because id 15 also passes the next test, evt <=
         // 16, gen is then read as a partition index.
         if ( gen >= 32768 && gen <= 32768 + localPanel.SEC_KEYS_LEN)
	       	  return localPanel.getKeys().getSectionAtIndex(gen-32768).getSubSection(Lares1_1.SUB_CODES_DESCRIPTION).toString();
	       	else if (gen < localPanel.SEC_CODES_LEN)
	       		return localPanel.getCodes().getSectionAtIndex(gen).getSubSection(Lares1_1.SUB_CODES_DESCRIPTION).toString();
      	}
      	// an unmatched generator falls through to the checks below
      	if (evt <= 16)
      		return localPanel.getPartitions().getSectionAtIndex(gen).getSubSection(Lares1_1.SUB_PARTITIONS_DESCRIPTION).toString();
      	else if (evt <= 17)
	      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "CENTRALE");
	      else if (evt <= 18)
	      	switch (gen)
        	{
	        	// Id 17 returns the CENTRALE text. Id 18 names a fuse: generators 0 to 2 have
	        	// their own keys, and larger ones join the "FUSIBILE " text with gen + 1, so gen 4
	        	// ends in "5". Ids 19–25 then read gen as a partition index.
	        	case 0:	
	            return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "FUSIBILE1");
        		case 1:
            	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "FUSIBILE2");
	        	case 2:
	            return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "FUSIBILE3");
            default:
            	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "FUSIBILE ") + String.valueOf(gen+1);
          }
      	else if (evt <= 25)
	      	return localPanel.getPartitions().getSectionAtIndex(gen).getSubSection(Lares1_1.SUB_PARTITIONS_DESCRIPTION).toString();
      	else if (evt <= 26)
     		{	
						// Id 26 always takes mean from the low byte of mezzo minus one, with no
						// high-byte test. gen names a phonebook entry if it is below
						// SEC_RUBRICA_LEN; otherwise the result is "". After this branch, ids
						// 27–30 read gen as a partition index.
						mezzo &= 0x00FF;
						mean = localPanel.getPeripheralMap().getSectionAtIndex(mezzo-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString(); // Togliere la periferica 0
	      	if (gen < localPanel.SEC_RUBRICA_LEN)
	      		return localPanel.getPhonebook().getSectionAtIndex(gen).getSubSection(Lares1_1.SUB_RUBRICA_NOME).toString();
	      	else 
	      		return "";
	      }
      	else if (evt <= 30)
	      	return localPanel.getPartitions().getSectionAtIndex(gen).getSubSection(Lares1_1.SUB_PARTITIONS_DESCRIPTION).toString();
      	else if (evt <= 40)
      	{
     			// Ids 31–40 resolve mean with the same high-byte test as id 15.
     			if ((mezzo & 0xFF00) == 0x200)
	      	{	      	
		        mezzo &= 0x00FF;
		  	    mean = localPanel.getPeripheralMap().getSectionAtIndex(mezzo-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString(); // Togliere la periferica 0
		  	  }
      		else 
     	  	  mean = returnInternalAgent(mezzo);
     	  	// The generator is cut to 16 bits before testing. 0xFFFF returns the CODICENONVALIDO
     	  	// text, and other values go through the same key and code ranges as for id 15.
     	  	gen &= 0xFFFF;  
       	if (gen == 0xFFFF)
       	  return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "CODICENONVALIDO");    			
     		 	else if ( gen >= 32768 && gen <= 32768 + localPanel.SEC_KEYS_LEN)
     		       	return localPanel.getKeys().getSectionAtIndex(gen-32768).getSubSection(Lares1_1.SUB_CODES_DESCRIPTION).toString();
    		       else if (gen < localPanel.SEC_CODES_LEN)
         	  return localPanel.getCodes().getSectionAtIndex(gen).getSubSection(Lares1_1.SUB_CODES_DESCRIPTION).toString();	
      	}
      	// This test is reached by id 41 and also by ids 31–40 whose generator matched no key or
      	// code. All of them get the CENTRALE text, as does id 42 below.
      	if (evt <= 41)
	      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "CENTRALE");
	      else if (evt <= 42)
	      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "CENTRALE");
	      else if (evt <= 43)
	      {
	      	// Id 43 accepts a high byte of either 0x100 or 0x400 for a peripheral mean. Any other
	      	// value sets mean to the CENTRALE text rather than calling returnInternalAgent.
	      	if ((mezzo & 0xFF00) == 0x100 || (mezzo & 0xFF00) == 0x400)
	      	{
		        mezzo &= 0x00FF;
		  	    mean = localPanel.getPeripheralMap().getSectionAtIndex(mezzo-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString(); // Togliere la periferica 0
		  	  }
      		else 
     	  	  mean = NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "CENTRALE");
     	  	
       	// For id 43, gen indexes the phonebook only below SEC_RUBRICA_LEN; other values give "".
       	if (gen < localPanel.SEC_RUBRICA_LEN)
      		return localPanel.getPhonebook().getSectionAtIndex(gen).getSubSection(Lares1_1.SUB_RUBRICA_NOME).toString();
      	else 
      		return "";
      }
      else if (evt <= 45)
	      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "CENTRALE");
      else if (evt <= 46)
      {	
	      	// Ids 44 and 45, handled just before this branch, return the CENTRALE text. Id 46
	      	// fixes mean to that same text and builds the name from the TIMER and PROG_ORARIO keys
	      	// around gen + 1, so gen 2 shows 3.
	      	mean = NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "CENTRALE");
	      	return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class,  "TIMER ") + String.valueOf(gen+1) + NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "PROG_ORARIO");
      }
      else if (evt <= 47)
     	{	
     			// Id 47 accepts a high byte of 0x200 or 0x800 for a peripheral mean. Otherwise
     			// mean comes from returnInternalAgent.
     			if ((mezzo & 0xFF00) == 0x200 || (mezzo & 0xFF00) == 0x800)
	      	{	      	
		        mezzo &= 0x00FF;
			  	  mean = localPanel.getPeripheralMap().getSectionAtIndex(mezzo-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString(); // Togliere la periferica 0
	   	  }
	      else 
	      	mean = returnInternalAgent(mezzo);
	      	  	
       	// For id 47 the generator is resolved exactly as for ids 31–40: invalid code first, then
       	// keys, then codes.
       	gen &= 0xFFFF;  
       	if (gen == 0xFFFF)
       	  return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "CODICENONVALIDO");     	
       	else if ( gen >= 32768 && gen <= 32768 + localPanel.SEC_KEYS_LEN)
       	  return localPanel.getKeys().getSectionAtIndex(gen-32768).getSubSection(Lares1_1.SUB_CODES_DESCRIPTION).toString();
       	else if (gen < localPanel.SEC_CODES_LEN)
       		return localPanel.getCodes().getSectionAtIndex(gen).getSubSection(Lares1_1.SUB_CODES_DESCRIPTION).toString();
      }
      // This test is reached by id 48 and also by id 47 when no key or code matched. Both look up
      // a phonebook name, or return "" when gen is past SEC_RUBRICA_LEN.
      if (evt <= 48)
      {	
      	if (gen < localPanel.SEC_RUBRICA_LEN)
      		return localPanel.getPhonebook().getSectionAtIndex(gen).getSubSection(Lares1_1.SUB_RUBRICA_NOME).toString();
      	else 
      		return "";
      }
      else if (evt <= 49)
     	{	
     			// Id 49 repeats the id-47 handling. If its generator matches nothing, it continues
     			// past the chain into the final block.
     			if ((mezzo & 0xFF00) == 0x200 || (mezzo & 0xFF00) == 0x800)
	      	{	      	
		        mezzo &= 0x00FF;
			  	  mean = localPanel.getPeripheralMap().getSectionAtIndex(mezzo-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString(); // Togliere la periferica 0
	   	  }
	      else 
	      	mean = returnInternalAgent(mezzo);
	      	  	
       	gen &= 0xFFFF;  
       	if (gen == 0xFFFF)
       	  return NbBundle.getMessage(org.pelvabex.ksenia.lares.details.Events.class, "CODICENONVALIDO");     	
       	else if ( gen >= 32768 && gen <= 32768 + localPanel.SEC_KEYS_LEN)
       	  return localPanel.getKeys().getSectionAtIndex(gen-32768).getSubSection(Lares1_1.SUB_CODES_DESCRIPTION).toString();
       	else if (gen < localPanel.SEC_CODES_LEN)
       		return localPanel.getCodes().getSectionAtIndex(gen).getSubSection(Lares1_1.SUB_CODES_DESCRIPTION).toString();
      }
      else if (evt > 86)
     		return "";
      
      // Ids above 86 return "" before this point. Ids 50–86, and an unmatched id 49, reach this
      // block. Here gen's low byte minus one names a peripheral. mean names a key at mezzo - 32768
      // when mezzo exceeds SEC_MAX_CODES_LEN, otherwise a code at mezzo; for example, mezzo 32770
      // reads key index 2.
      gen &= 0x00FF;
      if (mezzo > Lares1_1.SEC_MAX_CODES_LEN)
    		mean = localPanel.getKeys().getSectionAtIndex(mezzo-32768).getSubSection(Lares1_1.SUB_CODES_DESCRIPTION).toString();
 			else
 				mean = localPanel.getCodes().getSectionAtIndex(mezzo).getSubSection(Lares1_1.SUB_CODES_DESCRIPTION).toString();
 			return localPanel.getPeripheralMap().getSectionAtIndex(gen-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString(); // Togliere la periferica 0
    }catch (Exception e)
    {
    	// Any failure clears mean as well as the result, so the two getters never show a
    	// half-filled pair.
    	mean = "";
    	return "";
    }	
  }
    
	/**
	 * These getters return the latest generateLogStats results, or null before the first call.
	 */
	public String getTimeStamp() { return timeStamp; }
	public String getDate() { return date; }
	public String getTime() { return time; }
	public String getDescription() { return description; }
	public String getGenerator() { return generator; }
	public String getMean() { return mean; }

	/**
	 * getTotalEvents returns the one-past-last index of the table laid out by initConstants.
	 */
	public int getTotalEvents() {
		return LEN_TOTAL_EVENTS;
	}
	
    // Lays out consecutive event index ranges: each range starts where the previous one ends.
    private void initConstants() {
        // The ranges are assigned strictly in table order, because each START is read from the END
        // just computed. Every lookup method tests the END fields in this same order, so adding,
        // removing or reordering a range here means changing each of those chains too.
        START_EV_ALLARME_ZONA = 0;
        // Ranges that hold an event and its restore take twice the item count. For example, with
        // SEC_MAX_ZONES_LEN of 4, the five zone ranges are [0,8), [8,16), [16,24), [24,32) and
        // [32,40), and END_EV_ESCL_ZONA is 40.
        END_EV_ALLARME_ZONA = START_EV_ALLARME_ZONA + 2*localPanel.SEC_MAX_ZONES_LEN;
        START_EV_MASK_ZONA = END_EV_ALLARME_ZONA;
        END_EV_MASK_ZONA = START_EV_MASK_ZONA + 2*localPanel.SEC_MAX_ZONES_LEN;
        START_EV_TAMPER_ZONA = END_EV_MASK_ZONA;
        END_EV_TAMPER_ZONA = START_EV_TAMPER_ZONA + 2*localPanel.SEC_MAX_ZONES_LEN;
        START_EV_RT_ALL_ZONA = END_EV_TAMPER_ZONA;
        END_EV_RT_ALL_ZONA = START_EV_RT_ALL_ZONA + 2*localPanel.SEC_MAX_ZONES_LEN;
        START_EV_ESCL_ZONA = END_EV_RT_ALL_ZONA;
        END_EV_ESCL_ZONA = START_EV_ESCL_ZONA + 2*localPanel.SEC_MAX_ZONES_LEN;
        START_EV_TIMER_GENERICO = END_EV_ESCL_ZONA;
        // The timer range is sized by SEC_MAX_TIMERS_LEN. getFilteredSections, however, limits its
        // timer filter to the first SEC_TIMERS_LEN pairs.
        END_EV_TIMER_GENERICO = START_EV_TIMER_GENERICO + 2*localPanel.SEC_MAX_TIMERS_LEN;
        START_EV_ARM_CHANGE = END_EV_TIMER_GENERICO;
        // Partition pair ranges use SEC_MAX_PARTITIONS_LEN. The partition owner for an index is
        // offset/2 wherever it is looked up.
        END_EV_ARM_CHANGE = START_EV_ARM_CHANGE + 2*localPanel.SEC_MAX_PARTITIONS_LEN;
        START_EV_LOST_PERIF = END_EV_ARM_CHANGE;
        // 256 + 32 is 288 entries. The lookup methods treat these as 144 peripherals with an index
        // pair each, matching the 144 + 144 in getEventDescription and the 144 slots in
        // getPeripheralNameByIndex.
        END_EV_LOST_PERIF = START_EV_LOST_PERIF + 256 + 32;
        START_EV_PANEL_TAMPER = END_EV_LOST_PERIF;
        // Fixed lengths of 2 hold a single event and its restore, with no owner item.
        END_EV_PANEL_TAMPER = START_EV_PANEL_TAMPER + 2;
        START_EV_PERIF_TAMPER = END_EV_PANEL_TAMPER;
        END_EV_PERIF_TAMPER = START_EV_PERIF_TAMPER + 256 + 32;
        START_EV_NO_MAINS = END_EV_PERIF_TAMPER;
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
        // Area maintenance is a partition pair range placed after the six fixed-length pairs that
        // start at START_EV_NO_MAINS.
        END_EV_MANUTENZIONE_AREA = START_EV_MANUTENZIONE_AREA + 2*localPanel.SEC_MAX_PARTITIONS_LEN;
        START_EV_TAMPER_USCITA_CONT = END_EV_MANUTENZIONE_AREA;
        END_EV_TAMPER_USCITA_CONT = START_EV_TAMPER_USCITA_CONT + 2;
        START_EV_WARN_FUSE = END_EV_TAMPER_USCITA_CONT;
        // This END is computed from END_EV_TAMPER_USCITA_CONT rather than from START_EV_WARN_FUSE.
        // The two are equal, so the range is still SEC_FUSES_LEN pairs long.
        END_EV_WARN_FUSE = END_EV_TAMPER_USCITA_CONT + 2*localPanel.SEC_FUSES_LEN;
        START_EV_REMOTE_ASSISTANCE_GPRS_USER = END_EV_WARN_FUSE;
        END_EV_REMOTE_ASSISTANCE_GPRS_USER = START_EV_REMOTE_ASSISTANCE_GPRS_USER + 2;
        START_EV_REMOTE_ASSISTANCE_PSTN_USER = END_EV_REMOTE_ASSISTANCE_GPRS_USER;
        END_EV_REMOTE_ASSISTANCE_PSTN_USER = START_EV_REMOTE_ASSISTANCE_PSTN_USER + 2;
        START_EV_TIMER_PREALLARME = END_EV_REMOTE_ASSISTANCE_PSTN_USER;
        END_EV_TIMER_PREALLARME = START_EV_TIMER_PREALLARME + 2*localPanel.SEC_MAX_PARTITIONS_LEN;
        START_EV_TIMER_EXIT = END_EV_TIMER_PREALLARME;
        END_EV_TIMER_EXIT = START_EV_TIMER_EXIT + 2*localPanel.SEC_MAX_PARTITIONS_LEN;
        START_EV_TIMER_PREAVVISO = END_EV_TIMER_EXIT;
        END_EV_TIMER_PREAVVISO = START_EV_TIMER_PREAVVISO + 2*localPanel.SEC_MAX_PARTITIONS_LEN;
        START_EV_TIMER_CHIME = END_EV_TIMER_PREAVVISO;
        END_EV_TIMER_CHIME = START_EV_TIMER_CHIME + 2*localPanel.SEC_MAX_PARTITIONS_LEN;
        START_EV_TIMER_PATROL = END_EV_TIMER_CHIME;
        END_EV_TIMER_PATROL = START_EV_TIMER_PATROL + 2*localPanel.SEC_MAX_PARTITIONS_LEN;
        START_EV_START_COMM = END_EV_TIMER_PATROL;
        // The START_COMM range holds a pair per phonebook entry, sized by SEC_MAX_RUBRICA_LEN. It
        // is the last paired range in the table.
        END_EV_START_COMM = START_EV_START_COMM + 2*localPanel.SEC_MAX_RUBRICA_LEN;
        START_EV_TIMER_NEGLIGENZA = END_EV_START_COMM;
        // From here on, each range holds one index per item with no restore entry, as
        // FIRST_ONE_SHOT_EVENT marks.
        END_EV_TIMER_NEGLIGENZA = START_EV_TIMER_NEGLIGENZA + localPanel.SEC_MAX_PARTITIONS_LEN;
        START_EV_ALLARME_PART = END_EV_TIMER_NEGLIGENZA;
        END_EV_ALLARME_PART = START_EV_ALLARME_PART + localPanel.SEC_MAX_PARTITIONS_LEN;
        START_EV_TAMPER_PART = END_EV_ALLARME_PART;
        END_EV_TAMPER_PART = START_EV_TAMPER_PART + localPanel.SEC_MAX_PARTITIONS_LEN;
        START_EV_MASK_PART = END_EV_TAMPER_PART;
        END_EV_MASK_PART = START_EV_MASK_PART + localPanel.SEC_MAX_PARTITIONS_LEN;
        START_EV_KEYPAD_0 = END_EV_MASK_PART;
        // Each of the ten keypad ranges holds 20 + SEC_VIRTUAL_KEYPADS_LEN slots.
        // associateSectionsToEvents skips the last slot of each one.
        END_EV_KEYPAD_0 = START_EV_KEYPAD_0 + (20+localPanel.SEC_VIRTUAL_KEYPADS_LEN);
        START_EV_KEYPAD_1 = END_EV_KEYPAD_0;
        END_EV_KEYPAD_1 = START_EV_KEYPAD_1 + (20+localPanel.SEC_VIRTUAL_KEYPADS_LEN);
        START_EV_KEYPAD_2 = END_EV_KEYPAD_1;
        END_EV_KEYPAD_2 = START_EV_KEYPAD_2 + (20+localPanel.SEC_VIRTUAL_KEYPADS_LEN);
        START_EV_KEYPAD_3 = END_EV_KEYPAD_2;
        END_EV_KEYPAD_3 = START_EV_KEYPAD_3 + (20+localPanel.SEC_VIRTUAL_KEYPADS_LEN);
        START_EV_KEYPAD_4 = END_EV_KEYPAD_3;
        END_EV_KEYPAD_4 = START_EV_KEYPAD_4 + (20+localPanel.SEC_VIRTUAL_KEYPADS_LEN);
        START_EV_KEYPAD_5 = END_EV_KEYPAD_4;
        END_EV_KEYPAD_5 = START_EV_KEYPAD_5 + (20+localPanel.SEC_VIRTUAL_KEYPADS_LEN);
        START_EV_KEYPAD_6 = END_EV_KEYPAD_5;
        END_EV_KEYPAD_6 = START_EV_KEYPAD_6 + (20+localPanel.SEC_VIRTUAL_KEYPADS_LEN);
        START_EV_KEYPAD_7 = END_EV_KEYPAD_6;
        END_EV_KEYPAD_7 = START_EV_KEYPAD_7 + (20+localPanel.SEC_VIRTUAL_KEYPADS_LEN);
        START_EV_KEYPAD_8 = END_EV_KEYPAD_7;
        END_EV_KEYPAD_8 = START_EV_KEYPAD_8 + (20+localPanel.SEC_VIRTUAL_KEYPADS_LEN);
        START_EV_KEYPAD_9 = END_EV_KEYPAD_8;
        END_EV_KEYPAD_9 = START_EV_KEYPAD_9 + (20+localPanel.SEC_VIRTUAL_KEYPADS_LEN);
        START_EV_BAD_BATTERY = END_EV_KEYPAD_9;
        // Bad battery, periodic check, shutdown and system reset each hold a single index.
        END_EV_BAD_BATTERY = START_EV_BAD_BATTERY + 1;
        START_EV_PERIODIC_CHECK = END_EV_BAD_BATTERY;
        END_EV_PERIODIC_CHECK = START_EV_PERIODIC_CHECK + 1;
        START_EV_BAD_COMM = END_EV_PERIODIC_CHECK;
        // Failed communication holds one index per phonebook entry.
        END_EV_BAD_COMM = START_EV_BAD_COMM + localPanel.SEC_MAX_RUBRICA_LEN;
        START_EV_SHUTDOWN = END_EV_BAD_COMM;
        END_EV_SHUTDOWN = START_EV_SHUTDOWN + 1;
        START_EV_SYSTEM_RESET = END_EV_SHUTDOWN;
        END_EV_SYSTEM_RESET = START_EV_SYSTEM_RESET + 1;
        START_EV_TIMER_PROG_ORARIO = END_EV_SYSTEM_RESET;
        // The scheduler range holds one index per scheduler timer, sized by
        // localPanel.SEC_SCHEDULER_TIMERS_LEN.
        END_EV_TIMER_PROG_ORARIO = START_EV_TIMER_PROG_ORARIO + localPanel.SEC_SCHEDULER_TIMERS_LEN;
        START_EV_RICONOSCIUTO_CODICE = END_EV_TIMER_PROG_ORARIO;
        // Codes and keys share one range, codes first. Its owner lookups split the offset at
        // SEC_MAX_CODES_LEN.
        END_EV_RICONOSCIUTO_CODICE = START_EV_RICONOSCIUTO_CODICE + (localPanel.SEC_MAX_CODES_LEN+localPanel.SEC_MAX_KEYS_LEN);
        START_EV_RICONOSCIUTO_CHIAMANTE = END_EV_RICONOSCIUTO_CODICE;
        END_EV_RICONOSCIUTO_CHIAMANTE = START_EV_RICONOSCIUTO_CHIAMANTE + localPanel.SEC_MAX_RUBRICA_LEN;
        START_EV_BAD_CODE = END_EV_RICONOSCIUTO_CHIAMANTE;
        END_EV_BAD_CODE = START_EV_BAD_CODE + 1;
        START_EV_PIN_VIOLATO = END_EV_BAD_CODE;
        END_EV_PIN_VIOLATO = START_EV_PIN_VIOLATO + 1;
        START_EV_LETTORE_VERDE = END_EV_PIN_VIOLATO;
        // Each of the five reader ranges holds 20 indexes. Offset k in any of them refers to the
        // peripheral at map index 124 + k.
        END_EV_LETTORE_VERDE = START_EV_LETTORE_VERDE + 20;
        START_EV_LETTORE_ROSSO = END_EV_LETTORE_VERDE;
        END_EV_LETTORE_ROSSO = START_EV_LETTORE_ROSSO + 20;
        START_EV_LETTORE_BIANCO = END_EV_LETTORE_ROSSO;
        END_EV_LETTORE_BIANCO = START_EV_LETTORE_BIANCO + 20;
        START_EV_LETTORE_BLU = END_EV_LETTORE_BIANCO;
        END_EV_LETTORE_BLU = START_EV_LETTORE_BLU + 20;
        START_EV_LETTORE_GIALLO = END_EV_LETTORE_BLU;
        END_EV_LETTORE_GIALLO = START_EV_LETTORE_GIALLO + 20;
        // The total is the end of the last range, so every valid event index lies in [0,
        // LEN_TOTAL_EVENTS).
        LEN_TOTAL_EVENTS = END_EV_LETTORE_GIALLO;
    }

    /**
     * getFilterCaption returns the display caption for a filter code from the same set that
     * getFilteredSections accepts.
     */
    public String getFilterCaption(int filter)
    {
        // The root flag is stripped here so that flagged and plain codes share their captions.
        if (filter >= 32768)
            filter = filter - 32768;
        // The switch tests literal numbers that mirror the FILTER_ constants; FILTER_READER's 27
        // is placed after 26.
        switch(filter)
        {
            case 0:
                return NbBundle.getMessage(Events.class, "EVENTIDIZONA");
            case 1: 
                return NbBundle.getMessage(Events.class, "EVENTIDIPARTIZIONE");
            case 2:
                return NbBundle.getMessage(Events.class, "TIMERS");
            case 3:
                return NbBundle.getMessage(Events.class, "TASTISUTASTIERE");
            case 4:
                return NbBundle.getMessage(Events.class, "PERIFERICHE");
            case 5:
                return NbBundle.getMessage(Events.class, "ALTRIEVENTI");
            case 6:
                return NbBundle.getMessage(Events.class, "FILTER_SCHEDULER");
            case 7:
                return NbBundle.getMessage(Events.class, "FILTER_CODES");
            case 8:
                return NbBundle.getMessage(Events.class, "FILTER_ZONES_ALARMS");
            case 9:
                return NbBundle.getMessage(Events.class, "FILTER_ZONES_MASKS");
            case 10:
                return NbBundle.getMessage(Events.class, "FILTER_ZONES_TAMPER");
            case 11:
                return NbBundle.getMessage(Events.class, "FILTER_ZONES_REALTIME");
            case 12:
                return NbBundle.getMessage(Events.class, "FILTER_ZONES_BYPASS");
            case 13:
                return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_ARM");
            case 14:
                return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_MAINT");
            case 15:
                return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_PREALARM");
            case 16:
                return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_EXIT_TIME");   
            case 17:    
                return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_WARNING");  
            case 18:    
                return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_CHIME");          
            case 19:    
                return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_PATROL");      
            case 20:    
                return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_COMM");      
            case 21:    
                return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_NEGLIGENCY");     
            case 22:    
                return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_ALARM");        
            case 23:    
                return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_TAMPER");        
            case 24:    
                return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_MASK");   
            
            case 25:    
                return NbBundle.getMessage(Events.class, "FILTER_2_PERIPHERAL_MISS");   
            case 26:
                return NbBundle.getMessage(Events.class, "FILTER_2_PERIPHERAL_TAMPER"); 
                
            case 27:
                return NbBundle.getMessage(Events.class, "FILTER_READERS"); 
                
            
            case 16384:
            case 16385:
            case 16386:
            case 16387:
            case 16388:
            case 16389:
            case 16390:
            case 16391:
            case 16392:
            case 16393:
            case 16394:
            case 16395:
            case 16396:
            case 16397:
            case 16398:
            case 16399:
            case 16400:
            case 16401:
            case 16402:
            case 16403:
                // The caption is the keypad text plus the trimmed description of the peripheral at
                // map index 2 + k. For example, 16387 gives k = 3 and reads index 5, a slot that
                // getPeripheralNameByIndex calls ergo.
                return NbBundle.getMessage(Events.class, "FILTER_2_KEYPAD_KEY") + " [" + localPanel.getPeripheralMap().getSectionAtIndex(2+(filter-16384)).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString().trim() + "]"; 
            case 16404:
                // Slot 20 has no map entry here and shows the TASTIERAVIRTUALE text instead.
                return NbBundle.getMessage(Events.class, "FILTER_2_KEYPAD_KEY") + " [" + NbBundle.getMessage(Events.class, "TASTIERAVIRTUALE") + "]"; 
            
            
            case 24576:
            case 24577:
            case 24578:
            case 24579:
            case 24580:
            case 24581:
            case 24582:
            case 24583:
            case 24584:
            case 24585:
            case 24586:
            case 24587:
            case 24588:
            case 24589:
            case 24590:
            case 24591:
            case 24592:
            case 24593:
            case 24594:
            case 24595:
                // The offsets add up to 124, so 24580 reads map index 128.
                // getPeripheralNameByIndex calls that slot volo, with local number 5.
                return NbBundle.getMessage(Events.class, "FILTER_2_READER_LED") + " [" + localPanel.getPeripheralMap().getSectionAtIndex(2+40+20+2+20+20+20+(filter-24576)).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString().trim() + "]"; 
               
            default:
                // The default caption covers 255, a flagged root value whose remainder has no
                // case, and any unknown code.
                return NbBundle.getMessage(Events.class, "EVENTI"); 
        }
    }

    public Node[] getFilteredSections(GeneralSectionGroup pastConfiguration, int filter, String filterText)
    {
        ArrayList<InternalEventNode> retValue = new ArrayList<InternalEventNode>();
        // Each index in the table is tested against the filter; the switch is evaluated once per
        // index.
        for (int i=0;i<LEN_TOTAL_EVENTS;i++)
        {
            // matches is reset for every index so that one index's result never carries into the
            // next.
            boolean matches = false;
            switch(filter)
            {
                case 0:
                    // The five zone ranges start at 0 and are contiguous, so one upper bound
                    // covers them all.
                    if (i < END_EV_ESCL_ZONA)
                        matches = true;
                    break;
                case 1:
                    // The third test is one span from START_EV_TIMER_PREALLARME to
                    // END_EV_MASK_PART. It also covers the START_COMM phonebook range, which lies
                    // between the partition timer ranges and the single partition ranges.
                    if ((i >= START_EV_ARM_CHANGE) && (i < END_EV_ARM_CHANGE))
                        matches = true;
                    else if ((i >= START_EV_MANUTENZIONE_AREA) && (i < END_EV_MANUTENZIONE_AREA))
                        matches = true;
                    else if ((i >= START_EV_TIMER_PREALLARME) && (i < END_EV_MASK_PART))
                        matches = true;
                    break;
                case 2:
                    // Only the first SEC_TIMERS_LEN timer pairs match, out of the
                    // SEC_MAX_TIMERS_LEN pairs the range holds.
                    if ((i >= START_EV_TIMER_GENERICO) && (i < START_EV_TIMER_GENERICO+(localPanel.SEC_TIMERS_LEN*2)))
                        matches = true;
                    break;
                case 3:
                    // The ten keypad ranges are contiguous, so one span covers all of them.
                    if ((i >= START_EV_KEYPAD_0) && (i < END_EV_KEYPAD_9))
                        matches = true;
                    break;
                case 4:
                    if ((i >= START_EV_LOST_PERIF) && (i < END_EV_LOST_PERIF))
                        matches = true;
                    else if ((i >= START_EV_PERIF_TAMPER) && (i < END_EV_PERIF_TAMPER))
                        matches = true;
                    break;
                case 5:
                    // Each span is a run of contiguous ranges. They are: panel tamper; mains
                    // through system maintenance; controlled-output tamper through the PSTN remote
                    // pair, which takes in the fuse and GPRS ranges; bad battery through system
                    // reset; and caller through PIN, which includes bad code.
                    if ((i >= START_EV_PANEL_TAMPER) && (i < END_EV_PANEL_TAMPER))
                        matches = true;
                    else if ((i >= START_EV_NO_MAINS) && (i < END_EV_MANUTENZIONE_SYS))
                        matches = true;
                    else if ((i >= START_EV_TAMPER_USCITA_CONT) && (i < END_EV_REMOTE_ASSISTANCE_PSTN_USER))
                        matches = true;
                    else if ((i >= START_EV_BAD_BATTERY) && (i < END_EV_SYSTEM_RESET))
                        matches = true;
                    else if ((i >= START_EV_RICONOSCIUTO_CHIAMANTE) && (i < END_EV_PIN_VIOLATO))
                        matches = true;
                    break;
                case 6:
                    if ((i >= START_EV_TIMER_PROG_ORARIO) && (i < END_EV_TIMER_PROG_ORARIO))
                        matches = true;
                    break;
                case 7:
                    if ((i >= START_EV_RICONOSCIUTO_CODICE) && (i < END_EV_RICONOSCIUTO_CODICE))
                        matches = true;
                    break;
                case 8:
                    // Zone alarm starts at index 0, so the end bound alone selects it.
                    if (i < END_EV_ALLARME_ZONA)
                        matches = true;
                    break;
                case 9:
                    if ((i >= START_EV_MASK_ZONA) && (i < END_EV_MASK_ZONA))
                        matches = true;
                    break;
                case 10:
                    if ((i >= START_EV_TAMPER_ZONA) && (i < END_EV_TAMPER_ZONA))
                        matches = true;
                    break;
                case 11:
                    if ((i >= START_EV_RT_ALL_ZONA) && (i < END_EV_RT_ALL_ZONA))
                        matches = true;  
                    break;
                case 12:
                    if ((i >= START_EV_ESCL_ZONA) && (i < END_EV_ESCL_ZONA))
                        matches = true;         
                    break;
                case 13:
                    if ((i >= START_EV_ARM_CHANGE) && (i < END_EV_ARM_CHANGE))
                        matches = true;
                    break;
                case 14:
                    if ((i >= START_EV_MANUTENZIONE_AREA) && (i < END_EV_MANUTENZIONE_AREA))
                        matches = true;
                    break;
                case 15:
                    if ((i >= START_EV_TIMER_PREALLARME) && (i < END_EV_TIMER_PREALLARME))
                        matches = true;
                    break;
                case 16:
                    if ((i >= START_EV_TIMER_EXIT) && (i < END_EV_TIMER_EXIT))
                        matches = true;
                    break;
                case 17:
                    if ((i >= START_EV_TIMER_PREAVVISO) && (i < END_EV_TIMER_PREAVVISO))
                        matches = true;
                    break;
                case 18:
                    if ((i >= START_EV_TIMER_CHIME) && (i < END_EV_TIMER_CHIME))
                        matches = true;
                    break;
                case 19:
                    if ((i >= START_EV_TIMER_PATROL) && (i < END_EV_TIMER_PATROL))
                        matches = true;
                    break;
                case 20:
                    if ((i >= START_EV_START_COMM) && (i < END_EV_START_COMM))
                        matches = true;
                    break;
                case 21:
                    if ((i >= START_EV_TIMER_NEGLIGENZA) && (i < END_EV_TIMER_NEGLIGENZA))
                        matches = true;
                    break;
                case 22:
                    if ((i >= START_EV_ALLARME_PART) && (i < END_EV_ALLARME_PART))
                        matches = true;
                    break;
                case 23:
                    if ((i >= START_EV_TAMPER_PART) && (i < END_EV_TAMPER_PART))
                        matches = true;
                    break;
                case 24:
                    if ((i >= START_EV_MASK_PART) && (i < END_EV_MASK_PART))
                        matches = true;
                    break;
                case 25:
                    if ((i >= START_EV_LOST_PERIF) && (i < END_EV_LOST_PERIF))
                        matches = true;
                    break;
                case 26:
                    if ((i >= START_EV_PERIF_TAMPER) && (i < END_EV_PERIF_TAMPER))
                        matches = true;
                    break;
                case 27:
                    // The five reader ranges are contiguous and checked as one span.
                    if ((i >= START_EV_LETTORE_VERDE) && (i < END_EV_LETTORE_GIALLO))
                        matches = true;
                    break;
                case 255:
                    // Every index passes except the timer pairs past the first SEC_TIMERS_LEN, the
                    // same pairs that filter 2 leaves out.
                    if ((i >= START_EV_TIMER_GENERICO+(localPanel.SEC_TIMERS_LEN*2)) && (i < END_EV_TIMER_GENERICO))
                        matches = false;
                    else
                        matches = true;
                    break;
                case 16384:
                case 16385:
                case 16386:
                case 16387:
                case 16388:
                case 16389:
                case 16390:
                case 16391:
                case 16392:
                case 16393:
                case 16394:
                case 16395:
                case 16396:
                case 16397:
                case 16398:
                case 16399:
                case 16400:
                case 16401:
                case 16402:
                case 16403:
                case 16404:
                    // KeypadIndex is the slot k shared by the ten keypad ranges. For example,
                    // filter 16387 gives k = 3 and matches START_EV_KEYPAD_0 + 3,
                    // START_EV_KEYPAD_1 + 3, and so on through keypad 9.
                    int KeypadIndex = filter - 16384;
                    if ((i >= START_EV_KEYPAD_0) && (i < END_EV_KEYPAD_9))
                    {
                        // An index matches when its distance from any keypad range start equals k.
                        // The outer test limits this to keypad indexes.
                        if ((i-START_EV_KEYPAD_0 == KeypadIndex)||
                            (i-START_EV_KEYPAD_1 == KeypadIndex)||
                            (i-START_EV_KEYPAD_2 == KeypadIndex)||
                            (i-START_EV_KEYPAD_3 == KeypadIndex)||
                            (i-START_EV_KEYPAD_4 == KeypadIndex)||
                            (i-START_EV_KEYPAD_5 == KeypadIndex)||
                            (i-START_EV_KEYPAD_6 == KeypadIndex)||
                            (i-START_EV_KEYPAD_7 == KeypadIndex)||
                            (i-START_EV_KEYPAD_8 == KeypadIndex)||
                            (i-START_EV_KEYPAD_9 == KeypadIndex))
                        matches = true;
                    }
                    break;
                case 24576:
                case 24577:
                case 24578:
                case 24579:
                case 24580:
                case 24581:
                case 24582:
                case 24583:
                case 24584:
                case 24585:
                case 24586:
                case 24587:
                case 24588:
                case 24589:
                case 24590:
                case 24591:
                case 24592:
                case 24593:
                case 24594:
                case 24595:
                    // LedIndex is the slot k shared by the five reader ranges. Since each range is
                    // 20 long and k is at most 19, only the start of the index's own range can
                    // give a distance equal to k.
                    int LedIndex = filter-24576;
                    if ((i >= START_EV_LETTORE_VERDE) && (i < END_EV_LETTORE_GIALLO))
                    {
                        if ((i-START_EV_LETTORE_VERDE == LedIndex)||
                            (i-START_EV_LETTORE_ROSSO == LedIndex)||
                            (i-START_EV_LETTORE_BIANCO == LedIndex)||
                            (i-START_EV_LETTORE_BLU == LedIndex)||
                            (i-START_EV_LETTORE_GIALLO == LedIndex))
                            matches = true;
                    }
                    break;
                // Any other code, including a flagged root value, matches no index.
                default:
                    break;
            }
            if (matches)
            {
                GeneralSection Old = (GeneralSection)pastConfiguration.getSectionAtIndex(i).getProperty("AssociatedSection");
               // the result of this check is not used: nothing is added to retValue
               if (((null!=Old) && Old.isDefault()) || filterText.isEmpty()
                       || pastConfiguration.getSectionAtIndex(i).getSectionName().toUpperCase().contains(filterText.toUpperCase()))
               {
               }
            }
        }
        return retValue.toArray(new InternalEventNode[0]);
    }

	public void associateVocalMessages() 
	{
		
		
		int EventsMessagesCount=1;
		
		// For each event section, three bytes of its vocal-message subsection are set. byte0 gets
		// the header, byte3 the zone or partition message, and byte1 the event's own message. Each
		// byte stores a vocal FAT index plus one, so FAT entry 0 is written as 1. A byte is
		// written only when a source exists and is not default; otherwise it keeps its earlier
		// value.
		for(int event_index=0;event_index<localPanel.SEC_EVENTS_LEN;event_index++) 
		{
			
			/* retrieves section */
			WordArraySubSection messages=(WordArraySubSection) localPanel.getEvents().getSectionAtIndex(event_index).getSubSection(localPanel.SUB_EVENTS_VOCAL_MESSAGE);

				/* zone */
				if (event_index < END_EV_ALLARME_ZONA) 
				{
					/* zone */
					GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex((localPanel.SEC_MAX_ZONES_LEN*2+event_index-END_EV_ALLARME_ZONA)/2);
					
					// The header is written only when getHeaderIndex is not -1. In the zone and
					// partition branches this write and the byte3 lookup sit outside the try, so a
					// failing FAT lookup there leaves the whole method.
					if(localPanel.getHeaderIndex()!=-1)
						messages.setByte0(localPanel.getHeaderIndex()+1);
					
					// m is the zone's own entry, read at offset/2 in the vocal FAT. For example,
					// with SEC_MAX_ZONES_LEN of 4, index 5 reads (8 + 5 - 8) / 2 = 2.
					if(!m.isDefault()) 
						messages.setByte3(m.getIndex()+1);
					
					
					/* event specific info check if its the generation or restore event*/
					try {
						// Even offsets take the first message slot of the range and odd ones the
						// second. Testing event_index rather than the offset works because every
						// range before this point has even length, so each paired range starts at
						// an even index. Inserting an odd-length range earlier would swap the two
						// slots.
						if(event_index%2==0)
						{
							// Slots in getEventsMessagesIndexes go in pairs per range in table
							// order: 0/1 zone alarm, 2/3 mask, 4/5 tamper, 6/7 real-time, 8/9
							// bypass, 10/11 timers, and so on up to 40/41. Single ranges use 42 to
							// 70. A shorter array throws here, and the catch only prints a
							// message.
							m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[0]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
						else
						{
							m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[1]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
					}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
					
				}
				else if(event_index<END_EV_MASK_ZONA) 
				{
					/* zone */
					GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex((localPanel.SEC_MAX_ZONES_LEN*2+event_index-END_EV_MASK_ZONA)/2);
					
					if(localPanel.getHeaderIndex()!=-1)
						messages.setByte0(localPanel.getHeaderIndex()+1);
					
					if(!m.isDefault()) 
						messages.setByte3(m.getIndex()+1);
					
					/* event specific info check if its the generation or restore event*/
					try {
						if(event_index%2==0)
						{
							// The mask range uses slot pair 2/3.
							m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[2]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
						else
						{
							m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[3]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
					}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
				}
				else if(event_index<END_EV_TAMPER_ZONA) 
				{
					/* zone */
					GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex((localPanel.SEC_MAX_ZONES_LEN*2+event_index-END_EV_TAMPER_ZONA)/2);
					
					if(localPanel.getHeaderIndex()!=-1)
						messages.setByte0(localPanel.getHeaderIndex()+1);
					
					if(!m.isDefault()) 
						messages.setByte3(m.getIndex()+1);
					
					/* event specific info check if its the generation or restore event*/
					try {
						if(event_index%2==0)
						{
							// The tamper range uses slot pair 4/5.
							m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[4]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
						else
						{
							m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[5]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
					}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
				}
				else if(event_index<END_EV_RT_ALL_ZONA) 
				{
					/* zone */
					GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex((localPanel.SEC_MAX_ZONES_LEN*2+event_index-END_EV_RT_ALL_ZONA)/2);
					
					if(localPanel.getHeaderIndex()!=-1)
						messages.setByte0(localPanel.getHeaderIndex()+1);
					
					if(!m.isDefault()) 
						messages.setByte3(m.getIndex()+1);

					/* event specific info check if its the generation or restore event*/
					try {
						if(event_index%2==0)
						{
							// The real-time range uses slot pair 6/7.
							m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[6]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
						else
						{
							m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[7]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
					}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
				}
				else if(event_index<END_EV_ESCL_ZONA)
				{
					/* zone */
					GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex((localPanel.SEC_MAX_ZONES_LEN*2+event_index-END_EV_ESCL_ZONA)/2);
					
					if(localPanel.getHeaderIndex()!=-1)
						messages.setByte0(localPanel.getHeaderIndex()+1);
					
					if(!m.isDefault())
						messages.setByte3(m.getIndex()+1);
					
					
					/* event specific info check if its the generation or restore event*/
					try {
						if(event_index%2==0)
						{
							// The bypass range uses slot pair 8/9.
							m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[8]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
						else
						{
							m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[9]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
					}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
				}
				else if(event_index<END_EV_TIMER_GENERICO) 
				{
					
					// Timer events have no owner message, so only the header and slot pair 10/11
					// are written.
					if(localPanel.getHeaderIndex()!=-1)
						messages.setByte0(localPanel.getHeaderIndex()+1);
					
					try {
						/* we have a beginning of countdown and an expired message */
						if (event_index%2==0) {
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[10]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
						else {
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[11]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
					}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
					
					
				}
				else if(event_index<END_EV_ARM_CHANGE) 
				{
					/* area */
					GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.SEC_MAX_ZONES_LEN+(localPanel.SEC_MAX_PARTITIONS_LEN*2+event_index-END_EV_ARM_CHANGE)/2);
					
					// Partition entries follow the zone block in the vocal FAT, at
					// SEC_MAX_ZONES_LEN + offset/2. The same formula is used for area maintenance.
					if(localPanel.getHeaderIndex()!=-1)
						messages.setByte0(localPanel.getHeaderIndex()+1);
					
					if(!m.isDefault())
						messages.setByte3(m.getIndex()+1);
					
					/* event specific info check if its the generation or restore event*/
					try {
						if(event_index%2==0)
						{
							m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[12]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
						else
						{
							m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[13]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
					}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
				}
				else if(event_index<END_EV_LOST_PERIF) 
				{
					// Peripheral, panel and network ranges have no owner entry, so only byte0 and
					// byte1 are written. The slot pairs continue from 14/15 for lost peripherals.
					if(localPanel.getHeaderIndex()!=-1)
						messages.setByte0(localPanel.getHeaderIndex()+1);
					
					/* event specific info check if its the generation or restore event*/
					try {
						if(event_index%2==0)
						{
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[14]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
						else
						{
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[15]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
					}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
				}
				else if(event_index<END_EV_PANEL_TAMPER) 
				{
					if(localPanel.getHeaderIndex()!=-1)
						messages.setByte0(localPanel.getHeaderIndex()+1);
					
					/* event specific info check if its the generation or restore event*/
					try {
						if(event_index%2==0)
						{
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[16]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
						else
						{
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[17]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
					}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
				}
				else if(event_index<END_EV_PERIF_TAMPER) 
				{
					if(localPanel.getHeaderIndex()!=-1)
						messages.setByte0(localPanel.getHeaderIndex()+1);
				
					/* event specific info check if its the generation or restore event*/
					try {
						if(event_index%2==0)
						{
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[18]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
						else
						{
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[19]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
					}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
				}
				else if(event_index<END_EV_NO_MAINS) 
				{
					if(localPanel.getHeaderIndex()!=-1)
						messages.setByte0(localPanel.getHeaderIndex()+1);
					
					/* event specific info check if its the generation or restore event*/
					try {
						if(event_index%2==0)
						{
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[20]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
						else
						{
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[21]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
					}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
				}
				else if(event_index<END_EV_LOW_BATTERY) 
				{
					if(localPanel.getHeaderIndex()!=-1)
						messages.setByte0(localPanel.getHeaderIndex()+1);
				
					/* event specific info check if its the generation or restore event*/
					try {
						if(event_index%2==0)
						{
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[22]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
						else
						{
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[23]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
					}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
				}
				else if(event_index<END_EV_NO_ETHERNET) 
				{
					if(localPanel.getHeaderIndex()!=-1)
						messages.setByte0(localPanel.getHeaderIndex()+1);
					
					/* event specific info check if its the generation or restore event*/
					try { 	  
						if(event_index%2==0)
						{
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[24]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
						else
						{
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[25]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
					}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
				}
				else if(event_index<END_EV_NO_PSTN) 
				{
					if(localPanel.getHeaderIndex()!=-1)
						messages.setByte0(localPanel.getHeaderIndex()+1);
					
					/* event specific info check if its the generation or restore event*/
					try {
						if(event_index%2==0)
						{
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[26]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
						else
						{
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[27]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
					}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
				}
				else if(event_index<END_EV_NO_GSM) 
				{
					if(localPanel.getHeaderIndex()!=-1)
						messages.setByte0(localPanel.getHeaderIndex()+1);
					
					/* event specific info check if its the generation or restore event*/
					try {
						if(event_index%2==0)
						{
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[28]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
						else
						{
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[29]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
					}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
				}
				else if(event_index<END_EV_MANUTENZIONE_SYS) 
				{
					if(localPanel.getHeaderIndex()!=-1)
						messages.setByte0(localPanel.getHeaderIndex()+1);
					
					/* event specific info check if its the generation or restore event*/
					try {
						if(event_index%2==0)
						{
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[30]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
						else
						{
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[31]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
					}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
				}
				else if(event_index<END_EV_MANUTENZIONE_AREA) 
				{
					// Area maintenance reads the partition entry with the same formula as arm
					// change, and uses slot pair 32/33.
					GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.SEC_MAX_ZONES_LEN+ (localPanel.SEC_MAX_PARTITIONS_LEN*2+event_index-END_EV_MANUTENZIONE_AREA)/2);
					
					if(localPanel.getHeaderIndex()!=-1)
						messages.setByte0(localPanel.getHeaderIndex()+1);
					
					if(!m.isDefault())
						messages.setByte3(m.getIndex()+1);
				
					/* event specific info check if its the generation or restore event*/
					try {
						if(event_index%2==0)
						{
							m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[32]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
						else
						{
							m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[33]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
					}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
				}
				else if(event_index<END_EV_TAMPER_USCITA_CONT) 
				{
					if(localPanel.getHeaderIndex()!=-1)
						messages.setByte0(localPanel.getHeaderIndex()+1);
					
					/* event specific info check if its the generation or restore event*/
					try {
						if(event_index%2==0)
						{
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[34]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
						else
						{
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[35]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
					}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
				}
				else if(event_index<END_EV_WARN_FUSE) 
				{
					// The fuse range uses slot pair 36/37, with no per-fuse owner message.
					if(localPanel.getHeaderIndex()!=-1)
						messages.setByte0(localPanel.getHeaderIndex()+1);
					/* event specific info check if its the generation or restore event*/
					try {
						if(event_index%2==0)
						{
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[36]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
						else
						{
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[37]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
					}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
				}
				else if(event_index<END_EV_REMOTE_ASSISTANCE_GPRS_USER) 
				{
					if(localPanel.getHeaderIndex()!=-1)
						messages.setByte0(localPanel.getHeaderIndex()+1);
					
					/* event specific info check if its the generation or restore event*/
					try {
						if(event_index%2==0)
						{ 
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[38]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);			
						}
						else
						{
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[39]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
					}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
 				}
				else if(event_index<END_EV_REMOTE_ASSISTANCE_PSTN_USER) 
				{
					if(localPanel.getHeaderIndex()!=-1)
						messages.setByte0(localPanel.getHeaderIndex()+1);
					/* event specific info check if its the generation or restore event*/
					try {
						if(event_index%2==0)
						{ 
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[40]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);	
						}
						else
						{
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[41]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
					}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
				}
				/* the single timer events get no vocal message */
				else if(event_index>=END_EV_TIMER_PREALLARME && event_index>=END_EV_TIMER_EXIT && event_index>=END_EV_TIMER_PREAVVISO && event_index>=END_EV_TIMER_CHIME &&
				event_index>=END_EV_TIMER_PATROL && event_index>=END_EV_START_COMM) 
				{
					// Single partition ranges read the FAT at SEC_MAX_ZONES_LEN + offset, the same
					// block as the paired partition formula. For example, with 4 zones and 3
					// partitions, the last index of this range reads 4 + 3 - 1 = 6. Indexes from
					// START_EV_TIMER_PREALLARME to END_EV_START_COMM match no branch here, the
					// same indexes for which isOnlyOutput returns true.
					if(event_index<END_EV_TIMER_NEGLIGENZA) 
					{
						GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.SEC_MAX_ZONES_LEN+localPanel.SEC_MAX_PARTITIONS_LEN+(event_index-END_EV_TIMER_NEGLIGENZA));
						
						if(localPanel.getHeaderIndex()!=-1)
							messages.setByte0(localPanel.getHeaderIndex()+1);
						
						if(!m.isDefault())
							messages.setByte3(m.getIndex()+1);
					
						try {
							// Single ranges have no restore entry, so one slot is used with no
							// parity test; this one is 42.
							m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[42]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
					}
					else if(event_index<END_EV_ALLARME_PART) 
					{
						GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.SEC_MAX_ZONES_LEN+localPanel.SEC_MAX_PARTITIONS_LEN+(event_index-END_EV_ALLARME_PART));
						
						if(localPanel.getHeaderIndex()!=-1)
							messages.setByte0(localPanel.getHeaderIndex()+1);
						
						if(!m.isDefault())
							messages.setByte3(m.getIndex()+1);
					
						try {
							m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[43]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);			
						}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
						
					}
					else if(event_index<END_EV_TAMPER_PART) 
					{
						GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.SEC_MAX_ZONES_LEN+localPanel.SEC_MAX_PARTITIONS_LEN+(event_index-END_EV_TAMPER_PART));
						
						if(localPanel.getHeaderIndex()!=-1)
							messages.setByte0(localPanel.getHeaderIndex()+1);
						
						if(!m.isDefault())
							messages.setByte3(m.getIndex()+1);
					
						try {
							m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[44]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);			
						}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
						
					}
					else if(event_index<END_EV_MASK_PART) 
					{
						GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.SEC_MAX_ZONES_LEN+localPanel.SEC_MAX_PARTITIONS_LEN+(event_index-END_EV_MASK_PART));
						
						if(localPanel.getHeaderIndex()!=-1)
							messages.setByte0(localPanel.getHeaderIndex()+1);
						
						if(!m.isDefault())
							messages.setByte3(m.getIndex()+1);
					
						try {
							m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[45]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
						
					}
					else if(event_index<END_EV_KEYPAD_0) 
					{
						/* [END_EV_MASK_PART-END_EV_KEYPAD_0] */
						try { 
							// Keypad n uses slot 46 + n for all of its indexes. Here the header
							// write comes after the FAT lookup inside the try, so a failed lookup
							// also leaves byte0 unwritten.
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[46]);
						
							if(localPanel.getHeaderIndex()!=-1)
								messages.setByte0(localPanel.getHeaderIndex()+1);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
					}
					else if(event_index<END_EV_KEYPAD_1) 
					{
						try { 
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[47]);
							
							if(localPanel.getHeaderIndex()!=-1)
								messages.setByte0(localPanel.getHeaderIndex()+1);
								
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);			
						}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
					}
					else if(event_index<END_EV_KEYPAD_2)  
					{
						try { 
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[48]);
							
							if(localPanel.getHeaderIndex()!=-1)
								messages.setByte0(localPanel.getHeaderIndex()+1);
								
								if(!m.isDefault())
									messages.setByte1(m.getIndex()+1);
						}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
					}
					else if(event_index<END_EV_KEYPAD_3) 
					{
						try { 
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[49]);
							
							if(localPanel.getHeaderIndex()!=-1)
								messages.setByte0(localPanel.getHeaderIndex()+1);
								
								if(!m.isDefault())
									messages.setByte1(m.getIndex()+1);	
						}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
					}
					else if(event_index<END_EV_KEYPAD_4)  
					{
						try { 
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[50]);
							
							if(localPanel.getHeaderIndex()!=-1)
								messages.setByte0(localPanel.getHeaderIndex()+1);
								
								if(!m.isDefault())
									messages.setByte1(m.getIndex()+1);	
						}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
					}
					else if(event_index<END_EV_KEYPAD_5) 
					{
						try { 
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[51]);
							
							if(localPanel.getHeaderIndex()!=-1)
								messages.setByte0(localPanel.getHeaderIndex()+1);
								
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);	
						}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
					}
					else if(event_index<END_EV_KEYPAD_6) 
					{
						try { 
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[52]);
						
							if(localPanel.getHeaderIndex()!=-1)
								messages.setByte0(localPanel.getHeaderIndex()+1);
								
								if(!m.isDefault())
									messages.setByte1(m.getIndex()+1);	
							}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
					}
					else if(event_index<END_EV_KEYPAD_7) 
					{
						try { 
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[53]);
							
							if(localPanel.getHeaderIndex()!=-1)
								messages.setByte0(localPanel.getHeaderIndex()+1);
								
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);	
						}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
					}
					else if(event_index<END_EV_KEYPAD_8) 
					{
						try { 
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[54]);
							
							if(localPanel.getHeaderIndex()!=-1)
								messages.setByte0(localPanel.getHeaderIndex()+1);
								
								if(!m.isDefault())
									messages.setByte1(m.getIndex()+1);	
						}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
					}
					else if(event_index<END_EV_KEYPAD_9) 
					{
						try { 
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[55]);
							
							if(localPanel.getHeaderIndex()!=-1)
								messages.setByte0(localPanel.getHeaderIndex()+1);
								
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);		
						}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
					}
					/* bad battery */
					else if(event_index < END_EV_BAD_BATTERY) 
					{
						try { 
							// From bad battery on, each range uses its own single slot, running
							// from 56 to 70 for the yellow reader.
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[56]);
							
							if(localPanel.getHeaderIndex()!=-1)
								messages.setByte0(localPanel.getHeaderIndex()+1);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);	
						}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
					}
					/* periodic check, bad comm, shutdown, system reset */
					else if(event_index<END_EV_PERIODIC_CHECK) 
					{
						try { 
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[57]);
							
							if(localPanel.getHeaderIndex()!=-1)
								messages.setByte0(localPanel.getHeaderIndex()+1);
								
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);	
						}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
					}
					else if(event_index<END_EV_BAD_COMM) 
					{
						try { 
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[58]);
							
							if(localPanel.getHeaderIndex()!=-1)
								messages.setByte0(localPanel.getHeaderIndex()+1);
								
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);	
						}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
					}
					else if(event_index<END_EV_SHUTDOWN) 
					{
						
						try { 
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[59]);
							
							if(localPanel.getHeaderIndex()!=-1)
								messages.setByte0(localPanel.getHeaderIndex()+1);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);	
						}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
					}
					else if(event_index<END_EV_SYSTEM_RESET) 
					{
						try { 
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[60]);
							
							if(localPanel.getHeaderIndex()!=-1)
								messages.setByte0(localPanel.getHeaderIndex()+1);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);	
						}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
					}
					else if(event_index<END_EV_TIMER_PROG_ORARIO) 
					{
						try { 
							// The scheduler range shares slot 61 across all of its timers.
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[61]);
							
							if(localPanel.getHeaderIndex()!=-1)
								messages.setByte0(localPanel.getHeaderIndex()+1);
								
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
					}
					else if(event_index<END_EV_RICONOSCIUTO_CODICE) 
					{
						try { 
							// The code and key range shares slot 62 across all of its codes and
							// keys.
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[62]);
							
							if(localPanel.getHeaderIndex()!=-1)
								messages.setByte0(localPanel.getHeaderIndex()+1);
								
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
					}
					else if(event_index<END_EV_RICONOSCIUTO_CHIAMANTE) 
					{
						try { 
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[63]);
							
							if(localPanel.getHeaderIndex()!=-1)
								messages.setByte0(localPanel.getHeaderIndex()+1);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
					}
					else if(event_index<END_EV_BAD_CODE) 
					{
						try { 
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[64]);
							
							if(localPanel.getHeaderIndex()!=-1)
								messages.setByte0(localPanel.getHeaderIndex()+1);
								
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);	
						}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
					}
					else if(event_index<END_EV_PIN_VIOLATO) 
					{
						try { 
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[65]);
							
							if(localPanel.getHeaderIndex()!=-1)
								messages.setByte0(localPanel.getHeaderIndex()+1);
								
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);	
						}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
					}
					else if(event_index<END_EV_LETTORE_VERDE) 
					{
						try { 
							// The five reader ranges use slots 66 to 70, one slot per color,
							// shared by all 20 readers.
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[66]);
							
							if(localPanel.getHeaderIndex()!=-1)
								messages.setByte0(localPanel.getHeaderIndex()+1);
								
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);	
						}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
					}
					else if(event_index<END_EV_LETTORE_ROSSO) 
					{
						try { 
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[67]);
							
							if(localPanel.getHeaderIndex()!=-1)
								messages.setByte0(localPanel.getHeaderIndex()+1);
								
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);	
						}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
					}
					else if(event_index<END_EV_LETTORE_BIANCO) 
					{
						try { 
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[68]);
							
							if(localPanel.getHeaderIndex()!=-1)
								messages.setByte0(localPanel.getHeaderIndex()+1);
								
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);	
						}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
					}
					else if(event_index<END_EV_LETTORE_BLU) 
					{
						try { 
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[69]);
							
							if(localPanel.getHeaderIndex()!=-1)
								messages.setByte0(localPanel.getHeaderIndex()+1);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);	
						}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
					}
					else if(event_index<END_EV_LETTORE_GIALLO) 
					{
						try { 
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[70]);
							
							if(localPanel.getHeaderIndex()!=-1)
								messages.setByte0(localPanel.getHeaderIndex()+1);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
					}
				}
			}
		}

    /**
     * Returns true exactly for [START_EV_TIMER_PREALLARME, END_EV_START_COMM): the five partition
     * timer pair ranges and the START_COMM phonebook range. These are the indexes that
     * associateVocalMessages gives no message.
     */
    public boolean isOnlyOutput(int index) {
        if (index < this.START_EV_TIMER_PREALLARME) {
            return false;
        }
        if (index < this.END_EV_START_COMM) {
            return true;
        }
        return false;
    }

    public void associateSectionsToEvents() {
        // Ranges are tested in table order, and each branch ends with continue. Subtracting a
        // range's END and adding its length turns an index into its offset from the range START;
        // paired ranges then halve it. Ranges with no owner are skipped without writing, so any
        // earlier property value remains.
        for (int event_index = 0; event_index < this.localPanel.SEC_EVENTS_LEN; ++event_index) {
            if (event_index < this.END_EV_ALLARME_ZONA) {
                // For example, with SEC_MAX_ZONES_LEN of 4, index 5 gives (5 - 8 + 8) / 2 = 2, so
                // both index 4 and index 5 point to zone 2.
                this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty("AssociatedSection", this.localPanel.getZones().getSectionAtIndex((event_index - this.END_EV_ALLARME_ZONA + Lares1_1.SEC_MAX_ZONES_LEN * 2) / 2));
                continue;
            }
            if (event_index < this.END_EV_MASK_ZONA) {
                this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty("AssociatedSection", this.localPanel.getZones().getSectionAtIndex((event_index - this.END_EV_MASK_ZONA + Lares1_1.SEC_MAX_ZONES_LEN * 2) / 2));
                continue;
            }
            if (event_index < this.END_EV_TAMPER_ZONA) {
                this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty("AssociatedSection", this.localPanel.getZones().getSectionAtIndex((event_index - this.END_EV_TAMPER_ZONA + Lares1_1.SEC_MAX_ZONES_LEN * 2) / 2));
                continue;
            }
            if (event_index < this.END_EV_RT_ALL_ZONA) {
                this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty("AssociatedSection", this.localPanel.getZones().getSectionAtIndex((event_index - this.END_EV_RT_ALL_ZONA + Lares1_1.SEC_MAX_ZONES_LEN * 2) / 2));
                continue;
            }
            if (event_index < this.END_EV_ESCL_ZONA) {
                this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty("AssociatedSection", this.localPanel.getZones().getSectionAtIndex((event_index - this.END_EV_ESCL_ZONA + Lares1_1.SEC_MAX_ZONES_LEN * 2) / 2));
                continue;
            }
            // Timer and arm-change indexes get no property here. getAdvancedDescription reads
            // arm-change owners directly from the partitions group instead.
            if (event_index < this.END_EV_TIMER_GENERICO) continue;
            if (event_index < this.END_EV_ARM_CHANGE) continue;
            if (event_index < this.END_EV_LOST_PERIF) {
                try {
                    // 72 * 4 is the 288-entry range length, so the result is offset/2, a
                    // peripheral map index from 0 to 143. The catch swallows a failed lookup and
                    // leaves that index's property unset.
                    this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex((event_index - this.END_EV_LOST_PERIF + 72 * 4) / 2));
                }
                catch (Exception e) {}
                continue;
            }
            if (event_index < this.END_EV_PANEL_TAMPER) continue;
            if (event_index < this.END_EV_PERIF_TAMPER) {
                try {
                    // Peripheral tamper uses the same offset/2 mapping as the lost-peripheral
                    // range.
                    this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex((event_index - this.END_EV_PERIF_TAMPER + 72 * 4) / 2));
                }
                catch (Exception e) {}
                continue;
            }
            if (event_index < this.END_EV_NO_MAINS) continue;
            if (event_index < this.END_EV_LOW_BATTERY) continue;
            if (event_index < this.END_EV_NO_ETHERNET) continue;
            if (event_index < this.END_EV_NO_PSTN) continue;
            if (event_index < this.END_EV_NO_GSM) continue;
            if (event_index < this.END_EV_MANUTENZIONE_SYS) continue;
            if (event_index < this.END_EV_MANUTENZIONE_AREA) continue;
            if (event_index < this.END_EV_TAMPER_USCITA_CONT) continue;
            if (event_index < this.END_EV_WARN_FUSE) continue;
            if (event_index < this.END_EV_TIMER_PREALLARME) continue;
            if (event_index < this.END_EV_TIMER_EXIT) continue;
            if (event_index < this.END_EV_TIMER_PREAVVISO) continue;
            if (event_index < this.END_EV_TIMER_CHIME) continue;
            if (event_index < this.END_EV_TIMER_PATROL) continue;
            if (event_index < this.END_EV_START_COMM) {
                // Each phonebook entry owns one START_COMM pair, at offset/2.
                this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty("AssociatedSection", this.localPanel.getPhonebook().getSectionAtIndex((event_index - this.END_EV_START_COMM + Lares1_1.SEC_MAX_RUBRICA_LEN * 2) / 2));
                continue;
            }
            if (event_index < this.END_EV_TIMER_NEGLIGENZA) continue;
            if (event_index < this.END_EV_ALLARME_PART) continue;
            if (event_index < this.END_EV_TAMPER_PART) continue;
            if (event_index < this.END_EV_MASK_PART) continue;
            if (event_index < this.END_EV_KEYPAD_0) {
                // The last slot of each keypad range gets no property. getAdvancedDescription then
                // fails on the null value and, unless something else set it, shows the virtual
                // keypad label.
                if (event_index == this.END_EV_KEYPAD_0 - 1) continue;
                // periIndex is offset + 23 - (20 + SEC_VIRTUAL_KEYPADS_LEN). With
                // SEC_VIRTUAL_KEYPADS_LEN of 1, this gives offset + 2, the same map index
                // getFilterCaption uses for keypad slot k.
                int periIndex = event_index - this.END_EV_KEYPAD_0 + 20 + 2 + 1;
                this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
                continue;
            }
            if (event_index < this.END_EV_KEYPAD_1) {
                if (event_index == this.END_EV_KEYPAD_1 - 1) continue;
                int periIndex = event_index - this.END_EV_KEYPAD_1 + 20 + 2 + 1;
                this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
                continue;
            }
            if (event_index < this.END_EV_KEYPAD_2) {
                if (event_index == this.END_EV_KEYPAD_2 - 1) continue;
                int periIndex = event_index - this.END_EV_KEYPAD_2 + 20 + 2 + 1;
                this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
                continue;
            }
            if (event_index < this.END_EV_KEYPAD_3) {
                if (event_index == this.END_EV_KEYPAD_3 - 1) continue;
                int periIndex = event_index - this.END_EV_KEYPAD_3 + 20 + 2 + 1;
                this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
                continue;
            }
            if (event_index < this.END_EV_KEYPAD_4) {
                if (event_index == this.END_EV_KEYPAD_4 - 1) continue;
                int periIndex = event_index - this.END_EV_KEYPAD_4 + 20 + 2 + 1;
                this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
                continue;
            }
            if (event_index < this.END_EV_KEYPAD_5) {
                if (event_index == this.END_EV_KEYPAD_5 - 1) continue;
                int periIndex = event_index - this.END_EV_KEYPAD_5 + 20 + 2 + 1;
                this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
                continue;
            }
            if (event_index < this.END_EV_KEYPAD_6) {
                if (event_index == this.END_EV_KEYPAD_6 - 1) continue;
                int periIndex = event_index - this.END_EV_KEYPAD_6 + 20 + 2 + 1;
                this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
                continue;
            }
            if (event_index < this.END_EV_KEYPAD_7) {
                if (event_index == this.END_EV_KEYPAD_7 - 1) continue;
                int periIndex = event_index - this.END_EV_KEYPAD_7 + 20 + 2 + 1;
                this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
                continue;
            }
            if (event_index < this.END_EV_KEYPAD_8) {
                if (event_index == this.END_EV_KEYPAD_8 - 1) continue;
                int periIndex = event_index - this.END_EV_KEYPAD_8 + 20 + 2 + 1;
                this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
                continue;
            }
            if (event_index < this.END_EV_KEYPAD_9) {
                if (event_index == this.END_EV_KEYPAD_9 - 1) continue;
                int periIndex = event_index - this.END_EV_KEYPAD_9 + 20 + 2 + 1;
                this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
                continue;
            }
            if (event_index < this.END_EV_BAD_BATTERY) continue;
            if (event_index < this.END_EV_PERIODIC_CHECK) continue;
            if (event_index < this.END_EV_BAD_COMM) {
                // Failed-communication indexes map one to one onto phonebook entries, with no
                // halving.
                this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty("AssociatedSection", this.localPanel.getPhonebook().getSectionAtIndex(event_index - this.END_EV_BAD_COMM + Lares1_1.SEC_MAX_RUBRICA_LEN));
                continue;
            }
            if (event_index < this.END_EV_SHUTDOWN) continue;
            if (event_index < this.END_EV_SYSTEM_RESET) continue;
            if (event_index < this.END_EV_TIMER_PROG_ORARIO) {
                // Each scheduler index maps one to one onto the scheduler timer at the same
                // offset.
                this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty("AssociatedSection", this.localPanel.getSchedulerTimers().getSectionAtIndex(event_index - this.END_EV_TIMER_PROG_ORARIO + this.localPanel.SEC_SCHEDULER_TIMERS_LEN));
                continue;
            }
            if (event_index < this.END_EV_RICONOSCIUTO_CODICE) {
                // codes come first, then keys
                int codeKeyIndex = event_index - this.END_EV_RICONOSCIUTO_CODICE + Lares1_1.SEC_MAX_CODES_LEN + Lares1_1.SEC_MAX_KEYS_LEN;
                // For example, with SEC_MAX_CODES_LEN of 10, offset 12 is not below 10, so it
                // reads key index 2.
                if (codeKeyIndex < Lares1_1.SEC_MAX_CODES_LEN) {
                    this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty("AssociatedSection", this.localPanel.getCodes().getSectionAtIndex(codeKeyIndex));
                    continue;
                }
                this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty("AssociatedSection", this.localPanel.getKeys().getSectionAtIndex(codeKeyIndex - Lares1_1.SEC_MAX_CODES_LEN));
                continue;
            }
            if (event_index < this.END_EV_RICONOSCIUTO_CHIAMANTE) {
                // Caller-recognition indexes map one to one onto phonebook entries.
                this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty("AssociatedSection", this.localPanel.getPhonebook().getSectionAtIndex(event_index - this.END_EV_RICONOSCIUTO_CHIAMANTE + Lares1_1.SEC_MAX_RUBRICA_LEN));
                continue;
            }
            if (event_index < this.END_EV_BAD_CODE) continue;
            if (event_index < this.END_EV_PIN_VIOLATO) continue;
            if (event_index < this.END_EV_LETTORE_VERDE) {
                // 20 + 2 + 20 * 2 + 2 + 20 * 4 is 144. Subtracting the 20-long range gives offset
                // + 124, so offset k of every color reads the same peripheral, 124 + k.
                int periIndex = event_index - this.END_EV_LETTORE_VERDE + 20 + 2 + 20 * 2 + 2 + 20 * 4;
                this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
                continue;
            }
            if (event_index < this.END_EV_LETTORE_ROSSO) {
                int periIndex = event_index - this.END_EV_LETTORE_ROSSO + 20 + 2 + 20 * 2 + 2 + 20 * 4;
                this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
                continue;
            }
            if (event_index < this.END_EV_LETTORE_BIANCO) {
                int periIndex = event_index - this.END_EV_LETTORE_BIANCO + 20 + 2 + 20 * 2 + 2 + 20 * 4;
                this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
                continue;
            }
            if (event_index < this.END_EV_LETTORE_BLU) {
                int periIndex = event_index - this.END_EV_LETTORE_BLU + 20 + 2 + 20 * 2 + 2 + 20 * 4;
                this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
                continue;
            }
            // Indexes past the yellow range, up to SEC_EVENTS_LEN, are left without a property.
            if (event_index >= this.END_EV_LETTORE_GIALLO) continue;
            int periIndex = event_index - this.END_EV_LETTORE_GIALLO + 20 + 2 + 20 * 2 + 2 + 20 * 4;
            this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
        }
    }


	// Event description followed by the name of the zone, partition, peripheral,
	// phonebook entry or code the event refers to, in square brackets.
	public String getAdvancedDescription(int event_index)
	{
		// Each branch appends the owner's name in brackets to getEventDescription's text. The
		// owner index comes from the same offset formulas as associateSectionsToEvents, but for
		// most ranges it is read directly from the section groups rather than from the stored
		// property.
		if (event_index < END_EV_ALLARME_ZONA)
		{
			// For example, with 4 zones, index 5 shows getEventDescription(5) followed by the
			// description of zone 2.
			return getEventDescription(event_index) + " [" + localPanel.getZones()
					.getSectionAtIndex((event_index - END_EV_ALLARME_ZONA + Lares1_1.SEC_MAX_ZONES_LEN * 2) / 2)
					.getSubSection(Lares1_1.SUB_ZONES_DESCRIZIONE).toString() + "]";
		}
		if (event_index < END_EV_MASK_ZONA)
		{
			return getEventDescription(event_index) + " [" + localPanel.getZones()
					.getSectionAtIndex((event_index - END_EV_MASK_ZONA + Lares1_1.SEC_MAX_ZONES_LEN * 2) / 2)
					.getSubSection(Lares1_1.SUB_ZONES_DESCRIZIONE).toString() + "]";
		}
		if (event_index < END_EV_TAMPER_ZONA)
		{
			return getEventDescription(event_index) + " [" + localPanel.getZones()
					.getSectionAtIndex((event_index - END_EV_TAMPER_ZONA + Lares1_1.SEC_MAX_ZONES_LEN * 2) / 2)
					.getSubSection(Lares1_1.SUB_ZONES_DESCRIZIONE).toString() + "]";
		}
		if (event_index < END_EV_RT_ALL_ZONA)
		{
			return getEventDescription(event_index) + " [" + localPanel.getZones()
					.getSectionAtIndex((event_index - END_EV_RT_ALL_ZONA + Lares1_1.SEC_MAX_ZONES_LEN * 2) / 2)
					.getSubSection(Lares1_1.SUB_ZONES_DESCRIZIONE).toString() + "]";
		}
		if (event_index < END_EV_ESCL_ZONA)
		{
			return getEventDescription(event_index) + " [" + localPanel.getZones()
					.getSectionAtIndex((event_index - END_EV_ESCL_ZONA + Lares1_1.SEC_MAX_ZONES_LEN * 2) / 2)
					.getSubSection(Lares1_1.SUB_ZONES_DESCRIZIONE).toString() + "]";
		}
		// Ranges with no owner, such as timers and panel-wide events, return the bare description.
		if (event_index < END_EV_TIMER_GENERICO)
		{
			return getEventDescription(event_index);
		}
		if (event_index < END_EV_ARM_CHANGE)
		{
			return getEventDescription(event_index) + " [" + localPanel.getPartitions()
					.getSectionAtIndex((event_index - END_EV_ARM_CHANGE + Lares1_1.SEC_MAX_PARTITIONS_LEN * 2) / 2)
					.getSubSection(Lares1_1.SUB_PARTITIONS_DESCRIPTION).toString() + "]";
		}
		if (event_index < END_EV_LOST_PERIF)
		{
			// 288 is the range length, so the bracket names the peripheral at offset/2, matching
			// the stored property.
			return getEventDescription(event_index) + " [" + localPanel.getPeripheralMap()
					.getSectionAtIndex((event_index - END_EV_LOST_PERIF + 288) / 2)
					.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
		}
		if (event_index < END_EV_PANEL_TAMPER)
		{
			return getEventDescription(event_index);
		}
		if (event_index < END_EV_PERIF_TAMPER)
		{
			return getEventDescription(event_index) + " [" + localPanel.getPeripheralMap()
					.getSectionAtIndex((event_index - END_EV_PERIF_TAMPER + 288) / 2)
					.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
		}
		if (event_index < END_EV_NO_MAINS)
		{
			return getEventDescription(event_index);
		}
		if (event_index < END_EV_LOW_BATTERY)
		{
			return getEventDescription(event_index);
		}
		if (event_index < END_EV_NO_ETHERNET)
		{
			return getEventDescription(event_index);
		}
		if (event_index < END_EV_NO_PSTN)
		{
			return getEventDescription(event_index);
		}
		if (event_index < END_EV_NO_GSM)
		{
			return getEventDescription(event_index);
		}
		if (event_index < END_EV_MANUTENZIONE_SYS)
		{
			return getEventDescription(event_index);
		}
		if (event_index < END_EV_MANUTENZIONE_AREA)
		{
			return getEventDescription(event_index) + " [" + localPanel.getPartitions()
					.getSectionAtIndex((event_index - END_EV_MANUTENZIONE_AREA + Lares1_1.SEC_MAX_PARTITIONS_LEN * 2) / 2)
					.getSubSection(Lares1_1.SUB_PARTITIONS_DESCRIPTION).toString() + "]";
		}
		if (event_index < END_EV_TAMPER_USCITA_CONT)
		{
			return getEventDescription(event_index);
		}
		if (event_index < END_EV_WARN_FUSE)
		{
			return getEventDescription(event_index);
		}
		if (event_index < END_EV_REMOTE_ASSISTANCE_GPRS_USER)
		{
			return getEventDescription(event_index);
		}
		if (event_index < END_EV_REMOTE_ASSISTANCE_PSTN_USER)
		{
			return getEventDescription(event_index);
		}
		if (event_index < END_EV_TIMER_PREALLARME)
		{
			return getEventDescription(event_index) + " [" + localPanel.getPartitions()
					.getSectionAtIndex((event_index - END_EV_TIMER_PREALLARME + Lares1_1.SEC_MAX_PARTITIONS_LEN * 2) / 2)
					.getSubSection(Lares1_1.SUB_PARTITIONS_DESCRIPTION).toString() + "]";
		}
		if (event_index < END_EV_TIMER_EXIT)
		{
			return getEventDescription(event_index) + " [" + localPanel.getPartitions()
					.getSectionAtIndex((event_index - END_EV_TIMER_EXIT + Lares1_1.SEC_MAX_PARTITIONS_LEN * 2) / 2)
					.getSubSection(Lares1_1.SUB_PARTITIONS_DESCRIPTION).toString() + "]";
		}
		if (event_index < END_EV_TIMER_PREAVVISO)
		{
			return getEventDescription(event_index) + " [" + localPanel.getPartitions()
					.getSectionAtIndex((event_index - END_EV_TIMER_PREAVVISO + Lares1_1.SEC_MAX_PARTITIONS_LEN * 2) / 2)
					.getSubSection(Lares1_1.SUB_PARTITIONS_DESCRIPTION).toString() + "]";
		}
		if (event_index < END_EV_TIMER_CHIME)
		{
			return getEventDescription(event_index) + " [" + localPanel.getPartitions()
					.getSectionAtIndex((event_index - END_EV_TIMER_CHIME + Lares1_1.SEC_MAX_PARTITIONS_LEN * 2) / 2)
					.getSubSection(Lares1_1.SUB_PARTITIONS_DESCRIPTION).toString() + "]";
		}
		if (event_index < END_EV_TIMER_PATROL)
		{
			return getEventDescription(event_index) + " [" + localPanel.getPartitions()
					.getSectionAtIndex((event_index - END_EV_TIMER_PATROL + Lares1_1.SEC_MAX_PARTITIONS_LEN * 2) / 2)
					.getSubSection(Lares1_1.SUB_PARTITIONS_DESCRIPTION).toString() + "]";
		}
		// The START_COMM range names a phonebook entry at offset/2, with SUB_RUBRICA_NOME as the
		// field.
		if (event_index < END_EV_START_COMM)
		{
			return getEventDescription(event_index) + " [" + localPanel.getPhonebook()
					.getSectionAtIndex((event_index - END_EV_START_COMM + Lares1_1.SEC_MAX_RUBRICA_LEN * 2) / 2)
					.getSubSection(Lares1_1.SUB_RUBRICA_NOME).toString() + "]";
		}
		// Single partition ranges name the partition at the plain offset.
		if (event_index < END_EV_TIMER_NEGLIGENZA)
		{
			return getEventDescription(event_index) + " [" + localPanel.getPartitions()
					.getSectionAtIndex(event_index - END_EV_TIMER_NEGLIGENZA + Lares1_1.SEC_MAX_PARTITIONS_LEN)
					.getSubSection(Lares1_1.SUB_PARTITIONS_DESCRIPTION).toString() + "]";
		}
		if (event_index < END_EV_ALLARME_PART)
		{
			return getEventDescription(event_index) + " [" + localPanel.getPartitions()
					.getSectionAtIndex(event_index - END_EV_ALLARME_PART + Lares1_1.SEC_MAX_PARTITIONS_LEN)
					.getSubSection(Lares1_1.SUB_PARTITIONS_DESCRIPTION).toString() + "]";
		}
		if (event_index < END_EV_TAMPER_PART)
		{
			return getEventDescription(event_index) + " [" + localPanel.getPartitions()
					.getSectionAtIndex(event_index - END_EV_TAMPER_PART + Lares1_1.SEC_MAX_PARTITIONS_LEN)
					.getSubSection(Lares1_1.SUB_PARTITIONS_DESCRIPTION).toString() + "]";
		}
		if (event_index < END_EV_MASK_PART)
		{
			return getEventDescription(event_index) + " [" + localPanel.getPartitions()
					.getSectionAtIndex(event_index - END_EV_MASK_PART + Lares1_1.SEC_MAX_PARTITIONS_LEN)
					.getSubSection(Lares1_1.SUB_PARTITIONS_DESCRIPTION).toString() + "]";
		}
		// Keypad events: a missing associated peripheral means the virtual keypad
		try
		{
			// Keypad owners come from the stored AssociatedSection property, so
			// associateSectionsToEvents must have run first. A null property makes getSubSection
			// throw, and the catch then shows the virtual keypad label.
			GeneralSection s = (GeneralSection) localPanel.getEvents().getSectionAtIndex(event_index)
					.getProperty("AssociatedSection");
			if (event_index < END_EV_KEYPAD_0)
			{
				return getEventDescription(event_index) + " ["
						+ s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
			}
			if (event_index < END_EV_KEYPAD_1)
			{
				return getEventDescription(event_index) + " ["
						+ s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
			}
			if (event_index < END_EV_KEYPAD_2)
			{
				return getEventDescription(event_index) + " ["
						+ s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
			}
			if (event_index < END_EV_KEYPAD_3)
			{
				return getEventDescription(event_index) + " ["
						+ s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
			}
			if (event_index < END_EV_KEYPAD_4)
			{
				return getEventDescription(event_index) + " ["
						+ s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
			}
			if (event_index < END_EV_KEYPAD_5)
			{
				return getEventDescription(event_index) + " ["
						+ s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
			}
			if (event_index < END_EV_KEYPAD_6)
			{
				return getEventDescription(event_index) + " ["
						+ s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
			}
			if (event_index < END_EV_KEYPAD_7)
			{
				return getEventDescription(event_index) + " ["
						+ s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
			}
			if (event_index < END_EV_KEYPAD_8)
			{
				return getEventDescription(event_index) + " ["
						+ s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
			}
			if (event_index < END_EV_KEYPAD_9)
			{
				return getEventDescription(event_index) + " ["
						+ s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
			}
		} catch (Exception e)
		{
			// Any failure in the keypad lookup, including the null last slot, falls back to the
			// TASTIERAVIRTUALE text.
			return getEventDescription(event_index) + " [" + NbBundle.getMessage(Events.class, "TASTIERAVIRTUALE") + "]";
		}
		if (event_index < END_EV_BAD_BATTERY)
		{
			return getEventDescription(event_index);
		}
		if (event_index < END_EV_PERIODIC_CHECK)
		{
			return getEventDescription(event_index);
		}
		// Failed-communication indexes name the phonebook entry at the plain offset.
		if (event_index < END_EV_BAD_COMM)
		{
			return getEventDescription(event_index) + " [" + localPanel.getPhonebook()
					.getSectionAtIndex(event_index - END_EV_BAD_COMM + Lares1_1.SEC_MAX_RUBRICA_LEN)
					.getSubSection(Lares1_1.SUB_RUBRICA_NOME).toString() + "]";
		}
		if (event_index < END_EV_SHUTDOWN)
		{
			return getEventDescription(event_index);
		}
		if (event_index < END_EV_SYSTEM_RESET)
		{
			return getEventDescription(event_index);
		}
		if (event_index < END_EV_TIMER_PROG_ORARIO)
		{
			return getEventDescription(event_index);
		}
		// Code and key recognition splits the shared range at SEC_MAX_CODES_LEN; see the comment
		// below.
		if (event_index < END_EV_RICONOSCIUTO_CODICE)
		{
			// Codes come first, keys follow them in the same range
			int codeKeyIndex = event_index - END_EV_RICONOSCIUTO_CODICE + Lares1_1.SEC_MAX_CODES_LEN
					+ Lares1_1.SEC_MAX_KEYS_LEN;
			if (codeKeyIndex < Lares1_1.SEC_MAX_CODES_LEN)
			{
				return getEventDescription(event_index) + " [" + localPanel.getCodes().getSectionAtIndex(codeKeyIndex)
						.getSubSection(Lares1_1.SUB_CODES_DESCRIPTION).toString() + "]";
			}
			return getEventDescription(event_index) + " [" + localPanel.getKeys()
					.getSectionAtIndex(codeKeyIndex - Lares1_1.SEC_MAX_CODES_LEN)
					.getSubSection(Lares1_1.SUB_CODES_DESCRIPTION).toString() + "]";
		}
		if (event_index < END_EV_RICONOSCIUTO_CHIAMANTE)
		{
			return getEventDescription(event_index) + " [" + localPanel.getPhonebook()
					.getSectionAtIndex(event_index - END_EV_RICONOSCIUTO_CHIAMANTE + Lares1_1.SEC_MAX_RUBRICA_LEN)
					.getSubSection(Lares1_1.SUB_RUBRICA_NOME).toString() + "]";
		}
		if (event_index < END_EV_BAD_CODE)
		{
			return getEventDescription(event_index);
		}
		if (event_index < END_EV_PIN_VIOLATO)
		{
			return getEventDescription(event_index);
		}
		// Reader events: on failure fall back to the plain index
		try
		{
			// Reader owners also come from the stored property; a missing one ends in the plain
			// index at the end of the method.
			GeneralSection s = (GeneralSection) localPanel.getEvents().getSectionAtIndex(event_index)
					.getProperty("AssociatedSection");
			if (event_index < END_EV_LETTORE_VERDE)
			{
				return getEventDescription(event_index) + " ["
						+ s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
			}
			if (event_index < END_EV_LETTORE_ROSSO)
			{
				return getEventDescription(event_index) + " ["
						+ s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
			}
			if (event_index < END_EV_LETTORE_BIANCO)
			{
				return getEventDescription(event_index) + " ["
						+ s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
			}
			if (event_index < END_EV_LETTORE_BLU)
			{
				return getEventDescription(event_index) + " ["
						+ s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
			}
			if (event_index < END_EV_LETTORE_GIALLO)
			{
				return getEventDescription(event_index) + " ["
						+ s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
			}
		} catch (Exception e)
		{
		}
		// This is reached by a failed reader lookup and by indexes past END_EV_LETTORE_GIALLO.
		return String.valueOf(event_index);
	}

	public int getPeripheralLocalIndex(int index)
    {
		// The 144 peripheral slots form blocks of 2, 20, 40, 2, 20, 20, 20 and 20. The method
		// returns the one-based position inside the block. For example, index 63 falls in the
		// block starting at 62 and returns 2. Indexes from 144 up return -1.
		if (index < 2)
		{
			return index + 1;
		} else if (index < 22)
		{
			return index + 1 - 2;
		} else if (index < 62)
		{
			return index + 1 - 2 - 20;
		} else if (index < 64)
		{
			return index + 1 - 2 - 20 - 40;
		} else if (index < 84)
		{
			return index + 1 - 2 - 20 - 40 - 2;
		} else if (index < 104)
		{
			return index + 1 - 2 - 20 - 40 - 2 - 20;
		} else if (index < 124)
		{
			return index + 1 - 2 - 20 - 40 - 2 - 20 - 20;
		} else if (index < 144)
		{
			return index + 1 - 2 - 20 - 40 - 2 - 20 - 20 - 20;
		} else
		{
			return -1;
		}
    }

    public String getPeripheralDefaultNameByIndex(int index)
    {
		// Uses the same blocks as getPeripheralLocalIndex and joins the block name with the
		// one-based position. The last three blocks are joined without a space, so index 110 gives
		// "divide7".
		if (index < 2)
		{
			return "gemino " + String.valueOf(index + 1);
		} else if (index < 22)
		{
			return "ergo " + String.valueOf(index - 2 + 1);
		} else if (index < 62)
		{
			return "auxi " + String.valueOf(index - 2 - 20 + 1);
		} else if (index < 64)
		{
			return "pontis " + String.valueOf(index - 2 - 20 - 40 + 1);
		} else if (index < 84)
		{
			return "imago " + String.valueOf(index - 2 - 20 - 40 - 2 + 1);
		} else if (index < 104)
		{
			return "radius" + String.valueOf(index - 2 - 20 - 40 - 2 - 20 + 1);
		} else if (index < 124)
		{
			return "divide" + String.valueOf(index - 2 - 20 - 40 - 2 - 20 - 20 + 1);
		} else if (index < 144)
		{
			return "volo" + String.valueOf(index - 2 - 20 - 40 - 2 - 20 - 20 - 20 + 1);
		} else
		{
			return "";
		}
    }
    
    public String getPeripheralNameByIndex(int index)
    {
		// Returns only the block name for a slot. getEventDescription puts it before
		// getPeripheralLocalIndex's number.
		if (index < 2)
		{
			return "gemino";
		} else if (index < 22)
		{
			return "ergo";
		} else if (index < 62)
		{
			return "auxi";
		} else if (index < 64)
		{
			return "pontis";
		} else if (index < 84)
		{
			return "imago";
		} else if (index < 104)
		{
			return "radius";
		} else if (index < 124)
		{
			return "divide";
		} else if (index < 144)
		{
			return "volo";
		} else
		{
			return "";
		}
    }

    /**
     * Builds a localized description for an event index. Each END_EV_* field marks the
     * end of a range of event indexes; in paired ranges even offsets are the event and
     * odd offsets its restore (_R).
     */
    public String getEventDescription(int event_index) {
        String debug = "";
        // Each test uses the END field of a range because every earlier range has already been
        // ruled out. Offsets come from adding the range length back to event_index minus END.
        if (event_index<END_EV_ALLARME_ZONA)
        {
            // (i - END) is negative, and Java's % then gives 0 or -1, so the test compares against
            // 0. Because paired ranges have even length, this parity equals the offset's parity.
            // For example, with 4 zones, index 5 gives -3 % 2 = -1: the restore of zone (5 - 8 +
            // 8) / 2 + 1 = 3.
            if (((event_index - END_EV_ALLARME_ZONA)%2) == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_ALLARME_ZONA", String.valueOf(((event_index - END_EV_ALLARME_ZONA + (Lares1_1.SEC_MAX_ZONES_LEN+Lares1_1.SEC_MAX_ZONES_LEN))/2)+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_ALLARME_ZONA_R", String.valueOf(((event_index - END_EV_ALLARME_ZONA + (Lares1_1.SEC_MAX_ZONES_LEN+Lares1_1.SEC_MAX_ZONES_LEN))/2)+1));
        }
        if (event_index<END_EV_MASK_ZONA)
        {
            if (((event_index - END_EV_MASK_ZONA)%2) == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_MASK_ZONA", Integer.toString(((event_index - END_EV_MASK_ZONA + (Lares1_1.SEC_MAX_ZONES_LEN+Lares1_1.SEC_MAX_ZONES_LEN))/2)+1), 10);
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_MASK_ZONA_R", String.valueOf((event_index - END_EV_MASK_ZONA + (Lares1_1.SEC_MAX_ZONES_LEN+Lares1_1.SEC_MAX_ZONES_LEN))/2+1));
        }
        if (event_index<END_EV_TAMPER_ZONA)
        {
            if (((event_index - END_EV_TAMPER_ZONA)%2) == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_TAMPER_ZONA", Integer.toString(((event_index - END_EV_TAMPER_ZONA + (Lares1_1.SEC_MAX_ZONES_LEN+Lares1_1.SEC_MAX_ZONES_LEN))/2)+1), 10);
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_TAMPER_ZONA_R", String.valueOf((event_index - END_EV_TAMPER_ZONA + (Lares1_1.SEC_MAX_ZONES_LEN+Lares1_1.SEC_MAX_ZONES_LEN))/2+1));
        }
        if (event_index<END_EV_RT_ALL_ZONA)
        {
            if (((event_index - END_EV_RT_ALL_ZONA)%2) == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_RT_ALL_ZONA", Integer.toString(((event_index - END_EV_RT_ALL_ZONA + (Lares1_1.SEC_MAX_ZONES_LEN+Lares1_1.SEC_MAX_ZONES_LEN))/2)+1), 10);
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_RT_ALL_ZONA_R", String.valueOf((event_index - END_EV_RT_ALL_ZONA + (Lares1_1.SEC_MAX_ZONES_LEN+Lares1_1.SEC_MAX_ZONES_LEN))/2+1));
        }
        if (event_index<END_EV_ESCL_ZONA)
        {
            if (((event_index - END_EV_ESCL_ZONA)%2) == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_ESCL_ZONA", Integer.toString(((event_index - END_EV_ESCL_ZONA + (Lares1_1.SEC_MAX_ZONES_LEN+Lares1_1.SEC_MAX_ZONES_LEN))/2)+1), 10);
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_ESCL_ZONA_R", String.valueOf((event_index - END_EV_ESCL_ZONA + (Lares1_1.SEC_MAX_ZONES_LEN+Lares1_1.SEC_MAX_ZONES_LEN))/2+1));
        }
        if (event_index<END_EV_TIMER_GENERICO)
        {
            // The timer number is offset/2 + 1, counted against SEC_MAX_TIMERS_LEN.
            if (((event_index - END_EV_TIMER_GENERICO)%2) == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_GENERICO", String.valueOf(((event_index - END_EV_TIMER_GENERICO + (Lares1_1.SEC_MAX_TIMERS_LEN+Lares1_1.SEC_MAX_TIMERS_LEN))/2)+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_GENERICO_R", String.valueOf(((event_index - END_EV_TIMER_GENERICO + (Lares1_1.SEC_MAX_TIMERS_LEN+Lares1_1.SEC_MAX_TIMERS_LEN))/2+1)));
        }
        if (event_index<END_EV_ARM_CHANGE)
        {
            // The partition number for arm change is offset/2 + 1.
            if (((event_index - END_EV_ARM_CHANGE)%2) == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_ARM_CHANGE", String.valueOf(((event_index - END_EV_ARM_CHANGE + (Lares1_1.SEC_MAX_PARTITIONS_LEN+Lares1_1.SEC_MAX_PARTITIONS_LEN))/2)+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_ARM_CHANGE_R", String.valueOf(((event_index - END_EV_ARM_CHANGE + (Lares1_1.SEC_MAX_PARTITIONS_LEN+Lares1_1.SEC_MAX_PARTITIONS_LEN))/2+1)));
        }
        if (event_index<END_EV_LOST_PERIF)
        {
            // intdex is offset/2, a peripheral slot from 0 to 143. For example, offset 50 gives
            // slot 25, shown as "auxi 4".
            int intdex = ((event_index - END_EV_LOST_PERIF + (144 + 144)) / 2);
            String type = getPeripheralNameByIndex(intdex);

            if (((event_index - END_EV_LOST_PERIF) % 2) == 0) {
                return debug + NbBundle.getMessage(Events.class, "END_EV_LOST_PERIF", type + " " + String.valueOf(getPeripheralLocalIndex(intdex)));
            } else {
                return debug + NbBundle.getMessage(Events.class, "END_EV_LOST_PERIF_R", type + " " + String.valueOf(getPeripheralLocalIndex(intdex)));
            }
        }
        if (event_index<END_EV_PANEL_TAMPER)
        {
            if (((event_index - END_EV_PANEL_TAMPER)%2) == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_PANEL_TAMPER", String.valueOf(((event_index - END_EV_PANEL_TAMPER + (0+0))/2)+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_PANEL_TAMPER_R", String.valueOf(((event_index - END_EV_PANEL_TAMPER + (0+0))/2)+1));
        }
        if (event_index<END_EV_PERIF_TAMPER)
        {
            // Peripheral tamper uses the same slot naming as the lost-peripheral range.
            int intdex = ((event_index - END_EV_PERIF_TAMPER + (144 + 144)) / 2);
            String type = getPeripheralNameByIndex(intdex);

            if (((event_index - END_EV_PERIF_TAMPER) % 2) == 0) {
                return debug + NbBundle.getMessage(Events.class, "END_EV_PERIF_TAMPER", type + " " + String.valueOf(getPeripheralLocalIndex(intdex)));
            } else {
                return debug + NbBundle.getMessage(Events.class, "END_EV_PERIF_TAMPER_R", type + " " + String.valueOf(getPeripheralLocalIndex(intdex)));
            }
        }
        if (event_index<END_EV_NO_MAINS)
        {
            // This range is numbered from its START, so both of its indexes show 1.
            if (((event_index - END_EV_NO_MAINS)%2) == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_NO_MAINS", String.valueOf(((event_index - START_EV_NO_MAINS)/2)+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_NO_MAINS_R", String.valueOf(((event_index - START_EV_NO_MAINS)/2)+1));
        }
        if (event_index<END_EV_LOW_BATTERY)
        {
            if (((event_index - END_EV_LOW_BATTERY)%2) == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_LOW_BATTERY", String.valueOf(((event_index - START_EV_LOW_BATTERY)/2)+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_LOW_BATTERY_R", String.valueOf(((event_index - START_EV_LOW_BATTERY)/2)+1));
        }
        if (event_index<END_EV_NO_ETHERNET)
        {
            if (((event_index - END_EV_NO_ETHERNET)%2) == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_NO_ETHERNET", String.valueOf(((event_index - END_EV_NO_ETHERNET + (0+0))/2)+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_NO_ETHERNET_R", String.valueOf(((event_index - END_EV_NO_ETHERNET + (0+0))/2)+1));
        }
        if (event_index<END_EV_NO_PSTN)
        {
            if (((event_index - END_EV_NO_PSTN)%2) == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_NO_PSTN", String.valueOf(((event_index - END_EV_NO_PSTN + (0+0))/2)+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_NO_PSTN_R", String.valueOf(((event_index - END_EV_NO_PSTN + (0+0))/2)+1));
        }
        if (event_index<END_EV_NO_GSM)
        {
            if (((event_index - END_EV_NO_GSM)%2) == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_NO_GSM", String.valueOf(((event_index - END_EV_NO_GSM + (0+0))/2)+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_NO_GSM_R", String.valueOf(((event_index - END_EV_NO_GSM + (0+0))/2)+1));
        }
        if (event_index<END_EV_MANUTENZIONE_SYS)
        {
            if (((event_index - END_EV_MANUTENZIONE_SYS)%2) == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_MANUTENZIONE_SYS", String.valueOf(((event_index - END_EV_MANUTENZIONE_SYS + (0+0))/2)+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_MANUTENZIONE_SYS_R", String.valueOf(((event_index - END_EV_MANUTENZIONE_SYS + (0+0))/2)+1));
        }
        if (event_index<END_EV_MANUTENZIONE_AREA)
        {
            // The partition number for area maintenance is offset/2 + 1.
            if (((event_index - END_EV_MANUTENZIONE_AREA)%2) == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_MANUTENZIONE_AREA", String.valueOf(((event_index - END_EV_MANUTENZIONE_AREA + (Lares1_1.SEC_MAX_PARTITIONS_LEN+Lares1_1.SEC_MAX_PARTITIONS_LEN))/2)+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_MANUTENZIONE_AREA_R", String.valueOf(((event_index - END_EV_MANUTENZIONE_AREA + (Lares1_1.SEC_MAX_PARTITIONS_LEN+Lares1_1.SEC_MAX_PARTITIONS_LEN))/2)+1));
        }
        if (event_index<END_EV_TAMPER_USCITA_CONT)
        {
            if (((event_index - END_EV_TAMPER_USCITA_CONT)%2) == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_TAMPER_USCITA_CONT", String.valueOf(((event_index - END_EV_TAMPER_USCITA_CONT + (0+0))/2)+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_TAMPER_USCITA_CONT_R", String.valueOf(((event_index - END_EV_TAMPER_USCITA_CONT + (0+0))/2)+1));
        }
        if (event_index<END_EV_WARN_FUSE)
        {
            // The fuse number is offset/2 + 1. For example, with SEC_FUSES_LEN of 3, offset 3 is
            // odd and reports the restore of fuse 2.
            if (((event_index - END_EV_WARN_FUSE)%2) == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_WARN_FUSE", String.valueOf(((event_index - END_EV_WARN_FUSE + (localPanel.SEC_FUSES_LEN+localPanel.SEC_FUSES_LEN))/2)+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_WARN_FUSE_R", String.valueOf(((event_index - END_EV_WARN_FUSE + (localPanel.SEC_FUSES_LEN+localPanel.SEC_FUSES_LEN))/2)+1));
        }
        if (event_index<END_EV_REMOTE_ASSISTANCE_GPRS_USER)
        {
            if (((event_index - END_EV_REMOTE_ASSISTANCE_GPRS_USER)%2) == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_REMOTE_ASSISTANCE_GPRS_USER", String.valueOf(((event_index - END_EV_REMOTE_ASSISTANCE_GPRS_USER + (0+0))/2)+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_REMOTE_ASSISTANCE_GPRS_USER_R", String.valueOf(((event_index - END_EV_REMOTE_ASSISTANCE_GPRS_USER + (0+0))/2)+1));
        }
        if (event_index<END_EV_REMOTE_ASSISTANCE_PSTN_USER)
        {
            if (((event_index - END_EV_REMOTE_ASSISTANCE_PSTN_USER)%2) == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_REMOTE_ASSISTANCE_PSTN_USER", String.valueOf(((event_index - END_EV_REMOTE_ASSISTANCE_PSTN_USER + (0+0))/2)+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_REMOTE_ASSISTANCE_PSTN_USER_R", String.valueOf(((event_index - END_EV_REMOTE_ASSISTANCE_PSTN_USER + (0+0))/2)+1));
        }
        if (event_index<END_EV_TIMER_PREALLARME)
        {
            // The five partition timer pair ranges each number the partition as offset/2 + 1.
            if (((event_index - END_EV_TIMER_PREALLARME)%2) == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_PREALLARME", String.valueOf(((event_index - END_EV_TIMER_PREALLARME + (Lares1_1.SEC_MAX_PARTITIONS_LEN+Lares1_1.SEC_MAX_PARTITIONS_LEN))/2)+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_PREALLARME_R", String.valueOf(((event_index - END_EV_TIMER_PREALLARME + (Lares1_1.SEC_MAX_PARTITIONS_LEN+Lares1_1.SEC_MAX_PARTITIONS_LEN))/2)+1));
        }
        if (event_index<END_EV_TIMER_EXIT)
        {
            if (((event_index - END_EV_TIMER_EXIT)%2) == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_EXIT", String.valueOf(((event_index - END_EV_TIMER_EXIT + (Lares1_1.SEC_MAX_PARTITIONS_LEN+Lares1_1.SEC_MAX_PARTITIONS_LEN))/2)+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_EXIT_R", String.valueOf(((event_index - END_EV_TIMER_EXIT + (Lares1_1.SEC_MAX_PARTITIONS_LEN+Lares1_1.SEC_MAX_PARTITIONS_LEN))/2)+1));
        }
        if (event_index<END_EV_TIMER_PREAVVISO)
        {
            if (((event_index - END_EV_TIMER_PREAVVISO)%2) == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_PREAVVISO", String.valueOf(((event_index - END_EV_TIMER_PREAVVISO + (Lares1_1.SEC_MAX_PARTITIONS_LEN+Lares1_1.SEC_MAX_PARTITIONS_LEN))/2)+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_PREAVVISO_R", String.valueOf(((event_index - END_EV_TIMER_PREAVVISO + (Lares1_1.SEC_MAX_PARTITIONS_LEN+Lares1_1.SEC_MAX_PARTITIONS_LEN))/2)+1));
        }
        if (event_index<END_EV_TIMER_CHIME)
        {
            if (((event_index - END_EV_TIMER_CHIME)%2) == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_CHIME", String.valueOf(((event_index - END_EV_TIMER_CHIME + (Lares1_1.SEC_MAX_PARTITIONS_LEN+Lares1_1.SEC_MAX_PARTITIONS_LEN))/2)+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_CHIME_R", String.valueOf(((event_index - END_EV_TIMER_CHIME + (Lares1_1.SEC_MAX_PARTITIONS_LEN+Lares1_1.SEC_MAX_PARTITIONS_LEN))/2)+1));
        }
        if (event_index<END_EV_TIMER_PATROL)
        {
            if (((event_index - END_EV_TIMER_PATROL)%2) == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_PATROL", String.valueOf(((event_index - END_EV_TIMER_PATROL + (Lares1_1.SEC_MAX_PARTITIONS_LEN+Lares1_1.SEC_MAX_PARTITIONS_LEN))/2)+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_PATROL_R", String.valueOf(((event_index - END_EV_TIMER_PATROL + (Lares1_1.SEC_MAX_PARTITIONS_LEN+Lares1_1.SEC_MAX_PARTITIONS_LEN))/2)+1));
        }
        if (event_index<END_EV_START_COMM)
        {
            // The START_COMM number is the phonebook entry at offset/2 + 1.
            if (((event_index - END_EV_START_COMM)%2) == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_START_COMM", String.valueOf(((event_index - END_EV_START_COMM + (Lares1_1.SEC_MAX_RUBRICA_LEN+Lares1_1.SEC_MAX_RUBRICA_LEN))/2)+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_START_COMM_R", String.valueOf(((event_index - END_EV_START_COMM + (Lares1_1.SEC_MAX_RUBRICA_LEN+Lares1_1.SEC_MAX_RUBRICA_LEN))/2)+1));
        }
        // Single partition ranges need no parity test; the number is simply offset + 1.
        if (event_index<END_EV_TIMER_NEGLIGENZA)
            return debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_NEGLIGENZA", String.valueOf(event_index-END_EV_TIMER_NEGLIGENZA+(Lares1_1.SEC_MAX_PARTITIONS_LEN+0)+1));
        if (event_index<END_EV_ALLARME_PART)
            return debug+NbBundle.getMessage(Events.class, "END_EV_ALLARME_PART", String.valueOf(event_index-END_EV_ALLARME_PART+(Lares1_1.SEC_MAX_PARTITIONS_LEN+0)+1));
        if (event_index<END_EV_TAMPER_PART)
            return debug+NbBundle.getMessage(Events.class, "END_EV_TAMPER_PART", String.valueOf(event_index-END_EV_TAMPER_PART+(Lares1_1.SEC_MAX_PARTITIONS_LEN+0)+1));
        if (event_index<END_EV_MASK_PART)
            return debug+NbBundle.getMessage(Events.class, "END_EV_MASK_PART", String.valueOf(event_index-END_EV_MASK_PART+(Lares1_1.SEC_MAX_PARTITIONS_LEN+0)+1));
        // Keypad numbers run from 1 to 20 + SEC_VIRTUAL_KEYPADS_LEN within each keypad range.
        if (event_index<END_EV_KEYPAD_0)
            return debug+NbBundle.getMessage(Events.class, "END_EV_KEYPAD_0", String.valueOf(event_index-END_EV_KEYPAD_0+(20+localPanel.SEC_VIRTUAL_KEYPADS_LEN)+1));
        if (event_index<END_EV_KEYPAD_1)
            return debug+NbBundle.getMessage(Events.class, "END_EV_KEYPAD_1", String.valueOf(event_index-END_EV_KEYPAD_1+(20+localPanel.SEC_VIRTUAL_KEYPADS_LEN)+1));
        if (event_index<END_EV_KEYPAD_2)
            return debug+NbBundle.getMessage(Events.class, "END_EV_KEYPAD_2", String.valueOf(event_index-END_EV_KEYPAD_2+(20+localPanel.SEC_VIRTUAL_KEYPADS_LEN)+1));
        if (event_index<END_EV_KEYPAD_3)
            return debug+NbBundle.getMessage(Events.class, "END_EV_KEYPAD_3", String.valueOf(event_index-END_EV_KEYPAD_3+(20+localPanel.SEC_VIRTUAL_KEYPADS_LEN)+1));
        if (event_index<END_EV_KEYPAD_4)
            return debug+NbBundle.getMessage(Events.class, "END_EV_KEYPAD_4", String.valueOf(event_index-END_EV_KEYPAD_4+(20+localPanel.SEC_VIRTUAL_KEYPADS_LEN)+1));
        if (event_index<END_EV_KEYPAD_5)
            return debug+NbBundle.getMessage(Events.class, "END_EV_KEYPAD_5", String.valueOf(event_index-END_EV_KEYPAD_5+(20+localPanel.SEC_VIRTUAL_KEYPADS_LEN)+1));
        if (event_index<END_EV_KEYPAD_6)
            return debug+NbBundle.getMessage(Events.class, "END_EV_KEYPAD_6", String.valueOf(event_index-END_EV_KEYPAD_6+(20+localPanel.SEC_VIRTUAL_KEYPADS_LEN)+1));
        if (event_index<END_EV_KEYPAD_7)
            return debug+NbBundle.getMessage(Events.class, "END_EV_KEYPAD_7", String.valueOf(event_index-END_EV_KEYPAD_7+(20+localPanel.SEC_VIRTUAL_KEYPADS_LEN)+1));
        if (event_index<END_EV_KEYPAD_8)
            return debug+NbBundle.getMessage(Events.class, "END_EV_KEYPAD_8", String.valueOf(event_index-END_EV_KEYPAD_8+(20+localPanel.SEC_VIRTUAL_KEYPADS_LEN)+1));
        if (event_index<END_EV_KEYPAD_9)
            return debug+NbBundle.getMessage(Events.class, "END_EV_KEYPAD_9", String.valueOf(event_index-END_EV_KEYPAD_9+(20+localPanel.SEC_VIRTUAL_KEYPADS_LEN)+1));
        // Bad battery is numbered from its range start, so its one index reports 1. The ranges
        // written with (0+0) here also hold one index each.
        if (event_index<END_EV_BAD_BATTERY)
            return debug+NbBundle.getMessage(Events.class, "END_EV_BAD_BATTERY", String.valueOf(event_index-START_EV_BAD_BATTERY+1));
        if (event_index<END_EV_PERIODIC_CHECK)
            return debug+NbBundle.getMessage(Events.class, "END_EV_PERIODIC_CHECK", String.valueOf(event_index-END_EV_PERIODIC_CHECK+(0+0)+1));
        // The failed-communication number is the phonebook offset + 1.
        if (event_index<END_EV_BAD_COMM)
            return debug+NbBundle.getMessage(Events.class, "END_EV_BAD_COMM", String.valueOf(event_index-END_EV_BAD_COMM+(Lares1_1.SEC_MAX_RUBRICA_LEN+0)+1));
        if (event_index<END_EV_SHUTDOWN)
            return debug+NbBundle.getMessage(Events.class, "END_EV_SHUTDOWN", String.valueOf(event_index-END_EV_SHUTDOWN+(0+0)+1));
        if (event_index<END_EV_SYSTEM_RESET)
            return debug+NbBundle.getMessage(Events.class, "END_EV_SYSTEM_RESET", String.valueOf(event_index-END_EV_SYSTEM_RESET+(0+0)+1));
        // The scheduler number is the timer offset + 1, out of SEC_SCHEDULER_TIMERS_LEN.
        if (event_index<END_EV_TIMER_PROG_ORARIO)
            return debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_PROG_ORARIO", String.valueOf(event_index-END_EV_TIMER_PROG_ORARIO+(localPanel.SEC_SCHEDULER_TIMERS_LEN+0)+1));
        if (event_index<END_EV_RICONOSCIUTO_CODICE)
        {
            // codes come first, then keys
            int index=event_index-END_EV_RICONOSCIUTO_CODICE+(Lares1_1.SEC_MAX_CODES_LEN+Lares1_1.SEC_MAX_KEYS_LEN);
            // Key numbers restart at 1 after the codes. For example, with SEC_MAX_CODES_LEN of 10,
            // offset 12 is reported as key 3.
            if (index<Lares1_1.SEC_MAX_CODES_LEN)
                return debug+NbBundle.getMessage(Events.class, "END_EV_RICONOSCIUTO_CODICE", String.valueOf(index+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_RICONOSCIUTA_CHIAVE", String.valueOf(index-Lares1_1.SEC_MAX_CODES_LEN+1));
        }
        // The caller number is the phonebook offset + 1.
        if (event_index<END_EV_RICONOSCIUTO_CHIAMANTE)
            return debug+NbBundle.getMessage(Events.class, "END_EV_RICONOSCIUTO_CHIAMANTE", String.valueOf(event_index-END_EV_RICONOSCIUTO_CHIAMANTE+(Lares1_1.SEC_MAX_RUBRICA_LEN+0)+1));
        if (event_index<END_EV_BAD_CODE)
            return debug+NbBundle.getMessage(Events.class, "END_EV_BAD_CODE", String.valueOf(event_index-END_EV_BAD_CODE+(0+0)+1));
        if (event_index<END_EV_PIN_VIOLATO)
            return debug+NbBundle.getMessage(Events.class, "END_EV_PIN_VIOLATO", String.valueOf(event_index-END_EV_PIN_VIOLATO+(0+0)+1));
        // Reader numbers run from 1 to 20 inside each color range.
        if (event_index<END_EV_LETTORE_VERDE)
            return debug+NbBundle.getMessage(Events.class, "END_EV_LETTORE_VERDE", String.valueOf(event_index-END_EV_LETTORE_VERDE+(20+0)+1));
        if (event_index<END_EV_LETTORE_ROSSO)
            return debug+NbBundle.getMessage(Events.class, "END_EV_LETTORE_ROSSO", String.valueOf(event_index-END_EV_LETTORE_ROSSO+(20+0)+1));
        if (event_index<END_EV_LETTORE_BIANCO)
            return debug+NbBundle.getMessage(Events.class, "END_EV_LETTORE_BIANCO", String.valueOf(event_index-END_EV_LETTORE_BIANCO+(20+0)+1));
        if (event_index<END_EV_LETTORE_BLU)
            return debug+NbBundle.getMessage(Events.class, "END_EV_LETTORE_BLU", String.valueOf(event_index-END_EV_LETTORE_BLU+(20+0)+1));
        if (event_index<END_EV_LETTORE_GIALLO)
            return debug+NbBundle.getMessage(Events.class, "END_EV_LETTORE_GIALLO", String.valueOf(event_index-END_EV_LETTORE_GIALLO+(20+0)+1));
        // Indexes at or past LEN_TOTAL_EVENTS return their own number as text.
        return String.valueOf(event_index);
    }
    
   @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getSource() instanceof GeneralSection) {
            System.out.println("DA FINIRE");

        }
    }  
}
