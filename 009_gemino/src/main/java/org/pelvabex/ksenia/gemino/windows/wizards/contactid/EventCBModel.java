/*
 * Combo box model listing Contact ID event sections behind a leading "all events" entry. Callers
 * fill the vector returned by getData, and setSelectedItem notifies every registered list
 * listener.
 */
package org.pelvabex.ksenia.gemino.windows.wizards.contactid;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.pelvabex.ksenia.gemino.GSMSections;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.util.NbBundle;

class EventCBModel implements ComboBoxModel {

    private Vector<GeneralSection> data = new Vector<GeneralSection>();
    ArrayList listDataListeners = new ArrayList();
    Object selected;

    // The first entry is the "all events" item, followed by the events in data
    public int getSize() {
        return data.size() + 1;
    }

    /**
     * Index 0 is the localized all-events text; index n shows event n-1 as its trimmed text
     * followed by its event code subsection in brackets.
     */
    public Object getElementAt(int index) {
        if (index > 0) {
            return ((String) data.get(index - 1).getSubSection(GSMSections.SUB_CONTACT_ID_EVENT_STRINGA).getValue()).trim() + " [" + data.get(index - 1).getSubSection(GSMSections.SUB_CONTACT_ID_EVENT_CODICE_EVENTO) + "]";
        } else {
            return NbBundle.getMessage(EventCBModel.class, "ALL_EVENTS");
        }
    }

    /**
     * Returns the vector itself, so items added through it appear without any list event being
     * fired.
     */
    public Vector<GeneralSection> getData() {

        return data;
    }

    public void setSelectedItem(Object selected) {
        this.selected = selected;

        Object[] listeners = listDataListeners.toArray();
        // Signals a change at index 0 only, with listeners called from an array copy of the list.
        ListDataEvent evt = new ListDataEvent(this, 0, 0, 0);

        for (int i = 0; i < listeners.length; i++) {
            ((ListDataListener) listeners[i]).contentsChanged(evt);
        }
    }

    public Object getSelectedItem() {
        return selected;
    }

    public void addListDataListener(ListDataListener l) {
        listDataListeners.add(l);
    }

    public void removeListDataListener(ListDataListener l) {
        listDataListeners.remove(l);
    }
}
