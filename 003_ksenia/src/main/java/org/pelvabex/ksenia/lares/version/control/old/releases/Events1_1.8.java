package org.pelvabex.ksenia.lares.version.control.old.releases;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import org.pelvabex.ksenia.lares.details.Events;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.util.NbBundle;

/**
 * Translates a flat event index into a localized text. The END_EV_* fields hold cumulative upper
 * bounds and must be set in ascending order. While they are all 0, every range test fails and only
 * the raw index comes back.
 */
public class Events1_1 implements PropertyChangeListener {

    private Lares1_1 localPanel = null;

   public int END_EV_ALLARME_ZONA = 0;
   public int END_EV_MASK_ZONA = 0;
   public int END_EV_TAMPER_ZONA = 0;
   public int END_EV_RT_ALL_ZONA = 0;
   public int END_EV_ESCL_ZONA = 0;
   public int END_EV_TIMER_GENERICO = 0;
   public int END_EV_ARM_CHANGE = 0;
   public int END_EV_LOST_PERIF = 0;
   public int END_EV_PANEL_TAMPER = 0;
   public int END_EV_PERIF_TAMPER = 0;
   public int END_EV_NO_MAINS = 0;
   public int END_EV_LOW_BATTERY = 0;
   public int END_EV_NO_ETHERNET = 0;
   public int END_EV_NO_PSTN = 0;
   public int END_EV_NO_GSM = 0;
   public int END_EV_MANUTENZIONE_SYS = 0;
   public int END_EV_MANUTENZIONE_AREA = 0;
   public int END_EV_TAMPER_USCITA_CONT = 0;
   public int END_EV_WARN_FUSE = 0;
   public int END_EV_REMOTE_ASSISTANCE_GPRS_USER = 0;
   public int END_EV_REMOTE_ASSISTANCE_PSTN_USER = 0;
   public int END_EV_TIMER_PREALLARME = 0;
   public int END_EV_TIMER_EXIT = 0;
   public int END_EV_TIMER_PREAVVISO = 0;
   public int END_EV_TIMER_CHIME = 0;
   public int END_EV_TIMER_PATROL = 0;
   public int END_EV_START_COMM = 0;
   public int END_EV_TIMER_NEGLIGENZA = 0;
   public int END_EV_ALLARME_PART = 0;
   public int END_EV_TAMPER_PART = 0;
   public int END_EV_MASK_PART = 0;
   public int END_EV_KEYPAD_0 = 0;
   public int END_EV_KEYPAD_1 = 0;
   public int END_EV_KEYPAD_2 = 0;
   public int END_EV_KEYPAD_3 = 0;
   public int END_EV_KEYPAD_4 = 0;
   public int END_EV_KEYPAD_5 = 0;
   public int END_EV_KEYPAD_6 = 0;
   public int END_EV_KEYPAD_7 = 0;
   public int END_EV_KEYPAD_8 = 0;
   public int END_EV_KEYPAD_9 = 0;
   public int END_EV_BAD_BATTERY = 0;
   public int END_EV_PERIODIC_CHECK = 0;
   public int END_EV_BAD_COMM = 0;
   public int END_EV_SHUTDOWN = 0;
   public int END_EV_SYSTEM_RESET = 0;
   public int END_EV_TIMER_PROG_ORARIO = 0;
   public int END_EV_RICONOSCIUTO_CODICE = 0;
   public int END_EV_RICONOSCIUTO_CHIAMANTE = 0;
   public int END_EV_BAD_CODE = 0;
   public int END_EV_PIN_VIOLATO = 0;
   public int END_EV_LETTORE_VERDE = 0;
   public int END_EV_LETTORE_ROSSO = 0;
   public int END_EV_LETTORE_BIANCO = 0;
   public int END_EV_LETTORE_BLU = 0;
   public int END_EV_LETTORE_GIALLO = 0;

    /**
     * Builds a localized description for an event index. Each END_EV_* field marks the
     * end of a range of event indexes; in paired ranges even offsets are the event and
     * odd offsets its restore (_R).
     */
    public String getEventDescription(int event_index) {
        String debug = "";
        // Paired range of 2 * SEC_MAX_ZONES_LEN indexes ending at END_EV_ALLARME_ZONA. Adding the
        // length back turns the negative offset into a zero-based position. For example, with N
        // zones and END = 2N, index 0 gives (0 - 2N + 2N) / 2 + 1 = zone 1 alarm, and index 1
        // gives zone 1 restore.
        if (event_index<END_EV_ALLARME_ZONA)
        {
            // Parity is taken relative to the end bound. Java's % yields -1 for odd negative
            // differences, so == 0 still picks the even slot. This lines up with the range start
            // only because the range length is even.
            if (((event_index - END_EV_ALLARME_ZONA)%2) == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_ALLARME_ZONA", String.valueOf(((event_index - END_EV_ALLARME_ZONA + (Lares1_1.SEC_MAX_ZONES_LEN+Lares1_1.SEC_MAX_ZONES_LEN))/2)+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_ALLARME_ZONA_R", String.valueOf(((event_index - END_EV_ALLARME_ZONA + (Lares1_1.SEC_MAX_ZONES_LEN+Lares1_1.SEC_MAX_ZONES_LEN))/2)+1));
        }
        if (event_index<END_EV_MASK_ZONA)
        {
            if (((event_index - END_EV_MASK_ZONA)%2) == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_MASK_ZONA", Integer.toString(((event_index - END_EV_MASK_ZONA + (Lares1_1.SEC_MAX_ZONES_LEN+Lares1_1.SEC_MAX_ZONES_LEN))/2)+1), 10);
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_MASK_ZONA_R", String.valueOf((event_index - END_EV_MASK_ZONA + (Lares1_1.SEC_MAX_ZONES_LEN+Lares1_1.SEC_MAX_ZONES_LEN))/2+1));
        }
        if (event_index<END_EV_TAMPER_ZONA)
        {
            if (((event_index - END_EV_TAMPER_ZONA)%2) == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_TAMPER_ZONA", Integer.toString(((event_index - END_EV_TAMPER_ZONA + (Lares1_1.SEC_MAX_ZONES_LEN+Lares1_1.SEC_MAX_ZONES_LEN))/2)+1), 10);
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_TAMPER_ZONA_R", String.valueOf((event_index - END_EV_TAMPER_ZONA + (Lares1_1.SEC_MAX_ZONES_LEN+Lares1_1.SEC_MAX_ZONES_LEN))/2+1));
        }
        if (event_index<END_EV_RT_ALL_ZONA)
        {
            if (((event_index - END_EV_RT_ALL_ZONA)%2) == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_RT_ALL_ZONA", Integer.toString(((event_index - END_EV_RT_ALL_ZONA + (Lares1_1.SEC_MAX_ZONES_LEN+Lares1_1.SEC_MAX_ZONES_LEN))/2)+1), 10);
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_RT_ALL_ZONA_R", String.valueOf((event_index - END_EV_RT_ALL_ZONA + (Lares1_1.SEC_MAX_ZONES_LEN+Lares1_1.SEC_MAX_ZONES_LEN))/2+1));
        }
        if (event_index<END_EV_ESCL_ZONA)
        {
            if (((event_index - END_EV_ESCL_ZONA)%2) == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_ESCL_ZONA", Integer.toString(((event_index - END_EV_ESCL_ZONA + (Lares1_1.SEC_MAX_ZONES_LEN+Lares1_1.SEC_MAX_ZONES_LEN))/2)+1), 10);
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_ESCL_ZONA_R", String.valueOf((event_index - END_EV_ESCL_ZONA + (Lares1_1.SEC_MAX_ZONES_LEN+Lares1_1.SEC_MAX_ZONES_LEN))/2+1));
        }
        // Same paired layout as the zone ranges, sized by SEC_MAX_TIMERS_LEN, with one pair per
        // timer.
        if (event_index<END_EV_TIMER_GENERICO)
        {
            if (((event_index - END_EV_TIMER_GENERICO)%2) == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_GENERICO", String.valueOf(((event_index - END_EV_TIMER_GENERICO + (Lares1_1.SEC_MAX_TIMERS_LEN+Lares1_1.SEC_MAX_TIMERS_LEN))/2)+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_GENERICO_R", String.valueOf(((event_index - END_EV_TIMER_GENERICO + (Lares1_1.SEC_MAX_TIMERS_LEN+Lares1_1.SEC_MAX_TIMERS_LEN))/2+1)));
        }
        // Paired range with one event/restore pair per partition, so it spans 2 *
        // SEC_MAX_PARTITIONS_LEN indexes.
        if (event_index<END_EV_ARM_CHANGE)
        {
            if (((event_index - END_EV_ARM_CHANGE)%2) == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_ARM_CHANGE", String.valueOf(((event_index - END_EV_ARM_CHANGE + (Lares1_1.SEC_MAX_PARTITIONS_LEN+Lares1_1.SEC_MAX_PARTITIONS_LEN))/2)+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_ARM_CHANGE_R", String.valueOf(((event_index - END_EV_ARM_CHANGE + (Lares1_1.SEC_MAX_PARTITIONS_LEN+Lares1_1.SEC_MAX_PARTITIONS_LEN))/2+1)));
        }
        // Fixed paired range of 288 indexes, meaning 144 peripherals times two. intdex is
        // zero-based (0..143) and is used both for the peripheral name and for its local number.
        if (event_index<END_EV_LOST_PERIF)
        {
            // Example: an index 288 below END_EV_LOST_PERIF gives intdex 0. The index just below
            // the bound gives (-1 + 288) / 2 = 143.
            int intdex = ((event_index - END_EV_LOST_PERIF + (144 + 144)) / 2);
            String type = getPeripheralNameByIndex(intdex);

            if (((event_index - END_EV_LOST_PERIF) % 2) == 0) {
                return debug + NbBundle.getMessage(Events.class, "END_EV_LOST_PERIF", type + " " + String.valueOf(getPeripheralLocalIndex(intdex)));
            } else {
                return debug + NbBundle.getMessage(Events.class, "END_EV_LOST_PERIF_R", type + " " + String.valueOf(getPeripheralLocalIndex(intdex)));
            }
        }
        // Ranges written with (0+0) hold a single event/restore pair. Their offset is always -2 or
        // -1, so the integer division gives 0 and the number shown is always 1.
        if (event_index<END_EV_PANEL_TAMPER)
        {
            if (((event_index - END_EV_PANEL_TAMPER)%2) == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_PANEL_TAMPER", String.valueOf(((event_index - END_EV_PANEL_TAMPER + (0+0))/2)+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_PANEL_TAMPER_R", String.valueOf(((event_index - END_EV_PANEL_TAMPER + (0+0))/2)+1));
        }
        // Same 144-peripheral paired layout as END_EV_LOST_PERIF.
        if (event_index<END_EV_PERIF_TAMPER)
        {
            int intdex = ((event_index - END_EV_PERIF_TAMPER + (144 + 144)) / 2);
            String type = getPeripheralNameByIndex(intdex);

            if (((event_index - END_EV_PERIF_TAMPER) % 2) == 0) {
                return debug + NbBundle.getMessage(Events.class, "END_EV_PERIF_TAMPER", type + " " + String.valueOf(getPeripheralLocalIndex(intdex)));
            } else {
                return debug + NbBundle.getMessage(Events.class, "END_EV_PERIF_TAMPER_R", type + " " + String.valueOf(getPeripheralLocalIndex(intdex)));
            }
        }
        if (event_index<END_EV_NO_MAINS)
        {
            if (((event_index - END_EV_NO_MAINS)%2) == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_NO_MAINS", String.valueOf(((event_index - END_EV_NO_MAINS + (0+0))/2)+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_NO_MAINS_R", String.valueOf(((event_index - END_EV_NO_MAINS + (0+0))/2)+1));
        }
        if (event_index<END_EV_LOW_BATTERY)
        {
            if (((event_index - END_EV_LOW_BATTERY)%2) == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_LOW_BATTERY", String.valueOf(((event_index - END_EV_LOW_BATTERY + (0+0))/2)+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_LOW_BATTERY_R", String.valueOf(((event_index - END_EV_LOW_BATTERY + (0+0))/2)+1));
        }
        if (event_index<END_EV_NO_ETHERNET)
        {
            if (((event_index - END_EV_NO_ETHERNET)%2) == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_NO_ETHERNET", String.valueOf(((event_index - END_EV_NO_ETHERNET + (0+0))/2)+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_NO_ETHERNET_R", String.valueOf(((event_index - END_EV_NO_ETHERNET + (0+0))/2)+1));
        }
        if (event_index<END_EV_NO_PSTN)
        {
            if (((event_index - END_EV_NO_PSTN)%2) == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_NO_PSTN", String.valueOf(((event_index - END_EV_NO_PSTN + (0+0))/2)+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_NO_PSTN_R", String.valueOf(((event_index - END_EV_NO_PSTN + (0+0))/2)+1));
        }
        if (event_index<END_EV_NO_GSM)
        {
            if (((event_index - END_EV_NO_GSM)%2) == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_NO_GSM", String.valueOf(((event_index - END_EV_NO_GSM + (0+0))/2)+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_NO_GSM_R", String.valueOf(((event_index - END_EV_NO_GSM + (0+0))/2)+1));
        }
        if (event_index<END_EV_MANUTENZIONE_SYS)
        {
            if (((event_index - END_EV_MANUTENZIONE_SYS)%2) == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_MANUTENZIONE_SYS", String.valueOf(((event_index - END_EV_MANUTENZIONE_SYS + (0+0))/2)+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_MANUTENZIONE_SYS_R", String.valueOf(((event_index - END_EV_MANUTENZIONE_SYS + (0+0))/2)+1));
        }
        if (event_index<END_EV_MANUTENZIONE_AREA)
        {
            if (((event_index - END_EV_MANUTENZIONE_AREA)%2) == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_MANUTENZIONE_AREA", String.valueOf(((event_index - END_EV_MANUTENZIONE_AREA + (Lares1_1.SEC_MAX_PARTITIONS_LEN+Lares1_1.SEC_MAX_PARTITIONS_LEN))/2)+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_MANUTENZIONE_AREA_R", String.valueOf(((event_index - END_EV_MANUTENZIONE_AREA + (Lares1_1.SEC_MAX_PARTITIONS_LEN+Lares1_1.SEC_MAX_PARTITIONS_LEN))/2)+1));
        }
        if (event_index<END_EV_TAMPER_USCITA_CONT)
        {
            if (((event_index - END_EV_TAMPER_USCITA_CONT)%2) == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_TAMPER_USCITA_CONT", String.valueOf(((event_index - END_EV_TAMPER_USCITA_CONT + (0+0))/2)+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_TAMPER_USCITA_CONT_R", String.valueOf(((event_index - END_EV_TAMPER_USCITA_CONT + (0+0))/2)+1));
        }
        // Paired range sized by SEC_FUSES_LEN, which is read through localPanel rather than from
        // the class.
        if (event_index<END_EV_WARN_FUSE)
        {
            if (((event_index - END_EV_WARN_FUSE)%2) == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_WARN_FUSE", String.valueOf(((event_index - END_EV_WARN_FUSE + (localPanel.SEC_FUSES_LEN+localPanel.SEC_FUSES_LEN))/2)+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_WARN_FUSE_R", String.valueOf(((event_index - END_EV_WARN_FUSE + (localPanel.SEC_FUSES_LEN+localPanel.SEC_FUSES_LEN))/2)+1));
        }
        if (event_index<END_EV_REMOTE_ASSISTANCE_GPRS_USER)
        {
            if (((event_index - END_EV_REMOTE_ASSISTANCE_GPRS_USER)%2) == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_REMOTE_ASSISTANCE_GPRS_USER", String.valueOf(((event_index - END_EV_REMOTE_ASSISTANCE_GPRS_USER + (0+0))/2)+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_REMOTE_ASSISTANCE_GPRS_USER_R", String.valueOf(((event_index - END_EV_REMOTE_ASSISTANCE_GPRS_USER + (0+0))/2)+1));
        }
        if (event_index<END_EV_REMOTE_ASSISTANCE_PSTN_USER)
        {
            if (((event_index - END_EV_REMOTE_ASSISTANCE_PSTN_USER)%2) == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_REMOTE_ASSISTANCE_PSTN_USER", String.valueOf(((event_index - END_EV_REMOTE_ASSISTANCE_PSTN_USER + (0+0))/2)+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_REMOTE_ASSISTANCE_PSTN_USER_R", String.valueOf(((event_index - END_EV_REMOTE_ASSISTANCE_PSTN_USER + (0+0))/2)+1));
        }
        if (event_index<END_EV_TIMER_PREALLARME)
        {
            if (((event_index - END_EV_TIMER_PREALLARME)%2) == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_PREALLARME", String.valueOf(((event_index - END_EV_TIMER_PREALLARME + (Lares1_1.SEC_MAX_PARTITIONS_LEN+Lares1_1.SEC_MAX_PARTITIONS_LEN))/2)+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_PREALLARME_R", String.valueOf(((event_index - END_EV_TIMER_PREALLARME + (Lares1_1.SEC_MAX_PARTITIONS_LEN+Lares1_1.SEC_MAX_PARTITIONS_LEN))/2)+1));
        }
        if (event_index<END_EV_TIMER_EXIT)
        {
            if (((event_index - END_EV_TIMER_EXIT)%2) == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_EXIT", String.valueOf(((event_index - END_EV_TIMER_EXIT + (Lares1_1.SEC_MAX_PARTITIONS_LEN+Lares1_1.SEC_MAX_PARTITIONS_LEN))/2)+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_EXIT_R", String.valueOf(((event_index - END_EV_TIMER_EXIT + (Lares1_1.SEC_MAX_PARTITIONS_LEN+Lares1_1.SEC_MAX_PARTITIONS_LEN))/2)+1));
        }
        if (event_index<END_EV_TIMER_PREAVVISO)
        {
            if (((event_index - END_EV_TIMER_PREAVVISO)%2) == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_PREAVVISO", String.valueOf(((event_index - END_EV_TIMER_PREAVVISO + (Lares1_1.SEC_MAX_PARTITIONS_LEN+Lares1_1.SEC_MAX_PARTITIONS_LEN))/2)+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_PREAVVISO_R", String.valueOf(((event_index - END_EV_TIMER_PREAVVISO + (Lares1_1.SEC_MAX_PARTITIONS_LEN+Lares1_1.SEC_MAX_PARTITIONS_LEN))/2)+1));
        }
        if (event_index<END_EV_TIMER_CHIME)
        {
            if (((event_index - END_EV_TIMER_CHIME)%2) == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_CHIME", String.valueOf(((event_index - END_EV_TIMER_CHIME + (Lares1_1.SEC_MAX_PARTITIONS_LEN+Lares1_1.SEC_MAX_PARTITIONS_LEN))/2)+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_CHIME_R", String.valueOf(((event_index - END_EV_TIMER_CHIME + (Lares1_1.SEC_MAX_PARTITIONS_LEN+Lares1_1.SEC_MAX_PARTITIONS_LEN))/2)+1));
        }
        if (event_index<END_EV_TIMER_PATROL)
        {
            if (((event_index - END_EV_TIMER_PATROL)%2) == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_PATROL", String.valueOf(((event_index - END_EV_TIMER_PATROL + (Lares1_1.SEC_MAX_PARTITIONS_LEN+Lares1_1.SEC_MAX_PARTITIONS_LEN))/2)+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_PATROL_R", String.valueOf(((event_index - END_EV_TIMER_PATROL + (Lares1_1.SEC_MAX_PARTITIONS_LEN+Lares1_1.SEC_MAX_PARTITIONS_LEN))/2)+1));
        }
        if (event_index<END_EV_START_COMM)
        {
            if (((event_index - END_EV_START_COMM)%2) == 0)
                return debug+NbBundle.getMessage(Events.class, "END_EV_START_COMM", String.valueOf(((event_index - END_EV_START_COMM + (Lares1_1.SEC_MAX_PARTITIONS_LEN+Lares1_1.SEC_MAX_PARTITIONS_LEN))/2)+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_START_COMM_R", String.valueOf(((event_index - END_EV_START_COMM + (Lares1_1.SEC_MAX_PARTITIONS_LEN+Lares1_1.SEC_MAX_PARTITIONS_LEN))/2)+1));
        }
        // From here on the ranges are unpaired: one index per item and no restore message. The
        // number shown is event_index - END + length + 1. For example, the first index of a
        // partition range gives -P + P + 1 = 1.
        if (event_index<END_EV_TIMER_NEGLIGENZA)
            return debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_NEGLIGENZA", String.valueOf(event_index-END_EV_TIMER_NEGLIGENZA+(Lares1_1.SEC_MAX_PARTITIONS_LEN+0)+1));
        if (event_index<END_EV_ALLARME_PART)
            return debug+NbBundle.getMessage(Events.class, "END_EV_ALLARME_PART", String.valueOf(event_index-END_EV_ALLARME_PART+(Lares1_1.SEC_MAX_PARTITIONS_LEN+0)+1));
        if (event_index<END_EV_TAMPER_PART)
            return debug+NbBundle.getMessage(Events.class, "END_EV_TAMPER_PART", String.valueOf(event_index-END_EV_TAMPER_PART+(Lares1_1.SEC_MAX_PARTITIONS_LEN+0)+1));
        if (event_index<END_EV_MASK_PART)
            return debug+NbBundle.getMessage(Events.class, "END_EV_MASK_PART", String.valueOf(event_index-END_EV_MASK_PART+(Lares1_1.SEC_MAX_PARTITIONS_LEN+0)+1));
        // Each keypad range covers 20 + SEC_VIRTUAL_KEYPADS_LEN indexes. Item numbers therefore
        // run from 1 up to that sum.
        if (event_index<END_EV_KEYPAD_0)
            return debug+NbBundle.getMessage(Events.class, "END_EV_KEYPAD_0", String.valueOf(event_index-END_EV_KEYPAD_0+(20+localPanel.SEC_VIRTUAL_KEYPADS_LEN)+1));
        if (event_index<END_EV_KEYPAD_1)
            return debug+NbBundle.getMessage(Events.class, "END_EV_KEYPAD_1", String.valueOf(event_index-END_EV_KEYPAD_1+(20+localPanel.SEC_VIRTUAL_KEYPADS_LEN)+1));
        if (event_index<END_EV_KEYPAD_2)
            return debug+NbBundle.getMessage(Events.class, "END_EV_KEYPAD_2", String.valueOf(event_index-END_EV_KEYPAD_2+(20+localPanel.SEC_VIRTUAL_KEYPADS_LEN)+1));
        if (event_index<END_EV_KEYPAD_3)
            return debug+NbBundle.getMessage(Events.class, "END_EV_KEYPAD_3", String.valueOf(event_index-END_EV_KEYPAD_3+(20+localPanel.SEC_VIRTUAL_KEYPADS_LEN)+1));
        if (event_index<END_EV_KEYPAD_4)
            return debug+NbBundle.getMessage(Events.class, "END_EV_KEYPAD_4", String.valueOf(event_index-END_EV_KEYPAD_4+(20+localPanel.SEC_VIRTUAL_KEYPADS_LEN)+1));
        if (event_index<END_EV_KEYPAD_5)
            return debug+NbBundle.getMessage(Events.class, "END_EV_KEYPAD_5", String.valueOf(event_index-END_EV_KEYPAD_5+(20+localPanel.SEC_VIRTUAL_KEYPADS_LEN)+1));
        if (event_index<END_EV_KEYPAD_6)
            return debug+NbBundle.getMessage(Events.class, "END_EV_KEYPAD_6", String.valueOf(event_index-END_EV_KEYPAD_6+(20+localPanel.SEC_VIRTUAL_KEYPADS_LEN)+1));
        if (event_index<END_EV_KEYPAD_7)
            return debug+NbBundle.getMessage(Events.class, "END_EV_KEYPAD_7", String.valueOf(event_index-END_EV_KEYPAD_7+(20+localPanel.SEC_VIRTUAL_KEYPADS_LEN)+1));
        if (event_index<END_EV_KEYPAD_8)
            return debug+NbBundle.getMessage(Events.class, "END_EV_KEYPAD_8", String.valueOf(event_index-END_EV_KEYPAD_8+(20+localPanel.SEC_VIRTUAL_KEYPADS_LEN)+1));
        if (event_index<END_EV_KEYPAD_9)
            return debug+NbBundle.getMessage(Events.class, "END_EV_KEYPAD_9", String.valueOf(event_index-END_EV_KEYPAD_9+(20+localPanel.SEC_VIRTUAL_KEYPADS_LEN)+1));
        // Ranges written with (0+0) here hold one index each, so they always report 1.
        if (event_index<END_EV_BAD_BATTERY)
            return debug+NbBundle.getMessage(Events.class, "END_EV_BAD_BATTERY", String.valueOf(event_index-END_EV_BAD_BATTERY+(0+0)+1));
        if (event_index<END_EV_PERIODIC_CHECK)
            return debug+NbBundle.getMessage(Events.class, "END_EV_PERIODIC_CHECK", String.valueOf(event_index-END_EV_PERIODIC_CHECK+(0+0)+1));
        // One index per phonebook entry, with SEC_MAX_RUBRICA_LEN entries.
        if (event_index<END_EV_BAD_COMM)
            return debug+NbBundle.getMessage(Events.class, "END_EV_BAD_COMM", String.valueOf(event_index-END_EV_BAD_COMM+(Lares1_1.SEC_MAX_RUBRICA_LEN+0)+1));
        if (event_index<END_EV_SHUTDOWN)
            return debug+NbBundle.getMessage(Events.class, "END_EV_SHUTDOWN", String.valueOf(event_index-END_EV_SHUTDOWN+(0+0)+1));
        if (event_index<END_EV_SYSTEM_RESET)
            return debug+NbBundle.getMessage(Events.class, "END_EV_SYSTEM_RESET", String.valueOf(event_index-END_EV_SYSTEM_RESET+(0+0)+1));
        // One index per scheduler timer, with the count read through localPanel.
        if (event_index<END_EV_TIMER_PROG_ORARIO)
            return debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_PROG_ORARIO", String.valueOf(event_index-END_EV_TIMER_PROG_ORARIO+(localPanel.SEC_SCHEDULER_TIMERS_LEN+0)+1));
        // Shared range of SEC_MAX_CODES_LEN + SEC_MAX_KEYS_LEN indexes.
        if (event_index<END_EV_RICONOSCIUTO_CODICE)
        {
            // codes come first, then keys
            int index=event_index-END_EV_RICONOSCIUTO_CODICE+(Lares1_1.SEC_MAX_CODES_LEN+Lares1_1.SEC_MAX_KEYS_LEN);
            // Codes occupy positions below SEC_MAX_CODES_LEN. Keys follow, and their numbering
            // restarts at 1. For example, with 3 codes, position 3 is key 1.
            if (index<Lares1_1.SEC_MAX_CODES_LEN)
                return debug+NbBundle.getMessage(Events.class, "END_EV_RICONOSCIUTO_CODICE", String.valueOf(index+1));
            else
                return debug+NbBundle.getMessage(Events.class, "END_EV_RICONOSCIUTA_CHIAVE", String.valueOf(index-Lares1_1.SEC_MAX_CODES_LEN+1));
        }
        if (event_index<END_EV_RICONOSCIUTO_CHIAMANTE)
            return debug+NbBundle.getMessage(Events.class, "END_EV_RICONOSCIUTO_CHIAMANTE", String.valueOf(event_index-END_EV_RICONOSCIUTO_CHIAMANTE+(Lares1_1.SEC_MAX_RUBRICA_LEN+0)+1));
        if (event_index<END_EV_BAD_CODE)
            return debug+NbBundle.getMessage(Events.class, "END_EV_BAD_CODE", String.valueOf(event_index-END_EV_BAD_CODE+(0+0)+1));
        if (event_index<END_EV_PIN_VIOLATO)
            return debug+NbBundle.getMessage(Events.class, "END_EV_PIN_VIOLATO", String.valueOf(event_index-END_EV_PIN_VIOLATO+(0+0)+1));
        // Each reader-colour range covers 20 indexes, numbered 1..20.
        if (event_index<END_EV_LETTORE_VERDE)
            return debug+NbBundle.getMessage(Events.class, "END_EV_LETTORE_VERDE", String.valueOf(event_index-END_EV_LETTORE_VERDE+(20+0)+1));
        if (event_index<END_EV_LETTORE_ROSSO)
            return debug+NbBundle.getMessage(Events.class, "END_EV_LETTORE_ROSSO", String.valueOf(event_index-END_EV_LETTORE_ROSSO+(20+0)+1));
        if (event_index<END_EV_LETTORE_BIANCO)
            return debug+NbBundle.getMessage(Events.class, "END_EV_LETTORE_BIANCO", String.valueOf(event_index-END_EV_LETTORE_BIANCO+(20+0)+1));
        if (event_index<END_EV_LETTORE_BLU)
            return debug+NbBundle.getMessage(Events.class, "END_EV_LETTORE_BLU", String.valueOf(event_index-END_EV_LETTORE_BLU+(20+0)+1));
        if (event_index<END_EV_LETTORE_GIALLO)
            return debug+NbBundle.getMessage(Events.class, "END_EV_LETTORE_GIALLO", String.valueOf(event_index-END_EV_LETTORE_GIALLO+(20+0)+1));
        // An index at or beyond END_EV_LETTORE_GIALLO, or any index when the bounds were never
        // set, falls through to its plain number.
        return String.valueOf(event_index);
    }
    
   @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Reacts only to changes coming from a GeneralSection. Events from every other source are
        // ignored.
        if (evt.getSource() instanceof GeneralSection) {
            System.out.println("DA FINIRE");

        }
    }  

}
