/*
 * Lists ten events tied to one peripheral index, in a fixed order, as child nodes. createKeys
 * turns the index and its local index from the events manager into positions in the panel's event
 * group. createNodeForKey wraps each section in an InternalEventNode.
 */
package org.pelvabex.ksenia.lares.nodes;

import java.util.List;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;

public class ImagoEvents extends ChildFactory<GeneralSection> {

    private Lares parent;
    private int imago;

    public ImagoEvents(Lares parent, int imagoIndex) {
        this.parent = parent;
        imago = imagoIndex;
    }

    @Override
    protected boolean createKeys(List<GeneralSection> list) {
        // The tamper and lost pairs use imago directly, while the battery and temperature events
        // use the local index. For example, with imago 2 and local index 1, imago_localindex is 0.
        // Tamper and lost then take base + 4 and base + 5, low battery takes base + 2 and base +
        // 3, bad battery takes base + 1, and the three CALDO, TEMP_OK and FREDDO events take base
        // + 0.
        int imago_localindex = parent.getEventsManager().getPeripheralLocalIndex(imago) - 1;
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_PERIF_TAMPER + imago * 2));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_PERIF_TAMPER + imago * 2 + 1));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_LOST_PERIF + imago * 2));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_LOST_PERIF + imago * 2 + 1));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_LOW_BATTERY + (imago_localindex + 1) * 2));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_LOW_BATTERY + (imago_localindex + 1) * 2 + 1));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_BAD_BATTERY + (imago_localindex + 1)));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_CALDO_IMAGO + imago_localindex));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_TEMP_OK_IMAGO + imago_localindex));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_FREDDO_IMAGO + imago_localindex));

        return true;
    }

    @Override
    protected Node createNodeForKey(GeneralSection key) {
        return new InternalEventNode(key, parent);
    }

}
