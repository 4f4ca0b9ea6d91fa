/*
 * Edits the device's Contact-ID group table in place. The table model lists only the sections that
 * are not default. refreshTable rebuilds that list from the device after every add, every delete
 * and each time the step is shown, and disables Add once no default section is left. Adding writes
 * into the first default section, and deleting clears the four fields of the selected sections.
 * Cell edits are checked for format and then written straight into the sections. The fourth column
 * shows the voice message and cannot be edited.
 */
package org.pelvabex.ksenia.gemino.windows.wizards.contactid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.gemino.GSMSections;
import org.pelvabex.ksenia.gemino.sections.VocalMessageSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;

/**
 * Wizard page of the Contact-ID group table (GG codes): lists the entries that are not default,
 * adds an entry on the first free row with the next unused group code, deletes entries, and lets
 * the event code, group code and description be edited in the table.
 */
public final class contactIdVisualPanel4 extends JPanel {

    private final GSMSections _gemino;
    /**
     * Its data list is the table's rows; no sorter is set, so a view row index is also an index
     * into data.
     */
    private final GroupTableModel tabModel = new GroupTableModel();

    public contactIdVisualPanel4(GSMSections gemino) {
        _gemino = gemino;
        initComponents();
        tabGroups.setModel(tabModel);
        refreshTable();
    }

    @Override
    public String getName() {
        return NbBundle.getMessage(contactIdVisualPanel4.class, "TTL_ManageGGTable");
    }

    /**
     * Rebuilds the rows from the group table; default sections are free rows and are not listed.
     */
    public void refreshTable() {
        // Cleared first because refreshTable runs again after each change and would otherwise list
        // sections twice.
        tabModel.data.clear();
        for (GeneralSection gg : _gemino.getTabellaGG().getSections()) {
            if (!gg.isDefault()) {
                tabModel.data.add(gg);
            }
        }
        // Example: with 20 sections, 20 of them listed means none is free, and Add is disabled;
        // one default section left keeps it enabled.
        btnAdd.setEnabled(tabModel.data.size() < _gemino.getTabellaGG().getSections().size());
        // The whole row list was replaced, so a full data change is announced rather than single
        // rows.
        tabModel.fireTableDataChanged();
    }

    private void initComponents() {
        jLabel1 = new JLabel(NbBundle.getMessage(contactIdVisualPanel4.class, "contactIdVisualPanel4.jLabel1.text"));
        tabGroups = new JTable();
        JScrollPane jScrollPane1 = new JScrollPane(tabGroups);
        btnAdd = new JButton(NbBundle.getMessage(contactIdVisualPanel4.class, "contactIdVisualPanel4.btnAdd.text"));
        btnDelete = new JButton(NbBundle.getMessage(contactIdVisualPanel4.class, "contactIdVisualPanel4.btnDelete.text"));
        btnAdd.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAddActionPerformed();
            }
        });
        btnDelete.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnDeleteActionPerformed();
            }
        });

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 463, Short.MAX_VALUE)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 463, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup().addComponent(btnAdd).addComponent(btnDelete)));
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addComponent(jLabel1)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 275, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(btnAdd).addComponent(btnDelete)));
    }

    /**
     * Fills the first free row with event code "000" (any event), the lowest two-digit group code
     * not yet listed and a description made of the group caption and that code.
     */
    private void btnAddActionPerformed() {
        GeneralSection free = null;
        // Sections are scanned in table order, and the first default one is taken.
        for (GeneralSection gg : _gemino.getTabellaGG().getSections()) {
            if (gg.isDefault()) {
                free = gg;
                break;
            }
        }
        if (free == null) {
            // With no free section there is nothing to fill, so the click does nothing.
            return;
        }
        // Searches for the lowest two-digit code not yet listed. Each match bumps the code and
        // restarts the scan from the first row. Example: rows with 01 and 02 give 1 to 2, then 2
        // to 3, then a full pass finds no 03, so gg is "03". The loop stops at 100 at the latest.
        int code = 1;
        boolean used = true;
        while (used && code < 100) {
            used = false;
            for (GeneralSection gg : tabModel.data) {
                if (gg.getSubSection(GSMSections.SUB_CONTACT_ID_GG_CODICE_GG).getValue().toString().trim().equals(CommonLib.padLeft(String.valueOf(code), 2, '0'))) {
                    used = true;
                    code++;
                    break;
                }
            }
        }
        String gg = CommonLib.padLeft(String.valueOf(code), 2, '0');
        free.getSubSection(GSMSections.SUB_CONTACT_ID_GG_CODICE_EVENTO).setValue("000");
        free.getSubSection(GSMSections.SUB_CONTACT_ID_GG_CODICE_GG).setValue(gg);
        free.getSubSection(GSMSections.SUB_CONTACT_ID_GG_STRINGA).setValue(NbBundle.getMessage(contactIdVisualPanel4.class, "TAB_GROUP") + " " + gg);
        // 0 is the value getValueAt shows as no message.
        free.getSubSection(GSMSections.SUB_CONTACT_ID_GG_VOICE_INDEX).setValue(0);
        // Re-reading the table makes the row list and the Add button follow the change.
        refreshTable();
    }

    /**
     * Clears the codes and description of the selected rows after confirmation; the sections stay
     * in the table as free rows.
     */
    private void btnDeleteActionPerformed() {
        // These are view indices, used directly as indices into data because no sorter is set.
        int[] selected = tabGroups.getSelectedRows();
        if (selected.length == 0) {
            return;
        }
        // A single deletion names the row by its description; several rows get a generic message.
        String msg = selected.length > 1
                ? NbBundle.getMessage(contactIdVisualPanel4.class, "MSG_Confirm_Multi_Deletion")
                : NbBundle.getMessage(contactIdVisualPanel4.class, "MSG_Confirm_Deletion", tabModel.data.get(selected[0]).getSubSection(GSMSections.SUB_CONTACT_ID_GG_STRINGA).getValue());
        NotifyDescriptor desc = new NotifyDescriptor.Confirmation(msg, NbBundle.getMessage(contactIdVisualPanel4.class, "CPT_Confirm_Deletion"));
        if (DialogDisplayer.getDefault().notify(desc) == NotifyDescriptor.YES_OPTION) {
            // The indices stay valid throughout the loop because data changes only in
            // refreshTable, after it.
            for (int i = selected.length - 1; i >= 0; i--) {
                GeneralSection gg = tabModel.data.get(selected[i]);
                gg.getSubSection(GSMSections.SUB_CONTACT_ID_GG_CODICE_EVENTO).clear();
                gg.getSubSection(GSMSections.SUB_CONTACT_ID_GG_CODICE_GG).clear();
                gg.getSubSection(GSMSections.SUB_CONTACT_ID_GG_STRINGA).clear();
                gg.getSubSection(GSMSections.SUB_CONTACT_ID_GG_VOICE_INDEX).clear();
            }
            refreshTable();
        }
    }

    private JLabel jLabel1;
    private JTable tabGroups;
    private JButton btnAdd;
    private JButton btnDelete;

    private final class GroupTableModel extends AbstractTableModel {

        /**
         * The column order must match the cases in getValueAt and setValueAt.
         */
        private final String[] columns = {
            NbBundle.getMessage(contactIdVisualPanel4.class, "COL_EVENT_CODE"),
            NbBundle.getMessage(contactIdVisualPanel4.class, "COL_GROUP_CODE"),
            NbBundle.getMessage(contactIdVisualPanel4.class, "COL_EVENT_DESCTIPTION"),
            NbBundle.getMessage(contactIdVisualPanel4.class, "COL_VOICE_INDEX")};
        private final ArrayList<GeneralSection> data = new ArrayList<GeneralSection>();

        @Override
        public String getColumnName(int column) {
            return columns[column];
        }

        @Override
        public int getRowCount() {
            return data.size();
        }

        @Override
        public int getColumnCount() {
            return columns.length;
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            // Event code, group code and description are editable; the voice column is not.
            return columnIndex < 3;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            GeneralSection gg = data.get(rowIndex);
            switch (columnIndex) {
                case 0:
                    return gg.getSubSection(GSMSections.SUB_CONTACT_ID_GG_CODICE_EVENTO).getValue();
                case 1:
                    return gg.getSubSection(GSMSections.SUB_CONTACT_ID_GG_CODICE_GG).getValue();
                case 2:
                    return gg.getSubSection(GSMSections.SUB_CONTACT_ID_GG_STRINGA).getValue();
                case 3:
                    // 0 means no message; any other value n shows FAT entry n - 1.
                    int messageIndex = (Integer) gg.getSubSection(GSMSections.SUB_CONTACT_ID_GG_VOICE_INDEX).getValue();
                    if (messageIndex == 0) {
                        // Returns the Integer 0 rather than a section, so this column holds mixed
                        // types.
                        return messageIndex;
                    }
                    // Example: a stored value of 3 shows the FAT section at index 2.
                    return (VocalMessageSection) _gemino.getVocalFAT().getSectionAtIndex(messageIndex - 1);
                default:
                    return "";
            }
        }

        /**
         * Event codes take 3 hexadecimal Contact-ID digits, group codes 2 digits and descriptions
         * up to 32 characters; other values are refused.
         */
        @Override
        public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
            GeneralSection gg = data.get(rowIndex);
            // null becomes "", which passes none of the three checks, so nothing is written.
            String value = aValue == null ? "" : aValue.toString().trim();
            switch (columnIndex) {
                case 0:
                    if (CommonLib.isCIDHexStringValid(value, 3)) {
                        gg.getSubSection(GSMSections.SUB_CONTACT_ID_GG_CODICE_EVENTO).setValue(value);
                    }
                    break;
                case 1:
                    // Exactly two decimal digits: "7" is refused, and "07" is stored.
                    if (value.matches("[0-9]{2}")) {
                        gg.getSubSection(GSMSections.SUB_CONTACT_ID_GG_CODICE_GG).setValue(value);
                    }
                    break;
                case 2:
                    if (!value.isEmpty() && value.length() <= 32) {
                        gg.getSubSection(GSMSections.SUB_CONTACT_ID_GG_STRINGA).setValue(value);
                    }
                    break;
                default:
                    break;
            }
            // Fired even when a value was refused, so the cell repaints with the value still
            // stored.
            fireTableRowsUpdated(rowIndex, rowIndex);
        }
    }
}
