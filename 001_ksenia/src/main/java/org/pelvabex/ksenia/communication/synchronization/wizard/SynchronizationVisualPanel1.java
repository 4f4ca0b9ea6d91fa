package org.pelvabex.ksenia.communication.synchronization.wizard;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.pelvabex.ksenia.communication.SerialTableModel;
import org.openide.util.NbBundle;

/**
 * First step of the synchronization: the channel of the device and where its data come from, the
 * device itself or the local backup; below them the progress of the load.
 */
public final class SynchronizationVisualPanel1 extends JPanel {

    private final SerialTableModel model = new SerialTableModel();
    private final JTable tblChannels = new JTable(model);
    /**
     * Device is preselected, so getLocalUpdate is false until the user picks the backup.
     */
    private final JRadioButton rbDevice = new JRadioButton(NbBundle.getMessage(SynchronizationVisualPanel1.class, "SynchronizationVisualPanel1.rbDevice.text"), true);
    private final JRadioButton rbLocal = new JRadioButton(NbBundle.getMessage(SynchronizationVisualPanel1.class, "SynchronizationVisualPanel1.rbLocal.text"));
    private final JPanel pnlProgress = new JPanel(new GridLayout(0, 1, 0, 4));
    private ProgressHandle progress;

    public SynchronizationVisualPanel1() {
        super(new BorderLayout(0, 6));
        ButtonGroup group = new ButtonGroup();
        group.add(rbDevice);
        group.add(rbLocal);
        // A change of source or of the selected channel fires Input, so the wizard step checks the
        // input again.
        rbDevice.addActionListener(e -> changed());
        rbLocal.addActionListener(e -> changed());
        tblChannels.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tblChannels.getSelectionModel().addListSelectionListener(e -> changed());
        JPanel pnlSource = new JPanel(new GridLayout(0, 1));
        pnlSource.add(rbDevice);
        pnlSource.add(rbLocal);
        JPanel pnlSouth = new JPanel(new BorderLayout(0, 6));
        pnlSouth.add(pnlSource, BorderLayout.NORTH);
        pnlSouth.add(pnlProgress, BorderLayout.SOUTH);
        add(new JScrollPane(tblChannels), BorderLayout.CENTER);
        add(pnlSouth, BorderLayout.SOUTH);
        // The constructor installs the first handle, so getProgress never returns null.
        resetProgress();
    }

    @Override
    public String getName() {
        return NbBundle.getMessage(SynchronizationVisualPanel1.class, "SynchronizationVisualPanel1.name");
    }

    /**
     * The wizard step refills the rows before the panel is shown, so the table is told here.
     */
    @Override
    public void addNotify() {
        super.addNotify();
        model.fireTableDataChanged();
    }

    public SerialTableModel getModel() {
        return model;
    }

    /**
     * Returns -1 when no channel is selected.
     */
    public int getSelectedRowIndex() {
        return tblChannels.getSelectedRow();
    }

    /**
     * True when the data come from the local backup instead of the device.
     */
    public boolean getLocalUpdate() {
        return rbLocal.isSelected();
    }

    /**
     * A new handle for each load, with its label and bar in place of the former ones.
     */
    public void resetProgress() {
        // progress is set at once on the calling thread and only the component swap goes to the
        // event thread, so the load's own thread can call this method.
        final ProgressHandle handle = ProgressHandleFactory.createHandle(NbBundle.getMessage(SynchronizationVisualPanel1.class, "MSG_Synchronizing"));
        final JComponent label = ProgressHandleFactory.createMainLabelComponent(handle);
        final JComponent bar = ProgressHandleFactory.createProgressComponent(handle);
        progress = handle;
        // removeAll drops the former handle's label and bar before the new ones go in.
        EventQueue.invokeLater(() -> {
            pnlProgress.removeAll();
            pnlProgress.add(label);
            pnlProgress.add(bar);
            // Without revalidate and repaint, a panel already on screen would not show the new
            // components.
            pnlProgress.revalidate();
            pnlProgress.repaint();
        });
    }

    public ProgressHandle getProgress() {
        return progress;
    }

    private void changed() {
        // 0 and 1 differ, so every change reaches the listeners.
        firePropertyChange("Input", 0, 1);
    }
}
