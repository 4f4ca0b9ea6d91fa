package org.pelvabex.ksenia.lares.version.control.old.releases;

import java.beans.PropertyChangeListener;

/**
 * This class holds the event-index layout for this panel release. Each END_EV_* field is the
 * exclusive upper bound of one event group, and START_EV_TIMER_PREALLARME is a lower bound. The
 * fields are public and not set here, so they must be filled in before either method is called.
 */
public class Events1_1
implements PropertyChangeListener {
    private Lares1_1 localPanel = null;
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
    public int START_EV_TIMER_PREALLARME;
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

    /**
     * This returns true only for indices from START_EV_TIMER_PREALLARME up to, but not including,
     * END_EV_START_COMM. That covers the timer groups through the patrol timer.
     */
    public boolean isOnlyOutput(int index) {
        if (index < this.START_EV_TIMER_PREALLARME) {
            return false;
        }
        if (index < this.END_EV_START_COMM) {
            return true;
        }
        return false;
    }

    /**
     * This walks every event section and stores its related zone, peripheral, phonebook entry,
     * scheduler timer, code or key under "AssociatedSection". Groups that have no related section
     * are skipped and keep whatever property value they already had. The method depends on
     * localPanel being set, since the field starts as null.
     */
    public void associateSectionsToEvents() {
        for (int event_index = 0; event_index < this.localPanel.SEC_EVENTS_LEN; ++event_index) {
            // Each group is selected by the first END_EV_* bound above event_index, so the bounds
            // must rise in the order tested. A gap or reordering would route events into the wrong
            // group. Index 0 always falls in the zone-alarm group unless END_EV_ALLARME_ZONA is 0.
            if (event_index < this.END_EV_ALLARME_ZONA) {
                // The offset from the group end is negative, so adding SEC_MAX_ZONES_LEN * 2 and
                // halving gives two events per zone. For example, with 64 zones and
                // END_EV_ALLARME_ZONA = 128, events 0 and 1 both map to zone 0, and events 126 and
                // 127 both map to zone 63.
                this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty("AssociatedSection", this.localPanel.getZones().getSectionAtIndex((event_index - this.END_EV_ALLARME_ZONA + Lares1_1.SEC_MAX_ZONES_LEN * 2) / 2));
                continue;
            }
            if (event_index < this.END_EV_MASK_ZONA) {
                // The same pairing applies, counted back from END_EV_MASK_ZONA. It assumes this
                // group also spans exactly SEC_MAX_ZONES_LEN * 2 events, or the zone index drifts.
                this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty("AssociatedSection", this.localPanel.getZones().getSectionAtIndex((event_index - this.END_EV_MASK_ZONA + Lares1_1.SEC_MAX_ZONES_LEN * 2) / 2));
                continue;
            }
            if (event_index < this.END_EV_TAMPER_ZONA) {
                this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty("AssociatedSection", this.localPanel.getZones().getSectionAtIndex((event_index - this.END_EV_TAMPER_ZONA + Lares1_1.SEC_MAX_ZONES_LEN * 2) / 2));
                continue;
            }
            if (event_index < this.END_EV_RT_ALL_ZONA) {
                this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty("AssociatedSection", this.localPanel.getZones().getSectionAtIndex((event_index - this.END_EV_RT_ALL_ZONA + Lares1_1.SEC_MAX_ZONES_LEN * 2) / 2));
                continue;
            }
            if (event_index < this.END_EV_ESCL_ZONA) {
                this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty("AssociatedSection", this.localPanel.getZones().getSectionAtIndex((event_index - this.END_EV_ESCL_ZONA + Lares1_1.SEC_MAX_ZONES_LEN * 2) / 2));
                continue;
            }
            if (event_index < this.END_EV_TIMER_GENERICO) continue;
            if (event_index < this.END_EV_ARM_CHANGE) continue;
            if (event_index < this.END_EV_LOST_PERIF) {
                try {
                    // The offset counts back from a span of 72 * 4 events, halved, giving index 0
                    // to 143 into the peripheral map. Any exception, such as an index the map does
                    // not hold, is swallowed, so the event simply gets no AssociatedSection.
                    this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex((event_index - this.END_EV_LOST_PERIF + 72 * 4) / 2));
                }
                catch (Exception e) {}
                continue;
            }
            if (event_index < this.END_EV_PANEL_TAMPER) continue;
            if (event_index < this.END_EV_PERIF_TAMPER) {
                try {
                    // The layout matches the lost-peripheral group: 72 * 4 events, two per
                    // peripheral entry. Failures leave the event unassociated instead of aborting
                    // the loop.
                    this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex((event_index - this.END_EV_PERIF_TAMPER + 72 * 4) / 2));
                }
                catch (Exception e) {}
                continue;
            }
            if (event_index < this.END_EV_NO_MAINS) continue;
            if (event_index < this.END_EV_LOW_BATTERY) continue;
            if (event_index < this.END_EV_NO_ETHERNET) continue;
            if (event_index < this.END_EV_NO_PSTN) continue;
            if (event_index < this.END_EV_NO_GSM) continue;
            if (event_index < this.END_EV_MANUTENZIONE_SYS) continue;
            if (event_index < this.END_EV_MANUTENZIONE_AREA) continue;
            if (event_index < this.END_EV_TAMPER_USCITA_CONT) continue;
            if (event_index < this.END_EV_WARN_FUSE) continue;
            if (event_index < this.END_EV_TIMER_PREALLARME) continue;
            if (event_index < this.END_EV_TIMER_EXIT) continue;
            if (event_index < this.END_EV_TIMER_PREAVVISO) continue;
            if (event_index < this.END_EV_TIMER_CHIME) continue;
            if (event_index < this.END_EV_TIMER_PATROL) continue;
            if (event_index < this.END_EV_START_COMM) {
                // Each phonebook entry gets two events, counted back from END_EV_START_COMM over
                // SEC_MAX_RUBRICA_LEN * 2 events.
                this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty("AssociatedSection", this.localPanel.getPhonebook().getSectionAtIndex((event_index - this.END_EV_START_COMM + Lares1_1.SEC_MAX_RUBRICA_LEN * 2) / 2));
                continue;
            }
            if (event_index < this.END_EV_TIMER_NEGLIGENZA) continue;
            if (event_index < this.END_EV_ALLARME_PART) continue;
            if (event_index < this.END_EV_TAMPER_PART) continue;
            if (event_index < this.END_EV_MASK_PART) continue;
            if (event_index < this.END_EV_KEYPAD_0) {
                // The last event of each keypad block is skipped and gets no peripheral.
                if (event_index == this.END_EV_KEYPAD_0 - 1) continue;
                // The offset runs from minus the block length up to minus 1. Adding 23 puts the
                // first event of a 23-event block on peripheral 0, and block event 21 on
                // peripheral 21. The same base of 23 is reused for every keypad block, so each
                // block points at the same peripheral range.
                int periIndex = event_index - this.END_EV_KEYPAD_0 + 20 + 2 + 1;
                this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
                continue;
            }
            if (event_index < this.END_EV_KEYPAD_1) {
                if (event_index == this.END_EV_KEYPAD_1 - 1) continue;
                int periIndex = event_index - this.END_EV_KEYPAD_1 + 20 + 2 + 1;
                this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
                continue;
            }
            if (event_index < this.END_EV_KEYPAD_2) {
                if (event_index == this.END_EV_KEYPAD_2 - 1) continue;
                int periIndex = event_index - this.END_EV_KEYPAD_2 + 20 + 2 + 1;
                this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
                continue;
            }
            if (event_index < this.END_EV_KEYPAD_3) {
                if (event_index == this.END_EV_KEYPAD_3 - 1) continue;
                int periIndex = event_index - this.END_EV_KEYPAD_3 + 20 + 2 + 1;
                this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
                continue;
            }
            if (event_index < this.END_EV_KEYPAD_4) {
                if (event_index == this.END_EV_KEYPAD_4 - 1) continue;
                int periIndex = event_index - this.END_EV_KEYPAD_4 + 20 + 2 + 1;
                this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
                continue;
            }
            if (event_index < this.END_EV_KEYPAD_5) {
                if (event_index == this.END_EV_KEYPAD_5 - 1) continue;
                int periIndex = event_index - this.END_EV_KEYPAD_5 + 20 + 2 + 1;
                this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
                continue;
            }
            if (event_index < this.END_EV_KEYPAD_6) {
                if (event_index == this.END_EV_KEYPAD_6 - 1) continue;
                int periIndex = event_index - this.END_EV_KEYPAD_6 + 20 + 2 + 1;
                this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
                continue;
            }
            if (event_index < this.END_EV_KEYPAD_7) {
                if (event_index == this.END_EV_KEYPAD_7 - 1) continue;
                int periIndex = event_index - this.END_EV_KEYPAD_7 + 20 + 2 + 1;
                this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
                continue;
            }
            if (event_index < this.END_EV_KEYPAD_8) {
                if (event_index == this.END_EV_KEYPAD_8 - 1) continue;
                int periIndex = event_index - this.END_EV_KEYPAD_8 + 20 + 2 + 1;
                this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
                continue;
            }
            if (event_index < this.END_EV_KEYPAD_9) {
                if (event_index == this.END_EV_KEYPAD_9 - 1) continue;
                int periIndex = event_index - this.END_EV_KEYPAD_9 + 20 + 2 + 1;
                this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
                continue;
            }
            if (event_index < this.END_EV_BAD_BATTERY) continue;
            if (event_index < this.END_EV_PERIODIC_CHECK) continue;
            if (event_index < this.END_EV_BAD_COMM) {
                // Unlike the communication-start group, this is one event per phonebook entry,
                // with no halving.
                this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty("AssociatedSection", this.localPanel.getPhonebook().getSectionAtIndex(event_index - this.END_EV_BAD_COMM + Lares1_1.SEC_MAX_RUBRICA_LEN));
                continue;
            }
            if (event_index < this.END_EV_SHUTDOWN) continue;
            if (event_index < this.END_EV_SYSTEM_RESET) continue;
            if (event_index < this.END_EV_TIMER_PROG_ORARIO) {
                // There is one event per scheduler timer. SEC_SCHEDULER_TIMERS_LEN is read from
                // the panel instance, not from a static constant, so it must be set before this
                // runs.
                this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty("AssociatedSection", this.localPanel.getSchedulerTimers().getSectionAtIndex(event_index - this.END_EV_TIMER_PROG_ORARIO + this.localPanel.SEC_SCHEDULER_TIMERS_LEN));
                continue;
            }
            if (event_index < this.END_EV_RICONOSCIUTO_CODICE) {
                // codes come first, then keys
                int codeKeyIndex = event_index - this.END_EV_RICONOSCIUTO_CODICE + Lares1_1.SEC_MAX_CODES_LEN + Lares1_1.SEC_MAX_KEYS_LEN;
                // Indices below the code count select a code, and the rest are rebased to 0 to
                // select a key. For example, with 32 codes, index 35 maps to key 3.
                if (codeKeyIndex < Lares1_1.SEC_MAX_CODES_LEN) {
                    this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty("AssociatedSection", this.localPanel.getCodes().getSectionAtIndex(codeKeyIndex));
                    continue;
                }
                this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty("AssociatedSection", this.localPanel.getKeys().getSectionAtIndex(codeKeyIndex - Lares1_1.SEC_MAX_CODES_LEN));
                continue;
            }
            if (event_index < this.END_EV_RICONOSCIUTO_CHIAMANTE) {
                // There is one event per phonebook entry, laid out as in the bad-communication
                // group.
                this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty("AssociatedSection", this.localPanel.getPhonebook().getSectionAtIndex(event_index - this.END_EV_RICONOSCIUTO_CHIAMANTE + Lares1_1.SEC_MAX_RUBRICA_LEN));
                continue;
            }
            if (event_index < this.END_EV_BAD_CODE) continue;
            if (event_index < this.END_EV_PIN_VIOLATO) continue;
            if (event_index < this.END_EV_LETTORE_VERDE) {
                // The base is 20 + 2 + 40 + 2 + 80 = 144, so each reader-colour block reaches back
                // from peripheral 143. All five colour groups use the same base, so each maps onto
                // the same peripheral range.
                int periIndex = event_index - this.END_EV_LETTORE_VERDE + 20 + 2 + 20 * 2 + 2 + 20 * 4;
                this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
                continue;
            }
            if (event_index < this.END_EV_LETTORE_ROSSO) {
                int periIndex = event_index - this.END_EV_LETTORE_ROSSO + 20 + 2 + 20 * 2 + 2 + 20 * 4;
                this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
                continue;
            }
            if (event_index < this.END_EV_LETTORE_BIANCO) {
                int periIndex = event_index - this.END_EV_LETTORE_BIANCO + 20 + 2 + 20 * 2 + 2 + 20 * 4;
                this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
                continue;
            }
            if (event_index < this.END_EV_LETTORE_BLU) {
                int periIndex = event_index - this.END_EV_LETTORE_BLU + 20 + 2 + 20 * 2 + 2 + 20 * 4;
                this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
                continue;
            }
            // Indices at or past the last group's end get no association. This covers any events
            // beyond END_EV_LETTORE_GIALLO up to SEC_EVENTS_LEN.
            if (event_index >= this.END_EV_LETTORE_GIALLO) continue;
            int periIndex = event_index - this.END_EV_LETTORE_GIALLO + 20 + 2 + 20 * 2 + 2 + 20 * 4;
            this.localPanel.getEvents().getSectionAtIndex(event_index).putProperty("AssociatedSection", this.localPanel.getPeripheralMap().getSectionAtIndex(periIndex));
        }
    }
}
