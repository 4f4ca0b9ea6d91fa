/*
 * Represents one customer as a leaf tree node whose lookup holds the Customers entity. The plain
 * display name is fixed at construction, while the HTML name re-reads the entity on every call.
 * Context actions are read from the layer folder once and then cached.
 */
package org.pelvabex.ksenia.customers;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;

import org.pelvabex.ksenia.database.entities.Customers;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.Lookup;
import org.openide.util.lookup.Lookups;

public class CustomerNode extends AbstractNode {

    private List<Action> al = null;

    public CustomerNode(Customers c) {
        super(Children.LEAF, Lookups.singleton(c));
        // For name North and code 7 this gives "North [7]"; a null code prints as "null".
        setDisplayName(c.getName() + " [" + c.getCustomercode() + "]");
        setShortDescription(c.getDescription());


    }

    @Override
    public String getHtmlDisplayName() {
        Customers cs = getLookup().lookup(Customers.class);
        return "<b>" + cs.getName() + "</b> [" + cs.getCustomercode() + "]";
    }

    @Override
    public Action[] getActions(boolean context) {
        if (al == null) {
            al = new ArrayList<Action>();
            Lookup lkp = Lookups.forPath("Actions/ContextActions/Customers");
            al.addAll(lkp.lookupAll(Action.class));
        }
        return al.toArray(new Action[al.size()]);
    }

    /**
     * Index 1 requires at least two actions registered in the folder; with fewer, an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    @Override
    public Action getPreferredAction() {
        // The second registered action, ManageCustomer (see layer.xml), is the default.
        return getActions(true)[1];
    }
}
