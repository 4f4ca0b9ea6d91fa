/*
 * Supplies the event nodes of one partition. createKeys takes the partition's index and turns each
 * START_EV_ base of the Lares events manager into a slot of the events table. createNodeForKey
 * wraps each resulting section in an InternalEventNode. Which optional events appear depends on
 * the firmware release reported by the Lares.
 */
package org.pelvabex.ksenia.lares.nodes;

import java.util.List;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.windows.IMQ.Events1_5;
import org.pelvabex.ksenia.lares.windows.IMQ.Events1_6;
import org.pelvabex.ksenia.lares.windows.IMQ.IMQEvents;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;

/**
 * Class to fill partitionevents childs
 */
public class PartitionEvents extends ChildFactory<GeneralSection> {
    /**
     * Lares holding the events table and events manager; it is also handed to every created node.
     */
    private Lares parent;
    /**
     * Partition section whose getIndex() is the offset applied to every event base.
     */
    private GeneralSection partition;
    
    public PartitionEvents(Lares parent, GeneralSection partition) {
        this.parent = parent;
        this.partition = partition;
    }

    @Override
    protected boolean createKeys(List<GeneralSection> list) {
        // Alarm, tamper and NEGLIGENZA hold one slot per partition, so the slot is base + index.
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_ALLARME_PART + partition.getIndex()));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_TAMPER_PART + partition.getIndex()));
        
        // MASK events are listed only for releases up to 6.
        if (parent.parseRelease(parent.getVersion()) <= 6)
            list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_MASK_PART + partition.getIndex()));
        
        // Arm-change and the timer events hold two slots per partition, base + 2 × index and the
        // next one. For partition index 3 the keys are base + 6 and base + 7.
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_ARM_CHANGE + partition.getIndex() * 2));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_ARM_CHANGE + (partition.getIndex() * 2 + 1)));
        
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_TIMER_PREALLARME + partition.getIndex() * 2));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_TIMER_PREALLARME + (partition.getIndex() * 2 + 1)));
        
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_TIMER_EXIT + partition.getIndex() * 2));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_TIMER_EXIT + (partition.getIndex() * 2 + 1)));
        
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_TIMER_PREAVVISO + partition.getIndex() * 2));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_TIMER_PREAVVISO + (partition.getIndex() * 2 + 1)));
        
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_TIMER_CHIME + partition.getIndex() * 2));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_TIMER_CHIME + (partition.getIndex() * 2 + 1)));
        
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_TIMER_PATROL + partition.getIndex() * 2));
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_TIMER_PATROL + (partition.getIndex() * 2 + 1)));
        
        list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_TIMER_NEGLIGENZA + partition.getIndex()));

        // MANCATO_INSERIMENTO is read from a release-specific manager class: IMQEvents for 6,
        // Events1_5 for 7 and Events1_6 for 8. The manager must be that class or the cast throws.
        // Any other release adds no such key.
        if (parent.parseRelease(parent.getVersion()) == 6)
            list.add(parent.getEvents().getSectionAtIndex(((IMQEvents) parent.getEventsManager()).START_EV_MANCATO_INSERIMENTO + partition.getIndex()));
        else if (parent.parseRelease(parent.getVersion()) == 7)
            list.add(parent.getEvents().getSectionAtIndex(((Events1_5) parent.getEventsManager()).START_EV_MANCATO_INSERIMENTO + partition.getIndex()));
        else if (parent.parseRelease(parent.getVersion()) == 8)
            list.add(parent.getEvents().getSectionAtIndex(((Events1_6) parent.getEventsManager()).START_EV_MANCATO_INSERIMENTO + partition.getIndex()));
        
        // Returning true tells ChildFactory the key list is complete.
        return true;
    }

    @Override
    protected Node createNodeForKey(GeneralSection key) {
        return new InternalEventNode(key, parent);
    }
}
