/*
 * Exposes a fixed slice of an event group as SectionNode children, with the keys set once in the
 * constructor.
 */
package org.pelvabex.ksenia.lares.nodes;

import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.section.nodes.SectionNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.lookup.Lookups;

public class RangedEventsChildren extends Children.Keys<GeneralSection>
{
    public RangedEventsChildren(GeneralSectionGroup events, int fromEvent, int toEvent)
    {
        GeneralSection[] subset = events.getSections(-1).toArray(new GeneralSection[0]);
        // If toEvent is below fromEvent, creating this array throws before any copy happens.
        GeneralSection[] result = new GeneralSection[toEvent-fromEvent];

        // Copies the sections from fromEvent up to toEvent-1, so 10 and 15 give five keys; a slice
        // past the group's end makes arraycopy throw.
        System.arraycopy(subset, fromEvent, result, 0, toEvent-fromEvent);

        setKeys(result);
    }

    @Override
    protected Node[] createNodes(GeneralSection key)
    {
        return new Node[]{new SectionNode(key, Lookups.singleton(key))};
    }
}
