/*
 * Tree node for a customer that also lists its devices. Its children come from a
 * DeviceChildFactory built from the same entity and are created asynchronously. Names and cached
 * context actions work as in CustomerNode but come from a separate folder, and no preferred action
 * is defined.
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

public class CustomerWithChildrenNode extends AbstractNode {

    private List<Action> al = null;

    public CustomerWithChildrenNode(Customers c) {
        super(Children.create(new DeviceChildFactory(c), true), Lookups.singleton(c));
        setDisplayName(c.getName() + " [" + c.getCustomercode() + "]");
        setShortDescription(c.getDescription());


    }

    @Override
    public String getHtmlDisplayName() {
        // Reads the entity at each call, so in-place changes show in the bold name.
        Customers cs = getLookup().lookup(Customers.class);
        return "<b>" + cs.getName() + "</b> [" + cs.getCustomercode() + "]";
    }

    @Override
    public Action[] getActions(boolean context) {
        if (al == null) {
            al = new ArrayList<Action>();
            Lookup lkp = Lookups.forPath("Actions/ContextActions/CustomersWithChildren");
            al.addAll(lkp.lookupAll(Action.class));
        }
        return al.toArray(new Action[al.size()]);
    }
}
