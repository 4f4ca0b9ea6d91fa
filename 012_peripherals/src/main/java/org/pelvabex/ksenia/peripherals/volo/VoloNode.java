/*
 * Shows a volo-bus peripheral section as a leaf node with a bold name, its description, a fixed
 * icon, and the section as drag payload. The node is registered as a weak listener on its section,
 * and each "value" change makes it fire a display-name change so that views redraw the text.
 */
package org.pelvabex.ksenia.peripherals.volo;

import java.awt.Image;
import java.awt.datatransfer.Transferable;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;

import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.peripherals.PeripheralSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

public class VoloNode extends AbstractNode implements PropertyChangeListener
{

	public VoloNode(PeripheralSection section)
	{

		// The lookup holds only the section, which getHtmlDisplayName and drag later fetch again.
		super(Children.LEAF, Lookups.singleton(section));
		// The listener is held weakly with the section as source, so the section does not keep
		// this node alive.
		section.addPropertyChangeListener(org.openide.util.WeakListeners.propertyChange(this, section));
		setDisplayName(section.getSectionName());
		setValue("iconSize", 2);

	}	//end-constructor


	@Override
	public String getHtmlDisplayName()
	{
		PeripheralSection section = (PeripheralSection) getLookup().lookup(GeneralSection.class);
		
		// The text after the dash is the description subsection object's own toString, without
		// reading a separate value first.
		return "<b>" + section.getSectionName() + "</b> - " + section.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
	}	//end-getHtmlDisplayName


	@Override
	public Transferable drag() throws IOException
	{
		// The dragged payload is the section itself.
		return (Transferable)getLookup().lookup(PeripheralSection.class);
	}


	@Override
	public Image getIcon(int type)
	{

		// The same image is returned for every requested icon type.
		return KseniaGraphicProvider.getDefault().loadImage("bus_volo.png");
	}	//end-getIcon


	public void propertyChange(PropertyChangeEvent evt)
	{
		if ("value".equals(evt.getPropertyName()))
		{
			// Other property names cause no refresh; this one makes views re-read the HTML name
			// with the current description.
			fireDisplayNameChange("", getDisplayName());
		}

	}	//end-propertyChange
	
	
	@Override
	public String toString()
	{
		// Returns the localized volo description, not the section's name.
		return NbBundle.getMessage(GlobalPeripheralParams.class, "DESC_Volo");
	}	//end-toString	

}
