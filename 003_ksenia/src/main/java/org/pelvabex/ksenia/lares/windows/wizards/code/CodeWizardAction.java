/*
 * Binds the shared slot wizard to the user code at the bound index. The step is that code's
 * editor, and Cancel resets the same code section.
 */
package org.pelvabex.ksenia.lares.windows.wizards.code;

import javax.swing.JComponent;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.windows.LaresCodePanel;
import org.pelvabex.ksenia.lares.windows.wizards.SlotWizardAction;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.util.NbBundle;

/**
 * Wizard that sets up a free user code, with the code editor as its step.
 */
public final class CodeWizardAction extends SlotWizardAction {

    private static CodeWizardAction _instance = null;

    /**
     * One shared instance, rebound on each call; the latest Lares and index are what the next run
     * edits.
     */
    public static CodeWizardAction getDefault(Lares panel, int index) {
        if (_instance == null) {
            _instance = new CodeWizardAction();
        }
        _instance.bind(panel, index);
        return _instance;
    }

    @Override
    protected JComponent createStep() {
        return new LaresCodePanel(index, localLares);
    }

    @Override
    protected GeneralSection getSlot() {
        // Must match the slot createStep edits, or Cancel would reset another code.
        return localLares.getCodes().getSectionAtIndex(index);
    }

    @Override
    public String getName() {
        return NbBundle.getMessage(CodeWizardAction.class, "NUOVOCODICE");
    }
}
