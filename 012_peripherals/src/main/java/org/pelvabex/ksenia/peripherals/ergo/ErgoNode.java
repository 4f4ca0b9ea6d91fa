/*
 * Shows one Ergo peripheral section as a leaf node in a NetBeans node tree, with that section as
 * the only object in its lookup. The node listens weakly to the section, so the section's listener
 * list does not keep the node alive, and it refreshes its label whenever the section reports a
 * "value" change. The label, drag data and icon all come from that one section.
 */
package org.pelvabex.ksenia.peripherals.ergo;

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

public class ErgoNode extends AbstractNode implements PropertyChangeListener {

    public ErgoNode( PeripheralSection s ) {
        super( Children.LEAF, Lookups.singleton( s ) );
        s.addPropertyChangeListener( WeakListeners.propertyChange( this, s ) );
        setDisplayName( s.getSectionName() );
        setValue( "iconSize", 2 );
    }

    /** Shows the section name in bold followed by its description. */
    public String getHtmlDisplayName() {
        PeripheralSection as = (PeripheralSection) getLookup().lookup( GeneralSection.class );
        return ( "<b>" + as.getSectionName() + "</b> - "+as.getSubSection( GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION ).getValue().toString() );        
    }

    public Transferable drag() throws IOException {
        return (Transferable) getLookup().lookup( PeripheralSection.class );
    }

    public java.awt.Image getIcon( int type ) {
        return KseniaGraphicProvider.getDefault().loadImage( "bus_ergo.png" );
    }

    public void propertyChange( PropertyChangeEvent evt ) {
        // Other property names are ignored. For "value", the current name is fired with an empty
        // old name, so views redraw the label and its HTML form reads the description again.
        if ( "value".equals( evt.getPropertyName() ) ) { // NOI18N
            fireDisplayNameChange( "", getDisplayName() );
        }
    }

    public String toString(){
        // Gives localized text from the GlobalPeripheralParams bundle under key DESC_Ergo, not the
        // section's name.
        return NbBundle.getMessage(GlobalPeripheralParams.class, "DESC_Ergo"); 
    }    
    
    
}
