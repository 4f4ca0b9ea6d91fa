/*
 * Swing table model with one row per serial port wrapper and six columns whose headers are read
 * from the package resource bundle. getValueAt builds each cell from the wrapper's channel mode,
 * local address and the sections of its device firmware. Rows are added and removed through the
 * list that getData returns, because the model has no add or remove methods of its own.
 */
package org.pelvabex.ksenia.communication;

import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.table.AbstractTableModel;

import org.openide.util.NbBundle;

public final class SerialTableModel extends AbstractTableModel {
    /**
     * These indices follow the order of the header array, so COL_TYPE is the first of the six
     * columns and COL_REVISION is the last.
     */
    public static final int COL_TYPE = 0;
    public static final int COL_CHANNEL = 1;
    public static final int COL_DEVICE = 2;
    public static final int COL_CODE = 3;
    public static final int COL_DESCRIPTION = 4;
    public static final int COL_REVISION = 5;

    private static final ResourceBundle bundle = NbBundle.getBundle(SerialTableModel.class);
    private final String[] columns = new String[] {
        bundle.getString("TBL_TYPE"),
        bundle.getString("TBL_SERIAL_PORT"),
        bundle.getString("TBL_CONNECTED_DEVICE"),
        bundle.getString("TBL_CUSTOMER_CODE"),
        bundle.getString("TBL_DESCRIPTION"),
        bundle.getString("TBL_REVISION")
    };

    /**
     * Rows appear in list order, and row indices map straight to list indices.
     */
    private final ArrayList<SerialPortWrapper> data = new ArrayList<SerialPortWrapper>();

    @Override
    public int getRowCount() {
        return data.size();
    }

    @Override
    public int getColumnCount() {
        return columns.length;
    }

    @Override
    public String getColumnName(int column) {
        return columns[column];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // An exception from any step, such as a row index out of range, a missing firmware section
        // or a null value, is caught below. Its message then becomes the cell text, so the table
        // is not left without a value.
        try {
            SerialPortWrapper spw = data.get(rowIndex);

            switch (columnIndex) {
                case COL_TYPE:
                    // Connected channels are shown between angle brackets
                    switch (spw.getChannel()) {
                        case ProtocolHelper.PROTOCOL_MODE_SERIAL:
                            if (spw.isConnectedToDevice())
                                return "<USB>";
                            else
                                return "USB";

                        case ProtocolHelper.PROTOCOL_MODE_UDP:
                            if (spw.isConnectedToDevice())
                                return "<Ethernet>";
                            else
                                return "Ethernet";

                      case ProtocolHelper.PROTOCOL_MODE_REMOTE_UDP:
                            if (spw.isConnectedToDevice())
                                return "<Remote>";
                            else
                                return "Remote";

                      case ProtocolHelper.PROTOCOL_MODE_REMOTE_GPRS:
                            if (spw.isConnectedToDevice())
                                return "<GPRS>";
                            else
                                return "GPRS";

                    }
                    // A channel that matches none of the four protocol modes leaves the inner
                    // switch and gets this label.
                    return "Unmanaged mode";
                case COL_CHANNEL:
                    // With a local IP the cell shows the address text, a colon and the port.
                    // Otherwise it shows the serial port number after "COM", so port 3 gives
                    // "COM3".
                    if (spw.getLocalIP()!=null)
                        return spw.getLocalIP().toString() + ":" + String.valueOf(spw.getLocalIPPort());
                    else
                        return "COM" + String.valueOf(spw.getLocalPort());

                case COL_DEVICE:
                    // The device name is the value of the first subsection in firmware section 0.
                    return  spw.getDeviceFirm().getSectionAtIndex(0).getSubSection(0).getValue();

                case COL_CODE:
                    return spw.getDeviceFirm().getSectionAtIndex(1).getSubSection("CustomerCode").getValue().toString().trim();

                case COL_DESCRIPTION:
                    return spw.getDeviceFirm().getSectionAtIndex(1).getSubSection("DeviceDescription").getValue().toString().trim();

                case COL_REVISION:
                    
                    // The revision is built as "major.minor build N", so major 2, minor 5 and
                    // build 130 give "2.5 build 130".
                    String appo = spw.getDeviceFirm().getSectionAtIndex(0).getSubSection("Major version").getValue().toString() + ".";
                    appo += spw.getDeviceFirm().getSectionAtIndex(0).getSubSection("Minor version").getValue().toString() + " build ";
                    appo += spw.getDeviceFirm().getSectionAtIndex(0).getSubSection("Build").getValue().toString();
                    return appo;
                default:
                    // Columns outside the six known indices have no value.
                    return null;
            }
        } catch (Exception ex) {
            return ex.getMessage();
        }
    }

    /**
     * Returns the live backing list, which callers fill to supply rows.
     */
    public ArrayList<SerialPortWrapper> getData() {
        return data;
    }

    public SerialPortWrapper getRowData(int rowIndex) {
        return data.get(rowIndex);
    }

}
