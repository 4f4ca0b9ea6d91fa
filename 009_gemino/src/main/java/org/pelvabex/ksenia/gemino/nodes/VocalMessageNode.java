/*
 * Presents one vocal message section as a draggable leaf node. Its label comes from the section's
 * FAT description value, and the section is its only lookup item.
 */
package org.pelvabex.ksenia.gemino.nodes;

import java.awt.Image;
import java.awt.datatransfer.Transferable;
import java.beans.BeanInfo;
import java.io.IOException;

import org.pelvabex.ksenia.gemino.GSMSections;
import org.pelvabex.ksenia.gemino.sections.VocalMessageSection;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.lookup.Lookups;

public class VocalMessageNode extends AbstractNode {
    
    public VocalMessageNode(VocalMessageSection section) {
        super(Children.LEAF, Lookups.singleton(section));
        setDisplayName(section.getSectionName());
        setValue("iconSize",2);
    }

    @Override
     public String getHtmlDisplayName() {
        VocalMessageSection gs = (VocalMessageSection) getLookup().lookup(GeneralSection.class);
        // A palette template holds no FAT fields: it shows its plain display name.
        if (gs.getSubSection(GSMSections.SUB_VOCAL_FAT_DESCRIPTION) == null) {
            return null;
        }
        // The value is cast to String, so that subsection must hold a String or null. A null value
        // also makes the view fall back to the plain display name.
        return (String)gs.getSubSection(GSMSections.SUB_VOCAL_FAT_DESCRIPTION).getValue();
     }

    @Override
    public Transferable drag() throws IOException {
        // The cast needs the section type to implement Transferable, because the section itself is
        // the drag payload.
        return (Transferable) getLookup().lookup(VocalMessageSection.class);
    }

    @Override
    public Image getIcon(int iconType) {
        // Only the 16x16 colour request gets the small image; any other type gets the 128 image.
        switch (iconType) {
            case BeanInfo.ICON_COLOR_16x16:
                return KseniaGraphicProvider.getDefault().loadImage("music.png");
            default:
                return KseniaGraphicProvider.getDefault().loadImage("music_add128.png");
        }
    }
}
