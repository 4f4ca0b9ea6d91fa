/*
 * Reports one Lares panel model through DeviceDetailsProvider: Bundle text for name and
 * description, a KseniaGraphicProvider icon path and image built from the same resource, and a
 * single-panel creation wizard.
 */
package org.pelvabex.ksenia.lares.details;

import java.awt.Image;

import org.pelvabex.ksenia.devices.general.DeviceDetailsProvider;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.lares.LaresWizardPanel;
import org.openide.WizardDescriptor;
import org.openide.util.NbBundle;

public class Lares48Details implements DeviceDetailsProvider
{
	 public String getDeviceName()
	 {
		 return NbBundle.getMessage (Lares48Details.class, "PANEL_48_NAME");
	 }
	 
	 public String getDeviceDescription()
	 {
		 return NbBundle.getMessage(Lares48Details.class, "PANEL_48_DETAILS");
	 }
	 
	 public String getDeviceImageName ()
	 {
    	 return KseniaGraphicProvider.getDefault().iconResource("lares.png");	
	 }
	 
	 public Image getDeviceImage()
	 {
		 
		 return KseniaGraphicProvider.getDefault().loadImage("lares.png");
	 }
	 
	 public WizardDescriptor.Panel[] getCreateWizardPanels()
	 {
			// The five details classes each pass a different constant to LaresWizardPanel; this
			// one passes 1, which keeps the created device distinct from the others.
			WizardDescriptor.Panel[] panels = new WizardDescriptor.Panel[]
					{
						new LaresWizardPanel(1)
					};
			return panels;
	 }
}
