/*
 * Shows and edits the remote-connection settings of one Lares device for one customer in a
 * NetBeans window. The constructor clears the two remote-mode bits. dataToForm then copies the
 * device's address, port, mode bits and firmware version into the widgets while every listener is
 * detached, and afterwards the document, item and change callbacks write each edit straight back
 * into the same subsections. A button probes the typed address on a background thread; when the
 * connected firmware matches the loaded one, it registers the link in ConnectedSerialDevices and
 * sends the version back through an "UpdateVersions" event the window fires to itself. Device
 * events either reload the form through "GlobalRefresh" or mark the shared save node dirty, and
 * the window's lookup exposes a leaf node, that save node, the device, the customer and a
 * navigator hint.
 */
package org.pelvabex.ksenia.lares.windows;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.common.interfaces.CommunicationAble;
import org.pelvabex.ksenia.common.interfaces.ReloadAble;
import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.communication.SerialPortWrapper;
import org.pelvabex.ksenia.customers.manager.GlobalSaveNode;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.LaresNavigatorLookupHint;
import org.pelvabex.ksenia.lares.actions.RemoteAssistanceOpenAction;
import org.pelvabex.ksenia.section.general.Bit8SubSection;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.WeakListeners;
import org.openide.util.lookup.Lookups;
import org.openide.util.lookup.ProxyLookup;
import org.openide.windows.TopComponent;

/**
 * Acts as the one document, item and change listener for every form widget and tells the sources
 * apart by identity in each callback; it also listens to its own property events and, weakly, to
 * the device's.
 */
final public class BasisLocalData extends TopComponent implements PropertyChangeListener, DocumentListener, FocusListener, ItemListener, ChangeListener {

    /**
     * Customer whose name and code fill the caption and tfCustCode; set by the constructor and
     * replaced again by resetCaptions.
     */
    private Customers _activeCust = null;

    /**
     * Device whose remote-settings and firmware sections the form reads and writes; every listener
     * callback dereferences it, so it must be set before any listener is attached.
     */
    private Lares _activeLares = null;
    /**
     * Built once in the constructor, after dummyNode and saveNode exist, and associated with the
     * window as its context.
     */
    private final ProxyLookup theLookup;
    /**
     * Leaf node placed first in the lookup to publish the reload, wizard and communication
     * capabilities held in its cookie set.
     */
    private final DummyNode dummyNode;
    /**
     * Save node shared through the device's scene; fired with true whenever a section or
     * subsection value change arrives in propertyChange.
     */
    private final GlobalSaveNode saveNode;

    /**
     * Last firmware version read from a probed device; written by the background probe thread and
     * passed as the new value of the "UpdateVersions" event.
     */
    private VersionWrapper version;

    public BasisLocalData(Customers c, Lares l) {
        super();
       
        _activeCust = c;
        _activeLares = l;
        // The widgets must exist before the code below sets cbRemote and cbGPRS or calls
        // dataToForm.
        initComponents();
        resetCaptions(_activeCust, _activeLares);
        // Registering on itself routes the window's own firePropertyChange calls ("GlobalRefresh",
        // "UpdateVersions") into propertyChange, which is how the probe thread and the
        // ProtocolAction branch reach the form.
        addPropertyChangeListener(this);
     
        dummyNode = new DummyNode(this);
        // The weak wrapper lets the device deliver its events to propertyChange without keeping
        // the closed window reachable.
        _activeLares.addPropertyChangeListener(WeakListeners.propertyChange(this, _activeLares));

        // Edits made here are reported to the save node of the device's scene, so other views of
        // the same scene share one dirty state.
        saveNode = _activeLares.getScene().getGlobalSaveNode();

        // Each object sits in its own fixed lookup and the proxy merges them, so a query for
        // Lares, Customers, the navigator hint, the save node or the node type finds the one
        // instance placed here.
        theLookup = new ProxyLookup(
                new Lookup[]{
                    Lookups.fixed(new Object[]{dummyNode}), 
                    Lookups.fixed(new Object[]{saveNode}), 
                    Lookups.singleton(_activeLares),
                    Lookups.singleton(_activeCust),
                    Lookups.singleton(new LaresNavigatorLookupHint(_activeLares))});

        // Makes these objects the window's context, so context actions looking up these types find
        // them while this window is active.
        associateLookup(theLookup);

        // Subsection 2 of the first remote-settings section holds the mode flags: bit 0 backs
        // cbRemote and bit 1 backs cbGPRS, as dataToForm and itemStateChanged use them.
        Bit8SubSection remoteOpts = ((Bit8SubSection) _activeLares.getRemoteSettings().getSectionAtIndex(0).getSubSection(2));
        // Both modes are switched off in the widgets and in the model before the first dataToForm,
        // so the window opens with neither box ticked and pnlRemote disabled; no item listener is
        // attached yet, so these calls do not reach itemStateChanged.
        cbRemote.setSelected(false);
        cbGPRS.setSelected(false);
        remoteOpts.setBit0(false);
        remoteOpts.setBit1(false);
        
        // Fills the widgets from the model and only then attaches the listeners, so the initial
        // values are not written back.
        dataToForm();
    }

    /**
     * Replaces the stored customer and device with the arguments and sets the window title from
     * the bundle pattern with the device name and "customer name [code]", e.g. a customer with
     * code C001 gives "Name [C001]".
     */
    private void resetCaptions(Customers c, Lares g) {
        this._activeCust = c;
        this._activeLares = g;
        setName(NbBundle.getMessage(BasisLocalData.class, "CTL_AssistenzaRemota_SingleDevice", _activeLares.getData().getName(), _activeCust.getName() + " [" + _activeCust.getCustomercode() + "]"));
        // Null clears the tooltip, so only the title is shown on the tab.
        setToolTipText(null);
    }

    /**
     * Builds the widget tree: a scroll pane around jPanel3, which stacks cbRemote, its hint,
     * cbGPRS with the session buttons, the GPRS hint and jPanel1; jPanel1 holds jButton1 above
     * pnlRemote with address, port, customer code, device name and the three version spinners. The
     * model listeners are not attached here; dataToForm does that.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        jPanel3 = new JPanel();
        jPanel1 = new JPanel();
        pnlRemote = new JPanel();
        jLabel14 = new JLabel();
        tfRemote = new JTextField();
        sRemote = new JSpinner();
        jLabel15 = new JLabel();
        tfCustCode = new JTextField();
        jLabel16 = new JLabel();
        tfDeviceName = new JTextField();
        jLabel17 = new JLabel();
        sMax = new JSpinner();
        jLabel18 = new JLabel();
        sMin = new JSpinner();
        jLabel19 = new JLabel();
        sBuild = new JSpinner();
        jLabel20 = new JLabel();
        jButton1 = new JButton();
        cbRemote = new JCheckBox();
        cbGPRS = new JCheckBox();
        btnStartSession = new JButton();
        btnStopSession = new JButton();
        lblEthernetHint = new JLabel();
        lblGPRSHint = new JLabel();

        // The preferred sizes give the scroll pane and content a starting size; the scroll bars
        // appear when the window is smaller than the content.
        jScrollPane1.setPreferredSize(new Dimension(530, 780));

        jPanel3.setPreferredSize(new Dimension(657, 447));

        jPanel1.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(BasisLocalData.class, "BasisLocalData.jPanel1.border.title"))); // NOI18N

        jLabel14.setHorizontalAlignment(SwingConstants.TRAILING);
        org.openide.awt.Mnemonics.setLocalizedText(jLabel14, NbBundle.getMessage(BasisLocalData.class, "BasisLocalData.jLabel14.text")); // NOI18N

        tfRemote.setText(NbBundle.getMessage(BasisLocalData.class, "BasisLocalData.tfRemote.text")); // NOI18N

        // The port spinner is limited to 1..65535 and starts at 1024; the "#" pattern shows digits
        // without grouping, so 8080 displays as 8080 rather than 8,080.
        sRemote.setModel(new SpinnerNumberModel(1024, 1, 65535, 1));
        sRemote.setEditor(new JSpinner.NumberEditor(sRemote, "#"));

        jLabel15.setHorizontalAlignment(SwingConstants.TRAILING);
        org.openide.awt.Mnemonics.setLocalizedText(jLabel15, NbBundle.getMessage(BasisLocalData.class, "BasisLocalData.jLabel15.text")); // NOI18N

        // The customer code and device name are read-only; dataToForm fills them from the customer
        // and the device.
        tfCustCode.setEditable(false);
        tfCustCode.setText(NbBundle.getMessage(BasisLocalData.class, "BasisLocalData.tfCustCode.text")); // NOI18N

        jLabel16.setHorizontalAlignment(SwingConstants.TRAILING);
        org.openide.awt.Mnemonics.setLocalizedText(jLabel16, NbBundle.getMessage(BasisLocalData.class, "BasisLocalData.jLabel16.text")); // NOI18N

        tfDeviceName.setEditable(false);
        tfDeviceName.setText(NbBundle.getMessage(BasisLocalData.class, "BasisLocalData.tfDeviceName.text")); // NOI18N

        jLabel17.setHorizontalAlignment(SwingConstants.TRAILING);
        org.openide.awt.Mnemonics.setLocalizedText(jLabel17, NbBundle.getMessage(BasisLocalData.class, "BasisLocalData.jLabel17.text")); // NOI18N

        // The label between the major and minor spinners is set to bold on top of its current
        // style.
        jLabel18.setFont(jLabel18.getFont().deriveFont(jLabel18.getFont().getStyle() | Font.BOLD));
        org.openide.awt.Mnemonics.setLocalizedText(jLabel18, NbBundle.getMessage(BasisLocalData.class, "BasisLocalData.jLabel18.text")); // NOI18N

        jLabel19.setHorizontalAlignment(SwingConstants.TRAILING);
        org.openide.awt.Mnemonics.setLocalizedText(jLabel19, NbBundle.getMessage(BasisLocalData.class, "BasisLocalData.jLabel19.text")); // NOI18N

        jLabel20.setHorizontalAlignment(SwingConstants.TRAILING);
        org.openide.awt.Mnemonics.setLocalizedText(jLabel20, NbBundle.getMessage(BasisLocalData.class, "BasisLocalData.jLabel20.text")); // NOI18N

        GroupLayout pnlRemoteLayout = new GroupLayout(pnlRemote);
        pnlRemote.setLayout(pnlRemoteLayout);
        // The labels share one right-aligned column and the fields a second column that stretches
        // with the width; the port row and the version row place their spinners side by side.
        pnlRemoteLayout.setHorizontalGroup(
            pnlRemoteLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(pnlRemoteLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(pnlRemoteLayout.createParallelGroup(Alignment.TRAILING, false)
                        .addComponent(jLabel20, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jLabel17, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jLabel15, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jLabel14, GroupLayout.DEFAULT_SIZE, 162, Short.MAX_VALUE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(pnlRemoteLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(tfDeviceName, GroupLayout.DEFAULT_SIZE, 439, Short.MAX_VALUE)
                        .addComponent(tfRemote, GroupLayout.DEFAULT_SIZE, 439, Short.MAX_VALUE)
                        .addGroup(pnlRemoteLayout.createSequentialGroup()
                            .addComponent(sRemote, GroupLayout.PREFERRED_SIZE, 124, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(jLabel16, GroupLayout.DEFAULT_SIZE, 224, Short.MAX_VALUE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(tfCustCode, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE))
                        .addGroup(pnlRemoteLayout.createSequentialGroup()
                            .addComponent(sMax, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(jLabel18)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(sMin, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(jLabel19, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(sBuild, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)))
                    .addContainerGap())
        );
        // Each of the four rows aligns its components on the text baseline, and the trailing gap
        // takes any extra height.
        pnlRemoteLayout.setVerticalGroup(
            pnlRemoteLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(pnlRemoteLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(pnlRemoteLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabel14)
                        .addComponent(tfRemote, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(pnlRemoteLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(sRemote, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel15)
                        .addComponent(tfCustCode, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel16))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(pnlRemoteLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(tfDeviceName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel17))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(pnlRemoteLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(sMax, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel18)
                        .addComponent(sMin, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel19)
                        .addComponent(sBuild, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel20))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        org.openide.awt.Mnemonics.setLocalizedText(jButton1, NbBundle.getMessage(BasisLocalData.class, "BasisLocalData.jButton1.text")); // NOI18N
        // Each button action only forwards to the handler method named after it below.
        jButton1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addComponent(pnlRemote, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jButton1))
        );
        // jButton1 sits above pnlRemote with a 5-pixel gap, and pnlRemote takes any extra height
        // of jPanel1.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addComponent(jButton1)
                    .addGap(5, 5, 5)
                    .addComponent(pnlRemote, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Both mode checkboxes are bold and 2 points larger than their default font.
        cbRemote.setFont(cbRemote.getFont().deriveFont(cbRemote.getFont().getStyle() | Font.BOLD, cbRemote.getFont().getSize()+2));
        org.openide.awt.Mnemonics.setLocalizedText(cbRemote, NbBundle.getMessage(BasisLocalData.class, "BasisLocalData.cbRemote.text")); // NOI18N
        cbRemote.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                cbRemoteActionPerformed(evt);
            }
        });

        cbGPRS.setFont(cbGPRS.getFont().deriveFont(cbGPRS.getFont().getStyle() | Font.BOLD, cbGPRS.getFont().getSize()+2));
        org.openide.awt.Mnemonics.setLocalizedText(cbGPRS, NbBundle.getMessage(BasisLocalData.class, "BasisLocalData.cbGPRS.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(btnStartSession, NbBundle.getMessage(BasisLocalData.class, "BasisLocalData.btnStartSession.text")); // NOI18N
        btnStartSession.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnStartSessionActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(btnStopSession, NbBundle.getMessage(BasisLocalData.class, "BasisLocalData.btnStopSession.text")); // NOI18N
        btnStopSession.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnStopSessionActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(lblEthernetHint, NbBundle.getMessage(BasisLocalData.class, "BasisLocalData.lblEthernetHint.text")); // NOI18N
        lblEthernetHint.setVerticalAlignment(SwingConstants.TOP);

        org.openide.awt.Mnemonics.setLocalizedText(lblGPRSHint, NbBundle.getMessage(BasisLocalData.class, "BasisLocalData.lblGPRSHint.text")); // NOI18N
        lblGPRSHint.setVerticalAlignment(SwingConstants.TOP);

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(lblGPRSHint, GroupLayout.DEFAULT_SIZE, 637, Short.MAX_VALUE)
                        .addComponent(lblEthernetHint, GroupLayout.DEFAULT_SIZE, 637, Short.MAX_VALUE)
                        .addComponent(cbRemote, GroupLayout.DEFAULT_SIZE, 637, Short.MAX_VALUE)
                        .addGroup(Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
                            .addComponent(cbGPRS, GroupLayout.DEFAULT_SIZE, 359, Short.MAX_VALUE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(btnStartSession, GroupLayout.PREFERRED_SIZE, 135, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(btnStopSession, GroupLayout.PREFERRED_SIZE, 108, GroupLayout.PREFERRED_SIZE))
                        .addComponent(jPanel1, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addContainerGap())
        );

        // Both session buttons are given one width, the larger of their two preferred widths.
        jPanel3Layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {btnStartSession, btnStopSession});

        // The vertical order is cbRemote, the Ethernet hint at 80 pixels high, the cbGPRS row with
        // the session buttons, a 13-pixel gap, the GPRS hint at 80 pixels, then jPanel1.
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(cbRemote)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(lblEthernetHint, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING, false)
                        .addComponent(cbGPRS, GroupLayout.DEFAULT_SIZE, 56, Short.MAX_VALUE)
                        .addComponent(btnStartSession)
                        .addComponent(btnStopSession))
                    .addGap(13, 13, 13)
                    .addComponent(lblGPRSHint, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addContainerGap())
        );

        jScrollPane1.setViewportView(jPanel3);

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 659, Short.MAX_VALUE)
                    .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 456, Short.MAX_VALUE)
                    .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Left empty: mode changes are handled in itemStateChanged, which also receives this box's
     * changes once dataToForm attaches the item listener.
     */
    private void cbRemoteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cbRemoteActionPerformed
    }//GEN-LAST:event_cbRemoteActionPerformed

    private void btnStartSessionActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnStartSessionActionPerformed
        // Start and stop differ only in the last argument, true here and false in the stop
        // handler.
        ConnectedSerialDevices.manageGPRSSession(_activeLares, false, null, true);
    }//GEN-LAST:event_btnStartSessionActionPerformed

    private void btnStopSessionActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnStopSessionActionPerformed
        ConnectedSerialDevices.manageGPRSSession(_activeLares, false, null, false);
    }//GEN-LAST:event_btnStopSessionActionPerformed

    // connects to the device at the given address in a background thread
    // and accepts it only if its firmware version matches the loaded one
    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed

        // The probe runs on its own thread so name resolution and the device search do not block
        // the event dispatch thread; the button handler returns at once.
        Runnable r = new Runnable() {

            @Override
            public void run() {
                

                // All three connection maps are emptied before probing, so any previous link is
                // dropped whether or not this probe succeeds.
                ConnectedSerialDevices.getIPMap().clear();
                ConnectedSerialDevices.getPointToPointMap().clear();
                ConnectedSerialDevices.getSerialMap().clear();

                String ip = tfRemote.getText();
                // The spinner model built in initComponents holds Integer values in 1..65535.
                int port = ((Integer) sRemote.getValue()).intValue();

                InetAddress add = null;

                try {
                    // Local host is the fallback: if the typed address cannot be resolved, the
                    // second lookup fails and leaves add at local host, so the probe goes there.
                    add = InetAddress.getLocalHost();
                } catch (UnknownHostException ex) {
                    Exceptions.printStackTrace(ex);
                }

                try {
                    // Accepts a host name or a dotted address; getByName here is the static
                    // InetAddress method, so the result type is not limited to IPv4.
                    add = Inet4Address.getByName(ip);
                } catch (UnknownHostException ex) {
                    Exceptions.printStackTrace(ex);
                }

                SerialPortWrapper spw = new SerialPortWrapper(add, port);

                // Searches for a device at this address and port; whether one was found is then
                // tested through isEmpty.
                spw.findLinkedDevice();

                if (!spw.isEmpty()) {
                    // The three firmware values are read by subsection name from the first section
                    // of the connected device's firmware data.
                    String major = spw.getDeviceFirm().getSectionAtIndex(0).getSubSection("Major version").getValue().toString();
                    String minor = spw.getDeviceFirm().getSectionAtIndex(0).getSubSection("Minor version").getValue().toString();
                    String build = spw.getDeviceFirm().getSectionAtIndex(0).getSubSection("Build").getValue().toString();

                    // parseInt throws NumberFormatException if any of the three values is not an
                    // integer, which ends this thread without a dialog.
                    version = new VersionWrapper(Integer.parseInt(major), Integer.parseInt(minor), Integer.parseInt(build));

                    // Both sides go through parseRelease, so the match is judged on its integer
                    // result, e.g. "3.12.140" read from the device against the loaded version
                    // string.
                    int connectedVersion = _activeLares.parseRelease(version.toString());
                    int loadedVersion = _activeLares.parseRelease(_activeLares.getVersion());

                    if (loadedVersion == connectedVersion) {
                        ConnectedSerialDevices.getIPMap().put(add.toString(), spw);
                        _activeLares.setForcedIP(add);
                        // The old value 0 never equals the wrapper, so the event always fires;
                        // propertyChange then shows the version in the spinners on the event
                        // dispatch thread.
                        firePropertyChange("UpdateVersions", 0, version);
                    } else {
                        // On a mismatch the maps are emptied again, so no link stays registered;
                        // the dialog shows the device's version next to the loaded one.
                        ConnectedSerialDevices.getIPMap().clear();
                        ConnectedSerialDevices.getPointToPointMap().clear();
                        ConnectedSerialDevices.getSerialMap().clear();
                        DialogDisplayer.getDefault().notify(
                                new NotifyDescriptor.Message(NbBundle.getMessage(BasisLocalData.class, "BasisLocalData.WrongVersion", version.toString(), _activeLares.getVersion())));
                    }
                } else {
                    NotifyDescriptor nd
                            = new NotifyDescriptor.Message(
                                    NbBundle.getMessage(BasisLocalData.class, "NoDevice", add.toString() + ":" + String.valueOf(port)));
                    DialogDisplayer.getDefault().notify(nd);
                }
            }
        };

        Thread t = new Thread(r);
        t.start();
    }//GEN-LAST:event_jButton1ActionPerformed

    @Override
    public int getPersistenceType() {
        // The window is never saved with the window layout, so it is not restored at startup and
        // can only be created through the constructor with a customer and a device.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    public void componentOpened() {
    }

    @Override
    public void componentClosed() {
    }

    @Override
    public void propertyChange(final PropertyChangeEvent evt) {

        if ("ProtocolAction".equals(evt.getPropertyName())) {
            // On "ProtocolAction" the window detaches from the protocol helper of the device's
            // serial wrapper, clears that wrapper's local device and the device's assigned port
            // and address, then refreshes the form.
            ConnectedSerialDevices.getSerialPortWrapper(_activeLares).getProtocolHelper().removePropertyChangeListener(this);
            ConnectedSerialDevices.getSerialPortWrapper(_activeLares).setLocalDevice(null); // forzo a nullo il local device...
            _activeLares.setAssignedComPort(null);
            _activeLares.setAssignedInetAddress(null);
            // 0 and 1 differ, so Component.firePropertyChange delivers the event; equal old and
            // new values would be dropped.
            firePropertyChange("GlobalRefresh", 0, 1);
        }

        if ("GlobalRefresh".equals(evt.getPropertyName())) {
            dataToForm();
        }
        // An edit of a section or subsection value marks the shared save node as dirty.
        if ("SubSectionValue".equals(evt.getPropertyName()) || "SectionValue".equals(evt.getPropertyName())) {
            saveNode.fire(true);
        }

        // The new value is the VersionWrapper built by the probe thread.
        if ("UpdateVersions".equals(evt.getPropertyName())) {
            Runnable r = new Runnable() {

                @Override
                public void run() {
                    VersionWrapper vw = (VersionWrapper) evt.getNewValue();

                    // dataToForm has attached the change listeners, so these calls also run
                    // stateChanged and write the probed version into the device's firmware
                    // section.
                    sMax.setValue(vw.getMajor());
                    sMin.setValue(vw.getMinor());
                    sBuild.setValue(vw.getBuild());
                }
            };

            // Runs inline when already on the dispatch thread, else it is queued there, since
            // Swing widgets must be changed only from that thread.
            if (EventQueue.isDispatchThread()) {
                r.run();
            } else {
                SwingUtilities.invokeLater(r);
            }
        }
    }

    private String getCompositeText(ByteArraySubSection bass, String separator, int pad) {
        String s;

        if (pad == 0) {
            // The mask reads the byte as unsigned, so a stored -1 becomes 255 rather than -1.
            s = String.valueOf(bass.getByte0() & 0xFF);
        } else {
            s = CommonLib.padLeft(Integer.toHexString(bass.getByte0() & 0xFF), pad, '0');
        }

        // Byte 0 is always emitted before the loop, even when getRango() is 0 or 1; the loop
        // appends bytes 1 to getRango()-1, each preceded by the separator.
        for (int i = 1; i < bass.getRango(); i++) {
            if (pad == 0) {
                s += separator + String.valueOf(bass.getByteAt(i) & 0xFF);
            } else {
                s += separator + CommonLib.padLeft(Integer.toHexString(bass.getByteAt(i) & 0xFF), pad, '0');
            }
        }
        return s;
    }

    /**
     * Copies the model into the widgets. Every listener is detached first so the setText, setValue
     * and setSelected calls below neither write back into the model nor run the mutual exclusion
     * in itemStateChanged; all are reattached at the end.
     */
    private void dataToForm() {
        cbRemote.removeItemListener(this);
        cbGPRS.removeItemListener(this);
        tfRemote.getDocument().removeDocumentListener(this);
        tfCustCode.getDocument().removeDocumentListener(this);
        tfDeviceName.getDocument().removeDocumentListener(this);
        sRemote.removeChangeListener(this);
        sMax.removeChangeListener(this);
        sMin.removeChangeListener(this);
        sBuild.removeChangeListener(this);

        // Mode flags: bit 0 drives cbRemote and bit 1 drives cbGPRS.
        Bit8SubSection remoteOpts = ((Bit8SubSection) _activeLares.getRemoteSettings().getSectionAtIndex(0).getSubSection(2));

        cbRemote.setSelected(remoteOpts.getBit0());
        cbGPRS.setSelected(remoteOpts.getBit1());
        // pnlRemote is enabled when either mode is on, but the session buttons only in GPRS mode.
        CommonLib.setComponentState(pnlRemote, (cbRemote.isSelected() || cbGPRS.isSelected()));
        btnStartSession.setEnabled(cbGPRS.isSelected());
        btnStopSession.setEnabled(cbGPRS.isSelected());
        // Subsection 0 holds the address text and subsection 1 the port, matching what
        // removeUpdate and stateChanged write back.
        tfRemote.setText(_activeLares.getRemoteSettings().getSectionAtIndex(0).getSubSection(0).getValue().toString());
        // SpinnerNumberModel.setValue throws IllegalArgumentException for null or a non-Number, so
        // this subsection value, like the version values below, must be a number.
        sRemote.setValue(_activeLares.getRemoteSettings().getSectionAtIndex(0).getSubSection(1).getValue());
        tfCustCode.setText(_activeCust.getCustomercode());
        tfDeviceName.setText(_activeLares.getData().getName());

        // The version spinners show the loaded device's firmware section, found by subsection name
        // as in the probe.
        sMax.setValue(_activeLares.getDeviceFirm().getSectionAtIndex(0).getSubSection("Major version").getValue());
        sMin.setValue(_activeLares.getDeviceFirm().getSectionAtIndex(0).getSubSection("Minor version").getValue());
        sBuild.setValue(_activeLares.getDeviceFirm().getSectionAtIndex(0).getSubSection("Build").getValue());

        // Reattaching here means later user edits flow back into the same subsections this method
        // just read.
        cbRemote.addItemListener(this);
        tfRemote.getDocument().addDocumentListener(this);
        tfCustCode.getDocument().addDocumentListener(this);
        tfDeviceName.getDocument().addDocumentListener(this);
        sRemote.addChangeListener(this);
        sMax.addChangeListener(this);
        sMin.addChangeListener(this);
        sBuild.addChangeListener(this);
        cbGPRS.addItemListener(this);
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        // Insertions take the same path as removals, since both copy the whole field text.
        removeUpdate(e);
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        if ((e.getDocument().equals(tfRemote.getDocument()))) {
            _activeLares.getRemoteSettings().getSectionAtIndex(0).getSubSection(0).setValue(tfRemote.getText().trim());
        }
    }

    /**
     * Attribute-only changes carry no new text, so there is nothing to store.
     */
    @Override
    public void changedUpdate(DocumentEvent e) {
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(cbRemote)) {
            // The other box's listener is detached while it is unticked from code, so that change
            // does not re-enter this method and overwrite the flags just set.
            cbGPRS.removeItemListener(this);
            Bit8SubSection remoteOpts = ((Bit8SubSection) _activeLares.getRemoteSettings().getSectionAtIndex(0).getSubSection(2));
            // E.g. ticking cbRemote while cbGPRS is ticked sets bit 0, clears bit 1, unticks
            // cbGPRS and enables pnlRemote; unticking cbRemote leaves both bits false and
            // pnlRemote disabled.
            remoteOpts.setBit0(cbRemote.isSelected());
            remoteOpts.setBit1(false);
            cbGPRS.setSelected(false);
            CommonLib.setComponentState(pnlRemote, cbRemote.isSelected());
            cbGPRS.addItemListener(this);
        }
        // Mirror of the branch above with the roles swapped: bit 1 follows cbGPRS and bit 0 is
        // cleared.
        if (e.getSource().equals(cbGPRS)) {
            cbRemote.removeItemListener(this);
            Bit8SubSection remoteOpts = ((Bit8SubSection) _activeLares.getRemoteSettings().getSectionAtIndex(0).getSubSection(2));
            remoteOpts.setBit1(cbGPRS.isSelected());
            remoteOpts.setBit0(false);
            cbRemote.setSelected(false);
            CommonLib.setComponentState(pnlRemote, cbGPRS.isSelected());
            cbRemote.addItemListener(this);
        }
        // Runs after either branch, so the session buttons follow cbGPRS whichever box changed.
        btnStartSession.setEnabled(cbGPRS.isSelected());
        btnStopSession.setEnabled(cbGPRS.isSelected());
        
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        if (e.getSource().equals(sRemote)) {
            // The port is stored as the spinner's Integer value object.
            _activeLares.getRemoteSettings().getSectionAtIndex(0).getSubSection(1).setValue(sRemote.getValue());
        }

        if (e.getSource().equals(sMax)) {
            _activeLares.getDeviceFirm().getSectionAtIndex(0).getSubSection("Major version").setValue(sMax.getValue());
        }
        if (e.getSource().equals(sMin)) {
            _activeLares.getDeviceFirm().getSectionAtIndex(0).getSubSection("Minor version").setValue(sMin.getValue());
        }
        if (e.getSource().equals(sBuild)) {
            _activeLares.getDeviceFirm().getSectionAtIndex(0).getSubSection("Build").setValue(sBuild.getValue());
        }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btnStartSession;
    private JButton btnStopSession;
    private JCheckBox cbGPRS;
    private JCheckBox cbRemote;
    private JButton jButton1;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel20;
    private JPanel jPanel1;
    private JPanel jPanel3;
    private JScrollPane jScrollPane1;
    private JLabel lblEthernetHint;
    private JLabel lblGPRSHint;
    private JPanel pnlRemote;
    private JSpinner sBuild;
    private JSpinner sMax;
    private JSpinner sMin;
    private JSpinner sRemote;
    private JTextField tfCustCode;
    private JTextField tfDeviceName;
    private JTextField tfRemote;
    // End of variables declaration//GEN-END:variables

    private class DummyNode extends AbstractNode {

        /**
         * Reload capability created once and reassigned to the cookie set by fire.
         */
        private ReloadAbleImpl reload;
        private BasisLocalData _parent;

        /**
         * A leaf node without children; it publishes its capabilities once during construction.
         */
        public DummyNode(BasisLocalData theParent) {
            super(Children.LEAF);
            this._parent = theParent;
            reload = new ReloadAbleImpl();
            fire(true);
        }

        /**
         * CookieSet.assign replaces all instances of a type with the given ones, so repeated calls
         * leave one of each, and the empty array leaves no CommunicationAble in this node.
         */
        public void fire(boolean canDelete) {
            getCookieSet().assign(ReloadAble.class, reload);
            // The device itself serves as the ProgrammingWizardProvider.
            getCookieSet().assign(ProgrammingWizardProvider.class, _activeLares);
            getCookieSet().assign(CommunicationAble.class, new CommunicationAble[0]);

        }

        private final class ReloadAbleImpl implements ReloadAble {

            @Override
            public void reload() {
                // Fires "GlobalRefresh" on the entry registered for this device's id in the
                // open-window map, so that window re-reads the model through its own
                // propertyChange.
                RemoteAssistanceOpenAction._alreadyOpen.get(_activeLares.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0, 1);
            }
        }
    }

    /**
     * Holds the same text as the event name the probe fires and propertyChange handles.
     */
    private final static String PROP_UPDATE_VERSION = "UpdateVersions";

    /**
     * Holds a firmware version as three integers; toString joins them with dots, e.g. 3, 12 and
     * 140 give "3.12.140", the text passed to parseRelease and shown in the mismatch dialog.
     */
    private class VersionWrapper {

        int major;
        int minor;
        int build;

        public VersionWrapper(int major, int minor, int build) {
            this.major = major;
            this.minor = minor;
            this.build = build;
        }

        public int getBuild() {
            return build;
        }

        public int getMajor() {
            return major;
        }

        public int getMinor() {
            return minor;
        }

        @Override
        public String toString() {
            return major + "." + minor + "." + build;
        }
    }
}
