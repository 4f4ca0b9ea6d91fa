package org.pelvabex.ksenia.customers;

import java.awt.EventQueue;
import java.util.ArrayList;

import org.pelvabex.ksenia.customers.manager.CustomerManager;
import org.pelvabex.ksenia.customers.widgets.CustomScene;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.modules.ModuleInstall;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.openide.util.actions.SystemAction;

/**
 * Asks, on exit, to save the unsaved data of the open device editor, as closing the editor does
 * (CustomerManager.canClose).
 */
public class Installer extends ModuleInstall {

    /** Yes was answered: the save started then exits when it ends, with no second question. */
    private boolean exitAfterSave;

    @Override
    public boolean closing() {
        // After a Yes, the exit started by the save passes straight through here.
        if (exitAfterSave) {
            return true;
        }
        // Walks a copy, so changes to _alreadyOpen while the dialog is open do not break the loop.
        for (CustomerManager cm : new ArrayList<CustomerManager>(CustomerManager._alreadyOpen.values())) {
            // Either the scene's flag or an enabled Save action counts as unsaved data.
            if (cm.getScene().isModified() || SystemAction.get(SaveAction.class).isEnabled()) {
                // Only the first editor with unsaved data is asked about, and its answer decides
                // the whole exit.
                Object result = DialogDisplayer.getDefault().notify(new NotifyDescriptor.Confirmation(NbBundle.getMessage(CustomerManager.class, "MSG_UnsavedData")));
                if (result == NotifyDescriptor.YES_OPTION) {
                    // this exit stops; the save, once this exit is over, exits (CustomerData reads CloseAfterSave)
                    exitAfterSave = true;
                    NbPreferences.forModule(CustomerData.class).putBoolean("CloseAfterSave", true);
                    final CustomScene scene = cm.getScene();
                    // The save runs later on the event thread, after this closing has returned
                    // false.
                    EventQueue.invokeLater(new Runnable() {
                        public void run() {
                            scene.SaveData();
                        }
                    });
                    return false;
                }
                // NO exits without saving; any other answer keeps the program open
                return result == NotifyDescriptor.NO_OPTION;
            }
        }
        return true;
    }
}
