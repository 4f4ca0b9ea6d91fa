package org.pelvabex.ksenia.lares.windows.IMQ;
import org.pelvabex.ksenia.lares.details.Events;
import org.openide.util.NbBundle;

/**
 * Decodes panel log event codes into localized descriptions. A code is an event index times ten
 * plus a suffix: suffix 0 marks the event's start or activation and suffix 1 marks its end or
 * restore. For example, _EV_ARM_CHANGE is index 6, so 60 is arming and 61 is disarming.
 */
public class Events1_6 extends Events {

    /**
     * The indices form a chain where each one is the previous plus one, starting at zero.
     * Inserting, removing or reordering an entry shifts every later index and therefore every
     * decoded code after it. These fields are not final, and their values are computed once when
     * the class initializes. Reassigning one field later does not move the fields derived from it,
     * but getLogDescription reads the new value.
     */
    public static int _EV_ALLARME_ZONA = 0;
    public static int _EV_MASK_ZONA = _EV_ALLARME_ZONA + 1;
    public static int _EV_TAMPER_ZONA = _EV_MASK_ZONA + 1;
    public static int _EV_RT_ALL_ZONA = _EV_TAMPER_ZONA + 1;
    public static int _EV_ESCL_ZONA = _EV_RT_ALL_ZONA + 1;
    public static int _EV_TIMER_GENERICO = _EV_ESCL_ZONA + 1;
    public static int _EV_ARM_CHANGE = _EV_TIMER_GENERICO + 1;
    public static int _EV_LOST_PERIF = _EV_ARM_CHANGE + 1;
    public static int _EV_PANEL_TAMPER = _EV_LOST_PERIF + 1;
    public static int _EV_PERIF_TAMPER = _EV_PANEL_TAMPER + 1;
    public static int _EV_NO_MAINS = _EV_PERIF_TAMPER + 1;
    public static int _EV_LOW_BATTERY = _EV_NO_MAINS + 1;
    public static int _EV_NO_ETHERNET = _EV_LOW_BATTERY + 1;
    public static int _EV_NO_PSTN = _EV_NO_ETHERNET + 1;
    public static int _EV_NO_GSM = _EV_NO_PSTN + 1;
    public static int _EV_MANUTENZIONE_SYS = _EV_NO_GSM + 1;
    public static int _EV_TAMPER_USCITA_CONTROLLATA = _EV_MANUTENZIONE_SYS + 1;
    public static int _EV_WARN_FUSE = _EV_TAMPER_USCITA_CONTROLLATA + 1;
    public static int _EV_REMOTE_ASSISTANCE_GPRS_USER = _EV_WARN_FUSE + 1;
    public static int _EV_SIAIP_CSR_SUPERVISION_FAIL = _EV_REMOTE_ASSISTANCE_GPRS_USER + 1;
    public static int _EV_LOST_PERIF_WLS = _EV_SIAIP_CSR_SUPERVISION_FAIL + 1;
    public static int _EV_PERIF_WLS_TAMPER = _EV_LOST_PERIF_WLS + 1;
    public static int _EV_DISTURBO_RADIO_868 = _EV_PERIF_WLS_TAMPER + 1;
    public static int _EV_CARICABATTERIE_GUASTO = _EV_DISTURBO_RADIO_868 + 1;
    public static int _EV_TENSIONE_USCITA_BASSA = _EV_CARICABATTERIE_GUASTO + 1;
    /**
     * This is index 25, so its codes are 250 and 251. The entries up to _EV_START_COMM continue
     * the same chain, and _EV_START_COMM ends at index 31, which gives codes 310 and 311.
     */
    public static int _EV_USER_DEFINED = _EV_TENSIONE_USCITA_BASSA + 1;

    public static int _EV_TIMER_PREALLARME = _EV_USER_DEFINED + 1;
    public static int _EV_TIMER_EXIT = _EV_TIMER_PREALLARME + 1;
    public static int _EV_TIMER_PREAVVISO = _EV_TIMER_EXIT + 1;
    public static int _EV_TIMER_CHIME = _EV_TIMER_PREAVVISO + 1;
    public static int _EV_TIMER_PATROL = _EV_TIMER_CHIME + 1;
    public static int _EV_START_COMM = _EV_TIMER_PATROL + 1;

    /**
     * The one-shot block restarts its numbering at FIRST_ONE_SHOT_EVENT from the parent class
     * rather than continuing from _EV_START_COMM. Keypad keys 0 through 9 follow in consecutive
     * order, so _EV_KEYPAD_n is _EV_KEYPAD_0 plus n.
     */
    public static int _EV_TIMER_NEGLIGENZA = FIRST_ONE_SHOT_EVENT;
    public static int _EV_ALLARME_PART = _EV_TIMER_NEGLIGENZA + 1;
    public static int _EV_TAMPER_PART = _EV_ALLARME_PART + 1;
    public static int _EV_KEYPAD_0 = _EV_TAMPER_PART + 1;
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
     * Branches are tested top to bottom, and the first match wins. If two constants ever share a
     * value, only the earlier branch can be reached. Message keys are looked up in the bundle of
     * the Events class, not this subclass, so new keys must be added there.
     */
    @Override
    protected String getLogDescription(int evt)
    {
	    // Zone events come in pairs, and for most of them the restore code (suffix 1) resolves to
	    // the same generic restore text regardless of which zone event it ends.
	    if (evt == (_EV_ALLARME_ZONA * 10)) {
	        return NbBundle.getMessage(Events.class, "ALLARME");
	    } else if (evt == (_EV_ALLARME_ZONA * 10 + 1)) {
	        return NbBundle.getMessage(Events.class, "RIPRISTINO");
	    } else if (evt == (_EV_MASK_ZONA * 10)) {
	        return NbBundle.getMessage(Events.class, "MASCHERAMENTO");
	    } else if (evt == (_EV_MASK_ZONA * 10 + 1)) {
	        return NbBundle.getMessage(Events.class, "RIPRISTINO");
	    } else if (evt == (_EV_TAMPER_ZONA * 10)) {
	        return NbBundle.getMessage(Events.class, "SABOTAGGIO");
	    } else if (evt == (_EV_TAMPER_ZONA * 10 + 1)) {
	        return NbBundle.getMessage(Events.class, "RIPRISTINO");
	    } else if (evt == (_EV_RT_ALL_ZONA * 10)) {
	        return NbBundle.getMessage(Events.class, "NON GESTITO");
	    } else if (evt == (_EV_RT_ALL_ZONA * 10 + 1)) {
	        return NbBundle.getMessage(Events.class, "NON GESTITO");
	    } else if (evt == (_EV_ESCL_ZONA * 10)) {
	        return NbBundle.getMessage(Events.class, "ESCLUSIONE");
	    } else if (evt == (_EV_ESCL_ZONA * 10 + 1)) {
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
	    } else if (evt == (_EV_USER_DEFINED * 10)) {
	        return NbBundle.getMessage(Events.class, "END_EV_USER_DEFINED");
	    } else if (evt == (_EV_USER_DEFINED * 10 + 1)) {
	        return NbBundle.getMessage(Events.class, "END_EV_USER_DEFINED_R");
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
	    } else if (evt == (_EV_KEYPAD_0 * 10)) {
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
	    } else if (evt == (_EV_SYSTEM_RESET * 10)) {
	        return NbBundle.getMessage(Events.class, "RESETDELSISTEMA");
	    } else if ((evt / 10) == _EV_TIMER_PROG_ORARIO) {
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
	    } else if (evt == (_EV_FREDDO_IMAGO_WLS * 10)) {
	        return NbBundle.getMessage(Events.class, "FREDDOIMAGOWLS");
	    } else if (evt == (_EV_TEMP_OK_IMAGO_WLS * 10)) {
	        return NbBundle.getMessage(Events.class, "TEMPOKIMAGOWLS");
	    } else if (evt == (_EV_CALDO_IMAGO_WLS * 10)) {
	        return NbBundle.getMessage(Events.class, "CALDOIMAGOWLS");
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
	        return "";
	    } else if (evt == (_EV_INTERNAL_ABIL_AUTO_INS * 10)) {
	        return NbBundle.getMessage(Events.class, "ABILITAPROGORARIO");
	    } else if (evt == (_EV_INTERNAL_ABIL_AUTO_INS * 10 + 1)) {
	        return NbBundle.getMessage(Events.class, "DISABILITAPROGORARIO");
	    } else if (evt == (_EV_INTERNAL_RESET_FLASH_STATUS_SYSTEM * 10)) {
	        return "";
	    } else if (evt == (_EV_INTERNAL_PERS_PERIF * 10)) {
	        return "";
	    } else if (evt == (_EV_INTERNAL_UPLOAD_WEBSERVER * 10)) {
	        return NbBundle.getMessage(Events.class, "UPLOADWEBSERVER");
	    } else if (evt == (_EV_INTERNAL_UPLOAD_WEBSERVER * 10 + 1)) {
	        return NbBundle.getMessage(Events.class, "FINISHUPLOADWEBSERVER");
	    } else if (evt == (_EV_INTERNAL_REMOTE_ASSISTANCE_GPRS * 10)) {
	        return NbBundle.getMessage(Events.class, "REMOTEASSISTANCEGPRS");
	    } else if (evt == (_EV_INTERNAL_REMOTE_ASSISTANCE_GPRS * 10 + 1)) {
	        return NbBundle.getMessage(Events.class, "ENDREMOTEASSISTANCEGPRS");
	    } else if (evt == (_EV_INTERNAL_REMOTE_ASSISTANCE_ETH_USER * 10)) {
	        return NbBundle.getMessage(Events.class, "REMOTEASSISTANCEETHERNETUSER");
	    } else if (evt == (_EV_INTERNAL_REMOTE_ASSISTANCE_ETH_USER * 10 + 1)) {
	        return NbBundle.getMessage(Events.class, "ENDREMOTEASSISTANCEETHERNETUSER");
	    } else if (evt == (_EV_INTERNAL_REMOTE_ASSISTANCE_ETH * 10)) {
	        return NbBundle.getMessage(Events.class, "REMOTEASSISTANCEETHERNET");
	    } else if (evt == (_EV_INTERNAL_REMOTE_ASSISTANCE_ETH * 10 + 1)) {
	        return NbBundle.getMessage(Events.class, "ENDREMOTEASSISTANCEETHERNET");
	    } else if (evt == (_EV_INTERNAL_WEBSERVER_AUTH_ACCESS * 10)) {
	        return NbBundle.getMessage(Events.class, "WEBSERVERACCESS");
	    } else if (evt == (_EV_INTERNAL_WEBSERVER_AUTH_ACCESS * 10 + 1)) {
	        return NbBundle.getMessage(Events.class, "ENDWEBSERVERACCESS");
	    } else if (evt == (_EV_INTERNAL_WEBSERVER_END_USER_SESSION * 10)) {
	        return NbBundle.getMessage(Events.class, "WEBSERVERENDUSERSESSION");
	    } else if (evt == (_EV_INTERNAL_WEBSERVER_NO_USER_SESSION * 10)) {
	        return NbBundle.getMessage(Events.class, "WEBSERVERUSERSESSIONDENIED");
	    } else if (evt == (_EV_INTERNAL_SET_DATAORA * 10)) {
	        return NbBundle.getMessage(Events.class, "SETDATAORA");
        } else if (evt == (_EV_INTERNAL_ZONA_AN_STATO1 * 10)) {
	        return NbBundle.getMessage(Events.class, "ZONA_AN_STATO_1");
        } else if (evt == (_EV_INTERNAL_ZONA_AN_STATO2 * 10)) {
	        return NbBundle.getMessage(Events.class, "ZONA_AN_STATO_2");
        } else if (evt == (_EV_INTERNAL_ZONA_AN_STATO3 * 10)) {
	        return NbBundle.getMessage(Events.class, "ZONA_AN_STATO_3");
        } else if (evt == (_EV_INTERNAL_ZONA_AN_STATO4 * 10)) {
	        return NbBundle.getMessage(Events.class, "ZONA_AN_STATO_4");
        } else if (evt == (_EV_INTERNAL_ZONA_AN_STATO5 * 10)) {
	        return NbBundle.getMessage(Events.class, "ZONA_AN_STATO_5");
        } else if (evt == (_EV_INTERNAL_CODICE_ABIL_DISABIL * 10)) {
	        return NbBundle.getMessage(Events.class, "CODICE_ABIL_DISABIL");
        } else if (evt == (_EV_INTERNAL_MODIFICATA_PROGRAMMAZIONE * 10)) {
	        return NbBundle.getMessage(Events.class, "MODIFICATA_PROGRAMMAZIONE");
        } else if (evt == (_EV_INTERNAL_COMM_OK * 10)) {
	        return NbBundle.getMessage(Events.class, "COMUNICAZIONE_OK");
        } else if (evt == (_EV_INTERNAL_CANC_CODA * 10)) {
	        return NbBundle.getMessage(Events.class, "CODA_CANCELLATA");
        } else if (evt == (_EV_INTERNAL_CODA_PIENA * 10)) {
	        return NbBundle.getMessage(Events.class, "CODA_PIENA");
        } else if (evt == (_EV_INTERNAL_BATT_BASSA_TELE * 10)) {
	        return NbBundle.getMessage(Events.class, "BATT_BASSA_TELE");
        } else {
	        return NbBundle.getMessage(Events.class, "NON GESTITO") + " [" + String.valueOf(evt) + "]";
	    }
    }
}
