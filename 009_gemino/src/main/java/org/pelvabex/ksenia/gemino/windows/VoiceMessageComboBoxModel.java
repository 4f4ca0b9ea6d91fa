/*
 * Backs a combo box whose first entry is a fixed no-message caption and whose remaining entries
 * are the device's non-default voice message sections. fillList reloads those sections from the
 * GSMSections. The selection is stored as a plain object that the model does not check against the
 * list.
 */
package org.pelvabex.ksenia.gemino.windows;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

import org.pelvabex.ksenia.gemino.GSMSections;
import org.pelvabex.ksenia.gemino.sections.VocalMessageSection;
import org.openide.util.NbBundle;

public class VoiceMessageComboBoxModel extends AbstractListModel implements ComboBoxModel{
    private ArrayList<VocalMessageSection> data = new ArrayList<VocalMessageSection>();
    private Object selected;

    public int getSize() {
        // One more than the list to make room for the caption entry, so an empty list still gives
        // size 1.
        return data.size()+1;
    }

    public Object getElementAt(int index) {
        if(index == 0)
            return NbBundle.getMessage(VoiceMessageComboBoxModel.class, "CPT_NoMessage");
        // Entries are shifted by one, so index 3 returns data.get(2).
        return data.get(index-1);
    }
    /**
     * Riempie la struttura con i dati nel GSM
     * @param gsm
     */
    public void fillList(GSMSections gsm){
        data.clear();
        Iterator it = gsm.getVocalFAT().getSections().iterator();
        while(it.hasNext()){
            VocalMessageSection vms = (VocalMessageSection)it.next();
            if(!vms.isDefault())
                data.add(vms);
        }
    }

    /**
     * Returns the live list, so changes made through it show up in the model.
     */
    public ArrayList<VocalMessageSection> getData(){
        return data;
    }
    public void setSelectedItem(Object anItem) {
        this.selected = anItem;
        // The -1, -1 range marks a selection change rather than an edit of the items.
        fireContentsChanged(this, -1, -1);
    }

    public Object getSelectedItem() {
        return this.selected;
    }



}
