package org.pelvabex.ksenia.lares.windows.wls;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.details.Events;
import org.openide.util.NbBundle;

/**
 * Maps a raw event index to a localized description for a panel with wireless peripherals. The
 * event space is a sequence of contiguous ranges, each ending (exclusive) at an END_EV_* boundary,
 * so the checks must stay in ascending boundary order: each test relies on every earlier range
 * having already returned.
 */
public class WlsEvents extends Events {
    /**
     * Exclusive upper bound of the wireless lost-peripheral range; the range is decoded with an
     * offset of 132, so it holds 66 zero/restore pairs.
     */
    public int END_EV_LOST_PERIF_WLS;
    /**
     * Exclusive upper bound of the wireless tamper range; decoded with an offset of 4, so it holds
     * two zero/restore pairs.
     */
    public int END_EV_PERIF_WLS_TAMPER;

    /**
     * Exclusive upper bound of the radio disturbance range; decoded with an offset of 4, so it
     * holds two zero/restore pairs.
     */
    public int END_EV_DISTURBO_RADIO_868;
    /**
     * The TLC boundaries are only tested after END_EV_BAD_BATTERY_SIRENA and must keep ascending
     * in declaration order; each range is decoded as 20 single events.
     */
    public int END_EV_TLC_INS_TOT_CORTO;
    public int END_EV_TLC_DIS_CORTO;
    public int END_EV_TLC_INS_PARZ_CORTO;
    public int END_EV_TLC_INFO_LUNGO;
    public int END_EV_TLC_INS_TOT_LUNGO;
    public int END_EV_TLC_DIS_LUNGO;
    public int END_EV_TLC_INS_PARZ_LUNGO;    
    /**
     * Panel whose zone configuration and section lengths drive the decoding. It is dereferenced
     * without a null check, so it must be set before any zone, fuse, keypad, scheduler or key
     * event is described.
     */
    private Lares localPanel;
    
    @Override
    public String getEventDescription(int event_index) {
        // Prefix joined to every message; it is empty here, so the returned text is just the
        // bundle message plus any device suffix.
        String debug="";
        // Zone alarm range: two events per zone, alarm then restore. The start is
        // END_EV_ALLARME_ZONA minus SEC_MAX_ZONES_LEN*2. For example, with 40 zones, event END-80
        // gives zone_index 0 (zone 1), and END-79 gives the same zone's restore.
        if(event_index < END_EV_ALLARME_ZONA) {
            
            // Negative indices below the range start give a negative zone_index, and
            // getSectionAtIndex then receives an out-of-range value.
            int zone_index = (event_index - END_EV_ALLARME_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2))/2;
            // zone mode 0x21 is an analog zone
            if(localPanel.getZones().getSectionAtIndex(zone_index).getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(0x21)){
                // Parity is tested on the offset from the END boundary. This matches the start's
                // parity only because the range length SEC_MAX_ZONES_LEN*2 is even, so even means
                // the alarm event. In Java, % on a negative value yields 0 or -1, and both are
                // handled by the else branch.
                if((event_index-END_EV_ALLARME_ZONA) % 2 == 0)
                    return debug+NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_F1",String.valueOf(((event_index - END_EV_ALLARME_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2))/2)+1));
                else
                    return debug+NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_F2",String.valueOf(((event_index - END_EV_ALLARME_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2))/2)+1));
            }else{
                if((event_index-END_EV_ALLARME_ZONA) % 2 == 0)
                    return debug+NbBundle.getMessage(Events.class, "END_EV_ALLARME_ZONA",String.valueOf(((event_index - END_EV_ALLARME_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2))/2)+1));
                else
                    return debug+NbBundle.getMessage(Events.class, "END_EV_ALLARME_ZONA_R",String.valueOf(((event_index - END_EV_ALLARME_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2))/2)+1));
            }
        }
        // Masking range with the same layout of two events per zone. Analog zones, mode 0x21, use
        // their own F3/F4 messages.
        if(event_index < END_EV_MASK_ZONA) {
            // This zone_index is used only for the mode lookup; the message recomputes the same
            // value inline, so keep both expressions in step.
            int zone_index = (event_index - END_EV_MASK_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2))/2;
            if(localPanel.getZones().getSectionAtIndex(zone_index).getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(0x21)){
                // The trailing 10 passed to getMessage is a second message argument, not a radix
                // for Integer.toString.
                if((event_index-END_EV_MASK_ZONA) % 2 == 0)
                    return debug+NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_F3",Integer.toString(((event_index - END_EV_MASK_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2))/2)+1),10);
                else
                    return debug+NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_F4",String.valueOf(((event_index - END_EV_MASK_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2))/2)+1));
            }else{
                if((event_index-END_EV_MASK_ZONA) % 2 == 0)
                    return debug+NbBundle.getMessage(Events.class, "END_EV_MASK_ZONA",Integer.toString(((event_index - END_EV_MASK_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2))/2)+1),10);
                else
                    return debug+NbBundle.getMessage(Events.class, "END_EV_MASK_ZONA_R",String.valueOf(((event_index - END_EV_MASK_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2))/2)+1));
            }
        }		
        // Tamper range; the same two-per-zone layout and mode 0x21 check as above.
        if(event_index < END_EV_TAMPER_ZONA) {
            int zone_index = (event_index - END_EV_TAMPER_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2))/2;
            if(localPanel.getZones().getSectionAtIndex(zone_index).getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(0x21)){
                if((event_index-END_EV_TAMPER_ZONA) % 2 == 0)
                    return debug+NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_F5",Integer.toString(((event_index - END_EV_TAMPER_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2))/2)+1),10);
                else
                    return debug+NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_UNUSED",String.valueOf(((event_index - END_EV_TAMPER_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2))/2)+1));
            }else{
                if((event_index-END_EV_TAMPER_ZONA) % 2 == 0)
                    return debug+NbBundle.getMessage(Events.class, "END_EV_TAMPER_ZONA",Integer.toString(((event_index - END_EV_TAMPER_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2))/2)+1),10);
                else
                    return debug+NbBundle.getMessage(Events.class, "END_EV_TAMPER_ZONA_R",String.valueOf(((event_index - END_EV_TAMPER_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2))/2)+1));
            }
        }
        // Real-time alarm range. Analog zones give a single message whatever the parity.
        if(event_index < END_EV_RT_ALL_ZONA) {
            int zone_index = (event_index - END_EV_RT_ALL_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2))/2;
            if(localPanel.getZones().getSectionAtIndex(zone_index).getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(0x21)){
                return debug+NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_UNUSED",Integer.toString(((event_index - END_EV_RT_ALL_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2))/2)+1),10);
            }else{
                if((event_index-END_EV_RT_ALL_ZONA) % 2 == 0)
                    return debug+NbBundle.getMessage(Events.class, "END_EV_RT_ALL_ZONA",Integer.toString(((event_index - END_EV_RT_ALL_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2))/2)+1),10);
                else
                    return debug+NbBundle.getMessage(Events.class, "END_EV_RT_ALL_ZONA_R",String.valueOf(((event_index - END_EV_RT_ALL_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2))/2)+1));
            }
        }
        // Zone exclusion range; analog zones give a single message whatever the parity, as in the
        // real-time range.
        if(event_index < END_EV_ESCL_ZONA) {
            int zone_index = (event_index - END_EV_ESCL_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2))/2;
            if(localPanel.getZones().getSectionAtIndex(zone_index).getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(0x21)){
                return debug+NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_UNUSED",Integer.toString(((event_index - END_EV_ESCL_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2))/2)+1),10);
            }else{
                if((event_index-END_EV_ESCL_ZONA) % 2 == 0)
                    return debug+NbBundle.getMessage(Events.class, "END_EV_ESCL_ZONA",Integer.toString(((event_index - END_EV_ESCL_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2))/2)+1),10);
                else
                    return debug+NbBundle.getMessage(Events.class, "END_EV_ESCL_ZONA_R",String.valueOf(((event_index - END_EV_ESCL_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2))/2)+1));
            }
        }
        // Generic timer range: an on/restore pair per timer, SEC_MAX_TIMERS_LEN timers. No zone
        // lookup is needed, so the panel is not touched here.
        if(event_index < END_EV_TIMER_GENERICO) {
            if((event_index-END_EV_TIMER_GENERICO) % 2 == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_GENERICO",String.valueOf(((event_index - END_EV_TIMER_GENERICO + (Lares.SEC_MAX_TIMERS_LEN* 2))/2)+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_GENERICO_R",String.valueOf(((event_index - END_EV_TIMER_GENERICO + (Lares.SEC_MAX_TIMERS_LEN* 2))/2)+1));
        }
        // Arm-change range: a pair per partition, SEC_MAX_PARTITIONS_LEN partitions.
        if(event_index < END_EV_ARM_CHANGE) {
            if((event_index-END_EV_ARM_CHANGE) % 2 == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_ARM_CHANGE",String.valueOf(((event_index - END_EV_ARM_CHANGE + (Lares.SEC_MAX_PARTITIONS_LEN * 2))/2)+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_ARM_CHANGE_R",String.valueOf(((event_index - END_EV_ARM_CHANGE + (Lares.SEC_MAX_PARTITIONS_LEN * 2))/2)+1));
        }
        // Wired lost-peripheral range, a pair per peripheral. The fixed 292 offset means 146
        // peripherals. For example, END-292 maps to peripheral 0 and END-1 maps to peripheral
        // 145's restore.
        if(event_index < END_EV_LOST_PERIF) {
            int periferica_index = ((event_index - END_EV_LOST_PERIF + 292)/2) ;
            
            // The global peripheral index is turned into a type name plus a number local to that
            // type by inherited helpers.
            String periferica_name = getPeripheralNameByIndex(periferica_index);
            
            if((event_index-END_EV_LOST_PERIF) % 2 == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_LOST_PERIF",periferica_name+" "+String.valueOf(getPeripheralLocalIndex(periferica_index)));
            else			
                return debug+NbBundle.getMessage(Events.class, "END_EV_LOST_PERIF_R",periferica_name+" "+String.valueOf(getPeripheralLocalIndex(periferica_index)));
        }
        // Panel tamper has no start offset, so the number shown comes from the negative offset:
        // END-2 gives (-2/2)+1 = 0. The displayed number is not 1-based here.
        if(event_index < END_EV_PANEL_TAMPER) {
            if((event_index-END_EV_PANEL_TAMPER) % 2 == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_PANEL_TAMPER",String.valueOf(((event_index - END_EV_PANEL_TAMPER)/2)+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_PANEL_TAMPER_R",String.valueOf(((event_index - END_EV_PANEL_TAMPER)/2)+1));
        }
        // Peripheral tamper uses the same 146-peripheral, 292-event layout as the lost-peripheral
        // range.
        if(event_index < END_EV_PERIF_TAMPER) {
            int periferica_index = ((event_index - END_EV_PERIF_TAMPER + 292)/2) ;
            
            String periferica_name = getPeripheralNameByIndex(periferica_index);

            if((event_index-END_EV_PERIF_TAMPER) % 2 == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_PERIF_TAMPER",periferica_name+" "+String.valueOf(getPeripheralLocalIndex(periferica_index)));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_PERIF_TAMPER_R",  periferica_name+" "+String.valueOf(getPeripheralLocalIndex(periferica_index)));
        }
        // Mains-loss range. The device label comes from the distance to START_EV_NO_MAINS: the
        // first pair is the panel, the second pair repeater 1, and anything later repeater 2.
        if(event_index < END_EV_NO_MAINS) {
            String testo;
            if((event_index-END_EV_NO_MAINS) % 2 == 0)
                testo=(debug+NbBundle.getMessage(Events.class, "END_EV_NO_MAINS",String.valueOf(((event_index - END_EV_NO_MAINS)/2)+1)));
            else
                testo=(debug+NbBundle.getMessage(Events.class, "END_EV_NO_MAINS_R",String.valueOf(((event_index - END_EV_NO_MAINS)/2)+1)));
            // START_EV_NO_MAINS must be the first index of this range for the label slots to line
            // up.
            if(event_index < START_EV_NO_MAINS + 2){
                return testo+"[Centrale]";
            }else{
                if(event_index < START_EV_NO_MAINS + 4){
                    return testo+"[Repeater 1]";
                }
                else{
                    return testo+"[Repeater 2]";
                }
            }
        }
        
        // Low-battery range: one panel pair, then 20 imago pairs (offset 2 up to 42), 20 radius
        // pairs (42 up to 82), and then duo repeater pairs.
        if(event_index < END_EV_LOW_BATTERY) {
            String testo;
            if((event_index-END_EV_LOW_BATTERY) % 2 == 0)
                testo=(debug+NbBundle.getMessage(Events.class, "END_EV_LOW_BATTERY",String.valueOf(((event_index - END_EV_LOW_BATTERY)/2)+1)));
            else
                testo=(debug+NbBundle.getMessage(Events.class, "END_EV_LOW_BATTERY_R",String.valueOf(((event_index - END_EV_LOW_BATTERY)/2)+1)));
            if(event_index < START_EV_LOW_BATTERY + 2){
                return testo+"[Centrale]";
            }else{
                if(event_index < START_EV_LOW_BATTERY + 42){
                    // Example: START+4 gives (4-2)/2+1 = imago 2. An odd restore index rounds down
                    // to the same device.
                    return testo+"[imago "+String.valueOf(((event_index - START_EV_LOW_BATTERY - 2)/2)+1)+"]";
                }
                else if(event_index < START_EV_LOW_BATTERY + 82){
                    return testo+"[radius "+String.valueOf(((event_index - START_EV_LOW_BATTERY - 42)/2)+1)+"]";
                }
                else{
                    // Anything at offset 82 or beyond is labeled a duo repeater, with no upper
                    // check against the range end.
                    return testo+"[duo repeater "+String.valueOf(((event_index - START_EV_LOW_BATTERY - 82)/2)+1)+"]";
                }
            }
        }
        if(event_index < END_EV_NO_ETHERNET) {
            if((event_index-END_EV_NO_ETHERNET) % 2 == 0)
                return (debug+NbBundle.getMessage(Events.class, "END_EV_NO_ETHERNET",String.valueOf(((event_index - END_EV_NO_ETHERNET)/2)+1)));
            else
                return (debug+NbBundle.getMessage(Events.class, "END_EV_NO_ETHERNET_R",String.valueOf(((event_index - END_EV_NO_ETHERNET)/2)+1)));
        }
        if(event_index < END_EV_NO_PSTN) {
            if((event_index-END_EV_NO_PSTN) % 2 == 0)
                return (debug+NbBundle.getMessage(Events.class, "END_EV_NO_PSTN",String.valueOf(((event_index - END_EV_NO_PSTN)/2)+1)));
            else
                return (debug+NbBundle.getMessage(Events.class, "END_EV_NO_PSTN_R",String.valueOf(((event_index - END_EV_NO_PSTN)/2)+1)));
        }
        if(event_index < END_EV_NO_GSM) {
            if((event_index-END_EV_NO_GSM) % 2 == 0)
                return (debug+NbBundle.getMessage(Events.class, "END_EV_NO_GSM",String.valueOf(((event_index - END_EV_NO_GSM)/2)+1)));
            else
                return (debug+NbBundle.getMessage(Events.class, "END_EV_NO_GSM_R",String.valueOf(((event_index - END_EV_NO_GSM)/2)+1)));
        }
        if(event_index < END_EV_MANUTENZIONE_SYS) {
            if((event_index-END_EV_MANUTENZIONE_SYS) % 2 == 0)
                return (debug+NbBundle.getMessage(Events.class, "END_EV_MANUTENZIONE_SYS",String.valueOf(((event_index - END_EV_MANUTENZIONE_SYS)/2)+1)));
            else
                return (debug+NbBundle.getMessage(Events.class, "END_EV_MANUTENZIONE_SYS_R",String.valueOf(((event_index - END_EV_MANUTENZIONE_SYS)/2)+1)));
        }
        // Maintenance per area is indexed by partition, offset by SEC_MAX_PARTITIONS_LEN*2.
        if(event_index < END_EV_MANUTENZIONE_AREA) {
            if((event_index-END_EV_MANUTENZIONE_AREA) % 2 == 0)
                return (debug+NbBundle.getMessage(Events.class, "END_EV_MANUTENZIONE_AREA",String.valueOf(((event_index - END_EV_MANUTENZIONE_AREA + (Lares.SEC_MAX_PARTITIONS_LEN * 2))/2)+1)));
            else
                return (debug+NbBundle.getMessage(Events.class, "END_EV_MANUTENZIONE_AREA_R",String.valueOf(((event_index - END_EV_MANUTENZIONE_AREA + (Lares.SEC_MAX_PARTITIONS_LEN * 2))/2)+1)));
        }
        if(event_index < END_EV_TAMPER_USCITA_CONT) {
            if((event_index-END_EV_TAMPER_USCITA_CONT) % 2 == 0)
                return (debug+NbBundle.getMessage(Events.class, "END_EV_TAMPER_USCITA_CONT",String.valueOf(((event_index - END_EV_TAMPER_USCITA_CONT)/2)+1)));
            else
                return (debug+NbBundle.getMessage(Events.class, "END_EV_TAMPER_USCITA_CONT_R",String.valueOf(((event_index - END_EV_TAMPER_USCITA_CONT)/2)+1)));
        }
        // Fuse warnings use the panel instance's SEC_FUSES_LEN, so the count follows the loaded
        // panel model.
        if(event_index < END_EV_WARN_FUSE) {
            if((event_index-END_EV_WARN_FUSE) % 2 == 0)
                return (debug+NbBundle.getMessage(Events.class, "END_EV_WARN_FUSE",String.valueOf(((event_index - END_EV_WARN_FUSE + (localPanel.SEC_FUSES_LEN * 2))/2)+1)));
            else
                return (debug+NbBundle.getMessage(Events.class, "END_EV_WARN_FUSE_R",String.valueOf(((event_index - END_EV_WARN_FUSE + (localPanel.SEC_FUSES_LEN * 2))/2)+1)));
        }
        if(event_index < END_EV_REMOTE_ASSISTANCE_GPRS_USER) {
            if((event_index-END_EV_REMOTE_ASSISTANCE_GPRS_USER) % 2 == 0)
                return (debug+NbBundle.getMessage(Events.class, "END_EV_REMOTE_ASSISTANCE_GPRS_USER", String.valueOf(((event_index - END_EV_REMOTE_ASSISTANCE_GPRS_USER)/2)+1) ));
            else
                return (debug+NbBundle.getMessage(Events.class, "END_EV_REMOTE_ASSISTANCE_GPRS_USER_R", String.valueOf(((event_index - END_EV_REMOTE_ASSISTANCE_GPRS_USER)/2)+1) ));
        }
        if(event_index < END_EV_REMOTE_ASSISTANCE_PSTN_USER) {
            if((event_index-END_EV_REMOTE_ASSISTANCE_PSTN_USER) % 2 == 0)
                return (debug+NbBundle.getMessage(Events.class, "END_EV_REMOTE_ASSISTANCE_PSTN_USER", String.valueOf(((event_index - END_EV_REMOTE_ASSISTANCE_PSTN_USER)/2)+1)));
            else
                return (debug+NbBundle.getMessage(Events.class, "END_EV_REMOTE_ASSISTANCE_PSTN_USER_R", String.valueOf(((event_index - END_EV_REMOTE_ASSISTANCE_PSTN_USER)/2)+1)));
        }
        // The shown number is computed from END_EV_REMOTE_ASSISTANCE_PSTN_USER, the previous
        // boundary, not from this range's own boundary.
        if(event_index < END_EV_SIAIP_CSR_SUPERVISION_FAIL) {
            if((event_index-END_EV_SIAIP_CSR_SUPERVISION_FAIL) % 2 == 0)
                return (debug+NbBundle.getMessage(Events.class, "END_EV_SIAIP_CSR_SUPERVISION_FAIL", String.valueOf(((event_index - END_EV_REMOTE_ASSISTANCE_PSTN_USER)/2)+1) ));
            else
                return (debug+NbBundle.getMessage(Events.class, "END_EV_SIAIP_CSR_SUPERVISION_FAIL_R", String.valueOf(((event_index - END_EV_REMOTE_ASSISTANCE_PSTN_USER)/2)+1) ));
        }
        // The wireless ranges sit between the SIA-IP range and the partition timers, and their
        // boundaries are fields of this class.
        if(event_index < END_EV_LOST_PERIF_WLS) {
            if((event_index-END_EV_LOST_PERIF_WLS) % 2 == 0)
                return (debug+NbBundle.getMessage(Events.class, "END_EV_LOST_PERIF_WIRELESS",String.valueOf(((event_index - END_EV_LOST_PERIF_WLS + 132)/2)+1)));
            else
                return (debug+NbBundle.getMessage(Events.class, "END_EV_LOST_PERIF_WIRELESS_R",String.valueOf(((event_index - END_EV_LOST_PERIF_WLS + 132)/2)+1)));
        }
        if(event_index < END_EV_PERIF_WLS_TAMPER) {
            if((event_index-END_EV_PERIF_WLS_TAMPER) % 2 == 0)
                return (debug+NbBundle.getMessage(Events.class, "END_EV_PERIF_WLS_TAMPER",String.valueOf(((event_index - END_EV_PERIF_WLS_TAMPER + 4)/2)+1)));
            else
                return (debug+NbBundle.getMessage(Events.class, "END_EV_PERIF_WLS_TAMPER_R",String.valueOf(((event_index - END_EV_PERIF_WLS_TAMPER + 4)/2)+1)));
        }
        if(event_index < END_EV_DISTURBO_RADIO_868) {
            if((event_index-END_EV_DISTURBO_RADIO_868) % 2 == 0)
                return (debug+NbBundle.getMessage(Events.class, "END_EV_DISTURBO_RADIO_868",String.valueOf(((event_index - END_EV_DISTURBO_RADIO_868 + 4)/2)+1)));
            else
                return (debug+NbBundle.getMessage(Events.class, "END_EV_DISTURBO_RADIO_868_R",String.valueOf(((event_index - END_EV_DISTURBO_RADIO_868 + 4)/2)+1)));
        }

        if(event_index < END_EV_TIMER_PREALLARME) {
            if((event_index-END_EV_TIMER_PREALLARME) % 2 == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_PREALLARME",String.valueOf(((event_index - END_EV_TIMER_PREALLARME+(Lares.SEC_MAX_PARTITIONS_LEN * 2))/2)+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_PREALLARME_R",String.valueOf(((event_index - END_EV_TIMER_PREALLARME+(Lares.SEC_MAX_PARTITIONS_LEN * 2))/2)+1));
        }
        if(event_index < END_EV_TIMER_EXIT) {
            if((event_index-END_EV_TIMER_EXIT) % 2 == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_EXIT",String.valueOf(((event_index - END_EV_TIMER_EXIT+(Lares.SEC_MAX_PARTITIONS_LEN * 2))/2)+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_EXIT_R",String.valueOf(((event_index - END_EV_TIMER_EXIT+(Lares.SEC_MAX_PARTITIONS_LEN * 2))/2)+1));
        }
        if(event_index < END_EV_TIMER_PREAVVISO) {
            if((event_index-END_EV_TIMER_PREAVVISO) % 2 == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_PREAVVISO",String.valueOf(((event_index - END_EV_TIMER_PREAVVISO+(Lares.SEC_MAX_PARTITIONS_LEN * 2))/2)+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_PREAVVISO_R",String.valueOf(((event_index - END_EV_TIMER_PREAVVISO+(Lares.SEC_MAX_PARTITIONS_LEN * 2))/2)+1));
        }
        if(event_index < END_EV_TIMER_CHIME) {
            if((event_index-END_EV_TIMER_CHIME) % 2 == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_CHIME",String.valueOf(((event_index - END_EV_TIMER_CHIME + (Lares.SEC_MAX_PARTITIONS_LEN * 2))/2)+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_CHIME_R",String.valueOf(((event_index - END_EV_TIMER_CHIME + (Lares.SEC_MAX_PARTITIONS_LEN * 2))/2)+1));
        }
        if(event_index < END_EV_TIMER_PATROL) {
            if((event_index-END_EV_TIMER_PATROL) % 2 == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_PATROL",String.valueOf(((event_index - END_EV_TIMER_PATROL+(Lares.SEC_MAX_PARTITIONS_LEN * 2))/2)+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_PATROL_R",String.valueOf(((event_index - END_EV_TIMER_PATROL+(Lares.SEC_MAX_PARTITIONS_LEN * 2))/2)+1));
        }
        if(event_index < END_EV_START_COMM) {
            if((event_index-END_EV_START_COMM) % 2 == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_START_COMM",String.valueOf(((event_index - END_EV_START_COMM+(Lares.SEC_MAX_PARTITIONS_LEN * 2))/2)+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_START_COMM_R",String.valueOf(((event_index - END_EV_START_COMM+(Lares.SEC_MAX_PARTITIONS_LEN * 2))/2)+1));
        }
        // From here on, ranges hold one event per item with no restore pair, so the number is the
        // offset plus the item count plus 1.
        if(event_index < END_EV_TIMER_NEGLIGENZA) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_NEGLIGENZA",String.valueOf(event_index - END_EV_TIMER_NEGLIGENZA+Lares.SEC_MAX_PARTITIONS_LEN+1));
        }

        if(event_index < END_EV_ALLARME_PART) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_ALLARME_PART",String.valueOf(event_index - END_EV_ALLARME_PART+Lares.SEC_MAX_PARTITIONS_LEN+1));
        }
        if(event_index < END_EV_TAMPER_PART) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_TAMPER_PART",String.valueOf(event_index - END_EV_TAMPER_PART+Lares.SEC_MAX_PARTITIONS_LEN+1));
        }
        if(event_index < END_EV_MASK_PART) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_MASK_PART",String.valueOf(event_index - END_EV_MASK_PART+Lares.SEC_MAX_PARTITIONS_LEN+1));
        }
        // Keypad ranges hold 20 physical keypads plus the panel's virtual keypads. For example,
        // with 20+V items, END-(20+V) gives keypad 1.
        if(event_index < END_EV_KEYPAD_0) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_KEYPAD_0",String.valueOf(event_index - END_EV_KEYPAD_0+20+localPanel.SEC_VIRTUAL_KEYPADS_LEN+1));
        }
        if(event_index < END_EV_KEYPAD_1) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_KEYPAD_1",String.valueOf(event_index - END_EV_KEYPAD_1+20+localPanel.SEC_VIRTUAL_KEYPADS_LEN+1));
        }
        if(event_index < END_EV_KEYPAD_2) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_KEYPAD_2",String.valueOf(event_index - END_EV_KEYPAD_2+20+localPanel.SEC_VIRTUAL_KEYPADS_LEN+1));
        }
        if(event_index < END_EV_KEYPAD_3) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_KEYPAD_3",String.valueOf(event_index - END_EV_KEYPAD_3+20+localPanel.SEC_VIRTUAL_KEYPADS_LEN+1));
        }
        if(event_index < END_EV_KEYPAD_4) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_KEYPAD_4",String.valueOf(event_index - END_EV_KEYPAD_4+20+localPanel.SEC_VIRTUAL_KEYPADS_LEN+1));
        }
        if(event_index < END_EV_KEYPAD_5) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_KEYPAD_5",String.valueOf(event_index - END_EV_KEYPAD_5+20+localPanel.SEC_VIRTUAL_KEYPADS_LEN+1));
        }
        if(event_index < END_EV_KEYPAD_6) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_KEYPAD_6",String.valueOf(event_index - END_EV_KEYPAD_6+20+localPanel.SEC_VIRTUAL_KEYPADS_LEN+1));
        }
        if(event_index < END_EV_KEYPAD_7) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_KEYPAD_7",String.valueOf(event_index - END_EV_KEYPAD_7+20+localPanel.SEC_VIRTUAL_KEYPADS_LEN+1));
        }
        if(event_index < END_EV_KEYPAD_8) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_KEYPAD_8",String.valueOf(event_index - END_EV_KEYPAD_8+20+localPanel.SEC_VIRTUAL_KEYPADS_LEN+1));
        }
        if(event_index < END_EV_KEYPAD_9) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_KEYPAD_9",String.valueOf(event_index - END_EV_KEYPAD_9+20+localPanel.SEC_VIRTUAL_KEYPADS_LEN+1));
        }

        // Bad-battery events are single, not paired: offset 0 is the panel, 1 to 20 are imago 1 to
        // 20, and above that are wireless sensors numbered from 1.
        if(event_index < END_EV_BAD_BATTERY) {
            String testo;
            testo=(debug+NbBundle.getMessage(Events.class, "END_EV_BAD_BATTERY",String.valueOf(event_index - END_EV_BAD_BATTERY+0+1)));
            if(event_index < START_EV_BAD_BATTERY + 1){
                return testo+" [Centrale]";
            }else{
                if(event_index < START_EV_BAD_BATTERY + 1 + 20){
                    return testo+" [imago "+String.valueOf(event_index - START_EV_BAD_BATTERY)+"]";
                }
                else{
                    // START+21 gives wireless sensor 1. The label text is fixed and not localized.
                    return testo+" [sensore wireless "+String.valueOf(event_index - START_EV_BAD_BATTERY -20)+"]";
                }
            }
        }
        if(event_index < END_EV_PERIODIC_CHECK) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_PERIODIC_CHECK",String.valueOf(event_index - END_EV_PERIODIC_CHECK+0+1));
        }
        if(event_index < END_EV_BAD_COMM) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_BAD_COMM",String.valueOf(event_index - END_EV_BAD_COMM+Lares.SEC_MAX_RUBRICA_LEN+1));
        }
        if(event_index < END_EV_SHUTDOWN) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_SHUTDOWN",String.valueOf(event_index - END_EV_SHUTDOWN+0+1));
        }
        if(event_index < END_EV_SYSTEM_RESET) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_SYSTEM_RESET",String.valueOf(event_index - END_EV_SYSTEM_RESET+0+1));
        }
        if(event_index < END_EV_TIMER_PROG_ORARIO) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_PROG_ORARIO",String.valueOf(event_index - END_EV_TIMER_PROG_ORARIO+localPanel.SEC_SCHEDULER_TIMERS_LEN+1));
        }
        // The recognized-code range holds the user codes first and then the keys. An index below
        // SEC_MAX_CODES_LEN is a code; the rest are keys, renumbered from 1.
        if(event_index < END_EV_RICONOSCIUTO_CODICE) {
            int codice_index = event_index - END_EV_RICONOSCIUTO_CODICE + Lares.SEC_MAX_CODES_LEN + localPanel.SEC_MAX_KEYS_LEN;
            if(codice_index<Lares.SEC_MAX_CODES_LEN){
                return debug+NbBundle.getMessage(Events.class, "END_EV_RICONOSCIUTO_CODICE",String.valueOf(codice_index+1));
            }else{
                return debug+NbBundle.getMessage(Events.class, "END_EV_RICONOSCIUTA_CHIAVE",String.valueOf((codice_index-Lares.SEC_MAX_CODES_LEN)+1));
            }
        }
        if(event_index < END_EV_RICONOSCIUTO_CHIAMANTE) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_RICONOSCIUTO_CHIAMANTE",String.valueOf(event_index - END_EV_RICONOSCIUTO_CHIAMANTE+Lares.SEC_MAX_RUBRICA_LEN+1));
        }
        if(event_index < END_EV_BAD_CODE) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_BAD_CODE",String.valueOf(event_index - END_EV_BAD_CODE+0+1));
        }
        if(event_index < END_EV_PIN_VIOLATO) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_PIN_VIOLATO",String.valueOf(event_index - END_EV_PIN_VIOLATO+0+1));
        }

        // Reader color ranges and imago/radius temperature ranges each hold 20 single events.
        if(event_index < END_EV_LETTORE_VERDE) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_LETTORE_VERDE",String.valueOf(event_index - END_EV_LETTORE_VERDE+20+1));
        }
        if(event_index < END_EV_LETTORE_ROSSO) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_LETTORE_ROSSO",String.valueOf(event_index - END_EV_LETTORE_ROSSO+20+1));
        }
        if(event_index < END_EV_LETTORE_BIANCO) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_LETTORE_BIANCO",String.valueOf(event_index - END_EV_LETTORE_BIANCO+20+1));
        }
        if(event_index < END_EV_LETTORE_BLU) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_LETTORE_BLU",String.valueOf(event_index - END_EV_LETTORE_BLU+20+1));
        }
        if(event_index < END_EV_LETTORE_GIALLO) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_LETTORE_GIALLO",String.valueOf(event_index - END_EV_LETTORE_GIALLO+20+1));
        }
        if(event_index < END_EV_FREDDO_IMAGO) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_FREDDO_IMAGO",String.valueOf(event_index - END_EV_FREDDO_IMAGO+20+1));
        }
        if(event_index < END_EV_TEMP_OK_IMAGO) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_TEMP_OK_IMAGO",String.valueOf(event_index - END_EV_TEMP_OK_IMAGO+20+1));
        }
        if(event_index < END_EV_CALDO_IMAGO) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_CALDO_IMAGO",String.valueOf(event_index - END_EV_CALDO_IMAGO+20+1));
        }
        if(event_index < END_EV_FREDDO_RADIUS) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_FREDDO_RADIUS",String.valueOf(event_index - END_EV_FREDDO_RADIUS+20+1));
        }
        if(event_index < END_EV_TEMP_OK_RADIUS) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_TEMP_OK_RADIUS",String.valueOf(event_index - END_EV_TEMP_OK_RADIUS+20+1));
        }
        if(event_index < END_EV_CALDO_RADIUS) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_CALDO_RADIUS",String.valueOf(event_index - END_EV_CALDO_RADIUS+20+1));
        }
        
        // A single message with no index argument, whatever the offset within the range.
        if(event_index < END_EV_BAD_BATTERY_SIRENA) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_BAD_BATTERY_SIRENA");
        }

        // The TLC ranges start at END_EV_BAD_BATTERY_SIRENA. Any index between it and
        // END_EV_TLC_INS_TOT_CORTO falls into this first range.
        if(event_index < END_EV_TLC_INS_TOT_CORTO) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_TLC_INS_TOT_CORTO",String.valueOf(event_index - END_EV_TLC_INS_TOT_CORTO+20+1));
        }
        if(event_index < END_EV_TLC_DIS_CORTO) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_TLC_DIS_CORTO",String.valueOf(event_index - END_EV_TLC_DIS_CORTO+20+1));
        }
        if(event_index < END_EV_TLC_INS_PARZ_CORTO) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_TLC_INS_PARZ_CORTO",String.valueOf(event_index - END_EV_TLC_INS_PARZ_CORTO+20+1));
        }
        if(event_index < END_EV_TLC_INFO_LUNGO) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_TLC_INFO_LUNGO",String.valueOf(event_index - END_EV_TLC_INFO_LUNGO+20+1));
        }
        if(event_index < END_EV_TLC_INS_TOT_LUNGO) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_TLC_INS_TOT_LUNGO",String.valueOf(event_index - END_EV_TLC_INS_TOT_LUNGO+20+1));
        }
        if(event_index < END_EV_TLC_DIS_LUNGO) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_TLC_DIS_LUNGO",String.valueOf(event_index - END_EV_TLC_DIS_LUNGO+20+1));
        }
        if(event_index < END_EV_TLC_INS_PARZ_LUNGO) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_TLC_INS_PARZ_LUNGO",String.valueOf(event_index - END_EV_TLC_INS_PARZ_LUNGO+20+1));
        }
        
        // Fallback for indices at or beyond the last boundary: the raw index is shown as text.
        return String.valueOf(event_index);
    }

    
}
