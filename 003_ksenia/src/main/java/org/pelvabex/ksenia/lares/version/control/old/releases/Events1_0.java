/*
 * Maps the panel's flat list of programmable events onto consecutive index ranges and turns event
 * records into display text. The constructor calls initConstants, which computes a START/END pair
 * for each event kind from sizes read off localPanel. The description, filter, association and
 * vocal-message methods then walk the same ranges in the same order, so they all depend on that
 * layout. generateLogStats decodes one log record into timestamp, description, generator and mean
 * strings, which the getters return until the next call. associateSectionsToEvents stores a linked
 * section on event sections, and getFilteredSections and getAdvancedDescription read it later.
 */
package org.pelvabex.ksenia.lares.version.control.old.releases;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.TimeZone;

import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.lares.details.Events;
import org.pelvabex.ksenia.lares.nodes.InternalEventNode;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.section.general.WordArraySubSection;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

/**
 * Each instance is bound to the panel passed to its constructor. The range fields are instance
 * fields filled from that panel's sizes, so the indexes one instance computes hold only for the
 * event list of that same panel.
 */
public class Events1_0 implements PropertyChangeListener {

    /**
     * First-level filter codes 0 to 7 select whole families of events in getFilteredSections, and
     * getFilterCaption maps each one to a bundle key. FILTER_OTHERS (5) comes before
     * FILTER_SCHEDULER and FILTER_CODES in value but after them in the caption switch. That
     * difference has no effect, because switch cases match by value.
     */
    public static final int  FILTER_ZONES = 0x00;
    public static final int  FILTER_PARTITIONS = 0x01;
    public static final int  FILTER_TIMERS = 0x02;
    public static final int  FILTER_KEYS = 0x03;
    public static final int  FILTER_PERIPHERALS = 0x04;
    public static final int  FILTER_OTHERS = 0x05;
    public static final int  FILTER_SCHEDULER = 0x06;
    public static final int  FILTER_CODES = 0x07;
    /**
     * Second-level codes 8 to 0x1A each select a single event block. For example,
     * FILTER_2_ZONES_MASKS (9) keeps only indexes from START_EV_MASK_ZONA up to, but not
     * including, END_EV_MASK_ZONA.
     */
    public static final int  FILTER_2_ZONES_ALARMS = 0x08;
    public static final int  FILTER_2_ZONES_MASKS = 0x09;
    public static final int  FILTER_2_ZONES_TAMPER = 0x0A;
    public static final int  FILTER_2_ZONES_REALTIME = 0x0B;
    public static final int  FILTER_2_ZONES_BYPASS = 0x0C;
    public static final int  FILTER_2_PARTITION_ARM = 0x0D;
    public static final int  FILTER_2_PARTITION_MAINT = 0x0E;
    public static final int  FILTER_2_PARTITION_PREALARM = 0x0F;
    public static final int  FILTER_2_PARTITION_EXIT_TIME = 0x10;
    public static final int  FILTER_2_PARTITION_WARNING = 0x11;
    public static final int  FILTER_2_PARTITION_CHIME = 0x12;
    public static final int  FILTER_2_PARTITION_PATROL = 0x13;
    public static final int  FILTER_2_PARTITION_COMM = 0x14;
    public static final int  FILTER_2_PARTITION_NEGLIGENCY = 0x15;
    public static final int  FILTER_2_PARTITION_ALARM = 0x16;
    public static final int  FILTER_2_PARTITION_TAMPER = 0x17;
    public static final int  FILTER_2_PARTITION_MASK = 0x18;
    public static final int  FILTER_2_PERIPHERAL_MISS = 0x19;
    public static final int  FILTER_2_PERIPHERAL_TAMPER = 0x1A;

    /**
     * Base of a run of keypad filters. In getFilterCaption, 0x4000 + k for k from 0 to 19 names
     * the peripheral at map index k + 2, and 0x4000 + 20 names the virtual keypad. In
     * getFilteredSections, k is the offset inside each keypad event block.
     */
    public static final int  FILTER_2_KEYPAD_KEY = 0X4000;

    /**
     * Flag bit added to a filter code for a root node. getFilterCaption subtracts it before its
     * switch. getFilteredSections does not subtract it, so a flagged value reaches that switch
     * unchanged, matches no case and yields an empty array.
     */
    public static final int FILTER_PARENT_NODE_ROOT = 0X8000;

    /**
     * Shows every laid-out event except the generic-timer events past SEC_TIMERS_LEN*2 within
     * their block. The value 0xFF stays clear of the first- and second-level codes, which end at
     * 0x1A, and of the keypad codes from 0x4000.
     */
    public static final int  FILTER_NO_FILTER = 0x00FF;

    /**
     * Property key under which associateSectionsToEvents stores the linked GeneralSection on an
     * event section. getFilteredSections hides an event whose linked section reports isDefault().
     * getAdvancedDescription reads the link for keypad events.
     */
    public static final String PROP_ASSOCIATED_SECTION = "AssociatedSection";

    /**
     * Owning panel model. It is the source of every section group and of most sizes used here, and
     * it must be set before initConstants runs.
     */
    private Lares1_0 localPanel = null;

    /**
     * Each START/END pair is a half-open range [START, END) in the panel's event list, filled in
     * by initConstants. The zero initializers are overwritten inside the constructor, so the
     * values are meaningful only once construction has finished.
     */
    public int START_EV_ALLARME_ZONA = 0x00;
    public int END_EV_ALLARME_ZONA = 0x00;
    public int START_EV_MASK_ZONA = 0x00;
    public int END_EV_MASK_ZONA = 0x00;
    public int START_EV_TAMPER_ZONA = 0x00;
    public int END_EV_TAMPER_ZONA = 0x00;
    public int START_EV_RT_ALL_ZONA = 0x00;
    public int END_EV_RT_ALL_ZONA = 0x00;
    public int START_EV_ESCL_ZONA = 0x00;
    public int END_EV_ESCL_ZONA = 0x00;

    public int START_EV_TIMER_GENERICO = 0X00;
    public int END_EV_TIMER_GENERICO = 0X00;

    public int START_EV_ARM_CHANGE = 0X00;
    public int END_EV_ARM_CHANGE = 0X00;

    public int START_EV_LOST_PERIF = 0X00;
    public int END_EV_LOST_PERIF = 0X00;
    public int START_EV_PANEL_TAMPER = 0X00;
    public int END_EV_PANEL_TAMPER = 0X00;
    public int START_EV_PERIF_TAMPER = 0X00;
    public int END_EV_PERIF_TAMPER = 0X00;

    public int START_EV_NO_MAINS = 0X00;
    public int END_EV_NO_MAINS = 0X00;
    public int START_EV_LOW_BATTERY = 0X00;
    public int END_EV_LOW_BATTERY = 0X00;
    public int START_EV_NO_ETHERNET = 0X00;
    public int END_EV_NO_ETHERNET = 0X00;
    public int START_EV_NO_PSTN = 0X00;
    public int END_EV_NO_PSTN = 0X00;
    public int START_EV_NO_GSM = 0X00;
    public int END_EV_NO_GSM = 0X00;
    public int START_EV_MANUTENZIONE_SYS = 0X00;
    public int END_EV_MANUTENZIONE_SYS = 0X00;
    public int START_EV_MANUTENZIONE_AREA = 0X00;
    public int END_EV_MANUTENZIONE_AREA = 0X00;
    public int START_EV_TAMPER_USCITA_CONT = 0X00;
    public int END_EV_TAMPER_USCITA_CONT = 0X00;
    public int START_EV_WARN_FUSE = 0X00;
    public int END_EV_WARN_FUSE = 0X00;

    public int START_EV_TIMER_PREALLARME = 0X00;
    public int END_EV_TIMER_PREALLARME = 0X00;
    public int START_EV_TIMER_EXIT = 0X00;
    public int END_EV_TIMER_EXIT = 0X00;
    public int START_EV_TIMER_PREAVVISO = 0X00;
    public int END_EV_TIMER_PREAVVISO = 0X00;
    public int START_EV_TIMER_CHIME = 0X00;
    public int END_EV_TIMER_CHIME = 0X00;
    public int START_EV_TIMER_PATROL = 0X00;
    public int END_EV_TIMER_PATROL = 0X00;
    public int START_EV_START_COMM = 0X00;
    public int END_EV_START_COMM = 0X00;

    public int START_EV_TIMER_NEGLIGENZA = 0X00;
    public int END_EV_TIMER_NEGLIGENZA = 0X00;
    public int START_EV_ALLARME_PART = 0X00;
    public int END_EV_ALLARME_PART = 0X00;
    public int START_EV_TAMPER_PART = 0X00;
    public int END_EV_TAMPER_PART = 0X00;
    public int START_EV_MASK_PART = 0X00;
    public int END_EV_MASK_PART = 0X00;

    /**
     * There are ten keypad blocks of equal size, each holding 20 + SEC_VIRTUAL_KEYPADS_LEN events.
     * associateSectionsToEvents links the event at offset k to the same peripheral in every block,
     * and the keypad filter in getFilteredSections selects by that offset.
     */
    public int START_EV_KEYPAD_0 = 0X00;
    public int END_EV_KEYPAD_0 = 0X00;
    public int START_EV_KEYPAD_1 = 0X00;
    public int END_EV_KEYPAD_1 = 0X00;
    public int START_EV_KEYPAD_2 = 0X00;
    public int END_EV_KEYPAD_2 = 0X00;
    public int START_EV_KEYPAD_3 = 0X00;
    public int END_EV_KEYPAD_3 = 0X00;
    public int START_EV_KEYPAD_4 = 0X00;
    public int END_EV_KEYPAD_4 = 0X00;
    public int START_EV_KEYPAD_5 = 0X00;
    public int END_EV_KEYPAD_5 = 0X00;
    public int START_EV_KEYPAD_6 = 0X00;
    public int END_EV_KEYPAD_6 = 0X00;
    public int START_EV_KEYPAD_7 = 0X00;
    public int END_EV_KEYPAD_7 = 0X00;
    public int START_EV_KEYPAD_8 = 0X00;
    public int END_EV_KEYPAD_8 = 0X00;
    public int START_EV_KEYPAD_9 = 0X00;
    public int END_EV_KEYPAD_9 = 0X00;

    public int START_EV_BAD_BATTERY = 0X00;
    public int END_EV_BAD_BATTERY = 0X00;
    public int START_EV_PERIODIC_CHECK = 0X00;
    public int END_EV_PERIODIC_CHECK = 0X00;
    public int START_EV_BAD_COMM = 0X00;
    public int END_EV_BAD_COMM = 0X00;
    public int START_EV_SHUTDOWN = 0X00;
    public int END_EV_SHUTDOWN = 0X00;
    public int START_EV_SYSTEM_RESET = 0X00;
    public int END_EV_SYSTEM_RESET = 0X00;

    public int START_EV_TIMER_PROG_ORARIO = 0X00;
    public int END_EV_TIMER_PROG_ORARIO = 0X00;

    public int START_EV_RICONOSCIUTO_CODICE = 0X00;
    public int END_EV_RICONOSCIUTO_CODICE = 0X00;
    public int START_EV_RICONOSCIUTO_CHIAMANTE = 0X00;
    public int END_EV_RICONOSCIUTO_CHIAMANTE = 0X00;
    public int START_EV_BAD_CODE = 0X00;
    public int END_EV_BAD_CODE = 0X00;

    /**
     * Number of laid-out events, set to END_EV_BAD_CODE at the end of initConstants.
     * getFilteredSections scans indexes below it, and getTotalEvents returns it.
     */
    public int LEN_TOTAL_EVENTS = 0x00;

    /**
     * Event ids as they appear in log records under SUB_LOGGER_EVENT_ID. generateGenerator
     * compares ids against the same numbers written as hex literals: its 0x04 bound is
     * _EV_ESCL_ZONA and its 0x26 bound is _EV_KEYPAD_9. getLogDescription keys on id*10 + type.
     */
    public static final int _EV_ALLARME_ZONA = 0X00;
    public static final int _EV_MASK_ZONA = 0X01;
    public static final int _EV_TAMPER_ZONA = 0X02;
    public static final int _EV_RT_ALL_ZONA = 0X03;
    public static final int _EV_ESCL_ZONA = 0X04;


    public static final int _EV_TIMER_GENERICO = 0X05;

    public static final int _EV_ARM_CHANGE = 0X06;

    public static final int _EV_LOST_PERIF = 7;
    public static final int _EV_PANEL_TAMPER = 0X08;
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

    public static final int _EV_TIMER_PREALLARME = 19;
    public static final int _EV_TIMER_EXIT = 20;
    public static final int _EV_TIMER_PREAVVISO = 21;
    public static final int _EV_TIMER_CHIME = 22;
    public static final int _EV_TIMER_PATROL = 23;
    public static final int _EV_START_COMM = 24;

    /**
     * From id 25 on, getLogDescription has only a type-0 entry per id (250, 260, 270 and so on).
     * Ids below 25 have entries for both type 0 and type 1. This constant marks that boundary and
     * shares its value with _EV_TIMER_NEGLIGENZA.
     */
    public static final int FIRST_ONE_SHOT_EVENT = 25;

    public static final int _EV_TIMER_NEGLIGENZA = 25;
    public static final int _EV_ALLARME_PART = 26;
    public static final int _EV_TAMPER_PART = 27;
    public static final int _EV_MASK_PART = 28;

    public static final int _EV_KEYPAD_0 = 29;
    public static final int _EV_KEYPAD_1 = 30;
    public static final int _EV_KEYPAD_2 = 31;
    public static final int _EV_KEYPAD_3 = 32;
    public static final int _EV_KEYPAD_4 = 33;
    public static final int _EV_KEYPAD_5 = 34;
    public static final int _EV_KEYPAD_6 = 35;
    public static final int _EV_KEYPAD_7 = 36;
    public static final int _EV_KEYPAD_8 = 37;
    public static final int _EV_KEYPAD_9 = 38;

    public static final int _EV_BAD_BATTERY = 39;
    public static final int _EV_PERIODIC_CHECK = 40;
    public static final int _EV_BAD_COMM = 41;
    public static final int _EV_SHUTDOWN = 42;
    public static final int _EV_SYSTEM_RESET = 43;

    public static final int _EV_TIMER_PROG_ORARIO = 44;

    public static final int _EV_RICON_CODICE = 45;
    public static final int _EV_RICON_CHIAMANTE = 46;
    public static final int _EV_BAD_CODE = 47;

    /**
     * Count of the programmable ids 0 to 47. The non-programmable ids that follow begin at the
     * same value, 48.
     */
    public static final int _MAX_EVT_PROGAMMABILI = 48;


    //  qui di seguito gli eventi della centrale non programmabili

     public static final int _EV_INTERNAL_INGRESSO_MENU = 48;
     /**
      * The non-programmable ids continue the numbering. getLogDescription has entries for some of
      * them: 48*10 = 480 = 0x1E0 and 49*10 = 490 = 0x1EA. Ids without an entry fall to its default
      * text.
      */
     public static final int _EV_INTERNAL_INIZIO_PROG = 49;

    public static final int _EV_INTERNAL_RICH_INS_DISEN = 50;
     public static final int _EV_INTERNAL_RICH_INS_HARD = 51;
     public static final int _EV_INTERNAL_ARM_REFUSED = 52;
     public static final int _EV_INTERNAL_ARM_REQ = 53;
     public static final int _EV_INTERNAL_FINE_CICLO = 54;

    public static final int _EV_INTERNAL_PART_RESET = 55;
     public static final int _EV_INTERNAL_ALLARME_ZONA = 56;
     public static final int _EV_INTERNAL_RT_ALL_ZONA = 57;
     public static final int _EV_INTERNAL_MASK_ZONA = 58;
     public static final int _EV_INTERNAL_CORTO_ZONA = 59;
     public static final int _EV_INTERNAL_TAMPER_ZONA = 60;
     public static final int _EV_INTERNAL_RIPR_ZONA = 61;
     public static final int _EV_INTERNAL_INATTIVITA_ZONA = 62;
     public static final int _EV_INTERNAL_KEEP_ALIVE = 63;
     public static final int _EV_INTERNAL_SHUTDOWN = 64;
     public static final int _EV_INTERNAL_AND_GROUP_TIMER = 65;
     public static final int _EV_INTERNAL_ACK_ARM_ZONA = 66;
     public static final int _EV_INTERNAL_ACK_SET_USCITA = 67;
     public static final int _EV_INTERNAL_ACK_ZONA_TIMEOUT = 68;
     public static final int _EV_INTERNAL_ACK_OUT_TIMEOUT = 69;
     public static final int _EV_INTERNAL_STOP_ALLARMI = 70;
     public static final int _EV_INTERNAL_START_ALLARMI = 71;
     public static final int _EV_INTERNAL_SET_USCITA = 72;

    public static final int _EV_INTERNAL_TIMER_OUTPUT = 73;
     public static final int _EV_INTERNAL_SEND_WARN_BUS = 74;
     public static final int _EV_INTERNAL_MEMORIA_ALLARMI = 75;
     public static final int _EV_INTERNAL_MEMORIA_SABOTAGGIO = 76;
     public static final int _EV_INTERNAL_RICARICA_DATI = 77;
     public static final int _EV_INTERNAL_RESET_ALLARMI = 78;
     public static final int _EV_INTERNAL_AGGIORNA_PRIMA_RIGA = 79;
     public static final int _EV_INTERNAL_ACK_KEYPAD_SOUND = 79;
     public static final int _EV_INTERNAL_KEYPAD_SOUND_TIMEOUT = 79;

     /**
      * One past the highest id declared above.
      */
     public static final int _EV_LAST_EVENT = 80;



    private ResourceBundle names;

    /**
     * Log record being decoded by the current generateLogStats call. The private generate helpers
     * read its subsections, so they are usable only after this field is set.
     */
    private GeneralSection logEvent;

    /**
     * Results of the most recent generateLogStats call, null until the first call. timeStamp is
     * date and time joined by a single space.
     */
    private String timeStamp;
    private String date;
    private String time;
    private String description;
    private String type;
    private String generator;
    /**
     * Second party of a log record, such as the keypad, code or key involved. generateGenerator
     * resets it to an empty string at its start, so records that name no second party report empty
     * rather than the previous record's value.
     */
    private String mean;

    /** Creates a new instance of Events1_0 */
    public Events1_0(Lares1_0 l) {
        // localPanel is assigned before initConstants because the range computation reads fuse,
        // virtual keypad and scheduler sizes through it.
        this.localPanel = l;
        names = NbBundle.getBundle (Events.class);
        this.initConstants();
    }

    /**
     * Decodes one log record. The record is stored first because each helper reads it from the
     * field rather than taking it as an argument. The timestamp, description and generator are
     * then derived in turn. generateGenerator also sets mean as a side effect, so getMean matches
     * this record only after the call returns. The casts in the helpers require a Long timestamp
     * and Integer id, type, generator and mean values; any other type throws out of this method.
     */
    public void generateLogStats(GeneralSection logEvent ) {

        this.logEvent = logEvent;

        generateTimeStamp();

        // The description depends only on the record's id and type. It does not use the panel's
        // configured names.
        description = this.generateEventDescription();

        // This is the only step that reads panel sections. Its lookup failures are caught inside
        // generateGenerator, so they produce empty text rather than reaching the caller.
        generator = this.generateGenerator();

    }


    /**
     * Converts the record's timestamp subsection into three strings. The cast requires a Long, and
     * a null value fails on unboxing.
     */
    private void generateTimeStamp() {
        // The stored value counts seconds since the epoch and is multiplied by 1000 for Date. The
        // product is computed on the unboxed long, so it does not wrap the way int arithmetic
        // would.
        long ts = ((Long)logEvent.getSubSection( Lares1_0.SUB_LOGGER_TIMESTAMP ).getValue()) * 1000;
        Date d = new Date(ts);
        // The calendar is fixed to GMT+00:00, so the printed fields are the stored instant as it
        // reads in GMT. They are not shifted into the user's time zone.
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"),Locale.getDefault());
        c.setTime(d);
        // Format is dd/MM/yyyy HH:mm.ss, with a dot before the seconds. Calendar.MONTH is
        // zero-based, hence the +1. Example: a stored 86400 becomes 86,400,000 ms, one day after
        // the epoch, and prints 02/01/1970 00:00.00. The year is not padded.
        this.timeStamp = CommonLib.padLeft(String.valueOf(c.get(Calendar.DAY_OF_MONTH)), 2, '0')+"/"+CommonLib.padLeft(String.valueOf(c.get(Calendar.MONTH)+1), 2, '0')+"/"+String.valueOf(c.get(Calendar.YEAR))+" "+CommonLib.padLeft(String.valueOf(c.get(Calendar.HOUR_OF_DAY)), 2, '0')+":"+CommonLib.padLeft(String.valueOf(c.get(Calendar.MINUTE)), 2, '0')+"."+CommonLib.padLeft(String.valueOf(c.get(Calendar.SECOND)), 2, '0');
        // date and time are the two halves of timeStamp, each built again from the same calendar
        // fields.
        this.date = CommonLib.padLeft(String.valueOf(c.get(Calendar.DAY_OF_MONTH)), 2, '0')+"/"+CommonLib.padLeft(String.valueOf(c.get(Calendar.MONTH)+1), 2, '0')+"/"+String.valueOf(c.get(Calendar.YEAR));
        this.time = CommonLib.padLeft(String.valueOf(c.get(Calendar.HOUR_OF_DAY)), 2, '0')+":"+CommonLib.padLeft(String.valueOf(c.get(Calendar.MINUTE)), 2, '0')+"."+CommonLib.padLeft(String.valueOf(c.get(Calendar.SECOND)), 2, '0');
    }

    /**
     * Maps a combined code id*10 + type to a bundle message. Consecutive codes are the two states
     * of the same id: _EV_ARM_CHANGE (6) gives 60 = 0x3C and 61 = 0x3D. Any code without a case
     * falls to default, which is the NON GESTITO text. That includes type values above 1 and ids
     * that are not listed. Codes 30 and 31, for the real-time zone id 3, return that same text
     * explicitly.
     */
    private String getLogDescription(int evt) {
        switch (evt) {
            case 0x00:
                return NbBundle.getMessage (Events.class,"ALLARME");
            case 0x01:
                return NbBundle.getMessage (Events.class,"RIPRISTINO");
            // Ids step by 10 in the combined code, so the hex cases advance by 0x0A for each id:
            // 0x0A and 0x0B are id 1, 0x14 and 0x15 are id 2.
            case 0x0A:
                return NbBundle.getMessage (Events.class,"MASCHERAMENTO");
            case 0x0B:
                return NbBundle.getMessage (Events.class,"RIPRISTINO");
            case 0x14:
                return NbBundle.getMessage (Events.class,"SABOTAGGIO");
            case 0x15:
                return NbBundle.getMessage (Events.class,"RIPRISTINO");
            case 0x1E:
                return NbBundle.getMessage (Events.class,"NON GESTITO");
            case 0x1F:
                return NbBundle.getMessage (Events.class,"NON GESTITO");
            case 0x28:
                return NbBundle.getMessage (Events.class,"ESCLUSIONE");
            case 0x29:
                return NbBundle.getMessage (Events.class,"INCLUSIONE");
            case 0x32:
                return NbBundle.getMessage (Events.class,"START");
            case 0x33:
                return NbBundle.getMessage (Events.class,"STOP");
            case 0x3C:
                return NbBundle.getMessage (Events.class,"INSERIMENTO");
            case 0x3D:
                return NbBundle.getMessage (Events.class,"DISINSERIMENTO");
            case 0x46:
                return NbBundle.getMessage (Events.class,"SCOMPARSA");
            case 0x47:
                return NbBundle.getMessage (Events.class,"RIPRISTINO");
            case 0x50:
                return NbBundle.getMessage (Events.class,"SABOTAGGIO_CENTRALE");
            case 0x51:
                return NbBundle.getMessage (Events.class,"FINE_SABOTAGGIO_CENTRALE");
            case 0x5A:
                return NbBundle.getMessage (Events.class,"SABOTAGGIO_PERIFERICA");
            case 0x5B:
                return NbBundle.getMessage (Events.class,"FINE_SABOTAGGIO_PERIFERICA");
            case 0x64:
                return NbBundle.getMessage (Events.class,"MANCANZA_RETE_ELETTRICA");
            case 0x65:
                return NbBundle.getMessage (Events.class,"RIPRISTINO_RETE_ELETTRICA");
            case 0x6E:
                return NbBundle.getMessage (Events.class,"BATTERIA_BASSA");
            case 0x6F:
                return NbBundle.getMessage (Events.class,"RIPRISTINO_BATTERIA_BASSA");
            case 0x78:
                return NbBundle.getMessage (Events.class,"MANCANZA_RETE_ETHERNET");
            case 0x79:
                return NbBundle.getMessage (Events.class,"RIPRISTINO_RETE_ETHERNET");
            case 0x82:
                return NbBundle.getMessage (Events.class,"MANCANZA_RETE_PSTN");
            case 0x83:
                return NbBundle.getMessage (Events.class,"RIPRISTINO_RETE_PSTN");
            case 0x8C:
                return NbBundle.getMessage (Events.class,"MANCANZA_RETE_GSM");
            case 0x8D:
                return NbBundle.getMessage (Events.class,"RIPRISTINO_RETE_GSM");
            case 0x96:
                return NbBundle.getMessage (Events.class,"INIZIO_MANUTENZIONE_SISTEMA");
            case 0x97:
                return NbBundle.getMessage (Events.class,"FINE_MANUTENZIONE_SISTEMA");
            case 0xA0:
                return NbBundle.getMessage (Events.class,"INIZIO_MANUTENZIONE_AREA");
            case 0xA1:
                return NbBundle.getMessage (Events.class,"FINE_MANUTENZIONE_AREA");
            case 0xAA:
                return NbBundle.getMessage (Events.class,"SABOTAGGIO_RELE");
            case 0xAB:
                return NbBundle.getMessage (Events.class,"FINE_SABOTAGGIO_RELE");
            case 0xB4:
                return NbBundle.getMessage (Events.class,"GUASTO_FUSIBILE");
            case 0xB5:
                return NbBundle.getMessage (Events.class,"FUSIBILE_RIPRISTINATO");
            // Ids 19 to 24 are the partition timers. Each has a begin text at type 0 and an end
            // text at type 1, for example 190 = 0xBE and 191 = 0xBF for id 19.
            case 0xBE:
                return NbBundle.getMessage (Events.class,"INIZIO_TEMPO_DI_INGRESSO");
            case 0xBF:
                return NbBundle.getMessage (Events.class,"FINE_TEMPO_DI_INGRESSO");
            case 0XC8:
                return NbBundle.getMessage (Events.class,"INIZIO_TEMPO_DI_USCITA");
            case 0XC9:
                return NbBundle.getMessage (Events.class,"FINE_TEMPO_DI_USCITA");
            case 0XD2:
                return NbBundle.getMessage (Events.class,"INIZIO_TEMPO_DI_PREAVVISO");
            case 0XD3:
                return NbBundle.getMessage (Events.class,"FINE_TEMPO_DI_PREAVVISO");
            case 0XDC:
                return NbBundle.getMessage (Events.class,"INIZIO_CAMPANELLO");
            case 0XDD:
                return NbBundle.getMessage (Events.class,"FINE_CAMPANELLO");
            case 0XE6:
                return NbBundle.getMessage (Events.class,"INIZIO_TEMPO_DI_RONDA");
            case 0XE7:
                return NbBundle.getMessage (Events.class,"FINE_TEMPO_DI_RONDA");
            case 0XF0:
                return NbBundle.getMessage (Events.class,"INIZIO_COMUNICAZIONE");
            case 0XF1:
                return NbBundle.getMessage (Events.class,"FINE_COMUNICAZIONE");
            // From 0xFA (id 25) onward only type 0 has a case. A type-1 record for these ids
            // reaches default.
            case 0XFA:
                return NbBundle.getMessage (Events.class,"NEGLIGENZA");
            case 0X104:
                return NbBundle.getMessage (Events.class,"ALLARME");
            case 0X10E:
                return NbBundle.getMessage (Events.class,"SABOTAGGIO");
            case 0X118:
                return NbBundle.getMessage (Events.class,"MASCHERAMENTO");
            case 0X122:
                return NbBundle.getMessage (Events.class,"TASTO0");
            case 0X12C:
                return NbBundle.getMessage (Events.class,"TASTO1");
            case 0X136:
                return NbBundle.getMessage (Events.class,"TASTO2");
            case 0X140:
                return NbBundle.getMessage (Events.class,"TASTO3");
            case 0X14A:
                return NbBundle.getMessage (Events.class,"TASTO4");
            case 0X154:
                return NbBundle.getMessage (Events.class,"TASTO5");
            case 0X15E:
                return NbBundle.getMessage (Events.class,"TASTO6");
            case 0X168:
                return NbBundle.getMessage (Events.class,"TASTO7");
            case 0X172:
                return NbBundle.getMessage (Events.class,"TASTO8");
            case 0X17C:
                return NbBundle.getMessage (Events.class,"TASTO9");
            case 0X186:
                return NbBundle.getMessage (Events.class,"BATTERIAGUASTA");
            case 0X190:
                return NbBundle.getMessage (Events.class,"TESTPERIODICO");
            case 0X19A:
                return NbBundle.getMessage (Events.class,"COMUNICAZIONEFALLITA");
            case 0X1A4:
                return NbBundle.getMessage (Events.class,"SPEGNIMENTOCENTRALE");
            case 0X1AE:
                return NbBundle.getMessage (Events.class,"RESETDELSISTEMA");
            case 0X1B8:
                return NbBundle.getMessage (Events.class,"TIMERDELPROGRAMMATOREORARIO");
            case 0X1C2:
                return NbBundle.getMessage (Events.class,"RICONOSCIUTOCODICE");
            case 0X1CC:
                return NbBundle.getMessage (Events.class,"RICONOSCIUTOCHIAMANTE");
            case 0X1D6:
                return NbBundle.getMessage (Events.class,"PINERRATO");
            case 0X1E0:
                return NbBundle.getMessage (Events.class,"INGTRESSOMENUUTENTE");
            case 0X1EA:
                return NbBundle.getMessage (Events.class,"INIZIOPROGRAMMAZIONE");
            // 0x280 = 640 is _EV_INTERNAL_SHUTDOWN. It reuses the shutdown text of id 42, whose
            // code is 420 = 0x1A4.
            case 0X280:
                return NbBundle.getMessage (Events.class,"SPEGNIMENTOCENTRALE");
            case 0X2BC:
                return NbBundle.getMessage (Events.class,"STOPALLARMI");
            case 0X2C6:
                return NbBundle.getMessage (Events.class,"RIPRISTINOSTOPALLARMI");
            case 0x2D0:
                return NbBundle.getMessage (Events.class,"SETUSCITADAREMOTO");
            case 0x30C:
                return NbBundle.getMessage (Events.class,"RESETALLARMI");
            default:
                return NbBundle.getMessage (Events.class,"NON GESTITO");
        }
    }

    /**
     * Reads id and type from the current record and combines them as id*10 + type, the scheme
     * getLogDescription expects. Example: id 17 with type 1 gives 171 = 0xAB, the relay-tamper end
     * text. A type of 10 or more would land on the next id's codes, since id 0 with type 10 equals
     * id 1 with type 0.
     */
    private String generateEventDescription() {
        int evt = (Integer)this.logEvent.getSubSection(Lares1_0.SUB_LOGGER_EVENT_ID).getValue();
        int tipo = (Integer)this.logEvent.getSubSection(Lares1_0.SUB_LOGGER_EVENT_TYPE).getValue();
        return getLogDescription((evt * 10) + tipo);
    }
    
    /**
     * Names the originator of an internal action from the low byte of the record's mean value.
     * Values 0, 1 and 2 have bundle texts; any other value yields an empty string.
     */
    private String returnInternalAgent(int index) {
        switch (index) {
            case 0:
                return NbBundle.getMessage (Events.class, "CENTRALE");
            case 1:
                return NbBundle.getMessage (Events.class, "PC_DA_USP");
            case 2:
                return NbBundle.getMessage (Events.class, "PC_DA_IP");
            default:
                return "";
        }
        
    }

    /**
     * Resolves who generated the record from the id range it falls in, reading names from
     * localPanel's section groups with gen as the index. The chain relies on ascending bounds:
     * each test gives only an upper limit because lower ids were caught by earlier branches. Any
     * exception from a lookup, such as an out-of-range index, a null section or a failed cast, is
     * caught at the end, and both generator and mean then come back empty.
     */
    private String generateGenerator() {
        int evt = (Integer)this.logEvent.getSubSection(Lares1_0.SUB_LOGGER_EVENT_ID).getValue();
        int gen = (Integer)this.logEvent.getSubSection(Lares1_0.SUB_LOGGER_GENERATOR).getValue();
        // Reset first, so a branch that does not set mean leaves it empty instead of keeping the
        // previous record's value.
        this.mean = "";
        try {
            // Ids 0 to 4 are the zone events, and gen is used as a zero-based zone index. Id 5
            // (generic timers) reads subsection 0 of the timer-names group, and id 6 names a
            // partition.
            if (evt<=0x04) // ZONE
                return this.localPanel.getZones().getSectionAtIndex(gen).getSubSection (Lares1_0.SUB_ZONES_DESCRIZIONE).toString();
            else if (evt<=0x05) // TEMPORIZZATORI GENERICI
                return this.localPanel.getTimersNames().getSectionAtIndex(gen).getSubSection (0).toString();
            else if (evt<=0x06) // PARTIZIONI
                return this.localPanel.getPartitions().getSectionAtIndex(gen).getSubSection (Lares1_0.SUB_PARTITIONS_DESCRIPTION).toString();
            else if (evt<=0x07) { // PERIFERICHE
                // For ids 7 and 9, gen keeps only its low byte and is one-based: gen 1 reads
                // peripheral map index 0, and gen 0x0105 is treated as 5 and reads index 4.
                gen = gen & 0xFF;
                return this.localPanel.getPeripheralMap().getSectionAtIndex(gen-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            } else if (evt<=0x08) { // ---
                // Id 8, panel tamper, carries no generator name.
                return "";
            } else if (evt<=0x09) { // PERIFERICHE
                gen = gen & 0xFF;
                return this.localPanel.getPeripheralMap().getSectionAtIndex(gen-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            } else if (evt<=0x0f) { // CENTRALE
                // Ids 10 to 15 report the panel itself as the generator.
                return NbBundle.getMessage (Events.class, "CENTRALE");
            } else if (evt<=0x10) { // PARTIZIONI
                // Id 16 is area maintenance; gen is a zero-based partition index.
                return this.localPanel.getPartitions().getSectionAtIndex(gen).getSubSection (Lares1_0.SUB_PARTITIONS_DESCRIPTION).toString();
            } else if (evt<=0x11) { // USCITE
                // Id 17 reads the output at index 0 whatever gen holds.
                return this.localPanel.getOutputs().getSectionAtIndex(0).getSubSection (Lares1_0.SUB_LARES_OUTPUTS_DESCRIZIONE).toString();
            } else if (evt<=0x12) { // FUSIBILI
                // Id 18 names fuses. gen values 0 to 2 have their own texts; higher values get the
                // FUSIBILE text followed by gen + 1, so gen 5 prints 6.
                switch (gen) {
                    case 0:
                        return NbBundle.getMessage (Events.class, "FUSIBILE1");
                    case 1:
                        return NbBundle.getMessage (Events.class, "FUSIBILE2");
                    case 2:
                        return NbBundle.getMessage (Events.class, "FUSIBILE3");
                    default:
                        return NbBundle.getMessage (Events.class, "FUSIBILE ")+String.valueOf(gen+1);
                }
            } else if (evt<=0x17) { // PARTIZIONI
                // Ids 19 to 23 are the partition timers, named by partition index.
                return this.localPanel.getPartitions().getSectionAtIndex(gen).getSubSection (Lares1_0.SUB_PARTITIONS_DESCRIPTION).toString();
            } else if (evt<=0x18) { // ---
                // Id 24 carries no generator name.
                return "";
            } else if (evt<=0x1c) { // PARTIZIONI
                // Ids 25 to 28 are the single-event partition ids and are named by partition
                // index.
                return this.localPanel.getPartitions().getSectionAtIndex(gen).getSubSection (Lares1_0.SUB_PARTITIONS_DESCRIPTION).toString();
            } else if (evt<=0x26) { // TASTIERE
                // Keypad ids 29 to 38. The low byte of the mean field is the one-based peripheral
                // number of the keypad used, and gen is a code index.
                int mezzo = (Integer)this.logEvent.getSubSection(Lares1_0.SUB_LOGGER_MEAN).getValue();
                mezzo = mezzo & 0xFF;
                this.mean = this.localPanel.getPeripheralMap().getSectionAtIndex(mezzo-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
                // Masking to 16 bits before the comparison lets a value with higher bits set, such
                // as -1, also be read as 0xFFFF. That value means no valid code and produces the
                // invalid-code text instead of a lookup.
                gen = gen & 0xFFFF;
                if (gen == 0xFFFF)
                    return NbBundle.getMessage (Events.class, "CODICENONVALIDO");
                else
                    return this.localPanel.getCodes().getSectionAtIndex(gen).getSubSection(Lares1_0.SUB_CODES_DESCRIPTION).toString();
            } else if (evt<=0x28) { // ---
                // Ids 39 and 40 carry no generator name.
                return "";
            } else if (evt<=0x29) { // PERIFERICHE
                // Id 41 reads gen as a one-based peripheral number. Unlike ids 7 and 9, it does
                // not mask gen first.
                return this.localPanel.getPeripheralMap().getSectionAtIndex(gen-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            } else if (evt<=0x2B) { // CENTRALE
                // Ids 42 and 43 report the panel.
                return NbBundle.getMessage (Events.class, "CENTRALE");
            } else if (evt<=0x2C) { // TIMER PROGRAMMATORE ORARIO
                // Id 44 builds TIMER text, then the one-based timer number gen + 1, then the
                // PROG_ORARIO text. gen 0 prints number 1.
                return NbBundle.getMessage (Events.class, "TIMER ")+String.valueOf(gen+1)+NbBundle.getMessage (Events.class, "PROG_ORARIO");
            } else if (evt<=0x2D) { // CODICE RICONOSCIUTO
                // Id 45 is a recognised code. The high byte of mean separates an internal agent
                // (0) from a peripheral, and the low byte is then either the agent index or a
                // one-based peripheral number. A gen above SEC_MAX_CODES_LEN names a key stored
                // with 0x8000 added, so 0x8003 reads key index 3; any other gen is a code index.
                int mezzo = (Integer)this.logEvent.getSubSection(Lares1_0.SUB_LOGGER_MEAN).getValue();
                int appo = mezzo & 0xFF00;
                mezzo = mezzo & 0xFF;
                if (gen > Lares1_0.SEC_MAX_CODES_LEN)
                    this.mean = this.localPanel.getKeys().getSectionAtIndex(gen-0x8000).getSubSection(Lares1_0.SUB_CODES_DESCRIPTION).toString();
                else
                    this.mean = this.localPanel.getCodes().getSectionAtIndex(gen).getSubSection(Lares1_0.SUB_CODES_DESCRIPTION).toString();
                // Here mean names the code or key, and the returned generator is the agent or the
                // peripheral where the code was presented.
                if (appo == 0x0000)
                    return this.returnInternalAgent(mezzo);
                else
                    return this.localPanel.getPeripheralMap().getSectionAtIndex(mezzo-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            } else if (evt<=0x2E) { // CALLER ID
                // Id 46 takes gen as a phonebook index and returns the entry's name.
                return this.localPanel.getPhonebook().getSectionAtIndex(gen).getSubSection(Lares1_0.SUB_RUBRICA_NOME).toString();
            } else if (evt<=0x2F) { // CODICE ERRATO
                // Id 47 is a wrong code. The mean low byte gives the one-based peripheral where it
                // was entered. A gen whose low 16 bits are 0xFFFF marks an unknown code; otherwise
                // gen picks a code, or a key at gen - 0x8000 when gen is above SEC_MAX_CODES_LEN.
                int mezzo = (Integer)this.logEvent.getSubSection(Lares1_0.SUB_LOGGER_MEAN).getValue();
                mezzo = mezzo & 0xFF;
                if ((gen & 0xFFFF)==0xFFFF)
                    this.mean = NbBundle.getMessage (Events.class, "CODICESCONOSCIUTO");
                else {
                    if (gen > Lares1_0.SEC_MAX_CODES_LEN)
                        this.mean = this.localPanel.getKeys().getSectionAtIndex(gen-0x8000).getSubSection(Lares1_0.SUB_CODES_DESCRIPTION).toString();
                    else
                        this.mean = this.localPanel.getCodes().getSectionAtIndex(gen).getSubSection(Lares1_0.SUB_CODES_DESCRIPTION).toString();
                }
                return this.localPanel.getPeripheralMap().getSectionAtIndex(mezzo-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            } else if (evt>0x4E) { // ---
                // Ids above 0x4E (78) carry no generator. Ids 48 to 78 fall to the last branch.
                return "";
            } else { // PERIFERICHE
                // Ids 48 to 78. The low byte of gen is a one-based peripheral number. The unmasked
                // mean value picks a code, or a key at mean - 0x8000 above SEC_MAX_CODES_LEN, so
                // in this branch mean holds the user and the return value holds the device.
                gen = gen & 0xFF;
                int mezzo = (Integer)this.logEvent.getSubSection(Lares1_0.SUB_LOGGER_MEAN).getValue();
                if (mezzo > Lares1_0.SEC_MAX_CODES_LEN)
                    this.mean = this.localPanel.getKeys().getSectionAtIndex(mezzo-0x8000).getSubSection(Lares1_0.SUB_CODES_DESCRIPTION).toString();
                else
                    this.mean = this.localPanel.getCodes().getSectionAtIndex(mezzo).getSubSection(Lares1_0.SUB_CODES_DESCRIPTION).toString();
                return this.localPanel.getPeripheralMap().getSectionAtIndex(gen-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            }
        } catch (Exception e) {
            // mean is cleared here too because a branch may already have set it before a later
            // lookup failed. For id 45, mean is set first and the peripheral lookup can then
            // throw.
            this.mean = "";
            return "";
        }
    }

    /**
     * The getters return the strings from the most recent generateLogStats call; before the first
     * call they return null.
     */
    public String getTimeStamp() {
        return this.timeStamp;
    }

    public String getDate() {
        return this.date;
    }

    public String getTime() {
        return this.time;
    }

    public String getDescription() {
        return this.description;
    }

    public String getGenerator() {
        return this.generator;
    }

    public String getMean() {
        return this.mean;
    }

    /**
     * Valid as soon as construction finishes, since the constructor runs initConstants.
     */
    public int getTotalEvents() {
        return LEN_TOTAL_EVENTS;
    }

    /**
     * Lays the event list out as consecutive half-open blocks. Each START equals the previous END,
     * so the blocks neither overlap nor leave gaps, and LEN_TOTAL_EVENTS is their summed size. In
     * two-event-per-element blocks, getEventDescription gives the even offset the plain key and
     * the odd offset the _R key. Example with 4 zones: alarms 0-7, masks 8-15, tampers 16-23,
     * real-time 24-31, bypass 32-39, and timers start at 40. Changing a size or the order here
     * shifts every later index, and the other methods recompute offsets from these fields.
     */
    private void initConstants() {

        START_EV_ALLARME_ZONA = 0;
        // Two events per zone. The START to END width is twice the zone count, so an offset
        // divided by 2 gives the zone index.
        END_EV_ALLARME_ZONA = START_EV_ALLARME_ZONA + (Lares1_0.SEC_MAX_ZONES_LEN * 2); // EV_INGRESSO_ATTIVO + EV_INGRESSO_A_RIPOSO
        START_EV_MASK_ZONA = END_EV_ALLARME_ZONA;
        END_EV_MASK_ZONA = START_EV_MASK_ZONA + (Lares1_0.SEC_MAX_ZONES_LEN * 2);
        START_EV_TAMPER_ZONA = END_EV_MASK_ZONA;
        END_EV_TAMPER_ZONA = START_EV_TAMPER_ZONA + (Lares1_0.SEC_MAX_ZONES_LEN * 2);
        START_EV_RT_ALL_ZONA = END_EV_TAMPER_ZONA;
        END_EV_RT_ALL_ZONA = START_EV_RT_ALL_ZONA + (Lares1_0.SEC_MAX_ZONES_LEN * 2); // EV_ALLARME_REALTIME_INGRESSO + EV_ALLARME_REALTIME_INGRESSO_R
        START_EV_ESCL_ZONA = END_EV_RT_ALL_ZONA;
        END_EV_ESCL_ZONA = START_EV_ESCL_ZONA + (Lares1_0.SEC_MAX_ZONES_LEN * 2); // EV_INGRESSO_ESCLUSO + EV_INGRESSO_INCLUSO

        START_EV_TIMER_GENERICO = END_EV_ESCL_ZONA;
        // Two events per generic timer, sized by the maximum timer count. The filters show only
        // the configured SEC_TIMERS_LEN part of this block.
        END_EV_TIMER_GENERICO = START_EV_TIMER_GENERICO + (Lares1_0.SEC_MAX_TIMERS_LEN * 2) ; // EV_TIMER_GENERICO + EV_TIMER_GENERICO_R
                
        START_EV_ARM_CHANGE = END_EV_TIMER_GENERICO;
        // Arm change is a pair per partition.
        END_EV_ARM_CHANGE = START_EV_ARM_CHANGE + (Lares1_0.SEC_MAX_PARTITIONS_LEN * 2);
        START_EV_LOST_PERIF = END_EV_ARM_CHANGE;
        // Lost-peripheral events take a fixed 208 entries: two for each of the peripheral indexes
        // 0 to 103 that getPeripheralNameByIndex covers.
        END_EV_LOST_PERIF = START_EV_LOST_PERIF + 208;
        START_EV_PANEL_TAMPER = END_EV_LOST_PERIF;
        // Panel tamper is a single pair with no per-element index.
        END_EV_PANEL_TAMPER = START_EV_PANEL_TAMPER + 2;
        START_EV_PERIF_TAMPER = END_EV_PANEL_TAMPER;
        // Peripheral tamper mirrors the lost-peripheral block, with 208 entries and two per
        // peripheral index.
        END_EV_PERIF_TAMPER = START_EV_PERIF_TAMPER + 208;
        START_EV_NO_MAINS = END_EV_PERIF_TAMPER;
        END_EV_NO_MAINS = START_EV_NO_MAINS + 2; // EV_MANCANZA_RETE_ELETTRICA +  EV_RIPRISTINO_RETE_ELETTRICA
        START_EV_LOW_BATTERY = END_EV_NO_MAINS;
        END_EV_LOW_BATTERY = START_EV_LOW_BATTERY + 2; // EV_BATTERIA_BASSA +  EV_BATTERIA_RIPRISTINATA
        START_EV_NO_ETHERNET = END_EV_LOW_BATTERY;
        END_EV_NO_ETHERNET = START_EV_NO_ETHERNET + 2; // EV_MANCANZA_RETE_ETHERNET + EV_RIPRISTINO_RETE_ETHERNET
        START_EV_NO_PSTN = END_EV_NO_ETHERNET;
        END_EV_NO_PSTN = START_EV_NO_PSTN + 2; // EV_MANCANZA_RETE_PSTN + EV_RIPRISTINO_RETE_PSTN
        START_EV_NO_GSM = END_EV_NO_PSTN;
        END_EV_NO_GSM = START_EV_NO_GSM + 2; // EV_MANCANZA_RETE_GSM +  EV_RIPRISTINO_RETE_GSM
        START_EV_MANUTENZIONE_SYS = END_EV_NO_GSM;
        END_EV_MANUTENZIONE_SYS = START_EV_MANUTENZIONE_SYS + 2; // MANUTENZIONE_SISTEMA_INIZIATA + MANUTENZIONE_SISTEMA_TERMINATA
        START_EV_MANUTENZIONE_AREA = END_EV_MANUTENZIONE_SYS;
        // Area maintenance has a begin/end pair per partition, like arm change.
        END_EV_MANUTENZIONE_AREA = START_EV_MANUTENZIONE_AREA + (Lares1_0.SEC_MAX_PARTITIONS_LEN * 2); // INIZIO_TEMPO_DI_MANUTENZIONE_AREA + FINE_TEMPO_DI_MANUTENZIONE_AREA
        START_EV_TAMPER_USCITA_CONT = END_EV_MANUTENZIONE_AREA;
        END_EV_TAMPER_USCITA_CONT = START_EV_TAMPER_USCITA_CONT + 2; // SABOTAGGIO_RELE + SABOTAGGIO_RELE_RIPRISTINATO
        START_EV_WARN_FUSE = END_EV_TAMPER_USCITA_CONT;
        // Fuse events are one pair per fuse, with the fuse count read from localPanel.
        // END_EV_TAMPER_USCITA_CONT here equals START_EV_WARN_FUSE.
        END_EV_WARN_FUSE = END_EV_TAMPER_USCITA_CONT + (localPanel.SEC_FUSES_LEN * 2); // GUASTO_FUSIBILE_IN_CORSO + FUSIBILE_RIPRISTINATO
       
        START_EV_TIMER_PREALLARME = END_EV_WARN_FUSE;
        // The six partition timer blocks from prealarm through communication start each hold a
        // begin/end pair per partition. isOnlyOutput reports exactly this span.
        END_EV_TIMER_PREALLARME = START_EV_TIMER_PREALLARME + (Lares1_0.SEC_MAX_PARTITIONS_LEN * 2); // INIZIO_TEMPO_DI_PREALLARME + FINE_TEMPO_DI_PREALLARME
        START_EV_TIMER_EXIT = END_EV_TIMER_PREALLARME;
        END_EV_TIMER_EXIT = START_EV_TIMER_EXIT + (Lares1_0.SEC_MAX_PARTITIONS_LEN * 2); // INIZIO_TEMPO_DI_USCITA + FINE_TEMPO_DI_USCITA
        START_EV_TIMER_PREAVVISO = END_EV_TIMER_EXIT;
        END_EV_TIMER_PREAVVISO = START_EV_TIMER_PREAVVISO + (Lares1_0.SEC_MAX_PARTITIONS_LEN * 2); // INIZIO_TEMPO_DI_PREAVVISO + FINE_TEMPO_DI_PREAVVISO
        START_EV_TIMER_CHIME = END_EV_TIMER_PREAVVISO;
        END_EV_TIMER_CHIME = START_EV_TIMER_CHIME + (Lares1_0.SEC_MAX_PARTITIONS_LEN * 2); // INIZIO_CAMPANELLO + FINE_CAMPANELLO
        START_EV_TIMER_PATROL = END_EV_TIMER_CHIME;
        END_EV_TIMER_PATROL = START_EV_TIMER_PATROL + (Lares1_0.SEC_MAX_PARTITIONS_LEN * 2); // INIZIO_TEMPO_DI_RONDA + FINE_TEMPO_DI_RONDA
        START_EV_START_COMM = END_EV_TIMER_PATROL;
        END_EV_START_COMM = START_EV_START_COMM + (Lares1_0.SEC_MAX_PARTITIONS_LEN * 2); // INIZIO_TEMPO_DI_COMUNICAZIONE + FINE_TEMPO_DI_COMUNICAZIONE

        START_EV_TIMER_NEGLIGENZA = END_EV_START_COMM;
        // From negligence onward, partition blocks hold one event per partition. This matches the
        // single-type log ids that start at FIRST_ONE_SHOT_EVENT.
        END_EV_TIMER_NEGLIGENZA = START_EV_TIMER_NEGLIGENZA + (Lares1_0.SEC_MAX_PARTITIONS_LEN); // NEGLIGENZA
        START_EV_ALLARME_PART = END_EV_TIMER_NEGLIGENZA;
        END_EV_ALLARME_PART = START_EV_ALLARME_PART + (Lares1_0.SEC_MAX_PARTITIONS_LEN); // ALLARME
        START_EV_TAMPER_PART = END_EV_ALLARME_PART;
        END_EV_TAMPER_PART = START_EV_TAMPER_PART + (Lares1_0.SEC_MAX_PARTITIONS_LEN); // SABOTAGGIO
        START_EV_MASK_PART = END_EV_TAMPER_PART;
        END_EV_MASK_PART = START_EV_MASK_PART + (Lares1_0.SEC_MAX_PARTITIONS_LEN); // MASCHERAMENTO
        
        START_EV_KEYPAD_0 = END_EV_MASK_PART;
        // Each keypad block holds 20 entries plus SEC_VIRTUAL_KEYPADS_LEN. With one virtual keypad
        // that makes 21, matching the 21 keypad filter codes 0x4000 to 0x4014.
        END_EV_KEYPAD_0 = START_EV_KEYPAD_0 + (20+this.localPanel.SEC_VIRTUAL_KEYPADS_LEN);
        START_EV_KEYPAD_1 = END_EV_KEYPAD_0;
        END_EV_KEYPAD_1 = START_EV_KEYPAD_1 + (20+this.localPanel.SEC_VIRTUAL_KEYPADS_LEN);
        START_EV_KEYPAD_2 = END_EV_KEYPAD_1;
        END_EV_KEYPAD_2 = START_EV_KEYPAD_2 + (20+this.localPanel.SEC_VIRTUAL_KEYPADS_LEN);
        START_EV_KEYPAD_3 = END_EV_KEYPAD_2;
        END_EV_KEYPAD_3 = START_EV_KEYPAD_3 + (20+this.localPanel.SEC_VIRTUAL_KEYPADS_LEN);
        START_EV_KEYPAD_4 = END_EV_KEYPAD_3;
        END_EV_KEYPAD_4 = START_EV_KEYPAD_4 + (20+this.localPanel.SEC_VIRTUAL_KEYPADS_LEN);
        START_EV_KEYPAD_5 = END_EV_KEYPAD_4;
        END_EV_KEYPAD_5 = START_EV_KEYPAD_5 + (20+this.localPanel.SEC_VIRTUAL_KEYPADS_LEN);
        START_EV_KEYPAD_6 = END_EV_KEYPAD_5;
        END_EV_KEYPAD_6 = START_EV_KEYPAD_6 + (20+this.localPanel.SEC_VIRTUAL_KEYPADS_LEN);
        START_EV_KEYPAD_7 = END_EV_KEYPAD_6;
        END_EV_KEYPAD_7 = START_EV_KEYPAD_7 + (20+this.localPanel.SEC_VIRTUAL_KEYPADS_LEN);
        START_EV_KEYPAD_8 = END_EV_KEYPAD_7;
        END_EV_KEYPAD_8 = START_EV_KEYPAD_8 + (20+this.localPanel.SEC_VIRTUAL_KEYPADS_LEN);
        START_EV_KEYPAD_9 = END_EV_KEYPAD_8;
        END_EV_KEYPAD_9 = START_EV_KEYPAD_9 + (20+this.localPanel.SEC_VIRTUAL_KEYPADS_LEN);
        
        START_EV_BAD_BATTERY = END_EV_KEYPAD_9;
        // Bad battery and periodic check are one event each, with no per-element index.
        END_EV_BAD_BATTERY = START_EV_BAD_BATTERY + 1; // PERIFERICA_ROTTURA_BATTERIA
        START_EV_PERIODIC_CHECK = END_EV_BAD_BATTERY;
        END_EV_PERIODIC_CHECK = START_EV_PERIODIC_CHECK + 1; // PERIFERICA_TEST_PERIODICO
        START_EV_BAD_COMM = END_EV_PERIODIC_CHECK;
        // Failed-communication events are one per phonebook entry. Later code indexes the
        // phonebook by the offset within this block.
        END_EV_BAD_COMM = START_EV_BAD_COMM + Lares1_0.SEC_MAX_RUBRICA_LEN; // TENTATIVO_DI_COMUNICAZIONE_FALLITO
        START_EV_SHUTDOWN = END_EV_BAD_COMM;
        END_EV_SHUTDOWN = START_EV_SHUTDOWN + 1; // SPEGNIMENTO_CENTRALE
        START_EV_SYSTEM_RESET = END_EV_SHUTDOWN;
        END_EV_SYSTEM_RESET = START_EV_SYSTEM_RESET + 1; // RESET_DEL_SISTEMA
        START_EV_TIMER_PROG_ORARIO = END_EV_SYSTEM_RESET;
        // One event per scheduler timer, with the count read from localPanel.
        END_EV_TIMER_PROG_ORARIO = START_EV_TIMER_PROG_ORARIO + localPanel.SEC_SCHEDULER_TIMERS_LEN; // EV_TIMER_PROG_ORARIO
        START_EV_RICONOSCIUTO_CODICE = END_EV_TIMER_PROG_ORARIO;
        // Codes come first and keys follow, in one block. An offset below SEC_MAX_CODES_LEN is a
        // code index; larger offsets are key indexes after subtracting SEC_MAX_CODES_LEN.
        END_EV_RICONOSCIUTO_CODICE = START_EV_RICONOSCIUTO_CODICE + (Lares1_0.SEC_MAX_CODES_LEN+Lares1_0.SEC_MAX_KEYS_LEN); // CODICE_RICONOSCIUTO + "KEY"
        START_EV_RICONOSCIUTO_CHIAMANTE = END_EV_RICONOSCIUTO_CODICE;
        // Caller-identified events are one per phonebook entry, laid out after the code and key
        // block.
        END_EV_RICONOSCIUTO_CHIAMANTE = START_EV_RICONOSCIUTO_CHIAMANTE + Lares1_0.SEC_MAX_RUBRICA_LEN; // UTENTE_RICONOSCIUTO
        START_EV_BAD_CODE = END_EV_RICONOSCIUTO_CHIAMANTE;
        END_EV_BAD_CODE = START_EV_BAD_CODE + 1; // CODICE_NON_VALIDO

        // getFilteredSections scans indexes below this total. The associate methods loop to
        // localPanel.SEC_EVENTS_LEN instead, and indexes at or past END_EV_BAD_CODE match none of
        // their branches.
        LEN_TOTAL_EVENTS = END_EV_BAD_CODE;

    }

    /**
     * Returns the caption for a filter code, with or without the root flag. Keypad codes 0x4000 to
     * 0x4013 append, in brackets, the trimmed description of the peripheral at map index (code -
     * 0x4000) + 2. For example, 0x8000|0x4003 becomes 0x4003 and shows map index 5. 0x4014 shows
     * the virtual keypad text. Unknown codes, FILTER_NO_FILTER among them, get the generic EVENTI
     * caption.
     */
    public String getFilterCaption(int filter) {
        // The flag is removed by subtraction, so 0x8000|0x4005 becomes 0x4005 and 0x8000|0x09
        // becomes 0x09 before the switch.
        if (filter >= FILTER_PARENT_NODE_ROOT)
            filter -= FILTER_PARENT_NODE_ROOT;
        switch (filter) {
            case FILTER_ZONES:
                return NbBundle.getMessage (Events.class, "EVENTIDIZONA");
            case FILTER_PARTITIONS:
                return NbBundle.getMessage (Events.class, "EVENTIDIPARTIZIONE");
            case FILTER_TIMERS:
                return NbBundle.getMessage (Events.class, "TIMERS");
            case FILTER_KEYS:
                return NbBundle.getMessage (Events.class, "TASTISUTASTIERE");
            case FILTER_PERIPHERALS:
                return NbBundle.getMessage (Events.class, "PERIFERICHE");
            case FILTER_SCHEDULER:
                return NbBundle.getMessage (Events.class, "FILTER_SCHEDULER");
            case FILTER_CODES:
                return NbBundle.getMessage (Events.class, "FILTER_CODES");
            case FILTER_OTHERS:
                return NbBundle.getMessage (Events.class, "ALTRIEVENTI");
            case FILTER_2_ZONES_ALARMS:
                return NbBundle.getMessage (Events.class, "FILTER_ZONES_ALARMS");
            case FILTER_2_ZONES_MASKS:
                return NbBundle.getMessage(Events.class, "FILTER_ZONES_MASKS");
            case FILTER_2_ZONES_TAMPER:
                return NbBundle.getMessage(Events.class, "FILTER_ZONES_TAMPER");
            case FILTER_2_ZONES_REALTIME:
                return NbBundle.getMessage(Events.class, "FILTER_ZONES_REALTIME");
            case FILTER_2_ZONES_BYPASS:
                return NbBundle.getMessage(Events.class, "FILTER_ZONES_BYPASS");
            case FILTER_2_PARTITION_ARM:
                return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_ARM");
            case FILTER_2_PARTITION_MAINT:
                return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_MAINT");
            case FILTER_2_PARTITION_PREALARM:
                return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_PREALARM");
            case FILTER_2_PARTITION_EXIT_TIME:
                return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_EXIT_TIME");
            case FILTER_2_PARTITION_WARNING:
                return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_WARNING");
            case FILTER_2_PARTITION_CHIME:
                return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_CHIME");
            case FILTER_2_PARTITION_PATROL:
                return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_PATROL");
            case FILTER_2_PARTITION_COMM:
                return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_COMM");
            case FILTER_2_PARTITION_NEGLIGENCY:
                return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_NEGLIGENCY");
            case FILTER_2_PARTITION_ALARM:
                return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_ALARM");
            case FILTER_2_PARTITION_TAMPER:
                return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_TAMPER");
            case FILTER_2_PARTITION_MASK:
                return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_MASK");
            case FILTER_2_PERIPHERAL_MISS:
                return NbBundle.getMessage(Events.class, "FILTER_2_PERIPHERAL_MISS");
            case FILTER_2_PERIPHERAL_TAMPER:
                return NbBundle.getMessage(Events.class, "FILTER_2_PERIPHERAL_TAMPER");
            case FILTER_2_KEYPAD_KEY:
            case FILTER_2_KEYPAD_KEY+1:
            case FILTER_2_KEYPAD_KEY+2:
            case FILTER_2_KEYPAD_KEY+3:
            case FILTER_2_KEYPAD_KEY+4:
            case FILTER_2_KEYPAD_KEY+5:
            case FILTER_2_KEYPAD_KEY+6:
            case FILTER_2_KEYPAD_KEY+7:
            case FILTER_2_KEYPAD_KEY+8:
            case FILTER_2_KEYPAD_KEY+9:
            case FILTER_2_KEYPAD_KEY+10:
            case FILTER_2_KEYPAD_KEY+11:
            case FILTER_2_KEYPAD_KEY+12:
            case FILTER_2_KEYPAD_KEY+13:
            case FILTER_2_KEYPAD_KEY+14:
            case FILTER_2_KEYPAD_KEY+15:
            case FILTER_2_KEYPAD_KEY+16:
            case FILTER_2_KEYPAD_KEY+17:
            case FILTER_2_KEYPAD_KEY+18:
            case FILTER_2_KEYPAD_KEY+19:
                // The +2 skips peripheral map indexes 0 and 1, which getPeripheralNameByIndex
                // treats as a separate group, so keypad k reads index k + 2.
                // associateSectionsToEvents uses the same mapping when SEC_VIRTUAL_KEYPADS_LEN is
                // 1. A lookup failure here is not caught and reaches the caller.
                return NbBundle.getMessage(Events.class, "FILTER_2_KEYPAD_KEY")+" ["+this.localPanel.getPeripheralMap().getSectionAtIndex((filter-FILTER_2_KEYPAD_KEY)+2).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString().trim()+"]";
            case FILTER_2_KEYPAD_KEY+20: // tastiera virtuale
                return NbBundle.getMessage(Events.class, "FILTER_2_KEYPAD_KEY")+" ["+NbBundle.getMessage(Events.class, "TASTIERAVIRTUALE")+"]";
            default:
                return NbBundle.getMessage (Events.class, "EVENTI");
        }
    }

    /**
     * Builds the node list for a filter. It scans every laid-out event index and keeps those in
     * the ranges the filter selects. It then drops events whose associated section is marked
     * default. When text is not empty, it keeps only events whose section name contains text,
     * ignoring case. events must follow the initConstants layout, text must not be null, and the
     * nodes come out in index order.
     */
    public Node[] getFilteredSections(GeneralSectionGroup events, int filter, String text) {

        final ArrayList<InternalEventNode1_0> result = new ArrayList<InternalEventNode1_0>();
        for (int i = 0; i < LEN_TOTAL_EVENTS; i++) {
            boolean add = false;
            switch (filter) {
                case FILTER_ZONES:
                    // Zone events begin at index 0, so the end of the bypass block covers all five
                    // zone blocks.
                    if (i < END_EV_ESCL_ZONA)
                        add = true;
                    break;
                case FILTER_PARTITIONS:
                    // Partitions cover arm change, area maintenance, and the whole run from the
                    // prealarm timers to the end of the mask block. That run includes the
                    // negligence, alarm and tamper partition blocks because they lie between those
                    // bounds.
                    if ((i >= START_EV_ARM_CHANGE && i < END_EV_ARM_CHANGE) || (i >= START_EV_MANUTENZIONE_AREA && i < END_EV_MANUTENZIONE_AREA) || (i >= START_EV_TIMER_PREALLARME && i < END_EV_MASK_PART))
                        add = true;
                    break;
                case FILTER_TIMERS:
                    // Only the first SEC_TIMERS_LEN*2 generic-timer events are listed. The rest of
                    // the block, sized from SEC_MAX_TIMERS_LEN, is hidden here and under
                    // FILTER_NO_FILTER alike.
                    if (i >= START_EV_TIMER_GENERICO && i < START_EV_TIMER_GENERICO+(localPanel.SEC_TIMERS_LEN*2))
                        add = true;
                    break;
                case FILTER_KEYS:
                    // All ten keypad blocks, since they are consecutive from START_EV_KEYPAD_0 to
                    // END_EV_KEYPAD_9.
                    if (i >= START_EV_KEYPAD_0 && i < END_EV_KEYPAD_9)
                        add = true;
                    break;
                case FILTER_PERIPHERALS:
                    // Lost and tamper peripheral blocks, without the panel tamper pair that sits
                    // between them.
                    if ((i >= START_EV_LOST_PERIF && i < END_EV_LOST_PERIF) || (i >= START_EV_PERIF_TAMPER && i < END_EV_PERIF_TAMPER))
                        add = true;
                    break;
                case FILTER_SCHEDULER:
                    if (i >= START_EV_TIMER_PROG_ORARIO && i < END_EV_TIMER_PROG_ORARIO)
                        add = true;
                    break;
                case FILTER_CODES:
                    if (i >= START_EV_RICONOSCIUTO_CODICE && i < END_EV_RICONOSCIUTO_CODICE)
                        add = true;
                    break;
                case FILTER_OTHERS:
                    // Other events are mains through system maintenance, relay tamper through
                    // fuses, bad battery through system reset, and caller id through bad code.
                    // Panel tamper belongs to no first-level filter and appears only under
                    // FILTER_NO_FILTER.
                    if ( (i >= START_EV_NO_MAINS && i < END_EV_MANUTENZIONE_SYS) || (i >= START_EV_TAMPER_USCITA_CONT && i < END_EV_WARN_FUSE) || (i >= START_EV_BAD_BATTERY && i < END_EV_SYSTEM_RESET) || (i >= START_EV_RICONOSCIUTO_CHIAMANTE && i < END_EV_BAD_CODE) )
                        add = true;
                    break;
                case FILTER_2_ZONES_ALARMS:
                    if (i < END_EV_ALLARME_ZONA)
                        add = true;
                    break;
                case FILTER_2_ZONES_MASKS:
                    if (i >= START_EV_MASK_ZONA && i < END_EV_MASK_ZONA)
                        add = true;
                    break;
                case FILTER_2_ZONES_TAMPER:
                    if (i >= START_EV_TAMPER_ZONA && i < END_EV_TAMPER_ZONA)
                        add = true;
                    break;
                case FILTER_2_ZONES_REALTIME:
                    if (i >= START_EV_RT_ALL_ZONA && i < END_EV_RT_ALL_ZONA)
                        add = true;
                    break;
                case FILTER_2_ZONES_BYPASS:
                    if (i >= START_EV_ESCL_ZONA && i < END_EV_ESCL_ZONA)
                        add = true;
                    break;
                case FILTER_2_PARTITION_ARM:
                    if (i >= START_EV_ARM_CHANGE && i < END_EV_ARM_CHANGE)
                        add = true;
                    break;
                case FILTER_2_PARTITION_MAINT:
                    if (i >= START_EV_MANUTENZIONE_AREA && i < END_EV_MANUTENZIONE_AREA)
                        add = true;
                    break;
                case FILTER_2_PARTITION_PREALARM:
                    if (i >= START_EV_TIMER_PREALLARME && i < END_EV_TIMER_PREALLARME)
                        add = true;
                    break;
                case FILTER_2_PARTITION_EXIT_TIME:
                    if (i >= START_EV_TIMER_EXIT && i < END_EV_TIMER_EXIT)
                        add = true;
                    break;
                case FILTER_2_PARTITION_WARNING:
                    if (i >= START_EV_TIMER_PREAVVISO && i < END_EV_TIMER_PREAVVISO)
                        add = true;
                    break;
                case FILTER_2_PARTITION_CHIME:
                    if (i >= START_EV_TIMER_CHIME && i < END_EV_TIMER_CHIME)
                        add = true;
                    break;
                case FILTER_2_PARTITION_PATROL:
                    if (i >= START_EV_TIMER_PATROL && i < END_EV_TIMER_PATROL)
                        add = true;
                    break;
                case FILTER_2_PARTITION_COMM:
                    if (i >= START_EV_START_COMM && i < END_EV_START_COMM)
                        add = true;
                    break;
                case FILTER_2_PARTITION_NEGLIGENCY:
                    if (i >= START_EV_TIMER_NEGLIGENZA && i < END_EV_TIMER_NEGLIGENZA)
                        add = true;
                    break;
                case FILTER_2_PARTITION_ALARM:
                    if (i >= START_EV_ALLARME_PART && i < END_EV_ALLARME_PART)
                        add = true;
                    break;
                case FILTER_2_PARTITION_TAMPER:
                    if (i >= START_EV_TAMPER_PART && i < END_EV_TAMPER_PART)
                        add = true;
                    break;
                case FILTER_2_PARTITION_MASK:
                    if (i >= START_EV_MASK_PART && i < END_EV_MASK_PART)
                        add = true;
                    break;
                case FILTER_2_PERIPHERAL_MISS:
                    if (i >= START_EV_LOST_PERIF && i < END_EV_LOST_PERIF)
                        add = true;
                    break;
                case FILTER_2_PERIPHERAL_TAMPER:
                    if (i >= START_EV_PERIF_TAMPER && i < END_EV_PERIF_TAMPER)
                        add = true;
                    break;
                case FILTER_NO_FILTER:
                    // Every event passes except the tail of the generic-timer block beyond the
                    // SEC_TIMERS_LEN*2 configured timer events.
                    if (i >= START_EV_TIMER_GENERICO+(localPanel.SEC_TIMERS_LEN*2) && i < END_EV_TIMER_GENERICO)
                        add = false;
                    else
                        add = true;
                    break;
                case FILTER_2_KEYPAD_KEY:
                case FILTER_2_KEYPAD_KEY+1:
                case FILTER_2_KEYPAD_KEY+2:
                case FILTER_2_KEYPAD_KEY+3:
                case FILTER_2_KEYPAD_KEY+4:
                case FILTER_2_KEYPAD_KEY+5:
                case FILTER_2_KEYPAD_KEY+6:
                case FILTER_2_KEYPAD_KEY+7:
                case FILTER_2_KEYPAD_KEY+8:
                case FILTER_2_KEYPAD_KEY+9:
                case FILTER_2_KEYPAD_KEY+10:
                case FILTER_2_KEYPAD_KEY+11:
                case FILTER_2_KEYPAD_KEY+12:
                case FILTER_2_KEYPAD_KEY+13:
                case FILTER_2_KEYPAD_KEY+14:
                case FILTER_2_KEYPAD_KEY+15:
                case FILTER_2_KEYPAD_KEY+16:
                case FILTER_2_KEYPAD_KEY+17:
                case FILTER_2_KEYPAD_KEY+18:
                case FILTER_2_KEYPAD_KEY+19:
                case FILTER_2_KEYPAD_KEY+20:
                    // KeypadIndex is the wanted offset inside a keypad block. An index matches
                    // when its distance from some keypad block start equals KeypadIndex. With
                    // blocks of 21 and KeypadIndex 3, the matches are START_EV_KEYPAD_0 + 3, + 24,
                    // + 45 and so on, one per block.
                    final int KeypadIndex = filter-FILTER_2_KEYPAD_KEY;
                    if ( (i >= START_EV_KEYPAD_0 && i < END_EV_KEYPAD_9) &&
                            ( ( (i - START_EV_KEYPAD_0)==KeypadIndex) ||
                              ( (i - START_EV_KEYPAD_1)==KeypadIndex) ||
                              ( (i - START_EV_KEYPAD_2)==KeypadIndex) ||
                              ( (i - START_EV_KEYPAD_3)==KeypadIndex) ||
                              ( (i - START_EV_KEYPAD_4)==KeypadIndex) ||
                              ( (i - START_EV_KEYPAD_5)==KeypadIndex) ||
                              ( (i - START_EV_KEYPAD_6)==KeypadIndex) ||
                              ( (i - START_EV_KEYPAD_7)==KeypadIndex) ||
                              ( (i - START_EV_KEYPAD_8)==KeypadIndex) ||
                              ( (i - START_EV_KEYPAD_9)==KeypadIndex) ) )
                        add = true;
                    break;
            }
            // The default check runs before the text check, so an event linked to a default
            // section stays hidden even when its name matches.
            if (add) {
                // An event with no stored link, that is null, is kept. The default check hides
                // something only after associateSectionsToEvents has stored links.
                GeneralSection associated = (GeneralSection)events.getSectionAtIndex(i).getProperty(Events1_0.PROP_ASSOCIATED_SECTION);
                if (null!=associated) {
                    if (associated.isDefault()) {
                        continue;
                    }
                }
                // An empty text disables name matching, so every selected, non-default event
                // becomes a node.
                if (text.isEmpty())
                    result.add(new InternalEventNode1_0(events.getSectionAtIndex(i),this.localPanel));
                else {
                    // Upper-casing both sides gives a case-insensitive substring match, using the
                    // default locale's case rules.
                    if (events.getSectionAtIndex(i).getSectionName().toUpperCase().contains(text.toUpperCase()) ) {
                        result.add(new InternalEventNode1_0(events.getSectionAtIndex(i),this.localPanel));
                    }
                }
            }
        }
        return result.toArray(new InternalEventNode[0]);

    }

    /**
     * Fills each event's vocal-message word with indexes into localPanel's vocal FAT, stored
     * one-based. byte0 gets the header message when getHeaderIndex() is not -1. byte3 gets the
     * message of the zone or partition the event refers to. byte1 gets the event-type message from
     * getEventsMessagesIndexes(). A FAT entry marked default leaves its byte unchanged, so a value
     * written earlier remains. A failure on the type lookup is printed and skips only that event's
     * byte1.
     */
    public void associateVocalMessages() {

        int EventsMessagesCount = 1;
        GeneralSection m;

        // Loops to localPanel.SEC_EVENTS_LEN rather than LEN_TOTAL_EVENTS. Indexes at or past
        // END_EV_BAD_CODE match no branch and are left unchanged.
        for (int event_index=0; event_index < this.localPanel.SEC_EVENTS_LEN; event_index++) {
            // The cast requires this subsection to be a WordArraySubSection; any other type throws
            // out of the whole method, not just this event.
            WordArraySubSection messages = (WordArraySubSection) this.localPanel.getEvents().getSectionAtIndex(event_index).getSubSection(Lares1_0.SUB_EVENTS_VOCAL_MESSAGE);
            // dettaglio zona
            if (event_index < END_EV_ALLARME_ZONA ) {
                // Dividing (event_index - START) by 2 gives the zone index, written here as END
                // minus twice the zone count. The code reads zone z at FAT index z, so alarm-block
                // offset 5 reads FAT index 2. This lookup is outside the try, so its failure stops
                // the loop.
                m = this.localPanel.getVocalFAT().getSectionAtIndex((event_index-END_EV_ALLARME_ZONA+(Lares1_0.SEC_MAX_ZONES_LEN * 2)) / 2);
                // Header and byte3 are written before the type message, so they survive a failure
                // in the try below.
                if (this.localPanel.getHeaderIndex()!=-1)
                    messages.setByte0(this.localPanel.getHeaderIndex()+1);
                if (!m.isDefault())
                    messages.setByte3(m.getIndex()+1);
                try {
                    // The type message is chosen by the parity of event_index: even uses slot 0
                    // and odd uses slot 1 of getEventsMessagesIndexes(). Each later two-state
                    // block takes the next pair, 2/3 for masks, 4/5 for tampers, and so on.
                    if (event_index % 2 == 0) {
                        m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[0]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex()+1);

                    } else {
                        m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[1]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex()+1);
                    }
                } catch (Exception e) {
                    // Only this event loses its type message; the loop continues with the next
                    // index.
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_MASK_ZONA) {
                m = this.localPanel.getVocalFAT().getSectionAtIndex((event_index-END_EV_MASK_ZONA+(Lares1_0.SEC_MAX_ZONES_LEN * 2)) / 2);
                if (this.localPanel.getHeaderIndex()!=-1)
                    messages.setByte0(this.localPanel.getHeaderIndex()+1);
                if (!m.isDefault())
                    messages.setByte3(m.getIndex()+1);
                try {
                    if (event_index % 2 == 0) {
                        m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[2]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex()+1);

                    } else {
                        m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[3]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex()+1);
                    }
                } catch (Exception e) {
                   System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_TAMPER_ZONA) {
                m = this.localPanel.getVocalFAT().getSectionAtIndex((event_index-END_EV_TAMPER_ZONA+(Lares1_0.SEC_MAX_ZONES_LEN * 2)) / 2);
                if (this.localPanel.getHeaderIndex()!=-1)
                    messages.setByte0(this.localPanel.getHeaderIndex()+1);
                if (!m.isDefault())
                    messages.setByte3(m.getIndex()+1);
                try {
                    if (event_index % 2 == 0) {
                        m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[4]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex()+1);

                    } else {
                        m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[5]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex()+1);
                    }
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_RT_ALL_ZONA) {
                m = this.localPanel.getVocalFAT().getSectionAtIndex((event_index-END_EV_RT_ALL_ZONA+(Lares1_0.SEC_MAX_ZONES_LEN * 2)) / 2);
                if (this.localPanel.getHeaderIndex()!=-1)
                    messages.setByte0(this.localPanel.getHeaderIndex()+1);
                if (!m.isDefault())
                    messages.setByte3(m.getIndex()+1);
                try {
                    if (event_index % 2 == 0) {
                        m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[6]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex()+1);

                    } else {
                        m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[7]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex()+1);
                    }
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_ESCL_ZONA) {
                m = this.localPanel.getVocalFAT().getSectionAtIndex((event_index-END_EV_ESCL_ZONA+(Lares1_0.SEC_MAX_ZONES_LEN * 2)) / 2);
                if (this.localPanel.getHeaderIndex()!=-1)
                    messages.setByte0(this.localPanel.getHeaderIndex()+1);
                if (!m.isDefault())
                    messages.setByte3(m.getIndex()+1);
                try {
                    if (event_index % 2 == 0) {
                        m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[8]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex()+1);

                    } else {
                        m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[9]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex()+1);
                    }
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_TIMER_GENERICO) {
                // Generic timers have no per-element FAT entry, so byte3 is not written. Only the
                // header and type message slots 10 and 11 are used.
                if (this.localPanel.getHeaderIndex()!=-1)
                    messages.setByte0(this.localPanel.getHeaderIndex()+1);
                try {
                    if (event_index % 2 == 0) {
                        m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[10]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex()+1);

                    } else {
                        m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[11]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex()+1);
                    }
                } catch (Exception e) {
                   System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_ARM_CHANGE) {
                // The code reads partition p at FAT index SEC_MAX_ZONES_LEN + p, after the zones.
                // With 4 zones, arm-change offset 3 gives partition 1 and FAT index 5.
                m = this.localPanel.getVocalFAT().getSectionAtIndex(((event_index-END_EV_ARM_CHANGE+(Lares1_0.SEC_MAX_PARTITIONS_LEN * 2)) / 2)+Lares1_0.SEC_MAX_ZONES_LEN);
                if (this.localPanel.getHeaderIndex()!=-1)
                    messages.setByte0(this.localPanel.getHeaderIndex()+1);
                if (!m.isDefault())
                    messages.setByte3(m.getIndex()+1);
                try {
                    if (event_index % 2 == 0) {
                        m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[12]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex()+1);

                    } else {
                        m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[13]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex()+1);
                    }
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_LOST_PERIF) {
                // Peripheral, panel and system blocks write only the header and a type message,
                // using slot pairs 14 to 37. They have no element entry for byte3.
                if (this.localPanel.getHeaderIndex()!=-1)
                    messages.setByte0(this.localPanel.getHeaderIndex()+1);
                try {
                    if (event_index % 2 == 0) {
                        m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[14]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex()+1);

                    } else {
                        m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[15]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex()+1);
                    }
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_PANEL_TAMPER) {
                if (this.localPanel.getHeaderIndex()!=-1)
                    messages.setByte0(this.localPanel.getHeaderIndex()+1);
                try {
                    if (event_index % 2 == 0) {
                        m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[16]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex()+1);

                    } else {
                        m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[17]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex()+1);
                    }
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_PERIF_TAMPER) {
                if (this.localPanel.getHeaderIndex()!=-1)
                    messages.setByte0(this.localPanel.getHeaderIndex()+1);
                try {
                    if (event_index % 2 == 0) {
                        m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[18]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex()+1);

                    } else {
                        m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[19]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex()+1);
                    }
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_NO_MAINS) {
                if (this.localPanel.getHeaderIndex()!=-1)
                    messages.setByte0(this.localPanel.getHeaderIndex()+1);
                try {
                    if (event_index % 2 == 0) {
                        m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[20]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex()+1);

                    } else {
                        m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[21]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex()+1);
                    }
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_LOW_BATTERY) {
                if (this.localPanel.getHeaderIndex()!=-1)
                    messages.setByte0(this.localPanel.getHeaderIndex()+1);
                try {
                    if (event_index % 2 == 0) {
                        m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[22]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex()+1);

                    } else {
                        m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[23]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex()+1);
                    }
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_NO_ETHERNET) {
                if (this.localPanel.getHeaderIndex()!=-1)
                    messages.setByte0(this.localPanel.getHeaderIndex()+1);
                try {
                    if (event_index % 2 == 0) {
                        m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[24]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex()+1);

                    } else {
                        m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[25]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex()+1);
                    }
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_NO_PSTN) {
                if (this.localPanel.getHeaderIndex()!=-1)
                    messages.setByte0(this.localPanel.getHeaderIndex()+1);
                try {
                    if (event_index % 2 == 0) {
                        m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[26]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex()+1);

                    } else {
                        m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[27]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex()+1);
                    }
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_NO_GSM) {
                if (this.localPanel.getHeaderIndex()!=-1)
                    messages.setByte0(this.localPanel.getHeaderIndex()+1);
                try {
                    if (event_index % 2 == 0) {
                        m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[28]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex()+1);

                    } else {
                        m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[29]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex()+1);
                    }
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_MANUTENZIONE_SYS) {
                if (this.localPanel.getHeaderIndex()!=-1)
                    messages.setByte0(this.localPanel.getHeaderIndex()+1);
                try {
                    if (event_index % 2 == 0) {
                        m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[30]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex()+1);

                    } else {
                        m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[31]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex()+1);
                    }
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_MANUTENZIONE_AREA) {
                // Area maintenance reads its partition entry the same way arm change does, with
                // type slots 32 and 33.
                m = this.localPanel.getVocalFAT().getSectionAtIndex(((event_index-END_EV_MANUTENZIONE_AREA+(Lares1_0.SEC_MAX_PARTITIONS_LEN * 2)) / 2)+Lares1_0.SEC_MAX_ZONES_LEN);
                if (this.localPanel.getHeaderIndex()!=-1)
                    messages.setByte0(this.localPanel.getHeaderIndex()+1);
                if (!m.isDefault())
                    messages.setByte3(m.getIndex()+1);
                try {
                    if (event_index % 2 == 0) {
                        m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[32]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex()+1);

                    } else {
                        m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[33]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex()+1);
                    }
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_TAMPER_USCITA_CONT) {
                if (this.localPanel.getHeaderIndex()!=-1)
                    messages.setByte0(this.localPanel.getHeaderIndex()+1);
                try {
                    if (event_index % 2 == 0) {
                        m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[34]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex()+1);

                    } else {
                        m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[35]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex()+1);
                    }
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_WARN_FUSE) {
                if (this.localPanel.getHeaderIndex()!=-1)
                    messages.setByte0(this.localPanel.getHeaderIndex()+1);
                try {
                    if (event_index % 2 == 0) {
                        m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[36]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex()+1);

                    } else {
                        m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[37]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex()+1);
                    }
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_TIMER_PREALLARME) {

            } else if (event_index < END_EV_TIMER_EXIT) {

            } else if (event_index < END_EV_TIMER_PREAVVISO) {

            } else if (event_index < END_EV_TIMER_CHIME) {

            } else if (event_index < END_EV_TIMER_PATROL) {

            } else if (event_index < END_EV_START_COMM) {

            } else if (event_index < END_EV_TIMER_NEGLIGENZA) {
                // The partition timer blocks from prealarm to communication start match empty
                // branches above and receive nothing. Negligence, alarm, tamper and mask hold one
                // event per partition, so the FAT index is offset + SEC_MAX_ZONES_LEN without
                // halving. byte1 comes from a single slot, 38 to 41.
                m = this.localPanel.getVocalFAT().getSectionAtIndex((event_index-END_EV_TIMER_NEGLIGENZA+Lares1_0.SEC_MAX_PARTITIONS_LEN) + Lares1_0.SEC_MAX_ZONES_LEN);
                if (this.localPanel.getHeaderIndex()!=-1)
                    messages.setByte0(this.localPanel.getHeaderIndex()+1);
                if (!m.isDefault())
                    messages.setByte3(m.getIndex()+1);
                try {
                    m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[38]);
                    if (!m.isDefault())
                        messages.setByte1(m.getIndex()+1);
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_ALLARME_PART) {
                m = this.localPanel.getVocalFAT().getSectionAtIndex((event_index-END_EV_ALLARME_PART+Lares1_0.SEC_MAX_PARTITIONS_LEN) + Lares1_0.SEC_MAX_ZONES_LEN);
                if (this.localPanel.getHeaderIndex()!=-1)
                    messages.setByte0(this.localPanel.getHeaderIndex()+1);
                if (!m.isDefault())
                    messages.setByte3(m.getIndex()+1);
                try {
                    m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[39]);
                    if (!m.isDefault())
                        messages.setByte1(m.getIndex()+1);
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_TAMPER_PART) {
                m = this.localPanel.getVocalFAT().getSectionAtIndex((event_index-END_EV_TAMPER_PART+Lares1_0.SEC_MAX_PARTITIONS_LEN) + Lares1_0.SEC_MAX_ZONES_LEN);
                if (this.localPanel.getHeaderIndex()!=-1)
                    messages.setByte0(this.localPanel.getHeaderIndex()+1);
                if (!m.isDefault())
                    messages.setByte3(m.getIndex()+1);
                try {
                    m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[40]);
                    if (!m.isDefault())
                        messages.setByte1(m.getIndex()+1);
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_MASK_PART) {
                m = this.localPanel.getVocalFAT().getSectionAtIndex((event_index-END_EV_MASK_PART+Lares1_0.SEC_MAX_PARTITIONS_LEN) + Lares1_0.SEC_MAX_ZONES_LEN);
                if (this.localPanel.getHeaderIndex()!=-1)
                    messages.setByte0(this.localPanel.getHeaderIndex()+1);
                if (!m.isDefault())
                    messages.setByte3(m.getIndex()+1);
                try {
                    m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[41]);
                    if (!m.isDefault())
                        messages.setByte1(m.getIndex()+1);
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_KEYPAD_0) {
                // Keypad and later blocks use slots 42 to 60, each written inside one try. The
                // header is set after the FAT lookup, so if that lookup fails the header byte is
                // skipped too.
                try {
                    m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[42]);
                    if (this.localPanel.getHeaderIndex()!=-1)
                        messages.setByte0(this.localPanel.getHeaderIndex()+1);
                    if (!m.isDefault())
                        messages.setByte1(m.getIndex()+1);
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_KEYPAD_1) {
                try {
                    m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[43]);
                    if (this.localPanel.getHeaderIndex()!=-1)
                        messages.setByte0(this.localPanel.getHeaderIndex()+1);
                    if (!m.isDefault())
                        messages.setByte1(m.getIndex()+1);
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_KEYPAD_2) {
                try {
                    m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[44]);
                    if (this.localPanel.getHeaderIndex()!=-1)
                        messages.setByte0(this.localPanel.getHeaderIndex()+1);
                    if (!m.isDefault())
                        messages.setByte1(m.getIndex()+1);
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_KEYPAD_3) {
                try {
                    m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[45]);
                    if (this.localPanel.getHeaderIndex()!=-1)
                        messages.setByte0(this.localPanel.getHeaderIndex()+1);
                    if (!m.isDefault())
                        messages.setByte1(m.getIndex()+1);
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_KEYPAD_4) {
                try {
                    m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[46]);
                    if (this.localPanel.getHeaderIndex()!=-1)
                        messages.setByte0(this.localPanel.getHeaderIndex()+1);
                    if (!m.isDefault())
                        messages.setByte1(m.getIndex()+1);
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_KEYPAD_5) {
                try {
                    m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[47]);
                    if (this.localPanel.getHeaderIndex()!=-1)
                        messages.setByte0(this.localPanel.getHeaderIndex()+1);
                    if (!m.isDefault())
                        messages.setByte1(m.getIndex()+1);
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_KEYPAD_6) {
                try {
                    m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[48]);
                    if (this.localPanel.getHeaderIndex()!=-1)
                        messages.setByte0(this.localPanel.getHeaderIndex()+1);
                    if (!m.isDefault())
                        messages.setByte1(m.getIndex()+1);
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_KEYPAD_7) {
                try {
                    m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[49]);
                    if (this.localPanel.getHeaderIndex()!=-1)
                        messages.setByte0(this.localPanel.getHeaderIndex()+1);
                    if (!m.isDefault())
                        messages.setByte1(m.getIndex()+1);
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_KEYPAD_8) {
                try {
                    m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[50]);
                    if (this.localPanel.getHeaderIndex()!=-1)
                        messages.setByte0(this.localPanel.getHeaderIndex()+1);
                    if (!m.isDefault())
                        messages.setByte1(m.getIndex()+1);
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_KEYPAD_9) {
                try {
                    m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[51]);
                    if (this.localPanel.getHeaderIndex()!=-1)
                        messages.setByte0(this.localPanel.getHeaderIndex()+1);
                    if (!m.isDefault())
                        messages.setByte1(m.getIndex()+1);
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_BAD_BATTERY) {
                try {
                    m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[52]);
                    if (this.localPanel.getHeaderIndex()!=-1)
                        messages.setByte0(this.localPanel.getHeaderIndex()+1);
                    if (!m.isDefault())
                        messages.setByte1(m.getIndex()+1);
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_PERIODIC_CHECK) {
                try {
                    m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[53]);
                    if (this.localPanel.getHeaderIndex()!=-1)
                        messages.setByte0(this.localPanel.getHeaderIndex()+1);
                    if (!m.isDefault())
                        messages.setByte1(m.getIndex()+1);
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_BAD_COMM) {
                try {
                    m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[54]);
                    if (this.localPanel.getHeaderIndex()!=-1)
                        messages.setByte0(this.localPanel.getHeaderIndex()+1);
                    if (!m.isDefault())
                        messages.setByte1(m.getIndex()+1);
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_SHUTDOWN) {
                try {
                    m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[55]);
                    if (this.localPanel.getHeaderIndex()!=-1)
                        messages.setByte0(this.localPanel.getHeaderIndex()+1);
                    if (!m.isDefault())
                        messages.setByte1(m.getIndex()+1);
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_SYSTEM_RESET) {
                try {
                    m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[56]);
                    if (this.localPanel.getHeaderIndex()!=-1)
                        messages.setByte0(this.localPanel.getHeaderIndex()+1);
                    if (!m.isDefault())
                        messages.setByte1(m.getIndex()+1);
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_TIMER_PROG_ORARIO) {
                try {
                    m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[57]);
                    if (this.localPanel.getHeaderIndex()!=-1)
                        messages.setByte0(this.localPanel.getHeaderIndex()+1);
                    if (!m.isDefault())
                        messages.setByte1(m.getIndex()+1);
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_RICONOSCIUTO_CODICE) {
                try {
                    m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[58]);
                    if (this.localPanel.getHeaderIndex()!=-1)
                        messages.setByte0(this.localPanel.getHeaderIndex()+1);
                    if (!m.isDefault())
                        messages.setByte1(m.getIndex()+1);
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_RICONOSCIUTO_CHIAMANTE) {
                try {
                    m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[59]);
                    if (this.localPanel.getHeaderIndex()!=-1)
                        messages.setByte0(this.localPanel.getHeaderIndex()+1);
                    if (!m.isDefault())
                        messages.setByte1(m.getIndex()+1);
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_BAD_CODE) {
                try {
                    m = this.localPanel.getVocalFAT().getSectionAtIndex(this.localPanel.getEventsMessagesIndexes()[60]);
                    if (this.localPanel.getHeaderIndex()!=-1)
                        messages.setByte0(this.localPanel.getHeaderIndex()+1);
                    if (!m.isDefault())
                        messages.setByte1(m.getIndex()+1);
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            }
        }
    }

    /**
     * Stores on each event section the element it concerns, under PROP_ASSOCIATED_SECTION: a zone,
     * a peripheral, a keypad peripheral, a phonebook entry, a scheduler timer, a code or a key.
     * Blocks with nothing to link are not touched, so a link stored by an earlier call stays.
     * getFilteredSections and getAdvancedDescription read these links, so they reflect the
     * sections as they were when this method last ran.
     */
    public void associateSectionsToEvents() {
        for (int event_index = 0 ; event_index < localPanel.SEC_EVENTS_LEN ; event_index++) {
            if (event_index < END_EV_ALLARME_ZONA ) {
                // Two events per zone: (event_index - END + 2*zones)/2 equals the zero-based zone
                // index, so offset 7 links zone 3.
                this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty(PROP_ASSOCIATED_SECTION, this.localPanel.getZones().getSectionAtIndex((event_index-END_EV_ALLARME_ZONA+(Lares1_0.SEC_MAX_ZONES_LEN * 2)) / 2));
            } else if (event_index < END_EV_MASK_ZONA)
                this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty(PROP_ASSOCIATED_SECTION, this.localPanel.getZones().getSectionAtIndex((event_index-END_EV_MASK_ZONA+(Lares1_0.SEC_MAX_ZONES_LEN * 2)) / 2));
            else if (event_index < END_EV_TAMPER_ZONA)
                this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty(PROP_ASSOCIATED_SECTION, this.localPanel.getZones().getSectionAtIndex((event_index-END_EV_TAMPER_ZONA+(Lares1_0.SEC_MAX_ZONES_LEN * 2)) / 2));
            else if (event_index < END_EV_RT_ALL_ZONA)
                this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty(PROP_ASSOCIATED_SECTION, this.localPanel.getZones().getSectionAtIndex((event_index-END_EV_RT_ALL_ZONA+(Lares1_0.SEC_MAX_ZONES_LEN * 2)) / 2));
            else if (event_index < END_EV_ESCL_ZONA)
                this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty(PROP_ASSOCIATED_SECTION, this.localPanel.getZones().getSectionAtIndex((event_index-END_EV_ESCL_ZONA+(Lares1_0.SEC_MAX_ZONES_LEN * 2)) / 2));
            else if (event_index < END_EV_TIMER_GENERICO) {
            } else if (event_index < END_EV_ARM_CHANGE) {
            } else if (event_index < END_EV_LOST_PERIF) {
                // Lost and tamper peripheral blocks span 208 events, two per peripheral map index.
                // Failures here are swallowed, and that event simply has no link.
                try {
                    this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty(PROP_ASSOCIATED_SECTION, this.localPanel.getPeripheralMap().getSectionAtIndex((event_index - END_EV_LOST_PERIF + 208) / 2));
                } catch (Exception e) {}
            }
            else if (event_index < END_EV_PANEL_TAMPER) {
            } else if (event_index < END_EV_PERIF_TAMPER) {
                try {
                    this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty(PROP_ASSOCIATED_SECTION, this.localPanel.getPeripheralMap().getSectionAtIndex((event_index - END_EV_PERIF_TAMPER + 208) / 2));
                } catch (Exception e) {}
            } else if (event_index < END_EV_NO_MAINS) {
            } else if (event_index < END_EV_LOW_BATTERY) {
            } else if (event_index < END_EV_NO_ETHERNET) {
            } else if (event_index < END_EV_NO_PSTN) {
            } else if (event_index < END_EV_NO_GSM) {
            } else if (event_index < END_EV_MANUTENZIONE_SYS) {
            } else if (event_index < END_EV_MANUTENZIONE_AREA) {
            } else if (event_index < END_EV_TAMPER_USCITA_CONT) {
            } else if (event_index < END_EV_WARN_FUSE) {
            } else if (event_index < END_EV_TIMER_PREALLARME) {
            } else if (event_index < END_EV_TIMER_EXIT) {
            } else if (event_index < END_EV_TIMER_PREAVVISO) {
            } else if (event_index < END_EV_TIMER_CHIME) {
            } else if (event_index < END_EV_TIMER_PATROL) {
            }else if (event_index < END_EV_START_COMM) {
            } else if (event_index < END_EV_TIMER_NEGLIGENZA) {
            } else if (event_index < END_EV_ALLARME_PART) {
            } else if (event_index < END_EV_TAMPER_PART) {
            } else if (event_index < END_EV_MASK_PART) {
            } else if (event_index < END_EV_KEYPAD_0) {
                // The last event of each keypad block is given no link. getAdvancedDescription
                // then shows the virtual keypad label, because reading a null link throws into its
                // catch.
                if (event_index!=(END_EV_KEYPAD_0-1)) {
                    // periIndex = offset + 23 - (20 + SEC_VIRTUAL_KEYPADS_LEN). With one virtual
                    // keypad this is offset + 2, so offset 0 links peripheral map index 2, the
                    // first entry after indexes 0 and 1.
                    int periIndex = event_index-END_EV_KEYPAD_0+20+2+1;
                    this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty(PROP_ASSOCIATED_SECTION, this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
                }
            } else if (event_index < END_EV_KEYPAD_1) {
                if (event_index!=(END_EV_KEYPAD_1-1)) {
                    int periIndex = event_index-END_EV_KEYPAD_1+20+2+1;
                    this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty(PROP_ASSOCIATED_SECTION, this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
                }
            } else if (event_index < END_EV_KEYPAD_2) {
                if (event_index!=(END_EV_KEYPAD_2-1)) {
                    int periIndex = event_index-END_EV_KEYPAD_2+20+2+1;
                    this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty(PROP_ASSOCIATED_SECTION, this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
                }
            } else if (event_index < END_EV_KEYPAD_3) {
                if (event_index!=(END_EV_KEYPAD_3-1)) {
                    int periIndex = event_index-END_EV_KEYPAD_3+20+2+1;
                    this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty(PROP_ASSOCIATED_SECTION, this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
                }
            } else if (event_index < END_EV_KEYPAD_4) {
                if (event_index!=(END_EV_KEYPAD_4-1)) {
                    int periIndex = event_index-END_EV_KEYPAD_4+20+2+1;
                    this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty(PROP_ASSOCIATED_SECTION, this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
                }
            } else if (event_index < END_EV_KEYPAD_5) {
                if (event_index!=(END_EV_KEYPAD_5-1)) {
                    int periIndex = event_index-END_EV_KEYPAD_5+20+2+1;
                    this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty(PROP_ASSOCIATED_SECTION, this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
                }
            } else if (event_index < END_EV_KEYPAD_6) {
                if (event_index!=(END_EV_KEYPAD_6-1)) {
                    int periIndex = event_index-END_EV_KEYPAD_6+20+2+1;
                    this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty(PROP_ASSOCIATED_SECTION, this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
                }
            } else if (event_index < END_EV_KEYPAD_7) {
                if (event_index!=(END_EV_KEYPAD_7-1)) {
                    int periIndex = event_index-END_EV_KEYPAD_7+20+2+1;
                    this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty(PROP_ASSOCIATED_SECTION, this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
                }
            } else if (event_index < END_EV_KEYPAD_8) {
                if (event_index!=(END_EV_KEYPAD_8-1)) {
                    int periIndex = event_index-END_EV_KEYPAD_8+20+2+1;
                    this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty(PROP_ASSOCIATED_SECTION, this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
                }
            } else if (event_index < END_EV_KEYPAD_9) {
                if (event_index!=(END_EV_KEYPAD_9-1)) {
                    int periIndex = event_index-END_EV_KEYPAD_9+20+2+1;
                    this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty(PROP_ASSOCIATED_SECTION, this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
                }
            } else if (event_index < END_EV_BAD_BATTERY) {
            } else if (event_index < END_EV_PERIODIC_CHECK) {
            } else if (event_index < END_EV_BAD_COMM) {
                // One event per phonebook entry; the expression reduces to the offset within the
                // block.
                this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty(PROP_ASSOCIATED_SECTION, this.localPanel.getPhonebook().getSectionAtIndex(event_index-END_EV_BAD_COMM+Lares1_0.SEC_MAX_RUBRICA_LEN));
            } else if (event_index < END_EV_SHUTDOWN) {
            } else if (event_index < END_EV_SYSTEM_RESET) {
            } else if (event_index < END_EV_TIMER_PROG_ORARIO) {
                // Same offset pattern for scheduler timers, using localPanel's timer count.
                this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty(PROP_ASSOCIATED_SECTION, this.localPanel.getSchedulerTimers().getSectionAtIndex(event_index-END_EV_TIMER_PROG_ORARIO+this.localPanel.SEC_SCHEDULER_TIMERS_LEN));
            } else if (event_index < END_EV_RICONOSCIUTO_CODICE) {
                // Offsets below SEC_MAX_CODES_LEN link codes, and the rest link keys. With 10
                // codes, offset 12 links key index 2.
                int codeKeyIndex = event_index-END_EV_RICONOSCIUTO_CODICE+Lares1_0.SEC_MAX_CODES_LEN+Lares1_0.SEC_MAX_KEYS_LEN;
                if (codeKeyIndex < Lares1_0.SEC_MAX_CODES_LEN)
                    this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty(PROP_ASSOCIATED_SECTION, this.localPanel.getCodes().getSectionAtIndex(codeKeyIndex));
                else
                    this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty(PROP_ASSOCIATED_SECTION, this.localPanel.getKeys().getSectionAtIndex(codeKeyIndex-Lares1_0.SEC_MAX_CODES_LEN));
            } else if (event_index < END_EV_RICONOSCIUTO_CHIAMANTE) {
                // Caller-identified events link the phonebook entry at their offset.
                this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty(PROP_ASSOCIATED_SECTION, this.localPanel.getPhonebook().getSectionAtIndex(event_index-END_EV_RICONOSCIUTO_CHIAMANTE+Lares1_0.SEC_MAX_RUBRICA_LEN));
            } else if (event_index < END_EV_BAD_CODE) {
            }
        }
    }

    /**
     * True for the partition timer blocks from prealarm through communication start.
     * associateVocalMessages leaves this same span without vocal messages.
     */
    public boolean isOnlyOutput(int index) {
        if (index>=this.START_EV_TIMER_PREALLARME && index<this.END_EV_START_COMM)
            return true;
        else
            return false;
    }

    /**
     * Builds a longer label: the getEventDescription text plus, in brackets, the description of
     * the element the event belongs to, read from zones, partitions, the peripheral map, the
     * phonebook, codes or keys. An index beyond the layout returns the index as text. Lookup
     * failures outside the keypad blocks are not caught and reach the caller.
     */
    public String getAdvancedDescription(int event_index) {
        // Zone blocks hold two events per zone, so offset/2 is the zone index, as in
        // getEventDescription.
        if (event_index < END_EV_ALLARME_ZONA ) {
            return this.getEventDescription(event_index)+" ["+this.localPanel.getZones().getSectionAtIndex((event_index-END_EV_ALLARME_ZONA+(Lares1_0.SEC_MAX_ZONES_LEN * 2)) / 2).getSubSection(Lares1_0.SUB_ZONES_DESCRIZIONE).toString()+"]";
        } else if (event_index < END_EV_MASK_ZONA)
            return this.getEventDescription(event_index)+" ["+this.localPanel.getZones().getSectionAtIndex((event_index-END_EV_MASK_ZONA+(Lares1_0.SEC_MAX_ZONES_LEN * 2)) / 2).getSubSection(Lares1_0.SUB_ZONES_DESCRIZIONE).toString()+"]";
        else if (event_index < END_EV_TAMPER_ZONA)
            return this.getEventDescription(event_index)+" ["+this.localPanel.getZones().getSectionAtIndex((event_index-END_EV_TAMPER_ZONA+(Lares1_0.SEC_MAX_ZONES_LEN * 2)) / 2).getSubSection(Lares1_0.SUB_ZONES_DESCRIZIONE).toString()+"]";
        else if (event_index < END_EV_RT_ALL_ZONA)
            return this.getEventDescription(event_index)+" ["+this.localPanel.getZones().getSectionAtIndex((event_index-END_EV_RT_ALL_ZONA+(Lares1_0.SEC_MAX_ZONES_LEN * 2)) / 2).getSubSection(Lares1_0.SUB_ZONES_DESCRIZIONE).toString()+"]";
        else if (event_index < END_EV_ESCL_ZONA)
            return this.getEventDescription(event_index)+" ["+this.localPanel.getZones().getSectionAtIndex((event_index-END_EV_ESCL_ZONA+(Lares1_0.SEC_MAX_ZONES_LEN * 2)) / 2).getSubSection(Lares1_0.SUB_ZONES_DESCRIZIONE).toString()+"]";
        else if (event_index < END_EV_TIMER_GENERICO) {
            // Generic timers get no bracketed name.
            return this.getEventDescription(event_index);
        } else if (event_index < END_EV_ARM_CHANGE) {
            // Two-state partition blocks use offset/2, as the zone blocks do.
            return this.getEventDescription(event_index)+" ["+this.localPanel.getPartitions().getSectionAtIndex((event_index-END_EV_ARM_CHANGE+(Lares1_0.SEC_MAX_PARTITIONS_LEN * 2)) / 2).getSubSection(Lares1_0.SUB_PARTITIONS_DESCRIPTION).toString()+"]";
        } else if (event_index < END_EV_LOST_PERIF) {
            // The peripheral map index is offset/2 within the 208-entry block.
            return this.getEventDescription(event_index)+" ["+this.localPanel.getPeripheralMap().getSectionAtIndex((event_index - END_EV_LOST_PERIF + 208) / 2).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]";
        } else if (event_index < END_EV_PANEL_TAMPER) {
            return this.getEventDescription(event_index);
        } else if (event_index < END_EV_PERIF_TAMPER) {
            return this.getEventDescription(event_index)+" ["+this.localPanel.getPeripheralMap().getSectionAtIndex((event_index - END_EV_PERIF_TAMPER + 208) / 2).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]";
        } else if (event_index < END_EV_NO_MAINS) {
            return this.getEventDescription(event_index);
        } else if (event_index < END_EV_LOW_BATTERY) {
            return this.getEventDescription(event_index);
        } else if (event_index < END_EV_NO_ETHERNET) {
            return this.getEventDescription(event_index);
        } else if (event_index < END_EV_NO_PSTN) {
            return this.getEventDescription(event_index);
        } else if (event_index < END_EV_NO_GSM) {
            return this.getEventDescription(event_index);
        } else if (event_index < END_EV_MANUTENZIONE_SYS) {
            return this.getEventDescription(event_index);
        } else if (event_index < END_EV_MANUTENZIONE_AREA) {
            return this.getEventDescription(event_index)+" ["+this.localPanel.getPartitions().getSectionAtIndex((event_index-END_EV_MANUTENZIONE_AREA+(Lares1_0.SEC_MAX_PARTITIONS_LEN * 2)) / 2).getSubSection(Lares1_0.SUB_PARTITIONS_DESCRIPTION).toString()+"]";
        } else if (event_index < END_EV_TAMPER_USCITA_CONT) {
            return this.getEventDescription(event_index);
        } else if (event_index < END_EV_WARN_FUSE) {
            return this.getEventDescription(event_index);
        } else if (event_index < END_EV_TIMER_PREALLARME) {
            // The six partition timer blocks also use offset/2 for the partition index.
            return this.getEventDescription(event_index)+" ["+this.localPanel.getPartitions().getSectionAtIndex((event_index-END_EV_TIMER_PREALLARME+(Lares1_0.SEC_MAX_PARTITIONS_LEN * 2)) / 2).getSubSection(Lares1_0.SUB_PARTITIONS_DESCRIPTION).toString()+"]";
        } else if (event_index < END_EV_TIMER_EXIT) {
            return this.getEventDescription(event_index)+" ["+this.localPanel.getPartitions().getSectionAtIndex((event_index-END_EV_TIMER_EXIT+(Lares1_0.SEC_MAX_PARTITIONS_LEN * 2)) / 2).getSubSection(Lares1_0.SUB_PARTITIONS_DESCRIPTION).toString()+"]";
        } else if (event_index < END_EV_TIMER_PREAVVISO) {
            return this.getEventDescription(event_index)+" ["+this.localPanel.getPartitions().getSectionAtIndex((event_index-END_EV_TIMER_PREAVVISO+(Lares1_0.SEC_MAX_PARTITIONS_LEN * 2)) / 2).getSubSection(Lares1_0.SUB_PARTITIONS_DESCRIPTION).toString()+"]";
        } else if (event_index < END_EV_TIMER_CHIME) {
            return this.getEventDescription(event_index)+" ["+this.localPanel.getPartitions().getSectionAtIndex((event_index-END_EV_TIMER_CHIME+(Lares1_0.SEC_MAX_PARTITIONS_LEN * 2)) / 2).getSubSection(Lares1_0.SUB_PARTITIONS_DESCRIPTION).toString()+"]";
        } else if (event_index < END_EV_TIMER_PATROL) {
            return this.getEventDescription(event_index)+" ["+this.localPanel.getPartitions().getSectionAtIndex((event_index-END_EV_TIMER_PATROL+(Lares1_0.SEC_MAX_PARTITIONS_LEN * 2)) / 2).getSubSection(Lares1_0.SUB_PARTITIONS_DESCRIPTION).toString()+"]";
        } else if (event_index < END_EV_START_COMM) {
            return this.getEventDescription(event_index)+" ["+this.localPanel.getPartitions().getSectionAtIndex((event_index-END_EV_START_COMM+(Lares1_0.SEC_MAX_PARTITIONS_LEN * 2)) / 2).getSubSection(Lares1_0.SUB_PARTITIONS_DESCRIPTION).toString()+"]";
        } else if (event_index < END_EV_TIMER_NEGLIGENZA) {
            // One event per partition, so the offset itself is the partition index.
            return this.getEventDescription(event_index)+" ["+this.localPanel.getPartitions().getSectionAtIndex(event_index-END_EV_TIMER_NEGLIGENZA+Lares1_0.SEC_MAX_PARTITIONS_LEN).getSubSection(Lares1_0.SUB_PARTITIONS_DESCRIPTION).toString()+"]";
        } else if (event_index < END_EV_ALLARME_PART) {
            return this.getEventDescription(event_index)+" ["+this.localPanel.getPartitions().getSectionAtIndex(event_index-END_EV_ALLARME_PART+Lares1_0.SEC_MAX_PARTITIONS_LEN).getSubSection(Lares1_0.SUB_PARTITIONS_DESCRIPTION).toString()+"]";
        } else if (event_index < END_EV_TAMPER_PART) {
            return this.getEventDescription(event_index)+" ["+this.localPanel.getPartitions().getSectionAtIndex(event_index-END_EV_TAMPER_PART+Lares1_0.SEC_MAX_PARTITIONS_LEN).getSubSection(Lares1_0.SUB_PARTITIONS_DESCRIPTION).toString()+"]";
        } else if (event_index < END_EV_MASK_PART) {
            return this.getEventDescription(event_index)+" ["+this.localPanel.getPartitions().getSectionAtIndex(event_index-END_EV_MASK_PART+Lares1_0.SEC_MAX_PARTITIONS_LEN).getSubSection(Lares1_0.SUB_PARTITIONS_DESCRIPTION).toString()+"]";
        } else {
            // Keypad labels come from the stored link rather than from a computed index. If the
            // link is null, as for the last event of each keypad block, the NullPointerException
            // lands in the catch and the virtual keypad text is shown. Past the keypad blocks,
            // when nothing throws, the try ends without returning and the chain below continues.
            try {
                GeneralSection s = (GeneralSection)this.localPanel.getEvents().getSectionAtIndex(event_index).getProperty(Events1_0.PROP_ASSOCIATED_SECTION);
                if (event_index < END_EV_KEYPAD_0)
                    return this.getEventDescription(event_index)+" ["+s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]";
                else if (event_index < END_EV_KEYPAD_1)
                    return this.getEventDescription(event_index)+" ["+s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]";
                else if (event_index < END_EV_KEYPAD_2)
                    return this.getEventDescription(event_index)+" ["+s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]";
                else if (event_index < END_EV_KEYPAD_3)
                    return this.getEventDescription(event_index)+" ["+s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]";
                else if (event_index < END_EV_KEYPAD_4)
                    return this.getEventDescription(event_index)+" ["+s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]";
                else if (event_index < END_EV_KEYPAD_5)
                    return this.getEventDescription(event_index)+" ["+s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]";
                else if (event_index < END_EV_KEYPAD_6)
                    return this.getEventDescription(event_index)+" ["+s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]";
                else if (event_index < END_EV_KEYPAD_7)
                    return this.getEventDescription(event_index)+" ["+s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]";
                else if (event_index < END_EV_KEYPAD_8)
                    return this.getEventDescription(event_index)+" ["+s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]";
                else if (event_index < END_EV_KEYPAD_9)
                    return this.getEventDescription(event_index)+" ["+s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]";
            } catch (Exception e) {
                return this.getEventDescription(event_index)+" ["+NbBundle.getMessage (Events.class,"TASTIERAVIRTUALE")+"]";
            }
            if (event_index < END_EV_BAD_BATTERY) {
                return this.getEventDescription(event_index);
            } else if (event_index < END_EV_PERIODIC_CHECK) {
                return this.getEventDescription(event_index);
            } else if (event_index < END_EV_BAD_COMM) {
                // Failed communication appends the phonebook name at the block offset.
                return this.getEventDescription(event_index)+" ["+this.localPanel.getPhonebook().getSectionAtIndex(event_index-END_EV_BAD_COMM+Lares1_0.SEC_MAX_RUBRICA_LEN).getSubSection(Lares1_0.SUB_RUBRICA_NOME).toString()+"]";
            } else if (event_index < END_EV_SHUTDOWN) {
                return this.getEventDescription(event_index);
            } else if (event_index < END_EV_SYSTEM_RESET) {
                return this.getEventDescription(event_index);
            } else if (event_index < END_EV_TIMER_PROG_ORARIO) {
                return this.getEventDescription(event_index);
            } else if (event_index < END_EV_RICONOSCIUTO_CODICE) {
                // The code and key block is split the same way as in associateSectionsToEvents:
                // offsets below SEC_MAX_CODES_LEN name codes, and the rest name keys.
                int codeKeyIndex = event_index-END_EV_RICONOSCIUTO_CODICE+Lares1_0.SEC_MAX_CODES_LEN+Lares1_0.SEC_MAX_KEYS_LEN;
                if (codeKeyIndex < Lares1_0.SEC_MAX_CODES_LEN)
                    return this.getEventDescription(event_index)+" ["+this.localPanel.getCodes().getSectionAtIndex(codeKeyIndex).getSubSection(Lares1_0.SUB_CODES_DESCRIPTION).toString()+"]";
                else
                    return this.getEventDescription(event_index)+" ["+this.localPanel.getKeys().getSectionAtIndex(codeKeyIndex-Lares1_0.SEC_MAX_CODES_LEN).getSubSection(Lares1_0.SUB_CODES_DESCRIPTION).toString()+"]";
            } else if (event_index < END_EV_RICONOSCIUTO_CHIAMANTE) {
                return this.getEventDescription(event_index)+" ["+this.localPanel.getPhonebook().getSectionAtIndex(event_index-END_EV_RICONOSCIUTO_CHIAMANTE+Lares1_0.SEC_MAX_RUBRICA_LEN).getSubSection(Lares1_0.SUB_RUBRICA_NOME).toString()+"]";
            } else if (event_index < END_EV_BAD_CODE) {
                return this.getEventDescription(event_index);
            }
        }
        // Reached for indexes at or past END_EV_BAD_CODE.
        return String.valueOf(event_index);
    }

    // indice 1-based della periferica all'interno del proprio tipo
    public int getPeripheralLocalIndex(int index) {
        // Peripheral indexes form groups 0-1, 2-21, 22-61, 62-63, 64-83 and 84-103. Subtracting
        // the sizes of the earlier groups gives the position within a group. Index 25 is in the
        // third group: 25 + 1 - 2 - 20 = 4. Indexes of 104 and above return -1, and negative ones
        // take the first branch.
        if (index < 2)
            return index+1;
        else if (index < 22)
            return index+1-2;
        else if (index < 62)
            return index+1-2-20;
        else if (index < 64)
            return index+1-2-20-40;
        else if (index < 84)
            return index+1-2-20-40-2;
        else if (index < 104)
            return index+1-2-20-40-2-20;
        return -1;
    }

    /**
     * Uses the same grouping as getPeripheralLocalIndex and joins a group name to the one-based
     * position, so index 63 yields the fourth group's name and 2. Indexes of 104 and above return
     * an empty string.
     */
    public String getPeripheralDefaultNameByIndex(int index) {
        if (index < 2)
            return "gemino "+String.valueOf(index+1);
        else if (index < 22)
            return "ergo "+String.valueOf(index-2+1);
        else if (index < 62)
            return "auxi "+String.valueOf(index-2-20+1);
        else if (index < 64)
            return "pontis "+String.valueOf(index-2-20-40+1);
        else if (index < 84)
            return "imago "+String.valueOf(index-2-20-40-2+1);
        else if (index < 104)
            return "volo"+String.valueOf(index-2-20-40-2-20+1);
        return "";
    }

    /**
     * Returns only the group name, which getEventDescription combines with getPeripheralLocalIndex
     * for peripheral events. Indexes of 104 and above return an empty string.
     */
    public String getPeripheralNameByIndex(int index) {
        if (index < 2)
            return "gemino";
        else if (index < 22)
            return "ergo";
        else if (index < 62)
            return "auxi";
        else if (index < 64)
            return "pontis";
        else if (index < 84)
            return "imago";
        else if (index < 104)
            return "radius";
        return "";
    }

    /**
     * Returns the bundle text for an event index, passing the one-based number of its element as
     * the message argument. Two-state blocks use the plain key for an even offset and the _R key
     * for an odd one. The parity test uses event_index - END, which is negative or zero, and
     * Java's remainder keeps the sign. The result is therefore 0 or -1, and since these blocks
     * have even widths, == 0 still separates even offsets from odd ones.
     */
    public String getEventDescription(int event_index) {
        // debug is empty and is prefixed to each bundle text, so the returned string is the bundle
        // text alone.
        String debug = "";
        if (event_index < END_EV_ALLARME_ZONA) {
            // Example for alarm-block offset 5: 5 - 2*zones is odd, so the _R key is used, with
            // number 5/2 + 1 = 3.
            if ((event_index-END_EV_ALLARME_ZONA) % 2 == 0)
                return debug+NbBundle.getMessage (Events.class,"END_EV_ALLARME_ZONA",String.valueOf(((event_index-END_EV_ALLARME_ZONA+(Lares1_0.SEC_MAX_ZONES_LEN * 2)) / 2)+1));
            else
                return debug+NbBundle.getMessage (Events.class,"END_EV_ALLARME_ZONA_R",String.valueOf(((event_index-END_EV_ALLARME_ZONA+(Lares1_0.SEC_MAX_ZONES_LEN * 2)) / 2)+1));
        } else if (event_index < END_EV_MASK_ZONA) {
            // The mask, tamper, real-time and bypass messages receive Integer 10 as a second
            // argument. Whether it shows depends on the bundle text.
            if ((event_index-END_EV_MASK_ZONA) % 2 == 0)
                return debug+NbBundle.getMessage (Events.class,"END_EV_MASK_ZONA",Integer.toString(((event_index-END_EV_MASK_ZONA+(Lares1_0.SEC_MAX_ZONES_LEN * 2)) / 2)+1),Integer.valueOf(10));
            else
                return debug+NbBundle.getMessage (Events.class,"END_EV_MASK_ZONA_R",String.valueOf(((event_index-END_EV_MASK_ZONA+(Lares1_0.SEC_MAX_ZONES_LEN * 2)) / 2)+1));
        } else if (event_index < END_EV_TAMPER_ZONA) {
            if ((event_index-END_EV_TAMPER_ZONA) % 2 == 0)
                return debug+NbBundle.getMessage (Events.class,"END_EV_TAMPER_ZONA",Integer.toString(((event_index-END_EV_TAMPER_ZONA+(Lares1_0.SEC_MAX_ZONES_LEN * 2)) / 2)+1),Integer.valueOf(10));
            else
                return debug+NbBundle.getMessage (Events.class,"END_EV_TAMPER_ZONA_R",String.valueOf(((event_index-END_EV_TAMPER_ZONA+(Lares1_0.SEC_MAX_ZONES_LEN * 2)) / 2)+1));
        } else if (event_index < END_EV_RT_ALL_ZONA) {
            if ((event_index-END_EV_RT_ALL_ZONA) % 2 == 0)
                return debug+NbBundle.getMessage (Events.class,"END_EV_RT_ALL_ZONA",Integer.toString(((event_index-END_EV_RT_ALL_ZONA+(Lares1_0.SEC_MAX_ZONES_LEN * 2)) / 2)+1),Integer.valueOf(10));
            else
                return debug+NbBundle.getMessage (Events.class,"END_EV_RT_ALL_ZONA_R",String.valueOf(((event_index-END_EV_RT_ALL_ZONA+(Lares1_0.SEC_MAX_ZONES_LEN * 2)) / 2)+1));
        } else if (event_index < END_EV_ESCL_ZONA) {
            if ((event_index-END_EV_ESCL_ZONA) % 2 == 0)
                return debug+NbBundle.getMessage (Events.class,"END_EV_ESCL_ZONA",Integer.toString(((event_index-END_EV_ESCL_ZONA+(Lares1_0.SEC_MAX_ZONES_LEN * 2)) / 2)+1),Integer.valueOf(10));
            else
                return debug+NbBundle.getMessage (Events.class,"END_EV_ESCL_ZONA_R",String.valueOf(((event_index-END_EV_ESCL_ZONA+(Lares1_0.SEC_MAX_ZONES_LEN * 2)) / 2)+1));
        } else if (event_index < END_EV_TIMER_GENERICO) {
            if ((event_index-END_EV_TIMER_GENERICO) % 2 == 0)
                return debug+NbBundle.getMessage (Events.class,"END_EV_TIMER_GENERICO",String.valueOf(((event_index-END_EV_TIMER_GENERICO+(Lares1_0.SEC_MAX_TIMERS_LEN * 2)) / 2)+1));
            else
                return debug+NbBundle.getMessage (Events.class,"END_EV_TIMER_GENERICO_R",String.valueOf(((event_index-END_EV_TIMER_GENERICO+(Lares1_0.SEC_MAX_TIMERS_LEN * 2)) / 2)+1));
        } else if (event_index < END_EV_ARM_CHANGE) {
            if ((event_index-END_EV_ARM_CHANGE) % 2 == 0)
                return debug+NbBundle.getMessage (Events.class,"END_EV_ARM_CHANGE",String.valueOf(((event_index-END_EV_ARM_CHANGE+(Lares1_0.SEC_MAX_PARTITIONS_LEN * 2)) / 2)+1));
            else
                return debug+NbBundle.getMessage (Events.class,"END_EV_ARM_CHANGE_R",String.valueOf(((event_index-END_EV_ARM_CHANGE+(Lares1_0.SEC_MAX_PARTITIONS_LEN * 2)) / 2)+1));
        } else if (event_index < END_EV_LOST_PERIF) {
            // Peripheral events print a group name and a local number. Lost-block offset 50 gives
            // map index 25, the third group's name and number 4.
            int periIndex = (event_index-END_EV_LOST_PERIF+208) / 2;
            String periName = this.getPeripheralNameByIndex(periIndex);
            if ((event_index-END_EV_LOST_PERIF) % 2 == 0)
                return debug+NbBundle.getMessage (Events.class,"END_EV_LOST_PERIF",periName+" "+String.valueOf(this.getPeripheralLocalIndex(periIndex)));
            else
                return debug+NbBundle.getMessage (Events.class,"END_EV_LOST_PERIF_R",periName+" "+String.valueOf(this.getPeripheralLocalIndex(periIndex)));
        } else if (event_index < END_EV_PANEL_TAMPER) {
            // The panel tamper pair gives number 1 for both of its events.
            if ((event_index-END_EV_PANEL_TAMPER) % 2 == 0)
                return debug+NbBundle.getMessage (Events.class,"END_EV_PANEL_TAMPER",String.valueOf(((event_index-END_EV_PANEL_TAMPER) / 2)+1));
            else
                return debug+NbBundle.getMessage (Events.class,"END_EV_PANEL_TAMPER_R",String.valueOf(((event_index-END_EV_PANEL_TAMPER) / 2)+1));
        } else if (event_index < END_EV_PERIF_TAMPER) {
            int periIndex = (event_index-END_EV_PERIF_TAMPER+208) / 2;
            String periName = this.getPeripheralNameByIndex(periIndex);
            if ((event_index-END_EV_PERIF_TAMPER) % 2 == 0)
                return debug+NbBundle.getMessage (Events.class,"END_EV_PERIF_TAMPER",periName+" "+String.valueOf(this.getPeripheralLocalIndex(periIndex)));
            else
                return debug+NbBundle.getMessage (Events.class,"END_EV_PERIF_TAMPER_R",periName+" "+String.valueOf(this.getPeripheralLocalIndex(periIndex)));
        } else if (event_index < END_EV_NO_MAINS) {
            // No-mains measures from START, so both events of the pair carry number 1.
            if ((event_index-END_EV_NO_MAINS) % 2 == 0)
                return debug+NbBundle.getMessage (Events.class,"END_EV_NO_MAINS",String.valueOf(((event_index-START_EV_NO_MAINS) / 2)+1));
            else
                return debug+NbBundle.getMessage (Events.class,"END_EV_NO_MAINS_R",String.valueOf(((event_index-START_EV_NO_MAINS) / 2)+1));
        } else if (event_index < END_EV_LOW_BATTERY) {
            if ((event_index-END_EV_LOW_BATTERY) % 2 == 0)
                return debug+NbBundle.getMessage (Events.class,"END_EV_LOW_BATTERY",String.valueOf(((event_index-START_EV_LOW_BATTERY) / 2)+1));
            else
                return debug+NbBundle.getMessage (Events.class,"END_EV_LOW_BATTERY_R",String.valueOf(((event_index-START_EV_LOW_BATTERY) / 2)+1));
        } else if (event_index < END_EV_NO_ETHERNET) {
            if ((event_index-END_EV_NO_ETHERNET) % 2 == 0)
                return debug+NbBundle.getMessage (Events.class,"END_EV_NO_ETHERNET",String.valueOf(((event_index-END_EV_NO_ETHERNET) / 2)+1));
            else
                return debug+NbBundle.getMessage (Events.class,"END_EV_NO_ETHERNET_R",String.valueOf(((event_index-END_EV_NO_ETHERNET) / 2)+1));
        } else if (event_index < END_EV_NO_PSTN) {
            if ((event_index-END_EV_NO_PSTN) % 2 == 0)
                return debug+NbBundle.getMessage (Events.class,"END_EV_NO_PSTN",String.valueOf(((event_index-END_EV_NO_PSTN) / 2)+1));
            else
                return debug+NbBundle.getMessage (Events.class,"END_EV_NO_PSTN_R",String.valueOf(((event_index-END_EV_NO_PSTN) / 2)+1));
        } else if (event_index < END_EV_NO_GSM) {
            if ((event_index-END_EV_NO_GSM) % 2 == 0)
                return debug+NbBundle.getMessage (Events.class,"END_EV_NO_GSM",String.valueOf(((event_index-END_EV_NO_GSM) / 2)+1));
            else
                return debug+NbBundle.getMessage (Events.class,"END_EV_NO_GSM_R",String.valueOf(((event_index-END_EV_NO_GSM) / 2)+1));
        } else if (event_index < END_EV_MANUTENZIONE_SYS) {
            if ((event_index-END_EV_MANUTENZIONE_SYS) % 2 == 0)
                return debug+NbBundle.getMessage (Events.class,"END_EV_MANUTENZIONE_SYS",String.valueOf(((event_index-END_EV_MANUTENZIONE_SYS) / 2)+1));
            else
                return debug+NbBundle.getMessage (Events.class,"END_EV_MANUTENZIONE_SYS_R",String.valueOf(((event_index-END_EV_MANUTENZIONE_SYS) / 2)+1));
        } else if (event_index < END_EV_MANUTENZIONE_AREA) {
            if ((event_index-END_EV_MANUTENZIONE_AREA) % 2 == 0)
                return debug+NbBundle.getMessage (Events.class,"END_EV_MANUTENZIONE_AREA",String.valueOf(((event_index-END_EV_MANUTENZIONE_AREA+(Lares1_0.SEC_MAX_PARTITIONS_LEN * 2)) / 2)+1));
            else
                return debug+NbBundle.getMessage (Events.class,"END_EV_MANUTENZIONE_AREA_R",String.valueOf(((event_index-END_EV_MANUTENZIONE_AREA+(Lares1_0.SEC_MAX_PARTITIONS_LEN * 2)) / 2)+1));
        } else if (event_index < END_EV_TAMPER_USCITA_CONT) {
            if ((event_index-END_EV_TAMPER_USCITA_CONT) % 2 == 0)
                return debug+NbBundle.getMessage (Events.class,"END_EV_TAMPER_USCITA_CONT",String.valueOf(((event_index-END_EV_TAMPER_USCITA_CONT) / 2)+1));
            else
                return debug+NbBundle.getMessage (Events.class,"END_EV_TAMPER_USCITA_CONT_R",String.valueOf(((event_index-END_EV_TAMPER_USCITA_CONT) / 2)+1));
        } else if (event_index < END_EV_WARN_FUSE) {
            if ((event_index-END_EV_WARN_FUSE) % 2 == 0)
                return debug+NbBundle.getMessage (Events.class,"END_EV_WARN_FUSE",String.valueOf(((event_index-END_EV_WARN_FUSE+(localPanel.SEC_FUSES_LEN * 2)) / 2)+1));
            else
                return debug+NbBundle.getMessage (Events.class,"END_EV_WARN_FUSE_R",String.valueOf(((event_index-END_EV_WARN_FUSE+(localPanel.SEC_FUSES_LEN * 2)) / 2)+1));
        } else if (event_index < END_EV_TIMER_PREALLARME) {
            if ((event_index-END_EV_TIMER_PREALLARME) % 2 == 0)
                return debug+NbBundle.getMessage (Events.class,"END_EV_TIMER_PREALLARME",String.valueOf(((event_index-END_EV_TIMER_PREALLARME+(Lares1_0.SEC_MAX_PARTITIONS_LEN * 2)) / 2)+1));
            else
                return debug+NbBundle.getMessage (Events.class,"END_EV_TIMER_PREALLARME_R",String.valueOf(((event_index-END_EV_TIMER_PREALLARME+(Lares1_0.SEC_MAX_PARTITIONS_LEN * 2)) / 2)+1));
        } else if (event_index < END_EV_TIMER_EXIT) {
            if ((event_index-END_EV_TIMER_EXIT) % 2 == 0)
                return debug+NbBundle.getMessage (Events.class,"END_EV_TIMER_EXIT",String.valueOf(((event_index-END_EV_TIMER_EXIT+(Lares1_0.SEC_MAX_PARTITIONS_LEN * 2)) / 2)+1));
            else
                return debug+NbBundle.getMessage (Events.class,"END_EV_TIMER_EXIT_R",String.valueOf(((event_index-END_EV_TIMER_EXIT+(Lares1_0.SEC_MAX_PARTITIONS_LEN * 2)) / 2)+1));
        } else if (event_index < END_EV_TIMER_PREAVVISO) {
            if ((event_index-END_EV_TIMER_PREAVVISO) % 2 == 0)
                return debug+NbBundle.getMessage (Events.class,"END_EV_TIMER_PREAVVISO",String.valueOf(((event_index-END_EV_TIMER_PREAVVISO+(Lares1_0.SEC_MAX_PARTITIONS_LEN * 2)) / 2)+1));
            else
                return debug+NbBundle.getMessage (Events.class,"END_EV_TIMER_PREAVVISO_R",String.valueOf(((event_index-END_EV_TIMER_PREAVVISO+(Lares1_0.SEC_MAX_PARTITIONS_LEN * 2)) / 2)+1));
        } else if (event_index < END_EV_TIMER_CHIME) {
            if ((event_index-END_EV_TIMER_CHIME) % 2 == 0)
                return debug+NbBundle.getMessage (Events.class,"END_EV_TIMER_CHIME",String.valueOf(((event_index-END_EV_TIMER_CHIME+(Lares1_0.SEC_MAX_PARTITIONS_LEN * 2)) / 2)+1));
            else
                return debug+NbBundle.getMessage (Events.class,"END_EV_TIMER_CHIME_R",String.valueOf(((event_index-END_EV_TIMER_CHIME+(Lares1_0.SEC_MAX_PARTITIONS_LEN * 2)) / 2)+1));
        } else if (event_index < END_EV_TIMER_PATROL) {
            if ((event_index-END_EV_TIMER_PATROL) % 2 == 0)
                return debug+NbBundle.getMessage (Events.class,"END_EV_TIMER_PATROL",String.valueOf(((event_index-END_EV_TIMER_PATROL+(Lares1_0.SEC_MAX_PARTITIONS_LEN * 2)) / 2)+1));
            else
                return debug+NbBundle.getMessage (Events.class,"END_EV_TIMER_PATROL_R",String.valueOf(((event_index-END_EV_TIMER_PATROL+(Lares1_0.SEC_MAX_PARTITIONS_LEN * 2)) / 2)+1));
        } else if (event_index < END_EV_START_COMM) {
            if ((event_index-END_EV_START_COMM) % 2 == 0)
                return debug+NbBundle.getMessage (Events.class,"END_EV_START_COMM",String.valueOf(((event_index-END_EV_START_COMM+(Lares1_0.SEC_MAX_PARTITIONS_LEN * 2)) / 2)+1));
            else
                return debug+NbBundle.getMessage (Events.class,"END_EV_START_COMM_R",String.valueOf(((event_index-END_EV_START_COMM+(Lares1_0.SEC_MAX_PARTITIONS_LEN * 2)) / 2)+1));
        } else if (event_index < END_EV_TIMER_NEGLIGENZA) {
            // Single-event partition blocks print offset + 1 as the partition number.
            return debug+NbBundle.getMessage (Events.class,"END_EV_TIMER_NEGLIGENZA",String.valueOf(event_index-END_EV_TIMER_NEGLIGENZA+Lares1_0.SEC_MAX_PARTITIONS_LEN+1));
        } else if (event_index < END_EV_ALLARME_PART) {
            return debug+NbBundle.getMessage (Events.class,"END_EV_ALLARME_PART",String.valueOf(event_index-END_EV_ALLARME_PART+Lares1_0.SEC_MAX_PARTITIONS_LEN+1));
        } else if (event_index < END_EV_TAMPER_PART) {
            return debug+NbBundle.getMessage (Events.class,"END_EV_TAMPER_PART",String.valueOf(event_index-END_EV_TAMPER_PART+Lares1_0.SEC_MAX_PARTITIONS_LEN+1));
        } else if (event_index < END_EV_MASK_PART) {
            return debug+NbBundle.getMessage (Events.class,"END_EV_MASK_PART",String.valueOf(event_index-END_EV_MASK_PART+Lares1_0.SEC_MAX_PARTITIONS_LEN+1));
        } else if (event_index < END_EV_KEYPAD_0) {
            // In the keypad blocks the expression reduces to offset + 1 in all ten blocks; only
            // the message key differs between them.
            return debug+NbBundle.getMessage (Events.class,"END_EV_KEYPAD_0",String.valueOf(event_index-END_EV_KEYPAD_0+20+localPanel.SEC_VIRTUAL_KEYPADS_LEN+1));
        } else if (event_index < END_EV_KEYPAD_1) {
            return debug+NbBundle.getMessage (Events.class,"END_EV_KEYPAD_1",String.valueOf(event_index-END_EV_KEYPAD_1+20+localPanel.SEC_VIRTUAL_KEYPADS_LEN+1));
        } else if (event_index < END_EV_KEYPAD_2) {
            return debug+NbBundle.getMessage (Events.class,"END_EV_KEYPAD_2",String.valueOf(event_index-END_EV_KEYPAD_2+20+localPanel.SEC_VIRTUAL_KEYPADS_LEN+1));
        } else if (event_index < END_EV_KEYPAD_3) {
            return debug+NbBundle.getMessage (Events.class,"END_EV_KEYPAD_3",String.valueOf(event_index-END_EV_KEYPAD_3+20+localPanel.SEC_VIRTUAL_KEYPADS_LEN+1));
        } else if (event_index < END_EV_KEYPAD_4) {
            return debug+NbBundle.getMessage (Events.class,"END_EV_KEYPAD_4",String.valueOf(event_index-END_EV_KEYPAD_4+20+localPanel.SEC_VIRTUAL_KEYPADS_LEN+1));
        } else if (event_index < END_EV_KEYPAD_5) {
            return debug+NbBundle.getMessage (Events.class,"END_EV_KEYPAD_5",String.valueOf(event_index-END_EV_KEYPAD_5+20+localPanel.SEC_VIRTUAL_KEYPADS_LEN+1));
        } else if (event_index < END_EV_KEYPAD_6) {
            return debug+NbBundle.getMessage (Events.class,"END_EV_KEYPAD_6",String.valueOf(event_index-END_EV_KEYPAD_6+20+localPanel.SEC_VIRTUAL_KEYPADS_LEN+1));
        } else if (event_index < END_EV_KEYPAD_7) {
            return debug+NbBundle.getMessage (Events.class,"END_EV_KEYPAD_7",String.valueOf(event_index-END_EV_KEYPAD_7+20+localPanel.SEC_VIRTUAL_KEYPADS_LEN+1));
        } else if (event_index < END_EV_KEYPAD_8) {
            return debug+NbBundle.getMessage (Events.class,"END_EV_KEYPAD_8",String.valueOf(event_index-END_EV_KEYPAD_8+20+localPanel.SEC_VIRTUAL_KEYPADS_LEN+1));
        } else if (event_index < END_EV_KEYPAD_9) {
            return debug+NbBundle.getMessage (Events.class,"END_EV_KEYPAD_9",String.valueOf(event_index-END_EV_KEYPAD_9+20+localPanel.SEC_VIRTUAL_KEYPADS_LEN+1));
        } else if (event_index < END_EV_BAD_BATTERY) {
            // Bad battery has one event, so its number is 1.
            return debug+NbBundle.getMessage (Events.class,"END_EV_BAD_BATTERY",String.valueOf(event_index-START_EV_BAD_BATTERY+1));
        } else if (event_index < END_EV_PERIODIC_CHECK) {
            return debug+NbBundle.getMessage (Events.class,"END_EV_PERIODIC_CHECK",String.valueOf(event_index-END_EV_PERIODIC_CHECK+0+1));
        } else if (event_index < END_EV_BAD_COMM) {
            // Failed communication prints offset + 1 as the phonebook entry number.
            return debug+NbBundle.getMessage (Events.class,"END_EV_BAD_COMM",String.valueOf(event_index-END_EV_BAD_COMM+Lares1_0.SEC_MAX_RUBRICA_LEN+1));
        } else if (event_index < END_EV_SHUTDOWN) {
            return debug+NbBundle.getMessage (Events.class,"END_EV_SHUTDOWN",String.valueOf(event_index-END_EV_SHUTDOWN+0+1));
        } else if (event_index < END_EV_SYSTEM_RESET) {
            return debug+NbBundle.getMessage (Events.class,"END_EV_SYSTEM_RESET",String.valueOf(event_index-END_EV_SYSTEM_RESET+0+1));
        } else if (event_index < END_EV_TIMER_PROG_ORARIO) {
            // Scheduler timer events print offset + 1.
            return debug+NbBundle.getMessage (Events.class,"END_EV_TIMER_PROG_ORARIO",String.valueOf(event_index-END_EV_TIMER_PROG_ORARIO+localPanel.SEC_SCHEDULER_TIMERS_LEN+1));
        } else if (event_index < END_EV_RICONOSCIUTO_CODICE) {
            // Codes and keys share one block, and numbering restarts at 1 for keys. With 10 codes,
            // offset 12 prints key 3.
            int codeKeyIndex = event_index-END_EV_RICONOSCIUTO_CODICE+Lares1_0.SEC_MAX_CODES_LEN+Lares1_0.SEC_MAX_KEYS_LEN;
            if (codeKeyIndex < Lares1_0.SEC_MAX_CODES_LEN)
                return debug+NbBundle.getMessage (Events.class,"END_EV_RICONOSCIUTO_CODICE",String.valueOf(codeKeyIndex+1));
            else
                return debug+NbBundle.getMessage (Events.class,"END_EV_RICONOSCIUTA_CHIAVE",String.valueOf(codeKeyIndex-Lares1_0.SEC_MAX_CODES_LEN+1));
        } else if (event_index < END_EV_RICONOSCIUTO_CHIAMANTE) {
            return debug+NbBundle.getMessage (Events.class,"END_EV_RICONOSCIUTO_CHIAMANTE",String.valueOf(event_index-END_EV_RICONOSCIUTO_CHIAMANTE+Lares1_0.SEC_MAX_RUBRICA_LEN+1));
        } else if (event_index < END_EV_BAD_CODE) {
            return debug+NbBundle.getMessage (Events.class,"END_EV_BAD_CODE",String.valueOf(event_index-END_EV_BAD_CODE+0+1));
        }
        // Reached for indexes at or past END_EV_BAD_CODE.
        return String.valueOf(event_index);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getSource() instanceof GeneralSection) {
            System.out.println("DA FINIRE");
        }
    }


}
