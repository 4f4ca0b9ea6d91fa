package org.pelvabex.ksenia.lares;

import java.util.ArrayList;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.util.NbBundle;

/**
 * Voice messages of a Lares panel for a combo box. Index 0 is a fixed "no message" entry, and
 * index i maps to the i-th programmed (non-default) voice message.
 */
public class VoiceMessageComboBoxModel extends AbstractListModel implements ComboBoxModel {

    private ArrayList<GeneralSection> data = new ArrayList<GeneralSection>();
    private Object selected;

    @Override
    public int getSize() {
        // One more than the messages, for the "no message" entry at 0. Size is therefore 1 even
        // before fillList.
        return data.size() + 1;
    }

    @Override
    public Object getElementAt(int index) {
        if (index == 0) {
            return NbBundle.getMessage(VoiceMessageComboBoxModel.class, "CPT_NoMessage");
        }
        return data.get(index - 1);
    }

    /**
     * Fills the list with the panel's programmed voice messages; default (empty) ones are left out.
     */
    public void fillList(Lares lares) {
        // Clearing first lets fillList run again, for the same or another panel, without
        // duplicating entries.
        data.clear();
        for (GeneralSection vms : lares.getVocalFAT().getSections(-1)) {
            if (!vms.isDefault()) {
                data.add(vms);
            }
        }
    }

    @Override
    public void setSelectedItem(Object anItem) {
        // The item is not checked against the list, so any object, including null, is accepted.
        this.selected = anItem;
        fireContentsChanged(this, -1, -1);
    }

    @Override
    public Object getSelectedItem() {
        return this.selected;
    }
}
