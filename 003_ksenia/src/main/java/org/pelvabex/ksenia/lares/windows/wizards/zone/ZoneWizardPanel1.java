package org.pelvabex.ksenia.lares.windows.wizards.zone;

import javax.swing.event.ChangeListener;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.windows.LaresZonePanel;
import org.openide.WizardDescriptor;
import org.openide.util.HelpCtx;

/**
 * Second zone wizard step: the zone editor on the zone being added. The editor writes straight
 * into the zone section, so nothing is stored in the wizard; ZoneWizardAction copies the zone to
 * the other zones requested in the first step.
 */
public class ZoneWizardPanel1 implements WizardDescriptor.Panel {

    private final int zoneIndex;
    private final Lares lares;
    private LaresZonePanel component;

    public ZoneWizardPanel1(int zoneIndex, Lares lares) {
        this.zoneIndex = zoneIndex;
        this.lares = lares;
    }

    @Override
    public LaresZonePanel getComponent() {
        if (component == null) {
            // Created once, on the zone index given at construction.
            component = new LaresZonePanel(zoneIndex, lares);
        }
        return component;
    }

    public HelpCtx getHelp() {
        return HelpCtx.DEFAULT_HELP;
    }

    public void readSettings(Object settings) {
    }

    public void storeSettings(Object settings) {
    }

    /**
     * Always valid: this step does no checks of its own, so it never blocks the wizard.
     */
    public boolean isValid() {
        return true;
    }

    /**
     * Validity never changes, so no listeners are kept.
     */
    public void addChangeListener(ChangeListener l) {
    }

    public void removeChangeListener(ChangeListener l) {
    }
}
