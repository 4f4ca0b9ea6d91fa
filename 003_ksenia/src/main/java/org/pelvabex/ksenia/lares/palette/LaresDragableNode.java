/*
 * Shows one LaresDragableSection as a leaf node in the palette and lets it be dragged. The section
 * is the node's only lookup content, and the HTML name, the icon and the drag payload are all read
 * back from it according to its section ID. The node listens to the section through a weak
 * listener. When the section's "value" property changes, the node tells the view to refresh the
 * displayed name.
 */
package org.pelvabex.ksenia.lares.palette;

import java.awt.Image;
import java.awt.datatransfer.Transferable;
import java.beans.BeanInfo;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;

import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.WeakListeners;
import org.openide.util.lookup.Lookups;

public class LaresDragableNode extends AbstractNode implements PropertyChangeListener
{
    public LaresDragableNode(LaresDragableSection section)
    {
        // Children.LEAF because a palette entry has no children; the singleton lookup is how every
        // other method here reaches the section.
        super(Children.LEAF, Lookups.singleton(section));
        
        // A weak listener lets the section hold this node without keeping it alive; the section is
        // passed as the source so the listener is removed from it once the node is collected.
        section.addPropertyChangeListener(WeakListeners.propertyChange(this, section));
        
        this.setDisplayName(section.getSectionName());
        // Voice message sections set the iconSize attribute to 1, and every other section ID sets
        // it to 2.
        if (section.getSectionID() == LaresDragableSection.SECTION_ID_VOICE_MESSAGE) {
            setValue("iconSize", 1);
        } else {
            setValue("iconSize", 2);        
        }
    }
    
    public String getHtmlDisplayName() 
    {
        // The section is looked up as GeneralSection and then cast; this works because the
        // singleton in the lookup is a LaresDragableSection, which extends GeneralSection.
        LaresDragableSection section = (LaresDragableSection) this.getLookup().lookup(GeneralSection.class);
        Bit16SubSection b16ss;

        switch (section.getSectionID()) {
            case LaresDragableSection.SECTION_ID_VOICE_MESSAGE:
                return section.getSubSection(Lares.SUB_VOCAL_FAT_DESCRIPTION).toString();
            case LaresDragableSection.SECTION_ID_PHONEBOOK:
                b16ss = (Bit16SubSection) section.getSubSection(Lares.SUB_RUBRICA_OPZIONI);
                // When bit 2 of the options subsection is set, the first four characters of the
                // stored name are dropped before display; otherwise the name is shown whole.
                if (b16ss.getBit2()) {
                    return section.getSubSection(Lares.SUB_RUBRICA_NOME).toString().substring(4);
                } else {
                    return section.getSubSection(Lares.SUB_RUBRICA_NOME).toString();
                }
            case (LaresDragableSection.SECTION_ID_IP_RECEIVER):
                return section.getSubSection(Lares.SUB_IP_REC_DESCRIZIONE_CSR).toString();
            default:
                // Any other section ID shows the section name in bold, then a dash, then the text
                // of the common description subsection that the palette adds to each section.
                return "<b>" + section.getSectionName() + "</b> - " +  section.getSubSection(LaresDragableSection.SUB_COMMON_DESCRIPTION).toString();
        }
    }
    public java.awt.datatransfer.Transferable drag() throws IOException {
        // The dragged object is the section itself, which implements Transferable and picks its
        // flavor from its section ID.
        return (java.awt.datatransfer.Transferable)this.getLookup().lookup (LaresDragableSection.class);
    }
    
    public Image getIcon(int type) 
    {
        LaresDragableSection section = this.getLookup().lookup(LaresDragableSection.class);

        // Both branches map section IDs to the same image files, except that an IP receiver gets
        // the contact image only at 16x16 and the default image at other sizes; unlisted IDs get
        // bus_ergo.png in both.
        if (type == BeanInfo.ICON_COLOR_16x16) 
        {
            switch (section.getSectionID()) 
            {
                case LaresDragableSection.SECTION_ID_SCHEDULER:
                    return KseniaGraphicProvider.getDefault().loadImage("lares_scheduler.png");
                case LaresDragableSection.SECTION_ID_CODE:
                    return KseniaGraphicProvider.getDefault().loadImage("lares_user.png");
                case LaresDragableSection.SECTION_ID_OUTPUT:
                    return KseniaGraphicProvider.getDefault().loadImage("lares_output.png");
                case LaresDragableSection.SECTION_ID_PARTITION:
                    return KseniaGraphicProvider.getDefault().loadImage("bus_ergo.png");
                case LaresDragableSection.SECTION_ID_KEY:
                    return KseniaGraphicProvider.getDefault().loadImage("lares_key.png");
                case LaresDragableSection.SECTION_ID_PHONEBOOK:
                    return KseniaGraphicProvider.getDefault().loadImage("lares_contact.png");
                case LaresDragableSection.SECTION_ID_VOICE_MESSAGE:
                    return KseniaGraphicProvider.getDefault().loadImage("lares_voice_message.png");
                case LaresDragableSection.SECTION_ID_ZONE:
                    return KseniaGraphicProvider.getDefault().loadImage("lares_wired_zone.png");
                case LaresDragableSection.SECTION_ID_AND_ZONE:
                    return KseniaGraphicProvider.getDefault().loadImage("lares_and_zone.png");
                case LaresDragableSection.SECTION_ID_IP_RECEIVER:
                    return KseniaGraphicProvider.getDefault().loadImage("lares_contact.png");
                default:
                    return KseniaGraphicProvider.getDefault().loadImage("bus_ergo.png");
            }
        } else 
        {
            switch (section.getSectionID()) 
            {
                case LaresDragableSection.SECTION_ID_SCHEDULER:
                    return KseniaGraphicProvider.getDefault().loadImage("lares_scheduler.png");
                case LaresDragableSection.SECTION_ID_CODE:
                    return KseniaGraphicProvider.getDefault().loadImage("lares_user.png");
                case LaresDragableSection.SECTION_ID_OUTPUT:
                    return KseniaGraphicProvider.getDefault().loadImage("lares_output.png");
                case LaresDragableSection.SECTION_ID_PARTITION:
                    return KseniaGraphicProvider.getDefault().loadImage("bus_ergo.png");
                case LaresDragableSection.SECTION_ID_KEY:
                    return KseniaGraphicProvider.getDefault().loadImage("lares_key.png");
                case LaresDragableSection.SECTION_ID_PHONEBOOK:
                    return KseniaGraphicProvider.getDefault().loadImage("lares_contact.png");
                case LaresDragableSection.SECTION_ID_VOICE_MESSAGE:
                    return KseniaGraphicProvider.getDefault().loadImage("lares_voice_message.png");
                case LaresDragableSection.SECTION_ID_ZONE:
                    return KseniaGraphicProvider.getDefault().loadImage("lares_wired_zone.png");
                case LaresDragableSection.SECTION_ID_AND_ZONE:
                    return KseniaGraphicProvider.getDefault().loadImage("lares_and_zone.png");
                default:
                    return KseniaGraphicProvider.getDefault().loadImage("bus_ergo.png");
            }
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) 
    {
        // Only changes to the section's value property trigger a refresh. An empty old name is
        // passed so that the old and new values differ and the change is not dropped as a no-op,
        // since the plain display name itself stays the same.
        if ("value".equals(evt.getPropertyName())) 
        {
            fireDisplayNameChange("", this.getDisplayName());
        }
    }
    

}
