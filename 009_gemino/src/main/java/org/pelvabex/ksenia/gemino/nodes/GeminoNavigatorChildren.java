/*
 * Fills the device navigator with thirteen fixed entries for one GSMSections device and its
 * customer. A single dummy key is set in the constructor, so one createNodes call builds every
 * entry. Each NavigatorNode pairs a localized label, an icon file name and an open action,
 * obtained from that action's getDefault factory with the customer and the GSMSections object. The
 * array order is the display order.
 */
package org.pelvabex.ksenia.gemino.nodes;

import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.devices.general.NavigatorNode;
import org.pelvabex.ksenia.gemino.GSMSections;
import org.pelvabex.ksenia.gemino.GeminoWidgetsFactory;
import org.pelvabex.ksenia.gemino.windows.AvvisatoreVocaleOpenAction;
import org.pelvabex.ksenia.gemino.windows.ContactIDOpenAction;
import org.pelvabex.ksenia.gemino.windows.GPRSOpenAction;
import org.pelvabex.ksenia.gemino.windows.LingueOpenAction;
import org.pelvabex.ksenia.gemino.windows.LoggerOpenAction;
import org.pelvabex.ksenia.gemino.windows.MessaggiOpenAction;
import org.pelvabex.ksenia.gemino.windows.OpzioniOpenAction;
import org.pelvabex.ksenia.gemino.windows.PerifericheGeminoOpenAction;
import org.pelvabex.ksenia.gemino.windows.RealtimeOpenAction;
import org.pelvabex.ksenia.gemino.windows.RubricaOpenAction;
import org.pelvabex.ksenia.gemino.windows.SiaIPOpenAction;
import org.pelvabex.ksenia.gemino.windows.UsciteOpenAction;
import org.pelvabex.ksenia.gemino.windows.ZoneGeminoOpenAction;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

public class GeminoNavigatorChildren extends Children.Keys{

    /**
     * The GSMSections object and customer are handed to every open action built in createNodes.
     */
    private GSMSections _gemino;

    private Customers _cust;

    public GeminoNavigatorChildren(GSMSections gemino, Customers cust) {
        _gemino = gemino;
        _cust = cust;
        // Keys are set once, at construction. The value 1 only makes Children.Keys call
        // createNodes exactly once.
        setKeys(new Object[] {1});
    }

    @Override
    protected Node[] createNodes(Object key) {
        // The array size must match the number of entries filled in below; adding an entry means
        // growing it, or an ArrayIndexOutOfBoundsException follows.
        NavigatorNode[] nodes = new NavigatorNode[13];

        nodes[0] = new NavigatorNode(NbBundle.getMessage(GeminoWidgetsFactory.class, "Phonebook"), "book.png", RubricaOpenAction.getDefault(_cust,_gemino));
        nodes[1] = new NavigatorNode(NbBundle.getMessage(GeminoWidgetsFactory.class, "GPRS"), "gprs.png",GPRSOpenAction.getDefault(_cust, _gemino));
        nodes[2] = new NavigatorNode(NbBundle.getMessage(GeminoWidgetsFactory.class, "SIAIP"), "world.png", SiaIPOpenAction.getDefault(_cust, _gemino));
        nodes[3] = new NavigatorNode(NbBundle.getMessage(GeminoWidgetsFactory.class, "Outputs"), "output.png", UsciteOpenAction.getDefault(_cust, _gemino));
        nodes[4] = new NavigatorNode(NbBundle.getMessage(GeminoWidgetsFactory.class, "Options"), "options.png", OpzioniOpenAction.getDefault(_cust, _gemino));
        nodes[5] = new NavigatorNode(NbBundle.getMessage(GeminoWidgetsFactory.class, "Peripheral_Table"), "megafono.png", PerifericheGeminoOpenAction.getDefault(_cust, _gemino));
        // The labels for Zones and Voice_Dialler come from the GSMSections bundle, all the others
        // from the GeminoWidgetsFactory bundle. Each key must exist in the bundle named.
        nodes[6] = new NavigatorNode(NbBundle.getMessage(GSMSections.class, "Zones"), "switch_on.png", ZoneGeminoOpenAction.getDefault(_cust, _gemino));
        nodes[7] = new NavigatorNode(NbBundle.getMessage(GSMSections.class, "Voice_Dialler"), "megafono.png", AvvisatoreVocaleOpenAction.getDefault(_cust, _gemino));
        nodes[8] = new NavigatorNode(NbBundle.getMessage(GeminoWidgetsFactory.class, "CID_Destinations"), "contact_id.png", ContactIDOpenAction.getDefault(_cust, _gemino));
        nodes[9] = new NavigatorNode(NbBundle.getMessage(GeminoWidgetsFactory.class, "Languages"), "world.png", LingueOpenAction.getDefault(_cust, _gemino));
        nodes[10] = new NavigatorNode(NbBundle.getMessage(GeminoWidgetsFactory.class, "Vocal_FAT"), "music.png", MessaggiOpenAction.getDefault(_cust, _gemino));
        // Icons are shared between entries: Logger reuses music.png, the peripheral table and
        // voice dialler both use megafono.png, and SIAIP and Languages both use world.png.
        nodes[11] = new NavigatorNode(NbBundle.getMessage(GeminoWidgetsFactory.class, "Logger"), "music.png", LoggerOpenAction.getDefault(_cust, _gemino));
        // The realtime action is the only one that also receives the SEC_ZONES_LEN value.
        nodes[12] = new NavigatorNode(NbBundle.getMessage(GeminoWidgetsFactory.class, "Realtime_Status"), "realtime.png", RealtimeOpenAction.getDefault(_cust, _gemino, _gemino.SEC_ZONES_LEN));
        return nodes;
    }
}
