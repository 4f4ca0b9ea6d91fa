package org.pelvabex.ksenia.lares.windows.opera;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.openide.util.NbBundle;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.windows.ergo.ArmRequestEditorOnErgo;
import org.pelvabex.ksenia.section.general.GeneralSection;

/**
 * The seven keys of one Opera remote control: description, enabled flag and arm request of each
 * key, edited in place through {@link OperaTableModel}.
 */
public class OperaMacroPanel extends JPanel {

    /**
     * Both are fixed for the panel's life; the table model and the arm request editor share this
     * Lares.
     */
    private final Lares localLares;
    private final GeneralSection opera;

    public OperaMacroPanel(Lares panel, GeneralSection opera) {
        super();
        this.localLares = panel;
        this.opera = opera;

        initComponents();
        // The model can only be set after initComponents, because tabKeys does not exist before
        // then.
        tabKeys.setModel(new OperaTableModel(localLares, this.opera));
        // Row height is raised by half to fit the combo box editor of the arm request column.
        tabKeys.setRowHeight(tabKeys.getRowHeight() + tabKeys.getRowHeight() / 2);
        // Column 3 is the arm request column. The editor must be set after setModel, since a new
        // model rebuilds the column model and drops editors set earlier.
        tabKeys.getColumnModel().getColumn(3).setCellEditor(new ArmRequestEditorOnErgo(localLares));
    }

    private void initComponents() {
        jScrollPane1 = new JScrollPane();
        tabKeys = new JTable();

        this.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(OperaMacroPanel.class, "OperaMacroPanel.border.title"))); // NOI18N
        jScrollPane1.setViewportView(tabKeys);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 465, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
        );
    }

    private JScrollPane jScrollPane1;
    private JTable tabKeys;
}
