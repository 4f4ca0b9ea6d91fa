/*
 * Shows a radius-bus peripheral section as a leaf node with a bold name, its description, a fixed
 * icon, and the section as drag payload. The node listens to its section, and each "value" change
 * makes it announce a new display name so that views redraw it.
 */
package org.pelvabex.ksenia.peripherals.radius;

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

public class RadiusNode extends AbstractNode implements PropertyChangeListener
{

	public RadiusNode(PeripheralSection section)
	{

		// The section is the only object in the node's lookup, and the other methods fetch it
		// again from there instead of keeping a field.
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
		
		// The description part comes from the value of the description subsection, turned into
		// text with toString.
		return "<b>" + section.getSectionName() + "</b> - " + section.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).getValue().toString();
	}	//end-getHtmlDisplayName


	@Override
	public Transferable drag() throws IOException
	{
		// The section object itself is handed out as the drag payload.
		return (Transferable)getLookup().lookup(PeripheralSection.class);
	}	//end-drag


	@Override
	public Image getIcon(int type)
	{

		// The type argument is ignored, so every icon size and kind gets the same image.
		return KseniaGraphicProvider.getDefault().loadImage("bus_radius.png");
	}	//end-getIcon


	public void propertyChange(PropertyChangeEvent evt)
	{
		if ("value".equals(evt.getPropertyName()))
		{
			// Firing a display-name change makes views ask for the HTML name again, which re-reads
			// the current description.
			fireDisplayNameChange("", getDisplayName());
		}

	}	//end-propertyChange
	
	
	@Override
	public String toString()
	{
		// This is the localized radius description from the bundle of GlobalPeripheralParams, not
		// the section name.
		return NbBundle.getMessage(GlobalPeripheralParams.class, "DESC_Radius");
	}	//end-toString
}
