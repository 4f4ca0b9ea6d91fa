/*
 * A leaf node that shows one SIM options section by its name and returns the same SIM.png image
 * for every icon type.
 */
package org.pelvabex.ksenia.lares.nodes;

import java.awt.Image;

import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.lookup.Lookups;

public class SIMOptionsNode extends AbstractNode{

    public SIMOptionsNode(GeneralSection gs)
    {
        super(Children.LEAF, Lookups.singleton(gs));
        setDisplayName(gs.getSectionName());
    }

    @Override
    public java.awt.Image getIcon(int i) {
        return KseniaGraphicProvider.getDefault().loadImage("SIM.png");
    }

}
