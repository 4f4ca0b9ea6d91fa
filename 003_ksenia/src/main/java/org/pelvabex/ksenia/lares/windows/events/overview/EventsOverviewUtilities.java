/*
 * Builds short HTML summary strings for one event record of the panel configuration. It looks up
 * the indices stored in the event's subsections in the panel's other tables (SIA codes, vocal FAT,
 * timers, arm requests, phonebook, outputs) and shows the descriptions found there. Each public
 * summary has an array form that does the work, and most also have a single-event form that wraps
 * the event in a one-element array. Every array form first returns a localized multiple-selection
 * notice when more than one event is passed, so the rest of each method reads only events[0].
 * Several lookups switch tables by the panel release given by parseRelease(getVersion()), and
 * fixed text comes from the class's NbBundle messages.
 */
package org.pelvabex.ksenia.lares.windows.events.overview;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.WordArraySubSection;
import org.openide.util.NbBundle;

/**
 * Has no fields. Each method builds its string only from its arguments, the panel's tables and
 * bundle messages, so the methods can be called in any order and repeated calls give the same text
 * for unchanged data.
 */
public class EventsOverviewUtilities {
        
    /**
     * Wraps the event in a one-element array, so the array form below never takes its
     * multiple-selection branch.
     */
    public static String getDigitalProtocolsCodes(GeneralSection event, Lares panel) {
        return getDigitalProtocolsCodes(new GeneralSection[] { event }, panel);
    }
    
    /**
     * Produces the event code as three decimal byte values and, from release 7 on, a two-character
     * SIA code; older releases show "--" in its place. Both values become arguments of the
     * UTIL_DigitalProtocolCodes bundle pattern.
     */
    public static String getDigitalProtocolsCodes(GeneralSection[] events, Lares panel) {	
        
        // More than one selected event cannot be summarized, so a localized notice in bold italics
        // is returned. An empty array skips this branch and throws ArrayIndexOutOfBoundsException
        // at events[0].
        if(events.length > 1)
        {
        	return "<html><i><b>" + NbBundle.getMessage(EventsOverviewUtilities.class, "UTIL_SelezioneMultipla") + "</i></b></html>";
        }
        
        String result = "";
        
        ByteArraySubSection bass = (ByteArraySubSection) events[0].getSubSection(Lares.SUB_EVENTS_EVENT_CODE);
        // Each byte is written as its decimal value with no separator between them, so bytes 1, 3
        // and 0 give "130".
        String code = String.valueOf(bass.getByte0()) + String.valueOf(bass.getByte1()) + String.valueOf(bass.getByte2());
        code = "<u><font color=\"ff0000\">" + code + "</font></u>";
        
        String SIA = "";
        // The SIA lookup runs only when the parsed release is 7 or higher, for example 7 or 8; a
        // release of 6 falls to the "--" branch.
        if(panel.parseRelease(panel.getVersion()) >= 7)
        {
        	// The SIA code table runs parallel to the event table: the event's own index selects
        	// its SIA entry. The variable bass is reused to hold that entry's code bytes.
        	bass = (ByteArraySubSection) panel.getSiaCodes().getSectionAtIndex(events[0].getIndex()).getSubSection(Lares.SUB_SIA_CODES_CODE);
        	for(int i=0; i<2; i++)
        	{
        		// Each of the first two bytes is cast to a char and appended, so the stored bytes
        		// become a two-character code.
        		SIA = SIA + new Character((char) bass.getByteAt(i)); 
        	}
        	SIA = "<u><font color=\"ff0000\">" + SIA + "</font></u>";
        }
        else
        	SIA = "--";
        
        // code and SIA fill the bundle pattern's placeholders in that order, each already wrapped
        // as underlined red text.
        result = "<html><b>" + NbBundle.getMessage(EventsOverviewUtilities.class, "UTIL_DigitalProtocolCodes", code, SIA) + "</b></html>";
                
        return result;
    }
    
    
    
    
    /**
     * Single-event form; it delegates to the array version through a one-element array.
     */
    public static String getVocalMessages(GeneralSection event, Lares panel) {
        return getVocalMessages(new GeneralSection[] { event }, panel);
    }
    
    /**
     * Lists the descriptions of the vocal messages that the event's four word slots refer to,
     * separated by commas. When no slot is in use, it shows the localized no-message text instead.
     */
    public static String getVocalMessages(GeneralSection[] events, Lares panel) {
        
        if(events.length > 1)
        {
        	return "<html><i><b>" + NbBundle.getMessage(EventsOverviewUtilities.class, "UTIL_SelezioneMultipla") + "</i></b></html>";
        }
        
        String result = "<html><u><b>";
        WordArraySubSection bass = (WordArraySubSection) events[0].getSubSection(Lares.SUB_EVENTS_VOCAL_MESSAGE);
        
        String dests = "";
        
        for(int i=0; i<4; i++)
        {
            // Both 0xFFFF and 0 mark an unused slot. Any other value is a 1-based vocal FAT
            // position, so a slot holding 3 reads section 2.
            if(bass.getByte(i) != 0xFFFF && bass.getByte(i) != 0)
            {
            	// The separator goes only before the second and later names, so a single message
            	// gets no leading comma.
            	if(dests.isEmpty() == false)
            		dests = dests + ", ";
                dests = dests +		panel.getVocalFAT().getSectionAtIndex(bass.getByte(i) - 1).getSubSection(Lares.SUB_VOCAL_FAT_DESCRIPTION).toString();
            }
        }
        
        // When all four slots are unused, dests stays empty and the bundle text takes its place
        // inside the same underline and bold tags.
        if(dests.isEmpty())
        	result = result + "<b>" + NbBundle.getMessage(EventsOverviewUtilities.class, "UTIL_NoMessage") + "</b>";
        else
        	result = result + dests;
        
        result = result + "</b></u></html>";
                
        return result;
    }
    
    /**
     * Single-event form of the timer summary; it delegates through a one-element array.
     */
    public static String getTimersOverview(GeneralSection event, Lares panel) {
        return getTimersOverview(new GeneralSection[] { event }, panel);
    }
    
    
    /**
     * Reads two timer slots from bytes 0 and 1 of the event's timer subsection. Each named timer
     * is sorted into an "on" string, shown in red, or an "off" string, shown in green.
     */
    public static String getTimersOverview(GeneralSection[] events, Lares panel) {
        
        if(events.length > 1)
        {
        	return "<html><i><b>" + NbBundle.getMessage(EventsOverviewUtilities.class, "UTIL_SelezioneMultipla") + "</i></b></html>";
        }
        
        String result = "<html><u>";
        String timerOn = "";
        String timerOff = "";
        
        ByteArraySubSection bass = (ByteArraySubSection) events[0].getSubSection(Lares.SUB_EVENTS_TIMER);
        
        ByteArraySubSection outs_flags = (ByteArraySubSection) events[0].getSubSection(Lares.SUB_EVENTS_TIMER);
        
        // tmr holds one slot value at a time: first byte 0, then byte 1.
        int tmr = 0;
        
        // bit 7 set: timer off, otherwise timer on; low 7 bits are the timer index
        tmr = outs_flags.getByte0();
        
        // From release 8 on, names come from the "description" subsection of the new timer table.
        // Earlier releases read subsection 0 of the timer names table.
        if(panel.parseRelease(panel.getVersion()) >= 8)
        {
	        // 0xFF marks an empty slot. Example: 0x83 is at least 0x80, so timer 0x83 & 0x7F = 3
	        // goes to the off string. 0x05 goes to the on string as timer 5.
	        if(tmr != 0xFF)
	        {
	        	if(tmr >= 0x80)
	        	{
	        		timerOff = timerOff + panel.getNewTimers().getSectionAtIndex(tmr & 0x7F).getSubSection("description").toString();
	        	}
	        	else
	        	{
	        		timerOn = timerOn + panel.getNewTimers().getSectionAtIndex(tmr & 0x7F).getSubSection("description").toString();
	        	}
	        }
        }
        else
        {
    		if(tmr != 0xFF)
	        {
	        	if(tmr >= 0x80)
	        	{
	        		timerOff = timerOff + panel.getTimersNames().getSectionAtIndex(tmr & 0x7F).getSubSection(0).toString();
	        	}
	        	else
	        	{
	        		timerOn = timerOn + panel.getTimersNames().getSectionAtIndex(tmr & 0x7F).getSubSection(0).toString();
	        	}
	        }
        }
        
        // The second slot is decoded the same way, including the release check, and appends to the
        // same on and off strings.
        tmr = outs_flags.getByte1();
        
        if(panel.parseRelease(panel.getVersion()) >= 8)
        {
	        if(tmr != 0xFF)
	        {
	        	if(tmr >= 0x80)
	        	{
	        		timerOff = timerOff + panel.getNewTimers().getSectionAtIndex(tmr & 0x7F).getSubSection("description").toString();
	        	}
	        	else
	        	{
	        		timerOn = timerOn + panel.getNewTimers().getSectionAtIndex(tmr & 0x7F).getSubSection("description").toString();
	        	}
	        }
        }
        else
        {
    		if(tmr != 0xFF)
	        {
	        	if(tmr >= 0x80)
	        	{
	        		timerOff = timerOff + panel.getTimersNames().getSectionAtIndex(tmr & 0x7F).getSubSection(0).toString();
	        	}
	        	else
	        	{
	        		timerOn = timerOn + panel.getTimersNames().getSectionAtIndex(tmr & 0x7F).getSubSection(0).toString();
	        	}
	        }
        }
        
        // flag records whether a group has been written yet, so the comma goes only between the on
        // and off groups.
        Boolean flag = false;
        if(timerOn.isEmpty() == false)
        {
        	flag = true;
        	result = result + "<font color=\"#ff0000\"><b>" + timerOn + "</b></font>";
        }
        
        if(timerOff.isEmpty() == false)
        {
        	if(flag == true)
        		result = result + ", ";
        	flag = true;
        	result = result + "<font color=\"#009900\"><b>" + timerOff + "</b></font>";
        }
        
        // When neither slot is in use, the localized no-timer text is shown instead.
        if(flag == false)
        	result = result + "<b>" + NbBundle.getMessage(EventsOverviewUtilities.class, "UTIL_NoTimer") + "</b>";
        
        result = result + "</u></html>";
                
        return result;
    }
        
    
    /**
     * Shows the description of the arm request that the event's arm request byte selects. When
     * that byte is 0xFF, it shows a localized no-request text.
     */
    public static String getArmingModeOverview(GeneralSection[] events, Lares panel) {
    	
    	if(events.length > 1)
        {
        	return "<html><i><b>" + NbBundle.getMessage(EventsOverviewUtilities.class, "UTIL_SelezioneMultipla") + "</i></b></html>";
        }
    	
    	String result = "<html><u><b>";
    	ByteSubSection bss = (ByteSubSection) events[0].getSubSection(Lares.SUB_EVENTS_ARM_REQUEST);
    	// The byte value is used directly as a 0-based index into the arm request table. The
    	// phonebook and vocal lookups here subtract 1 first; this one does not.
    	if(((Integer) bss.getValue()).intValue() != 0xFF)
    	{
    		result = result + panel.getArmRequests().getSectionAtIndex(((Integer) bss.getValue()).intValue()).getSubSection(Lares.SUB_ARM_REQUESTS_DESCRIPTION).toString();
    	}
    	else
    	{
    		result = result + "<b>" + NbBundle.getMessage(EventsOverviewUtilities.class, "UTIL_NoArmRequest") + "</b>";
    	}
    	
    	result = result + "</b></u></html>";
    	
    	return result;
    }
    
    /**
     * Single-event form of the destination summary; it delegates through a one-element array.
     */
    public static String getDestinationsOverview(GeneralSection event, Lares panel) {
        return getDestinationsOverview(new GeneralSection[] { event }, panel);
    }
    
    /**
     * Lists, separated by commas, the phonebook entries that the event's eight destination bytes
     * refer to.
     */
    public static String getDestinationsOverview(GeneralSection[] events, Lares panel) {
        
        if(events.length > 1)
        {
        	return "<html><i><b>" + NbBundle.getMessage(EventsOverviewUtilities.class, "UTIL_SelezioneMultipla") + "</i></b></html>";
        }
        
        String result = "<html><u><b>";
        ByteArraySubSection bass = (ByteArraySubSection) events[0].getSubSection(Lares.SUB_EVENTS_DESTINATIONS);
        
        String dests = "";
        
        for(int i=0; i<8; i++)
        {
            // 0xFF and 0 both mean an unused slot. Other values are 1-based phonebook positions,
            // so a byte of 5 selects section 4.
            if(bass.getByteAt(i) != 0xFF && bass.getByteAt(i) != 0)
            {
            	if(dests.isEmpty() == false)
            		dests = dests + ", ";
            	
            	// entries without a name fall back to the CSR description
            	if(panel.getPhonebook().getSectionAtIndex(bass.getByteAt(i) - 1).getSubSection(Lares.SUB_RUBRICA_NOME) != null)
            		dests = dests +	panel.getPhonebook().getSectionAtIndex(bass.getByteAt(i) - 1).getSubSection(Lares.SUB_RUBRICA_NOME).toString();
            	else
            		dests = dests + panel.getPhonebook().getSectionAtIndex(bass.getByteAt(i) - 1).getSubSection(Lares.SUB_IP_REC_DESCRIZIONE_CSR).toString();
            }
        }
        
        // When no slot is in use, the localized no-destination text replaces the list. In both
        // cases the result sits inside underline and bold tags.
        if(dests.isEmpty())
        	result = result + "<b>" + NbBundle.getMessage(EventsOverviewUtilities.class, "UTIL_NoDestination") + "</b>";
        else
        	result = result + dests;
        
        result = result + "</b></u></html>";
                
        return result;
    }
    
    
    /**
     * Single-event form of the output summary; it delegates through a one-element array.
     */
    public static String getOutputsOverview(GeneralSection event, Lares panel) {
        return getOutputsOverview(new GeneralSection[] { event }, panel);
    }
    
    /**
     * Collects the outputs named by the event's set-output and reset-output subsections into four
     * groups by the action coded for each. It then joins the non-empty groups in the fixed order
     * on, off, toggle, down, each in its own colour.
     */
    public static String getOutputsOverview(GeneralSection[] events, Lares panel) {
        
        if(events.length > 1)
        {
        	return "<html><i><b>" + NbBundle.getMessage(EventsOverviewUtilities.class, "UTIL_SelezioneMultipla") + "</i></b></html>";
        }
        
        String result = "<html><u>";
        String outsOn = "";
        String outsOff = "";
        String outsToggle = "";
        String outsDown = "";
            
        ByteArraySubSection bass = (ByteArraySubSection) events[0].getSubSection(Lares.SUB_EVENTS_SET_OUTPUT);
        
        // The action codes come from bytes 2 and 3 of the timer subsection, the same subsection
        // whose bytes 0 and 1 the timer summary reads.
        ByteArraySubSection outs_flags = (ByteArraySubSection) events[0].getSubSection(Lares.SUB_EVENTS_TIMER);
        
        // two bits per output: 0 down, 1 on, 2 off, 3 toggle
        int o1_4 = outs_flags.getByte2();
        
        // 0xFF marks an unused output slot; any other value indexes the outputs table directly.
        // This first slot needs no comma check because every group is still empty at this point.
        if(bass.getByte0() != 0xFF)
        {
            if((o1_4 & 0x03) == 0)
                outsDown = outsDown + panel.getOutputs().getSectionAtIndex(bass.getByte0()).getSubSection(Lares.SUB_LARES_OUTPUTS_DESCRIZIONE).toString();
            if((o1_4 & 0x03) == 1)
                outsOn = outsOn + panel.getOutputs().getSectionAtIndex(bass.getByte0()).getSubSection(Lares.SUB_LARES_OUTPUTS_DESCRIZIONE).toString();
            if((o1_4 & 0x03) == 2)
                outsOff = outsOff + panel.getOutputs().getSectionAtIndex(bass.getByte0()).getSubSection(Lares.SUB_LARES_OUTPUTS_DESCRIZIONE).toString();
            if((o1_4 & 0x03) == 3)
                outsToggle = outsToggle + panel.getOutputs().getSectionAtIndex(bass.getByte0()).getSubSection(Lares.SUB_LARES_OUTPUTS_DESCRIZIONE).toString();
        }
        
        if(bass.getByte1() != 0xFF)
        {
            // Slot k of a subsection uses bits 2k and 2k+1 of its flag byte. Example: o1_4 = 0x9D
            // (1001 1101) makes slot 0 on (01), slot 1 toggle (11), slot 2 on (01) and slot 3 off
            // (10).
            if((o1_4 & 0x0C) >> 2 == 0)
            {
                if(outsDown.isEmpty() == false)
                    outsDown = outsDown + ", ";
                outsDown = outsDown + panel.getOutputs().getSectionAtIndex(bass.getByte1()).getSubSection(Lares.SUB_LARES_OUTPUTS_DESCRIZIONE).toString();
            }
            if((o1_4 & 0x0C) >> 2 == 1)
            {
                if(outsOn.isEmpty() == false)
                    outsOn = outsOn + ", ";
                outsOn = outsOn + panel.getOutputs().getSectionAtIndex(bass.getByte1()).getSubSection(Lares.SUB_LARES_OUTPUTS_DESCRIZIONE).toString();
            }
            if((o1_4 & 0x0C) >> 2 == 2)
            {
                if(outsOff.isEmpty() == false)
                    outsOff = outsOff + ", ";
                outsOff = outsOff + panel.getOutputs().getSectionAtIndex(bass.getByte1()).getSubSection(Lares.SUB_LARES_OUTPUTS_DESCRIZIONE).toString();
            }
            if((o1_4 & 0x0C) >> 2 == 3)
            {
                if(outsToggle.isEmpty() == false)
                    outsToggle = outsToggle + ", ";
                outsToggle = outsToggle + panel.getOutputs().getSectionAtIndex(bass.getByte1()).getSubSection(Lares.SUB_LARES_OUTPUTS_DESCRIZIONE).toString();
            }
        }
        
        if(bass.getByte2() != 0xFF)
        {
            if((o1_4 & 0x30) >> 4 == 0)
            {
                if(outsDown.isEmpty() == false)
                    outsDown = outsDown + ", ";
                outsDown = outsDown + panel.getOutputs().getSectionAtIndex(bass.getByte2()).getSubSection(Lares.SUB_LARES_OUTPUTS_DESCRIZIONE).toString();
            }
            if((o1_4 & 0x30) >> 4 == 1)
            {
                if(outsOn.isEmpty() == false)
                    outsOn = outsOn + ", ";
                outsOn = outsOn + panel.getOutputs().getSectionAtIndex(bass.getByte2()).getSubSection(Lares.SUB_LARES_OUTPUTS_DESCRIZIONE).toString();
            }
            if((o1_4 & 0x30) >> 4 == 2)
            {
                if(outsOff.isEmpty() == false)
                    outsOff = outsOff + ", ";
                outsOff = outsOff + panel.getOutputs().getSectionAtIndex(bass.getByte2()).getSubSection(Lares.SUB_LARES_OUTPUTS_DESCRIZIONE).toString();
            }
            if((o1_4 & 0x30) >> 4 == 3)
            {
                if(outsToggle.isEmpty() == false)
                    outsToggle = outsToggle + ", ";
                outsToggle = outsToggle + panel.getOutputs().getSectionAtIndex(bass.getByte2()).getSubSection(Lares.SUB_LARES_OUTPUTS_DESCRIZIONE).toString();
            }
        }
        
        if(bass.getByte3() != 0xFF)
        {
            if((o1_4 & 0xC0) >> 6 == 0)
            {
                if(outsDown.isEmpty() == false)
                    outsDown = outsDown + ", ";
                outsDown = outsDown + panel.getOutputs().getSectionAtIndex(bass.getByte3()).getSubSection(Lares.SUB_LARES_OUTPUTS_DESCRIZIONE).toString();
            }
            if((o1_4 & 0xC0) >> 6 == 1)
            {
                if(outsOn.isEmpty() == false)
                    outsOn = outsOn + ", ";
                outsOn = outsOn + panel.getOutputs().getSectionAtIndex(bass.getByte3()).getSubSection(Lares.SUB_LARES_OUTPUTS_DESCRIZIONE).toString();
            }
            if((o1_4 & 0xC0) >> 6 == 2)
            {
                if(outsOff.isEmpty() == false)
                    outsOff = outsOff + ", ";
                outsOff = outsOff + panel.getOutputs().getSectionAtIndex(bass.getByte3()).getSubSection(Lares.SUB_LARES_OUTPUTS_DESCRIZIONE).toString();
            }
            if((o1_4 & 0xC0) >> 6 == 3)
            {
                if(outsToggle.isEmpty() == false)
                    outsToggle = outsToggle + ", ";
                outsToggle = outsToggle + panel.getOutputs().getSectionAtIndex(bass.getByte3()).getSubSection(Lares.SUB_LARES_OUTPUTS_DESCRIZIONE).toString();
            }
        }
        
        
        // The four reset-output slots follow the same rules, with their actions in flag byte 3,
        // and add to the same groups. Up to eight outputs can therefore be listed.
        bass = (ByteArraySubSection) events[0].getSubSection(Lares.SUB_EVENTS_RESET_OUTPUT);
        
        int o5_8 = outs_flags.getByte3();
        
        // The groups may already hold names from the set-output slots at this point, so unlike the
        // first set-output slot, every branch here checks whether a comma is needed.
        if(bass.getByte0() != 0xFF)
        {
            if((o5_8 & 0x03) == 0)
            {
               if(outsDown.isEmpty() == false)
                   outsDown = outsDown + ", ";
               outsDown = outsDown + panel.getOutputs().getSectionAtIndex(bass.getByte0()).getSubSection(Lares.SUB_LARES_OUTPUTS_DESCRIZIONE).toString();                   
            }
            if((o5_8 & 0x03) == 1)
            {
               if(outsOn.isEmpty() == false)
                   outsOn = outsOn + ", ";
               outsOn = outsOn + panel.getOutputs().getSectionAtIndex(bass.getByte0()).getSubSection(Lares.SUB_LARES_OUTPUTS_DESCRIZIONE).toString();                   
            }
            if((o5_8 & 0x03) == 2)
            {
               if(outsOff.isEmpty() == false)
                   outsOff = outsOff + ", ";
               outsOff = outsOff + panel.getOutputs().getSectionAtIndex(bass.getByte0()).getSubSection(Lares.SUB_LARES_OUTPUTS_DESCRIZIONE).toString();                   
            }
            if((o5_8 & 0x03) == 3)
            {
               if(outsToggle.isEmpty() == false)
                   outsToggle = outsToggle + ", ";
               outsToggle = outsToggle + panel.getOutputs().getSectionAtIndex(bass.getByte0()).getSubSection(Lares.SUB_LARES_OUTPUTS_DESCRIZIONE).toString();                   
            }
        }
        
        if(bass.getByte1() != 0xFF)
        {
            if((o5_8 & 0x0C) >> 2 == 0)
            {
               if(outsDown.isEmpty() == false)
                   outsDown = outsDown + ", ";
               outsDown = outsDown + panel.getOutputs().getSectionAtIndex(bass.getByte1()).getSubSection(Lares.SUB_LARES_OUTPUTS_DESCRIZIONE).toString();                   
            }
            if((o5_8 & 0x0C) >> 2 == 1)
            {
               if(outsOn.isEmpty() == false)
                   outsOn = outsOn + ", ";
               outsOn = outsOn + panel.getOutputs().getSectionAtIndex(bass.getByte1()).getSubSection(Lares.SUB_LARES_OUTPUTS_DESCRIZIONE).toString();                   
            }
            if((o5_8 & 0x0C) >> 2 == 2)
            {
               if(outsOff.isEmpty() == false)
                   outsOff = outsOff + ", ";
               outsOff = outsOff + panel.getOutputs().getSectionAtIndex(bass.getByte1()).getSubSection(Lares.SUB_LARES_OUTPUTS_DESCRIZIONE).toString();                   
            }
            if((o5_8 & 0x0C) >> 2 == 3)
            {
               if(outsToggle.isEmpty() == false)
                   outsToggle = outsToggle + ", ";
               outsToggle = outsToggle + panel.getOutputs().getSectionAtIndex(bass.getByte1()).getSubSection(Lares.SUB_LARES_OUTPUTS_DESCRIZIONE).toString();                   
            }
        }
        
        if(bass.getByte2() != 0xFF)
        {
            if((o5_8 & 0x30) >> 4 == 0)
            {
               if(outsDown.isEmpty() == false)
                   outsDown = outsDown + ", ";
               outsDown = outsDown + panel.getOutputs().getSectionAtIndex(bass.getByte2()).getSubSection(Lares.SUB_LARES_OUTPUTS_DESCRIZIONE).toString();                   
            }
            if((o5_8 & 0x30) >> 4 == 1)
            {
               if(outsOn.isEmpty() == false)
                   outsOn = outsOn + ", ";
               outsOn = outsOn + panel.getOutputs().getSectionAtIndex(bass.getByte2()).getSubSection(Lares.SUB_LARES_OUTPUTS_DESCRIZIONE).toString();                   
            }
            if((o5_8 & 0x30) >> 4 == 2)
            {
               if(outsOff.isEmpty() == false)
                   outsOff = outsOff + ", ";
               outsOff = outsOff + panel.getOutputs().getSectionAtIndex(bass.getByte2()).getSubSection(Lares.SUB_LARES_OUTPUTS_DESCRIZIONE).toString();                   
            }
            if((o5_8 & 0x30) >> 4 == 3)
            {
               if(outsToggle.isEmpty() == false)
                   outsToggle = outsToggle + ", ";
               outsToggle = outsToggle + panel.getOutputs().getSectionAtIndex(bass.getByte2()).getSubSection(Lares.SUB_LARES_OUTPUTS_DESCRIZIONE).toString();                   
            }
        }
        
        if(bass.getByte3() != 0xFF)
        {
            if((o5_8 & 0xC0) >> 6 == 0)
            {
               if(outsDown.isEmpty() == false)
                   outsDown = outsDown + ", ";
               outsDown = outsDown + panel.getOutputs().getSectionAtIndex(bass.getByte3()).getSubSection(Lares.SUB_LARES_OUTPUTS_DESCRIZIONE).toString();                   
            }
            if((o5_8 & 0xC0) >> 6 == 1)
            {
               if(outsOn.isEmpty() == false)
                   outsOn = outsOn + ", ";
               outsOn = outsOn + panel.getOutputs().getSectionAtIndex(bass.getByte3()).getSubSection(Lares.SUB_LARES_OUTPUTS_DESCRIZIONE).toString();                   
            }
            if((o5_8 & 0xC0) >> 6 == 2)
            {
               if(outsOff.isEmpty() == false)
                   outsOff = outsOff + ", ";
               outsOff = outsOff + panel.getOutputs().getSectionAtIndex(bass.getByte3()).getSubSection(Lares.SUB_LARES_OUTPUTS_DESCRIZIONE).toString();                   
            }
            if((o5_8 & 0xC0) >> 6 == 3)
            {
               if(outsToggle.isEmpty() == false)
                   outsToggle = outsToggle + ", ";
               outsToggle = outsToggle + panel.getOutputs().getSectionAtIndex(bass.getByte3()).getSubSection(Lares.SUB_LARES_OUTPUTS_DESCRIZIONE).toString();                   
            }
        }
        
        
        // flag tracks whether any group has been written, so the comma goes only between groups
        // and never before the first one.
        Boolean flag = false;
                
        if(outsOn.isEmpty() == false)
        {
        	flag = true;
            result = result + "<font color=\"#ff0000\"><b>" + outsOn + "</b></font>";
        }
        if(outsOff.isEmpty() == false)
        {
        	if(flag == true)
        		result = result + ", ";
        	flag = true;
            result = result + "<font color=\"#005500\"><b>" + outsOff + "</b></font>";
        }
        
        if(outsToggle.isEmpty() == false)
        {
        	if(flag == true)
        		result = result + ", ";
        	flag = true;
            result = result + "<font color=\"#0000FF\"><b>" + outsToggle + "</b></font>";
        }
        
        if(outsDown.isEmpty() == false)
        {
        	if(flag == true)
        		result = result + ", ";
        	flag = true;
            result = result + "<font color=\"#FFCC00\"><b>" + outsDown + "</b></font>";
        }
        
        // When every group is empty, for example because all eight slots are 0xFF, the localized
        // no-output text is shown.
        if(flag == false)
        	result = result + "<b>" + NbBundle.getMessage(EventsOverviewUtilities.class, "UTIL_NoOutput") + "</b>";
        
        result = result + "</u></html>";
                
        return result;
    }
    

    
}
