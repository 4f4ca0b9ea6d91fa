/*
 * Supplies the children of an events node by asking the events manager for the event sections that
 * match a group number and a text filter.
 */
package org.pelvabex.ksenia.lares.nodes;

import org.pelvabex.ksenia.lares.Lares;
import org.openide.nodes.Children;
import org.openide.nodes.Node;

public class FilteredEventsChildren extends Children.Keys {

    private int Filter = -1;
    private String StringFilter = "";
    private Lares lares = null;

    public FilteredEventsChildren(Lares l, int eventGroup, String filter) {
        super();
        Filter = eventGroup;
        StringFilter = filter;
        lares = l;

        // A single placeholder key makes createNodes run once, and that one call returns the whole
        // filtered node array.
        setKeys(new Object[]{new Object()});
    }

    @Override
    protected Node[] createNodes(Object section) {
        return lares.getEventsManager().getFilteredSections(lares.getEvents(), Filter, StringFilter);
    }
}
