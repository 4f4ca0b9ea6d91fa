package org.pelvabex.ksenia.lares.windows.IMQ;

import org.pelvabex.ksenia.lares.details.Events;
import org.openide.util.NbBundle;

/**
 * Event numbers for this panel family, and how a logged event code turns into a localized label.
 * Every message key is looked up in the bundle of Events, not of this class, so a new key must be
 * added to that bundle.
 */
public class IMQEvents extends org.pelvabex.ksenia.lares.details.Events {

    /**
     * The numbers are built as a chain, each one the previous plus one, starting from 0. Inserting
     * or removing an entry shifts every later number, and with it every log code derived from
     * them.
     */
    public static int _EV_ALLARME_ZONA = 0;
    /**
     * These fields are public, static and not final, so they are not compile-time constants. A
     * write to any of them at run time changes what getLogDescription matches.
     */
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
    public static int _EV_MANUTENZIONE_AREA = _EV_MANUTENZIONE_SYS + 1;
    public static int _EV_TAMPER_USCITA_CONTROLLATA = _EV_MANUTENZIONE_AREA + 1;
    public static int _EV_WARN_FUSE = _EV_TAMPER_USCITA_CONTROLLATA + 1;
    public static int _EV_REMOTE_ASSISTANCE_GPRS_USER = _EV_WARN_FUSE + 1;
    public static int _EV_REMOTE_ASSISTANCE_PSTN_USER = _EV_REMOTE_ASSISTANCE_GPRS_USER + 1;
    public static int _EV_SIAIP_CSR_SUPERVISION_FAIL = _EV_REMOTE_ASSISTANCE_PSTN_USER + 1;
    public static int _EV_LOST_PERIF_WLS = _EV_SIAIP_CSR_SUPERVISION_FAIL + 1;
    public static int _EV_PERIF_WLS_TAMPER = _EV_LOST_PERIF_WLS + 1;
    public static int _EV_DISTURBO_RADIO_868 = _EV_PERIF_WLS_TAMPER + 1;
    public static int _EV_CARICABATTERIE_GUASTO = _EV_DISTURBO_RADIO_868 + 1;
    public static int _EV_TENSIONE_USCITA_BASSA = _EV_CARICABATTERIE_GUASTO + 1;
    public static int _EV_TIMER_PREALLARME = _EV_TENSIONE_USCITA_BASSA + 1;
    public static int _EV_TIMER_EXIT = _EV_TIMER_PREALLARME + 1;
    public static int _EV_TIMER_PREAVVISO = _EV_TIMER_EXIT + 1;
    public static int _EV_TIMER_CHIME = _EV_TIMER_PREAVVISO + 1;
    public static int _EV_TIMER_PATROL = _EV_TIMER_CHIME + 1;
    /**
     * The chain ends at 32. With the ×10 log encoding its codes are 320 for the start and 321 for
     * the end.
     */
    public static int _EV_START_COMM = _EV_TIMER_PATROL + 1;
    /**
     * The second chain restarts at FIRST_ONE_SHOT_EVENT, taken from Events, instead of continuing
     * from 33. If that base were ever 32 or lower, these numbers would overlap the first chain,
     * and the earlier branches in getLogDescription would take those codes.
     */
    public static int _EV_TIMER_NEGLIGENZA = FIRST_ONE_SHOT_EVENT;
    public static int _EV_ALLARME_PART = _EV_TIMER_NEGLIGENZA + 1;
    public static int _EV_TAMPER_PART = _EV_ALLARME_PART + 1;
    public static int _EV_MASK_PART = _EV_TAMPER_PART + 1;
    /**
     * The keypad numbers run in order from _EV_KEYPAD_0, so key n sits at _EV_KEYPAD_0 + n. Only
     * keys 0 to 5 are declared here. getLogDescription also handles keys 6 to 9 through names that
     * are not declared in this class.
     */
    public static int _EV_KEYPAD_0 = _EV_MASK_PART + 1;
    public static int _EV_KEYPAD_1 = _EV_KEYPAD_0 + 1;
    public static int _EV_KEYPAD_2 = _EV_KEYPAD_1 + 1;
    public static int _EV_KEYPAD_3 = _EV_KEYPAD_2 + 1;
    public static int _EV_KEYPAD_4 = _EV_KEYPAD_3 + 1;
    public static int _EV_KEYPAD_5 = _EV_KEYPAD_4 + 1;

    // A log code is the event number times ten; +1 marks the restore/end of that event.
    @Override
    protected String getLogDescription(int evt) {
        // The tests run in order and the first match returns, so an earlier branch always wins
        // over a later one that tests the same code. _EV_ALLARME_ZONA is 0, so the zone alarm logs
        // as code 0 and its restore as code 1.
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
        // For example, _EV_TAMPER_ZONA is 2, so code 20 is a zone tamper and 21 is its restore.
        if (evt == _EV_TAMPER_ZONA * 10) {
            return NbBundle.getMessage(Events.class, "SABOTAGGIO");
        }
        if (evt == _EV_TAMPER_ZONA * 10 + 1) {
            return NbBundle.getMessage(Events.class, "RIPRISTINO");
        }
        // Both the start and end codes of _EV_RT_ALL_ZONA deliberately map to the "not handled"
        // label. Unlike the fallback at the end of the method, they do not append the code in
        // brackets.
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
        // The generic timer uses the +1 slot for STOP rather than for a restore.
        if (evt == _EV_TIMER_GENERICO * 10) {
            return NbBundle.getMessage(Events.class, "START");
        }
        if (evt == _EV_TIMER_GENERICO * 10 + 1) {
            return NbBundle.getMessage(Events.class, "STOP");
        }
        // Here +1 means disarm, not the end of an arming. For example, _EV_ARM_CHANGE is 6, so 60
        // is arming and 61 is disarming.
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
        // From this entry the timer events read start/end rather than alarm/restore. For example,
        // _EV_TIMER_PREALLARME is 27, so 270 is the start of the entry time and 271 is its end.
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
        // From here on most events are matched only at event*10. Their +1 codes, and any other
        // last digit, find no branch and fall through to the "not handled" text with the code
        // appended.
        if (evt == _EV_TIMER_NEGLIGENZA * 10) {
            return NbBundle.getMessage(Events.class, "NEGLIGENZA");
        }
        // These partition events reuse the zone labels ALLARME, SABOTAGGIO and MASCHERAMENTO. In
        // the log they are told apart only by their number.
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
        // Battery failure is one of the few events past the first chain that also has a restore
        // code at +1.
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
        // This is the only test that uses integer division instead of equality. Every code from
        // _EV_TIMER_PROG_ORARIO*10 through _EV_TIMER_PROG_ORARIO*10+9 gets the same label,
        // whatever the last digit is. Any branch meant for one of those ten codes must come before
        // this line, or it will never be reached.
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
        if (evt == _EV_INTERNAL_INGRESSO_MENU * 10) {
            return NbBundle.getMessage(Events.class, "INGTRESSOMENUUTENTE");
        }
        if (evt == _EV_INTERNAL_INIZIO_PROG * 10) {
            return NbBundle.getMessage(Events.class, "INIZIOPROGRAMMAZIONE");
        }
        // This branch returns the same label as _EV_SHUTDOWN, so the log text alone does not show
        // which of the two events occurred.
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
        // These internal events return an empty string rather than a label or the fallback text. A
        // caller sees them as having no description, not as unhandled.
        if (evt == _EV_INTERNAL_SHIFT_INS * 10) {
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
        // The internal remote-assistance and web-server events that follow use +1 to mark the end
        // of the session or operation.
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
        // The session-end and denied-session events have no +1 branch. Their +1 codes fall through
        // to the fallback.
        if (evt == _EV_INTERNAL_WEBSERVER_END_USER_SESSION * 10) {
            return NbBundle.getMessage(Events.class, "WEBSERVERENDUSERSESSION");
        }
        if (evt == _EV_INTERNAL_WEBSERVER_NO_USER_SESSION * 10) {
            return NbBundle.getMessage(Events.class, "WEBSERVERUSERSESSIONDENIED");
        }
        if (evt == _EV_INTERNAL_SET_DATAORA * 10) {
            return NbBundle.getMessage(Events.class, "SETDATAORA");
        }
        // The five analog-zone state events are matched only at event*10, one label per state.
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
        // Any code not matched above, including negative ones, gets the "not handled" label
        // followed by the raw code in brackets. For example, 999 becomes the label followed by "
        // [999]". A message key missing from the bundle makes NbBundle.getMessage throw, not fall
        // back to this text.
        return NbBundle.getMessage(Events.class, "NON GESTITO") + " [" + String.valueOf(evt) + "]";
    }
}
