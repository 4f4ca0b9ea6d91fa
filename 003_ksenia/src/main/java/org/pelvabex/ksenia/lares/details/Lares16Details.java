/*
 * Supplies the name, description, picture and creation wizard for one Lares panel model through
 * DeviceDetailsProvider, reading text from this package's Bundle and graphics from
 * KseniaGraphicProvider under one shared resource name.
 */
package org.pelvabex.ksenia.lares.details;

import java.awt.Image;

import org.pelvabex.ksenia.devices.general.DeviceDetailsProvider;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.lares.LaresWizardPanel;
import org.openide.WizardDescriptor;
import org.openide.util.NbBundle;

public class Lares16Details implements DeviceDetailsProvider
{
	 public String getDeviceName()
	 {
		 return NbBundle.getMessage (Lares16Details.class, "PANEL_16_NAME");
	 }
	 
	 public String getDeviceDescription()
	 {
		 return NbBundle.getMessage(Lares16Details.class, "PANEL_16_DETAILS");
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
			// A new array and a new LaresWizardPanel are built on every call, so each wizard run
			// gets its own panel instance.
			WizardDescriptor.Panel[] panels = new WizardDescriptor.Panel[]
					{
						new LaresWizardPanel(0)
					};
			return panels;
	 }
}
