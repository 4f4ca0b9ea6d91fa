/*
 * Presents one phonebook section as a leaf node in the NetBeans explorer or palette, with the
 * section as the node's only lookup item. The node listens to its section. Each "value" change
 * makes the view ask again for the label that getHtmlDisplayName builds from the section's
 * subsections. Dragging the node hands over the section itself.
 */
package org.pelvabex.ksenia.gemino.nodes;

import java.awt.Image;
import java.awt.datatransfer.Transferable;
import java.beans.BeanInfo;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;

import org.pelvabex.ksenia.gemino.GSMSections;
import org.pelvabex.ksenia.gemino.sections.RubricaSection;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.WeakListeners;
import org.openide.util.lookup.Lookups;

class RubricaNode extends AbstractNode implements PropertyChangeListener {
    
    public RubricaNode(RubricaSection section) {
        super(Children.LEAF, Lookups.singleton(section));
        // The listener is wrapped weakly, so the section's listener list does not keep this node
        // reachable.
        section.addPropertyChangeListener(WeakListeners.propertyChange(this,section));
        setDisplayName(section.getSectionName());
        setValue("iconSize",2);
    }

    @Override
     public String getHtmlDisplayName() {
        RubricaSection gs = (RubricaSection) getLookup().lookup(GeneralSection.class);
        // A palette template holds no phonebook fields: it shows its plain display name.
        if (gs.getSubSection(GSMSections.SUB_RUBRICA_OPZIONI) == null && gs.getSubSection(GSMSections.SUB_IP_REC_DESCRIZIONE_CSR) == null) {
            return null;
        }
        // Sections at index 98 and above take their label from the description subsection, and
        // lower ones take it from the name subsection.
        if(gs.getIndex()>=98)
        {
            return gs.getSubSection(GSMSections.SUB_IP_REC_DESCRIZIONE_CSR).toString();
        }
        else
        {
            Bit16SubSection b16ss=(Bit16SubSection)gs.getSubSection(GSMSections.SUB_RUBRICA_OPZIONI);
            // With bit 2 of the options set, the first four characters of the name are dropped, so
            // "ABCDhall" shows as "hall". The name then needs at least four characters.
            if(b16ss.getBit2())
            {
                return gs.getSubSection(GSMSections.SUB_RUBRICA_NAME).toString().substring(4);   
            }
            else
            {
                return gs.getSubSection(GSMSections.SUB_RUBRICA_NAME).toString();   
            }
        }
     }

    @Override
    public Transferable drag() throws IOException {
        return (Transferable) getLookup().lookup(RubricaSection.class);
    }

    @Override
    public Image getIcon(int iconType) {
        switch (iconType) {
            case BeanInfo.ICON_COLOR_16x16:
                return KseniaGraphicProvider.getDefault().loadImage("phonebook_add.png");
            default:
                return KseniaGraphicProvider.getDefault().loadImage("phonebook_add128.png");
        }
    }
    
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if ("value".equals(evt.getPropertyName())) //NOI18N
            fireDisplayNameChange("", getDisplayName()); //NOI18N
    }

}
