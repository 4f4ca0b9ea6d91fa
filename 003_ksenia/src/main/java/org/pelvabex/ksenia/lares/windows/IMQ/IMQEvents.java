/*
 * Describes, filters and links the event table of a Lares panel. Static codes number the
 * programmable events and then the internal events in one unbroken chain. initConstants lays out,
 * per panel, contiguous START/END slot ranges of the event array, sized from the panel's zone,
 * partition, code and peripheral counts. The constructor stores the panel and runs initConstants,
 * and the filter, association and description methods test a slot index against END values in
 * ascending order, so each branch sees one range. getLogDescription and generateGenerator work on
 * log records keyed by the static codes; generateGenerator reads the logEvent field and sets the
 * mean field as a side effect.
 */
package org.pelvabex.ksenia.lares.windows.IMQ;
import org.pelvabex.ksenia.lares.details.Events;
import java.util.ResourceBundle;
import org.pelvabex.ksenia.lares.Lares;
import org.openide.util.NbBundle;
import java.util.ArrayList;
import org.pelvabex.ksenia.lares.nodes.InternalEventNode;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.openide.nodes.Node;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.section.general.LaresMacroSubSection;

// Event codes: each constant is one more than the previous one.
public class IMQEvents extends Events {

	/**
	 * Programmable event codes start at zero: alarm 0, mask 1, tamper 2, real-time 3, exclusion 4.
	 * The fields are static but not final, so each initializer runs in textual order. Inserting or
	 * moving a line shifts every later code, and with it the log codes built from them (code times
	 * ten) and the ascending bounds that generateGenerator tests.
	 */
	public  	static	int	_EV_ALLARME_ZONA		=	0;

	
	// *************************************************************************************
	// lista eventi programmabili
	
	public  	static	int	_EV_MASK_ZONA			=	_EV_ALLARME_ZONA+1;
	/**
	 * _EV_TAMPER_ZONA works out to 2 and _EV_RT_ALL_ZONA to 3. generateGenerator treats every code
	 * up to _EV_ESCL_ZONA (4) as a zone event and uses the source as a zone index.
	 */
	public  	static	int	_EV_TAMPER_ZONA			=	_EV_MASK_ZONA+1;
	public  	static	int	_EV_RT_ALL_ZONA			=	_EV_TAMPER_ZONA+1;
	// event list
	public  	static	int	_EV_ESCL_ZONA			=	_EV_RT_ALL_ZONA+1;
	/**
	 * _EV_TIMER_GENERICO is 5 and _EV_ARM_CHANGE is 6. In getLogDescription their log codes are
	 * 50/51 (start/stop) and 60/61 (arm/disarm).
	 */
	public  	static	int	_EV_TIMER_GENERICO		=	_EV_ESCL_ZONA+1;
	public  	static	int	_EV_ARM_CHANGE			=	_EV_TIMER_GENERICO+1;
	/**
	 * _EV_LOST_PERIF is 7, _EV_PANEL_TAMPER 8 and _EV_PERIF_TAMPER 9. For 7 and 9,
	 * generateGenerator reads a one-based peripheral number from the low byte of the source.
	 */
	public  	static	int	_EV_LOST_PERIF			=	_EV_ARM_CHANGE+1;
	public  	static	int	_EV_PANEL_TAMPER		=	_EV_LOST_PERIF+1;
	public  	static	int	_EV_PERIF_TAMPER		=	_EV_PANEL_TAMPER+1;
	/**
	 * _EV_NO_MAINS is 10 and _EV_LOW_BATTERY 11. generateGenerator has no bound at 10, so code 10
	 * is handled by the low-battery branch, the first test it passes after the peripheral tamper
	 * test.
	 */
	public  	static	int	_EV_NO_MAINS			=	_EV_PERIF_TAMPER+1; 
	public  	static	int	_EV_LOW_BATTERY			=	_EV_NO_MAINS+1;
	public  	static	int	_EV_NO_ETHERNET			=	_EV_LOW_BATTERY+1;
	public  	static	int	_EV_NO_PSTN				=	_EV_NO_ETHERNET+1;
	public  	static	int	_EV_NO_GSM				=	_EV_NO_PSTN+1;
	/**
	 * _EV_MANUTENZIONE_SYS is 15 and _EV_MANUTENZIONE_AREA 16. The next two lines give
	 * _EV_TAMPER_USCITA_CONTROLLATA 17 and _EV_WARN_FUSE 18.
	 */
	public  	static	int	_EV_MANUTENZIONE_SYS	=	_EV_NO_GSM+1;
	public  	static	int	_EV_MANUTENZIONE_AREA	=	_EV_MANUTENZIONE_SYS+1;
	public  	static	int	_EV_TAMPER_USCITA_CONTROLLATA = _EV_MANUTENZIONE_AREA+1;
	public  	static	int	_EV_WARN_FUSE			=	_EV_TAMPER_USCITA_CONTROLLATA+1;
	/**
	 * Codes 19 to 21 cover remote assistance by GPRS user and by PSTN user, and the supervision
	 * failure. generateGenerator has no branch of its own for them, so they reach the wireless
	 * branch bounded by code 22 and are read as wireless-table entries.
	 */
	public  	static	int	_EV_REMOTE_ASSISTANCE_GPRS_USER	=	_EV_WARN_FUSE+1;
	public  	static	int	_EV_REMOTE_ASSISTANCE_PSTN_USER	=	_EV_REMOTE_ASSISTANCE_GPRS_USER+1;
	public  	static	int	_EV_SIAIP_CSR_SUPERVISION_FAIL	=	_EV_REMOTE_ASSISTANCE_PSTN_USER+1;

	/**
	 * The wireless codes are lost wireless peripheral 22, wireless tamper 23 and 868 radio
	 * disturbance 24.
	 */
	public  	static	int	_EV_LOST_PERIF_WLS		=	_EV_SIAIP_CSR_SUPERVISION_FAIL+1;
	public  	static	int	_EV_PERIF_WLS_TAMPER	=	_EV_LOST_PERIF_WLS+1;
	public  	static	int	_EV_DISTURBO_RADIO_868	=	_EV_PERIF_WLS_TAMPER+1;

	/**
	 * Charger fault is 25 and low output voltage is 26. generateGenerator returns an empty
	 * generator for both.
	 */
	public  	static	int	_EV_CARICABATTERIE_GUASTO	=	_EV_DISTURBO_RADIO_868+1;
	public  	static	int	_EV_TENSIONE_USCITA_BASSA	=	_EV_CARICABATTERIE_GUASTO+1;

	/**
	 * The partition timer codes run from 27 (pre-alarm) to 31 (patrol), and generateGenerator
	 * resolves all five through the partition table. _EV_START_COMM, 32, is resolved through the
	 * phonebook instead.
	 */
	public  	static	int	_EV_TIMER_PREALLARME	=	_EV_TENSIONE_USCITA_BASSA+1;
	public  	static	int	_EV_TIMER_EXIT			=	_EV_TIMER_PREALLARME+1;
	public  	static	int	_EV_TIMER_PREAVVISO		=	_EV_TIMER_EXIT+1;
	public  	static	int	_EV_TIMER_CHIME			=	_EV_TIMER_PREAVVISO+1;
	public  	static	int	_EV_TIMER_PATROL		=	_EV_TIMER_CHIME+1;
	public  	static	int	_EV_START_COMM			=	_EV_TIMER_PATROL+1;

	/**
	 * FIRST_ONE_SHOT_EVENT is 33. It is not a separate event, because the next constant reuses the
	 * same value.
	 */
	public  	static	int	FIRST_ONE_SHOT_EVENT	=	_EV_START_COMM+1;
	
	/**
	 * Sharing 33 with FIRST_ONE_SHOT_EVENT puts _EV_ALLARME_PART at 34, _EV_TAMPER_PART at 35 and
	 * _EV_MASK_PART at 36. In getLogDescription these four have only a base log code (for example
	 * 330), so a code such as 331 falls through to the not-handled message.
	 */
	public  	static	int	_EV_TIMER_NEGLIGENZA	=	FIRST_ONE_SHOT_EVENT;
	public  	static	int	_EV_ALLARME_PART		=	_EV_TIMER_NEGLIGENZA+1;
	public  	static	int	_EV_TAMPER_PART			=	_EV_ALLARME_PART+1;
	public  	static	int	_EV_MASK_PART			=	_EV_TAMPER_PART+1;

	/**
	 * The keypad key codes run from 37 to 46, one per digit key. When the source is 0xFFFF,
	 * generateGenerator maps each one to the macro subsection named macro0 to macro9.
	 */
	public  	static	int	_EV_KEYPAD_0			=	_EV_MASK_PART+1;
	public  	static	int	_EV_KEYPAD_1			=	_EV_KEYPAD_0+1;
	public  	static	int	_EV_KEYPAD_2			=	_EV_KEYPAD_1+1;
	public  	static	int	_EV_KEYPAD_3			=	_EV_KEYPAD_2+1;
	public  	static	int	_EV_KEYPAD_4			=	_EV_KEYPAD_3+1;
	public  	static	int	_EV_KEYPAD_5			=	_EV_KEYPAD_4+1;
	public  	static	int	_EV_KEYPAD_6			=	_EV_KEYPAD_5+1;
	public  	static	int	_EV_KEYPAD_7			=	_EV_KEYPAD_6+1;
	public  	static	int	_EV_KEYPAD_8			=	_EV_KEYPAD_7+1;
	public  	static	int	_EV_KEYPAD_9			=	_EV_KEYPAD_8+1;

	/**
	 * Codes 47 to 51 are bad battery, periodic check, failed communication, shutdown and system
	 * reset.
	 */
	public      static  int _EV_BAD_BATTERY			=	_EV_KEYPAD_9+1;
	public      static  int _EV_PERIODIC_CHECK		=	_EV_BAD_BATTERY+1;
	public      static  int _EV_BAD_COMM			=	_EV_PERIODIC_CHECK+1;
	public      static  int _EV_SHUTDOWN			=	_EV_BAD_COMM+1;
	public      static  int _EV_SYSTEM_RESET		=	_EV_SHUTDOWN+1;
	/**
	 * _EV_TIMER_PROG_ORARIO is 52. getLogDescription matches it with integer division, so every
	 * log code from 520 to 529 maps to the scheduler-timer text.
	 */
	public      static  int _EV_TIMER_PROG_ORARIO	=	_EV_SYSTEM_RESET+1;
	/**
	 * _EV_RICON_CODICE is 53, _EV_RICON_CHIAMANTE 54, _EV_BAD_CODE 55 and _EV_PIN_VIOLATO 56.
	 */
	public	    static	int _EV_RICON_CODICE		=	_EV_TIMER_PROG_ORARIO+1;
	public	    static	int _EV_RICON_CHIAMANTE		=	_EV_RICON_CODICE+1;
	public	    static	int _EV_BAD_CODE			=	_EV_RICON_CHIAMANTE+1;
	public      static  int _EV_PIN_VIOLATO			=	_EV_BAD_CODE+1;
	/**
	 * The reader LED codes run from 57 to 61, followed by the temperature codes 62 to 67.
	 * generateGenerator resolves the whole span 57..67 through the peripheral map, using the low
	 * byte of the mean.
	 */
	public      static  int _EV_LETTORE_VERDE		=	_EV_PIN_VIOLATO+1;
	public      static  int _EV_LETTORE_ROSSO		=	_EV_LETTORE_VERDE+1;
	public      static  int _EV_LETTORE_BIANCO		=	_EV_LETTORE_ROSSO+1;
	public      static  int _EV_LETTORE_BLU			=	_EV_LETTORE_BIANCO+1;
	public      static  int _EV_LETTORE_GIALLO		=	_EV_LETTORE_BLU+1;

	public      static  int _EV_FREDDO_IMAGO		=	_EV_LETTORE_GIALLO+1;	// eventi imago
	public      static  int _EV_TEMP_OK_IMAGO		=	_EV_FREDDO_IMAGO+1;
	public      static  int _EV_CALDO_IMAGO			=	_EV_TEMP_OK_IMAGO+1;

	public      static  int _EV_FREDDO_RADIUS		=	_EV_CALDO_IMAGO+1;	// eventi radius 
	public      static  int _EV_TEMP_OK_RADIUS		=	_EV_FREDDO_RADIUS+1;
	public      static  int _EV_CALDO_RADIUS		=	_EV_TEMP_OK_RADIUS+1;

	/**
	 * The remote control codes run from 68 to 74: three short-press codes, then four long-press
	 * codes.
	 */
	public      static  int _EV_TLC_INS_TOT_CORTO	=	_EV_CALDO_RADIUS+1;	// eventi telecomando area a impulsi 
	public      static  int _EV_TLC_DIS_CORTO		=	_EV_TLC_INS_TOT_CORTO+1;
	public      static  int _EV_TLC_INS_PARZ_CORTO	=	_EV_TLC_DIS_CORTO+1;

	public      static  int _EV_TLC_INFO_LUNGO		=	_EV_TLC_INS_PARZ_CORTO+1;	// eventi telecomando area a comandi
	public      static  int _EV_TLC_INS_TOT_LUNGO	=	_EV_TLC_INFO_LUNGO+1;
	public      static  int _EV_TLC_DIS_LUNGO		=	_EV_TLC_INS_TOT_LUNGO+1;
	public      static  int _EV_TLC_INS_PARZ_LUNGO	=	_EV_TLC_DIS_LUNGO+1;
	
	/**
	 * _EV_MANCATO_INSERIMENTO is 75, the last programmable code.
	 */
	public	    static	int _EV_MANCATO_INSERIMENTO	= _EV_TLC_INS_PARZ_LUNGO+1;

	/**
	 * _MAX_EVT_PROGAMMABILI is 76. It is a count, one past the last programmable code, and the
	 * first internal code reuses the same value, so internal events start at 76 with no gap.
	 */
	public		static	int _MAX_EVT_PROGAMMABILI	= _EV_MANCATO_INSERIMENTO+1;

	// *************************************************************************************
	// eventi interni
	public	static	int		_EV_INTERNAL_INGRESSO_MENU	= _MAX_EVT_PROGAMMABILI;
	/**
	 * The internal codes continue the chain: menu entry 76, programming start 77, and so on up to
	 * _EV_INTERNAL_PART_RESET at 83.
	 */
	public	static	int		_EV_INTERNAL_INIZIO_PROG	= _EV_INTERNAL_INGRESSO_MENU+1;
	public	static	int		_EV_INTERNAL_RICH_INS_DISEN	= _EV_INTERNAL_INIZIO_PROG+1;
	public	static	int		_EV_INTERNAL_RICH_INS_HARD	= _EV_INTERNAL_RICH_INS_DISEN+1;
	public	static	int		_EV_INTERNAL_ARM_REFUSED	= _EV_INTERNAL_RICH_INS_HARD+1;
	public	static	int		_EV_INTERNAL_ARM_REQ		= _EV_INTERNAL_ARM_REFUSED+1;
	public	static	int		_EV_INTERNAL_FINE_CICLO		= _EV_INTERNAL_ARM_REQ+1;
	public	static	int		_EV_INTERNAL_PART_RESET		= _EV_INTERNAL_FINE_CICLO+1;

	/**
	 * The internal zone codes run from 84 (zone alarm) to 90 (zone inactivity).
	 */
	public	static	int		_EV_INTERNAL_ALLARME_ZONA	= _EV_INTERNAL_PART_RESET+1;
	public	static	int		_EV_INTERNAL_RT_ALL_ZONA	= _EV_INTERNAL_ALLARME_ZONA+1;
	public	static	int		_EV_INTERNAL_MASK_ZONA		= _EV_INTERNAL_RT_ALL_ZONA+1;
	public	static	int		_EV_INTERNAL_CORTO_ZONA		= _EV_INTERNAL_MASK_ZONA+1;
	public	static	int		_EV_INTERNAL_TAMPER_ZONA	= _EV_INTERNAL_CORTO_ZONA+1;
	public	static	int		_EV_INTERNAL_RIPR_ZONA		= _EV_INTERNAL_TAMPER_ZONA+1;
	public	static	int		_EV_INTERNAL_INATTIVITA_ZONA= _EV_INTERNAL_RIPR_ZONA+1;
	public	static	int		_EV_INTERNAL_KEEP_ALIVE		= _EV_INTERNAL_INATTIVITA_ZONA+1;
	public	static	int		_EV_INTERNAL_SHUTDOWN		= _EV_INTERNAL_KEEP_ALIVE+1;
	public	static	int		_EV_INTERNAL_AND_GROUP_TIMER	= _EV_INTERNAL_SHUTDOWN+1;
	public	static	int		_EV_INTERNAL_ACK_ARM_ZONA	= _EV_INTERNAL_AND_GROUP_TIMER+1;
	public	static	int		_EV_INTERNAL_ACK_SET_USCITA	= _EV_INTERNAL_ACK_ARM_ZONA+1;
	public	static	int		_EV_INTERNAL_ACK_ZONA_TIMEOUT= _EV_INTERNAL_ACK_SET_USCITA+1;
	public	static	int		_EV_INTERNAL_ACK_OUT_TIMEOUT= _EV_INTERNAL_ACK_ZONA_TIMEOUT+1;
	/**
	 * Stop alarms is 98 and start alarms is 99. getLogDescription gives each a message for its
	 * base code only.
	 */
	public	static	int		_EV_INTERNAL_STOP_ALLARMI	= _EV_INTERNAL_ACK_OUT_TIMEOUT+1;
	public	static	int		_EV_INTERNAL_START_ALLARMI	= _EV_INTERNAL_STOP_ALLARMI+1;

	/**
	 * _EV_INTERNAL_SET_USCITA is 100, and _EV_INTERNAL_RESET_ALLARMI a few lines down is 106. Code
	 * 106 is the upper bound of the generateGenerator branch that reads the mean as a code or key
	 * and the source as a peripheral.
	 */
	public	static	int		_EV_INTERNAL_SET_USCITA		= _EV_INTERNAL_START_ALLARMI+1;
	public	static	int		_EV_INTERNAL_TIMER_OUTPUT	= _EV_INTERNAL_SET_USCITA+1;
	public	static	int		_EV_INTERNAL_SEND_WARN_BUS	= _EV_INTERNAL_TIMER_OUTPUT+1;
	public	static	int		_EV_INTERNAL_MEMORIA_ALLARMI	= _EV_INTERNAL_SEND_WARN_BUS+1;
	public	static	int		_EV_INTERNAL_MEMORIA_SABOTAGGIO	= _EV_INTERNAL_MEMORIA_ALLARMI+1;
	public	static	int		_EV_INTERNAL_RICARICA_DATI	= _EV_INTERNAL_MEMORIA_SABOTAGGIO+1;
	public	static	int		_EV_INTERNAL_RESET_ALLARMI	= _EV_INTERNAL_RICARICA_DATI+1;
	public	static	int		_EV_INTERNAL_AGGIORNA_PRIMA_RIGA	= _EV_INTERNAL_RESET_ALLARMI+1;
	public	static	int		_EV_INTERNAL_ACK_KEYPAD_SOUND	= _EV_INTERNAL_AGGIORNA_PRIMA_RIGA+1;
	public	static	int		_EV_INTERNAL_KEYPAD_SOUND_TIMEOUT	= _EV_INTERNAL_ACK_KEYPAD_SOUND+1;

	/**
	 * Codes 110 to 113 produce empty text in getLogDescription.
	 */
	public	static	int		_EV_INTERNAL_SHIFT_INS		=_EV_INTERNAL_KEYPAD_SOUND_TIMEOUT+1;
	public	static	int		_EV_INTERNAL_ABIL_AUTO_INS	= _EV_INTERNAL_SHIFT_INS+1;
	public	static	int		_EV_INTERNAL_RESET_FLASH_STATUS_SYSTEM	= _EV_INTERNAL_ABIL_AUTO_INS+1;
	public	static	int		_EV_INTERNAL_PERS_PERIF		= _EV_INTERNAL_RESET_FLASH_STATUS_SYSTEM+1;
	/**
	 * _EV_INTERNAL_UPLOAD_WEBSERVER is 114. Codes 114 to 118 each have a start message (code times
	 * ten) and an end message (code times ten plus one).
	 */
	public	static	int		_EV_INTERNAL_UPLOAD_WEBSERVER= _EV_INTERNAL_PERS_PERIF+1;
	public	static	int		_EV_INTERNAL_REMOTE_ASSISTANCE_GPRS = _EV_INTERNAL_UPLOAD_WEBSERVER+1;
	public	static	int		_EV_INTERNAL_REMOTE_ASSISTANCE_PSTN	= _EV_INTERNAL_REMOTE_ASSISTANCE_GPRS+1;
	public	static	int		_EV_INTERNAL_REMOTE_ASSISTANCE_ETH_USER	= _EV_INTERNAL_REMOTE_ASSISTANCE_PSTN+1;
	public	static	int		_EV_INTERNAL_REMOTE_ASSISTANCE_ETH	= _EV_INTERNAL_REMOTE_ASSISTANCE_ETH_USER+1;
	/**
	 * The web server codes are 119 for access, 120 for end of user session and 121 for no user
	 * session. generateGenerator turns the record's mask value into a dotted IP address for every
	 * code from 107 up to 121.
	 */
	public	static	int		_EV_INTERNAL_WEBSERVER_AUTH_ACCESS	= _EV_INTERNAL_REMOTE_ASSISTANCE_ETH+1;
	public	static	int		_EV_INTERNAL_WEBSERVER_END_USER_SESSION	= _EV_INTERNAL_WEBSERVER_AUTH_ACCESS+1;
	public	static	int		_EV_INTERNAL_WEBSERVER_NO_USER_SESSION	= _EV_INTERNAL_WEBSERVER_END_USER_SESSION+1;
	public	static	int		_EV_INTERNAL_NO_MAINS_ISTANTANEO	= _EV_INTERNAL_WEBSERVER_NO_USER_SESSION+1;
	public	static	int		_EV_INTERNAL_RIPRISTINO_BAD_BATTERY	= _EV_INTERNAL_NO_MAINS_ISTANTANEO+1;
	/**
	 * _EV_INTERNAL_SET_DATAORA is 124. Together with 122 and 123, it gets an empty generator.
	 */
	public	static	int		_EV_INTERNAL_SET_DATAORA		= _EV_INTERNAL_RIPRISTINO_BAD_BATTERY+1;

	/**
	 * The analog zone state codes run from 125 to 129. For them, generateGenerator reads a
	 * zero-based zone index from the low byte of the source.
	 */
	public	static	int		_EV_INTERNAL_ZONA_AN_STATO1	= _EV_INTERNAL_SET_DATAORA+1;
	public	static	int		_EV_INTERNAL_ZONA_AN_STATO2	= _EV_INTERNAL_ZONA_AN_STATO1+1;
	public	static	int		_EV_INTERNAL_ZONA_AN_STATO3	= _EV_INTERNAL_ZONA_AN_STATO2+1;
	public	static	int		_EV_INTERNAL_ZONA_AN_STATO4	= _EV_INTERNAL_ZONA_AN_STATO3+1;
	public	static	int		_EV_INTERNAL_ZONA_AN_STATO5	= _EV_INTERNAL_ZONA_AN_STATO4+1;
	public	static	int		_EV_INTERNAL_GROUP_PINTAG_CHANGE	= _EV_INTERNAL_ZONA_AN_STATO5+1;
	public	static	int		_EV_INTERNAL_PERIODIC_ZONE_ARM	= _EV_INTERNAL_GROUP_PINTAG_CHANGE+1;
	public	static	int		_EV_INTERNAL_RESET_MEM_GUASTI	= _EV_INTERNAL_PERIODIC_ZONE_ARM+1;
	public	static	int		_EV_INTERNAL_DELAYED_COMM_ALARM	= _EV_INTERNAL_RESET_MEM_GUASTI+1;
	public	static	int		_EV_INTERNAL_CODICE_ABIL_DISABIL	= _EV_INTERNAL_DELAYED_COMM_ALARM+1;
	/**
	 * _EV_INTERNAL_MODIFICATA_PROGRAMMAZIONE is 135, so _EV_LAST_EVENT below is 136, one past the
	 * highest code.
	 */
	public	static	int		_EV_INTERNAL_MODIFICATA_PROGRAMMAZIONE = _EV_INTERNAL_CODICE_ABIL_DISABIL+1;

	// *************************************************************************************
	public static	int _EV_LAST_EVENT	=	_EV_INTERNAL_MODIFICATA_PROGRAMMAZIONE+1;
	

	// ************************************************************************************************
	// range eventi di alcune classi
	public	int	START_EV_LOST_PERIF_WLS	;
	/**
	 * These range bounds follow the same convention as the other ranges: START is inclusive and
	 * END is exclusive. All of them stay zero until the constructor has run initConstants.
	 */
	public	int END_EV_LOST_PERIF_WLS	;
	// 4 byte
	public	int START_EV_PERIF_WLS_TAMPER;

    public int END_EV_PERIF_WLS_TAMPER;
    public int START_EV_NO_MAINS_WLS;
    public int END_EV_NO_MAINS_WLS;
    public int START_EV_BATTERIA_BASSA_WLS;
    public int END_EV_BATTERIA_BASSA_WLS;
    public int START_EV_DISTURBO_RADIO_868; // 4 byte
    public int END_EV_DISTURBO_RADIO_868;
    
    /**
     * The charger-fault and low-output-voltage ranges hold two slots each. Filter 255 in
     * getFilteredSections hides both.
     */
    public int START_EV_CARICABATTERIE_GUASTO; //caricabatterie guasto (2 eventi bistabili)
    public int END_EV_CARICABATTERIE_GUASTO;
    public int START_EV_TENSIONE_BASSA_USCITA; //tensione bassa su uscita (2 eventi bistabili)
    public int END_EV_TENSIONE_BASSA_USCITA;
    
    //Stati del TLC
    public int START_EV_TLC_INS_TOT_CORTO; // Inserimento totale Corto 20 byte
    /**
     * There are seven remote-control ranges, each 20 slots wide and laid out back to back. The
     * single-remote filter in getFilteredSections depends on that equal width.
     */
    public int END_EV_TLC_INS_TOT_CORTO;
    public int START_EV_TLC_DIS_CORTO; // Disinserimento Corto 20 byte
    public int END_EV_TLC_DIS_CORTO;
    public int START_EV_TLC_INS_PARZ_CORTO; // Inserimento parziale Corto 20 byte
    public int END_EV_TLC_INS_PARZ_CORTO;
    public int START_EV_TLC_INFO_LUNGO; // Info Lungo 20 byte
    public int END_EV_TLC_INFO_LUNGO;
    public int START_EV_TLC_INS_TOT_LUNGO; // Inserimento totale Lungo 20 byte
    public int END_EV_TLC_INS_TOT_LUNGO;
    public int START_EV_TLC_DIS_LUNGO; // Disinserimento Lungo 20 byte
    public int END_EV_TLC_DIS_LUNGO;
    public int START_EV_TLC_INS_PARZ_LUNGO; // 20 byte
    public int END_EV_TLC_INS_PARZ_LUNGO;
    //---------------------

    public int START_EV_MANCATO_INSERIMENTO; // bistabili - mancato inserimento aree
    /**
     * This is the last range of the layout, and its end becomes LEN_TOTAL_EVENTS.
     */
    public int END_EV_MANCATO_INSERIMENTO;
    
     /**
      * This is the panel given to the constructor. initConstants reads its size fields, and the
      * other methods read its zone, partition, peripheral, phonebook, code and key tables.
      */
     private Lares localPanel;
     
    /**
     * Holds the resource bundle of the Events class, loaded when the object is built.
     */
    private ResourceBundle names;
    

    
	/** Creates new IMQEvents */
	public IMQEvents( Lares panel)
	{
		// The superclass receives the panel before this class stores its own reference to it.
		super( panel );
                
		// Salvo il panel
		localPanel = panel;
                names = NbBundle.getBundle(Events.class);
                
                // initConstants has to run after localPanel is assigned, because every
                // panel-dependent width it computes reads a field through localPanel.
                initConstants();
	}
        
        
        
    /**
     * Builds the event-array layout: each range starts where the previous one ended, so changing
     * one width moves every later range and every slot index the other methods compute. Widths are
     * panel sizes doubled (one event slot and one restore slot per item), panel sizes taken once,
     * or fixed counts. For example, with 64 zones the alarm range is 0..128, mask 128..256, tamper
     * 256..384, real-time 384..512 and exclusion 512..640.
     */
    private void initConstants() {
        // Sicurezza
        //Allarmi - Allarmi da zone	
            START_EV_ALLARME_ZONA   = 0;
            // Two slots per zone: zone z owns offset 2z for the event and 2z+1 for the restore.
            // This is why the other methods halve the offset to find the zone.
            END_EV_ALLARME_ZONA     =  START_EV_ALLARME_ZONA + localPanel.SEC_MAX_ZONES_LEN*2;
        
        //Mascheramenti	
            START_EV_MASK_ZONA   = END_EV_ALLARME_ZONA;
            // The mask, tamper, real-time and exclusion blocks repeat the same two-slot-per-zone
            // shape. A zone's four later slots therefore sit exactly 2N, 4N, 6N and 8N past its
            // alarm slot, where N is the zone count.
            END_EV_MASK_ZONA     =  START_EV_MASK_ZONA + localPanel.SEC_MAX_ZONES_LEN*2;
        
        //Manomissioni
            START_EV_TAMPER_ZONA = END_EV_MASK_ZONA;
            END_EV_TAMPER_ZONA   =  START_EV_TAMPER_ZONA + localPanel.SEC_MAX_ZONES_LEN*2;
        
        //Realtime
            START_EV_RT_ALL_ZONA   = END_EV_TAMPER_ZONA;
            END_EV_RT_ALL_ZONA     =  START_EV_RT_ALL_ZONA + localPanel.SEC_MAX_ZONES_LEN*2;
        
        //Escluse
            START_EV_ESCL_ZONA   = END_EV_RT_ALL_ZONA;
            END_EV_ESCL_ZONA     =  START_EV_ESCL_ZONA + localPanel.SEC_MAX_ZONES_LEN*2;
        
        //Ax_PRG 
            START_EV_TIMER_GENERICO   = END_EV_ESCL_ZONA;
            // The range is sized for SEC_MAX_TIMERS_LEN timers. Filter 2 in getFilteredSections
            // shows only the first SEC_TIMERS_LEN*2 slots, and filter 255 hides the rest.
            END_EV_TIMER_GENERICO     =  START_EV_TIMER_GENERICO + localPanel.SEC_MAX_TIMERS_LEN*2;
        
        //Ax_Si
            START_EV_ARM_CHANGE   =  END_EV_TIMER_GENERICO;
            // Holds one event/restore pair per partition. The descriptions name partition
            // (offset)/2 from here.
            END_EV_ARM_CHANGE     =  START_EV_ARM_CHANGE + localPanel.SEC_MAX_PARTITIONS_LEN*2;
            
        // Eventi di sistema ---------------------------------------------------------
        //Perdita perif. 292 byte (locale+tastiere+wireless+logici)
            START_EV_LOST_PERIF   =  END_EV_ARM_CHANGE;
            // A fixed 292 slots, two per peripheral map entry. The other methods recover the entry
            // as (index - END_EV_LOST_PERIF + 292)/2; for example, the third slot of the range
            // gives entry 1.
            END_EV_LOST_PERIF     =  START_EV_LOST_PERIF + 292;
            
        //Tamper CU 2 byte
            START_EV_PANEL_TAMPER   =  END_EV_LOST_PERIF;
            // The panel tamper holds a single event/restore pair with no associated object.
            END_EV_PANEL_TAMPER     =  START_EV_PANEL_TAMPER + 2;
        
        //Tamper perif. 292 byte (locale+tastiere+wireless+logici)
            START_EV_PERIF_TAMPER   =  END_EV_PANEL_TAMPER;
            END_EV_PERIF_TAMPER     =  START_EV_PERIF_TAMPER + 292;
        
        // No mains TPx 3 TPx (2+wls)*2= 6 byte
            START_EV_NO_MAINS   =  END_EV_PERIF_TAMPER;
            // Six slots: one pair for the panel and one pair for each of two repeaters. This
            // matches the Centrale/Repeater 1/Repeater 2 suffixes that getEventDescription picks
            // for offsets below 2, below 4 and the rest.
            END_EV_NO_MAINS     =  START_EV_NO_MAINS + 6;
            
        // Batteria bassa 86 byte (tastiere+tp+wireless)
            START_EV_LOW_BATTERY   =  END_EV_NO_MAINS;
            // 86 slots, split the way the descriptions read them: offsets 0-1 are the panel, 2-41
            // are twenty imago units, 42-81 are twenty radius units, and 82-85 are two wireless
            // repeaters.
            END_EV_LOW_BATTERY     =  START_EV_LOW_BATTERY + 86;
            
        //No ethernet 2 byte
            START_EV_NO_ETHERNET   =  END_EV_LOW_BATTERY;
            // Ethernet, PSTN, GSM and system maintenance each hold one two-slot pair.
            END_EV_NO_ETHERNET     =  START_EV_NO_ETHERNET + 2;
        
        //No PSTN 2 byte
            START_EV_NO_PSTN   =  END_EV_NO_ETHERNET;
            END_EV_NO_PSTN     =  START_EV_NO_PSTN + 2;
        
        //No GSM 2 byte
            START_EV_NO_GSM   =  END_EV_NO_PSTN;
            END_EV_NO_GSM     =  START_EV_NO_GSM + 2;
            
        //Manutenzione sistema 2 byte
            START_EV_MANUTENZIONE_SYS   =  END_EV_NO_GSM;
            END_EV_MANUTENZIONE_SYS     =  START_EV_MANUTENZIONE_SYS + 2;
        
        //Manutenzione aree
            START_EV_MANUTENZIONE_AREA   =  END_EV_MANUTENZIONE_SYS;
            // Area maintenance holds one pair per partition, like the arm-change range.
            END_EV_MANUTENZIONE_AREA     =  START_EV_MANUTENZIONE_AREA + localPanel.SEC_MAX_PARTITIONS_LEN*2;
            
        //Tamper Uscite cont. 2 byte
            START_EV_TAMPER_USCITA_CONT   =  END_EV_MANUTENZIONE_AREA;
            END_EV_TAMPER_USCITA_CONT     =  START_EV_TAMPER_USCITA_CONT + 2;
        
        //Guasto Fusibili
            START_EV_WARN_FUSE   =  END_EV_TAMPER_USCITA_CONT;
            // END_EV_TAMPER_USCITA_CONT equals START_EV_WARN_FUSE at this point, so the width is
            // SEC_FUSES_LEN*2, like the other pair ranges.
            END_EV_WARN_FUSE     =  END_EV_TAMPER_USCITA_CONT + localPanel.SEC_FUSES_LEN*2;
        
        // Remote assistance GPRS user 2 byte
            START_EV_REMOTE_ASSISTANCE_GPRS_USER   =  END_EV_WARN_FUSE;
            END_EV_REMOTE_ASSISTANCE_GPRS_USER     =  START_EV_REMOTE_ASSISTANCE_GPRS_USER + 2;
        
        // Remote assistance PSTN user 2 byte
            START_EV_REMOTE_ASSISTANCE_PSTN_USER   =  END_EV_REMOTE_ASSISTANCE_GPRS_USER;
            END_EV_REMOTE_ASSISTANCE_PSTN_USER     =  START_EV_REMOTE_ASSISTANCE_PSTN_USER + 2;
        
        // SIAIP, CSR ...  - Supervision fail 2 byte
            START_EV_SIAIP_CSR_SUPERVISION_FAIL   =  END_EV_REMOTE_ASSISTANCE_PSTN_USER;
            END_EV_SIAIP_CSR_SUPERVISION_FAIL     =  START_EV_SIAIP_CSR_SUPERVISION_FAIL + 2;
        
        //Perdita perif. 132 byte (wireless)
            START_EV_LOST_PERIF_WLS   =  END_EV_SIAIP_CSR_SUPERVISION_FAIL;
            // 132 slots, two for each of 66 wireless-table entries. getEventDescription numbers
            // them 1 to 66.
            END_EV_LOST_PERIF_WLS     =  START_EV_LOST_PERIF_WLS + 132;
        
        //Tamper perif. 4 byte (wireless )
            START_EV_PERIF_WLS_TAMPER   =  END_EV_LOST_PERIF_WLS;
            // Four slots, one pair for each of wireless-table entries 0 and 1. The
            // radio-disturbance range below has the same shape.
            END_EV_PERIF_WLS_TAMPER     =  START_EV_PERIF_WLS_TAMPER + 4;
        
        //Disturbo RADIO 4 byte
            START_EV_DISTURBO_RADIO_868   =  END_EV_PERIF_WLS_TAMPER;
            END_EV_DISTURBO_RADIO_868     =  START_EV_DISTURBO_RADIO_868 + 4;
        
        //Caricabatterie guasto 2 byte
            START_EV_CARICABATTERIE_GUASTO   =  END_EV_DISTURBO_RADIO_868;
            // The charger and output-voltage ranges are one pair each and come just before the
            // partition timers.
            END_EV_CARICABATTERIE_GUASTO     =  START_EV_CARICABATTERIE_GUASTO + 2;
        
        //Tensione bassa uscita 2 byte
            START_EV_TENSIONE_BASSA_USCITA   =  END_EV_CARICABATTERIE_GUASTO;
            END_EV_TENSIONE_BASSA_USCITA     =  START_EV_TENSIONE_BASSA_USCITA + 2;
        
        
        
        // Eventi esterni (piu' persistenti) - non sono eventi di sistema -------------------
        //Timer preallarme (array periodico)
            START_EV_TIMER_PREALLARME   =  END_EV_TENSIONE_BASSA_USCITA;
            // Each of the five partition timer ranges holds an event/restore pair per partition.
            END_EV_TIMER_PREALLARME     =  START_EV_TIMER_PREALLARME + localPanel.SEC_MAX_PARTITIONS_LEN*2;
        
        //Timer Exit (array periodico)
            START_EV_TIMER_EXIT   =  END_EV_TIMER_PREALLARME;
            END_EV_TIMER_EXIT     =  START_EV_TIMER_EXIT + localPanel.SEC_MAX_PARTITIONS_LEN*2;
        
        //Timer Preavviso
            START_EV_TIMER_PREAVVISO   =  END_EV_TIMER_EXIT;
            END_EV_TIMER_PREAVVISO     =  START_EV_TIMER_PREAVVISO + localPanel.SEC_MAX_PARTITIONS_LEN*2;
        
        //Chime tasto CHIME (array periodico)
            START_EV_TIMER_CHIME   =  END_EV_TIMER_PREAVVISO;
            END_EV_TIMER_CHIME     =  START_EV_TIMER_CHIME + localPanel.SEC_MAX_PARTITIONS_LEN*2;
        
        //Timer Remota (Patrol) (array periodico)
            START_EV_TIMER_PATROL   =  END_EV_TIMER_CHIME;
            END_EV_TIMER_PATROL     =  START_EV_TIMER_PATROL + localPanel.SEC_MAX_PARTITIONS_LEN*2;
            
        //Start Comm (A1_C1)
            START_EV_START_COMM   = END_EV_TIMER_PATROL;
            // Holds one pair per phonebook entry.
            END_EV_START_COMM     = START_EV_START_COMM + localPanel.SEC_MAX_RUBRICA_LEN*2;
        
        //Timer Negligenza (array periodico)
            START_EV_TIMER_NEGLIGENZA   = END_EV_START_COMM ;
            // From this range on, no width is doubled: there is one slot per item. The
            // descriptions therefore use the offset directly instead of halving it.
            END_EV_TIMER_NEGLIGENZA     = START_EV_TIMER_NEGLIGENZA + localPanel.SEC_MAX_PARTITIONS_LEN ;
            
        //Allarmi da partizione (array periodico)
        	START_EV_ALLARME_PART   =  END_EV_TIMER_NEGLIGENZA;
        	// The partition alarm, tamper and mask ranges each hold one slot per partition and
        	// directly follow negligence. Filter 1 relies on them being contiguous.
        	END_EV_ALLARME_PART     =  START_EV_ALLARME_PART + localPanel.SEC_MAX_PARTITIONS_LEN;
        
        //Tamper da partizione (array periodico)
        	START_EV_TAMPER_PART =  END_EV_ALLARME_PART;
        	END_EV_TAMPER_PART   =  START_EV_TAMPER_PART + localPanel.SEC_MAX_PARTITIONS_LEN;
        
        //Mascheramento da partizione (array periodico)
        	START_EV_MASK_PART   =  END_EV_TAMPER_PART;
        	END_EV_MASK_PART     =  START_EV_MASK_PART + localPanel.SEC_MAX_PARTITIONS_LEN;
        	
        //Keypad 20 tastiere + tastiere virtuali
        	START_EV_KEYPAD_0   =  END_EV_MASK_PART;
        	// Each key range holds one slot per keypad: 20 physical keypads plus the virtual ones.
        	// For example, with one virtual keypad each of the ten ranges is 21 wide, and together
        	// they span 210 slots.
        	END_EV_KEYPAD_0     =  START_EV_KEYPAD_0 + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN);
        
        //Keypad
        	START_EV_KEYPAD_1   =  END_EV_KEYPAD_0;
        	END_EV_KEYPAD_1     =  START_EV_KEYPAD_1 + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN);
        
        //Keypad
        	START_EV_KEYPAD_2   =  END_EV_KEYPAD_1;
        	END_EV_KEYPAD_2     =  START_EV_KEYPAD_2 + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN);
        
        //Keypad
        	START_EV_KEYPAD_3   =  END_EV_KEYPAD_2;
        	END_EV_KEYPAD_3     =  START_EV_KEYPAD_3 + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN);
        
        //Keypad
        	START_EV_KEYPAD_4   =  END_EV_KEYPAD_3;
        	END_EV_KEYPAD_4     =  START_EV_KEYPAD_4 + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN);
        
        //Keypad
        	START_EV_KEYPAD_5   =  END_EV_KEYPAD_4;
        	END_EV_KEYPAD_5     =  START_EV_KEYPAD_5 + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN);
        
        //Keypad
        	START_EV_KEYPAD_6   =  END_EV_KEYPAD_5;
        	END_EV_KEYPAD_6     =  START_EV_KEYPAD_6 + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN);
        
        //Keypad
        	START_EV_KEYPAD_7   =  END_EV_KEYPAD_6;
        	END_EV_KEYPAD_7     =  START_EV_KEYPAD_7 + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN);
        
        //Keypad
        	START_EV_KEYPAD_8   =  END_EV_KEYPAD_7;
        	END_EV_KEYPAD_8     =  START_EV_KEYPAD_8 + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN);
        
        //Keypad
        	START_EV_KEYPAD_9   =  END_EV_KEYPAD_8;
        	END_EV_KEYPAD_9     =  START_EV_KEYPAD_9 + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN);
        
        //StatoBatterie 1 + 20 tastiere + 64 TPx
        	START_EV_BAD_BATTERY   =  END_EV_KEYPAD_9;
        	// 85 slots. getEventDescription labels offset 0 as the panel, offsets 1-20 as imago
        	// units and offsets 21 onward as wireless sensors.
        	END_EV_BAD_BATTERY     =  START_EV_BAD_BATTERY + 1 + 20 + 64;
        
        //PeriodicCheck 1 byte
        	START_EV_PERIODIC_CHECK   =  END_EV_BAD_BATTERY;
        	// The periodic check, shutdown and system reset ranges hold a single slot each.
        	END_EV_PERIODIC_CHECK     =  START_EV_PERIODIC_CHECK + 1;
        
        //Mancata comunicazioni (rubrica + ricevitori SIAIP)
        	START_EV_BAD_COMM   =  END_EV_PERIODIC_CHECK;
        	// Phonebook entries come first, then the SIAIP receivers, all in one range.
        	END_EV_BAD_COMM     =  START_EV_BAD_COMM + localPanel.SEC_MAX_RUBRICA_LEN + localPanel.SEC_SIAIP_RECEIVERS_LEN;
        
        //Shutdown 1 byte
        	START_EV_SHUTDOWN   =  END_EV_BAD_COMM;
        	END_EV_SHUTDOWN     =  START_EV_SHUTDOWN + 1;
        
        //System Reset 1 byte
        	START_EV_SYSTEM_RESET   =  END_EV_SHUTDOWN;
        	END_EV_SYSTEM_RESET     =  START_EV_SYSTEM_RESET + 1;
        	
        //Ax_Timer_Prog_Orario
        	START_EV_TIMER_PROG_ORARIO   =  END_EV_SYSTEM_RESET;
        	// Holds one slot per scheduler timer.
        	END_EV_TIMER_PROG_ORARIO     =  START_EV_TIMER_PROG_ORARIO + localPanel.SEC_SCHEDULER_TIMERS_LEN;
                
        //Riconosciuto codice (codici + chiavi)
        	START_EV_RICONOSCIUTO_CODICE   =  END_EV_TIMER_PROG_ORARIO;
        	// Codes come first, then keys. An offset below SEC_MAX_CODES_LEN is a code; the rest
        	// index the key table after subtracting that count.
        	END_EV_RICONOSCIUTO_CODICE     =  START_EV_RICONOSCIUTO_CODICE + localPanel.SEC_MAX_CODES_LEN + localPanel.SEC_MAX_KEYS_LEN;
        	
        //Riconosciuto CLI
        	START_EV_RICONOSCIUTO_CHIAMANTE = END_EV_RICONOSCIUTO_CODICE;
        	// Holds one slot per phonebook entry for a recognised caller.
        	END_EV_RICONOSCIUTO_CHIAMANTE   = START_EV_RICONOSCIUTO_CHIAMANTE + localPanel.SEC_MAX_RUBRICA_LEN;
                
        // bad code 1 byte - bad pin 1 byte
        	START_EV_BAD_CODE   =  END_EV_RICONOSCIUTO_CHIAMANTE;
        	// Bad code and violated PIN hold one slot each.
        	END_EV_BAD_CODE     =  START_EV_BAD_CODE + 1;
        	START_EV_PIN_VIOLATO=  END_EV_BAD_CODE;
        	END_EV_PIN_VIOLATO  =  START_EV_PIN_VIOLATO + 1;
        
        // Lettori Verdi
        	START_EV_LETTORE_VERDE   =  END_EV_PIN_VIOLATO;
        	// There are five reader LED ranges and six temperature ranges, each 20 slots wide with
        	// one slot per device.
        	END_EV_LETTORE_VERDE     =  START_EV_LETTORE_VERDE + 20;
        // Lettori Rossi
        	START_EV_LETTORE_ROSSO   =  END_EV_LETTORE_VERDE;
                END_EV_LETTORE_ROSSO     =  START_EV_LETTORE_ROSSO + 20;
        // Lettori Bianchi
        	START_EV_LETTORE_BIANCO   =  END_EV_LETTORE_ROSSO;
        	END_EV_LETTORE_BIANCO     =  START_EV_LETTORE_BIANCO + 20;
        // Lettori Blu
        	START_EV_LETTORE_BLU   =  END_EV_LETTORE_BIANCO;
        	END_EV_LETTORE_BLU     =  START_EV_LETTORE_BLU + 20;
        // Lettori Gialli
        	START_EV_LETTORE_GIALLO   =  END_EV_LETTORE_BLU;
        	END_EV_LETTORE_GIALLO     =  START_EV_LETTORE_GIALLO + 20;
        // Imago Freddo
        	START_EV_FREDDO_IMAGO   =  END_EV_LETTORE_GIALLO;
        	END_EV_FREDDO_IMAGO     =  START_EV_FREDDO_IMAGO + 20;
        // Imago Temp OK
        	START_EV_TEMP_OK_IMAGO   =  END_EV_FREDDO_IMAGO;
        	END_EV_TEMP_OK_IMAGO     =  START_EV_TEMP_OK_IMAGO + 20;
        // Imago Caldo
        	START_EV_CALDO_IMAGO   =  END_EV_TEMP_OK_IMAGO;
        	END_EV_CALDO_IMAGO     =  START_EV_CALDO_IMAGO + 20;
        // Radius Freddo
        	START_EV_FREDDO_RADIUS   =  END_EV_CALDO_IMAGO;
        	END_EV_FREDDO_RADIUS     =  START_EV_FREDDO_RADIUS + 20;
        // Radius Temp OK
        	START_EV_TEMP_OK_RADIUS   =  END_EV_FREDDO_RADIUS;
        	END_EV_TEMP_OK_RADIUS     =  START_EV_TEMP_OK_RADIUS + 20;
        // Radius Caldo
        	START_EV_CALDO_RADIUS   =  END_EV_TEMP_OK_RADIUS;
        	END_EV_CALDO_RADIUS     =  START_EV_CALDO_RADIUS + 20;

        // Stati di IMQ TLC
        	START_EV_TLC_INS_TOT_CORTO = END_EV_CALDO_RADIUS;
        	// The remote control ranges hold 20 slots each, in the same order as the TLC fields.
        	END_EV_TLC_INS_TOT_CORTO  =  START_EV_TLC_INS_TOT_CORTO + 20;
        	START_EV_TLC_DIS_CORTO     = END_EV_TLC_INS_TOT_CORTO;
        	END_EV_TLC_DIS_CORTO      =  START_EV_TLC_DIS_CORTO + 20;
        	START_EV_TLC_INS_PARZ_CORTO= END_EV_TLC_DIS_CORTO;
        	END_EV_TLC_INS_PARZ_CORTO =  START_EV_TLC_INS_PARZ_CORTO + 20;
        	START_EV_TLC_INFO_LUNGO   = END_EV_TLC_INS_PARZ_CORTO;
        	END_EV_TLC_INFO_LUNGO     =  START_EV_TLC_INFO_LUNGO + 20;
        	START_EV_TLC_INS_TOT_LUNGO= END_EV_TLC_INFO_LUNGO;
        	END_EV_TLC_INS_TOT_LUNGO  =  START_EV_TLC_INS_TOT_LUNGO + 20;
        	START_EV_TLC_DIS_LUNGO    = END_EV_TLC_INS_TOT_LUNGO;
        	END_EV_TLC_DIS_LUNGO      =  START_EV_TLC_DIS_LUNGO + 20;
        	START_EV_TLC_INS_PARZ_LUNGO= END_EV_TLC_DIS_LUNGO;
        	END_EV_TLC_INS_PARZ_LUNGO =  START_EV_TLC_INS_PARZ_LUNGO + 20;

        	
        // Mancato inserimento Area
        	START_EV_MANCATO_INSERIMENTO   =  END_EV_TLC_INS_PARZ_LUNGO;
        	// Holds one slot per partition. This end is copied into LEN_TOTAL_EVENTS, which bounds
        	// the loop in getFilteredSections.
        	END_EV_MANCATO_INSERIMENTO     =  START_EV_MANCATO_INSERIMENTO + localPanel.SEC_MAX_PARTITIONS_LEN;
              
        // Lunghezza totale dell'array eventi
        	LEN_TOTAL_EVENTS = END_EV_MANCATO_INSERIMENTO;
            
    }
    
    /**
     * Builds the nodes shown for one filter. For every slot below LEN_TOTAL_EVENTS it decides
     * membership from filter_type, then keeps the slot only if its associated section is null or
     * not default. When text is not empty, the slot's section name must also contain text,
     * ignoring case. Unlisted filter values select nothing and give an empty array. text must not
     * be null, because isEmpty is called on it for each selected slot.
     */
    @Override
    public Node[] getFilteredSections(GeneralSectionGroup events, int filter_type, String text) {
    	ArrayList<InternalEventNode> result = new ArrayList<>();
    	// events must hold at least LEN_TOTAL_EVENTS sections, because each selected index is
    	// looked up in it.
    	for (int i=0; i < LEN_TOTAL_EVENTS; i++) {
    		// Both flags are reset for every slot. isAnalog is computed only for zone slots and
    		// stays false everywhere else.
    		boolean isPresent=false, isAnalog=false;
    		if (i < END_EV_ESCL_ZONA) {
    			// each zone has two events in every zone block: map the event to its zone index
        		int zI=255;
        		// Finds the zone whose block contains i; the formula reduces to (i - START)/2 of
        		// that block. For example, with 64 zones slot 131 lies in the mask block 128..256
        		// and gives (131 - 256 + 128)/2 = 1, the second zone.
        		if (i < END_EV_ALLARME_ZONA)  zI=(i - END_EV_ALLARME_ZONA+Lares.SEC_MAX_ZONES_LEN*2)/2;
        		else if (i < END_EV_MASK_ZONA)  zI=(i - END_EV_MASK_ZONA+Lares.SEC_MAX_ZONES_LEN*2)/2;
        		else if (i < END_EV_TAMPER_ZONA)  zI=(i - END_EV_TAMPER_ZONA+Lares.SEC_MAX_ZONES_LEN*2)/2;
        		else if (i < END_EV_RT_ALL_ZONA)  zI=(i - END_EV_RT_ALL_ZONA+Lares.SEC_MAX_ZONES_LEN*2)/2;
        		else if (i < END_EV_ESCL_ZONA)  zI=(i - END_EV_ESCL_ZONA+Lares.SEC_MAX_ZONES_LEN*2)/2;
        		
        		// A zone whose mode equals MOD_FUNZ_STANDARD_0_10 counts as analog: filters 8 to
        		// 12 drop such zones and filter 28 keeps only them. This lookup runs for every
        		// zone slot, whatever the filter.
        		if (localPanel.getZones().getSectionAtIndex(zI).getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(Lares.MOD_FUNZ_STANDARD_0_10))
        			isAnalog=true;
    		}
    		switch (filter_type) {
			// Filter 0 selects every zone slot, that is, the first five ranges.
			case 0:
				if (i < END_EV_ESCL_ZONA)
					isPresent=true;
				break;
			case 1:
				// Filter 1 selects arm changes, area maintenance, and the contiguous span from the
				// pre-alarm timer to partition mask. That span also covers start-communication and
				// the single-slot partition ranges.
				if (i >=START_EV_ARM_CHANGE && i < END_EV_ARM_CHANGE ||
					i>=START_EV_MANUTENZIONE_AREA && i < END_EV_MANUTENZIONE_AREA ||
					i >=START_EV_TIMER_PREALLARME && i < END_EV_MASK_PART)
					isPresent=true;
				break;
			case 2:
				// Filter 2 selects only the slots of the configured timers: SEC_TIMERS_LEN of
				// them, two slots each.
				if (i>=START_EV_TIMER_GENERICO && i<START_EV_TIMER_GENERICO+localPanel.SEC_TIMERS_LEN*2)
					isPresent=true;
				break;
			case 3:
				// Filter 3 selects all ten keypad key ranges.
				if (i>=START_EV_KEYPAD_0 && i<END_EV_KEYPAD_9)
					isPresent=true;
				break;
			case 4:
				// Filter 4 selects lost and tampered peripherals.
				if ((i >= START_EV_LOST_PERIF  && i < END_EV_LOST_PERIF) ||
					(i >= START_EV_PERIF_TAMPER && i < END_EV_PERIF_TAMPER))
					isPresent=true;
				break;
			case 5:
				// Filter 5 selects system events as contiguous spans. NO_MAINS to MANUTENZIONE_SYS
				// includes low battery and the Ethernet, PSTN and GSM ranges. TAMPER_USCITA_CONT
				// to DISTURBO_RADIO_868 includes fuses, remote assistance, supervision and the
				// wireless ranges. BAD_BATTERY to SYSTEM_RESET, caller to violated PIN, and the
				// six temperature ranges complete the set.
				if (i >= START_EV_PANEL_TAMPER && i < END_EV_PANEL_TAMPER ||
					i >= START_EV_NO_MAINS && i < END_EV_MANUTENZIONE_SYS ||
					i >= START_EV_TAMPER_USCITA_CONT && i < END_EV_DISTURBO_RADIO_868 ||
					i >= START_EV_BAD_BATTERY && i < END_EV_SYSTEM_RESET ||
					i >= START_EV_RICONOSCIUTO_CHIAMANTE && i < END_EV_PIN_VIOLATO ||
					i >= START_EV_FREDDO_IMAGO && i < END_EV_CALDO_RADIUS)
					isPresent=true;
				break;
			case 6:
				if (i>=START_EV_TIMER_PROG_ORARIO && i<END_EV_TIMER_PROG_ORARIO)
					isPresent=true;
				break;
			case 7:
				if (i>=START_EV_RICONOSCIUTO_CODICE && i<END_EV_RICONOSCIUTO_CODICE)
					isPresent=true;
				break;
			case 8:
				// Filters 8 to 12 each select one zone block and leave out analog zones.
				if (i< END_EV_ALLARME_ZONA && !isAnalog)
					isPresent=true;
				break;
			case 9:
				if (i>=START_EV_MASK_ZONA && i< END_EV_MASK_ZONA && !isAnalog)
					isPresent=true;
				break;
			case 10:
				if (i>=START_EV_TAMPER_ZONA && i< END_EV_TAMPER_ZONA && !isAnalog)
					isPresent=true;
				break;
			case 11:
				if (i>=START_EV_RT_ALL_ZONA && i< END_EV_RT_ALL_ZONA && !isAnalog)
					isPresent=true;
				break;
			case 12:
				if (i>=START_EV_ESCL_ZONA && i< END_EV_ESCL_ZONA && !isAnalog)
					isPresent=true;
				break;
			case 13:
				// Filters 13 to 27 each select a single range; filter 27 selects the five reader
				// ranges together.
				if (i>=START_EV_ARM_CHANGE && i<END_EV_ARM_CHANGE)
					isPresent=true;
				break;
			case 14:
				if (i>=START_EV_MANUTENZIONE_AREA && i<END_EV_MANUTENZIONE_AREA)
					isPresent=true;
				break;
			case 15:
				if (i>=START_EV_TIMER_PREALLARME && i<END_EV_TIMER_PREALLARME)
					isPresent=true;
				break;
			case 16:
				if (i>=START_EV_TIMER_EXIT && i<END_EV_TIMER_EXIT)
					isPresent=true;
				break;
			case 17:
				if (i>=START_EV_TIMER_PREAVVISO && i<END_EV_TIMER_PREAVVISO)
					isPresent=true;
				break;
			case 18:
				if (i>=START_EV_TIMER_CHIME && i<END_EV_TIMER_CHIME)
					isPresent=true;
				break;
			case 19:
				if (i>=START_EV_TIMER_PATROL && i<END_EV_TIMER_PATROL)
					isPresent=true;
				break;
			case 20:
				if (i>=START_EV_START_COMM && i<END_EV_START_COMM)
					isPresent=true;
				break;
			case 21:
				if (i>=START_EV_TIMER_NEGLIGENZA && i<END_EV_TIMER_NEGLIGENZA)
					isPresent=true;
				break;
			case 22:
				if (i>=START_EV_ALLARME_PART && i<END_EV_ALLARME_PART)
					isPresent=true;
				break;
			case 23:
				if (i>=START_EV_TAMPER_PART && i<END_EV_TAMPER_PART)
					isPresent=true;
				break;
			case 24:
				if (i>=START_EV_MASK_PART && i<END_EV_MASK_PART)
					isPresent=true;
				break;
			case 25:
				if (i>=START_EV_LOST_PERIF && i<END_EV_LOST_PERIF)
					isPresent=true;
				break;
			case 26:
				if (i>=START_EV_PERIF_TAMPER && i<END_EV_PERIF_TAMPER)
					isPresent=true;
				break;
			case 27:
				if (i>=START_EV_LETTORE_VERDE && i<END_EV_LETTORE_GIALLO)
					isPresent=true;
				break;
			case 28:
				// Filter 28 selects analog zones only: all their alarm and mask slots, plus the
				// even slots of the tamper block. The parity test uses the absolute index, which
				// matches the offset's parity because the tamper block starts at four times the
				// zone count, an even number.
				if (isAnalog && (i< END_EV_MASK_ZONA ||
					(i< END_EV_TAMPER_ZONA && i%2==0) ) )
					isPresent=true;
				break;
			case 33:
				// Filters 33 and 44 select failed communication and recognised caller.
				if (i>=START_EV_BAD_COMM && i<END_EV_BAD_COMM)
					isPresent=true;
				break;
			case 44:
				if (i>=START_EV_RICONOSCIUTO_CHIAMANTE && i<END_EV_RICONOSCIUTO_CHIAMANTE)
					isPresent=true;
				break;
			case 255:
				// Filter 255 shows everything except the timer slots beyond the configured timers
				// and the partition arm-failure range. The next test also hides the charger and
				// low-output-voltage slots.
				if ((i>=START_EV_TIMER_GENERICO+localPanel.SEC_TIMERS_LEN*2 && i<END_EV_TIMER_GENERICO)
						||
					(i >= START_EV_MANCATO_INSERIMENTO && i < END_EV_MANCATO_INSERIMENTO )
					)
					isPresent=false;
				else
					isPresent=true;
				
				// Runs after the first test, so it overrides it for these four slots.
				if (i >= START_EV_CARICABATTERIE_GUASTO && i < END_EV_TENSIONE_BASSA_USCITA)
					isPresent=false;
				
				break;
			// single keypad: filter value minus the keypad base gives the keypad index
			case 16384: case 16385: case 16386: case 16387: case 16388: case 16389: case 16390:
			case 16391: case 16392: case 16393: case 16394: case 16395: case 16396: case 16397:
			case 16398: case 16399: case 16400: case 16401: case 16402: case 16403: case 16404:
				// For example, filter 16386 gives keyIndex 2, which selects offset 2 in each of
				// the ten keypad ranges: ten slots for one keypad. The ranges are contiguous and
				// equally wide, so for a keyIndex below that width only one of the ten differences
				// can match a given slot.
				int keyIndex=filter_type-16384;
				if (i>=START_EV_KEYPAD_0 && i<END_EV_KEYPAD_9) {
					if ((i-START_EV_KEYPAD_0)==keyIndex ||
							(i-START_EV_KEYPAD_1)==keyIndex ||
							(i-START_EV_KEYPAD_2)==keyIndex ||
							(i-START_EV_KEYPAD_3)==keyIndex ||
							(i-START_EV_KEYPAD_4)==keyIndex ||
							(i-START_EV_KEYPAD_5)==keyIndex ||
							(i-START_EV_KEYPAD_6)==keyIndex ||
							(i-START_EV_KEYPAD_7)==keyIndex ||
							(i-START_EV_KEYPAD_8)==keyIndex ||
							(i-START_EV_KEYPAD_9)==keyIndex)
					isPresent=true;
				}
				break;
			// single reader
			case 24576: case 24577: case 24578: case 24579: case 24580:
			case 24581: case 24582: case 24583: case 24584: case 24585:
			case 24586: case 24587: case 24588: case 24589: case 24590:
			case 24591: case 24592: case 24593: case 24594: case 24595:
				// readerIndex runs from 0 to 19. It selects the same offset in each of the five
				// 20-slot reader ranges, giving five slots for one reader.
				int readerIndex=filter_type-24576;
				if (i>=START_EV_LETTORE_VERDE && i<END_EV_LETTORE_GIALLO)
					if((i-START_EV_LETTORE_VERDE)==readerIndex ||
							(i-START_EV_LETTORE_ROSSO)==readerIndex ||
							(i-START_EV_LETTORE_BIANCO)==readerIndex ||
							(i-START_EV_LETTORE_BLU)==readerIndex ||
							(i-START_EV_LETTORE_GIALLO)==readerIndex )
						isPresent=true;
				break;
			// single remote control
			case 28672: case 28673: case 28674: case 28675: case 28676:
			case 28677: case 28678: case 28679: case 28680: case 28681:
			case 28682: case 28683: case 28684: case 28685: case 28686:
			case 28687: case 28688: case 28689: case 28690: case 28691:
				// tlcIndex runs from 0 to 19. It selects the same offset in each of the seven
				// 20-slot remote-control ranges.
				int tlcIndex=filter_type-28672;
				if (i>=START_EV_TLC_INS_TOT_CORTO && i<END_EV_TLC_INS_PARZ_LUNGO)
					if((i-START_EV_TLC_INS_TOT_CORTO)==tlcIndex ||
							(i-START_EV_TLC_DIS_CORTO)==tlcIndex ||
							(i-START_EV_TLC_INS_PARZ_CORTO)==tlcIndex ||
							(i-START_EV_TLC_INFO_LUNGO)==tlcIndex ||
							(i-START_EV_TLC_INS_TOT_LUNGO)==tlcIndex ||
							(i-START_EV_TLC_DIS_LUNGO)==tlcIndex ||
							(i-START_EV_TLC_INS_PARZ_LUNGO)==tlcIndex)
						isPresent=true;
				break;

			default:
				// Unlisted filter values, including 29 to 32, leave isPresent false for every
				// slot.
				break;
    		}
    		
    		if (isPresent) {
    			// The AssociatedSection property is written by associateSectionsToEvent. A slot is
    			// hidden only when that section exists and is in its default state; a null section
    			// passes.
    			GeneralSection section=(GeneralSection) events.getSectionAtIndex(i).getProperty("AssociatedSection");
    			if (null == section || !section.isDefault()) {
    				if (text.isEmpty()) {
			    		result.add(new InternalEventNode(events.getSectionAtIndex(i),localPanel));
		    		} else {
		    			// Both sides are upper-cased, so the substring match ignores case. The
		    			// name matched is the event section's own name, not that of the associated
		    			// section.
		    			if (events.getSectionAtIndex(i).getSectionName().toUpperCase().contains(text.toUpperCase())) {
				    		result.add(new InternalEventNode(events.getSectionAtIndex(i),localPanel));
		    			}
		    		}
    			}
    		}
		}
        // An empty list yields a zero-length array.
        return result.toArray(new InternalEventNode[0]);
    }

    // Maps an event index to the panel section the event is associated with, by putting an
    // "AssociatedSection" property on the event section.
    @Override
    public void associateSectionsToEvent(final int eventIndex, final GeneralSection eventSection) {
        // Zone ranges: each of the five blocks maps a slot pair to zone (index - START)/2 of its
        // block. For example, with 64 zones slot 5 goes to zone 2, and slot 133 goes to zone 2
        // through the mask block.
        if (eventIndex < END_EV_ALLARME_ZONA) {
            eventSection.putProperty("AssociatedSection", this.localPanel.getZones().getSectionAtIndex((eventIndex - END_EV_ALLARME_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2));
            return;
        }
        if (eventIndex < END_EV_MASK_ZONA) {
            eventSection.putProperty("AssociatedSection", this.localPanel.getZones().getSectionAtIndex((eventIndex - END_EV_MASK_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2));
            return;
        }
        if (eventIndex < END_EV_TAMPER_ZONA) {
            eventSection.putProperty("AssociatedSection", this.localPanel.getZones().getSectionAtIndex((eventIndex - END_EV_TAMPER_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2));
            return;
        }
        if (eventIndex < END_EV_RT_ALL_ZONA) {
            eventSection.putProperty("AssociatedSection", this.localPanel.getZones().getSectionAtIndex((eventIndex - END_EV_RT_ALL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2));
            return;
        }
        if (eventIndex < END_EV_ESCL_ZONA) {
            eventSection.putProperty("AssociatedSection", this.localPanel.getZones().getSectionAtIndex((eventIndex - END_EV_ESCL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2));
            return;
        }
        // Timer and arm-change slots get no associated section, so they always pass the
        // default-state test in getFilteredSections.
        if (eventIndex < END_EV_TIMER_GENERICO) {
            return;
        }
        if (eventIndex < END_EV_ARM_CHANGE) {
            return;
        }
        if (eventIndex < END_EV_LOST_PERIF) {
            try {
                // Maps to peripheral map entry (offset)/2. Any exception from the lookup is
                // caught, and the slot is left without an association.
                eventSection.putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex((eventIndex - END_EV_LOST_PERIF + 292) / 2));
            } catch (final Exception ex) {}
            return;
        }
        if (eventIndex < END_EV_PANEL_TAMPER) {
            return;
        }
        if (eventIndex < END_EV_PERIF_TAMPER) {
            try {
                eventSection.putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex((eventIndex - END_EV_PERIF_TAMPER + 292) / 2));
            } catch (final Exception ex) {}
            return;
        }
        // The panel tamper and no-mains slots return without an association.
        if (eventIndex < END_EV_NO_MAINS) {
            return;
        }
        if (eventIndex < END_EV_LOW_BATTERY) {
            try {
                // Offsets 0 and 1 are the panel and get nothing.
                if (eventIndex - START_EV_LOW_BATTERY < 2) {
                    return;
                }
                if (eventIndex - START_EV_LOW_BATTERY < 42) {
                    // Offsets 2..41 map to peripheral entries placed after the AUXI, ERGO, GEMINO
                    // and PONTIS groups. Offset 5 gives (5-2)/2 = 1, the second entry of that
                    // group.
                    eventSection.putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex((eventIndex - START_EV_LOW_BATTERY - 2) / 2 + this.localPanel.PER_MAX_AUXI + this.localPanel.PER_MAX_ERGO + this.localPanel.PER_MAX_GEMINO + this.localPanel.PER_MAX_PONTIS));
                } else if (eventIndex - START_EV_LOW_BATTERY < 82) {
                    // Offsets 42..81 also skip the RADIUS group count; offset 42 maps to the first
                    // entry after it.
                    eventSection.putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex((eventIndex - START_EV_LOW_BATTERY - 2 - 40) / 2 + this.localPanel.PER_MAX_AUXI + this.localPanel.PER_MAX_ERGO + this.localPanel.PER_MAX_GEMINO + this.localPanel.PER_MAX_PONTIS + this.localPanel.PER_MAX_RADIUS));
                } else if (eventIndex - START_EV_LOW_BATTERY < 86) {
                    // Offsets 82..85 map to wireless-table entries 0 and 1.
                    eventSection.putProperty("AssociatedSection", this.localPanel.getWlsTable().getSectionAtIndex((eventIndex - START_EV_LOW_BATTERY - 2 - 40 - 40) / 2));
                }
            } catch (final Exception ex) {}
            return;
        }
        if (eventIndex < END_EV_NO_ETHERNET) {
            return;
        }
        if (eventIndex < END_EV_NO_PSTN) {
            return;
        }
        if (eventIndex < END_EV_NO_GSM) {
            return;
        }
        if (eventIndex < END_EV_MANUTENZIONE_SYS) {
            return;
        }
        if (eventIndex < END_EV_MANUTENZIONE_AREA) {
            return;
        }
        if (eventIndex < END_EV_TAMPER_USCITA_CONT) {
            return;
        }
        if (eventIndex < END_EV_WARN_FUSE) {
            return;
        }
        // Every slot between the fuse range and the end of the pre-alarm range returns here. That
        // includes the remote-assistance, supervision, wireless, charger and output-voltage
        // ranges, which have no branch of their own.
        if (eventIndex < END_EV_TIMER_PREALLARME) {
            return;
        }
        if (eventIndex < END_EV_TIMER_EXIT) {
            return;
        }
        if (eventIndex < END_EV_TIMER_PREAVVISO) {
            return;
        }
        if (eventIndex < END_EV_TIMER_CHIME) {
            return;
        }
        if (eventIndex < END_EV_TIMER_PATROL) {
            return;
        }
        if (eventIndex < END_EV_START_COMM) {
            // Start-communication pairs map to phonebook entry (offset)/2.
            eventSection.putProperty("AssociatedSection", this.localPanel.getPhonebook().getSectionAtIndex((eventIndex - END_EV_START_COMM + Lares.SEC_MAX_RUBRICA_LEN * 2) / 2));
            return;
        }
        // The negligence and partition alarm, tamper and mask slots get no association.
        if (eventIndex < END_EV_TIMER_NEGLIGENZA) {
            return;
        }
        if (eventIndex < END_EV_ALLARME_PART) {
            return;
        }
        if (eventIndex < END_EV_TAMPER_PART) {
            return;
        }
        if (eventIndex < END_EV_MASK_PART) {
            return;
        }
        if (eventIndex < END_EV_KEYPAD_0) {
            // The last slot of each keypad range gets no association. For the other slots
            // periIndex equals offset + 3 - SEC_VIRTUAL_KEYPADS_LEN; with one virtual keypad,
            // offset 0 maps to peripheral map entry 2.
            if (eventIndex == END_EV_KEYPAD_0 - 1) {
                return;
            }
            final int periIndex = eventIndex - END_EV_KEYPAD_0 + 20 + 2 + 1;
            eventSection.putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
            return;
        }
        if (eventIndex < END_EV_KEYPAD_1) {
            if (eventIndex == END_EV_KEYPAD_1 - 1) {
                return;
            }
            final int periIndex = eventIndex - END_EV_KEYPAD_1 + 20 + 2 + 1;
            eventSection.putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
            return;
        }
        if (eventIndex < END_EV_KEYPAD_2) {
            if (eventIndex == END_EV_KEYPAD_2 - 1) {
                return;
            }
            final int periIndex = eventIndex - END_EV_KEYPAD_2 + 20 + 2 + 1;
            eventSection.putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
            return;
        }
        if (eventIndex < END_EV_KEYPAD_3) {
            if (eventIndex == END_EV_KEYPAD_3 - 1) {
                return;
            }
            final int periIndex = eventIndex - END_EV_KEYPAD_3 + 20 + 2 + 1;
            eventSection.putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
            return;
        }
        if (eventIndex < END_EV_KEYPAD_4) {
            if (eventIndex == END_EV_KEYPAD_4 - 1) {
                return;
            }
            final int periIndex = eventIndex - END_EV_KEYPAD_4 + 20 + 2 + 1;
            eventSection.putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
            return;
        }
        if (eventIndex < END_EV_KEYPAD_5) {
            if (eventIndex == END_EV_KEYPAD_5 - 1) {
                return;
            }
            final int periIndex = eventIndex - END_EV_KEYPAD_5 + 20 + 2 + 1;
            eventSection.putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
            return;
        }
        if (eventIndex < END_EV_KEYPAD_6) {
            if (eventIndex == END_EV_KEYPAD_6 - 1) {
                return;
            }
            final int periIndex = eventIndex - END_EV_KEYPAD_6 + 20 + 2 + 1;
            eventSection.putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
            return;
        }
        if (eventIndex < END_EV_KEYPAD_7) {
            if (eventIndex == END_EV_KEYPAD_7 - 1) {
                return;
            }
            final int periIndex = eventIndex - END_EV_KEYPAD_7 + 20 + 2 + 1;
            eventSection.putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
            return;
        }
        if (eventIndex < END_EV_KEYPAD_8) {
            if (eventIndex == END_EV_KEYPAD_8 - 1) {
                return;
            }
            final int periIndex = eventIndex - END_EV_KEYPAD_8 + 20 + 2 + 1;
            eventSection.putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
            return;
        }
        if (eventIndex < END_EV_KEYPAD_9) {
            if (eventIndex == END_EV_KEYPAD_9 - 1) {
                return;
            }
            final int periIndex = eventIndex - END_EV_KEYPAD_9 + 20 + 2 + 1;
            eventSection.putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
            return;
        }
        // The bad battery and periodic check slots get no association.
        if (eventIndex < END_EV_BAD_BATTERY) {
            return;
        }
        if (eventIndex < END_EV_PERIODIC_CHECK) {
            return;
        }
        if (eventIndex < END_EV_BAD_COMM) {
            try {
                // The index works out to offset - SEC_SIAIP_RECEIVERS_LEN, because END lies past
                // both the phonebook and receiver slots. Exceptions from the lookup are swallowed.
                eventSection.putProperty("AssociatedSection", this.localPanel.getPhonebook().getSectionAtIndex(eventIndex - END_EV_BAD_COMM + Lares.SEC_MAX_RUBRICA_LEN));
            } catch (final Exception ex2) {}
            return;
        }
        if (eventIndex < END_EV_SHUTDOWN) {
            return;
        }
        if (eventIndex < END_EV_SYSTEM_RESET) {
            return;
        }
        if (eventIndex < END_EV_TIMER_PROG_ORARIO) {
            // Scheduler timer slots map one to one onto scheduler timer sections by offset.
            eventSection.putProperty("AssociatedSection", this.localPanel.getSchedulerTimers().getSectionAtIndex(eventIndex - END_EV_TIMER_PROG_ORARIO + this.localPanel.SEC_SCHEDULER_TIMERS_LEN));
            return;
        }
        if (eventIndex < END_EV_RICONOSCIUTO_CODICE) {
            // codeKeyIndex equals the offset into the range. Offsets below SEC_MAX_CODES_LEN are
            // codes and the rest are keys counted from zero; with 100 codes, offset 103 is key 3.
            final int codeKeyIndex = eventIndex - END_EV_RICONOSCIUTO_CODICE + Lares.SEC_MAX_CODES_LEN + this.localPanel.SEC_MAX_KEYS_LEN;
            if (codeKeyIndex < Lares.SEC_MAX_CODES_LEN) {
                eventSection.putProperty("AssociatedSection", this.localPanel.getCodes().getSectionAtIndex(codeKeyIndex));
            } else {
                eventSection.putProperty("AssociatedSection", this.localPanel.getKeys().getSectionAtIndex(codeKeyIndex - Lares.SEC_MAX_CODES_LEN));
            }
            return;
        }
        if (eventIndex < END_EV_RICONOSCIUTO_CHIAMANTE) {
            // Recognised-caller slots map to phonebook entries by offset.
            eventSection.putProperty("AssociatedSection", this.localPanel.getPhonebook().getSectionAtIndex(eventIndex - END_EV_RICONOSCIUTO_CHIAMANTE + Lares.SEC_MAX_RUBRICA_LEN));
            return;
        }
        // The bad code and violated PIN slots get no association.
        if (eventIndex < END_EV_BAD_CODE) {
            return;
        }
        if (eventIndex < END_EV_PIN_VIOLATO) {
            return;
        }
        if (eventIndex < END_EV_LETTORE_VERDE) {
            // The constants add up to 144, so periIndex is offset + 124. Each of the five reader
            // ranges maps its 20 slots to peripheral map entries 124..143.
            final int periIndex = eventIndex - END_EV_LETTORE_VERDE + 20 + 2 + 40 + 2 + 20 + 20 + 10 + 10 + 20;
            eventSection.putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
            return;
        }
        if (eventIndex < END_EV_LETTORE_ROSSO) {
            final int periIndex = eventIndex - END_EV_LETTORE_ROSSO + 20 + 2 + 40 + 2 + 20 + 20 + 10 + 10 + 20;
            eventSection.putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
            return;
        }
        if (eventIndex < END_EV_LETTORE_BIANCO) {
            final int periIndex = eventIndex - END_EV_LETTORE_BIANCO + 20 + 2 + 40 + 2 + 20 + 20 + 10 + 10 + 20;
            eventSection.putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
            return;
        }
        if (eventIndex < END_EV_LETTORE_BLU) {
            final int periIndex = eventIndex - END_EV_LETTORE_BLU + 20 + 2 + 40 + 2 + 20 + 20 + 10 + 10 + 20;
            eventSection.putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
            return;
        }
        if (eventIndex < END_EV_LETTORE_GIALLO) {
            final int periIndex = eventIndex - END_EV_LETTORE_GIALLO + 20 + 2 + 40 + 2 + 20 + 20 + 10 + 10 + 20;
            eventSection.putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
            return;
        }
        if (eventIndex < END_EV_FREDDO_IMAGO) {
            // The constants add up to 84, so imago temperature slots map to entry offset + 64.
            // That is the same base generateGenerator uses for imago units.
            final int periIndex = eventIndex - END_EV_FREDDO_IMAGO + 2 + 40 + 20 + 2 + 20;
            eventSection.putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
            return;
        }
        if (eventIndex < END_EV_TEMP_OK_IMAGO) {
            final int periIndex = eventIndex - END_EV_TEMP_OK_IMAGO + 2 + 40 + 20 + 2 + 20;
            eventSection.putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
            return;
        }
        if (eventIndex < END_EV_CALDO_IMAGO) {
            final int periIndex = eventIndex - END_EV_CALDO_IMAGO + 2 + 40 + 20 + 2 + 20;
            eventSection.putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
            return;
        }
        if (eventIndex < END_EV_FREDDO_RADIUS) {
            // The constants add up to 104, giving entry offset + 84, the radius base used by
            // generateGenerator for bad-battery sources.
            final int periIndex = eventIndex - END_EV_FREDDO_RADIUS + 2 + 40 + 20 + 2 + 20 + 20;
            eventSection.putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
            return;
        }
        if (eventIndex < END_EV_TEMP_OK_RADIUS) {
            final int periIndex = eventIndex - END_EV_TEMP_OK_RADIUS + 2 + 40 + 20 + 2 + 20 + 20;
            eventSection.putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
            return;
        }
        // This is the last range tested. Remote-control and arm-failure slots reach the end of the
        // method with no association.
        if (eventIndex < END_EV_CALDO_RADIUS) {
            final int periIndex = eventIndex - END_EV_CALDO_RADIUS + 2 + 40 + 20 + 2 + 20 + 20;
            eventSection.putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
            return;
        }
    }

    /*
     * Builds an HTML description for an event, adding the name of the related zone,
     * partition, peripheral, phonebook entry, code or key where there is one.
     */
	@Override
	public String getAdvancedDescription(int event_index){
        // Every branch starts from getEventDescription and wraps it in bold. Where there is a
        // related object, it adds that object's description in italics and brackets, then the slot
        // number. Any exception outside the inner try blocks returns question marks followed by
        // the index.
        try {
            if(event_index<END_EV_ALLARME_ZONA){
                // Zone ranges name zone (offset)/2 through its description subsection.
                return ("<b>" + getEventDescription(event_index)+"</b> <i>[" + localPanel.getZones().getSectionAtIndex(((event_index - END_EV_ALLARME_ZONA) + (Lares.SEC_MAX_ZONES_LEN * 2))/2).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString() + "]</i>" + " - " + String.valueOf(event_index));
            }
            if(event_index<END_EV_MASK_ZONA){
                return ("<b>" + getEventDescription(event_index)+"</b> <i>[" + localPanel.getZones().getSectionAtIndex(((event_index - END_EV_MASK_ZONA) + (Lares.SEC_MAX_ZONES_LEN * 2))/2).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString() + "]</i>" + " - " + String.valueOf(event_index));
            }
            if(event_index<END_EV_TAMPER_ZONA){
                return ("<b>" + getEventDescription(event_index)+"</b> <i>[" + localPanel.getZones().getSectionAtIndex(((event_index - END_EV_TAMPER_ZONA) + (Lares.SEC_MAX_ZONES_LEN * 2))/2).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString() + "]</i>" + " - " + String.valueOf(event_index));
            }
            if(event_index<END_EV_RT_ALL_ZONA){
                return ("<b>" + getEventDescription(event_index)+"</b> <i>[" + localPanel.getZones().getSectionAtIndex(((event_index - END_EV_RT_ALL_ZONA) + (Lares.SEC_MAX_ZONES_LEN * 2))/2).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString() + "]</i>" + " - " + String.valueOf(event_index));
            }
            if(event_index<END_EV_ESCL_ZONA){
                return ("<b>" + getEventDescription(event_index)+"</b> <i>[" + localPanel.getZones().getSectionAtIndex(((event_index - END_EV_ESCL_ZONA) + (Lares.SEC_MAX_ZONES_LEN * 2))/2).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString() + "]</i>" + " - " + String.valueOf(event_index));
            }
            if(event_index<END_EV_TIMER_GENERICO){
                // Timer names come from subsection 0 of the timer-name section for timer
                // (offset)/2.
                return ("<b>" + getEventDescription(event_index)+"</b> <i>[" + localPanel.getTimersNames().getSectionAtIndex(((event_index - END_EV_TIMER_GENERICO) + (Lares.SEC_MAX_TIMERS_LEN * 2))/2).getSubSection(0).toString() + "]</i>" + " - " + String.valueOf(event_index));
            }
            if(event_index<END_EV_ARM_CHANGE){
                // Partition pair ranges name partition (offset)/2.
                return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + localPanel.getPartitions().getSectionAtIndex(((event_index - END_EV_ARM_CHANGE) + (Lares.SEC_MAX_PARTITIONS_LEN * 2))/2).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
            }
            if(event_index<END_EV_LOST_PERIF){
                // Peripheral ranges name peripheral map entry (offset)/2, using the 292-slot
                // width.
                return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + localPanel.getPeripheralMap().getSectionAtIndex(((event_index - END_EV_LOST_PERIF) + 292)/2).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]</i>" + " - " + String.valueOf(event_index));
            }        
            if(event_index<END_EV_PANEL_TAMPER){
                // Ranges with no related object return only the bold text, with no slot number.
                return ("<b>" + getEventDescription(event_index)+"</b>");
            }
            if(event_index<END_EV_PERIF_TAMPER){
                return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + localPanel.getPeripheralMap().getSectionAtIndex(((event_index - END_EV_PERIF_TAMPER) + 292)/2).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]</i>" + " - " + String.valueOf(event_index));
            }        
            if(event_index<END_EV_NO_MAINS){
                return ("<b>" + getEventDescription(event_index)+"</b>");
            }
            if(event_index<END_EV_LOW_BATTERY){
                return ("<b>" + getEventDescription(event_index)+"</b>");
            }
            if(event_index<END_EV_NO_ETHERNET){
                return ("<b>" + getEventDescription(event_index)+"</b>");
            }
            if(event_index<END_EV_NO_PSTN){
                return ("<b>" + getEventDescription(event_index)+"</b>");
            }
            if(event_index<END_EV_NO_GSM){
                return ("<b>" + getEventDescription(event_index)+"</b>");
            }
            if(event_index<END_EV_MANUTENZIONE_SYS){
                return ("<b>" + getEventDescription(event_index)+"</b>");
            }
            if(event_index<END_EV_MANUTENZIONE_AREA){
                return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + localPanel.getPartitions().getSectionAtIndex(((event_index - END_EV_MANUTENZIONE_AREA) + (Lares.SEC_MAX_PARTITIONS_LEN * 2))/2).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
            }

            if(event_index<END_EV_TAMPER_USCITA_CONT){
                return ("<b>" + getEventDescription(event_index)+"</b>");
            }
            if(event_index<END_EV_WARN_FUSE){
                return ("<b>" + getEventDescription(event_index)+"</b>");
            }

            if(event_index<END_EV_REMOTE_ASSISTANCE_GPRS_USER){
                return ("<b>" + getEventDescription(event_index)+"</b>");
            }
            if(event_index<END_EV_REMOTE_ASSISTANCE_PSTN_USER){
                return ("<b>" + getEventDescription(event_index)+"</b>");
            }
            if(event_index<END_EV_SIAIP_CSR_SUPERVISION_FAIL){
                return ("<b>" + getEventDescription(event_index)+"</b>");
            }
            if(event_index<END_EV_LOST_PERIF_WLS){
                // Wireless ranges name wireless-table entry (offset)/2: 0..65 for lost peripherals
                // and 0..1 for the four-slot ranges.
                return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + localPanel.getWlsTable().getSectionAtIndex(((event_index - END_EV_LOST_PERIF_WLS) + 132)/2).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]</i>" + " - " + String.valueOf(event_index));
            }
            if(event_index<END_EV_PERIF_WLS_TAMPER){
                return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + localPanel.getWlsTable().getSectionAtIndex(((event_index - END_EV_PERIF_WLS_TAMPER) + 4)/2).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]</i>" + " - " + String.valueOf(event_index));
            }        
            if(event_index<END_EV_DISTURBO_RADIO_868){
                return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + localPanel.getWlsTable().getSectionAtIndex(((event_index - END_EV_DISTURBO_RADIO_868) + 4)/2).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]</i>" + "- " + String.valueOf(event_index));
            }
            if(event_index<END_EV_CARICABATTERIE_GUASTO){
                return ("<b>" + getEventDescription(event_index)+"</b>");
            }        
            if(event_index<END_EV_TENSIONE_BASSA_USCITA){
                return ("<b>" + getEventDescription(event_index)+"</b>");
            }
            if(event_index<END_EV_TIMER_PREALLARME){
                // The five partition timer ranges name partition (offset)/2.
                return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + localPanel.getPartitions().getSectionAtIndex(((event_index - END_EV_TIMER_PREALLARME) + (Lares.SEC_MAX_PARTITIONS_LEN * 2))/2).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
            }
            if(event_index<END_EV_TIMER_EXIT){
                return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + localPanel.getPartitions().getSectionAtIndex(((event_index - END_EV_TIMER_EXIT) + (Lares.SEC_MAX_PARTITIONS_LEN * 2))/2).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
            }
            if(event_index<END_EV_TIMER_PREAVVISO){
                return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + localPanel.getPartitions().getSectionAtIndex(((event_index - END_EV_TIMER_PREAVVISO) + (Lares.SEC_MAX_PARTITIONS_LEN * 2))/2).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
            }
            if(event_index<END_EV_TIMER_CHIME){
                return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + localPanel.getPartitions().getSectionAtIndex(((event_index - END_EV_TIMER_CHIME) + (Lares.SEC_MAX_PARTITIONS_LEN * 2))/2).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
            }
            if(event_index<END_EV_TIMER_PATROL){
                return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + localPanel.getPartitions().getSectionAtIndex(((event_index - END_EV_TIMER_PATROL) + (Lares.SEC_MAX_PARTITIONS_LEN * 2))/2).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
            }

            if(event_index<END_EV_START_COMM){
                // The first pair of start-communication slots carries no phonebook name. Later
                // slots use entry offset/2 - 2, so offset 10 names entry 3.
                if((event_index - START_EV_START_COMM) <=1){
                    return ("<b>" + getEventDescription(event_index)+"</b>" + " - " + String.valueOf(event_index));
                }                
                return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + localPanel.getPhonebook().getSectionAtIndex((((event_index - END_EV_START_COMM) + (Lares.SEC_MAX_RUBRICA_LEN * 2)))/2-2).getSubSection(Lares.SUB_RUBRICA_NOME).toString() + "]</i>" + " - " + String.valueOf(event_index));
            }
            if(event_index<END_EV_TIMER_NEGLIGENZA){
                // Single-slot partition ranges use the offset directly as the partition index.
                return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + localPanel.getPartitions().getSectionAtIndex((event_index - END_EV_TIMER_NEGLIGENZA) + Lares.SEC_MAX_PARTITIONS_LEN).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
            }
            if(event_index<END_EV_ALLARME_PART){
                return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + localPanel.getPartitions().getSectionAtIndex((event_index - END_EV_ALLARME_PART) + Lares.SEC_MAX_PARTITIONS_LEN).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
            }
            if(event_index<END_EV_TAMPER_PART){
                return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + localPanel.getPartitions().getSectionAtIndex((event_index - END_EV_TAMPER_PART) + Lares.SEC_MAX_PARTITIONS_LEN).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
            }
            if(event_index<END_EV_MASK_PART){
                return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + localPanel.getPartitions().getSectionAtIndex((event_index - END_EV_MASK_PART) + Lares.SEC_MAX_PARTITIONS_LEN).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
            }

            try {
                // Keypad slots reuse the section stored by associateSectionsToEvent, so that
                // method must already have run for these slots. Any failure here, for example
                // where no usable section was stored, gives the virtual-keypad label from the
                // catch below.
                GeneralSection s = (GeneralSection)localPanel.getEvents().getSectionAtIndex(event_index).getProperty("AssociatedSection");
                if(event_index<END_EV_KEYPAD_0){
                    return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
                }
                if(event_index<END_EV_KEYPAD_1){
                    return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
                }
                if(event_index<END_EV_KEYPAD_2){
                    return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
                }
                if(event_index<END_EV_KEYPAD_3){
                    return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
                }
                if(event_index<END_EV_KEYPAD_4){
                    return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
                }
                if(event_index<END_EV_KEYPAD_5){
                    return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
                }
                if(event_index<END_EV_KEYPAD_6){
                    return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
                }
                if(event_index<END_EV_KEYPAD_7){
                    return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
                }
                if(event_index<END_EV_KEYPAD_8){
                    return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
                }
                if(event_index<END_EV_KEYPAD_9){
                    return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
                }
            } catch (Exception e) {
                    return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>["  + NbBundle.getMessage(Events.class, "TASTIERAVIRTUALE")  + "]</i>" + " - " + String.valueOf(event_index));
            }        
            // Bad battery, periodic check, shutdown, system reset and scheduler timer slots show
            // only the bold text.
            if(event_index<END_EV_BAD_BATTERY){
                return ("<b>" + getEventDescription(event_index)+"</b>");
            }
            if(event_index<END_EV_PERIODIC_CHECK){
                return ("<b>" + getEventDescription(event_index)+"</b>");
            }        
            if(event_index<END_EV_BAD_COMM){
                try {
                    // Failed-communication slots use phonebook index offset -
                    // SEC_SIAIP_RECEIVERS_LEN - 2. If that lookup fails, only the description and
                    // slot number are returned.
                    return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + localPanel.getPhonebook().getSectionAtIndex((event_index - END_EV_BAD_COMM) + Lares.SEC_MAX_RUBRICA_LEN-2).getSubSection(Lares.SUB_RUBRICA_NOME).toString() + "]</i>" + " - " + String.valueOf(event_index));
                } catch (Exception e) {
                    return ("<b>" + getEventDescription(event_index)+"</b>" + " - " + String.valueOf(event_index));
                }
            }
            if(event_index<END_EV_SHUTDOWN){
                return ("<b>" + getEventDescription(event_index)+"</b>");
            }
            if(event_index<END_EV_SYSTEM_RESET){
                return ("<b>" + getEventDescription(event_index)+"</b>");
            }
            if(event_index<END_EV_TIMER_PROG_ORARIO){
                return ("<b>" + getEventDescription(event_index)+"</b>");
            }
            if(event_index<END_EV_RICONOSCIUTO_CODICE){
                // Uses the same code/key split as associateSectionsToEvent; both tables read the
                // SUB_CODES_DESCRIPTION subsection.
                int codeKeyIndex = (event_index - END_EV_RICONOSCIUTO_CODICE) + Lares.SEC_MAX_CODES_LEN+ localPanel.SEC_MAX_KEYS_LEN;
                if(codeKeyIndex < Lares.SEC_MAX_CODES_LEN) {
                    return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + localPanel.getCodes().getSectionAtIndex(codeKeyIndex).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString() + "]</i>" + " - " + String.valueOf(event_index));
                }
                return ("<b>"+ getEventDescription(event_index) + "</b>" + " <i>["+ localPanel.getKeys().getSectionAtIndex(codeKeyIndex - Lares.SEC_MAX_CODES_LEN).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString() + "]</i> - " + String.valueOf(event_index));
            }
            if(event_index<END_EV_RICONOSCIUTO_CHIAMANTE){
                // The phonebook section itself is converted to text here, not one of its
                // subsections.
                return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + localPanel.getPhonebook().getSectionAtIndex((event_index - END_EV_RICONOSCIUTO_CHIAMANTE) + Lares.SEC_MAX_RUBRICA_LEN).toString() + "]</i>" + " - " + String.valueOf(event_index));
            }
            if(event_index<END_EV_BAD_CODE){
                return ("<b>" + getEventDescription(event_index)+"</b>");
            }        
            if(event_index<END_EV_PIN_VIOLATO){
                return ("<b>" + getEventDescription(event_index)+"</b>");
            }

            try{
                // Reader and temperature slots use the stored associated section. An exception is
                // swallowed, and control goes on to the checks that follow.
                GeneralSection s = (GeneralSection)localPanel.getEvents().getSectionAtIndex(event_index).getProperty("AssociatedSection");
                if(event_index<END_EV_LETTORE_VERDE){
                    return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
                }
                if(event_index<END_EV_LETTORE_ROSSO){
                    return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
                }        
                if(event_index<END_EV_LETTORE_BIANCO){
                    return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
                }        
                if(event_index<END_EV_LETTORE_BLU){
                    return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
                }        
                if(event_index<END_EV_LETTORE_GIALLO){
                    return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
                }        
                if(event_index<END_EV_FREDDO_IMAGO){
                    return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
                }        
                if(event_index<END_EV_TEMP_OK_IMAGO){
                    return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
                }        
                if(event_index<END_EV_CALDO_IMAGO){
                    return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
                }
                if(event_index<END_EV_FREDDO_RADIUS){
                    return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
                }        
                if(event_index<END_EV_TEMP_OK_RADIUS){
                    return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
                }        
                if(event_index<END_EV_CALDO_RADIUS){
                    return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
                }        
            } catch (Exception e) {
            }

            if(event_index<END_EV_BAD_BATTERY_SIRENA){
                return ("<b>" + getEventDescription(event_index)+"</b>");
            }
            if(event_index<END_EV_BAD_BATTERY_SIRENA){
                return ("<b>" + getEventDescription(event_index)+"</b>");
            }

            if(event_index<END_EV_TLC_INS_TOT_CORTO){
                // Remote-control slots name wireless-table entry 66 + offset: 86 plus (index -
                // END), where END is 20 past START.
                return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + localPanel.getWlsTable().getSectionAtIndex((66+20) + (event_index-END_EV_TLC_INS_TOT_CORTO)).toString() + "]</i>" + " - " + String.valueOf(event_index));
            }
            if(event_index<END_EV_TLC_DIS_CORTO){
                return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + localPanel.getWlsTable().getSectionAtIndex((66+20) + (event_index-END_EV_TLC_DIS_CORTO)).toString() + "]</i>" + " - " + String.valueOf(event_index));
            }
            if(event_index<END_EV_TLC_INS_PARZ_CORTO){
                return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + localPanel.getWlsTable().getSectionAtIndex((66+20) + (event_index-END_EV_TLC_INS_PARZ_CORTO)).toString() + "]</i>" + " - " + String.valueOf(event_index));
            }
            if(event_index<END_EV_TLC_INFO_LUNGO){
                return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + localPanel.getWlsTable().getSectionAtIndex((66+20) + (event_index-END_EV_TLC_INFO_LUNGO)).toString() + "]</i>" + " - " + String.valueOf(event_index));
            }
            if(event_index<END_EV_TLC_INS_TOT_LUNGO){
                return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + localPanel.getWlsTable().getSectionAtIndex((66+20) + (event_index-END_EV_TLC_INS_TOT_LUNGO)).toString() + "]</i>" + " - " + String.valueOf(event_index));
            }
            if(event_index<END_EV_TLC_DIS_LUNGO){
                return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + localPanel.getWlsTable().getSectionAtIndex((66+20) + (event_index-END_EV_TLC_DIS_LUNGO)).toString() + "]</i>" + " - " + String.valueOf(event_index));
            }
            if(event_index<END_EV_TLC_INS_PARZ_LUNGO){
                return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + localPanel.getWlsTable().getSectionAtIndex((66+20) + (event_index-END_EV_TLC_INS_PARZ_LUNGO)).toString() + "]</i>" + " - " + String.valueOf(event_index));
            }



            if(event_index<END_EV_MANCATO_INSERIMENTO){
                // Arm-failure slots name the partition by offset.
                return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + localPanel.getPartitions().getSectionAtIndex(((event_index - END_EV_MANCATO_INSERIMENTO) + Lares.SEC_MAX_PARTITIONS_LEN)).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString() + "]</i>" + " - " + String.valueOf(event_index));
            }

            // Indexes past every range return just the number.
            return String.valueOf(event_index);
        } catch (Exception e) {
            return "??? - " + String.valueOf(event_index);
        }
    }

    //******************************************************************
    // eventi
    //******************************************************************
    @Override
    public String getEventDescription(int event_index) {
        // Returns the plain localized text for a slot, taking the bundle key from the range and
        // the number from the offset. In pair ranges an even offset picks the base key and an odd
        // offset picks the key with the _R suffix. The parity test is written on index - END,
        // which is negative; each range width is even, so its parity matches the offset's. In
        // Java, -3 % 2 is -1, so odd offsets fail the == 0 test as intended.
        String debug = "";

        if (event_index < END_EV_ALLARME_ZONA) {
            // Zone numbers are shown one-based: with 64 zones, slot 5 is zone (5 - 128 + 128)/2 +
            // 1 = 3.
            int i = (event_index - END_EV_ALLARME_ZONA + Lares.SEC_MAX_ZONES_LEN * 2)/2;
            // Analog zones get the ZONA_ANALOGICA messages instead of the standard alarm and
            // restore texts.
            if (localPanel.getZones().getSectionAtIndex(i).getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(Lares.MOD_FUNZ_STANDARD_0_10)) {
                // caso di zona analogica, diverso messaggio
                return ((event_index - END_EV_ALLARME_ZONA) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_F1", String.valueOf((event_index - END_EV_ALLARME_ZONA + Lares.SEC_MAX_ZONES_LEN * 2)/2 + 1 )):debug+NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_F2", String.valueOf((event_index - END_EV_ALLARME_ZONA + Lares.SEC_MAX_ZONES_LEN * 2)/2 + 1 ));
            }
            return ((event_index - END_EV_ALLARME_ZONA) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_ALLARME_ZONA", String.valueOf((event_index - END_EV_ALLARME_ZONA + Lares.SEC_MAX_ZONES_LEN * 2)/2 + 1 )):debug+NbBundle.getMessage(Events.class, "END_EV_ALLARME_ZONA_R", String.valueOf((event_index - END_EV_ALLARME_ZONA + Lares.SEC_MAX_ZONES_LEN * 2)/2 + 1 ));
        } else if (event_index < END_EV_MASK_ZONA) {
            int i = (event_index - END_EV_MASK_ZONA + Lares.SEC_MAX_ZONES_LEN * 2)/2;
            if (localPanel.getZones().getSectionAtIndex(i).getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(Lares.MOD_FUNZ_STANDARD_0_10)) {
                // caso di zona analogica, diverso messaggio e appare il tipo di errore
                return ((event_index - END_EV_MASK_ZONA) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_F3", Integer.toString((event_index - END_EV_MASK_ZONA + Lares.SEC_MAX_ZONES_LEN * 2)/2 +1), 10):debug+NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_F4", String.valueOf((event_index - END_EV_MASK_ZONA + Lares.SEC_MAX_ZONES_LEN * 2)/2 + 1 ));
            }
            return ((event_index - END_EV_MASK_ZONA) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_MASK_ZONA", Integer.toString((event_index - END_EV_MASK_ZONA + Lares.SEC_MAX_ZONES_LEN * 2)/2 +1), 10):debug+NbBundle.getMessage(Events.class, "END_EV_MASK_ZONA_R", String.valueOf((event_index - END_EV_MASK_ZONA + Lares.SEC_MAX_ZONES_LEN * 2)/2 + 1 ));
        } else if (event_index < END_EV_TAMPER_ZONA) {
            int i = (event_index - END_EV_TAMPER_ZONA + Lares.SEC_MAX_ZONES_LEN * 2)/2;
            if (localPanel.getZones().getSectionAtIndex(i).getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(Lares.MOD_FUNZ_STANDARD_0_10)) {
                // caso di zona analogica, diverso messaggio e appare il tipo di errore
                return ((event_index - END_EV_TAMPER_ZONA) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_F5", Integer.toString((event_index - END_EV_TAMPER_ZONA + Lares.SEC_MAX_ZONES_LEN * 2)/2 +1), 10):debug+NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_UNUSED", String.valueOf((event_index - END_EV_TAMPER_ZONA + Lares.SEC_MAX_ZONES_LEN * 2)/2  + 1 ));
            }
            return ((event_index - END_EV_TAMPER_ZONA) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_TAMPER_ZONA", Integer.toString((event_index - END_EV_TAMPER_ZONA + Lares.SEC_MAX_ZONES_LEN * 2)/2 +1), 10):debug+NbBundle.getMessage(Events.class, "END_EV_TAMPER_ZONA_R", String.valueOf((event_index - END_EV_TAMPER_ZONA + Lares.SEC_MAX_ZONES_LEN * 2)/2  + 1 ));
        } else if (event_index < END_EV_RT_ALL_ZONA) {
            int i = (event_index - END_EV_RT_ALL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2)/2;
            if (localPanel.getZones().getSectionAtIndex(i).getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(Lares.MOD_FUNZ_STANDARD_0_10)) {
                // caso di zona analogica, diverso messaggio e appare il tipo di errore
                return debug+NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_UNUSED", Integer.toString((event_index - END_EV_RT_ALL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2)/2 +1), 10);
            }
            return ((event_index - END_EV_RT_ALL_ZONA) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_RT_ALL_ZONA", Integer.toString((event_index - END_EV_RT_ALL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2)/2 +1), 10):debug+NbBundle.getMessage(Events.class, "END_EV_RT_ALL_ZONA_R", String.valueOf((event_index - END_EV_RT_ALL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2)/2  + 1 ));
        } else if (event_index < END_EV_ESCL_ZONA) {
            int i = (event_index - END_EV_ESCL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2)/2;
            if (localPanel.getZones().getSectionAtIndex(i).getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(Lares.MOD_FUNZ_STANDARD_0_10)) {
                // caso di zona analogica, diverso messaggio e appare il tipo di errore
                return debug+NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_UNUSED", Integer.toString((event_index - END_EV_ESCL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2)/2 +1), 10);
            }
            return ((event_index - END_EV_ESCL_ZONA) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_ESCL_ZONA", Integer.toString((event_index - END_EV_ESCL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2)/2 +1), 10):debug+NbBundle.getMessage(Events.class, "END_EV_ESCL_ZONA_R", String.valueOf((event_index - END_EV_ESCL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2)/2  + 1 ));
        } else if (event_index < END_EV_TIMER_GENERICO) {
            // Timer and arm-change pairs show the one-based timer or partition number, (offset)/2
            // + 1.
            return ((event_index - END_EV_TIMER_GENERICO) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_GENERICO", String.valueOf((event_index - END_EV_TIMER_GENERICO + Lares.SEC_MAX_TIMERS_LEN * 2)/2 + 1 )):debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_GENERICO_R", String.valueOf((event_index - END_EV_TIMER_GENERICO + Lares.SEC_MAX_TIMERS_LEN * 2)/2 + 1 ));
        } else if (event_index < END_EV_ARM_CHANGE) {
            return ((event_index - END_EV_ARM_CHANGE) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_ARM_CHANGE", String.valueOf((event_index - END_EV_ARM_CHANGE + Lares.SEC_MAX_PARTITIONS_LEN * 2)/2 + 1 )):debug+NbBundle.getMessage(Events.class, "END_EV_ARM_CHANGE_R", String.valueOf((event_index - END_EV_ARM_CHANGE + Lares.SEC_MAX_PARTITIONS_LEN * 2)/2 + 1 ));
        } else if (event_index < END_EV_LOST_PERIF) {
            // Peripheral entry (offset)/2 supplies a name and a local number, which are joined
            // with a space into the single message argument.
            int i = (event_index - END_EV_LOST_PERIF + 292) / 2;
            String desc = getPeripheralNameByIndex(i);
            return ((event_index - END_EV_LOST_PERIF) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_LOST_PERIF", desc + " " + String.valueOf(getPeripheralLocalIndex(i))):debug+NbBundle.getMessage(Events.class, "END_EV_LOST_PERIF_R", desc + " " + String.valueOf(getPeripheralLocalIndex(i)));
        } else if (event_index < END_EV_PANEL_TAMPER) {
            return ((event_index - END_EV_PANEL_TAMPER) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_PANEL_TAMPER", String.valueOf((event_index - END_EV_PANEL_TAMPER) / 2 + 1)):debug+NbBundle.getMessage(Events.class, "END_EV_PANEL_TAMPER_R", String.valueOf((event_index - END_EV_PANEL_TAMPER) / 2 + 1));
        } else if (event_index < END_EV_PERIF_TAMPER) {
            int i = (event_index - END_EV_PERIF_TAMPER + 292) / 2;
            String desc = getPeripheralNameByIndex(i);
            return ((event_index - END_EV_PERIF_TAMPER) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_PERIF_TAMPER", desc + " " + String.valueOf(getPeripheralLocalIndex(i))):debug+NbBundle.getMessage(Events.class, "END_EV_PERIF_TAMPER_R", desc + " " + String.valueOf(getPeripheralLocalIndex(i)));
        } else if (event_index < END_EV_NO_MAINS) {
            // The number shown counts from START, so offsets 0..5 read 1,1,2,2,3,3; the suffix
            // names the panel or a repeater.
            String returnStr = ((event_index - END_EV_NO_MAINS) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_NO_MAINS", String.valueOf((event_index - START_EV_NO_MAINS) / 2 + 1)):debug+NbBundle.getMessage(Events.class, "END_EV_NO_MAINS_R", String.valueOf((event_index - START_EV_NO_MAINS) / 2 + 1));
            if (event_index < START_EV_NO_MAINS +2) {
                return returnStr + "[Centrale]";
            }
            else if (event_index < START_EV_NO_MAINS +4) {
                return returnStr + "[Repeater 1]";
            }
            else {
                return returnStr + "[Repeater 2]";
            }
        } else if (event_index < END_EV_LOW_BATTERY) {
            // Offsets 2..41 are numbered imago 1..20 by (offset-2)/2+1, offsets 42..81 are radius
            // 1..20, and the rest are repeaters 1..2.
            String returnStr = ((event_index - END_EV_LOW_BATTERY) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_LOW_BATTERY", String.valueOf((event_index - START_EV_LOW_BATTERY) / 2 + 1)):debug+NbBundle.getMessage(Events.class, "END_EV_LOW_BATTERY_R", String.valueOf((event_index - START_EV_LOW_BATTERY) / 2 + 1));
            if (event_index < START_EV_LOW_BATTERY +2) {
                return returnStr + "[Centrale]";
            }
            else if (event_index < START_EV_LOW_BATTERY +42) {
                return returnStr + "[imago " + String.valueOf((event_index - START_EV_LOW_BATTERY - 2)/2 +1) + "]";
            }
            else if (event_index < START_EV_LOW_BATTERY +82) {
                return returnStr + "[radius " + String.valueOf((event_index - START_EV_LOW_BATTERY - 42)/2 +1) + "]";
            }
            else {
                return returnStr + "[duo repeater " + String.valueOf((event_index - START_EV_LOW_BATTERY - 82)/2 +1) + "]";
            }
        } else if (event_index < END_EV_NO_ETHERNET) {
            return ((event_index - END_EV_NO_ETHERNET) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_NO_ETHERNET", String.valueOf((event_index - END_EV_NO_ETHERNET) / 2 + 1)):debug+NbBundle.getMessage(Events.class, "END_EV_NO_ETHERNET_R", String.valueOf((event_index - END_EV_NO_ETHERNET) / 2 + 1));
        } else if (event_index < END_EV_NO_PSTN) {
            return ((event_index - END_EV_NO_PSTN) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_NO_PSTN", String.valueOf((event_index - END_EV_NO_PSTN) / 2 + 1)):debug+NbBundle.getMessage(Events.class, "END_EV_NO_PSTN_R", String.valueOf((event_index - END_EV_NO_PSTN) / 2 + 1));
        } else if (event_index < END_EV_NO_GSM) {
            return ((event_index - END_EV_NO_GSM) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_NO_GSM", String.valueOf((event_index - END_EV_NO_GSM) / 2 + 1)):debug+NbBundle.getMessage(Events.class, "END_EV_NO_GSM_R", String.valueOf((event_index - END_EV_NO_GSM) / 2 + 1));
        } else if (event_index < END_EV_MANUTENZIONE_SYS) {
            return ((event_index - END_EV_MANUTENZIONE_SYS) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_MANUTENZIONE_SYS", String.valueOf((event_index - END_EV_MANUTENZIONE_SYS) / 2 + 1)):debug+NbBundle.getMessage(Events.class, "END_EV_MANUTENZIONE_SYS_R", String.valueOf((event_index - END_EV_MANUTENZIONE_SYS) / 2 + 1));
        } else if (event_index < END_EV_MANUTENZIONE_AREA) {
            // Area maintenance and fuse pairs show the one-based partition or fuse number,
            // (offset)/2 + 1.
            return ((event_index - END_EV_MANUTENZIONE_AREA) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_MANUTENZIONE_AREA", String.valueOf((event_index - END_EV_MANUTENZIONE_AREA + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2 + 1)):debug+NbBundle.getMessage(Events.class, "END_EV_MANUTENZIONE_AREA_R", String.valueOf((event_index - END_EV_MANUTENZIONE_AREA + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2 + 1));
        } else if (event_index < END_EV_TAMPER_USCITA_CONT) {
            return ((event_index - END_EV_TAMPER_USCITA_CONT) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_TAMPER_USCITA_CONT", String.valueOf((event_index - END_EV_TAMPER_USCITA_CONT) / 2 + 1)):debug+NbBundle.getMessage(Events.class, "END_EV_TAMPER_USCITA_CONT_R", String.valueOf((event_index - END_EV_TAMPER_USCITA_CONT) / 2 + 1));
        } else if (event_index < END_EV_WARN_FUSE) {
            return ((event_index - END_EV_WARN_FUSE) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_WARN_FUSE", String.valueOf((event_index - END_EV_WARN_FUSE + localPanel.SEC_FUSES_LEN * 2) / 2 + 1)):debug+NbBundle.getMessage(Events.class, "END_EV_WARN_FUSE_R", String.valueOf((event_index - END_EV_WARN_FUSE + localPanel.SEC_FUSES_LEN * 2) / 2 + 1));
        } else if (event_index < END_EV_REMOTE_ASSISTANCE_GPRS_USER) {
            return ((event_index - END_EV_REMOTE_ASSISTANCE_GPRS_USER) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_REMOTE_ASSISTANCE_GPRS_USER", String.valueOf((event_index - END_EV_REMOTE_ASSISTANCE_GPRS_USER) / 2 + 1)):debug+NbBundle.getMessage(Events.class, "END_EV_REMOTE_ASSISTANCE_GPRS_USER_R", String.valueOf((event_index - END_EV_REMOTE_ASSISTANCE_GPRS_USER) / 2 + 1));
        } else if (event_index < END_EV_REMOTE_ASSISTANCE_PSTN_USER) {
            return ((event_index - END_EV_REMOTE_ASSISTANCE_PSTN_USER) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_REMOTE_ASSISTANCE_PSTN_USER", String.valueOf((event_index - END_EV_REMOTE_ASSISTANCE_PSTN_USER) / 2 + 1)):debug+NbBundle.getMessage(Events.class, "END_EV_REMOTE_ASSISTANCE_PSTN_USER_R", String.valueOf((event_index - END_EV_REMOTE_ASSISTANCE_PSTN_USER) / 2 + 1));
        } else if (event_index < END_EV_SIAIP_CSR_SUPERVISION_FAIL) {
            // END_EV_REMOTE_ASSISTANCE_PSTN_USER equals this range's START, so the number shown is
            // offset/2 + 1.
            return ((event_index - END_EV_SIAIP_CSR_SUPERVISION_FAIL) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_SIAIP_CSR_SUPERVISION_FAIL", String.valueOf((event_index - END_EV_REMOTE_ASSISTANCE_PSTN_USER) / 2 + 1)):debug+NbBundle.getMessage(Events.class, "END_EV_SIAIP_CSR_SUPERVISION_FAIL_R", String.valueOf((event_index - END_EV_REMOTE_ASSISTANCE_PSTN_USER) / 2 + 1));
        } else if (event_index < END_EV_LOST_PERIF_WLS) {
            // Numbers the wireless devices 1..66 from the 132-slot range.
            return ((event_index - END_EV_LOST_PERIF_WLS) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_LOST_PERIF_WIRELESS", String.valueOf((event_index - END_EV_LOST_PERIF_WLS + 132) / 2 + 1)):debug+NbBundle.getMessage(Events.class, "END_EV_LOST_PERIF_WIRELESS_R", String.valueOf((event_index - END_EV_LOST_PERIF_WLS + 132) / 2 + 1));
        } else if (event_index < END_EV_PERIF_WLS_TAMPER) {
            return ((event_index - END_EV_PERIF_WLS_TAMPER) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_PERIF_WLS_TAMPER", String.valueOf((event_index - END_EV_PERIF_WLS_TAMPER + 4) / 2 + 1)):debug+NbBundle.getMessage(Events.class, "END_EV_PERIF_WLS_TAMPER_R", String.valueOf((event_index - END_EV_PERIF_WLS_TAMPER + 4) / 2 + 1));
        } else if (event_index < END_EV_DISTURBO_RADIO_868) {
            return ((event_index - END_EV_DISTURBO_RADIO_868) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_DISTURBO_RADIO_868", String.valueOf((event_index - END_EV_DISTURBO_RADIO_868 + 4) / 2 + 1)):debug+NbBundle.getMessage(Events.class, "END_EV_DISTURBO_RADIO_868_R", String.valueOf((event_index - END_EV_DISTURBO_RADIO_868 + 4) / 2 + 1));
        } else if (event_index < END_EV_TIMER_PREALLARME) {
            // Partition timer pairs show the one-based partition number, and start-communication
            // pairs show the one-based phonebook number.
            return ((event_index - END_EV_TIMER_PREALLARME) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_PREALLARME", String.valueOf((event_index - END_EV_TIMER_PREALLARME + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2 + 1)):debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_PREALLARME_R", String.valueOf((event_index - END_EV_TIMER_PREALLARME + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2 + 1));
        } else if (event_index < END_EV_TIMER_EXIT) {
            return ((event_index - END_EV_TIMER_EXIT) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_EXIT", String.valueOf((event_index - END_EV_TIMER_EXIT + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2 + 1)):debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_EXIT_R", String.valueOf((event_index - END_EV_TIMER_EXIT + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2 + 1));
        } else if (event_index < END_EV_TIMER_PREAVVISO) {
            return ((event_index - END_EV_TIMER_PREAVVISO) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_PREAVVISO", String.valueOf((event_index - END_EV_TIMER_PREAVVISO + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2 + 1)):debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_PREAVVISO_R", String.valueOf((event_index - END_EV_TIMER_PREAVVISO + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2 + 1));
        } else if (event_index < END_EV_TIMER_CHIME) {
            return ((event_index - END_EV_TIMER_CHIME) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_CHIME", String.valueOf((event_index - END_EV_TIMER_CHIME + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2 + 1)):debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_CHIME_R", String.valueOf((event_index - END_EV_TIMER_CHIME + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2 + 1));
        } else if (event_index < END_EV_TIMER_PATROL) {
            return ((event_index - END_EV_TIMER_PATROL) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_PATROL", String.valueOf((event_index - END_EV_TIMER_PATROL + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2 + 1)):debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_PATROL_R", String.valueOf((event_index - END_EV_TIMER_PATROL + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2 + 1));
        } else if (event_index < END_EV_START_COMM) {
            return ((event_index - END_EV_START_COMM) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_START_COMM", String.valueOf((event_index - END_EV_START_COMM + Lares.SEC_MAX_RUBRICA_LEN * 2) / 2 + 1)):debug+NbBundle.getMessage(Events.class, "END_EV_START_COMM_R", String.valueOf((event_index - END_EV_START_COMM + Lares.SEC_MAX_RUBRICA_LEN * 2) / 2 + 1));
        } else if (event_index < END_EV_TIMER_NEGLIGENZA) {
            // In single-slot ranges, index - END + width + 1 reduces to offset + 1.
            return debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_NEGLIGENZA", String.valueOf(event_index - END_EV_TIMER_NEGLIGENZA + Lares.SEC_MAX_PARTITIONS_LEN + 1));
        } else if (event_index < END_EV_ALLARME_PART) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_ALLARME_PART", String.valueOf(event_index - END_EV_ALLARME_PART + Lares.SEC_MAX_PARTITIONS_LEN + 1));
        } else if (event_index < END_EV_TAMPER_PART) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_TAMPER_PART", String.valueOf(event_index - END_EV_TAMPER_PART + Lares.SEC_MAX_PARTITIONS_LEN + 1));
        } else if (event_index < END_EV_MASK_PART) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_MASK_PART", String.valueOf(event_index - END_EV_MASK_PART + Lares.SEC_MAX_PARTITIONS_LEN + 1));
        } else if (event_index < END_EV_KEYPAD_0) {
            // The keypad number is offset + 1 within its key range; virtual keypads follow the 20
            // physical ones.
            return debug+NbBundle.getMessage(Events.class, "END_EV_KEYPAD_0", String.valueOf(event_index - END_EV_KEYPAD_0 + 20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN+ 1));
        } else if (event_index < END_EV_KEYPAD_1) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_KEYPAD_1", String.valueOf(event_index - END_EV_KEYPAD_1 + 20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN+ 1));
        } else if (event_index < END_EV_KEYPAD_2) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_KEYPAD_2", String.valueOf(event_index - END_EV_KEYPAD_2 + 20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN+ 1));
        } else if (event_index < END_EV_KEYPAD_3) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_KEYPAD_3", String.valueOf(event_index - END_EV_KEYPAD_3 + 20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN+ 1));
        } else if (event_index < END_EV_KEYPAD_4) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_KEYPAD_4", String.valueOf(event_index - END_EV_KEYPAD_4 + 20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN+ 1));
        } else if (event_index < END_EV_KEYPAD_5) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_KEYPAD_5", String.valueOf(event_index - END_EV_KEYPAD_5 + 20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN+ 1));
        } else if (event_index < END_EV_KEYPAD_6) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_KEYPAD_6", String.valueOf(event_index - END_EV_KEYPAD_6 + 20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN+ 1));
        } else if (event_index < END_EV_KEYPAD_7) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_KEYPAD_7", String.valueOf(event_index - END_EV_KEYPAD_7 + 20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN+ 1));
        } else if (event_index < END_EV_KEYPAD_8) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_KEYPAD_8", String.valueOf(event_index - END_EV_KEYPAD_8 + 20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN+ 1));
        } else if (event_index < END_EV_KEYPAD_9) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_KEYPAD_9", String.valueOf(event_index - END_EV_KEYPAD_9 + 20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN+ 1));
        } else if (event_index < END_EV_BAD_BATTERY) {
            // Bad battery has one index per device: the panel first, 20 imago units, then wireless
            // sensors. The base number counts from the range start, so the panel is 1.
            String returnStr = debug+NbBundle.getMessage(Events.class, "END_EV_BAD_BATTERY", String.valueOf(event_index - START_EV_BAD_BATTERY + 1));
            // Offset 0 is the panel, offsets 1..20 are imago numbers equal to the offset, and from
            // 21 on the wireless sensor number is offset - 20, so offset 21 is sensor 1.
            if (event_index < START_EV_BAD_BATTERY + 1) {
                return returnStr + " [" + NbBundle.getMessage(Events.class, "CENTRALE") + "]";
            }
            else if (event_index < START_EV_BAD_BATTERY + 1 + 20) {
                return returnStr + " [imago " + String.valueOf(event_index - START_EV_BAD_BATTERY) + "]";
            }
            else {
             // sensori wireless
             return returnStr + " [" + NbBundle.getMessage(Events.class, "sensore_wireless") + String.valueOf(event_index - (START_EV_BAD_BATTERY + 20)) + "]";
            }
        } else if (event_index < END_EV_PERIODIC_CHECK) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_PERIODIC_CHECK", String.valueOf(event_index - END_EV_PERIODIC_CHECK + 0 + 1));
        } else if (event_index < END_EV_BAD_COMM) {
            // The number shown is offset - SEC_SIAIP_RECEIVERS_LEN + 1, because END lies past both
            // the phonebook and receiver slots.
            return debug+NbBundle.getMessage(Events.class, "END_EV_BAD_COMM", String.valueOf(event_index - END_EV_BAD_COMM + Lares.SEC_MAX_RUBRICA_LEN + 1));
        } else if (event_index < END_EV_SHUTDOWN) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_SHUTDOWN", String.valueOf(event_index - END_EV_SHUTDOWN + 0 + 1));
        } else if (event_index < END_EV_SYSTEM_RESET) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_SYSTEM_RESET", String.valueOf(event_index - END_EV_SYSTEM_RESET + 0 + 1));
        } else if (event_index < END_EV_TIMER_PROG_ORARIO) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_PROG_ORARIO", String.valueOf(event_index - END_EV_TIMER_PROG_ORARIO + localPanel.SEC_SCHEDULER_TIMERS_LEN + 1));
        } else if (event_index < END_EV_RICONOSCIUTO_CODICE) {
            // Uses the same code/key split as the other methods, with both numbers shown
            // one-based.
            int i = event_index - END_EV_RICONOSCIUTO_CODICE + Lares.SEC_MAX_CODES_LEN + localPanel.SEC_MAX_KEYS_LEN;
            if (i < Lares.SEC_MAX_CODES_LEN) {
                return debug+NbBundle.getMessage(Events.class, "END_EV_RICONOSCIUTO_CODICE", String.valueOf(i+1));
            }
            else {
                return debug+NbBundle.getMessage(Events.class, "END_EV_RICONOSCIUTA_CHIAVE", String.valueOf(i- Lares.SEC_MAX_CODES_LEN + 1));
            }
        } else if (event_index < END_EV_RICONOSCIUTO_CHIAMANTE) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_RICONOSCIUTO_CHIAMANTE", String.valueOf(event_index - END_EV_RICONOSCIUTO_CHIAMANTE + Lares.SEC_MAX_RUBRICA_LEN + 1));
        } else if (event_index < END_EV_BAD_CODE) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_BAD_CODE", String.valueOf(event_index - END_EV_BAD_CODE + 0 + 1));
        } else if (event_index < END_EV_PIN_VIOLATO) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_PIN_VIOLATO", String.valueOf(event_index - END_EV_PIN_VIOLATO + 0 + 1));
        } else if (event_index < END_EV_LETTORE_VERDE) {
            // Reader, temperature and remote-control numbers are offset + 1 within their 20-slot
            // ranges.
            return debug+NbBundle.getMessage(Events.class, "END_EV_LETTORE_VERDE", String.valueOf(event_index - END_EV_LETTORE_VERDE + 20 + 1));
        } else if (event_index < END_EV_LETTORE_ROSSO) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_LETTORE_ROSSO", String.valueOf(event_index - END_EV_LETTORE_ROSSO + 20 + 1));
        } else if (event_index < END_EV_LETTORE_BIANCO) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_LETTORE_BIANCO", String.valueOf(event_index - END_EV_LETTORE_BIANCO + 20 + 1));
        } else if (event_index < END_EV_LETTORE_BLU) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_LETTORE_BLU", String.valueOf(event_index - END_EV_LETTORE_BLU + 20 + 1));
        } else if (event_index < END_EV_LETTORE_GIALLO) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_LETTORE_GIALLO", String.valueOf(event_index - END_EV_LETTORE_GIALLO + 20 + 1));
        } else if (event_index < END_EV_FREDDO_IMAGO) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_FREDDO_IMAGO", String.valueOf(event_index - END_EV_FREDDO_IMAGO + 20 + 1));
        } else if (event_index < END_EV_TEMP_OK_IMAGO) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_TEMP_OK_IMAGO", String.valueOf(event_index - END_EV_TEMP_OK_IMAGO + 20 + 1));
        } else if (event_index < END_EV_CALDO_IMAGO) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_CALDO_IMAGO", String.valueOf(event_index - END_EV_CALDO_IMAGO + 20 + 1));
        } else if (event_index < END_EV_FREDDO_RADIUS) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_FREDDO_RADIUS", String.valueOf(event_index - END_EV_FREDDO_RADIUS + 20 + 1));
        } else if (event_index < END_EV_TEMP_OK_RADIUS) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_TEMP_OK_RADIUS", String.valueOf(event_index - END_EV_TEMP_OK_RADIUS + 20 + 1));
        } else if (event_index < END_EV_CALDO_RADIUS) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_CALDO_RADIUS", String.valueOf(event_index - END_EV_CALDO_RADIUS + 20 + 1));
        } else if (event_index < END_EV_BAD_BATTERY_SIRENA) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_BAD_BATTERY_SIRENA");
        }else if (event_index < END_EV_TLC_INS_TOT_CORTO) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_TLC_INS_TOT_CORTO", String.valueOf(event_index- END_EV_TLC_INS_TOT_CORTO +20 +1));
        }else if (event_index < END_EV_TLC_DIS_CORTO) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_TLC_DIS_CORTO", String.valueOf(event_index- END_EV_TLC_DIS_CORTO +20 +1));
        }else if (event_index < END_EV_TLC_INS_PARZ_CORTO) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_TLC_INS_PARZ_CORTO", String.valueOf(event_index- END_EV_TLC_INS_PARZ_CORTO +20 +1));
        }else if (event_index < END_EV_TLC_INFO_LUNGO) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_TLC_INFO_LUNGO", String.valueOf(event_index- END_EV_TLC_INFO_LUNGO +20 +1));
        }else if (event_index < END_EV_TLC_INS_TOT_LUNGO) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_TLC_INS_TOT_LUNGO", String.valueOf(event_index- END_EV_TLC_INS_TOT_LUNGO +20 +1));
        }else if (event_index < END_EV_TLC_DIS_LUNGO) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_TLC_DIS_LUNGO", String.valueOf(event_index- END_EV_TLC_DIS_LUNGO +20 +1));
        }else if (event_index < END_EV_TLC_INS_PARZ_LUNGO) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_TLC_INS_PARZ_LUNGO", String.valueOf(event_index- END_EV_TLC_INS_PARZ_LUNGO +20 +1));
        }else if (event_index < END_EV_MANCATO_INSERIMENTO) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_MANCATO_INSERIMENTO", String.valueOf(event_index- END_EV_MANCATO_INSERIMENTO + Lares.SEC_MAX_PARTITIONS_LEN +1));
        } else {
            // Indexes past every range return just the number.
            return String.valueOf(event_index);
        }
    }

    // A log code is the event number times ten; +1 marks the restore/end of that event.
    @Override
    protected String getLogDescription(int evt) {
        // Compares evt with each event code times ten and, for codes that have one, with the code
        // times ten plus one; the first match wins. For example, evt 60 is arm change
        // (INSERIMENTO), 61 is disarm, and 271 is the end of the pre-alarm timer.
        if (evt == _EV_ALLARME_ZONA * 10) {
            return NbBundle.getMessage(Events.class, "ALLARME");
        }
        if (evt == _EV_ALLARME_ZONA * 10 + 1) {
            return NbBundle.getMessage(Events.class, "RIPRISTINO");
        }
        if (evt == _EV_MASK_ZONA * 10) {
            return NbBundle.getMessage(Events.class, "MASCHERAMENTO");
        }
        if (evt == _EV_MASK_ZONA * 10 + 1) {
            return NbBundle.getMessage(Events.class, "RIPRISTINO");
        }
        if (evt == _EV_TAMPER_ZONA * 10) {
            return NbBundle.getMessage(Events.class, "SABOTAGGIO");
        }
        if (evt == _EV_TAMPER_ZONA * 10 + 1) {
            return NbBundle.getMessage(Events.class, "RIPRISTINO");
        }
        // Real-time alarm codes 30 and 31 both map to the not-handled text.
        if (evt == _EV_RT_ALL_ZONA * 10) {
            return NbBundle.getMessage(Events.class, "NON GESTITO");
        }
        if (evt == _EV_RT_ALL_ZONA * 10 + 1) {
            return NbBundle.getMessage(Events.class, "NON GESTITO");
        }
        if (evt == _EV_ESCL_ZONA * 10) {
            return NbBundle.getMessage(Events.class, "ESCLUSIONE");
        }
        if (evt == _EV_ESCL_ZONA * 10 + 1) {
            return NbBundle.getMessage(Events.class, "INCLUSIONE");
        }
        if (evt == _EV_TIMER_GENERICO * 10) {
            return NbBundle.getMessage(Events.class, "START");
        }
        if (evt == _EV_TIMER_GENERICO * 10 + 1) {
            return NbBundle.getMessage(Events.class, "STOP");
        }
        if (evt == _EV_ARM_CHANGE * 10) {
            return NbBundle.getMessage(Events.class, "INSERIMENTO");
        }
        if (evt == _EV_ARM_CHANGE * 10 + 1) {
            return NbBundle.getMessage(Events.class, "DISINSERIMENTO");
        }
        if (evt == _EV_LOST_PERIF * 10) {
            return NbBundle.getMessage(Events.class, "SCOMPARSA");
        }
        if (evt == _EV_LOST_PERIF * 10 + 1) {
            return NbBundle.getMessage(Events.class, "RIPRISTINO");
        }
        if (evt == _EV_PANEL_TAMPER * 10) {
            return NbBundle.getMessage(Events.class, "SABOTAGGIO_CENTRALE");
        }
        if (evt == _EV_PANEL_TAMPER * 10 + 1) {
            return NbBundle.getMessage(Events.class, "FINE_SABOTAGGIO_CENTRALE");
        }
        if (evt == _EV_PERIF_TAMPER * 10) {
            return NbBundle.getMessage(Events.class, "SABOTAGGIO_PERIFERICA");
        }
        if (evt == _EV_PERIF_TAMPER * 10 + 1) {
            return NbBundle.getMessage(Events.class, "FINE_SABOTAGGIO_PERIFERICA");
        }
        if (evt == _EV_NO_MAINS * 10) {
            return NbBundle.getMessage(Events.class, "MANCANZA_RETE_ELETTRICA");
        }
        if (evt == _EV_NO_MAINS * 10 + 1) {
            return NbBundle.getMessage(Events.class, "RIPRISTINO_RETE_ELETTRICA");
        }
        if (evt == _EV_LOW_BATTERY * 10) {
            return NbBundle.getMessage(Events.class, "BATTERIA_BASSA");
        }
        if (evt == _EV_LOW_BATTERY * 10 + 1) {
            return NbBundle.getMessage(Events.class, "RIPRISTINO_BATTERIA_BASSA");
        }
        if (evt == _EV_NO_ETHERNET * 10) {
            return NbBundle.getMessage(Events.class, "MANCANZA_RETE_ETHERNET");
        }
        if (evt == _EV_NO_ETHERNET * 10 + 1) {
            return NbBundle.getMessage(Events.class, "RIPRISTINO_RETE_ETHERNET");
        }
        if (evt == _EV_NO_PSTN * 10) {
            return NbBundle.getMessage(Events.class, "MANCANZA_RETE_PSTN");
        }
        if (evt == _EV_NO_PSTN * 10 + 1) {
            return NbBundle.getMessage(Events.class, "RIPRISTINO_RETE_PSTN");
        }
        if (evt == _EV_NO_GSM * 10) {
            return NbBundle.getMessage(Events.class, "MANCANZA_RETE_GSM");
        }
        if (evt == _EV_NO_GSM * 10 + 1) {
            return NbBundle.getMessage(Events.class, "RIPRISTINO_RETE_GSM");
        }
        if (evt == _EV_MANUTENZIONE_SYS * 10) {
            return NbBundle.getMessage(Events.class, "INIZIO_MANUTENZIONE_SISTEMA");
        }
        if (evt == _EV_MANUTENZIONE_SYS * 10 + 1) {
            return NbBundle.getMessage(Events.class, "FINE_MANUTENZIONE_SISTEMA");
        }
        if (evt == _EV_MANUTENZIONE_AREA * 10) {
            return NbBundle.getMessage(Events.class, "INIZIO_MANUTENZIONE_AREA");
        }
        if (evt == _EV_MANUTENZIONE_AREA * 10 + 1) {
            return NbBundle.getMessage(Events.class, "FINE_MANUTENZIONE_AREA");
        }
        if (evt == _EV_TAMPER_USCITA_CONTROLLATA * 10) {
            return NbBundle.getMessage(Events.class, "SABOTAGGIO_RELE");
        }
        if (evt == _EV_TAMPER_USCITA_CONTROLLATA * 10 + 1) {
            return NbBundle.getMessage(Events.class, "FINE_SABOTAGGIO_RELE");
        }
        if (evt == _EV_WARN_FUSE * 10) {
            return NbBundle.getMessage(Events.class, "GUASTO_FUSIBILE");
        }
        if (evt == _EV_WARN_FUSE * 10 + 1) {
            return NbBundle.getMessage(Events.class, "FUSIBILE_RIPRISTINATO");
        }
        if (evt == _EV_REMOTE_ASSISTANCE_GPRS_USER * 10) {
            return NbBundle.getMessage(Events.class, "REMOTEASSISTANCEGPRSENABLED");
        }
        if (evt == _EV_REMOTE_ASSISTANCE_GPRS_USER * 10 + 1) {
            return NbBundle.getMessage(Events.class, "REMOTEASSISTANCEGPRSDISABLED");
        }
        if (evt == _EV_REMOTE_ASSISTANCE_PSTN_USER * 10) {
            return NbBundle.getMessage(Events.class, "REMOTEASSISTANCEPSTNENABLED");
        }
        if (evt == _EV_REMOTE_ASSISTANCE_PSTN_USER * 10 + 1) {
            return NbBundle.getMessage(Events.class, "REMOTEASSISTANCEPSTNDISABLED");
        }
        if (evt == _EV_SIAIP_CSR_SUPERVISION_FAIL * 10) {
            return NbBundle.getMessage(Events.class, "SIAIPSUPERVISIONFAIL");
        }
        if (evt == _EV_SIAIP_CSR_SUPERVISION_FAIL * 10 + 1) {
            return NbBundle.getMessage(Events.class, "SIAIPSUPERVISIONRESTORE");
        }
        if (evt == _EV_LOST_PERIF_WLS * 10) {
            return NbBundle.getMessage(Events.class, "LOSTPERIFWLS");
        }
        if (evt == _EV_LOST_PERIF_WLS * 10 + 1) {
            return NbBundle.getMessage(Events.class, "LOSTPERIFWLSRESTORE");
        }
        if (evt == _EV_PERIF_WLS_TAMPER * 10) {
            return NbBundle.getMessage(Events.class, "PERIFWLSTAMPER");
        }
        if (evt == _EV_PERIF_WLS_TAMPER * 10 + 1) {
            return NbBundle.getMessage(Events.class, "PERIFWLSTAMPERRESTORE");
        }
        if (evt == _EV_DISTURBO_RADIO_868 * 10) {
            return NbBundle.getMessage(Events.class, "DISTURBORADIO");
        }
        if (evt == _EV_DISTURBO_RADIO_868 * 10 + 1) {
            return NbBundle.getMessage(Events.class, "DISTURBORADIORESTORE");
        }
        if (evt == _EV_CARICABATTERIE_GUASTO * 10) {
            return NbBundle.getMessage(Events.class, "CARICABATTERIEGUASTO");
        }
        if (evt == _EV_CARICABATTERIE_GUASTO * 10 + 1) {
            return NbBundle.getMessage(Events.class, "CARICABATTERIEGUASTORESTORE");
        }
        if (evt == _EV_TENSIONE_USCITA_BASSA * 10) {
            return NbBundle.getMessage(Events.class, "TENSIONEBASSA");
        }
        if (evt == _EV_TENSIONE_USCITA_BASSA * 10 + 1) {
            return NbBundle.getMessage(Events.class, "TENSIONEBASSARESTORE");
        }
        if (evt == _EV_TIMER_PREALLARME * 10) {
            return NbBundle.getMessage(Events.class, "INIZIO_TEMPO_DI_INGRESSO");
        }
        if (evt == _EV_TIMER_PREALLARME * 10 + 1) {
            return NbBundle.getMessage(Events.class, "FINE_TEMPO_DI_INGRESSO");
        }
        if (evt == _EV_TIMER_EXIT * 10) {
            return NbBundle.getMessage(Events.class, "INIZIO_TEMPO_DI_USCITA");
        }
        if (evt == _EV_TIMER_EXIT * 10 + 1) {
            return NbBundle.getMessage(Events.class, "FINE_TEMPO_DI_USCITA");
        }
        if (evt == _EV_TIMER_PREAVVISO * 10) {
            return NbBundle.getMessage(Events.class, "INIZIO_TEMPO_DI_PREAVVISO");
        }
        if (evt == _EV_TIMER_PREAVVISO * 10 + 1) {
            return NbBundle.getMessage(Events.class, "FINE_TEMPO_DI_PREAVVISO");
        }
        if (evt == _EV_TIMER_CHIME * 10) {
            return NbBundle.getMessage(Events.class, "INIZIO_CAMPANELLO");
        }
        if (evt == _EV_TIMER_CHIME * 10 + 1) {
            return NbBundle.getMessage(Events.class, "FINE_CAMPANELLO");
        }
        if (evt == _EV_TIMER_PATROL * 10) {
            return NbBundle.getMessage(Events.class, "INIZIO_TEMPO_DI_RONDA");
        }
        if (evt == _EV_TIMER_PATROL * 10 + 1) {
            return NbBundle.getMessage(Events.class, "FINE_TEMPO_DI_RONDA");
        }
        if (evt == _EV_START_COMM * 10) {
            return NbBundle.getMessage(Events.class, "INIZIO_COMUNICAZIONE");
        }
        if (evt == _EV_START_COMM * 10 + 1) {
            return NbBundle.getMessage(Events.class, "FINE_COMUNICAZIONE");
        }
        // From negligence on, many codes have only a base message, so a code ending in 1, such as
        // 331, reaches the fallback at the end.
        if (evt == _EV_TIMER_NEGLIGENZA * 10) {
            return NbBundle.getMessage(Events.class, "NEGLIGENZA");
        }
        if (evt == _EV_ALLARME_PART * 10) {
            return NbBundle.getMessage(Events.class, "ALLARME");
        }
        if (evt == _EV_TAMPER_PART * 10) {
            return NbBundle.getMessage(Events.class, "SABOTAGGIO");
        }
        if (evt == _EV_MASK_PART * 10) {
            return NbBundle.getMessage(Events.class, "MASCHERAMENTO");
        }
        if (evt == _EV_KEYPAD_0 * 10) {
            return NbBundle.getMessage(Events.class, "TASTO0");
        }
        if (evt == _EV_KEYPAD_1 * 10) {
            return NbBundle.getMessage(Events.class, "TASTO1");
        }
        if (evt == _EV_KEYPAD_2 * 10) {
            return NbBundle.getMessage(Events.class, "TASTO2");
        }
        if (evt == _EV_KEYPAD_3 * 10) {
            return NbBundle.getMessage(Events.class, "TASTO3");
        }
        if (evt == _EV_KEYPAD_4 * 10) {
            return NbBundle.getMessage(Events.class, "TASTO4");
        }
        if (evt == _EV_KEYPAD_5 * 10) {
            return NbBundle.getMessage(Events.class, "TASTO5");
        }
        if (evt == _EV_KEYPAD_6 * 10) {
            return NbBundle.getMessage(Events.class, "TASTO6");
        }
        if (evt == _EV_KEYPAD_7 * 10) {
            return NbBundle.getMessage(Events.class, "TASTO7");
        }
        if (evt == _EV_KEYPAD_8 * 10) {
            return NbBundle.getMessage(Events.class, "TASTO8");
        }
        if (evt == _EV_KEYPAD_9 * 10) {
            return NbBundle.getMessage(Events.class, "TASTO9");
        }
        if (evt == _EV_BAD_BATTERY * 10) {
            return NbBundle.getMessage(Events.class, "BATTERIAGUASTA");
        }
        if (evt == _EV_BAD_BATTERY * 10 + 1) {
            return NbBundle.getMessage(Events.class, "RIPRISTINOBATTERIAGUASTA");
        }
        if (evt == _EV_PERIODIC_CHECK * 10) {
            return NbBundle.getMessage(Events.class, "TESTPERIODICO");
        }
        if (evt == _EV_BAD_COMM * 10) {
            return NbBundle.getMessage(Events.class, "COMUNICAZIONEFALLITA");
        }
        if (evt == _EV_SHUTDOWN * 10) {
            return NbBundle.getMessage(Events.class, "SPEGNIMENTOCENTRALE");
        }
        if (evt == _EV_SYSTEM_RESET * 10) {
            return NbBundle.getMessage(Events.class, "RESETDELSISTEMA");
        }
        // Unlike the other tests, this one divides, so every code from 520 to 529 matches.
        if (evt / 10 == _EV_TIMER_PROG_ORARIO) {
            return NbBundle.getMessage(Events.class, "TIMERDELPROGRAMMATOREORARIO");
        }
        if (evt == _EV_RICON_CODICE * 10) {
            return NbBundle.getMessage(Events.class, "RICONOSCIUTOCODICE");
        }
        if (evt == _EV_RICON_CHIAMANTE * 10) {
            return NbBundle.getMessage(Events.class, "RICONOSCIUTOCHIAMANTE");
        }
        if (evt == _EV_BAD_CODE * 10) {
            return NbBundle.getMessage(Events.class, "PINERRATO");
        }
        if (evt == _EV_PIN_VIOLATO * 10) {
            return NbBundle.getMessage(Events.class, "PINVIOLATO");
        }
        if (evt == _EV_LETTORE_VERDE * 10) {
            return NbBundle.getMessage(Events.class, "LEDVERDE");
        }
        if (evt == _EV_LETTORE_ROSSO * 10) {
            return NbBundle.getMessage(Events.class, "LEDROSSO");
        }
        if (evt == _EV_LETTORE_BIANCO * 10) {
            return NbBundle.getMessage(Events.class, "LEDBIANCO");
        }
        if (evt == _EV_LETTORE_BLU * 10) {
            return NbBundle.getMessage(Events.class, "LEDBLU");
        }
        if (evt == _EV_LETTORE_GIALLO * 10) {
            return NbBundle.getMessage(Events.class, "LEDGIALLO");
        }
        if (evt == _EV_FREDDO_IMAGO * 10) {
            return NbBundle.getMessage(Events.class, "FREDDOIMAGO");
        }
        if (evt == _EV_TEMP_OK_IMAGO * 10) {
            return NbBundle.getMessage(Events.class, "TEMPOKIMAGO");
        }
        if (evt == _EV_CALDO_IMAGO * 10) {
            return NbBundle.getMessage(Events.class, "CALDOIMAGO");
        }
        if (evt == _EV_FREDDO_RADIUS * 10) {
            return NbBundle.getMessage(Events.class, "FREDDORADIUS");
        }
        if (evt == _EV_TEMP_OK_RADIUS * 10) {
            return NbBundle.getMessage(Events.class, "TEMPOKRADIUS");
        }
        if (evt == _EV_CALDO_RADIUS * 10) {
            return NbBundle.getMessage(Events.class, "CALDORADIUS");
        }
        // Remote-control codes have only base messages. The order of the tests here does not
        // matter, because each one compares for equality.
        if (evt == _EV_TLC_INS_TOT_CORTO * 10) {
            return NbBundle.getMessage(Events.class, "TLCINSTOTCORTO");
        }
        if (evt == _EV_TLC_INS_PARZ_CORTO * 10) {
            return NbBundle.getMessage(Events.class, "TLCINSPARZCORTO");
        }
        if (evt == _EV_TLC_DIS_CORTO * 10) {
            return NbBundle.getMessage(Events.class, "TLCDISCORTO");
        }
        if (evt == _EV_TLC_INFO_LUNGO * 10) {
            return NbBundle.getMessage(Events.class, "TLCINFOLUNGO");
        }
        if (evt == _EV_TLC_INS_TOT_LUNGO * 10) {
            return NbBundle.getMessage(Events.class, "TLCINSTOTLUNGO");
        }
        if (evt == _EV_TLC_INS_PARZ_LUNGO * 10) {
            return NbBundle.getMessage(Events.class, "TLCINSPARZLUNGO");
        }
        if (evt == _EV_TLC_DIS_LUNGO * 10) {
            return NbBundle.getMessage(Events.class, "TLCDISLUNGO");
        }
        if (evt == _EV_MANCATO_INSERIMENTO * 10) {
            return NbBundle.getMessage(Events.class, "MANCATOINSERIMENTO");
        }
        // Internal codes follow the same scheme, starting at 760 for menu entry.
        if (evt == _EV_INTERNAL_INGRESSO_MENU * 10) {
            return NbBundle.getMessage(Events.class, "INGTRESSOMENUUTENTE");
        }
        if (evt == _EV_INTERNAL_INIZIO_PROG * 10) {
            return NbBundle.getMessage(Events.class, "INIZIOPROGRAMMAZIONE");
        }
        if (evt == _EV_INTERNAL_SHUTDOWN * 10) {
            return NbBundle.getMessage(Events.class, "SPEGNIMENTOCENTRALE");
        }
        if (evt == _EV_INTERNAL_SET_USCITA * 10) {
            return NbBundle.getMessage(Events.class, "SETUSCITADAREMOTO");
        }
        if (evt == _EV_INTERNAL_STOP_ALLARMI * 10) {
            return NbBundle.getMessage(Events.class, "STOPALLARMI");
        }
        if (evt == _EV_INTERNAL_START_ALLARMI * 10) {
            return NbBundle.getMessage(Events.class, "RIPRISTINOSTOPALLARMI");
        }
        if (evt == _EV_INTERNAL_RESET_ALLARMI * 10) {
            return NbBundle.getMessage(Events.class, "RESETALLARMI");
        }
        if (evt == _EV_INTERNAL_SHIFT_INS * 10) {
            // These four internal codes return empty text instead of the not-handled message.
            return ("");
        }
        if (evt == _EV_INTERNAL_ABIL_AUTO_INS * 10) {
            return ("");
        }
        if (evt == _EV_INTERNAL_RESET_FLASH_STATUS_SYSTEM * 10) {
            return ("");
        }
        if (evt == _EV_INTERNAL_PERS_PERIF * 10) {
            return ("");
        }
        if (evt == _EV_INTERNAL_UPLOAD_WEBSERVER * 10) {
            return NbBundle.getMessage(Events.class, "UPLOADWEBSERVER");
        }
        if (evt == _EV_INTERNAL_UPLOAD_WEBSERVER * 10 + 1) {
            return NbBundle.getMessage(Events.class, "FINISHUPLOADWEBSERVER");
        }
        if (evt == _EV_INTERNAL_REMOTE_ASSISTANCE_GPRS * 10) {
            return NbBundle.getMessage(Events.class, "REMOTEASSISTANCEGPRS");
        }
        if (evt == _EV_INTERNAL_REMOTE_ASSISTANCE_GPRS * 10 + 1) {
            return NbBundle.getMessage(Events.class, "ENDREMOTEASSISTANCEGPRS");
        }
        if (evt == _EV_INTERNAL_REMOTE_ASSISTANCE_PSTN * 10) {
            return NbBundle.getMessage(Events.class, "REMOTEASSISTANCEPSTN");
        }
        if (evt == _EV_INTERNAL_REMOTE_ASSISTANCE_PSTN * 10 + 1) {
            return NbBundle.getMessage(Events.class, "ENDREMOTEASSISTANCEPSTN");
        }
        if (evt == _EV_INTERNAL_REMOTE_ASSISTANCE_ETH_USER * 10) {
            return NbBundle.getMessage(Events.class, "REMOTEASSISTANCEETHERNETUSER");
        }
        if (evt == _EV_INTERNAL_REMOTE_ASSISTANCE_ETH_USER * 10 + 1) {
            return NbBundle.getMessage(Events.class, "ENDREMOTEASSISTANCEETHERNETUSER");
        }
        if (evt == _EV_INTERNAL_REMOTE_ASSISTANCE_ETH * 10) {
            return NbBundle.getMessage(Events.class, "REMOTEASSISTANCEETHERNET");
        }
        if (evt == _EV_INTERNAL_REMOTE_ASSISTANCE_ETH * 10 + 1) {
            return NbBundle.getMessage(Events.class, "ENDREMOTEASSISTANCEETHERNET");
        }
        if (evt == _EV_INTERNAL_WEBSERVER_AUTH_ACCESS * 10) {
            return NbBundle.getMessage(Events.class, "WEBSERVERACCESS");
        }
        if (evt == _EV_INTERNAL_WEBSERVER_AUTH_ACCESS * 10 + 1) {
            return NbBundle.getMessage(Events.class, "ENDWEBSERVERACCESS");
        }
        if (evt == _EV_INTERNAL_WEBSERVER_END_USER_SESSION * 10) {
            return NbBundle.getMessage(Events.class, "WEBSERVERENDUSERSESSION");
        }
        if (evt == _EV_INTERNAL_WEBSERVER_NO_USER_SESSION * 10) {
            return NbBundle.getMessage(Events.class, "WEBSERVERUSERSESSIONDENIED");
        }
        if (evt == _EV_INTERNAL_SET_DATAORA * 10) {
            return NbBundle.getMessage(Events.class, "SETDATAORA");
        }
        if (evt == _EV_INTERNAL_ZONA_AN_STATO1 * 10) {
            return NbBundle.getMessage(Events.class, "ZONA_AN_STATO_1");
        }
        if (evt == _EV_INTERNAL_ZONA_AN_STATO2 * 10) {
            return NbBundle.getMessage(Events.class, "ZONA_AN_STATO_2");
        }
        if (evt == _EV_INTERNAL_ZONA_AN_STATO3 * 10) {
            return NbBundle.getMessage(Events.class, "ZONA_AN_STATO_3");
        }
        if (evt == _EV_INTERNAL_ZONA_AN_STATO4 * 10) {
            return NbBundle.getMessage(Events.class, "ZONA_AN_STATO_4");
        }
        if (evt == _EV_INTERNAL_ZONA_AN_STATO5 * 10) {
            return NbBundle.getMessage(Events.class, "ZONA_AN_STATO_5");
        }
        if (evt == _EV_INTERNAL_CODICE_ABIL_DISABIL * 10) {
            return NbBundle.getMessage(Events.class, "CODICE_ABIL_DISABIL");
        }
        if (evt == _EV_INTERNAL_MODIFICATA_PROGRAMMAZIONE * 10) {
            return NbBundle.getMessage(Events.class, "MODIFICATA_PROGRAMMAZIONE");
        }
        // Unmatched codes return the not-handled text with the code in brackets.
        return NbBundle.getMessage(Events.class, "NON GESTITO") + " [" + String.valueOf(evt) + "]";
    }



	/**
	 * Reads the event id, generator and mean from logEvent and returns a description of the object
	 * that generated the event. As a side effect it sets the mean field to the device or agent
	 * involved. Branches test event <= code in ascending code order, so each one handles the codes
	 * above the previous bound. Any exception inside the try clears mean and returns empty text.
	 */
	@Override
	protected String generateGenerator() {

		// The three subsection values must be Integers; otherwise the cast throws here, before the
		// try begins.
		int event =  ((Integer)(logEvent.getSubSection(Lares.SUB_LOGGER_EVENT_ID).getValue())).intValue();
		int source = ((Integer)(logEvent.getSubSection(Lares.SUB_LOGGER_GENERATOR).getValue())).intValue();
		int mezzo =  ((Integer)(logEvent.getSubSection(Lares.SUB_LOGGER_MEAN).getValue())).intValue();

		// mean is cleared first, so a branch that sets nothing does not keep the previous record's
		// mean.
		mean = ""; // comunque
		try
		{
			// the ranges are checked in order; a range that finds no description falls through to the next one
			if( event<=_EV_ESCL_ZONA )
			{
				// For codes 0..4 the source is the zone index.
				return localPanel.getZones().getSectionAtIndex(source).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString();
			}
			if( event<=_EV_TIMER_GENERICO )
			{
				return localPanel.getTimersNames().getSectionAtIndex(source).getSubSection(0).toString();
			}
			if( event<=_EV_ARM_CHANGE )
			{
				return localPanel.getPartitions().getSectionAtIndex(source).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString();
			}
			if( event<=_EV_LOST_PERIF )
			{
				// Only the low byte is used, and it is one-based, so source 1 is peripheral map
				// entry 0.
				source &= 0xFF;
				return localPanel.getPeripheralMap().getSectionAtIndex(source-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
			}
			if( event<=_EV_PANEL_TAMPER )
			{
				return "";
			}
			if( event<=_EV_PERIF_TAMPER )
			{
				source &= 0xFF;
				return localPanel.getPeripheralMap().getSectionAtIndex(source-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
			}
			if( event<=_EV_LOW_BATTERY )
			{
				source &= 0xFF;
				// Source 0 is the panel, 1..20 map to entries 64..83, and 21..40 map to entries
				// 104..123 via 84 + source - 1. Sources 41 and 42 are wireless-table entries 0 and
				// 1; anything else gives empty text.
				if(source==0) return NbBundle.getMessage(Events.class, "CENTRALE");
				if(source<=20) return localPanel.getPeripheralMap().getSectionAtIndex(64+source-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
				if(source<=40) return localPanel.getPeripheralMap().getSectionAtIndex(84+source-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
				switch(source) // 41 - 42
				{
					case 41:
						return localPanel.getWlsTable().getSectionAtIndex(0).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
					case 42:
						return localPanel.getWlsTable().getSectionAtIndex(1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
					default:
						return "";
				}
			}
			if( event<=_EV_NO_GSM )
			{
				// The Ethernet, PSTN and GSM codes 12..14 all report the panel.
				return NbBundle.getMessage(Events.class, "CENTRALE");
			}
			if( event<=_EV_MANUTENZIONE_SYS )
			{
				// A second byte of 2 marks a one-based peripheral in the low byte. Any other mean
				// goes through returnInternalAgent.
				if((mezzo & (0xFF << 8)) == 0x200)
				{
					mezzo &= 0xFF;
					mean = localPanel.getPeripheralMap().getSectionAtIndex(mezzo-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
				}
				else
				{
					mean = returnInternalAgent(mezzo);
				}

				// Sources from 0x8000 up to 0x8000 + SEC_KEYS_LEN are keys, numbered from 0x8000;
				// lower sources below SEC_CODES_LEN are codes. Any other source skips both returns
				// and reaches the next test, which code 15 also passes, so it is read as a
				// partition.
				if( (source>=0x8000) && (source<=0x8000+localPanel.SEC_KEYS_LEN) )
				{
					return localPanel.getKeys().getSectionAtIndex(source-0x8000).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
				}
				else if(source<localPanel.SEC_CODES_LEN)
				{
					return localPanel.getCodes().getSectionAtIndex(source).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
				}
			}
			if( event<=_EV_MANUTENZIONE_AREA )
			{
				// Area maintenance uses the source as a partition index.
				return localPanel.getPartitions().getSectionAtIndex(source).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString();
			}
			if( event<=_EV_TAMPER_USCITA_CONTROLLATA )
			{
				return NbBundle.getMessage(Events.class, "CENTRALE");
			}
			if( event<=_EV_WARN_FUSE )
			{
				// Fuses 0..2 have their own messages; higher fuses append source + 1 to the
				// generic text.
				switch(source)
				{
					case 0:
						return NbBundle.getMessage(Events.class, "FUSIBILE1");
					case 1:
						return NbBundle.getMessage(Events.class, "FUSIBILE2");
					case 2:
						return NbBundle.getMessage(Events.class, "FUSIBILE3");
					default:
						return NbBundle.getMessage(Events.class, "FUSIBILE ") + String.valueOf(source+1);
				}
			}
			if( event<=_EV_LOST_PERIF_WLS )
			{
				// Wireless-table indexes here are zero-based, unlike the peripheral map.
				source &= 0xFF;
				return localPanel.getWlsTable().getSectionAtIndex(source).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
			}
			if( event<=_EV_PERIF_WLS_TAMPER )
			{
				source &= 0xFF;
				return localPanel.getWlsTable().getSectionAtIndex(source).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
			}
			if( event<=_EV_DISTURBO_RADIO_868 )
			{
				source &= 0xFF;

				// Radio disturbance always names peripheral map entry 145, whatever the source.
				return localPanel.getPeripheralMap().getSectionAtIndex(145).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
			}
			if( event<=_EV_CARICABATTERIE_GUASTO )
			{
				return "";
			}
			if( event<=_EV_TENSIONE_USCITA_BASSA )
			{
				return "";
			}
			if( event<=_EV_TIMER_PATROL )
			{
				return localPanel.getPartitions().getSectionAtIndex(source).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString();
			}
			if( event<=_EV_START_COMM ) // dialler
			{
				// For start communication, the mean is a one-based peripheral in the low byte. The
				// source is a phonebook entry when it is below SEC_RUBRICA_LEN, and gives empty
				// text otherwise.
				mezzo &= 0xFF;
				mean = localPanel.getPeripheralMap().getSectionAtIndex(mezzo-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();

				if(source<localPanel.SEC_RUBRICA_LEN)
				{
					return localPanel.getPhonebook().getSectionAtIndex(source).getSubSection(Lares.SUB_RUBRICA_NOME).toString();
				}
				return "";
			}
			if( event<=_EV_MASK_PART )
			{
				// The negligence and partition alarm, tamper and mask codes 33..36 use the source
				// as a partition index.
				return localPanel.getPartitions().getSectionAtIndex(source).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString();
			}
			if( event<=_EV_KEYPAD_9 )
			{
				int tastiera = -1;

				if((mezzo & (0xFF << 8)) == 0x200)
				{
					mezzo &= 0xFF;
					mean = localPanel.getPeripheralMap().getSectionAtIndex(mezzo-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
					// The map entry minus 2 gives the keypad's row in the macro table: mean 0x205
					// gives map entry 4 and keypad 2.
					tastiera = (mezzo-1) - 2;
				}
				else
				{
					mean = returnInternalAgent(mezzo);
				}

				source &= 0xFFFF;
				// Source 0xFFFF means no user. If a keypad is known, the label of the macro for
				// the pressed key is returned; otherwise the text is empty.
				if(source==0xFFFF)
				{
					if(tastiera!=-1) // ricerco nelle macro
					{
						if(event==_EV_KEYPAD_0) return((LaresMacroSubSection)localPanel.getKeypadMacros().getSectionAtIndex(tastiera).getSubSection("macro0")).getLabel().toString();
						else if(event==_EV_KEYPAD_1) return((LaresMacroSubSection)localPanel.getKeypadMacros().getSectionAtIndex(tastiera).getSubSection("macro1")).getLabel().toString();
						else if(event==_EV_KEYPAD_2) return((LaresMacroSubSection)localPanel.getKeypadMacros().getSectionAtIndex(tastiera).getSubSection("macro2")).getLabel().toString();
						else if(event==_EV_KEYPAD_3) return((LaresMacroSubSection)localPanel.getKeypadMacros().getSectionAtIndex(tastiera).getSubSection("macro3")).getLabel().toString();
						else if(event==_EV_KEYPAD_4) return((LaresMacroSubSection)localPanel.getKeypadMacros().getSectionAtIndex(tastiera).getSubSection("macro4")).getLabel().toString();
						else if(event==_EV_KEYPAD_5) return((LaresMacroSubSection)localPanel.getKeypadMacros().getSectionAtIndex(tastiera).getSubSection("macro5")).getLabel().toString();
						else if(event==_EV_KEYPAD_6) return((LaresMacroSubSection)localPanel.getKeypadMacros().getSectionAtIndex(tastiera).getSubSection("macro6")).getLabel().toString();
						else if(event==_EV_KEYPAD_7) return((LaresMacroSubSection)localPanel.getKeypadMacros().getSectionAtIndex(tastiera).getSubSection("macro7")).getLabel().toString();
						else if(event==_EV_KEYPAD_8) return((LaresMacroSubSection)localPanel.getKeypadMacros().getSectionAtIndex(tastiera).getSubSection("macro8")).getLabel().toString();
						else if(event==_EV_KEYPAD_9) return((LaresMacroSubSection)localPanel.getKeypadMacros().getSectionAtIndex(tastiera).getSubSection("macro9")).getLabel().toString();
					}
					return "";
				}
				else if( (source>=0x8000) && (source<=0x8000+localPanel.SEC_KEYS_LEN) )
				{
					// TOUCH KEY
					return localPanel.getKeys().getSectionAtIndex(source-0x8000).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
				}
				else if(source<localPanel.SEC_CODES_LEN)
				{
					return localPanel.getCodes().getSectionAtIndex(source).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
				}
			}
			if( event<=_EV_BAD_BATTERY )
			{
				source &= 0xFF;
				if(source==0) return NbBundle.getMessage(Events.class, "CENTRALE");
				// Source 0 is the panel, 1..20 map to entries 64..83, and 21..84 map to
				// wireless-table entries 2..65; anything higher gives empty text.
				if(source<=20)
				{
					return localPanel.getPeripheralMap().getSectionAtIndex(64+source-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
				}
				if(source<=84)
				{
					return localPanel.getWlsTable().getSectionAtIndex(2+source-21).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
				}
				return "";
			}
			if( event<=_EV_PERIODIC_CHECK )
			{
				return NbBundle.getMessage(Events.class, "CENTRALE");
			}
			if( event<=_EV_BAD_COMM )
			{
				// A second byte of 1 or 4 marks a peripheral in the low byte; otherwise the panel
				// is the mean.
				if(((mezzo & (0xFF << 8)) == 0x100) || ((mezzo & (0xFF << 8)) == 0x400))
				{
					mean = localPanel.getPeripheralMap().getSectionAtIndex((mezzo & 0xFF)-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
				}
				else
				{
					mean = NbBundle.getMessage(Events.class, "CENTRALE");
				}

				if(source<localPanel.SEC_RUBRICA_LEN)
				{
					return localPanel.getPhonebook().getSectionAtIndex(source).getSubSection(Lares.SUB_RUBRICA_NOME).toString();
				}
				return "";
			}
			if( event<=_EV_SHUTDOWN )
			{
				return NbBundle.getMessage(Events.class, "CENTRALE");
			}
			if( event<=_EV_SYSTEM_RESET )
			{
				return NbBundle.getMessage(Events.class, "CENTRALE");
			}
			if( event<=_EV_TIMER_PROG_ORARIO )
			{
				mean = NbBundle.getMessage(Events.class, "CENTRALE");
				// Builds the text from two bundle keys around the one-based timer number.
				return NbBundle.getMessage(Events.class, "TIMER ") + String.valueOf(source+1) + NbBundle.getMessage(Events.class, "PROG_ORARIO");
			}
			if( event<=_EV_RICON_CODICE )
			{
				// A second byte of 8 or 2 marks a peripheral. A source of 0xFFFF means an invalid
				// code; other sources are keys or codes as above.
				if(((mezzo & (0xFF << 8)) == 0x800) || ((mezzo & (0xFF << 8)) == 0x200))
				{
					mean = localPanel.getPeripheralMap().getSectionAtIndex((mezzo & 0xFF)-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
				}
				else
				{
					mean = returnInternalAgent(mezzo);
				}

				source &= 0xFFFF;
				if(source==0xFFFF)
				{
					return NbBundle.getMessage(Events.class, "CODICENONVALIDO");
				}
				else if((source>=0x8000) && (source<=0x8000+localPanel.SEC_KEYS_LEN) )
				{
					// TOUCH KEY
					return localPanel.getKeys().getSectionAtIndex(source-0x8000).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
				}
				else if( (source<localPanel.SEC_CODES_LEN) )
				{
					return localPanel.getCodes().getSectionAtIndex(source).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
				}
			}
			if( event<=_EV_RICON_CHIAMANTE ) // dialler
			{
				// For a recognised caller, the source is a phonebook entry below SEC_RUBRICA_LEN.
				if(source<localPanel.SEC_RUBRICA_LEN)
				{
					return localPanel.getPhonebook().getSectionAtIndex(source).getSubSection(Lares.SUB_RUBRICA_NOME).toString();
				}
				return "";
			}
			if( event<=_EV_BAD_CODE )
			{
				if(((mezzo & (0xFF << 8)) == 0x800) || ((mezzo & (0xFF << 8)) == 0x200))
				{
					mean = localPanel.getPeripheralMap().getSectionAtIndex((mezzo & 0xFF)-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
				}
				else
				{
					mean = returnInternalAgent(mezzo);
				}

				source &= 0xFFFF;
				if(source==0xFFFF)
				{
					return NbBundle.getMessage(Events.class, "CODICENONVALIDO");
				}
				else if((source>=0x8000) && (source<=0x8000+localPanel.SEC_KEYS_LEN) )
				{
					// TOUCH KEY
					return localPanel.getKeys().getSectionAtIndex(source-0x8000).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
				}
				else if( (source<localPanel.SEC_CODES_LEN) )
				{
					return localPanel.getCodes().getSectionAtIndex(source).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
				}
			}
			// Reader LED and temperature events: the peripheral is the low byte of mezzo, one-based.
			// The lower bound keeps code events that fall through above on their own path.
			if( (event>=_EV_LETTORE_VERDE) && (event<=_EV_CALDO_RADIUS) )
			{
				// Reader and temperature events name the one-based peripheral in the low byte of
				// the mean.
				mezzo &= 0xFF;
				return localPanel.getPeripheralMap().getSectionAtIndex(mezzo-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
			}
			if( (event>=_EV_TLC_INS_TOT_CORTO) && (event<=_EV_TLC_INS_PARZ_LUNGO) )
			{
				mezzo &= 0xFF;
				// Remote controls use the low byte of the mean as a zero-based wireless-table
				// index.
				return localPanel.getWlsTable().getSectionAtIndex(mezzo).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
			}
			if( event<=_EV_MANCATO_INSERIMENTO )
			{
				// The remaining programmable codes up to 75 are partition events.
				return localPanel.getPartitions().getSectionAtIndex(source).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString();
			}
			if( event<=_EV_INTERNAL_RESET_ALLARMI )
			{
				source &= 0xFF;
				// A mean above SEC_MAX_CODES_LEN is treated as a key offset by 0x8000; any other
				// mean is a code. The low byte of the source is a one-based peripheral.
				if(mezzo>Lares.SEC_MAX_CODES_LEN)
				{
					mean = localPanel.getKeys().getSectionAtIndex(mezzo-0x8000).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
				}
				else
				{
					mean = localPanel.getCodes().getSectionAtIndex(mezzo).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
				}

				return localPanel.getPeripheralMap().getSectionAtIndex(source-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
			}
			if( event<=_EV_INTERNAL_WEBSERVER_AUTH_ACCESS )
			{
				long ip = ((Long)(logEvent.getSubSection(Lares.SUB_LOGGER_MASK).getValue())).longValue();

				// Takes four bytes of the mask value and prints the lowest byte first, so
				// 0x0100A8C0 reads IP 192.168.0.1. The int mask 0xFF000000 sign-extends when
				// widened to long, but the final & 0xFF keeps only the wanted byte.
				int b4= (int)((ip & 0xFF000000) >> 24) & 0xFF;
				int b3= (int)((ip & 0x00FF0000) >> 16) & 0xFF;
				int b2= (int)((ip & 0x0000FF00) >> 8) & 0xFF;
				int b1= (int)((ip & 0x000000FF) >> 0) & 0xFF;

				return "IP: " + String.valueOf(b1) + "." + String.valueOf(b2) + "." + String.valueOf(b3) + "." + String.valueOf(b4);
			}
			if( event<=_EV_INTERNAL_WEBSERVER_END_USER_SESSION )
			{
				long ip = ((Long)(logEvent.getSubSection(Lares.SUB_LOGGER_MASK).getValue())).longValue();

				// Uses the same byte order as the branch above, for the end-of-session code 120.
				int b4= (int)((ip & 0xFF000000) >> 24) & 0xFF;
				int b3= (int)((ip & 0x00FF0000) >> 16) & 0xFF;
				int b2= (int)((ip & 0x0000FF00) >> 8) & 0xFF;
				int b1= (int)((ip & 0x000000FF) >> 0) & 0xFF;

				return "IP: " + String.valueOf(b1) + "." + String.valueOf(b2) + "." + String.valueOf(b3) + "." + String.valueOf(b4);
			}
			if( event<=_EV_INTERNAL_WEBSERVER_NO_USER_SESSION )
			{
				long ip = ((Long)(logEvent.getSubSection(Lares.SUB_LOGGER_MASK).getValue())).longValue();

				int b4= (int)((ip & 0xFF000000) >> 24) & 0xFF;
				int b3= (int)((ip & 0x00FF0000) >> 16) & 0xFF;
				int b2= (int)((ip & 0x0000FF00) >> 8) & 0xFF;
				int b1= (int)((ip & 0x000000FF) >> 0) & 0xFF;

				return "IP: " + String.valueOf(b1) + "." + String.valueOf(b2) + "." + String.valueOf(b3) + "." + String.valueOf(b4);
			}
			if( event<=_EV_INTERNAL_SET_DATAORA )
			{
				// Codes 122..124 have no generator.
				return "";
			}
			if( event<=_EV_INTERNAL_ZONA_AN_STATO5 )
			{
				source &= 0xFF;
				// Analog zone states 125..129 use the low byte of the source as a zero-based zone
				// index.
				return localPanel.getZones().getSectionAtIndex(source).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString();
			}
		}
		catch(Exception e)
		{
			// Any exception in a branch clears mean and gives empty text.
			mean = "";
			return "";
		}
		// Codes above 129 reach this line and return empty text, with mean still cleared.
		return "";
	}
}
