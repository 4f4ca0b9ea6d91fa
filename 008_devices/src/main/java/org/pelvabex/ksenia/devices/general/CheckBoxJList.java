package org.pelvabex.ksenia.devices.general;

import java.awt.Component;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * List whose rows are shown as check boxes. Selecting a row (a click, setSelectedIndex or
 * setSelectedValue) checks or unchecks it and leaves the other rows as they are, so the checked
 * rows are the list's selection.
 */
public class CheckBoxJList extends JList<Object> {

    /**
     * This is true from the first selection call of a mouse gesture until adjusting ends.
     */
    private boolean gestureStarted = false;

    public CheckBoxJList() {
        setCellRenderer(new CheckBoxCellRenderer());
        setSelectionModel(new DefaultListSelectionModel() {
            @Override
            public void setSelectionInterval(int index0, int index1) {
                // A mouse press and drag is one gesture and toggles the row once.
                if (getValueIsAdjusting()) {
                    if (gestureStarted) {
                        return;
                    }
                    gestureStarted = true;
                }
                // Only index0 decides: the whole range is removed if index0 is checked, otherwise
                // added.
                if (isSelectedIndex(index0)) {
                    removeSelectionInterval(index0, index1);
                } else {
                    addSelectionInterval(index0, index1);
                }
            }

            @Override
            public void setValueIsAdjusting(boolean isAdjusting) {
                if (!isAdjusting) {
                    // The end of the gesture re-arms the toggle for the next press. Calls made
                    // outside a gesture each toggle.
                    gestureStarted = false;
                }
                super.setValueIsAdjusting(isAdjusting);
            }
        });
    }

    private static class CheckBoxCellRenderer extends JCheckBox implements ListCellRenderer<Object> {
        @Override
        public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            setText(String.valueOf(value));
            // The check mark shows the list selection, so checked rows are the selected ones.
            setSelected(isSelected);
            setBackground(list.getBackground());
            setForeground(list.getForeground());
            setFont(list.getFont());
            setEnabled(list.isEnabled());
            // One renderer component serves every row, so every property is reset on each call.
            return this;
        }
    }
}
