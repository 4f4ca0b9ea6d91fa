/*
 * Supplies a single child node: the code-recognised event section for code index chiave, shown
 * through InternalEventNode.
 */
package org.pelvabex.ksenia.lares.nodes;

import java.util.List;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;

public class CodeEvents extends ChildFactory<GeneralSection>{
    
    private Lares parent;
    private int chiave;
    
    public CodeEvents(Lares p, int i){
        this.parent = p;
        this.chiave = i;
    }

    @Override
    protected boolean createKeys(List<GeneralSection> list) {
        // There is one event per code, so chiave 2 maps to START_EV_RICONOSCIUTO_CODICE + 2.
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_RICONOSCIUTO_CODICE + chiave));
        return true;
    }
    
    @Override
    protected Node createNodeForKey(GeneralSection key) {
        return new InternalEventNode(key, parent);
    }

    
}
