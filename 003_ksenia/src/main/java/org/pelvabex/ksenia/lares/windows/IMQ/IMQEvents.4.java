package org.pelvabex.ksenia.lares.windows.IMQ;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.details.Events;
import org.pelvabex.ksenia.section.general.GeneralSection;

public class IMQEvents extends Events {
    private Lares localPanel;

    // Maps an event index to the panel section the event is associated with, by putting an
    // "AssociatedSection" property on the event section.
    @Override
    public void associateSectionsToEvent(final int eventIndex, final GeneralSection eventSection) {
        // The ranges are tested in ascending order of their END_ constants, so each test only has
        // to check the upper bound. The earlier returns have already excluded lower indices, so
        // reordering these blocks changes which range an index falls into.
        if (eventIndex < END_EV_ALLARME_ZONA) {
            // Two events per zone, counted back from the range end: with N = SEC_MAX_ZONES_LEN,
            // eventIndex END_EV_ALLARME_ZONA-1 gives (2N-1)/2 = N-1 (last zone), and
            // END_EV_ALLARME_ZONA-2N gives 0.
            eventSection.putProperty("AssociatedSection", this.localPanel.getZones().getSectionAtIndex((eventIndex - END_EV_ALLARME_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2));
            return;
        }
        if (eventIndex < END_EV_MASK_ZONA) {
            // Same two-events-per-zone mapping as the alarm range, counted back from
            // END_EV_MASK_ZONA.
            eventSection.putProperty("AssociatedSection", this.localPanel.getZones().getSectionAtIndex((eventIndex - END_EV_MASK_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2));
            return;
        }
        if (eventIndex < END_EV_TAMPER_ZONA) {
            eventSection.putProperty("AssociatedSection", this.localPanel.getZones().getSectionAtIndex((eventIndex - END_EV_TAMPER_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2));
            return;
        }
        if (eventIndex < END_EV_RT_ALL_ZONA) {
            eventSection.putProperty("AssociatedSection", this.localPanel.getZones().getSectionAtIndex((eventIndex - END_EV_RT_ALL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2));
            return;
        }
        if (eventIndex < END_EV_ESCL_ZONA) {
            eventSection.putProperty("AssociatedSection", this.localPanel.getZones().getSectionAtIndex((eventIndex - END_EV_ESCL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2));
            return;
        }
        // Ranges that only return leave the event section without an "AssociatedSection" property.
        if (eventIndex < END_EV_TIMER_GENERICO) {
            return;
        }
        if (eventIndex < END_EV_ARM_CHANGE) {
            return;
        }
        if (eventIndex < END_EV_LOST_PERIF) {
            try {
                // Two events per peripheral over a 292-wide span: END_EV_LOST_PERIF-1 gives 291/2
                // = 145, and END_EV_LOST_PERIF-292 gives 0. Any exception from the lookup is
                // swallowed, so the event is simply left unassociated.
                eventSection.putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex((eventIndex - END_EV_LOST_PERIF + 292) / 2));
            } catch (final Exception ex) {}
            return;
        }
        if (eventIndex < END_EV_PANEL_TAMPER) {
            return;
        }
        if (eventIndex < END_EV_PERIF_TAMPER) {
            try {
                // Same mapping as the lost-peripheral range, counted back from
                // END_EV_PERIF_TAMPER.
                eventSection.putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex((eventIndex - END_EV_PERIF_TAMPER + 292) / 2));
            } catch (final Exception ex) {}
            return;
        }
        if (eventIndex < END_EV_NO_MAINS) {
            return;
        }
        if (eventIndex < END_EV_LOW_BATTERY) {
            try {
                // Offsets are taken from the range start here, not the end. The first two offsets
                // (0 and 1) have no associated section.
                if (eventIndex - IMQEvents.START_EV_LOW_BATTERY < 2) {
                    return;
                }
                if (eventIndex - IMQEvents.START_EV_LOW_BATTERY < 42) {
                    // Offsets 2..41 map two per peripheral to 0..19, shifted past the AUXI, ERGO,
                    // GEMINO and PONTIS blocks of the peripheral map. For example, offsets 2 and 3
                    // both give the first entry after those blocks.
                    eventSection.putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex((eventIndex - IMQEvents.START_EV_LOW_BATTERY - 2) / 2 + this.localPanel.PER_MAX_AUXI + this.localPanel.PER_MAX_ERGO + this.localPanel.PER_MAX_GEMINO + this.localPanel.PER_MAX_PONTIS));
                } else if (eventIndex - IMQEvents.START_EV_LOW_BATTERY < 82) {
                    // Offsets 42..81 map two per peripheral to 0..19, placed after the RADIUS
                    // block as well.
                    eventSection.putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex((eventIndex - IMQEvents.START_EV_LOW_BATTERY - 2 - 40) / 2 + this.localPanel.PER_MAX_AUXI + this.localPanel.PER_MAX_ERGO + this.localPanel.PER_MAX_GEMINO + this.localPanel.PER_MAX_PONTIS + this.localPanel.PER_MAX_RADIUS));
                } else if (eventIndex - IMQEvents.START_EV_LOW_BATTERY < 86) {
                    // Offsets 82..85 map to wireless table entries 0 and 1. Offsets of 86 or more
                    // inside this range set no property.
                    eventSection.putProperty("AssociatedSection", this.localPanel.getWlsTable().getSectionAtIndex((eventIndex - IMQEvents.START_EV_LOW_BATTERY - 2 - 40 - 40) / 2));
                }
            } catch (final Exception ex) {}
            return;
        }
        if (eventIndex < END_EV_NO_ETHERNET) {
            return;
        }
        if (eventIndex < END_EV_NO_PSTN) {
            return;
        }
        if (eventIndex < END_EV_NO_GSM) {
            return;
        }
        if (eventIndex < END_EV_MANUTENZIONE_SYS) {
            return;
        }
        if (eventIndex < END_EV_MANUTENZIONE_AREA) {
            return;
        }
        if (eventIndex < END_EV_TAMPER_USCITA_CONT) {
            return;
        }
        if (eventIndex < END_EV_WARN_FUSE) {
            return;
        }
        if (eventIndex < END_EV_TIMER_PREALLARME) {
            return;
        }
        if (eventIndex < END_EV_TIMER_EXIT) {
            return;
        }
        if (eventIndex < END_EV_TIMER_PREAVVISO) {
            return;
        }
        if (eventIndex < END_EV_TIMER_CHIME) {
            return;
        }
        if (eventIndex < END_EV_TIMER_PATROL) {
            return;
        }
        if (eventIndex < END_EV_START_COMM) {
            // Two events per phonebook entry, counted back from the range end with N =
            // SEC_MAX_RUBRICA_LEN: END_EV_START_COMM-1 gives N-1.
            eventSection.putProperty("AssociatedSection", this.localPanel.getPhonebook().getSectionAtIndex((eventIndex - END_EV_START_COMM + Lares.SEC_MAX_RUBRICA_LEN * 2) / 2));
            return;
        }
        if (eventIndex < END_EV_TIMER_NEGLIGENZA) {
            return;
        }
        if (eventIndex < END_EV_ALLARME_PART) {
            return;
        }
        if (eventIndex < END_EV_TAMPER_PART) {
            return;
        }
        if (eventIndex < END_EV_MASK_PART) {
            return;
        }
        if (eventIndex < END_EV_KEYPAD_0) {
            // The last index of each keypad range has no associated peripheral.
            if (eventIndex == IMQEvents.END_EV_KEYPAD_0 - 1) {
                return;
            }
            // Counted back from the range end: END_EV_KEYPAD_0-2 gives 21, and END_EV_KEYPAD_0-23
            // gives 0. The same arithmetic repeats for every keypad range below.
            final int periIndex = eventIndex - IMQEvents.END_EV_KEYPAD_0 + 20 + 2 + 1;
            eventSection.putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
            return;
        }
        if (eventIndex < END_EV_KEYPAD_1) {
            if (eventIndex == IMQEvents.END_EV_KEYPAD_1 - 1) {
                return;
            }
            final int periIndex = eventIndex - IMQEvents.END_EV_KEYPAD_1 + 20 + 2 + 1;
            eventSection.putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
            return;
        }
        if (eventIndex < END_EV_KEYPAD_2) {
            if (eventIndex == IMQEvents.END_EV_KEYPAD_2 - 1) {
                return;
            }
            final int periIndex = eventIndex - IMQEvents.END_EV_KEYPAD_2 + 20 + 2 + 1;
            eventSection.putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
            return;
        }
        if (eventIndex < END_EV_KEYPAD_3) {
            if (eventIndex == IMQEvents.END_EV_KEYPAD_3 - 1) {
                return;
            }
            final int periIndex = eventIndex - IMQEvents.END_EV_KEYPAD_3 + 20 + 2 + 1;
            eventSection.putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
            return;
        }
        if (eventIndex < END_EV_KEYPAD_4) {
            if (eventIndex == IMQEvents.END_EV_KEYPAD_4 - 1) {
                return;
            }
            final int periIndex = eventIndex - IMQEvents.END_EV_KEYPAD_4 + 20 + 2 + 1;
            eventSection.putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
            return;
        }
        if (eventIndex < END_EV_KEYPAD_5) {
            if (eventIndex == IMQEvents.END_EV_KEYPAD_5 - 1) {
                return;
            }
            final int periIndex = eventIndex - IMQEvents.END_EV_KEYPAD_5 + 20 + 2 + 1;
            eventSection.putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
            return;
        }
        if (eventIndex < END_EV_KEYPAD_6) {
            if (eventIndex == IMQEvents.END_EV_KEYPAD_6 - 1) {
                return;
            }
            final int periIndex = eventIndex - IMQEvents.END_EV_KEYPAD_6 + 20 + 2 + 1;
            eventSection.putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
            return;
        }
        if (eventIndex < END_EV_KEYPAD_7) {
            if (eventIndex == IMQEvents.END_EV_KEYPAD_7 - 1) {
                return;
            }
            final int periIndex = eventIndex - IMQEvents.END_EV_KEYPAD_7 + 20 + 2 + 1;
            eventSection.putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
            return;
        }
        if (eventIndex < END_EV_KEYPAD_8) {
            if (eventIndex == IMQEvents.END_EV_KEYPAD_8 - 1) {
                return;
            }
            final int periIndex = eventIndex - IMQEvents.END_EV_KEYPAD_8 + 20 + 2 + 1;
            eventSection.putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
            return;
        }
        if (eventIndex < END_EV_KEYPAD_9) {
            if (eventIndex == IMQEvents.END_EV_KEYPAD_9 - 1) {
                return;
            }
            final int periIndex = eventIndex - IMQEvents.END_EV_KEYPAD_9 + 20 + 2 + 1;
            eventSection.putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
            return;
        }
        if (eventIndex < END_EV_BAD_BATTERY) {
            return;
        }
        if (eventIndex < END_EV_PERIODIC_CHECK) {
            return;
        }
        if (eventIndex < END_EV_BAD_COMM) {
            try {
                // One event per phonebook entry: END_EV_BAD_COMM-1 gives SEC_MAX_RUBRICA_LEN-1. A
                // failing lookup is swallowed.
                eventSection.putProperty("AssociatedSection", this.localPanel.getPhonebook().getSectionAtIndex(eventIndex - END_EV_BAD_COMM + Lares.SEC_MAX_RUBRICA_LEN));
            } catch (final Exception ex2) {}
            return;
        }
        if (eventIndex < END_EV_SHUTDOWN) {
            return;
        }
        if (eventIndex < END_EV_SYSTEM_RESET) {
            return;
        }
        if (eventIndex < END_EV_TIMER_PROG_ORARIO) {
            // One event per scheduler timer: END_EV_TIMER_PROG_ORARIO-1 gives
            // SEC_SCHEDULER_TIMERS_LEN-1.
            eventSection.putProperty("AssociatedSection", this.localPanel.getSchedulerTimers().getSectionAtIndex(eventIndex - END_EV_TIMER_PROG_ORARIO + this.localPanel.SEC_SCHEDULER_TIMERS_LEN));
            return;
        }
        if (eventIndex < END_EV_RICONOSCIUTO_CODICE) {
            // Codes and keys share one index space, codes first. With C = SEC_MAX_CODES_LEN and K
            // = SEC_MAX_KEYS_LEN, END_EV_RICONOSCIUTO_CODICE-1 gives C+K-1, which is the last key.
            final int codeKeyIndex = eventIndex - END_EV_RICONOSCIUTO_CODICE + Lares.SEC_MAX_CODES_LEN + this.localPanel.SEC_MAX_KEYS_LEN;
            if (codeKeyIndex < Lares.SEC_MAX_CODES_LEN) {
                eventSection.putProperty("AssociatedSection", this.localPanel.getCodes().getSectionAtIndex(codeKeyIndex));
            } else {
                // Subtracting the code count rebases the index onto the keys table, so index C
                // becomes key 0.
                eventSection.putProperty("AssociatedSection", this.localPanel.getKeys().getSectionAtIndex(codeKeyIndex - Lares.SEC_MAX_CODES_LEN));
            }
            return;
        }
        if (eventIndex < END_EV_RICONOSCIUTO_CHIAMANTE) {
            // One event per phonebook entry, counted back from the range end as in the
            // bad-communication range.
            eventSection.putProperty("AssociatedSection", this.localPanel.getPhonebook().getSectionAtIndex(eventIndex - END_EV_RICONOSCIUTO_CHIAMANTE + Lares.SEC_MAX_RUBRICA_LEN));
            return;
        }
        if (eventIndex < END_EV_BAD_CODE) {
            return;
        }
        if (eventIndex < END_EV_PIN_VIOLATO) {
            return;
        }
        if (eventIndex < END_EV_LETTORE_VERDE) {
            // The added constants sum to 144, so END_EV_LETTORE_VERDE-1 gives peripheral index
            // 143. The four other reader colour ranges use the same offset.
            final int periIndex = eventIndex - IMQEvents.END_EV_LETTORE_VERDE + 20 + 2 + 40 + 2 + 20 + 20 + 10 + 10 + 20;
            eventSection.putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
            return;
        }
        if (eventIndex < END_EV_LETTORE_ROSSO) {
            final int periIndex = eventIndex - IMQEvents.END_EV_LETTORE_ROSSO + 20 + 2 + 40 + 2 + 20 + 20 + 10 + 10 + 20;
            eventSection.putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
            return;
        }
        if (eventIndex < END_EV_LETTORE_BIANCO) {
            final int periIndex = eventIndex - IMQEvents.END_EV_LETTORE_BIANCO + 20 + 2 + 40 + 2 + 20 + 20 + 10 + 10 + 20;
            eventSection.putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
            return;
        }
        if (eventIndex < END_EV_LETTORE_BLU) {
            final int periIndex = eventIndex - IMQEvents.END_EV_LETTORE_BLU + 20 + 2 + 40 + 2 + 20 + 20 + 10 + 10 + 20;
            eventSection.putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
            return;
        }
        if (eventIndex < END_EV_LETTORE_GIALLO) {
            final int periIndex = eventIndex - IMQEvents.END_EV_LETTORE_GIALLO + 20 + 2 + 40 + 2 + 20 + 20 + 10 + 10 + 20;
            eventSection.putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
            return;
        }
        if (eventIndex < END_EV_FREDDO_IMAGO) {
            // The added constants sum to 84, so END_EV_FREDDO_IMAGO-1 gives peripheral index 83.
            // The other IMAGO temperature ranges repeat this offset.
            final int periIndex = eventIndex - IMQEvents.END_EV_FREDDO_IMAGO + 2 + 40 + 20 + 2 + 20;
            eventSection.putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
            return;
        }
        if (eventIndex < END_EV_TEMP_OK_IMAGO) {
            final int periIndex = eventIndex - IMQEvents.END_EV_TEMP_OK_IMAGO + 2 + 40 + 20 + 2 + 20;
            eventSection.putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
            return;
        }
        if (eventIndex < END_EV_CALDO_IMAGO) {
            final int periIndex = eventIndex - IMQEvents.END_EV_CALDO_IMAGO + 2 + 40 + 20 + 2 + 20;
            eventSection.putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
            return;
        }
        if (eventIndex < END_EV_FREDDO_RADIUS) {
            // The added constants sum to 104, 20 more than the IMAGO offset, so
            // END_EV_FREDDO_RADIUS-1 gives peripheral index 103.
            final int periIndex = eventIndex - IMQEvents.END_EV_FREDDO_RADIUS + 2 + 40 + 20 + 2 + 20 + 20;
            eventSection.putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
            return;
        }
        if (eventIndex < END_EV_TEMP_OK_RADIUS) {
            final int periIndex = eventIndex - IMQEvents.END_EV_TEMP_OK_RADIUS + 2 + 40 + 20 + 2 + 20 + 20;
            eventSection.putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
            return;
        }
        if (eventIndex < END_EV_CALDO_RADIUS) {
            final int periIndex = eventIndex - IMQEvents.END_EV_CALDO_RADIUS + 2 + 40 + 20 + 2 + 20 + 20;
            eventSection.putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
            return;
        }
    }
}
