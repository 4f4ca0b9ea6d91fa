/*
 * Lists ten events for one virtual keypad, one from each of the ten keypad event blocks, shown as
 * InternalEventNode children.
 */
package org.pelvabex.ksenia.lares.nodes;

import java.util.List;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;

public class VirtualKeypadEvents extends ChildFactory<GeneralSection> {

    private Lares parent;
    /**
     * Zero-based keypad number, shifted by two before indexing, so a non-negative value never
     * reaches the first two slots of a block.
     */
    private int keypad;

    public VirtualKeypadEvents(Lares parent, int keypadIndex) {
        this.parent = parent;
        this.keypad = keypadIndex;
    }

    @Override
    protected boolean createKeys(List<GeneralSection> list) {
        // Each block has one event per slot and the keypad uses slot keypad+2, so keypad 0 reads
        // entry 2 of every block, the same offset in all ten.
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_KEYPAD_0+(keypad+2)));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_KEYPAD_1+(keypad+2)));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_KEYPAD_2+(keypad+2)));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_KEYPAD_3+(keypad+2)));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_KEYPAD_4+(keypad+2)));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_KEYPAD_5+(keypad+2)));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_KEYPAD_6+(keypad+2)));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_KEYPAD_7+(keypad+2)));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_KEYPAD_8+(keypad+2)));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_KEYPAD_9+(keypad+2)));

        return true;
    }

    @Override
    protected Node createNodeForKey(GeneralSection key) {
        return new InternalEventNode(key, parent);
    }
}
