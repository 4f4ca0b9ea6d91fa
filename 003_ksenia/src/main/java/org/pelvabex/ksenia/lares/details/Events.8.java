package org.pelvabex.ksenia.lares.details;

import java.beans.PropertyChangeListener;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.GeneralSection;

public class Events implements PropertyChangeListener {

	private	Lares localPanel = null;

	/**
	 * Each END_EV_ field is the exclusive upper bound of a range of event indices, and the next
	 * range starts where the previous one ends. The if chain in associateSectionsToEvent tests
	 * them in declaration order, so the values must ascend in that order or events land in the
	 * wrong range.
	 */
	public int END_EV_ALLARME_ZONA;
	public int END_EV_MASK_ZONA;
	public int END_EV_TAMPER_ZONA;
	public int END_EV_RT_ALL_ZONA;
	public int END_EV_ESCL_ZONA;
	public int END_EV_TIMER_GENERICO;
	public int END_EV_ARM_CHANGE;
	public int END_EV_LOST_PERIF;
	public int END_EV_PANEL_TAMPER;
	public int END_EV_PERIF_TAMPER;
	public int END_EV_NO_MAINS;
	public int END_EV_LOW_BATTERY;
	public int END_EV_NO_ETHERNET;
	public int END_EV_NO_PSTN;
	public int END_EV_NO_GSM;
	public int END_EV_MANUTENZIONE_SYS;
	public int END_EV_MANUTENZIONE_AREA;
	public int END_EV_TAMPER_USCITA_CONT;
	public int END_EV_WARN_FUSE;
	public int START_EV_TIMER_PREALLARME;
	public int END_EV_TIMER_PREALLARME;
	public int END_EV_TIMER_EXIT;
	public int END_EV_TIMER_PREAVVISO;
	public int END_EV_TIMER_CHIME;
	public int END_EV_TIMER_PATROL;
	public int END_EV_START_COMM;
	public int END_EV_TIMER_NEGLIGENZA;
	public int END_EV_ALLARME_PART;
	public int END_EV_TAMPER_PART;
	public int END_EV_MASK_PART;
	public int END_EV_KEYPAD_0;
	public int END_EV_KEYPAD_1;
	public int END_EV_KEYPAD_2;
	public int END_EV_KEYPAD_3;
	public int END_EV_KEYPAD_4;
	public int END_EV_KEYPAD_5;
	public int END_EV_KEYPAD_6;
	public int END_EV_KEYPAD_7;
	public int END_EV_KEYPAD_8;
	public int END_EV_KEYPAD_9;
	public int END_EV_BAD_BATTERY;
	public int END_EV_PERIODIC_CHECK;
	public int END_EV_BAD_COMM;
	public int END_EV_SHUTDOWN;
	public int END_EV_SYSTEM_RESET;
	public int END_EV_TIMER_PROG_ORARIO;
	public int END_EV_RICONOSCIUTO_CODICE;
	public int END_EV_RICONOSCIUTO_CHIAMANTE;
	public int END_EV_BAD_CODE;
	public int END_EV_PIN_VIOLATO;
	public int END_EV_LETTORE_VERDE;
	public int END_EV_LETTORE_ROSSO;
	public int END_EV_LETTORE_BIANCO;
	public int END_EV_LETTORE_BLU;
	public int END_EV_LETTORE_GIALLO;
	public int END_EV_FREDDO_IMAGO;
	public int END_EV_TEMP_OK_IMAGO;
	public int END_EV_CALDO_IMAGO;
	public int END_EV_FREDDO_RADIUS;
	public int END_EV_TEMP_OK_RADIUS;
	public int END_EV_CALDO_RADIUS;


	/*
	 * Method for associating a section obj to every event
	 */
	public void associateSectionsToEvents()
	{
		/*
		 *	Loop through all event and associate to section
		 *
		 */
		
		for (int event_index=0;event_index<localPanel.SEC_EVENTS_LEN;event_index++)
		{
			// Visits every index from 0 to SEC_EVENTS_LEN-1 and passes in the event's own section.
			associateSectionsToEvent(event_index, localPanel.getEvents().getSectionAtIndex(event_index));
		}

	}



	/**
	 * Sets the "AssociatedSection" property of eve to the zone, peripheral, phonebook entry,
	 * timer, code or key that event_index refers to. Indices at or above END_EV_CALDO_RADIUS match
	 * no range and are left untouched.
	 */
	public void associateSectionsToEvent(int event_index, GeneralSection eve)
	{
		int periIndex;		
		int codeKeyIndex;		

		/*
		 *	for zones
		 */

		if (event_index < END_EV_ALLARME_ZONA) {

			// Each zone owns two consecutive events, counted back from END_EV_ALLARME_ZONA; with N
			// = SEC_MAX_ZONES_LEN, indices END-1 and END-2 give (2N-1)/2 and (2N-2)/2, both zone
			// N-1, by integer division. The other zone ranges below reuse the formula with their
			// own END.
			eve.putProperty("AssociatedSection", localPanel.getZones().getSectionAtIndex(
					((event_index - END_EV_ALLARME_ZONA + Lares.SEC_MAX_ZONES_LEN*2 ) / 2)));
			return;
		}

		if (event_index < END_EV_MASK_ZONA) {
			eve.putProperty("AssociatedSection", localPanel.getZones().getSectionAtIndex(
					((event_index - END_EV_MASK_ZONA + Lares.SEC_MAX_ZONES_LEN*2 ) / 2)));
			return;
		}
		
		if (event_index < END_EV_TAMPER_ZONA) {
			eve.putProperty("AssociatedSection", localPanel.getZones().getSectionAtIndex(
					((event_index - END_EV_TAMPER_ZONA + Lares.SEC_MAX_ZONES_LEN*2 ) / 2)));
			return;
		}

		if (event_index < END_EV_RT_ALL_ZONA) {
			eve.putProperty("AssociatedSection", localPanel.getZones().getSectionAtIndex(
					((event_index - END_EV_RT_ALL_ZONA + Lares.SEC_MAX_ZONES_LEN*2 ) / 2)));
			return;
		}

		if (event_index < END_EV_ESCL_ZONA) {
			eve.putProperty("AssociatedSection", localPanel.getZones().getSectionAtIndex(
					((event_index - END_EV_ESCL_ZONA + Lares.SEC_MAX_ZONES_LEN*2 ) / 2)));
			return;
		}


		/*
		 *	for TIMER: do not associate a specific section 
		 */

		
		if (event_index < this.END_EV_TIMER_GENERICO) {
			// Returning early leaves the event without an AssociatedSection property; every range
			// that only returns behaves the same way.
			return;
		}

		if (event_index < END_EV_ARM_CHANGE) {
			return;
		}

		/*
		 *	peripherals
		 */

		if (event_index < END_EV_LOST_PERIF) {
			try {
				// Two events per peripheral, counted back from the end: END-1 and END-2 both give
				// 287/2 or 286/2, which is peripheral 143. Any exception is swallowed, and the
				// event then gets no AssociatedSection.
				eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(
						((event_index - END_EV_LOST_PERIF + 288 ) / 2)));
			} catch (Exception e) {}
			return;
		}
		

		if (event_index < END_EV_PANEL_TAMPER) {
			return;
		}
		
		if (event_index < END_EV_PERIF_TAMPER) {
			try {
				eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(
						((event_index - END_EV_PERIF_TAMPER + 288 ) / 2)));
			} catch (Exception e) {}
			return;
		}
		
		if (event_index < END_EV_NO_MAINS) {
			return;
		}

		if (event_index < END_EV_LOW_BATTERY) {
			return;
		}

		if (event_index < END_EV_NO_ETHERNET) {
			return;
		}

		if (event_index < END_EV_NO_PSTN) {
			return;
		}
		
		if (event_index < END_EV_NO_GSM) {
			return;
		}
		
		if (event_index < END_EV_MANUTENZIONE_SYS) {
			return;
		}
		
		if (event_index < END_EV_MANUTENZIONE_AREA) {
			return;
		}
		
		if (event_index < END_EV_TAMPER_USCITA_CONT) {
			return;
		}

		if (event_index < END_EV_WARN_FUSE) {
			return;
		}
		
		if (event_index < END_EV_TIMER_PREALLARME) {
			return;
		}
		
		if (event_index < END_EV_TIMER_EXIT) {
			return;
		}

		if (event_index < END_EV_TIMER_PREAVVISO) {
			return;
		}
		
		if (event_index < END_EV_TIMER_CHIME) {
			return;
		}
		
		if (event_index < END_EV_TIMER_PATROL) {
			return;
		}
		
		if (event_index < END_EV_START_COMM) {
			// Two events per phonebook entry, the same pairing as for zones: the last two events
			// map to entry SEC_MAX_RUBRICA_LEN-1.
			eve.putProperty("AssociatedSection", localPanel.getPhonebook().getSectionAtIndex(
					((event_index - END_EV_START_COMM + Lares.SEC_MAX_RUBRICA_LEN*2 ) / 2)));
			return;
		}


		if (event_index < END_EV_TIMER_NEGLIGENZA) {
			return;
		}
		
		if (event_index < END_EV_ALLARME_PART) {
			return;
		}
		
		if (event_index < END_EV_TAMPER_PART) {
			return;
		}

		if (event_index < END_EV_MASK_PART) {
			return;
		}

		if (event_index < END_EV_KEYPAD_0) {
			// Note: the last event of the range has no corresponding peripheral.
			if (event_index != ( END_EV_KEYPAD_0 - 1 )) {
				// The offset is 20 + 2 + 1 = 23, but the last event is skipped, so END-2 maps to
				// peripheral 21 and END-23 maps to peripheral 0.
				periIndex = (event_index - END_EV_KEYPAD_0 + 20 + 2 + 1 );
				eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
			}
			return;
		}
		
		if (event_index < END_EV_KEYPAD_1) {
			// Note: the last event of the range has no corresponding peripheral.
			if (event_index != ( END_EV_KEYPAD_1 - 1 )) {
				periIndex = (event_index - END_EV_KEYPAD_1 + 20 + 2 + 1 );
				eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
			}
			return;
		}

		if (event_index < END_EV_KEYPAD_2) {
			// Note: the last event of the range has no corresponding peripheral.
			if (event_index != ( END_EV_KEYPAD_2 - 1 )) {
				periIndex = (event_index - END_EV_KEYPAD_2 + 20 + 2 + 1 );
				eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
			}
			return;
		}

		if (event_index < END_EV_KEYPAD_3) {
			// Note: the last event of the range has no corresponding peripheral.
			if (event_index != ( END_EV_KEYPAD_3 - 1 )) {
				periIndex = (event_index - END_EV_KEYPAD_3 + 20 + 2 + 1 );
				eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
			}
			return;
		}

		if (event_index < END_EV_KEYPAD_4) {
			// Note: the last event of the range has no corresponding peripheral.
			if (event_index != ( END_EV_KEYPAD_4 - 1 )) {
				periIndex = (event_index - END_EV_KEYPAD_4 + 20 + 2 + 1 );
				eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
			}
			return;
		}

		if (event_index < END_EV_KEYPAD_5) {
			// Note: the last event of the range has no corresponding peripheral.
			if (event_index != ( END_EV_KEYPAD_5 - 1 )) {
				periIndex = (event_index - END_EV_KEYPAD_5 + 20 + 2 + 1 );
				eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
			}
			return;
		}

		if (event_index < END_EV_KEYPAD_6) {
			// Note: the last event of the range has no corresponding peripheral.
			if (event_index != ( END_EV_KEYPAD_6 - 1 )) {
				periIndex = (event_index - END_EV_KEYPAD_6 + 20 + 2 + 1 );
				eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
			}
			return;
		}

		if (event_index < END_EV_KEYPAD_7) {
			// Note: the last event of the range has no corresponding peripheral.
			if (event_index != ( END_EV_KEYPAD_7 - 1 )) {
				periIndex = (event_index - END_EV_KEYPAD_7 + 20 + 2 + 1 );
				eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
			}
			return;
		}

		if (event_index < END_EV_KEYPAD_8) {
			// Note: the last event of the range has no corresponding peripheral.
			if (event_index != ( END_EV_KEYPAD_8 - 1 )) {
				periIndex = (event_index - END_EV_KEYPAD_8 + 20 + 2 + 1 );
				eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
			}
			return;
		}

		if (event_index < END_EV_KEYPAD_9) {
			// Note: the last event of the range has no corresponding peripheral.
			if (event_index != ( END_EV_KEYPAD_9 - 1 )) {
				periIndex = (event_index - END_EV_KEYPAD_9 + 20 + 2 + 1 );
				eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
			}
			return;
		}

		if (event_index < END_EV_BAD_BATTERY) {
			return;
		}

		if (event_index < END_EV_PERIODIC_CHECK) {
			return;
		}
		
		if (event_index < END_EV_BAD_COMM) {

			try {
				// One event per phonebook entry, with no halving: END-1 maps to entry
				// SEC_MAX_RUBRICA_LEN-1. Exceptions leave the property unset.
				eve.putProperty("AssociatedSection", localPanel.getPhonebook().getSectionAtIndex(
						(event_index - END_EV_BAD_COMM + Lares.SEC_MAX_RUBRICA_LEN )));
			} catch (Exception e) {}
			return;
		}

		if (event_index < END_EV_SHUTDOWN) {
			return;
		}

		if (event_index < END_EV_SYSTEM_RESET) {
			return;
		}
		
		if (event_index < END_EV_TIMER_PROG_ORARIO) {
			// One event per scheduler timer: END-1 maps to timer SEC_SCHEDULER_TIMERS_LEN-1.
			eve.putProperty("AssociatedSection", localPanel.getSchedulerTimers().getSectionAtIndex(
					(event_index - END_EV_TIMER_PROG_ORARIO + localPanel.SEC_SCHEDULER_TIMERS_LEN )));
			return;
		}

		/////// Recognized Codes or keys
		if (event_index < END_EV_RICONOSCIUTO_CODICE) {
			
			// Codes and keys share one range: codes come first, then keys, counted back from the
			// end. The last event gives SEC_MAX_CODES_LEN + SEC_MAX_KEYS_LEN - 1, which is key
			// SEC_MAX_KEYS_LEN-1; an index equal to SEC_MAX_CODES_LEN is key 0.
			codeKeyIndex = (event_index - END_EV_RICONOSCIUTO_CODICE + Lares.SEC_MAX_CODES_LEN + localPanel.SEC_MAX_KEYS_LEN );
			if (codeKeyIndex < Lares.SEC_MAX_CODES_LEN) {
				eve.putProperty("AssociatedSection", localPanel.getCodes().getSectionAtIndex(codeKeyIndex));
			} else {
				eve.putProperty("AssociatedSection", localPanel.getKeys().getSectionAtIndex(codeKeyIndex - Lares.SEC_MAX_CODES_LEN));
			}
			return;
		}

		if (event_index < END_EV_RICONOSCIUTO_CHIAMANTE) {
			// One event per phonebook entry, counted back from END_EV_RICONOSCIUTO_CHIAMANTE.
			eve.putProperty("AssociatedSection", localPanel.getPhonebook().getSectionAtIndex(
					(event_index - END_EV_RICONOSCIUTO_CHIAMANTE + Lares.SEC_MAX_RUBRICA_LEN )));
			return;
		}
		

		if (event_index < END_EV_BAD_CODE) {
			return;
		}

		if (event_index < END_EV_PIN_VIOLATO) {
			return;
		}
		

		/*
		 * Readers
		 */
		if (event_index < END_EV_LETTORE_VERDE) {
			// The offsets add up to 144, so the last event of each reader range maps to peripheral
			// 143. All five colour ranges use the same offset, so they point at the same
			// peripherals.
			periIndex = (event_index - END_EV_LETTORE_VERDE + 20 + 2 + 40 + 2 + 20 + 20 + 10 + 10 + 20);

			eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
			return;
		}

		if (event_index < END_EV_LETTORE_ROSSO) {
			periIndex = (event_index - END_EV_LETTORE_ROSSO + 20 + 2 + 40 + 2 + 20 + 20 + 10 + 10 + 20);

			eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
			return;
		}

		if (event_index < END_EV_LETTORE_BIANCO) {
			periIndex = (event_index - END_EV_LETTORE_BIANCO + 20 + 2 + 40 + 2 + 20 + 20 + 10 + 10 + 20);
			
			eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
			return;
		}

		if (event_index < END_EV_LETTORE_BLU) {
			periIndex = (event_index - END_EV_LETTORE_BLU + 20 + 2 + 40 + 2 + 20 + 20 + 10 + 10 + 20);

			eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
			return;
		}


		if (event_index < END_EV_LETTORE_GIALLO) {
			periIndex = (event_index - END_EV_LETTORE_GIALLO + 20 + 2 + 40 + 2 + 20 + 20 + 10 + 10 + 20);

			eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
			return;
		}

		
		if (event_index < END_EV_FREDDO_IMAGO) {
			// The offsets add up to 84, so END-1 maps to peripheral 83.
			periIndex = (event_index - END_EV_FREDDO_IMAGO + 2 + 40 + 20 + 2 + 20);

			eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
			return;
		}

		if (event_index < END_EV_TEMP_OK_IMAGO) {
			periIndex = (event_index - END_EV_TEMP_OK_IMAGO + 2 + 40 + 20 + 2 + 20);

			eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
			return;
		}

		if (event_index < END_EV_CALDO_IMAGO) {
			periIndex = (event_index - END_EV_CALDO_IMAGO + 2 + 40 + 20 + 2 + 20);

			eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
			return;
		}


		if (event_index < END_EV_FREDDO_RADIUS) {
			// The offsets add up to 104, so END-1 maps to peripheral 103.
			periIndex = (event_index - END_EV_FREDDO_RADIUS + 2 + 40 + 20 + 2 + 20 + 20);

			eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
			return;
		}

		if (event_index < END_EV_TEMP_OK_RADIUS) {
			periIndex = (event_index - END_EV_TEMP_OK_RADIUS + 2 + 40 + 20 + 2 + 20 + 20);

			eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
			return;
		}

		if (event_index < END_EV_CALDO_RADIUS) {
			periIndex = (event_index - END_EV_CALDO_RADIUS + 2 + 40 + 20 + 2 + 20 + 20);

			eve.putProperty("AssociatedSection", localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
			return;
		}

	}


	public boolean isOnlyOutput(int index)
	{
		// Covers the ranges from START_EV_TIMER_PREALLARME through the end of the
		// END_EV_START_COMM range: the preallarme, exit, preavviso, chime and patrol timers, and
		// the start-comm events. START_EV_TIMER_PREALLARME is the only START_ bound, and it is
		// used only here.
		return (index >= START_EV_TIMER_PREALLARME) && (index < END_EV_START_COMM);
	}

}
