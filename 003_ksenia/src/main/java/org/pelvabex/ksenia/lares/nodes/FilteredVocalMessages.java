/*
 * Supplies the non-default sections of the panel's vocal FAT group as draggable child nodes, in
 * the group's own order, and reports the key list as complete.
 */
package org.pelvabex.ksenia.lares.nodes;

import java.util.List;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.palette.LaresDragableNode;
import org.pelvabex.ksenia.lares.palette.LaresDragableSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;

public class FilteredVocalMessages extends ChildFactory<GeneralSection> {

    private Lares _lares;

    public FilteredVocalMessages(Lares lares) {
        _lares = lares;
    }

    @Override
    protected boolean createKeys(List<GeneralSection> list) {
        GeneralSectionGroup gsa = _lares.getVocalFAT();
        for (GeneralSection g : gsa.getSections()) {
            if (!g.isDefault()) {
                list.add(g);
            }
        }
        return true;
    }

    @Override
    protected org.openide.nodes.Node createNodeForKey(GeneralSection t) {
        // Every non-default section of the vocal group must be a LaresDragableSection, otherwise
        // this cast throws a ClassCastException.
        return new LaresDragableNode((LaresDragableSection) t);
    }

}
