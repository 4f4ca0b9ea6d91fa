/*
 * Lists the nine events tied to one radius peripheral: its tamper and lost pairs, its low-battery
 * pair and three temperature events, each shown as an InternalEventNode.
 */
package org.pelvabex.ksenia.lares.nodes;

import java.util.List;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;

public class RadiusEvents extends ChildFactory<GeneralSection> {

    private Lares parent;
    private int radius;

    public RadiusEvents(Lares parent, int radiusIndex) {
        this.parent = parent;
        this.radius = radiusIndex;
    }

    @Override
    protected boolean createKeys(List<GeneralSection> list) {

        // The events manager's local index, made zero-based. The battery and temperature blocks
        // use it, while the tamper and lost blocks use the raw radius value.
        int radiusIndex = parent.getEventsManager().getPeripheralLocalIndex(radius)-1;

        // Each peripheral owns two consecutive events in these blocks, so radius 3 maps to offsets
        // 6 and 7.
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_PERIF_TAMPER+radius*2));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_PERIF_TAMPER+radius*2+1));

        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_LOST_PERIF+radius*2));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_LOST_PERIF+radius*2+1));

        // Low-battery slots start 21 entries past local index 0, so local index 1 gives
        // radiusIndex 0 and offsets 42 and 43.
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_LOW_BATTERY+(radiusIndex+1+20)*2));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_LOW_BATTERY+(radiusIndex+1+20)*2+1));

        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_CALDO_RADIUS+radiusIndex));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_TEMP_OK_RADIUS+radiusIndex));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_FREDDO_RADIUS+radiusIndex));

        return true;
    }

    @Override
    protected Node createNodeForKey(GeneralSection key) {
        return new InternalEventNode(key, parent);
    }
}
