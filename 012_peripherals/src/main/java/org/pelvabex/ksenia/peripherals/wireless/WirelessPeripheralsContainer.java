/*
 * Builds five wireless peripheral nodes under one fixed key: duo repeater, unum, poli, opera and
 * nebula. Each node wraps its own new PeripheralSection, which gets a localized name and a text
 * subsection called "nome". The sections differ only in their name and in the last constructor
 * argument.
 */
package org.pelvabex.ksenia.peripherals.wireless;

import org.pelvabex.ksenia.peripherals.PeripheralSection;
import org.pelvabex.ksenia.peripherals.wireless.duo.DuoRepeaterNode;
import org.pelvabex.ksenia.peripherals.wireless.nebula.NebulaNode;
import org.pelvabex.ksenia.peripherals.wireless.opera.OperaNode;
import org.pelvabex.ksenia.peripherals.wireless.poli.PoliNode;
import org.pelvabex.ksenia.peripherals.wireless.unum.UnumNode;
import org.pelvabex.ksenia.section.general.StringSubSection;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

public class WirelessPeripheralsContainer extends Children.Keys<String>
{
    private String name = new String();
  
    public WirelessPeripheralsContainer()
    {
    	
        name = "Wireless Palette";

        
    }  //end-constructor
    
    
    @Override
    protected void addNotify()
    {
        // With one key, createNodes is called once, and every node it returns becomes a child.
        setKeys(new String[]{name});
        
    }  //end-addNotify
    
    
	@Override
    protected Node[] createNodes(String key)
	{
		// The pattern of this block is the same for every peripheral: create the section, give it
		// a localized name, then add its "nome" subsection, before it is wrapped in a node.
		PeripheralSection as = new PeripheralSection(1, "default", 0xFF, 0x81);

		as.setSectionName(NbBundle.getMessage(WirelessPeripheralsContainer.class, "DESC_DuoRepeater"));

		StringSubSection ss = new StringSubSection(20, "Default");
        ss.setName("nome");
		as.addSubSection(ss);

		// The last argument here differs from the duo repeater section's, and the other three
		// arguments are the same across all five sections.
		PeripheralSection unum = new PeripheralSection(1, "default", 0xFF, 0x83);

		unum.setSectionName(NbBundle.getMessage(WirelessPeripheralsContainer.class, "DESC_Unum"));

		StringSubSection ss2 = new StringSubSection(20, "Default");
        ss2.setName("nome");
		unum.addSubSection(ss2);
        
		PeripheralSection poli = new PeripheralSection(1, "default", 0xFF, 0x82);

		poli.setSectionName(NbBundle.getMessage(WirelessPeripheralsContainer.class, "DESC_Poli"));

		StringSubSection ss3 = new StringSubSection(20, "Default");
        ss3.setName("nome");
		poli.addSubSection(ss3);

		PeripheralSection opera = new PeripheralSection(1, "default", 0xFF, 0x84);

		opera.setSectionName(NbBundle.getMessage(WirelessPeripheralsContainer.class, "DESC_Opera"));

		StringSubSection ss4 = new StringSubSection(20, "Default");
        ss4.setName("nome");
		opera.addSubSection(ss4);
        
		PeripheralSection nebula = new PeripheralSection(1, "default", 0xFF, 0x85);

		nebula.setSectionName(NbBundle.getMessage(WirelessPeripheralsContainer.class, "DESC_Nebula"));

		StringSubSection ss5 = new StringSubSection(20, "Default");
        ss5.setName("nome");
		nebula.addSubSection(ss5);

		// The order of this array is the order of the children, so moving an entry moves it in the
		// palette.
		return new Node[]{new DuoRepeaterNode(as), new UnumNode(unum), new PoliNode(poli), new OperaNode(opera), new NebulaNode(nebula)};

	}  //end-createNodes
	
}  //end-class
