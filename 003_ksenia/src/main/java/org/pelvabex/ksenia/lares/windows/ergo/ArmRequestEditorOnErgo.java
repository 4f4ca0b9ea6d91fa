/*
 * Builds the table cell editor that picks an arm request. Each time editing starts,
 * getTableCellEditorComponent fills a new combo box with the arm-request sections whose
 * description is not at its default, sorted by their text. A localized "none" entry goes first,
 * and the cell's current value is preselected. The combo reports itself as the listener for its
 * own item changes, so picking any entry ends the edit at once, and getCellEditorValue then
 * returns that choice.
 */
package org.pelvabex.ksenia.lares.windows.ergo;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import javax.swing.AbstractCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.windows.EventiLares;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.util.NbBundle;

/**
 * A cell editor which lets you pick an arm request.
 */
public class ArmRequestEditorOnErgo extends AbstractCellEditor
        implements TableCellEditor, ItemListener {

    private JComboBox editor;
    private Lares panel;

    public ArmRequestEditorOnErgo(Lares lares_panel) {
        panel = lares_panel;
    }

    /**
     * Returns either the chosen GeneralSection or the leading bundle string, whichever is selected
     * in the combo built by the latest getTableCellEditorComponent call.
     */
    public Object getCellEditorValue() {
        return editor.getSelectedItem();
    }

    public Component getTableCellEditorComponent(JTable table,
            Object value, boolean isSelected, int row, int column) {

        List ele = new ArrayList();
        // The set collects the sections before sorting; its iteration order is not used, since the
        // list is sorted by toString afterwards.
        HashSet<GeneralSection> al = new HashSet<GeneralSection>();
        GeneralSection object;

        for (int i = 0; i < panel.SEC_ARM_REQUESTS_LEN; i++) {
            object = panel.getArmRequests().getSectionAtIndex(i);
            // Only arm requests whose description sub-section has been changed from its default
            // are offered, so unnamed slots stay out of the list.
            if (!object.getSubSection(Lares.SUB_ARM_REQUESTS_DESCRIPTION).isDefault()) {
                al.add(object);
            }
        }


        ele.addAll(al);

        Collections.sort(ele, new Comparator() {

            public int compare(Object o1, Object o2) {
               return o1.toString().compareTo(o2.toString());
            }
            
        });
        
        // The bundle entry under key NESSUNA is inserted at index 0 after sorting, so it always
        // stays first and never takes part in the ordering.
        ele.add(0,  NbBundle.getMessage(EventiLares.class,"NESSUNA"));
        
        
        editor = new JComboBox(ele.toArray(new Object[0]));
        // The value is selected before the listener is attached, so this initial selection does
        // not immediately stop editing.
        editor.setSelectedItem(value);
        editor.addItemListener(this);

        return editor;
    }

    public void itemStateChanged(ItemEvent e) {
        // Only the SELECTED half of a selection change stops editing; the matching DESELECTED
        // event for the old item is ignored.
        if(e.getStateChange() == ItemEvent.SELECTED) {
            fireEditingStopped();
        }
    }
}
