/*
 * Supplies seven event sections for one detector slot and shows each one as an InternalEventNode:
 * three whose constants end in CORTO and four ending in LUNGO. createKeys tests the events manager
 * against Events1_5, IMQEvents, WlsEvents and Events1_6 in turn. For each type the manager
 * matches, it reads the seven sections at that type's start constants plus an offset derived from
 * the slot. The tests are separate ifs rather than one chain, so a manager that matches no type
 * adds no keys, and one that matches several adds seven keys per match.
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

public class OperaEvents extends ChildFactory<GeneralSection> {

    private Lares parent;
    private int detector;

    public OperaEvents(Lares parent, int auxiIndex) {
        this.parent=parent;
        detector=auxiIndex;
    }

    @Override
    protected boolean createKeys(List<GeneralSection> list){

        // For the first three types the offset is the detector slot minus 66: slot 66 reads each
        // START_EV_TLC constant plus 0, and slot 70 reads plus 4.
        if (parent.getEventsManager() instanceof Events1_5){
            Events1_5 man=(Events1_5) parent.getEventsManager();
            // The three CORTO sections come first and the four LUNGO sections follow, and every
            // block keeps that order.
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_TLC_INS_TOT_CORTO+(detector-2-64)));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_TLC_DIS_CORTO    +(detector-2-64)));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_TLC_INS_PARZ_CORTO+(detector-2-64)));

            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_TLC_INFO_LUNGO   +(detector-2-64)));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_TLC_INS_TOT_LUNGO+(detector-2-64)));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_TLC_DIS_LUNGO    +(detector-2-64)));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_TLC_INS_PARZ_LUNGO+(detector-2-64)));
        }
        if (parent.getEventsManager() instanceof IMQEvents){
            IMQEvents man=(IMQEvents) parent.getEventsManager();
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_TLC_INS_TOT_CORTO+(detector-2-64)));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_TLC_DIS_CORTO    +(detector-2-64)));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_TLC_INS_PARZ_CORTO+(detector-2-64)));

            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_TLC_INFO_LUNGO   +(detector-2-64)));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_TLC_INS_TOT_LUNGO+(detector-2-64)));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_TLC_DIS_LUNGO    +(detector-2-64)));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_TLC_INS_PARZ_LUNGO+(detector-2-64)));
        }
        if (parent.getEventsManager() instanceof WlsEvents){
            WlsEvents man=(WlsEvents) parent.getEventsManager();
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_TLC_INS_TOT_CORTO+(detector-2-64)));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_TLC_DIS_CORTO    +(detector-2-64)));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_TLC_INS_PARZ_CORTO+(detector-2-64)));

            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_TLC_INFO_LUNGO   +(detector-2-64)));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_TLC_INS_TOT_LUNGO+(detector-2-64)));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_TLC_DIS_LUNGO    +(detector-2-64)));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_TLC_INS_PARZ_LUNGO+(detector-2-64)));
        }
        // Events1_6 subtracts five more, so slot 71 reads each constant plus 0, and slots below 71
        // give a negative offset.
        if (parent.getEventsManager() instanceof Events1_6){
            Events1_6 man=(Events1_6) parent.getEventsManager();
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_TLC_INS_TOT_CORTO+(detector-2-64-5)));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_TLC_DIS_CORTO    +(detector-2-64-5)));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_TLC_INS_PARZ_CORTO+(detector-2-64-5)));

            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_TLC_INFO_LUNGO   +(detector-2-64-5)));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_TLC_INS_TOT_LUNGO+(detector-2-64-5)));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_TLC_DIS_LUNGO    +(detector-2-64-5)));
            list.add(parent.getEvents().getSectionAtIndex(man.START_EV_TLC_INS_PARZ_LUNGO+(detector-2-64-5)));
        }
        
        // Returns true even when no block matched, so an unmatched manager gives an empty,
        // finished child list.
        return true;
    }


    @Override
    protected Node createNodeForKey(GeneralSection key){
        // Every key becomes an InternalEventNode bound to the same panel, whichever block supplied
        // it.
        return new InternalEventNode(key, parent);
    }

}
