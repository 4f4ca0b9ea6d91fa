/*
 * Builds the five peripheral nodes shown by WirelessPeripheralsCategory under one fixed key. The
 * set matches the other wireless container except that an ImagoWls node stands where the nebula
 * node was. Each node gets its own new section, named from this class's bundle, with a text
 * subsection called "nome".
 */
package org.pelvabex.ksenia.peripherals.wireless;

import org.pelvabex.ksenia.peripherals.PeripheralSection;
import org.pelvabex.ksenia.peripherals.imago.ImagoWlsNode;
import org.pelvabex.ksenia.peripherals.wireless.duo.DuoRepeaterNode;
import org.pelvabex.ksenia.peripherals.wireless.opera.OperaNode;
import org.pelvabex.ksenia.peripherals.wireless.poli.PoliNode;
import org.pelvabex.ksenia.peripherals.wireless.unum.UnumNode;
import org.pelvabex.ksenia.section.general.StringSubSection;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

public class WirelessPeripheralsContainer1_6 extends Children.Keys<String>
{
    private String name = new String();
  
    public WirelessPeripheralsContainer1_6()
    {
    	
        name = "Wireless Palette";

        
    }  //end-constructor
    
    
    @Override
    protected void addNotify()
    {
        // With one key, createNodes runs once, and its returned nodes are kept as long as the key
        // is unchanged.
        setKeys(new String[]{name});
        
    }  //end-addNotify
    
    
	@Override
    protected Node[] createNodes(String key)
	{
		PeripheralSection as = new PeripheralSection(1, "default", 0xFF, 0x81);

		as.setSectionName(NbBundle.getMessage(WirelessPeripheralsContainer1_6.class, "DESC_DuoRepeater"));

		StringSubSection ss = new StringSubSection(20, "Default");
        ss.setName("nome");
		as.addSubSection(ss);

		PeripheralSection unum = new PeripheralSection(1, "default", 0xFF, 0x83);

		unum.setSectionName(NbBundle.getMessage(WirelessPeripheralsContainer1_6.class, "DESC_Unum"));

		StringSubSection ss2 = new StringSubSection(20, "Default");
        ss2.setName("nome");
		unum.addSubSection(ss2);
        
		PeripheralSection poli = new PeripheralSection(1, "default", 0xFF, 0x82);

		poli.setSectionName(NbBundle.getMessage(WirelessPeripheralsContainer1_6.class, "DESC_Poli"));

		StringSubSection ss3 = new StringSubSection(20, "Default");
        ss3.setName("nome");
		poli.addSubSection(ss3);

		PeripheralSection opera = new PeripheralSection(1, "default", 0xFF, 0x84);

		opera.setSectionName(NbBundle.getMessage(WirelessPeripheralsContainer1_6.class, "DESC_Opera"));

		StringSubSection ss4 = new StringSubSection(20, "Default");
        ss4.setName("nome");
		opera.addSubSection(ss4);
        
        
		// This section takes the place of the nebula one and is the only one here whose last
		// constructor argument differs from the other container's.
		PeripheralSection imagowls = new PeripheralSection(1, "default", 0xFF, 0x86);

		imagowls.setSectionName(NbBundle.getMessage(WirelessPeripheralsContainer1_6.class, "DESC_ImagoWls"));

		StringSubSection ss6 = new StringSubSection(20, "Default");
        ss6.setName("nome");
		imagowls.addSubSection(ss6);

		// The array order sets the palette order, which puts the ImagoWls node last.
		return new Node[]{new DuoRepeaterNode(as), new UnumNode(unum), new PoliNode(poli), new OperaNode(opera), new ImagoWlsNode(imagowls)};

	}  //end-createNodes
	
}  //end-class
