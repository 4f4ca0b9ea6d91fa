package org.pelvabex.ksenia.lares.windows.IMQ;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.details.Events;
import org.pelvabex.ksenia.section.general.GeneralSection;

/**
 * Event offsets and the association of each event with the panel section it
 * relates to, stored as its "AssociatedSection" property.
 */
public class Events1_5 extends Events {

	public int START_EV_LOST_PERIF_WLS;
	public int END_EV_LOST_PERIF_WLS;
	public int START_EV_PERIF_WLS_TAMPER;
	public int END_EV_PERIF_WLS_TAMPER;
	public int START_EV_DISTURBO_RADIO_868;
	public int END_EV_DISTURBO_RADIO_868;
	public int START_EV_CARICABATTERIE_GUASTO;
	public int END_EV_CARICABATTERIE_GUASTO;
	public int START_EV_TENSIONE_BASSA_USCITA;
	public int END_EV_TENSIONE_BASSA_USCITA;
	public int END_EV_TLC_INS_TOT_CORTO;
	public int END_EV_TLC_DIS_CORTO;
	public int END_EV_TLC_INS_PARZ_CORTO;
	public int END_EV_TLC_INFO_LUNGO;
	public int END_EV_TLC_INS_TOT_LUNGO;
	public int END_EV_TLC_DIS_LUNGO;
	public int END_EV_TLC_INS_PARZ_LUNGO;
	public int END_EV_MANCATO_INSERIMENTO;
	private Lares localPanel;

	@Override
	public void associateSectionsToEvent(int event_index, GeneralSection eve) {
		// Each branch covers one contiguous block of event indices, so the chain only works if the
		// END_ constants rise in this order; a branch placed out of order would catch indices
		// meant for a later one. Indices at or above the last END_ constant get no association.
		if (event_index < END_EV_ALLARME_ZONA) {
			// Zone events come in pairs per zone, counted back from the block end. With
			// SEC_MAX_ZONES_LEN zones the block holds twice that many indices, so
			// END_EV_ALLARME_ZONA - 1 maps to the last zone and the first index of the block maps
			// to zone 0.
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
			// Partition events use the same pairing: two indices per partition, counted back from
			// END_EV_ARM_CHANGE.
			eve.putProperty("AssociatedSection", localPanel.getPartitions()
					.getSectionAtIndex((event_index - END_EV_ARM_CHANGE + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2));
		} else if (event_index < END_EV_LOST_PERIF) {
			// The peripheral block is taken as 292 indices long, two per peripheral, counted back
			// from its end. Any exception from the lookup is swallowed, so the event is simply
			// left without a section.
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
			try {
				// The first two indices of the no-mains block belong to the auxiliary bus and get
				// no section.
				if ((event_index - START_EV_NO_MAINS) < 2) {
					// Auxiliary bus, unsupported
				} else {
					// Relative indices 2 to 5 are two RF receivers at two indices each. For
					// example, relative index 4 gives (4 - 2) / 2 = 1, the second receiver.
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
			try {

				// Low-battery events are laid out as auxiliary bus (0-1), 20 on-board expander
				// pairs (2-41), 20 more pairs (42-81), two RF receiver pairs (82-85), then
				// peripherals. Each range is rebased to its own start before halving.
				if ((event_index - START_EV_LOW_BATTERY) < 2) {
					// Auxiliary bus
				} else {

					// For example, relative index 5 gives (5 - 2) / 2 + 64 = 65 in the peripheral
					// map.
					if ((event_index - START_EV_LOW_BATTERY) < 42) {
						// On-board Expander
						eve.putProperty("AssociatedSection",
								localPanel.getPeripheralMap().getSectionAtIndex(
										(event_index - START_EV_LOW_BATTERY - 2) / 2 + 40 + 20 + 2 + 2));
					} else {
						// This range is placed 20 slots after the on-board expander range in the
						// peripheral map.
						if ((event_index - START_EV_LOW_BATTERY) < 82) {
							eve.putProperty("AssociatedSection",
									localPanel.getPeripheralMap()
											.getSectionAtIndex((event_index - START_EV_LOW_BATTERY - 2 - 40) / 2 + 40
													+ 20 + 2 + 2 + 20));
						} else {
							// Subtracting 2 + 40 + 40 rebases the RF range to zero, so 82 and 83
							// map to receiver 0.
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
			// Two indices per entry. Sub-index 0 is skipped, so sub-index 1 maps to peripheral
			// slot 114 (0 + 2 + 20 + 40 + 2 + 20 + 20 + 10).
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
			// Wireless loss events use two indices per receiver, counted forward from
			// START_EV_LOST_PERIF_WLS.
			eve.putProperty("AssociatedSection", localPanel.getWlsTable().getSectionAtIndex(sub_index));
		} else if (event_index < END_EV_PERIF_WLS_TAMPER) {
			// RF receivers
			int sub_index = (event_index - START_EV_PERIF_WLS_TAMPER) / 2;
			eve.putProperty("AssociatedSection", localPanel.getWlsTable().getSectionAtIndex(sub_index));
		} else if (event_index < END_EV_DISTURBO_RADIO_868) {
			int sub_index = (event_index - START_EV_DISTURBO_RADIO_868) / 2;
			// Radio disturbance entries start 10 slots further than the fuse and charger entries,
			// at peripheral slot 124.
			eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(
					sub_index + 2 + 20 + 40 + 2 + 20 + 20 + 10 + 10));
		} else if (event_index < END_EV_CARICABATTERIE_GUASTO) {
			int sub_index = (event_index - START_EV_CARICABATTERIE_GUASTO) / 2;
			if (sub_index > 0) // the first entry has no associated peripheral
				eve.putProperty("AssociatedSection",
						localPanel.getPeripheralMap().getSectionAtIndex(
								(sub_index - 1) + 2 + 20 + 40 + 2 + 20 + 20 + 10));
		} else if (event_index < END_EV_TENSIONE_BASSA_USCITA) {
			int sub_index = (event_index - START_EV_TENSIONE_BASSA_USCITA) / 2;
			if (sub_index > 0) // the first entry has no associated peripheral
				eve.putProperty("AssociatedSection",
						localPanel.getPeripheralMap().getSectionAtIndex(
								(sub_index - 1) + 2 + 20 + 40 + 2 + 20 + 20 + 10));
		} else if (event_index < END_EV_TIMER_PREALLARME) {
			// Timer events from here on map pairs of indices to partitions, each counted back from
			// its own block end.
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
			// Communication-start events take one phonebook entry per index pair, counted from the
			// block start.
			int idx = (event_index - START_EV_START_COMM) / 2;
			eve.putProperty("AssociatedSection", localPanel.getPhonebook().getSectionAtIndex(idx));
		} else if (event_index < END_EV_TIMER_NEGLIGENZA) {
			// Unlike the timer blocks, the index is not halved here. Each index is one partition,
			// so the block end minus one is the last partition.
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
			// Each keypad block reserves one trailing index with no peripheral. The rest count
			// back from the end, with the last usable index mapping to slot 22 (-2 + 23).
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
			// Bad-battery events use one index per device and are not halved. Sub-index 0 gets no
			// section, 1-20 are expander slots from 64, 21-84 are wireless entries from 2, and 85
			// and above are peripherals from 114.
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
			try {
				// One index per phonebook entry, counted back from the block end. A failed lookup
				// is swallowed.
				eve.putProperty("AssociatedSection", localPanel.getPhonebook()
						.getSectionAtIndex((event_index - END_EV_BAD_COMM + Lares.SEC_MAX_RUBRICA_LEN)));
			} catch (Exception e) {
			}
		} else if (event_index < END_EV_SHUTDOWN) {
			// do nothing
		} else if (event_index < END_EV_SYSTEM_RESET) {
			// do nothing
		} else if (event_index < END_EV_TIMER_PROG_ORARIO) {
			// The scheduler length is read through the panel instance, not the Lares class, so it
			// follows the connected panel's configuration.
			eve.putProperty("AssociatedSection", localPanel.getSchedulerTimers()
					.getSectionAtIndex((event_index - END_EV_TIMER_PROG_ORARIO + localPanel.SEC_SCHEDULER_TIMERS_LEN)));
		} else if (event_index < END_EV_RICONOSCIUTO_CODICE) {
			// Codes and keys share one block: codes first, then keys. An index past
			// SEC_MAX_CODES_LEN falls into the key table after rebasing.
			int codeKeyIndex = (event_index - END_EV_RICONOSCIUTO_CODICE + Lares.SEC_MAX_CODES_LEN
					+ localPanel.SEC_MAX_KEYS_LEN); // if Codes index is out of bounds -> Keys
			if (codeKeyIndex < Lares.SEC_MAX_CODES_LEN) {
				eve.putProperty("AssociatedSection", localPanel.getCodes().getSectionAtIndex(codeKeyIndex));
			} else {
				eve.putProperty("AssociatedSection",
						localPanel.getKeys().getSectionAtIndex((codeKeyIndex - Lares.SEC_MAX_CODES_LEN)));
			}
		} else if (event_index < END_EV_RICONOSCIUTO_CHIAMANTE) {
			// One index per phonebook entry, counted back from END_EV_RICONOSCIUTO_CHIAMANTE.
			eve.putProperty("AssociatedSection", localPanel.getPhonebook().getSectionAtIndex(
					(event_index - END_EV_RICONOSCIUTO_CHIAMANTE + Lares.SEC_MAX_RUBRICA_LEN)));
		} else if (event_index < END_EV_BAD_CODE) {
			// do nothing
		} else if (event_index < END_EV_PIN_VIOLATO) {
			// do nothing
		} else if (event_index < END_EV_LETTORE_VERDE) {
			// Reader colour events use one index per reader, counted back from the block end into
			// peripheral slots based at 144.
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
			// These temperature events are based at 84 in the peripheral map. The RADIUS blocks
			// below sit 20 slots later, at 104.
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
			// Remote-control events index the wireless table, not the peripheral map, with one
			// index per entry based at 86.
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
			// One index per partition, counted back from END_EV_MANCATO_INSERIMENTO.
			eve.putProperty("AssociatedSection", localPanel.getPartitions()
					.getSectionAtIndex((event_index - END_EV_MANCATO_INSERIMENTO + Lares.SEC_MAX_PARTITIONS_LEN)));
		}

	}

}
