package org.pelvabex.ksenia.section.nodes;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Sheet;
import org.openide.util.Lookup;
import org.openide.util.lookup.Lookups;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.section.general.RawDataSection;
import org.pelvabex.ksenia.section.general.SectionPropertiesParser;

/**
 * Node of a section group (its children are the sections), of a single section (its properties
 * are the subsections) or of a raw data block. The lookup given holds the one object the node
 * stands for; the protocol reads it from there.
 */
public class SectionNode extends AbstractNode {

    private final GeneralSection section;

    /**
     * A group node has no section, so createSheet adds no subsection properties.
     */
    public SectionNode(GeneralSectionGroup group, Lookup lookup) {
        super(new SectionChildren(group), lookup);
        section = null;
        setDisplayName(group.getGroupName());
    }

    public SectionNode(GeneralSection section, Lookup lookup) {
        super(Children.LEAF, lookup);
        this.section = section;
        setDisplayName(section.getSectionName());
    }

    /**
     * A raw data node has no display name set; its lookup holds only the data block.
     */
    public SectionNode(RawDataSection data) {
        super(Children.LEAF, Lookups.singleton(data));
        section = null;
    }

    @Override
    protected Sheet createSheet() {
        Sheet sheet = super.createSheet();
        // Only a single-section node gets the subsection property set.
        if (section != null) {
            Sheet.Set set = Sheet.createPropertiesSet();
            SectionPropertiesParser.parseProperties(set, section);
            sheet.put(set);
        }
        return sheet;
    }
}
