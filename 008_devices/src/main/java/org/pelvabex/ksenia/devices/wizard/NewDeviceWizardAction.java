/*
 * Opens the new-device wizard for the customer and scene last passed to getDefault(Customers,
 * Scene), putting both into the wizard descriptor as properties. When the user presses Finish, it
 * reads the GeneralDeviceProvider that the wizard steps stored under "DeviceData" and binds its
 * device to the customer. It then inserts the device through DevicesDataModel and fires a fixed
 * sequence of property changes. The static shouldGenerateDefault flag is set to true at the start
 * of performAction and back to false at its end, so it stays true while the wizard dialog is open.
 */
package org.pelvabex.ksenia.devices.wizard;

import java.awt.Dialog;
import java.sql.SQLException;
import java.text.MessageFormat;

import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.database.entities.Devices;
import org.pelvabex.ksenia.devices.DevicesDataModel;
import org.pelvabex.ksenia.devices.UnassignedCustomerException;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.netbeans.api.visual.widget.Scene;
import org.openide.DialogDisplayer;
import org.openide.WizardDescriptor;
import org.openide.util.Exceptions;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;

/**
 * Action used for the creation of a new device into the model
 */
public class NewDeviceWizardAction extends CallableSystemAction {
    public final static String PROP_ASSIGNED_SCENE = "AssignedCustomScene";
    public final static String PROP_ASSIGNED_CUSTOMER = "AssignedCustomer";
    private static NewDeviceWizardAction _instance = null;
    /**
     * Held on the singleton and overwritten by every getDefault(Customers, Scene) call.
     */
    private Customers _active = null;
    private Scene _scene = null;
    public static boolean shouldGenerateDefault = false;

    /**
     * Retrieve the singleton instance
     * @param c active customer
     * @param s active scene
     * @return singleton instance
     */
    public static NewDeviceWizardAction getDefault(Customers c, Scene s) {
        // Unlike getDefault(), this overload always overwrites the customer and the scene, even
        // when they are null.
        if (_instance == null) {
            _instance = new NewDeviceWizardAction();
        }
        _instance._active = c;
        _instance._scene = s;
        return _instance;
    }

    /**
     * You have to call {@link #getDefault(org.pelvabex.ksenia.database.entities.Customers, org.netbeans.api.visual.widget.Scene) getDefault(Customers, Scene)}
     * to set new Customer for device and scene
     * @return singleton instance
     */
    public static NewDeviceWizardAction getDefault() {
        if (_instance == null) {
            _instance = new NewDeviceWizardAction();
        }
        return _instance;
    }

    public void performAction() {
        shouldGenerateDefault = true;
        WizardDescriptor.Iterator iterator = new NewDeviceWizardIterator();
        WizardDescriptor wizardDescriptor = new WizardDescriptor(iterator);
        // {0} will be replaced by WizardDesriptor.Panel.getComponent().getName()
        // {1} will be replaced by WizardDesriptor.Iterator.name()
        wizardDescriptor.setTitleFormat(new MessageFormat("{0}"));
        wizardDescriptor.setTitle(NbBundle.getMessage(NewDeviceWizardAction.class, "CTL_NewDevice"));
        // Reads the singleton's fields, which are this action's own fields whenever the action was
        // obtained through getDefault.
        wizardDescriptor.putProperty(PROP_ASSIGNED_SCENE, _instance._scene);
        wizardDescriptor.putProperty(PROP_ASSIGNED_CUSTOMER, _instance._active);
        Dialog dialog = DialogDisplayer.getDefault().createDialog(wizardDescriptor);
        dialog.setVisible(true);
        dialog.toFront();
        // Any outcome other than Finish, including Cancel or closing the window, counts as
        // cancelled, and nothing is inserted.
        boolean cancelled = wizardDescriptor.getValue() != WizardDescriptor.FINISH_OPTION;
        if (!cancelled) {
            Devices appoDev;
            try {
                // Requires the wizard steps to have stored a GeneralDeviceProvider under
                // "DeviceData"; its getData result is the device that gets inserted.
                GeneralDeviceProvider gd = ((GeneralDeviceProvider) wizardDescriptor.getProperty("DeviceData"));
                appoDev = gd.getData();
                appoDev.setCustomersIDcustomers(_active);
                // The data model's active customer and scene are set before insertDevice so that
                // the insert applies to this customer and scene.
                DevicesDataModel.getDefault().setActiveCustomer(_active);
                DevicesDataModel.getDefault().setActiveScene(_scene);
                DevicesDataModel.getDefault().insertDevice(appoDev);
                // The listeners receive the provider as the new value. The four events fire in
                // order: add, refresh the tree, open the device, then force a save.
                firePropertyChange("AddDeviceToManager", 0, gd);
                firePropertyChange("RefreshCustomersTree", 0, 1);
                // Immediate edit of the new device, just after creation
                firePropertyChange("OpenDevice", null, gd);
                // The customer tab just opened on it stores the generated sections at once
                firePropertyChange("ForceSaveData", null, gd);
            } catch (SQLException ex) {
                // A failed insert is only printed, the remaining events are skipped, and
                // shouldGenerateDefault is still reset below.
                Exceptions.printStackTrace(ex);
            } catch (UnassignedCustomerException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        shouldGenerateDefault = false;
    }

    public String getName() {
        return NbBundle.getMessage(NewDeviceWizardAction.class, "CTL_NewDevice");
    }

    protected String iconResource() {
        return KseniaGraphicProvider.getDefault().iconResource("more.png");
    }

    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected boolean asynchronous() {
        // Returning false runs the wizard synchronously, on the thread that invoked the action.
        return false;
    }
}
