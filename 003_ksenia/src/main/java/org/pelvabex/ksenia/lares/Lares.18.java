package org.pelvabex.ksenia.lares;

import java.beans.PropertyChangeListener;
import org.pelvabex.ksenia.common.interfaces.DeviceTemplateAble;
import org.pelvabex.ksenia.communication.VersionControlSupport;
import org.pelvabex.ksenia.devices.general.Authenticable;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.RealtimeProvider;
import org.pelvabex.ksenia.lares.details.Events;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.WordArraySubSection;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;

public class Lares implements GeneralDeviceProvider, ProgrammingWizardProvider, PropertyChangeListener, RealtimeProvider, VersionControlSupport, Authenticable, DeviceTemplateAble {

	public   static final String SUB_EVENTS_SET_OUTPUT = rb.getString("SUB_EVENTS_SET_OUTPUT");
	public   static final String SUB_EVENTS_RESET_OUTPUT = rb.getString("SUB_EVENTS_RESET_OUTPUT");
	public   static final String SUB_EVENTS_DESTINATIONS = rb.getString("SUB_EVENTS_DESTINATIONS");
	public   static final String SUB_EVENTS_TIMER = rb.getString("SUB_EVENTS_TIMER");
	public   static final String SUB_EVENTS_VOCAL_MESSAGE = rb.getString("SUB_EVENTS_VOCAL_MESSAGE");
	public   static final String SUB_EVENTS_EVENT_CODE = rb.getString("SUB_EVENTS_EVENT_CODE");
	public   static final String SUB_EVENTS_ARM_REQUEST = rb.getString("SUB_EVENTS_ARM_REQUEST");
	public   static final String SUB_EVENTS_OPTIONS = rb.getString("SUB_EVENTS_OPTIONS");
	public   static final String SUB_EVENTS_OPTIONS_B0 = rb.getString("SUB_EVENTS_OPTIONS_B0");
	public   static final String SUB_EVENTS_OPTIONS_B1 = rb.getString("SUB_EVENTS_OPTIONS_B1");
	public   static final String SUB_EVENTS_OPTIONS_B2 = rb.getString("SUB_EVENTS_OPTIONS_B2");
	
	/**
	 * The section lengths start at 0 and must be assigned before the event table is generated,
	 * since they size the array and bound the per-partition and per-keypad loops.
	 */
	public int SEC_PARTITIONS_LEN = 0;
	public int SEC_EVENTS_LEN = 0;
	public int SEC_VIRTUAL_KEYPADS_LEN = 0;
	
	
	private Events events = null;
	
	/**
	 * Builds the default event table. events and the three length fields must be set before this
	 * runs; a null events throws NullPointerException at the first range loop. Steps run in order:
	 * all slots get neutral defaults, then outputs and timers are set, then arm requests, then
	 * event codes. A later loop that touches the same slot and subsection overwrites an earlier
	 * one.
	 */
	private GeneralSection[] generateEventsRel1() {
		
		// One section per event. The later ranges index this array directly, so every START/END in
		// events must stay below SEC_EVENTS_LEN. With a length of 0, the first direct index throws
		// ArrayIndexOutOfBoundsException.
		GeneralSection[] result = new GeneralSection[SEC_EVENTS_LEN];
		
		
		ByteArraySubSection set_uscita; 		//4
		ByteArraySubSection reset_uscita; 		//4
		ByteArraySubSection destinatari; 		//8
		ByteArraySubSection timers; 			//4
		WordArraySubSection messaggi; 			//4
		ByteArraySubSection code; 				//3
		ByteSubSection arm_req;					//1
		Bit16SubSection options;				//2 	34
		
		for (int i=0;i<SEC_EVENTS_LEN;i++) {
			set_uscita = new ByteArraySubSection(4,1);
			reset_uscita = new ByteArraySubSection(4,5);
			destinatari = new ByteArraySubSection(8,9);
			timers = new ByteArraySubSection(4,17);
			messaggi = new WordArraySubSection(4,21);
			code = new ByteArraySubSection(3,24);
			arm_req = new ByteSubSection(0,25);
			options = new Bit16SubSection(0,26);

			set_uscita.setName(SUB_EVENTS_SET_OUTPUT);
			reset_uscita.setName(SUB_EVENTS_RESET_OUTPUT);
			destinatari.setName(SUB_EVENTS_DESTINATIONS);
			timers.setName(SUB_EVENTS_TIMER);
			messaggi.setName(SUB_EVENTS_VOCAL_MESSAGE);
			code.setName(SUB_EVENTS_EVENT_CODE);
			arm_req.setName(SUB_EVENTS_ARM_REQUEST);
			options.setName(SUB_EVENTS_OPTIONS);

			// Every byte or word is filled with all bits set (255, 65535) so that a slot stays at
			// that fill unless a range below changes it.
			set_uscita.setValue(new int[]{255,255,255,255});
			reset_uscita.setValue(new int[]{255,255,255,255});
			destinatari.setValue(new int[]{255,255,255,255,255,255,255,255});
			timers.setValue(new int[]{255,255,255,255});
			messaggi.setValue(new int[]{65535,65535,65535,65535});
			arm_req.setValue(255);
			
			// The defaults repeat the values above, so a freshly generated section compares equal
			// to its default. Any change to one list must be made to the other too.
			set_uscita.setDefaultValue(new int[]{255,255,255,255});
			reset_uscita.setDefaultValue(new int[]{255,255,255,255});
			destinatari.setDefaultValue(new int[]{255,255,255,255,255,255,255,255});
			timers.setDefaultValue(new int[]{255,255,255,255});
			messaggi.setDefaultValue(new int[]{65535,65535,65535,65535});
			arm_req.setDefaultValue(255);

			// The captions only label array positions and have one entry per element: 4, 8 or 3.
			String[] quattro = {"1", "2", "3", "4"};
			String[] otto = {"1", "2", "3", "4", "5", "6", "7", "8"};
			String[] tre = {"1", "2", "3"};
			set_uscita.setByteCaptions(quattro);
			reset_uscita.setByteCaptions(quattro);
			destinatari.setByteCaptions(otto);
			timers.setByteCaptions(quattro);
			messaggi.setByteCaptions(quattro);
			code.setByteCaptions(tre);
			
			// Only bits 0 to 2 have named captions. The remaining 13 are numbered so the caption
			// count stays 16, matching Bit16SubSection.
			options.setBitCaptions(new String[] {SUB_EVENTS_OPTIONS_B0, SUB_EVENTS_OPTIONS_B1, SUB_EVENTS_OPTIONS_B2, "3", "4",
					"5","6", "7", "8", "9","10", "11", "12", "13","14", "15"});

			// Section size 34 is the sum of the subsection widths noted above: 4+4+8+4 bytes, 4
			// words (8 bytes), 3+1 bytes and 2 bytes for the 16 bits. The section number equals
			// the event index, so section i is always event i.
			result[i] = new GeneralSection((0 + i),getEventName(i),34);
			result[i].setIndex(i);
			result[i].addSubSection(set_uscita).addSubSection(reset_uscita).addSubSection(destinatari).addSubSection(timers).addSubSection(messaggi)
			.addSubSection(code).addSubSection(arm_req).addSubSection(options);
		}
		
		//ALLARME PARTIZIONE
		for (int i=events.START_EV_ALLARME_PART; i<events.START_EV_ALLARME_PART + SEC_PARTITIONS_LEN;i++) {
			((ByteArraySubSection)result[i].getSubSection(SUB_EVENTS_SET_OUTPUT)).setByte0(0);
			((ByteArraySubSection)result[i].getSubSection(SUB_EVENTS_SET_OUTPUT)).setByte1(2);
			((ByteArraySubSection)result[i].getSubSection(SUB_EVENTS_SET_OUTPUT)).setByte2(3);
			((ByteArraySubSection)result[i].getSubSection(SUB_EVENTS_TIMER)).setByte2(21);
			((ByteArraySubSection)result[i].getSubSection(SUB_EVENTS_TIMER)).setByte3(0);		
		}
		//TAMPER PARTIZIONE
		for (int i=events.START_EV_TAMPER_PART; i<events.START_EV_TAMPER_PART + SEC_PARTITIONS_LEN;i++) {
			((ByteArraySubSection)result[i].getSubSection(SUB_EVENTS_SET_OUTPUT)).setByte0(0);
			((ByteArraySubSection)result[i].getSubSection(SUB_EVENTS_SET_OUTPUT)).setByte1(2);
			((ByteArraySubSection)result[i].getSubSection(SUB_EVENTS_SET_OUTPUT)).setByte2(3);
			((ByteArraySubSection)result[i].getSubSection(SUB_EVENTS_TIMER)).setByte2(21);
			((ByteArraySubSection)result[i].getSubSection(SUB_EVENTS_TIMER)).setByte3(0);		
		}
		
		//PANEL TAMPER
		((ByteArraySubSection)result[events.START_EV_PANEL_TAMPER].getSubSection(SUB_EVENTS_SET_OUTPUT)).setByte0(0);
		((ByteArraySubSection)result[events.START_EV_PANEL_TAMPER].getSubSection(SUB_EVENTS_SET_OUTPUT)).setByte1(2);
		((ByteArraySubSection)result[events.START_EV_PANEL_TAMPER].getSubSection(SUB_EVENTS_SET_OUTPUT)).setByte2(3);
		((ByteArraySubSection)result[events.START_EV_PANEL_TAMPER].getSubSection(SUB_EVENTS_TIMER)).setByte2(21);
		((ByteArraySubSection)result[events.START_EV_PANEL_TAMPER].getSubSection(SUB_EVENTS_TIMER)).setByte3(0);
		
		
		//CAMBIO ARMO PARTIZIONI (two events per iteration)
		for (int i=events.START_EV_ARM_CHANGE; i<events.END_EV_ARM_CHANGE;i++) {
			((ByteArraySubSection)result[i].getSubSection(SUB_EVENTS_SET_OUTPUT)).setByte0(1);
			((ByteArraySubSection)result[i].getSubSection(SUB_EVENTS_TIMER)).setByte2(1);
			((ByteArraySubSection)result[i].getSubSection(SUB_EVENTS_TIMER)).setByte3(0);
			// The extra increment makes each pass handle a pair of events: the first gets timer
			// byte 2 set to 1 and the second gets 2. The range from START_EV_ARM_CHANGE to
			// END_EV_ARM_CHANGE must have an even length, or the second write lands on index
			// END_EV_ARM_CHANGE.
			i++;
			((ByteArraySubSection)result[i].getSubSection(SUB_EVENTS_SET_OUTPUT)).setByte0(1);
			((ByteArraySubSection)result[i].getSubSection(SUB_EVENTS_TIMER)).setByte2(2);
			((ByteArraySubSection)result[i].getSubSection(SUB_EVENTS_TIMER)).setByte3(0);
		}
		//PRESSIONE CODICE
		for (int i=events.START_EV_KEYPAD_0; i<events.START_EV_KEYPAD_0 + 20 + SEC_VIRTUAL_KEYPADS_LEN;i++) {
			// Keypad ranges cover 20 physical slots plus SEC_VIRTUAL_KEYPADS_LEN virtual ones.
			// Bank 0 gets arm request 0, bank 1 gets 1, bank 2 gets 2.
			result[i].getSubSection(SUB_EVENTS_ARM_REQUEST).setValue(0);
		}
		//PRESSIONE CODICE
		for (int i=events.START_EV_KEYPAD_1; i<events.START_EV_KEYPAD_1 + 20 + SEC_VIRTUAL_KEYPADS_LEN;i++) {
			result[i].getSubSection(SUB_EVENTS_ARM_REQUEST).setValue(1);
		}
		//PRESSIONE CODICE
		for (int i=events.START_EV_KEYPAD_2; i<events.START_EV_KEYPAD_2 + 20 + SEC_VIRTUAL_KEYPADS_LEN;i++) {
			result[i].getSubSection(SUB_EVENTS_ARM_REQUEST).setValue(2);
		}
		//PRESSIONE SCEN SPECIALI BLOCCO KEYPAD
		((ByteArraySubSection)result[events.START_EV_KEYPAD_9].getSubSection(SUB_EVENTS_SET_OUTPUT)).setByte0(4);
		((ByteArraySubSection)result[events.START_EV_KEYPAD_9].getSubSection(SUB_EVENTS_TIMER)).setByte2(1);
		((ByteArraySubSection)result[events.START_EV_KEYPAD_9].getSubSection(SUB_EVENTS_TIMER)).setByte3(0);
		
		//PASSAGGIO VERDE
		for (int i=events.START_EV_LETTORE_VERDE; i<events.START_EV_LETTORE_VERDE + 20;i++) {
			// Reader ranges are fixed at 20 slots and do not depend on the virtual keypad count.
			result[i].getSubSection(SUB_EVENTS_ARM_REQUEST).setValue(0);
		}
		//PASSAGGIO ROSSO
		for (int i=events.START_EV_LETTORE_ROSSO; i<events.START_EV_LETTORE_ROSSO + 20;i++) {
			result[i].getSubSection(SUB_EVENTS_ARM_REQUEST).setValue(1);
		}
		
		/// CODICI EVENTI
		//ALLARME ZONA
		for(int i=events.START_EV_ALLARME_ZONA; i<events.END_EV_ALLARME_ZONA; i++) {
			// Each event code is three digits, matching the 3-byte code subsection. Slots not
			// covered by any range below keep the subsection's own initial value, since no value
			// or default is set for code in the first loop.
			result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {1,3,0});
		}
		//MASK ZONA
		for(int i=events.START_EV_MASK_ZONA; i<events.END_EV_MASK_ZONA; i++) {
			result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,8,8});
		}
		//TAMPER ZONA
		for(int i=events.START_EV_TAMPER_ZONA; i<events.END_EV_TAMPER_ZONA; i++) {
			result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {1,3,7});
		}
		//RT ALL ZONA
		for(int i=events.START_EV_RT_ALL_ZONA; i<events.END_EV_RT_ALL_ZONA; i++) {
			result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {6,0,0});
		}
		//ESCL ZONA
		for(int i=events.START_EV_ESCL_ZONA; i<events.END_EV_ESCL_ZONA; i++) {
			result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {5,7,0});
		}
		//TIMER GENERICO
		for(int i=events.START_EV_TIMER_GENERICO; i<events.END_EV_TIMER_GENERICO; i++) {
			result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {6,0,0});
		}
		//CAMBIO ARMO PARTIZIONE
		for(int i=events.START_EV_ARM_CHANGE; i<events.END_EV_ARM_CHANGE; i++) {
			result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {4,0,0});
		}
		//LOST PERIF
		for(int i=events.START_EV_LOST_PERIF; i<events.END_EV_LOST_PERIF; i++) {
			result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,3,0});
		}
		//SIAIP CSR SUPERVISION FAIL
		result[events.START_EV_SIAIP_CSR_SUPERVISION_FAIL].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,5,6});
		// The supervision-fail event takes two consecutive slots, and both get the same code. The
		// same pairing holds for panel tamper, mains, battery, network and the other +1 writes
		// below.
		result[events.START_EV_SIAIP_CSR_SUPERVISION_FAIL+1].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,5,6});
		//TAMPER PANEL
		result[events.START_EV_PANEL_TAMPER].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {1,3,7});
		result[events.START_EV_PANEL_TAMPER+1].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {1,3,7});
		//PERIPH TAMPER
		for(int i=events.START_EV_PERIF_TAMPER;i<events.END_EV_PERIF_TAMPER; i++) {
			result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,4,1});
		}
		//PERIPH TAMPER
		for(int i=events.START_EV_PERIF_TAMPER;i<events.END_EV_PERIF_TAMPER; i++) {
			result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,4,1});
		}
		//NO MAINS
		result[events.START_EV_NO_MAINS].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,0,1});
		result[events.START_EV_NO_MAINS+1].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,0,1});
		//LOW BATTERY
		result[events.START_EV_LOW_BATTERY].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,0,2});
		result[events.START_EV_LOW_BATTERY+1].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,0,2});
		//NO ETHERNET
		result[events.START_EV_NO_ETHERNET].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,5,0});
		result[events.START_EV_NO_ETHERNET+1].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,5,0});
		//NO PSTN
		result[events.START_EV_NO_PSTN].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,5,1});
		result[events.START_EV_NO_PSTN+1].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,5,1});
		//NO GSM
		result[events.START_EV_NO_GSM].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,5,2});
		result[events.START_EV_NO_GSM+1].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,5,2});
		//MANUTENZIONE SYS - AREA
		for(int i=events.START_EV_MANUTENZIONE_SYS;i<events.END_EV_MANUTENZIONE_AREA; i++) {
			result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,0,0});
		}
		//TAMPER USCITA CONT
		result[events.START_EV_TAMPER_USCITA_CONT].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,2,4});
		result[events.START_EV_TAMPER_USCITA_CONT+1].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,2,4});
		//WARN FUSE
		for(int i=events.START_EV_WARN_FUSE;i<events.END_EV_WARN_FUSE ; i++) {
			result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,0,0});
		}
		//ASSISTENZA REMOTA
		for(int i=events.START_EV_REMOTE_ASSISTANCE_GPRS_USER;i<events.END_EV_REMOTE_ASSISTANCE_PSTN_USER ; i++) {
			result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {4,1,0});
		}
		//NEGLIGENZA
		for(int i=events.START_EV_TIMER_NEGLIGENZA;i<events.END_EV_TIMER_NEGLIGENZA ; i++) {
			result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {4,0,4});
		}
		//ALLARME PARTIZIONE
		for(int i=events.START_EV_ALLARME_PART; i<events.END_EV_ALLARME_PART; i++) {
			result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {1,3,0});
		}
		//TAMPER PARTIZIONE
		for(int i=events.START_EV_TAMPER_PART; i<events.END_EV_TAMPER_PART; i++) {
			result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {1,3,7});
		}
		//MASK PARTIZIONE
		for(int i=events.START_EV_MASK_PART; i<events.END_EV_MASK_PART; i++) {
			result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,8,8});
		}
		//PRESSIONE TASTI
		for(int i=events.START_EV_KEYPAD_0; i<events.END_EV_KEYPAD_9; i++) {
			result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {1,2,0});
		}
		//BAD BATTERY
		result[events.START_EV_BAD_BATTERY].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,1,1});
		//PERIODIC CHECK
		result[events.START_EV_PERIODIC_CHECK].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {6,0,2});
		//BAD COMMUNICATION
		for(int i=events.START_EV_BAD_COMM; i<=events.END_EV_BAD_COMM; i++) {
			// The upper bound is inclusive here, unlike most ranges, so END_EV_BAD_COMM itself
			// gets the code.
			result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {3,5,4});
		}
		//SHUTDOWN
		result[events.START_EV_SHUTDOWN].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {6,0,0});
		//RICONOSCIUTO CODICE
		for(int i=events.START_EV_RICONOSCIUTO_CODICE; i<=events.END_EV_RICONOSCIUTO_CODICE; i++) {
			// The upper bound is inclusive, so END_EV_RICONOSCIUTO_CODICE is included.
			result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {4,2,2});
		}
		//BAD CODE
		result[events.START_EV_BAD_CODE].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {4,2,1});
		//PIN VIOLATO
		result[events.START_EV_PIN_VIOLATO].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {6,0,0});
		//LETTORE VERDE - GIALLO
		for(int i=events.START_EV_LETTORE_VERDE; i<events.END_EV_LETTORE_GIALLO; i++) {
			// This covers the green reader slots through the end of the yellow block. It changes
			// only the event code, so the arm requests set earlier for green and red are kept.
			result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {6,0,0});
		}
		//CALDO IMAGO
		for(int i=events.START_EV_CALDO_IMAGO; i<events.END_EV_CALDO_IMAGO; i++) {
			result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {1,5,8});
		}
		//CALDO RADIUS
		for(int i=events.START_EV_CALDO_RADIUS; i<events.END_EV_CALDO_RADIUS; i++) {
			result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {1,5,8});
		}
		//FREDDO - TEMP OK IMAGO
		for(int i=events.START_EV_FREDDO_IMAGO; i<events.END_EV_TEMP_OK_IMAGO; i++) {
			// One loop covers both the cold and temperature-ok blocks, so they must stay
			// contiguous.
			result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {1,5,9});
		}
		//FREDDO - TEMP OK RADIUS
		for(int i=events.START_EV_FREDDO_RADIUS; i<events.END_EV_TEMP_OK_RADIUS; i++) {
			result[i].getSubSection(SUB_EVENTS_EVENT_CODE).setValue(new int[] {1,5,9});
		}
			
		return result;
	}
	
	/**
	 * The event name becomes the section title and comes straight from events for the same index.
	 */
	public String getEventName(int index) {
		return events.getEventDescription(index);
	}
	public String getEventDescription(int index) {
		return events.getAdvancedDescription(index);
	}
}
