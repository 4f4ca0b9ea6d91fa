/*
 * Supplies the event sections of one peripheral slot as InternalEventNode children, with the
 * number of sections set by the release parsed from parent.getVersion(). Every release gets a
 * tamper pair and a lost-peripheral pair at two positions per slot. Release 8 and above reads
 * eleven more sections through Events1_6. Releases 5 to 7 read the same eleven sections through
 * Events1_5. Both use the peripheral's local index from the events manager, and below release 5
 * only the four paired sections are listed.
 */
package org.pelvabex.ksenia.lares.nodes;

import java.util.List;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.windows.IMQ.Events1_5;
import org.pelvabex.ksenia.lares.windows.IMQ.Events1_6;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;

public class OpisEvents extends ChildFactory<GeneralSection> {

    private Lares parent;
    private int opis;

    public OpisEvents(Lares parent, int auxiIndex) {
        this.parent=parent;
        opis=auxiIndex;
    }

    @Override
    protected boolean createKeys(List<GeneralSection> list){
        // Unlike KeypadEvents, the slot is used without a shift: slot 5 reads
        // START_EV_PERIF_TAMPER+10 and +11.
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_PERIF_TAMPER+opis*2));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_PERIF_TAMPER+opis*2+1));

        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_LOST_PERIF+opis*2));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_LOST_PERIF+opis*2+1));

        // The higher threshold must be tested first; otherwise release 8 would fall into the
        // Events1_5 branch.
        if (parent.parseRelease(parent.getVersion())>=8) {
            // The cast requires an Events1_6 manager for these releases.
            Events1_6 man=(Events1_6) parent.getEventsManager();
            // One is subtracted here and every use below adds it back, so local index 1 gives
            // index 0 and the sums use 1.
            int index=parent.getEventsManager().getPeripheralLocalIndex(opis)-1;

            // For local index 1, NO_MAINS reads +6 and +7 and LOW_BATTERY reads +(0+1+20+20+2)*2,
            // which is +86 and +87. WARN_FUSE, CARICABATTERIE_GUASTO and TENSIONE_BASSA_USCITA
            // each read +2 and +3.
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_NO_MAINS+(index+1+2)*2));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_NO_MAINS+(index+1+2)*2+1));

            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_LOW_BATTERY+(index+1+20+20+2)*2));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_LOW_BATTERY+(index+1+20+20+2)*2+1));

            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_WARN_FUSE+(index+1)*2));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_WARN_FUSE+(index+1)*2+1));
            
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_CARICABATTERIE_GUASTO+(index+1)*2));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_CARICABATTERIE_GUASTO+(index+1)*2+1));
            
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_TENSIONE_BASSA_USCITA +(index+1)*2));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_TENSIONE_BASSA_USCITA +(index+1)*2+1));

            // BAD_BATTERY takes one position per peripheral, so local index 1 reads
            // START_EV_BAD_BATTERY+85.
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_BAD_BATTERY+(index+1+20+64)));

        }else if (parent.parseRelease(parent.getVersion())>=5) {
            // Same layout and arithmetic as the release 8 branch, but the constants come from an
            // Events1_5 manager.
            Events1_5 man=(Events1_5) parent.getEventsManager();
            int index=parent.getEventsManager().getPeripheralLocalIndex(opis)-1;

            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_NO_MAINS+(index+1+2)*2));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_NO_MAINS+(index+1+2)*2+1));

            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_LOW_BATTERY+(index+1+20+20+2)*2));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_LOW_BATTERY+(index+1+20+20+2)*2+1));

            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_WARN_FUSE+(index+1)*2));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_WARN_FUSE+(index+1)*2+1));

            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_CARICABATTERIE_GUASTO+(index+1)*2));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_CARICABATTERIE_GUASTO+(index+1)*2+1));

            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_TENSIONE_BASSA_USCITA +(index+1)*2));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_TENSIONE_BASSA_USCITA +(index+1)*2+1));

            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_BAD_BATTERY+(index+1+20+64)));
        }
        
        
        return true;
    }


    @Override
    protected Node createNodeForKey(GeneralSection key){
        return new InternalEventNode(key, parent);
    }

}
