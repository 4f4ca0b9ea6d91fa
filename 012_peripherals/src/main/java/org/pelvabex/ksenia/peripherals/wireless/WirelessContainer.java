/*
 * Supplies the children of the first wireless palette category: one fixed key that produces one
 * DuoNode over a newly built peripheral section. The section is created inside createNodes, so
 * each time the nodes are rebuilt they get a fresh section.
 */
package org.pelvabex.ksenia.peripherals.wireless;

import org.pelvabex.ksenia.peripherals.PeripheralSection;
import org.pelvabex.ksenia.peripherals.wireless.duo.DuoNode;
import org.pelvabex.ksenia.section.general.StringSubSection;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

public class WirelessContainer extends Children.Keys<String>
{
    private String name = new String();
  
    public WirelessContainer()
    {
    	
        name = "Wireless Palette";

        
    }  //end-constructor
    
    
    @Override
    protected void addNotify()
    {
        // A single key means createNodes runs once for it, and setting an equal key again keeps
        // the nodes already built.
        setKeys(new String[]{name});
        
    }  //end-addNotify
    
    
	@Override
    protected Node[] createNodes(String key)
	{

		PeripheralSection as = new PeripheralSection(1, "default", 0xFF, 0x9);

		as.setSectionName(NbBundle.getMessage(WirelessContainer.class, "DESC_Duo"));

		// This subsection is named "nome" and added so that the section carries a text entry
		// besides its name.
		StringSubSection ss = new StringSubSection(20, "Default");
        ss.setName("nome");
		as.addSubSection(ss);
        
		return new Node[]{new DuoNode(as)};

	}  //end-createNodes


}  //end-class
