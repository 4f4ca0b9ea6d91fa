/*
 * Lists nine events for one volo peripheral, its tamper and lost pairs followed by five reader
 * events, one per colour block.
 */
package org.pelvabex.ksenia.lares.nodes;

import java.util.List;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;

public class VoloEvents extends ChildFactory<GeneralSection> {

    private Lares parent;
    private int volo;

    public VoloEvents(Lares parent, int voloIndex) {
        this.parent = parent;
        this.volo = voloIndex;
    }

    @Override
    protected boolean createKeys(List<GeneralSection> list) {

        // Shifts the volo number into the shared peripheral numbering; 124 is also where the
        // CAT_VOLO range starts in PeripheralParticularNodes1_6, and volo 0 reads tamper offsets
        // 248 and 249.
        int offset = 124;

        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_PERIF_TAMPER+(volo+offset)*2));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_PERIF_TAMPER+(volo+offset)*2+1));

        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_LOST_PERIF+(volo+offset)*2));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_LOST_PERIF+(volo+offset)*2+1));

        // The reader blocks are indexed by the volo number alone, one event per volo, without the
        // offset.
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_LETTORE_VERDE+volo));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_LETTORE_ROSSO+volo));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_LETTORE_BIANCO+volo));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_LETTORE_BLU+volo));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_LETTORE_GIALLO+volo));

        return true;
    }

    @Override
    protected Node createNodeForKey(GeneralSection key) {
        return new InternalEventNode(key, parent);
    }

}
