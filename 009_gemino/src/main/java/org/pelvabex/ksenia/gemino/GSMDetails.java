/*
 * Registers the GSM device type as a DeviceDetailsProvider under Devices/details. It supplies the
 * localized name and description, the GSM.png icon and image from the shared graphic provider, and
 * a one-page creation wizard.
 */
package org.pelvabex.ksenia.gemino;

import java.awt.Image;

import org.pelvabex.ksenia.devices.general.DeviceDetailsProvider;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.openide.WizardDescriptor;
import org.openide.util.NbBundle;

@org.openide.util.lookup.ServiceProvider(service = org.pelvabex.ksenia.devices.general.DeviceDetailsProvider.class, path = "Devices/details")
public class GSMDetails implements DeviceDetailsProvider {
    
    public String getDeviceName() { return NbBundle.getMessage(GSMDetails.class,"GSM_NAME"); }
    public String getDeviceDescription() { return NbBundle.getMessage(GSMDetails.class,"GSM_DESCRIPTION"); }
    public String getDeviceImageName() { return KseniaGraphicProvider.getDefault().iconResource("GSM.png"); }
    public Image getDeviceImage() { return KseniaGraphicProvider.getDefault().loadImage("GSM.png"); }

    /**
     * Each call builds a fresh wizard panel.
     */
    public WizardDescriptor.Panel[] getCreateWizardPanels() { return new WizardDescriptor.Panel[] {
            new GSMWizardPanel() };
       }
    
}
