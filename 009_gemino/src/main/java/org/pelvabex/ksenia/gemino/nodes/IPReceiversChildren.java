/*
 * Shows the two sections at positions 98 and 99 of a section group's getSections(-1) list, each as
 * a SectionNode with the section in its lookup. The keys are a snapshot taken at construction.
 */
package org.pelvabex.ksenia.gemino.nodes;

import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.section.nodes.SectionNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.lookup.Lookups;

public class IPReceiversChildren extends Children.Keys<GeneralSection> {

    public IPReceiversChildren(GeneralSectionGroup events){
        // The list must hold at least 100 sections, or arraycopy throws an
        // IndexOutOfBoundsException.
        GeneralSection[] subset = events.getSections(-1).toArray(new GeneralSection[0]);
        GeneralSection[] result = new GeneralSection[2];
        // the IP receivers are the sections at indexes 98 and 99
        System.arraycopy(subset, 98, result, 0, 2);
        // Keys are set once, in the constructor, so later changes to the group do not change which
        // two sections are shown.
        setKeys(result);
        
        
    }

    @Override
    protected Node[] createNodes(GeneralSection section) {
        return new Node[] {new SectionNode(section, Lookups.singleton(section))};
    }

}
