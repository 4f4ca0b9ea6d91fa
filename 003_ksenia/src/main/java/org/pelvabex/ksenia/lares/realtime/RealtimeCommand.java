/*
 * Holds one realtime request for a Lares panel as a type, an index and a value, and turns it into
 * protocol form in two steps. getCommand maps the type to a numeric code, and getCommandData
 * writes the index and value into the Lares section group for that type and wraps that group as
 * nodes through SectionChildren. The constructor fixes all three values, so both methods read the
 * same request.
 */
package org.pelvabex.ksenia.lares.realtime;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.section.nodes.SectionChildren;
import org.openide.nodes.Node;

public class RealtimeCommand {
    /**
     * Local type constants; they are not the codes getCommand returns, which it derives from them.
     */
    public static final int COMMAND_OUT_ACTIVATION = 0;
    public static final int COMMAND_PARTITION_ARM = 1;
    public static final int COMMAND_ZONE_BYPASS = 2;
    public static final int COMMAND_START_ENROLL = 3;
    public static final int COMMAND_STOP_ENROLL = 4;
    public static final int COMMAND_TAG_ENROLL = 5;
    /**
     * Default before the constructor runs; getCommand also returns 0xff for any type that has no
     * case.
     */
    public static final int COMMAND_UNDEFINED = 0xff;
    
    private int commandType = COMMAND_UNDEFINED;
    private int commandIndex = 0;
    private int commandValue = 0;
    
    private Lares _activeLares;
    
    /**
     * Values are stored as given, with no range check on type, index or value.
     */
    public RealtimeCommand(Lares panel,int Type, int Index, int Value) {
        commandType = Type;
        commandIndex = Index;
        commandValue = Value;
        _activeLares = panel;
    }
    
    /***
     * Returns the protocol command code sent to the panel
     * @return the command code, 0xff if the command type is unknown
     */
    public int getCommand() {
        // Example: COMMAND_ZONE_BYPASS (2) maps to 16, while a type such as 7 falls through to
        // 0xff.
        switch(commandType) {
            case COMMAND_OUT_ACTIVATION:
                return 14;
            case COMMAND_PARTITION_ARM:
                return 15;
            case COMMAND_ZONE_BYPASS:
                return 16;
            case COMMAND_START_ENROLL:
                return 31;
            case COMMAND_STOP_ENROLL:
                    return 32;
            case COMMAND_TAG_ENROLL:
                    return 33;
        }
        return 0xff;
    }
    
    /***
     * Returns the data structure linked to the command
     * @return the nodes of the command data
     */
    public Node[] getCommandData() {
        // Each case writes the index into subsection 0 of the group's first section and, where it
        // applies, the value into subsection 1.
        GeneralSectionGroup cmd = null;
        System.out.println(commandValue);
        switch(commandType) {
            case COMMAND_OUT_ACTIVATION:
                cmd = _activeLares.getOutputActivation();
                // Writes into the group the Lares getter returns, so the values stay in that
                // object after this call.
                cmd.getSectionAtIndex(0).getSubSection(0).setValue(commandIndex);
                cmd.getSectionAtIndex(0).getSubSection(1).setValue(commandValue);
                break;
            case COMMAND_PARTITION_ARM:
                cmd = _activeLares.getPartitionArm();
                cmd.getSectionAtIndex(0).getSubSection(0).setValue(commandIndex);
                cmd.getSectionAtIndex(0).getSubSection(1).setValue(commandValue);
                break;
            case COMMAND_ZONE_BYPASS:
                cmd = _activeLares.getZoneBypass();
                cmd.getSectionAtIndex(0).getSubSection(0).setValue(commandIndex);
                cmd.getSectionAtIndex(0).getSubSection(1).setValue(commandValue);
                break;
            // Start enroll uses only the index; stop enroll writes nothing and wraps the group as
            // Lares holds it.
            case COMMAND_START_ENROLL:
                    cmd = _activeLares.getStartEnroll();
                    cmd.getSectionAtIndex(0).getSubSection(0).setValue(commandIndex);
                    break;
            case COMMAND_STOP_ENROLL:
                    cmd = _activeLares.getStopEnroll();
                    break;
        }
        // The nodes wrap the group just filled in, so they carry the index and value written
        // above.
        return (new SectionChildren(cmd)).getNodes();                
    }
    
            
    
}
