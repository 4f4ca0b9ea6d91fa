/*
 * Opens a one-page wizard dialog to create a customer or edit an existing one, then saves the
 * result through CustomersDataModel. A single shared instance comes from getDefault, which stores
 * the customer to edit (or null) and optionally an edit flag in static fields; performAction reads
 * whatever the last getDefault call left there. performAction seeds WizardDescriptor properties
 * from that customer under the NewCustomerVisualPanel1 PROP_ keys and shows the dialog. On Finish,
 * it builds a new Customers from those same keys and either updates or inserts it. After an
 * insert, it closes any open CustomerManager windows and, if all of them close, starts the device
 * wizard for the new customer.
 */
package org.pelvabex.ksenia.customers.wizard;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.sql.SQLException;
import java.text.MessageFormat;

import javax.swing.JComponent;

import org.pelvabex.ksenia.customers.CustomerListViewTopComponent;
import org.pelvabex.ksenia.customers.CustomersDataModel;
import org.pelvabex.ksenia.customers.manager.CustomerManager;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.devices.wizard.NewDeviceWizardAction;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.openide.DialogDisplayer;
import org.openide.WizardDescriptor;
import org.openide.util.Exceptions;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;
import org.openide.windows.WindowManager;

public final class NewCustomerWizardAction extends CallableSystemAction {

    /**
     * Built once by getPanels and reused on every later invocation of the shared instance.
     */
    private WizardDescriptor.Panel[] panels;
    /**
     * Customer being edited, or null for a new one; it is static, so the last getDefault call sets
     * it, and performAction may clear it.
     */
    private static Customers _active = null;
    private static NewCustomerWizardAction _instance = null;
    /**
     * When false, performAction first closes open CustomerManager windows; only the two-argument
     * getDefault changes it, so the one-argument form keeps the previous value.
     */
    private static boolean isEdit = false;

    /**
     * Creates the instance lazily and stores c as the active customer in both branches; isEdit is
     * left unchanged.
     */
    public static NewCustomerWizardAction getDefault(Customers c) {


        if (_instance == null) {
            _instance = new NewCustomerWizardAction();
            _active = c;
        } else {
            _active = c;
        }

        return _instance;

    }

    /**
     * Same as the one-argument form, but also sets isEdit, which stays in effect for later calls.
     */
    public static NewCustomerWizardAction getDefault(Customers c, boolean isEdit) {


        if (_instance == null) {
            _instance = new NewCustomerWizardAction();
        }

        _active = c;
        NewCustomerWizardAction.isEdit = isEdit;
        return _instance;

    }

    @Override
    public void performAction() {
        // Outside edit mode, each open CustomerManager is asked to close, and the first refusal
        // aborts the action before any dialog appears. Each successful close clears _active, so
        // with at least one window open the wizard runs in create mode even if a customer was
        // passed; with none open, _active stays as given.
        if (!isEdit) {
            for (CustomerManager cm : CustomerManager._alreadyOpen.values()) {
                boolean closed = cm.close();
                if (!closed) {
                    return;
                } else {
                    _active = null;
                }
            }
        }
        WizardDescriptor wizardDescriptor = new WizardDescriptor(getPanels());

        // Kept aside because the edited customer's ID is needed again after the dialog closes,
        // when a new Customers object is built.
        int custID = 0;

        // Values are stored under the names the form panel fires, and the same keys are read back
        // after Finish.
        if (_active != null) {
            wizardDescriptor.putProperty(NewCustomerVisualPanel1.PROP_EDITING_CUSTOMER, Boolean.TRUE);
            wizardDescriptor.putProperty(NewCustomerVisualPanel1.PROP_CUSTOMER_CODE, _active.getCustomercode());
            wizardDescriptor.putProperty(NewCustomerVisualPanel1.PROP_NAME, _active.getName());
            wizardDescriptor.putProperty(NewCustomerVisualPanel1.PROP_DESCRIPTION, _active.getDescription());
            wizardDescriptor.putProperty(NewCustomerVisualPanel1.PROP_CITY, _active.getCity());
            wizardDescriptor.putProperty(NewCustomerVisualPanel1.PROP_TELEPHONE, _active.getTelephone());
            wizardDescriptor.putProperty(NewCustomerVisualPanel1.PROP_NOTES, _active.getNotes());
            wizardDescriptor.putProperty(NewCustomerVisualPanel1.PROP_ADDRESS, _active.getAddress());
            custID = _active.getIDcustomers();
        } else {
            wizardDescriptor.putProperty(NewCustomerVisualPanel1.PROP_EDITING_CUSTOMER, Boolean.FALSE);
        }
        // {0} will be replaced by WizardDesriptor.Panel.getComponent().getName()
        wizardDescriptor.setTitleFormat(new MessageFormat("{0}"));
        if (_active != null) {
            wizardDescriptor.setTitle(NbBundle.getMessage(NewCustomerWizardAction.class, "CTL_EditCustomerTitle"));
        } else {
            wizardDescriptor.setTitle(NbBundle.getMessage(NewCustomerWizardAction.class, "CTL_NewCustomerTitle"));
        }

        // Wizard client properties that show an image in a 256x256 area to the left of the panel.
        wizardDescriptor.putProperty("WizardPanel_image", KseniaGraphicProvider.getDefault().loadImage("customer_wizard_image.png"));
        wizardDescriptor.putProperty("WizardPanel_leftDimension", new Dimension(256, 256));

        Dialog dialog = DialogDisplayer.getDefault().createDialog(wizardDescriptor);
        // The result is read right after setVisible, which relies on the dialog blocking until it
        // is closed.
        dialog.setVisible(true);
        dialog.toFront();
        // Anything other than Finish, including Cancel or closing the window, counts as cancelled,
        // and nothing is saved.
        boolean cancelled = wizardDescriptor.getValue() != WizardDescriptor.FINISH_OPTION;
        if (!cancelled) {

            // A fresh object is filled from the descriptor instead of changing _active; in edit
            // mode it gets the saved custID so the update keeps the original ID, while a new
            // customer keeps what the constructor set.
            Customers appoCust = new Customers(0);

            if (_active != null) {
                appoCust.setIDcustomers(custID);
            }

            appoCust.setName((String) wizardDescriptor.getProperty(NewCustomerVisualPanel1.PROP_NAME));
            appoCust.setAddress((String) wizardDescriptor.getProperty(NewCustomerVisualPanel1.PROP_ADDRESS));
            appoCust.setCity((String) wizardDescriptor.getProperty(NewCustomerVisualPanel1.PROP_CITY));
            appoCust.setCustomercode((String) wizardDescriptor.getProperty(NewCustomerVisualPanel1.PROP_CUSTOMER_CODE));
            appoCust.setDescription((String) wizardDescriptor.getProperty(NewCustomerVisualPanel1.PROP_DESCRIPTION));
            appoCust.setNotes((String) wizardDescriptor.getProperty(NewCustomerVisualPanel1.PROP_NOTES));
            appoCust.setTelephone((String) wizardDescriptor.getProperty(NewCustomerVisualPanel1.PROP_TELEPHONE));
            if (_active != null) {
                try {
                    CustomersDataModel.getDefault().updateCustomer(appoCust);
                    CustomerListViewTopComponent.RefreshNodes();
                    // The manager window is found by a name built from the customer ID; if it is
                    // open, its captions are refreshed with the saved data and
                    // CustomerManager.getLoadedDevice.
                    CustomerManager win = (CustomerManager) WindowManager.getDefault().findTopComponent("CustomerManager" + _active.getIDcustomers().toString());
                    if (win != null) {
                        win.resetCaptions(appoCust, CustomerManager.getLoadedDevice());
                    }
                    // UpdateCustomer carries the saved object, and RefreshCustomer uses 0 and 1 so
                    // it is never skipped as an unchanged value.
                    firePropertyChange("UpdateCustomer", null, appoCust);
                    firePropertyChange("RefreshCustomer", 0, 1);
                } catch (SQLException ex) {
                    // On SQLException, the stack trace is reported through Exceptions, and the
                    // remaining steps in this block are skipped.
                    Exceptions.printStackTrace(ex);
                }
            } else {
                try {
                    CustomersDataModel.getDefault().insertCustomer(appoCust);
                    CustomerListViewTopComponent.RefreshNodes();
                    // After an insert, each open CustomerManager is asked to close, stopping at
                    // the first refusal; the device wizard for the new customer starts only if
                    // every window closed.
                    boolean clear = true;
                    for (CustomerManager cm : CustomerManager._alreadyOpen.values()) {

                        if (!cm.close()) {
                            clear = false;
                            break;
                        }
                    }
                    if (clear) {
                        NewDeviceWizardAction.getDefault(appoCust, null).performAction();
                    }

                } catch (SQLException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }


        }
    }

    /**
     * Builds the panel array once and marks each Swing component with its step index and the
     * shared step-name array; the step list is hidden and unnumbered.
     */
    private WizardDescriptor.Panel[] getPanels() {
        if (panels == null) {
            panels = new WizardDescriptor.Panel[]{
                        new NewCustomerWizardPanel1()
                    };
            String[] steps = new String[panels.length];
            for (int i = 0; i < panels.length; i++) {
                Component c = panels[i].getComponent();
                // Default step name to component name of panel.
                steps[i] = c.getName();
                if (c instanceof JComponent) { // assume Swing components
                    JComponent jc = (JComponent) c;
                    jc.putClientProperty("WizardPanel_contentSelectedIndex", new Integer(i));
                    jc.putClientProperty("WizardPanel_contentData", steps);

                    jc.putClientProperty("WizardPanel_autoWizardStyle", Boolean.TRUE);
                    jc.putClientProperty("WizardPanel_contentDisplayed", Boolean.FALSE);


                    jc.putClientProperty("WizardPanel_contentNumbered", Boolean.FALSE);


                }
            }
        }
        return panels;
    }

    /**
     * The action's display name comes from CTL_EditCustomer, whether it creates or edits.
     */
    @Override
    public String getName() {
        return NbBundle.getMessage(NewCustomerWizardAction.class, "CTL_EditCustomer");
    }

    @Override
    public String iconResource() {
        return KseniaGraphicProvider.getDefault().iconResource("user_config.png");
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    /**
     * false makes performAction run synchronously on the invoking thread rather than on a
     * background thread, so the Swing dialog is created and shown there.
     */
    @Override
    protected boolean asynchronous() {
        return false;
    }
}
