package org.pelvabex.ksenia.peripherals.imago;

import java.awt.Image;
import java.awt.datatransfer.Transferable;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;

import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.peripherals.PeripheralSection;
import org.pelvabex.ksenia.peripherals.wireless.WirelessPeripheralsContainer;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.WeakListeners;
import org.openide.util.lookup.Lookups;

/**
 * Same node as ImagoNode for the wireless variant; it differs only in the bundle used by toString.
 */
public class ImagoWlsNode extends AbstractNode implements PropertyChangeListener{

    public ImagoWlsNode(PeripheralSection s){
        super(Children.LEAF, Lookups.singleton(s));

        // The weak wrapper keeps the section from holding this node in memory.
        s.addPropertyChangeListener(WeakListeners.propertyChange(this, s));

        setDisplayName(s.getSectionName());
        setValue("iconSize", 2);
    }

    public @Override String getHtmlDisplayName() {
        // The single object in the lookup is the PeripheralSection, so this cast holds.
        PeripheralSection as = (PeripheralSection) getLookup().lookup(GeneralSection.class);

        return "<b>"+as.getSectionName()+"</b> - "+as.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).getValue().toString();
    }

    public @Override Transferable drag() throws IOException {
        return (Transferable) getLookup().lookup(PeripheralSection.class);
    }

    public @Override Image getIcon(int type) {
        return KseniaGraphicProvider.getDefault().loadImage("bus_imago.png");
    }

    public void propertyChange(PropertyChangeEvent evt) {
        if("value".equals(evt.getPropertyName())){
            // The old-name argument is empty; the event only tells the tree to ask for the label
            // again.
            this.fireDisplayNameChange("", this.getDisplayName());
        }
    }

    public @Override String toString(){
        // The description key is read from the wireless container's bundle, not from
        // GlobalPeripheralParams.
        return NbBundle.getMessage(WirelessPeripheralsContainer.class, "DESC_ImagoWls");
    }
}
