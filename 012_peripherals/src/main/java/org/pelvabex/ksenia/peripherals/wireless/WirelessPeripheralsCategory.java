/*
 * Registers a second wireless palette category at position 400, after the one at 300, with
 * children from WirelessPeripheralsContainer1_6. getCategoryNode returns a new node on each call.
 */
package org.pelvabex.ksenia.peripherals.wireless;

import org.pelvabex.ksenia.globalpalette.PaletteCategoryNodeProvider;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

@org.openide.util.lookup.ServiceProvider(service = PaletteCategoryNodeProvider.class, path = "GlobalPalette", position = 400)
public class WirelessPeripheralsCategory extends AbstractNode implements PaletteCategoryNodeProvider
{

	public WirelessPeripheralsCategory()
	{

		super(new WirelessPeripheralsContainer1_6());
		// The display name uses a key from WirelessContainer's bundle, so both wireless categories
		// show the same label.
		setDisplayName(NbBundle.getMessage(WirelessContainer.class, "DESC_Wireless_Palette"));

	}  //end-constructor


	public Node getCategoryNode()
	{
		return new WirelessPeripheralsCategory();
	}  //end-getCategoryNode
}  //end-class
