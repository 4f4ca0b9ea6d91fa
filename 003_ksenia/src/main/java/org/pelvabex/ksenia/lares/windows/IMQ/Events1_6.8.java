package org.pelvabex.ksenia.lares.windows.IMQ;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.details.Events;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.util.NbBundle;

/**
 * Event table variant that adds the wireless, charger, output-voltage, imago-wireless, line-test
 * and failed-arming ranges on top of the inherited Events boundaries, and renders each event with
 * the name of the zone, partition, peripheral or code it refers to.
 */
public class Events1_6 extends org.pelvabex.ksenia.lares.details.Events
{

    /**
     * Eventi di stato periferica wireless
     */
    public int END_EV_LOST_PERIF_WLS;

    /**
     * eventi su centrale per tamper periferiche wireless
     */
    public int START_EV_PERIF_WLS_TAMPER;
    public int END_EV_PERIF_WLS_TAMPER;

    public int END_EV_USER_DEFINED;

    public int START_EV_DISTURBO_RADIO_868;
    public int END_EV_DISTURBO_RADIO_868;

    // Eventi guasto caricabatteria su centrale o in bus
    public int START_EV_CARICABATTERIE_GUASTO;
    public int END_EV_CARICABATTERIE_GUASTO;

    // Eventi tensione uscita bassa su centrale o in bus
    public int START_EV_TENSIONE_BASSA_USCITA;
    public int END_EV_TENSIONE_BASSA_USCITA;

    /**
     * Eventi di stato imago wireless
     */
    public int END_EV_FREDDO_IMAGO_WLS;   // imago temperature: freddo
    public int END_EV_TEMP_OK_IMAGO_WLS;   // imago temperature: ok
    public int END_EV_CALDO_IMAGO_WLS;   // imago temperature: caldo

    /**
     * Eventi di test linea
     */
    public int END_EV_TLC_INS_TOT_CORTO;
    public int END_EV_TLC_DIS_CORTO;
    public int END_EV_TLC_INS_PARZ_CORTO;
    public int END_EV_TLC_INFO_LUNGO;
    public int END_EV_TLC_INS_TOT_LUNGO;
    public int END_EV_TLC_DIS_LUNGO;
    public int END_EV_TLC_INS_PARZ_LUNGO;


    /**
     * Eventi di guasto inserimento
     */
    public int END_EV_MANCATO_INSERIMENTO;


    /**
     * Panel model that supplies every lookup table (zones, partitions, peripheral map, wireless
     * table, phonebook, codes, keys) used to name the item behind an event.
     */
    private Lares localPanel;

    /**
     * Builds an HTML label for one event index. Each branch tests only the upper bound (END_*) of
     * its range, so the branches must stay in ascending order of those bounds; a range placed out
     * of order would capture indexes that belong to an earlier one. The result is always
     * "<b>description</b>", optionally followed by " <i>[item name]</i> - index".
     */
    @Override
    public String getAdvancedDescription(int event_index)
    {
        try
        {
            // Paired ranges hold two events per item and end at END_*, so the range starts at
            // END_* minus 2*MAX. Adding 2*MAX and halving gives the item index: with 4 zones and
            // END=100, event 95 gives (95-100+8)/2 = 1.
            if(event_index<END_EV_ALLARME_ZONA)
                return "<b>"+getEventDescription(event_index)+"</b> <i>["+localPanel.getZones().getSectionAtIndex((event_index-END_EV_ALLARME_ZONA+(Lares.SEC_MAX_ZONES_LEN*2))/2).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString()+"]</i> - "+String.valueOf(event_index);
            else if(event_index<END_EV_MASK_ZONA)
                return "<b>"+getEventDescription(event_index)+"</b> <i>["+localPanel.getZones().getSectionAtIndex((event_index-END_EV_MASK_ZONA+(Lares.SEC_MAX_ZONES_LEN*2))/2).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString()+"]</i> - "+String.valueOf(event_index);

            else if(event_index<END_EV_TAMPER_ZONA)
                return "<b>"+getEventDescription(event_index)+"</b> <i>["+localPanel.getZones().getSectionAtIndex((event_index-END_EV_TAMPER_ZONA+(Lares.SEC_MAX_ZONES_LEN*2))/2).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString()+"]</i> - "+String.valueOf(event_index);

            else if(event_index<END_EV_RT_ALL_ZONA)
                return "<b>"+getEventDescription(event_index)+"</b> <i>["+localPanel.getZones().getSectionAtIndex((event_index-END_EV_RT_ALL_ZONA+(Lares.SEC_MAX_ZONES_LEN*2))/2).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString()+"]</i> - "+String.valueOf(event_index);

            else if(event_index<END_EV_ESCL_ZONA)
                return "<b>"+getEventDescription(event_index)+"</b> <i>["+localPanel.getZones().getSectionAtIndex((event_index-END_EV_ESCL_ZONA+(Lares.SEC_MAX_ZONES_LEN*2))/2).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString()+"]</i> - "+String.valueOf(event_index);

            else if(event_index<END_EV_TIMER_GENERICO)
                return "<b>"+getEventDescription(event_index)+"</b> <i>["+localPanel.getNewTimers().getSectionAtIndex((event_index-END_EV_TIMER_GENERICO+(Lares.SEC_MAX_TIMERS_LEN*2))/2).getSubSection(1) .toString()+"]</i> - "+String.valueOf(event_index);

            else if(event_index<END_EV_ARM_CHANGE)
                return "<b>"+getEventDescription(event_index)+"</b> <i>["+localPanel.getPartitions().getSectionAtIndex((event_index-END_EV_ARM_CHANGE+(Lares.SEC_MAX_PARTITIONS_LEN*2))/2).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);

            else if(event_index<END_EV_LOST_PERIF)
                return "<b>"+getEventDescription(event_index)+"</b> <i>["+localPanel.getPeripheralMap().getSectionAtIndex((event_index-END_EV_LOST_PERIF+292)/2).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);

            else if(event_index<END_EV_PANEL_TAMPER)
                return "<b>"+getEventDescription(event_index)+"</b>";

            else if(event_index<END_EV_PERIF_TAMPER)
                return "<b>"+getEventDescription(event_index)+"</b> <i>["+localPanel.getPeripheralMap().getSectionAtIndex((event_index-END_EV_PERIF_TAMPER+292)/2).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);

            else if(event_index<END_EV_NO_MAINS)
            {
                // sub_index 0 is the panel itself, the others map onto the wireless table or the peripheral map
                String descrizione="<b>"+getEventDescription(event_index)+"</b><i>[";
                // Two events per device, counted from the start of the range; sub_index 0 is the
                // panel, 1 and 2 are the first two wireless entries, 3 to 12 and 13 onward are
                // mapped below.
                int sub_index=(int)((event_index-START_EV_NO_MAINS)/2);

                if(sub_index<1)
                    return descrizione+NbBundle.getMessage(Events.class, "CENTRALE")+"]</i> - "+String.valueOf(event_index);
                else if(sub_index<3)
                    return descrizione+localPanel.getWlsTable().getSectionAtIndex(sub_index-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                else if(sub_index<13)
                {
                    // Shifts sub_index 3..12 onto the peripheral map block that starts at 114
                    // (2+20+40+2+20+20+10): sub_index 3 becomes 114, 12 becomes 123.
                    sub_index=sub_index-1-2;
                    sub_index=sub_index+2+20+40+2+20+20+10;

                    return descrizione+localPanel.getPeripheralMap().getSectionAtIndex(sub_index).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);

                }
                else
                {
                    // Net offset is +53, so sub_index 13 lands on wireless entry 66, just past the
                    // 64 entries that follow the first two.
                    sub_index=sub_index-1-2-10+2+64;
                    return descrizione+localPanel.getWlsTable().getSectionAtIndex(sub_index).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                }
            }


            else if(event_index<END_EV_LOW_BATTERY)
            {
                String descrizione="<b>"+getEventDescription(event_index)+"</b><i>[";
                // Two low-battery events per device; 0 is the panel, then 40 peripherals, 2
                // wireless, 10 peripherals and the remaining wireless entries.
                int sub_index=(int)((event_index-START_EV_LOW_BATTERY)/2);

                if(sub_index<1)
                    return descrizione+NbBundle.getMessage(Events.class, "CENTRALE")+"]</i> - "+String.valueOf(event_index);
                else if(sub_index<41)
                {
                    // Net offset is +63: sub_index 1 becomes peripheral 64 and 40 becomes 103.
                    sub_index=sub_index-1+2+20+40+2;
                    return descrizione+localPanel.getPeripheralMap().getSectionAtIndex(sub_index).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                }
                else if(sub_index<43)
                {
                    // Net offset is -41: sub_index 41 becomes wireless entry 0 and 42 becomes 1.
                    sub_index=sub_index-1-20-20;
                    return descrizione+localPanel.getWlsTable().getSectionAtIndex(sub_index).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                }
                else if(sub_index<53)
                {
                    // Net offset is +71: sub_index 43 becomes peripheral 114 and 52 becomes 123.
                    sub_index=sub_index-1-20-20-2+2+20+40+2+20+20+10;
                    return descrizione+localPanel.getPeripheralMap().getSectionAtIndex(sub_index).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                }
                else
                {
                    // Net offset is +13: sub_index 53 becomes wireless entry 66.
                    sub_index=sub_index-1-20-20-2-10+2+64;
                    return descrizione+localPanel.getWlsTable().getSectionAtIndex(sub_index).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                }
            }

            else if(event_index<END_EV_NO_ETHERNET)
                return "<b>"+getEventDescription(event_index)+"</b>";
            else if(event_index<END_EV_NO_PSTN)
                return "<b>"+getEventDescription(event_index)+"</b>";
            else if(event_index<END_EV_NO_GSM)
                return "<b>"+getEventDescription(event_index)+"</b>";
            else if(event_index<END_EV_MANUTENZIONE_SYS)
                return "<b>"+getEventDescription(event_index)+"</b>";
            else if(event_index<END_EV_TAMPER_USCITA_CONT)
                return "<b>"+getEventDescription(event_index)+"</b>";
            else if(event_index<END_EV_WARN_FUSE)
            {
                String descrizione="<b>"+getEventDescription(event_index)+"</b><i>[";
                // Two events per device; 0 is the panel and every other value is a peripheral from
                // the block starting at 114.
                int sub_index=(int)((event_index-START_EV_WARN_FUSE)/2);
                if(sub_index<1)
                    return descrizione+NbBundle.getMessage(Events.class, "CENTRALE")+"]</i> - "+String.valueOf(event_index);
                else
                {
                    // Net offset is +113: sub_index 1 becomes peripheral 114.
                    sub_index=sub_index-1+2+20+40+2+20+20+10;
                    return descrizione+localPanel.getPeripheralMap().getSectionAtIndex(sub_index).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                }
            }
            else if(event_index<END_EV_REMOTE_ASSISTANCE_GPRS_USER)
                return "<b>"+getEventDescription(event_index)+"</b>";
            else if(event_index<END_EV_SIAIP_CSR_SUPERVISION_FAIL)
                return "<b>"+getEventDescription(event_index)+"</b>";
            else if(event_index<END_EV_LOST_PERIF_WLS)
                return "<b>"+getEventDescription(event_index)+"</b> <i>["+localPanel.getWlsTable().getSectionAtIndex((event_index-END_EV_LOST_PERIF_WLS+142)/2).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
            else if(event_index<END_EV_PERIF_WLS_TAMPER)
            {
                int sub_index;
                String descrizione="<b>"+getEventDescription(event_index)+"</b><i>[";
                // Two tamper events per wireless device, counted from the start of the range.
                sub_index=(int)((event_index-START_EV_PERIF_WLS_TAMPER)/2);

                if(sub_index<2)
                {
                    // The range spans 14 events, so this gives an index from 0 to 6; the first two
                    // devices are taken from the start of the wireless table.
                    sub_index=(int)((event_index-END_EV_PERIF_WLS_TAMPER+14)/2);
                    descrizione=descrizione+localPanel.getWlsTable().getSectionAtIndex(sub_index).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                    return descrizione;
                }
                else
                {
                    // Devices past the first two are looked up 64 entries further on, so index 2
                    // reads wireless entry 66.
                    sub_index=(int)((event_index-END_EV_PERIF_WLS_TAMPER+14)/2);
                    descrizione=descrizione+localPanel.getWlsTable().getSectionAtIndex(sub_index+64).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                    return descrizione;
                }
            }
            else if(event_index<END_EV_DISTURBO_RADIO_868)
            {
                // Two radio-disturbance events per peripheral.
                int sub_index=(int)((event_index-START_EV_DISTURBO_RADIO_868)/2);
                // Net offset is +144, so the first disturbance pair names peripheral 144.
                sub_index=sub_index+2+20+40+2+20+20+20+10+10;
                return "<b>"+getEventDescription(event_index)+"</b> <i>["+localPanel.getPeripheralMap().getSectionAtIndex(sub_index).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i>"+"- "+String.valueOf(event_index);
            }
            else if(event_index<END_EV_CARICABATTERIE_GUASTO)
            {
                String descrizione="<b>"+getEventDescription(event_index)+"</b><i>[";
                // Two charger-fault events per device; 0 is the panel.
                int sub_index=(int)((event_index-START_EV_CARICABATTERIE_GUASTO)/2);

                if(sub_index<1)
                    return descrizione+NbBundle.getMessage(Events.class, "CENTRALE")+"]</i> - "+String.valueOf(event_index);
                else
                {
                    // Net offset is +113, the same peripheral block as the fuse events: sub_index
                    // 1 becomes peripheral 114.
                    sub_index=sub_index-1+2+20+40+2+20+20+10;
                    return descrizione+localPanel.getPeripheralMap().getSectionAtIndex(sub_index).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                }
            }
            else if(event_index<END_EV_TENSIONE_BASSA_USCITA)
            {
                String descrizione="<b>"+getEventDescription(event_index)+"</b><i>[";
                // Two low-output-voltage events per device; 0 is the panel.
                int sub_index=(int)((event_index-START_EV_TENSIONE_BASSA_USCITA)/2);
                if(sub_index<1)
                    return descrizione+NbBundle.getMessage(Events.class, "CENTRALE")+"]</i> - "+String.valueOf(event_index);
                else
                {
                    // Net offset is +113: sub_index 1 becomes peripheral 114.
                    sub_index=sub_index-1+2+20+40+2+20+20+10;
                    return descrizione+localPanel.getPeripheralMap().getSectionAtIndex(sub_index).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                }
            }
            else if(event_index<END_EV_USER_DEFINED)
            {
                // Two events per user-defined event entry; subsection 0 of that entry supplies its
                // name.
                return "<b>"+getEventDescription(event_index)+"</b> <i>["+localPanel.getUDENames().getSectionAtIndex((event_index-END_EV_USER_DEFINED+(Lares.SEC_MAX_UDE*2))/2).getSubSection(0).toString()+ "]</i> - "+String.valueOf(event_index);
            }


            else if(event_index<END_EV_TIMER_PREALLARME)
                return "<b>"+getEventDescription(event_index)+"</b> <i>["+localPanel.getPartitions().getSectionAtIndex((event_index-END_EV_TIMER_PREALLARME+(Lares.SEC_MAX_PARTITIONS_LEN*2))/2).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
            else if(event_index<END_EV_TIMER_EXIT)
                return "<b>"+getEventDescription(event_index)+"</b> <i>["+localPanel.getPartitions().getSectionAtIndex((event_index-END_EV_TIMER_EXIT+(Lares.SEC_MAX_PARTITIONS_LEN*2))/2).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
            else if(event_index<END_EV_TIMER_PREAVVISO)
                return "<b>"+getEventDescription(event_index)+"</b> <i>["+localPanel.getPartitions().getSectionAtIndex((event_index-END_EV_TIMER_PREAVVISO+(Lares.SEC_MAX_PARTITIONS_LEN*2))/2).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
            else if(event_index<END_EV_TIMER_CHIME)
                return "<b>"+getEventDescription(event_index)+"</b> <i>["+localPanel.getPartitions().getSectionAtIndex((event_index-END_EV_TIMER_CHIME+(Lares.SEC_MAX_PARTITIONS_LEN*2))/2).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
            else if(event_index<END_EV_TIMER_PATROL)
                return "<b>"+getEventDescription(event_index)+"</b> <i>["+localPanel.getPartitions().getSectionAtIndex((event_index-END_EV_TIMER_PATROL+(Lares.SEC_MAX_PARTITIONS_LEN*2))/2).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);

            else if(event_index<END_EV_START_COMM)
            {
                String tmpstr="";
                try
                {
                    // Pair arithmetic over the phonebook. An entry without a name subsection
                    // throws and is named by its receiver description instead.
                    tmpstr=localPanel.getPhonebook().getSectionAtIndex((event_index-END_EV_START_COMM+(Lares.SEC_MAX_RUBRICA_LEN*2))/2).getSubSection(Lares.SUB_RUBRICA_NOME).toString();
                }
                catch(Exception ex)
                {                    
                    tmpstr=tmpstr=localPanel.getPhonebook().getSectionAtIndex((event_index-END_EV_START_COMM+(Lares.SEC_MAX_RUBRICA_LEN*2))/2).getSubSection(Lares.SUB_IP_REC_DESCRIZIONE_CSR).toString();
                }

                return "<b>"+getEventDescription(event_index)+"</b> <i>["+tmpstr+ "]</i> - "+String.valueOf(event_index);
            }


            else if(event_index<END_EV_TIMER_NEGLIGENZA)
                return "<b>"+getEventDescription(event_index)+"</b> <i>["+localPanel.getPartitions().getSectionAtIndex(event_index-END_EV_TIMER_NEGLIGENZA+Lares.SEC_MAX_PARTITIONS_LEN).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);

            else if(event_index<END_EV_ALLARME_PART)
                return "<b>"+getEventDescription(event_index)+"</b> <i>["+localPanel.getPartitions().getSectionAtIndex(event_index-END_EV_ALLARME_PART+Lares.SEC_MAX_PARTITIONS_LEN).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
            else if(event_index<END_EV_TAMPER_PART)
                return "<b>"+getEventDescription(event_index)+"</b> <i>["+localPanel.getPartitions().getSectionAtIndex(event_index-END_EV_TAMPER_PART+Lares.SEC_MAX_PARTITIONS_LEN).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
            else if(event_index<END_EV_MASK_PART)
                return "<b>"+getEventDescription(event_index)+"</b> <i>["+localPanel.getPartitions().getSectionAtIndex(event_index-END_EV_MASK_PART+Lares.SEC_MAX_PARTITIONS_LEN).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);

            else
            {
                try
                {
                    // Keypad events carry their device through the "AssociatedSection" property of
                    // the event's own section. Any failure to read it, such as an event with no
                    // associated section, labels the event as the virtual keypad.
                    GeneralSection tmp=(GeneralSection)localPanel.getEvents().getSectionAtIndex(event_index).getProperty("AssociatedSection");
                    if(event_index<END_EV_KEYPAD_0)
                        return "<b>"+getEventDescription(event_index)+"</b> <i>["+tmp.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                    else if(event_index<END_EV_KEYPAD_1)
                        return "<b>"+getEventDescription(event_index)+"</b> <i>["+tmp.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                    else if(event_index<END_EV_KEYPAD_2)
                        return "<b>"+getEventDescription(event_index)+"</b> <i>["+tmp.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                    else if(event_index<END_EV_KEYPAD_3)
                        return "<b>"+getEventDescription(event_index)+"</b> <i>["+tmp.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                    else if(event_index<END_EV_KEYPAD_4)
                        return "<b>"+getEventDescription(event_index)+"</b> <i>["+tmp.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                    else if(event_index<END_EV_KEYPAD_5)
                        return "<b>"+getEventDescription(event_index)+"</b> <i>["+tmp.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                    else if(event_index<END_EV_KEYPAD_6)
                        return "<b>"+getEventDescription(event_index)+"</b> <i>["+tmp.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                    else if(event_index<END_EV_KEYPAD_7)
                        return "<b>"+getEventDescription(event_index)+"</b> <i>["+tmp.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                    else if(event_index<END_EV_KEYPAD_8)
                        return "<b>"+getEventDescription(event_index)+"</b> <i>["+tmp.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                    else if(event_index<END_EV_KEYPAD_9)
                        return "<b>"+getEventDescription(event_index)+"</b> <i>["+tmp.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                   
                }
                catch(Exception e)
                {
                    return "<b>"+getEventDescription(event_index)+"</b> <i>["+NbBundle.getMessage(Events.class, "TASTIERAVIRTUALE")+"]</i> - "+String.valueOf(event_index);
                }
            }

            // Reached only for indexes at or above the keypad ranges' end, since every keypad
            // branch either returns or falls into the catch.
            if(event_index<END_EV_BAD_BATTERY)
            {
                String descrizione="<b>"+getEventDescription(event_index)+"</b><i>[";
                // One bad-battery event per device, so no halving: 0 is the panel, 1..20 are
                // peripherals 64..83, 21..84 are wireless entries 2..65, 85..94 are peripherals
                // 114..123 and the rest are wireless entries from 66 (95 becomes 66).
                int sub_index=event_index-START_EV_BAD_BATTERY;

                if(sub_index==0)
                    return descrizione+NbBundle.getMessage(Events.class, "CENTRALE")+"]</i> - "+String.valueOf(event_index);
                else if(sub_index<=20)
                    return descrizione+localPanel.getPeripheralMap().getSectionAtIndex(sub_index-1+2+20+40+2).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                else if(sub_index<=84)
                    return descrizione+localPanel.getWlsTable().getSectionAtIndex(sub_index-21+2).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                else if(sub_index<=94)
                    return descrizione+localPanel.getPeripheralMap().getSectionAtIndex(sub_index-85+2+20+40+2+20+20+10).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                else
                    return descrizione+localPanel.getWlsTable().getSectionAtIndex(sub_index-85-10+2+64).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
            }

            else
            {
                if(event_index<END_EV_PERIODIC_CHECK)
                    return "<b>"+getEventDescription(event_index)+"</b>";
                else
                {
                    // Communication-failure events are one per phonebook entry. A name that cannot
                    // be resolved at all leaves only the bold description.
                    if(event_index<END_EV_BAD_COMM)
                    {
                        try
                        {
                            String tmpstr="";
                            try
                            {
                                // Falls back to the receiver description when the entry has no
                                // name subsection.
                                tmpstr=localPanel.getPhonebook().getSectionAtIndex(event_index-END_EV_BAD_COMM+Lares.SEC_MAX_RUBRICA_LEN).getSubSection(Lares.SUB_RUBRICA_NOME).toString();
                            }
                            catch(Exception ex)
                            {
                                tmpstr=localPanel.getPhonebook().getSectionAtIndex(event_index-END_EV_BAD_COMM+Lares.SEC_MAX_RUBRICA_LEN).getSubSection(Lares.SUB_IP_REC_DESCRIZIONE_CSR).toString();
                            }
                            return "<b>"+getEventDescription(event_index)+"</b> <i>["+tmpstr+"]</i> - "+String.valueOf(event_index);
                        }
                        catch(Exception ex)
                        {
                            return "<b>"+getEventDescription(event_index)+"</b>";
                        }
                    }
                    else if(event_index<END_EV_SHUTDOWN)
                        return "<b>"+getEventDescription(event_index)+"</b>";
                    else if(event_index<END_EV_SYSTEM_RESET)
                        return "<b>"+getEventDescription(event_index)+"</b>";
                    else if(event_index<END_EV_TIMER_PROG_ORARIO)
                        return "<b>"+getEventDescription(event_index)+"</b>";
                    else if(event_index<END_EV_RICONOSCIUTO_CODICE)
                    {                        
                        // codes come first, then keys
                        int tmpval=(event_index-END_EV_RICONOSCIUTO_CODICE)+Lares.SEC_MAX_CODES_LEN+localPanel.SEC_MAX_KEYS_LEN;
                        
                        // The combined range lists every code first and every key after it, so
                        // indexes past SEC_MAX_CODES_LEN are rebased into the keys table.
                        if(tmpval<Lares.SEC_MAX_CODES_LEN)
                            return "<b>"+getEventDescription(event_index) +"</b> <i>["+localPanel.getCodes().getSectionAtIndex(tmpval).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                        else
                            return "<b>"+getEventDescription(event_index) +"</b> <i>["+localPanel.getKeys().getSectionAtIndex(tmpval-Lares.SEC_MAX_CODES_LEN).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                    }
                    else if(event_index<END_EV_RICONOSCIUTO_CHIAMANTE)
                        return "<b>"+getEventDescription(event_index) +"</b> <i>["+localPanel.getPhonebook().getSectionAtIndex(event_index-END_EV_RICONOSCIUTO_CHIAMANTE+Lares.SEC_MAX_RUBRICA_LEN).toString()+"]</i> - "+String.valueOf(event_index);
                    else if(event_index<END_EV_BAD_CODE)
                        return "<b>"+getEventDescription(event_index) +"</b>";
                    else if(event_index<END_EV_PIN_VIOLATO)
                        return "<b>"+getEventDescription(event_index) +"</b>";
                    else
                    {
                        try
                        {
                            // Reader and temperature events name their device through the
                            // "AssociatedSection" property. If that lookup fails, execution drops
                            // through to the ranges below instead of returning.
                            GeneralSection tmp=(GeneralSection)localPanel.getEvents().getSectionAtIndex(event_index).getProperty("AssociatedSection");
                            if(event_index<END_EV_LETTORE_VERDE)
                                return "<b>"+getEventDescription(event_index)+"</b> <i>["+tmp.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                            else if(event_index<END_EV_LETTORE_ROSSO)
                                return "<b>"+getEventDescription(event_index)+"</b> <i>["+tmp.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                            else if(event_index<END_EV_LETTORE_BIANCO)
                                return "<b>"+getEventDescription(event_index)+"</b> <i>["+tmp.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                            else if(event_index<END_EV_LETTORE_BLU)
                                return "<b>"+getEventDescription(event_index)+"</b> <i>["+tmp.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                            else if(event_index<END_EV_LETTORE_GIALLO)
                                return "<b>"+getEventDescription(event_index)+"</b> <i>["+tmp.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                            else if(event_index<END_EV_FREDDO_IMAGO)
                                return "<b>"+getEventDescription(event_index)+"</b> <i>["+tmp.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                            else if(event_index<END_EV_TEMP_OK_IMAGO)
                                return "<b>"+getEventDescription(event_index)+"</b> <i>["+tmp.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                            else if(event_index<END_EV_CALDO_IMAGO)
                                return "<b>"+getEventDescription(event_index)+"</b> <i>["+tmp.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                            else if(event_index<END_EV_FREDDO_RADIUS)
                                return "<b>"+getEventDescription(event_index)+"</b> <i>["+tmp.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                            else if(event_index<END_EV_TEMP_OK_RADIUS)
                                return "<b>"+getEventDescription(event_index)+"</b> <i>["+tmp.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                            else if(event_index<END_EV_CALDO_RADIUS)
                                return "<b>"+getEventDescription(event_index)+"</b> <i>["+tmp.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);

                            else if(event_index<END_EV_FREDDO_IMAGO_WLS)
                                return "<b>"+getEventDescription(event_index)+"</b> <i>["+tmp.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);

                            else if(event_index<END_EV_TEMP_OK_IMAGO_WLS)
                                return "<b>"+getEventDescription(event_index)+"</b> <i>["+tmp.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                            else if(event_index<END_EV_CALDO_IMAGO_WLS)
                                return "<b>"+getEventDescription(event_index)+"</b> <i>["+tmp.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                        }
                        catch(Exception e)
                        {
                        }

                        if(event_index<END_EV_BAD_BATTERY_SIRENA)
                            return "<b>"+getEventDescription(event_index)+"</b>";
                        else if(event_index<END_EV_BAD_BATTERY_SIRENA)
                            return "<b>"+getEventDescription(event_index)+"</b>";
                        else if(event_index<END_EV_TLC_INS_TOT_CORTO)
                        {
                            // Line-test events are one per wireless device and are named from
                            // wireless entries counted from 135 (71+64) back to the range end.
                            return "<b>"+getEventDescription(event_index)+"</b> <i>["+ localPanel.getWlsTable().getSectionAtIndex(71+event_index-END_EV_TLC_INS_TOT_CORTO+64).toString()+ "]</i> - "+String.valueOf(event_index);
                        }

                        else if(event_index<END_EV_TLC_DIS_CORTO)
                        {
                            return "<b>"+getEventDescription(event_index)+"</b> <i>["+ localPanel.getWlsTable().getSectionAtIndex(71+event_index-END_EV_TLC_DIS_CORTO+64).toString()+ "]</i> - "+String.valueOf(event_index);
                        }

                        else if(event_index<END_EV_TLC_INS_PARZ_CORTO)
                        {
                            return "<b>"+getEventDescription(event_index)+"</b> <i>["+ localPanel.getWlsTable().getSectionAtIndex(71+event_index-END_EV_TLC_INS_PARZ_CORTO+64).toString()+ "]</i> - "+String.valueOf(event_index);
                        }

                        else if(event_index<END_EV_TLC_INFO_LUNGO)
                        {
                            return "<b>"+getEventDescription(event_index)+"</b> <i>["+ localPanel.getWlsTable().getSectionAtIndex(71+event_index-END_EV_TLC_INFO_LUNGO+64).toString()+ "]</i> - "+String.valueOf(event_index);
                        }

                        else if(event_index<END_EV_TLC_INS_TOT_LUNGO)
                        {
                            return "<b>"+getEventDescription(event_index)+"</b> <i>["+ localPanel.getWlsTable().getSectionAtIndex(71+event_index-END_EV_TLC_INS_TOT_LUNGO+64).toString()+ "]</i> - "+String.valueOf(event_index);
                        }

                        else if(event_index<END_EV_TLC_DIS_LUNGO)
                        {
                            return "<b>"+getEventDescription(event_index)+"</b> <i>["+ localPanel.getWlsTable().getSectionAtIndex(71+event_index-END_EV_TLC_DIS_LUNGO+64).toString()+ "]</i> - "+String.valueOf(event_index);
                        }

                        else if(event_index<END_EV_TLC_INS_PARZ_LUNGO)
                        {
                            return "<b>"+getEventDescription(event_index)+"</b> <i>["+ localPanel.getWlsTable().getSectionAtIndex(71+event_index-END_EV_TLC_INS_PARZ_LUNGO+64).toString()+ "]</i> - "+String.valueOf(event_index);
                        }
                        else if(event_index<END_EV_MANCATO_INSERIMENTO)
                            return "<b>"+getEventDescription(event_index)+"</b> <i>["+localPanel.getPartitions().getSectionAtIndex((event_index-END_EV_MANCATO_INSERIMENTO+(Lares.SEC_MAX_PARTITIONS_LEN))).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()+"]</i> - "+String.valueOf(event_index);
                    }

                }
            }

            // Indexes beyond every known range are shown as the bare number.
            return String.valueOf(event_index);
        }
        catch(Exception ex)
        {
            // Any failed lookup, such as an index outside a table, yields "???" with the index
            // rather than an exception.
            return "??? - "+String.valueOf(event_index);
        }

    }

}
