/*
 * Gives DeviceDetailsProvider callers the localized name and description of one Lares panel model,
 * its icon and image through KseniaGraphicProvider, and a wizard made of one LaresWizardPanel for
 * creating it.
 */
package org.pelvabex.ksenia.lares.details;

import java.awt.Image;

import org.pelvabex.ksenia.devices.general.DeviceDetailsProvider;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.lares.LaresWizardPanel;
import org.openide.WizardDescriptor;
import org.openide.util.NbBundle;

public class Lares16IPDetails implements DeviceDetailsProvider
{
	 public String getDeviceName()
	 {
		 return NbBundle.getMessage (Lares16IPDetails.class, "PANEL_16IP_NAME");
	 }
	 
	 public String getDeviceDescription()
	 {
		 return NbBundle.getMessage(Lares16IPDetails.class, "PANEL_16IP_DETAILS");
	 }
	 
	 public String getDeviceImageName ()
	 {
    	 // Uses the same lares_ip.png resource as the other IP-style details classes, and as
    	 // getDeviceImage below.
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
						new LaresWizardPanel(4)
					};
			return panels;
	 }
}
