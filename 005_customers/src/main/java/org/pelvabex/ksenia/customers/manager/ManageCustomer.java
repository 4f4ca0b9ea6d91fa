package org.pelvabex.ksenia.customers.manager;

import java.util.ArrayList;
import java.util.List;

import org.pelvabex.ksenia.customers.CustomerListViewTopComponent;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.database.entities.Devices;
import org.pelvabex.ksenia.devices.DevicesDataModel;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;

/**
 * Opens the editor (CustomerManager) of the device selected in the customer list: a device node,
 * or a customer node with its only device.
 */
public final class ManageCustomer extends CallableSystemAction {

    /**
     * Opens the editor of the device, or brings it to front if it is already open. Only one device
     * is edited at a time, so the editors of other devices must close first.
     */
    public static void openDevice(GeneralDeviceProvider device) {
        // Editors are kept by device id.
        CustomerManager cm = CustomerManager._alreadyOpen.get(device.getData().getIdDevices());
        // An entry may remain for a closed editor; only an opened one is brought to front.
        if (cm != null && cm.isOpened()) {
            cm.requestActive();
            return;
        }
        for (CustomerManager open : new ArrayList<CustomerManager>(CustomerManager._alreadyOpen.values())) {
            // If a close is refused, the open stops. Editors closed before it stay closed.
            if (!open.close()) {
                return;
            }
        }
        cm = new CustomerManager(device);
        // Replaces any entry left for the same device by an editor that was closed.
        CustomerManager._alreadyOpen.put(device.getData().getIdDevices(), cm);
        cm.open();
        cm.requestActive();
    }

    public void performAction() {
        Node[] nodes = CustomerListViewTopComponent.getSelectedCustomer();
        if (nodes.length == 0) {
            return;
        }
        // A device node carries its Devices. A customer node does not, and then the customer's
        // first device is opened.
        Devices dev = nodes[0].getLookup().lookup(Devices.class);
        if (dev == null) {
            List<Devices> devs = DevicesDataModel.getDefault().getDevicesListOnly(nodes[0].getLookup().lookup(Customers.class));
            // A customer with no devices opens nothing.
            if (devs.isEmpty()) {
                return;
            }
            dev = devs.get(0);
        }
        // The device's customer becomes the active one before its editor opens.
        DevicesDataModel.getDefault().setActiveCustomer(dev.getCustomersIDcustomers());
        openDevice(DevicesDataModel.getDefault().getDevice(dev));
    }

    public String getName() {
        return NbBundle.getMessage(ManageCustomer.class, "CTL_ManageCustomer");
    }

    @Override
    protected String iconResource() {
        return KseniaGraphicProvider.getDefault().iconResource("user_config.png");
    }

    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected boolean asynchronous() {
        // callers read CustomerManager.getLoadedDevice() right after this action
        return false;
    }
}
