package org.pelvabex.ksenia.lares.windows.wls;

import java.util.ArrayList;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.details.Events;
import org.pelvabex.ksenia.lares.nodes.InternalEventNode;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.openide.nodes.Node;

public class WlsEvents extends Events {
    
    public int START_EV_TLC_INS_TOT_CORTO;
    public int START_EV_TLC_DIS_CORTO;
    public int START_EV_TLC_INS_PARZ_CORTO;
    public int START_EV_TLC_INFO_LUNGO;
    public int START_EV_TLC_INS_TOT_LUNGO;
    public int START_EV_TLC_DIS_LUNGO;
    public int START_EV_TLC_INS_PARZ_LUNGO;
    public int END_EV_TLC_INS_PARZ_LUNGO;
    /**
     * localPanel is read for every zone event and for filters 2 and 255, so it must be set before
     * getSectionAtIndex is called on a panel that has zone events.
     */
    private Lares localPanel;

    @Override
    public Node[] getFilteredSections(GeneralSectionGroup events, int filter, String text) {
        ArrayList<InternalEventNode> result = new ArrayList<>();

        // Every event index from 0 to LEN_TOTAL_EVENTS - 1 is tested in order, so the returned
        // nodes keep the event order.
        for (int i = 0; i < LEN_TOTAL_EVENTS; i++) {
            // analogZone stays false for every event past the zone blocks, so the !analogZone
            // tests in cases 8 to 12 only ever exclude zone events.
            boolean analogZone = false;
            if (i < END_EV_ESCL_ZONA) {
                // each zone owns two consecutive events in every zone event block
                int zoneIndex = 255;
                if (i < END_EV_ALLARME_ZONA) {
                    // Worked example: with i = END_EV_ALLARME_ZONA - 1 the expression is
                    // (SEC_MAX_ZONES_LEN * 2 - 1) / 2 = SEC_MAX_ZONES_LEN - 1, the last zone; the
                    // block start gives zone 0. This holds only if every zone block is exactly
                    // SEC_MAX_ZONES_LEN * 2 events long.
                    zoneIndex = (i - END_EV_ALLARME_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2)) / 2;
                } else if (i < END_EV_MASK_ZONA) {
                    zoneIndex = (i - END_EV_MASK_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2)) / 2;
                } else if (i < END_EV_TAMPER_ZONA) {
                    zoneIndex = (i - END_EV_TAMPER_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2)) / 2;
                } else if (i < END_EV_RT_ALL_ZONA) {
                    zoneIndex = (i - END_EV_RT_ALL_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2)) / 2;
                } else if (i < END_EV_ESCL_ZONA) {
                    zoneIndex = (i - END_EV_ESCL_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2)) / 2;
                }                  
                // The zone counts as analog only when its SUB_ZONES_MODO value equals the Integer
                // 33; equals(33) boxes the literal, so a value of another numeric type never
                // matches.
                analogZone = localPanel.getZones().getSectionAtIndex(zoneIndex).getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(33);                
            }

            boolean add = false;
            // A filter value that matches no case leaves add false, so it returns no nodes.
            switch (filter) {
                case 0:
                    if (i < END_EV_ESCL_ZONA) {
                        add = true;
                    }
                    break;
                case 1:
                    if ((i >= START_EV_ARM_CHANGE && i < END_EV_ARM_CHANGE) || (i >= START_EV_MANUTENZIONE_AREA && i < END_EV_MANUTENZIONE_AREA) || (i >= START_EV_TIMER_PREALLARME && i < END_EV_MASK_PART)) {
                        add = true;
                    }
                    break;
                case 2:
                    // Two events per timer, so the visible range is SEC_TIMERS_LEN * 2 long,
                    // counted from the block start.
                    if (i >= START_EV_TIMER_GENERICO && i < START_EV_TIMER_GENERICO + localPanel.SEC_TIMERS_LEN * 2) {
                        add = true;
                    }
                    break;
                case 3:
                    if (i >= START_EV_KEYPAD_0 && i < END_EV_KEYPAD_9) {
                        add = true;
                    }
                    break;
                case 4:
                    if ((i >= START_EV_LOST_PERIF && i < END_EV_LOST_PERIF) || (i >= START_EV_PERIF_TAMPER && i < END_EV_PERIF_TAMPER)) {
                        add = true;
                    }
                    break;
                case 5:
                    if ((i >= START_EV_PANEL_TAMPER && i < END_EV_PANEL_TAMPER) || (i >= START_EV_NO_MAINS && i < END_EV_MANUTENZIONE_SYS) || (i >= START_EV_TAMPER_USCITA_CONT && i < END_EV_REMOTE_ASSISTANCE_PSTN_USER) || (i >= START_EV_BAD_BATTERY && i < END_EV_SYSTEM_RESET) || (i >= START_EV_RICONOSCIUTO_CHIAMANTE && i < END_EV_PIN_VIOLATO) || (i >= START_EV_FREDDO_IMAGO && i < END_EV_CALDO_RADIUS)) {
                        add = true;
                    }
                    break;
                case 6:
                    if (i >= START_EV_TIMER_PROG_ORARIO && i < END_EV_TIMER_PROG_ORARIO) {
                        add = true;
                    }
                    break;
                case 7:
                    if (i >= START_EV_RICONOSCIUTO_CODICE && i < END_EV_RICONOSCIUTO_CODICE) {
                        add = true;
                    }
                    break;
                case 8:
                    if (i < END_EV_ALLARME_ZONA && !analogZone) {
                        add = true;
                    }
                    break;
                case 9:
                    if ((i >= START_EV_MASK_ZONA) && (i < END_EV_MASK_ZONA) && !analogZone) {
                        add = true;
                    }
                    break;
                case 10:
                    if ((i >= START_EV_TAMPER_ZONA) && (i < END_EV_TAMPER_ZONA) && !analogZone) {
                        add = true;
                    }
                    break;
                case 11:
                    if ((i >= START_EV_RT_ALL_ZONA) && (i < END_EV_RT_ALL_ZONA) && !analogZone) {
                        add = true;
                    }
                    break;
                case 12:
                    if ((i >= START_EV_ESCL_ZONA) && (i < END_EV_ESCL_ZONA) && !analogZone) {
                        add = true;
                    }
                    break;
                case 13:
                    if (i >= START_EV_ARM_CHANGE && i < END_EV_ARM_CHANGE) {
                        add = true;
                    }
                    break;
                case 14:
                    if (i >= START_EV_MANUTENZIONE_AREA && i < END_EV_MANUTENZIONE_AREA) {
                        add = true;
                    }
                    break;
                case 15:
                    if (i >= START_EV_TIMER_PREALLARME && i < END_EV_TIMER_PREALLARME) {
                        add = true;
                    }
                    break;
                case 16:
                    if (i >= START_EV_TIMER_EXIT && i < END_EV_TIMER_EXIT) {
                        add = true;
                    }
                    break;
                case 17:
                    if (i >= START_EV_TIMER_PREAVVISO && i < END_EV_TIMER_PREAVVISO) {
                        add = true;
                    }
                    break;
                case 18:
                    if (i >= START_EV_TIMER_CHIME && i < END_EV_TIMER_CHIME) {
                        add = true;
                    }
                    break;
                case 19:
                    if (i >= START_EV_TIMER_PATROL && i < END_EV_TIMER_PATROL) {
                        add = true;
                    }
                    break;
                case 20:
                    if (i >= START_EV_START_COMM && i < END_EV_START_COMM) {
                        add = true;
                    }
                    break;
                case 21:
                    if (i >= START_EV_TIMER_NEGLIGENZA && i < END_EV_TIMER_NEGLIGENZA) {
                        add = true;
                    }
                    break;
                case 22:
                    if (i >= START_EV_ALLARME_PART && i < END_EV_ALLARME_PART) {
                        add = true;
                    }
                    break;
                case 23:
                    if (i >= START_EV_TAMPER_PART && i < END_EV_TAMPER_PART) {
                        add = true;
                    }
                    break;
                case 24:
                    if (i >= START_EV_MASK_PART && i < END_EV_MASK_PART) {
                        add = true;
                    }
                    break;
                case 25:
                    if (i >= START_EV_LOST_PERIF && i < END_EV_LOST_PERIF) {
                        add = true;
                    }
                    break;
                case 26:
                    if (i >= START_EV_PERIF_TAMPER && i < END_EV_PERIF_TAMPER) {
                        add = true;
                    }
                    break;
                case 27:
                    if (i >= START_EV_LETTORE_VERDE && i < END_EV_LETTORE_GIALLO) {
                        add = true;
                    }
                    break;
                case 28:
                    // && binds tighter than ||, so this reads: analog zone and (any event before
                    // END_EV_MASK_ZONA, or a tamper event with an even index). Odd tamper indices
                    // of analog zones are left out.
                    if ((analogZone) && ((i < END_EV_MASK_ZONA || (i < END_EV_TAMPER_ZONA) && (i % 2 == 0)))) {
                        add = true;
                    }
                    break;
                case 255:
                    // Generic timer events are reserved for the whole block, but only
                    // SEC_TIMERS_LEN * 2 of them are live on this panel; filter 255 shows
                    // everything except that unused tail.
                    if ((i >= START_EV_TIMER_GENERICO + localPanel.SEC_TIMERS_LEN * 2) && (i < END_EV_TIMER_GENERICO)) {
                        add = false;
                    } else {
                        add = true;
                    }
                    break;
                // single keypad: filter - 16384 is the keypad index
                case 16384:
                case 16385:
                case 16386:
                case 16387:
                case 16388:
                case 16389:
                case 16390:
                case 16391:
                case 16392:
                case 16393:
                case 16394:
                case 16395:
                case 16396:
                case 16397:
                case 16398:
                case 16399:
                case 16400:
                case 16401:
                case 16402:
                case 16403:
                case 16404:
                    // Filter values 16384 to 16404 pick one keypad; the offset from 16384 is
                    // matched against the position of the event inside each of the ten keypad
                    // blocks.
                    int KeypadIndex = filter - 16384;
                    if (i >= START_EV_KEYPAD_0 && i < END_EV_KEYPAD_9) {
                        // The event is kept when its offset from the start of any keypad block
                        // equals the keypad index, so one keypad collects one event from each
                        // block.
                        if ((i - START_EV_KEYPAD_0 == KeypadIndex)
                                || (i - START_EV_KEYPAD_1 == KeypadIndex)
                                || (i - START_EV_KEYPAD_2 == KeypadIndex)
                                || (i - START_EV_KEYPAD_3 == KeypadIndex)
                                || (i - START_EV_KEYPAD_4 == KeypadIndex)
                                || (i - START_EV_KEYPAD_5 == KeypadIndex)
                                || (i - START_EV_KEYPAD_6 == KeypadIndex)
                                || (i - START_EV_KEYPAD_7 == KeypadIndex)
                                || (i - START_EV_KEYPAD_8 == KeypadIndex)
                                || (i - START_EV_KEYPAD_9 == KeypadIndex)) {
                            add = true;
                        }
                    }
                    break;
                // single badge reader: filter - 24576 is the reader index
                case 24576:
                case 24577:
                case 24578:
                case 24579:
                case 24580:
                case 24581:
                case 24582:
                case 24583:
                case 24584:
                case 24585:
                case 24586:
                case 24587:
                case 24588:
                case 24589:
                case 24590:
                case 24591:
                case 24592:
                case 24593:
                case 24594:
                case 24595:
                    // Filter values 24576 to 24595 pick one reader, matched the same way against
                    // the five reader colour blocks.
                    int ReaderIndex = filter - 24576;
                    if (i >= START_EV_LETTORE_VERDE && i < END_EV_LETTORE_GIALLO) {
                        if ((i - START_EV_LETTORE_VERDE == ReaderIndex)
                                || (i - START_EV_LETTORE_ROSSO == ReaderIndex)
                                || (i - START_EV_LETTORE_BIANCO == ReaderIndex)
                                || (i - START_EV_LETTORE_BLU == ReaderIndex)
                                || (i - START_EV_LETTORE_GIALLO == ReaderIndex)) {
                            add = true;
                        }
                    }
                    break;
                // single remote control: filter - 28672 is the remote index
                case 28672:
                case 28673:
                case 28674:
                case 28675:
                case 28676:
                case 28677:
                case 28678:
                case 28679:
                case 28680:
                case 28681:
                case 28682:
                case 28683:
                case 28684:
                case 28685:
                case 28686:
                case 28687:
                case 28688:
                case 28689:
                case 28690:
                case 28691:
                    // Filter values 28672 to 28691 pick one remote control; its index is matched
                    // against the offset within each of the seven remote-control blocks.
                    int TlcIndex = filter - 28672;
                    // These START_EV_TLC_* and END_EV_TLC_* bounds are fields of this class and
                    // begin at 0; they must be set before filtering, or this range is empty.
                    if (i >= START_EV_TLC_INS_TOT_CORTO && i < END_EV_TLC_INS_PARZ_LUNGO) {
                        if ((i - START_EV_TLC_INS_TOT_CORTO == TlcIndex)
                                || (i - START_EV_TLC_DIS_CORTO == TlcIndex)
                                || (i - START_EV_TLC_INS_PARZ_CORTO == TlcIndex)
                                || (i - START_EV_TLC_INFO_LUNGO == TlcIndex)
                                || (i - START_EV_TLC_INS_TOT_LUNGO == TlcIndex)
                                || (i - START_EV_TLC_DIS_LUNGO == TlcIndex)
                                || (i - START_EV_TLC_INS_PARZ_LUNGO == TlcIndex)) {
                            add = true;
                        }
                    }
                    break;
            }
            if (add) {
                // Events whose associated section is still at its default are hidden. An event
                // with no associated section is always shown.
                GeneralSection associated = (GeneralSection) (events.getSectionAtIndex(i).getProperty("AssociatedSection"));
                if (null == associated || !associated.isDefault()) {
                    // An empty text disables the name match. Otherwise the match is a
                    // case-insensitive substring test on the section name.
                    if (text.isEmpty()) {
                        result.add(new InternalEventNode(events.getSectionAtIndex(i), localPanel));
                    } else {
                        if (events.getSectionAtIndex(i).getSectionName().toUpperCase().contains(text.toUpperCase())) {
                            result.add(new InternalEventNode(events.getSectionAtIndex(i), localPanel));
                        }
                    }
                }
            }
        }
        // The result may be empty, but it is never null.
        return result.toArray(new InternalEventNode[0]);
    }
}
