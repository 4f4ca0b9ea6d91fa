/*
 * Builds the navigator tree under a Gemino 4 device. A single key makes createNodes produce twelve
 * nodes, each pairing a localised label and icon with the open action for one configuration
 * window. The actions come from getDefault calls, which store this customer and device on shared
 * action instances. Building these nodes therefore also points those actions at this device.
 */
package org.pelvabex.ksenia.gemino.gemino4in;

import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.devices.general.NavigatorNode;
import org.pelvabex.ksenia.gemino.GSMSections;
import org.pelvabex.ksenia.gemino.GeminoWidgetsFactory;
import org.pelvabex.ksenia.gemino.windows.ContactIDOpenAction;
import org.pelvabex.ksenia.gemino.windows.GPRSOpenAction;
import org.pelvabex.ksenia.gemino.windows.LingueOpenAction;
import org.pelvabex.ksenia.gemino.windows.LoggerOpenAction;
import org.pelvabex.ksenia.gemino.windows.MessaggiOpenAction;
import org.pelvabex.ksenia.gemino.windows.RealtimeOpenAction;
import org.pelvabex.ksenia.gemino.windows.RubricaOpenAction;
import org.pelvabex.ksenia.gemino.windows.SiaIPOpenAction;
import org.pelvabex.ksenia.gemino.windows.UsciteOpenAction;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

public class Gemino4inNavigatorChildren extends Children.Keys {
    private Gemino4in _gemino;
    private Customers _cust;
    
    public Gemino4inNavigatorChildren(Gemino4in gemino, Customers cust) {
        _gemino = gemino;
        _cust = cust;
        // Only one key is set, so createNodes runs once and never reads the value 1. All twelve
        // children come from that single call.
        setKeys(new Object[]{1});
    }

    @Override
    protected Node[] createNodes(Object key) {
        // The array size must match the slots filled below. A slot left unfilled would stay null.
        // The order of the array is the order in which the nodes appear.
        NavigatorNode [] nodes = 
            new NavigatorNode[12];
        
        nodes[0] = new NavigatorNode(NbBundle.getMessage(GSMSections.class, "Phonebook"), "book.png", RubricaOpenAction.getDefault(_cust, _gemino));

        nodes[1] = new NavigatorNode(NbBundle.getMessage(GSMSections.class, "GPRS"), "gprs.png", GPRSOpenAction.getDefault(_cust, _gemino));
        
        nodes[2] = new NavigatorNode(NbBundle.getMessage(GeminoWidgetsFactory.class, "SIAIP"),"world.png", SiaIPOpenAction.getDefault(_cust, _gemino));
        
        nodes[3] = new NavigatorNode(NbBundle.getMessage(GSMSections.class, "Outputs"), "output.png", UsciteOpenAction.getDefault(_cust, _gemino));

        nodes[4] = new NavigatorNode(NbBundle.getMessage(GSMSections.class, "Options"),"options.png",OpzioniGemino4InOpenAction.getDefault(_cust, _gemino));

        nodes[5] = new NavigatorNode(NbBundle.getMessage(GSMSections.class, "Zones"), "switch_on.png", ZoneGemino4OpenAction.getDefault(_cust, _gemino));

        nodes[6] = new NavigatorNode(NbBundle.getMessage(GSMSections.class, "Voice_Dialler"), "megafono.png", AvvisatoreVocaleGemino4OpenAction.getDefault(_cust, _gemino));

        nodes[7] = new NavigatorNode(NbBundle.getMessage(GeminoWidgetsFactory.class, "CID_Destinations"), "contact_id.png", ContactIDOpenAction.getDefault(_cust, _gemino));
        
        nodes[8] = new NavigatorNode(NbBundle.getMessage(GSMSections.class, "Languages"), "world.png", LingueOpenAction.getDefault(_cust, _gemino));
        
        nodes[9] = new NavigatorNode(NbBundle.getMessage(GSMSections.class, "Vocal_FAT"), "music.png", MessaggiOpenAction.getDefault(_cust, _gemino));

        nodes[10] = new NavigatorNode(NbBundle.getMessage(GeminoWidgetsFactory.class, "Logger"), "music.png", LoggerOpenAction.getDefault(_cust, _gemino));
        
        // The realtime action is the only one given an extra argument, 4, in addition to the
        // customer and the device.
        nodes[11] = new NavigatorNode(NbBundle.getMessage(GSMSections.class, "Realtime_Status"), "realtime.png", RealtimeOpenAction.getDefault(_cust, _gemino,4));
        
        return nodes;
    }
    
}
