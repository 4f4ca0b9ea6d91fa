package org.pelvabex.ksenia.firmware.upgrade;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.pelvabex.ksenia.communication.SerialTableModel;
import org.openide.util.NbBundle;

/**
 * First step of the firmware upgrade: flash a connected device chosen in the table, or write the
 * firmware files into a folder. Every change of the input fires a property change, on which the
 * wizard step checks the input again.
 */
public final class FirmwareUpgradeVisualPanel1 extends JPanel implements DocumentListener {

    private final SerialTableModel model = new SerialTableModel();
    private final JTable tblDevices = new JTable(model);
    /**
     * Device is preselected, so getLocalUpdate is true until a folder is chosen or typed.
     */
    private final JRadioButton rbDevice = new JRadioButton(NbBundle.getMessage(FirmwareUpgradeVisualPanel1.class, "FirmwareUpgradeVisualPanel1.rbDevice.text"), true);
    private final JRadioButton rbFolder = new JRadioButton(NbBundle.getMessage(FirmwareUpgradeVisualPanel1.class, "FirmwareUpgradeVisualPanel1.rbFolder.text"));
    private final JTextField eFolder = new JTextField();

    public FirmwareUpgradeVisualPanel1() {
        super(new BorderLayout(0, 6));
        ButtonGroup group = new ButtonGroup();
        group.add(rbDevice);
        group.add(rbFolder);
        rbDevice.addActionListener(this::changed);
        rbFolder.addActionListener(this::changed);
        tblDevices.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Selecting a row switches to device mode. A cleared selection (row -1) leaves the mode as
        // it is but still fires.
        tblDevices.getSelectionModel().addListSelectionListener(e -> {
            if (tblDevices.getSelectedRow() >= 0) {
                rbDevice.setSelected(true);
            }
            changed(null);
        });
        eFolder.getDocument().addDocumentListener(this);
        JButton btnBrowse = new JButton(NbBundle.getMessage(FirmwareUpgradeVisualPanel1.class, "FirmwareUpgradeVisualPanel1.btnBrowse.text"));
        btnBrowse.addActionListener(e -> {
            // The chooser opens at the typed folder. The setText below fires the document
            // listener, which selects folder mode.
            JFileChooser fc = new JFileChooser(eFolder.getText());
            fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
                eFolder.setText(fc.getSelectedFile().getAbsolutePath());
            }
        });
        JPanel pnlFolder = new JPanel(new BorderLayout(6, 0));
        pnlFolder.add(rbFolder, BorderLayout.WEST);
        pnlFolder.add(eFolder, BorderLayout.CENTER);
        pnlFolder.add(btnBrowse, BorderLayout.EAST);
        add(rbDevice, BorderLayout.NORTH);
        add(new JScrollPane(tblDevices), BorderLayout.CENTER);
        add(pnlFolder, BorderLayout.SOUTH);
    }

    @Override
    public String getName() {
        return NbBundle.getMessage(FirmwareUpgradeVisualPanel1.class, "FirmwareUpgradeVisualPanel1.name");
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
     * True when the firmware goes to the device chosen in the table, false for a folder.
     */
    public boolean getLocalUpdate() {
        return rbDevice.isSelected();
    }

    public int getSelectedRowIndex() {
        return tblDevices.getSelectedRow();
    }

    public String getDestinationFolder() {
        // The text is trimmed, so a field of blanks reads as empty.
        return eFolder.getText().trim();
    }

    /**
     * The event is ignored, so the list and document listeners pass null.
     */
    private void changed(ActionEvent e) {
        // 0 and 1 differ, so every change reaches the listeners.
        firePropertyChange("Input", 0, 1);
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        // Any edit of the folder field, clearing it included, selects folder mode.
        rbFolder.setSelected(true);
        changed(null);
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        // Removals and attribute changes count as an edit, the same as an insertion.
        insertUpdate(e);
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        insertUpdate(e);
    }
}
