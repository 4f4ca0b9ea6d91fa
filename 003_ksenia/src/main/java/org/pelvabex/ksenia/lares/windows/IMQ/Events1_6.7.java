package org.pelvabex.ksenia.lares.windows.IMQ;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.details.Events;
import org.pelvabex.ksenia.section.general.GeneralSection;

/**
 * Event-index boundaries for this event range and the method that links each event to its
 * associated section in the panel's zone, partition, peripheral, WLS, phonebook, code and key tables.
 */
public class Events1_6 extends Events {

	
	/**
	 * These are the boundaries for the later event ranges. Each END_ value is an exclusive upper
	 * bound, and associateSectionsToEvent depends on the boundaries rising in the order they are
	 * tested.
	 */
	public int
	START_EV_LOST_PERIF_WLS,
	END_EV_LOST_PERIF_WLS,
	START_EV_PERIF_WLS_TAMPER,
	END_EV_PERIF_WLS_TAMPER,
	START_EV_USER_DEFINED,
	END_EV_USER_DEFINED,
	START_EV_DISTURBO_RADIO_868,
	END_EV_DISTURBO_RADIO_868,
	START_EV_CARICABATTERIE_GUASTO,
	END_EV_CARICABATTERIE_GUASTO,
	START_EV_TENSIONE_BASSA_USCITA,
	END_EV_TENSIONE_BASSA_USCITA,
	END_EV_FREDDO_IMAGO_WLS,
	END_EV_TEMP_OK_IMAGO_WLS,
	END_EV_CALDO_IMAGO_WLS,
	END_EV_TLC_INS_TOT_CORTO,
	END_EV_TLC_DIS_CORTO,
	END_EV_TLC_INS_PARZ_CORTO,
	END_EV_TLC_INFO_LUNGO,
	END_EV_TLC_INS_TOT_LUNGO,
	END_EV_TLC_DIS_LUNGO,
	END_EV_TLC_INS_PARZ_LUNGO,
	END_EV_MANCATO_INSERIMENTO;
	
	
    /**
     * Every lookup goes through this panel, so it must be set before associateSectionsToEvent
     * runs.
     */
    private Lares localPanel;
	
    /**
     * Sets the "AssociatedSection" property of eve to the zone, partition, peripheral, wireless,
     * phonebook, timer, code or key section that the event index refers to. The chain tests END_
     * boundaries in ascending order, so each branch covers the indices between the previous
     * boundary and its own. Ranges with no linked section, and indices past the last boundary,
     * leave eve unchanged.
     */
    @Override
	public void associateSectionsToEvent(int event_index, GeneralSection eve)
	{
		if (event_index < END_EV_ALLARME_ZONA)
		{
			// For the last 2*SEC_MAX_ZONES_LEN indices before the boundary, two events per zone
			// give zone 0 at END-2*MAX and zone MAX-1 at END-1.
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
			// This uses the same two-events-per-item mapping as the zones, over the partition
			// table.
			eve.putProperty("AssociatedSection", localPanel.getPartitions().getSectionAtIndex(((event_index - END_EV_ARM_CHANGE) + 2 * Lares.SEC_MAX_PARTITIONS_LEN) / 2));
			return;
		}
		else if (event_index < END_EV_LOST_PERIF)
		{
			// 292 takes the place of 2 * table length here: index END-292 maps to peripheral 0 and
			// END-1 maps to peripheral 145. If the lookup throws, the property is left unset.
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
			try { eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(((event_index - END_EV_PERIF_TAMPER) + 292) / 2)); } catch (Exception e) {}
			return;
		}
		/*
		 * eventi reattivabili
		 */
		else if (event_index < END_EV_NO_MAINS)
		{
			try {				
				// Each source takes two consecutive event indices, so halving gives the source
				// number. Source 0 has no section.
				int sub_index = (int)((event_index - START_EV_NO_MAINS) / 2);
				
				if (sub_index < 1)
					return;
				/*
				 * se < 3 -> è imago
				 */
				else if (sub_index < 3)
				{
					eve.putProperty("AssociatedSection", localPanel.getWlsTable().getSectionAtIndex(sub_index - 1));
					return;
				}
				/*
				 * KRONO, range 0 - 9 associato all'espansione
				 */
				else if (sub_index < 13)
				{
					// The offset is 60+2+2+20+20+10 = 114, so sub_index 3 maps to peripheral 114
					// and sub_index 12 maps to peripheral 123.
					eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(sub_index - 3 + 60 + 2 + 2 + 20 + 20 + 10));
					return;
				}
				else if (sub_index < 18)
				{
					int imago_index = sub_index - 13;
					// sub_index 13 maps to wireless entry 66, which is the first entry after the 2
					// + 64 leading entries.
					eve.putProperty("AssociatedSection", localPanel.getWlsTable().getSectionAtIndex(2 + 64 + imago_index)); //64 + 2 sono le espansioni
					return;
				}
			} catch (Exception e) { }
			// nessuna sezione trovata: si prosegue con i controlli seguenti
		}
		// This is a plain if, not else if, so a no-mains event that found no section above still
		// goes through the rest of the range tests.
		if (event_index < END_EV_LOW_BATTERY)
		{
			int sub_index = (int)((event_index - START_EV_LOW_BATTERY) / 2);
			
			if (sub_index < 1)
				return;
			/*
			 * sensori su espansioni
			 */
			else if (sub_index < 21)
			{
				// The offset is 60+2+2 = 64, so sub_index 1 maps to peripheral 64 and sub_index 20
				// maps to peripheral 83.
				eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(sub_index - 1 + 60 + 2 + 2));
				return;
			}
			/*
			 * sensori su seriali
			 */
			else if (sub_index < 41)
			{
				// sub_index 21 maps to peripheral 84, directly after the 20 expansion entries.
				eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(sub_index - 1 - 20 + 60 + 2 + 2 + 20));
				return;
			}
			/*
			 * sensori wireless
			 */
			else if (sub_index < 43)
			{
				// sub_index 41 and 42 map to wireless entries 0 and 1.
				eve.putProperty("AssociatedSection", localPanel.getWlsTable().getSectionAtIndex(sub_index - 1 - 20 - 20));
				return;
			}
			/*
			 * sensori su seriali
			 */
			else if (sub_index < 53)
			{
				
				// sub_index 43 maps to peripheral 114, the same base used for the no-mains range.
				eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(sub_index - 1 - 20 - 20 - 2 + 60 + 2 + 2 + 20 + 20 + 10));
				return;
			}
			else if (sub_index < 58)
			{
				// sub_index 53 maps to wireless entry 66.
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
			int sub_index = (int)((event_index - START_EV_WARN_FUSE) / 2);
			
			// The offset is 2+20+40+2+20+20+10 = 114, so sub_index 1 maps to peripheral 114.
			// Source 0 has no section.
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
			eve.putProperty("AssociatedSection", localPanel.getWlsTable().getSectionAtIndex(sub_index));
		}
		else if (event_index < END_EV_PERIF_WLS_TAMPER)
		{
			// Sources 0 and 1 map straight to wireless entries 0 and 1. From 2 on, the index skips
			// to 66, so sub_index 2 maps to entry 66.
			int sub_index = event_index - START_EV_PERIF_WLS_TAMPER;
			
			sub_index /=2;
			
			if (sub_index >= 2)
				eve.putProperty("AssociatedSection", localPanel.getWlsTable().getSectionAtIndex((sub_index - 2) + 64 + 2));
			else
				eve.putProperty("AssociatedSection", localPanel.getWlsTable().getSectionAtIndex(sub_index));
		}
		else if (event_index < END_EV_DISTURBO_RADIO_868)
		{
			int sub_index = (int)((event_index - START_EV_DISTURBO_RADIO_868) / 2);
			// Nothing is subtracted here, so sub_index 0 maps to peripheral
			// 2+20+40+2+20+20+20+10+10 = 144.
			eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(sub_index + 2 + 20 + 40 + 2 + 20 + 20 + 20 + 10 + 10));
		}
		else if (event_index < END_EV_CARICABATTERIE_GUASTO)
		{
			int sub_index = (int)((event_index - START_EV_CARICABATTERIE_GUASTO) / 2);
			// This uses the same 114 base as the fuse range, so sub_index 1 maps to peripheral
			// 114.
			if (sub_index > 0)	
				eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(sub_index - 1 + 2 + 20 + 40 + 2 + 20 + 20 + 10));
		}
		else if (event_index < END_EV_TENSIONE_BASSA_USCITA)
		{
			int sub_index = (int)((event_index - START_EV_TENSIONE_BASSA_USCITA) / 2);
			if (sub_index > 0)	
				eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(sub_index - 1 + 2 + 20 + 40 + 2 + 20 + 20 + 10));
		}
		else if (event_index < END_EV_USER_DEFINED)
		{
			int sub_index = (int)((event_index - START_EV_USER_DEFINED) / 2);
			if (sub_index >= 0)	
				eve.putProperty("AssociatedSection", localPanel.getUDENames().getSectionAtIndex(sub_index));
		}
		else if (event_index < END_EV_TIMER_PREALLARME)
		{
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
			eve.putProperty("AssociatedSection", localPanel.getPhonebook().getSectionAtIndex(idx));
		}
		else if (event_index < END_EV_TIMER_NEGLIGENZA)
		{
			// From here on there is one event per partition with no halving: END-MAX maps to
			// partition 0 and END-1 maps to partition MAX-1.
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
			// The last index of each keypad block has no section. The other indices map with base
			// 23: END-23 maps to peripheral 0 and END-2 maps to peripheral 21.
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
			// There is one event per device with no halving, and the thresholds are tested from
			// the highest down. 95 maps to wireless entry 66, 85 to peripheral 114, 21 to wireless
			// entry 2 and 1 to peripheral 64. sub_index 0 leaves eve unchanged.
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
				// One event per phonebook entry. If the lookup throws, the property is left unset.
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
			// The length is read from the localPanel instance here, unlike the Lares constants
			// used elsewhere.
			eve.putProperty("AssociatedSection", localPanel.getSchedulerTimers().getSectionAtIndex((event_index - END_EV_TIMER_PROG_ORARIO) + localPanel.SEC_SCHEDULER_TIMERS_LEN));
		}
		else if (event_index < END_EV_RICONOSCIUTO_CODICE)
		{
			/*
			 * Eccoci BaseIndex del codice, o chiave
			 */
			int codeKeyIndex = (event_index - END_EV_RICONOSCIUTO_CODICE) + Lares.SEC_MAX_CODES_LEN + localPanel.SEC_MAX_KEYS_LEN;
			
			if (codeKeyIndex <  Lares.SEC_MAX_CODES_LEN)
				eve.putProperty("AssociatedSection", localPanel.getCodes().getSectionAtIndex(codeKeyIndex));
			else 
				eve.putProperty("AssociatedSection", localPanel.getKeys().getSectionAtIndex(codeKeyIndex - (Lares.SEC_MAX_CODES_LEN)));
		}
		else if (event_index < END_EV_RICONOSCIUTO_CHIAMANTE)
		{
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
			// The base is 20+2+40+2+20+20+10+10+20 = 144, so END-1 maps to peripheral 143 and
			// END-144 maps to peripheral 0.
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
			// The base is 2+40+20+2+20 = 84, so END-84 maps to peripheral 0.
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
			// The base is 104, which is 20 more than the imago temperature ranges.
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
			// The base is 2+64+5 = 71 in the wireless table, so END-71 maps to entry 0.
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
			// The base is 64+2+64+5 = 135, so END-1 maps to wireless entry 134.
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
			// One event per partition, mapped the same way as the partition alarm range.
			eve.putProperty("AssociatedSection", localPanel.getPartitions().getSectionAtIndex((event_index - (END_EV_MANCATO_INSERIMENTO)) + Lares.SEC_MAX_PARTITIONS_LEN));
		}
	}
}
