/*
 * Table cell editor that lets the user choose one of the section's two outputs, or none, from a
 * combo box. A fresh combo box is built for each edit from the current output descriptions.
 * Picking an item ends editing at once.
 */
package org.pelvabex.ksenia.gemino.windows;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import org.pelvabex.ksenia.gemino.GSMSections;
import org.pelvabex.ksenia.section.general.SectionUtilities;
import org.openide.util.NbBundle;

public class OutCellEditor extends AbstractCellEditor
        implements TableCellEditor, ItemListener {

    private JComboBox editor;
    private int actualValue;
    private GSMSections _active;




    public OutCellEditor(GSMSections gsm) {
        _active = gsm;
    }

    /**
     * Returns the chosen position rather than its text: 0 for no output, 1 or 2 for the first or
     * second output.
     */
    public Object getCellEditorValue() {
        return editor.getSelectedIndex();
    }

    public Component getTableCellEditorComponent(final JTable table,
            final Object value, final boolean isSelected, final int row, final int column) {

        String appo, appo2;
        String[] descs = new String[2];

        // devo vedere la descrizione delle uscite, se è vuota metto il
        // numero
        for (int i = 0; i < 2; i++) {
            appo = _active.getOutputs().getSectionAtIndex(i).getSubSection(
                    GSMSections.SUB_OUTPUT_DESCRIPTION).getValue().toString();
            // A blank description becomes the localized Output label, padded to 11 characters,
            // followed by the output number in brackets. For i = 0 the number is 1, padded to
            // three places with '0'.
            if (appo.trim().isEmpty()) {
                StringBuilder sb = new StringBuilder();
                sb.append("[");
                sb.append(SectionUtilities.padLeft(String.valueOf(i + 1), 3, '0'));
                sb.append("]");
                appo2 = NbBundle.getMessage(GSMSections.class, "Output");
                appo2 = appo2.trim();
                appo2 = SectionUtilities.padRight(appo2, 11, ' ');
                appo2 = appo2 + sb.substring(0);
                appo = appo2;
            }
            descs[i] = appo;

        }

        editor = new JComboBox(new String[]{NbBundle.getMessage(Uscite.class, "CPT_NoOutput"), descs[0], descs[1]});
        // The cell text is matched against the two labels, and the first output wins if both are
        // equal. A null or unmatched value selects 0, and a non-String value fails the cast.
        if (((String) editor.getItemAt(1)).equals((String) value)) {
            actualValue = 1;
        } else if (((String) editor.getItemAt(2)).equals((String) value)) {
            actualValue = 2;
        } else {
            actualValue = 0;
        }
        editor.setSelectedIndex(actualValue);
        // The listener is added after the initial selection, so setting that selection does not
        // end the edit immediately.
        editor.addItemListener(this);

        return editor;
    }

    public void itemStateChanged(final ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            fireEditingStopped();
        }
    }
}
