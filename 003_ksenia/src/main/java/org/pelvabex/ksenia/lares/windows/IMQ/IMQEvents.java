package org.pelvabex.ksenia.lares.windows.IMQ;
import org.pelvabex.ksenia.lares.details.Events;

// Event codes: each constant is one more than the previous one.
public class IMQEvents extends Events {

	/**
	 * Base of the whole numbering: every later code is derived from this one by chained +1, so
	 * changing it shifts all codes together.
	 */
	public  	static	int	_EV_ALLARME_ZONA		=	0;

	
	// *************************************************************************************
	// lista eventi programmabili
	
	public  	static	int	_EV_MASK_ZONA			=	_EV_ALLARME_ZONA+1;
	/**
	 * These fields are static but not final, so assigning one at run time does not move the ones
	 * already computed from it.
	 */
	public  	static	int	_EV_TAMPER_ZONA			=	_EV_MASK_ZONA+1;
	public  	static	int	_EV_RT_ALL_ZONA			=	_EV_TAMPER_ZONA+1;
	public  	static	int	_EV_ESCL_ZONA			=	_EV_RT_ALL_ZONA+1;
	public  	static	int	_EV_TIMER_GENERICO		=	_EV_ESCL_ZONA+1;
	public  	static	int	_EV_ARM_CHANGE			=	_EV_TIMER_GENERICO+1;
	public  	static	int	_EV_LOST_PERIF			=	_EV_ARM_CHANGE+1;
	public  	static	int	_EV_PANEL_TAMPER		=	_EV_LOST_PERIF+1;
	public  	static	int	_EV_PERIF_TAMPER		=	_EV_PANEL_TAMPER+1;
	public  	static	int	_EV_NO_MAINS			=	_EV_PERIF_TAMPER+1; 
	public  	static	int	_EV_LOW_BATTERY			=	_EV_NO_MAINS+1;
	public  	static	int	_EV_NO_ETHERNET			=	_EV_LOW_BATTERY+1;
	public  	static	int	_EV_NO_PSTN				=	_EV_NO_ETHERNET+1;
	public  	static	int	_EV_NO_GSM				=	_EV_NO_PSTN+1;
	public  	static	int	_EV_MANUTENZIONE_SYS	=	_EV_NO_GSM+1;
	public  	static	int	_EV_MANUTENZIONE_AREA	=	_EV_MANUTENZIONE_SYS+1;
	public  	static	int	_EV_TAMPER_USCITA_CONTROLLATA = _EV_MANUTENZIONE_AREA+1;
	public  	static	int	_EV_WARN_FUSE			=	_EV_TAMPER_USCITA_CONTROLLATA+1;
	public  	static	int	_EV_REMOTE_ASSISTANCE_GPRS_USER	=	_EV_WARN_FUSE+1;
	public  	static	int	_EV_REMOTE_ASSISTANCE_PSTN_USER	=	_EV_REMOTE_ASSISTANCE_GPRS_USER+1;
	public  	static	int	_EV_SIAIP_CSR_SUPERVISION_FAIL	=	_EV_REMOTE_ASSISTANCE_PSTN_USER+1;

	/**
	 * The wireless peripheral codes follow the supervision failure code directly, keeping the
	 * programmable list contiguous.
	 */
	public  	static	int	_EV_LOST_PERIF_WLS		=	_EV_SIAIP_CSR_SUPERVISION_FAIL+1;
	public  	static	int	_EV_PERIF_WLS_TAMPER	=	_EV_LOST_PERIF_WLS+1;
	public  	static	int	_EV_DISTURBO_RADIO_868	=	_EV_PERIF_WLS_TAMPER+1;

	public  	static	int	_EV_CARICABATTERIE_GUASTO	=	_EV_DISTURBO_RADIO_868+1;
	public  	static	int	_EV_TENSIONE_USCITA_BASSA	=	_EV_CARICABATTERIE_GUASTO+1;

	/**
	 * Timer events stay inside the programmable range, which runs up to _MAX_EVT_PROGAMMABILI
	 * exclusive.
	 */
	public  	static	int	_EV_TIMER_PREALLARME	=	_EV_TENSIONE_USCITA_BASSA+1;
	public  	static	int	_EV_TIMER_EXIT			=	_EV_TIMER_PREALLARME+1;
	public  	static	int	_EV_TIMER_PREAVVISO		=	_EV_TIMER_EXIT+1;
	public  	static	int	_EV_TIMER_CHIME			=	_EV_TIMER_PREAVVISO+1;
	public  	static	int	_EV_TIMER_PATROL		=	_EV_TIMER_CHIME+1;
	public  	static	int	_EV_START_COMM			=	_EV_TIMER_PATROL+1;

	/**
	 * First code of the one-shot group; _EV_TIMER_NEGLIGENZA takes this same value, so inserting a
	 * constant above here shifts every one-shot code and everything after it.
	 */
	public  	static	int	FIRST_ONE_SHOT_EVENT	=	_EV_START_COMM+1;
	
	/**
	 * Equal to FIRST_ONE_SHOT_EVENT, not one past it, so the one-shot group starts with this code.
	 */
	public  	static	int	_EV_TIMER_NEGLIGENZA	=	FIRST_ONE_SHOT_EVENT;
	public  	static	int	_EV_ALLARME_PART		=	_EV_TIMER_NEGLIGENZA+1;
	public  	static	int	_EV_TAMPER_PART			=	_EV_ALLARME_PART+1;
	public  	static	int	_EV_MASK_PART			=	_EV_TAMPER_PART+1;

	/**
	 * Ten consecutive keypad codes; _EV_KEYPAD_0 plus the digit gives the code, e.g. digit 7 maps
	 * to _EV_KEYPAD_0+7, which is _EV_KEYPAD_7.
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

	public      static  int _EV_BAD_BATTERY			=	_EV_KEYPAD_9+1;
	public      static  int _EV_PERIODIC_CHECK		=	_EV_BAD_BATTERY+1;
	public      static  int _EV_BAD_COMM			=	_EV_PERIODIC_CHECK+1;
	public      static  int _EV_SHUTDOWN			=	_EV_BAD_COMM+1;
	public      static  int _EV_SYSTEM_RESET		=	_EV_SHUTDOWN+1;
	public      static  int _EV_TIMER_PROG_ORARIO	=	_EV_SYSTEM_RESET+1;
	public	    static	int _EV_RICON_CODICE		=	_EV_TIMER_PROG_ORARIO+1;
	public	    static	int _EV_RICON_CHIAMANTE		=	_EV_RICON_CODICE+1;
	public	    static	int _EV_BAD_CODE			=	_EV_RICON_CHIAMANTE+1;
	public      static  int _EV_PIN_VIOLATO			=	_EV_BAD_CODE+1;
	public      static  int _EV_LETTORE_VERDE		=	_EV_PIN_VIOLATO+1;
	public      static  int _EV_LETTORE_ROSSO		=	_EV_LETTORE_VERDE+1;
	public      static  int _EV_LETTORE_BIANCO		=	_EV_LETTORE_ROSSO+1;
	public      static  int _EV_LETTORE_BLU			=	_EV_LETTORE_BIANCO+1;
	public      static  int _EV_LETTORE_GIALLO		=	_EV_LETTORE_BLU+1;

	/**
	 * Temperature events come in cold, ok, hot order for each device family; the same three-step
	 * pattern repeats for radius below.
	 */
	public      static  int _EV_FREDDO_IMAGO		=	_EV_LETTORE_GIALLO+1;	// eventi imago
	public      static  int _EV_TEMP_OK_IMAGO		=	_EV_FREDDO_IMAGO+1;
	public      static  int _EV_CALDO_IMAGO			=	_EV_TEMP_OK_IMAGO+1;

	public      static  int _EV_FREDDO_RADIUS		=	_EV_CALDO_IMAGO+1;	// eventi radius 
	public      static  int _EV_TEMP_OK_RADIUS		=	_EV_FREDDO_RADIUS+1;
	public      static  int _EV_CALDO_RADIUS		=	_EV_TEMP_OK_RADIUS+1;

	/**
	 * Short-press remote control events; the long-press group below adds an info code ahead of the
	 * same three commands.
	 */
	public      static  int _EV_TLC_INS_TOT_CORTO	=	_EV_CALDO_RADIUS+1;	// eventi telecomando area a impulsi 
	public      static  int _EV_TLC_DIS_CORTO		=	_EV_TLC_INS_TOT_CORTO+1;
	public      static  int _EV_TLC_INS_PARZ_CORTO	=	_EV_TLC_DIS_CORTO+1;

	public      static  int _EV_TLC_INFO_LUNGO		=	_EV_TLC_INS_PARZ_CORTO+1;	// eventi telecomando area a comandi
	public      static  int _EV_TLC_INS_TOT_LUNGO	=	_EV_TLC_INFO_LUNGO+1;
	public      static  int _EV_TLC_DIS_LUNGO		=	_EV_TLC_INS_TOT_LUNGO+1;
	public      static  int _EV_TLC_INS_PARZ_LUNGO	=	_EV_TLC_DIS_LUNGO+1;
	
	/**
	 * Last programmable event; anything added after it and before _MAX_EVT_PROGAMMABILI counts as
	 * programmable.
	 */
	public	    static	int _EV_MANCATO_INSERIMENTO	= _EV_TLC_INS_PARZ_LUNGO+1;

	/**
	 * One past the last programmable event, so it doubles as the count of programmable codes and
	 * as the first internal code; _EV_INTERNAL_INGRESSO_MENU reuses this value rather than adding
	 * one.
	 */
	public		static	int _MAX_EVT_PROGAMMABILI	= _EV_MANCATO_INSERIMENTO+1;

	// *************************************************************************************
	// eventi interni
	public	static	int		_EV_INTERNAL_INGRESSO_MENU	= _MAX_EVT_PROGAMMABILI;
	public	static	int		_EV_INTERNAL_INIZIO_PROG	= _EV_INTERNAL_INGRESSO_MENU+1;
	public	static	int		_EV_INTERNAL_RICH_INS_DISEN	= _EV_INTERNAL_INIZIO_PROG+1;
	public	static	int		_EV_INTERNAL_RICH_INS_HARD	= _EV_INTERNAL_RICH_INS_DISEN+1;
	public	static	int		_EV_INTERNAL_ARM_REFUSED	= _EV_INTERNAL_RICH_INS_HARD+1;
	public	static	int		_EV_INTERNAL_ARM_REQ		= _EV_INTERNAL_ARM_REFUSED+1;
	public	static	int		_EV_INTERNAL_FINE_CICLO		= _EV_INTERNAL_ARM_REQ+1;
	public	static	int		_EV_INTERNAL_PART_RESET		= _EV_INTERNAL_FINE_CICLO+1;

	/**
	 * Internal zone events continue the same chain after the partition reset code, with no gap.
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
	public	static	int		_EV_INTERNAL_STOP_ALLARMI	= _EV_INTERNAL_ACK_OUT_TIMEOUT+1;
	public	static	int		_EV_INTERNAL_START_ALLARMI	= _EV_INTERNAL_STOP_ALLARMI+1;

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

	public	static	int		_EV_INTERNAL_SHIFT_INS		=_EV_INTERNAL_KEYPAD_SOUND_TIMEOUT+1;
	public	static	int		_EV_INTERNAL_ABIL_AUTO_INS	= _EV_INTERNAL_SHIFT_INS+1;
	public	static	int		_EV_INTERNAL_RESET_FLASH_STATUS_SYSTEM	= _EV_INTERNAL_ABIL_AUTO_INS+1;
	public	static	int		_EV_INTERNAL_PERS_PERIF		= _EV_INTERNAL_RESET_FLASH_STATUS_SYSTEM+1;
	public	static	int		_EV_INTERNAL_UPLOAD_WEBSERVER= _EV_INTERNAL_PERS_PERIF+1;
	public	static	int		_EV_INTERNAL_REMOTE_ASSISTANCE_GPRS = _EV_INTERNAL_UPLOAD_WEBSERVER+1;
	public	static	int		_EV_INTERNAL_REMOTE_ASSISTANCE_PSTN	= _EV_INTERNAL_REMOTE_ASSISTANCE_GPRS+1;
	public	static	int		_EV_INTERNAL_REMOTE_ASSISTANCE_ETH_USER	= _EV_INTERNAL_REMOTE_ASSISTANCE_PSTN+1;
	public	static	int		_EV_INTERNAL_REMOTE_ASSISTANCE_ETH	= _EV_INTERNAL_REMOTE_ASSISTANCE_ETH_USER+1;
	public	static	int		_EV_INTERNAL_WEBSERVER_AUTH_ACCESS	= _EV_INTERNAL_REMOTE_ASSISTANCE_ETH+1;
	public	static	int		_EV_INTERNAL_WEBSERVER_END_USER_SESSION	= _EV_INTERNAL_WEBSERVER_AUTH_ACCESS+1;
	public	static	int		_EV_INTERNAL_WEBSERVER_NO_USER_SESSION	= _EV_INTERNAL_WEBSERVER_END_USER_SESSION+1;
	public	static	int		_EV_INTERNAL_NO_MAINS_ISTANTANEO	= _EV_INTERNAL_WEBSERVER_NO_USER_SESSION+1;
	public	static	int		_EV_INTERNAL_RIPRISTINO_BAD_BATTERY	= _EV_INTERNAL_NO_MAINS_ISTANTANEO+1;
	public	static	int		_EV_INTERNAL_SET_DATAORA		= _EV_INTERNAL_RIPRISTINO_BAD_BATTERY+1;

	/**
	 * Five consecutive analog zone state codes; _EV_INTERNAL_ZONA_AN_STATO1 plus n-1 gives state
	 * n, e.g. state 4 is STATO1+3.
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
	 * Last internal event; _EV_LAST_EVENT is computed from it, so a new internal code belongs
	 * after this line with _EV_LAST_EVENT moved to follow it.
	 */
	public	static	int		_EV_INTERNAL_MODIFICATA_PROGRAMMAZIONE = _EV_INTERNAL_CODICE_ABIL_DISABIL+1;

	// *************************************************************************************
	public static	int _EV_LAST_EVENT	=	_EV_INTERNAL_MODIFICATA_PROGRAMMAZIONE+1;
	

	// ************************************************************************************************
	// range eventi di alcune classi
	public	int	START_EV_LOST_PERIF_WLS	;
	public	int END_EV_LOST_PERIF_WLS	;
	public	int START_EV_PERIF_WLS_TAMPER;

}
