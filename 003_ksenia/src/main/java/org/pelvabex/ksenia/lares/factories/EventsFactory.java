/*
 * Builds the configuration section for one event, chosen by its index, and records the baseline
 * values for that section. getSection creates eight sub-sections, then names them, fills them and
 * gives them captions. Checks against index ranges from the Lares events manager then override
 * outputs, timers, arm request and event code, and the result is registered with the manager. The
 * blocks run top to bottom and each one overwrites, so where ranges overlap the last matching
 * block decides the value. setDefaults runs last and records the all-255 baseline, with 65535 for
 * the word array and 0 for options; getParentDeviceId reads the device id from the same Lares
 * instance.
 */
package org.pelvabex.ksenia.lares.factories;

import static org.pelvabex.ksenia.lares.Lares.*;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.palette.LaresDragableSection;
import org.pelvabex.ksenia.lares.windows.wls.WlsEvents;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionFactory;
import org.pelvabex.ksenia.section.general.WordArraySubSection;

/**
 * Factory that holds one Lares instance. It uses that instance for event names, the events
 * manager, release parsing and device data.
 */
public class EventsFactory implements GeneralSectionFactory {
	/**
	 * Set once in the constructor and never reassigned. Every lookup in this class reads through
	 * it.
	 */
	private Lares l;
	public EventsFactory(Lares l) {
		this.l = l;
	}
	/**
	 * Builds a fresh section on each call, so two calls with the same index return separate
	 * objects. The index is used as the section id, as the name key, and in the range checks
	 * against the events manager bounds.
	 */
	public GeneralSection getSection(int index) {
		// The first constructor argument equals the number of elements that setValue and the
		// caption arrays supply: 4, 4, 8, 4, 4 and 3. The two single-value sub-sections take 0
		// there.
		ByteArraySubSection set_uscita=new ByteArraySubSection(4,1);
		ByteArraySubSection reset_uscita = new ByteArraySubSection(4,5);
		ByteArraySubSection destinatari=new ByteArraySubSection(8,9);
		ByteArraySubSection timers=new ByteArraySubSection(4,17);
		WordArraySubSection messaggi = new WordArraySubSection(4,21);
		ByteArraySubSection code=new ByteArraySubSection(3,24);
		ByteSubSection arm_req=new ByteSubSection(0, 25);
		Bit16SubSection options = new Bit16SubSection(0,26);

		// The names double as lookup keys, because getSubSection below and in setDefaults finds
		// each sub-section by the same constant. Each name must therefore stay unique within the
		// section.
		set_uscita.setName(Lares.SUB_EVENTS_SET_OUTPUT);
		reset_uscita.setName(Lares.SUB_EVENTS_RESET_OUTPUT);
		destinatari.setName(Lares.SUB_EVENTS_DESTINATIONS);
		timers.setName(Lares.SUB_EVENTS_TIMER);
		messaggi.setName(Lares.SUB_EVENTS_VOCAL_MESSAGE);
		code.setName(Lares.SUB_EVENTS_EVENT_CODE);
		arm_req.setName(Lares.SUB_EVENTS_ARM_REQUEST);
		options.setName(Lares.SUB_EVENTS_OPTIONS);

		// Every byte starts at 255, the largest unsigned 8-bit value, and every word at 65535, the
		// largest unsigned 16-bit value. The event code gets no value here, so it keeps its
		// constructed state unless a range block below sets it.
		set_uscita.setValue(new int[] {255,255,255,255});
		reset_uscita.setValue(new int[] {255,255,255,255});
		destinatari.setValue(new int[] {255,255,255,255,255,255,255,255});
		timers.setValue(new int[] {255,255,255,255});
		messaggi.setValue(new int[] {65535,65535,65535,65535});
		arm_req.setValue(255);
		// Captions are 1-based labels, and each array's length matches the element count of the
		// sub-sections that use it.
		String quattro[] = { "1","2","3","4"};
		String otto[] = { "1","2","3","4","5","6","7","8"};
		String tre[] = { "1","2","3"};
		set_uscita.setByteCaptions(quattro);
		reset_uscita.setByteCaptions(quattro);
		destinatari.setByteCaptions(otto);
		timers.setByteCaptions(quattro);
		messaggi.setByteCaptions(quattro);
		code.setByteCaptions(tre);
		// The array has 16 captions, one per bit. Bits 0 to 2 take named constants and bits 3 to
		// 15 are labelled by their own bit number.
		options.setBitCaptions(new String[] {SUB_EVENTS_OPTIONS_B0, SUB_EVENTS_OPTIONS_B1, SUB_EVENTS_OPTIONS_B2, "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15"});
		LaresDragableSection result = new LaresDragableSection(0+index,l.getEventName(index),34,13);
		result.setIndex(index);

		// addSubSection returns the section, which allows the chain. All eight sub-sections must
		// be added before the getSubSection lookups below, or those lookups would not find them.
		result.addSubSection(set_uscita).addSubSection(reset_uscita).addSubSection(destinatari).addSubSection(timers).addSubSection(messaggi).addSubSection(code).addSubSection(arm_req).addSubSection(options);
		set_uscita.setDataType(2);

		// Shadows the field with the same reference, so every read below goes to the same
		// instance.
		Lares l = this.l;

		// Partition alarm events cover START_EV_ALLARME_PART up to START_EV_ALLARME_PART +
		// SEC_PARTITIONS_LEN, with the end excluded. The block sets output bytes 0 to 2 to 0, 2, 3
		// and timer bytes 2 and 3 to 0x15 and 0. Bytes it does not touch stay 255, so the timer
		// ends up {255,255,0x15,0}.
		if ((index >= l.getEventsManager().START_EV_ALLARME_PART) && (index < (l.getEventsManager().START_EV_ALLARME_PART + l.SEC_PARTITIONS_LEN)  )){
			((ByteArraySubSection)result.getSubSection(SUB_EVENTS_SET_OUTPUT)).setByte0(0x00);
			((ByteArraySubSection)result.getSubSection(SUB_EVENTS_SET_OUTPUT)).setByte1(0x02);
			((ByteArraySubSection)result.getSubSection(SUB_EVENTS_SET_OUTPUT)).setByte2(0x03);
			((ByteArraySubSection)result.getSubSection(SUB_EVENTS_TIMER)).setByte2(0x15);
			((ByteArraySubSection)result.getSubSection(SUB_EVENTS_TIMER)).setByte3(0x00);
		}
		// Partition tamper events get the same output and timer preset as partition alarms, over a
		// range of the same length.
		if ((index >= l.getEventsManager().START_EV_TAMPER_PART) && (index < (l.getEventsManager().START_EV_TAMPER_PART + l.SEC_PARTITIONS_LEN)  )){
			((ByteArraySubSection)result.getSubSection(SUB_EVENTS_SET_OUTPUT)).setByte0(0x00);
			((ByteArraySubSection)result.getSubSection(SUB_EVENTS_SET_OUTPUT)).setByte1(0x02);
			((ByteArraySubSection)result.getSubSection(SUB_EVENTS_SET_OUTPUT)).setByte2(0x03);
			((ByteArraySubSection)result.getSubSection(SUB_EVENTS_TIMER)).setByte2(0x15);
			((ByteArraySubSection)result.getSubSection(SUB_EVENTS_TIMER)).setByte3(0x00);
		}
		// Only the first panel-tamper index gets this preset. START_EV_PANEL_TAMPER+1 keeps the
		// 255 outputs and timers, although it shares the event code set further down.
		if ((index == l.getEventsManager().START_EV_PANEL_TAMPER)){
			((ByteArraySubSection)result.getSubSection(SUB_EVENTS_SET_OUTPUT)).setByte0(0x00);
			((ByteArraySubSection)result.getSubSection(SUB_EVENTS_SET_OUTPUT)).setByte1(0x02);
			((ByteArraySubSection)result.getSubSection(SUB_EVENTS_SET_OUTPUT)).setByte2(0x03);
			((ByteArraySubSection)result.getSubSection(SUB_EVENTS_TIMER)).setByte2(0x15);
			((ByteArraySubSection)result.getSubSection(SUB_EVENTS_TIMER)).setByte3(0x00);
		}

		// The parity of the absolute index picks the timer byte, not the offset from
		// START_EV_ARM_CHANGE. Index 10 gives timer {255,255,1,0} and index 11 gives
		// {255,255,2,0}, and both get output byte 0 set to 1. If the start is odd, the first event
		// takes the odd branch.
		if ((index >= l.getEventsManager().START_EV_ARM_CHANGE) && (index < (l.getEventsManager().END_EV_ARM_CHANGE))){
			if (index %2 ==0){
				((ByteArraySubSection)result.getSubSection(SUB_EVENTS_SET_OUTPUT)).setByte0(0x1);
				((ByteArraySubSection)result.getSubSection(SUB_EVENTS_TIMER)).setByte2(0x1);
				((ByteArraySubSection)result.getSubSection(SUB_EVENTS_TIMER)).setByte3(0x00);
			}else{
				((ByteArraySubSection)result.getSubSection(SUB_EVENTS_SET_OUTPUT)).setByte0(0x1);
				((ByteArraySubSection)result.getSubSection(SUB_EVENTS_TIMER)).setByte2(0x2);
				((ByteArraySubSection)result.getSubSection(SUB_EVENTS_TIMER)).setByte3(0x00);
			}
		}

		// Each keypad range spans 20 + SEC_VIRTUAL_KEYPADS_LEN indices from its start, with arm
		// request 0, 1 or 2 for keypads 0, 1 and 2. Where two of these ranges overlap, the later
		// block's value wins.
		if ((index >= l.getEventsManager().START_EV_KEYPAD_0) && (index < (l.getEventsManager().START_EV_KEYPAD_0+20 +l.SEC_VIRTUAL_KEYPADS_LEN  ))){
			result.getSubSection(SUB_EVENTS_ARM_REQUEST).setValue(0x0);
		}
		if ((index >= l.getEventsManager().START_EV_KEYPAD_1) && (index < (l.getEventsManager().START_EV_KEYPAD_1+20 +l.SEC_VIRTUAL_KEYPADS_LEN  ))){
			result.getSubSection(SUB_EVENTS_ARM_REQUEST).setValue(0x01);
		}
		if ((index >= l.getEventsManager().START_EV_KEYPAD_2) && (index < (l.getEventsManager().START_EV_KEYPAD_2+20 +l.SEC_VIRTUAL_KEYPADS_LEN  ))){
			result.getSubSection(SUB_EVENTS_ARM_REQUEST).setValue(0x02);
		}
		// A single index that sets output byte 0 to 4 and timer bytes 2 and 3 to 1 and 0. It
		// leaves the arm request alone.
		if ((index == l.getEventsManager().START_EV_KEYPAD_9 )){
			((ByteArraySubSection)result.getSubSection(SUB_EVENTS_SET_OUTPUT)).setByte0(0x04);
			((ByteArraySubSection)result.getSubSection(SUB_EVENTS_TIMER)).setByte2(0x01);
			((ByteArraySubSection)result.getSubSection(SUB_EVENTS_TIMER)).setByte3(0x00);
		}

		// Each reader range spans exactly 20 indices. START_EV_LETTORE_VERDE gets arm request 0
		// and START_EV_LETTORE_ROSSO gets 1.
		if ((index >= l.getEventsManager().START_EV_LETTORE_VERDE) && (index < (l.getEventsManager().START_EV_LETTORE_VERDE+20   ))){
			result.getSubSection(SUB_EVENTS_ARM_REQUEST).setValue(0x0);
		}
		if ((index >= l.getEventsManager().START_EV_LETTORE_ROSSO) && (index < (l.getEventsManager().START_EV_LETTORE_ROSSO+20   ))){
			result.getSubSection(SUB_EVENTS_ARM_REQUEST).setValue(0x1);
		}


		// release 5: wireless panel events
		if (l.parseRelease(l.getVersion()) == 5) {
			// The WlsEvents casts are reached only when the release parses to 5. If the events
			// manager were another type there, each cast would throw ClassCastException. The three
			// ranges set arm request 1, 0 and 2.
			if ((index >= ((WlsEvents)l.getEventsManager()).START_EV_TLC_INS_TOT_CORTO) && (index < (((WlsEvents)l.getEventsManager()).END_EV_TLC_INS_TOT_CORTO))){
				result.getSubSection(SUB_EVENTS_ARM_REQUEST).setValue(0x1);
			}
			if ((index >= ((WlsEvents)l.getEventsManager()).START_EV_TLC_DIS_CORTO) && (index < (((WlsEvents)l.getEventsManager()).END_EV_TLC_DIS_CORTO))){
				result.getSubSection(SUB_EVENTS_ARM_REQUEST).setValue(0x0);
			}
			if ((index >= ((WlsEvents)l.getEventsManager()).START_EV_TLC_INS_PARZ_CORTO) && (index < (((WlsEvents)l.getEventsManager()).END_EV_TLC_INS_PARZ_CORTO))){
				result.getSubSection(SUB_EVENTS_ARM_REQUEST).setValue(0x2);
			}
		}
		// The event-code blocks assign a 3-element code to single indices or to half-open ranges.
		// Indices that match none of them keep the code sub-section as it was constructed.
		if ((index >= l.getEventsManager().START_EV_ALLARME_ZONA) && (index < l.getEventsManager().END_EV_ALLARME_ZONA)){
			result.getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x1,0x3,0x0});
		}
		if ((index >= l.getEventsManager().START_EV_MASK_ZONA) && (index < l.getEventsManager().END_EV_MASK_ZONA)){
			result.getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x3,0x8,0x8});
		}
		if ((index >= l.getEventsManager().START_EV_TAMPER_ZONA) && (index < l.getEventsManager().END_EV_TAMPER_ZONA)){
			result.getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x1,0x3,0x7});
		}
		if ((index >= l.getEventsManager().START_EV_RT_ALL_ZONA) && (index < l.getEventsManager().END_EV_RT_ALL_ZONA)){
			result.getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x6,0x0,0x0});
		}
		if ((index >= l.getEventsManager().START_EV_ESCL_ZONA) && (index < l.getEventsManager().END_EV_ESCL_ZONA)){
			result.getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x5,0x7,0x0});
		}
		if ((index >= l.getEventsManager().START_EV_TIMER_GENERICO) && (index < l.getEventsManager().END_EV_TIMER_GENERICO)){
			result.getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x6,0x0,0x0});
		}
		if ((index >= l.getEventsManager().START_EV_ARM_CHANGE) && (index < l.getEventsManager().END_EV_ARM_CHANGE)){
			result.getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x4,0x0,0x0});
		}
		if ((index >= l.getEventsManager().START_EV_LOST_PERIF) && (index < l.getEventsManager().END_EV_LOST_PERIF)){
			result.getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x3,0x3,0x0});
		}
		// Several single events pair the start index with start+1 and give both the same code.
		// Examples are supervision fail, panel tamper, no mains, low battery, no ethernet, no PSTN
		// and no GSM.
		if ((index == l.getEventsManager().START_EV_SIAIP_CSR_SUPERVISION_FAIL)){
			result.getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x3,0x5,0x6});
		}
		if ((index == l.getEventsManager().START_EV_SIAIP_CSR_SUPERVISION_FAIL+1)){
			result.getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x3,0x5,0x6});
		}
		if ((index == l.getEventsManager().START_EV_PANEL_TAMPER)){
			result.getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x1,0x3,0x7});
		}
		if ((index == l.getEventsManager().START_EV_PANEL_TAMPER+1)){
			result.getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x1,0x3,0x7});
		}
		if ((index >= l.getEventsManager().START_EV_PERIF_TAMPER) && (index < l.getEventsManager().END_EV_PERIF_TAMPER)){
			result.getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x3,0x4,0x1});
		}
		if ((index >= l.getEventsManager().START_EV_PERIF_TAMPER) && (index < l.getEventsManager().END_EV_PERIF_TAMPER)){
			result.getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x3,0x4,0x1});
		}
		if ((index == l.getEventsManager().START_EV_NO_MAINS)){
			result.getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x3,0x0,0x1});
		}
		if ((index == l.getEventsManager().START_EV_NO_MAINS+1)){
			result.getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x3,0x0,0x1});
		}
		if ((index == l.getEventsManager().START_EV_LOW_BATTERY)){
			result.getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x3,0x0,0x2});
		}
		if ((index == l.getEventsManager().START_EV_LOW_BATTERY+1)){
			result.getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x3,0x0,0x2});
		}
		if ((index == l.getEventsManager().START_EV_NO_ETHERNET)){
			result.getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x3,0x5,0x0});
		}
		if ((index == l.getEventsManager().START_EV_NO_ETHERNET+1)){
			result.getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x3,0x5,0x0});
		}
		if ((index == l.getEventsManager().START_EV_NO_PSTN)){
			result.getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x3,0x5,0x1});
		}
		if ((index == l.getEventsManager().START_EV_NO_PSTN+1)){
			result.getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x3,0x5,0x1});
		}
		if ((index == l.getEventsManager().START_EV_NO_GSM)){
			result.getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x3,0x5,0x2});
		}
		if ((index == l.getEventsManager().START_EV_NO_GSM+1)){
			result.getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x3,0x5,0x2});
		}
		// The bounds come from two different constants, so this range runs from the SYS start to
		// the AREA end and gives all of it code {3,0,0}.
		if ((index >= l.getEventsManager().START_EV_MANUTENZIONE_SYS) && (index < l.getEventsManager().END_EV_MANUTENZIONE_AREA)){
			result.getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x3,0x0,0x0});
		}
		if ((index == l.getEventsManager().START_EV_TAMPER_USCITA_CONT)){
			result.getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x3,0x2,0x4});
		}
		if ((index == l.getEventsManager().START_EV_TAMPER_USCITA_CONT+1)){
			result.getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x3,0x2,0x4});
		}
		if ((index >= l.getEventsManager().START_EV_WARN_FUSE) && (index < l.getEventsManager().END_EV_WARN_FUSE)){
			result.getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x3,0x0,0x0});
		}
		// Again the bounds come from two constants, so the range runs from the GPRS user start
		// through to the PSTN user end.
		if ((index >= l.getEventsManager().START_EV_REMOTE_ASSISTANCE_GPRS_USER) && (index < l.getEventsManager().END_EV_REMOTE_ASSISTANCE_PSTN_USER)){
			result.getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x4,0x1,0x0});
		}
		if ((index >= l.getEventsManager().START_EV_TIMER_NEGLIGENZA) && (index < l.getEventsManager().END_EV_TIMER_NEGLIGENZA)){
			result.getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x4,0x0,0x4});
		}
		if ((index >= l.getEventsManager().START_EV_ALLARME_PART) && (index < l.getEventsManager().END_EV_ALLARME_PART)){
			result.getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x1,0x3,0x0});
		}
		if ((index >= l.getEventsManager().START_EV_TAMPER_PART) && (index < l.getEventsManager().END_EV_TAMPER_PART)){
			result.getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x1,0x3,0x7});
		}
		// The release check is evaluated first, and && short-circuits. On release 7 and above the
		// mask-partition bounds are not read, and those indices keep any code set earlier.
		if ((l.parseRelease(l.getVersion()) < 7) && ((index >= l.getEventsManager().START_EV_MASK_PART) && (index < l.getEventsManager().END_EV_MASK_PART))){
			result.getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x3,0x8,0x8});
		}
		// One range from the keypad 0 start to the keypad 9 end, so all keypads share code
		// {1,2,0}.
		if ((index >= l.getEventsManager().START_EV_KEYPAD_0) && (index < l.getEventsManager().END_EV_KEYPAD_9)){
			result.getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x1,0x2,0x0});
		}
		if ((index == l.getEventsManager().START_EV_BAD_BATTERY)){
			result.getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x3,0x1,0x1});
		}
		// Unlike the other start/start+1 pairs, the second bad-battery index gets a different
		// code, {6,0,2}, from the first, {3,1,1}.
		if ((index == l.getEventsManager().START_EV_BAD_BATTERY+1)){
			result.getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x6,0x0,0x2});
		}
		if ((index >= l.getEventsManager().START_EV_BAD_COMM) && (index < l.getEventsManager().END_EV_BAD_COMM)){
			result.getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x3,0x5,0x4});
		}
		if ((index == l.getEventsManager().START_EV_SHUTDOWN)){
			result.getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x6,0x0,0x0});
		}
		if ((index >= l.getEventsManager().START_EV_RICONOSCIUTO_CODICE) && (index < l.getEventsManager().END_EV_RICONOSCIUTO_CODICE)){
			result.getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x4,0x2,0x2});
		}
		if ((index == l.getEventsManager().START_EV_BAD_CODE)){
			result.getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x4,0x2,0x1});
		}
		// The PIN-violation code is set only for releases below 7.
		if ((l.parseRelease(l.getVersion()) < 7) && (index == l.getEventsManager().START_EV_PIN_VIOLATO)){
			result.getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x6,0x0,0x0});
		}
		// The range runs from the green reader start to the yellow reader end, so every reader
		// event shares code {6,0,0}.
		if ((index >= l.getEventsManager().START_EV_LETTORE_VERDE) && (index < l.getEventsManager().END_EV_LETTORE_GIALLO)){
			result.getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x6,0x0,0x0});
		}

		if ((index >= l.getEventsManager().START_EV_CALDO_IMAGO) && (index < l.getEventsManager().END_EV_CALDO_IMAGO)){
			result.getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x1,0x5,0x8});
		}
		if ((index >= l.getEventsManager().START_EV_CALDO_RADIUS) && (index < l.getEventsManager().END_EV_CALDO_RADIUS)){
			result.getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x1,0x5,0x8});
		}
		// The range ends at the temperature-OK end, so temperature-OK events share the cold code
		// {1,5,9}, for both IMAGO and RADIUS.
		if ((index >= l.getEventsManager().START_EV_FREDDO_IMAGO) && (index < l.getEventsManager().END_EV_TEMP_OK_IMAGO)){
			result.getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x1,0x5,0x9});
		}
		if ((index >= l.getEventsManager().START_EV_FREDDO_RADIUS) && (index < l.getEventsManager().END_EV_TEMP_OK_RADIUS)){
			result.getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x1,0x5,0x9});
		}

		// Registration happens after every preset is in place, and setDefaults comes last. The
		// defaults it records are the 255 baseline, not the per-event presets above.
		l.getEventsManager().associateSectionsToEvent(index, result);
		setDefaults(result);
		return result;
	}

	/**
	 * Defaults mirror the initial values from getSection, with options defaulting to 0. The event
	 * code gets no default here. Each sub-section is found by its name constant, so the section
	 * passed in must contain all seven names.
	 */
	@Override
	public void setDefaults(GeneralSection s) {
		s.getSubSection(SUB_EVENTS_ARM_REQUEST).setDefaultValue(255);
		s.getSubSection(SUB_EVENTS_SET_OUTPUT).setDefaultValue(new int[] {255,255,255,255});
		s.getSubSection(SUB_EVENTS_RESET_OUTPUT).setDefaultValue(new int[] {255,255,255,255});
		s.getSubSection(SUB_EVENTS_DESTINATIONS).setDefaultValue(new int[]{255,255,255,255,255,255,255,255});
		s.getSubSection(SUB_EVENTS_TIMER).setDefaultValue(new int[] {255,255,255,255});
		s.getSubSection(SUB_EVENTS_VOCAL_MESSAGE).setDefaultValue(new int[]{65535,65535,65535,65535});
		s.getSubSection(SUB_EVENTS_OPTIONS).setDefaultValue(0);
	}

	/**
	 * Reads the device id from the Lares data on every call rather than caching it.
	 */
	@Override
	public int getParentDeviceId() {
		return l.getData().getIdDevices();
	}
}
