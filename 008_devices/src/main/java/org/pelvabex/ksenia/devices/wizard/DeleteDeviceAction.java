/*
 * Asks the user to confirm deleting one device, then removes it through DevicesDataModel and fires
 * property changes so that listeners can drop it and refresh the customer tree. The device to
 * delete sits in a static field set by getDefault(Devices), and performAction reads that field.
 * The overload that takes a device must therefore be called before the action runs, or
 * performAction dereferences a null device.
 */
package org.pelvabex.ksenia.devices.wizard;

import java.sql.SQLException;

import org.pelvabex.ksenia.database.entities.Devices;
import org.pelvabex.ksenia.devices.DevicesDataModel;
import org.pelvabex.ksenia.devices.UnassignedCustomerException;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;

/**
 * Action used to remove an existing device from the model
 */
public class DeleteDeviceAction extends CallableSystemAction {
    private static DeleteDeviceAction _instance = null;
    /**
     * Static and shared by every caller, so the device from the most recent getDefault(Devices)
     * call is the one deleted.
     */
    private static Devices _active = null;

    public DeleteDeviceAction() {
        super();
    }

    /**
     * Delegates to getDefault() so the singleton is created lazily, then records the device on the
     * shared static field.
     */
    public static DeleteDeviceAction getDefault(Devices d) {
        getDefault();
        _active = d;
        return _instance;
    }

    public static DeleteDeviceAction getDefault() {
        if (_instance == null) {
            _instance = new DeleteDeviceAction();
        }
        return _instance;
    }

    public void performAction() {
        /* Perform confirmations */
        String theMessage = new String();
        theMessage = NbBundle.getMessage(DeleteDeviceAction.class, "MSG_Confirm_Deletion", _active.getName());
        NotifyDescriptor desc = new NotifyDescriptor.Confirmation(theMessage, NbBundle.getMessage(DeleteDeviceAction.class, "CPT_Confirm_Deletion"));

        // Only YES_OPTION deletes; answering No or closing the dialog leaves the model untouched.
        if (DialogDisplayer.getDefault().notify(desc) == NotifyDescriptor.YES_OPTION) {
            try {
                DevicesDataModel.getDefault().deleteDevice(_active);
                // The old value is the device name and the new value is 0, so the two always
                // differ and the event is delivered.
                firePropertyChange("RemoveDeviceFromManager", _active.getName(), 0);
                firePropertyChange("RefreshCustomersTree", 0, 1);
            } catch (UnassignedCustomerException ex) {
                Exceptions.printStackTrace(ex);
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
        }
    }

    public String getName() {
        return NbBundle.getMessage(DeleteDeviceAction.class, "ACT_DeleteDevice");
    }

    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    protected String iconResource() {
        return KseniaGraphicProvider.getDefault().iconResource("less.png");
    }

    @Override
    protected boolean asynchronous() {
        // Returning false makes performAction run synchronously rather than in a background
        // request.
        return false;
    }
}
