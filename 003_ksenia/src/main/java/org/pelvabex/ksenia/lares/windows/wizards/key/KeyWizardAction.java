/*
 * Binds the shared slot wizard to the key at the bound index. The step is that key's editor, and
 * Cancel resets the same key section.
 */
package org.pelvabex.ksenia.lares.windows.wizards.key;

import javax.swing.JComponent;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.windows.LaresKeyPanel;
import org.pelvabex.ksenia.lares.windows.wizards.SlotWizardAction;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.util.NbBundle;

/**
 * Wizard that sets up a free key, with the key editor as its step.
 */
public final class KeyWizardAction extends SlotWizardAction {

    private static KeyWizardAction _instance = null;

    /**
     * Created on first use and rebound on every call, so a run edits the slot from the latest
     * call.
     */
    public static KeyWizardAction getDefault(Lares panel, int index) {
        if (_instance == null) {
            _instance = new KeyWizardAction();
        }
        _instance.bind(panel, index);
        return _instance;
    }

    @Override
    protected JComponent createStep() {
        return new LaresKeyPanel(index, localLares);
    }

    @Override
    protected GeneralSection getSlot() {
        // Uses the same index as the step, so Cancel clears the key that was edited.
        return localLares.getKeys().getSectionAtIndex(index);
    }

    @Override
    public String getName() {
        return NbBundle.getMessage(KeyWizardAction.class, "NUOVACHIAVE");
    }
}
