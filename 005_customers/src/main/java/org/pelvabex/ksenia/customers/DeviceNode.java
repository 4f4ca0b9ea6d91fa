/*
 * Leaf node for a single device, holding the Devices entity in its lookup and showing its name.
 * Its actions come from the layer folder Actions/ContextActions/Devices and are cached for the
 * node. Actions marked onlyLares are left out when the device name contains "Gemino".
 */
package org.pelvabex.ksenia.customers;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;

import org.pelvabex.ksenia.database.entities.Devices;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.Lookup;
import org.openide.util.lookup.Lookups;

public class DeviceNode extends AbstractNode {

    private List<Action> al = null;
    
    public DeviceNode(Devices key) {
        super(Children.LEAF, Lookups.singleton(key));
        setDisplayName(key.getName());
    }
    
    
    
    @Override
    public Action[] getActions(boolean bln) {
        if (al == null) {
            al = new ArrayList<Action>();
            Devices dev = getLookup().lookup(Devices.class);
            
            Lookup lkp = Lookups.forPath("Actions/ContextActions/Devices"); //NOI18N
            
            for (Action act : lkp.lookupAll(Action.class)) {
                // An action is skipped only when the device name contains "Gemino" and the
                // action's onlyLares value is set and is true. If the value is missing, the action
                // is kept.
                if (dev.getDeviceName().contains("Gemino") &&
                        act.getValue("onlyLares")!=null &&
                        ((Boolean)act.getValue("onlyLares")) == true)
                    continue;
                al.add(act);
            }
        }
        
        return al.toArray(new Action[al.size()]);
    }

    @Override
    public Action getPreferredAction() {
        // The first registered action, ManageCustomer (see layer.xml), is the default.
        return getActions(true)[0];
    }
}
