/*
 * A leaf node for one section. Its HTML label joins the bold section name with the section's name
 * field and refreshes when the section reports a value change.
 */
package org.pelvabex.ksenia.lares.nodes;

import java.awt.Image;
import java.awt.datatransfer.Transferable;
import java.beans.BeanInfo;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;

import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.WeakListeners;
import org.openide.util.lookup.Lookups;

class RubricaNode extends AbstractNode implements PropertyChangeListener {

    public RubricaNode(GeneralSection t) {
        super(Children.LEAF, Lookups.singleton(t));
        // A weak listener lets this node be garbage-collected even while the section still holds
        // the registration.
        t.addPropertyChangeListener(WeakListeners.propertyChange(this, t));
        setDisplayName(t.getSectionName());
        setValue("iconSize", 2);
    }

    /**
     * Fetches the section from the lookup set in the constructor, so each call reflects the
     * current name field.
     */
    public @Override String getHtmlDisplayName() {
        GeneralSection gs = getLookup().lookup(GeneralSection.class);

        return "<b>" + gs.getSectionName() + "</b> - " + gs.getSubSection(Lares.SUB_RUBRICA_NOME).toString();
    }

    @Override
    public Transferable drag() throws IOException {
        // Returning null means the node supplies no drag data.
        return null;
    }

    @Override
    public java.awt.Image getIcon(int i) {
        // Only the 16x16 colour type gets the small image; every other type, including 32x32,
        // loads the 128 image.
        switch (i) {
            case BeanInfo.ICON_COLOR_16x16:
                return KseniaGraphicProvider.getDefault().loadImage("phonebook_add.png");
            case BeanInfo.ICON_COLOR_32x32:
                return KseniaGraphicProvider.getDefault().loadImage("phonebook_add128.png");
            default:
                return KseniaGraphicProvider.getDefault().loadImage("phonebook_add128.png");

        }
    }

    public
    @Override
    void propertyChange(PropertyChangeEvent evt) {
        // Only changes named value trigger a refresh; firing a display-name change makes the view
        // ask again for the HTML label.
        if ("value".equals(evt.getPropertyName())) {
            fireDisplayNameChange("", getDisplayName());
        }
    }
}
