/*
 * Supplies the event children for one wireless detector: two lost-device events and one
 * bad-battery event from the parent's event list. The offsets are read from whichever
 * events-manager class the panel uses, each class checked with its own instanceof test. Every key
 * becomes an InternalEventNode.
 */
package org.pelvabex.ksenia.lares.nodes;

import java.util.List;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.windows.IMQ.Events1_5;
import org.pelvabex.ksenia.lares.windows.IMQ.Events1_6;
import org.pelvabex.ksenia.lares.windows.IMQ.IMQEvents;
import org.pelvabex.ksenia.lares.windows.wls.WlsEvents;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;

public class DetectorsWirelessEvents extends ChildFactory<GeneralSection>{
    
    private Lares parent;
    private int detector;
    
    public DetectorsWirelessEvents(Lares p, int i){
        this.parent = p;
        this.detector = i;
    }
    
    @Override
    protected boolean createKeys(List<GeneralSection> list) {
        // The four tests are separate ifs, not else-if, so each class the manager is an instance
        // of adds its own three keys; a manager of none of these classes yields no children.
        if(parent.getEventsManager() instanceof Events1_5){
            Events1_5 man = (Events1_5)parent.getEventsManager();
            // Lost events come in pairs per detector, so detector 2 uses START_EV_LOST_PERIF_WLS +
            // 4 and + 5.
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_LOST_PERIF_WLS + detector*2));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_LOST_PERIF_WLS + detector*2 + 1));
            // The battery offset is detector + 19 (1 + 20 - 2), with one event per detector:
            // detector 0 maps to START_EV_BAD_BATTERY + 19 and detector 2 to + 21.
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_BAD_BATTERY + (detector + 1 + 20 - 2)));
            
        }
        if(parent.getEventsManager() instanceof IMQEvents){
            IMQEvents man = (IMQEvents)parent.getEventsManager();
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_LOST_PERIF_WLS + detector*2));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_LOST_PERIF_WLS + detector*2 + 1));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_BAD_BATTERY + (detector + 1 + 20 - 2)));
            
        }
         // Same three offsets as above, read from WlsEvents' own constants.
         if(parent.getEventsManager() instanceof WlsEvents){
            WlsEvents man = (WlsEvents)parent.getEventsManager();
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_LOST_PERIF_WLS + detector*2));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_LOST_PERIF_WLS + detector*2 + 1));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_BAD_BATTERY + (detector + 1 + 20 - 2)));
            
        }
         // Same three offsets, read from Events1_6 constants.
         if(parent.getEventsManager() instanceof Events1_6){
            Events1_6 man = (Events1_6)parent.getEventsManager();
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_LOST_PERIF_WLS + detector*2));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_LOST_PERIF_WLS + detector*2 + 1));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_BAD_BATTERY + (detector + 1 + 20 - 2)));
            
        }
        
        // Returning true tells ChildFactory the key list is complete, even when it stayed empty.
        return true;
    }
    
    @Override
    protected Node createNodeForKey(GeneralSection key) {
        return new InternalEventNode(key, parent);
    }

    
}
