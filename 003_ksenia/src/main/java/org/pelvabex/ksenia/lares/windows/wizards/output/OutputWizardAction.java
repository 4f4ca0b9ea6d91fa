/*
 * Binds the shared slot wizard to the output at the bound index. The step edits that output, and
 * Cancel resets it to its defaults.
 */
package org.pelvabex.ksenia.lares.windows.wizards.output;

import javax.swing.JComponent;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.windows.OutputPanel;
import org.pelvabex.ksenia.lares.windows.wizards.SlotWizardAction;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.util.NbBundle;

/**
 * Wizard that sets up a free output, with the output editor as its step; the caller has already set the output's mode.
 */
public final class OutputWizardAction extends SlotWizardAction {

    private static OutputWizardAction _instance = null;

    /**
     * Created once and rebound on each call; both the step and the reset read the index set here.
     */
    public static OutputWizardAction getDefault(Lares panel, int index) {
        if (_instance == null) {
            _instance = new OutputWizardAction();
        }
        _instance.bind(panel, index);
        return _instance;
    }

    @Override
    protected JComponent createStep() {
        // The output editor takes an array of sections; this one holds just the bound output.
        return new OutputPanel(new GeneralSection[]{localLares.getOutputs().getSectionAtIndex(index)}, localLares);
    }

    @Override
    protected GeneralSection getSlot() {
        return localLares.getOutputs().getSectionAtIndex(index);
    }

    @Override
    public String getName() {
        return NbBundle.getMessage(OutputWizardAction.class, "NUOVAUSCITA");
    }
}
