package org.pelvabex.ksenia.lares.windows.IMQ;
import org.pelvabex.ksenia.lares.details.Events;

/**
 * Event table for this panel model, adding the user-defined, remote-control, temperature and
 * missed-arming ranges to the inherited event numbers.
 */
public class Events1_6 extends Events {


	/**
	 * One past the last missed-arming event, so valid programmable events are 0 to this value
	 * minus one. It is computed once when the class loads and is shared by all instances.
	 */
	public static int _MAX_EVT_PROGAMMABILI = _EV_MANCATO_INSERIMENTO + 1;
	
	/**
	 * Range bounds declared here are instance fields, and their values must be set before
	 * getActionsForEvent is called.
	 */
	public int END_EV_USER_DEFINED;
	
	/**
	 * These bounds close ranges that start at inherited constants, such as START_EV_FREDDO_IMAGO
	 * and START_EV_ARM_CHANGE.
	 */
	public int START_EV_TLC_INS_TOT_CORTO;
	public int END_EV_CALDO_IMAGO_WLS;
	public int END_EV_TLC_INS_PARZ_LUNGO;

	public int START_EV_MANCATO_INSERIMENTO;
	public int END_EV_MANCATO_INSERIMENTO;
	
	/**
	 * Returns the static limit, so every instance reports the same value.
	 */
	@Override
	public int getMaxEvProgrammabili() {
		return _MAX_EVT_PROGAMMABILI;
	}

	/**
	 * Every range check is half-open, covering start through end minus one. The first matching
	 * branch wins, so if ranges overlap, the earlier branch decides. Each call builds a new array,
	 * so callers can change it without affecting later calls.
	 */
	@Override
	public EVENT_ACTIONS[] getActionsForEvent(int event_number) {

		if ((event_number >= START_EV_ALLARME_ZONA) && (event_number < END_EV_ALLARME_ZONA)) {
			return new EVENT_ACTIONS[] {EVENT_ACTIONS.LOG, EVENT_ACTIONS.OUTPUTS, EVENT_ACTIONS.COMMUNICATIONS, EVENT_ACTIONS.TIMERS, EVENT_ACTIONS.RESETS};
		} else if ((event_number >= START_EV_MASK_ZONA) && (event_number < END_EV_MASK_ZONA)) {
			return new EVENT_ACTIONS[] {EVENT_ACTIONS.LOG, EVENT_ACTIONS.OUTPUTS, EVENT_ACTIONS.COMMUNICATIONS, EVENT_ACTIONS.TIMERS, EVENT_ACTIONS.RESETS};
		} else if ((event_number >= START_EV_TAMPER_ZONA) && (event_number < END_EV_TAMPER_ZONA)) {
			return new EVENT_ACTIONS[] {EVENT_ACTIONS.LOG, EVENT_ACTIONS.OUTPUTS, EVENT_ACTIONS.COMMUNICATIONS, EVENT_ACTIONS.TIMERS, EVENT_ACTIONS.RESETS};
		} else if ((event_number >= START_EV_RT_ALL_ZONA) && (event_number < END_EV_RT_ALL_ZONA)) {
			return new EVENT_ACTIONS[] {EVENT_ACTIONS.OUTPUTS, EVENT_ACTIONS.COMMUNICATIONS, EVENT_ACTIONS.TIMERS, EVENT_ACTIONS.ARM_CHANGES, EVENT_ACTIONS.RESETS};
		} else if ((event_number >= START_EV_ESCL_ZONA) && (event_number < END_EV_ESCL_ZONA)) {
			return new EVENT_ACTIONS[] {EVENT_ACTIONS.LOG, EVENT_ACTIONS.OUTPUTS, EVENT_ACTIONS.COMMUNICATIONS, EVENT_ACTIONS.TIMERS, EVENT_ACTIONS.RESETS};
		} else if ((event_number >= START_EV_TIMER_GENERICO) && (event_number < END_EV_TIMER_GENERICO)) {
			return new EVENT_ACTIONS[] {EVENT_ACTIONS.LOG, EVENT_ACTIONS.OUTPUTS, EVENT_ACTIONS.COMMUNICATIONS, EVENT_ACTIONS.TIMERS, EVENT_ACTIONS.ARM_CHANGES, EVENT_ACTIONS.RESETS};
		} else if ((event_number >= START_EV_ARM_CHANGE) && (event_number < END_EV_USER_DEFINED)) {
			return new EVENT_ACTIONS[] {EVENT_ACTIONS.LOG, EVENT_ACTIONS.OUTPUTS, EVENT_ACTIONS.COMMUNICATIONS, EVENT_ACTIONS.TIMERS, EVENT_ACTIONS.RESETS};
		} else if ((event_number >= START_EV_TIMER_PREALLARME) && (event_number < END_EV_TIMER_PATROL)) {
			return new EVENT_ACTIONS[] {EVENT_ACTIONS.OUTPUTS, EVENT_ACTIONS.TIMERS, EVENT_ACTIONS.RESETS};
		} else if ((event_number >= START_EV_START_COMM) && (event_number < END_EV_START_COMM)) {
			return new EVENT_ACTIONS[] {EVENT_ACTIONS.LOG};
		} else if ((event_number >= START_EV_TIMER_NEGLIGENZA) && (event_number < END_EV_TIMER_NEGLIGENZA)) {
			return new EVENT_ACTIONS[] {EVENT_ACTIONS.LOG, EVENT_ACTIONS.OUTPUTS, EVENT_ACTIONS.COMMUNICATIONS, EVENT_ACTIONS.TIMERS, EVENT_ACTIONS.ARM_CHANGES, EVENT_ACTIONS.RESETS};
		} else if ((event_number >= START_EV_ALLARME_PART) && (event_number < END_EV_TAMPER_PART)) {
			return new EVENT_ACTIONS[] {EVENT_ACTIONS.LOG, EVENT_ACTIONS.OUTPUTS, EVENT_ACTIONS.COMMUNICATIONS, EVENT_ACTIONS.TIMERS, EVENT_ACTIONS.RESETS};
		} else if ((event_number >= START_EV_KEYPAD_0) && (event_number < END_EV_KEYPAD_9)) {
			return new EVENT_ACTIONS[] {EVENT_ACTIONS.LOG, EVENT_ACTIONS.OUTPUTS, EVENT_ACTIONS.COMMUNICATIONS, EVENT_ACTIONS.TIMERS, EVENT_ACTIONS.ARM_CHANGES, EVENT_ACTIONS.RESETS};
		} else if ((event_number >= START_EV_BAD_BATTERY) && (event_number < END_EV_BAD_BATTERY)) {
			return new EVENT_ACTIONS[] {EVENT_ACTIONS.LOG, EVENT_ACTIONS.OUTPUTS, EVENT_ACTIONS.COMMUNICATIONS, EVENT_ACTIONS.TIMERS, EVENT_ACTIONS.RESETS};
		} else if ((event_number >= START_EV_PERIODIC_CHECK) && (event_number < END_EV_BAD_COMM)) {
			return new EVENT_ACTIONS[] {EVENT_ACTIONS.LOG, EVENT_ACTIONS.OUTPUTS, EVENT_ACTIONS.COMMUNICATIONS,EVENT_ACTIONS.RESETS};
		} else if ((event_number >= START_EV_SHUTDOWN) && (event_number < END_EV_SHUTDOWN)) {
			return new EVENT_ACTIONS[] {EVENT_ACTIONS.LOG, EVENT_ACTIONS.OUTPUTS, EVENT_ACTIONS.COMMUNICATIONS, EVENT_ACTIONS.TIMERS, EVENT_ACTIONS.RESETS};
		} else if ((event_number >= START_EV_SYSTEM_RESET) && (event_number < END_EV_TIMER_PROG_ORARIO)) {
			return new EVENT_ACTIONS[] {EVENT_ACTIONS.LOG, EVENT_ACTIONS.OUTPUTS, EVENT_ACTIONS.COMMUNICATIONS, EVENT_ACTIONS.RESETS};
		} else if ((event_number >= START_EV_RICONOSCIUTO_CODICE) && (event_number < END_EV_RICONOSCIUTO_CHIAMANTE)) {
			return new EVENT_ACTIONS[] {EVENT_ACTIONS.LOG, EVENT_ACTIONS.OUTPUTS, EVENT_ACTIONS.COMMUNICATIONS, EVENT_ACTIONS.TIMERS, EVENT_ACTIONS.ARM_CHANGES, EVENT_ACTIONS.RESETS};
		} else if ((event_number >= START_EV_BAD_CODE) && (event_number < END_EV_BAD_CODE)) {
			return new EVENT_ACTIONS[] {EVENT_ACTIONS.LOG, EVENT_ACTIONS.OUTPUTS, EVENT_ACTIONS.COMMUNICATIONS, EVENT_ACTIONS.TIMERS, EVENT_ACTIONS.RESETS};
		} else if ((event_number >= START_EV_LETTORE_VERDE) && (event_number < END_EV_LETTORE_GIALLO)) {
			return new EVENT_ACTIONS[] {EVENT_ACTIONS.LOG, EVENT_ACTIONS.OUTPUTS, EVENT_ACTIONS.COMMUNICATIONS, EVENT_ACTIONS.TIMERS, EVENT_ACTIONS.ARM_CHANGES, EVENT_ACTIONS.RESETS};
		} else if ((event_number >= START_EV_FREDDO_IMAGO) && (event_number < END_EV_CALDO_IMAGO_WLS)) {
			return new EVENT_ACTIONS[] {EVENT_ACTIONS.LOG, EVENT_ACTIONS.OUTPUTS, EVENT_ACTIONS.COMMUNICATIONS, EVENT_ACTIONS.TIMERS, EVENT_ACTIONS.RESETS};
		} else if ((event_number >= START_EV_TLC_INS_TOT_CORTO) && (event_number < END_EV_TLC_INS_PARZ_LUNGO)) {
			return new EVENT_ACTIONS[] {EVENT_ACTIONS.LOG, EVENT_ACTIONS.OUTPUTS, EVENT_ACTIONS.COMMUNICATIONS, EVENT_ACTIONS.TIMERS, EVENT_ACTIONS.ARM_CHANGES, EVENT_ACTIONS.RESETS};
		} else if ((event_number >= START_EV_MANCATO_INSERIMENTO) && (event_number < END_EV_MANCATO_INSERIMENTO)) {
			return new EVENT_ACTIONS[] {EVENT_ACTIONS.LOG, EVENT_ACTIONS.OUTPUTS, EVENT_ACTIONS.COMMUNICATIONS, EVENT_ACTIONS.TIMERS, EVENT_ACTIONS.RESETS};
		}

		// Default: tutte le azioni
		return new EVENT_ACTIONS[] {EVENT_ACTIONS.LOG, EVENT_ACTIONS.OUTPUTS, EVENT_ACTIONS.COMMUNICATIONS, EVENT_ACTIONS.TIMERS, EVENT_ACTIONS.ARM_CHANGES, EVENT_ACTIONS.RESETS};
	}


}
