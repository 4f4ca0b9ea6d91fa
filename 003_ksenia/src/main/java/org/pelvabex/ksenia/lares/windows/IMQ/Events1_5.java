package org.pelvabex.ksenia.lares.windows.IMQ;
import org.pelvabex.ksenia.lares.details.Events;

/**
 * Event codes for this panel variant, numbered as one consecutive chain in which each constant is
 * its predecessor plus one, so inserting or removing a line renumbers everything after it. The
 * fields are static but not final, so a write to any of them changes the value for every user and
 * does not move the ones derived from it, because those were computed once when the class was
 * initialised.
 */
public class Events1_5 extends Events
{
	public static int _EV_ALLARME_ZONA				= 0 ;
	public static int _EV_MASK_ZONA					= (_EV_ALLARME_ZONA + 1) ;
	public static int _EV_TAMPER_ZONA				= (_EV_MASK_ZONA + 1) ;
	public static int _EV_RT_ALL_ZONA				= (_EV_TAMPER_ZONA + 1) ;
	public static int _EV_ESCL_ZONA					= (_EV_RT_ALL_ZONA + 1) ;
	public static int _EV_TIMER_GENERICO			= (_EV_ESCL_ZONA +1) ;
	public static int _EV_ARM_CHANGE				= (_EV_TIMER_GENERICO + 1) ;
	public static int _EV_LOST_PERIF				= (_EV_ARM_CHANGE + 1) ;
	public static int _EV_PANEL_TAMPER				= (_EV_LOST_PERIF + 1) ;
	public static int _EV_PERIF_TAMPER				= (_EV_PANEL_TAMPER + 1) ;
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
	public static int _EV_LOST_PERIF_WLS			= (_EV_SIAIP_CSR_SUPERVISION_FAIL + 1) ;
	public static int _EV_PERIF_WLS_TAMPER			= (_EV_LOST_PERIF_WLS + 1) ;
	public static int _EV_DISTURBO_RADIO_868		= (_EV_PERIF_WLS_TAMPER + 1) ;
	public static int _EV_CARICABATTERIE_GUASTO		= (_EV_DISTURBO_RADIO_868 + 1) ;
	public static int _EV_TENSIONE_USCITA_BASSA		= (_EV_CARICABATTERIE_GUASTO + 1) ;

	public static int _EV_TIMER_PREALLARME			= (_EV_TENSIONE_USCITA_BASSA + 1) ;
	public static int _EV_TIMER_EXIT				= (_EV_TIMER_PREALLARME + 1) ;
	public static int _EV_TIMER_PREAVVISO			= (_EV_TIMER_EXIT + 1) ;
	public static int _EV_TIMER_CHIME				= (_EV_TIMER_PREAVVISO+1) ;
	public static int _EV_TIMER_PATROL				= (_EV_TIMER_CHIME+1) ;
	public static int _EV_START_COMM				= (_EV_TIMER_PATROL+1) ;
	/**
	 * Splits the sequence: every code below this value is an ordinary programmable event and every
	 * code from it on is one-shot, so a new ordinary event must go above this line, or the
	 * boundary moves and existing one-shot codes shift by one.
	 */
	public static int FIRST_ONE_SHOT_EVENT			= (_EV_START_COMM + 1) ;
	// **EVENTI ONE SHOT
	public static int _EV_TIMER_NEGLIGENZA			= FIRST_ONE_SHOT_EVENT ;
	public static int _EV_ALLARME_PART				= (_EV_TIMER_NEGLIGENZA + 1) ;
	public static int _EV_TAMPER_PART				= (_EV_ALLARME_PART + 1) ;
	/**
	 * The ten keypad events are consecutive, so KEYPAD_0 plus a digit from 0 to 9 gives that
	 * keypad's event; reordering these lines breaks that arithmetic.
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
	public static int _EV_BAD_BATTERY				= (_EV_KEYPAD_9 + 1) ;
	public static int _EV_PERIODIC_CHECK			= (_EV_BAD_BATTERY+1) ;
	public static int _EV_BAD_COMM					= (_EV_PERIODIC_CHECK + 1) ;
	public static int _EV_SHUTDOWN					= (_EV_BAD_COMM + 1) ;
	public static int _EV_SYSTEM_RESET				= (_EV_SHUTDOWN + 1) ;
	public static int _EV_TIMER_PROG_ORARIO			= (_EV_SYSTEM_RESET + 1) ;
	public static int _EV_RICON_CODICE				= (_EV_TIMER_PROG_ORARIO + 1) ;
	public static int _EV_RICON_CHIAMANTE			= (_EV_RICON_CODICE + 1) ;
	public static int _EV_BAD_CODE					= (_EV_RICON_CHIAMANTE + 1) ;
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
	public static int _EV_TLC_DIS_CORTO				= (_EV_TLC_INS_TOT_CORTO + 1) ;
	public static int _EV_TLC_INS_PARZ_CORTO		= (_EV_TLC_DIS_CORTO + 1) ;
	public static int _EV_TLC_INFO_LUNGO			= (_EV_TLC_INS_PARZ_CORTO + 1) ;
	public static int _EV_TLC_INS_TOT_LUNGO			= (_EV_TLC_INFO_LUNGO + 1) ;
	public static int _EV_TLC_DIS_LUNGO				= (_EV_TLC_INS_TOT_LUNGO + 1) ;
	public static int _EV_TLC_INS_PARZ_LUNGO		= (_EV_TLC_DIS_LUNGO + 1) ;
	public static int _EV_MANCATO_INSERIMENTO		= (_EV_TLC_INS_PARZ_LUNGO+1) ;
	/**
	 * One past the last programmable event, so it is both the count of programmable events and the
	 * first code free for internal events; the programmable range is 0 up to but not including
	 * this value.
	 */
	public static int _MAX_EVT_PROGAMMABILI			= _EV_MANCATO_INSERIMENTO+1 ; //Programmazione eventi


	// Eventi interni, numerati dopo quelli programmabili
	public static int _EV_INTERNAL_ARM_REQ					= (_MAX_EVT_PROGAMMABILI) ;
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

	public static int _EV_INTERNAL_REMOTE_ASSISTANCE_GPRS	= (_EV_INTERNAL_UPLOAD_WEBSERVER + 1) ;
	public static int _EV_INTERNAL_REMOTE_ASSISTANCE_ETH_USER=  (_EV_INTERNAL_REMOTE_ASSISTANCE_GPRS + 1) ;
	public static int _EV_INTERNAL_REMOTE_ASSISTANCE_ETH 	= 	 (_EV_INTERNAL_REMOTE_ASSISTANCE_ETH_USER + 1) ;
	public static int _EV_INTERNAL_WEBSERVER_AUTH_ACCESS	= 	 (_EV_INTERNAL_REMOTE_ASSISTANCE_ETH + 1) ;
	public static int _EV_INTERNAL_WEBSERVER_END_USER_SESSION = (_EV_INTERNAL_WEBSERVER_AUTH_ACCESS + 1) ;
	public static int _EV_INTERNAL_WEBSERVER_NO_USER_SESSION= 	 (_EV_INTERNAL_WEBSERVER_END_USER_SESSION + 1) ;
	public static int _EV_INTERNAL_NO_MAINS_ISTANTANEO		= 	 (_EV_INTERNAL_WEBSERVER_NO_USER_SESSION + 1) ;
	public static int _EV_INTERNAL_RIPRISTINO_BAD_BATTERY	= 	 (_EV_INTERNAL_NO_MAINS_ISTANTANEO + 1) ;
	public static int _EV_INTERNAL_SET_DATAORA				= 	 (_EV_INTERNAL_RIPRISTINO_BAD_BATTERY + 1) ;
	/**
	 * The five analogue zone state events are consecutive, so ZONA_AN_STATO1 plus n minus 1 gives
	 * state n for n from 1 to 5.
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
	public static int _EV_INTERNAL_COMM_OK					= 	 (_EV_INTERNAL_MODIFICATA_PROGRAMMAZIONE + 1) ;
	public static int _EV_INTERNAL_CANC_CODA				= 	 (_EV_INTERNAL_COMM_OK + 1) ;	
	public static int _EV_INTERNAL_CODA_PIENA				= 	 (_EV_INTERNAL_CANC_CODA + 1) ;
	public static int _EV_INTERNAL_RESET_VECCHI_GUASTI			= 	 (_EV_INTERNAL_CODA_PIENA + 1) ;

	/**
	 * One past the last internal event, usable as the total number of event codes, for example as
	 * an array size or an exclusive loop bound; any event added to the chain must end up before
	 * this line.
	 */
	public static int _EV_LAST_EVENT														= (_EV_INTERNAL_RESET_VECCHI_GUASTI + 1) ;

	// Start Event - End Event
	public int START_EV_LOST_PERIF_WLS ;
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
	public int END_EV_TLC_INS_TOT_CORTO ;
}
