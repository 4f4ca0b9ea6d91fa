/*
 * Lazily lists the non-default sections of the GSMSections vocal FAT group, in the group's order.
 * Each one becomes a VocalMessageNode.
 */
package org.pelvabex.ksenia.gemino.nodes;

import java.util.List;

import org.pelvabex.ksenia.gemino.GSMSections;
import org.pelvabex.ksenia.gemino.sections.VocalMessageSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;

public class FilteredVocalMessages extends ChildFactory<GeneralSection>{

        
        private GSMSections _gemino;

        public FilteredVocalMessages(GSMSections gemino) {
            _gemino = gemino;
        }

        @Override
        protected boolean createKeys(List<GeneralSection> list) {
            // The group is read fresh on every key pass, so a refresh picks up sections whose
            // default state has changed.
            GeneralSectionGroup gsa = _gemino.getVocalFAT();
            
            for(GeneralSection g : gsa.getSections()) {
                if (!g.isDefault()) {
                    list.add(g);
                }
            }
            return true;
        }

        @Override
        protected Node createNodeForKey(GeneralSection t) {
            // The cast requires every non-default section in the vocal FAT group to be a
            // VocalMessageSection.
            return new VocalMessageNode((VocalMessageSection)t);
        }
    
}
