/*
 * Swing wizard panel that finds ONVIF cameras on the network and turns the chosen camera and the
 * typed fields into two MapAction objects for a map symbol. A scan, or a hello sent to one host,
 * clears the table, disables the controls and registers this panel with the matching discovery
 * singleton. propertyChange then merges each "Finished!" batch of devices into the table model and
 * restores the controls on "Work Terminated". Selecting a row fills the name and local address,
 * and each later edit flows through the document and spinner listeners into theAction. Nearly
 * every change also fires "GenericProperty" from 0 to 1 so the owner can recheck the page.
 */
package org.pelvabex.ksenia.webserver.maps.symbol.wizard;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.ToolTipManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.DocumentEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

import org.pelvabex.ksenia.onvif.ONVIFDataModel;
import org.pelvabex.ksenia.onvif.ONVIFDeviceData;
import org.pelvabex.ksenia.onvif.ONVIFHello;
import org.pelvabex.ksenia.onvif.ONVIFProbeDiscovery;
import org.pelvabex.ksenia.webserver.maps.elements.MapAction;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

public class ONVIFCameraVisualPanel extends javax.swing.JPanel implements javax.swing.event.DocumentListener, javax.swing.event.ChangeListener, java.awt.event.ActionListener, java.beans.PropertyChangeListener {

    /**
     * Holds the list handed out by getMapActions; it is replaced by a new list on every call.
     */
    private ArrayList<MapAction> map = new ArrayList<MapAction>();
    /**
     * Fixed companion action (kind "output", value "255", type "on") set once in the constructor
     * and never changed by this panel.
     */
    private MapAction pinCheckAction;
    /**
     * Main camera action: value holds the refresh spinner value, localValue and remoteValue hold
     * addresses with the snapshot path added, and auth holds the encoded credentials.
     */
    private MapAction theAction;
    public final static String PROP_IMG1_PATH = "PathImg1";
    /**
     * Table rows; a selected view row index is used directly as an index into model.getData(), so
     * the table must stay unsorted and unfiltered.
     */
    private ONVIFDataModel model = new ONVIFDataModel();
    /**
     * One renderer is installed for every column, so its tooltip text applies to the whole table
     * and is swapped on each selection change.
     */
    private DefaultTableCellRenderer dtcr = new DefaultTableCellRenderer();
    /**
     * Dismiss delay saved by setTipDelay; if resetTipDelay runs first, the delay is set to 0.
     */
    private int backupDismiss;
    /**
     * Positional format: %1$s to %9$s are device values (the ninth is the DHCP or static wording),
     * %10$s to %17$s are their localized labels, and %18$s is the snapshot URI, used as a 160x120
     * image source.
     */
    private String toolTipTemplate = "<html><table><tr><td><img src=\"%18$s\" width=\"160\" height=\"120\" /></td><td><table><tr><td><b>%10$s:</b> %1$s</td><td><b>%11$s:</b> %2$s</td></tr><tr><td><b>%12$s:</b> %3$s</td><td><b>%13$s:</b> %4$s</td></tr><tr><td colspan=\"2\"><b>%14$s:</b> %5$s</td><td></td></tr><tr><td><b>%15$s:</b> %6$s</td><td><b>%16$s</b> %7$s</td></tr><tr><td><b>%17$s:</b> %8$s</td><td><b>(%9$s)</b></td></tr></table></td></tr></table></html>";

    /** Creates new form ONVIFCameraVisualPanel */
    public ONVIFCameraVisualPanel() {
        // Must run first, because every widget field is null until it does.
        initComponents();
        // The hello button keeps its handler but is hidden, so only the scan path is reachable
        // from the panel.
        this.btnHello.setVisible(false);
        // Replaces the placeholder 4x4 model that initComponents installs.
        tabONVIF.setModel(model);
        tabONVIF.setDefaultRenderer(Object.class, dtcr);
        tabONVIF.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent e) {
                System.out.println("SelectionChanged");
                // The index is -1 when the selection is cleared, which JTable does whenever the
                // model fires a full data change (as during a scan).
                if (tabONVIF.getSelectedRow() != -1) {
                    // Tells the owner that the page contents changed.
                    firePropertyChange("GenericProperty", 0, 1);
                    ONVIFDeviceData d = model.getData().get(tabONVIF.getSelectedRow());
                    dtcr.setToolTipText(String.format(toolTipTemplate, d.getManufacturer(), d.getModel(), d.getFirmware(), d.getHardwareID(), d.getSerial(), d.getProfile(), d.getMac_address(), d.getIPAddress(), ((d.isFrom_DHCP()) ? NbBundle.getMessage(ONVIFDeviceData.class, "DHCPAddress") : NbBundle.getMessage(ONVIFDeviceData.class, "StaticAddress")), NbBundle.getMessage(ONVIFDeviceData.class, "ONVIF_Manufacturer"), NbBundle.getMessage(ONVIFDeviceData.class, "ONVIF_Model"), NbBundle.getMessage(ONVIFDeviceData.class, "ONVIF_Firmware"), NbBundle.getMessage(ONVIFDeviceData.class, "ONVIF_HardwareID"), NbBundle.getMessage(ONVIFDeviceData.class, "ONVIF_Serial"), NbBundle.getMessage(ONVIFDeviceData.class, "ONVIF_Profile"), NbBundle.getMessage(ONVIFDeviceData.class, "ONVIF_MAC_address"), NbBundle.getMessage(ONVIFDeviceData.class, "ONVIF_IPAddress"), d.getSnapshotURI()));
                    // setText fires this panel's document listener, so updateTexts runs and
                    // theAction is refreshed.
                    tfCamName.setText(d.getModel());
                    try {
                        tfLa.setText(new URI(d.getSnapshotURI()).getHost());
                    } catch (URISyntaxException ex) {
                        // A malformed snapshot URI leaves the address field as it was and only
                        // prints the trace.
                        Exceptions.printStackTrace(ex);
                    }
                } else {
                    dtcr.setToolTipText("");
                }
            }

        });
        // The handlers registered here dereference theAction, which is created just below, so no
        // field text may be changed between these steps.
        tfLa.getDocument().addDocumentListener(this);
        tfRa.getDocument().addDocumentListener(this);
        tfCamName.getDocument().addDocumentListener(this);
        tfUser.getDocument().addDocumentListener(this);
        tfPassword.getDocument().addDocumentListener(this);
        sRefresh.addChangeListener(this);
        theAction = new MapAction();
        // "1" matches the refresh spinner's initial value, so the action agrees with the UI before
        // any spinner event.
        theAction.setKind("onvif");
        theAction.setValue("1");
        pinCheckAction = new MapAction();
        pinCheckAction.setKind("output");
        pinCheckAction.setValue("255");
        pinCheckAction.setType("on");

        // Drops the empty layout from initComponents so the container stacks its children
        // vertically.
        pnlContainer.removeAll();

        BoxLayout globalLayout = new BoxLayout(pnlContainer, BoxLayout.PAGE_AXIS);
        this.pnlContainer.setLayout(globalLayout);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel3 = new javax.swing.JLabel();
        sRefresh = new javax.swing.JSpinner();
        jLabel1 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        tfLa = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        tfRa = new javax.swing.JTextField();
        pnlContainer = new javax.swing.JPanel();
        jLabel7 = new javax.swing.JLabel();
        tfCamName = new javax.swing.JTextField();
        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tabONVIF = new javax.swing.JTable();
        btnScan = new javax.swing.JButton();
        btnHello = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        tfUser = new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        tfPassword = new javax.swing.JTextField();
        jLabel9 = new javax.swing.JLabel();
        sPort = new javax.swing.JSpinner();
        jLabel10 = new javax.swing.JLabel();

        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel3.setText(org.openide.util.NbBundle.getMessage(ONVIFCameraVisualPanel.class, "ONVIFCameraVisualPanel.jLabel3.text")); // NOI18N

        // Refresh interval from 1 to 30 in steps of 1, starting at 1.
        sRefresh.setModel(new javax.swing.SpinnerNumberModel(1, 1, 30, 1));

        jLabel1.setText(org.openide.util.NbBundle.getMessage(ONVIFCameraVisualPanel.class, "ONVIFCameraVisualPanel.jLabel1.text")); // NOI18N

        jLabel4.setText(org.openide.util.NbBundle.getMessage(ONVIFCameraVisualPanel.class, "ONVIFCameraVisualPanel.jLabel4.text")); // NOI18N

        tfLa.setText(org.openide.util.NbBundle.getMessage(ONVIFCameraVisualPanel.class, "ONVIFCameraVisualPanel.tfLa.text")); // NOI18N

        jLabel5.setText(org.openide.util.NbBundle.getMessage(ONVIFCameraVisualPanel.class, "ONVIFCameraVisualPanel.jLabel5.text")); // NOI18N

        tfRa.setText(org.openide.util.NbBundle.getMessage(ONVIFCameraVisualPanel.class, "ONVIFCameraVisualPanel.tfRa.text")); // NOI18N

        javax.swing.GroupLayout pnlContainerLayout = new javax.swing.GroupLayout(pnlContainer);
        pnlContainer.setLayout(pnlContainerLayout);
        pnlContainerLayout.setHorizontalGroup(
            pnlContainerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 672, Short.MAX_VALUE)
        );
        pnlContainerLayout.setVerticalGroup(
            pnlContainerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 107, Short.MAX_VALUE)
        );

        jLabel7.setText(org.openide.util.NbBundle.getMessage(ONVIFCameraVisualPanel.class, "ONVIFCameraVisualPanel.jLabel7.text")); // NOI18N

        tfCamName.setText(org.openide.util.NbBundle.getMessage(ONVIFCameraVisualPanel.class, "ONVIFCameraVisualPanel.tfCamName.text")); // NOI18N

        // Placeholder model; the constructor replaces it with the ONVIF model.
        tabONVIF.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tabONVIF);

        btnScan.setText(org.openide.util.NbBundle.getMessage(ONVIFCameraVisualPanel.class, "ONVIFCameraVisualPanel.btnScan.text")); // NOI18N
        btnScan.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnScanActionPerformed(evt);
            }
        });

        btnHello.setText(org.openide.util.NbBundle.getMessage(ONVIFCameraVisualPanel.class, "ONVIFCameraVisualPanel.btnHello.text")); // NOI18N
        btnHello.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnHelloActionPerformed(evt);
            }
        });

        jLabel2.setText(org.openide.util.NbBundle.getMessage(ONVIFCameraVisualPanel.class, "ONVIFCameraVisualPanel.jLabel2.text")); // NOI18N

        tfUser.setText(org.openide.util.NbBundle.getMessage(ONVIFCameraVisualPanel.class, "ONVIFCameraVisualPanel.tfUser.text")); // NOI18N

        jLabel8.setText(org.openide.util.NbBundle.getMessage(ONVIFCameraVisualPanel.class, "ONVIFCameraVisualPanel.jLabel8.text")); // NOI18N

        tfPassword.setText(org.openide.util.NbBundle.getMessage(ONVIFCameraVisualPanel.class, "ONVIFCameraVisualPanel.tfPassword.text")); // NOI18N

        jLabel9.setText(org.openide.util.NbBundle.getMessage(ONVIFCameraVisualPanel.class, "ONVIFCameraVisualPanel.jLabel9.text")); // NOI18N

        // Port from 80 to 65535, starting at 80; the value is read as an Integer when a scan
        // starts.
        sPort.setModel(new javax.swing.SpinnerNumberModel(80, 80, 65535, 1));

        jLabel10.setText(org.openide.util.NbBundle.getMessage(ONVIFCameraVisualPanel.class, "ONVIFCameraVisualPanel.jLabel10.text")); // NOI18N

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(btnScan, javax.swing.GroupLayout.DEFAULT_SIZE, 342, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnHello, javax.swing.GroupLayout.DEFAULT_SIZE, 344, Short.MAX_VALUE))
            .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 692, Short.MAX_VALUE)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel2)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tfUser, javax.swing.GroupLayout.PREFERRED_SIZE, 109, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel8)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tfPassword, javax.swing.GroupLayout.PREFERRED_SIZE, 107, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel9)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(sPort, javax.swing.GroupLayout.PREFERRED_SIZE, 59, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel10)
                .addContainerGap(60, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(tfUser, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel8)
                    .addComponent(tfPassword, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel9)
                    .addComponent(sPort, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel10))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(btnScan)
                    .addComponent(btnHello)))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(jLabel3, javax.swing.GroupLayout.DEFAULT_SIZE, 576, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(sRefresh, javax.swing.GroupLayout.PREFERRED_SIZE, 65, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(jLabel7, javax.swing.GroupLayout.DEFAULT_SIZE, 672, Short.MAX_VALUE)
                    .addComponent(tfCamName, javax.swing.GroupLayout.DEFAULT_SIZE, 672, Short.MAX_VALUE)
                    .addComponent(jLabel4, javax.swing.GroupLayout.DEFAULT_SIZE, 672, Short.MAX_VALUE)
                    .addComponent(tfLa, javax.swing.GroupLayout.DEFAULT_SIZE, 672, Short.MAX_VALUE)
                    .addComponent(jLabel5, javax.swing.GroupLayout.DEFAULT_SIZE, 672, Short.MAX_VALUE)
                    .addComponent(tfRa, javax.swing.GroupLayout.DEFAULT_SIZE, 672, Short.MAX_VALUE)
                    .addComponent(pnlContainer, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(sRefresh, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3, javax.swing.GroupLayout.PREFERRED_SIZE, 40, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel7)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tfCamName, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel4)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tfLa, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel5)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tfRa, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(26, 26, 26)
                .addComponent(pnlContainer, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Controls stay disabled until propertyChange sees "Work Terminated". Clearing the rows and
     * firing the change also clears the table selection.
     */
    private void btnScanActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnScanActionPerformed
        this.btnScan.setEnabled(false);
        this.btnHello.setEnabled(false);
        this.tfUser.setEnabled(false);
        this.tfPassword.setEnabled(false);
        this.btnScan.setText(NbBundle.getMessage(ONVIFCameraVisualPanel.class, "BTN_ONVIF_Scanning"));
        model.getData().clear();
        model.fireTableDataChanged();
        firePropertyChange("GenericProperty", 0, 1);
        // The listener is added before the probe starts so that no result event can be missed.
        ONVIFProbeDiscovery.getDefault().addPropertyChangeListener(this);
        ONVIFProbeDiscovery.getDefault().startProbe(tfUser.getText(), tfPassword.getText(), ((Integer) sPort.getValue()).intValue());
    }//GEN-LAST:event_btnScanActionPerformed

    /**
     * Same sequence as the scan, aimed at one host typed by the user; cancelling or closing the
     * dialog changes nothing.
     */
    private void btnHelloActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnHelloActionPerformed
        NotifyDescriptor.InputLine il = new NotifyDescriptor.InputLine(NbBundle.getMessage(ONVIFCameraVisualPanel.class, "DLG_HostOrIp"), NbBundle.getMessage(ONVIFCameraVisualPanel.class, "DLG_SelectHost"), NotifyDescriptor.OK_CANCEL_OPTION, NotifyDescriptor.QUESTION_MESSAGE);
        if (DialogDisplayer.getDefault().notify(il).equals(NotifyDescriptor.OK_OPTION)) {
            this.btnScan.setEnabled(false);
            this.btnHello.setEnabled(false);
            this.tfUser.setEnabled(false);
            this.tfPassword.setEnabled(false);
            this.btnScan.setText(NbBundle.getMessage(ONVIFCameraVisualPanel.class, "BTN_ONVIF_Scanning"));
            model.getData().clear();
            model.fireTableDataChanged();
            firePropertyChange("GenericProperty", 0, 1);
            ONVIFHello.getDefault().addPropertyChangeListener(this);
            // The dialog's input text is passed as the target host, followed by the credentials
            // and port.
            ONVIFHello.getDefault().sendHello(il.getInputText(), tfUser.getText(), tfPassword.getText(), ((Integer) sPort.getValue()).intValue());
        }
    }//GEN-LAST:event_btnHelloActionPerformed

    /**
     * Builds the user:password pair as Base64 after trimming both fields, e.g. "admin" and "1234"
     * give "admin:1234" and then "YWRtaW46MTIzNA=="; returns null only when both are blank, so a
     * lone password still encodes as ":password". getBytes uses the platform default charset.
     */
    private String encodeAuth() {
        String username = tfUser.getText().trim();
        String password = tfPassword.getText().trim();
        if ("".equals(username) && "".equals(password)) {
            return null; //disable auth
        }
        String auth = username + ":" + password;
        return java.util.Base64.getEncoder().encodeToString(auth.getBytes());
    }

    /**
     * ToolTipManager is shared by the whole application, so tooltips everywhere stay visible until
     * resetTipDelay restores the saved delay.
     */
    public void setTipDelay() {
        backupDismiss = ToolTipManager.sharedInstance().getDismissDelay();
        ToolTipManager.sharedInstance().setDismissDelay(Integer.MAX_VALUE);
    }

    public void resetTipDelay() {
        ToolTipManager.sharedInstance().setDismissDelay(backupDismiss);
    }

    /**
     * Overrides Component.getName to return the localized step title instead of the component
     * name.
     */
    public String getName() {
        return NbBundle.getMessage(ONVIFCameraVisualPanel.class, "SYMBOL_CAMERA");
    }

    public String getCamName() {
        return tfCamName.getText();
    }

    public String getLocalAddress() {
        return tfLa.getText();
    }

    public String getRemoteAddress() {
        return tfRa.getText();
    }

    /**
     * Each call builds a new list but holds the same two action objects, so later edits in this
     * panel show through lists handed out earlier.
     */
    public ArrayList<MapAction> getMapActions() {
        map = new ArrayList<MapAction>();
        map.add(pinCheckAction);
        map.add(theAction);
        return map;
    }

    /**
     * Index in the table view, or -1 when nothing is selected.
     */
    public int getSelectedCamera() {
        return tabONVIF.getSelectedRow();
    }

    private String parseLink(String src) {
        if (tabONVIF.getSelectedRow() != -1) {
            ONVIFDeviceData sel = model.getData().get(tabONVIF.getSelectedRow());
            try {
                URI Snapshot = new URI(sel.getSnapshotURI());
                // Only 80 is omitted, so a URI with an explicit :443 still gets the port added.
                if (Snapshot.getPort() != -1 && Snapshot.getPort() != 80) {
                    src += ':' + Integer.toString(Snapshot.getPort());
                }
                src += Snapshot.getPath(); //Requires absolute!
                if (Snapshot.getQuery() != null) {
                    src += '?' + Snapshot.getQuery();
                }
                System.out.println(src);
            } catch (URISyntaxException ex) {
                return src;
            }
        }
        return src;
    }

    /**
     * Like parseLink, but the snapshot port is never added, so any remote port comes only from the
     * text in the remote field.
     */
    private String parseRemoteLink(String src) {
        if (tabONVIF.getSelectedRow() != -1) {
            ONVIFDeviceData sel = model.getData().get(tabONVIF.getSelectedRow());
            try {
                URI Snapshot = new URI(sel.getSnapshotURI());
                src += Snapshot.getPath(); //Requires absolute!
                if (Snapshot.getQuery() != null) {
                    src += '?' + Snapshot.getQuery();
                }
                System.out.println(src);
            } catch (URISyntaxException ex) {
                return src;
            }
        }
        return src;
    }

    private void updateTexts() {
        String ll = tfLa.getText();
        if (ll.endsWith("/")) {
            ll = ll.substring(0, ll.length() - 1);
        }
        ll = parseLink(ll);
        theAction.setLocalValue(ll);
        ll = tfRa.getText();
        if (ll.endsWith("/")) {
            ll = ll.substring(0, ll.length() - 1);
        }
        ll = parseRemoteLink(ll);
        theAction.setRemoteValue(ll);
    }

    /**
     * Credential fields update only auth; every other field, the name field included, recomputes
     * both addresses.
     */
    public void insertUpdate(DocumentEvent e) {
        if (e.getDocument().equals(this.tfUser.getDocument()) || e.getDocument().equals(this.tfPassword.getDocument())) {
            theAction.setAuth(encodeAuth());
        } else {
            updateTexts();
        }
        firePropertyChange("GenericProperty", 0, 1);
    }

    /**
     * Same routing as insertUpdate, for deleted text.
     */
    public void removeUpdate(DocumentEvent e) {
        if (e.getDocument().equals(this.tfUser.getDocument()) || e.getDocument().equals(this.tfPassword.getDocument())) {
            theAction.setAuth(encodeAuth());
        } else {
            updateTexts();
        }
        firePropertyChange("GenericProperty", 0, 1);
    }

    /**
     * Same routing as insertUpdate, for attribute changes.
     */
    public void changedUpdate(DocumentEvent e) {
        if (e.getDocument().equals(this.tfUser.getDocument()) || e.getDocument().equals(this.tfPassword.getDocument())) {
            theAction.setAuth(encodeAuth());
        } else {
            updateTexts();
        }
        firePropertyChange("GenericProperty", 0, 1);
    }

    /**
     * Recomputes both addresses; no component in the shown code registers this panel as an action
     * listener.
     */
    public void actionPerformed(ActionEvent e) {
        updateTexts();
        firePropertyChange("GenericProperty", 0, 1);
    }

    /**
     * Stores the spinner's number as text, e.g. 5 becomes "5", in the action's value.
     */
    public void stateChanged(ChangeEvent e) {
        theAction.setValue(this.sRefresh.getValue().toString());
        firePropertyChange("GenericProperty", 0, 1);
    }

    public void propertyChange(PropertyChangeEvent evt) {
        // Ends a scan or a hello: the listener is removed from both singletons because either may
        // have been the one started.
        if ("Work Terminated".equals(evt.getPropertyName())) {
            ONVIFProbeDiscovery.getDefault().removePropertyChangeListener(this);
            ONVIFHello.getDefault().removePropertyChangeListener(this);
            btnScan.setText(NbBundle.getMessage(ONVIFCameraVisualPanel.class, "BTN_ONVIF_Start_Scan"));
            btnScan.setEnabled(true);
            btnHello.setEnabled(true);
            tfUser.setEnabled(true);
            tfPassword.setEnabled(true);
        }
        if ("Finished!".equals(evt.getPropertyName())) {
            // Each batch arrives as an array; devices equal to a row already present are skipped,
            // so repeated batches build up the list without duplicates.
            for (ONVIFDeviceData d : (ONVIFDeviceData[]) evt.getNewValue()) {
                //check if already into the array
                boolean trovato = false;
                for (ONVIFDeviceData confronto : model.getData()) {
                    if (d.equals(confronto)) {
                        trovato = true;
                        break; //esci
                    }
                }
                if (!trovato) {
                    model.getData().add(d);
                }
            }
            // A full data change also clears any table selection, so the tooltip is reset and the
            // user must pick again.
            model.fireTableDataChanged();
        }
    }

    /**
     * Only a null first entry is checked; an empty array throws ArrayIndexOutOfBoundsException.
     * Otherwise the container is emptied and given a fresh vertical layout.
     */
    public void setSymbolStatePaths(String[] symbolImages) {
        if (symbolImages[0] == null) {
            return;
        }
        this.pnlContainer.removeAll();
        BoxLayout globalLayout = new BoxLayout(this.pnlContainer, BoxLayout.PAGE_AXIS);
        this.pnlContainer.setLayout(globalLayout);
    }

    public void setCamName(String name) {
        if (name == null) {
            return;
        }
        this.tfCamName.setText(name);
    }

    /**
     * Both addresses are required; if either is null, neither field is changed.
     */
    public void setAddresses(String local, String remote) {
        if (local == null || remote == null) {
            return;
        }
        try {
            boolean http = local.startsWith("http://");
            boolean https = local.startsWith("https://");
            if (!(http || https)) {
                local = "http://" + local;
            }
            URI uri = new URI(local);
            // With a camera selected, updateTexts adds the snapshot path again, so only then the
            // field keeps host and port alone.
            this.tfLa.setText(uri.getAuthority() + (tabONVIF.getSelectedRow() != -1 ? "" : uri.getRawPath() + (uri.getRawQuery() != null ? "?" + uri.getRawQuery() : "")));
        } catch (URISyntaxException ex) {
            // An unparsable address empties the field, which in turn rebuilds the addresses from
            // the empty text.
            this.tfLa.setText("");
        }
        try {
            boolean http = remote.startsWith("http://");
            boolean https = remote.startsWith("https://");
            if (!(http || https)) {
                remote = "http://" + remote;
            }
            URI uri = new URI(remote);
            this.tfRa.setText(uri.getAuthority() + (tabONVIF.getSelectedRow() != -1 ? "" : uri.getRawPath() + (uri.getRawQuery() != null ? "?" + uri.getRawQuery() : "")));
        } catch (URISyntaxException ex) {
            this.tfRa.setText("");
        }
    }

    /**
     * The value goes straight to the spinner, whose listener copies it into theAction; a
     * non-Number value makes SpinnerNumberModel throw IllegalArgumentException.
     */
    public void setRefreshInterval(Object refresh) {
        if (refresh == null) {
            return;
        }
        sRefresh.setValue(refresh);
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnHello;
    private javax.swing.JButton btnScan;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JPanel pnlContainer;
    private javax.swing.JSpinner sPort;
    private javax.swing.JSpinner sRefresh;
    /**
     * Its rows come from the ONVIF model once the constructor has run.
     */
    private javax.swing.JTable tabONVIF;
    private javax.swing.JTextField tfCamName;
    /**
     * Text read by getLocalAddress and by updateTexts for the local value.
     */
    private javax.swing.JTextField tfLa;
    private javax.swing.JTextField tfPassword;
    /**
     * Text read by getRemoteAddress and by updateTexts for the remote value.
     */
    private javax.swing.JTextField tfRa;
    private javax.swing.JTextField tfUser;
    // End of variables declaration//GEN-END:variables
}
