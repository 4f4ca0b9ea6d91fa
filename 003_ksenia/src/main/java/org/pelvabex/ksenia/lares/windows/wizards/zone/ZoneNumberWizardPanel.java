/*
 * A first wizard step that asks how many zones to add; each time it is shown it resets the count
 * to 1, and on leaving it saves the chosen count in the wizard under the key the zone wizard
 * action reads.
 */
package org.pelvabex.ksenia.lares.windows.wizards.zone;

import javax.swing.event.ChangeListener;

import org.openide.WizardDescriptor;
import org.openide.util.HelpCtx;

public class ZoneNumberWizardPanel implements WizardDescriptor.Panel {

    private ZoneVisualPanel1 component;
    private WizardDescriptor model;

    @Override
    public ZoneVisualPanel1 getComponent() {
        if (component == null) {
            component = new ZoneVisualPanel1();
        }
        return component;
    }

    public HelpCtx getHelp() {
        // Show no Help button for this panel:
        return HelpCtx.DEFAULT_HELP;

    }

    public void readSettings(Object settings) {
        model = (WizardDescriptor) settings;
        // Resets to 1 on every visit, so a value typed earlier is not kept when the user goes back
        // to this step.
        getComponent().setNumberOfZones(1);

    }

    public void storeSettings(Object settings) {
        // The key matches ZoneWizardAction.PROP_NUMBER_TO_ADD, which performAction casts to
        // Integer once the wizard finishes.
        model.putProperty("NumberOfZonesToAdd", getComponent().getNumberOfZones());

    }

    /**
     * Always valid and never fires change events, so the listener methods below can ignore their
     * argument.
     */
    public boolean isValid() {
        return true;
    }

    public void addChangeListener(ChangeListener l) {
    }

    public void removeChangeListener(ChangeListener l) {
    }
}
