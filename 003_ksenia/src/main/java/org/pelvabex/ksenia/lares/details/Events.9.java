package org.pelvabex.ksenia.lares.details;

import java.beans.PropertyChangeListener;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.util.NbBundle;

/**
 * Turns an event index into display text: the bundled event description, plus, for many event
 * kinds, the name of the zone, timer, partition, peripheral, phonebook entry, code or key the
 * event refers to, in square brackets.
 */
public class Events implements PropertyChangeListener {
    /**
     * getAdvancedDescription dereferences this in most branches, so it must be set before that
     * method is called.
     */
    private Lares localPanel = null;

    /**
     * Each END_EV_* value is the exclusive upper end of one contiguous range of event indexes.
     * Each range starts where the previous one ends. getAdvancedDescription tests them in this
     * declaration order, so the values must ascend in this order.
     */
    public int END_EV_ALLARME_ZONA;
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
     * Relies on the range checks running in order: each branch only knows event_index is below its
     * own bound and not below the earlier ones. Reordering branches would send indexes to the
     * wrong section lookup. An index past every range comes back as its own number in text form.
     */
    public String getAdvancedDescription(int event_index) {
        if (event_index < END_EV_ALLARME_ZONA) {
            // Zone events come in pairs: (event - END + 2*LEN) / 2 maps events END-2*LEN and
            // END-2*LEN+1 to zone 0, the next two to zone 1, and END-1 to zone LEN-1. This only
            // holds if the range is exactly 2*SEC_MAX_ZONES_LEN wide.
            return getEventDescription(event_index) + " ["
                    + localPanel.getZones()
                    .getSectionAtIndex((event_index - END_EV_ALLARME_ZONA
                            + Lares.SEC_MAX_ZONES_LEN * 2)
                            / 2)
                    .getSubSection(Lares.SUB_ZONES_DESCRIZIONE)
                    .toString()
                    + "]";
        } else if (event_index < END_EV_MASK_ZONA) {
            return getEventDescription(event_index) + " ["
                    + localPanel
                    .getZones()
                    .getSectionAtIndex(
                            (event_index - END_EV_MASK_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2)
                    .getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString()
                    + "]";
        } else if (event_index < END_EV_TAMPER_ZONA) {
            return getEventDescription(event_index) + " ["
                    + localPanel
                    .getZones()
                    .getSectionAtIndex(
                            (event_index - END_EV_TAMPER_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2)
                    .getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString()
                    + "]";
        } else if (event_index < END_EV_RT_ALL_ZONA) {
            return getEventDescription(event_index) + " ["
                    + localPanel
                    .getZones()
                    .getSectionAtIndex(
                            (event_index - END_EV_RT_ALL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2)
                    .getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString()
                    + "]";
        } else if (event_index < END_EV_ESCL_ZONA) {
            return getEventDescription(event_index) + " ["
                    + localPanel
                    .getZones()
                    .getSectionAtIndex(
                            (event_index - END_EV_ESCL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2)
                    .getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString()
                    + "]";
        } else if (event_index < END_EV_TIMER_GENERICO) {
            // Timer names have a single subsection, so index 0 is read instead of a named
            // constant.
            return getEventDescription(event_index) + " ["
                    + localPanel
                    .getTimersNames()
                    .getSectionAtIndex(
                            (event_index - END_EV_TIMER_GENERICO + Lares.SEC_MAX_TIMERS_LEN * 2) / 2)
                    .getSubSection(0).toString()
                    + "]";
        } else if (event_index < END_EV_ARM_CHANGE) {
            return getEventDescription(event_index) + " ["
                    + localPanel
                    .getPartitions()
                    .getSectionAtIndex(
                            (event_index - END_EV_ARM_CHANGE + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2)
                    .getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()
                    + "]";
        } else if (event_index < END_EV_LOST_PERIF) {
            // Two events per peripheral over a 288-wide range: event END-288 maps to peripheral 0
            // and END-1 to peripheral 143.
            return getEventDescription(event_index)
                    + " ["
                    + localPanel
                    .getPeripheralMap()
                    .getSectionAtIndex(
                            (event_index - END_EV_LOST_PERIF + 288) / 2)
                    .getSubSection(
                            GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION)
                            .toString() + "]";
        } else if (event_index < END_EV_PANEL_TAMPER) {
            // Panel tamper and the following system-wide ranges name no object, so only the base
            // description is returned.
            return getEventDescription(event_index);
        } else if (event_index < END_EV_PERIF_TAMPER) {
            return getEventDescription(event_index)
                    + " ["
                    + localPanel
                    .getPeripheralMap()
                    .getSectionAtIndex(
                            (event_index - END_EV_PERIF_TAMPER + 288) / 2)
                    .getSubSection(
                            GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION)
                            .toString() + "]";
        } else if (event_index < END_EV_NO_MAINS) {
            return getEventDescription(event_index);
        } else if (event_index < END_EV_LOW_BATTERY) {
            return getEventDescription(event_index);
        } else if (event_index < END_EV_NO_ETHERNET) {
            return getEventDescription(event_index);
        } else if (event_index < END_EV_NO_PSTN) {
            return getEventDescription(event_index);
        } else if (event_index < END_EV_NO_GSM) {
            return getEventDescription(event_index);
        } else if (event_index < END_EV_MANUTENZIONE_SYS) {
            return getEventDescription(event_index);
        } else if (event_index < END_EV_MANUTENZIONE_AREA) {
            return getEventDescription(event_index) + " ["
                    + localPanel.getPartitions().getSectionAtIndex(
                            (event_index - END_EV_MANUTENZIONE_AREA + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2)
                            .getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()
                            + "]";
        } else if (event_index < END_EV_TAMPER_USCITA_CONT) {
            return getEventDescription(event_index);
        } else if (event_index < END_EV_WARN_FUSE) {
            return getEventDescription(event_index);
        } else if (event_index < END_EV_REMOTE_ASSISTANCE_GPRS_USER) {
            return getEventDescription(event_index);
        } else if (event_index < END_EV_REMOTE_ASSISTANCE_PSTN_USER) {
            return getEventDescription(event_index);
        } else if (event_index < END_EV_SIAIP_CSR_SUPERVISION_FAIL) {
            return getEventDescription(event_index);
        } else if (event_index < END_EV_TIMER_PREALLARME) {
            return getEventDescription(event_index) + " ["
                    + localPanel
                    .getPartitions()
                    .getSectionAtIndex(
                            (event_index - END_EV_TIMER_PREALLARME + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2)
                    .getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()
                    + "]";
        } else if (event_index < END_EV_TIMER_EXIT) {
            return getEventDescription(event_index) + " ["
                    + localPanel
                    .getPartitions()
                    .getSectionAtIndex(
                            (event_index - END_EV_TIMER_EXIT + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2)
                    .getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()
                    + "]";
        } else if (event_index < END_EV_TIMER_PREAVVISO) {
            return getEventDescription(event_index) + " ["
                    + localPanel
                    .getPartitions()
                    .getSectionAtIndex(
                            (event_index - END_EV_TIMER_PREAVVISO + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2)
                    .getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()
                    + "]";
        } else if (event_index < END_EV_TIMER_CHIME) {
            return getEventDescription(event_index) + " ["
                    + localPanel
                    .getPartitions()
                    .getSectionAtIndex(
                            (event_index - END_EV_TIMER_CHIME + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2)
                    .getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()
                    + "]";
        } else if (event_index < END_EV_TIMER_PATROL) {
            return getEventDescription(event_index) + " ["
                    + localPanel
                    .getPartitions()
                    .getSectionAtIndex(
                            (event_index - END_EV_TIMER_PATROL + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2)
                    .getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString()
                    + "]";
        } else if (event_index < END_EV_START_COMM) {
            // Two events per phonebook entry, same pairing as the zone ranges.
            return getEventDescription(event_index) + " ["
                    + localPanel
                    .getPhonebook()
                    .getSectionAtIndex(
                            (event_index - END_EV_START_COMM + Lares.SEC_MAX_RUBRICA_LEN * 2) / 2)
                    .getSubSection(Lares.SUB_RUBRICA_NOME).toString()
                    + "]";
        } else if (event_index < END_EV_TIMER_NEGLIGENZA) {
            // Unlike the partition timers above, these partition ranges have one event per
            // partition: event END-SEC_MAX_PARTITIONS_LEN maps to partition 0.
            return getEventDescription(event_index) + " ["
                    + localPanel
                    .getPartitions()
                    .getSectionAtIndex(
                            (event_index - END_EV_TIMER_NEGLIGENZA + Lares.SEC_MAX_PARTITIONS_LEN))
                            .getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString() + "]";
        } else if (event_index < END_EV_ALLARME_PART) {
            return getEventDescription(event_index) + " ["
                    + localPanel
                    .getPartitions()
                    .getSectionAtIndex(
                            (event_index - END_EV_ALLARME_PART + Lares.SEC_MAX_PARTITIONS_LEN))
                            .getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString() + "]";
        } else if (event_index < END_EV_TAMPER_PART) {
            return getEventDescription(event_index) + " ["
                    + localPanel
                    .getPartitions()
                    .getSectionAtIndex(
                            (event_index - END_EV_TAMPER_PART + Lares.SEC_MAX_PARTITIONS_LEN))
                            .getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString() + "]";
        } else if (event_index < END_EV_MASK_PART) {
            return getEventDescription(event_index) + " ["
                    + localPanel.getPartitions().getSectionAtIndex(
                            (event_index - END_EV_MASK_PART + Lares.SEC_MAX_PARTITIONS_LEN))
                            .getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString() + "]";
        } else try {
            // TASTIERE!
            GeneralSection s = (GeneralSection) localPanel.getEvents().getSectionAtIndex(event_index).getProperty("AssociatedSection");

            // The keypad name comes from the section attached to the event entry itself, not from
            // arithmetic on the index. So each keypad range only needs its bound checked.
            if (event_index < END_EV_KEYPAD_0) {
                return getEventDescription(event_index) + " [" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";

            } else if (event_index < END_EV_KEYPAD_1) {
                return getEventDescription(event_index) + " [" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
            } else if (event_index < END_EV_KEYPAD_2) {
                return getEventDescription(event_index) + " [" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
            } else if (event_index < END_EV_KEYPAD_3) {
                return getEventDescription(event_index) + " [" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
            } else if (event_index < END_EV_KEYPAD_4) {
                return getEventDescription(event_index) + " [" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
            } else if (event_index < END_EV_KEYPAD_5) {
                return getEventDescription(event_index) + " [" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
            } else if (event_index < END_EV_KEYPAD_6) {
                return getEventDescription(event_index) + " [" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
            } else if (event_index < END_EV_KEYPAD_7) {
                return getEventDescription(event_index) + " [" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
            } else if (event_index < END_EV_KEYPAD_8) {
                return getEventDescription(event_index) + " [" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
            } else if (event_index < END_EV_KEYPAD_9) {
                return getEventDescription(event_index) + " [" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
            }
        } catch (Exception ee) {
            // The label text comes from the TASTIERAVIRTUALE key in this package's resource
            // bundle.
            return getEventDescription(event_index) + " ["+NbBundle.getMessage(Events.class,"TASTIERAVIRTUALE") + "]";
        }

        if (event_index < END_EV_BAD_BATTERY) {
            return getEventDescription(event_index);
        } else if (event_index < END_EV_PERIODIC_CHECK) {
            return getEventDescription(event_index);
        } else if (event_index < END_EV_BAD_COMM) {
            // A failed phonebook lookup is ignored and the plain description is returned instead.
            try {
                return getEventDescription(event_index)
                        + " ["
                        + localPanel
                        .getPhonebook()
                        .getSectionAtIndex(
                                (event_index - END_EV_BAD_COMM + Lares.SEC_MAX_RUBRICA_LEN))
                                .getSubSection(Lares.SUB_RUBRICA_NOME)
                                .toString() + "]";
            } catch (Exception ex) {
            }
            return getEventDescription(event_index);
        } else if (event_index < END_EV_SHUTDOWN) {
            return getEventDescription(event_index);
        } else if (event_index < END_EV_SYSTEM_RESET) {
            return getEventDescription(event_index);
        } else if (event_index < END_EV_TIMER_PROG_ORARIO) {
            return getEventDescription(event_index);
        } else if (event_index < END_EV_RICONOSCIUTO_CODICE) {
            // This range covers all codes followed by all keys. Event END-CODES-KEYS gives
            // codeKeyIndex 0, which is the first code. Event END-KEYS gives codeKeyIndex
            // SEC_MAX_CODES_LEN, which is the first key.
            int codeKeyIndex = event_index - END_EV_RICONOSCIUTO_CODICE
                    + Lares.SEC_MAX_CODES_LEN + localPanel.SEC_MAX_KEYS_LEN;
            if (codeKeyIndex < Lares.SEC_MAX_CODES_LEN) {
                return getEventDescription(event_index) + " ["
                        + localPanel.getCodes().getSectionAtIndex(codeKeyIndex)
                        .getSubSection(Lares.SUB_CODES_DESCRIPTION)
                        .toString() + "]";
            } else {
                // Key sections are read with the codes' description subsection constant.
                return getEventDescription(event_index)
                        + " ["
                        + localPanel
                        .getKeys()
                        .getSectionAtIndex(
                                (codeKeyIndex - Lares.SEC_MAX_CODES_LEN))
                                .getSubSection(Lares.SUB_CODES_DESCRIPTION)
                                .toString() + "]";
            }
        } else if (event_index < END_EV_RICONOSCIUTO_CHIAMANTE) {
            // Uses the phonebook section's own toString, not its name subsection as the other
            // phonebook branches do.
            return getEventDescription(event_index)
                    + " ["
                    + localPanel
                    .getPhonebook()
                    .getSectionAtIndex(
                            (event_index - END_EV_RICONOSCIUTO_CHIAMANTE + Lares.SEC_MAX_RUBRICA_LEN))
                            .toString() + "]";
        } else if (event_index < END_EV_BAD_CODE) {
            return getEventDescription(event_index);
        } else if (event_index < END_EV_PIN_VIOLATO) {
            return getEventDescription(event_index);
        } else try {

            // LETTORI!!!
            GeneralSection s = (GeneralSection) localPanel.getEvents().getSectionAtIndex(event_index).getProperty("AssociatedSection");

            if (event_index < END_EV_LETTORE_VERDE) {
                return getEventDescription(event_index) + " [" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
            } else if (event_index < END_EV_LETTORE_ROSSO) {
                return getEventDescription(event_index) + " [" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
            } else if (event_index < END_EV_LETTORE_BIANCO) {
                return getEventDescription(event_index) + " [" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
            } else if (event_index < END_EV_LETTORE_BLU) {
                return getEventDescription(event_index) + " [" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
            } else if (event_index < END_EV_LETTORE_GIALLO) {
                return getEventDescription(event_index) + " [" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
            } else if (event_index < END_EV_FREDDO_IMAGO) {
                return getEventDescription(event_index) + " [" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
            } else if (event_index < END_EV_TEMP_OK_IMAGO) {
                return getEventDescription(event_index) + " [" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
            } else if (event_index < END_EV_CALDO_IMAGO) {
                return getEventDescription(event_index) + " [" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
            } else if (event_index < END_EV_FREDDO_RADIUS) {
                return getEventDescription(event_index) + " [" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
            } else if (event_index < END_EV_TEMP_OK_RADIUS) {
                return getEventDescription(event_index) + " [" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
            } else if (event_index < END_EV_CALDO_RADIUS) {
                return getEventDescription(event_index) + " [" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]";
            }
        } catch (Exception e) {
        }

        // Reached by reader and temperature events whose lookup failed, and by the siren battery
        // range; both get the plain description.
        if (event_index < END_EV_BAD_BATTERY_SIRENA) {
            return getEventDescription(event_index);
        } else if (event_index < END_EV_BAD_BATTERY_SIRENA) {
            return getEventDescription(event_index);
        } else {
            // Indexes beyond the last range have no description, so the number itself is returned.
            return event_index + "";
        }
    }

    // Converts a global peripheral index into a 1-based index within its group.
    public int getPeripheralLocalIndex(int index) {
        if (index < 2) {
            return (index + 1);
        } else if (index < 22) {
            return (index + 1) - 2;
        } else if (index < 62) {
            return (index + 1) - 2 - 20;
        } else if (index < 64) {
            return (index + 1) - 2 - 20 - 40;
        } else if (index < 84) {
            return (index + 1) - 2 - 20 - 40 - 2;
        } else if (index < 104) {
            return (index + 1) - 2 - 20 - 40 - 2 - 20;
        } else if (index < 114) {
            return (index + 1) - 2 - 20 - 40 - 2 - 20 - 20;
        } else if (index < 124) {
            return (index + 1) - 2 - 20 - 40 - 2 - 20 - 20 - 10;
        } else if (index < 144) {
            return (index + 1) - 2 - 20 - 40 - 2 - 20 - 20 - 10 - 10;
        } else if (index < 146) {
            return (index + 1) - 2 - 20 - 40 - 2 - 20 - 20 - 10 - 10 - 20;
        }
        // Indexes of 146 or more belong to no group.
        return -1;
    }
}
