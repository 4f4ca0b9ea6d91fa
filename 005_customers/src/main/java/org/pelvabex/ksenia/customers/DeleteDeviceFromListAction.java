/*
 * Context action that deletes the device selected in the customer list. It takes the first
 * selected node as a DeviceNode, makes the device's owning customer the active customer in
 * DevicesDataModel, and then runs DeleteDeviceAction for that device.
 */
package org.pelvabex.ksenia.customers;

import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.database.entities.Devices;
import org.pelvabex.ksenia.devices.DevicesDataModel;
import org.pelvabex.ksenia.devices.wizard.DeleteDeviceAction;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;

public class DeleteDeviceFromListAction extends CallableSystemAction {

    private static DeleteDeviceFromListAction _instance;

    private static Devices _active = null;

    public void performAction() {
        Devices dev = ((DeviceNode)CustomerListViewTopComponent.getSelectedCustomer()[0]).getLookup().lookup(Devices.class);

        Customers cust = dev.getCustomersIDcustomers();
        // Set before delegating, so it is in place when DeleteDeviceAction runs.
        DevicesDataModel.getDefault().setActiveCustomer(cust);

        DeleteDeviceAction.getDefault(dev).performAction();
    }

    @Override
    public String getName() {
        // The label is read from DeleteDeviceAction's bundle, so this action shows the same text
        // as that action.
        return NbBundle.getMessage(DeleteDeviceAction.class, "ACT_DeleteDevice");
    }

    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected String iconResource() {
        return KseniaGraphicProvider.getDefault().iconResource("less.png");
    }

    @Override
    protected boolean asynchronous() {
        // Returning false makes performAction run on the calling thread rather than in the
        // background.
        return false;
    }
}
