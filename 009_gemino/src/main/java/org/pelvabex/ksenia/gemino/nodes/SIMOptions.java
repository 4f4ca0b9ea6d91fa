/*
 * Builds the children of the SIM options branch: the first two sections of the device's SIM
 * options group each become a SIMOptionsNode.
 */
package org.pelvabex.ksenia.gemino.nodes;

import java.util.List;

import org.pelvabex.ksenia.gemino.GSMSections;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;

public class SIMOptions extends ChildFactory<GeneralSection>  {
    private GSMSections _gemino;
    
    public SIMOptions(GSMSections gemino)
    {
        _gemino=gemino;
    }
    
    @Override
    protected boolean createKeys(List<GeneralSection> list) {
        // The group must hold at least two sections. Returning true tells the factory that the key
        // list is complete.
        GeneralSectionGroup gsg=_gemino.getOpzioniSIM();
        list.add(gsg.getSectionAtIndex(0));
        list.add(gsg.getSectionAtIndex(1));
        return true;
    }

    @Override
    protected Node createNodeForKey(GeneralSection t) {
        return new SIMOptionsNode(t);
    }
}
