/*
 * Lists the rubrica group the same way FilteredRubrica does, skipping default sections and indexes
 * 98 and 99. It then appends section 98 at the end when bit 0 of SUB_SIA_IP_FLAGS is set in IP
 * receiver section 0 and section 98's SUB_IP_REC_DESCRIZIONE_CSR value is not empty. Section 99 is
 * never listed.
 */
package org.pelvabex.ksenia.gemino.nodes;

import java.util.List;

import org.pelvabex.ksenia.gemino.GSMSections;
import org.pelvabex.ksenia.gemino.sections.RubricaSection;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;

public class FilteredRubricaFull extends ChildFactory<GeneralSection>{

    private GSMSections _gemino;

    public FilteredRubricaFull(GSMSections gemino) {
        _gemino = gemino;
    }

    @Override
    protected boolean createKeys(List<GeneralSection> list) {
        GeneralSectionGroup gsa = _gemino.getRubrica();

        for(GeneralSection g : gsa.getSections()) {
            if (!g.isDefault() && g.getIndex() != 98 && g.getIndex() != 99) {
                list.add(g);
            }
        }

        // Section 98 is fetched unconditionally, so the rubrica group must contain it.
        GeneralSection gs = gsa.getSectionAtIndex(98);

        // The && short-circuits, so the description is read only when bit 0 is set. With bit 0 set
        // and an empty description, section 98 stays out; with a non-empty description, it is
        // added.
        if (((Bit16SubSection)_gemino.getIPReceiver().getSectionAtIndex(0).getSubSection(GSMSections.SUB_SIA_IP_FLAGS)).getBit0() &&
             !gs.getSubSection(GSMSections.SUB_IP_REC_DESCRIZIONE_CSR).getValue().toString().isEmpty()) {
                // Appended after the loop, so section 98 always comes last among the keys.
                list.add(gsa.getSectionAtIndex(98));
        }

        return true;
    }

    @Override
    protected Node createNodeForKey(GeneralSection t) {
        return new RubricaNode((RubricaSection)t);
    }
}
