package org.pelvabex.ksenia.customers;

import java.util.ArrayList;

import org.pelvabex.ksenia.customers.manager.CustomerManager;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.modules.ModuleInstall;
import org.openide.util.NbBundle;
import org.openide.util.actions.SystemAction;

/**
 * Asks, on exit, to save the unsaved data of the open device editor, as closing the editor does
 * (CustomerManager.canClose).
 */
public class Installer extends ModuleInstall {

    @Override
    public boolean closing() {
        for (CustomerManager cm : new ArrayList<CustomerManager>(CustomerManager._alreadyOpen.values())) {
            if (cm.getScene().isModified() || SystemAction.get(SaveAction.class).isEnabled()) {
                Object result = DialogDisplayer.getDefault().notify(new NotifyDescriptor.Confirmation(NbBundle.getMessage(CustomerManager.class, "MSG_UnsavedData")));
                if (result == NotifyDescriptor.YES_OPTION) {
                    // saved here, inside the exit, which then goes on; CloseAfterSave stays unset:
                    // the save's own exit call would wait for this exit to end, which waits for it
                    cm.getScene().SaveData();
                }
                // NO exits without saving; any other answer keeps the program open
                return result == NotifyDescriptor.YES_OPTION || result == NotifyDescriptor.NO_OPTION;
            }
        }
        return true;
    }
}
