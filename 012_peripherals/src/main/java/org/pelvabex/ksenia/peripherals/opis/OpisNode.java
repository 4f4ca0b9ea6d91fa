package org.pelvabex.ksenia.peripherals.opis;

import java.awt.Image;
import java.awt.datatransfer.Transferable;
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

/**
 * Tree node for an Opis peripheral section, built the same way as the Imago nodes.
 */
public class OpisNode extends AbstractNode implements PropertyChangeListener{

    public OpisNode(PeripheralSection s){
        super(Children.LEAF, Lookups.singleton(s));

        // The section holds only a weak reference, so a discarded node can still be collected.
        s.addPropertyChangeListener(WeakListeners.propertyChange(this, s));

        setDisplayName(s.getSectionName());
        setValue("iconSize", 2);
    }

    public @Override String getHtmlDisplayName() {
        // The cast is valid because the node's lookup only ever holds the PeripheralSection.
        PeripheralSection as = (PeripheralSection) getLookup().lookup(GeneralSection.class);

        return "<b>"+as.getSectionName()+"</b> - "+as.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).getValue().toString();
    }

    public @Override Transferable drag() throws IOException {
        return (Transferable) getLookup().lookup(PeripheralSection.class);
    }

    public @Override Image getIcon(int type) {
        return KseniaGraphicProvider.getDefault().loadImage("bus_opis.png");
    }

    public void propertyChange(PropertyChangeEvent evt) {
        if("value".equals(evt.getPropertyName())){
            // Any change to a "value" property refreshes the HTML label, which shows the
            // description.
            this.fireDisplayNameChange("", this.getDisplayName());
        }
    }

    public @Override String toString(){
        return NbBundle.getMessage(GlobalPeripheralParams.class, "DESC_Opis");
    }
}
