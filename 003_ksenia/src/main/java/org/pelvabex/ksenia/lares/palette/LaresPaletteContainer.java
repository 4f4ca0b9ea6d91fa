/*
 * Builds the children of the Lares palette category: eight draggable leaf nodes, one per kind of
 * item, each backed by a newly made LaresDragableSection. The container uses a single key, so
 * createNodes runs once when the children are first needed. The key's text plays no part in
 * building the nodes.
 */
package org.pelvabex.ksenia.lares.palette;

import org.pelvabex.ksenia.section.general.StringSubSection;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

public class LaresPaletteContainer extends Children.Keys<String>
{
    /**
     * Sole key of this container; it only has to be present, since createNodes ignores its text.
     */
    private String name = new String();

    
    public LaresPaletteContainer()
    {
        super( );
        this.name = "Palette Lares";
    }

    @Override
    protected void addNotify()
    {
        // One key means one createNodes call, which returns all eight nodes at once; with no keys
        // set, the category would show no children.
        setKeys(new String[] { name });
    }
    
    @Override
    protected Node[] createNodes(String t)
    {
        // All eight sections are built with index 1 and length 1, so only the section ID decides
        // their flavor, icon and label.
        LaresDragableSection zone;
        LaresDragableSection scheduler;
        LaresDragableSection out;
        LaresDragableSection phonebook;
        LaresDragableSection message;
        LaresDragableSection code;
        LaresDragableSection key;
        LaresDragableSection and_zone;

        StringSubSection description;

       // (index, name, length, Leaf_ID)

        zone = new LaresDragableSection(1, "Zone", 1, LaresDragableSection.SECTION_ID_ZONE);
        // The node takes its display name from getSectionName, so this bundle text is what the
        // palette shows.
        zone.setSectionName(NbBundle.getMessage(LaresPaletteContainer.class, "DESC_Zones"));
        // Every section gets its own new StringSubSection, built with 20 and the text "Default"
        // and named SUB_COMMON_DESCRIPTION; the node's default HTML name and the section's
        // fallback toString both look it up by that name.
        description = new StringSubSection(20,"Default");
        description.setName(LaresDragableSection.SUB_COMMON_DESCRIPTION);
        zone.addSubSection(description);
 
        scheduler = new LaresDragableSection(1, "Scheduler", 1, LaresDragableSection.SECTION_ID_SCHEDULER);
        scheduler.setSectionName(NbBundle.getMessage(LaresPaletteContainer.class, "DESC_Scheduler"));
        description = new StringSubSection(20,"Default");
        description.setName(LaresDragableSection.SUB_COMMON_DESCRIPTION);
        scheduler.addSubSection(description);

        out = new LaresDragableSection(1, "Output", 1, LaresDragableSection.SECTION_ID_OUTPUT);
        out.setSectionName(NbBundle.getMessage(LaresPaletteContainer.class, "DESC_Output"));
        description = new StringSubSection(20,"Default");
        description.setName(LaresDragableSection.SUB_COMMON_DESCRIPTION);
        out.addSubSection(description);
        
        message = new LaresDragableSection(1, "Message", 1, LaresDragableSection.SECTION_ID_VOICE_MESSAGE);
        message.setSectionName(NbBundle.getMessage(LaresPaletteContainer.class, "DESC_Voice_Message"));
        description = new StringSubSection(20,"Default");
        description.setName(LaresDragableSection.SUB_COMMON_DESCRIPTION);
        message.addSubSection(description);
        
        code = new LaresDragableSection(1, "Code", 1, LaresDragableSection.SECTION_ID_CODE);
        code.setSectionName(NbBundle.getMessage(LaresPaletteContainer.class, "DESC_Code"));
        description = new StringSubSection(20,"Default");
        description.setName(LaresDragableSection.SUB_COMMON_DESCRIPTION);
        code.addSubSection(description);

        key = new LaresDragableSection(1, "Key", 1, LaresDragableSection.SECTION_ID_KEY);
        key.setSectionName(NbBundle.getMessage(LaresPaletteContainer.class, "DESC_Key"));
        description = new StringSubSection(20,"Default");
        description.setName(LaresDragableSection.SUB_COMMON_DESCRIPTION);
        key.addSubSection(description);

        phonebook = new LaresDragableSection(1, "Contact", 1, LaresDragableSection.SECTION_ID_PHONEBOOK);
        phonebook.setSectionName(NbBundle.getMessage(LaresPaletteContainer.class, "DESC_Contact"));
        description = new StringSubSection(20,"Default");
        description.setName(LaresDragableSection.SUB_COMMON_DESCRIPTION);
        phonebook.addSubSection(description);
        
        and_zone = new LaresDragableSection(1, "AndZones", 1, LaresDragableSection.SECTION_ID_AND_ZONE);
        and_zone.setSectionName(NbBundle.getMessage(LaresPaletteContainer.class, "DESC_AndZones"));
        description = new StringSubSection(20,"Default");
        description.setName(LaresDragableSection.SUB_COMMON_DESCRIPTION);
        and_zone.addSubSection(description);

        // The palette lists the nodes in this order, which differs from the order the sections
        // were built: zone, output, message, code, key, contact, scheduler, and-zones.
        return new Node[] { 
            new LaresDragableNode(zone),
            new LaresDragableNode(out),
            new LaresDragableNode(message),
            new LaresDragableNode(code),
            new LaresDragableNode(key),
            new LaresDragableNode(phonebook),
            new LaresDragableNode(scheduler),
            new LaresDragableNode(and_zone)
         };
    }
}
