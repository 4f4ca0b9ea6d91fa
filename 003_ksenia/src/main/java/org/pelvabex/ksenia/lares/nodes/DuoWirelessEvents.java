/*
 * Supplies the event children for one wireless DUO device: eight event sections from the parent's
 * event list, in four pairs for no-mains, low battery, lost device and tamper. Each supported
 * events-manager class is checked with its own instanceof test, and the same offsets are read from
 * that class's constants. Every key becomes an InternalEventNode.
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

public class DuoWirelessEvents extends ChildFactory<GeneralSection>{
    
    private Lares parent;
    private int duo;
    
    public DuoWirelessEvents(Lares p, int i){
        this.parent = p;
        this.duo = i;
    }

    @Override
    protected boolean createKeys(List<GeneralSection> list) {
        // These are separate ifs, not else-if, so each class the manager is an instance of adds
        // another eight keys, and none matching returns no children. Events1_6 is checked first
        // here, unlike in DetectorsWirelessEvents; that only changes key order if more than one
        // test matches.
        if(parent.getEventsManager() instanceof Events1_6){
            Events1_6 man = (Events1_6)parent.getEventsManager();
            // No-mains events are paired per device and shifted up by one pair, so duo 0 maps to
            // START_EV_NO_MAINS + 2 and + 3, and duo 1 to + 4 and + 5.
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_NO_MAINS + (duo + 1) *2));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_NO_MAINS + (duo + 1) * 2 + 1));
            // Low-battery pairs are shifted by 41 devices (20 + 20 + 1): duo 0 uses
            // START_EV_LOW_BATTERY + 82 and + 83, and duo 1 uses + 84 and + 85.
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_LOW_BATTERY + (duo + 20 + 20 + 1 ) * 2));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_LOW_BATTERY + (duo + 20 + 20 + 1 ) * 2 + 1));
            // Lost pairs start at the device itself, with no shift, so duo 1 uses
            // START_EV_LOST_PERIF_WLS + 2 and + 3.
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_LOST_PERIF_WLS + duo*2));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_LOST_PERIF_WLS + duo*2 + 1));
            // Tamper pairs follow the same rule, so duo 1 uses START_EV_PERIF_WLS_TAMPER + 2 and +
            // 3.
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_PERIF_WLS_TAMPER + duo * 2));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_PERIF_WLS_TAMPER + duo * 2 + 1));
        }
        
        // Same eight offsets, read from Events1_5 constants.
        if(parent.getEventsManager() instanceof Events1_5){
            Events1_5 man = (Events1_5)parent.getEventsManager();
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_NO_MAINS + (duo + 1) *2));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_NO_MAINS + (duo + 1) * 2 + 1));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_LOW_BATTERY + (duo + 20 + 20 + 1) * 2));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_LOW_BATTERY + (duo + 20 + 20 + 1) * 2 + 1));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_LOST_PERIF_WLS + duo*2));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_LOST_PERIF_WLS + duo*2 + 1));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_PERIF_WLS_TAMPER + duo * 2));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_PERIF_WLS_TAMPER + duo * 2 + 1));
        }
        
        // Same eight offsets, read from IMQEvents constants.
        if(parent.getEventsManager() instanceof IMQEvents){
            IMQEvents man = (IMQEvents)parent.getEventsManager();
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_NO_MAINS + (duo + 1) *2));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_NO_MAINS + (duo + 1) * 2 + 1));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_LOW_BATTERY + (duo + 20 + 20 + 1) * 2));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_LOW_BATTERY + (duo + 20 + 20 + 1) * 2 + 1));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_LOST_PERIF_WLS + duo*2));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_LOST_PERIF_WLS + duo*2 + 1));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_PERIF_WLS_TAMPER + duo * 2));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_PERIF_WLS_TAMPER + duo * 2 + 1));
        }
        
        // Same eight offsets, read from WlsEvents constants.
        if(parent.getEventsManager() instanceof WlsEvents){
            WlsEvents man = (WlsEvents)parent.getEventsManager();
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_NO_MAINS + (duo + 1) *2));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_NO_MAINS + (duo + 1) * 2 + 1));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_LOW_BATTERY + (duo + 20 + 20 + 1) * 2));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_LOW_BATTERY + (duo + 20 + 20 + 1) * 2 + 1));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_LOST_PERIF_WLS + duo*2));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_LOST_PERIF_WLS + duo*2 + 1));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_PERIF_WLS_TAMPER + duo * 2));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_PERIF_WLS_TAMPER + duo * 2 + 1));
        }
        
        // Returning true tells ChildFactory the key list is complete.
        return true;
    }
    
    @Override
    protected Node createNodeForKey(GeneralSection key) {
        // Each event section is shown through the same InternalEventNode type as in the other
        // event factories, with the Lares parent passed along.
        return new InternalEventNode(key, parent);
    }

    
}
