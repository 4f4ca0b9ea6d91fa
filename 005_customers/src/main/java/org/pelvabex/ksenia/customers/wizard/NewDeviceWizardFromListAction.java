/*
 * A menu action that closes every open customer manager and then starts the new-device wizard for
 * the customer selected in the customer list. It reads the selection from
 * CustomerListViewTopComponent and hands the customer and _scene to NewDeviceWizardAction.
 */
package org.pelvabex.ksenia.customers.wizard;

import org.pelvabex.ksenia.customers.CustomerListViewTopComponent;
import org.pelvabex.ksenia.customers.CustomerNode;
import org.pelvabex.ksenia.customers.CustomerWithChildrenNode;
import org.pelvabex.ksenia.customers.manager.CustomerManager;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.devices.wizard.NewDeviceWizardAction;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.netbeans.api.visual.widget.Scene;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;

public class NewDeviceWizardFromListAction extends CallableSystemAction {

    public static final String PROP_ASSIGNED_SCENE = "AssignedCustomScene";
    private static NewDeviceWizardFromListAction _instance;
    private Customers _active = null;
    private Scene _scene;

    @Override
    public void performAction() {

        // Assumes at least one node is selected. Only CustomerNode and CustomerWithChildrenNode
        // selections do anything, and both take the Customers object from the node's lookup.
        if (CustomerListViewTopComponent.getSelectedCustomer()[0] instanceof CustomerNode) {
            boolean clear = true;
            // Stops at the first manager whose close returns false; the wizard then does not
            // start, and managers closed before it stay closed.
            for (CustomerManager cm : CustomerManager._alreadyOpen.values()) {
                if (!cm.close()) {
                    clear = false;
                    break;
                }
            }
            if (clear) {
                NewDeviceWizardAction.getDefault(((CustomerNode) CustomerListViewTopComponent.getSelectedCustomer()[0]).getLookup().lookup(Customers.class), _scene).performAction();
            }
        } else if (CustomerListViewTopComponent.getSelectedCustomer()[0] instanceof CustomerWithChildrenNode) {
            boolean clear = true;
            for (CustomerManager cm : CustomerManager._alreadyOpen.values()) {
                if (!cm.close()) {
                    clear = false;
                    break;
                }
            }
            if (clear) {
                NewDeviceWizardAction.getDefault(((CustomerWithChildrenNode) CustomerListViewTopComponent.getSelectedCustomer()[0]).getLookup().lookup(Customers.class), _scene).performAction();
            }
        }
    }

    @Override
    public String getName() {
        // Shares its label with NewDeviceWizardAction by reading that class's bundle key.
        return NbBundle.getMessage(NewDeviceWizardAction.class, "CTL_NewDevice");
    }

    @Override
    protected String iconResource() {
        return KseniaGraphicProvider.getDefault().iconResource("more.png");
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected boolean asynchronous() {
        // Returning false asks CallableSystemAction to run performAction synchronously rather than
        // asynchronously.
        return false;
    }
}
