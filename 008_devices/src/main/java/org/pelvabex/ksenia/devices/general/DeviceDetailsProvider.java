package org.pelvabex.ksenia.devices.general;

import java.awt.Image;

import org.openide.WizardDescriptor;

/**
 * Describes a device type with a name, a description, an image and the panels of its creation
 * wizard.
 */
public interface DeviceDetailsProvider {

    /**
     * Two property keys, exposed as shared constants.
     */
    public static final String PROP_DEVICE_DATA = "DeviceData";
    public static final String PROP_GENERAl_DEVICE_PROVIDER = "DeviceProvider";

    public String getDeviceName();

    public String getDeviceDescription();

    public String getDeviceImageName();

    public Image getDeviceImage();

    public WizardDescriptor.Panel[] getCreateWizardPanels();
}
