/*
 * Shows every connected channel in one single-selection table, with the first row selected.
 * getSelectedSerialPort returns the chosen channel and, when that channel has a local port, saves
 * it as a preference.
 */
package org.pelvabex.ksenia.communication;

import java.awt.BorderLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import org.openide.util.NbPreferences;

/**
 * Lists the connected channels (serial, point to point, Ethernet) to choose the one to use.
 */
public class SerialPortChooser extends JPanel {

    private final SerialTableModel model = new SerialTableModel();
    private final JTable table = new JTable(model);

    public SerialPortChooser() {
        super(new BorderLayout());
        // Rows are taken once, here: serial channels first, then point-to-point, then Ethernet.
        // Channels that connect later do not appear.
        model.getData().addAll(ConnectedSerialDevices.getSerialMap().values());
        model.getData().addAll(ConnectedSerialDevices.getPointToPointMap().values());
        model.getData().addAll(ConnectedSerialDevices.getIPMap().values());
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // An empty table is skipped because setRowSelectionInterval(0, 0) throws on a table
        // without rows.
        if (model.getRowCount() > 0) {
            table.setRowSelectionInterval(0, 0);
        }
        add(new JScrollPane(table), BorderLayout.CENTER);
    }

    /**
     * A chosen serial port becomes the "Serial port" preference ProtocolHelper.getDefault uses.
     */
    public SerialPortWrapper getSelectedSerialPort() {
        SerialPortWrapper spw = model.getRowData(table.getSelectedRow());
        // Channels without a local port leave the preference as it was; local port 3 is stored as
        // "COM3".
        if (spw.getLocalPort() != null) {
            NbPreferences.forModule(OPCommunicationPanel.class).put("Serial port", "COM" + spw.getLocalPort());
        }
        return spw;
    }
}
