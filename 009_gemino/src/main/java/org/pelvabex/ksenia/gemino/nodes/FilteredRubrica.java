/*
 * Lazily lists the sections of the GSMSections rubrica group as RubricaNode children. Default
 * sections are skipped, and so are the sections at indexes 98 and 99.
 */
package org.pelvabex.ksenia.gemino.nodes;

import java.util.List;

import org.pelvabex.ksenia.gemino.GSMSections;
import org.pelvabex.ksenia.gemino.sections.RubricaSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;

public class FilteredRubrica extends ChildFactory<GeneralSection>{

    private GSMSections _gemino;

    public FilteredRubrica(GSMSections gemino) {
        _gemino = gemino;
    }

    @Override
    protected boolean createKeys(List<GeneralSection> list) {
        GeneralSectionGroup gsa = _gemino.getRubrica();

        for(GeneralSection g : gsa.getSections()) {
            // Indexes 98 and 99 are excluded whatever their state. FilteredRubricaFull adds 98
            // back under a condition.
            if (!g.isDefault() && g.getIndex() != 98 && g.getIndex() != 99) {
                list.add(g);
            }
        }
        return true;
    }

    @Override
    protected Node createNodeForKey(GeneralSection t) {
        // The cast requires every listed section to be a RubricaSection.
        return new RubricaNode((RubricaSection)t);
    }
}
