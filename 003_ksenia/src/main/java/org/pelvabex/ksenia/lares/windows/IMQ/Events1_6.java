/*
 * Maps a panel's flat event table onto typed index ranges and, for any index, works out its
 * allowed actions, filter membership, linked section, voice message bytes and captions; it also
 * decodes log records. Static _EV_ ordinals number the event types. The constructor's
 * initConstants lays contiguous START/END ranges over the table in the same order, each starting
 * where the previous one ends. The index-based methods test an index against these END bounds in
 * ascending order, so the first bound it falls below picks the branch, and bound arithmetic gives
 * the item number. associateSectionsToEvent stores an AssociatedSection property that
 * getFilteredSections and getAdvancedDescription read back later.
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
import org.pelvabex.ksenia.lares.windows.ude.UDEEditor;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.section.general.WordArraySubSection;
import org.pelvabex.ksenia.section.general.LaresMacroSubSection;

/**
 * Most START_/END_ bounds, LEN_TOTAL_EVENTS, logEvent, mean and several _EV_ ordinals used below
 * are not declared in this class, so they come from the Events hierarchy. initConstants assigns
 * the bounds it lists. Any bound it does not assign keeps whatever value the inherited field
 * holds.
 */
public class Events1_6 extends Events
{
	/**
	 * Event type ordinals. Each one is the previous plus one and they are evaluated in declaration
	 * order at class initialization, so _EV_ALLARME_ZONA is 0, _EV_MASK_ZONA 1 and so on. They are
	 * static but not final, so they are not compile-time constants and cannot be switch labels;
	 * the methods below compare against them in if chains instead.
	 */
	public static int _EV_ALLARME_ZONA                    = 0;
	public static int _EV_MASK_ZONA                       = _EV_ALLARME_ZONA+1;
	/**
	 * Ordinal 2. In the voice message slot table each paired type normally owns slots type*2 and
	 * type*2+1, so this type owns slots 4 and 5.
	 */
	public static int _EV_TAMPER_ZONA                     = _EV_MASK_ZONA+1;
	/**
	 * Ordinal 3. getActionsForEvent offers ARM_CHANGES but not LOG for its index range, and
	 * getEventDescription labels both members as unused for analog zones.
	 */
	public static int _EV_RT_ALL_ZONA                     = _EV_TAMPER_ZONA+1;
	//******************************************************
	//************* 		EVENTI			********************
	//******************************************************
	public static int _EV_ESCL_ZONA                       = _EV_RT_ALL_ZONA+1;
	/**
	 * Ordinal 5. Types 0 to 4 are the five zone ranges. That is why several methods treat every
	 * index below END_EV_ESCL_ZONA as a zone event, and why generateGenerator reads a zone name
	 * for any type up to _EV_ESCL_ZONA.
	 */
	public static int _EV_TIMER_GENERICO                  = _EV_ESCL_ZONA+1;
	/**
	 * Ordinal 6. Its pair in the voice message slot table is 12 and 13, because
	 * associateVocalMessages reads slot type*2 for even table indexes and type*2+1 for odd ones.
	 */
	public static int _EV_ARM_CHANGE                      = _EV_TIMER_GENERICO+1;
	/**
	 * Ordinal 7. Besides its own range, associateVocalMessages also reads its slots 14 and 15 for
	 * the _EV_LOST_PERIF_WLS range.
	 */
	public static int _EV_LOST_PERIF                      = _EV_ARM_CHANGE+1;
	public static int _EV_PANEL_TAMPER                    = _EV_LOST_PERIF+1;
	/**
	 * Ordinal 9. Its slots 18 and 19 are also read for the _EV_PERIF_WLS_TAMPER range.
	 */
	public static int _EV_PERIF_TAMPER                    = _EV_PANEL_TAMPER+1;
	/**
	 * Ordinal 10. generateGenerator decodes this type's generator low byte as 0 for the panel, 1
	 * and 2 for the first two WLS table entries, and higher values for peripheral map entries.
	 */
	public static int _EV_NO_MAINS                        = _EV_PERIF_TAMPER+1;
	public static int _EV_LOW_BATTERY                     = _EV_NO_MAINS+1;
	public static int _EV_NO_ETHERNET                     = _EV_LOW_BATTERY+1;
	/**
	 * Ordinals 12 to 14 are reported by generateGenerator as the panel, whatever the generator
	 * value.
	 */
	public static int _EV_NO_PSTN                         = _EV_NO_ETHERNET+1;
	public static int _EV_NO_GSM                          = _EV_NO_PSTN+1;
	/**
	 * Ordinal 15. generateGenerator names a key or code for this type and builds the mean from the
	 * log's mean field.
	 */
	public static int _EV_MANUTENZIONE_SYS                = _EV_NO_GSM+1;
	public static int _EV_TAMPER_USCITA_CONTROLLATA       = _EV_MANUTENZIONE_SYS+1;
	public static int _EV_WARN_FUSE                       = _EV_TAMPER_USCITA_CONTROLLATA+1;
	public static int _EV_REMOTE_ASSISTANCE_GPRS_USER     = _EV_WARN_FUSE+1;
	/**
	 * Ordinal 19. Its slots 38 and 39 end the run of voice slots that follow type*2 directly.
	 */
	public static int _EV_SIAIP_CSR_SUPERVISION_FAIL      = _EV_REMOTE_ASSISTANCE_GPRS_USER+1;
	/**
	 * Ordinal 20. This type and ordinal 21 have no voice slots of their own. The slots for types
	 * 22 to 24 are therefore shifted down by 4, so _EV_DISTURBO_RADIO_868 reads 22*2-4 = 40 and
	 * 41.
	 */
	public static int _EV_LOST_PERIF_WLS                  = _EV_SIAIP_CSR_SUPERVISION_FAIL+1;
	public static int _EV_PERIF_WLS_TAMPER                = _EV_LOST_PERIF_WLS+1;
	/**
	 * Ordinal 22. With the shift of 4 its voice slots are 40 and 41; ordinal 23 takes 42/43 and
	 * ordinal 24 takes 44/45.
	 */
	public static int _EV_DISTURBO_RADIO_868              = _EV_PERIF_WLS_TAMPER+1;
	public static int _EV_CARICABATTERIE_GUASTO           = _EV_DISTURBO_RADIO_868+1;
	public static int _EV_TENSIONE_USCITA_BASSA           = _EV_CARICABATTERIE_GUASTO+1;
	/**
	 * Ordinal 25. The indexes of types 25 to 31 match no branch of associateVocalMessages.
	 * Counting types 20 and 21 as well, nine paired types own no voice slots; that is the 9
	 * subtracted from FIRST_ONE_SHOT_EVENT there.
	 */
	public static int _EV_USER_DEFINED                    = _EV_TENSIONE_USCITA_BASSA+1;
	/**
	 * Ordinals 26 to 30 are the five per-partition timer types. getActionsForEvent gives their
	 * whole index span the same three actions, and generateGenerator names a partition for each of
	 * them.
	 */
	public static int _EV_TIMER_PREALLARME                = _EV_USER_DEFINED+1;
	public static int _EV_TIMER_EXIT                      = _EV_TIMER_PREALLARME+1;
	public static int _EV_TIMER_PREAVVISO                 = _EV_TIMER_EXIT+1;
	public static int _EV_TIMER_CHIME                     = _EV_TIMER_PREAVVISO+1;
	public static int _EV_TIMER_PATROL                    = _EV_TIMER_CHIME+1;
	/**
	 * Ordinal 31, the last type whose index range is laid out as pairs. Its range holds two
	 * entries per phonebook entry.
	 */
	public static int _EV_START_COMM                      = _EV_TIMER_PATROL+1;
	/**
	 * Value 32. Ranges from this type on hold one entry per item instead of a pair.
	 * associateVocalMessages puts the first one-shot voice slot at (32 - 9) * 2 = 46, because 23
	 * of the 32 earlier types own two slots each, filling slots 0 to 45.
	 */
	public static int FIRST_ONE_SHOT_EVENT                = _EV_START_COMM+1;

	/**
	 * Shares the value 32 with FIRST_ONE_SHOT_EVENT, so its voice slot is 46 + (32 - 32) = 46.
	 * Each later one-shot type up to _EV_LETTORE_GIALLO (58) takes slot 46 + (type - 32).
	 */
	public static int _EV_TIMER_NEGLIGENZA                = FIRST_ONE_SHOT_EVENT;
	// Alarm partition
	public static int _EV_ALLARME_PART                    = _EV_TIMER_NEGLIGENZA+1;
	// Tamper partition
	public static int _EV_TAMPER_PART                     = _EV_ALLARME_PART+1;
	/**
	 * Ordinals 35 to 44 are the ten keypad key types. Key n has its own index range in which entry
	 * k stands for keypad k. generateGenerator picks the macro label macro0 to macro9 from the
	 * same type value.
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
	// Bad battery
	public static int _EV_BAD_BATTERY                     = _EV_KEYPAD_9+1;
	// Periodic check
	public static int _EV_PERIODIC_CHECK                  = _EV_BAD_BATTERY+1;
	// Bad communication
	public static int _EV_BAD_COMM                        = _EV_PERIODIC_CHECK+1;
	// System shutdown
	public static int _EV_SHUTDOWN                        = _EV_BAD_COMM+1;
	// System reset
	public static int _EV_SYSTEM_RESET                    = _EV_SHUTDOWN+1;;
	/**
	 * Ordinal 50. getLogDescription matches it by evt / 10, so any log code from 500 to 509 reads
	 * as a scheduler timer. The other types match only type*10 or type*10+1.
	 */
	public static int _EV_TIMER_PROG_ORARIO               = _EV_SYSTEM_RESET+1;
	/**
	 * Ordinal 51. Its index range lists codes first and keys after them, split at
	 * Lares.SEC_MAX_CODES_LEN.
	 */
	public static int _EV_RICON_CODICE                    = _EV_TIMER_PROG_ORARIO+1;
	public static int _EV_RICON_CHIAMANTE                 = _EV_RICON_CODICE+1;
	// Bad code
	public static int _EV_BAD_CODE                        = _EV_RICON_CHIAMANTE+1;
	/**
	 * Ordinals 54 to 58 are the five reader LED types, each with 20 index entries. Their voice
	 * slots run from 68 to 72.
	 */
	public static int _EV_LETTORE_VERDE                   = _EV_BAD_CODE+1;
	public static int _EV_LETTORE_ROSSO                   = _EV_LETTORE_VERDE+1;
	public static int _EV_LETTORE_BIANCO                  = _EV_LETTORE_ROSSO+1;
	public static int _EV_LETTORE_BLU                     = _EV_LETTORE_BIANCO+1;
	public static int _EV_LETTORE_GIALLO                  = _EV_LETTORE_BLU+1;
	/**
	 * Ordinals 59 to 67 are the nine temperature types and own no voice slot. In
	 * associateVocalMessages their indexes lie below END_EV_TLC_INS_TOT_CORTO and take the slot of
	 * type 68. The TLC types subtract FIRST_ONE_SHOT_EVENT + 9 so their slots follow the reader
	 * slots directly.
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
	 * Ordinal 68, the first of seven TLC types with 64 entries each. Its voice slot is 46 + (68 -
	 * 41) = 73, directly after slot 72 of _EV_LETTORE_GIALLO.
	 */
	public static int _EV_TLC_INS_TOT_CORTO               = _EV_CALDO_IMAGO_WLS+1;
	public static int _EV_TLC_DIS_CORTO                   = _EV_TLC_INS_TOT_CORTO+1;
	public static int _EV_TLC_INS_PARZ_CORTO              = _EV_TLC_DIS_CORTO+1;
	public static int _EV_TLC_INFO_LUNGO                  = _EV_TLC_INS_PARZ_CORTO+1;
	public static int _EV_TLC_INS_TOT_LUNGO               = _EV_TLC_INFO_LUNGO+1;
	public static int _EV_TLC_DIS_LUNGO                   = _EV_TLC_INS_TOT_LUNGO+1;
	public static int _EV_TLC_INS_PARZ_LUNGO              = _EV_TLC_DIS_LUNGO+1;
	/**
	 * Ordinal 75, the last programmable type. Its voice slot is 46 + (75 - 41) = 80, and its range
	 * has one entry per partition.
	 */
	public static int _EV_MANCATO_INSERIMENTO             = _EV_TLC_INS_PARZ_LUNGO+1;

	/**
	 * 76: the count of programmable types 0 to 75, returned by getMaxEvProgrammabili. Internal
	 * types start at this same value, so the two numberings do not overlap.
	 */
	public static int _MAX_EVT_PROGAMMABILI               = _EV_MANCATO_INSERIMENTO+1;

	/**
	 * Internal types 76 to 131 follow the programmable ones. initConstants gives them no range in
	 * the event table; only getLogDescription and generateGenerator compare against them.
	 */
	public static int _EV_INTERNAL_ARM_REQ                = _MAX_EVT_PROGAMMABILI;
	public static int _EV_INTERNAL_FINE_CICLO             = _EV_INTERNAL_ARM_REQ+1;
	/**
	 * Ordinal 78. The internal zone-related types take no part in the zone handling of the
	 * index-based methods, which use only types 0 to 4.
	 */
	public static int _EV_INTERNAL_ALLARME_ZONA           = _EV_INTERNAL_FINE_CICLO+1;
	public static int _EV_INTERNAL_RT_ALL_ZONA            = _EV_INTERNAL_ALLARME_ZONA+1;
	public static int _EV_INTERNAL_MASK_ZONA              = _EV_INTERNAL_RT_ALL_ZONA+1;
	public static int _EV_INTERNAL_CORTO_ZONA             = _EV_INTERNAL_MASK_ZONA+1;
	public static int _EV_INTERNAL_TAMPER_ZONA            = _EV_INTERNAL_CORTO_ZONA+1;
	public static int _EV_INTERNAL_RIPR_ZONA              = _EV_INTERNAL_TAMPER_ZONA+1;
	public static int _EV_INTERNAL_INATTIVITA_ZONA        = _EV_INTERNAL_RIPR_ZONA+1;
	public static int _EV_INTERNAL_KEEP_ALIVE             = _EV_INTERNAL_INATTIVITA_ZONA+1;
	/**
	 * Ordinal 86. getLogDescription gives code 860 the same SPEGNIMENTOCENTRALE label as the
	 * programmable shutdown code 480.
	 */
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
	/**
	 * Ordinal 96. In generateGenerator every type from 76 to 96 takes its mean from the key or
	 * code table and its generator from the peripheral map.
	 */
	public static int _EV_INTERNAL_RESET_ALLARMI          = _EV_INTERNAL_RICARICA_DATI+1;
	public static int _EV_INTERNAL_ACK_KEYPAD_SOUND       = _EV_INTERNAL_RESET_ALLARMI+1;
	public static int _EV_INTERNAL_KEYPAD_SOUND_TIMEOUT   = _EV_INTERNAL_ACK_KEYPAD_SOUND+1;
	public static int _EV_INTERNAL_SHIFT_INS              = _EV_INTERNAL_KEYPAD_SOUND_TIMEOUT+1;
	/**
	 * Ordinal 100. For types 97 to 100 generateGenerator reads the raw mean value (0xe, 0xf or
	 * 0x10) and returns an empty generator.
	 */
	public static int _EV_INTERNAL_ABIL_AUTO_INS          = _EV_INTERNAL_SHIFT_INS+1;
	public static int _EV_INTERNAL_RESET_FLASH_STATUS_SYSTEM = _EV_INTERNAL_ABIL_AUTO_INS+1;
	public static int _EV_INTERNAL_PERS_PERIF             = _EV_INTERNAL_RESET_FLASH_STATUS_SYSTEM+1;
	public static int _EV_INTERNAL_UPLOAD_WEBSERVER       = _EV_INTERNAL_PERS_PERIF+1;
	public static int _EV_INTERNAL_REMOTE_ASSISTANCE_GPRS = _EV_INTERNAL_UPLOAD_WEBSERVER+1;
	public static int _EV_INTERNAL_REMOTE_ASSISTANCE_ETH_USER = _EV_INTERNAL_REMOTE_ASSISTANCE_GPRS+1;
	public static int _EV_INTERNAL_REMOTE_ASSISTANCE_ETH = _EV_INTERNAL_REMOTE_ASSISTANCE_ETH_USER+1;
	/**
	 * Ordinal 107. generateGenerator prints the SUB_LOGGER_MASK value as four decimal bytes for
	 * every type from 101 to 107, and again for 108 and 109.
	 */
	public static int _EV_INTERNAL_WEBSERVER_AUTH_ACCESS  = _EV_INTERNAL_REMOTE_ASSISTANCE_ETH+1;
	public static int _EV_INTERNAL_WEBSERVER_END_USER_SESSION = _EV_INTERNAL_WEBSERVER_AUTH_ACCESS+1;
	public static int _EV_INTERNAL_WEBSERVER_NO_USER_SESSION = _EV_INTERNAL_WEBSERVER_END_USER_SESSION+1;
	public static int _EV_INTERNAL_NO_MAINS_ISTANTANEO = _EV_INTERNAL_WEBSERVER_NO_USER_SESSION+1;
	public static int _EV_INTERNAL_RIPRISTINO_BAD_BATTERY = _EV_INTERNAL_NO_MAINS_ISTANTANEO+1;
	/**
	 * Ordinal 112. generateGenerator reports types 110 to 112 as the panel.
	 */
	public static int _EV_INTERNAL_SET_DATAORA            = _EV_INTERNAL_RIPRISTINO_BAD_BATTERY+1;
	/**
	 * Ordinals 113 to 117. generateGenerator names the zone in the generator's low byte, and
	 * getLogDescription maps type*10 of each to ZONA_AN_STATO_1 to _5.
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
	/**
	 * Ordinal 124. generateGenerator gives types 118 to 123 an empty generator; for 124 it names
	 * the phonebook entry in the generator's low byte.
	 */
	public static int _EV_INTERNAL_COMM_OK                = _EV_INTERNAL_MODIFICATA_PROGRAMMAZIONE+1;
	public static int _EV_INTERNAL_CANC_CODA              = _EV_INTERNAL_COMM_OK+1;
	public static int _EV_INTERNAL_CODA_PIENA             = _EV_INTERNAL_CANC_CODA+1;
	public static int _EV_INTERNAL_RESET_VECCHI_GUASTI    = _EV_INTERNAL_CODA_PIENA+1;
	public static int _EV_INTERNAL_RICOMINCIA_TEST_ZONE   = _EV_INTERNAL_RESET_VECCHI_GUASTI+1;
	public static int _EV_INTERNAL_GUASTO_RICEZIONE_WLS   = _EV_INTERNAL_RICOMINCIA_TEST_ZONE+1;
	public static int _EV_INTERNAL_BATT_BASSA_TELE        = _EV_INTERNAL_GUASTO_RICEZIONE_WLS+1;
	public static int _EV_INTERNAL_TIMER_UDE         	  = _EV_INTERNAL_BATT_BASSA_TELE+1;

	public static int _EV_LAST_EVENT                      = _EV_INTERNAL_TIMER_UDE+1;
	// eventi relativi ai periferici
	// eventi relativi ai periferici _WLS		
	public int START_EV_LOST_PERIF_WLS;
	/**
	 * Upper bound of the range holding one pair per WLS table entry 0 to 70; initConstants sets it
	 * to its start plus 142.
	 */
	public int END_EV_LOST_PERIF_WLS;
	/**
	 * eventi su centrale per tamper periferiche wireless
	 */
	public int START_EV_PERIF_WLS_TAMPER;
	/**
	 * Upper bound of the 7-pair range. Pairs 0 and 1 refer to WLS table entries 0 and 1, and pairs
	 * 2 to 6 to entries 66 to 70.
	 */
	public int END_EV_PERIF_WLS_TAMPER;
	public int START_EV_NO_MAINS_WLS;
	public int END_EV_NO_MAINS_WLS;
	public int START_EV_BATTERIA_BASSA_WLS;
	public int END_EV_BATTERIA_BASSA_WLS;
	
	/**
	 * Bounds of the range with one pair per UDE name, Lares.SEC_MAX_UDE*2 entries long. Pair u
	 * links to UDE name u.
	 */
	public int START_EV_USER_DEFINED;
	public int END_EV_USER_DEFINED;
	
	/**
	 * Bounds of a 4-entry range whose two pairs link to peripheral map entries 144 and 145.
	 */
	public int START_EV_DISTURBO_RADIO_868;
	public int END_EV_DISTURBO_RADIO_868;
	
	// Eventi guasto caricabatteria su centrale o in bus
	public int START_EV_CARICABATTERIE_GUASTO;
	/**
	 * Bound of a 22-entry range. Pair 0 is the panel and pairs 1 to 10 link to peripheral map
	 * entries 114 to 123.
	 */
	public int END_EV_CARICABATTERIE_GUASTO;
	
	// Eventi tensione uscita bassa su centrale o in bus
	public int START_EV_TENSIONE_BASSA_USCITA;
	/**
	 * Same 22-entry layout as the charger range: the panel pair first, then peripheral map entries
	 * 114 to 123.
	 */
	public int END_EV_TENSIONE_BASSA_USCITA;
		
	/**
	 * Start of the first of seven 64-entry TLC ranges. Entry k of each range links to WLS table
	 * entry k + 71.
	 */
	public int START_EV_TLC_INS_TOT_CORTO;
	/**
	 * Start of the first of three 5-entry ranges. Entry k of each links to WLS table entry k + 66.
	 */
	public int START_EV_FREDDO_IMAGO_WLS;
	/**
	 * Eventi di stato imago wireless
	 */
	// imago temperature: freddo
	public int END_EV_FREDDO_IMAGO_WLS;
	
	public int START_EV_TEMP_OK_IMAGO_WLS;

    // imago temperature: ok
    public int END_EV_TEMP_OK_IMAGO_WLS; 
    // imago temperature: caldo
    public int START_EV_CALDO_IMAGO_WLS,END_EV_CALDO_IMAGO_WLS; 
	/**
	 * Eventi di test linea
	 */
	public int END_EV_TLC_INS_TOT_CORTO;
	/**
	 * Each of these TLC ranges also holds 64 entries. Filter codes 0x7000 to 0x703F pick entry k
	 * from all seven.
	 */
	public int START_EV_TLC_DIS_CORTO,END_EV_TLC_DIS_CORTO;
    public int START_EV_TLC_INS_PARZ_CORTO,END_EV_TLC_INS_PARZ_CORTO;
    public int START_EV_TLC_INFO_LUNGO,END_EV_TLC_INFO_LUNGO;
	public int START_EV_TLC_INS_TOT_LUNGO,END_EV_TLC_INS_TOT_LUNGO;
    public int START_EV_TLC_DIS_LUNGO,END_EV_TLC_DIS_LUNGO;
    public int START_EV_TLC_INS_PARZ_LUNGO,END_EV_TLC_INS_PARZ_LUNGO;
    /**
     * Eventi di guasto inserimento
     */
    public int START_EV_MANCATO_INSERIMENTO,END_EV_MANCATO_INSERIMENTO;




	/**
	 * Panel whose section tables (zones, partitions, peripheral map, WLS table, phonebook, codes,
	 * keys, vocal FAT) and instance sizes every method indexes into.
	 */
	private Lares localPanel;
	/**
	 * Holds the bundle for Events.class. The methods below look their messages up through
	 * NbBundle.getMessage with that same class instead of through this field.
	 */
	private ResourceBundle names;
	
	/**
	 * Constructor
	 * @param l the panel in which the instance is
	 */
	public Events1_6(Lares l) {
		// The superclass constructor runs first; the fields of this class are assigned only after
		// it returns.
		super(l);
		// Must be assigned before initConstants, which reads localPanel.SEC_VIRTUAL_KEYPADS_LEN,
		// SEC_SCHEDULER_TIMERS_LEN and SEC_MAX_KEYS_LEN through this field.
		this.localPanel = l;
		names = NbBundle.getBundle(Events.class);
		// Every other method relies on the bounds computed here, so this runs as the last step of
		// construction.
		initConstants();
		
	}
	
	
	/**
	 * Private method: initializes the constants associated with the events map;
	 * each range starts where the previous one ends
	 */
	private void initConstants() {
		
		// The table starts at index 0. Each of the five zone ranges holds one pair per zone: zone
		// z (0-based) uses START+2z for the first member and START+2z+1 for the second.
		START_EV_ALLARME_ZONA = 0;
		END_EV_ALLARME_ZONA = START_EV_ALLARME_ZONA + Lares.SEC_MAX_ZONES_LEN*2;
		// Each START copies the previous END, so the ranges are contiguous and a single ascending
		// chain of END comparisons can classify any index.
		START_EV_MASK_ZONA = END_EV_ALLARME_ZONA;
		END_EV_MASK_ZONA = START_EV_MASK_ZONA + Lares.SEC_MAX_ZONES_LEN*2;
		START_EV_TAMPER_ZONA = END_EV_MASK_ZONA;
		END_EV_TAMPER_ZONA = START_EV_TAMPER_ZONA + Lares.SEC_MAX_ZONES_LEN*2;
		START_EV_RT_ALL_ZONA = END_EV_TAMPER_ZONA;
		END_EV_RT_ALL_ZONA = START_EV_RT_ALL_ZONA + Lares.SEC_MAX_ZONES_LEN*2;
		START_EV_ESCL_ZONA = END_EV_RT_ALL_ZONA;
		END_EV_ESCL_ZONA = START_EV_ESCL_ZONA + Lares.SEC_MAX_ZONES_LEN*2;
		// Generic timers get one pair per timer slot up to Lares.SEC_MAX_TIMERS_LEN. Filters 80,
		// 81 and 255 offer only the first localPanel.SEC_TIMERS_LEN*2 entries.
		START_EV_TIMER_GENERICO = END_EV_ESCL_ZONA;
		END_EV_TIMER_GENERICO = START_EV_TIMER_GENERICO + Lares.SEC_MAX_TIMERS_LEN*2;
		// Arm change holds one pair per partition; pair p links to partition p.
		START_EV_ARM_CHANGE = END_EV_TIMER_GENERICO;
		END_EV_ARM_CHANGE = START_EV_ARM_CHANGE + Lares.SEC_MAX_PARTITIONS_LEN*2;
		// 292 entries make 146 pairs; pair p links to peripheral map entry p, from 0 to 145.
		START_EV_LOST_PERIF = END_EV_ARM_CHANGE;
		END_EV_LOST_PERIF = START_EV_LOST_PERIF + 292 ;
		// The panel tamper range is a single pair with no linked section.
		START_EV_PANEL_TAMPER = END_EV_LOST_PERIF;
		END_EV_PANEL_TAMPER = START_EV_PANEL_TAMPER + 2 ;
		// Same 292-entry, 146-pair layout as the lost peripheral range.
		START_EV_PERIF_TAMPER = END_EV_PANEL_TAMPER;
		END_EV_PERIF_TAMPER = START_EV_PERIF_TAMPER + 292 ;
		
		// 36 entries make 18 pairs. Pair 0 is the panel, pairs 1 and 2 are WLS table entries 0 and
		// 1, pairs 3 to 12 are peripheral map entries 114 to 123, and pairs 13 to 17 are WLS table
		// entries 66 to 70.
		START_EV_NO_MAINS = END_EV_PERIF_TAMPER;
		END_EV_NO_MAINS = START_EV_NO_MAINS + 36 ;
		// 116 entries make 58 pairs: the panel, peripheral map 64 to 83, peripheral map 84 to 103,
		// WLS table 0 and 1, peripheral map 114 to 123, then WLS table 66 to 70.
		START_EV_LOW_BATTERY = END_EV_NO_MAINS;
		END_EV_LOW_BATTERY = START_EV_LOW_BATTERY + 116 ;
		// This and the next three ranges are single pairs with no linked section.
		START_EV_NO_ETHERNET = END_EV_LOW_BATTERY;
		END_EV_NO_ETHERNET = START_EV_NO_ETHERNET + 2 ;
		START_EV_NO_PSTN = END_EV_NO_ETHERNET;
		END_EV_NO_PSTN = START_EV_NO_PSTN + 2 ;
		START_EV_NO_GSM = END_EV_NO_PSTN;
		END_EV_NO_GSM = START_EV_NO_GSM + 2 ;
		START_EV_MANUTENZIONE_SYS = END_EV_NO_GSM;
		END_EV_MANUTENZIONE_SYS = START_EV_MANUTENZIONE_SYS + 2 ;
		// Another single pair with no linked section.
		START_EV_TAMPER_USCITA_CONT = END_EV_MANUTENZIONE_SYS;
		END_EV_TAMPER_USCITA_CONT = START_EV_TAMPER_USCITA_CONT + 2 ;
		START_EV_WARN_FUSE = END_EV_TAMPER_USCITA_CONT;
		// START_EV_WARN_FUSE equals END_EV_TAMPER_USCITA_CONT, so this is the same as
		// START_EV_WARN_FUSE + 22: eleven pairs, the panel first and then peripheral map 114 to
		// 123.
		END_EV_WARN_FUSE = END_EV_TAMPER_USCITA_CONT + 22 ;
		// Two more single-pair ranges with no linked section.
		START_EV_REMOTE_ASSISTANCE_GPRS_USER = END_EV_WARN_FUSE;
		END_EV_REMOTE_ASSISTANCE_GPRS_USER = START_EV_REMOTE_ASSISTANCE_GPRS_USER + 2 ;
		START_EV_SIAIP_CSR_SUPERVISION_FAIL = END_EV_REMOTE_ASSISTANCE_GPRS_USER;
		END_EV_SIAIP_CSR_SUPERVISION_FAIL = START_EV_SIAIP_CSR_SUPERVISION_FAIL + 2 ;

        START_EV_LOST_PERIF_WLS = END_EV_SIAIP_CSR_SUPERVISION_FAIL;
		END_EV_LOST_PERIF_WLS = START_EV_LOST_PERIF_WLS + 142 ; //71*2
		START_EV_PERIF_WLS_TAMPER = END_EV_LOST_PERIF_WLS;
		END_EV_PERIF_WLS_TAMPER = START_EV_PERIF_WLS_TAMPER + 14 ; //7*2

		// Two pairs, linked to peripheral map entries 144 and 145.
		START_EV_DISTURBO_RADIO_868 = END_EV_PERIF_WLS_TAMPER;
		END_EV_DISTURBO_RADIO_868 = START_EV_DISTURBO_RADIO_868 + 4 ;
        // Two 22-entry ranges laid out like the fuse range: the panel pair, then peripheral map
        // 114 to 123.
        START_EV_CARICABATTERIE_GUASTO = END_EV_DISTURBO_RADIO_868;
		END_EV_CARICABATTERIE_GUASTO = START_EV_CARICABATTERIE_GUASTO + 22 ;
        START_EV_TENSIONE_BASSA_USCITA = END_EV_CARICABATTERIE_GUASTO;
		END_EV_TENSIONE_BASSA_USCITA = START_EV_TENSIONE_BASSA_USCITA + 22 ;
        
    	// Two entries per UDE name.
    	START_EV_USER_DEFINED = END_EV_TENSIONE_BASSA_USCITA;
		END_EV_USER_DEFINED = START_EV_USER_DEFINED + Lares.SEC_MAX_UDE*2 ;
		
		// Five per-partition timer ranges of one pair per partition each, in the same order as
		// their ordinals 26 to 30.
		START_EV_TIMER_PREALLARME = END_EV_USER_DEFINED;
		END_EV_TIMER_PREALLARME = START_EV_TIMER_PREALLARME + Lares.SEC_MAX_PARTITIONS_LEN*2 ;
		START_EV_TIMER_EXIT = END_EV_TIMER_PREALLARME;
		END_EV_TIMER_EXIT = START_EV_TIMER_EXIT + Lares.SEC_MAX_PARTITIONS_LEN*2 ;
		START_EV_TIMER_PREAVVISO = END_EV_TIMER_EXIT;
		END_EV_TIMER_PREAVVISO = START_EV_TIMER_PREAVVISO + Lares.SEC_MAX_PARTITIONS_LEN*2 ;
		START_EV_TIMER_CHIME = END_EV_TIMER_PREAVVISO;
		END_EV_TIMER_CHIME = START_EV_TIMER_CHIME + Lares.SEC_MAX_PARTITIONS_LEN*2 ;
		START_EV_TIMER_PATROL = END_EV_TIMER_CHIME;
		END_EV_TIMER_PATROL = START_EV_TIMER_PATROL + Lares.SEC_MAX_PARTITIONS_LEN*2 ;
		
		// One pair per phonebook entry. This is the last paired range, so every range before
		// END_EV_START_COMM has an even length and starts at an even index.
		START_EV_START_COMM = END_EV_TIMER_PATROL;
		END_EV_START_COMM = START_EV_START_COMM + Lares.SEC_MAX_RUBRICA_LEN*2 ;
		// From here on a range holds a single entry per item with no multiplication by 2. A
		// partition count that is odd can therefore leave later ranges starting at odd indexes.
		START_EV_TIMER_NEGLIGENZA = END_EV_START_COMM;
		END_EV_TIMER_NEGLIGENZA = START_EV_TIMER_NEGLIGENZA + Lares.SEC_MAX_PARTITIONS_LEN ;
		// Partition alarm and partition tamper also hold one entry per partition.
		START_EV_ALLARME_PART = END_EV_TIMER_NEGLIGENZA;
		END_EV_ALLARME_PART = START_EV_ALLARME_PART + Lares.SEC_MAX_PARTITIONS_LEN ;
		START_EV_TAMPER_PART = END_EV_ALLARME_PART;
		END_EV_TAMPER_PART = START_EV_TAMPER_PART + Lares.SEC_MAX_PARTITIONS_LEN ;
		// Ten keypad ranges, one per key type 0 to 9. Each holds 20 keypad entries followed by
		// localPanel.SEC_VIRTUAL_KEYPADS_LEN more, and entry k of every range refers to keypad k.
		START_EV_KEYPAD_0 = END_EV_TAMPER_PART;
		END_EV_KEYPAD_0 = START_EV_KEYPAD_0 + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN) ;
		START_EV_KEYPAD_1 = END_EV_KEYPAD_0;
		END_EV_KEYPAD_1 = START_EV_KEYPAD_1 + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN) ;
		START_EV_KEYPAD_2 = END_EV_KEYPAD_1;
		END_EV_KEYPAD_2 = START_EV_KEYPAD_2 + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN) ;
		START_EV_KEYPAD_3 = END_EV_KEYPAD_2;
		END_EV_KEYPAD_3 = START_EV_KEYPAD_3 + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN) ;
		START_EV_KEYPAD_4 = END_EV_KEYPAD_3;
		END_EV_KEYPAD_4 = START_EV_KEYPAD_4 + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN) ;
		START_EV_KEYPAD_5 = END_EV_KEYPAD_4;
		END_EV_KEYPAD_5 = START_EV_KEYPAD_5 + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN) ;
		START_EV_KEYPAD_6 = END_EV_KEYPAD_5;
		END_EV_KEYPAD_6 = START_EV_KEYPAD_6 + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN) ;
		START_EV_KEYPAD_7 = END_EV_KEYPAD_6;
		END_EV_KEYPAD_7 = START_EV_KEYPAD_7 + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN) ;
		START_EV_KEYPAD_8 = END_EV_KEYPAD_7;
		END_EV_KEYPAD_8 = START_EV_KEYPAD_8 + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN) ;
		START_EV_KEYPAD_9 = END_EV_KEYPAD_8;
		END_EV_KEYPAD_9 = START_EV_KEYPAD_9 + (20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN) ;
		// 100 entries, one per item. Entry 0 is the panel, 1 to 20 are peripheral map 64 to 83, 21
		// to 84 are WLS table 2 to 65, 85 to 94 are peripheral map 114 to 123, and 95 to 99 are
		// WLS table 66 to 70.
		START_EV_BAD_BATTERY = END_EV_KEYPAD_9;
		END_EV_BAD_BATTERY = START_EV_BAD_BATTERY + 1+20+64+10+5 ;
		// Single-entry range with no linked section.
		START_EV_PERIODIC_CHECK = END_EV_BAD_BATTERY;
		END_EV_PERIODIC_CHECK = START_EV_PERIODIC_CHECK + 1 ;
		// One entry per phonebook entry.
		START_EV_BAD_COMM = END_EV_PERIODIC_CHECK;
		END_EV_BAD_COMM = START_EV_BAD_COMM + Lares.SEC_MAX_RUBRICA_LEN ;
		// Two single-entry ranges.
		START_EV_SHUTDOWN = END_EV_BAD_COMM;
		END_EV_SHUTDOWN = START_EV_SHUTDOWN + 1 ;
		START_EV_SYSTEM_RESET = END_EV_SHUTDOWN;
		END_EV_SYSTEM_RESET = START_EV_SYSTEM_RESET + 1 ;
		// One entry per scheduler timer.
		START_EV_TIMER_PROG_ORARIO = END_EV_SYSTEM_RESET;
		END_EV_TIMER_PROG_ORARIO = START_EV_TIMER_PROG_ORARIO + localPanel.SEC_SCHEDULER_TIMERS_LEN ;
		// Codes first, then keys. Entry c below Lares.SEC_MAX_CODES_LEN is code c, and entry
		// SEC_MAX_CODES_LEN + k is key k.
		START_EV_RICONOSCIUTO_CODICE = END_EV_TIMER_PROG_ORARIO;
		END_EV_RICONOSCIUTO_CODICE = START_EV_RICONOSCIUTO_CODICE + (Lares.SEC_MAX_CODES_LEN + localPanel.SEC_MAX_KEYS_LEN) ;
		// One entry per phonebook entry.
		START_EV_RICONOSCIUTO_CHIAMANTE = END_EV_RICONOSCIUTO_CODICE;
		END_EV_RICONOSCIUTO_CHIAMANTE = START_EV_RICONOSCIUTO_CHIAMANTE + Lares.SEC_MAX_RUBRICA_LEN;
		// Single entry.
		START_EV_BAD_CODE = END_EV_RICONOSCIUTO_CHIAMANTE;
		END_EV_BAD_CODE = START_EV_BAD_CODE + 1 ;
		
		// Five reader LED ranges of 20 entries. Entry k of each links to peripheral map entry k +
		// 124.
		START_EV_LETTORE_VERDE = END_EV_BAD_CODE;
		END_EV_LETTORE_VERDE = START_EV_LETTORE_VERDE + 20 ;
		START_EV_LETTORE_ROSSO = END_EV_LETTORE_VERDE;
		END_EV_LETTORE_ROSSO = START_EV_LETTORE_ROSSO + 20 ;
		START_EV_LETTORE_BIANCO = END_EV_LETTORE_ROSSO;
		END_EV_LETTORE_BIANCO = START_EV_LETTORE_BIANCO + 20 ;
		START_EV_LETTORE_BLU = END_EV_LETTORE_BIANCO;
		END_EV_LETTORE_BLU = START_EV_LETTORE_BLU + 20 ;
		START_EV_LETTORE_GIALLO = END_EV_LETTORE_BLU;
		END_EV_LETTORE_GIALLO = START_EV_LETTORE_GIALLO + 20 ;
		// Three ranges of 20 entries linked to peripheral map entry k + 64.
		START_EV_FREDDO_IMAGO = END_EV_LETTORE_GIALLO;
		END_EV_FREDDO_IMAGO = START_EV_FREDDO_IMAGO + 20 ;
		START_EV_TEMP_OK_IMAGO = END_EV_FREDDO_IMAGO;
		END_EV_TEMP_OK_IMAGO = START_EV_TEMP_OK_IMAGO + 20 ;
		START_EV_CALDO_IMAGO = END_EV_TEMP_OK_IMAGO;
		END_EV_CALDO_IMAGO = START_EV_CALDO_IMAGO + 20 ;
		// Three ranges of 20 entries linked to peripheral map entry k + 84.
		START_EV_FREDDO_RADIUS = END_EV_CALDO_IMAGO;
		END_EV_FREDDO_RADIUS = START_EV_FREDDO_RADIUS + 20 ;
		START_EV_TEMP_OK_RADIUS = END_EV_FREDDO_RADIUS;
		END_EV_TEMP_OK_RADIUS = START_EV_TEMP_OK_RADIUS + 20 ;
		START_EV_CALDO_RADIUS = END_EV_TEMP_OK_RADIUS;
		END_EV_CALDO_RADIUS = START_EV_CALDO_RADIUS + 20 ;


		// Three ranges of 5 entries linked to WLS table entry k + 66.
		START_EV_FREDDO_IMAGO_WLS = END_EV_CALDO_RADIUS;
		END_EV_FREDDO_IMAGO_WLS = START_EV_FREDDO_IMAGO_WLS + 5 ; 
		START_EV_TEMP_OK_IMAGO_WLS = END_EV_FREDDO_IMAGO_WLS;
		END_EV_TEMP_OK_IMAGO_WLS = START_EV_TEMP_OK_IMAGO_WLS + 5 ;
		START_EV_CALDO_IMAGO_WLS = END_EV_TEMP_OK_IMAGO_WLS;
		END_EV_CALDO_IMAGO_WLS = START_EV_CALDO_IMAGO_WLS + 5 ;

		// Seven ranges of 64 entries linked to WLS table entry k + 71.
		START_EV_TLC_INS_TOT_CORTO = END_EV_CALDO_IMAGO_WLS;
		END_EV_TLC_INS_TOT_CORTO = START_EV_TLC_INS_TOT_CORTO + 64 ;
		START_EV_TLC_DIS_CORTO = END_EV_TLC_INS_TOT_CORTO;
		END_EV_TLC_DIS_CORTO = START_EV_TLC_DIS_CORTO + 64 ;
		START_EV_TLC_INS_PARZ_CORTO = END_EV_TLC_DIS_CORTO;
		END_EV_TLC_INS_PARZ_CORTO = START_EV_TLC_INS_PARZ_CORTO + 64 ;
		START_EV_TLC_INFO_LUNGO = END_EV_TLC_INS_PARZ_CORTO;
		END_EV_TLC_INFO_LUNGO = START_EV_TLC_INFO_LUNGO + 64 ;
		START_EV_TLC_INS_TOT_LUNGO = END_EV_TLC_INFO_LUNGO;
		END_EV_TLC_INS_TOT_LUNGO = START_EV_TLC_INS_TOT_LUNGO + 64 ;
		START_EV_TLC_DIS_LUNGO = END_EV_TLC_INS_TOT_LUNGO;
		END_EV_TLC_DIS_LUNGO = START_EV_TLC_DIS_LUNGO + 64 ;
		START_EV_TLC_INS_PARZ_LUNGO = END_EV_TLC_DIS_LUNGO;
		END_EV_TLC_INS_PARZ_LUNGO = START_EV_TLC_INS_PARZ_LUNGO + 64 ;
		// One entry per partition; this range ends the table.
		START_EV_MANCATO_INSERIMENTO = END_EV_TLC_INS_PARZ_LUNGO;
		END_EV_MANCATO_INSERIMENTO = START_EV_MANCATO_INSERIMENTO + Lares.SEC_MAX_PARTITIONS_LEN ;



        // Total table length. getFilteredSections loops over indexes 0 to LEN_TOTAL_EVENTS - 1.
        LEN_TOTAL_EVENTS = END_EV_MANCATO_INSERIMENTO;
	}
	
	/**
	 * Returns 76, the number of programmable types 0 to 75, read from the static field at call
	 * time.
	 */
	@Override
	public int getMaxEvProgrammabili() {
		return _MAX_EVT_PROGAMMABILI;
	}

	/**
	 * Returns the EVENT_ACTIONS offered for an event index, chosen by the range it falls in. The
	 * tests run top to bottom and the first match returns. Several tests span more than one
	 * adjacent range, and an index outside every tested span gets all six actions. Each call
	 * builds a fresh array, so a caller may change the result without affecting later calls.
	 */
	@Override
	public EVENT_ACTIONS[] getActionsForEvent(int event_number) {

		if ((event_number >= START_EV_ALLARME_ZONA) && (event_number < END_EV_ALLARME_ZONA)) {
			// Zone alarm entries, both members of each pair, get five actions without ARM_CHANGES.
			return new EVENT_ACTIONS[] {EVENT_ACTIONS.LOG, EVENT_ACTIONS.OUTPUTS, EVENT_ACTIONS.COMMUNICATIONS, EVENT_ACTIONS.TIMERS, EVENT_ACTIONS.RESETS};
		} else if ((event_number >= START_EV_MASK_ZONA) && (event_number < END_EV_MASK_ZONA)) {
			return new EVENT_ACTIONS[] {EVENT_ACTIONS.LOG, EVENT_ACTIONS.OUTPUTS, EVENT_ACTIONS.COMMUNICATIONS, EVENT_ACTIONS.TIMERS, EVENT_ACTIONS.RESETS};
		} else if ((event_number >= START_EV_TAMPER_ZONA) && (event_number < END_EV_TAMPER_ZONA)) {
			return new EVENT_ACTIONS[] {EVENT_ACTIONS.LOG, EVENT_ACTIONS.OUTPUTS, EVENT_ACTIONS.COMMUNICATIONS, EVENT_ACTIONS.TIMERS, EVENT_ACTIONS.RESETS};
		} else if ((event_number >= START_EV_RT_ALL_ZONA) && (event_number < END_EV_RT_ALL_ZONA)) {
			// The fourth zone range gets ARM_CHANGES but no LOG; it is the only zone range that
			// differs.
			return new EVENT_ACTIONS[] {EVENT_ACTIONS.OUTPUTS, EVENT_ACTIONS.COMMUNICATIONS, EVENT_ACTIONS.TIMERS, EVENT_ACTIONS.ARM_CHANGES, EVENT_ACTIONS.RESETS};
		} else if ((event_number >= START_EV_ESCL_ZONA) && (event_number < END_EV_ESCL_ZONA)) {
			return new EVENT_ACTIONS[] {EVENT_ACTIONS.LOG, EVENT_ACTIONS.OUTPUTS, EVENT_ACTIONS.COMMUNICATIONS, EVENT_ACTIONS.TIMERS, EVENT_ACTIONS.RESETS};
		} else if ((event_number >= START_EV_TIMER_GENERICO) && (event_number < END_EV_TIMER_GENERICO)) {
			// Generic timer entries get all six actions.
			return new EVENT_ACTIONS[] {EVENT_ACTIONS.LOG, EVENT_ACTIONS.OUTPUTS, EVENT_ACTIONS.COMMUNICATIONS, EVENT_ACTIONS.TIMERS, EVENT_ACTIONS.ARM_CHANGES, EVENT_ACTIONS.RESETS};
		} else if ((event_number >= START_EV_ARM_CHANGE) && (event_number < END_EV_USER_DEFINED)) {
			// One test spans every range from arm change through the UDE range, so the peripheral,
			// power and line ranges all share these five actions.
			return new EVENT_ACTIONS[] {EVENT_ACTIONS.LOG, EVENT_ACTIONS.OUTPUTS, EVENT_ACTIONS.COMMUNICATIONS, EVENT_ACTIONS.TIMERS, EVENT_ACTIONS.RESETS};
		} else if ((event_number >= START_EV_TIMER_PREALLARME) && (event_number < END_EV_TIMER_PATROL)) {
			// The five per-partition timer ranges, from the first one to END_EV_TIMER_PATROL, get
			// only outputs, timers and resets.
			return new EVENT_ACTIONS[] {EVENT_ACTIONS.OUTPUTS, EVENT_ACTIONS.TIMERS, EVENT_ACTIONS.RESETS};
		} else if ((event_number >= START_EV_START_COMM) && (event_number < END_EV_START_COMM)) {
			// Phonebook communication entries offer LOG only.
			return new EVENT_ACTIONS[] {EVENT_ACTIONS.LOG};
		} else if ((event_number >= START_EV_TIMER_NEGLIGENZA) && (event_number < END_EV_TIMER_NEGLIGENZA)) {
			// The first one-shot range, one entry per partition, gets all six actions.
			return new EVENT_ACTIONS[] {EVENT_ACTIONS.LOG, EVENT_ACTIONS.OUTPUTS, EVENT_ACTIONS.COMMUNICATIONS, EVENT_ACTIONS.TIMERS, EVENT_ACTIONS.ARM_CHANGES, EVENT_ACTIONS.RESETS};
		} else if ((event_number >= START_EV_ALLARME_PART) && (event_number < END_EV_TAMPER_PART)) {
			// Partition alarm and partition tamper, tested as one span.
			return new EVENT_ACTIONS[] {EVENT_ACTIONS.LOG, EVENT_ACTIONS.OUTPUTS, EVENT_ACTIONS.COMMUNICATIONS, EVENT_ACTIONS.TIMERS, EVENT_ACTIONS.RESETS};
		} else if ((event_number >= START_EV_KEYPAD_0) && (event_number < END_EV_KEYPAD_9)) {
			// All ten keypad ranges as one span.
			return new EVENT_ACTIONS[] {EVENT_ACTIONS.LOG, EVENT_ACTIONS.OUTPUTS, EVENT_ACTIONS.COMMUNICATIONS, EVENT_ACTIONS.TIMERS, EVENT_ACTIONS.ARM_CHANGES, EVENT_ACTIONS.RESETS};
		} else if ((event_number >= START_EV_BAD_BATTERY) && (event_number < END_EV_BAD_BATTERY)) {
			return new EVENT_ACTIONS[] {EVENT_ACTIONS.LOG, EVENT_ACTIONS.OUTPUTS, EVENT_ACTIONS.COMMUNICATIONS, EVENT_ACTIONS.TIMERS, EVENT_ACTIONS.RESETS};
		} else if ((event_number >= START_EV_PERIODIC_CHECK) && (event_number < END_EV_BAD_COMM)) {
			// This span runs from periodic check through bad communication and leaves out TIMERS.
			return new EVENT_ACTIONS[] {EVENT_ACTIONS.LOG, EVENT_ACTIONS.OUTPUTS, EVENT_ACTIONS.COMMUNICATIONS,EVENT_ACTIONS.RESETS};
		} else if ((event_number >= START_EV_SHUTDOWN) && (event_number < END_EV_SHUTDOWN)) {
			return new EVENT_ACTIONS[] {EVENT_ACTIONS.LOG, EVENT_ACTIONS.OUTPUTS, EVENT_ACTIONS.COMMUNICATIONS, EVENT_ACTIONS.TIMERS, EVENT_ACTIONS.RESETS};
		} else if ((event_number >= START_EV_SYSTEM_RESET) && (event_number < END_EV_TIMER_PROG_ORARIO)) {
			// System reset through scheduler timers, also without TIMERS. The shutdown entry just
			// before was matched by the previous test.
			return new EVENT_ACTIONS[] {EVENT_ACTIONS.LOG, EVENT_ACTIONS.OUTPUTS, EVENT_ACTIONS.COMMUNICATIONS, EVENT_ACTIONS.RESETS};
		} else if ((event_number >= START_EV_RICONOSCIUTO_CODICE) && (event_number < END_EV_RICONOSCIUTO_CHIAMANTE)) {
			// Code/key recognition and phonebook caller recognition as one span.
			return new EVENT_ACTIONS[] {EVENT_ACTIONS.LOG, EVENT_ACTIONS.OUTPUTS, EVENT_ACTIONS.COMMUNICATIONS, EVENT_ACTIONS.TIMERS, EVENT_ACTIONS.ARM_CHANGES, EVENT_ACTIONS.RESETS};
		} else if ((event_number >= START_EV_BAD_CODE) && (event_number < END_EV_BAD_CODE)) {
			return new EVENT_ACTIONS[] {EVENT_ACTIONS.LOG, EVENT_ACTIONS.OUTPUTS, EVENT_ACTIONS.COMMUNICATIONS, EVENT_ACTIONS.TIMERS, EVENT_ACTIONS.RESETS};
		} else if ((event_number >= START_EV_LETTORE_VERDE) && (event_number < END_EV_LETTORE_GIALLO)) {
			// All five reader LED ranges.
			return new EVENT_ACTIONS[] {EVENT_ACTIONS.LOG, EVENT_ACTIONS.OUTPUTS, EVENT_ACTIONS.COMMUNICATIONS, EVENT_ACTIONS.TIMERS, EVENT_ACTIONS.ARM_CHANGES, EVENT_ACTIONS.RESETS};
		} else if ((event_number >= START_EV_FREDDO_IMAGO) && (event_number < END_EV_CALDO_IMAGO_WLS)) {
			// All temperature ranges, including the three 5-entry ones.
			return new EVENT_ACTIONS[] {EVENT_ACTIONS.LOG, EVENT_ACTIONS.OUTPUTS, EVENT_ACTIONS.COMMUNICATIONS, EVENT_ACTIONS.TIMERS, EVENT_ACTIONS.RESETS};
		} else if ((event_number >= START_EV_TLC_INS_TOT_CORTO) && (event_number < END_EV_TLC_INS_PARZ_LUNGO)) {
			// All seven TLC ranges.
			return new EVENT_ACTIONS[] {EVENT_ACTIONS.LOG, EVENT_ACTIONS.OUTPUTS, EVENT_ACTIONS.COMMUNICATIONS, EVENT_ACTIONS.TIMERS, EVENT_ACTIONS.ARM_CHANGES, EVENT_ACTIONS.RESETS};
		} else if ((event_number >= START_EV_MANCATO_INSERIMENTO) && (event_number < END_EV_MANCATO_INSERIMENTO)) {
			// The partition range that closes the table; indexes past it fall to the six-action
			// default.
			return new EVENT_ACTIONS[] {EVENT_ACTIONS.LOG, EVENT_ACTIONS.OUTPUTS, EVENT_ACTIONS.COMMUNICATIONS, EVENT_ACTIONS.TIMERS, EVENT_ACTIONS.RESETS};
		}

		// Default: tutte le azioni
		return new EVENT_ACTIONS[] {EVENT_ACTIONS.LOG, EVENT_ACTIONS.OUTPUTS, EVENT_ACTIONS.COMMUNICATIONS, EVENT_ACTIONS.TIMERS, EVENT_ACTIONS.ARM_CHANGES, EVENT_ACTIONS.RESETS};
	}

    /**
     * Builds the tree nodes for the event list. It walks every table index, decides from the
     * filter code whether the index belongs, then drops entries whose linked section reports
     * isDefault() and, when text is not empty, entries whose name lacks it in any case. Codes
     * below 0x4000 select ranges or one member of a pair. Codes from 0x4000 up carry a device
     * number in their low bits and are handled by the default branch. A code that no case or
     * device block matches selects nothing.
     */
    @Override
    public Node[] getFilteredSections(GeneralSectionGroup events, int filter, String text){
        // Filled in index order, so the returned nodes keep table order.
        ArrayList<InternalEventNode> result = new ArrayList<>();
        
        // One pass covers the whole table, so the cost grows with LEN_TOTAL_EVENTS for every
        // filter, even a narrow one.
        for(int i = 0; i < LEN_TOTAL_EVENTS; i++){
            boolean add = false;
            
            // Only zone indexes can set this flag; it stays false for every other index, so the
            // analog filters below match zone entries only.
            boolean analogZone = false;
            if(i < END_EV_ESCL_ZONA){
                // The 0xFF start value is always replaced, because every index below
                // END_EV_ESCL_ZONA falls in one of the five branches that follow.
                int zoneIndex = 0xFF;
                // (i - END + 2N) / 2 equals (i - START) / 2 because each zone range is 2N long.
                // For example, the index START_EV_MASK_ZONA + 5 gives zone 2.
                if(i < END_EV_ALLARME_ZONA)
                    zoneIndex = (i - END_EV_ALLARME_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2)) / 2;
                else if(i < END_EV_MASK_ZONA)
                    zoneIndex = (i - END_EV_MASK_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2)) / 2;
                else if(i < END_EV_TAMPER_ZONA)
                    zoneIndex = (i - END_EV_TAMPER_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2)) / 2;
                else if(i < END_EV_RT_ALL_ZONA)
                    zoneIndex = (i - END_EV_RT_ALL_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2)) / 2;
                else if(i < END_EV_ESCL_ZONA)
                    zoneIndex = (i - END_EV_ESCL_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2)) / 2;
                
                // A zone counts as analog when its SUB_ZONES_MODO value equals
                // Lares.MOD_FUNZ_STANDARD_0_10. The lookup runs for every zone entry on every
                // call.
                analogZone = localPanel.getZones().getSectionAtIndex(zoneIndex).getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(Lares.MOD_FUNZ_STANDARD_0_10);
            }
            
            // Codes 0 to 45 select whole groups. Codes 50 to 93 come in pairs: the even code picks
            // the even index of each pair and the odd code the odd index.
            switch(filter){
                case 0:
                    // Filter 0: all five zone ranges, both members, analog or not.
                    if(i < END_EV_ESCL_ZONA)
                        add = true;
                    break;
                case 1:{
                    // Filter 1: arm change, the maintenance span, and everything from the first
                    // per-partition timer range up to END_EV_MASK_PART.
                    if(
                        (i >= START_EV_ARM_CHANGE && i < END_EV_ARM_CHANGE) ||
                        (i >= START_EV_MANUTENZIONE_AREA && i < END_EV_MANUTENZIONE_AREA) ||
                        (i >= START_EV_TIMER_PREALLARME && i < END_EV_MASK_PART)
                    )
                        add = true;
                    } break;
                case 3:{
                    // Filter 3: every entry of every keypad key range.
                    if(i >= START_EV_KEYPAD_0 && i < END_EV_KEYPAD_9)
                        add = true;
                    } break;
                case 4:{
                    // Filter 4: the lost peripheral and peripheral tamper ranges.
                    if(
                        (i >= START_EV_LOST_PERIF && i < END_EV_LOST_PERIF) ||
                        (i >= START_EV_PERIF_TAMPER && i < END_EV_PERIF_TAMPER)
                    )
                        add = true;
                    } break;
                case 5:{
                    // Filter 5 collects single system ranges: panel tamper, the span from
                    // NO_ETHERNET through controlled-output tamper, the span from the GPRS user
                    // range through supervision failure, radio disturbance, periodic check,
                    // shutdown with system reset, and bad code.
                    if(
                        (i >= START_EV_PANEL_TAMPER && i < END_EV_PANEL_TAMPER) ||
                        (i >= START_EV_NO_ETHERNET && i < END_EV_TAMPER_USCITA_CONT) ||
                        (i >= START_EV_REMOTE_ASSISTANCE_GPRS_USER && i < END_EV_SIAIP_CSR_SUPERVISION_FAIL) ||
                        (i >= START_EV_DISTURBO_RADIO_868 && i < END_EV_DISTURBO_RADIO_868) ||
                        (i >= START_EV_PERIODIC_CHECK && i < END_EV_PERIODIC_CHECK) ||
                        (i >= START_EV_SHUTDOWN && i < END_EV_SYSTEM_RESET) ||
                        (i >= START_EV_BAD_CODE && i < END_EV_BAD_CODE)
                    )
                        add = true;
                    } break;
                case 6:{
                    // Filter 6: scheduler timer entries.
                    if(i >= START_EV_TIMER_PROG_ORARIO && i < END_EV_TIMER_PROG_ORARIO)
                        add = true;
                    } break;
                case 7:{
                    // Filter 7: code and key recognition entries, without the phonebook caller
                    // range that follows.
                    if(i >= START_EV_RICONOSCIUTO_CODICE && i < END_EV_RICONOSCIUTO_CODICE)
                        add = true;
                    } break;
                case 14: {
                    // Filter 14: only the maintenance span that filter 1 also includes.
                    if(i >= START_EV_MANUTENZIONE_AREA && i < END_EV_MANUTENZIONE_AREA)
                        add = true;
                    } break;
                case 20: {
                    // Filter 20: both members of every phonebook communication pair; filters 82
                    // and 83 pick one member each.
                    if(i >= START_EV_START_COMM && i < END_EV_START_COMM)
                        add = true;
                    } break;
                case 21: {
                    // Filters 21, 22 and 23: the three one-entry-per-partition ranges, one filter
                    // each.
                    if(i >= START_EV_TIMER_NEGLIGENZA && i < END_EV_TIMER_NEGLIGENZA)
                        add = true;
                    } break;
                case 22: {
                    if(i >= START_EV_ALLARME_PART && i < END_EV_ALLARME_PART)
                        add = true;
                    } break;
                case 23 :{
                    if(i >= START_EV_TAMPER_PART && i < END_EV_TAMPER_PART)
                        add = true;
                    } break;
                case 27: {
                    // Filter 27: all five reader LED ranges together; device filters 0x6000 up
                    // narrow this to one reader.
                    if(i >= START_EV_LETTORE_VERDE && i < END_EV_LETTORE_GIALLO)
                        add = true;
                    } break;
                
                case 28: {
                    // Filter 28 picks, for analog zones, both members of the alarm and mask pairs
                    // and the even tamper member. getEventDescription labels exactly these entries
                    // with the ZONA_ANALOGICA_F1 to F5 keys.
                    if(analogZone && (i < END_EV_MASK_ZONA || (i < END_EV_TAMPER_ZONA && (i %2 == 0))))
                        add = true;
                } break;
                
                case 30: {
                    // Filter 30: the last programmable range, one entry per partition.
                    if(i >= START_EV_MANCATO_INSERIMENTO && i < END_EV_MANCATO_INSERIMENTO)
                        add = true;
                    } break;
                case 33: {
                    // Filters 33, 40, 44 and 45: bad communication, bad battery, caller
                    // recognition and the UDE range, one filter each.
                    if(i >= START_EV_BAD_COMM && i < END_EV_BAD_COMM)
                        add = true;
                    } break;
                case 40: {
                    if(i >= START_EV_BAD_BATTERY && i < END_EV_BAD_BATTERY)
                        add = true;
                    } break;
                case 44: {
                    if(i >= START_EV_RICONOSCIUTO_CHIAMANTE && i < END_EV_RICONOSCIUTO_CHIAMANTE)
                        add = true;
                    } break;
                case 45: {
                    if(i >= START_EV_USER_DEFINED && i < END_EV_USER_DEFINED)
                        add = true;
                    } break;
                
                case 50:{
                    // Filters 50 and 51 split the alarm pairs of non-analog zones by parity.
                    // Absolute parity works because the table starts at 0 and every range up to
                    // END_EV_START_COMM has an even length.
                    if(i < END_EV_ALLARME_ZONA && !analogZone && (i %2 == 0))
                        add = true;
                    } break;
                case 51:{
                    // Index parity 1 is the second member of a zone pair, captioned with the _R
                    // variant of the key.
                    if(i < END_EV_ALLARME_ZONA && !analogZone && (i %2 == 1))
                        add = true;
                    } break;
                case 52:{
                    // The same parity split for the tamper range; 54 to 59 repeat it for the ESCL
                    // range, the mask range and the fourth zone range.
                    if(i >= START_EV_TAMPER_ZONA && i < END_EV_TAMPER_ZONA && (i %2 == 0) && !analogZone)
                        add = true;
                    } break;
                case 53:{
                    if(i >= START_EV_TAMPER_ZONA && i < END_EV_TAMPER_ZONA && (i %2 == 1) && !analogZone)
                        add = true;
                    } break;

                case 54:{
                    if(i >= START_EV_ESCL_ZONA && i < END_EV_ESCL_ZONA && (i %2 == 0) && !analogZone)
                        add = true;
                    } break;
                case 55: {
                    if(i >= START_EV_ESCL_ZONA && i < END_EV_ESCL_ZONA && (i %2 == 1) && !analogZone)
                        add = true;
                    } break;

                case 56: {
                    if(i >= START_EV_MASK_ZONA && i < END_EV_MASK_ZONA && (i %2 == 0) && !analogZone)
                        add = true;
                    } break;
                case 57:{
                    if(i >= START_EV_MASK_ZONA && i < END_EV_MASK_ZONA && (i %2 == 1) && !analogZone)
                        add = true;
                    } break;

                case 58: {
                    if(i >= START_EV_RT_ALL_ZONA && i < END_EV_RT_ALL_ZONA && (i %2 == 0) && !analogZone)
                        add = true;
                    } break;
                case 59: {
                    if(i >= START_EV_RT_ALL_ZONA && i < END_EV_RT_ALL_ZONA && (i %2 == 1) && !analogZone)
                        add = true;
                    } break;

                case 60: {
                    // Filters 60 to 93 apply the parity split to paired ranges that are not zone
                    // ranges, so they do not test analogZone.
                    if(i >= START_EV_ARM_CHANGE && i < END_EV_ARM_CHANGE && (i %2 == 0))
                        add = true;
                    } break;
                case 61:{
                    if(i >= START_EV_ARM_CHANGE && i < END_EV_ARM_CHANGE && (i %2 == 1))
                        add = true;
                    } break;

                case 62:{
                    // Chime timers: one pair per partition, so filter 62 lists one entry per
                    // partition.
                    if(i >= START_EV_TIMER_CHIME && i < END_EV_TIMER_CHIME && (i %2 == 0))
                        add = true;
                    } break;
                case 63:{
                    if(i >= START_EV_TIMER_CHIME && i < END_EV_TIMER_CHIME && (i %2 == 1))
                        add = true;
                    } break;

                case 64:{
                    if(i >= START_EV_TIMER_PATROL && i < END_EV_TIMER_PATROL && (i %2 == 0))
                        add = true;
                    } break;
                case 65:{
                    if(i >= START_EV_TIMER_PATROL && i < END_EV_TIMER_PATROL && (i %2 == 1))
                        add = true;
                    } break;

                case 66:{
                    if(i >= START_EV_TIMER_PREALLARME && i < END_EV_TIMER_PREALLARME && (i %2 == 0))
                        add = true;
                    } break;
                case 67:{
                    if(i >= START_EV_TIMER_PREALLARME && i < END_EV_TIMER_PREALLARME && (i %2 == 1))
                        add = true;
                    } break;

                case 68: {
                    if(i >= START_EV_TIMER_PREAVVISO && i < END_EV_TIMER_PREAVVISO && (i %2 == 0))
                        add = true;
                    } break;
                case 69:{
                    if(i >= START_EV_TIMER_PREAVVISO && i < END_EV_TIMER_PREAVVISO && (i %2 == 1))
                        add = true;
                    } break;

                case 70:{
                    if(i >= START_EV_TIMER_EXIT && i < END_EV_TIMER_EXIT && (i %2 == 0))
                        add = true;
                    } break;
                case 71:{
                    if(i >= START_EV_TIMER_EXIT && i < END_EV_TIMER_EXIT && (i %2 == 1))
                        add = true;
                    } break;

                case 72:{
                    // Peripheral tamper parity split over all 146 pairs of the range.
                    if(i >= START_EV_PERIF_TAMPER && i < END_EV_PERIF_TAMPER && (i %2 == 0))
                        add = true;
                    } break;
                case 73:{
                    if(i >= START_EV_PERIF_TAMPER && i < END_EV_PERIF_TAMPER && (i %2 == 1))
                        add = true;
                    } break;

                case 74:{
                    // The WLS tamper range has only seven pairs, so each of these filters yields
                    // at most seven entries.
                    if(i >= START_EV_PERIF_WLS_TAMPER && i < END_EV_PERIF_WLS_TAMPER && (i %2 == 0))
                        add = true;
                    } break;
                case 75:{
                    if(i >= START_EV_PERIF_WLS_TAMPER && i < END_EV_PERIF_WLS_TAMPER && (i %2 == 1))
                        add = true;
                    } break;

                case 76:{
                    // Lost peripheral parity split over all 146 pairs of the range.
                    if(i >= START_EV_LOST_PERIF && i < END_EV_LOST_PERIF && (i %2 == 0))
                        add = true;
                    } break;
                case 77:{
                    if(i >= START_EV_LOST_PERIF && i < END_EV_LOST_PERIF && (i %2 == 1))
                        add = true;
                    } break;

                case 78:{
                    if(i >= START_EV_LOST_PERIF_WLS && i < END_EV_LOST_PERIF_WLS && (i %2 == 0))
                        add = true;
                    } break;
                case 79:{
                    if(i >= START_EV_LOST_PERIF_WLS && i < END_EV_LOST_PERIF_WLS && (i %2 == 1))
                        add = true;
                    } break;

                case 80:{
                    // Filters 80 and 81 stop at localPanel.SEC_TIMERS_LEN timers rather than at
                    // END_EV_TIMER_GENERICO, leaving the slots up to Lares.SEC_MAX_TIMERS_LEN out.
                    if(i >= START_EV_TIMER_GENERICO && i < START_EV_TIMER_GENERICO + (localPanel.SEC_TIMERS_LEN * 2) && (i %2 == 0))
                        add = true;
                    } break;
                case 81:{
                    if(i >= START_EV_TIMER_GENERICO && i < START_EV_TIMER_GENERICO + (localPanel.SEC_TIMERS_LEN * 2) && (i %2 == 1))
                        add = true;
                    } break;

                case 82:{
                    // The & here has two boolean operands, so both sides are evaluated and the
                    // result is the same as with &&.
                    if(i >= START_EV_START_COMM && (i < END_EV_START_COMM & i %2 == 0))
                        add = true;
                    } break;
                case 83:{
                    if(i >= START_EV_START_COMM && (i < END_EV_START_COMM & i %2 == 1))
                        add = true;
                    } break;

                case 84:{
                    // Power ranges: 84/85 split the 18 NO_MAINS pairs and 86/87 the 58 low battery
                    // pairs.
                    if(i >= START_EV_NO_MAINS && i < END_EV_NO_MAINS && (i %2 == 0))
                        add = true;
                    } break;
                case 85:{
                    if(i >= START_EV_NO_MAINS && i < END_EV_NO_MAINS && (i %2 == 1))
                        add = true;
                    } break;

                case 86:{
                    if(i >= START_EV_LOW_BATTERY && i < END_EV_LOW_BATTERY && (i %2 == 0))
                        add = true;
                    } break;
                case 87:{
                    if(i >= START_EV_LOW_BATTERY && i < END_EV_LOW_BATTERY && (i %2 == 1))
                        add = true;
                    } break;

                case 88:{
                    // 88 to 93 split the three 11-pair power ranges, whose first pair is the
                    // panel.
                    if(i >= START_EV_TENSIONE_BASSA_USCITA && i < END_EV_TENSIONE_BASSA_USCITA && (i %2 == 0))
                        add = true;
                    } break;
                case 89:{
                    if(i >= START_EV_TENSIONE_BASSA_USCITA && i < END_EV_TENSIONE_BASSA_USCITA && (i %2 == 1))
                        add = true;
                    } break;

                case 90:{
                    if(i >= START_EV_CARICABATTERIE_GUASTO && i < END_EV_CARICABATTERIE_GUASTO && (i %2 == 0))
                        add = true;
                    } break;
                case 91:{
                    if(i >= START_EV_CARICABATTERIE_GUASTO && i < END_EV_CARICABATTERIE_GUASTO && (i %2 == 1))
                        add = true;
                    } break;

                case 92:{
                    if(i >= START_EV_WARN_FUSE && i < END_EV_WARN_FUSE && (i %2 == 0))
                        add = true;
                    } break;
                case 93:{
                    if(i >= START_EV_WARN_FUSE && i < END_EV_WARN_FUSE && (i %2 == 1))
                        add = true;
                    } break;

                case 255:{
                    // Filter 255 starts with every index and removes two spans: generic timer
                    // slots past localPanel.SEC_TIMERS_LEN, and all scheduler timer entries.
                    add = true;
                    
                    if(i >= (START_EV_TIMER_GENERICO + (localPanel.SEC_TIMERS_LEN * 2)) && i < END_EV_TIMER_GENERICO)
                        add = false;
                    
                    if(i >= START_EV_TIMER_PROG_ORARIO && i < END_EV_TIMER_PROG_ORARIO)
                        add = false;
                    } break;
                    
                default:{
                    // filter codes carrying a device index in their low bits: keypads, sirens, readers, remote controls

                    if(filter >= 0x4000 && filter <= 0x4014){
                        // The low bits give the keypad: 0 to 19 are the 20 keypad entries, and
                        // 0x14 (20) is the first entry after them, which getFilterCaption labels
                        // as the virtual keypad.
                        int KeypadIndex = filter - 0x4000;
                        if(i >= START_EV_KEYPAD_0 && i < END_EV_KEYPAD_9){
                            // An index can match only the difference taken from its own range's
                            // start. Differences to earlier starts are at least 20 plus the
                            // virtual count, and differences to later starts are negative. So
                            // filter 0x4003 picks entry 3 from each of the ten key ranges, ten
                            // entries in all.
                            if(
                                (i - START_EV_KEYPAD_0) == KeypadIndex ||
                                (i - START_EV_KEYPAD_1) == KeypadIndex ||
                                (i - START_EV_KEYPAD_2) == KeypadIndex ||
                                (i - START_EV_KEYPAD_3) == KeypadIndex ||
                                (i - START_EV_KEYPAD_4) == KeypadIndex ||
                                (i - START_EV_KEYPAD_5) == KeypadIndex ||
                                (i - START_EV_KEYPAD_6) == KeypadIndex ||
                                (i - START_EV_KEYPAD_7) == KeypadIndex ||
                                (i - START_EV_KEYPAD_8) == KeypadIndex ||
                                (i - START_EV_KEYPAD_9) == KeypadIndex
                            )
                                add = true;
                        }
                    }
                    
                    if(filter >= 0x5000 && filter <= 0x5013){
                        int sirenIndex = filter - 0x5000;
                        
                        // 0x5000 to 0x5013 pick device k from each of the first three 20-entry
                        // temperature ranges.
                        if(i >= START_EV_FREDDO_IMAGO && i < END_EV_CALDO_IMAGO){
                            if(
                                ((i - START_EV_FREDDO_IMAGO) == sirenIndex) ||
                                ((i - START_EV_TEMP_OK_IMAGO) == sirenIndex) ||
                                ((i - START_EV_CALDO_IMAGO) == sirenIndex)
                            )
                                add = true;
                        }
                    }
                    
                    if(filter >= 0x5100 && filter <= 0x5113){
                        int sirenIndex = filter - 0x5100;
                        
                            // 0x5100 to 0x5113 do the same for the second set of three 20-entry
                            // ranges.
                            if(i >= START_EV_FREDDO_RADIUS && i < END_EV_CALDO_RADIUS){
                            if(
                                ((i - START_EV_FREDDO_RADIUS) == sirenIndex) ||
                                ((i - START_EV_TEMP_OK_RADIUS) == sirenIndex) ||
                                ((i - START_EV_CALDO_RADIUS) == sirenIndex)
                            )
                                add = true;
                        }
                    }
                    if(filter >= 0x5200 && filter <= 0x5204){
                        int sirenIndex = filter - 0x5200;
                        
                        // 0x5200 to 0x5204 pick one of five devices across the three 5-entry
                        // ranges.
                        if(i >= START_EV_FREDDO_IMAGO_WLS && i < END_EV_CALDO_IMAGO_WLS){
                            if(
                                ((i - START_EV_FREDDO_IMAGO_WLS) == sirenIndex) ||
                                ((i - START_EV_TEMP_OK_IMAGO_WLS) == sirenIndex) ||
                                ((i - START_EV_CALDO_IMAGO_WLS) == sirenIndex)
                            )
                                add = true;
                        }
                    }

                    if(filter >= 0x6000 && filter <= 0x6013){
                        int ReaderIndex = filter - 0x6000;
                        
                        // 0x6000 to 0x6013 pick reader k from all five LED ranges, so five entries
                        // per reader.
                        if(i >= START_EV_LETTORE_VERDE && i < END_EV_LETTORE_GIALLO){
                            if(
                                ((i - START_EV_LETTORE_VERDE) == ReaderIndex) ||
                                ((i - START_EV_LETTORE_ROSSO) == ReaderIndex) ||
                                ((i - START_EV_LETTORE_BIANCO) == ReaderIndex) ||
                                ((i - START_EV_LETTORE_BLU) == ReaderIndex) ||
                                ((i - START_EV_LETTORE_GIALLO) == ReaderIndex)
                            )
                                add = true;
                        }
                    }
                    
                    if(filter >= 0x7000 && filter <= 0x703F){
                        int TlcIndex = filter - 0x7000;
                        
                        // 0x7000 to 0x703F pick TLC device k (0 to 63) from all seven 64-entry
                        // ranges.
                        if(i >= START_EV_TLC_INS_TOT_CORTO && i < END_EV_TLC_INS_PARZ_LUNGO){
                            if(
                                ((i - START_EV_TLC_INS_TOT_CORTO) == TlcIndex) ||
                                ((i - START_EV_TLC_DIS_CORTO) == TlcIndex) ||
                                ((i - START_EV_TLC_INS_PARZ_CORTO) == TlcIndex) ||
                                ((i - START_EV_TLC_INFO_LUNGO) == TlcIndex) ||
                                ((i - START_EV_TLC_INS_TOT_LUNGO) == TlcIndex) ||
                                ((i - START_EV_TLC_DIS_LUNGO) == TlcIndex) ||
                                ((i - START_EV_TLC_INS_PARZ_LUNGO) == TlcIndex)
                            )
                                add = true;
                        }
                    }
                } break;
            }
            
            // The filter step only sets add. The default-state check and text match below run on
            // top of it, so a filter can never add an entry they reject.
            if(add){
                // AssociatedSection is the property associateSectionsToEvent stores. An event
                // without one is listed; an event linked to a section whose isDefault() is true is
                // hidden.
                GeneralSection associated = (GeneralSection)events.getSectionAtIndex(i).getProperty("AssociatedSection");
                if(null == associated || !associated.isDefault()){
                    // An empty text turns the name match off. text is dereferenced here, so a null
                    // text throws NullPointerException.
                    if(text.isEmpty())
                        result.add(new InternalEventNode(events.getSectionAtIndex(i), localPanel));
                    else{
                        // Both sides are upper-cased, so the match ignores case: a text of "zone"
                        // matches a name containing "ZONE".
                        if(events.getSectionAtIndex(i).getSectionName().toUpperCase().contains(text.toUpperCase()))
                            result.add(new InternalEventNode(events.getSectionAtIndex(i), localPanel));
                    }
                }
            }
        }
        
        // toArray with an empty array allocates a correctly sized InternalEventNode array; an
        // empty result gives an empty array.
        return result.toArray(new InternalEventNode[]{});
    }
        
    /**
     * Returns the label shown for a filter code, using the same code numbers getFilteredSections
     * accepts. Device codes append, in brackets, the trimmed description of the peripheral or WLS
     * entry of that device. Codes without a case get the generic EVENTI label.
     */
    @Override
    public String getFilterCaption(int filter) {
        // Codes from 0x8000 up lose 0x8000 first, so 0x8003 gets the caption of code 3.
        if (filter >= 0x8000) {
            filter -= 0x8000;
        }
        switch(filter) {
            // Codes 0 to 45 map to fixed group captions from the Events bundle.
            case 0:return NbBundle.getMessage(Events.class, "EVENTIDIZONA");
            case 1:return NbBundle.getMessage(Events.class, "EVENTIDIPARTIZIONE");
            case 2:return NbBundle.getMessage(Events.class, "TIMERS");
            case 3:return NbBundle.getMessage(Events.class, "TASTISUTASTIERE");
            case 4:return NbBundle.getMessage(Events.class, "PERIFERICHE");
            case 5:return NbBundle.getMessage(Events.class, "ALTRIEVENTI");
            case 6:return NbBundle.getMessage(Events.class, "FILTER_SCHEDULER");
            case 7:return NbBundle.getMessage(Events.class, "FILTER_CODES");
            case 8:return NbBundle.getMessage(Events.class, "FILTER_ZONES_ALARMS");
            case 9:return NbBundle.getMessage(Events.class, "FILTER_ZONES_MASKS");
            case 10:return NbBundle.getMessage(Events.class, "FILTER_ZONES_TAMPER");
            case 11:return NbBundle.getMessage(Events.class, "FILTER_ZONES_REALTIME");
            case 12:return NbBundle.getMessage(Events.class, "FILTER_ZONES_BYPASS");
            case 13:return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_ARM");
            case 14:return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_MAINT");
            case 15:return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_PREALARM");
            case 16:return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_EXIT_TIME");
            case 17:return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_WARNING");
            case 18:return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_CHIME");
            case 19:return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_PATROL");
            case 20:return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_COMM");
            case 21:return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_NEGLIGENCY");
            case 22:return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_ALARM");
            case 23:return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_TAMPER");
            case 24:return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_MASK");
            case 25:return NbBundle.getMessage(Events.class, "FILTER_2_PERIPHERAL_MISS");
            case 26:return NbBundle.getMessage(Events.class, "FILTER_2_PERIPHERAL_TAMPER");
            case 27:return NbBundle.getMessage(Events.class, "FILTER_READERS");
            case 28:return NbBundle.getMessage(Events.class, "FILTER_ZONES_ANALOGIC");
            case 29:return NbBundle.getMessage(Events.class, "FILTER_TLC");
            case 30:return NbBundle.getMessage(Events.class, "FILTER_2_MANCATO_INSERIMENTO");
            case 31:return NbBundle.getMessage(Events.class, "FILTER_COMMUNICATION");
            case 32:return NbBundle.getMessage(Events.class, "FILTER_2_COMMUNICATION_STARTCOM");
            case 33:return NbBundle.getMessage(Events.class, "FILTER_2_COMMUNICATION_BADCOMM");
            case 34:return NbBundle.getMessage(Events.class, "FILTER_POWER");
            case 35:return NbBundle.getMessage(Events.class, "FILTER_2_POWER_NO_MAINS");
            case 36:return NbBundle.getMessage(Events.class, "FILTER_2_POWER_LOW_BATTERY");
            case 37:return NbBundle.getMessage(Events.class, "FILTER_2_POWER_WARN_FUSE");
            case 38:return NbBundle.getMessage(Events.class, "FILTER_2_POWER_CARICABATTERIE");
            case 39:return NbBundle.getMessage(Events.class, "FILTER_2_POWER_TENSIONE");
            case 40:return NbBundle.getMessage(Events.class, "FILTER_2_POWER_BAD_BATTERY");
            case 41:return NbBundle.getMessage(Events.class, "FILTER_2_PERIPHERAL_MISS_WLS");
            case 42:return NbBundle.getMessage(Events.class, "FILTER_2_PERIPHERAL_TAMPER_WLS");
            case 43:return NbBundle.getMessage(Events.class, "FILTER_TEMP");
            case 44:return NbBundle.getMessage(Events.class, "FILTER_2_RICONOSCIUTO_CHIAMANTE");
            // Code 45 takes its caption from the UDEEditor bundle rather than the Events one.
            case 45:return NbBundle.getMessage(UDEEditor.class, "CTL_UDE");
          
            // The single-member captions reuse the event description keys and pass an empty string
            // as the item argument, so placeholder {0} of those messages prints as nothing.
            case 50:return NbBundle.getMessage(Events.class, "END_EV_ALLARME_ZONA","");
            case 51:return NbBundle.getMessage(Events.class, "END_EV_ALLARME_ZONA_R","");
            case 52:return NbBundle.getMessage(Events.class, "END_EV_TAMPER_ZONA","");
            case 53:return NbBundle.getMessage(Events.class, "END_EV_TAMPER_ZONA_R","");
            case 54:return NbBundle.getMessage(Events.class, "END_EV_ESCL_ZONA","");
            case 55:return NbBundle.getMessage(Events.class, "END_EV_ESCL_ZONA_R","");
            case 56:return NbBundle.getMessage(Events.class, "END_EV_MASK_ZONA","");
            case 57:return NbBundle.getMessage(Events.class, "END_EV_MASK_ZONA_R","");
            case 58:return NbBundle.getMessage(Events.class, "END_EV_RT_ALL_ZONA","");
            case 59:return NbBundle.getMessage(Events.class, "END_EV_RT_ALL_ZONA_R","");
            case 60:return NbBundle.getMessage(Events.class, "END_EV_ARM_CHANGE","");
            case 61:return NbBundle.getMessage(Events.class, "END_EV_ARM_CHANGE_R","");
            case 62:return NbBundle.getMessage(Events.class, "END_EV_TIMER_CHIME","");
            case 63:return NbBundle.getMessage(Events.class, "END_EV_TIMER_CHIME_R","");
            case 64:return NbBundle.getMessage(Events.class, "END_EV_TIMER_PATROL","");
            case 65:return NbBundle.getMessage(Events.class, "END_EV_TIMER_PATROL_R","");
            case 66:return NbBundle.getMessage(Events.class, "END_EV_TIMER_PREALLARME","");
            case 67:return NbBundle.getMessage(Events.class, "END_EV_TIMER_PREALLARME_R","");
            case 68:return NbBundle.getMessage(Events.class, "END_EV_TIMER_PREAVVISO","");
            case 69:return NbBundle.getMessage(Events.class, "END_EV_TIMER_PREAVVISO_R","");
            case 70:return NbBundle.getMessage(Events.class, "END_EV_TIMER_EXIT","");
            case 71:return NbBundle.getMessage(Events.class, "END_EV_TIMER_EXIT_R","");
            case 72:return NbBundle.getMessage(Events.class, "END_EV_PERIF_TAMPER","");
            case 73:return NbBundle.getMessage(Events.class, "END_EV_PERIF_TAMPER_R","");
            case 74:return NbBundle.getMessage(Events.class, "END_EV_PERIF_WLS_TAMPER","");
            case 75:return NbBundle.getMessage(Events.class, "END_EV_PERIF_WLS_TAMPER_R","");
            case 76:return NbBundle.getMessage(Events.class, "END_EV_LOST_PERIF","");
            case 77:return NbBundle.getMessage(Events.class, "END_EV_LOST_PERIF_R","");
            case 78:return NbBundle.getMessage(Events.class, "END_EV_LOST_PERIF_WIRELESS","");
            case 79:return NbBundle.getMessage(Events.class, "END_EV_LOST_PERIF_WIRELESS_R","");
            case 80:return NbBundle.getMessage(Events.class, "END_EV_TIMER_GENERICO","");
            case 81:return NbBundle.getMessage(Events.class, "END_EV_TIMER_GENERICO_R","");
            case 82:return NbBundle.getMessage(Events.class, "END_EV_START_COMM","");
            case 83:return NbBundle.getMessage(Events.class, "END_EV_START_COMM_R","");
            case 84:return NbBundle.getMessage(Events.class, "END_EV_NO_MAINS","");
            case 85:return NbBundle.getMessage(Events.class, "END_EV_NO_MAINS_R","");
            case 86:return NbBundle.getMessage(Events.class, "END_EV_LOW_BATTERY","");
            case 87:return NbBundle.getMessage(Events.class, "END_EV_LOW_BATTERY_R","");
            case 88:return NbBundle.getMessage(Events.class, "END_EV_TENSIONE_BASSA_USCITA","");
            case 89:return NbBundle.getMessage(Events.class, "END_EV_TENSIONE_BASSA_USCITA_R","");
            case 90:return NbBundle.getMessage(Events.class, "END_EV_CARICABATTERIE_GUASTO","");
            case 91:return NbBundle.getMessage(Events.class, "END_EV_CARICABATTERIE_GUASTO_R","");
            case 92:return NbBundle.getMessage(Events.class, "END_EV_WARN_FUSE","");
            case 93:return NbBundle.getMessage(Events.class, "END_EV_WARN_FUSE_R","");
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
            // Keypad k (0 to 19) reads its name from peripheral map entry k + 2; 0x4003, for
            // example, reads entry 5.
            case 0x4013:return NbBundle.getMessage(Events.class, "FILTER_2_KEYPAD_KEY")+" ["+
                    localPanel.getPeripheralMap().getSectionAtIndex(filter-0x4000+2).
                            getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString().trim()+"]";
            // 0x4014, entry 20 of each keypad range, has no peripheral and shows the
            // TASTIERAVIRTUALE label.
            case 0x4014:return NbBundle.getMessage(Events.class, "FILTER_2_KEYPAD_KEY")+" ["+
                            NbBundle.getMessage(Events.class, "TASTIERAVIRTUALE")+"]";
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
            // The offset sums to 64, so device k reads peripheral map entry k + 64, the same entry
            // associateSectionsToEvent links for the first three temperature ranges.
            case 0x5013:return NbBundle.getMessage(Events.class, "FILTER_2_SIREN_TEMP_IMAGO")+" ["+
                            localPanel.getPeripheralMap().getSectionAtIndex(filter-0x5000+2+20+40+2).
                            getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString().trim()+"]";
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
            // The offset sums to 84: device k reads peripheral map entry k + 84.
            case 0x5113:return NbBundle.getMessage(Events.class, "FILTER_2_SIREN_TEMP_RADIUS")+" ["+
                            localPanel.getPeripheralMap().getSectionAtIndex(filter-0x5100+2+20+40+2+20).
                            getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString().trim()+"]";
            case 0x5200:
            case 0x5201:
            case 0x5202:
            case 0x5203:
            // Reads the WLS table, not the peripheral map, at entry k + 66.
            case 0x5204:return NbBundle.getMessage(Events.class, "FILTER_2_SIREN_TEMP_IMAGO_WLS")+" ["+
                            localPanel.getWlsTable().getSectionAtIndex(filter-0x5200+2+64).
                            getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString().trim()+"]";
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
            // The offset sums to 124, matching the reader link in associateSectionsToEvent; 0x6002
            // reads peripheral map entry 126.
            case 0x6013:return NbBundle.getMessage(Events.class, "FILTER_2_READER_LED")+" ["+
                            localPanel.getPeripheralMap().getSectionAtIndex(filter-0x6000+2+40+20+2+20+20+10+10).
                            getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString().trim()+"]";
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
            case 0x7014:
            case 0x7015:
            case 0x7016:
            case 0x7017:
            case 0x7018:
            case 0x7019:
            case 0x701A:
            case 0x701B:
            case 0x701C:
            case 0x701D:
            case 0x701E:
            case 0x701F:
            case 0x7020:
            case 0x7021:
            case 0x7022:
            case 0x7023:
            case 0x7024:
            case 0x7025:
            case 0x7026:
            case 0x7027:
            case 0x7028:
            case 0x7029:
            case 0x702A:
            case 0x702B:
            case 0x702C:
            case 0x702D:
            case 0x702E:
            case 0x702F:
            case 0x7030:
            case 0x7031:
            case 0x7032:
            case 0x7033:
            case 0x7034:
            case 0x7035:
            case 0x7036:
            case 0x7037:
            case 0x7038:
            case 0x7039:
            case 0x703A:
            case 0x703B:
            case 0x703C:
            case 0x703D:
            case 0x703E:
            // WLS table entry k + 71; 0x7000 reads entry 71.
            case 0x703F:return NbBundle.getMessage(Events.class, "FILTER_2_TLC_KEY")+" ["+
                            localPanel.getWlsTable().getSectionAtIndex(filter-0x7000+64+2+5).
                            getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString().trim()+"]";
            // Any other code, including gaps between the listed cases, shows the generic EVENTI
            // caption.
            default:return NbBundle.getMessage(Events.class, "EVENTI");
        }
    }

 /**
  * Fills the voice message word of every event section. Byte 0 gets the header message, byte 1 the
  * message for the event type and pair member, and byte 3 the message for the zone or partition
  * where there is one. Each byte stores a vocal FAT index plus one and is written only when that
  * FAT section's isDefault() is false. Type messages come through slots of
  * localPanel.getEventsMessagesIndexes(). Exceptions while reading a slot are caught and printed,
  * and the loop goes on.
  */
 @Override
 public void associateVocalMessages(){
        int EventsMessagesCount=1;
        // Walks localPanel.SEC_EVENTS_LEN sections of localPanel.getEvents() and classifies each
        // index with the same END bounds as the other methods.
        for (int event_index=0;event_index<localPanel.SEC_EVENTS_LEN;event_index++){
            // The cast expects the SUB_EVENTS_VOCAL_MESSAGE sub-section to be a
            // WordArraySubSection; any other type throws ClassCastException outside every catch
            // and ends the call.
            WordArraySubSection messages=(WordArraySubSection)localPanel.getEvents().getSectionAtIndex(event_index).getSubSection(Lares.SUB_EVENTS_VOCAL_MESSAGE);
            if (event_index<END_EV_ALLARME_ZONA){ // Alarm zone
                // The vocal FAT is read here by zone number. (i - END + 2N) / 2 gives zone z for
                // both members of pair z, so FAT entry z serves as zone z's message.
                GeneralSection m =localPanel.getVocalFAT().getSectionAtIndex(((event_index-END_EV_ALLARME_ZONA)+(Lares.SEC_MAX_ZONES_LEN*2))/2);
                
                // Byte 0 stores the header index plus one; when getHeaderIndex() returns -1, byte
                // 0 keeps its previous value.
                if (!(localPanel.getHeaderIndex() ==-1))
                    messages.setByte0(localPanel.getHeaderIndex()+1);
                // Byte 3 is written only from a FAT section whose isDefault() is false; otherwise
                // it keeps its previous value.
                if (!m.isDefault()){
                    messages.setByte3((m.getIndex()+1));
                }
                // The zone linked by associateSectionsToEvent decides whether byte 1 is filled, so
                // that method has to run first. An event without a linked zone gets no byte 1
                // here.
                GeneralSection theZone=(GeneralSection)localPanel.getEvents().getSectionAtIndex(event_index).getProperty("AssociatedSection");
                // Zones whose SUB_ZONES_MODO value equals 33 get no alarm event-type message.
                // The equals call compares against a boxed Integer, so the test only matches if
                // getValue() returns an Integer; a value of another numeric type never matches.
                if ( null!=theZone&&(!theZone.getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(Lares.MOD_FUNZ_STANDARD_0_10))  ){
                try {
                    // Even indexes, the first member of each pair, read slot 0; odd indexes read
                    // slot 1.
                    if ((event_index%2)==0){
                        m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[_EV_ALLARME_ZONA]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }

                        }else{
                        m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[_EV_ALLARME_ZONA+1]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }                       
                        }
                    }catch(Exception e){
                    // Any exception while reading the slot or its FAT section is printed, and the
                    // event keeps only the bytes set before it.
                    System.out.println("EVENTI NON GENERATI");
                    }
                }
            }else if (event_index<END_EV_MASK_ZONA){ // Mask
                // Mask entries read FAT entry z for byte 3, like the alarm range.
                GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(((event_index-END_EV_MASK_ZONA)+(Lares.SEC_MAX_ZONES_LEN*2))/2);
                if (!(localPanel.getHeaderIndex() ==-1))
                    messages.setByte0(localPanel.getHeaderIndex()+1);
                if (!m.isDefault())
                    messages.setByte3((m.getIndex()+1));  
                try{
                if ((event_index%2)==0){
                        // Unlike the alarm range, mask entries fill byte 1 for every zone with no
                        // mode test; slots 2 and 3 (_EV_MASK_ZONA * 2 plus parity).
                        m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_MASK_ZONA*2)]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }

                        }else{
                        m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_MASK_ZONA*2)+1]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }                       
                        }           
                }catch(Exception e){
                    System.out.println("EVENTI NON GENERATI");
                }
            }else if (event_index<END_EV_TAMPER_ZONA){ // Tamper
                GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(((event_index-END_EV_TAMPER_ZONA)+(Lares.SEC_MAX_ZONES_LEN*2))/2);
                if (!(localPanel.getHeaderIndex() ==-1))
                    messages.setByte0(localPanel.getHeaderIndex()+1);
                if (!m.isDefault())
                    messages.setByte3((m.getIndex()+1));  
                try{
                if ((event_index%2)==0){
                        // Tamper entries: slots 4 and 5, with FAT entry z for byte 3.
                        m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_TAMPER_ZONA*2)]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }

                        }else{
                        m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_TAMPER_ZONA*2)+1]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }                       
                        }           
                }catch(Exception e){
                    System.out.println("EVENTI NON GENERATI");
                }
            }else if (event_index<END_EV_RT_ALL_ZONA){ // 24 h
                GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(((event_index-END_EV_RT_ALL_ZONA)+(Lares.SEC_MAX_ZONES_LEN*2))/2);
                if (!(localPanel.getHeaderIndex() ==-1))
                    messages.setByte0(localPanel.getHeaderIndex()+1);
                if (!m.isDefault())
                    messages.setByte3((m.getIndex()+1));  
                try{
                if ((event_index%2)==0){
                        // Slots 6 and 7 for the fourth zone range.
                        m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_RT_ALL_ZONA*2)]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }

                        }else{
                        m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_RT_ALL_ZONA*2)+1]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }                       
                        }           
                }catch(Exception e){
                    System.out.println("EVENTI NON GENERATI");
                }
            }else if (event_index<END_EV_ESCL_ZONA){ // Exclusion
                GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(((event_index-END_EV_ESCL_ZONA)+(Lares.SEC_MAX_ZONES_LEN*2))/2);
                if (!(localPanel.getHeaderIndex() ==-1))
                    messages.setByte0(localPanel.getHeaderIndex()+1);
                if (!m.isDefault())
                    messages.setByte3((m.getIndex()+1));  
                try{
                if ((event_index%2)==0){
                        // Slots 8 and 9 for the ESCL range.
                        m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_ESCL_ZONA*2)]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }

                        }else{
                        m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_ESCL_ZONA*2)+1]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }                       
                        }           
                }catch(Exception e){
                    System.out.println("EVENTI NON GENERATI");
                }
            }else if (event_index<END_EV_TIMER_GENERICO){ // Timers
                
                // Generic timers get no byte 3, only bytes 0 and 1.
                if (!(localPanel.getHeaderIndex() ==-1))
                    messages.setByte0(localPanel.getHeaderIndex()+1);
                try{
                if ((event_index%2)==0){
                        // Slots 10 and 11.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_TIMER_GENERICO*2)]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }

                        }else{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_TIMER_GENERICO*2)+1]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }                       
                        }           
                }catch(Exception e){
                    System.out.println("EVENTI NON GENERATI");
                }
            }else if (event_index<END_EV_ARM_CHANGE){ // Arm/disarm
                
                // Partition messages follow the zone messages in the FAT: pair p reads entry p +
                // Lares.SEC_MAX_ZONES_LEN, since (i - END + 2P) / 2 is p for a range 2P long.
                GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex((((event_index-END_EV_ARM_CHANGE)+(Lares.SEC_MAX_PARTITIONS_LEN*2))/2)+(Lares.SEC_MAX_ZONES_LEN));
                if (!(localPanel.getHeaderIndex() ==-1))
                    messages.setByte0(localPanel.getHeaderIndex()+1);
                if (!m.isDefault())
                    messages.setByte3((m.getIndex()+1));  
                try{
                if ((event_index%2)==0){
                        // Slots 12 and 13.
                        m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_ARM_CHANGE*2)]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }

                        }else{
                        m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_ARM_CHANGE*2)+1]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }                       
                        }           
                }catch(Exception e){
                    System.out.println("EVENTI NON GENERATI");
                }
            }else if (event_index<END_EV_LOST_PERIF){ // Lost peripherals
                
                if (!(localPanel.getHeaderIndex() ==-1))
                    messages.setByte0(localPanel.getHeaderIndex()+1);
                try{
                if ((event_index%2)==0){
                        // Lost peripheral entries have no byte 3; slots 14 and 15.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_LOST_PERIF*2)]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }

                        }else{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_LOST_PERIF*2)+1]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }                       
                        }           
                }catch(Exception e){
                    System.out.println("EVENTI NON GENERATI");
                }
            }else if (event_index<END_EV_PANEL_TAMPER  ){ // Panel tamper
                
                if (!(localPanel.getHeaderIndex() ==-1))
                    messages.setByte0(localPanel.getHeaderIndex()+1);
                try{
                if ((event_index%2)==0){
                        // Slots 16 and 17 for the single panel tamper pair.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_PANEL_TAMPER*2)]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }

                        }else{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_PANEL_TAMPER*2)+1]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }                       
                        }           
                }catch(Exception e){
                    System.out.println("EVENTI NON GENERATI");
                }
            }else if (event_index<END_EV_PERIF_TAMPER  ){ // Peripheral tamper
                
                if (!(localPanel.getHeaderIndex() ==-1))
                    messages.setByte0(localPanel.getHeaderIndex()+1);
                try{
                if ((event_index%2)==0){
                        // Slots 18 and 19.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_PERIF_TAMPER*2)]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }

                        }else{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_PERIF_TAMPER*2)+1]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }                       
                        }           
                }catch(Exception e){
                    System.out.println("EVENTI NON GENERATI");
                }
            }else if (event_index<END_EV_NO_MAINS  ){ // No mains
                
                if (!(localPanel.getHeaderIndex() ==-1))
                    messages.setByte0(localPanel.getHeaderIndex()+1);
                try{
                if ((event_index%2)==0){
                        // Slots 20 and 21, shared by all 18 pairs of the range.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_NO_MAINS*2)]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }

                        }else{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_NO_MAINS*2)+1]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }                       
                        }           
                }catch(Exception e){
                    System.out.println("EVENTI NON GENERATI");
                }
            }else if (event_index<END_EV_LOW_BATTERY  ){ // Low battery
                
                if (!(localPanel.getHeaderIndex() ==-1))
                    messages.setByte0(localPanel.getHeaderIndex()+1);
                try{
                if ((event_index%2)==0){
                        // Slots 22 and 23, shared by all 58 pairs.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_LOW_BATTERY*2)]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }

                        }else{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_LOW_BATTERY*2)+1]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }                       
                        }           
                }catch(Exception e){
                    System.out.println("EVENTI NON GENERATI");
                }
            }else if (event_index<END_EV_NO_ETHERNET  ){ // No Ethernet
                
                if (!(localPanel.getHeaderIndex() ==-1))
                    messages.setByte0(localPanel.getHeaderIndex()+1);
                try{
                if ((event_index%2)==0){
                        // Slots 24 and 25.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_NO_ETHERNET*2)]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }

                        }else{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_NO_ETHERNET*2)+1]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }                       
                        }           
                }catch(Exception e){
                    System.out.println("EVENTI NON GENERATI");
                }
            }else if (event_index<END_EV_NO_PSTN  ){ // No PSTN
                
                if (!(localPanel.getHeaderIndex() ==-1))
                    messages.setByte0(localPanel.getHeaderIndex()+1);
                try{
                if ((event_index%2)==0){
                        // Slots 26 and 27.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_NO_PSTN*2)]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }

                        }else{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_NO_PSTN*2)+1]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }                       
                        }           
                }catch(Exception e){
                    System.out.println("EVENTI NON GENERATI");
                }
            }else if (event_index<END_EV_NO_GSM  ){ // No GSM
                
                if (!(localPanel.getHeaderIndex() ==-1))
                    messages.setByte0(localPanel.getHeaderIndex()+1);
                try{
                if ((event_index%2)==0){
                        // Slots 28 and 29.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_NO_GSM*2)]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }

                        }else{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_NO_GSM*2)+1]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }                       
                        }           
                }catch(Exception e){
                    System.out.println("EVENTI NON GENERATI");
                }
            }else if (event_index<END_EV_MANUTENZIONE_SYS  ){ // Maintenance
                
                if (!(localPanel.getHeaderIndex() ==-1))
                    messages.setByte0(localPanel.getHeaderIndex()+1);
                try{
                if ((event_index%2)==0){
                        // Slots 30 and 31.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_MANUTENZIONE_SYS*2)]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }

                        }else{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_MANUTENZIONE_SYS*2)+1]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }                       
                        }           
                }catch(Exception e){
                    System.out.println("EVENTI NON GENERATI");
                }
            }else if (event_index<END_EV_TAMPER_USCITA_CONT  ){ // Output controlled tamper
                
                if (!(localPanel.getHeaderIndex() ==-1))
                    messages.setByte0(localPanel.getHeaderIndex()+1);
                try{
                if ((event_index%2)==0){
                        // Type 16: slots 32 and 33.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_TAMPER_USCITA_CONTROLLATA*2)]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }

                        }else{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_TAMPER_USCITA_CONTROLLATA*2)+1]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }                       
                        }           
                }catch(Exception e){
                    System.out.println("EVENTI NON GENERATI");
                }
            }else if (event_index<END_EV_WARN_FUSE  ){ // Fuse
                
                if (!(localPanel.getHeaderIndex() ==-1))
                    messages.setByte0(localPanel.getHeaderIndex()+1);
                try{
                if ((event_index%2)==0){
                        // Slots 34 and 35, shared by the panel pair and the ten peripheral pairs.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_WARN_FUSE*2)]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }

                        }else{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_WARN_FUSE*2)+1]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }                       
                        }           
                }catch(Exception e){
                    System.out.println("EVENTI NON GENERATI");
                }
            }else if (event_index<END_EV_REMOTE_ASSISTANCE_GPRS_USER  ){ // Remote Assistance GPRS
                
                if (!(localPanel.getHeaderIndex() ==-1))
                    messages.setByte0(localPanel.getHeaderIndex()+1);
                try{
                if ((event_index%2)==0){
                        // Slots 36 and 37.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_REMOTE_ASSISTANCE_GPRS_USER*2)]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }

                        }else{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_REMOTE_ASSISTANCE_GPRS_USER*2)+1]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }                       
                        }           
                }catch(Exception e){
                    System.out.println("EVENTI NON GENERATI");
                }
            }else if (event_index<END_EV_REMOTE_ASSISTANCE_PSTN_USER  ){ // Remote Assistance PSTN
                
                if (!(localPanel.getHeaderIndex() ==-1))
                    messages.setByte0(localPanel.getHeaderIndex()+1);
                try{
                if ((event_index%2)==0){
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_REMOTE_ASSISTANCE_PSTN_USER*2)]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }

                        }else{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_REMOTE_ASSISTANCE_PSTN_USER*2)+1]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }                       
                        }           
                }catch(Exception e){
                    System.out.println("EVENTI NON GENERATI");
                }
            }else if (event_index<END_EV_SIAIP_CSR_SUPERVISION_FAIL  ){ // SIA-IP CSR supervision failure
                
                if (!(localPanel.getHeaderIndex() ==-1))
                    messages.setByte0(localPanel.getHeaderIndex()+1);
                try{
                if ((event_index%2)==0){
                        // Slots 38 and 39, the last slots that follow type*2 directly.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_SIAIP_CSR_SUPERVISION_FAIL*2)]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }

                        }else{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_SIAIP_CSR_SUPERVISION_FAIL*2)+1]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }                       
                        }           
                }catch(Exception e){
                    System.out.println("EVENTI NON GENERATI");
                }
            }else if (event_index<END_EV_LOST_PERIF_WLS){
              
                if (!(localPanel.getHeaderIndex() ==-1))
                    messages.setByte0(localPanel.getHeaderIndex()+1);
                try{
                if ((event_index%2)==0){
                        // The WLS lost range reuses slots 14 and 15 of _EV_LOST_PERIF.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_LOST_PERIF*2)]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }

                        }else{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_LOST_PERIF*2)+1]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }                       
                        }           
                }catch(Exception e){
                    System.out.println("EVENTI NON GENERATI");
                }          
            }else if (event_index<END_EV_PERIF_WLS_TAMPER){
              
                if (!(localPanel.getHeaderIndex() ==-1))
                    messages.setByte0(localPanel.getHeaderIndex()+1);
                try{
                if ((event_index%2)==0){
                        // Reuses slots 18 and 19 of _EV_PERIF_TAMPER.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_PERIF_TAMPER*2)]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }

                        }else{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_PERIF_TAMPER*2)+1]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }                       
                        }           
                }catch(Exception e){
                    System.out.println("EVENTI NON GENERATI");
                }
            }else if (event_index<END_EV_DISTURBO_RADIO_868){

                if (!(localPanel.getHeaderIndex() ==-1))
                    messages.setByte0(localPanel.getHeaderIndex()+1);
                try{
                if ((event_index%2)==0){
                        // The -4 closes the gap left by the two types that own no slots: type 22
                        // reads 44 - 4 = 40 and 41.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[((_EV_DISTURBO_RADIO_868*2)-4)]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }

                        }else{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[((_EV_DISTURBO_RADIO_868*2)+1)-4]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }                       
                        }           
                }catch(Exception e){
                    System.out.println("EVENTI NON GENERATI");
                }
                    
            }else if (event_index<END_EV_CARICABATTERIE_GUASTO){
                if (!(localPanel.getHeaderIndex() ==-1))
                    messages.setByte0(localPanel.getHeaderIndex()+1);
                try{
                if ((event_index%2)==0){
                        // Type 23 reads 46 - 4 = 42 and 43.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[((_EV_CARICABATTERIE_GUASTO*2)-4)]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }

                        }else{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[((_EV_CARICABATTERIE_GUASTO*2)+1)-4]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }                       
                        }           
                }catch(Exception e){
                    System.out.println("EVENTI NON GENERATI");
                }
                
            }
            else if (event_index<END_EV_TENSIONE_BASSA_USCITA){
                if (!(localPanel.getHeaderIndex() ==-1))
                    messages.setByte0(localPanel.getHeaderIndex()+1);
                try{
                if ((event_index%2)==0){
                        // Type 24 reads 48 - 4 = 44 and 45, the last paired slots.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[((_EV_TENSIONE_USCITA_BASSA*2)-4)]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }

                        }else{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[((_EV_TENSIONE_USCITA_BASSA*2)+1)-4]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }                       
                        }           
                }catch(Exception e){
                    System.out.println("EVENTI NON GENERATI");
                }
            }
            
            
            // One-shot events
            else if ((event_index>=END_EV_USER_DEFINED)
                    &&(event_index>=END_EV_TIMER_PREALLARME)&&(event_index>=END_EV_TIMER_EXIT)
                        &&(event_index>=END_EV_TIMER_PREAVVISO)&&(event_index>=END_EV_TIMER_CHIME)&&(event_index>=END_EV_TIMER_PATROL)
                            &&(event_index>=END_EV_START_COMM)){

                // The enclosing test reduces to event_index >= END_EV_START_COMM, the largest
                // bound it checks. Indexes from END_EV_TENSIONE_BASSA_USCITA up to that bound,
                // which cover the UDE and per-partition timer ranges, match no branch and are left
                // unchanged.
                if (event_index<END_EV_TIMER_NEGLIGENZA){  // Timer negligenza
                    
                    // One entry per partition: i - END + P is partition p, so the FAT entry read
                    // is p + Lares.SEC_MAX_ZONES_LEN, the same partition entry the arm change
                    // range uses.
                    GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(event_index-END_EV_TIMER_NEGLIGENZA+(Lares.SEC_MAX_PARTITIONS_LEN+Lares.SEC_MAX_ZONES_LEN));
                    if (!(localPanel.getHeaderIndex() ==-1))
                        messages.setByte0(localPanel.getHeaderIndex()+1);
                    if (!m.isDefault())
                        messages.setByte3((m.getIndex()+1));  
                    try{
                        // Slot 46 + (32 - 32) = 46.
                        m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_TIMER_NEGLIGENZA-FIRST_ONE_SHOT_EVENT)))]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                      
                
                }else if (event_index <END_EV_ALLARME_PART){ //EV_ALLARME_PART 
                    
                    // Partition alarm: FAT entry Z + p for byte 3 and slot 47.
                    GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex( event_index -END_EV_ALLARME_PART+(Lares.SEC_MAX_PARTITIONS_LEN+Lares.SEC_MAX_ZONES_LEN));
                    if (!(localPanel.getHeaderIndex() ==-1))
                        messages.setByte0(localPanel.getHeaderIndex()+1);
                    if (!m.isDefault())
                        messages.setByte3((m.getIndex()+1));  
                    try{
                        m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_ALLARME_PART-FIRST_ONE_SHOT_EVENT)))]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                      
                
                }else if (event_index <END_EV_TAMPER_PART){ //_EV_TAMPER_PART
                    
                    // Partition tamper: slot 48.
                    GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex( event_index -END_EV_TAMPER_PART+(Lares.SEC_MAX_PARTITIONS_LEN+Lares.SEC_MAX_ZONES_LEN));
                    if (!(localPanel.getHeaderIndex() ==-1))
                        messages.setByte0(localPanel.getHeaderIndex()+1);
                    if (!m.isDefault())
                        messages.setByte3((m.getIndex()+1));  
                    try{
                        m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_TAMPER_PART-FIRST_ONE_SHOT_EVENT)))]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                      
                
                }else if (event_index <END_EV_KEYPAD_0){ //_EV_KEYPAD_0
                    
                    try{
                        // Key 0: slot 46 + (35 - 32) = 49 for every keypad entry, with no byte 3.
                        // Here the slot is read before byte 0 is set, so a failed read leaves byte
                        // 0 untouched too.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_KEYPAD_0-FIRST_ONE_SHOT_EVENT)))]);
                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                      
                
                }else if (event_index <END_EV_KEYPAD_1){ //_EV_KEYPAD_1
                    try{
                        // Key 1: slot 50.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_KEYPAD_1-FIRST_ONE_SHOT_EVENT)))]);

                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                                     
                }else if (event_index <END_EV_KEYPAD_2){ //_EV_KEYPAD_2
                    try{
                        // Key 2: slot 51.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_KEYPAD_2-FIRST_ONE_SHOT_EVENT)))]);

                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                        if (!m.isDefault()){
                            messages.setByte1((m.getIndex()+1));
                        }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                                      
                }else if (event_index <END_EV_KEYPAD_3){ //_EV_KEYPAD_3
                    
                        try{
                        // Key 3: slot 52.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_KEYPAD_3-FIRST_ONE_SHOT_EVENT)))]);
                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                        if (!m.isDefault()){
                            messages.setByte1((m.getIndex()+1));
                        }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                                     
                }else if (event_index <END_EV_KEYPAD_4){ //_EV_KEYPAD_4
                    
                    try{
                        // Key 4: slot 53.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_KEYPAD_4-FIRST_ONE_SHOT_EVENT)))]);
                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                        if (!m.isDefault()){
                            messages.setByte1((m.getIndex()+1));
                        }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                                     
                }else if (event_index <END_EV_KEYPAD_5){ //_EV_KEYPAD_5
                    
                    try{
                            // Key 5: slot 54.
                            GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_KEYPAD_5-FIRST_ONE_SHOT_EVENT)))]);
                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                        if (!m.isDefault()){
                            messages.setByte1((m.getIndex()+1));
                        }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                                     
                }else if (event_index <END_EV_KEYPAD_6){ //_EV_KEYPAD_6
                    
                    try{
                         // Key 6: slot 55.
                         GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_KEYPAD_6-FIRST_ONE_SHOT_EVENT)))]);
                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                        if (!m.isDefault()){
                            messages.setByte1((m.getIndex()+1));
                        }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                                     
                }else if (event_index <END_EV_KEYPAD_7){ //_EV_KEYPAD_7
                    
                    try{
                        // Key 7: slot 56.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_KEYPAD_7-FIRST_ONE_SHOT_EVENT)))]);
                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                        if (!m.isDefault()){
                            messages.setByte1((m.getIndex()+1));
                        }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                                      
                }else if (event_index <END_EV_KEYPAD_8){ //_EV_KEYPAD_8
                    
                    try{
                        // Key 8: slot 57.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_KEYPAD_8-FIRST_ONE_SHOT_EVENT)))]);
                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                        if (!m.isDefault()){
                            messages.setByte1((m.getIndex()+1));
                        }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                                      
                }else if (event_index <END_EV_KEYPAD_9){ //_EV_KEYPAD_9
                    
                    try{
                        // Key 9: slot 58.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_KEYPAD_9-FIRST_ONE_SHOT_EVENT)))]);
                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                        if (!m.isDefault()){
                            messages.setByte1((m.getIndex()+1));
                        }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                                     
                }else if (event_index <END_EV_BAD_BATTERY){ //_EV_BAD_BATTERY
                              
                    try{
                        // Bad battery: slot 59, shared by all 100 entries.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_BAD_BATTERY-FIRST_ONE_SHOT_EVENT)))]);
                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                        if (!m.isDefault()){
                            messages.setByte1((m.getIndex()+1));
                        }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                                     
                }else if (event_index <END_EV_PERIODIC_CHECK){ //_EV_PERIODIC_CHECK
                    
                    try{
                        // Periodic check: slot 60.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_PERIODIC_CHECK-FIRST_ONE_SHOT_EVENT)))]);
                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                        if (!m.isDefault()){
                            messages.setByte1((m.getIndex()+1));
                        }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                                    
                }else if (event_index <END_EV_BAD_COMM){ //_EV_BAD_COMM
                    
                    try{
                        // Bad communication: slot 61 for every phonebook entry.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_BAD_COMM-FIRST_ONE_SHOT_EVENT)))]);
                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                        if (!m.isDefault()){
                            messages.setByte1((m.getIndex()+1));
                        }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                                     
                }else if (event_index <END_EV_SHUTDOWN){ //_EV_SHUTDOWN
                    
                    try{
                        // Shutdown: slot 62.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_SHUTDOWN-FIRST_ONE_SHOT_EVENT)))]);
                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                        if (!m.isDefault()){
                            messages.setByte1((m.getIndex()+1));
                        }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                                     
                }else if (event_index <END_EV_SYSTEM_RESET){ //_EV_SYSTEM_RESET
                    
                    try{
                        // System reset: slot 63.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_SYSTEM_RESET-FIRST_ONE_SHOT_EVENT)))]);
                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                        if (!m.isDefault()){
                            messages.setByte1((m.getIndex()+1));
                        }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                                     
                }else if (event_index <END_EV_TIMER_PROG_ORARIO){ //_EV_TIMER_PROG_ORARIO
                    
                    try{
                        // Scheduler timers: slot 64.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_TIMER_PROG_ORARIO-FIRST_ONE_SHOT_EVENT)))]);
                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                        if (!m.isDefault()){
                            messages.setByte1((m.getIndex()+1));
                        }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                                     
                }else if (event_index <END_EV_RICONOSCIUTO_CODICE){ //_EV_RICON_CODICE
                    
                    try{
                        // Slot 65, for codes and keys alike.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_RICON_CODICE-FIRST_ONE_SHOT_EVENT)))]);
                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                        if (!m.isDefault()){
                            messages.setByte1((m.getIndex()+1));
                        }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                                     
                }else if (event_index <END_EV_RICONOSCIUTO_CHIAMANTE){ //_EV_RICON_CHIAMANTE
                    
                    try{
                        // Slot 66.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_RICON_CHIAMANTE-FIRST_ONE_SHOT_EVENT)))]);
                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                        if (!m.isDefault()){
                            messages.setByte1((m.getIndex()+1));
                        }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                                      
                }else if (event_index <END_EV_BAD_CODE){ //_EV_BAD_CODE
                    
                    try{
                        // Slot 67.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_BAD_CODE-FIRST_ONE_SHOT_EVENT)))]);
                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                        if (!m.isDefault()){
                            messages.setByte1((m.getIndex()+1));
                        }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                                   
                }else if (event_index <END_EV_LETTORE_VERDE){ //_EV_LETTORE_VERDE
                    
                    try{
                        // Reader LED ranges: slot 68 here, then 69 to 72 for the four that follow.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_LETTORE_VERDE-FIRST_ONE_SHOT_EVENT)))]);
                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                        if (!m.isDefault()){
                            messages.setByte1((m.getIndex()+1));
                        }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                                     
                }else if (event_index <END_EV_LETTORE_ROSSO){ //_EV_LETTORE_ROSSO
                    
                    try{
                         GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_LETTORE_ROSSO-FIRST_ONE_SHOT_EVENT)))]);
                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                        if (!m.isDefault()){
                            messages.setByte1((m.getIndex()+1));
                        }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                                     
                }else if (event_index <END_EV_LETTORE_BIANCO){ //_EV_LETTORE_BIANCO
                    
                    try{
                          GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_LETTORE_BIANCO-FIRST_ONE_SHOT_EVENT)))]);
                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                        if (!m.isDefault()){
                            messages.setByte1((m.getIndex()+1));
                        }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    } 
                    
                }else if (event_index <END_EV_LETTORE_BLU){ //_EV_LETTORE_BLU
                    
                    try{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_LETTORE_BLU-FIRST_ONE_SHOT_EVENT)))]);
                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                        if (!m.isDefault()){
                            messages.setByte1((m.getIndex()+1));
                        }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                                       
                }else if (event_index <END_EV_LETTORE_GIALLO){ //_EV_LETTORE_GIALLO
                    
                    try{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_LETTORE_GIALLO-FIRST_ONE_SHOT_EVENT)))]);
                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                        if (!m.isDefault()){
                            messages.setByte1((m.getIndex()+1));
                        }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                                      
                }else if (event_index <END_EV_TLC_INS_TOT_CORTO){ //_EV_TLC_INS_TOT_CORTO
                    
                    try{
                        // TLC indexes subtract FIRST_ONE_SHOT_EVENT + 9 = 41, so this slot is 46 +
                        // (68 - 41) = 73. Indexes of the temperature ranges also land in this
                        // branch, since they lie below END_EV_TLC_INS_TOT_CORTO.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_TLC_INS_TOT_CORTO-(FIRST_ONE_SHOT_EVENT+9))))]);
                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                        if (!m.isDefault()){
                            messages.setByte1((m.getIndex()+1));
                        }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                                     
                }else if (event_index <END_EV_TLC_DIS_CORTO){ //_EV_TLC_DIS_CORTO
                    
                    try{
                        // Slot 74.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_TLC_DIS_CORTO-(FIRST_ONE_SHOT_EVENT+9))))]);
                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                        if (!m.isDefault()){
                            messages.setByte1((m.getIndex()+1));
                        }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                                     
                }else if (event_index <END_EV_TLC_INS_PARZ_CORTO){ //_EV_TLC_INS_PARZ_CORTO
                    
                    try{
                        // Slot 75.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_TLC_INS_PARZ_CORTO-(FIRST_ONE_SHOT_EVENT+9))))]);
                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                        if (!m.isDefault()){
                            messages.setByte1((m.getIndex()+1));
                        }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                                     
                }else if (event_index <END_EV_TLC_INFO_LUNGO){ //_EV_TLC_INFO_LUNGO
                    
                    try{
                        // Slot 76.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_TLC_INFO_LUNGO-(FIRST_ONE_SHOT_EVENT+9))))]);
                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                        if (!m.isDefault()){
                            messages.setByte1((m.getIndex()+1));
                        }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                                      
                }else if (event_index <END_EV_TLC_INS_TOT_LUNGO){ //_EV_TLC_INS_TOT_LUNGO
                    
                    try{
                        // Slot 77.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_TLC_INS_TOT_LUNGO-(FIRST_ONE_SHOT_EVENT+9))))]);
                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                        if (!m.isDefault()){
                            messages.setByte1((m.getIndex()+1));
                        }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                                      
                }else if (event_index <END_EV_TLC_DIS_LUNGO){ //_EV_TLC_DIS_LUNGO
                    
                    try{
                        // Slot 78.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_TLC_DIS_LUNGO-(FIRST_ONE_SHOT_EVENT+9))))]);
                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                        if (!m.isDefault()){
                            messages.setByte1((m.getIndex()+1));
                        }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                                      
                }else if (event_index <END_EV_TLC_INS_PARZ_LUNGO){ //_EV_TLC_INS_PARZ_LUNGO
                    
                    try{
                        // Slot 79.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_TLC_INS_PARZ_LUNGO-(FIRST_ONE_SHOT_EVENT+9))))]);
                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                        if (!m.isDefault()){
                            messages.setByte1((m.getIndex()+1));
                        }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                                     
                }else if (event_index <END_EV_MANCATO_INSERIMENTO){ //EV_MANCATO_INSERIMENTO
                    
                    // Like the one-shot partition ranges: FAT entry Z + p for byte 3, and slot 46
                    // + (75 - 41) = 80 for byte 1.
                    GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(event_index - END_EV_MANCATO_INSERIMENTO+(Lares.SEC_MAX_PARTITIONS_LEN+Lares.SEC_MAX_ZONES_LEN));
                    if (!(localPanel.getHeaderIndex() ==-1))
                        messages.setByte0(localPanel.getHeaderIndex()+1);
                    if (!m.isDefault())
                        messages.setByte3((m.getIndex()+1));  
                    try{
                        m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_MANCATO_INSERIMENTO-(FIRST_ONE_SHOT_EVENT+9))))]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                      
                
                }
                    
                        
                }               
                             
            }
            
        }
	
    /**
     * Stores under eve's AssociatedSection property the table section an event index refers to: a
     * zone, partition, peripheral, WLS entry, UDE name, phonebook entry, scheduler timer, code or
     * key. Ranges with nothing to link, such as the panel pair of the power ranges or the single
     * system events, leave the property unset. A few branches swallow lookup exceptions, so a
     * failed lookup there simply leaves no link.
     */
    @Override
	public void associateSectionsToEvent(int event_index, GeneralSection eve)
	{
		if (event_index < END_EV_ALLARME_ZONA)
		{
			// Both members of zone z's pair link to zone z: (i - END + 2N) / 2 equals (i - START)
			// / 2.
			eve.putProperty("AssociatedSection", localPanel.getZones().getSectionAtIndex(((event_index - END_EV_ALLARME_ZONA) + 2 * Lares.SEC_MAX_ZONES_LEN) / 2));
			return;
		}
		else if (event_index < END_EV_MASK_ZONA)
		{
			eve.putProperty("AssociatedSection", localPanel.getZones().getSectionAtIndex(((event_index - END_EV_MASK_ZONA) + 2 * Lares.SEC_MAX_ZONES_LEN) / 2));
			return;
		}
		else if (event_index < END_EV_TAMPER_ZONA)
		{
			eve.putProperty("AssociatedSection", localPanel.getZones().getSectionAtIndex(((event_index - END_EV_TAMPER_ZONA) + 2 * Lares.SEC_MAX_ZONES_LEN) / 2));
			return;
		}
		else if (event_index < END_EV_RT_ALL_ZONA)
		{
			eve.putProperty("AssociatedSection", localPanel.getZones().getSectionAtIndex(((event_index - END_EV_RT_ALL_ZONA) + 2 * Lares.SEC_MAX_ZONES_LEN) / 2));
			return;
		}
		else if (event_index < END_EV_ESCL_ZONA)
		{
			eve.putProperty("AssociatedSection", localPanel.getZones().getSectionAtIndex(((event_index - END_EV_ESCL_ZONA) + 2 * Lares.SEC_MAX_ZONES_LEN) / 2));
			return;
		}
		else if (event_index < END_EV_TIMER_GENERICO)
		{
			/* timer generici */
			return;
		}
		else if (event_index < END_EV_ARM_CHANGE)
		{
			// Pair p of the arm change range links to partition p.
			eve.putProperty("AssociatedSection", localPanel.getPartitions().getSectionAtIndex(((event_index - END_EV_ARM_CHANGE) + 2 * Lares.SEC_MAX_PARTITIONS_LEN) / 2));
			return;
		}
		else if (event_index < END_EV_LOST_PERIF)
		{
			// Pair p links to peripheral map entry p, 0 to 145; a failed lookup is ignored and
			// leaves the event unlinked.
			try { eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(((event_index - END_EV_LOST_PERIF) + 292) / 2)); } catch (Exception e) {}
			return;
		}
		else if (event_index < END_EV_PANEL_TAMPER)
		{
			/* allarme tamper controller */
			return;
		}
		else if (event_index < END_EV_PERIF_TAMPER)
		{
			// Same mapping as the lost peripheral range.
			try { eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(((event_index - END_EV_PERIF_TAMPER) + 292) / 2)); } catch (Exception e) {}
			return;
		}
		/*
		 * eventi reattivabili
		 */
		else if (event_index < END_EV_NO_MAINS)
		{
			try {				
				// Pair number within the 18-pair range.
				int sub_index = (event_index - START_EV_NO_MAINS) / 2;
				
				// Pair 0 is the panel and gets no link.
				if (sub_index < 1)
					return;
				/*
				 * se < 3 -> è imago
				 */
				else if (sub_index < 3)
				{
					// Pairs 1 and 2 link to WLS table entries 0 and 1.
					eve.putProperty("AssociatedSection", localPanel.getWlsTable().getSectionAtIndex(sub_index - 1));
					return;
				}
				/*
				 * KRONO, range 0 - 9 associato all'espansione
				 */
				else if (sub_index < 13)
				{
					// Pairs 3 to 12: the offset sums to 114, so pair 3 links to peripheral map
					// entry 114 and pair 12 to 123.
					eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(sub_index - 3 + 60 + 2 + 2 + 20 + 20 + 10));
					return;
				}
				else if (sub_index < 18)
				{
					int imago_index = sub_index - 13;
					// Pairs 13 to 17 link to WLS table entries 66 to 70.
					eve.putProperty("AssociatedSection", localPanel.getWlsTable().getSectionAtIndex(2 + 64 + imago_index)); //64 + 2 sono le espansioni
					return;
				}
			} catch (Exception e) { }
			// nessuna sezione trovata: si prosegue con i controlli seguenti
		}
		// This if starts a new chain. An index below END_EV_NO_MAINS reaches it only when the
		// lookup above threw; its sub_index, taken against START_EV_LOW_BATTERY, is zero or less,
		// so it returns at the next test.
		if (event_index < END_EV_LOW_BATTERY)
		{
			// Pair number within the 58-pair range.
			int sub_index = (event_index - START_EV_LOW_BATTERY) / 2;
			
			if (sub_index < 1)
				return;
			/*
			 * sensori su espansioni
			 */
			else if (sub_index < 21)
			{
				// Pairs 1 to 20 link to peripheral map entries 64 to 83.
				eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(sub_index - 1 + 60 + 2 + 2));
				return;
			}
			/*
			 * sensori su seriali
			 */
			else if (sub_index < 41)
			{
				// Pairs 21 to 40 link to peripheral map entries 84 to 103.
				eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(sub_index - 1 - 20 + 60 + 2 + 2 + 20));
				return;
			}
			/*
			 * sensori wireless
			 */
			else if (sub_index < 43)
			{
				// Pairs 41 and 42 link to WLS table entries 0 and 1.
				eve.putProperty("AssociatedSection", localPanel.getWlsTable().getSectionAtIndex(sub_index - 1 - 20 - 20));
				return;
			}
			/*
			 * sensori su seriali
			 */
			else if (sub_index < 53)
			{
				
				// Pairs 43 to 52: the offset works out to sub_index + 71, so pair 43 links to
				// peripheral map entry 114.
				eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(sub_index - 1 - 20 - 20 - 2 + 60 + 2 + 2 + 20 + 20 + 10));
				return;
			}
			else if (sub_index < 58)
			{
				// Pairs 53 to 57 work out to sub_index + 13, WLS table entries 66 to 70.
				eve.putProperty("AssociatedSection", localPanel.getWlsTable().getSectionAtIndex(sub_index - 1 - 20 - 20 - 2 - 10 + 2 + 64));
				return;
			}
		}
		else if (event_index < END_EV_NO_ETHERNET)
		{
		}
		else if (event_index < END_EV_NO_PSTN)
		{
		}
		else if (event_index < END_EV_NO_GSM)
		{
		}
		else if (event_index < END_EV_MANUTENZIONE_SYS)
		{
		}
		else if (event_index < END_EV_MANUTENZIONE_AREA)
		{
			eve.putProperty("AssociatedSection", localPanel.getPartitions().getSectionAtIndex(((event_index - END_EV_MANUTENZIONE_AREA) + 2 * Lares.SEC_MAX_PARTITIONS_LEN) / 2));
		}
		else if (event_index < END_EV_TAMPER_USCITA_CONT)
		{
		}
		else if (event_index < END_EV_WARN_FUSE)
		{
			// Pair number within the 11-pair fuse range; pair 0, the panel, gets no link.
			int sub_index = (event_index - START_EV_WARN_FUSE) / 2;
			
			// The offset sums to sub_index + 113, so pairs 1 to 10 link to peripheral map entries
			// 114 to 123.
			if (sub_index > 0)	
				eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(sub_index - 1 + 2 + 20 + 40 + 2 + 20 + 20 + 10));
		}
		else if (event_index < END_EV_REMOTE_ASSISTANCE_GPRS_USER)
		{
		}
		else if (event_index < END_EV_SIAIP_CSR_SUPERVISION_FAIL)
		{
		}
		else if (event_index < END_EV_LOST_PERIF_WLS)
		{
			int sub_index = (event_index - START_EV_LOST_PERIF_WLS) / 2;
			// Pair p links to WLS table entry p, 0 to 70.
			eve.putProperty("AssociatedSection", localPanel.getWlsTable().getSectionAtIndex(sub_index));
		}
		else if (event_index < END_EV_PERIF_WLS_TAMPER)
		{
			int sub_index = event_index - START_EV_PERIF_WLS_TAMPER;
			
			sub_index /=2;
			
			// Pairs 0 and 1 link to WLS table entries 0 and 1; pairs 2 to 6 jump to entries 66 to
			// 70.
			if (sub_index >= 2)
				eve.putProperty("AssociatedSection", localPanel.getWlsTable().getSectionAtIndex((sub_index - 2) + 64 + 2));
			else
				eve.putProperty("AssociatedSection", localPanel.getWlsTable().getSectionAtIndex(sub_index));
		}
		else if (event_index < END_EV_DISTURBO_RADIO_868)
		{
			int sub_index = (event_index - START_EV_DISTURBO_RADIO_868) / 2;
			// The offset sums to 144, so pairs 0 and 1 link to peripheral map entries 144 and 145.
			eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(sub_index + 2 + 20 + 40 + 2 + 20 + 20 + 20 + 10 + 10));
		}
		else if (event_index < END_EV_CARICABATTERIE_GUASTO)
		{
			int sub_index = (event_index - START_EV_CARICABATTERIE_GUASTO) / 2;
			// Same mapping as the fuse range: pairs 1 to 10 to peripheral map 114 to 123.
			if (sub_index > 0)	
				eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(sub_index - 1 + 2 + 20 + 40 + 2 + 20 + 20 + 10));
		}
		else if (event_index < END_EV_TENSIONE_BASSA_USCITA)
		{
			int sub_index = (event_index - START_EV_TENSIONE_BASSA_USCITA) / 2;
			// Same mapping again for the low output voltage range.
			if (sub_index > 0)	
				eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(sub_index - 1 + 2 + 20 + 40 + 2 + 20 + 20 + 10));
		}
		else if (event_index < END_EV_USER_DEFINED)
		{
			// Pair u links to UDE name u.
			int sub_index = (event_index - START_EV_USER_DEFINED) / 2;
			if (sub_index >= 0)	
				eve.putProperty("AssociatedSection", localPanel.getUDENames().getSectionAtIndex(sub_index));
		}
		else if (event_index < END_EV_TIMER_PREALLARME)
		{
			// Each per-partition timer range links pair p to partition p.
			eve.putProperty("AssociatedSection", localPanel.getPartitions().getSectionAtIndex(((event_index - END_EV_TIMER_PREALLARME) + 2 * Lares.SEC_MAX_PARTITIONS_LEN) / 2));
		}
		else if (event_index < END_EV_TIMER_EXIT)
		{
			eve.putProperty("AssociatedSection", localPanel.getPartitions().getSectionAtIndex(((event_index - END_EV_TIMER_EXIT) + 2 * Lares.SEC_MAX_PARTITIONS_LEN) / 2));
		}
		else if (event_index < END_EV_TIMER_PREAVVISO)
		{
			eve.putProperty("AssociatedSection", localPanel.getPartitions().getSectionAtIndex(((event_index - END_EV_TIMER_PREAVVISO) + 2 * Lares.SEC_MAX_PARTITIONS_LEN) / 2));
		}
		else if (event_index < END_EV_TIMER_CHIME)
		{
			eve.putProperty("AssociatedSection", localPanel.getPartitions().getSectionAtIndex(((event_index - END_EV_TIMER_CHIME) + 2 * Lares.SEC_MAX_PARTITIONS_LEN) / 2));
		}
		else if (event_index < END_EV_TIMER_PATROL)
		{
			eve.putProperty("AssociatedSection", localPanel.getPartitions().getSectionAtIndex(((event_index - END_EV_TIMER_PATROL) + 2 * Lares.SEC_MAX_PARTITIONS_LEN) / 2));
		}
		else if (event_index < END_EV_START_COMM)
		{
			int idx = (event_index - START_EV_START_COMM) / 2;
			// Pair r links to phonebook entry r.
			eve.putProperty("AssociatedSection", localPanel.getPhonebook().getSectionAtIndex(idx));
		}
		else if (event_index < END_EV_TIMER_NEGLIGENZA)
		{
			// One entry per partition: i - END + P is partition p.
			eve.putProperty("AssociatedSection", localPanel.getPartitions().getSectionAtIndex((event_index - END_EV_TIMER_NEGLIGENZA) + Lares.SEC_MAX_PARTITIONS_LEN));
		}
		else if (event_index < END_EV_ALLARME_PART)
		{
			eve.putProperty("AssociatedSection", localPanel.getPartitions().getSectionAtIndex((event_index - END_EV_ALLARME_PART) + Lares.SEC_MAX_PARTITIONS_LEN));
		}
		else if (event_index < END_EV_TAMPER_PART)
		{
			eve.putProperty("AssociatedSection", localPanel.getPartitions().getSectionAtIndex((event_index - END_EV_TAMPER_PART) + Lares.SEC_MAX_PARTITIONS_LEN));
		}
		else if (event_index < END_EV_MASK_PART)
		{
			/* errore partizione */
		}
		else if (event_index < END_EV_KEYPAD_0)
		{
			// The last entry of each keypad range gets no link. For the others the index is offset
			// + 3 - V, with V = localPanel.SEC_VIRTUAL_KEYPADS_LEN; when V is 1 this is offset +
			// 2, the entry getFilterCaption names for keypad filter codes.
			if (event_index != END_EV_KEYPAD_0 - 1)
				eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex((event_index - (END_EV_KEYPAD_0)) + 20 + 2 + 1));
		}
		else if (event_index < END_EV_KEYPAD_1)
		{
			if (event_index != END_EV_KEYPAD_1 - 1)
				eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex((event_index - (END_EV_KEYPAD_1)) + 20 + 2 + 1));
		}
		else if (event_index < END_EV_KEYPAD_2)
		{
			if (event_index != END_EV_KEYPAD_2 - 1)
				eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex((event_index - (END_EV_KEYPAD_2)) + 20 + 2 + 1));
		}
		else if (event_index < END_EV_KEYPAD_3)
		{
			if (event_index != END_EV_KEYPAD_3 - 1)
				eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex((event_index - (END_EV_KEYPAD_3)) + 20 + 2 + 1));
		}
		else if (event_index < END_EV_KEYPAD_4)
		{
			if (event_index != END_EV_KEYPAD_4 - 1)
				eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex((event_index - (END_EV_KEYPAD_4)) + 20 + 2 + 1));
		}
		else if (event_index < END_EV_KEYPAD_5)
		{
			if (event_index != END_EV_KEYPAD_5 - 1)
				eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex((event_index - (END_EV_KEYPAD_5)) + 20 + 2 + 1));
		}
		else if (event_index < END_EV_KEYPAD_6)
		{
			if (event_index != END_EV_KEYPAD_6 - 1)
				eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex((event_index - (END_EV_KEYPAD_6)) + 20 + 2 + 1));
		}
		else if (event_index < END_EV_KEYPAD_7)
		{
			if (event_index != END_EV_KEYPAD_7 - 1)
				eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex((event_index - (END_EV_KEYPAD_7)) + 20 + 2 + 1));
		}
		else if (event_index < END_EV_KEYPAD_8)
		{
			if (event_index != END_EV_KEYPAD_8 - 1)
				eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex((event_index - (END_EV_KEYPAD_8)) + 20 + 2 + 1));
		}
		else if (event_index < END_EV_KEYPAD_9)
		{
			if (event_index != END_EV_KEYPAD_9 - 1)
				eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex((event_index - (END_EV_KEYPAD_9)) + 20 + 2 + 1));
		}
		else if (event_index < END_EV_BAD_BATTERY)
		{
			// Offset within the 100-entry range. The tests run from the highest sub-range down: 95
			// to 99 link to WLS table 66 to 70, 85 to 94 to peripheral map 114 to 123, 21 to 84 to
			// WLS table 2 to 65, and 1 to 20 to peripheral map 64 to 83. Offset 0, the panel,
			// stays unlinked.
			int sub_index = event_index - START_EV_BAD_BATTERY;
			/*
			 * timer batterie imago
			 */
			if (sub_index >= 95)
				eve.putProperty("AssociatedSection", localPanel.getWlsTable().getSectionAtIndex((sub_index - 95) + 2 + 64));
			/*
			 * timer batterie sensori wireless
			 */
			else if (sub_index >= 85)
				eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex((sub_index - 85) + 2 + 20 + 40 + 2 + 20 + 20 + 10));
			/*
			 * timer batterie sensori
			 */
			else if (sub_index >= 21)
				eve.putProperty("AssociatedSection", localPanel.getWlsTable().getSectionAtIndex((sub_index - 21) + 2));
			/*
			 * timer batterie sensori seriali
			 */
			else if (sub_index >= 1)
				eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex((sub_index - 1) + 2 + 20 + 40 + 2));
		}
		else if (event_index < END_EV_PERIODIC_CHECK)
		{
			/* do nothing */
		}
		else if (event_index < END_EV_BAD_COMM)
		{
			try {
				// One entry per phonebook entry; a failed lookup leaves the event unlinked.
				eve.putProperty("AssociatedSection", localPanel.getPhonebook().getSectionAtIndex((event_index - END_EV_BAD_COMM) + Lares.SEC_MAX_RUBRICA_LEN));
			} catch (Exception e) { }
		}
		else if (event_index < END_EV_SHUTDOWN)
		{
			/* do nothing */
		}
		else if (event_index < END_EV_SYSTEM_RESET)
		{
			/* do nothing */
		}
		else if (event_index < END_EV_TIMER_PROG_ORARIO)
		{
			// One entry per scheduler timer: i - END + T is timer t.
			eve.putProperty("AssociatedSection", localPanel.getSchedulerTimers().getSectionAtIndex((event_index - END_EV_TIMER_PROG_ORARIO) + localPanel.SEC_SCHEDULER_TIMERS_LEN));
		}
		else if (event_index < END_EV_RICONOSCIUTO_CODICE)
		{
			/*
			 * Eccoci BaseIndex del codice, o chiave
			 */
			int codeKeyIndex = (event_index - END_EV_RICONOSCIUTO_CODICE) + Lares.SEC_MAX_CODES_LEN + localPanel.SEC_MAX_KEYS_LEN;
			
			// codeKeyIndex equals the offset within the range. Below Lares.SEC_MAX_CODES_LEN it
			// names a code; otherwise it names key codeKeyIndex - SEC_MAX_CODES_LEN.
			if (codeKeyIndex <  Lares.SEC_MAX_CODES_LEN)
				eve.putProperty("AssociatedSection", localPanel.getCodes().getSectionAtIndex(codeKeyIndex));
			else 
				eve.putProperty("AssociatedSection", localPanel.getKeys().getSectionAtIndex(codeKeyIndex - (Lares.SEC_MAX_CODES_LEN)));
		}
		else if (event_index < END_EV_RICONOSCIUTO_CHIAMANTE)
		{
			// Entry r links to phonebook entry r.
			eve.putProperty("AssociatedSection", localPanel.getPhonebook().getSectionAtIndex((event_index - END_EV_RICONOSCIUTO_CHIAMANTE) + Lares.SEC_MAX_RUBRICA_LEN));
		}
		else if (event_index < END_EV_BAD_CODE)
		{
		}
		else if (event_index < END_EV_PIN_VIOLATO)
		{
		}
		else if (event_index < END_EV_LETTORE_VERDE)
		{
			// i - END + 144 gives offset + 124 for a 20-entry range, so reader k links to
			// peripheral map entry k + 124 in all five LED ranges.
			int periIndex = (event_index - (END_EV_LETTORE_VERDE)) + 20 + 2 + 40 + 2 + 20 + 20 + 10 + 10 + 20; 
			eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
		}
		else if (event_index < END_EV_LETTORE_ROSSO)
		{
			int periIndex = (event_index - (END_EV_LETTORE_ROSSO)) + 20 + 2 + 40 + 2 + 20 + 20 + 10 + 10 + 20; 
			eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
		}
		else if (event_index < END_EV_LETTORE_BIANCO)
		{
			int periIndex = (event_index - (END_EV_LETTORE_BIANCO)) + 20 + 2 + 40 + 2 + 20 + 20 + 10 + 10 + 20; 
			eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
		}
		else if (event_index < END_EV_LETTORE_BLU)
		{
			int periIndex = (event_index - (END_EV_LETTORE_BLU)) + 20 + 2 + 40 + 2 + 20 + 20 + 10 + 10 + 20; 
			eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
		}
		else if (event_index < END_EV_LETTORE_GIALLO)
		{
			int periIndex = (event_index - (END_EV_LETTORE_GIALLO)) + 20 + 2 + 40 + 2 + 20 + 20 + 10 + 10 + 20; 
			eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
		}
		else if (event_index < END_EV_FREDDO_IMAGO)
		{
			// Offset - 20 + 84: device k links to peripheral map entry k + 64.
			int periIndex = (event_index - (END_EV_FREDDO_IMAGO)) + 2 + 40 + 20 + 2 + 20;
			eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
		}
		else if (event_index < END_EV_TEMP_OK_IMAGO)
		{
			int periIndex = (event_index - (END_EV_TEMP_OK_IMAGO)) + 2 + 40 + 20 + 2 + 20;
			eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
		}
		else if (event_index < END_EV_CALDO_IMAGO)
		{
			int periIndex = (event_index - (END_EV_CALDO_IMAGO)) + 2 + 40 + 20 + 2 + 20;
			eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
		}
		else if (event_index < END_EV_FREDDO_RADIUS)
		{
			// Device k links to peripheral map entry k + 84.
			int periIndex = (event_index - (END_EV_FREDDO_RADIUS)) + 2 + 40 + 20 + 2 + 20 + 20;
			eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
		}
		else if (event_index < END_EV_TEMP_OK_RADIUS)
		{
			int periIndex = (event_index - (END_EV_TEMP_OK_RADIUS)) + 2 + 40 + 20 + 2 + 20 + 20;
			eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
		}
		else if (event_index < END_EV_CALDO_RADIUS)
		{
			int periIndex = (event_index - (END_EV_CALDO_RADIUS)) + 2 + 40 + 20 + 2 + 20 + 20;
			eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
		}
		else if (event_index < END_EV_FREDDO_IMAGO_WLS)
		{
			// In a 5-entry range, i - END + 71 gives WLS table entry k + 66.
			int periIndex = (event_index - (END_EV_FREDDO_IMAGO_WLS)) + 2 + 64 + 5;
			
			eve.putProperty("AssociatedSection", localPanel.getWlsTable().getSectionAtIndex(periIndex));
		}
		else if (event_index < END_EV_TEMP_OK_IMAGO_WLS)
		{
			int periIndex = (event_index - (END_EV_TEMP_OK_IMAGO_WLS)) + 2 + 64 + 5;;
			eve.putProperty("AssociatedSection", localPanel.getWlsTable().getSectionAtIndex(periIndex));
		}
		else if (event_index < END_EV_CALDO_IMAGO_WLS)
		{
			int periIndex = (event_index - (END_EV_CALDO_IMAGO_WLS)) + 2 + 64 + 5;;
			eve.putProperty("AssociatedSection", localPanel.getWlsTable().getSectionAtIndex(periIndex));
		}
		
		else if (event_index < END_EV_TLC_INS_TOT_CORTO)
		{
			// In a 64-entry range, i - END + 135 gives WLS table entry k + 71.
			int periIndex = (event_index - (END_EV_TLC_INS_TOT_CORTO)) + 64 + 2 + 64 + 5;
			eve.putProperty("AssociatedSection", localPanel.getWlsTable().getSectionAtIndex(periIndex));
		}
		else if (event_index < END_EV_TLC_DIS_CORTO)
		{
			int periIndex = (event_index - (END_EV_TLC_DIS_CORTO)) + 64 + 2 + 64 + 5;
			eve.putProperty("AssociatedSection", localPanel.getWlsTable().getSectionAtIndex(periIndex));
		}
		else if (event_index < END_EV_TLC_INS_PARZ_CORTO)
		{
			int periIndex = (event_index - (END_EV_TLC_INS_PARZ_CORTO)) + 64 + 2 + 64 + 5;
			eve.putProperty("AssociatedSection", localPanel.getWlsTable().getSectionAtIndex(periIndex));
		}
		else if (event_index < END_EV_TLC_INFO_LUNGO)
		{
			int periIndex = (event_index - (END_EV_TLC_INFO_LUNGO)) + 64 + 2 + 64 + 5;
			eve.putProperty("AssociatedSection", localPanel.getWlsTable().getSectionAtIndex(periIndex));
		}
		else if (event_index < END_EV_TLC_INS_TOT_LUNGO)
		{
			int periIndex = (event_index - (END_EV_TLC_INS_TOT_LUNGO)) + 64 + 2 + 64 + 5;
			eve.putProperty("AssociatedSection", localPanel.getWlsTable().getSectionAtIndex(periIndex));
		}
		else if (event_index < END_EV_TLC_DIS_LUNGO)
		{
			int periIndex = (event_index - (END_EV_TLC_DIS_LUNGO)) + 64 + 2 + 64 + 5;
			eve.putProperty("AssociatedSection", localPanel.getWlsTable().getSectionAtIndex(periIndex));
		}
		else if (event_index < END_EV_TLC_INS_PARZ_LUNGO)
		{
			int periIndex = (event_index - (END_EV_TLC_INS_PARZ_LUNGO)) + 64 + 2 + 64 + 5;
			eve.putProperty("AssociatedSection", localPanel.getWlsTable().getSectionAtIndex(periIndex));
		}
		else if (event_index < END_EV_MANCATO_INSERIMENTO)
		{
			// Entry p links to partition p.
			eve.putProperty("AssociatedSection", localPanel.getPartitions().getSectionAtIndex((event_index - (END_EV_MANCATO_INSERIMENTO)) + Lares.SEC_MAX_PARTITIONS_LEN));
		}
	}

    /**
     * Builds an HTML-styled label: the bold event description, then the name of the referenced
     * section in italics and brackets, then the index, as in "<b>desc</b> <i>[name]</i> - 12".
     * Most names are looked up directly from the tables; keypads, readers and temperature ranges
     * use the stored AssociatedSection. Ranges with nothing to name return only the bold
     * description. Any exception escaping the inner handlers yields "??? - " plus the index.
     */
    @Override
    public String getAdvancedDescription(int event_index)
    {
        try
        {
            // In the zone ranges both members of pair z show zone z's SUB_ZONES_DESCRIZIONE.
            if(event_index<END_EV_ALLARME_ZONA)
                return "<b>"+getEventDescription(event_index)+"</b> <i>["+localPanel.getZones().getSectionAtIndex((event_index-END_EV_ALLARME_ZONA+(Lares.SEC_MAX_ZONES_LEN*2))/2).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString()+"]</i> - "+String.valueOf(event_index);
            else if(event_index<END_EV_MASK_ZONA)
                return "<b>"+getEventDescription(event_index)+"</b> <i>["+localPanel.getZones().getSectionAtIndex((event_index-END_EV_MASK_ZONA+(Lares.SEC_MAX_ZONES_LEN*2))/2).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString()+"]</i> - "+String.valueOf(event_index);

            else if(event_index<END_EV_TAMPER_ZONA)
                return "<b>"+getEventDescription(event_index)+"</b> <i>["+localPanel.getZones().getSectionAtIndex((event_index-END_EV_TAMPER_ZONA+(Lares.SEC_MAX_ZONES_LEN*2))/2).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString()+"]</i> - "+String.valueOf(event_index);

            else if(event_index<END_EV_RT_ALL_ZONA)
                return "<b>"+getEventDescription(event_index)+"</b> <i>["+localPanel.getZones().getSectionAtIndex((event_index-END_EV_RT_ALL_ZONA+(Lares.SEC_MAX_ZONES_LEN*2))/2).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString()+"]</i> - "+String.valueOf(event_index);

            else if(event_index<END_EV_ESCL_ZONA)
                return "<b>"+getEventDescription(event_index)+"</b> <i>["+localPanel.getZones().getSectionAtIndex((event_index-END_EV_ESCL_ZONA+(Lares.SEC_MAX_ZONES_LEN*2))/2).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString()+"]</i> - "+String.valueOf(event_index);

            else if(event_index<END_EV_TIMER_GENERICO)
                return "<b>"+getEventDescription(event_index)+"</b> <i>["+localPanel.getNewTimers().getSectionAtIndex((event_index-END_EV_TIMER_GENERICO+(Lares.SEC_MAX_TIMERS_LEN*2))/2).getSubSection(1) .toString()+"]</i> - "+String.valueOf(event_index);

            else if(event_index<END_EV_ARM_CHANGE)
                return "<b>"+getEventDescription(event_index)+"</b> <i>["+localPanel.getPartitions().getSectionAtIndex((event_index-END_EV_ARM_CHANGE+(Lares.SEC_MAX_PARTITIONS_LEN*2))/2).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);

            else if(event_index<END_EV_LOST_PERIF)
                return "<b>"+getEventDescription(event_index)+"</b> <i>["+localPanel.getPeripheralMap().getSectionAtIndex((event_index-END_EV_LOST_PERIF+292)/2).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);

            else if(event_index<END_EV_PANEL_TAMPER)
                return "<b>"+getEventDescription(event_index)+"</b>";

            else if(event_index<END_EV_PERIF_TAMPER)
                return "<b>"+getEventDescription(event_index)+"</b> <i>["+localPanel.getPeripheralMap().getSectionAtIndex((event_index-END_EV_PERIF_TAMPER+292)/2).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);

            else if(event_index<END_EV_NO_MAINS)
            {
                // sub_index 0 is the panel itself, the others map onto the wireless table or the peripheral map
                String descrizione="<b>"+getEventDescription(event_index)+"</b><i>[";
                // Pair number, split as in associateSectionsToEvent; pair 0 shows the CENTRALE
                // label.
                int sub_index=(event_index-START_EV_NO_MAINS)/2;

                if(sub_index<1)
                    return descrizione+NbBundle.getMessage(Events.class, "CENTRALE")+"]</i> - "+String.valueOf(event_index);
                else if(sub_index<3)
                    return descrizione+localPanel.getWlsTable().getSectionAtIndex(sub_index-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                else if(sub_index<13)
                {
                    // Pairs 3 to 12 become peripheral map 114 to 123 through sub_index - 3 + 114.
                    sub_index=sub_index-1-2;
                    sub_index=sub_index+2+20+40+2+20+20+10;

                    return descrizione+localPanel.getPeripheralMap().getSectionAtIndex(sub_index).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);

                }
                else
                {
                    // Remaining pairs 13 to 17: sub_index - 13 + 66, WLS table 66 to 70.
                    sub_index=sub_index-1-2-10+2+64;
                    return descrizione+localPanel.getWlsTable().getSectionAtIndex(sub_index).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                }
            }


            else if(event_index<END_EV_LOW_BATTERY)
            {
                String descrizione="<b>"+getEventDescription(event_index)+"</b><i>[";
                // Pair number in the 58-pair range.
                int sub_index=(event_index-START_EV_LOW_BATTERY)/2;

                if(sub_index<1)
                    return descrizione+NbBundle.getMessage(Events.class, "CENTRALE")+"]</i> - "+String.valueOf(event_index);
                else if(sub_index<41)
                {
                    // Pairs 1 to 40 in one step: sub_index - 1 + 64 covers peripheral map 64 to
                    // 103, the two blocks associateSectionsToEvent handles separately.
                    sub_index=sub_index-1+2+20+40+2;
                    return descrizione+localPanel.getPeripheralMap().getSectionAtIndex(sub_index).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                }
                else if(sub_index<43)
                {
                    // Pairs 41 and 42: WLS table 0 and 1.
                    sub_index=sub_index-1-20-20;
                    return descrizione+localPanel.getWlsTable().getSectionAtIndex(sub_index).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                }
                else if(sub_index<53)
                {
                    // Pairs 43 to 52: sub_index - 43 + 114.
                    sub_index=sub_index-1-20-20-2+2+20+40+2+20+20+10;
                    return descrizione+localPanel.getPeripheralMap().getSectionAtIndex(sub_index).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                }
                else
                {
                    // Pairs 53 to 57: sub_index - 53 + 66.
                    sub_index=sub_index-1-20-20-2-10+2+64;
                    return descrizione+localPanel.getWlsTable().getSectionAtIndex(sub_index).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                }
            }

            else if(event_index<END_EV_NO_ETHERNET)
                return "<b>"+getEventDescription(event_index)+"</b>";
            else if(event_index<END_EV_NO_PSTN)
                return "<b>"+getEventDescription(event_index)+"</b>";
            else if(event_index<END_EV_NO_GSM)
                return "<b>"+getEventDescription(event_index)+"</b>";
            else if(event_index<END_EV_MANUTENZIONE_SYS)
                return "<b>"+getEventDescription(event_index)+"</b>";
            else if(event_index<END_EV_TAMPER_USCITA_CONT)
                return "<b>"+getEventDescription(event_index)+"</b>";
            else if(event_index<END_EV_WARN_FUSE)
            {
                String descrizione="<b>"+getEventDescription(event_index)+"</b><i>[";
                // Pair 0 is the panel; pairs 1 to 10 name peripheral map 114 to 123.
                int sub_index=(event_index-START_EV_WARN_FUSE)/2;
                if(sub_index<1)
                    return descrizione+NbBundle.getMessage(Events.class, "CENTRALE")+"]</i> - "+String.valueOf(event_index);
                else
                {
                    sub_index=sub_index-1+2+20+40+2+20+20+10;
                    return descrizione+localPanel.getPeripheralMap().getSectionAtIndex(sub_index).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                }
            }
            else if(event_index<END_EV_REMOTE_ASSISTANCE_GPRS_USER)
                return "<b>"+getEventDescription(event_index)+"</b>";
            else if(event_index<END_EV_SIAIP_CSR_SUPERVISION_FAIL)
                return "<b>"+getEventDescription(event_index)+"</b>";
            else if(event_index<END_EV_LOST_PERIF_WLS)
                return "<b>"+getEventDescription(event_index)+"</b> <i>["+localPanel.getWlsTable().getSectionAtIndex((event_index-END_EV_LOST_PERIF_WLS+142)/2).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
            else if(event_index<END_EV_PERIF_WLS_TAMPER)
            {
                int sub_index;
                String descrizione="<b>"+getEventDescription(event_index)+"</b><i>[";
                // Pair number within the 7-pair range, used only to choose the branch.
                sub_index=(event_index-START_EV_PERIF_WLS_TAMPER)/2;

                if(sub_index<2)
                {
                    // (i - END + 14) / 2 is the same pair number as sub_index.
                    sub_index=(event_index-END_EV_PERIF_WLS_TAMPER+14)/2;
                    descrizione=descrizione+localPanel.getWlsTable().getSectionAtIndex(sub_index).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                    return descrizione;
                }
                else
                {
                    sub_index=(event_index-END_EV_PERIF_WLS_TAMPER+14)/2;
                    // Adding 64 maps pairs 2 to 6 onto WLS table 66 to 70.
                    descrizione=descrizione+localPanel.getWlsTable().getSectionAtIndex(sub_index+64).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                    return descrizione;
                }
            }
            else if(event_index<END_EV_DISTURBO_RADIO_868)
            {
                int sub_index=(event_index-START_EV_DISTURBO_RADIO_868)/2;
                // Pairs 0 and 1 name peripheral map 144 and 145.
                sub_index=sub_index+2+20+40+2+20+20+20+10+10;
                return "<b>"+getEventDescription(event_index)+"</b> <i>["+localPanel.getPeripheralMap().getSectionAtIndex(sub_index).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i>"+"- "+String.valueOf(event_index);
            }
            else if(event_index<END_EV_CARICABATTERIE_GUASTO)
            {
                String descrizione="<b>"+getEventDescription(event_index)+"</b><i>[";
                // Pair 0 is the panel; pairs 1 to 10 name peripheral map 114 to 123.
                int sub_index=(event_index-START_EV_CARICABATTERIE_GUASTO)/2;

                if(sub_index<1)
                    return descrizione+NbBundle.getMessage(Events.class, "CENTRALE")+"]</i> - "+String.valueOf(event_index);
                else
                {
                    sub_index=sub_index-1+2+20+40+2+20+20+10;
                    return descrizione+localPanel.getPeripheralMap().getSectionAtIndex(sub_index).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                }
            }
            else if(event_index<END_EV_TENSIONE_BASSA_USCITA)
            {
                String descrizione="<b>"+getEventDescription(event_index)+"</b><i>[";
                // Same split as the charger range.
                int sub_index=(event_index-START_EV_TENSIONE_BASSA_USCITA)/2;
                if(sub_index<1)
                    return descrizione+NbBundle.getMessage(Events.class, "CENTRALE")+"]</i> - "+String.valueOf(event_index);
                else
                {
                    sub_index=sub_index-1+2+20+40+2+20+20+10;
                    return descrizione+localPanel.getPeripheralMap().getSectionAtIndex(sub_index).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                }
            }
            else if(event_index<END_EV_USER_DEFINED)
            {
                // Pair u names UDE entry u by its first sub-section.
                return "<b>"+getEventDescription(event_index)+"</b> <i>["+localPanel.getUDENames().getSectionAtIndex((event_index-END_EV_USER_DEFINED+(Lares.SEC_MAX_UDE*2))/2).getSubSection(0).toString()+ "]</i> - "+String.valueOf(event_index);
            }


            else if(event_index<END_EV_TIMER_PREALLARME)
                return "<b>"+getEventDescription(event_index)+"</b> <i>["+localPanel.getPartitions().getSectionAtIndex((event_index-END_EV_TIMER_PREALLARME+(Lares.SEC_MAX_PARTITIONS_LEN*2))/2).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
            else if(event_index<END_EV_TIMER_EXIT)
                return "<b>"+getEventDescription(event_index)+"</b> <i>["+localPanel.getPartitions().getSectionAtIndex((event_index-END_EV_TIMER_EXIT+(Lares.SEC_MAX_PARTITIONS_LEN*2))/2).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
            else if(event_index<END_EV_TIMER_PREAVVISO)
                return "<b>"+getEventDescription(event_index)+"</b> <i>["+localPanel.getPartitions().getSectionAtIndex((event_index-END_EV_TIMER_PREAVVISO+(Lares.SEC_MAX_PARTITIONS_LEN*2))/2).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
            else if(event_index<END_EV_TIMER_CHIME)
                return "<b>"+getEventDescription(event_index)+"</b> <i>["+localPanel.getPartitions().getSectionAtIndex((event_index-END_EV_TIMER_CHIME+(Lares.SEC_MAX_PARTITIONS_LEN*2))/2).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
            else if(event_index<END_EV_TIMER_PATROL)
                return "<b>"+getEventDescription(event_index)+"</b> <i>["+localPanel.getPartitions().getSectionAtIndex((event_index-END_EV_TIMER_PATROL+(Lares.SEC_MAX_PARTITIONS_LEN*2))/2).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);

            else if(event_index<END_EV_START_COMM)
            {
                String tmpstr="";
                try
                {
                    // Pair r names phonebook entry r by SUB_RUBRICA_NOME. If that read throws,
                    // SUB_IP_REC_DESCRIZIONE_CSR of the same entry is used, and an exception there
                    // reaches the outer catch.
                    tmpstr=localPanel.getPhonebook().getSectionAtIndex((event_index-END_EV_START_COMM+(Lares.SEC_MAX_RUBRICA_LEN*2))/2).getSubSection(Lares.SUB_RUBRICA_NOME).toString();
                }
                catch(Exception ex)
                {                    
                    tmpstr=tmpstr=localPanel.getPhonebook().getSectionAtIndex((event_index-END_EV_START_COMM+(Lares.SEC_MAX_RUBRICA_LEN*2))/2).getSubSection(Lares.SUB_IP_REC_DESCRIZIONE_CSR).toString();
                }

                return "<b>"+getEventDescription(event_index)+"</b> <i>["+tmpstr+ "]</i> - "+String.valueOf(event_index);
            }


            else if(event_index<END_EV_TIMER_NEGLIGENZA)
                return "<b>"+getEventDescription(event_index)+"</b> <i>["+localPanel.getPartitions().getSectionAtIndex(event_index-END_EV_TIMER_NEGLIGENZA+Lares.SEC_MAX_PARTITIONS_LEN).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);

            else if(event_index<END_EV_ALLARME_PART)
                return "<b>"+getEventDescription(event_index)+"</b> <i>["+localPanel.getPartitions().getSectionAtIndex(event_index-END_EV_ALLARME_PART+Lares.SEC_MAX_PARTITIONS_LEN).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
            else if(event_index<END_EV_TAMPER_PART)
                return "<b>"+getEventDescription(event_index)+"</b> <i>["+localPanel.getPartitions().getSectionAtIndex(event_index-END_EV_TAMPER_PART+Lares.SEC_MAX_PARTITIONS_LEN).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
            else if(event_index<END_EV_MASK_PART)
                return "<b>"+getEventDescription(event_index)+"</b> <i>["+localPanel.getPartitions().getSectionAtIndex(event_index-END_EV_MASK_PART+Lares.SEC_MAX_PARTITIONS_LEN).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);

            else
            {
                try
                {
                    // Keypad entries are named from the section linked by
                    // associateSectionsToEvent. That method leaves the last entry of each keypad
                    // range unlinked, and when the link is missing or unusable the exception sends
                    // control to the catch, which uses TASTIERAVIRTUALE.
                    GeneralSection tmp=(GeneralSection)localPanel.getEvents().getSectionAtIndex(event_index).getProperty("AssociatedSection");
                    if(event_index<END_EV_KEYPAD_0)
                        return "<b>"+getEventDescription(event_index)+"</b> <i>["+tmp.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                    else if(event_index<END_EV_KEYPAD_1)
                        return "<b>"+getEventDescription(event_index)+"</b> <i>["+tmp.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                    else if(event_index<END_EV_KEYPAD_2)
                        return "<b>"+getEventDescription(event_index)+"</b> <i>["+tmp.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                    else if(event_index<END_EV_KEYPAD_3)
                        return "<b>"+getEventDescription(event_index)+"</b> <i>["+tmp.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                    else if(event_index<END_EV_KEYPAD_4)
                        return "<b>"+getEventDescription(event_index)+"</b> <i>["+tmp.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                    else if(event_index<END_EV_KEYPAD_5)
                        return "<b>"+getEventDescription(event_index)+"</b> <i>["+tmp.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                    else if(event_index<END_EV_KEYPAD_6)
                        return "<b>"+getEventDescription(event_index)+"</b> <i>["+tmp.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                    else if(event_index<END_EV_KEYPAD_7)
                        return "<b>"+getEventDescription(event_index)+"</b> <i>["+tmp.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                    else if(event_index<END_EV_KEYPAD_8)
                        return "<b>"+getEventDescription(event_index)+"</b> <i>["+tmp.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                    else if(event_index<END_EV_KEYPAD_9)
                        return "<b>"+getEventDescription(event_index)+"</b> <i>["+tmp.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                   
                }
                catch(Exception e)
                {
                    return "<b>"+getEventDescription(event_index)+"</b> <i>["+NbBundle.getMessage(Events.class, "TASTIERAVIRTUALE")+"]</i> - "+String.valueOf(event_index);
                }
            }

            // Reached only for indexes at or above END_EV_KEYPAD_9, since every lower index has
            // returned in a branch above.
            if(event_index<END_EV_BAD_BATTERY)
            {
                String descrizione="<b>"+getEventDescription(event_index)+"</b><i>[";
                // Offset within the 100-entry range, split as in associateSectionsToEvent: 0 is
                // the panel, 1 to 20 peripheral map 64 to 83, 21 to 84 WLS table 2 to 65, 85 to 94
                // peripheral map 114 to 123, and 95 to 99 WLS table 66 to 70.
                int sub_index=event_index-START_EV_BAD_BATTERY;

                if(sub_index==0)
                    return descrizione+NbBundle.getMessage(Events.class, "CENTRALE")+"]</i> - "+String.valueOf(event_index);
                else if(sub_index<=20)
                    return descrizione+localPanel.getPeripheralMap().getSectionAtIndex(sub_index-1+2+20+40+2).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                else if(sub_index<=84)
                    return descrizione+localPanel.getWlsTable().getSectionAtIndex(sub_index-21+2).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                else if(sub_index<=94)
                    return descrizione+localPanel.getPeripheralMap().getSectionAtIndex(sub_index-85+2+20+40+2+20+20+10).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                else
                    return descrizione+localPanel.getWlsTable().getSectionAtIndex(sub_index-85-10+2+64).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
            }

            else
            {
                if(event_index<END_EV_PERIODIC_CHECK)
                    return "<b>"+getEventDescription(event_index)+"</b>";
                else
                {
                    if(event_index<END_EV_BAD_COMM)
                    {
                        try
                        {
                            String tmpstr="";
                            try
                            {
                                // The same name-then-CSR fallback as the communication range; an
                                // exception in the fallback is caught below and drops the
                                // bracketed part.
                                tmpstr=localPanel.getPhonebook().getSectionAtIndex(event_index-END_EV_BAD_COMM+Lares.SEC_MAX_RUBRICA_LEN).getSubSection(Lares.SUB_RUBRICA_NOME).toString();
                            }
                            catch(Exception ex)
                            {
                                tmpstr=localPanel.getPhonebook().getSectionAtIndex(event_index-END_EV_BAD_COMM+Lares.SEC_MAX_RUBRICA_LEN).getSubSection(Lares.SUB_IP_REC_DESCRIZIONE_CSR).toString();
                            }
                            return "<b>"+getEventDescription(event_index)+"</b> <i>["+tmpstr+"]</i> - "+String.valueOf(event_index);
                        }
                        catch(Exception ex)
                        {
                            return "<b>"+getEventDescription(event_index)+"</b>";
                        }
                    }
                    else if(event_index<END_EV_SHUTDOWN)
                        return "<b>"+getEventDescription(event_index)+"</b>";
                    else if(event_index<END_EV_SYSTEM_RESET)
                        return "<b>"+getEventDescription(event_index)+"</b>";
                    else if(event_index<END_EV_TIMER_PROG_ORARIO)
                        return "<b>"+getEventDescription(event_index)+"</b>";
                    else if(event_index<END_EV_RICONOSCIUTO_CODICE)
                    {                        
                        // codes come first, then keys
                        int tmpval=(event_index-END_EV_RICONOSCIUTO_CODICE)+Lares.SEC_MAX_CODES_LEN+localPanel.SEC_MAX_KEYS_LEN;
                        
                        // An offset below Lares.SEC_MAX_CODES_LEN names a code, otherwise a key;
                        // both use SUB_CODES_DESCRIPTION.
                        if(tmpval<Lares.SEC_MAX_CODES_LEN)
                            return "<b>"+getEventDescription(event_index) +"</b> <i>["+localPanel.getCodes().getSectionAtIndex(tmpval).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                        else
                            return "<b>"+getEventDescription(event_index) +"</b> <i>["+localPanel.getKeys().getSectionAtIndex(tmpval-Lares.SEC_MAX_CODES_LEN).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                    }
                    else if(event_index<END_EV_RICONOSCIUTO_CHIAMANTE)
                        return "<b>"+getEventDescription(event_index) +"</b> <i>["+localPanel.getPhonebook().getSectionAtIndex(event_index-END_EV_RICONOSCIUTO_CHIAMANTE+Lares.SEC_MAX_RUBRICA_LEN).toString()+"]</i> - "+String.valueOf(event_index);
                    else if(event_index<END_EV_BAD_CODE)
                        return "<b>"+getEventDescription(event_index) +"</b>";
                    else if(event_index<END_EV_PIN_VIOLATO)
                        return "<b>"+getEventDescription(event_index) +"</b>";
                    else
                    {
                        try
                        {
                            // Reader and temperature entries are named from the linked section. An
                            // exception here is ignored, and control goes on to the tests below.
                            GeneralSection tmp=(GeneralSection)localPanel.getEvents().getSectionAtIndex(event_index).getProperty("AssociatedSection");
                            if(event_index<END_EV_LETTORE_VERDE)
                                return "<b>"+getEventDescription(event_index)+"</b> <i>["+tmp.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                            else if(event_index<END_EV_LETTORE_ROSSO)
                                return "<b>"+getEventDescription(event_index)+"</b> <i>["+tmp.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                            else if(event_index<END_EV_LETTORE_BIANCO)
                                return "<b>"+getEventDescription(event_index)+"</b> <i>["+tmp.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                            else if(event_index<END_EV_LETTORE_BLU)
                                return "<b>"+getEventDescription(event_index)+"</b> <i>["+tmp.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                            else if(event_index<END_EV_LETTORE_GIALLO)
                                return "<b>"+getEventDescription(event_index)+"</b> <i>["+tmp.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                            else if(event_index<END_EV_FREDDO_IMAGO)
                                return "<b>"+getEventDescription(event_index)+"</b> <i>["+tmp.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                            else if(event_index<END_EV_TEMP_OK_IMAGO)
                                return "<b>"+getEventDescription(event_index)+"</b> <i>["+tmp.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                            else if(event_index<END_EV_CALDO_IMAGO)
                                return "<b>"+getEventDescription(event_index)+"</b> <i>["+tmp.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                            else if(event_index<END_EV_FREDDO_RADIUS)
                                return "<b>"+getEventDescription(event_index)+"</b> <i>["+tmp.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                            else if(event_index<END_EV_TEMP_OK_RADIUS)
                                return "<b>"+getEventDescription(event_index)+"</b> <i>["+tmp.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                            else if(event_index<END_EV_CALDO_RADIUS)
                                return "<b>"+getEventDescription(event_index)+"</b> <i>["+tmp.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);

                            else if(event_index<END_EV_FREDDO_IMAGO_WLS)
                                return "<b>"+getEventDescription(event_index)+"</b> <i>["+tmp.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);

                            else if(event_index<END_EV_TEMP_OK_IMAGO_WLS)
                                return "<b>"+getEventDescription(event_index)+"</b> <i>["+tmp.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                            else if(event_index<END_EV_CALDO_IMAGO_WLS)
                                return "<b>"+getEventDescription(event_index)+"</b> <i>["+tmp.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                        }
                        catch(Exception e)
                        {
                        }

                        if(event_index<END_EV_BAD_BATTERY_SIRENA)
                            return "<b>"+getEventDescription(event_index)+"</b>";
                        else if(event_index<END_EV_BAD_BATTERY_SIRENA)
                            return "<b>"+getEventDescription(event_index)+"</b>";
                        else if(event_index<END_EV_TLC_INS_TOT_CORTO)
                        {
                            // 71 + i - END + 64 = offset + 71, the WLS table entry that
                            // associateSectionsToEvent links; this branch uses the section's
                            // toString rather than its description sub-section.
                            return "<b>"+getEventDescription(event_index)+"</b> <i>["+ localPanel.getWlsTable().getSectionAtIndex(71+event_index-END_EV_TLC_INS_TOT_CORTO+64).toString()+ "]</i> - "+String.valueOf(event_index);
                        }

                        else if(event_index<END_EV_TLC_DIS_CORTO)
                        {
                            return "<b>"+getEventDescription(event_index)+"</b> <i>["+ localPanel.getWlsTable().getSectionAtIndex(71+event_index-END_EV_TLC_DIS_CORTO+64).toString()+ "]</i> - "+String.valueOf(event_index);
                        }

                        else if(event_index<END_EV_TLC_INS_PARZ_CORTO)
                        {
                            return "<b>"+getEventDescription(event_index)+"</b> <i>["+ localPanel.getWlsTable().getSectionAtIndex(71+event_index-END_EV_TLC_INS_PARZ_CORTO+64).toString()+ "]</i> - "+String.valueOf(event_index);
                        }

                        else if(event_index<END_EV_TLC_INFO_LUNGO)
                        {
                            return "<b>"+getEventDescription(event_index)+"</b> <i>["+ localPanel.getWlsTable().getSectionAtIndex(71+event_index-END_EV_TLC_INFO_LUNGO+64).toString()+ "]</i> - "+String.valueOf(event_index);
                        }

                        else if(event_index<END_EV_TLC_INS_TOT_LUNGO)
                        {
                            return "<b>"+getEventDescription(event_index)+"</b> <i>["+ localPanel.getWlsTable().getSectionAtIndex(71+event_index-END_EV_TLC_INS_TOT_LUNGO+64).toString()+ "]</i> - "+String.valueOf(event_index);
                        }

                        else if(event_index<END_EV_TLC_DIS_LUNGO)
                        {
                            return "<b>"+getEventDescription(event_index)+"</b> <i>["+ localPanel.getWlsTable().getSectionAtIndex(71+event_index-END_EV_TLC_DIS_LUNGO+64).toString()+ "]</i> - "+String.valueOf(event_index);
                        }

                        else if(event_index<END_EV_TLC_INS_PARZ_LUNGO)
                        {
                            return "<b>"+getEventDescription(event_index)+"</b> <i>["+ localPanel.getWlsTable().getSectionAtIndex(71+event_index-END_EV_TLC_INS_PARZ_LUNGO+64).toString()+ "]</i> - "+String.valueOf(event_index);
                        }
                        else if(event_index<END_EV_MANCATO_INSERIMENTO)
                            return "<b>"+getEventDescription(event_index)+"</b> <i>["+localPanel.getPartitions().getSectionAtIndex((event_index-END_EV_MANCATO_INSERIMENTO+(Lares.SEC_MAX_PARTITIONS_LEN))).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                    }

                }
            }

            // Reached when no range matched, for example an index at or past
            // END_EV_MANCATO_INSERIMENTO; the result is just the number.
            return String.valueOf(event_index);
        }
        catch(Exception ex)
        {
            // Any exception from a lookup above, such as an index outside a table, ends here.
            return "??? - "+String.valueOf(event_index);
        }

    }

    /**
     * Returns the plain text of an event index from the Events bundle. The key names the range,
     * and for paired ranges the second member uses the same key with _R appended; the argument is
     * the 1-based item number. Zone ranges switch to ZONA_ANALOGICA keys when the zone is analog.
     * Indexes past every range return the bare number.
     */
    @Override
    public String getEventDescription(int event_index) {
        // Stays empty, so prefixing it to every result changes nothing.
        String debug = "";
        if(event_index < END_EV_ALLARME_ZONA) {
            // Zone number from (i - END + 2N) / 2, used to read the zone's mode.
            int zoneIndex = (event_index - END_EV_ALLARME_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2;
                if(localPanel.getZones().getSectionAtIndex(zoneIndex).getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(Lares.MOD_FUNZ_STANDARD_0_10))
                {
                    // Java's % keeps the sign of the dividend, so the negative i - END gives 0 or
                    // -1, and the test against 0 still separates the pair because each zone range
                    // has even length. Index START + 4 gives zone 3 with the first-member key.
                    return ((event_index - END_EV_ALLARME_ZONA) % 2) == 0 ? debug + NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_F1", String.valueOf(((event_index - END_EV_ALLARME_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2) + 1)) :
                     debug + NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_F2", String.valueOf(((event_index - END_EV_ALLARME_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2) + 1));
                }
                else
                {
                    return ((event_index - END_EV_ALLARME_ZONA) % 2) == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_ALLARME_ZONA", String.valueOf(((event_index - END_EV_ALLARME_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2) + 1)) :
                     debug + NbBundle.getMessage(Events.class, "END_EV_ALLARME_ZONA_R", String.valueOf(((event_index - END_EV_ALLARME_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2) + 1));
                }
        }
	if(event_index < END_EV_MASK_ZONA) {
            int zoneIndex = (event_index - END_EV_MASK_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2;
                if(localPanel.getZones().getSectionAtIndex(zoneIndex).getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(Lares.MOD_FUNZ_STANDARD_0_10))
                {
                    // The extra argument 10 fills placeholder {1} of the message if it has one.
                    // Integer.toString and String.valueOf give the same text for the zone number.
                    return ((event_index - END_EV_MASK_ZONA) % 2) == 0 ? debug + NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_F3", Integer.toString(((event_index - END_EV_MASK_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2) + 1),  10) :
                     debug + NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_F4", String.valueOf(((event_index - END_EV_MASK_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2) + 1));                    
                }
                else
                {
                    return ((event_index - END_EV_MASK_ZONA) % 2) == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_MASK_ZONA", Integer.toString(((event_index - END_EV_MASK_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2) + 1), 10) :
                     debug + NbBundle.getMessage(Events.class, "END_EV_MASK_ZONA_R", String.valueOf(((event_index - END_EV_MASK_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2) + 1));                    
                }
	}
	if(event_index < END_EV_TAMPER_ZONA) {
            int zoneIndex = (event_index - END_EV_TAMPER_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2;
                if(localPanel.getZones().getSectionAtIndex(zoneIndex).getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(Lares.MOD_FUNZ_STANDARD_0_10))
                {
                    // For analog zones the second tamper member uses ZONA_ANALOGICA_UNUSED.
                    return ((event_index - END_EV_TAMPER_ZONA) % 2) == 0 ? debug + NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_F5", Integer.toString(((event_index - END_EV_TAMPER_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2) + 1), 10) :
                    debug + NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_UNUSED", String.valueOf(((event_index - END_EV_TAMPER_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2) + 1));
                }
                else
                {
                    return ((event_index - END_EV_TAMPER_ZONA) % 2) == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_TAMPER_ZONA", Integer.toString(((event_index - END_EV_TAMPER_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2) + 1) , 10) :
                     debug + NbBundle.getMessage(Events.class, "END_EV_TAMPER_ZONA_R", String.valueOf(((event_index - END_EV_TAMPER_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2) + 1));                    
                }
            
	}
	
	if(event_index < END_EV_RT_ALL_ZONA) {
            int zoneIndex = (event_index - END_EV_RT_ALL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2;
                if(localPanel.getZones().getSectionAtIndex(zoneIndex).getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(Lares.MOD_FUNZ_STANDARD_0_10))
                {
                    // Analog zones label both members of this range, and of the ESCL range below,
                    // as unused.
                    return debug + NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_UNUSED", Integer.toString(((event_index - END_EV_RT_ALL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2) + 1), 10);
                }
                else
                {
                    return ((event_index - END_EV_RT_ALL_ZONA) % 2) == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_RT_ALL_ZONA", Integer.toString(((event_index - END_EV_RT_ALL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2) + 1) , 10) :
                     debug + NbBundle.getMessage(Events.class, "END_EV_RT_ALL_ZONA_R", String.valueOf(((event_index - END_EV_RT_ALL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2) + 1));                    
                }
            
	}
	
	if(event_index < END_EV_ESCL_ZONA) {
            int zoneIndex = (event_index - END_EV_ESCL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2;
                if(localPanel.getZones().getSectionAtIndex(zoneIndex).getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(Lares.MOD_FUNZ_STANDARD_0_10))
                {
                    return debug + NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_UNUSED", Integer.toString(((event_index - END_EV_ESCL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2) + 1), 10);
                }
                else
                {
                    return ((event_index - END_EV_ESCL_ZONA) % 2) == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_ESCL_ZONA", Integer.toString(((event_index - END_EV_ESCL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2) + 1), 10) :
                     debug + NbBundle.getMessage(Events.class, "END_EV_ESCL_ZONA_R", String.valueOf(((event_index - END_EV_ESCL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2) + 1));                    
                }
            
	}


	if(event_index < END_EV_TIMER_GENERICO) {
		// Timer number t + 1, from (i - END + 2T) / 2 with T = Lares.SEC_MAX_TIMERS_LEN.
		return ((event_index - END_EV_TIMER_GENERICO) % 2) == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_TIMER_GENERICO", String.valueOf(((event_index - END_EV_TIMER_GENERICO + Lares.SEC_MAX_TIMERS_LEN * 2) / 2) + 1)) :
                  debug + NbBundle.getMessage(Events.class, "END_EV_TIMER_GENERICO_R", String.valueOf(((event_index - END_EV_TIMER_GENERICO + Lares.SEC_MAX_TIMERS_LEN * 2) / 2) + 1));
	}
	
	if(event_index < END_EV_ARM_CHANGE) {
		// Partition number p + 1.
		return ((event_index - END_EV_ARM_CHANGE) % 2) == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_ARM_CHANGE",  String.valueOf(((event_index - END_EV_ARM_CHANGE + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2) + 1)) :
                  debug + NbBundle.getMessage(Events.class, "END_EV_ARM_CHANGE_R", String.valueOf(((event_index - END_EV_ARM_CHANGE + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2) + 1));
	}

	if(event_index < END_EV_LOST_PERIF) {
            // Peripheral map index as in associateSectionsToEvent. The label joins the name from
            // getPeripheralNameByIndex with the number from getPeripheralLocalIndex.
            int periIndex = (event_index - END_EV_LOST_PERIF + 292) / 2;
            String periName = getPeripheralNameByIndex(periIndex);
		return ((event_index - END_EV_LOST_PERIF) % 2) == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_LOST_PERIF",  periName + " " +  String.valueOf(getPeripheralLocalIndex(periIndex) )) :
                   debug + NbBundle.getMessage(Events.class, "END_EV_LOST_PERIF_R", periName + " " +  String.valueOf(getPeripheralLocalIndex(periIndex) ) );
	}
	   
	if(event_index < END_EV_PANEL_TAMPER) {
		return ((event_index - END_EV_PANEL_TAMPER) % 2)  == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_PANEL_TAMPER",  String.valueOf(((event_index - END_EV_PANEL_TAMPER) / 2) + 1)) :
                debug + NbBundle.getMessage(Events.class, "END_EV_PANEL_TAMPER_R", String.valueOf(((event_index - END_EV_PANEL_TAMPER) / 2) + 1));
	}
	  
	if(event_index < END_EV_PERIF_TAMPER) {
            // Same peripheral numbering as the lost peripheral range.
            int periIndex = (event_index - END_EV_PERIF_TAMPER + 292) / 2;
            String periName = getPeripheralNameByIndex(periIndex);
            return ((event_index - END_EV_PERIF_TAMPER) % 2)  == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_PERIF_TAMPER",  periName + " " +  String.valueOf(getPeripheralLocalIndex(periIndex) )) :
               debug + NbBundle.getMessage(Events.class, "END_EV_PERIF_TAMPER_R", periName + " " +  String.valueOf(getPeripheralLocalIndex(periIndex) ));
	}

	if(event_index < END_EV_NO_MAINS) {
            // Numbered from START, so pair 0 shows 1 and pair 17 shows 18; the panel pair gets no
            // special label here.
            String base = ((event_index - END_EV_NO_MAINS) % 2)  == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_NO_MAINS",  String.valueOf(((event_index - START_EV_NO_MAINS) / 2) + 1)) :
               debug + NbBundle.getMessage(Events.class, "END_EV_NO_MAINS_R", String.valueOf(((event_index - START_EV_NO_MAINS) / 2) + 1));
                return base;
	}
	
	if(event_index < END_EV_LOW_BATTERY) {
            // Pairs numbered 1 to 58 from START.
            String base = ((event_index - END_EV_LOW_BATTERY) % 2)  == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_LOW_BATTERY",  String.valueOf(((event_index - START_EV_LOW_BATTERY) / 2) + 1)) :
               debug + NbBundle.getMessage(Events.class, "END_EV_LOW_BATTERY_R", String.valueOf(((event_index - START_EV_LOW_BATTERY) / 2) + 1));
                
                return base;
	}

	if(event_index < END_EV_NO_ETHERNET) {
		return ((event_index - END_EV_NO_ETHERNET) % 2)  == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_NO_ETHERNET",  String.valueOf(((event_index - END_EV_NO_ETHERNET) / 2) + 1)) :
                     debug + NbBundle.getMessage(Events.class, "END_EV_NO_ETHERNET_R", String.valueOf(((event_index - END_EV_NO_ETHERNET) / 2) + 1));
	}
	    
	if(event_index < END_EV_NO_PSTN) {
		return ((event_index - END_EV_NO_PSTN) % 2)  == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_NO_PSTN",  String.valueOf(((event_index - END_EV_NO_PSTN) / 2) + 1)) :
                     debug + NbBundle.getMessage(Events.class, "END_EV_NO_PSTN_R", String.valueOf(((event_index - END_EV_NO_PSTN) / 2) + 1));
	}

	if(event_index < END_EV_NO_GSM) {
		return ((event_index - END_EV_NO_GSM) % 2)  == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_NO_GSM",  String.valueOf(((event_index - END_EV_NO_GSM) / 2) + 1)) :
                     debug + NbBundle.getMessage(Events.class, "END_EV_NO_GSM_R", String.valueOf(((event_index - END_EV_NO_GSM) / 2) + 1));
	}

	if(event_index < END_EV_MANUTENZIONE_SYS) {
		return ((event_index - END_EV_MANUTENZIONE_SYS) % 2)  == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_MANUTENZIONE_SYS",  String.valueOf(((event_index - END_EV_MANUTENZIONE_SYS) / 2) + 1)) :
                     debug + NbBundle.getMessage(Events.class, "END_EV_MANUTENZIONE_SYS_R", String.valueOf(((event_index - END_EV_MANUTENZIONE_SYS) / 2) + 1));
	}

	if(event_index < END_EV_TAMPER_USCITA_CONT) {
		return ((event_index - END_EV_TAMPER_USCITA_CONT) % 2)  == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_TAMPER_USCITA_CONT",  String.valueOf(((event_index - END_EV_TAMPER_USCITA_CONT) / 2) + 1)) :
                     debug + NbBundle.getMessage(Events.class, "END_EV_TAMPER_USCITA_CONT_R", String.valueOf(((event_index - END_EV_TAMPER_USCITA_CONT) / 2) + 1));
	}
	
	if(event_index < END_EV_WARN_FUSE) {
            // Fuse pairs numbered 1 to 11 from START.
            int sub_index = (event_index - START_EV_WARN_FUSE) / 2;
            return ((event_index - END_EV_WARN_FUSE) % 2)  == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_WARN_FUSE",  String.valueOf(sub_index + 1)) :
            debug + NbBundle.getMessage(Events.class, "END_EV_WARN_FUSE_R", String.valueOf(sub_index + 1));
	}
	
	if(event_index < END_EV_REMOTE_ASSISTANCE_GPRS_USER) {
		return ((event_index - END_EV_REMOTE_ASSISTANCE_GPRS_USER) % 2)  == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_REMOTE_ASSISTANCE_GPRS_USER", 
                             String.valueOf(((event_index - END_EV_REMOTE_ASSISTANCE_GPRS_USER) / 2) + 1)) :
                debug + NbBundle.getMessage(Events.class, "END_EV_REMOTE_ASSISTANCE_GPRS_USER_R", String.valueOf(((event_index - END_EV_REMOTE_ASSISTANCE_GPRS_USER) / 2) + 1));
	}
	
	if(event_index < END_EV_SIAIP_CSR_SUPERVISION_FAIL) {
		return ((event_index - END_EV_SIAIP_CSR_SUPERVISION_FAIL) % 2)  == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_SIAIP_CSR_SUPERVISION_FAIL",
                    String.valueOf(((event_index - END_EV_REMOTE_ASSISTANCE_PSTN_USER) / 2 ) + 1)):
                debug + NbBundle.getMessage(Events.class, "END_EV_SIAIP_CSR_SUPERVISION_FAIL_R", String.valueOf(((event_index - END_EV_REMOTE_ASSISTANCE_PSTN_USER) / 2) + 1));
	}
	
	if(event_index < END_EV_LOST_PERIF_WLS) {
		// Adding the 142-entry length gives pair w, shown as w + 1.
		return ((event_index - END_EV_LOST_PERIF_WLS) % 2)  == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_LOST_PERIF_WIRELESS",  String.valueOf(((event_index - END_EV_LOST_PERIF_WLS + 142)  / 2) + 1)) :
                     debug + NbBundle.getMessage(Events.class, "END_EV_LOST_PERIF_WIRELESS_R", String.valueOf(((event_index - END_EV_LOST_PERIF_WLS + 142)  / 2) + 1));
	}

	if(event_index < END_EV_PERIF_WLS_TAMPER) {
            int sub_index = (event_index - START_EV_PERIF_WLS_TAMPER) / 2;
            // Pairs 0 and 1 show 1 and 2. Later pairs add 142 instead of 14, which raises the
            // shown number by 64: pair 2 shows 67, one more than the WLS table entry 66 it refers
            // to.
            if(sub_index < 2) {
                return ((event_index - END_EV_PERIF_WLS_TAMPER) % 2)  == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_PERIF_WLS_TAMPER",
                    String.valueOf(((event_index - END_EV_PERIF_WLS_TAMPER + 14) / 2) + 1)) :
                debug + NbBundle.getMessage(Events.class, "END_EV_PERIF_WLS_TAMPER_R", String.valueOf(((event_index - END_EV_PERIF_WLS_TAMPER + 14) / 2) + 1));
            } else {
                return ((event_index - END_EV_PERIF_WLS_TAMPER) % 2)  == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_PERIF_WLS_TAMPER",
                    String.valueOf(((event_index - END_EV_PERIF_WLS_TAMPER + 142) / 2) + 1)) :
                debug + NbBundle.getMessage(Events.class, "END_EV_PERIF_WLS_TAMPER_R", String.valueOf(((event_index - END_EV_PERIF_WLS_TAMPER + 142)/ 2) + 1));

            }
	}

        if(event_index < END_EV_DISTURBO_RADIO_868) {
            // Pairs 0 and 1 show 1 and 2.
            return ((event_index - END_EV_DISTURBO_RADIO_868) % 2)  == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_DISTURBO_RADIO_868",
                    String.valueOf(((event_index - END_EV_DISTURBO_RADIO_868 + 4) / 2) + 1)) :
                debug + NbBundle.getMessage(Events.class, "END_EV_DISTURBO_RADIO_868_R", String.valueOf(((event_index - END_EV_DISTURBO_RADIO_868 + 4) / 2) + 1));
        }
        
        // Charger fault block, numbered in pairs from its range start, so the first pair is item
        // 1, the same pairs as the parity test.
        if(event_index < END_EV_CARICABATTERIE_GUASTO) {
            return ((event_index - END_EV_CARICABATTERIE_GUASTO) % 2)  == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_CARICABATTERIE_GUASTO",
                    String.valueOf(((event_index - START_EV_CARICABATTERIE_GUASTO) / 2) + 1)) :
                debug + NbBundle.getMessage(Events.class, "END_EV_CARICABATTERIE_GUASTO_R", String.valueOf(((event_index - START_EV_CARICABATTERIE_GUASTO) / 2) + 1));
        }
        
        // Low output voltage block, numbered as the charger block.
        if(event_index < END_EV_TENSIONE_BASSA_USCITA) {
            return ((event_index - END_EV_TENSIONE_BASSA_USCITA) % 2)  == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_TENSIONE_BASSA_USCITA",
                    String.valueOf(((event_index - START_EV_TENSIONE_BASSA_USCITA) / 2) + 1)) :
                debug + NbBundle.getMessage(Events.class, "END_EV_TENSIONE_BASSA_USCITA_R", String.valueOf(((event_index - START_EV_TENSIONE_BASSA_USCITA)/ 2) + 1));
        }
        
        if(event_index < END_EV_USER_DEFINED){
        // UDE number u + 1.
        return ((event_index - END_EV_USER_DEFINED) % 2)  == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_USER_DEFINED",
                    String.valueOf(((event_index - END_EV_USER_DEFINED + Lares.SEC_MAX_UDE * 2) / 2) + 1)) :
                debug + NbBundle.getMessage(Events.class, "END_EV_USER_DEFINED_R", String.valueOf(((event_index - END_EV_USER_DEFINED + Lares.SEC_MAX_UDE * 2) / 2) + 1));
        }

	  if(event_index < END_EV_TIMER_PREALLARME) {
		// Partition number p + 1, the same in each of the five timer ranges.
		return ((event_index - END_EV_TIMER_PREALLARME) % 2)  == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_TIMER_PREALLARME",  String.valueOf(((event_index - END_EV_TIMER_PREALLARME + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2) + 1)) :
                     debug + NbBundle.getMessage(Events.class, "END_EV_TIMER_PREALLARME_R", String.valueOf(((event_index - END_EV_TIMER_PREALLARME + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2) + 1));
        }

        if(event_index < END_EV_TIMER_EXIT) {
		return ((event_index - END_EV_TIMER_EXIT) % 2)  == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_TIMER_EXIT",  String.valueOf(((event_index - END_EV_TIMER_EXIT + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2) + 1)) :
                     debug + NbBundle.getMessage(Events.class, "END_EV_TIMER_EXIT_R", String.valueOf(((event_index - END_EV_TIMER_EXIT + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2) + 1));
        }
        
        if(event_index < END_EV_TIMER_PREAVVISO) {
		return ((event_index - END_EV_TIMER_PREAVVISO) % 2)  == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_TIMER_PREAVVISO",  String.valueOf(((event_index - END_EV_TIMER_PREAVVISO + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2) + 1)) :
                     debug + NbBundle.getMessage(Events.class, "END_EV_TIMER_PREAVVISO_R", String.valueOf(((event_index - END_EV_TIMER_PREAVVISO + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2) + 1));
        }        
        
        if(event_index < END_EV_TIMER_CHIME) {
		return ((event_index - END_EV_TIMER_CHIME) % 2)  == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_TIMER_CHIME",  String.valueOf(((event_index - END_EV_TIMER_CHIME + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2) + 1)) :
                     debug + NbBundle.getMessage(Events.class, "END_EV_TIMER_CHIME_R", String.valueOf(((event_index - END_EV_TIMER_CHIME + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2) + 1));
        }        
        
        if(event_index < END_EV_TIMER_PATROL) {
		return ((event_index - END_EV_TIMER_PATROL) % 2)  == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_TIMER_PATROL",  String.valueOf(((event_index - END_EV_TIMER_PATROL + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2) + 1)) :
                     debug + NbBundle.getMessage(Events.class, "END_EV_TIMER_PATROL_R", String.valueOf(((event_index - END_EV_TIMER_PATROL + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2) + 1));
        }
        if(event_index < END_EV_START_COMM) {
		// Phonebook entry number r + 1.
		return ((event_index - END_EV_START_COMM) % 2)  == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_START_COMM",  String.valueOf(((event_index - END_EV_START_COMM + Lares.SEC_MAX_RUBRICA_LEN * 2) / 2) + 1)) :
                     debug + NbBundle.getMessage(Events.class, "END_EV_START_COMM_R", String.valueOf(((event_index - END_EV_START_COMM + Lares.SEC_MAX_RUBRICA_LEN * 2) / 2) + 1));
        }
        
        if(event_index < END_EV_TIMER_NEGLIGENZA) {
		// One entry per partition: i - END + P + 1 is partition p + 1.
		return debug + NbBundle.getMessage(Events.class, "END_EV_TIMER_NEGLIGENZA",  String.valueOf(event_index - END_EV_TIMER_NEGLIGENZA + Lares.SEC_MAX_PARTITIONS_LEN + 1));
        }

	if(event_index < END_EV_ALLARME_PART) {
		return debug + NbBundle.getMessage(Events.class, "END_EV_ALLARME_PART",  String.valueOf(event_index - END_EV_ALLARME_PART + Lares.SEC_MAX_PARTITIONS_LEN + 1));
        }

	if(event_index < END_EV_TAMPER_PART) {
		return debug + NbBundle.getMessage(Events.class, "END_EV_TAMPER_PART",  String.valueOf(event_index - END_EV_TAMPER_PART + Lares.SEC_MAX_PARTITIONS_LEN + 1));
        }

	if(event_index < END_EV_MASK_PART) {
		return debug + NbBundle.getMessage(Events.class, "END_EV_MASK_PART",  String.valueOf(event_index - END_EV_MASK_PART + Lares.SEC_MAX_PARTITIONS_LEN + 1));
    }
	if(event_index < END_EV_KEYPAD_0) {
            // i - END + 20 + V + 1 is the offset plus 1, so keypad entry k shows k + 1; the key
            // number is carried by the bundle key END_EV_KEYPAD_n.
            return debug + NbBundle.getMessage(Events.class, "END_EV_KEYPAD_0",  String.valueOf(event_index - END_EV_KEYPAD_0 + 
                    20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN + 1));
        }
	if(event_index < END_EV_KEYPAD_1) {
            return debug + NbBundle.getMessage(Events.class, "END_EV_KEYPAD_1",  String.valueOf(event_index - END_EV_KEYPAD_1 + 
                    20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN + 1));
        }
	if(event_index < END_EV_KEYPAD_2) {
            return debug + NbBundle.getMessage(Events.class, "END_EV_KEYPAD_2",  String.valueOf(event_index - END_EV_KEYPAD_2 + 
                    20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN + 1));
        }
	if(event_index < END_EV_KEYPAD_3) {
            return debug + NbBundle.getMessage(Events.class, "END_EV_KEYPAD_3",  String.valueOf(event_index - END_EV_KEYPAD_3 + 
                    20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN + 1));
        }
	if(event_index < END_EV_KEYPAD_4) {
            return debug + NbBundle.getMessage(Events.class, "END_EV_KEYPAD_4",  String.valueOf(event_index - END_EV_KEYPAD_4 + 
                    20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN + 1));
        }        
	if(event_index < END_EV_KEYPAD_5) {
            return debug + NbBundle.getMessage(Events.class, "END_EV_KEYPAD_5",  String.valueOf(event_index - END_EV_KEYPAD_5 + 
                    20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN + 1));
        }
	if(event_index < END_EV_KEYPAD_6) {
            return debug + NbBundle.getMessage(Events.class, "END_EV_KEYPAD_6",  String.valueOf(event_index - END_EV_KEYPAD_6 + 
                    20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN + 1));
        }
	if(event_index < END_EV_KEYPAD_7) {
            return debug + NbBundle.getMessage(Events.class, "END_EV_KEYPAD_7",  String.valueOf(event_index - END_EV_KEYPAD_7 + 
                    20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN + 1));
        }
	if(event_index < END_EV_KEYPAD_8) {
            return debug + NbBundle.getMessage(Events.class, "END_EV_KEYPAD_8",  String.valueOf(event_index - END_EV_KEYPAD_8 + 
                    20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN + 1));
        }
	if(event_index < END_EV_KEYPAD_9) {
            return debug + NbBundle.getMessage(Events.class, "END_EV_KEYPAD_9",  String.valueOf(event_index - END_EV_KEYPAD_9 + 
                    20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN + 1));
        }

	// Bad battery is numbered from its range start, so its first event shows 1. The blocks after
	// it with an offset of 0 are one event long or shorter, so the number shown is 1 only for the
	// event just below the bound.
	if(event_index < END_EV_BAD_BATTERY) {
            String base = debug + NbBundle.getMessage(Events.class, "END_EV_BAD_BATTERY", String.valueOf(event_index - START_EV_BAD_BATTERY +
                    1));

                return base;
	}
	if(event_index < END_EV_PERIODIC_CHECK) {
		return debug + NbBundle.getMessage(Events.class, "END_EV_PERIODIC_CHECK",   String.valueOf(event_index - END_EV_PERIODIC_CHECK + 
                 0 + 1));
	}
	if(event_index < END_EV_BAD_COMM) {
		// Phonebook entry r shows r + 1.
		return debug + NbBundle.getMessage(Events.class, "END_EV_BAD_COMM",   String.valueOf(event_index - END_EV_BAD_COMM +
                     Lares.SEC_MAX_RUBRICA_LEN + 1));
	}
	if(event_index < END_EV_SHUTDOWN) {
		return debug + NbBundle.getMessage(Events.class, "END_EV_SHUTDOWN",   String.valueOf(event_index - END_EV_SHUTDOWN + 
                        0 + 1));
	}
	if(event_index < END_EV_SYSTEM_RESET) {
		return debug + NbBundle.getMessage(Events.class, "END_EV_SYSTEM_RESET",   String.valueOf(event_index - END_EV_SYSTEM_RESET + 
                        0 + 1));
	}

	if(event_index < END_EV_TIMER_PROG_ORARIO) {
		// Scheduler timer t shows t + 1.
		return debug + NbBundle.getMessage(Events.class, "END_EV_TIMER_PROG_ORARIO",  String.valueOf(event_index - END_EV_TIMER_PROG_ORARIO + 
                        localPanel.SEC_SCHEDULER_TIMERS_LEN + 1));
	}
	if(event_index < END_EV_RICONOSCIUTO_CODICE) {
            // Offset within the range: codes show c + 1 with END_EV_RICONOSCIUTO_CODICE, and keys
            // show k + 1 with END_EV_RICONOSCIUTA_CHIAVE.
            int codeKeyIndex = (event_index - END_EV_RICONOSCIUTO_CODICE + Lares.SEC_MAX_CODES_LEN + localPanel.SEC_MAX_KEYS_LEN);
            if(codeKeyIndex < Lares.SEC_MAX_CODES_LEN) {
                return debug + NbBundle.getMessage(Events.class, "END_EV_RICONOSCIUTO_CODICE",  String.valueOf(codeKeyIndex + 1));
            } else {
                return debug + NbBundle.getMessage(Events.class, "END_EV_RICONOSCIUTA_CHIAVE",  String.valueOf(codeKeyIndex - Lares.SEC_MAX_CODES_LEN + 1));
            }
	}
	if(event_index < END_EV_RICONOSCIUTO_CHIAMANTE) {
		// Phonebook entry r shows r + 1.
		return debug + NbBundle.getMessage(Events.class, "END_EV_RICONOSCIUTO_CHIAMANTE",  String.valueOf(event_index - END_EV_RICONOSCIUTO_CHIAMANTE + 
                Lares.SEC_MAX_RUBRICA_LEN + 1));
	}
	if(event_index < END_EV_BAD_CODE) {
		return debug + NbBundle.getMessage(Events.class, "END_EV_BAD_CODE",   String.valueOf(event_index - END_EV_BAD_CODE +
                        0 + 1));
	}
	if(event_index < END_EV_PIN_VIOLATO) {
		return debug + NbBundle.getMessage(Events.class, "END_EV_PIN_VIOLATO",   String.valueOf(event_index - END_EV_PIN_VIOLATO + 
                        0 + 1));
	}


	if(event_index < END_EV_LETTORE_VERDE) {
		// Offset + 1 in each 20-entry reader range: reader k shows k + 1.
		return debug + NbBundle.getMessage(Events.class, "END_EV_LETTORE_VERDE",  String.valueOf(event_index - END_EV_LETTORE_VERDE +
                        20 + 1));
	}
	if(event_index < END_EV_LETTORE_ROSSO) {
		return debug + NbBundle.getMessage(Events.class, "END_EV_LETTORE_ROSSO",  String.valueOf(event_index - END_EV_LETTORE_ROSSO + 
                        20 + 1));
	}
	if(event_index < END_EV_LETTORE_BIANCO) {
		return debug + NbBundle.getMessage(Events.class, "END_EV_LETTORE_BIANCO",   String.valueOf(event_index - END_EV_LETTORE_BIANCO +
                 20 + 1));
	}
	if(event_index < END_EV_LETTORE_BLU) {
		return debug + NbBundle.getMessage(Events.class, "END_EV_LETTORE_BLU",   String.valueOf(event_index - END_EV_LETTORE_BLU + 
                20 + 1));
	}
	if(event_index < END_EV_LETTORE_GIALLO) {
		return debug + NbBundle.getMessage(Events.class, "END_EV_LETTORE_GIALLO",   String.valueOf(event_index - END_EV_LETTORE_GIALLO + 
                20 + 1));
	}
	if(event_index < END_EV_FREDDO_IMAGO) {
		// Temperature ranges use the same offset + 1 numbering: 20 entries for these six ranges
		// and 5 for the three after them.
		return debug + NbBundle.getMessage(Events.class, "END_EV_FREDDO_IMAGO",   String.valueOf(event_index - END_EV_FREDDO_IMAGO + 
                20 + 1));
	}
	if(event_index < END_EV_TEMP_OK_IMAGO) {
		return debug + NbBundle.getMessage(Events.class, "END_EV_TEMP_OK_IMAGO",   String.valueOf(event_index - END_EV_TEMP_OK_IMAGO +
                 20 + 1));
	}
	if(event_index < END_EV_CALDO_IMAGO) {
		return debug + NbBundle.getMessage(Events.class, "END_EV_CALDO_IMAGO",   String.valueOf(event_index - END_EV_CALDO_IMAGO + 
                 20 + 1));
	}

	if(event_index < END_EV_FREDDO_RADIUS) {
		return debug + NbBundle.getMessage(Events.class, "END_EV_FREDDO_RADIUS",   String.valueOf(event_index - END_EV_FREDDO_RADIUS + 
                20 + 1));
	}
	if(event_index < END_EV_TEMP_OK_RADIUS) {
		return debug + NbBundle.getMessage(Events.class, "END_EV_TEMP_OK_RADIUS",   String.valueOf(event_index - END_EV_TEMP_OK_RADIUS + 
                20 + 1));
	}
	if(event_index < END_EV_CALDO_RADIUS) {
		return debug + NbBundle.getMessage(Events.class, "END_EV_CALDO_RADIUS",   String.valueOf(event_index - END_EV_CALDO_RADIUS + 
                20 + 1));
	}

	if(event_index < END_EV_FREDDO_IMAGO_WLS) {
		return debug + NbBundle.getMessage(Events.class, "END_EV_FREDDO_IMAGO_WLS",   String.valueOf(event_index - END_EV_FREDDO_IMAGO_WLS +
                 5 + 1));
	}
	if(event_index < END_EV_TEMP_OK_IMAGO_WLS) {
		return debug + NbBundle.getMessage(Events.class, "END_EV_TEMP_OK_IMAGO_WLS",   String.valueOf(event_index - END_EV_TEMP_OK_IMAGO_WLS +
                 5 + 1));
	}
	if(event_index < END_EV_CALDO_IMAGO_WLS) {
		return debug + NbBundle.getMessage(Events.class, "END_EV_CALDO_IMAGO_WLS",   String.valueOf(event_index - END_EV_CALDO_IMAGO_WLS + 
                 5 + 1));
	}
    if(event_index < END_EV_BAD_BATTERY_SIRENA){
        return debug + NbBundle.getMessage(Events.class, "END_EV_BAD_BATTERY_SIRENA");
        
    }        
        if(event_index < END_EV_TLC_INS_TOT_CORTO) {
            // Each 64-entry TLC range shows device k as k + 1.
            return debug + NbBundle.getMessage(Events.class, "END_EV_TLC_INS_TOT_CORTO",  String.valueOf(event_index - END_EV_TLC_INS_TOT_CORTO +
                             64 + 1));
        }
        if(event_index < END_EV_TLC_DIS_CORTO) {
                return debug + NbBundle.getMessage(Events.class, "END_EV_TLC_DIS_CORTO",  String.valueOf(event_index - END_EV_TLC_DIS_CORTO +
                 64 + 1));
        }
        if(event_index < END_EV_TLC_INS_PARZ_CORTO) {
            return debug + NbBundle.getMessage(Events.class, "END_EV_TLC_INS_PARZ_CORTO",  String.valueOf(event_index - END_EV_TLC_INS_PARZ_CORTO +
                             64 + 1));
        }
        if(event_index < END_EV_TLC_INFO_LUNGO) {
                return debug + NbBundle.getMessage(Events.class, "END_EV_TLC_INFO_LUNGO",  String.valueOf(event_index - END_EV_TLC_INFO_LUNGO +
                    64 + 1));
        }
        if(event_index < END_EV_TLC_INS_TOT_LUNGO) {
            return debug + NbBundle.getMessage(Events.class, "END_EV_TLC_INS_TOT_LUNGO",  String.valueOf(event_index - END_EV_TLC_INS_TOT_LUNGO +
                64 + 1));
        }
        if(event_index < END_EV_TLC_DIS_LUNGO) {
            return debug + NbBundle.getMessage(Events.class, "END_EV_TLC_DIS_LUNGO",  String.valueOf(event_index - END_EV_TLC_DIS_LUNGO +
                64 + 1));
        }
        if(event_index < END_EV_TLC_INS_PARZ_LUNGO) {
            return debug + NbBundle.getMessage(Events.class, "END_EV_TLC_INS_PARZ_LUNGO",  String.valueOf(event_index - END_EV_TLC_INS_PARZ_LUNGO +
                64 + 1));
        }
    if(event_index < END_EV_MANCATO_INSERIMENTO) {
        // Partition p shows p + 1.
        return debug + NbBundle.getMessage(Events.class, "END_EV_MANCATO_INSERIMENTO", String.valueOf(event_index - END_EV_MANCATO_INSERIMENTO +
                Lares.SEC_MAX_PARTITIONS_LEN + 1));
    }
	// No range matched, so the bare index is returned.
	return String.valueOf(event_index); 
    }

    /**
     * Maps a log event code to a label. The code is the event type times 10 plus a sub-code;
     * sub-code 0 gives a type's first label and 1 its second, so 60 reads INSERIMENTO and 61
     * DISINSERIMENTO. Most one-shot types match only sub-code 0. A code that is not listed returns
     * NON GESTITO followed by the code in brackets.
     */
    @Override
    protected String getLogDescription(int evt)
    {
	    // Code 0 is type 0 with sub-code 0.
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
	        // Both codes of the fourth zone type, 30 and 31, read NON GESTITO.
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
	        // From type 32 on, most types list only sub-code 0, so code 321 falls to the default
	        // text.
	        return NbBundle.getMessage(Events.class, "NEGLIGENZA");
	    } else if (evt == (_EV_ALLARME_PART * 10)) {
	        return NbBundle.getMessage(Events.class, "ALLARME");
	    } else if (evt == (_EV_TAMPER_PART * 10)) {
	        return NbBundle.getMessage(Events.class, "SABOTAGGIO");
	    } else if (evt == (_EV_MASK_PART * 10)) {
	        return NbBundle.getMessage(Events.class, "MASCHERAMENTO");
	    } else if (evt == (_EV_KEYPAD_0 * 10)) {
	        // Keypad key n is code (35 + n) * 10: 350 for key 0, 440 for key 9.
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
	        // Bad battery keeps both sub-codes, 450 and 451.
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
	        // Matches 500 to 509, every sub-code of the scheduler timer type, through integer
	        // division.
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
	        // TLC codes run 680 to 740 in steps of 10. The tests are not in ordinal order, which
	        // makes no difference because each one tests for equality.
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
	        // Some internal codes return an empty string rather than the default text.
	        return "";
	    } else if (evt == (_EV_INTERNAL_ABIL_AUTO_INS * 10)) {
	        // Type 100 keeps both sub-codes, 1000 and 1001.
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
	        // Unlisted codes end here, including sub-codes above 1 of listed types.
	        return NbBundle.getMessage(Events.class, "NON GESTITO") + " [" + String.valueOf(evt) + "]";
	    }
    }
	

    /**
     * Decodes the log record in logEvent into the name of what generated it and, as a side effect,
     * sets mean to a description of the means used. Here the event ID is a raw type ordinal, and
     * each test checks evt against an ordinal in ascending order, so the first ordinal at or above
     * evt picks the branch. Generator and mean values hold a table index in their low byte; some
     * branches also test the high byte. Any exception inside the try gives an empty generator and
     * mean.
     */
    @Override
    protected String generateGenerator(){
        // These reads happen before the try, so an exception thrown by them is not caught here.
        int evt = (Integer)logEvent.getSubSection(Lares.SUB_LOGGER_EVENT_ID).getValue();
        int gen = (Integer)logEvent.getSubSection(Lares.SUB_LOGGER_GENERATOR).getValue();
        int mezzo = (Integer)logEvent.getSubSection(Lares.SUB_LOGGER_MEAN).getValue();
        // mean is cleared first, so a branch that does not set it returns with an empty mean.
        mean = "";
        try{
        // Types 0 to 4: the generator is the zone index.
        if(evt <= _EV_ESCL_ZONA){
            return localPanel.getZones().getSectionAtIndex(gen).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString();
        }
        // Type 5: the generator is a timer index into getTimersNames.
        if(evt <= _EV_TIMER_GENERICO){
            // Timer custom da utente
            return localPanel.getTimersNames().getSectionAtIndex(gen).getSubSection(0).toString();
        }
        // Type 6: the generator is a partition index.
        if(evt <= _EV_ARM_CHANGE){
            return localPanel.getPartitions().getSectionAtIndex(gen).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString();
        }
        if(evt <= _EV_LOST_PERIF){
            // Only the low byte is kept, and it is 1-based: generator 1 names peripheral map entry
            // 0.
            gen &= 0xff;
            return localPanel.getPeripheralMap().getSectionAtIndex(gen-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
        }
        // Panel tamper has no generator name.
        if(evt <= _EV_PANEL_TAMPER){
            return "";
        }
        if(evt <= _EV_PERIF_TAMPER){
            gen &= 0xff;
            return localPanel.getPeripheralMap().getSectionAtIndex(gen-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
        }
        if(evt <= _EV_NO_MAINS){
            // Periferiche 2 su bus seriale
            gen &= 0xff;
            // After masking, 0 is the panel and 1 and 2 are the first two WLS table entries,
            // matching pairs 0 to 2 of the NO_MAINS range.
            switch(gen){
                case 0:
                    return NbBundle.getMessage(Events.class, "CENTRALE");
                case 1:
                    return localPanel.getWlsTable().getSectionAtIndex(0).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
                case 2:
                    return localPanel.getWlsTable().getSectionAtIndex(1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
                default:
                    // The offset adds up to gen + 111, so generator 3 reads peripheral map index
                    // 114.
                    return localPanel.getPeripheralMap().getSectionAtIndex(gen-3+2+20+40+2+20+20+10).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            }
        }
        if(evt <= _EV_LOW_BATTERY){
            //Range completo di periferiche
            gen &= 0xff;
            // Generator 0 is the panel. 1 to 20 read peripheral map 64 to 83, 21 to 40 read 84 to
            // 103, 41 and 42 read WLS table 0 and 1, and higher values read the peripheral map
            // from 114, so 43 reads 114. This follows the pair layout of the low battery range.
            if(gen == 0){
                return NbBundle.getMessage(Events.class, "CENTRALE");
            }else if(gen <= 20){
                //bus seriale
                return localPanel.getPeripheralMap().getSectionAtIndex(64 +gen-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            }else if(gen <= 40){
                //2 perif
                return localPanel.getPeripheralMap().getSectionAtIndex(84 +gen-1-20).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            }else if(gen <= 42){
                switch(gen){
                    case 41:
                        return localPanel.getWlsTable().getSectionAtIndex(0).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
                    case 42:
                        return localPanel.getWlsTable().getSectionAtIndex(1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
                    default:
                        return "";
                }
            }else{
                return localPanel.getPeripheralMap().getSectionAtIndex(114 + gen - 1 -42).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            }
        }
        // Types 12 to 14 are reported as the panel.
        if(evt <= _EV_NO_GSM){
            return NbBundle.getMessage(Events.class, "CENTRALE");
        }
        if(evt <= _EV_MANUTENZIONE_SYS){
            // A mean whose high byte is 0x02 (512) names a peripheral by its 1-based low byte; any
            // other mean is described by returnInternalAgent.
            if((mezzo & 0xff00) == 512){
                mezzo &= 0xff;
                mean = localPanel.getPeripheralMap().getSectionAtIndex(mezzo-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            }else{
                mean = returnInternalAgent(mezzo);
            }
            // Generators from 32768 (0x8000) up are keys numbered from 32768, and values below
            // localPanel.SEC_CODES_LEN are codes. Any other value returns nothing here, and
            // control passes to the next test.
            if((gen >= 32768) && (gen <= 32768 + localPanel.SEC_KEYS_LEN)){
                return localPanel.getKeys().getSectionAtIndex(gen-32768).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
            }else if(gen < localPanel.SEC_CODES_LEN){
                return localPanel.getCodes().getSectionAtIndex(gen).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
            }
        }
        // Partition maintenance: the generator is a partition index.
        if(evt <= _EV_MANUTENZIONE_AREA){
            return localPanel.getPartitions().getSectionAtIndex(gen).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString();
        }
        // Type 16 is reported as the panel.
        if(evt <= _EV_TAMPER_USCITA_CONTROLLATA){
            return NbBundle.getMessage(Events.class, "CENTRALE");
        }
        if(evt <= _EV_WARN_FUSE){
            gen &= 0xff;
            // Generator 0 is the panel; 1 and up read the peripheral map from entry 114, so 1
            // reads 114.
            switch(gen){
                case 0:
                    return NbBundle.getMessage(Events.class, "CENTRALE");
                default:
                    return localPanel.getPeripheralMap().getSectionAtIndex(114 +gen-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
                    
            }
        }
        if(evt <= _EV_LOST_PERIF_WLS){
            // Types 20 and 21: the low byte is a WLS table index, used as is, not 1-based.
            gen &= 0xff;
            return localPanel.getWlsTable().getSectionAtIndex(gen).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
        }
        if(evt <= _EV_PERIF_WLS_TAMPER){
            gen &= 0xff;
            return localPanel.getWlsTable().getSectionAtIndex(gen).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
        }
        if(evt <= _EV_DISTURBO_RADIO_868){
            gen &= 0xff;
            // The radio type always names peripheral map entry 145, whatever the generator.
            return localPanel.getPeripheralMap().getSectionAtIndex(145).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
        }
        if(evt <= _EV_CARICABATTERIE_GUASTO){
            gen &= 0xff;
            switch(gen){
                case 0:
                    return NbBundle.getMessage(Events.class, "CENTRALE");
                default:
                    return localPanel.getPeripheralMap().getSectionAtIndex(114 +gen-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            }
        }
        if(evt <= _EV_TENSIONE_USCITA_BASSA){
            gen &= 0xff;
            switch(gen){
                case 0:
                    return NbBundle.getMessage(Events.class, "CENTRALE");
                default:
                    return localPanel.getPeripheralMap().getSectionAtIndex(114 +gen-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            }
        }
        if(evt <= _EV_USER_DEFINED){
            // UDE types read the value of the first sub-section of UDE name gen.
            return localPanel.getUDENames().getSectionAtIndex(gen).getSubSection(0).getValue().toString();
        }
        // Types 26 to 30: the generator is a partition index.
        if(evt <= _EV_TIMER_PATROL){
            return localPanel.getPartitions().getSectionAtIndex(gen).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString();
        }
        if(evt <= _EV_START_COMM){
            mezzo &= 0xff;
            // For phonebook communication the mean's 1-based low byte names a peripheral. The
            // generator's low byte is a phonebook index, and values at or past
            // localPanel.SEC_RUBRICA_LEN give an empty name.
            mean = localPanel.getPeripheralMap().getSectionAtIndex(mezzo-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            gen &= 0xff;
            if(gen < localPanel.SEC_RUBRICA_LEN){
                return localPanel.getPhonebook().getSectionAtIndex(gen).getSubSection(Lares.SUB_RUBRICA_NOME).toString();
            }else{
                return "";
            }
        }
        // Types 32 to 34: the generator is a partition index.
        if(evt <= _EV_TAMPER_PART){
            return localPanel.getPartitions().getSectionAtIndex(gen).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString();
        }
        if(evt <= _EV_KEYPAD_9){
            int tastiera=-1;
            // When the mean names a peripheral, tastiera becomes that peripheral's map index minus
            // 2 and is used as the keypad macro index; a mean low byte of 5 gives 5 - 1 - 2 = 2.
            if((mezzo & 0xff00) == 512){
                mezzo &= 0xff;
                mean = localPanel.getPeripheralMap().getSectionAtIndex(mezzo-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
                tastiera = mezzo-1-2;
            }else{
                mean = returnInternalAgent(mezzo);
            }
            gen &= 0xffff;
            // For 0xFFFF the name is the label of macro macroN on the sending keypad, N being the
            // key number of the event type; without a known keypad the result is empty.
            if(gen == 0xffff){
                //utente sconosciuto, tasto macro premuto
                if(tastiera != -1){
                    if(evt == _EV_KEYPAD_0){
                        return ((LaresMacroSubSection)localPanel.getKeypadMacros().getSectionAtIndex(tastiera).getSubSection("macro0")).getLabel().toString();
                    }else if(evt == _EV_KEYPAD_1){
                        return ((LaresMacroSubSection)localPanel.getKeypadMacros().getSectionAtIndex(tastiera).getSubSection("macro1")).getLabel().toString();
                    }else if(evt == _EV_KEYPAD_2){
                        return ((LaresMacroSubSection)localPanel.getKeypadMacros().getSectionAtIndex(tastiera).getSubSection("macro2")).getLabel().toString();
                    }else if(evt == _EV_KEYPAD_3){
                        return ((LaresMacroSubSection)localPanel.getKeypadMacros().getSectionAtIndex(tastiera).getSubSection("macro3")).getLabel().toString();
                    }else if(evt == _EV_KEYPAD_4){
                        return ((LaresMacroSubSection)localPanel.getKeypadMacros().getSectionAtIndex(tastiera).getSubSection("macro4")).getLabel().toString();
                    }else if(evt == _EV_KEYPAD_5){
                        return ((LaresMacroSubSection)localPanel.getKeypadMacros().getSectionAtIndex(tastiera).getSubSection("macro5")).getLabel().toString();
                    }else if(evt == _EV_KEYPAD_6){
                        return ((LaresMacroSubSection)localPanel.getKeypadMacros().getSectionAtIndex(tastiera).getSubSection("macro6")).getLabel().toString();
                    }else if(evt == _EV_KEYPAD_7){
                        return ((LaresMacroSubSection)localPanel.getKeypadMacros().getSectionAtIndex(tastiera).getSubSection("macro7")).getLabel().toString();
                    }else if(evt == _EV_KEYPAD_8){
                        return ((LaresMacroSubSection)localPanel.getKeypadMacros().getSectionAtIndex(tastiera).getSubSection("macro8")).getLabel().toString();
                    }else if(evt == _EV_KEYPAD_9){
                        return ((LaresMacroSubSection)localPanel.getKeypadMacros().getSectionAtIndex(tastiera).getSubSection("macro9")).getLabel().toString();
                    }
                }
                return "";
            }else if((gen >= 32768) && (gen <= 32768 + localPanel.SEC_KEYS_LEN)){
                return localPanel.getKeys().getSectionAtIndex(gen-32768).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
            }else if(gen < localPanel.SEC_CODES_LEN){
                return localPanel.getCodes().getSectionAtIndex(gen).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
            }
            
        }
        if(evt <= _EV_BAD_BATTERY){
            //Range completo di periferiche
            gen &= 0xff;
            // Generator 0 is the panel. 1 to 20 read peripheral map 64 to 83, 21 to 84 WLS table 2
            // to 65, and 85 to 94 peripheral map 114 to 123, matching the first 95 entries of the
            // bad battery range. Higher values return nothing here and fall through.
            if(gen == 0){
                return NbBundle.getMessage(Events.class, "CENTRALE");
            }else if(gen <= 20){
                //espansioni centrale
                return localPanel.getPeripheralMap().getSectionAtIndex(64 + gen-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            }else if(gen <= 84){
                //wls
                return localPanel.getWlsTable().getSectionAtIndex(2+gen-21).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            }else if(gen <= 94){
                //boards
                return localPanel.getPeripheralMap().getSectionAtIndex(114 + gen-85).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            }
        }
        // Type 46 is reported as the panel.
        if(evt <= _EV_PERIODIC_CHECK){
            return NbBundle.getMessage(Events.class, "CENTRALE");
        }
        if(evt <= _EV_BAD_COMM){
            // The mean's low byte is a communication means code decoded by
            // returnInternalCommunicationMean.
            mean = returnInternalCommunicationMean(mezzo&0xff);
            gen &= 0xff;
            if(gen < localPanel.SEC_RUBRICA_LEN){
                try{
                    return localPanel.getPhonebook().getSectionAtIndex(gen).getSubSection(Lares.SUB_RUBRICA_NOME).toString();
                }catch(Exception ex){
                    return localPanel.getPhonebook().getSectionAtIndex(gen).getSubSection(Lares.SUB_IP_REC_DESCRIZIONE_CSR).toString();
                }
            }else{
                return "";
            }
        }
        if(evt <= _EV_SYSTEM_RESET){
            // Shutdown and system reset show the raw mean and generator in hexadecimal, for
            // example M:1f G:0 for 31 and 0.
            mean = "M:"+Integer.toHexString(mezzo)+" G:"+Integer.toHexString(gen);
            return NbBundle.getMessage(Events.class, "CENTRALE");
        }
        if(evt <= _EV_TIMER_PROG_ORARIO){
            mean = NbBundle.getMessage(Events.class, "CENTRALE");
            // The scheduler timer number is shown 1-based between two bundle texts: generator 0
            // gives timer 1.
            return NbBundle.getMessage(Events.class, "TIMER ")+String.valueOf(gen+1)+NbBundle.getMessage(Events.class, "PROG_ORARIO");
        }
        if(evt <= _EV_RICON_CODICE){
            // Here a mean high byte of 0x02 or 0x08 (512 or 2048) names a peripheral by its low
            // byte.
            if(((mezzo & 0xff00) == 512) || ((mezzo & 0xff00) == 2048)){
                mean = localPanel.getPeripheralMap().getSectionAtIndex((mezzo&0xff)-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            }else{
                mean = returnInternalAgent(mezzo);
            }
            gen &= 0xffff;
            if(gen == 0xffff){
                // 0xFFFF reads as CODICENONVALIDO.
                return NbBundle.getMessage(Events.class, "CODICENONVALIDO");
            }else if((gen >= 32768) && (gen <= 32768 + localPanel.SEC_KEYS_LEN)){
                return localPanel.getKeys().getSectionAtIndex(gen-32768).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
            }else if(gen < localPanel.SEC_CODES_LEN){
                return localPanel.getCodes().getSectionAtIndex(gen).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
            }
        }
        if(evt <= _EV_RICON_CHIAMANTE){
            // Type 52: the generator is a phonebook index, not masked.
            if(gen < localPanel.SEC_RUBRICA_LEN){
                return localPanel.getPhonebook().getSectionAtIndex(gen).getSubSection(Lares.SUB_RUBRICA_NOME).toString();
            }else{
                return "";
            }
        }
        if(evt <= _EV_BAD_CODE){
            // Same mean and generator decoding as the code recognition branch above.
            if(((mezzo & 0xff00) == 512) || ((mezzo & 0xff00) == 2048)){
                mean = localPanel.getPeripheralMap().getSectionAtIndex((mezzo&0xff)-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
            }else{
                mean = returnInternalAgent(mezzo);
            }
            gen &= 0xffff;
            if(gen == 0xffff){
                return NbBundle.getMessage(Events.class, "CODICENONVALIDO");
            }else if((gen >= 32768) && (gen <= 32768 + localPanel.SEC_KEYS_LEN)){
                return localPanel.getKeys().getSectionAtIndex(gen-32768).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
            }else if(gen < localPanel.SEC_CODES_LEN){
                return localPanel.getCodes().getSectionAtIndex(gen).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
            }
        }
        if(evt <= _EV_CALDO_RADIUS){
            mezzo &= 0xff;
            // Types 54 to 64: the name comes from the mean's 1-based low byte as a peripheral map
            // index, not from the generator.
            return localPanel.getPeripheralMap().getSectionAtIndex(mezzo-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
        }
        if(evt <= _EV_FREDDO_IMAGO_WLS){
            // Types 65 to 67 use the mean's low byte as a 0-based WLS table index.
            mezzo &= 0xff;
            return localPanel.getWlsTable().getSectionAtIndex(mezzo).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
        }
        if(evt <= _EV_TEMP_OK_IMAGO_WLS){
            mezzo &= 0xff;
            return localPanel.getWlsTable().getSectionAtIndex(mezzo).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
        }
        if(evt <= _EV_CALDO_IMAGO_WLS){
            mezzo &= 0xff;
            return localPanel.getWlsTable().getSectionAtIndex(mezzo).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
        }
        // TLC types 68 to 74 use the same 0-based WLS table lookup.
        if((evt >= _EV_TLC_INS_TOT_CORTO) && (evt <= _EV_TLC_INS_PARZ_LUNGO)){
            mezzo &= 0xff;
            return localPanel.getWlsTable().getSectionAtIndex(mezzo).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
        }
        // Type 75: the generator is a partition index.
        if(evt <= _EV_MANCATO_INSERIMENTO){
            return localPanel.getPartitions().getSectionAtIndex(gen).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString();
        }
        if(evt <= _EV_INTERNAL_RESET_ALLARMI){
            gen &= 0xff;
            // For types 76 to 96 the mean is a key, numbered from 32768, when it exceeds
            // Lares.SEC_MAX_CODES_LEN, and a code otherwise; the generator's low byte is a 1-based
            // peripheral map index.
            if(mezzo > Lares.SEC_MAX_CODES_LEN){
                mean = localPanel.getKeys().getSectionAtIndex(mezzo-32768).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
            }else{
                mean = localPanel.getCodes().getSectionAtIndex(mezzo).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString();
            }
            return localPanel.getPeripheralMap().getSectionAtIndex(gen-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
        }
        if(evt <= _EV_INTERNAL_ABIL_AUTO_INS){
            // Reads the mean again from the record before the switch.
            mezzo = (Integer)logEvent.getSubSection(Lares.SUB_LOGGER_MEAN).getValue();
            // 0xe, 0xf and 0x10 set mean to a bundle label; every case returns an empty generator.
            switch(mezzo){
                case 0xe:
                    mean = NbBundle.getMessage(Events.class, "MEZZO_AUTOINSERIMENTI");
                    return "";
                case 0xf:
                    mean = NbBundle.getMessage(Events.class, "MEZZO_GRUPPI");
                    return "";
                case 0x10:
                    mean = NbBundle.getMessage(Events.class, "MEZZO_USCITE");
                    return "";
                default:
                    return "";
            }
        }
        if(evt <= _EV_INTERNAL_WEBSERVER_AUTH_ACCESS){
            // The mask value is cast to Long. Each of its four bytes is shifted down and masked
            // with 0xff, and the lowest byte is printed first and the highest last.
            long ip = (Long)logEvent.getSubSection(Lares.SUB_LOGGER_MASK).getValue()&0xffffffff;
            int b4 = (int)((ip & 0xff000000)>>24)&0xff;
            int b3 = (int)((ip & 0xff0000)>>16)&0xff;
            int b2 = (int)((ip & 0xff00)>>8)&0xff;
            int b1 = (int)((ip & 0xff))&0xff;
            return "IP: "+String.valueOf(b1)+"."+String.valueOf(b2)+"."+String.valueOf(b3)+"."+String.valueOf(b4);
        }
        if(evt <= _EV_INTERNAL_WEBSERVER_END_USER_SESSION){
            long ip = (Long)logEvent.getSubSection(Lares.SUB_LOGGER_MASK).getValue()&0xffffffff;
            int b4 = (int)((ip & 0xff000000)>>24)&0xff;
            int b3 = (int)((ip & 0xff0000)>>16)&0xff;
            int b2 = (int)((ip & 0xff00)>>8)&0xff;
            int b1 = (int)((ip & 0xff))&0xff;
            return "IP: "+String.valueOf(b1)+"."+String.valueOf(b2)+"."+String.valueOf(b3)+"."+String.valueOf(b4);
        }
        if(evt <= _EV_INTERNAL_WEBSERVER_NO_USER_SESSION){
            long ip = (Long)logEvent.getSubSection(Lares.SUB_LOGGER_MASK).getValue()&0xffffffff;
            int b4 = (int)((ip & 0xff000000)>>24)&0xff;
            int b3 = (int)((ip & 0xff0000)>>16)&0xff;
            int b2 = (int)((ip & 0xff00)>>8)&0xff;
            int b1 = (int)((ip & 0xff))&0xff;
            return "IP: "+String.valueOf(b1)+"."+String.valueOf(b2)+"."+String.valueOf(b3)+"."+String.valueOf(b4);
        }
        // Types 110 to 112 are reported as the panel.
        if(evt <= _EV_INTERNAL_SET_DATAORA){
            return NbBundle.getMessage(Events.class, "CENTRALE");
        }
        if(evt <= _EV_INTERNAL_ZONA_AN_STATO5){
            // Types 113 to 117: the zone index sits in the generator's low byte.
            gen &= 0xff;
            return localPanel.getZones().getSectionAtIndex(gen).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString();
        }
        if(evt <= _EV_INTERNAL_MODIFICATA_PROGRAMMAZIONE){
            // Types 118 to 123 have no generator name.
            return "";
        }
        if(evt <= _EV_INTERNAL_COMM_OK){
            gen &= 0xff;
            mezzo &= 0xff;
            // Type 124: the mean is a communication means code, and the generator is a phonebook
            // index with the same name-then-CSR fallback as type 47.
            mean = returnInternalCommunicationMean(mezzo);
            gen &= 0xff;
            if(gen < localPanel.SEC_RUBRICA_LEN){
                try{
                    return localPanel.getPhonebook().getSectionAtIndex(gen).getSubSection(Lares.SUB_RUBRICA_NOME).toString();
                }catch(Exception ex){
                    return localPanel.getPhonebook().getSectionAtIndex(gen).getSubSection(Lares.SUB_IP_REC_DESCRIZIONE_CSR).toString();
                }
                
            }else{
                return "";
            }
        }
        }catch(Exception e){
            // A failed lookup also clears mean, so no partial value from the failing branch
            // remains.
            mean = "";
            return "";
        }
        // Reached by types above 124 and by branches that matched no case; mean keeps whatever
        // those branches set.
        return "";
    }
    
    /**
     * Turns a communication means code, passed by callers as the low byte of a log record's mean,
     * into a bundle label; 0 and every unlisted code give an empty string.
     */
    protected String returnInternalCommunicationMean(int cm)
    {
        String communicationMeanString;
        switch (cm)
        {
            case 0x00:
                communicationMeanString = "";
                break;
            case 0x01:
                communicationMeanString = NbBundle.getMessage(Events.class, "MEAN_CID_PSTN");
                break;
            case 0x02:
                communicationMeanString = NbBundle.getMessage(Events.class, "MEAN_CID_GSM");
                break;
            case 0x04:
                communicationMeanString = NbBundle.getMessage(Events.class, "MEAN_SMS");
                break;
            case 0x05:
                communicationMeanString = NbBundle.getMessage(Events.class, "MEAN_VOICE_PSTN");
                break;
            case 0x06:
                communicationMeanString = NbBundle.getMessage(Events.class, "MEAN_VOICE_GSM");
                break;
            case 0x07:
                communicationMeanString = NbBundle.getMessage(Events.class, "MEAN_EMAIL");
                break;
            case 0x09:
                communicationMeanString = NbBundle.getMessage(Events.class, "MEAN_DC09_ETH");
                break;
            // 0x89 is 0x09 with bit 7 set; the two codes map to different labels.
            case 0x89:
                communicationMeanString = NbBundle.getMessage(Events.class, "MEAN_DC09_GPRS");
                break;
            case 0xFC:
                communicationMeanString = NbBundle.getMessage(Events.class, "MEAN_RISPONDITORE");
                break;
            // Codes 0x03, 0x08 and every other unlisted value, including any above 0xFF, end here.
            default:
                communicationMeanString = "";
        }
        return communicationMeanString;
    }
}
