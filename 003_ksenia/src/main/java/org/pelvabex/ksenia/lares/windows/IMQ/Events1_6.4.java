package org.pelvabex.ksenia.lares.windows.IMQ;

import java.util.ArrayList;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.details.Events;
import org.pelvabex.ksenia.lares.nodes.InternalEventNode;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.openide.nodes.Node;

/**
 * Events of the panel: builds the list of event nodes that match a filter code and a text search.
 */
public class Events1_6 extends Events{
    
    /**
     * Each START/END pair bounds a half-open range of event indexes: START is included and END is
     * not. The filters below depend on that rule.
     */
    public int START_EV_LOST_PERIF_WLS;
    public int END_EV_LOST_PERIF_WLS;
    public int START_EV_PERIF_WLS_TAMPER;
    public int END_EV_PERIF_WLS_TAMPER;
    public int START_EV_USER_DEFINED;
    public int END_EV_USER_DEFINED;
    public int START_EV_DISTURBO_RADIO_868;
    public int END_EV_DISTURBO_RADIO_868;
    public int START_EV_CARICABATTERIE_GUASTO;
    public int END_EV_CARICABATTERIE_GUASTO;
    public int START_EV_TENSIONE_BASSA_USCITA;
    public int END_EV_TENSIONE_BASSA_USCITA;
    public int START_EV_TLC_INS_TOT_CORTO;
    public int START_EV_FREDDO_IMAGO_WLS;
    public int START_EV_TEMP_OK_IMAGO_WLS;
    public int START_EV_CALDO_IMAGO_WLS;
    public int END_EV_CALDO_IMAGO_WLS;
    public int START_EV_TLC_DIS_CORTO;
    public int START_EV_TLC_INS_PARZ_CORTO;
    public int START_EV_TLC_INFO_LUNGO;
    public int START_EV_TLC_INS_TOT_LUNGO;
    public int START_EV_TLC_DIS_LUNGO;
    public int START_EV_TLC_INS_PARZ_LUNGO;
    public int END_EV_TLC_INS_PARZ_LUNGO;
    public int START_EV_MANCATO_INSERIMENTO;
    public int END_EV_MANCATO_INSERIMENTO;
    
    /**
     * getFilteredSections dereferences this for the zone mode, SEC_TIMERS_LEN and every node it
     * builds, so it must be non-null before that method runs.
     */
    private Lares localPanel;

    /**
     * Walks every event index once and returns the events that pass both the filter code and the
     * text search. An unknown filter code matches nothing, so the result is empty.
     */
    @Override
    public Node[] getFilteredSections(GeneralSectionGroup events, int filter, String text){
        ArrayList<InternalEventNode> result = new ArrayList<>();
        
        // The loop covers the whole table, so the result follows event-index order.
        for(int i = 0; i < LEN_TOTAL_EVENTS; i++){
            boolean add = false;
            
            // Only the zone event blocks, which lie below END_EV_ESCL_ZONA, look up a zone. For
            // other events this stays false, so the !analogZone tests elsewhere do not exclude
            // them.
            boolean analogZone = false;
            if(i < END_EV_ESCL_ZONA){
                // The zone blocks are checked from lowest to highest end. This works only if the
                // alarm, mask, tamper, real-time and exclusion blocks are contiguous, start at
                // index 0 and each hold exactly two events per zone. If a block were shorter or
                // longer, this would pick the wrong zone or leave 0xFF.
                int zoneIndex = 0xFF;
                // Each block's start is its END minus 2 * SEC_MAX_ZONES_LEN, so (i - start) / 2 is
                // the zone. For example, with SEC_MAX_ZONES_LEN = 64 and END_EV_ALLARME_ZONA =
                // 128, index 5 gives (5 - 128 + 128) / 2 = 2, the pair at indexes 4 and 5.
                if(i < END_EV_ALLARME_ZONA)
                    zoneIndex = (i - END_EV_ALLARME_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2)) / 2;
                else if(i < END_EV_MASK_ZONA)
                    zoneIndex = (i - END_EV_MASK_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2)) / 2;
                else if(i < END_EV_TAMPER_ZONA)
                    zoneIndex = (i - END_EV_TAMPER_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2)) / 2;
                else if(i < END_EV_RT_ALL_ZONA)
                    zoneIndex = (i - END_EV_RT_ALL_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2)) / 2;
                else if(i < END_EV_ESCL_ZONA)
                    zoneIndex = (i - END_EV_ESCL_ZONA + (Lares.SEC_MAX_ZONES_LEN * 2)) / 2;
                
                // A zone counts as analog when its mode value equals 0x21. The comparison is
                // equals() against a boxed Integer, so a value stored as any other numeric type
                // never matches.
                analogZone = localPanel.getZones().getSectionAtIndex(zoneIndex).getSubSection(Lares.SUB_ZONES_MODO).getValue().equals(0x21);
            }
            
            // The filter codes are fixed numbers shared with the caller. Renumbering a case
            // changes what an existing selection shows.
            switch(filter){
                // Filter 0 selects every zone event, analog or not.
                case 0:
                    if(i < END_EV_ESCL_ZONA)
                        add = true;
                    break;
                // Filter 1 combines the arming-change range, the area maintenance range and
                // everything from the pre-alarm timer up to the end of the partition mask range.
                // The last range relies on the blocks lying between those two indexes.
                case 1:{
                    if(
                        (i >= START_EV_ARM_CHANGE && i < END_EV_ARM_CHANGE) ||
                        (i >= START_EV_MANUTENZIONE_AREA && i < END_EV_MANUTENZIONE_AREA) ||
                        (i >= START_EV_TIMER_PREALLARME && i < END_EV_MASK_PART)
                    )
                        add = true;
                    } break;
                case 3:{
                    if(i >= START_EV_KEYPAD_0 && i < END_EV_KEYPAD_9)
                        add = true;
                    } break;
                case 4:{
                    if(
                        (i >= START_EV_LOST_PERIF && i < END_EV_LOST_PERIF) ||
                        (i >= START_EV_PERIF_TAMPER && i < END_EV_PERIF_TAMPER)
                    )
                        add = true;
                    } break;
                case 5:{
                    if(
                        (i >= START_EV_PANEL_TAMPER && i < END_EV_PANEL_TAMPER) ||
                        (i >= START_EV_NO_ETHERNET && i < END_EV_TAMPER_USCITA_CONT) ||
                        (i >= START_EV_REMOTE_ASSISTANCE_GPRS_USER && i < END_EV_SIAIP_CSR_SUPERVISION_FAIL) ||
                        (i >= START_EV_DISTURBO_RADIO_868 && i < END_EV_DISTURBO_RADIO_868) ||
                        (i >= START_EV_PERIODIC_CHECK && i < END_EV_PERIODIC_CHECK) ||
                        (i >= START_EV_SHUTDOWN && i < END_EV_SYSTEM_RESET) ||
                        (i >= START_EV_BAD_CODE && i < END_EV_BAD_CODE)
                    )
                        add = true;
                    } break;
                case 6:{
                    if(i >= START_EV_TIMER_PROG_ORARIO && i < END_EV_TIMER_PROG_ORARIO)
                        add = true;
                    } break;
                case 7:{
                    if(i >= START_EV_RICONOSCIUTO_CODICE && i < END_EV_RICONOSCIUTO_CODICE)
                        add = true;
                    } break;
                case 14: {
                    if(i >= START_EV_MANUTENZIONE_AREA && i < END_EV_MANUTENZIONE_AREA)
                        add = true;
                    } break;
                case 20: {
                    if(i >= START_EV_START_COMM && i < END_EV_START_COMM)
                        add = true;
                    } break;
                case 21: {
                    if(i >= START_EV_TIMER_NEGLIGENZA && i < END_EV_TIMER_NEGLIGENZA)
                        add = true;
                    } break;
                case 22: {
                    if(i >= START_EV_ALLARME_PART && i < END_EV_ALLARME_PART)
                        add = true;
                    } break;
                case 23 :{
                    if(i >= START_EV_TAMPER_PART && i < END_EV_TAMPER_PART)
                        add = true;
                    } break;
                case 27: {
                    if(i >= START_EV_LETTORE_VERDE && i < END_EV_LETTORE_GIALLO)
                        add = true;
                    } break;
                
                // Filter 28 selects events of analog zones only: all alarm and mask events, plus
                // the even-indexed tamper events. The tamper part relies on the tamper block
                // starting just after the mask block.
                case 28: {
                    if(analogZone && (i < END_EV_MASK_ZONA || (i < END_EV_TAMPER_ZONA && (i %2 == 0))))
                        add = true;
                } break;
                
                case 30: {
                    if(i >= START_EV_MANCATO_INSERIMENTO && i < END_EV_MANCATO_INSERIMENTO)
                        add = true;
                    } break;
                case 33: {
                    if(i >= START_EV_BAD_COMM && i < END_EV_BAD_COMM)
                        add = true;
                    } break;
                case 40: {
                    if(i >= START_EV_BAD_BATTERY && i < END_EV_BAD_BATTERY)
                        add = true;
                    } break;
                case 44: {
                    if(i >= START_EV_RICONOSCIUTO_CHIAMANTE && i < END_EV_RICONOSCIUTO_CHIAMANTE)
                        add = true;
                    } break;
                case 45: {
                    if(i >= START_EV_USER_DEFINED && i < END_EV_USER_DEFINED)
                        add = true;
                    } break;
                
                // Filters 50 to 93 come in even/odd pairs. The even code keeps the even index of
                // each two-event pair, and the odd code keeps the odd one. This only splits pairs
                // correctly if each range starts on an even index.
                case 50:{
                    // There is no lower bound here because the alarm zone block is taken to start
                    // at index 0.
                    if(i < END_EV_ALLARME_ZONA && !analogZone && (i %2 == 0))
                        add = true;
                    } break;
                case 51:{
                    if(i < END_EV_ALLARME_ZONA && !analogZone && (i %2 == 1))
                        add = true;
                    } break;
                case 52:{
                    if(i >= START_EV_TAMPER_ZONA && i < END_EV_TAMPER_ZONA && (i %2 == 0) && !analogZone)
                        add = true;
                    } break;
                case 53:{
                    if(i >= START_EV_TAMPER_ZONA && i < END_EV_TAMPER_ZONA && (i %2 == 1) && !analogZone)
                        add = true;
                    } break;

                case 54:{
                    if(i >= START_EV_ESCL_ZONA && i < END_EV_ESCL_ZONA && (i %2 == 0) && !analogZone)
                        add = true;
                    } break;
                case 55: {
                    if(i >= START_EV_ESCL_ZONA && i < END_EV_ESCL_ZONA && (i %2 == 1) && !analogZone)
                        add = true;
                    } break;

                case 56: {
                    if(i >= START_EV_MASK_ZONA && i < END_EV_MASK_ZONA && (i %2 == 0) && !analogZone)
                        add = true;
                    } break;
                case 57:{
                    if(i >= START_EV_MASK_ZONA && i < END_EV_MASK_ZONA && (i %2 == 1) && !analogZone)
                        add = true;
                    } break;

                case 58: {
                    if(i >= START_EV_RT_ALL_ZONA && i < END_EV_RT_ALL_ZONA && (i %2 == 0) && !analogZone)
                        add = true;
                    } break;
                case 59: {
                    if(i >= START_EV_RT_ALL_ZONA && i < END_EV_RT_ALL_ZONA && (i %2 == 1) && !analogZone)
                        add = true;
                    } break;

                case 60: {
                    if(i >= START_EV_ARM_CHANGE && i < END_EV_ARM_CHANGE && (i %2 == 0))
                        add = true;
                    } break;
                case 61:{
                    if(i >= START_EV_ARM_CHANGE && i < END_EV_ARM_CHANGE && (i %2 == 1))
                        add = true;
                    } break;

                case 62:{
                    if(i >= START_EV_TIMER_CHIME && i < END_EV_TIMER_CHIME && (i %2 == 0))
                        add = true;
                    } break;
                case 63:{
                    if(i >= START_EV_TIMER_CHIME && i < END_EV_TIMER_CHIME && (i %2 == 1))
                        add = true;
                    } break;

                case 64:{
                    if(i >= START_EV_TIMER_PATROL && i < END_EV_TIMER_PATROL && (i %2 == 0))
                        add = true;
                    } break;
                case 65:{
                    if(i >= START_EV_TIMER_PATROL && i < END_EV_TIMER_PATROL && (i %2 == 1))
                        add = true;
                    } break;

                case 66:{
                    if(i >= START_EV_TIMER_PREALLARME && i < END_EV_TIMER_PREALLARME && (i %2 == 0))
                        add = true;
                    } break;
                case 67:{
                    if(i >= START_EV_TIMER_PREALLARME && i < END_EV_TIMER_PREALLARME && (i %2 == 1))
                        add = true;
                    } break;

                case 68: {
                    if(i >= START_EV_TIMER_PREAVVISO && i < END_EV_TIMER_PREAVVISO && (i %2 == 0))
                        add = true;
                    } break;
                case 69:{
                    if(i >= START_EV_TIMER_PREAVVISO && i < END_EV_TIMER_PREAVVISO && (i %2 == 1))
                        add = true;
                    } break;

                case 70:{
                    if(i >= START_EV_TIMER_EXIT && i < END_EV_TIMER_EXIT && (i %2 == 0))
                        add = true;
                    } break;
                case 71:{
                    if(i >= START_EV_TIMER_EXIT && i < END_EV_TIMER_EXIT && (i %2 == 1))
                        add = true;
                    } break;

                case 72:{
                    if(i >= START_EV_PERIF_TAMPER && i < END_EV_PERIF_TAMPER && (i %2 == 0))
                        add = true;
                    } break;
                case 73:{
                    if(i >= START_EV_PERIF_TAMPER && i < END_EV_PERIF_TAMPER && (i %2 == 1))
                        add = true;
                    } break;

                case 74:{
                    if(i >= START_EV_PERIF_WLS_TAMPER && i < END_EV_PERIF_WLS_TAMPER && (i %2 == 0))
                        add = true;
                    } break;
                case 75:{
                    if(i >= START_EV_PERIF_WLS_TAMPER && i < END_EV_PERIF_WLS_TAMPER && (i %2 == 1))
                        add = true;
                    } break;

                case 76:{
                    if(i >= START_EV_LOST_PERIF && i < END_EV_LOST_PERIF && (i %2 == 0))
                        add = true;
                    } break;
                case 77:{
                    if(i >= START_EV_LOST_PERIF && i < END_EV_LOST_PERIF && (i %2 == 1))
                        add = true;
                    } break;

                case 78:{
                    if(i >= START_EV_LOST_PERIF_WLS && i < END_EV_LOST_PERIF_WLS && (i %2 == 0))
                        add = true;
                    } break;
                case 79:{
                    if(i >= START_EV_LOST_PERIF_WLS && i < END_EV_LOST_PERIF_WLS && (i %2 == 1))
                        add = true;
                    } break;

                // Only the first SEC_TIMERS_LEN * 2 indexes of the generic timer block are used.
                // Timers beyond that count are excluded here and in filter 255.
                case 80:{
                    if(i >= START_EV_TIMER_GENERICO && i < START_EV_TIMER_GENERICO + (localPanel.SEC_TIMERS_LEN * 2) && (i %2 == 0))
                        add = true;
                    } break;
                case 81:{
                    if(i >= START_EV_TIMER_GENERICO && i < START_EV_TIMER_GENERICO + (localPanel.SEC_TIMERS_LEN * 2) && (i %2 == 1))
                        add = true;
                    } break;

                case 82:{
                    // The non-short-circuit & gives the same result as && because both sides are
                    // plain boolean comparisons with no side effects.
                    if(i >= START_EV_START_COMM && (i < END_EV_START_COMM & i %2 == 0))
                        add = true;
                    } break;
                case 83:{
                    if(i >= START_EV_START_COMM && (i < END_EV_START_COMM & i %2 == 1))
                        add = true;
                    } break;

                case 84:{
                    if(i >= START_EV_NO_MAINS && i < END_EV_NO_MAINS && (i %2 == 0))
                        add = true;
                    } break;
                case 85:{
                    if(i >= START_EV_NO_MAINS && i < END_EV_NO_MAINS && (i %2 == 1))
                        add = true;
                    } break;

                case 86:{
                    if(i >= START_EV_LOW_BATTERY && i < END_EV_LOW_BATTERY && (i %2 == 0))
                        add = true;
                    } break;
                case 87:{
                    if(i >= START_EV_LOW_BATTERY && i < END_EV_LOW_BATTERY && (i %2 == 1))
                        add = true;
                    } break;

                case 88:{
                    if(i >= START_EV_TENSIONE_BASSA_USCITA && i < END_EV_TENSIONE_BASSA_USCITA && (i %2 == 0))
                        add = true;
                    } break;
                case 89:{
                    if(i >= START_EV_TENSIONE_BASSA_USCITA && i < END_EV_TENSIONE_BASSA_USCITA && (i %2 == 1))
                        add = true;
                    } break;

                case 90:{
                    if(i >= START_EV_CARICABATTERIE_GUASTO && i < END_EV_CARICABATTERIE_GUASTO && (i %2 == 0))
                        add = true;
                    } break;
                case 91:{
                    if(i >= START_EV_CARICABATTERIE_GUASTO && i < END_EV_CARICABATTERIE_GUASTO && (i %2 == 1))
                        add = true;
                    } break;

                case 92:{
                    if(i >= START_EV_WARN_FUSE && i < END_EV_WARN_FUSE && (i %2 == 0))
                        add = true;
                    } break;
                case 93:{
                    if(i >= START_EV_WARN_FUSE && i < END_EV_WARN_FUSE && (i %2 == 1))
                        add = true;
                    } break;

                // Filter 255 means all events, minus the generic timers beyond SEC_TIMERS_LEN and
                // the whole timetable block.
                case 255:{
                    add = true;
                    
                    if(i >= (START_EV_TIMER_GENERICO + (localPanel.SEC_TIMERS_LEN * 2)) && i < END_EV_TIMER_GENERICO)
                        add = false;
                    
                    if(i >= START_EV_TIMER_PROG_ORARIO && i < END_EV_TIMER_PROG_ORARIO)
                        add = false;
                    } break;
                    
                // Each family below takes a device index from the filter code's offset from its
                // base, for example 0x4003 gives keypad 3. An event matches when its offset from
                // the start of any of that family's sub-blocks equals the index. The outer range
                // test keeps the check inside the family. Without it, an offset from one sub-block
                // could match an event that lies outside all of them.
                default:{
                    // filter codes carrying a device index in their low bits: keypads, sirens, readers, remote controls

                    if(filter >= 0x4000 && filter <= 0x4014){
                        // Codes 0x4000 to 0x4014 give indexes 0 to 20. The index must stay below
                        // each keypad sub-block's length, or it would match an event in the next
                        // sub-block instead.
                        int KeypadIndex = filter - 0x4000;
                        if(i >= START_EV_KEYPAD_0 && i < END_EV_KEYPAD_9){
                            if(
                                (i - START_EV_KEYPAD_0) == KeypadIndex ||
                                (i - START_EV_KEYPAD_1) == KeypadIndex ||
                                (i - START_EV_KEYPAD_2) == KeypadIndex ||
                                (i - START_EV_KEYPAD_3) == KeypadIndex ||
                                (i - START_EV_KEYPAD_4) == KeypadIndex ||
                                (i - START_EV_KEYPAD_5) == KeypadIndex ||
                                (i - START_EV_KEYPAD_6) == KeypadIndex ||
                                (i - START_EV_KEYPAD_7) == KeypadIndex ||
                                (i - START_EV_KEYPAD_8) == KeypadIndex ||
                                (i - START_EV_KEYPAD_9) == KeypadIndex
                            )
                                add = true;
                        }
                    }
                    
                    // Codes 0x5000 to 0x5013 apply the same rule to the three IMAGO temperature
                    // sub-blocks, with indexes 0 to 19.
                    if(filter >= 0x5000 && filter <= 0x5013){
                        int sirenIndex = filter - 0x5000;
                        
                        if(i >= START_EV_FREDDO_IMAGO && i < END_EV_CALDO_IMAGO){
                            if(
                                ((i - START_EV_FREDDO_IMAGO) == sirenIndex) ||
                                ((i - START_EV_TEMP_OK_IMAGO) == sirenIndex) ||
                                ((i - START_EV_CALDO_IMAGO) == sirenIndex)
                            )
                                add = true;
                        }
                    }
                    
                    // Codes 0x5100 to 0x5113 apply it to the RADIUS sub-blocks.
                    if(filter >= 0x5100 && filter <= 0x5113){
                        int sirenIndex = filter - 0x5100;
                        
                            if(i >= START_EV_FREDDO_RADIUS && i < END_EV_CALDO_RADIUS){
                            if(
                                ((i - START_EV_FREDDO_RADIUS) == sirenIndex) ||
                                ((i - START_EV_TEMP_OK_RADIUS) == sirenIndex) ||
                                ((i - START_EV_CALDO_RADIUS) == sirenIndex)
                            )
                                add = true;
                        }
                    }
                    // Codes 0x5200 to 0x5204 apply it to the wireless IMAGO sub-blocks, with
                    // indexes 0 to 4.
                    if(filter >= 0x5200 && filter <= 0x5204){
                        int sirenIndex = filter - 0x5200;
                        
                        if(i >= START_EV_FREDDO_IMAGO_WLS && i < END_EV_CALDO_IMAGO_WLS){
                            if(
                                ((i - START_EV_FREDDO_IMAGO_WLS) == sirenIndex) ||
                                ((i - START_EV_TEMP_OK_IMAGO_WLS) == sirenIndex) ||
                                ((i - START_EV_CALDO_IMAGO_WLS) == sirenIndex)
                            )
                                add = true;
                        }
                    }

                    // Codes 0x6000 to 0x6013 apply it to the five reader colour sub-blocks.
                    if(filter >= 0x6000 && filter <= 0x6013){
                        int ReaderIndex = filter - 0x6000;
                        
                        if(i >= START_EV_LETTORE_VERDE && i < END_EV_LETTORE_GIALLO){
                            if(
                                ((i - START_EV_LETTORE_VERDE) == ReaderIndex) ||
                                ((i - START_EV_LETTORE_ROSSO) == ReaderIndex) ||
                                ((i - START_EV_LETTORE_BIANCO) == ReaderIndex) ||
                                ((i - START_EV_LETTORE_BLU) == ReaderIndex) ||
                                ((i - START_EV_LETTORE_GIALLO) == ReaderIndex)
                            )
                                add = true;
                        }
                    }
                    
                    // Codes 0x7000 to 0x703F apply it to the seven remote-control sub-blocks, with
                    // indexes 0 to 63. The range relies on START_EV_TLC_INS_TOT_CORTO being the
                    // first sub-block and END_EV_TLC_INS_PARZ_LUNGO the end of the last.
                    if(filter >= 0x7000 && filter <= 0x703F){
                        int TlcIndex = filter - 0x7000;
                        
                        if(i >= START_EV_TLC_INS_TOT_CORTO && i < END_EV_TLC_INS_PARZ_LUNGO){
                            if(
                                ((i - START_EV_TLC_INS_TOT_CORTO) == TlcIndex) ||
                                ((i - START_EV_TLC_DIS_CORTO) == TlcIndex) ||
                                ((i - START_EV_TLC_INS_PARZ_CORTO) == TlcIndex) ||
                                ((i - START_EV_TLC_INFO_LUNGO) == TlcIndex) ||
                                ((i - START_EV_TLC_INS_TOT_LUNGO) == TlcIndex) ||
                                ((i - START_EV_TLC_DIS_LUNGO) == TlcIndex) ||
                                ((i - START_EV_TLC_INS_PARZ_LUNGO) == TlcIndex)
                            )
                                add = true;
                        }
                    }
                } break;
            }
            
            if(add){
                // The same index is read from events as in the loop, so events must hold at least
                // LEN_TOTAL_EVENTS sections.
                GeneralSection associated = (GeneralSection)events.getSectionAtIndex(i).getProperty("AssociatedSection");
                // An event whose associated section is still at its default is hidden. An event
                // with no associated section is always kept.
                if(null == associated || !associated.isDefault()){
                    // An empty search keeps every event that passed the filter. text must not be
                    // null.
                    if(text.isEmpty())
                        result.add(new InternalEventNode(events.getSectionAtIndex(i), localPanel));
                    else{
                        // The name match is case-insensitive and matches any substring. Both sides
                        // are uppercased with the default locale.
                        if(events.getSectionAtIndex(i).getSectionName().toUpperCase().contains(text.toUpperCase()))
                            result.add(new InternalEventNode(events.getSectionAtIndex(i), localPanel));
                    }
                }
            }
        }
        
        // Passing an empty array lets toArray allocate one of the right size. When nothing
        // matches, the result is an empty array, never null.
        return result.toArray(new InternalEventNode[]{});
    }
}
