package org.pelvabex.ksenia.lares.version.control.old.releases;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import org.pelvabex.ksenia.lares.details.Events;
import org.pelvabex.ksenia.lares.nodes.InternalEventNode;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

/**
 * Holds the event index boundaries of one panel layout; each START is inclusive and each END
 * exclusive, and ranges are compared against positions in a section group.
 */
public class Events1_1 implements PropertyChangeListener {
    /**
     * Read by the keypad and reader captions and by the timer filters; those paths require it to
     * be set first.
     */
    private Lares1_1                            localPanel  = null;

    public int END_EV_ALLARME_ZONA;
    public int START_EV_MASK_ZONA;
    public int END_EV_MASK_ZONA;
    public int START_EV_TAMPER_ZONA;
    public int END_EV_TAMPER_ZONA;
    public int START_EV_RT_ALL_ZONA;
    public int END_EV_RT_ALL_ZONA;
    public int START_EV_ESCL_ZONA;
    public int END_EV_ESCL_ZONA;
    public int START_EV_TIMER_GENERICO;
    public int END_EV_TIMER_GENERICO;
    public int START_EV_ARM_CHANGE;
    public int END_EV_ARM_CHANGE;
    public int START_EV_LOST_PERIF;
    public int END_EV_LOST_PERIF;
    public int START_EV_PANEL_TAMPER;
    public int END_EV_PANEL_TAMPER;
    public int START_EV_PERIF_TAMPER;
    public int END_EV_PERIF_TAMPER;
    public int START_EV_NO_MAINS;
    public int END_EV_MANUTENZIONE_SYS;
    public int START_EV_MANUTENZIONE_AREA;
    public int END_EV_MANUTENZIONE_AREA;
    public int START_EV_TAMPER_USCITA_CONT;
    public int END_EV_REMOTE_ASSISTANCE_PSTN_USER;
    public int START_EV_TIMER_PREALLARME;
    public int END_EV_TIMER_PREALLARME;
    public int START_EV_TIMER_EXIT;
    public int END_EV_TIMER_EXIT;
    public int START_EV_TIMER_PREAVVISO;
    public int END_EV_TIMER_PREAVVISO;
    public int START_EV_TIMER_CHIME;
    public int END_EV_TIMER_CHIME;
    public int START_EV_TIMER_PATROL;
    public int END_EV_TIMER_PATROL;
    public int START_EV_START_COMM;
    public int END_EV_START_COMM;
    public int START_EV_TIMER_NEGLIGENZA;
    public int END_EV_TIMER_NEGLIGENZA;
    public int START_EV_ALLARME_PART;
    public int END_EV_ALLARME_PART;
    public int START_EV_TAMPER_PART;
    public int END_EV_TAMPER_PART;
    public int START_EV_MASK_PART;
    public int END_EV_MASK_PART;
    public int START_EV_KEYPAD_0;
    public int START_EV_KEYPAD_1;
    public int START_EV_KEYPAD_2;
    public int START_EV_KEYPAD_3;
    public int START_EV_KEYPAD_4;
    public int START_EV_KEYPAD_5;
    public int START_EV_KEYPAD_6;
    public int START_EV_KEYPAD_7;
    public int START_EV_KEYPAD_8;
    public int START_EV_KEYPAD_9;
    public int END_EV_KEYPAD_9;
    public int START_EV_BAD_BATTERY;
    public int END_EV_SYSTEM_RESET;
    public int START_EV_TIMER_PROG_ORARIO;
    public int END_EV_TIMER_PROG_ORARIO;
    public int START_EV_RICONOSCIUTO_CODICE;
    public int END_EV_RICONOSCIUTO_CODICE;
    public int START_EV_RICONOSCIUTO_CHIAMANTE;
    public int END_EV_PIN_VIOLATO;
    public int START_EV_LETTORE_VERDE;
    public int START_EV_LETTORE_ROSSO;
    public int START_EV_LETTORE_BIANCO;
    public int START_EV_LETTORE_BLU;
    public int START_EV_LETTORE_GIALLO;
    public int END_EV_LETTORE_GIALLO;

    /**
     * Upper bound of the scan in getFilteredSections; every START and END value is expected to lie
     * within 0..LEN_TOTAL_EVENTS.
     */
    public int LEN_TOTAL_EVENTS;

    /**
     * Returns the localized caption for a filter code; keypad and reader codes append the matching
     * peripheral description.
     */
    public String getFilterCaption(int filter)
    {
        // Bit 15 is dropped before matching, so 32768 + n gets the same caption as n; for example
        // 32771 becomes 3.
        if (filter >= 32768)
            filter = filter - 32768;
        switch(filter)
        {
            case 0:
                return NbBundle.getMessage(Events.class, "EVENTIDIZONA");
            case 1: 
                return NbBundle.getMessage(Events.class, "EVENTIDIPARTIZIONE");
            case 2:
                return NbBundle.getMessage(Events.class, "TIMERS");
            case 3:
                return NbBundle.getMessage(Events.class, "TASTISUTASTIERE");
            case 4:
                return NbBundle.getMessage(Events.class, "PERIFERICHE");
            case 5:
                return NbBundle.getMessage(Events.class, "ALTRIEVENTI");
            case 6:
                return NbBundle.getMessage(Events.class, "FILTER_SCHEDULER");
            case 7:
                return NbBundle.getMessage(Events.class, "FILTER_CODES");
            case 8:
                return NbBundle.getMessage(Events.class, "FILTER_ZONES_ALARMS");
            case 9:
                return NbBundle.getMessage(Events.class, "FILTER_ZONES_MASKS");
            case 10:
                return NbBundle.getMessage(Events.class, "FILTER_ZONES_TAMPER");
            case 11:
                return NbBundle.getMessage(Events.class, "FILTER_ZONES_REALTIME");
            case 12:
                return NbBundle.getMessage(Events.class, "FILTER_ZONES_BYPASS");
            case 13:
                return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_ARM");
            case 14:
                return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_MAINT");
            case 15:
                return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_PREALARM");
            case 16:
                return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_EXIT_TIME");   
            case 17:    
                return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_WARNING");  
            case 18:    
                return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_CHIME");          
            case 19:    
                return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_PATROL");      
            case 20:    
                return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_COMM");      
            case 21:    
                return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_NEGLIGENCY");     
            case 22:    
                return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_ALARM");        
            case 23:    
                return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_TAMPER");        
            case 24:    
                return NbBundle.getMessage(Events.class, "FILTER_2_PARTITION_MASK");   
            
            case 25:    
                return NbBundle.getMessage(Events.class, "FILTER_2_PERIPHERAL_MISS");   
            case 26:
                return NbBundle.getMessage(Events.class, "FILTER_2_PERIPHERAL_TAMPER"); 
                
            case 27:
                return NbBundle.getMessage(Events.class, "FILTER_READERS"); 
                
            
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
                // Keypad filters 16384..16403 map to peripheral sections starting at index 2, so
                // 16387 reads the description of section 2 + 3 = 5.
                return NbBundle.getMessage(Events.class, "FILTER_2_KEYPAD_KEY") + " [" + localPanel.getPeripheralMap().getSectionAtIndex(2+(filter-16384)).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString().trim() + "]"; 
            // 16404 is one past the twenty keypad peripherals and takes a fixed caption instead of
            // a peripheral description.
            case 16404:
                return NbBundle.getMessage(Events.class, "FILTER_2_KEYPAD_KEY") + " [" + NbBundle.getMessage(Events.class, "TASTIERAVIRTUALE") + "]"; 
            
            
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
                // Reader filters 24576..24595 skip 2+40+20+2+20+20+20 = 124 peripheral sections,
                // so 24576 reads section 124 and 24595 reads section 143.
                return NbBundle.getMessage(Events.class, "FILTER_2_READER_LED") + " [" + localPanel.getPeripheralMap().getSectionAtIndex(2+40+20+2+20+20+20+(filter-24576)).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString().trim() + "]"; 
               
            // Any filter not listed, including 255, falls back to the generic caption.
            default:
                return NbBundle.getMessage(Events.class, "EVENTI"); 
        }
    }

    /**
     * Walks every event index from 0 to LEN_TOTAL_EVENTS and tests it against the range or ranges
     * for the given filter code.
     */
    public Node[] getFilteredSections(GeneralSectionGroup pastConfiguration, int filter, String filterText)
    {
        ArrayList<InternalEventNode> retValue = new ArrayList<InternalEventNode>();
        // Runs once per event position, so pastConfiguration must hold at least LEN_TOTAL_EVENTS
        // sections.
        for (int i=0;i<LEN_TOTAL_EVENTS;i++)
        {
            boolean matches = false;
            switch(filter)
            {
                case 0:
                    // Zone events are taken to begin at index 0, so only the upper bound is
                    // checked; this covers every zone group up to the end of exclusions.
                    if (i < END_EV_ESCL_ZONA)
                        matches = true;
                    break;
                case 1:
                    if ((i >= START_EV_ARM_CHANGE) && (i < END_EV_ARM_CHANGE))
                        matches = true;
                    else if ((i >= START_EV_MANUTENZIONE_AREA) && (i < END_EV_MANUTENZIONE_AREA))
                        matches = true;
                    else if ((i >= START_EV_TIMER_PREALLARME) && (i < END_EV_MASK_PART))
                        matches = true;
                    break;
                case 2:
                    // Only the timers in use are matched: two events per timer. For example, with
                    // SEC_TIMERS_LEN = 8, indexes from START_EV_TIMER_GENERICO up to START+16 are
                    // matched.
                    if ((i >= START_EV_TIMER_GENERICO) && (i < START_EV_TIMER_GENERICO+(localPanel.SEC_TIMERS_LEN*2)))
                        matches = true;
                    break;
                case 3:
                    if ((i >= START_EV_KEYPAD_0) && (i < END_EV_KEYPAD_9))
                        matches = true;
                    break;
                case 4:
                    if ((i >= START_EV_LOST_PERIF) && (i < END_EV_LOST_PERIF))
                        matches = true;
                    else if ((i >= START_EV_PERIF_TAMPER) && (i < END_EV_PERIF_TAMPER))
                        matches = true;
                    break;
                case 5:
                    if ((i >= START_EV_PANEL_TAMPER) && (i < END_EV_PANEL_TAMPER))
                        matches = true;
                    else if ((i >= START_EV_NO_MAINS) && (i < END_EV_MANUTENZIONE_SYS))
                        matches = true;
                    else if ((i >= START_EV_TAMPER_USCITA_CONT) && (i < END_EV_REMOTE_ASSISTANCE_PSTN_USER))
                        matches = true;
                    else if ((i >= START_EV_BAD_BATTERY) && (i < END_EV_SYSTEM_RESET))
                        matches = true;
                    else if ((i >= START_EV_RICONOSCIUTO_CHIAMANTE) && (i < END_EV_PIN_VIOLATO))
                        matches = true;
                    break;
                case 6:
                    if ((i >= START_EV_TIMER_PROG_ORARIO) && (i < END_EV_TIMER_PROG_ORARIO))
                        matches = true;
                    break;
                case 7:
                    if ((i >= START_EV_RICONOSCIUTO_CODICE) && (i < END_EV_RICONOSCIUTO_CODICE))
                        matches = true;
                    break;
                case 8:
                    // Zone alarms are taken to start at index 0, so only the upper bound is
                    // checked.
                    if (i < END_EV_ALLARME_ZONA)
                        matches = true;
                    break;
                case 9:
                    if ((i >= START_EV_MASK_ZONA) && (i < END_EV_MASK_ZONA))
                        matches = true;
                    break;
                case 10:
                    if ((i >= START_EV_TAMPER_ZONA) && (i < END_EV_TAMPER_ZONA))
                        matches = true;
                    break;
                case 11:
                    if ((i >= START_EV_RT_ALL_ZONA) && (i < END_EV_RT_ALL_ZONA))
                        matches = true;  
                    break;
                case 12:
                    if ((i >= START_EV_ESCL_ZONA) && (i < END_EV_ESCL_ZONA))
                        matches = true;         
                    break;
                case 13:
                    if ((i >= START_EV_ARM_CHANGE) && (i < END_EV_ARM_CHANGE))
                        matches = true;
                    break;
                case 14:
                    if ((i >= START_EV_MANUTENZIONE_AREA) && (i < END_EV_MANUTENZIONE_AREA))
                        matches = true;
                    break;
                case 15:
                    if ((i >= START_EV_TIMER_PREALLARME) && (i < END_EV_TIMER_PREALLARME))
                        matches = true;
                    break;
                case 16:
                    if ((i >= START_EV_TIMER_EXIT) && (i < END_EV_TIMER_EXIT))
                        matches = true;
                    break;
                case 17:
                    if ((i >= START_EV_TIMER_PREAVVISO) && (i < END_EV_TIMER_PREAVVISO))
                        matches = true;
                    break;
                case 18:
                    if ((i >= START_EV_TIMER_CHIME) && (i < END_EV_TIMER_CHIME))
                        matches = true;
                    break;
                case 19:
                    if ((i >= START_EV_TIMER_PATROL) && (i < END_EV_TIMER_PATROL))
                        matches = true;
                    break;
                case 20:
                    if ((i >= START_EV_START_COMM) && (i < END_EV_START_COMM))
                        matches = true;
                    break;
                case 21:
                    if ((i >= START_EV_TIMER_NEGLIGENZA) && (i < END_EV_TIMER_NEGLIGENZA))
                        matches = true;
                    break;
                case 22:
                    if ((i >= START_EV_ALLARME_PART) && (i < END_EV_ALLARME_PART))
                        matches = true;
                    break;
                case 23:
                    if ((i >= START_EV_TAMPER_PART) && (i < END_EV_TAMPER_PART))
                        matches = true;
                    break;
                case 24:
                    if ((i >= START_EV_MASK_PART) && (i < END_EV_MASK_PART))
                        matches = true;
                    break;
                case 25:
                    if ((i >= START_EV_LOST_PERIF) && (i < END_EV_LOST_PERIF))
                        matches = true;
                    break;
                case 26:
                    if ((i >= START_EV_PERIF_TAMPER) && (i < END_EV_PERIF_TAMPER))
                        matches = true;
                    break;
                case 27:
                    if ((i >= START_EV_LETTORE_VERDE) && (i < END_EV_LETTORE_GIALLO))
                        matches = true;
                    break;
                case 255:
                    // Filter 255 matches everything except timer events beyond the
                    // 2*SEC_TIMERS_LEN in use, up to END_EV_TIMER_GENERICO.
                    if ((i >= START_EV_TIMER_GENERICO+(localPanel.SEC_TIMERS_LEN*2)) && (i < END_EV_TIMER_GENERICO))
                        matches = false;
                    else
                        matches = true;
                    break;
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
                    // 0..20 picks one keypad; 20 (code 16404) is the entry captioned as the
                    // virtual keypad.
                    int KeypadIndex = filter - 16384;
                    if ((i >= START_EV_KEYPAD_0) && (i < END_EV_KEYPAD_9))
                    {
                        // Each key block holds one event per keypad, so an index matches when its
                        // offset inside any of the ten key blocks equals the keypad index. This
                        // assumes each block is at least as long as the largest keypad index.
                        if ((i-START_EV_KEYPAD_0 == KeypadIndex)||
                            (i-START_EV_KEYPAD_1 == KeypadIndex)||
                            (i-START_EV_KEYPAD_2 == KeypadIndex)||
                            (i-START_EV_KEYPAD_3 == KeypadIndex)||
                            (i-START_EV_KEYPAD_4 == KeypadIndex)||
                            (i-START_EV_KEYPAD_5 == KeypadIndex)||
                            (i-START_EV_KEYPAD_6 == KeypadIndex)||
                            (i-START_EV_KEYPAD_7 == KeypadIndex)||
                            (i-START_EV_KEYPAD_8 == KeypadIndex)||
                            (i-START_EV_KEYPAD_9 == KeypadIndex))
                        matches = true;
                    }
                    break;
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
                    // 0..19 picks one reader; with offsets taken from each colour block, this
                    // selects that reader's event in each of the five LED colour blocks.
                    int LedIndex = filter-24576;
                    if ((i >= START_EV_LETTORE_VERDE) && (i < END_EV_LETTORE_GIALLO))
                    {
                        if ((i-START_EV_LETTORE_VERDE == LedIndex)||
                            (i-START_EV_LETTORE_ROSSO == LedIndex)||
                            (i-START_EV_LETTORE_BIANCO == LedIndex)||
                            (i-START_EV_LETTORE_BLU == LedIndex)||
                            (i-START_EV_LETTORE_GIALLO == LedIndex))
                            matches = true;
                    }
                    break;
                default:
                    break;
            }
            if (matches)
            {
                // The section's "AssociatedSection" property is cast to GeneralSection; a value of
                // another type would throw ClassCastException here.
                GeneralSection Old = (GeneralSection)pastConfiguration.getSectionAtIndex(i).getProperty("AssociatedSection");
               // the result of this check is not used: nothing is added to retValue
               if (((null!=Old) && Old.isDefault()) || filterText.isEmpty()
                       || pastConfiguration.getSectionAtIndex(i).getSectionName().toUpperCase().contains(filterText.toUpperCase()))
               {
               }
            }
        }
        // Converts the collected nodes to an array; an empty list gives a zero-length array, not
        // null.
        return retValue.toArray(new InternalEventNode[0]);
    }
}
