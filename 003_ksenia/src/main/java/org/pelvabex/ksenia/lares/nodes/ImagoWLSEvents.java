/*
 * Supplies, as a NetBeans ChildFactory, the event sections tied to one wireless peripheral slot of
 * a Lares panel, and shows each one as an InternalEventNode. createKeys turns the slot number into
 * a zero-based offset. It then reads eleven sections from parent.getEvents() at positions counted
 * from start constants of the panel's events manager. Several of those constants are read through
 * a cast to Events1_6, so the manager must be of that type.
 */
package org.pelvabex.ksenia.lares.nodes;

import java.util.List;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.windows.IMQ.Events1_6;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;

public class ImagoWLSEvents extends ChildFactory<GeneralSection> {

    private Lares parent;
    private int imago;

    public ImagoWLSEvents(Lares parent, int imagoIndex) {
        this.parent=parent;
        imago=imagoIndex;
    }

    @Override
    protected boolean createKeys(List<GeneralSection> list){
        // Shifts the slot to a zero-based offset: slot 66 gives 0 and slot 67 gives 1.
        int imagoIndex=imago-2-64;

        // Paired sections take two positions per offset, so imagoIndex 0 reads
        // START_EV_NO_MAINS+26 and +27.
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_NO_MAINS+(13+imagoIndex)*2));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_NO_MAINS+(13+imagoIndex)*2+1));

        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_LOW_BATTERY+(53+imagoIndex)*2));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_LOW_BATTERY+(53+imagoIndex)*2+1));

        list.add(parent.getEvents().getSectionAtIndex(((Events1_6) parent.getEventsManager()).START_EV_LOST_PERIF_WLS+(66+imagoIndex)*2));
        list.add(parent.getEvents().getSectionAtIndex(((Events1_6) parent.getEventsManager()).START_EV_LOST_PERIF_WLS+(66+imagoIndex)*2+1));

        list.add(parent.getEvents().getSectionAtIndex(((Events1_6) parent.getEventsManager()).START_EV_PERIF_WLS_TAMPER+(2+imagoIndex)*2));
        list.add(parent.getEvents().getSectionAtIndex(((Events1_6) parent.getEventsManager()).START_EV_PERIF_WLS_TAMPER+(2+imagoIndex)*2+1));

        // This section and the three below take one position per offset, so imagoIndex 0 reads
        // START_EV_BAD_BATTERY+95.
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_BAD_BATTERY+(95+imagoIndex)));
        
        list.add(parent.getEvents().getSectionAtIndex(((Events1_6) parent.getEventsManager()).START_EV_CALDO_IMAGO_WLS+imagoIndex));
        list.add(parent.getEvents().getSectionAtIndex(((Events1_6) parent.getEventsManager()).START_EV_TEMP_OK_IMAGO_WLS+imagoIndex));
        list.add(parent.getEvents().getSectionAtIndex(((Events1_6) parent.getEventsManager()).START_EV_FREDDO_IMAGO_WLS+imagoIndex));

        // Returning true tells ChildFactory that the key list is complete.
        return true;
    }


    @Override
    protected Node createNodeForKey(GeneralSection key){
        return new InternalEventNode(key, parent);
    }

}
