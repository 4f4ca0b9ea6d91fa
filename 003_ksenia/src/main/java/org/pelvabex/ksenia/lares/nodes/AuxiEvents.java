/*
 * Supplies the tree children for one auxiliary peripheral: four event sections taken from the
 * parent's event list, each wrapped in an InternalEventNode.
 */
package org.pelvabex.ksenia.lares.nodes;

import java.util.List;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;

public class AuxiEvents extends ChildFactory<GeneralSection>{
    
    private Lares parent;
    private int auxi;
    
    public AuxiEvents(Lares p, int i){
        this.parent = p;
        this.auxi = i;
    }
    
    @Override
    protected boolean createKeys(List<GeneralSection> list) {
        int offset = parent.PER_MAX_GEMINO + parent.PER_MAX_ERGO;
        // Each peripheral owns a consecutive pair of tamper events and a consecutive pair of lost
        // events; auxi 3 maps to START_EV_PERIF_TAMPER + 6 and + 7, then START_EV_LOST_PERIF + 6
        // and + 7.
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_PERIF_TAMPER + auxi*2));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_PERIF_TAMPER + auxi*2 + 1));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_LOST_PERIF + auxi*2));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_LOST_PERIF + auxi*2 + 1));
        // Returning true tells ChildFactory the key list is complete.
        return true;
    }
    
    @Override
    protected Node createNodeForKey(GeneralSection key) {
        return new InternalEventNode(key, parent);
    }

    
}
