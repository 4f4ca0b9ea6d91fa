package org.pelvabex.ksenia.lares.details;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.util.NbBundle;

/**
 * Turns a flat event index into a localized description. The END_EV_* fields split the index space
 * into consecutive ranges, one per kind of event, and each field is the exclusive upper bound of
 * its range.
 */
public class Events implements PropertyChangeListener {

    private Lares localPanel = null;

    // In order to know the last event index for each kind of event
    public int END_EV_ALLARME_ZONA;
    /**
     * Each bound must be greater than the one before it, in the order they are tested in
     * getEventDescription. These are plain public ints, so they read 0 until assigned, and while
     * they are all 0 any non-negative index falls through to the bare number.
     */
    public int END_EV_MASK_ZONA;
    public int END_EV_TAMPER_ZONA;
    public int END_EV_RT_ALL_ZONA;
    public int END_EV_ESCL_ZONA;

    public int END_EV_TIMER_GENERICO;
    public int END_EV_ARM_CHANGE;

    public int END_EV_LOST_PERIF;
    public int END_EV_PANEL_TAMPER;
    public int END_EV_PERIF_TAMPER;
    public int END_EV_NO_MAINS;
    public int END_EV_LOW_BATTERY;
    public int END_EV_NO_ETHERNET;
    public int END_EV_NO_PSTN;
    public int END_EV_NO_GSM;

    public int END_EV_MANUTENZIONE_SYS;
    public int END_EV_MANUTENZIONE_AREA;

    public int END_EV_TAMPER_USCITA_CONT;
    public int END_EV_WARN_FUSE;
    public int END_EV_REMOTE_ASSISTANCE_GPRS_USER;
    public int END_EV_REMOTE_ASSISTANCE_PSTN_USER;
    public int END_EV_SIAIP_CSR_SUPERVISION_FAIL;
    public int END_EV_TIMER_PREALLARME;
    public int END_EV_TIMER_EXIT;
    public int END_EV_TIMER_PREAVVISO;
    public int END_EV_TIMER_CHIME;
    public int END_EV_TIMER_PATROL;
    public int END_EV_START_COMM;

    public int END_EV_TIMER_NEGLIGENZA;
    public int END_EV_ALLARME_PART;
    public int END_EV_TAMPER_PART;
    public int END_EV_MASK_PART;
    public int END_EV_KEYPAD_0;
    public int END_EV_KEYPAD_1;
    public int END_EV_KEYPAD_2;
    public int END_EV_KEYPAD_3;
    public int END_EV_KEYPAD_4;
    public int END_EV_KEYPAD_5;
    public int END_EV_KEYPAD_6;
    public int END_EV_KEYPAD_7;
    public int END_EV_KEYPAD_8;
    public int END_EV_KEYPAD_9;

    public int END_EV_BAD_BATTERY;
    public int END_EV_PERIODIC_CHECK;
    public int END_EV_BAD_COMM;
    public int END_EV_SHUTDOWN;
    public int END_EV_SYSTEM_RESET;
    public int END_EV_TIMER_PROG_ORARIO;
    public int END_EV_RICONOSCIUTO_CODICE;
    public int END_EV_RICONOSCIUTO_CHIAMANTE;
    public int END_EV_BAD_CODE;
    public int END_EV_PIN_VIOLATO;

    public int END_EV_LETTORE_VERDE;
    public int END_EV_LETTORE_ROSSO;
    public int END_EV_LETTORE_BIANCO;
    public int END_EV_LETTORE_BLU;
    public int END_EV_LETTORE_GIALLO;

    public int END_EV_FREDDO_IMAGO;
    public int END_EV_TEMP_OK_IMAGO;
    public int END_EV_CALDO_IMAGO;

    public int END_EV_FREDDO_RADIUS;
    public int END_EV_TEMP_OK_RADIUS;
    public int END_EV_CALDO_RADIUS;

    public int END_EV_BAD_BATTERY_SIRENA;

    /**
     * Return the description of the event identified by the number event_index
     * @param event_index the number of event
     * @return the localized description, or the index itself when it falls in no event range
     */
    public String getEventDescription(int event_index)
    {
        String debug = "";

        // Each branch tests only its upper bound. The lower bound comes from every earlier branch
        // having failed, so the branches must stay in ascending order of their bounds. A new range
        // has to go at its own place in this chain, and reordering would send events to the wrong
        // description.
        if (event_index < END_EV_ALLARME_ZONA)      // "Allarme zona"
        {
            // Adding the range width (two events per zone) turns the negative distance from the
            // end into an offset from the range start. For example, with a bound of 10 and 5
            // zones, index 3 gives (3 - 10 + 10) / 2 = 1, which is zone index 1, shown as zone 2.
            int zoneIndex = (event_index - END_EV_ALLARME_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2;
            // Since the Events section doesn't know what kind of zone is the source of the event we
            // have to search for the zone among the zones, to know if its mode is analog (33) or not
            if (localPanel.getZones().getSectionAtIndex(zoneIndex).getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(33))
            {
                // event_index is below the bound here, so the difference is negative. Java's %
                // then gives 0 or -1, never 1, so the test must stay "== 0". Even offsets are the
                // event itself and odd offsets are its "_R" restore. This works only because the
                // range width is even, which keeps parity the same whether counted from the end or
                // the start.
                if ((event_index - END_EV_ALLARME_ZONA) % 2 == 0)
                    return debug + NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_F1", String.valueOf((event_index - END_EV_ALLARME_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2 + 1));
                else
                    return debug + NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_F2", String.valueOf((event_index - END_EV_ALLARME_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2 + 1));
            }
            else
            {
                if ((event_index - END_EV_ALLARME_ZONA) % 2 == 0)
                    return debug + NbBundle.getMessage(Events.class, "END_EV_ALLARME_ZONA", String.valueOf((event_index - END_EV_ALLARME_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2 + 1));
                else
                    return debug + NbBundle.getMessage(Events.class, "END_EV_ALLARME_ZONA_R", String.valueOf((event_index - END_EV_ALLARME_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2 + 1));
            }
        }

        if (event_index < END_EV_MASK_ZONA)         // "Mask zona"
        {
            int zoneIndex = (event_index - END_EV_MASK_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2;
            // Since the Events section doesn't know what kind of zone is the source of the event we
            // have to search for the zone among the zones, to know if its mode is analog (33) or not
            if (localPanel.getZones().getSectionAtIndex(zoneIndex).getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(33))
            {
                if ((event_index - END_EV_MASK_ZONA) % 2 == 0)
                    return debug + NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_F3", Integer.toString((event_index - END_EV_MASK_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2 + 1), 10);
                else
                    return debug + NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_F4", String.valueOf((event_index - END_EV_MASK_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2 + 1));
            }
            else
            {
                if ((event_index - END_EV_MASK_ZONA) % 2 == 0)
                    return debug + NbBundle.getMessage(Events.class, "END_EV_MASK_ZONA", Integer.toString((event_index - END_EV_MASK_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2 + 1), 10);
                else
                    return debug + NbBundle.getMessage(Events.class, "END_EV_MASK_ZONA_R", String.valueOf((event_index - END_EV_MASK_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2 + 1));
            }
        }

        if (event_index < END_EV_TAMPER_ZONA)       // "Manomissione zona"
        {
            int zoneIndex = (event_index - END_EV_TAMPER_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2;
            // Since the Events section doesn't know what kind of zone is the source of the event we
            // have to search for the zone among the zones, to know if its mode is analog (33) or not
            if (localPanel.getZones().getSectionAtIndex(zoneIndex).getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(33))
            {
                // For analog zones only even offsets get a real text. Odd offsets map to
                // ZONA_ANALOGICA_UNUSED.
                if ((event_index - END_EV_TAMPER_ZONA) % 2 == 0)
                    return debug + NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_F5", Integer.toString((event_index - END_EV_TAMPER_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2 + 1), 10);
                else
                    return debug + NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_UNUSED", String.valueOf((event_index - END_EV_TAMPER_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2 + 1));
            }
            else
            {
                if ((event_index - END_EV_TAMPER_ZONA) % 2 == 0)
                    return debug + NbBundle.getMessage(Events.class, "END_EV_TAMPER_ZONA", Integer.toString((event_index - END_EV_TAMPER_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2 + 1), 10);
                else
                    return debug + NbBundle.getMessage(Events.class, "END_EV_TAMPER_ZONA_R", String.valueOf((event_index - END_EV_TAMPER_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2 + 1));
            }
        }

        if (event_index < END_EV_RT_ALL_ZONA)
        {
            int zoneIndex = (event_index - END_EV_RT_ALL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2;
            // Since the Events section doesn't know what kind of zone is the source of the event we
            // have to search for the zone among the zones, to know if its mode is analog (33) or not
            if (localPanel.getZones().getSectionAtIndex(zoneIndex).getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(33))
            {
                // For analog zones this range has a single text, whatever the parity of the
                // offset.
                return debug + NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_UNUSED", Integer.toString((event_index - END_EV_RT_ALL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2 + 1), 10);
            }
            else
            {
                if ((event_index - END_EV_RT_ALL_ZONA) % 2 == 0)
                    return debug + NbBundle.getMessage(Events.class, "END_EV_RT_ALL_ZONA", Integer.toString((event_index - END_EV_RT_ALL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2 + 1), 10);
                else
                    return debug + NbBundle.getMessage(Events.class, "END_EV_RT_ALL_ZONA_R", String.valueOf((event_index - END_EV_RT_ALL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2 + 1));
            }
        }

        if (event_index < END_EV_ESCL_ZONA)        // "Esclusione zona"
        {
            int zoneIndex = (event_index - END_EV_ESCL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2;
            // Since the Events section doesn't know what kind of zone is the source of the event we
            // have to search for the zone among the zones, to know if its mode is analog (33) or not
            if (localPanel.getZones().getSectionAtIndex(zoneIndex).getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(33))
            {
                // For analog zones this range has a single text, whatever the parity of the
                // offset.
                return debug + NbBundle.getMessage(Events.class, "ZONA_ANALOGICA_UNUSED", Integer.toString((event_index - END_EV_ESCL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2 + 1), 10);
            }
            else
            {
                if ((event_index - END_EV_ESCL_ZONA) % 2 == 0)
                    return debug + NbBundle.getMessage(Events.class, "END_EV_ESCL_ZONA", Integer.toString((event_index - END_EV_ESCL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2 + 1), 10);
                else
                    return debug + NbBundle.getMessage(Events.class, "END_EV_ESCL_ZONA_R", String.valueOf((event_index - END_EV_ESCL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2 + 1));
            }
        }

        if (event_index < END_EV_TIMER_GENERICO)    // "Timer generico"
        {
            // Two events per timer, so the range is Lares.SEC_MAX_TIMERS_LEN * 2 wide. Parity
            // selects event or restore, as in the zone ranges.
            if ((event_index - END_EV_TIMER_GENERICO) % 2 == 0)
                return debug + NbBundle.getMessage(Events.class, "END_EV_TIMER_GENERICO", String.valueOf((event_index - END_EV_TIMER_GENERICO + Lares.SEC_MAX_TIMERS_LEN * 2) / 2 + 1));
            else
                return debug + NbBundle.getMessage(Events.class, "END_EV_TIMER_GENERICO_R", String.valueOf((event_index - END_EV_TIMER_GENERICO + Lares.SEC_MAX_TIMERS_LEN * 2) / 2 + 1));
        }

        if (event_index < END_EV_ARM_CHANGE)        // "Cambio stato inserimento"
        {
            // Two events per partition, so the range is Lares.SEC_MAX_PARTITIONS_LEN * 2 wide.
            if ((event_index - END_EV_ARM_CHANGE) % 2 == 0)
                return debug + NbBundle.getMessage(Events.class, "END_EV_ARM_CHANGE", String.valueOf((event_index - END_EV_ARM_CHANGE + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2 + 1));
            else
                return debug + NbBundle.getMessage(Events.class, "END_EV_ARM_CHANGE_R", String.valueOf((event_index - END_EV_ARM_CHANGE + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2 + 1));
        }

        if (event_index < END_EV_LOST_PERIF)        // "Perdita di una periferica"
        {
            // Find the peripheral identified by index of the event
            int periferica = (event_index - END_EV_LOST_PERIF + 288) / 2;
            // This range is taken as 288 wide with two events per slot, giving slot numbers 0 to
            // 143. Both the name and the number shown come from that slot, through
            // getPeripheralNameByIndex and getPeripheralLocalIndex.
            String periphName = getPeripheralNameByIndex(periferica);
            if ((event_index - END_EV_LOST_PERIF) % 2 == 0)
                return debug + NbBundle.getMessage(Events.class, "END_EV_LOST_PERIF", periphName + " " + String.valueOf(getPeripheralLocalIndex(periferica)));
            else
                return debug + NbBundle.getMessage(Events.class, "END_EV_LOST_PERIF_R", periphName + " " + String.valueOf(getPeripheralLocalIndex(periferica)));
        }

        if (event_index < END_EV_PANEL_TAMPER)        // "Manomissione centrale"
        {
            if ((event_index - END_EV_PANEL_TAMPER) % 2 == 0)
                return debug + NbBundle.getMessage(Events.class, "END_EV_PANEL_TAMPER", String.valueOf((event_index - END_EV_PANEL_TAMPER) / 2 + 1));
            else
                return debug + NbBundle.getMessage(Events.class, "END_EV_PANEL_TAMPER_R", String.valueOf((event_index - END_EV_PANEL_TAMPER) / 2 + 1));
        }

        if (event_index < END_EV_PERIF_TAMPER)        // "Manomissione di una periferica"
        {
            // Find the peripheral identified by index of the event
            int periferica = (event_index - END_EV_PERIF_TAMPER + 288) / 2;
            String periphName = getPeripheralNameByIndex(periferica);
            if ((event_index - END_EV_PERIF_TAMPER) % 2 == 0)
                return debug + NbBundle.getMessage(Events.class, "END_EV_PERIF_TAMPER", periphName + " " + String.valueOf(getPeripheralLocalIndex(periferica)));
            else
                return debug + NbBundle.getMessage(Events.class, "END_EV_PERIF_TAMPER_R", periphName + " " + String.valueOf(getPeripheralLocalIndex(periferica)));
        }

        if (event_index < END_EV_NO_MAINS)        // "Mancanza rete"
        {
            if ((event_index - END_EV_NO_MAINS) % 2 == 0)
                return debug + NbBundle.getMessage(Events.class, "END_EV_NO_MAINS", String.valueOf((event_index - END_EV_NO_MAINS) / 2 + 1));
            else
                return debug + NbBundle.getMessage(Events.class, "END_EV_NO_MAINS_R", String.valueOf((event_index - END_EV_NO_MAINS) / 2 + 1));
        }

        if (event_index < END_EV_LOW_BATTERY)        // "Batteria scarica"
        {
            if ((event_index - END_EV_LOW_BATTERY) % 2 == 0)
                return debug + NbBundle.getMessage(Events.class, "END_EV_LOW_BATTERY", String.valueOf((event_index - END_EV_LOW_BATTERY) / 2 + 1));
            else
                return debug + NbBundle.getMessage(Events.class, "END_EV_LOW_BATTERY_R", String.valueOf((event_index - END_EV_LOW_BATTERY) / 2 + 1));
        }

        if (event_index < END_EV_NO_ETHERNET)        // "Cavo ethernet scollegato"
        {
            if ((event_index - END_EV_NO_ETHERNET) % 2 == 0)
                return debug + NbBundle.getMessage(Events.class, "END_EV_NO_ETHERNET", String.valueOf((event_index - END_EV_NO_ETHERNET) / 2 + 1));
            else
                return debug + NbBundle.getMessage(Events.class, "END_EV_NO_ETHERNET_R", String.valueOf((event_index - END_EV_NO_ETHERNET) / 2 + 1));
        }

        if (event_index < END_EV_NO_PSTN)        // "Linea telefonica scollegata"
        {
            if ((event_index - END_EV_NO_PSTN) % 2 == 0)
                return debug + NbBundle.getMessage(Events.class, "END_EV_NO_PSTN", String.valueOf((event_index - END_EV_NO_PSTN) / 2 + 1));
            else
                return debug + NbBundle.getMessage(Events.class, "END_EV_NO_PSTN_R", String.valueOf((event_index - END_EV_NO_PSTN) / 2 + 1));
        }

        if (event_index < END_EV_NO_GSM)        //  "Telefono GSM scollegato"
        {
            if ((event_index - END_EV_NO_GSM) % 2 == 0)
                return debug + NbBundle.getMessage(Events.class, "END_EV_NO_GSM", String.valueOf((event_index - END_EV_NO_GSM) / 2 + 1));
            else
                return debug + NbBundle.getMessage(Events.class, "END_EV_NO_GSM_R", String.valueOf((event_index - END_EV_NO_GSM) / 2 + 1));
        }

        if (event_index < END_EV_MANUTENZIONE_SYS)        // "Manutenzione sistema"
        {
            if ((event_index - END_EV_MANUTENZIONE_SYS) % 2 == 0)
                return debug + NbBundle.getMessage(Events.class, "END_EV_MANUTENZIONE_SYS", String.valueOf((event_index - END_EV_MANUTENZIONE_SYS) / 2 + 1));
            else
                return debug + NbBundle.getMessage(Events.class, "END_EV_MANUTENZIONE_SYS_R", String.valueOf((event_index - END_EV_MANUTENZIONE_SYS) / 2 + 1));
        }

        if (event_index < END_EV_MANUTENZIONE_AREA)        // "Manutenzione area"
        {
            // Two events per partition, so the offset is taken against
            // Lares.SEC_MAX_PARTITIONS_LEN * 2.
            if ((event_index - END_EV_MANUTENZIONE_AREA) % 2 == 0)
                return debug + NbBundle.getMessage(Events.class, "END_EV_MANUTENZIONE_AREA", String.valueOf((event_index - END_EV_MANUTENZIONE_AREA + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2 + 1));
            else
                return debug + NbBundle.getMessage(Events.class, "END_EV_MANUTENZIONE_AREA_R", String.valueOf((event_index - END_EV_MANUTENZIONE_AREA + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2 + 1));
        }

        if (event_index < END_EV_TAMPER_USCITA_CONT)        // "Manomissione uscita di contatto"
        {
            if ((event_index - END_EV_TAMPER_USCITA_CONT) % 2 == 0)
                return debug + NbBundle.getMessage(Events.class, "END_EV_TAMPER_USCITA_CONT", String.valueOf((event_index - END_EV_TAMPER_USCITA_CONT) / 2 + 1));
            else
                return debug + NbBundle.getMessage(Events.class, "END_EV_TAMPER_USCITA_CONT_R", String.valueOf((event_index - END_EV_TAMPER_USCITA_CONT) / 2 + 1));
        }

        if (event_index < END_EV_WARN_FUSE)        // "Fusibile guasto"
        {
            // The fuse count comes from the localPanel instance, not from a Lares constant, so
            // this range width depends on the loaded panel.
            if ((event_index - END_EV_WARN_FUSE) % 2 == 0)
                return debug + NbBundle.getMessage(Events.class, "END_EV_WARN_FUSE", String.valueOf((event_index - END_EV_WARN_FUSE + localPanel.SEC_FUSES_LEN * 2) / 2 + 1));
            else
                return debug + NbBundle.getMessage(Events.class, "END_EV_WARN_FUSE_R", String.valueOf((event_index - END_EV_WARN_FUSE + localPanel.SEC_FUSES_LEN * 2) / 2 + 1));
        }

        if (event_index < END_EV_REMOTE_ASSISTANCE_GPRS_USER)        // "Assistenza remota da GPRS"
        {
            if ((event_index - END_EV_REMOTE_ASSISTANCE_GPRS_USER) % 2 == 0)
                return debug + NbBundle.getMessage(Events.class, "END_EV_REMOTE_ASSISTANCE_GPRS_USER", String.valueOf((event_index - END_EV_REMOTE_ASSISTANCE_GPRS_USER) / 2 + 1));
            else
                return debug + NbBundle.getMessage(Events.class, "END_EV_REMOTE_ASSISTANCE_GPRS_USER_R", String.valueOf((event_index - END_EV_REMOTE_ASSISTANCE_GPRS_USER) / 2 + 1));
        }

        if (event_index < END_EV_REMOTE_ASSISTANCE_PSTN_USER)        // "Assistenza remota"
        {
            if ((event_index - END_EV_REMOTE_ASSISTANCE_PSTN_USER) % 2 == 0)
                return debug + NbBundle.getMessage(Events.class, "END_EV_REMOTE_ASSISTANCE_PSTN_USER", String.valueOf((event_index - END_EV_REMOTE_ASSISTANCE_PSTN_USER) / 2 + 1));
            else
                return debug + NbBundle.getMessage(Events.class, "END_EV_REMOTE_ASSISTANCE_PSTN_USER_R", String.valueOf((event_index - END_EV_REMOTE_ASSISTANCE_PSTN_USER) / 2 + 1));
        }

        if (event_index < END_EV_SIAIP_CSR_SUPERVISION_FAIL)        // "Guasto supervisione SIA IP"
        {
            if ((event_index - END_EV_SIAIP_CSR_SUPERVISION_FAIL) % 2 == 0)
                return debug + NbBundle.getMessage(Events.class, "END_EV_SIAIP_CSR_SUPERVISION_FAIL", String.valueOf((event_index - END_EV_REMOTE_ASSISTANCE_PSTN_USER) / 2 + 1));
            else
                return debug + NbBundle.getMessage(Events.class, "END_EV_SIAIP_CSR_SUPERVISION_FAIL_R", String.valueOf((event_index - END_EV_REMOTE_ASSISTANCE_PSTN_USER) / 2 + 1));
        }

        if (event_index < END_EV_TIMER_PREALLARME)        // "Timer di preallarme"
        {
            // The following timer and communication ranges all use two events per partition. They
            // differ only in the message key.
            if ((event_index - END_EV_TIMER_PREALLARME) % 2 == 0)
                return debug + NbBundle.getMessage(Events.class, "END_EV_TIMER_PREALLARME", String.valueOf((event_index - END_EV_TIMER_PREALLARME + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2 + 1));
            else
                return debug + NbBundle.getMessage(Events.class, "END_EV_TIMER_PREALLARME_R", String.valueOf((event_index - END_EV_TIMER_PREALLARME + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2 + 1));
        }

        if (event_index < END_EV_TIMER_EXIT)        // "Timer di uscita avviato"
        {
            if ((event_index - END_EV_TIMER_EXIT) % 2 == 0)
                return debug + NbBundle.getMessage(Events.class, "END_EV_TIMER_EXIT", String.valueOf((event_index - END_EV_TIMER_EXIT + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2 + 1));
            else
                return debug + NbBundle.getMessage(Events.class, "END_EV_TIMER_EXIT_R", String.valueOf((event_index - END_EV_TIMER_EXIT + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2 + 1));
        }

        if (event_index < END_EV_TIMER_PREAVVISO)        // "Timer di preavviso avviato"
        {
            if ((event_index - END_EV_TIMER_PREAVVISO) % 2 == 0)
                return debug + NbBundle.getMessage(Events.class, "END_EV_TIMER_PREAVVISO", String.valueOf((event_index - END_EV_TIMER_PREAVVISO + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2 + 1));
            else
                return debug + NbBundle.getMessage(Events.class, "END_EV_TIMER_PREAVVISO_R", String.valueOf((event_index - END_EV_TIMER_PREAVVISO + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2 + 1));
        }

        if (event_index < END_EV_TIMER_CHIME)        // "Timer di CHIME avviato"
        {
            if ((event_index - END_EV_TIMER_CHIME) % 2 == 0)
                return debug + NbBundle.getMessage(Events.class, "END_EV_TIMER_CHIME", String.valueOf((event_index - END_EV_TIMER_CHIME + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2 + 1));
            else
                return debug + NbBundle.getMessage(Events.class, "END_EV_TIMER_CHIME_R", String.valueOf((event_index - END_EV_TIMER_CHIME + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2 + 1));
        }

        if (event_index < END_EV_TIMER_PATROL)        // "Timer di PATROL avviato"
        {
            if ((event_index - END_EV_TIMER_PATROL) % 2 == 0)
                return debug + NbBundle.getMessage(Events.class, "END_EV_TIMER_PATROL", String.valueOf((event_index - END_EV_TIMER_PATROL + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2 + 1));
            else
                return debug + NbBundle.getMessage(Events.class, "END_EV_TIMER_PATROL_R", String.valueOf((event_index - END_EV_TIMER_PATROL + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2 + 1));
        }

        if (event_index < END_EV_START_COMM)        // "Avvio comunicazione"
        {
            if ((event_index - END_EV_START_COMM) % 2 == 0)
                return debug + NbBundle.getMessage(Events.class, "END_EV_START_COMM", String.valueOf((event_index - END_EV_START_COMM + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2 + 1));
            else
                return debug + NbBundle.getMessage(Events.class, "END_EV_START_COMM_R", String.valueOf((event_index - END_EV_START_COMM + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2 + 1));
        }

        if (event_index < END_EV_TIMER_NEGLIGENZA)        // "Timer di negligenza"
        {
            // From here on, many ranges have one event per slot, so the width is the slot count
            // itself, with no doubling and no parity test. For example, with 4 partitions and a
            // bound of 100, index 97 gives 97 - 100 + 4 + 1 = 2.
            return debug + NbBundle.getMessage(Events.class, "END_EV_TIMER_NEGLIGENZA", String.valueOf(event_index - END_EV_TIMER_NEGLIGENZA + Lares.SEC_MAX_PARTITIONS_LEN + 1));
        }

        if (event_index < END_EV_ALLARME_PART)
        {
            // This range has one event per partition.
            return debug + NbBundle.getMessage(Events.class, "END_EV_ALLARME_PART", String.valueOf(event_index - END_EV_ALLARME_PART + Lares.SEC_MAX_PARTITIONS_LEN + 1));
        }

        if (event_index < END_EV_TAMPER_PART)
        {
            return debug + NbBundle.getMessage(Events.class, "END_EV_TAMPER_PART", String.valueOf(event_index - END_EV_TAMPER_PART + Lares.SEC_MAX_PARTITIONS_LEN + 1));
        }

        if (event_index < END_EV_MASK_PART)
        {
            return debug + NbBundle.getMessage(Events.class, "END_EV_MASK_PART", String.valueOf(event_index - END_EV_MASK_PART + Lares.SEC_MAX_PARTITIONS_LEN + 1));
        }

        if (event_index < END_EV_KEYPAD_0)
        {
            // Each keypad range is 20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN wide, with one event
            // per keypad. The width changes with the panel instance, and every later bound moves
            // with it.
            return debug + NbBundle.getMessage(Events.class, "END_EV_KEYPAD_0", String.valueOf(event_index - END_EV_KEYPAD_0 + 20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN + 1));
        }

        if (event_index < END_EV_KEYPAD_1)
        {
            return debug + NbBundle.getMessage(Events.class, "END_EV_KEYPAD_1", String.valueOf(event_index - END_EV_KEYPAD_1 + 20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN + 1));
        }

        if (event_index < END_EV_KEYPAD_2)
        {
            return debug + NbBundle.getMessage(Events.class, "END_EV_KEYPAD_2", String.valueOf(event_index - END_EV_KEYPAD_2 + 20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN + 1));
        }

        if (event_index < END_EV_KEYPAD_3)
        {
            return debug + NbBundle.getMessage(Events.class, "END_EV_KEYPAD_3", String.valueOf(event_index - END_EV_KEYPAD_3 + 20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN + 1));
        }

        if (event_index < END_EV_KEYPAD_4)
        {
            return debug + NbBundle.getMessage(Events.class, "END_EV_KEYPAD_4", String.valueOf(event_index - END_EV_KEYPAD_4 + 20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN + 1));
        }

        if (event_index < END_EV_KEYPAD_5)
        {
            return debug + NbBundle.getMessage(Events.class, "END_EV_KEYPAD_5", String.valueOf(event_index - END_EV_KEYPAD_5 + 20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN + 1));
        }

        if (event_index < END_EV_KEYPAD_6)
        {
            return debug + NbBundle.getMessage(Events.class, "END_EV_KEYPAD_6", String.valueOf(event_index - END_EV_KEYPAD_6 + 20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN + 1));
        }

        if (event_index < END_EV_KEYPAD_7)
        {
            return debug + NbBundle.getMessage(Events.class, "END_EV_KEYPAD_7", String.valueOf(event_index - END_EV_KEYPAD_7 + 20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN + 1));
        }

        if (event_index < END_EV_KEYPAD_8)
        {
            return debug + NbBundle.getMessage(Events.class, "END_EV_KEYPAD_8", String.valueOf(event_index - END_EV_KEYPAD_8 + 20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN + 1));
        }

        if (event_index < END_EV_KEYPAD_9)
        {
            return debug + NbBundle.getMessage(Events.class, "END_EV_KEYPAD_9", String.valueOf(event_index - END_EV_KEYPAD_9 + 20 + localPanel.SEC_VIRTUAL_KEYPADS_LEN + 1));
        }

        if (event_index < END_EV_BAD_BATTERY)
        {
            return debug + NbBundle.getMessage(Events.class, "END_EV_BAD_BATTERY", String.valueOf(event_index - END_EV_BAD_BATTERY + 0 + 1));
        }

        if (event_index < END_EV_PERIODIC_CHECK)
        {
            return debug + NbBundle.getMessage(Events.class, "END_EV_PERIODIC_CHECK", String.valueOf(event_index - END_EV_PERIODIC_CHECK + 0 + 1));
        }

        if (event_index < END_EV_BAD_COMM)
        {
            // This range has one event per entry of Lares.SEC_MAX_RUBRICA_LEN.
            return debug + NbBundle.getMessage(Events.class, "END_EV_BAD_COMM", String.valueOf(event_index - END_EV_BAD_COMM  + Lares.SEC_MAX_RUBRICA_LEN + 1));
    	}
        
        if (event_index < END_EV_SHUTDOWN)
        {
            return debug + NbBundle.getMessage(Events.class, "END_EV_SHUTDOWN", String.valueOf(event_index - END_EV_SHUTDOWN + 0 + 1));
        }

        if (event_index < END_EV_SYSTEM_RESET)
        {
            return debug + NbBundle.getMessage(Events.class, "END_EV_SYSTEM_RESET", String.valueOf(event_index - END_EV_SYSTEM_RESET + 0 + 1));
        }

        if (event_index < END_EV_TIMER_PROG_ORARIO)
        {
            // The width comes from the localPanel instance's SEC_SCHEDULER_TIMERS_LEN.
            return debug + NbBundle.getMessage(Events.class, "END_EV_TIMER_PROG_ORARIO", String.valueOf(event_index - END_EV_TIMER_PROG_ORARIO + localPanel.SEC_SCHEDULER_TIMERS_LEN + 1));
        }

        if (event_index < END_EV_RICONOSCIUTO_CODICE)        // codes first, then keys, in the same range
        {
        	// The range is codes plus keys wide, with every code first and then every key. For
        	// example, with 3 codes and 2 keys, offsets 0 to 2 are codes 1 to 3 and offsets 3 and
        	// 4 are keys 1 and 2.
        	int codeKeyIndex = event_index - END_EV_RICONOSCIUTO_CODICE + Lares.SEC_MAX_CODES_LEN + localPanel.SEC_MAX_KEYS_LEN;
        	// Keys are numbered again from 1 by subtracting the code count.
        	if (codeKeyIndex < Lares.SEC_MAX_CODES_LEN)
        		return debug + NbBundle.getMessage(Events.class, "END_EV_RICONOSCIUTO_CODICE", String.valueOf(codeKeyIndex + 1));
        	else
        		return debug + NbBundle.getMessage(Events.class, "END_EV_RICONOSCIUTA_CHIAVE", String.valueOf(codeKeyIndex - Lares.SEC_MAX_CODES_LEN + 1));
        }

        if (event_index < END_EV_RICONOSCIUTO_CHIAMANTE)
        {
            // This range has one event per entry of Lares.SEC_MAX_RUBRICA_LEN, the same width as
            // the communication-failure range.
            return debug + NbBundle.getMessage(Events.class, "END_EV_RICONOSCIUTO_CHIAMANTE", String.valueOf(event_index - END_EV_RICONOSCIUTO_CHIAMANTE + Lares.SEC_MAX_RUBRICA_LEN + 1));
        }

        if (event_index < END_EV_BAD_CODE)
        {
            return debug + NbBundle.getMessage(Events.class, "END_EV_BAD_CODE", String.valueOf(event_index - END_EV_BAD_CODE + 0 + 1));
        }

        if (event_index < END_EV_PIN_VIOLATO)
        {
            return debug + NbBundle.getMessage(Events.class, "END_EV_PIN_VIOLATO", String.valueOf(event_index - END_EV_PIN_VIOLATO + 0 + 1));
        }

        if (event_index < END_EV_LETTORE_VERDE)
        {
            // The reader and temperature ranges below are each 20 wide, with one event per slot.
            return debug + NbBundle.getMessage(Events.class, "END_EV_LETTORE_VERDE", String.valueOf(event_index - END_EV_LETTORE_VERDE + 20 + 1));
        }

        if (event_index < END_EV_LETTORE_ROSSO)
        {
            return debug + NbBundle.getMessage(Events.class, "END_EV_LETTORE_ROSSO", String.valueOf(event_index - END_EV_LETTORE_ROSSO + 20 + 1));
        }

        if (event_index < END_EV_LETTORE_BIANCO)
        {
            return debug + NbBundle.getMessage(Events.class, "END_EV_LETTORE_BIANCO", String.valueOf(event_index - END_EV_LETTORE_BIANCO + 20 + 1));
        }

        if (event_index < END_EV_LETTORE_BLU)
        {
            return debug + NbBundle.getMessage(Events.class, "END_EV_LETTORE_BLU", String.valueOf(event_index - END_EV_LETTORE_BLU + 20 + 1));
        }

        if (event_index < END_EV_LETTORE_GIALLO)
        {
            return debug + NbBundle.getMessage(Events.class, "END_EV_LETTORE_GIALLO", String.valueOf(event_index - END_EV_LETTORE_GIALLO + 20 + 1));
        }

        if (event_index < END_EV_FREDDO_IMAGO)
        {
            return debug + NbBundle.getMessage(Events.class, "END_EV_FREDDO_IMAGO", String.valueOf(event_index - END_EV_FREDDO_IMAGO + 20 + 1));
        }

        if (event_index < END_EV_TEMP_OK_IMAGO)
        {
            return debug + NbBundle.getMessage(Events.class, "END_EV_TEMP_OK_IMAGO", String.valueOf(event_index - END_EV_TEMP_OK_IMAGO + 20 + 1));
        }

        if (event_index < END_EV_CALDO_IMAGO)
        {
            return debug + NbBundle.getMessage(Events.class, "END_EV_CALDO_IMAGO", String.valueOf(event_index - END_EV_CALDO_IMAGO + 20 + 1));
        }

        if (event_index < END_EV_FREDDO_RADIUS)
        {
            return debug + NbBundle.getMessage(Events.class, "END_EV_FREDDO_RADIUS", String.valueOf(event_index - END_EV_FREDDO_RADIUS + 20 + 1));
        }

        if (event_index < END_EV_TEMP_OK_RADIUS)
        {
            return debug + NbBundle.getMessage(Events.class, "END_EV_TEMP_OK_RADIUS", String.valueOf(event_index - END_EV_TEMP_OK_RADIUS + 20 + 1));
        }

        if (event_index < END_EV_CALDO_RADIUS)
        {
            return debug + NbBundle.getMessage(Events.class, "END_EV_CALDO_RADIUS", String.valueOf(event_index - END_EV_CALDO_RADIUS + 20 + 1));
        }

        if (event_index < END_EV_BAD_BATTERY_SIRENA)
        {
            // This message takes no number, so every index in this last range reads the same.
            return debug + NbBundle.getMessage(Events.class, "END_EV_BAD_BATTERY_SIRENA");
        }
        
        // An index at or past the last bound matches no range and is returned as its plain number.
        return String.valueOf(event_index);
    }
    
    /**
     * Only changes whose source is a GeneralSection are acted on. Events from any other source are
     * ignored.
     */
    @Override
    public void propertyChange(final PropertyChangeEvent evt) 
    {

        if (evt.getSource() instanceof GeneralSection)
        {
            System.out.println("DA FINIRE");
        }

    }

}
