package org.pelvabex.ksenia.customers;

import java.util.ArrayList;

import org.pelvabex.ksenia.customers.manager.CustomerManager;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;

/**
 * Saves the data of the open device editor. It is enabled while there are unsaved changes (see
 * GlobalSaveNode.fire), so its state also tells the editor whether to ask before closing.
 */
public final class SaveAction extends CallableSystemAction {

    /**
     * Saves every opened editor and then disables itself. A later change enables it again through
     * GlobalSaveNode.fire.
     */
    public void performAction() {
        for (CustomerManager cm : new ArrayList<CustomerManager>(CustomerManager._alreadyOpen.values())) {
            // Editors still in the map but no longer opened are skipped.
            if (cm.isOpened()) {
                cm.getScene().SaveData();
            }
        }
        setEnabled(false);
    }

    @Override
    protected void initialize() {
        super.initialize();
        // Starts disabled, since nothing is unsaved until an editor reports a change.
        setEnabled(false);
    }

    public String getName() {
        return NbBundle.getMessage(SaveAction.class, "CTL_SaveAction");
    }

    @Override
    protected String iconResource() {
        return KseniaGraphicProvider.getDefault().iconResource("generic_save.png");
    }

    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected boolean asynchronous() {
        // Runs on the invoking thread, so SaveData is called there.
        return false;
    }
}
