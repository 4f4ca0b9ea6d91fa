package org.pelvabex.ksenia.lares.windows.wls;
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

public class WlsEvents extends Events
{
	//Events definition
	//
	public static int _EV_ALLARME_ZONA            = 0;
	/**
	 * Each code is a mutable static int whose initializer reads the code declared just above it.
	 * The static initializer therefore assigns consecutive values in textual order:
	 * _EV_ALLARME_ZONA is 0, this one 1, _EV_TAMPER_ZONA 2, and so on. Inserting or moving a
	 * declaration renumbers every later code. That also shifts the ten-times values that
	 * getLogDescription compares and the ascending thresholds that generateGenerator walks
	 * through.
	 */
	public static int _EV_MASK_ZONA               = _EV_ALLARME_ZONA              + 1;
	public static int _EV_TAMPER_ZONA             = _EV_MASK_ZONA                 + 1;
	public static int _EV_RT_ALL_ZONA             = _EV_TAMPER_ZONA               + 1;
	public static int _EV_ESCL_ZONA               = _EV_RT_ALL_ZONA               + 1;
	// ************** Timer wireless events *************
	public static int _EV_TIMER_GENERICO          = _EV_ESCL_ZONA                 + 1;
	// ************** Partition wireless events *********
	public static int _EV_ARM_CHANGE              = _EV_TIMER_GENERICO            + 1;
	// ************** Peripherals wireless events *******
	public static int _EV_LOST_PERIF              = _EV_ARM_CHANGE                + 1;
	/**
	 * _EV_PANEL_TAMPER works out to 8 and sits between the two peripheral codes. In
	 * generateGenerator's <= chain, code 7 goes to the peripheral lookup, 8 to an empty generator,
	 * and 9 back to the peripheral lookup.
	 */
	public static int _EV_PANEL_TAMPER            = _EV_LOST_PERIF                + 1;
	public static int _EV_PERIF_TAMPER            = _EV_PANEL_TAMPER              + 1;
	// ************** Power wireless events *************
	public static int _EV_NO_MAINS                = _EV_PERIF_TAMPER              + 1;
	public static int _EV_LOW_BATTERY             = _EV_NO_MAINS                  + 1;
	public static int _EV_NO_ETHERNET             = _EV_LOW_BATTERY               + 1;
	public static int _EV_NO_PSTN                 = _EV_NO_ETHERNET               + 1;
	public static int _EV_NO_GSM                  = _EV_NO_PSTN                   + 1;
	// ************** Maintenance wireless events *******
	public static int _EV_MANUTENZIONE_SYS        = _EV_NO_GSM                    + 1;
	public static int _EV_MANUTENZIONE_AREA       = _EV_MANUTENZIONE_SYS          + 1;
	public static int _EV_TAMPER_USCITA_CONTROLLATA = _EV_MANUTENZIONE_AREA       + 1;
	public static int _EV_WARN_FUSE               = _EV_TAMPER_USCITA_CONTROLLATA + 1;
	public static int _EV_REMOTE_ASSISTANCE_GPRS_USER = _EV_WARN_FUSE             + 1;
	public static int _EV_REMOTE_ASSISTANCE_PSTN_USER = _EV_REMOTE_ASSISTANCE_GPRS_USER  + 1;
	public static int _EV_SIAIP_CSR_SUPERVISION_FAIL  = _EV_REMOTE_ASSISTANCE_PSTN_USER  + 1;
	/**
	 * The two wireless codes land at 22 and 23, and _EV_DISTURBO_RADIO_868 at 24. In
	 * generateGenerator, codes 19 to 21 pass every earlier threshold and reach the wireless-table
	 * branch. Code 24 has no threshold of its own, so it falls into the partition branch that ends
	 * at _EV_TIMER_PATROL.
	 */
	public static int _EV_LOST_PERIF_WLS          = _EV_SIAIP_CSR_SUPERVISION_FAIL     + 1;
	public static int _EV_PERIF_WLS_TAMPER        = _EV_LOST_PERIF_WLS                + 1;
	public static int _EV_DISTURBO_RADIO_868      = _EV_PERIF_WLS_TAMPER            + 1;
	// ************** Internal programmable timer events
	public static int _EV_TIMER_PREALLARME        = _EV_DISTURBO_RADIO_868         + 1;
	public static int _EV_TIMER_EXIT              = _EV_TIMER_PREALLARME          + 1;
	public static int _EV_TIMER_PREAVVISO         = _EV_TIMER_EXIT                + 1;
	public static int _EV_TIMER_CHIME             = _EV_TIMER_PREAVVISO           + 1;
	public static int _EV_TIMER_PATROL            = _EV_TIMER_CHIME               + 1;
	/**
	 * _EV_START_COMM evaluates to 30. Every code up to here has two variants in getLogDescription,
	 * matched as code*10 and code*10+1, which is 300 and 301 for this one.
	 */
	public static int _EV_START_COMM              = _EV_TIMER_PATROL              + 1;
	//
	public static int FIRST_ONE_SHOT_EVENT        = _EV_START_COMM                + 1;
	/**
	 * FIRST_ONE_SHOT_EVENT and _EV_TIMER_NEGLIGENZA both hold 31, because the second is set to the
	 * first rather than to the first plus one. The next code, _EV_ALLARME_PART, is therefore 32.
	 * From here on getLogDescription matches only code*10 for most codes; _EV_BAD_BATTERY and a
	 * few internal codes also have a +1 variant.
	 */
	public static int _EV_TIMER_NEGLIGENZA        = FIRST_ONE_SHOT_EVENT;
	// ************** Events on partitions (keypad) *****
	public static int _EV_ALLARME_PART            = _EV_TIMER_NEGLIGENZA          + 1;
	public static int _EV_TAMPER_PART             = _EV_ALLARME_PART              + 1;
	public static int _EV_MASK_PART               = _EV_TAMPER_PART               + 1;
	// ************** Keypad keys events ****************
	public static int _EV_KEYPAD_0                = _EV_MASK_PART                 + 1;
	/**
	 * The ten keypad codes run from 35 through 44 without gaps, which lets generateGenerator
	 * handle the whole run with a single test against _EV_KEYPAD_9.
	 */
	public static int _EV_KEYPAD_1                = _EV_KEYPAD_0                  + 1;
	public static int _EV_KEYPAD_2                = _EV_KEYPAD_1                  + 1;
	public static int _EV_KEYPAD_3                = _EV_KEYPAD_2                  + 1;
	public static int _EV_KEYPAD_4                = _EV_KEYPAD_3                  + 1;
	public static int _EV_KEYPAD_5                = _EV_KEYPAD_4                  + 1;
	public static int _EV_KEYPAD_6                = _EV_KEYPAD_5                  + 1;
	public static int _EV_KEYPAD_7                = _EV_KEYPAD_6                  + 1;
	public static int _EV_KEYPAD_8                = _EV_KEYPAD_7                  + 1;
	public static int _EV_KEYPAD_9                = _EV_KEYPAD_8                  + 1;
	public static int _EV_BAD_BATTERY             = _EV_KEYPAD_9                  + 1;
	public static int _EV_PERIODIC_CHECK          = _EV_BAD_BATTERY               + 1;
	public static int _EV_BAD_COMM                = _EV_PERIODIC_CHECK            + 1;
	public static int _EV_SHUTDOWN                = _EV_BAD_COMM                  + 1;
	public static int _EV_SYSTEM_RESET            = _EV_SHUTDOWN                  + 1;
	/**
	 * _EV_TIMER_PROG_ORARIO is 50. getLogDescription matches it by evt / 10, so any logged value
	 * from 500 through 509 gets the scheduler-timer label.
	 */
	public static int _EV_TIMER_PROG_ORARIO       = _EV_SYSTEM_RESET              + 1;
	public static int _EV_RICON_CODICE            = _EV_TIMER_PROG_ORARIO         + 1;
	public static int _EV_RICON_CHIAMANTE         = _EV_RICON_CODICE              + 1;
	public static int _EV_BAD_CODE                = _EV_RICON_CHIAMANTE           + 1;
	public static int _EV_PIN_VIOLATO             = _EV_BAD_CODE                  + 1;
	public static int _EV_LETTORE_VERDE           = _EV_PIN_VIOLATO               + 1;
	public static int _EV_LETTORE_ROSSO           = _EV_LETTORE_VERDE             + 1;
	public static int _EV_LETTORE_BIANCO          = _EV_LETTORE_ROSSO             + 1;
	public static int _EV_LETTORE_BLU             = _EV_LETTORE_BIANCO            + 1;
	public static int _EV_LETTORE_GIALLO          = _EV_LETTORE_BLU               + 1;
	public static int _EV_FREDDO_IMAGO            = _EV_LETTORE_GIALLO            + 1;
	public static int _EV_TEMP_OK_IMAGO           = _EV_FREDDO_IMAGO              + 1;
	public static int _EV_CALDO_IMAGO             = _EV_TEMP_OK_IMAGO             + 1;
	public static int _EV_FREDDO_RADIUS           = _EV_CALDO_IMAGO               + 1;
	public static int _EV_TEMP_OK_RADIUS          = _EV_FREDDO_RADIUS             + 1;
	public static int _EV_CALDO_RADIUS            = _EV_TEMP_OK_RADIUS            + 1;
	public static int _EV_TLC_INS_TOT_CORTO       = _EV_CALDO_RADIUS              + 1;
	public static int _EV_TLC_DIS_CORTO           = _EV_TLC_INS_TOT_CORTO         + 1;
	public static int _EV_TLC_INS_PARZ_CORTO      = _EV_TLC_DIS_CORTO             + 1;
	public static int _EV_TLC_INFO_LUNGO          = _EV_TLC_INS_PARZ_CORTO        + 1;
	public static int _EV_TLC_INS_TOT_LUNGO       = _EV_TLC_INFO_LUNGO            + 1;
	public static int _EV_TLC_DIS_LUNGO           = _EV_TLC_INS_TOT_LUNGO         + 1;
	public static int _EV_TLC_INS_PARZ_LUNGO      = _EV_TLC_DIS_LUNGO             + 1;
	/**
	 * _MAX_EVT_PROGAMMABILI evaluates to 73, one past _EV_TLC_INS_PARZ_LUNGO at 72, so it equals
	 * the number of codes 0 to 72 declared above.
	 */
	public static int _MAX_EVT_PROGAMMABILI       = _EV_TLC_INS_PARZ_LUNGO        + 1;
	//
	// Events for internal use only
	public static int _EV_INTERNAL_INGRESSO_MENU	     = _MAX_EVT_PROGAMMABILI        + 0;
	/**
	 * The internal list starts with +0, so _EV_INTERNAL_INGRESSO_MENU shares the value 73 with
	 * _MAX_EVT_PROGAMMABILI, and this code is 74. The internal codes then continue one by one up
	 * to _EV_INTERNAL_SET_DATAORA at 121.
	 */
	public static int _EV_INTERNAL_INIZIO_PROG        = _EV_INTERNAL_INGRESSO_MENU   + 1;
	public static int _EV_INTERNAL_RICH_INS_DISEN     = _EV_INTERNAL_INIZIO_PROG       + 1;
	public static int _EV_INTERNAL_RICH_INS_HARD      = _EV_INTERNAL_RICH_INS_DISEN  + 1;
	public static int _EV_INTERNAL_ARM_REFUSED        = _EV_INTERNAL_RICH_INS_HARD   + 1;
	public static int _EV_INTERNAL_ARM_REQ            = _EV_INTERNAL_ARM_REFUSED     + 1;
	public static int _EV_INTERNAL_FINE_CICLO         = _EV_INTERNAL_ARM_REQ         + 1;
	public static int _EV_INTERNAL_PART_RESET         = _EV_INTERNAL_FINE_CICLO      + 1;
	public static int _EV_INTERNAL_ALLARME_ZONA       = _EV_INTERNAL_PART_RESET      + 1;
	public static int _EV_INTERNAL_RT_ALL_ZONA        = _EV_INTERNAL_ALLARME_ZONA    + 1;
	public static int _EV_INTERNAL_MASK_ZONA          = _EV_INTERNAL_RT_ALL_ZONA       + 1;
	public static int _EV_INTERNAL_CORTO_ZONA         = _EV_INTERNAL_MASK_ZONA       + 1;
	public static int _EV_INTERNAL_TAMPER_ZONA        = _EV_INTERNAL_CORTO_ZONA      + 1;
	public static int _EV_INTERNAL_RIPR_ZONA          = _EV_INTERNAL_TAMPER_ZONA     + 1;
	public static int _EV_INTERNAL_INATTIVITA_ZONA    = _EV_INTERNAL_RIPR_ZONA       + 1;
	public static int _EV_INTERNAL_KEEP_ALIVE         = _EV_INTERNAL_INATTIVITA_ZONA + 1;
	public static int _EV_INTERNAL_SHUTDOWN           = _EV_INTERNAL_KEEP_ALIVE        + 1;
	public static int _EV_INTERNAL_AND_GROUP_TIMER    = _EV_INTERNAL_SHUTDOWN        + 1;
	public static int _EV_INTERNAL_ACK_ARM_ZONA       = _EV_INTERNAL_AND_GROUP_TIMER + 1;
	public static int _EV_INTERNAL_ACK_SET_USCITA     = _EV_INTERNAL_ACK_ARM_ZONA    + 1;
	public static int _EV_INTERNAL_ACK_ZONA_TIMEOUT   = _EV_INTERNAL_ACK_SET_USCITA  + 1;
	public static int _EV_INTERNAL_ACK_OUT_TIMEOUT    = _EV_INTERNAL_ACK_ZONA_TIMEOUT  + 1;
	public static int _EV_INTERNAL_STOP_ALLARMI       = _EV_INTERNAL_ACK_OUT_TIMEOUT + 1;
	public static int _EV_INTERNAL_START_ALLARMI      = _EV_INTERNAL_STOP_ALLARMI    + 1;
	public static int _EV_INTERNAL_SET_USCITA         = _EV_INTERNAL_START_ALLARMI   + 1;
	public static int _EV_INTERNAL_TIMER_OUTPUT       = _EV_INTERNAL_SET_USCITA      + 1;
	public static int _EV_INTERNAL_SEND_WARN_BUS      = _EV_INTERNAL_TIMER_OUTPUT      + 1;
	public static int _EV_INTERNAL_MEMORIA_ALLARMI    = _EV_INTERNAL_SEND_WARN_BUS   + 1;
	public static int _EV_INTERNAL_MEMORIA_SABOTAGGIO = _EV_INTERNAL_MEMORIA_ALLARMI + 1;
	public static int _EV_INTERNAL_RICARICA_DATI      = _EV_INTERNAL_MEMORIA_SABOTAGGIO + 1;
	/**
	 * _EV_INTERNAL_RESET_ALLARMI, at 103, is the last threshold generateGenerator tests; any
	 * larger code gets an empty generator there.
	 */
	public static int _EV_INTERNAL_RESET_ALLARMI      = _EV_INTERNAL_RICARICA_DATI   + 1;
	public static int _EV_INTERNAL_AGGIORNA_PRIMA_RIGA= _EV_INTERNAL_RESET_ALLARMI + 1;
	public static int _EV_INTERNAL_ACK_KEYPAD_SOUND   = _EV_INTERNAL_AGGIORNA_PRIMA_RIGA + 1;
	public static int _EV_INTERNAL_KEYPAD_SOUND_TIMEOUT = _EV_INTERNAL_ACK_KEYPAD_SOUND  + 1;
	public static int _EV_INTERNAL_SHIFT_INS          = _EV_INTERNAL_KEYPAD_SOUND_TIMEOUT + 1;
	public static int _EV_INTERNAL_ABIL_AUTO_INS      = _EV_INTERNAL_SHIFT_INS   + 1;
	public static int _EV_INTERNAL_RESET_FLASH_STATUS_SYSTEM = _EV_INTERNAL_ABIL_AUTO_INS   + 1;
	public static int _EV_INTERNAL_PERS_PERIF         = _EV_INTERNAL_RESET_FLASH_STATUS_SYSTEM + 1;
	public static int _EV_INTERNAL_UPLOAD_WEBSERVER   = _EV_INTERNAL_PERS_PERIF + 1;
	public static int _EV_INTERNAL_REMOTE_ASSISTANCE_GPRS    = _EV_INTERNAL_UPLOAD_WEBSERVER   + 1;
	public static int _EV_INTERNAL_REMOTE_ASSISTANCE_PSTN    = _EV_INTERNAL_REMOTE_ASSISTANCE_GPRS   + 1;
	public static int _EV_INTERNAL_REMOTE_ASSISTANCE_ETH_USER = _EV_INTERNAL_REMOTE_ASSISTANCE_PSTN   + 1;
	public static int _EV_INTERNAL_REMOTE_ASSISTANCE_ETH  = _EV_INTERNAL_REMOTE_ASSISTANCE_ETH_USER   + 1;
	public static int _EV_INTERNAL_WEBSERVER_AUTH_ACCESS  = _EV_INTERNAL_REMOTE_ASSISTANCE_ETH   + 1;
	public static int _EV_INTERNAL_WEBSERVER_END_USER_SESSION   = _EV_INTERNAL_WEBSERVER_AUTH_ACCESS  + 1;
	public static int _EV_INTERNAL_WEBSERVER_NO_USER_SESSION     = _EV_INTERNAL_WEBSERVER_END_USER_SESSION   + 1;
	public static int _EV_INTERNAL_NO_MAINS_ISTANTANEO           = _EV_INTERNAL_WEBSERVER_NO_USER_SESSION   + 1;
	public static int _EV_INTERNAL_RIPRISTINO_BAD_BATTERY        = _EV_INTERNAL_NO_MAINS_ISTANTANEO   + 1;
	public static int _EV_INTERNAL_SET_DATAORA        = _EV_INTERNAL_RIPRISTINO_BAD_BATTERY   + 1;

	/**
	 * _EV_LAST_EVENT evaluates to 122, one past _EV_INTERNAL_SET_DATAORA.
	 */
	public static int _EV_LAST_EVENT                  = _EV_INTERNAL_SET_DATAORA + 1;

		//aggiungere qui sopra eventuali nuovi eventi


	// indici d'inizio e fine delle finestre degli eventi
	public int START_EV_LOST_PERIF_WLS;
	/**
	 * Each START field is the first index of its block, and the matching END field is one past the
	 * last. A block is therefore the half-open range from START up to END, and its width is END
	 * minus START. initConstants sets every START equal to the END of the block before it.
	 */
	public int END_EV_LOST_PERIF_WLS;
	public int START_EV_PERIF_WLS_TAMPER;
	public int END_EV_PERIF_WLS_TAMPER;
	public int START_EV_NO_MAINS_WLS;
	public int END_EV_NO_MAINS_WLS;
	public int START_EV_BATTERIA_BASSA_WLS;
	public int END_EV_BATTERIA_BASSA_WLS;
	public int START_EV_DISTURBO_RADIO_868;
	public int END_EV_DISTURBO_RADIO_868;
	public int START_EV_TLC_INS_TOT_CORTO;
	public int END_EV_TLC_INS_TOT_CORTO;
	public int START_EV_TLC_DIS_CORTO;
	public int END_EV_TLC_DIS_CORTO;
	public int START_EV_TLC_INS_PARZ_CORTO;
	public int END_EV_TLC_INS_PARZ_CORTO;
	public int START_EV_TLC_INFO_LUNGO;
	public int END_EV_TLC_INFO_LUNGO;


    /**
     * The long-press remote blocks, like the short-press ones, are 20 indices wide.
     * getFilteredSections picks one remote across all seven remote blocks by its offset inside
     * each.
     */
    public int START_EV_TLC_INS_TOT_LUNGO;
    public int END_EV_TLC_INS_TOT_LUNGO;

    public int START_EV_TLC_DIS_LUNGO;
    public int END_EV_TLC_DIS_LUNGO;

    public int START_EV_TLC_INS_PARZ_LUNGO;
    public int END_EV_TLC_INS_PARZ_LUNGO;

    /**
     * Panel given to the constructor. Every section lookup reads from it, and so does every
     * instance size (SEC_FUSES_LEN, SEC_VIRTUAL_KEYPADS_LEN, SEC_SIAIP_RECEIVERS_LEN,
     * SEC_SCHEDULER_TIMERS_LEN, SEC_MAX_KEYS_LEN and others), so the index layout belongs to this
     * one panel object.
     */
    private Lares localPanel;
    /**
     * Resource bundle loaded for Events.class, the same class that every NbBundle.getMessage call
     * below resolves its message keys against.
     */
    private ResourceBundle names;

    /**
     * Hands the panel to the Events constructor, keeps its own reference, then builds the index
     * layout, so the object is ready as soon as it is constructed.
     */
    public WlsEvents (Lares l) {
        super (l);
        localPanel = l;
        names = NbBundle.getBundle(Events.class);
        // initConstants reads size fields through localPanel, so it has to run after the
        // assignment above; run earlier, it would dereference a null reference.
        initConstants();
    }

    // Lays out the event index ranges back to back: each range starts where the previous one ends.
    private void initConstants() {
        // The five zone blocks start at 0 and are each Lares.SEC_MAX_ZONES_LEN*2 wide, so together
        // they cover indices 0 to 10*SEC_MAX_ZONES_LEN-1. Every zone block starts on a multiple of
        // 2, so the parity of an absolute index equals the parity of its offset within its block.
        START_EV_ALLARME_ZONA		= 0x00;
        END_EV_ALLARME_ZONA		= START_EV_ALLARME_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2);
        START_EV_MASK_ZONA		= END_EV_ALLARME_ZONA;
        END_EV_MASK_ZONA		= START_EV_MASK_ZONA    + (Lares.SEC_MAX_ZONES_LEN * 2);
        START_EV_TAMPER_ZONA		= END_EV_MASK_ZONA;
        END_EV_TAMPER_ZONA		= START_EV_TAMPER_ZONA  + (Lares.SEC_MAX_ZONES_LEN * 2);
        START_EV_RT_ALL_ZONA		= END_EV_TAMPER_ZONA;
        END_EV_RT_ALL_ZONA		= START_EV_RT_ALL_ZONA	 + (Lares.SEC_MAX_ZONES_LEN * 2);
        START_EV_ESCL_ZONA		= END_EV_RT_ALL_ZONA;
        END_EV_ESCL_ZONA		= START_EV_ESCL_ZONA    + (Lares.SEC_MAX_ZONES_LEN * 2);
        START_EV_TIMER_GENERICO		= END_EV_ESCL_ZONA;
        // The generic-timer block is sized by the static maximum Lares.SEC_MAX_TIMERS_LEN.
        // getFilteredSections uses localPanel.SEC_TIMERS_LEN*2 to decide how many of its leading
        // slots to show.
        END_EV_TIMER_GENERICO		= START_EV_TIMER_GENERICO + (Lares.SEC_MAX_TIMERS_LEN * 2);
        START_EV_ARM_CHANGE		= END_EV_TIMER_GENERICO;
        END_EV_ARM_CHANGE		= START_EV_ARM_CHANGE 	 + (Lares.SEC_MAX_PARTITIONS_LEN * 2);
        START_EV_LOST_PERIF             = END_EV_ARM_CHANGE;
        // The peripheral-lost block has a fixed width of 292, two slots per peripheral. The
        // lookups halve the offset, so offsets 0 to 291 map to peripheral indices 0 to 145. The
        // peripheral-tamper block below uses the same width and mapping.
        END_EV_LOST_PERIF               = START_EV_LOST_PERIF    + 292;
        START_EV_PANEL_TAMPER           = END_EV_LOST_PERIF;
        // The panel-tamper block is one start/end pair and takes no section in any lookup.
        END_EV_PANEL_TAMPER             = START_EV_PANEL_TAMPER  + 2;
        START_EV_PERIF_TAMPER           = END_EV_PANEL_TAMPER;
        END_EV_PERIF_TAMPER             = START_EV_PERIF_TAMPER  + 292;
        START_EV_NO_MAINS		= END_EV_PERIF_TAMPER;
        // The six mains slots form three start/end pairs that getEventDescription labels in order:
        // offsets 0-1 get the panel suffix, and 2-3 and 4-5 get the two numbered repeater
        // suffixes.
        END_EV_NO_MAINS			= START_EV_NO_MAINS	 + 6;
        START_EV_LOW_BATTERY		= END_EV_NO_MAINS;
        // The 86 low-battery slots split as follows: 2 for the panel, 40 and 40 for two groups of
        // 20 devices with two slots each, and 4 for two repeaters. getEventDescription derives the
        // device number within a group from the offset at these boundaries.
        END_EV_LOW_BATTERY		= START_EV_LOW_BATTERY   + 86;
        START_EV_NO_ETHERNET		= END_EV_LOW_BATTERY;
        END_EV_NO_ETHERNET		= START_EV_NO_ETHERNET   + 2;
        START_EV_NO_PSTN		= END_EV_NO_ETHERNET;
        END_EV_NO_PSTN			= START_EV_NO_PSTN       + 2;
        START_EV_NO_GSM			= END_EV_NO_PSTN;
        END_EV_NO_GSM			= START_EV_NO_GSM        + 2;
        START_EV_MANUTENZIONE_SYS	= END_EV_NO_GSM;
        END_EV_MANUTENZIONE_SYS		= START_EV_MANUTENZIONE_SYS  + 2;
        START_EV_MANUTENZIONE_AREA	= END_EV_MANUTENZIONE_SYS;
        END_EV_MANUTENZIONE_AREA	= START_EV_MANUTENZIONE_AREA + (Lares.SEC_MAX_PARTITIONS_LEN * 2);
        START_EV_TAMPER_USCITA_CONT	= END_EV_MANUTENZIONE_AREA;
        END_EV_TAMPER_USCITA_CONT	= START_EV_TAMPER_USCITA_CONT + 2;
        START_EV_WARN_FUSE		= END_EV_TAMPER_USCITA_CONT;
        // This block starts where END_EV_TAMPER_USCITA_CONT ends, which is also
        // START_EV_WARN_FUSE, so adding to either gives the same end. The width SEC_FUSES_LEN*2
        // comes from the panel instance rather than from a Lares maximum.
        END_EV_WARN_FUSE		= END_EV_TAMPER_USCITA_CONT  + (localPanel.SEC_FUSES_LEN * 2);
        START_EV_REMOTE_ASSISTANCE_GPRS_USER  = END_EV_WARN_FUSE;
        END_EV_REMOTE_ASSISTANCE_GPRS_USER    = START_EV_REMOTE_ASSISTANCE_GPRS_USER + 2;
        START_EV_REMOTE_ASSISTANCE_PSTN_USER  = END_EV_REMOTE_ASSISTANCE_GPRS_USER;
        END_EV_REMOTE_ASSISTANCE_PSTN_USER    = START_EV_REMOTE_ASSISTANCE_PSTN_USER + 2;
        START_EV_SIAIP_CSR_SUPERVISION_FAIL	= END_EV_REMOTE_ASSISTANCE_PSTN_USER;
        END_EV_SIAIP_CSR_SUPERVISION_FAIL	= START_EV_SIAIP_CSR_SUPERVISION_FAIL + 2;
        START_EV_LOST_PERIF_WLS		= END_EV_SIAIP_CSR_SUPERVISION_FAIL;
        // The 132 wireless-lost slots hold two per device. Offsets map to wireless-table indices 0
        // to 65 in getAdvancedDescription and to the numbers 1 to 66 in getEventDescription.
        END_EV_LOST_PERIF_WLS		= START_EV_LOST_PERIF_WLS    +	132;
        START_EV_PERIF_WLS_TAMPER	= END_EV_LOST_PERIF_WLS;
        // This block and the radio block below are each 4 wide, two start/end pairs that
        // getEventDescription numbers 1 and 2.
        END_EV_PERIF_WLS_TAMPER		= START_EV_PERIF_WLS_TAMPER  + 4;
        START_EV_DISTURBO_RADIO_868	= END_EV_PERIF_WLS_TAMPER;
        END_EV_DISTURBO_RADIO_868	= START_EV_DISTURBO_RADIO_868 + 4;
        START_EV_TIMER_PREALLARME	= END_EV_DISTURBO_RADIO_868;
        END_EV_TIMER_PREALLARME		= START_EV_TIMER_PREALLARME  + (Lares.SEC_MAX_PARTITIONS_LEN * 2);
        START_EV_TIMER_EXIT		= END_EV_TIMER_PREALLARME;
        END_EV_TIMER_EXIT		= START_EV_TIMER_EXIT    + (Lares.SEC_MAX_PARTITIONS_LEN * 2);
        START_EV_TIMER_PREAVVISO	= END_EV_TIMER_EXIT;
        END_EV_TIMER_PREAVVISO		= START_EV_TIMER_PREAVVISO + (Lares.SEC_MAX_PARTITIONS_LEN * 2);
        START_EV_TIMER_CHIME		= END_EV_TIMER_PREAVVISO;
        END_EV_TIMER_CHIME		= START_EV_TIMER_CHIME   + (Lares.SEC_MAX_PARTITIONS_LEN * 2);
        START_EV_TIMER_PATROL		= END_EV_TIMER_CHIME;
        END_EV_TIMER_PATROL		= START_EV_TIMER_PATROL  + (Lares.SEC_MAX_PARTITIONS_LEN * 2);
        START_EV_START_COMM		= END_EV_TIMER_PATROL;
        // One start/end pair per phonebook entry, sized by the Lares.SEC_MAX_RUBRICA_LEN maximum;
        // associateSectionsToEvent halves the offset to pick the entry.
        END_EV_START_COMM		= START_EV_START_COMM    + (Lares.SEC_MAX_RUBRICA_LEN * 2);
        START_EV_TIMER_NEGLIGENZA	= END_EV_START_COMM;
        // From here through the partition-mask block, each partition owns a single slot rather
        // than a pair, so the lookups use the offset itself as the partition index instead of
        // halving it.
        END_EV_TIMER_NEGLIGENZA		= START_EV_TIMER_NEGLIGENZA   + Lares.SEC_MAX_PARTITIONS_LEN;
        START_EV_ALLARME_PART		= END_EV_TIMER_NEGLIGENZA;
        END_EV_ALLARME_PART		= START_EV_ALLARME_PART       + Lares.SEC_MAX_PARTITIONS_LEN;
        START_EV_TAMPER_PART		= END_EV_ALLARME_PART;
        END_EV_TAMPER_PART		= START_EV_TAMPER_PART        + Lares.SEC_MAX_PARTITIONS_LEN;
        START_EV_MASK_PART		= END_EV_TAMPER_PART;
        END_EV_MASK_PART		= START_EV_MASK_PART          + Lares.SEC_MAX_PARTITIONS_LEN;
        START_EV_KEYPAD_0		= END_EV_MASK_PART;
        // Each of the ten keypad-key blocks is 20 + SEC_VIRTUAL_KEYPADS_LEN wide. The offset
        // within a block identifies the keypad and is the same in all ten blocks, which the
        // 16384-based filters in getFilteredSections rely on.
        END_EV_KEYPAD_0			= START_EV_KEYPAD_0           + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN);
        START_EV_KEYPAD_1		= END_EV_KEYPAD_0;
        END_EV_KEYPAD_1			= START_EV_KEYPAD_1           + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN);
        START_EV_KEYPAD_2		= END_EV_KEYPAD_1;
        END_EV_KEYPAD_2			= START_EV_KEYPAD_2           + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN);
        START_EV_KEYPAD_3		= END_EV_KEYPAD_2;
        END_EV_KEYPAD_3			= START_EV_KEYPAD_3           + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN);
        START_EV_KEYPAD_4		= END_EV_KEYPAD_3;
        END_EV_KEYPAD_4			= START_EV_KEYPAD_4           + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN);
        START_EV_KEYPAD_5		= END_EV_KEYPAD_4;
        END_EV_KEYPAD_5			= START_EV_KEYPAD_5           + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN);
        START_EV_KEYPAD_6		= END_EV_KEYPAD_5;
        END_EV_KEYPAD_6			= START_EV_KEYPAD_6           + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN);
        START_EV_KEYPAD_7		= END_EV_KEYPAD_6;
        END_EV_KEYPAD_7			= START_EV_KEYPAD_7           + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN);
        START_EV_KEYPAD_8		= END_EV_KEYPAD_7;
        END_EV_KEYPAD_8			= START_EV_KEYPAD_8           + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN);
        START_EV_KEYPAD_9		= END_EV_KEYPAD_8;
        END_EV_KEYPAD_9			= START_EV_KEYPAD_9           + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN);
        START_EV_BAD_BATTERY		= END_EV_KEYPAD_9;
        // The 85 bad-battery slots are single slots with no restore pair: offset 0 for the panel,
        // offsets 1 to 20 for one group of devices, and offsets 21 to 84 for a group of 64.
        END_EV_BAD_BATTERY		= START_EV_BAD_BATTERY     + 1 + 20 + 64;
        START_EV_PERIODIC_CHECK		= END_EV_BAD_BATTERY;
        END_EV_PERIODIC_CHECK		= START_EV_PERIODIC_CHECK  + 1;
        START_EV_BAD_COMM		= END_EV_PERIODIC_CHECK;
        // The bad-communication block is SEC_MAX_RUBRICA_LEN + SEC_SIAIP_RECEIVERS_LEN wide. The
        // lookups subtract SEC_SIAIP_RECEIVERS_LEN from the offset, so only the last
        // SEC_MAX_RUBRICA_LEN offsets map to phonebook entries, starting from entry 0.
        END_EV_BAD_COMM			= START_EV_BAD_COMM + Lares.SEC_MAX_RUBRICA_LEN + localPanel.SEC_SIAIP_RECEIVERS_LEN;
        START_EV_SHUTDOWN		= END_EV_BAD_COMM;
        END_EV_SHUTDOWN			= START_EV_SHUTDOWN + 1;
        START_EV_SYSTEM_RESET		= END_EV_SHUTDOWN;
        END_EV_SYSTEM_RESET		= START_EV_SYSTEM_RESET + 1;
        START_EV_TIMER_PROG_ORARIO	= END_EV_SYSTEM_RESET;
        // One slot per scheduler timer, sized by the panel's SEC_SCHEDULER_TIMERS_LEN; the offset
        // is used directly as the timer index.
        END_EV_TIMER_PROG_ORARIO	= START_EV_TIMER_PROG_ORARIO + localPanel.SEC_SCHEDULER_TIMERS_LEN;
        START_EV_RICONOSCIUTO_CODICE	= END_EV_TIMER_PROG_ORARIO;
        // Codes take the first Lares.SEC_MAX_CODES_LEN slots and keys the next
        // localPanel.SEC_MAX_KEYS_LEN. For example, offset 5 is code 5 and offset
        // SEC_MAX_CODES_LEN+2 is key 2.
        END_EV_RICONOSCIUTO_CODICE	= START_EV_RICONOSCIUTO_CODICE + Lares.SEC_MAX_CODES_LEN + localPanel.SEC_MAX_KEYS_LEN;
        START_EV_RICONOSCIUTO_CHIAMANTE = END_EV_RICONOSCIUTO_CODICE;
        END_EV_RICONOSCIUTO_CHIAMANTE   = START_EV_RICONOSCIUTO_CHIAMANTE + Lares.SEC_MAX_RUBRICA_LEN;
        START_EV_BAD_CODE		= END_EV_RICONOSCIUTO_CHIAMANTE;
        END_EV_BAD_CODE			= START_EV_BAD_CODE + 1;
        START_EV_PIN_VIOLATO		= END_EV_BAD_CODE;
        END_EV_PIN_VIOLATO		= START_EV_PIN_VIOLATO + 1;
        START_EV_LETTORE_VERDE		= END_EV_PIN_VIOLATO;
        // The five reader blocks are each 20 wide and sit back to back. Filter 27 and the
        // 24576-based filters in getFilteredSections can therefore test them as one span, from
        // START_EV_LETTORE_VERDE to END_EV_LETTORE_GIALLO.
        END_EV_LETTORE_VERDE		= START_EV_LETTORE_VERDE + 20;
        START_EV_LETTORE_ROSSO		= END_EV_LETTORE_VERDE;
        END_EV_LETTORE_ROSSO		= START_EV_LETTORE_ROSSO + 20;
        START_EV_LETTORE_BIANCO		= END_EV_LETTORE_ROSSO;
        END_EV_LETTORE_BIANCO		= START_EV_LETTORE_BIANCO + 20;
        START_EV_LETTORE_BLU		= END_EV_LETTORE_BIANCO;
        END_EV_LETTORE_BLU		= START_EV_LETTORE_BLU + 20;
        START_EV_LETTORE_GIALLO		= END_EV_LETTORE_BLU;
        END_EV_LETTORE_GIALLO		= START_EV_LETTORE_GIALLO + 20;
        START_EV_FREDDO_IMAGO		= END_EV_LETTORE_GIALLO;
        // Six blocks of 20 follow, three for the IMAGO group and three for the RADIUS group, with
        // one single slot per device.
        END_EV_FREDDO_IMAGO		= START_EV_FREDDO_IMAGO + 20;
        START_EV_TEMP_OK_IMAGO		= END_EV_FREDDO_IMAGO;
        END_EV_TEMP_OK_IMAGO		= START_EV_TEMP_OK_IMAGO + 20;
        START_EV_CALDO_IMAGO		= END_EV_TEMP_OK_IMAGO;
        END_EV_CALDO_IMAGO		= START_EV_CALDO_IMAGO + 20;
        START_EV_FREDDO_RADIUS		= END_EV_CALDO_IMAGO;
        END_EV_FREDDO_RADIUS		= START_EV_FREDDO_RADIUS + 20;
        START_EV_TEMP_OK_RADIUS		= END_EV_FREDDO_RADIUS;
        END_EV_TEMP_OK_RADIUS		= START_EV_TEMP_OK_RADIUS + 20;
        START_EV_CALDO_RADIUS		= END_EV_TEMP_OK_RADIUS;
        END_EV_CALDO_RADIUS		= START_EV_CALDO_RADIUS + 20;
        START_EV_TLC_INS_TOT_CORTO	= END_EV_CALDO_RADIUS;
        // Seven remote blocks of 20 close the layout; getAdvancedDescription adds 66 to the offset
        // when it reads a remote's entry from the wireless table.
        END_EV_TLC_INS_TOT_CORTO	= START_EV_TLC_INS_TOT_CORTO + 20;
        START_EV_TLC_DIS_CORTO		= END_EV_TLC_INS_TOT_CORTO;
        END_EV_TLC_DIS_CORTO		= START_EV_TLC_DIS_CORTO + 20;
        START_EV_TLC_INS_PARZ_CORTO	= END_EV_TLC_DIS_CORTO;
        END_EV_TLC_INS_PARZ_CORTO	= START_EV_TLC_INS_PARZ_CORTO + 20;
        START_EV_TLC_INFO_LUNGO		= END_EV_TLC_INS_PARZ_CORTO;
        END_EV_TLC_INFO_LUNGO		= START_EV_TLC_INFO_LUNGO + 20;
        START_EV_TLC_INS_TOT_LUNGO	= END_EV_TLC_INFO_LUNGO;
        END_EV_TLC_INS_TOT_LUNGO	= START_EV_TLC_INS_TOT_LUNGO + 20;
        START_EV_TLC_DIS_LUNGO		= END_EV_TLC_INS_TOT_LUNGO;
        END_EV_TLC_DIS_LUNGO		= START_EV_TLC_DIS_LUNGO + 20;
        START_EV_TLC_INS_PARZ_LUNGO	= END_EV_TLC_DIS_LUNGO;
        END_EV_TLC_INS_PARZ_LUNGO	= START_EV_TLC_INS_PARZ_LUNGO + 20;
        // LEN_TOTAL_EVENTS is the end of the last block and bounds the loop in
        // getFilteredSections. A block appended after the last remote block stays outside that
        // loop unless this assignment is moved to its end.
        LEN_TOTAL_EVENTS                = END_EV_TLC_INS_PARZ_LUNGO;
    }

    /**
     * Walks every event index from 0 to LEN_TOTAL_EVENTS-1 and uses the filter code to decide
     * whether the index belongs to the selected kind. It then drops events linked to a default
     * section and, when text is not empty, events whose section name does not contain text. The
     * recognized filter codes are 0 to 28 and 255, plus three numbered bands that single out one
     * keypad, one reader or one remote. Any other code selects nothing and returns an empty array.
     * The events group must hold a section at every index the filter selects.
     */
    @Override
    public Node[] getFilteredSections(GeneralSectionGroup events, int filter, String text) {
        // Nodes are collected in index order, so the returned array lists events in the same order
        // as the layout built by initConstants.
        ArrayList<InternalEventNode> result = new ArrayList<>();

        for (int i = 0; i < LEN_TOTAL_EVENTS; i++) {
            // analogZone is computed only for zone indices; for every other index it stays false.
            // That makes the !analogZone tests of filters 8 to 12 pass and filter 28 fail outside
            // the zone blocks.
            boolean analogZone = false;
            // The zone lookup runs for every zone index on every call, whatever the filter. The
            // zone table must therefore have a section for each index from 0 to
            // Lares.SEC_MAX_ZONES_LEN-1.
            if (i < END_EV_ESCL_ZONA) {
                // each zone owns two consecutive events in every zone event block
                int zoneIndex = 255;
                // Adding the block width back to i minus END gives the offset inside the block,
                // and halving it gives the zone. With width 2N, i = 5 gives (5-2N+2N)/2 = 2. The
                // chain covers every index below END_EV_ESCL_ZONA, so the placeholder 255 is
                // always overwritten.
                if (i < END_EV_ALLARME_ZONA) {
                    zoneIndex = (i - END_EV_ALLARME_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2)) / 2;
                } else if (i < END_EV_MASK_ZONA) {
                    zoneIndex = (i - END_EV_MASK_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2)) / 2;
                } else if (i < END_EV_TAMPER_ZONA) {
                    zoneIndex = (i - END_EV_TAMPER_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2)) / 2;
                } else if (i < END_EV_RT_ALL_ZONA) {
                    zoneIndex = (i - END_EV_RT_ALL_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2)) / 2;
                } else if (i < END_EV_ESCL_ZONA) {
                    zoneIndex = (i - END_EV_ESCL_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2)) / 2;
                }                  
                // The zone counts as analog only when its SUB_ZONES_MODO value equals the Integer
                // 33; equals boxes the constant, so a value of another numeric type never
                // matches.
                analogZone = localPanel.getZones().getSectionAtIndex(zoneIndex).getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(Lares.MOD_FUNZ_STANDARD_0_10);                
            }

            // add stays false unless the case for this filter sets it, so an unrecognized filter
            // drops every index.
            boolean add = false;
            switch (filter) {
                // Filter 0 takes every zone event in all five zone blocks, analog zones included.
                case 0:
                    if (i < END_EV_ESCL_ZONA) {
                        add = true;
                    }
                    break;
                // Filter 1 takes partition-related events. The third span runs without a break
                // from START_EV_TIMER_PREALLARME to END_EV_MASK_PART, so it also takes in the
                // START_COMM and TIMER_NEGLIGENZA blocks laid out between them.
                case 1:
                    if ((i >= START_EV_ARM_CHANGE && i < END_EV_ARM_CHANGE) || (i >= START_EV_MANUTENZIONE_AREA && i < END_EV_MANUTENZIONE_AREA) || (i >= START_EV_TIMER_PREALLARME && i < END_EV_MASK_PART)) {
                        add = true;
                    }
                    break;
                // Filter 2 takes only the first localPanel.SEC_TIMERS_LEN*2 slots of the
                // generic-timer block, two per configured timer, rather than the full
                // Lares.SEC_MAX_TIMERS_LEN*2 width.
                case 2:
                    if (i >= START_EV_TIMER_GENERICO && i < START_EV_TIMER_GENERICO + localPanel.SEC_TIMERS_LEN * 2) {
                        add = true;
                    }
                    break;
                // Filter 3 takes all ten keypad-key blocks as one span, since they sit back to
                // back.
                case 3:
                    if (i >= START_EV_KEYPAD_0 && i < END_EV_KEYPAD_9) {
                        add = true;
                    }
                    break;
                // Filter 4 takes the peripheral-lost and peripheral-tamper blocks and skips the
                // 2-slot panel-tamper block between them.
                case 4:
                    if ((i >= START_EV_LOST_PERIF && i < END_EV_LOST_PERIF) || (i >= START_EV_PERIF_TAMPER && i < END_EV_PERIF_TAMPER)) {
                        add = true;
                    }
                    break;
                // Filter 5 gathers six spans: panel tamper; mains through system maintenance;
                // output tamper through the PSTN remote-assistance pair, which includes the fuse
                // and GPRS blocks; bad battery through system reset; recognized caller through
                // violated PIN, which includes bad code; and the six IMAGO and RADIUS blocks.
                case 5:
                    if ((i >= START_EV_PANEL_TAMPER && i < END_EV_PANEL_TAMPER) || (i >= START_EV_NO_MAINS && i < END_EV_MANUTENZIONE_SYS) || (i >= START_EV_TAMPER_USCITA_CONT && i < END_EV_REMOTE_ASSISTANCE_PSTN_USER) || (i >= START_EV_BAD_BATTERY && i < END_EV_SYSTEM_RESET) || (i >= START_EV_RICONOSCIUTO_CHIAMANTE && i < END_EV_PIN_VIOLATO) || (i >= START_EV_FREDDO_IMAGO && i < END_EV_CALDO_RADIUS)) {
                        add = true;
                    }
                    break;
                // Filters 6 and 7 pick the scheduler-timer block and the recognized code-or-key
                // block respectively.
                case 6:
                    if (i >= START_EV_TIMER_PROG_ORARIO && i < END_EV_TIMER_PROG_ORARIO) {
                        add = true;
                    }
                    break;
                case 7:
                    if (i >= START_EV_RICONOSCIUTO_CODICE && i < END_EV_RICONOSCIUTO_CODICE) {
                        add = true;
                    }
                    break;
                // Filters 8 to 12 each pick one zone block and leave out zones whose mode marks
                // them analog. Filter 8 needs no lower bound because its block starts at index 0.
                case 8:
                    if (i < END_EV_ALLARME_ZONA && !analogZone) {
                        add = true;
                    }
                    break;
                case 9:
                    if ((i >= START_EV_MASK_ZONA) && (i < END_EV_MASK_ZONA) && !analogZone) {
                        add = true;
                    }
                    break;
                case 10:
                    if ((i >= START_EV_TAMPER_ZONA) && (i < END_EV_TAMPER_ZONA) && !analogZone) {
                        add = true;
                    }
                    break;
                case 11:
                    if ((i >= START_EV_RT_ALL_ZONA) && (i < END_EV_RT_ALL_ZONA) && !analogZone) {
                        add = true;
                    }
                    break;
                case 12:
                    if ((i >= START_EV_ESCL_ZONA) && (i < END_EV_ESCL_ZONA) && !analogZone) {
                        add = true;
                    }
                    break;
                // Filters 13 to 26 each select exactly one block, from arming changes through
                // peripheral tamper, with no further condition.
                case 13:
                    if (i >= START_EV_ARM_CHANGE && i < END_EV_ARM_CHANGE) {
                        add = true;
                    }
                    break;
                case 14:
                    if (i >= START_EV_MANUTENZIONE_AREA && i < END_EV_MANUTENZIONE_AREA) {
                        add = true;
                    }
                    break;
                case 15:
                    if (i >= START_EV_TIMER_PREALLARME && i < END_EV_TIMER_PREALLARME) {
                        add = true;
                    }
                    break;
                case 16:
                    if (i >= START_EV_TIMER_EXIT && i < END_EV_TIMER_EXIT) {
                        add = true;
                    }
                    break;
                case 17:
                    if (i >= START_EV_TIMER_PREAVVISO && i < END_EV_TIMER_PREAVVISO) {
                        add = true;
                    }
                    break;
                case 18:
                    if (i >= START_EV_TIMER_CHIME && i < END_EV_TIMER_CHIME) {
                        add = true;
                    }
                    break;
                case 19:
                    if (i >= START_EV_TIMER_PATROL && i < END_EV_TIMER_PATROL) {
                        add = true;
                    }
                    break;
                case 20:
                    if (i >= START_EV_START_COMM && i < END_EV_START_COMM) {
                        add = true;
                    }
                    break;
                case 21:
                    if (i >= START_EV_TIMER_NEGLIGENZA && i < END_EV_TIMER_NEGLIGENZA) {
                        add = true;
                    }
                    break;
                case 22:
                    if (i >= START_EV_ALLARME_PART && i < END_EV_ALLARME_PART) {
                        add = true;
                    }
                    break;
                case 23:
                    if (i >= START_EV_TAMPER_PART && i < END_EV_TAMPER_PART) {
                        add = true;
                    }
                    break;
                case 24:
                    if (i >= START_EV_MASK_PART && i < END_EV_MASK_PART) {
                        add = true;
                    }
                    break;
                case 25:
                    if (i >= START_EV_LOST_PERIF && i < END_EV_LOST_PERIF) {
                        add = true;
                    }
                    break;
                case 26:
                    if (i >= START_EV_PERIF_TAMPER && i < END_EV_PERIF_TAMPER) {
                        add = true;
                    }
                    break;
                // Filter 27 takes all five reader blocks, tested as one span.
                case 27:
                    if (i >= START_EV_LETTORE_VERDE && i < END_EV_LETTORE_GIALLO) {
                        add = true;
                    }
                    break;
                // Filter 28 keeps analog zones only. && binds tighter than ||, so it takes every
                // slot of their alarm and mask blocks plus the even slots of their tamper block.
                // The absolute parity of i equals its offset parity because the zone blocks start
                // on even indices.
                case 28:
                    if ((analogZone) && ((i < END_EV_MASK_ZONA || (i < END_EV_TAMPER_ZONA) && (i % 2 == 0)))) {
                        add = true;
                    }
                    break;
                // Filter 255 takes every index except the generic-timer slots past the first
                // localPanel.SEC_TIMERS_LEN*2, so timers beyond the configured count are hidden
                // and everything else is listed.
                case 255:
                    if ((i >= START_EV_TIMER_GENERICO + localPanel.SEC_TIMERS_LEN * 2) && (i < END_EV_TIMER_GENERICO)) {
                        add = false;
                    } else {
                        add = true;
                    }
                    break;
                // single keypad: filter - 16384 is the keypad index
                case 16384:
                case 16385:
                case 16386:
                case 16387:
                case 16388:
                case 16389:
                case 16390:
                case 16391:
                case 16392:
                case 16393:
                case 16394:
                case 16395:
                case 16396:
                case 16397:
                case 16398:
                case 16399:
                case 16400:
                case 16401:
                case 16402:
                case 16403:
                case 16404:
                    // Filters 16384 to 16404 give a KeypadIndex of 0 to 20. For 16387 the index is
                    // 3, and the test below keeps START_EV_KEYPAD_k + 3 for each k from 0 to 9:
                    // ten events, one per key.
                    int KeypadIndex = filter - 16384;
                    // Only indices inside the keypad blocks are compared, so a subtraction can
                    // never match an event from another block that happens to sit at the same
                    // distance.
                    if (i >= START_EV_KEYPAD_0 && i < END_EV_KEYPAD_9) {
                        if ((i - START_EV_KEYPAD_0 == KeypadIndex)
                                || (i - START_EV_KEYPAD_1 == KeypadIndex)
                                || (i - START_EV_KEYPAD_2 == KeypadIndex)
                                || (i - START_EV_KEYPAD_3 == KeypadIndex)
                                || (i - START_EV_KEYPAD_4 == KeypadIndex)
                                || (i - START_EV_KEYPAD_5 == KeypadIndex)
                                || (i - START_EV_KEYPAD_6 == KeypadIndex)
                                || (i - START_EV_KEYPAD_7 == KeypadIndex)
                                || (i - START_EV_KEYPAD_8 == KeypadIndex)
                                || (i - START_EV_KEYPAD_9 == KeypadIndex)) {
                            add = true;
                        }
                    }
                    break;
                // single badge reader: filter - 24576 is the reader index
                case 24576:
                case 24577:
                case 24578:
                case 24579:
                case 24580:
                case 24581:
                case 24582:
                case 24583:
                case 24584:
                case 24585:
                case 24586:
                case 24587:
                case 24588:
                case 24589:
                case 24590:
                case 24591:
                case 24592:
                case 24593:
                case 24594:
                case 24595:
                    // Filters 24576 to 24595 give a ReaderIndex of 0 to 19, one per slot of a
                    // 20-wide reader block; the test keeps the slot at that offset in each of the
                    // five reader blocks.
                    int ReaderIndex = filter - 24576;
                    if (i >= START_EV_LETTORE_VERDE && i < END_EV_LETTORE_GIALLO) {
                        if ((i - START_EV_LETTORE_VERDE == ReaderIndex)
                                || (i - START_EV_LETTORE_ROSSO == ReaderIndex)
                                || (i - START_EV_LETTORE_BIANCO == ReaderIndex)
                                || (i - START_EV_LETTORE_BLU == ReaderIndex)
                                || (i - START_EV_LETTORE_GIALLO == ReaderIndex)) {
                            add = true;
                        }
                    }
                    break;
                // single remote control: filter - 28672 is the remote index
                case 28672:
                case 28673:
                case 28674:
                case 28675:
                case 28676:
                case 28677:
                case 28678:
                case 28679:
                case 28680:
                case 28681:
                case 28682:
                case 28683:
                case 28684:
                case 28685:
                case 28686:
                case 28687:
                case 28688:
                case 28689:
                case 28690:
                case 28691:
                    // Filters 28672 to 28691 give a TlcIndex of 0 to 19. The test keeps that
                    // offset in each of the seven 20-wide remote blocks, so one remote yields
                    // seven events.
                    int TlcIndex = filter - 28672;
                    if (i >= START_EV_TLC_INS_TOT_CORTO && i < END_EV_TLC_INS_PARZ_LUNGO) {
                        if ((i - START_EV_TLC_INS_TOT_CORTO == TlcIndex)
                                || (i - START_EV_TLC_DIS_CORTO == TlcIndex)
                                || (i - START_EV_TLC_INS_PARZ_CORTO == TlcIndex)
                                || (i - START_EV_TLC_INFO_LUNGO == TlcIndex)
                                || (i - START_EV_TLC_INS_TOT_LUNGO == TlcIndex)
                                || (i - START_EV_TLC_DIS_LUNGO == TlcIndex)
                                || (i - START_EV_TLC_INS_PARZ_LUNGO == TlcIndex)) {
                            add = true;
                        }
                    }
                    break;
            }
            if (add) {
                // Reads the section linked by associateSectionsToEvent. An event with no linked
                // section (null) is kept, while one linked to a section whose isDefault() returns
                // true is left out.
                GeneralSection associated = (GeneralSection) (events.getSectionAtIndex(i).getProperty("AssociatedSection"));
                if (null == associated || !associated.isDefault()) {
                    // text must not be null; an empty string turns the name filter off.
                    if (text.isEmpty()) {
                        result.add(new InternalEventNode(events.getSectionAtIndex(i), localPanel));
                    } else {
                        // Both sides are upper-cased in the default locale, which makes this a
                        // case-insensitive substring test on the event section's name.
                        if (events.getSectionAtIndex(i).getSectionName().toUpperCase().contains(text.toUpperCase())) {
                            result.add(new InternalEventNode(events.getSectionAtIndex(i), localPanel));
                        }
                    }
                }
            }
        }
        // Passing a zero-length array lets toArray allocate one of the right size and element
        // type.
        return result.toArray(new InternalEventNode[0]);
    }

    // Links an event index to the section it concerns, by checking the index against a chain of range limits.
    @Override public void associateSectionsToEvent(int event_index, GeneralSection eve) {

    	// Uses the same offset halving as getFilteredSections: in a zone block that starts at 0,
    	// indices 6 and 7 both give (6-2N+2N)/2 = (7-2N+2N)/2 = 3, so the even and odd slots of
    	// that pair link to zone 3.
    	if (event_index<END_EV_ALLARME_ZONA) { // zone alarm events
    		eve.putProperty("AssociatedSection",localPanel.getZones().getSectionAtIndex((event_index-END_EV_ALLARME_ZONA+Lares.SEC_MAX_ZONES_LEN*2)/2));
    		return;
    	}
    	if (event_index<END_EV_MASK_ZONA) { // zone mask events
    		eve.putProperty("AssociatedSection",localPanel.getZones().getSectionAtIndex((event_index-END_EV_MASK_ZONA+Lares.SEC_MAX_ZONES_LEN*2)/2));
    		return;
    	}
    	if (event_index<END_EV_TAMPER_ZONA) { // zone tamper events
    		eve.putProperty("AssociatedSection",localPanel.getZones().getSectionAtIndex((event_index-END_EV_TAMPER_ZONA+Lares.SEC_MAX_ZONES_LEN*2)/2));
    		return;
    	}
    	if (event_index<END_EV_RT_ALL_ZONA) { // zone real-time alarm events
    		eve.putProperty("AssociatedSection",localPanel.getZones().getSectionAtIndex((event_index-END_EV_RT_ALL_ZONA+Lares.SEC_MAX_ZONES_LEN*2)/2));
    		return;
    	}
    	if (event_index<END_EV_ESCL_ZONA) { // zone excluded events
    		eve.putProperty("AssociatedSection",localPanel.getZones().getSectionAtIndex((event_index-END_EV_ESCL_ZONA+Lares.SEC_MAX_ZONES_LEN*2)/2));
    		return;
    	}
    	// Generic-timer and arming-change events get no section, so getFilteredSections always
    	// keeps them, whatever the default state of timers or partitions.
    	if (event_index<END_EV_TIMER_GENERICO) { // generic timer events
    		return;
    	}
    	if (event_index<END_EV_ARM_CHANGE) { // arming/disarming changed events
    		return;
    	}
    	if (event_index<END_EV_LOST_PERIF) { // peripheral lost events
    		// Offsets 0 to 291 halve to peripheral indices 0 to 145. Any exception from the lookup
    		// is swallowed, and the event is left without an AssociatedSection.
    		try { eve.putProperty("AssociatedSection",localPanel.getPeripheralMap().getSectionAtIndex((event_index-END_EV_LOST_PERIF+292)/2)); } catch (Exception e) {}
    		return;
    	}
    	if (event_index<END_EV_PANEL_TAMPER) { // panel tamper events
    		return;
    	}
    	if (event_index<END_EV_PERIF_TAMPER) { // peripheral tamper events
    		// Uses the same mapping and silent fallback as the peripheral-lost block, since both
    		// blocks are 292 wide.
    		try { eve.putProperty("AssociatedSection",localPanel.getPeripheralMap().getSectionAtIndex((event_index-END_EV_PERIF_TAMPER+292)/2)); } catch (Exception e) {}
    		return;
    	}
    	// The mains, battery, network and maintenance blocks return early without a section. Each
    	// test relies on all lower ranges having been handled already, so the tests must stay in
    	// layout order.
    	if (event_index<END_EV_NO_MAINS) { // no mains events
    		return;
    	}
    	if (event_index<END_EV_LOW_BATTERY) { // low battery events
    		return;
    	}
    	if (event_index<END_EV_NO_ETHERNET) { // no ethernet events
    		return;
    	}
    	if (event_index<END_EV_NO_PSTN) { // no pstn events
    		return;
    	}
    	if (event_index<END_EV_NO_GSM) { // no gsm events
    		return;
    	}
    	if (event_index<END_EV_MANUTENZIONE_SYS) { // system maintenance events
    		return;
    	}
    	if (event_index<END_EV_MANUTENZIONE_AREA) { // area maintenance events
    		return;
    	}
    	if (event_index<END_EV_TAMPER_USCITA_CONT) { // output tamper events
    		return;
    	}
    	if (event_index<END_EV_WARN_FUSE) { // fuse warning events
    		return;
    	}
    	// Any index from END_EV_WARN_FUSE up to here returns without a section. That includes the
    	// remote-assistance, supervision, wireless and radio blocks as well as the pre-alarm
    	// timers.
    	if (event_index<END_EV_TIMER_PREALLARME) { // pre-alarm timer events
    		return;
    	}
    	if (event_index<END_EV_TIMER_EXIT) { // exit timer events
    		return;
    	}
    	if (event_index<END_EV_TIMER_PREAVVISO) { // warning timer events
    		return;
    	}
    	if (event_index<END_EV_TIMER_CHIME) { // chime timer events
    		return;
    	}
    	if (event_index<END_EV_TIMER_PATROL) { // patrol timer events
    		return;
    	}
    	if (event_index<END_EV_START_COMM) { // start communication events
    		// Halving the offset gives the phonebook entry, two slots per entry. Unlike the
    		// peripheral branches, a failing lookup is not caught here.
    		eve.putProperty("AssociatedSection",localPanel.getPhonebook().getSectionAtIndex((event_index-END_EV_START_COMM+Lares.SEC_MAX_RUBRICA_LEN*2)/2));
    		return;
    	}
    	// Negligence-timer events and the partition alarm, tamper and mask events stay unlinked.
    	if (event_index<END_EV_TIMER_NEGLIGENZA) { // negligence timer events
    		return;
    	}
    	if (event_index<END_EV_ALLARME_PART) { // area alarm events
    		return;
    	}
    	if (event_index<END_EV_TAMPER_PART) { // area tamper events
    		return;
    	}
    	if (event_index<END_EV_MASK_PART) { // area mask events
    		return;
    	}
    	// keypad events: the last index of each keypad range has no peripheral section
    	if (event_index<END_EV_KEYPAD_0) { // keypad 0 events
    		if (event_index!=END_EV_KEYPAD_0-1)
    		{
    			// Reduces to offset + 3 - SEC_VIRTUAL_KEYPADS_LEN, where offset is event_index
    			// minus the block start and the block width is 20 + SEC_VIRTUAL_KEYPADS_LEN. Every
    			// keypad block uses this formula, so a given keypad offset maps to the same
    			// peripheral in all ten blocks.
    			int periIndex=event_index-END_EV_KEYPAD_0+20+2+1;
    			eve.putProperty("AssociatedSection",localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
    		}
    		return;
    	}
    	// Keypad blocks 1 to 9 repeat the keypad 0 branch with their own END value and the same
    	// last-slot exclusion.
    	if (event_index<END_EV_KEYPAD_1) { // keypad 1 events
    		if (event_index!=END_EV_KEYPAD_1-1)
    		{
    			int periIndex=event_index-END_EV_KEYPAD_1+20+2+1;
    			eve.putProperty("AssociatedSection",localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
    		}
    		return;
    	}
    	if (event_index<END_EV_KEYPAD_2) { // keypad 2 events
    		if (event_index!=END_EV_KEYPAD_2-1)
    		{
    			int periIndex=event_index-END_EV_KEYPAD_2+20+2+1;
    			eve.putProperty("AssociatedSection",localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
    		}
    		return;
    	}
    	if (event_index<END_EV_KEYPAD_3) { // keypad 3 events
    		if (event_index!=END_EV_KEYPAD_3-1)
    		{
    			int periIndex=event_index-END_EV_KEYPAD_3+20+2+1;
    			eve.putProperty("AssociatedSection",localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
    		}
    		return;
    	}
    	if (event_index<END_EV_KEYPAD_4) { // keypad 4 events
    		if (event_index!=END_EV_KEYPAD_4-1)
    		{
    			int periIndex=event_index-END_EV_KEYPAD_4+20+2+1;
    			eve.putProperty("AssociatedSection",localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
    		}
    		return;
    	}
    	if (event_index<END_EV_KEYPAD_5) { // keypad 5 events
    		if (event_index!=END_EV_KEYPAD_5-1)
    		{
    			int periIndex=event_index-END_EV_KEYPAD_5+20+2+1;
    			eve.putProperty("AssociatedSection",localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
    		}
    		return;
    	}
    	if (event_index<END_EV_KEYPAD_6) { // keypad 6 events
    		if (event_index!=END_EV_KEYPAD_6-1)
    		{
    			int periIndex=event_index-END_EV_KEYPAD_6+20+2+1;
    			eve.putProperty("AssociatedSection",localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
    		}
    		return;
    	}
    	if (event_index<END_EV_KEYPAD_7) { // keypad 7 events
    		if (event_index!=END_EV_KEYPAD_7-1)
    		{
    			int periIndex=event_index-END_EV_KEYPAD_7+20+2+1;
    			eve.putProperty("AssociatedSection",localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
    		}
    		return;
    	}
    	if (event_index<END_EV_KEYPAD_8) { // keypad 8 events
    		if (event_index!=END_EV_KEYPAD_8-1)
    		{
    			int periIndex=event_index-END_EV_KEYPAD_8+20+2+1;
    			eve.putProperty("AssociatedSection",localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
    		}
    		return;
    	}
    	if (event_index<END_EV_KEYPAD_9) { // keypad 9 events
    		if (event_index!=END_EV_KEYPAD_9-1)
    		{
    			int periIndex=event_index-END_EV_KEYPAD_9+20+2+1;
    			eve.putProperty("AssociatedSection",localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
    		}
    		return;
    	}
    	// Bad-battery and periodic-check events stay unlinked.
    	if (event_index<END_EV_BAD_BATTERY) { // bad battery events
    		return;
    	}
    	if (event_index<END_EV_PERIODIC_CHECK) { // periodic check events
    		return;
    	}
    	if (event_index<END_EV_BAD_COMM) { // bad communication events
    		// The index works out to the offset minus SEC_SIAIP_RECEIVERS_LEN, so only the last
    		// SEC_MAX_RUBRICA_LEN offsets map to phonebook entries, starting from entry 0; lookups
    		// that throw are ignored.
    		try { eve.putProperty("AssociatedSection",localPanel.getPhonebook().getSectionAtIndex(event_index-END_EV_BAD_COMM+Lares.SEC_MAX_RUBRICA_LEN)); } catch (Exception e) { }
    		return;
    	}
    	if (event_index<END_EV_SHUTDOWN) { // shutdown events
    		return;
    	}
    	if (event_index<END_EV_SYSTEM_RESET) { // system reset events
    		return;
    	}
    	if (event_index<END_EV_TIMER_PROG_ORARIO) { // scheduler timer events
    		// The offset itself is the scheduler-timer index, since the block is exactly
    		// SEC_SCHEDULER_TIMERS_LEN wide.
    		eve.putProperty("AssociatedSection",localPanel.getSchedulerTimers().getSectionAtIndex(event_index-END_EV_TIMER_PROG_ORARIO+localPanel.SEC_SCHEDULER_TIMERS_LEN));
    		return;
    	}
    	if (event_index<END_EV_RICONOSCIUTO_CODICE) { // recognized code or key events
    		// The offset again, this time across codes followed by keys. Offsets below
    		// Lares.SEC_MAX_CODES_LEN select codes; the rest select keys after that count is
    		// subtracted, so offset SEC_MAX_CODES_LEN selects key 0.
    		int codeKeyIndex=event_index-END_EV_RICONOSCIUTO_CODICE+Lares.SEC_MAX_CODES_LEN+localPanel.SEC_MAX_KEYS_LEN;
    		if (codeKeyIndex<Lares.SEC_MAX_CODES_LEN) {
    			eve.putProperty("AssociatedSection",localPanel.getCodes().getSectionAtIndex(codeKeyIndex));
    		}
    		else {
    			eve.putProperty("AssociatedSection",localPanel.getKeys().getSectionAtIndex(codeKeyIndex-Lares.SEC_MAX_CODES_LEN));
    		}
    		return;
    	}
    	if (event_index<END_EV_RICONOSCIUTO_CHIAMANTE) { // recognized caller events
    		// One slot per phonebook entry, with the offset used directly as the entry index.
    		eve.putProperty("AssociatedSection",localPanel.getPhonebook().getSectionAtIndex(event_index-END_EV_RICONOSCIUTO_CHIAMANTE+Lares.SEC_MAX_RUBRICA_LEN));
    		return;
    	}
    	if (event_index<END_EV_BAD_CODE) { // bad code events
    		return;
    	}
    	if (event_index<END_EV_PIN_VIOLATO) { // violated pin events
    		return;
    	}
    	if (event_index<END_EV_LETTORE_VERDE) { // green reader events
    		// The added constants sum to 144 and the block is 20 wide, so periIndex is the offset
    		// plus 124. Every reader block uses the same sum, which links one reader to the same
    		// peripheral in all five reader blocks.
    		int periIndex=event_index-END_EV_LETTORE_VERDE+20+2+40+2+20+20+10+10+20;
    		eve.putProperty("AssociatedSection",localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
    		return;
    	}
    	if (event_index<END_EV_LETTORE_ROSSO) { // red reader events
    		int periIndex=event_index-END_EV_LETTORE_ROSSO+20+2+40+2+20+20+10+10+20;
    		eve.putProperty("AssociatedSection",localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
    		return;
    	}
    	if (event_index<END_EV_LETTORE_BIANCO) { // white reader events
    		int periIndex=event_index-END_EV_LETTORE_BIANCO+20+2+40+2+20+20+10+10+20;
    		eve.putProperty("AssociatedSection",localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
    		return;
    	}
    	if (event_index<END_EV_LETTORE_BLU) { // blue reader events
    		int periIndex=event_index-END_EV_LETTORE_BLU+20+2+40+2+20+20+10+10+20;
    		eve.putProperty("AssociatedSection",localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
    		return;
    	}
    	if (event_index<END_EV_LETTORE_GIALLO) { // yellow reader events
    		int periIndex=event_index-END_EV_LETTORE_GIALLO+20+2+40+2+20+20+10+10+20;
    		eve.putProperty("AssociatedSection",localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
    		return;
    	}
    	if (event_index<END_EV_FREDDO_IMAGO) { // cold imago events
    		// These constants sum to 84, so periIndex is the offset plus 64, the same in all three
    		// IMAGO blocks.
    		int periIndex=event_index-END_EV_FREDDO_IMAGO+2+40+20+2+20;
    		eve.putProperty("AssociatedSection",localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
    		return;
    	}
    	if (event_index<END_EV_TEMP_OK_IMAGO) { // temp ok imago events
       		int periIndex=event_index-END_EV_TEMP_OK_IMAGO+2+40+20+2+20;
    		eve.putProperty("AssociatedSection",localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
    		return;
    	}
    	if (event_index<END_EV_CALDO_IMAGO) { // hot imago events
    		int periIndex=event_index-END_EV_CALDO_IMAGO+2+40+20+2+20;
    		eve.putProperty("AssociatedSection",localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
    		return;
    	}
    	if (event_index<END_EV_FREDDO_RADIUS) { // cold radius events
    		// One more 20 in the sum gives 104, so periIndex is the offset plus 84 in the three
    		// RADIUS blocks.
    		int periIndex=event_index-END_EV_FREDDO_RADIUS+2+40+20+2+20+20;
    		eve.putProperty("AssociatedSection",localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
    		return;
    	}
    	if (event_index<END_EV_TEMP_OK_RADIUS) { // temp ok radius events
    		int periIndex=event_index-END_EV_TEMP_OK_RADIUS+2+40+20+2+20+20;
    		eve.putProperty("AssociatedSection",localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
    		return;
    	}
    	// This is the last linked block. Indices from END_EV_CALDO_RADIUS on, the remote blocks
    	// included, reach the end of the method with nothing stored.
    	if (event_index<END_EV_CALDO_RADIUS) { // hot radius events
    		int periIndex=event_index-END_EV_CALDO_RADIUS+2+40+20+2+20+20;
    		eve.putProperty("AssociatedSection",localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
    		return;
    	}
    }

    /**
     * Builds an HTML fragment of the form <b>description</b> <i>[section name]</i> - index. The
     * description comes from getEventDescription and the bracketed name from the section the index
     * concerns; blocks with no related section give the bold description alone. An exception that
     * escapes the inner handlers yields ??? and the index.
     */
    @Override
    public String getAdvancedDescription(int event_index) {
        // The outer try turns a failed zone, timer, partition, peripheral or phonebook lookup into
        // the ??? form instead of propagating it.
        try {

            // In the zone blocks, the halved offset selects the zone and its SUB_ZONES_DESCRIZIONE
            // subsection supplies the name; event_index 9 in the first zone block names zone 4.
            if (event_index < END_EV_ALLARME_ZONA) {//allarme zona
                return "<b>" + getEventDescription(event_index) + "</b>"
                        + " <i>[" + localPanel.getZones().getSectionAtIndex((event_index - END_EV_ALLARME_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2)) / 2).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString() + "]</i>"
                        + " - " + String.valueOf(event_index);

            } else if (event_index < END_EV_MASK_ZONA) {//mask zona
                return "<b>" + getEventDescription(event_index) + "</b>"
                        + " <i>[" + localPanel.getZones().getSectionAtIndex((event_index - END_EV_MASK_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2)) / 2).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString() + "]</i>"
                        + " - " + String.valueOf(event_index);

            } else if (event_index < END_EV_TAMPER_ZONA) {//TAMPER_ZONA
                return "<b>" + getEventDescription(event_index) + "</b>"
                        + " <i>[" + localPanel.getZones().getSectionAtIndex((event_index - END_EV_TAMPER_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2)) / 2).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString() + "]</i>"
                        + " - " + String.valueOf(event_index);

            } else if (event_index < END_EV_RT_ALL_ZONA) {//rt allarme zona
                return "<b>" + getEventDescription(event_index) + "</b>"
                        + " <i>[" + localPanel.getZones().getSectionAtIndex((event_index - END_EV_RT_ALL_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2)) / 2).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString() + "]</i>"
                        + " - " + String.valueOf(event_index);

            } else if (event_index < END_EV_ESCL_ZONA) {//escl allarme zona
                return "<b>" + getEventDescription(event_index) + "</b>"
                        + " <i>[" + localPanel.getZones().getSectionAtIndex((event_index - END_EV_ESCL_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2)) / 2).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString() + "]</i>"
                        + " - " + String.valueOf(event_index);

            } else if (event_index < END_EV_TIMER_GENERICO) {//timer generico
                // Generic timers take their name from subsection 0 of the timer-name section, with
                // the halved offset picking the timer.
                return "<b>" + getEventDescription(event_index) + "</b>"
                        + " <i>[" + localPanel.getTimersNames().getSectionAtIndex((event_index - END_EV_TIMER_GENERICO + (Lares.SEC_MAX_TIMERS_LEN * 2)) / 2).getSubSection(0).toString() + "]</i>"
                        + " - " + String.valueOf(event_index);

            } else if (event_index < END_EV_ARM_CHANGE) {//area/arm
                // Arming changes name the partition at the halved offset using its
                // SUB_PARTITIONS_DESCRIPTION subsection.
                return "<b>" + getEventDescription(event_index) + "</b>"
                        + " <i>[" + localPanel.getPartitions().getSectionAtIndex((event_index - END_EV_ARM_CHANGE + (Lares.SEC_MAX_PARTITIONS_LEN * 2)) / 2).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString() + "]</i>"
                        + " - " + String.valueOf(event_index);

            } else if (event_index < END_EV_LOST_PERIF) {//perif lost
                // Peripheral names come from the peripheral map: offsets 0 to 291 halve to indices
                // 0 to 145, the same mapping associateSectionsToEvent stores.
                return "<b>" + getEventDescription(event_index) + "</b>"
                        + " <i>[" + localPanel.getPeripheralMap().getSectionAtIndex((event_index - END_EV_LOST_PERIF + 292) / 2).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]</i>"
                        + " - " + String.valueOf(event_index);

            } else if (event_index < END_EV_PANEL_TAMPER) {//panel tamper
                // Panel tamper, and the mains through supervision blocks below, show only the bold
                // description, with no name and no index suffix.
                return "<b>" + getEventDescription(event_index) + "</b>";

            } else if (event_index < END_EV_PERIF_TAMPER) {//tamper perif
                return "<b>" + getEventDescription(event_index) + "</b>"
                        + " <i>[" + localPanel.getPeripheralMap().getSectionAtIndex((event_index - END_EV_PERIF_TAMPER + 292) / 2).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]</i>"
                        + " - " + String.valueOf(event_index);

            } else if (event_index < END_EV_NO_MAINS) {//no mains
                return "<b>" + getEventDescription(event_index) + "</b>";

            } else if (event_index < END_EV_LOW_BATTERY) {//low battery
                return "<b>" + getEventDescription(event_index) + "</b>";

            } else if (event_index < END_EV_NO_ETHERNET) {//no eth
                return "<b>" + getEventDescription(event_index) + "</b>";

            } else if (event_index < END_EV_NO_PSTN) {//no pstn
                return "<b>" + getEventDescription(event_index) + "</b>";

            } else if (event_index < END_EV_NO_GSM) {//no gsm
                return "<b>" + getEventDescription(event_index) + "</b>";

            } else if (event_index < END_EV_MANUTENZIONE_SYS) {//man sys
                return "<b>" + getEventDescription(event_index) + "</b>";

            } else if (event_index < END_EV_MANUTENZIONE_AREA) {//man area
                // Area maintenance names the partition at the halved offset, like the
                // arming-change block.
                return "<b>" + getEventDescription(event_index) + "</b>"
                        + " <i>[" + localPanel.getPartitions().getSectionAtIndex((event_index - END_EV_MANUTENZIONE_AREA + (Lares.SEC_MAX_PARTITIONS_LEN * 2)) / 2).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString() + "]</i>"
                        + " - " + String.valueOf(event_index);

            } else if (event_index < END_EV_TAMPER_USCITA_CONT) {//tamper uscita cont
                return "<b>" + getEventDescription(event_index) + "</b>";

            } else if (event_index < END_EV_WARN_FUSE) {
                return "<b>" + getEventDescription(event_index) + "</b>";

            } else if (event_index < END_EV_REMOTE_ASSISTANCE_GPRS_USER) {
                return "<b>" + getEventDescription(event_index) + "</b>";

            } else if (event_index < END_EV_REMOTE_ASSISTANCE_PSTN_USER) {
                return "<b>" + getEventDescription(event_index) + "</b>";

            } else if (event_index < END_EV_SIAIP_CSR_SUPERVISION_FAIL) {
                return "<b>" + getEventDescription(event_index) + "</b>";

            } else if (event_index < END_EV_LOST_PERIF_WLS) {
                // Wireless-lost offsets 0 to 131 halve to wireless-table indices 0 to 65.
                return "<b>" + getEventDescription(event_index) + "</b>"
                        + " <i>[" + localPanel.getWlsTable().getSectionAtIndex((event_index - END_EV_LOST_PERIF_WLS + 132) / 2).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]</i>"
                        + " - " + String.valueOf(event_index);

            } else if (event_index < END_EV_PERIF_WLS_TAMPER) {
                // This block is 4 wide, so offsets 0 to 3 name wireless-table entries 0 and 1.
                return "<b>" + getEventDescription(event_index) + "</b>"
                        + " <i>[" + localPanel.getWlsTable().getSectionAtIndex((event_index - END_EV_PERIF_WLS_TAMPER + 4) / 2).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]</i>"
                        + " - " + String.valueOf(event_index);

            } else if (event_index < END_EV_DISTURBO_RADIO_868) {
                return "<b>" + getEventDescription(event_index) + "</b>";

            } else if (event_index < END_EV_TIMER_PREALLARME) {//prealarme
                return "<b>" + getEventDescription(event_index) + "</b>"
                        + " <i>[" + localPanel.getPartitions().getSectionAtIndex((event_index - END_EV_TIMER_PREALLARME + (Lares.SEC_MAX_PARTITIONS_LEN * 2)) / 2).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString() + "]</i>"
                        + " - " + String.valueOf(event_index);

            } else if (event_index < END_EV_TIMER_EXIT) {
                return "<b>" + getEventDescription(event_index) + "</b>"
                        + " <i>[" + localPanel.getPartitions().getSectionAtIndex((event_index - END_EV_TIMER_EXIT + (Lares.SEC_MAX_PARTITIONS_LEN * 2)) / 2).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString() + "]</i>"
                        + " - " + String.valueOf(event_index);

            } else if (event_index < END_EV_TIMER_PREAVVISO) {
                return "<b>" + getEventDescription(event_index) + "</b>"
                        + " <i>[" + localPanel.getPartitions().getSectionAtIndex((event_index - END_EV_TIMER_PREAVVISO + (Lares.SEC_MAX_PARTITIONS_LEN * 2)) / 2).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString() + "]</i>"
                        + " - " + String.valueOf(event_index);

            } else if (event_index < END_EV_TIMER_CHIME) {
                return "<b>" + getEventDescription(event_index) + "</b>"
                        + " <i>[" + localPanel.getPartitions().getSectionAtIndex((event_index - END_EV_TIMER_CHIME + (Lares.SEC_MAX_PARTITIONS_LEN * 2)) / 2).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString() + "]</i>"
                        + " - " + String.valueOf(event_index);

            } else if (event_index < END_EV_TIMER_PATROL) {
                return "<b>" + getEventDescription(event_index) + "</b>"
                        + " <i>[" + localPanel.getPartitions().getSectionAtIndex((event_index - END_EV_TIMER_PATROL + (Lares.SEC_MAX_PARTITIONS_LEN * 2)) / 2).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString() + "]</i>"
                        + " - " + String.valueOf(event_index);

            } else if (event_index < END_EV_START_COMM) {
                // Communication starts name the phonebook entry at the halved offset through its
                // SUB_RUBRICA_NOME subsection.
                return "<b>" + getEventDescription(event_index) + "</b>"
                        + " <i>[" + localPanel.getPhonebook().getSectionAtIndex((event_index - END_EV_START_COMM + (Lares.SEC_MAX_RUBRICA_LEN * 2)) / 2).getSubSection(Lares.SUB_RUBRICA_NOME).toString() + "]</i>"
                        + " - " + String.valueOf(event_index);

            } else if (event_index < END_EV_TIMER_NEGLIGENZA) {
                // The single-slot partition blocks divide by 1, so the offset itself is the
                // partition index.
                return "<b>" + getEventDescription(event_index) + "</b>"
                        + " <i>[" + localPanel.getPartitions().getSectionAtIndex((event_index - END_EV_TIMER_NEGLIGENZA + (Lares.SEC_MAX_PARTITIONS_LEN)) / 1).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString() + "]</i>"
                        + " - " + String.valueOf(event_index);

            } else if (event_index < END_EV_ALLARME_PART) {
                return "<b>" + getEventDescription(event_index) + "</b>"
                        + " <i>[" + localPanel.getPartitions().getSectionAtIndex((event_index - END_EV_ALLARME_PART + (Lares.SEC_MAX_PARTITIONS_LEN)) / 1).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString() + "]</i>"
                        + " - " + String.valueOf(event_index);

            } else if (event_index < END_EV_TAMPER_PART) {
                return "<b>" + getEventDescription(event_index) + "</b>"
                        + " <i>[" + localPanel.getPartitions().getSectionAtIndex((event_index - END_EV_TAMPER_PART + (Lares.SEC_MAX_PARTITIONS_LEN)) / 1).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString() + "]</i>"
                        + " - " + String.valueOf(event_index);

            } else if (event_index < END_EV_MASK_PART) {
                return "<b>" + getEventDescription(event_index) + "</b>"
                        + " <i>[" + localPanel.getPartitions().getSectionAtIndex((event_index - END_EV_MASK_PART + (Lares.SEC_MAX_PARTITIONS_LEN)) / 1).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString() + "]</i>"
                        + " - " + String.valueOf(event_index);

            } else {

                try {//keypad events; without an associated section the virtual keypad is shown

                    // Unlike the branches above, keypad names come from the AssociatedSection
                    // property stored by associateSectionsToEvent, read back through the panel's
                    // own event list.
                    GeneralSection s = (GeneralSection) localPanel.getEvents().getSectionAtIndex(event_index).getProperty("AssociatedSection");


                    // When no section was stored, as for the last slot of each keypad block in
                    // associateSectionsToEvent, s is null, and dereferencing it sends control to
                    // the catch below.
                    if (event_index < END_EV_KEYPAD_0) {
                        return "<b>" + getEventDescription(event_index) + "</b>"
                                + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]</i>"
                                + " - " + String.valueOf(event_index);

                    } else if (event_index < END_EV_KEYPAD_1) {
                        return "<b>" + getEventDescription(event_index) + "</b>"
                                + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]</i>"
                                + " - " + String.valueOf(event_index);

                    } else if (event_index < END_EV_KEYPAD_2) {
                        return "<b>" + getEventDescription(event_index) + "</b>"
                                + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]</i>"
                                + " - " + String.valueOf(event_index);

                    } else if (event_index < END_EV_KEYPAD_3) {
                        return "<b>" + getEventDescription(event_index) + "</b>"
                                + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]</i>"
                                + " - " + String.valueOf(event_index);

                    } else if (event_index < END_EV_KEYPAD_4) {
                        return "<b>" + getEventDescription(event_index) + "</b>"
                                + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]</i>"
                                + " - " + String.valueOf(event_index);

                    } else if (event_index < END_EV_KEYPAD_5) {
                        return "<b>" + getEventDescription(event_index) + "</b>"
                                + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]</i>"
                                + " - " + String.valueOf(event_index);

                    } else if (event_index < END_EV_KEYPAD_6) {
                        return "<b>" + getEventDescription(event_index) + "</b>"
                                + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]</i>"
                                + " - " + String.valueOf(event_index);

                    } else if (event_index < END_EV_KEYPAD_7) {
                        return "<b>" + getEventDescription(event_index) + "</b>"
                                + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]</i>"
                                + " - " + String.valueOf(event_index);

                    } else if (event_index < END_EV_KEYPAD_8) {
                        return "<b>" + getEventDescription(event_index) + "</b>"
                                + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]</i>"
                                + " - " + String.valueOf(event_index);

                    } else if (event_index < END_EV_KEYPAD_9) {
                        return "<b>" + getEventDescription(event_index) + "</b>"
                                + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]</i>"
                                + " - " + String.valueOf(event_index);

                    }

                } catch (Exception ex) {
                    // Supplies the TASTIERAVIRTUALE label. This catch also handles a failing
                    // event-list lookup for any index at or past the keypad blocks, since that
                    // lookup runs before the range tests.
                    return "<b>" + getEventDescription(event_index) + "</b>"
                            + " <i>[" + NbBundle.getMessage(Events.class, "TASTIERAVIRTUALE") + "]</i>"
                            + " - " + String.valueOf(event_index);
                }

                // Indices at or past END_EV_KEYPAD_9 leave the try above without returning and
                // continue here.
                if (event_index < END_EV_BAD_BATTERY) {
                    return "<b>" + getEventDescription(event_index) + "</b>";

                } else if (event_index < END_EV_PERIODIC_CHECK) {
                    return "<b>" + getEventDescription(event_index) + "</b>";

                } else if (event_index < END_EV_BAD_COMM) {

                    // A failing phonebook lookup falls back to the bold description alone instead
                    // of reaching the outer ??? handler.
                    try {
                        // The index is the offset minus SEC_SIAIP_RECEIVERS_LEN, as in
                        // associateSectionsToEvent, so only the last SEC_MAX_RUBRICA_LEN offsets
                        // name a phonebook entry.
                        return "<b>" + getEventDescription(event_index) + "</b>"
                                + " <i>[" + localPanel.getPhonebook().getSectionAtIndex((event_index - END_EV_BAD_COMM + (Lares.SEC_MAX_RUBRICA_LEN)) / 1).getSubSection(Lares.SUB_RUBRICA_NOME).toString() + "]</i>"
                                + " - " + String.valueOf(event_index);
                    } catch (Exception ex) {
                        return "<b>" + getEventDescription(event_index) + "</b>";
                    }

                } else if (event_index < END_EV_SHUTDOWN) {
                    return "<b>" + getEventDescription(event_index) + "</b>";

                } else if (event_index < END_EV_SYSTEM_RESET) {
                    return "<b>" + getEventDescription(event_index) + "</b>";

                } else if (event_index < END_EV_TIMER_PROG_ORARIO) {
                    // Scheduler-timer events are shown as the bold description alone.
                    return "<b>" + getEventDescription(event_index) + "</b>";

                } else if (event_index < END_EV_RICONOSCIUTO_CODICE) {

                    // codes come first, keys follow them
                    int codeKeyIndex = (event_index - END_EV_RICONOSCIUTO_CODICE + (Lares.SEC_MAX_CODES_LEN) + localPanel.SEC_MAX_KEYS_LEN);

                    // Offset 3 names code 3 and offset SEC_MAX_CODES_LEN+1 names key 1; both read
                    // SUB_CODES_DESCRIPTION.
                    if (codeKeyIndex < Lares.SEC_MAX_CODES_LEN) {
                        return "<b>" + getEventDescription(event_index) + "</b>"
                                + " <i>[" + localPanel.getCodes().getSectionAtIndex(codeKeyIndex).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString() + "]</i>"
                                + " - " + String.valueOf(event_index);
                    } else {
                        return "<b>" + getEventDescription(event_index) + "</b>"
                                + " <i>[" + localPanel.getKeys().getSectionAtIndex(codeKeyIndex - Lares.SEC_MAX_CODES_LEN).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString() + "]</i>"
                                + " - " + String.valueOf(event_index);
                    }

                } else if (event_index < END_EV_RICONOSCIUTO_CHIAMANTE) {
                    // The recognized-caller name is the phonebook section's own toString rather
                    // than its SUB_RUBRICA_NOME subsection.
                    return "<b>" + getEventDescription(event_index) + "</b>"
                            + " <i>[" + localPanel.getPhonebook().getSectionAtIndex((event_index - END_EV_RICONOSCIUTO_CHIAMANTE + (Lares.SEC_MAX_RUBRICA_LEN)) / 1).toString() + "]</i>"
                            + " - " + String.valueOf(event_index);

                } else if (event_index < END_EV_BAD_CODE) {
                    return "<b>" + getEventDescription(event_index) + "</b>";

                } else if (event_index < END_EV_PIN_VIOLATO) {
                    return "<b>" + getEventDescription(event_index) + "</b>";

                } else {

                    try {

                        // Reader and IMAGO or RADIUS names again come from the stored
                        // AssociatedSection. A null s throws into the empty catch, and the method
                        // carries on with the checks below it.
                        GeneralSection s = (GeneralSection) localPanel.getEvents().getSectionAtIndex(event_index).getProperty("AssociatedSection");

                        // The five reader blocks and the six blocks after them all format the
                        // linked section's SUB_PERIPHERAL_DESCRIPTION the same way.
                        if (event_index < END_EV_LETTORE_VERDE) {
                            return "<b>" + getEventDescription(event_index) + "</b>"
                                    + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]</i>"
                                    + " - " + String.valueOf(event_index);

                        } else if (event_index < END_EV_LETTORE_ROSSO) {
                            return "<b>" + getEventDescription(event_index) + "</b>"
                                    + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]</i>"
                                    + " - " + String.valueOf(event_index);

                        } else if (event_index < END_EV_LETTORE_BIANCO) {
                            return "<b>" + getEventDescription(event_index) + "</b>"
                                    + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]</i>"
                                    + " - " + String.valueOf(event_index);

                        } else if (event_index < END_EV_LETTORE_BLU) {
                            return "<b>" + getEventDescription(event_index) + "</b>"
                                    + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]</i>"
                                    + " - " + String.valueOf(event_index);

                        } else if (event_index < END_EV_LETTORE_GIALLO) {
                            return "<b>" + getEventDescription(event_index) + "</b>"
                                    + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]</i>"
                                    + " - " + String.valueOf(event_index);

                        } else if (event_index < END_EV_FREDDO_IMAGO) {
                            return "<b>" + getEventDescription(event_index) + "</b>"
                                    + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]</i>"
                                    + " - " + String.valueOf(event_index);

                        } else if (event_index < END_EV_TEMP_OK_IMAGO) {
                            return "<b>" + getEventDescription(event_index) + "</b>"
                                    + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]</i>"
                                    + " - " + String.valueOf(event_index);

                        } else if (event_index < END_EV_CALDO_IMAGO) {
                            return "<b>" + getEventDescription(event_index) + "</b>"
                                    + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]</i>"
                                    + " - " + String.valueOf(event_index);

                        } else if (event_index < END_EV_FREDDO_RADIUS) {
                            return "<b>" + getEventDescription(event_index) + "</b>"
                                    + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]</i>"
                                    + " - " + String.valueOf(event_index);

                        } else if (event_index < END_EV_TEMP_OK_RADIUS) {
                            return "<b>" + getEventDescription(event_index) + "</b>"
                                    + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]</i>"
                                    + " - " + String.valueOf(event_index);

                        } else if (event_index < END_EV_CALDO_RADIUS) {
                            return "<b>" + getEventDescription(event_index) + "</b>"
                                    + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]</i>"
                                    + " - " + String.valueOf(event_index);

                        }

                    } catch (Exception ex) {//ignored, falls through to the checks below
                    }


                    if (event_index < END_EV_BAD_BATTERY_SIRENA) {
                        return "<b>" + getEventDescription(event_index) + "</b>";

                    } else if (event_index < END_EV_BAD_BATTERY_SIRENA) {
                        return "<b>" + getEventDescription(event_index) + "</b>";

                    } else if (event_index < END_EV_TLC_INS_TOT_CORTO) {//ev_tlc_ins_tot_corto
                        // The wireless-table index is the offset plus 66 in each of the seven
                        // remote blocks, so one remote maps to the same entry in all of them; the
                        // entry's toString supplies the name.
                        return "<b>" + getEventDescription(event_index) + "</b>"
                                + " <i>[" + localPanel.getWlsTable().getSectionAtIndex(66 + event_index - END_EV_TLC_INS_TOT_CORTO + 20).toString() + "]</i>"
                                + " - " + String.valueOf(event_index);

                    } else if (event_index < END_EV_TLC_DIS_CORTO) {
                        return "<b>" + getEventDescription(event_index) + "</b>"
                                + " <i>[" + localPanel.getWlsTable().getSectionAtIndex(66 + event_index - END_EV_TLC_DIS_CORTO + 20).toString() + "]</i>"
                                + " - " + String.valueOf(event_index);

                    } else if (event_index < END_EV_TLC_INS_PARZ_CORTO) {
                        return "<b>" + getEventDescription(event_index) + "</b>"
                                + " <i>[" + localPanel.getWlsTable().getSectionAtIndex(66 + event_index - END_EV_TLC_INS_PARZ_CORTO + 20).toString() + "]</i>"
                                + " - " + String.valueOf(event_index);

                    } else if (event_index < END_EV_TLC_INFO_LUNGO) {
                        return "<b>" + getEventDescription(event_index) + "</b>"
                                + " <i>[" + localPanel.getWlsTable().getSectionAtIndex(66 + event_index - END_EV_TLC_INFO_LUNGO + 20).toString() + "]</i>"
                                + " - " + String.valueOf(event_index);

                    } else if (event_index < END_EV_TLC_INS_TOT_LUNGO) {
                        return "<b>" + getEventDescription(event_index) + "</b>"
                                + " <i>[" + localPanel.getWlsTable().getSectionAtIndex(66 + event_index - END_EV_TLC_INS_TOT_LUNGO + 20).toString() + "]</i>"
                                + " - " + String.valueOf(event_index);

                    } else if (event_index < END_EV_TLC_DIS_LUNGO) {
                        return "<b>" + getEventDescription(event_index) + "</b>"
                                + " <i>[" + localPanel.getWlsTable().getSectionAtIndex(66 + event_index - END_EV_TLC_DIS_LUNGO + 20).toString() + "]</i>"
                                + " - " + String.valueOf(event_index);

                    } else if (event_index < END_EV_TLC_INS_PARZ_LUNGO) {
                        return "<b>" + getEventDescription(event_index) + "</b>"
                                + " <i>[" + localPanel.getWlsTable().getSectionAtIndex(66 + event_index - END_EV_TLC_INS_PARZ_LUNGO + 20).toString() + "]</i>"
                                + " - " + String.valueOf(event_index);

                    }

                }
            }

            // An index that no branch claims, such as one past the last remote block, comes back
            // as its bare number.
            return String.valueOf(event_index);

        } catch (Exception ex) {
            // Any exception not handled by an inner catch, such as a missing zone or partition
            // section, produces ??? followed by the index.
            return "??? - " + String.valueOf(event_index);
        }
    }
    
    /**
     * Turns an event index into a localized label from the Events message bundle, finding the
     * block with the same ordered END tests. In paired blocks the even slot takes the base key and
     * the odd slot the key with _R appended. The message argument is usually the 1-based slot
     * number derived from the offset. Zone blocks switch to the ZONA_ANALOGICA keys for analog
     * zones, a few blocks append a hard-coded suffix, and nothing here catches exceptions from the
     * section lookups.
     */
    @Override
    public String getEventDescription(int event_index) {
        String debug="";
        if(event_index < END_EV_ALLARME_ZONA) {
            
            // Halving the offset gives the zone, which is looked up on every call to choose
            // between the analog and the standard message keys.
            int zone_index = (event_index - END_EV_ALLARME_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2))/2;
            // zone mode 0x21 is an analog zone
            if(localPanel.getZones().getSectionAtIndex(zone_index).getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(Lares.MOD_FUNZ_STANDARD_0_10)){
                // END minus START is even, so the parity of event_index-END equals the parity of
                // the offset. Java's % keeps the sign: in a block of 8, offset 7 gives -1 and the
                // _R key, while offset 4 gives -4 % 2 = 0 and the base key.
                if((event_index-END_EV_ALLARME_ZONA) % 2 == 0)
                    return debug+NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_F1",String.valueOf(((event_index - END_EV_ALLARME_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2))/2)+1));
                else
                    return debug+NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_F2",String.valueOf(((event_index - END_EV_ALLARME_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2))/2)+1));
            }else{
                // The message argument is the 1-based zone number, so event_index 6 in the first
                // zone block reads as zone 4 with the base key.
                if((event_index-END_EV_ALLARME_ZONA) % 2 == 0)
                    return debug+NbBundle.getMessage(Events.class, "END_EV_ALLARME_ZONA",String.valueOf(((event_index - END_EV_ALLARME_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2))/2)+1));
                else
                    return debug+NbBundle.getMessage(Events.class, "END_EV_ALLARME_ZONA_R",String.valueOf(((event_index - END_EV_ALLARME_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2))/2)+1));
            }
        }
        if(event_index < END_EV_MASK_ZONA) {
            int zone_index = (event_index - END_EV_MASK_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2))/2;
            if(localPanel.getZones().getSectionAtIndex(zone_index).getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(Lares.MOD_FUNZ_STANDARD_0_10)){
                // With two arguments, NbBundle.getMessage fills {0} with the zone number and {1}
                // with 10, so these keys can show that constant beside the zone.
                if((event_index-END_EV_MASK_ZONA) % 2 == 0)
                    return debug+NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_F3",Integer.toString(((event_index - END_EV_MASK_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2))/2)+1),10);
                else
                    return debug+NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_F4",String.valueOf(((event_index - END_EV_MASK_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2))/2)+1));
            }else{
                if((event_index-END_EV_MASK_ZONA) % 2 == 0)
                    return debug+NbBundle.getMessage(Events.class, "END_EV_MASK_ZONA",Integer.toString(((event_index - END_EV_MASK_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2))/2)+1),10);
                else
                    return debug+NbBundle.getMessage(Events.class, "END_EV_MASK_ZONA_R",String.valueOf(((event_index - END_EV_MASK_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2))/2)+1));
            }
        }		
        if(event_index < END_EV_TAMPER_ZONA) {
            int zone_index = (event_index - END_EV_TAMPER_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2))/2;
            if(localPanel.getZones().getSectionAtIndex(zone_index).getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(Lares.MOD_FUNZ_STANDARD_0_10)){
                if((event_index-END_EV_TAMPER_ZONA) % 2 == 0)
                    return debug+NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_F5",Integer.toString(((event_index - END_EV_TAMPER_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2))/2)+1),10);
                else
                    return debug+NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_UNUSED",String.valueOf(((event_index - END_EV_TAMPER_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2))/2)+1));
            }else{
                if((event_index-END_EV_TAMPER_ZONA) % 2 == 0)
                    return debug+NbBundle.getMessage(Events.class, "END_EV_TAMPER_ZONA",Integer.toString(((event_index - END_EV_TAMPER_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2))/2)+1),10);
                else
                    return debug+NbBundle.getMessage(Events.class, "END_EV_TAMPER_ZONA_R",String.valueOf(((event_index - END_EV_TAMPER_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2))/2)+1));
            }
        }
        if(event_index < END_EV_RT_ALL_ZONA) {
            int zone_index = (event_index - END_EV_RT_ALL_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2))/2;
            if(localPanel.getZones().getSectionAtIndex(zone_index).getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(Lares.MOD_FUNZ_STANDARD_0_10)){
                // For analog zones, both slots of a real-time alarm pair share the
                // ZONA_ANALOGICA_UNUSED key with no _R variant; the exclusion pair below does the
                // same.
                return debug+NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_UNUSED",Integer.toString(((event_index - END_EV_RT_ALL_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2))/2)+1),10);
            }else{
                if((event_index-END_EV_RT_ALL_ZONA) % 2 == 0)
                    return debug+NbBundle.getMessage(Events.class, "END_EV_RT_ALL_ZONA",Integer.toString(((event_index - END_EV_RT_ALL_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2))/2)+1),10);
                else
                    return debug+NbBundle.getMessage(Events.class, "END_EV_RT_ALL_ZONA_R",String.valueOf(((event_index - END_EV_RT_ALL_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2))/2)+1));
            }
        }
        if(event_index < END_EV_ESCL_ZONA) {
            int zone_index = (event_index - END_EV_ESCL_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2))/2;
            if(localPanel.getZones().getSectionAtIndex(zone_index).getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(Lares.MOD_FUNZ_STANDARD_0_10)){
                return debug+NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_UNUSED",Integer.toString(((event_index - END_EV_ESCL_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2))/2)+1),10);
            }else{
                if((event_index-END_EV_ESCL_ZONA) % 2 == 0)
                    return debug+NbBundle.getMessage(Events.class, "END_EV_ESCL_ZONA",Integer.toString(((event_index - END_EV_ESCL_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2))/2)+1),10);
                else
                    return debug+NbBundle.getMessage(Events.class, "END_EV_ESCL_ZONA_R",String.valueOf(((event_index - END_EV_ESCL_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2))/2)+1));
            }
        }
        // Generic timers and arming changes use the same pair layout, with the 1-based timer or
        // partition as the message number.
        if(event_index < END_EV_TIMER_GENERICO) {
            if((event_index-END_EV_TIMER_GENERICO) % 2 == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_GENERICO",String.valueOf(((event_index - END_EV_TIMER_GENERICO + (Lares.SEC_MAX_TIMERS_LEN* 2))/2)+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_GENERICO_R",String.valueOf(((event_index - END_EV_TIMER_GENERICO + (Lares.SEC_MAX_TIMERS_LEN* 2))/2)+1));
        }
        if(event_index < END_EV_ARM_CHANGE) {
            if((event_index-END_EV_ARM_CHANGE) % 2 == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_ARM_CHANGE",String.valueOf(((event_index - END_EV_ARM_CHANGE + (Lares.SEC_MAX_PARTITIONS_LEN * 2))/2)+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_ARM_CHANGE_R",String.valueOf(((event_index - END_EV_ARM_CHANGE + (Lares.SEC_MAX_PARTITIONS_LEN * 2))/2)+1));
        }
        // The halved offset, 0 to 145, picks the peripheral. getPeripheralNameByIndex supplies its
        // name and getPeripheralLocalIndex the number appended after a space, and together they
        // form the single message argument.
        if(event_index < END_EV_LOST_PERIF) {
            int periferica_index = ((event_index - END_EV_LOST_PERIF + 292)/2) ;
            
            String periferica_name = getPeripheralNameByIndex(periferica_index);
            
            // The even slot of a peripheral pair takes the base key and the odd slot the _R key;
            // the peripheral-tamper block below follows the same rule.
            if((event_index-END_EV_LOST_PERIF) % 2 == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_LOST_PERIF",periferica_name+" "+String.valueOf(getPeripheralLocalIndex(periferica_index)));
            else			
                return debug+NbBundle.getMessage(Events.class, "END_EV_LOST_PERIF_R",periferica_name+" "+String.valueOf(getPeripheralLocalIndex(periferica_index)));
        }
        if(event_index < END_EV_PANEL_TAMPER) {
            if((event_index-END_EV_PANEL_TAMPER) % 2 == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_PANEL_TAMPER",String.valueOf(((event_index - END_EV_PANEL_TAMPER)/2)+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_PANEL_TAMPER_R",String.valueOf(((event_index - END_EV_PANEL_TAMPER)/2)+1));
        }
        if(event_index < END_EV_PERIF_TAMPER) {
            int periferica_index = ((event_index - END_EV_PERIF_TAMPER + 292)/2) ;
            
            String periferica_name = getPeripheralNameByIndex(periferica_index);

            if((event_index-END_EV_PERIF_TAMPER) % 2 == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_PERIF_TAMPER",periferica_name+" "+String.valueOf(getPeripheralLocalIndex(periferica_index)));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_PERIF_TAMPER_R",  periferica_name+" "+String.valueOf(getPeripheralLocalIndex(periferica_index)));
        }
        // A pair's number is its offset halved plus one, measured here from START rather than END,
        // so offset 3 gives number 2 with the _R key.
        if(event_index < END_EV_NO_MAINS) {
            String testo;
            if((event_index-END_EV_NO_MAINS) % 2 == 0)
                testo=(debug+NbBundle.getMessage(Events.class, "END_EV_NO_MAINS",String.valueOf(((event_index - START_EV_NO_MAINS)/2)+1)));
            else
                testo=(debug+NbBundle.getMessage(Events.class, "END_EV_NO_MAINS_R",String.valueOf(((event_index - START_EV_NO_MAINS)/2)+1)));
            // The suffix depends only on the offset: 0-1 for the panel, 2-3 for the first
            // repeater, 4-5 for the second. The suffixes are hard-coded rather than taken from the
            // bundle.
            if(event_index < START_EV_NO_MAINS + 2){
                return testo+"[Centrale]";
            }else{
                if(event_index < START_EV_NO_MAINS + 4){
                    return testo+"[Repeater 1]";
                }
                else{
                    return testo+"[Repeater 2]";
                }
            }
        }
        
        // Uses the same START-based numbering across 86 slots; offset 45 gives number 23 and,
        // being odd, the _R key.
        if(event_index < END_EV_LOW_BATTERY) {
            String testo;
            if((event_index-END_EV_LOW_BATTERY) % 2 == 0)
                testo=(debug+NbBundle.getMessage(Events.class, "END_EV_LOW_BATTERY",String.valueOf(((event_index - START_EV_LOW_BATTERY)/2)+1)));
            else
                testo=(debug+NbBundle.getMessage(Events.class, "END_EV_LOW_BATTERY_R",String.valueOf(((event_index - START_EV_LOW_BATTERY)/2)+1)));
            if(event_index < START_EV_LOW_BATTERY + 2){
                return testo+"[Centrale]";
            }else{
                // Offsets 2 to 41 name devices 1 to 20 of the first group, 42 to 81 devices 1 to
                // 20 of the second, and 82 to 85 repeater 1 or 2. Offset 45 yields (45-42)/2+1 = 2
                // in the second group.
                if(event_index < START_EV_LOW_BATTERY + 42){
                    return testo+"[imago "+String.valueOf(((event_index - START_EV_LOW_BATTERY - 2)/2)+1)+"]";
                }
                else if(event_index < START_EV_LOW_BATTERY + 82){
                    return testo+"[radius "+String.valueOf(((event_index - START_EV_LOW_BATTERY - 42)/2)+1)+"]";
                }
                else{
                    return testo+"[duo repeater "+String.valueOf(((event_index - START_EV_LOW_BATTERY - 82)/2)+1)+"]";
                }
            }
        }
        if(event_index < END_EV_NO_ETHERNET) {
            if((event_index-END_EV_NO_ETHERNET) % 2 == 0)
                return (debug+NbBundle.getMessage(Events.class, "END_EV_NO_ETHERNET",String.valueOf(((event_index - END_EV_NO_ETHERNET)/2)+1)));
            else
                return (debug+NbBundle.getMessage(Events.class, "END_EV_NO_ETHERNET_R",String.valueOf(((event_index - END_EV_NO_ETHERNET)/2)+1)));
        }
        if(event_index < END_EV_NO_PSTN) {
            if((event_index-END_EV_NO_PSTN) % 2 == 0)
                return (debug+NbBundle.getMessage(Events.class, "END_EV_NO_PSTN",String.valueOf(((event_index - END_EV_NO_PSTN)/2)+1)));
            else
                return (debug+NbBundle.getMessage(Events.class, "END_EV_NO_PSTN_R",String.valueOf(((event_index - END_EV_NO_PSTN)/2)+1)));
        }
        if(event_index < END_EV_NO_GSM) {
            if((event_index-END_EV_NO_GSM) % 2 == 0)
                return (debug+NbBundle.getMessage(Events.class, "END_EV_NO_GSM",String.valueOf(((event_index - END_EV_NO_GSM)/2)+1)));
            else
                return (debug+NbBundle.getMessage(Events.class, "END_EV_NO_GSM_R",String.valueOf(((event_index - END_EV_NO_GSM)/2)+1)));
        }
        if(event_index < END_EV_MANUTENZIONE_SYS) {
            if((event_index-END_EV_MANUTENZIONE_SYS) % 2 == 0)
                return (debug+NbBundle.getMessage(Events.class, "END_EV_MANUTENZIONE_SYS",String.valueOf(((event_index - END_EV_MANUTENZIONE_SYS)/2)+1)));
            else
                return (debug+NbBundle.getMessage(Events.class, "END_EV_MANUTENZIONE_SYS_R",String.valueOf(((event_index - END_EV_MANUTENZIONE_SYS)/2)+1)));
        }
        // Area maintenance gives the 1-based partition from the halved offset, like the timer
        // blocks.
        if(event_index < END_EV_MANUTENZIONE_AREA) {
            if((event_index-END_EV_MANUTENZIONE_AREA) % 2 == 0)
                return (debug+NbBundle.getMessage(Events.class, "END_EV_MANUTENZIONE_AREA",String.valueOf(((event_index - END_EV_MANUTENZIONE_AREA + (Lares.SEC_MAX_PARTITIONS_LEN * 2))/2)+1)));
            else
                return (debug+NbBundle.getMessage(Events.class, "END_EV_MANUTENZIONE_AREA_R",String.valueOf(((event_index - END_EV_MANUTENZIONE_AREA + (Lares.SEC_MAX_PARTITIONS_LEN * 2))/2)+1)));
        }
        if(event_index < END_EV_TAMPER_USCITA_CONT) {
            if((event_index-END_EV_TAMPER_USCITA_CONT) % 2 == 0)
                return (debug+NbBundle.getMessage(Events.class, "END_EV_TAMPER_USCITA_CONT",String.valueOf(((event_index - END_EV_TAMPER_USCITA_CONT)/2)+1)));
            else
                return (debug+NbBundle.getMessage(Events.class, "END_EV_TAMPER_USCITA_CONT_R",String.valueOf(((event_index - END_EV_TAMPER_USCITA_CONT)/2)+1)));
        }
        // Fuse pairs number fuses from 1 across the panel's SEC_FUSES_LEN*2 width.
        if(event_index < END_EV_WARN_FUSE) {
            if((event_index-END_EV_WARN_FUSE) % 2 == 0)
                return (debug+NbBundle.getMessage(Events.class, "END_EV_WARN_FUSE",String.valueOf(((event_index - END_EV_WARN_FUSE + (localPanel.SEC_FUSES_LEN * 2))/2)+1)));
            else
                return (debug+NbBundle.getMessage(Events.class, "END_EV_WARN_FUSE_R",String.valueOf(((event_index - END_EV_WARN_FUSE + (localPanel.SEC_FUSES_LEN * 2))/2)+1)));
        }
        if(event_index < END_EV_REMOTE_ASSISTANCE_GPRS_USER) {
            if((event_index-END_EV_REMOTE_ASSISTANCE_GPRS_USER) % 2 == 0)
                return (debug+NbBundle.getMessage(Events.class, "END_EV_REMOTE_ASSISTANCE_GPRS_USER", String.valueOf(((event_index - END_EV_REMOTE_ASSISTANCE_GPRS_USER)/2)+1) ));
            else
                return (debug+NbBundle.getMessage(Events.class, "END_EV_REMOTE_ASSISTANCE_GPRS_USER_R", String.valueOf(((event_index - END_EV_REMOTE_ASSISTANCE_GPRS_USER)/2)+1) ));
        }
        if(event_index < END_EV_REMOTE_ASSISTANCE_PSTN_USER) {
            if((event_index-END_EV_REMOTE_ASSISTANCE_PSTN_USER) % 2 == 0)
                return (debug+NbBundle.getMessage(Events.class, "END_EV_REMOTE_ASSISTANCE_PSTN_USER", String.valueOf(((event_index - END_EV_REMOTE_ASSISTANCE_PSTN_USER)/2)+1)));
            else
                return (debug+NbBundle.getMessage(Events.class, "END_EV_REMOTE_ASSISTANCE_PSTN_USER_R", String.valueOf(((event_index - END_EV_REMOTE_ASSISTANCE_PSTN_USER)/2)+1)));
        }
        if(event_index < END_EV_SIAIP_CSR_SUPERVISION_FAIL) {
            if((event_index-END_EV_SIAIP_CSR_SUPERVISION_FAIL) % 2 == 0)
                return (debug+NbBundle.getMessage(Events.class, "END_EV_SIAIP_CSR_SUPERVISION_FAIL", String.valueOf(((event_index - END_EV_REMOTE_ASSISTANCE_PSTN_USER)/2)+1) ));
            else
                return (debug+NbBundle.getMessage(Events.class, "END_EV_SIAIP_CSR_SUPERVISION_FAIL_R", String.valueOf(((event_index - END_EV_REMOTE_ASSISTANCE_PSTN_USER)/2)+1) ));
        }
        // Offsets 0 to 131 number the wireless devices 1 to 66.
        if(event_index < END_EV_LOST_PERIF_WLS) {
            if((event_index-END_EV_LOST_PERIF_WLS) % 2 == 0)
                return (debug+NbBundle.getMessage(Events.class, "END_EV_LOST_PERIF_WIRELESS",String.valueOf(((event_index - END_EV_LOST_PERIF_WLS + 132)/2)+1)));
            else
                return (debug+NbBundle.getMessage(Events.class, "END_EV_LOST_PERIF_WIRELESS_R",String.valueOf(((event_index - END_EV_LOST_PERIF_WLS + 132)/2)+1)));
        }
        // This block and the radio block below number their two pairs 1 and 2.
        if(event_index < END_EV_PERIF_WLS_TAMPER) {
            if((event_index-END_EV_PERIF_WLS_TAMPER) % 2 == 0)
                return (debug+NbBundle.getMessage(Events.class, "END_EV_PERIF_WLS_TAMPER",String.valueOf(((event_index - END_EV_PERIF_WLS_TAMPER + 4)/2)+1)));
            else
                return (debug+NbBundle.getMessage(Events.class, "END_EV_PERIF_WLS_TAMPER_R",String.valueOf(((event_index - END_EV_PERIF_WLS_TAMPER + 4)/2)+1)));
        }
        if(event_index < END_EV_DISTURBO_RADIO_868) {
            if((event_index-END_EV_DISTURBO_RADIO_868) % 2 == 0)
                return (debug+NbBundle.getMessage(Events.class, "END_EV_DISTURBO_RADIO_868",String.valueOf(((event_index - END_EV_DISTURBO_RADIO_868 + 4)/2)+1)));
            else
                return (debug+NbBundle.getMessage(Events.class, "END_EV_DISTURBO_RADIO_868_R",String.valueOf(((event_index - END_EV_DISTURBO_RADIO_868 + 4)/2)+1)));
        }

        // The five partition timer blocks give the 1-based partition from the halved offset.
        if(event_index < END_EV_TIMER_PREALLARME) {
            if((event_index-END_EV_TIMER_PREALLARME) % 2 == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_PREALLARME",String.valueOf(((event_index - END_EV_TIMER_PREALLARME+(Lares.SEC_MAX_PARTITIONS_LEN * 2))/2)+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_PREALLARME_R",String.valueOf(((event_index - END_EV_TIMER_PREALLARME+(Lares.SEC_MAX_PARTITIONS_LEN * 2))/2)+1));
        }
        if(event_index < END_EV_TIMER_EXIT) {
            if((event_index-END_EV_TIMER_EXIT) % 2 == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_EXIT",String.valueOf(((event_index - END_EV_TIMER_EXIT+(Lares.SEC_MAX_PARTITIONS_LEN * 2))/2)+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_EXIT_R",String.valueOf(((event_index - END_EV_TIMER_EXIT+(Lares.SEC_MAX_PARTITIONS_LEN * 2))/2)+1));
        }
        if(event_index < END_EV_TIMER_PREAVVISO) {
            if((event_index-END_EV_TIMER_PREAVVISO) % 2 == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_PREAVVISO",String.valueOf(((event_index - END_EV_TIMER_PREAVVISO+(Lares.SEC_MAX_PARTITIONS_LEN * 2))/2)+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_PREAVVISO_R",String.valueOf(((event_index - END_EV_TIMER_PREAVVISO+(Lares.SEC_MAX_PARTITIONS_LEN * 2))/2)+1));
        }
        if(event_index < END_EV_TIMER_CHIME) {
            if((event_index-END_EV_TIMER_CHIME) % 2 == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_CHIME",String.valueOf(((event_index - END_EV_TIMER_CHIME + (Lares.SEC_MAX_PARTITIONS_LEN * 2))/2)+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_CHIME_R",String.valueOf(((event_index - END_EV_TIMER_CHIME + (Lares.SEC_MAX_PARTITIONS_LEN * 2))/2)+1));
        }
        if(event_index < END_EV_TIMER_PATROL) {
            if((event_index-END_EV_TIMER_PATROL) % 2 == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_PATROL",String.valueOf(((event_index - END_EV_TIMER_PATROL+(Lares.SEC_MAX_PARTITIONS_LEN * 2))/2)+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_PATROL_R",String.valueOf(((event_index - END_EV_TIMER_PATROL+(Lares.SEC_MAX_PARTITIONS_LEN * 2))/2)+1));
        }
        // Communication starts give the 1-based phonebook entry from the halved offset.
        if(event_index < END_EV_START_COMM) {
            if((event_index-END_EV_START_COMM) % 2 == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_START_COMM",String.valueOf(((event_index - END_EV_START_COMM+(Lares.SEC_MAX_RUBRICA_LEN * 2))/2)+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_START_COMM_R",String.valueOf(((event_index - END_EV_START_COMM+(Lares.SEC_MAX_RUBRICA_LEN * 2))/2)+1));
        }
        // The single-slot blocks pass offset + 1 and have no start/end pair, so they use no _R
        // key.
        if(event_index < END_EV_TIMER_NEGLIGENZA) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_NEGLIGENZA",String.valueOf(event_index - END_EV_TIMER_NEGLIGENZA+Lares.SEC_MAX_PARTITIONS_LEN+1));
        }

        if(event_index < END_EV_ALLARME_PART) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_ALLARME_PART",String.valueOf(event_index - END_EV_ALLARME_PART+Lares.SEC_MAX_PARTITIONS_LEN+1));
        }
        if(event_index < END_EV_TAMPER_PART) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_TAMPER_PART",String.valueOf(event_index - END_EV_TAMPER_PART+Lares.SEC_MAX_PARTITIONS_LEN+1));
        }
        if(event_index < END_EV_MASK_PART) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_MASK_PART",String.valueOf(event_index - END_EV_MASK_PART+Lares.SEC_MAX_PARTITIONS_LEN+1));
        }
        // Each keypad-key block passes the 1-based keypad slot, offset + 1, whatever the key.
        if(event_index < END_EV_KEYPAD_0) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_KEYPAD_0",String.valueOf(event_index - END_EV_KEYPAD_0+20+localPanel.SEC_VIRTUAL_KEYPADS_LEN+1));
        }
        if(event_index < END_EV_KEYPAD_1) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_KEYPAD_1",String.valueOf(event_index - END_EV_KEYPAD_1+20+localPanel.SEC_VIRTUAL_KEYPADS_LEN+1));
        }
        if(event_index < END_EV_KEYPAD_2) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_KEYPAD_2",String.valueOf(event_index - END_EV_KEYPAD_2+20+localPanel.SEC_VIRTUAL_KEYPADS_LEN+1));
        }
        if(event_index < END_EV_KEYPAD_3) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_KEYPAD_3",String.valueOf(event_index - END_EV_KEYPAD_3+20+localPanel.SEC_VIRTUAL_KEYPADS_LEN+1));
        }
        if(event_index < END_EV_KEYPAD_4) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_KEYPAD_4",String.valueOf(event_index - END_EV_KEYPAD_4+20+localPanel.SEC_VIRTUAL_KEYPADS_LEN+1));
        }
        if(event_index < END_EV_KEYPAD_5) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_KEYPAD_5",String.valueOf(event_index - END_EV_KEYPAD_5+20+localPanel.SEC_VIRTUAL_KEYPADS_LEN+1));
        }
        if(event_index < END_EV_KEYPAD_6) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_KEYPAD_6",String.valueOf(event_index - END_EV_KEYPAD_6+20+localPanel.SEC_VIRTUAL_KEYPADS_LEN+1));
        }
        if(event_index < END_EV_KEYPAD_7) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_KEYPAD_7",String.valueOf(event_index - END_EV_KEYPAD_7+20+localPanel.SEC_VIRTUAL_KEYPADS_LEN+1));
        }
        if(event_index < END_EV_KEYPAD_8) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_KEYPAD_8",String.valueOf(event_index - END_EV_KEYPAD_8+20+localPanel.SEC_VIRTUAL_KEYPADS_LEN+1));
        }
        if(event_index < END_EV_KEYPAD_9) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_KEYPAD_9",String.valueOf(event_index - END_EV_KEYPAD_9+20+localPanel.SEC_VIRTUAL_KEYPADS_LEN+1));
        }

        // One label with no _R variant, numbered offset + 1, followed by a suffix that names the
        // device group.
        if(event_index < END_EV_BAD_BATTERY) {
            String testo;
            testo=(debug+NbBundle.getMessage(Events.class, "END_EV_BAD_BATTERY",String.valueOf(event_index - START_EV_BAD_BATTERY+1)));
            if(event_index < START_EV_BAD_BATTERY + 1){
                return testo+" [Centrale]";
            }else{
                // Offsets 1 to 20 name devices 1 to 20 of the first group, and offsets 21 to 84
                // name devices 1 to 64 under the last suffix. Offset 25 gives message number 26
                // and a last-suffix number of 5.
                if(event_index < START_EV_BAD_BATTERY + 1 + 20){
                    return testo+" [imago "+String.valueOf(event_index - START_EV_BAD_BATTERY)+"]";
                }
                else{
                    return testo+" [sensore wireless "+String.valueOf(event_index - START_EV_BAD_BATTERY -20)+"]";
                }
            }
        }
        if(event_index < END_EV_PERIODIC_CHECK) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_PERIODIC_CHECK",String.valueOf(event_index - END_EV_PERIODIC_CHECK+0+1));
        }
        // The number is the offset minus SEC_SIAIP_RECEIVERS_LEN plus one, so the first
        // phonebook-linked slot reads as 1.
        if(event_index < END_EV_BAD_COMM) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_BAD_COMM",String.valueOf(event_index - END_EV_BAD_COMM+Lares.SEC_MAX_RUBRICA_LEN+1));
        }
        if(event_index < END_EV_SHUTDOWN) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_SHUTDOWN",String.valueOf(event_index - END_EV_SHUTDOWN+0+1));
        }
        if(event_index < END_EV_SYSTEM_RESET) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_SYSTEM_RESET",String.valueOf(event_index - END_EV_SYSTEM_RESET+0+1));
        }
        if(event_index < END_EV_TIMER_PROG_ORARIO) {
            // Scheduler timers are numbered offset + 1.
            return debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_PROG_ORARIO",String.valueOf(event_index - END_EV_TIMER_PROG_ORARIO+localPanel.SEC_SCHEDULER_TIMERS_LEN+1));
        }
        if(event_index < END_EV_RICONOSCIUTO_CODICE) {
            // Offsets below Lares.SEC_MAX_CODES_LEN read as code offset+1; the rest read as key
            // offset-SEC_MAX_CODES_LEN+1 under the separate key message.
            int codice_index = event_index - END_EV_RICONOSCIUTO_CODICE + Lares.SEC_MAX_CODES_LEN + localPanel.SEC_MAX_KEYS_LEN;
            if(codice_index<Lares.SEC_MAX_CODES_LEN){
                return debug+NbBundle.getMessage(Events.class, "END_EV_RICONOSCIUTO_CODICE",String.valueOf(codice_index+1));
            }else{
                return debug+NbBundle.getMessage(Events.class, "END_EV_RICONOSCIUTA_CHIAVE",String.valueOf((codice_index-Lares.SEC_MAX_CODES_LEN)+1));
            }
        }
        // A recognized caller reads as phonebook entry offset + 1.
        if(event_index < END_EV_RICONOSCIUTO_CHIAMANTE) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_RICONOSCIUTO_CHIAMANTE",String.valueOf(event_index - END_EV_RICONOSCIUTO_CHIAMANTE+Lares.SEC_MAX_RUBRICA_LEN+1));
        }
        if(event_index < END_EV_BAD_CODE) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_BAD_CODE",String.valueOf(event_index - END_EV_BAD_CODE+0+1));
        }
        if(event_index < END_EV_PIN_VIOLATO) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_PIN_VIOLATO",String.valueOf(event_index - END_EV_PIN_VIOLATO+0+1));
        }

        // The reader blocks pass the 1-based device slot within their 20-wide block.
        if(event_index < END_EV_LETTORE_VERDE) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_LETTORE_VERDE",String.valueOf(event_index - END_EV_LETTORE_VERDE+20+1));
        }
        if(event_index < END_EV_LETTORE_ROSSO) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_LETTORE_ROSSO",String.valueOf(event_index - END_EV_LETTORE_ROSSO+20+1));
        }
        if(event_index < END_EV_LETTORE_BIANCO) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_LETTORE_BIANCO",String.valueOf(event_index - END_EV_LETTORE_BIANCO+20+1));
        }
        if(event_index < END_EV_LETTORE_BLU) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_LETTORE_BLU",String.valueOf(event_index - END_EV_LETTORE_BLU+20+1));
        }
        if(event_index < END_EV_LETTORE_GIALLO) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_LETTORE_GIALLO",String.valueOf(event_index - END_EV_LETTORE_GIALLO+20+1));
        }
        // The IMAGO and RADIUS blocks also pass the 1-based slot within their 20-wide block.
        if(event_index < END_EV_FREDDO_IMAGO) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_FREDDO_IMAGO",String.valueOf(event_index - END_EV_FREDDO_IMAGO+20+1));
        }
        if(event_index < END_EV_TEMP_OK_IMAGO) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_TEMP_OK_IMAGO",String.valueOf(event_index - END_EV_TEMP_OK_IMAGO+20+1));
        }
        if(event_index < END_EV_CALDO_IMAGO) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_CALDO_IMAGO",String.valueOf(event_index - END_EV_CALDO_IMAGO+20+1));
        }
        if(event_index < END_EV_FREDDO_RADIUS) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_FREDDO_RADIUS",String.valueOf(event_index - END_EV_FREDDO_RADIUS+20+1));
        }
        if(event_index < END_EV_TEMP_OK_RADIUS) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_TEMP_OK_RADIUS",String.valueOf(event_index - END_EV_TEMP_OK_RADIUS+20+1));
        }
        if(event_index < END_EV_CALDO_RADIUS) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_CALDO_RADIUS",String.valueOf(event_index - END_EV_CALDO_RADIUS+20+1));
        }
        
        if(event_index < END_EV_BAD_BATTERY_SIRENA) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_BAD_BATTERY_SIRENA");
        }

        // The seven remote blocks pass the 1-based remote slot, so the same remote gets the same
        // number in every block.
        if(event_index < END_EV_TLC_INS_TOT_CORTO) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_TLC_INS_TOT_CORTO",String.valueOf(event_index - END_EV_TLC_INS_TOT_CORTO+20+1));
        }
        if(event_index < END_EV_TLC_DIS_CORTO) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_TLC_DIS_CORTO",String.valueOf(event_index - END_EV_TLC_DIS_CORTO+20+1));
        }
        if(event_index < END_EV_TLC_INS_PARZ_CORTO) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_TLC_INS_PARZ_CORTO",String.valueOf(event_index - END_EV_TLC_INS_PARZ_CORTO+20+1));
        }
        if(event_index < END_EV_TLC_INFO_LUNGO) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_TLC_INFO_LUNGO",String.valueOf(event_index - END_EV_TLC_INFO_LUNGO+20+1));
        }
        if(event_index < END_EV_TLC_INS_TOT_LUNGO) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_TLC_INS_TOT_LUNGO",String.valueOf(event_index - END_EV_TLC_INS_TOT_LUNGO+20+1));
        }
        if(event_index < END_EV_TLC_DIS_LUNGO) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_TLC_DIS_LUNGO",String.valueOf(event_index - END_EV_TLC_DIS_LUNGO+20+1));
        }
        if(event_index < END_EV_TLC_INS_PARZ_LUNGO) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_TLC_INS_PARZ_LUNGO",String.valueOf(event_index - END_EV_TLC_INS_PARZ_LUNGO+20+1));
        }
        
        // An index beyond every block checked comes back as its bare number.
        return String.valueOf(event_index);
    }


        /**
         * Labels a logged event value built as an event code times ten plus a variant digit.
         * code*10 selects one label, and code*10+1 selects its paired label where the code has
         * one: 100 from _EV_NO_MAINS gives MANCANZA_RETE_ELETTRICA and 101 its restore label. The
         * tests run in order and the first match wins. Only the scheduler-timer code is matched by
         * evt/10, covering 500 to 509. Four internal codes map to an empty string, and any
         * unmatched value gives the NON GESTITO message followed by the value in brackets.
         */
        @Override
	protected String getLogDescription(int evt) {

		// The first test compares against 0, since _EV_ALLARME_ZONA is 0, so a value of 0 reads as
		// a zone alarm. Every comparison uses the static codes as computed at class
		// initialization.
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

    /**
     * Resolves the generator of the logged record in logEvent. It reads the record's event code,
     * generator and mean values, then walks ascending code thresholds with <= tests, so each
     * branch covers every code from the previous threshold up to its own. It returns a name from
     * the zone, timer, partition, peripheral, wireless, phonebook, code or key tables, or a fixed
     * panel label, and for some codes it also fills the mean field. An exception inside the try
     * empties both the result and mean.
     */
    @Override
    protected String generateGenerator(){
        // The three values are cast to Integer and unboxed before the try begins, so a null or
        // non-Integer value escapes this method as an exception.
        int evt = (Integer)logEvent.getSubSection(Lares.SUB_LOGGER_EVENT_ID).getValue();
        int gen = (Integer)logEvent.getSubSection(Lares.SUB_LOGGER_GENERATOR).getValue();
        int mezzo = (Integer)logEvent.getSubSection(Lares.SUB_LOGGER_MEAN).getValue();

        // mean is cleared first so that codes whose branch never sets it report an empty mean
        // rather than one left over from an earlier record.
        mean = "";

        try{
            // Codes 0 to 4 are zone events, and gen is the zone index itself.
            if(evt<=_EV_ESCL_ZONA){
                return localPanel.getZones().getSectionAtIndex(gen).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString();
            }else
            if(evt<=_EV_TIMER_GENERICO){
                // Code 5 names a generic timer from subsection 0 of the timer-name section at gen.
                return localPanel.getTimersNames().getSectionAtIndex(gen).getSubSection(0).toString();
            }else
            if(evt<=_EV_ARM_CHANGE){
                // Code 6 names the partition at gen.
                return localPanel.getPartitions().getSectionAtIndex(gen).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString();
            }else
            if(evt<=_EV_LOST_PERIF){
                // Only the low byte of gen is kept, and it is treated as 1-based, so gen 0x0105
                // selects peripheral-map index 4.
                gen = gen & 0x00ff;
                return localPanel.getPeripheralMap().getSectionAtIndex(gen-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            }else
            if(evt<=_EV_PANEL_TAMPER){
                // Code 8 has no named generator.
                return "";
            }else
            if(evt<=_EV_PERIF_TAMPER){
                gen = gen & 0x00ff;
                return localPanel.getPeripheralMap().getSectionAtIndex(gen-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            }else
            if(evt<=_EV_NO_GSM){
                // Codes 10 to 14 are reported with the CENTRALE label.
                return NbBundle.getMessage(Events.class,"CENTRALE");
            }else
            if(evt<=_EV_MANUTENZIONE_SYS){
                // When the high byte of mezzo equals 0x02, its low byte minus one selects the
                // peripheral whose description becomes mean; any other value goes to
                // returnInternalAgent.
                if ((mezzo & 0xff00) == 0x200) {
                    mezzo = mezzo & 0x00FF;
                    mean = localPanel.getPeripheralMap().getSectionAtIndex(mezzo - 1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
                } else {
                    mean = returnInternalAgent(mezzo);
                }

                // generator values from 32768 up are keys, lower ones are codes
                if(gen>=32768 && gen<=32768+localPanel.SEC_KEYS_LEN){
                    return localPanel.getKeys().getSectionAtIndex(gen-32768).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
                }else
                if(gen<localPanel.SEC_CODES_LEN){
                    return localPanel.getCodes().getSectionAtIndex(gen).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
                }
            }
            // Control also reaches this test from the maintenance branch above when gen is neither
            // in the key range nor below SEC_CODES_LEN, because the chain restarts with a plain
            // if. Code 15 then takes the partition lookup with that gen.
            if(evt<=_EV_MANUTENZIONE_AREA){
                return localPanel.getPartitions().getSectionAtIndex(gen).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString();
            }else
            if(evt<=_EV_TAMPER_USCITA_CONTROLLATA){
                return NbBundle.getMessage(Events.class,"CENTRALE");
            }else
            if(evt<=_EV_WARN_FUSE){
                // Fuse generators 0 to 2 map to fixed message keys; any other gen reads as the
                // FUSIBILE prefix followed by gen+1.
                switch(gen){
                    case 0:return NbBundle.getMessage(Events.class,"FUSIBILE1");
                    case 1:return NbBundle.getMessage(Events.class,"FUSIBILE2");
                    case 2:return NbBundle.getMessage(Events.class,"FUSIBILE3");
                    default:return NbBundle.getMessage(Events.class,"FUSIBILE ")+String.valueOf(gen+1);
                }
            }else
            if(evt<=_EV_LOST_PERIF_WLS){
                // This test also catches codes 19 to 21, which pass every earlier threshold. All
                // four codes use the low byte of gen as a 0-based wireless-table index, unlike the
                // 1-based peripheral map.
                gen = gen & 0x00ff;
                return localPanel.getWlsTable().getSectionAtIndex(gen).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            }else
            if(evt<=_EV_PERIF_WLS_TAMPER){
                gen = gen & 0x00ff;
                return localPanel.getWlsTable().getSectionAtIndex(gen).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            }else
            if(evt<=_EV_TIMER_PATROL){
                // Codes 24 to 29 name a partition directly from gen.
                return localPanel.getPartitions().getSectionAtIndex(gen).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString();
            }else
            if(evt<=_EV_START_COMM){
                // Here mean always comes from the peripheral map, using the low byte of mezzo
                // minus one, whatever the high byte.
                mezzo = mezzo & 0x00FF;
                mean = localPanel.getPeripheralMap().getSectionAtIndex(mezzo - 1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
                // A generator outside the phonebook range returns an empty name, while mean stays
                // set.
                if(gen<localPanel.SEC_RUBRICA_LEN){
                    return localPanel.getPhonebook().getSectionAtIndex(gen).getSubSection(Lares.SUB_RUBRICA_NOME).toString();
                }
                return "";
            }else
            if(evt<=_EV_MASK_PART){
                // Codes 31 to 34 again name a partition directly from gen.
                return localPanel.getPartitions().getSectionAtIndex(gen).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString();
            }else
            if(evt<=_EV_KEYPAD_9){
                if ((mezzo & 0xff00) == 0x200) {
                    mezzo = mezzo & 0x00FF;
                    mean = localPanel.getPeripheralMap().getSectionAtIndex(mezzo - 1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
                } else {
                    mean = returnInternalAgent(mezzo);
                }

                // Only the low 16 bits of gen are kept; the value 0xffff then reads as an invalid
                // code.
                gen = gen & 0xffff;
                if(gen==0xffff){
                    return NbBundle.getMessage(Events.class,"CODICENONVALIDO");
                }else if(gen>=32768 && gen<=32768+localPanel.SEC_KEYS_LEN){
                    return localPanel.getKeys().getSectionAtIndex(gen-32768).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
                }else
                if(gen<localPanel.SEC_CODES_LEN){
                    return localPanel.getCodes().getSectionAtIndex(gen).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
                }
            }
            // Keypad records whose gen is neither a key nor a code fall through to here and, being
            // at most code 44, return the panel label.
            if(evt<=_EV_BAD_BATTERY){
                return NbBundle.getMessage(Events.class,"CENTRALE");
            }else
            if(evt<=_EV_PERIODIC_CHECK){
                return NbBundle.getMessage(Events.class,"CENTRALE");
            }else
            if(evt<=_EV_BAD_COMM){
                // For bad communication, mean names a peripheral only when the high byte of mezzo
                // is 0x01 or 0x04; otherwise mean is the panel label.
                if ((mezzo & 0xff00) == 0x100 || (mezzo & 0xff00) == 0x400) {
                    mean = localPanel.getPeripheralMap().getSectionAtIndex((mezzo & 0x00FF) - 1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
                } else {
                    mean = NbBundle.getMessage(Events.class, "CENTRALE");
                }
                // A generator outside the phonebook range returns an empty name.
                if(gen<localPanel.SEC_RUBRICA_LEN){
                    return localPanel.getPhonebook().getSectionAtIndex(gen).getSubSection(Lares.SUB_RUBRICA_NOME).toString();
                }
                return "";
            }else
            if(evt<=_EV_SYSTEM_RESET){
                return NbBundle.getMessage(Events.class, "CENTRALE");
            }else
            if(evt<=_EV_TIMER_PROG_ORARIO){
                mean = NbBundle.getMessage(Events.class, "CENTRALE");
                // Scheduler-timer records name timer gen+1 between two message fragments and
                // report the panel as mean.
                return NbBundle.getMessage(Events.class,"TIMER ")+String.valueOf(gen+1)+NbBundle.getMessage(Events.class,"PROG_ORARIO");
            }else
            if(evt<=_EV_RICON_CODICE){
                // Recognized codes accept the high bytes 0x02 and 0x08 for a peripheral mean, then
                // apply the same invalid-code, key and code tests as the keypad branch.
                if ((mezzo & 0xff00) == 0x200 || (mezzo & 0xff00) == 0x800) {
                    mean = localPanel.getPeripheralMap().getSectionAtIndex((mezzo & 0x00FF) - 1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
                } else {
                    mean = returnInternalAgent(mezzo);
                }

                gen = gen & 0xffff;
                if(gen==0xffff){
                    return NbBundle.getMessage(Events.class,"CODICENONVALIDO");
                }else if(gen>=32768 && gen<=32768+localPanel.SEC_KEYS_LEN){
                    return localPanel.getKeys().getSectionAtIndex(gen-32768).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
                }else
                if(gen<localPanel.SEC_CODES_LEN){
                    return localPanel.getCodes().getSectionAtIndex(gen).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
                }
            }
            // A recognized-code record left unmatched above reaches this phonebook test, since
            // code 51 is also below _EV_RICON_CHIAMANTE.
            if(evt<=_EV_RICON_CHIAMANTE){
                if(gen<localPanel.SEC_RUBRICA_LEN){
                    return localPanel.getPhonebook().getSectionAtIndex(gen).getSubSection(Lares.SUB_RUBRICA_NOME).toString();
                }
                return "";
            }else
            if(evt<=_EV_BAD_CODE){
                // Bad-code records reuse the recognized-code rules for mean and for the generator.
                if ((mezzo & 0xff00) == 0x200 || (mezzo & 0xff00) == 0x800) {
                    mean = localPanel.getPeripheralMap().getSectionAtIndex((mezzo & 0x00FF) - 1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
                } else {
                    mean = returnInternalAgent(mezzo);
                }
                gen = gen & 0xffff;
                if(gen==0xffff){
                    return NbBundle.getMessage(Events.class,"CODICENONVALIDO");
                }else if(gen>=32768 && gen<=32768+localPanel.SEC_KEYS_LEN){
                    return localPanel.getKeys().getSectionAtIndex(gen-32768).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
                }else
                if(gen<localPanel.SEC_CODES_LEN){
                    return localPanel.getCodes().getSectionAtIndex(gen).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
                }
            }
            if(evt>=_EV_TLC_INS_TOT_CORTO && evt<=_EV_TLC_INS_PARZ_LUNGO){
                mezzo = mezzo & 0x00ff;
                // Remote events name the wireless-table entry at the low byte of mezzo, not of
                // gen.
                return localPanel.getWlsTable().getSectionAtIndex(mezzo).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            }else
            if(evt<=_EV_INTERNAL_RESET_ALLARMI){
                // Reached by codes 54 to 65 and 73 to 103, and by a code-53 record left unmatched
                // above. The low byte of gen minus one picks the peripheral returned, and mezzo
                // picks the code or key named in mean.
                gen = gen & 0x00ff;
                // A mezzo above Lares.SEC_MAX_CODES_LEN is read as a key at mezzo-32768; otherwise
                // mezzo is used as a code index.
                if(mezzo>Lares.SEC_MAX_CODES_LEN ){
                    mean = localPanel.getKeys().getSectionAtIndex(mezzo-32768).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
                }else{
                    mean = localPanel.getCodes().getSectionAtIndex(mezzo).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
                }
                // Like the peripheral branches near the top, the low byte of gen is treated as
                // 1-based here.
                return localPanel.getPeripheralMap().getSectionAtIndex(gen-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            }

            // Codes above _EV_INTERNAL_RESET_ALLARMI, that is 104 and up, have no generator.
            return "";
        }catch (Exception ia){
            // A failed lookup also clears mean, so a failed record leaves no partial mean behind.
            mean = "";
            return "";
        }
    }
}
