/*
 * An action that opens a blocking dialog holding a GenericManager for one device and one customer.
 * Callers get the shared instance through getDefault, which stores the section groups, customer
 * and device that the next performAction reads. The dialog title and labels come from the package
 * resource bundle.
 */
package org.pelvabex.ksenia.communication;

import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;

public class OpenManagerAction extends CallableSystemAction {

    private GeneralSectionGroup [] _active;
    private Customers _cust;
    private GeneralDeviceProvider _device;
    private static OpenManagerAction _instance;

    /**
     * Always returns the same instance and overwrites its three fields on each call, so
     * performAction sees the values from the most recent call.
     */
    public static OpenManagerAction getDefault(Customers c, GeneralDeviceProvider gdp, GeneralSectionGroup [] gsg ) {
        if  (_instance==null)
            _instance = new OpenManagerAction();

        _instance._active=gsg;
        _instance._cust = c;
        _instance._device = gdp;

        return _instance;
    }

    public void performAction() {
        GenericManager gm =  new GenericManager(_active, NbBundle.getMessage(OpenManagerAction.class, "LBL_GenericManager"), _device);
        // The title has the form "action name: device name | manager label [customer name]", using
        // the device data name and the customer name.
        DialogDescriptor desc = new DialogDescriptor(gm, NbBundle.getMessage(OpenManagerAction.class, "CTL_OpenManager")  + ": " + _device.getData().getName()
                 + " | " + NbBundle.getMessage(OpenManagerAction.class, "LBL_GenericManager") + " [" + _cust.getName() + "]");
        
        // The call blocks until the user closes the dialog and returns the option that closed it.
        Object retVal = DialogDisplayer.getDefault().notify(desc);

        if (retVal == DialogDescriptor.OK_OPTION) {
           
        }
    }

    @Override
    public String getName() {
        return NbBundle.getMessage(OpenManagerAction.class, "CTL_OpenManager");
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected boolean asynchronous() {
        // Returning false makes performAction run directly on the calling thread instead of in a
        // background task.
        return false;
    }
}
