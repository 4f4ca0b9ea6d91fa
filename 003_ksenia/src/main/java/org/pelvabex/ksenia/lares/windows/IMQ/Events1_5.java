/*
 * Turns the panel's flat event table into typed pieces. initConstants lays the table out as
 * back-to-back index ranges, one per event kind, sized from the Lares panel constants, and the
 * other methods walk those ranges in the same order to recover an index's kind and its offset.
 * associateSectionsToEvent stores the zone, partition, peripheral, phonebook, code or key section
 * an index refers to under the "AssociatedSection" property. getFilteredSections and the keypad
 * and reader branches of getAdvancedDescription read that property back, so their results depend
 * on it having run. Text comes from NbBundle, while getLogDescription and generateGenerator decode
 * a logged event's type, generator and means fields.
 */
package org.pelvabex.ksenia.lares.windows.IMQ;
import org.pelvabex.ksenia.lares.details.Events;
import java.util.ResourceBundle;
import org.pelvabex.ksenia.lares.Lares;
import org.openide.util.NbBundle;
import java.util.ArrayList;
import org.pelvabex.ksenia.lares.nodes.InternalEventNode;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.openide.nodes.Node;
import org.pelvabex.ksenia.section.general.LaresMacroSubSection;

/**
 * Builds on Events: the START_/END_ bounds assigned in initConstants but not declared below,
 * LEN_TOTAL_EVENTS, logEvent and mean are inherited and filled in or read here. Only the wireless,
 * charger, output-voltage, TLC and failed-arming bounds are declared in this class.
 */
public class Events1_5 extends Events
{
	/**
	 * Event type numbers. Each constant is one more than the one before it, starting at 0, so zone
	 * alarm through zone bypass are types 0 to 4. These are plain static fields set in declaration
	 * order, so inserting a constant shifts every later value. That shift changes the type*10
	 * codes matched in getLogDescription and the ascending evt <= tests in generateGenerator.
	 */
	public static int _EV_ALLARME_ZONA				= 0 ;
	public static int _EV_MASK_ZONA					= (_EV_ALLARME_ZONA + 1) ;
	public static int _EV_TAMPER_ZONA				= (_EV_MASK_ZONA + 1) ;
	public static int _EV_RT_ALL_ZONA				= (_EV_TAMPER_ZONA + 1) ;
	public static int _EV_ESCL_ZONA					= (_EV_RT_ALL_ZONA + 1) ;
	public static int _EV_TIMER_GENERICO			= (_EV_ESCL_ZONA +1) ;
	/**
	 * Arming change is type 6 and wired peripheral loss type 7. generateGenerator handles types 5
	 * and 6 in separate branches, one for timer names and one for partitions.
	 */
	public static int _EV_ARM_CHANGE				= (_EV_TIMER_GENERICO + 1) ;
	public static int _EV_LOST_PERIF				= (_EV_ARM_CHANGE + 1) ;
	public static int _EV_PANEL_TAMPER				= (_EV_LOST_PERIF + 1) ;
	public static int _EV_PERIF_TAMPER				= (_EV_PANEL_TAMPER + 1) ;
	/**
	 * Mains loss is type 10 and low battery type 11. generateGenerator gives each one a branch of
	 * its own, because each splits the generator byte between the panel, wireless entries and
	 * peripheral sections in a different way.
	 */
	public static int _EV_NO_MAINS					= (_EV_PERIF_TAMPER + 1) ;
	public static int _EV_LOW_BATTERY				= (_EV_NO_MAINS + 1) ;
	public static int _EV_NO_ETHERNET				= (_EV_LOW_BATTERY + 1) ;
	public static int _EV_NO_PSTN					= (_EV_NO_ETHERNET + 1) ;
	public static int _EV_NO_GSM					= (_EV_NO_PSTN + 1) ;
	public static int _EV_MANUTENZIONE_SYS			= (_EV_NO_GSM + 1) ;
	public static int _EV_TAMPER_USCITA_CONTROLLATA	= (_EV_MANUTENZIONE_SYS + 1) ;
	public static int _EV_WARN_FUSE					= (_EV_TAMPER_USCITA_CONTROLLATA + 1) ;
	public static int _EV_REMOTE_ASSISTANCE_GPRS_USER	= (_EV_WARN_FUSE + 1) ;
	public static int _EV_SIAIP_CSR_SUPERVISION_FAIL= (_EV_REMOTE_ASSISTANCE_GPRS_USER + 1) ;
	/**
	 * Wireless peripheral loss and wireless tamper are types 20 and 21. In generateGenerator their
	 * generator byte indexes the wireless table from 0, not the peripheral map from 1.
	 */
	public static int _EV_LOST_PERIF_WLS			= (_EV_SIAIP_CSR_SUPERVISION_FAIL + 1) ;
	public static int _EV_PERIF_WLS_TAMPER			= (_EV_LOST_PERIF_WLS + 1) ;
	public static int _EV_DISTURBO_RADIO_868		= (_EV_PERIF_WLS_TAMPER + 1) ;
	public static int _EV_CARICABATTERIE_GUASTO		= (_EV_DISTURBO_RADIO_868 + 1) ;
	public static int _EV_TENSIONE_USCITA_BASSA		= (_EV_CARICABATTERIE_GUASTO + 1) ;

	/**
	 * The partition timer types run from 25 (pre-alarm) to 29 (patrol). generateGenerator resolves
	 * the whole block with a single evt <= _EV_TIMER_PATROL test, and the generator is a partition
	 * index.
	 */
	public static int _EV_TIMER_PREALLARME			= (_EV_TENSIONE_USCITA_BASSA + 1) ;
	public static int _EV_TIMER_EXIT				= (_EV_TIMER_PREALLARME + 1) ;
	public static int _EV_TIMER_PREAVVISO			= (_EV_TIMER_EXIT + 1) ;
	public static int _EV_TIMER_CHIME				= (_EV_TIMER_PREAVVISO+1) ;
	public static int _EV_TIMER_PATROL				= (_EV_TIMER_CHIME+1) ;
	public static int _EV_START_COMM				= (_EV_TIMER_PATROL+1) ;
	/**
	 * Equals 31, one past _EV_START_COMM. The next constant reuses this value instead of adding
	 * one, so _EV_TIMER_NEGLIGENZA is also 31. From this point initConstants gives most kinds a
	 * single table entry per item instead of an event/restore pair.
	 */
	public static int FIRST_ONE_SHOT_EVENT			= (_EV_START_COMM + 1) ;
	// **EVENTI ONE SHOT
	public static int _EV_TIMER_NEGLIGENZA			= FIRST_ONE_SHOT_EVENT ;
	public static int _EV_ALLARME_PART				= (_EV_TIMER_NEGLIGENZA + 1) ;
	public static int _EV_TAMPER_PART				= (_EV_ALLARME_PART + 1) ;
	/**
	 * The ten keypad key types take 34 to 43 in order. generateGenerator compares evt against each
	 * of them to pick the macro0 to macro9 label of the keypad that sent the event.
	 */
	public static int _EV_KEYPAD_0					= (_EV_TAMPER_PART + 1) ;
	public static int _EV_KEYPAD_1					= (_EV_KEYPAD_0 + 1) ;
	public static int _EV_KEYPAD_2					= (_EV_KEYPAD_1 + 1) ;
	public static int _EV_KEYPAD_3					= (_EV_KEYPAD_2 + 1) ;
	public static int _EV_KEYPAD_4					= (_EV_KEYPAD_3 + 1) ;
	public static int _EV_KEYPAD_5					= (_EV_KEYPAD_4 + 1) ;
	public static int _EV_KEYPAD_6					= (_EV_KEYPAD_5 + 1) ;
	public static int _EV_KEYPAD_7					= (_EV_KEYPAD_6 + 1) ;
	public static int _EV_KEYPAD_8					= (_EV_KEYPAD_7 + 1) ;
	public static int _EV_KEYPAD_9					= (_EV_KEYPAD_8 + 1) ;
	/**
	 * _EV_BAD_BATTERY is 44 and _EV_PERIODIC_CHECK is 45. In generateGenerator the bad-battery
	 * test is a bare evt <= _EV_BAD_BATTERY placed after the keypad branch. It therefore also sees
	 * any lower type whose earlier branch returned nothing.
	 */
	public static int _EV_BAD_BATTERY				= (_EV_KEYPAD_9 + 1) ;
	public static int _EV_PERIODIC_CHECK			= (_EV_BAD_BATTERY+1) ;
	public static int _EV_BAD_COMM					= (_EV_PERIODIC_CHECK + 1) ;
	public static int _EV_SHUTDOWN					= (_EV_BAD_COMM + 1) ;
	public static int _EV_SYSTEM_RESET				= (_EV_SHUTDOWN + 1) ;
	public static int _EV_TIMER_PROG_ORARIO			= (_EV_SYSTEM_RESET + 1) ;
	public static int _EV_RICON_CODICE				= (_EV_TIMER_PROG_ORARIO + 1) ;
	public static int _EV_RICON_CHIAMANTE			= (_EV_RICON_CODICE + 1) ;
	public static int _EV_BAD_CODE					= (_EV_RICON_CHIAMANTE + 1) ;
	/**
	 * The reader LED colors are types 53 to 57, the IMAGO temperature states 58 to 60 and the
	 * RADIUS states 61 to 63. generateGenerator treats 53 to 63 as one span keyed by the means
	 * byte.
	 */
	public static int _EV_LETTORE_VERDE				= (_EV_BAD_CODE + 1) ;
	public static int _EV_LETTORE_ROSSO				= (_EV_LETTORE_VERDE + 1) ;
	public static int _EV_LETTORE_BIANCO			= (_EV_LETTORE_ROSSO + 1) ;
	public static int _EV_LETTORE_BLU				= (_EV_LETTORE_BIANCO + 1) ;
	public static int _EV_LETTORE_GIALLO			= (_EV_LETTORE_BLU + 1) ;
	public static int _EV_FREDDO_IMAGO				= (_EV_LETTORE_GIALLO + 1) ;
	public static int _EV_TEMP_OK_IMAGO				= (_EV_FREDDO_IMAGO + 1) ;
	public static int _EV_CALDO_IMAGO				= (_EV_TEMP_OK_IMAGO + 1) ;
	public static int _EV_FREDDO_RADIUS				= (_EV_CALDO_IMAGO + 1) ;
	public static int _EV_TEMP_OK_RADIUS			= (_EV_FREDDO_RADIUS + 1) ;
	public static int _EV_CALDO_RADIUS				= (_EV_TEMP_OK_RADIUS + 1) ;
	//**Eventi TLC
	public static int _EV_TLC_INS_TOT_CORTO			= (_EV_CALDO_RADIUS + 1) ;
	/**
	 * The TLC types occupy 64 to 70. Their order here (total, disarm, partial for the short press,
	 * then info, total, disarm, partial for the long press) is also the order of the TLC blocks in
	 * initConstants.
	 */
	public static int _EV_TLC_DIS_CORTO				= (_EV_TLC_INS_TOT_CORTO + 1) ;
	public static int _EV_TLC_INS_PARZ_CORTO		= (_EV_TLC_DIS_CORTO + 1) ;
	public static int _EV_TLC_INFO_LUNGO			= (_EV_TLC_INS_PARZ_CORTO + 1) ;
	public static int _EV_TLC_INS_TOT_LUNGO			= (_EV_TLC_INFO_LUNGO + 1) ;
	public static int _EV_TLC_DIS_LUNGO				= (_EV_TLC_INS_TOT_LUNGO + 1) ;
	public static int _EV_TLC_INS_PARZ_LUNGO		= (_EV_TLC_DIS_LUNGO + 1) ;
	public static int _EV_MANCATO_INSERIMENTO		= (_EV_TLC_INS_PARZ_LUNGO+1) ;
	/**
	 * Equals 72, one past _EV_MANCATO_INSERIMENTO, so the programmable types are 0 to 71. The
	 * internal types below start counting from this same value.
	 */
	public static int _MAX_EVT_PROGAMMABILI			= _EV_MANCATO_INSERIMENTO+1 ; //Programmazione eventi


	// Eventi interni, numerati dopo quelli programmabili
	public static int _EV_INTERNAL_ARM_REQ					= (_MAX_EVT_PROGAMMABILI) ;
	/**
	 * The internal types continue the count. _EV_INTERNAL_ARM_REQ shares 72 with
	 * _MAX_EVT_PROGAMMABILI and this constant is 73. generateGenerator resolves types 72 to 92, up
	 * to _EV_INTERNAL_RESET_ALLARMI, in one branch that reads a code or key from the means.
	 */
	public static int _EV_INTERNAL_FINE_CICLO				= (_EV_INTERNAL_ARM_REQ + 1) ;
	public static int _EV_INTERNAL_ALLARME_ZONA				= (_EV_INTERNAL_FINE_CICLO + 1) ;
	public static int _EV_INTERNAL_RT_ALL_ZONA				= (_EV_INTERNAL_ALLARME_ZONA + 1) ;
	public static int _EV_INTERNAL_MASK_ZONA				= (_EV_INTERNAL_RT_ALL_ZONA + 1) ;
	public static int _EV_INTERNAL_CORTO_ZONA				= (_EV_INTERNAL_MASK_ZONA + 1) ;
	public static int _EV_INTERNAL_TAMPER_ZONA				= (_EV_INTERNAL_CORTO_ZONA + 1) ;
	public static int _EV_INTERNAL_RIPR_ZONA				= (_EV_INTERNAL_TAMPER_ZONA + 1) ;
	public static int _EV_INTERNAL_INATTIVITA_ZONA			= (_EV_INTERNAL_RIPR_ZONA + 1) ;
	public static int _EV_INTERNAL_KEEP_ALIVE				= (_EV_INTERNAL_INATTIVITA_ZONA + 1) ;
	public static int _EV_INTERNAL_SHUTDOWN					= (_EV_INTERNAL_KEEP_ALIVE + 1) ;
	public static int _EV_INTERNAL_AND_GROUP_TIMER			= (_EV_INTERNAL_SHUTDOWN + 1) ;
	public static int _EV_INTERNAL_ACK_ARM_ZONA				= (_EV_INTERNAL_AND_GROUP_TIMER + 1) ;
	public static int _EV_INTERNAL_ACK_SET_USCITA			= (_EV_INTERNAL_ACK_ARM_ZONA + 1) ; 
	public static int _EV_INTERNAL_ACK_ZONA_TIMEOUT			= (_EV_INTERNAL_ACK_SET_USCITA + 1) ;
	public static int _EV_INTERNAL_ACK_OUT_TIMEOUT			= (_EV_INTERNAL_ACK_ZONA_TIMEOUT + 1) ;
	public static int _EV_INTERNAL_SET_USCITA				= (_EV_INTERNAL_ACK_OUT_TIMEOUT + 1) ;
	public static int _EV_INTERNAL_TIMER_OUTPUT				= (_EV_INTERNAL_SET_USCITA + 1) ;
	public static int _EV_INTERNAL_SEND_WARN_BUS			= (_EV_INTERNAL_TIMER_OUTPUT + 1) ;
	public static int _EV_INTERNAL_RICARICA_DATI			= (_EV_INTERNAL_SEND_WARN_BUS + 1) ;
	public static int _EV_INTERNAL_RESET_ALLARMI			= (_EV_INTERNAL_RICARICA_DATI + 1) ;
	public static int _EV_INTERNAL_ACK_KEYPAD_SOUND			= (_EV_INTERNAL_RESET_ALLARMI + 1) ;
	public static int _EV_INTERNAL_KEYPAD_SOUND_TIMEOUT		= (_EV_INTERNAL_ACK_KEYPAD_SOUND + 1) ;
	public static int _EV_INTERNAL_SHIFT_INS				= (_EV_INTERNAL_KEYPAD_SOUND_TIMEOUT + 1) ;
	public static int _EV_INTERNAL_ABIL_AUTO_INS			= (_EV_INTERNAL_SHIFT_INS + 1) ;
	public static int _EV_INTERNAL_RESET_FLASH_STATUS_SYSTEM= (_EV_INTERNAL_ABIL_AUTO_INS + 1) ;
	public static int _EV_INTERNAL_PERS_PERIF				= (_EV_INTERNAL_RESET_FLASH_STATUS_SYSTEM + 1) ;
	public static int _EV_INTERNAL_UPLOAD_WEBSERVER			= (_EV_INTERNAL_PERS_PERIF + 1) ;

	/**
	 * Remote assistance and web server types fall in 100 to 105. generateGenerator returns an
	 * address string built from the log mask for every type from 97 to 105.
	 */
	public static int _EV_INTERNAL_REMOTE_ASSISTANCE_GPRS	= (_EV_INTERNAL_UPLOAD_WEBSERVER + 1) ;
	public static int _EV_INTERNAL_REMOTE_ASSISTANCE_ETH_USER=  (_EV_INTERNAL_REMOTE_ASSISTANCE_GPRS + 1) ;
	public static int _EV_INTERNAL_REMOTE_ASSISTANCE_ETH 	= 	 (_EV_INTERNAL_REMOTE_ASSISTANCE_ETH_USER + 1) ;
	public static int _EV_INTERNAL_WEBSERVER_AUTH_ACCESS	= 	 (_EV_INTERNAL_REMOTE_ASSISTANCE_ETH + 1) ;
	public static int _EV_INTERNAL_WEBSERVER_END_USER_SESSION = (_EV_INTERNAL_WEBSERVER_AUTH_ACCESS + 1) ;
	public static int _EV_INTERNAL_WEBSERVER_NO_USER_SESSION= 	 (_EV_INTERNAL_WEBSERVER_END_USER_SESSION + 1) ;
	/**
	 * Types 106 to 108 (instant mains loss, bad battery restore, date/time set) get an empty
	 * generator text in generateGenerator.
	 */
	public static int _EV_INTERNAL_NO_MAINS_ISTANTANEO		= 	 (_EV_INTERNAL_WEBSERVER_NO_USER_SESSION + 1) ;
	public static int _EV_INTERNAL_RIPRISTINO_BAD_BATTERY	= 	 (_EV_INTERNAL_NO_MAINS_ISTANTANEO + 1) ;
	public static int _EV_INTERNAL_SET_DATAORA				= 	 (_EV_INTERNAL_RIPRISTINO_BAD_BATTERY + 1) ;
	/**
	 * The analog zone state types are 109 to 113. For these, generateGenerator names the zone from
	 * the generator's low byte, read as a 0-based zone index.
	 */
	public static int _EV_INTERNAL_ZONA_AN_STATO1			= 	 (_EV_INTERNAL_SET_DATAORA + 1) ;
	public static int _EV_INTERNAL_ZONA_AN_STATO2			=	 (_EV_INTERNAL_ZONA_AN_STATO1 + 1) ;
	public static int _EV_INTERNAL_ZONA_AN_STATO3			= 	 (_EV_INTERNAL_ZONA_AN_STATO2 + 1) ;
	public static int _EV_INTERNAL_ZONA_AN_STATO4			= 	 (_EV_INTERNAL_ZONA_AN_STATO3 + 1) ;
	public static int _EV_INTERNAL_ZONA_AN_STATO5			= 	 (_EV_INTERNAL_ZONA_AN_STATO4 + 1) ;
	public static int _EV_INTERNAL_GROUP_PINTAG_CHANGE		= 	 (_EV_INTERNAL_ZONA_AN_STATO5 + 1) ;
	public static int _EV_INTERNAL_PERIODIC_ZONE_ARM		= 	 (_EV_INTERNAL_GROUP_PINTAG_CHANGE + 1) ;
	public static int _EV_INTERNAL_RESET_MEM_GUASTI			= 	 (_EV_INTERNAL_PERIODIC_ZONE_ARM + 1) ;
	public static int _EV_INTERNAL_DELAYED_COMM_ALARM 		= 	 (_EV_INTERNAL_RESET_MEM_GUASTI + 1) ;
	public static int _EV_INTERNAL_CODICE_ABIL_DISABIL		= 	 (_EV_INTERNAL_DELAYED_COMM_ALARM + 1) ;
	public static int _EV_INTERNAL_MODIFICATA_PROGRAMMAZIONE= 	 (_EV_INTERNAL_CODICE_ABIL_DISABIL + 1) ;
	/**
	 * _EV_INTERNAL_COMM_OK is 120, the highest type that generateGenerator decodes. It gets the
	 * same channel and phonebook treatment as a failed communication.
	 */
	public static int _EV_INTERNAL_COMM_OK					= 	 (_EV_INTERNAL_MODIFICATA_PROGRAMMAZIONE + 1) ;
	public static int _EV_INTERNAL_CANC_CODA				= 	 (_EV_INTERNAL_COMM_OK + 1) ;	
	public static int _EV_INTERNAL_CODA_PIENA				= 	 (_EV_INTERNAL_CANC_CODA + 1) ;
	public static int _EV_INTERNAL_RESET_VECCHI_GUASTI			= 	 (_EV_INTERNAL_CODA_PIENA + 1) ;

	/**
	 * Equals 124, one past the last internal type. No branch in generateGenerator goes past 120,
	 * so types 121 and above end with an empty generator.
	 */
	public static int _EV_LAST_EVENT														= (_EV_INTERNAL_RESET_VECCHI_GUASTI + 1) ;

	// Start Event - End Event
	public int START_EV_LOST_PERIF_WLS ;
	/**
	 * Bounds filled in by initConstants. Each START_ value is inclusive and equals the END_ of the
	 * kind before it, and each END_ is exclusive. An index therefore belongs to a kind exactly
	 * when START_ <= index < END_.
	 */
	public int END_EV_LOST_PERIF_WLS ;
	public int START_EV_PERIF_WLS_TAMPER ;
	public int END_EV_PERIF_WLS_TAMPER ;
	public int START_EV_NO_MAINS_WLS ;
	public int END_EV_NO_MAINS_WLS ;
	public int START_EV_BATTERIA_BASSA_WLS ;
	public int END_EV_BATTERIA_BASSA_WLS ;
	public int START_EV_DISTURBO_RADIO_868 ;
	public int END_EV_DISTURBO_RADIO_868 ;
	public int START_EV_CARICABATTERIE_GUASTO ;
	public int END_EV_CARICABATTERIE_GUASTO ;
	public int START_EV_TENSIONE_BASSA_USCITA ;
	public int END_EV_TENSIONE_BASSA_USCITA ;
	
	// Start Event viabili TLC
	public int START_EV_TLC_INS_TOT_CORTO ;
	/**
	 * TLC bounds: seven consecutive blocks of 20 entries, ending at END_EV_TLC_INS_PARZ_LUNGO. The
	 * partition-sized failed-arming block follows them and closes the table.
	 */
	public int END_EV_TLC_INS_TOT_CORTO ;
	public int START_EV_TLC_DIS_CORTO;
	public int END_EV_TLC_DIS_CORTO;
	public int START_EV_TLC_INS_PARZ_CORTO;
	public int END_EV_TLC_INS_PARZ_CORTO;
	public int START_EV_TLC_INFO_LUNGO;
	public int END_EV_TLC_INFO_LUNGO;
	public int START_EV_TLC_INS_TOT_LUNGO;
	public int END_EV_TLC_INS_TOT_LUNGO;
	public int START_EV_TLC_DIS_LUNGO;
	public int END_EV_TLC_DIS_LUNGO;
	public int START_EV_TLC_INS_PARZ_LUNGO;
	public int END_EV_TLC_INS_PARZ_LUNGO;
	public int START_EV_MANCATO_INSERIMENTO;
	public int END_EV_MANCATO_INSERIMENTO;
	/**----------------------------------------------------------------------------*/
	/* Finish of each group of messages contained in the "events" section         */
	/**-------------------------------------------------------------------------- */
	private Lares localPanel;
	private ResourceBundle names;
	
	/**
	 * Fixes the panel and lays out the ranges at once. The START_/END_ bounds and LEN_TOTAL_EVENTS
	 * are ready as soon as construction returns.
	 */
	public Events1_5(Lares panel) 
	{
		super(panel);
		
		// localPanel must be assigned before initConstants runs, because the keypad,
		// scheduler-timer and key range widths are read through it.
		localPanel = panel;
		names =
				NbBundle.getBundle(Events.class);
		initConstants();
	}
	
	/** Lays out the consecutive event index ranges and the total event count. */
	private void initConstants()
	{
		// The zone ranges come first, starting at 0, and each holds SEC_MAX_ZONES_LEN*2 entries.
		// Zone z's event sits at START+2z and its restore at START+2z+1, so index 7 in the alarm
		// range is zone 3's restore.
		START_EV_ALLARME_ZONA = 0;
		END_EV_ALLARME_ZONA  = START_EV_ALLARME_ZONA + Lares.SEC_MAX_ZONES_LEN*2;
		START_EV_MASK_ZONA = END_EV_ALLARME_ZONA;
		END_EV_MASK_ZONA  = START_EV_MASK_ZONA + Lares.SEC_MAX_ZONES_LEN*2;
		START_EV_TAMPER_ZONA = END_EV_MASK_ZONA;
		END_EV_TAMPER_ZONA  = START_EV_TAMPER_ZONA + Lares.SEC_MAX_ZONES_LEN*2;
		START_EV_RT_ALL_ZONA = END_EV_TAMPER_ZONA;
		END_EV_RT_ALL_ZONA  = START_EV_RT_ALL_ZONA + Lares.SEC_MAX_ZONES_LEN*2;
		START_EV_ESCL_ZONA = END_EV_RT_ALL_ZONA;
		END_EV_ESCL_ZONA  = START_EV_ESCL_ZONA + Lares.SEC_MAX_ZONES_LEN*2; 
		START_EV_TIMER_GENERICO = END_EV_ESCL_ZONA;
		// The timer range is sized by the maximum, Lares.SEC_MAX_TIMERS_LEN, not by the configured
		// localPanel.SEC_TIMERS_LEN. Filters 2 and 255 in getFilteredSections hide the tail past
		// SEC_TIMERS_LEN*2.
		END_EV_TIMER_GENERICO  = START_EV_TIMER_GENERICO + Lares.SEC_MAX_TIMERS_LEN*2; 
		START_EV_ARM_CHANGE = END_EV_TIMER_GENERICO;
		// Arming changes: one event/restore pair per partition, so the partition is offset/2.
		END_EV_ARM_CHANGE  = START_EV_ARM_CHANGE + Lares.SEC_MAX_PARTITIONS_LEN*2; 
		START_EV_LOST_PERIF = END_EV_ARM_CHANGE;
		// Fixed literal widths start here (292, 2, 26, 106, 22, 132, 4). associateSectionsToEvent,
		// getAdvancedDescription and getEventDescription repeat the same literals in their offset
		// arithmetic, so a width changed here must be changed there as well.
		END_EV_LOST_PERIF  = START_EV_LOST_PERIF + 292;
		START_EV_PANEL_TAMPER = END_EV_LOST_PERIF;
		END_EV_PANEL_TAMPER  = START_EV_PANEL_TAMPER + 2;
		START_EV_PERIF_TAMPER = END_EV_PANEL_TAMPER;
		END_EV_PERIF_TAMPER  = START_EV_PERIF_TAMPER + 292;
		START_EV_NO_MAINS = END_EV_PERIF_TAMPER;
		// 26 entries. associateSectionsToEvent splits the offset as 0-1 with no section, 2-5 for
		// wireless entries 0 and 1, and 6-25 for ten peripheral sections starting at 114.
		END_EV_NO_MAINS  = START_EV_NO_MAINS + 26;
		START_EV_LOW_BATTERY = END_EV_NO_MAINS;
		// 106 entries, split by associateSectionsToEvent as 2 + 40 + 40 + 4 + 20. Offsets 0-1 get
		// no section, 2-41 map to peripheral sections 64-83, 42-81 to 84-103, 82-85 to wireless
		// entries 0-1, and 86-105 to 114-123.
		END_EV_LOW_BATTERY  = START_EV_LOW_BATTERY + 106;
		START_EV_NO_ETHERNET = END_EV_LOW_BATTERY;
		END_EV_NO_ETHERNET  = START_EV_NO_ETHERNET + 2;
		START_EV_NO_PSTN = END_EV_NO_ETHERNET;
		END_EV_NO_PSTN  = START_EV_NO_PSTN + 2;
		START_EV_NO_GSM = END_EV_NO_PSTN;
		END_EV_NO_GSM  = START_EV_NO_GSM + 2;
		START_EV_MANUTENZIONE_SYS = END_EV_NO_GSM;
		END_EV_MANUTENZIONE_SYS  = START_EV_MANUTENZIONE_SYS + 2;
		START_EV_TAMPER_USCITA_CONT = END_EV_MANUTENZIONE_SYS;
		END_EV_TAMPER_USCITA_CONT  = START_EV_TAMPER_USCITA_CONT + 2;
		START_EV_WARN_FUSE = END_EV_TAMPER_USCITA_CONT;
		// Computed from END_EV_TAMPER_USCITA_CONT, which equals START_EV_WARN_FUSE, so the width
		// is 11*2 = 22. Pair 0 has no peripheral section and pairs 1 to 10 map to peripheral
		// sections 114 to 123.
		END_EV_WARN_FUSE  = END_EV_TAMPER_USCITA_CONT + 11*2;
		START_EV_REMOTE_ASSISTANCE_GPRS_USER = END_EV_WARN_FUSE;
		END_EV_REMOTE_ASSISTANCE_GPRS_USER  = START_EV_REMOTE_ASSISTANCE_GPRS_USER + 2;
		START_EV_SIAIP_CSR_SUPERVISION_FAIL = END_EV_REMOTE_ASSISTANCE_GPRS_USER;
		END_EV_SIAIP_CSR_SUPERVISION_FAIL  = START_EV_SIAIP_CSR_SUPERVISION_FAIL + 2;
		START_EV_LOST_PERIF_WLS = END_EV_SIAIP_CSR_SUPERVISION_FAIL;
		// 132 entries, or 66 pairs. Pair k, with k = offset/2, is wireless table entry k.
		END_EV_LOST_PERIF_WLS  = START_EV_LOST_PERIF_WLS + 132;
		START_EV_PERIF_WLS_TAMPER = END_EV_LOST_PERIF_WLS;
		// 4 entries: two pairs, for wireless entries 0 and 1.
		END_EV_PERIF_WLS_TAMPER  = START_EV_PERIF_WLS_TAMPER + 4;
		START_EV_DISTURBO_RADIO_868 = END_EV_PERIF_WLS_TAMPER;
		END_EV_DISTURBO_RADIO_868  = START_EV_DISTURBO_RADIO_868 + 4;
		START_EV_CARICABATTERIE_GUASTO = END_EV_DISTURBO_RADIO_868;
		// 22 entries, 11 pairs, laid out like the fuse block: pair 0 has no section and pairs 1-10
		// map to peripheral sections 114-123. The output-voltage block below uses the same layout.
		END_EV_CARICABATTERIE_GUASTO  = START_EV_CARICABATTERIE_GUASTO + 22;
		START_EV_TENSIONE_BASSA_USCITA = END_EV_CARICABATTERIE_GUASTO;
		END_EV_TENSIONE_BASSA_USCITA  = START_EV_TENSIONE_BASSA_USCITA + 22; 
		START_EV_TIMER_PREALLARME = END_EV_TENSIONE_BASSA_USCITA;
		// Five partition timer ranges follow. Each holds one pair per partition,
		// Lares.SEC_MAX_PARTITIONS_LEN*2 entries.
		END_EV_TIMER_PREALLARME  = START_EV_TIMER_PREALLARME + Lares.SEC_MAX_PARTITIONS_LEN*2; 
		START_EV_TIMER_EXIT = END_EV_TIMER_PREALLARME;
		END_EV_TIMER_EXIT  = START_EV_TIMER_EXIT + Lares.SEC_MAX_PARTITIONS_LEN*2; 
		START_EV_TIMER_PREAVVISO = END_EV_TIMER_EXIT;
		END_EV_TIMER_PREAVVISO  = START_EV_TIMER_PREAVVISO + Lares.SEC_MAX_PARTITIONS_LEN*2; 
		START_EV_TIMER_CHIME = END_EV_TIMER_PREAVVISO;
		END_EV_TIMER_CHIME  = START_EV_TIMER_CHIME + Lares.SEC_MAX_PARTITIONS_LEN*2; 
		START_EV_TIMER_PATROL = END_EV_TIMER_CHIME;
		END_EV_TIMER_PATROL  = START_EV_TIMER_PATROL + Lares.SEC_MAX_PARTITIONS_LEN*2;
		START_EV_START_COMM = END_EV_TIMER_PATROL;
		// One pair per phonebook entry. associateSectionsToEvent maps offset/2 to the phonebook
		// section.
		END_EV_START_COMM  = START_EV_START_COMM + Lares.SEC_MAX_RUBRICA_LEN*2;
		START_EV_TIMER_NEGLIGENZA = END_EV_START_COMM;
		// The one-shot ranges start here with a single entry per item, so the partition index is
		// the offset itself rather than offset/2.
		END_EV_TIMER_NEGLIGENZA  = START_EV_TIMER_NEGLIGENZA + Lares.SEC_MAX_PARTITIONS_LEN;
		START_EV_ALLARME_PART = END_EV_TIMER_NEGLIGENZA;
		END_EV_ALLARME_PART  = START_EV_ALLARME_PART + Lares.SEC_MAX_PARTITIONS_LEN; 
		START_EV_TAMPER_PART = END_EV_ALLARME_PART;
		END_EV_TAMPER_PART  = START_EV_TAMPER_PART + Lares.SEC_MAX_PARTITIONS_LEN;
		START_EV_KEYPAD_0 = END_EV_TAMPER_PART;
		// Each of the ten keypad-key blocks holds 20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN entries,
		// one per keypad position. associateSectionsToEvent leaves the last entry of every block
		// without a section.
		END_EV_KEYPAD_0  = START_EV_KEYPAD_0 + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN);
		START_EV_KEYPAD_1 = END_EV_KEYPAD_0;
		END_EV_KEYPAD_1  = START_EV_KEYPAD_1 + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN);
		START_EV_KEYPAD_2 = END_EV_KEYPAD_1;
		END_EV_KEYPAD_2  = START_EV_KEYPAD_2 + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN); 
		START_EV_KEYPAD_3 = END_EV_KEYPAD_2;
		END_EV_KEYPAD_3  = START_EV_KEYPAD_3 + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN); 
		START_EV_KEYPAD_4 = END_EV_KEYPAD_3;
		END_EV_KEYPAD_4  = START_EV_KEYPAD_4 + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN); 
		START_EV_KEYPAD_5 = END_EV_KEYPAD_4;
		END_EV_KEYPAD_5  = START_EV_KEYPAD_5 + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN);
		START_EV_KEYPAD_6 = END_EV_KEYPAD_5;
		END_EV_KEYPAD_6 = START_EV_KEYPAD_6 + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN);
		START_EV_KEYPAD_7 = END_EV_KEYPAD_6;
		END_EV_KEYPAD_7 = START_EV_KEYPAD_7 + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN);
		START_EV_KEYPAD_8 = END_EV_KEYPAD_7;
		END_EV_KEYPAD_8 = START_EV_KEYPAD_8 + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN);
		START_EV_KEYPAD_9 = END_EV_KEYPAD_8;
		END_EV_KEYPAD_9 = START_EV_KEYPAD_9 + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN);
		START_EV_BAD_BATTERY = END_EV_KEYPAD_9;
		// 95 entries. Offset 0 has no section, 1-20 map to peripheral sections 64-83, 21-84 to
		// wireless entries 2-65, and 85-94 to peripheral sections 114-123.
		END_EV_BAD_BATTERY  = START_EV_BAD_BATTERY + 1+20+64+10;
		START_EV_PERIODIC_CHECK = END_EV_BAD_BATTERY;
		// The periodic check, shutdown, system reset and bad code ranges each hold a single entry.
		END_EV_PERIODIC_CHECK  = START_EV_PERIODIC_CHECK + 1; 
		START_EV_BAD_COMM = END_EV_PERIODIC_CHECK;
		// One entry per phonebook entry, not a pair, unlike the communication-start range.
		END_EV_BAD_COMM  = START_EV_BAD_COMM + Lares.SEC_MAX_RUBRICA_LEN; 
		START_EV_SHUTDOWN = END_EV_BAD_COMM;
		END_EV_SHUTDOWN  = START_EV_SHUTDOWN + 1; 
		START_EV_SYSTEM_RESET = END_EV_SHUTDOWN;
		END_EV_SYSTEM_RESET  = START_EV_SYSTEM_RESET + 1;
		START_EV_TIMER_PROG_ORARIO = END_EV_SYSTEM_RESET;
		// Sized from the panel instance, like the keypad and key widths, while most other widths
		// use Lares constants.
		END_EV_TIMER_PROG_ORARIO  = START_EV_TIMER_PROG_ORARIO + localPanel.SEC_SCHEDULER_TIMERS_LEN;
		START_EV_RICONOSCIUTO_CODICE = END_EV_TIMER_PROG_ORARIO;
		// Codes first, then keys, in one block. An offset below Lares.SEC_MAX_CODES_LEN is a code,
		// and any other offset is key offset - SEC_MAX_CODES_LEN.
		END_EV_RICONOSCIUTO_CODICE  = START_EV_RICONOSCIUTO_CODICE + Lares.SEC_MAX_CODES_LEN + localPanel.SEC_MAX_KEYS_LEN;
		START_EV_RICONOSCIUTO_CHIAMANTE = END_EV_RICONOSCIUTO_CODICE;
		END_EV_RICONOSCIUTO_CHIAMANTE  = START_EV_RICONOSCIUTO_CHIAMANTE + Lares.SEC_MAX_RUBRICA_LEN;
		START_EV_BAD_CODE = END_EV_RICONOSCIUTO_CHIAMANTE;
		END_EV_BAD_CODE  = START_EV_BAD_CODE + 1;
		START_EV_LETTORE_VERDE = END_EV_BAD_CODE;
		// Five reader-LED blocks follow, then three IMAGO and three RADIUS temperature blocks,
		// each 20 wide. The offset inside a block picks the device, so offset 4 in any of the five
		// LED blocks refers to the same reader.
		END_EV_LETTORE_VERDE  = START_EV_LETTORE_VERDE + 20;
		START_EV_LETTORE_ROSSO = END_EV_LETTORE_VERDE;
		END_EV_LETTORE_ROSSO  = START_EV_LETTORE_ROSSO + 20;
		START_EV_LETTORE_BIANCO = END_EV_LETTORE_ROSSO;
		END_EV_LETTORE_BIANCO  = START_EV_LETTORE_BIANCO + 20;
		START_EV_LETTORE_BLU = END_EV_LETTORE_BIANCO;
		END_EV_LETTORE_BLU  = START_EV_LETTORE_BLU + 20;
		START_EV_LETTORE_GIALLO = END_EV_LETTORE_BLU;
		END_EV_LETTORE_GIALLO  = START_EV_LETTORE_GIALLO + 20;
		START_EV_FREDDO_IMAGO = END_EV_LETTORE_GIALLO;
		END_EV_FREDDO_IMAGO  = START_EV_FREDDO_IMAGO + 20;
		START_EV_TEMP_OK_IMAGO = END_EV_FREDDO_IMAGO;
		END_EV_TEMP_OK_IMAGO  = START_EV_TEMP_OK_IMAGO + 20;
		START_EV_CALDO_IMAGO = END_EV_TEMP_OK_IMAGO;
		END_EV_CALDO_IMAGO  = START_EV_CALDO_IMAGO + 20;
		START_EV_FREDDO_RADIUS = END_EV_CALDO_IMAGO;
		END_EV_FREDDO_RADIUS  = START_EV_FREDDO_RADIUS + 20;
		START_EV_TEMP_OK_RADIUS = END_EV_FREDDO_RADIUS;
		END_EV_TEMP_OK_RADIUS  = START_EV_TEMP_OK_RADIUS + 20;
		START_EV_CALDO_RADIUS = END_EV_TEMP_OK_RADIUS;
		END_EV_CALDO_RADIUS  = START_EV_CALDO_RADIUS + 20;
		START_EV_TLC_INS_TOT_CORTO = END_EV_CALDO_RADIUS;
		// Seven TLC blocks of 20. associateSectionsToEvent resolves offset k in every one of them
		// to wireless table entry 66 + k.
		END_EV_TLC_INS_TOT_CORTO  = START_EV_TLC_INS_TOT_CORTO + 20;
		START_EV_TLC_DIS_CORTO = END_EV_TLC_INS_TOT_CORTO;
		END_EV_TLC_DIS_CORTO  = START_EV_TLC_DIS_CORTO + 20;
		START_EV_TLC_INS_PARZ_CORTO = END_EV_TLC_DIS_CORTO;
		END_EV_TLC_INS_PARZ_CORTO  = START_EV_TLC_INS_PARZ_CORTO + 20;
		START_EV_TLC_INFO_LUNGO = END_EV_TLC_INS_PARZ_CORTO;
		END_EV_TLC_INFO_LUNGO  = START_EV_TLC_INFO_LUNGO + 20;
		START_EV_TLC_INS_TOT_LUNGO = END_EV_TLC_INFO_LUNGO;
		END_EV_TLC_INS_TOT_LUNGO  = START_EV_TLC_INS_TOT_LUNGO + 20;
		START_EV_TLC_DIS_LUNGO = END_EV_TLC_INS_TOT_LUNGO;
		END_EV_TLC_DIS_LUNGO  = START_EV_TLC_DIS_LUNGO + 20;
		START_EV_TLC_INS_PARZ_LUNGO = END_EV_TLC_DIS_LUNGO;
		END_EV_TLC_INS_PARZ_LUNGO  = START_EV_TLC_INS_PARZ_LUNGO + 20;
		START_EV_MANCATO_INSERIMENTO = END_EV_TLC_INS_PARZ_LUNGO;
		// The last range. Its end becomes LEN_TOTAL_EVENTS, the bound that getFilteredSections
		// loops up to.
		END_EV_MANCATO_INSERIMENTO  = START_EV_MANCATO_INSERIMENTO + Lares.SEC_MAX_PARTITIONS_LEN; 
		
		// Every index from 0 to LEN_TOTAL_EVENTS - 1 falls in exactly one range above, because
		// each START_ is the END_ of the range before it.
		LEN_TOTAL_EVENTS = END_EV_MANCATO_INSERIMENTO;
	}


    /**
     * Scans every event index once and returns one InternalEventNode per index that passes three
     * tests: it matches the filter code, it is not tied to a section in its default state, and its
     * section name contains text, ignoring case. Codes 0 to 44 pick named ranges and 255 picks
     * nearly everything. 0x4000, 0x5000, 0x5100, 0x6000 and 0x7000 plus a device number pick one
     * device's entries. text must not be null, and an empty string turns the name test off.
     */
    @Override
    public Node[] getFilteredSections(GeneralSectionGroup events, int filter, String text)
    {
        int i;

        boolean analogZone;
        // Starts at 0 and is recomputed for each zone index. Outside the zone ranges it keeps its
        // last value, but it is read only inside the zone block.
        int zoneIndex = 0;

        ArrayList<InternalEventNode>	result = new ArrayList<>();

        // The loop runs over the layout size, not over the size of events, so events must hold at
        // least LEN_TOTAL_EVENTS sections.
        for (i = 0; i < LEN_TOTAL_EVENTS; i++)
        {

            /*If passing a filter requiring an analog zone, check if this event is relative to an analog zone or not*/
            analogZone = false;
            // Only the five zone ranges (indexes below END_EV_ESCL_ZONA) need the zone's mode.
            // analogZone stays false everywhere else, so filters 8 to 12 only drop analog zones,
            // and filter 28 only ever matches inside the zone ranges.
            if(i < END_EV_ESCL_ZONA)
            {
                // 255 is only a starting value. The five ranges are contiguous from 0, so any
                // index below END_EV_ESCL_ZONA lands in one branch below and overwrites it.
                zoneIndex = 255;
                // Each branch reduces to (i - START)/2, since END minus SEC_MAX_ZONES_LEN*2 is
                // that range's START. For i = START_EV_MASK_ZONA + 9, zoneIndex is 4.
                if(i < END_EV_ALLARME_ZONA)
                    zoneIndex = (i - END_EV_ALLARME_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2;
                else if(i < END_EV_MASK_ZONA)
                    zoneIndex = (i - END_EV_MASK_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2;
                else if(i < END_EV_TAMPER_ZONA)
                    zoneIndex = (i - END_EV_TAMPER_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2;
                else if(i < END_EV_RT_ALL_ZONA)
                    zoneIndex = (i - END_EV_RT_ALL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2;
                else if(i < END_EV_ESCL_ZONA)
                    zoneIndex = (i - END_EV_ESCL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2;


                // The zone counts as analog when its mode sub-section equals
                // Lares.MOD_FUNZ_STANDARD_0_10. Both entries of a zone's pair share the result
                // because they map to the same zoneIndex.
                if(localPanel.getZones().getSectionAtIndex(zoneIndex).getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(Lares.MOD_FUNZ_STANDARD_0_10))
                    analogZone = true;
            }


            // Each case below can only set add to true. A code that matches no case leaves it
            // false, and the index is skipped.
            boolean add = false;
            switch (filter)
            {
                // Filter 0: every zone entry (alarm, mask, tamper, real-time and bypass ranges),
                // whatever the zone's mode.
                case 0:
                    if(i < END_EV_ESCL_ZONA)
                        add = true;
                    break;
                // Filter 1 joins arming changes, the maintenance range, and everything from
                // START_EV_TIMER_PREALLARME up to END_EV_MASK_PART.
                case 1://Area
                    if((i >= START_EV_ARM_CHANGE && i <END_EV_ARM_CHANGE) ||
                            (i >= START_EV_MANUTENZIONE_AREA && i < END_EV_MANUTENZIONE_AREA)||
                            (i >= START_EV_TIMER_PREALLARME && i < END_EV_MASK_PART))
                    {
                        add = true;
                    }
                    break;
                case 2:
                    // Filter 2 keeps only the configured timers. START_EV_TIMER_GENERICO +
                    // localPanel.SEC_TIMERS_LEN*2 cuts off the tail of a range sized by
                    // SEC_MAX_TIMERS_LEN.
                    if((i >= START_EV_TIMER_GENERICO) && (i < (START_EV_TIMER_GENERICO + (localPanel.SEC_TIMERS_LEN*2))))
                        add = true;

                    break;
                case 3:
                    // Filter 3: all ten keypad key blocks, 0 through 9, with every position
                    // included.
                    if((i >= START_EV_KEYPAD_0) && (i <END_EV_KEYPAD_9))
                        add = true;
                    break;
                // Filter 4: both wired peripheral ranges, loss and tamper.
                case 4:
                    if(((i >= START_EV_LOST_PERIF) && (i < END_EV_LOST_PERIF))||
                            ((i >= START_EV_PERIF_TAMPER) && (i < END_EV_PERIF_TAMPER)))
                    {
                        add = true;
                    }
                    break;
                case 5:

                    // Filter 5 gathers single-purpose system entries. These are panel tamper; the
                    // run from START_EV_NO_ETHERNET to END_EV_TAMPER_USCITA_CONT; remote
                    // assistance and supervision; radio disturbance; periodic check; shutdown and
                    // reset; and bad code.
                    if(((i >= START_EV_PANEL_TAMPER) && (i < END_EV_PANEL_TAMPER))||
                            ((i >= START_EV_NO_ETHERNET) && (i < END_EV_TAMPER_USCITA_CONT)) ||
                            ((i >= START_EV_REMOTE_ASSISTANCE_GPRS_USER) && (i < END_EV_SIAIP_CSR_SUPERVISION_FAIL))||
                            ((i >= START_EV_DISTURBO_RADIO_868) && (i < END_EV_DISTURBO_RADIO_868))||
                            ((i >= START_EV_PERIODIC_CHECK) && (i < END_EV_PERIODIC_CHECK))||
                            ((i >= START_EV_SHUTDOWN) && (i < END_EV_SYSTEM_RESET))||
                            ((i >= START_EV_BAD_CODE) && (i < END_EV_BAD_CODE)))

                        add = true;
                    break;
                case 6:
                    if((i >= START_EV_TIMER_PROG_ORARIO) && (i < END_EV_TIMER_PROG_ORARIO))
                        add = true;
                    break;
                case 7:
                    if((i >= START_EV_RICONOSCIUTO_CODICE) && (i < END_EV_RICONOSCIUTO_CODICE))
                        add = true;
                    break;
                case 8:
                    // Filters 8 to 12 each take one zone range and drop analog zones. Filter 8
                    // tests only the upper bound because the alarm range starts at 0.
                    if((i < END_EV_ALLARME_ZONA) && !analogZone)
                        add = true;
                    break;
                case 9:
                    if((i >= START_EV_MASK_ZONA) && (i < END_EV_MASK_ZONA) && !analogZone)
                        add = true;
                    break;
                case 10:
                    if((i >= START_EV_TAMPER_ZONA) && (i < END_EV_TAMPER_ZONA) && !analogZone)
                        add = true;
                    break;
                case 11:
                    if((i >= START_EV_RT_ALL_ZONA) && (i < END_EV_RT_ALL_ZONA) && !analogZone)
                        add = true;
                    break;
                case 12:
                    if((i >= START_EV_ESCL_ZONA) && (i < END_EV_ESCL_ZONA) && !analogZone)
                        add = true;
                    break;
                case 13:
                    // From 13 on, most codes select exactly one range, numbered like the captions
                    // in getFilterCaption. Codes 20 and 32 both select the communication-start
                    // range.
                    if((i >= START_EV_ARM_CHANGE) && (i < END_EV_ARM_CHANGE))
                        add = true;
                    break;
                case 14:
                    if((i >= START_EV_MANUTENZIONE_AREA) && (i < END_EV_MANUTENZIONE_AREA))
                        add = true;
                    break;
                case 15:
                    if((i >= START_EV_TIMER_PREALLARME) && (i < END_EV_TIMER_PREALLARME))
                        add = true;
                    break;
                case 16:
                    if((i >= START_EV_TIMER_EXIT) && (i < END_EV_TIMER_EXIT))
                        add = true;
                    break;
                case 17:
                    if((i >= START_EV_TIMER_PREAVVISO) && (i < END_EV_TIMER_PREAVVISO))
                        add = true;
                    break;
                case 18:
                    if((i >= START_EV_TIMER_CHIME) && (i < END_EV_TIMER_CHIME))
                        add = true;
                    break;
                case 19:
                    if((i >= START_EV_TIMER_PATROL) && (i < END_EV_TIMER_PATROL))
                        add = true;
                    break;
                case 20:
                    if((i >= START_EV_START_COMM) && (i < END_EV_START_COMM))
                        add = true;
                    break;
                case 21:
                    if((i >= START_EV_TIMER_NEGLIGENZA) && (i < END_EV_TIMER_NEGLIGENZA))
                        add = true;
                    break;
                case 22:
                    if((i >= START_EV_ALLARME_PART) && (i < END_EV_ALLARME_PART))
                        add = true;
                    break;
                case 23:
                    if((i >= START_EV_TAMPER_PART) && (i < END_EV_TAMPER_PART))
                        add = true;
                    break;

                case 25:
                    if((i >= START_EV_LOST_PERIF) && (i < END_EV_LOST_PERIF))
                        add = true;
                    break;
                case 26:
                    if((i >= START_EV_PERIF_TAMPER) && (i < END_EV_PERIF_TAMPER))
                        add = true;
                    break;
                case 27:
                    // Filter 27 covers all five LED-color blocks at once. Use a 0x6000-based code
                    // for a single reader.
                    if((i >= START_EV_LETTORE_VERDE) && (i < END_EV_LETTORE_GIALLO))
                        add = true;
                    break;
                case 28:
                    // Filter 28 shows analog zones only: all of their alarm and mask entries, plus
                    // the even tamper entries. START_EV_TAMPER_ZONA is 4*SEC_MAX_ZONES_LEN, an
                    // even number, so an even i is the first entry of a tamper pair.
                    if(analogZone && (i < END_EV_MASK_ZONA || ((i < END_EV_TAMPER_ZONA) && (0 == i%2))))
                    {
                        add = true;
                    }
                    break;
                case 30:
                    if((i >= START_EV_MANCATO_INSERIMENTO) && (i < END_EV_MANCATO_INSERIMENTO))
                        add = true;
                    break;

                case 32:
                    if((i >= START_EV_START_COMM) && (i < END_EV_START_COMM))
                        add = true;
                    break;
                case 33:
                    if((i >= START_EV_BAD_COMM) && (i < END_EV_BAD_COMM))
                        add = true;
                    break;

                case 35:
                    if((i >= START_EV_NO_MAINS) && (i < END_EV_NO_MAINS))
                        add = true;
                    break;
                case 36:
                    if((i >= START_EV_LOW_BATTERY) && (i < END_EV_LOW_BATTERY))
                        add = true;
                    break;
                case 37:
                    if((i >= START_EV_WARN_FUSE) && (i < END_EV_WARN_FUSE))
                        add = true;
                    break;

                case 38:
                    if((i >= START_EV_CARICABATTERIE_GUASTO) && (i < END_EV_CARICABATTERIE_GUASTO))
                        add = true;
                    break;
                case 39:
                    if((i >= START_EV_TENSIONE_BASSA_USCITA) && (i < END_EV_TENSIONE_BASSA_USCITA))
                        add = true;
                    break;
                case 40:
                    if((i >= START_EV_BAD_BATTERY) && (i < END_EV_BAD_BATTERY))
                        add = true;
                    break;

                case 41:
                    if((i >= START_EV_LOST_PERIF_WLS) && (i < END_EV_LOST_PERIF_WLS))
                        add = true;
                    break;
                case 42:
                    if((i >= START_EV_PERIF_WLS_TAMPER) && (i < END_EV_PERIF_WLS_TAMPER))
                        add = true;
                    break;

                case 44:
                    if((i >= START_EV_RICONOSCIUTO_CHIAMANTE) && (i < END_EV_RICONOSCIUTO_CHIAMANTE))
                        add = true;
                    break;
                // Filter 255 keeps every index except the unconfigured timer tail, the same cut
                // that filter 2 makes.
                case 255:
                    add = true;
                    if((i >= (START_EV_TIMER_GENERICO + (localPanel.SEC_TIMERS_LEN*2))) && (i < END_EV_TIMER_GENERICO))
                    {
                        add = false;
                    }
                    break;
                default:
                {
					/*Check for keyboard filters*/
                    int KeypadIndex;
                    // Keypad filters run from 16384 to 16404 (0x4000 to 0x4014). The low part is a
                    // keypad position, matched at that offset in each of the ten key blocks.
                    // Filter 16387 gives position 3, selecting START_EV_KEYPAD_0 + 3,
                    // START_EV_KEYPAD_1 + 3 and so on through key 9.
                    if((filter >= 16384) && (filter <= 16404))
                    {
                        KeypadIndex = filter - 16384;

                        if ((i >= START_EV_KEYPAD_0) && (i < END_EV_KEYPAD_9)){
                            // Ten offset tests, one per key block. Only the block that contains i
                            // can give an offset small enough to equal KeypadIndex.
                            if (((i - START_EV_KEYPAD_0) == KeypadIndex) || ((i - START_EV_KEYPAD_1) == KeypadIndex) || ((i - START_EV_KEYPAD_2) == KeypadIndex) ||
                                    ((i - START_EV_KEYPAD_3) == KeypadIndex) || ((i - START_EV_KEYPAD_4) == KeypadIndex) || ((i - START_EV_KEYPAD_5) == KeypadIndex) ||
                                    ((i - START_EV_KEYPAD_6) == KeypadIndex) || ((i - START_EV_KEYPAD_7) == KeypadIndex) || ((i - START_EV_KEYPAD_8) == KeypadIndex) ||
                                    ((i - START_EV_KEYPAD_9) == KeypadIndex))
                            {
                                add = true;
                            }
                        }
                        break;
                    }

                    /*Check for sirens filters*/
                    int sirenIndex;
                    // Siren filters run from 20480 to 20499 (0x5000 to 0x5013) and pick one device
                    // at the same offset in the three IMAGO blocks. 0x5002 adds
                    // START_EV_FREDDO_IMAGO + 2, START_EV_TEMP_OK_IMAGO + 2 and
                    // START_EV_CALDO_IMAGO + 2.
                    if((filter >= 20480) && (filter <= 20499))
                    {
                        sirenIndex = filter - 20480;

                        if ((i >= START_EV_FREDDO_IMAGO) && (i < END_EV_CALDO_IMAGO))
                        {
                            if (((i - START_EV_FREDDO_IMAGO) == sirenIndex) || ((i - START_EV_TEMP_OK_IMAGO) == sirenIndex) || ((i - START_EV_CALDO_IMAGO) == sirenIndex))
                            {
                                add = true;
                            }
                        }
                        break;
                    }

                    /*Check for wls sirens filters*/
                    int wlsSirenIndex;
                    // The same scheme for 20736 to 20755 (0x5100 to 0x5113), applied to the three
                    // RADIUS blocks.
                    if((filter >= 20736) && (filter <= 20755))
                    {
                        wlsSirenIndex = filter - 20736;

                        if ((i >= START_EV_FREDDO_RADIUS) && (i < END_EV_CALDO_RADIUS))
                        {
                            if (((i - START_EV_FREDDO_RADIUS) == wlsSirenIndex) || ((i - START_EV_TEMP_OK_RADIUS) == wlsSirenIndex) || ((i - START_EV_CALDO_RADIUS) == wlsSirenIndex))
                            {
                                add = true;
                            }
                        }
                        break;
                    }

                    /*Check for readers filters*/
                    int ReaderIndex;
                    // Reader filters run from 24576 to 24595 (0x6000 to 0x6013) and select one
                    // reader's entry in each of the five LED-color blocks.
                    if((filter >= 24576) && (filter <= 24595))
                    {
                        ReaderIndex = filter - 24576;

                        if ((i >= START_EV_LETTORE_VERDE) && (i < END_EV_LETTORE_GIALLO))
                        {
                            if (((i - START_EV_LETTORE_VERDE) == ReaderIndex) || ((i - START_EV_LETTORE_ROSSO) == ReaderIndex) || ((i - START_EV_LETTORE_BIANCO) == ReaderIndex) || ((i - START_EV_LETTORE_BLU) == ReaderIndex) ||
                                    ((i - START_EV_LETTORE_GIALLO) == ReaderIndex))
                            {
                                add = true;
                            }
                        }
                        break;
                    }

                    /*Check for telecom filters*/
                    int TlcIndex;
                    // TLC filters run from 28672 to 28691 (0x7000 to 0x7013) and select one
                    // device's entry in each of the seven TLC blocks.
                    if((filter >= 28672) && (filter <= 28691))
                    {
                        TlcIndex = filter - 28672;

                        if ((i >= START_EV_TLC_INS_TOT_CORTO) && (i < END_EV_TLC_INS_PARZ_LUNGO))
                        {
                            if (((i - START_EV_TLC_INS_TOT_CORTO) == TlcIndex) || ((i - START_EV_TLC_DIS_CORTO) == TlcIndex) || ((i - START_EV_TLC_INS_PARZ_CORTO) == TlcIndex) ||
                                    ((i - START_EV_TLC_INFO_LUNGO) == TlcIndex) || ((i - START_EV_TLC_INS_TOT_LUNGO) == TlcIndex) || ((i - START_EV_TLC_DIS_LUNGO) == TlcIndex) ||
                                    ((i - START_EV_TLC_INS_PARZ_LUNGO) == TlcIndex))
                            {
                                add = true;
                            }
                        }
                        break;
                    }
                    // Any other code adds nothing for any index, so the scan returns an empty
                    // array for it.
                    break;
                }
            }



            if(add)
            {

                // Reads back the section that associateSectionsToEvent stored for this index. It
                // is null when no section is attached.
                GeneralSection associated = (GeneralSection) events.getSectionAtIndex(i).getProperty("AssociatedSection");
                if(null != associated)
                {
                    if(associated.getParent().getGroupName().equals(localPanel.getPeripheralMap().getGroupName()))
                    {
                        if(associated.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString().contains("opis"))
                        {
                            int i1 = 0;
                        }
                    }
                }

                // An event tied to a section in its default state is hidden. Events with no
                // section at all stay visible, such as panel tamper or periodic check.
                if(null == associated || !associated.isDefault())
                {
                    // text.isEmpty() throws on a null text, so callers pass an empty string to
                    // disable the search. The name test upper-cases both sides, which makes it
                    // case-insensitive.
                    if(text.isEmpty() == true)
                        result.add(new InternalEventNode(events.getSectionAtIndex(i), localPanel));
                    else if(events.getSectionAtIndex(i).getSectionName().toUpperCase().contains(text.toUpperCase()) == true)
                        result.add(new InternalEventNode(events.getSectionAtIndex(i), localPanel));
                }
            }
        }  // for

        // The list is never null, so the result is at worst an empty array.
        return result.toArray(new InternalEventNode[0]);
    }

    // Maps a numeric event filter to its localized caption, resolving keypad, siren,
    // reader LED and TLC entries against the peripheral tables.
    @Override
    public String getFilterCaption(int filter) {
        // Bit 0x8000 (32768) is removed first, so a flagged code shares the caption of its
        // unflagged form: 32768 + 3 reads as 3.
        if (filter >= 32768) {
            filter -= 32768;
        }
        // Codes 0 to 44 map one-to-one to bundle keys. The device blocks further down append a
        // bracketed device name to their caption.
        switch (filter) {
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
            case 28:
                return NbBundle.getMessage(Events.class, "FILTER_ZONES_ANALOGIC");
            case 29:
                return NbBundle.getMessage(Events.class, "FILTER_TLC");
            case 30:
                return NbBundle.getMessage(Events.class, "FILTER_2_MANCATO_INSERIMENTO");
            case 31:
                return NbBundle.getMessage(Events.class, "FILTER_COMMUNICATION");
            case 32:
                return NbBundle.getMessage(Events.class, "FILTER_2_COMMUNICATION_STARTCOM");
            case 33:
                return NbBundle.getMessage(Events.class, "FILTER_2_COMMUNICATION_BADCOMM");
            case 34:
                return NbBundle.getMessage(Events.class, "FILTER_POWER");
            case 35:
                return NbBundle.getMessage(Events.class, "FILTER_2_POWER_NO_MAINS");
            case 36:
                return NbBundle.getMessage(Events.class, "FILTER_2_POWER_LOW_BATTERY");
            case 37:
                return NbBundle.getMessage(Events.class, "FILTER_2_POWER_WARN_FUSE");
            case 38:
                return NbBundle.getMessage(Events.class, "FILTER_2_POWER_CARICABATTERIE");
            case 39:
                return NbBundle.getMessage(Events.class, "FILTER_2_POWER_TENSIONE");
            case 40:
                return NbBundle.getMessage(Events.class, "FILTER_2_POWER_BAD_BATTERY");
            case 41:
                return NbBundle.getMessage(Events.class, "FILTER_2_PERIPHERAL_MISS_WLS");
            case 42:
                return NbBundle.getMessage(Events.class, "FILTER_2_PERIPHERAL_TAMPER_WLS");
            case 43:
                return NbBundle.getMessage(Events.class, "FILTER_TEMP");
            case 44:
                return NbBundle.getMessage(Events.class, "FILTER_2_RICONOSCIUTO_CHIAMANTE");

            case 0x4000:
            case 0x4001:
            case 0x4002:
            case 0x4003:
            case 0x4004:
            case 0x4005:
            case 0x4006:
            case 0x4007:
            case 0x4008:
            case 0x4009:
            case 0x400A:
            case 0x400B:
            case 0x400C:
            case 0x400D:
            case 0x400E:
            case 0x400F:
            case 0x4010:
            case 0x4011:
            case 0x4012:
            case 0x4013:
                // Keypad position k = filter - 0x4000, from 0 to 19, is named from peripheral map
                // section k + 2, so 0x4005 reads section 7. The description is trimmed and shown
                // in brackets after the key caption.
                return NbBundle.getMessage(Events.class, "FILTER_2_KEYPAD_KEY") + " ["
                        + localPanel.getPeripheralMap()
                        .getSectionAtIndex(filter - 0x4000 + 2)
                        .getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()
                        .trim() + "]";
            // Position 20 (0x4014) has no peripheral section and is labelled as the virtual
            // keypad, the same fallback getAdvancedDescription uses.
            case 0x4014:
                return NbBundle.getMessage(Events.class, "FILTER_2_KEYPAD_KEY") + " ["
                        + NbBundle.getMessage(Events.class, "TASTIERAVIRTUALE") + "]";

            case 0x5000:
            case 0x5001:
            case 0x5002:
            case 0x5003:
            case 0x5004:
            case 0x5005:
            case 0x5006:
            case 0x5007:
            case 0x5008:
            case 0x5009:
            case 0x500A:
            case 0x500B:
            case 0x500C:
            case 0x500D:
            case 0x500E:
            case 0x500F:
            case 0x5010:
            case 0x5011:
            case 0x5012:
            case 0x5013:
                // IMAGO siren k reads peripheral section k + 2 + 20 + 40 + 2 = k + 64. That is the
                // same index associateSectionsToEvent gives offset k of an IMAGO block.
                return NbBundle.getMessage(Events.class, "FILTER_2_SIREN_TEMP_IMAGO") + " ["
                        + localPanel.getPeripheralMap()
                        .getSectionAtIndex(filter - 0x5000 + 2 + 20 + 40 + 2)
                        .getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()
                        .trim() + "]";

            case 0x5100:
            case 0x5101:
            case 0x5102:
            case 0x5103:
            case 0x5104:
            case 0x5105:
            case 0x5106:
            case 0x5107:
            case 0x5108:
            case 0x5109:
            case 0x510A:
            case 0x510B:
            case 0x510C:
            case 0x510D:
            case 0x510E:
            case 0x510F:
            case 0x5110:
            case 0x5111:
            case 0x5112:
            case 0x5113:
                // RADIUS siren k reads section k + 84, twenty past the IMAGO sirens, again
                // matching associateSectionsToEvent.
                return NbBundle.getMessage(Events.class, "FILTER_2_SIREN_TEMP_RADIUS") + " ["
                        + localPanel.getPeripheralMap()
                        .getSectionAtIndex(filter - 0x5100 + 2 + 20 + 40 + 2 + 20)
                        .getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()
                        .trim() + "]";

            case 0x6000:
            case 0x6001:
            case 0x6002:
            case 0x6003:
            case 0x6004:
            case 0x6005:
            case 0x6006:
            case 0x6007:
            case 0x6008:
            case 0x6009:
            case 0x600A:
            case 0x600B:
            case 0x600C:
            case 0x600D:
            case 0x600E:
            case 0x600F:
            case 0x6010:
            case 0x6011:
            case 0x6012:
            case 0x6013:
                // Reader k reads section k + 124 (2+40+20+2+20+20+10+10), matching the reader-LED
                // mapping in associateSectionsToEvent.
                return NbBundle.getMessage(Events.class, "FILTER_2_READER_LED") + " ["
                        + localPanel.getPeripheralMap()
                        .getSectionAtIndex(filter - 0x6000 + 2 + 40 + 20 + 2 + 20 + 20 + 10 + 10)
                        .getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()
                        .trim() + "]";

            case 0x7000:
            case 0x7001:
            case 0x7002:
            case 0x7003:
            case 0x7004:
            case 0x7005:
            case 0x7006:
            case 0x7007:
            case 0x7008:
            case 0x7009:
            case 0x700A:
            case 0x700B:
            case 0x700C:
            case 0x700D:
            case 0x700E:
            case 0x700F:
            case 0x7010:
            case 0x7011:
            case 0x7012:
            case 0x7013:
                // TLC device k comes from the wireless table, not the peripheral map, at entry k +
                // 66.
                return NbBundle.getMessage(Events.class, "FILTER_2_TLC_KEY") + " ["
                        + localPanel.getWlsTable()
                        .getSectionAtIndex(filter - 0x7000 + (64) + 2)
                        .getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()
                        .trim() + "]";

            // Every other code, 255 included, gets the generic events caption, as do device codes
            // past their twenty-entry blocks.
            default:
                return NbBundle.getMessage(Events.class, "EVENTI");
        }
    }

	/**
	 * Stores under "AssociatedSection" the panel section that an event index refers to. It finds
	 * the range with an ordered chain of < END_ tests and converts the offset into a table index.
	 * Each test checks only the upper bound, so the branches must stay in layout order. Ranges
	 * with no single owner, such as panel tamper, network, maintenance, shutdown and bad code, set
	 * nothing. A few lookups sit in try blocks whose failures leave the property unset.
	 */
	@Override
	public void associateSectionsToEvent(int event_index, GeneralSection eve) {
		// In the zone ranges, (i - END + SEC_MAX_ZONES_LEN*2)/2 equals (i - START)/2, so both
		// entries of a pair share one zone. Index 5 lands on zone 2.
		if (event_index < END_EV_ALLARME_ZONA) {
			eve.putProperty("AssociatedSection",
					localPanel.getZones().getSectionAtIndex((event_index - END_EV_ALLARME_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2));
		} else if (event_index < END_EV_MASK_ZONA) {
			eve.putProperty("AssociatedSection",
					localPanel.getZones().getSectionAtIndex((event_index - END_EV_MASK_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2));
		} else if (event_index < END_EV_TAMPER_ZONA) {
			eve.putProperty("AssociatedSection",
					localPanel.getZones().getSectionAtIndex((event_index - END_EV_TAMPER_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2));
		} else if (event_index < END_EV_RT_ALL_ZONA) {
			eve.putProperty("AssociatedSection",
					localPanel.getZones().getSectionAtIndex((event_index - END_EV_RT_ALL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2));
		} else if (event_index < END_EV_ESCL_ZONA) {
			eve.putProperty("AssociatedSection",
					localPanel.getZones().getSectionAtIndex((event_index - END_EV_ESCL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2));
		} else if (event_index < END_EV_TIMER_GENERICO) {
			// do nothing
		} else if (event_index < END_EV_ARM_CHANGE) {
			// Arming changes: partition = offset/2, one pair per partition.
			eve.putProperty("AssociatedSection", localPanel.getPartitions()
					.getSectionAtIndex((event_index - END_EV_ARM_CHANGE + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2));
		} else if (event_index < END_EV_LOST_PERIF) {
			// offset/2 is the peripheral map index, from 0 to 145 across the 292 entries. A failed
			// lookup is swallowed and the event simply gets no section.
			try {
				eve.putProperty("AssociatedSection", localPanel.getPeripheralMap()
						.getSectionAtIndex((event_index - END_EV_LOST_PERIF + 292) / 2));
			} catch (Exception e) {
			}
		} else if (event_index < END_EV_PANEL_TAMPER) {
			// Unused
		} else if (event_index < END_EV_PERIF_TAMPER) {
			try {
				eve.putProperty("AssociatedSection", localPanel.getPeripheralMap()
						.getSectionAtIndex((event_index - END_EV_PERIF_TAMPER + 292) / 2));
			} catch (Exception e) {
			}
		} else if (event_index < END_EV_NO_MAINS) {
			// Offsets 0-1 get nothing. Offsets 2-5 go to wireless entries 0-1 through
			// (offset-2)/2, and 6-25 go to peripheral sections 114-123 through (offset-6)/2 + 114.
			// Offset 9 gives section 115.
			try {
				if ((event_index - START_EV_NO_MAINS) < 2) {
					// Auxiliary bus, unsupported
				} else {
					if ((event_index - START_EV_NO_MAINS) < 6) {
						// RF receivers
						eve.putProperty("AssociatedSection", localPanel.getWlsTable().getSectionAtIndex(
								(event_index - START_EV_NO_MAINS - 2) / 2));
					} else {
						// Peripherals
						eve.putProperty("AssociatedSection",
								localPanel.getPeripheralMap().getSectionAtIndex(
										(event_index - START_EV_NO_MAINS - 2 - 4) / 2 + 40 + 20 + 2 + 2 + 20 + 20 + 10));
					}
				}
			} catch (Exception e) {
			}
		} else if (event_index < END_EV_LOW_BATTERY) {
			// The same scheme over 106 entries: 2-41 map to peripheral sections 64-83, 42-81 to
			// 84-103, 82-85 to wireless entries 0-1, and 86-105 to 114-123. Offset 45 gives
			// (45-2-40)/2 + 84 = 85.
			try {

				if ((event_index - START_EV_LOW_BATTERY) < 2) {
					// Auxiliary bus
				} else {

					if ((event_index - START_EV_LOW_BATTERY) < 42) {
						// On-board Expander
						eve.putProperty("AssociatedSection",
								localPanel.getPeripheralMap().getSectionAtIndex(
										(event_index - START_EV_LOW_BATTERY - 2) / 2 + 40 + 20 + 2 + 2));
					} else {
						if ((event_index - START_EV_LOW_BATTERY) < 82) {
							eve.putProperty("AssociatedSection",
									localPanel.getPeripheralMap()
											.getSectionAtIndex((event_index - START_EV_LOW_BATTERY - 2 - 40) / 2 + 40
													+ 20 + 2 + 2 + 20));
						} else {
							if ((event_index - START_EV_LOW_BATTERY) < 86) {
								// RF receivers
								eve.putProperty("AssociatedSection",
										localPanel.getWlsTable().getSectionAtIndex(
												(event_index - START_EV_LOW_BATTERY - 2 - 40 - 40) / 2));
							} else {
								// Peripherals
								eve.putProperty("AssociatedSection", localPanel.getPeripheralMap()
										.getSectionAtIndex((event_index - START_EV_LOW_BATTERY - 2 - 40 - 40 - 4) / 2
												+ 40 + 20 + 2 + 2 + 20 + 20 + 10));
							}
						}
					}
				}
			} catch (Exception e) {
			}
		} else if (event_index < END_EV_NO_ETHERNET) {
			// Currently unimplemented
		} else if (event_index < END_EV_NO_PSTN) {
			// Currently unimplemented
		} else if (event_index < END_EV_NO_GSM) {
			// Currently unimplemented
		} else if (event_index < END_EV_MANUTENZIONE_SYS) {
			// Currently unimplemented
		} else if (event_index < END_EV_MANUTENZIONE_AREA) {
			eve.putProperty("AssociatedSection", localPanel.getPartitions()
					.getSectionAtIndex((event_index - END_EV_MANUTENZIONE_AREA + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2));
		} else if (event_index < END_EV_TAMPER_USCITA_CONT) {
			// Currently unimplemented
		} else if (event_index < END_EV_WARN_FUSE) {
			// The pair number sub_index = offset/2 runs from 0 to 10. Pair 0 gets no section and
			// pair n maps to peripheral section n - 1 + 114, so offset 7 gives pair 3 and section
			// 116.
			int sub_index = (event_index - START_EV_WARN_FUSE) / 2;
			if (sub_index > 0) // the first entry has no associated peripheral
				eve.putProperty("AssociatedSection",
						localPanel.getPeripheralMap().getSectionAtIndex(
								(sub_index - 1) + 2 + 20 + 40 + 2 + 20 + 20 + 10));
		} else if (event_index < END_EV_REMOTE_ASSISTANCE_GPRS_USER) {
			// Currently unimplemented

		} else if (event_index < END_EV_SIAIP_CSR_SUPERVISION_FAIL) {
			// Currently unimplemented
		} else if (event_index < END_EV_LOST_PERIF_WLS) {
			// RF receivers
			int sub_index = (event_index - START_EV_LOST_PERIF_WLS) / 2;
			// Wireless table entry offset/2, from 0 to 65.
			eve.putProperty("AssociatedSection", localPanel.getWlsTable().getSectionAtIndex(sub_index));
		} else if (event_index < END_EV_PERIF_WLS_TAMPER) {
			// RF receivers
			int sub_index = (event_index - START_EV_PERIF_WLS_TAMPER) / 2;
			// Wireless entries 0 and 1 only, since the block is 4 entries wide.
			eve.putProperty("AssociatedSection", localPanel.getWlsTable().getSectionAtIndex(sub_index));
		} else if (event_index < END_EV_DISTURBO_RADIO_868) {
			// Pair k goes to peripheral section k + 124 (2+20+40+2+20+20+10+10).
			int sub_index = (event_index - START_EV_DISTURBO_RADIO_868) / 2;
			eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(
					sub_index + 2 + 20 + 40 + 2 + 20 + 20 + 10 + 10));
		} else if (event_index < END_EV_CARICABATTERIE_GUASTO) {
			// The same split as the fuse block: offset 21 gives pair 10 and section 123.
			int sub_index = (event_index - START_EV_CARICABATTERIE_GUASTO) / 2;
			if (sub_index > 0) // the first entry has no associated peripheral
				eve.putProperty("AssociatedSection",
						localPanel.getPeripheralMap().getSectionAtIndex(
								(sub_index - 1) + 2 + 20 + 40 + 2 + 20 + 20 + 10));
		} else if (event_index < END_EV_TENSIONE_BASSA_USCITA) {
			// Identical to the charger mapping: pair 0 gets nothing and pair n gets section n +
			// 113.
			int sub_index = (event_index - START_EV_TENSIONE_BASSA_USCITA) / 2;
			if (sub_index > 0) // the first entry has no associated peripheral
				eve.putProperty("AssociatedSection",
						localPanel.getPeripheralMap().getSectionAtIndex(
								(sub_index - 1) + 2 + 20 + 40 + 2 + 20 + 20 + 10));
		} else if (event_index < END_EV_TIMER_PREALLARME) {
			// Partition timer ranges: partition = offset/2 in each of the five ranges.
			eve.putProperty("AssociatedSection", localPanel.getPartitions()
					.getSectionAtIndex((event_index - END_EV_TIMER_PREALLARME + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2));
		} else if (event_index < END_EV_TIMER_EXIT) {
			eve.putProperty("AssociatedSection", localPanel.getPartitions()
					.getSectionAtIndex((event_index - END_EV_TIMER_EXIT + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2));
		} else if (event_index < END_EV_TIMER_PREAVVISO) {
			eve.putProperty("AssociatedSection", localPanel.getPartitions()
					.getSectionAtIndex((event_index - END_EV_TIMER_PREAVVISO + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2));
		} else if (event_index < END_EV_TIMER_CHIME) {
			eve.putProperty("AssociatedSection", localPanel.getPartitions()
					.getSectionAtIndex((event_index - END_EV_TIMER_CHIME + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2));
		} else if (event_index < END_EV_TIMER_PATROL) {
			eve.putProperty("AssociatedSection", localPanel.getPartitions()
					.getSectionAtIndex((event_index - END_EV_TIMER_PATROL + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2));
		} else if (event_index < END_EV_START_COMM) {
			// Communication start: phonebook entry offset/2, shared by both entries of the pair.
			int idx = (event_index - START_EV_START_COMM) / 2;
			eve.putProperty("AssociatedSection", localPanel.getPhonebook().getSectionAtIndex(idx));
		} else if (event_index < END_EV_TIMER_NEGLIGENZA) {
			// One-shot partition ranges: i - END + SEC_MAX_PARTITIONS_LEN is the plain offset, one
			// entry per partition.
			eve.putProperty("AssociatedSection", localPanel.getPartitions()
					.getSectionAtIndex((event_index - END_EV_TIMER_NEGLIGENZA + Lares.SEC_MAX_PARTITIONS_LEN)));
		} else if (event_index < END_EV_ALLARME_PART) {
			eve.putProperty("AssociatedSection", localPanel.getPartitions()
					.getSectionAtIndex((event_index - END_EV_ALLARME_PART + Lares.SEC_MAX_PARTITIONS_LEN)));
		} else if (event_index < END_EV_TAMPER_PART) {
			eve.putProperty("AssociatedSection", localPanel.getPartitions()
					.getSectionAtIndex((event_index - END_EV_TAMPER_PART + Lares.SEC_MAX_PARTITIONS_LEN)));
		} else if (event_index < END_EV_MASK_PART) {
			// do nothing
		} else if (event_index < END_EV_KEYPAD_0) {
			// Inside a key block, offset = i - END + width, so periIndex = offset - (20 +
			// SEC_VIRTUAL_KEYPADS_LEN) + 23. When SEC_VIRTUAL_KEYPADS_LEN is 1 this is offset + 2,
			// the k + 2 rule that getFilterCaption uses for keypads. The block's last entry is
			// skipped.
			if (event_index != END_EV_KEYPAD_0 - 1) { // the last index has no associated peripheral
				int periIndex = (event_index - END_EV_KEYPAD_0) + 20 + 2 + 1;
				eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
			}
		} else if (event_index < END_EV_KEYPAD_1) {
			if (event_index != END_EV_KEYPAD_1 - 1) {
				int periIndex = (event_index - END_EV_KEYPAD_1) + 20 + 2 + 1;
				eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
			}
		} else if (event_index < END_EV_KEYPAD_2) {
			if (event_index != END_EV_KEYPAD_2 - 1) {
				int periIndex = (event_index - END_EV_KEYPAD_2) + 20 + 2 + 1;
				eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
			}
		} else if (event_index < END_EV_KEYPAD_3) {
			if (event_index != END_EV_KEYPAD_3 - 1) {
				int periIndex = (event_index - END_EV_KEYPAD_3) + 20 + 2 + 1;
				eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
			}
		} else if (event_index < END_EV_KEYPAD_4) {
			if (event_index != END_EV_KEYPAD_4 - 1) {
				int periIndex = (event_index - END_EV_KEYPAD_4) + 20 + 2 + 1;
				eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
			}
		} else if (event_index < END_EV_KEYPAD_5) {
			if (event_index != END_EV_KEYPAD_5 - 1) {
				int periIndex = (event_index - END_EV_KEYPAD_5) + 20 + 2 + 1;
				eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
			}
		} else if (event_index < END_EV_KEYPAD_6) {
			if (event_index != END_EV_KEYPAD_6 - 1) {
				int periIndex = (event_index - END_EV_KEYPAD_6) + 20 + 2 + 1;
				eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
			}
		} else if (event_index < END_EV_KEYPAD_7) {
			if (event_index != END_EV_KEYPAD_7 - 1) {
				int periIndex = (event_index - END_EV_KEYPAD_7) + 20 + 2 + 1;
				eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
			}
		} else if (event_index < END_EV_KEYPAD_8) {
			if (event_index != END_EV_KEYPAD_8 - 1) {
				int periIndex = (event_index - END_EV_KEYPAD_8) + 20 + 2 + 1;
				eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
			}

		} else if (event_index < END_EV_KEYPAD_9) {
			if (event_index != END_EV_KEYPAD_9 - 1) {
				int periIndex = (event_index - END_EV_KEYPAD_9) + 20 + 2 + 1;
				eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
			}
			// Misc events
		} else if (event_index < END_EV_BAD_BATTERY) {
			// Offset 0 gets nothing. Offsets 1-20 map to peripheral sections 64-83, 21-84 to
			// wireless entries 2-65, and 85-94 to peripheral sections 114-123. Testing from the
			// top means each branch needs only a lower bound. Offset 30 gives wireless entry 11.
			int sub_index = event_index - START_EV_BAD_BATTERY;
			if (sub_index >= 85) {
				// peripherals
				eve.putProperty("AssociatedSection", localPanel.getPeripheralMap()
						.getSectionAtIndex((sub_index - 85) + 2 + 20 + 40 + 2 + 20 + 20 + 10));
			} else if (sub_index >= 21) {
				// WLS receivers
				eve.putProperty("AssociatedSection", localPanel.getWlsTable().getSectionAtIndex((sub_index - 21) + 2));
			} else if (sub_index >= 1) {
				// Onboard Expander
				eve.putProperty("AssociatedSection",
						localPanel.getPeripheralMap().getSectionAtIndex((sub_index - 1) + 2 + 20 + 40 + 2));
			}
		} else if (event_index < END_EV_PERIODIC_CHECK) {
			// Unused
		} else if (event_index < END_EV_BAD_COMM) {
			// One entry per phonebook entry. A failed lookup leaves the property unset.
			try {
				eve.putProperty("AssociatedSection", localPanel.getPhonebook()
						.getSectionAtIndex((event_index - END_EV_BAD_COMM + Lares.SEC_MAX_RUBRICA_LEN)));
			} catch (Exception e) {
			}
		} else if (event_index < END_EV_SHUTDOWN) {
			// do nothing
		} else if (event_index < END_EV_SYSTEM_RESET) {
			// do nothing
		} else if (event_index < END_EV_TIMER_PROG_ORARIO) {
			// Scheduler timer index = plain offset.
			eve.putProperty("AssociatedSection", localPanel.getSchedulerTimers()
					.getSectionAtIndex((event_index - END_EV_TIMER_PROG_ORARIO + localPanel.SEC_SCHEDULER_TIMERS_LEN)));
		} else if (event_index < END_EV_RICONOSCIUTO_CODICE) {
			// codeKeyIndex is the plain offset into a block laid out codes first and keys second.
			// Offset SEC_MAX_CODES_LEN + 2 becomes key 2.
			int codeKeyIndex = (event_index - END_EV_RICONOSCIUTO_CODICE + Lares.SEC_MAX_CODES_LEN
					+ localPanel.SEC_MAX_KEYS_LEN); // if Codes index is out of bounds -> Keys
			if (codeKeyIndex < Lares.SEC_MAX_CODES_LEN) {
				eve.putProperty("AssociatedSection", localPanel.getCodes().getSectionAtIndex(codeKeyIndex));
			} else {
				eve.putProperty("AssociatedSection",
						localPanel.getKeys().getSectionAtIndex((codeKeyIndex - Lares.SEC_MAX_CODES_LEN)));
			}
		} else if (event_index < END_EV_RICONOSCIUTO_CHIAMANTE) {
			// Phonebook entry = plain offset, one entry per caller.
			eve.putProperty("AssociatedSection", localPanel.getPhonebook().getSectionAtIndex(
					(event_index - END_EV_RICONOSCIUTO_CHIAMANTE + Lares.SEC_MAX_RUBRICA_LEN)));
		} else if (event_index < END_EV_BAD_CODE) {
			// do nothing
		} else if (event_index < END_EV_PIN_VIOLATO) {
			// do nothing
		} else if (event_index < END_EV_LETTORE_VERDE) {
			// (i - END) + 144 with a width of 20 is offset + 124, so every LED color of reader k
			// points at the same peripheral section, k + 124.
			int periIndex = (event_index - END_EV_LETTORE_VERDE) + 20 + 2 + 40 + 2 + 20 + 20 + 10 + 10 + 20;
			eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
		} else if (event_index < END_EV_LETTORE_ROSSO) {
			int periIndex = (event_index - END_EV_LETTORE_ROSSO) + 20 + 2 + 40 + 2 + 20 + 20 + 10 + 10 + 20;
			eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
		} else if (event_index < END_EV_LETTORE_BIANCO) {
			int periIndex = (event_index - END_EV_LETTORE_BIANCO) + 20 + 2 + 40 + 2 + 20 + 20 + 10 + 10 + 20;
			eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
		} else if (event_index < END_EV_LETTORE_BLU) {
			int periIndex = (event_index - END_EV_LETTORE_BLU) + 20 + 2 + 40 + 2 + 20 + 20 + 10 + 10 + 20;
			eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
		} else if (event_index < END_EV_LETTORE_GIALLO) {
			int periIndex = (event_index - END_EV_LETTORE_GIALLO) + 20 + 2 + 40 + 2 + 20 + 20 + 10 + 10 + 20;
			eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
		} else if (event_index < END_EV_FREDDO_IMAGO) {
			// IMAGO blocks use offset + 64, written as (i - END) + 84 with a width of 20. The
			// RADIUS blocks below use offset + 84.
			int periIndex = (event_index - END_EV_FREDDO_IMAGO) + 2+40+20+2 +20;
			eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
		} else if (event_index < END_EV_TEMP_OK_IMAGO) {
			int periIndex = (event_index - END_EV_TEMP_OK_IMAGO)+2+40+20+2 +20;
			eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
		} else if (event_index < END_EV_CALDO_IMAGO) {
			int periIndex = (event_index - END_EV_CALDO_IMAGO)+2+40+20+2 +20;
			eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
		} else if (event_index < END_EV_FREDDO_RADIUS) {
			int periIndex = (event_index - END_EV_FREDDO_RADIUS)+2+40+20+2 +20+20;
			eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
		} else if (event_index < END_EV_TEMP_OK_RADIUS) {
			int periIndex = (event_index - END_EV_TEMP_OK_RADIUS)+2+40+20+2 +20+20;
			eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
		} else if (event_index < END_EV_CALDO_RADIUS) {
			int periIndex = (event_index - END_EV_CALDO_RADIUS)+2+40+20+2 +20+20;
			eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));

		} else if (event_index < END_EV_TLC_INS_TOT_CORTO) {
			// TLC blocks resolve on the wireless table: (i - END) + 86 = offset + 66.
			int periIndex = (event_index - END_EV_TLC_INS_TOT_CORTO)+20+2+64;
			eve.putProperty("AssociatedSection", localPanel.getWlsTable().getSectionAtIndex(periIndex));
		} else if (event_index < END_EV_TLC_DIS_CORTO) {
			int periIndex = (event_index - END_EV_TLC_DIS_CORTO)+20+2+64;
			eve.putProperty("AssociatedSection", localPanel.getWlsTable().getSectionAtIndex(periIndex));
		} else if (event_index < END_EV_TLC_INS_PARZ_CORTO) {
			int periIndex = (event_index - END_EV_TLC_INS_PARZ_CORTO)+20+2+64;
			eve.putProperty("AssociatedSection", localPanel.getWlsTable().getSectionAtIndex(periIndex));

		} else if (event_index < END_EV_TLC_INFO_LUNGO) {
			int periIndex = (event_index - END_EV_TLC_INFO_LUNGO)+20+2+64;
			eve.putProperty("AssociatedSection", localPanel.getWlsTable().getSectionAtIndex(periIndex));
		} else if (event_index < END_EV_TLC_INS_TOT_LUNGO) {
			int periIndex = (event_index - END_EV_TLC_INS_TOT_LUNGO)+20+2+64;
			eve.putProperty("AssociatedSection", localPanel.getWlsTable().getSectionAtIndex(periIndex));
		} else if (event_index < END_EV_TLC_DIS_LUNGO) {
			int periIndex = (event_index - END_EV_TLC_DIS_LUNGO)+20+2+64;
			eve.putProperty("AssociatedSection", localPanel.getWlsTable().getSectionAtIndex(periIndex));
		} else if (event_index < END_EV_TLC_INS_PARZ_LUNGO) {
			int periIndex = (event_index - END_EV_TLC_INS_PARZ_LUNGO)+20+2+64;
			eve.putProperty("AssociatedSection", localPanel.getWlsTable().getSectionAtIndex(periIndex));
		}

		else if (event_index < END_EV_MANCATO_INSERIMENTO) {
			// Failed-arming range: partition = offset. Indexes at or beyond
			// END_EV_MANCATO_INSERIMENTO match no branch and are left untouched.
			eve.putProperty("AssociatedSection", localPanel.getPartitions()
					.getSectionAtIndex((event_index - END_EV_MANCATO_INSERIMENTO + Lares.SEC_MAX_PARTITIONS_LEN)));
		}

	}

  /**
   * Returns an HTML fragment of the form <b>description</b> <i>[owner]</i> - index. Where there is
   * no owner, it returns just the bold description. Most ranges recompute the owner from the
   * offset. The keypad, reader-LED and temperature ranges read the stored AssociatedSection
   * instead. Any exception from a lookup reaches the outer catch and becomes "??? - index".
   */
  @Override
  public String getAdvancedDescription(int event_index)
  {
      try
      {

          // Zone ranges reuse the (i - END + SEC_MAX_ZONES_LEN*2)/2 reduction and show the zone's
          // description sub-section.
          if ( event_index < END_EV_ALLARME_ZONA )
        return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+this.localPanel.getZones().getSectionAtIndex((event_index-END_EV_ALLARME_ZONA+Lares.SEC_MAX_ZONES_LEN*2)/2).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString()+"]</i>"+" - "+String.valueOf(event_index);
        else if ( event_index < END_EV_MASK_ZONA )
        return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+this.localPanel.getZones().getSectionAtIndex((event_index-END_EV_MASK_ZONA+Lares.SEC_MAX_ZONES_LEN*2)/2).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString()+"]</i>"+" - "+String.valueOf(event_index);
        else if ( event_index < END_EV_TAMPER_ZONA )
        return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+this.localPanel.getZones().getSectionAtIndex((event_index-END_EV_TAMPER_ZONA+Lares.SEC_MAX_ZONES_LEN*2)/2).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString()+"]</i>"+" - "+String.valueOf(event_index);
        else if ( event_index < END_EV_RT_ALL_ZONA )
        return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+this.localPanel.getZones().getSectionAtIndex((event_index-END_EV_RT_ALL_ZONA+Lares.SEC_MAX_ZONES_LEN*2)/2).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString()+"]</i>"+" - "+String.valueOf(event_index);
        else if ( event_index < END_EV_ESCL_ZONA )
        return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+this.localPanel.getZones().getSectionAtIndex((event_index-END_EV_ESCL_ZONA+Lares.SEC_MAX_ZONES_LEN*2)/2).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString()+"]</i>"+" - "+String.valueOf(event_index);
        else if ( event_index < END_EV_TIMER_GENERICO )
        return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+this.localPanel.getTimersNames().getSectionAtIndex((event_index-END_EV_TIMER_GENERICO+Lares.SEC_MAX_TIMERS_LEN*2)/2).getSubSection(0).toString()+"]</i>"+" - "+String.valueOf(event_index);
        else if ( event_index < END_EV_ARM_CHANGE )
        return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+this.localPanel.getPartitions().getSectionAtIndex((event_index-END_EV_ARM_CHANGE+Lares.SEC_MAX_PARTITIONS_LEN*2)/2).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()+"]</i>"+" - "+String.valueOf(event_index);
        else if ( event_index < END_EV_LOST_PERIF )
        return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+this.localPanel.getPeripheralMap().getSectionAtIndex((event_index-END_EV_LOST_PERIF+292)/2).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i>"+" - "+String.valueOf(event_index);
        else if ( event_index < END_EV_PANEL_TAMPER )
        return "<b>"+getEventDescription(event_index)+"</b>";
        else if ( event_index < END_EV_PERIF_TAMPER )
        return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+this.localPanel.getPeripheralMap().getSectionAtIndex((event_index-END_EV_PERIF_TAMPER+292)/2).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i>"+" - "+String.valueOf(event_index);
        else if ( event_index < END_EV_NO_MAINS )
        {
            // sub_index is the pair number. Pair 0 is the panel itself, pairs 1 and 2 are wireless
            // entries 0 and 1, and from 3 on the peripheral index is sub_index - 1 - 2 + 2 + 114 =
            // sub_index + 113, so pair 4 shows section 117.
            int sub_index = (event_index-START_EV_NO_MAINS)/2;
            String desc = "<b>"+getEventDescription(event_index)+"</b><i>[";
            if ( sub_index < 1 )
                return desc + NbBundle.getMessage(Events.class, "CENTRALE") +"]</i>"+" - "+String.valueOf(event_index);
            else if ( sub_index < 3 )
                return desc + this.localPanel.getWlsTable().getSectionAtIndex(sub_index-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i>"+" - "+String.valueOf(event_index);
            else
                return desc + this.localPanel.getPeripheralMap().getSectionAtIndex(sub_index-1-2+2+20+40+2+20+20+10).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i>"+" - "+String.valueOf(event_index);
        }
        else if ( event_index < END_EV_LOW_BATTERY )
        {
            // Pair 0 is the panel and pairs 1-40 use peripheral section sub_index + 63. Pairs
            // 41-42 use wireless entries 0-1. From 43 on the index works out to sub_index + 73, so
            // pair 43 shows section 116.
            int sub_index = (event_index-START_EV_LOW_BATTERY)/2;
            String desc = "<b>"+getEventDescription(event_index)+"</b><i>[";
            if ( sub_index < 1 )
                return desc + NbBundle.getMessage(Events.class, "CENTRALE") +"]</i>"+" - "+String.valueOf(event_index);
            else if ( sub_index < 41 )
                return desc + this.localPanel.getPeripheralMap().getSectionAtIndex(sub_index-1+2+20+40+2).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i>"+" - "+String.valueOf(event_index);
            else if ( sub_index < 43 )
                return desc + this.localPanel.getWlsTable().getSectionAtIndex(sub_index-1-20-20).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i>"+" - "+String.valueOf(event_index);
            else
                return desc + this.localPanel.getPeripheralMap().getSectionAtIndex(sub_index-1-20-20-2+2+20+40+2+20+20+10).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i>"+" - "+String.valueOf(event_index);
        }
        else if ( event_index < END_EV_NO_ETHERNET )
        return "<b>"+getEventDescription(event_index)+"</b>";    // scheda di rete
        else if ( event_index < END_EV_NO_PSTN )
        return "<b>"+getEventDescription(event_index)+"</b>";    // scheda telefonica
        else if ( event_index < END_EV_NO_GSM )
        return "<b>"+getEventDescription(event_index)+"</b>";    // scheda GSM
        else if ( event_index < END_EV_MANUTENZIONE_SYS )
        return "<b>"+getEventDescription(event_index)+"</b>";    // manutenzione
        else if ( event_index < END_EV_TAMPER_USCITA_CONT )
        return "<b>"+getEventDescription(event_index)+"</b>";    // tentativo di asportazione centralino
        else if ( event_index < END_EV_WARN_FUSE )
        {
            // Pair 0 is the panel. Pair n shows peripheral section n - 1 + 114, so pair 1 shows
            // 114.
            int sub_index = (event_index - START_EV_WARN_FUSE)/2;
            String desc = "<b>"+getEventDescription(event_index)+"</b><i>[";
            if ( sub_index < 1 )
                return desc + NbBundle.getMessage(Events.class, "CENTRALE") +"]</i>"+" - "+String.valueOf(event_index);
            else
                return desc + this.localPanel.getPeripheralMap().getSectionAtIndex(sub_index-1+2+20+40+2+20+20+10).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i>"+" - "+String.valueOf(event_index);
        }
        else if ( event_index < END_EV_REMOTE_ASSISTANCE_GPRS_USER )
        return "<b>"+getEventDescription(event_index)+"</b>";
        else if ( event_index < END_EV_SIAIP_CSR_SUPERVISION_FAIL )
        return "<b>"+getEventDescription(event_index)+"</b>";
        else if ( event_index < END_EV_LOST_PERIF_WLS )
        return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+this.localPanel.getWlsTable().getSectionAtIndex((event_index-END_EV_LOST_PERIF_WLS+132)/2).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i>"+" - "+String.valueOf(event_index);
        else if ( event_index < END_EV_PERIF_WLS_TAMPER)
        return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+this.localPanel.getWlsTable().getSectionAtIndex((event_index-END_EV_PERIF_WLS_TAMPER+4)/2).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i>"+" - "+String.valueOf(event_index);
        else if ( event_index < END_EV_DISTURBO_RADIO_868 )
        {
            // sub_index + 144 (2+20+40+2+20+20+20+10+10) selects the peripheral section. This
            // branch has no panel case.
            int sub_index = (event_index - START_EV_DISTURBO_RADIO_868)/2;
            String desc = "<b>"+getEventDescription(event_index)+"</b>";
            return  desc + " <i>["+this.localPanel.getPeripheralMap().getSectionAtIndex(sub_index+2+20+40+2+20+20+20+10+10).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i>"+"- "+String.valueOf(event_index);
        }
        else if ( event_index < END_EV_CARICABATTERIE_GUASTO )
        {
            // Pair 0 is the panel and pair n shows section n + 113, as for fuses. The
            // output-voltage branch below does the same.
            int sub_index = (event_index-START_EV_CARICABATTERIE_GUASTO)/2;
            String desc = "<b>"+getEventDescription(event_index)+"</b>"+"<i>[";
            if ( sub_index < 1 )
                return desc + NbBundle.getMessage(Events.class, "CENTRALE") +"]</i>"+" - "+String.valueOf(event_index);
            else
                return desc + this.localPanel.getPeripheralMap().getSectionAtIndex(sub_index-1+2+20+40+2+20+20+10).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i>"+" - "+String.valueOf(event_index);
        }
        else if ( event_index < END_EV_TENSIONE_BASSA_USCITA )
        {
            int sub_index = (event_index-START_EV_TENSIONE_BASSA_USCITA)/2;
            String desc = "<b>"+getEventDescription(event_index)+"</b>"+"<i>[";
            if ( sub_index < 1 )
                return desc + NbBundle.getMessage(Events.class, "CENTRALE") +"]</i>"+" - "+String.valueOf(event_index);
            else
                return desc + this.localPanel.getPeripheralMap().getSectionAtIndex(sub_index-1+2+20+40+2+20+20+10).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i>"+" - "+String.valueOf(event_index);
        }
        else if ( event_index < END_EV_TIMER_PREALLARME )
        {
            // Partition timer ranges show the partition at offset/2 with its description
            // sub-section.
            return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+this.localPanel.getPartitions().getSectionAtIndex((event_index-END_EV_TIMER_PREALLARME+Lares.SEC_MAX_PARTITIONS_LEN*2)/2).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()+"]</i>"+" - "+String.valueOf(event_index);
        }

        else if ( event_index < END_EV_TIMER_EXIT )
        {
            return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+this.localPanel.getPartitions().getSectionAtIndex((event_index-END_EV_TIMER_EXIT+Lares.SEC_MAX_PARTITIONS_LEN*2)/2).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()+"]</i>"+" - "+String.valueOf(event_index);
        }

        else if ( event_index < END_EV_TIMER_PREAVVISO )
        {
            return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+this.localPanel.getPartitions().getSectionAtIndex((event_index-END_EV_TIMER_PREAVVISO+Lares.SEC_MAX_PARTITIONS_LEN*2)/2).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()+"]</i>"+" - "+String.valueOf(event_index);
        }

        else if ( event_index < END_EV_TIMER_CHIME )
        {
            return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+this.localPanel.getPartitions().getSectionAtIndex((event_index-END_EV_TIMER_CHIME+Lares.SEC_MAX_PARTITIONS_LEN*2)/2).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()+"]</i>"+" - "+String.valueOf(event_index);
        }

        else if ( event_index < END_EV_TIMER_PATROL )
        {
            return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+this.localPanel.getPartitions().getSectionAtIndex((event_index-END_EV_TIMER_PATROL+Lares.SEC_MAX_PARTITIONS_LEN*2)/2).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()+"]</i>"+" - "+String.valueOf(event_index);
        }

        else if ( event_index < END_EV_START_COMM )
        {
            String desc;
            try
            {
                // If reading the phonebook name throws, the catch reads the CSR description
                // sub-section of the same entry instead.
                desc = this.localPanel.getPhonebook().getSectionAtIndex((event_index-END_EV_START_COMM+Lares.SEC_MAX_RUBRICA_LEN*2)/2).getSubSection(Lares.SUB_RUBRICA_NOME).toString();
            }
            catch(Exception ecc)
            {
                desc = this.localPanel.getPhonebook().getSectionAtIndex((event_index-END_EV_START_COMM+Lares.SEC_MAX_RUBRICA_LEN*2)/2).getSubSection(Lares.SUB_IP_REC_DESCRIZIONE_CSR).toString();
            }

            return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+desc+"]</i>"+" - "+String.valueOf(event_index);
        }

        else if ( event_index < END_EV_TIMER_NEGLIGENZA )
        {
            // One-shot partition ranges: the partition is the plain offset, not offset/2.
            return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+this.localPanel.getPartitions().getSectionAtIndex(event_index-END_EV_TIMER_NEGLIGENZA+Lares.SEC_MAX_PARTITIONS_LEN).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()+"]</i>"+" - "+String.valueOf(event_index);
        }

        else if ( event_index < END_EV_ALLARME_PART )
        {
            return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+this.localPanel.getPartitions().getSectionAtIndex(event_index-END_EV_ALLARME_PART+Lares.SEC_MAX_PARTITIONS_LEN).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()+"]</i>"+" - "+String.valueOf(event_index);
        }

        else if ( event_index < END_EV_TAMPER_PART )
        {
            return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+this.localPanel.getPartitions().getSectionAtIndex(event_index-END_EV_TAMPER_PART+Lares.SEC_MAX_PARTITIONS_LEN).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()+"]</i>"+" - "+String.valueOf(event_index);
        }

        else if ( event_index < END_EV_MASK_PART )
        {
            return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+this.localPanel.getPartitions().getSectionAtIndex(event_index-END_EV_MASK_PART+Lares.SEC_MAX_PARTITIONS_LEN).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()+"]</i>"+" - "+String.valueOf(event_index);
        }

        // keypad events: the keypad is the section associated with the event; without one it is the virtual keypad
        try
        {
            // Keypad blocks take the owner from the AssociatedSection property, so
            // associateSectionsToEvent must have run on localPanel.getEvents(). The last entry of
            // each block has no section, and the resulting NullPointerException lands in the catch
            // below. For later indexes no branch returns, and control continues after the try.
            GeneralSection section = (GeneralSection)this.localPanel.getEvents().getSectionAtIndex(event_index).getProperty("AssociatedSection");

            if ( event_index < END_EV_KEYPAD_0 )
                return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+ section.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() +"]</i>"+" - "+String.valueOf(event_index);
            else if ( event_index < END_EV_KEYPAD_1 )
                return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+ section.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() +"]</i>"+" - "+String.valueOf(event_index);
            else if ( event_index < END_EV_KEYPAD_2 )
                return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+ section.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() +"]</i>"+" - "+String.valueOf(event_index);
            else if ( event_index < END_EV_KEYPAD_3 )
                return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+ section.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() +"]</i>"+" - "+String.valueOf(event_index);
            else if ( event_index < END_EV_KEYPAD_4 )
                return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+ section.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() +"]</i>"+" - "+String.valueOf(event_index);
            else if ( event_index < END_EV_KEYPAD_5 )
                return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+ section.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() +"]</i>"+" - "+String.valueOf(event_index);
            else if ( event_index < END_EV_KEYPAD_6 )
                return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+ section.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() +"]</i>"+" - "+String.valueOf(event_index);
            else if ( event_index < END_EV_KEYPAD_7 )
                return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+ section.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() +"]</i>"+" - "+String.valueOf(event_index);
            else if ( event_index < END_EV_KEYPAD_8 )
                return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+ section.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() +"]</i>"+" - "+String.valueOf(event_index);
            else if ( event_index < END_EV_KEYPAD_9 )
                return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+ section.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() +"]</i>"+" - "+String.valueOf(event_index);
        }
        catch(Exception ecc)
        {
            // Keypad entries without a usable section are shown as the virtual keypad.
            return "<b>"+getEventDescription(event_index)+"</b>" +" <i>["+ NbBundle.getMessage(Events.class, "TASTIERAVIRTUALE") +"]</i>"+" - "+String.valueOf(event_index);
        }

        if ( event_index < END_EV_BAD_BATTERY )
        {
            // A plain offset here, not pairs. 0 is the panel, 1-20 are peripheral sections 64-83,
            // and 21-84 are wireless entries 2-65. From 85 on the section is offset + 29, so 85
            // shows 114.
            int sub_index = event_index-START_EV_BAD_BATTERY;
            String desc = "<b>"+getEventDescription(event_index)+"</b>"+"<i>[";
            if ( sub_index == 0 )
                return desc + NbBundle.getMessage(Events.class, "CENTRALE") +"]</i>"+" - "+String.valueOf(event_index);
            else if ( sub_index <= 20 )
                return desc + this.localPanel.getPeripheralMap().getSectionAtIndex(sub_index-1+2+20+40+2).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i>"+" - "+String.valueOf(event_index);
            else if ( sub_index <= 84 )
                return desc + this.localPanel.getWlsTable().getSectionAtIndex(sub_index-20-1+2).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i>"+" - "+String.valueOf(event_index);
            else
                return desc + this.localPanel.getPeripheralMap().getSectionAtIndex(sub_index-20-64-1+2+20+40+2+20+20+10).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i>"+" - "+String.valueOf(event_index);
        }

        else if ( event_index < END_EV_PERIODIC_CHECK )
        {
             return "<b>"+getEventDescription(event_index)+"</b>";
        }

        else if ( event_index < END_EV_BAD_COMM )
        {
            // An outer try around the name-then-CSR fallback. If both lookups fail, only the bold
            // description is returned.
            try
            {
                String desc;
                try
                {
                    desc = this.localPanel.getPhonebook().getSectionAtIndex((event_index-END_EV_BAD_COMM+Lares.SEC_MAX_RUBRICA_LEN)).getSubSection(Lares.SUB_RUBRICA_NOME).toString();
                }
                catch(Exception ecc)
                {
                    desc = this.localPanel.getPhonebook().getSectionAtIndex((event_index-END_EV_BAD_COMM+Lares.SEC_MAX_RUBRICA_LEN)).getSubSection(Lares.SUB_IP_REC_DESCRIZIONE_CSR).toString();
                }

                return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+desc+"]</i>"+" - "+String.valueOf(event_index);
            }
            catch(Exception ecc)
            {
                return "<b>"+getEventDescription(event_index)+"</b>"; 
            }
        }

        else if ( event_index < END_EV_SHUTDOWN )
        {
             return "<b>"+getEventDescription(event_index)+"</b>";
        }

        else if ( event_index < END_EV_SYSTEM_RESET )
        {
             return "<b>"+getEventDescription(event_index)+"</b>";
        }

        else if ( event_index < END_EV_TIMER_PROG_ORARIO )
        {
             return "<b>"+getEventDescription(event_index)+"</b>";
        }

        else if ( event_index < END_EV_RICONOSCIUTO_CODICE )
        {
            // codes come first, then keys
            int contatore = event_index-END_EV_RICONOSCIUTO_CODICE+Lares.SEC_MAX_CODES_LEN+localPanel.SEC_MAX_KEYS_LEN;
            // contatore is the plain offset into the codes-then-keys block. Both branches read
            // SUB_CODES_DESCRIPTION, including for keys.
            if (contatore < Lares.SEC_MAX_CODES_LEN)
                return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+this.localPanel.getCodes().getSectionAtIndex((contatore)).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString()+"]</i>"+" - "+String.valueOf(event_index);
            else
                return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+this.localPanel.getKeys().getSectionAtIndex(contatore-Lares.SEC_MAX_CODES_LEN).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString()+"]</i>"+" - "+String.valueOf(event_index);
        }

        else if ( event_index < END_EV_RICONOSCIUTO_CHIAMANTE )
        {
             // Shows the phonebook section's own toString rather than a named sub-section.
             return "<b>"+getEventDescription(event_index)+"</b>"
             +" <i>[" + this.localPanel.getPhonebook().getSectionAtIndex((event_index-END_EV_RICONOSCIUTO_CHIAMANTE + Lares.SEC_MAX_RUBRICA_LEN)).toString()+"]</i>"+" - "+String.valueOf(event_index);
        }

        else if ( event_index < END_EV_BAD_CODE )
        {
             return "<b>"+getEventDescription(event_index)+"</b>";
        }

        else if ( event_index < END_EV_PIN_VIOLATO )
        {
             return "<b>"+getEventDescription(event_index)+"</b>";
        }

        try
        {
            // Reader-LED and temperature blocks use the stored AssociatedSection, like the
            // keypads. Here a failure is swallowed and control moves on to the TLC tests.
            GeneralSection section = (GeneralSection)this.localPanel.getEvents().getSectionAtIndex(event_index).getProperty("AssociatedSection");

            if ( event_index < END_EV_LETTORE_VERDE )
                return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+ section.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() +"]</i>"+" - "+String.valueOf(event_index);
            else if ( event_index < END_EV_LETTORE_ROSSO )
                return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+ section.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() +"]</i>"+" - "+String.valueOf(event_index);
            else if ( event_index < END_EV_LETTORE_BIANCO )
                return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+ section.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() +"]</i>"+" - "+String.valueOf(event_index);
            else if ( event_index < END_EV_LETTORE_BLU )
                return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+ section.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() +"]</i>"+" - "+String.valueOf(event_index);
            else if ( event_index < END_EV_LETTORE_GIALLO )
                return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+ section.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() +"]</i>"+" - "+String.valueOf(event_index);
            else if ( event_index < END_EV_FREDDO_IMAGO )
                return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+ section.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() +"]</i>"+" - "+String.valueOf(event_index);
            else if ( event_index < END_EV_TEMP_OK_IMAGO )
                return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+ section.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() +"]</i>"+" - "+String.valueOf(event_index);
            else if ( event_index < END_EV_CALDO_IMAGO )
                return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+ section.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() +"]</i>"+" - "+String.valueOf(event_index);
            else if ( event_index < END_EV_FREDDO_RADIUS )
                return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+ section.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() +"]</i>"+" - "+String.valueOf(event_index);
            else if ( event_index < END_EV_TEMP_OK_RADIUS )
                return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+ section.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() +"]</i>"+" - "+String.valueOf(event_index);
            else if ( event_index < END_EV_CALDO_RADIUS )
                return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+ section.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() +"]</i>"+" - "+String.valueOf(event_index);
        }
        catch(Exception ecc){}

        if ( event_index < END_EV_BAD_BATTERY_SIRENA )
        {
             return "<b>"+getEventDescription(event_index)+"</b>";
        }
        else if ( event_index < END_EV_BAD_BATTERY_SIRENA )
        {
             return "<b>"+getEventDescription(event_index)+"</b>";
        }

        else if ( event_index < END_EV_TLC_INS_TOT_CORTO )
        {
             // TLC owners come from the wireless table at 66 + (i - END) + 20 = 66 + offset, the
             // same entry associateSectionsToEvent stores, shown through the section's toString.
             return "<b>"+getEventDescription(event_index)+"</b>"
             +" <i>["+ this.localPanel.getWlsTable().getSectionAtIndex(66+(event_index-END_EV_TLC_INS_TOT_CORTO)+20).toString() +"]</i>"+" - "+String.valueOf(event_index);
        }
         else if ( event_index < END_EV_TLC_DIS_CORTO )
        {
             return "<b>"+getEventDescription(event_index)+"</b>"
             +" <i>["+ this.localPanel.getWlsTable().getSectionAtIndex(66+(event_index-END_EV_TLC_DIS_CORTO)+20).toString() +"]</i>"+" - "+String.valueOf(event_index);
        }
        else if ( event_index < END_EV_TLC_INS_PARZ_CORTO )
        {
             return "<b>"+getEventDescription(event_index)+"</b>"
             +" <i>["+ this.localPanel.getWlsTable().getSectionAtIndex(66+(event_index-END_EV_TLC_INS_PARZ_CORTO)+20).toString() +"]</i>"+" - "+String.valueOf(event_index);
        }

        else if ( event_index < END_EV_TLC_INFO_LUNGO )
        {
             return "<b>"+getEventDescription(event_index)+"</b>"
             +" <i>["+ this.localPanel.getWlsTable().getSectionAtIndex(66+(event_index-END_EV_TLC_INFO_LUNGO)+20).toString() +"]</i>"+" - "+String.valueOf(event_index);
        }

        else if ( event_index < END_EV_TLC_INS_TOT_LUNGO )
        {
             return "<b>"+getEventDescription(event_index)+"</b>"
             +" <i>["+ this.localPanel.getWlsTable().getSectionAtIndex(66+(event_index-END_EV_TLC_INS_TOT_LUNGO)+20).toString() +"]</i>"+" - "+String.valueOf(event_index);
        }

        else if ( event_index < END_EV_TLC_DIS_LUNGO )
        {
             return "<b>"+getEventDescription(event_index)+"</b>"
             +" <i>["+ this.localPanel.getWlsTable().getSectionAtIndex(66+(event_index-END_EV_TLC_DIS_LUNGO)+20).toString() +"]</i>"+" - "+String.valueOf(event_index);
        }

         else if ( event_index < END_EV_TLC_INS_PARZ_LUNGO )
        {
             return "<b>"+getEventDescription(event_index)+"</b>"
             +" <i>["+ this.localPanel.getWlsTable().getSectionAtIndex(66+(event_index-END_EV_TLC_INS_PARZ_LUNGO)+20).toString() +"]</i>"+" - "+String.valueOf(event_index);
        }



    else if ( event_index < END_EV_MANCATO_INSERIMENTO) //Tentato inserimento
    {
          // Failed-arming range: partition = plain offset.
          return "<b>"+getEventDescription(event_index)+"</b>"+
                  " <i>["+localPanel.getPartitions().getSectionAtIndex((event_index-END_EV_MANCATO_INSERIMENTO+Lares.SEC_MAX_PARTITIONS_LEN)).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()+"]</i>"+" - "+String.valueOf(event_index);
    }

    else return String.valueOf(event_index);
    }
    catch(Exception ecc)
    {
        // Any failed lookup above ends here, so the caller still gets a string carrying the index.
        return "??? - "+String.valueOf(event_index);
    }
}

	/**
	 * Builds the localized one-line text for an event index. It finds the range with the same
	 * ordered < END_ chain and derives a 1-based item number from the offset. It chooses between
	 * the event key and its _R restore key by the parity of i - END. Paired ranges have even
	 * widths, so that parity equals the parity of the offset. Indexes past the last range return
	 * the bare number.
	 */
	@Override
	public String getEventDescription(int event_index)
	{
		String debug="";
		
		
			
			// In the zone ranges the zone number shown is offset/2 + 1. Index 7 in the alarm range
			// is zone 4's restore.
			if (event_index<END_EV_ALLARME_ZONA)
	        {
	            // zone mode 0x21 marks an analog zone
	            if (localPanel.getZones().getSectionAtIndex((event_index-(END_EV_ALLARME_ZONA)+Lares.SEC_MAX_ZONES_LEN*2)/2).getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(Lares.MOD_FUNZ_STANDARD_0_10))
	            {
	            	// Analog zones use the ZONA_ANALOGICA_F keys instead of the event and restore
	            	// keys. The mask range uses F3/F4, and the tamper range uses F5 plus an UNUSED
	            	// key for its odd entries.
	            	return debug + ((event_index-END_EV_ALLARME_ZONA)%2==0?
	            			NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_F1",(String.valueOf(((event_index-(END_EV_ALLARME_ZONA)+Lares.SEC_MAX_ZONES_LEN*2)/2)+1))):
					        NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_F2",(String.valueOf(((event_index-(END_EV_ALLARME_ZONA)+Lares.SEC_MAX_ZONES_LEN*2)/2)+1))));
	            }
	            else
	            	return debug + ((event_index-END_EV_ALLARME_ZONA)%2==0?
	        			NbBundle.getMessage(Events.class, "END_EV_ALLARME_ZONA",(String.valueOf(((event_index-(END_EV_ALLARME_ZONA)+Lares.SEC_MAX_ZONES_LEN*2)/2)+1))):
				         NbBundle.getMessage(Events.class, "END_EV_ALLARME_ZONA_R",(String.valueOf(((event_index-(END_EV_ALLARME_ZONA)+Lares.SEC_MAX_ZONES_LEN*2)/2)+1))));
	        }             
	        else if (event_index<END_EV_MASK_ZONA)
	        {
	            if (localPanel.getZones().getSectionAtIndex((event_index-(END_EV_MASK_ZONA )+Lares.SEC_MAX_ZONES_LEN*2)/2).getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(Lares.MOD_FUNZ_STANDARD_0_10))
	            {
	            	return debug + ((event_index-END_EV_MASK_ZONA)%2==0?
	        			NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_F3",Integer.toString(((event_index-(END_EV_MASK_ZONA )+Lares.SEC_MAX_ZONES_LEN*2)/2+1)),10):
					         NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_F4",(String.valueOf(((event_index-(END_EV_MASK_ZONA )+Lares.SEC_MAX_ZONES_LEN*2)/2)+1))));
	            }
	            else
	            	return debug + ((event_index-END_EV_MASK_ZONA)%2==0?
	        			NbBundle.getMessage(Events.class, "END_EV_MASK_ZONA",Integer.toString(((event_index-(END_EV_MASK_ZONA)+Lares.SEC_MAX_ZONES_LEN*2)/2)+1),10):
					         NbBundle.getMessage(Events.class, "END_EV_MASK_ZONA_R",(String.valueOf(((event_index-(END_EV_MASK_ZONA)+Lares.SEC_MAX_ZONES_LEN*2)/2)+1))));
	        }               
	        else if (event_index<END_EV_TAMPER_ZONA)
	        {
	            if (localPanel.getZones().getSectionAtIndex(((event_index-(END_EV_TAMPER_ZONA)+Lares.SEC_MAX_ZONES_LEN*2)/2)).getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(Lares.MOD_FUNZ_STANDARD_0_10))
	            {
	            	return debug + ((event_index-END_EV_TAMPER_ZONA)%2==0?
	        			NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_F5",Integer.toString(((event_index-(END_EV_TAMPER_ZONA )+Lares.SEC_MAX_ZONES_LEN*2)/2+1)),10):
					         NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_UNUSED",(String.valueOf(((event_index-(END_EV_TAMPER_ZONA )+Lares.SEC_MAX_ZONES_LEN*2)/2)+1))));
	            }
	            else
	            	return debug + ((event_index-END_EV_TAMPER_ZONA)%2==0?
	        			NbBundle.getMessage(Events.class, "END_EV_TAMPER_ZONA",Integer.toString(((event_index-(END_EV_TAMPER_ZONA)+Lares.SEC_MAX_ZONES_LEN*2)/2)+1),10):
					         NbBundle.getMessage(Events.class, "END_EV_TAMPER_ZONA_R",(String.valueOf(((event_index-(END_EV_TAMPER_ZONA)+Lares.SEC_MAX_ZONES_LEN*2)/2)+1))));
	        }         
	        else if (event_index<END_EV_RT_ALL_ZONA)
	        {
	            if (localPanel.getZones().getSectionAtIndex(((event_index-(END_EV_RT_ALL_ZONA)+Lares.SEC_MAX_ZONES_LEN*2)/2)).getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(Lares.MOD_FUNZ_STANDARD_0_10))
	            {
	            	// Real-time and bypass entries of an analog zone both get the UNUSED key,
	            	// whatever their parity.
	            	return debug + NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_UNUSED",Integer.toString(((event_index-(END_EV_RT_ALL_ZONA)+Lares.SEC_MAX_ZONES_LEN*2)/2)+1),10);
	            }
	            else
	            	return debug + ((event_index-END_EV_RT_ALL_ZONA)%2==0?
	        			NbBundle.getMessage(Events.class, "END_EV_RT_ALL_ZONA",Integer.toString(((event_index-(END_EV_RT_ALL_ZONA)+Lares.SEC_MAX_ZONES_LEN*2)/2)+1),10):
					         NbBundle.getMessage(Events.class, "END_EV_RT_ALL_ZONA_R",(String.valueOf(((event_index-(END_EV_RT_ALL_ZONA)+Lares.SEC_MAX_ZONES_LEN*2)/2)+1))));
	        }              
	        else if (event_index<END_EV_ESCL_ZONA)                                     
	        {                                                                         
	        	 if (localPanel.getZones().getSectionAtIndex(((event_index-(END_EV_ESCL_ZONA)+Lares.SEC_MAX_ZONES_LEN*2)/2)).getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(Lares.MOD_FUNZ_STANDARD_0_10))
		         {
		             return debug + NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_UNUSED",Integer.toString(((event_index-(END_EV_ESCL_ZONA)+Lares.SEC_MAX_ZONES_LEN*2)/2)+1),10);
		         }
		         else
		        	 return debug + ((event_index-END_EV_ESCL_ZONA)%2==0?
		        			NbBundle.getMessage(Events.class, "END_EV_ESCL_ZONA",Integer.toString(((event_index-(END_EV_ESCL_ZONA)+Lares.SEC_MAX_ZONES_LEN*2)/2)+1),10):
						         NbBundle.getMessage(Events.class, "END_EV_ESCL_ZONA_R",(String.valueOf(((event_index-(END_EV_ESCL_ZONA)+Lares.SEC_MAX_ZONES_LEN*2)/2)+1))));
	        }                                                                          
	        else if (event_index<END_EV_TIMER_GENERICO)                                
	        {                                                                          
	            // Timer number = offset/2 + 1, over a range sized by SEC_MAX_TIMERS_LEN.
	            return debug + ((event_index-END_EV_TIMER_GENERICO)%2==0?
	        			NbBundle.getMessage(Events.class, "END_EV_TIMER_GENERICO",(String.valueOf(((event_index-END_EV_TIMER_GENERICO+Lares.SEC_MAX_TIMERS_LEN*2)/2)+1))):
				         NbBundle.getMessage(Events.class, "END_EV_TIMER_GENERICO_R",(String.valueOf(((event_index-END_EV_TIMER_GENERICO+Lares.SEC_MAX_TIMERS_LEN*2)/2)+1))));
	        }           
	        else if (event_index<END_EV_ARM_CHANGE)                                       
	        {                                                                             
	        	// Partition number = offset/2 + 1 for arming changes.
	        	return debug + ((event_index-END_EV_ARM_CHANGE)%2==0?
	        			NbBundle.getMessage(Events.class, "END_EV_ARM_CHANGE",(String.valueOf(((event_index-END_EV_ARM_CHANGE+Lares.SEC_MAX_PARTITIONS_LEN*2)/2)+1))):
				         NbBundle.getMessage(Events.class, "END_EV_ARM_CHANGE_R",(String.valueOf(((event_index-END_EV_ARM_CHANGE+Lares.SEC_MAX_PARTITIONS_LEN*2)/2)+1))));
	        }                                   
	        else if (event_index<END_EV_LOST_PERIF)                                    
	        {    
				// The pair number offset/2 is the flat peripheral index. The inherited
				// getPeripheralNameByIndex and getPeripheralLocalIndex turn it into a type name
				// and a number local to that type.
				int perif_index=(event_index- END_EV_LOST_PERIF +292)/2;
				String peri_name=getPeripheralNameByIndex(perif_index);
	        	return debug + ((event_index-END_EV_LOST_PERIF)%2==0?
	        			NbBundle.getMessage(Events.class, "END_EV_LOST_PERIF",(peri_name+" "+String.valueOf(getPeripheralLocalIndex(perif_index)))):
				         NbBundle.getMessage(Events.class, "END_EV_LOST_PERIF_R",(peri_name+" "+String.valueOf(getPeripheralLocalIndex(perif_index)))));
	        }  
	        else if (event_index<END_EV_PANEL_TAMPER)                                       
	        {                                                                             
	        	return debug + ((event_index-END_EV_PANEL_TAMPER)%2==0?
	        			NbBundle.getMessage(Events.class, "END_EV_PANEL_TAMPER",(String.valueOf(((event_index-END_EV_PANEL_TAMPER)/2)+1))):
				         NbBundle.getMessage(Events.class, "END_EV_PANEL_TAMPER_R",(String.valueOf(((event_index-END_EV_PANEL_TAMPER)/2)+1))));
	        }                                    
	        else if (event_index<END_EV_PERIF_TAMPER)                                   
	        {       
				int perif_index=(event_index- END_EV_PERIF_TAMPER +292)/2;
				String peri_name=getPeripheralNameByIndex(perif_index);
	        	return debug + ((event_index-END_EV_PERIF_TAMPER)%2==0?
	        			NbBundle.getMessage(Events.class, "END_EV_PERIF_TAMPER",(peri_name+" "+String.valueOf(getPeripheralLocalIndex(perif_index)))):
				         NbBundle.getMessage(Events.class, "END_EV_PERIF_TAMPER_R",(peri_name+" "+String.valueOf(getPeripheralLocalIndex(perif_index)))));
	        }  
	        else if (event_index<END_EV_NO_MAINS)                                                                    
	        {
	        	// The item number here is the offset from the range start divided by 2, plus 1, so
	        	// both events of the first pair print 1.
	        	String string_result="";
	        	// Testing parity against END_EV_NO_MAINS gives the same answer as testing it
	        	// against START because the width, 26, is even.
	        	if ((event_index-END_EV_NO_MAINS)%2==0)
	        		string_result=debug + NbBundle.getMessage(Events.class, "END_EV_NO_MAINS",(String.valueOf(((event_index-START_EV_NO_MAINS)/2)+1)));
	        	else
	        		string_result=debug +  NbBundle.getMessage(Events.class, "END_EV_NO_MAINS_R",(String.valueOf(((event_index-START_EV_NO_MAINS)/2)+1)));
	        	return string_result;
	        }                                                                                        
	        else if (event_index<END_EV_LOW_BATTERY)                                            
	        {                                                                                                                                                                              
	        	String string_result="";
	        	// Same rule with a width of 106: parity against END_EV_LOW_BATTERY matches parity
	        	// against START_EV_LOW_BATTERY.
	        	if ((event_index-END_EV_LOW_BATTERY)%2==0)
	        		string_result=debug + NbBundle.getMessage(Events.class, "END_EV_LOW_BATTERY",(String.valueOf(((event_index-START_EV_LOW_BATTERY)/2)+1)));
	        	else
	        		string_result=debug +  NbBundle.getMessage(Events.class, "END_EV_LOW_BATTERY_R",(String.valueOf(((event_index-START_EV_LOW_BATTERY)/2)+1)));
	        	return string_result;
	        }
	        else if (event_index<END_EV_NO_ETHERNET)                                 
	        {
	        	return debug + ((event_index-END_EV_NO_ETHERNET)%2==0?
	        			NbBundle.getMessage(Events.class, "END_EV_NO_ETHERNET",(String.valueOf(((event_index-END_EV_NO_ETHERNET)/2)+1))):
				         NbBundle.getMessage(Events.class, "END_EV_NO_ETHERNET_R",(String.valueOf(((event_index-END_EV_NO_ETHERNET)/2)+1))));
	        }                                    
	        else if (event_index<END_EV_NO_PSTN)                                   
	        {
	        	return debug + ((event_index-END_EV_NO_PSTN)%2==0?
	        			NbBundle.getMessage(Events.class, "END_EV_NO_PSTN",(String.valueOf(((event_index-END_EV_NO_PSTN)/2)+1))):
				         NbBundle.getMessage(Events.class, "END_EV_NO_PSTN_R",(String.valueOf(((event_index-END_EV_NO_PSTN)/2)+1))));
	        }         
	        else if (event_index<END_EV_NO_GSM)                
	        {
	        	return debug + ((event_index-END_EV_NO_GSM)%2==0?
	        			NbBundle.getMessage(Events.class, "END_EV_NO_GSM",(String.valueOf(((event_index-END_EV_NO_GSM)/2)+1))):
				         NbBundle.getMessage(Events.class, "END_EV_NO_GSM_R",(String.valueOf(((event_index-END_EV_NO_GSM)/2)+1))));
	        }  
	        else if (event_index<END_EV_MANUTENZIONE_SYS)                
	        {
	        	return debug + ((event_index-END_EV_MANUTENZIONE_SYS)%2==0?
	        			NbBundle.getMessage(Events.class, "END_EV_MANUTENZIONE_SYS",(String.valueOf(((event_index-END_EV_MANUTENZIONE_SYS)/2)+1))):
				         NbBundle.getMessage(Events.class, "END_EV_MANUTENZIONE_SYS_R",(String.valueOf(((event_index-END_EV_MANUTENZIONE_SYS)/2)+1))));
	        }  
	        		
	        else if (event_index<END_EV_TAMPER_USCITA_CONT)                               
	        {
	        	return debug + ((event_index-END_EV_TAMPER_USCITA_CONT)%2==0?
	        			NbBundle.getMessage(Events.class, "END_EV_TAMPER_USCITA_CONT",(String.valueOf(((event_index-END_EV_TAMPER_USCITA_CONT)/2)+1))):
				         NbBundle.getMessage(Events.class, "END_EV_TAMPER_USCITA_CONT_R",(String.valueOf(((event_index-END_EV_TAMPER_USCITA_CONT)/2)+1))));
	        }            
	        else if (event_index<END_EV_WARN_FUSE)                
	        {
	        	// The fuse number is the pair number plus 1, so the panel's own pair prints 1 and
	        	// peripheral pair n prints n + 1.
	        	int sub_index=(event_index- START_EV_WARN_FUSE )/2;
	        	return debug + ((event_index-END_EV_WARN_FUSE)%2==0?
	        			NbBundle.getMessage(Events.class, "END_EV_WARN_FUSE",(String.valueOf(sub_index+1))):
				         NbBundle.getMessage(Events.class, "END_EV_WARN_FUSE_R",(String.valueOf(sub_index+1))));
	         }  
	        else if (event_index<END_EV_REMOTE_ASSISTANCE_GPRS_USER)                               
	        {
	        	return debug + ((event_index-END_EV_REMOTE_ASSISTANCE_GPRS_USER)%2==0?
	        			NbBundle.getMessage(Events.class, "END_EV_REMOTE_ASSISTANCE_GPRS_USER",(String.valueOf(((event_index-END_EV_REMOTE_ASSISTANCE_GPRS_USER)/2)+1))):
				         NbBundle.getMessage(Events.class, "END_EV_REMOTE_ASSISTANCE_GPRS_USER_R",(String.valueOf(((event_index-END_EV_REMOTE_ASSISTANCE_GPRS_USER)/2)+1))));
	        }   
	        
	        else if (event_index<END_EV_SIAIP_CSR_SUPERVISION_FAIL)                               
	        {
	        	return debug + ((event_index-END_EV_SIAIP_CSR_SUPERVISION_FAIL)%2==0?
	        			NbBundle.getMessage(Events.class, "END_EV_SIAIP_CSR_SUPERVISION_FAIL",(String.valueOf(((event_index-END_EV_REMOTE_ASSISTANCE_PSTN_USER)/2)+1))):
				         NbBundle.getMessage(Events.class, "END_EV_SIAIP_CSR_SUPERVISION_FAIL_R",(String.valueOf(((event_index-END_EV_REMOTE_ASSISTANCE_PSTN_USER)/2)+1))));
	        } 
	        
	        else if (event_index<END_EV_LOST_PERIF_WLS)                               
	        {
	        	// (i - END + 132)/2 + 1 equals offset/2 + 1, the 1-based wireless entry number.
	        	return debug + ((event_index-(END_EV_LOST_PERIF_WLS))%2==0?
	        			NbBundle.getMessage(Events.class, "END_EV_LOST_PERIF_WIRELESS",(String.valueOf(((event_index-(END_EV_LOST_PERIF_WLS)+132)/2)+1))):
				         NbBundle.getMessage(Events.class, "END_EV_LOST_PERIF_WIRELESS_R",(String.valueOf(((event_index-(END_EV_LOST_PERIF_WLS)+132)/2)+1))));
	        } 
	        
	        else if (event_index<END_EV_PERIF_WLS_TAMPER)                               
	        {
	        	return debug + ((event_index-(END_EV_PERIF_WLS_TAMPER))%2==0?
	        			NbBundle.getMessage(Events.class, "END_EV_PERIF_WLS_TAMPER",(String.valueOf(((event_index-(END_EV_PERIF_WLS_TAMPER)+4)/2)+1))):
				         NbBundle.getMessage(Events.class, "END_EV_PERIF_WLS_TAMPER_R",(String.valueOf(((event_index-(END_EV_PERIF_WLS_TAMPER)+4)/2)+1))));
	        } 
	        
	        
	        else if (event_index<END_EV_DISTURBO_RADIO_868)                               
	        {
	        	// Width 4, so (i - END + 4)/2 + 1 is offset/2 + 1, which is 1 or 2.
	        	return debug + ((event_index-(END_EV_DISTURBO_RADIO_868))%2==0?
	        			NbBundle.getMessage(Events.class, "END_EV_DISTURBO_RADIO_868",(String.valueOf(((event_index-(END_EV_DISTURBO_RADIO_868)+4)/2)+1))):
				         NbBundle.getMessage(Events.class, "END_EV_DISTURBO_RADIO_868_R",(String.valueOf(((event_index-(END_EV_DISTURBO_RADIO_868)+4)/2)+1))));
	        } 
	        
	        
	        else if (event_index<END_EV_CARICABATTERIE_GUASTO)                               
	        {
	        	// The item number is the offset from the range start halved, plus 1, so it splits
	        	// on the same pairs as the parity test. Example at START_EV_CARICABATTERIE_GUASTO:
	        	// 0/2+1 = 1, and at START_EV_CARICABATTERIE_GUASTO+2: (2)/2+1 = 2.
	        	return debug + ((event_index-(END_EV_CARICABATTERIE_GUASTO))%2==0?
	        			NbBundle.getMessage(Events.class, "END_EV_CARICABATTERIE_GUASTO",(String.valueOf(((event_index-(START_EV_CARICABATTERIE_GUASTO))/2)+1))):
				         NbBundle.getMessage(Events.class, "END_EV_CARICABATTERIE_GUASTO_R",(String.valueOf(((event_index-(START_EV_CARICABATTERIE_GUASTO))/2)+1))));
	        } 
	        
	        else if (event_index<END_EV_TENSIONE_BASSA_USCITA)                               
	        {
	        	return debug + ((event_index-(END_EV_TENSIONE_BASSA_USCITA))%2==0?
	        			NbBundle.getMessage(Events.class, "END_EV_TENSIONE_BASSA_USCITA",(String.valueOf(((event_index-(START_EV_TENSIONE_BASSA_USCITA))/2)+1))):
				         NbBundle.getMessage(Events.class, "END_EV_TENSIONE_BASSA_USCITA_R",(String.valueOf(((event_index-(START_EV_TENSIONE_BASSA_USCITA))/2)+1))));
	        } 
			
	        
	        else if (event_index<END_EV_TIMER_PREALLARME)                                 
	        {
	        	// The partition timer ranges print partition offset/2 + 1, picking the event key
	        	// or the _R key by parity.
	        	return debug + ((event_index-END_EV_TIMER_PREALLARME)%2==0?
	        			NbBundle.getMessage(Events.class, "END_EV_TIMER_PREALLARME",(String.valueOf(((event_index-END_EV_TIMER_PREALLARME+Lares.SEC_MAX_PARTITIONS_LEN*2)/2)+1))):
				         NbBundle.getMessage(Events.class, "END_EV_TIMER_PREALLARME_R",(String.valueOf(((event_index-END_EV_TIMER_PREALLARME+Lares.SEC_MAX_PARTITIONS_LEN*2)/2)+1))));
	        }             
	        else if (event_index<END_EV_TIMER_EXIT)                                        
	        {
	        	return debug + ((event_index-END_EV_TIMER_EXIT)%2==0?
	        			NbBundle.getMessage(Events.class, "END_EV_TIMER_EXIT",(String.valueOf(((event_index-END_EV_TIMER_EXIT+Lares.SEC_MAX_PARTITIONS_LEN*2)/2)+1))):
				         NbBundle.getMessage(Events.class, "END_EV_TIMER_EXIT_R",(String.valueOf(((event_index-END_EV_TIMER_EXIT+Lares.SEC_MAX_PARTITIONS_LEN*2)/2)+1))));
	        }                   
	        else if (event_index<END_EV_TIMER_PREAVVISO)                                   
	        {
	        	return debug + ((event_index-END_EV_TIMER_PREAVVISO)%2==0?
	        			NbBundle.getMessage(Events.class, "END_EV_TIMER_PREAVVISO",(String.valueOf(((event_index-END_EV_TIMER_PREAVVISO+Lares.SEC_MAX_PARTITIONS_LEN*2)/2)+1))):
				         NbBundle.getMessage(Events.class, "END_EV_TIMER_PREAVVISO_R",(String.valueOf(((event_index-END_EV_TIMER_PREAVVISO+Lares.SEC_MAX_PARTITIONS_LEN*2)/2)+1))));
	        }                             
	        else if (event_index<END_EV_TIMER_CHIME)                                       
	        {
	        	return debug + ((event_index-END_EV_TIMER_CHIME)%2==0?
	        			NbBundle.getMessage(Events.class, "END_EV_TIMER_CHIME",(String.valueOf(((event_index-END_EV_TIMER_CHIME+Lares.SEC_MAX_PARTITIONS_LEN*2)/2)+1))):
				         NbBundle.getMessage(Events.class, "END_EV_TIMER_CHIME_R",(String.valueOf(((event_index-END_EV_TIMER_CHIME+Lares.SEC_MAX_PARTITIONS_LEN*2)/2)+1))));
	        }                              
	        else if (event_index<END_EV_TIMER_PATROL)                                      
	        {
	        	return debug + ((event_index-END_EV_TIMER_PATROL)%2==0?
	        			NbBundle.getMessage(Events.class, "END_EV_TIMER_PATROL",(String.valueOf(((event_index-END_EV_TIMER_PATROL+Lares.SEC_MAX_PARTITIONS_LEN*2)/2)+1))):
				         NbBundle.getMessage(Events.class, "END_EV_TIMER_PATROL_R",(String.valueOf(((event_index-END_EV_TIMER_PATROL+Lares.SEC_MAX_PARTITIONS_LEN*2)/2)+1))));
	        }                             
	        else if (event_index<END_EV_START_COMM)                                        
	        {
	        	// Communication start prints the phonebook entry number offset/2 + 1.
	        	return debug + ((event_index-END_EV_START_COMM)%2==0?
	        			NbBundle.getMessage(Events.class, "END_EV_START_COMM",(String.valueOf(((event_index-END_EV_START_COMM+Lares.SEC_MAX_RUBRICA_LEN*2)/2)+1))):
				         NbBundle.getMessage(Events.class, "END_EV_START_COMM_R",(String.valueOf(((event_index-END_EV_START_COMM+Lares.SEC_MAX_RUBRICA_LEN*2)/2)+1))));
	        } 
				
	        else if (event_index<END_EV_TIMER_NEGLIGENZA)                                                             
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_TIMER_NEGLIGENZA",(String.valueOf(event_index-END_EV_TIMER_NEGLIGENZA+Lares.SEC_MAX_PARTITIONS_LEN+1)));
	        else if (event_index<END_EV_ALLARME_PART)                                                            
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_ALLARME_PART",(String.valueOf(event_index-END_EV_ALLARME_PART+Lares.SEC_MAX_PARTITIONS_LEN+1)));
	        else if (event_index<END_EV_TAMPER_PART)                                                              
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_TAMPER_PART",(String.valueOf(event_index-END_EV_TAMPER_PART+Lares.SEC_MAX_PARTITIONS_LEN+1)));
	        else if (event_index<END_EV_MASK_PART)                                                                
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_MASK_PART",String.valueOf(event_index-END_EV_MASK_PART+Lares.SEC_MAX_PARTITIONS_LEN+1));
				
	        else if (event_index<END_EV_KEYPAD_0)                                                                        
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_KEYPAD_0",String.valueOf(event_index-END_EV_KEYPAD_0+20+localPanel.SEC_VIRTUAL_KEYPADS_LEN+1));
	        else if (event_index<END_EV_KEYPAD_1)                                                                        
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_KEYPAD_1",String.valueOf(event_index-END_EV_KEYPAD_1+20+localPanel.SEC_VIRTUAL_KEYPADS_LEN+1));
	        else if (event_index<END_EV_KEYPAD_2)                                                                        
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_KEYPAD_2",String.valueOf(event_index-END_EV_KEYPAD_2+20+localPanel.SEC_VIRTUAL_KEYPADS_LEN+1));
	        else if (event_index<END_EV_KEYPAD_3)                                                                        
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_KEYPAD_3",String.valueOf(event_index-END_EV_KEYPAD_3+20+localPanel.SEC_VIRTUAL_KEYPADS_LEN+1));
	        else if (event_index<END_EV_KEYPAD_4)                                                                        
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_KEYPAD_4",String.valueOf(event_index-END_EV_KEYPAD_4+20+localPanel.SEC_VIRTUAL_KEYPADS_LEN+1));
	        else if (event_index<END_EV_KEYPAD_5)                                                                        
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_KEYPAD_5",String.valueOf(event_index-END_EV_KEYPAD_5+20+localPanel.SEC_VIRTUAL_KEYPADS_LEN+1));
	        else if (event_index<END_EV_KEYPAD_6)                                                                        
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_KEYPAD_6",String.valueOf(event_index-END_EV_KEYPAD_6+20+localPanel.SEC_VIRTUAL_KEYPADS_LEN+1));
	        else if (event_index<END_EV_KEYPAD_7)                                                                        
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_KEYPAD_7",String.valueOf(event_index-END_EV_KEYPAD_7+20+localPanel.SEC_VIRTUAL_KEYPADS_LEN+1));
	        else if (event_index<END_EV_KEYPAD_8)                                                                        
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_KEYPAD_8",String.valueOf(event_index-END_EV_KEYPAD_8+20+localPanel.SEC_VIRTUAL_KEYPADS_LEN+1));
	        else if (event_index<END_EV_KEYPAD_9)                                                                        
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_KEYPAD_9",String.valueOf(event_index-END_EV_KEYPAD_9+20+localPanel.SEC_VIRTUAL_KEYPADS_LEN+1));
				
	        else if (event_index<END_EV_BAD_BATTERY)                                                            
	        {
	        	// Numbered from the range start: START_EV_BAD_BATTERY prints 1 and an index just
	        	// below END_EV_BAD_BATTERY prints the width of the range.
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_BAD_BATTERY",(String.valueOf(event_index-START_EV_BAD_BATTERY+1)));
	        }
	        else if (event_index<END_EV_PERIODIC_CHECK)                                                         
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_PERIODIC_CHECK",(String.valueOf(event_index-END_EV_PERIODIC_CHECK+0+1)));
	        else if (event_index<END_EV_BAD_COMM)                                                               
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_BAD_COMM",(String.valueOf(event_index-END_EV_BAD_COMM+Lares.SEC_MAX_RUBRICA_LEN+1)));
	        else if (event_index<END_EV_SHUTDOWN)                                                               
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_SHUTDOWN",(String.valueOf(event_index-END_EV_SHUTDOWN+0+1)));
	        else if (event_index<END_EV_SYSTEM_RESET)                                                           
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_SYSTEM_RESET",(String.valueOf(event_index-END_EV_SYSTEM_RESET+0+1)));
	        else if (event_index<END_EV_TIMER_PROG_ORARIO)                                                      
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_TIMER_PROG_ORARIO",(String.valueOf(event_index-END_EV_TIMER_PROG_ORARIO+ localPanel.SEC_SCHEDULER_TIMERS_LEN+1)));
				
	        else if (event_index<END_EV_RICONOSCIUTO_CODICE)                                                    
	        {
	        	// codes come first, keys follow them
	        	int sum=event_index-END_EV_RICONOSCIUTO_CODICE+Lares.SEC_MAX_CODES_LEN+localPanel.SEC_MAX_KEYS_LEN;
	        	
	        	// sum is the plain offset. Below SEC_MAX_CODES_LEN it prints code sum + 1, and
	        	// otherwise key sum - SEC_MAX_CODES_LEN + 1, so the first key prints 1.
	        	if (sum<Lares.SEC_MAX_CODES_LEN)
	        		return debug + NbBundle.getMessage(Events.class, "END_EV_RICONOSCIUTO_CODICE",(String.valueOf(sum+1)));
	        	else
	        		return debug + NbBundle.getMessage(Events.class, "END_EV_RICONOSCIUTA_CHIAVE",(String.valueOf(sum-Lares.SEC_MAX_CODES_LEN+1)));
	        }
	        
				
	        else if (event_index<END_EV_RICONOSCIUTO_CHIAMANTE)                                                 
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_RICONOSCIUTO_CHIAMANTE",(String.valueOf(event_index-END_EV_RICONOSCIUTO_CHIAMANTE+Lares.SEC_MAX_RUBRICA_LEN+1)));
	        else if (event_index<END_EV_BAD_CODE)                                                   
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_BAD_CODE",(String.valueOf(event_index-END_EV_BAD_CODE+0+1)));
	        else if (event_index<END_EV_PIN_VIOLATO)                                                            
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_PIN_VIOLATO",(String.valueOf(event_index-END_EV_PIN_VIOLATO+0+1)));
			
	        			
	        else if (event_index<END_EV_LETTORE_VERDE)                                        
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_LETTORE_VERDE",(String.valueOf(event_index-END_EV_LETTORE_VERDE+20+1)));
							
	        
	        else if (event_index<END_EV_LETTORE_ROSSO)                                        
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_LETTORE_ROSSO",(String.valueOf(event_index-END_EV_LETTORE_ROSSO+20+1)));
	        
	        else if (event_index<END_EV_LETTORE_BIANCO)                                       
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_LETTORE_BIANCO",(String.valueOf(event_index-END_EV_LETTORE_BIANCO+20+1)));
	        	
	        else if (event_index<END_EV_LETTORE_BLU)                                          
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_LETTORE_BLU",(String.valueOf(event_index-END_EV_LETTORE_BLU+20+1)));
	        	
	        else if (event_index<END_EV_LETTORE_GIALLO)                                       
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_LETTORE_GIALLO",(String.valueOf(event_index-END_EV_LETTORE_GIALLO+20+1)));
	        
	        else if (event_index<END_EV_FREDDO_IMAGO)                                                           
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_FREDDO_IMAGO",(String.valueOf(event_index-END_EV_FREDDO_IMAGO+20+1)));
	        else if (event_index<END_EV_TEMP_OK_IMAGO)                                                          
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_TEMP_OK_IMAGO",(String.valueOf(event_index-END_EV_TEMP_OK_IMAGO+20+1)));
	        else if (event_index<END_EV_CALDO_IMAGO)                                                            
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_CALDO_IMAGO",(String.valueOf(event_index-END_EV_CALDO_IMAGO+20+1)));
	        else if (event_index<END_EV_FREDDO_RADIUS)                                                          
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_FREDDO_RADIUS",(String.valueOf(event_index-END_EV_FREDDO_RADIUS+20+1)));
	        else if (event_index<END_EV_TEMP_OK_RADIUS)                                                         
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_TEMP_OK_RADIUS",(String.valueOf(event_index-END_EV_TEMP_OK_RADIUS+20+1)));
	        else if (event_index<END_EV_CALDO_RADIUS)                                                           
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_CALDO_RADIUS",(String.valueOf(event_index-END_EV_CALDO_RADIUS+20+1)));
			        
	        
	        else if (event_index<END_EV_BAD_BATTERY_SIRENA)                                                     
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_BAD_BATTERY_SIRENA");
			
			
			
			        else if (event_index<END_EV_TLC_INS_TOT_CORTO)                                               
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_TLC_INS_TOT_CORTO",(String.valueOf(event_index-END_EV_TLC_INS_TOT_CORTO+20+1)));
				
					        else if (event_index<END_EV_TLC_DIS_CORTO)                                               
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_TLC_DIS_CORTO",(String.valueOf(event_index-END_EV_TLC_DIS_CORTO+20+1)));
	        
					        else if (event_index<END_EV_TLC_INS_PARZ_CORTO)                                               
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_TLC_INS_PARZ_CORTO",(String.valueOf(event_index-END_EV_TLC_INS_PARZ_CORTO+20+1)));
		
					        else if (event_index<END_EV_TLC_INFO_LUNGO)                                               
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_TLC_INFO_LUNGO",(String.valueOf(event_index-END_EV_TLC_INFO_LUNGO+20+1)));
	        	
					        else if (event_index<END_EV_TLC_INS_TOT_LUNGO)                                               
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_TLC_INS_TOT_LUNGO",(String.valueOf(event_index-END_EV_TLC_INS_TOT_LUNGO+20+1)));
	        	
					        else if (event_index<END_EV_TLC_DIS_LUNGO)                                               
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_TLC_DIS_LUNGO",(String.valueOf(event_index-END_EV_TLC_DIS_LUNGO+20+1)));
	        
					        else if (event_index<END_EV_TLC_INS_PARZ_LUNGO)                                               
	        return debug + NbBundle.getMessage(Events.class, "END_EV_TLC_INS_PARZ_LUNGO",(String.valueOf(event_index-END_EV_TLC_INS_PARZ_LUNGO+20+1)));
					
					        else if (event_index<END_EV_MANCATO_INSERIMENTO)                                               
	        return debug + NbBundle.getMessage(Events.class, "END_EV_MANCATO_INSERIMENTO",(String.valueOf(event_index-END_EV_MANCATO_INSERIMENTO+Lares.SEC_MAX_PARTITIONS_LEN+1)));
		
	        else 
			{
	        	// Past END_EV_MANCATO_INSERIMENTO there is no range, so the index is returned as
	        	// plain text.
	        	return String.valueOf(event_index);
			}
			
	}

    /**
     * Maps a logged event code to a short localized label. The code is the event type times 10,
     * plus 0 for the event itself or 1 for its restore. _EV_MASK_ZONA (1) gives 10 for
     * MASCHERAMENTO and 11 for RIPRISTINO, and _EV_ARM_CHANGE (6) gives 60 and 61. Tests run top
     * to bottom and the first match wins. A code that matches nothing returns the "NON GESTITO"
     * text with the code in brackets.
     */
    @Override
    protected String getLogDescription(int evt) {
        if (evt==_EV_ALLARME_ZONA * 10) {
            return NbBundle.getMessage(Events.class, "ALLARME");
        }else if (evt==(_EV_ALLARME_ZONA * 10 + 1)) {
            return NbBundle.getMessage(Events.class, "RIPRISTINO");
        }else if (evt==_EV_MASK_ZONA * 10) {
            return NbBundle.getMessage(Events.class, "MASCHERAMENTO");
        }else if (evt==(_EV_MASK_ZONA * 10 + 1)) {
            return NbBundle.getMessage(Events.class, "RIPRISTINO");
        }else if (evt==_EV_TAMPER_ZONA * 10) {
            return NbBundle.getMessage(Events.class, "SABOTAGGIO");
        }else if (evt==(_EV_TAMPER_ZONA * 10 + 1)) {
            return NbBundle.getMessage(Events.class, "RIPRISTINO");
        }else if (evt==_EV_RT_ALL_ZONA * 10) {
            return NbBundle.getMessage(Events.class, "NON GESTITO");
        }else if (evt==(_EV_RT_ALL_ZONA * 10 + 1)) {
            return NbBundle.getMessage(Events.class, "NON GESTITO");
        }else if (evt==_EV_ESCL_ZONA * 10) {
            return NbBundle.getMessage(Events.class, "ESCLUSIONE");
        }else if (evt==(_EV_ESCL_ZONA * 10 + 1)) {
            return NbBundle.getMessage(Events.class, "INCLUSIONE");
        } else if (evt == (_EV_TIMER_GENERICO * 10)) {
            return NbBundle.getMessage(Events.class, "START");
        } else if (evt == (_EV_TIMER_GENERICO * 10 + 1)) {
            return NbBundle.getMessage(Events.class, "STOP");
        } else if (evt == (_EV_ARM_CHANGE * 10)) {
            return NbBundle.getMessage(Events.class, "INSERIMENTO");
        } else if (evt == (_EV_ARM_CHANGE * 10 + 1)) {
            return NbBundle.getMessage(Events.class, "DISINSERIMENTO");
        } else if (evt == (_EV_LOST_PERIF * 10)) {
            return NbBundle.getMessage(Events.class, "SCOMPARSA");
        } else if (evt == (_EV_LOST_PERIF * 10 + 1)) {
            return NbBundle.getMessage(Events.class, "RIPRISTINO");
        } else if (evt == (_EV_PANEL_TAMPER * 10)) {
            return NbBundle.getMessage(Events.class, "SABOTAGGIO_CENTRALE");
        } else if (evt == (_EV_PANEL_TAMPER * 10 + 1)) {
            return NbBundle.getMessage(Events.class, "FINE_SABOTAGGIO_CENTRALE");
        } else if (evt == (_EV_PERIF_TAMPER * 10)) {
            return NbBundle.getMessage(Events.class, "SABOTAGGIO_PERIFERICA");
        } else if (evt == (_EV_PERIF_TAMPER * 10 + 1)) {
            return NbBundle.getMessage(Events.class, "FINE_SABOTAGGIO_PERIFERICA");
        } else if (evt == (_EV_NO_MAINS * 10)) {
            return NbBundle.getMessage(Events.class, "MANCANZA_RETE_ELETTRICA");
        } else if (evt == (_EV_NO_MAINS * 10 + 1)) {
            return NbBundle.getMessage(Events.class, "RIPRISTINO_RETE_ELETTRICA");
        } else if (evt == (_EV_LOW_BATTERY * 10)) {
            return NbBundle.getMessage(Events.class, "BATTERIA_BASSA");
        } else if (evt == (_EV_LOW_BATTERY * 10 + 1)) {
            return NbBundle.getMessage(Events.class, "RIPRISTINO_BATTERIA_BASSA");
        } else if (evt == (_EV_NO_ETHERNET * 10)) {
            return NbBundle.getMessage(Events.class, "MANCANZA_RETE_ETHERNET");
        } else if (evt == (_EV_NO_ETHERNET * 10 + 1)) {
            return NbBundle.getMessage(Events.class, "RIPRISTINO_RETE_ETHERNET");
        } else if (evt == (_EV_NO_PSTN * 10)) {
            return NbBundle.getMessage(Events.class, "MANCANZA_RETE_PSTN");
        } else if (evt == (_EV_NO_PSTN * 10 + 1)) {
            return NbBundle.getMessage(Events.class, "RIPRISTINO_RETE_PSTN");
        } else if (evt == (_EV_NO_GSM * 10)) {
            return NbBundle.getMessage(Events.class, "MANCANZA_RETE_GSM");
        } else if (evt == (_EV_NO_GSM * 10 + 1)) {
            return NbBundle.getMessage(Events.class, "RIPRISTINO_RETE_GSM");
        } else if (evt == (_EV_MANUTENZIONE_SYS * 10)) {
            return NbBundle.getMessage(Events.class, "INIZIO_MANUTENZIONE_SISTEMA");
        } else if (evt == (_EV_MANUTENZIONE_SYS * 10 + 1)) {
            return NbBundle.getMessage(Events.class, "FINE_MANUTENZIONE_SISTEMA");
        } else if (evt == (_EV_TAMPER_USCITA_CONTROLLATA * 10)) {
            return NbBundle.getMessage(Events.class, "SABOTAGGIO_RELE");
        } else if (evt == (_EV_TAMPER_USCITA_CONTROLLATA * 10 + 1)) {
            return NbBundle.getMessage(Events.class, "FINE_SABOTAGGIO_RELE");
        } else if (evt == (_EV_WARN_FUSE * 10)) {
            return NbBundle.getMessage(Events.class, "GUASTO_FUSIBILE");
        } else if (evt == (_EV_WARN_FUSE * 10 + 1)) {
            return NbBundle.getMessage(Events.class, "FUSIBILE_RIPRISTINATO");
        } else if (evt == (_EV_REMOTE_ASSISTANCE_GPRS_USER * 10)) {
            return NbBundle.getMessage(Events.class, "REMOTEASSISTANCEGPRSENABLED");
        } else if (evt == (_EV_REMOTE_ASSISTANCE_GPRS_USER * 10 + 1)) {
            return NbBundle.getMessage(Events.class, "REMOTEASSISTANCEGPRSDISABLED");
        } else if (evt == (_EV_SIAIP_CSR_SUPERVISION_FAIL * 10)) {
            return NbBundle.getMessage(Events.class, "SIAIPSUPERVISIONFAIL");
        } else if (evt == (_EV_SIAIP_CSR_SUPERVISION_FAIL * 10 + 1)) {
            return NbBundle.getMessage(Events.class, "SIAIPSUPERVISIONRESTORE");
        } else if (evt == (_EV_LOST_PERIF_WLS * 10)) {
            return NbBundle.getMessage(Events.class, "LOSTPERIFWLS");
        } else if (evt == (_EV_LOST_PERIF_WLS * 10 + 1)) {
            return NbBundle.getMessage(Events.class, "LOSTPERIFWLSRESTORE");
        } else if (evt == (_EV_PERIF_WLS_TAMPER * 10)) {
            return NbBundle.getMessage(Events.class, "PERIFWLSTAMPER");
        } else if (evt == (_EV_PERIF_WLS_TAMPER * 10 + 1)) {
            return NbBundle.getMessage(Events.class, "PERIFWLSTAMPERRESTORE");
        } else if (evt == (_EV_DISTURBO_RADIO_868 * 10)) {
            return NbBundle.getMessage(Events.class, "DISTURBORADIO");
        } else if (evt == (_EV_DISTURBO_RADIO_868 * 10 + 1)) {
            return NbBundle.getMessage(Events.class, "DISTURBORADIORESTORE");
        } else if (evt == (_EV_CARICABATTERIE_GUASTO * 10)) {
            return NbBundle.getMessage(Events.class, "CARICABATTERIEGUASTO");
        } else if (evt == (_EV_CARICABATTERIE_GUASTO * 10 + 1)) {
            return NbBundle.getMessage(Events.class, "CARICABATTERIEGUASTORESTORE");
        } else if (evt == (_EV_TENSIONE_USCITA_BASSA * 10)) {
            return NbBundle.getMessage(Events.class, "TENSIONEBASSA");
        } else if (evt == (_EV_TENSIONE_USCITA_BASSA * 10 + 1)) {
            return NbBundle.getMessage(Events.class, "TENSIONEBASSARESTORE");
        } else if (evt == (_EV_TIMER_PREALLARME * 10)) {
            return NbBundle.getMessage(Events.class, "INIZIO_TEMPO_DI_INGRESSO");
        } else if (evt == (_EV_TIMER_PREALLARME * 10 + 1)) {
            return NbBundle.getMessage(Events.class, "FINE_TEMPO_DI_INGRESSO");
        } else if (evt == (_EV_TIMER_EXIT * 10)) {
            return NbBundle.getMessage(Events.class, "INIZIO_TEMPO_DI_USCITA");
        } else if (evt == (_EV_TIMER_EXIT * 10 + 1)) {
            return NbBundle.getMessage(Events.class, "FINE_TEMPO_DI_USCITA");
        } else if (evt == (_EV_TIMER_PREAVVISO * 10)) {
            return NbBundle.getMessage(Events.class, "INIZIO_TEMPO_DI_PREAVVISO");
        } else if (evt == (_EV_TIMER_PREAVVISO * 10 + 1)) {
            return NbBundle.getMessage(Events.class, "FINE_TEMPO_DI_PREAVVISO");
        } else if (evt == (_EV_TIMER_CHIME * 10)) {
            return NbBundle.getMessage(Events.class, "INIZIO_CAMPANELLO");
        } else if (evt == (_EV_TIMER_CHIME * 10 + 1)) {
            return NbBundle.getMessage(Events.class, "FINE_CAMPANELLO");
        } else if (evt == (_EV_TIMER_PATROL * 10)) {
            return NbBundle.getMessage(Events.class, "INIZIO_TEMPO_DI_RONDA");
        } else if (evt == (_EV_TIMER_PATROL * 10 + 1)) {
            return NbBundle.getMessage(Events.class, "FINE_TEMPO_DI_RONDA");
        } else if (evt == (_EV_START_COMM * 10)) {
            return NbBundle.getMessage(Events.class, "INIZIO_COMUNICAZIONE");
        } else if (evt == (_EV_START_COMM * 10 + 1)) {
            return NbBundle.getMessage(Events.class, "FINE_COMUNICAZIONE");
        } else if (evt == (_EV_TIMER_NEGLIGENZA * 10)) {
            return NbBundle.getMessage(Events.class, "NEGLIGENZA");
        } else if (evt == (_EV_ALLARME_PART * 10)) {
            return NbBundle.getMessage(Events.class, "ALLARME");
        } else if (evt == (_EV_TAMPER_PART * 10)) {
            return NbBundle.getMessage(Events.class, "SABOTAGGIO");
        } else if (evt == (_EV_MASK_PART * 10)) {
            return NbBundle.getMessage(Events.class, "MASCHERAMENTO");
        } 
        else if (evt == (_EV_KEYPAD_0 * 10)) {
            // Keypad keys and most one-shot types have only a *10 test. A *10 + 1 code for them
            // goes on down the chain.
            return NbBundle.getMessage(Events.class, "TASTO0");
        } else if (evt == (_EV_KEYPAD_1 * 10)) {
            return NbBundle.getMessage(Events.class, "TASTO1");
        } else if (evt == (_EV_KEYPAD_2 * 10)) {
            return NbBundle.getMessage(Events.class, "TASTO2");
        } else if (evt == (_EV_KEYPAD_3 * 10)) {
            return NbBundle.getMessage(Events.class, "TASTO3");
        } else if (evt == (_EV_KEYPAD_4 * 10)) {
            return NbBundle.getMessage(Events.class, "TASTO4");
        } else if (evt == (_EV_KEYPAD_5 * 10)) {
            return NbBundle.getMessage(Events.class, "TASTO5");
        } else if (evt == (_EV_KEYPAD_6 * 10)) {
            return NbBundle.getMessage(Events.class, "TASTO6");
        } else if (evt == (_EV_KEYPAD_7 * 10)) {
            return NbBundle.getMessage(Events.class, "TASTO7");
        } else if (evt == (_EV_KEYPAD_8 * 10)) {
            return NbBundle.getMessage(Events.class, "TASTO8");
        } else if (evt == (_EV_KEYPAD_9 * 10)) {
            return NbBundle.getMessage(Events.class, "TASTO9");
        } else if (evt == (_EV_BAD_BATTERY * 10)) {
            return NbBundle.getMessage(Events.class, "BATTERIAGUASTA");
        } else if (evt == (_EV_BAD_BATTERY * 10 + 1)) {
            return NbBundle.getMessage(Events.class, "RIPRISTINOBATTERIAGUASTA");
        } else if (evt == (_EV_PERIODIC_CHECK * 10)) {
            return NbBundle.getMessage(Events.class, "TESTPERIODICO");
        } else if (evt == (_EV_BAD_COMM * 10)) {
            return NbBundle.getMessage(Events.class, "COMUNICAZIONEFALLITA");
        } else if (evt == (_EV_SHUTDOWN * 10)) {
            return NbBundle.getMessage(Events.class, "SPEGNIMENTOCENTRALE");
        }  else if (evt == (_EV_SYSTEM_RESET * 10)) {
            return NbBundle.getMessage(Events.class, "RESETDELSISTEMA");
        } else if (evt / 10 == _EV_TIMER_PROG_ORARIO) {
            return NbBundle.getMessage(Events.class, "TIMERDELPROGRAMMATOREORARIO");
        } else if (evt == (_EV_RICON_CODICE * 10)) {
            return NbBundle.getMessage(Events.class, "RICONOSCIUTOCODICE");
        } else if (evt == (_EV_RICON_CHIAMANTE * 10)) {
            return NbBundle.getMessage(Events.class, "RICONOSCIUTOCHIAMANTE");
        } else if (evt == (_EV_BAD_CODE * 10)) {
            return NbBundle.getMessage(Events.class, "PINERRATO");
        } else if (evt == (_EV_PIN_VIOLATO * 10)) {
            return NbBundle.getMessage(Events.class, "PINVIOLATO");
        } else if (evt == (_EV_LETTORE_VERDE * 10)) {
            return NbBundle.getMessage(Events.class, "LEDVERDE");
        } else if (evt == (_EV_LETTORE_ROSSO * 10)) {
            return NbBundle.getMessage(Events.class, "LEDROSSO");
        } else if (evt == (_EV_LETTORE_BIANCO * 10)) {
            return NbBundle.getMessage(Events.class, "LEDBIANCO");
        } else if (evt == (_EV_LETTORE_BLU * 10)) {
            return NbBundle.getMessage(Events.class, "LEDBLU");
        } else if (evt == (_EV_LETTORE_GIALLO * 10)) {
            return NbBundle.getMessage(Events.class, "LEDGIALLO");
        } else if (evt == (_EV_FREDDO_IMAGO * 10)) {
            return NbBundle.getMessage(Events.class, "FREDDOIMAGO");
        } else if (evt == (_EV_TEMP_OK_IMAGO * 10)) {
            return NbBundle.getMessage(Events.class, "TEMPOKIMAGO");
        } else if (evt == (_EV_CALDO_IMAGO * 10)) {
            return NbBundle.getMessage(Events.class, "CALDOIMAGO");
        } else if (evt == (_EV_FREDDO_RADIUS * 10)) {
            return NbBundle.getMessage(Events.class, "FREDDORADIUS");
        } else if (evt == (_EV_TEMP_OK_RADIUS * 10)) {
            return NbBundle.getMessage(Events.class, "TEMPOKRADIUS");
        } else if (evt == (_EV_CALDO_RADIUS * 10)) {
            return NbBundle.getMessage(Events.class, "CALDORADIUS");
        } else if (evt == (_EV_TLC_INS_TOT_CORTO * 10)) {
            return NbBundle.getMessage(Events.class, "TLCINSTOTCORTO");
        } else if (evt == (_EV_TLC_INS_PARZ_CORTO * 10)) {
            return NbBundle.getMessage(Events.class, "TLCINSPARZCORTO");
        } else if (evt == (_EV_TLC_DIS_CORTO * 10)) {
            return NbBundle.getMessage(Events.class, "TLCDISCORTO");
        } else if (evt == (_EV_TLC_INFO_LUNGO * 10)) {
            return NbBundle.getMessage(Events.class, "TLCINFOLUNGO");
        } else if (evt == (_EV_TLC_INS_TOT_LUNGO * 10)) {
            return NbBundle.getMessage(Events.class, "TLCINSTOTLUNGO");
        } else if (evt == (_EV_TLC_INS_PARZ_LUNGO * 10)) {
            return NbBundle.getMessage(Events.class, "TLCINSPARZLUNGO");
        } else if (evt == (_EV_TLC_DIS_LUNGO * 10)) {
            return NbBundle.getMessage(Events.class, "TLCDISLUNGO");
        } else if (evt == (_EV_MANCATO_INSERIMENTO * 10)) {
            return NbBundle.getMessage(Events.class, "MANCATOINSERIMENTO");
        } else if (evt == (_EV_INTERNAL_INGRESSO_MENU * 10)) {
            return NbBundle.getMessage(Events.class, "INGTRESSOMENUUTENTE");
        } else if (evt == (_EV_INTERNAL_INIZIO_PROG * 10)) {
            return NbBundle.getMessage(Events.class, "INIZIOPROGRAMMAZIONE");
        } else if (evt == (_EV_INTERNAL_SHUTDOWN * 10)) {
            return NbBundle.getMessage(Events.class, "SPEGNIMENTOCENTRALE");
        } else if (evt == (_EV_INTERNAL_SET_USCITA * 10)) {
            return NbBundle.getMessage(Events.class, "SETUSCITADAREMOTO");
        } else if (evt == (_EV_INTERNAL_STOP_ALLARMI * 10)) {
            return NbBundle.getMessage(Events.class, "STOPALLARMI");
        } else if (evt == (_EV_INTERNAL_START_ALLARMI * 10)) {
            return NbBundle.getMessage(Events.class, "RIPRISTINOSTOPALLARMI");
        } else if (evt == (_EV_INTERNAL_RESET_ALLARMI * 10)) {
            return NbBundle.getMessage(Events.class, "RESETALLARMI");
        } else if (evt == (_EV_INTERNAL_SHIFT_INS * 10)) {
            // A few internal types map to an empty label rather than to the fallback text.
            return "";
        } else if (evt == (_EV_INTERNAL_ABIL_AUTO_INS * 10)) {
            return NbBundle.getMessage(Events.class, "ABILITAPROGORARIO");
        } else if (evt == (_EV_INTERNAL_ABIL_AUTO_INS * 10 + 1)) {
            return NbBundle.getMessage(Events.class, "DISABILITAPROGORARIO");
        } else if (evt == _EV_INTERNAL_RESET_FLASH_STATUS_SYSTEM * 10) {
            return "";
        } else if (evt == _EV_INTERNAL_PERS_PERIF * 10) {
            return "";
        } else if (evt == _EV_INTERNAL_UPLOAD_WEBSERVER * 10) {
            return NbBundle.getMessage(Events.class, "UPLOADWEBSERVER");
        } else if (evt == _EV_INTERNAL_UPLOAD_WEBSERVER * 10 + 1) {
            return NbBundle.getMessage(Events.class, "FINISHUPLOADWEBSERVER");
        } else if (evt == _EV_INTERNAL_REMOTE_ASSISTANCE_GPRS * 10) {
            return NbBundle.getMessage(Events.class, "REMOTEASSISTANCEGPRS");
        } else if (evt == _EV_INTERNAL_REMOTE_ASSISTANCE_GPRS * 10 + 1) {
            return NbBundle.getMessage(Events.class, "ENDREMOTEASSISTANCEGPRS");
        } else if (evt == _EV_INTERNAL_REMOTE_ASSISTANCE_ETH_USER * 10) {
            return NbBundle.getMessage(Events.class, "REMOTEASSISTANCEETHERNETUSER");
        } else if (evt == _EV_INTERNAL_REMOTE_ASSISTANCE_ETH_USER * 10 + 1) {
            return NbBundle.getMessage(Events.class, "ENDREMOTEASSISTANCEETHERNETUSER");
        } else if (evt == _EV_INTERNAL_REMOTE_ASSISTANCE_ETH * 10) {
            return NbBundle.getMessage(Events.class, "REMOTEASSISTANCEETHERNET");
        } else if (evt == _EV_INTERNAL_REMOTE_ASSISTANCE_ETH * 10 + 1) {
            return NbBundle.getMessage(Events.class, "ENDREMOTEASSISTANCEETHERNET");
        } else if (evt == _EV_INTERNAL_WEBSERVER_AUTH_ACCESS * 10) {
            return NbBundle.getMessage(Events.class, "WEBSERVERACCESS");
        } else if (evt == _EV_INTERNAL_WEBSERVER_AUTH_ACCESS * 10 + 1) {
            return NbBundle.getMessage(Events.class, "ENDWEBSERVERACCESS");
        } else if (evt == _EV_INTERNAL_WEBSERVER_END_USER_SESSION * 10) {
            return NbBundle.getMessage(Events.class, "WEBSERVERENDUSERSESSION");
        } else if (evt == _EV_INTERNAL_WEBSERVER_NO_USER_SESSION * 10) {
            return NbBundle.getMessage(Events.class, "WEBSERVERUSERSESSIONDENIED");
        } else if (evt == _EV_INTERNAL_SET_DATAORA * 10) {
            return NbBundle.getMessage(Events.class, "SETDATAORA");
        } else if (evt == _EV_INTERNAL_ZONA_AN_STATO1 * 10) {
            return NbBundle.getMessage(Events.class, "ZONA_AN_STATO_1");
        } else if (evt == _EV_INTERNAL_ZONA_AN_STATO2 * 10) {
            return NbBundle.getMessage(Events.class, "ZONA_AN_STATO_2");
        } else if (evt == _EV_INTERNAL_ZONA_AN_STATO3 * 10) {
            return NbBundle.getMessage(Events.class, "ZONA_AN_STATO_3");
        } else if (evt == _EV_INTERNAL_ZONA_AN_STATO4 * 10) {
            return NbBundle.getMessage(Events.class, "ZONA_AN_STATO_4");
        } else if (evt == _EV_INTERNAL_ZONA_AN_STATO5 * 10) {
            return NbBundle.getMessage(Events.class, "ZONA_AN_STATO_5");
        } else if (evt == _EV_INTERNAL_CODICE_ABIL_DISABIL * 10) {
            return NbBundle.getMessage(Events.class, "CODICE_ABIL_DISABIL");
        } else if (evt == _EV_INTERNAL_MODIFICATA_PROGRAMMAZIONE * 10) {
            return NbBundle.getMessage(Events.class, "MODIFICATA_PROGRAMMAZIONE");
        } else if (evt == _EV_INTERNAL_COMM_OK * 10) {
            return NbBundle.getMessage(Events.class, "COMUNICAZIONE_OK");
        } else if (evt == _EV_INTERNAL_CANC_CODA * 10) {
            return NbBundle.getMessage(Events.class, "CODA_CANCELLATA");
        } else if (evt == _EV_INTERNAL_CODA_PIENA * 10) {
            return NbBundle.getMessage(Events.class, "CODA_PIENA");
            
        } else {
            // String.valueOf(evt) appends the raw code, so an unmapped entry can still be
            // identified.
            return NbBundle.getMessage(Events.class, "NON GESTITO") + " [" + String.valueOf(evt) + "]";
        }

    }


    /**
     * Builds the description of the source of the current log event; also sets {@code mean}
     * to the description of the means that produced it, when known.
     */
    @Override
    protected String generateGenerator() {

        // These reads sit before the try, so a sub-section whose value is not an Integer throws a
        // ClassCastException out of the method. evt is compared against bare type numbers, not the
        // type*10 codes that getLogDescription takes.
        int evt = ((Integer) logEvent.getSubSection(Lares.SUB_LOGGER_EVENT_ID).getValue()).intValue();
        int gen = ((Integer) logEvent.getSubSection(Lares.SUB_LOGGER_GENERATOR).getValue()).intValue();
        int mezzo = ((Integer) logEvent.getSubSection(Lares.SUB_LOGGER_MEAN).getValue()).intValue();

        // Cleared first so that a means from a previously decoded event never carries over. Only
        // some branches below set it.
        mean = "";

        // Each branch tests evt <= one type constant, in ascending type order, so a branch owns
        // the types between the previous constant and its own. A branch that returns nothing for
        // its case drops into the next if statement rather than the final return.
        try {
            // Types 0 to 4, the zone events: gen is a 0-based zone index.
            if (evt <= _EV_ESCL_ZONA) {
                return localPanel.getZones().getSectionAtIndex(gen).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString();
            } else if (evt <= _EV_TIMER_GENERICO) {
                return localPanel.getTimersNames().getSectionAtIndex(gen).getSubSection(0).toString();
            } else if (evt <= _EV_ARM_CHANGE) {
                return localPanel.getPartitions().getSectionAtIndex(gen).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString();
            } else if (evt <= _EV_LOST_PERIF) {
                // Only the low byte of gen is the peripheral number, and it counts from 1. gen
                // 0x0105 gives byte 5 and peripheral map section 4.
                gen = gen & 0xFF;

                return localPanel.getPeripheralMap().getSectionAtIndex(gen - 1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            } else if (evt <= _EV_PANEL_TAMPER) {
                /* Centrale  */

                return "";
            } else if (evt <= _EV_PERIF_TAMPER) {
                gen = gen & 0xFF;
                return localPanel.getPeripheralMap().getSectionAtIndex(gen - 1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            } else if (evt <= _EV_NO_MAINS) {

                gen = gen & 0xFF;

                // Type 10 only. Generator byte 0 is the panel, bytes 1 and 2 are wireless entries
                // 0 and 1, and from 3 up peripheral sections count from 114.
                switch (gen) {

                    case 0: // "Centrale: manca rete 230V",

                        return NbBundle.getMessage(Events.class, "CENTRALE");

                    case 1: // "Muli 1: manca rete 230V",

                        return localPanel.getWlsTable().getSectionAtIndex(0).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();

                    case 2: // "Muli 2: manca rete 230V",

                        return localPanel.getWlsTable().getSectionAtIndex(1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();

                    default: // "00x Perisensore 1 cablato: manca 230"
                        int tot = gen - 3;

                        // 2 + 20 + 40 + 2 + 20 + 20 + 10 = 114. For example, gen 3 gives tot 0 and
                        // section 114.
                        int offset = 2 + 20 + 40 + 2 + 20 + 20 + 10;

                        return localPanel.getPeripheralMap().getSectionAtIndex(offset + tot).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
                }

            } else if (evt <= _EV_LOW_BATTERY) {

                // Type 11. Byte 0 is the panel, 1-20 are peripheral sections 64-83, 21-40 are
                // sections 84-103, and 41-42 are wireless entries 0-1. From 43 up the section is
                // 114 + gen - 43, so gen 50 gives 121.
                gen = gen & 0xFF;

                if (gen == 0) {
                    return NbBundle.getMessage(Events.class, "CENTRALE");
                } else if (gen <= 20) {
                    return localPanel.getPeripheralMap().getSectionAtIndex(64 + gen - 1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();

                } else if (gen <= 40) {
                    return localPanel.getPeripheralMap().getSectionAtIndex(84 + gen - 21).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();

                } else if (gen <= 42) {

                    switch (gen) {
                        case 41:
                            return localPanel.getWlsTable().getSectionAtIndex(0).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();

                        case 42:
                            return localPanel.getWlsTable().getSectionAtIndex(1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
                            
                        default:
                            return "";

                    }
                } else {
                    return localPanel.getPeripheralMap().getSectionAtIndex(  (114+gen) - 43).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
                }

            } else if (evt <= _EV_NO_GSM) {
                /*   Centrale: mancato collegamento rete dati */
                return NbBundle.getMessage(Events.class, "CENTRALE");
            } else if (evt <= _EV_MANUTENZIONE_SYS) {

                // Types 12 to 14 return the panel. Type 15 reads the means: when its high byte is
                // 0x02, the low byte is a 1-based peripheral map index. Any other value goes to
                // the inherited returnInternalAgent.
                if ((mezzo & 0xFF00) == 0x0200) {
                    mezzo = mezzo & 0xFF;
                    mean = localPanel.getPeripheralMap().getSectionAtIndex(mezzo - 1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
                } else {
                    mean = returnInternalAgent(mezzo);
                }
                // Generators from 0x8000 up to 0x8000 + SEC_KEYS_LEN name key gen - 0x8000, and
                // values below SEC_CODES_LEN name a code. gen 0x8003 gives key 3.
                if (gen >= 0x8000 && gen <= (0x8000 + localPanel.SEC_KEYS_LEN)) {
                    return localPanel.getKeys().getSectionAtIndex(gen - 0x8000).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
                } else if (gen < localPanel.SEC_CODES_LEN) {
                    return localPanel.getCodes().getSectionAtIndex(gen).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
                }

            }
            // an unknown code or key falls through to the following checks
            if (evt <= _EV_MANUTENZIONE_AREA) {

                // For the types up to _EV_MANUTENZIONE_AREA the generator is a 0-based partition
                // index.
                return localPanel.getPartitions().getSectionAtIndex(gen).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString();

            } else if (evt <= _EV_TAMPER_USCITA_CONTROLLATA) {

                // Output tamper types are attributed to the panel.
                return NbBundle.getMessage(Events.class, "CENTRALE");

            } else if (evt <= _EV_WARN_FUSE) {

                // Fuse: byte 0 is the panel and byte n is peripheral section 114 + n - 1, so gen 1
                // gives 114.
                gen = gen & 0xFF;
                switch (gen) {

                    case 0: // "Centrale: fusibile guasto",
                        return NbBundle.getMessage(Events.class, "CENTRALE");
                    default: // "00x Perisensore 1 cablato: fusibile guasto"

                        return localPanel.getPeripheralMap().getSectionAtIndex(114 + (gen - 1)).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
                }

            } else if (evt <= _EV_LOST_PERIF_WLS) {

                /* Peri wls enrollato e assente */
                gen = gen & 0xFF;

                // Wireless entries are 0-based here, unlike the 1-based peripheral bytes of the
                // wired branches.
                return localPanel.getWlsTable().getSectionAtIndex(gen).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();

            } else if (evt <= _EV_PERIF_WLS_TAMPER) {

                /* Perisensore wls: tamper */
                gen = gen & 0xFF;
                return localPanel.getWlsTable().getSectionAtIndex(gen).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();

            } else if (evt <= _EV_DISTURBO_RADIO_868) {
                /* Riceventi 868: disturbo radio */

                gen = gen & 0xFF;
                return localPanel.getPeripheralMap().getSectionAtIndex(145).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            } else if (evt <= _EV_CARICABATTERIE_GUASTO) {
                /* Guasto caricabatterie */
                gen = gen & 0xFF;

                // Charger and low output voltage use the fuse layout: 0 is the panel and n is
                // section 113 + n.
                switch (gen) {

                    case 0: // "Centrale",

                        return NbBundle.getMessage(Events.class, "CENTRALE");

                    default: // "00x Perisensore 1 cablato"

                        return localPanel.getPeripheralMap().getSectionAtIndex(114 + gen - 1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
                }
            } else if (evt <= _EV_TENSIONE_USCITA_BASSA) {

                /* Tensione in uscita bassa */
                gen = gen & 0xFF;

                switch (gen) {

                    case 0: // "Centrale",

                        return NbBundle.getMessage(Events.class, "CENTRALE");

                    default: // "00x Perisensore 1 cablato",

                        return localPanel.getPeripheralMap().getSectionAtIndex(114 + gen - 1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
                }

            } else if (evt <= _EV_TIMER_PATROL) {

                // Types 25 to 29: gen is a 0-based partition index.
                return localPanel.getPartitions().getSectionAtIndex(gen).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString();

            } else if (evt <= _EV_START_COMM) {
                // Communication start. The means' low byte is a 1-based peripheral, and the
                // generator's low byte is a phonebook entry, checked against SEC_RUBRICA_LEN
                // before the lookup.
                mezzo = mezzo & 0xFF;
                mean = localPanel.getPeripheralMap().getSectionAtIndex(mezzo - 1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
                gen = gen & 0xFF;
                if (gen < localPanel.SEC_RUBRICA_LEN) {
                    return localPanel.getPhonebook().getSectionAtIndex(gen).getSubSection(Lares.SUB_RUBRICA_NOME).toString();
                }
                return "";
            } else if (evt <= _EV_TAMPER_PART) {

                return localPanel.getPartitions().getSectionAtIndex(gen).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString();

            } else if (evt <= _EV_KEYPAD_9) {

                // tastiera stays -1 unless the means names a peripheral. The macro row is the
                // peripheral map index minus 2, so a means low byte of 5 gives section 4 and row
                // 2. This matches getFilterCaption, where keypad k is peripheral section k + 2.
                int tastiera = -1;

                if ((mezzo & 0xFF00) == 0x0200) {

                    mezzo = mezzo & 0xFF;
                    mean = localPanel.getPeripheralMap().getSectionAtIndex(mezzo - 1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
                    tastiera = mezzo - 1 - 2;
                } else {
                    mean = returnInternalAgent(mezzo);
                }

                // The generator is read as 16 bits here. 0xFFFF selects the keypad macro label
                // path, and other values follow the same key (0x8000-based) and code rules as type
                // 15.
                gen = gen & 0xFFFF;

                if (gen == 0xFFFF) {

                    if (tastiera != -1) {

                        // evt selects the macro sub-section: _EV_KEYPAD_n reads "macron" from row
                        // tastiera of the keypad macro table.
                        if (evt == _EV_KEYPAD_0) {
                            return ((LaresMacroSubSection) localPanel.getKeypadMacros().getSectionAtIndex(tastiera).getSubSection("macro0")).getLabel().toString();
                        } else if (evt == _EV_KEYPAD_1) {
                            return ((LaresMacroSubSection) localPanel.getKeypadMacros().getSectionAtIndex(tastiera).getSubSection("macro1")).getLabel().toString();
                        } else if (evt == _EV_KEYPAD_2) {
                            return ((LaresMacroSubSection) localPanel.getKeypadMacros().getSectionAtIndex(tastiera).getSubSection("macro2")).getLabel().toString();
                        } else if (evt == _EV_KEYPAD_3) {
                            return ((LaresMacroSubSection) localPanel.getKeypadMacros().getSectionAtIndex(tastiera).getSubSection("macro3")).getLabel().toString();
                        } else if (evt == _EV_KEYPAD_4) {
                            return ((LaresMacroSubSection) localPanel.getKeypadMacros().getSectionAtIndex(tastiera).getSubSection("macro4")).getLabel().toString();
                        } else if (evt == _EV_KEYPAD_5) {
                            return ((LaresMacroSubSection) localPanel.getKeypadMacros().getSectionAtIndex(tastiera).getSubSection("macro5")).getLabel().toString();
                        } else if (evt == _EV_KEYPAD_6) {
                            return ((LaresMacroSubSection) localPanel.getKeypadMacros().getSectionAtIndex(tastiera).getSubSection("macro6")).getLabel().toString();
                        } else if (evt == _EV_KEYPAD_7) {
                            return ((LaresMacroSubSection) localPanel.getKeypadMacros().getSectionAtIndex(tastiera).getSubSection("macro7")).getLabel().toString();
                        } else if (evt == _EV_KEYPAD_8) {
                            return ((LaresMacroSubSection) localPanel.getKeypadMacros().getSectionAtIndex(tastiera).getSubSection("macro8")).getLabel().toString();
                        } else if (evt == _EV_KEYPAD_9) {
                            return ((LaresMacroSubSection) localPanel.getKeypadMacros().getSectionAtIndex(tastiera).getSubSection("macro9")).getLabel().toString();
                        }
                    }
                    // The means named no peripheral, so there is no macro row to read a label
                    // from.
                    return "";
                } else if (gen >= 0x8000 && gen <= (0x8000 + localPanel.SEC_KEYS_LEN)) {
                    return localPanel.getKeys().getSectionAtIndex(gen - 0x8000).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
                } else if (gen < localPanel.SEC_CODES_LEN) {
                    return localPanel.getCodes().getSectionAtIndex(gen).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
                }
            }
            // Type 44 lands here, and so does any lower type whose branch returned nothing. The
            // low byte splits as 0 for the panel, 1-20 for peripheral sections 64-83, 21-84 for
            // wireless entries 2-65, and 85-94 for sections 114-123. Larger bytes drop through
            // again.
            if (evt <= _EV_BAD_BATTERY) {

                gen = gen & 0xFF;
                if (gen == 0) {
                    return NbBundle.getMessage(Events.class, "CENTRALE");
                } else if (gen <= 20) {

                    return localPanel.getPeripheralMap().getSectionAtIndex(64 + gen - 1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
                } else if (gen <= 84) {

                    return localPanel.getWlsTable().getSectionAtIndex(2 + (gen - 21)).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();

                } else if (gen <= 94) {

                    return localPanel.getPeripheralMap().getSectionAtIndex(114 + (gen - 85)).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
                }
            }
            // Type 45 is the panel. Type 46 decodes the means' low byte with
            // returnInternalCommunicationMean and the generator as a phonebook entry.
            if (evt <= _EV_PERIODIC_CHECK) {
                /*   Centrale: esegui auto diagnostica */
                return NbBundle.getMessage(Events.class, "CENTRALE");
            } else if (evt <= _EV_BAD_COMM) {

                mean = returnInternalCommunicationMean(mezzo & 0xFF);
                gen = gen & 0xFF;
                if (gen < localPanel.SEC_RUBRICA_LEN) {

                    // The same name-then-CSR-description fallback that getAdvancedDescription
                    // uses.
                    try {
                        return localPanel.getPhonebook().getSectionAtIndex(gen).getSubSection(Lares.SUB_RUBRICA_NOME).toString();
                    } catch (Exception e) {
                        return localPanel.getPhonebook().getSectionAtIndex(gen).getSubSection(Lares.SUB_IP_REC_DESCRIZIONE_CSR).toString();
                    }

                }
                return "";
            } else if (evt <= _EV_SYSTEM_RESET) {
                // Types 47 and 48 keep the raw means number as text.
                mean = String.valueOf(mezzo);
                return NbBundle.getMessage(Events.class, "CENTRALE");
            } else if (evt <= _EV_TIMER_PROG_ORARIO) {

                mean = NbBundle.getMessage(Events.class, "CENTRALE");
                // Scheduler timers are shown 1-based: gen 0 prints as timer 1.
                return NbBundle.getMessage(Events.class, "TIMER ") + String.valueOf(gen + 1) + NbBundle.getMessage(Events.class, "PROG_ORARIO");

            } else if (evt <= _EV_RICON_CODICE) {

                // Type 50. Means high bytes 0x02 and 0x08 both carry a 1-based peripheral in the
                // low byte, and any other means goes to returnInternalAgent. A generator of 0xFFFF
                // gives the invalid-code label.
                if (((mezzo & 0xFF00) != 0x0200) && ((mezzo & 0xFF00) != 0x0800)) {

                    mean = returnInternalAgent(mezzo);

                } else {

                    mean = localPanel.getPeripheralMap().getSectionAtIndex((mezzo & 0x00FF) - 1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
                }
                gen = gen & 0xFFFF;
                /* Riconosciuto codice (utente) */
                if (gen == 0xFFFF) {
                    return NbBundle.getMessage(Events.class, "CODICENONVALIDO");
                } else if (gen >= 0x8000 && gen <= (0x8000 + localPanel.SEC_KEYS_LEN)) {
                    return localPanel.getKeys().getSectionAtIndex(gen - 0x8000).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
                } else if (gen < localPanel.SEC_CODES_LEN) {
                    return localPanel.getCodes().getSectionAtIndex(gen).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
                }

            }
            // Type 51, plus a type 50 whose generator matched no code or key: gen is a phonebook
            // entry when it is below SEC_RUBRICA_LEN.
            if (evt <= _EV_RICON_CHIAMANTE) {
                /* Riconosciuto chiamante/abbonato */
                if (gen < localPanel.SEC_RUBRICA_LEN) {
                    return localPanel.getPhonebook().getSectionAtIndex(gen).getSubSection(Lares.SUB_RUBRICA_NOME).toString();
                }
                return "";
            } else if (evt <= _EV_BAD_CODE) {
                // Type 52 decodes the means and generator exactly like type 50.
                if (((mezzo & 0xFF00) != 0x0200) && ((mezzo & 0xFF00) != 0x0800)) {

                    mean = returnInternalAgent(mezzo);

                } else {

                    mean = localPanel.getPeripheralMap().getSectionAtIndex((mezzo & 0x00FF) - 1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
                }

                gen = gen & 0xFFFF;

                if (gen == 0xFFFF) {
                    return NbBundle.getMessage(Events.class, "CODICENONVALIDO");
                } else if (gen >= 0x8000 && gen <= (0x8000 + localPanel.SEC_KEYS_LEN)) {
                    return localPanel.getKeys().getSectionAtIndex(gen - 0x8000).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
                } else if (gen < localPanel.SEC_CODES_LEN) {
                    return localPanel.getCodes().getSectionAtIndex(gen).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
                } 
            }
            // Reader LED and temperature events: the peripheral is the means' low byte, 1-based.
            // The lower bound keeps code events that fall through above on their own path.
            if (evt >= _EV_LETTORE_VERDE && evt <= _EV_CALDO_RADIUS) {
                mezzo = mezzo & 0xFF;
                return localPanel.getPeripheralMap().getSectionAtIndex(mezzo - 1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            }
            if (evt >= _EV_TLC_INS_TOT_CORTO && evt <= _EV_TLC_INS_PARZ_LUNGO) {

               
                // TLC types 64 to 70: the means' low byte indexes the wireless table directly,
                // counting from 0.
                mezzo = mezzo & 0xFF;
                return localPanel.getWlsTable().getSectionAtIndex(mezzo).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();

            } else if (evt <= _EV_MANCATO_INSERIMENTO) {

                // Type 71, and any type below 64 that fell through the earlier branches: gen is a
                // partition index.
                return localPanel.getPartitions().getSectionAtIndex(gen).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString();
            } else if (evt <= _EV_INTERNAL_RESET_ALLARMI) {

                // Internal types 72 to 92. The means holds a code, or a key once mezzo exceeds
                // Lares.SEC_MAX_CODES_LEN, indexed as mezzo - 0x8000. The generator's low byte is
                // a 1-based peripheral.
                gen = gen & 0xFF;

                if (mezzo > Lares.SEC_MAX_CODES_LEN) {
                    mean = localPanel.getKeys().getSectionAtIndex(mezzo - 0x8000).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
                } else {
                    mean = localPanel.getCodes().getSectionAtIndex(mezzo).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
                }

                return localPanel.getPeripheralMap().getSectionAtIndex(gen - 1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            } else if (evt <= _EV_INTERNAL_ABIL_AUTO_INS) {

                // Types 93 to 96. The means is read again without masking, and values 14, 15 and
                // 16 only set a means label. The generator text is empty in every case.
                mezzo = ((Integer) logEvent.getSubSection(Lares.SUB_LOGGER_MEAN).getValue()).intValue();
                
                switch (mezzo) {

                    case 14:

                        mean =  NbBundle.getMessage(Events.class, "MEZZO_AUTOINSERIMENTI");
                        return "";

                    case 15:

                        mean =  NbBundle.getMessage(Events.class, "MEZZO_GRUPPI");
                        return "";
                        
                    case 16:

                        mean =  NbBundle.getMessage(Events.class, "MEZZO_USCITE");
                        return "";

                }

                return "";

            } else if (evt <= _EV_INTERNAL_WEBSERVER_AUTH_ACCESS) {

                // Types 97 to 105 carry a 32-bit value in the log mask, printed low byte first and
                // high byte last. The final & 0xFF keeps each part within 0-255, even though the
                // int literal 0xFF000000 sign-extends when widened to long.
                long mask = ((Long) logEvent.getSubSection(Lares.SUB_LOGGER_MASK).getValue()).longValue();

                int ip4 = (int) ((mask & 0xFF000000) >> 24) & 0XFF;
                int ip3 = (int) ((mask & 0x00FF0000) >> 16) & 0XFF;
                int ip2 = (int) ((mask & 0x0000FF00) >> 8) & 0XFF;
                int ip1 = (int) (mask & 0x000000FF) & 0XFF;

                return "IP: " + String.valueOf(ip1) + "." + String.valueOf(ip2) + "." + String.valueOf(ip3) + "." + String.valueOf(ip4);
            } else if (evt <= _EV_INTERNAL_WEBSERVER_NO_USER_SESSION) {

                long mask = ((Long) logEvent.getSubSection(Lares.SUB_LOGGER_MASK).getValue()).longValue();
                int ip4 = (int) ((mask & 0xFF000000) >> 24) & 0XFF;
                int ip3 = (int) ((mask & 0x00FF0000) >> 16) & 0XFF;
                int ip2 = (int) ((mask & 0x0000FF00) >> 8) & 0XFF;
                int ip1 = (int) (mask & 0x000000FF) & 0XFF;

                return "IP: " + String.valueOf(ip1) + "." + String.valueOf(ip2) + "." + String.valueOf(ip3) + "." + String.valueOf(ip4);

            } else if (evt <= _EV_INTERNAL_WEBSERVER_END_USER_SESSION) {

                long mask = ((Long) logEvent.getSubSection(Lares.SUB_LOGGER_MASK).getValue()).longValue();

                int ip4 = (int) ((mask & 0xFF000000) >> 24) & 0XFF;
                int ip3 = (int) ((mask & 0x00FF0000) >> 16) & 0XFF;
                int ip2 = (int) ((mask & 0x0000FF00) >> 8) & 0XFF;
                int ip1 = (int) (mask & 0x000000FF) & 0XFF;

                return "IP: " + String.valueOf(ip1) + "." + String.valueOf(ip2) + "." + String.valueOf(ip3) + "." + String.valueOf(ip4);
            } else if (evt <= _EV_INTERNAL_SET_DATAORA) {

                // Types 106 to 108 have no generator text.
                return "";
            } else if (evt <= _EV_INTERNAL_ZONA_AN_STATO5) {

                // Analog zone state types 109 to 113: the low byte is a 0-based zone index.
                gen = gen & 0xFF;
                return localPanel.getZones().getSectionAtIndex(gen).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString();
            } else if (evt <= _EV_INTERNAL_MODIFICATA_PROGRAMMAZIONE) {

                // Types 114 to 119 have no generator text.
                return "";
            } else if (evt <= _EV_INTERNAL_COMM_OK) {

                // Type 120: the same channel and phonebook decoding as type 46, including the
                // name-then-CSR fallback.
                gen = gen & 0xFF;
                mezzo = mezzo & 0xFF;
                mean = returnInternalCommunicationMean(mezzo);
                gen = gen & 0xFF;

                if (gen < localPanel.SEC_RUBRICA_LEN) {
                    try {
                        return localPanel.getPhonebook().getSectionAtIndex(gen).getSubSection(Lares.SUB_RUBRICA_NOME).toString();

                    } catch (Exception e) {
                        return localPanel.getPhonebook().getSectionAtIndex(gen).getSubSection(Lares.SUB_IP_REC_DESCRIZIONE_CSR).toString();

                    }
                }

                return "";
            }

        } catch (Exception e) {

            // Any failed lookup or cast inside the try clears the means and gives an empty
            // generator.
            mean = "";
            return "";
        }

        // Reached when no branch returned, for example for types above 120.
        return "";
    }

    /**
     * Communication means codes, matched against the low byte of the means field by
     * returnInternalCommunicationMean.
     */
    public static final int MEAN_CID_PSTN = 1;
    public static final int MEAN_CID_GSM = 2;
    public static final int MEAN_VOICE_PSTN = 5;
    public static final int MEAN_VOICE_GSM = 6;
    public static final int MEAN_SMS = 4;
    public static final int MEAN_EMAIL = 7;
    public static final int MEAN_DC09_ETH = 9;
    public static final int MEAN_DC09_GPRS = 137;
    public static final int MEAN_RISPONDITORE = 252;

    /**
     * Maps a means code to its localized name through NbBundle. A code not listed, such as 0, 3 or
     * 8, gives an empty string.
     */
    protected String returnInternalCommunicationMean(int internalMeanCode) {
        String mean = "";
        switch (internalMeanCode) {
            case MEAN_CID_PSTN:
                mean = NbBundle.getMessage(Events.class, "MEAN_CID_PSTN");
                break;
            case MEAN_CID_GSM:
                mean = NbBundle.getMessage(Events.class, "MEAN_CID_GSM");
                break;
            case MEAN_VOICE_PSTN:
                mean = NbBundle.getMessage(Events.class, "MEAN_VOICE_PSTN");
                break;
            case MEAN_VOICE_GSM:
                mean = NbBundle.getMessage(Events.class, "MEAN_VOICE_GSM");
                break;
            case MEAN_SMS:
                mean = NbBundle.getMessage(Events.class, "MEAN_SMS");
                break;
            case MEAN_EMAIL:
                mean = NbBundle.getMessage(Events.class, "MEAN_EMAIL");
                break;
            case MEAN_DC09_ETH:
                mean = NbBundle.getMessage(Events.class, "MEAN_DC09_ETH");
                break;
            case MEAN_DC09_GPRS:
                mean = NbBundle.getMessage(Events.class, "MEAN_DC09_GPRS");
                break;
            case MEAN_RISPONDITORE:
                mean = NbBundle.getMessage(Events.class, "MEAN_RISPONDITORE");
                break;
            default:
                break;
        }
        return mean;
    }
}
