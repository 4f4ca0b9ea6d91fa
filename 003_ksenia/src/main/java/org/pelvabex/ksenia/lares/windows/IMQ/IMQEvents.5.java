package org.pelvabex.ksenia.lares.windows.IMQ;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.details.Events;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.util.NbBundle;

/**
 * Event list for this panel type, adding wireless, radio, charger and remote-control ranges on top
 * of the inherited ones. Each END_EV_* value is the exclusive upper bound of one event range, and
 * ranges follow one another in ascending order.
 */
public class IMQEvents extends Events {

    /**
     * These bounds sit at the tail of the chain in getAdvancedDescription, so each must be at
     * least the END value tested just before it. Otherwise its range is caught by an earlier
     * branch.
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
     * Panel whose zone, partition, peripheral, phonebook, code and key tables supply the names
     * shown in descriptions.
     */
    private Lares localPanel;

    /*
     * Builds an HTML description for an event, adding the name of the related zone,
     * partition, peripheral, phonebook entry, code or key where there is one.
     */
	@Override
	public String getAdvancedDescription(int event_index){
        // The whole method is wrapped so that any failed lookup still returns a string, never an
        // exception.
        try {
            // The checks run in ascending order of END values. Each branch only sees indexes at or
            // above the previous END, so reordering them changes which table is read. Zone ranges
            // hold two events per zone. The offset event_index - END is negative, from -2*MAX up
            // to -1. Adding 2*MAX and halving gives the zone index. Example with MAX 4 and END
            // 100: event 93 gives 93-100 = -7, then +8 = 1, then /2 = 0, so zone 0. Event 99 gives
            // zone 3.
            if(event_index<END_EV_ALLARME_ZONA){
                return ("<b>" + getEventDescription(event_index)+"</b> <i>[" + localPanel.getZones().getSectionAtIndex(((event_index - END_EV_ALLARME_ZONA) + (Lares.SEC_MAX_ZONES_LEN * 2))/2).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString() + "]</i>" + " - " + String.valueOf(event_index));
            }
            if(event_index<END_EV_MASK_ZONA){
                return ("<b>" + getEventDescription(event_index)+"</b> <i>[" + localPanel.getZones().getSectionAtIndex(((event_index - END_EV_MASK_ZONA) + (Lares.SEC_MAX_ZONES_LEN * 2))/2).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString() + "]</i>" + " - " + String.valueOf(event_index));
            }
            if(event_index<END_EV_TAMPER_ZONA){
                return ("<b>" + getEventDescription(event_index)+"</b> <i>[" + localPanel.getZones().getSectionAtIndex(((event_index - END_EV_TAMPER_ZONA) + (Lares.SEC_MAX_ZONES_LEN * 2))/2).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString() + "]</i>" + " - " + String.valueOf(event_index));
            }
            if(event_index<END_EV_RT_ALL_ZONA){
                return ("<b>" + getEventDescription(event_index)+"</b> <i>[" + localPanel.getZones().getSectionAtIndex(((event_index - END_EV_RT_ALL_ZONA) + (Lares.SEC_MAX_ZONES_LEN * 2))/2).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString() + "]</i>" + " - " + String.valueOf(event_index));
            }
            if(event_index<END_EV_ESCL_ZONA){
                return ("<b>" + getEventDescription(event_index)+"</b> <i>[" + localPanel.getZones().getSectionAtIndex(((event_index - END_EV_ESCL_ZONA) + (Lares.SEC_MAX_ZONES_LEN * 2))/2).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString() + "]</i>" + " - " + String.valueOf(event_index));
            }
            if(event_index<END_EV_TIMER_GENERICO){
                // Timers use the same two-events-per-entry layout. The name is subsection 0 of the
                // timer names table.
                return ("<b>" + getEventDescription(event_index)+"</b> <i>[" + localPanel.getTimersNames().getSectionAtIndex(((event_index - END_EV_TIMER_GENERICO) + (Lares.SEC_MAX_TIMERS_LEN * 2))/2).getSubSection(0).toString() + "]</i>" + " - " + String.valueOf(event_index));
            }
            if(event_index<END_EV_ARM_CHANGE){
                // Two events per partition, halved the same way as zones.
                return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + localPanel.getPartitions().getSectionAtIndex(((event_index - END_EV_ARM_CHANGE) + (Lares.SEC_MAX_PARTITIONS_LEN * 2))/2).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
            }
            if(event_index<END_EV_LOST_PERIF){
                // Peripheral range of 292 events, two per entry, giving entries 0 to 145.
                return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + localPanel.getPeripheralMap().getSectionAtIndex(((event_index - END_EV_LOST_PERIF) + 292)/2).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]</i>" + " - " + String.valueOf(event_index));
            }        
            if(event_index<END_EV_PANEL_TAMPER){
                // Events with no associated item get only the bold description, without the
                // trailing index.
                return ("<b>" + getEventDescription(event_index)+"</b>");
            }
            if(event_index<END_EV_PERIF_TAMPER){
                return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + localPanel.getPeripheralMap().getSectionAtIndex(((event_index - END_EV_PERIF_TAMPER) + 292)/2).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]</i>" + " - " + String.valueOf(event_index));
            }        
            if(event_index<END_EV_NO_MAINS){
                return ("<b>" + getEventDescription(event_index)+"</b>");
            }
            if(event_index<END_EV_LOW_BATTERY){
                return ("<b>" + getEventDescription(event_index)+"</b>");
            }
            if(event_index<END_EV_NO_ETHERNET){
                return ("<b>" + getEventDescription(event_index)+"</b>");
            }
            if(event_index<END_EV_NO_PSTN){
                return ("<b>" + getEventDescription(event_index)+"</b>");
            }
            if(event_index<END_EV_NO_GSM){
                return ("<b>" + getEventDescription(event_index)+"</b>");
            }
            if(event_index<END_EV_MANUTENZIONE_SYS){
                return ("<b>" + getEventDescription(event_index)+"</b>");
            }
            if(event_index<END_EV_MANUTENZIONE_AREA){
                // Same two-per-partition arithmetic as the arm-change range.
                return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + localPanel.getPartitions().getSectionAtIndex(((event_index - END_EV_MANUTENZIONE_AREA) + (Lares.SEC_MAX_PARTITIONS_LEN * 2))/2).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
            }

            if(event_index<END_EV_TAMPER_USCITA_CONT){
                return ("<b>" + getEventDescription(event_index)+"</b>");
            }
            if(event_index<END_EV_WARN_FUSE){
                return ("<b>" + getEventDescription(event_index)+"</b>");
            }

            if(event_index<END_EV_REMOTE_ASSISTANCE_GPRS_USER){
                return ("<b>" + getEventDescription(event_index)+"</b>");
            }
            if(event_index<END_EV_REMOTE_ASSISTANCE_PSTN_USER){
                return ("<b>" + getEventDescription(event_index)+"</b>");
            }
            if(event_index<END_EV_SIAIP_CSR_SUPERVISION_FAIL){
                return ("<b>" + getEventDescription(event_index)+"</b>");
            }
            if(event_index<END_EV_LOST_PERIF_WLS){
                // Wireless range of 132 events, two per entry, giving table entries 0 to 65.
                return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + localPanel.getWlsTable().getSectionAtIndex(((event_index - END_EV_LOST_PERIF_WLS) + 132)/2).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]</i>" + " - " + String.valueOf(event_index));
            }
            if(event_index<END_EV_PERIF_WLS_TAMPER){
                // This range is only 4 events wide, so it maps to wireless entries 0 and 1.
                return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + localPanel.getWlsTable().getSectionAtIndex(((event_index - END_EV_PERIF_WLS_TAMPER) + 4)/2).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]</i>" + " - " + String.valueOf(event_index));
            }        
            if(event_index<END_EV_DISTURBO_RADIO_868){
                return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + localPanel.getWlsTable().getSectionAtIndex(((event_index - END_EV_DISTURBO_RADIO_868) + 4)/2).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]</i>" + "- " + String.valueOf(event_index));
            }
            if(event_index<END_EV_CARICABATTERIE_GUASTO){
                return ("<b>" + getEventDescription(event_index)+"</b>");
            }        
            if(event_index<END_EV_TENSIONE_BASSA_USCITA){
                return ("<b>" + getEventDescription(event_index)+"</b>");
            }
            if(event_index<END_EV_TIMER_PREALLARME){
                return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + localPanel.getPartitions().getSectionAtIndex(((event_index - END_EV_TIMER_PREALLARME) + (Lares.SEC_MAX_PARTITIONS_LEN * 2))/2).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
            }
            if(event_index<END_EV_TIMER_EXIT){
                return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + localPanel.getPartitions().getSectionAtIndex(((event_index - END_EV_TIMER_EXIT) + (Lares.SEC_MAX_PARTITIONS_LEN * 2))/2).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
            }
            if(event_index<END_EV_TIMER_PREAVVISO){
                return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + localPanel.getPartitions().getSectionAtIndex(((event_index - END_EV_TIMER_PREAVVISO) + (Lares.SEC_MAX_PARTITIONS_LEN * 2))/2).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
            }
            if(event_index<END_EV_TIMER_CHIME){
                return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + localPanel.getPartitions().getSectionAtIndex(((event_index - END_EV_TIMER_CHIME) + (Lares.SEC_MAX_PARTITIONS_LEN * 2))/2).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
            }
            if(event_index<END_EV_TIMER_PATROL){
                return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + localPanel.getPartitions().getSectionAtIndex(((event_index - END_EV_TIMER_PATROL) + (Lares.SEC_MAX_PARTITIONS_LEN * 2))/2).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
            }

            if(event_index<END_EV_START_COMM){
                // The first two events of this range carry no phonebook entry and show only the
                // index.
                if((event_index - START_EV_START_COMM) <=1){
                    return ("<b>" + getEventDescription(event_index)+"</b>" + " - " + String.valueOf(event_index));
                }                
                // Two events per phonebook entry, shifted down by two entries after halving.
                // Example with SEC_MAX_RUBRICA_LEN 8 and END 100: event 99 gives -1+16 = 15, /2 =
                // 7, -2 = 5.
                return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + localPanel.getPhonebook().getSectionAtIndex((((event_index - END_EV_START_COMM) + (Lares.SEC_MAX_RUBRICA_LEN * 2)))/2-2).getSubSection(Lares.SUB_RUBRICA_NOME).toString() + "]</i>" + " - " + String.valueOf(event_index));
            }
            if(event_index<END_EV_TIMER_NEGLIGENZA){
                // From here on, partition ranges hold one event per partition, so the offset is
                // added without halving. Example with 8 partitions and END 50: event 49 maps to
                // partition 7.
                return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + localPanel.getPartitions().getSectionAtIndex((event_index - END_EV_TIMER_NEGLIGENZA) + Lares.SEC_MAX_PARTITIONS_LEN).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
            }
            if(event_index<END_EV_ALLARME_PART){
                return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + localPanel.getPartitions().getSectionAtIndex((event_index - END_EV_ALLARME_PART) + Lares.SEC_MAX_PARTITIONS_LEN).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
            }
            if(event_index<END_EV_TAMPER_PART){
                return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + localPanel.getPartitions().getSectionAtIndex((event_index - END_EV_TAMPER_PART) + Lares.SEC_MAX_PARTITIONS_LEN).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
            }
            if(event_index<END_EV_MASK_PART){
                return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + localPanel.getPartitions().getSectionAtIndex((event_index - END_EV_MASK_PART) + Lares.SEC_MAX_PARTITIONS_LEN).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
            }

            // Keypad and reader events take their name from the "AssociatedSection" property
            // stored on the event's own section rather than from index arithmetic. Any exception
            // in this block returns the virtual keypad label. That includes a missing or null
            // property, or an event section that cannot be read, even for an index beyond the
            // keypad ranges.
            try {
                GeneralSection s = (GeneralSection)localPanel.getEvents().getSectionAtIndex(event_index).getProperty("AssociatedSection");
                // All keypad ranges format the same way. They are kept as separate bounds so that
                // the order of END values stays explicit.
                if(event_index<END_EV_KEYPAD_0){
                    return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
                }
                if(event_index<END_EV_KEYPAD_1){
                    return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
                }
                if(event_index<END_EV_KEYPAD_2){
                    return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
                }
                if(event_index<END_EV_KEYPAD_3){
                    return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
                }
                if(event_index<END_EV_KEYPAD_4){
                    return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
                }
                if(event_index<END_EV_KEYPAD_5){
                    return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
                }
                if(event_index<END_EV_KEYPAD_6){
                    return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
                }
                if(event_index<END_EV_KEYPAD_7){
                    return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
                }
                if(event_index<END_EV_KEYPAD_8){
                    return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
                }
                if(event_index<END_EV_KEYPAD_9){
                    return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
                }
            } catch (Exception e) {
                    return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>["  + NbBundle.getMessage(Events.class, "TASTIERAVIRTUALE")  + "]</i>" + " - " + String.valueOf(event_index));
            }        
            if(event_index<END_EV_BAD_BATTERY){
                return ("<b>" + getEventDescription(event_index)+"</b>");
            }
            if(event_index<END_EV_PERIODIC_CHECK){
                return ("<b>" + getEventDescription(event_index)+"</b>");
            }        
            // Phonebook lookup for failed communications, one event per entry, shifted down by
            // two. A failed lookup falls back to the description plus index, not to the outer
            // "???" text.
            if(event_index<END_EV_BAD_COMM){
                try {
                    return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + localPanel.getPhonebook().getSectionAtIndex((event_index - END_EV_BAD_COMM) + Lares.SEC_MAX_RUBRICA_LEN-2).getSubSection(Lares.SUB_RUBRICA_NOME).toString() + "]</i>" + " - " + String.valueOf(event_index));
                } catch (Exception e) {
                    return ("<b>" + getEventDescription(event_index)+"</b>" + " - " + String.valueOf(event_index));
                }
            }
            if(event_index<END_EV_SHUTDOWN){
                return ("<b>" + getEventDescription(event_index)+"</b>");
            }
            if(event_index<END_EV_SYSTEM_RESET){
                return ("<b>" + getEventDescription(event_index)+"</b>");
            }
            if(event_index<END_EV_TIMER_PROG_ORARIO){
                return ("<b>" + getEventDescription(event_index)+"</b>");
            }
            if(event_index<END_EV_RICONOSCIUTO_CODICE){
                // Codes and keys share one index space. The offset runs from 0 to codes+keys-1.
                // Values below SEC_MAX_CODES_LEN name a code, and the rest name a key after
                // subtracting the code count. Example with 4 codes, 2 keys and END 100: event 95
                // gives -5+6 = 1, which is a code. Event 99 gives 5, which is key 1.
                int codeKeyIndex = (event_index - END_EV_RICONOSCIUTO_CODICE) + Lares.SEC_MAX_CODES_LEN+ localPanel.SEC_MAX_KEYS_LEN;
                if(codeKeyIndex < Lares.SEC_MAX_CODES_LEN) {
                    return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + localPanel.getCodes().getSectionAtIndex(codeKeyIndex).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString() + "]</i>" + " - " + String.valueOf(event_index));
                }
                return ("<b>"+ getEventDescription(event_index) + "</b>" + " <i>["+ localPanel.getKeys().getSectionAtIndex(codeKeyIndex - Lares.SEC_MAX_CODES_LEN).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString() + "]</i> - " + String.valueOf(event_index));
            }
            if(event_index<END_EV_RICONOSCIUTO_CHIAMANTE){
                // One event per phonebook entry. The text comes from the section's own toString,
                // not from a name subsection.
                return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + localPanel.getPhonebook().getSectionAtIndex((event_index - END_EV_RICONOSCIUTO_CHIAMANTE) + Lares.SEC_MAX_RUBRICA_LEN).toString() + "]</i>" + " - " + String.valueOf(event_index));
            }
            if(event_index<END_EV_BAD_CODE){
                return ("<b>" + getEventDescription(event_index)+"</b>");
            }        
            if(event_index<END_EV_PIN_VIOLATO){
                return ("<b>" + getEventDescription(event_index)+"</b>");
            }

            // Same associated-section lookup as for keypads. Here an exception is swallowed and
            // evaluation falls through to the range checks that follow, which return a plain
            // description or the index.
            try{
                GeneralSection s = (GeneralSection)localPanel.getEvents().getSectionAtIndex(event_index).getProperty("AssociatedSection");
                if(event_index<END_EV_LETTORE_VERDE){
                    return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
                }
                if(event_index<END_EV_LETTORE_ROSSO){
                    return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
                }        
                if(event_index<END_EV_LETTORE_BIANCO){
                    return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
                }        
                if(event_index<END_EV_LETTORE_BLU){
                    return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
                }        
                if(event_index<END_EV_LETTORE_GIALLO){
                    return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
                }        
                if(event_index<END_EV_FREDDO_IMAGO){
                    return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
                }        
                if(event_index<END_EV_TEMP_OK_IMAGO){
                    return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
                }        
                if(event_index<END_EV_CALDO_IMAGO){
                    return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
                }
                if(event_index<END_EV_FREDDO_RADIUS){
                    return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
                }        
                if(event_index<END_EV_TEMP_OK_RADIUS){
                    return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
                }        
                if(event_index<END_EV_CALDO_RADIUS){
                    return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()   + "]</i>" + " - " + String.valueOf(event_index));
                }        
            } catch (Exception e) {
            }

            if(event_index<END_EV_BAD_BATTERY_SIRENA){
                return ("<b>" + getEventDescription(event_index)+"</b>");
            }
            if(event_index<END_EV_BAD_BATTERY_SIRENA){
                return ("<b>" + getEventDescription(event_index)+"</b>");
            }

            if(event_index<END_EV_TLC_INS_TOT_CORTO){
                // Remote-control events, one per entry, all mapping into wireless entries 86
                // downward. The event just below each END uses entry 85. These use the section's
                // toString directly.
                return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + localPanel.getWlsTable().getSectionAtIndex((66+20) + (event_index-END_EV_TLC_INS_TOT_CORTO)).toString() + "]</i>" + " - " + String.valueOf(event_index));
            }
            if(event_index<END_EV_TLC_DIS_CORTO){
                return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + localPanel.getWlsTable().getSectionAtIndex((66+20) + (event_index-END_EV_TLC_DIS_CORTO)).toString() + "]</i>" + " - " + String.valueOf(event_index));
            }
            if(event_index<END_EV_TLC_INS_PARZ_CORTO){
                return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + localPanel.getWlsTable().getSectionAtIndex((66+20) + (event_index-END_EV_TLC_INS_PARZ_CORTO)).toString() + "]</i>" + " - " + String.valueOf(event_index));
            }
            if(event_index<END_EV_TLC_INFO_LUNGO){
                return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + localPanel.getWlsTable().getSectionAtIndex((66+20) + (event_index-END_EV_TLC_INFO_LUNGO)).toString() + "]</i>" + " - " + String.valueOf(event_index));
            }
            if(event_index<END_EV_TLC_INS_TOT_LUNGO){
                return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + localPanel.getWlsTable().getSectionAtIndex((66+20) + (event_index-END_EV_TLC_INS_TOT_LUNGO)).toString() + "]</i>" + " - " + String.valueOf(event_index));
            }
            if(event_index<END_EV_TLC_DIS_LUNGO){
                return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + localPanel.getWlsTable().getSectionAtIndex((66+20) + (event_index-END_EV_TLC_DIS_LUNGO)).toString() + "]</i>" + " - " + String.valueOf(event_index));
            }
            if(event_index<END_EV_TLC_INS_PARZ_LUNGO){
                return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + localPanel.getWlsTable().getSectionAtIndex((66+20) + (event_index-END_EV_TLC_INS_PARZ_LUNGO)).toString() + "]</i>" + " - " + String.valueOf(event_index));
            }



            if(event_index<END_EV_MANCATO_INSERIMENTO){
                // One event per partition, no halving.
                return ("<b>" + getEventDescription(event_index)+"</b>" + " <i>[" + localPanel.getPartitions().getSectionAtIndex(((event_index - END_EV_MANCATO_INSERIMENTO) + Lares.SEC_MAX_PARTITIONS_LEN)).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString() + "]</i>" + " - " + String.valueOf(event_index));
            }

            // Indexes beyond every known range return just the number.
            return String.valueOf(event_index);
        } catch (Exception e) {
            // Any exception outside the inner handlers, such as an index outside a table or a
            // missing subsection, is reported as "??? - " followed by the index.
            return "??? - " + String.valueOf(event_index);
        }
    }
}
