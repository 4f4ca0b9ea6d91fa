/*
 * Supplies the Gemino 4 entry for device lists under Devices/details: a localised name and
 * description, the Gemino4.png icon and image, and a single creation-wizard panel.
 */
package org.pelvabex.ksenia.gemino.gemino4in;

import java.awt.Image;

import org.pelvabex.ksenia.devices.general.DeviceDetailsProvider;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.openide.WizardDescriptor;
import org.openide.util.NbBundle;

@org.openide.util.lookup.ServiceProvider(service = org.pelvabex.ksenia.devices.general.DeviceDetailsProvider.class, path = "Devices/details")
public class Gemino4inDetails implements DeviceDetailsProvider {

    @Override
    public String getDeviceName() {
        return NbBundle.getMessage(Gemino4inDetails.class, "GEMINO4IN_NAME");
    }

    @Override
    public String getDeviceDescription() {
        return NbBundle.getMessage(Gemino4inDetails.class, "GEMINO4IN_DESCRIPTION");
    }

    @Override
    public String getDeviceImageName() {
        return KseniaGraphicProvider.getDefault().iconResource("Gemino4.png");
    }

    @Override
    public Image getDeviceImage() {
        return KseniaGraphicProvider.getDefault().loadImage("Gemino4.png");
    }

    @Override
    public WizardDescriptor.Panel[] getCreateWizardPanels() {
        // Every call creates a new panel, so each wizard run starts with its own component and
        // validity state.
        return new WizardDescriptor.Panel[] {
        new Gemino4inWizardPanel1()
    };
    }
        
}
