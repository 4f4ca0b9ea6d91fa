package org.pelvabex.ksenia.lares.windows.IMQ;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.details.Events;
import org.openide.util.NbBundle;

/**
 * Turns a panel event index into a localized description. The panel's event indices form
 * consecutive blocks, and each END_EV_* value is the exclusive upper end of one block. The checks
 * below run in ascending block order, so the first test that passes identifies the block.
 * Reordering them would let a later, wider bound claim events from earlier blocks.
 */
public class Events1_6 extends Events {
    
        /**
         * Block bounds added by this panel variant, on top of those inherited from Events. Each
         * must be set to the exclusive end of its block before descriptions are requested.
         */
        public int END_EV_LOST_PERIF_WLS;
        public int START_EV_PERIF_WLS_TAMPER;
        public int END_EV_PERIF_WLS_TAMPER;
        public int END_EV_USER_DEFINED;
        public int END_EV_DISTURBO_RADIO_868;
        public int END_EV_CARICABATTERIE_GUASTO;
        public int END_EV_TENSIONE_BASSA_USCITA;
        public int END_EV_FREDDO_IMAGO_WLS;
        public int END_EV_TEMP_OK_IMAGO_WLS;
        public int END_EV_CALDO_IMAGO_WLS;
        public int END_EV_TLC_INS_TOT_CORTO;
        public int END_EV_TLC_DIS_CORTO;
        public int END_EV_TLC_INS_PARZ_CORTO;
        public int END_EV_TLC_INFO_LUNGO;
        public int END_EV_TLC_INS_TOT_LUNGO;
        public int END_EV_TLC_DIS_LUNGO;
        public int END_EV_TLC_INS_PARZ_LUNGO;
        public int END_EV_MANCATO_INSERIMENTO;
    
    /**
     * Panel model used to read zone modes and per-panel section sizes.
     */
    private Lares localPanel;

    @Override
    public String getEventDescription(int event_index) {
        // Prefix joined onto every returned text. As shown it is always empty.
        String debug = "";
        // Zone alarm block: two events per zone, so its length is 2 * SEC_MAX_ZONES_LEN. Adding
        // that length to the negative distance from the end gives the offset from the block start.
        // Example: with an end of 100 and 10 zones, event 81 gives offset 1, which is zone 0 as a
        // restore, shown as zone 1.
        if(event_index < END_EV_ALLARME_ZONA) {
            // Zero-based zone. It is used to look up that zone's mode, so it must be a valid
            // section index.
            int zoneIndex = (event_index - END_EV_ALLARME_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2;
                // Zones whose mode sub-section holds 0x21 are reported with the analog-zone
                // message keys instead of the usual ones.
                if(localPanel.getZones().getSectionAtIndex(zoneIndex).getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(0x21))
                {
                    // The block length is even, so the parity of the distance from the end equals
                    // the parity of the offset from the start. Even offsets are the event and odd
                    // offsets the restore. In Java the remainder of a negative odd number is -1,
                    // so only the even case compares equal to 0.
                    return ((event_index - END_EV_ALLARME_ZONA) % 2) == 0 ? debug + NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_F1", String.valueOf(((event_index - END_EV_ALLARME_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2) + 1)) :
                     debug + NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_F2", String.valueOf(((event_index - END_EV_ALLARME_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2) + 1));
                }
                else
                {
                    return ((event_index - END_EV_ALLARME_ZONA) % 2) == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_ALLARME_ZONA", String.valueOf(((event_index - END_EV_ALLARME_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2) + 1)) :
                     debug + NbBundle.getMessage(Events.class, "END_EV_ALLARME_ZONA_R", String.valueOf(((event_index - END_EV_ALLARME_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2) + 1));
                }
        }
	// Masking block, laid out like the alarm block: two events per zone, indexed by zone.
	if(event_index < END_EV_MASK_ZONA) {
            int zoneIndex = (event_index - END_EV_MASK_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2;
                if(localPanel.getZones().getSectionAtIndex(zoneIndex).getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(0x21))
                {
                    // The trailing 10 is passed to the message as one more format argument after
                    // the zone number.
                    return ((event_index - END_EV_MASK_ZONA) % 2) == 0 ? debug + NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_F3", Integer.toString(((event_index - END_EV_MASK_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2) + 1),  10) :
                     debug + NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_F4", String.valueOf(((event_index - END_EV_MASK_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2) + 1));                    
                }
                else
                {
                    return ((event_index - END_EV_MASK_ZONA) % 2) == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_MASK_ZONA", Integer.toString(((event_index - END_EV_MASK_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2) + 1), 10) :
                     debug + NbBundle.getMessage(Events.class, "END_EV_MASK_ZONA_R", String.valueOf(((event_index - END_EV_MASK_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2) + 1));                    
                }
	}
	// Tamper block, two events per zone. For analog zones the odd slot maps to a placeholder key.
	if(event_index < END_EV_TAMPER_ZONA) {
            int zoneIndex = (event_index - END_EV_TAMPER_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2;
                if(localPanel.getZones().getSectionAtIndex(zoneIndex).getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(0x21))
                {
                    return ((event_index - END_EV_TAMPER_ZONA) % 2) == 0 ? debug + NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_F5", Integer.toString(((event_index - END_EV_TAMPER_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2) + 1), 10) :
                    debug + NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_UNUSED", String.valueOf(((event_index - END_EV_TAMPER_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2) + 1));
                }
                else
                {
                    return ((event_index - END_EV_TAMPER_ZONA) % 2) == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_TAMPER_ZONA", Integer.toString(((event_index - END_EV_TAMPER_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2) + 1) , 10) :
                     debug + NbBundle.getMessage(Events.class, "END_EV_TAMPER_ZONA_R", String.valueOf(((event_index - END_EV_TAMPER_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2) + 1));                    
                }
            
	}
	
	// Real-time alarm block. Analog zones get the placeholder key for both slots, and parity is
	// not checked.
	if(event_index < END_EV_RT_ALL_ZONA) {
            int zoneIndex = (event_index - END_EV_RT_ALL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2;
                if(localPanel.getZones().getSectionAtIndex(zoneIndex).getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(0x21))
                {
                    return debug + NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_UNUSED", Integer.toString(((event_index - END_EV_RT_ALL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2) + 1), 10);
                }
                else
                {
                    return ((event_index - END_EV_RT_ALL_ZONA) % 2) == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_RT_ALL_ZONA", Integer.toString(((event_index - END_EV_RT_ALL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2) + 1) , 10) :
                     debug + NbBundle.getMessage(Events.class, "END_EV_RT_ALL_ZONA_R", String.valueOf(((event_index - END_EV_RT_ALL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2) + 1));                    
                }
            
	}
	
	// Exclusion block. Analog zones again map both slots to the placeholder key.
	if(event_index < END_EV_ESCL_ZONA) {
            int zoneIndex = (event_index - END_EV_ESCL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2;
                if(localPanel.getZones().getSectionAtIndex(zoneIndex).getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(0x21))
                {
                    return debug + NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_UNUSED", Integer.toString(((event_index - END_EV_ESCL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2) + 1), 10);
                }
                else
                {
                    return ((event_index - END_EV_ESCL_ZONA) % 2) == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_ESCL_ZONA", Integer.toString(((event_index - END_EV_ESCL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2) + 1), 10) :
                     debug + NbBundle.getMessage(Events.class, "END_EV_ESCL_ZONA_R", String.valueOf(((event_index - END_EV_ESCL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2) + 1));                    
                }
            
	}


	// Generic timer block: two events per timer, so its length is 2 * SEC_MAX_TIMERS_LEN.
	if(event_index < END_EV_TIMER_GENERICO) {
		return ((event_index - END_EV_TIMER_GENERICO) % 2) == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_TIMER_GENERICO", String.valueOf(((event_index - END_EV_TIMER_GENERICO + Lares.SEC_MAX_TIMERS_LEN * 2) / 2) + 1)) :
                  debug + NbBundle.getMessage(Events.class, "END_EV_TIMER_GENERICO_R", String.valueOf(((event_index - END_EV_TIMER_GENERICO + Lares.SEC_MAX_TIMERS_LEN * 2) / 2) + 1));
	}
	
	// Arming-change block: two events per partition.
	if(event_index < END_EV_ARM_CHANGE) {
		return ((event_index - END_EV_ARM_CHANGE) % 2) == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_ARM_CHANGE",  String.valueOf(((event_index - END_EV_ARM_CHANGE + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2) + 1)) :
                  debug + NbBundle.getMessage(Events.class, "END_EV_ARM_CHANGE_R", String.valueOf(((event_index - END_EV_ARM_CHANGE + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2) + 1));
	}

	// Lost-peripheral block. Its fixed length is 292, which gives two events for each of 146
	// peripheral slots.
	if(event_index < END_EV_LOST_PERIF) {
            // Global peripheral slot. The name lookup and the local number both derive from it, so
            // the text reads as the type name plus the number within that type.
            int periIndex = (event_index - END_EV_LOST_PERIF + 292) / 2;
            String periName = getPeripheralNameByIndex(periIndex);
		return ((event_index - END_EV_LOST_PERIF) % 2) == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_LOST_PERIF",  periName + " " +  String.valueOf(getPeripheralLocalIndex(periIndex) )) :
                   debug + NbBundle.getMessage(Events.class, "END_EV_LOST_PERIF_R", periName + " " +  String.valueOf(getPeripheralLocalIndex(periIndex) ) );
	}
	   
	// The blocks from here on are pairs of event and restore that are counted from the block end
	// and carry no offset. The number shown is (event_index - END) / 2 + 1. Java division
	// truncates toward zero, so for negative distances this is not a count from the block start.
	// Example: a distance of -3 gives -1 + 1 = 0.
	if(event_index < END_EV_PANEL_TAMPER) {
		return ((event_index - END_EV_PANEL_TAMPER) % 2)  == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_PANEL_TAMPER",  String.valueOf(((event_index - END_EV_PANEL_TAMPER) / 2) + 1)) :
                debug + NbBundle.getMessage(Events.class, "END_EV_PANEL_TAMPER_R", String.valueOf(((event_index - END_EV_PANEL_TAMPER) / 2) + 1));
	}
	  
	// Peripheral tamper block, with the same 292-event, 146-slot layout as the lost-peripheral
	// block.
	if(event_index < END_EV_PERIF_TAMPER) {
            int periIndex = (event_index - END_EV_PERIF_TAMPER + 292) / 2;
            String periName = getPeripheralNameByIndex(periIndex);
            return ((event_index - END_EV_PERIF_TAMPER) % 2)  == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_PERIF_TAMPER",  periName + " " +  String.valueOf(getPeripheralLocalIndex(periIndex) )) :
               debug + NbBundle.getMessage(Events.class, "END_EV_PERIF_TAMPER_R", periName + " " +  String.valueOf(getPeripheralLocalIndex(periIndex) ));
	}

	if(event_index < END_EV_NO_MAINS) {
            String base = ((event_index - END_EV_NO_MAINS) % 2)  == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_NO_MAINS",  String.valueOf(((event_index - END_EV_NO_MAINS) / 2) + 1)) :
               debug + NbBundle.getMessage(Events.class, "END_EV_NO_MAINS_R", String.valueOf(((event_index - END_EV_NO_MAINS) / 2) + 1));
                return base;
	}
	
	if(event_index < END_EV_LOW_BATTERY) {
            String base = ((event_index - END_EV_LOW_BATTERY) % 2)  == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_LOW_BATTERY",  String.valueOf(((event_index - END_EV_LOW_BATTERY) / 2) + 1)) :
               debug + NbBundle.getMessage(Events.class, "END_EV_LOW_BATTERY_R", String.valueOf(((event_index - END_EV_LOW_BATTERY) / 2) + 1));
                
                return base;
	}

	if(event_index < END_EV_NO_ETHERNET) {
		return ((event_index - END_EV_NO_ETHERNET) % 2)  == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_NO_ETHERNET",  String.valueOf(((event_index - END_EV_NO_ETHERNET) / 2) + 1)) :
                     debug + NbBundle.getMessage(Events.class, "END_EV_NO_ETHERNET_R", String.valueOf(((event_index - END_EV_NO_ETHERNET) / 2) + 1));
	}
	    
	if(event_index < END_EV_NO_PSTN) {
		return ((event_index - END_EV_NO_PSTN) % 2)  == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_NO_PSTN",  String.valueOf(((event_index - END_EV_NO_PSTN) / 2) + 1)) :
                     debug + NbBundle.getMessage(Events.class, "END_EV_NO_PSTN_R", String.valueOf(((event_index - END_EV_NO_PSTN) / 2) + 1));
	}

	if(event_index < END_EV_NO_GSM) {
		return ((event_index - END_EV_NO_GSM) % 2)  == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_NO_GSM",  String.valueOf(((event_index - END_EV_NO_GSM) / 2) + 1)) :
                     debug + NbBundle.getMessage(Events.class, "END_EV_NO_GSM_R", String.valueOf(((event_index - END_EV_NO_GSM) / 2) + 1));
	}

	if(event_index < END_EV_MANUTENZIONE_SYS) {
		return ((event_index - END_EV_MANUTENZIONE_SYS) % 2)  == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_MANUTENZIONE_SYS",  String.valueOf(((event_index - END_EV_MANUTENZIONE_SYS) / 2) + 1)) :
                     debug + NbBundle.getMessage(Events.class, "END_EV_MANUTENZIONE_SYS_R", String.valueOf(((event_index - END_EV_MANUTENZIONE_SYS) / 2) + 1));
	}

	if(event_index < END_EV_TAMPER_USCITA_CONT) {
		return ((event_index - END_EV_TAMPER_USCITA_CONT) % 2)  == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_TAMPER_USCITA_CONT",  String.valueOf(((event_index - END_EV_TAMPER_USCITA_CONT) / 2) + 1)) :
                     debug + NbBundle.getMessage(Events.class, "END_EV_TAMPER_USCITA_CONT_R", String.valueOf(((event_index - END_EV_TAMPER_USCITA_CONT) / 2) + 1));
	}
	
	// This block's number comes from its start bound rather than its end, so START_EV_WARN_FUSE
	// must be set as well. Example: start + 3 gives sub_index 1, which is shown as 2.
	if(event_index < END_EV_WARN_FUSE) {
            int sub_index = (event_index - START_EV_WARN_FUSE) / 2;
            return ((event_index - END_EV_WARN_FUSE) % 2)  == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_WARN_FUSE",  String.valueOf(sub_index + 1)) :
            debug + NbBundle.getMessage(Events.class, "END_EV_WARN_FUSE_R", String.valueOf(sub_index + 1));
	}
	
	if(event_index < END_EV_REMOTE_ASSISTANCE_GPRS_USER) {
		return ((event_index - END_EV_REMOTE_ASSISTANCE_GPRS_USER) % 2)  == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_REMOTE_ASSISTANCE_GPRS_USER", 
                             String.valueOf(((event_index - END_EV_REMOTE_ASSISTANCE_GPRS_USER) / 2) + 1)) :
                debug + NbBundle.getMessage(Events.class, "END_EV_REMOTE_ASSISTANCE_GPRS_USER_R", String.valueOf(((event_index - END_EV_REMOTE_ASSISTANCE_GPRS_USER) / 2) + 1));
	}
	
	if(event_index < END_EV_SIAIP_CSR_SUPERVISION_FAIL) {
		return ((event_index - END_EV_SIAIP_CSR_SUPERVISION_FAIL) % 2)  == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_SIAIP_CSR_SUPERVISION_FAIL",
                    String.valueOf(((event_index - END_EV_REMOTE_ASSISTANCE_PSTN_USER) / 2 ) + 1)):
                debug + NbBundle.getMessage(Events.class, "END_EV_SIAIP_CSR_SUPERVISION_FAIL_R", String.valueOf(((event_index - END_EV_REMOTE_ASSISTANCE_PSTN_USER) / 2) + 1));
	}
	
	// Lost wireless peripheral block, 142 events long, so two events for each of 71 slots.
	if(event_index < END_EV_LOST_PERIF_WLS) {
		return ((event_index - END_EV_LOST_PERIF_WLS) % 2)  == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_LOST_PERIF_WIRELESS",  String.valueOf(((event_index - END_EV_LOST_PERIF_WLS + 142)  / 2) + 1)) :
                     debug + NbBundle.getMessage(Events.class, "END_EV_LOST_PERIF_WIRELESS_R", String.valueOf(((event_index - END_EV_LOST_PERIF_WLS + 142)  / 2) + 1));
	}

	// Wireless tamper block. It needs both START_EV_PERIF_WLS_TAMPER and the end bound.
	if(event_index < END_EV_PERIF_WLS_TAMPER) {
            int sub_index = (event_index - START_EV_PERIF_WLS_TAMPER) / 2;
            // The first two pairs, sub_index 0 and 1, are numbered as if the block were 14 long.
            // Every later pair is numbered as if it were 142 long, so the two groups produce
            // different number ranges.
            if(sub_index < 2) {
                return ((event_index - END_EV_PERIF_WLS_TAMPER) % 2)  == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_PERIF_WLS_TAMPER",
                    String.valueOf(((event_index - END_EV_PERIF_WLS_TAMPER + 14) / 2) + 1)) :
                debug + NbBundle.getMessage(Events.class, "END_EV_PERIF_WLS_TAMPER_R", String.valueOf(((event_index - END_EV_PERIF_WLS_TAMPER + 14) / 2) + 1));
            } else {
                return ((event_index - END_EV_PERIF_WLS_TAMPER) % 2)  == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_PERIF_WLS_TAMPER",
                    String.valueOf(((event_index - END_EV_PERIF_WLS_TAMPER + 142) / 2) + 1)) :
                debug + NbBundle.getMessage(Events.class, "END_EV_PERIF_WLS_TAMPER_R", String.valueOf(((event_index - END_EV_PERIF_WLS_TAMPER + 142)/ 2) + 1));

            }
	}

        // Radio interference block, 4 events long, covering two channels as pairs of event and
        // restore.
        if(event_index < END_EV_DISTURBO_RADIO_868) {
            return ((event_index - END_EV_DISTURBO_RADIO_868) % 2)  == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_DISTURBO_RADIO_868",
                    String.valueOf(((event_index - END_EV_DISTURBO_RADIO_868 + 4) / 2) + 1)) :
                debug + NbBundle.getMessage(Events.class, "END_EV_DISTURBO_RADIO_868_R", String.valueOf(((event_index - END_EV_DISTURBO_RADIO_868 + 4) / 2) + 1));
        }
        
        // Charger fault block. The +20+1 inside the division shifts the offset by one before
        // halving. Example: a distance of -21 gives (0) / 2 + 1 = 1, and -20 gives (1) / 2 + 1 =
        // 1, so both land on item 1.
        if(event_index < END_EV_CARICABATTERIE_GUASTO) {
            return ((event_index - END_EV_CARICABATTERIE_GUASTO) % 2)  == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_CARICABATTERIE_GUASTO",
                    String.valueOf(((event_index - END_EV_CARICABATTERIE_GUASTO + 20 + 1) / 2) + 1)) :
                debug + NbBundle.getMessage(Events.class, "END_EV_CARICABATTERIE_GUASTO_R", String.valueOf(((event_index - END_EV_CARICABATTERIE_GUASTO + 20 + 1) / 2) + 1));
        }
        
        // Low output voltage block, using the same +20+1 numbering as the charger block.
        if(event_index < END_EV_TENSIONE_BASSA_USCITA) {
            return ((event_index - END_EV_TENSIONE_BASSA_USCITA) % 2)  == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_TENSIONE_BASSA_USCITA",
                    String.valueOf(((event_index - END_EV_TENSIONE_BASSA_USCITA + 20 + 1) / 2) + 1)) :
                debug + NbBundle.getMessage(Events.class, "END_EV_TENSIONE_BASSA_USCITA_R", String.valueOf(((event_index - END_EV_TENSIONE_BASSA_USCITA + 20 + 1)/ 2) + 1));
        }
        
        // User-defined event block: two events per entry, SEC_MAX_UDE entries.
        if(event_index < END_EV_USER_DEFINED){
        return ((event_index - END_EV_USER_DEFINED) % 2)  == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_USER_DEFINED",
                    String.valueOf(((event_index - END_EV_USER_DEFINED + Lares.SEC_MAX_UDE * 2) / 2) + 1)) :
                debug + NbBundle.getMessage(Events.class, "END_EV_USER_DEFINED_R", String.valueOf(((event_index - END_EV_USER_DEFINED + Lares.SEC_MAX_UDE * 2) / 2) + 1));
        }

	  // The partition timer blocks below each hold two events per partition, with length 2 *
	  // SEC_MAX_PARTITIONS_LEN.
	  if(event_index < END_EV_TIMER_PREALLARME) {
		return ((event_index - END_EV_TIMER_PREALLARME) % 2)  == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_TIMER_PREALLARME",  String.valueOf(((event_index - END_EV_TIMER_PREALLARME + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2) + 1)) :
                     debug + NbBundle.getMessage(Events.class, "END_EV_TIMER_PREALLARME_R", String.valueOf(((event_index - END_EV_TIMER_PREALLARME + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2) + 1));
        }

        if(event_index < END_EV_TIMER_EXIT) {
		return ((event_index - END_EV_TIMER_EXIT) % 2)  == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_TIMER_EXIT",  String.valueOf(((event_index - END_EV_TIMER_EXIT + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2) + 1)) :
                     debug + NbBundle.getMessage(Events.class, "END_EV_TIMER_EXIT_R", String.valueOf(((event_index - END_EV_TIMER_EXIT + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2) + 1));
        }
        
        if(event_index < END_EV_TIMER_PREAVVISO) {
		return ((event_index - END_EV_TIMER_PREAVVISO) % 2)  == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_TIMER_PREAVVISO",  String.valueOf(((event_index - END_EV_TIMER_PREAVVISO + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2) + 1)) :
                     debug + NbBundle.getMessage(Events.class, "END_EV_TIMER_PREAVVISO_R", String.valueOf(((event_index - END_EV_TIMER_PREAVVISO + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2) + 1));
        }        
        
        if(event_index < END_EV_TIMER_CHIME) {
		return ((event_index - END_EV_TIMER_CHIME) % 2)  == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_TIMER_CHIME",  String.valueOf(((event_index - END_EV_TIMER_CHIME + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2) + 1)) :
                     debug + NbBundle.getMessage(Events.class, "END_EV_TIMER_CHIME_R", String.valueOf(((event_index - END_EV_TIMER_CHIME + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2) + 1));
        }        
        
        if(event_index < END_EV_TIMER_PATROL) {
		return ((event_index - END_EV_TIMER_PATROL) % 2)  == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_TIMER_PATROL",  String.valueOf(((event_index - END_EV_TIMER_PATROL + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2) + 1)) :
                     debug + NbBundle.getMessage(Events.class, "END_EV_TIMER_PATROL_R", String.valueOf(((event_index - END_EV_TIMER_PATROL + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2) + 1));
        }
        // Communication start block: two events per phonebook entry.
        if(event_index < END_EV_START_COMM) {
		return ((event_index - END_EV_START_COMM) % 2)  == 0 ? debug + NbBundle.getMessage(Events.class, "END_EV_START_COMM",  String.valueOf(((event_index - END_EV_START_COMM + Lares.SEC_MAX_RUBRICA_LEN * 2) / 2) + 1)) :
                     debug + NbBundle.getMessage(Events.class, "END_EV_START_COMM_R", String.valueOf(((event_index - END_EV_START_COMM + Lares.SEC_MAX_RUBRICA_LEN * 2) / 2) + 1));
        }
        
        // Single-event blocks from here on hold one event per item, so no parity is checked. The
        // number shown is the offset from the block start + 1. Example: with 8 partitions, the
        // event at end - 8 is item 1.
        if(event_index < END_EV_TIMER_NEGLIGENZA) {
		return debug + NbBundle.getMessage(Events.class, "END_EV_TIMER_NEGLIGENZA",  String.valueOf(event_index - END_EV_TIMER_NEGLIGENZA + Lares.SEC_MAX_PARTITIONS_LEN + 1));
        }

	if(event_index < END_EV_ALLARME_PART) {
		return debug + NbBundle.getMessage(Events.class, "END_EV_ALLARME_PART",  String.valueOf(event_index - END_EV_ALLARME_PART + Lares.SEC_MAX_PARTITIONS_LEN + 1));
        }

	if(event_index < END_EV_TAMPER_PART) {
		return debug + NbBundle.getMessage(Events.class, "END_EV_TAMPER_PART",  String.valueOf(event_index - END_EV_TAMPER_PART + Lares.SEC_MAX_PARTITIONS_LEN + 1));
        }

	if(event_index < END_EV_MASK_PART) {
		return debug + NbBundle.getMessage(Events.class, "END_EV_MASK_PART",  String.valueOf(event_index - END_EV_MASK_PART + Lares.SEC_MAX_PARTITIONS_LEN + 1));
    }
	// Keypad blocks 0 to 9 are each 20 + SEC_VIRTUAL_KEYPADS_LEN events long, one per keypad slot.
	// The per-panel length is read from the panel model, not from Lares.
	if(event_index < END_EV_KEYPAD_0) {
            return debug + NbBundle.getMessage(Events.class, "END_EV_KEYPAD_0",  String.valueOf(event_index - END_EV_KEYPAD_0 + 
                    20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN + 1));
        }
	if(event_index < END_EV_KEYPAD_1) {
            return debug + NbBundle.getMessage(Events.class, "END_EV_KEYPAD_1",  String.valueOf(event_index - END_EV_KEYPAD_1 + 
                    20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN + 1));
        }
	if(event_index < END_EV_KEYPAD_2) {
            return debug + NbBundle.getMessage(Events.class, "END_EV_KEYPAD_2",  String.valueOf(event_index - END_EV_KEYPAD_2 + 
                    20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN + 1));
        }
	if(event_index < END_EV_KEYPAD_3) {
            return debug + NbBundle.getMessage(Events.class, "END_EV_KEYPAD_3",  String.valueOf(event_index - END_EV_KEYPAD_3 + 
                    20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN + 1));
        }
	if(event_index < END_EV_KEYPAD_4) {
            return debug + NbBundle.getMessage(Events.class, "END_EV_KEYPAD_4",  String.valueOf(event_index - END_EV_KEYPAD_4 + 
                    20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN + 1));
        }        
	if(event_index < END_EV_KEYPAD_5) {
            return debug + NbBundle.getMessage(Events.class, "END_EV_KEYPAD_5",  String.valueOf(event_index - END_EV_KEYPAD_5 + 
                    20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN + 1));
        }
	if(event_index < END_EV_KEYPAD_6) {
            return debug + NbBundle.getMessage(Events.class, "END_EV_KEYPAD_6",  String.valueOf(event_index - END_EV_KEYPAD_6 + 
                    20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN + 1));
        }
	if(event_index < END_EV_KEYPAD_7) {
            return debug + NbBundle.getMessage(Events.class, "END_EV_KEYPAD_7",  String.valueOf(event_index - END_EV_KEYPAD_7 + 
                    20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN + 1));
        }
	if(event_index < END_EV_KEYPAD_8) {
            return debug + NbBundle.getMessage(Events.class, "END_EV_KEYPAD_8",  String.valueOf(event_index - END_EV_KEYPAD_8 + 
                    20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN + 1));
        }
	if(event_index < END_EV_KEYPAD_9) {
            return debug + NbBundle.getMessage(Events.class, "END_EV_KEYPAD_9",  String.valueOf(event_index - END_EV_KEYPAD_9 + 
                    20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN + 1));
        }

	// Blocks with an offset of 0 are one event long or shorter, so the number shown is 1 only for
	// the event just below the bound.
	if(event_index < END_EV_BAD_BATTERY) {
            String base = debug + NbBundle.getMessage(Events.class, "END_EV_BAD_BATTERY", String.valueOf(event_index - END_EV_BAD_BATTERY +
                    0 + 1));

                return base;
	}
	if(event_index < END_EV_PERIODIC_CHECK) {
		return debug + NbBundle.getMessage(Events.class, "END_EV_PERIODIC_CHECK",   String.valueOf(event_index - END_EV_PERIODIC_CHECK + 
                 0 + 1));
	}
	// Communication failure block: one event per phonebook entry.
	if(event_index < END_EV_BAD_COMM) {
		return debug + NbBundle.getMessage(Events.class, "END_EV_BAD_COMM",   String.valueOf(event_index - END_EV_BAD_COMM +
                     Lares.SEC_MAX_RUBRICA_LEN + 1));
	}
	if(event_index < END_EV_SHUTDOWN) {
		return debug + NbBundle.getMessage(Events.class, "END_EV_SHUTDOWN",   String.valueOf(event_index - END_EV_SHUTDOWN + 
                        0 + 1));
	}
	if(event_index < END_EV_SYSTEM_RESET) {
		return debug + NbBundle.getMessage(Events.class, "END_EV_SYSTEM_RESET",   String.valueOf(event_index - END_EV_SYSTEM_RESET + 
                        0 + 1));
	}

	// Scheduler timer block. Its length is read from the panel model.
	if(event_index < END_EV_TIMER_PROG_ORARIO) {
		return debug + NbBundle.getMessage(Events.class, "END_EV_TIMER_PROG_ORARIO",  String.valueOf(event_index - END_EV_TIMER_PROG_ORARIO + 
                        localPanel.SEC_SCHEDULER_TIMERS_LEN + 1));
	}
	// Code and key recognition share one block: all codes come first, then all keys. Its length is
	// SEC_MAX_CODES_LEN + SEC_MAX_KEYS_LEN.
	if(event_index < END_EV_RICONOSCIUTO_CODICE) {
            int codeKeyIndex = (event_index - END_EV_RICONOSCIUTO_CODICE + Lares.SEC_MAX_CODES_LEN + localPanel.SEC_MAX_KEYS_LEN);
            // Indices below the code count are codes, numbered from 1. Higher indices are keys,
            // renumbered from 1 by subtracting the code count. Example: with 64 codes, index 64 is
            // key 1.
            if(codeKeyIndex < Lares.SEC_MAX_CODES_LEN) {
                return debug + NbBundle.getMessage(Events.class, "END_EV_RICONOSCIUTO_CODICE",  String.valueOf(codeKeyIndex + 1));
            } else {
                return debug + NbBundle.getMessage(Events.class, "END_EV_RICONOSCIUTA_CHIAVE",  String.valueOf(codeKeyIndex - Lares.SEC_MAX_CODES_LEN + 1));
            }
	}
	// Recognized caller block: one event per phonebook entry.
	if(event_index < END_EV_RICONOSCIUTO_CHIAMANTE) {
		return debug + NbBundle.getMessage(Events.class, "END_EV_RICONOSCIUTO_CHIAMANTE",  String.valueOf(event_index - END_EV_RICONOSCIUTO_CHIAMANTE + 
                Lares.SEC_MAX_RUBRICA_LEN + 1));
	}
	if(event_index < END_EV_BAD_CODE) {
		return debug + NbBundle.getMessage(Events.class, "END_EV_BAD_CODE",   String.valueOf(event_index - END_EV_BAD_CODE +
                        0 + 1));
	}
	if(event_index < END_EV_PIN_VIOLATO) {
		return debug + NbBundle.getMessage(Events.class, "END_EV_PIN_VIOLATO",   String.valueOf(event_index - END_EV_PIN_VIOLATO + 
                        0 + 1));
	}


	// The reader color and temperature blocks below are each 20 events long, one per device.
	if(event_index < END_EV_LETTORE_VERDE) {
		return debug + NbBundle.getMessage(Events.class, "END_EV_LETTORE_VERDE",  String.valueOf(event_index - END_EV_LETTORE_VERDE +
                        20 + 1));
	}
	if(event_index < END_EV_LETTORE_ROSSO) {
		return debug + NbBundle.getMessage(Events.class, "END_EV_LETTORE_ROSSO",  String.valueOf(event_index - END_EV_LETTORE_ROSSO + 
                        20 + 1));
	}
	if(event_index < END_EV_LETTORE_BIANCO) {
		return debug + NbBundle.getMessage(Events.class, "END_EV_LETTORE_BIANCO",   String.valueOf(event_index - END_EV_LETTORE_BIANCO +
                 20 + 1));
	}
	if(event_index < END_EV_LETTORE_BLU) {
		return debug + NbBundle.getMessage(Events.class, "END_EV_LETTORE_BLU",   String.valueOf(event_index - END_EV_LETTORE_BLU + 
                20 + 1));
	}
	if(event_index < END_EV_LETTORE_GIALLO) {
		return debug + NbBundle.getMessage(Events.class, "END_EV_LETTORE_GIALLO",   String.valueOf(event_index - END_EV_LETTORE_GIALLO + 
                20 + 1));
	}
	if(event_index < END_EV_FREDDO_IMAGO) {
		return debug + NbBundle.getMessage(Events.class, "END_EV_FREDDO_IMAGO",   String.valueOf(event_index - END_EV_FREDDO_IMAGO + 
                20 + 1));
	}
	if(event_index < END_EV_TEMP_OK_IMAGO) {
		return debug + NbBundle.getMessage(Events.class, "END_EV_TEMP_OK_IMAGO",   String.valueOf(event_index - END_EV_TEMP_OK_IMAGO +
                 20 + 1));
	}
	if(event_index < END_EV_CALDO_IMAGO) {
		return debug + NbBundle.getMessage(Events.class, "END_EV_CALDO_IMAGO",   String.valueOf(event_index - END_EV_CALDO_IMAGO + 
                 20 + 1));
	}

	if(event_index < END_EV_FREDDO_RADIUS) {
		return debug + NbBundle.getMessage(Events.class, "END_EV_FREDDO_RADIUS",   String.valueOf(event_index - END_EV_FREDDO_RADIUS + 
                20 + 1));
	}
	if(event_index < END_EV_TEMP_OK_RADIUS) {
		return debug + NbBundle.getMessage(Events.class, "END_EV_TEMP_OK_RADIUS",   String.valueOf(event_index - END_EV_TEMP_OK_RADIUS + 
                20 + 1));
	}
	if(event_index < END_EV_CALDO_RADIUS) {
		return debug + NbBundle.getMessage(Events.class, "END_EV_CALDO_RADIUS",   String.valueOf(event_index - END_EV_CALDO_RADIUS + 
                20 + 1));
	}

	// Wireless temperature blocks are 5 events long, one per device.
	if(event_index < END_EV_FREDDO_IMAGO_WLS) {
		return debug + NbBundle.getMessage(Events.class, "END_EV_FREDDO_IMAGO_WLS",   String.valueOf(event_index - END_EV_FREDDO_IMAGO_WLS +
                 5 + 1));
	}
	if(event_index < END_EV_TEMP_OK_IMAGO_WLS) {
		return debug + NbBundle.getMessage(Events.class, "END_EV_TEMP_OK_IMAGO_WLS",   String.valueOf(event_index - END_EV_TEMP_OK_IMAGO_WLS +
                 5 + 1));
	}
	if(event_index < END_EV_CALDO_IMAGO_WLS) {
		return debug + NbBundle.getMessage(Events.class, "END_EV_CALDO_IMAGO_WLS",   String.valueOf(event_index - END_EV_CALDO_IMAGO_WLS + 
                 5 + 1));
	}
    // This message takes no index, so every event in the block gives the same text.
    if(event_index < END_EV_BAD_BATTERY_SIRENA){
        return debug + NbBundle.getMessage(Events.class, "END_EV_BAD_BATTERY_SIRENA");
        
    }        
        // Remote control blocks are 64 events long, one per remote.
        if(event_index < END_EV_TLC_INS_TOT_CORTO) {
            return debug + NbBundle.getMessage(Events.class, "END_EV_TLC_INS_TOT_CORTO",  String.valueOf(event_index - END_EV_TLC_INS_TOT_CORTO +
                             64 + 1));
        }
        if(event_index < END_EV_TLC_DIS_CORTO) {
                return debug + NbBundle.getMessage(Events.class, "END_EV_TLC_DIS_CORTO",  String.valueOf(event_index - END_EV_TLC_DIS_CORTO +
                 64 + 1));
        }
        if(event_index < END_EV_TLC_INS_PARZ_CORTO) {
            return debug + NbBundle.getMessage(Events.class, "END_EV_TLC_INS_PARZ_CORTO",  String.valueOf(event_index - END_EV_TLC_INS_PARZ_CORTO +
                             64 + 1));
        }
        if(event_index < END_EV_TLC_INFO_LUNGO) {
                return debug + NbBundle.getMessage(Events.class, "END_EV_TLC_INFO_LUNGO",  String.valueOf(event_index - END_EV_TLC_INFO_LUNGO +
                    64 + 1));
        }
        if(event_index < END_EV_TLC_INS_TOT_LUNGO) {
            return debug + NbBundle.getMessage(Events.class, "END_EV_TLC_INS_TOT_LUNGO",  String.valueOf(event_index - END_EV_TLC_INS_TOT_LUNGO +
                64 + 1));
        }
        if(event_index < END_EV_TLC_DIS_LUNGO) {
            return debug + NbBundle.getMessage(Events.class, "END_EV_TLC_DIS_LUNGO",  String.valueOf(event_index - END_EV_TLC_DIS_LUNGO +
                64 + 1));
        }
        if(event_index < END_EV_TLC_INS_PARZ_LUNGO) {
            return debug + NbBundle.getMessage(Events.class, "END_EV_TLC_INS_PARZ_LUNGO",  String.valueOf(event_index - END_EV_TLC_INS_PARZ_LUNGO +
                64 + 1));
        }
    // Missed arming block: one event per partition.
    if(event_index < END_EV_MANCATO_INSERIMENTO) {
        return debug + NbBundle.getMessage(Events.class, "END_EV_MANCATO_INSERIMENTO", String.valueOf(event_index - END_EV_MANCATO_INSERIMENTO +
                Lares.SEC_MAX_PARTITIONS_LEN + 1));
    }
	// Indices at or above the last bound fall through and are shown as the bare number.
	return String.valueOf(event_index); 
    }
}
