/*
 * Builds the fixed set of child nodes shown under a GSM device in the NetBeans node tree, with one
 * SectionNode for each configuration section held by the GSMSections passed in. A single key makes
 * Children.Keys call createNodes once, and that call returns all 22 nodes together. Each node
 * carries its section in its lookup, so code working on the selected node can reach that section.
 * Most display names come from this class's resource bundle.
 */
package org.pelvabex.ksenia.gemino;

import java.util.ResourceBundle;

import org.pelvabex.ksenia.section.nodes.SectionNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

public class GSMChildren extends Children.Keys {

    /**
     * Every section comes from this object, and its getters are read again each time the nodes are
     * created.
     */
    private GSMSections _GSM;

    public GSMChildren(GSMSections GSM) {
        _GSM=GSM;
        // One key is enough because createNodes ignores the key's value and builds every node as
        // one group.
        setKeys(new Object[]{1});
    }

    
    @Override
    protected Node[] createNodes(Object group) {
        // Size 22 matches indexes 0 to 21 filled below, so adding a section means raising this
        // count as well, or the new assignment throws ArrayIndexOutOfBoundsException.
        SectionNode[] result=new SectionNode[22];

        // Each key read below must exist in this bundle, because ResourceBundle.getString throws
        // MissingResourceException for an absent key.
        ResourceBundle b=NbBundle.getBundle(GSMChildren.class);

        // The order of this array is the order in which the children appear in the tree.
        result[0]=new SectionNode(_GSM.getRubrica(),Lookups.singleton(_GSM.getRubrica()));
        result[0].setDisplayName(b.getString("Phonebook"));

        result[1]=new SectionNode(_GSM.getGPRS(),Lookups.singleton(_GSM.getGPRS()));
        result[1].setDisplayName(b.getString("GPRS"));

        result[2]=new SectionNode(_GSM.getOpzioni(),Lookups.singleton(_GSM.getOpzioni()));
        result[2].setDisplayName(b.getString("Options"));

        result[3]=new SectionNode(_GSM.getOpzioniLinea(),Lookups.singleton(_GSM.getOpzioniLinea()));
        result[3].setDisplayName(b.getString("Line_Options"));

        result[4]=new SectionNode(_GSM.getOpzioniSIM(),Lookups.singleton(_GSM.getOpzioniSIM()));
        result[4].setDisplayName(b.getString("SIM_Options"));

        result[5]=new SectionNode(_GSM.getVocalOptions(),Lookups.singleton(_GSM.getVocalOptions()));
        result[5].setDisplayName(b.getString("Vocal_Options"));

        result[6]=new SectionNode(_GSM.getDestinatariCID(),Lookups.singleton(_GSM.getDestinatariCID()));
        result[6].setDisplayName(b.getString("CID_Destinations"));

        result[7]=new SectionNode(_GSM.getEventiCID(),Lookups.singleton(_GSM.getEventiCID()));
        result[7].setDisplayName(b.getString("CID_Events"));

        result[8]=new SectionNode(_GSM.getTabellaCCC(),Lookups.singleton(_GSM.getTabellaCCC()));
        result[8].setDisplayName(b.getString("CCC_Codes_Table"));

        result[9]=new SectionNode(_GSM.getTabellaGG(),Lookups.singleton(_GSM.getTabellaGG()));
        result[9].setDisplayName(b.getString("GG_Codes_Table"));

        result[10]=new SectionNode(_GSM.getRealTime(),Lookups.singleton(_GSM.getRealTime()));
        result[10].setDisplayName(b.getString("Realtime_Status"));

        result[11]=new SectionNode(_GSM.getDeviceFirm(),Lookups.singleton(_GSM.getDeviceFirm()));
        result[11].setDisplayName(b.getString("Device_Firm"));

        result[12]=new SectionNode(_GSM.getPins(),Lookups.singleton(_GSM.getPins()));
        result[12].setDisplayName(b.getString("Pins"));

        result[13]=new SectionNode(_GSM.getOutputs(),Lookups.singleton(_GSM.getOutputs()));
        result[13].setDisplayName(b.getString("Outputs"));

        result[14]=new SectionNode(_GSM.getOutputEvents(),Lookups.singleton(_GSM.getOutputEvents()));
        result[14].setDisplayName(b.getString("Output_Events"));

        result[15] =new SectionNode(_GSM.getCustomerData(),Lookups.singleton(_GSM.getCustomerData()));
        result[15].setDisplayName(b.getString("Customer_Data"));

        result[16] = new SectionNode(_GSM.getVocalFAT(), Lookups.singleton(_GSM.getVocalFAT()));
        result[16].setDisplayName(b.getString("Vocal_FAT"));

        result[17] = new SectionNode(_GSM.getI18NOptions(), Lookups.singleton(_GSM.getI18NOptions()));
        result[17].setDisplayName(b.getString("International_Options"));

        result[18] = new SectionNode(_GSM.getZones(), Lookups.singleton(_GSM.getZones()));
        result[18].setDisplayName(b.getString("Zones"));

        result[19] = new SectionNode(_GSM.getVoiceDialler(), Lookups.singleton(_GSM.getVoiceDialler()));
        result[19].setDisplayName(b.getString("Voice_Dialler"));

        result[20] =new SectionNode(_GSM.getZonesRealtime(),Lookups.singleton(_GSM.getZonesRealtime()));
        // This label is a literal string, so it is not localized through the bundle.
        result[20].setDisplayName("Zones realtime");
        // Unlike every entry above it, this node gets no setDisplayName call.
        result[21] =new SectionNode(_GSM.getPeripheralMap(),Lookups.singleton(_GSM.getPeripheralMap()));

        return result;
    }
    
}
