/*
 * Shows one PeripheralSection as a leaf in a NetBeans explorer tree, with the section held in the
 * node's lookup. The node listens to the section and refreshes its label when a "value" property
 * changes. It also supplies a fixed icon, drag data and a localized string form.
 */
package org.pelvabex.ksenia.peripherals.wireless.nebula;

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

public class NebulaNode extends AbstractNode implements java.beans.PropertyChangeListener{
    
    public NebulaNode(PeripheralSection s) {
        super(Children.LEAF, Lookups.singleton(s));
        // The weak wrapper keeps the section's listener list from holding this node alive, and the
        // section's events arrive in propertyChange.
        s.addPropertyChangeListener (WeakListeners.
        create ( PropertyChangeListener.class,this,s));  //listen to changes in the bean
        setDisplayName(s.getSectionName());
        setValue("iconSize", 2);
    }
    
    
    public String getHtmlDisplayName(){
        PeripheralSection as= (PeripheralSection) this.getLookup().lookup(GeneralSection.class);
        // The label is built from the current description on every call, so a section named N1
        // with description Hall shows "<b>N1</b> - Hall".
        return("<b>"+as.getSectionName()+"</b> - "+as.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).getValue().toString());
    }
    
    //overridden functions ...
    @Override
    public Transferable drag() throws IOException{
        return((Transferable) this.getLookup().lookup(PeripheralSection.class));
    }
    
    public java.awt.Image getIcon(int type){
        return(KseniaGraphicProvider.getDefault().loadImage("wireless_nebula.png"));
    }
    
    public void propertyChange(PropertyChangeEvent evt) {
        if ("value".equals(evt.getPropertyName())) {                 
            // Any "value" change triggers a display name event, so views ask again for the HTML
            // name and pick up the new description.
            fireDisplayNameChange("",this.getDisplayName());
        }
    }
    public String toString(){
        // The text comes from the WirelessContainer resource bundle, so it is the same for every
        // node and does not include the section name.
        return(NbBundle.getMessage(WirelessContainer.class, "DESC_Nebula"));
    }	
}
