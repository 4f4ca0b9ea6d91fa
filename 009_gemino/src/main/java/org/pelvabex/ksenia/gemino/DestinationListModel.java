/*
 * Backs a Swing list with phonebook sections that callers edit directly through getData and then
 * announce with externalFireChange, since the model fires no event by itself.
 */
package org.pelvabex.ksenia.gemino;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;

import org.pelvabex.ksenia.gemino.sections.RubricaSection;

public class DestinationListModel extends AbstractListModel {

    private List<RubricaSection> elements=new ArrayList<RubricaSection>();

    public void externalFireChange() {
        this.fireContentsChanged(this, 0, getSize());
    }

    public List<RubricaSection> getData() {
        return elements;
    }

    public int getSize() {
        return elements.size();
    }

    public Object getElementAt(int index) {
        try {
            // Any exception in this lookup chain selects the alternate sub-section instead.
            return elements.get(index).getSubSection(GSMSections.SUB_RUBRICA_NAME).getValue();
        } catch (Exception ex) {
        	return elements.get(index).getSubSection(GSMSections.SUB_IP_REC_DESCRIZIONE_CSR).getValue();
        }
    }

}
