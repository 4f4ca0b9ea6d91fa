package org.pelvabex.ksenia.lares.version.control.old.releases;
import java.beans.PropertyChangeListener;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.WordArraySubSection;

/**
 * Fills the vocal-message slots of every event entry in the panel's events section. Each event
 * gets a header message in byte 0, an event message in byte 1 and, for zone, area and per-entity
 * events, an entity name message in byte 3. Every value written is a vocal FAT section index plus
 * one. A byte whose message is default is not written at all, so it keeps whatever it held before.
 */
public class Events1_1 implements PropertyChangeListener
{ 
	private Lares1_1 localPanel=null;
	
	/* end index of each event range */
	public int END_EV_ALLARME_ZONA,END_EV_MASK_ZONA,END_EV_TAMPER_ZONA,
	END_EV_RT_ALL_ZONA,END_EV_ESCL_ZONA, END_EV_TIMER_GENERICO,
	END_EV_ARM_CHANGE,
	END_EV_LOST_PERIF,END_EV_PANEL_TAMPER,
	END_EV_PERIF_TAMPER,END_EV_NO_MAINS, END_EV_LOW_BATTERY,
	END_EV_NO_ETHERNET,END_EV_NO_PSTN,
	END_EV_NO_GSM,END_EV_MANUTENZIONE_SYS,
	END_EV_MANUTENZIONE_AREA, END_EV_TAMPER_USCITA_CONT,
	END_EV_WARN_FUSE,
	END_EV_REMOTE_ASSISTANCE_GPRS_USER,END_EV_REMOTE_ASSISTANCE_PSTN_USER,
	END_EV_TIMER_PREALLARME,END_EV_TIMER_EXIT,END_EV_TIMER_PREAVVISO,
	END_EV_TIMER_CHIME,END_EV_TIMER_PATROL,END_EV_START_COMM,
	END_EV_TIMER_NEGLIGENZA,
	END_EV_ALLARME_PART,END_EV_TAMPER_PART,END_EV_MASK_PART,
	END_EV_KEYPAD_0,END_EV_KEYPAD_1,END_EV_KEYPAD_2,END_EV_KEYPAD_3,
	END_EV_KEYPAD_4,END_EV_KEYPAD_5,
	END_EV_KEYPAD_6,END_EV_KEYPAD_7,END_EV_KEYPAD_8,
	END_EV_KEYPAD_9,
	END_EV_BAD_BATTERY,
	END_EV_PERIODIC_CHECK,END_EV_BAD_COMM,	
	END_EV_SHUTDOWN,END_EV_SYSTEM_RESET,END_EV_TIMER_PROG_ORARIO,
	END_EV_RICONOSCIUTO_CODICE,END_EV_RICONOSCIUTO_CHIAMANTE,
	END_EV_BAD_CODE,
    END_EV_PIN_VIOLATO,END_EV_LETTORE_VERDE,END_EV_LETTORE_ROSSO,
    END_EV_LETTORE_BIANCO,END_EV_LETTORE_BLU,END_EV_LETTORE_GIALLO;

	public void associateVocalMessages() 
	{
		
		
		int EventsMessagesCount=1;
		
		// Events are classified only by comparing against the END_EV_ constants in order, with
		// each else-if testing just its upper bound. So the constants must be ascending, and the
		// ranges must run back to back from 0. A range that ends below the one before it would
		// never be reached, and its events would fall into an earlier branch.
		for(int event_index=0;event_index<localPanel.SEC_EVENTS_LEN;event_index++) 
		{
			
			/* retrieves section */
			WordArraySubSection messages=(WordArraySubSection) localPanel.getEvents().getSectionAtIndex(event_index).getSubSection(localPanel.SUB_EVENTS_VOCAL_MESSAGE);

				/* zone */
				if (event_index < END_EV_ALLARME_ZONA) 
				{
					/* zone */
					GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex((int)((localPanel.SEC_MAX_ZONES_LEN*2+event_index-END_EV_ALLARME_ZONA)/2));
					
					// A header index of -1 means no header message, and byte 0 is then left as it
					// was. Otherwise index 0 is written as 1.
					if(localPanel.getHeaderIndex()!=-1)
						messages.setByte0(localPanel.getHeaderIndex()+1);
					
					// Name message of the zone, written only when its FAT section is not default.
					if(!m.isDefault()) 
						messages.setByte3(m.getIndex()+1);
					
					
					/* event specific info check if its the generation or restore event*/
					try {
						// Parity is taken on the absolute event index, not on the offset inside
						// the range. Generation stays on even indexes only while every paired
						// range starts at an even index. A range with an odd length before it
						// would swap the generation and restore messages of every later paired
						// range.
						if(event_index%2==0)
						{
							// Slots 0 and 1 of getEventsMessagesIndexes hold the generation and
							// restore messages for this range. Each later paired range uses the
							// next two slots in the same order.
							m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[0]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
						else
						{
							m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[1]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
					}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
					
				}
				else if(event_index<END_EV_MASK_ZONA) 
				{
					/* zone */
					GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex((int)((localPanel.SEC_MAX_ZONES_LEN*2+event_index-END_EV_MASK_ZONA)/2));
					
					if(localPanel.getHeaderIndex()!=-1)
						messages.setByte0(localPanel.getHeaderIndex()+1);
					
					if(!m.isDefault()) 
						messages.setByte3(m.getIndex()+1);
					
					/* event specific info check if its the generation or restore event*/
					try {
						if(event_index%2==0)
						{
							m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[2]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
						else
						{
							m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[3]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
					}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
				}
				else if(event_index<END_EV_TAMPER_ZONA) 
				{
					/* zone */
					GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex((int)((localPanel.SEC_MAX_ZONES_LEN*2+event_index-END_EV_TAMPER_ZONA)/2));
					
					if(localPanel.getHeaderIndex()!=-1)
						messages.setByte0(localPanel.getHeaderIndex()+1);
					
					if(!m.isDefault()) 
						messages.setByte3(m.getIndex()+1);
					
					/* event specific info check if its the generation or restore event*/
					try {
						if(event_index%2==0)
						{
							m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[4]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
						else
						{
							m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[5]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
					}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
				}
				else if(event_index<END_EV_RT_ALL_ZONA) 
				{
					/* zone */
					GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex((int)((localPanel.SEC_MAX_ZONES_LEN*2+event_index-END_EV_RT_ALL_ZONA)/2));
					
					if(localPanel.getHeaderIndex()!=-1)
						messages.setByte0(localPanel.getHeaderIndex()+1);
					
					if(!m.isDefault()) 
						messages.setByte3(m.getIndex()+1);

					/* event specific info check if its the generation or restore event*/
					try {
						if(event_index%2==0)
						{
							m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[6]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
						else
						{
							m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[7]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
					}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
				}
				else if(event_index<END_EV_ESCL_ZONA)
				{
					/* zone */
					GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex((int)((localPanel.SEC_MAX_ZONES_LEN*2+event_index-END_EV_ESCL_ZONA)/2));
					
					if(localPanel.getHeaderIndex()!=-1)
						messages.setByte0(localPanel.getHeaderIndex()+1);
					
					if(!m.isDefault())
						messages.setByte3(m.getIndex()+1);
					
					
					/* event specific info check if its the generation or restore event*/
					try {
						if(event_index%2==0)
						{
							m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[8]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
						else
						{
							m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[9]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
					}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
				}
				else if(event_index<END_EV_TIMER_GENERICO) 
				{
					
					// Generic timer events carry no entity, so only bytes 0 and 1 are filled here.
					if(localPanel.getHeaderIndex()!=-1)
						messages.setByte0(localPanel.getHeaderIndex()+1);
					
					try {
						/* we have a beginning of countdown and an expired message */
						if (event_index%2==0) {
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[10]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
						else {
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[11]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
					}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
					
					
				}
				else if(event_index<END_EV_ARM_CHANGE) 
				{
					/* area */
					GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.SEC_MAX_ZONES_LEN+(int)((localPanel.SEC_MAX_PARTITIONS_LEN*2+event_index-END_EV_ARM_CHANGE)/2));
					
					if(localPanel.getHeaderIndex()!=-1)
						messages.setByte0(localPanel.getHeaderIndex()+1);
					
					if(!m.isDefault())
						messages.setByte3(m.getIndex()+1);
					
					/* event specific info check if its the generation or restore event*/
					try {
						if(event_index%2==0)
						{
							m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[12]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
						else
						{
							m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[13]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
					}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
				}
				else if(event_index<END_EV_LOST_PERIF) 
				{
					// The peripheral, panel, power, line and maintenance ranges from here on have
					// no entity name, only header and generation/restore messages.
					if(localPanel.getHeaderIndex()!=-1)
						messages.setByte0(localPanel.getHeaderIndex()+1);
					
					/* event specific info check if its the generation or restore event*/
					try {
						if(event_index%2==0)
						{
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[14]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
						else
						{
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[15]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
					}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
				}
				else if(event_index<END_EV_PANEL_TAMPER) 
				{
					if(localPanel.getHeaderIndex()!=-1)
						messages.setByte0(localPanel.getHeaderIndex()+1);
					
					/* event specific info check if its the generation or restore event*/
					try {
						if(event_index%2==0)
						{
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[16]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
						else
						{
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[17]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
					}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
				}
				else if(event_index<END_EV_PERIF_TAMPER) 
				{
					if(localPanel.getHeaderIndex()!=-1)
						messages.setByte0(localPanel.getHeaderIndex()+1);
				
					/* event specific info check if its the generation or restore event*/
					try {
						if(event_index%2==0)
						{
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[18]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
						else
						{
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[19]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
					}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
				}
				else if(event_index<END_EV_NO_MAINS) 
				{
					if(localPanel.getHeaderIndex()!=-1)
						messages.setByte0(localPanel.getHeaderIndex()+1);
					
					/* event specific info check if its the generation or restore event*/
					try {
						if(event_index%2==0)
						{
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[20]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
						else
						{
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[21]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
					}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
				}
				else if(event_index<END_EV_LOW_BATTERY) 
				{
					if(localPanel.getHeaderIndex()!=-1)
						messages.setByte0(localPanel.getHeaderIndex()+1);
				
					/* event specific info check if its the generation or restore event*/
					try {
						if(event_index%2==0)
						{
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[22]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
						else
						{
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[23]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
					}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
				}
				else if(event_index<END_EV_NO_ETHERNET) 
				{
					if(localPanel.getHeaderIndex()!=-1)
						messages.setByte0(localPanel.getHeaderIndex()+1);
					
					/* event specific info check if its the generation or restore event*/
					try { 	  
						if(event_index%2==0)
						{
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[24]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
						else
						{
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[25]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
					}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
				}
				else if(event_index<END_EV_NO_PSTN) 
				{
					if(localPanel.getHeaderIndex()!=-1)
						messages.setByte0(localPanel.getHeaderIndex()+1);
					
					/* event specific info check if its the generation or restore event*/
					try {
						if(event_index%2==0)
						{
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[26]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
						else
						{
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[27]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
					}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
				}
				else if(event_index<END_EV_NO_GSM) 
				{
					if(localPanel.getHeaderIndex()!=-1)
						messages.setByte0(localPanel.getHeaderIndex()+1);
					
					/* event specific info check if its the generation or restore event*/
					try {
						if(event_index%2==0)
						{
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[28]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
						else
						{
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[29]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
					}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
				}
				else if(event_index<END_EV_MANUTENZIONE_SYS) 
				{
					if(localPanel.getHeaderIndex()!=-1)
						messages.setByte0(localPanel.getHeaderIndex()+1);
					
					/* event specific info check if its the generation or restore event*/
					try {
						if(event_index%2==0)
						{
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[30]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
						else
						{
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[31]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
					}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
				}
				else if(event_index<END_EV_MANUTENZIONE_AREA) 
				{
					// Same area mapping as the arm change range, counted back from
					// END_EV_MANUTENZIONE_AREA.
					GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.SEC_MAX_ZONES_LEN+ (int)((localPanel.SEC_MAX_PARTITIONS_LEN*2+event_index-END_EV_MANUTENZIONE_AREA)/2));
					
					if(localPanel.getHeaderIndex()!=-1)
						messages.setByte0(localPanel.getHeaderIndex()+1);
					
					if(!m.isDefault())
						messages.setByte3(m.getIndex()+1);
				
					/* event specific info check if its the generation or restore event*/
					try {
						if(event_index%2==0)
						{
							m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[32]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
						else
						{
							m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[33]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
					}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
				}
				else if(event_index<END_EV_TAMPER_USCITA_CONT) 
				{
					if(localPanel.getHeaderIndex()!=-1)
						messages.setByte0(localPanel.getHeaderIndex()+1);
					
					/* event specific info check if its the generation or restore event*/
					try {
						if(event_index%2==0)
						{
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[34]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
						else
						{
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[35]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
					}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
				}
				else if(event_index<END_EV_WARN_FUSE) 
				{
					if(localPanel.getHeaderIndex()!=-1)
						messages.setByte0(localPanel.getHeaderIndex()+1);
					/* event specific info check if its the generation or restore event*/
					try {
						if(event_index%2==0)
						{
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[36]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
						else
						{
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[37]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
					}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
				}
				else if(event_index<END_EV_REMOTE_ASSISTANCE_GPRS_USER) 
				{
					if(localPanel.getHeaderIndex()!=-1)
						messages.setByte0(localPanel.getHeaderIndex()+1);
					
					/* event specific info check if its the generation or restore event*/
					try {
						if(event_index%2==0)
						{ 
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[38]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);			
						}
						else
						{
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[39]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
					}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
 				}
				else if(event_index<END_EV_REMOTE_ASSISTANCE_PSTN_USER) 
				{
					if(localPanel.getHeaderIndex()!=-1)
						messages.setByte0(localPanel.getHeaderIndex()+1);
					/* event specific info check if its the generation or restore event*/
					try {
						if(event_index%2==0)
						{ 
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[40]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);	
						}
						else
						{
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[41]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}
					}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
				}
				/* the single timer events get no vocal message */
				else if(event_index>=END_EV_TIMER_PREALLARME && event_index>=END_EV_TIMER_EXIT && event_index>=END_EV_TIMER_PREAVVISO && event_index>=END_EV_TIMER_CHIME &&
				event_index>=END_EV_TIMER_PATROL && event_index>=END_EV_START_COMM) 
				{
					if(event_index<END_EV_TIMER_NEGLIGENZA) 
					{
						// One event per entity here, not a pair, and there is no halving. The
						// index is SEC_MAX_ZONES_LEN+SEC_MAX_PARTITIONS_LEN minus the distance to
						// the range end. For example, with 64 and 16, the last event of the range
						// (END-1) gives section 79 and END-2 gives 78.
						GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.SEC_MAX_ZONES_LEN+localPanel.SEC_MAX_PARTITIONS_LEN+(event_index-END_EV_TIMER_NEGLIGENZA));
						
						if(localPanel.getHeaderIndex()!=-1)
							messages.setByte0(localPanel.getHeaderIndex()+1);
						
						if(!m.isDefault())
							messages.setByte3(m.getIndex()+1);
					
						// Single events have one message slot, with no generation/restore split.
						// Slot 42 is used for every event of this range.
						try {
							m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[42]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
					}
					else if(event_index<END_EV_ALLARME_PART) 
					{
						// Same single-event mapping, counted back from END_EV_ALLARME_PART.
						GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.SEC_MAX_ZONES_LEN+localPanel.SEC_MAX_PARTITIONS_LEN+(event_index-END_EV_ALLARME_PART));
						
						if(localPanel.getHeaderIndex()!=-1)
							messages.setByte0(localPanel.getHeaderIndex()+1);
						
						if(!m.isDefault())
							messages.setByte3(m.getIndex()+1);
					
						try {
							m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[43]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);			
						}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
						
					}
					else if(event_index<END_EV_TAMPER_PART) 
					{
						// Same single-event mapping, counted back from END_EV_TAMPER_PART.
						GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.SEC_MAX_ZONES_LEN+localPanel.SEC_MAX_PARTITIONS_LEN+(event_index-END_EV_TAMPER_PART));
						
						if(localPanel.getHeaderIndex()!=-1)
							messages.setByte0(localPanel.getHeaderIndex()+1);
						
						if(!m.isDefault())
							messages.setByte3(m.getIndex()+1);
					
						try {
							m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[44]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);			
						}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
						
					}
					else if(event_index<END_EV_MASK_PART) 
					{
						// Same single-event mapping, counted back from END_EV_MASK_PART.
						GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.SEC_MAX_ZONES_LEN+localPanel.SEC_MAX_PARTITIONS_LEN+(event_index-END_EV_MASK_PART));
						
						if(localPanel.getHeaderIndex()!=-1)
							messages.setByte0(localPanel.getHeaderIndex()+1);
						
						if(!m.isDefault())
							messages.setByte3(m.getIndex()+1);
					
						try {
							m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[45]);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
						
					}
					else if(event_index<END_EV_KEYPAD_0) 
					{
						/* [END_EV_MASK_PART-END_EV_KEYPAD_0] */
						try { 
							// From here on the FAT lookup comes before the header write inside the
							// try. A failing lookup therefore leaves both byte 0 and byte 1
							// untouched for the event, unlike the zone and area branches.
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[46]);
						
							if(localPanel.getHeaderIndex()!=-1)
								messages.setByte0(localPanel.getHeaderIndex()+1);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
					}
					else if(event_index<END_EV_KEYPAD_1) 
					{
						try { 
							// Each keypad range, 0 to 9, uses its own slot, 47 to 55 in order. No
							// entity name is written.
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[47]);
							
							if(localPanel.getHeaderIndex()!=-1)
								messages.setByte0(localPanel.getHeaderIndex()+1);
								
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);			
						}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
					}
					else if(event_index<END_EV_KEYPAD_2)  
					{
						try { 
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[48]);
							
							if(localPanel.getHeaderIndex()!=-1)
								messages.setByte0(localPanel.getHeaderIndex()+1);
								
								if(!m.isDefault())
									messages.setByte1(m.getIndex()+1);
						}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
					}
					else if(event_index<END_EV_KEYPAD_3) 
					{
						try { 
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[49]);
							
							if(localPanel.getHeaderIndex()!=-1)
								messages.setByte0(localPanel.getHeaderIndex()+1);
								
								if(!m.isDefault())
									messages.setByte1(m.getIndex()+1);	
						}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
					}
					else if(event_index<END_EV_KEYPAD_4)  
					{
						try { 
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[50]);
							
							if(localPanel.getHeaderIndex()!=-1)
								messages.setByte0(localPanel.getHeaderIndex()+1);
								
								if(!m.isDefault())
									messages.setByte1(m.getIndex()+1);	
						}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
					}
					else if(event_index<END_EV_KEYPAD_5) 
					{
						try { 
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[51]);
							
							if(localPanel.getHeaderIndex()!=-1)
								messages.setByte0(localPanel.getHeaderIndex()+1);
								
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);	
						}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
					}
					else if(event_index<END_EV_KEYPAD_6) 
					{
						try { 
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[52]);
						
							if(localPanel.getHeaderIndex()!=-1)
								messages.setByte0(localPanel.getHeaderIndex()+1);
								
								if(!m.isDefault())
									messages.setByte1(m.getIndex()+1);	
							}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
					}
					else if(event_index<END_EV_KEYPAD_7) 
					{
						try { 
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[53]);
							
							if(localPanel.getHeaderIndex()!=-1)
								messages.setByte0(localPanel.getHeaderIndex()+1);
								
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);	
						}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
					}
					else if(event_index<END_EV_KEYPAD_8) 
					{
						try { 
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[54]);
							
							if(localPanel.getHeaderIndex()!=-1)
								messages.setByte0(localPanel.getHeaderIndex()+1);
								
								if(!m.isDefault())
									messages.setByte1(m.getIndex()+1);	
						}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
					}
					else if(event_index<END_EV_KEYPAD_9) 
					{
						try { 
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[55]);
							
							if(localPanel.getHeaderIndex()!=-1)
								messages.setByte0(localPanel.getHeaderIndex()+1);
								
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);		
						}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
					}
					/* bad battery */
					else if(event_index < END_EV_BAD_BATTERY) 
					{
						try { 
							// One message slot per range, continuing in order, 56 for bad battery
							// through 70 for the last reader range.
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[56]);
							
							if(localPanel.getHeaderIndex()!=-1)
								messages.setByte0(localPanel.getHeaderIndex()+1);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);	
						}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
					}
					/* periodic check, bad comm, shutdown, system reset */
					else if(event_index<END_EV_PERIODIC_CHECK) 
					{
						try { 
							// Slot 57 for every event up to END_EV_PERIODIC_CHECK.
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[57]);
							
							if(localPanel.getHeaderIndex()!=-1)
								messages.setByte0(localPanel.getHeaderIndex()+1);
								
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);	
						}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
					}
					else if(event_index<END_EV_BAD_COMM) 
					{
						try { 
							// Slot 58.
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[58]);
							
							if(localPanel.getHeaderIndex()!=-1)
								messages.setByte0(localPanel.getHeaderIndex()+1);
								
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);	
						}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
					}
					else if(event_index<END_EV_SHUTDOWN) 
					{
						
						try { 
							// Slot 59.
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[59]);
							
							if(localPanel.getHeaderIndex()!=-1)
								messages.setByte0(localPanel.getHeaderIndex()+1);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);	
						}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
					}
					else if(event_index<END_EV_SYSTEM_RESET) 
					{
						try { 
							// Slot 60.
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[60]);
							
							if(localPanel.getHeaderIndex()!=-1)
								messages.setByte0(localPanel.getHeaderIndex()+1);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);	
						}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
					}
					else if(event_index<END_EV_TIMER_PROG_ORARIO) 
					{
						try { 
							// Slot 61.
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[61]);
							
							if(localPanel.getHeaderIndex()!=-1)
								messages.setByte0(localPanel.getHeaderIndex()+1);
								
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
					}
					else if(event_index<END_EV_RICONOSCIUTO_CODICE) 
					{
						try { 
							// Slot 62.
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[62]);
							
							if(localPanel.getHeaderIndex()!=-1)
								messages.setByte0(localPanel.getHeaderIndex()+1);
								
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
					}
					else if(event_index<END_EV_RICONOSCIUTO_CHIAMANTE) 
					{
						try { 
							// Slot 63.
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[63]);
							
							if(localPanel.getHeaderIndex()!=-1)
								messages.setByte0(localPanel.getHeaderIndex()+1);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
					}
					else if(event_index<END_EV_BAD_CODE) 
					{
						try { 
							// Slot 64.
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[64]);
							
							if(localPanel.getHeaderIndex()!=-1)
								messages.setByte0(localPanel.getHeaderIndex()+1);
								
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);	
						}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
					}
					else if(event_index<END_EV_PIN_VIOLATO) 
					{
						try { 
							// Slot 65.
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[65]);
							
							if(localPanel.getHeaderIndex()!=-1)
								messages.setByte0(localPanel.getHeaderIndex()+1);
								
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);	
						}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
					}
					else if(event_index<END_EV_LETTORE_VERDE) 
					{
						try { 
							// Reader ranges use slots 66 to 70 in the order of their END
							// constants.
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[66]);
							
							if(localPanel.getHeaderIndex()!=-1)
								messages.setByte0(localPanel.getHeaderIndex()+1);
								
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);	
						}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
					}
					else if(event_index<END_EV_LETTORE_ROSSO) 
					{
						try { 
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[67]);
							
							if(localPanel.getHeaderIndex()!=-1)
								messages.setByte0(localPanel.getHeaderIndex()+1);
								
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);	
						}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
					}
					else if(event_index<END_EV_LETTORE_BIANCO) 
					{
						try { 
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[68]);
							
							if(localPanel.getHeaderIndex()!=-1)
								messages.setByte0(localPanel.getHeaderIndex()+1);
								
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);	
						}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
					}
					else if(event_index<END_EV_LETTORE_BLU) 
					{
						try { 
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[69]);
							
							if(localPanel.getHeaderIndex()!=-1)
								messages.setByte0(localPanel.getHeaderIndex()+1);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);	
						}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
					}
					else if(event_index<END_EV_LETTORE_GIALLO) 
					{
						try { 
							// Slot 70 is the last one read, so getEventsMessagesIndexes needs at
							// least 71 entries for every range to get a message. A shorter array
							// only drops messages through the catch, it does not stop the loop.
							GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[70]);
							
							if(localPanel.getHeaderIndex()!=-1)
								messages.setByte0(localPanel.getHeaderIndex()+1);
							
							if(!m.isDefault())
								messages.setByte1(m.getIndex()+1);
						}catch(Exception e) {System.out.println("EVENTI NON GENERATI");}
					}
				}
			}
		}
}
