package org.pelvabex.ksenia.lares.version.control.old.releases;
import java.beans.PropertyChangeListener;

/**
 * Public event-layout fields below are all zero until initConstants runs; after that each
 * START_/END_ pair is a half-open index range, START inclusive and END exclusive, and every END
 * equals the next START.
 */
public class Events1_1 implements PropertyChangeListener {
    private Lares1_1 localPanel = null;
    /**
     * Ranges are laid out in declaration order, so inserting or reordering a category shifts every
     * later index and LEN_TOTAL_EVENTS.
     */
    public int START_EV_ALLARME_ZONA ;
    public int END_EV_ALLARME_ZONA ;
    public int START_EV_MASK_ZONA ;
    public int END_EV_MASK_ZONA ;
    public int START_EV_TAMPER_ZONA ;
    public int END_EV_TAMPER_ZONA ;
    public int START_EV_RT_ALL_ZONA ;
    public int END_EV_RT_ALL_ZONA ;
    public int START_EV_ESCL_ZONA ;
    public int END_EV_ESCL_ZONA ;
    public int START_EV_TIMER_GENERICO ;
    public int END_EV_TIMER_GENERICO ;
    public int START_EV_ARM_CHANGE ;
    public int END_EV_ARM_CHANGE ;
    public int START_EV_LOST_PERIF ;
    public int END_EV_LOST_PERIF ;
    public int START_EV_PANEL_TAMPER ;
    public int END_EV_PANEL_TAMPER ;
    public int START_EV_PERIF_TAMPER ;
    public int END_EV_PERIF_TAMPER ;
    public int START_EV_NO_MAINS ;
    public int END_EV_NO_MAINS ;
    public int START_EV_LOW_BATTERY ;
    public int END_EV_LOW_BATTERY ;
    public int START_EV_NO_ETHERNET ;
    public int END_EV_NO_ETHERNET ;
    public int START_EV_NO_PSTN ;
    public int END_EV_NO_PSTN ;
    public int START_EV_NO_GSM ;
    public int END_EV_NO_GSM ;
    public int START_EV_MANUTENZIONE_SYS ;
    public int END_EV_MANUTENZIONE_SYS ;
    public int START_EV_MANUTENZIONE_AREA ;
    public int END_EV_MANUTENZIONE_AREA ;
    public int START_EV_TAMPER_USCITA_CONT ;
    public int END_EV_TAMPER_USCITA_CONT ;
    public int START_EV_WARN_FUSE ;
    public int END_EV_WARN_FUSE ;
    public int START_EV_REMOTE_ASSISTANCE_GPRS_USER ;
    public int END_EV_REMOTE_ASSISTANCE_GPRS_USER ;
    public int START_EV_REMOTE_ASSISTANCE_PSTN_USER ;
    public int END_EV_REMOTE_ASSISTANCE_PSTN_USER ;
    public int START_EV_TIMER_PREALLARME ;
    public int END_EV_TIMER_PREALLARME ;
    public int START_EV_TIMER_EXIT ;
    public int END_EV_TIMER_EXIT ;
    public int START_EV_TIMER_PREAVVISO ;
    public int END_EV_TIMER_PREAVVISO ;
    public int START_EV_TIMER_CHIME ;
    public int END_EV_TIMER_CHIME ;
    public int START_EV_TIMER_PATROL ;
    public int END_EV_TIMER_PATROL ;
    public int START_EV_START_COMM ;
    public int END_EV_START_COMM ;
    public int START_EV_TIMER_NEGLIGENZA ;
    public int END_EV_TIMER_NEGLIGENZA ;
    public int START_EV_ALLARME_PART ;
    public int END_EV_ALLARME_PART ;
    public int START_EV_TAMPER_PART ;
    public int END_EV_TAMPER_PART ;
    public int START_EV_MASK_PART ;
    public int END_EV_MASK_PART ;
    public int START_EV_KEYPAD_0 ;
    public int END_EV_KEYPAD_0 ;
    public int START_EV_KEYPAD_1 ;
    public int END_EV_KEYPAD_1 ;
    public int START_EV_KEYPAD_2 ;
    public int END_EV_KEYPAD_2 ;
    public int START_EV_KEYPAD_3 ;
    public int END_EV_KEYPAD_3 ;
    public int START_EV_KEYPAD_4 ;
    public int END_EV_KEYPAD_4 ;
    public int START_EV_KEYPAD_5 ;
    public int END_EV_KEYPAD_5 ;
    public int START_EV_KEYPAD_6 ;
    public int END_EV_KEYPAD_6 ;
    public int START_EV_KEYPAD_7 ;
    public int END_EV_KEYPAD_7 ;
    public int START_EV_KEYPAD_8 ;
    public int END_EV_KEYPAD_8 ;
    public int START_EV_KEYPAD_9 ;
    public int END_EV_KEYPAD_9 ;
    public int START_EV_BAD_BATTERY ;
    public int END_EV_BAD_BATTERY ;
    public int START_EV_PERIODIC_CHECK ;
    public int END_EV_PERIODIC_CHECK ;
    public int START_EV_BAD_COMM ;
    public int END_EV_BAD_COMM ;
    public int START_EV_SHUTDOWN ;
    public int END_EV_SHUTDOWN ;
    public int START_EV_SYSTEM_RESET ;
    public int END_EV_SYSTEM_RESET ;
    public int START_EV_TIMER_PROG_ORARIO ;
    public int END_EV_TIMER_PROG_ORARIO ;
    public int START_EV_RICONOSCIUTO_CODICE ;
    public int END_EV_RICONOSCIUTO_CODICE ;
    /**
     * Total count of event indices, equal to the END of the last range; valid indices run from 0
     * to LEN_TOTAL_EVENTS - 1.
     */
    public int LEN_TOTAL_EVENTS;

    private String timeStamp;
    private String date;
    private String time;
    private String description;
    private String generator;
	private String mean;
    
	public String getTimeStamp() { return timeStamp; }
	public String getDate() { return date; }
	public String getTime() { return time; }
	public String getDescription() { return description; }
	public String getGenerator() { return generator; }
	public String getMean() { return mean; }

	/**
	 * Returns zero if initConstants has not yet run.
	 */
	public int getTotalEvents() {
		return LEN_TOTAL_EVENTS;
	}
	
    // Lays out consecutive event index ranges: each range starts where the previous one ends.
    private void initConstants() {
        START_EV_ALLARME_ZONA = 0;
        // Two indices per zone. For example, with SEC_MAX_ZONES_LEN = 64 this range is 0 to 128
        // and the mask range starts at 128.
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
        // Two indices per timer, giving the same doubling pattern as the zone ranges.
        END_EV_TIMER_GENERICO = START_EV_TIMER_GENERICO + 2*localPanel.SEC_MAX_TIMERS_LEN;
        START_EV_ARM_CHANGE = END_EV_TIMER_GENERICO;
        END_EV_ARM_CHANGE = START_EV_ARM_CHANGE + 2*localPanel.SEC_MAX_PARTITIONS_LEN;
        START_EV_LOST_PERIF = END_EV_ARM_CHANGE;
        // The fixed 256 + 32 does not depend on any localPanel size, so it stays constant whatever
        // the panel reports.
        END_EV_LOST_PERIF = START_EV_LOST_PERIF + 256 + 32;
        START_EV_PANEL_TAMPER = END_EV_LOST_PERIF;
        // Fixed-width ranges of 2 are single items with two indices each.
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
        END_EV_MANUTENZIONE_AREA = START_EV_MANUTENZIONE_AREA + 2*localPanel.SEC_MAX_PARTITIONS_LEN;
        START_EV_TAMPER_USCITA_CONT = END_EV_MANUTENZIONE_AREA;
        END_EV_TAMPER_USCITA_CONT = START_EV_TAMPER_USCITA_CONT + 2;
        START_EV_WARN_FUSE = END_EV_TAMPER_USCITA_CONT;
        // END_EV_TAMPER_USCITA_CONT equals START_EV_WARN_FUSE here, so the range still begins at
        // its own START.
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
        // Two indices per SEC_MAX_RUBRICA_LEN entry; the BAD_COMM range further down uses one
        // index per entry.
        END_EV_START_COMM = START_EV_START_COMM + 2*localPanel.SEC_MAX_RUBRICA_LEN;
        START_EV_TIMER_NEGLIGENZA = END_EV_START_COMM;
        // From here the partition-based ranges use one index per partition rather than two. For
        // example, with SEC_MAX_PARTITIONS_LEN = 8 each of these spans 8 indices.
        END_EV_TIMER_NEGLIGENZA = START_EV_TIMER_NEGLIGENZA + localPanel.SEC_MAX_PARTITIONS_LEN;
        START_EV_ALLARME_PART = END_EV_TIMER_NEGLIGENZA;
        END_EV_ALLARME_PART = START_EV_ALLARME_PART + localPanel.SEC_MAX_PARTITIONS_LEN;
        START_EV_TAMPER_PART = END_EV_ALLARME_PART;
        END_EV_TAMPER_PART = START_EV_TAMPER_PART + localPanel.SEC_MAX_PARTITIONS_LEN;
        START_EV_MASK_PART = END_EV_TAMPER_PART;
        END_EV_MASK_PART = START_EV_MASK_PART + localPanel.SEC_MAX_PARTITIONS_LEN;
        START_EV_KEYPAD_0 = END_EV_MASK_PART;
        // Each of the ten keypad ranges has the same width of 20 + SEC_VIRTUAL_KEYPADS_LEN. For
        // example, with 4 virtual keypads each range is 24 wide and the ten together take 240.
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
        // Single-index ranges where END is START + 1.
        END_EV_BAD_BATTERY = START_EV_BAD_BATTERY + 1;
        START_EV_PERIODIC_CHECK = END_EV_BAD_BATTERY;
        END_EV_PERIODIC_CHECK = START_EV_PERIODIC_CHECK + 1;
        START_EV_BAD_COMM = END_EV_PERIODIC_CHECK;
        END_EV_BAD_COMM = START_EV_BAD_COMM + localPanel.SEC_MAX_RUBRICA_LEN;
        START_EV_SHUTDOWN = END_EV_BAD_COMM;
        END_EV_SHUTDOWN = START_EV_SHUTDOWN + 1;
        START_EV_SYSTEM_RESET = END_EV_SHUTDOWN;
        END_EV_SYSTEM_RESET = START_EV_SYSTEM_RESET + 1;
        START_EV_TIMER_PROG_ORARIO = END_EV_SYSTEM_RESET;
        END_EV_TIMER_PROG_ORARIO = START_EV_TIMER_PROG_ORARIO + localPanel.SEC_SCHEDULER_TIMERS_LEN;
        START_EV_RICONOSCIUTO_CODICE = END_EV_TIMER_PROG_ORARIO;
        // Codes and keys share one contiguous range. Code entries come first, so key entries begin
        // at START + SEC_MAX_CODES_LEN.
        END_EV_RICONOSCIUTO_CODICE = START_EV_RICONOSCIUTO_CODICE + (localPanel.SEC_MAX_CODES_LEN+localPanel.SEC_MAX_KEYS_LEN);
        START_EV_RICONOSCIUTO_CHIAMANTE = END_EV_RICONOSCIUTO_CODICE;
        END_EV_RICONOSCIUTO_CHIAMANTE = START_EV_RICONOSCIUTO_CHIAMANTE + localPanel.SEC_MAX_RUBRICA_LEN;
        START_EV_BAD_CODE = END_EV_RICONOSCIUTO_CHIAMANTE;
        END_EV_BAD_CODE = START_EV_BAD_CODE + 1;
        START_EV_PIN_VIOLATO = END_EV_BAD_CODE;
        END_EV_PIN_VIOLATO = START_EV_PIN_VIOLATO + 1;
        START_EV_LETTORE_VERDE = END_EV_PIN_VIOLATO;
        // Each of the five LETTORE ranges has a fixed width of 20, independent of localPanel.
        END_EV_LETTORE_VERDE = START_EV_LETTORE_VERDE + 20;
        START_EV_LETTORE_ROSSO = END_EV_LETTORE_VERDE;
        END_EV_LETTORE_ROSSO = START_EV_LETTORE_ROSSO + 20;
        START_EV_LETTORE_BIANCO = END_EV_LETTORE_ROSSO;
        END_EV_LETTORE_BIANCO = START_EV_LETTORE_BIANCO + 20;
        START_EV_LETTORE_BLU = END_EV_LETTORE_BIANCO;
        END_EV_LETTORE_BLU = START_EV_LETTORE_BLU + 20;
        START_EV_LETTORE_GIALLO = END_EV_LETTORE_BLU;
        END_EV_LETTORE_GIALLO = START_EV_LETTORE_GIALLO + 20;
        // Must follow the last range; if a category is appended after LETTORE_GIALLO, this
        // assignment has to move to that category's END or the total will be too small.
        LEN_TOTAL_EVENTS = END_EV_LETTORE_GIALLO;
    }
}
