package org.pelvabex.ksenia.peripherals.imago;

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
 * Tree node for a peripheral section; the section is its only lookup content, and the node
 * repaints its label when a section value changes.
 */
public class ImagoNode extends AbstractNode implements PropertyChangeListener{

    public ImagoNode(PeripheralSection s){
        super(Children.LEAF, Lookups.singleton(s));

        // The weak wrapper lets the node be collected even while the section lives on.
        s.addPropertyChangeListener(WeakListeners.propertyChange(this, s));

        setDisplayName(s.getSectionName());
        setValue("iconSize", 2);
    }

    public @Override String getHtmlDisplayName() {
        // Looked up as GeneralSection and cast, so the lookup's only object must be a
        // PeripheralSection.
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
            // Firing a display-name change makes the tree query getHtmlDisplayName again and pick
            // up the new description.
            this.fireDisplayNameChange("", this.getDisplayName());
        }
    }

    public @Override String toString(){
        return NbBundle.getMessage(GlobalPeripheralParams.class, "DESC_Imago");
    }
}
