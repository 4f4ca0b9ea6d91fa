/*
 * Opens the device-data wizard from the customer list. It first fires one of the registered
 * customer-tree actions, then passes the device currently loaded in CustomerManager to
 * DeviceDataWizardAction.
 */
package org.pelvabex.ksenia.lares.wizard.editor;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import org.pelvabex.ksenia.customers.manager.CustomerManager;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.lares.Lares;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.Utilities;
import org.openide.util.actions.CallableSystemAction;

public final class DeviceDataWizardFromListAction extends CallableSystemAction {

    public static final String PROP_LOCAL_LARES = "LocalLares";

    @Override
    public void performAction() {
        //Simulate the selection\opening of the node and then select the action to open the wizard:
        Action[] acts=Utilities.actionsForPath("Actions/CustomerTree").toArray(new Action[0]);
        // Fires the sixth action registered under Actions/CustomerTree. This must come first,
        // because the loaded device is read afterwards.
        acts[5].actionPerformed(new ActionEvent(this, 0, ""));
        // getDefault(Lares) resets the shared wizard to the loaded device before it is run.
        DeviceDataWizardAction.getDefault((Lares) CustomerManager.getLoadedDevice()).performAction();
        
    } //end performAction()

    

    @Override
    public String getName() {
        return NbBundle.getMessage( DeviceDataWizardAction.class, "ACT_DeviceDataWizard" );
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected boolean asynchronous() {
        return false;
    }

    @Override
    protected String iconResource() {
        return KseniaGraphicProvider.getDefault().iconResource("user_config.png");
    }
}
