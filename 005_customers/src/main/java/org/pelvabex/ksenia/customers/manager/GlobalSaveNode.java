package org.pelvabex.ksenia.customers.manager;

import org.pelvabex.ksenia.customers.SaveAction;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.Mutex;
import org.openide.util.actions.SystemAction;

/**
 * Node that the device windows keep in their lookups to report unsaved changes of the customer
 * scene to the global Save action.
 */
public class GlobalSaveNode extends AbstractNode {

    public GlobalSaveNode() {
        // A leaf with no children: the node only carries the save state.
        super(Children.LEAF);
    }

    /**
     * true when data was changed and can be saved, false once it is saved or dropped. A read
     * from a device reports its changes from the communication thread: the action is set on the
     * event thread.
     */
    public void fire(final boolean modified) {
        // The action is set on the event thread whichever thread calls fire.
        Mutex.EVENT.writeAccess(() -> SystemAction.get(SaveAction.class).setEnabled(modified));
    }
}
