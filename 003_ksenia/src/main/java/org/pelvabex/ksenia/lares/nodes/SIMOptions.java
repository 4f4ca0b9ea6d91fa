/*
 * Supplies two children, sections 0 and 1 of the model's SIM options group, each shown as a
 * SIMOptionsNode.
 */
package org.pelvabex.ksenia.lares.nodes;

import java.util.List;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;

public class SIMOptions extends ChildFactory<GeneralSection> {

    /**
     * Lares model whose SIM options group is read each time keys are created.
     */
    private Lares _gemino;

    public SIMOptions(Lares l)
    {
        _gemino = l;
    }

    @Override
    protected boolean createKeys(List<GeneralSection> list) {

        GeneralSectionGroup gsg = _gemino.getSIMOptions();

        list.add(gsg.getSectionAtIndex(0));
        list.add(gsg.getSectionAtIndex(1));

        return true;
    }

    @Override
    protected Node createNodeForKey(GeneralSection t) {
        return new SIMOptionsNode(t);
    }
}
