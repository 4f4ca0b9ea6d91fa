package org.pelvabex.ksenia.customers.manager;

import org.pelvabex.ksenia.customers.SaveAction;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.actions.SystemAction;

/**
 * Node that the device windows keep in their lookups to report unsaved changes of the customer
 * scene to the global Save action.
 */
public class GlobalSaveNode extends AbstractNode {

    public GlobalSaveNode() {
        super(Children.LEAF);
    }

    /**
     * true when data was changed and can be saved, false once it is saved or dropped.
     */
    public void fire(boolean modified) {
        SystemAction.get(SaveAction.class).setEnabled(modified);
    }
}
