/*
 * Supplies a single event section for one code and shows it as an InternalEventNode. The section
 * is read from parent.getEvents() at START_EV_RICONOSCIUTO_CODICE plus Lares.SEC_MAX_CODES_LEN
 * plus the code index. Returning true marks the key list as complete.
 */
package org.pelvabex.ksenia.lares.nodes;

import java.util.List;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;

public class KeyEvents extends ChildFactory<GeneralSection> {

    private Lares parent;
    private int code;

    public KeyEvents(Lares parent, int auxiIndex) {
        this.parent=parent;
        code=auxiIndex;
    }

    @Override
    protected boolean createKeys(List<GeneralSection> list){
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_RICONOSCIUTO_CODICE+Lares.SEC_MAX_CODES_LEN+code));

        return true;
    }


    @Override
    protected Node createNodeForKey(GeneralSection key){
        return new InternalEventNode(key, parent);
    }

}
