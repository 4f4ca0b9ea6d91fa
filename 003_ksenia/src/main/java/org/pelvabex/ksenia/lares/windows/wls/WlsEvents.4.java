package org.pelvabex.ksenia.lares.windows.wls;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.details.Events;
import org.pelvabex.ksenia.section.general.GeneralSection;

public class WlsEvents extends Events {
	private Lares localPanel;

    // Links an event index to the section it concerns, by checking the index against a chain of range limits.
    @Override public void associateSectionsToEvent(int event_index, GeneralSection eve) {

    	if (event_index<END_EV_ALLARME_ZONA) { // zone alarm events
    		// Each zone range holds two events per zone and ends at END_EV_ALLARME_ZONA, so adding
    		// SEC_MAX_ZONES_LEN*2 rebases it to 0 and halving gives the zone. With 4 zones and an
    		// end of 100, index 92 maps to zone 0 and index 99 to zone 3.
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
    	if (event_index<END_EV_TIMER_GENERICO) { // generic timer events
    		return;
    	}
    	if (event_index<END_EV_ARM_CHANGE) { // arming/disarming changed events
    		return;
    	}
    	if (event_index<END_EV_LOST_PERIF) { // peripheral lost events
    		// The same two-events-per-item mapping over a range 292 wide. An index outside the
    		// peripheral map throws, the exception is swallowed, and the event simply gets no
    		// AssociatedSection.
    		try { eve.putProperty("AssociatedSection",localPanel.getPeripheralMap().getSectionAtIndex((event_index-END_EV_LOST_PERIF+292)/2)); } catch (Exception e) {}
    		return;
    	}
    	if (event_index<END_EV_PANEL_TAMPER) { // panel tamper events
    		return;
    	}
    	if (event_index<END_EV_PERIF_TAMPER) { // peripheral tamper events
    		// Uses the same 292-wide rebasing as the peripheral lost range, so both ranges must
    		// keep that width.
    		try { eve.putProperty("AssociatedSection",localPanel.getPeripheralMap().getSectionAtIndex((event_index-END_EV_PERIF_TAMPER+292)/2)); } catch (Exception e) {}
    		return;
    	}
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
    		// Start communication uses two events per phonebook entry, unlike the bad
    		// communication and recognized caller ranges below.
    		eve.putProperty("AssociatedSection",localPanel.getPhonebook().getSectionAtIndex((event_index-END_EV_START_COMM+Lares.SEC_MAX_RUBRICA_LEN*2)/2));
    		return;
    	}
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
    		// The last index of each keypad range is never linked; the others map so that END-2
    		// becomes peripheral 21, END-3 becomes 20, and so on downward.
    		if (event_index!=END_EV_KEYPAD_0-1)
    		{
    			// 20+2+1 puts the end of each keypad range just past peripheral 22. Every keypad
    			// range therefore maps onto the same peripheral indices and does not tell the
    			// keypads apart.
    			int periIndex=event_index-END_EV_KEYPAD_0+20+2+1;
    			eve.putProperty("AssociatedSection",localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
    		}
    		return;
    	}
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
    	if (event_index<END_EV_BAD_BATTERY) { // bad battery events
    		return;
    	}
    	if (event_index<END_EV_PERIODIC_CHECK) { // periodic check events
    		return;
    	}
    	if (event_index<END_EV_BAD_COMM) { // bad communication events
    		// One event per phonebook entry, with no halving. Out-of-range lookups are swallowed
    		// here, as they are for peripherals.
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
    		// One event per scheduler timer. The range ends at END_EV_TIMER_PROG_ORARIO and is
    		// SEC_SCHEDULER_TIMERS_LEN wide.
    		eve.putProperty("AssociatedSection",localPanel.getSchedulerTimers().getSectionAtIndex(event_index-END_EV_TIMER_PROG_ORARIO+localPanel.SEC_SCHEDULER_TIMERS_LEN));
    		return;
    	}
    	if (event_index<END_EV_RICONOSCIUTO_CODICE) { // recognized code or key events
    		// This single range covers all codes first and then all keys. The rebased index is
    		// below SEC_MAX_CODES_LEN for codes; subtracting that length gives the key position.
    		// With 3 codes and 2 keys, rebased 0..2 are codes and 3..4 are keys 0..1.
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
    		// One event per phonebook entry, as for bad communication.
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
    		// The offsets sum to 144, so each reader colour range ends at peripheral 143. All five
    		// colour blocks share the same peripheral mapping and must keep these sums identical.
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
    		// The offsets sum to 84, so the last imago event maps to peripheral 83. The cold, ok
    		// and hot ranges share this mapping.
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
    		// The extra 20 over the imago sum gives 104, so the radius ranges end at peripheral
    		// 103. This places them right after the imago block in the peripheral map.
    		int periIndex=event_index-END_EV_FREDDO_RADIUS+2+40+20+2+20+20;
    		eve.putProperty("AssociatedSection",localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
    		return;
    	}
    	if (event_index<END_EV_TEMP_OK_RADIUS) { // temp ok radius events
    		int periIndex=event_index-END_EV_TEMP_OK_RADIUS+2+40+20+2+20+20;
    		eve.putProperty("AssociatedSection",localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
    		return;
    	}
    	if (event_index<END_EV_CALDO_RADIUS) { // hot radius events
    		int periIndex=event_index-END_EV_CALDO_RADIUS+2+40+20+2+20+20;
    		eve.putProperty("AssociatedSection",localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
    		return;
    	}
    }
}
