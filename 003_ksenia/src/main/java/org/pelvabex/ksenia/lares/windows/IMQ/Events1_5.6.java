package org.pelvabex.ksenia.lares.windows.IMQ;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.details.Events;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.util.NbBundle;

/**
 * This class builds the HTML event labels for the IMQ panel window. Each label is a bold
 * description, usually followed by the name of the zone, partition, peripheral or contact
 * involved, and then the event index.
 */
public class Events1_5 extends Events {
    /**
     * These are exclusive upper bounds of the event ranges added here, and they are used alongside
     * the inherited bounds in getAdvancedDescription.
     */
    public int END_EV_LOST_PERIF_WLS;
    public int END_EV_PERIF_WLS_TAMPER;
    public int START_EV_DISTURBO_RADIO_868;
    public int END_EV_DISTURBO_RADIO_868;
    public int START_EV_CARICABATTERIE_GUASTO;
    public int END_EV_CARICABATTERIE_GUASTO;
    public int START_EV_TENSIONE_BASSA_USCITA;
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
     * Every section lookup goes through this panel. If it is unset, every lookup throws and the
     * labels become "???".
     */
    private Lares localPanel;

  @Override
  public String getAdvancedDescription(int event_index)
  {
      try
      {

          // Each branch tests only an exclusive upper bound, so the chain relies on the END_
          // values rising in this order. A range is reached only when every earlier bound is at or
          // below event_index; moving a branch or an END_ value shifts which lookup an index gets.
          if ( event_index < END_EV_ALLARME_ZONA )
        return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+this.localPanel.getZones().getSectionAtIndex((event_index-END_EV_ALLARME_ZONA+Lares.SEC_MAX_ZONES_LEN*2)/2).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString()+"]</i>"+" - "+String.valueOf(event_index);
        else if ( event_index < END_EV_MASK_ZONA )
        return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+this.localPanel.getZones().getSectionAtIndex((event_index-END_EV_MASK_ZONA+Lares.SEC_MAX_ZONES_LEN*2)/2).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString()+"]</i>"+" - "+String.valueOf(event_index);
        else if ( event_index < END_EV_TAMPER_ZONA )
        return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+this.localPanel.getZones().getSectionAtIndex((event_index-END_EV_TAMPER_ZONA+Lares.SEC_MAX_ZONES_LEN*2)/2).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString()+"]</i>"+" - "+String.valueOf(event_index);
        else if ( event_index < END_EV_RT_ALL_ZONA )
        return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+this.localPanel.getZones().getSectionAtIndex((event_index-END_EV_RT_ALL_ZONA+Lares.SEC_MAX_ZONES_LEN*2)/2).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString()+"]</i>"+" - "+String.valueOf(event_index);
        else if ( event_index < END_EV_ESCL_ZONA )
        return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+this.localPanel.getZones().getSectionAtIndex((event_index-END_EV_ESCL_ZONA+Lares.SEC_MAX_ZONES_LEN*2)/2).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString()+"]</i>"+" - "+String.valueOf(event_index);
        else if ( event_index < END_EV_TIMER_GENERICO )
        return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+this.localPanel.getTimersNames().getSectionAtIndex((event_index-END_EV_TIMER_GENERICO+Lares.SEC_MAX_TIMERS_LEN*2)/2).getSubSection(0).toString()+"]</i>"+" - "+String.valueOf(event_index);
        else if ( event_index < END_EV_ARM_CHANGE )
        return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+this.localPanel.getPartitions().getSectionAtIndex((event_index-END_EV_ARM_CHANGE+Lares.SEC_MAX_PARTITIONS_LEN*2)/2).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()+"]</i>"+" - "+String.valueOf(event_index);
        else if ( event_index < END_EV_LOST_PERIF )
        return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+this.localPanel.getPeripheralMap().getSectionAtIndex((event_index-END_EV_LOST_PERIF+292)/2).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i>"+" - "+String.valueOf(event_index);
        else if ( event_index < END_EV_PANEL_TAMPER )
        return "<b>"+getEventDescription(event_index)+"</b>";
        else if ( event_index < END_EV_PERIF_TAMPER )
        return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+this.localPanel.getPeripheralMap().getSectionAtIndex((event_index-END_EV_PERIF_TAMPER+292)/2).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i>"+" - "+String.valueOf(event_index);
        else if ( event_index < END_EV_NO_MAINS )
        {
            // Two indices per source, counted from START_EV_NO_MAINS. sub_index 0 is the panel
            // itself, 1 and 2 are WLS table rows 0 and 1, and 3 or more go to the peripheral map
            // at sub_index+111, so 3 gives 114.
            int sub_index = (event_index-START_EV_NO_MAINS)/2;
            // The panel label is a NetBeans bundle message read from the Events class's resources.
            String desc = "<b>"+getEventDescription(event_index)+"</b><i>[";
            if ( sub_index < 1 )
                return desc + NbBundle.getMessage(Events.class, "CENTRALE") +"]</i>"+" - "+String.valueOf(event_index);
            else if ( sub_index < 3 )
                return desc + this.localPanel.getWlsTable().getSectionAtIndex(sub_index-1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i>"+" - "+String.valueOf(event_index);
            else
                return desc + this.localPanel.getPeripheralMap().getSectionAtIndex(sub_index-1-2+2+20+40+2+20+20+10).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i>"+" - "+String.valueOf(event_index);
        }
        else if ( event_index < END_EV_LOW_BATTERY )
        {
            // sub_index 0 is the panel. 1..40 go to the peripheral map at sub_index+63 (1 gives
            // 64, 40 gives 103). 41..42 go to WLS rows 0..1. 43 and up go to the map at
            // sub_index+71, so 43 gives 114.
            int sub_index = (event_index-START_EV_LOW_BATTERY)/2;
            String desc = "<b>"+getEventDescription(event_index)+"</b><i>[";
            if ( sub_index < 1 )
                return desc + NbBundle.getMessage(Events.class, "CENTRALE") +"]</i>"+" - "+String.valueOf(event_index);
            else if ( sub_index < 41 )
                return desc + this.localPanel.getPeripheralMap().getSectionAtIndex(sub_index-1+2+20+40+2).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i>"+" - "+String.valueOf(event_index);
            else if ( sub_index < 43 )
                return desc + this.localPanel.getWlsTable().getSectionAtIndex(sub_index-1-20-20).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i>"+" - "+String.valueOf(event_index);
            else
                return desc + this.localPanel.getPeripheralMap().getSectionAtIndex(sub_index-1-20-20-2+2+20+40+2+20+20+10).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i>"+" - "+String.valueOf(event_index);
        }
        else if ( event_index < END_EV_NO_ETHERNET )
        return "<b>"+getEventDescription(event_index)+"</b>";    // scheda di rete
        else if ( event_index < END_EV_NO_PSTN )
        return "<b>"+getEventDescription(event_index)+"</b>";    // scheda telefonica
        else if ( event_index < END_EV_NO_GSM )
        return "<b>"+getEventDescription(event_index)+"</b>";    // scheda GSM
        else if ( event_index < END_EV_MANUTENZIONE_SYS )
        return "<b>"+getEventDescription(event_index)+"</b>";    // manutenzione
        else if ( event_index < END_EV_TAMPER_USCITA_CONT )
        return "<b>"+getEventDescription(event_index)+"</b>";    // tentativo di asportazione centralino
        else if ( event_index < END_EV_WARN_FUSE )
        {
            // sub_index 0 is the panel, and sub_index n from 1 up goes to the peripheral map at
            // n+113, so 1 gives 114. The same mapping is repeated for the charger and
            // low-output-voltage ranges below.
            int sub_index = (event_index - START_EV_WARN_FUSE)/2;
            String desc = "<b>"+getEventDescription(event_index)+"</b><i>[";
            if ( sub_index < 1 )
                return desc + NbBundle.getMessage(Events.class, "CENTRALE") +"]</i>"+" - "+String.valueOf(event_index);
            else
                return desc + this.localPanel.getPeripheralMap().getSectionAtIndex(sub_index-1+2+20+40+2+20+20+10).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i>"+" - "+String.valueOf(event_index);
        }
        else if ( event_index < END_EV_REMOTE_ASSISTANCE_GPRS_USER )
        return "<b>"+getEventDescription(event_index)+"</b>";
        else if ( event_index < END_EV_SIAIP_CSR_SUPERVISION_FAIL )
        return "<b>"+getEventDescription(event_index)+"</b>";
        else if ( event_index < END_EV_LOST_PERIF_WLS )
        return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+this.localPanel.getWlsTable().getSectionAtIndex((event_index-END_EV_LOST_PERIF_WLS+132)/2).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i>"+" - "+String.valueOf(event_index);
        else if ( event_index < END_EV_PERIF_WLS_TAMPER)
        return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+this.localPanel.getWlsTable().getSectionAtIndex((event_index-END_EV_PERIF_WLS_TAMPER+4)/2).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i>"+" - "+String.valueOf(event_index);
        else if ( event_index < END_EV_DISTURBO_RADIO_868 )
        {
            // There is no panel entry here: sub_index 0 maps straight to peripheral map section
            // 144 (the added constants sum to 144).
            int sub_index = (event_index - START_EV_DISTURBO_RADIO_868)/2;
            String desc = "<b>"+getEventDescription(event_index)+"</b>";
            return  desc + " <i>["+this.localPanel.getPeripheralMap().getSectionAtIndex(sub_index+2+20+40+2+20+20+20+10+10).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i>"+"- "+String.valueOf(event_index);
        }
        else if ( event_index < END_EV_CARICABATTERIE_GUASTO )
        {
            int sub_index = (event_index-START_EV_CARICABATTERIE_GUASTO)/2;
            String desc = "<b>"+getEventDescription(event_index)+"</b>"+"<i>[";
            if ( sub_index < 1 )
                return desc + NbBundle.getMessage(Events.class, "CENTRALE") +"]</i>"+" - "+String.valueOf(event_index);
            else
                return desc + this.localPanel.getPeripheralMap().getSectionAtIndex(sub_index-1+2+20+40+2+20+20+10).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i>"+" - "+String.valueOf(event_index);
        }
        else if ( event_index < END_EV_TENSIONE_BASSA_USCITA )
        {
            int sub_index = (event_index-START_EV_TENSIONE_BASSA_USCITA)/2;
            String desc = "<b>"+getEventDescription(event_index)+"</b>"+"<i>[";
            if ( sub_index < 1 )
                return desc + NbBundle.getMessage(Events.class, "CENTRALE") +"]</i>"+" - "+String.valueOf(event_index);
            else
                return desc + this.localPanel.getPeripheralMap().getSectionAtIndex(sub_index-1+2+20+40+2+20+20+10).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i>"+" - "+String.valueOf(event_index);
        }
        else if ( event_index < END_EV_TIMER_PREALLARME )
        {
            return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+this.localPanel.getPartitions().getSectionAtIndex((event_index-END_EV_TIMER_PREALLARME+Lares.SEC_MAX_PARTITIONS_LEN*2)/2).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()+"]</i>"+" - "+String.valueOf(event_index);
        }

        else if ( event_index < END_EV_TIMER_EXIT )
        {
            return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+this.localPanel.getPartitions().getSectionAtIndex((event_index-END_EV_TIMER_EXIT+Lares.SEC_MAX_PARTITIONS_LEN*2)/2).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()+"]</i>"+" - "+String.valueOf(event_index);
        }

        else if ( event_index < END_EV_TIMER_PREAVVISO )
        {
            return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+this.localPanel.getPartitions().getSectionAtIndex((event_index-END_EV_TIMER_PREAVVISO+Lares.SEC_MAX_PARTITIONS_LEN*2)/2).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()+"]</i>"+" - "+String.valueOf(event_index);
        }

        else if ( event_index < END_EV_TIMER_CHIME )
        {
            return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+this.localPanel.getPartitions().getSectionAtIndex((event_index-END_EV_TIMER_CHIME+Lares.SEC_MAX_PARTITIONS_LEN*2)/2).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()+"]</i>"+" - "+String.valueOf(event_index);
        }

        else if ( event_index < END_EV_TIMER_PATROL )
        {
            return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+this.localPanel.getPartitions().getSectionAtIndex((event_index-END_EV_TIMER_PATROL+Lares.SEC_MAX_PARTITIONS_LEN*2)/2).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()+"]</i>"+" - "+String.valueOf(event_index);
        }

        else if ( event_index < END_EV_START_COMM )
        {
            String desc;
            try
            {
                // Phonebook rows may lack the name subsection. Any exception falls back to the
                // receiver-description subsection of the same row. If that also fails, the outer
                // catch answers "???".
                desc = this.localPanel.getPhonebook().getSectionAtIndex((event_index-END_EV_START_COMM+Lares.SEC_MAX_RUBRICA_LEN*2)/2).getSubSection(Lares.SUB_RUBRICA_NOME).toString();
            }
            catch(Exception ecc)
            {
                desc = this.localPanel.getPhonebook().getSectionAtIndex((event_index-END_EV_START_COMM+Lares.SEC_MAX_RUBRICA_LEN*2)/2).getSubSection(Lares.SUB_IP_REC_DESCRIZIONE_CSR).toString();
            }

            return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+desc+"]</i>"+" - "+String.valueOf(event_index);
        }

        else if ( event_index < END_EV_TIMER_NEGLIGENZA )
        {
            // From here the partition ranges use one index per partition, not two, so there is no
            // /2. END-N maps to partition 0 and END-1 to partition N-1, with N =
            // SEC_MAX_PARTITIONS_LEN.
            return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+this.localPanel.getPartitions().getSectionAtIndex(event_index-END_EV_TIMER_NEGLIGENZA+Lares.SEC_MAX_PARTITIONS_LEN).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()+"]</i>"+" - "+String.valueOf(event_index);
        }

        else if ( event_index < END_EV_ALLARME_PART )
        {
            return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+this.localPanel.getPartitions().getSectionAtIndex(event_index-END_EV_ALLARME_PART+Lares.SEC_MAX_PARTITIONS_LEN).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()+"]</i>"+" - "+String.valueOf(event_index);
        }

        else if ( event_index < END_EV_TAMPER_PART )
        {
            return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+this.localPanel.getPartitions().getSectionAtIndex(event_index-END_EV_TAMPER_PART+Lares.SEC_MAX_PARTITIONS_LEN).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()+"]</i>"+" - "+String.valueOf(event_index);
        }

        else if ( event_index < END_EV_MASK_PART )
        {
            return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+this.localPanel.getPartitions().getSectionAtIndex(event_index-END_EV_MASK_PART+Lares.SEC_MAX_PARTITIONS_LEN).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()+"]</i>"+" - "+String.valueOf(event_index);
        }

        // keypad events: the keypad is the section associated with the event; without one it is the virtual keypad
        try
        {
            // The keypad is read from the event's "AssociatedSection" property instead of being
            // computed from the index. Any exception here, including a missing section or a failed
            // cast, labels the event as the virtual keypad. That includes indices past every
            // keypad range, because the section lookup runs before any bound is tested.
            GeneralSection section = (GeneralSection)this.localPanel.getEvents().getSectionAtIndex(event_index).getProperty("AssociatedSection");

            if ( event_index < END_EV_KEYPAD_0 )
                return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+ section.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() +"]</i>"+" - "+String.valueOf(event_index);
            else if ( event_index < END_EV_KEYPAD_1 )
                return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+ section.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() +"]</i>"+" - "+String.valueOf(event_index);
            else if ( event_index < END_EV_KEYPAD_2 )
                return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+ section.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() +"]</i>"+" - "+String.valueOf(event_index);
            else if ( event_index < END_EV_KEYPAD_3 )
                return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+ section.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() +"]</i>"+" - "+String.valueOf(event_index);
            else if ( event_index < END_EV_KEYPAD_4 )
                return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+ section.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() +"]</i>"+" - "+String.valueOf(event_index);
            else if ( event_index < END_EV_KEYPAD_5 )
                return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+ section.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() +"]</i>"+" - "+String.valueOf(event_index);
            else if ( event_index < END_EV_KEYPAD_6 )
                return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+ section.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() +"]</i>"+" - "+String.valueOf(event_index);
            else if ( event_index < END_EV_KEYPAD_7 )
                return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+ section.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() +"]</i>"+" - "+String.valueOf(event_index);
            else if ( event_index < END_EV_KEYPAD_8 )
                return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+ section.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() +"]</i>"+" - "+String.valueOf(event_index);
            else if ( event_index < END_EV_KEYPAD_9 )
                return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+ section.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() +"]</i>"+" - "+String.valueOf(event_index);
        }
        catch(Exception ecc)
        {
            return "<b>"+getEventDescription(event_index)+"</b>" +" <i>["+ NbBundle.getMessage(Events.class, "TASTIERAVIRTUALE") +"]</i>"+" - "+String.valueOf(event_index);
        }

        if ( event_index < END_EV_BAD_BATTERY )
        {
            // One index per source, with no /2. sub_index 0 is the panel, and 1..20 go to the
            // peripheral map at sub_index+63. 21..84 go to WLS rows sub_index-19, so 21 gives row
            // 2. 85 and up go to the map at sub_index+29, so 85 gives 114.
            int sub_index = event_index-START_EV_BAD_BATTERY;
            String desc = "<b>"+getEventDescription(event_index)+"</b>"+"<i>[";
            if ( sub_index == 0 )
                return desc + NbBundle.getMessage(Events.class, "CENTRALE") +"]</i>"+" - "+String.valueOf(event_index);
            else if ( sub_index <= 20 )
                return desc + this.localPanel.getPeripheralMap().getSectionAtIndex(sub_index-1+2+20+40+2).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i>"+" - "+String.valueOf(event_index);
            else if ( sub_index <= 84 )
                return desc + this.localPanel.getWlsTable().getSectionAtIndex(sub_index-20-1+2).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i>"+" - "+String.valueOf(event_index);
            else
                return desc + this.localPanel.getPeripheralMap().getSectionAtIndex(sub_index-20-64-1+2+20+40+2+20+20+10).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString()+"]</i>"+" - "+String.valueOf(event_index);
        }

        else if ( event_index < END_EV_PERIODIC_CHECK )
        {
             return "<b>"+getEventDescription(event_index)+"</b>";
        }

        else if ( event_index < END_EV_BAD_COMM )
        {
            // If both phonebook lookups fail, the event is shown without a bracketed source
            // instead of reaching the outer "???" catch.
            try
            {
                String desc;
                try
                {
                    // One index per phonebook row, with no /2. END-N maps to row 0, with N =
                    // SEC_MAX_RUBRICA_LEN.
                    desc = this.localPanel.getPhonebook().getSectionAtIndex((event_index-END_EV_BAD_COMM+Lares.SEC_MAX_RUBRICA_LEN)).getSubSection(Lares.SUB_RUBRICA_NOME).toString();
                }
                catch(Exception ecc)
                {
                    desc = this.localPanel.getPhonebook().getSectionAtIndex((event_index-END_EV_BAD_COMM+Lares.SEC_MAX_RUBRICA_LEN)).getSubSection(Lares.SUB_IP_REC_DESCRIZIONE_CSR).toString();
                }

                return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+desc+"]</i>"+" - "+String.valueOf(event_index);
            }
            catch(Exception ecc)
            {
                return "<b>"+getEventDescription(event_index)+"</b>"; 
            }
        }

        else if ( event_index < END_EV_SHUTDOWN )
        {
             return "<b>"+getEventDescription(event_index)+"</b>";
        }

        else if ( event_index < END_EV_SYSTEM_RESET )
        {
             return "<b>"+getEventDescription(event_index)+"</b>";
        }

        else if ( event_index < END_EV_TIMER_PROG_ORARIO )
        {
             return "<b>"+getEventDescription(event_index)+"</b>";
        }

        else if ( event_index < END_EV_RICONOSCIUTO_CODICE )
        {
            // codes come first, then keys
            int contatore = event_index-END_EV_RICONOSCIUTO_CODICE+Lares.SEC_MAX_CODES_LEN+localPanel.SEC_MAX_KEYS_LEN;
            if (contatore < Lares.SEC_MAX_CODES_LEN)
                return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+this.localPanel.getCodes().getSectionAtIndex((contatore)).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString()+"]</i>"+" - "+String.valueOf(event_index);
            else
                return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+this.localPanel.getKeys().getSectionAtIndex(contatore-Lares.SEC_MAX_CODES_LEN).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString()+"]</i>"+" - "+String.valueOf(event_index);
        }

        else if ( event_index < END_EV_RICONOSCIUTO_CHIAMANTE )
        {
             // The whole phonebook section's toString is shown here, not a single subsection.
             return "<b>"+getEventDescription(event_index)+"</b>"
             +" <i>[" + this.localPanel.getPhonebook().getSectionAtIndex((event_index-END_EV_RICONOSCIUTO_CHIAMANTE + Lares.SEC_MAX_RUBRICA_LEN)).toString()+"]</i>"+" - "+String.valueOf(event_index);
        }

        else if ( event_index < END_EV_BAD_CODE )
        {
             return "<b>"+getEventDescription(event_index)+"</b>";
        }

        else if ( event_index < END_EV_PIN_VIOLATO )
        {
             return "<b>"+getEventDescription(event_index)+"</b>";
        }

        // The associated section is looked up again for the reader and temperature ranges. The
        // empty catch lets any failure fall through to the ranges that follow instead of returning
        // a label.
        try
        {
            GeneralSection section = (GeneralSection)this.localPanel.getEvents().getSectionAtIndex(event_index).getProperty("AssociatedSection");

            if ( event_index < END_EV_LETTORE_VERDE )
                return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+ section.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() +"]</i>"+" - "+String.valueOf(event_index);
            else if ( event_index < END_EV_LETTORE_ROSSO )
                return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+ section.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() +"]</i>"+" - "+String.valueOf(event_index);
            else if ( event_index < END_EV_LETTORE_BIANCO )
                return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+ section.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() +"]</i>"+" - "+String.valueOf(event_index);
            else if ( event_index < END_EV_LETTORE_BLU )
                return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+ section.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() +"]</i>"+" - "+String.valueOf(event_index);
            else if ( event_index < END_EV_LETTORE_GIALLO )
                return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+ section.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() +"]</i>"+" - "+String.valueOf(event_index);
            else if ( event_index < END_EV_FREDDO_IMAGO )
                return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+ section.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() +"]</i>"+" - "+String.valueOf(event_index);
            else if ( event_index < END_EV_TEMP_OK_IMAGO )
                return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+ section.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() +"]</i>"+" - "+String.valueOf(event_index);
            else if ( event_index < END_EV_CALDO_IMAGO )
                return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+ section.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() +"]</i>"+" - "+String.valueOf(event_index);
            else if ( event_index < END_EV_FREDDO_RADIUS )
                return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+ section.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() +"]</i>"+" - "+String.valueOf(event_index);
            else if ( event_index < END_EV_TEMP_OK_RADIUS )
                return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+ section.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() +"]</i>"+" - "+String.valueOf(event_index);
            else if ( event_index < END_EV_CALDO_RADIUS )
                return "<b>"+getEventDescription(event_index)+"</b>"+" <i>["+ section.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() +"]</i>"+" - "+String.valueOf(event_index);
        }
        catch(Exception ecc){}

        // Battery, periodic-check and similar ranges have no source shown, only the bold
        // description.
        if ( event_index < END_EV_BAD_BATTERY_SIRENA )
        {
             return "<b>"+getEventDescription(event_index)+"</b>";
        }
        else if ( event_index < END_EV_BAD_BATTERY_SIRENA )
        {
             return "<b>"+getEventDescription(event_index)+"</b>";
        }

        else if ( event_index < END_EV_TLC_INS_TOT_CORTO )
        {
             // The row is event_index-END+86 in the WLS table, one index per row: END-1 maps to
             // row 85. The same offset is used by every remote-control range below, and the row's
             // own toString is shown.
             return "<b>"+getEventDescription(event_index)+"</b>"
             +" <i>["+ this.localPanel.getWlsTable().getSectionAtIndex(66+(event_index-END_EV_TLC_INS_TOT_CORTO)+20).toString() +"]</i>"+" - "+String.valueOf(event_index);
        }
         else if ( event_index < END_EV_TLC_DIS_CORTO )
        {
             return "<b>"+getEventDescription(event_index)+"</b>"
             +" <i>["+ this.localPanel.getWlsTable().getSectionAtIndex(66+(event_index-END_EV_TLC_DIS_CORTO)+20).toString() +"]</i>"+" - "+String.valueOf(event_index);
        }
        else if ( event_index < END_EV_TLC_INS_PARZ_CORTO )
        {
             return "<b>"+getEventDescription(event_index)+"</b>"
             +" <i>["+ this.localPanel.getWlsTable().getSectionAtIndex(66+(event_index-END_EV_TLC_INS_PARZ_CORTO)+20).toString() +"]</i>"+" - "+String.valueOf(event_index);
        }

        else if ( event_index < END_EV_TLC_INFO_LUNGO )
        {
             return "<b>"+getEventDescription(event_index)+"</b>"
             +" <i>["+ this.localPanel.getWlsTable().getSectionAtIndex(66+(event_index-END_EV_TLC_INFO_LUNGO)+20).toString() +"]</i>"+" - "+String.valueOf(event_index);
        }

        else if ( event_index < END_EV_TLC_INS_TOT_LUNGO )
        {
             return "<b>"+getEventDescription(event_index)+"</b>"
             +" <i>["+ this.localPanel.getWlsTable().getSectionAtIndex(66+(event_index-END_EV_TLC_INS_TOT_LUNGO)+20).toString() +"]</i>"+" - "+String.valueOf(event_index);
        }

        else if ( event_index < END_EV_TLC_DIS_LUNGO )
        {
             return "<b>"+getEventDescription(event_index)+"</b>"
             +" <i>["+ this.localPanel.getWlsTable().getSectionAtIndex(66+(event_index-END_EV_TLC_DIS_LUNGO)+20).toString() +"]</i>"+" - "+String.valueOf(event_index);
        }

         else if ( event_index < END_EV_TLC_INS_PARZ_LUNGO )
        {
             return "<b>"+getEventDescription(event_index)+"</b>"
             +" <i>["+ this.localPanel.getWlsTable().getSectionAtIndex(66+(event_index-END_EV_TLC_INS_PARZ_LUNGO)+20).toString() +"]</i>"+" - "+String.valueOf(event_index);
        }



    else if ( event_index < END_EV_MANCATO_INSERIMENTO) //Tentato inserimento
    {
          // One index per partition, so END-N maps to partition 0, with N =
          // SEC_MAX_PARTITIONS_LEN.
          return "<b>"+getEventDescription(event_index)+"</b>"+
                  " <i>["+localPanel.getPartitions().getSectionAtIndex((event_index-END_EV_MANCATO_INSERIMENTO+Lares.SEC_MAX_PARTITIONS_LEN)).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()+"]</i>"+" - "+String.valueOf(event_index);
    }

    else return String.valueOf(event_index);
    }
    catch(Exception ecc)
    {
        // Any exception thrown while building the text becomes "???" followed by the index. This
        // includes an index that maps outside a section table, or a null panel or subsection, so
        // callers always get a string.
        return "??? - "+String.valueOf(event_index);
    }
}
}
