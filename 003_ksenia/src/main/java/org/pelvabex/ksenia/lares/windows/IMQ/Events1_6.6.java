package org.pelvabex.ksenia.lares.windows.IMQ;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.details.Events;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.WordArraySubSection;

/**
 * Event-code table and vocal-message wiring for this panel model. The codes are dense integers
 * chained by +1, so the position of each declaration defines its value. Inserting, removing or
 * reordering a line shifts every code after it, and with it every index into
 * getEventsMessagesIndexes() computed from those codes in associateVocalMessages.
 */
public class Events1_6 extends Events {

    
    /**
     * The first twenty codes run 0 to 19: zone alarm 0, mask 1, tamper 2, RT_ALL 3, exclusion 4,
     * generic timer 5, arm change 6, lost peripheral 7, panel tamper 8, peripheral tamper 9, no
     * mains 10, low battery 11, no Ethernet 12, no PSTN 13, no GSM 14, maintenance 15,
     * controlled-output tamper 16, fuse 17, GPRS remote assistance 18, SIA-IP supervision 19. The
     * fields are static but not final, so code elsewhere can reassign them, and every expression
     * that reads them sees the change.
     */
    public static int _EV_ALLARME_ZONA=0;
 public static int _EV_MASK_ZONA =_EV_ALLARME_ZONA+1;
 public static int _EV_TAMPER_ZONA =_EV_MASK_ZONA+1;
 public static int _EV_RT_ALL_ZONA =_EV_TAMPER_ZONA+1;
 public static int _EV_ESCL_ZONA =_EV_RT_ALL_ZONA+1;
 public static int _EV_TIMER_GENERICO =_EV_ESCL_ZONA+1;
 public static int _EV_ARM_CHANGE =_EV_TIMER_GENERICO+1;
 public static int _EV_LOST_PERIF =_EV_ARM_CHANGE+1;
 public static int _EV_PANEL_TAMPER =_EV_LOST_PERIF+1;
 public static int _EV_PERIF_TAMPER =_EV_PANEL_TAMPER+1;

 public static int _EV_NO_MAINS =_EV_PERIF_TAMPER+1;
 public static int _EV_LOW_BATTERY =_EV_NO_MAINS+1;
 public static int _EV_NO_ETHERNET =_EV_LOW_BATTERY+1;
 public static int _EV_NO_PSTN =_EV_NO_ETHERNET+1;
 public static int _EV_NO_GSM =_EV_NO_PSTN+1;
 public static int _EV_MANUTENZIONE_SYS =_EV_NO_GSM+1;
 public static int _EV_TAMPER_USCITA_CONTROLLATA =_EV_MANUTENZIONE_SYS+1;
 public static int _EV_WARN_FUSE =_EV_TAMPER_USCITA_CONTROLLATA+1;
 public static int _EV_REMOTE_ASSISTANCE_GPRS_USER =_EV_WARN_FUSE+1;
 public static int _EV_SIAIP_CSR_SUPERVISION_FAIL =_EV_REMOTE_ASSISTANCE_GPRS_USER+1;

 /**
  * This chain continues from _EV_PERIF_WLS_TAMPER, an inherited field, not from
  * _EV_SIAIP_CSR_SUPERVISION_FAIL. The qualified name reads the inherited static. Its value is
  * fixed before these initializers run, because the superclass is initialized first.
  */
 public static int _EV_DISTURBO_RADIO_868 =Events1_6._EV_PERIF_WLS_TAMPER+1;
 public static int _EV_CARICABATTERIE_GUASTO =_EV_DISTURBO_RADIO_868+1;
 public static int _EV_TENSIONE_USCITA_BASSA =_EV_CARICABATTERIE_GUASTO+1;
  
 /**
  * One-shot codes start right after the inherited _EV_START_COMM. The one-shot index formulas
  * below are all written relative to this value, so moving it moves every one-shot message slot.
  */
 public static int FIRST_ONE_SHOT_EVENT =Events1_6._EV_START_COMM+1;

 /**
  * The first one-shot code equals FIRST_ONE_SHOT_EVENT, so its offset from FIRST_ONE_SHOT_EVENT is
  * 0. Each following code adds 1: _EV_ALLARME_PART is offset 1, _EV_TAMPER_PART 2, _EV_KEYPAD_0 3,
  * up to _EV_BAD_CODE.
  */
 public static int _EV_TIMER_NEGLIGENZA = FIRST_ONE_SHOT_EVENT;
 public static int _EV_ALLARME_PART = _EV_TIMER_NEGLIGENZA+1; // Alarm partition
 public static int _EV_TAMPER_PART = _EV_ALLARME_PART+1; // Tamper partition
 public static int _EV_KEYPAD_0 = _EV_TAMPER_PART+1; // Keypad 0
 public static int _EV_KEYPAD_1 = _EV_KEYPAD_0+1; 
 public static int _EV_KEYPAD_2 = _EV_KEYPAD_1+1;
 public static int _EV_KEYPAD_3 = _EV_KEYPAD_2+1;
 public static int _EV_KEYPAD_4 = _EV_KEYPAD_3+1;
 public static int _EV_KEYPAD_5 = _EV_KEYPAD_4+1;
 public static int _EV_KEYPAD_6 = _EV_KEYPAD_5+1;
 public static int _EV_KEYPAD_7 = _EV_KEYPAD_6+1;
 public static int _EV_KEYPAD_8 = _EV_KEYPAD_7+1;
 public static int _EV_KEYPAD_9 = _EV_KEYPAD_8+1;

 public static int _EV_BAD_BATTERY = _EV_KEYPAD_9+1; // Bad battery
 public static int _EV_PERIODIC_CHECK = _EV_BAD_BATTERY+1; // Periodic check
 public static int _EV_BAD_COMM = _EV_PERIODIC_CHECK+1; // Bad communication
 public static int _EV_SHUTDOWN =_EV_BAD_COMM+1 ; // System shutdown
 public static int _EV_SYSTEM_RESET =_EV_SHUTDOWN+1; // System reset

 public static int _EV_TIMER_PROG_ORARIO =_EV_SYSTEM_RESET+1 ;  

 public static int _EV_RICON_CODICE =_EV_TIMER_PROG_ORARIO+1;
 public static int _EV_RICON_CHIAMANTE =_EV_RICON_CODICE+1;
 public static int _EV_BAD_CODE =_EV_RICON_CHIAMANTE+1; // Bad code

 /**
  * Walks every event section and fills its vocal-message word. byte0 is the header message, byte1
  * the event-type message, and byte3 the message naming the zone or partition the event refers to.
  * Each value written is a vocal FAT section index plus 1. A section that isDefault() is skipped,
  * so its byte keeps whatever it held before. Nothing is cleared first, so stale bytes survive
  * when a message becomes default.
  */
 @Override
 public void associateVocalMessages(){
        int EventsMessagesCount=1;
        // The event_index ranges are tested in ascending END_EV_* order. Each else-if therefore
        // covers [previous END, this END), and a branch placed out of order would capture events
        // that belong to a later range. An index that matches no branch is left untouched.
        for (int event_index=0;event_index<localPanel.SEC_EVENTS_LEN;event_index++){
            // The cast assumes every event section exposes its vocal-message subsection as a
            // WordArraySubSection. Any other type throws ClassCastException here, outside every
            // try, and that aborts the whole loop.
            WordArraySubSection messages=(WordArraySubSection)localPanel.getEvents().getSectionAtIndex(event_index).getSubSection(Lares.SUB_EVENTS_VOCAL_MESSAGE);
            // Zone-based ranges hold two events per zone, an even index and an odd index, so each
            // block is 2*SEC_MAX_ZONES_LEN events long and ends at its END_EV_* value.
            if (event_index<END_EV_ALLARME_ZONA){ // Alarm zone
                // When the block is exactly 2*SEC_MAX_ZONES_LEN long, (event_index-END)+2*ZONES
                // equals event_index minus the block start. Halving it gives the zone number: the
                // first two events of the block map to FAT section 0, the next two to section 1.
                // This lookup sits outside the try, so an out-of-range section index is not
                // caught.
                GeneralSection m =localPanel.getVocalFAT().getSectionAtIndex(((event_index-END_EV_ALLARME_ZONA)+(Lares.SEC_MAX_ZONES_LEN*2))/2);
                
                // A header index of -1 means no header message. In that case byte0 is left as it
                // was, not reset. The +1 keeps 0 distinct from the first FAT section.
                if (!(localPanel.getHeaderIndex() ==-1))
                    messages.setByte0(localPanel.getHeaderIndex()+1);
                // byte3 names the specific zone. It is written only when that zone's FAT entry has
                // been customised, that is, when it is not default.
                if (!m.isDefault()){
                    messages.setByte3((m.getIndex()+1));
                }
                // The event section carries its zone through the "AssociatedSection" property.
                // When the property is absent (null), the zone still gets its header and name
                // bytes, but byte1 is not written.
                GeneralSection theZone=(GeneralSection)localPanel.getEvents().getSectionAtIndex(event_index).getProperty("AssociatedSection");
                // Zones whose SUB_ZONES_MODO value equals 33 get no alarm event-type message.
                // equals(33) compares against a boxed Integer, so the test only matches if
                // getValue() returns an Integer; a value of another numeric type never matches.
                if ( null!=theZone&&(!theZone.getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(33))  ){
                try {
                    // Even and odd events in a zone pair use consecutive slots in the
                    // message-index table: even takes [code*2], odd takes [code*2+1]. This relies
                    // on each block starting at an even event_index.
                    if ((event_index%2)==0){
                        // For the zone alarm, _EV_ALLARME_ZONA is 0, so [_EV_ALLARME_ZONA] and
                        // [_EV_ALLARME_ZONA+1] are slots 0 and 1. That is the same as code*2 and
                        // code*2+1, which the other blocks spell out.
                        m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[_EV_ALLARME_ZONA]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }

                        }else{
                        m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[_EV_ALLARME_ZONA+1]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }                       
                        }
                    }catch(Exception e){
                    // Any failure in the byte1 lookup, such as an array index or FAT index out of
                    // range or a null entry, is reported and then skipped. byte0 and byte3 stay as
                    // already written, and the loop goes on to the next event.
                    System.out.println("EVENTI NON GENERATI");
                    }
                }
            }else if (event_index<END_EV_MASK_ZONA){ // Mask
                // This uses the same zone-number derivation as the alarm block, applied to the
                // mask range ending at END_EV_MASK_ZONA.
                GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(((event_index-END_EV_MASK_ZONA)+(Lares.SEC_MAX_ZONES_LEN*2))/2);
                if (!(localPanel.getHeaderIndex() ==-1))
                    messages.setByte0(localPanel.getHeaderIndex()+1);
                if (!m.isDefault())
                    messages.setByte3((m.getIndex()+1));  
                try{
                if ((event_index%2)==0){
                        // Mask is code 1, so its even and odd events read table slots 2 and 3.
                        m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_MASK_ZONA*2)]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }

                        }else{
                        m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_MASK_ZONA*2)+1]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }                       
                        }           
                }catch(Exception e){
                    System.out.println("EVENTI NON GENERATI");
                }
            }else if (event_index<END_EV_TAMPER_ZONA){ // Tamper
                // This uses the same zone-number derivation, applied to the tamper range. Tamper
                // is code 2 and uses table slots 4 and 5.
                GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(((event_index-END_EV_TAMPER_ZONA)+(Lares.SEC_MAX_ZONES_LEN*2))/2);
                if (!(localPanel.getHeaderIndex() ==-1))
                    messages.setByte0(localPanel.getHeaderIndex()+1);
                if (!m.isDefault())
                    messages.setByte3((m.getIndex()+1));  
                try{
                if ((event_index%2)==0){
                        m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_TAMPER_ZONA*2)]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }

                        }else{
                        m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_TAMPER_ZONA*2)+1]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }                       
                        }           
                }catch(Exception e){
                    System.out.println("EVENTI NON GENERATI");
                }
            }else if (event_index<END_EV_RT_ALL_ZONA){ // 24 h
                // For the RT_ALL range, code 3 uses table slots 6 and 7.
                GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(((event_index-END_EV_RT_ALL_ZONA)+(Lares.SEC_MAX_ZONES_LEN*2))/2);
                if (!(localPanel.getHeaderIndex() ==-1))
                    messages.setByte0(localPanel.getHeaderIndex()+1);
                if (!m.isDefault())
                    messages.setByte3((m.getIndex()+1));  
                try{
                if ((event_index%2)==0){
                        m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_RT_ALL_ZONA*2)]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }

                        }else{
                        m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_RT_ALL_ZONA*2)+1]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }                       
                        }           
                }catch(Exception e){
                    System.out.println("EVENTI NON GENERATI");
                }
            }else if (event_index<END_EV_ESCL_ZONA){ // Exclusion
                // For the exclusion range, code 4 uses table slots 8 and 9.
                GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex(((event_index-END_EV_ESCL_ZONA)+(Lares.SEC_MAX_ZONES_LEN*2))/2);
                if (!(localPanel.getHeaderIndex() ==-1))
                    messages.setByte0(localPanel.getHeaderIndex()+1);
                if (!m.isDefault())
                    messages.setByte3((m.getIndex()+1));  
                try{
                if ((event_index%2)==0){
                        m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_ESCL_ZONA*2)]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }

                        }else{
                        m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_ESCL_ZONA*2)+1]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }                       
                        }           
                }catch(Exception e){
                    System.out.println("EVENTI NON GENERATI");
                }
            }else if (event_index<END_EV_TIMER_GENERICO){ // Timers
                
                // The timer range is not tied to a zone, so no byte3 is written; only the header
                // and the event-type message are set. Code 5 uses table slots 10 and 11.
                if (!(localPanel.getHeaderIndex() ==-1))
                    messages.setByte0(localPanel.getHeaderIndex()+1);
                try{
                if ((event_index%2)==0){
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_TIMER_GENERICO*2)]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }

                        }else{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_TIMER_GENERICO*2)+1]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }                       
                        }           
                }catch(Exception e){
                    System.out.println("EVENTI NON GENERATI");
                }
            }else if (event_index<END_EV_ARM_CHANGE){ // Arm/disarm
                
                // Arm-change events come in pairs per partition. The vocal FAT stores all zone
                // names first and partition names after them. The partition number, computed as
                // (event_index-END+2*PARTITIONS)/2, is therefore shifted by SEC_MAX_ZONES_LEN. For
                // example, the first two events of the block map to FAT section SEC_MAX_ZONES_LEN,
                // the name of partition 0.
                GeneralSection m=localPanel.getVocalFAT().getSectionAtIndex((((event_index-END_EV_ARM_CHANGE)+(Lares.SEC_MAX_PARTITIONS_LEN*2))/2)+(Lares.SEC_MAX_ZONES_LEN));
                if (!(localPanel.getHeaderIndex() ==-1))
                    messages.setByte0(localPanel.getHeaderIndex()+1);
                if (!m.isDefault())
                    messages.setByte3((m.getIndex()+1));  
                try{
                if ((event_index%2)==0){
                        m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_ARM_CHANGE*2)]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }

                        }else{
                        m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_ARM_CHANGE*2)+1]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }                       
                        }           
                }catch(Exception e){
                    System.out.println("EVENTI NON GENERATI");
                }
            }else if (event_index<END_EV_LOST_PERIF){ // Lost peripherals
                
                // From here up to the SIA-IP block, each range sets only byte0 and byte1, from
                // table slots code*2 and code*2+1. For example, lost peripheral is code 7 and uses
                // slots 14 and 15; SIA-IP supervision is code 19 and uses slots 38 and 39.
                if (!(localPanel.getHeaderIndex() ==-1))
                    messages.setByte0(localPanel.getHeaderIndex()+1);
                try{
                if ((event_index%2)==0){
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_LOST_PERIF*2)]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }

                        }else{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_LOST_PERIF*2)+1]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }                       
                        }           
                }catch(Exception e){
                    System.out.println("EVENTI NON GENERATI");
                }
            }else if (event_index<END_EV_PANEL_TAMPER  ){ // Panel tamper
                
                if (!(localPanel.getHeaderIndex() ==-1))
                    messages.setByte0(localPanel.getHeaderIndex()+1);
                try{
                if ((event_index%2)==0){
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_PANEL_TAMPER*2)]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }

                        }else{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_PANEL_TAMPER*2)+1]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }                       
                        }           
                }catch(Exception e){
                    System.out.println("EVENTI NON GENERATI");
                }
            }else if (event_index<END_EV_PERIF_TAMPER  ){ // Peripheral tamper
                
                if (!(localPanel.getHeaderIndex() ==-1))
                    messages.setByte0(localPanel.getHeaderIndex()+1);
                try{
                if ((event_index%2)==0){
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_PERIF_TAMPER*2)]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }

                        }else{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_PERIF_TAMPER*2)+1]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }                       
                        }           
                }catch(Exception e){
                    System.out.println("EVENTI NON GENERATI");
                }
            }else if (event_index<END_EV_NO_MAINS  ){ // No mains
                
                if (!(localPanel.getHeaderIndex() ==-1))
                    messages.setByte0(localPanel.getHeaderIndex()+1);
                try{
                if ((event_index%2)==0){
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_NO_MAINS*2)]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }

                        }else{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_NO_MAINS*2)+1]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }                       
                        }           
                }catch(Exception e){
                    System.out.println("EVENTI NON GENERATI");
                }
            }else if (event_index<END_EV_LOW_BATTERY  ){ // Low battery
                
                if (!(localPanel.getHeaderIndex() ==-1))
                    messages.setByte0(localPanel.getHeaderIndex()+1);
                try{
                if ((event_index%2)==0){
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_LOW_BATTERY*2)]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }

                        }else{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_LOW_BATTERY*2)+1]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }                       
                        }           
                }catch(Exception e){
                    System.out.println("EVENTI NON GENERATI");
                }
            }else if (event_index<END_EV_NO_ETHERNET  ){ // No Ethernet
                
                if (!(localPanel.getHeaderIndex() ==-1))
                    messages.setByte0(localPanel.getHeaderIndex()+1);
                try{
                if ((event_index%2)==0){
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_NO_ETHERNET*2)]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }

                        }else{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_NO_ETHERNET*2)+1]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }                       
                        }           
                }catch(Exception e){
                    System.out.println("EVENTI NON GENERATI");
                }
            }else if (event_index<END_EV_NO_PSTN  ){ // No PSTN
                
                if (!(localPanel.getHeaderIndex() ==-1))
                    messages.setByte0(localPanel.getHeaderIndex()+1);
                try{
                if ((event_index%2)==0){
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_NO_PSTN*2)]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }

                        }else{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_NO_PSTN*2)+1]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }                       
                        }           
                }catch(Exception e){
                    System.out.println("EVENTI NON GENERATI");
                }
            }else if (event_index<END_EV_NO_GSM  ){ // No GSM
                
                if (!(localPanel.getHeaderIndex() ==-1))
                    messages.setByte0(localPanel.getHeaderIndex()+1);
                try{
                if ((event_index%2)==0){
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_NO_GSM*2)]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }

                        }else{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_NO_GSM*2)+1]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }                       
                        }           
                }catch(Exception e){
                    System.out.println("EVENTI NON GENERATI");
                }
            }else if (event_index<END_EV_MANUTENZIONE_SYS  ){ // Maintenance
                
                if (!(localPanel.getHeaderIndex() ==-1))
                    messages.setByte0(localPanel.getHeaderIndex()+1);
                try{
                if ((event_index%2)==0){
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_MANUTENZIONE_SYS*2)]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }

                        }else{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_MANUTENZIONE_SYS*2)+1]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }                       
                        }           
                }catch(Exception e){
                    System.out.println("EVENTI NON GENERATI");
                }
            }else if (event_index<END_EV_TAMPER_USCITA_CONT  ){ // Output controlled tamper
                
                if (!(localPanel.getHeaderIndex() ==-1))
                    messages.setByte0(localPanel.getHeaderIndex()+1);
                try{
                if ((event_index%2)==0){
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_TAMPER_USCITA_CONTROLLATA*2)]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }

                        }else{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_TAMPER_USCITA_CONTROLLATA*2)+1]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }                       
                        }           
                }catch(Exception e){
                    System.out.println("EVENTI NON GENERATI");
                }
            }else if (event_index<END_EV_WARN_FUSE  ){ // Fuse
                
                if (!(localPanel.getHeaderIndex() ==-1))
                    messages.setByte0(localPanel.getHeaderIndex()+1);
                try{
                if ((event_index%2)==0){
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_WARN_FUSE*2)]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }

                        }else{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_WARN_FUSE*2)+1]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }                       
                        }           
                }catch(Exception e){
                    System.out.println("EVENTI NON GENERATI");
                }
            }else if (event_index<END_EV_REMOTE_ASSISTANCE_GPRS_USER  ){ // Remote Assistance GPRS
                
                if (!(localPanel.getHeaderIndex() ==-1))
                    messages.setByte0(localPanel.getHeaderIndex()+1);
                try{
                if ((event_index%2)==0){
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_REMOTE_ASSISTANCE_GPRS_USER*2)]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }

                        }else{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_REMOTE_ASSISTANCE_GPRS_USER*2)+1]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }                       
                        }           
                }catch(Exception e){
                    System.out.println("EVENTI NON GENERATI");
                }
            }else if (event_index<END_EV_REMOTE_ASSISTANCE_PSTN_USER  ){ // Remote Assistance PSTN
                
                // _EV_REMOTE_ASSISTANCE_PSTN_USER is not declared among this class's codes; the
                // value used here is whatever the inherited field holds.
                if (!(localPanel.getHeaderIndex() ==-1))
                    messages.setByte0(localPanel.getHeaderIndex()+1);
                try{
                if ((event_index%2)==0){
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_REMOTE_ASSISTANCE_PSTN_USER*2)]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }

                        }else{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_REMOTE_ASSISTANCE_PSTN_USER*2)+1]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }                       
                        }           
                }catch(Exception e){
                    System.out.println("EVENTI NON GENERATI");
                }
            }else if (event_index<END_EV_SIAIP_CSR_SUPERVISION_FAIL  ){ // SIA-IP CSR supervision failure
                
                if (!(localPanel.getHeaderIndex() ==-1))
                    messages.setByte0(localPanel.getHeaderIndex()+1);
                try{
                if ((event_index%2)==0){
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_SIAIP_CSR_SUPERVISION_FAIL*2)]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }

                        }else{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_SIAIP_CSR_SUPERVISION_FAIL*2)+1]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }                       
                        }           
                }catch(Exception e){
                    System.out.println("EVENTI NON GENERATI");
                }
            }else if (event_index<END_EV_LOST_PERIF_WLS){
              
                if (!(localPanel.getHeaderIndex() ==-1))
                    messages.setByte0(localPanel.getHeaderIndex()+1);
                try{
                if ((event_index%2)==0){
                        // The wireless lost-peripheral range reuses the wired lost-peripheral
                        // message slots, 14 and 15, instead of having its own.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_LOST_PERIF*2)]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }

                        }else{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_LOST_PERIF*2)+1]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }                       
                        }           
                }catch(Exception e){
                    System.out.println("EVENTI NON GENERATI");
                }          
            }else if (event_index<END_EV_PERIF_WLS_TAMPER){
              
                if (!(localPanel.getHeaderIndex() ==-1))
                    messages.setByte0(localPanel.getHeaderIndex()+1);
                try{
                if ((event_index%2)==0){
                        // The wireless peripheral-tamper range reuses the wired peripheral-tamper
                        // slots, 18 and 19.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_PERIF_TAMPER*2)]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }

                        }else{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_PERIF_TAMPER*2)+1]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }                       
                        }           
                }catch(Exception e){
                    System.out.println("EVENTI NON GENERATI");
                }
            }else if (event_index<END_EV_DISTURBO_RADIO_868){

                if (!(localPanel.getHeaderIndex() ==-1))
                    messages.setByte0(localPanel.getHeaderIndex()+1);
                try{
                if ((event_index%2)==0){
                        // The two wireless ranges above take no slots of their own, so the codes
                        // chained after _EV_PERIF_WLS_TAMPER are pulled back two pairs (-4) to
                        // keep the table contiguous. For example, if _EV_DISTURBO_RADIO_868 were
                        // 22, the even event would read slot 40 and the odd event slot 41.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[((_EV_DISTURBO_RADIO_868*2)-4)]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }

                        }else{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[((_EV_DISTURBO_RADIO_868*2)+1)-4]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }                       
                        }           
                }catch(Exception e){
                    System.out.println("EVENTI NON GENERATI");
                }
                    
            }else if (event_index<END_EV_CARICABATTERIE_GUASTO){
                if (!(localPanel.getHeaderIndex() ==-1))
                    messages.setByte0(localPanel.getHeaderIndex()+1);
                try{
                if ((event_index%2)==0){
                        // The same -4 shift applies here. _EV_CARICABATTERIE_GUASTO is
                        // _EV_DISTURBO_RADIO_868+1, so its slots sit directly after the
                        // radio-disturbance pair.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[((_EV_CARICABATTERIE_GUASTO*2)-4)]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }

                        }else{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[((_EV_CARICABATTERIE_GUASTO*2)+1)-4]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }                       
                        }           
                }catch(Exception e){
                    System.out.println("EVENTI NON GENERATI");
                }
                
            }
            else if (event_index<END_EV_TENSIONE_BASSA_USCITA){
                if (!(localPanel.getHeaderIndex() ==-1))
                    messages.setByte0(localPanel.getHeaderIndex()+1);
                try{
                if ((event_index%2)==0){
                        // Same -4 shift. The range bound END_EV_TENSIONE_BASSA_USCITA and the code
                        // _EV_TENSIONE_USCITA_BASSA have different names, so they must be kept
                        // aligned by hand.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[((_EV_TENSIONE_USCITA_BASSA*2)-4)]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }

                        }else{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[((_EV_TENSIONE_USCITA_BASSA*2)+1)-4]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }                       
                        }           
                }catch(Exception e){
                    System.out.println("EVENTI NON GENERATI");
                }
            }
            
            
            // One-shot events
            else if ((event_index>=END_EV_USER_DEFINED)
                    &&(event_index>=END_EV_TIMER_PREALLARME)&&(event_index>=END_EV_TIMER_EXIT)
                        &&(event_index>=END_EV_TIMER_PREAVVISO)&&(event_index>=END_EV_TIMER_CHIME)&&(event_index>=END_EV_TIMER_PATROL)
                            &&(event_index>=END_EV_START_COMM)){

                // The enclosing condition admits only indexes at or beyond the end of every
                // inherited non-one-shot range, up to END_EV_START_COMM. One-shot ranges hold one
                // event per partition, or a single event, rather than even/odd pairs. Their
                // message slots follow the paired region, one slot per code.
                if (event_index<END_EV_TIMER_NEGLIGENZA){  // Timer negligenza
                    
                    // There is one event per partition here. event_index-END+(PARTITIONS+ZONES)
                    // equals the partition number plus SEC_MAX_ZONES_LEN when the block is
                    // SEC_MAX_PARTITIONS_LEN long. For example, the last event of the block maps
                    // to FAT section ZONES+PARTITIONS-1, the last partition name.
                    GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(event_index-END_EV_TIMER_NEGLIGENZA+(Lares.SEC_MAX_PARTITIONS_LEN+Lares.SEC_MAX_ZONES_LEN));
                    if (!(localPanel.getHeaderIndex() ==-1))
                        messages.setByte0(localPanel.getHeaderIndex()+1);
                    if (!m.isDefault())
                        messages.setByte3((m.getIndex()+1));  
                    try{
                        // The slot is ((FIRST_ONE_SHOT_EVENT-9)*2) plus the code's offset from
                        // FIRST_ONE_SHOT_EVENT. The first term is where single slots begin, after
                        // the paired region. For negligence the offset is 0, so the slot is
                        // (FIRST_ONE_SHOT_EVENT-9)*2 itself.
                        m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_TIMER_NEGLIGENZA-FIRST_ONE_SHOT_EVENT)))]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                      
                
                }else if (event_index <END_EV_ALLARME_PART){ //EV_ALLARME_PART 
                    
                    GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex( event_index -END_EV_ALLARME_PART+(Lares.SEC_MAX_PARTITIONS_LEN+Lares.SEC_MAX_ZONES_LEN));
                    if (!(localPanel.getHeaderIndex() ==-1))
                        messages.setByte0(localPanel.getHeaderIndex()+1);
                    if (!m.isDefault())
                        messages.setByte3((m.getIndex()+1));  
                    try{
                        // Partition alarm is offset 1, so it reads the slot right after the
                        // negligence slot.
                        m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_ALLARME_PART-FIRST_ONE_SHOT_EVENT)))]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                      
                
                }else if (event_index <END_EV_TAMPER_PART){ //_EV_TAMPER_PART
                    
                    // Partition tamper follows the same per-partition FAT derivation as
                    // negligence; its slot offset is 2.
                    GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex( event_index -END_EV_TAMPER_PART+(Lares.SEC_MAX_PARTITIONS_LEN+Lares.SEC_MAX_ZONES_LEN));
                    if (!(localPanel.getHeaderIndex() ==-1))
                        messages.setByte0(localPanel.getHeaderIndex()+1);
                    if (!m.isDefault())
                        messages.setByte3((m.getIndex()+1));  
                    try{
                        // This uses slot offset 2 within the one-shot region.
                        m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_TAMPER_PART-FIRST_ONE_SHOT_EVENT)))]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                      
                
                }else if (event_index <END_EV_KEYPAD_0){ //_EV_KEYPAD_0
                    
                    try{
                        // Keypad events have no associated zone or partition name, so byte3 is not
                        // set. Here the FAT lookup comes before the header write and sits inside
                        // the try, so when it fails, byte0 is also left unwritten for this event.
                        // Keypad 0 is offset 3; keypads 1 to 9 follow at offsets 4 to 12.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_KEYPAD_0-FIRST_ONE_SHOT_EVENT)))]);
                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                      
                
                }else if (event_index <END_EV_KEYPAD_1){ //_EV_KEYPAD_1
                    try{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_KEYPAD_1-FIRST_ONE_SHOT_EVENT)))]);

                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                                     
                }else if (event_index <END_EV_KEYPAD_2){ //_EV_KEYPAD_2
                    try{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_KEYPAD_2-FIRST_ONE_SHOT_EVENT)))]);

                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                        if (!m.isDefault()){
                            messages.setByte1((m.getIndex()+1));
                        }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                                      
                }else if (event_index <END_EV_KEYPAD_3){ //_EV_KEYPAD_3
                    
                        try{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_KEYPAD_3-FIRST_ONE_SHOT_EVENT)))]);
                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                        if (!m.isDefault()){
                            messages.setByte1((m.getIndex()+1));
                        }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                                     
                }else if (event_index <END_EV_KEYPAD_4){ //_EV_KEYPAD_4
                    
                    try{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_KEYPAD_4-FIRST_ONE_SHOT_EVENT)))]);
                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                        if (!m.isDefault()){
                            messages.setByte1((m.getIndex()+1));
                        }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                                     
                }else if (event_index <END_EV_KEYPAD_5){ //_EV_KEYPAD_5
                    
                    try{
                            GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_KEYPAD_5-FIRST_ONE_SHOT_EVENT)))]);
                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                        if (!m.isDefault()){
                            messages.setByte1((m.getIndex()+1));
                        }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                                     
                }else if (event_index <END_EV_KEYPAD_6){ //_EV_KEYPAD_6
                    
                    try{
                         GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_KEYPAD_6-FIRST_ONE_SHOT_EVENT)))]);
                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                        if (!m.isDefault()){
                            messages.setByte1((m.getIndex()+1));
                        }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                                     
                }else if (event_index <END_EV_KEYPAD_7){ //_EV_KEYPAD_7
                    
                    try{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_KEYPAD_7-FIRST_ONE_SHOT_EVENT)))]);
                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                        if (!m.isDefault()){
                            messages.setByte1((m.getIndex()+1));
                        }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                                      
                }else if (event_index <END_EV_KEYPAD_8){ //_EV_KEYPAD_8
                    
                    try{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_KEYPAD_8-FIRST_ONE_SHOT_EVENT)))]);
                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                        if (!m.isDefault()){
                            messages.setByte1((m.getIndex()+1));
                        }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                                      
                }else if (event_index <END_EV_KEYPAD_9){ //_EV_KEYPAD_9
                    
                    try{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_KEYPAD_9-FIRST_ONE_SHOT_EVENT)))]);
                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                        if (!m.isDefault()){
                            messages.setByte1((m.getIndex()+1));
                        }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                                     
                }else if (event_index <END_EV_BAD_BATTERY){ //_EV_BAD_BATTERY
                              
                    try{
                        // Bad battery follows keypad 9 at offset 13. Periodic check, bad
                        // communication, shutdown, system reset, scheduled timer, code
                        // recognition, caller recognition and bad code continue in declaration
                        // order.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_BAD_BATTERY-FIRST_ONE_SHOT_EVENT)))]);
                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                        if (!m.isDefault()){
                            messages.setByte1((m.getIndex()+1));
                        }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                                     
                }else if (event_index <END_EV_PERIODIC_CHECK){ //_EV_PERIODIC_CHECK
                    
                    try{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_PERIODIC_CHECK-FIRST_ONE_SHOT_EVENT)))]);
                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                        if (!m.isDefault()){
                            messages.setByte1((m.getIndex()+1));
                        }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                                    
                }else if (event_index <END_EV_BAD_COMM){ //_EV_BAD_COMM
                    
                    try{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_BAD_COMM-FIRST_ONE_SHOT_EVENT)))]);
                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                        if (!m.isDefault()){
                            messages.setByte1((m.getIndex()+1));
                        }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                                     
                }else if (event_index <END_EV_SHUTDOWN){ //_EV_SHUTDOWN
                    
                    try{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_SHUTDOWN-FIRST_ONE_SHOT_EVENT)))]);
                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                        if (!m.isDefault()){
                            messages.setByte1((m.getIndex()+1));
                        }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                                     
                }else if (event_index <END_EV_SYSTEM_RESET){ //_EV_SYSTEM_RESET
                    
                    try{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_SYSTEM_RESET-FIRST_ONE_SHOT_EVENT)))]);
                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                        if (!m.isDefault()){
                            messages.setByte1((m.getIndex()+1));
                        }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                                     
                }else if (event_index <END_EV_TIMER_PROG_ORARIO){ //_EV_TIMER_PROG_ORARIO
                    
                    try{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_TIMER_PROG_ORARIO-FIRST_ONE_SHOT_EVENT)))]);
                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                        if (!m.isDefault()){
                            messages.setByte1((m.getIndex()+1));
                        }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                                     
                }else if (event_index <END_EV_RICONOSCIUTO_CODICE){ //_EV_RICON_CODICE
                    
                    try{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_RICON_CODICE-FIRST_ONE_SHOT_EVENT)))]);
                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                        if (!m.isDefault()){
                            messages.setByte1((m.getIndex()+1));
                        }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                                     
                }else if (event_index <END_EV_RICONOSCIUTO_CHIAMANTE){ //_EV_RICON_CHIAMANTE
                    
                    try{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_RICON_CHIAMANTE-FIRST_ONE_SHOT_EVENT)))]);
                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                        if (!m.isDefault()){
                            messages.setByte1((m.getIndex()+1));
                        }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                                      
                }else if (event_index <END_EV_BAD_CODE){ //_EV_BAD_CODE
                    
                    try{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_BAD_CODE-FIRST_ONE_SHOT_EVENT)))]);
                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                        if (!m.isDefault()){
                            messages.setByte1((m.getIndex()+1));
                        }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                                   
                }else if (event_index <END_EV_LETTORE_VERDE){ //_EV_LETTORE_VERDE
                    
                    try{
                        // _EV_LETTORE_* and their END bounds are inherited. Their slot is still
                        // their offset from FIRST_ONE_SHOT_EVENT, so they fit only if they are
                        // numbered right after _EV_BAD_CODE.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_LETTORE_VERDE-FIRST_ONE_SHOT_EVENT)))]);
                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                        if (!m.isDefault()){
                            messages.setByte1((m.getIndex()+1));
                        }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                                     
                }else if (event_index <END_EV_LETTORE_ROSSO){ //_EV_LETTORE_ROSSO
                    
                    try{
                         GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_LETTORE_ROSSO-FIRST_ONE_SHOT_EVENT)))]);
                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                        if (!m.isDefault()){
                            messages.setByte1((m.getIndex()+1));
                        }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                                     
                }else if (event_index <END_EV_LETTORE_BIANCO){ //_EV_LETTORE_BIANCO
                    
                    try{
                          GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_LETTORE_BIANCO-FIRST_ONE_SHOT_EVENT)))]);
                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                        if (!m.isDefault()){
                            messages.setByte1((m.getIndex()+1));
                        }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    } 
                    
                }else if (event_index <END_EV_LETTORE_BLU){ //_EV_LETTORE_BLU
                    
                    try{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_LETTORE_BLU-FIRST_ONE_SHOT_EVENT)))]);
                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                        if (!m.isDefault()){
                            messages.setByte1((m.getIndex()+1));
                        }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                                       
                }else if (event_index <END_EV_LETTORE_GIALLO){ //_EV_LETTORE_GIALLO
                    
                    try{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_LETTORE_GIALLO-FIRST_ONE_SHOT_EVENT)))]);
                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                        if (!m.isDefault()){
                            messages.setByte1((m.getIndex()+1));
                        }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                                      
                }else if (event_index <END_EV_TLC_INS_TOT_CORTO){ //_EV_TLC_INS_TOT_CORTO
                    
                    try{
                        // The remote-control codes subtract FIRST_ONE_SHOT_EVENT+9, so they land 9
                        // slots earlier than their raw offset would place them. For example, a
                        // code at offset 40 reads slot (FIRST_ONE_SHOT_EVENT-9)*2+31. Any
                        // renumbering of the inherited _EV_TLC_* codes has to keep this 9-slot
                        // shift in step.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_TLC_INS_TOT_CORTO-(FIRST_ONE_SHOT_EVENT+9))))]);
                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                        if (!m.isDefault()){
                            messages.setByte1((m.getIndex()+1));
                        }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                                     
                }else if (event_index <END_EV_TLC_DIS_CORTO){ //_EV_TLC_DIS_CORTO
                    
                    try{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_TLC_DIS_CORTO-(FIRST_ONE_SHOT_EVENT+9))))]);
                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                        if (!m.isDefault()){
                            messages.setByte1((m.getIndex()+1));
                        }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                                     
                }else if (event_index <END_EV_TLC_INS_PARZ_CORTO){ //_EV_TLC_INS_PARZ_CORTO
                    
                    try{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_TLC_INS_PARZ_CORTO-(FIRST_ONE_SHOT_EVENT+9))))]);
                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                        if (!m.isDefault()){
                            messages.setByte1((m.getIndex()+1));
                        }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                                     
                }else if (event_index <END_EV_TLC_INFO_LUNGO){ //_EV_TLC_INFO_LUNGO
                    
                    try{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_TLC_INFO_LUNGO-(FIRST_ONE_SHOT_EVENT+9))))]);
                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                        if (!m.isDefault()){
                            messages.setByte1((m.getIndex()+1));
                        }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                                      
                }else if (event_index <END_EV_TLC_INS_TOT_LUNGO){ //_EV_TLC_INS_TOT_LUNGO
                    
                    try{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_TLC_INS_TOT_LUNGO-(FIRST_ONE_SHOT_EVENT+9))))]);
                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                        if (!m.isDefault()){
                            messages.setByte1((m.getIndex()+1));
                        }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                                      
                }else if (event_index <END_EV_TLC_DIS_LUNGO){ //_EV_TLC_DIS_LUNGO
                    
                    try{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_TLC_DIS_LUNGO-(FIRST_ONE_SHOT_EVENT+9))))]);
                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                        if (!m.isDefault()){
                            messages.setByte1((m.getIndex()+1));
                        }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                                      
                }else if (event_index <END_EV_TLC_INS_PARZ_LUNGO){ //_EV_TLC_INS_PARZ_LUNGO
                    
                    try{
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_TLC_INS_PARZ_LUNGO-(FIRST_ONE_SHOT_EVENT+9))))]);
                        if (!(localPanel.getHeaderIndex() ==-1))
                            messages.setByte0(localPanel.getHeaderIndex()+1);
                        if (!m.isDefault()){
                            messages.setByte1((m.getIndex()+1));
                        }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                                     
                }else if (event_index <END_EV_MANCATO_INSERIMENTO){ //EV_MANCATO_INSERIMENTO
                    
                    // Failed arming is per partition like negligence: the partition name comes
                    // from FAT section partition+SEC_MAX_ZONES_LEN and is written to byte3. Its
                    // event-type slot uses the same 9-slot shift as the remote-control codes.
                    GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(event_index - END_EV_MANCATO_INSERIMENTO+(Lares.SEC_MAX_PARTITIONS_LEN+Lares.SEC_MAX_ZONES_LEN));
                    if (!(localPanel.getHeaderIndex() ==-1))
                        messages.setByte0(localPanel.getHeaderIndex()+1);
                    if (!m.isDefault())
                        messages.setByte3((m.getIndex()+1));  
                    try{
                        m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(((FIRST_ONE_SHOT_EVENT-9)*2)+((_EV_MANCATO_INSERIMENTO-(FIRST_ONE_SHOT_EVENT+9))))]);
                            if (!m.isDefault()){
                                messages.setByte1((m.getIndex()+1));
                            }
                    }catch(Exception e){
                        System.out.println("EVENTI NON GENERATI");
                    }
                      
                
                }
                    
                        
                }               
                             
            }
            
        }

}
