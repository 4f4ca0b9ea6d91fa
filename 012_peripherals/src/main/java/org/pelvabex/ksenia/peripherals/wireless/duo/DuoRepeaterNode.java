/*
 * Shows one Duo repeater peripheral section as a leaf node in a NetBeans explorer tree, with the
 * section name in bold followed by its description. The section sits in the node's lookup and has
 * this node as a weak listener. A "value" property change fires a display-name change, so views
 * re-read the HTML label and show the current description.
 */
package org.pelvabex.ksenia.peripherals.wireless.duo;

import java.awt.Image;
import java.awt.datatransfer.Transferable;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;

import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.peripherals.PeripheralSection;
import org.pelvabex.ksenia.peripherals.wireless.WirelessContainer;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.WeakListeners;
import org.openide.util.lookup.Lookups;

public class DuoRepeaterNode extends AbstractNode implements PropertyChangeListener {

        public DuoRepeaterNode(PeripheralSection section) {
                super(Children.LEAF, Lookups.singleton(section));
                // The weak wrapper keeps the section's listener list from holding this node; it
                // removes itself after the node is garbage-collected.
                section.addPropertyChangeListener(WeakListeners.propertyChange(this, section));
                setDisplayName(section.getSectionName());
                setValue("iconSize",2);
        }

        public String getHtmlDisplayName() {
                // The lookup's only entry is the constructor's section, found here by its
                // GeneralSection type and cast back.
                PeripheralSection as=(PeripheralSection) this.getLookup().lookup(GeneralSection.class);
                return "<b>"+as.getSectionName()+"</b> - "+as.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).getValue().toString();

        }

        public Transferable drag() throws IOException {
                // Drag and drop receives the section itself; the cast fails unless the section
                // also implements Transferable.
                return (Transferable) this.getLookup().lookup(PeripheralSection.class);
        }

        @Override
        public Image getIcon(int type) {
                return KseniaGraphicProvider.getDefault().loadImage("bus_duo.png");
    }


    public void propertyChange(PropertyChangeEvent evt) {
        if("value".equals(evt.getPropertyName())) {
            // The empty old name is a placeholder; the event makes the explorer re-read the HTML
            // name.
            this.fireDisplayNameChange("", this.getDisplayName());
        }
    }
        @Override
    public String toString() {
            return NbBundle.getMessage(WirelessContainer.class, "DESC_Duo");
    }
}
