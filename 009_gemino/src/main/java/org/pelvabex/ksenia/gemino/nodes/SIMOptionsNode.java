/*
 * Shows one SIM options section as a leaf node, labelled with the section name and holding the
 * section in its lookup.
 */
package org.pelvabex.ksenia.gemino.nodes;

import java.awt.Image;

import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.lookup.Lookups;

public class SIMOptionsNode extends AbstractNode {

    public SIMOptionsNode(GeneralSection gs) {
        super(Children.LEAF, Lookups.singleton(gs));
        setDisplayName(gs.getSectionName());
    }
    
    @Override
    public Image getIcon(int iconType) {
        // Every icon type gets the same image.
        return KseniaGraphicProvider.getDefault().loadImage("SIM.png");
    }
}
