package org.pelvabex.ksenia.devices.wizard;

import java.util.Collection;

import org.pelvabex.ksenia.devices.general.DeviceDetailsProvider;
import org.openide.WizardDescriptor;
import org.openide.util.lookup.Lookups;

/**
 * Class used to obtain the wizard panels for the creation of a device
 */
public class WizardPageFactory {

    /**
     * Retrieve the wizard panels for the device creation
     * @param selected the selected device type
     * @return array of all wizard panels
     */
    static public WizardDescriptor.Panel[] getWizardPanels(String selected) {
        Collection<? extends DeviceDetailsProvider> devices =
                Lookups.forPath("Devices/details").lookupAll(DeviceDetailsProvider.class);
        for (DeviceDetailsProvider singleProvider : devices) {
            // Matches on exact, case-sensitive name; the first matching provider wins.
            if (singleProvider.getDeviceName().equals(selected)) {
                return singleProvider.getCreateWizardPanels();
            }
        }
        // Null when selected is null or matches no registered provider; callers must handle the
        // missing panels.
        return null;
    }
}
