/*
 * Builds the configuration section for one event slot, picked by its index. It creates eight
 * subsections, fills them with all-ones values, and adds them to a new section. It then overrides
 * the output, timer, arm-request and three-digit event-code values according to which event ranges
 * the index falls in. The bounds of those ranges come from the events manager of the shared Lares
 * instance. Checks run in sequence and each one overwrites what came before, so where ranges
 * overlap the last match wins. Release-specific ranges are read by casting the events manager to
 * the class for that release. Releases 7 and up also get an extra event-code pass. Finally the
 * section is registered with the events manager and given its default values.
 */
package org.pelvabex.ksenia.lares.factories;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.palette.LaresDragableSection;
import org.pelvabex.ksenia.lares.windows.IMQ.Events1_5;
import org.pelvabex.ksenia.lares.windows.IMQ.Events1_6;
import org.pelvabex.ksenia.lares.windows.IMQ.IMQEvents;
import org.pelvabex.ksenia.section.datamodel.ByteArray;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionFactory;
import org.pelvabex.ksenia.section.general.WordArraySubSection;

/**
 * Implements GeneralSectionFactory. Its only state is the Lares reference, so each call to
 * getSection builds a new, independent section for the index it is given.
 */
public class IMQEventsFactory implements GeneralSectionFactory {

	/**
	 * Supplies every index-dependent input: event names, the events manager with its range bounds,
	 * the firmware version, the partition and virtual-keypad counts, and the device data.
	 */
	private Lares l;
	
	/**
	 * The Lares instance must be fully set up before getSection is called, because every range
	 * check reads its events manager.
	 */
	public IMQEventsFactory(Lares local)
	{
		this.l=local;
	}
	
	/**
	 * Builds and returns a fresh section for one event index. It also registers the section with
	 * the events manager, which is a side effect of each call.
	 */
	@Override
	public GeneralSection getSection(int index) {
		// For the first arrays, each start equals the previous start plus the previous first
		// argument: 0x01+4=0x05, then 0x05+4=0x09, then 0x09+8=0x11, as the inline notes show.
		ByteArraySubSection set_uscita=new ByteArraySubSection(4,0x01); //1
		ByteArraySubSection reset_uscita=new ByteArraySubSection(4,0x05);//5
		ByteArraySubSection destinatari=new ByteArraySubSection(8,0x9);//9
		ByteArraySubSection timers=new ByteArraySubSection(4,0x11);
		WordArraySubSection messaggi=new WordArraySubSection(4,0x15);
		ByteArraySubSection code=new ByteArraySubSection(3,0x18);
		ByteSubSection arm_req=new ByteSubSection(0,0x19);
		Bit16SubSection options=new Bit16SubSection(0,0x1A);
		
		set_uscita.setName(Lares.SUB_EVENTS_SET_OUTPUT);
		reset_uscita.setName(Lares.SUB_EVENTS_RESET_OUTPUT);
		destinatari.setName(Lares.SUB_EVENTS_DESTINATIONS);
		timers.setName(Lares.SUB_EVENTS_TIMER);
		messaggi.setName(Lares.SUB_EVENTS_VOCAL_MESSAGE);
		code.setName(Lares.SUB_EVENTS_EVENT_CODE);
		arm_req.setName(Lares.SUB_EVENTS_ARM_REQUEST);
		options.setName(Lares.SUB_EVENTS_OPTIONS);
		
		// Every output, destination and timer byte starts at 0xFF, and every message word starts
		// at 0xFFFF. The event code and the options are not given a value here, and the range
		// checks below only replace selected entries.
		set_uscita.setValue(new int[]{0xFF,0xFF,0xFF,0xFF});
		reset_uscita.setValue(new int[]{0xFF,0xFF,0xFF,0xFF});
		destinatari.setValue(new int[]{0xFF,0xFF,0xFF,0xFF,0xFF,0xFF,0xFF,0xFF});
		timers.setValue(new int[]{0xFF,0xFF,0xFF,0xFF});
		messaggi.setValue(new int[]{0xFFFF,0xFFFF,0xFFFF,0xFFFF});
		arm_req.setValue(0xFF);
		
		// The caption arrays match the element counts of the arrays they label: four entries,
		// eight entries, and three for the event code.
		String[]   quattro = {"1","2","3","4"};
		String[]   otto = {"1","2","3","4","5","6","7","8"};
		String[]   tre = {"1","2","3"};
		set_uscita.setByteCaptions(quattro);
		reset_uscita.setByteCaptions(quattro);
		destinatari.setByteCaptions(otto);
		timers.setByteCaptions(quattro);
		messaggi.setByteCaptions(quattro);
		code.setByteCaptions(tre);
		
		// Only bits 0 to 2 get named captions from Lares; bits 3 to 15 are labelled with their own
		// bit numbers.
		String b0 = Lares.SUB_EVENTS_OPTIONS_B0;
		String b1 = Lares.SUB_EVENTS_OPTIONS_B1;
		String b2 = Lares.SUB_EVENTS_OPTIONS_B2;
		
		options.setBitCaptions(new String[]{
				b0,b1,b2,"3","4","5","6","7","8","9","10","11","12","13","14","15"
		});		
		
		// The section id is simply the event index, because the base is 0x00. The display name is
		// looked up per index through Lares.
		LaresDragableSection result=new LaresDragableSection(0X00+index,l.getEventName(index),34,13);		
		// The index is stored on the section as well as in the id.
		result.setIndex(index);
		// addSubSection returns the section, so all eight subsections are added in one chain.
		// After this they can be looked up by name in the code below.
		result
		.addSubSection(set_uscita)
		.addSubSection(reset_uscita)
		.addSubSection(destinatari)
		.addSubSection(timers)
		.addSubSection(messaggi)
		.addSubSection(code)
		.addSubSection(arm_req)
		.addSubSection(options);
		// Only the set-output subsection gets a data type, and it is set after the subsection has
		// been added to the section.
		set_uscita.setDataType(2);
		// Alarm-partition events cover SEC_PARTITIONS_LEN slots starting at START_EV_ALLARME_PART.
		// The first three output bytes become 0x00, 0x02 and 0x03, and byte 3 stays 0xFF. Timer
		// byte 2 becomes 0x15, which is 21, and byte 3 becomes 0.
		if ((index>=l.getEventsManager().START_EV_ALLARME_PART)&&
				(index<l.getEventsManager().START_EV_ALLARME_PART+l.SEC_PARTITIONS_LEN))
		{
			//set_uscita
			((ByteArraySubSection)(result.getSubSection(Lares.SUB_EVENTS_SET_OUTPUT))).setByte0(0x00);
			((ByteArraySubSection)(result.getSubSection(Lares.SUB_EVENTS_SET_OUTPUT))).setByte1(0x02);
			((ByteArraySubSection)(result.getSubSection(Lares.SUB_EVENTS_SET_OUTPUT))).setByte2(0x03);
			
			//timers
			((ByteArraySubSection)(result.getSubSection(Lares.SUB_EVENTS_TIMER))).setByte2(0x15);
			((ByteArraySubSection)(result.getSubSection(Lares.SUB_EVENTS_TIMER))).setByte3(0x00);
		}
		// Partition tamper events get the same output and 21-second timer values as alarm
		// partitions, over their own block of SEC_PARTITIONS_LEN slots.
		if ((index>=l.getEventsManager().START_EV_TAMPER_PART)&&
				(index<l.getEventsManager().START_EV_TAMPER_PART+l.SEC_PARTITIONS_LEN))
		{
			//set_uscita
			((ByteArraySubSection)(result.getSubSection(Lares.SUB_EVENTS_SET_OUTPUT))).setByte0(0x00);
			((ByteArraySubSection)(result.getSubSection(Lares.SUB_EVENTS_SET_OUTPUT))).setByte1(0x02);
			((ByteArraySubSection)(result.getSubSection(Lares.SUB_EVENTS_SET_OUTPUT))).setByte2(0x03);
			
			//timers 21sec
			((ByteArraySubSection)(result.getSubSection(Lares.SUB_EVENTS_TIMER))).setByte2(0x15);
			((ByteArraySubSection)(result.getSubSection(Lares.SUB_EVENTS_TIMER))).setByte3(0x00);
		}
		//Panel Tamper
		if (index==l.getEventsManager().START_EV_PANEL_TAMPER)
		{
			//set_uscita
			((ByteArraySubSection)(result.getSubSection(Lares.SUB_EVENTS_SET_OUTPUT))).setByte0(0x00);
			((ByteArraySubSection)(result.getSubSection(Lares.SUB_EVENTS_SET_OUTPUT))).setByte1(0x02);
			((ByteArraySubSection)(result.getSubSection(Lares.SUB_EVENTS_SET_OUTPUT))).setByte2(0x03);
			
			//timers 21sec
			((ByteArraySubSection)(result.getSubSection(Lares.SUB_EVENTS_TIMER))).setByte2(0x15);
			((ByteArraySubSection)(result.getSubSection(Lares.SUB_EVENTS_TIMER))).setByte3(0x00);

			
		}
		// Arm-change events cover the half-open range from START_EV_ARM_CHANGE to
		// END_EV_ARM_CHANGE. Every one of them sets output byte 0 to 0x01.
		if ((index>=l.getEventsManager().START_EV_ARM_CHANGE)&&
			(index<l.getEventsManager().END_EV_ARM_CHANGE))
		{
			// The parity test uses the absolute index, not its offset inside the range. For
			// example, index 40 gets timer byte 2 set to 1, while index 41 gets 2.
			if ((index%2)==0)
			{
				((ByteArraySubSection)(result.getSubSection(Lares.SUB_EVENTS_SET_OUTPUT))).setByte0(0x01);
				((ByteArraySubSection)(result.getSubSection(Lares.SUB_EVENTS_TIMER))).setByte2(0x01);
				((ByteArraySubSection)(result.getSubSection(Lares.SUB_EVENTS_TIMER))).setByte3(0x00);
			}
			else
			{
				((ByteArraySubSection)(result.getSubSection(Lares.SUB_EVENTS_SET_OUTPUT))).setByte0(0x01);
				((ByteArraySubSection)(result.getSubSection(Lares.SUB_EVENTS_TIMER))).setByte2(0x02);
				((ByteArraySubSection)(result.getSubSection(Lares.SUB_EVENTS_TIMER))).setByte3(0x00);					
			}
		}
		// Each keypad block spans 20 plus SEC_VIRTUAL_KEYPADS_LEN indices, and the nested ifs act
		// as a logical AND. Keypad 0 sets the arm request to 0, keypad 1 to 1 and keypad 2 to 2.
		// If the blocks overlap, the later assignment wins.
		if ((index>=l.getEventsManager().START_EV_KEYPAD_0))
			if ((index<l.getEventsManager().START_EV_KEYPAD_0+20+l.SEC_VIRTUAL_KEYPADS_LEN))
			result.getSubSection(Lares.SUB_EVENTS_ARM_REQUEST).setValue(0x00);
		// Runs after the keypad 0 check, so any index inside both blocks ends with an arm request
		// of 1.
		if ((index>=l.getEventsManager().START_EV_KEYPAD_1))
			if ((index<l.getEventsManager().START_EV_KEYPAD_1+20+l.SEC_VIRTUAL_KEYPADS_LEN))
			result.getSubSection(Lares.SUB_EVENTS_ARM_REQUEST).setValue(0x01);
		// Runs last of the three keypad checks, so its value of 2 takes precedence over the other
		// two on any overlap.
		if ((index>=l.getEventsManager().START_EV_KEYPAD_2))
			if ((index<l.getEventsManager().START_EV_KEYPAD_2+20+l.SEC_VIRTUAL_KEYPADS_LEN))
			result.getSubSection(Lares.SUB_EVENTS_ARM_REQUEST).setValue(0x02);
		//set_uscita
		if (index==l.getEventsManager().START_EV_KEYPAD_9)
		{
			((ByteArraySubSection)(result.getSubSection(Lares.SUB_EVENTS_SET_OUTPUT))).setByte0(0x04);
			((ByteArraySubSection)(result.getSubSection(Lares.SUB_EVENTS_TIMER))).setByte2(0x01);
			((ByteArraySubSection)(result.getSubSection(Lares.SUB_EVENTS_TIMER))).setByte3(0x00);
		}
		// Green-reader events span 20 indices from their start and set the arm request to 0.
		// Red-reader events, just below, set it to 1.
		if ((index>=l.getEventsManager().START_EV_LETTORE_VERDE))
			if ((index<l.getEventsManager().START_EV_LETTORE_VERDE+20))
			result.getSubSection(Lares.SUB_EVENTS_ARM_REQUEST).setValue(0x00);
		// Placed after the green-reader check, so an index in both 20-slot blocks ends with an arm
		// request of 1.
		if ((index>=l.getEventsManager().START_EV_LETTORE_ROSSO))
			if ((index<l.getEventsManager().START_EV_LETTORE_ROSSO+20))
			result.getSubSection(Lares.SUB_EVENTS_ARM_REQUEST).setValue(0x01);

		//IMQ
		if (l.parseRelease(l.getVersion())==6)
		{
			// On release 6 the events manager must be an IMQEvents instance, or this cast throws
			// ClassCastException. The three telecommand ranges set the arm request to 1, 0 and 2.
			if ((index>=((IMQEvents)l.getEventsManager()).START_EV_TLC_INS_TOT_CORTO)&&
					(index<((IMQEvents)l.getEventsManager()).END_EV_TLC_INS_TOT_CORTO))
				result.getSubSection(Lares.SUB_EVENTS_ARM_REQUEST).setValue(0x01);
			// The disarm telecommand range sets the arm request to 0.
			if ((index>=((IMQEvents)l.getEventsManager()).START_EV_TLC_DIS_CORTO)&&
					(index<((IMQEvents)l.getEventsManager()).END_EV_TLC_DIS_CORTO))
				result.getSubSection(Lares.SUB_EVENTS_ARM_REQUEST).setValue(0x00);
			// The partial-arm telecommand range sets the arm request to 2.
			if ((index>=((IMQEvents)l.getEventsManager()).START_EV_TLC_INS_PARZ_CORTO)&&
					(index<((IMQEvents)l.getEventsManager()).END_EV_TLC_INS_PARZ_CORTO))
				result.getSubSection(Lares.SUB_EVENTS_ARM_REQUEST).setValue(0x02);
		} 
		//1.5	
		else if (l.parseRelease(l.getVersion())==7)
		{
			// On release 7 the events manager must be an Events1_5 instance. The same three
			// telecommand ranges use that class's own bounds.
			if ((index>=((Events1_5)l.getEventsManager()).START_EV_TLC_INS_TOT_CORTO)&&
					(index<((Events1_5)l.getEventsManager()).END_EV_TLC_INS_TOT_CORTO))
				result.getSubSection(Lares.SUB_EVENTS_ARM_REQUEST).setValue(0x01);
			// The disarm range for release 7 sets the arm request to 0.
			if ((index>=((Events1_5)l.getEventsManager()).START_EV_TLC_DIS_CORTO)&&
					(index<((Events1_5)l.getEventsManager()).END_EV_TLC_DIS_CORTO))
				result.getSubSection(Lares.SUB_EVENTS_ARM_REQUEST).setValue(0x00);
			// The partial-arm range for release 7 sets the arm request to 2.
			if ((index>=((Events1_5)l.getEventsManager()).START_EV_TLC_INS_PARZ_CORTO)&&
					(index<((Events1_5)l.getEventsManager()).END_EV_TLC_INS_PARZ_CORTO))
				result.getSubSection(Lares.SUB_EVENTS_ARM_REQUEST).setValue(0x02);
		}
		//1.6
		else if (l.parseRelease(l.getVersion())==8)
		{
			// This branch runs only for release 8 exactly. It casts the events manager to
			// Events1_6.
			if ((index>=((Events1_6)l.getEventsManager()).START_EV_TLC_INS_TOT_CORTO)&&
					(index<((Events1_6)l.getEventsManager()).END_EV_TLC_INS_TOT_CORTO))
				result.getSubSection(Lares.SUB_EVENTS_ARM_REQUEST).setValue(0x01);
			// The disarm range for release 8 sets the arm request to 0.
			if ((index>=((Events1_6)l.getEventsManager()).START_EV_TLC_DIS_CORTO)&&
					(index<((Events1_6)l.getEventsManager()).END_EV_TLC_DIS_CORTO))
				result.getSubSection(Lares.SUB_EVENTS_ARM_REQUEST).setValue(0x00);
			// The partial-arm range for release 8 sets the arm request to 2.
			if ((index>=((Events1_6)l.getEventsManager()).START_EV_TLC_INS_PARZ_CORTO)&&
					(index<((Events1_6)l.getEventsManager()).END_EV_TLC_INS_PARZ_CORTO))
				result.getSubSection(Lares.SUB_EVENTS_ARM_REQUEST).setValue(0x02);
		}
		
		
		// From here the event code is set as a whole three-element array, one digit per element.
		// Each later match replaces the entire array, not just single digits.
		if ((index>=l.getEventsManager().START_EV_ALLARME_ZONA))
			if ((index<l.getEventsManager().END_EV_ALLARME_ZONA))
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x01,0x03,0x00});
		// Masked zones get the code 3,8,8.
		if ((index>=l.getEventsManager().START_EV_MASK_ZONA))
			if ((index<l.getEventsManager().END_EV_MASK_ZONA))
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x03,0x08,0x08});
		// Zone tamper uses the same code, 1,3,7, as panel tamper and partition tamper further
		// down.
		if ((index>=l.getEventsManager().START_EV_TAMPER_ZONA))
			if ((index<l.getEventsManager().END_EV_TAMPER_ZONA))
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x01,0x03,0x07});
		// Zone real-time events and generic timers both get 6,0,0.
		if ((index>=l.getEventsManager().START_EV_RT_ALL_ZONA))
			if ((index<l.getEventsManager().END_EV_RT_ALL_ZONA))
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x06,0x00,0x00});
		// Excluded zones get the code 5,7,0.
		if ((index>=l.getEventsManager().START_EV_ESCL_ZONA))
			if ((index<l.getEventsManager().END_EV_ESCL_ZONA))
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x05,0x07,0x00});
		// Generic timers get 6,0,0, the same code as zone real-time events.
		if ((index>=l.getEventsManager().START_EV_TIMER_GENERICO))
			if ((index<l.getEventsManager().END_EV_TIMER_GENERICO))
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x06,0x00,0x00});
		// Arm-change events get 4,0,0, on top of the output and timer values set earlier.
		if ((index>=l.getEventsManager().START_EV_ARM_CHANGE))
			if ((index<l.getEventsManager().END_EV_ARM_CHANGE))
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x04,0x00,0x00});

		// Both bounds sit inside the first operand's parentheses, but the result is the same
		// half-open range check.
		if ((index>=l.getEventsManager().START_EV_LOST_PERIF && 
				(index<l.getEventsManager().END_EV_LOST_PERIF)))
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x03,0x03,0x00});
		//SIAIP
		if (index==l.getEventsManager().START_EV_SIAIP_CSR_SUPERVISION_FAIL)
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x03,0x05,0x06});
		// Events at START plus 1 get the same code as the start event. START and START+1 are
		// treated as a pair, as in the mains, battery, Ethernet, PSTN, GSM and output-tamper
		// checks below.
		if (index==l.getEventsManager().START_EV_SIAIP_CSR_SUPERVISION_FAIL+1)
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x03,0x05,0x06});

		// Panel tamper and the slot after it both get 1,3,7.
		if (index==l.getEventsManager().START_EV_PANEL_TAMPER)
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x01,0x03,0x07});
		// The slot right after panel tamper shares its code.
		if (index==l.getEventsManager().START_EV_PANEL_TAMPER+1)
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x01,0x03,0x07});

		// Peripheral tamper events get the code 3,4,1.
		if ((index>=l.getEventsManager().START_EV_PERIF_TAMPER && 
				(index<l.getEventsManager().END_EV_PERIF_TAMPER)))
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x03,0x04,0x01});

		if ((index>=l.getEventsManager().START_EV_PERIF_TAMPER && 
				(index<l.getEventsManager().END_EV_PERIF_TAMPER)))
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x03,0x04,0x01});
		// Loss of mains and the slot after it both get 3,0,1.
		if (index==l.getEventsManager().START_EV_NO_MAINS)
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x03,0x00,0x01});
		// The second slot of the mains pair.
		if (index==l.getEventsManager().START_EV_NO_MAINS+1)
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x03,0x00,0x01});
		// Low battery and the slot after it both get 3,0,2.
		if (index==l.getEventsManager().START_EV_LOW_BATTERY)
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x03,0x00,0x02});
		// The second slot of the low-battery pair.
		if (index==l.getEventsManager().START_EV_LOW_BATTERY+1)
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x03,0x00,0x02});
		// Loss of Ethernet and the slot after it both get 3,5,0.
		if (index==l.getEventsManager().START_EV_NO_ETHERNET)
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x03,0x05,0x00});
		// The second slot of the Ethernet pair.
		if (index==l.getEventsManager().START_EV_NO_ETHERNET+1)
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x03,0x05,0x00});
		// Loss of PSTN and the slot after it both get 3,5,1.
		if (index==l.getEventsManager().START_EV_NO_PSTN)
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x03,0x05,0x01});
		// The second slot of the PSTN pair.
		if (index==l.getEventsManager().START_EV_NO_PSTN+1)
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x03,0x05,0x01});
		// Loss of GSM and the slot after it both get 3,5,2.
		if (index==l.getEventsManager().START_EV_NO_GSM)
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x03,0x05,0x02});
		// The second slot of the GSM pair.
		if (index==l.getEventsManager().START_EV_NO_GSM+1)
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x03,0x05,0x02});
		// A single range runs from the system maintenance start to the area maintenance end, so
		// both groups get 3,0,0.
		if ((index>=l.getEventsManager().START_EV_MANUTENZIONE_SYS))
			if ((index<l.getEventsManager().END_EV_MANUTENZIONE_AREA))
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x03,0x00,0x00});
		// Output tamper and the slot after it both get 3,2,4.
		if (index==l.getEventsManager().START_EV_TAMPER_USCITA_CONT)
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x03,0x02,0x04});
		// The second slot of the output-tamper pair.
		if (index==l.getEventsManager().START_EV_TAMPER_USCITA_CONT+1)
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x03,0x02,0x04});
		// Fuse warnings get 3,0,0, the same code as maintenance.
		if (((index>=l.getEventsManager().START_EV_WARN_FUSE))&&(index<l.getEventsManager().END_EV_WARN_FUSE))
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x03,0x00,0x00});
		// A single range runs from the first GPRS remote-assistance event to the last PSTN one.
		// Every event in between gets 4,1,0.
		if (((index>=l.getEventsManager().START_EV_REMOTE_ASSISTANCE_GPRS_USER))&&
				(index<l.getEventsManager().END_EV_REMOTE_ASSISTANCE_PSTN_USER))
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x04,0x01,0x00});	
		// Negligence timers get the code 4,0,4.
		if (((index>=l.getEventsManager().START_EV_TIMER_NEGLIGENZA)&&
				(index<l.getEventsManager().END_EV_TIMER_NEGLIGENZA)))
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x04,0x00,0x04});	
		// All partition alarm events get the code here, not just the first SEC_PARTITIONS_LEN
		// slots that received output and timer values above.
		if (((index>=l.getEventsManager().START_EV_ALLARME_PART)&&(index<l.getEventsManager().END_EV_ALLARME_PART)))
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x01,0x03,0x00});
		// All partition tamper events get 1,3,7.
		if (((index>=l.getEventsManager().START_EV_TAMPER_PART)&&(index<l.getEventsManager().END_EV_TAMPER_PART)))
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x01,0x03,0x07});
		// All partition masking events get 3,8,8.
		if (((index>=l.getEventsManager().START_EV_MASK_PART)&&(index<l.getEventsManager().END_EV_MASK_PART)))
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x03,0x08,0x08});
		// This range covers every keypad from keypad 0 to the end of keypad 9. Coming after the
		// arm-change check, it overrides 4,0,0 with 1,2,0 for any index in both.
		if (((index>=l.getEventsManager().START_EV_KEYPAD_0)&&(index<l.getEventsManager().END_EV_KEYPAD_9)))
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x01,0x02,0x00});
		// Bad battery gets 3,1,1 in this pass. On releases 7 and up, the later pass replaces this
		// with 6,0,2.
		if (index==l.getEventsManager().START_EV_BAD_BATTERY)
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x03,0x01,0x01});
		// The periodic check gets 6,0,2.
		if (index==l.getEventsManager().START_EV_PERIODIC_CHECK)
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x06,0x00,0x02});
		// Communication failures get 3,5,4.
		if (((index>=l.getEventsManager().START_EV_BAD_COMM)&&(index<l.getEventsManager().END_EV_BAD_COMM)))
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x03,0x05,0x04});
		// Shutdown gets 6,0,0.
		if (index==l.getEventsManager().START_EV_SHUTDOWN)
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x06,0x00,0x00});
		// Recognised-code events get 4,2,2.
		if (((index>=l.getEventsManager().START_EV_RICONOSCIUTO_CODICE)&&
				(index<l.getEventsManager().END_EV_RICONOSCIUTO_CODICE)))
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x04,0x02,0x02});
		// A bad code gets 4,2,1.
		if ((index==l.getEventsManager().START_EV_BAD_CODE))
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x04,0x02,0x01});
		// A violated PIN gets 6,0,0.
		if ((index==l.getEventsManager().START_EV_PIN_VIOLATO))
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x06,0x00,0x00});
		// A single range runs from the green-reader start to the yellow-reader end, so every
		// reader colour gets 6,0,0.
		if (((index>=l.getEventsManager().START_EV_LETTORE_VERDE)&&
				(index<l.getEventsManager().END_EV_LETTORE_GIALLO)))
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x06,0x00,0x00});
		// Overheat events get 1,5,8; this is the IMAGO group.
		if (((index>=l.getEventsManager().START_EV_CALDO_IMAGO)&&(index<l.getEventsManager().END_EV_CALDO_IMAGO)))
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x01,0x05,0x08});
		// The RADIUS overheat group gets the same code, 1,5,8.
		if (((index>=l.getEventsManager().START_EV_CALDO_RADIUS)&&(index<l.getEventsManager().END_EV_CALDO_RADIUS)))
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x01,0x05,0x08});
		// A single range runs from cold through temperature-OK, so both get 1,5,9.
		if (((index>=l.getEventsManager().START_EV_FREDDO_IMAGO)&&(index<l.getEventsManager().END_EV_TEMP_OK_IMAGO)))
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x01,0x05,0x09});
		// The RADIUS cold and temperature-OK group gets the same code, 1,5,9.
		if (((index>=l.getEventsManager().START_EV_FREDDO_RADIUS)&&(index<l.getEventsManager().END_EV_TEMP_OK_RADIUS)))
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x01,0x05,0x09});
		
		//1.5	
		if (l.parseRelease(l.getVersion())==7)
			generateCIDDefaults15(result,index);
		else if (l.parseRelease(l.getVersion())>=8)
			generateCIDDefaults16(result,index);

		// Registers the section with the events manager only after all value overrides, so the
		// registered section carries the final values.
		this.l.getEventsManager().associateSectionsToEvent(index,result);
		// Defaults are the same for every index and are applied after the values are set. No
		// default is set here for the event code.
		setDefaults(result);
		return result;
	}

	/**
	 * Runs after the shared checks, so its codes override them. For example, system maintenance
	 * first gets 3,0,0 from the shared range and is changed here to 3,0,6. Mains and battery codes
	 * are widened from two slots to their whole ranges.
	 */
	private void generateCIDDefaults16(GeneralSection result, int index) {
		// Precondition: on this path the events manager must be an Events1_6 instance, or the cast
		// throws ClassCastException.
		Events1_6 e=(Events1_6) l.getEventsManager();
		// Loss of mains gets 3,0,1 across its whole range.
		if ((index>=e.START_EV_NO_MAINS)&&(index<e.END_EV_NO_MAINS))
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x03,0x00,0x01});
		// Low battery gets 3,0,2 across its whole range.
		if ((index>=e.START_EV_LOW_BATTERY)&&(index<e.END_EV_LOW_BATTERY))
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x03,0x00,0x02});
		// System maintenance is changed to 3,0,6.
		if ((index>=e.START_EV_MANUTENZIONE_SYS)&&(index<e.END_EV_MANUTENZIONE_SYS))
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x03,0x00,0x06});
		// Lost wireless peripherals get 3,3,0.
		if ((index>=e.START_EV_LOST_PERIF_WLS)&&(index<e.END_EV_LOST_PERIF_WLS))
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x03,0x03,0x00});
		// Wireless peripheral tamper gets 3,4,1.
		if ((index>=e.START_EV_PERIF_WLS_TAMPER)&&(index<e.END_EV_PERIF_WLS_TAMPER))
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x03,0x04,0x01});
		// A charger fault and low output voltage both get 3,1,2.
		if ((index>=e.START_EV_CARICABATTERIE_GUASTO)&&(index<e.END_EV_CARICABATTERIE_GUASTO))
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x03,0x01,0x02});
		// Low output voltage gets 3,1,2, the same as a charger fault.
		if ((index>=e.START_EV_TENSIONE_BASSA_USCITA)&&(index<e.END_EV_TENSIONE_BASSA_USCITA))
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x03,0x01,0x02});
		// Only this release-8-and-up pass sets user-defined events, to 6,0,0.
		if ((index>=e.START_EV_USER_DEFINED)&&(index<e.END_EV_USER_DEFINED))
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x06,0x00,0x00});
		// Bad battery is changed here to 6,0,2.
		if ((index>=e.START_EV_BAD_BATTERY)&&(index<e.END_EV_BAD_BATTERY))
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x06,0x00,0x02});
		// A system reset gets 3,0,5.
		if ((index>=e.START_EV_SYSTEM_RESET)&&(index<e.END_EV_SYSTEM_RESET))
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x03,0x00,0x05});
		// Hourly programme timers get 6,0,0.
		if ((index>=e.START_EV_TIMER_PROG_ORARIO)&&(index<e.END_EV_TIMER_PROG_ORARIO))
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x06,0x00,0x00});
		// Recognised-caller events get 4,2,2.
		if ((index>=e.START_EV_RICONOSCIUTO_CHIAMANTE)&&(index<e.END_EV_RICONOSCIUTO_CHIAMANTE))
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x04,0x02,0x02});
		// Wireless IMAGO cold and temperature-OK both get 1,5,9. Wireless overheat, just below,
		// gets 1,5,8.
		if ((index>=e.START_EV_FREDDO_IMAGO_WLS)&&(index<e.END_EV_FREDDO_IMAGO_WLS))
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x01,0x05,0x09});
		// Wireless IMAGO temperature-OK gets 1,5,9.
		if ((index>=e.START_EV_TEMP_OK_IMAGO_WLS)&&(index<e.END_EV_TEMP_OK_IMAGO_WLS))
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x01,0x05,0x09});
		// Wireless IMAGO overheat gets 1,5,8.
		if ((index>=e.START_EV_CALDO_IMAGO_WLS)&&(index<e.END_EV_CALDO_IMAGO_WLS))
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x01,0x05,0x08});
		//IMQ
		if ((index>=e.START_EV_TLC_INS_TOT_CORTO)&&(index<e.END_EV_TLC_INS_PARZ_LUNGO))
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x01,0x02,0x00});
		// A failure to arm gets 4,5,4. It is checked after the telecommand span, so it wins for
		// any index in both.
		if ((index>=e.START_EV_MANCATO_INSERIMENTO)&&(index<e.END_EV_MANCATO_INSERIMENTO))
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x04,0x05,0x04});
		
	}

	/**
	 * Release 7 pass, the same as the release 8 pass except that it has no user-defined or
	 * wireless IMAGO temperature ranges. It casts the events manager to Events1_5.
	 */
	private void generateCIDDefaults15(GeneralSection result, int index) {
		// Precondition: on this path the events manager must be an Events1_5 instance, or the cast
		// throws ClassCastException.
		Events1_5 e=(Events1_5) l.getEventsManager();
		// Loss of mains gets 3,0,1 across its whole range.
		if ((index>=e.START_EV_NO_MAINS)&&(index<e.END_EV_NO_MAINS))
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x03,0x00,0x01});
		// Low battery gets 3,0,2 across its whole range.
		if ((index>=e.START_EV_LOW_BATTERY)&&(index<e.END_EV_LOW_BATTERY))
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x03,0x00,0x02});
		// System maintenance is changed to 3,0,6.
		if ((index>=e.START_EV_MANUTENZIONE_SYS)&&(index<e.END_EV_MANUTENZIONE_SYS))
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x03,0x00,0x06});
		// Lost wireless peripherals get 3,3,0.
		if ((index>=e.START_EV_LOST_PERIF_WLS)&&(index<e.END_EV_LOST_PERIF_WLS))
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x03,0x03,0x00});
		// Wireless peripheral tamper gets 3,4,1.
		if ((index>=e.START_EV_PERIF_WLS_TAMPER)&&(index<e.END_EV_PERIF_WLS_TAMPER))
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x03,0x04,0x01});
		// A charger fault gets 3,1,2.
		if ((index>=e.START_EV_CARICABATTERIE_GUASTO)&&(index<e.END_EV_CARICABATTERIE_GUASTO))
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x03,0x01,0x02});
		// Low output voltage gets 3,1,2.
		if ((index>=e.START_EV_TENSIONE_BASSA_USCITA)&&(index<e.END_EV_TENSIONE_BASSA_USCITA))
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x03,0x01,0x02});
		// Bad battery is changed here to 6,0,2.
		if ((index>=e.START_EV_BAD_BATTERY)&&(index<e.END_EV_BAD_BATTERY))
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x06,0x00,0x02});
		// A system reset gets 3,0,5.
		if ((index>=e.START_EV_SYSTEM_RESET)&&(index<e.END_EV_SYSTEM_RESET))
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x03,0x00,0x05});
		// Hourly programme timers get 6,0,0.
		if ((index>=e.START_EV_TIMER_PROG_ORARIO)&&(index<e.END_EV_TIMER_PROG_ORARIO))
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x06,0x00,0x00});
		// Recognised-caller events get 4,2,2.
		if ((index>=e.START_EV_RICONOSCIUTO_CHIAMANTE)&&(index<e.END_EV_RICONOSCIUTO_CHIAMANTE))
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x04,0x02,0x02});
		//IMQ
		if ((index>=e.START_EV_TLC_INS_TOT_CORTO)&&(index<e.END_EV_TLC_INS_PARZ_LUNGO))
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x01,0x02,0x00});
		// A failure to arm gets 4,5,4. It is checked after the telecommand span, so it wins for
		// any index in both.
		if ((index>=e.START_EV_MANCATO_INSERIMENTO)&&(index<e.END_EV_MANCATO_INSERIMENTO))
			result.getSubSection(Lares.SUB_EVENTS_EVENT_CODE).setValue(new int[]{0x04,0x05,0x04});
		
	}

	/**
	 * Sets default values that do not depend on the index and are separate from the current values
	 * set in getSection. The subsections are looked up by name, so the section must already
	 * contain them.
	 */
	@Override
	public void setDefaults(GeneralSection s) {
		// The arm-request default is 255, the same as its initial value of 0xFF.
		s.getSubSection(Lares.SUB_EVENTS_ARM_REQUEST).setDefaultValue(255);
		s.getSubSection(Lares.SUB_EVENTS_SET_OUTPUT).setDefaultValue(new ByteArray(new int[]{255,255,255,255}));
		s.getSubSection(Lares.SUB_EVENTS_RESET_OUTPUT).setDefaultValue(new ByteArray(new int[]{255,255,255,255}));
		s.getSubSection(Lares.SUB_EVENTS_DESTINATIONS).setDefaultValue(new ByteArray(new int[]{255,255,255,255,255,255,255,255}));
		s.getSubSection(Lares.SUB_EVENTS_TIMER).setDefaultValue(new ByteArray(new int[]{255,255,255,255}));
		// The four message words default to 65535 each, matching their initial value, even though
		// they are wrapped in a ByteArray.
		s.getSubSection(Lares.SUB_EVENTS_VOCAL_MESSAGE).setDefaultValue(new ByteArray(new int[]{65535,65535,65535,65535}));
		// The options default is 0, while no options value is set in getSection.
		s.getSubSection(Lares.SUB_EVENTS_OPTIONS).setDefaultValue(0);
	}

    /**
     * Reads the device id from the Lares data each time it is called, rather than keeping a copy.
     */
    public int getParentDeviceId()
    {
    	return l.getData().getIdDevices();
    }	
}
