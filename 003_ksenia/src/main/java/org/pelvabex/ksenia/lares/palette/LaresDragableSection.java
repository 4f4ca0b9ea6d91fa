/*
 * Models one draggable palette item as a configuration section that is also its own Transferable.
 * An integer section ID, fixed at construction, selects which single DataFlavor the section
 * offers, which flavor it accepts and how it renders itself as text. Every flavor is a static
 * instance built on a private, empty marker class. Every check compares flavors by reference, so a
 * drop target must test against these exact constants. A drag hands over the section object
 * itself.
 */
package org.pelvabex.ksenia.lares.palette;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.GeneralSection;

public class LaresDragableSection extends GeneralSection implements Transferable
{

    /**
     * Section IDs run from 0 to 14. IDs without a flavor of their own, such as GENERIC (0) or
     * TIMER (10), fall through to DATA_FLAVOR_GENERIC in the transfer methods.
     */
    public static final int  SECTION_ID_GENERIC = 0;
    public static final int  SECTION_ID_SCHEDULER = 1;
    public static final int  SECTION_ID_ZONE = 2;
    public static final int  SECTION_ID_OUTPUT = 3;
    public static final int  SECTION_ID_PARTITION = 4;
    public static final int  SECTION_ID_PHONEBOOK = 5;
    public static final int  SECTION_ID_VOICE_MESSAGE = 6;
    public static final int  SECTION_ID_CODE = 7;
    public static final int  SECTION_ID_KEY = 8;
    public static final int  SECTION_ID_AND_ZONE = 9;
    public static final int  SECTION_ID_TIMER = 10;
    public static final int  SECTION_ID_IP_RECEIVER = 11;
    public static final int  SECTION_ID_USER_MODE = 12;
    public static final int  SECTION_ID_EVENT = 13;
    public static final int  SECTION_ID_EVENT_GROUP = 14;
    
    /**
     * Empty marker classes that exist only so each flavor below has its own representation class.
     */
    private class SchedulerDataFlavour { };
    private class ZoneDataFlavour { };
    private class OutputDataFlavour { };
    private class VoiceMessageDataFlavour { };
    private class CodeDataFlavour { };
    private class KeyDataFlavour { };
    private class ContactDataFlavour { };
    private class AndZoneDataFlavour { };
    private class IPReceiverDataFlavour { };
    private class UserModeDataFlavour { };
    private class EventDataFlavor { };
    private class EventGroupDataFlavor { };
    
    /**
     * The partition and generic flavors both use LaresDragableSection as their representation
     * class; they still stay apart because the transfer methods compare with == rather than
     * equals.
     */
    public static final DataFlavor DATA_FLAVOR_SCHEDULER= new DataFlavor(SchedulerDataFlavour.class, "lares scheduler");
    public static final DataFlavor DATA_FLAVOR_ZONE = new DataFlavor(ZoneDataFlavour.class, "lares zone");
    public static final DataFlavor DATA_FLAVOR_OUTPUT = new DataFlavor(OutputDataFlavour.class, "lares output");
    public static final DataFlavor DATA_FLAVOR_PARTITION = new DataFlavor(LaresDragableSection.class, "lares partition");
    public static final DataFlavor DATA_FLAVOR_PHONEBOOK = new DataFlavor(ContactDataFlavour.class, "lares phonebook");
    public static final DataFlavor DATA_FLAVOR_VOICE_MESSAGE = new DataFlavor(VoiceMessageDataFlavour.class, "lares message");
    public static final DataFlavor DATA_FLAVOR_GENERIC = new DataFlavor(LaresDragableSection.class, "generic");
    public static final DataFlavor DATA_FLAVOR_CODE = new DataFlavor(CodeDataFlavour.class, "lares code");
    public static final DataFlavor DATA_FLAVOR_KEY = new DataFlavor(KeyDataFlavour.class, "lares key");
    public static final DataFlavor DATA_FLAVOR_AND_ZONE = new DataFlavor(AndZoneDataFlavour.class, "lares and group");
    public static final DataFlavor DATA_FLAVOR_IP_RECEIVER = new DataFlavor(IPReceiverDataFlavour.class, "IP receiver");
    public static final DataFlavor DATA_FLAVOR_USER_MODE = new DataFlavor(UserModeDataFlavour.class, "User mode");
    public static final DataFlavor DATA_FLAVOR_EVENT = new DataFlavor(EventDataFlavor.class, "Event");
    public static final DataFlavor DATA_FLAVOR_EVENT_GROUP = new DataFlavor(EventGroupDataFlavor.class, "Event Group");
    
    /**
     * Subsection name under which the palette stores the description that toString and the node's
     * HTML name read by default.
     */
    public static final String SUB_COMMON_DESCRIPTION = "CommonDescription";

    
    /**
     * Set only by the constructor; it drives the flavor choice, icon, display text and toString.
     */
    private int section_ID = SECTION_ID_GENERIC;
    
    /**
     * Index, name and length go to GeneralSection, and section_ID replaces the GENERIC default.
     */
    public LaresDragableSection( int index, String section_name, int section_length, int section_ID )
    {
        super( index, section_name, section_length );
        this.section_ID = section_ID;
    }

    public int getSectionID()
    {
        return section_ID;
    }
    
    /**
     * Returns the section itself, so anyone reading the value gets this same object.
     */
    public GeneralSection getValue()
    {
        return (GeneralSection) this;
    }
    public void setValue(String s)
    {
       
    }
    
    /** Transferable Methods */

    public DataFlavor[] getTransferDataFlavors() {
        // Returns a new one-element array on each call. For example, a zone section (ID 2) yields
        // just DATA_FLAVOR_ZONE, while unlisted IDs, including TIMER and GENERIC, yield
        // DATA_FLAVOR_GENERIC.
        switch( this.section_ID )
        {
            case (SECTION_ID_ZONE):
                return new DataFlavor[] { DATA_FLAVOR_ZONE};   
            case (SECTION_ID_SCHEDULER):
                return new DataFlavor[] { DATA_FLAVOR_SCHEDULER};   
            case (SECTION_ID_OUTPUT):
                return new DataFlavor[] { DATA_FLAVOR_OUTPUT};   
            case (SECTION_ID_PARTITION):
                return new DataFlavor[] { DATA_FLAVOR_PARTITION};   
            case (SECTION_ID_PHONEBOOK):
                return new DataFlavor[] { DATA_FLAVOR_PHONEBOOK};   
            case (SECTION_ID_VOICE_MESSAGE):
                return new DataFlavor[] { DATA_FLAVOR_VOICE_MESSAGE};   
            case (SECTION_ID_KEY):
                return new DataFlavor[] { DATA_FLAVOR_KEY};   
            case (SECTION_ID_CODE):
                return new DataFlavor[] { DATA_FLAVOR_CODE};   
            case (SECTION_ID_AND_ZONE):
                return new DataFlavor[] { DATA_FLAVOR_AND_ZONE};   
            case (SECTION_ID_IP_RECEIVER):
                return new DataFlavor[] { DATA_FLAVOR_IP_RECEIVER};   
            case (SECTION_ID_USER_MODE):
                return new DataFlavor[] { DATA_FLAVOR_USER_MODE};  
            case (SECTION_ID_EVENT):
                return new DataFlavor[] { DATA_FLAVOR_EVENT};   
            case (SECTION_ID_EVENT_GROUP):
                return new DataFlavor[] { DATA_FLAVOR_EVENT_GROUP};   
            default:
                return new DataFlavor[] { DATA_FLAVOR_GENERIC};   
        }
    }

    /**
     * A flavor that is equal to, but not the same instance as, the constant returns false.
     */
    public boolean isDataFlavorSupported(DataFlavor flavor)
    {
        // As in getTransferDataFlavors, each section reports support only for the one flavor it offers.
        switch( this.section_ID )
        {
            case (SECTION_ID_ZONE):
                // Each case returns true only for its own constant; asking a zone section about
                // DATA_FLAVOR_SCHEDULER returns false rather than throwing.
                return (flavor == DATA_FLAVOR_ZONE);
            case (SECTION_ID_SCHEDULER):
                return (flavor == DATA_FLAVOR_SCHEDULER);
            case (SECTION_ID_OUTPUT):
                return (flavor == DATA_FLAVOR_OUTPUT);
            case (SECTION_ID_PARTITION):
                return (flavor == DATA_FLAVOR_PARTITION);
            case (SECTION_ID_PHONEBOOK):
                return (flavor == DATA_FLAVOR_PHONEBOOK);
            case (SECTION_ID_VOICE_MESSAGE):
                return (flavor == DATA_FLAVOR_VOICE_MESSAGE);
            case (SECTION_ID_KEY):
                return (flavor == DATA_FLAVOR_KEY);
            case (SECTION_ID_CODE):
                return (flavor == DATA_FLAVOR_CODE);
            case (SECTION_ID_AND_ZONE):
                return (flavor == DATA_FLAVOR_AND_ZONE);
            case (SECTION_ID_IP_RECEIVER):
                return (flavor == DATA_FLAVOR_IP_RECEIVER);
            case (SECTION_ID_USER_MODE):
                return (flavor == DATA_FLAVOR_USER_MODE);
            case (SECTION_ID_EVENT):
                return (flavor == DATA_FLAVOR_EVENT);
            case (SECTION_ID_EVENT_GROUP):
                return (flavor == DATA_FLAVOR_EVENT_GROUP);
            // The default case covers GENERIC, TIMER and any ID outside 0 to 14, such as 99; all
            // of these accept only DATA_FLAVOR_GENERIC.
            default:
                return (flavor == DATA_FLAVOR_GENERIC);
        }
    }

    /**
     * Data is returned only for the one flavor this section offers (see getTransferDataFlavors);
     * for example a zone section asked for DATA_FLAVOR_GENERIC throws.
     */
    public Object getTransferData(DataFlavor flavor)
            throws UnsupportedFlavorException, IOException
    {
        // Each branch requires both the flavor and the matching ID. The generic branch instead
        // asks isDataFlavorSupported, which is true only when the ID reaches that method's default
        // case. So a timer section (ID 10) asked for DATA_FLAVOR_GENERIC returns itself, while a
        // partition section asked for it throws, because partition has its own flavor.
        if ((flavor == DATA_FLAVOR_SCHEDULER) && (this.section_ID == SECTION_ID_SCHEDULER)) 
            return this;
        else if ((flavor == DATA_FLAVOR_ZONE) && (this.section_ID == SECTION_ID_ZONE)) 
            return this;
        else if ((flavor == DATA_FLAVOR_OUTPUT) && (this.section_ID == SECTION_ID_OUTPUT)) 
            return this;
        else if ((flavor == DATA_FLAVOR_PARTITION) && (this.section_ID == SECTION_ID_PARTITION)) 
            return this;
        else if ((flavor == DATA_FLAVOR_PHONEBOOK) && (this.section_ID == SECTION_ID_PHONEBOOK)) 
            return this;
        else if ((flavor == DATA_FLAVOR_VOICE_MESSAGE) && (this.section_ID == SECTION_ID_VOICE_MESSAGE)) 
            return this;
        else if ((flavor == DATA_FLAVOR_CODE) && (this.section_ID == SECTION_ID_CODE)) 
            return this;
        else if ((flavor == DATA_FLAVOR_KEY) && (this.section_ID == SECTION_ID_KEY)) 
            return this;
        else if ((flavor == DATA_FLAVOR_AND_ZONE) && (this.section_ID == SECTION_ID_AND_ZONE)) 
            return this;
        else if ((flavor == DATA_FLAVOR_GENERIC) && isDataFlavorSupported(flavor)) 
            return this;
        else if ((flavor == DATA_FLAVOR_IP_RECEIVER) && (this.section_ID == SECTION_ID_IP_RECEIVER)) 
            return this;
        else if ((flavor == DATA_FLAVOR_USER_MODE) && (this.section_ID == SECTION_ID_USER_MODE)) 
            return this;
        else if ((flavor == DATA_FLAVOR_EVENT) && (this.section_ID == SECTION_ID_EVENT)) 
            return this;
        else if ((flavor == DATA_FLAVOR_EVENT_GROUP) && (this.section_ID == SECTION_ID_EVENT_GROUP)) 
            return this;
        else 
            throw new UnsupportedFlavorException(flavor);
    }
    public String toString()
    {
        // Picks the text by section ID. Voice messages and phonebook entries use their own named
        // subsections, timer and user-mode sections use their first subsection, IP receivers use
        // subsection 13, and events use a label built from the index.
        if (this.getSectionID() == LaresDragableSection.SECTION_ID_VOICE_MESSAGE) {
            return this.getSubSection(Lares.SUB_VOCAL_FAT_DESCRIPTION).toString();
        } else if (this.getSectionID() == LaresDragableSection.SECTION_ID_PHONEBOOK) {
            return this.getSubSection(Lares.SUB_RUBRICA_NOME).toString();
        } else if (this.getSectionID() == LaresDragableSection.SECTION_ID_TIMER) {
            return getSubSection(0).toString();
        } else if (this.getSectionID() == LaresDragableSection.SECTION_ID_IP_RECEIVER) {
            return this.getSubSection(13).toString();    
        } else if (this.getSectionID() == LaresDragableSection.SECTION_ID_USER_MODE) {
            return getSubSection(0).toString();        
        } else if (this.getSectionID() == LaresDragableSection.SECTION_ID_EVENT) {
            // The index is zero-based here and shown one-based, so index 0 gives "Event 1".
            return "Event " + String.valueOf(getIndex() + 1);
        } else {
            // Every other ID reads the value of the common-description subsection, which the
            // palette adds to each section it builds.
            return this.getSubSection(SUB_COMMON_DESCRIPTION).getValue().toString();
        }
    }
    
 }
