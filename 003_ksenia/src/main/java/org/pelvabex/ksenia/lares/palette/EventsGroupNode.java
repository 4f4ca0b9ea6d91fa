/*
 * Wraps a set of child nodes in a node that can be dragged as a whole event group. It offers
 * exactly one data flavor and, when asked for that flavor, hands back the node object itself.
 */
package org.pelvabex.ksenia.lares.palette;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;

public class EventsGroupNode extends AbstractNode implements Transferable
{
    public static final DataFlavor eventGroupDataFlavor = new DataFlavor(EventGroupDataFlavor.class, "Event Group");
    
    public EventsGroupNode( Children children )
    {
        super( children );
    }

     //  Transferable methods

    public DataFlavor[] getTransferDataFlavors() {
        return new DataFlavor[] { eventGroupDataFlavor};
    }

    /**
     * Matches by reference, so only this exact static flavor instance is accepted, not an equal
     * flavor built elsewhere.
     */
    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return (flavor == eventGroupDataFlavor);
    }

    public Object getTransferData(DataFlavor flavor)
      throws UnsupportedFlavorException, IOException {
      if (flavor == eventGroupDataFlavor) return this;
      else throw new UnsupportedFlavorException(flavor);
    }
    
    private class EventGroupDataFlavor {

        public EventGroupDataFlavor() {
        }
        
    }
    
    public java.awt.datatransfer.Transferable drag() throws IOException 
    {
        return (java.awt.datatransfer.Transferable)this.getLookup().lookup (EventsGroupNode.class);
    }
}
