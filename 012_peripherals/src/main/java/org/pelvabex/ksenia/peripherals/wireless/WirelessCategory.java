/*
 * Registers a palette category under "GlobalPalette" at position 300, whose children come from
 * WirelessContainer. Every call to getCategoryNode builds a new category node, so no instance is
 * shared between callers.
 */
package org.pelvabex.ksenia.peripherals.wireless;

import org.pelvabex.ksenia.globalpalette.PaletteCategoryNodeProvider;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

@org.openide.util.lookup.ServiceProvider(service = PaletteCategoryNodeProvider.class, path = "GlobalPalette", position = 300)
public class WirelessCategory extends AbstractNode implements PaletteCategoryNodeProvider
{

	public WirelessCategory()
	{
		super(new WirelessContainer());
		// The label is read from the bundle of WirelessContainer.
		setDisplayName(NbBundle.getMessage(WirelessContainer.class, "DESC_Wireless_Palette"));

	}  //end-constructor


	public Node getCategoryNode()
	{
		return new WirelessCategory();
	}  //end-getCategoryNode
}  //end-class
