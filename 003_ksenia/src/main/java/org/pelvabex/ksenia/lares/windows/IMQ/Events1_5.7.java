package org.pelvabex.ksenia.lares.windows.IMQ;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.details.Events;
import org.openide.util.NbBundle;

public class Events1_5 extends Events {

	/**
	 * Bounds for the event ranges decoded by this class on top of the ones inherited from Events;
	 * each holds the first index past its range.
	 */
	public int END_EV_LOST_PERIF_WLS;
	public int END_EV_PERIF_WLS_TAMPER;
	public int END_EV_DISTURBO_RADIO_868;
	public int END_EV_CARICABATTERIE_GUASTO;
	public int END_EV_TENSIONE_BASSA_USCITA;
	public int END_EV_TLC_INS_TOT_CORTO;
	public int END_EV_TLC_DIS_CORTO;
	public int END_EV_TLC_INS_PARZ_CORTO;
	public int END_EV_TLC_INFO_LUNGO;
	public int END_EV_TLC_INS_TOT_LUNGO;
	public int END_EV_TLC_DIS_LUNGO;
	public int END_EV_TLC_INS_PARZ_LUNGO;
	public int END_EV_MANCATO_INSERIMENTO;
	
	/**
	 * Panel whose zone table and section sizes are read while decoding; every zone branch and the
	 * keypad, scheduler and key branches dereference it.
	 */
	private Lares localPanel;

	/**
	 * Builds the display text for one event index by finding the range it falls in and turning the
	 * offset inside that range into a 1-based item number. Any index at or past the last bound
	 * comes back as its plain number.
	 */
	@Override
	public String getEventDescription(int event_index)
	{
		// Prefixed to every result, so whatever it holds shows at the front of each description
		// except the fallback.
		String debug="";
		
		
			
			// Event indexes form consecutive ranges, each ending just before its END_EV_* bound,
			// so this chain only works while the bounds rise in the same order as the tests; a
			// range moved out of order would be caught by an earlier branch.
			if (event_index<END_EV_ALLARME_ZONA)
	        {
	            // zone mode 0x21 marks an analog zone
	            if (localPanel.getZones().getSectionAtIndex(((int)(event_index-(END_EV_ALLARME_ZONA)+Lares.SEC_MAX_ZONES_LEN*2))/2).getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(0x21))
	            {
	            	// Within a zone range, even offsets map to the first message and odd offsets
	            	// to the second of the pair. Java's % keeps the sign of the dividend, so a
	            	// negative offset such as -4 gives 0 and -3 gives -1, which is not 0 and falls
	            	// to the second message.
	            	return debug + ((event_index-END_EV_ALLARME_ZONA)%2==0?
	            			NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_F1",(String.valueOf(((event_index-(END_EV_ALLARME_ZONA)+Lares.SEC_MAX_ZONES_LEN*2)/2)+1))):
					        NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_F2",(String.valueOf(((event_index-(END_EV_ALLARME_ZONA)+Lares.SEC_MAX_ZONES_LEN*2)/2)+1))));
	            }
	            else
	            	return debug + ((event_index-END_EV_ALLARME_ZONA)%2==0?
	        			NbBundle.getMessage(Events.class, "END_EV_ALLARME_ZONA",(String.valueOf(((event_index-(END_EV_ALLARME_ZONA)+Lares.SEC_MAX_ZONES_LEN*2)/2)+1))):
				         NbBundle.getMessage(Events.class, "END_EV_ALLARME_ZONA_R",(String.valueOf(((event_index-(END_EV_ALLARME_ZONA)+Lares.SEC_MAX_ZONES_LEN*2)/2)+1))));
	        }             
	        else if (event_index<END_EV_MASK_ZONA)
	        {
	            // The zone is found again from the event's offset. Example with SEC_MAX_ZONES_LEN
	            // = 4: the range holds 8 indexes, an event at END_EV_MASK_ZONA-8 gives (-8+8)/2 =
	            // 0 and one at END_EV_MASK_ZONA-1 gives (-1+8)/2 = 3. The zone read must exist at
	            // that index for the mode check to run.
	            if (localPanel.getZones().getSectionAtIndex(((int)(event_index-(END_EV_MASK_ZONA )+Lares.SEC_MAX_ZONES_LEN*2))/2).getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(0x21))
	            {
	            	return debug + ((event_index-END_EV_MASK_ZONA)%2==0?
	        			NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_F3",Integer.toString(((int)(event_index-(END_EV_MASK_ZONA )+Lares.SEC_MAX_ZONES_LEN*2)/2+1)),10):
					         NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_F4",(String.valueOf(((event_index-(END_EV_MASK_ZONA )+Lares.SEC_MAX_ZONES_LEN*2)/2)+1))));
	            }
	            else
	            	return debug + ((event_index-END_EV_MASK_ZONA)%2==0?
	        			NbBundle.getMessage(Events.class, "END_EV_MASK_ZONA",Integer.toString(((int)(event_index-(END_EV_MASK_ZONA)+Lares.SEC_MAX_ZONES_LEN*2)/2)+1),10):
					         NbBundle.getMessage(Events.class, "END_EV_MASK_ZONA_R",(String.valueOf(((event_index-(END_EV_MASK_ZONA)+Lares.SEC_MAX_ZONES_LEN*2)/2)+1))));
	        }               
	        else if (event_index<END_EV_TAMPER_ZONA)
	        {
	            // Same zone lookup as above, taken against this range's own end bound.
	            if (localPanel.getZones().getSectionAtIndex(((int)(event_index-(END_EV_TAMPER_ZONA)+Lares.SEC_MAX_ZONES_LEN*2)/2)).getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(0x21))
	            {
	            	return debug + ((event_index-END_EV_TAMPER_ZONA)%2==0?
	        			NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_F5",Integer.toString(((int)(event_index-(END_EV_TAMPER_ZONA )+Lares.SEC_MAX_ZONES_LEN*2)/2+1)),10):
					         NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_UNUSED",(String.valueOf(((event_index-(END_EV_TAMPER_ZONA )+Lares.SEC_MAX_ZONES_LEN*2)/2)+1))));
	            }
	            else
	            	return debug + ((event_index-END_EV_TAMPER_ZONA)%2==0?
	        			NbBundle.getMessage(Events.class, "END_EV_TAMPER_ZONA",Integer.toString(((int)(event_index-(END_EV_TAMPER_ZONA)+Lares.SEC_MAX_ZONES_LEN*2)/2)+1),10):
					         NbBundle.getMessage(Events.class, "END_EV_TAMPER_ZONA_R",(String.valueOf(((event_index-(END_EV_TAMPER_ZONA)+Lares.SEC_MAX_ZONES_LEN*2)/2)+1))));
	        }         
	        else if (event_index<END_EV_RT_ALL_ZONA)
	        {
	            // For zones in mode 0x21 both events of the pair share one message, so the
	            // even/odd split applies only to the other modes.
	            if (localPanel.getZones().getSectionAtIndex(((int)(event_index-(END_EV_RT_ALL_ZONA)+Lares.SEC_MAX_ZONES_LEN*2)/2)).getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(0x21))
	            {
	            	return debug + NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_UNUSED",Integer.toString(((int)(event_index-(END_EV_RT_ALL_ZONA)+Lares.SEC_MAX_ZONES_LEN*2)/2)+1),10);
	            }
	            else
	            	return debug + ((event_index-END_EV_RT_ALL_ZONA)%2==0?
	        			NbBundle.getMessage(Events.class, "END_EV_RT_ALL_ZONA",Integer.toString(((int)(event_index-(END_EV_RT_ALL_ZONA)+Lares.SEC_MAX_ZONES_LEN*2)/2)+1),10):
					         NbBundle.getMessage(Events.class, "END_EV_RT_ALL_ZONA_R",(String.valueOf(((event_index-(END_EV_RT_ALL_ZONA)+Lares.SEC_MAX_ZONES_LEN*2)/2)+1))));
	        }              
	        else if (event_index<END_EV_ESCL_ZONA)                                     
	        {                                                                         
	        	 // Zone mode is read from the panel each call, so the text follows the current
	        	 // zone setup rather than the setup when the event was logged.
	        	 if (localPanel.getZones().getSectionAtIndex(((int)(event_index-(END_EV_ESCL_ZONA)+Lares.SEC_MAX_ZONES_LEN*2)/2)).getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(0x21))
		         {
		             return debug + NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_UNUSED",Integer.toString(((int)(event_index-(END_EV_ESCL_ZONA)+Lares.SEC_MAX_ZONES_LEN*2)/2)+1),10);
		         }
		         else
		        	 return debug + ((event_index-END_EV_ESCL_ZONA)%2==0?
		        			NbBundle.getMessage(Events.class, "END_EV_ESCL_ZONA",Integer.toString(((int)(event_index-(END_EV_ESCL_ZONA)+Lares.SEC_MAX_ZONES_LEN*2)/2)+1),10):
						         NbBundle.getMessage(Events.class, "END_EV_ESCL_ZONA_R",(String.valueOf(((event_index-(END_EV_ESCL_ZONA)+Lares.SEC_MAX_ZONES_LEN*2)/2)+1))));
	        }                                                                          
	        else if (event_index<END_EV_TIMER_GENERICO)                                
	        {                                                                          
	            // Timer events are paired like zones, two indexes per timer across
	            // SEC_MAX_TIMERS_LEN timers.
	            return debug + ((event_index-END_EV_TIMER_GENERICO)%2==0?
	        			NbBundle.getMessage(Events.class, "END_EV_TIMER_GENERICO",(String.valueOf(((event_index-END_EV_TIMER_GENERICO+Lares.SEC_MAX_TIMERS_LEN*2)/2)+1))):
				         NbBundle.getMessage(Events.class, "END_EV_TIMER_GENERICO_R",(String.valueOf(((event_index-END_EV_TIMER_GENERICO+Lares.SEC_MAX_TIMERS_LEN*2)/2)+1))));
	        }           
	        else if (event_index<END_EV_ARM_CHANGE)                                       
	        {                                                                             
	        	// Pairs here run over partitions, so a range holds SEC_MAX_PARTITIONS_LEN*2
	        	// indexes.
	        	return debug + ((event_index-END_EV_ARM_CHANGE)%2==0?
	        			NbBundle.getMessage(Events.class, "END_EV_ARM_CHANGE",(String.valueOf(((event_index-END_EV_ARM_CHANGE+Lares.SEC_MAX_PARTITIONS_LEN*2)/2)+1))):
				         NbBundle.getMessage(Events.class, "END_EV_ARM_CHANGE_R",(String.valueOf(((event_index-END_EV_ARM_CHANGE+Lares.SEC_MAX_PARTITIONS_LEN*2)/2)+1))));
	        }                                   
	        else if (event_index<END_EV_LOST_PERIF)                                    
	        {    
				// The offset 292 fixes the width of this range at 292 indexes, two per peripheral,
				// so event END_EV_LOST_PERIF-292 gives peripheral 0 and END_EV_LOST_PERIF-1 gives
				// 145. The name and local number both come from that one index.
				int perif_index=(int)(event_index- END_EV_LOST_PERIF +292)/2;
				String peri_name=getPeripheralNameByIndex(perif_index);
	        	return debug + ((event_index-END_EV_LOST_PERIF)%2==0?
	        			NbBundle.getMessage(Events.class, "END_EV_LOST_PERIF",(peri_name+" "+String.valueOf(getPeripheralLocalIndex(perif_index)))):
				         NbBundle.getMessage(Events.class, "END_EV_LOST_PERIF_R",(peri_name+" "+String.valueOf(getPeripheralLocalIndex(perif_index)))));
	        }  
	        else if (event_index<END_EV_PANEL_TAMPER)                                       
	        {                                                                             
	        	return debug + ((event_index-END_EV_PANEL_TAMPER)%2==0?
	        			NbBundle.getMessage(Events.class, "END_EV_PANEL_TAMPER",(String.valueOf(((event_index-END_EV_PANEL_TAMPER)/2)+1))):
				         NbBundle.getMessage(Events.class, "END_EV_PANEL_TAMPER_R",(String.valueOf(((event_index-END_EV_PANEL_TAMPER)/2)+1))));
	        }                                    
	        else if (event_index<END_EV_PERIF_TAMPER)                                   
	        {       
				// Same 292-wide peripheral range and index arithmetic as the lost-peripheral
				// branch.
				int perif_index=(int)(event_index- END_EV_PERIF_TAMPER +292)/2;
				String peri_name=getPeripheralNameByIndex(perif_index);
	        	return debug + ((event_index-END_EV_PERIF_TAMPER)%2==0?
	        			NbBundle.getMessage(Events.class, "END_EV_PERIF_TAMPER",(peri_name+" "+String.valueOf(getPeripheralLocalIndex(perif_index)))):
				         NbBundle.getMessage(Events.class, "END_EV_PERIF_TAMPER_R",(peri_name+" "+String.valueOf(getPeripheralLocalIndex(perif_index)))));
	        }  
	        else if (event_index<END_EV_NO_MAINS)                                                                    
	        {
	        	// The item number here is the offset from the range end divided by 2, plus 1; with
	        	// the offset negative and truncating toward zero, -2 gives 0 and -1 also gives 0,
	        	// so both ends of the last pair print 1.
	        	String string_result="";
	        	if ((event_index-END_EV_NO_MAINS)%2==0)
	        		string_result=debug + NbBundle.getMessage(Events.class, "END_EV_NO_MAINS",(String.valueOf(((event_index-END_EV_NO_MAINS)/2)+1)));
	        	else
	        		string_result=debug +  NbBundle.getMessage(Events.class, "END_EV_NO_MAINS_R",(String.valueOf(((event_index-END_EV_NO_MAINS)/2)+1)));
	        	return string_result;
	        }                                                                                        
	        else if (event_index<END_EV_LOW_BATTERY)                                            
	        {                                                                                                                                                                              
	        	// Same pairing and numbering as the mains branch.
	        	String string_result="";
	        	if ((event_index-END_EV_LOW_BATTERY)%2==0)
	        		string_result=debug + NbBundle.getMessage(Events.class, "END_EV_LOW_BATTERY",(String.valueOf(((event_index-END_EV_LOW_BATTERY)/2)+1)));
	        	else
	        		string_result=debug +  NbBundle.getMessage(Events.class, "END_EV_LOW_BATTERY_R",(String.valueOf(((event_index-END_EV_LOW_BATTERY)/2)+1)));
	        	return string_result;
	        }
	        else if (event_index<END_EV_NO_ETHERNET)                                 
	        {
	        	return debug + ((event_index-END_EV_NO_ETHERNET)%2==0?
	        			NbBundle.getMessage(Events.class, "END_EV_NO_ETHERNET",(String.valueOf(((event_index-END_EV_NO_ETHERNET)/2)+1))):
				         NbBundle.getMessage(Events.class, "END_EV_NO_ETHERNET_R",(String.valueOf(((event_index-END_EV_NO_ETHERNET)/2)+1))));
	        }                                    
	        else if (event_index<END_EV_NO_PSTN)                                   
	        {
	        	return debug + ((event_index-END_EV_NO_PSTN)%2==0?
	        			NbBundle.getMessage(Events.class, "END_EV_NO_PSTN",(String.valueOf(((event_index-END_EV_NO_PSTN)/2)+1))):
				         NbBundle.getMessage(Events.class, "END_EV_NO_PSTN_R",(String.valueOf(((event_index-END_EV_NO_PSTN)/2)+1))));
	        }         
	        else if (event_index<END_EV_NO_GSM)                
	        {
	        	return debug + ((event_index-END_EV_NO_GSM)%2==0?
	        			NbBundle.getMessage(Events.class, "END_EV_NO_GSM",(String.valueOf(((event_index-END_EV_NO_GSM)/2)+1))):
				         NbBundle.getMessage(Events.class, "END_EV_NO_GSM_R",(String.valueOf(((event_index-END_EV_NO_GSM)/2)+1))));
	        }  
	        else if (event_index<END_EV_MANUTENZIONE_SYS)                
	        {
	        	return debug + ((event_index-END_EV_MANUTENZIONE_SYS)%2==0?
	        			NbBundle.getMessage(Events.class, "END_EV_MANUTENZIONE_SYS",(String.valueOf(((event_index-END_EV_MANUTENZIONE_SYS)/2)+1))):
				         NbBundle.getMessage(Events.class, "END_EV_MANUTENZIONE_SYS_R",(String.valueOf(((event_index-END_EV_MANUTENZIONE_SYS)/2)+1))));
	        }  
	        		
	        else if (event_index<END_EV_TAMPER_USCITA_CONT)                               
	        {
	        	return debug + ((event_index-END_EV_TAMPER_USCITA_CONT)%2==0?
	        			NbBundle.getMessage(Events.class, "END_EV_TAMPER_USCITA_CONT",(String.valueOf(((event_index-END_EV_TAMPER_USCITA_CONT)/2)+1))):
				         NbBundle.getMessage(Events.class, "END_EV_TAMPER_USCITA_CONT_R",(String.valueOf(((event_index-END_EV_TAMPER_USCITA_CONT)/2)+1))));
	        }            
	        else if (event_index<END_EV_WARN_FUSE)                
	        {
	        	// Unlike its neighbours the item number counts up from START_EV_WARN_FUSE, while
	        	// parity is still taken from the end bound.
	        	int sub_index=(int)(event_index- START_EV_WARN_FUSE )/2;
	        	return debug + ((event_index-END_EV_WARN_FUSE)%2==0?
	        			NbBundle.getMessage(Events.class, "END_EV_WARN_FUSE",(String.valueOf(sub_index+1))):
				         NbBundle.getMessage(Events.class, "END_EV_WARN_FUSE_R",(String.valueOf(sub_index+1))));
	         }  
	        else if (event_index<END_EV_REMOTE_ASSISTANCE_GPRS_USER)                               
	        {
	        	return debug + ((event_index-END_EV_REMOTE_ASSISTANCE_GPRS_USER)%2==0?
	        			NbBundle.getMessage(Events.class, "END_EV_REMOTE_ASSISTANCE_GPRS_USER",(String.valueOf(((event_index-END_EV_REMOTE_ASSISTANCE_GPRS_USER)/2)+1))):
				         NbBundle.getMessage(Events.class, "END_EV_REMOTE_ASSISTANCE_GPRS_USER_R",(String.valueOf(((event_index-END_EV_REMOTE_ASSISTANCE_GPRS_USER)/2)+1))));
	        }   
	        
	        else if (event_index<END_EV_SIAIP_CSR_SUPERVISION_FAIL)                               
	        {
	        	return debug + ((event_index-END_EV_SIAIP_CSR_SUPERVISION_FAIL)%2==0?
	        			NbBundle.getMessage(Events.class, "END_EV_SIAIP_CSR_SUPERVISION_FAIL",(String.valueOf(((event_index-END_EV_REMOTE_ASSISTANCE_PSTN_USER)/2)+1))):
				         NbBundle.getMessage(Events.class, "END_EV_SIAIP_CSR_SUPERVISION_FAIL_R",(String.valueOf(((event_index-END_EV_REMOTE_ASSISTANCE_PSTN_USER)/2)+1))));
	        } 
	        
	        else if (event_index<END_EV_LOST_PERIF_WLS)                               
	        {
	        	// A 132-index range: 66 wireless items, two events each; the last pair prints 66.
	        	return debug + ((event_index-(END_EV_LOST_PERIF_WLS))%2==0?
	        			NbBundle.getMessage(Events.class, "END_EV_LOST_PERIF_WIRELESS",(String.valueOf(((event_index-(END_EV_LOST_PERIF_WLS)+132)/2)+1))):
				         NbBundle.getMessage(Events.class, "END_EV_LOST_PERIF_WIRELESS_R",(String.valueOf(((event_index-(END_EV_LOST_PERIF_WLS)+132)/2)+1))));
	        } 
	        
	        else if (event_index<END_EV_PERIF_WLS_TAMPER)                               
	        {
	        	// A 4-index range, so the printed number is 1 or 2.
	        	return debug + ((event_index-(END_EV_PERIF_WLS_TAMPER))%2==0?
	        			NbBundle.getMessage(Events.class, "END_EV_PERIF_WLS_TAMPER",(String.valueOf(((event_index-(END_EV_PERIF_WLS_TAMPER)+4)/2)+1))):
				         NbBundle.getMessage(Events.class, "END_EV_PERIF_WLS_TAMPER_R",(String.valueOf(((event_index-(END_EV_PERIF_WLS_TAMPER)+4)/2)+1))));
	        } 
	        
	        
	        else if (event_index<END_EV_DISTURBO_RADIO_868)                               
	        {
	        	return debug + ((event_index-(END_EV_DISTURBO_RADIO_868))%2==0?
	        			NbBundle.getMessage(Events.class, "END_EV_DISTURBO_RADIO_868",(String.valueOf(((event_index-(END_EV_DISTURBO_RADIO_868)+4)/2)+1))):
				         NbBundle.getMessage(Events.class, "END_EV_DISTURBO_RADIO_868_R",(String.valueOf(((event_index-(END_EV_DISTURBO_RADIO_868)+4)/2)+1))));
	        } 
	        
	        
	        else if (event_index<END_EV_CARICABATTERIE_GUASTO)                               
	        {
	        	// The added 1 shifts the pair boundaries by one index relative to the parity test,
	        	// so the message choice and the item number do not split on the same index.
	        	// Example at END_EV_CARICABATTERIE_GUASTO-20: (-20+21)/2+1 = 1, and at -19:
	        	// (2)/2+1 = 2.
	        	return debug + ((event_index-(END_EV_CARICABATTERIE_GUASTO))%2==0?
	        			NbBundle.getMessage(Events.class, "END_EV_CARICABATTERIE_GUASTO",(String.valueOf(((event_index-(END_EV_CARICABATTERIE_GUASTO)+20+1)/2)+1))):
				         NbBundle.getMessage(Events.class, "END_EV_CARICABATTERIE_GUASTO_R",(String.valueOf(((event_index-(END_EV_CARICABATTERIE_GUASTO)+20+1)/2)+1))));
	        } 
	        
	        else if (event_index<END_EV_TENSIONE_BASSA_USCITA)                               
	        {
	        	return debug + ((event_index-(END_EV_TENSIONE_BASSA_USCITA))%2==0?
	        			NbBundle.getMessage(Events.class, "END_EV_TENSIONE_BASSA_USCITA",(String.valueOf(((event_index-(END_EV_TENSIONE_BASSA_USCITA)+20+1)/2)+1))):
				         NbBundle.getMessage(Events.class, "END_EV_TENSIONE_BASSA_USCITA_R",(String.valueOf(((event_index-(END_EV_TENSIONE_BASSA_USCITA)+20+1)/2)+1))));
	        } 
			
	        
	        else if (event_index<END_EV_TIMER_PREALLARME)                                 
	        {
	        	// Partition timers: two indexes per partition, numbered from 1 for the first
	        	// partition in the range.
	        	return debug + ((event_index-END_EV_TIMER_PREALLARME)%2==0?
	        			NbBundle.getMessage(Events.class, "END_EV_TIMER_PREALLARME",(String.valueOf(((event_index-END_EV_TIMER_PREALLARME+Lares.SEC_MAX_PARTITIONS_LEN*2)/2)+1))):
				         NbBundle.getMessage(Events.class, "END_EV_TIMER_PREALLARME_R",(String.valueOf(((event_index-END_EV_TIMER_PREALLARME+Lares.SEC_MAX_PARTITIONS_LEN*2)/2)+1))));
	        }             
	        else if (event_index<END_EV_TIMER_EXIT)                                        
	        {
	        	return debug + ((event_index-END_EV_TIMER_EXIT)%2==0?
	        			NbBundle.getMessage(Events.class, "END_EV_TIMER_EXIT",(String.valueOf(((event_index-END_EV_TIMER_EXIT+Lares.SEC_MAX_PARTITIONS_LEN*2)/2)+1))):
				         NbBundle.getMessage(Events.class, "END_EV_TIMER_EXIT_R",(String.valueOf(((event_index-END_EV_TIMER_EXIT+Lares.SEC_MAX_PARTITIONS_LEN*2)/2)+1))));
	        }                   
	        else if (event_index<END_EV_TIMER_PREAVVISO)                                   
	        {
	        	return debug + ((event_index-END_EV_TIMER_PREAVVISO)%2==0?
	        			NbBundle.getMessage(Events.class, "END_EV_TIMER_PREAVVISO",(String.valueOf(((event_index-END_EV_TIMER_PREAVVISO+Lares.SEC_MAX_PARTITIONS_LEN*2)/2)+1))):
				         NbBundle.getMessage(Events.class, "END_EV_TIMER_PREAVVISO_R",(String.valueOf(((event_index-END_EV_TIMER_PREAVVISO+Lares.SEC_MAX_PARTITIONS_LEN*2)/2)+1))));
	        }                             
	        else if (event_index<END_EV_TIMER_CHIME)                                       
	        {
	        	return debug + ((event_index-END_EV_TIMER_CHIME)%2==0?
	        			NbBundle.getMessage(Events.class, "END_EV_TIMER_CHIME",(String.valueOf(((event_index-END_EV_TIMER_CHIME+Lares.SEC_MAX_PARTITIONS_LEN*2)/2)+1))):
				         NbBundle.getMessage(Events.class, "END_EV_TIMER_CHIME_R",(String.valueOf(((event_index-END_EV_TIMER_CHIME+Lares.SEC_MAX_PARTITIONS_LEN*2)/2)+1))));
	        }                              
	        else if (event_index<END_EV_TIMER_PATROL)                                      
	        {
	        	return debug + ((event_index-END_EV_TIMER_PATROL)%2==0?
	        			NbBundle.getMessage(Events.class, "END_EV_TIMER_PATROL",(String.valueOf(((event_index-END_EV_TIMER_PATROL+Lares.SEC_MAX_PARTITIONS_LEN*2)/2)+1))):
				         NbBundle.getMessage(Events.class, "END_EV_TIMER_PATROL_R",(String.valueOf(((event_index-END_EV_TIMER_PATROL+Lares.SEC_MAX_PARTITIONS_LEN*2)/2)+1))));
	        }                             
	        else if (event_index<END_EV_START_COMM)                                        
	        {
	        	// Communication events pair per phone-book entry, across SEC_MAX_RUBRICA_LEN
	        	// entries.
	        	return debug + ((event_index-END_EV_START_COMM)%2==0?
	        			NbBundle.getMessage(Events.class, "END_EV_START_COMM",(String.valueOf(((event_index-END_EV_START_COMM+Lares.SEC_MAX_RUBRICA_LEN*2)/2)+1))):
				         NbBundle.getMessage(Events.class, "END_EV_START_COMM_R",(String.valueOf(((event_index-END_EV_START_COMM+Lares.SEC_MAX_RUBRICA_LEN*2)/2)+1))));
	        } 
				
	        else if (event_index<END_EV_TIMER_NEGLIGENZA)                                                             
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_TIMER_NEGLIGENZA",(String.valueOf(event_index-END_EV_TIMER_NEGLIGENZA+Lares.SEC_MAX_PARTITIONS_LEN+1)));
	        else if (event_index<END_EV_ALLARME_PART)                                                            
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_ALLARME_PART",(String.valueOf(event_index-END_EV_ALLARME_PART+Lares.SEC_MAX_PARTITIONS_LEN+1)));
	        else if (event_index<END_EV_TAMPER_PART)                                                              
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_TAMPER_PART",(String.valueOf(event_index-END_EV_TAMPER_PART+Lares.SEC_MAX_PARTITIONS_LEN+1)));
	        else if (event_index<END_EV_MASK_PART)                                                                
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_MASK_PART",String.valueOf(event_index-END_EV_MASK_PART+Lares.SEC_MAX_PARTITIONS_LEN+1));
				
	        else if (event_index<END_EV_KEYPAD_0)                                                                        
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_KEYPAD_0",String.valueOf(event_index-END_EV_KEYPAD_0+20+localPanel.SEC_VIRTUAL_KEYPADS_LEN+1));
	        else if (event_index<END_EV_KEYPAD_1)                                                                        
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_KEYPAD_1",String.valueOf(event_index-END_EV_KEYPAD_1+20+localPanel.SEC_VIRTUAL_KEYPADS_LEN+1));
	        else if (event_index<END_EV_KEYPAD_2)                                                                        
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_KEYPAD_2",String.valueOf(event_index-END_EV_KEYPAD_2+20+localPanel.SEC_VIRTUAL_KEYPADS_LEN+1));
	        else if (event_index<END_EV_KEYPAD_3)                                                                        
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_KEYPAD_3",String.valueOf(event_index-END_EV_KEYPAD_3+20+localPanel.SEC_VIRTUAL_KEYPADS_LEN+1));
	        else if (event_index<END_EV_KEYPAD_4)                                                                        
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_KEYPAD_4",String.valueOf(event_index-END_EV_KEYPAD_4+20+localPanel.SEC_VIRTUAL_KEYPADS_LEN+1));
	        else if (event_index<END_EV_KEYPAD_5)                                                                        
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_KEYPAD_5",String.valueOf(event_index-END_EV_KEYPAD_5+20+localPanel.SEC_VIRTUAL_KEYPADS_LEN+1));
	        else if (event_index<END_EV_KEYPAD_6)                                                                        
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_KEYPAD_6",String.valueOf(event_index-END_EV_KEYPAD_6+20+localPanel.SEC_VIRTUAL_KEYPADS_LEN+1));
	        else if (event_index<END_EV_KEYPAD_7)                                                                        
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_KEYPAD_7",String.valueOf(event_index-END_EV_KEYPAD_7+20+localPanel.SEC_VIRTUAL_KEYPADS_LEN+1));
	        else if (event_index<END_EV_KEYPAD_8)                                                                        
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_KEYPAD_8",String.valueOf(event_index-END_EV_KEYPAD_8+20+localPanel.SEC_VIRTUAL_KEYPADS_LEN+1));
	        else if (event_index<END_EV_KEYPAD_9)                                                                        
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_KEYPAD_9",String.valueOf(event_index-END_EV_KEYPAD_9+20+localPanel.SEC_VIRTUAL_KEYPADS_LEN+1));
				
	        else if (event_index<END_EV_BAD_BATTERY)                                                            
	        {
	        	// A range numbered from zero width: an index just below END_EV_BAD_BATTERY gives
	        	// -1+0+1 = 0.
	        	String string_result=debug + NbBundle.getMessage(Events.class, "END_EV_BAD_BATTERY",(String.valueOf(event_index-END_EV_BAD_BATTERY+0+1)));
	        	return string_result;
	        }
	        else if (event_index<END_EV_PERIODIC_CHECK)                                                         
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_PERIODIC_CHECK",(String.valueOf(event_index-END_EV_PERIODIC_CHECK+0+1)));
	        else if (event_index<END_EV_BAD_COMM)                                                               
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_BAD_COMM",(String.valueOf(event_index-END_EV_BAD_COMM+Lares.SEC_MAX_RUBRICA_LEN+1)));
	        else if (event_index<END_EV_SHUTDOWN)                                                               
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_SHUTDOWN",(String.valueOf(event_index-END_EV_SHUTDOWN+0+1)));
	        else if (event_index<END_EV_SYSTEM_RESET)                                                           
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_SYSTEM_RESET",(String.valueOf(event_index-END_EV_SYSTEM_RESET+0+1)));
	        else if (event_index<END_EV_TIMER_PROG_ORARIO)                                                      
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_TIMER_PROG_ORARIO",(String.valueOf(event_index-END_EV_TIMER_PROG_ORARIO+ localPanel.SEC_SCHEDULER_TIMERS_LEN+1)));
				
	        else if (event_index<END_EV_RICONOSCIUTO_CODICE)                                                    
	        {
	        	// codes come first, keys follow them
	        	int sum=event_index-END_EV_RICONOSCIUTO_CODICE+Lares.SEC_MAX_CODES_LEN+localPanel.SEC_MAX_KEYS_LEN;
	        	
	        	// With 10 codes and 5 keys, sum 0 to 9 prints code 1 to 10 and sum 10 to 14 prints
	        	// key 1 to 5.
	        	if (sum<Lares.SEC_MAX_CODES_LEN)
	        		return debug + NbBundle.getMessage(Events.class, "END_EV_RICONOSCIUTO_CODICE",(String.valueOf(sum+1)));
	        	else
	        		return debug + NbBundle.getMessage(Events.class, "END_EV_RICONOSCIUTA_CHIAVE",(String.valueOf(sum-Lares.SEC_MAX_CODES_LEN+1)));
	        }
	        
				
	        else if (event_index<END_EV_RICONOSCIUTO_CHIAMANTE)                                                 
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_RICONOSCIUTO_CHIAMANTE",(String.valueOf(event_index-END_EV_RICONOSCIUTO_CHIAMANTE+Lares.SEC_MAX_RUBRICA_LEN+1)));
	        else if (event_index<END_EV_BAD_CODE)                                                   
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_BAD_CODE",(String.valueOf(event_index-END_EV_BAD_CODE+0+1)));
	        else if (event_index<END_EV_PIN_VIOLATO)                                                            
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_PIN_VIOLATO",(String.valueOf(event_index-END_EV_PIN_VIOLATO+0+1)));
			
	        			
	        else if (event_index<END_EV_LETTORE_VERDE)                                        
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_LETTORE_VERDE",(String.valueOf(event_index-END_EV_LETTORE_VERDE+20+1)));
							
	        
	        else if (event_index<END_EV_LETTORE_ROSSO)                                        
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_LETTORE_ROSSO",(String.valueOf(event_index-END_EV_LETTORE_ROSSO+20+1)));
	        
	        else if (event_index<END_EV_LETTORE_BIANCO)                                       
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_LETTORE_BIANCO",(String.valueOf(event_index-END_EV_LETTORE_BIANCO+20+1)));
	        	
	        else if (event_index<END_EV_LETTORE_BLU)                                          
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_LETTORE_BLU",(String.valueOf(event_index-END_EV_LETTORE_BLU+20+1)));
	        	
	        else if (event_index<END_EV_LETTORE_GIALLO)                                       
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_LETTORE_GIALLO",(String.valueOf(event_index-END_EV_LETTORE_GIALLO+20+1)));
	        
	        else if (event_index<END_EV_FREDDO_IMAGO)                                                           
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_FREDDO_IMAGO",(String.valueOf(event_index-END_EV_FREDDO_IMAGO+20+1)));
	        else if (event_index<END_EV_TEMP_OK_IMAGO)                                                          
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_TEMP_OK_IMAGO",(String.valueOf(event_index-END_EV_TEMP_OK_IMAGO+20+1)));
	        else if (event_index<END_EV_CALDO_IMAGO)                                                            
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_CALDO_IMAGO",(String.valueOf(event_index-END_EV_CALDO_IMAGO+20+1)));
	        else if (event_index<END_EV_FREDDO_RADIUS)                                                          
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_FREDDO_RADIUS",(String.valueOf(event_index-END_EV_FREDDO_RADIUS+20+1)));
	        else if (event_index<END_EV_TEMP_OK_RADIUS)                                                         
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_TEMP_OK_RADIUS",(String.valueOf(event_index-END_EV_TEMP_OK_RADIUS+20+1)));
	        else if (event_index<END_EV_CALDO_RADIUS)                                                           
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_CALDO_RADIUS",(String.valueOf(event_index-END_EV_CALDO_RADIUS+20+1)));
			        
	        
	        else if (event_index<END_EV_BAD_BATTERY_SIRENA)                                                     
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_BAD_BATTERY_SIRENA");
			
			
			
			        else if (event_index<END_EV_TLC_INS_TOT_CORTO)                                               
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_TLC_INS_TOT_CORTO",(String.valueOf(event_index-END_EV_TLC_INS_TOT_CORTO+20+1)));
				
					        else if (event_index<END_EV_TLC_DIS_CORTO)                                               
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_TLC_DIS_CORTO",(String.valueOf(event_index-END_EV_TLC_DIS_CORTO+20+1)));
	        
					        else if (event_index<END_EV_TLC_INS_PARZ_CORTO)                                               
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_TLC_INS_PARZ_CORTO",(String.valueOf(event_index-END_EV_TLC_INS_PARZ_CORTO+20+1)));
		
					        else if (event_index<END_EV_TLC_INFO_LUNGO)                                               
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_TLC_INFO_LUNGO",(String.valueOf(event_index-END_EV_TLC_INFO_LUNGO+20+1)));
	        	
					        else if (event_index<END_EV_TLC_INS_TOT_LUNGO)                                               
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_TLC_INS_TOT_LUNGO",(String.valueOf(event_index-END_EV_TLC_INS_TOT_LUNGO+20+1)));
	        	
					        else if (event_index<END_EV_TLC_DIS_LUNGO)                                               
	        	return debug + NbBundle.getMessage(Events.class, "END_EV_TLC_DIS_LUNGO",(String.valueOf(event_index-END_EV_TLC_DIS_LUNGO+20+1)));
	        
					        else if (event_index<END_EV_TLC_INS_PARZ_LUNGO)                                               
	        return debug + NbBundle.getMessage(Events.class, "END_EV_TLC_INS_PARZ_LUNGO",(String.valueOf(event_index-END_EV_TLC_INS_PARZ_LUNGO+20+1)));
					
					        else if (event_index<END_EV_MANCATO_INSERIMENTO)                                               
	        return debug + NbBundle.getMessage(Events.class, "END_EV_MANCATO_INSERIMENTO",(String.valueOf(event_index-END_EV_MANCATO_INSERIMENTO+Lares.SEC_MAX_PARTITIONS_LEN+1)));
		
	        else 
			{
	        	// Indexes beyond every known range are shown as their raw number, without the
	        	// prefix.
	        	return String.valueOf(event_index);
			}
			
	}
		
}
