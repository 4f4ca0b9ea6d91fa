/*
 * Supplies the event children for one DUO peripheral: the same tamper and lost pairs as
 * AuxiEvents, plus a pair of 868 radio disturbance events on panel releases 5 and up. Which
 * events-manager class holds that offset depends on the release, so the cast follows the release
 * check.
 */
package org.pelvabex.ksenia.lares.nodes;

import java.util.List;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.windows.IMQ.Events1_5;
import org.pelvabex.ksenia.lares.windows.IMQ.Events1_6;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;

public class DuoEvents extends ChildFactory<GeneralSection>{
    
    private Lares parent;
    private int auxi;
    
    public DuoEvents(Lares p, int i){
        this.parent = p;
        this.auxi = i;
    }

    @Override
    protected boolean createKeys(List<GeneralSection> list) {
        // Tamper and lost events sit in consecutive pairs per peripheral, so auxi 1 uses start + 2
        // and + 3 in each range.
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_PERIF_TAMPER + auxi * 2));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_PERIF_TAMPER + auxi *2  + 1));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_LOST_PERIF + auxi*2));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_LOST_PERIF + auxi*2 + 1));
        // Release 8 and up expects an Events1_6 manager, and releases 5 to 7 expect an Events1_5;
        // a manager of another type makes the cast throw ClassCastException. Below release 5, only
        // the four keys above are returned.
        if(parent.parseRelease(parent.getVersion())>=8){
            Events1_6 man = (Events1_6)parent.getEventsManager();
            // Disturbance events are numbered by the peripheral's local index minus one: local
            // index 3 gives 2, so the events are START_EV_DISTURBO_RADIO_868 + 4 and + 5.
            int index = parent.getEventsManager().getPeripheralLocalIndex(this.auxi)-1;
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_DISTURBO_RADIO_868 + index*2));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_DISTURBO_RADIO_868 + index*2 + 1));
        } else if(parent.parseRelease(parent.getVersion())>=5){
            Events1_5 man = (Events1_5)parent.getEventsManager();
            int index = parent.getEventsManager().getPeripheralLocalIndex(this.auxi)-1;
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_DISTURBO_RADIO_868 + index*2));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_DISTURBO_RADIO_868 + index*2 + 1));
        }
        return true;
    }
    
    @Override
    protected Node createNodeForKey(GeneralSection key) {
        return new InternalEventNode(key, parent);
    }

    
}
