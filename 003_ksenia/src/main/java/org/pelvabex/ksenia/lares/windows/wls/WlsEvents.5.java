package org.pelvabex.ksenia.lares.windows.wls;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.details.Events;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.util.NbBundle;

/**
 * Event descriptions for the wireless panel variant. It extends the base event bounds with
 * wireless peripheral and remote-control ranges and names the zone, partition, peripheral or other
 * item that each event refers to.
 */
public class WlsEvents extends Events {
    /**
     * Exclusive upper bounds of the wireless event ranges. getAdvancedDescription tests them in a
     * fixed order with the inherited bounds, so each must sit above the bound tested before it.
     */
    public int END_EV_LOST_PERIF_WLS;
    public int END_EV_PERIF_WLS_TAMPER;
    public int END_EV_TLC_INS_TOT_CORTO;
    public int END_EV_TLC_DIS_CORTO;
    public int END_EV_TLC_INS_PARZ_CORTO;
    public int END_EV_TLC_INFO_LUNGO;
    public int END_EV_TLC_INS_TOT_LUNGO;
    public int END_EV_TLC_DIS_LUNGO;
    public int END_EV_TLC_INS_PARZ_LUNGO;
    /**
     * Panel whose tables (zones, partitions, peripherals, wireless table, phonebook, codes, keys,
     * events) supply the item names shown in descriptions.
     */
    private Lares localPanel;

    @Override
    public String getAdvancedDescription(int event_index) {
        try {

            // Two events per zone occupy the 2 * SEC_MAX_ZONES_LEN indexes just below the bound.
            // Adding that span and halving maps them to zone 0 upward. For example, with 4 zones
            // and a bound of 100, indexes 92..99 give (92-100+8)/2 = 0 up to (99-100+8)/2 = 3. The
            // same pattern repeats below for the other zone, timer, partition and phonebook
            // ranges.
            if (event_index < END_EV_ALLARME_ZONA) {//allarme zona
                return "<b>" + getEventDescription(event_index) + "</b>"
                        + " <i>[" + localPanel.getZones().getSectionAtIndex((event_index - END_EV_ALLARME_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2)) / 2).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString() + "]</i>"
                        + " - " + String.valueOf(event_index);

            } else if (event_index < END_EV_MASK_ZONA) {//mask zona
                return "<b>" + getEventDescription(event_index) + "</b>"
                        + " <i>[" + localPanel.getZones().getSectionAtIndex((event_index - END_EV_MASK_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2)) / 2).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString() + "]</i>"
                        + " - " + String.valueOf(event_index);

            } else if (event_index < END_EV_TAMPER_ZONA) {//TAMPER_ZONA
                return "<b>" + getEventDescription(event_index) + "</b>"
                        + " <i>[" + localPanel.getZones().getSectionAtIndex((event_index - END_EV_TAMPER_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2)) / 2).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString() + "]</i>"
                        + " - " + String.valueOf(event_index);

            } else if (event_index < END_EV_RT_ALL_ZONA) {//rt allarme zona
                return "<b>" + getEventDescription(event_index) + "</b>"
                        + " <i>[" + localPanel.getZones().getSectionAtIndex((event_index - END_EV_RT_ALL_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2)) / 2).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString() + "]</i>"
                        + " - " + String.valueOf(event_index);

            } else if (event_index < END_EV_ESCL_ZONA) {//escl allarme zona
                return "<b>" + getEventDescription(event_index) + "</b>"
                        + " <i>[" + localPanel.getZones().getSectionAtIndex((event_index - END_EV_ESCL_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2)) / 2).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString() + "]</i>"
                        + " - " + String.valueOf(event_index);

            } else if (event_index < END_EV_TIMER_GENERICO) {//timer generico
                return "<b>" + getEventDescription(event_index) + "</b>"
                        + " <i>[" + localPanel.getTimersNames().getSectionAtIndex((event_index - END_EV_TIMER_GENERICO + (Lares.SEC_MAX_TIMERS_LEN * 2)) / 2).getSubSection(0).toString() + "]</i>"
                        + " - " + String.valueOf(event_index);

            } else if (event_index < END_EV_ARM_CHANGE) {//area/arm
                return "<b>" + getEventDescription(event_index) + "</b>"
                        + " <i>[" + localPanel.getPartitions().getSectionAtIndex((event_index - END_EV_ARM_CHANGE + (Lares.SEC_MAX_PARTITIONS_LEN * 2)) / 2).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString() + "]</i>"
                        + " - " + String.valueOf(event_index);

            } else if (event_index < END_EV_LOST_PERIF) {//perif lost
                return "<b>" + getEventDescription(event_index) + "</b>"
                        + " <i>[" + localPanel.getPeripheralMap().getSectionAtIndex((event_index - END_EV_LOST_PERIF + 292) / 2).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]</i>"
                        + " - " + String.valueOf(event_index);

            } else if (event_index < END_EV_PANEL_TAMPER) {//panel tamper
                return "<b>" + getEventDescription(event_index) + "</b>";

            } else if (event_index < END_EV_PERIF_TAMPER) {//tamper perif
                return "<b>" + getEventDescription(event_index) + "</b>"
                        + " <i>[" + localPanel.getPeripheralMap().getSectionAtIndex((event_index - END_EV_PERIF_TAMPER + 292) / 2).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]</i>"
                        + " - " + String.valueOf(event_index);

            } else if (event_index < END_EV_NO_MAINS) {//no mains
                return "<b>" + getEventDescription(event_index) + "</b>";

            } else if (event_index < END_EV_LOW_BATTERY) {//low battery
                return "<b>" + getEventDescription(event_index) + "</b>";

            } else if (event_index < END_EV_NO_ETHERNET) {//no eth
                return "<b>" + getEventDescription(event_index) + "</b>";

            } else if (event_index < END_EV_NO_PSTN) {//no pstn
                return "<b>" + getEventDescription(event_index) + "</b>";

            } else if (event_index < END_EV_NO_GSM) {//no gsm
                return "<b>" + getEventDescription(event_index) + "</b>";

            } else if (event_index < END_EV_MANUTENZIONE_SYS) {//man sys
                return "<b>" + getEventDescription(event_index) + "</b>";

            } else if (event_index < END_EV_MANUTENZIONE_AREA) {//man area
                return "<b>" + getEventDescription(event_index) + "</b>"
                        + " <i>[" + localPanel.getPartitions().getSectionAtIndex((event_index - END_EV_MANUTENZIONE_AREA + (Lares.SEC_MAX_PARTITIONS_LEN * 2)) / 2).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString() + "]</i>"
                        + " - " + String.valueOf(event_index);

            } else if (event_index < END_EV_TAMPER_USCITA_CONT) {//tamper uscita cont
                return "<b>" + getEventDescription(event_index) + "</b>";

            } else if (event_index < END_EV_WARN_FUSE) {
                return "<b>" + getEventDescription(event_index) + "</b>";

            } else if (event_index < END_EV_REMOTE_ASSISTANCE_GPRS_USER) {
                return "<b>" + getEventDescription(event_index) + "</b>";

            } else if (event_index < END_EV_REMOTE_ASSISTANCE_PSTN_USER) {
                return "<b>" + getEventDescription(event_index) + "</b>";

            } else if (event_index < END_EV_SIAIP_CSR_SUPERVISION_FAIL) {
                return "<b>" + getEventDescription(event_index) + "</b>";

            } else if (event_index < END_EV_LOST_PERIF_WLS) {
                return "<b>" + getEventDescription(event_index) + "</b>"
                        + " <i>[" + localPanel.getWlsTable().getSectionAtIndex((event_index - END_EV_LOST_PERIF_WLS + 132) / 2).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]</i>"
                        + " - " + String.valueOf(event_index);

            } else if (event_index < END_EV_PERIF_WLS_TAMPER) {
                return "<b>" + getEventDescription(event_index) + "</b>"
                        + " <i>[" + localPanel.getWlsTable().getSectionAtIndex((event_index - END_EV_PERIF_WLS_TAMPER + 4) / 2).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]</i>"
                        + " - " + String.valueOf(event_index);

            } else if (event_index < END_EV_TIMER_PREALLARME) {//prealarme
                return "<b>" + getEventDescription(event_index) + "</b>"
                        + " <i>[" + localPanel.getPartitions().getSectionAtIndex((event_index - END_EV_TIMER_PREALLARME + (Lares.SEC_MAX_PARTITIONS_LEN * 2)) / 2).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString() + "]</i>"
                        + " - " + String.valueOf(event_index);

            } else if (event_index < END_EV_TIMER_EXIT) {
                return "<b>" + getEventDescription(event_index) + "</b>"
                        + " <i>[" + localPanel.getPartitions().getSectionAtIndex((event_index - END_EV_TIMER_EXIT + (Lares.SEC_MAX_PARTITIONS_LEN * 2)) / 2).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString() + "]</i>"
                        + " - " + String.valueOf(event_index);

            } else if (event_index < END_EV_TIMER_PREAVVISO) {
                return "<b>" + getEventDescription(event_index) + "</b>"
                        + " <i>[" + localPanel.getPartitions().getSectionAtIndex((event_index - END_EV_TIMER_PREAVVISO + (Lares.SEC_MAX_PARTITIONS_LEN * 2)) / 2).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString() + "]</i>"
                        + " - " + String.valueOf(event_index);

            } else if (event_index < END_EV_TIMER_CHIME) {
                return "<b>" + getEventDescription(event_index) + "</b>"
                        + " <i>[" + localPanel.getPartitions().getSectionAtIndex((event_index - END_EV_TIMER_CHIME + (Lares.SEC_MAX_PARTITIONS_LEN * 2)) / 2).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString() + "]</i>"
                        + " - " + String.valueOf(event_index);

            } else if (event_index < END_EV_TIMER_PATROL) {
                return "<b>" + getEventDescription(event_index) + "</b>"
                        + " <i>[" + localPanel.getPartitions().getSectionAtIndex((event_index - END_EV_TIMER_PATROL + (Lares.SEC_MAX_PARTITIONS_LEN * 2)) / 2).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString() + "]</i>"
                        + " - " + String.valueOf(event_index);

            } else if (event_index < END_EV_START_COMM) {
                return "<b>" + getEventDescription(event_index) + "</b>"
                        + " <i>[" + localPanel.getPhonebook().getSectionAtIndex((event_index - END_EV_START_COMM + (Lares.SEC_MAX_RUBRICA_LEN * 2)) / 2).getSubSection(Lares.SUB_RUBRICA_NOME).toString() + "]</i>"
                        + " - " + String.valueOf(event_index);

            } else if (event_index < END_EV_TIMER_NEGLIGENZA) {
                return "<b>" + getEventDescription(event_index) + "</b>"
                        + " <i>[" + localPanel.getPartitions().getSectionAtIndex((event_index - END_EV_TIMER_NEGLIGENZA + (Lares.SEC_MAX_PARTITIONS_LEN)) / 1).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString() + "]</i>"
                        + " - " + String.valueOf(event_index);

            } else if (event_index < END_EV_ALLARME_PART) {
                return "<b>" + getEventDescription(event_index) + "</b>"
                        + " <i>[" + localPanel.getPartitions().getSectionAtIndex((event_index - END_EV_ALLARME_PART + (Lares.SEC_MAX_PARTITIONS_LEN)) / 1).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString() + "]</i>"
                        + " - " + String.valueOf(event_index);

            } else if (event_index < END_EV_TAMPER_PART) {
                return "<b>" + getEventDescription(event_index) + "</b>"
                        + " <i>[" + localPanel.getPartitions().getSectionAtIndex((event_index - END_EV_TAMPER_PART + (Lares.SEC_MAX_PARTITIONS_LEN)) / 1).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString() + "]</i>"
                        + " - " + String.valueOf(event_index);

            } else if (event_index < END_EV_MASK_PART) {
                return "<b>" + getEventDescription(event_index) + "</b>"
                        + " <i>[" + localPanel.getPartitions().getSectionAtIndex((event_index - END_EV_MASK_PART + (Lares.SEC_MAX_PARTITIONS_LEN)) / 1).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString() + "]</i>"
                        + " - " + String.valueOf(event_index);

            } else {

                // Names for these events come from the section stored under "AssociatedSection" on
                // the event's own entry. Any exception in this block, including a null section or
                // a failed lookup, returns the virtual keypad label instead. If no keypad bound
                // matches, control leaves the block and continues with the ranges below.
                try {//keypad events; without an associated section the virtual keypad is shown

                    GeneralSection s = (GeneralSection) localPanel.getEvents().getSectionAtIndex(event_index).getProperty("AssociatedSection");


                    if (event_index < END_EV_KEYPAD_0) {
                        return "<b>" + getEventDescription(event_index) + "</b>"
                                + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]</i>"
                                + " - " + String.valueOf(event_index);

                    } else if (event_index < END_EV_KEYPAD_1) {
                        return "<b>" + getEventDescription(event_index) + "</b>"
                                + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]</i>"
                                + " - " + String.valueOf(event_index);

                    } else if (event_index < END_EV_KEYPAD_2) {
                        return "<b>" + getEventDescription(event_index) + "</b>"
                                + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]</i>"
                                + " - " + String.valueOf(event_index);

                    } else if (event_index < END_EV_KEYPAD_3) {
                        return "<b>" + getEventDescription(event_index) + "</b>"
                                + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]</i>"
                                + " - " + String.valueOf(event_index);

                    } else if (event_index < END_EV_KEYPAD_4) {
                        return "<b>" + getEventDescription(event_index) + "</b>"
                                + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]</i>"
                                + " - " + String.valueOf(event_index);

                    } else if (event_index < END_EV_KEYPAD_5) {
                        return "<b>" + getEventDescription(event_index) + "</b>"
                                + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]</i>"
                                + " - " + String.valueOf(event_index);

                    } else if (event_index < END_EV_KEYPAD_6) {
                        return "<b>" + getEventDescription(event_index) + "</b>"
                                + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]</i>"
                                + " - " + String.valueOf(event_index);

                    } else if (event_index < END_EV_KEYPAD_7) {
                        return "<b>" + getEventDescription(event_index) + "</b>"
                                + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]</i>"
                                + " - " + String.valueOf(event_index);

                    } else if (event_index < END_EV_KEYPAD_8) {
                        return "<b>" + getEventDescription(event_index) + "</b>"
                                + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]</i>"
                                + " - " + String.valueOf(event_index);

                    } else if (event_index < END_EV_KEYPAD_9) {
                        return "<b>" + getEventDescription(event_index) + "</b>"
                                + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]</i>"
                                + " - " + String.valueOf(event_index);

                    }

                } catch (Exception ex) {
                    return "<b>" + getEventDescription(event_index) + "</b>"
                            + " <i>[" + NbBundle.getMessage(Events.class, "TASTIERAVIRTUALE") + "]</i>"
                            + " - " + String.valueOf(event_index);
                }

                // From here on the keypad lookup above succeeded but matched no keypad bound, so
                // the remaining ranges are tested in order.
                if (event_index < END_EV_BAD_BATTERY) {
                    return "<b>" + getEventDescription(event_index) + "</b>";

                } else if (event_index < END_EV_PERIODIC_CHECK) {
                    return "<b>" + getEventDescription(event_index) + "</b>";

                } else if (event_index < END_EV_BAD_COMM) {

                    // A failed phonebook lookup for this range is caught locally, so the event
                    // still shows its description without a name.
                    try {
                        return "<b>" + getEventDescription(event_index) + "</b>"
                                + " <i>[" + localPanel.getPhonebook().getSectionAtIndex((event_index - END_EV_BAD_COMM + (Lares.SEC_MAX_RUBRICA_LEN)) / 1).getSubSection(Lares.SUB_RUBRICA_NOME).toString() + "]</i>"
                                + " - " + String.valueOf(event_index);
                    } catch (Exception ex) {
                        return "<b>" + getEventDescription(event_index) + "</b>";
                    }

                } else if (event_index < END_EV_SHUTDOWN) {
                    return "<b>" + getEventDescription(event_index) + "</b>";

                } else if (event_index < END_EV_SYSTEM_RESET) {
                    return "<b>" + getEventDescription(event_index) + "</b>";

                } else if (event_index < END_EV_TIMER_PROG_ORARIO) {
                    return "<b>" + getEventDescription(event_index) + "</b>";

                } else if (event_index < END_EV_RICONOSCIUTO_CODICE) {

                    // codes come first, keys follow them
                    int codeKeyIndex = (event_index - END_EV_RICONOSCIUTO_CODICE + (Lares.SEC_MAX_CODES_LEN) + localPanel.SEC_MAX_KEYS_LEN);

                    // Indexes below the code count select a code. The rest are shifted down by the
                    // code count to select a key, so codeKeyIndex equal to SEC_MAX_CODES_LEN is
                    // key 0.
                    if (codeKeyIndex < Lares.SEC_MAX_CODES_LEN) {
                        return "<b>" + getEventDescription(event_index) + "</b>"
                                + " <i>[" + localPanel.getCodes().getSectionAtIndex(codeKeyIndex).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString() + "]</i>"
                                + " - " + String.valueOf(event_index);
                    } else {
                        return "<b>" + getEventDescription(event_index) + "</b>"
                                + " <i>[" + localPanel.getKeys().getSectionAtIndex(codeKeyIndex - Lares.SEC_MAX_CODES_LEN).getSubSection(Lares.SUB_CODES_DESCRIPTION).toString() + "]</i>"
                                + " - " + String.valueOf(event_index);
                    }

                } else if (event_index < END_EV_RICONOSCIUTO_CHIAMANTE) {
                    // The name shown here is the whole phonebook section's string form, not a
                    // single subsection.
                    return "<b>" + getEventDescription(event_index) + "</b>"
                            + " <i>[" + localPanel.getPhonebook().getSectionAtIndex((event_index - END_EV_RICONOSCIUTO_CHIAMANTE + (Lares.SEC_MAX_RUBRICA_LEN)) / 1).toString() + "]</i>"
                            + " - " + String.valueOf(event_index);

                } else if (event_index < END_EV_BAD_CODE) {
                    return "<b>" + getEventDescription(event_index) + "</b>";

                } else if (event_index < END_EV_PIN_VIOLATO) {
                    return "<b>" + getEventDescription(event_index) + "</b>";

                } else {

                    // These reader and temperature events take their name from the event's
                    // associated section, as the keypad events do. Exceptions here are swallowed
                    // rather than answered, so an unmatched or failed lookup moves on to the siren
                    // and remote-control ranges below.
                    try {

                        GeneralSection s = (GeneralSection) localPanel.getEvents().getSectionAtIndex(event_index).getProperty("AssociatedSection");

                        if (event_index < END_EV_LETTORE_VERDE) {
                            return "<b>" + getEventDescription(event_index) + "</b>"
                                    + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]</i>"
                                    + " - " + String.valueOf(event_index);

                        } else if (event_index < END_EV_LETTORE_ROSSO) {
                            return "<b>" + getEventDescription(event_index) + "</b>"
                                    + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]</i>"
                                    + " - " + String.valueOf(event_index);

                        } else if (event_index < END_EV_LETTORE_BIANCO) {
                            return "<b>" + getEventDescription(event_index) + "</b>"
                                    + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]</i>"
                                    + " - " + String.valueOf(event_index);

                        } else if (event_index < END_EV_LETTORE_BLU) {
                            return "<b>" + getEventDescription(event_index) + "</b>"
                                    + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]</i>"
                                    + " - " + String.valueOf(event_index);

                        } else if (event_index < END_EV_LETTORE_GIALLO) {
                            return "<b>" + getEventDescription(event_index) + "</b>"
                                    + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]</i>"
                                    + " - " + String.valueOf(event_index);

                        } else if (event_index < END_EV_FREDDO_IMAGO) {
                            return "<b>" + getEventDescription(event_index) + "</b>"
                                    + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]</i>"
                                    + " - " + String.valueOf(event_index);

                        } else if (event_index < END_EV_TEMP_OK_IMAGO) {
                            return "<b>" + getEventDescription(event_index) + "</b>"
                                    + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]</i>"
                                    + " - " + String.valueOf(event_index);

                        } else if (event_index < END_EV_CALDO_IMAGO) {
                            return "<b>" + getEventDescription(event_index) + "</b>"
                                    + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]</i>"
                                    + " - " + String.valueOf(event_index);

                        } else if (event_index < END_EV_FREDDO_RADIUS) {
                            return "<b>" + getEventDescription(event_index) + "</b>"
                                    + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]</i>"
                                    + " - " + String.valueOf(event_index);

                        } else if (event_index < END_EV_TEMP_OK_RADIUS) {
                            return "<b>" + getEventDescription(event_index) + "</b>"
                                    + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]</i>"
                                    + " - " + String.valueOf(event_index);

                        } else if (event_index < END_EV_CALDO_RADIUS) {
                            return "<b>" + getEventDescription(event_index) + "</b>"
                                    + " <i>[" + s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString() + "]</i>"
                                    + " - " + String.valueOf(event_index);

                        }

                    } catch (Exception ex) {//ignored, falls through to the checks below
                    }


                    // Both branches here return the plain description, so indexes below this bound
                    // never reach the remote-control ranges.
                    if (event_index < END_EV_BAD_BATTERY_SIRENA) {
                        return "<b>" + getEventDescription(event_index) + "</b>";

                    } else if (event_index < END_EV_BAD_BATTERY_SIRENA) {
                        return "<b>" + getEventDescription(event_index) + "</b>";

                    } else if (event_index < END_EV_TLC_INS_TOT_CORTO) {//ev_tlc_ins_tot_corto
                        return "<b>" + getEventDescription(event_index) + "</b>"
                                + " <i>[" + localPanel.getWlsTable().getSectionAtIndex(66 + event_index - END_EV_TLC_INS_TOT_CORTO + 20).toString() + "]</i>"
                                + " - " + String.valueOf(event_index);

                    } else if (event_index < END_EV_TLC_DIS_CORTO) {
                        return "<b>" + getEventDescription(event_index) + "</b>"
                                + " <i>[" + localPanel.getWlsTable().getSectionAtIndex(66 + event_index - END_EV_TLC_DIS_CORTO + 20).toString() + "]</i>"
                                + " - " + String.valueOf(event_index);

                    } else if (event_index < END_EV_TLC_INS_PARZ_CORTO) {
                        return "<b>" + getEventDescription(event_index) + "</b>"
                                + " <i>[" + localPanel.getWlsTable().getSectionAtIndex(66 + event_index - END_EV_TLC_INS_PARZ_CORTO + 20).toString() + "]</i>"
                                + " - " + String.valueOf(event_index);

                    } else if (event_index < END_EV_TLC_INFO_LUNGO) {
                        return "<b>" + getEventDescription(event_index) + "</b>"
                                + " <i>[" + localPanel.getWlsTable().getSectionAtIndex(66 + event_index - END_EV_TLC_INFO_LUNGO + 20).toString() + "]</i>"
                                + " - " + String.valueOf(event_index);

                    } else if (event_index < END_EV_TLC_INS_TOT_LUNGO) {
                        return "<b>" + getEventDescription(event_index) + "</b>"
                                + " <i>[" + localPanel.getWlsTable().getSectionAtIndex(66 + event_index - END_EV_TLC_INS_TOT_LUNGO + 20).toString() + "]</i>"
                                + " - " + String.valueOf(event_index);

                    } else if (event_index < END_EV_TLC_DIS_LUNGO) {
                        return "<b>" + getEventDescription(event_index) + "</b>"
                                + " <i>[" + localPanel.getWlsTable().getSectionAtIndex(66 + event_index - END_EV_TLC_DIS_LUNGO + 20).toString() + "]</i>"
                                + " - " + String.valueOf(event_index);

                    } else if (event_index < END_EV_TLC_INS_PARZ_LUNGO) {
                        return "<b>" + getEventDescription(event_index) + "</b>"
                                + " <i>[" + localPanel.getWlsTable().getSectionAtIndex(66 + event_index - END_EV_TLC_INS_PARZ_LUNGO + 20).toString() + "]</i>"
                                + " - " + String.valueOf(event_index);

                    }

                }
            }

            // Reached only when the index lies beyond every bound tested, or when the associated
            // section lookup failed past the last remote-control bound.
            return String.valueOf(event_index);

        } catch (Exception ex) {
            // Any unexpected failure outside the local catches, such as a missing table or an
            // out-of-range section, becomes this placeholder so callers always get a string.
            return "??? - " + String.valueOf(event_index);
        }
    }
}
