/*
 * Shows one ContactIDDestinationSection as a leaf node; both the palette template and each listed
 * destination use it. The section is placed in the node's lookup: drag hands it out as the drag
 * payload, and getHtmlDisplayName reads its subsections from there. The node listens to the
 * section through a weak listener. On each "value" change it fires a display-name change, so views
 * fetch the HTML name again with the new field values.
 */
package org.pelvabex.ksenia.gemino.nodes;

import java.awt.Image;
import java.awt.datatransfer.Transferable;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;

import org.pelvabex.ksenia.gemino.GSMSections;
import org.pelvabex.ksenia.gemino.sections.ContactIDDestinationSection;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.WeakListeners;
import org.openide.util.lookup.Lookups;

public class ContactIDNode  extends AbstractNode implements PropertyChangeListener {

    public ContactIDNode(ContactIDDestinationSection cid) {
            super(Children.LEAF, Lookups.singleton(cid));

            // The weak wrapper means the section's listener list does not keep this node reachable
            // once views drop it.
            cid.addPropertyChangeListener(WeakListeners.propertyChange(this, cid));

            setDisplayName(cid.getSectionName());
            setValue("iconSize", 2);
    }

    @Override
    public Transferable drag() throws IOException {
        // The section itself is the drag payload, cast to Transferable, so a drop target receives
        // the same template or destination object.
        return (Transferable)getLookup().lookup(ContactIDDestinationSection.class);
    }

    @Override
    public Image getIcon(int type) {
        // Type 1 (BeanInfo.ICON_COLOR_16x16) loads the small image. Every other type, including
        // the 32x32 and mono variants, gets the 128-named image.
        switch (type) {
            case 1:
                return KseniaGraphicProvider.getDefault().loadImage("contactid_add.png");
            default:
                return KseniaGraphicProvider.getDefault().loadImage("contactid_add_128.png");
        }
    }


    @Override
    public String getHtmlDisplayName() {
        ContactIDDestinationSection gs = (ContactIDDestinationSection) getLookup().lookup(GeneralSection.class);
        // A palette template holds no destination fields: it shows its plain display name.
        if (gs.getSubSection(GSMSections.SUB_DESTINATARI_CID_INTESTAZIONE) == null) {
            return null;
        }

        // If the SUB_DESTINATARI_CID_INTESTAZIONE value is empty, the SUB_DESTINATARI_CID_NUMERO
        // value is shown as is. Otherwise the former is shown in bold; for example, "Office"
        // becomes "<b>Office</b>".
        if (((String) gs.getSubSection(GSMSections.SUB_DESTINATARI_CID_INTESTAZIONE).getValue()).isEmpty()) {
            return (String) gs.getSubSection(GSMSections.SUB_DESTINATARI_CID_NUMERO).getValue();
        } else {
            return "<b>" + gs.getSubSection(GSMSections.SUB_DESTINATARI_CID_INTESTAZIONE).getValue() + "</b>";
        }

    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if ("value".equals(evt.getPropertyName())) {
            // An empty old value is passed. Listeners only need the event to read the display name
            // and its HTML form again.
            fireDisplayNameChange("", getDisplayName());
        }
    }

}
