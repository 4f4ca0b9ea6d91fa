package org.pelvabex.ksenia.lares.windows.IMQ;

import java.util.ArrayList;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.details.Events;
import org.pelvabex.ksenia.lares.nodes.InternalEventNode;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.openide.nodes.Node;

public class IMQEvents extends Events {

	public int END_EV_DISTURBO_RADIO_868;
	public int START_EV_CARICABATTERIE_GUASTO;
	public int END_EV_TENSIONE_BASSA_USCITA;
	public int START_EV_TLC_INS_TOT_CORTO;
	public int START_EV_TLC_DIS_CORTO;
	public int START_EV_TLC_INS_PARZ_CORTO;
	public int START_EV_TLC_INFO_LUNGO;
	public int START_EV_TLC_INS_TOT_LUNGO;
	public int START_EV_TLC_DIS_LUNGO;
	public int START_EV_TLC_INS_PARZ_LUNGO;
	public int END_EV_TLC_INS_PARZ_LUNGO;
	public int START_EV_MANCATO_INSERIMENTO;
	public int END_EV_MANCATO_INSERIMENTO;
	private Lares localPanel;
    
    @Override
    public Node[] getFilteredSections(GeneralSectionGroup events, int filter_type, String text) {
    	ArrayList<InternalEventNode> result = new ArrayList<>();
    	for (int i=0; i < LEN_TOTAL_EVENTS; i++) {
    		boolean isPresent=false, isAnalog=false;
    		if (i < END_EV_ESCL_ZONA) {
    			// each zone has two events in every zone block: map the event to its zone index
        		int zI=255;
        		// Each zone block holds two events per zone, so an offset from the block end plus
        		// twice the zone count, halved, gives the zone index. With 64 zones and the block
        		// end at 128, event 5 maps to (5 - 128 + 128) / 2 = 2.
        		if (i < END_EV_ALLARME_ZONA)  zI=(i - END_EV_ALLARME_ZONA+Lares.SEC_MAX_ZONES_LEN*2)/2;
        		else if (i < END_EV_MASK_ZONA)  zI=(i - END_EV_MASK_ZONA+Lares.SEC_MAX_ZONES_LEN*2)/2;
        		else if (i < END_EV_TAMPER_ZONA)  zI=(i - END_EV_TAMPER_ZONA+Lares.SEC_MAX_ZONES_LEN*2)/2;
        		else if (i < END_EV_RT_ALL_ZONA)  zI=(i - END_EV_RT_ALL_ZONA+Lares.SEC_MAX_ZONES_LEN*2)/2;
        		else if (i < END_EV_ESCL_ZONA)  zI=(i - END_EV_ESCL_ZONA+Lares.SEC_MAX_ZONES_LEN*2)/2;
        		
        		// Zone index 255 is left only if no range matched, which cannot happen inside this
        		// branch because every zone event is below END_EV_ESCL_ZONA. A zone whose mode
        		// value equals 33 is treated as analog and is then excluded from filters 8 to 12
        		// and admitted by filter 28.
        		if (localPanel.getZones().getSectionAtIndex(zI).getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(33))
        			isAnalog=true;
    		}
    		switch (filter_type) {
			case 0:
				if (i < END_EV_ESCL_ZONA)
					isPresent=true;
				break;
			case 1:
				if (i >=START_EV_ARM_CHANGE && i < END_EV_ARM_CHANGE ||
					i>=START_EV_MANUTENZIONE_AREA && i < END_EV_MANUTENZIONE_AREA ||
					i >=START_EV_TIMER_PREALLARME && i < END_EV_MASK_PART)
					isPresent=true;
				break;
			case 2:
				// Only the timer events for the timers configured on the panel are counted here,
				// two events per timer.
				if (i>=START_EV_TIMER_GENERICO && i<START_EV_TIMER_GENERICO+localPanel.SEC_TIMERS_LEN*2)
					isPresent=true;
				break;
			case 3:
				if (i>=START_EV_KEYPAD_0 && i<END_EV_KEYPAD_9)
					isPresent=true;
				break;
			case 4:
				if ((i >= START_EV_LOST_PERIF  && i < END_EV_LOST_PERIF) ||
					(i >= START_EV_PERIF_TAMPER && i < END_EV_PERIF_TAMPER))
					isPresent=true;
				break;
			case 5:
				if (i >= START_EV_PANEL_TAMPER && i < END_EV_PANEL_TAMPER ||
					i >= START_EV_NO_MAINS && i < END_EV_MANUTENZIONE_SYS ||
					i >= START_EV_TAMPER_USCITA_CONT && i < END_EV_DISTURBO_RADIO_868 ||
					i >= START_EV_BAD_BATTERY && i < END_EV_SYSTEM_RESET ||
					i >= START_EV_RICONOSCIUTO_CHIAMANTE && i < END_EV_PIN_VIOLATO ||
					i >= START_EV_FREDDO_IMAGO && i < END_EV_CALDO_RADIUS)
					isPresent=true;
				break;
			case 6:
				if (i>=START_EV_TIMER_PROG_ORARIO && i<END_EV_TIMER_PROG_ORARIO)
					isPresent=true;
				break;
			case 7:
				if (i>=START_EV_RICONOSCIUTO_CODICE && i<END_EV_RICONOSCIUTO_CODICE)
					isPresent=true;
				break;
			case 8:
				if (i< END_EV_ALLARME_ZONA && !isAnalog)
					isPresent=true;
				break;
			case 9:
				if (i>=START_EV_MASK_ZONA && i< END_EV_MASK_ZONA && !isAnalog)
					isPresent=true;
				break;
			case 10:
				if (i>=START_EV_TAMPER_ZONA && i< END_EV_TAMPER_ZONA && !isAnalog)
					isPresent=true;
				break;
			case 11:
				if (i>=START_EV_RT_ALL_ZONA && i< END_EV_RT_ALL_ZONA && !isAnalog)
					isPresent=true;
				break;
			case 12:
				if (i>=START_EV_ESCL_ZONA && i< END_EV_ESCL_ZONA && !isAnalog)
					isPresent=true;
				break;
			case 13:
				if (i>=START_EV_ARM_CHANGE && i<END_EV_ARM_CHANGE)
					isPresent=true;
				break;
			case 14:
				if (i>=START_EV_MANUTENZIONE_AREA && i<END_EV_MANUTENZIONE_AREA)
					isPresent=true;
				break;
			case 15:
				if (i>=START_EV_TIMER_PREALLARME && i<END_EV_TIMER_PREALLARME)
					isPresent=true;
				break;
			case 16:
				if (i>=START_EV_TIMER_EXIT && i<END_EV_TIMER_EXIT)
					isPresent=true;
				break;
			case 17:
				if (i>=START_EV_TIMER_PREAVVISO && i<END_EV_TIMER_PREAVVISO)
					isPresent=true;
				break;
			case 18:
				if (i>=START_EV_TIMER_CHIME && i<END_EV_TIMER_CHIME)
					isPresent=true;
				break;
			case 19:
				if (i>=START_EV_TIMER_PATROL && i<END_EV_TIMER_PATROL)
					isPresent=true;
				break;
			case 20:
				if (i>=START_EV_START_COMM && i<END_EV_START_COMM)
					isPresent=true;
				break;
			case 21:
				if (i>=START_EV_TIMER_NEGLIGENZA && i<END_EV_TIMER_NEGLIGENZA)
					isPresent=true;
				break;
			case 22:
				if (i>=START_EV_ALLARME_PART && i<END_EV_ALLARME_PART)
					isPresent=true;
				break;
			case 23:
				if (i>=START_EV_TAMPER_PART && i<END_EV_TAMPER_PART)
					isPresent=true;
				break;
			case 24:
				if (i>=START_EV_MASK_PART && i<END_EV_MASK_PART)
					isPresent=true;
				break;
			case 25:
				if (i>=START_EV_LOST_PERIF && i<END_EV_LOST_PERIF)
					isPresent=true;
				break;
			case 26:
				if (i>=START_EV_PERIF_TAMPER && i<END_EV_PERIF_TAMPER)
					isPresent=true;
				break;
			case 27:
				if (i>=START_EV_LETTORE_VERDE && i<END_EV_LETTORE_GIALLO)
					isPresent=true;
				break;
			case 28:
				if (isAnalog && (i< END_EV_MASK_ZONA ||
					(i< END_EV_TAMPER_ZONA && i%2==0) ) )
					isPresent=true;
				break;
			case 33:
				if (i>=START_EV_BAD_COMM && i<END_EV_BAD_COMM)
					isPresent=true;
				break;
			case 44:
				if (i>=START_EV_RICONOSCIUTO_CHIAMANTE && i<END_EV_RICONOSCIUTO_CHIAMANTE)
					isPresent=true;
				break;
			case 255:
				// With filter 255, general timer events past the configured timer count and the
				// missed-arming events are left out. Everything else in the full event range is
				// listed.
				if ((i>=START_EV_TIMER_GENERICO+localPanel.SEC_TIMERS_LEN*2 && i<END_EV_TIMER_GENERICO)
						||
					(i >= START_EV_MANCATO_INSERIMENTO && i < END_EV_MANCATO_INSERIMENTO )
					)
					isPresent=false;
				else
					isPresent=true;
				
				// This check runs after the first assignment, so the charger fault range is
				// excluded even when the line above set it present.
				if (i >= START_EV_CARICABATTERIE_GUASTO && i < END_EV_TENSIONE_BASSA_USCITA)
					isPresent=false;
				
				break;
			// single keypad: filter value minus the keypad base gives the keypad index
			case 16384: case 16385: case 16386: case 16387: case 16388: case 16389: case 16390:
			case 16391: case 16392: case 16393: case 16394: case 16395: case 16396: case 16397:
			case 16398: case 16399: case 16400: case 16401: case 16402: case 16403: case 16404:
				// Filter codes from 16384 to 16404 pick one keypad, so keyIndex runs from 0 to 20.
				// An event matches when its offset from any of the ten keypad block starts equals
				// that index.
				int keyIndex=filter_type-16384;
				if (i>=START_EV_KEYPAD_0 && i<END_EV_KEYPAD_9) {
					if ((i-START_EV_KEYPAD_0)==keyIndex ||
							(i-START_EV_KEYPAD_1)==keyIndex ||
							(i-START_EV_KEYPAD_2)==keyIndex ||
							(i-START_EV_KEYPAD_3)==keyIndex ||
							(i-START_EV_KEYPAD_4)==keyIndex ||
							(i-START_EV_KEYPAD_5)==keyIndex ||
							(i-START_EV_KEYPAD_6)==keyIndex ||
							(i-START_EV_KEYPAD_7)==keyIndex ||
							(i-START_EV_KEYPAD_8)==keyIndex ||
							(i-START_EV_KEYPAD_9)==keyIndex)
					isPresent=true;
				}
				break;
			// single reader
			case 24576: case 24577: case 24578: case 24579: case 24580:
			case 24581: case 24582: case 24583: case 24584: case 24585:
			case 24586: case 24587: case 24588: case 24589: case 24590:
			case 24591: case 24592: case 24593: case 24594: case 24595:
				// Filter codes from 24576 to 24595 pick one reader, with readerIndex running from
				// 0 to 19. This works the same way across the five reader colour blocks.
				int readerIndex=filter_type-24576;
				if (i>=START_EV_LETTORE_VERDE && i<END_EV_LETTORE_GIALLO)
					if((i-START_EV_LETTORE_VERDE)==readerIndex ||
							(i-START_EV_LETTORE_ROSSO)==readerIndex ||
							(i-START_EV_LETTORE_BIANCO)==readerIndex ||
							(i-START_EV_LETTORE_BLU)==readerIndex ||
							(i-START_EV_LETTORE_GIALLO)==readerIndex )
						isPresent=true;
				break;
			// single remote control
			case 28672: case 28673: case 28674: case 28675: case 28676:
			case 28677: case 28678: case 28679: case 28680: case 28681:
			case 28682: case 28683: case 28684: case 28685: case 28686:
			case 28687: case 28688: case 28689: case 28690: case 28691:
				// Filter codes from 28672 to 28691 pick one remote control. This works the same
				// way across the seven short-press and long-press blocks.
				int tlcIndex=filter_type-28672;
				if (i>=START_EV_TLC_INS_TOT_CORTO && i<END_EV_TLC_INS_PARZ_LUNGO)
					if((i-START_EV_TLC_INS_TOT_CORTO)==tlcIndex ||
							(i-START_EV_TLC_DIS_CORTO)==tlcIndex ||
							(i-START_EV_TLC_INS_PARZ_CORTO)==tlcIndex ||
							(i-START_EV_TLC_INFO_LUNGO)==tlcIndex ||
							(i-START_EV_TLC_INS_TOT_LUNGO)==tlcIndex ||
							(i-START_EV_TLC_DIS_LUNGO)==tlcIndex ||
							(i-START_EV_TLC_INS_PARZ_LUNGO)==tlcIndex)
						isPresent=true;
				break;

			// An unknown filter code matches nothing, so the result comes back empty.
			default:
				break;
    		}
    		
    		if (isPresent) {
    			// A filtered event is hidden when its associated section still holds default
    			// settings. An event with no associated section is always listed.
    			GeneralSection section=(GeneralSection) events.getSectionAtIndex(i).getProperty("AssociatedSection");
    			if (null == section || !section.isDefault()) {
    				if (text.isEmpty()) {
			    		result.add(new InternalEventNode(events.getSectionAtIndex(i),localPanel));
		    		} else {
		    			// The text match ignores case because both sides are upper-cased. An empty
		    			// text lists every filtered event without comparing names.
		    			if (events.getSectionAtIndex(i).getSectionName().toUpperCase().contains(text.toUpperCase())) {
				    		result.add(new InternalEventNode(events.getSectionAtIndex(i),localPanel));
		    			}
		    		}
    			}
    		}
		}
        // The result keeps ascending event index order. It is an empty array, never null, when
        // nothing matches.
        return result.toArray(new InternalEventNode[0]);
    }
    
    
}
