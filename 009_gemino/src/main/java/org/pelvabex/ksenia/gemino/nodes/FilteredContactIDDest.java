/*
 * Lazily builds the children that list the contact-ID destinations held by GSMSections. Default
 * sections are skipped. The sections themselves serve as keys and keep the group's order, and each
 * becomes a ContactIDNode.
 */
package org.pelvabex.ksenia.gemino.nodes;

import java.util.List;

import org.pelvabex.ksenia.gemino.GSMSections;
import org.pelvabex.ksenia.gemino.sections.ContactIDDestinationSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;

public class FilteredContactIDDest extends ChildFactory<GeneralSection> {

    private GSMSections _gemino;

    public FilteredContactIDDest(GSMSections gemino) {
        _gemino = gemino;
    }

    @Override
    protected boolean createKeys(List<GeneralSection> list) {
        GeneralSectionGroup cid = _gemino.getDestinatariCID();

        for (GeneralSection g : cid.getSections()) {
            if (!g.isDefault()) {
                list.add(g);
            }
        }
        // Returning true tells ChildFactory that every key was produced in this one pass.
        return true;
    }

    @Override
    protected Node createNodeForKey(GeneralSection t) {
        // The cast requires every non-default section in the contact-ID group to be a
        // ContactIDDestinationSection.
        return new ContactIDNode((ContactIDDestinationSection)t);
    }
}
