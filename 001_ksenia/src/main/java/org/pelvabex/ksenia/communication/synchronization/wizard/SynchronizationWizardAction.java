package org.pelvabex.ksenia.communication.synchronization.wizard;

import java.text.MessageFormat;

import org.pelvabex.ksenia.devices.devicescanner.CoupledSubSection;
import org.pelvabex.ksenia.devices.devicescanner.DeviceScanner;
import org.pelvabex.ksenia.devices.general.SynchronizationAble;
import org.pelvabex.ksenia.firmware.upgrade.FirmwareUpgradeWizardAction;
import org.openide.DialogDisplayer;
import org.openide.WizardDescriptor;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;
import org.openide.util.actions.SystemAction;

/**
 * Synchronizes a device with the one connected: the first step loads the connected device's data
 * (or the local backup) into the synch copy, the second shows what differs from the saved data,
 * and Finish takes the device's values where the device differs; local changes stay.
 */
public final class SynchronizationWizardAction extends CallableSystemAction {

    /**
     * Set by getDefault. SystemAction.get returns one shared instance, so the device last passed
     * to getDefault is the one synchronized.
     */
    private SynchronizationAble device;

    public static SynchronizationWizardAction getDefault(SynchronizationAble device) {
        SynchronizationWizardAction action = SystemAction.get(SynchronizationWizardAction.class);
        action.device = device;
        return action;
    }

    @Override
    public void performAction() {
        WizardDescriptor wiz = new WizardDescriptor(new WizardDescriptor.ArrayIterator<WizardDescriptor>(FirmwareUpgradeWizardAction.getPanels(
                new SynchronizationWizardPanel1(), new SynchronizationWizardPanel2())));
        wiz.setTitleFormat(new MessageFormat("{0}"));
        wiz.setTitle(getName());
        // The steps receive the device as the wizard property "Device".
        wiz.putProperty("Device", device);
        // Cancel or closing the wizard changes nothing; only Finish copies the device's values.
        if (DialogDisplayer.getDefault().notify(wiz) == WizardDescriptor.FINISH_OPTION) {
            applyDeviceValues(device);
        }
    }

    /**
     * Every subsection the scanner finds changed in the device (with or without a local change)
     * takes the device's value; subsections changed only locally keep theirs.
     */
    static void applyDeviceValues(SynchronizationAble device) {
        for (CoupledSubSection css : new DeviceScanner(device).getConflictedSubSections()) {
            // Only the value moves; the current subsection object stays in its section.
            css.getCurrent().setValue(css.getSynch().copy().getValue());
        }
    }

    @Override
    public String getName() {
        return NbBundle.getMessage(SynchronizationWizardAction.class, "CTL_SynchronizationWizardAction");
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected boolean asynchronous() {
        // With false, performAction runs on the thread that invokes the action, and that thread
        // shows the wizard dialog.
        return false;
    }
}
