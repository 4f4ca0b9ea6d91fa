package org.pelvabex.ksenia.lares.windows.IMQ;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.details.Events;
import org.openide.util.NbBundle;

/**
 * Turns a flat event index into a localized description by finding the first END_EV_* bound it
 * falls below. The bounds must stay ascending in the order tested, since each branch assumes the
 * previous one already excluded lower indices; an index at or past the last bound falls through to
 * its bare number.
 */
public class IMQEvents extends Events {
    /**
     * Wireless event bounds specific to this panel, set outside this class; until set they stay 0,
     * so the branches using them match nothing above earlier ranges.
     */
    public int END_EV_LOST_PERIF_WLS;
    public int END_EV_PERIF_WLS_TAMPER;
    public int END_EV_DISTURBO_RADIO_868;

    /**
     * Remote-control bounds, tested after END_EV_BAD_BATTERY_SIRENA, so each must be greater than
     * it and than the one before.
     */
    public int END_EV_TLC_INS_TOT_CORTO;
    public int END_EV_TLC_DIS_CORTO;
    public int END_EV_TLC_INS_PARZ_CORTO;
    public int END_EV_TLC_INFO_LUNGO;
    public int END_EV_TLC_INS_TOT_LUNGO;
    public int END_EV_TLC_DIS_LUNGO;
    public int END_EV_TLC_INS_PARZ_LUNGO;
    public int END_EV_MANCATO_INSERIMENTO;

    /**
     * Read by the zone branches and for the fuse, keypad, scheduler and key lengths; those
     * branches throw if it is never assigned.
     */
    private Lares localPanel;

    //******************************************************************
    // eventi
    //******************************************************************
    @Override
    public String getEventDescription(int event_index) {
        // Prefix added to every result except the plain-number fallback; empty as it stands, so
        // messages are returned unchanged.
        String debug = "";

        // Zone ranges hold two events per zone, even offset for the event and odd for its restore
        // (_R) key. The zone number comes from how far below the range end the index sits: with
        // SEC_MAX_ZONES_LEN 40 and END_EV_ALLARME_ZONA 80, index 0 gives i = (0 - 80 + 80)/2 = 0,
        // shown as zone 1, and index 1 is its restore.
        if (event_index < END_EV_ALLARME_ZONA) {
            // Zero-based zone position; the range must be exactly SEC_MAX_ZONES_LEN * 2 wide, or i
            // leaves the configured zones and the lookup below fails.
            int i = (event_index - END_EV_ALLARME_ZONA + Lares.SEC_MAX_ZONES_LEN * 2)/2;
            // A zone whose mode sub-section is 33 gets the analog-zone messages; the value is
            // compared as an Integer object, so a stored value of another numeric type never
            // matches.
            if (localPanel.getZones().getSectionAtIndex(i).getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(33)) {
                // caso di zona analogica, diverso messaggio
                return ((event_index - END_EV_ALLARME_ZONA) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_F1", String.valueOf((event_index - END_EV_ALLARME_ZONA + Lares.SEC_MAX_ZONES_LEN * 2)/2 + 1 )):debug+NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_F2", String.valueOf((event_index - END_EV_ALLARME_ZONA + Lares.SEC_MAX_ZONES_LEN * 2)/2 + 1 ));
            }
            // Parity is taken on a negative difference, so the remainder is 0 or -1; only 0 picks
            // the event key, and anything else picks the restore key.
            return ((event_index - END_EV_ALLARME_ZONA) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_ALLARME_ZONA", String.valueOf((event_index - END_EV_ALLARME_ZONA + Lares.SEC_MAX_ZONES_LEN * 2)/2 + 1 )):debug+NbBundle.getMessage(Events.class, "END_EV_ALLARME_ZONA_R", String.valueOf((event_index - END_EV_ALLARME_ZONA + Lares.SEC_MAX_ZONES_LEN * 2)/2 + 1 ));
        } else if (event_index < END_EV_MASK_ZONA) {
            // Same two-per-zone layout, counted back from END_EV_MASK_ZONA.
            int i = (event_index - END_EV_MASK_ZONA + Lares.SEC_MAX_ZONES_LEN * 2)/2;
            if (localPanel.getZones().getSectionAtIndex(i).getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(33)) {
                // caso di zona analogica, diverso messaggio e appare il tipo di errore
                return ((event_index - END_EV_MASK_ZONA) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_F3", Integer.toString((event_index - END_EV_MASK_ZONA + Lares.SEC_MAX_ZONES_LEN * 2)/2 +1), 10):debug+NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_F4", String.valueOf((event_index - END_EV_MASK_ZONA + Lares.SEC_MAX_ZONES_LEN * 2)/2 + 1 ));
            }
            // The extra argument 10 is passed to the message as a second parameter; only message
            // patterns that use it show it.
            return ((event_index - END_EV_MASK_ZONA) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_MASK_ZONA", Integer.toString((event_index - END_EV_MASK_ZONA + Lares.SEC_MAX_ZONES_LEN * 2)/2 +1), 10):debug+NbBundle.getMessage(Events.class, "END_EV_MASK_ZONA_R", String.valueOf((event_index - END_EV_MASK_ZONA + Lares.SEC_MAX_ZONES_LEN * 2)/2 + 1 ));
        } else if (event_index < END_EV_TAMPER_ZONA) {
            // Same two-per-zone layout, counted back from END_EV_TAMPER_ZONA.
            int i = (event_index - END_EV_TAMPER_ZONA + Lares.SEC_MAX_ZONES_LEN * 2)/2;
            if (localPanel.getZones().getSectionAtIndex(i).getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(33)) {
                // caso di zona analogica, diverso messaggio e appare il tipo di errore
                return ((event_index - END_EV_TAMPER_ZONA) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_F5", Integer.toString((event_index - END_EV_TAMPER_ZONA + Lares.SEC_MAX_ZONES_LEN * 2)/2 +1), 10):debug+NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_UNUSED", String.valueOf((event_index - END_EV_TAMPER_ZONA + Lares.SEC_MAX_ZONES_LEN * 2)/2  + 1 ));
            }
            return ((event_index - END_EV_TAMPER_ZONA) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_TAMPER_ZONA", Integer.toString((event_index - END_EV_TAMPER_ZONA + Lares.SEC_MAX_ZONES_LEN * 2)/2 +1), 10):debug+NbBundle.getMessage(Events.class, "END_EV_TAMPER_ZONA_R", String.valueOf((event_index - END_EV_TAMPER_ZONA + Lares.SEC_MAX_ZONES_LEN * 2)/2  + 1 ));
        } else if (event_index < END_EV_RT_ALL_ZONA) {
            // Same two-per-zone layout, counted back from END_EV_RT_ALL_ZONA.
            int i = (event_index - END_EV_RT_ALL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2)/2;
            // For analog zones this range has one message for both parities.
            if (localPanel.getZones().getSectionAtIndex(i).getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(33)) {
                // caso di zona analogica, diverso messaggio e appare il tipo di errore
                return debug+NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_UNUSED", Integer.toString((event_index - END_EV_RT_ALL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2)/2 +1), 10);
            }
            return ((event_index - END_EV_RT_ALL_ZONA) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_RT_ALL_ZONA", Integer.toString((event_index - END_EV_RT_ALL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2)/2 +1), 10):debug+NbBundle.getMessage(Events.class, "END_EV_RT_ALL_ZONA_R", String.valueOf((event_index - END_EV_RT_ALL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2)/2  + 1 ));
        } else if (event_index < END_EV_ESCL_ZONA) {
            // Same two-per-zone layout, counted back from END_EV_ESCL_ZONA; analog zones again
            // share one message.
            int i = (event_index - END_EV_ESCL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2)/2;
            if (localPanel.getZones().getSectionAtIndex(i).getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(33)) {
                // caso di zona analogica, diverso messaggio e appare il tipo di errore
                return debug+NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_UNUSED", Integer.toString((event_index - END_EV_ESCL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2)/2 +1), 10);
            }
            return ((event_index - END_EV_ESCL_ZONA) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_ESCL_ZONA", Integer.toString((event_index - END_EV_ESCL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2)/2 +1), 10):debug+NbBundle.getMessage(Events.class, "END_EV_ESCL_ZONA_R", String.valueOf((event_index - END_EV_ESCL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2)/2  + 1 ));
        } else if (event_index < END_EV_TIMER_GENERICO) {
            // Two events per timer over SEC_MAX_TIMERS_LEN * 2 indices, numbered from 1.
            return ((event_index - END_EV_TIMER_GENERICO) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_GENERICO", String.valueOf((event_index - END_EV_TIMER_GENERICO + Lares.SEC_MAX_TIMERS_LEN * 2)/2 + 1 )):debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_GENERICO_R", String.valueOf((event_index - END_EV_TIMER_GENERICO + Lares.SEC_MAX_TIMERS_LEN * 2)/2 + 1 ));
        } else if (event_index < END_EV_ARM_CHANGE) {
            // Two events per partition over SEC_MAX_PARTITIONS_LEN * 2 indices, numbered from 1.
            return ((event_index - END_EV_ARM_CHANGE) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_ARM_CHANGE", String.valueOf((event_index - END_EV_ARM_CHANGE + Lares.SEC_MAX_PARTITIONS_LEN * 2)/2 + 1 )):debug+NbBundle.getMessage(Events.class, "END_EV_ARM_CHANGE_R", String.valueOf((event_index - END_EV_ARM_CHANGE + Lares.SEC_MAX_PARTITIONS_LEN * 2)/2 + 1 ));
        } else if (event_index < END_EV_LOST_PERIF) {
            // Peripheral ranges are taken as 292 indices wide, two per peripheral, so i runs
            // 0..145; the shown name and local number come from the superclass lookups for that i.
            int i = (event_index - END_EV_LOST_PERIF + 292) / 2;
            String desc = getPeripheralNameByIndex(i);
            return ((event_index - END_EV_LOST_PERIF) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_LOST_PERIF", desc + " " + String.valueOf(getPeripheralLocalIndex(i))):debug+NbBundle.getMessage(Events.class, "END_EV_LOST_PERIF_R", desc + " " + String.valueOf(getPeripheralLocalIndex(i)));
        } else if (event_index < END_EV_PANEL_TAMPER) {
            // No width offset here: the difference is negative, so with the range ending at the
            // next index the number shown is 1 for the event and 0 for its restore.
            return ((event_index - END_EV_PANEL_TAMPER) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_PANEL_TAMPER", String.valueOf((event_index - END_EV_PANEL_TAMPER) / 2 + 1)):debug+NbBundle.getMessage(Events.class, "END_EV_PANEL_TAMPER_R", String.valueOf((event_index - END_EV_PANEL_TAMPER) / 2 + 1));
        } else if (event_index < END_EV_PERIF_TAMPER) {
            // Same 292-wide peripheral layout as the lost-peripheral range.
            int i = (event_index - END_EV_PERIF_TAMPER + 292) / 2;
            String desc = getPeripheralNameByIndex(i);
            return ((event_index - END_EV_PERIF_TAMPER) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_PERIF_TAMPER", desc + " " + String.valueOf(getPeripheralLocalIndex(i))):debug+NbBundle.getMessage(Events.class, "END_EV_PERIF_TAMPER_R", desc + " " + String.valueOf(getPeripheralLocalIndex(i)));
        } else if (event_index < END_EV_NO_MAINS) {
            // Mains loss covers the panel (first pair) and then two repeaters (next two pairs), so
            // the range is six indices from START_EV_NO_MAINS.
            String returnStr = ((event_index - END_EV_NO_MAINS) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_NO_MAINS", String.valueOf((event_index - END_EV_NO_MAINS) / 2 + 1)):debug+NbBundle.getMessage(Events.class, "END_EV_NO_MAINS_R", String.valueOf((event_index - END_EV_NO_MAINS) / 2 + 1));
            // Uses START_EV_NO_MAINS, not the end bound, so the tag depends on the start being
            // exactly six below the end.
            if (event_index < START_EV_NO_MAINS +2) {
                return returnStr + "[Centrale]";
            }
            else if (event_index < START_EV_NO_MAINS +4) {
                return returnStr + "[Repeater 1]";
            }
            else {
                return returnStr + "[Repeater 2]";
            }
        } else if (event_index < END_EV_LOW_BATTERY) {
            // Low battery: one pair for the panel, 20 pairs for imago units, 20 for radius units,
            // then duo repeaters; each tag number counts pairs from its block start, e.g. START +
            // 44 is radius (44 - 42)/2 + 1 = 2.
            String returnStr = ((event_index - END_EV_LOW_BATTERY) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_LOW_BATTERY", String.valueOf((event_index - END_EV_LOW_BATTERY) / 2 + 1)):debug+NbBundle.getMessage(Events.class, "END_EV_LOW_BATTERY_R", String.valueOf((event_index - END_EV_LOW_BATTERY) / 2 + 1));
            if (event_index < START_EV_LOW_BATTERY +2) {
                return returnStr + "[Centrale]";
            }
            else if (event_index < START_EV_LOW_BATTERY +42) {
                return returnStr + "[imago " + String.valueOf((event_index - START_EV_LOW_BATTERY - 2)/2 +1) + "]";
            }
            else if (event_index < START_EV_LOW_BATTERY +82) {
                return returnStr + "[radius " + String.valueOf((event_index - START_EV_LOW_BATTERY - 42)/2 +1) + "]";
            }
            else {
                return returnStr + "[duo repeater " + String.valueOf((event_index - START_EV_LOW_BATTERY - 82)/2 +1) + "]";
            }
        } else if (event_index < END_EV_NO_ETHERNET) {
            return ((event_index - END_EV_NO_ETHERNET) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_NO_ETHERNET", String.valueOf((event_index - END_EV_NO_ETHERNET) / 2 + 1)):debug+NbBundle.getMessage(Events.class, "END_EV_NO_ETHERNET_R", String.valueOf((event_index - END_EV_NO_ETHERNET) / 2 + 1));
        } else if (event_index < END_EV_NO_PSTN) {
            return ((event_index - END_EV_NO_PSTN) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_NO_PSTN", String.valueOf((event_index - END_EV_NO_PSTN) / 2 + 1)):debug+NbBundle.getMessage(Events.class, "END_EV_NO_PSTN_R", String.valueOf((event_index - END_EV_NO_PSTN) / 2 + 1));
        } else if (event_index < END_EV_NO_GSM) {
            return ((event_index - END_EV_NO_GSM) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_NO_GSM", String.valueOf((event_index - END_EV_NO_GSM) / 2 + 1)):debug+NbBundle.getMessage(Events.class, "END_EV_NO_GSM_R", String.valueOf((event_index - END_EV_NO_GSM) / 2 + 1));
        } else if (event_index < END_EV_MANUTENZIONE_SYS) {
            return ((event_index - END_EV_MANUTENZIONE_SYS) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_MANUTENZIONE_SYS", String.valueOf((event_index - END_EV_MANUTENZIONE_SYS) / 2 + 1)):debug+NbBundle.getMessage(Events.class, "END_EV_MANUTENZIONE_SYS_R", String.valueOf((event_index - END_EV_MANUTENZIONE_SYS) / 2 + 1));
        } else if (event_index < END_EV_MANUTENZIONE_AREA) {
            // Two events per partition, counted like the arm-change range.
            return ((event_index - END_EV_MANUTENZIONE_AREA) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_MANUTENZIONE_AREA", String.valueOf((event_index - END_EV_MANUTENZIONE_AREA + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2 + 1)):debug+NbBundle.getMessage(Events.class, "END_EV_MANUTENZIONE_AREA_R", String.valueOf((event_index - END_EV_MANUTENZIONE_AREA + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2 + 1));
        } else if (event_index < END_EV_TAMPER_USCITA_CONT) {
            return ((event_index - END_EV_TAMPER_USCITA_CONT) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_TAMPER_USCITA_CONT", String.valueOf((event_index - END_EV_TAMPER_USCITA_CONT) / 2 + 1)):debug+NbBundle.getMessage(Events.class, "END_EV_TAMPER_USCITA_CONT_R", String.valueOf((event_index - END_EV_TAMPER_USCITA_CONT) / 2 + 1));
        } else if (event_index < END_EV_WARN_FUSE) {
            // Fuse count is read from the panel instance rather than the Lares constant, so it may
            // differ per panel.
            return ((event_index - END_EV_WARN_FUSE) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_WARN_FUSE", String.valueOf((event_index - END_EV_WARN_FUSE + localPanel.SEC_FUSES_LEN * 2) / 2 + 1)):debug+NbBundle.getMessage(Events.class, "END_EV_WARN_FUSE_R", String.valueOf((event_index - END_EV_WARN_FUSE + localPanel.SEC_FUSES_LEN * 2) / 2 + 1));
        } else if (event_index < END_EV_REMOTE_ASSISTANCE_GPRS_USER) {
            return ((event_index - END_EV_REMOTE_ASSISTANCE_GPRS_USER) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_REMOTE_ASSISTANCE_GPRS_USER", String.valueOf((event_index - END_EV_REMOTE_ASSISTANCE_GPRS_USER) / 2 + 1)):debug+NbBundle.getMessage(Events.class, "END_EV_REMOTE_ASSISTANCE_GPRS_USER_R", String.valueOf((event_index - END_EV_REMOTE_ASSISTANCE_GPRS_USER) / 2 + 1));
        } else if (event_index < END_EV_REMOTE_ASSISTANCE_PSTN_USER) {
            return ((event_index - END_EV_REMOTE_ASSISTANCE_PSTN_USER) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_REMOTE_ASSISTANCE_PSTN_USER", String.valueOf((event_index - END_EV_REMOTE_ASSISTANCE_PSTN_USER) / 2 + 1)):debug+NbBundle.getMessage(Events.class, "END_EV_REMOTE_ASSISTANCE_PSTN_USER_R", String.valueOf((event_index - END_EV_REMOTE_ASSISTANCE_PSTN_USER) / 2 + 1));
        } else if (event_index < END_EV_SIAIP_CSR_SUPERVISION_FAIL) {
            // The number is computed from the previous range's end bound, not this one, so it
            // rises with the distance past END_EV_REMOTE_ASSISTANCE_PSTN_USER.
            return ((event_index - END_EV_SIAIP_CSR_SUPERVISION_FAIL) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_SIAIP_CSR_SUPERVISION_FAIL", String.valueOf((event_index - END_EV_REMOTE_ASSISTANCE_PSTN_USER) / 2 + 1)):debug+NbBundle.getMessage(Events.class, "END_EV_SIAIP_CSR_SUPERVISION_FAIL_R", String.valueOf((event_index - END_EV_REMOTE_ASSISTANCE_PSTN_USER) / 2 + 1));
        } else if (event_index < END_EV_LOST_PERIF_WLS) {
            // Wireless peripheral loss is taken as 132 indices wide, two per device: the first
            // index shows device 1.
            return ((event_index - END_EV_LOST_PERIF_WLS) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_LOST_PERIF_WIRELESS", String.valueOf((event_index - END_EV_LOST_PERIF_WLS + 132) / 2 + 1)):debug+NbBundle.getMessage(Events.class, "END_EV_LOST_PERIF_WIRELESS_R", String.valueOf((event_index - END_EV_LOST_PERIF_WLS + 132) / 2 + 1));
        } else if (event_index < END_EV_PERIF_WLS_TAMPER) {
            // Wireless tamper range is four indices wide: two devices with event and restore each.
            return ((event_index - END_EV_PERIF_WLS_TAMPER) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_PERIF_WLS_TAMPER", String.valueOf((event_index - END_EV_PERIF_WLS_TAMPER + 4) / 2 + 1)):debug+NbBundle.getMessage(Events.class, "END_EV_PERIF_WLS_TAMPER_R", String.valueOf((event_index - END_EV_PERIF_WLS_TAMPER + 4) / 2 + 1));
        } else if (event_index < END_EV_DISTURBO_RADIO_868) {
            // Radio interference range is also four indices wide, two sources.
            return ((event_index - END_EV_DISTURBO_RADIO_868) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_DISTURBO_RADIO_868", String.valueOf((event_index - END_EV_DISTURBO_RADIO_868 + 4) / 2 + 1)):debug+NbBundle.getMessage(Events.class, "END_EV_DISTURBO_RADIO_868_R", String.valueOf((event_index - END_EV_DISTURBO_RADIO_868 + 4) / 2 + 1));
        } else if (event_index < END_EV_TIMER_PREALLARME) {
            return ((event_index - END_EV_TIMER_PREALLARME) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_PREALLARME", String.valueOf((event_index - END_EV_TIMER_PREALLARME + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2 + 1)):debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_PREALLARME_R", String.valueOf((event_index - END_EV_TIMER_PREALLARME + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2 + 1));
        } else if (event_index < END_EV_TIMER_EXIT) {
            return ((event_index - END_EV_TIMER_EXIT) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_EXIT", String.valueOf((event_index - END_EV_TIMER_EXIT + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2 + 1)):debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_EXIT_R", String.valueOf((event_index - END_EV_TIMER_EXIT + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2 + 1));
        } else if (event_index < END_EV_TIMER_PREAVVISO) {
            return ((event_index - END_EV_TIMER_PREAVVISO) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_PREAVVISO", String.valueOf((event_index - END_EV_TIMER_PREAVVISO + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2 + 1)):debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_PREAVVISO_R", String.valueOf((event_index - END_EV_TIMER_PREAVVISO + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2 + 1));
        } else if (event_index < END_EV_TIMER_CHIME) {
            return ((event_index - END_EV_TIMER_CHIME) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_CHIME", String.valueOf((event_index - END_EV_TIMER_CHIME + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2 + 1)):debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_CHIME_R", String.valueOf((event_index - END_EV_TIMER_CHIME + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2 + 1));
        } else if (event_index < END_EV_TIMER_PATROL) {
            return ((event_index - END_EV_TIMER_PATROL) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_PATROL", String.valueOf((event_index - END_EV_TIMER_PATROL + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2 + 1)):debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_PATROL_R", String.valueOf((event_index - END_EV_TIMER_PATROL + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2 + 1));
        } else if (event_index < END_EV_START_COMM) {
            return ((event_index - END_EV_START_COMM) % 2 == 0)?debug+NbBundle.getMessage(Events.class, "END_EV_START_COMM", String.valueOf((event_index - END_EV_START_COMM + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2 + 1)):debug+NbBundle.getMessage(Events.class, "END_EV_START_COMM_R", String.valueOf((event_index - END_EV_START_COMM + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2 + 1));
        } else if (event_index < END_EV_TIMER_NEGLIGENZA) {
            // From here single-event ranges have one index per item and no restore key; the number
            // is the offset from the range start plus 1.
            return debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_NEGLIGENZA", String.valueOf(event_index - END_EV_TIMER_NEGLIGENZA + Lares.SEC_MAX_PARTITIONS_LEN + 1));
        } else if (event_index < END_EV_ALLARME_PART) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_ALLARME_PART", String.valueOf(event_index - END_EV_ALLARME_PART + Lares.SEC_MAX_PARTITIONS_LEN + 1));
        } else if (event_index < END_EV_TAMPER_PART) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_TAMPER_PART", String.valueOf(event_index - END_EV_TAMPER_PART + Lares.SEC_MAX_PARTITIONS_LEN + 1));
        } else if (event_index < END_EV_MASK_PART) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_MASK_PART", String.valueOf(event_index - END_EV_MASK_PART + Lares.SEC_MAX_PARTITIONS_LEN + 1));
        } else if (event_index < END_EV_KEYPAD_0) {
            // Keypad ranges are 20 physical keypads plus SEC_VIRTUAL_KEYPADS_LEN virtual ones
            // wide, numbered from 1.
            return debug+NbBundle.getMessage(Events.class, "END_EV_KEYPAD_0", String.valueOf(event_index - END_EV_KEYPAD_0 + 20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN+ 1));
        } else if (event_index < END_EV_KEYPAD_1) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_KEYPAD_1", String.valueOf(event_index - END_EV_KEYPAD_1 + 20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN+ 1));
        } else if (event_index < END_EV_KEYPAD_2) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_KEYPAD_2", String.valueOf(event_index - END_EV_KEYPAD_2 + 20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN+ 1));
        } else if (event_index < END_EV_KEYPAD_3) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_KEYPAD_3", String.valueOf(event_index - END_EV_KEYPAD_3 + 20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN+ 1));
        } else if (event_index < END_EV_KEYPAD_4) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_KEYPAD_4", String.valueOf(event_index - END_EV_KEYPAD_4 + 20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN+ 1));
        } else if (event_index < END_EV_KEYPAD_5) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_KEYPAD_5", String.valueOf(event_index - END_EV_KEYPAD_5 + 20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN+ 1));
        } else if (event_index < END_EV_KEYPAD_6) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_KEYPAD_6", String.valueOf(event_index - END_EV_KEYPAD_6 + 20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN+ 1));
        } else if (event_index < END_EV_KEYPAD_7) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_KEYPAD_7", String.valueOf(event_index - END_EV_KEYPAD_7 + 20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN+ 1));
        } else if (event_index < END_EV_KEYPAD_8) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_KEYPAD_8", String.valueOf(event_index - END_EV_KEYPAD_8 + 20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN+ 1));
        } else if (event_index < END_EV_KEYPAD_9) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_KEYPAD_9", String.valueOf(event_index - END_EV_KEYPAD_9 + 20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN+ 1));
        } else if (event_index < END_EV_BAD_BATTERY) {
            // Bad battery has one index per device: the panel first, 20 imago units, then wireless
            // sensors. The base number is computed with a zero width, so it is at most 0 for every
            // index in this range.
            String returnStr = debug+NbBundle.getMessage(Events.class, "END_EV_BAD_BATTERY", String.valueOf(event_index - END_EV_BAD_BATTERY + 0 + 1));
            if (event_index < START_EV_BAD_BATTERY + 1) {
                return returnStr + " [" + NbBundle.getMessage(Events.class, "CENTRALE") + "]";
            }
            else if (event_index < START_EV_BAD_BATTERY + 1 + 20) {
                // START + 1 shows imago 1 and START + 20 shows imago 20.
                return returnStr + " [imago " + String.valueOf(event_index - START_EV_BAD_BATTERY) + "]";
            }
            else {
             // sensori wireless
             return returnStr + " [" + NbBundle.getMessage(Events.class, "sensore_wireless") + String.valueOf(event_index - (START_EV_BAD_BATTERY + 20)) + "]";
            }
        } else if (event_index < END_EV_PERIODIC_CHECK) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_PERIODIC_CHECK", String.valueOf(event_index - END_EV_PERIODIC_CHECK + 0 + 1));
        } else if (event_index < END_EV_BAD_COMM) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_BAD_COMM", String.valueOf(event_index - END_EV_BAD_COMM + Lares.SEC_MAX_RUBRICA_LEN + 1));
        } else if (event_index < END_EV_SHUTDOWN) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_SHUTDOWN", String.valueOf(event_index - END_EV_SHUTDOWN + 0 + 1));
        } else if (event_index < END_EV_SYSTEM_RESET) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_SYSTEM_RESET", String.valueOf(event_index - END_EV_SYSTEM_RESET + 0 + 1));
        } else if (event_index < END_EV_TIMER_PROG_ORARIO) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_TIMER_PROG_ORARIO", String.valueOf(event_index - END_EV_TIMER_PROG_ORARIO + localPanel.SEC_SCHEDULER_TIMERS_LEN + 1));
        } else if (event_index < END_EV_RICONOSCIUTO_CODICE) {
            // Codes and keys share one range: the first SEC_MAX_CODES_LEN indices are codes, the
            // rest are keys numbered from 1. With 64 codes and 128 keys, i = 70 is key 7.
            int i = event_index - END_EV_RICONOSCIUTO_CODICE + Lares.SEC_MAX_CODES_LEN + localPanel.SEC_MAX_KEYS_LEN;
            if (i < Lares.SEC_MAX_CODES_LEN) {
                return debug+NbBundle.getMessage(Events.class, "END_EV_RICONOSCIUTO_CODICE", String.valueOf(i+1));
            }
            else {
                return debug+NbBundle.getMessage(Events.class, "END_EV_RICONOSCIUTA_CHIAVE", String.valueOf(i- Lares.SEC_MAX_CODES_LEN + 1));
            }
        } else if (event_index < END_EV_RICONOSCIUTO_CHIAMANTE) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_RICONOSCIUTO_CHIAMANTE", String.valueOf(event_index - END_EV_RICONOSCIUTO_CHIAMANTE + Lares.SEC_MAX_RUBRICA_LEN + 1));
        } else if (event_index < END_EV_BAD_CODE) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_BAD_CODE", String.valueOf(event_index - END_EV_BAD_CODE + 0 + 1));
        } else if (event_index < END_EV_PIN_VIOLATO) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_PIN_VIOLATO", String.valueOf(event_index - END_EV_PIN_VIOLATO + 0 + 1));
        } else if (event_index < END_EV_LETTORE_VERDE) {
            // Reader and temperature ranges are 20 indices wide, one per device.
            return debug+NbBundle.getMessage(Events.class, "END_EV_LETTORE_VERDE", String.valueOf(event_index - END_EV_LETTORE_VERDE + 20 + 1));
        } else if (event_index < END_EV_LETTORE_ROSSO) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_LETTORE_ROSSO", String.valueOf(event_index - END_EV_LETTORE_ROSSO + 20 + 1));
        } else if (event_index < END_EV_LETTORE_BIANCO) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_LETTORE_BIANCO", String.valueOf(event_index - END_EV_LETTORE_BIANCO + 20 + 1));
        } else if (event_index < END_EV_LETTORE_BLU) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_LETTORE_BLU", String.valueOf(event_index - END_EV_LETTORE_BLU + 20 + 1));
        } else if (event_index < END_EV_LETTORE_GIALLO) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_LETTORE_GIALLO", String.valueOf(event_index - END_EV_LETTORE_GIALLO + 20 + 1));
        } else if (event_index < END_EV_FREDDO_IMAGO) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_FREDDO_IMAGO", String.valueOf(event_index - END_EV_FREDDO_IMAGO + 20 + 1));
        } else if (event_index < END_EV_TEMP_OK_IMAGO) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_TEMP_OK_IMAGO", String.valueOf(event_index - END_EV_TEMP_OK_IMAGO + 20 + 1));
        } else if (event_index < END_EV_CALDO_IMAGO) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_CALDO_IMAGO", String.valueOf(event_index - END_EV_CALDO_IMAGO + 20 + 1));
        } else if (event_index < END_EV_FREDDO_RADIUS) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_FREDDO_RADIUS", String.valueOf(event_index - END_EV_FREDDO_RADIUS + 20 + 1));
        } else if (event_index < END_EV_TEMP_OK_RADIUS) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_TEMP_OK_RADIUS", String.valueOf(event_index - END_EV_TEMP_OK_RADIUS + 20 + 1));
        } else if (event_index < END_EV_CALDO_RADIUS) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_CALDO_RADIUS", String.valueOf(event_index - END_EV_CALDO_RADIUS + 20 + 1));
        } else if (event_index < END_EV_BAD_BATTERY_SIRENA) {
            // Siren battery takes no number, so every index in this range gives the same text.
            return debug+NbBundle.getMessage(Events.class, "END_EV_BAD_BATTERY_SIRENA");
        }else if (event_index < END_EV_TLC_INS_TOT_CORTO) {
            // Remote-control ranges are 20 indices wide, one per remote.
            return debug+NbBundle.getMessage(Events.class, "END_EV_TLC_INS_TOT_CORTO", String.valueOf(event_index- END_EV_TLC_INS_TOT_CORTO +20 +1));
        }else if (event_index < END_EV_TLC_DIS_CORTO) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_TLC_DIS_CORTO", String.valueOf(event_index- END_EV_TLC_DIS_CORTO +20 +1));
        }else if (event_index < END_EV_TLC_INS_PARZ_CORTO) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_TLC_INS_PARZ_CORTO", String.valueOf(event_index- END_EV_TLC_INS_PARZ_CORTO +20 +1));
        }else if (event_index < END_EV_TLC_INFO_LUNGO) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_TLC_INFO_LUNGO", String.valueOf(event_index- END_EV_TLC_INFO_LUNGO +20 +1));
        }else if (event_index < END_EV_TLC_INS_TOT_LUNGO) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_TLC_INS_TOT_LUNGO", String.valueOf(event_index- END_EV_TLC_INS_TOT_LUNGO +20 +1));
        }else if (event_index < END_EV_TLC_DIS_LUNGO) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_TLC_DIS_LUNGO", String.valueOf(event_index- END_EV_TLC_DIS_LUNGO +20 +1));
        }else if (event_index < END_EV_TLC_INS_PARZ_LUNGO) {
            return debug+NbBundle.getMessage(Events.class, "END_EV_TLC_INS_PARZ_LUNGO", String.valueOf(event_index- END_EV_TLC_INS_PARZ_LUNGO +20 +1));
        }else if (event_index < END_EV_MANCATO_INSERIMENTO) {
            // One index per partition, numbered from 1.
            return debug+NbBundle.getMessage(Events.class, "END_EV_MANCATO_INSERIMENTO", String.valueOf(event_index- END_EV_MANCATO_INSERIMENTO + Lares.SEC_MAX_PARTITIONS_LEN +1));
        } else {
            // Indices beyond every known range come back as their bare number, without the debug
            // prefix.
            return String.valueOf(event_index);
        }
    }
}
