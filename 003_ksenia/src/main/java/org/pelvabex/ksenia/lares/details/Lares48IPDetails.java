/*
 * Exposes one Lares panel model through DeviceDetailsProvider, taking its name and description
 * from this package's Bundle, its icon and image from KseniaGraphicProvider, and offering a
 * one-panel LaresWizardPanel wizard for creation.
 */
package org.pelvabex.ksenia.lares.details;

import java.awt.Image;

import org.pelvabex.ksenia.devices.general.DeviceDetailsProvider;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.lares.LaresWizardPanel;
import org.openide.WizardDescriptor;
import org.openide.util.NbBundle;

public class Lares48IPDetails implements DeviceDetailsProvider
{
	 public String getDeviceName()
	 {
		 return NbBundle.getMessage (Lares48IPDetails.class, "PANEL_48IP_NAME");
	 }
	 
	 public String getDeviceDescription()
	 {
		 return NbBundle.getMessage(Lares48IPDetails.class, "PANEL_48IP_DETAILS");
	 }
	 
	 public String getDeviceImageName ()
	 {
    	 // Icon path and getDeviceImage both use lares_ip.png, so changing one without the other
    	 // would show mismatched pictures.
    	 return KseniaGraphicProvider.getDefault().iconResource("lares_ip.png");	
	 }
	 
	 public Image getDeviceImage()
	 {
		 
		 return KseniaGraphicProvider.getDefault().loadImage("lares_ip.png");
	 }
	 
	 public WizardDescriptor.Panel[] getCreateWizardPanels()
	 {
			WizardDescriptor.Panel[] panels = new WizardDescriptor.Panel[]
					{
						new LaresWizardPanel(2)
					};
			return panels;
	 }
}
