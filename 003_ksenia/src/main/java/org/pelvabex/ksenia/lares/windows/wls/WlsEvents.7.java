package org.pelvabex.ksenia.lares.windows.wls;
import org.pelvabex.ksenia.lares.details.Events;
import org.openide.util.NbBundle;

/**
 * Event ids for wireless devices. Each id is stored in the log as id * 10 plus a suffix: 0 for the
 * start or alarm side, 1 for the restore side. The ids here share one number space with the
 * constants inherited from Events, which getLogDescription also matches.
 */
public class WlsEvents extends Events {

	// ************** Zone wireless events **************

	public static int _EV_ALLARME_ZONA = 0;
	/**
	 * Each id is the previous one plus 1, so the order of these declarations fixes every value.
	 * Inserting or moving a line renumbers everything after it and changes the log codes that
	 * match. Counting from _EV_ALLARME_ZONA = 0, this id is 1, so its codes are 10 and 11.
	 */
	public static int _EV_MASK_ZONA = _EV_ALLARME_ZONA + 1;
	/**
	 * This id is 2, so its codes are 20 for the alarm and 21 for the restore.
	 */
	public static int _EV_TAMPER_ZONA = _EV_MASK_ZONA + 1;
	/**
	 * Both suffixes of this id get the same "not handled" text.
	 */
	public static int _EV_RT_ALL_ZONA = _EV_TAMPER_ZONA + 1;
	/**
	 * Suffix 0 is logged as exclusion and suffix 1 as inclusion.
	 */
	public static int _EV_ESCL_ZONA = _EV_RT_ALL_ZONA + 1;

	// ************** Timer wireless events *************

	public static int _EV_TIMER_GENERICO = _EV_ESCL_ZONA + 1;

	// ************** Partition wireless events *********

	public static int _EV_ARM_CHANGE = _EV_TIMER_GENERICO + 1;

	// ************** Peripherals wireless events *******

	public static int _EV_LOST_PERIF = _EV_ARM_CHANGE + 1;
	/**
	 * This id is 8, so its codes are 80 and 81.
	 */
	public static int _EV_PANEL_TAMPER = _EV_LOST_PERIF + 1;
	/**
	 * This id is 9, so its codes are 90 and 91.
	 */
	public static int _EV_PERIF_TAMPER = _EV_PANEL_TAMPER + 1;

	// ************** Power wireless events *************

	public static int _EV_NO_MAINS = _EV_PERIF_TAMPER + 1;
	/**
	 * This id is 11, so its codes are 110 and 111.
	 */
	public static int _EV_LOW_BATTERY = _EV_NO_MAINS + 1;
	public static int _EV_NO_ETHERNET = _EV_LOW_BATTERY + 1;
	public static int _EV_NO_PSTN = _EV_NO_ETHERNET + 1;
	public static int _EV_NO_GSM = _EV_NO_PSTN + 1;

	// ************** Maintenance wireless events *******

	public static int _EV_MANUTENZIONE_SYS = _EV_NO_GSM + 1;
	/**
	 * This id is 16.
	 */
	public static int _EV_MANUTENZIONE_AREA = _EV_MANUTENZIONE_SYS + 1;
	public static int _EV_TAMPER_USCITA_CONTROLLATA = _EV_MANUTENZIONE_AREA + 1;
	public static int _EV_WARN_FUSE = _EV_TAMPER_USCITA_CONTROLLATA + 1;
	/**
	 * The suffix gives the state here: 0 is logged as enabled and 1 as disabled.
	 */
	public static int _EV_REMOTE_ASSISTANCE_GPRS_USER = _EV_WARN_FUSE + 1;
	public static int _EV_REMOTE_ASSISTANCE_PSTN_USER =	_EV_REMOTE_ASSISTANCE_GPRS_USER + 1;
	public static int _EV_SIAIP_CSR_SUPERVISION_FAIL = _EV_REMOTE_ASSISTANCE_PSTN_USER + 1;
	/**
	 * This id is 22, so its codes are 220 and 221.
	 */
	public static int _EV_LOST_PERIF_WLS = _EV_SIAIP_CSR_SUPERVISION_FAIL + 1;
	/**
	 * This is the last id in the zero-based chain, at 23, so its codes are 230 and 231. The next
	 * block does not continue from here.
	 */
	public static int _EV_PERIF_WLS_TAMPER = _EV_LOST_PERIF_WLS + 1;

	// ************** Internal programmable timer events

	public static int _EV_TIMER_PREALLARME = _EV_DISTURBO_RADIO_868 + 1;
	/**
	 * This block restarts from _EV_DISTURBO_RADIO_868, which is inherited from Events. These
	 * values therefore move if that constant changes, not when the list above grows.
	 */
	public static int _EV_TIMER_EXIT = _EV_TIMER_PREALLARME + 1;
	public static int _EV_TIMER_PREAVVISO = _EV_TIMER_EXIT + 1;
	/**
	 * The start and end of this timer are logged as suffixes 0 and 1.
	 */
	public static int _EV_TIMER_CHIME = _EV_TIMER_PREAVVISO + 1;
	public static int _EV_TIMER_PATROL = _EV_TIMER_CHIME + 1;
	/**
	 * Suffix 0 is logged as the start of communication and suffix 1 as its end.
	 */
	public static int _EV_START_COMM = _EV_TIMER_PATROL + 1;
	/**
	 * This line breaks the +1 chain and takes its value from the inherited FIRST_ONE_SHOT_EVENT.
	 * The partition and keypad ids below all follow from it. Only suffix 0 has a text for this id.
	 */
	public static int _EV_TIMER_NEGLIGENZA = FIRST_ONE_SHOT_EVENT;

	// ************** Events on partitions (keypad) *****

	public static int _EV_ALLARME_PART = _EV_TIMER_NEGLIGENZA + 1;
	/**
	 * For the partition events only suffix 0 is matched. A code ending in 1 falls through to the
	 * not-handled text.
	 */
	public static int _EV_TAMPER_PART = _EV_ALLARME_PART + 1;
	public static int _EV_MASK_PART = _EV_TAMPER_PART + 1;

	// ************** Keypad keys events ****************

	public static int _EV_KEYPAD_0 = _EV_MASK_PART + 1;
	/**
	 * One id per digit key, in key order. Only suffix 0 is matched for each of them.
	 */
	public static int _EV_KEYPAD_1 = _EV_KEYPAD_0 + 1;
	public static int _EV_KEYPAD_2 = _EV_KEYPAD_1 + 1;
	public static int _EV_KEYPAD_3 = _EV_KEYPAD_2 + 1;
	public static int _EV_KEYPAD_4 = _EV_KEYPAD_3 + 1;
	public static int _EV_KEYPAD_5 = _EV_KEYPAD_4 + 1;
	public static int _EV_KEYPAD_6 = _EV_KEYPAD_5 + 1;
	public static int _EV_KEYPAD_7 = _EV_KEYPAD_6 + 1;
	public static int _EV_KEYPAD_8 = _EV_KEYPAD_7 + 1;
	public static int _EV_KEYPAD_9 = _EV_KEYPAD_8 + 1;


        /**
         * All fields are static and not final. Each derived value is computed once, when the class
         * is initialized. Assigning a new value to an earlier field later does not move the ids
         * that were derived from it.
         */
        @Override
	protected String getLogDescription(int evt) {

		// Maps a logged event code to a localized text, using Events.class as the bundle anchor.
		// The branches are tested in order and the first match wins. If an inherited id equals one
		// defined here, the earlier branch hides the later one. The _EV_TIMER_PROG_ORARIO branch
		// tests evt / 10, so any suffix from 0 to 9 matches it. A few internal ids deliberately
		// return an empty string. A code that nothing matches gets the not-handled text with the
		// raw number appended, for example "[231]".
		if (evt == _EV_ALLARME_ZONA * 10)
			return NbBundle.getMessage(Events.class, "ALLARME");
		else if (evt == _EV_ALLARME_ZONA * 10 + 1)
			return NbBundle.getMessage(Events.class, "RIPRISTINO");
		else if (evt == _EV_MASK_ZONA * 10)
			return NbBundle.getMessage(Events.class, "MASCHERAMENTO");
		else if (evt == _EV_MASK_ZONA * 10 + 1)
			return NbBundle.getMessage(Events.class, "RIPRISTINO");
		else if (evt == _EV_TAMPER_ZONA * 10)
			return NbBundle.getMessage(Events.class, "SABOTAGGIO");
		else if (evt == _EV_TAMPER_ZONA * 10 + 1)
			return NbBundle.getMessage(Events.class, "RIPRISTINO");
		else if (evt == _EV_RT_ALL_ZONA * 10)
			return NbBundle.getMessage(Events.class, "NON GESTITO");
		else if (evt == _EV_RT_ALL_ZONA * 10 + 1)
			return NbBundle.getMessage(Events.class, "NON GESTITO");
		else if (evt == _EV_ESCL_ZONA * 10)
			return NbBundle.getMessage(Events.class, "ESCLUSIONE");
		else if (evt == _EV_ESCL_ZONA * 10 + 1)
			return NbBundle.getMessage(Events.class, "INCLUSIONE");
		else if (evt == _EV_TIMER_GENERICO * 10)
			return NbBundle.getMessage(Events.class, "START");
		else if (evt == _EV_TIMER_GENERICO * 10 + 1)
			return NbBundle.getMessage(Events.class, "STOP");
		else if (evt == _EV_ARM_CHANGE * 10)
			return NbBundle.getMessage(Events.class, "INSERIMENTO");
		else if (evt == _EV_ARM_CHANGE * 10 + 1)
			return NbBundle.getMessage(Events.class, "DISINSERIMENTO");
		else if (evt == _EV_LOST_PERIF * 10)
			return NbBundle.getMessage(Events.class, "SCOMPARSA");
		else if (evt == _EV_LOST_PERIF * 10 + 1)
			return NbBundle.getMessage(Events.class, "RIPRISTINO");
		else if (evt == _EV_PANEL_TAMPER * 10)
			return NbBundle.getMessage(Events.class, "SABOTAGGIO_CENTRALE");
		else if (evt == _EV_PANEL_TAMPER * 10 + 1)
			return NbBundle.getMessage(Events.class, "FINE_SABOTAGGIO_CENTRALE");
		else if (evt == _EV_PERIF_TAMPER * 10)
			return NbBundle.getMessage(Events.class, "SABOTAGGIO_PERIFERICA");
		else if (evt == _EV_PERIF_TAMPER * 10 + 1)
			return NbBundle.getMessage(Events.class, "FINE_SABOTAGGIO_PERIFERICA");
		else if (evt == _EV_NO_MAINS * 10)
			return NbBundle.getMessage(Events.class, "MANCANZA_RETE_ELETTRICA");
		else if (evt == _EV_NO_MAINS * 10 + 1)
			return NbBundle.getMessage(Events.class, "RIPRISTINO_RETE_ELETTRICA");
		else if (evt == _EV_LOW_BATTERY * 10)
			return NbBundle.getMessage(Events.class, "BATTERIA_BASSA");
		else if (evt == _EV_LOW_BATTERY * 10 + 1)
			return NbBundle.getMessage(Events.class, "RIPRISTINO_BATTERIA_BASSA");
		else if (evt == _EV_NO_ETHERNET * 10)
			return NbBundle.getMessage(Events.class, "MANCANZA_RETE_ETHERNET");
		else if (evt == _EV_NO_ETHERNET * 10 + 1)
			return NbBundle.getMessage(Events.class, "RIPRISTINO_RETE_ETHERNET");
		else if (evt == _EV_NO_PSTN * 10)
			return NbBundle.getMessage(Events.class, "MANCANZA_RETE_PSTN");
		else if (evt == _EV_NO_PSTN * 10 + 1)
			return NbBundle.getMessage(Events.class, "RIPRISTINO_RETE_PSTN");
		else if (evt == _EV_NO_GSM * 10)
			return NbBundle.getMessage(Events.class, "MANCANZA_RETE_GSM");
		else if (evt == _EV_NO_GSM * 10 + 1)
			return NbBundle.getMessage(Events.class, "RIPRISTINO_RETE_GSM");
		else if (evt == _EV_MANUTENZIONE_SYS * 10)
			return NbBundle.getMessage(Events.class, "INIZIO_MANUTENZIONE_SISTEMA");
		else if (evt == _EV_MANUTENZIONE_SYS * 10 + 1)
			return NbBundle.getMessage(Events.class, "FINE_MANUTENZIONE_SISTEMA");
		else if (evt == _EV_MANUTENZIONE_AREA * 10)
			return NbBundle.getMessage(Events.class, "INIZIO_MANUTENZIONE_AREA");
		else if (evt == _EV_MANUTENZIONE_AREA * 10 + 1)
			return NbBundle.getMessage(Events.class, "FINE_MANUTENZIONE_AREA");
		else if (evt == _EV_TAMPER_USCITA_CONTROLLATA * 10)
			return NbBundle.getMessage(Events.class, "SABOTAGGIO_RELE");
		else if (evt == _EV_TAMPER_USCITA_CONTROLLATA * 10 + 1)
			return NbBundle.getMessage(Events.class, "FINE_SABOTAGGIO_RELE");
		else if (evt == _EV_WARN_FUSE * 10)
			return NbBundle.getMessage(Events.class, "GUASTO_FUSIBILE");
		else if (evt == _EV_WARN_FUSE * 10 + 1)
			return NbBundle.getMessage(Events.class, "FUSIBILE_RIPRISTINATO");
		else if (evt == _EV_REMOTE_ASSISTANCE_GPRS_USER * 10)
			return NbBundle.getMessage(Events.class, "REMOTEASSISTANCEGPRSENABLED");
		else if (evt == _EV_REMOTE_ASSISTANCE_GPRS_USER * 10 + 1)
			return NbBundle.getMessage(Events.class, "REMOTEASSISTANCEGPRSDISABLED");
		else if (evt == _EV_REMOTE_ASSISTANCE_PSTN_USER * 10)
			return NbBundle.getMessage(Events.class, "REMOTEASSISTANCEPSTNENABLED");
		else if (evt == _EV_REMOTE_ASSISTANCE_PSTN_USER * 10 + 1)
			return NbBundle.getMessage(Events.class, "REMOTEASSISTANCEPSTNDISABLED");
		else if (evt == _EV_SIAIP_CSR_SUPERVISION_FAIL * 10)
			return NbBundle.getMessage(Events.class, "SIAIPSUPERVISIONFAIL");
		else if (evt == _EV_SIAIP_CSR_SUPERVISION_FAIL * 10 + 1)
			return NbBundle.getMessage(Events.class, "SIAIPSUPERVISIONRESTORE");
		else if (evt == _EV_LOST_PERIF_WLS * 10)
			return NbBundle.getMessage(Events.class, "LOSTPERIFWLS");
		else if (evt == _EV_LOST_PERIF_WLS * 10 + 1)
			return NbBundle.getMessage(Events.class, "LOSTPERIFWLSRESTORE");
		else if (evt == _EV_PERIF_WLS_TAMPER * 10)
			return NbBundle.getMessage(Events.class, "PERIFWLSTAMPER");
		else if (evt == _EV_PERIF_WLS_TAMPER * 10 + 1)
			return NbBundle.getMessage(Events.class, "PERIFWLSTAMPERRESTORE");
		else if (evt == _EV_TIMER_PREALLARME * 10)
			return NbBundle.getMessage(Events.class, "INIZIO_TEMPO_DI_INGRESSO");
		else if (evt == _EV_TIMER_PREALLARME * 10 + 1)
			return NbBundle.getMessage(Events.class, "FINE_TEMPO_DI_INGRESSO");
		else if (evt == _EV_TIMER_EXIT * 10)
			return NbBundle.getMessage(Events.class, "INIZIO_TEMPO_DI_USCITA");
		else if (evt == _EV_TIMER_EXIT * 10 + 1)
			return NbBundle.getMessage(Events.class, "FINE_TEMPO_DI_USCITA");
		else if (evt == _EV_TIMER_PREAVVISO * 10)
			return NbBundle.getMessage(Events.class, "INIZIO_TEMPO_DI_PREAVVISO");
		else if (evt == _EV_TIMER_PREAVVISO * 10 + 1)
			return NbBundle.getMessage(Events.class, "FINE_TEMPO_DI_PREAVVISO");
		else if (evt == _EV_TIMER_CHIME * 10)
			return NbBundle.getMessage(Events.class, "INIZIO_CAMPANELLO");
		else if (evt == _EV_TIMER_CHIME * 10 + 1)
			return NbBundle.getMessage(Events.class, "FINE_CAMPANELLO");
		else if (evt == _EV_TIMER_PATROL * 10)
			return NbBundle.getMessage(Events.class, "INIZIO_TEMPO_DI_RONDA");
		else if (evt == _EV_TIMER_PATROL * 10 + 1)
			return NbBundle.getMessage(Events.class, "FINE_TEMPO_DI_RONDA");
		else if (evt == _EV_START_COMM * 10)
			return NbBundle.getMessage(Events.class, "INIZIO_COMUNICAZIONE");
		else if (evt == _EV_START_COMM * 10 + 1)
			return NbBundle.getMessage(Events.class, "FINE_COMUNICAZIONE");
		else if (evt == _EV_TIMER_NEGLIGENZA * 10)
			return NbBundle.getMessage(Events.class, "NEGLIGENZA");
		else if (evt == _EV_ALLARME_PART * 10)
			return NbBundle.getMessage(Events.class, "ALLARME");
		else if (evt == _EV_TAMPER_PART * 10)
			return NbBundle.getMessage(Events.class, "SABOTAGGIO");
		else if (evt == _EV_MASK_PART * 10)
			return NbBundle.getMessage(Events.class, "MASCHERAMENTO");
		else if (evt == _EV_KEYPAD_0 * 10)
			return NbBundle.getMessage(Events.class, "TASTO0");
		else if (evt == _EV_KEYPAD_1 * 10)
			return NbBundle.getMessage(Events.class, "TASTO1");
		else if (evt == _EV_KEYPAD_2 * 10)
			return NbBundle.getMessage(Events.class, "TASTO2");
		else if (evt == _EV_KEYPAD_3 * 10)
			return NbBundle.getMessage(Events.class, "TASTO3");
		else if (evt == _EV_KEYPAD_4 * 10)
			return NbBundle.getMessage(Events.class, "TASTO4");
		else if (evt == _EV_KEYPAD_5 * 10)
			return NbBundle.getMessage(Events.class, "TASTO5");
		else if (evt == _EV_KEYPAD_6 * 10)
			return NbBundle.getMessage(Events.class, "TASTO6");
		else if (evt == _EV_KEYPAD_7 * 10)
			return NbBundle.getMessage(Events.class, "TASTO7");
		else if (evt == _EV_KEYPAD_8 * 10)
			return NbBundle.getMessage(Events.class, "TASTO8");
		else if (evt == _EV_KEYPAD_9 * 10)
			return NbBundle.getMessage(Events.class, "TASTO9");
		else if (evt == _EV_BAD_BATTERY * 10)
			return NbBundle.getMessage(Events.class, "BATTERIAGUASTA");
		else if (evt == _EV_BAD_BATTERY * 10 + 1)
			return NbBundle.getMessage(Events.class, "RIPRISTINOBATTERIAGUASTA");
		else if (evt == _EV_PERIODIC_CHECK * 10)
			return NbBundle.getMessage(Events.class, "TESTPERIODICO");
		else if (evt == _EV_BAD_COMM * 10)
			return NbBundle.getMessage(Events.class, "COMUNICAZIONEFALLITA");
		else if (evt == _EV_SHUTDOWN * 10)
			return NbBundle.getMessage(Events.class, "SPEGNIMENTOCENTRALE");
		else if (evt == _EV_SYSTEM_RESET * 10)
			return NbBundle.getMessage(Events.class, "RESETDELSISTEMA");
		else if (evt / 10 == _EV_TIMER_PROG_ORARIO)
			return NbBundle.getMessage(Events.class, "TIMERDELPROGRAMMATOREORARIO");
		else if (evt == _EV_RICON_CODICE * 10)
			return NbBundle.getMessage(Events.class, "RICONOSCIUTOCODICE");
		else if (evt == _EV_RICON_CHIAMANTE * 10)
			return NbBundle.getMessage(Events.class, "RICONOSCIUTOCHIAMANTE");
		else if (evt == _EV_BAD_CODE * 10)
			return NbBundle.getMessage(Events.class, "PINERRATO");
		else if (evt == _EV_PIN_VIOLATO * 10)
			return NbBundle.getMessage(Events.class, "PINVIOLATO");
		else if (evt == _EV_LETTORE_VERDE * 10)
			return NbBundle.getMessage(Events.class, "LEDVERDE");
		else if (evt == _EV_LETTORE_ROSSO * 10)
			return NbBundle.getMessage(Events.class, "LEDROSSO");
		else if (evt == _EV_LETTORE_BIANCO * 10)
			return NbBundle.getMessage(Events.class, "LEDBIANCO");
		else if (evt == _EV_LETTORE_BLU * 10)
			return NbBundle.getMessage(Events.class, "LEDBLU");
		else if (evt == _EV_LETTORE_GIALLO * 10)
			return NbBundle.getMessage(Events.class, "LEDGIALLO");
		else if (evt == _EV_FREDDO_IMAGO * 10)
			return NbBundle.getMessage(Events.class, "FREDDOIMAGO");
		else if (evt == _EV_TEMP_OK_IMAGO * 10)
			return NbBundle.getMessage(Events.class, "TEMPOKIMAGO");
		else if (evt == _EV_CALDO_IMAGO * 10)
			return NbBundle.getMessage(Events.class, "CALDOIMAGO");
		else if (evt == _EV_FREDDO_RADIUS * 10)
			return NbBundle.getMessage(Events.class, "FREDDORADIUS");
		else if (evt == _EV_TEMP_OK_RADIUS * 10)
			return NbBundle.getMessage(Events.class, "TEMPOKRADIUS");
		else if (evt == _EV_CALDO_RADIUS * 10)
			return NbBundle.getMessage(Events.class, "CALDORADIUS");
		else if (evt == _EV_TLC_INS_TOT_CORTO * 10)
			return NbBundle.getMessage(Events.class, "TLCINSTOTCORTO");
		else if (evt == _EV_TLC_INS_PARZ_CORTO * 10)
			return NbBundle.getMessage(Events.class, "TLCINSPARZCORTO");
		else if (evt == _EV_TLC_DIS_CORTO * 10)
			return NbBundle.getMessage(Events.class, "TLCDISCORTO");
		else if (evt == _EV_TLC_INFO_LUNGO * 10)
			return NbBundle.getMessage(Events.class, "TLCINFOLUNGO");
		else if (evt == _EV_TLC_INS_TOT_LUNGO * 10)
			return NbBundle.getMessage(Events.class, "TLCINSTOTLUNGO");
		else if (evt == _EV_TLC_INS_PARZ_LUNGO * 10)
			return NbBundle.getMessage(Events.class, "TLCINSPARZLUNGO");
		else if (evt == _EV_TLC_DIS_LUNGO * 10)
			return NbBundle.getMessage(Events.class, "TLCDISLUNGO");
		else if (evt == _EV_INTERNAL_INGRESSO_MENU * 10)
			return NbBundle.getMessage(Events.class, "INGTRESSOMENUUTENTE");
		else if (evt == _EV_INTERNAL_INIZIO_PROG * 10)
			return NbBundle.getMessage(Events.class, "INIZIOPROGRAMMAZIONE");
		else if (evt == _EV_INTERNAL_SHUTDOWN * 10)
			return NbBundle.getMessage(Events.class, "SPEGNIMENTOCENTRALE");
		else if (evt == _EV_INTERNAL_SET_USCITA * 10)
			return NbBundle.getMessage(Events.class, "SETUSCITADAREMOTO");
		else if (evt == _EV_INTERNAL_STOP_ALLARMI * 10)
			return NbBundle.getMessage(Events.class, "STOPALLARMI");
		else if (evt == _EV_INTERNAL_START_ALLARMI * 10)
			return NbBundle.getMessage(Events.class, "RIPRISTINOSTOPALLARMI");
		else if (evt == _EV_INTERNAL_RESET_ALLARMI * 10)
			return NbBundle.getMessage(Events.class, "RESETALLARMI");
		else if (evt == _EV_INTERNAL_SHIFT_INS * 10)
			return "";
		else if (evt == _EV_INTERNAL_ABIL_AUTO_INS * 10)
			return "";
		else if (evt == _EV_INTERNAL_RESET_FLASH_STATUS_SYSTEM * 10)
			return "";
		else if (evt == _EV_INTERNAL_PERS_PERIF * 10)
			return "";
		else if (evt == _EV_INTERNAL_UPLOAD_WEBSERVER * 10)
			return NbBundle.getMessage(Events.class, "UPLOADWEBSERVER");
		else if (evt == _EV_INTERNAL_UPLOAD_WEBSERVER * 10 + 1)
			return NbBundle.getMessage(Events.class, "FINISHUPLOADWEBSERVER");
		else if (evt == _EV_INTERNAL_REMOTE_ASSISTANCE_GPRS * 10)
			return NbBundle.getMessage(Events.class, "REMOTEASSISTANCEGPRS");
		else if (evt == _EV_INTERNAL_REMOTE_ASSISTANCE_GPRS * 10 + 1)
			return NbBundle.getMessage(Events.class, "ENDREMOTEASSISTANCEGPRS");
		else if (evt == _EV_INTERNAL_REMOTE_ASSISTANCE_PSTN * 10)
			return NbBundle.getMessage(Events.class, "REMOTEASSISTANCEPSTN");
		else if (evt == _EV_INTERNAL_REMOTE_ASSISTANCE_PSTN * 10 + 1)
			return NbBundle.getMessage(Events.class, "ENDREMOTEASSISTANCEPSTN");
		else if (evt == _EV_INTERNAL_REMOTE_ASSISTANCE_ETH_USER * 10)
			return NbBundle.getMessage(Events.class, "REMOTEASSISTANCEETHERNETUSER");
		else if (evt == _EV_INTERNAL_REMOTE_ASSISTANCE_ETH_USER * 10 + 1)
			return NbBundle.getMessage(Events.class, "ENDREMOTEASSISTANCEETHERNETUSER");
		else if (evt == _EV_INTERNAL_REMOTE_ASSISTANCE_ETH * 10)
			return NbBundle.getMessage(Events.class, "REMOTEASSISTANCEETHERNET");
		else if (evt == _EV_INTERNAL_REMOTE_ASSISTANCE_ETH * 10 + 1)
			return NbBundle.getMessage(Events.class, "ENDREMOTEASSISTANCEETHERNET");
		else if (evt == _EV_INTERNAL_WEBSERVER_AUTH_ACCESS * 10)
			return NbBundle.getMessage(Events.class, "WEBSERVERACCESS");
		else if (evt == _EV_INTERNAL_WEBSERVER_AUTH_ACCESS * 10 + 1)
			return NbBundle.getMessage(Events.class, "ENDWEBSERVERACCESS");
		else if (evt == _EV_INTERNAL_WEBSERVER_END_USER_SESSION * 10)
			return NbBundle.getMessage(Events.class, "WEBSERVERENDUSERSESSION");
		else if (evt == _EV_INTERNAL_WEBSERVER_NO_USER_SESSION * 10)
			return NbBundle.getMessage(Events.class, "WEBSERVERUSERSESSIONDENIED");
		else if (evt == _EV_INTERNAL_SET_DATAORA * 10)
			return NbBundle.getMessage(Events.class, "SETDATAORA");
		else
                        return NbBundle.getMessage(Events.class, "NON GESTITO") + " [" + String.valueOf(evt) + "]";
	}
}
