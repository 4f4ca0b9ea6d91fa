/*
 * Shows live status for the wireless devices of one customer's Lares device in a window split into
 * a receivers panel, a detail panel and a four-column device table. The constructor fills the
 * table with 64 wireless sections and installs one selection listener; selecting a cell, or a
 * receiver reported through a "ReceiverSelectionChange" event, swaps in a new WlsDetailPanel for
 * the matching realtime section and highlights its transceiver address. Events from the device and
 * from the receivers panel arrive in propertyChange, which turns "ProtocolAction" into an
 * "RTBroadcast" to the panels listening on this component. Opening the window starts the
 * peripheral and wireless realtime requests, and closing it releases them.
 */
package org.pelvabex.ksenia.lares.windows.wls.realtime;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;

import org.pelvabex.ksenia.common.interfaces.CommunicationAble;
import org.pelvabex.ksenia.common.interfaces.DeviceCommunicationAble;
import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.customers.manager.CustomerManager;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.globalpalette.GlobalPaletteContainer;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.LaresNavigatorLookupHint;
import org.pelvabex.ksenia.lares.realtime.LaresRuntime;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.WeakListeners;
import org.openide.util.lookup.Lookups;
import org.openide.util.lookup.ProxyLookup;
import org.openide.windows.TopComponent;

public class RealtimePerifericheWls extends TopComponent implements PropertyChangeListener {
    private Customers _activeCust = null;
    private Lares _activeLares = null;
    private ProxyLookup theLookup;
    private DummyNode dummyNode;
    /**
     * Counts "RTError" events with a true value; any other value resets it to zero.
     */
    private int errorCounter = 0;
    /**
     * Set only when componentOpened has added both realtime start requests, so componentClosed
     * releases only requests that were actually made.
     */
    private boolean realtimeRequested = false;
    private WlsReceiversPanel receivers;
    /**
     * Detail panel currently shown; it listens on this component and is unregistered before each
     * replacement so old panels stop receiving broadcasts.
     */
    private WlsDetailPanel details = null;

    
    
    /**
     * initComponents must run first because resetCaptions, the lookup setup and the table setup
     * all use the generated panels and table.
     */
    public RealtimePerifericheWls(Customers c, Lares g) {
        super();
        _activeCust = c;
        _activeLares = g;
        initComponents();
        lblNotConnected.setVisible(false);
        addPropertyChangeListener(this);
        resetCaptions(c, g);
        dummyNode = new DummyNode(this);
        // A weak listener lets the device keep notifying this window without holding it in memory
        // after it is discarded.
        g.addPropertyChangeListener(WeakListeners.propertyChange(this, g));
        new AbstractNode(new GlobalPaletteContainer());
        // The lookup exposes the dummy node's cookies, the device, the customer and a navigator
        // hint to actions that follow this window's selection.
        theLookup=new ProxyLookup(new Lookup[]{Lookups.fixed(new Object[]{dummyNode}),Lookups.singleton(_activeLares),Lookups.singleton(_activeCust),Lookups.singleton(new LaresNavigatorLookupHint(_activeLares))});
        associateLookup(theLookup);
        associatePropertiesToComponents();
        // Replaces the generated GroupLayout so that the single detail panel added later is
        // stacked along the page axis.
        BoxLayout detailLayout = new BoxLayout(pnlDetails, BoxLayout.PAGE_AXIS);
        pnlDetails.setLayout(detailLayout);
        tabDevs.setTableHeader(null);
        // Replaces the placeholder model from initComponents; the rows are filled just below.
        tabDevs.setModel(new WlsDevsTableModel());
        ArrayList<GeneralSection> rt = new ArrayList<>();
        // Indices 2 to 65 give 64 sections, which the model lays out as 16 rows of 4.
        for(int i=2; i<66; i++) {
            rt.add(_activeLares.getWlsTable().getSectionAtIndex(i));
        }
        ((WlsDevsTableModel)tabDevs.getModel()).getData().addAll(rt);
        // Matches getColumnClass, so every cell is drawn by this renderer at the 90-pixel row
        // height set next.
        tabDevs.setDefaultRenderer(GeneralSection.class, new WlsDeviceCellRenderer(_activeLares,this));
        tabDevs.setRowHeight(90);
        // With cell selection on, moving only within a row changes only the column selection
        // model, so the same listener is added to both models below.
        ListSelectionListener lsl = new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Skips events while the selection is still adjusting and cleared selections,
                // where row or column is -1.
                if(!e.getValueIsAdjusting() && tabDevs.getSelectedRow() >= 0 && tabDevs.getSelectedColumn() >= 0) {
                    pnlDetails.removeAll();
                    pnlDetails.invalidate();
                    pnlDetails.repaint();
                    Runnable rbl = new Runnable() {

                        @Override
                        public void run() {
                            
                            if(null!=details) removePropertyChangeListener(details);
                            receivers.clearSelection();
                            // the table cells map to the wireless realtime sections starting at index 2
                            GeneralSection activePer = _activeLares.getWirelessRealtime().getSectionAtIndex(tabDevs.getSelectedRow() * 4 + tabDevs.getSelectedColumn() + 2);
                           
                            // Row 1, column 3 gives section 1*4+3+2 = 9; its transceiver address
                            // (an Integer) decides which receiver the receivers panel highlights.
                            int recAddr =(Integer) activePer.getSubSection(Lares.SUB_WLS_REALTIME_TRANSCEIVER_ADD).getValue();
                            receivers.setHighlight(recAddr);
                            pnlDetails.removeAll();
                            
                            details = new WlsDetailPanel(activePer, _activeLares);
                            pnlDetails.add(details);
                            addPropertyChangeListener(details);
                        }
                    };
                    // Runs the swap at once on the event thread, otherwise queues it there.
                    if(EventQueue.isDispatchThread()){
                        rbl.run();
                    } else {
                        SwingUtilities.invokeLater(rbl);
                    }
                }
            }
        };
        tabDevs.getColumnModel().getSelectionModel().addListSelectionListener(lsl);
        tabDevs.getSelectionModel().addListSelectionListener(lsl);
    }

    private void associatePropertiesToComponents() {
    }
    
    

    /**
     * The window is never stored and restored between sessions.
     */
    public int getPersistenceType() {
        return TopComponent.PERSISTENCE_NEVER;
    }

    

    
    /**
     * Updates all captions of the coponent
     * @param c
     * @param g 
     */
    private void resetCaptions(Customers c, Lares g) {
        // This method also creates a new receivers panel and registers it. Each call replaces the
        // previous receivers panel and its listener in pnlReceivers.
        _activeCust = c;
        _activeLares = g;
        // The title is built from a bundle message with the device name and "customer name
        // [customer code]".
        setName(NbBundle.getMessage(RealtimePerifericheWls.class, "CTL_WLS_Realtime", _activeLares.getData().getName(), _activeCust.getName() + " [" + _activeCust.getCustomercode() + "]"));
        setToolTipText(null);
        BoxLayout receiversLayout = new BoxLayout(pnlReceivers, BoxLayout.PAGE_AXIS);
        pnlReceivers.setLayout(receiversLayout);
        // On the first call from the constructor there is no receivers panel yet.
        if (null != receivers) {
            removePropertyChangeListener(receivers);
            pnlReceivers.remove(receivers);
        }
        receivers = new WlsReceiversPanel(_activeLares);
        addPropertyChangeListener(receivers);
        // The weak listener brings the panel's "ReceiverSelectionChange" events back to
        // propertyChange.
        receivers.addPropertyChangeListener(WeakListeners.propertyChange(this, receivers));
        pnlReceivers.add(receivers);
        
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        lblNotConnected = new JLabel();
        jSplitPane1 = new JSplitPane();
        jSplitPane2 = new JSplitPane();
        pnlReceivers = new JPanel();
        pnlDetails = new JPanel();
        jScrollPane1 = new JScrollPane();
        tabDevs = new JTable();

        setPreferredSize(new Dimension(400, 600));

        lblNotConnected.setFont(lblNotConnected.getFont().deriveFont(lblNotConnected.getFont().getStyle() | Font.BOLD, lblNotConnected.getFont().getSize() + 2));
        lblNotConnected.setForeground(new Color(204, 51, 0));
        lblNotConnected.setHorizontalAlignment(SwingConstants.CENTER);
        lblNotConnected.setText(NbBundle.getMessage(RealtimePerifericheWls.class, "RealtimePerifericheWls.lblNotConnected.text")); // NOI18N

        jSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);
        jSplitPane1.setResizeWeight(0.5);

        jSplitPane2.setResizeWeight(0.5);

        GroupLayout pnlReceiversLayout = new GroupLayout(pnlReceivers);
        pnlReceivers.setLayout(pnlReceiversLayout);
        pnlReceiversLayout.setHorizontalGroup(
            pnlReceiversLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 195, Short.MAX_VALUE)
        );
        pnlReceiversLayout.setVerticalGroup(
            pnlReceiversLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 253, Short.MAX_VALUE)
        );

        jSplitPane2.setLeftComponent(pnlReceivers);

        GroupLayout pnlDetailsLayout = new GroupLayout(pnlDetails);
        pnlDetails.setLayout(pnlDetailsLayout);
        pnlDetailsLayout.setHorizontalGroup(
            pnlDetailsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 196, Short.MAX_VALUE)
        );
        pnlDetailsLayout.setVerticalGroup(
            pnlDetailsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 253, Short.MAX_VALUE)
        );

        jSplitPane2.setRightComponent(pnlDetails);

        jSplitPane1.setTopComponent(jSplitPane2);

        // Placeholder model; the constructor replaces it with WlsDevsTableModel.
        tabDevs.setModel(new DefaultTableModel(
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
        // Cell selection is why the constructor watches both the row and the column selection
        // models.
        tabDevs.setCellSelectionEnabled(true);
        jScrollPane1.setViewportView(tabDevs);

        jSplitPane1.setRightComponent(jScrollPane1);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblNotConnected, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
                .addContainerGap()
            )
            .addComponent(jSplitPane1, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblNotConnected, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSplitPane1, GroupLayout.DEFAULT_SIZE, 541, Short.MAX_VALUE)
            )
        );
    }// </editor-fold>//GEN-END:initComponents

    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        // Copies each of the 144 realtime peripheral entries into the peripheral map at the same
        // index.
        for (int i = 0; i<144; i++) {
            long serial= (Long)_activeLares.getRealtimePeripherals().getSectionAtIndex(i).getSubSection(Lares.SUB_RT_PERIPHERALS_SN).getValue();
            int index = (Integer)_activeLares.getRealtimePeripherals().getSectionAtIndex(i).getSubSection(Lares.SUB_RT_PERIPHERALS_ADDRESS).getValue();
            // Entries with serial 0 are skipped, leaving the map entry at that index unchanged.
            if(serial != 0l){
                _activeLares.getPeripheralMap().getSectionAtIndex(i).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).setValue(serial);
                // swap the two bytes of the 16-bit address
                int realAddress = ((index & 0xFFFF) % 256) * 256 + ((index & 0xFFFF) / 256);
                // For index 0x1234, (0x1234 % 256) * 256 + 0x1234 / 256 = 0x3400 + 0x12 = 0x3412.
                _activeLares.getPeripheralMap().getSectionAtIndex(i).getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_ADDRESS).setValue(realAddress);
                
            }
           
            
        }
    }//GEN-LAST:event_jButton1ActionPerformed

    private void setContent() {
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getPropertyName().equals("UpdateCustomer")) {
            Customers confronto = (Customers) evt.getNewValue();
            // The stored customer is replaced only when the IDs match, so updates for other
            // customers are ignored.
            int vecchio = _activeCust.getIDcustomers();
            int nuovo = confronto.getIDcustomers();
            if (vecchio == nuovo) {
                _activeCust = (Customers) evt.getNewValue();
            }
        }
        if (evt.getPropertyName().equals("RefreshCustomer")) {
            resetCaptions(_activeCust, _activeLares);
        }

        if (evt.getPropertyName().equals("UpdateDeviceProvider")) {
            Lares confronto = (Lares) evt.getNewValue();
            int vecchio = _activeLares.getData().getIdDevices();
            int nuovo = confronto.getData().getIdDevices();
            // As with customers, only an update for the same device ID replaces the stored device.
            if (vecchio == nuovo) {
                _activeLares = (Lares) evt.getNewValue();
            }

        }
        

        

        if ("GlobalRefresh".equals(evt.getPropertyName())) {
            setContent();
        }
        if ("ProtocolAction".equals(evt.getPropertyName())) {
            
            // Passes the protocol tick to every listener on this component, such as the receivers
            // and detail panels; the repaint then makes the cell renderer draw the new values.
            firePropertyChange("RTBroadcast", 0, 1);
            tabDevs.repaint();
        }
        if ("RTError".equals(evt.getPropertyName())) {
            
            // The label is shown from the first error onward and hidden again by any later RTError
            // whose value is not Boolean.TRUE.
            if(evt.getNewValue() == Boolean.TRUE) {
                errorCounter ++;
            } else {
                errorCounter = 0;
            }
            _activeLares.getRuntime().manageConnectionLabel(lblNotConnected, errorCounter >= 1);
        }
        if (evt.getPropertyName().equals("ReceiverSelectionChange")) {
            
            int nv=(Integer)evt.getNewValue();
            // Values below 3 select nothing; 3 maps to realtime section 0, so 5 selects section 2.
            if(nv>=3) {
                Runnable r = new Runnable() {

                    @Override
                    public void run() {
                        try {
                            // Clearing fires the table's selection listener, which ignores it
                            // because the selected row becomes -1.
                            tabDevs.clearSelection();
                        } catch (Exception e) {
                        }
                        if(null!=details) removePropertyChangeListener(details);
                        // Here the realtime section comes from the receiver value, not from a
                        // table cell, so the detail panel can show a device with no selected cell.
                        GeneralSection activePer = _activeLares.getWirelessRealtime().getSectionAtIndex(nv - 3);
                        int recAddr =(Integer) activePer.getSubSection(Lares.SUB_WLS_REALTIME_TRANSCEIVER_ADD).getValue();
                        receivers.setHighlight(recAddr);
                        pnlDetails.removeAll();
                        details = new WlsDetailPanel(activePer, _activeLares);
                        System.out.println("ADDING PANEL");
                        pnlDetails.add(details);
                        addPropertyChangeListener(details);
                    }
                };
                 if(EventQueue.isDispatchThread()){
                        r.run();
                    } else {
                        SwingUtilities.invokeLater(r);
                    }
            } 
        }
    }

    /**
     * The renderer cast holds because the constructor installed a WlsDeviceCellRenderer for
     * GeneralSection; both its panel and the receivers panel stop listening to this component.
     */
    public void killReferences() {
        removePropertyChangeListener(receivers);
        removePropertyChangeListener(((WlsDeviceCellRenderer)tabDevs.getDefaultRenderer(GeneralSection.class)).getPnl());
    }

    

    @Override
    protected void componentClosed() {
        // Both realtime modes are released together, matching the pair of increments in
        // componentOpened.
        if (realtimeRequested) {
            realtimeRequested = false;
            _activeLares.getRuntime().decStartRequests(this, LaresRuntime.REALTIME_MODE.PERIPHERALS_REALTIME);
            _activeLares.getRuntime().decStartRequests(this, LaresRuntime.REALTIME_MODE.WIRELESS_REALTIME);
        }
        
        // The listener is the one stored in CustomerManager._alreadyOpen under this device ID; if
        // it was never added, as when componentOpened returned early, removing it has no effect.
        removePropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeLares.getData().getIdDevices()));
    }

    @Override
    protected void componentOpened() {
        // With no serial port connected the window opens without realtime requests or a customer
        // listener, and closing it decrements neither request.
        if(ConnectedSerialDevices.noDevicesConnected()) {
                NotifyDescriptor  nd = new NotifyDescriptor.Message(NbBundle.getMessage(ConnectedSerialDevices.class, "NO_SERIAL_PORT_FOUND"));
                DialogDisplayer.getDefault().notifyLater(nd);
                return;
        }
        // Each increment here is paired with a decrement in componentClosed, guarded by
        // realtimeRequested.
        _activeLares.getRuntime().incStartRequests(this, LaresRuntime.REALTIME_MODE.PERIPHERALS_REALTIME);
        _activeLares.getRuntime().incStartRequests(this, LaresRuntime.REALTIME_MODE.WIRELESS_REALTIME);
        realtimeRequested = true;
        // The listener stored for this device ID in CustomerManager._alreadyOpen receives this
        // component's property changes, such as "RTBroadcast", while the window is open.
        addPropertyChangeListener((PropertyChangeListener) CustomerManager._alreadyOpen.get(_activeLares.getData().getIdDevices()));
        setContent();
    }

    /**
     * DummyNode class, just to make changes enabled;
     */
    private class DummyNode extends AbstractNode {

        private RealtimePerifericheWls _parent;

        /**
         * Calls fire(true), so the CommunicationAble cookie is not assigned at creation.
         */
        public DummyNode(RealtimePerifericheWls theParent) {
            super(Children.LEAF);
            _parent = theParent;
            fire(true);
        }

        /**
         * With canDelete false, assigning CommunicationAble with no instances clears that cookie
         * from the set; the other two cookies are always reassigned.
         */
        public void fire(boolean canDelete) {
            if (!canDelete) {
                getCookieSet().assign(CommunicationAble.class);

            }
            // Exposes the device as the wizard provider that programming actions find through the
            // node.
            getCookieSet().assign(ProgrammingWizardProvider.class, _activeLares);

            // Programming sends the whole configuration to the device or to a file; enrolling
            // loads it back, both with this window as the parent.
            getCookieSet().assign(DeviceCommunicationAble.class, new DeviceCommunicationAble() {

                @Override
                public void ProgramDevice(boolean toFile) {
                    _activeLares.performSendAllAction(_parent, toFile);
                }

                @Override
                public void EnrollDevice() {
                    _activeLares.performLoadAllAction(_parent, true);
                }
            });
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JScrollPane jScrollPane1;
    private JSplitPane jSplitPane1;
    private JSplitPane jSplitPane2;
    private JLabel lblNotConnected;
    private JPanel pnlDetails;
    private JPanel pnlReceivers;
    private JTable tabDevs;
    // End of variables declaration//GEN-END:variables

    private class WlsDevsTableModel extends AbstractTableModel {

        /**
         * Filled once by the constructor through getData; rows and columns are derived from its
         * size.
         */
        private ArrayList<GeneralSection> data = new ArrayList<>();

        
        public ArrayList<GeneralSection> getData() {
            return data;
        }
        
        @Override
        public int getRowCount() {
            // Rounds up to whole rows of four: 64 sections give 63/4+1 = 16 rows, 65 would give
            // 17.
            return (data.size()-1) / 4 + 1;
        }

        @Override
        public int getColumnCount() {
            return 4;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            // Row-major: row 2, column 1 reads list entry 9, which is wireless table section 11.
            int devIndex = (rowIndex * 4 + columnIndex);
            return data.get(devIndex);
        }

        @Override
        public Class<?> getColumnClass(int columnIndex) {
            // Every column reports GeneralSection so the default renderer registered for that
            // class draws all cells.
            return GeneralSection.class;
        }
        
    }
}
