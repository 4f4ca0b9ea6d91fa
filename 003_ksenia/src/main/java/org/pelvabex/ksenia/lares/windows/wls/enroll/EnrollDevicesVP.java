/*
 * Shows the wireless devices found in the realtime data of a Lares panel in a table, and shows the
 * configuration panel for whichever device is selected. setPanel must come first, because
 * updateTableData does nothing while the panel is null. updateTableData scans the realtime slots
 * on the event thread, copies each nonzero serial into the wireless table and refills the list
 * held by the model. Selecting a row finds every peripheral provider whose ID equals the top byte
 * of that row's serial, writes a per-type value into the matching wireless table section, and
 * stacks the providers' panels in the details area.
 */
package org.pelvabex.ksenia.lares.windows.wls.enroll;

import java.awt.EventQueue;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.windows.opera.OperaMacroPanel;
import org.pelvabex.ksenia.peripherals.GenericPeripheralDevice;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

public final class EnrollDevicesVP extends JPanel {

    /**
     * Shared bar image for the signal column; getValueAt crops it in proportion to the RSSI of
     * each row.
     */
    private static final Image _img = KseniaGraphicProvider.getDefault().loadImage("realtime/signal_strength_vertical.png");
    /**
     * Set by setPanel; the selection listener and the label and receiver columns read from it
     * without a null check.
     */
    private Lares panel;
    /**
     * Holds the realtime sections that have a nonzero serial, in slot order; its row indices are
     * the table's row indices.
     */
    private DevicesTableModel dtm = new DevicesTableModel();

    /**
     * initComponents installs a placeholder model, so the widths below must be set after
     * setModel(dtm), which rebuilds the columns; the row height of 64 matches the 64-pixel-tall
     * signal image drawn in column 1.
     */
    public EnrollDevicesVP() {
        initComponents();
        tabDevices.setModel(dtm);
        tabDevices.setRowHeight(64);
        tabDevices.getColumnModel().getColumn(0).setMinWidth(64);
        tabDevices.getColumnModel().getColumn(0).setMaxWidth(64);
        tabDevices.getColumnModel().getColumn(1).setMinWidth(20);
        tabDevices.getColumnModel().getColumn(1).setMaxWidth(20);

        ListSelectionListener lsl = evt -> {
            // Ignores the intermediate events fired while a selection is still being dragged.
            if (!evt.getValueIsAdjusting()) {
                // With no selection the details area is emptied and given a fresh BoxLayout, so
                // later panels stack vertically.
                if (tabDevices.getSelectedRow() == -1) {
                    pnlDetails.removeAll();
                    BoxLayout layout = new BoxLayout(pnlDetails, BoxLayout.PAGE_AXIS);

                    pnlDetails.setLayout(layout);
                    pnlDetails.revalidate();
                    pnlDetails.repaint();
                } else {
                    // The view row is used directly as an index into the data list, which holds
                    // only while no sorter or filter is installed; the realtime section's index
                    // picks the wireless table section of the same device.
                    GeneralSection dev = dtm.getData().get(tabDevices.getSelectedRow());
                    GeneralSection peri = panel.getWlsTable().getSectionAtIndex(dev.getIndex());
                    if (null != peri) {
                        boolean mainFound = false;
                        // Any exception here is swallowed, leaving in the details area whatever
                        // was added before it.
                        try {
                            pnlDetails.removeAll();
                            BoxLayout layout = new BoxLayout(pnlDetails, BoxLayout.PAGE_AXIS);
                            pnlDetails.setLayout(layout);
                            long sn = (Long) dev.getSubSection(Lares.SUB_WLS_REALTIME_SERIAL_NUMBER).getValue();
                            sn &= 0xFFFFFFFFL;
                            // Every provider registered under this lookup path is checked, and
                            // each one whose ID matches adds its own panel.
                            Collection<? extends GenericPeripheralDevice> peripherals = Lookups.forPath("KSBus/Wireless").lookupAll(GenericPeripheralDevice.class);

                            for (Iterator<? extends GenericPeripheralDevice> it = peripherals.iterator(); it.hasNext();) {
                                GenericPeripheralDevice gpd = it.next();
                                int PID = gpd.getPeripheralID();

                                // il tipo di periferica è nel byte alto del seriale
                                long Confronto = ((Long) dev.getSubSection(Lares.SUB_WLS_REALTIME_SERIAL_NUMBER).getValue()) >> 24;
                                Confronto = Confronto & 0xff;
                                if (PID == (Confronto)) {
                                    // Before the panel is built, a fixed value 5 is written into a
                                    // type-specific subsection of the wireless table section; the
                                    // other IDs leave it untouched.
                                    switch (PID) {
                                        case 0x82://poli, nanus
                                        case 0x86://imago
                                            peri.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SPARE_BYTE).setValue(5);
                                            break;
                                        case 0x83://velum
                                            peri.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_2).setValue(5);
                                            break;
                                        case 0x85://nebula
                                            peri.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_2).setValue(5);
                                            break;
                                        default:
                                            break;
                                    }
                                    JPanel gzp;
                                    // ID 0x84 gets an OperaMacroPanel as its last argument and the
                                    // peripheral map in place of the wireless table; every other
                                    // ID gets the wireless table and the Lares panel itself.
                                    if (PID == 0x84) {
                                        OperaMacroPanel emp = new OperaMacroPanel(panel, peri);
                                        gzp = gpd.getPeripheralPanel(panel.getZones(), panel.getOutputs(), peri, panel.getPeripheralMap(), panel.getMainPeripheral(), emp);
                                    } else {
                                        gzp = gpd.getPeripheralPanel(panel.getZones(), panel.getOutputs(), peri, panel.getWlsTable(), panel.getMainPeripheral(), panel);
                                    }
                                    pnlDetails.add(gzp);
                                }

                            }
                            // Validation after the adds lays out the new children; without it they
                            // would not appear until the next layout pass.
                            pnlDetails.validate();
                            this.validate();
                            pnlDetails.repaint();
                        } catch (Exception ex) {
                        }
                    }
                }
            }
        };
        tabDevices.getSelectionModel().addListSelectionListener(lsl);

    }

    @Override
    public String getName() {
        // The tab title comes from the resource bundle and does not use the component's own name.
        return NbBundle.getMessage(EnrollDevicesVP.class, "Ricerca_dispositivi");
    }

    /**
     * Must be called before updateTableData can produce rows.
     */
    public void setPanel(Lares p) {
        panel = p;

    }

    /**
     * Rebuilds the device list from the realtime data; safe to call from any thread, because the
     * work is posted to the event thread when needed.
     */
    public void updateTableData() {
        Runnable r = () -> {
            if (null != panel) {
                // The old row count decides below whether a structural change event or just a
                // repaint is enough.
                int rc = dtm.getData().size();
                dtm.getData().clear();
                int operaCount;
                int imagoCount;
                int auxiCount;
                // Release 8 or later scans 64 + 5 + 64 + 64 = 197 slots; earlier releases scan 64
                // + 20 = 84.
                int parseRelease = panel.parseRelease(panel.getVersion());
                if (parseRelease >= 8) {
                    operaCount = 64;
                    auxiCount = 64;
                    imagoCount = 5;
                } else {
                    operaCount = 20;
                    auxiCount = 0;
                    imagoCount = 0;
                }
                for (int i = 0; i < 64 + imagoCount + operaCount + auxiCount; i++) {
                    // Slot i lives in realtime section i + 2, so sections 0 and 1 are never
                    // listed.
                    GeneralSection dev = panel.getWirelessRealtime().getSectionAtIndex(i + 2);
                    // A zero serial marks an empty slot, which is left out of the table.
                    if ((long) dev.getSubSection(Lares.SUB_WLS_REALTIME_SERIAL_NUMBER).getValue() != (long) 0) {

                        // The realtime serial is copied into the wireless table section with the
                        // same index, so the configuration follows the devices actually seen.
                        panel.getWlsTable().getSectionAtIndex(dev.getIndex()).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).setValue(dev.getSubSection(Lares.SUB_WLS_REALTIME_SERIAL_NUMBER).getValue());
                        dtm.getData().add(dev);
                    }

                }
                // A changed count needs a full data change event; with the same count a repaint
                // re-reads every cell, but the selection listener does not fire again.
                if (dtm.getData().size() != rc) {
                    dtm.fireTableDataChanged();
                } else {
                    tabDevices.repaint();
                }
            }
        };
        // Runs at once on the event thread; otherwise it is queued so that the model and the table
        // are only touched there.
        if (EventQueue.isDispatchThread()) {
            r.run();
        } else {
            SwingUtilities.invokeLater(r);
        }

    }

    /**
     * Reads its cells straight from the realtime sections in data, looking up labels and receivers
     * through panel on each call.
     */
    private class DevicesTableModel extends AbstractTableModel {

        /**
         * The order of these headers must match the cases in getValueAt: image, RSSI, serial,
         * label, receiver.
         */
        private String[] columns = {NbBundle.getMessage(EnrollDevicesVP.class, "HDR_Img"),
            NbBundle.getMessage(EnrollDevicesVP.class, "HDR_RSSI"),
            NbBundle.getMessage(EnrollDevicesVP.class, "HDR_Serial"),
            NbBundle.getMessage(EnrollDevicesVP.class, "HDR_Label"),
            NbBundle.getMessage(EnrollDevicesVP.class, "HDR_Receiver")};

        private ArrayList<GeneralSection> data = new ArrayList<>();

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

        /**
         * Declaring columns 0 and 1 as ImageIcon makes JTable use its icon renderer, which draws
         * the returned icons.
         */
        @Override
        public Class<?> getColumnClass(int columnIndex) {
            switch (columnIndex) {
                case 0:
                case 1:
                    return ImageIcon.class;
                default:
                    return String.class;
            }
        }

        /**
         * Returns the live list, not a copy; callers that change it must fire the model events
         * themselves.
         */
        public ArrayList<GeneralSection> getData() {
            return data;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            String tipo;

            try {
                switch (columnIndex) {
                    case 0:
                        // Masking keeps the low 32 bits and toHexString drops leading zeros, so
                        // padding restores eight digits, e.g. 0x0812ABCD gives "812abcd" and then
                        // "0812abcd".
                        long seriale = (long) data.get(rowIndex).getSubSection(Lares.SUB_WLS_REALTIME_SERIAL_NUMBER).getValue();
                        seriale &= 0xFFFFFFFFL;
                        String appo = Long.toHexString(seriale);
                        StringBuilder sb = new StringBuilder(appo);
                        if (sb.length() > 8) {
                            sb.setLength(8);
                        }
                        if (sb.length() < 8) {
                            sb = new StringBuilder(CommonLib.padLeft(sb.toString(), 8, '0'));
                        }
                        // The first two digits are the type. The third is a hex subtype: 0..4
                        // selects one image variant, and any other digit (5..f) selects the other.
                        tipo = sb.substring(0, 2);
                        // Example: "8352abcd" gives type "83" and subtype 5, so the velum image is
                        // chosen; "8312abcd" gives subtype 1 and the unum image.
                        int subType = Integer.parseInt(sb.substring(2, 3), 16);
                        if (tipo.equals("84")) {
                            return new ImageIcon(KseniaGraphicProvider.getDefault().loadImage("peripherals/wls_opera_ok.png"));
                        } else if (tipo.equals("83")) {
                            if (subType >= 0 && subType <= 4) {
                                return new ImageIcon(KseniaGraphicProvider.getDefault().loadImage("peripherals/wls_unum_ok.png"));
                            } else {
                                return new ImageIcon(KseniaGraphicProvider.getDefault().loadImage("peripherals/wls_velum_ok.png"));
                            }
                        } else if (tipo.equals("82")) {
                            if (subType >= 0 && subType <= 4) {
                                return new ImageIcon(KseniaGraphicProvider.getDefault().loadImage("peripherals/wls_poli_ok.png"));
                            } else {
                                return new ImageIcon(KseniaGraphicProvider.getDefault().loadImage("peripherals/wls_nanus_ok.png"));
                            }
                        } else if (tipo.equals("81")) {
                            return new ImageIcon(KseniaGraphicProvider.getDefault().loadImage("peripherals/per_duo_ok.png"));
                        } else if (tipo.equals("86")) {
                            return new ImageIcon(KseniaGraphicProvider.getDefault().loadImage("peripherals/wls_imago_ok.png"));
                        } else if (tipo.equals("87")) {
                            return new ImageIcon(KseniaGraphicProvider.getDefault().loadImage("peripherals/wls_auxi_ok.png"));
                        } else if (tipo.equals("85")) {
                            return new ImageIcon(KseniaGraphicProvider.getDefault().loadImage("peripherals/wls_nebula_ok.png"));
                        }
                        // An unknown type yields no icon, so the cell stays blank.
                        return null;
                    case 1:

                        // 20 by 64 matches the fixed column width and the row height set in the
                        // constructor.
                        BufferedImage dstImg = new BufferedImage(20, 64, BufferedImage.TYPE_4BYTE_ABGR);
                        Graphics2D graphics2D = dstImg.createGraphics();
                        graphics2D.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
                        // Example: an RSSI of 180 is clamped into 156..201, shifted to 24 and
                        // scaled by 100/45 to about 53.3 percent; 156 or below gives 0 and 201 or
                        // above gives 100.
                        float val = Float.parseFloat(data.get(rowIndex).getSubSection(Lares.SUB_WLS_REALTIME_VALORE_RSSI).getValue().toString());
                        // limita l'RSSI tra 156 e 201 e lo riporta in percentuale
                        val = Math.max(156, val);
                        val = Math.min(201, val);
                        val -= 156;
                        float div = 100 / 45f;
                        val *= div;
                        // Both rectangles run from the bottom edge upward, so the bar grows from
                        // the bottom: at 53.3 percent the target spans y 64 to 30 and the bottom
                        // 53.3 percent of the source is drawn; at 0 nothing is drawn.
                        graphics2D.drawImage(_img, 0, 64, 20, 64 - Math.round(64 * val / 100), 0, _img.getHeight(null),
                                _img.getWidth(null),
                                _img.getHeight(null) - Math.round(_img.getHeight(null) * val / 100), null);
                        graphics2D.dispose();
                        return new ImageIcon(dstImg);
                    case 2:
                        // Same eight-digit formatting as column 0, then the two type digits are
                        // removed, so "8312abcd" is shown as "12abcd".
                        seriale = (long) data.get(rowIndex).getSubSection(Lares.SUB_WLS_REALTIME_SERIAL_NUMBER).getValue();
                        seriale &= 0xFFFFFFFFL;
                        appo = Long.toHexString(seriale);
                        sb = new StringBuilder(appo);
                        if (sb.length() > 8) {
                            sb.setLength(8);
                        }
                        if (sb.length() < 8) {
                            sb = new StringBuilder(CommonLib.padLeft(sb.toString(), 8, '0'));
                        }
                        sb = sb.delete(0, 2);
                        return sb.toString();
                    case 3:
                        // The label is the description of the wireless table section with the same
                        // index as the realtime section.
                        return panel.getWlsTable().getSectionAtIndex(data.get(rowIndex).getIndex()).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
                    case 4:

                        // Receiver addresses 0xf1 and 0xf2 map to peripheral map sections 144 and
                        // 145, and 0xf3 and 0xf4 to wireless table sections 0 and 1; any other
                        // address gives an empty cell.
                        int TransAdd = (int) data.get(rowIndex).getSubSection(Lares.SUB_WLS_REALTIME_TRANSCEIVER_ADD).getValue();
                        switch (TransAdd) {
                            case 0xf1:
                                return panel.getPeripheralMap().getSectionAtIndex(144).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
                            case 0xf2:
                                return panel.getPeripheralMap().getSectionAtIndex(145).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
                            case 0xf3:
                                return panel.getWlsTable().getSectionAtIndex(0).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
                            case 0xf4:
                                return panel.getWlsTable().getSectionAtIndex(1).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
                        }
                        return "";
                    default:
                        return "";
                }
            } catch (Exception ex) {
                // Any failure while reading a cell, such as a missing subsection or a failed cast
                // or parse, returns "???" instead of throwing into the table's painting.
                return "???";
            }
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel jLabel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JSplitPane jSplitPane1;
    private javax.swing.JPanel pnlDetails;
    private javax.swing.JTable tabDevices;
    // End of variables declaration//GEN-END:variables

    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jSplitPane1 = new javax.swing.JSplitPane();
        jScrollPane1 = new javax.swing.JScrollPane();
        tabDevices = new javax.swing.JTable();
        pnlDetails = new javax.swing.JPanel();

        org.openide.awt.Mnemonics.setLocalizedText(jLabel1, org.openide.util.NbBundle.getMessage(EnrollDevicesVP.class, "EnrollDevicesVP.jLabel1.text")); // NOI18N

        // A weight of 0.5 shares any extra width equally between the table and the details area.
        jSplitPane1.setResizeWeight(0.5);

        tabDevices.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tabDevices);

        jSplitPane1.setLeftComponent(jScrollPane1);

        javax.swing.GroupLayout pnlDetailsLayout = new javax.swing.GroupLayout(pnlDetails);
        // This GroupLayout only lasts until the first selection event, which swaps in a vertical
        // BoxLayout.
        pnlDetails.setLayout(pnlDetailsLayout);
        pnlDetailsLayout.setHorizontalGroup(
                pnlDetailsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 509, Short.MAX_VALUE)
        );
        pnlDetailsLayout.setVerticalGroup(
                pnlDetailsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 507, Short.MAX_VALUE)
        );

        jSplitPane1.setRightComponent(pnlDetails);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(jLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, 1019, Short.MAX_VALUE)
                .addComponent(jSplitPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 1019, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jSplitPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 509, Short.MAX_VALUE))
        );
    }

}
