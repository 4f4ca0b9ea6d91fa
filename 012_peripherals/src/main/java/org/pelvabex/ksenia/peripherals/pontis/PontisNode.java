/*
 * Shows one PeripheralSection as a leaf node in a NetBeans explorer view and keeps the section in
 * its lookup for the HTML name and for drag. It listens through a weak listener, so the section
 * does not keep the node alive, and it fires a display-name change when a "value" property
 * changes.
 */
package org.pelvabex.ksenia.peripherals.pontis;

import java.awt.Image;
import java.awt.datatransfer.Transferable;
import java.beans.BeanInfo;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;

import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.peripherals.PeripheralSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.WeakListeners;
import org.openide.util.lookup.Lookups;

public class PontisNode extends AbstractNode implements PropertyChangeListener {

    public PontisNode(PeripheralSection s) {
        super(Children.LEAF, Lookups.singleton(s));

        s.addPropertyChangeListener(WeakListeners.propertyChange(this, s));

        setDisplayName(s.getSectionName());
        setValue("iconSize", BeanInfo.ICON_COLOR_32x32);
    }

    @Override
    public String getHtmlDisplayName() {
        // The lookup holds only the section, found here by its GeneralSection supertype; the
        // description subsection's toString follows the bold name.
        PeripheralSection as = (PeripheralSection) getLookup().lookup(GeneralSection.class);

        return "<b>" + as.getSectionName() + "</b> - " + as.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
    }

    @Override
    public Transferable drag() throws IOException {
        // The section itself is the drag payload, so it must implement Transferable or this cast
        // throws.
        return (Transferable) getLookup().lookup(PeripheralSection.class);
    }

    @Override
    public Image getIcon(int type) {
        return KseniaGraphicProvider.getDefault().loadImage("bus_pontis.png");
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if ("value".equals(evt.getPropertyName())) {
            // A value change can alter the description in the HTML name, so a display-name change
            // is fired to make views repaint it.
            fireDisplayNameChange("", getDisplayName());
        }
    }

    @Override
    public String toString() {
        return NbBundle.getMessage(GlobalPeripheralParams.class, "DESC_Pontis");
    }

}
