/*
 * Lists the ten events of one zone, two from each of five zone event blocks, shown as
 * InternalEventNode children.
 */
package org.pelvabex.ksenia.lares.nodes;

import java.util.List;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;

public class ZoneEvents extends ChildFactory<GeneralSection> {

    private Lares parent;
    /**
     * The zone's own section, whose index is read on each createKeys call, so the keys follow
     * whatever index it has at that time.
     */
    private GeneralSection zone;

    public ZoneEvents(Lares parent, GeneralSection zone) {
        this.parent = parent;
        this.zone = zone;
    }

    @Override
    protected boolean createKeys(List<GeneralSection> list) {
        // Each zone owns two adjacent events per block, so zone index 4 reads offsets 8 and 9 in
        // the alarm, tamper, mask, RT_ALL and ESCL blocks alike.
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_ALLARME_ZONA+zone.getIndex()*2));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_ALLARME_ZONA+zone.getIndex()*2+1));

        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_TAMPER_ZONA+zone.getIndex()*2));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_TAMPER_ZONA+zone.getIndex()*2+1));

        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_MASK_ZONA+zone.getIndex()*2));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_MASK_ZONA+zone.getIndex()*2+1));

        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_RT_ALL_ZONA+zone.getIndex()*2));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_RT_ALL_ZONA+zone.getIndex()*2+1));

        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_ESCL_ZONA+zone.getIndex()*2));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_ESCL_ZONA+zone.getIndex()*2+1));

        return true;
    }

    @Override
    protected Node createNodeForKey(GeneralSection key) {
        // Every key becomes an InternalEventNode that is also handed the model.
        return new InternalEventNode(key, parent);
    }

}
