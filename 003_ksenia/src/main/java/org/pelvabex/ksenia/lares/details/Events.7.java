package org.pelvabex.ksenia.lares.details;
import java.beans.PropertyChangeListener;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.WordArraySubSection;

/**
 * Holds one panel's event layout and links each of that panel's event records to its vocal
 * messages. The END_EV_ fields split the event list into consecutive blocks. The _EV_ constants
 * number the event kinds and choose each kind's slots in the panel's event-message index table.
 */
public class Events implements PropertyChangeListener {

    /**
     * Event kinds are numbered 0 to 19 in declaration order. Paired kinds read slots kind*2 and
     * kind*2+1 of getEventsMessagesIndexes(), so inserting or reordering a line here moves every
     * later kind's slots. These fields are not final, so an assignment to one changes the slots
     * used by every instance.
     */
    public static int _EV_ALLARME_ZONA = 0;
    public static int _EV_MASK_ZONA = _EV_ALLARME_ZONA + 1;
    public static int _EV_TAMPER_ZONA = _EV_MASK_ZONA + 1;
    public static int _EV_RT_ALL_ZONA = _EV_TAMPER_ZONA + 1;
    public static int _EV_ESCL_ZONA = _EV_RT_ALL_ZONA + 1;
    public static int _EV_TIMER_GENERICO = _EV_ESCL_ZONA + 1;
    public static int _EV_ARM_CHANGE = _EV_TIMER_GENERICO + 1;
    public static int _EV_LOST_PERIF = _EV_ARM_CHANGE + 1;
    public static int _EV_PANEL_TAMPER = _EV_LOST_PERIF + 1;
    public static int _EV_PERIF_TAMPER = _EV_PANEL_TAMPER + 1;
    public static int _EV_NO_MAINS = _EV_PERIF_TAMPER + 1;
    public static int _EV_LOW_BATTERY = _EV_NO_MAINS + 1;
    public static int _EV_NO_ETHERNET = _EV_LOW_BATTERY + 1;
    public static int _EV_NO_PSTN = _EV_NO_ETHERNET + 1;
    public static int _EV_NO_GSM = _EV_NO_PSTN + 1;
    public static int _EV_MANUTENZIONE_SYS = _EV_NO_GSM + 1;
    public static int _EV_MANUTENZIONE_AREA = _EV_MANUTENZIONE_SYS + 1;
    public static int _EV_TAMPER_USCITA_CONTROLLATA = _EV_MANUTENZIONE_AREA + 1;
    public static int _EV_WARN_FUSE = _EV_TAMPER_USCITA_CONTROLLATA + 1;
    public static int _EV_REMOTE_ASSISTANCE_GPRS_USER = _EV_WARN_FUSE + 1;

    /**
     * Kinds from here on are one-shot: associateVocalMessages gives each of them a single slot
     * instead of a pair. Static initializers run in textual order. This line sees the assigned
     * value of _EV_START_COMM only if that field is initialized earlier in the class; a
     * class-qualified read of a field initialized later yields 0, which makes this 1.
     */
    public static int FIRST_ONE_SHOT_EVENT = Events._EV_START_COMM + 1;

    /**
     * Must be assigned before associateVocalMessages runs. The loop dereferences it for every
     * event without a null check.
     */
    private Lares localPanel = null;
    /**
     * Each END value is the exclusive upper bound of one event block, in the order the if-chain
     * tests them. A block's lower bound is the previous END value, and the first block starts at
     * 0. The values must ascend, because each branch tests only its upper bound. If they are all
     * left at the default 0, associateVocalMessages matches no branch and writes nothing.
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

    /**
     * Fills the vocal-message word of every event section. Byte0 gets the header index, byte1 the
     * message for the event kind, and byte3 the vocal FAT section of the zone or partition the
     * event belongs to. Every reference is stored as an index plus one, so a written value is
     * never 0. Bytes are only set, never cleared: when the header index is -1 or the section
     * looked up is default, the byte keeps its previous value. Byte2 is not touched.
     */
    public void associateVocalMessages() {
        int EventsMessagesCount = 1;
        // The bound is the panel's event count, not the last END value. Indices at or past the
        // last END value fall through every branch and are left as they are.
        for (int event_index = 0; event_index < localPanel.SEC_EVENTS_LEN; event_index++) {
            // The cast and the section lookup are outside any try. A ClassCastException or other
            // failure here ends the whole loop, and later events are not processed.
            WordArraySubSection messages = (WordArraySubSection) localPanel.getEvents().getSectionAtIndex(event_index).getSubSection(Lares.SUB_EVENTS_VOCAL_MESSAGE);
            // Zone blocks hold two events per zone. (event_index - END + SEC_MAX_ZONES_LEN*2)/2
            // turns the position in the block into a zone number, which is used directly as the
            // vocal FAT section index. This works only if the block spans exactly
            // SEC_MAX_ZONES_LEN*2 events. Example: with SEC_MAX_ZONES_LEN 4 and the block ending
            // at 8, indices 0 to 7 map to sections 0,0,1,1,2,2,3,3.
            if (event_index < END_EV_ALLARME_ZONA) {
                //allarme zone
                GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex((event_index - END_EV_ALLARME_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2);
                // A header index of -1 means none, and byte0 is then left as it was.
                if (localPanel.getHeaderIndex() != -1)
                    messages.setByte0(localPanel.getHeaderIndex() + 1);
                // The zone section lookup above runs outside the try. Any exception from it aborts
                // the whole method, unlike the message-slot lookups below, which are caught.
                if (!m.isDefault())
                    messages.setByte3(m.getIndex() + 1);

                // In this block, only events linked to a section through the AssociatedSection
                // property get byte1. When the property is absent, byte1 is left as it was.
                GeneralSection theZone = (GeneralSection) localPanel.getEvents().getSectionAtIndex(event_index).getProperty("AssociatedSection"); //gli eventi con associazione a zone
                if (null != theZone) {
                    // Zones in this mode still get byte0 and byte3 from above; only byte1 is
                    // withheld. equals against the int literal compares with a boxed Integer, so
                    // it matches only when getValue() returns an Integer with that value.
                    if (!theZone.getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(0x21)) { //esclude le zone con modo 0x21
                        try {
                            // The even/odd test picks the first or second message of the kind's
                            // pair. It relies on each paired block starting at an even index; this
                            // first block starts at 0.
                            if (event_index % 2 == 0) { //ogni due associo gli array degli eventi
                                // _EV_ALLARME_ZONA is 0, so this reads slot 0 and the odd branch
                                // reads slot 1. That is the same kind*2 layout the other paired
                                // blocks use.
                                m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[_EV_ALLARME_ZONA]);
                                if (!m.isDefault())
                                    messages.setByte1(m.getIndex() + 1);
                            } else {
                                // Odd event of the zone's pair: second message slot.
                                m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[_EV_ALLARME_ZONA + 1]);
                                if (!m.isDefault())
                                    messages.setByte1(m.getIndex() + 1);

                            }
                        } catch (Exception e) {
                            // An exception in the slot lookup, including an index past the end of
                            // the table, is only printed. The loop continues with the next event,
                            // and byte0 and byte3, already written above, stay written.
                            System.out.println("EVENTI NON GENERATI");
                        }
                    }
                }
            } else if (event_index < END_EV_MASK_ZONA) {
                //mask zone
                GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex((event_index - END_EV_MASK_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2);
                // Uses the same zone mapping as the alarm block, counted back from
                // END_EV_MASK_ZONA, so this block must also span SEC_MAX_ZONES_LEN*2 events.
                if (localPanel.getHeaderIndex() != -1)
                    messages.setByte0(localPanel.getHeaderIndex() + 1);
                if (!m.isDefault())
                    messages.setByte3(m.getIndex() + 1);
                // Unlike the alarm block, there is no AssociatedSection or mode check here: every
                // mask event in range gets byte1.
                try {
                    if (event_index % 2 == 0) { //ogni due associo gli array degli eventi
                        // _EV_MASK_ZONA is 1, so this reads slot 2 and the odd branch reads slot
                        // 3.
                        m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[_EV_MASK_ZONA * 2]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);

                    } else {
                        m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_MASK_ZONA * 2) + 1]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);
                    }
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_TAMPER_ZONA) {
                //tamper zone
                GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex((event_index - END_EV_TAMPER_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2);
                if (localPanel.getHeaderIndex() != -1)
                    messages.setByte0(localPanel.getHeaderIndex() + 1);
                if (!m.isDefault())
                    messages.setByte3(m.getIndex() + 1);
                try {
                    if (event_index % 2 == 0) { //ogni due associo gli array degli eventi
                        // _EV_TAMPER_ZONA is 2, so slots 4 and 5.
                        m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[_EV_TAMPER_ZONA * 2]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);

                    } else {
                        m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_TAMPER_ZONA * 2) + 1]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);
                    }
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_RT_ALL_ZONA) {
                //ripristino allarme zone
                GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex((event_index - END_EV_RT_ALL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2);
                if (localPanel.getHeaderIndex() != -1)
                    messages.setByte0(localPanel.getHeaderIndex() + 1);
                if (!m.isDefault())
                    messages.setByte3(m.getIndex() + 1);
                try {
                    if (event_index % 2 == 0) { //ogni due associo gli array degli eventi
                        // _EV_RT_ALL_ZONA is 3, so slots 6 and 7.
                        m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[_EV_RT_ALL_ZONA * 2]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);

                    } else {
                        m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_RT_ALL_ZONA * 2) + 1]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);
                    }
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_ESCL_ZONA) {
                //esclusione zone
                GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex((event_index - END_EV_ESCL_ZONA + Lares.SEC_MAX_ZONES_LEN * 2) / 2);
                if (localPanel.getHeaderIndex() != -1)
                    messages.setByte0(localPanel.getHeaderIndex() + 1);
                if (!m.isDefault())
                    messages.setByte3(m.getIndex() + 1);
                try {
                    if (event_index % 2 == 0) { //ogni due associo gli array degli eventi
                        // _EV_ESCL_ZONA is 4, so slots 8 and 9.
                        m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[_EV_ESCL_ZONA * 2]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);

                    } else {
                        m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_ESCL_ZONA * 2) + 1]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);
                    }
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_TIMER_GENERICO) {
                //timers
                if (localPanel.getHeaderIndex() != -1)
                    messages.setByte0(localPanel.getHeaderIndex() + 1);
                // Timers look up no zone or partition section, so byte3 is left as it was. This
                // block's length is not tied to a section count. If it were odd, every later
                // paired block would start at an odd index and its two messages would swap.
                try {
                    if (event_index % 2 == 0) { //ogni due associo gli array degli eventi
                        // _EV_TIMER_GENERICO is 5, so slots 10 and 11.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[_EV_TIMER_GENERICO * 2]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);

                    } else {
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_TIMER_GENERICO * 2) + 1]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);
                    }
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_ARM_CHANGE) {
                //stati impianto
                GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex((event_index - END_EV_ARM_CHANGE + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2 + Lares.SEC_MAX_ZONES_LEN);
                // Partition blocks also take two events per partition. They add SEC_MAX_ZONES_LEN
                // because partition sections follow the zone sections in the vocal FAT. Example:
                // with 4 zones, 2 partitions and the block ending at 20, indices 16 to 19 map to
                // sections 4,4,5,5. The block must span SEC_MAX_PARTITIONS_LEN*2 events.
                if (localPanel.getHeaderIndex() != -1)
                    messages.setByte0(localPanel.getHeaderIndex() + 1);
                if (!m.isDefault())
                    messages.setByte3(m.getIndex() + 1);
                try {
                    if (event_index % 2 == 0) { //ogni due associo gli array degli eventi
                        // _EV_ARM_CHANGE is 6, so slots 12 and 13.
                        m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[_EV_ARM_CHANGE * 2]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);

                    } else {
                        m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_ARM_CHANGE * 2) + 1]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);
                    }
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_LOST_PERIF) {
                //perdita periferica
                if (localPanel.getHeaderIndex() != -1)
                    messages.setByte0(localPanel.getHeaderIndex() + 1);
                try {
                    if (event_index % 2 == 0) { //ogni due associo gli array degli eventi
                        // _EV_LOST_PERIF is 7, so slots 14 and 15.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[_EV_LOST_PERIF * 2]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);

                    } else {
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_LOST_PERIF * 2) + 1]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);
                    }
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_PANEL_TAMPER) {
                //panel tamper
                if (localPanel.getHeaderIndex() != -1)
                    messages.setByte0(localPanel.getHeaderIndex() + 1);
                try {
                    if (event_index % 2 == 0) { //ogni due associo gli array degli eventi
                        // _EV_PANEL_TAMPER is 8, so slots 16 and 17.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[_EV_PANEL_TAMPER * 2]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);

                    } else {
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_PANEL_TAMPER * 2) + 1]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);
                    }
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_PERIF_TAMPER) {
                //tamper periferica
                if (localPanel.getHeaderIndex() != -1)
                    messages.setByte0(localPanel.getHeaderIndex() + 1);
                try {
                    if (event_index % 2 == 0) { //ogni due associo gli array degli eventi
                        // _EV_PERIF_TAMPER is 9, so slots 18 and 19.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[_EV_PERIF_TAMPER * 2]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);

                    } else {
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_PERIF_TAMPER * 2) + 1]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);
                    }
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_NO_MAINS) {
                //no alimentazione
                if (localPanel.getHeaderIndex() != -1)
                    messages.setByte0(localPanel.getHeaderIndex() + 1);
                try {
                    if (event_index % 2 == 0) { //ogni due associo gli array degli eventi
                        // _EV_NO_MAINS is 10, so slots 20 and 21.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[_EV_NO_MAINS * 2]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);

                    } else {
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_NO_MAINS * 2) + 1]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);
                    }
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_LOW_BATTERY) {
                //batteria bassa
                if (localPanel.getHeaderIndex() != -1)
                    messages.setByte0(localPanel.getHeaderIndex() + 1);
                try {
                    if (event_index % 2 == 0) { //ogni due associo gli array degli eventi
                        // _EV_LOW_BATTERY is 11, so slots 22 and 23.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[_EV_LOW_BATTERY * 2]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);

                    } else {
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_LOW_BATTERY * 2) + 1]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);
                    }
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_NO_ETHERNET) {
                //no ethernet
                if (localPanel.getHeaderIndex() != -1)
                    messages.setByte0(localPanel.getHeaderIndex() + 1);
                try {
                    if (event_index % 2 == 0) { //ogni due associo gli array degli eventi
                        // _EV_NO_ETHERNET is 12, so slots 24 and 25.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[_EV_NO_ETHERNET * 2]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);

                    } else {
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_NO_ETHERNET * 2) + 1]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);
                    }
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_NO_PSTN) {
                //no pstn
                if (localPanel.getHeaderIndex() != -1)
                    messages.setByte0(localPanel.getHeaderIndex() + 1);
                try {
                    if (event_index % 2 == 0) { //ogni due associo gli array degli eventi
                        // _EV_NO_PSTN is 13, so slots 26 and 27.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[_EV_NO_PSTN * 2]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);

                    } else {
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_NO_PSTN * 2) + 1]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);
                    }
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_NO_GSM) {
                //no gsm
                if (localPanel.getHeaderIndex() != -1)
                    messages.setByte0(localPanel.getHeaderIndex() + 1);
                try {
                    if (event_index % 2 == 0) { //ogni due associo gli array degli eventi
                        // _EV_NO_GSM is 14, so slots 28 and 29.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[_EV_NO_GSM * 2]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);

                    } else {
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_NO_GSM * 2) + 1]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);
                    }
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_MANUTENZIONE_SYS) {
                //manutenzione sistema
                if (localPanel.getHeaderIndex() != -1)
                    messages.setByte0(localPanel.getHeaderIndex() + 1);
                try {
                    if (event_index % 2 == 0) { //ogni due associo gli array degli eventi
                        // _EV_MANUTENZIONE_SYS is 15, so slots 30 and 31.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[_EV_MANUTENZIONE_SYS * 2]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);

                    } else {
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_MANUTENZIONE_SYS * 2) + 1]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);
                    }
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_MANUTENZIONE_AREA) {
                //manutenzione area
                GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex((event_index - END_EV_MANUTENZIONE_AREA + Lares.SEC_MAX_PARTITIONS_LEN * 2) / 2 + Lares.SEC_MAX_ZONES_LEN);
                // Uses the same partition mapping as the arm-change block, counted back from
                // END_EV_MANUTENZIONE_AREA, so this block must span SEC_MAX_PARTITIONS_LEN*2
                // events.
                if (localPanel.getHeaderIndex() != -1)
                    messages.setByte0(localPanel.getHeaderIndex() + 1);
                if (!m.isDefault())
                    messages.setByte3(m.getIndex() + 1);
                try {
                    if (event_index % 2 == 0) { //ogni due associo gli array degli eventi
                        // _EV_MANUTENZIONE_AREA is 16, so slots 32 and 33.
                        m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[_EV_MANUTENZIONE_AREA * 2]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);

                    } else {
                        m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_MANUTENZIONE_AREA * 2) + 1]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);
                    }
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_TAMPER_USCITA_CONT) {
                //tamper uscita controllata
                if (localPanel.getHeaderIndex() != -1)
                    messages.setByte0(localPanel.getHeaderIndex() + 1);
                try {
                    if (event_index % 2 == 0) { //ogni due associo gli array degli eventi
                        // _EV_TAMPER_USCITA_CONTROLLATA is 17, so slots 34 and 35.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[_EV_TAMPER_USCITA_CONTROLLATA * 2]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);

                    } else {
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_TAMPER_USCITA_CONTROLLATA * 2) + 1]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);
                    }
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_WARN_FUSE) {
                //guasto fusibile
                if (localPanel.getHeaderIndex() != -1)
                    messages.setByte0(localPanel.getHeaderIndex() + 1);
                try {
                    if (event_index % 2 == 0) { //ogni due associo gli array degli eventi
                        // _EV_WARN_FUSE is 18, so slots 36 and 37.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[_EV_WARN_FUSE * 2]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);

                    } else {
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_WARN_FUSE * 2) + 1]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);
                    }
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_REMOTE_ASSISTANCE_GPRS_USER) {
                //assistenza da remoto tramite GPRS
                if (localPanel.getHeaderIndex() != -1)
                    messages.setByte0(localPanel.getHeaderIndex() + 1);
                try {
                    if (event_index % 2 == 0) { //ogni due associo gli array degli eventi
                        // _EV_REMOTE_ASSISTANCE_GPRS_USER is 19, so slots 38 and 39.
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[_EV_REMOTE_ASSISTANCE_GPRS_USER * 2]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);

                    } else {
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_REMOTE_ASSISTANCE_GPRS_USER * 2) + 1]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);
                    }
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_REMOTE_ASSISTANCE_PSTN_USER) {
                //assistenza da remoto tramite PSTN
                if (localPanel.getHeaderIndex() != -1)
                    messages.setByte0(localPanel.getHeaderIndex() + 1);
                try {
                    if (event_index % 2 == 0) { //ogni due associo gli array degli eventi
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[_EV_REMOTE_ASSISTANCE_PSTN_USER * 2]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);

                    } else {
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_REMOTE_ASSISTANCE_PSTN_USER * 2) + 1]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);
                    }
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index < END_EV_SIAIP_CSR_SUPERVISION_FAIL) {
                //supervisione SIAIP fallita
                if (localPanel.getHeaderIndex() != -1)
                    messages.setByte0(localPanel.getHeaderIndex() + 1);
                try {
                    if (event_index % 2 == 0) { //ogni due associo gli array degli eventi
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[_EV_SIAIP_CSR_SUPERVISION_FAIL * 2]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);

                    } else {
                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(_EV_SIAIP_CSR_SUPERVISION_FAIL * 2) + 1]);
                        if (!m.isDefault())
                            messages.setByte1(m.getIndex() + 1);
                    }
                } catch (Exception e) {
                    System.out.println("EVENTI NON GENERATI");
                }
            } else if (event_index >= END_EV_TIMER_PREALLARME) {

                // No branch handles indices from END_EV_SIAIP_CSR_SUPERVISION_FAIL up to
                // END_EV_START_COMM, so those events keep their bytes unchanged. The nested >=
                // tests only pass indices at or above END_EV_START_COMM to the one-shot chain.
                // With ascending END values, the last of these tests implies all the others.
                if (event_index >= END_EV_TIMER_EXIT) {
                    if (event_index >= END_EV_TIMER_PREAVVISO) {
                        if (event_index >= END_EV_TIMER_CHIME) {
                            if (event_index >= END_EV_TIMER_PATROL) {
                                if (event_index >= END_EV_START_COMM) {
                                    // From here each kind is one-shot: a single message slot and
                                    // no parity test. The partition blocks take one event per
                                    // partition rather than two.
                                    if (event_index < END_EV_TIMER_NEGLIGENZA) {
                                        //timer negligenza
                                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(event_index - END_EV_TIMER_NEGLIGENZA + Lares.SEC_MAX_PARTITIONS_LEN + Lares.SEC_MAX_ZONES_LEN);
                                        // The section index counts back from the block end with
                                        // one event per partition: event_index - END +
                                        // SEC_MAX_PARTITIONS_LEN + SEC_MAX_ZONES_LEN. Example:
                                        // with 4 zones, 2 partitions and the block ending at 50,
                                        // indices 48 and 49 map to sections 4 and 5. The block
                                        // must span exactly SEC_MAX_PARTITIONS_LEN events.
                                        if (localPanel.getHeaderIndex() != -1)
                                            messages.setByte0(localPanel.getHeaderIndex() + 1);
                                        if (!m.isDefault())
                                            messages.setByte3(m.getIndex() + 1);
                                        try {
                                            // One-shot kinds share the base slot
                                            // (FIRST_ONE_SHOT_EVENT - 6)*2 and take one slot each,
                                            // offset by their distance from FIRST_ONE_SHOT_EVENT.
                                            // Example: with FIRST_ONE_SHOT_EVENT 30 and a kind
                                            // numbered 33, this reads slot 24*2 + 3 = 51.
                                            m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(FIRST_ONE_SHOT_EVENT - 6) * 2 + (_EV_TIMER_NEGLIGENZA - FIRST_ONE_SHOT_EVENT)]);
                                            if (!m.isDefault())
                                                messages.setByte1(m.getIndex() + 1);
                                        } catch (Exception e) {
                                            System.out.println("EVENTI NON GENERATI");
                                        }

                                    } else if (event_index < END_EV_ALLARME_PART) {
                                        //allarme part
                                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(event_index - END_EV_ALLARME_PART + Lares.SEC_MAX_PARTITIONS_LEN + Lares.SEC_MAX_ZONES_LEN);
                                        // Uses the same one-per-partition mapping as the previous
                                        // block, counted back from END_EV_ALLARME_PART.
                                        if (localPanel.getHeaderIndex() != -1)
                                            messages.setByte0(localPanel.getHeaderIndex() + 1);
                                        if (!m.isDefault())
                                            messages.setByte3(m.getIndex() + 1);
                                        try {
                                            m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(FIRST_ONE_SHOT_EVENT - 6) * 2 + (_EV_ALLARME_PART - FIRST_ONE_SHOT_EVENT)]);
                                            if (!m.isDefault())
                                                messages.setByte1(m.getIndex() + 1);
                                        } catch (Exception e) {
                                            System.out.println("EVENTI NON GENERATI");
                                        }
                                    } else if (event_index < END_EV_TAMPER_PART) {
                                        //tamper part
                                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(event_index - END_EV_TAMPER_PART + Lares.SEC_MAX_PARTITIONS_LEN + Lares.SEC_MAX_ZONES_LEN);
                                        // Same mapping, counted back from END_EV_TAMPER_PART.
                                        if (localPanel.getHeaderIndex() != -1)
                                            messages.setByte0(localPanel.getHeaderIndex() + 1);
                                        if (!m.isDefault())
                                            messages.setByte3(m.getIndex() + 1);
                                        try {
                                            m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(FIRST_ONE_SHOT_EVENT - 6) * 2 + (_EV_TAMPER_PART - FIRST_ONE_SHOT_EVENT)]);
                                            if (!m.isDefault())
                                                messages.setByte1(m.getIndex() + 1);
                                        } catch (Exception e) {
                                            System.out.println("EVENTI NON GENERATI");
                                        }
                                    } else if (event_index < END_EV_MASK_PART) {
                                        //mask part
                                        GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(event_index - END_EV_MASK_PART + Lares.SEC_MAX_PARTITIONS_LEN + Lares.SEC_MAX_ZONES_LEN);
                                        // Same mapping, counted back from END_EV_MASK_PART.
                                        if (localPanel.getHeaderIndex() != -1)
                                            messages.setByte0(localPanel.getHeaderIndex() + 1);
                                        if (!m.isDefault())
                                            messages.setByte3(m.getIndex() + 1);
                                        try {
                                            m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(FIRST_ONE_SHOT_EVENT - 6) * 2 + (_EV_MASK_PART - FIRST_ONE_SHOT_EVENT)]);
                                            if (!m.isDefault())
                                                messages.setByte1(m.getIndex() + 1);
                                        } catch (Exception e) {
                                            System.out.println("EVENTI NON GENERATI");
                                        }
                                    } else if (event_index < END_EV_KEYPAD_0) {
                                        //tasto 0
                                        try {
                                            // In this block and all the blocks after it, the slot
                                            // lookup runs before byte0 inside the try. A failed
                                            // lookup therefore leaves byte0 unset as well. None of
                                            // these blocks write byte3.
                                            GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(FIRST_ONE_SHOT_EVENT - 6) * 2 + (_EV_KEYPAD_0 - FIRST_ONE_SHOT_EVENT)]);
                                            if (localPanel.getHeaderIndex() != -1)
                                                messages.setByte0(localPanel.getHeaderIndex() + 1);
                                            if (!m.isDefault())
                                                messages.setByte1(m.getIndex() + 1);


                                        } catch (Exception e) {
                                            System.out.println("EVENTI NON GENERATI");
                                        }
                                    } else if (event_index < END_EV_KEYPAD_1) {
                                        //tasto 1
                                        try {
                                            GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(FIRST_ONE_SHOT_EVENT - 6) * 2 + (_EV_KEYPAD_1 - FIRST_ONE_SHOT_EVENT)]);
                                            if (localPanel.getHeaderIndex() != -1)
                                                messages.setByte0(localPanel.getHeaderIndex() + 1);
                                            if (!m.isDefault())
                                                messages.setByte1(m.getIndex() + 1);


                                        } catch (Exception e) {
                                            System.out.println("EVENTI NON GENERATI");
                                        }
                                    } else if (event_index < END_EV_KEYPAD_2) {
                                        //tasto 2
                                        try {
                                            GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(FIRST_ONE_SHOT_EVENT - 6) * 2 + (_EV_KEYPAD_2 - FIRST_ONE_SHOT_EVENT)]);
                                            if (localPanel.getHeaderIndex() != -1)
                                                messages.setByte0(localPanel.getHeaderIndex() + 1);
                                            if (!m.isDefault())
                                                messages.setByte1(m.getIndex() + 1);


                                        } catch (Exception e) {
                                            System.out.println("EVENTI NON GENERATI");
                                        }
                                    } else if (event_index < END_EV_KEYPAD_3) {
                                        //tasto 3
                                        try {
                                            GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(FIRST_ONE_SHOT_EVENT - 6) * 2 + (_EV_KEYPAD_3 - FIRST_ONE_SHOT_EVENT)]);
                                            if (localPanel.getHeaderIndex() != -1)
                                                messages.setByte0(localPanel.getHeaderIndex() + 1);
                                            if (!m.isDefault())
                                                messages.setByte1(m.getIndex() + 1);


                                        } catch (Exception e) {
                                            System.out.println("EVENTI NON GENERATI");
                                        }
                                    } else if (event_index < END_EV_KEYPAD_4) {
                                        //tasto 4
                                        try {
                                            GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(FIRST_ONE_SHOT_EVENT - 6) * 2 + (_EV_KEYPAD_4 - FIRST_ONE_SHOT_EVENT)]);
                                            if (localPanel.getHeaderIndex() != -1)
                                                messages.setByte0(localPanel.getHeaderIndex() + 1);
                                            if (!m.isDefault())
                                                messages.setByte1(m.getIndex() + 1);


                                        } catch (Exception e) {
                                            System.out.println("EVENTI NON GENERATI");
                                        }
                                    } else if (event_index < END_EV_KEYPAD_5) {
                                        //tasto 5
                                        try {
                                            GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(FIRST_ONE_SHOT_EVENT - 6) * 2 + (_EV_KEYPAD_5 - FIRST_ONE_SHOT_EVENT)]);
                                            if (localPanel.getHeaderIndex() != -1)
                                                messages.setByte0(localPanel.getHeaderIndex() + 1);
                                            if (!m.isDefault())
                                                messages.setByte1(m.getIndex() + 1);


                                        } catch (Exception e) {
                                            System.out.println("EVENTI NON GENERATI");
                                        }
                                    } else if (event_index < END_EV_KEYPAD_6) {
                                        //tasto 6
                                        try {
                                            GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(FIRST_ONE_SHOT_EVENT - 6) * 2 + (_EV_KEYPAD_6 - FIRST_ONE_SHOT_EVENT)]);
                                            if (localPanel.getHeaderIndex() != -1)
                                                messages.setByte0(localPanel.getHeaderIndex() + 1);
                                            if (!m.isDefault())
                                                messages.setByte1(m.getIndex() + 1);


                                        } catch (Exception e) {
                                            System.out.println("EVENTI NON GENERATI");
                                        }
                                    } else if (event_index < END_EV_KEYPAD_7) {
                                        //tasto 7
                                        try {
                                            GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(FIRST_ONE_SHOT_EVENT - 6) * 2 + (_EV_KEYPAD_7 - FIRST_ONE_SHOT_EVENT)]);
                                            if (localPanel.getHeaderIndex() != -1)
                                                messages.setByte0(localPanel.getHeaderIndex() + 1);
                                            if (!m.isDefault())
                                                messages.setByte1(m.getIndex() + 1);


                                        } catch (Exception e) {
                                            System.out.println("EVENTI NON GENERATI");
                                        }
                                    } else if (event_index < END_EV_KEYPAD_8) {
                                        //tasto 8
                                        try {
                                            GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(FIRST_ONE_SHOT_EVENT - 6) * 2 + (_EV_KEYPAD_8 - FIRST_ONE_SHOT_EVENT)]);
                                            if (localPanel.getHeaderIndex() != -1)
                                                messages.setByte0(localPanel.getHeaderIndex() + 1);
                                            if (!m.isDefault())
                                                messages.setByte1(m.getIndex() + 1);


                                        } catch (Exception e) {
                                            System.out.println("EVENTI NON GENERATI");
                                        }
                                    } else if (event_index < END_EV_KEYPAD_9) {
                                        //tasto 9
                                        try {
                                            GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(FIRST_ONE_SHOT_EVENT - 6) * 2 + (_EV_KEYPAD_9 - FIRST_ONE_SHOT_EVENT)]);
                                            if (localPanel.getHeaderIndex() != -1)
                                                messages.setByte0(localPanel.getHeaderIndex() + 1);
                                            if (!m.isDefault())
                                                messages.setByte1(m.getIndex() + 1);


                                        } catch (Exception e) {
                                            System.out.println("EVENTI NON GENERATI");
                                        }
                                    } else if (event_index < END_EV_BAD_BATTERY) {
                                        //bad battery
                                        try {
                                            GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(FIRST_ONE_SHOT_EVENT - 6) * 2 + (_EV_BAD_BATTERY - FIRST_ONE_SHOT_EVENT)]);
                                            if (localPanel.getHeaderIndex() != -1)
                                                messages.setByte0(localPanel.getHeaderIndex() + 1);
                                            if (!m.isDefault())
                                                messages.setByte1(m.getIndex() + 1);
                                        } catch (Exception e) {
                                            System.out.println("EVENTI NON GENERATI");
                                        }
                                    } else if (event_index < END_EV_PERIODIC_CHECK) {
                                        //verifica periodica
                                        try {
                                            GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(FIRST_ONE_SHOT_EVENT - 6) * 2 + (_EV_PERIODIC_CHECK - FIRST_ONE_SHOT_EVENT)]);
                                            if (localPanel.getHeaderIndex() != -1)
                                                messages.setByte0(localPanel.getHeaderIndex() + 1);
                                            if (!m.isDefault())
                                                messages.setByte1(m.getIndex() + 1);
                                        } catch (Exception e) {
                                            System.out.println("EVENTI NON GENERATI");
                                        }
                                    } else if (event_index < END_EV_BAD_COMM) {
                                        //bad comm
                                        try {
                                            GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(FIRST_ONE_SHOT_EVENT - 6) * 2 + (_EV_BAD_COMM - FIRST_ONE_SHOT_EVENT)]);
                                            if (localPanel.getHeaderIndex() != -1)
                                                messages.setByte0(localPanel.getHeaderIndex() + 1);
                                            if (!m.isDefault())
                                                messages.setByte1(m.getIndex() + 1);
                                        } catch (Exception e) {
                                            System.out.println("EVENTI NON GENERATI");
                                        }
                                    } else if (event_index < END_EV_SHUTDOWN) {
                                        //shutdown
                                        try {
                                            GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(FIRST_ONE_SHOT_EVENT - 6) * 2 + (_EV_SHUTDOWN - FIRST_ONE_SHOT_EVENT)]);
                                            if (localPanel.getHeaderIndex() != -1)
                                                messages.setByte0(localPanel.getHeaderIndex() + 1);
                                            if (!m.isDefault())
                                                messages.setByte1(m.getIndex() + 1);
                                        } catch (Exception e) {
                                            System.out.println("EVENTI NON GENERATI");
                                        }
                                    } else if (event_index < END_EV_SYSTEM_RESET) {
                                        //system reset
                                        try {
                                            GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(FIRST_ONE_SHOT_EVENT - 6) * 2 + (_EV_SYSTEM_RESET - FIRST_ONE_SHOT_EVENT)]);
                                            if (localPanel.getHeaderIndex() != -1)
                                                messages.setByte0(localPanel.getHeaderIndex() + 1);
                                            if (!m.isDefault())
                                                messages.setByte1(m.getIndex() + 1);
                                        } catch (Exception e) {
                                            System.out.println("EVENTI NON GENERATI");
                                        }
                                    } else if (event_index < END_EV_TIMER_PROG_ORARIO) {
                                        //timer prog orario
                                        try {
                                            GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(FIRST_ONE_SHOT_EVENT - 6) * 2 + (_EV_TIMER_PROG_ORARIO - FIRST_ONE_SHOT_EVENT)]);
                                            if (localPanel.getHeaderIndex() != -1)
                                                messages.setByte0(localPanel.getHeaderIndex() + 1);
                                            if (!m.isDefault())
                                                messages.setByte1(m.getIndex() + 1);
                                        } catch (Exception e) {
                                            System.out.println("EVENTI NON GENERATI");
                                        }
                                    } else if (event_index < END_EV_RICONOSCIUTO_CODICE) {
                                        //riconosciuto codice
                                        try {
                                            GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(FIRST_ONE_SHOT_EVENT - 6) * 2 + (_EV_RICON_CODICE - FIRST_ONE_SHOT_EVENT)]);
                                            if (localPanel.getHeaderIndex() != -1)
                                                messages.setByte0(localPanel.getHeaderIndex() + 1);
                                            if (!m.isDefault())
                                                messages.setByte1(m.getIndex() + 1);
                                        } catch (Exception e) {
                                            System.out.println("EVENTI NON GENERATI");
                                        }
                                    } else if (event_index < END_EV_RICONOSCIUTO_CHIAMANTE) {
                                        //riconosciuto chiamante
                                        try {
                                            GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(FIRST_ONE_SHOT_EVENT - 6) * 2 + (_EV_RICON_CHIAMANTE - FIRST_ONE_SHOT_EVENT)]);
                                            if (localPanel.getHeaderIndex() != -1)
                                                messages.setByte0(localPanel.getHeaderIndex() + 1);
                                            if (!m.isDefault())
                                                messages.setByte1(m.getIndex() + 1);
                                        } catch (Exception e) {
                                            System.out.println("EVENTI NON GENERATI");
                                        }
                                    } else if (event_index < END_EV_BAD_CODE) {
                                        //bad code
                                        try {
                                            GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(FIRST_ONE_SHOT_EVENT - 6) * 2 + (_EV_BAD_CODE - FIRST_ONE_SHOT_EVENT)]);
                                            if (localPanel.getHeaderIndex() != -1)
                                                messages.setByte0(localPanel.getHeaderIndex() + 1);
                                            if (!m.isDefault())
                                                messages.setByte1(m.getIndex() + 1);
                                        } catch (Exception e) {
                                            System.out.println("EVENTI NON GENERATI");
                                        }
                                    } else if (event_index < END_EV_PIN_VIOLATO) {
                                        //bad pin
                                        try {
                                            GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(FIRST_ONE_SHOT_EVENT - 6) * 2 + (_EV_PIN_VIOLATO - FIRST_ONE_SHOT_EVENT)]);
                                            if (localPanel.getHeaderIndex() != -1)
                                                messages.setByte0(localPanel.getHeaderIndex() + 1);
                                            if (!m.isDefault())
                                                messages.setByte1(m.getIndex() + 1);
                                        } catch (Exception e) {
                                            System.out.println("EVENTI NON GENERATI");
                                        }
                                    } else if (event_index < END_EV_LETTORE_VERDE) {
                                        //lettore verde
                                        try {
                                            GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(FIRST_ONE_SHOT_EVENT - 6) * 2 + (_EV_LETTORE_VERDE - FIRST_ONE_SHOT_EVENT)]);
                                            if (localPanel.getHeaderIndex() != -1)
                                                messages.setByte0(localPanel.getHeaderIndex() + 1);
                                            if (!m.isDefault())
                                                messages.setByte1(m.getIndex() + 1);
                                        } catch (Exception e) {
                                            System.out.println("EVENTI NON GENERATI");
                                        }
                                    } else if (event_index < END_EV_LETTORE_ROSSO) {
                                        //lettore rosso
                                        try {
                                            GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(FIRST_ONE_SHOT_EVENT - 6) * 2 + (_EV_LETTORE_ROSSO - FIRST_ONE_SHOT_EVENT)]);
                                            if (localPanel.getHeaderIndex() != -1)
                                                messages.setByte0(localPanel.getHeaderIndex() + 1);
                                            if (!m.isDefault())
                                                messages.setByte1(m.getIndex() + 1);
                                        } catch (Exception e) {
                                            System.out.println("EVENTI NON GENERATI");
                                        }
                                    } else if (event_index < END_EV_LETTORE_BIANCO) {
                                        //lettore bianco
                                        try {
                                            GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(FIRST_ONE_SHOT_EVENT - 6) * 2 + (_EV_LETTORE_BIANCO - FIRST_ONE_SHOT_EVENT)]);
                                            if (localPanel.getHeaderIndex() != -1)
                                                messages.setByte0(localPanel.getHeaderIndex() + 1);
                                            if (!m.isDefault())
                                                messages.setByte1(m.getIndex() + 1);
                                        } catch (Exception e) {
                                            System.out.println("EVENTI NON GENERATI");
                                        }
                                    } else if (event_index < END_EV_LETTORE_BLU) {
                                        //lettore blu
                                        try {
                                            GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(FIRST_ONE_SHOT_EVENT - 6) * 2 + (_EV_LETTORE_BLU - FIRST_ONE_SHOT_EVENT)]);
                                            if (localPanel.getHeaderIndex() != -1)
                                                messages.setByte0(localPanel.getHeaderIndex() + 1);
                                            if (!m.isDefault())
                                                messages.setByte1(m.getIndex() + 1);
                                        } catch (Exception e) {
                                            System.out.println("EVENTI NON GENERATI");
                                        }
                                    } else if (event_index < END_EV_LETTORE_GIALLO) {
                                        //lettore giallo
                                        try {
                                            GeneralSection m = localPanel.getVocalFAT().getSectionAtIndex(localPanel.getEventsMessagesIndexes()[(FIRST_ONE_SHOT_EVENT - 6) * 2 + (_EV_LETTORE_GIALLO - FIRST_ONE_SHOT_EVENT)]);
                                            if (localPanel.getHeaderIndex() != -1)
                                                messages.setByte0(localPanel.getHeaderIndex() + 1);
                                            if (!m.isDefault())
                                                messages.setByte1(m.getIndex() + 1);
                                        } catch (Exception e) {
                                            System.out.println("EVENTI NON GENERATI");
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }


        }
    }


}
