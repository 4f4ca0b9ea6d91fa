package org.pelvabex.ksenia.lares.details;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.nodes.InternalEventNode;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

/**
 * Event index ranges, the caption lookup for event filters, the routine
 * that selects event nodes for a given filter and text, and a check for simple events.
 */
public class Events implements PropertyChangeListener
{

/* Panel holding the zone, peripheral and wireless tables */
private Lares localPanel = null;

/* Event index bounds */
// Zone-related Events
public int END_EV_ALLARME_ZONA;
/**
 * Like the alarm block, this block is expected to span exactly 2*Lares.SEC_MAX_ZONES_LEN indexes
 * ending at its END_ value. getFilteredSections derives zone numbers from that.
 */
public int START_EV_MASK_ZONA;
public int END_EV_MASK_ZONA;
public int START_EV_TAMPER_ZONA;
public int END_EV_TAMPER_ZONA;
public int START_EV_RT_ALL_ZONA;
public int END_EV_RT_ALL_ZONA;
public int START_EV_ESCL_ZONA;
public int END_EV_ESCL_ZONA;

// Timer Events
public int START_EV_TIMER_GENERICO;
public int END_EV_TIMER_GENERICO;

// Arming changes
public int START_EV_ARM_CHANGE;
public int END_EV_ARM_CHANGE;

// Peripherals
public int START_EV_LOST_PERIF;
public int END_EV_LOST_PERIF;
public int START_EV_PANEL_TAMPER;
public int END_EV_PANEL_TAMPER;
public int START_EV_PERIF_TAMPER;
public int END_EV_PERIF_TAMPER;

// System
public int START_EV_NO_MAINS;
public int START_EV_MANUTENZIONE_SYS;
public int END_EV_MANUTENZIONE_SYS;
public int START_EV_MANUTENZIONE_AREA;
public int END_EV_MANUTENZIONE_AREA;
public int START_EV_TAMPER_USCITA_CONT;
public int END_EV_TAMPER_USCITA_CONT;
public int START_EV_REMOTE_ASSISTANCE_PSTN_USER;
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

// Partition Alarms/Tamper/Mask
public int START_EV_ALLARME_PART;
public int END_EV_ALLARME_PART;
public int START_EV_TAMPER_PART;
public int END_EV_TAMPER_PART;
public int START_EV_MASK_PART;
public int END_EV_MASK_PART;

// Keypad events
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

// Batteries
public int START_EV_BAD_BATTERY;

// Remaining
public int START_EV_BAD_COMM;
public int END_EV_BAD_COMM;
public int END_EV_SYSTEM_RESET;

// Schedulers
public int START_EV_TIMER_PROG_ORARIO;
public int END_EV_TIMER_PROG_ORARIO;

// Codes
public int START_EV_RICONOSCIUTO_CODICE;
public int END_EV_RICONOSCIUTO_CODICE;

// Caller Names
public int START_EV_RICONOSCIUTO_CHIAMANTE;
public int END_EV_RICONOSCIUTO_CHIAMANTE;

// Pin Violate
public int START_EV_PIN_VIOLATO;
public int END_EV_PIN_VIOLATO;

// Readers
public int START_EV_LETTORE_VERDE;
public int START_EV_LETTORE_ROSSO;
public int START_EV_LETTORE_BIANCO;
public int START_EV_LETTORE_BLU;
public int START_EV_LETTORE_GIALLO;
public int END_EV_LETTORE_GIALLO;

// Imago and siren battery
public int START_EV_FREDDO_IMAGO;
public int END_EV_BAD_BATTERY_SIRENA;

/**
 * This is the loop bound in getFilteredSections. Every index below it must exist in the events
 * group passed there.
 */
public int LEN_TOTAL_EVENTS;

/* Method used to assign a caption to each filter type */
public String getFilterCaption( int filter_type )
{
    // A set 0x8000 bit does not change the caption: 0x8005 gets the same text as 5.
    if( filter_type >=0x8000 )
        filter_type-=0x8000;
        
    switch( filter_type )
    {
        case 0:     return NbBundle.getMessage( Events.class, "EVENTIDIZONA" );
        case 1:     return NbBundle.getMessage( Events.class, "EVENTIDIPARTIZIONE" );
        case 2:     return NbBundle.getMessage( Events.class, "TIMERS" );
        case 3:     return NbBundle.getMessage( Events.class, "TASTISUTASTIERE");
        case 4:     return NbBundle.getMessage( Events.class, "PERIFERICHE" );
        case 5:     return NbBundle.getMessage( Events.class, "ALTRIEVENTI" );
        case 6:     return NbBundle.getMessage( Events.class, "FILTER_SCHEDULER" );
        case 7:     return NbBundle.getMessage( Events.class, "FILTER_CODES" );
        case 8:     return NbBundle.getMessage( Events.class, "FILTER_ZONES_ALARMS" );
        case 9:     return NbBundle.getMessage( Events.class, "FILTER_ZONES_MASKS" );
        case 10:    return NbBundle.getMessage( Events.class, "FILTER_ZONES_TAMPER" );
        case 11:    return NbBundle.getMessage( Events.class, "FILTER_ZONES_REALTIME" );
        case 12:    return NbBundle.getMessage( Events.class, "FILTER_ZONES_BYPASS" );
        case 13:    return NbBundle.getMessage( Events.class, "FILTER_2_PARTITION_ARM" );
        case 14:    return NbBundle.getMessage( Events.class, "FILTER_2_PARTITION_MAINT" );
        case 15:    return NbBundle.getMessage( Events.class, "FILTER_2_PARTITION_PREALARM" );
        case 16:    return NbBundle.getMessage( Events.class, "FILTER_2_PARTITION_EXIT_TIME" );
        case 17:    return NbBundle.getMessage( Events.class, "FILTER_2_PARTITION_WARNING" );
        case 18:    return NbBundle.getMessage( Events.class, "FILTER_2_PARTITION_CHIME" );
        case 19:    return NbBundle.getMessage( Events.class, "FILTER_2_PARTITION_PATROL" );
        case 20:    return NbBundle.getMessage( Events.class, "FILTER_2_PARTITION_COMM" );
        case 21:    return NbBundle.getMessage( Events.class, "FILTER_2_PARTITION_NEGLIGENCY" );
        case 22:    return NbBundle.getMessage( Events.class, "FILTER_2_PARTITION_ALARM" );
        case 23:    return NbBundle.getMessage( Events.class, "FILTER_2_PARTITION_TAMPER" );
        case 24:    return NbBundle.getMessage( Events.class, "FILTER_2_PARTITION_MASK" );
        case 25:    return NbBundle.getMessage( Events.class, "FILTER_2_PERIPHERAL_MISS" );
        case 26:    return NbBundle.getMessage( Events.class, "FILTER_2_PERIPHERAL_TAMPER" );
        case 27:    return NbBundle.getMessage( Events.class, "FILTER_READERS" );
        case 28:    return NbBundle.getMessage( Events.class, "FILTER_ZONES_ANALOGIC" );
        case 29:    return NbBundle.getMessage( Events.class, "FILTER_TLC" );
        case 31:    return NbBundle.getMessage( Events.class, "FILTER_COMMUNICATION" );
        // Keypad captions: the section index is (filter_type-0x4000)+2. Example: 0x4003 reads
        // peripheral section 5. These cases, and the reader and TLC ones, dereference localPanel,
        // so it must be set first.
        case 16384: case 16385: case 16386: case 16387: case 16388: case 16389:
        case 16390: case 16391: case 16392: case 16393: case 16394: case 16395:
        case 16396: case 16397: case 16398: case 16399: case 16400: case 16401:
        case 16402:
        case 16403:   return NbBundle.getMessage( Events.class, "FILTER_2_KEYPAD_KEY" )+
                              " ["+localPanel.getPeripheralMap().getSectionAtIndex(filter_type-0x4000+2).getSubSection( GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION ).toString().trim()+"]";
        // 0x4014 has no peripheral section, so it takes a fixed caption instead of a table lookup.
        case 16404:   return NbBundle.getMessage( Events.class, "FILTER_2_KEYPAD_KEY" )+
                              " ["+NbBundle.getMessage( Events.class, "TASTIERAVIRTUALE" )+"]";
        // The reader section index is the reader number plus 2+40+20+2+20+20+10+10 = 124. Example:
        // 0x6003 reads peripheral section 127.
        case 24576:case 24577:case 24578:case 24579:case 24580:case 24581:case 24582:case 24583:case 24584:
        case 24585:case 24586:case 24587:case 24588:case 24589:case 24590:case 24591:case 24592:case 24593:
        case 24594:case 24595:
                      return NbBundle.getMessage( Events.class, "FILTER_2_READER_LED" )+
                             " ["+localPanel.getPeripheralMap().getSectionAtIndex(filter_type-0x6000+2+40+20+2+20+
                                                                                      20+10+
                                                                                      10)
                                                                                  .getSubSection( GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION ).toString().trim()+"]";
        // The TLC key caption reads the wireless table at (filter_type-0x7000)+66. Example: 0x7001
        // reads section 67.
        case 28672:case 28673:case 28674:case 28675:case 28676:case 28677:case 28678:case 28679:
        case 28680:case 28681:case 28682:case 28683:case 28684:case 28685:case 28686:case 28687:
        case 28688:case 28689:case 28690:case 28691:
            return NbBundle.getMessage( Events.class, "FILTER_2_TLC_KEY" )+
                  " ["+localPanel.getWlsTable().getSectionAtIndex(filter_type-0x7000+64+2).getSubSection( GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION ).toString().trim()+"]";
    }
    // Any value without a case, including 0xFF, 33 and 44 used by getFilteredSections, gets the
    // generic caption.
    return NbBundle.getMessage( Events.class, "EVENTI" );
}

/* Method used to extract events and add them to a vector */
public Node[] getFilteredSections( GeneralSectionGroup events, int FILTER, String text )
{ 
    ArrayList<InternalEventNode> result = new ArrayList<>();

    for( int i=0; i<LEN_TOTAL_EVENTS; i++ )
    {
        boolean AnalogZone = false;

        if( i<END_EV_ESCL_ZONA )
        {
             // This 255 is always overwritten, because the last branch below repeats the outer
             // guard.
             int zone_index = 255;
             if( i<END_EV_ALLARME_ZONA ) {
                 // Each zone block holds two entries per zone, 2*Lares.SEC_MAX_ZONES_LEN in all,
                 // and ends at its END_ value. So i-END+2*SEC_MAX_ZONES_LEN is the offset inside
                 // the block, and halving it gives the zone. Example: with 8 zones and a block
                 // ending at 16, i=0 and 1 map to zone 0 and i=15 maps to zone 7.
                 zone_index = (i-END_EV_ALLARME_ZONA+Lares.SEC_MAX_ZONES_LEN*2)/2; }
             else
             if( i<END_EV_MASK_ZONA ) {
                 zone_index = (i-END_EV_MASK_ZONA+Lares.SEC_MAX_ZONES_LEN*2)/2; }
             else
             if( i<END_EV_TAMPER_ZONA ) {
                    zone_index = (i-END_EV_TAMPER_ZONA+Lares.SEC_MAX_ZONES_LEN*2)/2; }
             else
             if( i<END_EV_RT_ALL_ZONA ) {
                    zone_index = (i-END_EV_RT_ALL_ZONA+Lares.SEC_MAX_ZONES_LEN*2)/2; }
             else
             if( i<END_EV_ESCL_ZONA ) {
                    zone_index = (i-END_EV_ESCL_ZONA+Lares.SEC_MAX_ZONES_LEN*2)/2; }
             
             // zone mode 33 marks an analog zone
             AnalogZone=localPanel.getZones().
                        getSectionAtIndex(zone_index).
                        getSubSection( Lares.SUB_ZONES_MODO )
                        .getValue()
                        .equals(33);
        }

        boolean add = false;
        // A filter value with no case here, such as 29 or 31, selects nothing.
        switch( FILTER )
        {
            case 0: // Zone events
                if( i<END_EV_ESCL_ZONA )
                    add = true;
            break;

            case 0x1: // PARTITIONs
                // The last range assumes every index from START_EV_TIMER_PREALLARME up to
                // END_EV_MASK_PART is a partition event.
                if( (i>=START_EV_ARM_CHANGE && i<END_EV_ARM_CHANGE) ||  // Part Change
                    (i>=START_EV_MANUTENZIONE_AREA && i<END_EV_MANUTENZIONE_AREA) ||   // Part Maint
                    (i>=START_EV_TIMER_PREALLARME && i<END_EV_MASK_PART) )             // Part Timers, Alarms, Tamper e Mask
                    add = true;
            break;

            case 0x2: // TIMERS
                // Only the first SEC_TIMERS_LEN*2 timer entries, two per timer, are used. The rest
                // of the block up to END_EV_TIMER_GENERICO is skipped here and by 0xFF.
                if( i>=START_EV_TIMER_GENERICO && i<(START_EV_TIMER_GENERICO+localPanel.SEC_TIMERS_LEN*2) )
                    add = true;
            break;

            case 0x3: // KEYPAD
                if( i>=START_EV_KEYPAD_0 && i<END_EV_KEYPAD_9 )
                    add = true;
            break;

            case 0x4: // PERIPHERALS
                if( (i>=START_EV_LOST_PERIF && i<END_EV_LOST_PERIF)     ||
                    (i>=START_EV_PERIF_TAMPER && i<END_EV_PERIF_TAMPER) )
                    add = true;
            break;

            case 0x5: // OTHER
                if( (i>=START_EV_PANEL_TAMPER && i<END_EV_PANEL_TAMPER)  || // PanelTamper
                    (i>=START_EV_NO_MAINS && i<END_EV_MANUTENZIONE_SYS)  || // Mains & System
                    (i>=START_EV_TAMPER_USCITA_CONT && i<END_EV_REMOTE_ASSISTANCE_PSTN_USER) ||
                    (i>=START_EV_BAD_BATTERY && i<END_EV_SYSTEM_RESET )  ||
                    (i>=START_EV_RICONOSCIUTO_CHIAMANTE && i<END_EV_PIN_VIOLATO) ||
                    (i>=START_EV_FREDDO_IMAGO && i<END_EV_BAD_BATTERY_SIRENA) )
                    add = true;
            break;

            case 0x6: // Scheduler
                if( (i>=START_EV_TIMER_PROG_ORARIO && i<END_EV_TIMER_PROG_ORARIO) )
                    add = true;
            break;

            case 0x7: // Codes
                if( (i>=START_EV_RICONOSCIUTO_CODICE && i<END_EV_RICONOSCIUTO_CODICE) )
                    add = true;
            break;

            case 0x8: // Zones Alarm
                // There is no lower bound, because the zone alarm block starts at index 0.
                if( i<END_EV_ALLARME_ZONA && !AnalogZone )
                    add = true;
            break;

            case 0x9: // Zones Masked
                if( i>=START_EV_MASK_ZONA && i<END_EV_MASK_ZONA && !AnalogZone )
                    add = true;
            break;

            case 10: // Zones Tamper
                if( i>=START_EV_TAMPER_ZONA && i<END_EV_TAMPER_ZONA && !AnalogZone )
                    add = true;
            break;

            case 11: // Zones Realtime
                if( i>=START_EV_RT_ALL_ZONA && i<END_EV_RT_ALL_ZONA && !AnalogZone )
                    add = true;
            break;

            case 12: // Zones Exclusion
                if( i>=START_EV_ESCL_ZONA && i<END_EV_ESCL_ZONA && !AnalogZone )
                    add = true;
            break;

            case 13: // Partition Arm
                if( i>=START_EV_ARM_CHANGE && i<END_EV_ARM_CHANGE )
                    add = true;
            break;

            case 14: // Partition Maintenance
                if( i>=START_EV_MANUTENZIONE_AREA && i<END_EV_MANUTENZIONE_AREA )
                    add = true;
            break;

            case 15: // Partition PreAlarm
                if( i>=START_EV_TIMER_PREALLARME && i<END_EV_TIMER_PREALLARME )
                    add = true;
            break;

            case 16: // Partition Exit Time
                if( i>=START_EV_TIMER_EXIT && i<END_EV_TIMER_EXIT )
                    add = true;
            break;

            case 17: // Partition Warning
                if( i>=START_EV_TIMER_PREAVVISO && i<END_EV_TIMER_PREAVVISO )
                    add = true;
            break;

            case 18: // Partition Chime
                if( i>=START_EV_TIMER_CHIME && i<END_EV_TIMER_CHIME )
                    add = true;
            break;

            case 19: // Partition Patrol
                if( i>=START_EV_TIMER_PATROL && i<END_EV_TIMER_PATROL )
                    add = true;
            break;

            case 20: // StartComm for Partition
                if( i>=START_EV_START_COMM && i<END_EV_START_COMM )
                    add = true;
            break;

            case 21: // Negligence for Partition
                if( i>=START_EV_TIMER_NEGLIGENZA && i<END_EV_TIMER_NEGLIGENZA )
                    add = true;
            break;

            case 22: // Partition Alarm
                if( i>=START_EV_ALLARME_PART && i<END_EV_ALLARME_PART )
                    add = true;
            break;

            case 23: // Partition Tamper
                if( i>=START_EV_TAMPER_PART && i<END_EV_TAMPER_PART )
                    add = true;
            break;

            case 24: // Partition Mask
                if( i>=START_EV_MASK_PART && i<END_EV_MASK_PART )
                    add = true;
            break;

            case 25: // Peripherals lost
                if( i>=START_EV_LOST_PERIF && i<END_EV_LOST_PERIF )
                    add = true;
            break;

            case 26: // Peripherals tampered
                if( i>=START_EV_PERIF_TAMPER && i<END_EV_PERIF_TAMPER )
                    add = true;
            break;
            
            case 27: // Key Readers
                if( i>=START_EV_LETTORE_VERDE && i<END_EV_LETTORE_GIALLO )
                   add = true;
            break;
            
            case 28: // Zone analog
                // Analog zones keep all alarm and mask events but only the even-indexed tamper
                // events. The parity test uses the absolute index, so it picks the first of each
                // pair only while the tamper block starts at an even index.
                if( AnalogZone && (i<END_EV_MASK_ZONA || (i<END_EV_TAMPER_ZONA && i%2==0)) )
                    add = true;
            break;
            
            case 33:// BadComm
                if( i>=START_EV_BAD_COMM && i<END_EV_BAD_COMM )
                    add = true;
            break;
            
            case 44:// Riconosciuto Chiamante
                if( i>=START_EV_RICONOSCIUTO_CHIAMANTE && i<END_EV_RICONOSCIUTO_CHIAMANTE )
                    add = true;
            break;
            
            case 0xFF:   // ALL [But unused timers]
                // Selects every index except the unused tail of the timer block.
                if( i>=(START_EV_TIMER_GENERICO+localPanel.SEC_TIMERS_LEN*2) && i<END_EV_TIMER_GENERICO ) {
                    add = false; break; }
                else
                    add = true;
            break;

            case 0x4000: case 0x4001: case 0x4002: case 0x4003: case 0x4004:
            case 0x4005: case 0x4006: case 0x4007: case 0x4008: case 0x4009:
            case 0x400a: case 0x400b: case 0x400c: case 0x400d: case 0x400e:
            case 0x400f: case 0x4010: case 0x4011: case 0x4012: case 0x4013:
            case 0x4014:
                        { int KeypadIndex = (FILTER-0x4000);
                            // Matches the event at offset KeypadIndex inside each of the ten key
                            // blocks. Example: 0x4002 selects START_EV_KEYPAD_0+2,
                            // START_EV_KEYPAD_1+2 and so on, up to START_EV_KEYPAD_9+2. This
                            // relies on each key block holding at least KeypadIndex+1 entries.
                            if( (i>=START_EV_KEYPAD_0 && i<END_EV_KEYPAD_9) &&
                                ((i-START_EV_KEYPAD_0==KeypadIndex)||
                                 (i-START_EV_KEYPAD_1==KeypadIndex)||
                                 (i-START_EV_KEYPAD_2==KeypadIndex)||
                                 (i-START_EV_KEYPAD_3==KeypadIndex)||
                                 (i-START_EV_KEYPAD_4==KeypadIndex)||
                                 (i-START_EV_KEYPAD_5==KeypadIndex)||
                                 (i-START_EV_KEYPAD_6==KeypadIndex)||
                                 (i-START_EV_KEYPAD_7==KeypadIndex)||
                                 (i-START_EV_KEYPAD_8==KeypadIndex)||
                                 (i-START_EV_KEYPAD_9==KeypadIndex)) )
                           {
                                add = true;
                            }
                        }
            break;

            case 0x6000: case 0x6001: case 0x6002:case 0x6003:case 0x6004:
            case 0x6005: case 0x6006:case 0x6007:case 0x6008:case 0x6009:
            case 0x600a: case 0x600b:case 0x600c:case 0x600d:case 0x600e:
            case 0x600f: case 0x6010:case 0x6011:case 0x6012:case 0x6013:
                        { int ReaderIndex = FILTER-0x6000;
                            // Same scheme as the keypads: ReaderIndex 0..19 picks that offset in
                            // each of the five colour blocks.
                            if( (i>=START_EV_LETTORE_VERDE && i<END_EV_LETTORE_GIALLO) &&
                                ( ((i-START_EV_LETTORE_VERDE) ==ReaderIndex)   ||
                                  ((i-START_EV_LETTORE_ROSSO) ==ReaderIndex)   ||
                                  ((i-START_EV_LETTORE_BIANCO)==ReaderIndex)   ||
                                  ((i-START_EV_LETTORE_BLU)   ==ReaderIndex)   ||
                                  ((i-START_EV_LETTORE_GIALLO)==ReaderIndex) ) )
                            {
                                add = true;
                            }
                        }
            break;
        }

        // See if this event need to be added
        if( add )
        {
            // check if section has a an AssociatedSection
            GeneralSection associated = (GeneralSection) events.getSectionAtIndex(i).getProperty("AssociatedSection");
            // Now check if this AssociatedSection is not default 
            boolean flag = false;
            // An event is shown when it has no AssociatedSection, or when that section is not
            // default.
            if( null==associated ) flag=true; else
            if( false==associated.isDefault() ) flag = true;
            
            if( flag==true )
            {
                // An empty text keeps every selected event. Otherwise the match is a
                // case-insensitive substring test on the section name. A null text throws.
                if( text.isEmpty() )
                    result.add( new InternalEventNode( events.getSectionAtIndex(i),localPanel) );
                else
                if( events.getSectionAtIndex(i).getSectionName().toUpperCase().contains(text.toUpperCase()) )
                        result.add( new InternalEventNode( events.getSectionAtIndex(i),localPanel) );
            }
        }
    }
  
    // The result is empty when nothing matches. The InternalEventNode array is returned as Node[].
    return result.toArray( new InternalEventNode[0] );
}

    /**
     * Returns true unless eventIndex falls in one of the ranges below. Indexes outside
     * 0..LEN_TOTAL_EVENTS-1 also return true.
     */
    protected boolean isSimpleEvent( int eventIndex )
    {
        boolean complex;
        
        complex = ( eventIndex>=START_EV_MASK_ZONA  && eventIndex<END_EV_MASK_ZONA );
        // Several ranges here span adjacent blocks, for example zone exclusion through the timers.
        // They rely on the fields being laid out in ascending order.
        complex = complex || ( eventIndex>=START_EV_ESCL_ZONA && eventIndex<END_EV_TIMER_GENERICO );
        complex = complex || ( eventIndex>=START_EV_LOST_PERIF  && eventIndex<END_EV_LOST_PERIF );
        complex = complex || ( eventIndex>=START_EV_MANUTENZIONE_SYS  && eventIndex<END_EV_TAMPER_USCITA_CONT );
        complex = complex || ( eventIndex>=START_EV_REMOTE_ASSISTANCE_PSTN_USER  && eventIndex<END_EV_START_COMM );
        complex = complex || ( eventIndex>=START_EV_TIMER_NEGLIGENZA  && eventIndex<END_EV_TIMER_NEGLIGENZA );
        complex = complex || ( eventIndex>=START_EV_BAD_COMM  && eventIndex<END_EV_TIMER_PROG_ORARIO );
        complex = complex || ( eventIndex>=START_EV_PIN_VIOLATO  && eventIndex<END_EV_PIN_VIOLATO );
        
        return !complex;
    }
}
