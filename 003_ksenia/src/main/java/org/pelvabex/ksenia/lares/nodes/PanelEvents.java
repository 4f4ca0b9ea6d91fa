/*
 * Supplies the children of a panel-events node in the NetBeans node tree. createKeys picks a fixed
 * list of event sections out of the Lares events table, and createNodeForKey wraps each one in an
 * InternalEventNode bound to the same Lares. The slot of every event comes from a START_EV_
 * constant on the Lares events manager. The firmware release reported by the Lares decides which
 * manager subclass those constants are read from. The order in which keys are added is the order
 * in which ChildFactory shows the nodes.
 */
package org.pelvabex.ksenia.lares.nodes;

import java.util.List;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.windows.IMQ.Events1_5;
import org.pelvabex.ksenia.lares.windows.IMQ.Events1_6;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;

/**
 * Factory for panel events childs
 */
public class PanelEvents extends ChildFactory<GeneralSection> {
    /**
     * parent Lares
     */
    private Lares parent;
    
    /**
     * Constructor
     * 
     * @param parent Lares parent
     */
    public PanelEvents(Lares parent) {
        // Only the reference is kept here. The events table and the events manager are read each
        // time createKeys runs, not when the factory is built.
        this.parent = parent;
    }

    /**
     * Fills the key list in one pass and returns true, which tells ChildFactory the list is
     * complete. Each branch adds 27 sections. Most events take two consecutive slots, START and
     * START + 1, while BAD_BATTERY, PERIODIC_CHECK, SHUTDOWN, SYSTEM_RESET and BAD_CODE take one.
     * For example, if START_EV_NO_MAINS were 40, slots 40 and 41 would be the first two keys.
     */
    @Override
    protected boolean createKeys(List<GeneralSection> list) {
        // Releases up to 7 read the extra constants from Events1_5 and later releases read them
        // from Events1_6. getEventsManager must return an instance of that class for the reported
        // release, or the cast throws ClassCastException while the tree is being built.
        if (parent.parseRelease(parent.getVersion()) <= 7) {
            // The first five keys use constants reachable on the manager's declared type, so they
            // need no cast and are the same in both branches.
            list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_NO_MAINS));
            list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_NO_MAINS + 1));
            list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_LOW_BATTERY));
            list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_LOW_BATTERY + 1));
            list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_BAD_BATTERY));
            // From here on each constant needs the Events1_5 cast. The sequence of events matches
            // the else branch one for one; only the class supplying the slot numbers differs.
            list.add(parent.getEvents().getSectionAtIndex(((Events1_5) parent.getEventsManager()).START_EV_TENSIONE_BASSA_USCITA));
            list.add(parent.getEvents().getSectionAtIndex(((Events1_5) parent.getEventsManager()).START_EV_TENSIONE_BASSA_USCITA + 1));
            list.add(parent.getEvents().getSectionAtIndex(((Events1_5) parent.getEventsManager()).START_EV_CARICABATTERIE_GUASTO));
            list.add(parent.getEvents().getSectionAtIndex(((Events1_5) parent.getEventsManager()).START_EV_CARICABATTERIE_GUASTO + 1));
            list.add(parent.getEvents().getSectionAtIndex(((Events1_5) parent.getEventsManager()).START_EV_WARN_FUSE));
            list.add(parent.getEvents().getSectionAtIndex(((Events1_5) parent.getEventsManager()).START_EV_WARN_FUSE + 1));
            list.add(parent.getEvents().getSectionAtIndex(((Events1_5) parent.getEventsManager()).START_EV_PANEL_TAMPER));
            list.add(parent.getEvents().getSectionAtIndex(((Events1_5) parent.getEventsManager()).START_EV_PANEL_TAMPER + 1));
            list.add(parent.getEvents().getSectionAtIndex(((Events1_5) parent.getEventsManager()).START_EV_MANUTENZIONE_SYS));
            list.add(parent.getEvents().getSectionAtIndex(((Events1_5) parent.getEventsManager()).START_EV_MANUTENZIONE_SYS + 1));
            list.add(parent.getEvents().getSectionAtIndex(((Events1_5) parent.getEventsManager()).START_EV_TAMPER_USCITA_CONT));
            list.add(parent.getEvents().getSectionAtIndex(((Events1_5) parent.getEventsManager()).START_EV_TAMPER_USCITA_CONT + 1));
            list.add(parent.getEvents().getSectionAtIndex(((Events1_5) parent.getEventsManager()).START_EV_NO_ETHERNET));
            list.add(parent.getEvents().getSectionAtIndex(((Events1_5) parent.getEventsManager()).START_EV_NO_ETHERNET + 1));
            list.add(parent.getEvents().getSectionAtIndex(((Events1_5) parent.getEventsManager()).START_EV_NO_PSTN));
            list.add(parent.getEvents().getSectionAtIndex(((Events1_5) parent.getEventsManager()).START_EV_NO_PSTN + 1));
            list.add(parent.getEvents().getSectionAtIndex(((Events1_5) parent.getEventsManager()).START_EV_NO_GSM));
            list.add(parent.getEvents().getSectionAtIndex(((Events1_5) parent.getEventsManager()).START_EV_NO_GSM + 1));
            // PERIODIC_CHECK through BAD_CODE add a single slot each, with no + 1 companion.
            list.add(parent.getEvents().getSectionAtIndex(((Events1_5) parent.getEventsManager()).START_EV_PERIODIC_CHECK));
            list.add(parent.getEvents().getSectionAtIndex(((Events1_5) parent.getEventsManager()).START_EV_SHUTDOWN));
            list.add(parent.getEvents().getSectionAtIndex(((Events1_5) parent.getEventsManager()).START_EV_SYSTEM_RESET));
            list.add(parent.getEvents().getSectionAtIndex(((Events1_5) parent.getEventsManager()).START_EV_BAD_CODE));
        } else {
            // Same 27 events in the same order as above, with the slot numbers read from Events1_6
            // for releases above 7.
            list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_NO_MAINS));
            list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_NO_MAINS + 1));
            list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_LOW_BATTERY));
            list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_LOW_BATTERY + 1));
            list.add(parent.getEvents().getSectionAtIndex(parent.getEventsManager().START_EV_BAD_BATTERY));
            list.add(parent.getEvents().getSectionAtIndex(((Events1_6) parent.getEventsManager()).START_EV_TENSIONE_BASSA_USCITA));
            list.add(parent.getEvents().getSectionAtIndex(((Events1_6) parent.getEventsManager()).START_EV_TENSIONE_BASSA_USCITA + 1));
            list.add(parent.getEvents().getSectionAtIndex(((Events1_6) parent.getEventsManager()).START_EV_CARICABATTERIE_GUASTO));
            list.add(parent.getEvents().getSectionAtIndex(((Events1_6) parent.getEventsManager()).START_EV_CARICABATTERIE_GUASTO + 1));
            list.add(parent.getEvents().getSectionAtIndex(((Events1_6) parent.getEventsManager()).START_EV_WARN_FUSE));
            list.add(parent.getEvents().getSectionAtIndex(((Events1_6) parent.getEventsManager()).START_EV_WARN_FUSE + 1));
            list.add(parent.getEvents().getSectionAtIndex(((Events1_6) parent.getEventsManager()).START_EV_PANEL_TAMPER));
            list.add(parent.getEvents().getSectionAtIndex(((Events1_6) parent.getEventsManager()).START_EV_PANEL_TAMPER + 1));
            list.add(parent.getEvents().getSectionAtIndex(((Events1_6) parent.getEventsManager()).START_EV_MANUTENZIONE_SYS));
            list.add(parent.getEvents().getSectionAtIndex(((Events1_6) parent.getEventsManager()).START_EV_MANUTENZIONE_SYS + 1));
            list.add(parent.getEvents().getSectionAtIndex(((Events1_6) parent.getEventsManager()).START_EV_TAMPER_USCITA_CONT));
            list.add(parent.getEvents().getSectionAtIndex(((Events1_6) parent.getEventsManager()).START_EV_TAMPER_USCITA_CONT + 1));
            list.add(parent.getEvents().getSectionAtIndex(((Events1_6) parent.getEventsManager()).START_EV_NO_ETHERNET));
            list.add(parent.getEvents().getSectionAtIndex(((Events1_6) parent.getEventsManager()).START_EV_NO_ETHERNET + 1));
            list.add(parent.getEvents().getSectionAtIndex(((Events1_6) parent.getEventsManager()).START_EV_NO_PSTN));
            list.add(parent.getEvents().getSectionAtIndex(((Events1_6) parent.getEventsManager()).START_EV_NO_PSTN + 1));
            list.add(parent.getEvents().getSectionAtIndex(((Events1_6) parent.getEventsManager()).START_EV_NO_GSM));
            list.add(parent.getEvents().getSectionAtIndex(((Events1_6) parent.getEventsManager()).START_EV_NO_GSM + 1));
            list.add(parent.getEvents().getSectionAtIndex(((Events1_6) parent.getEventsManager()).START_EV_PERIODIC_CHECK));
            list.add(parent.getEvents().getSectionAtIndex(((Events1_6) parent.getEventsManager()).START_EV_SHUTDOWN));
            list.add(parent.getEvents().getSectionAtIndex(((Events1_6) parent.getEventsManager()).START_EV_SYSTEM_RESET));
            list.add(parent.getEvents().getSectionAtIndex(((Events1_6) parent.getEventsManager()).START_EV_BAD_CODE));
        }

        return true;
    }

    @Override
    protected Node createNodeForKey(GeneralSection key) {
        // Each key becomes its own InternalEventNode. It receives the owning Lares together with
        // the section, the same context that was used to pick the key.
        return new InternalEventNode(key, parent);
    }
    
}
