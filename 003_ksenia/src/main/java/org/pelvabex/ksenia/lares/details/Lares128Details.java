/*
 * Describes one Lares panel model to users of DeviceDetailsProvider: its localized name and
 * description come from this package's Bundle, its icon path and image from KseniaGraphicProvider,
 * and creating it uses a wizard of a single LaresWizardPanel.
 */
package org.pelvabex.ksenia.lares.details;

import java.awt.Image;

import org.pelvabex.ksenia.devices.general.DeviceDetailsProvider;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.lares.LaresWizardPanel;
import org.openide.WizardDescriptor;
import org.openide.util.NbBundle;

public class Lares128Details implements DeviceDetailsProvider
{
	 public String getDeviceName()
	 {
		 return NbBundle.getMessage (Lares128Details.class, "PANEL_128_NAME");
	 }
	 
	 public String getDeviceDescription()
	 {
		 return NbBundle.getMessage(Lares128Details.class, "PANEL_128_DETAILS");
	 }
	 
	 public String getDeviceImageName ()
	 {
    	 // Same resource as getDeviceImage, so the icon path and the loaded image stay matched.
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
						new LaresWizardPanel(3)
					};
			return panels;
	 }
}
