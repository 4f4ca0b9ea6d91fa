/*
 * Shows one wireless peripheral section as a leaf node in a NetBeans explorer tree. The label is
 * the section name in bold, followed by the section's stored description. The node keeps the
 * section in its lookup and listens to it weakly. A "value" property change makes the views read
 * the HTML name again, so an edited description appears without rebuilding the node.
 */
package org.pelvabex.ksenia.peripherals.wireless.auxi;

import java.awt.Image;
import java.awt.datatransfer.Transferable;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;

import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.peripherals.PeripheralSection;
import org.pelvabex.ksenia.peripherals.wireless.WirelessPeripheralsContainer1_6;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.WeakListeners;
import org.openide.util.lookup.Lookups;

public class AuxiWlsNode extends AbstractNode implements PropertyChangeListener {

        public AuxiWlsNode(PeripheralSection section) {
                super(Children.LEAF, Lookups.singleton(section));
                // WeakListeners stops the section from keeping this node reachable through its
                // listener list; the wrapper drops itself once the node has been collected.
                section.addPropertyChangeListener(WeakListeners.propertyChange(this, section));
                setDisplayName(section.getSectionName());
                setValue("iconSize",2);
        }

        public String getHtmlDisplayName() {
                // The lookup holds only the constructor's section, so asking for it by its
                // GeneralSection type returns that section, which is then cast back.
                PeripheralSection as=(PeripheralSection) this.getLookup().lookup(GeneralSection.class);
                return "<b>"+as.getSectionName()+"</b> - "+as.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).getValue().toString();

        }

        public Transferable drag() throws IOException {
                // Drag and drop receives the section object itself, so the section must also
                // implement Transferable or this cast throws.
                return (Transferable) this.getLookup().lookup(PeripheralSection.class);
        }

        @Override
        public Image getIcon(int type) {
                return KseniaGraphicProvider.getDefault().loadImage("wireless_auxi.png");
    }


    public void propertyChange(PropertyChangeEvent evt) {
        if("value".equals(evt.getPropertyName())) {
            // The empty old name is only a placeholder; firing the event is what makes views query
            // getHtmlDisplayName again and show the new description.
            this.fireDisplayNameChange("", this.getDisplayName());
        }
    }
        @Override
    public String toString() {
            return NbBundle.getMessage(WirelessPeripheralsContainer1_6.class, "DESC_AuxiWls");
    }
}
