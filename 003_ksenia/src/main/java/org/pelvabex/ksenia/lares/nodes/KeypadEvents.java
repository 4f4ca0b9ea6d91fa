/*
 * Supplies the event sections of one keypad as InternalEventNode children. There is a tamper pair,
 * a lost-peripheral pair, and ten single sections, one from each block START_EV_KEYPAD_0 to
 * START_EV_KEYPAD_9. Each position is a start constant of the panel's events manager plus an
 * offset derived from the keypad index.
 */
package org.pelvabex.ksenia.lares.nodes;

import java.util.List;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;

public class KeypadEvents extends ChildFactory<GeneralSection> {

    private Lares parent;
    private int keypad;

    public KeypadEvents(Lares parent, int keypadIndex) {
        this.parent=parent;
        keypad=keypadIndex;
    }

    @Override
    protected boolean createKeys(List<GeneralSection> list){
        // Pairs take two positions per peripheral, and the keypad index is shifted by two: keypad
        // 0 reads START_EV_PERIF_TAMPER+4 and +5, and keypad 1 reads +6 and +7.
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_PERIF_TAMPER+(keypad+2)*2));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_PERIF_TAMPER+(keypad+2)*2+1));

        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_LOST_PERIF+(keypad+2)*2));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_LOST_PERIF+(keypad+2)*2+1));

        // Each of the ten blocks holds one section per keypad, so keypad 3 reads the fourth entry
        // of every block.
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_KEYPAD_0+keypad));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_KEYPAD_1+keypad));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_KEYPAD_2+keypad));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_KEYPAD_3+keypad));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_KEYPAD_4+keypad));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_KEYPAD_5+keypad));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_KEYPAD_6+keypad));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_KEYPAD_7+keypad));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_KEYPAD_8+keypad));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_KEYPAD_9+keypad));


        // True tells ChildFactory that the list is complete.
        return true;
    }


    @Override
    protected Node createNodeForKey(GeneralSection key){
        return new InternalEventNode(key, parent);
    }

}
