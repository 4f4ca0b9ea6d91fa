/*
 * Shows one section as a leaf node whose lookup holds that section. Its HTML label is a fixed
 * message from the FilteredPeripherals bundle, and its icon is loaded by path through
 * KseniaGraphicProvider.
 */
package org.pelvabex.ksenia.lares.nodes;

import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.WeakListeners;
import org.openide.util.lookup.Lookups;

class InternalOnboardNode extends AbstractNode implements PropertyChangeListener {

    String icon="";

    public InternalOnboardNode(GeneralSection s, String icon) {
        super(Children.LEAF, Lookups.singleton(s));
        this.icon=icon;
        // The weak wrapper stops the section from keeping this node alive, so the node can be
        // collected while the section remains.
        s.addPropertyChangeListener(WeakListeners.propertyChange(this, s));
        setDisplayName(s.getSectionName());
        setValue("iconSize", 2);
    }

    @Override
    public String getHtmlDisplayName() {
        return NbBundle.getMessage(FilteredPeripherals.class, "SCHEDAMADRE");
    }

    @Override
    public Image getIcon(int type) {
            return KseniaGraphicProvider.getDefault().loadImage(icon);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Only a change to the section's "value" property refreshes the label; the event carries
        // an empty old name and the current display name as the new one.
        if ("value".equals(evt.getPropertyName())) {
            this.fireDisplayNameChange("", getDisplayName());
        }
    }

}
