package org.pelvabex.ksenia.lares.windows.IMQ;
import org.pelvabex.ksenia.lares.details.Events;

/**
 * Event code table for this panel level. Each code is the one before it plus one, so inserting,
 * removing or reordering a line shifts every code after it. Example: the first group runs 0 to 31,
 * FIRST_ONE_SHOT_EVENT is 32, _MAX_EVT_PROGAMMABILI is 76 and _EV_LAST_EVENT is 132.
 */
public class Events1_6 extends Events
{
	/**
	 * These fields are static but not final, so their values are set when the class initializes,
	 * in source order. Each line may only refer to a field declared above it; referring to a later
	 * one would read that field while it is still 0.
	 */
	public static int _EV_ALLARME_ZONA                    = 0;
	public static int _EV_MASK_ZONA                       = _EV_ALLARME_ZONA+1;
	public static int _EV_TAMPER_ZONA                     = _EV_MASK_ZONA+1;
	public static int _EV_RT_ALL_ZONA                     = _EV_TAMPER_ZONA+1;
	public static int _EV_ESCL_ZONA                       = _EV_RT_ALL_ZONA+1;
	public static int _EV_TIMER_GENERICO                  = _EV_ESCL_ZONA+1;
	public static int _EV_ARM_CHANGE                      = _EV_TIMER_GENERICO+1;
	public static int _EV_LOST_PERIF                      = _EV_ARM_CHANGE+1;
	public static int _EV_PANEL_TAMPER                    = _EV_LOST_PERIF+1;
	public static int _EV_PERIF_TAMPER                    = _EV_PANEL_TAMPER+1;
	public static int _EV_NO_MAINS                        = _EV_PERIF_TAMPER+1;
	public static int _EV_LOW_BATTERY                     = _EV_NO_MAINS+1;
	public static int _EV_NO_ETHERNET                     = _EV_LOW_BATTERY+1;
	public static int _EV_NO_PSTN                         = _EV_NO_ETHERNET+1;
	public static int _EV_NO_GSM                          = _EV_NO_PSTN+1;
	public static int _EV_MANUTENZIONE_SYS                = _EV_NO_GSM+1;
	public static int _EV_TAMPER_USCITA_CONTROLLATA       = _EV_MANUTENZIONE_SYS+1;
	public static int _EV_WARN_FUSE                       = _EV_TAMPER_USCITA_CONTROLLATA+1;
	public static int _EV_REMOTE_ASSISTANCE_GPRS_USER     = _EV_WARN_FUSE+1;
	public static int _EV_SIAIP_CSR_SUPERVISION_FAIL      = _EV_REMOTE_ASSISTANCE_GPRS_USER+1;
	public static int _EV_LOST_PERIF_WLS                  = _EV_SIAIP_CSR_SUPERVISION_FAIL+1;
	public static int _EV_PERIF_WLS_TAMPER                = _EV_LOST_PERIF_WLS+1;
	public static int _EV_DISTURBO_RADIO_868              = _EV_PERIF_WLS_TAMPER+1;
	public static int _EV_CARICABATTERIE_GUASTO           = _EV_DISTURBO_RADIO_868+1;
	public static int _EV_TENSIONE_USCITA_BASSA           = _EV_CARICABATTERIE_GUASTO+1;
	public static int _EV_USER_DEFINED                    = _EV_TENSIONE_USCITA_BASSA+1;
	public static int _EV_TIMER_PREALLARME                = _EV_USER_DEFINED+1;
	public static int _EV_TIMER_EXIT                      = _EV_TIMER_PREALLARME+1;
	public static int _EV_TIMER_PREAVVISO                 = _EV_TIMER_EXIT+1;
	public static int _EV_TIMER_CHIME                     = _EV_TIMER_PREAVVISO+1;
	public static int _EV_TIMER_PATROL                    = _EV_TIMER_CHIME+1;
	public static int _EV_START_COMM                      = _EV_TIMER_PATROL+1;
	/**
	 * This is the boundary after the first block of 32 codes (0 to 31), so it equals 32. Range
	 * checks against it stay correct only if no code is added to or removed from the block above.
	 */
	public static int FIRST_ONE_SHOT_EVENT                = _EV_START_COMM+1;

	/**
	 * This shares the value 32 with FIRST_ONE_SHOT_EVENT instead of adding one, so the block that
	 * follows starts exactly at the boundary.
	 */
	public static int _EV_TIMER_NEGLIGENZA                = FIRST_ONE_SHOT_EVENT;
	public static int _EV_ALLARME_PART                    = _EV_TIMER_NEGLIGENZA+1;
	public static int _EV_TAMPER_PART                     = _EV_ALLARME_PART+1;
	/**
	 * Keypad codes _EV_KEYPAD_0 to _EV_KEYPAD_9 are contiguous (35 to 44), so a digit d maps to
	 * _EV_KEYPAD_0 + d.
	 */
	public static int _EV_KEYPAD_0                        = _EV_TAMPER_PART+1;
	public static int _EV_KEYPAD_1                        = _EV_KEYPAD_0+1;
	public static int _EV_KEYPAD_2                        = _EV_KEYPAD_1+1;
	public static int _EV_KEYPAD_3                        = _EV_KEYPAD_2+1;
	public static int _EV_KEYPAD_4                        = _EV_KEYPAD_3+1;
	public static int _EV_KEYPAD_5                        = _EV_KEYPAD_4+1;
	public static int _EV_KEYPAD_6                        = _EV_KEYPAD_5+1;
	public static int _EV_KEYPAD_7                        = _EV_KEYPAD_6+1;
	public static int _EV_KEYPAD_8                        = _EV_KEYPAD_7+1;
	public static int _EV_KEYPAD_9                        = _EV_KEYPAD_8+1;
	public static int _EV_BAD_BATTERY                     = _EV_KEYPAD_9+1;
	public static int _EV_PERIODIC_CHECK                  = _EV_BAD_BATTERY+1;
	public static int _EV_BAD_COMM                        = _EV_PERIODIC_CHECK+1;
	public static int _EV_SHUTDOWN                        = _EV_BAD_COMM+1;
	public static int _EV_SYSTEM_RESET                    = _EV_SHUTDOWN+1;;
	public static int _EV_TIMER_PROG_ORARIO               = _EV_SYSTEM_RESET+1;
	public static int _EV_RICON_CODICE                    = _EV_TIMER_PROG_ORARIO+1;
	public static int _EV_RICON_CHIAMANTE                 = _EV_RICON_CODICE+1;
	public static int _EV_BAD_CODE                        = _EV_RICON_CHIAMANTE+1;
	/**
	 * The five reader colour codes run 48 to 52 in this order.
	 */
	public static int _EV_LETTORE_VERDE                   = _EV_BAD_CODE+1;
	public static int _EV_LETTORE_ROSSO                   = _EV_LETTORE_VERDE+1;
	public static int _EV_LETTORE_BIANCO                  = _EV_LETTORE_ROSSO+1;
	public static int _EV_LETTORE_BLU                     = _EV_LETTORE_BIANCO+1;
	public static int _EV_LETTORE_GIALLO                  = _EV_LETTORE_BLU+1;
	/**
	 * The temperature codes come in cold, ok, hot triples (53 to 55, 56 to 58, 59 to 61). Within a
	 * triple, the offset from the cold code gives the state.
	 */
	public static int _EV_FREDDO_IMAGO                    = _EV_LETTORE_GIALLO+1;
	public static int _EV_TEMP_OK_IMAGO                   = _EV_FREDDO_IMAGO+1;
	public static int _EV_CALDO_IMAGO                     = _EV_TEMP_OK_IMAGO+1;
	public static int _EV_FREDDO_RADIUS                   = _EV_CALDO_IMAGO+1;
	public static int _EV_TEMP_OK_RADIUS                  = _EV_FREDDO_RADIUS+1;
	public static int _EV_CALDO_RADIUS                    = _EV_TEMP_OK_RADIUS+1;
	public static int _EV_FREDDO_IMAGO_WLS                = _EV_CALDO_RADIUS+1;
	public static int _EV_TEMP_OK_IMAGO_WLS               = _EV_FREDDO_IMAGO_WLS+1;
	public static int _EV_CALDO_IMAGO_WLS                 = _EV_TEMP_OK_IMAGO_WLS+1;

	/**
	 * The short and long remote-control codes continue directly after the temperature block, from
	 * 68 to 75.
	 */
	public static int _EV_TLC_INS_TOT_CORTO               = _EV_CALDO_IMAGO_WLS+1;
	public static int _EV_TLC_DIS_CORTO                   = _EV_TLC_INS_TOT_CORTO+1;
	public static int _EV_TLC_INS_PARZ_CORTO              = _EV_TLC_DIS_CORTO+1;
	public static int _EV_TLC_INFO_LUNGO                  = _EV_TLC_INS_PARZ_CORTO+1;
	public static int _EV_TLC_INS_TOT_LUNGO               = _EV_TLC_INFO_LUNGO+1;
	public static int _EV_TLC_DIS_LUNGO                   = _EV_TLC_INS_TOT_LUNGO+1;
	public static int _EV_TLC_INS_PARZ_LUNGO              = _EV_TLC_DIS_LUNGO+1;
	public static int _EV_MANCATO_INSERIMENTO             = _EV_TLC_INS_PARZ_LUNGO+1;

	/**
	 * This is one past the last code in the programmable range (75), so it equals 76. Codes below
	 * it are programmable; codes at or above it are internal.
	 */
	public static int _MAX_EVT_PROGAMMABILI               = _EV_MANCATO_INSERIMENTO+1;

	/**
	 * This reuses 76, so the internal codes start exactly at the programmable limit and the two
	 * ranges never overlap.
	 */
	public static int _EV_INTERNAL_ARM_REQ                = _MAX_EVT_PROGAMMABILI;
	public static int _EV_INTERNAL_FINE_CICLO             = _EV_INTERNAL_ARM_REQ+1;
	public static int _EV_INTERNAL_ALLARME_ZONA           = _EV_INTERNAL_FINE_CICLO+1;
	public static int _EV_INTERNAL_RT_ALL_ZONA            = _EV_INTERNAL_ALLARME_ZONA+1;
	public static int _EV_INTERNAL_MASK_ZONA              = _EV_INTERNAL_RT_ALL_ZONA+1;
	public static int _EV_INTERNAL_CORTO_ZONA             = _EV_INTERNAL_MASK_ZONA+1;
	public static int _EV_INTERNAL_TAMPER_ZONA            = _EV_INTERNAL_CORTO_ZONA+1;
	public static int _EV_INTERNAL_RIPR_ZONA              = _EV_INTERNAL_TAMPER_ZONA+1;
	public static int _EV_INTERNAL_INATTIVITA_ZONA        = _EV_INTERNAL_RIPR_ZONA+1;
	public static int _EV_INTERNAL_KEEP_ALIVE             = _EV_INTERNAL_INATTIVITA_ZONA+1;
	public static int _EV_INTERNAL_SHUTDOWN               = _EV_INTERNAL_KEEP_ALIVE+1;
	public static int _EV_INTERNAL_AND_GROUP_TIMER        = _EV_INTERNAL_SHUTDOWN+1;

	public static int _EV_INTERNAL_ACK_ARM_ZONA           = _EV_INTERNAL_AND_GROUP_TIMER+1;
	public static int _EV_INTERNAL_ACK_SET_USCITA         = _EV_INTERNAL_ACK_ARM_ZONA+1;
	public static int _EV_INTERNAL_ACK_ZONA_TIMEOUT       = _EV_INTERNAL_ACK_SET_USCITA+1;
	public static int _EV_INTERNAL_ACK_OUT_TIMEOUT        = _EV_INTERNAL_ACK_ZONA_TIMEOUT+1;
	public static int _EV_INTERNAL_SET_USCITA             = _EV_INTERNAL_ACK_OUT_TIMEOUT+1;
	public static int _EV_INTERNAL_TIMER_OUTPUT           = _EV_INTERNAL_SET_USCITA+1;
	public static int _EV_INTERNAL_SEND_WARN_BUS          = _EV_INTERNAL_TIMER_OUTPUT+1;
	public static int _EV_INTERNAL_RICARICA_DATI          = _EV_INTERNAL_SEND_WARN_BUS+1;
	public static int _EV_INTERNAL_RESET_ALLARMI          = _EV_INTERNAL_RICARICA_DATI+1;
	public static int _EV_INTERNAL_ACK_KEYPAD_SOUND       = _EV_INTERNAL_RESET_ALLARMI+1;
	public static int _EV_INTERNAL_KEYPAD_SOUND_TIMEOUT   = _EV_INTERNAL_ACK_KEYPAD_SOUND+1;
	public static int _EV_INTERNAL_SHIFT_INS              = _EV_INTERNAL_KEYPAD_SOUND_TIMEOUT+1;
	public static int _EV_INTERNAL_ABIL_AUTO_INS          = _EV_INTERNAL_SHIFT_INS+1;
	public static int _EV_INTERNAL_RESET_FLASH_STATUS_SYSTEM = _EV_INTERNAL_ABIL_AUTO_INS+1;
	public static int _EV_INTERNAL_PERS_PERIF             = _EV_INTERNAL_RESET_FLASH_STATUS_SYSTEM+1;
	public static int _EV_INTERNAL_UPLOAD_WEBSERVER       = _EV_INTERNAL_PERS_PERIF+1;
	public static int _EV_INTERNAL_REMOTE_ASSISTANCE_GPRS = _EV_INTERNAL_UPLOAD_WEBSERVER+1;
	public static int _EV_INTERNAL_REMOTE_ASSISTANCE_ETH_USER = _EV_INTERNAL_REMOTE_ASSISTANCE_GPRS+1;
	public static int _EV_INTERNAL_REMOTE_ASSISTANCE_ETH = _EV_INTERNAL_REMOTE_ASSISTANCE_ETH_USER+1;
	public static int _EV_INTERNAL_WEBSERVER_AUTH_ACCESS  = _EV_INTERNAL_REMOTE_ASSISTANCE_ETH+1;
	public static int _EV_INTERNAL_WEBSERVER_END_USER_SESSION = _EV_INTERNAL_WEBSERVER_AUTH_ACCESS+1;
	public static int _EV_INTERNAL_WEBSERVER_NO_USER_SESSION = _EV_INTERNAL_WEBSERVER_END_USER_SESSION+1;
	public static int _EV_INTERNAL_NO_MAINS_ISTANTANEO = _EV_INTERNAL_WEBSERVER_NO_USER_SESSION+1;
	public static int _EV_INTERNAL_RIPRISTINO_BAD_BATTERY = _EV_INTERNAL_NO_MAINS_ISTANTANEO+1;
	public static int _EV_INTERNAL_SET_DATAORA            = _EV_INTERNAL_RIPRISTINO_BAD_BATTERY+1;
	/**
	 * The five analog-zone state codes are contiguous (115 to 119), so state n maps to
	 * _EV_INTERNAL_ZONA_AN_STATO1 + n - 1.
	 */
	public static int _EV_INTERNAL_ZONA_AN_STATO1         = _EV_INTERNAL_SET_DATAORA+1;
	public static int _EV_INTERNAL_ZONA_AN_STATO2         = _EV_INTERNAL_ZONA_AN_STATO1+1;
	public static int _EV_INTERNAL_ZONA_AN_STATO3         = _EV_INTERNAL_ZONA_AN_STATO2+1;
	public static int _EV_INTERNAL_ZONA_AN_STATO4         = _EV_INTERNAL_ZONA_AN_STATO3+1;
	public static int _EV_INTERNAL_ZONA_AN_STATO5         = _EV_INTERNAL_ZONA_AN_STATO4+1;
	public static int _EV_INTERNAL_GROUP_PINTAG_CHANGE    = _EV_INTERNAL_ZONA_AN_STATO5+1;
	public static int _EV_INTERNAL_PERIODIC_ZONE_ARM      = _EV_INTERNAL_GROUP_PINTAG_CHANGE+1;
	public static int _EV_INTERNAL_RESET_MEM_GUASTI       = _EV_INTERNAL_PERIODIC_ZONE_ARM+1;
	public static int _EV_INTERNAL_DELAYED_COMM_ALARM     = _EV_INTERNAL_RESET_MEM_GUASTI+1;
	public static int _EV_INTERNAL_CODICE_ABIL_DISABIL    = _EV_INTERNAL_DELAYED_COMM_ALARM+1;
	public static int _EV_INTERNAL_MODIFICATA_PROGRAMMAZIONE = _EV_INTERNAL_CODICE_ABIL_DISABIL+1;
	public static int _EV_INTERNAL_COMM_OK                = _EV_INTERNAL_MODIFICATA_PROGRAMMAZIONE+1;
	public static int _EV_INTERNAL_CANC_CODA              = _EV_INTERNAL_COMM_OK+1;
	public static int _EV_INTERNAL_CODA_PIENA             = _EV_INTERNAL_CANC_CODA+1;
	public static int _EV_INTERNAL_RESET_VECCHI_GUASTI    = _EV_INTERNAL_CODA_PIENA+1;
	public static int _EV_INTERNAL_RICOMINCIA_TEST_ZONE   = _EV_INTERNAL_RESET_VECCHI_GUASTI+1;
	public static int _EV_INTERNAL_GUASTO_RICEZIONE_WLS   = _EV_INTERNAL_RICOMINCIA_TEST_ZONE+1;
	public static int _EV_INTERNAL_BATT_BASSA_TELE        = _EV_INTERNAL_GUASTO_RICEZIONE_WLS+1;
	public static int _EV_INTERNAL_TIMER_UDE         	  = _EV_INTERNAL_BATT_BASSA_TELE+1;

	/**
	 * This is one past the last internal code (131), so it equals 132 and is usable as an
	 * exclusive upper bound or table size.
	 */
	public static int _EV_LAST_EVENT                      = _EV_INTERNAL_TIMER_UDE+1;
	// eventi relativi ai periferici
	// eventi relativi ai periferici _WLS		
	public int START_EV_LOST_PERIF_WLS;
	public int END_EV_LOST_PERIF_WLS;
	public int START_EV_PERIF_WLS_TAMPER;
	public int END_EV_PERIF_WLS_TAMPER;
	public int START_EV_NO_MAINS_WLS;
	public int END_EV_NO_MAINS_WLS;
	public int START_EV_BATTERIA_BASSA_WLS;
	public int END_EV_BATTERIA_BASSA_WLS;
	
	public int START_EV_USER_DEFINED;
	public int END_EV_USER_DEFINED;
	
	public int START_EV_DISTURBO_RADIO_868;
	public int END_EV_DISTURBO_RADIO_868;
	
	public int START_EV_CARICABATTERIE_GUASTO;
	public int END_EV_CARICABATTERIE_GUASTO;
	
	public int START_EV_TENSIONE_BASSA_USCITA;
	public int END_EV_TENSIONE_BASSA_USCITA;
		
	/**
	 * Unlike the pairs above, this start value has no matching end field.
	 */
	public int START_EV_TLC_INS_TOT_CORTO;
	public int START_EV_FREDDO_IMAGO_WLS;
	public int END_EV_FREDDO_IMAGO_WLS;
	
	/**
	 * This start value has no matching end field.
	 */
	public int START_EV_TEMP_OK_IMAGO_WLS;

}
