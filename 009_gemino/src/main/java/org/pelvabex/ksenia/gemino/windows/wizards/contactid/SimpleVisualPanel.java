/*
 * Shows one editable table row per device zone, pre-filled with the zone's trimmed description,
 * with a progress bar beneath the table. getZones reads the rows back in zone order, and
 * resetProgress swaps in a fresh progress handle and its display component, which getProgress then
 * hands to whoever drives the work.
 */
package org.pelvabex.ksenia.gemino.windows.wizards.contactid;

import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.pelvabex.ksenia.gemino.GSMSections;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.util.NbBundle;

/**
 * Simple Contact-ID setup: one row per zone of the device with the description to be spoken for
 * its zone code (filled from the zone descriptions), and the progress of the generation that
 * SimpleWizardPanel runs.
 */
public final class SimpleVisualPanel extends JPanel {

    private final GSMSections _gemino;
    /**
     * The handle and progressComponent are a pair: the component displays this handle, and
     * resetProgress always replaces both together.
     */
    private ProgressHandle progress;
    private JComponent progressComponent;

    public SimpleVisualPanel(GSMSections gemino) {
        _gemino = gemino;
        initComponents();
        // A single column that starts empty; rows are added in zone index order, so table row i
        // stands for zone i.
        DefaultTableModel model = new DefaultTableModel(new Object[]{NbBundle.getMessage(SimpleVisualPanel.class, "TAB_ZONE")}, 0);
        for (int i = 0; i < _gemino.getZones().getSections().size(); i++) {
            model.addRow(new Object[]{_gemino.getZones().getSectionAtIndex(i).getSubSection(GSMSections.SUB_ZONES_DESCRIZIONE).getValue().toString().trim()});
        }
        tabZones.setModel(model);
        // On this first call progressComponent is still null, so nothing is removed before the
        // first bar is added.
        resetProgress();
    }

    @Override
    public String getName() {
        return NbBundle.getMessage(SimpleVisualPanel.class, "TTL_SimpleContactID");
    }

    /**
     * One entry per zone row, in zone order; a blank row gives null, which the generation skips.
     */
    public String[] getZones() {
        // An open cell editor has not yet written its text to the model; stopping it first keeps
        // the value being typed from being lost.
        if (tabZones.isEditing()) {
            tabZones.getCellEditor().stopCellEditing();
        }
        String[] result = new String[tabZones.getRowCount()];
        for (int i = 0; i < result.length; i++) {
            Object v = tabZones.getValueAt(i, 0);
            // Example: a cell holding "  " gives null, and " Fire " gives "Fire".
            result[i] = (v == null || v.toString().trim().isEmpty()) ? null : v.toString().trim();
        }
        return result;
    }

    public ProgressHandle getProgress() {
        return progress;
    }

    /**
     * A progress handle runs once, so every generation gets a new one shown in place of the last.
     */
    public void resetProgress() {
        if (progressComponent != null) {
            pnlProgress.remove(progressComponent);
        }
        progress = ProgressHandleFactory.createHandle(NbBundle.getMessage(SimpleVisualPanel.class, "MSG_Working"));
        progressComponent = ProgressHandleFactory.createProgressComponent(progress);
        pnlProgress.add(progressComponent);
        // Revalidating makes the panel lay out the newly added child in place of the removed one.
        pnlProgress.revalidate();
    }

    public void setEnabledComponents(boolean enabled) {
        // Only the table is switched; the progress bar stays as it is.
        tabZones.setEnabled(enabled);
    }

    private void initComponents() {
        jLabel1 = new JLabel(NbBundle.getMessage(SimpleVisualPanel.class, "SimpleVisualPanel.jLabel1.text"));
        tabZones = new JTable();
        JScrollPane jScrollPane1 = new JScrollPane(tabZones);
        pnlProgress = new JPanel(new java.awt.BorderLayout());

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
                .addComponent(pnlProgress, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addComponent(jLabel1)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE)
                .addComponent(pnlProgress, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE));
    }

    private JLabel jLabel1;
    private JTable tabZones;
    private JPanel pnlProgress;
}
