package org.pelvabex.ksenia.lares.windows.wizards.andzone;

import javax.swing.JComponent;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.windows.AndZonesGroupPanel;
import org.pelvabex.ksenia.lares.windows.wizards.SlotWizardAction;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.util.NbBundle;

/**
 * Wizard that fills a free group of zones in AND, with the AND group editor as its step.
 */
public final class AndZoneWizardAction extends SlotWizardAction {

    /**
     * Created on first use and shared by every run; getDefault rebinds it to the new Lares and
     * slot each time.
     */
    private static AndZoneWizardAction _instance = null;

    public static AndZoneWizardAction getDefault(Lares panel, int index) {
        if (_instance == null) {
            _instance = new AndZoneWizardAction();
        }
        _instance.bind(panel, index);
        return _instance;
    }

    @Override
    protected JComponent createStep() {
        // The group panel has no step name of its own; the wizard's title and step list show this one.
        JComponent step = new AndZonesGroupPanel(localLares, index);
        step.setName(getName());
        return step;
    }

    @Override
    protected GeneralSection getSlot() {
        // Uses the same index the step panel was built with, so Cancel resets exactly the group
        // that was edited.
        return localLares.getZonesInAnd().getSectionAtIndex(index);
    }

    @Override
    public String getName() {
        return NbBundle.getMessage(AndZoneWizardAction.class, "NUOVAZONAINAND");
    }
}
