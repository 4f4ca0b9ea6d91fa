package org.pelvabex.ksenia.section.nodes;

import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.lookup.Lookups;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;

/**
 * One SectionNode per section of a group, in index order. A group built lazily by a factory is
 * completed first, so the nodes always cover the whole group.
 */
public class SectionChildren extends Children.Keys<GeneralSection> {

    private final GeneralSectionGroup group;

    public SectionChildren(GeneralSectionGroup group) {
        this.group = group;
    }

    @Override
    protected void addNotify() {
        // Keys are set only when the children are first needed.
        setKeys(group.getSections(-1));
    }

    @Override
    protected void removeNotify() {
        // Clearing the keys drops the nodes once nobody shows them.
        setKeys(new GeneralSection[0]);
    }

    @Override
    protected Node[] createNodes(GeneralSection key) {
        // The section itself is the node's lookup content.
        return new Node[]{new SectionNode(key, Lookups.singleton(key))};
    }
}
